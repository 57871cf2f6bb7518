/*
 * Tests the previous-invoices screen: the three invoice cards, opening a PDF, downloading a ZIP
 * after confirmation, and behaviour without a network. abrirFacturas logs in and taps the home
 * link; tests then wait for a month label to fill, because the invoices arrive asynchronously.
 * Downloads are checked through Robolectric's record of started activities, and network loss
 * through the shadow ConnectivityManager.
 */
package com.galsato.mexico.micuenta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;
import android.widget.TextView;

import com.galsato.mexico.micuenta.Activities.GalsatoPrincipal;
import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;

import servidor.Servidor;

public class FacturasTest extends PruebaBase {

    private static final int HOST = R.id.nav_host_fragment;
    /**
     * Download intents carry this base plus the invoice's file name, e.g. "factura_100311.zip" for
     * the recent card.
     */
    private static final String ARCHIVOS = "https://api.servicio-cuenta.example/api/servicio/archivos/";

    private static GalsatoPrincipal abrirFacturas(String usuario) {
        GalsatoPrincipal principal = iniciarSesion(usuario, CONTRASENA);
        tocar(principal, R.id.tvFacturasAnterioresHome);
        assertEquals(R.id.nav_consulta_facturas, destino(principal, HOST));
        return principal;
    }

    /**
     * Reads a TextView in the open dialog; it fails with a NullPointerException if enDialogo finds
     * nothing, so callers wait first or call right after the tap.
     */
    private static String alerta(int id) {
        return ((TextView) enDialogo(id)).getText().toString();
    }

    @Test
    public void muestraLasTresUltimasFacturas() {
        GalsatoPrincipal principal = abrirFacturas(ANA);
        esperar(() -> !texto(principal, R.id.tvMesRecentFact).isEmpty());
        assertEquals("Noviembre 2026", texto(principal, R.id.tvMesRecentFact));
        assertEquals("$850.50", texto(principal, R.id.tvMontoRecentFact));
        assertEquals("Octubre 2026", texto(principal, R.id.tvMesMiddleFact));
        assertEquals("Septiembre 2026", texto(principal, R.id.tvMesLastFact));
        assertEquals("$380.00", texto(principal, R.id.tvMontoLastFact));
        // With three invoices, all three cards including cvAtrasado are shown.
        assertTrue(visible(principal, R.id.cvAtrasado));
    }

    @Test
    public void unaSolaFacturaOErrorDelServidor() {
        // This user has a single invoice, so only cvActual is visible.
        GalsatoPrincipal principal = abrirFacturas("daniel.mora@correo.example");
        esperar(() -> !texto(principal, R.id.tvMesRecentFact).isEmpty());
        assertEquals("$500.00", texto(principal, R.id.tvMontoRecentFact));
        assertTrue(visible(principal, R.id.cvActual));
        assertFalse(visible(principal, R.id.cvPasado));
        assertFalse(visible(principal, R.id.cvAtrasado));

        GalsatoPrincipal otra = iniciarSesion(ANA, CONTRASENA);
        // The replaced token makes the invoice request fail; all three cards stay hidden.
        new SharedPreference(otra).setTokenForHeaders("sesion-caducada");
        tocar(otra, R.id.tvFacturasAnterioresHome);
        // Waiting for cvActual to hide ensures the failed response was handled before the other
        // cards are checked.
        esperar(() -> !visible(otra, R.id.cvActual));
        assertFalse(visible(otra, R.id.cvPasado));
        assertFalse(visible(otra, R.id.cvAtrasado));
    }

    @Test
    public void abreElPdfDeUnaFactura() {
        GalsatoPrincipal principal = abrirFacturas(ANA);
        esperar(() -> !texto(principal, R.id.tvMesMiddleFact).isEmpty());
        tocar(principal, R.id.imgPDFMiddleFact);
        assertEquals(R.id.nav_visor_pdf, destino(principal, HOST));
        // A page count of 1 shows the downloaded PDF was actually loaded into PDFView.
        esperar(() -> ((PDFView) principal.findViewById(R.id.pdfViewVisor)).getPageCount() == 1);

        principal.getOnBackPressedDispatcher().onBackPressed();
        esperar(() -> visible(principal, R.id.cvAtrasado));
        // el servidor ya no tiene el archivo de la factura de septiembre
        Servidor.datos().getAsJsonArray("cuentas").get(0).getAsJsonObject().getAsJsonArray("facturas")
                .get(2).getAsJsonObject().addProperty("folioErp", "retirado");
        // Index 2 of the first account's invoices is the one on the last card; with its folio
        // changed, the file request fails and sign_algo_fallo is shown.
        tocar(principal, R.id.imgPDFLastFact);
        esperar(() -> enDialogo(R.id.tvMensajeAlerta) != null);
        assertEquals(principal.getString(R.string.sign_algo_fallo), alerta(R.id.tvMensajeAlerta));
    }

    @Test
    public void descargaElZipTrasConfirmar() {
        GalsatoPrincipal principal = abrirFacturas(ANA);
        esperar(() -> !texto(principal, R.id.tvMesRecentFact).isEmpty());
        tocar(principal, R.id.imgZipLastFact);
        assertEquals(principal.getString(R.string.sign_esta_seguro_descargar_zip), alerta(R.id.tvMensajeAlertaConf));
        ((Button) enDialogo(R.id.btnCancelarAlertaConf)).performClick();
        // Cancelling the confirmation starts no activity.
        assertNull(shadowOf(principal).getNextStartedActivity());

        tocar(principal, R.id.imgZipRecentFact);
        ((Button) enDialogo(R.id.btnAceptarAlertaConf)).performClick();
        // Accepting starts one ACTION_VIEW intent with the ZIP URL; the assertNull after it proves
        // only one was started.
        Intent zip = shadowOf(principal).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, zip.getAction());
        assertEquals(ARCHIVOS + "factura_100311.zip", zip.getData().toString());
        assertNull(shadowOf(principal).getNextStartedActivity());
    }

    @Test
    public void sinConexionAvisa() {
        GalsatoPrincipal principal = abrirFacturas(ANA);
        esperar(() -> !texto(principal, R.id.tvMesRecentFact).isEmpty());
        ConnectivityManager red = (ConnectivityManager) principal.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored later in the test.
        NetworkInfo conectada = red.getActiveNetworkInfo();
        // A null active network is treated by the app as offline.
        shadowOf(red).setActiveNetworkInfo(null);
        tocar(principal, R.id.imgPDFRecentFact);
        // The PDF tap stays on the list instead of opening the viewer.
        assertEquals(R.id.nav_consulta_facturas, destino(principal, HOST));
        assertEquals(principal.getString(R.string.sign_sin_conexion), alerta(R.id.tvMensajeAlerta));

        tocar(principal, R.id.imgZipRecentFact);
        ((Button) enDialogo(R.id.btnAceptarAlertaConf)).performClick();
        // For the ZIP the offline check runs after confirming, so the no-connection alert follows
        // the accept click.
        assertEquals(principal.getString(R.string.sign_sin_conexion), alerta(R.id.tvMensajeAlerta));
        // After restoring the network the middle card's ZIP opens normally, with its own file
        // name.
        shadowOf(red).setActiveNetworkInfo(conectada);
        tocar(principal, R.id.imgZipMiddleFact);
        ((Button) enDialogo(R.id.btnAceptarAlertaConf)).performClick();
        assertEquals(ARCHIVOS + "factura_100207.zip", shadowOf(principal).getNextStartedActivity().getData().toString());
        assertNull(shadowOf(principal).getNextStartedActivity());
    }
}
