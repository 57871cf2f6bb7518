/*
 * Builds the navigation actions that lead away from the privacy-notice screen, for use with the
 * AndroidX Navigation component. Two of the targets need no data, so they come back as plain
 * ActionOnlyNavDirections. The third target returns a builder. Its chained setters collect up to
 * six arguments in a map, and getArguments turns that map into a Bundle, filling a fixed default
 * for any key that was never set. equals, hashCode and toString read the same map through the
 * getters.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galsato.mexico.micuenta.R;

import java.util.HashMap;

/**
 * Holds static factory methods only, and the private constructor prevents instances from being
 * made.
 */
public class FragmentAvisoDePrivacidadDirections {
  private FragmentAvisoDePrivacidadDirections() {
  }

  /**
   * Carries only the action ID. ActionOnlyNavDirections supplies an empty argument Bundle, so the
   * destination receives no extras.
   */
  public static NavDirections actionNavAvisoPrivacidadToNavHome() {
    return new ActionOnlyNavDirections(R.id.action_nav_aviso_privacidad_to_nav_home);
  }

  public static NavDirections actionNavAvisoPrivacidadToNavContactanos() {
    return new ActionOnlyNavDirections(R.id.action_nav_aviso_privacidad_to_nav_contactanos);
  }

  /**
   * Each call returns a new builder with an empty map, so arguments set on one builder never leak
   * into another.
   */
  public static ActionNavAvisoPrivacidadToNavMensajePublicidad actionNavAvisoPrivacidadToNavMensajePublicidad(
      ) {
    return new ActionNavAvisoPrivacidadToNavMensajePublicidad();
  }

  /**
   * The navigation controller reads getActionId and getArguments from this object when it is
   * passed to navigate.
   */
  public static class ActionNavAvisoPrivacidadToNavMensajePublicidad implements NavDirections {
    /**
     * Stores only what the caller explicitly set. Because the map is not prefilled, a missing key
     * is what tells getArguments to substitute a default.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavAvisoPrivacidadToNavMensajePublicidad(
        ) {
    }

    @SuppressWarnings("unchecked")
    public ActionNavAvisoPrivacidadToNavMensajePublicidad setTipoImagen(int tipoImagen) {
      // The int is autoboxed to Integer. Calling the setter again replaces the earlier value, so
      // the last call wins.
      this.arguments.put("tipoImagen", tipoImagen);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionNavAvisoPrivacidadToNavMensajePublicidad setSubtitulo1(
        @NonNull String subtitulo1) {
      // The @NonNull annotation is not enforced at runtime, so this check rejects null when the
      // setter is called instead of letting a null string reach the Bundle.
      if (subtitulo1 == null) {
        throw new IllegalArgumentException("Argument \"subtitulo1\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subtitulo1", subtitulo1);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionNavAvisoPrivacidadToNavMensajePublicidad setSubtitulo2(
        @NonNull String subtitulo2) {
      if (subtitulo2 == null) {
        throw new IllegalArgumentException("Argument \"subtitulo2\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subtitulo2", subtitulo2);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionNavAvisoPrivacidadToNavMensajePublicidad setTextoBoton1(
        @NonNull String textoBoton1) {
      if (textoBoton1 == null) {
        throw new IllegalArgumentException("Argument \"textoBoton1\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("textoBoton1", textoBoton1);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionNavAvisoPrivacidadToNavMensajePublicidad setTextoBoton2(
        @NonNull String textoBoton2) {
      if (textoBoton2 == null) {
        throw new IllegalArgumentException("Argument \"textoBoton2\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("textoBoton2", textoBoton2);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionNavAvisoPrivacidadToNavMensajePublicidad setDirection(int direction) {
      this.arguments.put("direction", direction);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call and leaves the map unchanged, so repeated calls yield the
      // same contents.
      Bundle __outBundle = new Bundle();
      // Each key is resolved independently. For example, if only setTipoImagen(3) was called, the
      // Bundle gets tipoImagen=3, direction=1, subtitulo1="Error", subtitulo2="Error error", and
      // "Error" for both button texts.
      if (arguments.containsKey("tipoImagen")) {
        int tipoImagen = (int) arguments.get("tipoImagen");
        __outBundle.putInt("tipoImagen", tipoImagen);
      } else {
        __outBundle.putInt("tipoImagen", 1);
      }
      if (arguments.containsKey("subtitulo1")) {
        String subtitulo1 = (String) arguments.get("subtitulo1");
        __outBundle.putString("subtitulo1", subtitulo1);
      } else {
        __outBundle.putString("subtitulo1", "Error");
      }
      if (arguments.containsKey("subtitulo2")) {
        String subtitulo2 = (String) arguments.get("subtitulo2");
        __outBundle.putString("subtitulo2", subtitulo2);
      } else {
        __outBundle.putString("subtitulo2", "Error error");
      }
      if (arguments.containsKey("textoBoton1")) {
        String textoBoton1 = (String) arguments.get("textoBoton1");
        __outBundle.putString("textoBoton1", textoBoton1);
      } else {
        __outBundle.putString("textoBoton1", "Error");
      }
      if (arguments.containsKey("textoBoton2")) {
        String textoBoton2 = (String) arguments.get("textoBoton2");
        __outBundle.putString("textoBoton2", textoBoton2);
      } else {
        __outBundle.putString("textoBoton2", "Error");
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
      // Reads the raw map rather than the defaults applied in getArguments, and returns the value
      // the setter stored.
      return (int) arguments.get("tipoImagen");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSubtitulo1() {
      // Returns the stored string from the map. It does not fall back to the "Error" default used
      // in getArguments.
      return (String) arguments.get("subtitulo1");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSubtitulo2() {
      return (String) arguments.get("subtitulo2");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTextoBoton1() {
      return (String) arguments.get("textoBoton1");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTextoBoton2() {
      return (String) arguments.get("textoBoton2");
    }

    @SuppressWarnings("unchecked")
    public int getDirection() {
      return (int) arguments.get("direction");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      // getClass is compared rather than using instanceof, so only the exact same class can be
      // equal.
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionNavAvisoPrivacidadToNavMensajePublicidad that = (ActionNavAvisoPrivacidadToNavMensajePublicidad) object;
      // For each argument, both objects must agree on whether the key was set before their values
      // are compared.
      if (arguments.containsKey("tipoImagen") != that.arguments.containsKey("tipoImagen")) {
        return false;
      }
      if (getTipoImagen() != that.getTipoImagen()) {
        return false;
      }
      if (arguments.containsKey("subtitulo1") != that.arguments.containsKey("subtitulo1")) {
        return false;
      }
      // Uses null-tolerant comparison: two nulls count as equal, while a null and a non-null
      // string do not.
      if (getSubtitulo1() != null ? !getSubtitulo1().equals(that.getSubtitulo1()) : that.getSubtitulo1() != null) {
        return false;
      }
      if (arguments.containsKey("subtitulo2") != that.arguments.containsKey("subtitulo2")) {
        return false;
      }
      if (getSubtitulo2() != null ? !getSubtitulo2().equals(that.getSubtitulo2()) : that.getSubtitulo2() != null) {
        return false;
      }
      if (arguments.containsKey("textoBoton1") != that.arguments.containsKey("textoBoton1")) {
        return false;
      }
      if (getTextoBoton1() != null ? !getTextoBoton1().equals(that.getTextoBoton1()) : that.getTextoBoton1() != null) {
        return false;
      }
      if (arguments.containsKey("textoBoton2") != that.arguments.containsKey("textoBoton2")) {
        return false;
      }
      if (getTextoBoton2() != null ? !getTextoBoton2().equals(that.getTextoBoton2()) : that.getTextoBoton2() != null) {
        return false;
      }
      if (arguments.containsKey("direction") != that.arguments.containsKey("direction")) {
        return false;
      }
      if (getDirection() != that.getDirection()) {
        return false;
      }
      // getActionId returns a constant, so this check always passes once the class check above has
      // succeeded.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Mixes the same fields, in the same order, that equals compares, so equal objects get equal
      // hashes. For example, with tipoImagen=2 the first step gives 31*1+2=33, and each later
      // field multiplies the running value by 31 before adding its own hash.
      int result = 1;
      result = 31 * result + getTipoImagen();
      result = 31 * result + (getSubtitulo1() != null ? getSubtitulo1().hashCode() : 0);
      result = 31 * result + (getSubtitulo2() != null ? getSubtitulo2().hashCode() : 0);
      result = 31 * result + (getTextoBoton1() != null ? getTextoBoton1().hashCode() : 0);
      result = 31 * result + (getTextoBoton2() != null ? getTextoBoton2().hashCode() : 0);
      result = 31 * result + getDirection();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action ID and every argument through the getters, so it shows the stored values
      // rather than the Bundle defaults.
      return "ActionNavAvisoPrivacidadToNavMensajePublicidad(actionId=" + getActionId() + "){"
          + "tipoImagen=" + getTipoImagen()
          + ", subtitulo1=" + getSubtitulo1()
          + ", subtitulo2=" + getSubtitulo2()
          + ", textoBoton1=" + getTextoBoton1()
          + ", textoBoton2=" + getTextoBoton2()
          + ", direction=" + getDirection()
          + "}";
    }

    @Override
    public int getActionId() {
      // The fixed resource ID that the navigation graph maps to the advertising-message
      // destination. It is the same for every instance of this class.
      return R.id.action_nav_aviso_privacidad_to_nav_mensaje_publicidad;
    }
  }
}
