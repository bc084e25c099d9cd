/*
 * Lists the names of a CSV sample's analytic parameters under the name "Analytic Parameters";
 * other sample types give an empty list.
 */
package com.fensaza.lib;

import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;

import java.util.ArrayList;
import java.util.List;

public class SampleAnalyticParameterSet extends SampleParameterSet {

	public SampleAnalyticParameterSet(Sample fSample) {
		super(fSample);
	}

	public static final String NAME = "Analytic Parameters";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public List<String> getParameterNames() {
		List<String> names = new ArrayList<>();
		// Non-CSV samples return an empty list instead of reaching the cast below.
		if (!fSample.isCSVSample()) {
			return names;
		}
		for (GParameter gParameter : ((CSVSample) fSample).getAnalyticParameters()) {
			names.add(gParameter.getName());
		}
		return names;
	}

}
