/*
 * Provides the navigation actions out of the user-message screen, one static factory per target.
 * Each returns an ActionOnlyNavDirections holding only an action id from R.id, so none of them
 * pass arguments.
 */
package com.galsato.mexico.micuenta.Fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galsato.mexico.micuenta.R;

public class FragmentMensajeDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private FragmentMensajeDirections() {
  }

  @NonNull
  public static NavDirections actionNavMensajeUsuarioToNavHome() {
    return new ActionOnlyNavDirections(R.id.action_nav_mensaje_usuario_to_nav_home);
  }

  @NonNull
  public static NavDirections actionNavMensajeUsuarioToNavPerfil() {
    return new ActionOnlyNavDirections(R.id.action_nav_mensaje_usuario_to_nav_perfil);
  }

  @NonNull
  public static NavDirections actionNavMensajeUsuarioToNavReportesAclaraciones() {
    return new ActionOnlyNavDirections(R.id.action_nav_mensaje_usuario_to_nav_reportes_aclaraciones);
  }

  @NonNull
  public static NavDirections actionNavMensajeUsuarioToNavContactanos() {
    return new ActionOnlyNavDirections(R.id.action_nav_mensaje_usuario_to_nav_contactanos);
  }

  /**
   * Uses a different action id from actionNavMensajeUsuarioToNavContactanos, so the two methods
   * cannot stand in for each other.
   */
  @NonNull
  public static NavDirections actionNavMensajeUsuarioToNavContactanos2() {
    return new ActionOnlyNavDirections(R.id.action_nav_mensaje_usuario_to_nav_contactanos2);
  }

  @NonNull
  public static NavDirections actionNavMensajeUsuarioToNavDomiciliacionAutomatica() {
    return new ActionOnlyNavDirections(R.id.action_nav_mensaje_usuario_to_nav_domiciliacion_automatica);
  }

  @NonNull
  public static NavDirections actionNavMensajeUsuarioToNavTarjetasAsociadas() {
    return new ActionOnlyNavDirections(R.id.action_nav_mensaje_usuario_to_nav_tarjetas_asociadas);
  }
}
