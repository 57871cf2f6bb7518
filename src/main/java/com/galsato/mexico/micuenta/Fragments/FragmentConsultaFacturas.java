/*
 * Shows the account's three most recent invoices in three cards and lets the user open each one's
 * PDF or download its ZIP. The first onCreateView binds the widgets, registers this fragment as
 * the click listener and starts ConsultaFacturas. That task posts the account data from
 * SharedPreference to the invoices service, parses the reply with FacturaDeserializer into
 * facturaService, and then fills or hides the cards. Clicks read facturaService by fixed index: 0
 * is the recent card, 1 the middle card and 2 the oldest. onStart stores the screen's entry time,
 * and onStop sends it with the exit time through GalsatoAnalitycs.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Deserializers.FacturaDeserializer;
import com.galsato.mexico.micuenta.Entities.GalsatoAnalitycs;
import com.galsato.mexico.micuenta.Entities.FacturaWS;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

public class FragmentConsultaFacturas extends Fragment implements View.OnClickListener {
    private View view;
    private SharedPreference preference;
    private TextView tvMesActual;
    private TextView tvMesMedio;
    private TextView tvMesViejo;
    private TextView tvMontoActual;
    private TextView tvMontoMedio;
    private TextView tvMontoViejo;
    private ImageView imgPDFActual;
    private ImageView imgPDFMedio;
    private ImageView imgPDFViejo;
    private ImageView imgZIPActual;
    private ImageView imgZIPMedio;
    private ImageView imgZIPViejo;
    private CardView cvAtrasado;
    private CardView cvPasado;
    private CardView cvReciente;
    /**
     * Assigned only when the service answers with code "001", and null until then. onPostExecute
     * and every PDF and ZIP handler read the invoice list from it.
     */
    private FacturaWS facturaService;
    /**
     * Shown in onPreExecute and dismissed in onPostExecute of the same task.
     */
    private ProgressDialog pDialog;
    /**
     * These flags record which invoice the open ZIP confirmation dialog refers to. onClick sets
     * one, and the dialog's accept or cancel button reads and clears it.
     */
    private boolean zipActualSelected = false;
    private boolean zipPasadoSelected = false;
    private boolean zipAtrasadoSelected = false;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public FragmentConsultaFacturas() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreate runs before onCreateView, and setupConsultaFacturas and
        // the lifecycle callbacks all read it.
        preference = new SharedPreference(this.getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached. A later onCreateView, for example on returning from the PDF
        // viewer, returns the same view without rebinding widgets or fetching invoices again, so
        // the request runs once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_consulta_facturas, container, false);
            setupWidgets();
            setupConsultaFacturas();
        }

        return view;
    }

    private void setupWidgets() {
        tvMesActual = view.findViewById(R.id.tvMesRecentFact);
        tvMesMedio = view.findViewById(R.id.tvMesMiddleFact);
        tvMesViejo = view.findViewById(R.id.tvMesLastFact);
        tvMontoActual = view.findViewById(R.id.tvMontoRecentFact);
        tvMontoMedio = view.findViewById(R.id.tvMontoMiddleFact);
        tvMontoViejo = view.findViewById(R.id.tvMontoLastFact);

        imgPDFActual = view.findViewById(R.id.imgPDFRecentFact);
        imgPDFMedio = view.findViewById(R.id.imgPDFMiddleFact);
        imgPDFViejo = view.findViewById(R.id.imgPDFLastFact);

        imgZIPActual = view.findViewById(R.id.imgZipRecentFact);
        imgZIPMedio = view.findViewById(R.id.imgZipMiddleFact);
        imgZIPViejo = view.findViewById(R.id.imgZipLastFact);

        cvAtrasado = view.findViewById(R.id.cvAtrasado);
        cvPasado = view.findViewById(R.id.cvPasado);
        cvReciente = view.findViewById(R.id.cvActual);
    }

    private void setupConsultaFacturas() {
        try {
            imgPDFActual.setOnClickListener(this);
            imgPDFMedio.setOnClickListener(this);
            imgPDFViejo.setOnClickListener(this);

            imgZIPActual.setOnClickListener(this);
            imgZIPMedio.setOnClickListener(this);
            imgZIPViejo.setOnClickListener(this);

            // Uses the main user's client and contract numbers, or otherwise those of the selected
            // account. The argument order must match the params indexes in doInBackground: action
            // "3", user, fixed hashtag, client, contract, the password twice, and phone.
            if (preference.isPrincipalUserSelected()) {
                new ConsultaFacturas().execute("3", preference.getUsuario(), "Pdkz2tEXxM9",
                        preference.getCliente(), preference.getCuentaContrato(),
                        preference.getContrasena(), preference.getContrasena(), preference.getTelefono());

            } else {
                new ConsultaFacturas().execute("3", preference.getUsuario(), "Pdkz2tEXxM9",
                        preference.getClienteSelected(), preference.getCuentaContratoSelected(),
                        preference.getContrasena(), preference.getContrasena(), preference.getTelefono());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        try {

            // The id of the tapped view picks the card and the action; ids this switch does not
            // list are ignored.
            switch (view.getId()) {
                case R.id.imgZipRecentFact:
                    Funciones.makeDecrease(imgZIPActual, getActivity());
                    // The flag is set before the dialog opens, because the dialog's accept handler
                    // only knows which ZIP to open through these flags.
                    zipActualSelected = true;
                    showAlertaConfirmacion(getResources().getString(R.string.sign_esta_seguro_descargar_zip),
                            getResources().getString(R.string.sign_incluye_archivos_pdf));
                    break;
                case R.id.imgZipMiddleFact:
                    zipPasadoSelected = true;
                    Funciones.makeDecrease(imgZIPMedio, getActivity());
                    showAlertaConfirmacion(getResources().getString(R.string.sign_esta_seguro_descargar_zip),
                            getResources().getString(R.string.sign_incluye_archivos_pdf));
                    break;
                case R.id.imgZipLastFact:
                    zipAtrasadoSelected = true;
                    Funciones.makeDecrease(imgZIPViejo, getActivity());
                    showAlertaConfirmacion(getResources().getString(R.string.sign_esta_seguro_descargar_zip),
                            getResources().getString(R.string.sign_incluye_archivos_pdf));
                    break;
                case R.id.imgPDFRecentFact:
                    Funciones.makeDecrease(imgPDFActual, getActivity());
                    // Navigation happens only with a connection; otherwise an error alert is shown
                    // and the screen stays.
                    if (Funciones.isNetworkAvailable(getActivity())) {
                        FragmentConsultaFacturasDirections.ActionNavConsultaFacturasToNavVisorPdf action = FragmentConsultaFacturasDirections.actionNavConsultaFacturasToNavVisorPdf();
                        // Index 0 is the same element that onPostExecute writes into the recent
                        // card.
                        action.setUrl(facturaService.getListaDeFacturas().get(0).getUrlPdf());
                        // The clicked view, which shadows the field, is used to find the
                        // NavController that moves to the PDF viewer with the URL as its argument.
                        Navigation.findNavController(view).navigate(action);
                    } else {
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }
                    break;
                case R.id.imgPDFMiddleFact:
                    Funciones.makeDecrease(imgPDFMedio, getActivity());
                    if (Funciones.isNetworkAvailable(getActivity())) {
                        FragmentConsultaFacturasDirections.ActionNavConsultaFacturasToNavVisorPdf action = FragmentConsultaFacturasDirections.actionNavConsultaFacturasToNavVisorPdf();
                        action.setUrl(facturaService.getListaDeFacturas().get(1).getUrlPdf());
                        Navigation.findNavController(view).navigate(action);
                    } else {
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }
                    break;
                case R.id.imgPDFLastFact:
                    Funciones.makeDecrease(imgPDFViejo, getActivity());
                    if (Funciones.isNetworkAvailable(getActivity())) {
                        FragmentConsultaFacturasDirections.ActionNavConsultaFacturasToNavVisorPdf action = FragmentConsultaFacturasDirections.actionNavConsultaFacturasToNavVisorPdf();
                        action.setUrl(facturaService.getListaDeFacturas().get(2).getUrlPdf());
                        Navigation.findNavController(view).navigate(action);
                    } else {
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }
                    break;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a confirmation dialog from alerta_confirmacion with two messages. Accept opens the
     * flagged ZIP URL(s) in an ACTION_VIEW intent, and cancel clears every flag so a later dialog
     * does not act on a stale choice.
     */
    public void showAlertaConfirmacion(String mensaje, String mensaje2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialogoCustomizado);

        View alertView = getLayoutInflater().inflate(R.layout.alerta_confirmacion, null);
        TextView tvMensaje = alertView.findViewById(R.id.tvMensajeAlertaConf);
        TextView tvMensaje2 = alertView.findViewById(R.id.tvMensaje2AlertaConf);
        Button btnAceptar = alertView.findViewById(R.id.btnAceptarAlertaConf);
        Button btnCancelar = alertView.findViewById(R.id.btnCancelarAlertaConf);

        tvMensaje.setText(mensaje);
        tvMensaje2.setText(mensaje2);

        builder.setView(alertView);

        final AlertDialog alert = builder.create();

        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (Funciones.isNetworkAvailable(getActivity())) {

                        // Each flag is checked separately and cleared before its intent starts, so
                        // a flag never survives into the next dialog.
                        if (zipActualSelected) {
                            zipActualSelected = false;
                            String zipString = facturaService.getListaDeFacturas().get(0).getUrlZip();
                            Uri zipUri = Uri.parse(zipString);

                            // ACTION_VIEW hands the ZIP URL to whatever app on the device can open
                            // it.
                            Intent intent = new Intent(Intent.ACTION_VIEW, zipUri);
                            startActivity(intent);
                        }

                        if (zipPasadoSelected) {
                            zipPasadoSelected = false;
                            String zipString = facturaService.getListaDeFacturas().get(1).getUrlZip();
                            Uri zipUri = Uri.parse(zipString);

                            Intent intent = new Intent(Intent.ACTION_VIEW, zipUri);
                            startActivity(intent);
                        }

                        if (zipAtrasadoSelected) {
                            zipAtrasadoSelected = false;
                            String zipString = facturaService.getListaDeFacturas().get(2).getUrlZip();
                            Uri zipUri = Uri.parse(zipString);

                            Intent intent = new Intent(Intent.ACTION_VIEW, zipUri);
                            startActivity(intent);
                        }

                    } else {
                        // Without a connection, all three flags are cleared together so a retry
                        // starts fresh.
                        zipActualSelected = zipPasadoSelected = zipAtrasadoSelected = false;
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }

                    alert.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // The finally block closes the dialog even when reading the list or starting
                    // the intent throws.
                    alert.dismiss();
                }
            }
        });

        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel clears all flags because the dialog does not record which one was set.
                zipActualSelected = zipPasadoSelected = zipAtrasadoSelected = false;
                alert.dismiss();
            }
        });

        alert.show();
    }

    /**
     * Fetches the invoices off the main thread. doInBackground returns "001" on success, "002"
     * when the service answers with another code, and "-1" on any exception; onPostExecute uses
     * that code and facturaService to decide what to show.
     */
    private class ConsultaFacturas extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The custom layout is set after show() and replaces the default progress content. The
            // dialog cannot be cancelled, so it stays until onPostExecute dismisses it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.custom_loader);
        }

        @Override
        protected String doInBackground(String... params) {
            // Starts as "001" and changes only on a non-success code or an exception.
            String result = "001";

            JSONObject jsonRequest = new JSONObject();

            try {
                jsonRequest.put("accion", params[0]);
                jsonRequest.put("correo", params[1]);
                jsonRequest.put("hashtag", params[2]);
                jsonRequest.put("noCliente", params[3]);
                jsonRequest.put("noContrato", params[4]);
                // Both passwords are passed through Funciones.getEncriptadoMD5 before they are
                // sent; the caller supplies the same password for both.
                jsonRequest.put("pass1", Funciones.getEncriptadoMD5(params[5]));
                jsonRequest.put("pass2", Funciones.getEncriptadoMD5(params[6]));
                jsonRequest.put("telefono", params[7]);

                // The call sends the request with the token stored in preferences.
                String response = Funciones.getJSONResponse("https://api.servicio-cuenta.example/api/servicio/utilidades/facturas", jsonRequest, 1, preference.getTokenForHeaders());

                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(FacturaWS.class, new FacturaDeserializer());
                Gson gson = gsonBuilder.create();

                // A null response makes Gson return null, so the getCodigo call below throws and
                // the catch turns the result into "-1".
                FacturaWS facturaWS = gson.fromJson(response, FacturaWS.class);

                if (facturaWS.getCodigo().equals("001")) {
                    // Written on the background thread, then read on the main thread in
                    // onPostExecute once the task finishes.
                    facturaService = facturaWS;

                } else {
                    result = "002";
                }

            } catch (Exception ex) {
                result = "-1";
                ex.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                pDialog.dismiss();

                // A null facturaService means no successful fetch, so every card is hidden.
                if (facturaService != null) {

                    if (result.equals("001")) {

                        // The cards are filled by list size. With 2 invoices the oldest card is
                        // hidden, and elements 0 and 1 fill the recent and middle cards. Dashes in
                        // mesAnio become spaces, and the amount gets a "$" prefix without
                        // getFormatedAmount.
                        if (facturaService.getListaDeFacturas().size() == 2) {
                            cvAtrasado.setVisibility(View.GONE);
                            tvMesActual.setText(facturaService.getListaDeFacturas().get(0).mesAnio.replace("-", " "));
                            tvMontoActual.setText("$" + facturaService.getListaDeFacturas().get(0).totalPagar);

                            tvMesMedio.setText(facturaService.getListaDeFacturas().get(1).mesAnio.replace("-", " "));
                            tvMontoMedio.setText("$" + facturaService.getListaDeFacturas().get(1).totalPagar);
                        }

                        // With one invoice, only the recent card stays visible.
                        if (facturaService.getListaDeFacturas().size() == 1) {
                            cvAtrasado.setVisibility(View.GONE);
                            cvPasado.setVisibility(View.GONE);
                            tvMesActual.setText(facturaService.getListaDeFacturas().get(0).mesAnio.replace("-", " "));
                            tvMontoActual.setText("$" + facturaService.getListaDeFacturas().get(0).totalPagar);
                        }

                        if (facturaService.getListaDeFacturas().size() == 0) {
                            cvAtrasado.setVisibility(View.GONE);
                            cvPasado.setVisibility(View.GONE);
                            cvReciente.setVisibility(View.GONE);
                        }

                        // With more than two invoices, only the first three are shown, and their
                        // amounts go through Funciones.getFormatedAmount.
                        if (facturaService.getListaDeFacturas().size() > 2) {
                            tvMesActual.setText(facturaService.getListaDeFacturas().get(0).mesAnio.replace("-", " "));
                            tvMontoActual.setText("$" + Funciones.getFormatedAmount(facturaService.getListaDeFacturas().get(0).totalPagar));

                            tvMesMedio.setText(facturaService.getListaDeFacturas().get(1).mesAnio.replace("-", " "));
                            tvMontoMedio.setText("$" + Funciones.getFormatedAmount(facturaService.getListaDeFacturas().get(1).totalPagar));

                            tvMesViejo.setText(facturaService.getListaDeFacturas().get(2).mesAnio.replace("-", " "));
                            tvMontoViejo.setText("$" + Funciones.getFormatedAmount(facturaService.getListaDeFacturas().get(2).totalPagar));
                        }
                    }

                } else {
                    // An alert appears only for "-1", the exception case. A "002" answer just
                    // leaves the cards hidden.
                    cvAtrasado.setVisibility(View.GONE);
                    cvPasado.setVisibility(View.GONE);
                    cvReciente.setVisibility(View.GONE);
                    if (result.equals("-1"))
                        Funciones.showAlertaError(getResources().getString(R.string.sign_algo_fallo_generico), getActivity());
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Saves the entry time so onStop can report how long the screen was shown.
        preference.setFiPantallaConsultaFacturas(Funciones.getFechaActualCompleta());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs the stored entry time with the current time and sends both, along with device and
        // user data, to recordTimeSpentOnScreen.
        GalsatoAnalitycs galsatoAnalitycs = new GalsatoAnalitycs(preference.getDeviceModel(), preference.getAndroidSoVersion(), preference.getIdRegional(), preference.getUsuario(), "2", preference.getFiPantallaConsultaFacturas(), Funciones.getFechaActualCompleta(), preference.getTokenForHeaders());
        galsatoAnalitycs.recordTimeSpentOnScreen();
    }
}
