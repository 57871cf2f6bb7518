/*
 * Opens or creates the app's SQLite database file at schema version 1 and, on first creation,
 * builds the Aviso notice table with an autoincrement id, text columns for date, time, display
 * date, title, content and PDF URL, and an integer status.
 */
package com.galsato.mexico.micuenta.DataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AdminSQLiteOpenHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "GalsatoMiCuenta.db";
    public static final int DATABASE_VERSION = 1;

    public AdminSQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists Aviso (Avisoid integer primary key autoincrement,Fecha text,Hora text,FechaParaMostrar text,Titulo text,Contenido text,URLPDF text,Estatus integer);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
