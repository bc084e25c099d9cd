/*
 * Holds the settings for an export run: output file and folder, input file name, a population
 * checkbox tree and four display flags, plus the workspace and node references taken from the
 * chosen populations. getElement and setElement turn these settings into an SElement named by
 * getElementName and back again, with the tree written as a nested child element. The root app
 * node, root sample and sample file name all come from the first entry of the tree's popNodeList.
 * A tree must therefore be set, by setPopulationCBTree or setElement, before those calls or
 * getElement are made.
 */
package com.fensaza.diva;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class DivaExportModel {

	// output data
	private String outputFileName;
	private String outputFolder;
	private String inputFileName;
	private PopNodeCheckboxTree populationCBTree;
	private Boolean showAllGates = true; //Default 
	private Boolean exportParamSettingsForAll = true; // This is a bit weird setting
	private Integer plotType2D = 0; // TODO: This should be an index into an enum or GlyphParams
	private Boolean correctScatterParams = true;
	
	// stuff we need to keep around
	protected List<NodeReference> nodes; // TODO: Figure out exactly what we want from Node here
	protected Workspace workspace;

	
	/**
	 * Only reachable through the public constructor, which then adds the node references.
	 */
	private DivaExportModel(Workspace workspace)
	{
		this.workspace = workspace;
	}

	public DivaExportModel(Workspace workspace,List<PopNode> populations)
	{
		this(workspace);
		// Wraps the given populations through NodeReference.fromNodes; the populations list itself
		// is not stored by this class.
		nodes = NodeReference.fromNodes(populations);
	}

	public static String getElementName()
	{
		return "DivaExportModel";
	}
	
	public SElement getElement()
	{
		SElement e = new SElement(getElementName());
		e.setString( "outputFileName", getOutputFileName() );
		e.setString( "outputFolder", getOutputFolder() );
		e.setString( "inputFileName", getInputFileName() );
		// The tree's own element is nested as a child, which setElement later finds by
		// PopNodeCheckboxTree.getElementName().
		e.addContent(populationCBTree.getElement()); // TODO: Should the model know about the tree?
		e.setBool( "showAllGates", getShowAllGates() );
		e.setBool( "exportParamSettingsForAll", getExportParamSettingsForAll() );
		e.setInt( "plotType2D", getPlotType2D() );
		e.setBool( "correctScatterParams", getCorrectScatterParams() );
		return e;
	}

	public void setElement(SElement e, Workspace ws)
	{
		// A null element leaves every current setting unchanged, including the defaults given at
		// construction.
		if (e==null)
			return;
		setOutputFileName( e.getString( "outputFileName" ) );
		setOutputFolder( e.getString( "outputFolder" ) );
		setInputFileName( e.getString( "inputFileName" ) );
		// Builds a fresh tree from the nested child using the passed workspace ws, not the
		// workspace field, which this method does not change.
		setPopulationCBTree( new PopNodeCheckboxTree( e.getChild( PopNodeCheckboxTree.getElementName() ),ws ) );
		setShowAllGates( e.getBool( "showAllGates" ) );
		setExportParamSettingsForAll( e.getBool( "exportParamSettingsForAll" ) );
		setPlotType2D( e.getInt( "plotType2D" ) );
		setCorrectScatterParams( e.getBool( "correctScatterParams" ) );
	}

	
	public AppNode getRootAppNode()
	{
		// Returns null when the population list is null or empty, so callers must check the result
		// before use.
		if (hasValidPopList())
			return getPopulationCBTree().popNodeList.get(0).getRootNode();
		return null;
	}
	
	public Sample getRootSample()
	{
		if (hasValidPopList())
			return getPopulationCBTree().popNodeList.get(0).getSample();
		return null;
	}
	
	/**
	 * Both checks are needed: a null list and an empty list both give false. The tree itself must
	 * not be null, since it is dereferenced directly.
	 */
	public Boolean hasValidPopList()
	{
		Boolean result = false;
		if ((getPopulationCBTree().popNodeList!=null) && (getPopulationCBTree().popNodeList.size()>0))
			result = true;
		return result;
	}
	
	public String getSampleFileName()
	{
		// Chains through getRootSample, which returns null without a valid population list, so
		// check hasValidPopList first.
		return getRootSample().getLocalFileRef().getName();
	}
	
	public void setPlotType2D(Integer plotType2D) {
		this.plotType2D = plotType2D;
	}

	public void setShowAllGates(Boolean showAllGates) {
		this.showAllGates = showAllGates;
	}

	public void setExportParamSettingsForAll(Boolean exportParamSettingsForAll) {
		this.exportParamSettingsForAll = exportParamSettingsForAll;
	}


	public void setOutputFileName(String outputFileName) {
		this.outputFileName = outputFileName;
	}

	public void setOutputFolder(String outputFolder) {
		
		this.outputFolder = outputFolder;
	}

	// Getters and setters for data ================================================
	public void setPopulationCBTree(PopNodeCheckboxTree populationCBTree) {
		this.populationCBTree = populationCBTree;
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

	public Integer getPlotType2D() {
		return plotType2D;
	}

	public Boolean getShowAllGates() {
		return showAllGates;
	}

	public Boolean getExportParamSettingsForAll() {
		return exportParamSettingsForAll;
	}

	public String getOutputFileName() {
		return outputFileName;
	}

	public String getOutputFolder() {
		return outputFolder;
	}

	public PopNodeCheckboxTree getPopulationCBTree() {
		return populationCBTree;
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
