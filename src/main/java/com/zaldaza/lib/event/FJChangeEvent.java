package com.zaldaza.lib.event;

import java.util.EventObject;

/**
 * Says that its source changed. A change passed on from one object to another keeps the event
 * that caused it, so a listener can ask whether a change came from a given object or was caused by
 * a given kind of change anywhere along the chain.
 */
public class FJChangeEvent extends EventObject {
    private static final long serialVersionUID = 1L;
    private final FJChangeEvent fCause;

    public FJChangeEvent(Object source) {
        this(source, null);
    }

    public FJChangeEvent(Object source, FJChangeEvent cause) {
        super(source);
        fCause = cause;
    }

    /**
     * The change this one was passed on from, or null.
     */
    public FJChangeEvent getCause() {
        return fCause;
    }

    /**
     * Whether this event or any event in its cause chain has the given source.
     */
    public boolean hasSource(Object source) {
        for (FJChangeEvent e = this; e != null; e = e.fCause) {
            if (e.getSource() == source)
                return true;
        }
        return false;
    }

    /**
     * Whether this event or any event in its cause chain is of the given type.
     */
    public boolean hasCauseOfType(Class<? extends FJChangeEvent> type) {
        for (FJChangeEvent e = this; e != null; e = e.fCause) {
            if (type.isInstance(e))
                return true;
        }
        return false;
    }
}
