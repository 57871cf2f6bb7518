/*
 * Holds this fragment's single navigation argument, the boolean hideButons, in a map. fromBundle
 * reads it from a Bundle, defaulting to false when the key is absent, and toBundle writes it back
 * with the same default. The Builder creates instances directly. equals, hashCode and toString all
 * read the value through getHideButons.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentCondicionesDeSuscripcionArgs implements NavArgs {
    /**
     * Raw map keyed by "hideButons", holding an autoboxed Boolean.
     */
    private final HashMap arguments = new HashMap();

    private FragmentCondicionesDeSuscripcionArgs() {
    }

    @SuppressWarnings("unchecked")
    private FragmentCondicionesDeSuscripcionArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static FragmentCondicionesDeSuscripcionArgs fromBundle(Bundle bundle) {
        FragmentCondicionesDeSuscripcionArgs __result = new FragmentCondicionesDeSuscripcionArgs();
        // The class loader is set before reading, so the bundle can unparcel its contents.
        bundle.setClassLoader(FragmentCondicionesDeSuscripcionArgs.class.getClassLoader());
        if (bundle.containsKey("hideButons")) {
            boolean hideButons;
            hideButons = bundle.getBoolean("hideButons");
            __result.arguments.put("hideButons", hideButons);
        } else {
            // Because a missing key still stores false, an instance from fromBundle always has a
            // value to unbox.
            __result.arguments.put("hideButons", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getHideButons() {
        // Requires the key to be present: the cast unboxes, so an absent key throws
        // NullPointerException.
        return (boolean) arguments.get("hideButons");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("hideButons")) {
            boolean hideButons = (boolean) arguments.get("hideButons");
            __result.putBoolean("hideButons", hideButons);
        } else {
            // Mirrors fromBundle's default, so a round trip of an instance without the key yields
            // false.
            __result.putBoolean("hideButons", false);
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
        FragmentCondicionesDeSuscripcionArgs that = (FragmentCondicionesDeSuscripcionArgs) object;
        // Key presence is compared first, then the value, so the getter below only runs when both
        // instances hold the key.
        if (arguments.containsKey("hideButons") != that.arguments.containsKey("hideButons")) {
            return false;
        }
        if (getHideButons() != that.getHideButons()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Yields 32 for true and 31 for false.
        result = 31 * result + (getHideButons() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FragmentCondicionesDeSuscripcionArgs{"
                + "hideButons=" + getHideButons()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        @SuppressWarnings("unchecked")
        public Builder(FragmentCondicionesDeSuscripcionArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public FragmentCondicionesDeSuscripcionArgs build() {
            // The constructor copies the Builder's map, so later setHideButons calls do not change
            // instances already built.
            FragmentCondicionesDeSuscripcionArgs result = new FragmentCondicionesDeSuscripcionArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setHideButons(boolean hideButons) {
            this.arguments.put("hideButons", hideButons);
            return this;
        }

        @SuppressWarnings("unchecked")
        public boolean getHideButons() {
            // Same unboxing rule as the outer getter: call setHideButons first or the Builder must
            // copy an instance that holds the key.
            return (boolean) arguments.get("hideButons");
        }
    }
}
