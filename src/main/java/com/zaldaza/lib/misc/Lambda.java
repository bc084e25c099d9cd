package com.zaldaza.lib.misc;

/**
 * A function that returns a value.
 */
public interface Lambda<ARG, RET> {
    /**
     * Maps one argument to a result; the parameter is named task.
     */
    RET call(ARG task);
}
