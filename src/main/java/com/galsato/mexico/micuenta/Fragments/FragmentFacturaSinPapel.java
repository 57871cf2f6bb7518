/*
 * Shows the paperless-invoice screen: it fills in the customer and contract numbers from stored
 * preferences, asks a web service for the current subscription state, and lets the user subscribe
 * or cancel. Creating the view runs setupWidgets and then setupFacturaSinPapel, which starts
 * EstatusSuscripcionFacturaSinPapel. That task's result sets the shared isSuscribed flag, and both
 * the switch listener and onClick read it to decide what the action button does. Subscribing moves
 * to the subscription-conditions screen. Cancelling first asks for confirmation, then runs
 * SolicitudFacturaSinPapel, which on success reruns setupFacturaSinPapel to refresh the state.
 * Both tasks share pDialog and mensajeServer, and any non-success server code sends the user to
 * the generic message screen.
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
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Entities.GalsatoAnalitycs;
import com.galsato.mexico.micuenta.Fragments.FragmentFacturaSinPapelDirections.ActionNavFacturaSinPapelToNavCondicionesSuscripcion;
import com.galsato.mexico.micuenta.Fragments.FragmentFacturaSinPapelDirections.ActionNavFacturaSinPapelToNavMensajeUsuario;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentFacturaSinPapel extends Fragment implements View.OnClickListener {


    /**
     * Root of the inflated layout. setupWidgets finds every widget in it and both tasks navigate
     * from it, so onCreateView must assign it before either of them runs.
     */
    private View view;
    private TextView tvClaveCliente;
    private TextView tvCuentaContrato;
    private TextView tvCondicionesDeSuscripcion;
    private TextView tvTitulo;
    private Button btnCancelar;
    private Button btnActivar;
    private Switch swFactSinPapel;

    /**
     * Created in onCreate, which runs before onCreateView, because setupFacturaSinPapel reads the
     * customer, contract and credentials from it.
     */
    private SharedPreference preference;
    /**
     * Subscription state last reported by the status task. It stays false until that task
     * succeeds, so until then the action button takes the subscribe path.
     */
    private boolean isSuscribed = false;
    /**
     * Written on the background thread by both tasks and read in onPostExecute. It holds the
     * status flag from the status call, the description from the request call, or a generic error
     * text after a failure.
     */
    private String mensajeServer;
    /**
     * Loader dialog of whichever task is running. Each task's onPreExecute replaces it, and
     * onDestroy dismisses whatever is still open.
     */
    private ProgressDialog pDialog;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preference = new SharedPreference(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view =  inflater.inflate(R.layout.fragment_factura_sin_papel, container, false);

        // Order matters: the widgets must be looked up before setupFacturaSinPapel attaches
        // listeners and sets text on them.
        setupWidgets();
        setupFacturaSinPapel();

        return view;
    }

    private void setupWidgets(){
        tvClaveCliente = view.findViewById(R.id.tvClaveDeClienteFacSPap);
        tvCuentaContrato = view.findViewById(R.id.tvCuentaContratoFacSPap);
        tvCondicionesDeSuscripcion = view.findViewById(R.id.tvCondicionesDeSuscrFacSPap);
        tvTitulo = view.findViewById(R.id.tvTituloFactSinPap);
        btnCancelar = view.findViewById(R.id.btnCancelarFacSPap);
        btnActivar = view.findViewById(R.id.btnActivarFacSPap);
        swFactSinPapel = view.findViewById(R.id.swFacSPap);
    }

    private void setupFacturaSinPapel() {
        try{
            tvCondicionesDeSuscripcion.setOnClickListener(this);
            btnCancelar.setOnClickListener(this);
            btnActivar.setOnClickListener(this);
            tvClaveCliente.setText(Funciones.getFormatedID(preference.getCliente()));
            tvCuentaContrato.setText(Funciones.getFormatedID(preference.getCuentaContrato()));

            EstatusSuscripcionFacturaSinPapel estatusSuscripcionFacturaSinPapel =
                    new EstatusSuscripcionFacturaSinPapel();
            // Eight positional strings in the order doInBackground reads them: accion "1", user,
            // hashtag, customer, contract, the password twice, and phone. The password is passed
            // as stored and is hashed only inside the task.
            estatusSuscripcionFacturaSinPapel.execute("1", preference.getUsuario(),
                    "HASHTAG_PLACEHOLDER", preference.getCliente(), preference.getCuentaContrato(),
                    preference.getContrasena(), preference.getContrasena(), preference.getTelefono());


            // The button is only enabled when the switch differs from the current subscription state
            swFactSinPapel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Example: with isSuscribed true, turning the switch off reaches the last
                    // branch and enables the button, whose label the status task has already
                    // switched to the deactivate text. Turning it back on disables the button
                    // again.
                    if(isChecked && !isSuscribed){
                        btnActivar.setEnabled(true);
                    }else if(!isChecked && !isSuscribed){
                        btnActivar.setEnabled(false);
                    }
                    if (isChecked && isSuscribed){
                        btnActivar.setEnabled(false);
                    }else if(!isChecked && isSuscribed){
                        btnActivar.setEnabled(true);
                    }
                }
            });
            // Starts disabled because the task's result arrives later on the main thread, so no
            // subscription state is known when this line runs.
            btnActivar.setEnabled(false);
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try{
            // The conditions link and the cancel button always play the makeDecrease animation,
            // while the activate button plays it only on the subscribe path.
            switch (view.getId()){
                case R.id.tvCondicionesDeSuscrFacSPap:
                    Funciones.makeDecrease(tvCondicionesDeSuscripcion, getActivity());
                    if(Funciones.isNetworkAvailable(getActivity())) {
                        ActionNavFacturaSinPapelToNavCondicionesSuscripcion action =
                                FragmentFacturaSinPapelDirections.actionNavFacturaSinPapelToNavCondicionesSuscripcion();
                        // The link passes true here and the activate button passes false; the
                        // conditions destination decides what the flag changes.
                        action.setHideButons(true);
                        Navigation.findNavController(view).navigate(action);
                    } else {
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }
                    break;
                case R.id.btnCancelarFacSPap:
                    Funciones.makeDecrease(btnCancelar, getActivity());
                    // Leaves the screen the same way as the system Back key, without any server
                    // call.
                    getActivity().onBackPressed();
                    break;
                case R.id.btnActivarFacSPap:
                    // When the user is not subscribed, subscribing continues on the conditions
                    // screen. When the user is already subscribed, a confirmation is required
                    // before the request is sent.
                    if(!isSuscribed) {
                        Funciones.makeDecrease(btnActivar, getActivity());
                        ActionNavFacturaSinPapelToNavCondicionesSuscripcion action =
                                FragmentFacturaSinPapelDirections.actionNavFacturaSinPapelToNavCondicionesSuscripcion();
                        action.setHideButons(false);
                        Navigation.findNavController(view).navigate(action);
                    } else {
                        String mensaje = getResources().getString(R.string.sign_info_cancelar_programa_fact_sin_pap);
                        String mensaje2 = getResources().getString(R.string.sign_info_cancelar_programa_fact_sin_pap_2);
                        showAlertaConfirmacion(mensaje, mensaje2);
                    }
                    break;
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void showAlertaConfirmacion(String mensaje, String mensaje2) {
        // Builds a custom dialog from alerta_confirmacion with two message lines. alert is final
        // so the button listeners can dismiss it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialogoCustomizado);
        View alertView = getLayoutInflater().inflate(R.layout.alerta_confirmacion, null);

        TextView tvMensaje = alertView.findViewById(R.id.tvMensajeAlertaConf);
        Button btnAceptar = alertView.findViewById(R.id.btnAceptarAlertaConf);
        Button btnCancelar = alertView.findViewById(R.id.btnCancelarAlertaConf);
        TextView tvMensaje2 = alertView.findViewById(R.id.tvMensaje2AlertaConf);

        tvMensaje2.setText(mensaje2);
        tvMensaje.setText(mensaje);

        builder.setView(alertView);
        final AlertDialog alert = builder.create();

        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request runs only when the network is available, and the dialog closes after
                // the click either way.
                if(Funciones.isNetworkAvailable(getActivity())){
                    SolicitudFacturaSinPapel solicitudFacturaSinPapel = new SolicitudFacturaSinPapel();
                    // Same eight parameters as the status call, except that accion is "0", and
                    // they are sent to the request endpoint instead.
                    solicitudFacturaSinPapel.execute("0", preference.getUsuario(),
                            "HASHTAG_PLACEHOLDER", preference.getCliente(), preference.getCuentaContrato(),
                            preference.getContrasena(), preference.getContrasena(), preference.getTelefono());
                } else {
                    Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                }
                alert.dismiss();
            }
        });

        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });

        alert.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stores when the screen became visible; onStop pairs this with the stop time.
        preference.setFiPantallaFacturaSinPapel(Funciones.getFechaActualCompleta());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports the visit with the device model, OS version, region, user, screen code "3", the
        // stored start time and the current time.
        GalsatoAnalitycs galsatoAnalitycs = new GalsatoAnalitycs(preference.getDeviceModel(), preference.getAndroidSoVersion(),
                preference.getIdRegional(), preference.getUsuario(), "3", preference.getFiPantallaFacturaSinPapel(),
                Funciones.getFechaActualCompleta(), preference.getTokenForHeaders());
        galsatoAnalitycs.recordTimeSpentOnScreen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a loader that is still showing if the fragment is destroyed while a task is
        // running.
        if (pDialog != null)
            pDialog.dismiss();
    }

    /**
     * Queries the subscription state. The network call runs on a background thread, so all UI
     * changes wait for onPostExecute.
     */
    private class EstatusSuscripcionFacturaSinPapel extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loader cannot be cancelled by the user, and its custom layout is set after show
            // so that it replaces the dialog's default content.
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.custom_loader);
        }

        @Override
        protected String doInBackground(String... strings) {
            JSONObject datos = new JSONObject();
            String resultado = "";
            try {
                // Indices must match the execute call: 0 accion through 7 telefono. Both password
                // fields go through getEncriptadoMD5 before they are put in the payload.
                datos.put("accion", strings[0]);
                datos.put("correo", strings[1]);
                datos.put("hashtag", strings[2]);
                datos.put("noCliente", strings[3]);
                datos.put("noContrato", strings[4]);
                datos.put("pass1", Funciones.getEncriptadoMD5(strings[5]));
                datos.put("pass2", Funciones.getEncriptadoMD5(strings[6]));
                datos.put("telefono", strings[7]);

                // A blocking request, allowed here because doInBackground runs off the main
                // thread. The reply must be a JSON object with "codigo" and "facturaSinPapel", or
                // getString throws JSONException.
                String respuesta = Funciones.getJSONResponse("https://api.empresa.example/api/servicios/utilidades/estatusFacturaSinPapel", datos, 1,
                        preference.getTokenForHeaders());
                JSONObject jsonObject = new JSONObject(respuesta);

                resultado = jsonObject.getString("codigo");
                mensajeServer = jsonObject.getString("facturaSinPapel");
            } catch (JSONException jsonE) {
                jsonE.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                resultado = "-1";
            } catch (Exception e) {
                e.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                resultado = "-2";
            }
            return resultado;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                pDialog.dismiss();
                // Only "001" counts as success. After that, a facturaSinPapel value of "1" marks
                // the user as subscribed, and any other value marks them as not subscribed.
                if (s.equals("001")) {
                    if (mensajeServer.equals("1")) {
                        isSuscribed = true;
                        btnActivar.setText(getResources().getString(R.string.sign_desactivar));
                        // setChecked fires the switch listener, which sees isSuscribed already
                        // true and disables the button; that is why the flag is set before this
                        // call.
                        swFactSinPapel.setChecked(true);
                        tvTitulo.setTextColor(getResources().getColor(R.color.colorPrimary));
                        tvTitulo.setText(getResources().getString(R.string.sign_ya_estas_inscirto_al_programa));
                    } else {
                        isSuscribed = false;
                        btnActivar.setText(getResources().getString(R.string.sign_activar));
                        swFactSinPapel.setChecked(false);
                        tvTitulo.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        tvTitulo.setText(getResources().getString(R.string.sign_porque_suscribirte));
                    }
                } else {
                    // Error screen with tipoImagen 2 and direction 15 instead of the defaults 1
                    // and 1. It shows the generic failure text, not mensajeServer.
                    ActionNavFacturaSinPapelToNavMensajeUsuario action =
                            FragmentFacturaSinPapelDirections.actionNavFacturaSinPapelToNavMensajeUsuario();
                    action.setTipoImagen(2);
                    action.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    action.setSubtitulo(getResources().getString(R.string.sign_algo_fallo_generico));
                    action.setDirection(15);
                    action.setTextoBoton(getResources().getString(R.string.sign_regresar));

                    Navigation.findNavController(view).navigate(action);

                }
            } catch (Exception e) {
                // Exceptions here are printed and ignored, for example when getResources is called
                // after the fragment has been detached.
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the change request with the same payload layout as the status task, but it reads
     * "descripcion" instead of "facturaSinPapel".
     */
    private class SolicitudFacturaSinPapel extends AsyncTask<String, Void, String> {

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
        protected String doInBackground(String... strings) {
            JSONObject datos = new JSONObject();
            String resultado = "";
            try {
                datos.put("accion", strings[0]);
                datos.put("correo", strings[1]);
                datos.put("hashtag", strings[2]);
                datos.put("noCliente", strings[3]);
                datos.put("noContrato", strings[4]);
                datos.put("pass1", Funciones.getEncriptadoMD5(strings[5]));
                datos.put("pass2", Funciones.getEncriptadoMD5(strings[6]));
                datos.put("telefono", strings[7]);

                String respuesta = Funciones.getJSONResponse("https://api.empresa.example/api/servicios/utilidades/solicitudFacturaSinPapel", datos, 1,
                        preference.getTokenForHeaders());
                JSONObject jsonObject = new JSONObject(respuesta);

                resultado = jsonObject.getString("codigo");
                mensajeServer = jsonObject.getString("descripcion");
            } catch (JSONException jsonE) {
                jsonE.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                resultado = "-1";
            } catch (Exception e) {
                e.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                resultado = "-2";
            }
            return resultado;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                pDialog.dismiss();
                if (s.equals("001")) {
                    // On success it records analytics event "10" with value "0".
                    Funciones.recordFunctionToGalsatoAnalitycs("10",
                            "0",
                            "", getActivity());

                    // Reruns the screen setup, which rebinds the same listeners and starts a new
                    // status task, so the title, switch and button show the updated state.
                    setupFacturaSinPapel();
                } else {
                    // Same error navigation as the status task, using the same image, texts and
                    // direction values.
                    ActionNavFacturaSinPapelToNavMensajeUsuario action =
                            FragmentFacturaSinPapelDirections.actionNavFacturaSinPapelToNavMensajeUsuario();
                    action.setTipoImagen(2);
                    action.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    action.setSubtitulo(getResources().getString(R.string.sign_algo_fallo_generico));
                    action.setDirection(15);
                    action.setTextoBoton(getResources().getString(R.string.sign_regresar));

                    Navigation.findNavController(view).navigate(action);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
