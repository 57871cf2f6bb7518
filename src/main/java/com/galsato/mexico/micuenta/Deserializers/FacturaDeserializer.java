/*
 * Builds a FacturaWS from a response object: the codigo string is copied and the data array
 * becomes the list of Factura records, each mapped by its SerializedName keys.
 */
package com.galsato.mexico.micuenta.Deserializers;

import com.galsato.mexico.micuenta.Entities.FacturaWS;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class FacturaDeserializer implements JsonDeserializer<FacturaWS> {
    @Override
    public FacturaWS deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject result = json.getAsJsonObject();
        FacturaWS facturaWS = new FacturaWS();
        facturaWS.setCodigo(result.get("codigo").getAsString());

        Gson gson = new Gson();
        Type listaFacturas = new TypeToken<List<FacturaWS.Factura>>(){}.getType();
        // A fresh Gson parses the list, so adapters registered on the caller's Gson are not
        // applied here. A missing or JSON-null data yields a null list, not an empty one.
        List<FacturaWS.Factura> facturas = gson.fromJson(result.get("data"), listaFacturas);

        facturaWS.setFactura(facturas);

        return facturaWS;
    }
}
