/*
 * Screen that asks the server for a password-change code for the phone number kept in
 * SharedPreference. A click on the request button checks connectivity, then starts
 * SolicitarCambioContrasena, which shows a modal loader, posts a JSON body with the phone off the
 * main thread, and reads back "codigo" and "descripcion". On "001" it navigates to the OTP-entry
 * screen; any other code, including the local -1 and -2 failure codes, leads to a message screen
 * showing the server's or a generic error text. The task and the fragment share the pDialog,
 * mensajeServer and view fields.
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
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSolicitarCodigo extends Fragment implements View.OnClickListener {
    private Button btnCancelar, btnSolicitar;
    private SharedPreference preference;
    private ProgressDialog pDialog;
    private View view;
    /**
     * Set in doInBackground and read in onPostExecute, which runs after it, to fill the error
     * screen's subtitle.
     */
    private String mensajeServer;

    /*** method-type: OnCreate ***/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists, so it is ready when a click needs the stored phone and
        // token.
        preference = new SharedPreference(getActivity());
    }

    /*** method-type: OnCreateView ***/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_solicitar_codigo, container, false);
        // Must run before setupSolicitarCodigo, which attaches listeners to the buttons found
        // here.
        setupWidgets();
        setupSolicitarCodigo();
        return view;
    }


    /***
     * method-type: Widgets
     * set Widget values
     */
    private void setupWidgets() {
        btnCancelar = view.findViewById(R.id.btnCancelarSolCod);
        btnSolicitar = view.findViewById(R.id.btnSolicitarSolCod);
    }


    /***
     * method-type: Settings
     * Settings of components and functions
     */
    private void setupSolicitarCodigo() {
        btnSolicitar.setOnClickListener(this);
        btnCancelar.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Any exception in a click is printed and swallowed, so a failure leaves the user on this
        // screen.
        try {
            int id = v.getId();
            if (id == R.id.btnCancelarSolCod) {
                Funciones.makeDecrease(btnCancelar, getActivity());
                getActivity().onBackPressed();
            } else if (id == R.id.btnSolicitarSolCod) {
                Funciones.makeDecrease(btnSolicitar, getActivity());
                if (Funciones.isNetworkAvailable(getActivity())) {
                    // The stored phone number becomes params[0] in doInBackground.
                    new SolicitarCambioContrasena().execute(preference.getTelefono());
                } else {
                    Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /***
     * Clase interna para enviar solicitud de cambio de contraseña
     * Return :
     * código de error
     */
    private class SolicitarCambioContrasena extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built in onPreExecute on the main thread before doInBackground starts, so the
            // background code can take a Context from it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so the user cannot dismiss the loader while the request runs.
            pDialog.setCancelable(false);
            pDialog.show();
            // The custom loader layout is applied after show(), replacing the default progress
            // content.
            pDialog.setContentView(R.layout.custom_loader);
        }

        @Override
        protected String doInBackground(String... params) {
            JSONObject json = new JSONObject();
            String codigo;
            try {
                json.put("accion", 3);
                json.put("hashtag", "YOUR_HASHTAG");
                json.put("telefono", params[0]);
                String URL = "https://api.micuenta-app.example/api/app/usuario/solicitaCambioContrasenia";
                String result = Funciones.getJSONResponse(URL, json, 1, preference.getTokenForHeaders());
                JSONObject jsonObject = new JSONObject(result);
                codigo = jsonObject.getString("codigo");
                mensajeServer = jsonObject.getString("descripcion");
            } catch (JSONException ex) {
                ex.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                codigo = "-1";
            } catch (Exception ex) {
                ex.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                codigo = "-2";
            }
            return codigo;
        }

        @Override
        protected void onPostExecute(String codigoDeError) {
            super.onPostExecute(codigoDeError);
            try {
                pDialog.dismiss();
                // Only "001" counts as success; every other code goes to the error-message branch.
                if (codigoDeError.equals("001")) {
                    FragmentSolicitarCodigoDirections.ActionNavSolicitarCodigoToNavCodigoOtp action = FragmentSolicitarCodigoDirections.actionNavSolicitarCodigoToNavCodigoOtp();
                    // Tells the OTP screen which service to use and which analytics type to record
                    // for this password-reset flow.
                    action.setWsNecesario(1);
                    action.setAnalitycType("resContra");
                    Navigation.findNavController(view).navigate(action);
                } else {
                    FragmentSolicitarCodigoDirections.ActionNavSolicitarCodigoToNavMensajeUsuario action = FragmentSolicitarCodigoDirections.actionNavSolicitarCodigoToNavMensajeUsuario();
                    action.setTipoImagen(2);
                    action.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    action.setSubtitulo(mensajeServer);
                    // Image type 2, the server's description and the return-button text are passed
                    // to the message screen along with the direction value 12.
                    action.setDirection(12);
                    action.setTextoBoton(getResources().getString(R.string.sign_regresar));
                    Navigation.findNavController(view).navigate(action);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
