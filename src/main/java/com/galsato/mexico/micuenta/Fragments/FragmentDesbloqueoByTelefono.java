/*
 * Collects a phone number and sends it in a JSON request through an AsyncTask, then navigates
 * based on the code the server returns. The send button is enabled only while the trimmed input
 * has exactly 10 characters, and the request is only started when a network is available. The task
 * shares two fields with the fragment: pDialog is created in onPreExecute and dismissed in
 * onPostExecute or onDestroy, and mensajeServer is written in doInBackground and read in
 * onPostExecute. A code of "001" leads to the OTP screen; any other code, including the local
 * error codes, leads to a message screen that shows mensajeServer.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDesbloqueoByTelefono extends Fragment implements View.OnClickListener {

    private TextInputEditText etTelefono;
    private TextInputLayout tilTelefono;
    private Button btnCancelar, btnEnviar;
    private TextView tvTerminos, tvAviso;
    /**
     * Root view inflated in onCreateView. setupWidgets looks up widgets in it, and onPostExecute
     * uses it to find the NavController.
     */
    private View view;
    private SharedPreference preference;
    /**
     * Loader shown while the request runs. It stays null until the first request starts, which is
     * why onDestroy checks it.
     */
    private ProgressDialog pDialog;

    /**
     * Message from the server or a generic error, written on the background thread and later shown
     * as the subtitle on the message screen.
     */
    private String mensajeServer;

    public FragmentDesbloqueoByTelefono() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before any view exists, because doInBackground reads the header token from
        // it.
        preference = new SharedPreference(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_desbloqueo_by_telefono, container, false);
        // Setup has to run after inflation, since every lookup in setupWidgets goes through view.
        setupDesbloqueoByTelefono();
        return view;
    }

    /**
     * Order matters: the listeners and the TextWatcher use the widget fields, which are null until
     * setupWidgets has run.
     */
    private void setupDesbloqueoByTelefono(){
        setupWidgets();
        setViewsListeners();
        setLogicInput();
    }
    private void setupWidgets(){
        btnCancelar = view.findViewById(R.id.btnCancelarDesByTel);
        btnEnviar = view.findViewById(R.id.btnEnviarDesByTel);
        tilTelefono = view.findViewById(R.id.tilTelefonoDesByTel);
        etTelefono = view.findViewById(R.id.etTelefonoDesByTel);
        tvTerminos = view.findViewById(R.id.tvTerminosyCondicionesDesByTel);
        tvAviso = view.findViewById(R.id.tvAvisoPrivacidadDesByTel);
    }
    private void setViewsListeners(){
        // Any exception is logged and swallowed, so if one widget was not found, the listeners
        // after it in this block are never set.
        try {
            btnEnviar.setOnClickListener(this);
            btnCancelar.setOnClickListener(this);
            tvTerminos.setOnClickListener(this);
            tvAviso.setOnClickListener(this);
        }catch (Exception e){ e.printStackTrace(); }
    }
    private void setLogicInput(){
        etTelefono.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every edit. For example, "5512345678" has 10 characters and enables the
                // button. Nine or eleven characters, or "55 1234 5678" (12 characters, because
                // inner spaces survive trim), disable it and show the length error.
                if(etTelefono.getText().toString().trim().length() == 10){
                    Funciones.disabledErrorInput(tilTelefono, getActivity());
                    btnEnviar.setEnabled(true);
                }else{
                    btnEnviar.setEnabled(false);
                    Funciones.showErrorInput(tilTelefono, getResources().getString(R.string.sign_longitud_telefono_incorrecta), getActivity());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    @Override
    public void onClick(View view) {
        try{
            // The parameter shadows the view field, so this switch dispatches on the clicked
            // widget's id.
            switch (view.getId()){
                case R.id.btnCancelarDesByTel:
                    Funciones.makeDecrease(btnCancelar, getActivity());
                    getActivity().onBackPressed();
                    break;
                case R.id.btnEnviarDesByTel:
                    Funciones.makeDecrease(btnEnviar, getActivity());
                    if(Funciones.isNetworkAvailable(getActivity()))
                        new SolicitarCambioContrasena().execute(etTelefono.getText().toString());
                    else
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    break;
                case R.id.tvAvisoPrivacidadDesByTel:
                    Funciones.makeDecrease(tvAviso, getActivity());
                    if(Funciones.isNetworkAvailable(getActivity()))
                        Navigation.findNavController(getActivity(), R.id.nav_host_fragment_login).navigate(R.id.action_nav_desbloqueo_by_telefono_to_nav_aviso_privacidad);
                    else
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    break;
                case R.id.tvTerminosyCondicionesDesByTel:
                    Funciones.makeDecrease(tvTerminos, getActivity());
                    if(Funciones.isNetworkAvailable(getActivity()))
                        Navigation.findNavController(getActivity(), R.id.nav_host_fragment_login).navigate(R.id.action_nav_desbloqueo_by_telefono_to_nav_terminos_condiciones);
                    else
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the loader if the fragment is destroyed while a request is still running.
        if (pDialog != null)
            pDialog.dismiss();
    }

    /**
     * Takes the phone number as its only parameter and returns the response code as a String,
     * which onPostExecute uses to pick the destination.
     */
    private class SolicitarCambioContrasena extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user cannot dismiss it. The custom_loader layout is set after
            // show() so that it replaces the dialog's default content.
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.custom_loader);
        }

        @Override
        protected String doInBackground(String... strings) {
            JSONObject jsonObject = new JSONObject();
            // Starts at "-1". It stays "-1" if a JSONException happens before a code is read.
            String codigo = "-1";
            try{
                jsonObject.put("accion", 3);
                jsonObject.put("hashtag","YOUR_HASHTAG");
                jsonObject.put("telefono", strings[0]);
                String array = Funciones.getJSONResponse(
                        "https://api.micuenta.example/api/cuenta/usuario/solicitaCambioContrasenia",
                        jsonObject,
                        1,
                        preference.getTokenForHeaders()
                );
                JSONObject json = new JSONObject(array);
                // With "001" the message comes from "descripcion", otherwise from "mensaje". If
                // the expected key is missing, JSONException is thrown and the code becomes "-1".
                codigo = json.getString("codigo");
                if(codigo.equals("001"))
                    mensajeServer = json.getString("descripcion");
                else
                    mensajeServer = json.getString("mensaje");
            }catch (JSONException e){
                e.printStackTrace();
                // The task has no context of its own, so it borrows the loader's. pDialog is
                // already set because onPreExecute runs before this method.
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                codigo = "-1";
            }catch (Exception e){
                e.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                // Any other failure, such as a network or parse error outside JSONException, gives
                // "-2" and the generic message.
                codigo = "-2";
            }
            return codigo;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try{
                pDialog.dismiss();
                // Only an exact "001" goes to the OTP screen. "-1", "-2" or any other server code
                // goes to the message screen.
                if(result.equals("001")) {
                    FragmentDesbloqueoByTelefonoDirections.ActionNavDesbloqueoByTelefonoToNavCodigoOtp action = FragmentDesbloqueoByTelefonoDirections.actionNavDesbloqueoByTelefonoToNavCodigoOtp();
                    action.setWsNecesario(1);
                    action.setAnalitycType("desbByTel");
                    Navigation.findNavController(view).navigate(action);
                } else {
                    FragmentDesbloqueoByTelefonoDirections.ActionNavDesbloqueoByTelefonoToNavMensajeUsuario action = FragmentDesbloqueoByTelefonoDirections.actionNavDesbloqueoByTelefonoToNavMensajeUsuario();
                    action.setTipoImagen(2);
                    action.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    action.setSubtitulo(mensajeServer);
                    action.setDirection(17);
                    action.setTextoBoton(getResources().getString(R.string.sign_regresar));
                    Navigation.findNavController(view).navigate(action);
                }
            }catch (Exception ex){
                // Navigation or resource errors, for example when the fragment is no longer
                // attached, are only logged; the loader has already been dismissed.
                ex.printStackTrace();
            }
        }
    }
}
