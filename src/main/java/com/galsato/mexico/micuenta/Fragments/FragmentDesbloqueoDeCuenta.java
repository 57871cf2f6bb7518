/*
 * Lets the user pick how to unlock their account: by customer key or contract number, by
 * registered email, or by mobile phone. onCreateView inflates the layout and then runs the setup
 * chain, which finds the widgets, attaches click listeners and wires the radio buttons. Continue
 * only becomes usable once one option is checked. Tapping it navigates, through the login
 * navigation host, to the screen for the checked option; Cancel goes back instead.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;

public class FragmentDesbloqueoDeCuenta extends Fragment implements View.OnClickListener {

    /**
     * Holds the inflated root, which setupWidgets reads its widgets from, so it must be assigned
     * before any setup method runs.
     */
    private View view;
    private RadioButton rbClaveCliente, rbCorreoRegistrado, rbTelefonoMovil;
    private Button btnContinuar, btnCancelar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_desbloqueo_de_cuenta, container, false);
        // Runs after the inflate on the line above because every setup step reads the view field.
        setupDesbloqueoDeCuenta();
        return view;
    }

    private void setupWidgets() {
        rbClaveCliente = view.findViewById(R.id.rbClaveClienteNumContrato);
        rbCorreoRegistrado = view.findViewById(R.id.rbCorreoElectronico);
        rbTelefonoMovil = view.findViewById(R.id.rbTelefonoMovil);

        btnCancelar = view.findViewById(R.id.btnCancelarDesbCuen);
        btnContinuar = view.findViewById(R.id.btnContinuarDesbCuen);
    }

    /**
     * The order matters: setupWidgets fills the button and radio fields that the two later steps
     * dereference.
     */
    private void setupDesbloqueoDeCuenta() {
        setupWidgets();
        setViewsListeners();
        setupRaddioButtonsLogic();
    }

    private void setViewsListeners() {
        try {
            btnContinuar.setOnClickListener(this);
            btnCancelar.setOnClickListener(this);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each listener only ever enables Continue and never disables it again. It reads its own
     * button's isChecked() instead of the isChecked argument, with the same effect.
     */
    private void setupRaddioButtonsLogic() {
        try {
            rbClaveCliente.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (rbClaveCliente.isChecked()) { btnContinuar.setEnabled(true); }
                }
            });
            rbTelefonoMovil.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (rbTelefonoMovil.isChecked()) { btnContinuar.setEnabled(true); }
                }
            });
            rbCorreoRegistrado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (rbCorreoRegistrado.isChecked()) { btnContinuar.setEnabled(true); }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {

            // The parameter shadows the view field, so this switches on the id of the tapped
            // button, not on the fragment's root.
            switch (view.getId()) {

                case R.id.btnCancelarDesbCuen:
                    Funciones.makeDecrease(btnCancelar, getActivity());
                    // Cancel plays the press effect and then hands back navigation to the host
                    // activity.
                    getActivity().onBackPressed();
                    break;
                case R.id.btnContinuarDesbCuen:
                    Funciones.makeDecrease(btnContinuar, getActivity());
                    // These are three separate checks, not an else chain. The destination depends
                    // on which radio button is checked, and if none is checked, nothing navigates.
                    // The controller is looked up by the activity's nav_host_fragment_login host
                    // rather than by this fragment.
                    if (rbCorreoRegistrado.isChecked()) {
                        Navigation.findNavController(getActivity(), R.id.nav_host_fragment_login)
                                .navigate(R.id.action_nav_desbloqueo_de_cuenta_to_nav_desbloqueo_by_correo);
                    }
                    if (rbTelefonoMovil.isChecked()) {
                        Navigation.findNavController(getActivity(), R.id.nav_host_fragment_login)
                                .navigate(R.id.action_nav_desbloqueo_de_cuenta_to_nav_desbloqueo_by_telefono);
                    }
                    if (rbClaveCliente.isChecked()) {
                        Navigation.findNavController(getActivity(), R.id.nav_host_fragment_login)
                                .navigate(R.id.action_nav_desbloqueo_de_cuenta_to_nav_desbloqueo_by_cta_cto);
                    }
                    break;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
