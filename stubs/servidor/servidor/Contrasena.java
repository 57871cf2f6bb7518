// Stand-in server (see Servidor): forgotten password and account unlock (SMS code, e-mail, key and contract).
package servidor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class Contrasena {

    private static final Random AZAR = new Random();
    static final List<String> correos = new ArrayList<>();

    static void registrar() {
        Servidor.ruta("usuario/solicitaCambioContrasenia", Contrasena::solicitar);
        Servidor.ruta("usuario/verificaCodigoCambioContrasenia", Contrasena::verificarCodigo);
        Servidor.ruta("usuario/cambiocontrasenia", Contrasena::cambiar);
    }

    static JsonObject usuarioActivo(String campo, String valor) {
        for (JsonElement e : Servidor.datos.getAsJsonArray("usuarios")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("activo").getAsBoolean() && u.get(campo).getAsString().equalsIgnoreCase(valor.trim())) {
                return u;
            }
        }
        return null;
    }

    static JsonObject error(String texto) {
        JsonObject r = Servidor.respuesta("002", texto);
        r.addProperty("mensaje", texto);
        return r;
    }

    /** accion 3: código por SMS al teléfono; 2: enlace al correo; 1: clave de cliente y cuenta contrato. */
    static Object solicitar(Servidor.Peticion p) {
        String accion = Servidor.texto(p.cuerpo, "accion");
        if (accion.equals("3")) {
            JsonObject u = usuarioActivo("telefono", Servidor.texto(p.cuerpo, "telefono"));
            if (u == null) {
                return error("El teléfono no está registrado");
            }
            String codigo = String.format("%08d", AZAR.nextInt(100000000));
            u.addProperty("codigoCambio", codigo);
            Servidor.enviarSms(u.get("telefono").getAsString(), "Mi Cuenta: tu código para cambiar tu contraseña es " + codigo);
            return Servidor.respuesta("001", "Te enviamos un código por SMS");
        }
        if (accion.equals("2")) {
            JsonObject u = usuarioActivo("usuario", Servidor.texto(p.cuerpo, "correo"));
            if (u == null) {
                return error("El correo no está registrado");
            }
            u.addProperty("cambioPermitido", true);
            correos.add(u.get("usuario").getAsString());
            return Servidor.respuesta("001", "Te enviamos un correo para cambiar tu contraseña");
        }
        if (accion.equals("1")) {
            JsonObject u = Registro.usuarioActivoDeLaCuenta(Servidor.texto(p.cuerpo, "noCliente"), Servidor.texto(p.cuerpo, "noContrato"));
            if (u == null) {
                return error("La clave de cliente o la cuenta contrato no están registradas");
            }
            u.addProperty("cambioPermitido", true);
            return Servidor.respuesta("001", "Puedes cambiar tu contraseña");
        }
        return error("Acción desconocida");
    }

    static Object verificarCodigo(Servidor.Peticion p) {
        String clave = Servidor.campoMultipart(p, "clave");
        for (JsonElement e : Servidor.datos.getAsJsonArray("usuarios")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("codigoCambio") && u.get("codigoCambio").getAsString().equals(clave)) {
                u.remove("codigoCambio");
                u.addProperty("cambioPermitido", true);
                JsonObject r = Servidor.respuesta("001", "Código correcto");
                r.add("cliente", u.get("cliente"));
                r.add("cuentaContrato", u.get("cuentaContrato"));
                return r;
            }
        }
        return Servidor.respuesta("002", "El código es incorrecto");
    }

    static Object cambiar(Servidor.Peticion p) {
        JsonObject u = Registro.usuarioActivoDeLaCuenta(Servidor.texto(p.cuerpo, "noCliente"), Servidor.texto(p.cuerpo, "noContrato"));
        if (u == null || !u.has("cambioPermitido")) {
            return Servidor.respuesta("002", "No se autorizó el cambio de contraseña");
        }
        String pass1 = Servidor.texto(p.cuerpo, "pass1");
        if (pass1.isEmpty() || !pass1.equals(Servidor.texto(p.cuerpo, "pass2"))) {
            return Servidor.respuesta("006", "Las contraseñas no coinciden");
        }
        u.remove("cambioPermitido");
        u.addProperty("password", pass1);
        u.addProperty("bloqueado", false);
        return Servidor.respuesta("001", "Contraseña actualizada");
    }
}
