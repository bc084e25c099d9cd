/*
 * Holds the settings for an import run: input and FCS file names, a worksheet name, a parsed JDOM
 * input document, three flags, and the workspace and node references from the given populations.
 * getElement saves only the input file name and the three flags to an SElement, and setElement
 * reads those same four keys back. worksheetName, fcsFileName and the document are set only
 * through their setters and are never saved.
 */
package com.fensaza.diva;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

import org.jdom2.Document;

/**
 * Import model encapsulates all parameters/settings needed during the import process
 *
 */
public class DivaImportModel {

	/**
	 * Starts null and stays null until setDivaInputXMLdoc is called.
	 */
	private Document divaInputXMLdoc = null;
	private String worksheetName;
	private String fcsFileName;
	private String inputFileName;
	private Boolean showAllGates = true; // Default
	private Boolean importParamSettingsOnly = false; // This is a bit weird setting
	private Boolean correctScatterParams = true;
	
	// stuff we need to keep around
	protected List<NodeReference> nodes; // TODO: Figure out exactly what we want from Node here
	protected Workspace workspace;

	public DivaImportModel(Workspace workspace,List<PopNode> populations) // TODO: may not need List<PopNode>
	{
		// Assigned through setWorkspace; the populations are wrapped once into NodeReferences and
		// not kept.
		setWorkspace(workspace);
		nodes = NodeReference.fromNodes(populations);
	}

	public static String getElementName()
	{
		return "DivaExportModel";
	}
	
	public SElement getElement()
	{
		SElement e = new SElement(getElementName());
		// These key names must match the ones read in setElement, or a saved setting is lost on
		// reload.
		e.setString( "inputFileName", getInputFileName() );
		e.setBool( "showAllGates", getShowAllGates() );
		e.setBool( "importParamSettingsOnly", getImportParamSettingsOnly() );
		e.setBool( "correctScatterParams", getCorrectScatterParams() );
		return e;
	}

	public void setElement(SElement e, Workspace ws)
	{
		// A null element leaves all settings as they are, so a fresh model keeps its flag defaults
		// of true, false and true.
		if (e==null)
			return;
		setInputFileName( e.getString( "inputFileName" ) );
		setShowAllGates( e.getBool( "showAllGates" ) );
		setImportParamSettingsOnly( e.getBool( "importParamSettingsOnly" ) );
		setCorrectScatterParams( e.getBool( "correctScatterParams" ) );
	}

	public String getWorksheetName() {
		return worksheetName;
	}

	public void setWorksheetName(String worksheetName) {
		this.worksheetName = worksheetName;
	}

	public String getFcsFileName() {
		return fcsFileName;
	}

	public void setFcsFileName(String fcsFileName) {
		this.fcsFileName = fcsFileName;
	}

	public Document getDivaInputXMLdoc() {
		return divaInputXMLdoc;
	}

	public void setDivaInputXMLdoc(Document divaInputXMLdoc) {
		this.divaInputXMLdoc = divaInputXMLdoc;
	}

	public void setShowAllGates(Boolean showAllGates) {
		this.showAllGates = showAllGates;
	}

	public void setImportParamSettingsOnly(Boolean importParamSettingsOnly) {
		this.importParamSettingsOnly = importParamSettingsOnly;
	}


	public void setNodes(List<NodeReference> nodes) {
		this.nodes = nodes;
	}
	
	public void setWorkspace(Workspace workspace)
	{
		this.workspace = workspace;
	}

	public String getInputFileName() {
		return inputFileName;
	}

	public void setInputFileName(String inputFileName) {
		this.inputFileName = inputFileName;
	}


	public Boolean getShowAllGates() {
		return showAllGates;
	}

	public Boolean getImportParamSettingsOnly() {
		return importParamSettingsOnly;
	}


	public List<NodeReference> getNodes() {
		return nodes;
	}

	public Workspace getWorkspace() {
		return workspace;
	}

	public Boolean getCorrectScatterParams() {
		return correctScatterParams;
	}

	public void setCorrectScatterParams(Boolean correctScatterParams) {
		this.correctScatterParams = correctScatterParams;

	}


}
