/*
 * Parses a response object into a MotivoReporte, taking the codigo string and turning the data
 * array into InformacionMotivo entries. Its steps match MotivoReporteDeserializer, so both produce
 * the same kind of object.
 */
package com.galsato.mexico.micuenta.Deserializers;

import com.galsato.mexico.micuenta.Entities.MotivoReporte;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class MotivoContactoDeserializer implements JsonDeserializer<MotivoReporte> {
    @Override
    public MotivoReporte deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject result = json.getAsJsonObject();
        MotivoReporte motivoContacto = new MotivoReporte();
        motivoContacto.setCodigo(result.get("codigo").getAsString());
        Gson gson = new Gson();
        Type listaMotivos = new TypeToken<List<MotivoReporte.InformacionMotivo>>(){}.getType();
        // When data is absent or JSON null, fromJson returns null, and that null is stored as the
        // list of reports.
        List<MotivoReporte.InformacionMotivo> motivos = gson.fromJson(result.get("data"), listaMotivos);
        motivoContacto.setInformacionReportes(motivos);
        return motivoContacto;
    }
}
