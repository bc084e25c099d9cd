package com.zaldaza.lib.gui;

import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.event.EventDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model backed by one list. Every mutator dispatches an impending-change event before
 * touching the list and fires a full data change afterwards, so listeners can capture state such
 * as the selection first.
 */
public abstract class FJTableModel<T> extends AbstractTableModel implements Iterable<T> {
    private static final long serialVersionUID = 1L;
    public static final int STRUCTURE_GOING_TO_CHANGE = 10;

    private List<T> data = new ArrayList<T>();
    private EventDelegate<ImpendingTableChangeEvent> impendingChangeDelegate = new EventDelegate<ImpendingTableChangeEvent>();


    public FJTableModel() {
        // do nothing
    }

    public FJTableModel(Collection<T> items) {
        data.addAll(items);
    }

    public EventDelegate<ImpendingTableChangeEvent> getImpendingChangeDelegate() {
        return impendingChangeDelegate;
    }

    /**
     * Returns the live data list; changes to it affect the model.
     */
    public List<T> getDataList() {
        // Mutating this list directly fires neither the impending-change event nor a table change
        // event, so callers must fire them themselves.
        return data;
    }

    public List<T> getRawData() {
        // This is a read-only view, not a copy, so later model changes show through it.
        return Collections.unmodifiableList(data);
    }

    @Override
    public int getRowCount() {
        return data.size();
    }

    public int size() {
        return data.size();
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    /**
     * Return the item at the index
     */
    public T get(int index) {
        // Out-of-range handling is left to ArrayUtil.get.
        return ArrayUtil.get(data, index);
    }

    /**
     * Return a list of items at the indices
     */
    public List<T> get(List<Integer> indices) {
        return ArrayUtil.getIndices(data, indices);
    }

    /**
     * Return a list of items at the indices
     */
    public List<T> get(int... indices) {
        return get(ArrayUtil.toList(indices));
    }

    /**
     * Return a copy list of items from the table model.
     */
    public List<T> getItems() {
        return new ArrayList<T>(data);
    }

    /**
     * Add an item
     */
    public void add(T item) {
        // The impending event must precede the mutation so listeners still see the old rows.
        fireImpendingChange();
        data.add(item);
        fireTableDataChanged();
    }

    /**
     * Add items
     */
    public void addAll(Collection<? extends T> items) {
        fireImpendingChange();
        data.addAll(items);
        fireTableDataChanged();
    }

    /**
     * Add items
     */
    public void add(int index, Collection<T> items) {
        fireImpendingChange();
        // The index follows List.addAll rules, 0..size(), or the list throws before
        // fireTableDataChanged runs.
        data.addAll(index, items);
        fireTableDataChanged();
    }

    /**
     * Add items
     */
    public void add(T... items) {
        addAll(Arrays.asList(items));
    }

    /**
     * Insert an item at the index
     */
    public void add(int index, T item) {
        fireImpendingChange();
        data.add(index, item);
        fireTableDataChanged();
    }

    /**
     * Remove the item
     */
    public void remove(int row) {
        // Out-of-range rows are ignored silently, and no event is fired for them.
        if (row >= 0 && row < size()) {
            fireImpendingChange();
            data.remove(row);
            fireTableDataChanged();
        }
    }

    /**
     * Remove items
     */
    public int remove(List<Integer> indices, int offset) {
        fireImpendingChange();
        // The index this returns comes from ArrayUtil.removeIndices and is passed through
        // unchanged.
        int lastIndex = ArrayUtil.removeIndices(data, indices, offset);
        fireTableDataChanged();
        return lastIndex;
    }

    /**
     * Remove items
     */
    public void remove(int... indices) {
        remove(ArrayUtil.toList(indices), 0);
    }

    /**
     * Remove the item
     */
    public void remove(T item) {
        // Events fire even when the item is absent and nothing is removed.
        fireImpendingChange();
        data.remove(item);
        fireTableDataChanged();
    }

    /**
     * Remove the items
     */
    public void remove(T... items) {
        // This goes through remove(Collection) so every occurrence of each item is removed, not
        // just the first.
        remove(Arrays.asList(items));
    }

    /**
     * Remove the items
     */
    public void remove(Collection<T> items) {
        fireImpendingChange();
        data.removeAll(items);
        fireTableDataChanged();
    }

    /**
     * Remove all
     */
    public void clear() {
        fireImpendingChange();
        data.clear();
        fireTableDataChanged();
    }

    /**
     * Sets the items to only be these.  Removes any previous items.
     */
    public void setItems(Collection<T> items) {
        // Clear and refill under one impending and one changed event, so listeners see a single
        // change.
        fireImpendingChange();
        data.clear();
        data.addAll(items);
        fireTableDataChanged();
    }

    /**
     * Sets the items to only be these.  Removes any previous items.
     */
    public void setItems(T... items) {
        setItems(Arrays.asList(items));
    }

    /**
     * Move items before index.
     */
    public void move(List<Integer> indices, int destination) {
        fireImpendingChange();
        ArrayUtil.moveItems(data, indices, destination);
        fireTableDataChanged();
    }

    public void move(int from, int to) {
        fireImpendingChange();
        ArrayUtil.moveItems(data, Arrays.asList(from), to);
        fireTableDataChanged();
    }

    public void sort(Comparator<T> itemComparator) {
        fireImpendingChange();
        // Collections.sort is stable, so equal items keep their relative order.
        Collections.sort(data, itemComparator);
        fireTableDataChanged();
    }

    public int indexOf(T item) {
        return data.indexOf(item);
    }

    /**
     * Convenience method for getting the indices of all the source
     * items in the collection in the table model.
     */
    public List<Integer> indicesOf(Collection<T> sourceItems) {
        return ArrayUtil.indicesOf(data, sourceItems);
    }

    public boolean contains(T item) {
        return data.contains(item);
    }

    public Iterator<T> iterator() {
        // Removing through this iterator throws, which keeps every mutation routed through the
        // event-firing methods.
        return Collections.unmodifiableCollection(data).iterator();
    }

    public void fireImpendingChange() {
        getImpendingChangeDelegate().dispatch(new ImpendingTableChangeEvent(this));
    }

    public static class ImpendingTableChangeEvent extends EventObject {
        public ImpendingTableChangeEvent(FJTableModel<?> source) {
            super(source);
        }
    }
}
