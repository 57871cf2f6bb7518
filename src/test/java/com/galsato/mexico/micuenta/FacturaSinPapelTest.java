/*
 * Tests the paperless invoice screen of the main activity: enrolling after accepting the
 * conditions, cancelling, viewing the conditions read-only, and a server failure. abrir logs in,
 * opens the menu entry and waits until the title matches the string for the user's current
 * enrolment state. estatus reads that user's facturaSinPapel flag straight from the test server's
 * JSON, so each change is checked on the server as well as on screen.
 */
package com.galsato.mexico.micuenta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.Switch;

import com.galsato.mexico.micuenta.Activities.GalsatoPrincipal;
import com.galsato.mexico.micuenta.DataBase.SharedPreference;

import org.junit.Test;

import servidor.Servidor;

public class FacturaSinPapelTest extends PruebaBase {

    private static final int HOST = R.id.nav_host_fragment;

    private static GalsatoPrincipal abrir(String usuario, int titulo) {
        GalsatoPrincipal principal = iniciarSesion(usuario, CONTRASENA);
        menu(principal, R.id.nav_factura_sin_papel);
        // The title tells which state loaded; ANA starts unenrolled and BRUNO enrolled.
        esperar(() -> texto(principal, R.id.tvTituloFactSinPap).equals(principal.getString(titulo)));
        return principal;
    }

    /**
     * Scans the "usuarios" array for the entry whose "usuario" equals the argument;
     * findFirst().get() throws NoSuchElementException if none matches. These tests expect 1 after
     * enrolling and 0 after cancelling.
     */
    private static int estatus(String usuario) {
        return Servidor.datos().getAsJsonArray("usuarios").asList().stream()
                .filter(u -> u.getAsJsonObject().get("usuario").getAsString().equals(usuario))
                .findFirst().get().getAsJsonObject().get("facturaSinPapel").getAsInt();
    }

    @Test
    public void inscribirseAceptandoLasCondiciones() {
        GalsatoPrincipal principal = abrir(ANA, R.string.sign_porque_suscribirte);
        assertEquals("123 456 789", texto(principal, R.id.tvClaveDeClienteFacSPap));
        // The activate button stays disabled until the switch is turned on.
        assertFalse(principal.findViewById(R.id.btnActivarFacSPap).isEnabled());
        ((Switch) principal.findViewById(R.id.swFacSPap)).setChecked(true);
        tocar(principal, R.id.btnActivarFacSPap);
        assertEquals(R.id.nav_condiciones_suscripcion, destino(principal, HOST));
        esperar(() -> texto(principal, R.id.tvTituloCondSusc).equals("Factura sin papel"));
        assertTrue(texto(principal, R.id.tvContenidoCondSusc).contains("Dejarás de recibirla impresa"));
        tocar(principal, R.id.btnAceptarCondSusc);
        esperar(() -> destino(principal, HOST) == R.id.nav_mensaje_usuario);
        assertEquals(principal.getString(R.string.sign_inscrito_al_programa), texto(principal, R.id.tvSubtitleMensajeUsuario));
        assertEquals(1, estatus(ANA));

        // Opening the entry again must show the enrolled title, so the new state carries over to
        // the next visit.
        menu(principal, R.id.nav_factura_sin_papel);
        esperar(() -> texto(principal, R.id.tvTituloFactSinPap).equals(principal.getString(R.string.sign_ya_estas_inscirto_al_programa)));
    }

    @Test
    public void cancelarLaInscripcion() {
        GalsatoPrincipal principal = abrir(BRUNO, R.string.sign_ya_estas_inscirto_al_programa);
        assertEquals(principal.getString(R.string.sign_desactivar), texto(principal, R.id.btnActivarFacSPap));
        ((Switch) principal.findViewById(R.id.swFacSPap)).setChecked(false);
        tocar(principal, R.id.btnActivarFacSPap);
        ((Button) enDialogo(R.id.btnAceptarAlertaConf)).performClick();
        esperar(() -> texto(principal, R.id.tvTituloFactSinPap).equals(principal.getString(R.string.sign_porque_suscribirte)));
        assertEquals(0, estatus(BRUNO));
    }

    @Test
    public void condicionesSoloDeLectura() {
        GalsatoPrincipal principal = abrir(ANA, R.string.sign_porque_suscribirte);
        tocar(principal, R.id.tvCondicionesDeSuscrFacSPap);
        esperar(() -> texto(principal, R.id.tvSubtituloCondSusc).equals("Condiciones de suscripción"));
        // Opened from the conditions link rather than the activate button, the accept and cancel
        // row stays hidden.
        assertFalse(visible(principal, R.id.llButtonsCondSusc));
    }

    @Test
    public void errorDelServidor() {
        GalsatoPrincipal principal = iniciarSesion(ANA, CONTRASENA);
        // Replacing the session token after login makes this screen's request fail, which the app
        // reports with the generic failure message.
        new SharedPreference(principal).setTokenForHeaders("sesion-caducada");
        menu(principal, R.id.nav_factura_sin_papel);
        esperar(() -> destino(principal, HOST) == R.id.nav_mensaje_usuario);
        assertEquals(principal.getString(R.string.sign_algo_fallo_generico), texto(principal, R.id.tvSubtitleMensajeUsuario));
    }
}
