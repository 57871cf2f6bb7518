/*
 * Holds the navigation directions out of the invoice screen: a plain action to the contact screen
 * and a PDF-viewer action that carries a "url" string argument. setUrl stores the value in a map,
 * and getArguments copies it into a Bundle. equals and hashCode compare the URL and the action id,
 * so two actions with the same URL are equal.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galsato.mexico.micuenta.R;

import java.util.HashMap;

public class FragmentConsultaFacturasDirections {
  private FragmentConsultaFacturasDirections() {
  }

  @NonNull
  public static NavDirections actionNavConsultaFacturasToNavContactanos() {
    return new ActionOnlyNavDirections(R.id.action_nav_consulta_facturas_to_nav_contactanos);
  }

  @NonNull
  public static ActionNavConsultaFacturasToNavVisorPdf actionNavConsultaFacturasToNavVisorPdf() {
    return new ActionNavConsultaFacturasToNavVisorPdf();
  }

  public static class ActionNavConsultaFacturasToNavVisorPdf implements NavDirections {
    /**
     * Keyed by argument name; only "url" is stored here.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavConsultaFacturasToNavVisorPdf() {
    }

    @NonNull
    public ActionNavConsultaFacturasToNavVisorPdf setUrl(@NonNull String url) {
      // The @NonNull annotation is not checked at runtime, so a null value is rejected explicitly.
      // The method returns this so calls can be chained.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("url")) {
        __result.putString("url", (String) arguments.get("url"));
      } else {
        // When setUrl was never called, the destination receives the string "none" instead of no
        // argument.
        __result.putString("url", "none");
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_consulta_facturas_to_nav_visor_pdf;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getUrl() {
      // Returns null when setUrl was never called, even though getArguments reports "none" in that
      // case.
      return (String) arguments.get("url");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavConsultaFacturasToNavVisorPdf that = (ActionNavConsultaFacturasToNavVisorPdf) object;
      // Presence is compared first, so an action without "url" never equals one that has it.
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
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
      // Uses the same fields as equals. With no URL the result is 31 * 31 + actionId, that is 961
      // + actionId.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavConsultaFacturasToNavVisorPdf(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }
  }
}
