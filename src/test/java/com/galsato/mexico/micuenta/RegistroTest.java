package com.galsato.mexico.micuenta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.galsato.mexico.micuenta.Activities.GalsatoPrincipal;
import com.galsato.mexico.micuenta.Activities.RelatedToLogin;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;


import servidor.Servidor;

public class RegistroTest extends PruebaBase {

    /**
     * The login host id; every destino call in this class reads this host.
     */
    private static final int LOGIN = R.id.nav_host_fragment_login;

    /**
     * Waits only until the destination is no longer nav_registro, so the caller must check where
     * it landed. That may be the profile form, as at 221, or the error message for an unknown
     * pair, as at 275.
     */
    private static RelatedToLogin abrirRegistro(String cliente, String contrato) {
        RelatedToLogin activity = abrirLogin();
        tocar(activity, R.id.tvCrearCuenta);
        assertEquals(R.id.nav_registro, destino(activity, LOGIN));
        escribir(activity, R.id.etClaveClienteRegistro, cliente);
        escribir(activity, R.id.etCuentaContratoRegistro, contrato);
        tocar(activity, R.id.btnContinuarRegistro);
        esperar(() -> destino(activity, LOGIN) != R.id.nav_registro);
        return activity;
    }

    /**
     * Types each email and password twice with the same value so the mismatch checks stay quiet.
     * The name is left out because the tenant form hides it.
     */
    private static void llenarPerfil(Activity activity, String correo, String telefono) {
        escribir(activity, R.id.etEmailReg, correo);
        escribir(activity, R.id.etRepEmailReg, correo);
        escribir(activity, R.id.etContrasenaReg, "Nueva2026x");
        escribir(activity, R.id.etRepetirContrasenaReg, "Nueva2026x");
        escribir(activity, R.id.etTelefonoMovilReg, telefono);
    }

    @Test
    public void elTitularSeRegistraConElCodigoDelSmsYEntra() {
        RelatedToLogin activity = abrirRegistro("555000111", "1000200030");
        assertEquals(R.id.nav_registro_perfil, destino(activity, LOGIN));
        // The client key is echoed in groups of three: "555000111" shows as "555 000 111".
        assertEquals("555 000 111", texto(activity, R.id.tvClaveDeClienteReg));
        escribir(activity, R.id.etNombreReg, "Diego Herrera Luna");
        llenarPerfil(activity, "diego.herrera@correo.example", "5566778899");
        assertTrue(activity.findViewById(R.id.btnContinuarReg).isEnabled());
        tocar(activity, R.id.btnContinuarReg);
        esperar(() -> destino(activity, LOGIN) == R.id.nav_codigo_otp);

        // The code for the number given in the profile comes from codigoSms; the code only arrives
        // after btnContinuarReg has requested it.
        escribir(activity, R.id.otp_view, codigoSms("5566778899"));
        tocar(activity, R.id.btnEnviarOTP);
        esperar(() -> destino(activity, LOGIN) == R.id.nav_mensaje_usuario);
        assertEquals(activity.getString(R.string.sign_usuario_registrado_correctamente), texto(activity, R.id.tvSubtitleMensajeUsuario));
        tocar(activity, R.id.btnMensajeUsuario);
        assertEquals(R.id.nav_login, destino(activity, LOGIN));

        // Logs in from the same activity with the email and password just registered, and the home
        // greeting uses the name entered in the form.
        GalsatoPrincipal principal = iniciarSesion(activity, "diego.herrera@correo.example", "Nueva2026x");
        assertEquals("Hola, Diego Herrera Luna", texto(principal, R.id.tvNombreClienteHome));
        assertEquals("Noviembre 2026", texto(principal, R.id.tvMesHome));
    }

    @Test
    public void elInquilinoSeRegistraSinNombre() {
        // This client and contract pair opens the form without the name field, and the data is
        // sent to usuario/actualizaInquinilo.
        RelatedToLogin activity = abrirRegistro("555000222", "1000200040");
        assertFalse(activity.findViewById(R.id.tilNombreReg).isShown());
        llenarPerfil(activity, "fer.inquilina@correo.example", "5500112233");
        tocar(activity, R.id.btnContinuarReg);
        esperar(() -> destino(activity, LOGIN) == R.id.nav_codigo_otp);
        escribir(activity, R.id.otp_view, codigoSms("5500112233"));
        tocar(activity, R.id.btnEnviarOTP);
        esperar(() -> destino(activity, LOGIN) == R.id.nav_mensaje_usuario);
        assertEquals(activity.getString(R.string.sign_usuario_registrado_correctamente), texto(activity, R.id.tvSubtitleMensajeUsuario));
        JsonObject usuario = Servidor.recibidos("usuario/actualizaInquinilo").get(0);
        // The client key is sent without the spaces used on screen.
        assertEquals("555000222", usuario.get("cliente").getAsString());
    }

    @Test
    public void elCodigoLlegaPorSmsYSeVerificaSolo() {
        RelatedToLogin activity = abrirRegistro("555000111", "1000200030");
        escribir(activity, R.id.etNombreReg, "Diego Herrera Luna");
        llenarPerfil(activity, "diego.herrera@correo.example", "5566778899");
        tocar(activity, R.id.btnContinuarReg);
        esperar(() -> destino(activity, LOGIN) == R.id.nav_codigo_otp);

        // Builds the broadcast the SMS Retriever API sends: a SUCCESS status plus the message
        // text. The app takes the code from it and verifies it without btnEnviarOTP being tapped.
        Bundle extras = new Bundle();
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, ultimoSms("5566778899"));
        activity.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
        esperar(() -> destino(activity, LOGIN) == R.id.nav_mensaje_usuario);
        assertEquals(activity.getString(R.string.sign_usuario_registrado_correctamente), texto(activity, R.id.tvSubtitleMensajeUsuario));
    }

    @Test
    public void erroresDeRegistro() {
        // An unknown pair ends on the message screen with a fixed subtitle, not on the profile
        // form.
        RelatedToLogin desconocida = abrirRegistro("999999999", "9999999999");
        esperar(() -> destino(desconocida, LOGIN) == R.id.nav_mensaje_usuario);
        assertEquals("La clave de cliente o la cuenta contrato no existen", texto(desconocida, R.id.tvSubtitleMensajeUsuario));

        RelatedToLogin activity = abrirRegistro("555000111", "1000200030");
        escribir(activity, R.id.etNombreReg, "Diego Herrera Luna");
        llenarPerfil(activity, "diego.herrera@correo.example", "5566778899");
        // Each field error shows on its TextInputLayout as soon as the text changes. Every fault
        // is corrected before the next one is caused, so each assertion sees a single error.
        escribir(activity, R.id.etRepEmailReg, "otro@correo.example");
        assertEquals(activity.getString(R.string.sign_correos_no_coinciden),
                ((TextInputLayout) activity.findViewById(R.id.tilRepEmailReg)).getError().toString());
        escribir(activity, R.id.etRepEmailReg, "diego.herrera@correo.example");
        escribir(activity, R.id.etRepetirContrasenaReg, "Otra2026xx");
        assertEquals(activity.getString(R.string.sign_contrasenas_no_coinciden),
                ((TextInputLayout) activity.findViewById(R.id.tilRepetirContrasenaReg)).getError().toString());
        escribir(activity, R.id.etRepetirContrasenaReg, "Nueva2026x");
        escribir(activity, R.id.etTelefonoMovilReg, "55667");
        assertEquals(activity.getString(R.string.sign_longitud_telefono_incorrecta),
                ((TextInputLayout) activity.findViewById(R.id.tilTelefonoReg)).getError().toString());
        // The five-digit phone alone is enough to keep the button disabled.
        assertFalse(activity.findViewById(R.id.btnContinuarReg).isEnabled());

        escribir(activity, R.id.etTelefonoMovilReg, "5566778899");
        tocar(activity, R.id.btnContinuarReg);
        esperar(() -> destino(activity, LOGIN) == R.id.nav_codigo_otp);
        // A code the server does not accept ends on the message screen with
        // sign_tu_registro_no_se_pudo.
        escribir(activity, R.id.otp_view, "00000000");
        tocar(activity, R.id.btnEnviarOTP);
        esperar(() -> destino(activity, LOGIN) == R.id.nav_mensaje_usuario);
        assertEquals(activity.getString(R.string.sign_tu_registro_no_se_pudo), texto(activity, R.id.tvSubtitleMensajeUsuario));
    }

    @Test
    public void laFotoDePerfilSeRecortaYSeMuestraRedonda() throws Exception {
        RelatedToLogin activity = abrirRegistro("555000111", "1000200030");
        tocar(activity, R.id.imgProfileReg);
        // fotoDeGaleriaRecortada answers the picker opened by the tap; the displayed drawable must
        // become a circular RoundedBitmapDrawable over a square bitmap.
        fotoDeGaleriaRecortada(activity);
        ImageView foto = activity.findViewById(R.id.imgProfileReg);
        esperar(() -> foto.getDrawable() instanceof RoundedBitmapDrawable);
        RoundedBitmapDrawable redonda = (RoundedBitmapDrawable) foto.getDrawable();
        assertTrue(redonda.isCircular());
        assertEquals(redonda.getBitmap().getWidth(), redonda.getBitmap().getHeight());
    }

    @Test
    public void dondeEncuentroMuestraLaImagenDeCadaDato() {
        RelatedToLogin activity = abrirLogin();
        tocar(activity, R.id.tvCrearCuenta);
        tocar(activity, R.id.tvDondeEncCveCli);
        assertEquals(R.id.nav_datos_para_registro, destino(activity, LOGIN));
        assertEquals(activity.getString(R.string.sign_clave_del_cliente), texto(activity, R.id.tvInfoTipoDoc));
        // A non-null background shows that the help image for that field was set.
        assertNotNull(activity.findViewById(R.id.pvImagen).getBackground());
        activity.onBackPressed();
        // Runs the main looper's pending work so the back navigation completes before the second
        // link is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tocar(activity, R.id.tvDondeEncCtaCto);
        assertEquals(activity.getString(R.string.sign_cuenta_contrato), texto(activity, R.id.tvInfoTipoDoc));
    }
}
