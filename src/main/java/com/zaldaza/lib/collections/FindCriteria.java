package com.zaldaza.lib.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A test on items, with helpers that find or remove the items of a collection that pass it.
 * Null collections are treated as empty.
 */
public abstract class FindCriteria<T> {

    public abstract boolean matches(T item);

    /**
     * The first item that matches, or null.
     */
    public T find(Iterable<? extends T> items) {
        if (items != null) {
            for (T item : items) {
                if (matches(item))
                    return item;
            }
        }
        return null;
    }

    /**
     * All items that match, in their order.
     */
    public List<T> findAll(Iterable<? extends T> items) {
        List<T> result = new ArrayList<T>();
        if (items != null) {
            for (T item : items) {
                if (matches(item))
                    result.add(item);
            }
        }
        return result;
    }

    /**
     * Removes every item that matches from the collection.
     *
     * @return true if anything was removed
     */
    public boolean removeAll(Collection<? extends T> items) {
        boolean removed = false;
        if (items != null) {
            for (Iterator<? extends T> it = items.iterator(); it.hasNext(); ) {
                if (matches(it.next())) {
                    it.remove();
                    removed = true;
                }
            }
        }
        return removed;
    }
}
