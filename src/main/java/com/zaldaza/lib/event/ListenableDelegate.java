package com.zaldaza.lib.event;

import java.util.EventObject;

/**
 * The listening side of an EventDelegate: listeners can be added and removed, but nothing can be
 * dispatched through it.
 */
public interface ListenableDelegate<E extends EventObject> {

    void add(FJEventListener<? super E> listener);

    void remove(FJEventListener<? super E> listener);
}
