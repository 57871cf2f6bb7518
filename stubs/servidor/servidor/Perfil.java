// Stand-in server (see Servidor): profile changes (e-mail, password MD5, phone) and the advertising consent.
package servidor;

import com.google.gson.JsonObject;

import java.util.Map;

class Perfil {

    static void registrar() {
        Servidor.ruta("usuario/actualizar", Perfil::actualizar);
        Servidor.ruta("usuario/actualizarPublicidad", Perfil::actualizar);
    }

    static Object actualizar(Servidor.Peticion p) {
        JsonObject b = p.cuerpo;
        JsonObject u = Servidor.usuarioDelToken(p);
        String correo = Servidor.texto(b, "usuario1");
        if (u == null || !u.get("cliente").getAsString().equals(Servidor.texto(b, "cliente"))
                || !u.get("cuentaContrato").getAsString().equals(Servidor.texto(b, "contrato"))) {
            return Servidor.respuesta("401", "Sesión no válida");
        }
        if (correo.isEmpty() || !correo.equalsIgnoreCase(Servidor.texto(b, "usuario2"))) {
            return Servidor.respuesta("005", "Los correos no coinciden");
        }
        if (!Servidor.texto(b, "contrasenia1").equals(Servidor.texto(b, "contrasenia2"))) {
            return Servidor.respuesta("006", "Las contraseñas no coinciden");
        }
        JsonObject otro = Servidor.buscar("usuarios", "usuario", correo);
        if (otro != null && otro != u) {
            return Servidor.respuesta("004", "El correo ya está registrado");
        }
        String anterior = u.get("usuario").getAsString();
        for (Map.Entry<String, String> token : Servidor.tokens.entrySet()) {
            if (token.getValue().equals(anterior)) {
                token.setValue(correo);
            }
        }
        u.addProperty("usuario", correo);
        u.addProperty("password", Servidor.texto(b, "contrasenia1"));
        u.addProperty("telefono", Servidor.texto(b, "telefono"));
        u.addProperty("publicidad", Servidor.texto(b, "publicidad"));
        u.addProperty("publicidadRegistrada", true);
        return Servidor.respuesta("001", "Datos actualizados");
    }
}
