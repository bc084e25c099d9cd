package com.zaldaza.lib.collections;

/**
 * Something whose values can be read by integer index, as scripts do with obj[3].
 */
public interface Indexed<T> {
    /**
     * The value at the index.
     */
    T get(int index);
}
