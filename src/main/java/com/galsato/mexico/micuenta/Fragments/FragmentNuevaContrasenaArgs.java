/*
 * Defines the typed arguments for the new-password screen: three String values called
 * cuentaContrato, cliente and analitycType, kept in a map under their bundle keys. fromBundle
 * reads a Bundle into an instance, filling defaults for missing keys, and toBundle writes all
 * three keys back out. Builder collects values through null-checked setters and hands a copy of
 * its map to the private constructor. equals, hashCode and toString work through the getters, so
 * they all see the same map contents.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentNuevaContrasenaArgs implements NavArgs {
  /**
   * Raw map from bundle key to String value; instances from fromBundle always hold all three keys,
   * while Builder-made ones hold only the keys whose setters were called.
   */
  private final HashMap arguments = new HashMap();

  private FragmentNuevaContrasenaArgs() {
  }

  /**
   * Used by Builder.build; putAll copies the entries, so later setter calls on the builder do not
   * change an instance already built.
   */
  @SuppressWarnings("unchecked")
  private FragmentNuevaContrasenaArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Only a key that is absent falls back to its default; a key that is present with a null value
   * throws instead. Example: a bundle holding only cliente="123" yields cuentaContrato "0",
   * cliente "123" and analitycType "none".
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentNuevaContrasenaArgs fromBundle(@NonNull Bundle bundle) {
    FragmentNuevaContrasenaArgs __result = new FragmentNuevaContrasenaArgs();
    // Setting this class's loader before any read lets the bundle unparcel its contents with a
    // loader that can see this app's classes.
    bundle.setClassLoader(FragmentNuevaContrasenaArgs.class.getClassLoader());
    if (bundle.containsKey("cuentaContrato")) {
      String cuentaContrato;
      cuentaContrato = bundle.getString("cuentaContrato");
      // getString gives null both for a stored null and for a non-String value, so either case
      // ends here rather than taking the default.
      if (cuentaContrato == null) {
        throw new IllegalArgumentException("Argument \"cuentaContrato\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cuentaContrato", cuentaContrato);
    } else {
      __result.arguments.put("cuentaContrato", "0");
    }
    if (bundle.containsKey("cliente")) {
      String cliente;
      cliente = bundle.getString("cliente");
      if (cliente == null) {
        throw new IllegalArgumentException("Argument \"cliente\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cliente", cliente);
    } else {
      __result.arguments.put("cliente", "0");
    }
    if (bundle.containsKey("analitycType")) {
      String analitycType;
      analitycType = bundle.getString("analitycType");
      if (analitycType == null) {
        throw new IllegalArgumentException("Argument \"analitycType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("analitycType", analitycType);
    } else {
      __result.arguments.put("analitycType", "none");
    }
    return __result;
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

  /**
   * Always writes all three keys, using the same defaults as fromBundle ("0", "0", "none") for any
   * key the map lacks.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("cuentaContrato")) {
      String cuentaContrato = (String) arguments.get("cuentaContrato");
      __result.putString("cuentaContrato", cuentaContrato);
    } else {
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

  /**
   * For each key, checks both that it is present and that the values match. An instance missing a
   * key therefore differs from one holding that key's default, even though toBundle writes the
   * same Bundle for both.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FragmentNuevaContrasenaArgs that = (FragmentNuevaContrasenaArgs) object;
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
    return true;
  }

  /**
   * Folds each value into the result with the factor 31, counting null as 0, in the same key order
   * as equals, so equal instances get equal hashes.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getCuentaContrato() != null ? getCuentaContrato().hashCode() : 0);
    result = 31 * result + (getCliente() != null ? getCliente().hashCode() : 0);
    result = 31 * result + (getAnalitycType() != null ? getAnalitycType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FragmentNuevaContrasenaArgs{"
        + "cuentaContrato=" + getCuentaContrato()
        + ", cliente=" + getCliente()
        + ", analitycType=" + getAnalitycType()
        + "}";
  }

  /**
   * Mutable collector for building an instance in code instead of from a Bundle; it shares key
   * names with fromBundle and toBundle.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * Starts from a copy of an existing instance's entries, so only the values that are set again
     * are changed.
     */
    public Builder(@NonNull FragmentNuevaContrasenaArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FragmentNuevaContrasenaArgs build() {
      FragmentNuevaContrasenaArgs result = new FragmentNuevaContrasenaArgs(arguments);
      return result;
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
    public Builder setCliente(@NonNull String cliente) {
      if (cliente == null) {
        throw new IllegalArgumentException("Argument \"cliente\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cliente", cliente);
      return this;
    }

    @NonNull
    public Builder setAnalitycType(@NonNull String analitycType) {
      if (analitycType == null) {
        throw new IllegalArgumentException("Argument \"analitycType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("analitycType", analitycType);
      return this;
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
  }
}
