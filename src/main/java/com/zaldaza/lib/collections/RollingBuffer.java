/*
 * Keeps only the latest capacity items, dropping the oldest item on overflow. All methods
 * synchronize on the instance, and getItems returns a copy in oldest-first order.
 */
package com.zaldaza.lib.collections;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RollingBuffer<T> {
    private final LinkedList<T> list = new LinkedList<T>();
    private final int capacity;

    public RollingBuffer(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void add(T item) {
        list.add(item);
        // With capacity 3, adding a fourth item evicts the first. A capacity of 0 or less leaves
        // the buffer empty after every add.
        if (list.size() > capacity) {
            list.removeFirst();
        }
    }

    public synchronized void clear() {
        list.clear();
    }

    public synchronized List<T> getItems() {
        return new ArrayList<T>(list);
    }
}
