package com.zaldaza.lib.event;

import java.util.EventObject;

/**
 * An FJEventListener written with a handleEvent method instead of fjEvent.
 */
public interface EventListener<E extends EventObject> extends FJEventListener<E> {

    void handleEvent(E event);

    @Override
    default void fjEvent(E event) {
        handleEvent(event);
    }
}
