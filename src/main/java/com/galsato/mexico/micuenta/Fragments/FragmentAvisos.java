/*
 * Shows the notices stored in the local SQLite table Aviso as swipeable pages, or a fallback card
 * when there are none, and tracks their status: 1 is counted as new, 2 is written once a notice
 * has been shown, and 3 hides it as deleted. onCreateView runs setupWidgets and then setupAvisos,
 * which loads the rows, rebuilds the adapter and listens for page changes. Page changes collect
 * ids in idsUpdate, and onStop writes them to the database. onStop then reports the count of
 * status-1 notices to the host and records time on screen from the timestamp saved in onStart. A
 * local broadcast reloads the pager while the fragment is active; it is registered in onResume and
 * removed in onPause.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.galsato.mexico.micuenta.Adapter.NoticiasSwipeAdapter;
import com.galsato.mexico.micuenta.DataBase.AdminSQLiteOpenHelper;
import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Entities.GalsatoAnalitycs;
import com.galsato.mexico.micuenta.Entities.NoticiasModel;
import com.galsato.mexico.micuenta.Interfaces.NewAvisosListener;
import com.galsato.mexico.micuenta.R;
import com.galsato.mexico.micuenta.Utilities.Funciones;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class FragmentAvisos extends Fragment implements View.OnClickListener {
    /**
     * Choice codes passed from the delete dialog to showAlertaConfirmacion; they pick both the
     * prompt text and the update that runs.
     */
    private static final int BORRAR_TODOS_MENSAJES = 1;
    private static final int BORRAR_ESTE_MENSAJE = 2;

    private View view;
    ViewPager vfliper;
    CirclePageIndicator mPageIndicador;
    NoticiasSwipeAdapter adapter;

    private ImageView imgBorrar;

    BroadcastReceiver receiver;

    ArrayList<NoticiasModel> noticiasModels;

    private CardView cvDefault, cvPager;

    /**
     * Id of the page being shown and the target of a single delete. setupAvisos sets it to the
     * first row and onPageSelected updates it; an empty list leaves the previous value.
     */
    private String idItemActual;

    /**
     * Comma-terminated ids seen through page selection, for example "12,7,". onStop writes them
     * back and a delete-all clears the list.
     */
    private String idsUpdate = "";

    private NewAvisosListener newAvisosListener;

    private SharedPreference preference;

    /**
     * Gates the broadcast reload: set in onCreate and onResume, cleared in onStop.
     */
    private boolean isFragmentActive = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host activity is expected to implement NewAvisosListener, since onStop reports
            // the new-notice count through it.
            newAvisosListener = (NewAvisosListener) context;
        }catch (ClassCastException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preference = new SharedPreference(getActivity());

        isFragmentActive = true;
    }

    public FragmentAvisos() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_avisos, container, false);

        // setupWidgets must run first because setupAvisos uses the views it looks up.
        setupWidgets();
        setupAvisos();

        return view;
    }

    private void setupWidgets() {
        vfliper = view.findViewById(R.id.flippernoti);
        mPageIndicador = view.findViewById(R.id.circle_indicator);
        imgBorrar = view.findViewById(R.id.imgBorrarAvisos);
        cvDefault = view.findViewById(R.id.cvDefault);
        cvPager = view.findViewById(R.id.cvPager);
    }

    private void setupAvisos() {

        // Built only once, because setupAvisos runs again on every reload and delete, and onResume
        // and onPause must register and unregister the same instance. An intent without the
        // "com.Mensaje" extra ends in the catch.
        if (receiver == null) receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    if (intent.getStringExtra("com.Mensaje").equals("actualizarPager")) {
                        if (isFragmentActive) {
                            adapter.notifyDataSetChanged();
                            setupAvisos();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };

        imgBorrar.setOnClickListener(this);
        // Rebuilt on each call so a reload shows only the rows that are still in the table.
        noticiasModels = new ArrayList<>();

        AdminSQLiteOpenHelper admin = new AdminSQLiteOpenHelper(getActivity());
        SQLiteDatabase bd = admin.getWritableDatabase();

        Cursor fila = null;

        try {
            // Leaves out deleted rows (status 3). Ordering by Estatus puts status-1 rows before
            // status-2 ones, newest id first within each group.
            fila = bd.rawQuery(
                    "select Avisoid, FechaParaMostrar, Contenido, Estatus, Titulo, URLPDF from Aviso where Estatus not in (?) " +
                            "order by Estatus,Avisoid desc", new String[]{"3"});

            if (fila.moveToFirst()) {
                cvPager.setVisibility(View.VISIBLE);
                mPageIndicador.setVisibility(View.VISIBLE);
                cvDefault.setVisibility(View.GONE);
                do {
                    NoticiasModel models = new NoticiasModel();
                    models.setId(fila.getInt(0));
                    models.setFecha(fila.getString(1));
                    models.setDescripcion(fila.getString(2));
                    models.setEstatus(fila.getInt(3));
                    models.setTitulo(fila.getString(4));
                    models.setUrlPDF(fila.getString(5));

                    noticiasModels.add(models);
                } while (fila.moveToNext());
            } else {
                cvPager.setVisibility(View.GONE);
                mPageIndicador.setVisibility(View.GONE);
                cvDefault.setVisibility(View.VISIBLE);
            }

            // The first page is shown without a page-selected event, so it is marked status 2 here
            // directly. Analytics is sent only if the row read before this update was still status
            // 1. This id is not added to idsUpdate.
            if (noticiasModels.size() > 0) {
                ContentValues registro = new ContentValues();
                registro.put("Estatus", 2);

                bd.update("Aviso", registro, "Avisoid=?", new String[]{noticiasModels.get(0).getId() + ""});
                idItemActual = noticiasModels.get(0).getId()+ "";

                if(noticiasModels.get(0).getEstatus() == 1)
                    Funciones.recordFunctionToGalsatoAnalitycs("15", "0", noticiasModels.get(0).getTitulo(), getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fila != null && !fila.isClosed()) fila.close();
            if (bd.isOpen()) bd.close();
        }

        // A new adapter is built each time instead of changing the old list, so the pager always
        // matches the rows just loaded.
        adapter = new NoticiasSwipeAdapter(getContext());
        adapter.setItemsNoticias(noticiasModels);
        vfliper.setAdapter(adapter);
        mPageIndicador.setViewPager(vfliper);
        vfliper.setCurrentItem(0, true);

        vfliper.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Analytics fires at most once per id for this fragment instance, because
                    // idsUpdate also serves as the seen-set; the status write is deferred to
                    // onStop.
                    String item = noticiasModels.get(position).getId() + "";
                    idItemActual = item;

                    // idsUpdate is a comma-terminated list of ids; match whole entries only
                    if (("," + idsUpdate).contains("," + item + ",") == false) {
                        // With idsUpdate "12,7,", a check for "2" looks for ",2," in ",12,7," and
                        // finds nothing, so 2 is appended, giving "12,7,2,".
                        idsUpdate += item + ",";
                        AdminSQLiteOpenHelper admin = new AdminSQLiteOpenHelper(getActivity());
                        SQLiteDatabase bd = admin.getWritableDatabase();

                        Cursor fila = null;

                        try {
                            // Reads the status from the database rather than from the model, so a
                            // row already stored as 2 sends no analytics.
                            fila = bd.rawQuery("select Estatus, Titulo from Aviso where Avisoid = ?", new String[]{item});
                            if (fila.moveToFirst()) {
                                if(fila.getInt(0) == 1)
                                    Funciones.recordFunctionToGalsatoAnalitycs("15", "0", fila.getString(1), getActivity());
                            }
                        } catch (Exception e) {
                             e.printStackTrace();
                        } finally {
                            if (fila != null && !fila.isClosed()) fila.close();
                            if (bd.isOpen()) bd.close();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reactivates the reload after onStop turned it off when the fragment becomes visible
        // again.
        isFragmentActive = true;
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
                new IntentFilter("com.actualizarAvisos"));
    }

    @Override
    public void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(receiver);
    }

    /**
     * Marks every id in idsUpdate as status 2 but skips rows deleted in the meantime. The caller
     * must make sure idsUpdate is not empty.
     */
    private void actualizarRegistros(){
        AdminSQLiteOpenHelper admin = new AdminSQLiteOpenHelper(getActivity());
        SQLiteDatabase bd = admin.getWritableDatabase();

        try {
            ContentValues registro = new ContentValues();
            registro.put("Estatus", 2);

            String idsUpdateTmp = idsUpdate;

            // Drops the trailing comma: "12,7," becomes "12,7", so the clause reads "Avisoid in
            // (12,7) and Estatus <> 3".
            idsUpdateTmp = idsUpdateTmp.substring(0, idsUpdateTmp.lastIndexOf(","));
            bd.update("Aviso", registro, "Avisoid in ("+ idsUpdateTmp +") and Estatus <> 3", null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bd.isOpen()) bd.close();
        }
    }

    /**
     * The delete button opens the confirmation for whichever radio button is checked and closes
     * this dialog. If neither is checked the dialog stays open.
     */
    private void showDialogoConfirmarBorrar() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity(), R.style.dialogoCustomizado);
        View view = getLayoutInflater().inflate(R.layout.dialogo_avisos, null);

        final RadioButton rbEsteAviso = view.findViewById(R.id.rbEsteAvisoDiaAvi);
        final RadioButton rbTodos = view.findViewById(R.id.rbTodosDiaAvi);

        ImageView btnBorrar = view.findViewById(R.id.imgBorrarDiaAvi);
        ImageView btnCerrar = view.findViewById(R.id.imgCerrarDiaAvi);

        builder.setView(view);
        final AlertDialog alert = builder.create();

        Window window = alert.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Mostrar el dialogo en la parte superior de la pantalla sin oscurecer el background
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP;
        // Pins the dialog to the top, full width, without dimming the screen behind it; wlp.y
        // moves it down from the top edge.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.y = 170;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

        btnBorrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rbEsteAviso.isChecked()) {
                    showAlertaConfirmacion(BORRAR_ESTE_MENSAJE);
                    alert.dismiss();
                }
                if (rbTodos.isChecked()) {
                    showAlertaConfirmacion(BORRAR_TODOS_MENSAJES);
                    alert.dismiss();
                }
            }
        });

        btnCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        alert.show();
    }

    /**
     * Asks the user to confirm the delete chosen by type. Accepting sets Estatus to 3 and reloads
     * the pager through setupAvisos, which then leaves those rows out.
     */
    public void showAlertaConfirmacion(final int type) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity(), R.style.dialogoCustomizado);
        View view = getLayoutInflater().inflate(R.layout.alerta_confirmacion, null);

        TextView tvMensaje = view.findViewById(R.id.tvMensajeAlertaConf);
        TextView tvMensaje2 = view.findViewById(R.id.tvMensaje2AlertaConf);
        Button btnAceptar = view.findViewById(R.id.btnAceptarAlertaConf);
        Button btnCancelar = view.findViewById(R.id.btnCancelarAlertaConf);

        if (type == BORRAR_ESTE_MENSAJE)
            tvMensaje.setText(getResources().getString(R.string.sign_deseas_eliminar_este_aviso));
        if (type == BORRAR_TODOS_MENSAJES)
            tvMensaje.setText(getResources().getString(R.string.sign_deseas_eliminar_todos_mensajes));

        // The second message line is left empty for both delete types.
        tvMensaje2.setText("");

        builder.setView(view);
        final AlertDialog alert = builder.create();

        btnAceptar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AdminSQLiteOpenHelper admin = new AdminSQLiteOpenHelper(getActivity());
                SQLiteDatabase bd = admin.getWritableDatabase();

                // Logged on every accept, before the update and whatever the type.
                Funciones.recordFunctionToGalsatoAnalitycs("22", "0", "", getActivity());

                if (type == BORRAR_ESTE_MENSAJE) {
                    try {
                        ContentValues registro = new ContentValues();
                        registro.put("Estatus", 3);

                        // Deletes the page currently shown, as tracked in idItemActual.
                        bd.update("Aviso", registro, "Avisoid=?", new String[]{idItemActual});

                        adapter.notifyDataSetChanged();
                        setupAvisos();
                        alert.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (bd.isOpen()) bd.close();
                    }
                }

                if (type == BORRAR_TODOS_MENSAJES) {
                    try {
                        ContentValues registro = new ContentValues();
                        registro.put("Estatus", 3);

                        // No where clause, so every row in Aviso becomes status 3 and the reload
                        // shows the fallback card.
                        bd.update("Aviso", registro, null, null);

                        adapter.notifyDataSetChanged();
                        // Clearing idsUpdate makes onStop skip actualizarRegistros and resets the
                        // once-per-id analytics check.
                        idsUpdate = "";
                        setupAvisos();
                        alert.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (bd.isOpen()) bd.close();
                    }
                }

                // Closes the dialog even when the update threw and the inner dismiss was skipped.
                alert.dismiss();
            }
        });

        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        alert.show();
    }

    @Override
    public void onClick(View v) {
        // The delete icon is the only view that uses this fragment as its click listener.
        switch (v.getId()){
            case R.id.imgBorrarAvisos:
                showDialogoConfirmarBorrar();
                break;
        }
    }

    /**
     * Returns the number of rows with status 1 by taking the cursor's count. It returns 0 when the
     * query fails.
     */
    private int getNumberOfNewNotifications(){
        int resultSet = 0;
        AdminSQLiteOpenHelper admin = new AdminSQLiteOpenHelper(getActivity());
        SQLiteDatabase bd = admin.getWritableDatabase();
        Cursor fila = null;

        try{
            fila = bd.rawQuery("select Avisoid from Aviso where Estatus = ?", new String[]{"1"});
            resultSet = fila.getCount();

            // Closed early here; the isClosed and isOpen checks in finally stop a second close.
            fila.close();
            bd.close();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(fila != null && fila.isClosed() == false)
                fila.close();
            if(bd.isOpen())
                bd.close();
        }

        return resultSet;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Start time saved in preferences, read back in onStop as the start of the time spent on
        // this screen.
        preference.setFiPantallaAvisos(Funciones.getFechaActualCompleta());
    }

    @Override
    public void onStop() {
        super.onStop();
        isFragmentActive = false;

        // Seen notices are written as status 2 before the count is taken, so notices viewed in
        // this visit no longer count as new.
        if(idsUpdate.length() > 0)
            actualizarRegistros();

        newAvisosListener.updateNotifAvisos(getNumberOfNewNotifications());

        // Bundles device, region, user, the screen code "7", the start time from onStart and the
        // current time for recordTimeSpentOnScreen.
        GalsatoAnalitycs galsatoAnalitycs = new GalsatoAnalitycs(preference.getDeviceModel(),
                preference.getAndroidSoVersion(), preference.getIdRegional(), preference.getUsuario(),
                "7", preference.getFiPantallaAvisos(), Funciones.getFechaActualCompleta(), preference.getTokenForHeaders());

        galsatoAnalitycs.recordTimeSpentOnScreen();
    }
}
