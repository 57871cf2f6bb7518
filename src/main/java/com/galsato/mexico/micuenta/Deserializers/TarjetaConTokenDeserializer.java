/*
 * Builds a CardWithTokenWS from a response object: codigo is copied and the data array is parsed
 * into CardWithToken cards, which are stored in listaCardWithToken through setTarjetaConToken.
 */
package com.galsato.mexico.micuenta.Deserializers;

import com.galsato.mexico.micuenta.Entities.CardWithTokenWS;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class TarjetaConTokenDeserializer implements JsonDeserializer<CardWithTokenWS> {
    @Override
    public CardWithTokenWS deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject result = json.getAsJsonObject();
        CardWithTokenWS tarjetaConTokenWS = new CardWithTokenWS();
        tarjetaConTokenWS.setCodigo(result.get("codigo").getAsString());
        Gson gson = new Gson();
        Type listTarjetaConToken = new TypeToken<List<CardWithTokenWS.CardWithToken>>(){}.getType();
        // Gson does not run the CardWithToken constructor when parsing, so each parsed card has
        // showImgDelete false unless the JSON carries that key.
        List<CardWithTokenWS.CardWithToken> tarjetas = gson.fromJson(result.get("data"), listTarjetaConToken);
        tarjetaConTokenWS.setTarjetaConToken(tarjetas);
        return tarjetaConTokenWS;
    }
}
