/*
 * Turns a response object into a CuentaContratoWS by copying its codigo string and parsing its
 * data array into a list of CuentaContrato entries. The timestamp and descripcion keys are not
 * read, so fecha and descripcion stay null.
 */
package com.galsato.mexico.micuenta.Deserializers;

import com.galsato.mexico.micuenta.Entities.CuentaContratoWS;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CuentaContratoDeserializer implements JsonDeserializer<CuentaContratoWS>{
    @Override
    public CuentaContratoWS deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject result = json.getAsJsonObject();
        CuentaContratoWS cuentaContratoWS = new CuentaContratoWS();
        // If codigo is missing, get returns null and this call throws. A json value that is not an
        // object already fails in getAsJsonObject.
        cuentaContratoWS.setCodigo(result.get("codigo").getAsString());
        Gson gson = new Gson();
        Type listaCuentaContrato = new TypeToken<List<CuentaContratoWS.CuentaContrato>>(){}.getType();
        List<CuentaContratoWS.CuentaContrato> CuentaContrato = gson.fromJson(result.get("data"), listaCuentaContrato);
        cuentaContratoWS.setCuentaContrato(CuentaContrato);
        return cuentaContratoWS;
    }

}
