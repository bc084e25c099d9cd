/*
 * Contract for getting and setting values looked up by string name.
 */
package com.zaldaza.lib.collections;

public interface StringIndexed<T> {
    public T get(String name);

    public boolean set(String name, Object value);
}
