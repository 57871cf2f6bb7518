/*
 * Builds the navigation requests that leave the code-request screen for three destinations: a user
 * message screen, a contact screen and the one-time-code screen. Each static factory returns a
 * fresh action object. Callers chain its setters, which store values in a per-instance map, and
 * then hand the object to the navigation controller, which reads getActionId and getArguments.
 * getArguments copies the stored values into a Bundle and fills every unset key with a fixed
 * default, so the destination receives every key of its action. equals, hashCode and toString read
 * the same map and the action id.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galsato.mexico.micuenta.R;

import java.util.HashMap;

/**
 * Only a holder for the static factories; the private constructor keeps it from being
 * instantiated.
 */
public class FragmentSolicitarCodigoDirections {


    private FragmentSolicitarCodigoDirections() {
    }

    /**
     * Each call returns a new action with an empty argument map, so all of its arguments start at
     * their defaults until a setter is called.
     */
    @NonNull
    public static ActionNavSolicitarCodigoToNavMensajeUsuario actionNavSolicitarCodigoToNavMensajeUsuario() {
        return new ActionNavSolicitarCodigoToNavMensajeUsuario();
    }

    @NonNull
    public static ActionNavSolicitarCodigoToNavContactanosUsuario actionNavSolicitarCodigoToNavContactanosUsuario() {
        return new ActionNavSolicitarCodigoToNavContactanosUsuario();
    }

    @NonNull
    public static ActionNavSolicitarCodigoToNavCodigoOtp actionNavSolicitarCodigoToNavCodigoOtp() {
        return new ActionNavSolicitarCodigoToNavCodigoOtp();
    }

    /**
     * Action to the one-time-code screen, carrying one int and one String argument.
     */
    public static class ActionNavSolicitarCodigoToNavCodigoOtp implements NavDirections {
        /**
         * Keyed by argument name. A key is present only after its setter has run, which is how
         * getArguments and equals tell an explicit value from a default.
         */
        private final HashMap arguments = new HashMap();

        private ActionNavSolicitarCodigoToNavCodigoOtp() {
        }

        
        /**
         * Stores the value boxed as an Integer and returns this, so setters can be chained on the
         * object returned by the factory.
         */
        public ActionNavSolicitarCodigoToNavCodigoOtp setWsNecesario(int wsNecesario) {
            this.arguments.put("wsNecesario", wsNecesario);
            return this;
        }

        
        /**
         * The annotation is not enforced at runtime, so this check throws instead of letting a
         * null reach the map and then the Bundle.
         */
        public ActionNavSolicitarCodigoToNavCodigoOtp setAnalitycType(@NonNull String analitycType) {
            if (analitycType == null) {
                throw new IllegalArgumentException("Argument \"analitycType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("analitycType", analitycType);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // A new Bundle is built on each call, so setter calls made after an earlier call still
            // show up in the next result.
            Bundle __result = new Bundle();
            if (arguments.containsKey("wsNecesario")) {
                int wsNecesario = (int) arguments.get("wsNecesario");
                __result.putInt("wsNecesario", wsNecesario);
            } else {
                // Default used when setWsNecesario was never called. If only setAnalitycType ran,
                // the Bundle holds wsNecesario=1 plus the supplied string.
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
        @IdRes
        public int getActionId() {
            // The navigation controller resolves this resource id against the navigation graph to
            // find the destination.
            return R.id.action_nav_solicitar_codigo_to_nav_codigo_otp;
        }

        /**
         * Reads only the map. Unlike getArguments, it substitutes no default; the cast unboxes the
         * stored Integer.
         */
        @SuppressWarnings("unchecked")
        public int getWsNecesario() {
            return (int) arguments.get("wsNecesario");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getAnalitycType() {
            return (String) arguments.get("analitycType");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavSolicitarCodigoToNavCodigoOtp that = (ActionNavSolicitarCodigoToNavCodigoOtp) object;
            // Presence is compared before value. An action whose wsNecesario was set explicitly to
            // 1 is therefore not equal to one left at the default, even though both produce the
            // same Bundle.
            if (arguments.containsKey("wsNecesario") != that.arguments.containsKey("wsNecesario")) {
                return false;
            }
            if (getWsNecesario() != that.getWsNecesario()) {
                return false;
            }
            if (arguments.containsKey("analitycType") != that.arguments.containsKey("analitycType")) {
                return false;
            }
            // Null-safe comparison of the String argument by content rather than by reference.
            if (getAnalitycType() != null ? !getAnalitycType().equals(that.getAnalitycType()) : that.getAnalitycType() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Starts at 1 and folds in each field with a multiplier of 31, in the same order
            // equals checks them. For example, wsNecesario=2 with a null analitycType gives
            // 31*1+2=33, then 33*31+0=1023, then 1023*31 plus the action id. Presence flags are
            // left out, which still gives equal objects equal hashes.
            int result = 1;
            result = 31 * result + (getWsNecesario());
            result = 31 * result + (getAnalitycType() != null ? getAnalitycType().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Formats the action id and the explicitly set arguments, read through the getters.
            return "ActionNavSolicitarCodigoToNavCodigoOtp(actionId=" + getActionId() + "){"
                    + "wsNecesario=" + getWsNecesario()
                    + ", analitycType=" + getAnalitycType()
                    + "}";
        }
    }

    /**
     * Action to the contact screen, carrying a single int argument that defaults to 1.
     */
    public static class ActionNavSolicitarCodigoToNavContactanosUsuario implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionNavSolicitarCodigoToNavContactanosUsuario() {
        }

        
        /**
         * Boxes and stores the value, then returns this for chaining.
         */
        public ActionNavSolicitarCodigoToNavContactanosUsuario setFrom(int from) {
            this.arguments.put("from", from);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Copies the value if it was set; otherwise the Bundle gets 1, so the destination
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
            return R.id.action_nav_solicitar_codigo_to_nav_contactanos_usuario;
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
            ActionNavSolicitarCodigoToNavContactanosUsuario that = (ActionNavSolicitarCodigoToNavContactanosUsuario) object;
            // Same presence-then-value rule as the other actions: an explicit 1 and the default 1
            // compare unequal.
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
            // For example, from=5 gives 31*1+5=36, then 36*31 plus the action id.
            int result = 1;
            result = 31 * result + (getFrom());
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavSolicitarCodigoToNavContactanosUsuario(actionId=" + getActionId() + "){"
                    + "from=" + getFrom()
                    + "}";
        }
    }

    /**
     * Action to the user message screen, carrying an image type, three texts and a direction.
     */
    public static class ActionNavSolicitarCodigoToNavMensajeUsuario implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionNavSolicitarCodigoToNavMensajeUsuario() {
        }

        
        public ActionNavSolicitarCodigoToNavMensajeUsuario setTipoImagen(int tipoImagen) {
            this.arguments.put("tipoImagen", tipoImagen);
            return this;
        }

        
        /**
         * The three text setters each reject null at runtime before storing, just as
         * setAnalitycType does.
         */
        public ActionNavSolicitarCodigoToNavMensajeUsuario setTitulo(@NonNull String titulo) {
            if (titulo == null) {
                throw new IllegalArgumentException("Argument \"titulo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("titulo", titulo);
            return this;
        }

        
        public ActionNavSolicitarCodigoToNavMensajeUsuario setSubtitulo(@NonNull String subtitulo) {
            if (subtitulo == null) {
                throw new IllegalArgumentException("Argument \"subtitulo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("subtitulo", subtitulo);
            return this;
        }

        
        public ActionNavSolicitarCodigoToNavMensajeUsuario setTextoBoton(@NonNull String textoBoton) {
            if (textoBoton == null) {
                throw new IllegalArgumentException("Argument \"textoBoton\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("textoBoton", textoBoton);
            return this;
        }

        
        public ActionNavSolicitarCodigoToNavMensajeUsuario setDirection(int direction) {
            this.arguments.put("direction", direction);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // Each of the five keys is handled the same way: the stored value is copied if
            // present, otherwise a default is used (tipoImagen 1, titulo "Error", subtitulo "Error
            // error", textoBoton "Error", direction 1).
            Bundle __result = new Bundle();
            if (arguments.containsKey("tipoImagen")) {
                int tipoImagen = (int) arguments.get("tipoImagen");
                __result.putInt("tipoImagen", tipoImagen);
            } else {
                __result.putInt("tipoImagen", 1);
            }
            if (arguments.containsKey("titulo")) {
                String titulo = (String) arguments.get("titulo");
                __result.putString("titulo", titulo);
            } else {
                __result.putString("titulo", "Error");
            }
            if (arguments.containsKey("subtitulo")) {
                String subtitulo = (String) arguments.get("subtitulo");
                __result.putString("subtitulo", subtitulo);
            } else {
                __result.putString("subtitulo", "Error error");
            }
            if (arguments.containsKey("textoBoton")) {
                String textoBoton = (String) arguments.get("textoBoton");
                __result.putString("textoBoton", textoBoton);
            } else {
                __result.putString("textoBoton", "Error");
            }
            if (arguments.containsKey("direction")) {
                int direction = (int) arguments.get("direction");
                __result.putInt("direction", direction);
            } else {
                __result.putInt("direction", 1);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_nav_solicitar_codigo_to_nav_mensaje_usuario;
        }

        /**
         * Like the other getters, this reads the map directly and applies none of the defaults
         * used in getArguments.
         */
        @SuppressWarnings("unchecked")
        public int getTipoImagen() {
            return (int) arguments.get("tipoImagen");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getTitulo() {
            return (String) arguments.get("titulo");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getSubtitulo() {
            return (String) arguments.get("subtitulo");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getTextoBoton() {
            return (String) arguments.get("textoBoton");
        }

        @SuppressWarnings("unchecked")
        public int getDirection() {
            return (int) arguments.get("direction");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavSolicitarCodigoToNavMensajeUsuario that = (ActionNavSolicitarCodigoToNavMensajeUsuario) object;
            // Checks presence and then value for all five arguments in the order they are
            // declared, and returns false at the first mismatch.
            if (arguments.containsKey("tipoImagen") != that.arguments.containsKey("tipoImagen")) {
                return false;
            }
            if (getTipoImagen() != that.getTipoImagen()) {
                return false;
            }
            if (arguments.containsKey("titulo") != that.arguments.containsKey("titulo")) {
                return false;
            }
            if (getTitulo() != null ? !getTitulo().equals(that.getTitulo()) : that.getTitulo() != null) {
                return false;
            }
            if (arguments.containsKey("subtitulo") != that.arguments.containsKey("subtitulo")) {
                return false;
            }
            if (getSubtitulo() != null ? !getSubtitulo().equals(that.getSubtitulo()) : that.getSubtitulo() != null) {
                return false;
            }
            if (arguments.containsKey("textoBoton") != that.arguments.containsKey("textoBoton")) {
                return false;
            }
            if (getTextoBoton() != null ? !getTextoBoton().equals(that.getTextoBoton()) : that.getTextoBoton() != null) {
                return false;
            }
            if (arguments.containsKey("direction") != that.arguments.containsKey("direction")) {
                return false;
            }
            if (getDirection() != that.getDirection()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the five arguments and the action id with multiplier 31, in the same order as
            // equals; a null text contributes 0.
            int result = 1;
            result = 31 * result + (getTipoImagen());
            result = 31 * result + (getTitulo() != null ? getTitulo().hashCode() : 0);
            result = 31 * result + (getSubtitulo() != null ? getSubtitulo().hashCode() : 0);
            result = 31 * result + (getTextoBoton() != null ? getTextoBoton().hashCode() : 0);
            result = 31 * result + (getDirection());
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavSolicitarCodigoToNavMensajeUsuario(actionId=" + getActionId() + "){"
                    + "tipoImagen=" + getTipoImagen()
                    + ", titulo=" + getTitulo()
                    + ", subtitulo=" + getSubtitulo()
                    + ", textoBoton=" + getTextoBoton()
                    + ", direction=" + getDirection()
                    + "}";
        }
    }
}
