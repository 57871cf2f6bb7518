/*
 * Shows the saved cards from the launching intent as a list in a dialog-styled activity, and
 * returns the position of the row the user taps. The rows are new CardWithToken objects that keep
 * only card number, contract account and client, with the fourth constructor argument false. They
 * are built in the same order as the incoming list, so the caller can use the returned position as
 * an index into its own card list.
 */
package com.galsato.mexico.micuenta.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.galsato.mexico.micuenta.Entities.CardWithTokenWS;
import com.galsato.mexico.micuenta.Fragments.FragmentDomiciliacionAutomatica;
import com.galsato.mexico.micuenta.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lista, como diálogo, las tarjetas guardadas que recibe y devuelve la posición de la que se toca.
 */
public class DialogClientSavedCards extends AppCompatActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_client_saved_cards);
        // The intent must carry a CardWithTokenWS under the fragment's EXTRA_CARDS_OBJECT key, and
        // its card list supplies every row.
        CardWithTokenWS cardWithTokenWS = (CardWithTokenWS) getIntent().getSerializableExtra(FragmentDomiciliacionAutomatica.EXTRA_CARDS_OBJECT);
        List<CardWithTokenWS.CardWithToken> tarjetas = new ArrayList<>();
        for (CardWithTokenWS.CardWithToken tarjeta : cardWithTokenWS.getListaDeTarjetaConToken()) {
            // Appending in iteration order keeps row i matched to card i of the source list, which
            // the returned position relies on.
            tarjetas.add(new CardWithTokenWS.CardWithToken(tarjeta.getNumtarjeta(), tarjeta.getCuenta_contrato(), tarjeta.getCliente(), false));
        }
        ListView lvTarjetas = findViewById(R.id.lvClientSavedCards);
        lvTarjetas.setAdapter(new CardWithTokenWS.CardWithTokenListArrayAdapter(this, tarjetas));
        lvTarjetas.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the zero-based row index is returned, not the card or its id, and the activity
        // closes right after the first tap.
        setResult(RESULT_OK, new Intent().putExtra(FragmentDomiciliacionAutomatica.EXTRA_POSITION_SELECTED, position));
        finish();
    }
}
