/*
 * Holds the single url argument of the pop-up fragment in a private map. fromBundle copies a
 * Bundle into a new instance, storing "none" when the key is absent and throwing when the key maps
 * to null. toBundle writes the map back with the same "none" default. Builder either starts empty
 * or copies an existing instance, and build passes its map to a new instance, which copies it
 * again.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentPopUpArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private FragmentPopUpArgs() {
  }

  private FragmentPopUpArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later Builder.setUrl calls do not change an instance that was
    // already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentPopUpArgs fromBundle(@NonNull Bundle bundle) {
    FragmentPopUpArgs __result = new FragmentPopUpArgs();
    bundle.setClassLoader(FragmentPopUpArgs.class.getClassLoader());
    if (bundle.containsKey("url")) {
      String url;
      url = bundle.getString("url");
      // A key mapped to null throws, while a missing key falls back to "none" below.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    } else {
      __result.arguments.put("url", "none");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getUrl() {
    return (String) arguments.get("url");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // With instances from fromBundle the key is always present; the branch matters only for
    // instances built by a Builder without setUrl.
    if (arguments.containsKey("url")) {
      String url = (String) arguments.get("url");
      __result.putString("url", url);
    } else {
      __result.putString("url", "none");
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
    FragmentPopUpArgs that = (FragmentPopUpArgs) object;
    // Key presence is compared before the value, consistent with the two direction classes.
    if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
      return false;
    }
    if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FragmentPopUpArgs{"
        + "url=" + getUrl()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(@NonNull FragmentPopUpArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public FragmentPopUpArgs build() {
      // Worked case: new Builder().build() has no url key, so getUrl returns null while toBundle
      // still writes "none".
      FragmentPopUpArgs result = new FragmentPopUpArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setUrl(@NonNull String url) {
      // Repeats the null check at runtime because @NonNull alone is not enforced.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }
  }
}
