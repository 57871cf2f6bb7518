/*
 * Confirmation screen whose tipoDeMensaje navigation argument picks both the prompt text and what
 * Accept does. Type 1 passes the payment URL argument to the online-payment screen without any
 * network call. Any other type runs ActualizarTarjeta, which posts an update or a delete request
 * and turns the response code into arguments for the user-message screen. Arguments are parsed
 * once in onCreate and shared by the view setup, the click handler and the task. The pDialog field
 * links the task's pre-execute and post-execute steps.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Entities.CardWithTokenWS;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;

import org.json.JSONObject;

/*TIPO 1: pagar con una tarjeta nueva
  TIPO 2: desactivar cargos recurrentes de la tarjeta elegida
  TIPO 3: eliminar una tarjeta asociada
 * */
public class FragmentMensajeConfirmacion extends Fragment implements View.OnClickListener {

    private View view;
    private FragmentMensajeConfirmacionArgs args;
    private SharedPreference preference;
    private ProgressDialog pDialog;
    private TextView tvMensaje;
    private Button btnAceptar, btnCancelar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preference = new SharedPreference(getActivity());
        // Parsed here, before onCreateView, so the view setup, onClick and the background task all
        // read the same arguments.
        args = FragmentMensajeConfirmacionArgs.fromBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mensaje_confirmacion, container, false);
        tvMensaje = view.findViewById(R.id.tvMensajeConfirmacion);
        btnAceptar = view.findViewById(R.id.btnAceptarConfirmacion);
        btnCancelar = view.findViewById(R.id.btnCancelarConfirmacion);
        btnAceptar.setOnClickListener(this);
        btnCancelar.setOnClickListener(this);
        // A value outside 1–3 matches no case and leaves the message text as the layout defines
        // it.
        switch (args.getTipoDeMensaje()) {
            case 1:
                tvMensaje.setText(getResources().getString(R.string.sign_pagar_con_otra_tarjeta));
                break;
            case 2:
                tvMensaje.setText(getResources().getString(R.string.sign_deseas_desactivar_cargos_recurrentes));
                break;
            case 3:
                tvMensaje.setText(getResources().getString(R.string.sign_deseas_eliminar_tarjeta));
                break;
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btnAceptarConfirmacion:
                    Funciones.makeDecrease(btnAceptar, getActivity());
                    // Only type 1 navigates directly. Types 2, 3 and any other value go through
                    // the network branch.
                    if (args.getTipoDeMensaje() == 1) {
                        FragmentMensajeConfirmacionDirections.ActionFragmentMensajeConfirmacionToNavPagoEnLinea action =
                                FragmentMensajeConfirmacionDirections.actionFragmentMensajeConfirmacionToNavPagoEnLinea();
                        action.setUrl(args.getUrlPago());
                        Navigation.findNavController(v).navigate(action);
                    } else if (Funciones.isNetworkAvailable(getActivity())) {
                        // A new task instance is created on each click because an AsyncTask can be
                        // executed only once.
                        new ActualizarTarjeta().execute();
                    } else {
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }
                    break;
                case R.id.btnCancelarConfirmacion:
                    Funciones.makeDecrease(btnCancelar, getActivity());
                    getActivity().onBackPressed();
                    break;
            }
        } catch (Exception e) {
            // Any exception in either branch is only logged, so a failed navigation leaves the
            // user on this screen.
            e.printStackTrace();
        }
    }

    // Tipo 2 manda la tarjeta elegida con recurrente "0"; tipo 3 pide eliminar la tarjeta cardId
    private class ActualizarTarjeta extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be dismissed by the user, and the custom layout is set after
            // show() because showing builds the dialog's default content, which would replace a
            // layout set earlier.
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.custom_loader);
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Defaults to "-1" when any step throws, so onPostExecute takes the failure path.
            String codigo;
            JSONObject jsonObject = new JSONObject();
            try {
                String respuesta;
                if (args.getTipoDeMensaje() == 2) {
                    // The card is taken by the position argument from the card-list argument.
                    // Every field is echoed back, so the update carries the whole record with only
                    // the recurrence value changed.
                    CardWithTokenWS.CardWithToken tarjeta = args.getCardWithTokenObject().getListaDeTarjetaConToken().get(args.getPosition());
                    jsonObject.put("id", tarjeta.getId());
                    jsonObject.put("cliente", tarjeta.getCliente());
                    jsonObject.put("usuario", tarjeta.getUsuario());
                    jsonObject.put("token", tarjeta.getToken());
                    jsonObject.put("fechavencimiento", tarjeta.getFechavencimiento());
                    jsonObject.put("numtarjeta", tarjeta.getNumtarjeta());
                    jsonObject.put("recurrente", "0");
                    jsonObject.put("banco", tarjeta.getBanco());
                    jsonObject.put("fechaalta", tarjeta.getFechaalta());
                    jsonObject.put("tokenVerificado", tarjeta.getTokenVerificado());
                    jsonObject.put("tipoTarjeta", tarjeta.getTipoTarjeta());
                    jsonObject.put("fechaDomiciliacion", tarjeta.getFechaDomiciliacion());
                    jsonObject.put("cuenta_contrato", tarjeta.getCuenta_contrato());
                    respuesta = Funciones.getJSONResponse("https://api.backend.example/api/service/DatosCargoRecurrente/update",
                            jsonObject, 2, preference.getTokenForHeaders());
                } else {
                    // The delete body holds only the card id argument and the current user from
                    // preferences.
                    jsonObject.put("id", args.getCardId());
                    jsonObject.put("usuario", preference.getUsuario());
                    respuesta = Funciones.getJSONResponse("https://api.backend.example/api/service/DatosCargoRecurrente/delete",
                            jsonObject, 1, preference.getTokenForHeaders());
                }
                // The response must be JSON with a string "codigo". A missing key or unparsable
                // text throws and falls back to "-1".
                codigo = new JSONObject(respuesta).getString("codigo");
            } catch (Exception e) {
                e.printStackTrace();
                codigo = "-1";
            }
            return codigo;
        }

        @Override
        protected void onPostExecute(String codigo) {
            super.onPostExecute(codigo);
            try {
                // The loader is dismissed before the result screen is built, on both outcomes.
                pDialog.dismiss();
                // Only type 2 uses the deactivation texts. Every other type uses the card-removal
                // texts.
                boolean desactivar = args.getTipoDeMensaje() == 2;
                FragmentMensajeConfirmacionDirections.ActionFragmentMensajeConfirmacionToNavMensajeUsuario action =
                        FragmentMensajeConfirmacionDirections.actionFragmentMensajeConfirmacionToNavMensajeUsuario();
                // Only "001" counts as success. For example, type 2 with "001" sets image 1,
                // direction 1 and the go-home button, while type 3 with "-1" sets image 2 and
                // direction 23.
                if (codigo.equals("001")) {
                    action.setTipoImagen(1);
                    action.setTitulo(getResources().getString(R.string.sign_listo));
                    action.setSubtitulo(getResources().getString(desactivar ? R.string.sign_cargos_recurrentes_desactivados : R.string.sign_tarjeta_eliminada));
                    action.setDirection(desactivar ? 1 : 23);
                    action.setTextoBoton(getResources().getString(desactivar ? R.string.sign_ir_al_home : R.string.sign_aceptar));
                } else {
                    action.setTipoImagen(2);
                    action.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    action.setSubtitulo(getResources().getString(desactivar ? R.string.sign_cargos_recurrentes_activados_error : R.string.sign_algo_fallo));
                    action.setDirection(desactivar ? 22 : 23);
                    action.setTextoBoton(getResources().getString(R.string.sign_regresar));
                }
                // Navigation uses the view saved in onCreateView, and if the fragment is no longer
                // usable the exception is only logged.
                Navigation.findNavController(view).navigate(action);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
