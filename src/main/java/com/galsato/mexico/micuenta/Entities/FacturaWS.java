/*
 * Holds an invoice-list response, where FacturaDeserializer sets codigo and the Factura list
 * parsed from data. Each Factura maps one invoice's keys and keeps dates, amounts and statuses as
 * strings exactly as received. Getters exist for only part of the fields.
 */
package com.galsato.mexico.micuenta.Entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FacturaWS {
    //-------------------------------------------------------------Datos de la WS regularmente -----------------------------------------------------------
    @SerializedName("timestamp") public String fecha;
    @SerializedName("codigo") public String codigo;
    @SerializedName("descripcion") public String descripcion;
    /**
     * Filled by setFactura rather than by a JSON key, since it has no SerializedName. It stays
     * null until set, or when data was absent.
     */
    public List<Factura> listaDeFacturas;

    public void setCodigo(String cod) {
        this.codigo = cod;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setFactura(List<Factura> listaDeFacturas) {
        this.listaDeFacturas=listaDeFacturas;
    }

    public List<Factura> getListaDeFacturas() {
        return listaDeFacturas;
    }

    public static class Factura{
        /**
         * Per-invoice codigo taken from each array item, separate from the response-level codigo
         * of the outer class.
         */
        @SerializedName("codigo") public String codigo;
        @SerializedName("fecha") public String fecha;
        @SerializedName("consumogj") public String consumogj;
        @SerializedName("descripcionFechaLimite") public String descripcionFechaLimite;
        @SerializedName("estatusFactura") public String estatusFactura;
        @SerializedName("urlPdf") public String urlPdf;
        @SerializedName("urlZip") public String urlZip;
        /**
         * The JSON key is urlXlm exactly as written in the annotation. Only that string decides
         * which key fills urlXml, so it must match the response.
         */
        @SerializedName("urlXlm") public String urlXml;
        @SerializedName("serieErp") public String serieErp;
        /**
         * The amount is kept as text, so callers must parse it before any arithmetic.
         */
        @SerializedName("totalPagar") public String totalPagar;
        @SerializedName("fechaLimite") public String fechaLimite;
        @SerializedName("estatus") public String estatus;
        @SerializedName("nombreMes") public String nombreMes;
        @SerializedName("mesAnio") public String mesAnio;
        @SerializedName("folioErp") public String folioErp;
        /**
         * Unlike the other values, saldo is an int. Gson fails the whole parse on a fractional
         * number such as 10.5, and a missing key leaves 0.
         */
        @SerializedName("saldo") public int saldo;

        public String getCodigo() {
            return codigo;
        }

        public String getFechaLimite() {
            return fechaLimite;
        }

        public String getDescripcionFechaLimite() {
            return descripcionFechaLimite;
        }

        public String getNombreMes() {
            return nombreMes;
        }

        public String getMesAnio() {
            return mesAnio;
        }

        public String getEstatus(){
            return estatus;
        }

        public String getEstatusFactura() {
            return estatusFactura;
        }

        public String getTotalPagar() {
            return totalPagar;
        }

        public String getUrlPdf() {
            return urlPdf;
        }

        public String getUrlZip() {
            return urlZip;
        }

        public String getUrlXml() {
            return urlXml;
        }
    }
}
