/*
 * Holds five string navigation arguments for the card-selection screen, keyed by name in one map,
 * and converts them to and from an Android Bundle. fromBundle reads each key, rejects an explicit
 * null and fills any absent key with "na", so an instance parsed from a bundle always carries all
 * five values. The Builder collects values through null-rejecting setters and passes a copy of its
 * map to the private constructor, so later builder changes do not reach an instance already built.
 * equals, hashCode and toString all read through the same getters, so two instances built from the
 * same values compare equal and print alike.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class FragmentSeleccionDeTarjetaArgs implements NavArgs {
  /**
   * Raw map from argument name to String value; every getter casts its entry back to String, and a
   * key never put here makes that getter return null.
   */
  private final HashMap arguments = new HashMap();

  private FragmentSeleccionDeTarjetaArgs() {
  }

  /**
   * Copies the builder's entries rather than keeping its map, so an instance does not change when
   * the builder that made it is modified afterwards.
   */
  private FragmentSeleccionDeTarjetaArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static FragmentSeleccionDeTarjetaArgs fromBundle(Bundle bundle) {
    FragmentSeleccionDeTarjetaArgs __result = new FragmentSeleccionDeTarjetaArgs();
    // Sets this class's loader on the bundle before anything is read, since Bundle uses it when
    // unparcelling stored values.
    bundle.setClassLoader(FragmentSeleccionDeTarjetaArgs.class.getClassLoader());
    // A key that is present must hold a non-null string; bundle.getString also returns null when
    // the key maps to a value of another type, so that case ends in the exception below as well.
    if (bundle.containsKey("cliente")) {
      String cliente;
      cliente = bundle.getString("cliente");
      if (cliente == null) {
        throw new IllegalArgumentException("Argument \"cliente\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cliente", cliente);
    } else {
      // A missing key gets the default "na"; for example a bundle holding only cliente "123"
      // yields cliente "123" and "na" for each of the other four arguments.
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
    if (bundle.containsKey("urlRedirect")) {
      String urlRedirect;
      urlRedirect = bundle.getString("urlRedirect");
      if (urlRedirect == null) {
        throw new IllegalArgumentException("Argument \"urlRedirect\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("urlRedirect", urlRedirect);
    } else {
      __result.arguments.put("urlRedirect", "na");
    }
    if (bundle.containsKey("mpReference")) {
      String mpReference;
      mpReference = bundle.getString("mpReference");
      if (mpReference == null) {
        throw new IllegalArgumentException("Argument \"mpReference\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mpReference", mpReference);
    } else {
      __result.arguments.put("mpReference", "na");
    }
    return __result;
  }

  /**
   * After fromBundle this value is never null, but for an instance built from a Builder whose
   * setter was never called it is null.
   */
  @SuppressWarnings("unchecked")
  public String getCliente() {
    return (String) arguments.get("cliente");
  }

  @SuppressWarnings("unchecked")
  public String getCuentaContrato() {
    return (String) arguments.get("cuentaContrato");
  }

  @SuppressWarnings("unchecked")
  public String getUrlPago() {
    return (String) arguments.get("urlPago");
  }

  @SuppressWarnings("unchecked")
  public String getUrlRedirect() {
    return (String) arguments.get("urlRedirect");
  }

  @SuppressWarnings("unchecked")
  public String getMpReference() {
    return (String) arguments.get("mpReference");
  }

  /**
   * Writes all five keys back; a key absent from the map, as in an instance from an empty Builder,
   * is written as "na", so a round trip through fromBundle turns such missing entries into "na"
   * rather than null.
   */
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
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
    if (arguments.containsKey("urlPago")) {
      String urlPago = (String) arguments.get("urlPago");
      __result.putString("urlPago", urlPago);
    } else {
      __result.putString("urlPago", "na");
    }
    if (arguments.containsKey("urlRedirect")) {
      String urlRedirect = (String) arguments.get("urlRedirect");
      __result.putString("urlRedirect", urlRedirect);
    } else {
      __result.putString("urlRedirect", "na");
    }
    if (arguments.containsKey("mpReference")) {
      String mpReference = (String) arguments.get("mpReference");
      __result.putString("mpReference", mpReference);
    } else {
      __result.putString("mpReference", "na");
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FragmentSeleccionDeTarjetaArgs that = (FragmentSeleccionDeTarjetaArgs) object;
    // For each argument, both instances must agree on whether the key is present and then on its
    // value, with two nulls counting as equal; the first mismatch returns false.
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
    if (arguments.containsKey("urlPago") != that.arguments.containsKey("urlPago")) {
      return false;
    }
    if (getUrlPago() != null ? !getUrlPago().equals(that.getUrlPago()) : that.getUrlPago() != null) {
      return false;
    }
    if (arguments.containsKey("urlRedirect") != that.arguments.containsKey("urlRedirect")) {
      return false;
    }
    if (getUrlRedirect() != null ? !getUrlRedirect().equals(that.getUrlRedirect()) : that.getUrlRedirect() != null) {
      return false;
    }
    if (arguments.containsKey("mpReference") != that.arguments.containsKey("mpReference")) {
      return false;
    }
    if (getMpReference() != null ? !getMpReference().equals(that.getMpReference()) : that.getMpReference() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the five values in a fixed order with the multiplier 31, counting a null value as 0;
    // when all five are null the result is 31 to the fifth power, 28629151. Key presence is not
    // hashed, which still fits equals since equal instances hold equal values.
    int result = 1;
    result = 31 * result + (getCliente() != null ? getCliente().hashCode() : 0);
    result = 31 * result + (getCuentaContrato() != null ? getCuentaContrato().hashCode() : 0);
    result = 31 * result + (getUrlPago() != null ? getUrlPago().hashCode() : 0);
    result = 31 * result + (getUrlRedirect() != null ? getUrlRedirect().hashCode() : 0);
    result = 31 * result + (getMpReference() != null ? getMpReference().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FragmentSeleccionDeTarjetaArgs{"
        + "cliente=" + getCliente()
        + ", cuentaContrato=" + getCuentaContrato()
        + ", urlPago=" + getUrlPago()
        + ", urlRedirect=" + getUrlRedirect()
        + ", mpReference=" + getMpReference()
        + "}";
  }

  /**
   * Assembles an argument set one value at a time; unlike fromBundle it supplies no "na" defaults,
   * so an argument never set stays absent and its getter returns null.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's entries, so setters here replace values without
     * touching that instance.
     */
    public Builder(FragmentSeleccionDeTarjetaArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public FragmentSeleccionDeTarjetaArgs build() {
      // Each call creates a new instance from the current entries, so one builder can produce
      // several independent argument sets.
      FragmentSeleccionDeTarjetaArgs __result = new FragmentSeleccionDeTarjetaArgs(arguments);
      return __result;
    }

    @NonNull
    public Builder setCliente(String cliente) {
      // Null is refused with IllegalArgumentException, so every value a builder holds is a
      // non-null string; the other four setters apply the same check, and each returns this to
      // allow chained calls.
      if (cliente == null) {
        throw new IllegalArgumentException("Argument \"cliente\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cliente", cliente);
      return this;
    }

    @NonNull
    public Builder setCuentaContrato(String cuentaContrato) {
      if (cuentaContrato == null) {
        throw new IllegalArgumentException("Argument \"cuentaContrato\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cuentaContrato", cuentaContrato);
      return this;
    }

    @NonNull
    public Builder setUrlPago(String urlPago) {
      if (urlPago == null) {
        throw new IllegalArgumentException("Argument \"urlPago\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("urlPago", urlPago);
      return this;
    }

    @NonNull
    public Builder setUrlRedirect(String urlRedirect) {
      if (urlRedirect == null) {
        throw new IllegalArgumentException("Argument \"urlRedirect\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("urlRedirect", urlRedirect);
      return this;
    }

    @NonNull
    public Builder setMpReference(String mpReference) {
      if (mpReference == null) {
        throw new IllegalArgumentException("Argument \"mpReference\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mpReference", mpReference);
      return this;
    }

    /**
     * Builder getters read the entries collected so far and return null for an argument not yet
     * set.
     */
    @SuppressWarnings("unchecked")
    public String getCliente() {
      return (String) arguments.get("cliente");
    }

    @SuppressWarnings("unchecked")
    public String getCuentaContrato() {
      return (String) arguments.get("cuentaContrato");
    }

    @SuppressWarnings("unchecked")
    public String getUrlPago() {
      return (String) arguments.get("urlPago");
    }

    @SuppressWarnings("unchecked")
    public String getUrlRedirect() {
      return (String) arguments.get("urlRedirect");
    }

    @SuppressWarnings("unchecked")
    public String getMpReference() {
      return (String) arguments.get("mpReference");
    }
  }
}
