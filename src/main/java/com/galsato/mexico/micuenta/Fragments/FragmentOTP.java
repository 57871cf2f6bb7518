/*
 * Drives a one-time-code screen that verifies an 8-digit code sent by SMS, either typed into an
 * OtpView or filled in automatically by the SMS Retriever API, and then moves on through the
 * navigation graph. The integer argument mTypeWS picks the flow: 1 verifies with
 * VerificaCodigoCambioContrasena and resends with SolicitarCambioContrasena, 2 and 3 verify with
 * VerificaCodigoRegistro and resend with ActualizarInquilino or NuevoRegistroCliente. Each server
 * call is an AsyncTask that shows the shared pDialog loader in onPreExecute, posts in
 * doInBackground, and returns the server's "codigo" ("001" meaning success), or "-1"/"-2" on
 * errors. Results and messages pass between background and UI steps through the fields
 * mensajeServer, mClaveCliente and mCuentaContrato. The SMS receiver is registered in onCreateView
 * and unregistered either after the first code arrives or in onDestroy.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.app.ProgressDialog;
import android.content.IntentFilter;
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
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.HttpConnections.ApiCall;
import com.galsato.mexico.micuenta.HttpConnections.RequestBuilder;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Receivers.SMSReceiver;
import com.galsato.mexico.micuenta.Utilities.Funciones;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.mukesh.OtpView;

import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentOTP extends Fragment implements View.OnClickListener, SMSReceiver.OTPReceiveListener {

    private View view;
    private SharedPreference preference;
    private SMSReceiver smsReceiver;
    private OtpView otpView;
    /**
     * codigoOTP is non-null only while the OtpView holds exactly 8 characters, or after an SMS
     * code arrives; mensajeServer is written on background threads and read later on the UI
     * thread; mClaveCliente and mCuentaContrato are filled only by a successful password-change
     * verification.
     */
    private String codigoOTP = null, mensajeServer,mClaveCliente,mCuentaContrato, mAnalitycType;
    private Button btnEnviar;
    private TextView tvVolverAEnviar;
    /**
     * Shared by every task: each onPreExecute replaces it with a new dialog, and onPostExecute
     * dismisses whatever dialog the field currently holds.
     */
    private ProgressDialog pDialog;
    /**
     * Selects the flow (1, 2 or 3); with no fragment arguments it stays 0, so no button label is
     * set and neither click branch starts a request.
     */
    private int mTypeWS;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preference = new SharedPreference(getActivity());
        // Arguments are read through the generated Safe Args class; mAnalitycType is only
        // forwarded to the next screen on a successful password-change verification.
        if (getArguments() != null) {

            mTypeWS = FragmentOTPArgs.fromBundle(getArguments()).getWsNecesario();
            mAnalitycType = FragmentOTPArgs.fromBundle(getArguments()).getAnalitycType();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_o_t_p, container, false);
        // Widgets must be looked up before setupOTP attaches listeners to them.
        setupWidgets();
        setupOTP();
        return view;

    }

    private void setupWidgets() {
        btnEnviar = view.findViewById(R.id.btnEnviarOTP);
        tvVolverAEnviar = view.findViewById(R.id.tvVolverAEnviar);
        otpView = view.findViewById(R.id.otp_view);
    }

    private void setupOTP() {
        try {
            btnEnviar.setOnClickListener(this);
            tvVolverAEnviar.setOnClickListener(this);

            // Only the button label differs between flows here; the request each flow sends is
            // chosen later in onClick and onOTPReceived.
            if (mTypeWS == 1) {
                btnEnviar.setText(getResources().getString(R.string.sign_continuar));
            }
            if (mTypeWS == 2 || mTypeWS == 3) {
                btnEnviar.setText(getResources().getString(R.string.sign_enviar));
            }

            // Started on every view creation; startSMSListener unregisters any earlier receiver
            // first, so a recreated view keeps a single registration.
            startSMSListener();

            otpView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The code is only accepted once all 8 digits are entered
                    if (otpView.getText().length() != 8) {
                        btnEnviar.setEnabled(false);
                        codigoOTP = null;

                    } else {
                        btnEnviar.setEnabled(true);
                        codigoOTP = otpView.getText().toString();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            switch (id) {
                case R.id.btnEnviarOTP:
                    // The press animation runs on every tap, even when fewer than 8 digits are
                    // entered and nothing is sent.
                    Funciones.makeDecrease(btnEnviar, getActivity());
                    // Null means the code is incomplete, so the tap does nothing further.
                    if (codigoOTP != null) {

                        if (mTypeWS == 2 || mTypeWS == 3)
                            new VerificaCodigoRegistro().execute(codigoOTP);
                        if (mTypeWS == 1)
                            new VerificaCodigoCambioContrasena().execute(codigoOTP);

                    }
                    break;
                case R.id.tvVolverAEnviar:

                    Funciones.makeDecrease(tvVolverAEnviar, getActivity());
                    if (mTypeWS == 2) {
                        // The password is passed twice to fill both password fields, the username
                        // twice for both username fields, and an empty name.
                        new ActualizarInquilino().execute(preference.getCliente(), preference.getContrasena(), preference.getContrasena(), preference.getCuentaContrato(), "", preference.getTelefono(), preference.getUsuario(), preference.getUsuario());
                    }

                    if (mTypeWS == 1) {
                        new SolicitarCambioContrasena().execute(preference.getTelefono());
                    }

                    if (mTypeWS == 3) {
                        // The trailing "1" is sent as the "reenvio" field of the request.
                        new NuevoRegistroCliente().execute(preference.getCliente(), preference.getContrasena(), preference.getContrasena(), preference.getCuentaContrato(), preference.getNombreCompleto(), preference.getTelefono(), preference.getUsuario(), preference.getUsuario(), "1");
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the nine string arguments in order (client, password, password, contract, name, phone,
     * username, username, resend flag) and, on "001", saves the user data locally.
     */
    private class NuevoRegistroCliente extends AsyncTask<String, Void, String> {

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

            JSONObject uris = new JSONObject();
            String respuesta;

            try {
                uris.put("cliente", strings[0]);
                // Both password fields are hashed with Funciones.getEncriptadoMD5 before sending.
                uris.put("contrasenia1", Funciones.getEncriptadoMD5(strings[1]));
                uris.put("contrasenia2", Funciones.getEncriptadoMD5(strings[2]));
                uris.put("contrato", strings[3]);
                uris.put("nombre", strings[4]);
                uris.put("telefono", strings[5]);
                uris.put("usuario1", strings[6]);
                uris.put("usuario2", strings[7]);
                uris.put("reenvio", strings[8]);
                uris.put("hashtag", "YOUR_HASHTAG_KEY");

                String respuestaClientePrincipal = Funciones.getJSONResponse("https://api.portal.example/api/app/usuario/nuevoregistro", uris, 1, preference.getTokenForHeaders());

                JSONObject jsonObject = new JSONObject(respuestaClientePrincipal);
                // getString throws JSONException when a key is missing, so a reply without
                // "codigo" or "descripcion" returns "-1" even if the HTTP call succeeded.
                respuesta = jsonObject.getString("codigo");
                mensajeServer = jsonObject.getString("descripcion");

                if (respuesta.equals("001"))
                    preference.setDatosUsuarioPrincipal(strings[6], strings[1], strings[0], strings[3], "", 0, strings[5], strings[4], preference.getPathImageProfile());

            } catch (JSONException e) {
                e.printStackTrace();
                // The fallback text is read through the dialog's context because the fragment may
                // be detached by now; "-1" marks a parse failure and "-2" any other failure, such
                // as a network error.
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                return "-1";

            } catch (Exception e) {
                e.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                return "-2";
            }

            return respuesta;
        }

        @Override
        protected void onPostExecute(String palabra) {
            super.onPostExecute(palabra);
            try {

                pDialog.dismiss();

                // Only a failure navigates away; on "001" the loader closes and the user stays to
                // enter the newly sent code.
                if (!palabra.equals("001")) {

                    FragmentOTPDirections.ActionNavCodigoOtpToNavMensajeUsuario direc = FragmentOTPDirections.actionNavCodigoOtpToNavMensajeUsuario();
                    direc.setTipoImagen(2);
                    direc.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    direc.setSubtitulo(getResources().getString(R.string.sign_tu_registro_no_se_pudo));
                    // Direction 11 and image type 2 mark the error variant of the message screen;
                    // the subtitle is a fixed text, not mensajeServer.
                    direc.setDirection(11);
                    direc.setTextoBoton(getResources().getString(R.string.sign_regresar));
                    Navigation.findNavController(view).navigate(direc);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same request shape as NuevoRegistroCliente but with eight arguments and no resend field; the
     * onClick caller passes an empty name, so an empty name is also saved on success.
     */
    private class ActualizarInquilino extends AsyncTask<String, Void, String> {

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

            JSONObject uris = new JSONObject();
            String respuesta;

            try {
                uris.put("cliente", strings[0]);
                uris.put("contrasenia1", Funciones.getEncriptadoMD5(strings[1]));
                uris.put("contrasenia2", Funciones.getEncriptadoMD5(strings[2]));
                uris.put("contrato", strings[3]);
                uris.put("nombre", strings[4]);
                uris.put("telefono", strings[5]);
                uris.put("usuario1", strings[6]);
                uris.put("usuario2", strings[7]);
                uris.put("hashtag", "YOUR_HASHTAG_KEY");

                // The third argument is 2 here, while the other JSON requests in this class pass
                // 1.
                String respuestaClientePrincipal = Funciones.getJSONResponse("https://api.portal.example/api/app/usuario/actualizaInquinilo", uris, 2, preference.getTokenForHeaders());

                JSONObject jsonObject = new JSONObject(respuestaClientePrincipal);
                respuesta = jsonObject.getString("codigo");
                mensajeServer = jsonObject.getString("descripcion");

                if (respuesta.equals("001"))
                    preference.setDatosUsuarioPrincipal(strings[6], strings[1], strings[0], strings[3], "", 0, strings[5], strings[4], preference.getPathImageProfile());

            } catch (JSONException e) {
                e.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                return "-1";

            } catch (Exception e) {
                e.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                return "-2";
            }

            return respuesta;
        }

        @Override
        protected void onPostExecute(String palabra) {
            super.onPostExecute(palabra);
            try {

                pDialog.dismiss();

                // As with NuevoRegistroCliente, success leaves the screen open so the resent code
                // can be entered.
                if (!palabra.equals("001")) {

                    FragmentOTPDirections.ActionNavCodigoOtpToNavMensajeUsuario direc = FragmentOTPDirections.actionNavCodigoOtpToNavMensajeUsuario();
                    direc.setTipoImagen(2);
                    direc.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    direc.setSubtitulo(getResources().getString(R.string.sign_tu_registro_no_se_pudo));
                    direc.setDirection(11);
                    direc.setTextoBoton(getResources().getString(R.string.sign_regresar));
                    Navigation.findNavController(view).navigate(direc);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the entered code as the multipart form field "codigo" and routes to a success or error
     * message screen.
     */
    private class VerificaCodigoRegistro extends AsyncTask<String, Void, String> {
        /**
         * Held as a field so the value from doInBackground outlives the try block; it stays null
         * if the request throws before "codigo" is read.
         */
        String respuesta;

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
            try {
                // Each of the connect, write and read phases is limited to 15 seconds; a timeout
                // lands in the generic catch and returns "-2".
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .build();

                MultipartBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("codigo", strings[0])
                        .build();

                String resultString = ApiCall.POST(client, RequestBuilder.buildURLVerificaCodigoRegistro(), formBody, preference.getTokenForHeaders());

                JSONObject jsonObject = new JSONObject(resultString);
                respuesta = jsonObject.getString("codigo");
                mensajeServer = jsonObject.getString("descripcion");

            } catch (JSONException e) {
                e.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                return "-1";

            } catch (Exception e) {
                e.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                return "-2";
            }

            return respuesta;
        }

        @Override
        protected void onPostExecute(String palabra) {
            super.onPostExecute(palabra);
            try {

                pDialog.dismiss();

                // Any result other than "001", including "-1" and "-2", takes the error branch.
                if (palabra.equals("001")) {

                    // Records an analytics event with the fixed values "1" and "0" before leaving
                    // the screen.
                    Funciones.recordFunctionToGalsatoAnalitycs("1", "0", "", getActivity());

                    FragmentOTPDirections.ActionNavCodigoOtpToNavMensajeUsuario direc = FragmentOTPDirections.actionNavCodigoOtpToNavMensajeUsuario();
                    direc.setTipoImagen(1);
                    direc.setTitulo(getResources().getString(R.string.sign_gracias));
                    direc.setSubtitulo(getResources().getString(R.string.sign_usuario_registrado_correctamente));
                    // Direction 5 with image type 1 and a sign-in button text forms the success
                    // variant of the message screen.
                    direc.setDirection(5);
                    direc.setTextoBoton(getResources().getString(R.string.sign_iniciar_sesion));
                    Navigation.findNavController(view).navigate(direc);

                } else {

                    FragmentOTPDirections.ActionNavCodigoOtpToNavMensajeUsuario direc = FragmentOTPDirections.actionNavCodigoOtpToNavMensajeUsuario();
                    direc.setTipoImagen(2);
                    direc.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    direc.setSubtitulo(getResources().getString(R.string.sign_tu_registro_no_se_pudo));
                    direc.setDirection(11);
                    direc.setTextoBoton(getResources().getString(R.string.sign_regresar));
                    Navigation.findNavController(view).navigate(direc);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server to send a new password-change code to the given phone, with "accion" set to
     * 3; the result only dismisses the loader and does not change the screen.
     */
    private class SolicitarCambioContrasena extends AsyncTask<String, Void, String> {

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

            JSONObject uris = new JSONObject();
            String respuesta;

            try {
                // "accion" is put as an integer, while all the other values are strings.
                uris.put("accion", 3);
                uris.put("hashtag", "YOUR_HASHTAG_KEY");
                uris.put("telefono", strings[0]);

                String respuestaClientePrincipal = Funciones.getJSONResponse("https://api.portal.example/api/app/usuario/solicitaCambioContrasenia", uris, 1, preference.getTokenForHeaders());

                JSONObject jsonObject = new JSONObject(respuestaClientePrincipal);
                respuesta = jsonObject.getString("codigo");
                mensajeServer = jsonObject.getString("descripcion");

            } catch (JSONException e) {
                e.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                return "-1";

            } catch (Exception e) {
                e.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                return "-2";
            }

            return respuesta;
        }

        @Override
        protected void onPostExecute(String palabra) {
            super.onPostExecute(palabra);

            pDialog.dismiss();

            if (!palabra.equals("001")) {

            } else {

            }
        }
    }

    /**
     * Posts the code as the form field "clave"; on success the server's client key and contract
     * account are carried to the new-password screen.
     */
    private class VerificaCodigoCambioContrasena extends AsyncTask<String, Void, String> {
        String respuesta;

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
            try {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .build();

                MultipartBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("clave", strings[0])
                        .build();

                String resultString = ApiCall.POST(client, RequestBuilder.buildURLVerificaCodigoCambioContrasena(), formBody, preference.getTokenForHeaders());

                JSONObject jsonObject = new JSONObject(resultString);
                respuesta = jsonObject.getString("codigo");

                // "cliente" and "cuentaContrato" are read only on "001", so a failing reply does
                // not need those keys and leaves the fields unchanged.
                if(respuesta.equals("001")){
                    mClaveCliente = jsonObject.getString("cliente");
                    mCuentaContrato = jsonObject.getString("cuentaContrato");
                }

                mensajeServer = jsonObject.getString("descripcion");

            } catch (JSONException e) {
                e.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                return "-1";

            } catch (Exception e) {
                e.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                return "-2";
            }

            return respuesta;
        }

        @Override
        protected void onPostExecute(String palabra) {
            super.onPostExecute(palabra);
            try {

                pDialog.dismiss();

                // Unlike the other tasks, success here leads to the new-password screen instead of
                // a message screen.
                if (palabra.equals("001")) {
                    FragmentOTPDirections.ActionNavCodigoOtpToNavNuevaContrasena direc = FragmentOTPDirections.actionNavCodigoOtpToNavNuevaContrasena();
                    direc.setCliente(mClaveCliente);
                    direc.setCuentaContrato(mCuentaContrato);
                    direc.setAnalitycType(mAnalitycType);
                    Navigation.findNavController(view).navigate(direc);

                } else {

                    FragmentOTPDirections.ActionNavCodigoOtpToNavMensajeUsuario direc = FragmentOTPDirections.actionNavCodigoOtpToNavMensajeUsuario();
                    direc.setTipoImagen(2);
                    direc.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    // The subtitle shows the server's own description, e.g. a reply
                    // {"codigo":"002","descripcion":"X"} shows "X"; after an exception it is the
                    // generic failure text.
                    direc.setSubtitulo(mensajeServer);
                    direc.setDirection(11);
                    direc.setTextoBoton(getResources().getString(R.string.sign_regresar));
                    Navigation.findNavController(view).navigate(direc);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onOTPReceived(String otp) {
        try {

            // Trimmed so surrounding whitespace from the message does not become part of the code
            // sent to the server.
            codigoOTP = otp.trim();

            try {
                // Setting the text also fires the TextWatcher, which enables the button if the
                // code has 8 characters; the separate catch lets verification go on even if the
                // OtpView rejects the text.
                otpView.setText(codigoOTP);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            // Same mapping of mTypeWS to verification task as in onClick.
            if (mTypeWS == 1)
                new VerificaCodigoCambioContrasena().execute(codigoOTP);
            if (mTypeWS == 2 || mTypeWS == 3)
                new VerificaCodigoRegistro().execute(codigoOTP);

            // The receiver is dropped after the first code, and nulling it stops onDestroy from
            // unregistering it a second time.
            if (smsReceiver != null) {
                getActivity().unregisterReceiver(smsReceiver);
                smsReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOTPTimeOut() {

    }

    @Override
    public void onOTPReceivedError(String error) {

    }

    /**
     * Registers an SMSReceiver for SMS_RETRIEVED_ACTION with this fragment as listener, then asks
     * Play services to start the SMS Retriever, which delivers a matching message to that
     * broadcast.
     */
    private void startSMSListener() {
        try {
            // Unregistering a previous receiver before making a new one keeps only one listener
            // active, so a code is not handled twice.
            if (smsReceiver != null)
                getActivity().unregisterReceiver(smsReceiver);
            smsReceiver = new SMSReceiver();
            smsReceiver.setOTPListener(this);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            getActivity().registerReceiver(smsReceiver, intentFilter);

            // The task's outcome is only logged; if it fails, no broadcast comes and the user has
            // to type the code.
            Task<Void> task = SmsRetriever.getClient(getActivity()).startSmsRetriever();

            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.d("Debug", "Api iniciada corectamente");

                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.d("Debug", "Error al inciar la api");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Receivers still registered when the fragment is destroyed are released here; one
            // that was already released in onOTPReceived is null and skipped.
            if (smsReceiver != null)
                getActivity().unregisterReceiver(smsReceiver);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            getActivity().onBackPressed();
        }
    }
}
