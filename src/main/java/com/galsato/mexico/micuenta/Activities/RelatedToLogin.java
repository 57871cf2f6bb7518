/*
 * Hosts the pre-login navigation graph and redirects an already logged-in user to
 * GalsatoPrincipal. On first open it also records device details, may fetch a Firebase token for
 * push registration, and may start the topic subscription service. A destination listener on the
 * NavController shows or hides the toolbar and back button for each screen, and records a numeric
 * code for the current screen in fragmentSelected. The shared footer widgets send their clicks to
 * onClick, which reads that code to pick the right navigation action to the contact screen, or
 * opens external links and a phone call.
 */
package com.galsato.mexico.micuenta.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Fragments.FragmentLoginDirections;
import com.galsato.mexico.micuenta.Fragments.FragmentPrimeraVezDirections;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Services.SNSService;
import com.galsato.mexico.micuenta.Services.SubscribeToNewTopicService;
import com.galsato.mexico.micuenta.Utilities.Funciones;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

/**
 * Acts as the click listener for every footer widget, so onClick must tell them apart by view id.
 */
public class RelatedToLogin extends AppCompatActivity implements View.OnClickListener {

    private TextView tvEmergencias, tvContactanos;
    private ImageView imgFacebook,imgWeb,imgYoutube,imgBack,imgMarketPlace;
    private SharedPreference preference;
    /**
     * Code of the screen last reported by the destination listener, such as 10 for nav_login or 11
     * for nav_home_inicial; it stays 0 until the first destination is shown.
     */
    private int fragmentSelected;

    private Toolbar toolbar;
    /**
     * Static, so it is shared across the process and outlives this activity; here it is only ever
     * set to true, on first launch.
     */
    public static boolean isInPrimeraVezFragment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_to_login);
        // Device model and OS version are written on every creation, before the login check, so
        // they are stored even when the user is sent straight to the main screen.
        preference=new SharedPreference(this);
        preference.setDeviceModel(Funciones.getDeviceModel());
        preference.setAndroidSoVersion(Funciones.getVersionReleased());
        try {
            // finish() does not end onCreate, so the rest of this block still runs after the
            // redirect to GalsatoPrincipal has been started.
            if(preference.isLogged()){
                Intent intent=new Intent(this,GalsatoPrincipal.class);
                startActivity(intent);
                finish();
            }

            if(preference.isFirstLaunch()){
                isInPrimeraVezFragment=true;
            }

            // The token request is asynchronous, so the setup below does not wait for it.
            if(!preference.arePushNotificationsConnected()){
                getFirebaseTokenAndSubscribe();
            }

            // Starts SubscribeToNewTopicService only while the preference says the latest topic is
            // not yet subscribed.
            if(!preference.isSuscribedToLastTopic()){
                Intent serviceSubscribe=new Intent(getApplicationContext(), SubscribeToNewTopicService.class);
                startService(serviceSubscribe);
            }

            toolbar =  findViewById(R.id.toolbarLogin);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // findNavController needs the nav host from the layout set by setContentView, so this
            // lookup has to come after it.
            NavController navController= Navigation.findNavController(this,R.id.nav_host_fragment_login);

            // The back button is looked up inside the toolbar view, not the activity root, and
            // must be assigned before the destination listener first uses it.
            imgBack = toolbar.findViewById(R.id.btnBackLogin);

            // setupWidgets must run before setupContenedorPrincipal; otherwise the listener setup
            // would hit null views, and the exception would only be printed.
            setupWidgets();
            setupContenedorPrincipal();

            navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
                @Override
                public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
                    // Each case sets the toolbar and back button visibility and stores the screen
                    // code that onClick later uses to choose a navigation action. Example: moving
                    // to nav_registro shows the toolbar, hides imgBack and sets fragmentSelected
                    // to 8.
                    switch (destination.getId()){
                        // The home and login screens hide the whole toolbar and leave imgBack as
                        // it was.
                        case R.id.nav_home_inicial:
                            toolbar.setVisibility(View.GONE);
                            fragmentSelected=11;
                            break;
                        case R.id.nav_login:
                            toolbar.setVisibility(View.GONE);
                            fragmentSelected=10;
                            break;
                        case R.id.nav_mensaje_usuario:
                            toolbar.setVisibility(View.VISIBLE);
                            imgBack.setVisibility(View.GONE);
                            fragmentSelected=5;
                            break;
                        case R.id.nav_codigo_otp:
                            toolbar.setVisibility(View.VISIBLE);
                            imgBack.setVisibility(View.GONE);
                            fragmentSelected=32;
                            break;
                        case R.id.nav_registro:
                            toolbar.setVisibility(View.VISIBLE);
                            imgBack.setVisibility(View.GONE);
                            fragmentSelected=8;
                            break;
                        case R.id.nav_registro_perfil:
                            toolbar.setVisibility(View.VISIBLE);
                            imgBack.setVisibility(View.GONE);
                            fragmentSelected=9;
                            break;
                        case R.id.nav_solicitar_codigo:
                            toolbar.setVisibility(View.VISIBLE);
                            imgBack.setVisibility(View.GONE);
                            fragmentSelected=13;
                            break;
                        case R.id.nav_nueva_contrasena:
                            toolbar.setVisibility(View.VISIBLE);
                            imgBack.setVisibility(View.GONE);
                            fragmentSelected=14;
                            break;
                        // This case does not assign fragmentSelected, so the code of the previous
                        // screen is kept.
                        case R.id.nav_contactanos_usuario:
                            toolbar.setVisibility(View.VISIBLE);
                            imgBack.setVisibility(View.VISIBLE);
                            break;
                        case R.id.nav_aviso_privacidad:
                            toolbar.setVisibility(View.VISIBLE);
                            imgBack.setVisibility(View.VISIBLE);
                            fragmentSelected=3;
                            break;
                        case R.id.nav_terminos_condiciones:
                            toolbar.setVisibility(View.VISIBLE);
                            imgBack.setVisibility(View.VISIBLE);
                            fragmentSelected=2;
                            break;
                        case R.id.nav_desbloqueo_by_correo:
                            toolbar.setVisibility(View.VISIBLE);
                            imgBack.setVisibility(View.VISIBLE);
                            fragmentSelected=22;
                            break;
                        case R.id.nav_desbloqueo_by_telefono:
                            toolbar.setVisibility(View.VISIBLE);
                            imgBack.setVisibility(View.VISIBLE);
                            fragmentSelected=23;
                            break;
                        case R.id.nav_desbloqueo_de_cuenta:
                            toolbar.setVisibility(View.VISIBLE);
                            imgBack.setVisibility(View.VISIBLE);
                            fragmentSelected=21;
                            break;
                        case R.id.nav_datos_para_registro:
                            toolbar.setVisibility(View.VISIBLE);
                            imgBack.setVisibility(View.VISIBLE);
                            fragmentSelected=12;
                            break;
                        case R.id.nav_desbloqueo_by_cta_cto:
                            toolbar.setVisibility(View.VISIBLE);
                            imgBack.setVisibility(View.VISIBLE);
                            fragmentSelected=24;
                            break;
                        // Unlisted destinations only hide the toolbar; fragmentSelected and
                        // imgBack keep their previous values.
                        default:
                            toolbar.setVisibility(View.GONE);
                    }
                    // Runs after every case so that the tvRegresarLogin label always matches the
                    // back button's visibility.
                    findViewById(R.id.tvRegresarLogin).setVisibility(imgBack.getVisibility());
                }
            });
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the superclass back handling directly, so any onBackPressed override
                    // in this class is skipped.
                    RelatedToLogin.super.onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks Firebase for the instance ID. On success it stores the token in preferences and then
     * starts SNSService; on failure it returns and does nothing.
     */
    private void getFirebaseTokenAndSubscribe(){
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                // A failed task has no result, so returning here avoids calling getResult on it.
                if (!task.isSuccessful()) {
                    return;
                }
                // Get new Instance ID token
                String token = task.getResult().getToken();
                // The token is saved before SNSService is started.
                preference.setDeviceToken(token);
                Intent serviceSns=new Intent(getApplicationContext(), SNSService.class);
                startService(serviceSns);
            }
        });
    }

    /**
     * Only looks up the footer views and stores them in fields; listeners are attached separately
     * in setupContenedorPrincipal.
     */
    private void setupWidgets(){
        tvEmergencias=findViewById(R.id.tvEmergenciasL);
        tvContactanos=findViewById(R.id.tvContactanosL);
        imgFacebook=findViewById(R.id.imgFacebookL);
        imgWeb=findViewById(R.id.imgWebL);
        imgYoutube=findViewById(R.id.imgYoutubeL);
        imgMarketPlace=findViewById(R.id.imgMarketPlaceL);
    }


    /**
     * Points each footer widget at this activity's onClick; any exception, such as a view missing
     * from the layout, is printed and the rest of onCreate goes on.
     */
    private void setupContenedorPrincipal() {
        try {
            tvEmergencias.setOnClickListener(this);
            tvContactanos.setOnClickListener(this);
            imgFacebook.setOnClickListener(this);
            imgYoutube.setOnClickListener(this);
            imgWeb.setOnClickListener(this);
            imgMarketPlace.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Every branch first calls Funciones.makeDecrease on the tapped view. Every branch
            // except the contact link also records an analytics event first.
            switch(v.getId())
            {
                // The emergency call does not check for a network connection, unlike the other
                // branches.
                case R.id.tvEmergenciasL:
                    Funciones.recordFunctionToGalsatoAnalitycs("6","0","",this);
                    Funciones.makeDecrease(tvEmergencias,this);
                    Funciones.intentMakeCall("800 555 0100",this);
                    break;
                case R.id.tvContactanosL:
                    try{
                        Funciones.makeDecrease(tvContactanos,this);
                        // Without a connection, an error alert is shown and no navigation happens.
                        if(Funciones.isNetworkAvailable(this)){
                            // The checks below are independent ifs on one int, so at most one of
                            // them matches. If fragmentSelected holds no listed code, such as 0
                            // before any destination, nothing happens.
                            if(fragmentSelected==10){
                                // From the login screen the generated directions class is used so
                                // that the from argument can be set to 1; from the home screen it
                                // is set to 2.
                                FragmentLoginDirections.ActionNavLoginToNavContactanosUsuario3 action = FragmentLoginDirections.actionNavLoginToNavContactanosUsuario3();
                                action.setFrom(1);
                                Navigation.findNavController(this, R.id.nav_host_fragment_login).navigate(action);
                            }
                            if(fragmentSelected==11){
                                FragmentPrimeraVezDirections.ActionNavHomeInicialToNavContactanosUsuario5 action = FragmentPrimeraVezDirections.actionNavHomeInicialToNavContactanosUsuario5();
                                action.setFrom(2);
                                Navigation.findNavController(this, R.id.nav_host_fragment_login).navigate(action);
                            }
                            // The other screens use a plain action id. Each action exists only for
                            // its own source screen, so the stored code has to match the current
                            // destination.
                            if(fragmentSelected==32){
                                Navigation.findNavController(this, R.id.nav_host_fragment_login).navigate(R.id.action_nav_codigo_otp_to_nav_contactanos_usuario);
                            }
                            if(fragmentSelected==8){
                                Navigation.findNavController(this, R.id.nav_host_fragment_login).navigate(R.id.action_nav_registro_to_nav_contactanos_usuario2);
                            }
                            if(fragmentSelected==12){
                                Navigation.findNavController(this, R.id.nav_host_fragment_login).navigate(R.id.action_nav_datos_para_registro_to_nav_contactanos_usuario);
                            }
                            if(fragmentSelected==9){
                                Navigation.findNavController(this, R.id.nav_host_fragment_login).navigate(R.id.action_nav_registro_perfil_to_nav_contactanos_usuario);
                            }
                            if(fragmentSelected==13){
                                Navigation.findNavController(this, R.id.nav_host_fragment_login).navigate(R.id.action_nav_solicitar_codigo_to_nav_contactanos_usuario);
                            }
                            if(fragmentSelected==14){
                                Navigation.findNavController(this, R.id.nav_host_fragment_login).navigate(R.id.action_nav_nueva_contrasena_to_nav_contactanos_usuario);
                            }
                            if(fragmentSelected==21){
                                Navigation.findNavController(this, R.id.nav_host_fragment_login).navigate(R.id.action_nav_desbloqueo_de_cuenta_to_nav_contactanos_usuario);
                            }
                            if(fragmentSelected==22){
                                Navigation.findNavController(this, R.id.nav_host_fragment_login).navigate(R.id.action_nav_desbloqueo_by_correo_to_nav_contactanos_usuario);
                            }
                            if(fragmentSelected==23){
                                Navigation.findNavController(this, R.id.nav_host_fragment_login).navigate(R.id.action_nav_desbloqueo_by_telefono_to_nav_contactanos_usuario);
                            }
                            if(fragmentSelected==24){
                                Navigation.findNavController(this, R.id.nav_host_fragment_login).navigate(R.id.action_nav_desbloqueo_by_cta_cto_to_nav_contactanos_usuario);
                            }
                        }else{
                            Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion),this);
                        }
                    }catch (IllegalArgumentException e){
                        e.printStackTrace();
                    }
                    break;
                // The external link branches follow one pattern: record analytics, play the tap
                // effect, then open the address only if a network is available, otherwise show the
                // no-connection alert.
                case R.id.imgFacebookL:
                    Funciones.recordFunctionToGalsatoAnalitycs("23","101","",this);
                    Funciones.makeDecrease(imgFacebook,this);
                    if(Funciones.isNetworkAvailable(this)){
                        Funciones.intentGoTo("https://www.facebook.com/ExampleCompanyPage/",this);
                    }else{
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion),this);
                    }
                    break;
                case R.id.imgYoutubeL:
                    Funciones.recordFunctionToGalsatoAnalitycs("23","102","",this);
                    Funciones.makeDecrease(imgYoutube,this);
                    if(Funciones.isNetworkAvailable(this)){
                        Funciones.intentGoTo("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID",this);
                    }else{
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion),this);
                    }
                    break;
                case R.id.imgWebL:
                    Funciones.recordFunctionToGalsatoAnalitycs("23","103","",this);
                    Funciones.makeDecrease(imgWeb,this);
                    if(Funciones.isNetworkAvailable(this)){
                        Funciones.intentGoTo("https://www.company.example/",this);
                    }else{
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion),this);
                    }
                    break;
                case R.id.imgMarketPlaceL:
                    Funciones.recordFunctionToGalsatoAnalitycs("23","104","",this);
                    Funciones.makeDecrease(imgMarketPlace,this);
                    if(Funciones.isNetworkAvailable(this)){
                        Funciones.intentGoTo("https://market.company.example/",this);
                    }else{
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion),this);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
