/*
 * Gathers stateless static helpers that screens call directly, with no shared fields, so each call
 * stands alone and the order of calls does not matter. Network calls build a fresh OkHttp client
 * each time, send JSON with an Authorization header, and hand back the raw response text, or an
 * empty string on I/O failure. Input helpers turn a TextInputEditText into a numeric validation
 * code and restyle the matching TextInputLayout for error or normal state. Other helpers hash,
 * encode, format amounts and IDs, read device data and build a timestamp, and the analytics helper
 * joins stored preference values with that timestamp into one recorded event.
 */
package com.galsato.mexico.micuenta.Utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galsato.mexico.micuenta.DataBase.SharedPreference;
import com.galsato.mexico.micuenta.Entities.GalsatoAnalitycs;
import com.galsato.mexico.micuenta.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class Funciones
{
    //Inicializar llamada
    public static void intentMakeCall(String phoneNumber, Context context)
    {
        // The "tel:" scheme with ACTION_DIAL opens the dialer with the number filled in but does
        // not place the call, so no call permission is needed.
        Uri call= Uri.parse("tel:" + phoneNumber);
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, call);

        // The context must be able to start activities; a non-activity context would need the
        // new-task flag, which is not set here.
        context.startActivity(dialIntent);
    }

    public static void intentGoTo(String url, Context context)
    {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        // The URL is parsed as given, so it must carry its scheme for a browser or other viewer to
        // resolve the intent.
        browserIntent.setData(Uri.parse(url));
        context.startActivity(browserIntent);
    }

    //Animacion decrecer
    public static void makeDecrease(View v, Context context)
    {
        // The animation is loaded again on each call and started on the view at once, replacing
        // any animation already running on it.
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.decrease);
        v.startAnimation(animation);
    }

    /**
     * Returns the MD5 digest of the text as 32 uppercase hex characters, or an empty string if the
     * platform lacks MD5.
     */
    public static String getEncriptadoMD5(String password)
    {
        MessageDigest mensajero;
        byte[] digestEnBytes;
        StringBuilder resultado = new StringBuilder();
        try
        {
            mensajero= MessageDigest.getInstance("MD5");
            // getBytes() with no argument uses the platform default charset, so non-ASCII input
            // hashes according to that charset.
            mensajero.update(password.getBytes());
            digestEnBytes=mensajero.digest();

            for(byte a:digestEnBytes)
            {
                // Masking with 0xFF turns the signed byte into 0..255 before hex conversion; for
                // example byte -1 gives "ff" instead of a sign-extended "ffffffff".
                StringBuilder hex= new StringBuilder(Integer.toHexString(0xFF & a));

                // Single-digit values are left-padded so every byte takes exactly two characters,
                // e.g. 0x0A becomes "0a", keeping the output at 32 characters.
                while (hex.length()<2)
                {
                    hex.insert(0,"0");
                }
                resultado.append(hex);
            }
        }catch(NoSuchAlgorithmException e)
        {
            return "";
        }

        return resultado.toString().toUpperCase();
    }

    public static String decodeBase64(String coded)
    {
        // Base64.DEFAULT decoding ignores line breaks, so text produced by encodeBase64 below
        // decodes back to the original UTF-8 string.
        byte[] valueDecoded = Base64.decode(coded, Base64.DEFAULT);
        return new String(valueDecoded, StandardCharsets.UTF_8);
    }

    public static String encodeBase64(String textToEncode)
    {
        byte[] dataBytes = textToEncode.getBytes(StandardCharsets.UTF_8);
        // DEFAULT flags wrap the output at 76 characters and end it with a newline, so callers
        // comparing or sending the result may see trailing line breaks.
        return Base64.encodeToString(dataBytes, Base64.DEFAULT);
    }

    /**
     * Sends inputMap as a JSON body with tipoMetodo 1 for POST or 2 for PUT, and returns the
     * response body text. The call is synchronous, so it must run off the Android main thread.
     */
    public static String getJSONResponse(String urlString, JSONObject inputMap, int tipoMetodo, String access_header)
    {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        String mediaTypeJson = "application/json; charset=utf-8";
        MediaType JSON = MediaType.parse(mediaTypeJson);
        // The body is the JSONObject's compact string form, sent with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(JSON, inputMap.toString());

        //Se verifican y crean el request dependiendo del tipo de método enviado
        Request request = null;
        if(tipoMetodo == 1)
        {
            request = new Request.Builder()
                    .addHeader("Authorization", access_header)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "application/json")
                    .url(urlString)
                    .post(body)
                    .build();
        }
        if(tipoMetodo == 2)
        {
            request = new Request.Builder()
                    .addHeader("Authorization", access_header)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "application/json")
                    .url(urlString)
                    .put(body)
                    .build();
        }

        String valueToReceive;

        try
        {
            // Routing the call through FirebasePerfOkHttpClient lets Firebase Performance trace
            // the request while execute still blocks until a response arrives or a 60-second
            // timeout hits.
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            // The body is read whatever the HTTP status, so a 4xx or 5xx error body comes back to
            // the caller just like a success body.
            valueToReceive = response.body().string();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // An empty string signals any network failure, so callers must check for it before
            // parsing JSON.
            valueToReceive = "";
        }

        return valueToReceive;
    }

    /**
     * Same as getJSONResponse but sends a GET with no body; it also blocks the calling thread and
     * returns "" on I/O failure.
     */
    public static String getJSONResponseWithGET(String urlString, String access_header)
    {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .addHeader("Authorization", access_header)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .url(urlString)
                .get()
                .build();

        String valueToReceive;

        try
        {
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            valueToReceive = response.body().string();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            valueToReceive = "";
        }

        return valueToReceive;
    }

    /**
     * Returns 0 when the trimmed text is valid, 1 when it is empty, 2 when it is shorter than
     * minLenght, and 3 when it is longer than maxLenght. For example, with min 3 and max 10, "  ab
     * " trims to "ab" of length 2 and yields 2.
     */
    public static int makeInitialValidationsToInputs(TextInputEditText editText, int minLenght, int maxLenght)
    {
        /**
         * Se valida que no este vacio el input
         * Se valida que la longitud de la linea sea la correcta
         */
        String text = Objects.requireNonNull(editText.getText()).toString().trim();

        int validation = 0;

        // Checking empty first keeps an empty field from being reported as too short when
        // minLenght is positive.
        if(text.length() == 0)
        {
            validation = 1;
        }
        else if(text.length() < minLenght)
        {
            validation = 2;
        }
        else if(text.length() > maxLenght)
        {
            validation = 3;
        }

        return validation;
    }

    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection at all, and isConnected rules out one that is
        // still connecting or is disconnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Shows a custom-layout error dialog whose only button closes it; it touches views, so call it
     * on the UI thread of a live activity.
     */
    public static void showAlertaError(String textMensaje, Activity activity)
    {
        View alertLayout;
        final Button btnAceptar;
        TextView tvMensaje;

        AlertDialog.Builder alert = new AlertDialog.Builder(activity, R.style.dialogoCustomizado);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        alertLayout = layoutInflater.inflate(R.layout.alerta_error, null);

        tvMensaje = alertLayout.findViewById(R.id.tvMensajeAlerta);
        btnAceptar = alertLayout.findViewById(R.id.btnAceptarDialogo);

        tvMensaje.setText(textMensaje);

        alert.setView(alertLayout);
        // The dialog is created before the listener is set so the click handler can capture the
        // final reference and dismiss it.
        final AlertDialog alertDialog = alert.create();

        btnAceptar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Determina si un email tiene el formato en que esta armado el correo
     */
    public static boolean isEmailValid(String email, Context context)
    {
        boolean isValid;
        Pattern pattern = Pattern.compile(context.getResources().getString(R.string.sign_regex_email));
        java.util.regex.Matcher matcher = pattern.matcher(email);
        // find() succeeds if any part of the email matches, so a full-string check relies on the
        // regex resource being anchored.
        isValid = matcher.find();
        return isValid;
    }

    /**
     * Same approach as isEmailValid, but with the password regex resource; find() also accepts a
     * partial match unless that pattern is anchored.
     */
    public static boolean isPasswordValid(String password, Context context)
    {
        boolean isValid;
        Pattern pattern = Pattern.compile(context.getResources().getString(R.string.sign_regex_contrasena));
        java.util.regex.Matcher matcher = pattern.matcher(password);
        isValid = matcher.find();
        return isValid;
    }

    public static void showErrorInput(TextInputLayout layout, String message, Context context)
    {
        // Enabling the layout first makes the error text and red background visible even if the
        // field had been disabled.
        layout.setEnabled(true);
        layout.setError(message);
        layout.setErrorIconDrawable(R.drawable.ic_alerta_roja);
        layout.setBackground(context.getResources().getDrawable(R.drawable.edt_bg_selector_fafa_rojo));
    }

    /**
     * Differs from showErrorInput only in leaving the error icon alone, which fits password fields
     * whose end icon is in use.
     */
    public static void showErrorInputContra(TextInputLayout layout, String message, Context context)
    {
        layout.setEnabled(true);
        layout.setError(message);
        layout.setBackground(context.getResources().getDrawable(R.drawable.edt_bg_selector_fafa_rojo));
    }

    public static void disabledErrorInput(TextInputLayout layout, Context context)
    {
        // Clearing both the error text and the icon, then restoring the orange background, undoes
        // either error style above.
        layout.setError(null);
        layout.setErrorIconDrawable(null);
        layout.setBackground(context.getResources().getDrawable(R.drawable.edt_bg_selector_fafa_orange));
    }

    /**
     * Parses the amount and formats it with thousands grouping and exactly two decimals, e.g.
     * "1234.5" becomes "1,234.50". Separators follow the default locale, and a non-numeric string
     * throws NumberFormatException.
     */
    public static String getFormatedAmount(String amount)
    {
        double parsed = Double.parseDouble(amount);
        DecimalFormat formatter = new DecimalFormat("#,###.00");
        return formatter.format(parsed);
    }

    /**
     * Groups the digits of a contract number and swaps commas for spaces; for example "12345678"
     * formats as "12,345,678" and returns "12 345 678". An empty string returns "", and a
     * 10-character value uses the other pattern.
     */
    public static String getFormatedID(String contrato)
    {
        double parsed = 0;
        DecimalFormat formatter = null;

        if(!contrato.isEmpty())
        {
            parsed = Double.parseDouble(contrato);
            if(contrato.length() == 10)
            {
                formatter = new DecimalFormat("###,###,#");
            }
            else
            {
                formatter = new DecimalFormat("#,###,###");
            }
        }

        if(formatter != null) {
            // The replace only matches commas, so the spacing depends on a locale whose grouping
            // separator is a comma.
            return formatter.format(parsed).replace(",", " ");
        } else {
            return "";
        }
    }

    public static String getDeviceModel()
    {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker name when the model already starts with it,
        // case-insensitively; maker "abc" with model "abc Z9" gives "Abc Z9", while model "Z9"
        // gives "Abc Z9" too.
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private static String capitalize(String s)
    {
        // Null or empty input gives "" rather than failing on charAt(0).
        if (s == null || s.length() == 0)
        {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first))
        {
            return s;
        }
        else
        {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    //Número de versión de Android
    public static String getVersionReleased()
    {
        return Build.VERSION.RELEASE;
    }

    public static String getFechaActualCompleta()
    {
        // Reads the current local date and time in the default time zone.
        Calendar c = Calendar.getInstance();

        int anio = c.get(Calendar.YEAR);
        // Calendar months count from 0, so one is added to get 1..12.
        int mes = c.get(Calendar.MONTH) + 1;
        int dia = c.get(Calendar.DATE);

        int horas = c.get(Calendar.HOUR_OF_DAY);
        int minutos= c.get(Calendar.MINUTE);
        int segundos = c.get(Calendar.SECOND);

        String sdia, smes, sanio, shoras, sminutos, ssegundos;

        // Each part below 10 gets a leading zero, so 9 becomes "09". The year is not padded,
        // giving the form dd-MM-yyyy HH:mm:ss.
        if (dia < 10)
            sdia = "0" + dia;
        else
            sdia = dia + "";

        if (mes < 10)
            smes = "0" + mes;
        else
            smes = mes + "";

        sanio = anio + "";

        if (horas < 10)
            shoras = "0" + horas;
        else
            shoras = horas + "";

        if (minutos < 10)
            sminutos = "0" + minutos;
        else
            sminutos = minutos + "";

        if (segundos < 10)
            ssegundos = "0" + segundos;
        else
            ssegundos = segundos + "";

        return sdia + "-" + smes + "-" + sanio + " " + shoras + ":" + sminutos + ":" + ssegundos;
    }

    /**
     * Builds one analytics event from values saved in SharedPreference (device model, OS version,
     * regional id, user and header token) plus the caller's function id, alias and full
     * description, stamped with getFechaActualCompleta, then records it.
     */
    public static void recordFunctionToGalsatoAnalitycs(String galsato_function_description_truncate, String galsato_alias, String galsato_function_description_entire, Context context)
    {
        SharedPreference sharedPreference = new SharedPreference(context);

        String galsato_device_model = sharedPreference.getDeviceModel();
        String galsato_so_version = sharedPreference.getAndroidSoVersion();
        String galsato_market = sharedPreference.getIdRegional();
        String galsato_account = sharedPreference.getUsuario();
        String galsato_function_id = galsato_function_description_truncate;
        String galsato_function_description_truncate_alias = galsato_alias;
        String galsato_datetime_function = Funciones.getFechaActualCompleta();
        String galsato_function_description_entire_function = galsato_function_description_entire;
        String galsato_token = sharedPreference.getTokenForHeaders();

        // The constructor takes nine positional strings, so this order must match
        // GalsatoAnalitycs' parameter order.
        GalsatoAnalitycs galsatoAnalitycs = new GalsatoAnalitycs(galsato_device_model, galsato_so_version, galsato_market, galsato_account, galsato_function_id, galsato_function_description_truncate_alias, galsato_datetime_function, galsato_function_description_entire_function, galsato_token);
        galsatoAnalitycs.recordFunction();
    }
}
