/*
 * Stores a set of event numbers as a BitSet, where bit n set means event n is a member. Set
 * operations take a direct BitSet path when the other list is also a BooleanEventList, and
 * otherwise walk the other list's iterator. and() returns a new list, while add() changes this
 * one. The inner iterator reads the live bitset, so changing the list during iteration changes
 * what it yields.
 */
package com.zaldaza.fensaza.application.clusterexplorer.model.collections;

import java.util.BitSet;
import java.util.Iterator;
import java.util.stream.IntStream;

public class BooleanEventList implements IBooleanEventList {
    private BitSet bitset = new BitSet();

    /**
     * size only presizes the BitSet and sets no bit, so a new list is empty and maxSize() returns
     * 0.
     */
    public BooleanEventList(int size) {
        bitset = new BitSet(size);
    }

    public BooleanEventList(BooleanEventList src) {
        bitset = (BitSet) src.bitset.clone();
    }

    /**
     * Sets or clears bits 0 to size-1. With set true and size 4, the list holds events 0, 1, 2 and
     * 3, and maxSize() returns 4.
     */
    public BooleanEventList(int size, boolean set) {
        bitset = new BitSet(size);
        bitset.set(0, size, set);
    }

    @Override
    public IBooleanEventList clone() {
        return new BooleanEventList(this);
    }

    @Override
    public int maxSize() {
        return bitset.length();
    }

    @Override
    public void set(int event) {
        bitset.set(event, true);
    }

    @Override
    public int size() {
        return bitset.cardinality();
    }

    @Override
    public IntStream stream() {
        return bitset.stream();
    }

    @Override
    public boolean contains(int event) {
        return bitset.get(event);
    }

    @Override
    public void add(IBooleanEventList src) {
        if(src instanceof BooleanEventList) {
            bitset.or(((BooleanEventList) src).bitset);
        } else {
            src.forEach(event -> bitset.set(event, true));
        }
    }

    @Override
    public IBooleanEventList and(IBooleanEventList src) {
        if(src instanceof BooleanEventList) {
            BooleanEventList res = new BooleanEventList(this);
            res.bitset.and(((BooleanEventList) src).bitset);
            return res;
        } else {
            BooleanEventList res = new BooleanEventList(maxSize());
            src.forEach(event -> {
                if(contains(event)) {
                    res.set(event);
                }
            });
            return res;
        }
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IteratorBooleanEventList();
    }

    private class IteratorBooleanEventList implements Iterator<Integer> {
        int index = -1;

        public IteratorBooleanEventList() {
            // nextSetBit returns -1 when no bit is set, so the iterator of an empty list reports
            // no elements from the start.
            index = bitset.nextSetBit(0);
        }

        @Override
        public boolean hasNext() {
            return index != -1;
        }

        @Override
        public Integer next() {
            int retindex = index;
            index = bitset.nextSetBit(index+1);
            return retindex;
        }
    }
}
