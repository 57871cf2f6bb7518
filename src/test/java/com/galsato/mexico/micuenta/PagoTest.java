/*
 * Robolectric tests that drive online payment from the home screen through card selection into the
 * payment WebView, against the in-process Servidor whose data PruebaBase resets before each test.
 * pagar picks an amount option and taps pay, paginaDePagoConTarjeta continues through the
 * saved-card screen, and referencia reads the payment reference the server stored. Gateway
 * navigation is faked by calling the shadow WebViewClient's onPageStarted, or by abrirVentana for
 * popup windows. After each fake event, esperar pumps the loopers until the nav destination
 * changes. Each test then checks both the screen shown and the requests the server recorded.
 */
package com.galsato.mexico.micuenta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.galsato.mexico.micuenta.Activities.GalsatoPrincipal;
import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Fragments.FragmentPagoEnLinea;

import org.junit.Test;

import servidor.Servidor;

public class PagoTest extends PruebaBase {

    /**
     * Nav host whose controller destino reads, so every destination check refers to the main
     * navigation graph.
     */
    private static final int HOST = R.id.nav_host_fragment;
    /**
     * Gateway base URL; tests compare the full loaded URL, built as this base plus the query
     * parameters, or use it to build fake navigation targets.
     */
    private static final String PASARELA = "https://api.portal-pagos.example/pasarela/pago";

    /**
     * Waits until the month label is filled and the chosen radio button is enabled, so the click
     * happens only after home data has loaded.
     */
    private static void pagar(GalsatoPrincipal principal, int opcion) {
        esperar(() -> !texto(principal, R.id.tvMesHome).isEmpty() && principal.findViewById(opcion).isEnabled());
        ((RadioButton) principal.findViewById(opcion)).setChecked(true);
        tocar(principal, R.id.btnPagarHome);
    }

    private static String referencia() {
        // Blocks until the server holds at least one payment, then returns the mp_reference of the
        // first entry in its pagos array.
        esperar(() -> Servidor.datos().getAsJsonArray("pagos").size() > 0);
        return Servidor.datos().getAsJsonArray("pagos").get(0).getAsJsonObject().get("mp_reference").getAsString();
    }

    /** Con tarjeta guardada hasta la página de pago. */
    private static WebView paginaDePagoConTarjeta(GalsatoPrincipal principal) {
        // Chooses the total amount and spinner position 1; elegir waits until the adapter has at
        // least two entries.
        pagar(principal, R.id.rbTotal);
        esperar(() -> destino(principal, HOST) == R.id.nav_selecciona_tarjeta);
        elegir(principal, R.id.spTarjetasSelTar, 1);
        tocar(principal, R.id.btnRealizarPagoSelTar);
        // Checked right after tocar with no esperar, so this navigation must finish within a
        // single main-looper idle.
        assertEquals(R.id.nav_pago_en_linea, destino(principal, HOST));
        return principal.findViewById(R.id.wbPagoEnLinea);
    }

    /** La pasarela de pago abre una ventana con esa URL. */
    private static void abrirVentana(WebView pagina, String url) {
        // Builds the Message that WebChromeClient.onCreateWindow expects: a main-looper target
        // with a WebViewTransport as obj. The app's handler puts its new WebView into the
        // transport, which is then read back and given a page start with the URL.
        Message mensaje = Message.obtain(new Handler(Looper.getMainLooper()));
        WebView.WebViewTransport transporte = pagina.new WebViewTransport();
        mensaje.obj = transporte;
        // isDialog false, isUserGesture true.
        shadowOf(pagina).getWebChromeClient().onCreateWindow(pagina, false, true, mensaje);
        WebView ventana = transporte.getWebView();
        shadowOf(ventana).getWebViewClient().onPageStarted(ventana, url, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagarConTarjetaGuardada() {
        GalsatoPrincipal principal = iniciarSesion(ANA, CONTRASENA);
        WebView pagina = paginaDePagoConTarjeta(principal);
        String referencia = referencia();
        // With a saved card the URL carries the reference, registersb=1 and the card token.
        assertEquals(PASARELA + "?referencia=" + referencia + "&registersb=1&token=tok_ana_4242", shadowOf(pagina).getLastLoadedUrl());
        // The payment request sent the full balance of 1250.75 chosen through rbTotal.
        assertEquals("1250.75", Servidor.recibidos("utilidades/pagoSolicitud").get(0).get("saldoAPagar").getAsString());

        // A page start on a sendrequest URL ending in the reference is treated as a successful
        // payment.
        shadowOf(pagina).getWebViewClient().onPageStarted(pagina, "http://pagos.example/sendrequest/" + referencia, null);
        esperar(() -> destino(principal, HOST) == R.id.nav_mensaje_usuario);
        assertEquals(principal.getString(R.string.sign_tu_pago_generado_con_exito), texto(principal, R.id.tvSubtitleMensajeUsuario));
        // The analytics request is awaited separately because it can arrive after the navigation
        // to the message screen.
        esperar(() -> Servidor.recibidos("analiticos/registraTransaccion").size() == 1);
        assertEquals("1250.75", Servidor.recibidos("analiticos/registraTransaccion").get(0).get("monto").getAsString());
    }

    @Test
    public void pagarConTarjetaNueva() {
        GalsatoPrincipal principal = iniciarSesion("daniel.mora@correo.example", CONTRASENA);
        // For this user, pay leads to a confirmation about paying with another card instead of the
        // card list, and registersb stays empty with no token.
        pagar(principal, R.id.rbSaldoPorVencer);
        esperar(() -> destino(principal, HOST) == R.id.nav_mensaje_confirmacion);
        assertEquals(principal.getString(R.string.sign_pagar_con_otra_tarjeta), texto(principal, R.id.tvMensajeConfirmacion));
        tocar(principal, R.id.btnAceptarConfirmacion);
        assertEquals(R.id.nav_pago_en_linea, destino(principal, HOST));
        WebView pagina = principal.findViewById(R.id.wbPagoEnLinea);
        assertEquals(PASARELA + "?referencia=" + referencia() + "&registersb=", shadowOf(pagina).getLastLoadedUrl());
    }

    @Test
    public void laVentanaDeLaPasarelaSeAbreEnElPopUp() {
        GalsatoPrincipal principal = iniciarSesion(ANA, CONTRASENA);
        WebView pagina = paginaDePagoConTarjeta(principal);
        // A payment/send window moves navigation to the pop-up screen, which loads the same URL in
        // wbPopUp.
        abrirVentana(pagina, PASARELA + "/payment/send");
        assertEquals(R.id.nav_pop_up, destino(principal, HOST));
        WebView popUp = principal.findViewById(R.id.wbPopUp);
        assertEquals(PASARELA + "/payment/send", shadowOf(popUp).getLastLoadedUrl());
        // Starting that URL inside the pop-up goes back to the payment page and clears the static
        // isChargingPopUp flag.
        shadowOf(popUp).getWebViewClient().onPageStarted(popUp, PASARELA + "/payment/send", null);
        esperar(() -> destino(principal, HOST) == R.id.nav_pago_en_linea);
        assertFalse(FragmentPagoEnLinea.isChargingPopUp);

        WebView otra = principal.findViewById(R.id.wbPagoEnLinea);
        // A voucher window for the reference opens the pop-up with a visible go-home button.
        abrirVentana(otra, PASARELA + "/voucher/" + referencia());
        assertEquals(R.id.nav_pop_up, destino(principal, HOST));
        assertTrue(visible(principal, R.id.btnIrHomePopUp));
        tocar(principal, R.id.btnIrHomePopUp);
        assertEquals(R.id.nav_home, destino(principal, HOST));

        // A fresh payment page is opened for the third window.
        abrirVentana(paginaDePagoConTarjeta(principal), PASARELA + "/payment/send");
        assertEquals(R.id.nav_pop_up, destino(principal, HOST));
        // quien sale del pop-up durante la espera de tres segundos se queda donde volvió
        WebView ultima = principal.findViewById(R.id.wbPopUp);
        shadowOf(ultima).getWebViewClient().onPageStarted(ultima, PASARELA + "/payment/send", null);
        principal.onBackPressed();
        // 3500 ms outlasts the three-second wait, so any delayed navigation would already have run
        // before the destination is checked.
        dejarPasar(3500);
        assertEquals(R.id.nav_pago_en_linea, destino(principal, HOST));
    }

    @Test
    public void pagoFallidoYSolicitudRechazada() {
        GalsatoPrincipal principal = iniciarSesion(ANA, CONTRASENA);
        WebView pagina = paginaDePagoConTarjeta(principal);
        // A page start on the failure URL shows the failed-payment message.
        shadowOf(pagina).getWebViewClient().onPageStarted(pagina, PASARELA + "/pagoSolicitudRespuestaFail", null);
        esperar(() -> destino(principal, HOST) == R.id.nav_mensaje_usuario);
        assertEquals(principal.getString(R.string.sign_tu_pago_fail), texto(principal, R.id.tvSubtitleMensajeUsuario));
        tocar(principal, R.id.btnMensajeUsuario);
        assertEquals(R.id.nav_home, destino(principal, HOST));

        GalsatoPrincipal otra = iniciarSesion(ANA, CONTRASENA);
        // Replacing the header token makes the server reject the payment request, which shows the
        // not-generated message.
        new SharedPreference(otra).setTokenForHeaders("sesion-caducada");
        pagar(otra, R.id.rbTotal);
        esperar(() -> destino(otra, HOST) == R.id.nav_mensaje_usuario);
        assertEquals(otra.getString(R.string.sign_tu_pago_no_generado), texto(otra, R.id.tvSubtitleMensajeUsuario));

        // las tarjetas no llegan a la pantalla de selección: se avisa
        GalsatoPrincipal tercera = iniciarSesion(ANA, CONTRASENA);
        // Every request whose path begins with this prefix gets a 500 HTML body, so the card list
        // never loads. Both the destination and the dialog are awaited because the alert can
        // appear after navigation.
        Servidor.fallar("api.proveedor.example/", 500, "<html>Error interno</html>");
        pagar(tercera, R.id.rbTotal);
        esperar(() -> destino(tercera, HOST) == R.id.nav_selecciona_tarjeta && enDialogo(R.id.tvMensajeAlerta) != null);
        assertEquals(tercera.getString(R.string.sign_algo_fallo_generico), ((android.widget.TextView) enDialogo(R.id.tvMensajeAlerta)).getText().toString());
    }

    @Test
    public void unaFacturaPagadaNoDejaPagar() {
        GalsatoPrincipal principal = iniciarSesion(ANA, CONTRASENA);
        paginaDePagoConTarjeta(principal);
        // Marks the reference as paid on the server; the next login reads that state.
        Servidor.pagar(referencia());

        GalsatoPrincipal despues = iniciarSesion(ANA, CONTRASENA);
        esperar(() -> texto(despues, R.id.tvInfoResultado).equals(despues.getString(R.string.sign_tu_factura_ya_se_encuentra_pagada)));
        // A zero balance is shown as "$.00".
        assertEquals("$.00", texto(despues, R.id.tvTotalHome));
        assertFalse(despues.findViewById(R.id.rbTotal).isEnabled());
        tocar(despues, R.id.btnPagarHome);
        assertEquals(R.id.nav_home, destino(despues, HOST));
        // Still one request, the one from the first login: a paid invoice disables rbTotal and pay
        // sends nothing.
        assertEquals(1, Servidor.recibidos("utilidades/pagoSolicitud").size());

        // una factura en proceso de autorización tampoco deja pagar
        com.google.gson.JsonObject cuenta = Servidor.datos().getAsJsonArray("cuentas").get(0).getAsJsonObject();
        // Restores the balance and sets the first invoice's estatus to 2 in the server data, which
        // the next login shows as pending authorisation.
        cuenta.addProperty("saldo", "1250.75");
        cuenta.getAsJsonArray("facturas").get(0).getAsJsonObject().addProperty("estatus", 2);
        GalsatoPrincipal autorizando = iniciarSesion(ANA, CONTRASENA);
        esperar(() -> texto(autorizando, R.id.tvInfoResultado).equals(autorizando.getString(R.string.sign_tu_factura_en_proceso_de_autorizacion)));
        tocar(autorizando, R.id.btnPagarHome);
        // One second gives any asynchronous work time to run before checking that nothing
        // navigated and no request was sent.
        dejarPasar(1000);
        assertEquals(R.id.nav_home, destino(autorizando, HOST));
        assertEquals(1, Servidor.recibidos("utilidades/pagoSolicitud").size());
    }
}
