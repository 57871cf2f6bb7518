package com.galsato.mexico.micuenta.HttpConnections;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiCall {

    public static String POST(OkHttpClient client, String url, RequestBody body, String token) throws IOException {
        Request request = new Request.Builder()
                .addHeader("Authorization", token)
                .url(url)
                .post(body)
                .build();
        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
        return response.body().string();
    }
}
