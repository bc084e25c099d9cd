/*
 * Contract for a server controller whose single operation is disconnecting.
 */
package com.zaldaza.fensaza.application.engine;

public interface FensaZaServerControllerInterface {

    void disconnect();
}
