/*
 * Builds the NavDirections objects for each navigation action that leaves the phone-unlock screen.
 * Three actions carry no arguments and return ActionOnlyNavDirections holding just the action id.
 * The other three return builder classes that store arguments in a HashMap through chained
 * setters. getArguments turns that map into a Bundle and fills a default for every key that was
 * never set. The getters, equals, hashCode and toString read the map directly, with no defaults,
 * so they rely on the setters having been called.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galsato.mexico.micuenta.R;

import java.util.HashMap;

public class FragmentDesbloqueoByTelefonoDirections {
  /**
   * Private, so instances come only from the static factory methods.
   */
  private FragmentDesbloqueoByTelefonoDirections() {
  }

  @NonNull
  public static ActionNavDesbloqueoByTelefonoToNavMensajeUsuario actionNavDesbloqueoByTelefonoToNavMensajeUsuario(
      ) {
    // Each call returns a new builder with an empty map, so every argument falls back to its
    // default until a setter is called.
    return new ActionNavDesbloqueoByTelefonoToNavMensajeUsuario();
  }

  @NonNull
  public static ActionNavDesbloqueoByTelefonoToNavContactanosUsuario actionNavDesbloqueoByTelefonoToNavContactanosUsuario(
      ) {
    return new ActionNavDesbloqueoByTelefonoToNavContactanosUsuario();
  }

  @NonNull
  public static NavDirections actionNavDesbloqueoByTelefonoToNavContactanosCliente() {
    // Holds only the action id; its argument Bundle is empty.
    return new ActionOnlyNavDirections(R.id.action_nav_desbloqueo_by_telefono_to_nav_contactanos_cliente);
  }

  @NonNull
  public static NavDirections actionNavDesbloqueoByTelefonoToNavTerminosCondiciones() {
    return new ActionOnlyNavDirections(R.id.action_nav_desbloqueo_by_telefono_to_nav_terminos_condiciones);
  }

  @NonNull
  public static NavDirections actionNavDesbloqueoByTelefonoToNavAvisoPrivacidad() {
    return new ActionOnlyNavDirections(R.id.action_nav_desbloqueo_by_telefono_to_nav_aviso_privacidad);
  }

  @NonNull
  public static ActionNavDesbloqueoByTelefonoToNavCodigoOtp actionNavDesbloqueoByTelefonoToNavCodigoOtp(
      ) {
    return new ActionNavDesbloqueoByTelefonoToNavCodigoOtp();
  }

  /**
   * Arguments for the message screen: image type, title, subtitle, button text and direction.
   */
  public static class ActionNavDesbloqueoByTelefonoToNavMensajeUsuario implements NavDirections {
    /**
     * Raw map from argument name to a boxed Integer or String. A key is present only after its
     * setter has run.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavDesbloqueoByTelefonoToNavMensajeUsuario() {
    }

    @NonNull
    public ActionNavDesbloqueoByTelefonoToNavMensajeUsuario setTipoImagen(int tipoImagen) {
      // Returns this so calls can be chained, as onPostExecute does. Calling the same setter again
      // replaces the earlier value.
      this.arguments.put("tipoImagen", tipoImagen);
      return this;
    }

    @NonNull
    public ActionNavDesbloqueoByTelefonoToNavMensajeUsuario setTitulo(
        @NonNull String titulo) {
      // Checks null at runtime because the annotation alone does not stop a null; a null throws
      // before anything is stored.
      if (titulo == null) {
        throw new IllegalArgumentException("Argument \"titulo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("titulo", titulo);
      return this;
    }

    @NonNull
    public ActionNavDesbloqueoByTelefonoToNavMensajeUsuario setSubtitulo(
        @NonNull String subtitulo) {
      if (subtitulo == null) {
        throw new IllegalArgumentException("Argument \"subtitulo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subtitulo", subtitulo);
      return this;
    }

    @NonNull
    public ActionNavDesbloqueoByTelefonoToNavMensajeUsuario setTextoBoton(
        @NonNull String textoBoton) {
      if (textoBoton == null) {
        throw new IllegalArgumentException("Argument \"textoBoton\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("textoBoton", textoBoton);
      return this;
    }

    @NonNull
    public ActionNavDesbloqueoByTelefonoToNavMensajeUsuario setDirection(int direction) {
      this.arguments.put("direction", direction);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each key is either copied or given its default. For example, if only setTitulo("X") was
      // called, the Bundle holds tipoImagen 1, titulo "X", subtitulo "Error error", textoBoton
      // "Error" and direction 1.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("tipoImagen")) {
        // Unboxes the Integer that setTipoImagen stored.
        int tipoImagen = (int) arguments.get("tipoImagen");
        __outBundle.putInt("tipoImagen", tipoImagen);
      } else {
        __outBundle.putInt("tipoImagen", 1);
      }
      if (arguments.containsKey("titulo")) {
        String titulo = (String) arguments.get("titulo");
        __outBundle.putString("titulo", titulo);
      } else {
        __outBundle.putString("titulo", "Error");
      }
      if (arguments.containsKey("subtitulo")) {
        String subtitulo = (String) arguments.get("subtitulo");
        __outBundle.putString("subtitulo", subtitulo);
      } else {
        __outBundle.putString("subtitulo", "Error error");
      }
      if (arguments.containsKey("textoBoton")) {
        String textoBoton = (String) arguments.get("textoBoton");
        __outBundle.putString("textoBoton", textoBoton);
      } else {
        __outBundle.putString("textoBoton", "Error");
      }
      if (arguments.containsKey("direction")) {
        int direction = (int) arguments.get("direction");
        __outBundle.putInt("direction", direction);
      } else {
        __outBundle.putInt("direction", 1);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public int getTipoImagen() {
      // Reads the map without a default, so call it only after setTipoImagen; unboxing a missing
      // value throws NullPointerException.
      return (int) arguments.get("tipoImagen");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitulo() {
      // Returns null if setTitulo was never called, even though the Bundle would carry "Error".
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

    @SuppressWarnings("unchecked")
    public int getDirection() {
      return (int) arguments.get("direction");
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_desbloqueo_by_telefono_to_nav_mensaje_usuario;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavDesbloqueoByTelefonoToNavMensajeUsuario that = (ActionNavDesbloqueoByTelefonoToNavMensajeUsuario) object;
      // Presence is compared before value, so an argument set on one side and left unset on the
      // other makes the two unequal.
      if (arguments.containsKey("tipoImagen") != that.arguments.containsKey("tipoImagen")) {
        return false;
      }
      if (getTipoImagen() != that.getTipoImagen()) {
        return false;
      }
      if (arguments.containsKey("titulo") != that.arguments.containsKey("titulo")) {
        return false;
      }
      // Null-safe comparison: two missing titles count as equal, while one missing title against a
      // present one does not.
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
      // Two builders with the same arguments are equal only if they also have the same action id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Mixes each argument into a running total with multiplier 31, starting from 1. For example,
      // tipoImagen 2 gives 31*1+2 = 33 before the title is added.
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
      // Uses the getters, so the same precondition applies: the int arguments must be set.
      return "ActionNavDesbloqueoByTelefonoToNavMensajeUsuario(actionId=" + getActionId() + "){"
          + "tipoImagen=" + getTipoImagen()
          + ", titulo=" + getTitulo()
          + ", subtitulo=" + getSubtitulo()
          + ", textoBoton=" + getTextoBoton()
          + ", direction=" + getDirection()
          + "}";
    }
  }

  /**
   * Arguments for the user-contact screen; its only argument, from, defaults to 1 in the Bundle.
   */
  public static class ActionNavDesbloqueoByTelefonoToNavContactanosUsuario implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavDesbloqueoByTelefonoToNavContactanosUsuario() {
    }

    @NonNull
    public ActionNavDesbloqueoByTelefonoToNavContactanosUsuario setFrom(int from) {
      // Returns this for chaining; a repeat call replaces the stored value.
      this.arguments.put("from", from);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // An unset from becomes 1 in the Bundle, though getFrom has no such default.
      if (arguments.containsKey("from")) {
        int from = (int) arguments.get("from");
        __outBundle.putInt("from", from);
      } else {
        __outBundle.putInt("from", 1);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public int getFrom() {
      // Requires setFrom to have been called; otherwise unboxing the missing value throws
      // NullPointerException.
      return (int) arguments.get("from");
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_desbloqueo_by_telefono_to_nav_contactanos_usuario;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavDesbloqueoByTelefonoToNavContactanosUsuario that = (ActionNavDesbloqueoByTelefonoToNavContactanosUsuario) object;
      // Compares presence first, then the value, then the action id.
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
      // For example, with from 1 the running total is 31*1+1 = 32, which is then multiplied by 31
      // and added to the action id.
      result = 31 * result + getFrom();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavDesbloqueoByTelefonoToNavContactanosUsuario(actionId=" + getActionId() + "){"
          + "from=" + getFrom()
          + "}";
    }
  }

  /**
   * Arguments for the OTP screen. The phone-unlock fragment sets wsNecesario 1, which matches its
   * default, and analitycType "desbByTel".
   */
  public static class ActionNavDesbloqueoByTelefonoToNavCodigoOtp implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavDesbloqueoByTelefonoToNavCodigoOtp() {
    }

    @NonNull
    public ActionNavDesbloqueoByTelefonoToNavCodigoOtp setWsNecesario(int wsNecesario) {
      // Returns this for chaining; a repeat call replaces the stored value.
      this.arguments.put("wsNecesario", wsNecesario);
      return this;
    }

    @NonNull
    public ActionNavDesbloqueoByTelefonoToNavCodigoOtp setAnalitycType(
        @NonNull String analitycType) {
      // Rejects null at runtime, throwing before anything is stored.
      if (analitycType == null) {
        throw new IllegalArgumentException("Argument \"analitycType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("analitycType", analitycType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // An unset wsNecesario becomes 1 and an unset analitycType becomes "none" in the Bundle.
      if (arguments.containsKey("wsNecesario")) {
        int wsNecesario = (int) arguments.get("wsNecesario");
        __outBundle.putInt("wsNecesario", wsNecesario);
      } else {
        __outBundle.putInt("wsNecesario", 1);
      }
      if (arguments.containsKey("analitycType")) {
        String analitycType = (String) arguments.get("analitycType");
        __outBundle.putString("analitycType", analitycType);
      } else {
        __outBundle.putString("analitycType", "none");
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public int getWsNecesario() {
      // Requires setWsNecesario to have been called; otherwise unboxing the missing value throws
      // NullPointerException.
      return (int) arguments.get("wsNecesario");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAnalitycType() {
      // Returns null if setAnalitycType was never called.
      return (String) arguments.get("analitycType");
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_desbloqueo_by_telefono_to_nav_codigo_otp;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavDesbloqueoByTelefonoToNavCodigoOtp that = (ActionNavDesbloqueoByTelefonoToNavCodigoOtp) object;
      if (arguments.containsKey("wsNecesario") != that.arguments.containsKey("wsNecesario")) {
        return false;
      }
      if (getWsNecesario() != that.getWsNecesario()) {
        return false;
      }
      // Presence is compared before the null-safe string comparison, so a set and an unset
      // analitycType differ.
      if (arguments.containsKey("analitycType") != that.arguments.containsKey("analitycType")) {
        return false;
      }
      if (getAnalitycType() != null ? !getAnalitycType().equals(that.getAnalitycType()) : that.getAnalitycType() != null) {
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
      // Same 31-based mixing as the other builders, starting from 1. For example, wsNecesario 1
      // gives 32 before the analytics type and the action id are added.
      result = 31 * result + getWsNecesario();
      result = 31 * result + (getAnalitycType() != null ? getAnalitycType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Calls getWsNecesario, so wsNecesario must have been set before this is used.
      return "ActionNavDesbloqueoByTelefonoToNavCodigoOtp(actionId=" + getActionId() + "){"
          + "wsNecesario=" + getWsNecesario()
          + ", analitycType=" + getAnalitycType()
          + "}";
    }
  }
}
