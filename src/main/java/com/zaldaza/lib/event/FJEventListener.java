package com.zaldaza.lib.event;

import java.util.EventObject;

/**
 * Receives the events an EventDelegate dispatches.
 */
public interface FJEventListener<E extends EventObject> extends java.util.EventListener {

    void fjEvent(E event);
}
