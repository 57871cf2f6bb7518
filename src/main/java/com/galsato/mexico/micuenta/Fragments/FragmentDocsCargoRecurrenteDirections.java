/*
 * Supplies the argument-free navigation action from the recurrent-charge documents screen to the
 * contact screen.
 */
package com.galsato.mexico.micuenta.Fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galsato.mexico.micuenta.R;

public class FragmentDocsCargoRecurrenteDirections {
  private FragmentDocsCargoRecurrenteDirections() {
  }

  public static NavDirections actionNavDocsCargoRecurrenteToNavContactanos() {
    return new ActionOnlyNavDirections(R.id.action_nav_docs_cargo_recurrente_to_nav_contactanos);
  }
}
