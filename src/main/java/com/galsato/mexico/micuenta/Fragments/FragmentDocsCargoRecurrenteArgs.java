/*
 * Reads and writes the single integer argument "DocumentType" for the recurrent-charge documents
 * screen. fromBundle always stores a value, using 0 when the key is absent, and toBundle writes it
 * back the same way. The Builder copies or starts an empty map and wraps it in a new instance.
 * Equality and hashing both depend only on that one value.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentDocsCargoRecurrenteArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private FragmentDocsCargoRecurrenteArgs() {
  }

  private FragmentDocsCargoRecurrenteArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static FragmentDocsCargoRecurrenteArgs fromBundle(Bundle bundle) {
    FragmentDocsCargoRecurrenteArgs __result = new FragmentDocsCargoRecurrenteArgs();
    // Sets the class loader before the Bundle is read, so that stored values can be unmarshalled
    // with this app's classes.
    bundle.setClassLoader(FragmentDocsCargoRecurrenteArgs.class.getClassLoader());
    // A missing key yields DocumentType 0 rather than an absent entry, so getDocumentType works on
    // any instance built here.
    if (bundle.containsKey("DocumentType")) {
      int documentType;
      documentType = bundle.getInt("DocumentType");
      __result.arguments.put("DocumentType", documentType);
    } else {
      __result.arguments.put("DocumentType", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getDocumentType() {
    return (int) arguments.get("DocumentType");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("DocumentType")) {
      int documentType = (int) arguments.get("DocumentType");
      __result.putInt("DocumentType", documentType);
    } else {
      __result.putInt("DocumentType", 0);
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
    FragmentDocsCargoRecurrenteArgs that = (FragmentDocsCargoRecurrenteArgs) object;
    if (arguments.containsKey("DocumentType") != that.arguments.containsKey("DocumentType")) {
      return false;
    }
    if (getDocumentType() != that.getDocumentType()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, DocumentType 2 gives 31*1+2 = 33.
    result = 31 * result + getDocumentType();
    return result;
  }

  @Override
  public String toString() {
    return "FragmentDocsCargoRecurrenteArgs{"
        + "DocumentType=" + getDocumentType()
        + "}";
  }

  /**
   * The copying constructor lets a caller change one value of an existing instance. The empty
   * constructor holds nothing until setDocumentType is called.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(FragmentDocsCargoRecurrenteArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    public FragmentDocsCargoRecurrenteArgs build() {
      FragmentDocsCargoRecurrenteArgs result = new FragmentDocsCargoRecurrenteArgs(arguments);
      return result;
    }

    public Builder setDocumentType(int DocumentType) {
      this.arguments.put("DocumentType", DocumentType);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getDocumentType() {
      return (int) arguments.get("DocumentType");
    }
  }
}
