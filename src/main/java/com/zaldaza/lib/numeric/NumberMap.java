package com.zaldaza.lib.numeric;

import java.util.HashMap;

/**
 * A HashMap whose lookups yield NaN instead of null.
 */
@SuppressWarnings("serial")
public class NumberMap extends HashMap<Object, Double>
{
    public NumberMap()
    {
    }

    public NumberMap(NumberMap numbers)
    {
        super(numbers);
    }

    @Override
    public Double get(Object key)
    {
        Double v = super.get(key);
        // Both missing keys and keys mapped to null read as NaN, so use containsKey to tell them
        // apart.
        return v == null ? Double.NaN : v;
    }
}
