/*
 * Wraps an existing AndNode, takes its name, and treats the AndNode's parent population as the
 * node to edit. Renaming also renames that parent through SpectralPlotModel.getParentName.
 * Deleting also removes every node the AndNode references, and then removes the parent if it is
 * left empty.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.plot.model;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.PopNodePopulation;
import com.zaldaza.fensaza.core.nodes.AndNode;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.util.List;

public class PopNodeAndPopulation extends PopNodePopulation<AndNode> {

	public PopNodeAndPopulation(AndNode node) {
		super(node.getName());
		setPopNode(node);
	}

	@Override
	public PopNode getEditNode() {
		AndNode popNode = getPopNode();
		if (popNode != null) {
			return popNode.getParentPop();
		}
		return null;
	}

	@Override
	public synchronized void setName(String name) {
		super.setName(name);
		PopNode editNode = getEditNode();
		if(editNode!=null) {
			editNode.setName(SpectralPlotModel.getParentName(name));
		}
	}

	@Override
	public boolean delete() {

		AndNode popNode = getPopNode();
		if(popNode==null) {
			return super.delete();
		}

		ParentNode parent = popNode.getParent();
		// Parent and references are read before super.delete so they are still at hand for the
		// cleanup that follows.
		List<AppNode> referenceNodeList = popNode.getReferenceNodeList();
		boolean delete = super.delete();
		for(AppNode p:referenceNodeList) {
			p.getParent().removeAnalysisNode(p);
		}

		// The parent is removed only when it has no children left and has a parent of its own.
		if (parent!=null && parent.getChildCount() == 0 && (parent.getParent() != null)) {
			parent.getParent().removeAnalysisNode(parent);
		}
		return delete;

	}
}
