/*
 * A list version of the event-firing wrapper. Index-based mutators follow the same sequence: an
 * impending event, a snapshot tracker, the mutation on the wrapped list, then a detailed change
 * event. move and sort discard the tracker and fire an event without added or removed details,
 * since the set of elements stays the same. subList returns another ListenableList over the
 * backing sublist view; its handlers re-fire the sublist's impending and change events from this
 * list.
 */
package com.zaldaza.lib.collections;

import com.zaldaza.lib.event.FJChangeEvent;
import com.zaldaza.lib.event.FJChangeListener;
import com.zaldaza.lib.event.FJEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

public class ListenableList<T> extends ListenableCollection<T> implements List<T> {

    /**
     * The same object passed to the superclass, kept typed as a List for the index-based
     * operations.
     */
    private final List<T> internal;

    public ListenableList() {
        this(new ArrayList<T>());
    }

    public ListenableList(List<T> wrapList) {
        super(wrapList);
        // The superclass has already stored the reference by this point, but construction still
        // fails with a null list.
        if (wrapList == null) {
            throw new IllegalArgumentException("wrapList cannot be null");
        }
        this.internal = wrapList;
    }

    /**
     * The change event is dispatched only when the wrapped list reports a change.
     */
    public boolean addAll(int index, Collection<? extends T> c) {
        ChangeTracker changeDetails = this.fireImpendingChange();
        boolean result = this.internal.addAll(index, c);
        if (result) {
            this.fireChanged(changeDetails);
        }
        return result;
    }

    /**
     * The tracker from fireImpendingChange is ignored, and fireChanged() sends empty added and
     * removed lists, so content listeners on the elements are left as they are.
     */
    public void move(List<Integer> srcIndices, int dstIndex) {
        this.fireImpendingChange();
        ArrayUtil.moveItems(this.internal, srcIndices, dstIndex);
        this.fireChanged();
    }

    public void move(int srcIndex, int dstIndex) {
        this.fireImpendingChange();
        ArrayUtil.moveItems(this.internal, Arrays.asList(srcIndex), dstIndex);
        this.fireChanged();
    }

    /**
     * Same pattern as move: the elements are reordered but not replaced, so the event carries no
     * details.
     */
    @Override
    public void sort(Comparator<? super T> c) {
        this.fireImpendingChange();
        Collections.sort(this.internal, c);
        this.fireChanged();
    }

    public T get(int index) {
        return this.internal.get(index);
    }

    /**
     * Replacing x with y reports added [y] and removed [x]. If y equals x, both lists come out
     * empty.
     */
    public T set(int index, T element) {
        ChangeTracker changeDetails = this.fireImpendingChange();
        T result = this.internal.set(index, element);
        this.fireChanged(changeDetails);
        return result;
    }

    public void add(int index, T element) {
        ChangeTracker changeDetails = this.fireImpendingChange();
        this.internal.add(index, element);
        this.fireChanged(changeDetails);
    }

    public T remove(int index) {
        ChangeTracker changeDetails = this.fireImpendingChange();
        T result = this.internal.remove(index);
        this.fireChanged(changeDetails);
        return result;
    }

    public int indexOf(Object o) {
        return this.internal.indexOf(o);
    }

    public int lastIndexOf(Object o) {
        return this.internal.lastIndexOf(o);
    }

    /**
     * Equality and hash code are those of the wrapped list, so this list compares equal to a plain
     * list holding the same elements.
     */
    public boolean equals(Object o) {
        return this.internal.equals(o);
    }

    public int hashCode() {
        return this.internal.hashCode();
    }

    public ListIterator<T> listIterator() {
        return new ListIterWrapper(this.internal.listIterator());
    }

    public ListIterator<T> listIterator(int index) {
        return new ListIterWrapper(this.internal.listIterator(index));
    }

    /**
     * Mutations through the returned sublist reach the backing list via the sublist view. The two
     * handlers then fire this list's impending event and change event, so this list's listeners
     * see those mutations too.
     */
    public ListenableList<T> subList(int fromIndex, int toIndex) {
        ListenableList<T> sublist = new ListenableList<T>(this.internal.subList(fromIndex, toIndex));
        sublist.addChangeListener(new SublistChangeHandler());
        sublist.addImpendingChangeListener(new SublistImpendingChangeHandler());
        return sublist;
    }

    public String toString() {
        return "ListenableList(" + this.internal.toString() + ")";
    }

    protected class SublistChangeHandler implements FJChangeListener {
        public void fjEvent(FJChangeEvent ev) {
            if (ev instanceof CollectionChangeEvent) {
                CollectionChangeEvent collchange = (CollectionChangeEvent) ev;
                // Fires a detailed event with this list as the source; other events are wrapped
                // instead.
                fireChanged(new CollectionChangeEvent(ListenableList.this, collchange.getAddedItems(), collchange.getRemovedItems()));
            } else {
                fireChanged(new FJChangeEvent(ListenableList.this, ev));
            }
        }
    }

    protected class SublistImpendingChangeHandler implements FJEventListener<ListenableCollection<T>.ImpendingChangeEvent> {

        public void fjEvent(ListenableCollection<T>.ImpendingChangeEvent event) {
            // The tracker returned here is discarded; the detailed snapshot belongs to the
            // sublist.
            fireImpendingChange();
        }
    }

    /**
     * Navigation methods delegate unchanged, and remove, set and add are each bracketed by this
     * list's impending and change events.
     */
    protected class ListIterWrapper implements ListIterator<T> {

        private final ListIterator<T> internal;

        public ListIterWrapper(ListIterator<T> internal) {
            this.internal = internal;
        }

        public boolean hasNext() {
            return this.internal.hasNext();
        }

        public T next() {
            return this.internal.next();
        }

        public boolean hasPrevious() {
            return this.internal.hasPrevious();
        }

        public T previous() {
            return this.internal.previous();
        }

        public int nextIndex() {
            return this.internal.nextIndex();
        }

        public int previousIndex() {
            return this.internal.previousIndex();
        }

        public void remove() {
            ChangeTracker changeDetails = ListenableList.this.fireImpendingChange();
            this.internal.remove();
            ListenableList.this.fireChanged(changeDetails);
        }

        public void set(T e) {
            ChangeTracker changeDetails = ListenableList.this.fireImpendingChange();
            this.internal.set(e);
            ListenableList.this.fireChanged(changeDetails);
        }

        public void add(T e) {
            ChangeTracker changeDetails = ListenableList.this.fireImpendingChange();
            this.internal.add(e);
            ListenableList.this.fireChanged(changeDetails);
        }
    }
}
