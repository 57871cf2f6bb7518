/*
 * Lets a user ask for an account unblock by e-mail. The address is checked as it is typed, and the
 * send button is enabled only while it is valid; on send, a background task posts the address to
 * the server. The fragment inflates its layout, binds the widgets, then attaches the click
 * listeners and the text watcher, in that order, because the later steps use the bound fields. The
 * inner task shares the view, pDialog, preference and mensajeServer fields with the fragment. It
 * shows the loader, stores the server's code and message, then opens a message screen whose
 * arguments differ for success and failure.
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

import static com.galsato.mexico.micuenta.Utilities.Funciones.disabledErrorInput;
import static com.galsato.mexico.micuenta.Utilities.Funciones.isEmailValid;
import static com.galsato.mexico.micuenta.Utilities.Funciones.isNetworkAvailable;
import static com.galsato.mexico.micuenta.Utilities.Funciones.makeDecrease;
import static com.galsato.mexico.micuenta.Utilities.Funciones.showAlertaError;
import static com.galsato.mexico.micuenta.Utilities.Funciones.showErrorInput;

/**
 *  FragmentDesbloqueoByCorreo
 * <p>
 * Pantalla que servirá para que el usuario pueda ingresar su correo para el
 * desbloqueo de su cuenta
 */

public class FragmentDesbloqueoByCorreo extends Fragment implements View.OnClickListener
{

    /**
     * Root view inflated in onCreateView; setupWidgets looks up every widget in it and the task's
     * onPostExecute uses it to find the navigation controller, so both need it assigned first.
     */
    private View                view;
    private Button              btnCancelar, btnEnviar;
    private TextInputLayout     tilEmail;
    private TextInputEditText   etEmail;
    private TextView            tvTerminos, tvAviso;
    /**
     * Text from the server's descripcion field or a generic error string; written by
     * doInBackground on the worker thread and read by onPostExecute as the failure subtitle.
     */
    private String mensajeServer;
    /**
     * Loader dialog created in onPreExecute and dismissed in onPostExecute; doInBackground also
     * uses its context to load the generic error string.
     */
    private ProgressDialog pDialog;
    /**
     * Created in onCreate, before the view exists, so the header token read in doInBackground is
     * available once the send button can be pressed.
     */
    private SharedPreference preference;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        preference = new SharedPreference(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_desbloqueo_by_correo, container, false);
        setupDesbloqueoByCorreo();
        return view;
    }

    /*
     * METODO PARA LA CONFIGURACION DE LOS CAMPOS DE LA VISTA
     * */
    private void setupDesbloqueoByCorreo() {
        // Widgets must be bound before listeners and the watcher are attached; calling these in
        // another order would dereference null fields.
        setupWidgets();
        setViewsListeners();
        setLogicInput();
    }

    /*
     * METODO PARA ENLAZAR LOS WIDGETS DE LA VISTA
     * */
    private void setupWidgets(){
        // CONFIGURACION DE BOTONES
        btnCancelar = view.findViewById(R.id.btnCancelarDesCueCorreo);
        btnEnviar   = view.findViewById(R.id.btnEnviarDesCueCorreo);
        //CONFIGURACION DEL CAMPO DE CORREO
        tilEmail    = view.findViewById(R.id.tilEmailDesCueCorreo);
        etEmail     = view.findViewById(R.id.etEmailDesCueCorreo);
        //CONFIGURACION TEXTVIEW
        tvTerminos  = view.findViewById(R.id.tvTerminosyCondicionesDesCueCorreo);
        tvAviso     = view.findViewById(R.id.tvAvisoPrivacidadDesCueCorreo);
    }

    /*
     * METODO POE DONDE SE ESTABLECEN LOS LISTENERS A LOS BOTONES Y A LAS VISTAS */
    private void setViewsListeners() {
        // An exception stops the assignments after the one that failed; it is only printed, so
        // some views may be left without a listener.
        try {
            btnEnviar.setOnClickListener(this);
            btnCancelar.setOnClickListener(this);
            tvTerminos.setOnClickListener(this);
            tvAviso.setOnClickListener(this);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }
    private void setLogicInput() {
        //VALIDAR EL CORREO MIENTRAS SE ESCRIBE
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // Runs on every change: a valid trimmed address clears the field error and
                    // enables Enviar, anything else disables it and shows the invalid-email
                    // message under the field.
                    if (isEmailValid(etEmail.getText().toString().trim(), getActivity())){
                        disabledErrorInput(tilEmail,getActivity());
                        btnEnviar.setEnabled(true);

                    }else{
                        btnEnviar.setEnabled(false);
                        showErrorInput(tilEmail,
                                getResources().getString(R.string.sign_email_invalido),
                                getActivity());
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /*
     * METODO PARA ESTABLECER LAS ACCIONES EJECUTAR (onCLICK)
     * DE CADA VISTA (BOTONES, TEXTVEW ,ETC..)
     * */
    @Override
    public void onClick(View view) {
        try {
            // The parameter shadows the view field, so this is the id of the clicked widget; each
            // case first calls makeDecrease on that widget before acting.
            switch (view.getId()){
                /*
                 * Botón Cancelar: regresar a la pantalla anterior*/
                case R.id.btnCancelarDesCueCorreo:
                    makeDecrease(btnCancelar,getActivity());
                    // Leaves this screen through the activity's back handling without contacting
                    // the server.
                    getActivity().onBackPressed();
                    break;
                /*
                 * Botón Enviar
                 * SOLICITAR EL DESBLOQUEO DE LA CUENTA CON EL CORREO INGRESADO */
                case R.id.btnEnviarDesCueCorreo:
                    makeDecrease(btnEnviar,getActivity());
                    // Without a network the request is never started; an error alert is shown
                    // instead and the user can press again to retry.
                    if (isNetworkAvailable(getActivity())){
                        // The trimmed text is the task's only parameter, read back as param[0] in
                        // doInBackground.
                        new SolicitarCambioContrasena().execute(etEmail.getText().toString().trim());
                    }else{
                        showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }
                    break;
                /*
                 * Botón Aviso de Privacidad: Mostrar pantalla de aviso de privacidad*/
                case R.id.tvAvisoPrivacidadDesCueCorreo:
                    makeDecrease(tvAviso,getActivity());
                    if (isNetworkAvailable(getActivity())){
                        // Looks up the login nav host in the activity rather than using this
                        // fragment's view, unlike onPostExecute.
                        Navigation.findNavController(getActivity(), R.id.nav_host_fragment_login).
                                navigate(R.id.action_nav_desbloqueo_by_correo_to_nav_aviso_privacidad);
                    }else{
                        showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }
                    break;
                /*
                 * Botón de Términos y condiciones: Mostrar pantalla de términos y condiciones*/
                case R.id.tvTerminosyCondicionesDesCueCorreo:
                    makeDecrease(tvTerminos,getActivity());
                    if (isNetworkAvailable(getActivity())){
                        Navigation.findNavController(getActivity(), R.id.nav_host_fragment_login).
                                navigate(R.id.action_nav_desbloqueo_by_correo_to_nav_terminos_condiciones);
                    }else{
                        showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*
     * Envía el correo al servidor y muestra el resultado en la pantalla de mensaje*/
    private class SolicitarCambioContrasena extends AsyncTask<String, Void, String> {

        /**
         * Runs on the UI thread before doInBackground and shows a loader the user cannot cancel,
         * so it stays up until onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pDialog.setCancelable(false);
            pDialog.show();
            // Set after show(), once the dialog has built its own content, so the custom loader
            // layout replaces it.
            pDialog.setContentView(R.layout.custom_loader);
        }

        @Override
        protected String doInBackground(String... param) {
            String resultado;
            JSONObject objetoSolicitud = new JSONObject();
            try {
                // Request body: a fixed accion of 2 plus the address under correo.
                objetoSolicitud.put("accion",           2);
                objetoSolicitud.put("correo",           param[0]);
                String url = "https://api.portal.example/api/app/usuario/solicitaCambioContrasenia";
                // The header token comes from preference; the response text must parse as a JSON
                // object carrying both codigo and descripcion.
                String jsonRequest = Funciones.getJSONResponse(url, objetoSolicitud, 1, preference.getTokenForHeaders());
                JSONObject jsonObject = new JSONObject(jsonRequest);
                // getString throws JSONException when a key is missing, which sends control to the
                // -1 branch below.
                resultado = jsonObject.getString("codigo");
                mensajeServer = jsonObject.getString("descripcion");
            } catch (JSONException e) {
                // Codes -1 (bad or incomplete JSON) and -2 (any other exception, such as the
                // request throwing) are never 001, so onPostExecute treats both as failure and
                // shows the generic message set here.
                resultado = "-1";
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                e.printStackTrace();
            } catch (Exception e) {
                resultado = "-2";
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                e.printStackTrace();
            }
            return resultado;
        }

        /**
         * Back on the UI thread: only the exact code 001 counts as success; any other server code,
         * -1 or -2 takes the failure branch.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                pDialog.dismiss();
                if (result.equals("001")) {
                    // Success first calls the recording helper in Funciones with fixed arguments,
                    // then navigates.
                    Funciones.recordFunctionToGalsatoAnalitycs("3","0","", getActivity());
                    FragmentDesbloqueoByCorreoDirections.ActionNavDesbloqueoByCorreoToNavMensajeUsuario dir =
                            FragmentDesbloqueoByCorreoDirections.actionNavDesbloqueoByCorreoToNavMensajeUsuario();
                    //enviar bundle
                    dir.setTipoImagen(1);
                    dir.setTitulo(getResources().getString(R.string.sign_vamos_bien));
                    dir.setSubtitulo(getResources().getString(R.string.sign_la_verificacion_de_correo_exitosa));
                    // Success sends image type 1, direction 5 and the login button text to the
                    // message screen.
                    dir.setDirection(5);
                    dir.setTextoBoton(getResources().getString(R.string.sign_iniciar_sesion));
                    Navigation.findNavController(view).navigate(dir);

                }else{
                    FragmentDesbloqueoByCorreoDirections.ActionNavDesbloqueoByCorreoToNavMensajeUsuario dir =
                            FragmentDesbloqueoByCorreoDirections.actionNavDesbloqueoByCorreoToNavMensajeUsuario();
                    //enviar bundle
                    dir.setTipoImagen(2);
                    dir.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    dir.setSubtitulo(mensajeServer);
                    // Failure sends image type 2 and direction 20; mensajeServer is set on every
                    // path of doInBackground, so setSubtitulo, which rejects null, receives a
                    // string here.
                    dir.setDirection(20);
                    dir.setTextoBoton(getResources().getString(R.string.sign_regresar));
                    Navigation.findNavController(view).navigate(dir);
                }
            }catch (Exception e){
                // Any exception, such as getResources on a fragment already detached when the task
                // finishes, is printed and no navigation happens.
                e.printStackTrace();
            }
        }



    }
}
