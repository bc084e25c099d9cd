/*
 * A read-only parameter set named "All" that covers the whole workspace. Its parameter names and
 * description are computed from every sample on each call. Saving, merging, renaming and the
 * setters do nothing. The element and file string are null, and the observations and extra columns
 * are empty.
 */
package com.fensaza.lib;

import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.util.Pair;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents all parameters in the entire workspace.
 */
public class WSParameterSet implements ParameterSetInterface {
	private Workspace fWorkspace;
	
	public WSParameterSet(Workspace aWorkspace) {
		this.fWorkspace = aWorkspace;
	}

	
	
	/**
	 * @return the workspace
	 */
	public Workspace getWorkspace() {
		return fWorkspace;
	}

	/**
	 * @return "All"
	 */
	public String getName() {
		return "All";
	}

	/**
	 * @return the list of parameterNames for the workspace
	 */
	public List<String> getParameterNames() {
		// Names are appended sample by sample in the order the sample manager gives them, and a
		// name found in several samples appears once per sample.
		List<String> result = new ArrayList<String>();
		for (Sample aSample : fWorkspace.getSampleMgr().getSamples()) {
			result.addAll(aSample.getParameterNameList());
		}
		return result;
	}

	public void saveToFolder(File aFolder, boolean checkSize) {
	}

	public void saveToFolder(File userTempFolder, boolean llast,
			List<String> tagNames, List<List<String>> values) {
	}

	public void merge(ParameterSetInterface psi) {
	}

	public SElement getElement() {
		return null;
	}

	/**
	 * All three kind flags report false.
	 */
	public boolean isBoolean() {
		return false;
	}
	
	public boolean isAnalytic() {
		return false;
	}

	public boolean isStatic() {
		return false;
	}

	/**
	 * Adds up the sizes of all samples; for example, samples of size 3 and 5 give "All (8)".
	 * toString returns the same text.
	 */
	public String getDescription() {
		int total = 0;
		for (Sample aSample : fWorkspace.getSampleMgr().getSamples()) {
			total += aSample.size();
		}
		return getName() + " (" + total + ")";
	}
	
	public String toString() {
		return getDescription();
	}

	public void setName(String name) {
	}

	public void setDescription(String aDescription) {
	}

	public void setParameterNames(List<String> parameterNames) {
	}

	public String getFileString(boolean includeSelection) {
		return null;
	}
	
	public List<Pair<String,String>> getRelevantObservations() {
		return Collections.emptyList();
	}

	public List<String> getExtraColumns() {
		return Collections.emptyList();
	}

	public List<List<String>> getExtraValues() {
		return Collections.emptyList();
	}


}
