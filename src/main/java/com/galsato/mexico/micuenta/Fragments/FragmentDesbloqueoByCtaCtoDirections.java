/*
 * Builds the navigation requests that lead away from one screen to eight destinations: each static
 * factory returns an object that NavController can take, holding an action id and an argument
 * Bundle. Three factories return plain ActionOnlyNavDirections that carry only the action id. The
 * other five return small builder classes that collect arguments in a private map through chained
 * setters. getArguments later copies that map into a fresh Bundle and puts a default value under
 * any key that was never set. Callers create a builder, call the setters they need, and pass the
 * result to navigation.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galsato.mexico.micuenta.R;

import java.util.HashMap;

/**
 * Serves only as a holder for static factories and nested direction classes; it keeps no state of
 * its own.
 */
public class FragmentDesbloqueoByCtaCtoDirections {
  /**
   * The private constructor blocks instantiation, because every entry point is static.
   */
  private FragmentDesbloqueoByCtaCtoDirections() {
  }

  /**
   * Each call returns a new builder with an empty map, so arguments set for one navigation never
   * carry over into the next.
   */
  @NonNull
  public static ActionNavDesbloqueoByCtaCtoToNavDatosParaRegistro actionNavDesbloqueoByCtaCtoToNavDatosParaRegistro() {
    return new ActionNavDesbloqueoByCtaCtoToNavDatosParaRegistro();
  }

  /**
   * The returned builder takes five optional arguments; any the caller skips get the defaults
   * applied in its getArguments.
   */
  @NonNull
  public static ActionNavDesbloqueoByCtaCtoToNavMensajeUsuario actionNavDesbloqueoByCtaCtoToNavMensajeUsuario() {
    return new ActionNavDesbloqueoByCtaCtoToNavMensajeUsuario();
  }

  @NonNull
  public static ActionNavDesbloqueoByCtaCtoToNavContactanosUsuario actionNavDesbloqueoByCtaCtoToNavContactanosUsuario() {
    return new ActionNavDesbloqueoByCtaCtoToNavContactanosUsuario();
  }

  /**
   * Carries no arguments, so two results from this factory are told apart only by their shared
   * action id.
   */
  @NonNull
  public static NavDirections actionNavDesbloqueoByCtaCtoToNavContactanosCliente() {
    return new ActionOnlyNavDirections(R.id.action_nav_desbloqueo_by_cta_cto_to_nav_contactanos_cliente);
  }

  @NonNull
  public static NavDirections actionNavDesbloqueoByCtaCtoToNavTerminosCondiciones() {
    return new ActionOnlyNavDirections(R.id.action_nav_desbloqueo_by_cta_cto_to_nav_terminos_condiciones);
  }

  @NonNull
  public static NavDirections actionNavDesbloqueoByCtaCtoToNavAvisoPrivacidad() {
    return new ActionOnlyNavDirections(R.id.action_nav_desbloqueo_by_cta_cto_to_nav_aviso_privacidad);
  }

  /**
   * The returned builder takes two optional arguments, an int and a String, which default to 1 and
   * "none".
   */
  @NonNull
  public static ActionNavDesbloqueoByCtaCtoToNavCodigoOtp actionNavDesbloqueoByCtaCtoToNavCodigoOtp(
      ) {
    return new ActionNavDesbloqueoByCtaCtoToNavCodigoOtp();
  }

  /**
   * The returned builder takes three optional String arguments, which default to "0", "0" and
   * "none".
   */
  @NonNull
  public static ActionNavDesbloqueoByCtaCtoToNavNuevaContrasena actionNavDesbloqueoByCtaCtoToNavNuevaContrasena(
      ) {
    return new ActionNavDesbloqueoByCtaCtoToNavNuevaContrasena();
  }

  /**
   * Holds five arguments for the message destination: two ints and three non-null Strings. Setters
   * return this, so calls chain, e.g. factory().setTitulo("Hola").setDirection(2).
   */
  public static class ActionNavDesbloqueoByCtaCtoToNavMensajeUsuario implements NavDirections {
    /**
     * Each map key is also the Bundle key the destination reads. Whether a key is present, not its
     * value, decides if getArguments uses the caller's value or the default. The map is raw, so
     * values are stored as boxed Objects.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from the outer class's factory method.
     */
    private ActionNavDesbloqueoByCtaCtoToNavMensajeUsuario() {
    }

    @NonNull
    public ActionNavDesbloqueoByCtaCtoToNavMensajeUsuario setTipoImagen(int tipoImagen) {
      this.arguments.put("tipoImagen", tipoImagen);
      return this;
    }

    @NonNull
    public ActionNavDesbloqueoByCtaCtoToNavMensajeUsuario setTitulo(@NonNull String titulo) {
      // Annotations do not stop a null at run time, so the explicit check throws
      // IllegalArgumentException before the map is touched, leaving earlier values intact.
      if (titulo == null) {
        throw new IllegalArgumentException("Argument \"titulo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("titulo", titulo);
      return this;
    }

    @NonNull
    public ActionNavDesbloqueoByCtaCtoToNavMensajeUsuario setSubtitulo(@NonNull String subtitulo) {
      if (subtitulo == null) {
        throw new IllegalArgumentException("Argument \"subtitulo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subtitulo", subtitulo);
      return this;
    }

    @NonNull
    public ActionNavDesbloqueoByCtaCtoToNavMensajeUsuario setTextoBoton(@NonNull String textoBoton) {
      if (textoBoton == null) {
        throw new IllegalArgumentException("Argument \"textoBoton\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("textoBoton", textoBoton);
      return this;
    }

    @NonNull
    public ActionNavDesbloqueoByCtaCtoToNavMensajeUsuario setDirection(int direction) {
      this.arguments.put("direction", direction);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("tipoImagen")) {
        // The stored Object is cast back to Integer, then unboxed by putInt.
        __result.putInt("tipoImagen", (Integer) arguments.get("tipoImagen"));
      } else {
        __result.putInt("tipoImagen", 1);
      }
      if (arguments.containsKey("titulo")) {
        __result.putString("titulo", (String) arguments.get("titulo"));
      } else {
        __result.putString("titulo", "Error");
      }
      if (arguments.containsKey("subtitulo")) {
        __result.putString("subtitulo", (String) arguments.get("subtitulo"));
      } else {
        __result.putString("subtitulo", "Error error");
      }
      if (arguments.containsKey("textoBoton")) {
        __result.putString("textoBoton", (String) arguments.get("textoBoton"));
      } else {
        __result.putString("textoBoton", "Error");
      }
      if (arguments.containsKey("direction")) {
        __result.putInt("direction", (Integer) arguments.get("direction"));
      } else {
        __result.putInt("direction", 1);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_desbloqueo_by_cta_cto_to_nav_mensaje_usuario;
    }

    @SuppressWarnings("unchecked")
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
      ActionNavDesbloqueoByCtaCtoToNavMensajeUsuario that = (ActionNavDesbloqueoByCtaCtoToNavMensajeUsuario) object;
      if (arguments.containsKey("tipoImagen") != that.arguments.containsKey("tipoImagen")) {
        return false;
      }
      if (getTipoImagen() != that.getTipoImagen()) {
        return false;
      }
      if (arguments.containsKey("titulo") != that.arguments.containsKey("titulo")) {
        return false;
      }
      // Compares Strings in a null-tolerant way: equals() is used when this side is non-null,
      // otherwise both sides must be null.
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
      // Folds each argument and the action id into one int with multiplier 31. It uses the same
      // values equals compares, so equal instances hash alike.
      int result = 1;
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
      // Shows the action id and the map values, not the Bundle defaults.
      return "ActionNavDesbloqueoByCtaCtoToNavMensajeUsuario(actionId=" + getActionId() + "){"
          + "tipoImagen=" + getTipoImagen()
          + ", titulo=" + getTitulo()
          + ", subtitulo=" + getSubtitulo()
          + ", textoBoton=" + getTextoBoton()
          + ", direction=" + getDirection()
          + "}";
    }
  }

  /**
   * Carries one int argument, from, which defaults to 1 in the Bundle when unset.
   */
  public static class ActionNavDesbloqueoByCtaCtoToNavContactanosUsuario implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavDesbloqueoByCtaCtoToNavContactanosUsuario() {
    }

    @NonNull
    public ActionNavDesbloqueoByCtaCtoToNavContactanosUsuario setFrom(int from) {
      // Stores the boxed value under "from". A later call overwrites it.
      this.arguments.put("from", from);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Uses the caller's value only if setFrom ran; otherwise it writes 1. For example,
      // setFrom(3) gives from=3 and no call gives from=1.
      if (arguments.containsKey("from")) {
        __result.putInt("from", (Integer) arguments.get("from"));
      } else {
        __result.putInt("from", 1);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_desbloqueo_by_cta_cto_to_nav_contactanos_usuario;
    }

    @SuppressWarnings("unchecked")
    public int getFrom() {
      return (int) arguments.get("from");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavDesbloqueoByCtaCtoToNavContactanosUsuario that = (ActionNavDesbloqueoByCtaCtoToNavContactanosUsuario) object;
      // Differing presence of "from" makes the instances unequal before the values are compared.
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
      // Combines the argument with the action id using the same 31-multiplier scheme as the other
      // builders.
      result = 31 * result + getFrom();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavDesbloqueoByCtaCtoToNavContactanosUsuario(actionId=" + getActionId() + "){"
          + "from=" + getFrom()
          + "}";
    }
  }

  /**
   * Carries one int argument, tipoImagen, defaulting to 1, and sends it to the registration-data
   * destination.
   */
  public static class ActionNavDesbloqueoByCtaCtoToNavDatosParaRegistro implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavDesbloqueoByCtaCtoToNavDatosParaRegistro() {
    }

    @NonNull
    public ActionNavDesbloqueoByCtaCtoToNavDatosParaRegistro setTipoImagen(int tipoImagen) {
      this.arguments.put("tipoImagen", tipoImagen);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Uses the caller's value if setTipoImagen ran; otherwise it writes 1.
      if (arguments.containsKey("tipoImagen")) {
        __result.putInt("tipoImagen", (Integer) arguments.get("tipoImagen"));
      } else {
        __result.putInt("tipoImagen", 1);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_desbloqueo_by_cta_cto_to_nav_datos_para_registro;
    }

    @SuppressWarnings("unchecked")
    public int getTipoImagen() {
      return (int) arguments.get("tipoImagen");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavDesbloqueoByCtaCtoToNavDatosParaRegistro that = (ActionNavDesbloqueoByCtaCtoToNavDatosParaRegistro) object;
      // Presence of tipoImagen must match on both sides before the values are compared.
      if (arguments.containsKey("tipoImagen") != that.arguments.containsKey("tipoImagen")) {
        return false;
      }
      if (getTipoImagen() != that.getTipoImagen()) {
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
      result = 31 * result + getTipoImagen();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavDesbloqueoByCtaCtoToNavDatosParaRegistro(actionId=" + getActionId() + "){"
          + "tipoImagen=" + getTipoImagen()
          + "}";
    }
  }

  /**
   * Carries an int, wsNecesario, defaulting to 1, and a non-null String, analitycType, defaulting
   * to "none".
   */
  public static class ActionNavDesbloqueoByCtaCtoToNavCodigoOtp implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavDesbloqueoByCtaCtoToNavCodigoOtp() {
    }

    @NonNull
    public ActionNavDesbloqueoByCtaCtoToNavCodigoOtp setWsNecesario(int wsNecesario) {
      // Boxed and stored under "wsNecesario"; repeated calls keep only the last value.
      this.arguments.put("wsNecesario", wsNecesario);
      return this;
    }

    @NonNull
    public ActionNavDesbloqueoByCtaCtoToNavCodigoOtp setAnalitycType(@NonNull String analitycType) {
      // Rejects null at run time with IllegalArgumentException, so the map never holds a null
      // String for this key.
      if (analitycType == null) {
        throw new IllegalArgumentException("Argument \"analitycType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("analitycType", analitycType);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each key is resolved on its own. For example, calling only setAnalitycType("x") yields
      // wsNecesario=1 and analitycType="x".
      if (arguments.containsKey("wsNecesario")) {
        __result.putInt("wsNecesario", (Integer) arguments.get("wsNecesario"));
      } else {
        __result.putInt("wsNecesario", 1);
      }
      if (arguments.containsKey("analitycType")) {
        __result.putString("analitycType", (String) arguments.get("analitycType"));
      } else {
        __result.putString("analitycType", "none");
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_desbloqueo_by_cta_cto_to_nav_codigo_otp;
    }

    @SuppressWarnings("unchecked")
    public int getWsNecesario() {
      return (int) arguments.get("wsNecesario");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAnalitycType() {
      return (String) arguments.get("analitycType");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavDesbloqueoByCtaCtoToNavCodigoOtp that = (ActionNavDesbloqueoByCtaCtoToNavCodigoOtp) object;
      // Key presence and value are compared for each argument in turn, then the action id.
      if (arguments.containsKey("wsNecesario") != that.arguments.containsKey("wsNecesario")) {
        return false;
      }
      if (getWsNecesario() != that.getWsNecesario()) {
        return false;
      }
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
      // The int is added directly, while the String adds its hashCode, or 0 when absent.
      result = 31 * result + getWsNecesario();
      result = 31 * result + (getAnalitycType() != null ? getAnalitycType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavDesbloqueoByCtaCtoToNavCodigoOtp(actionId=" + getActionId() + "){"
          + "wsNecesario=" + getWsNecesario()
          + ", analitycType=" + getAnalitycType()
          + "}";
    }
  }

  /**
   * Carries three non-null Strings: cuentaContrato and cliente default to the text "0", and
   * analitycType defaults to "none".
   */
  public static class ActionNavDesbloqueoByCtaCtoToNavNuevaContrasena implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavDesbloqueoByCtaCtoToNavNuevaContrasena() {
    }

    @NonNull
    public ActionNavDesbloqueoByCtaCtoToNavNuevaContrasena setCuentaContrato(
        @NonNull String cuentaContrato) {
      // The null check comes before the put, so a rejected call leaves any earlier cuentaContrato
      // value in place.
      if (cuentaContrato == null) {
        throw new IllegalArgumentException("Argument \"cuentaContrato\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cuentaContrato", cuentaContrato);
      return this;
    }

    @NonNull
    public ActionNavDesbloqueoByCtaCtoToNavNuevaContrasena setCliente(@NonNull String cliente) {
      // Same guard as the other String setters; an empty string passes the check and is stored
      // unchanged.
      if (cliente == null) {
        throw new IllegalArgumentException("Argument \"cliente\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cliente", cliente);
      return this;
    }

    @NonNull
    public ActionNavDesbloqueoByCtaCtoToNavNuevaContrasena setAnalitycType(
        @NonNull String analitycType) {
      // Rejects null with IllegalArgumentException; otherwise it stores the value and returns this
      // for chaining.
      if (analitycType == null) {
        throw new IllegalArgumentException("Argument \"analitycType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("analitycType", analitycType);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each of the three keys falls back on its own. For example, calling only setCliente("7")
      // yields cuentaContrato="0", cliente="7" and analitycType="none".
      if (arguments.containsKey("cuentaContrato")) {
        __result.putString("cuentaContrato", (String) arguments.get("cuentaContrato"));
      } else {
        __result.putString("cuentaContrato", "0");
      }
      if (arguments.containsKey("cliente")) {
        __result.putString("cliente", (String) arguments.get("cliente"));
      } else {
        __result.putString("cliente", "0");
      }
      if (arguments.containsKey("analitycType")) {
        __result.putString("analitycType", (String) arguments.get("analitycType"));
      } else {
        __result.putString("analitycType", "none");
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_desbloqueo_by_cta_cto_to_nav_nueva_contrasena;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCuentaContrato() {
      return (String) arguments.get("cuentaContrato");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCliente() {
      return (String) arguments.get("cliente");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAnalitycType() {
      return (String) arguments.get("analitycType");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavDesbloqueoByCtaCtoToNavNuevaContrasena that = (ActionNavDesbloqueoByCtaCtoToNavNuevaContrasena) object;
      // Setting a key on one instance but not the other makes them unequal, even if the set value
      // matches that key's Bundle default.
      if (arguments.containsKey("cuentaContrato") != that.arguments.containsKey("cuentaContrato")) {
        return false;
      }
      if (getCuentaContrato() != null ? !getCuentaContrato().equals(that.getCuentaContrato()) : that.getCuentaContrato() != null) {
        return false;
      }
      if (arguments.containsKey("cliente") != that.arguments.containsKey("cliente")) {
        return false;
      }
      if (getCliente() != null ? !getCliente().equals(that.getCliente()) : that.getCliente() != null) {
        return false;
      }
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
      // Each String adds its hashCode, or 0 when absent, in the same order equals checks them.
      result = 31 * result + (getCuentaContrato() != null ? getCuentaContrato().hashCode() : 0);
      result = 31 * result + (getCliente() != null ? getCliente().hashCode() : 0);
      result = 31 * result + (getAnalitycType() != null ? getAnalitycType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and the three String values as stored in the map.
      return "ActionNavDesbloqueoByCtaCtoToNavNuevaContrasena(actionId=" + getActionId() + "){"
          + "cuentaContrato=" + getCuentaContrato()
          + ", cliente=" + getCliente()
          + ", analitycType=" + getAnalitycType()
          + "}";
    }
  }
}
