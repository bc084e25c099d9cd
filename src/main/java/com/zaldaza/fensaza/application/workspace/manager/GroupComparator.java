/*
 * Orders group nodes for a sortable table: column 0 sorts by name with the all-samples group kept
 * apart from the others, and any other column sorts by sample count. The direction flag flips the
 * sign of either result.
 */
package com.zaldaza.fensaza.application.workspace.manager;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.lib.data.StringUtil;

import java.util.Comparator;

/**
 * Sorts group nodes by name (column 0) or by sample count.
 *
 */
public class GroupComparator implements Comparator<GroupNode>, StringDefs {
    int fSortColumn = 0;
    boolean fAscending = true;

    public GroupComparator(int sortColumn, boolean asc) {
        this();
        setSortColumn(sortColumn, asc);
    }

    public GroupComparator() {
    }

    public void setSortColumn(int sortColumn, boolean asc) {
        fSortColumn = sortColumn;
        fAscending = asc;
    }

    /**
     * Compare two group nodes
     */
    @Override
    public int compare(GroupNode g1, GroupNode g2) {
        if (fSortColumn == 0) {
            String s1 = g1.getName();
            String s2 = g2.getName();

            int result;
            // The all-samples check comes before the name comparison, so that group sorts ahead of
            // every other group when ascending and, through the sign flip below, behind them when
            // descending.
            if (AllSamples.match(s1))
                result = -1;
            else if (AllSamples.match(s2))
                result = 1;
            else
                result = StringUtil.macStyleCompare(s1, s2, false);

            return (fAscending ? 1 : -1) * result;
        } else {
            // Counts are subtracted, so 5 samples against 3 gives 2 ascending and -2 descending,
            // which places the larger group later when ascending.
            return (fAscending ? 1 : -1) * (g1.getGroup().getSampleCount() - g2.getGroup().getSampleCount());
        }
    }
}
