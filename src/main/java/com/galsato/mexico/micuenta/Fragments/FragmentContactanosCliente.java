/*
 * Shows a contact form for a customer whose key, contract account, name, e-mail and phone are read
 * from SharedPreference, and posts the message to a web service. Each view creation starts the
 * region catalogue load in the background; once regions arrive, the region spinner is filled and
 * only then are the contact reasons fetched, so the three tasks never overlap while sharing the
 * single pDialog field. Four validity flags (name, comments, reason, region) are updated by two
 * text watchers and two spinner listeners, and each handler enables the send button only when all
 * four are true. Sending builds a JSON body and moves to a message screen, passing the outcome
 * either through SharedPreference or through generated navigation arguments. onStart and onStop
 * bracket the visit with timestamps for time-on-screen analytics.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.Activities.GalsatoPrincipal;
import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Deserializers.MotivoContactoDeserializer;
import com.galsato.mexico.micuenta.Deserializers.RegionDeserializer;
import com.galsato.mexico.micuenta.Entities.GalsatoAnalitycs;
import com.galsato.mexico.micuenta.Entities.MotivoReporte;
import com.galsato.mexico.micuenta.Entities.Region;
import com.galsato.mexico.micuenta.HttpConnections.ApiCall;
import com.galsato.mexico.micuenta.HttpConnections.RequestBuilder;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves the cancel and send buttons and the privacy and terms links, telling them
 * apart by view id.
 */
public class FragmentContactanosCliente extends Fragment implements View.OnClickListener {

    /**
     * Root of the inflated layout; every widget lookup in setupWidgets and every
     * Navigation.findNavController(view) call in SolicitudDeContacto depend on it.
     */
    private View view;

    private SharedPreference preference;
    /**
     * Shared by all three AsyncTasks: each onPreExecute replaces it with a new dialog and the
     * matching onPostExecute dismisses it. This works because the tasks run one after another
     * (regions, then reasons, later the send).
     */
    private ProgressDialog pDialog;

    private TextView tvClaveCliente, tvCuentaContrato, tvEmail, tvTelefono;
    private TextInputEditText etComentarios, etNombreCliente;
    private TextInputLayout tilComentarios, tilNombreCliente;
    private Button btnCancelar, btnEnviar;
    private TextView tvAviso, tvTerminos;
    private Spinner spMotivoContacto, spRegiones;
    private LinearLayout llErrorSPMotivoContUsu, llErrorSPRegionesContUsu;
    private ScrollView scContCli;

    /**
     * The first onItemSelected call each spinner delivers is skipped. The placeholder at position
     * 0 is therefore not marked as an error before the user has chosen anything.
     */
    private boolean isFirstChargeSPMotivo = true, isFirstChargeSPRegiones = true;
    private boolean isFirstLaunch = false;
    /**
     * Send is enabled only when all four are true. Name and comments need at least 10 characters;
     * each spinner needs a position above 0.
     */
    private boolean isNombreOK = false, isComentariosOK = false,
            isSPMotivoOK = false, isSPRegionesOK = false;

    /**
     * Region catalogue from the last successful load. Spinner position p maps to list index p - 1,
     * because position 0 holds the "Región*" placeholder.
     */
    private Region mRegion;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, because setupContactanosCliente reads the customer
        // data from it.
        preference = new SharedPreference(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both branches inflate a fresh layout, rebind every widget and rerun the whole setup,
        // including the region request; they differ only in how they set isFirstLaunch.
        if (view == null) {
            isFirstLaunch = true;
            view = inflater.inflate(R.layout.fragment_contactanos_cliente, container, false);
            setupWidgets();
            setupContactanosCliente();
        } else {
            isFirstLaunch = false;
            view.invalidate();
            view = inflater.inflate(R.layout.fragment_contactanos_cliente, container, false);
            setupWidgets();
            setupContactanosCliente();
        }
        return view;
    }


    /**
     * Must run before setupContactanosCliente, which dereferences every field assigned here.
     */
    private void setupWidgets() {
        tvClaveCliente = view.findViewById(R.id.tvClaveDeClienteContCli);
        tvCuentaContrato = view.findViewById(R.id.tvCuentaContratoContCli);
        tvEmail = view.findViewById(R.id.tvCorreoContCli);
        tvTelefono = view.findViewById(R.id.tvTelefonoContCli);
        etComentarios = view.findViewById(R.id.etComenContCli);
        etNombreCliente = view.findViewById(R.id.etNombreContCli);
        tilComentarios = view.findViewById(R.id.tilComentContCli);
        tilNombreCliente = view.findViewById(R.id.tilNombreContCli);
        btnCancelar = view.findViewById(R.id.btnCancelarContCli);
        btnEnviar = view.findViewById(R.id.btnEnviarContCli);
        tvAviso = view.findViewById(R.id.tvAvisoDePrivContCli);
        tvTerminos = view.findViewById(R.id.tvTerminosyCondContCli);
        spMotivoContacto = view.findViewById(R.id.spMotivoContCli);
        spRegiones = view.findViewById(R.id.spRegionContCli);
        llErrorSPMotivoContUsu = view.findViewById(R.id.llErrorSPMotivoContCli);
        llErrorSPRegionesContUsu = view.findViewById(R.id.llErrorSPRegionesContCli);
        scContCli = view.findViewById(R.id.scContCli);
    }

    /**
     * Order matters: listeners and prefilled data first, then the asynchronous catalogue chain,
     * then the validators. The text watchers are attached after the name is prefilled, so the
     * prefill does not trigger them.
     */
    private void setupContactanosCliente() {
        try {
            btnEnviar.setOnClickListener(this);
            btnCancelar.setOnClickListener(this);
            tvAviso.setOnClickListener(this);
            tvTerminos.setOnClickListener(this);

            tvClaveCliente.setText(Funciones.getFormatedID(preference.getCliente()));
            tvCuentaContrato.setText(Funciones.getFormatedID(preference.getCuentaContrato()));
            etNombreCliente.setText(preference.getNombreCompleto());

            // The name watcher is not attached yet when the name is prefilled, so the stored name
            // is checked here with the same 10-character rule. For example, a 12-character stored
            // name starts valid; a 9-character one stays invalid until the user edits it.
            if (etNombreCliente.getText().toString().length() >= 10) {
                isNombreOK = true;
            }

            // E-mail and phone are shown through format strings, with the stored user and phone as
            // their arguments.
            tvEmail.setText(getResources().getString(R.string.sign_email_contactanos, preference.getUsuario()));
            tvTelefono.setText(getResources().getString(R.string.sign_telefono_contactanos, preference.getTelefono()));

            //llenado del Spinner
            new CatalogoDeRegiones().execute();

            // Reason spinner listener. Choosing the placeholder disables send. Choosing a real
            // reason re-checks the other three conditions and shows an error for each one that is
            // still unmet.
            spMotivoContacto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Skips only the very first callback, because isFirstChargeSPMotivo is
                        // cleared after every call.
                        if (!isFirstChargeSPMotivo) {
                            // Position 0 is the "Motivo de contacto*" placeholder added in
                            // CatalogoDeMotivosDeContacto.
                            if (spMotivoContacto.getSelectedItemPosition() == 0) {
                                llErrorSPMotivoContUsu.setVisibility(View.VISIBLE);
                                btnEnviar.setEnabled(false);
                                isSPMotivoOK = false;
                            } else {
                                llErrorSPMotivoContUsu.setVisibility(View.GONE);
                                isSPMotivoOK = true;

                                // Example: the name is valid, comments have 5 characters and the
                                // region is still on the placeholder. Send stays disabled, the
                                // region error row appears and the comments field shows its error.
                                if (isComentariosOK && isNombreOK && isSPRegionesOK) {
                                    btnEnviar.setEnabled(true);
                                } else {
                                    btnEnviar.setEnabled(false);
                                    if (spRegiones.getSelectedItemPosition() == 0) {
                                        llErrorSPRegionesContUsu.setVisibility(View.VISIBLE);
                                    }

                                    if (etNombreCliente.getText().toString().length() < 10) {
                                        Funciones.showErrorInput(tilNombreCliente, getResources().getString(R.string.sign_nombre_valido), getActivity());
                                    }

                                    if (etComentarios.getText().toString().length() < 10) {
                                        Funciones.showErrorInput(tilComentarios, getResources().getString(R.string.sign_es_necesario_comentarios), getActivity());
                                    }
                                }

                            }
                        }
                        // Cleared after every call, including the skipped first one, so all later
                        // selections are validated.
                        isFirstChargeSPMotivo = false;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Region spinner listener, mirroring the reason listener with the two spinners
            // swapped.
            spRegiones.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        if (!isFirstChargeSPRegiones) {
                            // Position 0 is the "Región*" placeholder, which has no entry in
                            // mRegion.
                            if (spRegiones.getSelectedItemPosition() == 0) {
                                llErrorSPRegionesContUsu.setVisibility(View.VISIBLE);
                                btnEnviar.setEnabled(false);
                                isSPRegionesOK = false;
                            } else {
                                llErrorSPRegionesContUsu.setVisibility(View.GONE);
                                isSPRegionesOK = true;

                                // isSPRegionesOK was just set to true, so only the other three
                                // flags decide whether send is enabled.
                                if (isComentariosOK && isNombreOK && isSPMotivoOK) {
                                    btnEnviar.setEnabled(true);
                                } else {
                                    btnEnviar.setEnabled(false);

                                    if (spMotivoContacto.getSelectedItemPosition() == 0) {
                                        llErrorSPMotivoContUsu.setVisibility(View.VISIBLE);
                                    }

                                    if (etNombreCliente.getText().toString().length() < 10) {
                                        Funciones.showErrorInput(tilNombreCliente, getResources().getString(R.string.sign_nombre_valido), getActivity());
                                    }

                                    if (etComentarios.getText().toString().length() < 10) {
                                        Funciones.showErrorInput(tilComentarios, getResources().getString(R.string.sign_es_necesario_comentarios), getActivity());
                                    }
                                }

                            }
                        }
                        isFirstChargeSPRegiones = false;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Runs on every edit of the name. It keeps isNombreOK in step with the 10-character
            // rule and recomputes whether send is enabled.
            etNombreCliente.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // Counts raw characters, spaces included. "Ana Pérez" (9 characters)
                        // fails; "Ana  Pérez" with two spaces (10 characters) passes.
                        if (etNombreCliente.getText().length() >= 10) {
                            isNombreOK = true;
                            Funciones.disabledErrorInput(tilNombreCliente, getActivity());

                            if (isComentariosOK && isNombreOK && isSPMotivoOK && isSPRegionesOK) {
                                btnEnviar.setEnabled(true);
                            } else {
                                btnEnviar.setEnabled(false);
                                if (spMotivoContacto.getSelectedItemPosition() == 0) {
                                    llErrorSPMotivoContUsu.setVisibility(View.VISIBLE);
                                }

                                if (spRegiones.getSelectedItemPosition() == 0) {
                                    llErrorSPRegionesContUsu.setVisibility(View.VISIBLE);
                                }

                                if (etComentarios.getText().toString().length() < 10) {
                                    Funciones.showErrorInput(tilComentarios, getResources().getString(R.string.sign_es_necesario_comentarios), getActivity());
                                }
                            }

                        } else {
                            // Dropping below 10 characters disables send at once, whatever the
                            // other flags hold, and shows the name error.
                            isNombreOK = false;
                            btnEnviar.setEnabled(false);
                            Funciones.showErrorInput(tilNombreCliente, getResources().getString(R.string.sign_nombre_valido), getActivity());
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Comments watcher with the same 10-character rule and structure as the name watcher.
            etComentarios.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // Example: typing a tenth character flips isComentariosOK to true and
                        // clears the error. Send turns on only if name, reason and region are
                        // already valid.
                        if (etComentarios.getText().length() >= 10) {
                            isComentariosOK = true;
                            Funciones.disabledErrorInput(tilComentarios, getActivity());

                            if (isComentariosOK && isNombreOK && isSPMotivoOK && isSPRegionesOK) {
                                btnEnviar.setEnabled(true);
                            } else {
                                btnEnviar.setEnabled(false);
                                if (spMotivoContacto.getSelectedItemPosition() == 0) {
                                    llErrorSPMotivoContUsu.setVisibility(View.VISIBLE);
                                }

                                if (spRegiones.getSelectedItemPosition() == 0) {
                                    llErrorSPRegionesContUsu.setVisibility(View.VISIBLE);
                                }

                                if (etNombreCliente.getText().toString().length() < 10) {
                                    Funciones.showErrorInput(tilNombreCliente, getResources().getString(R.string.sign_nombre_valido), getActivity());
                                }
                            }

                        } else {
                            // Below 10 characters, send is disabled and the comments error is
                            // shown again.
                            isComentariosOK = false;
                            btnEnviar.setEnabled(false);
                            Funciones.showErrorInput(tilComentarios, getResources().getString(R.string.sign_es_necesario_comentarios), getActivity());
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btnCancelarContCli:
                    // Called with the tapped view before the action runs, the same way in every
                    // branch.
                    Funciones.makeDecrease(btnCancelar, getActivity());
                    // Cancel leaves through the activity's back handling instead of a navigation
                    // action.
                    getActivity().onBackPressed();
                    break;
                case R.id.btnEnviarContCli:
                    Funciones.makeDecrease(btnEnviar, getActivity());
                    if (Funciones.isNetworkAvailable(getActivity())) {
                        // Argument order must match the indices read in doInBackground: 0 comments
                        // (trimmed), 1 stored user sent as "correo", 3 reason text, 4 name, 5
                        // customer key, 6 region id as a string, 7 phone. For the region, spinner
                        // position 3 reads mRegion's list index 2.
                        new SolicitudDeContacto().execute(etComentarios.getText().toString().trim(),
                                preference.getUsuario(), "true",
                                spMotivoContacto.getSelectedItem().toString(),
                                etNombreCliente.getText().toString(), preference.getCliente(),
                                "" + mRegion.getListaInfoRegion().get(spRegiones.getSelectedItemPosition() - 1).getId(),
                                preference.getTelefono());
                    } else {
                        // Without a network, only an error alert is shown and no request is
                        // started.
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }
                    break;
                case R.id.tvAvisoDePrivContCli:
                    Funciones.makeDecrease(tvAviso, getActivity());
                    if (Funciones.isNetworkAvailable(getActivity())) {
                        // getActivityPresent() == 2 selects nav_host_fragment and the
                        // nav_contactanos action, and clears GalsatoPrincipal.calledFromNav first.
                        // Any other value uses nav_host_fragment_login and the contactanos_cliente
                        // action.
                        if(preference.getActivityPresent()==2){
                            GalsatoPrincipal.calledFromNav = false;
                            Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                                    .navigate(R.id.action_nav_contactanos_to_nav_aviso_privacidad);
                        }
                        else{
                            Navigation.findNavController(getActivity(), R.id.nav_host_fragment_login)
                                    .navigate(R.id.action_nav_contactanos_cliente_to_nav_aviso_privacidad);
                        }
                    } else {
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }
                    break;
                case R.id.tvTerminosyCondContCli:
                    Funciones.makeDecrease(tvTerminos, getActivity());
                    if (Funciones.isNetworkAvailable(getActivity())) {
                        // Same host selection as the privacy link, leading to the terms screen
                        // instead.
                        if(preference.getActivityPresent()==2){
                            GalsatoPrincipal.calledFromNav = false;
                            Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                                    .navigate(R.id.action_nav_contactanos_to_nav_terminos_condiciones);
                        }
                        else{
                            Navigation.findNavController(getActivity(), R.id.nav_host_fragment_login)
                                    .navigate(R.id.action_nav_contactanos_cliente_to_nav_terminos_condiciones);
                        }
                    } else {
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }//onClick


    /**
     * Sends the contact request. Results: 1 when the service answers "codigo" "001", 2 for any
     * other code, -3 for a JSON error, -1 for any other exception. onPostExecute treats every
     * value except 1 as a failure.
     */
    private class SolicitudDeContacto extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Non-cancelable, so the loader blocks the form until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.custom_loader);
        }

        @Override
        protected Integer doInBackground(String... data) {
            JSONObject jSONObjectWebService;
            String jSONResponse;
            try {
                jSONObjectWebService = new JSONObject();
                jSONObjectWebService.put("comentarios", data[0]);
                jSONObjectWebService.put("correo", data[1]);
                // esCliente is written as the boolean true, not taken from the data array.
                jSONObjectWebService.put("esCliente", true);
                jSONObjectWebService.put("motivoContacto", data[3]);
                jSONObjectWebService.put("nombre", data[4]);
                jSONObjectWebService.put("numeroCliente", data[5]);
                // Parses back the id that onClick turned into a string; a non-numeric value raises
                // NumberFormatException, which the generic catch turns into -1.
                jSONObjectWebService.put("regionId", Integer.parseInt(data[6]));
                jSONObjectWebService.put("telefono", data[7]);

                // The reply must be a JSON object with a string "codigo". A missing key or a
                // non-JSON reply throws JSONException, which yields -3.
                jSONResponse = Funciones.getJSONResponse("https://api.portal.example/api/app/utilidades/contacto", jSONObjectWebService, 1, preference.getTokenForHeaders());
                JSONObject jSONObjectResponse = new JSONObject(jSONResponse);
                String code = jSONObjectResponse.getString("codigo");
                if (code.equals("001")) {
                    return 1;
                } else {
                    return 2;
                }
            } catch (JSONException Ex) {
                Ex.printStackTrace();
                return -3;
            } catch (Exception ex) {
                ex.printStackTrace();
                return -1;
            }
        }

        @Override
        protected void onPostExecute(Integer value) {
            try {
                super.onPostExecute(value);
                // Dismissed before navigating, so the loader does not stay over the next screen.
                pDialog.dismiss();
                if (value == 1) {
                    // Analytics are recorded only for a successful send.
                    Funciones.recordFunctionToGalsatoAnalitycs("11", "0", "", getActivity());
                    // getIsWithoutSafeArg() chooses how the message screen gets its data. Either
                    // the values are stored in SharedPreference and a plain action id is used, or
                    // they travel as generated arguments. In the success case the button text also
                    // differs: sign_aceptar with 5 on one path, sign_ir_al_home with direction 1
                    // on the other.
                    if (preference.getIsWithoutSafeArg()) {
                        preference.setDatosMensaje(1, getResources().getString(R.string.sign_tu_mensaje_fue_enviado), getResources().getString(R.string.sign_pronto_estaremos_en_contacto_contigo), getResources().getString(R.string.sign_aceptar), 5);
                        Navigation.findNavController(view).navigate(R.id.action_nav_contactanos_cliente_to_nav_mensaje_usuario);
                    } else {
                        FragmentContactanosClienteDirections.ActionNavContactanosToNavMensajeUsuario direction = FragmentContactanosClienteDirections.actionNavContactanosToNavMensajeUsuario();
                        direction.setTipoImagen(1);
                        direction.setTitulo(getResources().getString(R.string.sign_tu_mensaje_fue_enviado));
                        direction.setSubtitulo(getResources().getString(R.string.sign_pronto_estaremos_en_contacto_contigo));
                        direction.setTextoBoton(getResources().getString(R.string.sign_ir_al_home));
                        direction.setDirection(1);
                        Navigation.findNavController(view).navigate(direction);
                    }
                } else {
                    // Failure path with image type 2; it stores 8 through SharedPreference or sets
                    // direction 3 through the generated arguments.
                    if (preference.getIsWithoutSafeArg()) {
                        preference.setDatosMensaje(2, getResources().getString(R.string.sign_lo_sentimos), getResources().getString(R.string.sign_tu_mensaje_no_fue_enviado), getResources().getString(R.string.sign_regresar), 8);
                        Navigation.findNavController(view).navigate(R.id.action_nav_contactanos_cliente_to_nav_mensaje_usuario);
                    } else {
                        FragmentContactanosClienteDirections.ActionNavContactanosToNavMensajeUsuario direction = FragmentContactanosClienteDirections.actionNavContactanosToNavMensajeUsuario();
                        direction.setTipoImagen(2);
                        direction.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                        direction.setSubtitulo(getResources().getString(R.string.sign_tu_mensaje_no_fue_enviado));
                        direction.setTextoBoton(getResources().getString(R.string.sign_regresar));
                        direction.setDirection(3);
                        Navigation.findNavController(view).navigate(direction);
                    }

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Saves the entry time that onStop later pairs with the current time.
        preference.setFiPantallaContactanos(Funciones.getFechaActualCompleta());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Builds the analytics record from the device and user data, the start time saved in
        // onStart and the current time, then reports the time spent.
        GalsatoAnalitycs galsatoAnalitycs = new GalsatoAnalitycs(preference.getDeviceModel(), preference.getAndroidSoVersion(),
                preference.getIdRegional(), preference.getUsuario(), "6", preference.getFiPantallaContactanos(), Funciones.getFechaActualCompleta(), preference.getTokenForHeaders());
        galsatoAnalitycs.recordTimeSpentOnScreen();
    }

    //Se llena el spinner region
    private class CatalogoDeRegiones extends AsyncTask<String, Void, Region> {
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
        protected Region doInBackground(String... data) {
            // Region catalogue GET with 15-second connect, write and read timeouts. Any failure
            // returns null, which onPostExecute reports with a generic alert.
            try {
                //Preparar el cliente
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .build();
                //GET
                String jSONResponse = ApiCall.GET(client, RequestBuilder.buildUrlRegiones(), preference.getTokenForHeaders());
                //Creamos nuestro parser personalizado
                GsonBuilder builder = new GsonBuilder();
                // Registers the custom deserializer, so Gson builds the top-level Region through
                // RegionDeserializer.
                builder.registerTypeAdapter(Region.class, new RegionDeserializer());
                return builder.create().fromJson(jSONResponse, Region.class);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Region region) {
            super.onPostExecute(region);
            try {
                pDialog.dismiss();
                // On null, the alert is shown and the reason catalogue is never requested, so the
                // reason spinner stays without items.
                if (region != null) {
                    mRegion = region;
                    //Se llena el spinner de regiones
                    String[] items = new String[region.getListaInfoRegion().size() + 1];
                    // The array has one slot more than the catalogue. With 3 regions it holds 4
                    // items, and region i sits at index i + 1 behind the placeholder.
                    items[0] = "Región*";

                    for (int i = 0; i < region.getListaInfoRegion().size(); i++) {
                        items[i + 1] = region.getListaInfoRegion().get(i).getNombre();
                    }

                    // Both overrides apply the same 100-pixel horizontal padding to the stock
                    // text1 view, for the closed spinner and for its dropdown rows.
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, items) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            return setCentered(super.getView(position, convertView, parent));
                        }

                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            return setCentered(super.getDropDownView(position, convertView, parent));
                        }

                        private View setCentered(View itemView) {
                            itemView.findViewById(android.R.id.text1).setPadding(100, 0, 100, 0);
                            return itemView;
                        }
                    };
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // Setting the adapter makes the spinner report its initial selection, the call
                    // that isFirstChargeSPRegiones causes to be skipped.
                    spRegiones.setAdapter(dataAdapter);

                    // Started only after the region spinner is filled, so the two loaders run one
                    // after another and their writes to pDialog never overlap.
                    new CatalogoDeMotivosDeContacto().execute();
                }//if
                else
                    Funciones.showAlertaError(getResources().getString(R.string.sign_algo_fallo_generico), getActivity());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }//onPost
    }//Catalogo Regiones

    //Se llena el spinner
    private class CatalogoDeMotivosDeContacto extends AsyncTask<String, Void, MotivoReporte> {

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
        protected MotivoReporte doInBackground(String... data) {
            // Same request setup as the region catalogue, aimed at the contact-reason URL; any
            // failure returns null.
            try {
                //Preparar el cliente
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .build();
                //GET
                String jSONResponse = ApiCall.GET(client, RequestBuilder.buildUrlMoticosContacto(), preference.getTokenForHeaders());
                //Creamos nuestro parser personalizado
                GsonBuilder builder = new GsonBuilder();
                // Gson builds the top-level MotivoReporte through MotivoContactoDeserializer.
                builder.registerTypeAdapter(MotivoReporte.class, new MotivoContactoDeserializer());
                return builder.create().fromJson(jSONResponse, MotivoReporte.class);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(MotivoReporte motivoContacto) {
            super.onPostExecute(motivoContacto);
            // Dismissed before the null check, so the loader closes even when the request failed.
            // No alert is shown in that case.
            pDialog.dismiss();
            if (motivoContacto != null) {
                try {
                    //Se llena el spinner de motivos
                    String[] items = new String[motivoContacto.getInformacionReportes().size() + 1];
                    // Placeholder at position 0, which the reason listener treats as invalid.
                    // Catalogue entry i sits at index i + 1.
                    items[0] = "Motivo de contacto*";

                    for (int i = 0; i < motivoContacto.getInformacionReportes().size(); i++) {
                        items[i + 1] = motivoContacto.getInformacionReportes().get(i).getDescripcion();
                    }

                    // Same centring adapter as the region spinner, filled with the reason
                    // descriptions.
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, items) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            return setCentered(super.getView(position, convertView, parent));
                        }

                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            return setCentered(super.getDropDownView(position, convertView, parent));
                        }

                        private View setCentered(View itemView) {
                            itemView.findViewById(android.R.id.text1).setPadding(100, 0, 100, 0);
                            return itemView;
                        }
                    };
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spMotivoContacto.setAdapter(dataAdapter);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }


    }


}//General
