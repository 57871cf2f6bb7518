package com.galsato.mexico.micuenta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;
import org.robolectric.RuntimeEnvironment;

import com.galsato.mexico.micuenta.Activities.GalsatoPrincipal;
import com.galsato.mexico.micuenta.Activities.RelatedToLogin;
import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Fragments.FragmentLogin;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import servidor.Servidor;

/** Base de las pruebas: el servidor de pruebas limpio y ayudas para esperar, escribir y tocar. */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaBase {

    public static final String ANA = "ana.lopez@correo.example";
    public static final String BRUNO = "bruno.diaz@correo.example";
    public static final String CARLA = "carla.ruiz@correo.example";
    public static final String CONTRASENA = "Galsato2024";

    @Before
    public void prepararServidor() throws Exception {
        // The server starts fresh before each test, then the welcome screen is suppressed.
        Servidor.iniciar();
        primeraVezSinMostrar();
    }

    /** FragmentLogin lleva a la bienvenida una sola vez por proceso (su bandera estática). */
    protected static void primeraVezSinMostrar() throws Exception {
        // The static flag outlives a single test, so it is set every time to keep results
        // independent of test order. Renaming the field makes this throw NoSuchFieldException.
        Field flag = FragmentLogin.class.getDeclaredField("flag");
        flag.setAccessible(true);
        flag.setBoolean(null, true);
    }

    protected static Context contexto() {
        return RuntimeEnvironment.getApplication();
    }

    /** Deja correr el hilo principal (y las tareas en segundo plano) hasta que se cumpla la condición. */
    public static void esperar(BooleanSupplier condicion) {
        // Real elapsed time, not Robolectric's clock. The condition gets 20 seconds.
        long limite = System.currentTimeMillis() + 20000;
        while (true) {
            // Background loopers first, then the main looper again, since background work may post
            // results back to the main thread.
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (condicion.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > limite) {
                throw new AssertionError("La condición no se cumplió a tiempo");
            }
            try {
                // Sleeping lets real threads outside the loopers make progress between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Deja correr el hilo principal y las tareas durante ese tiempo. */
    public static void dejarPasar(long milisegundos) {
        // Because esperar gives up after 20 seconds, a wait of about 20000 ms or more ends in an
        // AssertionError.
        long fin = System.currentTimeMillis() + milisegundos;
        esperar(() -> System.currentTimeMillis() > fin);
    }

    protected static void escribir(Activity activity, int id, String texto) {
        ((TextView) activity.findViewById(id)).setText(texto);
    }

    protected static void tocar(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted so synchronous navigation is visible right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** El último SMS que el servidor mandó a ese teléfono. */
    protected static String ultimoSms(String telefono) {
        esperar(() -> !Servidor.sms(telefono).isEmpty());
        java.util.List<String> sms = Servidor.sms(telefono);
        return sms.get(sms.size() - 1);
    }

    /** El código de 8 dígitos del último SMS mandado a ese teléfono. */
    protected static String codigoSms(String telefono) {
        // The greedy prefix keeps the last run of 8 digits on a line. Text with no 8-digit run
        // comes back unchanged.
        return ultimoSms(telefono).replaceAll(".*(\\d{8}).*", "$1");
    }

    /** Espera a que el spinner tenga su catálogo y elige la posición dada. */
    protected static void elegir(Activity activity, int id, int posicion) {
        android.widget.Spinner spinner = activity.findViewById(id);
        // The position must already exist in the adapter. Position 1 needs at least two entries.
        esperar(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > posicion);
        spinner.setSelection(posicion);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Con el diálogo de foto abierto: elige de la galería una imagen de 60x40, la recorta en ManageCrop y devuelve
     * el resultado a la pantalla como lo haría Android.
     */
    protected static void fotoDeGaleriaRecortada(Activity activity) throws Exception {
        // Granted up front so the gallery option goes straight to starting an activity for result.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        enDialogo(R.id.llOptionGallery).performClick();
        Intent galeria = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A real 60x40 PNG file, because the crop screen reads the image from the URI.
        java.io.File foto = new java.io.File(activity.getCacheDir(), "foto.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(foto)) {
            android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the gallery result makes the screen start ManageCrop for result.
        shadowOf(activity).receiveResult(galeria, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(foto)));
        Intent recorte = shadowOf(activity).getNextStartedActivityForResult().intent;
        com.galsato.mexico.micuenta.Activities.ManageCrop crop =
                Robolectric.buildActivity(com.galsato.mexico.micuenta.Activities.ManageCrop.class, recorte).setup().get();
        tocar(crop, R.id.btnAceptarRecorte);
        // Replays the crop screen's own result code and data back to the caller.
        shadowOf(activity).receiveResult(recorte, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        esperar(() -> true);
    }

    protected static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean visible(Activity activity, int id) {
        View v = activity.findViewById(id);
        // Null-safe. isShown also requires every ancestor to be visible.
        return v != null && v.isShown();
    }

    /** La vista con ese id en el diálogo abierto más reciente que la tenga (otra pantalla puede abrir su loader después). */
    protected static <T extends View> T enDialogo(int id) {
        java.util.List<android.app.Dialog> dialogos = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Newest dialog first, skipping dismissed ones. Returns null if none has the view.
        for (int i = dialogos.size() - 1; i >= 0; i--) {
            T vista = dialogos.get(i).isShowing() ? dialogos.get(i).findViewById(id) : null;
            if (vista != null) {
                return vista;
            }
        }
        return null;
    }

    /** Navega con el menú lateral de la pantalla principal. */
    protected static void menu(GalsatoPrincipal principal, int item) {
        ((com.google.android.material.navigation.NavigationView) principal.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static int destino(Activity activity, int navHost) {
        // Throws if the controller has no current destination yet.
        return Navigation.findNavController(activity, navHost).getCurrentDestination().getId();
    }

    /** La pantalla de login de un usuario que ya abrió la app antes y no tiene la sesión abierta. */
    protected static RelatedToLogin abrirLogin() {
        // Not a first launch and logged out, so the login screen is what shows.
        new SharedPreference(contexto()).setFirstLaunch(false);
        new SharedPreference(contexto()).setIsLogged(false);
        return Robolectric.buildActivity(RelatedToLogin.class).setup().get();
    }

    /** La siguiente actividad que arrancó la dada, construida como lo haría Android. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T siguiente(Activity activity, Class<T> clase) {
        // A one-slot array lets the lambda keep the intent. getNextStartedActivity consumes
        // intents, so non-matching ones are dropped while waiting.
        Intent[] intent = new Intent[1];
        esperar(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null
                && intent[0].getComponent() != null && intent[0].getComponent().getClassName().equals(clase.getName()));
        return Robolectric.buildActivity(clase, intent[0]).setup().get();
    }

    /** Inicia sesión por la pantalla de login y devuelve la pantalla principal con el inicio cargado. */
    protected static GalsatoPrincipal iniciarSesion(String usuario, String contrasena) {
        return iniciarSesion(abrirLogin(), usuario, contrasena);
    }

    protected static GalsatoPrincipal iniciarSesion(RelatedToLogin login, String usuario, String contrasena) {
        escribir(login, R.id.etEmail, usuario);
        escribir(login, R.id.etContrasena, contrasena);
        tocar(login, R.id.btnIniciarSesionLogin);
        GalsatoPrincipal principal = siguiente(login, GalsatoPrincipal.class);
        // A non-empty month text marks the home data as loaded. Users shown the advertising notice
        // never get there.
        esperar(() -> !texto(principal, R.id.tvMesHome).isEmpty());
        return principal;
    }
}
