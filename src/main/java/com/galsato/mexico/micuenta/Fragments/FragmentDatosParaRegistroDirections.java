/*
 * Creates the single navigation action from the registration data screen to the user contact
 * screen, carrying one int argument, from. The caller may set it through the chained setter.
 * getArguments then writes it into a new Bundle, or writes 1 when it was never set. getActionId
 * names the graph action.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.galsato.mexico.micuenta.R;

import java.util.HashMap;

public class FragmentDatosParaRegistroDirections {
  private FragmentDatosParaRegistroDirections() {
  }

  public static ActionNavDatosParaRegistroToNavContactanosUsuario actionNavDatosParaRegistroToNavContactanosUsuario(
      ) {
    return new ActionNavDatosParaRegistroToNavContactanosUsuario();
  }

  /**
   * The "from" key matches the one FragmentContactanosUsuarioArgs reads, with the same default of
   * 1, so an unset value arrives there as 1.
   */
  public static class ActionNavDatosParaRegistroToNavContactanosUsuario implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavDatosParaRegistroToNavContactanosUsuario() {
    }

    public ActionNavDatosParaRegistroToNavContactanosUsuario setFrom(int from) {
      this.arguments.put("from", from);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("from")) {
        int from = (int) arguments.get("from");
        __outBundle.putInt("from", from);
      } else {
        __outBundle.putInt("from", 1);
      }
      return __outBundle;
    }

    public int getFrom() {
      // Needs setFrom first; the absent entry cannot be unboxed and throws NullPointerException.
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
      ActionNavDatosParaRegistroToNavContactanosUsuario that = (ActionNavDatosParaRegistroToNavContactanosUsuario) object;
      // Set versus unset counts as different, even when the set value is 1.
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
      // Mixes from and the constant action id. Example: from=2 gives 31*(31+2)+actionId, which is
      // 1023+actionId.
      result = 31 * result + getFrom();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavDatosParaRegistroToNavContactanosUsuario(actionId=" + getActionId() + "){"
          + "from=" + getFrom()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_datos_para_registro_to_nav_contactanos_usuario;
    }
  }
}
