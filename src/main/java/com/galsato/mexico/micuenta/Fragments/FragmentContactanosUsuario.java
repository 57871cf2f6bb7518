/*
 * Runs a contact form where the user enters name, email, comments and phone, picks a contact
 * reason and a region from two spinners filled from the server, and submits the request. On every
 * resume the views are bound, listeners are attached and the region catalog is fetched. When the
 * regions arrive and fill their spinner, the contact-reason catalog is fetched next. Each text
 * change or spinner pick reruns isAllValidationsOK, which turns the send button on or off and
 * marks the first failing field. Sending posts the fields as JSON in a background task, then opens
 * a success or failure message screen or shows an alert, depending on the server code.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Deserializers.MotivoContactoDeserializer;
import com.galsato.mexico.micuenta.Deserializers.RegionDeserializer;
import com.galsato.mexico.micuenta.Entities.MotivoReporte;
import com.galsato.mexico.micuenta.Entities.Region;
import com.galsato.mexico.micuenta.HttpConnections.ApiCall;
import com.galsato.mexico.micuenta.HttpConnections.RequestBuilder;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentContactanosUsuario extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView. setupWidgets and the navigation after a send both look
     * up views through it, so it must exist before onResume runs, which the fragment lifecycle
     * order provides.
     */
    private View view;
    private TextInputEditText etNombre, etEmail, etComentarios, etTelefono;
    private Spinner spMotivoContacto, spRegiones;
    private Button btnCancelar, btnEnviar;
    private TextView tvTerminosyCond, tvAvisoDePriv;
    /**
     * Progress dialog used by SolicitudDeContacto. The two catalog tasks each keep their own
     * dialog in a field of the same name instead.
     */
    private ProgressDialog pDialog;
    private SharedPreference preference;
    /**
     * Region catalog from the last successful CatalogoDeRegiones run. Its list order matches the
     * region spinner entries after the placeholder at position 0, so spinner position p maps to
     * list index p - 1.
     */
    private Region mRegion;
    /**
     * Cleared after the first onItemSelected call of the contact-reason spinner, so the initial
     * selection the spinner reports does not run validation and show errors before the user has
     * touched anything.
     */
    private boolean isFirstChargeSPMotivo = true;
    /**
     * Same first-callback guard as isFirstChargeSPMotivo, for the region spinner.
     */
    private boolean isFirstChargeSPRegiones = true;
    private TextInputLayout tilNombre, tilEmail, tilComentarios, tilTelefono;
    private ScrollView scContUsu;
    private LinearLayout llErrorSPMotivoContUsu, llErrorSPRegionesContUsu;
    /**
     * Origin code read from the navigation argument "from". After a send, 1 and 2 select direction
     * 5 and 6 on the message screen; any other value, including the default 0 when no arguments
     * exist, leaves the direction unset.
     */
    private int mFromScreen;

    /**
     * Binds views and attaches listeners on every resume. This also restarts the region and
     * contact-reason downloads each time the fragment returns to the foreground, and it relies on
     * view already being inflated.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupWidgets();
        setupContactanosUsuario();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are optional; without them mFromScreen keeps its default of 0.
        if (getArguments() != null) {
            mFromScreen = FragmentContactanosUsuarioArgs.fromBundle(getArguments()).getFrom();
        }

        // This store supplies the token sent as a header by all three background tasks.
        preference = new SharedPreference(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_contactanos_usuario, container, false);
        return view;
    }

    /*
     * setupWidgets()
     * Función privada para inicialixar y enlazar variables a las vistas necesarias dentro del fragmento
     */
    private void setupWidgets() {
        etNombre = view.findViewById(R.id.etNombreCompletoContUsu);
        etEmail = view.findViewById(R.id.etEmailContUsu);
        etComentarios = view.findViewById(R.id.etComentariosContUsu);
        etTelefono = view.findViewById(R.id.etTelefonoContUsu);
        btnCancelar = view.findViewById(R.id.btnCancelarContactanos);
        btnEnviar = view.findViewById(R.id.btnEnviarContactanos);
        spMotivoContacto = view.findViewById(R.id.spMotivoContacto);
        spRegiones = view.findViewById(R.id.spRegionContUsu);
        tvTerminosyCond = view.findViewById(R.id.tvTerminosyCondicionesContUsu);
        tvAvisoDePriv = view.findViewById(R.id.tvAvisoDePrivacidadContUsu);
        tilNombre = view.findViewById(R.id.tilNombreContUsu);
        tilEmail = view.findViewById(R.id.tilEmailContUsu);
        tilComentarios = view.findViewById(R.id.tilComentContUsu);
        tilTelefono = view.findViewById(R.id.tilTelefonoContUsu);
        scContUsu = view.findViewById(R.id.scContUsu);
        llErrorSPMotivoContUsu = view.findViewById(R.id.llErrorSPMotivoContUsu);
        llErrorSPRegionesContUsu = view.findViewById(R.id.llErrorSPRegionesContUsu);
    }

    /*
     * setupContactanosUsuario()
     * Función privada para el caso específico de este fragmento Contactanos
     * Se configuran lo OnClickListener para los clicks en vistas y botones
     * Se configura un TextWatcher para escuchar los cambios dentro de los textos introducidos a campos especificos
     * para saber cuando aun campo ya se le escribio algo y otra propiedad
     */
    private void setupContactanosUsuario() {
        // The fragment itself handles clicks for the two buttons and the two legal-text links, and
        // onClick tells them apart by view id.
        btnCancelar.setOnClickListener(this);
        btnEnviar.setOnClickListener(this);
        tvAvisoDePriv.setOnClickListener(this);
        tvTerminosyCond.setOnClickListener(this);

        // Starts the catalog chain: regions load first, and only a successful region load starts
        // the contact-reason download.
        new CatalogoDeRegiones().execute();

        try {
            // Each of the four text watchers runs the whole validation on every change. Typing in
            // one field can therefore raise the error of a different field that fails earlier in
            // the chain. Send stays enabled only while every check passes.
            etNombre.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    // When everything passes, isAllValidationsOK has already hidden the spinner
                    // errors, and setErrorEnabledAll clears any text-field error left over.
                    if (isAllValidationsOK()) {
                        btnEnviar.setEnabled(true);
                        setErrorEnabledAll();
                    } else {
                        btnEnviar.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Email changes also revalidate the whole form. If the name still has no space, the
            // name error shows while the user edits the email.
            etEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    if (isAllValidationsOK()) {
                        btnEnviar.setEnabled(true);
                        setErrorEnabledAll();
                    } else {
                        btnEnviar.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            etComentarios.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    if (isAllValidationsOK()) {
                        btnEnviar.setEnabled(true);
                        setErrorEnabledAll();
                    } else {
                        btnEnviar.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // With valid name, comments and email, typing the tenth phone character is the change
            // that can enable Send, as long as both spinners have a real choice and a connection
            // is available.
            etTelefono.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    if (isAllValidationsOK()) {
                        btnEnviar.setEnabled(true);
                        setErrorEnabledAll();
                    } else {
                        btnEnviar.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // The spinner listeners revalidate only from their second callback onward. The first
            // call, fired for the initial selection, just clears the flag.
            spMotivoContacto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (!isFirstChargeSPMotivo) {
                        if (isAllValidationsOK()) {
                            btnEnviar.setEnabled(true);
                            setErrorEnabledAll();
                        } else {
                            btnEnviar.setEnabled(false);
                        }
                    }
                    isFirstChargeSPMotivo = false;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // A region other than the placeholder at position 0 is required both by validation and
            // by the region id lookup in onClick.
            spRegiones.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (!isFirstChargeSPRegiones) {
                        if (isAllValidationsOK()) {
                            btnEnviar.setEnabled(true);
                            setErrorEnabledAll();
                        } else {
                            btnEnviar.setEnabled(false);
                        }
                    }

                    isFirstChargeSPRegiones = false;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * onClick(View v)
     * Callback para saber cuando algun elemento de la vista es pulsado y se ecuentra redirandor y enlazado a este fragmento
     */
    @Override
    public void onClick(View v) {
        // Each case first passes the tapped view to Funciones.makeDecrease, then acts. An
        // exception anywhere in a case is printed and swallowed.
        try {
            switch (v.getId()) {
                case R.id.btnCancelarContactanos: {
                    Funciones.makeDecrease(btnCancelar, getActivity());
                    // Cancel returns to the previous destination through the activity's back
                    // handling.
                    getActivity().onBackPressed();
                    break;
                }
                case R.id.btnEnviarContactanos: {
                    Funciones.makeDecrease(btnEnviar, getActivity());
                    // Send checks connectivity and then runs the validation again, so the form is
                    // checked at the moment of sending and not only by the button state.
                    if (Funciones.isNetworkAvailable(getActivity())) {
                        if (isAllValidationsOK()) {
                            // SolicitudDeContacto.doInBackground reads these eight strings by
                            // position: comments, email, client flag, contact reason, name, client
                            // number, region id, phone. The reason is sent as the spinner's
                            // visible text, not an id. The region id comes from mRegion at the
                            // spinner position minus one, which skips the placeholder. For
                            // example, with the third region selected the position is 3 and the
                            // list index is 2.
                            new SolicitudDeContacto().execute(
                                    etComentarios.getText().toString().trim(),
                                    etEmail.getText().toString().trim(),
                                    "false",
                                    spMotivoContacto.getSelectedItem().toString(),
                                    etNombre.getText().toString().trim(),
                                    "null",
                                    mRegion.getListaInfoRegion().get(spRegiones.getSelectedItemPosition() - 1).getId() + "",
                                    etTelefono.getText().toString().trim()
                            );
                        }
                    } else {
                        // When offline, a tap only shows the no-connection alert and nothing is
                        // sent.
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }
                    break;
                }
                case R.id.tvAvisoDePrivacidadContUsu: {
                    Funciones.makeDecrease(tvAvisoDePriv, getActivity());
                    if (Funciones.isNetworkAvailable(getActivity())) {
                        // Both legal-text links navigate through the nav controller of
                        // nav_host_fragment_login, and only while a connection is available.
                        Navigation.findNavController(getActivity(), R.id.nav_host_fragment_login).navigate(R.id.action_nav_contactanos_usuario_to_nav_aviso_privacidad);
                    } else {
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }
                    break;
                }

                case R.id.tvTerminosyCondicionesContUsu: {
                    Funciones.makeDecrease(tvTerminosyCond, getActivity());
                    if (Funciones.isNetworkAvailable(getActivity())) {
                        Navigation.findNavController(getActivity(), R.id.nav_host_fragment_login).navigate(R.id.action_nav_contactanos_usuario_to_nav_terminos_condiciones);
                    } else {
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * isAllValidationsOK()
     * Función privada para la validación de todos los campos para habilitar el botón de Enviar
     * se retorna un true o false si todos los campos son válidos correspondiente
     */
    private boolean isAllValidationsOK() {
        boolean isOK = true;
        // Checks run in a fixed order and stop at the first failure: name, comments, email, phone,
        // contact reason, region, then connectivity. The name must pass the shared input check
        // with 10 and 300 and also contain a space. A single word such as Ana fails here even when
        // every other field is valid.
        if (Funciones.makeInitialValidationsToInputs(etNombre, 10, 300) == 0 && etNombre.getText().toString().contains(" ")) {
            Funciones.disabledErrorInput(tilNombre, getActivity());
            if (Funciones.makeInitialValidationsToInputs(etComentarios, 10, 300) == 0) {
                Funciones.disabledErrorInput(tilComentarios, getActivity());
                // Email needs both the shared input check and Funciones.isEmailValid. Either
                // failure shows the same email message.
                if (Funciones.makeInitialValidationsToInputs(etEmail, 10, 300) == 0) {
                    if (Funciones.isEmailValid(etEmail.getText().toString(), getActivity())) {
                        if (Funciones.makeInitialValidationsToInputs(etTelefono, 10, 300) == 0) {
                            // The email error is cleared here only once the phone passes its
                            // shared check. When the phone fails, setErrorEnabledExceptTelefono
                            // clears it instead.
                            Funciones.disabledErrorInput(tilEmail, getActivity());

                            // The phone must be exactly 10 characters, so both 9 and 11 characters
                            // fail.
                            if (etTelefono.getText().toString().length() == 10) {
                                Funciones.disabledErrorInput(tilTelefono, getActivity());
                                // Position 0 of each spinner holds the placeholder text, so a real
                                // choice has a position greater than 0. A spinner without an
                                // adapter reports no valid selection and fails here as well.
                                if (spMotivoContacto.getSelectedItemPosition() > 0) {
                                    if (spRegiones.getSelectedItemPosition() > 0) {
                                        // Even with every field valid, a missing connection makes
                                        // the form invalid and shows the no-connection alert.
                                        // Because the watchers call this method on each change,
                                        // the alert can appear while the user types offline.
                                        if (Funciones.isNetworkAvailable(getActivity())) {
                                            //Everything its Ok
                                            hideErrorsSpinners();
                                        } else {
                                            isOK = false;
                                            Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                                        }
                                    } else {
                                        // A missing region shows the region spinner error, which
                                        // is code 0 for showErrorSpinner.
                                        isOK = false;
                                        showErrorSpinner(0);
                                    }
                                } else {
                                    // A missing contact reason shows the reason spinner error,
                                    // code 1. The region is not checked in this case.
                                    isOK = false;
                                    showErrorSpinner(1);
                                }
                            } else {
                                isOK = false;
                                // Each text-field failure shows that field's message, hides both
                                // spinner errors and clears the error state of the other three
                                // text fields, so only the failing field stays marked.
                                Funciones.showErrorInput(tilTelefono, getResources().getString(R.string.sign_es_necesario_que_ingreses_telefono), getActivity());
                                hideErrorsSpinners();
                                setErrorEnabledExceptTelefono();
                            }
                        } else {
                            isOK = false;
                            Funciones.showErrorInput(tilTelefono, getResources().getString(R.string.sign_es_necesario_que_ingreses_telefono), getActivity());
                            hideErrorsSpinners();
                            setErrorEnabledExceptTelefono();
                        }
                    } else {
                        isOK = false;
                        Funciones.showErrorInput(tilEmail, getResources().getString(R.string.sign_es_necesario_que_agregues_correo), getActivity());
                        hideErrorsSpinners();
                        setErrorEnabledExceptEmail();
                    }
                } else {
                    isOK = false;
                    Funciones.showErrorInput(tilEmail, getResources().getString(R.string.sign_es_necesario_que_agregues_correo), getActivity());
                    hideErrorsSpinners();
                    setErrorEnabledExceptEmail();
                }
            } else {
                isOK = false;
                Funciones.showErrorInput(tilComentarios, getResources().getString(R.string.sign_es_necesario_comentarios), getActivity());
                hideErrorsSpinners();
                setErrorEnabledExceptComentarios();
            }
        } else {
            isOK = false;
            Funciones.showErrorInput(tilNombre, getResources().getString(R.string.sign_es_necesario_ingrese_nombre), getActivity());
            hideErrorsSpinners();
            setErrorEnabledExceptNombre();
        }

        // True only when the innermost branch was reached, because every failure branch sets isOK
        // to false.
        return isOK;
    }

    /*
     * showErrorSpinner(int spinner)
     * Función para validar el campo de los spinner en caso de que se encuentra vacio o sin valor seleccionado
     * Se le indica cual campo es el que se puede estar validando para mostrar el error respectivo
     */
    private void showErrorSpinner(int spinner) {
        // Codes other than 0 and 1 show nothing but still clear the text-field errors. Showing one
        // spinner's error leaves the other spinner's error as it was.
        if (spinner == 0) {
            llErrorSPRegionesContUsu.setVisibility(View.VISIBLE);
        }

        if (spinner == 1) {
            llErrorSPMotivoContUsu.setVisibility(View.VISIBLE);
        }

        // Text-field errors are cleared because a spinner failure is reached only after all text
        // checks have passed.
        setErrorEnabledAll();
    }

    /**
     * Called whenever a text check fails or everything passes, so a spinner error is never left
     * showing next to a text-field error.
     */
    private void hideErrorsSpinners() {
        llErrorSPRegionesContUsu.setVisibility(View.GONE);
        llErrorSPMotivoContUsu.setVisibility(View.GONE);
    }

    /*
     * setErrorEnabledExceptNombre();
     * Se le indica Cual o cuales campos se encuentran con error y que son menos el de Nombre para no habilitar la propiedad
     * de error del campo.
     */
    private void setErrorEnabledExceptNombre() {
        // Each field is reset in three steps: message removed, error state turned off, error icon
        // removed, so no part of an earlier error stays on screen.
        try {
            tilTelefono.setError(null);
            tilTelefono.setErrorEnabled(false);
            tilTelefono.setErrorIconDrawable(null);

            tilComentarios.setError(null);
            tilComentarios.setErrorEnabled(false);
            tilComentarios.setErrorIconDrawable(null);

            tilEmail.setError(null);
            tilEmail.setErrorEnabled(false);
            tilEmail.setErrorIconDrawable(null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * setErrorEnabledExceptEmail();
     * Se le indica Cual o cuales campos se encuentran con error y que son menos el de Email para no habilitar la propiedad
     * de error del campo.
     */
    private void setErrorEnabledExceptEmail() {
        // Uses the same three-step reset on phone, comments and name, keeping the email message
        // the caller has just set.
        try {
            tilTelefono.setError(null);
            tilTelefono.setErrorEnabled(false);
            tilTelefono.setErrorIconDrawable(null);

            tilComentarios.setError(null);
            tilComentarios.setErrorEnabled(false);
            tilComentarios.setErrorIconDrawable(null);

            tilNombre.setError(null);
            tilNombre.setErrorEnabled(false);
            tilNombre.setErrorIconDrawable(null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * setErrorEnabledExceptComentarios();
     * Se le indica Cual o cuales campos se encuentran con error y que son menos el de Comentarios para no habilitar la propiedad
     * de error del campo.
     */
    private void setErrorEnabledExceptComentarios() {
        // Uses the same three-step reset on phone, email and name, keeping the comments message
        // the caller has just set.
        try {
            tilTelefono.setError(null);
            tilTelefono.setErrorEnabled(false);
            tilTelefono.setErrorIconDrawable(null);

            tilEmail.setError(null);
            tilEmail.setErrorEnabled(false);
            tilEmail.setErrorIconDrawable(null);

            tilNombre.setError(null);
            tilNombre.setErrorEnabled(false);
            tilNombre.setErrorIconDrawable(null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * setErrorEnabledExceptTelefono();
     * Se le indica Cual o cuales campos se encuentran con error y que son menos el de Telefono para no habilitar la propiedad
     * de error del campo.
     */
    private void setErrorEnabledExceptTelefono() {
        // Uses the same three-step reset on comments, email and name, keeping the phone message
        // the caller has just set.
        try {
            tilComentarios.setError(null);
            tilComentarios.setErrorEnabled(false);
            tilComentarios.setErrorIconDrawable(null);

            tilEmail.setError(null);
            tilEmail.setErrorEnabled(false);
            tilEmail.setErrorIconDrawable(null);

            tilNombre.setError(null);
            tilNombre.setErrorEnabled(false);
            tilNombre.setErrorIconDrawable(null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * setErrorEnabledAll();
     * Una vez que los campos se encuentran validados de nuevo, se necesita deshabilitar en cada EditText que tenga activo el error.
     */
    private void setErrorEnabledAll() {
        // Clears all four text fields with the same three-step reset. It is called when the form
        // passes and after a spinner error is shown.
        try {
            tilTelefono.setError(null);
            tilTelefono.setErrorEnabled(false);
            tilTelefono.setErrorIconDrawable(null);

            tilComentarios.setError(null);
            tilComentarios.setErrorEnabled(false);
            tilComentarios.setErrorIconDrawable(null);

            tilEmail.setError(null);
            tilEmail.setErrorEnabled(false);
            tilEmail.setErrorIconDrawable(null);

            tilNombre.setError(null);
            tilNombre.setErrorEnabled(false);
            tilNombre.setErrorIconDrawable(null);
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /*
     * CatalogoDeMotivosDeContacto
     * Esta clase interna es la encargada de tomar como parametro, el listado de motivos de contacto luego de que se cargan
     * las regiones dentro del intenet. se muestran dentro del spinner con la informacion requerida.
     */
    private class CatalogoDeMotivosDeContacto extends AsyncTask<String, Void, MotivoReporte> {
        /**
         * Dialog owned by this task only. It shadows the fragment-level pDialog field of the same
         * name.
         */
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A non-cancelable dialog with a transparent window and the custom_loader layout
            // blocks input until onPostExecute dismisses it. setContentView is called after show.
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.custom_loader);
        }

        @Override
        protected MotivoReporte doInBackground(String... strings) {
            try {
                // A new client with 15-second connect, write and read timeouts is built for each
                // request.
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .build();
                // The GET carries the stored token. Any failure in the call or in parsing is
                // printed and becomes a null result.
                String response = ApiCall.GET(client, RequestBuilder.buildUrlMoticosContacto(),
                        preference.getTokenForHeaders());

                Log.d("Debug", "RESPUESTA FROM SERVER EN JSON " + response);
                GsonBuilder gsonBuilder = new GsonBuilder();
                // MotivoContactoDeserializer turns the JSON body into a MotivoReporte, whose
                // getInformacionReportes list feeds the spinner.
                gsonBuilder.registerTypeAdapter(MotivoReporte.class, new MotivoContactoDeserializer());
                Gson gson1 = gsonBuilder.create();
                MotivoReporte motivo = gson1.fromJson(response, MotivoReporte.class);
                return motivo;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null result tells onPostExecute that the load failed.
            return null;
        }

        @Override
        protected void onPostExecute(final MotivoReporte motivoContacto) {
            super.onPostExecute(motivoContacto);
            try {
                // The loader is dismissed first. A null result then leaves the reason spinner
                // without a new adapter, and unlike the region task no alert is shown.
                pDialog.dismiss();
                if (motivoContacto != null) {
                    // The array is one longer than the list because slot 0 holds the placeholder.
                    // Three reasons produce four entries, with reason i at slot i + 1.
                    String[] optionsText = new String[motivoContacto.getInformacionReportes().size() + 1];

                    optionsText[0] = "Motivo de contacto*";

                    for (int i = 0; i < motivoContacto.getInformacionReportes().size(); i++) {
                        optionsText[i + 1] = motivoContacto.getInformacionReportes().get(i).getDescripcion();
                    }

                    // The adapter pads each row's text1 view by 100 pixels on the left and right,
                    // in both the closed spinner and its drop-down list.
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, optionsText) {
                        @Override
                        public View getView(int position, View convertView, android.view.ViewGroup parent) {
                            View v = super.getView(position, convertView, parent);
                            return setCentered(v);
                        }

                        @Override
                        public View getDropDownView(int position, View convertView, android.view.ViewGroup parent) {
                            View v = super.getDropDownView(position, convertView, parent);
                            return setCentered(v);
                        }

                        private View setCentered(View v) {
                            v.findViewById(android.R.id.text1).setPadding(100, 0, 100, 0);
                            return v;
                        }

                    };
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spMotivoContacto.setAdapter(dataAdapter);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /*
     * CatalogoDeRegiones
     * Esta clase interna es la encargada de la tomar como parametro, el listado de las regiones que se encuentran dentro de Internet
     * luego de obtener la informcion se muestra dentro del spinner y despues se busca la informcion de los Motivos de Contacto
     */
    private class CatalogoDeRegiones extends AsyncTask<String, Void, Region> {
        /**
         * Dialog owned by this task only, shadowing the fragment-level pDialog field.
         */
        private ProgressDialog pDialog;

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
        protected Region doInBackground(String... strings) {
            try {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .build();
                // Same request setup as the reason catalog, against the regions URL.
                // RegionDeserializer builds the Region object.
                String response = ApiCall.GET(client, RequestBuilder.buildUrlRegiones(), preference.getTokenForHeaders());

                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(Region.class, new RegionDeserializer());
                Gson gson1 = gsonBuilder.create();
                Region region = gson1.fromJson(response, Region.class);
                return region;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Region region) {
            super.onPostExecute(region);
            try {
                pDialog.dismiss();
                if (region != null) {
                    // Stored before the adapter is set, so mRegion is in place by the time a
                    // region other than the placeholder can be picked and sent.
                    mRegion = region;

                    // Same placeholder layout as the reasons: n regions give n + 1 entries, with
                    // region i at slot i + 1, which is why onClick subtracts one from the selected
                    // position.
                    String[] optionsText = new String[region.getListaInfoRegion().size() + 1];

                    optionsText[0] = "Región*";

                    for (int i = 0; i < region.getListaInfoRegion().size(); i++) {
                        optionsText[i + 1] = region.getListaInfoRegion().get(i).getNombre();
                    }

                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, optionsText) {
                        @Override
                        public View getView(int position, View convertView, android.view.ViewGroup parent) {
                            View v = super.getView(position, convertView, parent);
                            return setCentered(v);
                        }

                        @Override
                        public View getDropDownView(int position, View convertView, android.view.ViewGroup parent) {
                            View v = super.getDropDownView(position, convertView, parent);
                            return setCentered(v);
                        }

                        private View setCentered(View v) {
                            v.findViewById(android.R.id.text1).setPadding(100, 0, 100, 0);
                            return v;
                        }

                    };
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spRegiones.setAdapter(dataAdapter);

                    // The reason catalog loads only after the regions succeed. On a null region
                    // result the generic error is shown and neither spinner gets options, so
                    // validation cannot pass until a later resume loads them.
                    new CatalogoDeMotivosDeContacto().execute();
                }
                else
                    Funciones.showAlertaError(getResources().getString(R.string.sign_algo_fallo_generico), getActivity());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /*
     * SolicitudDeContacto
     * Esta clase interna es la encargada de enviar todas las solicitudes de contacto con la informacion requerida
     * parametros: comentarios, emial, esCliente, motivoContacto, nombre, numeroCliente, regionId, telefono.
     */
    private class SolicitudDeContacto extends AsyncTask<String, Void, Integer> {

        /**
         * Uses the fragment-level pDialog, with the same non-cancelable transparent loader as the
         * catalog tasks.
         */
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
        protected Integer doInBackground(String... strings) {
            try {
                // Builds the request body from the positional arguments. esCliente is always the
                // boolean false, numeroCliente is null, and the region id string is parsed back to
                // an int.
                JSONObject params = new JSONObject();

                params.put("comentarios", strings[0]);
                params.put("correo", strings[1]);
                params.put("esCliente", false);
                params.put("motivoContacto", strings[3]);
                params.put("nombre", strings[4]);
                params.put("numeroCliente", null);
                params.put("regionId", Integer.parseInt(strings[6]));
                params.put("telefono", strings[7]);

                // The POST goes through Funciones.getJSONResponse with the stored token. Its reply
                // must be a JSON object with a string field named codigo.
                String response = Funciones.getJSONResponse("https://api.portal.example/api/app/utilidades/contacto",
                        params, 1, preference.getTokenForHeaders());

                JSONObject jsonObject = new JSONObject(response);
                String codigo = jsonObject.getString("codigo");
                // Result codes: 1 when codigo is "001", 2 for any other codigo, -3 for any
                // JSONException such as a reply that is not JSON or has no codigo, and -1 for any
                // other exception.
                if (codigo.equals("001")) {
                    return 1;
                }

                return 2;

            } catch (JSONException ex) {
                ex.printStackTrace();
                return -3;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        protected void onPostExecute(final Integer integer) {
            super.onPostExecute(integer);
            try {
                pDialog.dismiss();

                // On success, analytics event 12 is recorded and the message screen opens with
                // image type 1 and the message-sent title and subtitle.
                if (integer == 1) {
                    Funciones.recordFunctionToGalsatoAnalitycs("12", "0", "", getActivity());
                    FragmentContactanosUsuarioDirections.ActionNavContactanosUsuarioToNavMensajeUsuario2 action = FragmentContactanosUsuarioDirections.actionNavContactanosUsuarioToNavMensajeUsuario2();
                    action.setTipoImagen(1);
                    action.setTitulo(getResources().getString(R.string.sign_tu_mensaje_fue_enviado));
                    action.setSubtitulo(getResources().getString(R.string.sign_pronto_estaremos_en_contacto_contigo));
                    action.setTextoBoton(getResources().getString(R.string.sign_ir_al_home));
                    // mFromScreen sets the message screen's direction: 1 gives 5, 2 gives 6, and
                    // any other value leaves it unset.
                    if (mFromScreen == 1) {
                        action.setDirection(5);
                    }
                    if (mFromScreen == 2) {
                        action.setDirection(6);
                    }
                    Navigation.findNavController(view).navigate(action);
                } else if (integer == 2) {
                    FragmentContactanosUsuarioDirections.ActionNavContactanosUsuarioToNavMensajeUsuario2 action = FragmentContactanosUsuarioDirections.actionNavContactanosUsuarioToNavMensajeUsuario2();
                    action.setTipoImagen(2);
                    action.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    action.setSubtitulo(getResources().getString(R.string.sign_tu_mensaje_no_fue_enviado));
                    action.setTextoBoton(getResources().getString(R.string.sign_aceptar));
                    if (mFromScreen == 1) {
                        action.setDirection(5);
                    }
                    if (mFromScreen == 2) {
                        action.setDirection(6);
                    }
                    Navigation.findNavController(view).navigate(action);
                } else if (integer == -1) {
                    //Otro exception
                    Funciones.showAlertaError(getResources().getString(R.string.sign_tu_mensaje_no_fue_enviado), getActivity());
                } else if (integer == -2) {
                } else if (integer == -3) {
                    //Error al leer el JSON
                    Funciones.showAlertaError(getResources().getString(R.string.sign_tu_mensaje_no_fue_enviado), getActivity());
                } else if (integer == -4) {
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
