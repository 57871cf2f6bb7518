/*
 * Report form. onCreateView binds the widgets, wires the listeners and starts a background load of
 * the report-reason catalogue into the list. Picking a reason or editing the comment re-runs
 * validarReporte, which enables Send only when a reason is chosen and the comment passes the
 * length check. Send posts the reason, the comment and the client data from preferences, then
 * moves to the user-message screen with a success or failure layout. onStart and onStop bracket a
 * screen-time analytics record through a start timestamp kept in preferences.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Deserializers.MotivoReporteDeserializer;
import com.galsato.mexico.micuenta.Entities.GalsatoAnalitycs;
import com.galsato.mexico.micuenta.Entities.MotivoReporte;
import com.galsato.mexico.micuenta.HttpConnections.ApiCall;
import com.galsato.mexico.micuenta.HttpConnections.RequestBuilder;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class FragmentReportesyAclaraciones extends Fragment implements View.OnClickListener {

    private View view;
    private SharedPreference preference;
    private ProgressDialog pDialog;
    private ListView lvMotivos;
    private TextInputLayout tilComentarios;
    private TextInputEditText etComentarios;
    private Button btnEnviar, btnCancelar;
    private TextView tvTerminos, tvAviso;
    /**
     * Set only after the catalogue loads successfully. Send looks up the chosen reason in it by
     * posicionMotivo.
     */
    private MotivoReporte motivoReporte;
    /**
     * -1 means no reason has been picked yet, and validarReporte keeps Send disabled while it
     * holds that value.
     */
    private int posicionMotivo = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preference = new SharedPreference(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_reportesy_aclaraciones, container, false);
        // setupWidgets must run first, because setupReportes attaches listeners to the fields it
        // fills.
        setupWidgets();
        setupReportes();
        return view;
    }

    private void setupWidgets() {
        lvMotivos = view.findViewById(R.id.lvMotivosReporte);
        tilComentarios = view.findViewById(R.id.tilComentariosReporte);
        etComentarios = view.findViewById(R.id.etComentariosReporte);
        btnEnviar = view.findViewById(R.id.btnEnviarReporte);
        btnCancelar = view.findViewById(R.id.btnCancelarReporte);
        tvTerminos = view.findViewById(R.id.tvTerminosyCondicionesReporte);
        tvAviso = view.findViewById(R.id.tvAvisoPrivacidadReporte);
    }

    private void setupReportes() {
        btnEnviar.setOnClickListener(this);
        btnCancelar.setOnClickListener(this);
        tvTerminos.setOnClickListener(this);
        tvAviso.setOnClickListener(this);
        lvMotivos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The position indexes the same getInformacionReportes list that Send reads,
                // because the adapter was built from it.
                posicionMotivo = position;
                validarReporte();
            }
        });
        etComentarios.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Validation runs after every edit, and the other two watcher callbacks do
                // nothing.
                validarReporte();
            }
        });
        // The catalogue is requested again each time the view is created.
        new CatalogoDeMotivosDeReporte().execute();
    }

    // El comentario debe tener de 10 a 300 caracteres y debe haber un motivo elegido
    private void validarReporte() {
        // The helper's result 0 counts as valid. Any other result shows the error under the field,
        // and a valid result clears it with null.
        boolean isComentarioOK = Funciones.makeInitialValidationsToInputs(etComentarios, 10, 300) == 0;
        tilComentarios.setError(isComentarioOK ? null : getResources().getString(R.string.sign_es_necesario_comentarios));
        btnEnviar.setEnabled(isComentarioOK && posicionMotivo != -1);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btnEnviarReporte:
                    Funciones.makeDecrease(btnEnviar, getActivity());
                    if (Funciones.isNetworkAvailable(getActivity())) {
                        MotivoReporte.InformacionMotivo motivo = motivoReporte.getInformacionReportes().get(posicionMotivo);
                        // The six strings arrive in order as data[0] to data[5]. The third one,
                        // the stored user, is sent under the "correo" key.
                        new EnviarReporte().execute(preference.getCliente(), preference.getCuentaContrato(), preference.getUsuario(),
                                String.valueOf(motivo.getId()), motivo.getDescripcion(), etComentarios.getText().toString().trim());
                    } else {
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }
                    break;
                case R.id.btnCancelarReporte:
                    Funciones.makeDecrease(btnCancelar, getActivity());
                    // Cancel goes back without sending anything.
                    getActivity().onBackPressed();
                    break;
                case R.id.tvTerminosyCondicionesReporte:
                    Funciones.makeDecrease(tvTerminos, getActivity());
                    Navigation.findNavController(v).navigate(FragmentReportesyAclaracionesDirections.actionNavReportesAclaracionesToNavTerminosCondiciones());
                    break;
                case R.id.tvAvisoPrivacidadReporte:
                    Funciones.makeDecrease(tvAviso, getActivity());
                    Navigation.findNavController(v).navigate(FragmentReportesyAclaracionesDirections.actionNavReportesAclaracionesToNavAvisoPrivacidad());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The start time is kept in preferences rather than a field, and onStop reads it back for
        // the record.
        preference.setFiPantallaReportes(Funciones.getFechaActualCompleta());
    }

    @Override
    public void onStop() {
        super.onStop();
        GalsatoAnalitycs galsatoAnalitycs = new GalsatoAnalitycs(preference.getDeviceModel(), preference.getAndroidSoVersion(),
                preference.getIdRegional(), preference.getUsuario(), "5", preference.getFiPantallaReportes(), Funciones.getFechaActualCompleta(), preference.getTokenForHeaders());
        galsatoAnalitycs.recordTimeSpentOnScreen();
    }

    private class CatalogoDeMotivosDeReporte extends AsyncTask<Void, Void, MotivoReporte> {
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
        protected MotivoReporte doInBackground(Void... voids) {
            try {
                // A new client per load, with 15-second limits on connect, write and read.
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .build();
                String jSONResponse = ApiCall.GET(client, RequestBuilder.buildUrlMotivosReporte(), preference.getTokenForHeaders());
                GsonBuilder builder = new GsonBuilder();
                // The custom deserializer is registered for MotivoReporte, so Gson uses it for the
                // top-level object instead of default field mapping.
                builder.registerTypeAdapter(MotivoReporte.class, new MotivoReporteDeserializer());
                return builder.create().fromJson(jSONResponse, MotivoReporte.class);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any failure returns null, which onPostExecute turns into the generic error
                // alert.
                return null;
            }
        }

        @Override
        protected void onPostExecute(MotivoReporte motivos) {
            super.onPostExecute(motivos);
            pDialog.dismiss();
            // Both the object and its list must be non-null. Otherwise the list stays empty, no
            // reason can be tapped, posicionMotivo stays -1 and Send remains disabled.
            if (motivos != null && motivos.getInformacionReportes() != null) {
                motivoReporte = motivos;
                lvMotivos.setAdapter(new MotivoReporte.ListaInformacionMotivoArrayAdapter(getActivity(), motivos.getInformacionReportes()));
            } else {
                Funciones.showAlertaError(getResources().getString(R.string.sign_algo_fallo_generico), getActivity());
            }
        }
    }

    private class EnviarReporte extends AsyncTask<String, Void, Integer> {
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
        protected Integer doInBackground(String... data) {
            try {
                JSONObject jSONObjectWebService = new JSONObject();
                jSONObjectWebService.put("cliente", data[0]);
                jSONObjectWebService.put("cuentaContrato", data[1]);
                jSONObjectWebService.put("correo", data[2]);
                // The reason id was passed as a string and is parsed back, so the JSON carries it
                // as a number.
                jSONObjectWebService.put("idMotivo", Integer.parseInt(data[3]));
                jSONObjectWebService.put("motivo", data[4]);
                jSONObjectWebService.put("comentarios", data[5]);
                String jSONResponse = Funciones.getJSONResponse("https://api.portal.example/api/app/utilidades/reporte", jSONObjectWebService, 1, preference.getTokenForHeaders());
                // Returns 1 for code "001", 2 for any other code and -1 when anything throws.
                return new JSONObject(jSONResponse).getString("codigo").equals("001") ? 1 : 2;
            } catch (Exception ex) {
                ex.printStackTrace();
                return -1;
            }
        }

        @Override
        protected void onPostExecute(Integer value) {
            super.onPostExecute(value);
            try {
                pDialog.dismiss();
                FragmentReportesyAclaracionesDirections.ActionNavReportesAclaracionesToNavMensajeUsuario action =
                        FragmentReportesyAclaracionesDirections.actionNavReportesAclaracionesToNavMensajeUsuario();
                // Any value other than 1 shows the failure layout. For example, 2 or -1 sets image
                // 2 and direction 3, while 1 sets image 1 and direction 1.
                if (value == 1) {
                    action.setTipoImagen(1);
                    action.setTitulo(getResources().getString(R.string.sign_tu_mensaje_fue_enviado));
                    action.setSubtitulo(getResources().getString(R.string.sign_pronto_estaremos_en_contacto_contigo));
                    action.setTextoBoton(getResources().getString(R.string.sign_ir_al_home));
                    action.setDirection(1);
                } else {
                    action.setTipoImagen(2);
                    action.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    action.setSubtitulo(getResources().getString(R.string.sign_tu_mensaje_no_fue_enviado));
                    action.setTextoBoton(getResources().getString(R.string.sign_regresar));
                    action.setDirection(3);
                }
                // Navigation uses the view saved in onCreateView, and if the fragment is gone the
                // exception is only logged.
                Navigation.findNavController(view).navigate(action);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
