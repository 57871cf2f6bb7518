/*
 * Holds a card-list response and displays its cards in a list. TarjetaConTokenDeserializer fills
 * codigo and listaCardWithToken, and each CardWithToken maps the card's JSON keys through
 * SerializedName, adding a local showImgDelete flag. CardWithTokenListArrayAdapter binds each card
 * to an item_client_saved_cards row, writing the card number, client and contract, and shows or
 * hides the delete icon from that flag.
 */
package com.galsato.mexico.micuenta.Entities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsato.mexico.micuenta.R;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CardWithTokenWS implements Serializable {

    //-------------------------------------------------------------TAGS------------------------------------------------------------------------------
    private final static String TAG = "DebugCardViewModel";

    //---------------------------------------------------------Datos de la WS regularmente -----------------------------------------------------------
    @SerializedName("timestamp") public String fecha;
    @SerializedName("codigo") public String codigo;
    @SerializedName("descripcion") public String descripcion;
    /**
     * There is no SerializedName here, so plain Gson parsing would only match a key literally
     * named listaCardWithToken. The list is normally set through setTarjetaConToken from the
     * response's data array.
     */
    public List<CardWithToken> listaCardWithToken;

    public void setCodigo(String cod) {
        this.codigo = cod;
    }

    public String getCodigo() {
        return codigo;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getListaDeTarjetaConToken.
     */
    public void setTarjetaConToken(List<CardWithToken> listaTarjetaConToken) {
        this.listaCardWithToken=listaTarjetaConToken;
    }

    public List<CardWithToken> getListaDeTarjetaConToken() {
        return listaCardWithToken;
    }

    /**
     * One saved card as sent in the data array. Every field is a String, int or boolean, which
     * lets Java serialization of the outer object include it.
     */
    public static class CardWithToken implements Serializable{
        @SerializedName("id") public int id;
        @SerializedName("usuario") public String usuario;
        @SerializedName("fechavencimiento") public String fechavencimiento;
        @SerializedName("numtarjeta") public String numtarjeta;
        /**
         * Read as a JSON number; a fractional value such as 1.5 makes Gson fail the whole parse.
         */
        @SerializedName("recurrente") public int recurrente;
        @SerializedName("banco") public String banco;
        @SerializedName("token") public String token;
        @SerializedName("fechaalta") public String fechaalta;
        @SerializedName("tokenVerificado") public String tokenVerificado;
        @SerializedName("fechaDomiciliacion") public String fechaDomiciliacion;
        @SerializedName("tipoTarjeta") public String tipoTarjeta;
        @SerializedName("cuenta_contrato") public String cuenta_contrato;
        @SerializedName("cliente") public String cliente;
        /**
         * Display flag read by the adapter: true shows the row's delete icon, false hides it. It
         * is not annotated, so Gson still maps it to a key named showImgDelete if one is present.
         */
        public boolean showImgDelete;

        //-----------------------------------------------------------------CONSTRUCTOR----------------------------------------------------------------------------
        public CardWithToken(String tarjeta, String cuenta_contrato, String cliente, boolean b) {
            // Builds a card locally with only number, contract, client and the flag set, so id and
            // recurrente stay 0 and the other strings stay null. Gson does not call this
            // constructor when parsing, since there is no no-argument constructor.
            this.numtarjeta=tarjeta;
            this.cuenta_contrato=cuenta_contrato;
            this.cliente=cliente;
            this.showImgDelete=b;
        }

        //--------------------------------------------------------------------------GETTERS------------------------------------------------------------------------
        public int getId() {
            return id;
        }

        public String getCliente() {
            return cliente;
        }

        public String getUsuario() {
            return usuario;
        }

        public String getFechavencimiento() {
            return fechavencimiento;
        }

        public String getNumtarjeta() {
            return numtarjeta;
        }

        public int getRecurrente() {
            return recurrente;
        }

        public String getBanco() {
            return banco;
        }

        public String getToken() {
            return token;
        }

        public String getFechaalta() {
            return fechaalta;
        }

        public String getTokenVerificado() {
            return tokenVerificado;
        }

        public String getFechaDomiciliacion() {
            return fechaDomiciliacion;
        }

        public String getTipoTarjeta() {
            return tipoTarjeta;
        }

        public String getCuenta_contrato() {
            return cuenta_contrato;
        }

        //--------------------------------------------------------------------------SETTERS------------------------------------------------------------------------
        public void setShowImgDelete(boolean b) {this.showImgDelete = b;}

        public boolean isShowImgDelete() {
            return showImgDelete;
        }
    }

    /**
     * ArrayAdapter keeps the given list as its data. Adding, removing or clearing through the
     * adapter changes the caller's list, and changes made directly to the list show only after
     * notifyDataSetChanged.
     */
    public static class CardWithTokenListArrayAdapter extends ArrayAdapter<CardWithToken> implements Serializable{
        public CardWithTokenListArrayAdapter(Context context, List<CardWithToken> tarjetaConTokenList) {
            super(context, R.layout.item_client_saved_cards, tarjetaConTokenList);
        }

        /**
         * Caches a row's four child views and is stored as the row's tag, so a recycled row skips
         * the findViewById lookups.
         */
        private static class ViewHolder
        {
            TextView tvNumTarjeta;
            TextView tvNumCliente;
            TextView tvCuentaContrato;
            ImageView imgDelete;
        }

        /**
         * Returns the row for position, reusing convertView when the list hands back a recycled
         * row. A null item leaves the row with whatever it last showed.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //-----------------------------------------------------------------Variable para gerenar al ViewHolder----------------------------------------------------------------------
            ViewHolder viewHolder;
            //-----------------------------------------------------------------Creacion del CardWithToken------------------------------------------------------------------------------------------
            CardWithToken tokenCard = getItem(position);
            if(convertView==null)
            {
                viewHolder = new ViewHolder();
                // attachToRoot is false because the list adds the row itself; parent is still
                // passed so the root's layout params are kept.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_client_saved_cards,parent,false);
                //-----------------------------------------------------------------Se enlazan los datos que se van a insertar----------------------------------------------------------------------
                viewHolder.tvNumTarjeta=convertView.findViewById(R.id.tvTarjetaGuardadaTarAso);
                viewHolder.tvNumCliente=convertView.findViewById(R.id.tvClaveClienteTarAso);
                viewHolder.tvCuentaContrato=convertView.findViewById(R.id.tvClaveContratoTarAso);
                viewHolder.imgDelete=convertView.findViewById(R.id.imgDeleteItemClientSavedCard);

                // The else branch relies on this tag, and every row this adapter inflates carries
                // a ViewHolder.
                convertView.setTag(viewHolder);
            } else viewHolder=(ViewHolder) convertView.getTag();
            //-----------------------------------------------------------------Se Rellenan los datos que se van a insertar----------------------------------------------------------------------
            if(tokenCard!=null){
                viewHolder.tvNumTarjeta.setText(tokenCard.getNumtarjeta());
                viewHolder.tvCuentaContrato.setText(tokenCard.getCuenta_contrato());
                viewHolder.tvNumCliente.setText(tokenCard.getCliente());
                // getItem returns the same object as tokenCard here. Both branches set visibility
                // because rows are recycled: a row last used for a card with the flag true would
                // otherwise keep its delete icon when reused for a card with false.
                if(getItem(position).isShowImgDelete())
                {
                    viewHolder.imgDelete.setVisibility(View.VISIBLE);
                }else viewHolder.imgDelete.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
