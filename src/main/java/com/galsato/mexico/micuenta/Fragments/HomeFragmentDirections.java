/*
 * Builds the navigation requests that leave the home screen for the Android Navigation library.
 * Each static factory returns a NavDirections, and a NavController reads it through getActionId
 * and getArguments. Eight destinations take no data and use ActionOnlyNavDirections. Five get a
 * dedicated nested class that collects values in a private HashMap through chained setters. When
 * the Bundle is requested, each nested class copies the stored values and writes a fixed default
 * for every unset key, so the receiving screen always finds every key; equals, hashCode and
 * toString work from the map rather than from that Bundle.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galsato.mexico.micuenta.Entities.CardWithTokenWS;
import com.galsato.mexico.micuenta.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories: the private constructor stops instances from being created, and
 * each method builds a fresh NavDirections object on every call.
 */
public class HomeFragmentDirections {
    private HomeFragmentDirections() {
    }

    /**
     * ActionOnlyNavDirections carries just the action ID and an empty argument Bundle, so the
     * profile destination receives no data from this screen.
     */
    @NonNull
    public static NavDirections actionNavHomeToNavPerfil() {
        return new ActionOnlyNavDirections(R.id.action_nav_home_to_nav_perfil);
    }

    /**
     * Same shape as the profile action: only the action ID, no arguments. The same holds for every
     * factory here whose return type is plain NavDirections.
     */
    @NonNull
    public static NavDirections actionNavHomeToNavReportesAclaraciones() {
        return new ActionOnlyNavDirections(R.id.action_nav_home_to_nav_reportes_aclaraciones);
    }

    @NonNull
    public static NavDirections actionNavHomeToNavContactanos() {
        return new ActionOnlyNavDirections(R.id.action_nav_home_to_nav_contactanos);
    }

    @NonNull
    public static NavDirections actionNavHomeToNavAvisos() {
        return new ActionOnlyNavDirections(R.id.action_nav_home_to_nav_avisos);
    }

    @NonNull
    public static NavDirections actionNavHomeToNavFacturaSinPapel() {
        return new ActionOnlyNavDirections(R.id.action_nav_home_to_nav_factura_sin_papel);
    }

    @NonNull
    public static NavDirections actionNavHomeToNavConsultaFacturas() {
        return new ActionOnlyNavDirections(R.id.action_nav_home_to_nav_consulta_facturas);
    }

    @NonNull
    public static NavDirections actionNavHomeToNavDomiciliarPago() {
        return new ActionOnlyNavDirections(R.id.action_nav_home_to_nav_domiciliar_pago);
    }

    /**
     * Returns an empty builder: nothing is in its map until setters run, and getArguments later
     * fills every unset key with its default.
     */
    @NonNull
    public static ActionNavHomeToNavMensajeUsuario actionNavHomeToNavMensajeUsuario() {
        return new ActionNavHomeToNavMensajeUsuario();
    }

    /**
     * Empty builder for the payment destination; if setUrl is never called, the Bundle carries the
     * default url value.
     */
    @NonNull
    public static ActionNavHomeToNavPagoEnLinea actionNavHomeToNavPagoEnLinea() {
        return new ActionNavHomeToNavPagoEnLinea();
    }

    /**
     * The only factory that takes a parameter. TipoDeMensaje has no default in getArguments, so it
     * is required here and stored by the constructor before any setter can run.
     */
    @NonNull
    public static ActionNavHomeToNavMensajeConfirmacion actionNavHomeToNavMensajeConfirmacion(
            int TipoDeMensaje) {
        return new ActionNavHomeToNavMensajeConfirmacion(TipoDeMensaje);
    }

    /**
     * Empty builder; every one of its five string arguments falls back to "na" when left unset.
     */
    @NonNull
    public static ActionNavHomeToNavSeleccionaTarjeta actionNavHomeToNavSeleccionaTarjeta() {
        return new ActionNavHomeToNavSeleccionaTarjeta();
    }

    /**
     * ID-only action like the others above: the destination gets an empty argument Bundle.
     */
    @NonNull
    public static NavDirections actionNavHomeToNavDomiciliacionAutomatica() {
        return new ActionOnlyNavDirections(R.id.action_nav_home_to_nav_domiciliacion_automatica);
    }

    /**
     * Empty builder for the advertising message; each of its six arguments has a default in
     * getArguments.
     */
    @NonNull
    public static ActionNavHomeToNavMensajePublicidad actionNavHomeToNavMensajePublicidad() {
        return new ActionNavHomeToNavMensajePublicidad();
    }

    /**
     * Request for the advertising message screen: four strings and two ints, each set through a
     * chained setter and each given a default when the Bundle is built.
     */
    public static class ActionNavHomeToNavMensajePublicidad implements NavDirections {
        /**
         * Raw map from Bundle key to value. Ints are stored boxed as Integer and unboxed by the
         * (int) casts in the getters and in getArguments. A key exists only after its setter has
         * run, which is what equals checks first.
         */
        private final java.util.HashMap arguments = new java.util.HashMap();

        /**
         * Private, so instances come only from the outer class's factory method.
         */
        private ActionNavHomeToNavMensajePublicidad() {
        }

        @NonNull
        public ActionNavHomeToNavMensajePublicidad setTipoImagen(int tipoImagen) {
            this.arguments.put("tipoImagen", tipoImagen);
            return this;
        }

        @NonNull
        public ActionNavHomeToNavMensajePublicidad setSubtitulo1(@NonNull String subtitulo1) {
            // @NonNull is only an annotation hint, so this explicit check rejects null with
            // IllegalArgumentException before the map is touched; as a result the map never holds
            // null under this key.
            if (subtitulo1 == null) {
                throw new IllegalArgumentException("Argument \"subtitulo1\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("subtitulo1", subtitulo1);
            return this;
        }

        @NonNull
        public ActionNavHomeToNavMensajePublicidad setSubtitulo2(@NonNull String subtitulo2) {
            if (subtitulo2 == null) {
                throw new IllegalArgumentException("Argument \"subtitulo2\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("subtitulo2", subtitulo2);
            return this;
        }

        @NonNull
        public ActionNavHomeToNavMensajePublicidad setTextoBoton1(@NonNull String textoBoton1) {
            if (textoBoton1 == null) {
                throw new IllegalArgumentException("Argument \"textoBoton1\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("textoBoton1", textoBoton1);
            return this;
        }

        @NonNull
        public ActionNavHomeToNavMensajePublicidad setTextoBoton2(@NonNull String textoBoton2) {
            if (textoBoton2 == null) {
                throw new IllegalArgumentException("Argument \"textoBoton2\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("textoBoton2", textoBoton2);
            return this;
        }

        @NonNull
        public ActionNavHomeToNavMensajePublicidad setDirection(int direction) {
            this.arguments.put("direction", direction);
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_home_to_nav_mensaje_publicidad;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Builds a new Bundle on each call instead of exposing the map. All six keys are
            // written every time, with either the stored value or a default.
            Bundle __result = new Bundle();
            if (arguments.containsKey("tipoImagen")) {
                int tipoImagen = (int) arguments.get("tipoImagen");
                __result.putInt("tipoImagen", tipoImagen);
            } else {
                // Default when unset is 1. Example: a builder on which only setSubtitulo1("A") was
                // called gives tipoImagen=1, subtitulo1="A", subtitulo2="Error error", textoBoton1
                // and textoBoton2 "Error", and direction=1.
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
                // The default for the second subtitle differs from the other string defaults,
                // which are "Error".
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
                // Same default of 1 as tipoImagen.
                __result.putInt("direction", 1);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public int getTipoImagen() {
            return (int) arguments.get("tipoImagen");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getSubtitulo1() {
            // Returns null when setSubtitulo1 was never called, even though getArguments would put
            // "Error" under this key.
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

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            // The cast is sound because the class check above ensures the object has this exact
            // runtime class.
            ActionNavHomeToNavMensajePublicidad that = (ActionNavHomeToNavMensajePublicidad) object;
            if (arguments.containsKey("tipoImagen") != that.arguments.containsKey("tipoImagen")) {
                return false;
            }
            if (getTipoImagen() != that.getTipoImagen()) {
                return false;
            }
            if (arguments.containsKey("subtitulo1") != that.arguments.containsKey("subtitulo1")) {
                return false;
            }
            // Null-aware comparison: two nulls match, and otherwise String.equals decides.
            if (getSubtitulo1() != null ? !getSubtitulo1().equals(that.getSubtitulo1()) : that.getSubtitulo1() != null) {
                return false;
            }
            if (arguments.containsKey("subtitulo2") != that.arguments.containsKey("subtitulo2")) {
                return false;
            }
            if (getSubtitulo2() != null ? !getSubtitulo2().equals(that.getSubtitulo2()) : that.getSubtitulo2() != null) {
                return false;
            }
            if (arguments.containsKey("textoBoton1") != that.arguments.containsKey("textoBoton1")) {
                return false;
            }
            if (getTextoBoton1() != null ? !getTextoBoton1().equals(that.getTextoBoton1()) : that.getTextoBoton1() != null) {
                return false;
            }
            if (arguments.containsKey("textoBoton2") != that.arguments.containsKey("textoBoton2")) {
                return false;
            }
            if (getTextoBoton2() != null ? !getTextoBoton2().equals(that.getTextoBoton2()) : that.getTextoBoton2() != null) {
                return false;
            }
            if (arguments.containsKey("direction") != that.arguments.containsKey("direction")) {
                return false;
            }
            if (getDirection() != that.getDirection()) {
                return false;
            }
            // getActionId returns a constant in this class and both objects share the class, so
            // this check never fails here.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the fields in declaration order with the multiplier 31, then adds the action
            // ID; null strings contribute 0. Key presence is not hashed, but equal objects hold
            // equal values and so still hash alike.
            int result = 1;
            result = 31 * result + getTipoImagen();
            result = 31 * result + (getSubtitulo1() != null ? getSubtitulo1().hashCode() : 0);
            result = 31 * result + (getSubtitulo2() != null ? getSubtitulo2().hashCode() : 0);
            result = 31 * result + (getTextoBoton1() != null ? getTextoBoton1().hashCode() : 0);
            result = 31 * result + (getTextoBoton2() != null ? getTextoBoton2().hashCode() : 0);
            result = 31 * result + getDirection();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Built from the getters, so it shows stored values; unset strings appear as null, not
            // as their defaults.
            return "ActionNavHomeToNavMensajePublicidad(actionId=" + getActionId() + "){"
                    + "tipoImagen=" + getTipoImagen()
                    + ", subtitulo1=" + getSubtitulo1()
                    + ", subtitulo2=" + getSubtitulo2()
                    + ", textoBoton1=" + getTextoBoton1()
                    + ", textoBoton2=" + getTextoBoton2()
                    + ", direction=" + getDirection()
                    + "}";
        }
    }

    /**
     * Request for the card selection screen: five string arguments, all defaulting to "na", with
     * no ints.
     */
    public static class ActionNavHomeToNavSeleccionaTarjeta implements NavDirections {
        /**
         * Same role as in the other nested classes: keys are the Bundle key names, and values are
         * present only once set.
         */
        private final java.util.HashMap arguments = new java.util.HashMap();

        private ActionNavHomeToNavSeleccionaTarjeta() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionNavHomeToNavSeleccionaTarjeta setCliente(@NonNull String cliente) {
            // Explicit runtime null check, as in every String setter here; null throws
            // IllegalArgumentException, and valid calls overwrite any previous value.
            if (cliente == null) {
                throw new IllegalArgumentException("Argument \"cliente\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cliente", cliente);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionNavHomeToNavSeleccionaTarjeta setCuentaContrato(@NonNull String cuentaContrato) {
            if (cuentaContrato == null) {
                throw new IllegalArgumentException("Argument \"cuentaContrato\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cuentaContrato", cuentaContrato);
            return this;
        }

        @NonNull
        public ActionNavHomeToNavSeleccionaTarjeta setUrlPago(@NonNull String urlPago) {
            if (urlPago == null) {
                throw new IllegalArgumentException("Argument \"urlPago\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("urlPago", urlPago);
            return this;
        }

        @NonNull
        public ActionNavHomeToNavSeleccionaTarjeta setUrlRedirect(@NonNull String urlRedirect) {
            if (urlRedirect == null) {
                throw new IllegalArgumentException("Argument \"urlRedirect\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("urlRedirect", urlRedirect);
            return this;
        }

        @NonNull
        public ActionNavHomeToNavSeleccionaTarjeta setMpReference(@NonNull String mpReference) {
            if (mpReference == null) {
                throw new IllegalArgumentException("Argument \"mpReference\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("mpReference", mpReference);
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_home_to_nav_selecciona_tarjeta;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Every key defaults to the literal "na" when unset. For example, a builder with only
            // setCliente("X") produces cliente="X" and "na" for cuentaContrato, urlPago,
            // urlRedirect and mpReference.
            Bundle __result = new Bundle();
            if (arguments.containsKey("cliente")) {
                String cliente = (String) arguments.get("cliente");
                __result.putString("cliente", cliente);
            } else {
                __result.putString("cliente", "na");
            }
            if (arguments.containsKey("cuentaContrato")) {
                String cuentaContrato = (String) arguments.get("cuentaContrato");
                __result.putString("cuentaContrato", cuentaContrato);
            } else {
                __result.putString("cuentaContrato", "na");
            }
            if (arguments.containsKey("urlPago")) {
                String urlPago = (String) arguments.get("urlPago");
                __result.putString("urlPago", urlPago);
            } else {
                __result.putString("urlPago", "na");
            }
            if (arguments.containsKey("urlRedirect")) {
                String urlRedirect = (String) arguments.get("urlRedirect");
                __result.putString("urlRedirect", urlRedirect);
            } else {
                __result.putString("urlRedirect", "na");
            }
            if (arguments.containsKey("mpReference")) {
                String mpReference = (String) arguments.get("mpReference");
                __result.putString("mpReference", mpReference);
            } else {
                __result.putString("mpReference", "na");
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getCliente() {
            return (String) arguments.get("cliente");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getCuentaContrato() {
            return (String) arguments.get("cuentaContrato");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getUrlPago() {
            return (String) arguments.get("urlPago");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getUrlRedirect() {
            return (String) arguments.get("urlRedirect");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getMpReference() {
            return (String) arguments.get("mpReference");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavHomeToNavSeleccionaTarjeta that = (ActionNavHomeToNavSeleccionaTarjeta) object;
            // A builder with setCliente("na") and one without any setCliente call differ here,
            // although their Bundles match.
            if (arguments.containsKey("cliente") != that.arguments.containsKey("cliente")) {
                return false;
            }
            if (getCliente() != null ? !getCliente().equals(that.getCliente()) : that.getCliente() != null) {
                return false;
            }
            if (arguments.containsKey("cuentaContrato") != that.arguments.containsKey("cuentaContrato")) {
                return false;
            }
            if (getCuentaContrato() != null ? !getCuentaContrato().equals(that.getCuentaContrato()) : that.getCuentaContrato() != null) {
                return false;
            }
            if (arguments.containsKey("urlPago") != that.arguments.containsKey("urlPago")) {
                return false;
            }
            if (getUrlPago() != null ? !getUrlPago().equals(that.getUrlPago()) : that.getUrlPago() != null) {
                return false;
            }
            if (arguments.containsKey("urlRedirect") != that.arguments.containsKey("urlRedirect")) {
                return false;
            }
            if (getUrlRedirect() != null ? !getUrlRedirect().equals(that.getUrlRedirect()) : that.getUrlRedirect() != null) {
                return false;
            }
            if (arguments.containsKey("mpReference") != that.arguments.containsKey("mpReference")) {
                return false;
            }
            if (getMpReference() != null ? !getMpReference().equals(that.getMpReference()) : that.getMpReference() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // 31-based fold over the five strings in order, with 0 for unset ones, then the action
            // ID.
            int result = 1;
            result = 31 * result + (getCliente() != null ? getCliente().hashCode() : 0);
            result = 31 * result + (getCuentaContrato() != null ? getCuentaContrato().hashCode() : 0);
            result = 31 * result + (getUrlPago() != null ? getUrlPago().hashCode() : 0);
            result = 31 * result + (getUrlRedirect() != null ? getUrlRedirect().hashCode() : 0);
            result = 31 * result + (getMpReference() != null ? getMpReference().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Lists the five stored strings; unset ones print as null.
            return "ActionNavHomeToNavSeleccionaTarjeta(actionId=" + getActionId() + "){"
                    + "cliente=" + getCliente()
                    + ", cuentaContrato=" + getCuentaContrato()
                    + ", urlPago=" + getUrlPago()
                    + ", urlRedirect=" + getUrlRedirect()
                    + ", mpReference=" + getMpReference()
                    + "}";
        }
    }

    /**
     * Request for the confirmation screen. It mixes a required int, four strings defaulting to
     * "na", a nullable card object, and two ints defaulting to 0.
     */
    public static class ActionNavHomeToNavMensajeConfirmacion implements NavDirections {
        /**
         * Unlike the other maps, this one always holds TipoDeMensaje from construction onward, and
         * it may hold a null value under CardWithTokenObject.
         */
        private final java.util.HashMap arguments = new java.util.HashMap();

        /**
         * Putting TipoDeMensaje here means the key is present for the whole object lifetime, so
         * the getter, equals and hashCode always find a value for it.
         */
        private ActionNavHomeToNavMensajeConfirmacion(int TipoDeMensaje) {
            this.arguments.put("TipoDeMensaje", TipoDeMensaje);
        }

        @NonNull
        public ActionNavHomeToNavMensajeConfirmacion setTipoDeMensaje(int TipoDeMensaje) {
            this.arguments.put("TipoDeMensaje", TipoDeMensaje);
            return this;
        }

        @NonNull
        public ActionNavHomeToNavMensajeConfirmacion setMpReference(@NonNull String mpReference) {
            if (mpReference == null) {
                throw new IllegalArgumentException("Argument \"mpReference\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("mpReference", mpReference);
            return this;
        }

        @NonNull
        public ActionNavHomeToNavMensajeConfirmacion setUrlPago(@NonNull String urlPago) {
            if (urlPago == null) {
                throw new IllegalArgumentException("Argument \"urlPago\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("urlPago", urlPago);
            return this;
        }

        @NonNull
        public ActionNavHomeToNavMensajeConfirmacion setCliente(@NonNull String cliente) {
            if (cliente == null) {
                throw new IllegalArgumentException("Argument \"cliente\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cliente", cliente);
            return this;
        }

        @NonNull
        public ActionNavHomeToNavMensajeConfirmacion setCuentaContrato(@NonNull String cuentaContrato) {
            if (cuentaContrato == null) {
                throw new IllegalArgumentException("Argument \"cuentaContrato\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cuentaContrato", cuentaContrato);
            return this;
        }

        @NonNull
        public ActionNavHomeToNavMensajeConfirmacion setCardWithTokenObject(@Nullable CardWithTokenWS CardWithTokenObject) {
            this.arguments.put("CardWithTokenObject", CardWithTokenObject);
            return this;
        }

        @NonNull
        public ActionNavHomeToNavMensajeConfirmacion setPosition(int position) {
            this.arguments.put("position", position);
            return this;
        }

        @NonNull
        public ActionNavHomeToNavMensajeConfirmacion setCardId(int cardId) {
            this.arguments.put("cardId", cardId);
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_home_to_nav_mensaje_confirmacion;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Writes all eight keys into a new Bundle, using stored values or defaults.
            Bundle __result = new Bundle();
            // No else branch is needed: the constructor always stores TipoDeMensaje, so this key
            // is written every time.
            if (arguments.containsKey("TipoDeMensaje")) {
                int TipoDeMensaje = (int) arguments.get("TipoDeMensaje");
                __result.putInt("TipoDeMensaje", TipoDeMensaje);
            }
            if (arguments.containsKey("mpReference")) {
                String mpReference = (String) arguments.get("mpReference");
                __result.putString("mpReference", mpReference);
            } else {
                // Same "na" default as the other three strings below.
                __result.putString("mpReference", "na");
            }
            if (arguments.containsKey("urlPago")) {
                String urlPago = (String) arguments.get("urlPago");
                __result.putString("urlPago", urlPago);
            } else {
                __result.putString("urlPago", "na");
            }
            if (arguments.containsKey("cliente")) {
                String cliente = (String) arguments.get("cliente");
                __result.putString("cliente", cliente);
            } else {
                __result.putString("cliente", "na");
            }
            if (arguments.containsKey("cuentaContrato")) {
                String cuentaContrato = (String) arguments.get("cuentaContrato");
                __result.putString("cuentaContrato", cuentaContrato);
            } else {
                __result.putString("cuentaContrato", "na");
            }
            // The storage method depends on the declared class CardWithTokenWS, checked with
            // isAssignableFrom, not on the runtime object, so a given class always takes the same
            // branch.
            if (arguments.containsKey("CardWithTokenObject")) {
                CardWithTokenWS CardWithTokenObject = (CardWithTokenWS) arguments.get("CardWithTokenObject");
                // A null card also takes this branch: Parcelable.class.cast(null) returns null
                // without a type check, and putParcelable stores a null entry under the key.
                if (Parcelable.class.isAssignableFrom(CardWithTokenWS.class) || CardWithTokenObject == null) {
                    __result.putParcelable("CardWithTokenObject", (Parcelable) Parcelable.class.cast(CardWithTokenObject));
                } else if (Serializable.class.isAssignableFrom(CardWithTokenWS.class)) {
                    __result.putSerializable("CardWithTokenObject", (Serializable) Serializable.class.cast(CardWithTokenObject));
                } else {
                    // The failure surfaces when the Bundle is built, not when
                    // setCardWithTokenObject is called.
                    throw new UnsupportedOperationException(CardWithTokenWS.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // Even when unset, the key is written with a null value, so the receiving screen
                // still finds it.
                __result.putSerializable("CardWithTokenObject", null);
            }
            if (arguments.containsKey("position")) {
                int position = (int) arguments.get("position");
                __result.putInt("position", position);
            } else {
                // position defaults to 0 when unset.
                __result.putInt("position", 0);
            }
            if (arguments.containsKey("cardId")) {
                int cardId = (int) arguments.get("cardId");
                __result.putInt("cardId", cardId);
            } else {
                // cardId defaults to 0 when unset, like position.
                __result.putInt("cardId", 0);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public int getTipoDeMensaje() {
            return (int) arguments.get("TipoDeMensaje");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getMpReference() {
            return (String) arguments.get("mpReference");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getUrlPago() {
            return (String) arguments.get("urlPago");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getCliente() {
            return (String) arguments.get("cliente");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getCuentaContrato() {
            return (String) arguments.get("cuentaContrato");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public CardWithTokenWS getCardWithTokenObject() {
            return (CardWithTokenWS) arguments.get("CardWithTokenObject");
        }

        @SuppressWarnings("unchecked")
        public int getPosition() {
            return (int) arguments.get("position");
        }

        @SuppressWarnings("unchecked")
        public int getCardId() {
            return (int) arguments.get("cardId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavHomeToNavMensajeConfirmacion that = (ActionNavHomeToNavMensajeConfirmacion) object;
            if (arguments.containsKey("TipoDeMensaje") != that.arguments.containsKey("TipoDeMensaje")) {
                return false;
            }
            if (getTipoDeMensaje() != that.getTipoDeMensaje()) {
                return false;
            }
            if (arguments.containsKey("mpReference") != that.arguments.containsKey("mpReference")) {
                return false;
            }
            if (getMpReference() != null ? !getMpReference().equals(that.getMpReference()) : that.getMpReference() != null) {
                return false;
            }
            if (arguments.containsKey("urlPago") != that.arguments.containsKey("urlPago")) {
                return false;
            }
            if (getUrlPago() != null ? !getUrlPago().equals(that.getUrlPago()) : that.getUrlPago() != null) {
                return false;
            }
            if (arguments.containsKey("cliente") != that.arguments.containsKey("cliente")) {
                return false;
            }
            if (getCliente() != null ? !getCliente().equals(that.getCliente()) : that.getCliente() != null) {
                return false;
            }
            if (arguments.containsKey("cuentaContrato") != that.arguments.containsKey("cuentaContrato")) {
                return false;
            }
            if (getCuentaContrato() != null ? !getCuentaContrato().equals(that.getCuentaContrato()) : that.getCuentaContrato() != null) {
                return false;
            }
            if (arguments.containsKey("CardWithTokenObject") != that.arguments.containsKey("CardWithTokenObject")) {
                return false;
            }
            // Delegates to CardWithTokenWS.equals for non-null cards, so the card comparison
            // follows whatever equality that class defines.
            if (getCardWithTokenObject() != null ? !getCardWithTokenObject().equals(that.getCardWithTokenObject()) : that.getCardWithTokenObject() != null) {
                return false;
            }
            if (arguments.containsKey("position") != that.arguments.containsKey("position")) {
                return false;
            }
            if (getPosition() != that.getPosition()) {
                return false;
            }
            if (arguments.containsKey("cardId") != that.arguments.containsKey("cardId")) {
                return false;
            }
            if (getCardId() != that.getCardId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds TipoDeMensaje, the four strings, the card hash (0 when null), position, cardId
            // and finally the action ID, each multiplied by 31 in turn.
            int result = 1;
            result = 31 * result + getTipoDeMensaje();
            result = 31 * result + (getMpReference() != null ? getMpReference().hashCode() : 0);
            result = 31 * result + (getUrlPago() != null ? getUrlPago().hashCode() : 0);
            result = 31 * result + (getCliente() != null ? getCliente().hashCode() : 0);
            result = 31 * result + (getCuentaContrato() != null ? getCuentaContrato().hashCode() : 0);
            result = 31 * result + (getCardWithTokenObject() != null ? getCardWithTokenObject().hashCode() : 0);
            result = 31 * result + getPosition();
            result = 31 * result + getCardId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints stored values in declaration order; the card is shown through its own
            // toString, or as null.
            return "ActionNavHomeToNavMensajeConfirmacion(actionId=" + getActionId() + "){"
                    + "TipoDeMensaje=" + getTipoDeMensaje()
                    + ", mpReference=" + getMpReference()
                    + ", urlPago=" + getUrlPago()
                    + ", cliente=" + getCliente()
                    + ", cuentaContrato=" + getCuentaContrato()
                    + ", CardWithTokenObject=" + getCardWithTokenObject()
                    + ", position=" + getPosition()
                    + ", cardId=" + getCardId()
                    + "}";
        }
    }

    /**
     * Request for the online payment screen with a single string argument, url, that defaults to
     * "none".
     */
    public static class ActionNavHomeToNavPagoEnLinea implements NavDirections {
        private final java.util.HashMap arguments = new java.util.HashMap();

        private ActionNavHomeToNavPagoEnLinea() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionNavHomeToNavPagoEnLinea setUrl(@NonNull String url) {
            if (url == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("url", url);
            return this;
        }

        @Override
        public int getActionId() {
            // Constant ID for the online payment action.
            return R.id.action_nav_home_to_nav_pago_en_linea;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Writes exactly one key; an unset url becomes the literal "none".
            Bundle __result = new Bundle();
            if (arguments.containsKey("url")) {
                String url = (String) arguments.get("url");
                __result.putString("url", url);
            } else {
                __result.putString("url", "none");
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getUrl() {
            // Null when setUrl was never called, even though the Bundle would carry "none".
            return (String) arguments.get("url");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavHomeToNavPagoEnLinea that = (ActionNavHomeToNavPagoEnLinea) object;
            // Example: one builder with setUrl("none") and one with no setUrl call differ at this
            // check, although both getArguments calls return a Bundle with url="none".
            if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
                return false;
            }
            if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Worked example: with url unset, 1 becomes 31*1+0=31 and then 31*31+actionId, which
            // is 961+actionId; with url "a", whose hash is 97, it becomes 128 and then
            // 3968+actionId.
            int result = 1;
            result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Shows the stored url, or null when unset.
            return "ActionNavHomeToNavPagoEnLinea(actionId=" + getActionId() + "){"
                    + "url=" + getUrl()
                    + "}";
        }
    }

    /**
     * Request for the user message screen: an image type, a title, a subtitle, a button text and a
     * direction, each with a default when unset.
     */
    public static class ActionNavHomeToNavMensajeUsuario implements NavDirections {
        /**
         * Same key-presence map as the other nested classes; ints are boxed here and unboxed when
         * read.
         */
        private final java.util.HashMap arguments = new java.util.HashMap();

        private ActionNavHomeToNavMensajeUsuario() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionNavHomeToNavMensajeUsuario setTipoImagen(int tipoImagen) {
            this.arguments.put("tipoImagen", tipoImagen);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionNavHomeToNavMensajeUsuario setTitulo(@NonNull String titulo) {
            // Runtime null check that throws IllegalArgumentException, since the @NonNull
            // annotation alone does not stop a null argument.
            if (titulo == null) {
                throw new IllegalArgumentException("Argument \"titulo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("titulo", titulo);
            return this;
        }

        @NonNull
        public ActionNavHomeToNavMensajeUsuario setSubtitulo(@NonNull String subtitulo) {
            if (subtitulo == null) {
                throw new IllegalArgumentException("Argument \"subtitulo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("subtitulo", subtitulo);
            return this;
        }

        @NonNull
        public ActionNavHomeToNavMensajeUsuario setTextoBoton(@NonNull String textoBoton) {
            if (textoBoton == null) {
                throw new IllegalArgumentException("Argument \"textoBoton\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("textoBoton", textoBoton);
            return this;
        }

        @NonNull
        public ActionNavHomeToNavMensajeUsuario setDirection(int direction) {
            this.arguments.put("direction", direction);
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_home_to_nav_mensaje_usuario;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Always writes all five keys. Example: a builder with only setTitulo("T") gives
            // tipoImagen=1, titulo="T", subtitulo="Error error", textoBoton="Error", direction=1.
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
                // As in the advertising message class, the subtitle default differs from the other
                // string defaults, which are "Error".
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

        @SuppressWarnings("unchecked")
        public int getTipoImagen() {
            return (int) arguments.get("tipoImagen");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getTitulo() {
            // Null when setTitulo was never called; getArguments writes "Error" instead.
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
            ActionNavHomeToNavMensajeUsuario that = (ActionNavHomeToNavMensajeUsuario) object;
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
            // Same 31-based fold as the other classes, taken over tipoImagen, the three strings (0
            // when null), direction and the action ID.
            int result = 1;
            result = 31 * result + getTipoImagen();
            result = 31 * result + (getTitulo() != null ? getTitulo().hashCode() : 0);
            result = 31 * result + (getSubtitulo() != null ? getSubtitulo().hashCode() : 0);
            result = 31 * result + (getTextoBoton() != null ? getTextoBoton().hashCode() : 0);
            result = 31 * result + getDirection();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Built from the getters, so it shows only stored values, with null for unset strings.
            return "ActionNavHomeToNavMensajeUsuario(actionId=" + getActionId() + "){"
                    + "tipoImagen=" + getTipoImagen()
                    + ", titulo=" + getTitulo()
                    + ", subtitulo=" + getSubtitulo()
                    + ", textoBoton=" + getTextoBoton()
                    + ", direction=" + getDirection()
                    + "}";
        }
    }
}
