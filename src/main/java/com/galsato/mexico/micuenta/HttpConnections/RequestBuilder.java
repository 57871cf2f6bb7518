package com.galsato.mexico.micuenta.HttpConnections;

public class RequestBuilder {

    public static String buildURLVerificaCodigoRegistro() {
        return "https://api.registro.example/api/servicio/usuario/verificaCodigoRegistro";
    }

    public static String buildURLVerificaCodigoCambioContrasena() {
        return "https://api.micuenta.example/api/cuenta/usuario/verificaCodigoCambioContrasenia";
    }
}
