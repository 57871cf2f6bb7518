/*
 * Drives the login activity through password recovery and account unlocking against the test
 * server, checking which destination the login navigation host shows after each step and what
 * message text appears. desbloquear takes the blocked user CARLA to the unlock screen with one
 * option checked. codigoYNuevaContrasena and nuevaContrasena then carry the phone routes through
 * the OTP code and the new-password form back to nav_login, while the client key and contract
 * route goes straight to nuevaContrasena. Success tests end by logging in with NUEVA, which only
 * works if the server stored the change; the error test asserts the message shown for each bad
 * input.
 */
package com.galsato.mexico.micuenta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.RadioButton;


import com.galsato.mexico.micuenta.Activities.GalsatoPrincipal;
import com.galsato.mexico.micuenta.Activities.RelatedToLogin;
import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import servidor.Servidor;

public class ContrasenaTest extends PruebaBase {

    /**
     * Id of the navigation host inside RelatedToLogin; every destino check in this class reads
     * that host's current destination.
     */
    private static final int LOGIN = R.id.nav_host_fragment_login;
    /**
     * Replacement password; the final logins with it prove the reset reached the server, since the
     * old CONTRASENA is rejected afterwards.
     */
    private static final String NUEVA = "Nueva2027x";

    /** Carla (bloqueada) intenta entrar y acepta ir a desbloquear su cuenta. */
    private static RelatedToLogin desbloquear(int opcion) {
        RelatedToLogin activity = abrirLogin();
        escribir(activity, R.id.etEmail, CARLA);
        escribir(activity, R.id.etContrasena, CONTRASENA);
        // Logging in as CARLA with the shared password is what raises the blocked-account
        // confirmation dialog, as LoginTest also asserts.
        tocar(activity, R.id.btnIniciarSesionLogin);
        // The dialog shows up asynchronously, so this wait must finish before the cast and click
        // below, or enDialogo could return null.
        esperar(() -> enDialogo(R.id.btnAceptarAlertaConf) != null);
        ((Button) enDialogo(R.id.btnAceptarAlertaConf)).performClick();
        esperar(() -> destino(activity, LOGIN) == R.id.nav_desbloqueo_de_cuenta);
        ((RadioButton) activity.findViewById(opcion)).setChecked(true);
        tocar(activity, R.id.btnContinuarDesbCuen);
        // Callers check destino straight away with no wait, so the tap's navigation is expected to
        // have completed already.
        return activity;
    }

    /** En el código OTP, escribe el del SMS, pone la contraseña nueva y vuelve al login. */
    private static void codigoYNuevaContrasena(RelatedToLogin activity, String telefono) {
        esperar(() -> destino(activity, LOGIN) == R.id.nav_codigo_otp);
        // codigoSms reads the code the test server sent to telefono, so the entered OTP matches
        // what was sent to that number.
        escribir(activity, R.id.otp_view, codigoSms(telefono));
        tocar(activity, R.id.btnEnviarOTP);
        // Once the OTP is accepted the flow reaches the same new-password form as the key and
        // contract route, so both share nuevaContrasena.
        nuevaContrasena(activity);
    }

    /**
     * Fills both fields with the same NUEVA so they match, submits, checks the reset success
     * message and leaves through the message button; the last assert expects nav_login
     * immediately, without a wait.
     */
    private static void nuevaContrasena(RelatedToLogin activity) {
        esperar(() -> destino(activity, LOGIN) == R.id.nav_nueva_contrasena);
        escribir(activity, R.id.etContrasenaNueCont, NUEVA);
        escribir(activity, R.id.etRepetirContrasenaNueCont, NUEVA);
        tocar(activity, R.id.btnActualizarNueCont);
        esperar(() -> destino(activity, LOGIN) == R.id.nav_mensaje_usuario);
        assertEquals(activity.getString(R.string.sign_tu_contrasena_ha_sido_reesta), texto(activity, R.id.tvSubtitleMensajeUsuario));
        tocar(activity, R.id.btnMensajeUsuario);
        assertEquals(R.id.nav_login, destino(activity, LOGIN));
    }

    @Test
    public void olvideMiContrasenaConCodigoPorSms() {
        // No phone is typed on the request-code screen, so the SMS target comes from the phone
        // stored here for ANA before the login opens.
        new SharedPreference(contexto()).setDatosUsuarioPrincipal(ANA, "", "5512345678", null);
        RelatedToLogin activity = abrirLogin();
        tocar(activity, R.id.tvOlvidasteContra);
        assertEquals(R.id.nav_solicitar_codigo, destino(activity, LOGIN));
        tocar(activity, R.id.btnSolicitarSolCod);
        esperar(() -> destino(activity, LOGIN) == R.id.nav_codigo_otp);
        // Resending produces a second SMS; waiting for two messages ensures the resend has reached
        // the server before the code is read.
        tocar(activity, R.id.tvVolverAEnviar);
        esperar(() -> Servidor.sms("5512345678").size() == 2);
        codigoYNuevaContrasena(activity, "5512345678");

        // The old password must now fail, shown by the error banner, before NUEVA is tried.
        escribir(activity, R.id.etEmail, ANA);
        escribir(activity, R.id.etContrasena, CONTRASENA);
        tocar(activity, R.id.btnIniciarSesionLogin);
        esperar(() -> visible(activity, R.id.llAvisoErrorContraLogin));
        GalsatoPrincipal principal = iniciarSesion(activity, ANA, NUEVA);
        assertEquals("Hola, Ana López Pérez", texto(principal, R.id.tvNombreClienteHome));
    }

    @Test
    public void desbloqueoPorTelefono() {
        RelatedToLogin activity = desbloquear(R.id.rbTelefonoMovil);
        assertEquals(R.id.nav_desbloqueo_by_telefono, destino(activity, LOGIN));
        escribir(activity, R.id.etTelefonoDesByTel, "5511223344");
        tocar(activity, R.id.btnEnviarDesByTel);
        codigoYNuevaContrasena(activity, "5511223344");
        // CARLA was blocked at the start, so entering with NUEVA shows the phone route also lifted
        // the block.
        GalsatoPrincipal principal = iniciarSesion(activity, CARLA, NUEVA);
        assertEquals("Hola, Carla Ruiz Mora", texto(principal, R.id.tvNombreClienteHome));
    }

    @Test
    public void desbloqueoPorClaveYCuentaContrato() {
        RelatedToLogin activity = desbloquear(R.id.rbClaveClienteNumContrato);
        assertEquals(R.id.nav_desbloqueo_by_cta_cto, destino(activity, LOGIN));
        escribir(activity, R.id.etClaveClienteDesCueCtaCto, "333444555");
        escribir(activity, R.id.etCuentaContratoDesCueCtaCto, "6667778880");
        tocar(activity, R.id.btnEnviarDesCueCtaCto);
        // This route has no OTP step: a registered key and contract pair leads directly to the
        // new-password form.
        nuevaContrasena(activity);
        GalsatoPrincipal principal = iniciarSesion(activity, CARLA, NUEVA);
        assertEquals("Hola, Carla Ruiz Mora", texto(principal, R.id.tvNombreClienteHome));
    }

    @Test
    public void desbloqueoPorCorreo() {
        RelatedToLogin activity = desbloquear(R.id.rbCorreoElectronico);
        assertEquals(R.id.nav_desbloqueo_by_correo, destino(activity, LOGIN));
        escribir(activity, R.id.etEmailDesCueCorreo, CARLA);
        tocar(activity, R.id.btnEnviarDesCueCorreo);
        esperar(() -> destino(activity, LOGIN) == R.id.nav_mensaje_usuario);
        assertEquals(activity.getString(R.string.sign_la_verificacion_de_correo_exitosa), texto(activity, R.id.tvSubtitleMensajeUsuario));
        // The first recorded email goes to CARLA's address, i.e. the address typed on the form.
        assertEquals(CARLA, Servidor.correos().get(0));

        // desbloquear has to pass the blocked dialog again, so the email route has not unblocked
        // CARLA at this point.
        RelatedToLogin otra = desbloquear(R.id.rbCorreoElectronico);
        escribir(otra, R.id.etEmailDesCueCorreo, "nadie@correo.example");
        tocar(otra, R.id.btnEnviarDesCueCorreo);
        esperar(() -> destino(otra, LOGIN) == R.id.nav_mensaje_usuario);
        assertEquals("El correo no está registrado", texto(otra, R.id.tvSubtitleMensajeUsuario));
    }

    @Test
    public void erroresDeCodigoTelefonoClaveYContrasena() {
        // Each failure starts from its own desbloquear, because every error leaves its activity on
        // the message screen.
        RelatedToLogin porTelefono = desbloquear(R.id.rbTelefonoMovil);
        escribir(porTelefono, R.id.etTelefonoDesByTel, "5500000000");
        tocar(porTelefono, R.id.btnEnviarDesByTel);
        esperar(() -> destino(porTelefono, LOGIN) == R.id.nav_mensaje_usuario);
        assertEquals("El teléfono no está registrado", texto(porTelefono, R.id.tvSubtitleMensajeUsuario));

        RelatedToLogin codigoMalo = desbloquear(R.id.rbTelefonoMovil);
        escribir(codigoMalo, R.id.etTelefonoDesByTel, "5511223344");
        tocar(codigoMalo, R.id.btnEnviarDesByTel);
        esperar(() -> destino(codigoMalo, LOGIN) == R.id.nav_codigo_otp);
        // Any code other than the one sent to 5511223344 is rejected with the incorrect-code
        // message.
        escribir(codigoMalo, R.id.otp_view, "00000000");
        tocar(codigoMalo, R.id.btnEnviarOTP);
        esperar(() -> destino(codigoMalo, LOGIN) == R.id.nav_mensaje_usuario);
        assertEquals("El código es incorrecto", texto(codigoMalo, R.id.tvSubtitleMensajeUsuario));

        RelatedToLogin porClave = desbloquear(R.id.rbClaveClienteNumContrato);
        escribir(porClave, R.id.etClaveClienteDesCueCtaCto, "999999999");
        escribir(porClave, R.id.etCuentaContratoDesCueCtaCto, "9999999999");
        tocar(porClave, R.id.btnEnviarDesCueCtaCto);
        esperar(() -> destino(porClave, LOGIN) == R.id.nav_mensaje_usuario);
        assertEquals("La clave de cliente o la cuenta contrato no están registradas", texto(porClave, R.id.tvSubtitleMensajeUsuario));

        RelatedToLogin nueva = desbloquear(R.id.rbClaveClienteNumContrato);
        escribir(nueva, R.id.etClaveClienteDesCueCtaCto, "333444555");
        escribir(nueva, R.id.etCuentaContratoDesCueCtaCto, "6667778880");
        tocar(nueva, R.id.btnEnviarDesCueCtaCto);
        esperar(() -> destino(nueva, LOGIN) == R.id.nav_nueva_contrasena);
        // The error is read from the TextInputLayout right after typing, without tapping the
        // update button, so validation runs as the text changes.
        escribir(nueva, R.id.etContrasenaNueCont, "corta");
        assertEquals(nueva.getString(R.string.sign_contrasena_invalida),
                ((TextInputLayout) nueva.findViewById(R.id.tilContrasenaNueCont)).getError().toString());
        escribir(nueva, R.id.etContrasenaNueCont, NUEVA);
        escribir(nueva, R.id.etRepetirContrasenaNueCont, "Distinta2027");
        assertEquals(nueva.getString(R.string.sign_contrasenas_no_coinciden),
                ((TextInputLayout) nueva.findViewById(R.id.tilRepetirContrasenaNueCont)).getError().toString());
        // A mismatched repeat keeps the update button disabled; the next two lines show that
        // making both fields equal enables it.
        assertFalse(nueva.findViewById(R.id.btnActualizarNueCont).isEnabled());
        escribir(nueva, R.id.etRepetirContrasenaNueCont, NUEVA);
        assertTrue(nueva.findViewById(R.id.btnActualizarNueCont).isEnabled());
    }
}
