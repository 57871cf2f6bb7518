/*
 * Provides the two argument-free navigation actions from the terms screen, to home and to contact.
 * Each factory wraps only an action id in ActionOnlyNavDirections, and the private constructor
 * makes the class a holder for these factories.
 */
package com.galsato.mexico.micuenta.Fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galsato.mexico.micuenta.R;

public class FragmentTerminosyCondicionesDirections {
  private FragmentTerminosyCondicionesDirections() {
  }

  @NonNull
  public static NavDirections actionNavTerminosCondicionesToNavHome() {
    return new ActionOnlyNavDirections(R.id.action_nav_terminos_condiciones_to_nav_home);
  }

  @NonNull
  public static NavDirections actionNavTerminosCondicionesToNavContactanos() {
    return new ActionOnlyNavDirections(R.id.action_nav_terminos_condiciones_to_nav_contactanos);
  }
}
