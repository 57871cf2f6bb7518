/*
 * Drives a screen where a user requests a password change by entering a client key and a contract
 * account number, then submits both to a remote service. Two text watchers keep each field's error
 * state and the send button in step: the button is enabled only while the key has exactly 9
 * characters and the contract exactly 10. Tapping send runs the SolicitarCambioContrasena task,
 * which shows a modal loader, posts the two values with the saved token off the main thread, and
 * then navigates. A reply code of "001" leads to the new-password screen; any other outcome leads
 * to a message screen that shows the server's description or a generic failure text. The
 * fragment's view, pDialog and mensajeServer fields carry state between the UI callbacks and the
 * background task.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for every tappable view itself, so onClick tells them apart by view id.
 */
public class FragmentDesbloqueoByCtaCto extends Fragment implements View.OnClickListener{

    /**
     * Root of the inflated layout; widget lookups and the navigation in onPostExecute both go
     * through it.
     */
    private View view;
    private TextInputLayout tilClaveCliente,tilCuentaContrato;
    private TextView tvNueveCaracteres,tvDiezCaracteres,tvDondeEncuentroClave,
                    tvDondeEncuentroContrato,tvTerminos,tvAviso;
    private Button btnCancelar,btnEnviar;
    private TextInputEditText etClaveCliente,etCuentaContrato;
    /**
     * Created anew by each request in onPreExecute; doInBackground also borrows its context to
     * load failure strings, so it must exist before the background step runs.
     */
    private ProgressDialog pDialog;
    /**
     * Built in onCreate so the token for the request headers is ready before any send tap.
     */
    private SharedPreference preference;
    /**
     * Written on the background thread in doInBackground and read on the UI thread in
     * onPostExecute, where it becomes the subtitle of the failure screen.
     */
    private String mensajeServer;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preference = new SharedPreference(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_desbloqueo_by_cta_cto,container,false);
        // Must run after inflate, because setupWidgets looks up children of view.
        setupDesbloqueoByCtaCto();
        return view;
    }

    /**
     * Order matters: the listener and input setup dereference the widget fields, which stay null
     * until setupWidgets has run.
     */
    private void setupDesbloqueoByCtaCto() {
        setupWidgets();
        setviewListeners();
        setLogicInputs();
    }

    private void setupWidgets() {
        //TextInputLayout
        tilClaveCliente = view.findViewById(R.id.tilClaveClienteDesCueCtaCto);
        tilCuentaContrato = view.findViewById(R.id.tilCuentaContatoDesCueCtaCto);

        //TextView
        tvNueveCaracteres = view.findViewById(R.id.tvNueveCaracDesCueCtaCto);
        tvDiezCaracteres = view.findViewById(R.id.tvDiezCaracDesCueCtaCto);
        tvDondeEncuentroClave = view.findViewById(R.id.tvDondeEncClaveDesCueCtaCto);
        tvDondeEncuentroContrato = view.findViewById(R.id.tvDondeEncCtaCtoDesCueCtaCto);
        tvTerminos = view.findViewById(R.id.tvTerminosyCondicionesDesCueCtaCto);
        tvAviso = view.findViewById(R.id.tvAvisoPrivacidadDesCueCtaCto);

        //Button
        btnCancelar = view.findViewById(R.id.btnCancelarDesCueCtaCto);
        btnEnviar = view.findViewById(R.id.btnEnviarDesCueCtaCto);

        //TextInputEditText
        etClaveCliente = view.findViewById(R.id.etClaveClienteDesCueCtaCto);
        etCuentaContrato = view.findViewById(R.id.etCuentaContratoDesCueCtaCto);
    }

    private void setviewListeners() {
        try{
            tvDondeEncuentroClave.setOnClickListener(this);
            tvDondeEncuentroContrato.setOnClickListener(this);
            tvTerminos.setOnClickListener(this);
            tvAviso.setOnClickListener(this);
            btnCancelar.setOnClickListener(this);
            btnEnviar.setOnClickListener(this);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void setLogicInputs() {

        // On any touch of the client key field, its nine-character hint turns accent-colored and
        // the contract's ten-character hint turns dark grey. Returning false leaves the event
        // unconsumed, so the field still receives it.
        etClaveCliente.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                tvNueveCaracteres.setTextColor(getResources().getColor(R.color.colorAccent));
                tvDiezCaracteres.setTextColor(getResources().getColor(R.color.colorGrisOscuro));
                return false;
            }
        });

        etCuentaContrato.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                tvNueveCaracteres.setTextColor(getResources().getColor(R.color.colorGrisOscuro));
                tvDiezCaracteres.setTextColor(getResources().getColor(R.color.colorAccent));
                return false;
            }
        });

        // Runs on every edit of the contract field. Exactly 10 characters clears its error and
        // shows its hint; any other length, including 0 after clearing, shows the error. The
        // button check is repeated in the client key watcher, so whichever field changed last sets
        // the button state. Example: key 9 chars and contract 9 chars leaves send disabled; typing
        // the tenth contract character enables it.
        etCuentaContrato.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(etCuentaContrato.getText().length() == 10){
                    disabledErrorCuenta();
                }else{
                    enabledErrorCuenta();
                }
                if(etClaveCliente.getText().length() == 9 && etCuentaContrato.getText().length() == 10){
                    btnEnviar.setEnabled(true);
                }else{
                    btnEnviar.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Mirrors the contract watcher for the client key, with 9 as the required length.
        etClaveCliente.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(etClaveCliente.getText().length() == 9){
                    disabledErrorCliente();
                }else{
                    enabledErrorCliente();
                }
                if(etClaveCliente.getText().length() == 9 && etCuentaContrato.getText().length() == 10){
                    btnEnviar.setEnabled(true);
                }else{
                    btnEnviar.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }



    /**
     * The error message takes the place of the nine-character hint, so the hint is hidden while
     * the error shows and made visible again by disabledErrorCliente.
     */
    private void enabledErrorCliente() {
        Funciones.showErrorInput(tilClaveCliente,getResources().getString(R.string.sign_el_numero_de_cliente_es_incorrecto),getActivity());
        tvNueveCaracteres.setVisibility(View.GONE);
    }

    /**
     * Same pairing as for the client key: the ten-character hint is hidden while the contract
     * error is shown and restored by disabledErrorCuenta.
     */
    private void enabledErrorCuenta() {
        Funciones.showErrorInput(tilCuentaContrato,getResources().getString(R.string.sign_el_numero_de_contrato_es_incorrecto),getActivity());
        tvDiezCaracteres.setVisibility(View.GONE);
    }

    private void disabledErrorCliente() {
        Funciones.disabledErrorInput(tilClaveCliente,getActivity());
        tvNueveCaracteres.setVisibility(View.VISIBLE);
    }

    private void disabledErrorCuenta() {
        Funciones.disabledErrorInput(tilCuentaContrato,getActivity());
        tvDiezCaracteres.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // Each branch first calls makeDecrease on the tapped view. Any exception is only printed,
        // so a failed navigation leaves the user on this screen.
        try{
            switch (v.getId()){
                case R.id.btnCancelarDesCueCtaCto:
                    Funciones.makeDecrease(btnCancelar,getActivity());
                    getActivity().onBackPressed();
                    break;
                case R.id.tvAvisoPrivacidadDesCueCtaCto:
                    Funciones.makeDecrease(tvAviso,getActivity());
                    // Privacy notice and terms open only when a network is available; otherwise an
                    // alert with the no-connection text is shown and nothing navigates.
                    if(Funciones.isNetworkAvailable(getActivity())){
                        Navigation.findNavController(getActivity(),R.id.nav_host_fragment_login).navigate(R.id.action_nav_desbloqueo_by_cta_cto_to_nav_aviso_privacidad);
                    }else{
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion),getActivity());
                    }
                    break;
                case R.id.btnEnviarDesCueCtaCto:
                    Funciones.makeDecrease(btnEnviar,getActivity());
                    if(Funciones.isNetworkAvailable(getActivity())){
                        // Argument order is significant: doInBackground reads params[0] as
                        // noCliente and params[1] as noContrato.
                        new SolicitarCambioContrasena().execute(etClaveCliente.getText().toString().trim(),
                                etCuentaContrato.getText().toString().trim());
                    }else{
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion),getActivity());
                    }
                    break;
                case R.id.tvTerminosyCondicionesDesCueCtaCto:
                    Funciones.makeDecrease(tvTerminos,getActivity());
                    if(Funciones.isNetworkAvailable(getActivity())){
                        Navigation.findNavController(getActivity(),R.id.nav_host_fragment_login).navigate(R.id.action_nav_desbloqueo_by_cta_cto_to_nav_terminos_condiciones);
                    }else{
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion),getActivity());
                    }
                    break;
                case R.id.tvDondeEncClaveDesCueCtaCto:
                    Funciones.makeDecrease(tvDondeEncuentroClave,getActivity());
                    FragmentDesbloqueoByCtaCtoDirections.ActionNavDesbloqueoByCtaCtoToNavDatosParaRegistro actionNavDesbloqueoByCtaCtoToNavDatosParaRegistro = FragmentDesbloqueoByCtaCtoDirections.actionNavDesbloqueoByCtaCtoToNavDatosParaRegistro();
                    actionNavDesbloqueoByCtaCtoToNavDatosParaRegistro.setTipoImagen(1);
                    Navigation.findNavController(v).navigate(actionNavDesbloqueoByCtaCtoToNavDatosParaRegistro);
                    break;
                case R.id.tvDondeEncCtaCtoDesCueCtaCto:
                    Funciones.makeDecrease(tvDondeEncuentroContrato,getActivity());
                    FragmentDesbloqueoByCtaCtoDirections.ActionNavDesbloqueoByCtaCtoToNavDatosParaRegistro actionNavDesbloqueoByCtaCtoToNavDatosParaRegistro2 = FragmentDesbloqueoByCtaCtoDirections.actionNavDesbloqueoByCtaCtoToNavDatosParaRegistro();
                    actionNavDesbloqueoByCtaCtoToNavDatosParaRegistro2.setTipoImagen(2);
                    Navigation.findNavController(v).navigate(actionNavDesbloqueoByCtaCtoToNavDatosParaRegistro2);
                    break;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, which returns the
     * reply code as a string for onPostExecute to branch on.
     */
    private class SolicitarCambioContrasena extends AsyncTask<String,Void,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so the loader cannot be dismissed while the request is pending. The
            // custom layout is set after show() so it replaces the content the dialog builds when
            // it is shown.
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.custom_loader);
        }

        @Override
        protected String doInBackground(String... params) {
            // Result is the server's "codigo", "-1" when the reply cannot be parsed or lacks
            // codigo or descripcion, or "-2" for any other exception. Every value other than "001"
            // takes the failure path.
            String resultJSON = "";
            JSONObject JSONparam = new JSONObject();
            try{
                JSONparam.put("accion",1);
                JSONparam.put("noCliente",params[0]);
                JSONparam.put("noContrato",params[1]);
                // preference.getTokenForHeaders() is read here, off the main thread, which is why
                // preference is initialised in onCreate.
                String respuesta = Funciones.getJSONResponse("https://api.service.example/api/app/usuario/solicitaCambioContrasenia", JSONparam, 1,preference.getTokenForHeaders());
                JSONObject json = new JSONObject(respuesta);
                resultJSON = json.getString("codigo");
                mensajeServer = json.getString("descripcion");
            } catch (JSONException e) {
                e.printStackTrace();
                // Overrides any server text so the failure screen always has a subtitle, even when
                // descripcion was never read.
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                resultJSON = "-1";
            }catch (Exception ex){
                ex.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                resultJSON = "-2";
            }
            return resultJSON;
        }

        @Override
        protected void onPostExecute(String jsonRetorno) {
            super.onPostExecute(jsonRetorno);
            try{
                pDialog.dismiss();
                // "001" is the only code treated as success. Example: codigo "001" opens the
                // new-password screen; codigo "002", "-1" or "-2" opens the message screen with
                // mensajeServer.
                if(jsonRetorno.equals("001")){
                        FragmentDesbloqueoByCtaCtoDirections.ActionNavDesbloqueoByCtaCtoToNavNuevaContrasena navNuevaContrasena = FragmentDesbloqueoByCtaCtoDirections.actionNavDesbloqueoByCtaCtoToNavNuevaContrasena();
                        // Re-reads both fields, trimmed as they were when sent, and tags the flow
                        // with the analytics type "desByCtaCto" for the next screen.
                        navNuevaContrasena.setCliente(etClaveCliente.getText().toString().trim());
                        navNuevaContrasena.setCuentaContrato(etCuentaContrato.getText().toString().trim());
                        navNuevaContrasena.setAnalitycType("desByCtaCto");
                        Navigation.findNavController(view).navigate(navNuevaContrasena);
                }else{
                    FragmentDesbloqueoByCtaCtoDirections.ActionNavDesbloqueoByCtaCtoToNavMensajeUsuario actionNavDesbloqueoByCtaCtoToNavMensajeUsuario = FragmentDesbloqueoByCtaCtoDirections.actionNavDesbloqueoByCtaCtoToNavMensajeUsuario();
                    // Builds the failure screen from an image type, a fixed title, the server or
                    // generic message and a back-button label.
                    actionNavDesbloqueoByCtaCtoToNavMensajeUsuario.setTipoImagen(2);
                    actionNavDesbloqueoByCtaCtoToNavMensajeUsuario.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    actionNavDesbloqueoByCtaCtoToNavMensajeUsuario.setSubtitulo(mensajeServer);
                    actionNavDesbloqueoByCtaCtoToNavMensajeUsuario.setDirection(18);
                    actionNavDesbloqueoByCtaCtoToNavMensajeUsuario.setTextoBoton(getResources().getString(R.string.sign_regresar));
                    Navigation.findNavController(view).navigate(actionNavDesbloqueoByCtaCtoToNavMensajeUsuario);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }
}
