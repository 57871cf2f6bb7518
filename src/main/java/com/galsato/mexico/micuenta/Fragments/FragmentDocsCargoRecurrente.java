/*
 * Shows a PDF document chosen by a navigation argument, using two AsyncTasks run one after the
 * other. GetUrlPDF shows a blocking loader, fetches the document list as JSON and picks the URL
 * that matches documentType. Its onPostExecute either reports an error or starts LoadPDF, which
 * opens the URL and feeds the stream to the PDF viewer. The pDialog field is shared by both tasks,
 * and whichever path ends the work (load complete, load error or fetch error) dismisses it.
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

import com.galsato.mexico.micuenta.Entities.Documento;
import com.galsato.mexico.micuenta.HttpConnections.ApiCall;
import com.galsato.mexico.micuenta.HttpConnections.RequestBuilder;
import com.galsato.mexico.micuenta.R;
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

public class FragmentDocsCargoRecurrente extends Fragment {

    private View view;
    /**
     * Stays 0 when the fragment gets no arguments. A value of 0 matches no branch in GetUrlPDF, so
     * that case ends with the error toast.
     */
    private int documentType;
    private PDFView pdfVisor;
    private ProgressDialog pDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            documentType = FragmentDocsCargoRecurrenteArgs.fromBundle(getArguments()).getDocumentType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_docs_cargo_recurrente, container, false);
        setupFragmentDocsCargoRecurrente();
        return view;
    }

    private void setupWidgets() {
        pdfVisor = view.findViewById(R.id.pdfViewDocsCargoRecurrente);
    }

    private void setupFragmentDocsCargoRecurrente() {
        setupWidgets();
        // The widgets must exist before the task starts, because LoadPDF's onPostExecute later
        // uses pdfVisor.
        new GetUrlPDF().execute(documentType);
    }

    public class GetUrlPDF extends AsyncTask<Integer, Void, String> {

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
        protected String doInBackground(Integer... parameters) {
            // "0" marks "no matching document" and "2" marks a failed request. onPostExecute
            // treats both as errors, and any other value is used as the PDF URL.
            String url = "0";
            try {
                // Connect, write and read each time out after 15 seconds. A timeout surfaces as an
                // IOException, which the catch below turns into "2".
                OkHttpClient client =  new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15 , TimeUnit.SECONDS)
                        .readTimeout(15 , TimeUnit.SECONDS)
                        .build();

                String response = ApiCall.GET_WITHOUT_HEADERS(client, RequestBuilder.buildUrlGetDocumentsGalsato());
                Gson gson = new Gson();
                Documento[] documentos = gson.fromJson(response, Documento[].class);
                // The loop does not break, so if several entries share the wanted id, the last one
                // wins. documentType 1 selects the entry with id 5, and 2 selects id 4.
                for (Documento documento : documentos) {
                    if (parameters[0] == 1) {
                        if (documento.id == 5) {
                            url = documento.pdfFeatures.url;
                        }
                    } else if (parameters[0] == 2) {
                        if (documento.id == 4) {
                            url = documento.pdfFeatures.url;
                        }
                    }
                }
            } catch (IOException | RuntimeException ex) {
                ex.printStackTrace();
                pDialog.dismiss();
                url = "2";
            }
            return url;
        }

        @Override
        protected void onPostExecute(String urlPDF) {
            super.onPostExecute(urlPDF);
            // Error path [1]: the loader closes and a toast appears. Otherwise the second task is
            // chained with the URL that was found.
            if (urlPDF.equals("0") || urlPDF.equals("2")) {
                pDialog.dismiss();
                Toast.makeText(getActivity(), "Ocurrió un error, inténtalo de nuevo [1]", Toast.LENGTH_LONG).show();
            } else {
                new LoadPDF().execute(urlPDF);
            }
        }
    }

    public class LoadPDF extends AsyncTask<String, Void, InputStream> {

        @Override
        protected InputStream doInBackground(String... urlPDF) {
            InputStream stream = null;
            try {
                URL url = new URL(urlPDF[0]);
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // A stream is returned only for HTTP 200. Any other status disconnects and returns
                // null.
                if (connection.getResponseCode() == 200) {
                    stream = new BufferedInputStream(connection.getInputStream());
                } else {
                    connection.disconnect();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                pDialog.dismiss();
                stream = null;
            }
            return stream;
        }

        @Override
        protected void onPostExecute(InputStream stream) {
            // The loader is closed by whichever callback fires. A load error also shows toast [2],
            // which tells it apart from the URL lookup failure [1].
            pdfVisor.fromStream(stream).onLoad(new OnLoadCompleteListener() {
                @Override
                public void loadComplete(int nbPages) {
                    pDialog.dismiss();
                }
            }).onError(new OnErrorListener() {
                @Override
                public void onError(Throwable t) {
                    pDialog.dismiss();
                    Toast.makeText(getActivity(), "Ocurrió un error, inténtalo de nuevo [2]", Toast.LENGTH_LONG).show();
                }
            }).load();
        }
    }



}
