/*
 * Robolectric tests for the profile screen: showing data read-only, editing email, password and
 * phone with live validation, changing the photo, and the advertising consent, both as a profile
 * switch and as a notice shown at login. abrirPerfil logs in and opens the screen from the side
 * menu, usuario fetches the server's stored record for an email, and actualizar taps update and
 * expects the success message. Each test checks the screen and the server record, so a change must
 * reach the server to pass.
 */
package com.galsato.mexico.micuenta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.Switch;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.galsato.mexico.micuenta.Activities.GalsatoPrincipal;
import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Utilities.Funciones;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;

import servidor.Servidor;

public class PerfilTest extends PruebaBase {

    /**
     * Nav host id that destino queries.
     */
    private static final int HOST = R.id.nav_host_fragment;

    private static GalsatoPrincipal abrirPerfil(String usuario) {
        GalsatoPrincipal principal = iniciarSesion(usuario, CONTRASENA);
        menu(principal, R.id.nav_perfil);
        assertEquals(R.id.nav_perfil, destino(principal, HOST));
        return principal;
    }

    private static JsonObject usuario(String correo) {
        // Linear search of the server's users by their usuario field; findFirst().get() throws
        // NoSuchElementException when no record matches.
        return Servidor.datos().getAsJsonArray("usuarios").asList().stream()
                .filter(u -> u.getAsJsonObject().get("usuario").getAsString().equals(correo))
                .findFirst().get().getAsJsonObject();
    }

    private static void actualizar(GalsatoPrincipal principal) {
        // Confirms that validation left the button enabled before tapping it directly through
        // performClick.
        assertTrue(principal.findViewById(R.id.btnActualizarPerfil).isEnabled());
        tocar(principal, R.id.btnActualizarPerfil);
        esperar(() -> destino(principal, HOST) == R.id.nav_mensaje_usuario);
        assertEquals(principal.getString(R.string.sign_tus_datos_se_actualizaron_correctamente), texto(principal, R.id.tvSubtitleMensajeUsuario));
    }

    @Test
    public void muestraLosDatosSinEditar() {
        GalsatoPrincipal principal = abrirPerfil(ANA);
        assertEquals("Hola, Ana López Pérez", texto(principal, R.id.tvNombreCliente));
        assertEquals("123 456 789", texto(principal, R.id.tvClaveDeClientePerfil));
        assertEquals("987 654 321", texto(principal, R.id.tvCuentaContratoPerfil));
        assertEquals(ANA, texto(principal, R.id.etEmailPerfil));
        assertEquals("5512345678", texto(principal, R.id.etTelefonoMovilPerfil));
        // Until edit is tapped, email is disabled and the edit section is hidden.
        assertFalse(principal.findViewById(R.id.etEmailPerfil).isEnabled());
        assertFalse(visible(principal, R.id.llEdicionPerfil));
        assertEquals(principal.getString(R.string.sign_da_en_editar_para_act), texto(principal, R.id.tvInfoEditarPerfil));
    }

    @Test
    public void cambiaCorreoYContrasenaYVuelveAEntrar() {
        GalsatoPrincipal principal = abrirPerfil(ANA);
        tocar(principal, R.id.btnEditarPerfil);
        escribir(principal, R.id.etEmailPerfil, "ana.nueva@correo.example");
        escribir(principal, R.id.etEmailRepetirPerfil, "ana.nueva@correo.example");
        escribir(principal, R.id.etContrasenaPerfil, "Nueva2028x");
        escribir(principal, R.id.etRepetirContrasenaPerfil, "Nueva2028x");
        actualizar(principal);
        JsonObject usuario = usuario("ana.nueva@correo.example");
        // The server stores the MD5 form of the new password, computed here with the same helper.
        assertEquals(Funciones.getEncriptadoMD5("Nueva2028x"), usuario.get("password").getAsString());

        // Logging in with the new credentials proves the server accepted both changes.
        GalsatoPrincipal otra = iniciarSesion("ana.nueva@correo.example", "Nueva2028x");
        assertEquals("Hola, Ana López Pérez", texto(otra, R.id.tvNombreClienteHome));
    }

    @Test
    public void cambiaElTelefonoYValidaLosCampos() {
        GalsatoPrincipal principal = abrirPerfil(ANA);
        tocar(principal, R.id.btnEditarPerfil);
        // escribir only calls setText, so these errors come from validation that runs on text
        // change, with no tap.
        escribir(principal, R.id.etEmailPerfil, "ana.lopez@correo");
        assertEquals(principal.getString(R.string.sign_email_invalido),
                ((TextInputLayout) principal.findViewById(R.id.tilEmailPerfil)).getError().toString());
        escribir(principal, R.id.etTelefonoMovilPerfil, "551");
        assertEquals(principal.getString(R.string.sign_longitud_telefono_incorrecta),
                ((TextInputLayout) principal.findViewById(R.id.tilTelefonoPerfil)).getError().toString());
        assertFalse(principal.findViewById(R.id.btnActualizarPerfil).isEnabled());
        // Cancel restores the stored email and phone.
        tocar(principal, R.id.btnCancelarPerfil);
        assertEquals(ANA, texto(principal, R.id.etEmailPerfil));
        assertEquals("5512345678", texto(principal, R.id.etTelefonoMovilPerfil));

        // tras cancelar, cambiar solo el teléfono basta para actualizar
        tocar(principal, R.id.btnEditarPerfil);
        escribir(principal, R.id.etTelefonoMovilPerfil, "5511112222");
        // A repeat that differs in its last digits shows the mismatch error; the matching value
        // entered next clears the way to update.
        escribir(principal, R.id.etRepTelefonoPerfil, "5511112233");
        assertEquals(principal.getString(R.string.sign_telefonos_no_coinciden),
                ((TextInputLayout) principal.findViewById(R.id.tilRepTelefonoPerfil)).getError().toString());
        escribir(principal, R.id.etRepTelefonoPerfil, "5511112222");
        actualizar(principal);
        assertEquals("5511112222", usuario(ANA).get("telefono").getAsString());
    }

    @Test
    public void cambiaLaFoto() throws Exception {
        GalsatoPrincipal principal = abrirPerfil(ANA);
        tocar(principal, R.id.btnEditarPerfil);
        tocar(principal, R.id.imgProfile);
        // Simulates picking a 60x40 gallery image and cropping it; the view then holds a circular
        // RoundedBitmapDrawable.
        fotoDeGaleriaRecortada(principal);
        ImageView foto = principal.findViewById(R.id.imgProfile);
        esperar(() -> foto.getDrawable() instanceof RoundedBitmapDrawable);
        assertTrue(((RoundedBitmapDrawable) foto.getDrawable()).isCircular());
        actualizar(principal);
        // After update the image path is saved in SharedPreference.
        assertNotNull(new SharedPreference(principal).getPathImageProfile());
    }

    @Test
    public void elConsentimientoDePublicidadSeActualiza() {
        GalsatoPrincipal principal = abrirPerfil(ANA);
        // al volver del aviso de privacidad la vista es nueva y sigue atendiendo el cambio
        tocar(principal, R.id.tv_Publicidad);
        // Waits until the privacy PDF has loaded its two pages before going back.
        esperar(() -> ((com.github.barteksc.pdfviewer.PDFView) principal.findViewById(R.id.pdfViewAviso)).getPageCount() == 2);
        principal.onBackPressed();
        esperar(() -> destino(principal, HOST) == R.id.nav_perfil);
        ((Switch) principal.findViewById(R.id.swPublicidad)).setChecked(false);
        // Toggling the switch saves at once, with no update tap, and shows the message screen.
        esperar(() -> destino(principal, HOST) == R.id.nav_mensaje_usuario);
        assertEquals("0", usuario(ANA).get("publicidad").getAsString());
        assertEquals(principal.getString(R.string.bitacora_desactiva_publicidad_perfil),
                Servidor.recibidos("bitacora/registrarBitacora").get(0).get("comentarios").getAsString());

        // Reopening the profile shows the switch as stored on the server.
        menu(principal, R.id.nav_perfil);
        assertFalse(((Switch) principal.findViewById(R.id.swPublicidad)).isChecked());
        ((Switch) principal.findViewById(R.id.swPublicidad)).setChecked(true);
        esperar(() -> destino(principal, HOST) == R.id.nav_mensaje_usuario);
        assertEquals("1", usuario(ANA).get("publicidad").getAsString());
        // The second log entry, index 1, records the re-activation.
        assertEquals(principal.getString(R.string.bitacora_activa_publicidad_perfil),
                Servidor.recibidos("bitacora/registrarBitacora").get(1).get("comentarios").getAsString());
    }

    @Test
    public void avisoDePublicidadAlEntrar() {
        // Uses the login variant that doesn't wait for home data, because this user is sent to the
        // advertising notice first.
        GalsatoPrincipal principal = iniciarSesionSinEsperarInicio("fernando.ruiz@correo.example");
        esperar(() -> destino(principal, HOST) == R.id.nav_mensaje_publicidad);
        assertEquals(principal.getString(R.string.sign_publicidad), texto(principal, R.id.tvTitleMensajePublicidad1));
        tocar(principal, R.id.btnPublicidadAceptar);
        esperar(() -> destino(principal, HOST) == R.id.nav_mensaje_usuario);
        assertTrue(usuario("fernando.ruiz@correo.example").get("publicidadRegistrada").getAsBoolean());
        assertEquals("1", usuario("fernando.ruiz@correo.example").get("publicidad").getAsString());
        tocar(principal, R.id.btnMensajeUsuario);
        // A condition that is always true pumps the loopers exactly once.
        esperar(() -> true);
        assertEquals(R.id.nav_home, destino(principal, HOST));

        // Clearing publicidadRegistrada on every user makes ANA see the notice too.
        Servidor.datos().getAsJsonArray("usuarios").asList().forEach(u -> u.getAsJsonObject().addProperty("publicidadRegistrada", false));
        GalsatoPrincipal otra = iniciarSesionSinEsperarInicio(ANA);
        esperar(() -> destino(otra, HOST) == R.id.nav_mensaje_publicidad);
        tocar(otra, R.id.btnPublicidadConfiguracion);
        // The configuration button opens the profile within the same idle.
        assertEquals(R.id.nav_perfil, destino(otra, HOST));
    }

    /**
     * Same steps as iniciarSesion, but returns as soon as GalsatoPrincipal starts, without waiting
     * for the month label.
     */
    private static GalsatoPrincipal iniciarSesionSinEsperarInicio(String usuario) {
        com.galsato.mexico.micuenta.Activities.RelatedToLogin login = abrirLogin();
        escribir(login, R.id.etEmail, usuario);
        escribir(login, R.id.etContrasena, CONTRASENA);
        tocar(login, R.id.btnIniciarSesionLogin);
        return siguiente(login, GalsatoPrincipal.class);
    }
}
