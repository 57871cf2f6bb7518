/*
 * Shows a PDF downloaded from the URL passed in the fragment arguments under "url". onCreate reads
 * the URL and onCreateView inflates the layout and starts a LoadPDF task. The task's callbacks
 * then run in order: a non-cancelable loader dialog, the HTTP download on a background thread, and
 * handing the stream to the PDFView. The shared pDialog field is created in onPreExecute and is
 * dismissed only by the viewer's load or error listener.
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

import androidx.fragment.app.Fragment;

import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FragmentVisorPdf extends Fragment {

    private View view;
    private PDFView pdfVisor;
    private ProgressDialog pDialog;
    /**
     * Without a "url" argument this stays "none". new URL("none") then throws
     * MalformedURLException, which is an IOException, so doInBackground returns null.
     */
    private String mURLPdf = "none";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("url")) {
            mURLPdf = getArguments().getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_visor_pdf, container, false);
        pdfVisor = view.findViewById(R.id.pdfViewVisor);
        // A task starts on every view creation, so a recreated view downloads the file again.
        new LoadPDF().execute(mURLPdf);
        return view;
    }

    private class LoadPDF extends AsyncTask<String, Void, InputStream> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.custom_loader);
        }

        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream inputStream = null;
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // Only status 200 yields a stream. Any other code disconnects and returns null,
                // and so does any IOException. The returned stream is left open for the viewer to
                // read.
                if (urlConnection.getResponseCode() == 200) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                } else {
                    urlConnection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            pdfVisor.fromStream(inputStream)
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                            pDialog.dismiss();
                        }
                    }).onError(new OnErrorListener() {
                @Override
                public void onError(Throwable t) {
                    pDialog.dismiss();
                    // A fragment's getResources() throws once it is no longer attached, so the
                    // error alert is shown only while isAdded() is true. The loader is dismissed
                    // either way.
                    if (isAdded())
                        Funciones.showAlertaError(getResources().getString(R.string.sign_algo_fallo), getActivity());
                }
            }).load();
        }
    }
}
