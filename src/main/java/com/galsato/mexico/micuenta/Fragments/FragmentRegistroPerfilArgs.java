/*
 * Holds the three arguments received by the profile registration screen and converts them to and
 * from a Bundle. fromBundle reads each key, throws on a string that is present but null, and
 * substitutes "0", "0" and false for absent keys. toBundle writes the values back with the same
 * fallbacks. Builder copies an instance's map, lets setters replace entries, and passes the map to
 * the private constructor in build.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentRegistroPerfilArgs implements NavArgs {
  /**
   * An instance from fromBundle holds all three keys. One built from an empty Builder holds none
   * of them.
   */
  private final HashMap arguments = new HashMap();

  private FragmentRegistroPerfilArgs() {
  }

  private FragmentRegistroPerfilArgs(HashMap argumentsMap) {
    // Entries are copied into this instance's own map, so Builder setters called after build do
    // not change the built instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentRegistroPerfilArgs fromBundle(@NonNull Bundle bundle) {
    FragmentRegistroPerfilArgs __result = new FragmentRegistroPerfilArgs();
    // Gives the Bundle this class's loader before the first read unpacks its contents.
    bundle.setClassLoader(FragmentRegistroPerfilArgs.class.getClassLoader());
    if (bundle.containsKey("cuentaContrato")) {
      String cuentaContrato;
      cuentaContrato = bundle.getString("cuentaContrato");
      // getString returns null both when the key maps to null and when it holds a non-String
      // value. Either case fails here instead of surfacing later through a getter.
      if (cuentaContrato == null) {
        throw new IllegalArgumentException("Argument \"cuentaContrato\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cuentaContrato", cuentaContrato);
    } else {
      __result.arguments.put("cuentaContrato", "0");
    }
    if (bundle.containsKey("claveCliente")) {
      String claveCliente;
      claveCliente = bundle.getString("claveCliente");
      if (claveCliente == null) {
        throw new IllegalArgumentException("Argument \"claveCliente\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("claveCliente", claveCliente);
    } else {
      __result.arguments.put("claveCliente", "0");
    }
    if (bundle.containsKey("isInquilino")) {
      boolean isInquilino;
      // getBoolean yields false if the stored value is not a boolean.
      isInquilino = bundle.getBoolean("isInquilino");
      __result.arguments.put("isInquilino", isInquilino);
    } else {
      __result.arguments.put("isInquilino", false);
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

  /**
   * Round trip example: fromBundle on an empty Bundle followed by toBundle gives cuentaContrato
   * "0", claveCliente "0" and isInquilino false.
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
    if (arguments.containsKey("claveCliente")) {
      String claveCliente = (String) arguments.get("claveCliente");
      __result.putString("claveCliente", claveCliente);
    } else {
      __result.putString("claveCliente", "0");
    }
    if (arguments.containsKey("isInquilino")) {
      boolean isInquilino = (boolean) arguments.get("isInquilino");
      __result.putBoolean("isInquilino", isInquilino);
    } else {
      __result.putBoolean("isInquilino", false);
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
    FragmentRegistroPerfilArgs that = (FragmentRegistroPerfilArgs) object;
    // Unlike the action classes, only the three entries are compared; there is no action id to
    // compare.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getCuentaContrato() != null ? getCuentaContrato().hashCode() : 0);
    result = 31 * result + (getClaveCliente() != null ? getClaveCliente().hashCode() : 0);
    result = 31 * result + (getIsInquilino() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FragmentRegistroPerfilArgs{"
        + "cuentaContrato=" + getCuentaContrato()
        + ", claveCliente=" + getClaveCliente()
        + ", isInquilino=" + getIsInquilino()
        + "}";
  }

  /**
   * The no-argument constructor starts with an empty map. Build without setters therefore gives an
   * instance whose map lacks all three keys, although toBundle still writes the defaults.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(FragmentRegistroPerfilArgs original) {
      // Copies the original's entries, so changes made through this builder leave the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public FragmentRegistroPerfilArgs build() {
      FragmentRegistroPerfilArgs result = new FragmentRegistroPerfilArgs(arguments);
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
    public Builder setClaveCliente(@NonNull String claveCliente) {
      if (claveCliente == null) {
        throw new IllegalArgumentException("Argument \"claveCliente\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("claveCliente", claveCliente);
      return this;
    }

    @NonNull
    public Builder setIsInquilino(boolean isInquilino) {
      this.arguments.put("isInquilino", isInquilino);
      return this;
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
  }
}
