/*
 * Launches the app's launcher activity under Robolectric with native graphics. It prints the class
 * name and every visible non-empty text of the resulting screen, then writes a 1080x1920 PNG of
 * that screen. When the usuario property is set, it first logs in and reports the screen returned
 * by iniciarSesion instead of the login activity.
 */
package com.galsato.mexico.micuenta;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsato.mexico.micuenta.Activities.RelatedToLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * El arranque de la app como lo hace Android: el servidor de pruebas, la actividad del lanzador, los textos en
 * pantalla y una captura en target/arranque.png. Con -Dusuario=... -Dcontrasena=... inicia sesión y muestra el inicio.
 * mvn -B test -Dtest=Arranque -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque extends PruebaBase {

    @Test
    public void arrancar() throws Exception {
        Intent lanzador = contexto().getPackageManager().getLaunchIntentForPackage(contexto().getPackageName());
        RelatedToLogin login = Robolectric.buildActivity(RelatedToLogin.class, lanzador).setup().get();
        esperar(() -> true);
        Activity pantalla = login;
        // Both properties default to "", so an empty usuario skips login entirely.
        String usuario = System.getProperty("usuario", "");
        if (!usuario.isEmpty()) {
            // The tap happens only when the button is visible; otherwise login proceeds from the
            // current screen.
            if (visible(login, R.id.btnIniciarSesion)) {
                tocar(login, R.id.btnIniciarSesion);
            }
            pantalla = iniciarSesion(login, usuario, System.getProperty("contrasena", ""));
        }
        View raiz = pantalla.getWindow().getDecorView();
        System.out.println("== " + pantalla.getClass().getSimpleName());
        imprimirTextos(raiz);
        // The decor view is measured and laid out at exactly the bitmap's size before drawing, so
        // the capture covers the whole 1080x1920 area.
        raiz.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        raiz.layout(0, 0, 1080, 1920);
        Bitmap captura = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(captura));
        try (FileOutputStream salida = new FileOutputStream("target/arranque.png")) {
            captura.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        System.out.println("Captura: target/arranque.png");
    }

    private static void imprimirTextos(View vista) {
        // isShown is false when the view or any of its ancestors is hidden, so returning here
        // prunes the whole subtree. Views with empty text and views that are not text views print
        // nothing, and group children are visited depth-first in child order.
        if (!vista.isShown()) {
            return;
        }
        if (vista instanceof TextView && ((TextView) vista).getText().length() > 0) {
            System.out.println(((TextView) vista).getText());
        }
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                imprimirTextos(((ViewGroup) vista).getChildAt(i));
            }
        }
    }
}
