/*
 * Builds an engine request keyed "C" whose FcmlQuery child is filled in by the ComparisonNode. Any
 * exception is logged through Debug.println and the constructor still completes.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.nodes.ComparisonNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.xml.SElement;

public class ComparisonRequest extends EngineRequestElement {
	public ComparisonRequest(ComparisonNode node, boolean intercept) {
		super("C");
		try {
			SElement query = getChild("FcmlQuery");
			node.addComparisonElement(query, intercept);
		} catch (Exception oops) {
			Debug.println("writeComparisonQuery: " + oops);
		}
	}

	public ComparisonRequest(ComparisonNode node, PopNode child, String type) {
		super("C");
		try {
			SElement query = getChild("FcmlQuery");
			// FMeasure and VMeasure share one method, which is told true for FMeasure. Any type
			// other than these three leaves the query unfilled.
			if ("FMeasure".equals(type) || "VMeasure".equals(type))
				node.addF_or_VMeasureComparisonElement(query, new NodeReference(child), "FMeasure".equals(type));
			else if ("MatchRatio".equals(type))
				node.addMatchRatioComparisonElement(query, new NodeReference(child));
		} catch (Exception oops) {
			Debug.println("writeComparisonQuery: " + oops);
		}
	}

}
