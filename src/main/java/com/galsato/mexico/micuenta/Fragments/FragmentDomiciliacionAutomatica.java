/*
 * Shows the signed-in client's saved tokenized cards and lets the user turn on automatic recurring
 * charges for one of them, or send them to a confirmation screen to turn those charges off. When
 * the view is created, RegisteredTokenList fetches the card list in the background and stores it
 * in cardWithTokenWS. It then attaches click listeners and preselects the last card already marked
 * recurring. Choosing another card goes through DialogClientSavedCards and comes back in
 * onActivityResult. The chosen index is kept in positionGotFromDialogClientSavedCards, which
 * onClick, loadDataDomiciliacion and UpdateRecurringPayment all use to index that list. Both
 * background tasks share the pDialog loader and mensajeServer, and onStart/onStop bracket a
 * time-on-screen analytics record.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.Activities.DialogClientSavedCards;
import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Deserializers.TarjetaConTokenDeserializer;
import com.galsato.mexico.micuenta.Entities.CardWithTokenWS;
import com.galsato.mexico.micuenta.Entities.GalsatoAnalitycs;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDomiciliacionAutomatica extends Fragment implements View.OnClickListener {

    private static final String TAG = "DebugDomAutomatica";
    /**
     * Identifies the card-picker result in onActivityResult; results arriving with any other
     * request code are ignored there.
     */
    private static final int REQUEST_CODE_SELECT_CARD_ASSOCIATED = 888;

    /**
     * Extra key under which the picker returns the chosen card index; onActivityResult reads it
     * with a default of 0.
     */
    public static final String EXTRA_POSITION_SELECTED = "positionSelected";
    /**
     * Extra key carrying the whole fetched card object to the picker, so CardWithTokenWS must be a
     * type that putExtra accepts.
     */
    public static final String EXTRA_CARDS_OBJECT = "cardsObject";

    /**
     * Root view inflated in onCreateView; used for every findViewById and as the anchor for
     * findNavController in the message screens.
     */
    private View view;
    /**
     * Created in onCreate, which runs before onCreateView, so it is ready when the fetch reads
     * user, client and contract from it.
     */
    private SharedPreference preference;

    // Este se declara para saber cual tarjeta el usuario SELECCIONÓ para hacer el cargo recurrente
    private int positionGotFromDialogClientSavedCards = -1;

    // En esta se guarda todo el objeto de la llamada mandada el servidor
    private CardWithTokenWS cardWithTokenWS;

    private CardView cvSeleccionTarjeta;
    private Button btnDomiciliar;
    private TextView tvSinTarjetas, tvTerminos1, tvAviso1, tvTerminos2, tvAviso2,
                     tvTarjetaSeleccionada;
    private LinearLayout llConoce, llAlDarClic;

    /**
     * Error text set by the catch blocks of either task; only RegisteredTokenList displays it, and
     * only for local failures.
     */
    private String mensajeServer;
    /**
     * A single loader shared by both tasks: each onPreExecute replaces it, and it is dismissed
     * when a task finishes and again in onDestroy.
     */
    private ProgressDialog pDialog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preference = new SharedPreference(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated first because setupDomiciliacionAutomatica binds widgets from
        // this view, so the fetch runs again each time the view is recreated.
        view = inflater.inflate(R.layout.fragment_domiciliacion_automatica, container, false);
        setupDomiciliacionAutomatica();
        return view;
    }


    /**
     * Must run before anything else touches the widgets, because every other method and both task
     * callbacks use these fields.
     */
    private void setupWidgets() {
        cvSeleccionTarjeta = view.findViewById(R.id.cvSeleccionTarjetaDomAuto);
        tvTarjetaSeleccionada = view.findViewById(R.id.tvSpTarjetasDomAuto);

        btnDomiciliar = view.findViewById(R.id.btnDomiciliarDomAuto);

        tvSinTarjetas = view.findViewById(R.id.tvSinTarjetasDomAuto);
        llConoce = view.findViewById(R.id.llTerminosYAvisoArribaYAbajoDomAuto);
        llAlDarClic = view.findViewById(R.id.llTerminosYAvisoAbajoDomAuto);

        tvTerminos1 = view.findViewById(R.id.tvTerminosyCondicionesDomAuto);
        tvAviso1 = view.findViewById(R.id.tvAvisoPrivacidadDomAuto);
        tvTerminos2 = view.findViewById(R.id.tvTerminosyCondiciones2DomAuto);
        tvAviso2 = view.findViewById(R.id.tvAvisoDePrivacidad2DomAuto);
    }

    /**
     * Widgets are bound before the fetch starts because RegisteredTokenList.onPostExecute writes
     * to them as soon as the response arrives.
     */
    private void setupDomiciliacionAutomatica() {
        setupWidgets();
        getCardsDataFromServer();
    }

    /**
     * Called only after a successful fetch, so before the list exists, or when it fails, taps on
     * these views do nothing.
     */
    private void setListeners() {
        btnDomiciliar.setOnClickListener(this);
        cvSeleccionTarjeta.setOnClickListener(this);
        tvTerminos1.setOnClickListener(this);
        tvAviso1.setOnClickListener(this);
        tvTerminos2.setOnClickListener(this);
        tvAviso2.setOnClickListener(this);
    }

    /**
     * Chooses between the principal user's client and contract and the currently selected ones;
     * the argument order user, client, contract matches strings[0..2] in doInBackground.
     */
    private void getCardsDataFromServer() {
        RegisteredTokenList task = new RegisteredTokenList();

        if (preference.isPrincipalUserSelected()) {
            task.execute(preference.getUsuario(), preference.getCliente(), preference.getCuentaContrato());
        } else {
            task.execute(preference.getUsuario(), preference.getClienteSelected(), preference.getCuentaContratoSelected());
        }
    }

    /**
     * Hands the full card object to the picker; the chosen index comes back through
     * onActivityResult under REQUEST_CODE_SELECT_CARD_ASSOCIATED.
     */
    private void showCardItems() {
        Intent intent = new Intent(getActivity(), DialogClientSavedCards.class);
        intent.putExtra(EXTRA_CARDS_OBJECT, cardWithTokenWS);
        startActivityForResult(intent, REQUEST_CODE_SELECT_CARD_ASSOCIATED);
    }


    /**
     * With an index, recurrente 1 gives a "desactivar" button and shows llConoce, while 0 gives
     * "activar" and shows llAlDarClic. Any other value changes neither the button nor the
     * sections, but the card number is still shown. For example, flags [0,1] and position 1 show
     * "desactivar". With -1 the button is disabled and the section visibility is left as it was.
     */
    private void loadDataDomiciliacion(int position) {
        if (position != -1) {
            if(cardWithTokenWS.getListaDeTarjetaConToken().get(position).getRecurrente()==1){
                btnDomiciliar.setText(getResources().getString(R.string.sign_desactivar));
                btnDomiciliar.setEnabled(true);
                llConoce.setVisibility(View.VISIBLE);
                llAlDarClic.setVisibility(View.GONE);
            }
            if(cardWithTokenWS.getListaDeTarjetaConToken().get(position).getRecurrente()==0){
                btnDomiciliar.setText(getResources().getString(R.string.sign_activar));
                btnDomiciliar.setEnabled(true);
                llConoce.setVisibility(View.GONE);
                llAlDarClic.setVisibility(View.VISIBLE);
            }

            tvTarjetaSeleccionada.setText(cardWithTokenWS.getListaDeTarjetaConToken().get(position).getNumtarjeta());
        } else {
            tvTarjetaSeleccionada.setText(getResources().getString(R.string.sign_selecciona_tarjeta));
            btnDomiciliar.setText(getResources().getString(R.string.sign_activar));
            btnDomiciliar.setEnabled(false);
        }
    }

    /**
     * Used for every non-"001" fetch result, including network and parsing failures, not only when
     * the client has no cards.
     */
    private void hideWidgetsCauseNoCards() {
        cvSeleccionTarjeta.setVisibility(View.GONE);
        btnDomiciliar.setVisibility(View.GONE);
        llAlDarClic.setVisibility(View.GONE);
        llConoce.setVisibility(View.GONE);
        tvSinTarjetas.setVisibility(View.VISIBLE);
    }


    /**
     * Sets the default state (activation legal text shown, deactivation text hidden);
     * loadDataDomiciliacion then adjusts it for the preselected card.
     */
    private void showWidgetsCauseTheresCardsFromServer() {
        tvSinTarjetas.setVisibility(View.GONE);
        cvSeleccionTarjeta.setVisibility(View.VISIBLE);
        btnDomiciliar.setVisibility(View.VISIBLE);
        llAlDarClic.setVisibility(View.VISIBLE);
        llConoce.setVisibility(View.GONE);
    }

    // When user selects this button it means it ACTIVATES the card for recurring payments
    private void enableRecurringPaymentOnServer() {
        // Only sent from onClick when the selected card has recurrente 0; the request body itself
        // is built in doInBackground from the selected card's stored fields.
        UpdateRecurringPayment task = new UpdateRecurringPayment();
        task.execute(preference.getUsuario(),
                     cardWithTokenWS.getListaDeTarjetaConToken().get(positionGotFromDialogClientSavedCards).getCliente(),
                     cardWithTokenWS.getListaDeTarjetaConToken().get(positionGotFromDialogClientSavedCards).getCuenta_contrato());
    }


    /**
     * Reached only when the update reply's codigo is "001"; it replaces this screen with the
     * shared user-message destination, filled with the success texts.
     */
    private void showMessageEnableRecurringPaymentSuccess() {
        FragmentDomiciliacionAutomaticaDirections.ActionNavDomiciliacionAutomaticaToNavMensajeUsuario action =
                FragmentDomiciliacionAutomaticaDirections.actionNavDomiciliacionAutomaticaToNavMensajeUsuario();
        action.setTipoImagen(1);
        action.setTitulo(getResources().getString(R.string.sign_listo));
        action.setSubtitulo(getResources().getString(R.string.sign_cargos_recurrentes_activados));
        action.setDirection(1);
        action.setTextoBoton(getResources().getString(R.string.sign_ir_al_home));
        Navigation.findNavController(view).navigate(action);
    }

    /**
     * Shown for any update result other than "001", including the local codes -1 and -2.
     */
    private void showMessageEnableRecurringPaymentFailed() {
        FragmentDomiciliacionAutomaticaDirections.ActionNavDomiciliacionAutomaticaToNavMensajeUsuario action =
                FragmentDomiciliacionAutomaticaDirections.actionNavDomiciliacionAutomaticaToNavMensajeUsuario();
        action.setTipoImagen(2);
        action.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
        action.setSubtitulo(getResources().getString(R.string.sign_cargos_recurrentes_activados_error));
        action.setDirection(22);
        action.setTextoBoton(getResources().getString(R.string.sign_regresar));
        Navigation.findNavController(view).navigate(action);
    }


    /*SELECCION 1: activar cargos recurrentes
     SELECCION 2: Desactivar cargos recurrentes
     * */
    private void showMessageConfirmCancelRecurringPayment() {
        // Deactivation is not performed here: the confirmation destination receives the whole card
        // object and the selected index so it can act on that card itself.
        FragmentDomiciliacionAutomaticaDirections.ActionNavDomiciliacionAutomaticaToNavMensajeConfirmacion action =
                FragmentDomiciliacionAutomaticaDirections.actionNavDomiciliacionAutomaticaToNavMensajeConfirmacion(2);
        action.setTipoDeMensaje(2);
        action.setCardWithTokenObject(cardWithTokenWS);
        action.setPosition(positionGotFromDialogClientSavedCards);
        Navigation.findNavController(view).navigate(action);
    }


    @Override
    public void onClick(View v) {
        // Any exception thrown while handling a click is printed and swallowed, leaving the screen
        // unchanged.
        try {
            switch (v.getId()) {
                // Both checks read recurrente of the selected card, and each is a separate if, so
                // a value other than 0 or 1 makes the button do nothing.
                case R.id.btnDomiciliarDomAuto:
                    Funciones.makeDecrease(btnDomiciliar, getActivity());
                    // Checamos si esa tarjeta YA tenía activado cargos recurrentes
                    if (cardWithTokenWS.getListaDeTarjetaConToken().get(positionGotFromDialogClientSavedCards).getRecurrente() == 1) {
                        // Se mostrará al usuario la pantalla de "Mensaje Confirmación" para que confirme la cancelación
                        showMessageConfirmCancelRecurringPayment();
                    }
                    // De lo contrario, si no estaba en 1, entonces ACTIVA de una vez los cargos recurrentes
                    if (cardWithTokenWS.getListaDeTarjetaConToken().get(positionGotFromDialogClientSavedCards).getRecurrente() == 0) {
                        enableRecurringPaymentOnServer();
                    }
                    break;


                case R.id.cvSeleccionTarjetaDomAuto:
                    Funciones.makeDecrease(cvSeleccionTarjeta, getActivity());
                    showCardItems();
                    break;


                // This case has no break, so after the press animation it falls through to the
                // shared terms navigation below; the second terms link goes there without the
                // animation.
                case R.id.tvTerminosyCondicionesDomAuto:
                    Funciones.makeDecrease(tvTerminos1, getActivity());
                case R.id.tvTerminosyCondiciones2DomAuto:
                    Funciones.recordFunctionToGalsatoAnalitycs("18", "0", "", getActivity());
                    FragmentDomiciliacionAutomaticaDirections.ActionNavDomiciliacionAutomaticaToNavDocsCargoRecurrente action1 =
                            FragmentDomiciliacionAutomaticaDirections.actionNavDomiciliacionAutomaticaToNavDocsCargoRecurrente();
                    // Document type 1 is used for both terms links, and 2 for both privacy links
                    // below.
                    action1.setDocumentType(1);
                    Navigation.findNavController(v).navigate(action1);
                    break;


                // Both privacy links share one path and, unlike the first terms link, run no press
                // animation.
                case R.id.tvAvisoPrivacidadDomAuto:
                case R.id.tvAvisoDePrivacidad2DomAuto:
                    Funciones.recordFunctionToGalsatoAnalitycs("20", "0", "", getActivity());
                    FragmentDomiciliacionAutomaticaDirections.ActionNavDomiciliacionAutomaticaToNavDocsCargoRecurrente action2 =
                            FragmentDomiciliacionAutomaticaDirections.actionNavDomiciliacionAutomaticaToNavDocsCargoRecurrente();
                    action2.setDocumentType(2);
                    Navigation.findNavController(v).navigate(action2);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The loop keeps overwriting position, so the result is the last card with recurrente 1. For
     * example, flags [1,0,1] give 2. A null object, an empty list or no recurring card gives -1.
     */
    private int getPositionFromCardWithRecurringPayment(CardWithTokenWS card) {
        int position = -1;

        if (card != null && card.getListaDeTarjetaConToken().size() > 0) {
            for (int i = 0; i < card.getListaDeTarjetaConToken().size(); i++) {
                if (card.getListaDeTarjetaConToken().get(i).getRecurrente() == 1) {
                    position = i;
                }
            }
        }

        return position;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker, or one that returns no data, keeps the previous selection and screen
        // state.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_CARD_ASSOCIATED && data != null) {
                // If the picker omits the extra, the first card (index 0) is selected.
                positionGotFromDialogClientSavedCards = data.getIntExtra(EXTRA_POSITION_SELECTED, 0);
                loadDataDomiciliacion(positionGotFromDialogClientSavedCards);
            }
        }
    }

    // Records when the screen was shown, for the time-on-screen analytics
    @Override
    public void onStart() {
        super.onStart();
        // Overwritten on every start, so each visible stretch is timed separately from the
        // matching onStop.
        preference.setFiPantallaCargoRecurrente(Funciones.getFechaActualCompleta());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs the start time saved in onStart with the current time as the end of the visit,
        // along with device and user details.
        GalsatoAnalitycs galsatoAnalitycs = new GalsatoAnalitycs(preference.getDeviceModel(),
                preference.getAndroidSoVersion(),
                preference.getIdRegional(),
                preference.getUsuario(),
                "12",
                preference.getFiPantallaCargoRecurrente(),
                Funciones.getFechaActualCompleta(),
                preference.getTokenForHeaders());
        galsatoAnalitycs.recordTimeSpentOnScreen();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A task may still be showing its loader when the fragment is destroyed, so it is closed
        // here as well.
        if (pDialog != null)
            pDialog.dismiss();
    }

    /**
     * Only ever activates: it resends the selected card's full record with recurrente forced to
     * "1" and reports the reply code.
     */
    private class UpdateRecurringPayment extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the request and replaces the shared pDialog. show()
            // comes before setContentView so that the custom_loader layout replaces the dialog's
            // own content.
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so the user cannot dismiss the loader while the request is in
            // flight.
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.custom_loader);
        }


        @Override
        protected String doInBackground(String... strings) {
            String codigo;

            JSONObject jsonObject = new JSONObject();
            try {
                // Tomamos el objeto que vamos a cambiar
                jsonObject.put("id", cardWithTokenWS.getListaDeTarjetaConToken().get(positionGotFromDialogClientSavedCards).getId());
                jsonObject.put("cliente", cardWithTokenWS.getListaDeTarjetaConToken().get(positionGotFromDialogClientSavedCards).getCliente());
                jsonObject.put("usuario", cardWithTokenWS.getListaDeTarjetaConToken().get(positionGotFromDialogClientSavedCards).getUsuario());
                jsonObject.put("token", cardWithTokenWS.getListaDeTarjetaConToken().get(positionGotFromDialogClientSavedCards).getToken());
                jsonObject.put("fechavencimiento", cardWithTokenWS.getListaDeTarjetaConToken().get(positionGotFromDialogClientSavedCards).getFechavencimiento());
                jsonObject.put("numtarjeta", cardWithTokenWS.getListaDeTarjetaConToken().get(positionGotFromDialogClientSavedCards).getNumtarjeta());
                jsonObject.put("recurrente", String.valueOf(1)); // Set 1 means ACTIVES the recurring payment
                jsonObject.put("banco", cardWithTokenWS.getListaDeTarjetaConToken().get(positionGotFromDialogClientSavedCards).getBanco());
                jsonObject.put("fechaalta", cardWithTokenWS.getListaDeTarjetaConToken().get(positionGotFromDialogClientSavedCards).getFechaalta());
                jsonObject.put("tokenVerificado", cardWithTokenWS.getListaDeTarjetaConToken().get(positionGotFromDialogClientSavedCards).getTokenVerificado());
                jsonObject.put("tipoTarjeta", cardWithTokenWS.getListaDeTarjetaConToken().get(positionGotFromDialogClientSavedCards).getTipoTarjeta());
                jsonObject.put("fechaDomiciliacion", cardWithTokenWS.getListaDeTarjetaConToken().get(positionGotFromDialogClientSavedCards).getFechaDomiciliacion());
                jsonObject.put("cuenta_contrato", cardWithTokenWS.getListaDeTarjetaConToken().get(positionGotFromDialogClientSavedCards).getCuenta_contrato());

                String jsonString = Funciones.getJSONResponse("https://api.backend.example/api/service/DatosCargoRecurrente/update",
                                                              jsonObject,
                                                              2,
                                                              preference.getTokenForHeaders());

                // Logs the raw server reply; a reply without codigo throws JSONException and ends
                // up as code -1.
                Log.d(TAG, "RESPUESTA FROM SERVER EN JSON " + jsonString);
                JSONObject jsonObjectResponse = new JSONObject(jsonString);
                codigo = jsonObjectResponse.getString("codigo"); // 001 si se logró, de lo contrario vienen otros valores

            } catch (JSONException e) {
                e.printStackTrace();
                // Uses the loader's context to resolve the string because this runs on the
                // background thread.
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                // -1 marks a JSON build or parse error and -2 any other failure; neither equals
                // "001", so onPostExecute shows the failure screen.
                codigo = "-1";
            } catch (Exception e) {
                e.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                codigo = "-2";
            }

            return codigo;
        }

        @Override
        protected void onPostExecute(String codigo) {
            super.onPostExecute(codigo);

            try {

                // The loader is closed before navigating so it does not stay over the next
                // destination.
                pDialog.dismiss();

                if (codigo.equals("001")) {
                    // The analytics event is recorded only on a confirmed activation.
                    Funciones.recordFunctionToGalsatoAnalitycs("7", "0", "", getActivity());
                    showMessageEnableRecurringPaymentSuccess();
                } else {
                    showMessageEnableRecurringPaymentFailed();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Result codes: "001" means the list was stored in cardWithTokenWS, "002" means the server
     * answered with a non-success codigo, and -1/-2 mark local failures.
     */
    private class RegisteredTokenList extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Same loader setup as UpdateRecurringPayment, replacing the shared pDialog before the
            // fetch starts.
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.custom_loader);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Starts as success and changes only on a server rejection or an exception.
            String codigo = "001";

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("correo", strings[0]);
                jsonObject.put("noCliente", strings[1]);
                jsonObject.put("noContrato", strings[2]);

                String jsonString = Funciones.getJSONResponse("https://api.backend.example/api/service/DatosCargoRecurrente/findByClienteAndContratoAndUsuario",
                                                              jsonObject,
                                                              1,
                                                              preference.getTokenForHeaders());
                GsonBuilder gsonBuilder = new GsonBuilder();
                // The custom deserializer turns the JSON reply into a CardWithTokenWS, including
                // its card list and codigo.
                gsonBuilder.registerTypeAdapter(CardWithTokenWS.class, new TarjetaConTokenDeserializer());
                Gson gson = gsonBuilder.create();
                CardWithTokenWS card = gson.fromJson(jsonString, CardWithTokenWS.class);

                // The field is written only on success, so a failed fetch leaves any previous
                // cardWithTokenWS in place; AsyncTask runs onPostExecute after this, so the UI
                // thread sees the assignment.
                if (card.getCodigo().equals("001")) {
                    cardWithTokenWS = card;
                } else {
                    // A server-side rejection is shown as "no cards" without an error alert.
                    codigo = "002";
                }

            } catch (JSONException e) {
                e.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                codigo = "-1";
            } catch (Exception e) {
                e.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                codigo = "-2";
            }

            return codigo;
        }

        @Override
        protected void onPostExecute(String codigo) {
            super.onPostExecute(codigo);

            try {
                // Listeners are attached only on this path, then the widgets are shown, then the
                // card already marked recurring is preselected.
                if(codigo.equals("001")) {
                    setListeners();
                    showWidgetsCauseTheresCardsFromServer();
                    // With no recurring card this is -1, so the button stays disabled until the
                    // user picks a card in the dialog.
                    positionGotFromDialogClientSavedCards = getPositionFromCardWithRecurringPayment(cardWithTokenWS);
                    loadDataDomiciliacion(positionGotFromDialogClientSavedCards);
                } else {
                    hideWidgetsCauseNoCards();
                    // The alert is shown only for local failures (-1 or -2), using the message set
                    // in doInBackground.
                    if (!codigo.equals("002"))
                        Funciones.showAlertaError(mensajeServer, getActivity());
                }

                pDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
