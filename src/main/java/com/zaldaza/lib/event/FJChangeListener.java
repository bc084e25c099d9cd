package com.zaldaza.lib.event;

/**
 * A listener for change events.
 */
public interface FJChangeListener extends FJEventListener<FJChangeEvent> {
}
