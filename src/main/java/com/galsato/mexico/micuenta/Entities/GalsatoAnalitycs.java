/*
 * Collects device and user data for one analytics event and sends it from a background task. The
 * constructor chosen sets the fields for one event type. The matching record method packs SO,
 * modelo, versionSO, idRegional and the event fields into a String array, always with
 * tokenForHeaders last, and runs it on AsyncTask's shared thread pool.
 */
package com.galsato.mexico.micuenta.Entities;

import android.os.AsyncTask;

public class GalsatoAnalitycs {
    /**
     * The four device fields are final and set by every constructor, so every record method can
     * send them.
     */
    private final String modelo;
    private final String SO;
    private final String versionSO;
    private final String idRegional;
    private String tokenForHeaders;
    private String usuario;
    private String idPantalla;
    private String fechaHora;
    private String fechaHoraInicio;//Momento en que el usuario entra a la pantalla
    private String fechaHoraFin;//Momento en que el usuario sale de la pantalla
    private String monto;
    private String idFuncion;
    private String tipoReporte;
    private String tituloPush;

    //Constructor para recordAppDownload
    public GalsatoAnalitycs(String modeloCel, String versSO, String idReg, String tokenHeader){
        // SO is fixed to Android in all five constructors. Only download data is set here, so
        // calling recordTransaction on this object would send null for usuario, fechaHora and
        // monto.
        this.SO = "Android";
        this.modelo = modeloCel;
        this.versionSO = versSO;
        this.idRegional = idReg;
        this.tokenForHeaders = tokenHeader;
    }

    //Constructor para recordFirstLogin
    public GalsatoAnalitycs(String modeloCel, String versSO, String idReg, String usr, String tokenHeader){
        this.SO = "Android";
        this.modelo = modeloCel;
        this.versionSO = versSO;
        this.idRegional = idReg;
        this.usuario = usr;
        this.tokenForHeaders = tokenHeader;
    }

    //Constructor para recordTransaction
    public GalsatoAnalitycs(String modeloCel, String versSO, String idReg, String usr, String fecHora, String montoTrans, String tokenHeader){
        this.SO = "Android";
        this.modelo = modeloCel;
        this.versionSO = versSO;
        this.idRegional = idReg;
        this.usuario = usr;
        this.fechaHora = fecHora;
        this.monto = montoTrans;
        this.tokenForHeaders = tokenHeader;
    }

    //Constructor para recordTimeSpentOnScreen
    public GalsatoAnalitycs(String modeloCel, String versSO, String idReg, String usr, String idPant, String fecHoraInicio, String fecHoraFin, String tokenHeader){
        this.SO = "Android";
        this.modelo = modeloCel;
        this.versionSO = versSO;
        this.idRegional = idReg;
        this.usuario = usr;
        this.idPantalla = idPant;
        this.fechaHoraInicio = fecHoraInicio;
        this.fechaHoraFin = fecHoraFin;
        this.tokenForHeaders = tokenHeader;
    }

    //Constructor para recordFunction
    public GalsatoAnalitycs(String modeloCel, String versSO, String idReg, String usr, String idFun, String tipoRep, String fecHora, String tituloPush, String tokenHeader){
        this.SO = "Android";
        this.modelo = modeloCel;
        this.versionSO = versSO;
        this.idRegional = idReg;
        this.usuario = usr;
        this.idFuncion = idFun;
        this.tipoReporte = tipoRep;
        this.fechaHora = fecHora;
        this.tituloPush = tituloPush;
        this.tokenForHeaders = tokenHeader;
    }

    public void recordAppDownload(){
        // A new task is made on each call, so the method can run again. On the thread pool,
        // several record calls may run in parallel and finish in any order.
        RecordAppDownload rad = new RecordAppDownload();
        // The array order is what the task receives: SO, modelo, versionSO, idRegional,
        // tokenForHeaders. Reordering here shifts every position.
        String[] parametros = {this.SO, this.modelo, this.versionSO, this.idRegional, this.tokenForHeaders};
        rad.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, parametros);
    }

    public void recordFirstLogin(){
        RecordFirstLogin rfl = new RecordFirstLogin();
        String[] parametros = {this.SO, this.modelo, this.versionSO, this.idRegional, this.usuario, this.tokenForHeaders};
        rfl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, parametros);
    }

    /**
     * No constructor is marked for logout. It sends the same fields as recordFirstLogin, so build
     * the object with a constructor that takes usr, or usuario goes out as null.
     */
    public void recordLogout(){
        RecordLogout rl = new RecordLogout();
        String[] parametros = {this.SO, this.modelo, this.versionSO, this.idRegional, this.usuario, this.tokenForHeaders};
        rl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, parametros);
    }

    public void recordTimeSpentOnScreen(){
        RecordTimeSpentOnScreen tsp = new RecordTimeSpentOnScreen();
        // Sends nine values, with fechaHoraInicio and fechaHoraFin as given; no duration is
        // computed here.
        String[] parametros = {this.SO, this.modelo, this.versionSO, this.idRegional, this.usuario, this.idPantalla, this.fechaHoraInicio, this.fechaHoraFin, this.tokenForHeaders};
        tsp.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, parametros);
    }

    public void recordTransaction(){
        RecordTransaction rt = new RecordTransaction();
        String[] parametros = {this.SO, this.modelo, this.versionSO, this.idRegional, this.usuario, this.fechaHora, this.monto, this.tokenForHeaders};
        rt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, parametros);
    }

    public void recordFunction(){
        RecordFunction rf = new RecordFunction();
        // The longest array, with ten values. tituloPush sits just before the token and is null
        // unless the nine-argument constructor supplied it.
        String[] parametros = {this.SO, this.modelo, this.versionSO, this.idRegional, this.usuario, this.idFuncion, this.tipoReporte, this.fechaHora, this.tituloPush, this.tokenForHeaders};
        rf.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, parametros);
    }
}
