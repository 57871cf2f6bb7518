/*
 * Robolectric tests that drive GalsatoPrincipal through the recurring-charge screen, the
 * saved-card picker, the linked-card list and the automatic-payment request. Each test checks the
 * navigation destination, the texts on screen and the JSON behind Servidor. abrirDomiciliacion
 * logs in, taps the home link and waits until the card label or the no-cards notice has settled.
 * tarjeta then reads a card back from Servidor.datos() to confirm that a screen action changed the
 * data. tocarElemento covers list taps, both in the main activity and in the picker activity that
 * the test builds itself from the intent that was asked for.
 */
package com.galsato.mexico.micuenta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

import com.galsato.mexico.micuenta.Activities.DialogClientSavedCards;
import com.galsato.mexico.micuenta.Activities.GalsatoPrincipal;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import servidor.Servidor;

public class RecurrenteTest extends PruebaBase {

    /**
     * The host id is passed to destino together with the activity in every navigation check of
     * this class.
     */
    private static final int HOST = R.id.nav_host_fragment;

    /**
     * Looks only in the first account's tarjetas array and returns null when no card has that id,
     * which eliminarUnaTarjetaAsociada relies on to prove a deletion. The object comes straight
     * out of the Gson array, so addProperty on it changes the data held by what Servidor.datos()
     * returned.
     */
    private static JsonObject tarjeta(int id) {
        for (JsonElement e : Servidor.datos().getAsJsonArray("cuentas").get(0).getAsJsonObject().getAsJsonArray("tarjetas")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The wait ends when either a masked card number appears or the no-cards notice is visible.
     * This makes it usable for users with cards and for a user with none, as in
     * sinTarjetasNoHayBoton.
     */
    private static GalsatoPrincipal abrirDomiciliacion(String usuario) {
        GalsatoPrincipal principal = iniciarSesion(usuario, CONTRASENA);
        tocar(principal, R.id.tvDomiciliarPagoHome);
        assertEquals(R.id.nav_domiciliacion_automatica, destino(principal, HOST));
        esperar(() -> !texto(principal, R.id.tvSpTarjetasDomAuto).isEmpty() || visible(principal, R.id.tvSinTarjetasDomAuto));
        return principal;
    }

    /**
     * Waits until the adapter exists and holds more than posicion rows, then builds that row with
     * getView and clicks it, passing posicion as both position and id. The closing esperar has a
     * condition that is already true, so only what esperar does before its first check runs.
     */
    private static void tocarElemento(Activity activity, int lista, int posicion) {
        ListView lv = activity.findViewById(lista);
        esperar(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > posicion);
        lv.performItemClick(lv.getAdapter().getView(posicion, null, lv), posicion, posicion);
        esperar(() -> true);
    }

    @Test
    public void activarCargoRecurrenteConLaTarjetaElegida() {
        GalsatoPrincipal principal = abrirDomiciliacion(ANA);
        tocar(principal, R.id.cvSeleccionTarjetaDomAuto);
        // Robolectric records activities started for a result instead of launching them, so the
        // test takes that intent and builds DialogClientSavedCards with it itself.
        Intent pedido = shadowOf(principal).getNextStartedActivityForResult().intent;
        DialogClientSavedCards dialogo = Robolectric.buildActivity(DialogClientSavedCards.class, pedido).setup().get();
        // In this data Ana has two saved cards, and row 1 is the one that ends up shown as ending
        // 1881.
        assertEquals(2, ((ListView) dialogo.findViewById(R.id.lvClientSavedCards)).getAdapter().getCount());
        tocarElemento(dialogo, R.id.lvClientSavedCards, 1);
        // Hands the dialog's result code and intent back to the principal activity, as the system
        // would when the dialog finishes.
        shadowOf(principal).receiveResult(pedido, shadowOf(dialogo).getResultCode(), shadowOf(dialogo).getResultIntent());
        esperar(() -> true);
        assertEquals("**** **** **** 1881", texto(principal, R.id.tvSpTarjetasDomAuto));
        // While the card is not recurring the button offers sign_activar; after activation and
        // reopening it offers sign_desactivar, which is checked at the end.
        assertEquals(principal.getString(R.string.sign_activar), texto(principal, R.id.btnDomiciliarDomAuto));

        tocar(principal, R.id.btnDomiciliarDomAuto);
        esperar(() -> destino(principal, HOST) == R.id.nav_mensaje_usuario);
        assertEquals(principal.getString(R.string.sign_cargos_recurrentes_activados), texto(principal, R.id.tvSubtitleMensajeUsuario));
        // Card id 12 is the one picked at row 1; its recurrente field on the server side becomes
        // 1.
        assertEquals(1, tarjeta(12).get("recurrente").getAsInt());

        // Leaves the message screen and reopens the screen so the state is read again rather than
        // kept from before.
        tocar(principal, R.id.btnMensajeUsuario);
        tocar(principal, R.id.tvDomiciliarPagoHome);
        esperar(() -> texto(principal, R.id.tvSpTarjetasDomAuto).equals("**** **** **** 1881"));
        assertEquals(principal.getString(R.string.sign_desactivar), texto(principal, R.id.btnDomiciliarDomAuto));
    }

    @Test
    public void desactivarCargoRecurrenteConConfirmacion() {
        // Card 11 is marked recurring before login, so the screen opens on it (ending 4242) and
        // the button deactivates. Deactivating goes through nav_mensaje_confirmacion first, unlike
        // activating, which goes straight to the message.
        tarjeta(11).addProperty("recurrente", 1);
        GalsatoPrincipal principal = abrirDomiciliacion(ANA);
        assertEquals("**** **** **** 4242", texto(principal, R.id.tvSpTarjetasDomAuto));
        tocar(principal, R.id.btnDomiciliarDomAuto);
        assertEquals(R.id.nav_mensaje_confirmacion, destino(principal, HOST));
        assertEquals(principal.getString(R.string.sign_deseas_desactivar_cargos_recurrentes), texto(principal, R.id.tvMensajeConfirmacion));
        tocar(principal, R.id.btnAceptarConfirmacion);
        esperar(() -> destino(principal, HOST) == R.id.nav_mensaje_usuario);
        assertEquals(principal.getString(R.string.sign_cargos_recurrentes_desactivados), texto(principal, R.id.tvSubtitleMensajeUsuario));
        assertEquals(0, tarjeta(11).get("recurrente").getAsInt());
    }

    @Test
    public void sinTarjetasNoHayBoton() {
        // A user with no cards gets the notice and no button; abrirDomiciliacion's wait ends on
        // the notice instead.
        GalsatoPrincipal principal = abrirDomiciliacion("daniel.mora@correo.example");
        assertTrue(visible(principal, R.id.tvSinTarjetasDomAuto));
        assertFalse(visible(principal, R.id.btnDomiciliarDomAuto));
    }

    @Test
    public void documentosDelCargoRecurrente() {
        GalsatoPrincipal principal = abrirDomiciliacion(ANA);
        tocar(principal, R.id.tvTerminosyCondicionesDomAuto);
        assertEquals(R.id.nav_docs_cargo_recurrente, destino(principal, HOST));
        // Page counts differ per document, 4 for the terms and 1 for the privacy notice, which
        // shows that each link loads its own file. The wait covers the load finishing after
        // navigation.
        esperar(() -> ((PDFView) principal.findViewById(R.id.pdfViewDocsCargoRecurrente)).getPageCount() == 4);
        // After going back, the test waits for the card label again so the next tap lands on a
        // fully loaded screen.
        principal.onBackPressed();
        esperar(() -> !texto(principal, R.id.tvSpTarjetasDomAuto).isEmpty());
        tocar(principal, R.id.tvAvisoPrivacidadDomAuto);
        esperar(() -> ((PDFView) principal.findViewById(R.id.pdfViewDocsCargoRecurrente)).getPageCount() == 1);

        // una respuesta que no es la lista de documentos se avisa
        principal.onBackPressed();
        esperar(() -> !texto(principal, R.id.tvSpTarjetasDomAuto).isEmpty());
        // The documents endpoint now answers with status 200 but an HTML body. The app must still
        // detect that this is not the list and show the toast, whose text is matched exactly,
        // bracketed suffix included.
        Servidor.fallar("documentos/galsato", 200, "<html>En mantenimiento</html>");
        tocar(principal, R.id.tvTerminosyCondicionesDomAuto);
        esperar(() -> "Ocurrió un error, inténtalo de nuevo [1]".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eliminarUnaTarjetaAsociada() {
        GalsatoPrincipal principal = iniciarSesion(ANA, CONTRASENA);
        menu(principal, R.id.nav_tarjetas_asociadas);
        // Row 0 is card 11, and tapping a row asks for confirmation before anything is deleted.
        tocarElemento(principal, R.id.lvAssociatedCardsTarAso, 0);
        assertEquals(R.id.nav_mensaje_confirmacion, destino(principal, HOST));
        tocar(principal, R.id.btnAceptarConfirmacion);
        esperar(() -> destino(principal, HOST) == R.id.nav_mensaje_usuario);
        assertEquals(principal.getString(R.string.sign_tarjeta_eliminada), texto(principal, R.id.tvSubtitleMensajeUsuario));
        // Deletion removes card 11 from the account's array altogether, so tarjeta finds nothing.
        assertEquals(null, tarjeta(11));
        tocar(principal, R.id.btnMensajeUsuario);
        assertEquals(R.id.nav_tarjetas_asociadas, destino(principal, HOST));
        ListView lista = principal.findViewById(R.id.lvAssociatedCardsTarAso);
        // Back on the list, the adapter must drop from Ana's two cards to one.
        esperar(() -> lista.getAdapter() != null && lista.getAdapter().getCount() == 1);
    }

    @Test
    public void solicitudDePagoAutomatico() {
        GalsatoPrincipal principal = iniciarSesion(BRUNO, CONTRASENA);
        menu(principal, R.id.nav_domiciliar_pago);
        assertEquals(R.id.nav_domiciliar_pago, destino(principal, HOST));
        // With the four-digit phone the button stays disabled even once the comment is long, and
        // only the ten-digit number at 145 enables it.
        escribir(principal, R.id.etComentariosDomPago, "Corto");
        escribir(principal, R.id.etTelefonoDomPago, "5512");
        ((RadioButton) principal.findViewById(R.id.rbTarde)).setChecked(true);
        ((RadioButton) principal.findViewById(R.id.rbAutorizacionDomPago)).setChecked(true);
        assertFalse(principal.findViewById(R.id.btnEnviarDomPago).isEnabled());
        escribir(principal, R.id.etComentariosDomPago, "Quiero domiciliar mi tarjeta de crédito");
        assertFalse(principal.findViewById(R.id.btnEnviarDomPago).isEnabled());
        escribir(principal, R.id.etTelefonoDomPago, "5587654321");
        assertTrue(principal.findViewById(R.id.btnEnviarDomPago).isEnabled());
        tocar(principal, R.id.btnEnviarDomPago);
        esperar(() -> destino(principal, HOST) == R.id.nav_mensaje_usuario);
        assertEquals(principal.getString(R.string.sign_ya_casi_terminamos), texto(principal, R.id.tvTitleMensajeUsuario));
        JsonObject solicitud = Servidor.recibidos("utilidades/solicitudPagoAutomatico").get(0);
        assertEquals("5587654321", solicitud.get("telefono").getAsString());
        // Choosing rbTarde makes the request carry horario "11", and the phone is sent as typed.
        assertEquals("11", solicitud.get("horario").getAsString());

        tocar(principal, R.id.btnMensajeUsuario);
        // Replaces the token used for request headers with one the server rejects, so the repeated
        // request fails and the fixed failure subtitle is shown.
        new com.galsato.mexico.micuenta.DataBase.SharedPreference(principal).setTokenForHeaders("sesion-caducada");
        menu(principal, R.id.nav_domiciliar_pago);
        escribir(principal, R.id.etComentariosDomPago, "Quiero domiciliar mi tarjeta de crédito");
        escribir(principal, R.id.etTelefonoDomPago, "5587654321");
        ((RadioButton) principal.findViewById(R.id.rbTarde)).setChecked(true);
        ((RadioButton) principal.findViewById(R.id.rbAutorizacionDomPago)).setChecked(true);
        tocar(principal, R.id.btnEnviarDomPago);
        esperar(() -> destino(principal, HOST) == R.id.nav_mensaje_usuario);
        assertEquals("No se pudo registrar tu solicitud de pago automático", texto(principal, R.id.tvSubtitleMensajeUsuario));
    }
}
