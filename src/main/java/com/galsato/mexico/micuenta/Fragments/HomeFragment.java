/*
 * Shows the signed-in customer's latest bill on the home screen and starts an online payment for
 * it, running each server call as an AsyncTask whose onPostExecute updates the views or navigates.
 * On creation CuentasContrato loads the linked contract accounts into a spinner and then chains
 * ConsultaUltimaFacturaSinLoader to fetch the bill. Choosing a spinner entry runs
 * ConsultaUltimaFacturaConLoader for that account. Pressing pay chains GenerarURLPagoEnLinea into
 * ListaDeTokenRegistrados, which picks the next payment screen. The tasks share the bill fields,
 * estatus, cuentaContratoWS and the single pDialog field, so each task's results are read by the
 * next task and by the click handler.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Deserializers.CuentaContratoDeserializer;
import com.galsato.mexico.micuenta.Entities.CuentaContratoWS;
import com.galsato.mexico.micuenta.Entities.GalsatoAnalitycs;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements View.OnClickListener{

    private static final String TAG = "DebugHomeFragment";

    /**
     * Inflated layout; setupWidgets looks up every view from it, and several navigations use it to
     * find the NavController.
     */
    private View root;
    private TextView tvNombreCliente, tvClaveCliente, tvCuentaContrato,tvMesAno,tvPagarAntes,
            tvSaldoUltimaFactura,tvTotal, tvDomiciliarPago, tvFacturasAnteriores, tvInfoResultado;
    private Button btnPagar;
    private RadioButton rbSaldoTotal, rbSaldoUltimaFactura;
    /**
     * Gates the pay click: onClick ignores btnPagar while this is false, because the button is
     * only recoloured and never setEnabled(false).
     */
    private boolean enableButton = false;
    private SharedPreference preference;

    /**
     * The one loader dialog shared by every task; whichever task created it last is the one
     * dismissed by the next onPostExecute or by onResume.
     */
    private ProgressDialog pDialog;

    /**
     * Server description or error text written by the background tasks; nothing in this class
     * displays it.
     */
    private String mensajeServer;
    /**
     * Bill and payment values copied from the latest successful responses; onClick reads
     * saldoTotalAPagar, saldoUltimaFactura, serieErp and folioErp, and ListaDeTokenRegistrados
     * builds its payment links from mp_reference and url_redirect.
     */
    private String fechaLimite, descripcionFechaLimite, mesAno, saldoUltimaFactura, saldoTotalAPagar, saldoAPagar,
            serieErp, folioErp, mp_reference, url_redirect;
    /**
     * Bill status from the last successful bill query: 1 is handled as paid, 0 with a positive
     * balance as pending and 2 as in authorization; the radio listeners read it as well.
     */
    private int estatus;

    private Spinner spAliasCuentasContrato;
    /**
     * Accounts list kept only when CuentasContrato gets code "001"; spinner position n (n >= 1)
     * maps to entry n-1 of this list.
     */
    private CuentaContratoWS cuentaContratoWS;
    private CardView cvCuentas;
    /**
     * Last spinner position handled by comboLogic; it starts at 0, the principal account.
     */
    private int itemPositionSelected = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Clears the stored bill-paid flag each time the fragment is created, before any bill
        // query runs.
        super.onCreate(savedInstanceState);
        preference = new SharedPreference(getActivity());
        preference.setIsBillPaid(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate first, because setupHome reads every view from root.
        root = inflater.inflate(R.layout.fragment_home, container, false);
        setupHome();
        return root;
    }

    private void setupWidgets(){
        tvNombreCliente = root.findViewById(R.id.tvNombreClienteHome);
        tvClaveCliente = root.findViewById(R.id.tvClaveClienteHome);
        tvCuentaContrato = root.findViewById(R.id.tvCuentaContratoHome);
        tvMesAno = root.findViewById(R.id.tvMesHome);
        tvPagarAntes = root.findViewById(R.id.tvPagarAntesHome);
        tvSaldoUltimaFactura = root.findViewById(R.id.tvSaldoPorVencerHome);
        tvTotal = root.findViewById(R.id.tvTotalHome);
        tvDomiciliarPago = root.findViewById(R.id.tvDomiciliarPagoHome);
        tvFacturasAnteriores = root.findViewById(R.id.tvFacturasAnterioresHome);
        tvInfoResultado = root.findViewById(R.id.tvInfoResultado);
        btnPagar = root.findViewById(R.id.btnPagarHome);
        rbSaldoUltimaFactura = root.findViewById(R.id.rbSaldoPorVencer);
        rbSaldoTotal = root.findViewById(R.id.rbTotal);
        spAliasCuentasContrato = root.findViewById(R.id.spMulticuenta);
        cvCuentas = root.findViewById(R.id.cvCuentas);
    }

    /**
     * Order matters: the views must exist before data is loaded, and loadDatosUsuario starts
     * CuentasContrato, whose onPreExecute runs synchronously here and assigns pDialog before
     * onResume dismisses it.
     */
    private void setupHome(){
        setupWidgets();
        loadDatosUsuario();
        raddioButtonsLogic();
        registerClickListeners();
    }

    private void loadDatosUsuario(){
        // Header fields always show the principal user's stored data; the spinner handlers later
        // overwrite the client and contract text for a secondary account.
        tvNombreCliente.setText(getResources().getString(R.string.sign_nombre_cliente, preference.getNombreCompleto()));
        tvClaveCliente.setText(Funciones.getFormatedID(preference.getCliente()));
        tvCuentaContrato.setText(Funciones.getFormatedID(preference.getCuentaContrato()));
        // Starts the chain: the accounts query, then in its onPostExecute the bill query for the
        // account currently selected in preferences.
        new CuentasContrato().execute(preference.getUsuario());
    }

    private void raddioButtonsLogic(){
        // The pay button starts grey; it turns to the primary colour only after a radio button is
        // checked while the bill is not in status 1.
        btnPagar.setBackgroundColor(getResources().getColor(R.color.colorGrisClaro));
        rbSaldoUltimaFactura.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // With status 1 (paid) checking a radio does nothing, so the button stays grey
                    // and enableButton stays false. For other statuses checking one radio unchecks
                    // the other, keeping at most one amount selected.
                    if(estatus != 1) {
                        rbSaldoTotal.setChecked(false);
                        enableButtonPagar();
                    }
                }
            }
        });

        rbSaldoTotal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    if(estatus != 1) {
                        rbSaldoUltimaFactura.setChecked(false);
                        enableButtonPagar();
                    }
                }
            }
        });
    }

    private void registerClickListeners(){
        tvDomiciliarPago.setOnClickListener(this);
        tvFacturasAnteriores.setOnClickListener(this);
        btnPagar.setOnClickListener(this);
    }

    /**
     * Attached only after CuentasContrato has set the adapter, so positions always match items,
     * where 0 is the principal account and n is list entry n-1.
     */
    private void comboLogic(){
        spAliasCuentasContrato.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Without a network only an alert is shown, and the displayed account data stays
                // as it was.
                if(Funciones.isNetworkAvailable(requireActivity()))
                {
                    // Both branches run the same query for the chosen position; a changed position
                    // is also stored in preferences and in itemPositionSelected.
                    if(itemPositionSelected != position){
                        preference.setPositionUserSelected(position);
                        itemPositionSelected = position;
                        // Example: with two secondary accounts, position 0 queries the principal
                        // account and position 2 queries list entry 1.
                        if(position == 0){
                            setDataUserPrincipalIsSelected();
                        }
                        else{
                            setDataUserPrincipalIsNotSelected(position);
                        }
                    }
                    else{
                        if(position == 0){
                            setDataUserPrincipalIsSelected();
                        }
                        else{
                            setDataUserPrincipalIsNotSelected(position);
                        }
                    }
                }
                else
                {
                    Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion),getActivity());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Restores the saved position; the spinner then reports its selection through the listener
        // above, which queries the bill for that account.
        spAliasCuentasContrato.setSelection(preference.getPositionSpinnerSelected());
    }

    /**
     * Marks the principal account as active so the payment tasks use getCliente and
     * getCuentaContrato, then refreshes the header and reloads the bill with a loader.
     */
    private void setDataUserPrincipalIsSelected(){
        preference.setIsAppPrincipalUserSelected(true);
        tvCuentaContrato.setText(Funciones.getFormatedID(preference.getCuentaContrato()));
        tvClaveCliente.setText(Funciones.getFormatedID(preference.getCliente()));
        // The eight arguments follow the positional order ConsultaUltimaFacturaConLoader reads:
        // action "3", email, hashtag, client, contract, two password fields (both the stored
        // password) and phone.
        new ConsultaUltimaFacturaConLoader().execute("3",preference.getUsuario(),"HASHTAG_PLACEHOLDER"
                ,preference.getCliente(), preference.getCuentaContrato(),preference.getContrasena(),preference.getContrasena(),preference.getTelefono());
    }

    /**
     * Position is the spinner index, so the list is read at position-1 because index 0 is the
     * principal entry.
     */
    private void setDataUserPrincipalIsNotSelected(int position){
        preference.setIsAppPrincipalUserSelected(false);
        // Stores the secondary account's email, client and contract as the "selected" user,
        // keeping the principal password, phone and name, so the payment tasks and later launches
        // use this account.
        preference.setDatosUsuarioSelected(
                cuentaContratoWS.getListaDeCuentasContrato().get(position-1).getCorreo(),
                preference.getContrasena(),
                cuentaContratoWS.getListaDeCuentasContrato().get(position-1).getCliente(),
                cuentaContratoWS.getListaDeCuentasContrato().get(position-1).getContrato(),
                preference.getTelefono(),
                preference.getNombreCompleto()
        );
        tvClaveCliente.setText(Funciones.getFormatedID(cuentaContratoWS.getListaDeCuentasContrato().get(position-1).getCliente()));
        tvCuentaContrato.setText(Funciones.getFormatedID(cuentaContratoWS.getListaDeCuentasContrato().get(position-1).getContrato()));

        new ConsultaUltimaFacturaConLoader().execute("3",cuentaContratoWS.getListaDeCuentasContrato().get(position-1).getCorreo(),"HASHTAG_PLACEHOLDER"
                ,cuentaContratoWS.getListaDeCuentasContrato().get(position-1).getCliente()
                , cuentaContratoWS.getListaDeCuentasContrato().get(position-1).getContrato(),preference.getContrasena(),preference.getContrasena(),preference.getTelefono());
    }

    /**
     * The button state is only a colour plus the enableButton flag that onClick checks.
     */
    private void enableButtonPagar(){
        btnPagar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        enableButton = true;
    }

    private void disableButtonPagar(){
        btnPagar.setBackgroundColor(getResources().getColor(R.color.colorGrisClaro));
        enableButton = false;
    }

    /**
     * Unchecking also prevents a stale selection from enabling the button later; the listeners
     * only react to isChecked true, so unchecking has no side effects.
     */
    private void disableRaddioButtons(){
        rbSaldoTotal.setEnabled(false);
        rbSaldoTotal.setChecked(false);
        rbSaldoUltimaFactura.setChecked(false);
        rbSaldoUltimaFactura.setEnabled(false);
    }

    private void enableRaddioButtons(){
        rbSaldoTotal.setEnabled(true);
        rbSaldoUltimaFactura.setEnabled(true);
    }

    /**
     * For a pending bill the radios become selectable again, and the button turns active only if
     * one of them is still checked from before; otherwise the user must pick an amount first.
     */
    private void enabledWidgetsAccordingToFacturaPendiente(){
        enableRaddioButtons();
        tvInfoResultado.setText(getResources().getString(R.string.sign_si_ya_realizaste_el_pago));
        tvInfoResultado.setTextColor(getContext().getColor(R.color.colorGrisOscuro));
        if(rbSaldoUltimaFactura.isChecked() || rbSaldoTotal.isChecked()){
            enableButtonPagar();
        }
        else{
            disableButtonPagar();
        }
    }

    /**
     * Paid bill: button inactive and both radios unchecked and disabled, with the paid message in
     * the accent colour.
     */
    private void disabledWidgetsAccordingToFacturaPagada(){
        disableButtonPagar();
        disableRaddioButtons();
        tvInfoResultado.setText(getResources().getString(R.string.sign_tu_factura_ya_se_encuentra_pagada));
        tvInfoResultado.setTextColor(getContext().getColor(R.color.colorAccent));
    }

    /**
     * Same locked state as a paid bill, but with the in-authorization message.
     */
    private void disabledWidgetsAccordingToFacturaEnProcesoDeAutorizacion(){
        disableButtonPagar();
        disableRaddioButtons();
        tvInfoResultado.setText(getResources().getString(R.string.sign_tu_factura_en_proceso_de_autorizacion));
        tvInfoResultado.setTextColor(getContext().getColor(R.color.colorAccent));
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()){
                case R.id.tvDomiciliarPagoHome:{
                    Funciones.makeDecrease(tvDomiciliarPago,getActivity());
                    Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(R.id.action_nav_home_to_nav_domiciliacion_automatica);
                    break;
                }
                case R.id.tvFacturasAnterioresHome:{
                    Funciones.makeDecrease(tvFacturasAnteriores,getActivity());
                    if(Funciones.isNetworkAvailable(requireActivity())){
                        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(R.id.action_nav_home_to_nav_consulta_facturas);
                    }
                    else{
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion),getActivity());
                    }
                    break;
                }
                case R.id.btnPagarHome:{
                    // A press while enableButton is false is ignored entirely, with no shrink
                    // effect or alert.
                    if(enableButton)
                    {
                        Funciones.makeDecrease(btnPagar,getActivity());
                        if(Funciones.isNetworkAvailable(requireActivity()))
                        {
                            // The checked radio decides the amount; if neither is checked
                            // saldoAPagar keeps its previous value.
                            if(rbSaldoTotal.isChecked()){
                                saldoAPagar = saldoTotalAPagar;
                            }
                            if(rbSaldoUltimaFactura.isChecked()){
                                saldoAPagar = saldoUltimaFactura;
                            }
                            preference.setMontoTransaccion(saldoAPagar);
                            GenerarURLPagoEnLinea generarURLPagoEnLinea = new GenerarURLPagoEnLinea();
                            // The payment request uses the principal or the selected secondary
                            // account, matching the flag set by the spinner handlers.
                            if(preference.isPrincipalUserSelected()){
                                generarURLPagoEnLinea.execute("MOVIL",folioErp,preference.getCliente(),preference.getCuentaContrato(),saldoAPagar, serieErp);
                            }
                            else{
                                generarURLPagoEnLinea.execute("MOVIL",folioErp,preference.getClienteSelected(),preference.getCuentaContratoSelected(),saldoAPagar, serieErp);
                            }
                        }
                        else
                        {
                            Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion),getActivity());
                        }
                    }
                    break;
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records when the screen became visible; onStop reads it back to compute time on screen.
        preference.setFiPantallaInicio(Funciones.getFechaActualCompleta());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sends the start time saved in onStart and the current time together with device and user
        // data to the analytics recorder each time the fragment stops.
        GalsatoAnalitycs galsatoAnalitycs = new GalsatoAnalitycs(preference.getDeviceModel(),
                preference.getAndroidSoVersion(),
                preference.getIdRegional(),
                preference.getUsuario(),
                "1",
                preference.getFiPantallaInicio(),
                Funciones.getFechaActualCompleta(),
                preference.getTokenForHeaders()
                );
        galsatoAnalitycs.recordTimeSpentOnScreen();
    }

    /**
     * Bill query used at startup after CuentasContrato; it shows no dialog of its own and
     * dismisses the loader CuentasContrato opened.
     */
    private class ConsultaUltimaFacturaSinLoader extends AsyncTask<String,Void,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            String respuesta;
            JSONObject jsonObjectDatosEnviar = new JSONObject();

            try{

                jsonObjectDatosEnviar.put("accion",strings[0]);
                jsonObjectDatosEnviar.put("correo",strings[1]);
                jsonObjectDatosEnviar.put("hashtag",strings[2]);
                jsonObjectDatosEnviar.put("noCliente",strings[3]);
                jsonObjectDatosEnviar.put("noContrato",strings[4]);
                // Both password fields and the phone are sent as MD5 hashes from Funciones, not as
                // plain text.
                jsonObjectDatosEnviar.put("pass1",Funciones.getEncriptadoMD5(strings[5]));
                jsonObjectDatosEnviar.put("pass2",Funciones.getEncriptadoMD5(strings[6]));
                jsonObjectDatosEnviar.put("telefono",Funciones.getEncriptadoMD5(strings[7]));

                respuesta = Funciones.getJSONResponse("https://api.portal-pagos.example/api/app/utilidades/saldoUltimaFactura",
                        jsonObjectDatosEnviar,
                        1,
                        preference.getTokenForHeaders()
                        );

                // The HTTP body is reduced to its "codigo"; the bill fields are copied into the
                // shared fragment fields only for "001", so on any other code the old values
                // remain.
                JSONObject jsonObject = new JSONObject(respuesta);
                respuesta = jsonObject.getString("codigo");

                if(respuesta.equals("001")){
                    mensajeServer = jsonObject.getString("descripcion");
                    fechaLimite = jsonObject.getString("fechaLimite");
                    descripcionFechaLimite = jsonObject.getString("descripcionFechaLimite");
                    mesAno = jsonObject.getString("mesAnio");
                    estatus = jsonObject.getInt("estatus");
                    saldoUltimaFactura = jsonObject.getString("totalPagar");
                    saldoTotalAPagar = jsonObject.getString("saldo");
                    serieErp = jsonObject.getString("serieErp");
                    folioErp = jsonObject.getString("folioErp");
                }

            }catch (JSONException e){
                e.printStackTrace();
                // The error text is read through the dialog's context; this depends on pDialog
                // having been assigned by an earlier task.
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                respuesta = "-1";
            }
            catch (Exception e){
                e.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                respuesta = "-2";
            }
            return respuesta;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try{
                if (s.equals("001")){

                    tvSaldoUltimaFactura.setText("$"+Funciones.getFormatedAmount(saldoUltimaFactura));
                    tvTotal.setText("$"+Funciones.getFormatedAmount(saldoTotalAPagar));
                    tvMesAno.setText(mesAno.replace("-"," "));
                    tvPagarAntes.setText(getResources().getString(R.string.sign_pagar_antes_del,descripcionFechaLimite));
                    // A non-positive total always wins: "0.00" parses to 0 and locks the widgets
                    // even if estatus is 0. A missing or non-numeric saldo throws here and skips
                    // the dialog dismissal below.
                    if(Float.parseFloat(saldoTotalAPagar) <= 0 || estatus == 1){
                        disabledWidgetsAccordingToFacturaPagada();
                    }
                    else{
                        // Example: saldo "150.50" with estatus 0 enables the radios; estatus 2
                        // shows the authorization message; any other estatus leaves the widgets
                        // unchanged.
                        if(estatus == 0 && Float.parseFloat(saldoTotalAPagar) > 0){
                            enabledWidgetsAccordingToFacturaPendiente();
                        }
                        else{
                            if(estatus == 2){
                                disabledWidgetsAccordingToFacturaEnProcesoDeAutorizacion();
                            }
                        }
                    }
                }
                // Dismissed for every code except after an exception, which also closes the loader
                // opened by CuentasContrato.
                pDialog.dismiss();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // pDialog is non-null here because onCreateView already ran CuentasContrato's
        // onPreExecute; this dismisses whichever loader is current.
        pDialog.dismiss();
        // Until the advertising notice flag is set in preferences, every resume navigates to the
        // advertising message screen with these fixed arguments.
        if(!preference.getPublicidadAviso()) {
            HomeFragmentDirections.ActionNavHomeToNavMensajePublicidad action = HomeFragmentDirections.actionNavHomeToNavMensajePublicidad();
            action.setTipoImagen(1);
            action.setSubtitulo1(getResources().getString(R.string.sign_publicidad));
            action.setSubtitulo2(getResources().getString(R.string.sign_informacion));
            action.setDirection(1);
            action.setTextoBoton1(getResources().getString(R.string.sign_aceptar));
            action.setTextoBoton2(getResources().getString(R.string.sign_configuracion));
            Log.d(TAG, "el accion es " + action);
            Navigation.findNavController(root).navigate(action);
        }
    }

    /**
     * Bill query used after a spinner selection; same request and parsing as
     * ConsultaUltimaFacturaSinLoader, but it shows a loader and reports failures to the user.
     */
    private class ConsultaUltimaFacturaConLoader extends AsyncTask<String,Void,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new loader is created only when none is showing, so a selection made while another
            // task's loader is up reuses it instead of stacking a second dialog.
            if(!pDialog.isShowing()){
                pDialog = new ProgressDialog(getActivity());
                pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                pDialog.setCancelable(false);
                pDialog.show();
                pDialog.setContentView(R.layout.custom_loader);
            }
        }

        @Override
        protected String doInBackground(String... strings) {

            String respuesta;
            JSONObject jsonObjectDatosEnviar = new JSONObject();

            try{

                jsonObjectDatosEnviar.put("accion",strings[0]);
                jsonObjectDatosEnviar.put("correo",strings[1]);
                jsonObjectDatosEnviar.put("hashtag",strings[2]);
                jsonObjectDatosEnviar.put("noCliente",strings[3]);
                jsonObjectDatosEnviar.put("noContrato",strings[4]);
                jsonObjectDatosEnviar.put("pass1",Funciones.getEncriptadoMD5(strings[5]));
                jsonObjectDatosEnviar.put("pass2",Funciones.getEncriptadoMD5(strings[6]));
                jsonObjectDatosEnviar.put("telefono",Funciones.getEncriptadoMD5(strings[7]));

                respuesta = Funciones.getJSONResponse("https://api.portal-pagos.example/api/app/utilidades/saldoUltimaFactura",
                        jsonObjectDatosEnviar,
                        1,
                        preference.getTokenForHeaders()
                        );

                // Only "001" copies the bill fields; any other code reaches onPostExecute
                // unchanged and takes the failure branch.
                JSONObject jsonObject = new JSONObject(respuesta);
                respuesta = jsonObject.getString("codigo");

                if(respuesta.equals("001")){
                    mensajeServer = jsonObject.getString("descripcion");
                    fechaLimite = jsonObject.getString("fechaLimite");
                    descripcionFechaLimite = jsonObject.getString("descripcionFechaLimite");
                    mesAno = jsonObject.getString("mesAnio");
                    estatus = jsonObject.getInt("estatus");
                    saldoUltimaFactura = jsonObject.getString("totalPagar");
                    saldoTotalAPagar = jsonObject.getString("saldo");
                    folioErp = jsonObject.getString("folioErp");
                    serieErp = jsonObject.getString("serieErp");
                }

            }catch (JSONException e){
                e.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                respuesta = "-1";
            }
            catch (Exception e){
                e.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                respuesta = "-2";
            }
            return respuesta;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try{
                pDialog.dismiss();
                // The dialog is dismissed before the code check, so both outcomes leave no loader
                // showing.
                if (s.equals("001")){

                    tvSaldoUltimaFactura.setText("$"+Funciones.getFormatedAmount(saldoUltimaFactura));
                    tvTotal.setText("$"+Funciones.getFormatedAmount(saldoTotalAPagar));
                    tvMesAno.setText(mesAno.replace("-"," "));
                    tvPagarAntes.setText(getResources().getString(R.string.sign_pagar_antes_del,descripcionFechaLimite));
                    // Same status rules as the startup query: balance <= 0 or status 1 is paid,
                    // status 0 with a positive balance is pending, status 2 is in authorization,
                    // anything else changes nothing.
                    if(Float.parseFloat(saldoTotalAPagar) <= 0 || estatus == 1){
                        disabledWidgetsAccordingToFacturaPagada();
                    }
                    else{
                        if(estatus == 0 && Float.parseFloat(saldoTotalAPagar) > 0){
                           enabledWidgetsAccordingToFacturaPendiente();
                        }
                        else{
                            if(estatus == 2){
                                disabledWidgetsAccordingToFacturaEnProcesoDeAutorizacion();
                            }
                        }
                    }
                }
                else{
                    pDialog.dismiss();
                    // On "-1", "-2" or any server code other than "001" the pay path is locked and
                    // a generic error alert appears; the bill values shown earlier stay on screen.
                    disableButtonPagar();
                    disableRaddioButtons();
                    Funciones.showAlertaError(getResources().getString(R.string.sign_algo_fallo_generico), getActivity());
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Second step of a payment: asks the server about recurring-charge data for the account and
     * chooses the next screen from the answer, using the payment reference from
     * GenerarURLPagoEnLinea.
     */
    private class ListaDeTokenRegistrados extends AsyncTask<String,Void,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces pDialog with a fresh loader each time; the previous task already dismissed
            // its own before starting this one.
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.custom_loader);
        }

        @Override
        protected String doInBackground(String... strings) {
            String respuesta;
            JSONObject jsonObjectEnviar = new JSONObject();

            try{

                // Arguments are email, client and contract, in that order, as passed by
                // GenerarURLPagoEnLinea.
                jsonObjectEnviar.put("correo", strings[0]);
                jsonObjectEnviar.put("noCliente", strings[1]);
                jsonObjectEnviar.put("noContrato", strings[2]);

                respuesta = Funciones.getJSONResponse("https://api.portal-pagos.example/api/app/DatosCargoRecurrente/findByClienteAndContratoAndUsuario",
                        jsonObjectEnviar,
                        1,
                        preference.getTokenForHeaders()
                );

                JSONObject jsonResponse = new JSONObject(respuesta);
                respuesta = jsonResponse.getString("codigo");

                // For this endpoint "000" is the code that leads to the confirmation screen; any
                // other code, including "-1" and "-2", leads to card selection.
                if(respuesta.equals("000")){
                    mensajeServer = jsonResponse.getString("descripcion");
                }

            }catch (JSONException e){
                e.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                respuesta = "-1";
            }
            catch (Exception e){
                e.printStackTrace();
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);
                respuesta = "-2";
            }

            return respuesta;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try{

                pDialog.dismiss();
                // Both destinations get a payment link built from url_redirect and mp_reference,
                // saved by the previous task's successful response.
                if(s.equals("000")){
                    HomeFragmentDirections.ActionNavHomeToNavMensajeConfirmacion action =
                            HomeFragmentDirections.actionNavHomeToNavMensajeConfirmacion(1);
                    action.setTipoDeMensaje(1);
                    // Example: url_redirect "U" and reference "R" give
                    // "U?referencia=R&registersb=", with the registersb parameter left empty on
                    // this path.
                    action.setUrlPago(url_redirect+"?referencia="+mp_reference+"&registersb=");
                    action.setMpReference(mp_reference);
                    // Client and contract come from the same account whose bill was charged,
                    // principal or selected.
                    if(preference.isPrincipalUserSelected()){
                        action.setCliente(preference.getCliente());
                        action.setCuentaContrato(preference.getCuentaContrato());
                    }
                    else{
                        action.setCliente(preference.getClienteSelected());
                        action.setCuentaContrato(preference.getCuentaContratoSelected());
                    }
                    Navigation.findNavController(root).navigate(action);
                }
                else{
                    HomeFragmentDirections.ActionNavHomeToNavSeleccionaTarjeta action =
                            HomeFragmentDirections.actionNavHomeToNavSeleccionaTarjeta();
                    if(preference.isPrincipalUserSelected()){
                        action.setCliente(preference.getCliente());
                        action.setCuentaContrato(preference.getCuentaContrato());
                    }
                    else{
                        action.setCliente(preference.getClienteSelected());
                        action.setCuentaContrato(preference.getCuentaContratoSelected());
                    }
                    // Example with the same values: "U?referencia=R&registersb=1&token=", with
                    // registersb set to 1 and an empty token parameter; url_redirect is also
                    // passed on its own.
                    action.setUrlPago(url_redirect+"?referencia="+mp_reference+"&registersb=1&token=");
                    action.setUrlRedirect(url_redirect);
                    action.setMpReference(mp_reference);
                    Navigation.findNavController(root).navigate(action);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * First step of a payment: requests a payment reference and redirect link for the chosen
     * amount and hands off to ListaDeTokenRegistrados on success.
     */
    private class GenerarURLPagoEnLinea extends AsyncTask<String, Void, String>{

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
            // The initial value shows up in the error text when getJSONResponse throws before
            // returning, as "Response: Inicializado".
            String respuesta = "Inicializado";
            JSONObject jsonObjectDatosEnviar = new JSONObject();
            try{
                // Order of the six arguments matches onClick: app tag, folio, client, contract,
                // amount and series.
                jsonObjectDatosEnviar.put("app",strings[0]);
                jsonObjectDatosEnviar.put("folioERP",strings[1]);
                jsonObjectDatosEnviar.put("noCliente",strings[2]);
                jsonObjectDatosEnviar.put("noContrato",strings[3]);
                jsonObjectDatosEnviar.put("saldoAPagar",strings[4]);
                jsonObjectDatosEnviar.put("serieERP",strings[5]);

                respuesta = Funciones.getJSONResponse("https://api.portal-pagos.example/api/app/utilidades/pagoSolicitud",
                        jsonObjectDatosEnviar,
                        1,
                        preference.getTokenForHeaders()
                );

                JSONObject jsonRespuesta = new JSONObject(respuesta);
                respuesta = jsonRespuesta.getString("codigo");

                // mp_reference and url_redirect are stored only on "001", the only code that
                // continues the chain, so the next task never reads values from a failed request
                // of this run.
                if(respuesta.equals("001")){
                    mensajeServer = jsonRespuesta.getString("descripcion");
                    mp_reference  = jsonRespuesta.getString("mp_reference");
                    url_redirect = jsonRespuesta.getString("url_redirect");
                }
            }catch (JSONException e){
                e.printStackTrace();
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                e.printStackTrace(printWriter);
                // Error text includes the full stack trace and the raw response body.
                mensajeServer = "ERROR DE TIPO JSON: "+writer.toString();
                mensajeServer = mensajeServer + "\nResponse: "+ respuesta;
                respuesta = "-1";
            }
            catch (Exception e){
                e.printStackTrace();
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                e.printStackTrace(printWriter);
                mensajeServer = "Error : "+writer.toString();
                mensajeServer = mensajeServer + "\nResponse: "+ respuesta;
                respuesta = "-2";
            }
            return respuesta;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissed before branching because ListaDeTokenRegistrados opens its own loader and
            // the failure path navigates away.
            pDialog.dismiss();
            try{
                // The token lookup uses the principal email in both branches; only the client and
                // contract differ for a secondary account.
                if(s.equals("001")){
                    ListaDeTokenRegistrados listaDeTokenRegistrados = new ListaDeTokenRegistrados();
                    if(preference.isPrincipalUserSelected()){
                        listaDeTokenRegistrados.execute(preference.getUsuario(),preference.getCliente(),preference.getCuentaContrato());
                    }
                    else{
                        listaDeTokenRegistrados.execute(preference.getUsuario(),preference.getClienteSelected(),preference.getCuentaContratoSelected());
                    }
                }
                else{
                    // Every non-"001" result, including local "-1" and "-2", goes to the generic
                    // "payment not generated" screen with the fixed image and direction values.
                    HomeFragmentDirections.ActionNavHomeToNavMensajeUsuario action = HomeFragmentDirections.actionNavHomeToNavMensajeUsuario();
                    action.setTipoImagen(2);
                    action.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    action.setSubtitulo(getResources().getString(R.string.sign_tu_pago_no_generado));
                    action.setDirection(19);
                    action.setTextoBoton(getResources().getString(R.string.sign_regresar));
                    Navigation.findNavController(root).navigate(action);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the contract accounts linked to the user's email, fills the spinner when there are
     * any, and then always starts the startup bill query.
     */
    private class CuentasContrato extends AsyncTask<String, Void, String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This loader stays up through the following ConsultaUltimaFacturaSinLoader, which
            // dismisses it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.custom_loader);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Result codes: "001" means the list is stored in the field, "002" means the server
            // answered with another code, and "-1" means the request, parsing or a null result
            // threw.
            String respuesta ="001";
            JSONObject jsonObject = new JSONObject();
            try{
                jsonObject.put("email",strings[0]);
                // The literal id 3 is sent with every request.
                jsonObject.put("id",3);

                String result = Funciones.getJSONResponse("https://api.portal-pagos.example/api/app/usuario/multicuenta/CuentasContratosbyEmail",
                        jsonObject,
                        1,
                        preference.getTokenForHeaders()
                );

                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(CuentaContratoWS.class, new CuentaContratoDeserializer());
                Gson gson = gsonBuilder.create();
                // Parsed through CuentaContratoDeserializer into a local variable, which replaces
                // the field only when its code is "001".
                CuentaContratoWS cuentaContratoWS = gson.fromJson(result,CuentaContratoWS.class);

                if(cuentaContratoWS.getCodigo().equals("001")){
                    HomeFragment.this.cuentaContratoWS = cuentaContratoWS;
                }
                else{
                    respuesta = "002";
                }
            }catch (Exception e){
                e.printStackTrace();
                respuesta = "-1";
            }
            return respuesta;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try{
                if(s.equals("001")){
                    if(cuentaContratoWS.getListaDeCuentasContrato().size() > 0){
                        cvCuentas.setVisibility(View.VISIBLE);
                        // One extra slot for the fixed principal entry: three secondary accounts
                        // give four items, with their aliases at indexes 1 to 3.
                        String[] items = new String[cuentaContratoWS.getListaDeCuentasContrato().size()+1];
                        items[0] = "Cuenta principal";
                        for(int i = 0; i < cuentaContratoWS.getListaDeCuentasContrato().size(); i++){
                            items[i+1] = cuentaContratoWS.getListaDeCuentasContrato().get(i).getAlias();
                        }
                        // Anonymous adapter so the collapsed view and the dropdown rows share the
                        // same padding treatment.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_spinner_item,
                                items
                        ){
                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                View view = super.getView(position, convertView, parent);
                                return setCentered(view);
                            }

                            @Override
                            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                View view = super.getDropDownView(position, convertView, parent);
                                return setCentered(view);
                            }

                            private View setCentered(View view) {
                                View viewCentered = view;
                                TextView textView = viewCentered.findViewById(android.R.id.text1);
                                // horizontal padding keeps the text centered
                                textView.setPadding(100,0,100,0);
                                return viewCentered;
                            }
                        };
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spAliasCuentasContrato.setAdapter(adapter);
                        // Listener and saved selection are applied only after the adapter is set,
                        // so restoring the position indexes into the new items.
                        comboLogic();
                    }
                    else{
                        // With an empty list, a failed request or a non-"001" code the account
                        // picker stays hidden and the spinner listener is never attached.
                        cvCuentas.setVisibility(View.GONE);
                    }
                }
                else{
                    cvCuentas.setVisibility(View.GONE);
                }
                // Runs whether or not accounts loaded, querying the account saved as active in
                // preferences, principal or the stored selected user.
                if(preference.isPrincipalUserSelected()){
                    new ConsultaUltimaFacturaSinLoader().execute("3",preference.getUsuario(),"HASHTAG_PLACEHOLDER"
                            ,preference.getCliente(), preference.getCuentaContrato(),preference.getContrasena(),preference.getContrasena(),preference.getTelefono());
                }
                else{
                    new ConsultaUltimaFacturaSinLoader().execute("3",preference.getUsuarioSelected(),"HASHTAG_PLACEHOLDER"
                            ,preference.getClienteSelected(), preference.getCuentaContratoSelected(),preference.getContrasena(),preference.getContrasena(),preference.getTelefono());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
