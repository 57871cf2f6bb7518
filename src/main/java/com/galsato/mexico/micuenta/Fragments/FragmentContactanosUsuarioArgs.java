/*
 * Holds the single int argument "from" for the user contact screen. fromBundle reads it from a
 * Bundle, Builder assembles it, and toBundle writes it back. Both fromBundle and toBundle fall
 * back to 1 when the key is absent.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentContactanosUsuarioArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private FragmentContactanosUsuarioArgs() {
  }

  private FragmentContactanosUsuarioArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static FragmentContactanosUsuarioArgs fromBundle(Bundle bundle) {
    FragmentContactanosUsuarioArgs __result = new FragmentContactanosUsuarioArgs();
    // Sets the class loader before reading, so any parcelable values in the Bundle can be
    // unmarshalled with this app's classes.
    bundle.setClassLoader(FragmentContactanosUsuarioArgs.class.getClassLoader());
    if (bundle.containsKey("from")) {
      int from;
      from = bundle.getInt("from");
      __result.arguments.put("from", from);
    } else {
      // A missing key yields 1, so getFrom on an instance from fromBundle always finds an entry.
      __result.arguments.put("from", 1);
    }
    return __result;
  }

  public int getFrom() {
    // Applies no default: on an instance built by an empty Builder the entry is absent, and
    // unboxing it throws NullPointerException.
    return (int) arguments.get("from");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FragmentContactanosUsuarioArgs that = (FragmentContactanosUsuarioArgs) object;
    if (arguments.containsKey("from") != that.arguments.containsKey("from")) {
      return false;
    }
    if (getFrom() != that.getFrom()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getFrom();
    return result;
  }

  @Override
  public String toString() {
    return "FragmentContactanosUsuarioArgs{"
        + "from=" + getFrom()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so later setFrom calls leave the original untouched.
     */
    public Builder(FragmentContactanosUsuarioArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public FragmentContactanosUsuarioArgs build() {
      // The new args copy the builder's map, so changes made to the builder afterwards don't reach
      // the built object.
      FragmentContactanosUsuarioArgs result = new FragmentContactanosUsuarioArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFrom(int from) {
      this.arguments.put("from", from);
      return this;
    }

    public int getFrom() {
      return (int) arguments.get("from");
    }
  }
}
