/*
 * Lists the names of a CSV sample's collected parameters, those among all its parameters for which
 * isCollected() is true; other sample types give an empty list.
 */
package com.fensaza.lib;

import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;

import java.util.ArrayList;
import java.util.List;

public class SampleCollectedParameterSet extends SampleParameterSet {

	public SampleCollectedParameterSet(Sample fSample) {
		super(fSample);
	}

	public static final String NAME = "Collected Parameters";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public List<String> getParameterNames() {
		List<String> names = new ArrayList<>();
		if (!fSample.isCSVSample()) {
			return names;
		}
		for (GParameter gParameter : ((CSVSample) fSample).getAllParameters()) {
			// The order follows getAllParameters(), filtered without reordering.
			if (gParameter.isCollected()) {
				names.add(gParameter.getName());
			}
		}
		return names;
	}

}
