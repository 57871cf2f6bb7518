/*
 * Shows a web page in a WebView and watches each page load to decide where the app goes next.
 * onCreate reads the url from the arguments. onCreateView inflates the layout and calls
 * setupPopUp, which binds the widgets, configures the WebView and loads that url. For every page
 * start, the inner client checks substrings of the URL: matches navigate to nav_mensaje_usuario
 * with a success or failure message, show or hide the home button, or start a three-second wait.
 * When the wait ends, it clears FragmentPagoEnLinea.isChargingPopUp and goes back. The fields are
 * shared across these steps, so the widgets must be bound before any view is touched.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;

public class FragmentPopUp extends Fragment implements View.OnClickListener{
    private View view;
    private String mURLPopUp;
    private Button btnHome;
    private WebView wbPopUp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments pass through FragmentPopUpArgs, which stores "none" when the url key is
        // absent.
        if (getArguments() != null) {
            FragmentPopUpArgs args = FragmentPopUpArgs.fromBundle(getArguments());
            mURLPopUp = args.getUrl();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because setupWidgets looks up its children from this view.
        view = inflater.inflate(R.layout.fragment_pop_up, container, false);
        setupPopUp();
        return view;
    }

    private void setupWidgets(){
        wbPopUp = view.findViewById(R.id.wbPopUp);
        btnHome = view.findViewById(R.id.btnIrHomePopUp);
    }

    private void setupPopUp(){
        // Must run first, since setupWebView and the visibility check dereference wbPopUp and
        // btnHome.
        setupWidgets();
        setupWebView();
        // The first URL sets the home button state; onPageStarted applies the same "voucher" rule
        // again to every later page.
        if(mURLPopUp.contains("voucher")){
            btnHome.setVisibility(View.VISIBLE);
        }else{
            btnHome.setVisibility(View.GONE);
        }
        btnHome.setOnClickListener(this);
        // Loading comes last, so the client installed in setupWebView already receives the first
        // onPageStarted.
        wbPopUp.loadUrl(mURLPopUp);
    }

    private void setupWebView(){
        WebSettings webSettings = wbPopUp.getSettings();
        // Enables JavaScript, DOM storage and pop-up windows for the page, fits it to the screen
        // width, and keeps pinch zoom while hiding the on-screen zoom buttons.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(Boolean.FALSE);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);

        // Installs the client whose onPageStarted drives the navigation and the home-button state.
        wbPopUp.setWebViewClient(new WebViewClientDemo());
    }

    @Override
    public void onClick(View view) {
        try {
            // Only btnIrHomePopUp is handled; exceptions are printed and swallowed, so a failed
            // navigation leaves the user on this page.
            switch (view.getId()){
                case R.id.btnIrHomePopUp:
                    Funciones.makeDecrease(btnHome, getActivity());
                    Navigation.findNavController(getActivity(),R.id.nav_host_fragment).navigate(R.id.action_nav_pop_up_to_nav_home);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public class WebViewClientDemo extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            try {
                // Success case: the message screen gets tipoImagen 1 and direction 21, replacing
                // the defaults of 1 that getArguments would otherwise send.
                if(url.contains("http://pagos.example/sendrequest/")){
                    FragmentPopUpDirections.ActionNavPopUpToNavMensajeUsuario actionNavPopUpToNavMensajeUsuario = FragmentPopUpDirections.actionNavPopUpToNavMensajeUsuario();
                    actionNavPopUpToNavMensajeUsuario.setTipoImagen(1);
                    actionNavPopUpToNavMensajeUsuario.setTitulo(getResources().getString(R.string.sign_listo));
                    actionNavPopUpToNavMensajeUsuario.setSubtitulo(getResources().getString(R.string.sign_tu_pago_generado_con_exito));
                    actionNavPopUpToNavMensajeUsuario.setDirection(21);
                    actionNavPopUpToNavMensajeUsuario.setTextoBoton(getResources().getString(R.string.sign_aceptar));
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(actionNavPopUpToNavMensajeUsuario);
                }
                // Re-evaluated on every page start, so the button follows the current page rather
                // than the initial URL.
                if(url.contains("voucher")){
                    btnHome.setVisibility(View.VISIBLE);
                }else{
                    btnHome.setVisibility(View.GONE);
                }
                // Failure case: tipoImagen 2 and direction 1, with the "lo sentimos" title.
                if(url.contains("pagoSolicitudRespuestaFail")){
                    FragmentPopUpDirections.ActionNavPopUpToNavMensajeUsuario actionNavPopUpToNavMensajeUsuario = FragmentPopUpDirections.actionNavPopUpToNavMensajeUsuario();
                    actionNavPopUpToNavMensajeUsuario.setTipoImagen(2);
                    actionNavPopUpToNavMensajeUsuario.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    actionNavPopUpToNavMensajeUsuario.setSubtitulo(getResources().getString(R.string.sign_tu_pago_fail));
                    actionNavPopUpToNavMensajeUsuario.setDirection(1);
                    actionNavPopUpToNavMensajeUsuario.setTextoBoton(getResources().getString(R.string.sign_aceptar));
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(actionNavPopUpToNavMensajeUsuario);
                }
                // These are separate ifs rather than else-ifs, so a URL matching several
                // substrings runs every matching branch in order.
                if(url.contains("payment/send")){
                    // Starts a new task on each matching page start; nothing cancels one that is
                    // already running.
                    new WaitThreeSec().execute();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    private class WaitThreeSec extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Runs off the main thread, so the 3000 ms pause does not block the UI; an
                // interrupt only ends the wait early.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The static flag is cleared whether or not this fragment is still attached.
            FragmentPagoEnLinea.isChargingPopUp = Boolean.FALSE;
            // isAdded guards getActivity, which returns null once the fragment has been detached
            // during the wait.
            if (isAdded())
                getActivity().onBackPressed();
        }
    }
}
