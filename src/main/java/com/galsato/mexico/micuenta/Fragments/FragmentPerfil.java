/*
 * Shows the signed-in customer's profile from stored preferences and lets them edit email,
 * password, mobile phone, profile photo and an advertising opt-in switch. Fields start locked. The
 * edit button unlocks them, and the first keystroke in email, password or phone sets that field's
 * editing flag and reveals its confirmation input, while text watchers keep six validity flags
 * that gate the update button. On update, the editing flags choose between a local-only photo save
 * and a full validation pass followed by a background task that posts to the service, writes a log
 * record and navigates to a success or failure message screen. Photos come from the gallery or
 * camera, pass through a crop activity, are resolved to a file path by the HandlePathOz library
 * and are shown as a rotated 400 by 400 circular thumbnail. onStart and onStop bracket the time
 * spent on the screen for analytics.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;

import br.com.onimur.handlepathoz.HandlePathOz;
import br.com.onimur.handlepathoz.HandlePathOzListener;
import br.com.onimur.handlepathoz.model.PathOz;

import com.galsato.mexico.micuenta.Activities.GalsatoPrincipal;
import com.galsato.mexico.micuenta.Activities.ManageCrop;
import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Entities.GalsatoAnalitycs;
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
 * Acts as the click listener for its buttons, label and photo, and as the HandlePathOz single-URI
 * listener, so clicks and path-resolution callbacks all come back into this instance and share its
 * fields.
 */
public class FragmentPerfil extends Fragment implements View.OnClickListener, HandlePathOzListener.SingleUri {

    //region WIDGETS
    private View view;
    /**
     * Shows the profile thumbnail and opens the photo source dialog when tapped; it is disabled
     * while the form is locked, so taps on it do nothing until setupEditProfile enables it.
     */
    private CircleImageView imgPerfil;
    /**
     * The three main inputs are filled from preferences; the three confirmation inputs (the Conf
     * and Rep ones) stay hidden until the matching main input is first changed.
     */
    private TextInputEditText etEmail, etContra, etTelefono, etEmailConf, etContraConf, etRepTelefono;
    private TextView tvAvisoDePriv, tvNombreCliente, tvClaveCliente, tvCuentaContrato, tvInfoEditarPerfil;
    private Button btnEditar, btnCancelar, btnActualizar;
    /**
     * Edit area shown only while editing: setupEditProfile makes it visible and disabledWidgets
     * hides it again.
     */
    private LinearLayout llEdicionPerfil;
    private TextInputLayout tilContrasena, tilEmail, tilRepetirContrasena, tilRepetirEmail, tilTelefono, tilRepTelefono;
    /**
     * Content URI given to the camera as its output target; it is kept in a field because the
     * camera result is read back from here and not from the result intent.
     */
    private Uri photoURI;
    /**
     * Path of the photo to show and save. onCreate seeds it from preferences, createImageFile
     * points it at a new camera file, the resolved crop result replaces it, and a cancelled crop
     * clears it. A non-null value is what lets an update with no field edits save the photo
     * locally.
     */
    private String currentPhotoPath;
    /**
     * Turns a content URI into a file path and reports back through onRequestHandlePathOz;
     * setupWidgets rebuilds it with each new view.
     */
    private HandlePathOz handlePathOz;
    /**
     * Stored session and profile data; the source of every displayed value and of each field the
     * user did not edit when an update is sent.
     */
    private SharedPreference preference;
    /**
     * Loading dialog for the update task, created in onPreExecute and dismissed in onPostExecute.
     */
    private ProgressDialog pDialog;
    private ScrollView scPerfil;
    /**
     * Advertising opt-in; once its listener is attached, each change of state sends an update
     * straight away.
     */
    private Switch swPublicidad;
    private TextView tv_Publicidad;
    //endregion

    //region VALIDACIONES UTILIZADAS EN FORMULARIOS
    private boolean isEditingPassword = false;
    /**
     * Together with isEditingPassword and isEditingTelefono, these flags record which fields the
     * user changed. The first text change in each main input sets them, and only Cancel clears
     * them. They decide which validation branch runs, which values the update task sends and which
     * endpoint it calls.
     */
    private boolean isEditingUsuario = false;
    private boolean isEditingTelefono = false;
    /**
     * All six validity flags start true so an untouched field never blocks the update button; a
     * field's pair drops to false on its first edit, and the button is enabled only while all six
     * are true.
     */
    private boolean isEmailOk = true;
    private boolean isRepEmailOK = true;
    private boolean isContraOK = true;
    private boolean isRepContraOk = true;
    private boolean isTelefonoOk = true;
    private boolean isRepTelefonoOk = true;
    /**
     * Guards the attachment of text watchers and the switch listener in setupPerfil; onCreateView
     * sets it true before each setup because every call inflates a fresh view whose widgets have
     * no listeners yet.
     */
    private boolean isFirstLaunch = false;
    /**
     * Advertising choice, "1" or "0", sent as the last task argument; the switch listener updates
     * it, and it is stored to preferences after a successful update.
     */
    private String Publicidad = "1";

    //endregion

    public static final String URI_EXTRA = "URI";
    /**
     * Extra keys for the crop activity: URI_EXTRA carries the source image in, and
     * URI_GENERATED_BACK carries the cropped image URI back to onActivityResult.
     */
    public static final String URI_GENERATED_BACK = "URI_BACK";
    /**
     * Log tag for the payload debug lines written by the update task.
     */
    private static final String TAG = "FragmentPerfil";

    //region CÓDIGOS DE SOLICITUDES
    private static final int REQUEST_CODE_ASK_PERMISSION_READ_EXTERNAL_STORAGE = 1001;
    /**
     * These request codes tell apart the permission callback and the three activity results
     * (gallery, camera, crop) that arrive in onActivityResult; they only need to differ from one
     * another.
     */
    final private static int REQUEST_CODE_TAKE_PICTURE_WITH_CAMERA = 1002;
    private static final int IMAGE_PICK_CODE = 1000;
    final private static int REQUEST_CROP_IMAGE = 1004;
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are opened here, before any view exists, so onCreateView, the listeners and
        // the task can read them; the saved image path becomes the starting photo, so an update
        // without field edits can still save it.
        preference = new SharedPreference(getActivity());
        if (preference.getPathImageProfile() != null) {
            currentPhotoPath = preference.getPathImageProfile();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both branches inflate a new layout and rebind every widget field, so an earlier view
        // tree is never reused on a later call; isFirstLaunch is set in each so the new widgets
        // get their watchers and switch listener.
        if (view == null) {
            isFirstLaunch = true;
            view = inflater.inflate(R.layout.fragment_perfil, container, false);
            setupWidgets();
            setupPerfil();
        } else {
            isFirstLaunch = true; // la vista se infla de nuevo y necesita sus listeners
            // The old view is only invalidated; the field then points to the new tree, and all
            // later lookups and listeners use that one.
            view.invalidate();
            view = inflater.inflate(R.layout.fragment_perfil, container, false);
            setupWidgets();
            setupPerfil();
        }
        return view;
    }

    private void setupWidgets() {
        // HandlePathOz is bound to the current activity with this fragment as its listener, so the
        // cropped-image path comes back to onRequestHandlePathOz.
        handlePathOz = new HandlePathOz(getActivity(), this);
        imgPerfil = view.findViewById(R.id.imgProfile);

        //TEXTVIEW
        tvNombreCliente = view.findViewById(R.id.tvNombreCliente);
        tvClaveCliente = view.findViewById(R.id.tvClaveDeClientePerfil);
        tvCuentaContrato = view.findViewById(R.id.tvCuentaContratoPerfil);
        tvNombreCliente = view.findViewById(R.id.tvNombreCliente);
        tvAvisoDePriv = view.findViewById(R.id.tvAvisoDePrivacidadPerfil);
        tvInfoEditarPerfil = view.findViewById(R.id.tvInfoEditarPerfil);

        //TEXT INPUT EDITTEXT
        etEmail = view.findViewById(R.id.etEmailPerfil);
        etEmailConf = view.findViewById(R.id.etEmailRepetirPerfil);
        etContra = view.findViewById(R.id.etContrasenaPerfil);
        etContraConf = view.findViewById(R.id.etRepetirContrasenaPerfil);
        etTelefono = view.findViewById(R.id.etTelefonoMovilPerfil);

        //BUTTONS
        btnEditar = view.findViewById(R.id.btnEditarPerfil);
        btnCancelar = view.findViewById(R.id.btnCancelarPerfil);
        btnActualizar = view.findViewById(R.id.btnActualizarPerfil);

        llEdicionPerfil = view.findViewById(R.id.llEdicionPerfil);
        tilRepetirContrasena = view.findViewById(R.id.tilRepetirContrasenaPerfil);
        tilContrasena = view.findViewById(R.id.tilContrasenaPerfil);
        tilRepetirEmail = view.findViewById(R.id.tilRepEmailPerfil);
        tilEmail = view.findViewById(R.id.tilEmailPerfil);
        tilTelefono = view.findViewById(R.id.tilTelefonoPerfil);
        tilRepTelefono = view.findViewById(R.id.tilRepTelefonoPerfil);
        etRepTelefono = view.findViewById(R.id.etRepTelefonoPerfil);
        scPerfil = view.findViewById(R.id.scPerfil);
        swPublicidad = view.findViewById(R.id.swPublicidad);
        tv_Publicidad = view.findViewById(R.id.tv_Publicidad);
    }

    /**
     * Attaches click listeners, locks the form and fills it, then attaches the watchers and switch
     * listener when isFirstLaunch is set. The watchers are added after loadUserData so that
     * filling the fields from preferences does not count as a user edit; otherwise each setText
     * would set an editing flag and reveal the confirmation inputs. In the same way, the switch
     * listener is not yet attached when loadUserData sets the switch, so no update is sent on
     * load.
     */
    private void setupPerfil() {
        btnEditar.setOnClickListener(this);
        btnCancelar.setOnClickListener(this);
        btnActualizar.setOnClickListener(this);
        tv_Publicidad.setOnClickListener(this);
        imgPerfil.setOnClickListener(this);
        try {
            disabledWidgets();
            loadUserData();

            if (isFirstLaunch) {

                // Runs on each change of the email text and keeps the email pair of flags and the
                // update button in step with what is typed.
                etEmail.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The first change after loading marks the email as edited and resets both
                        // email flags, so the update button stays off until the new address and
                        // its confirmation pass. It also reveals the confirmation input.
                        if (!isEditingUsuario) {
                            isEditingUsuario = true;
                            isEmailOk = false;
                            isRepEmailOK = false;
                            enabledInputEmail();
                        }
                        // Validity is judged by Funciones.isEmailValid on the trimmed text; a
                        // valid address clears the error on the email layout before the
                        // confirmation is compared.
                        if (Funciones.isEmailValid(etEmail.getText().toString().trim(), getActivity())) {
                            isEmailOk = true;
                            Funciones.disabledErrorInput(tilEmail, getActivity());
                            if (etEmail.getText().toString().trim().equals(etEmailConf.getText().toString().trim())) {
                                isRepEmailOK = true;
                            }
                            // A mismatch with the confirmation is shown only once the pair has
                            // matched before, so the confirmation shows no error while it is still
                            // empty on the first edit. Example: typing a valid address with an
                            // empty confirmation leaves isRepEmailOK false, shows no repeat error
                            // and keeps the update button off.
                            if (isRepEmailOK) {
                                if (etEmail.getText().toString().trim().equals(etEmailConf.getText().toString().trim())) {
                                    isRepEmailOK = true;
                                    Funciones.disabledErrorInput(tilRepetirEmail, getActivity());
                                } else {
                                    isRepEmailOK = false;
                                    Funciones.showErrorInput(tilRepetirEmail, getResources().getString(R.string.sign_correos_no_coinciden), getActivity());
                                }
                            }
                            // The button state is recomputed from all six flags after every
                            // change, so a problem in another field keeps it disabled.
                            if (isEmailOk && isRepEmailOK && isContraOK && isRepContraOk && isTelefonoOk && isRepTelefonoOk) {
                                btnActualizar.setEnabled(true);
                            } else {
                                btnActualizar.setEnabled(false);
                            }
                        } else {
                            // An invalid address disables the button at once and shows the error
                            // on the email layout; isRepEmailOK keeps its previous value.
                            isEmailOk = false;
                            btnActualizar.setEnabled(false);
                            Funciones.showErrorInput(tilEmail, getResources().getString(R.string.sign_email_invalido), getActivity());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Checks only equality with the main email; validity of the address itself stays
                // with the email watcher. It does not set isEditingUsuario, so typing here alone
                // does not mark the email as edited.
                etEmailConf.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (etEmailConf.getText().toString().trim().equals(etEmail.getText().toString().trim())) {
                            isRepEmailOK = true;
                            Funciones.disabledErrorInput(tilRepetirEmail, getActivity());
                            if (isEmailOk && isRepEmailOK && isContraOK && isRepContraOk && isTelefonoOk && isRepTelefonoOk) {
                                btnActualizar.setEnabled(true);
                            } else {
                                btnActualizar.setEnabled(false);
                            }
                        } else {
                            isRepEmailOK = false;
                            btnActualizar.setEnabled(false);
                            Funciones.showErrorInput(tilRepetirEmail, getResources().getString(R.string.sign_correos_no_coinciden), getActivity());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Follows the email watcher's pattern with Funciones.isPasswordValid, and its
                // errors go through showErrorInputContra. The input is prefilled with the stored
                // password, so the first keystroke edits that text and sets isEditingPassword.
                etContra.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!isEditingPassword) {
                            isEditingPassword = true;
                            isContraOK = false;
                            isRepContraOk = false;
                            enabledInputContrasena();
                        }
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
                            if (isEmailOk && isRepEmailOK && isContraOK && isRepContraOk && isTelefonoOk && isRepTelefonoOk) {
                                btnActualizar.setEnabled(true);
                            } else {
                                btnActualizar.setEnabled(false);
                            }
                        } else {
                            isContraOK = false;
                            btnActualizar.setEnabled(false);
                            Funciones.showErrorInputContra(tilContrasena, getResources().getString(R.string.sign_contrasena_invalida), getActivity());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Equality check between the password confirmation and the main password; the
                // update button is enabled again only if all six flags hold.
                etContraConf.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (etContraConf.getText().toString().trim().equals(etContra.getText().toString().trim())) {
                            isRepContraOk = true;
                            Funciones.disabledErrorInput(tilRepetirContrasena, getActivity());
                            if (isEmailOk && isRepEmailOK && isContraOK && isRepContraOk && isTelefonoOk && isRepTelefonoOk) {
                                btnActualizar.setEnabled(true);
                            } else {
                                btnActualizar.setEnabled(false);
                            }
                        } else {
                            isRepContraOk = false;
                            btnActualizar.setEnabled(false);
                            Funciones.showErrorInputContra(tilRepetirContrasena, getResources().getString(R.string.sign_contrasenas_no_coinciden), getActivity());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Same pattern for the phone, with isEditingTelefono set on the first change and
                // the phone confirmation revealed.
                etTelefono.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!isEditingTelefono) {
                            isEditingTelefono = true;
                            isTelefonoOk = false;
                            isRepTelefonoOk = false;
                            enabledInputTelefono();
                        }

                        // Phone validity is only a length test on the trimmed text, so internal
                        // spaces count. Example: "0123456789" passes with ten characters, while
                        // "01 2345 6789" has twelve and is rejected.
                        if (etTelefono.getText().toString().trim().length() == 10) {
                            isTelefonoOk = true;
                            Funciones.disabledErrorInput(tilTelefono, getActivity());
                            if (etTelefono.getText().toString().trim().equals(etRepTelefono.getText().toString().trim())) {
                                isRepTelefonoOk = true;
                            }
                            if (isRepTelefonoOk) {
                                if (etTelefono.getText().toString().trim().equals(etRepTelefono.getText().toString().trim())) {
                                    isRepTelefonoOk = true;
                                    Funciones.disabledErrorInput(tilRepTelefono, getActivity());
                                } else {
                                    isRepTelefonoOk = false;
                                    Funciones.showErrorInput(tilRepTelefono, getResources().getString(R.string.sign_telefonos_no_coinciden), getActivity());
                                }
                            }
                            if (isEmailOk && isRepEmailOK && isContraOK && isRepContraOk && isTelefonoOk && isRepTelefonoOk) {
                                btnActualizar.setEnabled(true);
                            } else {
                                btnActualizar.setEnabled(false);
                            }
                        } else {
                            isTelefonoOk = false;
                            btnActualizar.setEnabled(false);
                            Funciones.showErrorInputContra(tilTelefono, getResources().getString(R.string.sign_longitud_telefono_incorrecta), getActivity());
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Equality check between the phone confirmation and the main phone. Like the other
                // confirmation watchers, it does not re-validate the main input.
                etRepTelefono.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        if (etRepTelefono.getText().toString().trim().equals(etTelefono.getText().toString().trim())) {
                            isRepTelefonoOk = true;
                            Funciones.disabledErrorInput(tilRepTelefono, getActivity());
                            if (isEmailOk && isRepEmailOK && isContraOK && isRepContraOk && isTelefonoOk && isRepTelefonoOk) {
                                btnActualizar.setEnabled(true);
                            } else {
                                btnActualizar.setEnabled(false);
                            }
                        } else {
                            isRepTelefonoOk = false;
                            btnActualizar.setEnabled(false);
                            Funciones.showErrorInput(tilRepTelefono, getResources().getString(R.string.sign_telefonos_no_coinciden), getActivity());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Fires on every change of checked state after attachment, including setChecked
                // calls from loadUserData when Cancel reloads a different stored value, and sends
                // an update immediately instead of waiting for the update button.
                swPublicidad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                        // Maps the switch to the "1"/"0" string that the task later parses into an
                        // integer.
                        if(isChecked){
                            Publicidad = "1";
                        }else if(!isChecked){
                            Publicidad = "0";
                        }

                        if (Funciones.isNetworkAvailable(getActivity())) {
                            // With no field edited, the task gets the stored password and the
                            // current email text twice; it then uses stored values for every
                            // unedited field and calls the advertising-only endpoint.
                            if (!isEditingTelefono && !isEditingPassword && !isEditingUsuario) {

                                    new ActualizarDatosDeCliente().execute(preference.getCliente(),
                                            preference.getContrasena(),
                                            preference.getContrasena(),
                                            preference.getCuentaContrato(),
                                            preference.getNombreCompleto(),
                                            etTelefono.getText().toString().trim(),
                                            etEmail.getText().toString().trim(),
                                            etEmail.getText().toString().trim(),
                                            Publicidad);

                            } else {
                                // While edits are in progress, the change is sent only if the
                                // whole form validates; otherwise the validation errors show, and
                                // the new Publicidad value is kept for the next update from the
                                // button.
                                if (isAllValidationsOK()) {
                                    new ActualizarDatosDeCliente().execute(preference.getCliente(),
                                            etContra.getText().toString().trim(),
                                            etContraConf.getText().toString().trim(),
                                            preference.getCuentaContrato(),
                                            preference.getNombreCompleto(),
                                            etTelefono.getText().toString().trim(),
                                            etEmail.getText().toString().trim(),
                                            etEmailConf.getText().toString().trim(),
                                            Publicidad);
                                }

                            }

                        } else {
                            Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                        }
                    }
                });

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Dispatches by view id, and each handler first runs Funciones.makeDecrease on the tapped
     * view. An exception in any handler is logged and the tap is otherwise dropped.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {

                //region BTN EDITAR
                case R.id.btnEditarPerfil:
                    Funciones.makeDecrease(btnEditar, getActivity());
                    // Unlocks the form only; the editing flags stay false until the first
                    // keystroke in a main input.
                    setupEditProfile();
                    break;
                //endregion

                //region BTN CANCELAR
                case R.id.btnCancelarPerfil:
                    Funciones.makeDecrease(btnCancelar, getActivity());
                    // Order matters here. loadUserData runs after the watchers exist, so its
                    // setText calls fire them, which sets editing flags and reveals confirmation
                    // inputs. disabledWidgets then hides those inputs, and the flags are reset
                    // last so the reloaded form counts as unedited.
                    loadUserData();
                    disabledWidgets();
                    isEditingPassword = false;
                    isEditingUsuario = false;
                    isEditingTelefono = false;
                    isEmailOk = isRepEmailOK = isContraOK = isRepContraOk = isTelefonoOk = isRepTelefonoOk = true;
                    break;
                //endregion

                //region BTN ACTUALIZAR
                case R.id.btnActualizarPerfil:
                    Funciones.makeDecrease(btnActualizar, getActivity());
                    if (Funciones.isNetworkAvailable(getActivity())) {
                        // With no field edited, only the photo can have changed.
                        if (!isEditingTelefono && !isEditingPassword && !isEditingUsuario) {
                            // Without a photo path nothing is sent; the form is just reloaded and
                            // locked.
                            if (currentPhotoPath == null) {
                                loadUserData();
                                disabledWidgets();
                            } else {
                                Funciones.recordFunctionToGalsatoAnalitycs("21", "0", "", getActivity());
                                FragmentManager fm = getActivity().getSupportFragmentManager();
                                // popBackStack is asynchronous, so the count stays the same during
                                // the loop and one pop is queued for each back stack entry,
                                // clearing the stack before moving on.
                                for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                                    fm.popBackStack();
                                }
                                // A photo-only change is saved to preferences alone, with the
                                // stored user, password and phone; no request is made to the
                                // service.
                                preference.setDatosUsuarioPrincipal(preference.getUsuario(), preference.getContrasena(), preference.getTelefono(), currentPhotoPath);
                                FragmentPerfilDirections.ActionNavPerfilToNavMensajeUsuario directions = FragmentPerfilDirections.actionNavPerfilToNavMensajeUsuario();
                                // These message-screen arguments (image type 1, success texts,
                                // direction 1) match the ones the task's success branch uses.
                                directions.setTipoImagen(1);
                                directions.setTitulo(getResources().getString(R.string.sign_listo));
                                directions.setSubtitulo(getResources().getString(R.string.sign_tus_datos_se_actualizaron_correctamente));
                                directions.setTextoBoton(getResources().getString(R.string.sign_ir_al_home));
                                directions.setDirection(1);
                                Navigation.findNavController(v).navigate(directions);
                            }
                        } else {
                            // Edited fields must pass the full validation first; the task starts
                            // only when it returns true, and otherwise its errors stay on screen.
                            if (isAllValidationsOK()) {
                                new ActualizarDatosDeCliente().execute(preference.getCliente(),
                                        etContra.getText().toString().trim(),
                                        etContraConf.getText().toString().trim(),
                                        preference.getCuentaContrato(),
                                        preference.getNombreCompleto(),
                                        etTelefono.getText().toString().trim(),
                                        etEmail.getText().toString().trim(),
                                        etEmailConf.getText().toString().trim(),
                                        Publicidad);
                            }
                        }
                    } else {
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }

                    break;
                //endregion

                //region IMG PERFIL
                case R.id.imgProfile:
                    // This opens only in edit mode, because disabledWidgets leaves imgPerfil
                    // disabled while the form is locked.
                    Funciones.makeDecrease(imgPerfil, getActivity());
                    showDialogoEditarPerfil();
                    break;
                //endregion

                //region AVISO DE PRIVACIDAD
                case R.id.tv_Publicidad:
                    if (Funciones.isNetworkAvailable(getActivity())) {
                        // Clears the host activity's static calledFromNav flag before navigating
                        // to the privacy notice screen through the activity's nav host.
                        GalsatoPrincipal.calledFromNav = false;
                        Funciones.makeDecrease(tv_Publicidad, getActivity());
                        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.action_nav_perfil_to_nav_aviso_privacidad);
                    } else {
                        Funciones.showAlertaError(getResources().getString(R.string.sign_sin_conexion), getActivity());
                    }
                    break;
                //endregion
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills every displayed value from preferences and sets the photo and switch. It leaves the
     * confirmation inputs and the editing flags alone, so callers must handle those.
     */
    private void loadUserData() {
        try {
            tvNombreCliente.setText(getResources().getString(R.string.sign_nombre_cliente, preference.getNombreCompleto()));
            // The client key and contract account are shown through Funciones.getFormatedID rather
            // than as raw stored text.
            tvClaveCliente.setText(Funciones.getFormatedID(preference.getCliente()));
            tvCuentaContrato.setText(Funciones.getFormatedID(preference.getCuentaContrato()));
            etEmail.setText(preference.getUsuario());
            etContra.setText(preference.getContrasena());
            etTelefono.setText(preference.getTelefono());

            // Builds a label in two colours: the localized advertising text followed by the
            // privacy notice text, on the same view whose click navigates to the notice.
            String html = "<font color=#717171>" + getResources().getString(R.string.sign_publicidad) +
                    "</font> " + "<font color=#1b7fb1>" + "Aviso de Privacidad" + "</font> ";

            tv_Publicidad.setText(Html.fromHtml(html));

            // The stored path decides the picture, not currentPhotoPath, so a photo picked but not
            // saved is replaced on screen by the saved one; currentPhotoPath itself is left
            // unchanged.
            if (preference.getPathImageProfile() != null) {
                setPic(preference.getPathImageProfile());
            } else {
                imgPerfil.setImageDrawable(getResources().getDrawable(R.drawable.ic_usuario));
            }
            scPerfil.fullScroll(ScrollView.FOCUS_UP);

            // Only the exact string "1" turns the switch on; any other stored value turns it off.
            if(preference.getPublicidadValor().equals("1")){
                swPublicidad.setChecked(true);
            }else {
                swPublicidad.setChecked(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the form to read-only. It locks the main inputs and the photo, hides the password
     * toggle, shows the edit button, empties the email and password confirmations, hides the
     * confirmation layouts and the edit area, and scrolls to the top.
     */
    private void disabledWidgets() {
        etEmail.setEnabled(false);
        etContra.setEnabled(false);
        etTelefono.setEnabled(false);
        imgPerfil.setEnabled(false);
        tilContrasena.setPasswordVisibilityToggleEnabled(false);
        btnEditar.setVisibility(View.VISIBLE);
        etEmailConf.getText().clear();
        etContraConf.getText().clear();
        etEmailConf.setVisibility(View.GONE);
        tilRepetirContrasena.setVisibility(View.GONE);
        tilRepetirEmail.setVisibility(View.GONE);
        tilRepTelefono.setVisibility(View.GONE);
        etRepTelefono.setVisibility(View.GONE);
        llEdicionPerfil.setVisibility(View.GONE);
        tvInfoEditarPerfil.setText(getResources().getString(R.string.sign_da_en_editar_para_act));
        scPerfil.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Reveal a confirmation input with its layout; each is called from its field's watcher on the
     * first edit only, guarded by the editing flag.
     */
    private void enabledInputEmail() {
        tilRepetirEmail.setVisibility(View.VISIBLE);
        etEmailConf.setVisibility(View.VISIBLE);
    }

    private void enabledInputContrasena() {
        tilRepetirContrasena.setVisibility(View.VISIBLE);
        etContraConf.setVisibility(View.VISIBLE);
    }

    private void enabledInputTelefono() {
        tilRepTelefono.setVisibility(View.VISIBLE);
        etRepTelefono.setVisibility(View.VISIBLE);
    }

    /**
     * Unlocks the main inputs and the photo, shows the edit area and enables the password
     * visibility toggle. The profile picture is replaced by a camera icon and comes back only when
     * a new photo is set or the form is reloaded.
     */
    private void setupEditProfile() {
        etEmail.setEnabled(true);
        etContra.setEnabled(true);
        etTelefono.setEnabled(true);
        imgPerfil.setEnabled(true);
        btnEditar.setVisibility(View.GONE);
        llEdicionPerfil.setVisibility(View.VISIBLE);
        imgPerfil.setImageDrawable(getResources().getDrawable(R.drawable.ic_camara_actualizar));
        tilContrasena.setPasswordVisibilityToggleEnabled(true);
        tvInfoEditarPerfil.setText(getResources().getString(R.string.sign_actualiza_tus_datos));
        scPerfil.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Custom dialog with gallery, camera and cancel options; each option dismisses the dialog
     * before it acts.
     */
    private void showDialogoEditarPerfil() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialogoCustomizado);
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.dialogo_editar_foto_perfil, null);
            final LinearLayout llOptionGallery, llOptionCamera;
            final Button btnCancelar;

            llOptionGallery = view.findViewById(R.id.llOptionGallery);
            llOptionCamera = view.findViewById(R.id.llOptionCamera);
            btnCancelar = view.findViewById(R.id.btnCancelarEditarPerfil);

            builder.setView(view);
            final AlertDialog alert = builder.create();

            btnCancelar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Funciones.makeDecrease(btnCancelar, getActivity());
                    alert.dismiss();
                }
            });

            llOptionGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Funciones.makeDecrease(llOptionGallery, getActivity());
                    alert.dismiss();
                    // The gallery needs READ_EXTERNAL_STORAGE. When it is missing, the fragment's
                    // own requestPermissions is used, so the answer arrives in this fragment's
                    // onRequestPermissionsResult, which then opens the picker.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSION_READ_EXTERNAL_STORAGE);
                    } else {
                        pickImageFromGallery();
                    }
                }
            });

            llOptionCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Funciones.makeDecrease(llOptionCamera, getActivity());
                    alert.dismiss();
                    // The camera path asks for no permission here; takePictureIntent hands the
                    // camera a URI from the app's FileProvider.
                    takePictureIntent();

                }
            });

            alert.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the file at picturePath as a circular thumbnail and re-evaluates the update button.
     * Any exception falls back to the default user icon.
     */
    private void setPic(String picturePath) {
        try {
            RoundedBitmapDrawable roundedImage = RoundedBitmapDrawableFactory.create(getResources(), setRightOrientationToThumbnail(picturePath));
            roundedImage.setCircular(true);
            // A drawable built without a bitmap has no positive minimum width, so an unreadable
            // file ends up as the default icon rather than an empty circle.
            if (roundedImage.getMinimumWidth() > 0) {
                imgPerfil.setImageDrawable(roundedImage);
            } else {
                imgPerfil.setImageDrawable(getResources().getDrawable(R.drawable.ic_usuario));
            }
            if (isEmailOk && isRepEmailOK && isContraOK && isRepContraOk && isTelefonoOk && isRepTelefonoOk) {
                btnActualizar.setEnabled(true);
            } else {
                btnActualizar.setEnabled(false);
            }
        } catch (Exception ex) {
            imgPerfil.setImageDrawable(getResources().getDrawable(R.drawable.ic_usuario));
        }
    }

    /**
     * Reads the EXIF orientation tag, turns the decoded image into a scaled, centre-cropped 400 by
     * 400 thumbnail and rotates it by the tagged angle. Only the four plain rotation values are
     * mapped; undefined, flipped or transposed tags and an unreadable header leave the angle at 0.
     * Example: a 4000 by 3000 photo tagged ROTATE_90 becomes a 400 by 400 thumbnail, then is
     * rotated 90 degrees and stays 400 by 400.
     */
    private Bitmap setRightOrientationToThumbnail(String currentPhotoPath) {
        int orientation = 0;
        try {
            ExifInterface ei = new ExifInterface(currentPhotoPath);
            int orientationValue = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientationValue) {

                case ExifInterface.ORIENTATION_NORMAL:
                    orientation = 0;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        int targetW = 400;
        int targetH = 400;
        // decodeFile loads the full-size image before it is reduced; if decoding fails,
        // extractThumbnail returns null, and that null reaches setPic when no rotation is needed.
        Bitmap bitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(currentPhotoPath), targetW, targetH);
        if (orientation != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(orientation);
            // The filter flag smooths the rotated pixels, and the rotated copy replaces the
            // thumbnail that is returned.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        return bitmap;
    }

    /**
     * Starts the camera only when some app handles ACTION_IMAGE_CAPTURE and the target file could
     * be created; otherwise nothing happens and no message is shown.
     */
    private void takePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The FileProvider authority is the package name plus ".provider" and must match
                // the provider declared for the app, or getUriForFile throws. The content URI lets
                // the camera app write into the app's own pictures folder.
                photoURI = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", photoFile);
                // The camera writes the photo to EXTRA_OUTPUT, so onActivityResult uses photoURI
                // instead of the result intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PICTURE_WITH_CAMERA);
            }
        }
    }

    /**
     * Creates an empty, uniquely named JPEG file in the app-specific external Pictures folder and
     * records its path in currentPhotoPath. The name is JPEG_, then a yyyyMMdd_HHmmss timestamp
     * and an underscore, then digits added by createTempFile, ending in .jpg. If
     * getExternalFilesDir returns null, createTempFile uses the default temporary folder.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Each setAction call replaces the previous one, so the picker runs as ACTION_OPEN_DOCUMENT,
     * limited to openable items and filtered to images through EXTRA_MIME_TYPES.
     * EXTRA_ALLOW_MULTIPLE lets the user choose several files, and onActivityResult reports a
     * result without a single data URI as more than one file.
     */
    private void pickImageFromGallery() {
        Intent galleryIntent;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        } else {
            galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.INTERNAL_CONTENT_URI);
        }
        galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        galleryIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        galleryIntent.putExtra("return-data", true);
        galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(galleryIntent, IMAGE_PICK_CODE);
    }

    //region VALIDACIONES PARA AL MOMENTO DE REALIZAR LA ACTUALIZACION AL USUARIO
    private boolean isAllValidationsOK() {
        // Runs the one branch that matches the current combination of the three editing flags; the
        // seven combinations exclude one another. It checks the edited fields in the order email,
        // password, phone and stops at the first failure: that field's layout shows an error, the
        // other two main layouts lose theirs, and the view scrolls to the top. It returns true
        // only if the matching branch passes; with nothing edited no branch runs and it returns
        // false.
        boolean correcto = false;

        if (isEditingUsuario && !isEditingPassword && !isEditingTelefono) {
            // makeInitialValidationsToInputs is called with 10 and 300 for email and with 5 and
            // 300 for password, and a result of 0 counts as passing. A failure here and an invalid
            // address both show the sign_es_necesario_que_agregues_correo message.
            if (Funciones.makeInitialValidationsToInputs(etEmail, 10, 300) == 0) {
                if (Funciones.isEmailValid(etEmail.getText().toString().trim(), getActivity())) {
                    if (etEmail.getText().toString().trim().equals(etEmailConf.getText().toString().trim())) {
                        correcto = true;
                    } else {
                        // Here a confirmation mismatch is reported on the main email layout, not
                        // on the confirmation layout that the watchers use.
                        Funciones.showErrorInput(tilEmail, getResources().getString(R.string.sign_correos_no_coinciden), getActivity());
                        setErrorEnabledExceptEmail();
                        scPerfil.fullScroll(ScrollView.FOCUS_UP);
                    }
                } else {
                    Funciones.showErrorInput(tilEmail, getResources().getString(R.string.sign_es_necesario_que_agregues_correo), getActivity());
                    setErrorEnabledExceptEmail();
                    scPerfil.fullScroll(ScrollView.FOCUS_UP);
                }
            } else {
                Funciones.showErrorInput(tilEmail, getResources().getString(R.string.sign_es_necesario_que_agregues_correo), getActivity());
                setErrorEnabledExceptEmail();
                scPerfil.fullScroll(ScrollView.FOCUS_UP);
            }
        }

        if (!isEditingUsuario && isEditingPassword && !isEditingTelefono) {
            if (Funciones.makeInitialValidationsToInputs(etContra, 5, 300) == 0) {
                if (Funciones.isPasswordValid(etContra.getText().toString().trim(), getActivity())) {
                    if (etContra.getText().toString().trim().equals(etContraConf.getText().toString().trim())) {
                        correcto = true;
                    } else {
                        Funciones.showErrorInput(tilContrasena, getResources().getString(R.string.sign_contrasenas_no_coinciden), getActivity());
                        setErrorEnabledExceptContrasena();
                        scPerfil.fullScroll(ScrollView.FOCUS_UP);
                    }
                } else {
                    Funciones.showErrorInput(tilContrasena, getResources().getString(R.string.sign_contrasena_invalida), getActivity());
                    setErrorEnabledExceptContrasena();
                    scPerfil.fullScroll(ScrollView.FOCUS_UP);
                }
            } else {
                Funciones.showErrorInput(tilContrasena, getResources().getString(R.string.sign_contrasena_invalida), getActivity());
                setErrorEnabledExceptContrasena();
                scPerfil.fullScroll(ScrollView.FOCUS_UP);
            }
        }

        if (!isEditingUsuario && !isEditingPassword && isEditingTelefono) {
            // When only the phone is edited, the check is a length test of exactly ten characters.
            if (etTelefono.length() == 10) {
                correcto = true;
            } else {
                Funciones.showErrorInput(tilTelefono, getResources().getString(R.string.sign_longitud_telefono_incorrecta), getActivity());
                setErrorEnabledExceptTelefono();
                scPerfil.fullScroll(ScrollView.FOCUS_UP);
            }
        }

        // Password and phone edited: the password checks run first, so a bad password hides a bad
        // phone until it is fixed.
        if (!isEditingUsuario && isEditingPassword && isEditingTelefono) {
            if (Funciones.makeInitialValidationsToInputs(etContra, 5, 300) == 0) {
                if (Funciones.isPasswordValid(etContra.getText().toString().trim(), getActivity())) {
                    if (etContra.getText().toString().trim().equals(etContraConf.getText().toString().trim())) {
                        if (etTelefono.length() == 10) {
                            correcto = true;
                        } else {
                            Funciones.showErrorInput(tilTelefono, getResources().getString(R.string.sign_longitud_telefono_incorrecta), getActivity());
                            setErrorEnabledExceptTelefono();
                            scPerfil.fullScroll(ScrollView.FOCUS_UP);
                        }
                    } else {
                        Funciones.showErrorInput(tilContrasena, getResources().getString(R.string.sign_contrasenas_no_coinciden), getActivity());
                        setErrorEnabledExceptContrasena();
                        scPerfil.fullScroll(ScrollView.FOCUS_UP);
                    }
                } else {
                    Funciones.showErrorInput(tilContrasena, getResources().getString(R.string.sign_contrasena_invalida), getActivity());
                    setErrorEnabledExceptContrasena();
                    scPerfil.fullScroll(ScrollView.FOCUS_UP);
                }
            } else {
                Funciones.showErrorInput(tilContrasena, getResources().getString(R.string.sign_contrasena_invalida), getActivity());
                setErrorEnabledExceptContrasena();
                scPerfil.fullScroll(ScrollView.FOCUS_UP);
            }
        }

        // Email and password edited: the email checks must pass before any password check runs.
        if (isEditingUsuario && isEditingPassword && !isEditingTelefono) {
            if (Funciones.makeInitialValidationsToInputs(etEmail, 10, 300) == 0) {
                if (Funciones.isEmailValid(etEmail.getText().toString().trim(), getActivity())) {
                    if (etEmail.getText().toString().trim().equals(etEmailConf.getText().toString().trim())) {
                        if (Funciones.makeInitialValidationsToInputs(etContra, 5, 300) == 0) {
                            if (Funciones.isPasswordValid(etContra.getText().toString().trim(), getActivity())) {
                                if (etContra.getText().toString().trim().equals(etContraConf.getText().toString().trim())) {
                                    correcto = true;
                                } else {
                                    Funciones.showErrorInput(tilContrasena, getResources().getString(R.string.sign_contrasenas_no_coinciden), getActivity());
                                    setErrorEnabledExceptContrasena();
                                    scPerfil.fullScroll(ScrollView.FOCUS_UP);
                                }
                            } else {
                                Funciones.showErrorInput(tilContrasena, getResources().getString(R.string.sign_contrasena_invalida), getActivity());
                                setErrorEnabledExceptContrasena();
                                scPerfil.fullScroll(ScrollView.FOCUS_UP);
                            }
                        } else {
                            Funciones.showErrorInput(tilContrasena, getResources().getString(R.string.sign_contrasena_invalida), getActivity());
                            setErrorEnabledExceptContrasena();
                            scPerfil.fullScroll(ScrollView.FOCUS_UP);
                        }
                    } else {
                        Funciones.showErrorInput(tilEmail, getResources().getString(R.string.sign_correos_no_coinciden), getActivity());
                        setErrorEnabledExceptEmail();
                        scPerfil.fullScroll(ScrollView.FOCUS_UP);
                    }
                } else {
                    Funciones.showErrorInput(tilEmail, getResources().getString(R.string.sign_es_necesario_que_agregues_correo), getActivity());
                    setErrorEnabledExceptEmail();
                    scPerfil.fullScroll(ScrollView.FOCUS_UP);
                }
            } else {
                Funciones.showErrorInput(tilEmail, getResources().getString(R.string.sign_es_necesario_que_agregues_correo), getActivity());
                setErrorEnabledExceptEmail();
                scPerfil.fullScroll(ScrollView.FOCUS_UP);
            }
        }

        // Email and phone edited: the phone length is tested only after the email passes and
        // matches its confirmation.
        if (isEditingUsuario && !isEditingPassword && isEditingTelefono) {
            if (Funciones.makeInitialValidationsToInputs(etEmail, 10, 300) == 0) {
                if (Funciones.isEmailValid(etEmail.getText().toString().trim(), getActivity())) {
                    if (etEmail.getText().toString().trim().equals(etEmailConf.getText().toString().trim())) {
                        if (etTelefono.length() == 10) {
                            correcto = true;
                        } else {
                            Funciones.showErrorInput(tilTelefono, getResources().getString(R.string.sign_longitud_telefono_incorrecta), getActivity());
                            setErrorEnabledExceptTelefono();
                            scPerfil.fullScroll(ScrollView.FOCUS_UP);
                        }
                    } else {
                        Funciones.showErrorInput(tilEmail, getResources().getString(R.string.sign_correos_no_coinciden), getActivity());
                        setErrorEnabledExceptEmail();
                        scPerfil.fullScroll(ScrollView.FOCUS_UP);
                    }
                } else {
                    Funciones.showErrorInput(tilEmail, getResources().getString(R.string.sign_es_necesario_que_agregues_correo), getActivity());
                    setErrorEnabledExceptEmail();
                    scPerfil.fullScroll(ScrollView.FOCUS_UP);
                }
            } else {
                Funciones.showErrorInput(tilEmail, getResources().getString(R.string.sign_es_necesario_que_agregues_correo), getActivity());
                setErrorEnabledExceptEmail();
                scPerfil.fullScroll(ScrollView.FOCUS_UP);
            }
        }

        // All three edited. Example: a valid, matching email and a valid, matching password with a
        // nine-character phone reach the innermost test, which shows the length error on the phone
        // layout, clears the email and password errors and returns false.
        if (isEditingUsuario && isEditingPassword && isEditingTelefono) {
            if (Funciones.makeInitialValidationsToInputs(etEmail, 10, 300) == 0) {
                if (Funciones.isEmailValid(etEmail.getText().toString().trim(), getActivity())) {
                    if (etEmail.getText().toString().trim().equals(etEmailConf.getText().toString().trim())) {
                        if (Funciones.makeInitialValidationsToInputs(etContra, 5, 300) == 0) {
                            if (Funciones.isPasswordValid(etContra.getText().toString().trim(), getActivity())) {
                                if (etContra.getText().toString().trim().equals(etContraConf.getText().toString().trim())) {
                                    if (etTelefono.length() == 10) {
                                        correcto = true;
                                    } else {
                                        Funciones.showErrorInput(tilTelefono, getResources().getString(R.string.sign_longitud_telefono_incorrecta), getActivity());
                                        setErrorEnabledExceptTelefono();
                                        scPerfil.fullScroll(ScrollView.FOCUS_UP);
                                    }
                                } else {
                                    Funciones.showErrorInput(tilContrasena, getResources().getString(R.string.sign_contrasenas_no_coinciden), getActivity());
                                    setErrorEnabledExceptContrasena();
                                    scPerfil.fullScroll(ScrollView.FOCUS_UP);
                                }
                            } else {
                                Funciones.showErrorInput(tilContrasena, getResources().getString(R.string.sign_contrasena_invalida), getActivity());
                                setErrorEnabledExceptContrasena();
                                scPerfil.fullScroll(ScrollView.FOCUS_UP);
                            }
                        } else {
                            Funciones.showErrorInput(tilContrasena, getResources().getString(R.string.sign_contrasena_invalida), getActivity());
                            setErrorEnabledExceptContrasena();
                            scPerfil.fullScroll(ScrollView.FOCUS_UP);
                        }
                    } else {
                        Funciones.showErrorInput(tilEmail, getResources().getString(R.string.sign_correos_no_coinciden), getActivity());
                        setErrorEnabledExceptEmail();
                        scPerfil.fullScroll(ScrollView.FOCUS_UP);
                    }
                } else {
                    Funciones.showErrorInput(tilEmail, getResources().getString(R.string.sign_es_necesario_que_agregues_correo), getActivity());
                    setErrorEnabledExceptEmail();
                    scPerfil.fullScroll(ScrollView.FOCUS_UP);
                }
            } else {
                Funciones.showErrorInput(tilEmail, getResources().getString(R.string.sign_es_necesario_que_agregues_correo), getActivity());
                setErrorEnabledExceptEmail();
                scPerfil.fullScroll(ScrollView.FOCUS_UP);
            }
        }

        // Because the branches exclude one another, correcto is set by at most one of them.
        return correcto;
    }
    //endregion

    //region SETTEAR ERROR ENABLED AL LLAMAR LAS VALIDACIONES INDIVIDUALES
    private void setErrorEnabledExceptEmail() {
        // Clears the error text, error state and error icon on the phone and password layouts so
        // only the email error stays visible; the confirmation layouts keep their state.
        tilTelefono.setError(null);
        tilTelefono.setErrorEnabled(false);
        tilTelefono.setErrorIconDrawable(null);
        tilContrasena.setError(null);
        tilContrasena.setErrorEnabled(false);
        tilContrasena.setErrorIconDrawable(null);

    }

    private void setErrorEnabledExceptTelefono() {
        // Clears the email and password layouts' errors so only the phone error stays visible.
        tilEmail.setError(null);
        tilEmail.setErrorEnabled(false);
        tilEmail.setErrorIconDrawable(null);
        tilContrasena.setError(null);
        tilContrasena.setErrorEnabled(false);
        tilContrasena.setErrorIconDrawable(null);
    }

    private void setErrorEnabledExceptContrasena() {
        // Clears the email and phone layouts' errors so only the password error stays visible.
        tilEmail.setError(null);
        tilEmail.setErrorEnabled(false);
        tilEmail.setErrorIconDrawable(null);
        tilTelefono.setError(null);
        tilTelefono.setErrorEnabled(false);
        tilTelefono.setErrorIconDrawable(null);
    }
    //endregion


    @Override
    public void onRequestHandlePathOz(PathOz pathOz, Throwable throwable) {
        // Callback from HandlePathOz with the file path of the cropped image; that path becomes
        // currentPhotoPath and is shown at once. If pathOz is null, the exception is logged and
        // the photo stays as it was, and any error passed in throwable is shown as a toast.
        try
        {
            currentPhotoPath = pathOz.getPath();
            setPic(currentPhotoPath);
        }catch(Exception ex){ex.printStackTrace();}

        if (throwable != null) {
            Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Chains the photo flow: a gallery pick or camera shot goes to the crop activity, and the
        // crop result is resolved to a file path by HandlePathOz, which then calls
        // onRequestHandlePathOz. Other non-OK results are ignored, except a cancelled crop.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == IMAGE_PICK_CODE) {
            try {
                Uri uri = data.getData();
                // A null data URI is treated as a multiple selection: the thrown exception jumps
                // to the catch, which shows the single-file toast.
                if (uri == null)
                    throw new IllegalArgumentException("Más de un archivo");
                Intent intent = new Intent(getActivity(), ManageCrop.class);
                intent.putExtra(URI_EXTRA, uri);
                startActivityForResult(intent, REQUEST_CROP_IMAGE);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
                Toast.makeText(getActivity(), "No puedes adjuntar más de un archivo", Toast.LENGTH_SHORT).show();
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_TAKE_PICTURE_WITH_CAMERA) {
            try {
                Intent intent = new Intent(getActivity(), ManageCrop.class);
                // photoURI is passed because the camera wrote to it; the result intent carries no
                // image.
                intent.putExtra(URI_EXTRA, photoURI);
                startActivityForResult(intent, REQUEST_CROP_IMAGE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CROP_IMAGE) {
            try
            {
                // The crop activity returns its output under URI_GENERATED_BACK; the path lookup
                // finishes later in the HandlePathOz callback, not here.
                Uri uri = data.getParcelableExtra(URI_GENERATED_BACK);
                handlePathOz.getRealPath(uri);
            }catch(Exception ex){ex.printStackTrace();}
        }
        if (resultCode == Activity.RESULT_CANCELED && requestCode == REQUEST_CROP_IMAGE) {
            try
            {
                // A cancelled crop clears currentPhotoPath and shows the default icon, so an
                // update with no field edits will then just reload the form instead of saving a
                // photo.
                currentPhotoPath = null;
                imgPerfil.setImageDrawable(getResources().getDrawable(R.drawable.ic_usuario));
            }catch(Exception ex){ex.printStackTrace();}
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read; a denial leaves the dialog closed and opens
        // nothing.
        if (requestCode == REQUEST_CODE_ASK_PERMISSION_READ_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImageFromGallery();
            }
        }
    }

    /**
     * Sends the profile update in the background. Arguments by index: 0 client, 1 and 2 password
     * and confirmation, 3 contract, 4 name, 5 phone, 6 and 7 email and confirmation, 8 the
     * advertising flag "1" or "0". It reads the fragment's editing flags when doInBackground runs,
     * so they must still describe the form at that point.
     */
    private class ActualizarDatosDeCliente extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog cannot be cancelled and gets a transparent window background.
            // setContentView comes after show because the dialog builds its own content when first
            // shown, which would replace a layout set earlier.
            pDialog = new ProgressDialog(getActivity());
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.custom_loader);
        }

        @Override
        protected Integer doInBackground(String... params) {
            // Result codes: 1 means the update and the log call both returned "001", 2 means a
            // service returned another code, -3 means JSON building or parsing failed, and -1
            // means any other exception.
            int resp = -2;
            try {
                JSONObject params2 = new JSONObject();
                params2.put("cliente", params[0]);
                // Unedited fields are filled from preferences instead of from the arguments, so
                // the request always carries a full record; passwords pass through
                // Funciones.getEncriptadoMD5 either way.
                if (isEditingPassword) {
                    params2.put("contrasenia1", Funciones.getEncriptadoMD5(params[1]));
                    params2.put("contrasenia2", Funciones.getEncriptadoMD5(params[2]));
                } else {
                    params2.put("contrasenia1", Funciones.getEncriptadoMD5(preference.getContrasena()));
                    params2.put("contrasenia2", Funciones.getEncriptadoMD5(preference.getContrasena()));
                }
                params2.put("contrato", params[3]);
                params2.put("nombre", preference.getNombreCompleto());

                if (isEditingTelefono) {
                    params2.put("telefono", params[5]);
                } else {
                    params2.put("telefono", preference.getTelefono());
                }
                if (isEditingUsuario) {
                    params2.put("usuario1", params[6]);
                    params2.put("usuario2", params[7]);
                } else {
                    params2.put("usuario1", preference.getUsuario());
                    params2.put("usuario2", preference.getUsuario());
                }
                // Integer.parseInt accepts the "1"/"0" flag; any other text throws
                // NumberFormatException, which ends as -1.
                params2.put("publicidad", Integer.parseInt(params[8]));
                Log.d(TAG,"objeto publicidad: " + params[8]);

                String cadena = "";
                // With no field edited, only the advertising endpoint is called; any edit uses the
                // full update endpoint. Both get the same payload and the stored header token.
                if(!isEditingTelefono && !isEditingPassword && !isEditingUsuario ) {
                    cadena = Funciones.getJSONResponse("https://api.service.example/api/app/usuario/actualizarPublicidad", params2, 2, preference.getTokenForHeaders());
                }else{
                    cadena = Funciones.getJSONResponse("https://api.service.example/api/app/usuario/actualizar", params2, 2, preference.getTokenForHeaders());
                }
                // getString throws JSONException when codigo or descripcion is missing, which
                // gives -3.
                JSONObject resultado = new JSONObject(cadena);
                String codigo = resultado.getString("codigo");
                String descripcion = resultado.getString("descripcion");
                if (codigo.equals("001")) {
                    // After a successful update, a log record is posted with the client, contract,
                    // email argument, app label and advertising state, and its comment text
                    // depends on whether advertising was turned on. The overall result is 1 only
                    // if this second call also returns "001".
                    JSONObject params3 = new JSONObject();
                    params3.put("cliente", params[0]);
                    params3.put("contrato", params[3]);
                    params3.put("usuario", params[6]);
                    params3.put("aplicacion", "APP MOVIL ANDROID");
                    params3.put("estadoPublicidad", params[8]);
                    if(params[8].equals("1")){
                        params3.put("comentarios", getResources().getString(R.string.bitacora_activa_publicidad_perfil));
                    }else{
                        params3.put("comentarios", getResources().getString(R.string.bitacora_desactiva_publicidad_perfil));
                    }

                    Log.d(TAG,"objeto bitacora: " + params3);
                    String cadena2 = Funciones.getJSONResponse("https://api.service.example/api/app/bitacora/registrarBitacora", params3, 1, preference.getTokenForHeaders());
                    JSONObject resultado2 = new JSONObject(cadena2);
                    String codigo2 = resultado2.getString("codigo");
                    String descripcion2 = resultado2.getString("descripcion");
                    resp = codigo2.equals("001") ? 1 : 2;
                } else {
                    // The update was refused, so the log call is skipped.
                    resp = 2;
                }
            } catch (JSONException e) {
                resp = -3;
                e.printStackTrace();
            } catch (Exception e) {
                resp = -1;
                e.printStackTrace();
            }
            return resp;
        }

        @Override
        protected void onPostExecute(Integer resp) {
            super.onPostExecute(resp);
            try {
                // Dismisses the dialog before navigating. On success, the form values, not the
                // stored ones, are saved to preferences with currentPhotoPath, and the advertising
                // choice is stored too.
                pDialog.dismiss();
                if (resp == 1) {
                    Funciones.recordFunctionToGalsatoAnalitycs("21", "0", "", getActivity());
                    preference.setDatosUsuarioPrincipal(etEmail.getText().toString().trim(), etContra.getText().toString().trim(), etTelefono.getText().toString().trim(), currentPhotoPath);
                    preference.setPublicidad(Publicidad,true);
                    FragmentPerfilDirections.ActionNavPerfilToNavMensajeUsuario directions = FragmentPerfilDirections.actionNavPerfilToNavMensajeUsuario();
                    directions.setTipoImagen(1);
                    directions.setTitulo(getResources().getString(R.string.sign_listo));
                    directions.setSubtitulo(getResources().getString(R.string.sign_tus_datos_se_actualizaron_correctamente));
                    directions.setDirection(1);
                    directions.setTextoBoton(getResources().getString(R.string.sign_ir_al_home));
                    // Navigation finds its controller from the fragment's current view; the
                    // success screen gets image type 1 and direction 1.
                    Navigation.findNavController(view).navigate(directions);
                } else {
                    // Every other result code, including network and parse failures, leads to the
                    // same failure screen with image type 2 and direction 2.
                    FragmentPerfilDirections.ActionNavPerfilToNavMensajeUsuario directions = FragmentPerfilDirections.actionNavPerfilToNavMensajeUsuario();
                    directions.setTipoImagen(2);
                    directions.setTitulo(getResources().getString(R.string.sign_lo_sentimos));
                    directions.setSubtitulo(getResources().getString(R.string.sign_algo_fallo));
                    directions.setTextoBoton(getResources().getString(R.string.sign_regresar));
                    directions.setDirection(2);
                    Navigation.findNavController(view).navigate(directions);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Stores the time the screen became visible; onStop reads it back.
        preference.setFiPantallaPerfil(Funciones.getFechaActualCompleta());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Builds an analytics record from device, user and token data, with the stored start time
        // and the current time, and sends the time spent on this screen. Because the start time
        // comes from preferences, onStart must have run first.
        new GalsatoAnalitycs(preference.getDeviceModel(),preference.getAndroidSoVersion(),preference.getIdRegional(),preference.getUsuario(),"8",preference.getFiPantallaPerfil(),Funciones.getFechaActualCompleta(),preference.getTokenForHeaders()).recordTimeSpentOnScreen();
    }
}
