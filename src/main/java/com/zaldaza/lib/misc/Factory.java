package com.zaldaza.lib.misc;

/**
 A function that constructs objects.
 */
public interface Factory<T> {
    /**
     * Each call constructs a value of type T.
     */
    T make();
}
