/*
 * Maps a document record with timestamps, id, name and a nested pdf object holding a file name and
 * url.
 */
package com.galsato.mexico.micuenta.Entities;

import com.google.gson.annotations.SerializedName;

public class Documento {
    @SerializedName("created_at") public String fechaCreacion;
    @SerializedName("updated_at") public String fechaActualizacion;
    @SerializedName("id") public int id;
    @SerializedName("nombre") public String nombre;
    @SerializedName("pdf") public PDFFeatures pdfFeatures;

    public static class PDFFeatures{
        @SerializedName("name") public String nombre;
        @SerializedName("url") public String url;

        /**
         * Joins the two labelled fields with no separator, e.g. nombre a.pdf and url x give
         * nombreDoc=a.pdfurlDoc=x; a null field prints as null.
         */
        @Override
        public String toString() {
            String stringPDF = "";
            stringPDF += "nombreDoc=" + this.nombre;
            stringPDF += "urlDoc=" + this.url;
            return stringPDF;
        }
    }
}
