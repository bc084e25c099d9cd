/*
 * Upper-end limit that returns the maximum of the range currently held by the
 * ConcatenatedAutorange, so it reflects any earlier narrowing.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.ConcatenatedAutorange;

public class MAX extends AbstractLimit {

    @Override
    public double getValue(ConcatenatedAutorange t){
        return t.getRange().getMax();
    }

    @Override
    public String getPresentationString() {
        return "Maximum";
    }
}
