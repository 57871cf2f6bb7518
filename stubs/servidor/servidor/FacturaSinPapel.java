// Stand-in server (see Servidor): paperless-invoice status, subscription and its conditions text.
package servidor;

import com.google.gson.JsonObject;

class FacturaSinPapel {

    static void registrar() {
        Servidor.ruta("utilidades/estatusFacturaSinPapel", FacturaSinPapel::estatus);
        Servidor.ruta("utilidades/solicitudFacturaSinPapel", FacturaSinPapel::solicitud);
        Servidor.ruta("utilidades/textoFacturaSinPapel", p -> Servidor.datos.get("textoFacturaSinPapel"));
    }

    static Object estatus(Servidor.Peticion p) {
        if (Cuentas.cuentaAutorizada(p, "noCliente", "noContrato") == null) {
            return Servidor.respuesta("002", "No se encontró la cuenta");
        }
        JsonObject r = Servidor.respuesta("001", "Consulta exitosa");
        r.addProperty("facturaSinPapel", Servidor.usuarioDelToken(p).get("facturaSinPapel").getAsString());
        return r;
    }

    /** accion "1": inscribe la cuenta al programa; "0": cancela la inscripción. */
    static Object solicitud(Servidor.Peticion p) {
        String accion = Servidor.texto(p.cuerpo, "accion");
        if (Cuentas.cuentaAutorizada(p, "noCliente", "noContrato") == null || !(accion.equals("1") || accion.equals("0"))) {
            return Servidor.respuesta("002", "No se pudo atender tu solicitud de factura sin papel");
        }
        Servidor.usuarioDelToken(p).addProperty("facturaSinPapel", Integer.parseInt(accion));
        return Servidor.respuesta("001", accion.equals("1") ? "Inscripción exitosa" : "Inscripción cancelada");
    }
}
