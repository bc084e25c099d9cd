package com.zaldaza.lib.gui.models;

import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.misc.Filter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Table model the shows a filtered view of items from another table model.
 * Attaches to another model and shows only those items that pass the filter.
 *
 */
public class FilteredTableModel<T> extends FJTable.Model<T> {
    //-----------------------------------------
    // Data
    //-----------------------------------------
    private Handler handler = new Handler();
    /**
     * While set, the handler listens to this model; setSource keeps that listener paired with the
     * current source.
     */
    private FJTable.Model<T> src;
    private Filter<T> filter;
    /**
     * A null sorter keeps the source order of the filtered items.
     */
    private Comparator<T> sorter;

    //-----------------------------------------
    // Construction
    //-----------------------------------------
    public FilteredTableModel() {
        // With no source, refresh clears the model, so it starts empty.
        this(null, null);
    }

    public FilteredTableModel(FJTable.Model<T> src, Filter<T> filter) {
        // The filter is assigned before setSource, because setSource calls refresh, which uses it.
        this.filter = filter;
        setSource(src);
    }

    //-----------------------------------------
    // Setters
    //-----------------------------------------
    public void setSource(FJTable.Model<T> src) {
        // Setting the same source again returns at once, so the handler is never registered twice.
        if (this.src == src)
            return;
        // The handler is detached from the old source before the field changes; otherwise the old
        // model would keep refreshing this one.
        removeListeners();
        this.src = src;
        attachListeners();
        refresh();
    }

    public void setFilter(Filter<T> filter) {
        // Every setter rebuilds the whole view at once, so callers need not call refresh.
        this.filter = filter;
        refresh();
    }

    public Filter<T> getFilter() {
        return filter;
    }

    /**
     * Set the sorter, sort is performed after filtering.
     * May be call back with null to remove sorting.
     */
    public void setSorter(Comparator<T> sorter) {
        this.sorter = sorter;
        refresh();
    }

    //-----------------------------------------
    // Internals
    //-----------------------------------------
    protected void attachListeners() {
        if (src != null)
            src.addTableModelListener(handler);
    }

    public void removeListeners() {
        if (src != null)
            src.removeTableModelListener(handler);
    }


    /**
     * Apply the filter and sort operation.
     */
    public void refresh() {
        if (src == null) {
            clear();
        } else {
            // Filtering happens first and sorting second, so only the items that pass get sorted.
            List<T> data = ArrayUtil.filter(src.getDataList(), filter);
            if (sorter != null)
                Collections.sort(data, sorter);
            // The items are replaced in one step after filtering and sorting finish.
            setItems(data);
        }
    }


    /**
     * Any change in the source, even to a single row, triggers a full filter and sort.
     */
    protected class Handler implements TableModelListener {
        @Override
        public void tableChanged(TableModelEvent e) {
            // Any change in the source rebuilds the complete data list.
            refresh();
        }
    }

}
