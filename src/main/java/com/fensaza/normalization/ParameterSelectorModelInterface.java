package com.fensaza.normalization;

import com.fensaza.lib.parameters.ParameterSetCollection;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.NodeList;

import java.awt.Point;
import java.util.Collection;
import java.util.List;

// These methods form the basis for normalization parameter selection.
// In order to use generic model, views and selectors,
// the model passed to them needs to provide the following methods.
public interface ParameterSelectorModelInterface {
	public Collection<ParameterSetCollection> getGeneSetCollections();
	public void setGeneSetCollections(Collection<ParameterSetCollection> colls);
	
	public Collection<ParameterSetInterface> getGeneSets();
	public void setGeneSets(Collection<ParameterSetInterface> sets);
	
	public List<String> getSelectedGenes();
	public List<String> getSelectedAnalyticalParams();
	
	/**
	 * Chooses whether the gene or the analytical selection applies.
	 */
	public boolean isGeneMode();
	public void setGeneMode(boolean isGeneMode);
	
	public Point getOffset();
	public void setOffset(Point offset);

	public Workspace getWorkspace();
	public NodeList getSelectedNodes();
	
	/**
	 * Gene, synthetic and analytic parameter names are kept as separate lists.
	 */
	public Collection<String> getAllGenesParameterList();	// returns data parameters
	public Collection<String> getSyntheticParameterList();
	public Collection<String> getAnalyticParameterList();
	public void setParameterNames(Collection<String> parmNames);
	
}
