/*
 * Decodes the whole image at the incoming URI into memory once, in onCreate, and keeps it in
 * imagen for onClick to crop. If decoding fails, the activity ends with RESULT_CANCELED before any
 * button is wired, so onClick never sees a null bitmap. Accepting writes the square crop as a JPEG
 * to a new file and returns a file URI to it, and every button press ends the activity.
 */
package com.galsato.mexico.micuenta.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.galsato.mexico.micuenta.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Muestra la imagen recibida en "URI" y deja aceptar su recorte cuadrado (al centro) o cancelar.
 * Devuelve en "URI_BACK" el archivo del recorte, guardado en el almacenamiento de la app.
 */
public class ManageCrop extends AppCompatActivity implements View.OnClickListener {

    /**
     * Extra keys shared with callers: the input Uri parcelable and the Uri of the result file.
     */
    public static final String URI_EXTRA = "URI";
    public static final String URI_GENERATED_BACK = "URI_BACK";

    private Bitmap imagen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_crop);
        Uri uri = getIntent().getParcelableExtra(URI_EXTRA);
        // The stream is closed by try-with-resources, and any exception leaves imagen null, which
        // the check below handles.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            imagen = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // decodeStream also returns null when the data is not a decodable image, so unreadable
        // input and exceptions end the same way.
        if (imagen == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.ivRecorte)).setImageBitmap(imagen);
        Button btnAceptar = findViewById(R.id.btnAceptarRecorte);
        Button btnCancelar = findViewById(R.id.btnCancelarRecorte);
        btnAceptar.setOnClickListener(this);
        btnCancelar.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnAceptarRecorte) {
            // The side is the shorter dimension, centred on the longer one. For example, 1200x800
            // gives side 800, x offset (1200-800)/2 = 200 and y offset 0.
            int lado = Math.min(imagen.getWidth(), imagen.getHeight());
            Bitmap recorte = Bitmap.createBitmap(imagen, (imagen.getWidth() - lado) / 2, (imagen.getHeight() - lado) / 2, lado, lado);
            // The timestamp gives each accept its own file, and this code never deletes earlier
            // crops.
            File archivo = new File(getFilesDir(), "recorte_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(archivo)) {
                // Quality 90, and RESULT_OK is set only after the write succeeds, so a failed
                // write returns RESULT_CANCELED instead.
                recorte.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra(URI_GENERATED_BACK, Uri.fromFile(archivo)));
            } catch (Exception e) {
                e.printStackTrace();
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        // Reached in every branch, so each button press closes the activity with the result set
        // above.
        finish();
    }
}
