/*
 * Converts a response object into a Region holding its codigo and the data array parsed as
 * InformacionRegion entries.
 */
package com.galsato.mexico.micuenta.Deserializers;

import com.galsato.mexico.micuenta.Entities.Region;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class RegionDeserializer implements JsonDeserializer<Region> {

    @Override
    public Region deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject result = json.getAsJsonObject();
        Region region = new Region();
        region.setCodigo(result.get("codigo").getAsString());
        Gson gson = new Gson();
        Type listaInfoRegion = new TypeToken<List<Region.InformacionRegion>>(){}.getType();
        // The TypeToken keeps the generic element type at runtime, so each array item becomes an
        // InformacionRegion rather than a generic map. Absent data yields null.
        List<Region.InformacionRegion> informacionRegions = gson.fromJson(result.get("data"), listaInfoRegion);
        region.setInfoRegion(informacionRegions);
        return region;
    }
}
