/*
 * Holds the six navigation arguments for FragmentMensajePublicidad in a raw HashMap keyed by
 * argument name and converts them to and from a Bundle. fromBundle fills every key, using a
 * default for each absent one: tipoImagen and direction 1, subtitulo2 "Error error", the other
 * strings "Error". It rejects a string key that is present with a null value, and toBundle writes
 * the same defaults back. The Builder gathers values in its own map and passes them to the private
 * map constructor, which copies them. equals and hashCode compare both key presence and values.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentMensajePublicidadArgs implements NavArgs {
  /**
   * Values are stored as boxed Integer or String. The int getters unbox, so they require the key
   * to be present; an instance built from a Builder may lack keys that were never set.
   */
  private final HashMap arguments = new HashMap();

  private FragmentMensajePublicidadArgs() {
  }

  @SuppressWarnings("unchecked")
  private FragmentMensajePublicidadArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the Builder's map do not reach the built instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentMensajePublicidadArgs fromBundle(@NonNull Bundle bundle) {
    FragmentMensajePublicidadArgs __result = new FragmentMensajePublicidadArgs();
    // Makes values in the bundle be read with this class's class loader.
    bundle.setClassLoader(FragmentMensajePublicidadArgs.class.getClassLoader());
    // Each key is checked on its own. For example, a bundle holding only direction=3 yields
    // tipoImagen 1, subtitulo1 "Error", subtitulo2 "Error error", both button texts "Error" and
    // direction 3.
    if (bundle.containsKey("tipoImagen")) {
      int tipoImagen;
      tipoImagen = bundle.getInt("tipoImagen");
      __result.arguments.put("tipoImagen", tipoImagen);
    } else {
      __result.arguments.put("tipoImagen", 1);
    }
    if (bundle.containsKey("subtitulo1")) {
      String subtitulo1;
      subtitulo1 = bundle.getString("subtitulo1");
      // A key that is present but holds null throws IllegalArgumentException instead of falling
      // back to the default.
      if (subtitulo1 == null) {
        throw new IllegalArgumentException("Argument \"subtitulo1\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("subtitulo1", subtitulo1);
    } else {
      __result.arguments.put("subtitulo1", "Error");
    }
    if (bundle.containsKey("subtitulo2")) {
      String subtitulo2;
      subtitulo2 = bundle.getString("subtitulo2");
      if (subtitulo2 == null) {
        throw new IllegalArgumentException("Argument \"subtitulo2\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("subtitulo2", subtitulo2);
    } else {
      __result.arguments.put("subtitulo2", "Error error");
    }
    if (bundle.containsKey("textoBoton1")) {
      String textoBoton1;
      textoBoton1 = bundle.getString("textoBoton1");
      if (textoBoton1 == null) {
        throw new IllegalArgumentException("Argument \"textoBoton1\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("textoBoton1", textoBoton1);
    } else {
      __result.arguments.put("textoBoton1", "Error");
    }
    if (bundle.containsKey("textoBoton2")) {
      String textoBoton2;
      textoBoton2 = bundle.getString("textoBoton2");
      if (textoBoton2 == null) {
        throw new IllegalArgumentException("Argument \"textoBoton2\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("textoBoton2", textoBoton2);
    } else {
      __result.arguments.put("textoBoton2", "Error");
    }
    if (bundle.containsKey("direction")) {
      int direction;
      direction = bundle.getInt("direction");
      __result.arguments.put("direction", direction);
    } else {
      __result.arguments.put("direction", 1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getTipoImagen() {
    // The Integer boxed when the value was put is unboxed by this cast.
    return (int) arguments.get("tipoImagen");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSubtitulo1() {
    return (String) arguments.get("subtitulo1");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSubtitulo2() {
    return (String) arguments.get("subtitulo2");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTextoBoton1() {
    return (String) arguments.get("textoBoton1");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTextoBoton2() {
    return (String) arguments.get("textoBoton2");
  }

  @SuppressWarnings("unchecked")
  public int getDirection() {
    return (int) arguments.get("direction");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Uses the same defaults as fromBundle, so converting any fromBundle result back gives a
    // bundle with the same six values.
    Bundle __result = new Bundle();
    if (arguments.containsKey("tipoImagen")) {
      int tipoImagen = (int) arguments.get("tipoImagen");
      __result.putInt("tipoImagen", tipoImagen);
    } else {
      __result.putInt("tipoImagen", 1);
    }
    if (arguments.containsKey("subtitulo1")) {
      String subtitulo1 = (String) arguments.get("subtitulo1");
      __result.putString("subtitulo1", subtitulo1);
    } else {
      __result.putString("subtitulo1", "Error");
    }
    if (arguments.containsKey("subtitulo2")) {
      String subtitulo2 = (String) arguments.get("subtitulo2");
      __result.putString("subtitulo2", subtitulo2);
    } else {
      __result.putString("subtitulo2", "Error error");
    }
    if (arguments.containsKey("textoBoton1")) {
      String textoBoton1 = (String) arguments.get("textoBoton1");
      __result.putString("textoBoton1", textoBoton1);
    } else {
      __result.putString("textoBoton1", "Error");
    }
    if (arguments.containsKey("textoBoton2")) {
      String textoBoton2 = (String) arguments.get("textoBoton2");
      __result.putString("textoBoton2", textoBoton2);
    } else {
      __result.putString("textoBoton2", "Error");
    }
    if (arguments.containsKey("direction")) {
      int direction = (int) arguments.get("direction");
      __result.putInt("direction", direction);
    } else {
      __result.putInt("direction", 1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FragmentMensajePublicidadArgs that = (FragmentMensajePublicidadArgs) object;
    // Key presence is compared before each value, so an instance that lacks a key never equals one
    // that has it.
    if (this.arguments.containsKey("tipoImagen") != that.arguments.containsKey("tipoImagen")) {
      return false;
    }
    if (getTipoImagen() != that.getTipoImagen()) {
      return false;
    }
    if (this.arguments.containsKey("subtitulo1") != that.arguments.containsKey("subtitulo1")) {
      return false;
    }
    // Null-tolerant String comparison with equals.
    if (getSubtitulo1() != null ? !getSubtitulo1().equals(that.getSubtitulo1()) : that.getSubtitulo1() != null) {
      return false;
    }
    if (this.arguments.containsKey("subtitulo2") != that.arguments.containsKey("subtitulo2")) {
      return false;
    }
    if (getSubtitulo2() != null ? !getSubtitulo2().equals(that.getSubtitulo2()) : that.getSubtitulo2() != null) {
      return false;
    }
    if (this.arguments.containsKey("textoBoton1") != that.arguments.containsKey("textoBoton1")) {
      return false;
    }
    if (getTextoBoton1() != null ? !getTextoBoton1().equals(that.getTextoBoton1()) : that.getTextoBoton1() != null) {
      return false;
    }
    if (this.arguments.containsKey("textoBoton2") != that.arguments.containsKey("textoBoton2")) {
      return false;
    }
    if (getTextoBoton2() != null ? !getTextoBoton2().equals(that.getTextoBoton2()) : that.getTextoBoton2() != null) {
      return false;
    }
    if (this.arguments.containsKey("direction") != that.arguments.containsKey("direction")) {
      return false;
    }
    if (getDirection() != that.getDirection()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines all six values in a fixed order with multiplier 31, starting from 1; for example,
    // tipoImagen 1 gives 31 * 1 + 1 = 32 after this step. Reading through the same getters as
    // equals keeps equal instances at equal hashes.
    result = 31 * result + getTipoImagen();
    result = 31 * result + (getSubtitulo1() != null ? getSubtitulo1().hashCode() : 0);
    result = 31 * result + (getSubtitulo2() != null ? getSubtitulo2().hashCode() : 0);
    result = 31 * result + (getTextoBoton1() != null ? getTextoBoton1().hashCode() : 0);
    result = 31 * result + (getTextoBoton2() != null ? getTextoBoton2().hashCode() : 0);
    result = 31 * result + getDirection();
    return result;
  }

  @Override
  public String toString() {
    return "FragmentMensajePublicidadArgs{"
        + "tipoImagen=" + getTipoImagen()
        + ", subtitulo1=" + getSubtitulo1()
        + ", subtitulo2=" + getSubtitulo2()
        + ", textoBoton1=" + getTextoBoton1()
        + ", textoBoton2=" + getTextoBoton2()
        + ", direction=" + getDirection()
        + "}";
  }

  /**
   * Starts empty and, unlike fromBundle, applies no defaults, so unset keys are simply absent from
   * the built instance until toBundle writes defaults for them.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * Starts from a copy of the original's entries; setters then override single keys without
     * touching the original.
     */
    public Builder(@NonNull FragmentMensajePublicidadArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FragmentMensajePublicidadArgs build() {
      // The constructor copies the map, so this Builder can be changed and built again without
      // affecting earlier results.
      FragmentMensajePublicidadArgs result = new FragmentMensajePublicidadArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTipoImagen(int tipoImagen) {
      this.arguments.put("tipoImagen", tipoImagen);
      return this;
    }

    @NonNull
    public Builder setSubtitulo1(@NonNull String subtitulo1) {
      // String setters reject null with the same message that fromBundle uses; the int setters
      // accept any value.
      if (subtitulo1 == null) {
        throw new IllegalArgumentException("Argument \"subtitulo1\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subtitulo1", subtitulo1);
      return this;
    }

    @NonNull
    public Builder setSubtitulo2(@NonNull String subtitulo2) {
      if (subtitulo2 == null) {
        throw new IllegalArgumentException("Argument \"subtitulo2\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subtitulo2", subtitulo2);
      return this;
    }

    @NonNull
    public Builder setTextoBoton1(@NonNull String textoBoton1) {
      if (textoBoton1 == null) {
        throw new IllegalArgumentException("Argument \"textoBoton1\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("textoBoton1", textoBoton1);
      return this;
    }

    @NonNull
    public Builder setTextoBoton2(@NonNull String textoBoton2) {
      if (textoBoton2 == null) {
        throw new IllegalArgumentException("Argument \"textoBoton2\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("textoBoton2", textoBoton2);
      return this;
    }

    @NonNull
    public Builder setDirection(int direction) {
      this.arguments.put("direction", direction);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getTipoImagen() {
      // Like the outer getters, the int getters require the key to have been set, because a
      // missing key cannot be unboxed.
      return (int) arguments.get("tipoImagen");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSubtitulo1() {
      return (String) arguments.get("subtitulo1");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSubtitulo2() {
      return (String) arguments.get("subtitulo2");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTextoBoton1() {
      return (String) arguments.get("textoBoton1");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTextoBoton2() {
      return (String) arguments.get("textoBoton2");
    }

    @SuppressWarnings("unchecked")
    public int getDirection() {
      return (int) arguments.get("direction");
    }
  }
}
