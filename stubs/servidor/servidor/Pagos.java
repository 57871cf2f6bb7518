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
        Servidor.ruta("DatosCargoRecurrente/update", Pagos::cargoRecurrente);
        Servidor.ruta("DatosCargoRecurrente/delete", Pagos::eliminarTarjeta);
        Servidor.ruta("utilidades/solicitudPagoAutomatico", Pagos::solicitudPagoAutomatico);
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

    /** Activa ("1") o desactiva ("0") el cargo recurrente de una tarjeta; solo una por cuenta queda recurrente. */
    static Object cargoRecurrente(Servidor.Peticion p) {
        JsonObject cuenta = Cuentas.cuentaAutorizada(p, "cliente", "cuenta_contrato");
        int id = p.cuerpo.has("id") ? p.cuerpo.get("id").getAsInt() : -1;
        JsonObject tarjeta = null;
        for (JsonElement e : cuenta == null ? new com.google.gson.JsonArray() : Servidor.arreglo(cuenta, "tarjetas")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                tarjeta = e.getAsJsonObject();
            }
        }
        if (tarjeta == null) {
            return Servidor.respuesta("002", "No se encontró la tarjeta");
        }
        boolean activar = Servidor.texto(p.cuerpo, "recurrente").equals("1");
        for (JsonElement e : Servidor.arreglo(cuenta, "tarjetas")) {
            if (activar) {
                e.getAsJsonObject().addProperty("recurrente", 0);
            }
        }
        tarjeta.addProperty("recurrente", activar ? 1 : 0);
        tarjeta.addProperty("fechaDomiciliacion", activar ? java.time.LocalDate.now().toString() : "");
        return Servidor.respuesta("001", activar ? "Cargo recurrente activado" : "Cargo recurrente desactivado");
    }

    static Object eliminarTarjeta(Servidor.Peticion p) {
        JsonObject u = Servidor.usuarioDelToken(p);
        int id = p.cuerpo.has("id") ? p.cuerpo.get("id").getAsInt() : -1;
        for (JsonElement c : Servidor.datos.getAsJsonArray("cuentas")) {
            java.util.Iterator<JsonElement> tarjetas = Servidor.arreglo(c.getAsJsonObject(), "tarjetas").iterator();
            while (u != null && tarjetas.hasNext()) {
                JsonObject tarjeta = tarjetas.next().getAsJsonObject();
                if (tarjeta.get("id").getAsInt() == id && tarjeta.get("usuario").getAsString().equalsIgnoreCase(u.get("usuario").getAsString())) {
                    tarjetas.remove();
                    return Servidor.respuesta("001", "Tarjeta eliminada");
                }
            }
        }
        return Servidor.respuesta("002", "No se encontró la tarjeta");
    }

    static Object solicitudPagoAutomatico(Servidor.Peticion p) {
        if (Cuentas.cuentaAutorizada(p, "cliente", "cuentaContrato") == null || Servidor.texto(p.cuerpo, "telefono").length() != 10
                || Servidor.texto(p.cuerpo, "comentarios").trim().isEmpty() || Servidor.texto(p.cuerpo, "horario").isEmpty()) {
            return Servidor.respuesta("002", "No se pudo registrar tu solicitud de pago automático");
        }
        return Servidor.respuesta("001", "Solicitud de pago automático registrada");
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
