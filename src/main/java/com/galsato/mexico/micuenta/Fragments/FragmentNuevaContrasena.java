/*
 * Lets a user set a new password. Two input fields are checked as the user types, and the update
 * button is enabled only when the first passes Funciones.isPasswordValid and both fields match.
 * onCreate reads the client number, contract number and an analytics tag from the navigation
 * arguments. Tapping update, when a network is available, runs a background task that sends hashed
 * passwords with the stored header token. The server's result code picks which message screen to
 * open and, on success, which analytics event to record. Two boolean flags are shared by the text
 * watchers and gate the button.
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

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentNuevaContrasena extends Fragment implements View.OnClickListener{

    private TextInputEditText etContra, etRepContra;
    private TextInputLayout tilContra,tilRepContra;
    private Button btnCancelar, btnActualizar;
    /**
     * Shared by the task's pre-execute, background and post-execute steps, and created anew each
     * time the task starts.
     */
    private ProgressDialog pDialog;
    private SharedPreference preference;
    /**
     * Written by the background step and read in onPostExecute, where it becomes the subtitle of
     * the failure screen.
     */
    private String mensajeServer;
    private View view;
    /**
     * Selects the analytics event recorded after a successful change. Only "resContra",
     * "desbByTel" and "desByCtaCto" are recognised.
     */
    private String mAnalitycType;

    private String mCliente, mCuentaContrato;

    /**
     * Set by the two text watchers. The update button is enabled only while both flags are true.
     */
    private boolean isContraOK=false;
    private boolean isRepContraOk=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The background task later reads the header token from this preference object.
        preference = new SharedPreference(getActivity());

        // Without arguments, the client, contract and analytics fields stay null.
        if (getArguments() != null) {
            mCliente = FragmentNuevaContrasenaArgs.fromBundle(getArguments()).getCliente();
            mCuentaContrato = FragmentNuevaContrasenaArgs.fromBundle(getArguments()).getCuentaContrato();
            mAnalitycType = FragmentNuevaContrasenaArgs.fromBundle(getArguments()).getAnalitycType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because setupWidgets looks up views in it and onPostExecute navigates
        // from it.
        view = inflater.inflate(R.layout.fragment_nueva_contrasena, container, false);

        setupWidgets();
        // Must run after setupWidgets, because it attaches listeners to the views that method
        // looks up.
        setupNuevaContrasena();

        return view;
    }

    private void setupWidgets(){
        tilContra= view.findViewById(R.id.tilContrasenaNueCont);
        tilRepContra= view.findViewById(R.id.tilRepetirContrasenaNueCont);
        etContra= view.findViewById(R.id.etContrasenaNueCont);
        etRepContra= view.findViewById(R.id.etRepetirContrasenaNueCont);

        btnCancelar = view.findViewById(R.id.btnCancelarNueCont);
        btnActualizar= view.findViewById(R.id.btnActualizarNueCont);
    }

    private void setupNuevaContrasena(){
        btnCancelar.setOnClickListener(this);
        btnActualizar.setOnClickListener(this);

        try{
            etContra.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Revalidates the whole trimmed text on every keystroke, not only the changed
                    // characters.
                    if(Funciones.isPasswordValid(etContra.getText().toString().trim(), getActivity())){
                        isContraOK=true;
                        Funciones.disabledErrorInput(tilContra, getActivity());

                        if(etContra.getText().toString().trim().equals(etRepContra.getText().toString().trim())){
                            isRepContraOk=true;
                        }

                        // The repeat field is rechecked only once it has matched at some point, so
                        // no mismatch error appears while it is still empty or being filled. If it
                        // matched earlier and the first field then changes, this clears the flag
                        // and shows the mismatch error.
                        if(isRepContraOk){
                            if(etContra.getText().toString().trim().equals(etRepContra.getText().toString().trim())){
                                isRepContraOk=true;
                                Funciones.disabledErrorInput(tilRepContra, getActivity());
                            }else{
                                isRepContraOk=false;
                                Funciones.showErrorInputContra(tilRepContra, getResources()
                                        .getString(R.string.sign_contrasenas_no_coinciden), getActivity());
                            }
                        }

                        if(isContraOK&& isRepContraOk){
                            btnActualizar.setEnabled(true);
                        }else{
                            btnActualizar.setEnabled(false);
                        }

                    }else{
                        // isRepContraOk is left as it was, so a later valid edit of the first
                        // field rechecks the match.
                        isContraOK=false;
                        btnActualizar.setEnabled(false);
                        Funciones.showErrorInputContra(tilContra, getResources()
                                .getString(R.string.sign_contrasena_invalida), getActivity());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            etRepContra.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A match here enables the button only if the first field already passed
                    // validation. An invalid first password keeps the button off even when both
                    // fields match.
                    if(etRepContra.getText().toString().trim().equals(etContra.getText().toString().trim())){
                        isRepContraOk=true;
                        Funciones.disabledErrorInput(tilRepContra, getActivity());

                        if(isContraOK && isRepContraOk){
                            btnActualizar.setEnabled(true);
                        }else{
                            btnActualizar.setEnabled(false);
                        }
                    }else{
                        isRepContraOk=false;
                        btnActualizar.setEnabled(false);
                        Funciones.showErrorInputContra(tilRepContra, getResources()
                                .getString(R.string.sign_contrasenas_no_coinciden), getActivity());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try{
            switch (v.getId()){
                case R.id.btnCancelarNueCont:
                    // Cancel hands control back to the activity's back handling, which leaves this
                    // screen without sending anything.
                    Funciones.makeDecrease(btnCancelar, getActivity());
                    getActivity().onBackPressed();
                    break;
                case R.id.btnActualizarNueCont:
                    Funciones.makeDecrease(btnActualizar, getActivity());

                    // Without a network connection no request starts, and an error alert is shown
                    // instead.
                    if(Funciones.isNetworkAvailable(getActivity())){
                        // The arguments are positional and read by index in doInBackground.
                        // Positions 3 and 4 are the client and contract, 5 and 6 both take the
                        // first field's trimmed text, and the other positions are empty.
                        new CambiarContrasena().execute("","","",
                                mCliente, mCuentaContrato, etContra.getText().toString().trim(),
                                etContra.getText().toString().trim(), "");
                    }else{
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }
                    break;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private class CambiarContrasena extends AsyncTask<String,Void,String>{
        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so the dialog stays until onPostExecute dismisses it. It uses a
            // transparent window and the custom loader layout.
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.custom_loader);
        }

        @Override
        protected String doInBackground(String... parametros){
            String res = "";
            JSONObject jsonParam = new JSONObject();

            try{
                jsonParam.put("accion", parametros[0]);
                jsonParam.put("correo", parametros[1]);
                jsonParam.put("hashtag", parametros[2]);
                jsonParam.put("noCliente", parametros[3]);
                jsonParam.put("noContrato", parametros[4]);
                // Both passwords are hashed through Funciones.getEncriptadoMD5 before they go into
                // the request body. The other fields are sent as given.
                jsonParam.put("pass1", Funciones.getEncriptadoMD5(parametros[5]));
                jsonParam.put("pass2", Funciones.getEncriptadoMD5(parametros[6]));
                jsonParam.put("telefono",parametros[7]);

                // The request carries the header token stored in preferences.
                String jsonResponse = Funciones.getJSONResponse("https://api.gas-portal.example/api/usuario/cambiocontrasenia",
                        jsonParam, 1, preference.getTokenForHeaders());
                JSONObject json= new JSONObject(jsonResponse);

                // "codigo" becomes the result passed to onPostExecute, and "descripcion" the
                // failure message. If either key is missing, the JSONException branch overwrites
                // both, so a response with codigo but no descripcion ends as "-1".
                res = json.getString("codigo");
                mensajeServer= json.getString("descripcion");
            }catch (JSONException ex){
                ex.printStackTrace();
                // The dialog's context supplies the generic message. "-1" marks JSON failures, and
                // "-2" marks any other exception, such as a failed request.
                mensajeServer= pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                res="-1";
            }catch (Exception ex){
                ex.printStackTrace();
                mensajeServer= pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                res="-2";
            }

            return res;
        }

        @Override
        protected void onPostExecute(String res){
            super.onPostExecute(res);
            try{
                pDialog.dismiss();
                // Only "001" counts as success. Every other code, including "-1" and "-2", leads
                // to the failure screen.
                if(res.equals("001")){
                    //AnaliticsCalls
                    if(mAnalitycType.equals("resContra")){
                        Funciones.recordFunctionToGalsatoAnalitycs("2", "0", "", getActivity());

                    }else if(mAnalitycType.equals("desbByTel")){
                        Funciones.recordFunctionToGalsatoAnalitycs("4", "0", "", getActivity());

                    }else if(mAnalitycType.equals("desByCtaCto")){
                        Funciones.recordFunctionToGalsatoAnalitycs("5", "0", "", getActivity());
                    }

                    // Success screen: image type 1, the congratulation texts, direction 5 and the
                    // sign-in button label.
                    FragmentNuevaContrasenaDirections.ActionNavNuevaContrasenaToNavMensajeUsuario action1= FragmentNuevaContrasenaDirections.actionNavNuevaContrasenaToNavMensajeUsuario();
                    action1.setTipoImagen(1);
                    action1.setTitulo(getResources().getString(R.string.sign_enhorabuena));
                    action1.setSubtitulo(getResources().getString(R.string.sign_tu_contrasena_ha_sido_reesta));
                    action1.setDirection(5);
                    action1.setTextoBoton(getResources().getString(R.string.sign_iniciar_sesion));
                    Navigation.findNavController(view).navigate(action1);
                }else{
                    // Failure screen: image type 2, the server's or the generic message as
                    // subtitle, direction 11 and the back button label.
                    FragmentNuevaContrasenaDirections.ActionNavNuevaContrasenaToNavMensajeUsuario action2= FragmentNuevaContrasenaDirections.actionNavNuevaContrasenaToNavMensajeUsuario();
                    action2.setTipoImagen(2);
                    action2.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    action2.setSubtitulo(mensajeServer);
                    action2.setDirection(11);
                    action2.setTextoBoton(getResources().getString(R.string.sign_regresar));
                    Navigation.findNavController(view).navigate(action2);
                }
            }catch (Exception ex){
                // Any exception here is only logged, which leaves the user on this screen with the
                // dialog already dismissed.
                ex.printStackTrace();
            }
        }
    }
}
