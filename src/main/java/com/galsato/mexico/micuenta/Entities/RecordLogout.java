package com.galsato.mexico.micuenta.Entities;

import android.os.AsyncTask;

import com.galsato.mexico.micuenta.Utilities.Funciones;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records a logout. It needs six strings; the sixth is the header token, which is not put into the
 * body.
 */
class RecordLogout extends AsyncTask<String, Void, Integer> {

    @Override
    protected Integer doInBackground(String... strings) {

        /**
         * Este método para cierre de sesión, debe ser invocado pasando 6 parámetros de tipo string.
         *
         * strings[0] : Sistema Operativo.
         * strings[1] : Modelo de celular.
         * strings[2] : Versión del sistema operativo.
         * strings[3] : Id de la regional.
         * strings[4] : Usuario.
         * strings[5] : Token para el header de la petición.
         * */

        String RESPONSE;
        Integer result = 0;
        JSONObject data = new JSONObject();

        try {
            data.put("sistema_operativo", strings[0]);
            data.put("modelo", strings[1]);
            data.put("version_so", strings[2]);
            data.put("id_regional", strings[3]);
            data.put("usuario", strings[4]);

            RESPONSE = Funciones.getJSONResponse("https://api.engiemexico.net/api/galsato/analiticos/registraCierreSesion", data, 1, strings[5]);

            // Returns 1 only when "codigo" is "001"; any other code gives 0.
            result = (new JSONObject(RESPONSE)).getString("codigo").equals("001") ? 1 : 0;
        } catch (JSONException e) {
            e.printStackTrace();
            // -1 means the response was not JSON or had no "codigo".
            result = -1;
        }catch (Exception ex){
            ex.printStackTrace();
            // -2 covers any other failure, such as a short argument array.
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
