/*
 * Moves the arguments of a confirmation-message destination between a navigation Bundle and typed
 * getters, keeping every value in one raw HashMap keyed by its Bundle key name. fromBundle reads a
 * Bundle into a new instance, rejects a missing TipoDeMensaje and fills defaults for the other
 * keys. toBundle writes the map back out with the same defaults, so fromBundle(toBundle()) gives
 * back the same values. The nested Builder keeps its own map, either copied from an instance or
 * seeded with TipoDeMensaje, and build copies it into a new instance. equals and hashCode walk the
 * eight keys in one fixed order.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.galsato.mexico.micuenta.Entities.CardWithTokenWS;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Both constructors are private, so instances come only from fromBundle or Builder.build.
 */
public class FragmentMensajeConfirmacionArgs implements NavArgs {
  /**
   * Raw map from Bundle key to boxed value: Integer for the three int arguments, String for the
   * four text ones, and a CardWithTokenWS or null for the card. Getters cast and unbox from it, so
   * a key holding the wrong type fails with ClassCastException when it is read.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance that fromBundle fills key by key.
   */
  private FragmentMensajeConfirmacionArgs() {
  }

  @SuppressWarnings("unchecked")
  private FragmentMensajeConfirmacionArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentMensajeConfirmacionArgs fromBundle(@NonNull Bundle bundle) {
    FragmentMensajeConfirmacionArgs __result = new FragmentMensajeConfirmacionArgs();
    // Sets the class loader before any read so that a CardWithTokenWS stored in the bundle can be
    // unmarshalled with the app's own classes.
    bundle.setClassLoader(FragmentMensajeConfirmacionArgs.class.getClassLoader());
    if (bundle.containsKey("TipoDeMensaje")) {
      int TipoDeMensaje;
      // getInt is reached only after containsKey succeeds, so getInt's 0 for a missing key never
      // stands in for this required value.
      TipoDeMensaje = bundle.getInt("TipoDeMensaje");
      __result.arguments.put("TipoDeMensaje", TipoDeMensaje);
    } else {
      throw new IllegalArgumentException("Required argument \"TipoDeMensaje\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("mpReference")) {
      String mpReference;
      mpReference = bundle.getString("mpReference");
      // A key that is present but holds null is rejected, not replaced by "na"; only an absent key
      // gets the default.
      if (mpReference == null) {
        throw new IllegalArgumentException("Argument \"mpReference\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mpReference", mpReference);
    } else {
      __result.arguments.put("mpReference", "na");
    }
    if (bundle.containsKey("urlPago")) {
      String urlPago;
      urlPago = bundle.getString("urlPago");
      if (urlPago == null) {
        throw new IllegalArgumentException("Argument \"urlPago\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("urlPago", urlPago);
    } else {
      __result.arguments.put("urlPago", "na");
    }
    if (bundle.containsKey("cliente")) {
      String cliente;
      cliente = bundle.getString("cliente");
      if (cliente == null) {
        throw new IllegalArgumentException("Argument \"cliente\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cliente", cliente);
    } else {
      __result.arguments.put("cliente", "na");
    }
    if (bundle.containsKey("cuentaContrato")) {
      String cuentaContrato;
      cuentaContrato = bundle.getString("cuentaContrato");
      if (cuentaContrato == null) {
        throw new IllegalArgumentException("Argument \"cuentaContrato\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cuentaContrato", cuentaContrato);
    } else {
      __result.arguments.put("cuentaContrato", "na");
    }
    if (bundle.containsKey("CardWithTokenObject")) {
      CardWithTokenWS CardWithTokenObject;
      // Both tests look at the class, not the value, so a given CardWithTokenWS always takes the
      // same branch; the value itself may still be null and is stored as such.
      if (Parcelable.class.isAssignableFrom(CardWithTokenWS.class) || Serializable.class.isAssignableFrom(CardWithTokenWS.class)) {
        // bundle.get returns the stored object untyped; the cast throws ClassCastException if the
        // key holds another type.
        CardWithTokenObject = (CardWithTokenWS) bundle.get("CardWithTokenObject");
      } else {
        throw new UnsupportedOperationException(CardWithTokenWS.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("CardWithTokenObject", CardWithTokenObject);
    } else {
      // The key is still put, with value null, so after fromBundle containsKey is true for every
      // one of the eight keys.
      __result.arguments.put("CardWithTokenObject", null);
    }
    if (bundle.containsKey("position")) {
      int position;
      position = bundle.getInt("position");
      __result.arguments.put("position", position);
    } else {
      __result.arguments.put("position", 0);
    }
    if (bundle.containsKey("cardId")) {
      int cardId;
      cardId = bundle.getInt("cardId");
      __result.arguments.put("cardId", cardId);
    } else {
      __result.arguments.put("cardId", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getTipoDeMensaje() {
    // Unboxes the stored Integer; fromBundle always sets this key, and so do both Builder
    // constructors.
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

  @SuppressWarnings("unchecked")
  @Nullable
  public CardWithTokenWS getCardWithTokenObject() {
    // Returns null either when the bundle had no card or when one was stored as null.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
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
    if (arguments.containsKey("CardWithTokenObject")) {
      CardWithTokenWS CardWithTokenObject = (CardWithTokenWS) arguments.get("CardWithTokenObject");
      // A null card takes this branch even when CardWithTokenWS is not Parcelable, because
      // Parcelable.class.cast(null) returns null and putParcelable stores that null under the key.
      if (Parcelable.class.isAssignableFrom(CardWithTokenWS.class) || CardWithTokenObject == null) {
        __result.putParcelable("CardWithTokenObject", (Parcelable.class.cast(CardWithTokenObject)));
      } else if (Serializable.class.isAssignableFrom(CardWithTokenWS.class)) {
        __result.putSerializable("CardWithTokenObject", (Serializable.class.cast(CardWithTokenObject)));
      } else {
        throw new UnsupportedOperationException(CardWithTokenWS.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent card is still written as a null entry, so the key exists in every Bundle this
      // method returns.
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

  /**
   * Walks the eight keys in the same order hashCode uses. For each key it first checks that both
   * maps either contain it or lack it, then compares the value, with == for ints and equals for
   * objects; the first mismatch returns false.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FragmentMensajeConfirmacionArgs that = (FragmentMensajeConfirmacionArgs) object;
    if (arguments.containsKey("TipoDeMensaje") != that.arguments.containsKey("TipoDeMensaje")) {
      return false;
    }
    if (getTipoDeMensaje() != that.getTipoDeMensaje()) {
      return false;
    }
    if (arguments.containsKey("mpReference") != that.arguments.containsKey("mpReference")) {
      return false;
    }
    // Null-safe comparison: two nulls match, while a null against a string does not.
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
    // Uses CardWithTokenWS.equals, so whether two cards match depends on how that class defines
    // equality.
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
    return true;
  }

  /**
   * Folds the eight values in equals order with the multiply-by-31 scheme, where a null object
   * adds 0. Example: starting from 1, TipoDeMensaje=2 gives 31*1+2=33, which is then multiplied by
   * 31 before the mpReference hash is added.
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
    return result;
  }

  @Override
  public String toString() {
    return "FragmentMensajeConfirmacionArgs{"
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

  /**
   * Mutable collector for making an instance in code; each setter returns the Builder for
   * chaining, and build copies the current map.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from every key the original holds, so build returns an equal instance until a setter
     * changes something.
     */
    public Builder(FragmentMensajeConfirmacionArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Seeds only TipoDeMensaje, the one argument fromBundle requires; other keys stay absent until
     * set, and toBundle later writes their defaults.
     */
    public Builder(int TipoDeMensaje) {
      this.arguments.put("TipoDeMensaje", TipoDeMensaje);
    }

    @NonNull
    public FragmentMensajeConfirmacionArgs build() {
      // The constructor copies the map, so the same Builder can keep changing and build again
      // without affecting earlier results.
      FragmentMensajeConfirmacionArgs result = new FragmentMensajeConfirmacionArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTipoDeMensaje(int TipoDeMensaje) {
      this.arguments.put("TipoDeMensaje", TipoDeMensaje);
      return this;
    }

    @NonNull
    public Builder setMpReference(@NonNull String mpReference) {
      // Same null rule as fromBundle: none of the four string arguments can hold null.
      if (mpReference == null) {
        throw new IllegalArgumentException("Argument \"mpReference\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mpReference", mpReference);
      return this;
    }

    @NonNull
    public Builder setUrlPago(@NonNull String urlPago) {
      if (urlPago == null) {
        throw new IllegalArgumentException("Argument \"urlPago\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("urlPago", urlPago);
      return this;
    }

    @NonNull
    public Builder setCliente(@NonNull String cliente) {
      if (cliente == null) {
        throw new IllegalArgumentException("Argument \"cliente\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cliente", cliente);
      return this;
    }

    @NonNull
    public Builder setCuentaContrato(@NonNull String cuentaContrato) {
      if (cuentaContrato == null) {
        throw new IllegalArgumentException("Argument \"cuentaContrato\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cuentaContrato", cuentaContrato);
      return this;
    }

    @NonNull
    public Builder setCardWithTokenObject(@Nullable CardWithTokenWS CardWithTokenObject) {
      // Unlike the string setters, this accepts and stores null, leaving the key present.
      this.arguments.put("CardWithTokenObject", CardWithTokenObject);
      return this;
    }

    @NonNull
    public Builder setPosition(int position) {
      this.arguments.put("position", position);
      return this;
    }

    @NonNull
    public Builder setCardId(int cardId) {
      this.arguments.put("cardId", cardId);
      return this;
    }

    /**
     * Reads the Builder's own map, which lacks any key not yet set.
     */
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

    @SuppressWarnings("unchecked")
    @Nullable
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
  }
}
