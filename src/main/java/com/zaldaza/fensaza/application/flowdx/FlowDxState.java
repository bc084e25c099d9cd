/*
 * Holds the current selection as plain mutable fields, each with its own getter and setter: assay
 * name, run name and FCS file as strings, plus lists of XML elements for CLR files, populations
 * and analyses. The only coupling between fields is in setCurrentAssayName.
 */
package com.zaldaza.fensaza.application.flowdx;

import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class FlowDxState extends FensaZaServerState{

	private String fCurrentAssayName = "";
	private String fCurrentAssayRunName = "";
	private String fCurrentFcsFile = "";
	
	/**
	 * These lists stay null until their setters run, unlike the string fields above, which start
	 * as empty strings.
	 */
	private List<SElement> fCurrentClrFiles;
	private List<SElement> fCurrentPopulations;
	private List<SElement> fCurrentAnalyses;
	
	public String getCurrentAssayRunName() {
		return fCurrentAssayRunName;
	}
	public String getCurrentAssayName() {
		return fCurrentAssayName;
	}
	
	public List<SElement> getCurrentClrsFiles() {
		return fCurrentClrFiles;
	}

	public List<SElement> getCurrentPopulations() {
		return fCurrentPopulations;
	}
	public List<SElement> getCurrentAnalyses() {
		return fCurrentAnalyses;
	}
	public String getCurrentFcsFile() {
		return fCurrentFcsFile;
	}
	
	
	
	public void setCurrentAssayName(String assayName) {
		fCurrentAssayName = assayName;
		// A null assay name also nulls the run name, but an empty string leaves the run name
		// unchanged.
		if (fCurrentAssayName == null) fCurrentAssayRunName = null;
	}
	public void setCurrentAssayRunName(String assayRunName) {
		fCurrentAssayRunName = assayRunName;
	}
	public void setCurrentClrFiles(List<SElement> clrFiles) {
		fCurrentClrFiles = clrFiles;
	}
	public void setCurrentPopulations(List<SElement> populations) {
		fCurrentPopulations = populations;
	}
	public void setCurrentAnalyses(List<SElement> analyses) {
		fCurrentAnalyses = analyses;
	}
	public void setCurrentFcsFile(String fcsFile) {
		fCurrentFcsFile = fcsFile;
	}

}
