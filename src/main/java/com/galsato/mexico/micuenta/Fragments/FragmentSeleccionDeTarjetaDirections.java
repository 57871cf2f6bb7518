/*
 * Builds the navigation actions that leave the card-selection screen, each pairing a fixed action
 * id with the arguments the destination reads. Two destinations (contact and automatic direct
 * debit) take no arguments and get a plain ActionOnlyNavDirections. Online payment and the
 * confirmation message get their own classes, which keep set values in a private map and fill in
 * defaults for unset keys only when getArguments() builds the Bundle. Callers get an action from a
 * static factory, chain setters on it, then hand it to the NavController.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galsato.mexico.micuenta.Entities.CardWithTokenWS;
import com.galsato.mexico.micuenta.R;

import java.io.Serializable;
import java.util.HashMap;

public class FragmentSeleccionDeTarjetaDirections {
  /**
   * Private so the class is used only through its static factory methods.
   */
  private FragmentSeleccionDeTarjetaDirections() {
  }

  @NonNull
  public static ActionNavSeleccionaTarjetaToNavPagoEnLinea actionNavSeleccionaTarjetaToNavPagoEnLinea(
      ) {
    return new ActionNavSeleccionaTarjetaToNavPagoEnLinea();
  }

  @NonNull
  public static NavDirections actionNavSeleccionaTarjetaToNavContactanos() {
    // ActionOnlyNavDirections carries just the action id, so the destination receives an empty
    // argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_nav_selecciona_tarjeta_to_nav_contactanos);
  }

  @NonNull
  public static NavDirections actionNavSeleccionaTarjetaToNavDomiciliacionAutomatica() {
    return new ActionOnlyNavDirections(R.id.action_nav_selecciona_tarjeta_to_nav_domiciliacion_automatica);
  }

  @NonNull
  public static ActionNavSeleccionaTarjetaToNavMensajeConfirmacion actionNavSeleccionaTarjetaToNavMensajeConfirmacion(
      int TipoDeMensaje) {
    // TipoDeMensaje is the only argument the confirmation action requires up front; every other
    // one is optional and set through the returned object's setters.
    return new ActionNavSeleccionaTarjetaToNavMensajeConfirmacion(TipoDeMensaje);
  }

  /**
   * Online-payment action with one optional "url" argument that defaults to "none".
   */
  public static class ActionNavSeleccionaTarjetaToNavPagoEnLinea implements NavDirections {
    /**
     * Holds only the arguments a caller set explicitly; defaults are applied later in
     * getArguments(), so containsKey here tells set values apart from defaulted ones.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavSeleccionaTarjetaToNavPagoEnLinea() {
    }

    @NonNull
    public ActionNavSeleccionaTarjetaToNavPagoEnLinea setUrl(@NonNull String url) {
      // The @NonNull annotation is not enforced at run time, so this check is what keeps a null
      // out of the map.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outResult = new Bundle();
      // An unset url becomes "none" in the Bundle, while getUrl() still returns null for it
      // because it reads the map, not the Bundle.
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __outResult.putString("url", url);
      } else {
        __outResult.putString("url", "none");
      }
      return __outResult;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavSeleccionaTarjetaToNavPagoEnLinea that = (ActionNavSeleccionaTarjetaToNavPagoEnLinea) object;
      // Both sides must agree on whether url was set explicitly; setUrl never stores null, so this
      // check and the value comparison below agree.
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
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
      // Starts from 1 and folds in each value times 31: with url unset the result is
      // 31*(31*1+0)+actionId, that is 961 plus the action id.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavSeleccionaTarjetaToNavPagoEnLinea(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_selecciona_tarjeta_to_nav_pago_en_linea;
    }
  }

  /**
   * Confirmation-message action: TipoDeMensaje is fixed at construction, and the optional strings,
   * card object, position and card id fall back to defaults in getArguments().
   */
  public static class ActionNavSeleccionaTarjetaToNavMensajeConfirmacion implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavSeleccionaTarjetaToNavMensajeConfirmacion(int TipoDeMensaje) {
      // Storing it here guarantees the key is present, so getArguments() always writes
      // TipoDeMensaje and getTipoDeMensaje() has a value to unbox.
      this.arguments.put("TipoDeMensaje", TipoDeMensaje);
    }

    @NonNull
    public ActionNavSeleccionaTarjetaToNavMensajeConfirmacion setTipoDeMensaje(int TipoDeMensaje) {
      // Overwrites the value stored by the constructor; the map keeps one entry per key.
      this.arguments.put("TipoDeMensaje", TipoDeMensaje);
      return this;
    }

    @NonNull
    public ActionNavSeleccionaTarjetaToNavMensajeConfirmacion setMpReference(
        @NonNull String mpReference) {
      if (mpReference == null) {
        throw new IllegalArgumentException("Argument \"mpReference\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mpReference", mpReference);
      return this;
    }

    @NonNull
    public ActionNavSeleccionaTarjetaToNavMensajeConfirmacion setUrlPago(@NonNull String urlPago) {
      if (urlPago == null) {
        throw new IllegalArgumentException("Argument \"urlPago\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("urlPago", urlPago);
      return this;
    }

    @NonNull
    public ActionNavSeleccionaTarjetaToNavMensajeConfirmacion setCliente(@NonNull String cliente) {
      if (cliente == null) {
        throw new IllegalArgumentException("Argument \"cliente\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cliente", cliente);
      return this;
    }

    @NonNull
    public ActionNavSeleccionaTarjetaToNavMensajeConfirmacion setCuentaContrato(
        @NonNull String cuentaContrato) {
      if (cuentaContrato == null) {
        throw new IllegalArgumentException("Argument \"cuentaContrato\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cuentaContrato", cuentaContrato);
      return this;
    }

    @NonNull
    public ActionNavSeleccionaTarjetaToNavMensajeConfirmacion setCardWithTokenObject(
        CardWithTokenWS CardWithTokenObject) {
      // Unlike the string setters there is no null check, so a null card is stored and later
      // written to the Bundle as null.
      this.arguments.put("CardWithTokenObject", CardWithTokenObject);
      return this;
    }

    @NonNull
    public ActionNavSeleccionaTarjetaToNavMensajeConfirmacion setPosition(int position) {
      this.arguments.put("position", position);
      return this;
    }

    @NonNull
    public ActionNavSeleccionaTarjetaToNavMensajeConfirmacion setCardId(int cardId) {
      this.arguments.put("cardId", cardId);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outResult = new Bundle();
      if (arguments.containsKey("TipoDeMensaje")) {
        // The map holds a boxed Integer, which is unboxed here before putInt.
        int TipoDeMensaje = (int) arguments.get("TipoDeMensaje");
        __outResult.putInt("TipoDeMensaje", TipoDeMensaje);
      }
      if (arguments.containsKey("mpReference")) {
        String mpReference = (String) arguments.get("mpReference");
        __outResult.putString("mpReference", mpReference);
      } else {
        // Each unset string argument is written as "na", so the receiver always finds these four
        // keys.
        __outResult.putString("mpReference", "na");
      }
      if (arguments.containsKey("urlPago")) {
        String urlPago = (String) arguments.get("urlPago");
        __outResult.putString("urlPago", urlPago);
      } else {
        __outResult.putString("urlPago", "na");
      }
      if (arguments.containsKey("cliente")) {
        String cliente = (String) arguments.get("cliente");
        __outResult.putString("cliente", cliente);
      } else {
        __outResult.putString("cliente", "na");
      }
      if (arguments.containsKey("cuentaContrato")) {
        String cuentaContrato = (String) arguments.get("cuentaContrato");
        __outResult.putString("cuentaContrato", cuentaContrato);
      } else {
        __outResult.putString("cuentaContrato", "na");
      }
      if (arguments.containsKey("CardWithTokenObject")) {
        CardWithTokenWS CardWithTokenObject = (CardWithTokenWS) arguments.get("CardWithTokenObject");
        // Chooses how to store the card: as a Parcelable if CardWithTokenWS implements Parcelable,
        // or whenever the value is null since a null fits either form; otherwise as Serializable
        // if the class implements it; otherwise it fails with UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(CardWithTokenWS.class) || CardWithTokenObject == null) {
          __outResult.putParcelable("CardWithTokenObject", (Parcelable) Parcelable.class.cast(CardWithTokenObject));
        } else if (Serializable.class.isAssignableFrom(CardWithTokenWS.class)) {
          __outResult.putSerializable("CardWithTokenObject", (Serializable) Serializable.class.cast(CardWithTokenObject));
        } else {
          throw new UnsupportedOperationException(CardWithTokenWS.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Writes the key with a null value so the destination still finds CardWithTokenObject when
        // it was never set.
        __outResult.putSerializable("CardWithTokenObject", null);
      }
      if (arguments.containsKey("position")) {
        int position = (int) arguments.get("position");
        __outResult.putInt("position", position);
      } else {
        // Unset position and cardId both default to 0 in the Bundle.
        __outResult.putInt("position", 0);
      }
      if (arguments.containsKey("cardId")) {
        int cardId = (int) arguments.get("cardId");
        __outResult.putInt("cardId", cardId);
      } else {
        __outResult.putInt("cardId", 0);
      }
      return __outResult;
    }

    @SuppressWarnings("unchecked")
    public int getTipoDeMensaje() {
      return (int) arguments.get("TipoDeMensaje");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getMpReference() {
      return (String) arguments.get("mpReference");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getUrlPago() {
      return (String) arguments.get("urlPago");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getCliente() {
      return (String) arguments.get("cliente");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getCuentaContrato() {
      return (String) arguments.get("cuentaContrato");
    }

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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavSeleccionaTarjetaToNavMensajeConfirmacion that = (ActionNavSeleccionaTarjetaToNavMensajeConfirmacion) object;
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
      // Because presence is compared too, an action with setPosition(0) is not equal to one where
      // position was never set, even though both produce position 0 in their Bundles.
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

    @Override
    public int hashCode() {
      int result = 1;
      // The same 31-based fold as the payment action, over all eight arguments in declaration
      // order followed by the action id; null objects contribute 0.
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
      return "ActionNavSeleccionaTarjetaToNavMensajeConfirmacion(actionId=" + getActionId() + "){"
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

    @Override
    public int getActionId() {
      // The same id for every instance, so instances compare equal only when their arguments
      // match.
      return R.id.action_nav_selecciona_tarjeta_to_nav_mensaje_confirmacion;
    }
  }
}
