/*
 * Presents a read-only reversed view of the backing list by mapping indices, without copying
 * elements.
 */
package com.zaldaza.lib.util;

import java.util.AbstractList;
import java.util.List;

public class ReversedList<T> extends AbstractList<T> {

    private final List<T> target;

    public ReversedList(List<T> target) {
        this.target = target;
    }

    @Override
    public T get(final int index) {
        // For size 5, index 0 reads element 4 and index 4 reads element 0.
        return target.get(target.size() - 1 - index);
    }

    @Override
    public int size() {
        return target.size();
    }


}
