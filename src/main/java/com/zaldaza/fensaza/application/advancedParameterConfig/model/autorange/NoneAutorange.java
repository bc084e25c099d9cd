/*
 * Autorange step that leaves the range as it is: getTransform hands back the same
 * ConcatenatedAutorange untouched, and the step is neither selectable nor used in compounds.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange;

public class NoneAutorange extends AbstractAutorange {

	public NoneAutorange() {
		setDescription("None");
	}

	@Override
	public boolean isSelectable() {
		return false;
	}

	@Override public boolean useInCompound() {
		return false;
	}

	@Override
	public ConcatenatedAutorange getTransform(ConcatenatedAutorange initial) {
		return initial;
	}

	@Override
	public String getPresentationString() {
		return " ----------";
	}

	@Override
	public String getTooltip() {
		return " ";
	}
}
