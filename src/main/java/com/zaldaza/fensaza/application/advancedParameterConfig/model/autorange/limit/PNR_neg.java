/*
 * Lower-end counterpart of PNR: it negates the parameter's getPnR, so a value of 5 gives -5, and
 * reports isLowerLimit true.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.ConcatenatedAutorange;

public class PNR_neg extends AbstractLimit {

	@Override
	public double getValue(ConcatenatedAutorange t){
		return -t.getParameter().getPnR();
	}

	@Override
	public boolean isLowerLimit() {
		return true;
	}

    @Override
    public String getPresentationString() {
        return "- PnR";
    }
}
