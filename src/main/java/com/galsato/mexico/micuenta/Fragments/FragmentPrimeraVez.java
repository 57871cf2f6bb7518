/*
 * Shows the first-time screen with two buttons, sign in and register, each moving the login
 * navigation host to its own destination. onCreate builds the preference helper that onCreateView
 * then uses. onCreateView inflates the layout, looks up the buttons, and attaches this fragment as
 * their shared click listener.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;

public class FragmentPrimeraVez extends Fragment implements View.OnClickListener
{

    private Button btnIniciarSesion, btnRegistrate;
    /**
     * Root of the inflated layout; setupWidgets searches it for the buttons, so it must be
     * assigned first.
     */
    private View view;

    private SharedPreference preference;


    @Override
    public void onResume()
    {
        super.onResume();

    }//Fin onResume

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
         // Created here because onCreateView, which runs after onCreate, calls setActivityPresent
         // on it.
         preference = new SharedPreference(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_primera_vez, container, false);

        preference.setActivityPresent(1);
        setupWidgets();
        // Must follow setupWidgets, which assigns the buttons that receive listeners here.
        setupPrimeraVez();

        return view;
    }

    private void setupWidgets()
    {
        btnIniciarSesion = view.findViewById(R.id.btnIniciarSesion);
        btnRegistrate = view.findViewById(R.id.btnRegistrate);
    }

    private void setupPrimeraVez()
    {
        btnIniciarSesion.setOnClickListener(this);
        btnRegistrate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            // The parameter here is the clicked button and shadows the view field; its id picks
            // the branch.
            switch (view.getId())
            {
                case R.id.btnIniciarSesion:
                    Funciones.makeDecrease(btnIniciarSesion, getActivity());
                    // The controller is looked up on the activity's nav_host_fragment_login host
                    // rather than from this fragment's own view.
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment_login).navigate(
                            R.id.action_nav_home_inicial_to_nav_login);

                    break;



                case R.id.btnRegistrate:
                    Funciones.makeDecrease(btnRegistrate, getActivity());
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment_login).navigate(
                            R.id.action_nav_home_inicial_to_nav_registro);

                    break;
            }
        }
        catch (Exception e)
        {
            // Any failure, such as the navigation call throwing, is only logged, and the screen
            // stays where it is.
            e.printStackTrace();
        }
    }
}
