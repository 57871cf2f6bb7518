/*
 * Shows an image and a matching label for one of two types, chosen by a navigation argument.
 * onCreate reads the type from the arguments. onCreateView then inflates the layout, looks up the
 * two views and picks a cropped or full-size drawable by screen size class. The fragment lifecycle
 * runs onCreate before onCreateView, so the type is stored before the views are filled.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsato.mexico.micuenta.R;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * CLASE QUE MUESTRA LOS DATOS AL USUARIO NO REGISTRADO PARA PODER REGISTRARSE
 */
public class FragmentDatosParaRegistro extends Fragment {
    private View view;
    /**
     * Image type from the arguments: values 1 and 2 select a picture. It stays 0 when there are no
     * arguments, and then nothing is set and the layout's own content shows.
     */
    private int mTypeImage;

    private PhotoView pvImagen;
    private TextView tvTipoImagen;

    private static final String ARG_TYPE_IMAGE = "typeImage";

    public FragmentDatosParaRegistro() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            // fromBundle falls back to 1 when the Bundle lacks tipoImagen, so only a missing
            // Bundle leaves the field at 0.
            mTypeImage = FragmentDatosParaRegistroArgs.fromBundle(getArguments()).getTipoImagen();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_datos_para_registro, container, false);

        // The views must be looked up before setupDatosParaRegistro uses them.
        setupWidgets();
        setupDatosParaRegistro();

        return view;
    }

    private void setupWidgets() {
        pvImagen = view.findViewById(R.id.pvImagen);
        tvTipoImagen = view.findViewById(R.id.tvInfoTipoDoc);
    }

    private void setupDatosParaRegistro() {
        // 1 - small | 2 - normal | 3 - large | 4 - xlarge
        try {
            // Masking screenLayout isolates the screen size class. default sits with cases 1 to 3,
            // so an undefined size also gets the cropped images; only xlarge (4) uses the full
            // images.
            switch (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
                default:
                case 1:
                case 2:
                case 3:
                    // The two ifs are exclusive by value; any type other than 1 or 2 leaves both
                    // views as inflated.
                    if(mTypeImage == 1) {
                        pvImagen.setBackground(getResources().getDrawable(R.drawable.clave_cliente_crop));
                        tvTipoImagen.setText(getResources().getString(R.string.sign_clave_del_cliente));
                    }
                    if (mTypeImage == 2) {
                        pvImagen.setBackground(getResources().getDrawable(R.drawable.cuenta_contrato_crop));
                        tvTipoImagen.setText(getResources().getString(R.string.sign_cuenta_contrato));
                    }
                    break;
                case 4:
                    if(mTypeImage == 1) {
                        pvImagen.setBackground(getResources().getDrawable(R.drawable.clave_cliente_completa));
                        tvTipoImagen.setText(getResources().getString(R.string.sign_clave_del_cliente));
                    }
                    if (mTypeImage == 2) {
                        pvImagen.setBackground(getResources().getDrawable(R.drawable.cuenta_contrato_completa));
                        tvTipoImagen.setText(getResources().getString(R.string.sign_cuenta_contrato));
                    }
                    break;
            }
        } catch (Exception e) {
            // Any failure while loading resources is printed and swallowed, leaving the views
            // unchanged instead of ending the screen with an exception.
            e.printStackTrace();
        }
    }
}
