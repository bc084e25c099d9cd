/*
 * Serves event values from in-memory columns, one column per parameter. Parameter indices are
 * positions in the column list, and event IDs are passed straight to each column.
 */
package com.zaldaza.fensaza.application.clusterexplorer.model;

import com.zaldaza.fensaza.application.clusterexplorer.SampleDatasetStub;
import com.zaldaza.fensaza.core.Transform;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MemoryDataGetter implements IDataGetter {
    List<SampleDatasetStub.ColumnData> columns;
    int params;
    int rows;

    public MemoryDataGetter(List<SampleDatasetStub.ColumnData> columns) {
        this.columns = columns;
        // The row count is taken once from the first column, or zero when there are no columns,
        // and removeParams never changes it.
        rows = this.columns.size() > 0 ? columns.get(0).size() : 0;
        params = columns.size();
    }

    @Override
    public Transform getTransform(int param) {
        return columns.get(param).getTransform();
    }

    @Override
    public void removeParams(int ...params) {
        Set<Integer> toRemove = new HashSet<>();
        for (int param : params) {
            // Indices at or beyond the current count are ignored.
            if (param < this.params) {
                toRemove.add(param);
            }
        }
        // Surviving columns keep their order but shift down: removing 1 and 3 from five parameters
        // leaves old 0, 2 and 4 as new 0, 1 and 2.
        List<SampleDatasetStub.ColumnData> columns = new ArrayList<>();
        for (int i = 0; i < this.params; i++) {
            if (!toRemove.contains(i)) {
                columns.add(this.columns.get(i));
            }
        }
        this.columns = columns;
        this.params = columns.size();
    }

    @Override
    public double getValue(int param, int eventID, boolean asLog) {
        return columns.get(param).getValue(eventID, asLog);
    }

    @Override
    public double[] param(int param, boolean asLog) {
        // Delegates to the column's getData instead of the interface's per-event loop.
        return columns.get(param).getData(asLog);
    }

    @Override
    public int rows() {
        return rows;
    }

    @Override
    public int params() {
        return params;
    }
}
