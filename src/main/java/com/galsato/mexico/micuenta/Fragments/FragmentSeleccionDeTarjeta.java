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
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Deserializers.TarjetaConTokenDeserializer;
import com.galsato.mexico.micuenta.Entities.CardWithTokenWS;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragmento dedicado a la tarea para seleccionar una tarjeta de pago registrada previamente.
 */
public class FragmentSeleccionDeTarjeta extends Fragment implements View.OnClickListener{

    /**
     * Root view inflated in onCreateView. setupWidgets and the navigation in
     * showMessageSaveNewCard both look things up from it, so it must be set before either runs.
     */
    private View view;
    /**
     * Botón realizar pago
     */
    private Button btnRealizarPago;
    /**
     * Botón cancelar
     */
    private Button btnCancelar;

    /***
     * Text View para Domiciliación
     */
    private TextView tvDomiciliacion;

    /**
     * Spinner tarjetas
     */
    private Spinner spTarjetas;
    /**
     * Supplies the user's e-mail and the header token sent with the card query.
     */
    private SharedPreference preference;

    /**
     * Dialogo para mensaje de espera
     */
    private ProgressDialog pDialog;
    /**
     * Objeto que se obtiene mediante el consumo REST con las tarjetas del cliente
     */
    private CardWithTokenWS cardWithTokenWS;
    /**
     * Identificador del cliente, cuenta contrato y datos para el pago
     */
    private String cliente, cuentaContrato, urlPago, urlRedirect, mpReferece;

    /**
     * Mensaje de error que se asigna en caso de que ocurra algún error en la consulta.
     */
    private String mensajeServer;

    /**
     * Android recreates fragments through this no-argument constructor, so it must stay public and
     * empty.
     */
    public FragmentSeleccionDeTarjeta() {
        // Required empty public constructor
    }


    /** Método oncreate
     *
     * @param savedInstanceState estado guardado del fragmento
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because ListaDeTokenRegistrados reads it, and that task only starts from
        // onCreateView, after this.
        preference = new SharedPreference(getActivity());
        //RECUPERANDO LOS ARGUMENTOS DEL PARAMETRO MANDADOS POR SAFE ARGS.
        if (getArguments() != null) {
            // Without arguments the five fields stay null. A bundle that lacks a key gives "na"
            // for it instead. For example, urlPago "na" plus token "T" becomes "naT".
            cliente = FragmentSeleccionDeTarjetaArgs.fromBundle(getArguments()).getCliente();
            cuentaContrato = FragmentSeleccionDeTarjetaArgs.fromBundle(getArguments()).getCuentaContrato();
            urlPago = FragmentSeleccionDeTarjetaArgs.fromBundle(getArguments()).getUrlPago();
            urlRedirect = FragmentSeleccionDeTarjetaArgs.fromBundle(getArguments()).getUrlRedirect();
            mpReferece = FragmentSeleccionDeTarjetaArgs.fromBundle(getArguments()).getMpReference();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_seleccion_de_tarjeta, container, false);


        // This runs on every view creation, so each new view of this screen repeats the card
        // query.
        setupSeleccionDeTarjeta();

        return view;
    }

    /**
     * Inicializando los objetos.
     */
    private void setupWidgets()
    {
        spTarjetas = view.findViewById(R.id.spTarjetasSelTar);
        btnCancelar = view.findViewById(R.id.btnCancelaSelTar);
        btnRealizarPago = view.findViewById(R.id.btnRealizarPagoSelTar);
        tvDomiciliacion = view.findViewById(R.id.tvDomiciliacionAutSelTar);
    }
    /**
     * Controlador de la clase, se llaman a los métodos que deben inicializarse.
     */
    private void setupSeleccionDeTarjeta()
    {
        // Order matters. setListeners dereferences the widgets found here, and the query comes
        // last so its result finds the spinner already bound.
        setupWidgets();
        setListeners();
        getDataTarjetasFromServer();
    }

    /**
     * Método dedicado a generar los Listener's para los objetos que lo necesiten.
     */
    private void setListeners()
    {
        btnRealizarPago.setOnClickListener(this);
        btnCancelar.setOnClickListener(this);
        tvDomiciliacion.setOnClickListener(this);
    }

    /**
     * Método que llama al REST que trae las tarjetas del cliente registradas.
     */
    private void getDataTarjetasFromServer()
    {
        // Argument order must match doInBackground: index 0 is sent as correo, 1 as noCliente, 2
        // as noContrato.
        new ListaDeTokenRegistrados().execute(preference.getUsuario(),cliente, cuentaContrato);
    }

    /**
     * Método que carga los registros tarjetas obtenidos desde el servidor web service.
     * Se incluira en la primer posición el mensaje Selecciona una tarjeta.
     * Se incluira al final un item con el mensaje de Utilizar otra tarjeta.
     * @param cardWithTokenWS Objecto que contiene la lista de tarjetas del cliente.
     */
    private void loadDataSpinnerTarjetas(CardWithTokenWS cardWithTokenWS)
    {
        // With an empty list nothing is loaded and no selection listener is attached, so the pay
        // button keeps whatever state the layout gives it.
        if(cardWithTokenWS.getListaDeTarjetaConToken().size() > 0)
        {
            // Two extra slots hold the prompt at position 0 and the other-card item at the end.
            // With 3 cards the array has 5 entries: prompt at 0, cards at 1 to 3, other-card item
            // at 4.
            String[] arregloTemporal = new String[cardWithTokenWS.getListaDeTarjetaConToken().size()+2];
            String mensajeSelecciona = getResources().getString(R.string.sign_selecciona_tarjeta);

            arregloTemporal[0] = mensajeSelecciona;

            for(int i=0; i < cardWithTokenWS.getListaDeTarjetaConToken().size(); i++)
            {
                // Card i goes at position i+1. onClick relies on this when it subtracts 1 from the
                // selected position.
                arregloTemporal[i+1] = cardWithTokenWS.getListaDeTarjetaConToken().get(i).getNumtarjeta();
            }
            String mensajeUtilizarOtraTarjeta = getResources().getString(R.string.sign_utilizar_otra_tarjeta);

            arregloTemporal[cardWithTokenWS.getListaDeTarjetaConToken().size()+1] =  mensajeUtilizarOtraTarjeta;
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, arregloTemporal)
            {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView txt = view.findViewById(android.R.id.text1);
                    // Padding is in pixels, 100 left and right, and is applied the same way in the
                    // closed spinner and the dropdown rows.
                    txt.setPadding(100,0,100,0);
                    return view;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView txt = view.findViewById(android.R.id.text1);
                    txt.setPadding(100,0,100,0);
                    return view;
                }
            };
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spTarjetas.setAdapter(adapter);
            setComboLogic();
        }



    }

    private void showMessageSaveNewCard()
    {
        // With urlRedirect "R" and mpReferece "M" the URL is "R?referencia=M&registersb=". It ends
        // with the parameter name, and nothing is appended after it here.
        NavDirections action = FragmentSeleccionDeTarjetaDirections.actionNavSeleccionaTarjetaToNavMensajeConfirmacion(1).setTipoDeMensaje(1).setUrlPago(urlRedirect + "?referencia=" + mpReferece+"&registersb=").setMpReference(mpReferece).setCliente(cliente).setCuentaContrato(cuentaContrato);
        Navigation.findNavController(view).navigate(action);
    }

    private void setComboLogic()
    {
        spTarjetas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the prompt, so paying stays disabled until a card or the
                // other-card item is chosen.
                if(i == 0)
                    btnRealizarPago.setEnabled(false);
                else
                    btnRealizarPago.setEnabled(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                btnRealizarPago.setEnabled(false);
            }
        });
    }

    /**
     * Asignación de roles para cada botón.
     * Si se trata del botón cancelar el propósito es hacer un back en el fragmento y regresar
     * a la pantalla anterior.
     * Si se trata del botón realizar pago y se eligió utilizar otra tarjeta, se muestra el mensaje
     * de confirmación; en otro caso se crea un objeto de tipo NavDirections con la acción hacia
     * el pago en línea, cargando como parametro el url de pago junto con el token de la tarjeta
     * seleccionada.
     * Si se trata del texto de domiciliación se navega a la pantalla de domiciliación automática.
     * @param view Vista proveniente del Fragmento.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btnRealizarPagoSelTar:
                    Funciones.makeDecrease(btnRealizarPago, getActivity());
                    if (Funciones.isNetworkAvailable(requireActivity())) {
                        // The other-card row is recognised by its text, so its label must stay
                        // equal to R.string.sign_utilizar_otra_tarjeta.
                        if (spTarjetas.getSelectedItem().toString().equals(getResources().getString(R.string.sign_utilizar_otra_tarjeta))) {
                            //Algoritmo para utilizar una nueva tarjeta
                                showMessageSaveNewCard();

                        } else {
                            FragmentSeleccionDeTarjetaDirections.ActionNavSeleccionaTarjetaToNavPagoEnLinea navDirection = FragmentSeleccionDeTarjetaDirections.actionNavSeleccionaTarjetaToNavPagoEnLinea();
                            // Selected position minus 1 gives the list index, because position 0
                            // is the prompt. The token is appended directly, so urlPago must end
                            // exactly where the token belongs.
                            String url = this.urlPago + cardWithTokenWS.getListaDeTarjetaConToken().get(spTarjetas.getSelectedItemPosition() - 1).getToken();
                            navDirection.setUrl(url);
                            Navigation.findNavController(view).navigate(navDirection);
                        }
                    }
                    else
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion),getActivity());
                    break;
                case R.id.btnCancelaSelTar:
                    Funciones.makeDecrease(btnCancelar, getActivity());
                    requireActivity().onBackPressed();
                    break;
                case R.id.tvDomiciliacionAutSelTar:
                    Funciones.makeDecrease(tvDomiciliacion,getActivity());
                    // Navigates through the activity's nav host rather than through the clicked
                    // view.
                    NavController navigationDomiciliacionAut = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment);
                    navigationDomiciliacionAut.navigate(R.id.action_nav_selecciona_tarjeta_to_nav_domiciliacion_automatica);
                    break;
            }
        }catch (Exception ex)
        {
            // Any exception in the three handlers is printed and ignored, and the screen stays as
            // it was.
            ex.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog if the screen is destroyed while the query is still running.
        if (pDialog != null)
            pDialog.dismiss();
    }

    /**
     * Asynctask para la consulta los token's del cliente registrados en servidor
     */
    private class ListaDeTokenRegistrados extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            // Transparent background so only the custom loader layout is visible.
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The user can't close it with back while waiting. Only onPostExecute or onDestroy
            // dismiss it.
            pDialog.setCancelable(false);
            pDialog.show();
            // Set after show(), because showing builds the dialog's own layout, which would
            // replace a layout set earlier.
            pDialog.setContentView(R.layout.custom_loader);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Result codes: "001" means the cards were loaded and "002" means the server answered
            // with another code. "-1" is a JSONException and "-2" is any other exception.
            String respuesta = "001";
            JSONObject jobParam = new JSONObject();
            try{
                jobParam.put("correo", strings[0]);
                jobParam.put("noCliente", strings[1]);
                jobParam.put("noContrato", strings[2]);
                String url_base = "https://api.proveedor.example/api/servicio/DatosCargoRecurrente/findByClienteAndContratoAndUsuario";
                String jsonResponse = Funciones.getJSONResponse(url_base, jobParam, 1, preference.getTokenForHeaders());
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(CardWithTokenWS.class, new TarjetaConTokenDeserializer());
                Gson gson = gsonBuilder.create();
                CardWithTokenWS cards = gson.fromJson(jsonResponse,CardWithTokenWS.class);
                // cardWithTokenWS is replaced only on success. On any other result it keeps its
                // previous value.
                if(cards.getCodigo().equals("001"))
                    cardWithTokenWS = cards;
                else
                    respuesta = "002";

            }catch(JSONException jx){
                jx.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                respuesta = "-1";
            }catch(Exception ex){
                ex.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                respuesta = "-2";
            }


            return respuesta;
        }

        @Override
        protected void onPostExecute(String resultado) {
            super.onPostExecute(resultado);
            try
            {
                // Dismissed first so the alert or the filled spinner isn't hidden behind it.
                pDialog.dismiss();
                if (resultado.equals("001"))
                    loadDataSpinnerTarjetas(cardWithTokenWS);
                else
                    Funciones.showAlertaError(getResources().getString(R.string.sign_algo_fallo_generico), getActivity());
            }catch(Exception ex){
                // getResources throws if the fragment is no longer attached. Such errors are
                // printed and ignored here.
                ex.printStackTrace();
            }

        }

    }
}
