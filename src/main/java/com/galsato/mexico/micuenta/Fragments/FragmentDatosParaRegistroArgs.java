/*
 * Wraps the tipoImagen int argument for the registration data screen. fromBundle reads it from the
 * incoming Bundle, toBundle writes it back, and Builder assembles an instance from scratch or from
 * a copy. Reading and writing both substitute 1 when the key is missing, while the getters read
 * the stored map with no default. equals and hashCode cover the one argument, so two instances
 * with the same type compare equal.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentDatosParaRegistroArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private FragmentDatosParaRegistroArgs() {
  }

  private FragmentDatosParaRegistroArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static FragmentDatosParaRegistroArgs fromBundle(Bundle bundle) {
    FragmentDatosParaRegistroArgs __result = new FragmentDatosParaRegistroArgs();
    // Gives the Bundle this class's loader before lookups, so any parcelable contents resolve
    // against the app's classes.
    bundle.setClassLoader(FragmentDatosParaRegistroArgs.class.getClassLoader());
    if (bundle.containsKey("tipoImagen")) {
      int tipoImagen;
      tipoImagen = bundle.getInt("tipoImagen");
      __result.arguments.put("tipoImagen", tipoImagen);
    } else {
      // An absent key defaults to 1, which FragmentDatosParaRegistro treats as the first image
      // type.
      __result.arguments.put("tipoImagen", 1);
    }
    return __result;
  }

  public int getTipoImagen() {
    // Unboxes the stored Integer; on an instance from an empty Builder the key is missing, and
    // this throws NullPointerException.
    return (int) arguments.get("tipoImagen");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The round trip keeps the value: fromBundle on a Bundle with tipoImagen=2, followed by
    // toBundle, writes 2 back.
    if (arguments.containsKey("tipoImagen")) {
      int tipoImagen = (int) arguments.get("tipoImagen");
      __result.putInt("tipoImagen", tipoImagen);
    } else {
      __result.putInt("tipoImagen", 1);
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
    FragmentDatosParaRegistroArgs that = (FragmentDatosParaRegistroArgs) object;
    if (arguments.containsKey("tipoImagen") != that.arguments.containsKey("tipoImagen")) {
      return false;
    }
    if (getTipoImagen() != that.getTipoImagen()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getTipoImagen();
    return result;
  }

  @Override
  public String toString() {
    return "FragmentDatosParaRegistroArgs{"
        + "tipoImagen=" + getTipoImagen()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(FragmentDatosParaRegistroArgs original) {
      // Starts from a copy of the original's map, so later setters leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public FragmentDatosParaRegistroArgs build() {
      FragmentDatosParaRegistroArgs result = new FragmentDatosParaRegistroArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTipoImagen(int tipoImagen) {
      this.arguments.put("tipoImagen", tipoImagen);
      return this;
    }

    public int getTipoImagen() {
      // The Builder getter also has no default and needs setTipoImagen first.
      return (int) arguments.get("tipoImagen");
    }
  }
}
