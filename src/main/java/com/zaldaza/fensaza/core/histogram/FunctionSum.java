/*
 * Pointwise sum of functions, copied into a private list at construction so later changes to the
 * passed collection have no effect; an empty collection sums to 0.
 */
package com.zaldaza.fensaza.core.histogram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FunctionSum implements Function {

    private final List<Function> functions;

    public FunctionSum(Collection<Function> fns){
        this.functions = new ArrayList<Function>(fns);
    }

    public double getValue(double x) {
        double sum = 0;
        for (Function fn : functions)
            sum += fn.getValue(x);
        return sum;
    }
}
