package com.galsato.mexico.micuenta.Entities;

import android.os.AsyncTask;

import com.galsato.mexico.micuenta.Utilities.Funciones;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records a payment transaction. The list above is in argument order, so header_token is
 * strings[7].
 */
class RecordTransaction extends AsyncTask<String, Void, Integer> {

    @Override
    protected Integer doInBackground(String... strings) {

        /**
         *
         * Parámetros para registro de la transacción
         *
         * sistema_operativo: Para registrar el sistema operativo del dispositivo
         * modelo: Modelo del dispositivo
         * version_so : Versión del sistema operativo
         * id_regional: id de la regional
         * usuario: usuario
         * fecha_hora: Fecha en la que se realizó la transación
         * monto: Monto del pago efectuado
         * header_token: Token para el header
         *
         */

        String RESPONSE;
        Integer result = 0;
        JSONObject data = new JSONObject();

        try {
            data.put("sistema_operativo", strings[0]);
            data.put("modelo", strings[1]);
            data.put("version_so", strings[2]);
            data.put("id_regional", strings[3]);
            data.put("usuario", strings[4]);
            data.put("fecha_hora", strings[5]);

            // The amount is sent as the caller's string, without parsing or formatting.
            data.put("monto", strings[6]);

            RESPONSE = Funciones.getJSONResponse("https://api.engiemexico.net/api/galsato/analiticos/registraTransaccion", data, 1, strings[7]);

            // Returns 1 only when "codigo" is "001"; any other code gives 0.
            result = (new JSONObject(RESPONSE)).getString("codigo").equals("001") ? 1 : 0;
        } catch (JSONException e) {
            e.printStackTrace();
            // -1 means the response was not JSON or had no "codigo".
            result = -1;
        }catch (Exception ex){
            ex.printStackTrace();
            // -2 covers any other failure, such as fewer than eight arguments.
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
