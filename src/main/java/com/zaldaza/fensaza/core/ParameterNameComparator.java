package com.zaldaza.fensaza.core;

import com.zaldaza.lib.fcs.ParameterUtil;

import java.util.Comparator;

/**
 * Compares parameter names by category first and by "compareTo" within a category.
 * 
 * The categories are ordered as follows:
 * 		1) Scatter Parameters
 *   	2) Parameters with compensated naming
 *   	3) Other fluorescence Parameters
 *   	4) All remaining Parameters
 **/
public class ParameterNameComparator implements Comparator<String> {
    @Override
    public int compare(String paramName1, String paramName2) {
        return compareInternal(paramName1, paramName2);
    }

    /**
     * The ordinal difference is at most 3, so the subtraction cannot overflow. Names in the same
     * category are ordered by String.compareTo, which is case-sensitive.
     */
    public static int compareInternal(String paramName1, String paramName2) {
        int paramOrdinal1 = getComparatorOrdinal(paramName1);
        int paramOrdinal2 = getComparatorOrdinal(paramName2);
        return paramOrdinal1 == paramOrdinal2 ? paramName1.compareTo(paramName2) : paramOrdinal1 - paramOrdinal2;
    }

    /**
     * Checks run in priority order. A scatter name ranks 1 even if it also has compensated naming,
     * and a compensated name ranks 2 before the fluorescence test.
     */
    private static int getComparatorOrdinal(String param) {
        if (ParameterUtil.isScatterParameter(param)) {
            return 1;
        } else {
            if (Compensation.hasCompNaming(param)) {
                return 2;
            } else {
                if (ParameterUtil.isFluorescenceParameter(param)) {
                    return 3;
                } else {
                    return 4;
                }
            }
        }
    }
}
