package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.R;

public class FragmentMensaje extends Fragment {
    private ImageView imgTypeFace;
    private TextView tvTitulo;
    private TextView tvSubtitulo;
    private Button btnMensajeUsuario;
    private int mParam1;
    private String mParam2;
    private String mParam3;
    private String mParam4;
    private int mDirection;
    private boolean result;
    private View view;
    private SharedPreference preference;

    public FragmentMensaje() {

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preference = new SharedPreference(getActivity());

        if (getArguments() != null) {
            this.mParam1 = FragmentMensajeArgs.fromBundle(getArguments()).getTipoImagen();
            this.mParam2 = FragmentMensajeArgs.fromBundle(getArguments()).getTitulo();
            this.mParam3 = FragmentMensajeArgs.fromBundle(getArguments()).getSubtitulo();
            this.mParam4 = FragmentMensajeArgs.fromBundle(getArguments()).getTextoBoton();
            this.mDirection = FragmentMensajeArgs.fromBundle(getArguments()).getDirection();
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_mensaje, container, false);
        setupWidgets();
        setupMensajeUsuario();
        return view;
    }

    private void setupWidgets() {
        this.imgTypeFace = view.findViewById(R.id.imgTypeFace);
        this.tvTitulo = view.findViewById(R.id.tvTitleMensajeUsuario);
        this.tvSubtitulo = view.findViewById(R.id.tvSubtitleMensajeUsuario);
        this.btnMensajeUsuario = view.findViewById(R.id.btnMensajeUsuario);
    }

    private void setupMensajeUsuario() {
        try {

            this.result = this.preference.getIsWithoutSafeArg();
            this.preference.setIsWithoutSafeArg(false);

            if (this.result) {
                this.mParam1 = this.preference.getTipoImagen();
                this.mParam2 = this.preference.getTituloMensaje();
                this.mParam3 = this.preference.getSubtituloMensaje();
                this.mParam4 = this.preference.getTextoBoton();
                this.mDirection = this.preference.getDirections();
            }

            this.tvTitulo.setText(this.mParam2);
            this.tvSubtitulo.setText(this.mParam3);
            this.btnMensajeUsuario.setText(this.mParam4);

            if (this.mParam1 == 1) {
                this.imgTypeFace.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_happyface, null));
            }
            if (this.mParam1 == 2) {
                this.imgTypeFace.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sadface, null));
            }
            this.btnMensajeUsuario.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (FragmentMensaje.this.mDirection == 1) {
                        Navigation.findNavController(view).navigate(R.id.action_nav_mensaje_usuario_to_nav_home);
                    }
                    if (FragmentMensaje.this.mDirection == 5) {
                        Navigation.findNavController(view).navigate(R.id.action_nav_mensaje_usuario_to_nav_login2);

                    }
                    if (FragmentMensaje.this.mDirection == 6) {
                        Navigation.findNavController(view).navigate(R.id.action_nav_mensaje_usuario_to_nav_home_inicial2);

                    }
                    if (FragmentMensaje.this.mDirection == 22) {
                        Navigation.findNavController(view).navigate(R.id.action_nav_mensaje_usuario_to_nav_domiciliacion_automatica);

                    }
                    if (FragmentMensaje.this.mDirection == 23) {
                        Navigation.findNavController(view).navigate(R.id.action_nav_mensaje_usuario_to_nav_tarjetas_asociadas);

                    }
                    if (FragmentMensaje.this.mDirection == 2) {
                        FragmentMensaje.this.getActivity().onBackPressed();
                    }
                    if (FragmentMensaje.this.mDirection == 3) {
                        FragmentMensaje.this.getActivity().onBackPressed();
                    }
                    if (FragmentMensaje.this.mDirection == 4) {
                        FragmentMensaje.this.getActivity().onBackPressed();
                    }
                    if (FragmentMensaje.this.mDirection == 7) {
                        FragmentMensaje.this.getActivity().onBackPressed();
                    }
                    if (FragmentMensaje.this.mDirection == 8) {
                        FragmentMensaje.this.getActivity().onBackPressed();
                    }
                    if (FragmentMensaje.this.mDirection == 9) {
                        FragmentMensaje.this.getActivity().onBackPressed();
                    }
                    if (FragmentMensaje.this.mDirection == 10) {
                        FragmentMensaje.this.getActivity().onBackPressed();
                    }
                    if (FragmentMensaje.this.mDirection == 11) {
                        FragmentMensaje.this.getActivity().onBackPressed();
                    }
                    if (FragmentMensaje.this.mDirection == 12) {
                        FragmentMensaje.this.getActivity().onBackPressed();
                    }
                    if (FragmentMensaje.this.mDirection == 14) {
                        FragmentMensaje.this.getActivity().onBackPressed();
                    }
                    if (FragmentMensaje.this.mDirection == 16) {
                        FragmentMensaje.this.getActivity().onBackPressed();
                    }
                    if (FragmentMensaje.this.mDirection == 17) {
                        FragmentMensaje.this.getActivity().onBackPressed();
                    }
                    if (FragmentMensaje.this.mDirection == 18) {
                        FragmentMensaje.this.getActivity().onBackPressed();
                    }
                    if (FragmentMensaje.this.mDirection == 19) {
                        FragmentMensaje.this.getActivity().onBackPressed();
                    }
                    if (FragmentMensaje.this.mDirection == 20) {
                        FragmentMensaje.this.getActivity().onBackPressed();
                    }
                    if (FragmentMensaje.this.mDirection == 21) {
                        FragmentMensaje.this.getActivity().onBackPressed();
                    }
                    if (FragmentMensaje.this.mDirection == 15) {
                        FragmentMensaje.this.getActivity().onBackPressed();
                    }
                    if (FragmentMensaje.this.mDirection == 24) {
                        FragmentMensaje.this.getActivity().onBackPressed();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
