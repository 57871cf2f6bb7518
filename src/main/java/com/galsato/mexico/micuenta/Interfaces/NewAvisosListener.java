/*
 * Single-method callback through which a caller receives an int count.
 */
package com.galsato.mexico.micuenta.Interfaces;

public interface NewAvisosListener {
    void updateNotifAvisos(int numeroDeAvisosNuevos);
}
