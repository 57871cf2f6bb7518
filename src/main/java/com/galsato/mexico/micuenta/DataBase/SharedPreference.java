/*
 * Wraps one private SharedPreferences file, MiCuentaPref, with typed setters and getters for app
 * state: login and launch flags, the main user's account data, a second "selected" user slot,
 * per-screen string values, push registration values, message dialog content and device details.
 * Every setter writes through the single editor created in the constructor and then calls commit,
 * so each write reaches disk synchronously before the setter returns. Each getter supplies its own
 * default for a missing key, and those defaults differ from key to key ("", "0", "Cliente", true,
 * null and others). Values are found only by exact key string, so renaming a constant's text
 * leaves what was stored under the old text unreadable through this class.
 */
package com.galsato.mexico.micuenta.DataBase;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {

    /**
     * Used once in the constructor to open the preferences file.
     */
    Context mContext;
    SharedPreferences pref;
    /**
     * Created once and shared by all setters of this instance; each setter's puts are committed by
     * that same setter's commit.
     */
    SharedPreferences.Editor editor;
    /**
     * 0 is the value of Context.MODE_PRIVATE, so the file is private to this app.
     */
    int PRIVATE_MODE = 0;

    /**
     * File name; every instance, on any context of the app, reads and writes the same stored
     * values.
     */
    private static final String PREF_NAME = "MiCuentaPref";

    private static final String IS_BILL_PAID = "IsBillPaid";
    private static final String FIRST_LAUNCH = "FirstLaunch";
    private static final String ACTIVITY_PRESENT = "ActivityPresent";
    private static final String IS_LOGGED = "IsLogged";
    private static final String PUBLICIDAD_VALOR = "publicidad";
    private static final String PUBLICIDAD_REGISTRADA = "publicidadRegistrada";
    private static final String TITULO_MENSAJE = "TituloMensaje";
    private static final String SUBTITULO_MENSAJE = "SubtituloMensaje";
    private static final String TEXTO_BOTON = "TextoBoton";
    private static final String TIPO_IMAGEN = "TipoImagen";
    private static final String DIRECTIONS = "Directions";
    private static final String IS_WITHOUT_SAFE_ARG = "IsWithoutSafeArgs";
    private static final String TITULO_MENSAJE_PUBLICIDAD1 = "TituloMensajePublicidad1";
    private static final String TITULO_MENSAJE_PUBLICIDAD2 = "TituloMensajePublicidad2";
    private static final String TEXTO_BOTON_PUBLICIDAD_ACEPTAR = "BotonPublicidadAceptar";
    private static final String TEXTO_BOTON_PUBLICIDAD_CONFIGURACION = "BotonPublicidadConfiguracion";
    private static final String ID_REGIONAL = "IdRegional";

    private static final String TOKEN = "Token";
    private static final String USUARIO = "Usuario";
    private static final String CLIENTE = "Cliente";
    /**
     * The stored key text is "CuentaContato"; reads and writes both go through this constant, so
     * they always use that same spelling.
     */
    private static final String CUENTA_CONTRATO = "CuentaContato";
    private static final String CONTRASENA = "Contrasena";
    private static final String TELEFONO = "Telefono";
    private static final String NOMBRE_COMPLETO = "NombreCompleto";
    private static final String PATH_IMAGE_PROFILE = "PathImageProfile";

    private static final String USUARIO_SELECTED = "UsuarioSel";
    private static final String CONTRASENA_SELECTED = "ContrasenaSel";
    private static final String CLIENTE_SELECTED = "ClienteSel";
    private static final String CUENTA_CONTRATO_SELECTED = "CuentaContratoSel";
    private static final String TELEFONO_SELECTED = "TelefonoSel";
    private static final String NOMBRE_COMPLETO_SELECTED = "NombreCompletoSel";
    private static final String POSITION_SPINNER_SELECTED = "PositionSpinnerSelected";
    private static final String APP_USER_SELECTED = "AppUserSelected";

    //SECCIONES DE LA APP
    private static final String FI_PANTALLA_CARGO_RECURRENTE = "FIPantallaCargoRecurrente";
    private static final String FI_PANTALLA_TARJETAS_ASOCIADAS = "FIPantallaTarjetasAsociadas";
    private static final String FI_PANTALLA_TERMINOS_Y_CONDICIONES = "FIPantallaTerminosYCondiciones";
    private static final String FI_PANTALLA_AVISO_PRIVACIDAD = "FIPantallaAvisoDePrivacidad";
    private static final String FI_PANTALLA_PERFIL = "FIPantallaPerfil";
    private static final String FI_PANTALLA_AVISOS = "FIPantallaAvisos";
    private static final String FI_PANTALLA_CONTACTANOS = "FIPantallaContactanos";
    private static final String FI_PANTALLA_REPORTES = "FIPantallaReportesYAclaraciones";
    private static final String FI_PANTALLA_FACTURA_SIN_PAPEL_CONDICIONES = "FIPantallaFacturaSinPapelCondiciones";
    private static final String FI_PANTALLA_FACTURA_SIN_PAPEL = "FIPantallaFacturaSinPapel";
    private static final String FI_PANTALLA_CONSULTA_FACTURAS = "FIPantallaConsultaFacturas";
    private static final String FI_PANTALLA_INICIO = "FIPantallaInicio";
    private static final String FI_PANTALLA_LOGIN = "FIPantallaLogin";


    private static final String FACTURA_SIN_PAPEL = "FacturaSinPapel";
    private static final String MONTO_TRANSACCION = "MontoTransaccion";
    private static final String DEVICE_TOKEN = "DeviceToken";
    private static final String SUSCRIBED_TO_LAST_TOPIC = "SubscribedToLastTopic";
    private static final String ARN_TOPIC = "ArnTopic";
    private static final String ARN_END_POINT = "ArnEndPoint";
    private static final String DEVICE_MODEL = "DeviceModel";
    private static final String ANDROID_SO_VERSION = "AndroidSOVersion";
    private static final String ARE_PUSH_NOTIFICATIONS_CONNECTED = "ArePushNotificationsConnected";
    private static final String TOKEN_FOR_HEADERS = "TokenForHeaders";

    /**
     * Opens the file and its editor once; separate instances each have their own editor, but all
     * of them commit to the same file.
     */
    public SharedPreference(Context context) {
        this.mContext = context;
        pref = mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setIsBillPaid(boolean data) {
        editor.putBoolean(IS_BILL_PAID, data);
        // commit writes synchronously and returns only once the value is stored, unlike apply,
        // which writes in the background.
        editor.commit();
    }

    /**
     * Returns a boxed Boolean that is never null, because the primitive default false is
     * autoboxed.
     */
    public Boolean getIsBillPaid() {
        return pref.getBoolean(IS_BILL_PAID, false);
    }

    public void setMontoTransaccion(String data) {
        editor.putString(MONTO_TRANSACCION, data);
        editor.commit();
    }

    public String getMontoTransaccion() {
        // The amount is kept as a string and reads as "0", not "", when nothing has been stored.
        return pref.getString(MONTO_TRANSACCION, "0");
    }

    /**
     * Each FiPantalla setter and getter pair stores one string for one app screen, defaulting to
     * "0" when nothing was written; this class does not interpret the values.
     */
    public void setFiPantallaCargoRecurrente(String data) {
        editor.putString(FI_PANTALLA_CARGO_RECURRENTE, data);
        editor.commit();
    }

    public String getFiPantallaCargoRecurrente() {
        return pref.getString(FI_PANTALLA_CARGO_RECURRENTE, "0");
    }

    public void setFiPantallaTarjetasAsociadas(String data) {
        editor.putString(FI_PANTALLA_TARJETAS_ASOCIADAS, data);
        editor.commit();
    }

    public String getFiPantallaTarjetasAsociadas() {
        return pref.getString(FI_PANTALLA_TARJETAS_ASOCIADAS, "0");
    }

    public void setFiPantallaTerminosYCondiciones(String data) {
        editor.putString(FI_PANTALLA_TERMINOS_Y_CONDICIONES, data);
        editor.commit();
    }

    public String getFiPantallaTerminosYCondiciones() {
        return pref.getString(FI_PANTALLA_TERMINOS_Y_CONDICIONES, "0");
    }

    public void setFiPantallaAvisoPrivacidad(String data) {
        editor.putString(FI_PANTALLA_AVISO_PRIVACIDAD, data);
        editor.commit();
    }

    public String getFiPantallaAvisoPrivacidad() {
        return pref.getString(FI_PANTALLA_AVISO_PRIVACIDAD, "0");
    }

    public void setFiPantallaPerfil(String data) {
        editor.putString(FI_PANTALLA_PERFIL, data);
        editor.commit();
    }

    public String getFiPantallaPerfil() {
        return pref.getString(FI_PANTALLA_PERFIL, "0");
    }

    public void setFiPantallaAvisos(String data) {
        editor.putString(FI_PANTALLA_AVISOS, data);
        editor.commit();
    }

    public String getFiPantallaAvisos() {
        return pref.getString(FI_PANTALLA_AVISOS, "0");
    }

    public void setFiPantallaContactanos(String data) {
        editor.putString(FI_PANTALLA_CONTACTANOS, data);
        editor.commit();
    }

    public String getFiPantallaContactanos() {
        return pref.getString(FI_PANTALLA_CONTACTANOS, "0");
    }

    public void setFiPantallaReportes(String data) {
        editor.putString(FI_PANTALLA_REPORTES, data);
        editor.commit();
    }

    public String getFiPantallaReportes() {
        return pref.getString(FI_PANTALLA_REPORTES, "0");
    }

    public void setFiPantallaFacturaSinPapelCondiciones(String data) {
        editor.putString(FI_PANTALLA_FACTURA_SIN_PAPEL_CONDICIONES, data);
        editor.commit();
    }

    public String getFiPantallaFacturaSinPapelCondiciones() {
        return pref.getString(FI_PANTALLA_FACTURA_SIN_PAPEL_CONDICIONES, "0");
    }

    public void setFiPantallaFacturaSinPapel(String data) {
        editor.putString(FI_PANTALLA_FACTURA_SIN_PAPEL, data);
        editor.commit();
    }

    public String getFiPantallaFacturaSinPapel() {
        return pref.getString(FI_PANTALLA_FACTURA_SIN_PAPEL, "0");
    }

    public void setFiPantallaConsultaFacturas(String data) {
        editor.putString(FI_PANTALLA_CONSULTA_FACTURAS, data);
        editor.commit();
    }

    public String getFiPantallaConsultaFacturas() {
        return pref.getString(FI_PANTALLA_CONSULTA_FACTURAS, "0");
    }

    public void setFiPantallaInicio(String data) {
        editor.putString(FI_PANTALLA_INICIO, data);
        editor.commit();
    }

    public String getFiPantallaInicio() {
        return pref.getString(FI_PANTALLA_INICIO, "0");
    }

    /**
     * The text value and its registered flag go in one commit, so a reader sees both new values or
     * neither.
     */
    public void setPublicidad(String msg, boolean data) {
        editor.putString(PUBLICIDAD_VALOR, msg);
        editor.putBoolean(PUBLICIDAD_REGISTRADA, data);
        editor.commit();
    }

    public void setIdRegional(String data) {
        editor.putString(ID_REGIONAL, data);
        editor.commit();
    }

    public String getIdRegional() {
        // Reads "0" both before the first write and after clearRegional removes the key.
        return pref.getString(ID_REGIONAL, "0");
    }

    public void setAndroidSoVersion(String data) {
        editor.putString(ANDROID_SO_VERSION, data);
        editor.commit();
    }

    public String getAndroidSoVersion() {
        // The default is readable placeholder text, so a missing value can still be shown as is.
        return pref.getString(ANDROID_SO_VERSION, "Version SO no disponible");
    }

    public void setDeviceModel(String data) {
        editor.putString(DEVICE_MODEL, data);
        editor.commit();
    }

    public String getDeviceModel() {
        return pref.getString(DEVICE_MODEL, "Modelo no disponible");
    }

    public void setDeviceToken(String data) {
        editor.putString(DEVICE_TOKEN, data);
        editor.commit();
    }

    public String getDeviceToken() {
        // Empty string when no device token has been stored.
        return pref.getString(DEVICE_TOKEN, "");
    }

    public void setIsLogged(boolean data) {
        editor.putBoolean(IS_LOGGED, data);
        editor.commit();
    }

    public boolean isLogged() {
        return pref.getBoolean(IS_LOGGED, false);
    }

    public void setIsSuscribedToLastTopic(boolean data) {
        editor.putBoolean(SUSCRIBED_TO_LAST_TOPIC, data);
        editor.commit();
    }

    public boolean isSuscribedToLastTopic() {
        // Defaults to true, so before any write this reports the device as subscribed to the last
        // topic.
        return pref.getBoolean(SUSCRIBED_TO_LAST_TOPIC, true);
    }

    public void setArnTopic(String data) {
        editor.putString(ARN_TOPIC , data);
        editor.commit();
    }

    public String getArnTopic() {
        return pref.getString(ARN_TOPIC , "");
    }

    public void setArnEndPoint(String data) {
        editor.putString(ARN_END_POINT , data);
        editor.commit();
    }

    public String getArnEndPoint() {
        // A missing value reads as the text "failedToCreateEndPoint" rather than as an empty
        // string.
        return pref.getString(ARN_END_POINT , "failedToCreateEndPoint");
    }

    public void setFirstLaunch(boolean data) {
        editor.putBoolean(FIRST_LAUNCH, data);
        editor.commit();
    }

    public void setArePushNotificationsConnected(boolean data){
        editor.putBoolean(ARE_PUSH_NOTIFICATIONS_CONNECTED, data);
        editor.commit();
    }

    public boolean arePushNotificationsConnected(){
        return pref.getBoolean(ARE_PUSH_NOTIFICATIONS_CONNECTED, false);
    }

    /**
     * Stores a whole message in one commit: image type, title, subtitle, button text and a
     * directions code. The getters below read each part back, with 0 for the ints and "" for the
     * strings when nothing was stored.
     */
    public void setDatosMensaje(int tipoImagen, String titulo, String subtitulo, String textoBoton,
                                int direcciones) {
        editor.putInt(TIPO_IMAGEN, tipoImagen);
        editor.putString(TITULO_MENSAJE, titulo);
        editor.putString(SUBTITULO_MENSAJE, subtitulo);
        editor.putString(TEXTO_BOTON, textoBoton);
        editor.putInt(DIRECTIONS, direcciones);
        editor.commit();
    }

    public int getTipoImagen(){
        return pref.getInt(TIPO_IMAGEN, 0);
    }

    public String getTituloMensaje(){
        return pref.getString(TITULO_MENSAJE, "");
    }

    public String getSubtituloMensaje(){
        return pref.getString(SUBTITULO_MENSAJE, "");
    }

    public String getTextoBoton(){
        return pref.getString(TEXTO_BOTON, "");
    }

    public int getDirections(){
        return pref.getInt(DIRECTIONS, 0);
    }

    public void setIsWithoutSafeArg(boolean data) {
        editor.putBoolean(IS_WITHOUT_SAFE_ARG, data);
        editor.commit();
    }

    public String getTituloMensajePublicidad1(){
        return pref.getString(TITULO_MENSAJE_PUBLICIDAD1, "");
    }

    public String getTituloMensajePublicidad2(){
        return pref.getString(TITULO_MENSAJE_PUBLICIDAD2, "");
    }

    public String getPublicidadAceptar(){
        return pref.getString(TEXTO_BOTON_PUBLICIDAD_ACEPTAR, "");
    }

    public String getPublicidadConfiguracion(){
        return pref.getString(TEXTO_BOTON_PUBLICIDAD_CONFIGURACION, "");
    }

    public boolean getIsWithoutSafeArg(){
        // False until setIsWithoutSafeArg(true) has been called.
        return pref.getBoolean(IS_WITHOUT_SAFE_ARG, false);
    }

    /**
     * Writes every main-user field except the profile image path, so a previously stored path
     * survives. A null string value removes its key, as SharedPreferences.Editor defines, so the
     * matching getter then returns its default; for example, a null nombreCompleto makes
     * getNombreCompleto return "Cliente".
     */
    public void setDatosUsuarioPrincipal(String usuario, String contrasena, String cliente,
                                         String cuentaContrato, String token, int facturaSinPapel,
                                         String telefono, String nombreCompleto) {

        editor.putString(USUARIO, usuario);
        editor.putString(CONTRASENA, contrasena);
        editor.putString(CLIENTE, cliente);
        editor.putString(CUENTA_CONTRATO, cuentaContrato);
        editor.putString(TOKEN, token);
        editor.putInt(FACTURA_SIN_PAPEL, facturaSinPapel);
        editor.putString(TELEFONO, telefono);
        editor.putString(NOMBRE_COMPLETO, nombreCompleto);

        editor.commit();
    }

    /**
     * Writes only user, password, phone and image path; client, contract account, token, paperless
     * flag and full name keep whatever was stored before.
     */
    public void setDatosUsuarioPrincipal(String usuario, String contrasena,
                                         String telefono, String pathImageProfile) {

        editor.putString(USUARIO, usuario);
        editor.putString(CONTRASENA, contrasena);

        editor.putString(TELEFONO, telefono);
        editor.putString(PATH_IMAGE_PROFILE, pathImageProfile);
        editor.commit();
    }

    /**
     * The full form, the 8-argument form plus pathImageProfile, all committed together.
     */
    public void setDatosUsuarioPrincipal(String usuario, String contrasena, String cliente,
                                         String cuentaContrato, String token, int facturaSinPapel,
                                         String telefono, String nombreCompleto, String pathImageProfile) {

        editor.putString(USUARIO, usuario);
        editor.putString(CONTRASENA, contrasena);
        editor.putString(CLIENTE, cliente);
        editor.putString(CUENTA_CONTRATO, cuentaContrato);
        editor.putString(TOKEN, token);
        editor.putInt(FACTURA_SIN_PAPEL, facturaSinPapel);
        editor.putString(TELEFONO, telefono);
        editor.putString(NOMBRE_COMPLETO, nombreCompleto);
        editor.putString(PATH_IMAGE_PROFILE, pathImageProfile);

        editor.commit();
    }

    /**
     * The "Sel" keys form a separate slot, so storing the selected user never overwrites the main
     * user's values; this slot holds no token or paperless flag.
     */
    public void setDatosUsuarioSelected(String usuario, String contrasena, String cliente,
                                         String cuentaContrato, String telefono, String nombreCompleto) {

        editor.putString(USUARIO_SELECTED, usuario);
        editor.putString(CONTRASENA_SELECTED, contrasena);
        editor.putString(CLIENTE_SELECTED, cliente);
        editor.putString(CUENTA_CONTRATO_SELECTED, cuentaContrato);
        editor.putString(TELEFONO_SELECTED, telefono);
        editor.putString(NOMBRE_COMPLETO_SELECTED, nombreCompleto);

        editor.commit();
    }

    public void setIsAppPrincipalUserSelected(boolean data) {
        editor.putBoolean(APP_USER_SELECTED, data);
        editor.commit();
    }

    public boolean isPrincipalUserSelected() {
        // Defaults to true, so the main user counts as selected until
        // setIsAppPrincipalUserSelected(false) is stored.
        return pref.getBoolean(APP_USER_SELECTED, true);
    }

    /**
     * Stores under the spinner-position key that getPositionSpinnerSelected reads.
     */
    public void setPositionUserSelected(int data) {
        editor.putInt(POSITION_SPINNER_SELECTED, data);
        editor.commit();
    }

    public int getPositionSpinnerSelected() {
        // Defaults to 0, the first spinner entry, when no position has been stored.
        return pref.getInt(POSITION_SPINNER_SELECTED, 0);
    }

    public String getUsuarioSelected(){
        return pref.getString(USUARIO_SELECTED, "");
    }

    public String getContrasenaSelected(){
        return pref.getString(CONTRASENA_SELECTED, "");
    }

    public String getClienteSelected(){
        return pref.getString(CLIENTE_SELECTED, "");
    }

    public String getCuentaContratoSelected(){
        return pref.getString(CUENTA_CONTRATO_SELECTED, "");
    }

    public String getTelefonoSelected(){
        // Phone defaults to "0" and name to "Cliente", the same defaults as the main user's
        // getTelefono and getNombreCompleto.
        return pref.getString(TELEFONO_SELECTED, "0");
    }

    public String getNombreCompletoSelected(){
        return pref.getString(NOMBRE_COMPLETO_SELECTED, "Cliente");
    }

    public void setActivityPresent(int data) {
        editor.putInt(ACTIVITY_PRESENT, data);
        editor.commit();
    }

    public int getActivityPresent(){
        // Defaults to 1 when nothing has been stored.
        return pref.getInt(ACTIVITY_PRESENT, 1);
    }

    public boolean isFirstLaunch(){
        // True until setFirstLaunch(false) has been stored.
        return pref.getBoolean(FIRST_LAUNCH, true);
    }

    public String getUsuario(){
        return pref.getString(USUARIO, "");
    }

    public String getContrasena(){
        return pref.getString(CONTRASENA, "");
    }

    public String getCliente(){
        return pref.getString(CLIENTE, "");
    }

    public String getCuentaContrato(){
        return pref.getString(CUENTA_CONTRATO, "");
    }

    public String getToken(){
        return pref.getString(TOKEN, "");
    }

    public String getTelefono(){
        return pref.getString(TELEFONO, "0");
    }

    public String getNombreCompleto(){
        return pref.getString(NOMBRE_COMPLETO, "Cliente");
    }

    public String getPathImageProfile() {
        // The only getter with a null default: callers get null when no image path has been
        // stored, or after a null path was written.
        return pref.getString(PATH_IMAGE_PROFILE, null);
    }

    public String getPublicidadValor() {
        // Defaults to "1" when setPublicidad has never run.
        return pref.getString(PUBLICIDAD_VALOR, "1");
    }

    public boolean getPublicidadAviso() {
        return pref.getBoolean(PUBLICIDAD_REGISTRADA, false);
    }

    /**
     * Removes only the user name; the password and other main-user fields stay until cleared or
     * overwritten.
     */
    public void clearUsuario() {
        editor.remove(USUARIO);
        editor.commit();
    }

    public void clearPassword() {
        editor.remove(CONTRASENA);
        editor.commit();
    }

    public void clearRegional() {
        editor.remove(ID_REGIONAL);
        editor.commit();
    }

    public void setTokenForHeaders(String data){
        editor.putString(TOKEN_FOR_HEADERS, data);
        editor.commit();
    }

    public String getTokenForHeaders(){
        // Reads as the text "none", not as an empty string, when no header token has been stored.
        return pref.getString(TOKEN_FOR_HEADERS, "none");
    }
}
