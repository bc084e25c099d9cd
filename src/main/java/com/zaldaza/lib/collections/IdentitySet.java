package com.zaldaza.lib.collections;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A set that tells its members apart by identity (==) rather than equals, so two equal but
 * distinct objects can both be members, such as references to two nodes with the same name.
 */
public class IdentitySet<T> extends AbstractSet<T> {
    private final Map<T, Boolean> fMap;

    public IdentitySet() {
        fMap = new IdentityHashMap<T, Boolean>();
    }

    /**
     * @param expectedSize the number of members expected, to size the table
     */
    public IdentitySet(int expectedSize) {
        fMap = new IdentityHashMap<T, Boolean>(expectedSize);
    }

    public IdentitySet(Collection<? extends T> items) {
        this(items.size());
        addAll(items);
    }

    @Override
    public boolean add(T item) {
        return fMap.put(item, Boolean.TRUE) == null;
    }

    @Override
    public boolean remove(Object item) {
        return fMap.remove(item) != null;
    }

    @Override
    public boolean contains(Object item) {
        return fMap.containsKey(item);
    }

    @Override
    public void clear() {
        fMap.clear();
    }

    @Override
    public Iterator<T> iterator() {
        return fMap.keySet().iterator();
    }

    @Override
    public int size() {
        return fMap.size();
    }
}
