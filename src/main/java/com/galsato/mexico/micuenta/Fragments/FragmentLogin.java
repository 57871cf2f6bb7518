/*
 * Runs the sign-in screen. On creation it can send a first-time user once to an initial home
 * screen. It then inflates the form, wires the clicks, fills in saved credentials for returning
 * users and shows the app version. A sign-in tap checks in order the length of email and password,
 * the network and then the email format, and only then starts an AsyncTask that sends the user and
 * a hashed password, stores the account data from the reply in SharedPreference, and either opens
 * the main activity or shows the server's message. A reply naming a locked account opens a dialog
 * that can lead to the unlock screen.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.galsato.mexico.micuenta.Activities.GalsatoPrincipal;
import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Entities.GalsatoAnalitycs;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentLogin extends Fragment implements View.OnClickListener {

    /**
     * Log tag for the debug output in doInBackground.
     */
    private static final String TAG="DebugLogin";

    private TextInputEditText etEmail, etContrasena;
    private LinearLayout llMensajeErrorContra, llMensajeErrorEmail;
    private TextView tvOlvidasteContra, tvErroresContra, tvErroresEmail, tvVersion, tvCrearCuenta;
    private Button btnIniciarSesion;
    /**
     * Set in doInBackground from the reply's "descripcion" field; onPostExecute reads it to choose
     * between the lock dialog and the inline error.
     */
    private String mensajeServer;
    private SharedPreference preference;
    private ProgressDialog pDialog;
    /**
     * Static, so every instance in the process shares it; it lets the first-launch redirect in
     * onCreate happen once, until a successful login sets it back to true.
     */
    private static boolean flag = true;
    private LinearLayout llPrincipal;


    /**
     * The inflated root, kept so setupWidgets can look up the child views.
     */
    private View view;
    public FragmentLogin() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // preference must be created here because onCreateView, which runs later, reads it in
            // setupLogin.
            preference = new SharedPreference(getActivity());
            preference.setActivityPresent(1);
            // Example: on a first launch flag is true, so it becomes false and the fragment
            // navigates away; if the login screen is shown again in the same process, it stays.
            if (preference.isFirstLaunch() && flag) {
                flag = false;
                NavHostFragment.findNavController(this).navigate(R.id.action_nav_login_to_nav_home_inicial);
            }
        } catch (Exception e ){
            // Any failure here, the navigation included, is only printed, so fragment creation
            // goes on.
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_login, container, false);
        // setupWidgets must run first because setupLogin uses the fields it fills.
        setupWidgets();
        setupLogin();
        return view;
    }

    private void setupWidgets() {
        etEmail = view.findViewById(R.id.etEmail);
        etContrasena = view.findViewById(R.id.etContrasena);
        btnIniciarSesion = view.findViewById(R.id.btnIniciarSesionLogin);
        tvOlvidasteContra = view.findViewById(R.id.tvOlvidasteContra);
        tvErroresContra = view.findViewById(R.id.tvErrorContraLogin);
        tvErroresEmail = view.findViewById(R.id.tvErrorEmailLogin);
        llMensajeErrorContra = view.findViewById(R.id.llAvisoErrorContraLogin);
        llMensajeErrorEmail = view.findViewById(R.id.llAvisoErrorEmailLogin);
        tvVersion = view.findViewById(R.id.tvVersion);
        tvCrearCuenta = view.findViewById(R.id.tvCrearCuenta);
        llPrincipal = view.findViewById(R.id.llPrincipal);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupLogin() {
        btnIniciarSesion.setOnClickListener(this);
        tvOlvidasteContra.setOnClickListener(this);
        tvCrearCuenta.setOnClickListener(this);
        llMensajeErrorContra.setOnClickListener(this);

        // Returning users get the stored user and password prefilled; on a first launch the fields
        // stay empty.
        if (preference.isFirstLaunch() == false) {
            etEmail.setText(preference.getUsuario());
            etContrasena.setText(preference.getContrasena());
        }

        PackageManager manager = getActivity().getPackageManager();
        String packageName = getActivity().getPackageName();
        PackageInfo info = null;
        try {
            // Only versionName is read from the returned info; if the lookup throws, the version
            // text keeps its layout value.
            info = manager.getPackageInfo(packageName,
                    PackageManager.GET_PERMISSIONS);

            tvVersion.setText(getResources().getString(R.string.sign_version,info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) { //transiciones
        try{
            int id = view.getId();

            switch (id) {
                case R.id.btnIniciarSesionLogin:
                    Funciones.makeDecrease(btnIniciarSesion, getActivity());
                    // 0 means the field passed; codes 1, 2 and 3 each pick a different password
                    // message below, while for the email all three show the same invalid-email
                    // text.
                    int validacion = Funciones.makeInitialValidationsToInputs(etEmail, 5, 300);
                    if (validacion == 0) { // EMPIEZAN LAS VALIDACIONES DEL EMAIL, CASO CORRECTO
                        validacion = Funciones.makeInitialValidationsToInputs(etContrasena, 5, 300);
                        if (validacion == 0) { //EMPIEZAN LAS VALIDACIONES DE LA CONTRASEÑA
                            // The network check comes after both length checks and before the
                            // email format check, so an offline user with a well-formed form sees
                            // the connection alert.
                            if (Funciones.isNetworkAvailable(getActivity())) {
                                if (Funciones.isEmailValid(etEmail.getText().toString().trim(), getActivity())) {
                                    // args[0] is the trimmed email and args[1] the trimmed plain
                                    // password; the task hashes the password itself.
                                    new AutenticarCliente().execute(etEmail.getText().toString().trim(), etContrasena.getText().toString().trim());
                                } else {
                                    setMensajeErrorEmail(getResources().getText(R.string.sign_email_invalido).toString());
                                    // Showing one field's error hides the other's, so at most one
                                    // warning box is visible.
                                    clearErrorContrasena();
                                }
                            } else { // DE LA CONEXIÓN
                                Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                            }
                        }else if(validacion == 1){
                            setMensajeErrorContrasena(getResources().getText(R.string.sign_campo_contra_vacio).toString());
                            clearErrorEmail();
                        }else if(validacion == 2){
                            setMensajeErrorContrasena(getResources().getText(R.string.sign_contra_pocos_caracteres).toString());
                            clearErrorEmail();
                        }else if(validacion == 3){
                            setMensajeErrorContrasena(getResources().getText(R.string.sign_contra_muchos_caracteres).toString());
                            clearErrorEmail();
                        }
                    } else if (validacion == 1){ //ERROR DE VALIDACIONES DEL EMAIL
                        setMensajeErrorEmail(getResources().getText(R.string.sign_email_invalido).toString());
                        clearErrorContrasena();
                    } else if (validacion == 2){
                        setMensajeErrorEmail(getResources().getText(R.string.sign_email_invalido).toString());
                        clearErrorContrasena();
                    } else if (validacion == 3){
                        setMensajeErrorEmail(getResources().getText(R.string.sign_email_invalido).toString());
                        clearErrorContrasena();
                    }
                    break;
                case R.id.tvOlvidasteContra:
                    Funciones.makeDecrease(tvOlvidasteContra, getActivity());
                    if(preference.isFirstLaunch() == false) {
                        // Recovery opens only for a returning user whose stored telefono is not
                        // "0"; otherwise the tap does nothing beyond the press effect.
                        if (preference.getTelefono().equals("0") == false) { //si cuenta con teléfono registrado
                            Navigation.findNavController(getActivity(), R.id.nav_host_fragment_login).navigate(R.id.action_nav_login_to_nav_solicitar_codigo);
                        }

                    }
                    break;
                case R.id.tvCrearCuenta:
                    Funciones.makeDecrease(tvCrearCuenta, getActivity());
                    // The NavController is found through the activity's nav host id rather than
                    // through this fragment.
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment_login).navigate(R.id.action_nav_login_to_nav_registro);
                    break;
            }
        } catch (Exception e){
            // Any exception thrown while handling a click is printed and swallowed, so the screen
            // stays open.
            e.printStackTrace();
        }
    }

    private void setMensajeErrorContrasena(String mensaje){
        llMensajeErrorContra.setVisibility(View.VISIBLE);
        tvErroresContra.setText(mensaje);
    }

    private void setMensajeErrorEmail(String mensaje){
        llMensajeErrorEmail.setVisibility(View.VISIBLE);
        tvErroresEmail.setText(mensaje);
    }

    private void clearErrorContrasena(){
        llMensajeErrorContra.setVisibility(View.GONE);
    }

    private void clearErrorEmail(){
        llMensajeErrorEmail.setVisibility(View.GONE);
    }

    /**
     * Result codes: 1 means the server accepted and data was saved, 2 means rejected with a server
     * message, -3 means the reply could not be parsed, and -1 means any other failure.
     */
    private class AutenticarCliente extends AsyncTask<String,Void,Integer> {

        @Override
        protected void onPreExecute() { //ANTES DE LA CONSULTA
            super.onPreExecute();

            // Made non-cancelable with a transparent window, so the custom_loader layout stays up
            // and blocks input until onPostExecute dismisses it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.custom_loader);

        }

        @Override
        protected Integer doInBackground(String... args) { //TAREA QUE SE REALIZARÁ EN SEGUNDO PLANO
            // Stays -1 unless the reply is parsed; each catch below overwrites it.
            int result = -1;
            JSONObject jsonData = new JSONObject();
            String jsonResponse, cuentaContrato, telefono,usuario, idRegional, publicidad, nombreCompleto, cliente;
            boolean publicidadRegistrada;
            String codigo;
            try{
                String contrasenaEncriptada;
                jsonData.put("usuario", args[0]);
                // Only the hash is sent, but the plain args[1] is what setDatosUsuarioPrincipal
                // saves later and what setupLogin prefills.
                contrasenaEncriptada = Funciones.getEncriptadoMD5(args[1]);
                jsonData.put("password", contrasenaEncriptada);

                // Sends jsonData together with the header token saved from the previous login.
                jsonResponse=Funciones.getJSONResponse("https://api.servicio.example/api/cuenta/usuario/login",jsonData,1,preference.getTokenForHeaders());
                JSONObject json = new JSONObject(jsonResponse);
                // "codigo" and "descripcion" are required; if either is missing getString throws
                // JSONException and the result becomes -3.
                codigo = json.getString("codigo");
                mensajeServer = json.getString("descripcion");

                // "001" is the only success code; any other code yields 2.
                if (codigo.equals("001")){ // entra a home
                    result = 1;

                    // cliente, cuentaContrato and facturaSinPapel are required; if one is missing
                    // the catch turns result 1 into -3, and nothing has been saved yet because the
                    // saves come last.
                    cliente = json.getString("cliente");
                    cuentaContrato = json.getString("cuentaContrato");
                    String token = "";
                    if(json.has("token"))
                        token = json.getString("token");
                    int facturaSinPapel = json.getInt("facturaSinPapel");
                    telefono ="";
                    if (json.has("telefono"))
                        telefono = json.getString("telefono");
                    usuario ="";
                    if (json.has("usuario"))
                        usuario = json.getString("usuario");
                    // Optional fields fall back to defaults: token, telefono and usuario to "",
                    // nombreCompleto to "nuevo cliente", idRegion to "0", publicidad to "1", and
                    // publicidadRegistrada to false.
                    nombreCompleto = "nuevo cliente";
                    if (json.has("nombreCompleto"))
                        nombreCompleto = json.getString("nombreCompleto");
                    idRegional = "0";
                    if (json.has("idRegion"))
                        idRegional = json.getString("idRegion");
                    publicidad = "1";
                    if (json.has("publicidad"))
                        publicidad = json.getString("publicidad");

                    Log.d(TAG,"valor publicidad:"+publicidad);
                    publicidadRegistrada = false;
                    if (json.has("publicidadRegistrada"))
                        publicidadRegistrada = json.getBoolean("publicidadRegistrada");

                    Log.d(TAG,"valor publicidad registrada:"+publicidadRegistrada);
                    // Saves the usuario from the reply, not the typed email; the token is also
                    // stored as the header token for later requests.
                    preference.setDatosUsuarioPrincipal(usuario, args[1], cliente.trim(), cuentaContrato.trim(), token, facturaSinPapel, telefono, nombreCompleto);
                    preference.setIdRegional(idRegional);
                    preference.setTokenForHeaders(token);
                    preference.setPublicidad(publicidad, publicidadRegistrada);
                }
                else  {
                    //entra con mensajeServer
                    result = 2;
                }
            } catch (JSONException e) {
                // JSONException is caught before Exception because it is a subclass and would
                // otherwise fall into the generic branch.
                e.printStackTrace();
                result = -3;
            } catch (Exception e) {
                e.printStackTrace();
                result = -1;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) { //DESPUES DE DHACERSE EL doInBackground()
            super.onPostExecute(result);
            try {

                // Dismissed before any branch, so the loader also closes on failure.
                pDialog.dismiss(); //SE QUITA LA VENTANA DE PROGRESO

                if (result == 1) {

                    // Analytics read the values doInBackground just saved; two events are
                    // recorded, the download and the first login.
                    if (preference.isFirstLaunch()) {
                        GalsatoAnalitycs galsatoAnalitycs = new GalsatoAnalitycs(preference.getDeviceModel(),preference.getAndroidSoVersion(),preference.getIdRegional(),preference.getTokenForHeaders());
                        galsatoAnalitycs.recordAppDownload();

                        galsatoAnalitycs = new GalsatoAnalitycs(preference.getDeviceModel(),preference.getAndroidSoVersion(),preference.getIdRegional(), preference.getUsuario(),preference.getTokenForHeaders());
                        galsatoAnalitycs.recordFirstLogin();
                    }
                    // First launch is cleared only after the analytics, so they are sent once.
                    preference.setFirstLaunch(false);
                    preference.setIsLogged(true);

                    flag = true;
                    Intent intent = new Intent(getActivity(), GalsatoPrincipal.class);
                    startActivity(intent);
                    // Finishing the host activity keeps Back from returning to the login screen.
                    getActivity().finish();

                } else if (result == 2) {

                    // The server text must match the localized lock string exactly to open the
                    // unlock dialog; any other message appears as an inline password error.
                    if (mensajeServer.equals(getResources().getString(R.string.sign_cuenta_bloqueda))) {
                        showAlertaConfirmacion(getResources().getString(R.string.sign_por_seguridad_esta_cuenta_se_ha_bloqueado));
                    } else {
                        setMensajeErrorContrasena(mensajeServer);
                    }
                } else if (result == -1 || result == -2 || result == -3 || result == -4){
                    // Failure codes show a generic error alert.
                    Funciones.showAlertaError(getResources().getString(R.string.sign_algo_fallo_generico), getActivity());
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Accept closes the dialog and goes to the account-unlock screen; Cancel only closes it, and
     * the second message line stays hidden.
     */
    private void showAlertaConfirmacion(String mensaje1){ //ALERTA QUE ESTÁ AVISANDO QUE ENTRARÁ A LA PANTALLA DE DESBLOQUEAR CUENTA
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialogoCustomizado);
        // Inflated with no parent because the dialog supplies the container through setView.
        View dialogView = getLayoutInflater().inflate(R.layout.alerta_confirmacion, null);
        TextView tvMensaje = dialogView.findViewById(R.id.tvMensajeAlertaConf);
        Button btnAceptar = dialogView.findViewById(R.id.btnAceptarAlertaConf);
        btnAceptar.setText(getResources().getString(R.string.sign_desbloquear));
        Button btnCancelar = dialogView.findViewById(R.id.btnCancelarAlertaConf);
        TextView tvMensaje2 = dialogView.findViewById(R.id.tvMensaje2AlertaConf);
        tvMensaje2.setVisibility(View.GONE);

        tvMensaje.setText(mensaje1);
        builder.setView(dialogView);
        // The dialog is created before the listeners so both can capture the final alert and
        // dismiss it.
        final AlertDialog alert = builder.create();

        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
                try {
                    // Navigation failures are printed and swallowed; the dialog is already closed
                    // by then.
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment_login).navigate(R.id.action_nav_login_to_nav_desbloqueo_de_cuenta);
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
}
