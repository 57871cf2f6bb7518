/*
 * Builds the navigation actions that lead away from the account unlock screen, one static factory
 * per destination. Four of them return a plain action that carries only an id and no arguments.
 * The contact-user action instead returns a small class with an optional "from" integer, which
 * setFrom stores in a map and getArguments copies into a Bundle. That class also defines equality,
 * hashing and text from the same argument and action id.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galsato.mexico.micuenta.R;

import java.util.HashMap;

public class FragmentDesbloqueoDeCuentaDirections {
  private FragmentDesbloqueoDeCuentaDirections() {
  }

  public static NavDirections actionNavDesbloqueoDeCuentaToNavDesbloqueoByCtaCto() {
    return new ActionOnlyNavDirections(R.id.action_nav_desbloqueo_de_cuenta_to_nav_desbloqueo_by_cta_cto);
  }

  public static NavDirections actionNavDesbloqueoDeCuentaToNavDesbloqueoByCorreo() {
    return new ActionOnlyNavDirections(R.id.action_nav_desbloqueo_de_cuenta_to_nav_desbloqueo_by_correo);
  }

  public static NavDirections actionNavDesbloqueoDeCuentaToNavDesbloqueoByTelefono() {
    return new ActionOnlyNavDirections(R.id.action_nav_desbloqueo_de_cuenta_to_nav_desbloqueo_by_telefono);
  }

  /**
   * Returns the typed action rather than a bare NavDirections so that callers can chain setFrom
   * before navigating.
   */
  public static ActionNavDesbloqueoDeCuentaToNavContactanosUsuario actionNavDesbloqueoDeCuentaToNavContactanosUsuario(
      ) {
    return new ActionNavDesbloqueoDeCuentaToNavContactanosUsuario();
  }

  public static NavDirections actionNavDesbloqueoDeCuentaToNavContactanosCliente() {
    return new ActionOnlyNavDirections(R.id.action_nav_desbloqueo_de_cuenta_to_nav_contactanos_cliente);
  }

  public static class ActionNavDesbloqueoDeCuentaToNavContactanosUsuario implements NavDirections {
    /**
     * Stores "from" only after setFrom has been called. Presence in this map is what getArguments
     * and equals test.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavDesbloqueoDeCuentaToNavContactanosUsuario() {
    }

    public ActionNavDesbloqueoDeCuentaToNavContactanosUsuario setFrom(int from) {
      this.arguments.put("from", from);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // If setFrom was never called, the Bundle still carries "from" with the value 1. For
      // example, setFrom(3) yields from=3, and no call yields from=1.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("from")) {
        int from = (Integer) arguments.get("from");
        __outArguments.putInt("from", from);
      } else {
        __outArguments.putInt("from", 1);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_desbloqueo_de_cuenta_to_nav_contactanos_usuario;
    }

    @SuppressWarnings("unchecked")
    public int getFrom() {
      return (int) arguments.get("from");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavDesbloqueoDeCuentaToNavContactanosUsuario that = (ActionNavDesbloqueoDeCuentaToNavContactanosUsuario) object;
      // Two actions differ if only one of them has "from" set. Otherwise they are compared on the
      // value and then on the action id.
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
      int result = 1;
      // For example, with from=1 the hash is 31*(31*1+1)+actionId, which is 992+actionId.
      result = 31 * result + getFrom();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavDesbloqueoDeCuentaToNavContactanosUsuario(actionId=" + getActionId() + "){"
          + "from=" + getFrom()
          + "}";
    }
  }
}
