/*
 * Shows a form for requesting automatic payment of an account, then sends it and routes to a
 * result screen. Name and email come from stored preferences and are locked; the phone is either
 * prefilled and locked or left open for entry. Text watchers and radio listeners share four
 * boolean flags and re-check them on every change, so the send button is enabled only while all
 * four are true. Pressing send starts a background task that posts a JSON request, shows a loader,
 * and then navigates to a message screen with success or failure content.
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
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.Activities.GalsatoPrincipal;
import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the cancel and send buttons and the two text links, all
 * registered in setClickListeners and told apart by view id in onClick.
 */
public class FragmentDomiciliarPagoCC extends Fragment implements View.OnClickListener {

    /**
     * Shared by all three task callbacks: created in onPreExecute, used in doInBackground only as
     * a Context for error strings, and dismissed in onPostExecute.
     */
    private ProgressDialog pDialog;
    /**
     * Cached after the first inflate so that returning to the fragment reuses the same hierarchy
     * and does not register its listeners a second time.
     */
    private View view;
    /**
     * Written by doInBackground and read by onPostExecute as the subtitle of the failure screen.
     */
    private String mensajeServer;
    private SharedPreference preference;

    private TextInputLayout tilNombre, tilEmail, tilTelefono, tilComentarios;

    private TextInputEditText etComentarios,etNombre,etEmail,etTelefono;

    private RadioButton rbManana, rbTarde, rbNoche, rbAutorizacion;

    private Button btnCancelar, btnEnviar;

    private TextView tvTerminos, tvAviso;

    /**
     * The four gates for the send button. isTelefonoOk starts true, but blockOrLetInputTelefono
     * overwrites it before any listener reads it.
     */
    private boolean isTelefonoOk = true, isComentariosOK = false, isHorarioContactoOk = false, isAutorizacionOk = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView runs, so that loadDataUser and blockOrLetInputTelefono
        // can read stored values during setup.
        preference = new SharedPreference(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs only on the first inflate, together with the cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_domiciliar_pago_c_c, container, false);
            setupDomciliarPago();
        }
        return view;
    }

    private void setupWidgets(){
        tilNombre = view.findViewById(R.id.tilNombreDomPago);
        tilEmail = view.findViewById(R.id.tilEmailDomPago);
        tilTelefono = view.findViewById(R.id.tilTelefonoDomPago);
        tilComentarios = view.findViewById(R.id.tilComentariosDomPago);

        etComentarios = view.findViewById(R.id.etComentariosDomPago);
        etNombre = view.findViewById(R.id.etNombreDomPago);
        etEmail = view.findViewById(R.id.etEmailDomPago);
        etTelefono = view.findViewById(R.id.etTelefonoDomPago);

        rbManana = view.findViewById(R.id.rbManana);
        rbTarde = view.findViewById(R.id.rbTarde);
        rbNoche = view.findViewById(R.id.rbNoche);
        rbAutorizacion = view.findViewById(R.id.rbAutorizacionDomPago);

        btnCancelar = view.findViewById(R.id.btnCancelarDomPago);
        btnEnviar = view.findViewById(R.id.btnEnviarDomPago);

        tvTerminos = view.findViewById(R.id.tvTerminosyCondicionesDomPago);
        tvAviso = view.findViewById(R.id.tvAvisoPrivacidadDomPago);

    }

    /**
     * Order matters: widgets must be found before use, and blockOrLetInputTelefono must run before
     * startValidationsLogic, because the phone watcher is attached only if isTelefonoOk is false
     * at that moment.
     */
    private void setupDomciliarPago() {
        setupWidgets();
        setClickListeners();
        blockInputs();
        loadDataUser();
        blockOrLetInputTelefono();
        startValidationsLogic();
    }

    private void setClickListeners(){
        btnCancelar.setOnClickListener(this);
        btnEnviar.setOnClickListener(this);
        tvAviso.setOnClickListener(this);
        tvTerminos.setOnClickListener(this);
    }

    /**
     * Disabling the layouts makes the prefilled name and email read-only for the user.
     */
    private void blockInputs(){
        tilNombre.setEnabled(false);
        tilEmail.setEnabled(false);
    }

    private void loadDataUser(){
        etNombre.setText(preference.getNombreCompleto());
        etEmail.setText(preference.getUsuario());
    }

    private void blockOrLetInputTelefono(){
        // Any stored value other than "0" is shown and locked and counts as valid. "0" leaves the
        // field open, marks its hint as required, and blocks sending until a valid number is
        // typed.
        if(!preference.getTelefono().equals("0")){
            etTelefono.setText(preference.getTelefono());
            tilTelefono.setEnabled(false);
            isTelefonoOk = true;
        }else{
            tilTelefono.setEnabled(true);
            tilTelefono.setHint(getResources().getString(R.string.sign_telefono_obl));
            isTelefonoOk = false;
        }
    }

    /**
     * Each listener below sets its own flag and then sets the send button from the same four-flag
     * test. The try covers only the registration of the listeners, not later callbacks.
     */
    private void startValidationsLogic(){
        try{
            //Comentarios
            etComentarios.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    // The length is measured after trimming and must exceed 10. For example, "
                    // hola mundo " trims to 10 characters and is rejected, while 11 characters
                    // pass.
                    if(etComentarios.getText().toString().trim().length()>10){
                        isComentariosOK = true;
                        Funciones.disabledErrorInput(tilComentarios,getActivity());
                        // A valid comment enables sending only if the phone, schedule and
                        // authorization gates are already met.
                        if(isComentariosOK&&isTelefonoOk&&isAutorizacionOk&&isHorarioContactoOk){
                            btnEnviar.setEnabled(true);
                        }else{
                            btnEnviar.setEnabled(false);
                        }
                    }else{
                        // Too short a comment disables sending regardless of the other flags and
                        // shows the error on its layout.
                        isComentariosOK = false;
                        btnEnviar.setEnabled(false);
                        Funciones.showErrorInput(
                                tilComentarios,
                                getResources().getString(R.string.sign_es_necesario_comentarios),
                                getActivity());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            //Telefono
            if (!isTelefonoOk) {
                etTelefono.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                        // The trimmed length must be exactly 10, so 9 or 11 characters both fail
                        // and show the length error.
                        if(etTelefono.getText().toString().trim().length()==10){
                            isTelefonoOk = true;
                            Funciones.disabledErrorInput(tilTelefono,getActivity());
                            if(isComentariosOK&&isTelefonoOk&&isAutorizacionOk&&isHorarioContactoOk){
                                btnEnviar.setEnabled(true);
                            }else{
                                btnEnviar.setEnabled(false);
                            }
                        }else{
                            isTelefonoOk = false;
                            btnEnviar.setEnabled(false);
                            Funciones.showErrorInput(
                                    tilTelefono,
                                    getResources().getString(R.string.sign_longitud_telefono_incorrecta),
                                    getActivity());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }

            //Horario contacto
            rbManana.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // This callback also fires when the button is unchecked. The flag is only ever
                    // set to true here, so once any time slot has been picked the schedule gate
                    // stays met.
                    if(rbManana.isChecked()){
                        isHorarioContactoOk = true;
                    }
                    if(isComentariosOK&&isTelefonoOk&&isAutorizacionOk&&isHorarioContactoOk){
                        btnEnviar.setEnabled(true);
                    }else{
                        btnEnviar.setEnabled(false);
                    }
                }
            });

            rbTarde.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Same rule as the morning option: checking sets the gate, and unchecking
                    // leaves it as it was.
                    if(rbTarde.isChecked()){
                        isHorarioContactoOk = true;
                    }
                    if(isComentariosOK&&isTelefonoOk&&isAutorizacionOk&&isHorarioContactoOk){
                        btnEnviar.setEnabled(true);
                    }else{
                        btnEnviar.setEnabled(false);
                    }
                }
            });

            rbNoche.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Same rule for the night option. Any one of the three options satisfies the
                    // shared schedule flag.
                    if(rbNoche.isChecked()){
                        isHorarioContactoOk = true;
                    }
                    if(isComentariosOK&&isTelefonoOk&&isAutorizacionOk&&isHorarioContactoOk){
                        btnEnviar.setEnabled(true);
                    }else{
                        btnEnviar.setEnabled(false);
                    }
                }
            });
            //Autorizacion pago
            rbAutorizacion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // As with the schedule, the authorization flag is set only on check and is not
                    // cleared when the button is unchecked.
                    if(rbAutorizacion.isChecked()){
                        isAutorizacionOk = true;
                    }
                    if(isComentariosOK&&isTelefonoOk&&isAutorizacionOk&&isHorarioContactoOk){
                        btnEnviar.setEnabled(true);
                    }else{
                        btnEnviar.setEnabled(false);
                    }
                }
            });
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Maps the checked option to the value sent: morning "1", afternoon "11", night "111". With
     * none checked the result is "1", and if several were checked the later test would win.
     */
    private String getHorario(){
        String horario = "1";
        if(rbManana.isChecked()){
            horario = "1";
        }
        if(rbTarde.isChecked()){
            horario = "11";
        }
        if(rbNoche.isChecked()){
            horario = "111";
        }
        return horario;
    }

    @Override
    public void onClick(View view) {
        try{
            switch (view.getId()){
                case R.id.btnCancelarDomPago:
                    Funciones.makeDecrease(btnCancelar,getActivity());
                    getActivity().onBackPressed();
                    break;
                case R.id.btnEnviarDomPago:
                    Funciones.makeDecrease(btnEnviar,getActivity());
                    // The network is checked before the task starts. The argument order must match
                    // the cad indexes 0 to 6 read in doInBackground: client, comments, contract
                    // account, schedule, full name, trimmed phone, user.
                    if(Funciones.isNetworkAvailable(getActivity())){
                        new SolicitudPagoAutomatico().execute(preference.getCliente(),
                                etComentarios.getText().toString(),
                                preference.getCuentaContrato(),
                                getHorario().toString(),
                                preference.getNombreCompleto(),
                                etTelefono.getText().toString().trim(),
                                preference.getUsuario());
                    }else{
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion),getActivity());
                    }
                    break;
                case R.id.tvAvisoPrivacidadDomPago:
                    Funciones.makeDecrease(tvAviso,getActivity());
                    if(Funciones.isNetworkAvailable(getActivity())){
                        // The static flag on the main activity is cleared before navigating to the
                        // privacy notice, and the same is done for the terms screen below.
                        GalsatoPrincipal.calledFromNav = false;
                        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.action_nav_domiciliar_pago_to_nav_aviso_privacidad);
                    }else{
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion),getActivity());
                    }
                    break;
                case R.id.tvTerminosyCondicionesDomPago:
                    Funciones.makeDecrease(tvTerminos,getActivity());
                    if(Funciones.isNetworkAvailable(getActivity())){
                        GalsatoPrincipal.calledFromNav = false;
                        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.action_nav_domiciliar_pago_to_nav_terminos_condiciones);
                    }else{
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion),getActivity());
                    }
                    break;
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
     * worker thread. It returns the response code string, or "-1" or "-2" on failure.
     */
    private class SolicitudPagoAutomatico extends AsyncTask<String,Void,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A blocking loader: the window background is transparent, the dialog cannot be
            // cancelled, and custom_loader is set only after show() so that it replaces the
            // dialog's default content.
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.custom_loader);
        }

        @Override
        protected String doInBackground(String... cad) {
            String jsonresp = "";
            // Field names in the payload are fixed by the request. Putting a null value removes
            // the key in org.json, so no "ip" entry is sent.
            JSONObject jsonObject = new JSONObject();

            try{
                jsonObject.put("cliente",cad[0]);
                jsonObject.put("comentarios",cad[1]);
                jsonObject.put("cuentaContrato",cad[2]);
                jsonObject.put("horario",cad[3]);
                jsonObject.put("ip",null);
                jsonObject.put("nombre",cad[4]);
                jsonObject.put("telefono",cad[5]);
                jsonObject.put("usuario",cad[6]);

                String url = "https://api.micuenta.example/api/app/utilidades/solicitudPagoAutomatico";
                // The raw response is parsed as a JSON object, and its "codigo" becomes the task
                // result. getString throws if "codigo" is absent, which leads to the "-1" path.
                String jsonResponse = Funciones.getJSONResponse(url,jsonObject,1,preference.getTokenForHeaders());
                JSONObject jsonObj = new JSONObject(jsonResponse);
                jsonresp = jsonObj.getString("codigo");
                //Leer las posibles respuestas del servidor
                String codigo = jsonresp;
                // "descripcion" is optional. When it is absent, mensajeServer keeps whatever value
                // it already held.
                if(jsonObj.has("descripcion")){
                    mensajeServer = jsonObj.getString("descripcion");
                }
            }catch (JSONException e) {
                e.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                jsonresp = "-1";
            } catch (Exception ex){
                ex.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                jsonresp = "-2";
            }
            return jsonresp;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            try{
                pDialog.dismiss();
                if(res.equals("001")){
                    FragmentDomiciliarPagoCCDirections.ActionNavDomiciliarPagoToNavMensajeUsuario action = FragmentDomiciliarPagoCCDirections
                            .actionNavDomiciliarPagoToNavMensajeUsuario();
                    // The success screen gets image type 1, the "almost done" title and subtitle,
                    // direction 1, and a button labelled to go home.
                    action.setTipoImagen(1);
                    action.setTitulo(getResources().getString(R.string.sign_ya_casi_terminamos));
                    action.setSubtitulo(getResources().getString(R.string.sign_tu_solicitud_de_pago_automatico));
                    action.setDirection(1);
                    action.setTextoBoton(getResources().getString(R.string.sign_ir_al_home));

                    // Navigation uses the cached view, which must still be attached to the nav
                    // host when the task finishes.
                    Navigation.findNavController(view).navigate(action);
                }else{
                    FragmentDomiciliarPagoCCDirections.ActionNavDomiciliarPagoToNavMensajeUsuario action = FragmentDomiciliarPagoCCDirections
                            .actionNavDomiciliarPagoToNavMensajeUsuario();
                    // The failure screen gets image type 2, an apology title, the server or
                    // generic message, direction 16, and a back button label.
                    action.setTipoImagen(2);
                    action.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    action.setSubtitulo(mensajeServer);
                    action.setDirection(16);
                    action.setTextoBoton(getResources().getString(R.string.sign_regresar));

                    Navigation.findNavController(view).navigate(action);
                }
            }catch(Exception ex){
                // Errors during dismissal or navigation, for example after the fragment has left
                // its activity, are printed and the user stays on the current screen.
                ex.printStackTrace();
            }
        }
    }
}
