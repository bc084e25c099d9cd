/*
 * Stands for every event from 0 to maxEvent-1 without storing bits. Membership is always true,
 * size equals maxEvent, and stream and iterator count up through that range. Because every event
 * is a member, and() returns a copy of its argument.
 */
package com.zaldaza.fensaza.application.clusterexplorer.model.collections;

import java.util.Iterator;
import java.util.stream.IntStream;

public final class FullEventList implements IBooleanEventList {
    final int maxEvent;

    public FullEventList(int maxEvent) {
        this.maxEvent = maxEvent;
    }

    @Override
    public int maxSize() {
        return maxEvent;
    }

    @Override
    public FullEventList clone() {
        return new FullEventList(maxEvent);
    }

    @Override
    public void set(int i) {

    }

    @Override
    public int size() {
        return maxEvent;
    }

    @Override
    public IntStream stream() {
        return IntStream.range(0, maxEvent);
    }

    @Override
    public boolean contains(int event) {
        return true;
    }

    public void add(FullEventList src) {

    }

    @Override
    public Iterator<Integer> iterator() {
        return new IteratorBooleanEventList();
    }

    @Override
    public void add(IBooleanEventList src) {

    }

    @Override
    public IBooleanEventList and(IBooleanEventList src) {
        return src.clone();
    }

    private class IteratorBooleanEventList implements Iterator<Integer> {
        /**
         * Counts from 0 up to maxEvent-1 in order.
         */
        int index = 0;

        public IteratorBooleanEventList() {
        }

        @Override
        public boolean hasNext() {
            return index < maxEvent;
        }

        @Override
        public Integer next() {
            return index++;
        }
    }
}
