/*
 * Keeps one AndNode, named "Spectral Gate", whose reference paths hold the analysis path of every
 * gate's PopNode. It listens to the GateList, and each add, update or removal rebuilds those paths
 * and invalidates the population. create finds or builds that node under the model's parent node,
 * and setPopNode fills its paths as soon as the superclass accepts the node.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.plot.model;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.PopNodePopulation;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AndNode;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

public class GatePopNodePopulation extends PopNodePopulation<AndNode> implements PropertyChangeListener {
	public static final String POPULATION_NAME = "Spectral Gate";
	protected final GateList gateList;
	protected final Workspace wks;
	protected final Sample sample;
	private SpectralPlotModel model;

	public GatePopNodePopulation(Workspace wks, Sample sample, SpectralPlotModel model) {
		super(POPULATION_NAME);
		GateList gateList = model.getGateList();
		this.model = model;
		this.wks = wks;
		this.sample = sample;
		this.gateList = gateList;
		gateList.addPropertyChangeListener(this);
		setColor(Color.gray);
	}



	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);
		switch (evt.getPropertyName()) {
			case GateList.GATE_UPDATED:
			case GateList.GATE_ADDED:
			case GateList.GATE_REMOVED:
				redefineGate();
				break;
			default:
				break;
		}

	}


	@Override
	protected boolean setPopNode(AndNode node) {
		if (super.setPopNode(node)) {
			redefineGate(node);
			return true;
		}
		return false;
	}

	@Override
	protected AndNode create() {
		if(gateList.size()==0)
			return null;
		PopNode parent = model.getParentNode();
		// An AndNode that already exists under the parent is reused; only when none is found is a
		// new one made and attached, and a refused attach throws.
		AndNode node = model.findAndNode(parent);
		if (node == null) {
			node = new AndNode(wks, sample, new NodeList());
			node.setName(POPULATION_NAME);
			if (!parent.addAnalysisNode(node)) {
				throw new IllegalStateException();
			}
		}
		return node;
	}

	@Override
	public int getSize() {
		AndNode popNode = getPopNode();
		if(popNode!=null) {
			// An AndNode with no reference paths is reported as size 0 without asking the
			// superclass.
			if(popNode.getReferencePaths().size()==0) {
				return 0;
			}
		}
		return super.getSize();
	}

	private void redefineGate() {
		redefineGate(getPopNode());
		invalidate();
	}

	private void redefineGate(AndNode node) {
		if (node == null)
			return;
		// The old paths are cleared from the node's own list, then one path is written per gate in
		// gate-list order, so two gates leave exactly two paths.
		NodeList nodes = new NodeList();
		for (PopulationGate p : gateList) {
			PopNode n = p.getPopNode();
			nodes.add(n);
		}

		List<String> referencePaths = node.getReferencePaths();
		referencePaths.clear();

		for (AppNode n : nodes) {
			referencePaths.add(n.getAnalysisPathString());
		}

		node.setDirty();

	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof GatePopNodePopulation) {
			return true;
		}
		return false;
	}

	@Override
	public void dispose() {
		gateList.removePropertyChangeListener(this);
		super.dispose();
	}

	public void disconnect() {
		gateList.removePropertyChangeListener(this);
		// setPopNode(null) ends in redefineGate(null), which returns at once, so the old node's
		// paths are left as they were.
		setPopNode(null);
	}

	public void reconnect() {
		// Removing before adding keeps the list from holding this listener twice when reconnect
		// follows a call that never disconnected.
		gateList.removePropertyChangeListener(this);
		gateList.addPropertyChangeListener(this);
		redefineGate();
	}
}
