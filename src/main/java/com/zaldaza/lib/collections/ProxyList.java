package com.zaldaza.lib.collections;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A List that passes every call on to another list, as a base for lists with extra methods. A live
 * proxy works on the given list itself, so the two always show the same contents (for example a
 * thread-safe list handed in by the owner); a proxy that is not live works on its own copy of the
 * list as it was when the proxy was made.
 */
public class ProxyList<T> extends AbstractList<T> {
    private final List<T> fDelegate;

    public ProxyList(List<T> delegate, boolean isLive) {
        fDelegate = isLive ? delegate : new ArrayList<T>(delegate);
    }

    @Override
    public T get(int index) {
        return fDelegate.get(index);
    }

    @Override
    public int size() {
        return fDelegate.size();
    }

    @Override
    public T set(int index, T element) {
        return fDelegate.set(index, element);
    }

    @Override
    public void add(int index, T element) {
        fDelegate.add(index, element);
    }

    @Override
    public boolean add(T element) {
        return fDelegate.add(element);
    }

    @Override
    public T remove(int index) {
        return fDelegate.remove(index);
    }

    @Override
    public boolean remove(Object o) {
        return fDelegate.remove(o);
    }

    @Override
    public boolean contains(Object o) {
        return fDelegate.contains(o);
    }

    @Override
    public int indexOf(Object o) {
        return fDelegate.indexOf(o);
    }

    @Override
    public void clear() {
        fDelegate.clear();
    }

    @Override
    public Iterator<T> iterator() {
        return fDelegate.iterator();
    }
}
