/*
 * Supplies the chooser dialog with candidate gene, analytic and synthetic parameter names,
 * optional gene sets and collections, the dialog's position and the workspace. It also receives
 * the chosen names through setParameterNames. isGeneMode decides whether the gene or the analytic
 * selection is reported.
 */
package com.fensaza.classification;

import com.fensaza.lib.parameters.ParameterSetCollection;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.NodeList;

import java.awt.Point;
import java.util.Collection;
import java.util.List;

public interface ParameterSelectorModelInterface {

	/**
	 * When this or getGeneSets returns null or an empty collection, the dialog falls back to the
	 * workspace's parameter-set manager.
	 */
	Collection<ParameterSetCollection> getGeneSetCollections();

	void setGeneSetCollections(Collection<ParameterSetCollection> geneSetCollections);

	Collection<ParameterSetInterface> getGeneSets();

	void setGeneSets(Collection<ParameterSetInterface> geneSets);

	List<String> getSelectedGenes();

	List<String> getSelectedAnalyticalParams();

	// gene mode - case of genes selected <--> syntheticSelected case
	boolean isGeneMode();

	void setGeneMode(boolean geneNotAnalytical);

	Point getOffset();

	void setOffset(Point offset);

	Workspace getWorkspace();

	NodeList getSelectedNodes();

	Collection<String> getAllGenesParameterList();

	Collection<String> getSyntheticParameterList();

	/**
	 * The dialog appends the synthetic names into the returned collection, so it must be
	 * modifiable.
	 */
	Collection<String> getAnalyticParameterList();

	/**
	 * Receives the chosen names sorted and without duplicates.
	 */
	void setParameterNames(Collection<String> parameters);


}
