/*
 * Shows a terms-and-conditions PDF fetched over the network. On view creation, GetUrlPDF downloads
 * a JSON document list in the background and picks the URL of the document with id 1. It hands
 * that string to LoadPDF, which opens an HTTP connection and streams the body into the PDFView.
 * Both tasks share one ProgressDialog: GetUrlPDF shows it, and it is dismissed on load completion,
 * on load error or in the catch blocks. onStart stores a start timestamp in preferences, and
 * onStop reads it back to report the time spent on the screen.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Entities.Documento;
import com.galsato.mexico.micuenta.Entities.GalsatoAnalitycs;
import com.galsato.mexico.micuenta.HttpConnections.ApiCall;
import com.galsato.mexico.micuenta.HttpConnections.RequestBuilder;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class FragmentTerminosyCondiciones extends Fragment {


    /**
     * Assigned in onCreateView before setupWidgets reads it for findViewById.
     */
    private View view;
    private PDFView pdfVisor;
    private ProgressDialog pDialog;
    private SharedPreference preference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, which the fragment lifecycle runs before onCreateView, onStart and
        // onStop, all of which rely on it.
        preference = new SharedPreference(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view =inflater.inflate(R.layout.fragment_terminosy_condiciones, container, false);
        // Must run before the download starts, because LoadPDF.onPostExecute uses pdfVisor.
        setupWidgets();
        setupTerminosyCondiciones();
        return view;
    }

    private void setupWidgets(){
        pdfVisor = view.findViewById(R.id.pdfViewTerm);
    }

    private void setupTerminosyCondiciones(){
        // The argument 1 is what makes doInBackground select the document whose id is 1.
        new GetUrlPDF().execute(1);
    }

    @Override
    public void onStart() {
        super.onStart();
        Funciones.recordFunctionToGalsatoAnalitycs("17","0","",getActivity());
        // This stored start time is what onStop later reads as the beginning of the visit.
        preference.setFiPantallaTerminosYCondiciones(Funciones.getFechaActualCompleta());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs the start time stored in onStart with the current time as the end of the visit.
        GalsatoAnalitycs galsatoAnalitycs=new GalsatoAnalitycs(preference.getDeviceModel(),
                preference.getAndroidSoVersion(),
                preference.getIdRegional(),
                preference.getUsuario(),
                "10",
                preference.getFiPantallaTerminosYCondiciones(),
                Funciones.getFechaActualCompleta(),
                preference.getTokenForHeaders());
        galsatoAnalitycs.recordTimeSpentOnScreen();
    }

    /**
     * First stage: resolves the PDF URL and then starts LoadPDF with whatever string it produced.
     */
    public class GetUrlPDF extends AsyncTask<Integer,Void,String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Being non-cancelable, the dialog stays up until one of the dismiss calls in either
            // task runs.
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.custom_loader);
        }
        @Override
        protected String doInBackground(Integer... strings) {

            String URL_COMPROBAR_DATOS = RequestBuilder.buildUrlGetDocumentsGalsato();
            // Connect, write and read each time out after 15 seconds; a timeout surfaces as an
            // IOException in the catch below.
            OkHttpClient.Builder b = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS);
            OkHttpClient cliente = b.build();
            try {
                String respuesta = ApiCall.GET_WITHOUT_HEADERS(cliente, URL_COMPROBAR_DATOS);
                Documento[] documentos = new Gson().fromJson(respuesta,Documento[].class);
                // Stays "0" when no document matches. If several documents have id 1, the loop
                // keeps the last one.
                String url = "0";
                for (Documento documento : documentos) {
                    if (strings[0] == 1 && documento.id == 1) {
                        url = documento.pdfFeatures.url;
                    }
                }
                return url;
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                pDialog.dismiss();
                return "2";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Any result, including "0" or "2", goes on to LoadPDF.
            new LoadPDF().execute(s);
        }
    }

    public class LoadPDF extends AsyncTask<String,Void,InputStream> {

        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream inputStream = null;
            try {
                // A non-URL string such as "0" or "2" makes the URL constructor throw
                // MalformedURLException, an IOException, so the catch returns null.
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // Only a 200 response yields a buffered stream. Any other code disconnects and
                // leaves the result null.
                if (urlConnection.getResponseCode() == 200) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                } else {
                    urlConnection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
                pDialog.dismiss();
                return null;
            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            // PDFView reads the stream; both the load-complete and error callbacks dismiss the
            // shared dialog, and the error path also shows a toast.
            pdfVisor.fromStream(inputStream)
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                            pDialog.dismiss();
                        }
                    })
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            pDialog.dismiss();
                            Toast.makeText(getActivity(),"Ocurrió un error, inténtalo de nuevo",Toast.LENGTH_LONG).show();
                        }
                    })
                    .load();
        }
    }
}
