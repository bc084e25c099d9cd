/*
 * Orders parameter sets either by name or by how many parameter names each holds, ascending or
 * descending as set at construction. compare stores its two arguments in the o1 and o2 fields,
 * handles nulls, then delegates to compareByName or compareByCount, which read the pair back from
 * those fields, so they only see the pair from the latest compare call.
 */
package com.zaldaza.fensaza.core;

import com.fensaza.lib.parameters.ParameterSetInterface;

import java.util.Comparator;

public class ParameterSetComparator implements Comparator<ParameterSetInterface>
{

    Object o1, o2;
    private boolean usingNameColumn;
    private boolean fAscending = false;

    public ParameterSetComparator ( boolean byName, boolean ascending )
    {
        super();
        usingNameColumn = byName;
        fAscending = ascending;
    }

    private int compareByCount()
    {
        Integer o1Int = null;
        Integer o2Int = null;
        if ( o1 instanceof ParameterSetInterface )
        {
            o1Int = Integer.valueOf ( ( (ParameterSetInterface) o1 ).getParameterNames().size() );
        }
        if ( o2 instanceof ParameterSetInterface )
        {
            o2Int = Integer.valueOf ( ( (ParameterSetInterface) o2 ).getParameterNames().size() );
        }
        // Descending flips the sign: sizes 3 and 5 give -1 * -1 = 1, so the larger set sorts
        // first.
        int sign = fAscending ? 1 : -1;
        return o1Int.compareTo ( o2Int ) * sign;
    }

    private int compareByName()
    {
        if ( o1 instanceof ParameterSetInterface && o2 instanceof ParameterSetInterface )
        {
            String name1 = ( (ParameterSetInterface) o1 ).getName();
            String name2 = ( (ParameterSetInterface) o2 ).getName();
            int sign = fAscending ? 1 : -1;
            // Plain String order, so uppercase names sort before lowercase ones.
            return name1.compareTo ( name2 ) * sign;
        }
        return 0;
    }

    @Override
    public int compare ( ParameterSetInterface o1, ParameterSetInterface o2 )
    {
        // Stored first so the helpers below compare this same pair.
        this.o1 = o1;
        this.o2 = o2;
        if ( o1 == null )
        {
            // Two nulls are equal; a lone null first argument sorts first ascending and last
            // descending.
            return o2 == null ? 0 : ( fAscending ? -1 : 1 );
        }
        else if ( o2 == null )
        {
            // Null sorts first ascending and last descending.
            return fAscending ? 1 : -1;
        }

        if ( usingNameColumn )
        {
            return compareByName();
        }

        return compareByCount();
    }

    public boolean isAscending()
    {
        return fAscending;
    }

    public boolean isByName()
    {
        return usingNameColumn;
    }
}
