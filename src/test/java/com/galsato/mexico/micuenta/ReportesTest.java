/*
 * Robolectric tests of the reports screen reached from the main menu. abrirReportes logs in as Ana
 * and opens the screen. elegirMotivo waits for the three reasons to load and then clicks one. A
 * sent report must appear in the first account's reportes array, with the chosen reason's text and
 * the comment. The send button needs both a reason and a long enough comment, and a rejected token
 * yields the not-sent message.
 */
package com.galsato.mexico.micuenta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.galsato.mexico.micuenta.Activities.GalsatoPrincipal;
import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;

import servidor.Servidor;

public class ReportesTest extends PruebaBase {

    private static final int HOST = R.id.nav_host_fragment;

    /**
     * Asserts the destination right after the menu tap, with no wait, so navigation there happens
     * synchronously.
     */
    private static GalsatoPrincipal abrirReportes() {
        GalsatoPrincipal principal = iniciarSesion(ANA, CONTRASENA);
        menu(principal, R.id.nav_reportes_aclaraciones);
        assertEquals(R.id.nav_reportes_aclaraciones, destino(principal, HOST));
        return principal;
    }

    /**
     * The wait for exactly three rows fails to settle if the reason list ever has a different
     * length. The row view comes from getView and the position doubles as the id.
     */
    private static void elegirMotivo(GalsatoPrincipal principal, int posicion) {
        ListView motivos = principal.findViewById(R.id.lvMotivosReporte);
        esperar(() -> motivos.getAdapter() != null && motivos.getAdapter().getCount() == 3);
        motivos.performItemClick(motivos.getAdapter().getView(posicion, null, motivos), posicion, posicion);
    }

    @Test
    public void enviaUnReporte() {
        GalsatoPrincipal principal = abrirReportes();
        elegirMotivo(principal, 1);
        escribir(principal, R.id.etComentariosReporte, "El medidor marca 120 y yo leo 98");
        assertTrue(principal.findViewById(R.id.btnEnviarReporte).isEnabled());
        tocar(principal, R.id.btnEnviarReporte);
        esperar(() -> destino(principal, HOST) == R.id.nav_mensaje_usuario);
        assertEquals(principal.getString(R.string.sign_tu_mensaje_fue_enviado), texto(principal, R.id.tvTitleMensajeUsuario));
        JsonObject reporte = Servidor.datos().getAsJsonArray("cuentas").get(0).getAsJsonObject().getAsJsonArray("reportes").get(0).getAsJsonObject();
        // Row 1 maps to the reason text "Lectura del medidor incorrecta", stored as the first
        // element of reportes.
        assertEquals("Lectura del medidor incorrecta", reporte.get("motivo").getAsString());
        assertEquals("El medidor marca 120 y yo leo 98", reporte.get("comentarios").getAsString());
    }

    @Test
    public void sinMotivoOConComentarioCortoNoSeEnvia() {
        GalsatoPrincipal principal = abrirReportes();
        escribir(principal, R.id.etComentariosReporte, "El medidor marca 120 y yo leo 98");
        // A long comment alone does not enable sending while no reason is chosen.
        assertFalse(principal.findViewById(R.id.btnEnviarReporte).isEnabled());
        elegirMotivo(principal, 0);
        escribir(principal, R.id.etComentariosReporte, "Corto");
        // After a reason is chosen, "Corto" shows the sign_es_necesario_comentarios error and
        // keeps the button disabled.
        assertEquals(principal.getString(R.string.sign_es_necesario_comentarios),
                ((TextInputLayout) principal.findViewById(R.id.tilComentariosReporte)).getError().toString());
        assertFalse(principal.findViewById(R.id.btnEnviarReporte).isEnabled());

        escribir(principal, R.id.etComentariosReporte, "Me cobraron dos veces el mes pasado");
        // The header token is replaced with one the server rejects, so an otherwise valid report
        // ends in the not-sent subtitle.
        new SharedPreference(principal).setTokenForHeaders("sesion-caducada");
        tocar(principal, R.id.btnEnviarReporte);
        esperar(() -> destino(principal, HOST) == R.id.nav_mensaje_usuario);
        assertEquals(principal.getString(R.string.sign_tu_mensaje_no_fue_enviado), texto(principal, R.id.tvSubtitleMensajeUsuario));
    }
}
