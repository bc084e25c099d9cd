/*
 * Limit whose value comes from the parameter's getPnR, so it ignores the current range; it keeps
 * the default isLowerLimit of false.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.ConcatenatedAutorange;

public class PNR extends AbstractLimit {

	@Override
	public double getValue(ConcatenatedAutorange t){
		return t.getParameter().getPnR();
	}

    @Override
    public String getPresentationString() {
        return "PnR";
    }
}
