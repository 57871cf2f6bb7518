/*
 * Shows the cards stored for the current user and contract, which are fetched by a background
 * task, and lets the user pick one to delete. onCreateView binds the widgets and starts the task.
 * The task posts a request, parses the reply with a custom Gson deserializer into the shared
 * cardWithTokenWS field, and returns a short status code. onPostExecute uses that code either to
 * fill the list and enable the legal links or to show the empty state. Tapping a card navigates to
 * a confirmation screen with that card's id, and onStart/onStop pass the time spent on this screen
 * to an analytics object.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Deserializers.TarjetaConTokenDeserializer;
import com.galsato.mexico.micuenta.Entities.CardWithTokenWS;
import com.galsato.mexico.micuenta.Entities.GalsatoAnalitycs;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentTarjetasAsociadas extends Fragment implements View.OnClickListener{

    private TextView tvTerminos, tvAviso, tvSinTarjetasAsociadas;
    private ListView lvSavedCards;
    private ProgressDialog pDialog;
    /**
     * Set by the background task on failure and shown by onPostExecute in the error alert.
     */
    private String mensajeServer;
    private SharedPreference preference;
    /**
     * Last response whose code was "001". It is written on the background thread and later read by
     * loadListViewData and the item click handler.
     */
    private CardWithTokenWS cardWithTokenWS;
    private LinearLayout llTerminosYCondiciones;
    private ArrayAdapter<CardWithTokenWS.CardWithToken> adapter;
    private List<CardWithTokenWS.CardWithToken> cardWithTokenList;
    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView and onStart, both of which read from it.
        preference = new SharedPreference(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because setupWidgets looks up widgets in it and the card click navigates
        // from it.
        view = inflater.inflate(R.layout.fragment_tarjetas_asociadas, container, false);
        setupTarjetasAsociadas();
        return this.view;
    }

    private void setupWidgets() {
        lvSavedCards = view.findViewById(R.id.lvAssociatedCardsTarAso);
        tvTerminos = view.findViewById(R.id.tvTerminosyCondicionesTarAso);
        tvAviso = view.findViewById(R.id.tvAvisoDePrivacidadTarAso);
        tvSinTarjetasAsociadas = view.findViewById(R.id.tvSinTarjetasAsociadasTarAso);
        llTerminosYCondiciones = view.findViewById(R.id.llTerminosYCondicionesTarAso);
    }

    private void setListeners() {
        tvTerminos.setOnClickListener(this);
        tvAviso.setOnClickListener(this);
    }

    /**
     * Widgets must be bound before the task starts, because onPostExecute changes their visibility
     * and attaches listeners to them.
     */
    private void setupTarjetasAsociadas(){
        setupWidgets();
        getCardsDataFromServer();
    }

    private void showWidgetsCauseTheresCardsFromServer() {
        lvSavedCards.setVisibility(View.VISIBLE);
        tvSinTarjetasAsociadas.setVisibility(View.GONE);
        llTerminosYCondiciones.setVisibility(View.VISIBLE);
    }

    private void hideWidgetsCauseTheresNoCardsFromServer() {
        lvSavedCards.setVisibility(View.GONE);
        tvSinTarjetasAsociadas.setVisibility(View.VISIBLE);
        llTerminosYCondiciones.setVisibility(View.GONE);
    }

    /**
     * Expects three params in order: user, client number and contract number. Returns "001",
     * "002", "-1" or "-2" for onPostExecute to branch on.
     */
    private class RegisteredTokenList extends AsyncTask< String, Void, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            // Non-cancelable, so input is blocked until onPostExecute dismisses it. The custom
            // loader layout is applied after show.
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pDialog.setCancelable( false );
            pDialog.show();
            pDialog.setContentView(R.layout.custom_loader);
        }

        @Override
        protected String doInBackground( String... params )
        {
            String resultado;
            JSONObject dataToSend = new JSONObject();

            try
            {
                // The JSON keys follow the positional order of the params passed by
                // getCardsDataFromServer.
                dataToSend.put("correo", params[0]);
                dataToSend.put("noCliente", params[1]);
                dataToSend.put("noContrato", params[2]);
                String getResult = Funciones.getJSONResponse("https://api.micuenta.example/api/servicio/DatosCargoRecurrente/findByClienteAndContratoAndUsuario", dataToSend, 1, preference.getTokenForHeaders());
                GsonBuilder builder = new GsonBuilder();
                // The custom deserializer is registered so Gson builds CardWithTokenWS through it
                // instead of by plain field mapping.
                builder.registerTypeAdapter( CardWithTokenWS.class, new TarjetaConTokenDeserializer());
                Gson gson = builder.create();
                CardWithTokenWS cardWithTokenWS = gson.fromJson(getResult, CardWithTokenWS.class);

                // Only code "001" stores the parsed response. Any other code maps to "002", which
                // later shows the empty state without an alert.
                if(cardWithTokenWS.getCodigo().equals("001")){
                    FragmentTarjetasAsociadas.this.cardWithTokenWS = cardWithTokenWS;
                    resultado = "001";
                }else{
                    resultado = "002";
                }
            }
            catch (JSONException e) {
                // "-1" marks a failure while building the JSON body, and "-2" marks any other
                // exception. Both set the same generic message, taken from the dialog's context.
                e.printStackTrace();
                resultado = "-1";
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                resultado = "-2";
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
            }

            return resultado;
        }//doInBackground

        @Override
        protected void onPostExecute( String result )
        {
            super.onPostExecute(result);

            try
            {
                // For example, "001" shows the list and wires the links, "002" only hides the
                // list, and "-1" or "-2" hide the list and also show mensajeServer.
                if( result.equals( "001" ) )
                {
                    showWidgetsCauseTheresCardsFromServer();
                    setListeners();
                    loadListViewData();
                } else {
                    hideWidgetsCauseTheresNoCardsFromServer();
                    if (!result.equals("002"))
                        Funciones.showAlertaError(mensajeServer, getActivity());
                }

                pDialog.dismiss();
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }//onPostExecute
    }//RegisteredTokenList

    /**
     * The user always comes from the principal account. Client and contract come either from the
     * principal account or from the currently selected one, depending on the preference flag.
     */
    private void getCardsDataFromServer() {
        RegisteredTokenList getTokens = new RegisteredTokenList();
        if(preference.isPrincipalUserSelected()) {
            getTokens.execute( preference.getUsuario(), preference.getCliente(), preference.getCuentaContrato() );
        } else {
            getTokens.execute( preference.getUsuario(), preference.getClienteSelected(), preference.getCuentaContratoSelected() );
        }
    }




    /**
     * The position indexes the response list directly. This works because loadListViewData builds
     * the adapter's list in the same order, one item per response entry.
     */
    public AdapterView.OnItemClickListener selectedItem = new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            try{
                CardWithTokenWS.CardWithToken itemCardWithToken = cardWithTokenWS.getListaDeTarjetaConToken().get(position);
                sendDataAndShowMessageToConfirmEliminateCard(itemCardWithToken.getId());
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    };

    private void sendDataAndShowMessageToConfirmEliminateCard(int cardId) {
        // Passes the fixed value 3 that the factory requires, then adds the tapped card's id
        // before navigating from this fragment's view.
        FragmentTarjetasAsociadasDirections.ActionNavTarjetasAsociadasToNavMensajeConfirmacion directions = FragmentTarjetasAsociadasDirections.actionNavTarjetasAsociadasToNavMensajeConfirmacion( 3 );
        directions.setCardId( cardId );
        Navigation.findNavController( view ).navigate( directions );
    }

    private void loadListViewData(){
        try
        {
            cardWithTokenList = new ArrayList<>();
            // Marks each response item to show the delete image and builds a new adapter item from
            // its card number, contract and client with a true flag. No id is passed to the copy,
            // so the click handler reads ids from the response list.
            for(int counter = 0; counter < cardWithTokenWS.getListaDeTarjetaConToken().size(); counter++){
                cardWithTokenWS.getListaDeTarjetaConToken().get(counter).setShowImgDelete(true);
                cardWithTokenList.add(new CardWithTokenWS.CardWithToken(cardWithTokenWS.getListaDeTarjetaConToken().get(counter).getNumtarjeta(),
                        cardWithTokenWS.getListaDeTarjetaConToken().get(counter).getCuenta_contrato(),
                        cardWithTokenWS.getListaDeTarjetaConToken().get(counter).getCliente(), true));
            }
            adapter = new CardWithTokenWS.CardWithTokenListArrayAdapter( getActivity(), cardWithTokenList );
            lvSavedCards.setAdapter( adapter );
            // Attached after the adapter so that taps are handled only once the list holds the
            // loaded cards.
            adapter.notifyDataSetChanged();
            lvSavedCards.setOnItemClickListener( selectedItem );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Handles only the two legal links. makeDecrease runs on the tapped view before
            // navigating through the activity's nav host.
            switch (view.getId()) {
                case R.id.tvTerminosyCondicionesTarAso:
                    Funciones.makeDecrease(tvTerminos, getActivity());
                    Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(R.id.action_nav_tarjetas_asociadas_to_nav_terminos_condiciones);
                    break;
                case R.id.tvAvisoDePrivacidadTarAso:
                    Funciones.makeDecrease(tvAviso, getActivity());
                    Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(R.id.action_nav_tarjetas_asociadas_to_nav_aviso_privacidad);
                    break;
                default:
                    break;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stores the screen start time, which onStop reads back when the screen is left.
        preference.setFiPantallaTarjetasAsociadas(Funciones.getFechaActualCompleta());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Builds the record from device data, the user, a fixed screen code "11", the start time
        // saved in onStart and the current time, then hands it to recordTimeSpentOnScreen.
        GalsatoAnalitycs analitycs = new GalsatoAnalitycs( preference.getDeviceModel(),
                preference.getAndroidSoVersion(), preference.getIdRegional(),
                preference.getUsuario(), "11",
                preference.getFiPantallaTarjetasAsociadas(), Funciones.getFechaActualCompleta(),
                preference.getTokenForHeaders() );
        analitycs.recordTimeSpentOnScreen();
    }
}
