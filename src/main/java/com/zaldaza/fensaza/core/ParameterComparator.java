package com.zaldaza.fensaza.core;

import com.zaldaza.lib.fcs.ParameterUtil;

import java.util.Comparator;

/**
 * Compare parameter names to put them in order by type: Scatter then compensated then non-compensated fluorescence.
 * Within each group, alphabetical. Special parameters not included
 */
public class ParameterComparator implements Comparator<String> {
    @Override
    public int compare(String p1, String p2) {
        // Ordinals run 1 scatter, 2 compensated, 3 fluorescence, 4 other; for example a scatter
        // name against a fluorescence name gives 1 - 3 = -2.
        int ord1 = getComparatorOrdinal(p1);
        int ord2 = getComparatorOrdinal(p2);
        if (ord1 == ord2)
            return p1.compareTo(p2);
        else
            return ord1 - ord2;
    }

    private int getComparatorOrdinal(String p) {
        if (ParameterUtil.isScatterParameter(p))
            return 1;
        // Compensated naming is tested before plain fluorescence, so compensated channels land in
        // group 2 even if they also count as fluorescence.
        if (Compensation.hasCompNaming(p))
            return 2;
        if (ParameterUtil.isFluorescenceParameter(p))
            return 3;
        return 4;
    }
}
