package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;

public class FragmentMensajeConfirmacion extends Fragment implements View.OnClickListener {

    private View view;
    private FragmentMensajeConfirmacionArgs args;
    private TextView tvMensaje;
    private Button btnAceptar, btnCancelar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = FragmentMensajeConfirmacionArgs.fromBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mensaje_confirmacion, container, false);
        tvMensaje = view.findViewById(R.id.tvMensajeConfirmacion);
        btnAceptar = view.findViewById(R.id.btnAceptarConfirmacion);
        btnCancelar = view.findViewById(R.id.btnCancelarConfirmacion);
        btnAceptar.setOnClickListener(this);
        btnCancelar.setOnClickListener(this);
        switch (args.getTipoDeMensaje()) {
            case 1:
                tvMensaje.setText(getResources().getString(R.string.sign_pagar_con_otra_tarjeta));
                break;
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btnAceptarConfirmacion:
                    Funciones.makeDecrease(btnAceptar, getActivity());
                    if (args.getTipoDeMensaje() == 1) {
                        FragmentMensajeConfirmacionDirections.ActionFragmentMensajeConfirmacionToNavPagoEnLinea action =
                                FragmentMensajeConfirmacionDirections.actionFragmentMensajeConfirmacionToNavPagoEnLinea();
                        action.setUrl(args.getUrlPago());
                        Navigation.findNavController(v).navigate(action);
                    }
                    break;
                case R.id.btnCancelarConfirmacion:
                    Funciones.makeDecrease(btnCancelar, getActivity());
                    getActivity().onBackPressed();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
