/*
 * Builds the navigation requests that leave the initial home destination. Three are plain actions,
 * and a fourth carries an optional int named from. FragmentPrimeraVez navigates with the login and
 * register action ids directly, which are the same ids these factories wrap. The argument-carrying
 * action keeps from in a private map and turns it into a Bundle only when asked, defaulting it to
 * 1.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galsato.mexico.micuenta.R;

import java.util.HashMap;

public class FragmentPrimeraVezDirections {
  private FragmentPrimeraVezDirections() {
  }

  @NonNull
  public static NavDirections actionNavHomeInicialToNavLogin() {
    return new ActionOnlyNavDirections(R.id.action_nav_home_inicial_to_nav_login);
  }

  @NonNull
  public static ActionNavHomeInicialToNavContactanosUsuario5 actionNavHomeInicialToNavContactanosUsuario5(
      ) {
    // Returns a new builder each time; from stays unset until setFrom is called.
    return new ActionNavHomeInicialToNavContactanosUsuario5();
  }

  @NonNull
  public static NavDirections actionNavHomeInicialToNavContactanosCliente() {
    return new ActionOnlyNavDirections(R.id.action_nav_home_inicial_to_nav_contactanos_cliente);
  }

  @NonNull
  public static NavDirections actionNavHomeInicialToNavRegistro() {
    return new ActionOnlyNavDirections(R.id.action_nav_home_inicial_to_nav_registro);
  }

  public static class ActionNavHomeInicialToNavContactanosUsuario5 implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionNavHomeInicialToNavContactanosUsuario5() {
    }

    @NonNull
    public ActionNavHomeInicialToNavContactanosUsuario5 setFrom(int from) {
      this.arguments.put("from", from);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Without setFrom the bundle carries from = 1, so the destination always finds the key;
      // setFrom(3) would send 3 instead.
      Bundle __result = new Bundle();
      if (arguments.containsKey("from")) {
        int from = (int) arguments.get("from");
        __result.putInt("from", from);
      } else {
        __result.putInt("from", 1);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getFrom() {
      // Reads only a value given to setFrom, so setFrom must be called first; the default of 1 is
      // applied in getArguments alone.
      return (int) arguments.get("from");
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_home_inicial_to_nav_contactanos_usuario_5;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavHomeInicialToNavContactanosUsuario5 that = (ActionNavHomeInicialToNavContactanosUsuario5) object;
      // Presence matters: an unset from and setFrom(1) produce equal bundles but unequal objects.
      if (arguments.containsKey("from") != that.arguments.containsKey("from")) {
        return false;
      }
      if (getFrom() != that.getFrom()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // With from = 2 the result is 31 * (31 * 1 + 2) plus the action id, i.e. 1023 plus the id.
      int result = 1;
      result = 31 * result + getFrom();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavHomeInicialToNavContactanosUsuario5(actionId=" + getActionId() + "){"
          + "from=" + getFrom()
          + "}";
    }
  }
}
