package com.galsato.mexico.micuenta.Entities;

import android.os.AsyncTask;

import com.galsato.mexico.micuenta.Utilities.Funciones;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records how long a screen was open. The start and end times are sent as received, with no check
 * of their order.
 */
class RecordTimeSpentOnScreen extends AsyncTask<String, Void, Integer> {

    @Override
    protected Integer doInBackground(String... strings) {

        /**
         * Este método para registrar los tiempos en las pantallas, debe ser invocado pasando
         * 9 parámetros de tipo string.
         *
         * 1 : Sistema Operativo
         * 2 : Modelo de celular
         * 3 : Versión del sistema operativo
         * 4 : Id de la regional
         * 5 : Usuario al que se le esta registrando el tiempo de pantalla
         * 6 : Id para identificar la pantalla
         * 7 : Indicamos la fecha y hora en la que se inicia a utilizar la pantalla
         * 8 : Indicamos la fecha y hora en la que el cliente cierra la pantalla
         * 9 : Token para el header de la petición.
         * */

        String RESPONSE;
        Integer result = 0;
        JSONObject data = new JSONObject();

        try {
            // The numbered list above is 1-based, so item n is strings[n - 1].
            data.put("sistema_operativo", strings[0]);
            data.put("modelo", strings[1]);
            data.put("version_so", strings[2]);
            data.put("id_regional", strings[3]);

            data.put("usuario", strings[4]);

            data.put("id_pantalla", strings[5]);
            data.put("fecha_hora_inicio", strings[6]);
            data.put("fecha_hora_fin", strings[7]);

            // The token at item 9 of that list is strings[8], and it is not part of the body.
            RESPONSE = Funciones.getJSONResponse("https://api.engiemexico.net/api/galsato/analiticos/registraTiempoPantalla", data, 1, strings[8]);

            // Returns 1 only when "codigo" is "001"; any other code gives 0.
            result = (new JSONObject(RESPONSE)).getString("codigo").equals("001") ? 1 : 0;
        } catch (JSONException e) {
            e.printStackTrace();
            // -1 means the response was not JSON or had no "codigo".
            result = -1;
        }catch (Exception ex){
            ex.printStackTrace();
            // -2 covers any other failure, such as fewer than nine arguments.
            result = -2;
        }

        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);

        // Every result code is accepted without further action.
        switch (result) {
            case 0:
                break;
            case 1:
                break;
            case -1:
                break;
            case -2:
                break;
        }
    }
}
