/*
 * Hosts the signed-in screens with a toolbar, a navigation drawer and a navigation host whose
 * graph handles every drawer item except sign-out. onCreate must build the NavController and
 * AppBarConfiguration before the drawer listener and onSupportNavigateUp use them. Each drawer
 * pick closes the drawer, sets the static calledFromNav flag and then navigates. Fragments can
 * push an unread-notices count into the drawer menu through updateNotifAvisos. Sign-out records an
 * analytics event, clears the stored credentials and selection, and goes back to the login
 * activity.
 */
package com.galsato.mexico.micuenta.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Entities.GalsatoAnalitycs;
import com.galsato.mexico.micuenta.Interfaces.NewAvisosListener;
import com.galsato.mexico.micuenta.R;
import com.google.android.material.navigation.NavigationView;

public class GalsatoPrincipal extends AppCompatActivity implements NewAvisosListener {

    /**
     * This class only ever sets the flag to true, on each drawer navigation, and nothing here
     * resets it.
     */
    public static boolean calledFromNav = false;

    private SharedPreference preference;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private NavController navController;
    private AppBarConfiguration appBarConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_galsato_principal);
        preference = new SharedPreference(this);
        preference.setActivityPresent(2);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // nav_home is the only top-level destination, so it alone shows the drawer toggle and
        // every other destination shows an Up arrow.
        appBarConfiguration = new AppBarConfiguration.Builder(R.id.nav_home).setOpenableLayout(drawer).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The drawer closes for every item, sign-out included, before the item is handled.
                drawer.closeDrawer(GravityCompat.START);
                if (item.getItemId() == R.id.nav_cerrar_sesion) {
                    cerrarSesion();
                    return true;
                }
                calledFromNav = true;
                // NavigationUI returns false when the item's id matches no destination in the
                // graph, so such an item is not shown as selected.
                return NavigationUI.onNavDestinationSelected(item, navController);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // On the top-level destination this opens the drawer, otherwise it pops the back stack,
        // and the default handling runs only if neither applies.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }

    @Override
    public void updateNotifAvisos(int numeroDeAvisosNuevos) {
        MenuItem avisos = navigationView.getMenu().findItem(R.id.nav_avisos);
        // For example, 3 gives "Avisos (3)", while 0 or a negative count gives plain "Avisos".
        avisos.setTitle(numeroDeAvisosNuevos > 0 ? "Avisos (" + numeroDeAvisosNuevos + ")" : "Avisos");
    }

    /**
     * The analytics object is built before the preferences are cleared, because it reads the user
     * and header token that the next calls erase. The selection is reset to position 0 of the main
     * user, and finish() keeps Back from returning to the signed-in screens.
     */
    private void cerrarSesion() {
        GalsatoAnalitycs galsatoAnalitycs = new GalsatoAnalitycs(preference.getDeviceModel(), preference.getAndroidSoVersion(),
                preference.getIdRegional(), preference.getUsuario(), preference.getTokenForHeaders());
        galsatoAnalitycs.recordLogout();
        preference.setIsLogged(false);
        preference.clearUsuario();
        preference.clearPassword();
        preference.clearRegional();
        preference.setIsAppPrincipalUserSelected(true);
        preference.setPositionUserSelected(0);
        startActivity(new Intent(this, RelatedToLogin.class));
        finish();
    }
}
