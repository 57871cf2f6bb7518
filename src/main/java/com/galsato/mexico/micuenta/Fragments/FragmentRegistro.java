/*
 * Runs the first registration step, where the user enters a client key and a contract account and
 * the pair is checked with a server. Text watchers on both fields show or clear inline errors as
 * the user types, and enable the continue button only while the key is exactly 9 characters and
 * the account exactly 10. Every click is handled by one onClick that switches on the view id to go
 * back, open help or legal screens, or start VerificarCliente. That task posts both values in the
 * background and stores the server message and the values to forward in fields of the fragment.
 * onPostExecute then opens the profile step for codes 001 and 002, or a message screen for any
 * other code.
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
 * The fragment is itself the click listener, so setupRegistro registers this one instance on all
 * six clickable views.
 */
public class FragmentRegistro extends Fragment implements View.OnClickListener {

    private TextInputLayout tilClaveCliente, tilCuentaContrato;
    /**
     * tvNueveCaracteres and tvDiezCaracteres are the length hints under each field; the touch
     * listeners recolor them and the error helpers hide them.
     */
    private TextView tvNueveCaracteres, tvDiezCaracteres, tvDondeEncuentroClave,
            tvDondeEncuentroContrato, tvTerminos, tvAviso;
    private Button btnCancelar, btnContinuar;
    private TextInputEditText etClaveCliente, etCuentaContrato;
    private View view;
    /**
     * Created again for each VerificarCliente run in onPreExecute and dismissed in onPostExecute.
     */
    private ProgressDialog pDialog;
    /**
     * Written in doInBackground and read in onPostExecute as the subtitle of the error screen.
     */
    private String mensajeServer = "Error interno FR";
    /**
     * Assigned only when the server code is 001 or 002, the only cases in which onPostExecute
     * forwards them.
     */
    private String claveCliente, cuentaContrato;
    private SharedPreference preference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, before any view exists, so the header token is available whenever the
        // task runs.
        preference = new SharedPreference(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because setupWidgets finds its children here and onPostExecute uses it
        // to reach the NavController.
        view = inflater.inflate(R.layout.fragment_registro, container, false);
        setupWidgets();
        // Must follow setupWidgets, because it attaches listeners to the views that setupWidgets
        // looks up.
        setupRegistro();
        return view;
    }

    private void setupWidgets(){
        this.tilClaveCliente = view.findViewById(R.id.tilClaveClienteRegistro);
        this.tilCuentaContrato = view.findViewById(R.id.tilCuentaContatoRegistro);
        this.tvNueveCaracteres = view.findViewById(R.id.tvNueveCarac);
        this.tvDiezCaracteres = view.findViewById(R.id.tvDiezCarac);
        this.tvDondeEncuentroClave = view.findViewById(R.id.tvDondeEncCveCli);
        this.tvDondeEncuentroContrato = view.findViewById(R.id.tvDondeEncCtaCto);
        this.tvTerminos = view.findViewById(R.id.tvTerminosyCondicionesReg);
        this.tvAviso = view.findViewById(R.id.tvAvisoDePrivacidadReg);
        this.btnCancelar = view.findViewById(R.id.btnCancelarRegistro);
        this.btnContinuar = view.findViewById(R.id.btnContinuarRegistro);
        this.etClaveCliente = view.findViewById(R.id.etClaveClienteRegistro);
        this.etCuentaContrato = view.findViewById(R.id.etCuentaContratoRegistro);
    }

    private void setupRegistro(){
        this.tvDondeEncuentroClave.setOnClickListener(this);
        this.tvDondeEncuentroContrato.setOnClickListener(this);
        this.tvTerminos.setOnClickListener(this);
        this.tvAviso.setOnClickListener(this);
        this.btnCancelar.setOnClickListener(this);
        this.btnContinuar.setOnClickListener(this);
        try{
            // Returning false leaves the touch unconsumed, so the field still takes focus and
            // places the cursor; the listener only highlights this field's hint in the accent
            // color and greys the other.
            etClaveCliente.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    tvNueveCaracteres.setTextColor(getResources().getColor(R.color.colorAccent));
                    //gris
                    tvDiezCaracteres.setTextColor(getResources().getColor(R.color.colorGrisOscuro));
                    return false;
                }
            });

            etCuentaContrato.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    //gris
                    tvNueveCaracteres.setTextColor(getResources().getColor(R.color.colorGrisOscuro));
                    tvDiezCaracteres.setTextColor(getResources().getColor(R.color.colorAccent));
                    return false;
                }
            });

            //Para el edittext de cuenta contrato
            etCuentaContrato.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Any length other than exactly 10 shows the error, including an empty field
                    // after clearing; at 9 characters the error appears and the hint is hidden.
                    if(etCuentaContrato.getText().length() == 10) {
                        disabledErrorCuenta();
                    }else{
                        enabledErrorCuenta();
                    }

                    // Both watchers repeat the combined test, because a change in either field can
                    // complete or break the pair; with a 9-character key, typing the tenth account
                    // character enables the button, and deleting it disables it again.
                    if(etClaveCliente.getText().length() == 9 && etCuentaContrato.getText().length() == 10){
                        btnContinuar.setEnabled(true);
                    }else{
                        btnContinuar.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            //Para el edittext de clave cliente
            etClaveCliente.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Same rule as for the account, with 9 as the only accepted length.
                    if(etClaveCliente.getText().length() == 9) {
                        disabledErrorCliente();
                    }else{
                        enabledErrorCliente();
                    }

                    if(etClaveCliente.getText().length() == 9 && etCuentaContrato.getText().length() == 10){
                        btnContinuar.setEnabled(true);
                    }else{
                        btnContinuar.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Shows the error on the layout and hides the nine-character hint so the error text takes its
     * place; disabledErrorCliente reverses both steps.
     */
    private void enabledErrorCliente(){
        Funciones.showErrorInput(tilClaveCliente,
                getResources().getString(R.string.sign_el_numero_de_cliente_es_incorrecto),
                getActivity());
        tvNueveCaracteres.setVisibility(View.GONE);
    }

    /**
     * Account counterpart of enabledErrorCliente, acting on tilCuentaContrato and the
     * ten-character hint.
     */
    private void enabledErrorCuenta(){
        Funciones.showErrorInput(tilCuentaContrato,
                getResources().getString(R.string.sign_el_numero_de_contrato_es_incorrecto),
                getActivity());
        tvDiezCaracteres.setVisibility(View.GONE);
    }

    private void disabledErrorCliente(){
        Funciones.disabledErrorInput(tilClaveCliente, getActivity());
        tvNueveCaracteres.setVisibility(View.VISIBLE);
    }

    private void disabledErrorCuenta(){
        Funciones.disabledErrorInput(tilCuentaContrato, getActivity());
        tvDiezCaracteres.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        try{
            switch (v.getId()){
                case R.id.btnCancelarRegistro:{
                    // Each branch first calls makeDecrease on the clicked view, then performs its
                    // action.
                    Funciones.makeDecrease(btnCancelar, getActivity());
                    getActivity().onBackPressed();
                    break;
                }
                case R.id.btnContinuarRegistro:{
                    Funciones.makeDecrease(btnContinuar, getActivity());
                    // Without a connection only an alert is shown and no request is started.
                    if(Funciones.isNetworkAvailable(getActivity())){
                        // The watchers count the raw text while the request sends it trimmed, so
                        // surrounding spaces count toward the length test but are not sent.
                        new VerificarCliente().execute(etClaveCliente.getText().toString().trim(),
                                                                    etCuentaContrato.getText().toString().trim());
                    }else{
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }
                    break;
                }
                case R.id.tvAvisoDePrivacidadReg:{
                    Funciones.makeDecrease(tvAviso, getActivity());
                    if(Funciones.isNetworkAvailable(getActivity())){
                        // The legal screens are reached through the login host's NavController and
                        // require a network connection, while the two help links navigate without
                        // that check.
                        Navigation.findNavController(getActivity(), R.id.nav_host_fragment_login)
                                .navigate(R.id.action_nav_registro_to_nav_aviso_privacidad);
                    }else{
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }
                    break;
                }
                case R.id.tvDondeEncCtaCto: {
                    Funciones.makeDecrease(tvDondeEncuentroContrato, getActivity());
                    // Both help links open the same destination and differ only in the tipoImagen
                    // argument: 2 here and 1 for the client key link.
                    FragmentRegistroDirections.ActionNavRegistroToNavDatosParaRegistro datos =
                            FragmentRegistroDirections.actionNavRegistroToNavDatosParaRegistro();
                    datos.setTipoImagen(2);
                    Navigation.findNavController(v).navigate(datos);
                    break;
                }
                case R.id.tvDondeEncCveCli:{
                    Funciones.makeDecrease(tvDondeEncuentroClave, getActivity());
                    FragmentRegistroDirections.ActionNavRegistroToNavDatosParaRegistro datos =
                            FragmentRegistroDirections.actionNavRegistroToNavDatosParaRegistro();
                    datos.setTipoImagen(1);
                    Navigation.findNavController(v).navigate(datos);
                    break;
                }
                case R.id.tvTerminosyCondicionesReg:{
                    Funciones.makeDecrease(tvTerminos, getActivity());
                    if(Funciones.isNetworkAvailable(getActivity())){
                        Navigation.findNavController(getActivity(), R.id.nav_host_fragment_login)
                                .navigate(R.id.action_nav_registro_to_nav_terminos_condiciones);
                    }else
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    break;
                }
                default:break;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Takes the key and the account as params 0 and 1, and returns the server code or an internal
     * failure code.
     */
    private class VerificarCliente extends AsyncTask<String,Void,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            // The transparent window background and the custom_loader content leave only the
            // loader layout visible, and setCancelable(false) keeps it up until onPostExecute
            // dismisses it.
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.custom_loader);
        }

        @Override
        protected String doInBackground(String... strings) {
            String direccionJSON = "https://api.servicio.example/api/usuario/validar";
            String jsonResponse = "";
            String codigo = "";
            JSONObject json = new JSONObject();
            try{
                json.put("noCliente",strings[0]);
                json.put("noContrato",strings[1]);
                // Sends the body with the token from preference in the headers. The response must
                // contain codigo and descripcion, otherwise getString throws a JSONException and
                // the result becomes -1.
                jsonResponse = Funciones.getJSONResponse(direccionJSON,json,1,preference.getTokenForHeaders());
                JSONObject jsonObject = new JSONObject(jsonResponse);
                codigo = jsonObject.getString("codigo");
                mensajeServer = jsonObject.getString("descripcion");
                // For 002 the values forwarded come from the server response; for 001 they are
                // re-read from the input fields.
                if(codigo.equals("002")){//es inquilino
                    claveCliente = jsonObject.getString("cliente");
                    cuentaContrato = jsonObject.getString("cuentaContrato");
                }
                if(codigo.equals("001")){ //es propietario
                    claveCliente = etClaveCliente.getText().toString().trim();
                    cuentaContrato = etCuentaContrato.getText().toString().trim();
                }
            }catch (JSONException e){
                e.printStackTrace();
                mensajeServer = "Error interno JS";
                codigo = "-1";
            }catch (Exception e){
                e.printStackTrace();
                mensajeServer = "Error interno GNC";
                codigo = "-2";
            }
            return codigo;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Dismissed before branching, so the loader closes on every outcome.
                pDialog.dismiss();
                if(result.equals("001")){ // Propietario
                    FragmentRegistroDirections.ActionNavRegistroToNavRegistroPerfil perfil =
                            FragmentRegistroDirections.actionNavRegistroToNavRegistroPerfil();
                    // 001 and 002 build the same profile action with the stored key and account,
                    // and differ only in the isInquilino flag: false here, true for 002.
                    perfil.setIsInquilino(false);
                    perfil.setClaveCliente(claveCliente);
                    perfil.setCuentaContrato(cuentaContrato);
                    Navigation.findNavController(view).navigate(perfil);
                }else if(result.equals("002")){// Inquilino
                    FragmentRegistroDirections.ActionNavRegistroToNavRegistroPerfil perfil =
                            FragmentRegistroDirections.actionNavRegistroToNavRegistroPerfil();
                    perfil.setIsInquilino(true);
                    perfil.setClaveCliente(claveCliente);
                    perfil.setCuentaContrato(cuentaContrato);
                    Navigation.findNavController(view).navigate(perfil);
                } else{//Error
                    FragmentRegistroDirections.ActionNavRegistroToNavMensajeUsuario mensajeRegres =
                            FragmentRegistroDirections.actionNavRegistroToNavMensajeUsuario();
                    mensajeRegres.setTipoImagen(2);
                    mensajeRegres.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    mensajeRegres.setSubtitulo(mensajeServer);
                    // Fixed argument values for the message screen, passed as they stand.
                    mensajeRegres.setDirection(9);
                    mensajeRegres.setTextoBoton(getResources().getString(R.string.sign_regresar));
                    Navigation.findNavController(view).navigate(mensajeRegres);
                }
            }catch (Exception ex){
                // A navigation failure is only printed; the dialog is already dismissed, so the
                // user stays on this screen.
                ex.printStackTrace();
            }

        }
    }
}
