// Stand-in server (see Servidor): catalogs, contact messages, reports, the documents list and the files it serves.
package servidor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class Contacto {

    static final String ARCHIVOS = "https://api.portal.example/api/app/archivos/";

    static void registrar() {
        Servidor.ruta("catalogos/regiones", p -> catalogo("regiones"));
        Servidor.ruta("catalogos/motivosContacto", p -> catalogo("motivosContacto"));
        Servidor.ruta("catalogos/motivosReporte", p -> catalogo("motivosReporte"));
        Servidor.ruta("utilidades/contacto", Contacto::contacto);
        Servidor.ruta("utilidades/reporte", Contacto::reporte);
        Servidor.ruta("documentos/galsato", Contacto::documentos);
        Servidor.ruta("archivos", Contacto::archivo);
    }

    static Object catalogo(String lista) {
        JsonObject r = Servidor.respuesta("001", "Consulta exitosa");
        r.add("data", Servidor.datos.get(lista));
        return r;
    }

    static Object contacto(Servidor.Peticion p) {
        JsonObject b = p.cuerpo;
        for (String campo : new String[]{"comentarios", "correo", "motivoContacto", "nombre", "regionId", "telefono", "esCliente"}) {
            if (Servidor.texto(b, campo).trim().isEmpty()) {
                return Servidor.respuesta("002", "Falta el dato " + campo);
            }
        }
        if (b.get("esCliente").getAsBoolean() && Servidor.texto(b, "numeroCliente").isEmpty()) {
            return Servidor.respuesta("002", "Falta el número de cliente");
        }
        return Servidor.respuesta("001", "Mensaje recibido");
    }

    /** Guarda el reporte en la cuenta si el motivo existe y el comentario tiene al menos 10 caracteres. */
    static Object reporte(Servidor.Peticion p) {
        JsonObject cuenta = Cuentas.cuentaAutorizada(p, "cliente", "cuentaContrato");
        JsonObject motivo = Servidor.buscar("motivosReporte", "id", Servidor.texto(p.cuerpo, "idMotivo"));
        if (cuenta == null || motivo == null || Servidor.texto(p.cuerpo, "comentarios").trim().length() < 10) {
            return Servidor.respuesta("002", "No se pudo registrar tu reporte");
        }
        JsonObject reporte = new JsonObject();
        reporte.add("motivo", motivo.get("descripcion"));
        reporte.add("comentarios", p.cuerpo.get("comentarios"));
        Servidor.arreglo(cuenta, "reportes").add(reporte);
        return Servidor.respuesta("001", "Reporte registrado");
    }

    static Object documentos(Servidor.Peticion p) {
        JsonArray lista = new JsonArray();
        for (JsonElement e : Servidor.datos.getAsJsonArray("documentos")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject documento = new JsonObject();
            documento.addProperty("created_at", "2026-01-01T00:00:00Z");
            documento.addProperty("updated_at", "2026-01-01T00:00:00Z");
            documento.add("id", d.get("id"));
            documento.add("nombre", d.get("nombre"));
            JsonObject pdf = new JsonObject();
            pdf.add("name", d.get("archivo"));
            pdf.addProperty("url", ARCHIVOS + d.get("archivo").getAsString());
            documento.add("pdf", pdf);
            lista.add(documento);
        }
        return lista;
    }

    /** Un PDF de los documentos, hecho al momento con sus páginas, o un archivo de las facturas. */
    static Object archivo(Servidor.Peticion p) {
        JsonObject d = Servidor.buscar("documentos", "archivo", p.archivo);
        return d == null ? Facturas.archivo(p.archivo) : pdf(d.get("nombre").getAsString(), d.get("paginas").getAsInt());
    }

    /** Un PDF mínimo y válido con una línea de texto por página. */
    static byte[] pdf(String titulo, int paginas) {
        List<String> objetos = new ArrayList<>();
        StringBuilder hijos = new StringBuilder();
        objetos.add("<< /Type /Catalog /Pages 2 0 R >>");
        objetos.add(null);
        objetos.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 1; i <= paginas; i++) {
            String texto = "BT /F1 18 Tf 72 720 Td (" + titulo.replaceAll("[^A-Za-z0-9 ]", "") + " - pagina " + i + ") Tj ET";
            objetos.add("<< /Length " + texto.length() + " >>\nstream\n" + texto + "\nendstream");
            objetos.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + objetos.size() + " 0 R >>");
            hijos.append(objetos.size()).append(" 0 R ");
        }
        objetos.set(1, "<< /Type /Pages /Kids [" + hijos + "] /Count " + paginas + " >>");
        StringBuilder salida = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objetos.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objetos.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", salida.length()));
            salida.append(i + 1).append(" 0 obj\n").append(objetos.get(i)).append("\nendobj\n");
        }
        int inicioXref = salida.length();
        salida.append(xref).append("trailer\n<< /Size ").append(objetos.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(inicioXref).append("\n%%EOF\n");
        return salida.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
