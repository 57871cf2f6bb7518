/*
 * Navigation directions out of the notices screen. The contact action carries no arguments. The
 * PDF-viewer action carries a "url" argument that is set through a chained setter and is passed as
 * "none" when it was never set.
 */
package com.galsato.mexico.micuenta.Fragments;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galsato.mexico.micuenta.R;

import java.util.HashMap;

public class FragmentAvisosDirections {
  private FragmentAvisosDirections() {
  }

  @NonNull
  public static NavDirections actionNavAvisosToNavContactanos() {
    return new ActionOnlyNavDirections(R.id.action_nav_avisos_to_nav_contactanos);
  }

  @NonNull
  public static ActionNavAvisosToNavVisorPdf actionNavAvisosToNavVisorPdf() {
    return new ActionNavAvisosToNavVisorPdf();
  }

  public static class ActionNavAvisosToNavVisorPdf implements NavDirections {
    /**
     * Holds "url" only after setUrl is called, which lets getArguments tell an unset value from a
     * set one.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavAvisosToNavVisorPdf() {
    }

    @NonNull
    public ActionNavAvisosToNavVisorPdf setUrl(@NonNull String url) {
      // Enforces the non-null annotation at runtime, since Java callers can still pass null.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      } else {
        // Fallback sent to the destination when setUrl was never called.
        __result.putString("url", "none");
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_avisos_to_nav_visor_pdf;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      // Returns null when unset, unlike getArguments, which supplies "none".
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
      ActionNavAvisosToNavVisorPdf that = (ActionNavAvisosToNavVisorPdf) object;
      // Two actions are equal only if both set or both leave out url, the values match and the
      // action ids match; hashCode uses the same url and id so it stays consistent with this.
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
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavAvisosToNavVisorPdf(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }
  }
}
