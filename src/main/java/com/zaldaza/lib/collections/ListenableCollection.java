/*
 * Wraps a collection so that every mutation is reported to listeners. Each mutator calls
 * fireImpendingChange before touching the wrapped collection; that dispatches an impending event
 * and returns a ChangeTracker holding a snapshot. After the mutation, fireChanged(ChangeTracker)
 * compares the snapshot with the current contents to build the added and removed lists of a
 * CollectionChangeEvent. It also attaches the registered content listeners to newly added
 * Listenable elements and detaches them from removed ones. Read-only methods delegate directly to
 * the wrapped collection.
 */
package com.zaldaza.lib.collections;

import com.zaldaza.lib.event.ChangeDelegate;
import com.zaldaza.lib.event.EventDelegate;
import com.zaldaza.lib.event.FJChangeEvent;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.models.Listenable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

/**
 * {@link Collection} wrapper that fires events on change.
 */
public class ListenableCollection<T> implements Collection<T> {

    private final Collection<T> internal;
    /**
     * When false, ChangeTracker takes no snapshot, and change events carry empty added and removed
     * lists.
     */
    private boolean trackingChangeDetails = true;

    /**
     * The change delegate is built with this collection as its event source.
     */
    private final ChangeDelegate changeDelegate;

    private final EventDelegate<ImpendingChangeEvent> impendingChangeDelegate = new EventDelegate<ListenableCollection<T>.ImpendingChangeEvent>();

    /**
     * Kept so that fireChanged(ChangeTracker) can hook these listeners onto Listenable elements
     * added later and unhook them from removed ones.
     */
    private final List<FJEventListener<FJChangeEvent>> contentChangeListeners = new ArrayList<FJEventListener<FJChangeEvent>>();

    public ListenableCollection(Collection<T> wrapped) {
        this.changeDelegate = new ChangeDelegate(this);
        this.internal = wrapped;
    }

    public boolean isTrackingChangeDetails() {
        return trackingChangeDetails;
    }

    public void setTrackingChangeDetails(boolean trackChangeDetail) {
        this.trackingChangeDetails = trackChangeDetail;
    }

    public void addImpendingChangeListener(FJEventListener<ImpendingChangeEvent> listener) {
        this.impendingChangeDelegate.add(listener);
    }

    public void removeImpendingChangeListener(FJEventListener<ImpendingChangeEvent> listener) {
        this.impendingChangeDelegate.remove(listener);
    }

    public void addChangeListener(FJEventListener<FJChangeEvent> listener) {
        this.changeDelegate.add(listener);
    }

    public void removeChangeListener(FJEventListener<FJChangeEvent> listener) {
        this.changeDelegate.remove(listener);
    }

    /**
     * Only elements present at this moment are reached by this loop; later additions get the
     * listener through fireChanged(ChangeTracker).
     */
    public void addContentChangeListener(FJEventListener<FJChangeEvent> listener) {
        // Add listener to all existing Elements (if they're Listenable)
        for (T element : this) {
            if (element instanceof Listenable) {
                ((Listenable) element).getDelegate().add(listener);
            }
        }
        // Track listener so we can add it to all new elements added to the collection.
        this.contentChangeListeners.add(listener);
    }

    public int size() {
        return this.internal.size();
    }

    public boolean isEmpty() {
        return this.internal.isEmpty();
    }

    public boolean contains(Object o) {
        return this.internal.contains(o);
    }

    /**
     * The iterator is wrapped so that removal through it also fires the impending and change
     * events.
     */
    public Iterator<T> iterator() {
        return new IterWrapper(this.internal.iterator());
    }

    /**
     * The tracker is created before the mutation so that its snapshot holds the old contents. The
     * change event is dispatched only when the wrapped collection reports that it changed.
     */
    public boolean add(T e) {
        ChangeTracker changeDetails = this.fireImpendingChange();
        boolean result = this.internal.add(e);
        if (result) {
            this.fireChanged(changeDetails);
        }
        return result;
    }

    public boolean remove(Object target) {
        ChangeTracker changeDetails = this.fireImpendingChange();
        boolean result = this.internal.remove(target);
        if (result) {
            this.fireChanged(changeDetails);
        }
        return result;
    }

    public boolean containsAll(Collection<?> c) {
        return this.internal.containsAll(c);
    }

    public boolean addAll(Collection<? extends T> c) {
        ChangeTracker changeDetails = this.fireImpendingChange();
        boolean result = this.internal.addAll(c);
        if (result) {
            this.fireChanged(changeDetails);
        }
        return result;
    }

    /**
     * Fires a change even if the contents end up the same. For example, with before [a, b] and c =
     * [b, c], the event reports added [c] and removed [a].
     */
    public void setAll(Collection<? extends T> c) {
        ChangeTracker changeDetails = this.fireImpendingChange();
        this.internal.clear();
        this.internal.addAll(c);
        this.fireChanged(changeDetails);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        // Unlike add, the change event is dispatched whatever result the wrapped collection
        // returns.
        ChangeTracker changeDetails = this.fireImpendingChange();
        boolean result = this.internal.removeAll(c);
        this.fireChanged(changeDetails);
        return result;
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        ChangeTracker changeDetails = this.fireImpendingChange();
        boolean result = this.internal.retainAll(c);
        this.fireChanged(changeDetails);
        return result;
    }

    public void clear() {
        ChangeTracker changeDetails = this.fireImpendingChange();
        this.internal.clear();
        this.fireChanged(changeDetails);
    }

    public Object[] toArray() {
        return this.internal.toArray();
    }

    public <U> U[] toArray(U[] a) {
        return this.internal.toArray(a);
    }

    public String toString() {
        return "Listenable(" + this.internal.toString() + ")";
    }

    /**
     * Dispatches a CollectionChangeEvent with empty added and removed lists, and does not adjust
     * content listeners.
     */
    protected void fireChanged() {
        this.fireChanged(new CollectionChangeEvent(this));
    }

    protected void fireChanged(FJChangeEvent ev) {
        this.changeDelegate.dispatch(ev);
    }

    /**
     * A null tracker yields a plain FJChangeEvent. Otherwise the content listeners are moved onto
     * added elements and off removed ones before the event is dispatched.
     */
    protected void fireChanged(ChangeTracker changeDetails) {
        if (changeDetails == null) {
            this.fireChanged(new FJChangeEvent(this));
        } else {
            CollectionChangeEvent changeEvent = changeDetails.getChangeEvent();

            if (!this.contentChangeListeners.isEmpty()) {
                for (Object element : changeEvent.getAddedItems()) {
                    if (element instanceof Listenable) {
                        Listenable elem = (Listenable) element;
                        for (FJEventListener listener : this.contentChangeListeners) {
                            elem.getDelegate().add(listener);
                        }
                    }
                }
                for (Object element : changeEvent.getRemovedItems()) {
                    if (element instanceof Listenable) {
                        Listenable elem = (Listenable) element;
                        for (FJEventListener listener : this.contentChangeListeners) {
                            elem.getDelegate().remove(listener);
                        }
                    }
                }
            }
            this.fireChanged(changeEvent);
        }
    }

    /**
     * The impending event is dispatched first, and then the new tracker snapshots the contents in
     * its constructor.
     */
    protected ChangeTracker fireImpendingChange() {
        this.impendingChangeDelegate.dispatch(new ImpendingChangeEvent(this));
        return new ChangeTracker();
    }

    /**
     * Instantiates (and is used by) class methods to pre-process changes and gather details
     * about them in order to post-process and fire the detailed event.
     */
    protected class ChangeTracker {

        /**
         * Stays null when change details are not tracked.
         */
        private List<T> beforeItems;

        public ChangeTracker() {
            if (isTrackingChangeDetails()) {
                // A copy rather than a view, so the mutation that follows does not alter the
                // snapshot.
                this.beforeItems = new ArrayList<T>(internal);
            }
        }

        public CollectionChangeEvent<T> getChangeEvent() {
            List<T> added = null;
            List<T> removed = null;

            if (isTrackingChangeDetails()) {
                added = new ArrayList<T>(internal);
                // removeAll drops every equal occurrence. Going from [a] to [a, a] therefore
                // reports nothing added, because the diff is by equality, not by count.
                added.removeAll(this.beforeItems);

                removed = new ArrayList<T>(this.beforeItems);
                removed.removeAll(internal);
            }
            return new CollectionChangeEvent(ListenableCollection.this, added, removed);
        }
    }

    /**
     * Read methods delegate unchanged, and remove is bracketed by the impending and change events
     * like the other mutators.
     */
    protected class IterWrapper implements Iterator<T> {

        private final Iterator<T> internal;

        public IterWrapper(Iterator<T> internal) {
            this.internal = internal;
        }

        public boolean hasNext() {
            return this.internal.hasNext();
        }

        public T next() {
            return this.internal.next();
        }

        public void remove() {
            ChangeTracker changeDetails = ListenableCollection.this.fireImpendingChange();
            this.internal.remove();
            ListenableCollection.this.fireChanged(changeDetails);
        }
    }

    public class ImpendingChangeEvent extends EventObject {

        public ImpendingChangeEvent(ListenableCollection<?> source) {
            // The event source is always the enclosing collection.
            super(ListenableCollection.this);
        }
    }

    /**
     * The added and removed lists are never null; they default to empty unmodifiable lists.
     */
    public static class CollectionChangeEvent<T> extends FJChangeEvent {

        private List<T> addedItems;
        private List<T> removedItems;

        public CollectionChangeEvent(ListenableCollection<T> listenable) {
            super(listenable);
            this.addedItems = Collections.unmodifiableList(new ArrayList<T>(0));
            this.removedItems = Collections.unmodifiableList(new ArrayList<T>(0));
        }

        /**
         * A null list keeps the empty default. A non-null list is wrapped as an unmodifiable view,
         * not copied.
         */
        public CollectionChangeEvent(ListenableCollection<T> listenable, List<T> added, List<T> removed) {
            this(listenable);
            if (added != null) {
                this.addedItems = Collections.unmodifiableList(added);
            }
            if (removed != null) {
                this.removedItems = Collections.unmodifiableList(removed);
            }
        }

        public List<T> getAddedItems() {
            return addedItems;
        }

        public List<T> getRemovedItems() {
            return removedItems;
        }
    }
}
