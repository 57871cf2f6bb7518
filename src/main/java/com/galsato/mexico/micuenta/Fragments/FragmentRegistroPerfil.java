/*
 * Runs a profile registration screen: it shows the client and contract values received as
 * navigation arguments, validates the name, email, password and phone fields as the user types,
 * lets the user choose or take a profile photo, and submits the form from a background task. Six
 * shared boolean flags record which fields pass, and each watcher recomputes their conjunction to
 * enable or disable the continue button. The photo goes from gallery or camera through the
 * ManageCrop activity, then through HandlePathOz to a file path, which setPic turns into a round
 * thumbnail and the tasks save with the user data. The mIsInquilino argument picks the mode: a
 * hidden name field and ActualizarInquilino when true, a visible name field and
 * NuevoRegistroCliente when false; either task opens the OTP screen on code "001" and a message
 * screen otherwise.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import br.com.onimur.handlepathoz.HandlePathOz;
import br.com.onimur.handlepathoz.HandlePathOzListener;
import br.com.onimur.handlepathoz.model.PathOz;

import com.galsato.mexico.micuenta.Activities.ManageCrop;
import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the buttons, the two links and the photo, and as the
 * HandlePathOz callback that receives the resolved file path of the cropped image.
 */
public class FragmentRegistroPerfil extends Fragment implements View.OnClickListener, HandlePathOzListener.SingleUri {
    /**
     * Inflated once and then kept, so when the fragment comes back from the back stack
     * onCreateView returns the same tree with its typed text, flags and listeners still in place.
     */
    private View view = null;
    /**
     * Request codes that onActivityResult and onRequestPermissionsResult use to tell the gallery
     * pick, storage permission, camera shot and crop results apart; the values must stay distinct.
     */
    private static final int IMAGE_PICK_CODE = 1000;
    private static final int REQUEST_CODE_ASK_PERMISSION_READ_EXTERNAL_STORAGE = 1001;
    private static final int REQUEST_CODE_TAKE_PICTURE_WITH_CAMERA = 1002;
    private static final int REQUEST_CROP_IMAGE = 1004;
    /**
     * Extra key under which the image Uri is handed to ManageCrop, for both gallery and camera
     * images.
     */
    public static final String URI_EXTRA = "URI";
    private static final String TAG = "FragmentRegistroPerfil";

    /**
     * Built in setupWidgets with this fragment as listener; getRealPath answers later through
     * onRequestHandlePathOz rather than returning the path.
     */
    private HandlePathOz handlePathOz;

    /**
     * Edge, in pixels, of the square thumbnail produced by setRightOrientationToThumbnail.
     */
    private static final int THUMBSIZE = 400;
    private TextView tvClaveCliente;
    private TextView tvCuentaContrato;
    private TextView tvAvisoDePriv;
    private TextView tvTerminosyCond;
    private TextView tv_PublicidadRegistro;
    private Button btnCancelar, btnContinuar;
    private CircleImageView imgPerfil;

    private Switch swPublicidad;
    private TextInputEditText etNombreCliente, etEmail, etEmailConf, etContra, etContraConf, etTelefono;

    /**
     * Path of the current photo: set by createImageFile for a camera shot, replaced by the path
     * HandlePathOz resolves after cropping, set to null when cropping is cancelled, and saved with
     * the user data by both tasks.
     */
    private String currentPhotoPath;
    /**
     * Kept as a field because the camera result Intent is not read; onActivityResult takes the Uri
     * from here to start the crop.
     */
    private Uri photoURI;

    private ScrollView scRegistro;

    /**
     * Local store; both tasks write the user data and consent to it after a successful call, and
     * getTokenForHeaders supplies the header token for every request.
     */
    private SharedPreference preference;

    /**
     * Validity of each field; continue is enabled only when all six are true. isNombreOk is set
     * true in tenant mode because the name field is hidden there and never checked.
     */
    private boolean
            isEmailOk = false,
            isRepEmailOK = false,
            isContraOK = false,
            isRepContraOk = false,
            isTelefonoOk = false,
            isNombreOk = false;

    /**
     * Shared by both tasks: created in onPreExecute, dismissed in onPostExecute, and used for its
     * Context when the generic error message is built in the background.
     */
    private ProgressDialog pDialog;

    /**
     * Subtitle for the error screen; set from the server's descripcion field, overwritten by the
     * log call's descripcion after a successful save, or by a generic string when an exception is
     * caught.
     */
    private String mensajeServer;

    /**
     * Navigation arguments; when no arguments arrive, both values stay null and the tenant mode
     * stays true.
     */
    private String mClaveCliente = null;
    private String mCuentaContrato = null;
    private boolean mIsInquilino = true;
    /**
     * Advertising consent sent to the server and saved locally, "1" for on and "0" for off; it
     * starts at "1" and changes only through the switch listener.
     */
    private String Publicidad = "1";
    /**
     * Wrappers that show and clear the error message of the matching edit text.
     */
    private TextInputLayout tilNombreCliente;
    private TextInputLayout tilRepetirContrasena;
    private TextInputLayout tilContrasena;
    private TextInputLayout tilEmail;
    private TextInputLayout tilRepetirEmail;
    private TextInputLayout tilTelefono;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists so both tasks can read the header token and save user
        // data.
        preference = new SharedPreference(getActivity());
        if (getArguments() != null) {
            // Reads the three navigation arguments from the same bundle; they decide the mode and
            // fill the two labels in loadUserData.
            mIsInquilino = FragmentRegistroPerfilArgs.fromBundle(getArguments()).getIsInquilino();
            mCuentaContrato = FragmentRegistroPerfilArgs.fromBundle(getArguments()).getCuentaContrato();
            mClaveCliente = FragmentRegistroPerfilArgs.fromBundle(getArguments()).getClaveCliente();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires the layout; later calls return the kept view, so
        // lookups and text watchers are attached once.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_registro_perfil, container, false);
            setupWidgets();
            setupRegistroCliente();
        }
        return view;
    }

    /**
     * Looks up every widget in the kept view; must run before setupRegistroCliente and
     * loadUserData, which use these references.
     */
    private void setupWidgets() {
        // Uses the hosting activity as context and this fragment as the single-Uri listener.
        handlePathOz = new HandlePathOz(getActivity(), this);
        imgPerfil = view.findViewById(R.id.imgProfileReg);
        tvClaveCliente = view.findViewById(R.id.tvClaveDeClienteReg);
        tvCuentaContrato = view.findViewById(R.id.tvCuentaContratoReg);
        tvTerminosyCond = view.findViewById(R.id.tvTerminosyCondicionesReg);
        tvAvisoDePriv = view.findViewById(R.id.tvAvisoDePrivacidadReg);
        etNombreCliente = view.findViewById(R.id.etNombreReg);
        etEmail = view.findViewById(R.id.etEmailReg);
        etEmailConf = view.findViewById(R.id.etRepEmailReg);
        etContra = view.findViewById(R.id.etContrasenaReg);
        etContraConf = view.findViewById(R.id.etRepetirContrasenaReg);
        etTelefono = view.findViewById(R.id.etTelefonoMovilReg);
        tilNombreCliente = view.findViewById(R.id.tilNombreReg);
        tilRepetirContrasena = view.findViewById(R.id.tilRepetirContrasenaReg);
        tilContrasena = view.findViewById(R.id.tilContrasenaReg);
        tilEmail = view.findViewById(R.id.tilEmailReg);
        tilRepetirEmail = view.findViewById(R.id.tilRepEmailReg);
        tilTelefono = view.findViewById(R.id.tilTelefonoReg);
        btnCancelar = view.findViewById(R.id.btnCancelarReg);
        btnContinuar = view.findViewById(R.id.btnContinuarReg);
        scRegistro = view.findViewById(R.id.scReg);
        swPublicidad = view.findViewById(R.id.swPublicidadRegistro);
        tv_PublicidadRegistro = view.findViewById(R.id.tv_PublicidadRegistro);
    }

    /**
     * Attaches the click handlers and the field validators; the name validator is attached only
     * when not in tenant mode.
     */
    private void setupRegistroCliente() {
        // Taps on the privacy label, the terms link and the photo are routed through onClick as
        // well; the switch has its own listener below.
        btnContinuar.setOnClickListener(this);
        btnCancelar.setOnClickListener(this);
        tv_PublicidadRegistro.setOnClickListener(this);
        tvTerminosyCond.setOnClickListener(this);
        imgPerfil.setOnClickListener(this);
        try {
            // Runs first so tenant mode hides the name field before validation starts.
            loadUserData();
            // Tenants skip name validation; for other clients the name must pass before continue
            // can be enabled.
            if (mIsInquilino) {
                isNombreOk = true;
            } else {
                isNombreOk = false;
                // Set before the switch listener is attached, so no callback fires and Publicidad
                // keeps its initial "1".
                swPublicidad.setChecked(true);
                etNombreCliente.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // A name passes only above 10 characters, counted without trimming: 11
                        // characters pass, exactly 10 fail and show the error.
                        if (etNombreCliente.getText().length() > 10) {
                            isNombreOk = true;
                            Funciones.disabledErrorInput(tilNombreCliente, getActivity());
                            // Re-evaluates all six flags so the button reflects the other fields
                            // too, not just this one.
                            if (isEmailOk && isRepEmailOK && isContraOK && isRepContraOk && isTelefonoOk && isNombreOk) {
                                btnContinuar.setEnabled(true);
                            } else {
                                btnContinuar.setEnabled(false);
                            }
                        } else {
                            isNombreOk = false;
                            btnContinuar.setEnabled(false);
                            Funciones.showErrorInput(tilNombreCliente, getResources().getString(R.string.sign_nombre_valido), getActivity());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
            // Checks the trimmed email through Funciones.isEmailValid and, when it passes,
            // rechecks the confirmation, since editing the first field can turn a former match
            // into a mismatch or the reverse.
            etEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    if (Funciones.isEmailValid(etEmail.getText().toString().trim(), getActivity())) {
                        isEmailOk = true;
                        Funciones.disabledErrorInput(tilEmail, getActivity());
                        // A match sets the confirmation flag here without touching its error; the
                        // block below then clears the error.
                        if (etEmail.getText().toString().trim().equals(etEmailConf.getText().toString().trim())) {
                            isRepEmailOK = true;
                        }
                        if (isRepEmailOK) {
                            if (etEmail.getText().toString().trim().equals(etEmailConf.getText().toString().trim())) {
                                isRepEmailOK = true;
                                Funciones.disabledErrorInput(tilRepetirEmail, getActivity());
                            } else {
                                isRepEmailOK = false;
                                Funciones.showErrorInput(tilRepetirEmail, getResources().getString(R.string.sign_correos_no_coinciden), getActivity());
                            }
                        }
                        if (isEmailOk && isRepEmailOK && isContraOK && isRepContraOk && isTelefonoOk && isNombreOk) {
                            btnContinuar.setEnabled(true);
                        } else {
                            btnContinuar.setEnabled(false);
                        }
                    } else {
                        // An invalid email clears only its own flag; the confirmation flag keeps
                        // its last value.
                        isEmailOk = false;
                        btnContinuar.setEnabled(false);
                        Funciones.showErrorInput(tilEmail, getResources().getString(R.string.sign_email_invalido), getActivity());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            etEmailConf.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    if (etEmailConf.getText().toString().trim().equals(etEmail.getText().toString().trim())) {
                        isRepEmailOK = true;
                        Funciones.disabledErrorInput(tilRepetirEmail, getActivity());
                        if (isEmailOk && isRepEmailOK && isContraOK && isRepContraOk && isTelefonoOk && isNombreOk) {
                            btnContinuar.setEnabled(true);
                        } else {
                            btnContinuar.setEnabled(false);
                        }
                    } else {
                        isRepEmailOK = false;
                        btnContinuar.setEnabled(false);
                        Funciones.showErrorInput(tilRepetirEmail, getResources().getString(R.string.sign_correos_no_coinciden), getActivity());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Mirrors the email watcher, with Funciones.isPasswordValid as the format check on the
            // trimmed password.
            etContra.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // A valid password rechecks the confirmation, which shows a mismatch error
                    // only if it matched before this edit.
                    if (Funciones.isPasswordValid(etContra.getText().toString().trim(), getActivity())) {
                        isContraOK = true;
                        Funciones.disabledErrorInput(tilContrasena, getActivity());
                        if (etContra.getText().toString().trim().equals(etContraConf.getText().toString().trim())) {
                            isRepContraOk = true;
                        }
                        if (isRepContraOk) {
                            if (etContra.getText().toString().trim().equals(etContraConf.getText().toString().trim())) {
                                isRepContraOk = true;
                                Funciones.disabledErrorInput(tilRepetirContrasena, getActivity());
                            } else {
                                isRepContraOk = false;
                                Funciones.showErrorInput(tilRepetirContrasena, getResources().getString(R.string.sign_contrasenas_no_coinciden), getActivity());
                            }
                        }

                        if (isEmailOk && isRepEmailOK && isContraOK && isRepContraOk && isTelefonoOk && isNombreOk) {
                            btnContinuar.setEnabled(true);
                        } else {
                            btnContinuar.setEnabled(false);
                        }
                    } else {
                        isContraOK = false;
                        btnContinuar.setEnabled(false);
                        // Password errors use the password-specific helper, as does the
                        // confirmation mismatch below.
                        Funciones.showErrorInputContra(tilContrasena, getResources().getString(R.string.sign_contrasena_invalida), getActivity());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            etContraConf.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Trimmed comparison, so spaces at either end of either password field are
                    // ignored, consistent with the trimmed values that onClick sends.
                    if (etContraConf.getText().toString().trim().equals(etContra.getText().toString().trim())) {
                        isRepContraOk = true;
                        Funciones.disabledErrorInput(tilRepetirContrasena, getActivity());
                        if (isEmailOk && isRepEmailOK && isContraOK && isRepContraOk && isTelefonoOk && isNombreOk) {
                            btnContinuar.setEnabled(true);
                        } else {
                            btnContinuar.setEnabled(false);
                        }
                    } else {
                        isRepContraOk = false;
                        btnContinuar.setEnabled(false);
                        Funciones.showErrorInputContra(tilRepetirContrasena, getResources().getString(R.string.sign_contrasenas_no_coinciden), getActivity());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            etTelefono.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The phone passes only at exactly 10 characters after trimming; 9 or 11 fail.
                    // Content is not examined here, so any 10 characters pass.
                    if (etTelefono.getText().toString().trim().length() == 10) {
                        isTelefonoOk = true;
                        Funciones.disabledErrorInput(tilTelefono, getActivity());
                        if (isEmailOk && isRepEmailOK && isContraOK && isRepContraOk && isTelefonoOk && isNombreOk) {
                            btnContinuar.setEnabled(true);
                        } else {
                            btnContinuar.setEnabled(false);
                        }
                    } else {
                        isTelefonoOk = false;
                        btnContinuar.setEnabled(false);
                        Funciones.showErrorInput(tilTelefono, getResources().getString(R.string.sign_longitud_telefono_incorrecta), getActivity());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Keeps Publicidad in step with the switch; it is read when onClick builds the task
            // arguments.
            swPublicidad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        Publicidad = "1";
                    } else if (!isChecked) {
                        Publicidad = "0";
                    }
                }
            });
        } catch (Exception e) {
            // An exception here is only printed; listeners after the failing step stay unattached.
            e.printStackTrace();
        }
    }

    /**
     * Recomputes the flags from the current text on each resume, for example after returning from
     * the terms or privacy screen with the kept view. A check that passes sets its flag; a check
     * that fails leaves the flag as it was. With both email fields empty the confirmation check
     * passes, since two empty strings are equal.
     */
    @Override
    public void onResume() {
        super.onResume();
        // In tenant mode the name field is hidden and empty, but isNombreOk was already set true
        // in setupRegistroCliente, so failing this check changes nothing.
        if (etNombreCliente.getText().length() > 10) {
            isNombreOk = true;
        }
        if (Funciones.isEmailValid(etEmail.getText().toString().trim(), getActivity())) {
            isEmailOk = true;
        }
        if (etEmailConf.getText().toString().trim().equals(etEmail.getText().toString().trim())) {
            isRepEmailOK = true;
        }
        if (Funciones.isPasswordValid(etContra.getText().toString().trim(), getActivity())) {
            isContraOK = true;
        }
        if (etContraConf.getText().toString().trim().equals(etContra.getText().toString().trim())) {
            isRepContraOk = true;
        }
        if (etTelefono.getText().toString().trim().length() == 10) {
            isTelefonoOk = true;
        }
        // Same rule as the watchers: all six flags must be true to enable continue.
        if (isEmailOk && isRepEmailOK && isContraOK && isRepContraOk && isTelefonoOk && isNombreOk) {
            btnContinuar.setEnabled(true);
        } else {
            btnContinuar.setEnabled(false);
        }
    }

    /**
     * Fills the two labels through Funciones.getFormatedID, skipping a null value so the label
     * keeps its layout text, hides the name input in tenant mode, and builds the advertising
     * notice label.
     */
    private void loadUserData() {
        if (mClaveCliente != null) {
            tvClaveCliente.setText(Funciones.getFormatedID(mClaveCliente));
        }
        if (mCuentaContrato != null) {
            tvCuentaContrato.setText(Funciones.getFormatedID(mCuentaContrato));
        }
        String mensajeAjustePublicidad;
        if (mIsInquilino) {
            tilNombreCliente.setVisibility(View.GONE);
            etNombreCliente.setVisibility(View.GONE);
        }
        // Two colored HTML font spans: grey for the consent text, blue for the privacy notice
        // text; the whole label is clickable and opens the privacy screen from onClick.
        mensajeAjustePublicidad = "<font color=#717171>" + getResources().getString(R.string.sign_publicidad) + "</font>" + " " + "<font color=#1b7fb1>Aviso de Privacidad</font> ";
        tv_PublicidadRegistro.setText(Html.fromHtml(mensajeAjustePublicidad));
    }

    /**
     * Offers gallery or camera in a custom dialog; each option dismisses the dialog before acting.
     */
    private void showDialogoChoosePictureFrom() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.dialogoCustomizado);
        View mView = getLayoutInflater().inflate(R.layout.dialogo_editar_foto_perfil, null);
        LinearLayout llOptionGallery = mView.findViewById(R.id.llOptionGallery);
        LinearLayout llOptionCamera = mView.findViewById(R.id.llOptionCamera);
        Button btnCancelar = mView.findViewById(R.id.btnCancelarEditarPerfil);

        builder.setView(mView);
        // Created before the listeners so each of them can dismiss it.
        AlertDialog alert = builder.create();
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Funciones.makeDecrease(btnCancelar, getActivity());
                alert.dismiss();
            }
        });

        llOptionGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Funciones.makeDecrease(llOptionGallery, getActivity());
                alert.dismiss();
                // The gallery needs the read storage permission; when it is missing, the result
                // continues in onRequestPermissionsResult, which opens the picker only if it was
                // granted.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSION_READ_EXTERNAL_STORAGE);
                } else {
                    pickImageFromGallery();
                }
            }
        });

        llOptionCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Funciones.makeDecrease(llOptionCamera, getActivity());
                alert.dismiss();
                takePictureIntent();
            }
        });
        alert.show();
    }

    /**
     * The Intent leaves with the action set last, ACTION_OPEN_DOCUMENT, the openable category and
     * an image MIME filter; the result arrives in onActivityResult under IMAGE_PICK_CODE.
     */
    private void pickImageFromGallery() {
        Intent intent;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.INTERNAL_CONTENT_URI);
        }
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putExtra("return-data", true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, IMAGE_PICK_CODE);
    }

    /**
     * Shows the file at the given path as a circular, orientation-corrected thumbnail. A drawable
     * with no width, or any exception while building it, falls back to the camera icon.
     */
    private void setPic(String currentPhotoPath) {
        try {
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), setRightOrientationToThumbnail(currentPhotoPath));
            roundedBitmapDrawable.setCircular(true);
            if (roundedBitmapDrawable.getMinimumWidth() > 0) {
                imgPerfil.setImageDrawable(roundedBitmapDrawable);
            } else {
                imgPerfil.setImageDrawable(getResources().getDrawable(R.drawable.ic_camara_actualizar));
            }
        } catch (Exception e) {
            imgPerfil.setImageDrawable(getResources().getDrawable(R.drawable.ic_camara_actualizar));
        }
    }

    /**
     * Maps the EXIF orientation tag to degrees: the three rotation tags give 90, 180 or 270; any
     * other tag, a missing tag (read as 0) or an unreadable EXIF block leaves 0.
     */
    private Bitmap setRightOrientationToThumbnail(String fileUri) {
        ExifInterface exif;
        int degree = 0;
        try {
            exif = new ExifInterface(fileUri);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decodes the whole file, then scales and center-crops it to THUMBSIZE by THUMBSIZE.
        Bitmap mBitmap = BitmapFactory.decodeFile(fileUri);
        mBitmap = ThumbnailUtils.extractThumbnail(mBitmap, THUMBSIZE, THUMBSIZE);

        // Rotation is applied after cropping, so the square keeps its 400 by 400 size. Example: a
        // photo tagged ORIENTATION_ROTATE_90 is cropped, then rotated 90 degrees so it displays
        // upright.
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(degree);
            mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        }
        return mBitmap;
    }

    /**
     * Launches the camera only if some app handles ACTION_IMAGE_CAPTURE and the output file could
     * be created; otherwise nothing happens and no message is shown.
     */
    private void takePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority is the package name plus ".provider", which must match a
                // FileProvider declared under that authority; the camera app writes the image into
                // this content Uri.
                photoURI = FileProvider.getUriForFile(getActivity(),
                        getActivity().getPackageName() + ".provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PICTURE_WITH_CAMERA);
            }
        }
    }

    /**
     * Creates an empty .jpg in the app's external Pictures directory, named from "JPEG_" and the
     * current timestamp, and records its absolute path in currentPhotoPath before returning it.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds random digits after the prefix, so two shots within the same second
        // still get distinct files.
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Dispatches by view id; most branches first run Funciones.makeDecrease on the tapped view.
     * Any exception is caught and printed.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btnCancelarReg:
                    Funciones.makeDecrease(btnCancelar, getActivity());
                    getActivity().onBackPressed();
                    break;
                case R.id.btnContinuarReg:
                    // Both tasks need a connection; offline, only an alert shows and nothing is
                    // sent.
                    if (Funciones.isNetworkAvailable(getActivity())) {
                        if (mIsInquilino) {
                            // Tenant argument order: client, password, confirmation, contract,
                            // empty name, phone, email, confirmation email, consent;
                            // ActualizarInquilino reads consent at index 8.
                            new ActualizarInquilino().execute(mClaveCliente,
                                    etContra.getText().toString().trim(),
                                    etContraConf.getText().toString().trim(),
                                    mCuentaContrato,
                                    "",
                                    etTelefono.getText().toString().trim(),
                                    etEmail.getText().toString().trim(),
                                    etEmailConf.getText().toString().trim(),
                                    Publicidad);
                        } else {
                            // New-client order puts the name at index 4 and a "0" at index 8,
                            // which is sent as reenvio; consent moves to index 9, where
                            // NuevoRegistroCliente reads it.
                            new NuevoRegistroCliente().execute(mClaveCliente,
                                    etContra.getText().toString().trim(),
                                    etContraConf.getText().toString().trim(),
                                    mCuentaContrato,
                                    etNombreCliente.getText().toString().trim(),
                                    etTelefono.getText().toString().trim(),
                                    etEmail.getText().toString().trim(),
                                    etEmailConf.getText().toString().trim(),
                                    "0",
                                    Publicidad);
                        }
                    } else {
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }
                    break;
                // The photo opens the source dialog; the chosen image reaches setPic only after
                // cropping.
                case R.id.imgProfileReg:
                    Funciones.makeDecrease(imgPerfil, getActivity());
                    showDialogoChoosePictureFrom();
                    break;
                case R.id.tvTerminosyCondicionesReg:
                    Funciones.makeDecrease(tvTerminosyCond, getActivity());
                    if (Funciones.isNetworkAvailable(getActivity())) {
                        // Both links navigate inside the login nav host and need a connection
                        // first.
                        NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment_login);
                        navController.navigate(R.id.action_nav_registro_perfil_to_nav_terminos_condiciones);
                    } else {
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }
                    break;
                case R.id.tv_PublicidadRegistro:
                    Funciones.makeDecrease(tv_PublicidadRegistro, getActivity());

                    if (Funciones.isNetworkAvailable(getActivity())) {
                        NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment_login);
                        navController.navigate(R.id.action_nav_registro_perfil_to_nav_aviso_privacidad);
                    } else {
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }
                    break;


                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives the photo chain: a gallery pick or a camera shot goes to ManageCrop under URI_EXTRA
     * with REQUEST_CROP_IMAGE; the crop result's URI_BACK Uri goes to HandlePathOz, whose callback
     * shows the picture. The four checks are independent and each matches one request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent;
        // Requires RESULT_OK; a cancelled pick or shot does nothing.
        if (resultCode == getActivity().RESULT_OK && requestCode == IMAGE_PICK_CODE) {
            try {
                Uri uri = data.getData();
                // A pick with no data Uri is reported to the user as more than one file.
                if (uri == null)
                    throw new IllegalArgumentException("Más de un archivo");
                intent = new Intent(getActivity(), ManageCrop.class);
                intent.putExtra(URI_EXTRA, uri);
                startActivityForResult(intent, REQUEST_CROP_IMAGE);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "No puedes adjuntar más de un archivo", Toast.LENGTH_SHORT).show();
            }
        }
        if (resultCode == getActivity().RESULT_OK && requestCode == REQUEST_CODE_TAKE_PICTURE_WITH_CAMERA) {
            try {
                intent = new Intent(getActivity(), ManageCrop.class);
                // Uses the Uri stored when the camera was launched.
                intent.putExtra(URI_EXTRA, photoURI);
                startActivityForResult(intent, REQUEST_CROP_IMAGE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (resultCode == getActivity().RESULT_OK && requestCode == REQUEST_CROP_IMAGE) {
            try {
                // The resolved path arrives later in onRequestHandlePathOz, not from this call.
                Uri mUriCropBack = data.getParcelableExtra("URI_BACK");
                handlePathOz.getRealPath(mUriCropBack);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A cancelled crop drops the photo path, so the tasks save null, and resets the picture to
        // the default user icon.
        if (resultCode == getActivity().RESULT_CANCELED && requestCode == REQUEST_CROP_IMAGE) {
            try {
                currentPhotoPath = null;
                imgPerfil.setImageDrawable(getResources().getDrawable(R.drawable.ic_usuario));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the resolved path and shows it, then shows any error message as a toast; the path is
     * stored before the throwable is checked.
     */
    @Override
    public void onRequestHandlePathOz(PathOz pathOz, Throwable throwable) {
        try {
            currentPhotoPath = pathOz.getPath();
            // setPic turns the path into the circular thumbnail; a null pathOz throws here and is
            // only printed.
            setPic(currentPhotoPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (throwable != null) {
            Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the storage request is handled; a denial leaves the picker closed without a message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_ASK_PERMISSION_READ_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImageFromGallery();
            }
        }
    }

    /**
     * Registers a new client from ten strings in the order built in onClick; returns the server
     * code, "2" when the log call fails, "-1" on a JSON error or "-2" on any other exception.
     */
    private class NuevoRegistroCliente extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable loader with a transparent background; its content becomes
            // custom_loader once shown, and it covers the screen until onPostExecute dismisses it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.custom_loader);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Passed to Funciones.getJSONResponse unchanged; the tenant task passes 2 here
            // instead.
            int codigo_estado = 1;
            String codigo_respuesta = "001";

            JSONObject json_in2 = new JSONObject();

            try {
                json_in2.put("cliente", strings[0]);
                // Both passwords go through Funciones.getEncriptadoMD5; the typed text is kept for
                // the local save below.
                json_in2.put("contrasenia1", Funciones.getEncriptadoMD5(strings[1]));
                json_in2.put("contrasenia2", Funciones.getEncriptadoMD5(strings[2]));
                json_in2.put("contrato", strings[3]);
                json_in2.put("nombre", strings[4]);
                json_in2.put("telefono", strings[5]);
                json_in2.put("usuario1", strings[6]);
                json_in2.put("usuario2", strings[7]);
                json_in2.put("reenvio", strings[8]);
                json_in2.put("hashtag", "YOUR_HASHTAG_KEY");
                // Consent goes out as an int; a non-numeric string would make parseInt throw,
                // which the generic catch turns into "-2".
                json_in2.put("publicidad", Integer.parseInt(strings[9]));

                Log.d(TAG, "objeto registro");

                String responseBody = Funciones.getJSONResponse("https://api.registro.example/api/servicio/usuario/nuevoregistro", json_in2, codigo_estado, preference.getTokenForHeaders());
                JSONObject jsonObjectRespPrincipal = new JSONObject(responseBody);
                // Both getString calls throw JSONException when a key is missing, which yields
                // "-1".
                codigo_respuesta = jsonObjectRespPrincipal.getString("codigo");
                mensajeServer = jsonObjectRespPrincipal.getString("descripcion");

                // On "001" the user data and consent are saved locally, then a log entry records
                // the consent choice.
                if (codigo_respuesta.equals("001")) {

                    // Arguments in order: email, password as typed, client, contract, an empty
                    // string, 0, phone, name and the current photo path, which may be null.
                    preference.setDatosUsuarioPrincipal(strings[6], strings[1], strings[0],
                            strings[3], "", 0, strings[5],
                            strings[4], currentPhotoPath);
                    preference.setPublicidad(strings[9], true);
                    // Se registra en la bitacora la opcion publicidad
                    JSONObject json_in_bitacora = new JSONObject();
                    json_in_bitacora.put("cliente", strings[0]);
                    json_in_bitacora.put("contrato", strings[3]);
                    json_in_bitacora.put("usuario", strings[6]);
                    json_in_bitacora.put("aplicacion", "APP MOVIL ANDROID");
                    json_in_bitacora.put("estadoPublicidad", strings[9]);

                    if (strings[9].equals("1")) {
                        // The comment text depends on consent: "1" picks the active-consent
                        // string, anything else the inactive one.
                        json_in_bitacora.put("comentarios", getResources().getString(R.string.bitacora_nuevo_registro_publicidad_activa));
                    } else {
                        json_in_bitacora.put("comentarios", getResources().getString(R.string.bitacora_nuevo_registro_publicidad_inactiva));
                    }

                    Log.d(TAG, "objeto bitacora: " + json_in_bitacora);
                    // Uses 1 as the state argument, like the registration call above.
                    String responseBodyBitacora = Funciones.getJSONResponse("https://api.registro.example/api/servicio/bitacora/registrarBitacora", json_in_bitacora, 1, preference.getTokenForHeaders());
                    JSONObject jsonObjectRespPrincipalBitacora = new JSONObject(responseBodyBitacora);
                    String codigo_respuesta_bitacora = jsonObjectRespPrincipalBitacora.getString("codigo");
                    // From here mensajeServer holds the log call's description, which the error
                    // screen shows if the log code is not "001".
                    mensajeServer = jsonObjectRespPrincipalBitacora.getString("descripcion");
                    if (!codigo_respuesta_bitacora.equals("001")) {
                        // A failed log turns the result into "2", so onPostExecute shows the error
                        // screen even though registration returned "001" and the data was already
                        // saved.
                        codigo_respuesta = "2";
                    }


                }

            } catch (JSONException e) {
                e.printStackTrace();
                codigo_respuesta = "-1";
                // The Context comes from the dialog, which exists from onPreExecute on.
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);


            } catch (Exception e) {
                e.printStackTrace();
                codigo_respuesta = "-2";
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);

            }
            // "001" only when both calls returned "001".
            return codigo_respuesta;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                pDialog.dismiss();

                // Only "001" leads to the OTP screen, with wsNecesario 3 for this task; "2", "-1",
                // "-2" and any other server code show the message screen with mensajeServer as
                // subtitle.
                if (result.equals("001")) {
                    FragmentRegistroPerfilDirections.ActionNavRegistroPerfilToNavCodigoOtp action = FragmentRegistroPerfilDirections.actionNavRegistroPerfilToNavCodigoOtp();
                    action.setWsNecesario(3);
                    action.setAnalitycType("registro");
                    Navigation.findNavController(view).navigate(action);
                } else {
                    FragmentRegistroPerfilDirections.ActionNavRegistroPerfilToNavMensajeUsuario action = FragmentRegistroPerfilDirections.actionNavRegistroPerfilToNavMensajeUsuario();
                    action.setTipoImagen(2);
                    action.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    action.setSubtitulo(mensajeServer);
                    action.setDirection(10);
                    action.setTextoBoton(getResources().getString(R.string.sign_regresar));
                    Navigation.findNavController(view).navigate(action);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Updates an existing tenant account; same flow as NuevoRegistroCliente but with nine strings
     * and no reenvio, consent at index 8, another service path, state 2, and wsNecesario 2 on
     * success.
     */
    private class ActualizarInquilino extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.custom_loader);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Passed to getJSONResponse as given; the log call below still uses 1.
            int codigo_estado = 2;
            String codigo_respuesta = "001";

            JSONObject json_in2 = new JSONObject();

            try {
                json_in2.put("cliente", strings[0]);
                json_in2.put("contrasenia1", Funciones.getEncriptadoMD5(strings[1]));
                json_in2.put("contrasenia2", Funciones.getEncriptadoMD5(strings[2]));
                json_in2.put("contrato", strings[3]);
                // Index 4 is the empty name that onClick always sends in tenant mode.
                json_in2.put("nombre", strings[4]);
                json_in2.put("telefono", strings[5]);
                json_in2.put("usuario1", strings[6]);
                json_in2.put("usuario2", strings[7]);
                json_in2.put("hashtag", "YOUR_HASHTAG_KEY");
                // Consent is at index 8 here because this argument list has no reenvio entry.
                json_in2.put("publicidad", Integer.parseInt(strings[8]));

                Log.d(TAG, "objeto registro");

                String responseBody = Funciones.getJSONResponse("https://api.registro.example/api/servicio/usuario/actualizaInquinilo", json_in2, codigo_estado, preference.getTokenForHeaders());
                JSONObject jsonObjectRespPrincipal = new JSONObject(responseBody);
                codigo_respuesta = jsonObjectRespPrincipal.getString("codigo");
                mensajeServer = jsonObjectRespPrincipal.getString("descripcion");

                if (codigo_respuesta.equals("001")) {

                    // In tenant mode this saves an empty name, since index 4 is always "" from
                    // onClick.
                    preference.setDatosUsuarioPrincipal(strings[6], strings[1], strings[0],
                            strings[3], "", 0, strings[5],
                            strings[4], currentPhotoPath);
                    preference.setPublicidad(strings[8], true);
                    // Se registra en la bitacora la opcion publicidad
                    JSONObject json_in_bitacora = new JSONObject();
                    json_in_bitacora.put("cliente", strings[0]);
                    json_in_bitacora.put("contrato", strings[3]);
                    json_in_bitacora.put("usuario", strings[6]);
                    json_in_bitacora.put("aplicacion", "APP MOVIL ANDROID");
                    json_in_bitacora.put("estadoPublicidad", strings[8]);

                    if (strings[8].equals("1")) {
                        // The comment strings here are the update variants, chosen by consent as
                        // in the new-client task.
                        json_in_bitacora.put("comentarios", getResources().getString(R.string.bitacora_actualizacion_registro_publicidad_activa));
                    } else {
                        json_in_bitacora.put("comentarios", getResources().getString(R.string.bitacora_actualizacion_registro_publicidad_inactiva));
                    }

                    Log.d(TAG, "objeto bitacora: " + json_in_bitacora);
                    String responseBodyBitacora = Funciones.getJSONResponse("https://api.registro.example/api/servicio/bitacora/registrarBitacora", json_in_bitacora, 1, preference.getTokenForHeaders());
                    JSONObject jsonObjectRespPrincipalBitacora = new JSONObject(responseBodyBitacora);
                    String codigo_respuesta_bitacora = jsonObjectRespPrincipalBitacora.getString("codigo");
                    mensajeServer = jsonObjectRespPrincipalBitacora.getString("descripcion");
                    // A failed log turns the result into "2", so the error screen shows even after
                    // a successful update and local save.
                    if (!codigo_respuesta_bitacora.equals("001")) {
                        codigo_respuesta = "2";
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                codigo_respuesta = "-1";
                // Same generic message as the new-client task, taken from the dialog's Context.
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);

            } catch (Exception e) {
                e.printStackTrace();
                codigo_respuesta = "-2";
                mensajeServer = pDialog.getContext().getString(R.string.sign_algo_fallo_generico);

            }
            return codigo_respuesta;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                pDialog.dismiss();

                // Only "001" opens the OTP screen, here with wsNecesario 2; every other code shows
                // the message screen.
                if (result.equals("001")) {
                    FragmentRegistroPerfilDirections.ActionNavRegistroPerfilToNavCodigoOtp action = FragmentRegistroPerfilDirections.actionNavRegistroPerfilToNavCodigoOtp();
                    action.setWsNecesario(2);
                    action.setAnalitycType("registro");
                    Navigation.findNavController(view).navigate(action);
                } else {
                    // Error screen settings are the same as in the new-client task, with
                    // mensajeServer as subtitle.
                    FragmentRegistroPerfilDirections.ActionNavRegistroPerfilToNavMensajeUsuario action = FragmentRegistroPerfilDirections.actionNavRegistroPerfilToNavMensajeUsuario();
                    action.setTipoImagen(2);
                    action.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    action.setSubtitulo(mensajeServer);
                    action.setDirection(10);
                    action.setTextoBoton(getResources().getString(R.string.sign_regresar));
                    Navigation.findNavController(view).navigate(action);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
