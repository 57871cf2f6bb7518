/*
 * Runs a short-lived foreground service that records analytics for a received push. onCreate puts
 * the service in the foreground with a low-importance notification, creating a channel first on
 * Android O and later. Each start then schedules a self-stop 10 seconds later and logs event "13"
 * with the push title taken from the start intent. All starts share one Handler and one Runnable,
 * so the first stop to fire ends the service and cancels the rest.
 */
package com.galsato.mexico.micuenta.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;

public class GalsatoForegroundService extends Service {

    /**
     * Delay before the self-stop in milliseconds: 10 * 1000 = 10000, so 10 seconds.
     */
    private static final int delayTime = 10 * 1000;
    private final int idNotification = 1;
    /**
     * Kept as one instance so that removeCallbacks in stopService can find and drop every pending
     * post of it.
     */
    private final Runnable stopServiceRunnable = () -> stopService();
    private final Handler stopServiceHandler;

    public GalsatoForegroundService() {
        // The no-argument Handler binds to the Looper of the thread that creates the service, so
        // the delayed stop runs on that thread.
        stopServiceHandler = new Handler();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        try {
            // Posted before the extras are read, so the stop is scheduled even when a null intent
            // or null extras make the lookup throw.
            stopServiceHandler.postDelayed(stopServiceRunnable, delayTime);
            String tituloPush = intent.getExtras().getString(MyFirebaseMessagingService.EXTRAS_TITULO_PUSH);
            String campoPush = "0";
            Funciones.recordFunctionToGalsatoAnalitycs("13", campoPush, tituloPush, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        requestForegroundNoti();
    }

    private void requestForegroundNoti() {
        // Below O no channel is needed, so the compat builder is used without a channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            startMyOwnForeground();
        else
            startForeground(idNotification, new NotificationCompat.Builder(this)
                    .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .setSmallIcon(R.drawable.ic_ecasita_bco100opa)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText(getResources().getString(R.string.sign_actualizando_informacion))
                    .build());
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private void startMyOwnForeground() {
        String NOTIFICATION_CHANNEL_ID = "com.galsato.mexico.micuenta";
        String channelName = "Galsato MiCuenta Service";
        // IMPORTANCE_LOW keeps the notification silent. Creating a channel with an id that already
        // exists keeps the existing channel.
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
        chan.setLightColor(ContextCompat.getColor(this, R.color.colorPrimary));
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(chan);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        Notification notification = notificationBuilder.setOngoing(true)
                .setSmallIcon(R.drawable.ic_ecasita_bco100opa)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(getResources().getString(R.string.sign_actualizando_informacion))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .build();
        startForeground(idNotification, notification);
    }

    private void stopService() {
        // Drops stops still queued by repeated starts before the service stops itself.
        stopServiceHandler.removeCallbacks(stopServiceRunnable);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and can only be started.
        return null;
    }
}
