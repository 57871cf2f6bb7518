// Stand-in server (see Servidor): payment requests and the saved cards of an account. The card gateway itself
// is not rebuilt (billing): its page URL is only loaded by the app's WebView, and a payment is marked as made
// only by a test's own call to Servidor.pagar.
package servidor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Pagos {

    static final String PASARELA = "https://api.portal-pagos.example/pasarela/pago";

    static void registrar() {
        Servidor.ruta("utilidades/pagoSolicitud", Pagos::solicitud);
        Servidor.ruta("DatosCargoRecurrente/findByClienteAndContratoAndUsuario", Pagos::tarjetas);
    }

    static Object solicitud(Servidor.Peticion p) {
        JsonObject cuenta = Cuentas.cuentaAutorizada(p, "noCliente", "noContrato");
        double monto;
        try {
            monto = Double.parseDouble(Servidor.texto(p.cuerpo, "saldoAPagar"));
        } catch (NumberFormatException e) {
            monto = 0;
        }
        if (cuenta == null || monto <= 0 || monto > cuenta.get("saldo").getAsDouble()) {
            return Servidor.respuesta("002", "No se pudo generar la solicitud de pago");
        }
        JsonObject pago = new JsonObject();
        String referencia = String.format("MC%06d", Servidor.datos.getAsJsonArray("pagos").size() + 1);
        pago.addProperty("mp_reference", referencia);
        pago.add("cliente", cuenta.get("cliente"));
        pago.add("cuentaContrato", cuenta.get("cuentaContrato"));
        pago.addProperty("monto", monto);
        pago.addProperty("estado", "pendiente");
        Servidor.datos.getAsJsonArray("pagos").add(pago);
        JsonObject r = Servidor.respuesta("001", "Solicitud de pago generada");
        r.addProperty("mp_reference", referencia);
        r.addProperty("url_redirect", PASARELA);
        return r;
    }

    static Object tarjetas(Servidor.Peticion p) {
        JsonObject cuenta = Cuentas.cuentaAutorizada(p, "noCliente", "noContrato");
        if (cuenta == null) {
            return Servidor.respuesta("002", "No se encontró la cuenta");
        }
        if (Servidor.arreglo(cuenta, "tarjetas").size() == 0) {
            return Servidor.respuesta("000", "No tienes tarjetas registradas");
        }
        JsonObject r = Servidor.respuesta("001", "Consulta exitosa");
        r.add("data", cuenta.get("tarjetas"));
        return r;
    }

    /** Lo que haría la pasarela al cobrar: la solicitud queda pagada y baja el saldo de la cuenta. */
    static void pagar(String referencia) {
        for (JsonElement e : Servidor.datos.getAsJsonArray("pagos")) {
            JsonObject pago = e.getAsJsonObject();
            if (pago.get("mp_reference").getAsString().equals(referencia) && pago.get("estado").getAsString().equals("pendiente")) {
                pago.addProperty("estado", "pagado");
                JsonObject cuenta = Servidor.cuenta(pago.get("cliente").getAsString(), pago.get("cuentaContrato").getAsString());
                double saldo = Math.max(0, cuenta.get("saldo").getAsDouble() - pago.get("monto").getAsDouble());
                cuenta.addProperty("saldo", String.format(java.util.Locale.US, "%.2f", saldo));
                JsonObject factura = cuenta.getAsJsonArray("facturas").get(0).getAsJsonObject();
                if (pago.get("monto").getAsDouble() >= factura.get("totalPagar").getAsDouble()) {
                    factura.addProperty("estatus", 1);
                }
            }
        }
    }
}
