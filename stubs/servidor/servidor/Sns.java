// Stand-in server (see Servidor): the IAM keys the company hands out and AWS SNS at https://sns.us-east-1.amazonaws.com/
// (CreatePlatformEndpoint, ListTopics, Subscribe), answered in SNS's XML. A request whose Authorization does not
// name the access key handed out is refused with 403. Endpoints and subscriptions are kept in the state.
package servidor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class Sns {

    static final String XMLNS = " xmlns=\"http://sns.amazonaws.com/doc/2010-03-31/\"";

    static void registrar() {
        Servidor.ruta("cuentas_iam/getConstantes", Sns::constantes);
        Servidor.ruta("/", Sns::sns);
    }

    static Object constantes(Servidor.Peticion p) {
        if (!Servidor.datos.has("iam")) {
            return Servidor.respuesta("002", "No hay credenciales disponibles");
        }
        JsonObject r = Servidor.respuesta("001", "Consulta exitosa");
        r.add("data", Servidor.datos.get("iam"));
        return r;
    }

    static Object sns(Servidor.Peticion p) {
        Map<String, String> q = new HashMap<>();
        // Parameters come only from the URL query, so a form-encoded POST body is ignored in this
        // stub, unlike SNS, which also reads its parameters from such a body.
        for (String par : (p.consulta == null ? "" : p.consulta).split("&")) {
            String[] kv = par.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String clave = Servidor.datos.has("iam") ? Servidor.datos.getAsJsonObject("iam").get("aws_acces_key_id").getAsString() : null;
        // Only the access key named after Credential= is compared, and the SigV4 signature is
        // never checked, unlike SNS, which refuses a request whose signature does not match.
        if (clave == null || p.autorizacion == null || !p.autorizacion.startsWith("AWS4-HMAC-SHA256 Credential=" + clave + "/")) {
            p.estado = 403;
            return "<ErrorResponse" + XMLNS + "><Error><Type>Sender</Type><Code>InvalidClientTokenId</Code></Error></ErrorResponse>";
        }
        String accion = q.getOrDefault("Action", "");
        if (accion.equals("CreatePlatformEndpoint")) {
            JsonObject endpoint = Servidor.buscar("snsEndpoints", "token", q.get("Token"));
            if (endpoint == null) {
                endpoint = new JsonObject();
                endpoint.addProperty("arn", "arn:aws:sns:us-east-1:000000000000:endpoint/GCM/Android-SNS/" + UUID.randomUUID());
                endpoint.addProperty("token", q.get("Token"));
                endpoint.addProperty("aplicacion", q.get("PlatformApplicationArn"));
                Servidor.datos.getAsJsonArray("snsEndpoints").add(endpoint);
            }
            return "<CreatePlatformEndpointResponse" + XMLNS + "><CreatePlatformEndpointResult><EndpointArn>"
                    + endpoint.get("arn").getAsString() + "</EndpointArn></CreatePlatformEndpointResult></CreatePlatformEndpointResponse>";
        }
        if (accion.equals("ListTopics")) {
            StringBuilder temas = new StringBuilder();
            for (JsonElement t : Servidor.datos.getAsJsonArray("topicos")) {
                temas.append("<member><TopicArn>").append(t.getAsString()).append("</TopicArn></member>");
            }
            return "<ListTopicsResponse" + XMLNS + "><ListTopicsResult><Topics>" + temas + "</Topics></ListTopicsResult></ListTopicsResponse>";
        }
        if (accion.equals("Subscribe") && Servidor.buscar("snsEndpoints", "arn", q.get("Endpoint")) != null
                && Servidor.datos.getAsJsonArray("topicos").contains(new com.google.gson.JsonPrimitive(q.getOrDefault("TopicArn", "")))) {
            JsonObject suscripcion = new JsonObject();
            suscripcion.addProperty("topico", q.get("TopicArn"));
            suscripcion.addProperty("endpoint", q.get("Endpoint"));
            suscripcion.addProperty("arn", q.get("TopicArn") + ":" + UUID.randomUUID());
            Servidor.datos.getAsJsonArray("snsSuscripciones").add(suscripcion);
            return "<SubscribeResponse" + XMLNS + "><SubscribeResult><SubscriptionArn>" + suscripcion.get("arn").getAsString()
                    + "</SubscriptionArn></SubscribeResult></SubscribeResponse>";
        }
        p.estado = 400;
        return "<ErrorResponse" + XMLNS + "><Error><Type>Sender</Type><Code>InvalidParameter</Code></Error></ErrorResponse>";
    }
}
