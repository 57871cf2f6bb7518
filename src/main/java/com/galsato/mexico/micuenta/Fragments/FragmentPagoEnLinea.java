/*
 * Loads a payment page in a WebView and watches its navigation to decide when to leave the screen.
 * A page start whose URL contains the success marker records a transaction and shows a success
 * message, and one containing the failure marker shows a failure message. Requests to open a new
 * window get no visible window: the window's first URL is captured and passed to a pop-up screen
 * instead. The static isChargingPopUp flag is reset in onCreate, so only one pop-up navigation
 * goes through until the fragment is created again.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Entities.GalsatoAnalitycs;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;

public class FragmentPagoEnLinea extends Fragment {
    /**
     * Static, so the value is shared across instances of this fragment. It is compared through
     * auto-unboxing in abrirPopUp.
     */
    public static Boolean isChargingPopUp = Boolean.FALSE;

    private View view;
    /**
     * Stays "none" when the arguments carry no "url" key, and that string is then passed to
     * loadUrl.
     */
    private String mURLPago = "none";
    private WebView wbPagoEnLinea;
    private SharedPreference preference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preference = new SharedPreference(getActivity());
        // Resetting on each creation lets a new visit open its own pop-up even after an earlier
        // visit set the flag.
        isChargingPopUp = Boolean.FALSE;
        if (getArguments() != null && getArguments().containsKey("url")) {
            mURLPago = getArguments().getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pago_en_linea, container, false);
        wbPagoEnLinea = view.findViewById(R.id.wbPagoEnLinea);
        // Settings and clients are installed before loadUrl, so the first page start is already
        // observed.
        setupWebView();
        wbPagoEnLinea.loadUrl(mURLPago);
        return view;
    }

    private void setupWebView(){
        WebSettings webSettings = wbPagoEnLinea.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Both window settings are needed for the page's new-window requests to reach
        // onCreateWindow rather than loading in place.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);

        wbPagoEnLinea.setWebViewClient(new WebViewClientPago());
        wbPagoEnLinea.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // la ventana nueva solo sirve para conocer su URL, que se abre en FragmentPopUp
                WebView ventana = new WebView(view.getContext());
                ventana.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView ventana, String url, Bitmap favicon) {
                        // The URL is handed off first, then the throwaway view stops loading and
                        // is destroyed, so the page itself is never shown.
                        abrirPopUp(url);
                        ventana.stopLoading();
                        ventana.destroy();
                    }
                });
                ((WebView.WebViewTransport) resultMsg.obj).setWebView(ventana);
                // The new window is connected only after the transport holds the view and the
                // message is sent.
                resultMsg.sendToTarget();
                return true;
            }
        });
    }

    private void abrirPopUp(String url){
        try {
            // The first call wins. Later window requests are ignored because the flag is still
            // true until onCreate runs again.
            if(!isChargingPopUp){
                isChargingPopUp = Boolean.TRUE;
                FragmentPagoEnLineaDirections.ActionNavPagoEnLineaToNavPopUp action = FragmentPagoEnLineaDirections.actionNavPagoEnLineaToNavPopUp();
                action.setUrl(url);
                // The controller is found through the activity's host, because this runs from a
                // WebView callback rather than from a view inside the fragment.
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public class WebViewClientPago extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            try {
                // The URL is matched by substring when a page starts, so the screen moves on
                // before that page finishes loading. The transaction record uses the current
                // timestamp and the amount stored in preferences.
                if(url.contains("http://pagos.example/sendrequest/")){
                    GalsatoAnalitycs galsatoAnalitycs = new GalsatoAnalitycs(preference.getDeviceModel(), preference.getAndroidSoVersion(),
                            preference.getIdRegional(), preference.getUsuario(), Funciones.getFechaActualCompleta(),
                            preference.getMontoTransaccion(), preference.getTokenForHeaders());
                    galsatoAnalitycs.recordTransaction();
                    FragmentPagoEnLineaDirections.ActionNavPagoEnLineaToNavMensajeUsuario action = FragmentPagoEnLineaDirections.actionNavPagoEnLineaToNavMensajeUsuario();
                    action.setTipoImagen(1);
                    action.setTitulo(getResources().getString(R.string.sign_listo));
                    action.setSubtitulo(getResources().getString(R.string.sign_tu_pago_generado_con_exito));
                    action.setDirection(21);
                    action.setTextoBoton(getResources().getString(R.string.sign_aceptar));
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
                }
                // This check is separate from the one above and does not record a transaction,
                // only showing the failure message.
                if(url.contains("pagoSolicitudRespuestaFail")){
                    FragmentPagoEnLineaDirections.ActionNavPagoEnLineaToNavMensajeUsuario action = FragmentPagoEnLineaDirections.actionNavPagoEnLineaToNavMensajeUsuario();
                    action.setTipoImagen(2);
                    action.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    action.setSubtitulo(getResources().getString(R.string.sign_tu_pago_fail));
                    action.setDirection(1);
                    action.setTextoBoton(getResources().getString(R.string.sign_aceptar));
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
                }
            }catch (Exception e){
                // Any exception while building the message or navigating is only logged, and the
                // WebView stays where it is.
                e.printStackTrace();
            }
        }
    }
}
