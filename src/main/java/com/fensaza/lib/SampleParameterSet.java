/*
 * Presents a sample's parameter names as a ParameterSetInterface named "All". Only the sample,
 * name, description and parameter names carry data. The saving, merging and setter methods do
 * nothing, and the remaining getters return false, null or empty lists. Subclasses reuse fSample
 * and override getName and getParameterNames.
 */
package com.fensaza.lib;

import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.util.Pair;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * All parameters from this sample
 *
 */
public class SampleParameterSet implements ParameterSetInterface {

	public static final String NAME = "All";

	protected Sample fSample;
	/**
	 * This is honoured only for CSV samples; other samples list all their parameter names.
	 */
	private boolean fOmitTransient = false;

	public SampleParameterSet(Sample fSample) {
		this.fSample = fSample;
	}

	/**
	 * Create new set from sample's parameters. Optionally, only those that were not transient
	 */
	public SampleParameterSet(Sample fSample, boolean withoutTransient) {
		this.fSample = fSample;
		this.fOmitTransient = withoutTransient;
	}

	public Sample getSample() {
		return fSample;
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public List<String> getParameterNames() {
		if (fOmitTransient && fSample.isCSVSample()) {
			return ((CSVSample) fSample).getParameterList(false, false, true, false);
		} else {
			return fSample.getParameterNameList();
		}
	}

	@Override
	public void saveToFolder(File aSelectedFile, boolean checkDirectly) {
	}

	@Override
	public void saveToFolder(File aSelectedFile, boolean checkDirectly, List<String> additionalColumns,
			List<List<String>> additionalValues) {
	}

	public void merge(ParameterSetInterface other) {
	}

	@Override
	public SElement getElement() {
		return null;
	}

	public boolean isBoolean() {
		return false;
	}

	@Override
	public boolean isAnalytic() {
		return false;
	}

	public boolean isStatic() {
		return false;
	}

	@Override
	public String getDescription() {
		// Uses getName(), so a subclass shows its own name, for example "Derived Parameters ("
		// followed by fSample.size() and ")".
		return getName() + " (" + fSample.size() + ")";
	}

	@Override
	public String toString() {
		return getDescription();
	}

	public void setName(String name) {
	}

	@Override
	public void setDescription(String description) {
	}

	@Override
	public void setParameterNames(List<String> paramNames) {
	}

	public String getFileString(boolean inQuotes) {
		return null;
	}

	@Override
	public List<Pair<String, String>> getRelevantObservations() {
		// Collections.emptyList is immutable, so callers cannot add to these results.
		return Collections.emptyList();
	}

	@Override
	public List<String> getExtraColumns() {
		return Collections.emptyList();
	}

	@Override
	public List<List<String>> getExtraValues() {
		return Collections.emptyList();
	}
}
