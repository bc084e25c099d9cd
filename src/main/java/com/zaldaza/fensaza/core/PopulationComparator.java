/*
 * Orders tree entries by their tree IDs, ignoring case. It looks for the first character where the
 * two IDs differ; if the IDs differ inside a run of digits, that run is compared as a number, and
 * otherwise the rest of each string is compared as text. The ascending flag flips the sign of the
 * result.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STree;
import com.zaldaza.lib.data.StringUtil;

import java.util.Comparator;

public class PopulationComparator implements Comparator<STree>
{
    private final boolean fAscending;

    public PopulationComparator (boolean ascending)
    {
        fAscending = ascending;
    }

    @Override
    public int compare (STree s1, STree s2)
    {
        String path1 = s1.getTreeId();
        String path2 = s2.getTreeId();
        char[] oneChars = path1.toLowerCase().toCharArray();
        char[] twoChars = path2.toLowerCase().toCharArray();
        int min = Math.min(oneChars.length, twoChars.length);
        boolean equal = true;
        int index = 0;
        // The index ends one past the first differing character, which is why index - 1 is used
        // below.
        while (index < min && equal)
        {
            equal = (oneChars[index] == twoChars[index]);
            index++;
        }
        // A shared prefix compares as equal, so "Pop" and "Pop1" return 0.
        if (equal)
            return 0;
        // start at the first differing character
        String A1 = path1.substring(index - 1);
        String B1 = path2.substring(index - 1);
        int difference = min - index;
        if (Character.isDigit(A1.charAt(0)) && Character.isDigit(B1.charAt(0)))
        {
            // Backs up to the start of the digit run. For "Pop9" against "Pop10", the first
            // difference is at 3, start stays 3, the numbers are 9 and 10, and the ascending
            // result is -1.
            int start = index - 1;
            while (start > 0 && Character.isDigit(path1.charAt(start - 1)))
                start--;
            double d1 = StringUtil.skimStrToDouble(path1.substring(start));
            double d2 = StringUtil.skimStrToDouble(path2.substring(start));
            // The numeric branch never returns 0; equal numbers give -1 when ascending.
            return ((fAscending) ? 1 : -1) * ((d1 > d2) ? 1 : -1);
        }
        return ((fAscending) ? 1 : -1) * A1.compareToIgnoreCase(B1);
    }

}
