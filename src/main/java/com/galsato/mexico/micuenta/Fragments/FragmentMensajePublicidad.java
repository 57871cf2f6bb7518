/*
 * Shows a prompt that asks the user to accept promotional messages. It fills an image, two
 * subtitles and two button labels either from navigation arguments or, when a one-shot preference
 * flag is set, from values stored in SharedPreference. The first button runs ActualizarPublicidad,
 * which posts the user's stored data with publicidad set to 1, then posts a log entry, then
 * navigates to the user-message screen with a success or failure result. The second button opens
 * the profile screen, and the privacy-notice link opens its screen only when a network is
 * available. onCreate must run before onCreateView, because setupMensajeUsuario reads the
 * preference object and the argument fields that onCreate sets.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMensajePublicidad extends Fragment {

    /**
     * Log tag used by the background task's debug output.
     */
    private static final String TAG = "FragmentMensajePublicidad";
    private View view;
    private ImageView imgTypeFace;
    private TextView tvSubtitulo1, tvSubtitulo2, tvAvisoPrivacidadPublicidad;
    private Button btnOpcion1, btnOpcion2;
    //    Para recibir los argumentos
    private String mSubtitulo1;
    private String mSubtitulo2;
    private String mTextoBoton1;
    private String mTextoBoton2;
    private int mTipoImagen;
    private int mDirection;

    /**
     * Created in onCreate from the hosting activity. setupMensajeUsuario, all three click handlers
     * and the AsyncTask read it, so it must exist before the view is built.
     */
    private SharedPreference preference;
//    Indica si los datos se toman de las preferencias en lugar de los argumentos

    private boolean result;
    /**
     * Kept as a field so that onPreExecute, which creates and shows the loader, and onPostExecute,
     * which dismisses it, reach the same dialog.
     */
    private ProgressDialog pDialog;


    public FragmentMensajePublicidad() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preference = new SharedPreference(getActivity());

        // FragmentMensajePublicidadArgs gives each value a default when its key is absent, for
        // example tipoImagen 1 and subtitulo1 "Error". With no arguments at all, the fields keep 0
        // and null unless the preference branch in setupMensajeUsuario replaces them.
        if (getArguments() != null) {

            mTipoImagen = FragmentMensajePublicidadArgs.fromBundle(getArguments()).getTipoImagen();
            mSubtitulo1 = FragmentMensajePublicidadArgs.fromBundle(getArguments()).getSubtitulo1();
            mSubtitulo2 = FragmentMensajePublicidadArgs.fromBundle(getArguments()).getSubtitulo2();
            mTextoBoton1 = FragmentMensajePublicidadArgs.fromBundle(getArguments()).getTextoBoton1();
            mTextoBoton2 = FragmentMensajePublicidadArgs.fromBundle(getArguments()).getTextoBoton2();
            mDirection = FragmentMensajePublicidadArgs.fromBundle(getArguments()).getDirection();


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_mensaje_publicidad, container, false);
        // setupWidgets must run first, because setupMensajeUsuario writes into the views it looks
        // up.
        setupWidgets();
        setupMensajeUsuario();
        return view;
    }

    private void setupWidgets() {
        imgTypeFace = view.findViewById(R.id.imgTypeFace);
        tvSubtitulo1 = view.findViewById(R.id.tvTitleMensajePublicidad1);
        tvSubtitulo2 = view.findViewById(R.id.tvTitleMensajePublicidad2);
        btnOpcion1 = view.findViewById(R.id.btnPublicidadAceptar);
        btnOpcion2 = view.findViewById(R.id.btnPublicidadConfiguracion);
        tvAvisoPrivacidadPublicidad = view.findViewById(R.id.tvAvisoPrivacidadPublicidad);


    }

    /**
     * Chooses the data source, fills the widgets and attaches the three click handlers. Any
     * exception is caught and printed, which can leave the screen only partly filled.
     */
    private void setupMensajeUsuario() {

        try {

            // The flag is read and cleared at once, so stored values win only for the first view
            // build after the flag was set. A later rebuild, for example when returning with back,
            // falls back to the arguments.
            result = preference.getIsWithoutSafeArg();
            preference.setIsWithoutSafeArg(false);

            if (result) {

                mTipoImagen = preference.getTipoImagen();
                mSubtitulo1 = preference.getTituloMensajePublicidad1();
                mSubtitulo2 = preference.getTituloMensajePublicidad2();
                mTextoBoton1 = preference.getPublicidadAceptar();
                mTextoBoton2 = preference.getPublicidadConfiguracion();
                mDirection = preference.getDirections();
            }


            tvSubtitulo1.setText(mSubtitulo1);
            tvSubtitulo2.setText(mSubtitulo2);
            btnOpcion1.setText(mTextoBoton1);
            btnOpcion2.setText(mTextoBoton2);

            // Only 1 (happy face) and 2 (sad face) replace the image; any other value leaves the
            // drawable that the layout defines.
            if (mTipoImagen == 1) {
                imgTypeFace.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_happyface, null));
            }
            if (mTipoImagen == 2) {
                imgTypeFace.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sadface, null));
            }

            btnOpcion1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // doInBackground reads these by position, indexes 0 to 8: client, password
                    // twice, contract, full name, phone, user twice, then the publicidad value
                    // "1", which it parses to an int.
                    new ActualizarPublicidad().execute(preference.getCliente()
                            , preference.getContrasena(), preference.getContrasena()
                            , preference.getCuentaContrato(), preference.getNombreCompleto(), preference.getTelefono()
                            , preference.getUsuario(), preference.getUsuario()
                            , "1");


                }
            });

            btnOpcion2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The listener's parameter shadows the field name, so the fragment's root view
                    // is reached through FragmentMensajePublicidad.this.view.
                    NavController navController = Navigation.findNavController(FragmentMensajePublicidad.this.view);
                    navController.navigate(R.id.action_nav_mensaje_publicidad_to_nav_perfil);

                }
            });
//            Evento que nos redirige a Aviso de Privacidad
            tvAvisoPrivacidadPublicidad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Funciones.makeDecrease(tvAvisoPrivacidadPublicidad, getActivity());


                    // Without a network connection, an error alert with the no-connection string
                    // appears and the user stays on this screen.
                    if (Funciones.isNetworkAvailable(getActivity())) {

                        NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                        navController.navigate(R.id.action_nav_mensaje_publicidad_to_nav_aviso_privacidad);

                    } else {
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }


                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs two requests off the main thread and reduces their outcome to an int. It returns 1 when
     * both responses have codigo "001", 2 when either has another code, -3 on a JSONException and
     * -1 on any other exception. onPostExecute treats every value except 1 the same way.
     */
    private class ActualizarPublicidad extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(getActivity());
            // The transparent window background leaves only the custom_loader layout visible.
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The user cannot dismiss the loader with back or an outside touch while the requests
            // run.
            pDialog.setCancelable(false);
            pDialog.show();
            // Called after show(), because showing the dialog builds its default content, which
            // would replace a view set earlier.
            pDialog.setContentView(R.layout.custom_loader);

        }

        @Override
        protected Integer doInBackground(String... datosUsuario) {
            int resultado; //Regresa 1 si todo fue exitoso, 2 si marcó error y un valor negativo si hubo una excepción
            JSONObject jsonObjectParams;

            try {
                jsonObjectParams = new JSONObject();
                jsonObjectParams.put("cliente", datosUsuario[0]);
                // Both password entries go through Funciones.getEncriptadoMD5; all other values
                // are sent as given.
                jsonObjectParams.put("contrasenia1", Funciones.getEncriptadoMD5(datosUsuario[1]));
                jsonObjectParams.put("contrasenia2", Funciones.getEncriptadoMD5(datosUsuario[2]));
                jsonObjectParams.put("contrato", datosUsuario[3]);
                jsonObjectParams.put("nombre", datosUsuario[4]);
                jsonObjectParams.put("telefono", datosUsuario[5]);
                jsonObjectParams.put("usuario1", datosUsuario[6]);
                jsonObjectParams.put("usuario2", datosUsuario[7]);
                // A non-numeric value at index 8 throws NumberFormatException, which the generic
                // catch turns into -1.
                jsonObjectParams.put("publicidad", Integer.parseInt(datosUsuario[8]));

                Log.d(TAG, "objeto publicidad: publicidad=" + datosUsuario[8]);

                JSONObject jsonObject;
                // A response without "codigo" or "descripcion" makes getString throw
                // JSONException, giving -3. This call passes 2 as the third argument; the log
                // request below passes 1.
                String response = Funciones.getJSONResponse("https://api.micuenta.example/api/app/usuario/actualizarPublicidad", jsonObjectParams, 2, preference.getTokenForHeaders());

                jsonObject = new JSONObject(response);
                String codigo = jsonObject.getString("codigo");
                String descripcion = jsonObject.getString("descripcion");

                // The log request is sent only after the update returns "001"; otherwise nothing
                // more is sent and the result is 2.
                if (codigo.equals("001")) {
                    JSONObject jsonObjectParams2;
                    jsonObjectParams2 = new JSONObject();
                    jsonObjectParams2.put("cliente", datosUsuario[0]);
                    jsonObjectParams2.put("contrato", datosUsuario[3]);
                    jsonObjectParams2.put("usuario", datosUsuario[6]);
                    jsonObjectParams2.put("aplicacion", "APP MOVIL ANDROID");
                    // Sent here as the original string, while the update request sent the same
                    // value parsed to an int.
                    jsonObjectParams2.put("estadoPublicidad", datosUsuario[8]);
                    // Fragment.getResources needs an attached context; if the fragment was
                    // detached meanwhile, the exception falls to the generic catch and gives -1.
                    jsonObjectParams2.put("comentarios", getResources().getString(R.string.bitacora_activa_publicidad_desde_popup));

                    Log.d(TAG, "objeto bitacora: " + jsonObjectParams2);

                    String response2 = Funciones.getJSONResponse("https://api.micuenta.example/api/app/bitacora/registrarBitacora", jsonObjectParams2, 1, preference.getTokenForHeaders());
                    JSONObject jsonObject2 = new JSONObject(response2);
                    String codigo2 = jsonObject2.getString("codigo");
                    String descripcion2 = jsonObject2.getString("descripcion");

                    // Even after a successful update, a non-"001" log response yields 2, so the
                    // failure screen is shown.
                    if (codigo2.equals("001")) {
                        resultado = 1;
                    } else {
                        resultado = 2;
                    }

                } else {
                    resultado = 2;
                }

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
                resultado = -3;

            } catch (Exception exception) {
                exception.printStackTrace();
                resultado = -1;

            }

            return resultado;
        }

        @Override
        protected void onPostExecute(Integer resultado) {
            super.onPostExecute(resultado);

            // The loader is dismissed first on every path. The try block means a failure here,
            // such as a detached fragment during getResources or findNavController, is only
            // printed and no navigation happens.
            try {

//                Quitar el loader
                pDialog.dismiss();

                if (resultado == 1) {
                    // Only on success: the analytics event "25" is recorded and publicidad "1" is
                    // stored locally before navigating.
                    Funciones.recordFunctionToGalsatoAnalitycs("25", "0", "", getActivity());
                    preference.setPublicidad("1", true);

                    // Both branches go to the same destination with direction 1. They differ only
                    // in image type (1 here, 2 in the else branch) and in the title, subtitle and
                    // button strings.
                    FragmentMensajePublicidadDirections.ActionNavMensajePublicidadToNavMensajeUsuario actionNavMensajePublicidadToNavMensajeUsuario =
                            FragmentMensajePublicidadDirections.actionNavMensajePublicidadToNavMensajeUsuario();

                    actionNavMensajePublicidadToNavMensajeUsuario.setTipoImagen(1);
                    String sign_listo = getResources().getString(R.string.sign_listo);
                    actionNavMensajePublicidadToNavMensajeUsuario.setTitulo(sign_listo);
                    String sign_tus_datos_se_actualizaron_correctamente = getResources().getString(R.string.sign_tus_datos_se_actualizaron_correctamente);
                    actionNavMensajePublicidadToNavMensajeUsuario.setSubtitulo(sign_tus_datos_se_actualizaron_correctamente);
                    String sign_ir_al_home = getResources().getString(R.string.sign_ir_al_home);
                    actionNavMensajePublicidadToNavMensajeUsuario.setTextoBoton(sign_ir_al_home);
                    actionNavMensajePublicidadToNavMensajeUsuario.setDirection(1);

                    NavController navController = Navigation.findNavController(FragmentMensajePublicidad.this.view);
                    navController.navigate(actionNavMensajePublicidadToNavMensajeUsuario);

                } else {
                    // Reached for 2, -1 and -3 alike, so the user sees one generic failure
                    // message.
                    FragmentMensajePublicidadDirections.ActionNavMensajePublicidadToNavMensajeUsuario actionNavMensajePublicidadToNavMensajeUsuario =
                            FragmentMensajePublicidadDirections.actionNavMensajePublicidadToNavMensajeUsuario();

                    actionNavMensajePublicidadToNavMensajeUsuario.setTipoImagen(2);
                    String sign_lo_sentimos = getResources().getString(R.string.sign_lo_sentimos);
                    actionNavMensajePublicidadToNavMensajeUsuario.setTitulo(sign_lo_sentimos);
                    String sign_algo_fallo = getResources().getString(R.string.sign_algo_fallo);
                    actionNavMensajePublicidadToNavMensajeUsuario.setSubtitulo(sign_algo_fallo);
                    String sign_regresar = getResources().getString(R.string.sign_regresar);
                    actionNavMensajePublicidadToNavMensajeUsuario.setTextoBoton(sign_regresar);
                    actionNavMensajePublicidadToNavMensajeUsuario.setDirection(1);

                    NavController navController = Navigation.findNavController(FragmentMensajePublicidad.this.view);
                    navController.navigate(actionNavMensajePublicidadToNavMensajeUsuario);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


}
