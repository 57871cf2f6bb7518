// Stand-in of the company's servers (and of AWS SNS): HTTPS on 127.0.0.1:443. The test JVM maps
// every host name the app calls to this machine (stubs/servidor/hosts) and trusts its certificate.
// It answers by path, whatever the host: the key of a call is the end of its path
// (/api/cuenta/usuario/login -> usuario/login). State lives in memory, seeded from datos.json.
package servidor;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Servidor {

    public static final String DIR = "stubs/servidor/";
    private static HttpsServer server;
    private static final Map<String, Function<Peticion, Object>> RUTAS = new HashMap<>();

    static JsonObject datos;
    static final Map<String, String> tokens = new HashMap<>();
    static final Map<String, List<JsonObject>> recibidos = new HashMap<>();
    static final Map<String, List<String>> sms = new HashMap<>();
    static final Map<String, Object[]> fallas = new HashMap<>();

    /** Una petición recibida: método, clave de la ruta, consulta, encabezados y cuerpo. */
    public static class Peticion {
        public String metodo, ruta, consulta, autorizacion, texto, archivo;
        public JsonObject cuerpo = new JsonObject();
        public int estado = 200;
    }

    static {
        Cuentas.registrar();
        Registro.registrar();
        Contrasena.registrar();
        Contacto.registrar();
        Pagos.registrar();
        Facturas.registrar();
        FacturaSinPapel.registrar();
        Perfil.registrar();
        Sns.registrar();
    }

    static void ruta(String clave, Function<Peticion, Object> manejador) {
        RUTAS.put(clave, manejador);
    }

    /** Arranca el servidor una vez por JVM y deja los datos como en datos.json. */
    public static synchronized void iniciar() throws Exception {
        if (server == null) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(DIR + "servidor.p12")) {
                ks.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.setExecutor(Executors.newCachedThreadPool());
            server.createContext("/", Servidor::atender);
            server.start();
        }
        reiniciar();
    }

    public static synchronized void reiniciar() throws Exception {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(DIR + "datos.json"), StandardCharsets.UTF_8)) {
            datos = JsonParser.parseReader(in).getAsJsonObject();
        }
        tokens.clear();
        recibidos.clear();
        sms.clear();
        fallas.clear();
        Contrasena.correos.clear();
    }

    /** Lo que pase por una URL que contenga ese texto (host, ruta y consulta) recibe ese estado y ese cuerpo (una falla). */
    public static synchronized void fallar(String url, int estado, String cuerpo) {
        fallar(url, estado, cuerpo, 0);
    }

    /** Una falla que además tarda esos milisegundos en responder. */
    public static synchronized void fallar(String url, int estado, String cuerpo, long milisegundos) {
        fallas.put(url, new Object[]{estado, cuerpo, milisegundos});
    }

    /** Los correos a los que se mandó un enlace para cambiar la contraseña, en orden. */
    public static synchronized List<String> correos() {
        return new ArrayList<>(Contrasena.correos);
    }

    /** Lo que llegó a una ruta (su clave, el final de la ruta), en orden. */
    public static synchronized List<JsonObject> recibidos(String ruta) {
        return new ArrayList<>(recibidos.getOrDefault(ruta, new ArrayList<>()));
    }

    /** Los SMS enviados a un teléfono, en orden. */
    public static synchronized List<String> sms(String telefono) {
        return new ArrayList<>(sms.getOrDefault(telefono, new ArrayList<>()));
    }

    /** La pasarela cobra la solicitud de pago con esa referencia (solo una prueba lo pide). */
    public static synchronized void pagar(String referencia) {
        Pagos.pagar(referencia);
    }

    public static synchronized JsonObject datos() {
        return datos;
    }

    static void enviarSms(String telefono, String texto) {
        sms.computeIfAbsent(telefono, t -> new ArrayList<>()).add(texto);
    }

    static String emitirToken(String usuario) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, usuario);
        return token;
    }

    /** El usuario dueño del token de la petición, o null si el token no es uno emitido. */
    static JsonObject usuarioDelToken(Peticion p) {
        String usuario = tokens.get(p.autorizacion);
        return usuario == null ? null : buscar("usuarios", "usuario", usuario);
    }

    static JsonObject buscar(String lista, String campo, String valor) {
        for (JsonElement e : datos.getAsJsonArray(lista)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(campo) && o.get(campo).getAsString().equalsIgnoreCase(valor)) {
                return o;
            }
        }
        return null;
    }

    static JsonObject cuenta(String cliente, String contrato) {
        for (JsonElement e : datos.getAsJsonArray("cuentas")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("cliente").getAsString().equals(cliente) && o.get("cuentaContrato").getAsString().equals(contrato)) {
                return o;
            }
        }
        return null;
    }

    static JsonObject respuesta(String codigo, String descripcion) {
        JsonObject r = new JsonObject();
        r.addProperty("codigo", codigo);
        r.addProperty("descripcion", descripcion);
        r.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        return r;
    }

    static String texto(JsonObject o, String campo) {
        return o.has(campo) && !o.get(campo).isJsonNull() ? o.get(campo).getAsString() : "";
    }

    private static void atender(HttpExchange ex) {
        try {
            Peticion p = new Peticion();
            p.metodo = ex.getRequestMethod();
            p.ruta = ex.getRequestURI().getPath();
            if (p.ruta.contains("/archivos/")) {
                p.archivo = p.ruta.substring(p.ruta.lastIndexOf('/') + 1);
                p.ruta = "archivos";
            }
            for (String clave : RUTAS.keySet()) {
                if (p.ruta.endsWith("/" + clave)) {
                    p.ruta = clave;
                    break;
                }
            }
            p.consulta = ex.getRequestURI().getRawQuery();
            p.autorizacion = ex.getRequestHeaders().getFirst("Authorization");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(bytes);
            p.texto = bytes.toString(StandardCharsets.UTF_8);
            if (p.texto.trim().startsWith("{")) {
                p.cuerpo = JsonParser.parseString(p.texto).getAsJsonObject();
            }
            Object resultado;
            Object[] falla;
            String url = ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI();
            synchronized (Servidor.class) {
                recibidos.computeIfAbsent(p.ruta, r -> new ArrayList<>()).add(p.cuerpo);
                Function<Peticion, Object> manejador = RUTAS.get(p.ruta);
                falla = fallas.entrySet().stream().filter(f -> url.contains(f.getKey()))
                        .map(Map.Entry::getValue).findFirst().orElse(null);
                if (falla != null) {
                    p.estado = (Integer) falla[0];
                    resultado = falla[1];
                } else {
                    resultado = manejador == null ? null : manejador.apply(p);
                }
            }
            if (falla != null) {
                Thread.sleep((Long) falla[2]);
            }
            byte[] salida;
            int estado = p.estado;
            String tipo = "application/json; charset=utf-8";
            if (resultado == null) {
                estado = 404;
                salida = respuesta("404", "Ruta desconocida").toString().getBytes(StandardCharsets.UTF_8);
            } else if (resultado instanceof byte[]) {
                salida = (byte[]) resultado;
                tipo = p.archivo != null && p.archivo.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
            } else if (resultado instanceof JsonElement) {
                salida = new Gson().toJson((JsonElement) resultado).getBytes(StandardCharsets.UTF_8);
            } else {
                salida = resultado.toString().getBytes(StandardCharsets.UTF_8);
                tipo = "text/xml; charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", tipo);
            ex.sendResponseHeaders(estado, salida.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(salida);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.close();
        }
    }

    /** El valor de un campo de un cuerpo multipart/form-data. */
    static String campoMultipart(Peticion p, String nombre) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"" + nombre + "\"\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n").matcher(p.texto);
        return m.find() ? m.group(1) : "";
    }

    static JsonArray arreglo(JsonObject o, String campo) {
        if (!o.has(campo)) {
            o.add(campo, new JsonArray());
        }
        return o.getAsJsonArray(campo);
    }
}
