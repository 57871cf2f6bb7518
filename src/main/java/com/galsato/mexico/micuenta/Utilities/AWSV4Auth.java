/*
 * Computes the two headers needed to sign one HTTP request with AWS Signature Version 4. Builder
 * collects the credentials, region, service, method, path, query, extra headers and payload. The
 * constructor fixes the timestamp into xAmzDate and its date part. getHeaders builds the canonical
 * request, the string to sign, the derived signing key and the Authorization value from them.
 * Repeated getHeaders calls on one instance reuse the same timestamp.
 */
package com.galsato.mexico.micuenta.Utilities;

import android.util.Log;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Firma de peticiones a AWS con Signature Version 4 (AWS4-HMAC-SHA256).
 */
public class AWSV4Auth {

    private static final String TAG = "DebugAWSV4Auth";
    private static final String ALGORITMO = "AWS4-HMAC-SHA256";

    private final Builder builder;
    private final String xAmzDate;
    /**
     * The first eight characters of xAmzDate, the yyyyMMdd part. It is used in the credential
     * scope and in the first key derivation step.
     */
    private final String fecha;

    private AWSV4Auth(Builder builder) {
        this.builder = builder;
        // The formatter is per instance and forced to UTC, so the signed time is UTC whatever the
        // device time zone is.
        SimpleDateFormat formato = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
        formato.setTimeZone(TimeZone.getTimeZone("UTC"));
        xAmzDate = formato.format(builder.fechaFirma);
        fecha = xAmzDate.substring(0, 8);
    }

    public static class Builder {
        private final String accessKeyID;
        private final String secretAccessKey;
        private String regionName, serviceName, httpMethodName, canonicalURI, payload;
        private TreeMap<String, String> queryParametes = new TreeMap<>();
        private TreeMap<String, String> awsHeaders = new TreeMap<>();
        private boolean debug = false;
        /**
         * Taken when the Builder is created, not when build() runs. It is package-private, so
         * same-package code can set the signing instant before build().
         */
        Date fechaFirma = new Date();

        public Builder(String accessKeyID, String secretAccessKey) {
            this.accessKeyID = accessKeyID;
            this.secretAccessKey = secretAccessKey;
        }

        public Builder regionName(String regionName) {
            this.regionName = regionName;
            return this;
        }

        public Builder serviceName(String serviceName) {
            this.serviceName = serviceName;
            return this;
        }

        public Builder httpMethodName(String httpMethodName) {
            this.httpMethodName = httpMethodName;
            return this;
        }

        public Builder canonicalURI(String canonicalURI) {
            this.canonicalURI = canonicalURI;
            return this;
        }

        public Builder queryParametes(TreeMap<String, String> queryParametes) {
            // The map is stored by reference and may be null; in that case getHeaders signs an
            // empty query string.
            this.queryParametes = queryParametes;
            return this;
        }

        public Builder awsHeaders(TreeMap<String, String> awsHeaders) {
            this.awsHeaders = awsHeaders;
            return this;
        }

        public Builder payload(String payload) {
            this.payload = payload;
            return this;
        }

        public Builder debug() {
            this.debug = true;
            return this;
        }

        public AWSV4Auth build() {
            return new AWSV4Auth(this);
        }
    }

    /**
     * Devuelve los encabezados a enviar: primero x-amz-date y después Authorization.
     */
    public Map<String, String> getHeaders() {
        TreeMap<String, String> encabezados = new TreeMap<>();
        for (Map.Entry<String, String> entry : builder.awsHeaders.entrySet()) {
            // Names are lowercased and values trimmed. Keys differing only in case collapse into
            // one: the source TreeMap orders "Host" before "host", so the value of "host" is
            // written last and wins.
            encabezados.put(entry.getKey().toLowerCase(), entry.getValue().trim());
        }
        // x-amz-date is always signed and replaces any value passed in awsHeaders under that name.
        encabezados.put("x-amz-date", xAmzDate);

        StringBuilder canonicalHeaders = new StringBuilder();
        StringBuilder signedHeaders = new StringBuilder();
        // Iterating the sorted map writes the canonical header lines and the semicolon list in the
        // same order, for example "host;x-amz-date".
        for (Map.Entry<String, String> entry : encabezados.entrySet()) {
            canonicalHeaders.append(entry.getKey()).append(':').append(entry.getValue()).append('\n');
            if (signedHeaders.length() > 0) {
                signedHeaders.append(';');
            }
            signedHeaders.append(entry.getKey());
        }

        StringBuilder canonicalQuery = new StringBuilder();
        TreeMap<String, String> parametros = new TreeMap<>();
        if (builder.queryParametes != null) {
            for (Map.Entry<String, String> entry : builder.queryParametes.entrySet()) {
                // Keys and values are encoded before sorting, so the query is ordered by encoded
                // key.
                parametros.put(codificar(entry.getKey()), codificar(entry.getValue()));
            }
        }
        for (Map.Entry<String, String> entry : parametros.entrySet()) {
            if (canonicalQuery.length() > 0) {
                canonicalQuery.append('&');
            }
            canonicalQuery.append(entry.getKey()).append('=').append(entry.getValue());
        }

        String canonicalRequest = builder.httpMethodName + "\n"
                + (builder.canonicalURI == null || builder.canonicalURI.isEmpty() ? "/" : builder.canonicalURI) + "\n"
                + canonicalQuery + "\n"
                + canonicalHeaders + "\n"
                + signedHeaders + "\n"
                + hex(sha256(builder.payload == null ? "" : builder.payload));

        String alcance = fecha + "/" + builder.regionName + "/" + builder.serviceName + "/aws4_request";
        String stringToSign = ALGORITMO + "\n" + xAmzDate + "\n" + alcance + "\n" + hex(sha256(canonicalRequest));

        // Each HMAC step uses the previous result as its key. The secret prefixed with "AWS4"
        // signs the date, and the results then sign the region, the service and the fixed
        // "aws4_request" terminator, in that order.
        byte[] llave = hmac(("AWS4" + builder.secretAccessKey).getBytes(StandardCharsets.UTF_8), fecha);
        llave = hmac(llave, builder.regionName);
        llave = hmac(llave, builder.serviceName);
        llave = hmac(llave, "aws4_request");
        String firma = hex(hmac(llave, stringToSign));

        if (builder.debug) {
            Log.d(TAG, "canonical request:\n" + canonicalRequest + "\nstring to sign:\n" + stringToSign);
        }

        // LinkedHashMap keeps insertion order. The headers from awsHeaders are signed but not
        // returned here, so they must be sent with the request exactly as signed.
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("x-amz-date", xAmzDate);
        headers.put("Authorization", ALGORITMO + " Credential=" + builder.accessKeyID + "/" + alcance
                + ", SignedHeaders=" + signedHeaders + ", Signature=" + firma);
        return headers;
    }

    /**
     * URLEncoder produces form encoding, which is adjusted to RFC 3986 style. For example, "a b*~"
     * encodes to "a+b*%7E" and ends as "a%20b%2A~". A literal '+' was already encoded to "%2B", so
     * the first replace does not touch it.
     */
    private static String codificar(String valor) {
        try {
            return URLEncoder.encode(valor, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (Exception e) {
            return valor;
        }
    }

    private static byte[] sha256(String texto) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(texto.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmac(byte[] llave, String texto) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(llave, "HmacSHA256"));
            return mac.doFinal(texto.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder resultado = new StringBuilder();
        for (byte b : bytes) {
            // For a byte, %x prints the unsigned value, so -1 becomes "ff" and 10 becomes "0a".
            resultado.append(String.format("%02x", b));
        }
        return resultado.toString();
    }
}
