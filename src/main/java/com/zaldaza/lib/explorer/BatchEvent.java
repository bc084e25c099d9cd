package com.zaldaza.lib.explorer;

import java.util.EventObject;

/**
 * Sent by an explorer when a batch run over its templates starts and when it ends, so views can
 * lock themselves meanwhile. The source is the batch.
 */
public class BatchEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    public enum BatchEventType {
        BATCH_STARTED,
        BATCH_ENDED
    }

    private final BatchEventType fType;

    public BatchEvent(Object source, BatchEventType type) {
        super(source);
        fType = type;
    }

    public BatchEventType getType() {
        return fType;
    }
}
