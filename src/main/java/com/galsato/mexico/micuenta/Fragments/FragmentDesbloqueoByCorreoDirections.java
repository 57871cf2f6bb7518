/*
 * Navigation directions for the unblock-by-email screen: a static factory returns one object per
 * outgoing action. Actions without arguments use the library's ActionOnlyNavDirections, and the
 * two that take arguments get builder classes. Each builder keeps only explicitly set values in a
 * private HashMap and turns them into a Bundle in getArguments, filling a fixed default for every
 * key left unset. The fragment gets the message-screen builder, calls its setters and passes it to
 * NavController.navigate, which reads getActionId and getArguments.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galsato.mexico.micuenta.R;

import java.util.HashMap;

public class FragmentDesbloqueoByCorreoDirections {
  /**
   * Private constructor, so the class is used only through its static factories.
   */
  private FragmentDesbloqueoByCorreoDirections() {
  }

  @NonNull
  public static ActionNavDesbloqueoByCorreoToNavMensajeUsuario actionNavDesbloqueoByCorreoToNavMensajeUsuario(
      ) {
    // Starts with an empty argument map; every value the caller does not set later comes from the
    // defaults in getArguments.
    return new ActionNavDesbloqueoByCorreoToNavMensajeUsuario();
  }

  @NonNull
  public static ActionNavDesbloqueoByCorreoToNavContactanosUsuario actionNavDesbloqueoByCorreoToNavContactanosUsuario(
      ) {
    return new ActionNavDesbloqueoByCorreoToNavContactanosUsuario();
  }

  @NonNull
  public static NavDirections actionNavDesbloqueoByCorreoToNavContactanosCliente() {
    // These three actions carry no arguments, so an object holding only the action id is enough.
    return new ActionOnlyNavDirections(R.id.action_nav_desbloqueo_by_correo_to_nav_contactanos_cliente);
  }

  @NonNull
  public static NavDirections actionNavDesbloqueoByCorreoToNavTerminosCondiciones() {
    return new ActionOnlyNavDirections(R.id.action_nav_desbloqueo_by_correo_to_nav_terminos_condiciones);
  }

  @NonNull
  public static NavDirections actionNavDesbloqueoByCorreoToNavAvisoPrivacidad() {
    return new ActionOnlyNavDirections(R.id.action_nav_desbloqueo_by_correo_to_nav_aviso_privacidad);
  }

  public static class ActionNavDesbloqueoByCorreoToNavMensajeUsuario implements NavDirections {
    /**
     * Holds only values set through the setters; the raw map stores boxed Integer or String values
     * that are cast back on read.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavDesbloqueoByCorreoToNavMensajeUsuario() {
    }

    @NonNull
    public ActionNavDesbloqueoByCorreoToNavMensajeUsuario setTipoImagen(int tipoImagen) {
      // No range check: any int is stored, and a later call for the same key replaces the earlier
      // value.
      this.arguments.put("tipoImagen", tipoImagen);
      return this;
    }

    @NonNull
    public ActionNavDesbloqueoByCorreoToNavMensajeUsuario setTitulo(@NonNull String titulo) {
      // The @NonNull annotation is not enforced at run time, so null is rejected here with
      // IllegalArgumentException rather than stored.
      if (titulo == null) {
        throw new IllegalArgumentException("Argument \"titulo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("titulo", titulo);
      return this;
    }

    @NonNull
    public ActionNavDesbloqueoByCorreoToNavMensajeUsuario setSubtitulo(@NonNull String subtitulo) {
      if (subtitulo == null) {
        throw new IllegalArgumentException("Argument \"subtitulo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subtitulo", subtitulo);
      return this;
    }

    @NonNull
    public ActionNavDesbloqueoByCorreoToNavMensajeUsuario setTextoBoton(@NonNull String textoBoton) {
      if (textoBoton == null) {
        throw new IllegalArgumentException("Argument \"textoBoton\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("textoBoton", textoBoton);
      return this;
    }

    @NonNull
    public ActionNavDesbloqueoByCorreoToNavMensajeUsuario setDirection(int direction) {
      this.arguments.put("direction", direction);
      return this;
    }

    /**
     * Builds a new Bundle on each call, copying set keys and filling defaults: a builder with only
     * setTitulo("Hola") yields tipoImagen 1, titulo Hola, subtitulo Error error, textoBoton Error
     * and direction 1.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("tipoImagen")) {
        int tipoImagen = (int) arguments.get("tipoImagen");
        __outArguments.putInt("tipoImagen", tipoImagen);
      } else {
        __outArguments.putInt("tipoImagen", 1);
      }
      if (arguments.containsKey("titulo")) {
        String titulo = (String) arguments.get("titulo");
        __outArguments.putString("titulo", titulo);
      } else {
        __outArguments.putString("titulo", "Error");
      }
      if (arguments.containsKey("subtitulo")) {
        String subtitulo = (String) arguments.get("subtitulo");
        __outArguments.putString("subtitulo", subtitulo);
      } else {
        __outArguments.putString("subtitulo", "Error error");
      }
      if (arguments.containsKey("textoBoton")) {
        String textoBoton = (String) arguments.get("textoBoton");
        __outArguments.putString("textoBoton", textoBoton);
      } else {
        __outArguments.putString("textoBoton", "Error");
      }
      if (arguments.containsKey("direction")) {
        int direction = (int) arguments.get("direction");
        __outArguments.putInt("direction", direction);
      } else {
        __outArguments.putInt("direction", 1);
      }
      return __outArguments;
    }

    /**
     * Reads only explicitly set values: if tipoImagen was never set, the null from the map is
     * unboxed and a NullPointerException follows; getDirection behaves the same, and equals,
     * hashCode and toString call these getters.
     */
    public int getTipoImagen() {
      return (int) arguments.get("tipoImagen");
    }

    @NonNull
    public String getTitulo() {
      // Returns null when titulo was never set, whereas getArguments substitutes the default.
      return (String) arguments.get("titulo");
    }

    @NonNull
    public String getSubtitulo() {
      return (String) arguments.get("subtitulo");
    }

    @NonNull
    public String getTextoBoton() {
      return (String) arguments.get("textoBoton");
    }

    public int getDirection() {
      return (int) arguments.get("direction");
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_desbloqueo_by_correo_to_nav_mensaje_usuario;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavDesbloqueoByCorreoToNavMensajeUsuario that = (ActionNavDesbloqueoByCorreoToNavMensajeUsuario) object;
      // Equal only when each key is set in both or in neither and every set value matches, plus
      // the action id; defaults do not count, so an unset titulo differs from one set to "Error".
      if (arguments.containsKey("tipoImagen") != that.arguments.containsKey("tipoImagen")) {
        return false;
      }
      if (getTipoImagen() != that.getTipoImagen()) {
        return false;
      }
      if (arguments.containsKey("titulo") != that.arguments.containsKey("titulo")) {
        return false;
      }
      if (getTitulo() != null ? !getTitulo().equals(that.getTitulo()) : that.getTitulo() != null) {
        return false;
      }
      if (arguments.containsKey("subtitulo") != that.arguments.containsKey("subtitulo")) {
        return false;
      }
      if (getSubtitulo() != null ? !getSubtitulo().equals(that.getSubtitulo()) : that.getSubtitulo() != null) {
        return false;
      }
      if (arguments.containsKey("textoBoton") != that.arguments.containsKey("textoBoton")) {
        return false;
      }
      if (getTextoBoton() != null ? !getTextoBoton().equals(that.getTextoBoton()) : that.getTextoBoton() != null) {
        return false;
      }
      if (arguments.containsKey("direction") != that.arguments.containsKey("direction")) {
        return false;
      }
      if (getDirection() != that.getDirection()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds each value in with the multiplier 31, counting an unset string as 0: starting from
      // 1, tipoImagen 2 gives 31*1+2 = 33 before the titulo hash is added.
      result = 31 * result + getTipoImagen();
      result = 31 * result + (getTitulo() != null ? getTitulo().hashCode() : 0);
      result = 31 * result + (getSubtitulo() != null ? getSubtitulo().hashCode() : 0);
      result = 31 * result + (getTextoBoton() != null ? getTextoBoton().hashCode() : 0);
      result = 31 * result + getDirection();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the stored values, so unset strings print as null rather than their Bundle defaults.
      return "ActionNavDesbloqueoByCorreoToNavMensajeUsuario(actionId=" + getActionId() + "){"
          + "tipoImagen=" + getTipoImagen()
          + ", titulo=" + getTitulo()
          + ", subtitulo=" + getSubtitulo()
          + ", textoBoton=" + getTextoBoton()
          + ", direction=" + getDirection()
          + "}";
    }
  }

  /**
   * Same pattern as the message-screen builder, with a single int argument from that getArguments
   * defaults to 1.
   */
  public static class ActionNavDesbloqueoByCorreoToNavContactanosUsuario implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavDesbloqueoByCorreoToNavContactanosUsuario() {
    }

    @NonNull
    public ActionNavDesbloqueoByCorreoToNavContactanosUsuario setFrom(int from) {
      this.arguments.put("from", from);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("from")) {
        int from = (int) arguments.get("from");
        __outArguments.putInt("from", from);
      } else {
        __outArguments.putInt("from", 1);
      }
      return __outArguments;
    }

    public int getFrom() {
      // Throws NullPointerException on unboxing if setFrom was never called, while getArguments
      // would send 1.
      return (int) arguments.get("from");
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_desbloqueo_by_correo_to_nav_contactanos_usuario;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavDesbloqueoByCorreoToNavContactanosUsuario that = (ActionNavDesbloqueoByCorreoToNavContactanosUsuario) object;
      if (arguments.containsKey("from") != that.arguments.containsKey("from")) {
        return false;
      }
      if (getFrom() != that.getFrom()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For from 3: 31*1+3 = 34, then the next line adds the action id to 31*34.
      result = 31 * result + getFrom();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavDesbloqueoByCorreoToNavContactanosUsuario(actionId=" + getActionId() + "){"
          + "from=" + getFrom()
          + "}";
    }
  }
}
