// Stand-in server (see Servidor): registration of owners and tenants with a code sent by SMS.
package servidor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

class Registro {

    private static final Random AZAR = new Random();

    static void registrar() {
        Servidor.ruta("usuario/validar", Registro::validar);
        Servidor.ruta("usuario/nuevoregistro", Registro::registrarUsuario);
        Servidor.ruta("usuario/actualizaInquinilo", Registro::registrarUsuario);
        Servidor.ruta("bitacora/registrarBitacora", p -> Servidor.respuesta("001", "Bitácora registrada"));
        Servidor.ruta("usuario/verificaCodigoRegistro", Registro::verificarCodigo);
    }

    static JsonObject usuarioActivoDeLaCuenta(String cliente, String contrato) {
        for (JsonElement e : Servidor.datos.getAsJsonArray("usuarios")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("activo").getAsBoolean() && u.get("cliente").getAsString().equals(cliente)
                    && u.get("cuentaContrato").getAsString().equals(contrato)) {
                return u;
            }
        }
        return null;
    }

    static Object validar(Servidor.Peticion p) {
        JsonObject cuenta = Servidor.cuenta(Servidor.texto(p.cuerpo, "noCliente"), Servidor.texto(p.cuerpo, "noContrato"));
        if (cuenta == null) {
            return Servidor.respuesta("003", "La clave de cliente o la cuenta contrato no existen");
        }
        if (usuarioActivoDeLaCuenta(cuenta.get("cliente").getAsString(), cuenta.get("cuentaContrato").getAsString()) != null) {
            return Servidor.respuesta("004", "Esta cuenta ya está registrada");
        }
        if (cuenta.has("inquilino") && cuenta.get("inquilino").getAsBoolean()) {
            JsonObject r = Servidor.respuesta("002", "Registro de inquilino");
            r.add("cliente", cuenta.get("cliente"));
            r.add("cuentaContrato", cuenta.get("cuentaContrato"));
            return r;
        }
        return Servidor.respuesta("001", "Registro de titular");
    }

    /** Alta (o reenvío) de un usuario aún no activo; le manda por SMS el código que lo activa. */
    static Object registrarUsuario(Servidor.Peticion p) {
        JsonObject b = p.cuerpo;
        String cliente = Servidor.texto(b, "cliente"), contrato = Servidor.texto(b, "contrato");
        String correo = Servidor.texto(b, "usuario1");
        if (Servidor.cuenta(cliente, contrato) == null) {
            return Servidor.respuesta("003", "La clave de cliente o la cuenta contrato no existen");
        }
        if (!correo.equalsIgnoreCase(Servidor.texto(b, "usuario2")) || correo.isEmpty()) {
            return Servidor.respuesta("005", "Los correos no coinciden");
        }
        if (!Servidor.texto(b, "contrasenia1").equals(Servidor.texto(b, "contrasenia2"))) {
            return Servidor.respuesta("006", "Las contraseñas no coinciden");
        }
        JsonObject u = Servidor.buscar("usuarios", "usuario", correo);
        if ((u != null && u.get("activo").getAsBoolean()) || usuarioActivoDeLaCuenta(cliente, contrato) != null) {
            return Servidor.respuesta("004", "El usuario o la cuenta ya están registrados");
        }
        if (u == null) {
            u = new JsonObject();
            Servidor.datos.getAsJsonArray("usuarios").add(u);
            u.add("cuentasVinculadas", new JsonArray());
        }
        u.addProperty("usuario", correo);
        u.addProperty("password", Servidor.texto(b, "contrasenia1"));
        u.addProperty("cliente", cliente);
        u.addProperty("cuentaContrato", contrato);
        u.addProperty("nombreCompleto", Servidor.texto(b, "nombre"));
        u.addProperty("telefono", Servidor.texto(b, "telefono"));
        u.addProperty("idRegion", "1");
        u.addProperty("publicidad", b.has("publicidad") ? Servidor.texto(b, "publicidad") : "1");
        u.addProperty("publicidadRegistrada", true);
        u.addProperty("facturaSinPapel", 0);
        u.addProperty("bloqueado", false);
        u.addProperty("activo", false);
        String codigo = String.format("%08d", AZAR.nextInt(100000000));
        u.addProperty("codigo", codigo);
        Servidor.enviarSms(u.get("telefono").getAsString(), "Mi Cuenta: tu código de verificación es " + codigo);
        return Servidor.respuesta("001", "Te enviamos un código por SMS");
    }

    static Object verificarCodigo(Servidor.Peticion p) {
        String codigo = Servidor.campoMultipart(p, "codigo");
        for (JsonElement e : Servidor.datos.getAsJsonArray("usuarios")) {
            JsonObject u = e.getAsJsonObject();
            if (!u.get("activo").getAsBoolean() && u.has("codigo") && u.get("codigo").getAsString().equals(codigo)) {
                u.addProperty("activo", true);
                u.remove("codigo");
                return Servidor.respuesta("001", "Registro exitoso");
            }
        }
        return Servidor.respuesta("002", "El código es incorrecto");
    }
}
