/*
 * Maps a response whose data object carries an access key id and a secret key, read from the keys
 * aws_acces_key_id and aws_secret_key.
 */
package com.galsato.mexico.micuenta.Entities;

import com.google.gson.annotations.SerializedName;

public class IAMCredentials {
    @SerializedName("timestamp") public String timestamp;
    @SerializedName("codigo") public String codigo;
    @SerializedName("descripcion") public String descripcion;
    @SerializedName("data") public Data data;

    public static class Data{
        @SerializedName("aws_acces_key_id") public String aws_acces_key_id;
        @SerializedName("aws_secret_key") public String aws_secret_key;

        /**
         * Labels both values and concatenates them with no separator; a missing value prints as
         * null.
         */
        @Override
        public String toString() {
            String stringData = "";
            stringData += "aws_acces_key_id=" + this.aws_acces_key_id;
            stringData += "aws_secret_key=" + this.aws_secret_key;
            return stringData;
        }
    }
}
