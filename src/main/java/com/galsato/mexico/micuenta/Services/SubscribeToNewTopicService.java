/*
 * Subscribes the device's push endpoint to one topic, using an endpoint ARN and topic ARN already
 * stored in preferences. onCreate starts CredentialsIAM, which loads access keys from the portal
 * API into the fields. On success, SubscribeTopic sends a signed Subscribe request and records
 * success in preferences. The service stops itself when loading credentials fails or once the
 * subscription attempt ends.
 */
package com.galsato.mexico.micuenta.Services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Entities.IAMCredentials;
import com.galsato.mexico.micuenta.Utilities.AWSV4Auth;
import com.galsato.mexico.micuenta.Utilities.Funciones;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import java.io.StringReader;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SubscribeToNewTopicService extends Service {

    /**
     * Written by CredentialsIAM in the background and read only by SubscribeTopic, which starts
     * after that task succeeds.
     */
    private String accessKeyId;
    private String secretAccessKey;
    private SharedPreference preference;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preference = new SharedPreference(this);
        // onCreate runs once per service instance, so further start requests while the service is
        // alive do not repeat the subscription.
        getCredentialsIAM();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY lets the system recreate the service after its process is killed, which
        // reruns onCreate and the subscription.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //AWS SNS Service Functions/Methods

    /**
     * Method to get the valid AWSV4Auth headers
     */
    private AWSV4Auth getAWSV4Auth(String host, TreeMap<String,String> value, String accessKey, String secretkey,
                                   String region, String amazonService, String httpMethod){

        // Only the host header is signed and no payload is given. The parameter TreeMap keeps keys
        // sorted for the canonical query string. debug() is also set on the builder.
        TreeMap<String, String> awsHeaders = new TreeMap<String, String>();
        awsHeaders.put("host", host);

        AWSV4Auth aWSV4Auth = new AWSV4Auth.Builder(accessKey, secretkey)
                .regionName(region)
                .serviceName(amazonService)
                .httpMethodName(httpMethod)
                .canonicalURI(null)
                .queryParametes(value)
                .awsHeaders(awsHeaders)
                .payload(null)
                .debug()
                .build();

        return aWSV4Auth;
    }

    private void getCredentialsIAM() {
        CredentialsIAM credentialsIAM = new CredentialsIAM();
        // Runs on the thread pool rather than on the default serial executor.
        credentialsIAM.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    //Amazon Services Async Tasks
    private class CredentialsIAM extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... strings) {
            // 1 means keys loaded, 2 means a codigo other than 001, -3 means malformed JSON, and
            // -1 means any other error, such as a network failure or a missing data object.
            int resultado = 0;
            try {
                String jsonResponse = Funciones.getJSONResponseWithGET("https://api.portal-clientes.example/api/portal/cuentas_iam/getConstantes", preference.getTokenForHeaders());
                JSONObject json = new JSONObject(jsonResponse);
                String codeResponse = json.getString("codigo");
                if (codeResponse.equals("001")) {
                    resultado = 1;
                    Gson gson = new Gson();
                    IAMCredentials iam = gson.fromJson(jsonResponse, IAMCredentials.class);
                    accessKeyId = iam.data.aws_acces_key_id;
                    secretAccessKey = iam.data.aws_secret_key;
                }
                else {
                    resultado = 2;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                resultado = -3;
            } catch (Exception e) {
                e.printStackTrace();
                resultado = -1;
            }
            return resultado;
        }

        @Override
        protected void onPostExecute(Integer res) {
            super.onPostExecute(res);
            if(res == 1) {
                SubscribeTopic subscribeTopic = new SubscribeTopic();
                // The endpoint ARN comes first and the topic ARN second, matching strings[0] and
                // strings[1] in SubscribeTopic.
                subscribeTopic.execute(preference.getArnEndPoint(), preference.getArnTopic());
            }
            else
                stopSelf();
        }

    }

    private class SubscribeTopic extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            // Stays null on any failure in the try, including a response without a SubscribeResult
            // element.
            String res = null;
            try  {
                TreeMap<String, String> parameters = new TreeMap<String, String>();
                parameters.put("Action", "Subscribe");
                parameters.put("TopicArn", strings[1]);
                parameters.put("Endpoint", strings[0]);
                parameters.put("Protocol", "application");

                AWSV4Auth aWSV4Auth = getAWSV4Auth(Funciones.decodeBase64("c25zLnVzLWVhc3QtMS5hbWF6b25hd3MuY29t"),
                        parameters,
                        accessKeyId,
                        secretAccessKey,
                        Funciones.decodeBase64("dXMtZWFzdC0x"),
                        Funciones.decodeBase64("c25z"),
                        Funciones.decodeBase64("UE9TVA=="));

                // Index 0 is sent as X-Amz-Date and index 1 as Authorization, so the iteration
                // order of getHeaders decides the mapping. A third entry would throw and leave res
                // null.
                String [] headerName = new String[2];
                String [] headerValue = new String[2];
                int i = 0;

                //Get all the generated Headers in AWSV4Auth class and update them in headers of the request
                for (Map.Entry<String, String> entry : aWSV4Auth.getHeaders().entrySet()) {
                    headerName[i] = entry.getKey();
                    headerValue[i] = entry.getValue();
                    i++;
                }

                OkHttpClient client = new OkHttpClient().newBuilder()
                        .build();
                MediaType mediaType = MediaType.parse("text/plain");
                RequestBody body = RequestBody.create(mediaType, "");
                // The query must repeat the signed parameters exactly, or the signature check
                // fails.
                Request request = new Request.Builder()
                        .url("https://" +
                                Funciones.decodeBase64("c25zLnVzLWVhc3QtMS5hbWF6b25hd3MuY29t") +
                                "/?Action=" + "Subscribe" +
                                "&TopicArn=" + strings[1] +
                                "&Endpoint=" + strings[0] +
                                "&Protocol=application")
                        .method("POST", body)
                        .addHeader("Host", Funciones.decodeBase64("c25zLnVzLWVhc3QtMS5hbWF6b25hd3MuY29t"))
                        .addHeader("X-Amz-Date", headerValue[0])
                        .addHeader("Authorization", headerValue[1])
                        .build();
                Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));

                String xmlResponse = response.body().string();
                //Xml java builder
                javax.xml.parsers.DocumentBuilder builder = null;
                builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();

                //Es necesario utilizar Xml para parsear la información
                Document doc = builder.parse(new InputSource(new StringReader(xmlResponse)));
                NodeList keyNodesResult = doc.getElementsByTagName("SubscribeResult");

                // An absent result element leaves element null; the next line then throws, and the
                // catch below handles it.
                Element element = keyNodesResult.getLength() > 0 ? (Element) keyNodesResult.item(0) : null;

                NodeList identities = element.getElementsByTagName("SubscriptionArn");

                res = identities.item(0).getTextContent();


            }catch(Exception e){
                e.printStackTrace();
            }
            return res;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            // Only success writes the flag; a failure leaves its previous value.
            if(res != null) {
                preference.setIsSuscribedToLastTopic(true);
            }
            // The service stops whether or not the subscription succeeded.
            stopSelf();
        }
    }
}
