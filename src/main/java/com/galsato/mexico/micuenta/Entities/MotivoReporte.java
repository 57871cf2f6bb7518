/*
 * A model for a reply that carries a code, a description, a timestamp and a list of report
 * reasons, plus an adapter that shows those reasons in a list. Gson fills the annotated fields
 * from the JSON keys named in their annotations. The adapter inflates one row per reason and
 * writes only the reason's descripcion into it. It keeps the looked-up views in a holder stored as
 * the row's tag, so recycled rows skip the lookups.
 */
package com.galsato.mexico.micuenta.Entities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsato.mexico.micuenta.R;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MotivoReporte {
    @SerializedName("codigo")
    public String codigo;

    @SerializedName("descripcion")
    public String descripcion;

    /**
     * The JSON key "timestamp" fills this field, so renaming the field keeps the mapping but
     * editing the annotation changes it.
     */
    @SerializedName("timestamp")
    public String fecha;

    /**
     * With no annotation, Gson reads this list from a key equal to the field name under its
     * default naming. getInformacionReportes and setInformacionReportes read and write this same
     * field.
     */
    public List<InformacionMotivo> informacionMotivos;

    public List<InformacionMotivo> getInformacionReportes(){
        return informacionMotivos;
    }

    public void setInformacionReportes(List<InformacionMotivo> informacionMotivos) {
        this.informacionMotivos = informacionMotivos;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getCodigo() {
        return codigo;
    }

    /**
     * One reason entry: a numeric id and the text the adapter shows. The constructor lets entries
     * be built in code as well as parsed.
     */
    public static class InformacionMotivo {
        @SerializedName("id")
        public int id;

        @SerializedName("descripcion")
        public String descripcion;

        public InformacionMotivo(int id, String descripcion) {
            this.id = id;
            this.descripcion = descripcion;
        }

        public int getId() {
            return id;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }
    }

    /**
     * The list given here becomes the adapter's data, and getItem(position) reads from it.
     */
    public static class ListaInformacionMotivoArrayAdapter extends ArrayAdapter<InformacionMotivo>{
        public ListaInformacionMotivoArrayAdapter(Context context,List<InformacionMotivo> infoMovimientos) {
            super(context, R.layout.item_lista_motivo_de_reporte,infoMovimientos);
        }

        private static final String TAG = "DebugArray";

        /**
         * Holds the views found in a row so that findViewById runs once per inflated row, not on
         * every scroll.
         */
        private static class ViewHolder{
            LinearLayout llPrueba;
            TextView tvDescripcion;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Get the data item for this position
            InformacionMotivo infoMotivo = getItem(position);
            ViewHolder viewHolder; // view lookup cache stored in tag

            final View result;

            // A null convertView means no recycled row is available. The inflate call passes
            // attachToRoot false because the list view attaches the row itself.
            if (convertView == null) {

                viewHolder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.item_lista_motivo_de_reporte, parent, false);
                viewHolder.tvDescripcion = convertView.findViewById(R.id.tvDescripcionMotivo);
                viewHolder.llPrueba = convertView.findViewById(R.id.llPrueba);

                result = convertView;

                convertView.setTag(viewHolder);
            } else {
                // This cast depends on every row from this adapter having its holder set as its
                // tag when it was first inflated.
                viewHolder = (ViewHolder) convertView.getTag();
                result = convertView;
            }


            // For a null item the text is left alone, so a recycled row keeps whatever text it
            // showed before.
            if(infoMotivo != null){
                viewHolder.tvDescripcion.setText(infoMotivo.getDescripcion());
            }

            return result;
        }
    }
}
