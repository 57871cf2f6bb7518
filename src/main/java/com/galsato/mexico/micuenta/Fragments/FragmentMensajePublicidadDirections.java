/*
 * Builds the navigation actions that leave the advertising-message screen. Three of them carry no
 * arguments and wrap only a fixed action ID. The fourth returns a builder whose setters fill a map
 * of arguments. A caller gets that builder, chains setters and passes it to a NavController, which
 * reads getActionId and getArguments. getArguments fills in a fallback for any argument that was
 * never set, so the Bundle always holds all five keys.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galsato.mexico.micuenta.R;

import java.util.HashMap;

public class FragmentMensajePublicidadDirections {
  /**
   * Private constructor, so only the static factory methods are used and the class is never
   * instantiated.
   */
  private FragmentMensajePublicidadDirections() {
  }

  @NonNull
  public static NavDirections actionNavMensajePublicidadToNavHome() {
    return new ActionOnlyNavDirections(R.id.action_nav_mensaje_publicidad_to_nav_home);
  }

  @NonNull
  public static NavDirections actionNavMensajePublicidadToNavPerfil() {
    return new ActionOnlyNavDirections(R.id.action_nav_mensaje_publicidad_to_nav_perfil);
  }

  @NonNull
  public static NavDirections actionNavMensajePublicidadToNavAvisoPrivacidad() {
    return new ActionOnlyNavDirections(R.id.action_nav_mensaje_publicidad_to_nav_aviso_privacidad);
  }

  @NonNull
  public static ActionNavMensajePublicidadToNavMensajeUsuario actionNavMensajePublicidadToNavMensajeUsuario(
      ) {
    // Each call returns a new builder with an empty argument map, so setters on one instance never
    // affect another.
    return new ActionNavMensajePublicidadToNavMensajeUsuario();
  }

  public static class ActionNavMensajePublicidadToNavMensajeUsuario implements NavDirections {
    /**
     * Raw map keyed by argument name, holding boxed Integer and String values. It contains only
     * the arguments set explicitly, which lets getArguments and equals tell an unset argument from
     * a set one.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavMensajePublicidadToNavMensajeUsuario() {
    }

    @NonNull
    public ActionNavMensajePublicidadToNavMensajeUsuario setTipoImagen(int tipoImagen) {
      // The int is autoboxed to Integer. Calling a setter twice overwrites the earlier value under
      // the same key.
      this.arguments.put("tipoImagen", tipoImagen);
      return this;
    }

    @NonNull
    public ActionNavMensajePublicidadToNavMensajeUsuario setTitulo(@NonNull String titulo) {
      // @NonNull is not enforced at runtime, so null is rejected here before it reaches the map.
      // The same guard protects subtitulo and textoBoton.
      if (titulo == null) {
        throw new IllegalArgumentException("Argument \"titulo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("titulo", titulo);
      return this;
    }

    @NonNull
    public ActionNavMensajePublicidadToNavMensajeUsuario setSubtitulo(@NonNull String subtitulo) {
      if (subtitulo == null) {
        throw new IllegalArgumentException("Argument \"subtitulo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subtitulo", subtitulo);
      return this;
    }

    @NonNull
    public ActionNavMensajePublicidadToNavMensajeUsuario setTextoBoton(@NonNull String textoBoton) {
      if (textoBoton == null) {
        throw new IllegalArgumentException("Argument \"textoBoton\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("textoBoton", textoBoton);
      return this;
    }

    @NonNull
    public ActionNavMensajePublicidadToNavMensajeUsuario setDirection(int direction) {
      this.arguments.put("direction", direction);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Copies the map into a Bundle under the same keys and gives each unset key a fallback. For
      // example, a builder with only setTitulo("Hola") yields tipoImagen=1, titulo="Hola",
      // subtitulo="Error error", textoBoton="Error" and direction=1.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("tipoImagen")) {
        // The cast unboxes the stored Integer back to int before it is put into the Bundle.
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

    @Override
    public int getActionId() {
      // Fixed for the class, so every instance resolves to the same action in the navigation
      // graph.
      return R.id.action_nav_mensaje_publicidad_to_nav_mensaje_usuario;
    }

    /**
     * The getters read the raw map and not the fallbacks applied in getArguments, so they return
     * only what the setters stored.
     */
    public int getTipoImagen() {
      return (int) arguments.get("tipoImagen");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitulo() {
      return (String) arguments.get("titulo");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSubtitulo() {
      return (String) arguments.get("subtitulo");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTextoBoton() {
      return (String) arguments.get("textoBoton");
    }

    public int getDirection() {
      return (int) arguments.get("direction");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavMensajePublicidadToNavMensajeUsuario that = (ActionNavMensajePublicidadToNavMensajeUsuario) object;
      // Both instances must first have set the same keys. An argument set on one side but left to
      // its fallback on the other makes them unequal, even when the stored value equals the
      // fallback.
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
      // Combines the same fields that equals compares, using the usual multiply-by-31 scheme, with
      // a null string contributing 0.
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
      // Built from the getters, so it shows the stored values rather than the getArguments
      // fallbacks.
      return "ActionNavMensajePublicidadToNavMensajeUsuario(actionId=" + getActionId() + "){"
          + "tipoImagen=" + getTipoImagen()
          + ", titulo=" + getTitulo()
          + ", subtitulo=" + getSubtitulo()
          + ", textoBoton=" + getTextoBoton()
          + ", direction=" + getDirection()
          + "}";
    }
  }
}
