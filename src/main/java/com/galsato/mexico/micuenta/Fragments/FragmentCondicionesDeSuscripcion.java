/*
 * Shows the subscription terms fetched from the server and, unless the navigation argument hides
 * them, offers accept and cancel buttons. onCreate reads the argument before onCreateView builds
 * the widgets, starts the text download and applies the button visibility. Accepting sends the
 * subscription request in a second background task, which opens the user-message screen with
 * success or failure content. Fields filled on the background threads are read back in each task's
 * onPostExecute. One loader dialog field is shared by both tasks. onStart stores the screen's
 * start time in preferences, and onStop reads it back to record the time spent.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Entities.GalsatoAnalitycs;
import com.galsato.mexico.micuenta.HttpConnections.ApiCall;
import com.galsato.mexico.micuenta.HttpConnections.RequestBuilder;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles both buttons itself, dispatching on the clicked view's id in onClick.
 */
public class FragmentCondicionesDeSuscripcion extends Fragment implements View.OnClickListener {

    /**
     * Created in onCreate; supplies session values for the subscription request and both
     * timestamps for the time-spent record.
     */
    private SharedPreference preference;
    /**
     * Shared by both tasks: each onPreExecute replaces it with a new dialog and the matching
     * onPostExecute dismisses it.
     */
    private ProgressDialog pDialog;
    /**
     * Kept so setupWidgets can find the children and so navigation can locate the NavController
     * after the request task finishes.
     */
    private View view;

    //Widgets
    private TextView tvTitulo, tvSubtitulo, tvContenido;
    private LinearLayout llBotones;
    private Button btnCancelar, btnAceptar;

    //Informacion
    private String titulo, subTitulo, parrafos, mensajeServer;
    /**
     * Stays false unless the navigation arguments set it to true.
     */
    private boolean mHideButtons;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preference = new SharedPreference( getActivity());

        // With no arguments bundle the flag keeps its default of false; fromBundle also yields
        // false when the key is missing.
        if (getArguments() != null)
            mHideButtons = FragmentCondicionesDeSuscripcionArgs.fromBundle(getArguments()).getHideButons();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_condiciones_de_suscripcion, container, false);

        setupWidgets();
        // Must run after setupWidgets, because it dereferences the buttons and llBotones found
        // there.
        setupCondicionesDeSuscripcion();

        return view;
    }

    private void setupWidgets() {

        tvContenido = view.findViewById(R.id.tvContenidoCondSusc);
        tvSubtitulo = view.findViewById(R.id.tvSubtituloCondSusc);
        tvTitulo = view.findViewById(R.id.tvTituloCondSusc);
        btnAceptar = view.findViewById(R.id.btnAceptarCondSusc);
        btnCancelar = view.findViewById(R.id.btnCancelarbtnAceptarCondSusc);
        llBotones = view.findViewById(R.id.llButtonsCondSusc);
    }

    private void setupCondicionesDeSuscripcion() {
        try {

            btnCancelar.setOnClickListener(this);
            btnAceptar.setOnClickListener(this);

            // The listeners are attached even when the row is hidden; GONE also removes the row
            // from the layout space.
            if (mHideButtons)
                llBotones.setVisibility(View.GONE);
            else
                llBotones.setVisibility(View.VISIBLE);

            // Runs each time the view is created, so a fragment returning from the back stack
            // downloads the text again.
            new TextoFacturaSinPapel().execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        try {

            switch (v.getId()) {

                case R.id.btnCancelarbtnAceptarCondSusc:

                    Funciones.makeDecrease(btnCancelar, getActivity());
                    // Cancel just leaves the screen through the activity's back handling.
                    getActivity().onBackPressed();
                    break;

                case R.id.btnAceptarCondSusc:

                    Funciones.makeDecrease(btnAceptar, getActivity());

                    // The eight values map in order to params[0..7] in SolicitudFacturaSinPapel:
                    // accion "1", correo from getUsuario, hashtag, noCliente, noContrato, pass1
                    // and pass2 (both from getContrasena) and telefono.
                    if (Funciones.isNetworkAvailable(getActivity()))
                        new SolicitudFacturaSinPapel().execute("1", preference.getUsuario (), "HASHTAG_PLACEHOLDER", preference.getCliente(), preference.getCuentaContrato(), preference.getContrasena(), preference.getContrasena(), preference.getTelefono ());
                    else
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The stored start time is read back in onStop, so onStart must run before onStop for a
        // visit.
        preference.setFiPantallaFacturaSinPapelCondiciones(Funciones.getFechaActualCompleta ());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sends a record spanning from the start time saved in onStart to now, built from device,
        // session and token values in preferences.
        new GalsatoAnalitycs(preference.getDeviceModel (), preference.getAndroidSoVersion (), preference.getIdRegional (), preference.getUsuario (), "4", preference.getFiPantallaFacturaSinPapelCondiciones(), Funciones.getFechaActualCompleta (), preference.getTokenForHeaders ()).recordTimeSpentOnScreen();
    }

    /**
     * Downloads the title, subtitle and paragraphs into the fragment's fields. It reports 1 when
     * all three are read and -1 on any exception.
     */
    private class TextoFacturaSinPapel extends AsyncTask<String,Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute ();
            // The non-cancellable loader blocks the screen until onPostExecute dismisses it; the
            // custom layout is set after show().
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow ().setBackgroundDrawable (new ColorDrawable ( Color.TRANSPARENT));
            pDialog.setCancelable (false);
            pDialog.show ();
            pDialog.setContentView (R.layout.custom_loader);
        }

        @Override
        protected Integer doInBackground(String... params) {

            try {
                // Construimos la URL
                String urlPreguntasFrecuentes = RequestBuilder.buildUrlTextoFacturaSinPapel();

                // A new client is built on every run, with 15-second limits for connecting,
                // writing and reading.
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .build();

                String res = ApiCall.GET_WITHOUT_HEADERS(client,urlPreguntasFrecuentes);
                // getString throws JSONException if any of the three keys is missing; the catch
                // below then turns that into -1.
                JSONObject jObj = new JSONObject(res);
                titulo = jObj.getString("Titulo");
                subTitulo = jObj.getString("Subtitulo");
                parrafos = jObj.getString("Parrafos");

                return 1;

            } catch (Exception e) {
                e.printStackTrace();
            }

            return -1;
        }

        @Override
        protected void onPostExecute(Integer res) {
            super.onPostExecute (res);
            // Dismissed before branching so the loader closes on both success and failure.
            pDialog.dismiss ();

            if (res == 1) {

                try {

                    tvTitulo.setText(titulo);
                    tvSubtitulo.setText(subTitulo);

                    // Html.fromHtml treats plain newlines as whitespace, so they become <br>:
                    // "Uno\nDos" renders as two lines instead of "Uno Dos".
                    parrafos = parrafos.replace("\n","<br>");
                    tvContenido.setText(Html.fromHtml(parrafos, Html.FROM_HTML_MODE_LEGACY));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // On failure the text views keep their layout contents and only the generic error
                // alert is shown.
                Funciones.showAlertaError(getResources().getString(R.string.sign_algo_fallo_generico), getActivity());
            }
        }
    }

    /**
     * Sends the subscription request and returns the server's "codigo". It returns "-1" when the
     * JSON fails to parse and "-2" for any other exception, and puts the text to show in
     * mensajeServer.
     */
    private class SolicitudFacturaSinPapel extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute ();

            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.custom_loader);
        }

        @Override
        protected String doInBackground(String... params) {

            String res = "-1";

            try {
                JSONObject jsonParams = new JSONObject();

                jsonParams.put ("accion", params [0]);
                jsonParams.put ("correo", params [1]);
                jsonParams.put ("hashtag", params [2]);
                jsonParams.put ("noCliente", params [3]);
                jsonParams.put ("noContrato", params [4]);
                // Both password values go through Funciones.getEncriptadoMD5 before being placed
                // in the body.
                jsonParams.put ("pass1", Funciones.getEncriptadoMD5 (params [5]));
                jsonParams.put ("pass2", Funciones.getEncriptadoMD5 (params [6]));
                jsonParams.put ("telefono", params [7]);

                String respServer = Funciones.getJSONResponse("https://api.service.example/api/app/utilidades/solicitudFacturaSinPapel", jsonParams, 1, preference.getTokenForHeaders ());

                JSONObject json = new JSONObject(respServer);
                // If "codigo" is read but "descripcion" is missing, the JSONException branch
                // overwrites res with "-1".
                res = json.getString("codigo");
                mensajeServer = json.getString("descripcion");

            } catch (JSONException e) {
                e.printStackTrace();
                res = "-1";
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
            } catch (Exception e) {
                e.printStackTrace();
                res = "-2";
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
            }

            return res;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute (res);

            pDialog.dismiss();

            try {
                // Only "001" counts as success; any other server code, and the local "-1" and
                // "-2", go to the failure screen.
                if (res.equals("001")) { //EXITO

                    //GUARDAMOS EL CONTEO DE LA FUNCION PARA EL ANALYTICS
                    Funciones.recordFunctionToGalsatoAnalitycs("9", "0", "", getActivity ());

                    // Success screen: image type 1, congratulations title, enrolled subtitle,
                    // direction 1 and a go-home button label.
                    FragmentCondicionesDeSuscripcionDirections.ActionNavCondicionesSuscripcionToNavMensajeUsuario directions = FragmentCondicionesDeSuscripcionDirections.actionNavCondicionesSuscripcionToNavMensajeUsuario();
                    directions.setTipoImagen(1);
                    directions.setTitulo(getResources().getString(R.string.sign_felicidades));
                    directions.setSubtitulo(getResources().getString(R.string.sign_inscrito_al_programa));
                    directions.setDirection(1);
                    directions.setTextoBoton(getResources().getString(R.string.sign_ir_al_home));
                    Navigation.findNavController(view).navigate(directions);
                } else {

                    // Failure screen: image type 2, apology title, server or generic message as
                    // subtitle, direction 14 and a back button label.
                    FragmentCondicionesDeSuscripcionDirections.ActionNavCondicionesSuscripcionToNavMensajeUsuario directions = FragmentCondicionesDeSuscripcionDirections.actionNavCondicionesSuscripcionToNavMensajeUsuario();
                    directions.setTipoImagen(2);
                    directions.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    directions.setSubtitulo(mensajeServer);
                    directions.setDirection(14);
                    directions.setTextoBoton(getResources().getString(R.string.sign_regresar));
                    Navigation.findNavController(view).navigate(directions);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
