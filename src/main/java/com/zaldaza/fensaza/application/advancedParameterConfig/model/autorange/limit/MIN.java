/*
 * Lower-end limit that returns the minimum of the ConcatenatedAutorange's current range, so it
 * reflects earlier steps; unlike MAX it reports isLowerLimit true.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.ConcatenatedAutorange;

public class MIN extends AbstractLimit {

    @Override
    public boolean isLowerLimit() {
		return true;
	}

    @Override
    public double getValue(ConcatenatedAutorange t){
        return t.getRange().getMin();
    }

    @Override
    public String getPresentationString() {
        return "Minimum";
    }
}
