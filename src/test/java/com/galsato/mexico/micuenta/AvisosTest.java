/*
 * Robolectric tests for push registration and the notices screen, checked against the test
 * Servidor, whose JSON data and recorded requests the assertions read. arrancarServicio pulls the
 * intent the app queued and drives that service's lifecycle by hand. llegaPush feeds messages
 * straight into the messaging service. The notice tests log in, open the notices destination,
 * force a layout and then inspect the ViewPager pages.
 */
package com.galsato.mexico.micuenta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galsato.mexico.micuenta.Activities.GalsatoPrincipal;
import com.galsato.mexico.micuenta.Activities.RelatedToLogin;
import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Services.GalsatoForegroundService;
import com.galsato.mexico.micuenta.Services.MyFirebaseMessagingService;
import com.galsato.mexico.micuenta.Services.SNSService;
import com.galsato.mexico.micuenta.Services.SubscribeToNewTopicService;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import servidor.Servidor;

public class AvisosTest extends PruebaBase {

    /**
     * Nav host of the main activity, passed to destino.
     */
    private static final int HOST = R.id.nav_host_fragment;
    private static final String NUEVO_TEMA = "arn:aws:sns:us-east-1:000000000000:Promociones";

    /** El siguiente servicio de esa clase que arrancó la app, arrancado como lo haría Android. */
    private static <T extends Service> T arrancarServicio(Class<T> clase) {
        Application app = (Application) contexto();
        // One-element array, so the lambda can hand the found intent out.
        Intent[] intent = new Intent[1];
        esperar(() -> {
            Intent siguiente;
            // Each polled intent leaves the started-service queue, and intents for other classes
            // are dropped, not put back.
            while ((siguiente = shadowOf(app).getNextStartedService()) != null) {
                if (siguiente.getComponent().getClassName().equals(clase.getName())) {
                    intent[0] = siguiente;
                    return true;
                }
            }
            return false;
        });
        // Starts the service with flags 0 and start id 1, as for a first start.
        return Robolectric.buildService(clase, intent[0]).create().startCommand(0, 1).get();
    }

    /** Primer arranque: el token del dispositivo y su registro en SNS. */
    private static SNSService registrarEnSns() {
        // Launching the login activity is what queues SNSService.
        Robolectric.buildActivity(RelatedToLogin.class).setup();
        return arrancarServicio(SNSService.class);
    }

    private static void llegaPush(Map<String, String> datos) {
        // Uses a fresh service instance on each call and hands the push to onMessageReceived
        // directly, bypassing Firebase delivery.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(datos));
        esperar(() -> true);
    }

    private static void llegaAviso(String titulo, String mensaje) {
        Map<String, String> datos = new HashMap<>();
        datos.put("title", titulo);
        datos.put("message", mensaje);
        llegaPush(datos);
    }

    /**
     * Counts the subscriptions recorded for exactly this topic: 0 when there are none, 2 if the
     * app subscribed twice.
     */
    private static int suscripciones(String tema) {
        int n = 0;
        for (JsonElement s : Servidor.datos().getAsJsonArray("snsSuscripciones")) {
            n += s.getAsJsonObject().get("topico").getAsString().equals(tema) ? 1 : 0;
        }
        return n;
    }

    /** Dibuja la pantalla para que el ViewPager cree sus páginas. */
    private static ViewPager paginas(GalsatoPrincipal principal) {
        View raiz = principal.getWindow().getDecorView();
        raiz.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        raiz.layout(0, 0, 1080, 1920);
        return principal.findViewById(R.id.flippernoti);
    }

    private static TextView enPagina(ViewPager pager, int id) {
        // The current item number is used as the child index.
        return pager.getChildAt(pager.getCurrentItem()).findViewById(id);
    }

    private static GalsatoPrincipal abrirAvisos() {
        GalsatoPrincipal principal = iniciarSesion(ANA, CONTRASENA);
        menu(principal, R.id.nav_avisos);
        assertEquals(R.id.nav_avisos, destino(principal, HOST));
        return principal;
    }

    @Test
    public void registraElDispositivoEnSns() {
        registrarEnSns();
        SharedPreference preference = new SharedPreference(contexto());
        // The connected flag marks that registration finished. The first endpoint must then hold
        // the stored token, and its ARN must be the one the app saved.
        esperar(preference::arePushNotificationsConnected);
        JsonElement endpoint = Servidor.datos().getAsJsonArray("snsEndpoints").get(0);
        assertEquals(preference.getDeviceToken(), endpoint.getAsJsonObject().get("token").getAsString());
        assertEquals(endpoint.getAsJsonObject().get("arn").getAsString(), preference.getArnEndPoint());
        // Every topic in the server list must end with exactly one subscription, so a repeated
        // subscribe also fails this check.
        for (JsonElement tema : Servidor.datos().getAsJsonArray("topicos")) {
            esperar(() -> suscripciones(tema.getAsString()) == 1);
        }
    }

    @Test
    public void siLasSuscripcionesFallanNoQuedaConectado() {
        // Every Subscribe action gets a 500 reply, so no subscription can succeed.
        Servidor.fallar("Action=Subscribe", 500, "<ErrorResponse/>");
        SNSService servicio = registrarEnSns();
        // The service stops itself, the flag must end false, and no subscription is recorded.
        esperar(() -> shadowOf(servicio).isStoppedBySelf());
        esperar(() -> !new SharedPreference(contexto()).arePushNotificationsConnected());
        assertEquals(0, Servidor.datos().getAsJsonArray("snsSuscripciones").size());
    }

    @Test
    public void sinCredencialesNoSeRegistraNada() {
        // With "iam" removed from the server data, the service stops without creating any
        // endpoint.
        Servidor.datos().remove("iam");
        SNSService servicio = registrarEnSns();
        esperar(() -> shadowOf(servicio).isStoppedBySelf());
        assertEquals(0, Servidor.datos().getAsJsonArray("snsEndpoints").size());
        assertFalse(new SharedPreference(contexto()).arePushNotificationsConnected());
    }

    @Test
    public void unPushDeControlSuscribeAlNuevoTema() {
        registrarEnSns();
        esperar(new SharedPreference(contexto())::arePushNotificationsConnected);
        // The new ARN is added to the server topic list first. A push whose message is that ARN,
        // with no title, then starts SubscribeToNewTopicService.
        Servidor.datos().getAsJsonArray("topicos").add(new JsonPrimitive(NUEVO_TEMA));
        Map<String, String> datos = new HashMap<>();
        datos.put("message", NUEVO_TEMA);
        llegaPush(datos);
        arrancarServicio(SubscribeToNewTopicService.class);
        // Finishes when the app marks the last topic as subscribed; exactly one subscription must
        // then exist.
        esperar(new SharedPreference(contexto())::isSuscribedToLastTopic);
        assertEquals(1, suscripciones(NUEVO_TEMA));
    }

    @Test
    public void llegaUnAvisoConNotificacion() {
        GalsatoPrincipal principal = abrirAvisos();
        // Before any notice the default card shows. One arriving push switches to the pager card,
        // with its title on the current page.
        assertTrue(visible(principal, R.id.cvDefault));
        llegaAviso("Corte programado", "<p>Habrá un corte de servicio el lunes.</p>");
        assertTrue(visible(principal, R.id.cvPager));
        assertEquals("Corte programado", enPagina(paginas(principal), R.id.tvTituloAviso).getText().toString());

        NotificationManager notificaciones = (NotificationManager) contexto().getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification and replays its content intent into a new activity,
        // which must open on notices.
        Notification notificacion = shadowOf(notificaciones).getAllNotifications().get(0);
        Intent toque = shadowOf(notificacion.contentIntent).getSavedIntent();
        GalsatoPrincipal abierta = Robolectric.buildActivity(GalsatoPrincipal.class, toque).setup().get();
        assertEquals(R.id.nav_avisos, destino(abierta, HOST));

        arrancarServicio(GalsatoForegroundService.class);
        // The foreground service must report an analytics record with id_funcion "13" and the push
        // title.
        esperar(() -> Servidor.recibidos("analiticos/registraFuncion").stream()
                .anyMatch(r -> r.get("id_funcion").getAsString().equals("13") && r.get("titulo_push").getAsString().equals("Corte programado")));

        // reiniciado por Android sin intent, el servicio igual se detiene a los diez segundos
        GalsatoForegroundService reiniciado = Robolectric.buildService(GalsatoForegroundService.class, null).create().startCommand(0, 2).get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertTrue(shadowOf(reiniciado).isStoppedBySelf());
    }

    @Test
    public void leerYBorrarAvisos() {
        // Three notices arrive before login. The newest, "Aviso tres", is page 0 and carries the
        // new badge.
        llegaAviso("Aviso uno", "Primero");
        llegaAviso("Aviso dos", "Segundo");
        llegaAviso("Aviso tres", "Tercero");
        GalsatoPrincipal principal = abrirAvisos();
        ViewPager pager = paginas(principal);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Aviso tres", enPagina(pager, R.id.tvTituloAviso).getText().toString());
        assertTrue(enPagina(pager, R.id.tvNuevoAviso).isShown());
        // Pages 0 and 1 have now been shown, so going home leaves one of the three unread and the
        // menu title reads "Avisos (1)".
        pager.setCurrentItem(1, false);
        menu(principal, R.id.nav_home);
        NavigationView menu = principal.findViewById(R.id.nav_view);
        assertEquals("Avisos (1)", menu.getMenu().findItem(R.id.nav_avisos).getTitle().toString());

        menu(principal, R.id.nav_avisos);
        paginas(principal).setCurrentItem(1, false);
        // Deleting with "este aviso" selected acts on the current page 1 and asks for confirmation
        // with sign_deseas_eliminar_este_aviso.
        tocar(principal, R.id.imgBorrarAvisos);
        ((RadioButton) enDialogo(R.id.rbEsteAvisoDiaAvi)).setChecked(true);
        enDialogo(R.id.imgBorrarDiaAvi).performClick();
        assertEquals(principal.getString(R.string.sign_deseas_eliminar_este_aviso),
                ((TextView) enDialogo(R.id.tvMensajeAlertaConf)).getText().toString());
        ((Button) enDialogo(R.id.btnAceptarAlertaConf)).performClick();
        esperar(() -> paginas(principal).getAdapter().getCount() == 2);
        // el aviso borrado tras deslizar hasta él no vuelve
        menu(principal, R.id.nav_home);
        menu(principal, R.id.nav_avisos);
        assertEquals(2, paginas(principal).getAdapter().getCount());

        tocar(principal, R.id.imgBorrarAvisos);
        ((RadioButton) enDialogo(R.id.rbTodosDiaAvi)).setChecked(true);
        enDialogo(R.id.imgBorrarDiaAvi).performClick();
        ((Button) enDialogo(R.id.btnAceptarAlertaConf)).performClick();
        esperar(() -> visible(principal, R.id.cvDefault));
    }

    @Test
    public void elEnlaceAlPdfAbreElVisor() {
        // The message holds two anchors, one to a site and one to a PDF, which are rendered as
        // clickable spans.
        llegaAviso("Tu factura", "<p>Ya está tu factura.</p><a href='https://www.company.example/' target='_blank'>Sitio</a>"
                + "<a href='https://api.servicio-cuenta.example/api/servicio/archivos/factura_100311.pdf'"
                + " title='pdf' target='_blank'>Ver PDF</a>");
        GalsatoPrincipal principal = abrirAvisos();
        TextView contenido = enPagina(paginas(principal), R.id.tvContenidoAviso);
        Spanned texto = (Spanned) contenido.getText();
        // Clicks the first span found. The viewer must open and render one page.
        texto.getSpans(0, texto.length(), ClickableSpan.class)[0].onClick(contenido);
        esperar(() -> true);
        assertEquals(R.id.nav_visor_pdf, destino(principal, HOST));
        esperar(() -> ((PDFView) principal.findViewById(R.id.pdfViewVisor)).getPageCount() == 1);

        // quien sale del visor antes de que el PDF falle vuelve a los avisos sin error
        principal.onBackPressed();
        esperar(() -> destino(principal, HOST) == R.id.nav_avisos);
        // The PDF path now answers 404. The other span is clicked, and the viewer is left at once.
        Servidor.fallar("factura_100311.pdf", 404, "No existe", 1000);
        TextView otra = enPagina(paginas(principal), R.id.tvContenidoAviso);
        Spanned enlaces = (Spanned) otra.getText();
        enlaces.getSpans(0, enlaces.length(), ClickableSpan.class)[1].onClick(otra);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        principal.onBackPressed();
        esperar(() -> destino(principal, HOST) == R.id.nav_avisos);
        // After a further wait the destination must still be notices.
        dejarPasar(1500);
        assertEquals(R.id.nav_avisos, destino(principal, HOST));
    }
}
