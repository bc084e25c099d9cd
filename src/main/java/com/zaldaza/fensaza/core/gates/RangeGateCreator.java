package com.zaldaza.fensaza.core.gates;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.ParameterList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.logging.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds range-gated child populations under a single node.
 */
public class RangeGateCreator {
	private final PopNode node;

	public RangeGateCreator(PopNode node) {
		this.node = node;
	}

	/**
	 * Create a range child node at a particular level on the plot.
	 */
	public PopNode makeRangeChild(GParameter parm, Range r, double yLevelRatio, String childNodeName, boolean generateUniqueName) {
		Sample sample = node.getSample();
		RangeGate gate = new RangeGate(node, parm.getName(), r, yLevelRatio);
		// make a simple histogram with this parameter
		GraphSpec spec = GraphSpec.defaultGraphSpec(sample, false);
		spec.setXAxisName(parm.getName());
		spec.setType(DisplayType.Histogram);

		if (StringUtil.isEmpty(childNodeName)) {
			// When no name is given, the bisector name is used, chosen by whether the lower end is
			// open.
			childNodeName = parm.getBisectorName(Double.isNaN(r.getMin()));
		}
		// A clashing name is prefixed once with the parameter name. The prefixed name is not
		// rechecked.
		if (node.findChild(childNodeName) != null && generateUniqueName) {
			childNodeName = parm.getName() + "::" + childNodeName;
			node.findChild(childNodeName);
		}

		PopNode child = new PopNode(childNodeName, gate, spec, sample.getWorkspace(), sample);
		node.addAnalysisNode(child);
		return child;
	}

	public void createQuadGates() {
		// Only fluorescent parameters that are unused in the gating path are split, each at its
		// histogram valley.
		ParameterList flrParms = getUnusedFluors(true);
		HashMap<GParameter, Double> splitPoints = new HashMap<GParameter, Double>();
		for (GParameter p : flrParms) {
			double splitPoint = getSplitPoint(p);
			splitPoints.put(p, splitPoint);
		}
		node.update();
		node.getWorkspace().getViewMgr().inval();
	}

	/**
	 * Return the valley channel for a parm, creating bisecting children when a valley exists. Subclasses can override this to use other techniques
	 */
	protected double getSplitPoint(GParameter flrP) {
		Histogram h = node.getHistogram(flrP.getName());
		int valley = h.getValleyChannel();
		// A negative valley means no valley was found. No children are made, and the negative
		// channel is still returned.
		if (valley < 0) {
			Log.warn("Unimodal");
		} else {
			// The channel is converted using the histogram's own bucket count.
			double scale = flrP.channelToScale(valley, h.getNBuckets());
			Log.debug("Valley for " + flrP.getName() + " is at " + valley + " =  " + scale);
			createBisectingChildren(flrP, scale);
		}
		return valley;
	}

	/**
	 * Find the fluorescent parameters which are not repesented in the gating path.
	 */
	protected ParameterList getUnusedFluors(boolean eliminateCompA) {
		ParameterList fluors = node.getSample().getFluorescentParameters();
		ParameterList unusedFluors = new ParameterList();
		for (GParameter parm : fluors) {
			boolean anyMismatches = isParmInGatingPath(parm);
			if (anyMismatches)
				continue;
			// if parameter has compensated area pair..
			if (parm.getCompensatedEquivalent() != null)
				continue;
			// if parameter has uncompensated area pair
			if (eliminateCompA) {
				// Skips a parameter whose pulse-area equivalent is a different parameter.
				GParameter roGParameter = fluors.pulseAreaEquivalent(parm);
				if (roGParameter != null && roGParameter != parm)
					continue;
			}
			unusedFluors.add(parm);
		}
		return unusedFluors;
	}

	/**
	 * Walk ancestry of node and return true if the graph spec of some ancestor contains the parameter.
	 */
	boolean isParmInGatingPath(GParameter parm) {
		String parmName = parm.getName();
		ParentNode ancestor = node.getParent();
		// Only ancestors are checked, up to the root. The node's own graph spec is not included.
		while (ancestor != null) {
			if (ancestor.getGraphSpec().containsParm(parmName))
				return true;
			// proceed to parent
			ancestor = ancestor.getParent();
		}
		return false;
	}

	/**
	 * Create two children, one on each side of the bisector.
	 */
	public List<PopNode> createBisectingChildren(GParameter p, double bisector) {
		// The starting level falls between .6 and .9. The second child sits .05 higher, so both
		// stay within [0, 1] and avoid the .5 fallback.
		double yLevel2 = .9 - Math.random() * .3;
		List<PopNode> children = new ArrayList<PopNode>();
		for (int i = 0; i < 2; i++) {
			Range r;
			// The first child is open at the min (quad id 0). The second is open at the max (quad
			// id 1).
			if (i == 0)
				r = new Range(Double.NaN, bisector);
			else
				r = new Range(bisector, Double.NaN);
			PopNode n = makeRangeChild(p, r, yLevel2, p.getBisectorName(i == 1), true);
			yLevel2 += .05;
			children.add(n);
		}
		return children;
	}
}
