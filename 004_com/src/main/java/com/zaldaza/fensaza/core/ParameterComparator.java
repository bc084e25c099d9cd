/*
 * Orders GParameters by their names, using ParameterNameComparator's shared comparison.
 */
package com.zaldaza.fensaza.core;

import java.util.Comparator;

public class ParameterComparator implements Comparator<GParameter> {
    @Override
    public int compare(GParameter paramA, GParameter paramB) {
        return ParameterNameComparator.compareInternal(paramA.getName(), paramB.getName());
    }
}
