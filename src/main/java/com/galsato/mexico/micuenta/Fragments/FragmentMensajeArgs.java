/*
 * Carries the message screen's five arguments between a Bundle and typed getters, keyed by name in
 * a map. fromBundle reads a Bundle and fills each absent key with a default. toBundle writes one
 * back using the same defaults, so a round trip keeps every value. Builder collects values in
 * code, and build copies its map into a new instance. Equality, hash and text form all read
 * through the getters.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentMensajeArgs implements NavArgs {
    /**
     * Keys are tipoImagen, titulo, subtitulo, textoBoton and direction, holding boxed Integers or
     * Strings; after fromBundle every key is present.
     */
    private final HashMap arguments;

    private FragmentMensajeArgs() {
        this.arguments = new HashMap();
    }

    private FragmentMensajeArgs(HashMap argumentsMap) {
        // Copies the given map, so changing a Builder after build does not alter the built
        // instance.
        this.arguments = new HashMap();
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static FragmentMensajeArgs fromBundle(@NonNull Bundle bundle) {
        FragmentMensajeArgs __result = new FragmentMensajeArgs();
        // Sets this class's loader on the bundle before any key is read, so unparcelling its
        // contents uses that loader.
        bundle.setClassLoader(FragmentMensajeArgs.class.getClassLoader());
        if (bundle.containsKey("tipoImagen")) {
            int tipoImagen = bundle.getInt("tipoImagen");
            __result.arguments.put("tipoImagen", tipoImagen);
        } else {
            // Missing ints default to 1; an empty bundle, for example, gives tipoImagen 1 and
            // direction 1.
            __result.arguments.put("tipoImagen", 1);
        }
        if (bundle.containsKey("titulo")) {
            String titulo = bundle.getString("titulo");
            // A key that is present but holds null is rejected rather than replaced; only an
            // absent key gets the default text "Error".
            if (titulo == null) {
                throw new IllegalArgumentException("Argument \"titulo\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("titulo", titulo);
        } else {
            __result.arguments.put("titulo", "Error");
        }
        if (bundle.containsKey("subtitulo")) {
            String subtitulo = bundle.getString("subtitulo");
            if (subtitulo == null) {
                throw new IllegalArgumentException("Argument \"subtitulo\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("subtitulo", subtitulo);
        } else {
            __result.arguments.put("subtitulo", "Error error");
        }
        if (bundle.containsKey("textoBoton")) {
            String textoBoton = bundle.getString("textoBoton");
            if (textoBoton == null) {
                throw new IllegalArgumentException("Argument \"textoBoton\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("textoBoton", textoBoton);
        } else {
            __result.arguments.put("textoBoton", "Error");
        }
        if (bundle.containsKey("direction")) {
            int direction = bundle.getInt("direction");
            __result.arguments.put("direction", direction);
        } else {
            __result.arguments.put("direction", 1);
        }
        return __result;
    }

    public int getTipoImagen() {
        // Unboxes the stored Integer; after fromBundle the key is always there.
        return (int) this.arguments.get("tipoImagen");
    }

    @NonNull
    public String getTitulo() {
        return (String) this.arguments.get("titulo");
    }

    @NonNull
    public String getSubtitulo() {
        return (String) this.arguments.get("subtitulo");
    }

    @NonNull
    public String getTextoBoton() {
        return (String) this.arguments.get("textoBoton");
    }

    public int getDirection() {
        return (int) this.arguments.get("direction");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("tipoImagen")) {
            __result.putInt("tipoImagen", (int) this.arguments.get("tipoImagen"));
        } else {
            __result.putInt("tipoImagen", 1);
        }
        if (this.arguments.containsKey("titulo")) {
            __result.putString("titulo", (String) this.arguments.get("titulo"));
        } else {
            __result.putString("titulo", "Error");
        }
        if (this.arguments.containsKey("subtitulo")) {
            __result.putString("subtitulo", (String) this.arguments.get("subtitulo"));
        } else {
            __result.putString("subtitulo", "Error error");
        }
        if (this.arguments.containsKey("textoBoton")) {
            __result.putString("textoBoton", (String) this.arguments.get("textoBoton"));
        } else {
            __result.putString("textoBoton", "Error");
        }
        if (this.arguments.containsKey("direction")) {
            __result.putInt("direction", (int) this.arguments.get("direction"));
        } else {
            __result.putInt("direction", 1);
        }
        return __result;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FragmentMensajeArgs that = (FragmentMensajeArgs) object;
        // Two instances differ if a key is present in one and absent in the other, or if the int
        // values differ.
        if (this.arguments.containsKey("tipoImagen") != that.arguments.containsKey("tipoImagen") || getTipoImagen() != that.getTipoImagen() || this.arguments.containsKey("titulo") != that.arguments.containsKey("titulo")) {
            return false;
        }
        // Strings are compared with equals in a null-aware way, although the setters and
        // fromBundle never store null.
        if (getTitulo() != null) {
            if (!getTitulo().equals(that.getTitulo())) {
                return false;
            }
        } else if (that.getTitulo() != null) {
            return false;
        }
        if (this.arguments.containsKey("subtitulo") != that.arguments.containsKey("subtitulo")) {
            return false;
        }
        if (getSubtitulo() != null) {
            if (!getSubtitulo().equals(that.getSubtitulo())) {
                return false;
            }
        } else if (that.getSubtitulo() != null) {
            return false;
        }
        if (this.arguments.containsKey("textoBoton") != that.arguments.containsKey("textoBoton")) {
            return false;
        }
        if (getTextoBoton() != null) {
            if (!getTextoBoton().equals(that.getTextoBoton())) {
                return false;
            }
        } else if (that.getTextoBoton() != null) {
            return false;
        }
        if (this.arguments.containsKey("direction") != that.arguments.containsKey("direction") || getDirection() != that.getDirection()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = 1;
        // Standard 31-based hash over all five values in order; starting from 1 with tipoImagen 2
        // the value here is 31 * 1 + 2 = 33, and a null string would count as 0.
        result = 31 * result + getTipoImagen();
        result = 31 * result + (getTitulo() != null ? getTitulo().hashCode() : 0);
        result = 31 * result + (getSubtitulo() != null ? getSubtitulo().hashCode() : 0);
        result = 31 * result + (getTextoBoton() != null ? getTextoBoton().hashCode() : 0);
        result = 31 * result + getDirection();
        return result;
    }

    public String toString() {
        return "FragmentMensajeArgs{tipoImagen=" + getTipoImagen() + ", titulo=" + getTitulo() + ", subtitulo=" + getSubtitulo() + ", textoBoton=" + getTextoBoton() + ", direction=" + getDirection() + "}";
    }

    /**
     * Mutable collector for building the arguments in code; each setter returns this so calls
     * chain.
     */
    public static class Builder {
        private final HashMap arguments;

        public Builder() {
            this.arguments = new HashMap();
        }

        public Builder(@NonNull FragmentMensajeArgs original) {
            this.arguments = new HashMap();
            // Copies the original's entries, so the builder's changes leave the original
            // untouched.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public FragmentMensajeArgs build() {
            // The new instance copies this map, so the builder can keep being changed or reused
            // after building.
            return new FragmentMensajeArgs(this.arguments);
        }

        @NonNull
        public Builder setTipoImagen(int tipoImagen) {
            this.arguments.put("tipoImagen", tipoImagen);
            return this;
        }

        @NonNull
        public Builder setTitulo(@NonNull String titulo) {
            // Checked at run time because the annotation alone does not stop a Java caller from
            // passing null.
            if (titulo != null) {
                this.arguments.put("titulo", titulo);
                return this;
            }
            throw new IllegalArgumentException("Argument \"titulo\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public Builder setSubtitulo(@NonNull String subtitulo) {
            if (subtitulo != null) {
                this.arguments.put("subtitulo", subtitulo);
                return this;
            }
            throw new IllegalArgumentException("Argument \"subtitulo\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public Builder setTextoBoton(@NonNull String textoBoton) {
            if (textoBoton != null) {
                this.arguments.put("textoBoton", textoBoton);
                return this;
            }
            throw new IllegalArgumentException("Argument \"textoBoton\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public Builder setDirection(int direction) {
            this.arguments.put("direction", direction);
            return this;
        }

        public int getTipoImagen() {
            // Unboxes the stored value; this map has no defaults, so read only a key that was set
            // or copied in.
            return (int) this.arguments.get("tipoImagen");
        }

        @NonNull
        public String getTitulo() {
            return (String) this.arguments.get("titulo");
        }

        @NonNull
        public String getSubtitulo() {
            return (String) this.arguments.get("subtitulo");
        }

        @NonNull
        public String getTextoBoton() {
            return (String) this.arguments.get("textoBoton");
        }

        public int getDirection() {
            return (int) this.arguments.get("direction");
        }
    }
}
