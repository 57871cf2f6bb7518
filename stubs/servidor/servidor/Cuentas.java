// Stand-in server (see Servidor): login, linked contracts, last invoice and the analytics records.
package servidor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Cuentas {

    static void registrar() {
        Servidor.ruta("usuario/login", Cuentas::login);
        Servidor.ruta("usuario/multicuenta/CuentasContratosbyEmail", Cuentas::cuentasVinculadas);
        Servidor.ruta("utilidades/saldoUltimaFactura", Cuentas::saldoUltimaFactura);
        for (String registro : new String[]{"registraDescarga", "registraPrimerInicioSesion", "registraCierreSesion",
                "registraTiempoPantalla", "registraTransaccion", "registraFuncion"}) {
            Servidor.ruta("analiticos/" + registro, p -> Servidor.respuesta("001", "Registro guardado"));
        }
    }

    static Object login(Servidor.Peticion p) {
        JsonObject u = Servidor.buscar("usuarios", "usuario", Servidor.texto(p.cuerpo, "usuario"));
        if (u == null || !u.get("activo").getAsBoolean()
                || !u.get("password").getAsString().equals(Servidor.texto(p.cuerpo, "password"))) {
            return Servidor.respuesta("002", "Usuario o contraseña incorrectos");
        }
        if (u.get("bloqueado").getAsBoolean()) {
            return Servidor.respuesta("003", "Cuenta bloqueada");
        }
        JsonObject r = Servidor.respuesta("001", "Bienvenido");
        for (String campo : new String[]{"usuario", "cliente", "cuentaContrato", "telefono", "nombreCompleto", "idRegion",
                "publicidad", "publicidadRegistrada", "facturaSinPapel"}) {
            r.add(campo, u.get(campo));
        }
        r.addProperty("token", Servidor.emitirToken(u.get("usuario").getAsString()));
        return r;
    }

    static Object cuentasVinculadas(Servidor.Peticion p) {
        JsonObject u = Servidor.usuarioDelToken(p);
        if (u == null || !u.get("usuario").getAsString().equalsIgnoreCase(Servidor.texto(p.cuerpo, "email"))) {
            return Servidor.respuesta("401", "Sesión no válida");
        }
        JsonObject r = Servidor.respuesta("001", "Consulta exitosa");
        JsonArray data = new JsonArray();
        for (JsonElement e : Servidor.arreglo(u, "cuentasVinculadas")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("correo", u.get("usuario").getAsString());
            data.add(c);
        }
        r.add("data", data);
        return r;
    }

    /** La cuenta de la petición si el token es de su titular o de quien la tiene vinculada. */
    static JsonObject cuentaAutorizada(Servidor.Peticion p, String campoCliente, String campoContrato) {
        JsonObject u = Servidor.usuarioDelToken(p);
        String cliente = Servidor.texto(p.cuerpo, campoCliente);
        String contrato = Servidor.texto(p.cuerpo, campoContrato);
        if (u == null) {
            return null;
        }
        boolean propia = u.get("cliente").getAsString().equals(cliente) && u.get("cuentaContrato").getAsString().equals(contrato);
        for (JsonElement e : Servidor.arreglo(u, "cuentasVinculadas")) {
            JsonObject c = e.getAsJsonObject();
            propia |= c.get("cliente").getAsString().equals(cliente) && c.get("contrato").getAsString().equals(contrato);
        }
        return propia ? Servidor.cuenta(cliente, contrato) : null;
    }

    static Object saldoUltimaFactura(Servidor.Peticion p) {
        JsonObject cuenta = cuentaAutorizada(p, "noCliente", "noContrato");
        if (cuenta == null || cuenta.getAsJsonArray("facturas").size() == 0) {
            return Servidor.respuesta("002", "No se encontró la cuenta");
        }
        JsonObject factura = cuenta.getAsJsonArray("facturas").get(0).getAsJsonObject();
        JsonObject r = Servidor.respuesta("001", "Consulta exitosa");
        for (String campo : new String[]{"fechaLimite", "descripcionFechaLimite", "mesAnio", "estatus", "totalPagar", "serieErp", "folioErp"}) {
            r.add(campo, factura.get(campo));
        }
        r.add("saldo", cuenta.get("saldo"));
        return r;
    }
}
