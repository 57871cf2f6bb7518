/*
 * Holds the Aviso table and column names as constants, together with a CREATE statement matching
 * the one in AdminSQLiteOpenHelper, and opens a writable database through that helper when
 * constructed.
 */
package com.galsato.mexico.micuenta.DataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DataBaseManager {

    // TABLA AVISOS

    public static final String TABLE_AVISO = "Aviso";

    public static final String CN_AVISO_ID_AVISO = "Avisoid";
    public static final String CN_FECHA_AVISO = "Fecha";
    public static final String CN_HORA_AVISO = "Hora";
    public static final String CN_FECHA_MOSTRAR_AVISO = "FechaParaMostrar";
    public static final String CN_TITULO_AVISO = "Titulo";
    public static final String CN_CONTENIDO_AVISO = "Contenido";
    public static final String CN_URL_PDF_AVISO = "URLPDF";
    public static final String CN_ESTATUS_AVISO = "Estatus";

    /**
     * Same text as AdminSQLiteOpenHelper.onCreate; a column change needs both copies and the CN_
     * constants updated together.
     */
    public static final String CREATE_TABLE_AVISO = "create table if not exists Aviso (Avisoid integer primary key autoincrement,Fecha text,Hora text,FechaParaMostrar text,Titulo text,Contenido text,URLPDF text,Estatus integer);";

    private SQLiteDatabase db;

    public DataBaseManager(Context context){

        AdminSQLiteOpenHelper adminSQLiteOpenHelper = new AdminSQLiteOpenHelper(context);

        // getWritableDatabase creates the file and runs onCreate on first use, so constructing
        // this class is enough for the Aviso table to exist.
        this.db = adminSQLiteOpenHelper.getWritableDatabase();

    }


}
