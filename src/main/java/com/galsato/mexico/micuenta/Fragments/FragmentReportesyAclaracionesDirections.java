/*
 * Builds Navigation-component directions for the five actions that leave the
 * nav_reportes_aclaraciones destination. Four of them carry only an action id through
 * ActionOnlyNavDirections. The mensaje_usuario action returns a builder whose setters fill a
 * private map and whose getArguments substitutes a default for each unset argument when building
 * the Bundle.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galsato.mexico.micuenta.R;

import java.util.HashMap;

public class FragmentReportesyAclaracionesDirections {
  /**
   * The private constructor leaves the static factories as the only way to use this class.
   */
  private FragmentReportesyAclaracionesDirections() {
  }

  /**
   * The action has no arguments, so the returned directions hold just the action id and an empty
   * argument bundle.
   */
  public static NavDirections actionNavReportesAclaracionesToNavTerminosCondiciones() {
    return new ActionOnlyNavDirections(R.id.action_nav_reportes_aclaraciones_to_nav_terminos_condiciones);
  }

  public static NavDirections actionNavReportesAclaracionesToNavAvisoPrivacidad() {
    return new ActionOnlyNavDirections(R.id.action_nav_reportes_aclaraciones_to_nav_aviso_privacidad);
  }

  /**
   * Returns a new builder on every call, with all five arguments unset.
   */
  public static ActionNavReportesAclaracionesToNavMensajeUsuario actionNavReportesAclaracionesToNavMensajeUsuario(
      ) {
    return new ActionNavReportesAclaracionesToNavMensajeUsuario();
  }

  public static NavDirections actionNavReportesAclaracionesToNavHome() {
    return new ActionOnlyNavDirections(R.id.action_nav_reportes_aclaraciones_to_nav_home);
  }

  public static NavDirections actionNavReportesAclaracionesToNavContactanos() {
    return new ActionOnlyNavDirections(R.id.action_nav_reportes_aclaraciones_to_nav_contactanos);
  }

  public static class ActionNavReportesAclaracionesToNavMensajeUsuario implements NavDirections {
    /**
     * Holds only the arguments passed to setters, keyed by name; an absent key means the default
     * is used in getArguments.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavReportesAclaracionesToNavMensajeUsuario() {
    }

    public ActionNavReportesAclaracionesToNavMensajeUsuario setTipoImagen(int tipoImagen) {
      this.arguments.put("tipoImagen", tipoImagen);
      return this;
    }

    public ActionNavReportesAclaracionesToNavMensajeUsuario setTitulo(@NonNull String titulo) {
      if (titulo == null) {
        throw new IllegalArgumentException("Argument \"titulo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("titulo", titulo);
      return this;
    }

    public ActionNavReportesAclaracionesToNavMensajeUsuario setSubtitulo(
        @NonNull String subtitulo) {
      if (subtitulo == null) {
        throw new IllegalArgumentException("Argument \"subtitulo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subtitulo", subtitulo);
      return this;
    }

    public ActionNavReportesAclaracionesToNavMensajeUsuario setTextoBoton(
        @NonNull String textoBoton) {
      if (textoBoton == null) {
        throw new IllegalArgumentException("Argument \"textoBoton\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("textoBoton", textoBoton);
      return this;
    }

    /**
     * Autoboxes the int into the map and returns this, so calls chain, for example
     * setTitulo(...).setDirection(2).
     */
    public ActionNavReportesAclaracionesToNavMensajeUsuario setDirection(int direction) {
      this.arguments.put("direction", direction);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A fresh Bundle per call. Every argument is always present in it, either the stored value
      // or its default.
      Bundle __outBundle = new Bundle();
      // Example: with no setters called, the Bundle holds tipoImagen 1, titulo "Error", subtitulo
      // "Error error", textoBoton "Error" and direction 1.
      if (arguments.containsKey("tipoImagen")) {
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
      // Reads the raw map, so the default of 1 from getArguments does not apply here.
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

    @SuppressWarnings("unchecked")
    public int getDirection() {
      return (int) arguments.get("direction");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavReportesAclaracionesToNavMensajeUsuario that = (ActionNavReportesAclaracionesToNavMensajeUsuario) object;
      // Key presence is checked before the value. A builder with setTipoImagen(1) therefore
      // differs from one with tipoImagen unset, even though both yield the same Bundle.
      if (arguments.containsKey("tipoImagen") != that.arguments.containsKey("tipoImagen")) {
        return false;
      }
      if (getTipoImagen() != that.getTipoImagen()) {
        return false;
      }
      if (arguments.containsKey("titulo") != that.arguments.containsKey("titulo")) {
        return false;
      }
      // Null-safe comparison: both sides null counts as equal, and otherwise String.equals
      // decides.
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
      // getActionId returns the same constant for every instance, so once the class check passes
      // this test cannot fail.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds tipoImagen, the three string hashes, direction and the action id in that order with
      // multiplier 31. A null string contributes 0.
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
      // Shows the stored values through the getters, not the defaults that getArguments would use.
      return "ActionNavReportesAclaracionesToNavMensajeUsuario(actionId=" + getActionId() + "){"
          + "tipoImagen=" + getTipoImagen()
          + ", titulo=" + getTitulo()
          + ", subtitulo=" + getSubtitulo()
          + ", textoBoton=" + getTextoBoton()
          + ", direction=" + getDirection()
          + "}";
    }

    @Override
    public int getActionId() {
      // Generated resource id that links these directions to the action in the navigation graph.
      return R.id.action_nav_reportes_aclaraciones_to_nav_mensaje_usuario;
    }
  }
}
