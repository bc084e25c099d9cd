/*
 * Lists the names of a CSV sample's derived parameters under the name "Derived Parameters"; other
 * sample types give an empty list.
 */
package com.fensaza.lib;

import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.Sample;

import java.util.ArrayList;
import java.util.List;

public class SampleDerivedParameterSet extends SampleParameterSet {

	public SampleDerivedParameterSet(Sample fSample) {
		super(fSample);
	}

	public static final String NAME = "Derived Parameters";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public List<String> getParameterNames() {
		List<String> names = new ArrayList<>();
		// This check guards the cast to CSVSample on the next lines.
		if (!fSample.isCSVSample()) {
			return names;
		}
		for (DerivedParameter derivedParameter : ((CSVSample) fSample).getDerivedParameters()) {
			names.add(derivedParameter.getName());
		}
		return names;
	}

}
