/*
 * Robolectric tests for the contact forms before and after login, the legal PDF screens and the
 * login screen's bottom bar. They drive the UI through PruebaBase helpers and check both the
 * navigation destination and what Servidor recorded under "utilidades/contacto". This lets them
 * assert the sent JSON fields directly: esCliente, motivoContacto, regionId and numeroCliente.
 * Failures are injected with Servidor.fallar before the screen that makes the call is opened.
 */
package com.galsato.mexico.micuenta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.galsato.mexico.micuenta.Activities.GalsatoPrincipal;
import com.galsato.mexico.micuenta.Activities.RelatedToLogin;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import servidor.Servidor;

public class ContactoTest extends PruebaBase {

    /**
     * Nav host id of the login activity, passed to destino for pre-login screens.
     */
    private static final int LOGIN = R.id.nav_host_fragment_login;

    /**
     * Fills every field of the pre-login form with values that reglasDelFormulario accepts: a name
     * with spaces, an email with a domain suffix, a ten-digit phone and a long comment. Spinner
     * index 0 is avoided because it triggers the selection error.
     */
    private static void llenarContactoUsuario(Activity activity) {
        elegir(activity, R.id.spRegionContUsu, 2);
        elegir(activity, R.id.spMotivoContacto, 1);
        escribir(activity, R.id.etNombreCompletoContUsu, "Laura Gómez Ruiz");
        escribir(activity, R.id.etEmailContUsu, "laura.gomez@correo.example");
        escribir(activity, R.id.etTelefonoContUsu, "5544332211");
        escribir(activity, R.id.etComentariosContUsu, "Quiero contratar el servicio de gas");
    }

    /**
     * Returns the TextInputLayout's error as text, or null when no error is set.
     */
    private static String error(Activity activity, int til) {
        CharSequence error = ((TextInputLayout) activity.findViewById(til)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void contactoAntesDeIniciarSesion() throws Exception {
        RelatedToLogin activity = abrirLogin();
        tocar(activity, R.id.tvContactanosL);
        assertEquals(R.id.nav_contactanos_usuario, destino(activity, LOGIN));
        llenarContactoUsuario(activity);
        // With all fields valid, the send button is enabled.
        assertTrue(activity.findViewById(R.id.btnEnviarContactanos).isEnabled());
        tocar(activity, R.id.btnEnviarContactanos);
        esperar(() -> destino(activity, LOGIN) == R.id.nav_mensaje_usuario);
        assertEquals(activity.getString(R.string.sign_tu_mensaje_fue_enviado), texto(activity, R.id.tvTitleMensajeUsuario));
        // Region index 2 must arrive as regionId 2 and motive index 1 as "Aclaración de mi
        // factura", with esCliente false.
        JsonObject mensaje = Servidor.recibidos("utilidades/contacto").get(0);
        assertFalse(mensaje.get("esCliente").getAsBoolean());
        assertEquals("Aclaración de mi factura", mensaje.get("motivoContacto").getAsString());
        assertEquals(2, mensaje.get("regionId").getAsInt());
        // Closing the message screen goes back to the login destination.
        tocar(activity, R.id.btnMensajeUsuario);
        assertEquals(R.id.nav_login, destino(activity, LOGIN));

        // The second pass starts from the first-launch home. After sending, closing the message
        // returns there instead of to login, so the return target follows where the form was
        // opened.
        primeraVezSinMostrar();
        new com.galsato.mexico.micuenta.DataBase.SharedPreference(contexto()).setFirstLaunch(true);
        RelatedToLogin bienvenida = Robolectric.buildActivity(RelatedToLogin.class).setup().get();
        esperar(() -> destino(bienvenida, LOGIN) == R.id.nav_home_inicial);
        tocar(bienvenida, R.id.tvContactanosL);
        llenarContactoUsuario(bienvenida);
        tocar(bienvenida, R.id.btnEnviarContactanos);
        esperar(() -> destino(bienvenida, LOGIN) == R.id.nav_mensaje_usuario);
        tocar(bienvenida, R.id.btnMensajeUsuario);
        assertEquals(R.id.nav_home_inicial, destino(bienvenida, LOGIN));
    }

    @Test
    public void contactoComoCliente() {
        GalsatoPrincipal principal = iniciarSesion(ANA, CONTRASENA);
        menu(principal, R.id.nav_contactanos);
        assertEquals(R.id.nav_contactanos, destino(principal, R.id.nav_host_fragment));
        // The client number is shown in groups of three but is sent as "123456789". Motive index 3
        // is "Otro".
        assertEquals("123 456 789", texto(principal, R.id.tvClaveDeClienteContCli));
        assertEquals("Correo: " + ANA, texto(principal, R.id.tvCorreoContCli));
        elegir(principal, R.id.spRegionContCli, 1);
        elegir(principal, R.id.spMotivoContCli, 3);
        escribir(principal, R.id.etComenContCli, "Mi medidor marca de más este mes");
        assertTrue(principal.findViewById(R.id.btnEnviarContCli).isEnabled());
        tocar(principal, R.id.btnEnviarContCli);
        esperar(() -> destino(principal, R.id.nav_host_fragment) == R.id.nav_mensaje_usuario);
        assertEquals(principal.getString(R.string.sign_pronto_estaremos_en_contacto_contigo), texto(principal, R.id.tvSubtitleMensajeUsuario));
        JsonObject mensaje = Servidor.recibidos("utilidades/contacto").get(0);
        assertTrue(mensaje.get("esCliente").getAsBoolean());
        assertEquals("123456789", mensaje.get("numeroCliente").getAsString());
        assertEquals("Otro", mensaje.get("motivoContacto").getAsString());
        tocar(principal, R.id.btnMensajeUsuario);
        // After sending as a client, closing the message lands on home.
        assertEquals(R.id.nav_home, destino(principal, R.id.nav_host_fragment));
    }

    @Test
    public void reglasDelFormulario() {
        RelatedToLogin activity = abrirLogin();
        tocar(activity, R.id.tvContactanosL);
        llenarContactoUsuario(activity);
        // Each rejected value sets its field's error, with one case per field: a name without
        // spaces, "Hola" as the comment, an email without a domain suffix and an eight-digit
        // phone.
        escribir(activity, R.id.etNombreCompletoContUsu, "LauraGomezRuiz");
        assertEquals(activity.getString(R.string.sign_es_necesario_ingrese_nombre), error(activity, R.id.tilNombreContUsu));
        escribir(activity, R.id.etNombreCompletoContUsu, "Laura Gómez Ruiz");
        escribir(activity, R.id.etComentariosContUsu, "Hola");
        assertEquals(activity.getString(R.string.sign_es_necesario_comentarios), error(activity, R.id.tilComentContUsu));
        escribir(activity, R.id.etComentariosContUsu, "Quiero contratar el servicio de gas");
        escribir(activity, R.id.etEmailContUsu, "laura.gomez@correo");
        assertEquals(activity.getString(R.string.sign_es_necesario_que_agregues_correo), error(activity, R.id.tilEmailContUsu));
        escribir(activity, R.id.etEmailContUsu, "laura.gomez@correo.example");
        escribir(activity, R.id.etTelefonoContUsu, "55443322");
        assertEquals(activity.getString(R.string.sign_es_necesario_que_ingreses_telefono), error(activity, R.id.tilTelefonoContUsu));
        // While any error remains, the send button stays disabled; fixing the phone enables it.
        assertFalse(activity.findViewById(R.id.btnEnviarContactanos).isEnabled());
        escribir(activity, R.id.etTelefonoContUsu, "5544332211");
        assertTrue(activity.findViewById(R.id.btnEnviarContactanos).isEnabled());
        // Index 0 of either spinner shows its error layout and disables sending.
        elegir(activity, R.id.spRegionContUsu, 0);
        assertTrue(visible(activity, R.id.llErrorSPRegionesContUsu));
        assertFalse(activity.findViewById(R.id.btnEnviarContactanos).isEnabled());
        elegir(activity, R.id.spRegionContUsu, 1);
        elegir(activity, R.id.spMotivoContacto, 0);
        assertTrue(visible(activity, R.id.llErrorSPMotivoContUsu));
        assertFalse(activity.findViewById(R.id.btnEnviarContactanos).isEnabled());

        GalsatoPrincipal principal = iniciarSesion(ANA, CONTRASENA);
        menu(principal, R.id.nav_contactanos);
        elegir(principal, R.id.spRegionContCli, 1);
        elegir(principal, R.id.spMotivoContCli, 1);
        // In the client form the five-character "Corto" is also rejected, and nothing reaches the
        // contact endpoint anywhere in this test.
        escribir(principal, R.id.etComenContCli, "Corto");
        assertEquals(principal.getString(R.string.sign_es_necesario_comentarios), error(principal, R.id.tilComentContCli));
        assertFalse(principal.findViewById(R.id.btnEnviarContCli).isEnabled());
        assertTrue(Servidor.recibidos("utilidades/contacto").isEmpty());
    }

    @Test
    public void lasFallasSeAvisan() {
        // la pantalla se reanuda mientras carga sus catálogos: ningún cargador queda abierto
        abrirLogin();
        // A second login activity is paused and resumed while the contact screen loads its
        // catalogs. Afterwards no ProgressDialog may still be showing.
        org.robolectric.android.controller.ActivityController<RelatedToLogin> control = Robolectric.buildActivity(RelatedToLogin.class).setup();
        tocar(control.get(), R.id.tvContactanosL);
        control.pause().resume();
        elegir(control.get(), R.id.spMotivoContacto, 1);
        esperar(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));

        // el mensaje no llega al servidor: se dice que no se envió
        Servidor.fallar("utilidades/contacto", 500, "<html>Error interno</html>");
        RelatedToLogin activity = abrirLogin();
        tocar(activity, R.id.tvContactanosL);
        llenarContactoUsuario(activity);
        tocar(activity, R.id.btnEnviarContactanos);
        esperar(() -> enDialogo(R.id.tvMensajeAlerta) != null);
        assertEquals(activity.getString(R.string.sign_tu_mensaje_no_fue_enviado), ((TextView) enDialogo(R.id.tvMensajeAlerta)).getText().toString());
        enDialogo(R.id.btnAceptarDialogo).performClick();

        GalsatoPrincipal principal = iniciarSesion(ANA, CONTRASENA);
        menu(principal, R.id.nav_contactanos);
        elegir(principal, R.id.spRegionContCli, 1);
        elegir(principal, R.id.spMotivoContCli, 3);
        escribir(principal, R.id.etComenContCli, "Mi medidor marca de más este mes");
        tocar(principal, R.id.btnEnviarContCli);
        // After login, the same failure still navigates to the message screen, with the not-sent
        // text as its subtitle.
        esperar(() -> destino(principal, R.id.nav_host_fragment) == R.id.nav_mensaje_usuario);
        assertEquals(principal.getString(R.string.sign_tu_mensaje_no_fue_enviado), texto(principal, R.id.tvSubtitleMensajeUsuario));

        // sin el catálogo de regiones
        Servidor.fallar("catalogos/regiones", 500, "<html>Error interno</html>");
        menu(principal, R.id.nav_contactanos);
        esperar(() -> enDialogo(R.id.tvMensajeAlerta) != null);
        assertEquals(principal.getString(R.string.sign_algo_fallo_generico), ((TextView) enDialogo(R.id.tvMensajeAlerta)).getText().toString());

        // el aviso de privacidad con una respuesta que no es la lista de documentos
        Servidor.fallar("documentos/galsato", 200, "<html>En mantenimiento</html>");
        menu(principal, R.id.nav_aviso_privacidad);
        esperar(() -> "Ocurrió un error, inténtalo de nuevo".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void terminosYAvisoDePrivacidadEnAmbosLados() {
        RelatedToLogin activity = abrirLogin();
        tocar(activity, R.id.tvCrearCuenta);
        tocar(activity, R.id.tvTerminosyCondicionesReg);
        assertEquals(R.id.nav_terminos_condiciones, destino(activity, LOGIN));
        // Terms render three pages and privacy two, both in the registration flow and in the
        // logged-in menu.
        esperar(() -> ((PDFView) activity.findViewById(R.id.pdfViewTerm)).getPageCount() == 3);
        activity.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tocar(activity, R.id.tvAvisoDePrivacidadReg);
        esperar(() -> ((PDFView) activity.findViewById(R.id.pdfViewAviso)).getPageCount() == 2);

        GalsatoPrincipal principal = iniciarSesion(ANA, CONTRASENA);
        menu(principal, R.id.nav_terminos_condiciones);
        esperar(() -> ((PDFView) principal.findViewById(R.id.pdfViewTerm)).getPageCount() == 3);
        menu(principal, R.id.nav_aviso_privacidad);
        esperar(() -> ((PDFView) principal.findViewById(R.id.pdfViewAviso)).getPageCount() == 2);
    }

    @Test
    public void barraInferiorLlamaYAbreLasPaginas() {
        RelatedToLogin activity = abrirLogin();
        tocar(activity, R.id.tvEmergenciasL);
        // The emergency link opens the dialer with a tel: URI rather than placing a call.
        Intent llamada = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, llamada.getAction());
        assertEquals("tel:800 555 0100", llamada.getData().toString());
        // Icons and expected pages are paired by array index.
        int[] iconos = {R.id.imgFacebookL, R.id.imgYoutubeL, R.id.imgWebL, R.id.imgMarketPlaceL};
        String[] paginas = {"https://www.facebook.com/ExampleCompanyPage/", "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID",
                "https://www.company.example/", "https://market.company.example/"};
        for (int i = 0; i < iconos.length; i++) {
            tocar(activity, iconos[i]);
            Intent pagina = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, pagina.getAction());
            assertEquals(paginas[i], pagina.getData().toString());
        }

        // With no active network, the web icon starts no activity and shows the no-connection
        // alert instead.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tocar(activity, R.id.imgWebL);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.sign_sin_conexion),
                ((TextView) enDialogo(R.id.tvMensajeAlerta)).getText().toString());
    }
}
