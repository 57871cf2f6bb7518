/*
 * Receives Firebase Cloud Messaging pushes and turns each data message into either a topic change
 * or a stored, displayed notice. onMessageReceived sends a local "push received" broadcast, starts
 * GalsatoForegroundService with the title for analytics, and pulls any PDF link out of the HTML
 * message. A payload that mentions an SNS ARN saves the ARN and starts SubscribeToNewTopicService.
 * Any other payload posts a high-priority notification and inserts a row into the Aviso table.
 * Both branches end with a local broadcast that asks listeners to refresh.
 */
package com.galsato.mexico.micuenta.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavDeepLinkBuilder;

import com.galsato.mexico.micuenta.Activities.GalsatoPrincipal;
import com.galsato.mexico.micuenta.DataBase.AdminSQLiteOpenHelper;
import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Calendar;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Extra key that carries the text of both local broadcasts sent below.
     */
    public final static String KEY_EXTRA_MENSAJE = "com.Mensaje";
    public final static String KEY_INTENT_ACTUALIZAR_AVISOS = "com.actualizarAvisos";
    public final static String KEY_INTENT_RECORD_PUSH_RECEIVED = "com.recordPushReceived";
    /**
     * Extra key that startRecordPushReceived uses to pass the title. GalsatoForegroundService
     * reads it back with the same key.
     */
    public final static String EXTRAS_TITULO_PUSH = "extrasTituloPush";

    private SharedPreference preference;

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Stores the newly issued token and resets the connected flag to false each time Firebase
        // issues one.
        preference = new SharedPreference(this);
        preference.setDeviceToken(token);
        preference.setArePushNotificationsConnected(false);
    }

    /**
     * Assigned only in onMessageReceived. sendResult and sendResultForeground dereference it, so
     * calling either before a message arrives throws NullPointerException.
     */
    LocalBroadcastManager broadcaster;

    /**
     * Broadcasts only inside the app process. A null message sends the action without the extra.
     */
    public void sendResultForeground(String message) {
        Intent intent = new Intent(KEY_INTENT_RECORD_PUSH_RECEIVED);
        if (message != null)
            intent.putExtra(KEY_EXTRA_MENSAJE, message);
        broadcaster.sendBroadcast(intent);
    }

    public void sendResult(String message) {
        Intent intent = new Intent(KEY_INTENT_ACTUALIZAR_AVISOS);
        if (message != null)
            intent.putExtra(KEY_EXTRA_MENSAJE, message);
        broadcaster.sendBroadcast(intent);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            broadcaster = LocalBroadcastManager.getInstance(this);
            // Messages with an empty data map stop here, with no broadcast, analytics, notice or
            // stored row.
            if (remoteMessage.getData().size() <= 0)
                return;

            sendResultForeground("pushRecibida");

            // requireNonNull turns missing extras into a NullPointerException, which the outer
            // catch logs, skipping the rest. Single keys can still come back null, and the checks
            // below supply defaults for them.
            String title = Objects.requireNonNull(remoteMessage.toIntent().getExtras()).getString("title");
            String message = Objects.requireNonNull(remoteMessage.toIntent().getExtras()).getString("message");
            String defaultMessage = Objects.requireNonNull(remoteMessage.toIntent().getExtras()).getString("default");
            String pdfURL = null;

            startRecordPushReceived(title);

            if (message != null && message.contains("href=")) {
                // Captures the single-quoted href of an anchor followed by title='pdf' target, and
                // the loop keeps the last match. Example: <a href='doc?a=1&amp;b=2' title='pdf'
                // target='_blank'> gives doc?a=1&b=2 after &amp; is unescaped. With no match,
                // pdfURL stays null.
                Matcher enlace = Pattern.compile("href='([^']*)' title='pdf' target", Pattern.CASE_INSENSITIVE).matcher(message);
                while (enlace.find())
                    pdfURL = enlace.group(1).replace("&amp;", "&");
            }

            SharedPreference preference = new SharedPreference(this);
            // The test is a substring search over the whole data map's toString, so any key or
            // value containing arn:aws:sns selects this branch. The message text is then saved as
            // the topic ARN, and nothing is shown or stored.
            if (remoteMessage.getData().toString().contains("arn:aws:sns")) {
                preference.setIsSuscribedToLastTopic(false);
                preference.setArnTopic(message);
                Intent subscribeService = new Intent(getApplicationContext(), SubscribeToNewTopicService.class);
                startService(subscribeService);
            } else {
                // The notification gets the raw title, which may be null. The "Avisos Galsato"
                // default below applies only to the stored row.
                if (message == null)
                    generateNotification(title, defaultMessage);
                else
                    generateNotification(title, message);

                AdminSQLiteOpenHelper admin = new AdminSQLiteOpenHelper(this);
                SQLiteDatabase db = admin.getWritableDatabase();

                try {
                    ContentValues registro = new ContentValues();
                    registro.put("Fecha", getFechaActual());
                    registro.put("Hora", getHoraActual());
                    registro.put("FechaParaMostrar", generarFechaParaMostrar());
                    if (title == null)
                        title = "Avisos Galsato";
                    registro.put("Titulo", title);
                    if (message == null)
                        message = defaultMessage;
                    registro.put("Contenido", message);
                    registro.put("URLPDF", pdfURL);
                    // Every new row starts with Estatus 1.
                    registro.put("Estatus", 1);

                    db.insert("Aviso", null, registro);
                    // Closed here on success. The finally block closes the database only when an
                    // exception left it open.
                    db.close();

                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    if (db.isOpen())
                        db.close();
                }
            }
            // Sent after both branches, so listeners refresh after a topic change as well as after
            // a new notice.
            sendResult("actualizarPager");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    NotificationManager notificationManager;

    private void generateNotification(String title, String message) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // One fixed channel id serves every notice. On O and later the channel is created on each
        // call, and creating it again with the same id keeps the existing channel.
        String channelId = "ENGIECHANNEL";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Notificaciones GALSATO", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Canal para recepción de notificaciones GALSATO");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // Pattern in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
            channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }

        // Tapping the notice opens GalsatoPrincipal at the nav_avisos destination of the
        // mobile_navigation graph.
        PendingIntent pendingIntent = new NavDeepLinkBuilder(getApplicationContext())
                .setComponentName(GalsatoPrincipal.class)
                .setGraph(R.navigation.mobile_navigation)
                .setDestination(R.id.nav_avisos)
                .createPendingIntent();

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        //Creando notificacion
        notificationBuilder.setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_ecasita_bco100opa)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_ecasita_bco100opa))
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        Random rand = new Random();
        // nextInt(8999) yields 0 to 8998, so ids fall in 1000 to 9998. Distinct ids let notices
        // stack, but a repeated id replaces the earlier notice.
        int idNotification = rand.nextInt(8999) + 1000;
        Notification notification = notificationBuilder.build();
        // Plain assignment leaves FLAG_AUTO_CANCEL as the only flag on the built notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(idNotification, notification);
    }

    /**
     * Builds the display date as day, Spanish month name and year, with the day not zero-padded.
     * For example, month index 2 with day 5 gives "5 de marzo " followed by the year.
     */
    private String generarFechaParaMostrar() {
        String fechaCompleta = "";

        Calendar calendario = Calendar.getInstance();
        int anio = calendario.get(Calendar.YEAR);
        int mes = calendario.get(Calendar.MONTH);
        int dia = calendario.get(Calendar.DAY_OF_MONTH);

        String mesLetra;
        // Calendar.MONTH is zero-based, so case 0 is January. The default covers only values
        // outside 0 to 11.
        switch (mes) {
            case 0:
                mesLetra = "enero";
                break;
            case 1:
                mesLetra = "febrero";
                break;
            case 2:
                mesLetra = "marzo";
                break;
            case 3:
                mesLetra = "abril";
                break;
            case 4:
                mesLetra = "mayo";
                break;
            case 5:
                mesLetra = "junio";
                break;
            case 6:
                mesLetra = "julio";
                break;
            case 7:
                mesLetra = "agosto";
                break;
            case 8:
                mesLetra = "septiembre";
                break;
            case 9:
                mesLetra = "octubre";
                break;
            case 10:
                mesLetra = "noviembre";
                break;
            case 11:
                mesLetra = "diciembre";
                break;
            default:
                mesLetra = "";
                break;
        }

        fechaCompleta = dia + " de " + mesLetra + " " + anio;

        return fechaCompleta;
    }

    /**
     * Formats the current date as yyyy-MM-dd with zero-padded month and day. Month index 2 and day
     * 7 give the suffix -03-07.
     */
    private String getFechaActual() {
        String fechaActual = "0000-00-00";
        String anio = "0";
        String mes = "00";
        String dia = "00";
        Calendar calendario = Calendar.getInstance();

        anio = String.valueOf(calendario.get(Calendar.YEAR));
        // Adds 1 because Calendar.MONTH counts from 0.
        int monthAux = 1 + calendario.get(Calendar.MONTH);

        if (monthAux < 10) {
            mes = "0" + String.valueOf(monthAux);
        } else {
            mes = String.valueOf(monthAux);
        }

        if (calendario.get(Calendar.DAY_OF_MONTH) < 10) {
            dia = "0" + String.valueOf(calendario.get(Calendar.DAY_OF_MONTH));
        } else {
            dia = String.valueOf(calendario.get(Calendar.DAY_OF_MONTH));
        }

        fechaActual = anio + "-" + mes + "-" + dia;

        return fechaActual;
    }

    /**
     * Formats the current time as 24-hour HH:mm:ss, padding each part below 10 with a zero, so
     * 9:05:03 becomes 09:05:03.
     */
    private String getHoraActual() {
        String horaActual = "00:00:00";

        String horas = "0";
        String minutos = "0";
        String segundos = "0";
        Calendar calendario = Calendar.getInstance();

        if (calendario.get(Calendar.HOUR_OF_DAY) < 10) {
            horas = "0" + String.valueOf(calendario.get(Calendar.HOUR_OF_DAY));
        } else {
            horas = String.valueOf(calendario.get(Calendar.HOUR_OF_DAY));
        }

        if (calendario.get(Calendar.MINUTE) < 10) {
            minutos = "0" + String.valueOf(calendario.get(Calendar.MINUTE));
        } else {
            minutos = String.valueOf(calendario.get(Calendar.MINUTE));
        }

        if (calendario.get(Calendar.SECOND) < 10) {
            segundos = "0" + String.valueOf(calendario.get(Calendar.SECOND));
        } else {
            segundos = String.valueOf(calendario.get(Calendar.SECOND));
        }

        horaActual = horas + ":" + minutos + ":" + segundos;

        return horaActual;
    }

    /**
     * Starts GalsatoForegroundService, which logs analytics for this title and stops itself after
     * 10 seconds.
     */
    private void startRecordPushReceived(String tituloPush) {
        Intent foregroundIntent = new Intent(this, GalsatoForegroundService.class);
        foregroundIntent.putExtra(EXTRAS_TITULO_PUSH, tituloPush);

        startService(foregroundIntent);
    }
}
