/*
 * Builds the navigation actions that lead away from the registration screen. Each action pairs a
 * fixed R.id action id with the arguments its destination takes. Two destinations take no
 * arguments, and their factories return a plain ActionOnlyNavDirections. The other factories
 * return a nested NavDirections class whose fluent setters record values in a private HashMap.
 * When getArguments is called, that map is turned into a Bundle, and any key never set gets a
 * fixed default, so the Bundle always holds every key the destination expects.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galsato.mexico.micuenta.R;

import java.util.HashMap;

public class FragmentRegistroDirections {
  /**
   * The class only groups static factories, so the private constructor keeps it from being
   * instantiated.
   */
  private FragmentRegistroDirections() {
  }

  /**
   * Returns a fresh, empty action on each call, so setters called on one returned action never
   * leak into another.
   */
  @NonNull
  public static ActionNavRegistroToNavRegistroPerfil actionNavRegistroToNavRegistroPerfil() {
    return new ActionNavRegistroToNavRegistroPerfil();
  }

  @NonNull
  public static ActionNavRegistroToNavDatosParaRegistro actionNavRegistroToNavDatosParaRegistro() {
    return new ActionNavRegistroToNavDatosParaRegistro();
  }

  /**
   * No arguments travel with this action, so an ActionOnlyNavDirections carrying just the action
   * id is enough.
   */
  @NonNull
  public static NavDirections actionNavRegistroToNavTerminosCondiciones() {
    return new ActionOnlyNavDirections(R.id.action_nav_registro_to_nav_terminos_condiciones);
  }

  @NonNull
  public static NavDirections actionNavRegistroToNavAvisoPrivacidad() {
    return new ActionOnlyNavDirections(R.id.action_nav_registro_to_nav_aviso_privacidad);
  }

  @NonNull
  public static ActionNavRegistroToNavContactanosUsuario2 actionNavRegistroToNavContactanosUsuario2(
      ) {
    return new ActionNavRegistroToNavContactanosUsuario2();
  }

  @NonNull
  public static ActionNavRegistroToNavMensajeUsuario actionNavRegistroToNavMensajeUsuario() {
    return new ActionNavRegistroToNavMensajeUsuario();
  }

  /**
   * Carries up to five values to the message screen. A key exists in the map only after its setter
   * has run, and getArguments and equals both use that to tell a set value from an unset one.
   */
  public static class ActionNavRegistroToNavMensajeUsuario implements NavDirections {
    /**
     * Raw map whose keys are the same strings used as Bundle keys; values are boxed Integer or
     * String objects.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavRegistroToNavMensajeUsuario() {
    }

    @NonNull
    public ActionNavRegistroToNavMensajeUsuario setTipoImagen(int tipoImagen) {
      // The int is autoboxed to Integer, and calling the setter again overwrites the earlier
      // value.
      this.arguments.put("tipoImagen", tipoImagen);
      return this;
    }

    @NonNull
    public ActionNavRegistroToNavMensajeUsuario setTitulo(@NonNull String titulo) {
      // A runtime check backs the @NonNull annotation, since a Java caller can still pass null.
      // Because every setter rejects null, getArguments never writes a null string into the
      // Bundle.
      if (titulo == null) {
        throw new IllegalArgumentException("Argument \"titulo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("titulo", titulo);
      return this;
    }

    @NonNull
    public ActionNavRegistroToNavMensajeUsuario setSubtitulo(@NonNull String subtitulo) {
      if (subtitulo == null) {
        throw new IllegalArgumentException("Argument \"subtitulo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subtitulo", subtitulo);
      return this;
    }

    @NonNull
    public ActionNavRegistroToNavMensajeUsuario setTextoBoton(@NonNull String textoBoton) {
      if (textoBoton == null) {
        throw new IllegalArgumentException("Argument \"textoBoton\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("textoBoton", textoBoton);
      return this;
    }

    @NonNull
    public ActionNavRegistroToNavMensajeUsuario setDirection(int direction) {
      this.arguments.put("direction", direction);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so setting values afterwards does not change a Bundle
      // already handed out.
      Bundle __result = new Bundle();
      if (arguments.containsKey("tipoImagen")) {
        // The cast from Object unboxes the stored Integer.
        int tipoImagen = (int) arguments.get("tipoImagen");
        __result.putInt("tipoImagen", tipoImagen);
      } else {
        // Unset keys get defaults. For example, an action with only setTitulo("Hola") yields
        // tipoImagen 1, titulo "Hola", subtitulo "Error error", textoBoton "Error" and direction
        // 1.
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

    /**
     * Reads only what setTipoImagen stored; the default of 1 is applied in getArguments, not here.
     */
    public int getTipoImagen() {
      return (int) arguments.get("tipoImagen");
    }

    @NonNull
    public String getTitulo() {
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
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavRegistroToNavMensajeUsuario that = (ActionNavRegistroToNavMensajeUsuario) object;
      // Presence is compared before value. So an action with tipoImagen explicitly set to 1 is
      // unequal to one that left it unset, even though both produce the same Bundle.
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
      // Combines the fields in the same order equals checks them, using a multiplier of 31 per
      // step; int overflow simply wraps around.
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
      // The action id is printed alongside the values, so two action types with similar arguments
      // can be told apart in logs.
      return "ActionNavRegistroToNavMensajeUsuario(actionId=" + getActionId() + "){"
          + "tipoImagen=" + getTipoImagen()
          + ", titulo=" + getTitulo()
          + ", subtitulo=" + getSubtitulo()
          + ", textoBoton=" + getTextoBoton()
          + ", direction=" + getDirection()
          + "}";
    }

    @Override
    public int getActionId() {
      // The id is read from R.id, so the navigation resource decides which destination this action
      // opens.
      return R.id.action_nav_registro_to_nav_mensaje_usuario;
    }
  }

  /**
   * Carries the single int from to the contact screen; if setFrom is never called, the Bundle gets
   * 1.
   */
  public static class ActionNavRegistroToNavContactanosUsuario2 implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavRegistroToNavContactanosUsuario2() {
    }

    @NonNull
    public ActionNavRegistroToNavContactanosUsuario2 setFrom(int from) {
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
      ActionNavRegistroToNavContactanosUsuario2 that = (ActionNavRegistroToNavContactanosUsuario2) object;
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
      // For from = 2 this gives 31 * (31 * 1 + 2) = 1023, and the final step adds the action id
      // after one more multiplication by 31.
      result = 31 * result + getFrom();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavRegistroToNavContactanosUsuario2(actionId=" + getActionId() + "){"
          + "from=" + getFrom()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_registro_to_nav_contactanos_usuario2;
    }
  }

  /**
   * Carries only tipoImagen to the destination; an unset value reaches the Bundle as 1, as in the
   * message action.
   */
  public static class ActionNavRegistroToNavDatosParaRegistro implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavRegistroToNavDatosParaRegistro() {
    }

    @NonNull
    public ActionNavRegistroToNavDatosParaRegistro setTipoImagen(int tipoImagen) {
      this.arguments.put("tipoImagen", tipoImagen);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("tipoImagen")) {
        int tipoImagen = (int) arguments.get("tipoImagen");
        __result.putInt("tipoImagen", tipoImagen);
      } else {
        __result.putInt("tipoImagen", 1);
      }
      return __result;
    }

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
      ActionNavRegistroToNavDatosParaRegistro that = (ActionNavRegistroToNavDatosParaRegistro) object;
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
      return "ActionNavRegistroToNavDatosParaRegistro(actionId=" + getActionId() + "){"
          + "tipoImagen=" + getTipoImagen()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_registro_to_nav_datos_para_registro;
    }
  }

  /**
   * Carries cuentaContrato, claveCliente and isInquilino to the profile screen.
   * FragmentRegistroPerfilArgs reads these same three keys with the same defaults.
   */
  public static class ActionNavRegistroToNavRegistroPerfil implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavRegistroToNavRegistroPerfil() {
    }

    @NonNull
    public ActionNavRegistroToNavRegistroPerfil setCuentaContrato(@NonNull String cuentaContrato) {
      // Rejecting null here keeps the two strings non-null all the way into the receiving screen's
      // fromBundle check.
      if (cuentaContrato == null) {
        throw new IllegalArgumentException("Argument \"cuentaContrato\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cuentaContrato", cuentaContrato);
      return this;
    }

    @NonNull
    public ActionNavRegistroToNavRegistroPerfil setClaveCliente(@NonNull String claveCliente) {
      if (claveCliente == null) {
        throw new IllegalArgumentException("Argument \"claveCliente\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("claveCliente", claveCliente);
      return this;
    }

    @NonNull
    public ActionNavRegistroToNavRegistroPerfil setIsInquilino(boolean isInquilino) {
      // The boolean is autoboxed to Boolean.
      this.arguments.put("isInquilino", isInquilino);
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
        // Both strings default to "0" and the flag defaults to false. These are the same fallbacks
        // FragmentRegistroPerfilArgs.fromBundle uses when a key is absent.
        __result.putString("cuentaContrato", "0");
      }
      if (arguments.containsKey("claveCliente")) {
        String claveCliente = (String) arguments.get("claveCliente");
        __result.putString("claveCliente", claveCliente);
      } else {
        __result.putString("claveCliente", "0");
      }
      if (arguments.containsKey("isInquilino")) {
        // The cast from Object unboxes the stored Boolean.
        boolean isInquilino = (boolean) arguments.get("isInquilino");
        __result.putBoolean("isInquilino", isInquilino);
      } else {
        __result.putBoolean("isInquilino", false);
      }
      return __result;
    }

    @NonNull
    public String getCuentaContrato() {
      return (String) arguments.get("cuentaContrato");
    }

    @NonNull
    public String getClaveCliente() {
      return (String) arguments.get("claveCliente");
    }

    public boolean getIsInquilino() {
      return (boolean) arguments.get("isInquilino");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavRegistroToNavRegistroPerfil that = (ActionNavRegistroToNavRegistroPerfil) object;
      if (arguments.containsKey("cuentaContrato") != that.arguments.containsKey("cuentaContrato")) {
        return false;
      }
      if (getCuentaContrato() != null ? !getCuentaContrato().equals(that.getCuentaContrato()) : that.getCuentaContrato() != null) {
        return false;
      }
      if (arguments.containsKey("claveCliente") != that.arguments.containsKey("claveCliente")) {
        return false;
      }
      if (getClaveCliente() != null ? !getClaveCliente().equals(that.getClaveCliente()) : that.getClaveCliente() != null) {
        return false;
      }
      if (arguments.containsKey("isInquilino") != that.arguments.containsKey("isInquilino")) {
        return false;
      }
      if (getIsInquilino() != that.getIsInquilino()) {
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
      result = 31 * result + (getCuentaContrato() != null ? getCuentaContrato().hashCode() : 0);
      result = 31 * result + (getClaveCliente() != null ? getClaveCliente().hashCode() : 0);
      // A boolean contributes 1 for true and 0 for false.
      result = 31 * result + (getIsInquilino() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavRegistroToNavRegistroPerfil(actionId=" + getActionId() + "){"
          + "cuentaContrato=" + getCuentaContrato()
          + ", claveCliente=" + getClaveCliente()
          + ", isInquilino=" + getIsInquilino()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_registro_to_nav_registro_perfil;
    }
  }
}
