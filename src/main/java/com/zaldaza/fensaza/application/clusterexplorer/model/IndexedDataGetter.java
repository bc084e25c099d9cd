/*
 * Wraps data that holds rows only for the events in a membership list, so callers can still
 * address values by global event index. A correspondence table built once in the constructor
 * translates each member's global index into its compacted row.
 */
package com.zaldaza.fensaza.application.clusterexplorer.model;

import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.core.Transform;

import java.util.Arrays;

public class IndexedDataGetter implements IDataGetter {

    IDataGetter data;
    int[] correspondence;
    IBooleanEventList lookup;

    public IndexedDataGetter(IDataGetter data, IBooleanEventList lookup) {
        // The wrapped data must have exactly one row per member, or construction fails.
        if (data.rows() != lookup.size()) throw new IllegalStateException();
        this.data = data;
        this.lookup = lookup;
        int totalEvents = lookup.maxSize();
        int[] correspondence = new int[totalEvents];
        Arrays.fill(correspondence, -1);
        int row = 0;
        // Rows are given in ascending event order and non-members stay -1: maxSize 5 with members
        // {1,3,4} gives [-1,0,-1,1,2].
        for (int e = 0; e < totalEvents; e++) {
            if (lookup.contains(e)) {
                correspondence[e] = row++;
            }
        }
        this.correspondence = correspondence;
    }

    @Override
    public Transform getTransform(int param) {
        return data.getTransform(param);
    }

    @Override
    public void removeParams(int... params) {
        data.removeParams(params);
    }

    @Override
    public double getValue(int param, int eventID, boolean asLog) {
        // eventID must be a member's global index, not a row number.
        return data.getValue(param, correspondence[eventID], asLog);
    }

    @Override
    public double[] param(int param, boolean asLog) {
        double[] tmp = new double[rows()];
        int row = 0;
        // Walks the member indices in the lookup and fills consecutive rows, so the result has
        // rows() entries.
        for (int i : lookup) {
            tmp[row++] = getValue(param, i, asLog);
        }
        return tmp;
    }

    @Override
    public int rows() {
        return lookup.size();
    }

    @Override
    public int params() {
        return data.params();
    }
}
