// Stand-in server (see Servidor): the invoices of an account and their PDF and ZIP files.
package servidor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class Facturas {

    static final String ARCHIVOS = "https://api.servicio-cuenta.example/api/servicio/archivos/";

    static void registrar() {
        Servidor.ruta("utilidades/facturas", Facturas::facturas);
    }

    /** Las facturas de la cuenta, la más reciente primero. */
    static Object facturas(Servidor.Peticion p) {
        JsonObject cuenta = Cuentas.cuentaAutorizada(p, "noCliente", "noContrato");
        if (cuenta == null) {
            return Servidor.respuesta("002", "No se encontró la cuenta");
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : cuenta.getAsJsonArray("facturas")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject factura = new JsonObject();
            String folio = f.get("folioErp").getAsString();
            for (String campo : new String[]{"descripcionFechaLimite", "serieErp", "totalPagar", "fechaLimite", "estatus", "mesAnio", "folioErp"}) {
                factura.addProperty(campo, f.get(campo).getAsString());
            }
            factura.addProperty("codigo", folio);
            factura.addProperty("fecha", f.get("fechaLimite").getAsString());
            factura.addProperty("nombreMes", f.get("mesAnio").getAsString().split("-")[0]);
            factura.addProperty("estatusFactura", f.get("estatus").getAsInt() == 1 ? "Pagada" : "Pendiente");
            factura.addProperty("consumogj", "1.5");
            factura.addProperty("urlPdf", ARCHIVOS + "factura_" + folio + ".pdf");
            factura.addProperty("urlZip", ARCHIVOS + "factura_" + folio + ".zip");
            factura.addProperty("urlXlm", ARCHIVOS + "factura_" + folio + ".xml");
            factura.addProperty("saldo", (int) f.get("totalPagar").getAsDouble());
            data.add(factura);
        }
        JsonObject r = Servidor.respuesta("001", "Consulta exitosa");
        r.add("data", data);
        return r;
    }

    /** factura_FOLIO.pdf (el PDF de la factura) o factura_FOLIO.zip (el PDF y su XML), si el folio existe. */
    static Object archivo(String nombre) {
        String folio = nombre.replaceAll("^factura_(\\w+)\\.(pdf|zip)$", "$1");
        for (JsonElement c : Servidor.datos.getAsJsonArray("cuentas")) {
            for (JsonElement f : c.getAsJsonObject().getAsJsonArray("facturas")) {
                if (f.getAsJsonObject().get("folioErp").getAsString().equals(folio)) {
                    byte[] pdf = Contacto.pdf("Factura " + folio, 1);
                    return nombre.endsWith(".pdf") ? pdf : zip(folio, pdf);
                }
            }
        }
        return null;
    }

    static byte[] zip(String folio, byte[] pdf) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("factura_" + folio + ".pdf"));
            zip.write(pdf);
            zip.putNextEntry(new ZipEntry("factura_" + folio + ".xml"));
            zip.write(("<Comprobante Folio=\"" + folio + "\"/>").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
