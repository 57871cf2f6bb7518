/*
 * Builds the navigation actions that leave the login screen, each bound to an action id from the
 * generated R class. Five of them carry no arguments and are plain ActionOnlyNavDirections. The
 * action to the user contact screen has its own NavDirections type, so a caller can set an integer
 * "from" before handing it to a NavController, which then reads getActionId and getArguments.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galsato.mexico.micuenta.R;

import java.util.HashMap;

public class FragmentLoginDirections {
    /**
     * Private, so the class is reached only through its static factory methods.
     */
    private FragmentLoginDirections() {
    }

    @NonNull
    public static ActionNavLoginToNavContactanosUsuario3 actionNavLoginToNavContactanosUsuario3() {
        return new ActionNavLoginToNavContactanosUsuario3();
    }

    @NonNull
    public static NavDirections actionNavLoginToNavContactanosCliente() {
        return new ActionOnlyNavDirections(R.id.action_nav_login_to_nav_contactanos_cliente);
    }

    @NonNull
    public static NavDirections actionNavLoginToNavHomeInicial() {
        return new ActionOnlyNavDirections(R.id.action_nav_login_to_nav_home_inicial);
    }

    @NonNull
    public static NavDirections actionNavLoginToNavSolicitarCodigo() {
        return new ActionOnlyNavDirections(R.id.action_nav_login_to_nav_solicitar_codigo);
    }

    @NonNull
    public static NavDirections actionNavLoginToNavRegistro() {
        return new ActionOnlyNavDirections(R.id.action_nav_login_to_nav_registro);
    }

    @NonNull
    public static NavDirections actionNavLoginToNavDesbloqueoDeCuenta() {
        return new ActionOnlyNavDirections(R.id.action_nav_login_to_nav_desbloqueo_de_cuenta);
    }

    public static class ActionNavLoginToNavContactanosUsuario3 implements NavDirections {
        /**
         * Holds only the arguments set explicitly; an absent key means getArguments supplies the
         * default later.
         */
        private final HashMap arguments = new HashMap();

        private ActionNavLoginToNavContactanosUsuario3() {
        }

        @NonNull
        public ActionNavLoginToNavContactanosUsuario3 setFrom(int from) {
            arguments.put("from", from);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // When setFrom was never called, the bundle still gets "from" = 1, so the destination
            // always finds the key.
            if (arguments.containsKey("from")) {
                int from = (int) arguments.get("from");
                __result.putInt("from", from);
            } else {
                __result.putInt("from", 1);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_nav_login_to_nav_contactanos_usuario3;
        }

        @SuppressWarnings("unchecked")
        public int getFrom() {
            return (int) arguments.get("from");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavLoginToNavContactanosUsuario3 that = (ActionNavLoginToNavContactanosUsuario3) object;
            // Two actions match only if both or neither had "from" set, and then only if the value
            // and the action id are equal.
            if (arguments.containsKey("from") != that.arguments.containsKey("from")) {
                return false;
            }
            if (getFrom() != that.getFrom()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Standard 31-based hash; with from = 2 the running value after this line is 31 * 1 +
            // 2 = 33, and the action id is folded in next.
            result = 31 * result + getFrom();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavLoginToNavContactanosUsuario3(actionId=" + getActionId() + "){"
                    + "from=" + getFrom()
                    + "}";
        }
    }
}
