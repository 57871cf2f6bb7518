/*
 * Runs synchronous OkHttp calls through Firebase Performance instrumentation and returns the
 * response body as a String. The public methods only build requests and ejecutar executes them.
 * Every call therefore blocks the calling thread and follows the same error rule.
 */
package com.galsato.mexico.micuenta.HttpConnections;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiCall {

    public static String GET(OkHttpClient client, String url, String token) throws IOException {
        // The token is sent unchanged as the Authorization value, with no scheme prefix added.
        // POST sends no Accept header, and GET_WITHOUT_HEADERS sends neither header.
        return ejecutar(client, new Request.Builder()
                .addHeader("Authorization", token)
                .addHeader("Accept", "application/json")
                .url(url)
                .get()
                .build());
    }

    public static String GET_WITHOUT_HEADERS(OkHttpClient client, String url) throws IOException {
        return ejecutar(client, new Request.Builder()
                .url(url)
                .get()
                .build());
    }

    public static String POST(OkHttpClient client, String url, RequestBody body, String token) throws IOException {
        return ejecutar(client, new Request.Builder()
                .addHeader("Authorization", token)
                .url(url)
                .post(body)
                .build());
    }

    private static String ejecutar(OkHttpClient client, Request request) throws IOException {
        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
        // isSuccessful covers codes 200 to 299. Anything else closes the response and becomes an
        // IOException carrying the code and the request URL, for example "Respuesta HTTP 500 de "
        // followed by the URL.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Respuesta HTTP " + response.code() + " de " + request.url());
        }
        return response.body().string();
    }
}
