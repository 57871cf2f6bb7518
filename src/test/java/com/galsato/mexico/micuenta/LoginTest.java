/*
 * Tests the entry flow from RelatedToLogin: the first-launch welcome screen, a successful login
 * with its analytics calls, validation and server errors, blocked accounts, skipping login with a
 * stored session, switching linked accounts on the main activity and logging out. Some tests build
 * the activity with Robolectric directly so SharedPreference state is set before it starts; others
 * use the PruebaBase helpers. Servidor both answers and records requests, so tests assert what
 * was, or was not, sent.
 */
package com.galsato.mexico.micuenta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;


import com.galsato.mexico.micuenta.Activities.GalsatoPrincipal;
import com.galsato.mexico.micuenta.Activities.RelatedToLogin;
import com.galsato.mexico.micuenta.DataBase.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;

import servidor.Servidor;

public class LoginTest extends PruebaBase {

    @Test
    public void primeraVezMuestraBienvenidaYSusBotones() throws Exception {
        // A fresh start lands on the welcome destination, and its sign-in button leads to
        // nav_login.
        RelatedToLogin activity = Robolectric.buildActivity(RelatedToLogin.class).setup().get();
        esperar(() -> destino(activity, R.id.nav_host_fragment_login) == R.id.nav_home_inicial);
        tocar(activity, R.id.btnIniciarSesion);
        assertEquals(R.id.nav_login, destino(activity, R.id.nav_host_fragment_login));

        // After primeraVezSinMostrar a new activity still opens on the welcome destination, and
        // its register button leads to nav_registro.
        primeraVezSinMostrar();
        RelatedToLogin otra = Robolectric.buildActivity(RelatedToLogin.class).setup().get();
        esperar(() -> destino(otra, R.id.nav_host_fragment_login) == R.id.nav_home_inicial);
        tocar(otra, R.id.btnRegistrate);
        assertEquals(R.id.nav_registro, destino(otra, R.id.nav_host_fragment_login));
    }

    @Test
    public void iniciarSesionMuestraElInicioConLaFacturaPendiente() {
        RelatedToLogin activity = Robolectric.buildActivity(RelatedToLogin.class).setup().get();
        esperar(() -> destino(activity, R.id.nav_host_fragment_login) == R.id.nav_home_inicial);
        tocar(activity, R.id.btnIniciarSesion);
        GalsatoPrincipal principal = iniciarSesion(activity, ANA, CONTRASENA);
        // tvInfoResultado filling signals that the balance response was applied, so the text
        // asserts below do not race it.
        esperar(() -> texto(principal, R.id.tvInfoResultado).length() > 0);

        assertEquals("Hola, Ana López Pérez", texto(principal, R.id.tvNombreClienteHome));
        assertEquals("123 456 789", texto(principal, R.id.tvClaveClienteHome));
        assertEquals("987 654 321", texto(principal, R.id.tvCuentaContratoHome));
        assertEquals("Noviembre 2026", texto(principal, R.id.tvMesHome));
        assertEquals("Pagar antes del 20 de diciembre de 2026", texto(principal, R.id.tvPagarAntesHome));
        assertEquals("$850.50", texto(principal, R.id.tvSaldoPorVencerHome));
        assertEquals("$1,250.75", texto(principal, R.id.tvTotalHome));
        assertEquals(principal.getString(R.string.sign_si_ya_realizaste_el_pago), texto(principal, R.id.tvInfoResultado));
        // A pending balance leaves the total payment option enabled.
        assertTrue(principal.findViewById(R.id.rbTotal).isEnabled());
        // el primer inicio de sesión registra la descarga y el primer inicio
        esperar(() -> Servidor.recibidos("analiticos/registraPrimerInicioSesion").size() == 1);
        // Checked without its own wait, only after the first-login record has arrived.
        assertEquals(1, Servidor.recibidos("analiticos/registraDescarga").size());
        assertEquals(ANA, Servidor.recibidos("analiticos/registraPrimerInicioSesion").get(0).get("usuario").getAsString());
    }

    @Test
    public void contrasenaIncorrectaMuestraElMensajeDelServidor() {
        RelatedToLogin login = abrirLogin();
        escribir(login, R.id.etEmail, ANA);
        escribir(login, R.id.etContrasena, "Otra1234");
        tocar(login, R.id.btnIniciarSesionLogin);
        esperar(() -> visible(login, R.id.llAvisoErrorContraLogin));
        assertEquals("Usuario o contraseña incorrectos", texto(login, R.id.tvErrorContraLogin));
        assertFalse(new SharedPreference(login).isLogged());

        // Makes login answer 500 with an HTML body; the app then shows the generic failure dialog
        // instead of a server message.
        Servidor.fallar("usuario/login", 500, "<html>Error interno</html>");
        tocar(login, R.id.btnIniciarSesionLogin);
        esperar(() -> enDialogo(R.id.tvMensajeAlerta) != null);
        assertEquals(login.getString(R.string.sign_algo_fallo_generico), ((TextView) enDialogo(R.id.tvMensajeAlerta)).getText().toString());
    }

    @Test
    public void camposVaciosOCortosNoSeEnvian() {
        RelatedToLogin login = abrirLogin();
        // Each invalid case is asserted without waiting, and the final assert shows no login
        // request reached the server, so validation runs before any call.
        escribir(login, R.id.etEmail, "");
        escribir(login, R.id.etContrasena, CONTRASENA);
        tocar(login, R.id.btnIniciarSesionLogin);
        assertEquals(login.getString(R.string.sign_email_invalido), texto(login, R.id.tvErrorEmailLogin));

        escribir(login, R.id.etEmail, ANA);
        escribir(login, R.id.etContrasena, "");
        tocar(login, R.id.btnIniciarSesionLogin);
        assertEquals(login.getString(R.string.sign_campo_contra_vacio), texto(login, R.id.tvErrorContraLogin));

        // Three characters is below the app's minimum and gives the too-few-characters message.
        escribir(login, R.id.etContrasena, "Ab1");
        tocar(login, R.id.btnIniciarSesionLogin);
        assertEquals(login.getString(R.string.sign_contra_pocos_caracteres), texto(login, R.id.tvErrorContraLogin));
        assertTrue(Servidor.recibidos("usuario/login").isEmpty());
    }

    @Test
    public void cuentaBloqueadaLlevaADesbloquear() {
        RelatedToLogin login = abrirLogin();
        escribir(login, R.id.etEmail, CARLA);
        escribir(login, R.id.etContrasena, CONTRASENA);
        tocar(login, R.id.btnIniciarSesionLogin);
        esperar(() -> enDialogo(R.id.btnAceptarAlertaConf) != null);
        assertEquals(login.getString(R.string.sign_por_seguridad_esta_cuenta_se_ha_bloqueado),
                ((TextView) enDialogo(R.id.tvMensajeAlertaConf)).getText().toString());
        ((Button) enDialogo(R.id.btnAceptarAlertaConf)).performClick();
        esperar(() -> destino(login, R.id.nav_host_fragment_login) == R.id.nav_desbloqueo_de_cuenta);
    }

    @Test
    public void conSesionAbiertaVaDirectoAlPrincipal() {
        SharedPreference preference = new SharedPreference(contexto());
        // Not a first launch and logged in: during setup RelatedToLogin starts GalsatoPrincipal
        // and finishes itself.
        preference.setFirstLaunch(false);
        preference.setIsLogged(true);
        RelatedToLogin login = Robolectric.buildActivity(RelatedToLogin.class).setup().get();
        assertEquals(GalsatoPrincipal.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void cuentasVinculadasCambianElSaldoMostrado() {
        GalsatoPrincipal principal = iniciarSesion(ANA, CONTRASENA);
        // The linked-accounts card must be shown before the spinner is used; item 1 is the second
        // account.
        esperar(() -> principal.findViewById(R.id.cvCuentas).isShown());
        Spinner spinner = principal.findViewById(R.id.spMulticuenta);
        assertEquals("Casa de mamá", spinner.getAdapter().getItem(1));
        spinner.setSelection(1);
        // Key and balance are awaited together, since they may update at different moments.
        esperar(() -> texto(principal, R.id.tvClaveClienteHome).equals("111 222 333")
                && texto(principal, R.id.tvSaldoPorVencerHome).equals("$612.40"));
        assertEquals(principal.getString(R.string.sign_tu_factura_ya_se_encuentra_pagada), texto(principal, R.id.tvInfoResultado));

        // si el saldo de la otra cuenta no llega, se avisa y no se puede pagar con los datos de la anterior
        spinner.setSelection(0);
        // Waiting for rbTotal to be enabled again ensures the first account's balance is reloaded
        // before the failure is forced.
        esperar(() -> principal.findViewById(R.id.rbTotal).isEnabled());
        ((android.widget.RadioButton) principal.findViewById(R.id.rbTotal)).setChecked(true);
        Servidor.fallar("utilidades/saldoUltimaFactura", 500, "<html>Error interno</html>");
        spinner.setSelection(1);
        esperar(() -> enDialogo(R.id.tvMensajeAlerta) != null);
        assertEquals(principal.getString(R.string.sign_algo_fallo_generico), ((TextView) enDialogo(R.id.tvMensajeAlerta)).getText().toString());
        tocar(principal, R.id.btnPagarHome);
        // dejarPasar gives the pay tap time to send anything; no payment request may reach the
        // server with the failed account's data.
        dejarPasar(1000);
        assertTrue(Servidor.recibidos("utilidades/pagoSolicitud").isEmpty());
    }

    @Test
    public void cerrarSesionVuelveAlLogin() {
        GalsatoPrincipal principal = iniciarSesion(ANA, CONTRASENA);
        esperar(() -> principal.findViewById(R.id.cvCuentas).isShown());
        ((Spinner) principal.findViewById(R.id.spMulticuenta)).setSelection(1);
        esperar(() -> texto(principal, R.id.tvClaveClienteHome).equals("111 222 333"));
        com.google.android.material.navigation.NavigationView menu = principal.findViewById(R.id.nav_view);
        // Triggers the logout menu item directly, without opening the drawer.
        menu.getMenu().performIdentifierAction(R.id.nav_cerrar_sesion, 0);
        // siguiente returns the activity that principal started, here the login screen.
        RelatedToLogin login = siguiente(principal, RelatedToLogin.class);
        assertFalse(new SharedPreference(login).isLogged());
        assertEquals(R.id.nav_login, destino(login, R.id.nav_host_fragment_login));
        esperar(() -> Servidor.recibidos("analiticos/registraCierreSesion").size() == 1);
        // quien entra después en el mismo teléfono ve su propia cuenta
        GalsatoPrincipal otro = iniciarSesion(login, "daniel.mora@correo.example", CONTRASENA);
        assertEquals("Noviembre 2026", texto(otro, R.id.tvMesHome));
        assertEquals("$500.00", texto(otro, R.id.tvSaldoPorVencerHome));
    }
}
