/*
 * Holds a contract-account response. CuentaContratoDeserializer sets codigo and the list parsed
 * from data, and each CuentaContrato exposes its id, cliente, contrato, alias and correo through
 * getters.
 */
package com.galsato.mexico.micuenta.Entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CuentaContratoWS {
    @SerializedName("timestamp") public String fecha;
    @SerializedName("codigo") public String codigo;
    @SerializedName("descripcion") public String descripcion;
    /**
     * Unannotated, so during plain parsing only a key literally named listaCuentaContrato would
     * fill it. setCuentaContrato stores the given list reference without copying.
     */
    public List<CuentaContrato> listaCuentaContrato;

    public void setCodigo(String cod) {
        this.codigo = cod;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCuentaContrato(List<CuentaContrato> listaCuentaContrato) {
        this.listaCuentaContrato=listaCuentaContrato;
    }

    public List<CuentaContrato> getListaDeCuentasContrato() {
        return listaCuentaContrato;
    }

    /**
     * One entry of the data array; missing keys leave id at 0 and the strings null.
     */
    public static class CuentaContrato{
        @SerializedName("id") public int id;
        @SerializedName("cliente") public String cliente;
        @SerializedName("contrato") public String contrato;
        @SerializedName("alias") public String alias;
        @SerializedName("correo") public String correo;

        public int getId() {
            return id;
        }

        public String getCorreo() {
            return correo;
        }

        public String getCliente() {
            return cliente;
        }

        public String getContrato() {
            return contrato;
        }

        public String getAlias() {
            return alias;
        }
    }
}
