/*
 * Orders samples by a text property taken from each sample's node through the given property
 * proxy, using StringUtil's mac-style string compare. A null sample, or a null key, sorts before a
 * non-null one, and the ascending flag flips only the final string comparison.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyProxy;
import com.zaldaza.lib.data.StringUtil;

import java.util.Comparator;

public class SampleComparator implements Comparator<Sample>
{
    private boolean fAscending = false;
    private AppNodePropertyProxy fProperty;

    public SampleComparator (AppNodePropertyProxy proxy, boolean ascending)
    {
        fAscending = ascending;
        fProperty = proxy;
    }

    public AppNodePropertyProxy getPropertyRef ()
    {
        return fProperty;
    }

    public boolean isAscending ()
    {
        return fAscending;
    }

    @Override
    public int compare (Sample o1, Sample o2)
    {
        // The null checks return before the direction is applied, so nulls come first in both
        // ascending and descending order.
        if (o1 == null)
        {
            if (o2 == null)
                return 0;
            return -1;
        }
        else
        {
            if (o2 == null)
                return 1;
        }

        String key1 = fProperty.extract (o1.getSampleNode ());
        String key2 = fProperty.extract (o2.getSampleNode ());

        if (key1 == null)
        {
            if (key2 == null)
                return 0;
            return -1;
        }
        else
        {
            if (key2 == null)
                return 1;
        }

        int r = StringUtil.macStyleCompare (key1, key2);
        // A descending sort negates the string comparison.
        return (isAscending () ? 1 : -1) * r;
    }
}
