package com.zaldaza.lib.util;

/**
 * Two values held together, for example a name and the value that goes with it. Pairs with equal
 * keys and values are equal.
 */
public class Pair<K, V> {
    private final K fKey;
    private final V fValue;

    public Pair(K key, V value) {
        fKey = key;
        fValue = value;
    }

    public K getKey() {
        return fKey;
    }

    public V getValue() {
        return fValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Pair))
            return false;
        Pair<?, ?> p = (Pair<?, ?>) o;
        return (fKey == null ? p.fKey == null : fKey.equals(p.fKey))
                && (fValue == null ? p.fValue == null : fValue.equals(p.fValue));
    }

    @Override
    public int hashCode() {
        return (fKey == null ? 0 : fKey.hashCode()) * 31 + (fValue == null ? 0 : fValue.hashCode());
    }

    @Override
    public String toString() {
        return "(" + fKey + ", " + fValue + ")";
    }
}
