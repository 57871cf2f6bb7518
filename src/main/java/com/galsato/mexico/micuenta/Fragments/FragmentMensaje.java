/*
 * Shows a message screen with a title, subtitle, button label and a happy or sad face, and the
 * button then navigates to another screen or goes back. onCreate takes the values from the
 * navigation arguments. In setupMensajeUsuario, a one-shot flag in SharedPreference can replace
 * all of them with stored values. onCreateView inflates the layout, binds the widgets and only
 * then fills them, because filling writes into the bound views.
 */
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
    /**
     * Image kind: 1 shows the happy face, 2 the sad face, and any other value leaves the layout's
     * own image.
     */
    private int mTipoImagen;
    private String mTitulo;
    private String mSubtitulo;
    private String mTextoBoton;
    /**
     * Chooses what the button does; the click handler maps each code to an action.
     */
    private int mDirection;
    /**
     * Last value read from the one-shot preference flag.
     */
    private boolean result;
    private View view;
    private SharedPreference preference;

    public FragmentMensaje() {

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preference = new SharedPreference(getActivity());

        // With no arguments the fields keep Java defaults (0 and null). No image is then set, the
        // texts are empty and a click does nothing, unless the preference flag supplies values.
        if (getArguments() != null) {
            // Each line parses the bundle afresh; FragmentMensajeArgs fills any missing key with
            // its default, for example direction 1.
            this.mTipoImagen = FragmentMensajeArgs.fromBundle(getArguments()).getTipoImagen();
            this.mTitulo = FragmentMensajeArgs.fromBundle(getArguments()).getTitulo();
            this.mSubtitulo = FragmentMensajeArgs.fromBundle(getArguments()).getSubtitulo();
            this.mTextoBoton = FragmentMensajeArgs.fromBundle(getArguments()).getTextoBoton();
            this.mDirection = FragmentMensajeArgs.fromBundle(getArguments()).getDirection();
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_mensaje, container, false);
        // Widgets must be bound first because setupMensajeUsuario writes into them.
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

            // Reads the flag and clears it at once, so stored values apply to this display only
            // and later displays fall back to navigation arguments.
            this.result = this.preference.getIsWithoutSafeArg();
            this.preference.setIsWithoutSafeArg(false);

            // Stored values override every argument read in onCreate, including the image kind and
            // direction.
            if (this.result) {
                this.mTipoImagen = this.preference.getTipoImagen();
                this.mTitulo = this.preference.getTituloMensaje();
                this.mSubtitulo = this.preference.getSubtituloMensaje();
                this.mTextoBoton = this.preference.getTextoBoton();
                this.mDirection = this.preference.getDirections();
            }

            this.tvTitulo.setText(this.mTitulo);
            this.tvSubtitulo.setText(this.mSubtitulo);
            this.btnMensajeUsuario.setText(this.mTextoBoton);

            // These are separate ifs, but values 1 and 2 are exclusive, so at most one drawable is
            // set.
            if (this.mTipoImagen == 1) {
                this.imgTypeFace.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_happyface, null));
            }
            if (this.mTipoImagen == 2) {
                this.imgTypeFace.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sadface, null));
            }
            // The listener reads mDirection at click time, so it uses whichever source was chosen
            // above.
            this.btnMensajeUsuario.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Codes 1, 5, 6, 22 and 23 navigate by action id; 2–4, 7–12, 14–21 and 24 go
                    // back; 0, 13 and any other value do nothing.
                    if (mDirection == 1) {
                        Navigation.findNavController(view).navigate(R.id.action_nav_mensaje_usuario_to_nav_home);
                    }
                    if (mDirection == 5) {
                        Navigation.findNavController(view).navigate(R.id.action_nav_mensaje_usuario_to_nav_login2);

                    }
                    if (mDirection == 6) {
                        Navigation.findNavController(view).navigate(R.id.action_nav_mensaje_usuario_to_nav_home_inicial2);

                    }
                    if (mDirection == 22) {
                        Navigation.findNavController(view).navigate(R.id.action_nav_mensaje_usuario_to_nav_domiciliacion_automatica);

                    }
                    if (mDirection == 23) {
                        Navigation.findNavController(view).navigate(R.id.action_nav_mensaje_usuario_to_nav_tarjetas_asociadas);

                    }
                    if (mDirection == 2) {
                        getActivity().onBackPressed();
                    }
                    if (mDirection == 3) {
                        getActivity().onBackPressed();
                    }
                    if (mDirection == 4) {
                        getActivity().onBackPressed();
                    }
                    if (mDirection == 7) {
                        getActivity().onBackPressed();
                    }
                    if (mDirection == 8) {
                        getActivity().onBackPressed();
                    }
                    if (mDirection == 9) {
                        getActivity().onBackPressed();
                    }
                    if (mDirection == 10) {
                        getActivity().onBackPressed();
                    }
                    if (mDirection == 11) {
                        getActivity().onBackPressed();
                    }
                    if (mDirection == 12) {
                        getActivity().onBackPressed();
                    }
                    if (mDirection == 14) {
                        getActivity().onBackPressed();
                    }
                    if (mDirection == 16) {
                        getActivity().onBackPressed();
                    }
                    if (mDirection == 17) {
                        getActivity().onBackPressed();
                    }
                    if (mDirection == 18) {
                        getActivity().onBackPressed();
                    }
                    if (mDirection == 19) {
                        getActivity().onBackPressed();
                    }
                    if (mDirection == 20) {
                        getActivity().onBackPressed();
                    }
                    if (mDirection == 21) {
                        getActivity().onBackPressed();
                    }
                    if (mDirection == 15) {
                        getActivity().onBackPressed();
                    }
                    if (mDirection == 24) {
                        getActivity().onBackPressed();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
