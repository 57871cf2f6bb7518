/*
 * Builds the navigation actions that lead from one screen to four destinations: one action that
 * carries no arguments and three builder objects that carry typed arguments. Each builder is
 * obtained from a static factory, filled through chained setters in any order, and then passed to
 * navigation, which reads getActionId and getArguments. Each builder keeps its explicitly set
 * values in a private map. getArguments turns that map into a fresh Bundle and fills a fixed
 * default for every key left unset. equals and hashCode work over the same stored values plus the
 * action id, and toString reports the stored values.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galsato.mexico.micuenta.Entities.CardWithTokenWS;
import com.galsato.mexico.micuenta.R;

import java.io.Serializable;
import java.util.HashMap;

public class FragmentDomiciliacionAutomaticaDirections {
  /**
   * The private constructor keeps this holder from being instantiated, so callers reach the
   * actions only through the static factories.
   */
  private FragmentDomiciliacionAutomaticaDirections() {
  }

  /**
   * This destination takes no arguments, so a plain ActionOnlyNavDirections with the fixed action
   * id is enough and no builder is needed.
   */
  @NonNull
  public static NavDirections actionNavDomiciliacionAutomaticaToNavContactanos() {
    return new ActionOnlyNavDirections(R.id.action_nav_domiciliacion_automatica_to_nav_contactanos);
  }

  /**
   * Every argument of this action is optional, so the factory takes nothing and returns an empty
   * builder whose getArguments supplies all defaults.
   */
  @NonNull
  public static ActionNavDomiciliacionAutomaticaToNavMensajeUsuario actionNavDomiciliacionAutomaticaToNavMensajeUsuario(
      ) {
    return new ActionNavDomiciliacionAutomaticaToNavMensajeUsuario();
  }

  /**
   * TipoDeMensaje is the only required argument of this action, so it is taken here and stored by
   * the constructor before any setter can run.
   */
  @NonNull
  public static ActionNavDomiciliacionAutomaticaToNavMensajeConfirmacion actionNavDomiciliacionAutomaticaToNavMensajeConfirmacion(
      int TipoDeMensaje) {
    return new ActionNavDomiciliacionAutomaticaToNavMensajeConfirmacion(TipoDeMensaje);
  }

  /**
   * Returns an empty builder; if setDocumentType is never called, getArguments writes DocumentType
   * as 0.
   */
  @NonNull
  public static ActionNavDomiciliacionAutomaticaToNavDocsCargoRecurrente actionNavDomiciliacionAutomaticaToNavDocsCargoRecurrente(
      ) {
    return new ActionNavDomiciliacionAutomaticaToNavDocsCargoRecurrente();
  }

  /**
   * Builder for the action that shows a user message, with five optional arguments: an image type,
   * three texts and a direction.
   */
  public static class ActionNavDomiciliacionAutomaticaToNavMensajeUsuario implements NavDirections {
    /**
     * Maps each argument name, which is also its Bundle key, to its value, with ints stored boxed.
     * A key is present only after its setter has run, and getArguments and equals both depend on
     * that presence.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavDomiciliacionAutomaticaToNavMensajeUsuario() {
    }

    /**
     * Overwrites any earlier value and returns this builder so calls chain, as in
     * actionNavDomiciliacionAutomaticaToNavMensajeUsuario().setTitulo("A").setDirection(2).
     */
    @NonNull
    public FragmentDomiciliacionAutomaticaDirections.ActionNavDomiciliacionAutomaticaToNavMensajeUsuario setTipoImagen(
        int tipoImagen) {
      this.arguments.put("tipoImagen", tipoImagen);
      return this;
    }

    /**
     * The null check throws IllegalArgumentException before the map is touched, so the titulo key
     * never holds null and the previous value stays in place on failure.
     */
    @NonNull
    public FragmentDomiciliacionAutomaticaDirections.ActionNavDomiciliacionAutomaticaToNavMensajeUsuario setTitulo(
        @NonNull String titulo) {
      if (titulo == null) {
        throw new IllegalArgumentException("Argument \"titulo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("titulo", titulo);
      return this;
    }

    /**
     * Same rule as setTitulo: null is rejected with IllegalArgumentException, so a stored
     * subtitulo is always a real string.
     */
    @NonNull
    public FragmentDomiciliacionAutomaticaDirections.ActionNavDomiciliacionAutomaticaToNavMensajeUsuario setSubtitulo(
        @NonNull String subtitulo) {
      if (subtitulo == null) {
        throw new IllegalArgumentException("Argument \"subtitulo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subtitulo", subtitulo);
      return this;
    }

    /**
     * Same rule again: the button text must be non-null or the call throws and nothing is stored.
     */
    @NonNull
    public FragmentDomiciliacionAutomaticaDirections.ActionNavDomiciliacionAutomaticaToNavMensajeUsuario setTextoBoton(
        @NonNull String textoBoton) {
      if (textoBoton == null) {
        throw new IllegalArgumentException("Argument \"textoBoton\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("textoBoton", textoBoton);
      return this;
    }

    /**
     * No range check is made, so any int is stored as given and passed on unchanged.
     */
    @NonNull
    public FragmentDomiciliacionAutomaticaDirections.ActionNavDomiciliacionAutomaticaToNavMensajeUsuario setDirection(
        int direction) {
      this.arguments.put("direction", direction);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("tipoImagen")) {
        // The cast unboxes the Integer that setTipoImagen put into the raw map.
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

    /**
     * Returns the same action id for every instance of this class; equals and hashCode also fold
     * it in.
     */
    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_domiciliacion_automatica_to_nav_mensaje_usuario;
    }

    /**
     * Reads only the map, so it reflects what setTipoImagen stored and not the default that
     * getArguments writes.
     */
    @SuppressWarnings("unchecked")
    public int getTipoImagen() {
      return (int) arguments.get("tipoImagen");
    }

    /**
     * Returns the stored string cast back from the raw map. Because setTitulo rejects null, any
     * stored value is non-null.
     */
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

    /**
     * Requires the exact same runtime class, then compares each argument first by whether it was
     * set and then by value. An action with titulo explicitly set to "Error" therefore fails the
     * presence check against one that leaves titulo unset, even though both produce the same
     * Bundle.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionNavDomiciliacionAutomaticaToNavMensajeUsuario that = (ActionNavDomiciliacionAutomaticaToNavMensajeUsuario) object;
        if (arguments.containsKey("tipoImagen") != that.arguments.containsKey("tipoImagen")) {
          return false;
        }
        if (getTipoImagen() != that.getTipoImagen()) {
          return false;
        }
        if (arguments.containsKey("titulo") != that.arguments.containsKey("titulo")) {
          return false;
        }
        // Compares strings without dereferencing null: equals is called only on a non-null left
        // side, and otherwise both sides must be null.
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
        // For two objects of this class this id is the same constant, so this check never changes
        // the result here.
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    /**
     * Combines the same values that equals compares in a base-31 polynomial starting at 1, so
     * equal objects hash equally. Null strings count as 0, and overflow wraps silently in int
     * arithmetic.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getTipoImagen();
      result = 31 * result + (getTitulo() != null ? getTitulo().hashCode() : 0);
      result = 31 * result + (getSubtitulo() != null ? getSubtitulo().hashCode() : 0);
      result = 31 * result + (getTextoBoton() != null ? getTextoBoton().hashCode() : 0);
      result = 31 * result + getDirection();
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Lists the action id and each stored argument through the getters, so it shows set values and
     * not Bundle defaults.
     */
    @Override
    public String toString() {
      return "ActionNavDomiciliacionAutomaticaToNavMensajeUsuario(actionId=" + getActionId() + "){"
          + "tipoImagen=" + getTipoImagen()
          + ", titulo=" + getTitulo()
          + ", subtitulo=" + getSubtitulo()
          + ", textoBoton=" + getTextoBoton()
          + ", direction=" + getDirection()
          + "}";
    }
  }

  /**
   * Builder for the action that shows a confirmation message. It carries one required int, four
   * strings that default to "na", an optional card object, and two ints that default to 0.
   */
  public static class ActionNavDomiciliacionAutomaticaToNavMensajeConfirmacion implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Storing TipoDeMensaje here means its key is present from construction, which is why
     * getArguments writes it without a default branch.
     */
    private ActionNavDomiciliacionAutomaticaToNavMensajeConfirmacion(int TipoDeMensaje) {
      this.arguments.put("TipoDeMensaje", TipoDeMensaje);
    }

    /**
     * Replaces the value given to the factory and keeps the key present.
     */
    @NonNull
    public FragmentDomiciliacionAutomaticaDirections.ActionNavDomiciliacionAutomaticaToNavMensajeConfirmacion setTipoDeMensaje(
        int TipoDeMensaje) {
      this.arguments.put("TipoDeMensaje", TipoDeMensaje);
      return this;
    }

    /**
     * Rejects null with IllegalArgumentException, as do the three string setters that follow, so
     * none of these four keys ever stores null.
     */
    @NonNull
    public FragmentDomiciliacionAutomaticaDirections.ActionNavDomiciliacionAutomaticaToNavMensajeConfirmacion setMpReference(
        @NonNull String mpReference) {
      if (mpReference == null) {
        throw new IllegalArgumentException("Argument \"mpReference\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mpReference", mpReference);
      return this;
    }

    @NonNull
    public FragmentDomiciliacionAutomaticaDirections.ActionNavDomiciliacionAutomaticaToNavMensajeConfirmacion setUrlPago(
        @NonNull String urlPago) {
      if (urlPago == null) {
        throw new IllegalArgumentException("Argument \"urlPago\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("urlPago", urlPago);
      return this;
    }

    @NonNull
    public FragmentDomiciliacionAutomaticaDirections.ActionNavDomiciliacionAutomaticaToNavMensajeConfirmacion setCliente(
        @NonNull String cliente) {
      if (cliente == null) {
        throw new IllegalArgumentException("Argument \"cliente\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cliente", cliente);
      return this;
    }

    @NonNull
    public FragmentDomiciliacionAutomaticaDirections.ActionNavDomiciliacionAutomaticaToNavMensajeConfirmacion setCuentaContrato(
        @NonNull String cuentaContrato) {
      if (cuentaContrato == null) {
        throw new IllegalArgumentException("Argument \"cuentaContrato\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cuentaContrato", cuentaContrato);
      return this;
    }

    /**
     * Unlike the string setters, this one has no null check. Passing null still marks the key as
     * present, with a null value.
     */
    @NonNull
    public FragmentDomiciliacionAutomaticaDirections.ActionNavDomiciliacionAutomaticaToNavMensajeConfirmacion setCardWithTokenObject(
        CardWithTokenWS CardWithTokenObject) {
      this.arguments.put("CardWithTokenObject", CardWithTokenObject);
      return this;
    }

    /**
     * position and cardId are stored as given without validation, and both default to 0 in
     * getArguments.
     */
    @NonNull
    public FragmentDomiciliacionAutomaticaDirections.ActionNavDomiciliacionAutomaticaToNavMensajeConfirmacion setPosition(
        int position) {
      this.arguments.put("position", position);
      return this;
    }

    @NonNull
    public FragmentDomiciliacionAutomaticaDirections.ActionNavDomiciliacionAutomaticaToNavMensajeConfirmacion setCardId(
        int cardId) {
      this.arguments.put("cardId", cardId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("TipoDeMensaje")) {
        int TipoDeMensaje = (int) arguments.get("TipoDeMensaje");
        __result.putInt("TipoDeMensaje", TipoDeMensaje);
      }
      if (arguments.containsKey("mpReference")) {
        String mpReference = (String) arguments.get("mpReference");
        __result.putString("mpReference", mpReference);
      } else {
        __result.putString("mpReference", "na");
      }
      if (arguments.containsKey("urlPago")) {
        String urlPago = (String) arguments.get("urlPago");
        __result.putString("urlPago", urlPago);
      } else {
        __result.putString("urlPago", "na");
      }
      if (arguments.containsKey("cliente")) {
        String cliente = (String) arguments.get("cliente");
        __result.putString("cliente", cliente);
      } else {
        __result.putString("cliente", "na");
      }
      if (arguments.containsKey("cuentaContrato")) {
        String cuentaContrato = (String) arguments.get("cuentaContrato");
        __result.putString("cuentaContrato", cuentaContrato);
      } else {
        __result.putString("cuentaContrato", "na");
      }
      // The card is written only through one of the Bundle's object slots, chosen by the declared
      // class CardWithTokenWS rather than by the stored instance.
      if (arguments.containsKey("CardWithTokenObject")) {
        CardWithTokenWS CardWithTokenObject = (CardWithTokenWS) arguments.get("CardWithTokenObject");
        // A null card also takes this branch: Parcelable.class.cast(null) returns null, so the
        // Bundle gets a null entry under the key without needing the class to be Parcelable.
        if (Parcelable.class.isAssignableFrom(CardWithTokenWS.class) || CardWithTokenObject == null) {
          __result.putParcelable("CardWithTokenObject", Parcelable.class.cast(CardWithTokenObject));
        } else if (Serializable.class.isAssignableFrom(CardWithTokenWS.class)) {
          __result.putSerializable("CardWithTokenObject", Serializable.class.cast(CardWithTokenObject));
        } else {
          // Reached only when a non-null card was set and its class is neither Parcelable nor
          // Serializable. An unset card never reaches this type check.
          throw new UnsupportedOperationException(CardWithTokenWS.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // With no card set, a null entry is still written, so the receiving side always finds the
        // CardWithTokenObject key.
        __result.putSerializable("CardWithTokenObject", null);
      }
      if (arguments.containsKey("position")) {
        int position = (int) arguments.get("position");
        __result.putInt("position", position);
      } else {
        __result.putInt("position", 0);
      }
      if (arguments.containsKey("cardId")) {
        int cardId = (int) arguments.get("cardId");
        __result.putInt("cardId", cardId);
      } else {
        __result.putInt("cardId", 0);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_domiciliacion_automatica_to_nav_mensaje_confirmacion;
    }

    @SuppressWarnings("unchecked")
    public int getTipoDeMensaje() {
      return (int) arguments.get("TipoDeMensaje");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMpReference() {
      return (String) arguments.get("mpReference");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrlPago() {
      return (String) arguments.get("urlPago");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCliente() {
      return (String) arguments.get("cliente");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCuentaContrato() {
      return (String) arguments.get("cuentaContrato");
    }

    /**
     * Returns null both when the card was never set and when it was set to null. Only the map's
     * key presence, used in equals, tells these cases apart.
     */
    @SuppressWarnings("unchecked")
    public CardWithTokenWS getCardWithTokenObject() {
      return (CardWithTokenWS) arguments.get("CardWithTokenObject");
    }

    @SuppressWarnings("unchecked")
    public int getPosition() {
      return (int) arguments.get("position");
    }

    @SuppressWarnings("unchecked")
    public int getCardId() {
      return (int) arguments.get("cardId");
    }

    /**
     * Uses the same presence-then-value pattern as the message-user action over all eight
     * arguments. The card is compared with CardWithTokenWS.equals when non-null.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionNavDomiciliacionAutomaticaToNavMensajeConfirmacion that = (ActionNavDomiciliacionAutomaticaToNavMensajeConfirmacion) object;
        if (arguments.containsKey("TipoDeMensaje") != that.arguments.containsKey("TipoDeMensaje")) {
          return false;
        }
        if (getTipoDeMensaje() != that.getTipoDeMensaje()) {
          return false;
        }
        if (arguments.containsKey("mpReference") != that.arguments.containsKey("mpReference")) {
          return false;
        }
        if (getMpReference() != null ? !getMpReference().equals(that.getMpReference()) : that.getMpReference() != null) {
          return false;
        }
        if (arguments.containsKey("urlPago") != that.arguments.containsKey("urlPago")) {
          return false;
        }
        if (getUrlPago() != null ? !getUrlPago().equals(that.getUrlPago()) : that.getUrlPago() != null) {
          return false;
        }
        if (arguments.containsKey("cliente") != that.arguments.containsKey("cliente")) {
          return false;
        }
        if (getCliente() != null ? !getCliente().equals(that.getCliente()) : that.getCliente() != null) {
          return false;
        }
        if (arguments.containsKey("cuentaContrato") != that.arguments.containsKey("cuentaContrato")) {
          return false;
        }
        if (getCuentaContrato() != null ? !getCuentaContrato().equals(that.getCuentaContrato()) : that.getCuentaContrato() != null) {
          return false;
        }
        if (arguments.containsKey("CardWithTokenObject") != that.arguments.containsKey("CardWithTokenObject")) {
          return false;
        }
        if (getCardWithTokenObject() != null ? !getCardWithTokenObject().equals(that.getCardWithTokenObject()) : that.getCardWithTokenObject() != null) {
          return false;
        }
        if (arguments.containsKey("position") != that.arguments.containsKey("position")) {
          return false;
        }
        if (getPosition() != that.getPosition()) {
          return false;
        }
        if (arguments.containsKey("cardId") != that.arguments.containsKey("cardId")) {
          return false;
        }
        if (getCardId() != that.getCardId()) {
          return false;
        }
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    /**
     * Folds the eight argument values and the action id into the base-31 hash. The card
     * contributes its own hashCode, or 0 when null, so it stays consistent with equals.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getTipoDeMensaje();
      result = 31 * result + (getMpReference() != null ? getMpReference().hashCode() : 0);
      result = 31 * result + (getUrlPago() != null ? getUrlPago().hashCode() : 0);
      result = 31 * result + (getCliente() != null ? getCliente().hashCode() : 0);
      result = 31 * result + (getCuentaContrato() != null ? getCuentaContrato().hashCode() : 0);
      result = 31 * result + (getCardWithTokenObject() != null ? getCardWithTokenObject().hashCode() : 0);
      result = 31 * result + getPosition();
      result = 31 * result + getCardId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavDomiciliacionAutomaticaToNavMensajeConfirmacion(actionId=" + getActionId() + "){"
          + "TipoDeMensaje=" + getTipoDeMensaje()
          + ", mpReference=" + getMpReference()
          + ", urlPago=" + getUrlPago()
          + ", cliente=" + getCliente()
          + ", cuentaContrato=" + getCuentaContrato()
          + ", CardWithTokenObject=" + getCardWithTokenObject()
          + ", position=" + getPosition()
          + ", cardId=" + getCardId()
          + "}";
    }
  }

  /**
   * Builder for the action to the documents destination, carrying a single optional int,
   * DocumentType.
   */
  public static class ActionNavDomiciliacionAutomaticaToNavDocsCargoRecurrente implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavDomiciliacionAutomaticaToNavDocsCargoRecurrente() {
    }

    /**
     * Stores the type without range checks and returns this builder for chaining.
     */
    @NonNull
    public FragmentDomiciliacionAutomaticaDirections.ActionNavDomiciliacionAutomaticaToNavDocsCargoRecurrente setDocumentType(
        int DocumentType) {
      this.arguments.put("DocumentType", DocumentType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("DocumentType")) {
        int DocumentType = (int) arguments.get("DocumentType");
        __result.putInt("DocumentType", DocumentType);
      } else {
        __result.putInt("DocumentType", 0);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_domiciliacion_automatica_to_nav_docs_cargo_recurrente;
    }

    @SuppressWarnings("unchecked")
    public int getDocumentType() {
      return (int) arguments.get("DocumentType");
    }

    /**
     * Equal only for the same class with DocumentType set on both or on neither, equal values, and
     * the same action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionNavDomiciliacionAutomaticaToNavDocsCargoRecurrente that = (ActionNavDomiciliacionAutomaticaToNavDocsCargoRecurrente) object;
        if (arguments.containsKey("DocumentType") != that.arguments.containsKey("DocumentType")) {
          return false;
        }
        if (getDocumentType() != that.getDocumentType()) {
          return false;
        }
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    /**
     * For example, with DocumentType 2 the first step gives 31*1+2 = 33, and the result is 31*33
     * plus the action id, that is 1023 plus the id, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getDocumentType();
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Reports the action id and the stored DocumentType, not the Bundle default.
     */
    @Override
    public String toString() {
      return "ActionNavDomiciliacionAutomaticaToNavDocsCargoRecurrente(actionId=" + getActionId() + "){"
          + "DocumentType=" + getDocumentType()
          + "}";
    }
  }
}
