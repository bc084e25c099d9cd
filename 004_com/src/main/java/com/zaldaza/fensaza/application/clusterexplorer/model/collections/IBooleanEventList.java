/*
 * Defines a set of integer event numbers, covering membership, counts, streaming, union into this
 * list and intersection into a returned list.
 */
package com.zaldaza.fensaza.application.clusterexplorer.model.collections;

import java.util.stream.IntStream;

public interface IBooleanEventList extends Iterable<Integer>, Cloneable {

    IBooleanEventList clone();

    void set(int i);

    int size();

    int maxSize();

    IntStream stream();

    boolean contains(int event);

    void add(IBooleanEventList src);

    IBooleanEventList and(IBooleanEventList src);
}
