/*
 * Builds the navigation actions that lead away from one destination. Three static factories each
 * return a new action object with an empty argument map, and each action's setters fill that map
 * and return the same object for chaining. When the navigation library asks for getArguments, the
 * action turns its map into a Bundle and writes a fixed default for every key that was never set.
 * getActionId returns the generated resource id for that action. The getters, equals, hashCode and
 * toString read the map directly and do not apply those defaults.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galsato.mexico.micuenta.R;

import java.util.HashMap;

public class FragmentOTPDirections {
  private FragmentOTPDirections() {
  }

  @NonNull
  public static ActionNavCodigoOtpToNavMensajeUsuario actionNavCodigoOtpToNavMensajeUsuario(
      ) {
    // Returns a new instance on every call, so setters used on one returned action never affect
    // another.
    return new ActionNavCodigoOtpToNavMensajeUsuario();
  }

  @NonNull
  public static ActionNavCodigoOtpToNavNuevaContrasena actionNavCodigoOtpToNavNuevaContrasena() {
    return new ActionNavCodigoOtpToNavNuevaContrasena();
  }

  @NonNull
  public static ActionNavCodigoOtpToNavContactanosUsuario actionNavCodigoOtpToNavContactanosUsuario(
      ) {
    return new ActionNavCodigoOtpToNavContactanosUsuario();
  }

  public static class ActionNavCodigoOtpToNavMensajeUsuario implements NavDirections {
    /**
     * Holds only the arguments explicitly set; the defaults exist solely inside getArguments.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavCodigoOtpToNavMensajeUsuario() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavCodigoOtpToNavMensajeUsuario setTipoImagen(int tipoImagen) {
      // Autoboxed to Integer; getArguments and the int getters unbox it again.
      this.arguments.put("tipoImagen", tipoImagen);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavCodigoOtpToNavMensajeUsuario setTitulo(@NonNull String titulo) {
      // A null is rejected at call time. An argument that was never set is a different case and
      // gets its default in getArguments.
      if (titulo == null) {
        throw new IllegalArgumentException("Argument \"titulo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("titulo", titulo);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavCodigoOtpToNavMensajeUsuario setSubtitulo(@NonNull String subtitulo) {
      if (subtitulo == null) {
        throw new IllegalArgumentException("Argument \"subtitulo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subtitulo", subtitulo);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavCodigoOtpToNavMensajeUsuario setTextoBoton(@NonNull String textoBoton) {
      if (textoBoton == null) {
        throw new IllegalArgumentException("Argument \"textoBoton\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("textoBoton", textoBoton);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavCodigoOtpToNavMensajeUsuario setDirection(int direction) {
      this.arguments.put("direction", direction);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Example: after only setTitulo("X"), the Bundle holds tipoImagen 1, titulo "X", subtitulo
      // "Error error", textoBoton "Error" and direction 1.
      Bundle __result = new Bundle();
      if (arguments.containsKey("tipoImagen")) {
        int tipoImagen = (int) arguments.get("tipoImagen");
        __result.putInt("tipoImagen", tipoImagen);
      } else {
        __result.putInt("tipoImagen", 1);
      }
      if (arguments.containsKey("titulo")) {
        String titulo = (String) arguments.get("titulo");
        __result.putString("titulo", titulo);
      } else {
        __result.putString("titulo", "Error");
      }
      if (arguments.containsKey("subtitulo")) {
        String subtitulo = (String) arguments.get("subtitulo");
        __result.putString("subtitulo", subtitulo);
      } else {
        __result.putString("subtitulo", "Error error");
      }
      if (arguments.containsKey("textoBoton")) {
        String textoBoton = (String) arguments.get("textoBoton");
        __result.putString("textoBoton", textoBoton);
      } else {
        __result.putString("textoBoton", "Error");
      }
      if (arguments.containsKey("direction")) {
        int direction = (int) arguments.get("direction");
        __result.putInt("direction", direction);
      } else {
        __result.putInt("direction", 1);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Generated resource id of this action; NavController.navigate uses it to find the target
      // destination and passes the Bundle from getArguments along.
      return R.id.action_nav_codigo_otp_to_nav_mensaje_usuario;
    }

    @SuppressWarnings("unchecked")
    public int getTipoImagen() {
      // Unlike getArguments, no default is applied here. The unboxing cast throws
      // NullPointerException if setTipoImagen was never called, and the same holds for
      // getDirection.
      return (int) arguments.get("tipoImagen");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitulo() {
      // Returns null when setTitulo was never called, because the map lookup finds no entry and no
      // default is applied; the same holds for getSubtitulo and getTextoBoton.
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
      ActionNavCodigoOtpToNavMensajeUsuario that = (ActionNavCodigoOtpToNavMensajeUsuario) object;
      // Presence is compared before value for each key. An action with tipoImagen unset and one
      // with setTipoImagen(1) produce the same Bundle, yet they are not equal.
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
      // Always equal for two instances of this class, since getActionId returns a constant; the
      // check keeps equals in step with the hashCode term.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The int getters run here, so hashing requires setTipoImagen and setDirection to have been
      // called; unset Strings contribute 0.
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
      // Has the same requirement as hashCode: the int getters throw if tipoImagen or direction was
      // never set, while unset Strings print as null.
      return "ActionNavCodigoOtpToNavMensajeUsuario(actionId=" + getActionId() + "){"
          + "tipoImagen=" + getTipoImagen()
          + ", titulo=" + getTitulo()
          + ", subtitulo=" + getSubtitulo()
          + ", textoBoton=" + getTextoBoton()
          + ", direction=" + getDirection()
          + "}";
    }
  }

  public static class ActionNavCodigoOtpToNavNuevaContrasena implements NavDirections {
    /**
     * Holds up to three String keys: cuentaContrato, cliente and analitycType. Absent keys get
     * their defaults only in getArguments.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavCodigoOtpToNavNuevaContrasena() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavCodigoOtpToNavNuevaContrasena setCuentaContrato(
        @NonNull String cuentaContrato) {
      // Rejected here; a key that is never set is a different case and becomes "0" in
      // getArguments.
      if (cuentaContrato == null) {
        throw new IllegalArgumentException("Argument \"cuentaContrato\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cuentaContrato", cuentaContrato);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavCodigoOtpToNavNuevaContrasena setCliente(@NonNull String cliente) {
      if (cliente == null) {
        throw new IllegalArgumentException("Argument \"cliente\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cliente", cliente);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavCodigoOtpToNavNuevaContrasena setAnalitycType(@NonNull String analitycType) {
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
      Bundle __result = new Bundle();
      if (arguments.containsKey("cuentaContrato")) {
        String cuentaContrato = (String) arguments.get("cuentaContrato");
        __result.putString("cuentaContrato", cuentaContrato);
      } else {
        // cuentaContrato and cliente both default to the text "0". analitycType defaults to
        // "none", the same default FragmentOTPArgs uses for its own analitycType.
        __result.putString("cuentaContrato", "0");
      }
      if (arguments.containsKey("cliente")) {
        String cliente = (String) arguments.get("cliente");
        __result.putString("cliente", cliente);
      } else {
        __result.putString("cliente", "0");
      }
      if (arguments.containsKey("analitycType")) {
        String analitycType = (String) arguments.get("analitycType");
        __result.putString("analitycType", analitycType);
      } else {
        __result.putString("analitycType", "none");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_codigo_otp_to_nav_nueva_contrasena;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCuentaContrato() {
      // Returns null when the key is unset, because these getters skip the defaults that
      // getArguments applies.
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
      ActionNavCodigoOtpToNavNuevaContrasena that = (ActionNavCodigoOtpToNavNuevaContrasena) object;
      if (arguments.containsKey("cuentaContrato") != that.arguments.containsKey("cuentaContrato")) {
        return false;
      }
      // Null-aware comparison. Once the presence check above has passed, two unset values are both
      // null and count as equal, so unlike the int-keyed actions this path does not throw.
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
      // Unset Strings contribute 0. With all three unset: 31, then 961, then 29791, and finally
      // 31*29791 + actionId = 923521 + actionId.
      result = 31 * result + (getCuentaContrato() != null ? getCuentaContrato().hashCode() : 0);
      result = 31 * result + (getCliente() != null ? getCliente().hashCode() : 0);
      result = 31 * result + (getAnalitycType() != null ? getAnalitycType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Works with unset keys, since string concatenation prints null for the missing values.
      return "ActionNavCodigoOtpToNavNuevaContrasena(actionId=" + getActionId() + "){"
          + "cuentaContrato=" + getCuentaContrato()
          + ", cliente=" + getCliente()
          + ", analitycType=" + getAnalitycType()
          + "}";
    }
  }

  public static class ActionNavCodigoOtpToNavContactanosUsuario implements NavDirections {
    /**
     * Holds the single int key "from".
     */
    private final HashMap arguments = new HashMap();

    private ActionNavCodigoOtpToNavContactanosUsuario() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavCodigoOtpToNavContactanosUsuario setFrom(int from) {
      // Without this call, getArguments sends "from" as 1, but getFrom, equals, hashCode and
      // toString cannot read it.
      this.arguments.put("from", from);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("from")) {
        int from = (int) arguments.get("from");
        __result.putInt("from", from);
      } else {
        __result.putInt("from", 1);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_codigo_otp_to_nav_contactanos_usuario;
    }

    @SuppressWarnings("unchecked")
    public int getFrom() {
      // The unboxing cast throws NullPointerException if setFrom was never called, so hashCode,
      // toString and equals between two unset instances throw too.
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
      ActionNavCodigoOtpToNavContactanosUsuario that = (ActionNavCodigoOtpToNavContactanosUsuario) object;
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
      // Example: from 2 gives 31*1 + 2 = 33, and the next line gives 31*33 + actionId = 1023 +
      // actionId.
      result = 31 * result + getFrom();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavCodigoOtpToNavContactanosUsuario(actionId=" + getActionId() + "){"
          + "from=" + getFrom()
          + "}";
    }
  }
}
