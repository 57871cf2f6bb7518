/*
 * Holds two navigation arguments in a private map keyed by their Bundle names: an int under
 * "wsNecesario" and a String under "analitycType". fromBundle reads an incoming Bundle and fills
 * any missing key with its default (1 and "none"). toBundle writes the same keys back with the
 * same defaults. The nested Builder creates instances or copies them by copying map entries.
 * Equality, hashing and the string form are all computed from the two getters.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentOTPArgs implements NavArgs {
  /**
   * Values are a boxed Integer and a String. Instances from fromBundle always hold both keys;
   * instances from a Builder hold only the keys that were set on it.
   */
  private final HashMap arguments = new HashMap();

  private FragmentOTPArgs() {
  }

  @SuppressWarnings("unchecked")
  private FragmentOTPArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the Builder's map do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentOTPArgs fromBundle(@NonNull Bundle bundle) {
    FragmentOTPArgs __result = new FragmentOTPArgs();
    // Set before any read so that values needing unparcelling are resolved with this app's class
    // loader.
    bundle.setClassLoader(FragmentOTPArgs.class.getClassLoader());
    if (bundle.containsKey("wsNecesario")) {
      int wsNecesario;
      wsNecesario = bundle.getInt("wsNecesario");
      __result.arguments.put("wsNecesario", wsNecesario);
    } else {
      __result.arguments.put("wsNecesario", 1);
    }
    if (bundle.containsKey("analitycType")) {
      String analitycType;
      analitycType = bundle.getString("analitycType");
      // A key that is present but holds null is rejected; the "none" default applies only when the
      // key is missing altogether.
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
  public int getWsNecesario() {
    // The cast unboxes the stored Integer, so it throws NullPointerException if the key is absent.
    // That can happen only for an instance whose Builder never called setWsNecesario.
    return (int) arguments.get("wsNecesario");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getAnalitycType() {
    return (String) arguments.get("analitycType");
  }

  /**
   * Writes the defaults for absent keys, so passing the result to fromBundle always yields both
   * keys again.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("wsNecesario")) {
      int wsNecesario = (int) arguments.get("wsNecesario");
      __result.putInt("wsNecesario", wsNecesario);
    } else {
      __result.putInt("wsNecesario", 1);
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
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    FragmentOTPArgs that = (FragmentOTPArgs) object;
    // Presence is compared before value for each key, so an instance with a key set and one
    // without it are unequal even if the default would match.
    if (arguments.containsKey("wsNecesario") != that.arguments.containsKey("wsNecesario")) {
      return false;
    }
    if (getWsNecesario() != that.getWsNecesario()) {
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

  @Override
  public int hashCode() {
    int result = 1;
    // Example: wsNecesario 1 gives 31*1 + 1 = 32, and the next line then yields 31*32 = 992 plus
    // the hash of the analitycType string.
    result = 31 * result + getWsNecesario();
    result = 31 * result + (getAnalitycType() != null ? getAnalitycType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FragmentOTPArgs{"
        + "wsNecesario=" + getWsNecesario()
        + ", analitycType=" + getAnalitycType()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(FragmentOTPArgs original) {
      // Starts from the original's entries, so keys not touched by a setter keep their values in
      // the new build.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public FragmentOTPArgs build() {
      FragmentOTPArgs result = new FragmentOTPArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setWsNecesario(int wsNecesario) {
      this.arguments.put("wsNecesario", wsNecesario);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAnalitycType(@NonNull String analitycType) {
      // Checked at runtime as well, because the @NonNull annotation alone does not stop Java
      // callers from passing null.
      if (analitycType == null) {
        throw new IllegalArgumentException("Argument \"analitycType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("analitycType", analitycType);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getWsNecesario() {
      return (int) arguments.get("wsNecesario");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAnalitycType() {
      return (String) arguments.get("analitycType");
    }
  }
}
