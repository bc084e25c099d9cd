/*
 * Declares what a parameter-selection model exposes: gene set collections and gene sets with
 * setters, read-only lists of selected genes and analytical parameter names, a gene-mode flag, a
 * Point offset, and its workspace and selected nodes.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.fensaza.lib.parameters.ParameterSetCollection;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.NodeList;

import java.awt.Point;
import java.util.Collection;
import java.util.List;

public interface ParameterSelectorModelInterface {

    Collection<ParameterSetCollection> getGeneSetCollections();

    void setGeneSetCollections(Collection<ParameterSetCollection> geneSetCollections);

    Collection<ParameterSetInterface> getGeneSets();

    void setGeneSets(Collection<ParameterSetInterface> geneSets);

    List<String> getSelectedGenes();

    List<String> getSelectedAnalyticalParams();

    boolean isGeneMode();

    void setGeneMode(boolean findGenes);

    Point getOffset();

    void setOffset(Point offset);

    Workspace getWorkspace();

    NodeList getSelectedNodes();

}
