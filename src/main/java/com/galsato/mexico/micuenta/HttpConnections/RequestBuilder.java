/*
 * Returns fixed absolute endpoint URLs with no parameters, so each method always yields the same
 * string and callers append nothing. The four catalog and document URLs share one base, while the
 * other three each use a different host.
 */
package com.galsato.mexico.micuenta.HttpConnections;

public class RequestBuilder {

    public static String buildUrlRegiones() {
        return "https://api.portal.example/api/app/catalogos/regiones";
    }

    public static String buildUrlMoticosContacto() {
        return "https://api.portal.example/api/app/catalogos/motivosContacto";
    }

    public static String buildUrlMotivosReporte() {
        return "https://api.portal.example/api/app/catalogos/motivosReporte";
    }

    public static String buildUrlGetDocumentsGalsato() {
        return "https://api.portal.example/api/app/documentos/galsato";
    }

    public static String buildUrlTextoFacturaSinPapel() {
        return "https://api.empresa.example/api/servicios/utilidades/textoFacturaSinPapel";
    }

    public static String buildURLVerificaCodigoRegistro() {
        return "https://api.registro.example/api/servicio/usuario/verificaCodigoRegistro";
    }

    public static String buildURLVerificaCodigoCambioContrasena() {
        return "https://api.micuenta.example/api/cuenta/usuario/verificaCodigoCambioContrasenia";
    }
}
