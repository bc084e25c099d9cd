package com.zaldaza.lib.core;

/**
 * File types that can be exported to.
 */
public enum ExportFileTypes {
    /**
     * Reordering entries changes ordinal() and the order values() returns.
     */
    FCS,
    CSV_SCALE,
    CSV_CHANNEL,
    NONE,

    CSV_PIR_SCALE,
    CSV_PIR_CHANNEL,

    TRIPLET_SCALE,
    TRIPLET_CHANNEL
    ;
}
