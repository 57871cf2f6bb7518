package com.galsato.mexico.micuenta.Entities;

import android.os.AsyncTask;

import com.galsato.mexico.micuenta.Utilities.Funciones;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records use of an app function. All ten strings must be supplied, or the call ends with -2.
 */
class RecordFunction extends AsyncTask<String, Void, Integer> {

    @Override
    protected Integer doInBackground(String... strings) {

        /**
         * Este método debe ser ejecutado pasando 10 parámetros que llegan desde el arreglo
         * string, estos parámetros para la ejecución del AsyncTask son los que serán enviados al servidor
         *
         * 1: Sistema Operativo
         * 2: Modelo del teléfono
         * 3: Versión del sistema operativo
         * 4: Id de la regional
         * 5: Usuario
         * 6: idFuncion
         * 7: tipo_reporte
         * 8: fecha_hora
         * 9: titulo_push
         * 10: Token para el header de la petición
         */

        String RESPONSE;
        Integer result = 0;
        JSONObject data = new JSONObject();

        try {
            // The numbered list above is 1-based, so item n is strings[n - 1]. For example, the
            // token at item 10 is strings[9].
            data.put("sistema_operativo", strings[0]);
            data.put("modelo", strings[1]);
            data.put("version_so", strings[2]);
            data.put("id_regional", strings[3]);

            data.put("usuario", strings[4]);

            data.put("id_funcion", strings[5]);
            data.put("tipo_reporte", strings[6]);
            //fecha_hora
            data.put("fecha_hora", strings[7]);
            data.put("titulo_push", strings[8]);
            //strings[9] <- // Token para enviar al header.

            RESPONSE = Funciones.getJSONResponse("https://api.engiemexico.net/api/galsato/analiticos/registraFuncion", data, 1, strings[9]);

            // Returns 1 only when "codigo" is "001"; any other code gives 0.
            result = (new JSONObject(RESPONSE)).getString("codigo").equals("001") ? 1 : 0;
        } catch (JSONException e) {
            e.printStackTrace();
            // -1 means the response was not JSON or had no "codigo".
            result = -1;
        }catch (Exception ex){
            ex.printStackTrace();
            // -2 covers any other failure, such as an array shorter than ten entries.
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
