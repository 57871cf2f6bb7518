/*
 * Gson model for a region reply: a code, a description, a timestamp and one region record under
 * "data", plus a list of region records. Each record holds an id, key, name, tax id, abbreviation,
 * a multipayment node number and coordinates.
 */
package com.galsato.mexico.micuenta.Entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Region {
    @SerializedName("codigo")
    public String codigo;

    @SerializedName("descripcion")
    public String descripcion;

    @SerializedName("timestamp")
    public String fecha;

    /**
     * "data" maps to a single object here. A reply whose "data" holds an array would fail to parse
     * into this field.
     */
    @SerializedName("data")
    public InformacionRegion infoRegion;

    public List<InformacionRegion> listaInfoRegion;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    /**
     * This sets listaInfoRegion, the list, not the single infoRegion object.
     */
    public void setInfoRegion(List<InformacionRegion> listaInfoRegion) {
        this.listaInfoRegion = listaInfoRegion;
    }

    public List<InformacionRegion> getListaInfoRegion() {
        return listaInfoRegion;
    }

    public static class InformacionRegion{
        @SerializedName("id")
        public int id;

        @SerializedName("clave")
        public String clave;

        @SerializedName("nombre")
        public String nombre;

        @SerializedName("rfc")
        public String rfc;

        @SerializedName("abreviacion")
        public String abreviacion;

        @SerializedName("nodoMultipago")
        public int nodoMultipago;

        /**
         * The JSON keys "latitude" and "longitude" map to the Spanish-named fields latitud and
         * longitud.
         */
        @SerializedName("latitude")
        public double latitud;

        @SerializedName("longitude")
        public double longitud;

        public String getNombre() {
            return nombre;
        }

        public void setNombre(String nombre) {
            this.nombre = nombre;
        }

        public int getId() {
            return id;
        }
    }
}
