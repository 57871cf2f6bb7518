/*
 * Mutable holder for one news item: numeric id and status, plus date, title, description and PDF
 * address as strings. Each setter stores its value as given, with no parsing, validation or
 * defaults, so the date stays text and nulls pass through.
 */
package com.galsato.mexico.micuenta.Entities;

public class NoticiasModel {
    private int id;
    private String fecha;
    private String descripcion;
    private int estatus;
    private String titulo;
    private String urlPDF;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getEstatus() {
        return estatus;
    }

    public void setEstatus(int estatus) {
        this.estatus = estatus;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getUrlPDF() {
        return urlPDF;
    }

    public void setUrlPDF(String urlPDF) {
        this.urlPDF = urlPDF;
    }
}
