/*
 * Enumerates the ways a population label is built for display. Each constant pairs one name
 * function for chart Population objects with one for PopNode tree nodes, and callers use the
 * getName overload that matches their object. A null argument yields an empty string, and the
 * description text is what TextPresentable shows in choosers.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model;

import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.i18n.TextPresentable;

import java.util.function.Function;

public enum PopulationNameDescriptor implements TextPresentable {
	NAME("Show only population name", Population::getName, PopNode::getName),
	PATH("Show path and population name", Population::getPathName, PopNode::getDescriptor),
	/**
	 * Both functions return null, not an empty string, when the population has no sample.
	 */
	SAMPLE("Show only sample name", pob -> pob.getSample() != null ? pob.getSample().getName() : null, pob -> pob.getSample() != null ? pob.getSample().getName() : null);

	final Function<Population, String> populationName;
	final Function<PopNode, String> popNodeName;
	final String description;

	/**
	 * type is the user-facing label, later returned by getPresentationString.
	 */
	PopulationNameDescriptor(String type, Function<Population, String> populationName, Function<PopNode, String> popNodeName) {
		this.populationName = populationName;
		this.popNodeName = popNodeName;
		this.description = type;
	}

	public String getName(Population pob) {
		if (pob == null) return "";
		return populationName.apply(pob);
	}

	public String getName(PopNode pob) {
		if (pob == null) return "";
		return popNodeName.apply(pob);
	}

	@Override
	public String getPresentationString() {
		return description;
	}

	@Override
	public String toString(){
		return getPresentationString();
	}
}
