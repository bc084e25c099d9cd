/*
 * Holds the choices for a heat map over populations, parameters and parameter sets, plus a
 * color-scheme label, and resolves the population references to PopNode objects.
 */
package com.fensaza.lib;

import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.util.ArrayList;
import java.util.List;

public class HeatMapSpec {
	/*
	 * Heat Map calculation for (Populations x Parameters x ParameterSets)
	 */
	private List<String> parameterSets = new ArrayList<String>();
	private List<String> parameters = new ArrayList<String>();
	/**
	 * This default label stays until init or setHeatMapColors replaces it.
	 */
	private String heatMapColors = "Default (blue,green,yellow,red)";
	private List<NodeReference> populations = new ArrayList<NodeReference>();

	/**
	 * Stores the given lists themselves, not copies, and leaves populations unchanged.
	 */
	public void init(List<String> parameterSets, List<String> parameters, String heatMapColors) {
		this.parameterSets = parameterSets;
		this.parameters = parameters;
		this.heatMapColors = heatMapColors;

	}

	public List<NodeReference> getPopulations() {
		return populations;
	}

	public void setPopulations(List<NodeReference> populations) {
		this.populations = populations;
	}

	public List<String> getParameterSets() {
		return parameterSets;
	}

	public void setParameterSets(List<String> parameterSets) {
		this.parameterSets = parameterSets;
	}

	public List<String> getParameters() {
		return parameters;
	}

	public void setParameters(List<String> parameters) {
		this.parameters = parameters;
	}

	public String getHeatMapColors() {
		return heatMapColors;
	}

	public void setHeatMapColors(String heatMapColors) {
		this.heatMapColors = heatMapColors;
	}

	/**
	 * Builds a fresh list with the parameter sets first, then the parameters; duplicates are kept.
	 */
	public List<String> getParameterSetsAndParameters() {
		List<String> list = new ArrayList<String>();
		list.addAll(getParameterSets());
		list.addAll(getParameters());
		return list;

	}

	@Override
	public String toString() {
		return "HeatMapSpec" + " numParamSets:" + getParameterSets().size() + " numParams:" + getParameters().size()
				+ " numPops:" + getPopulations().size() + " colors:" + getHeatMapColors();
	}

	/**
	 * References whose getPopNode() returns null are skipped, so the result can be shorter than
	 * getPopulations().
	 */
	public List<PopNode> getPopNodes() {
		List<PopNode> popNodes = new ArrayList<>();
		for (NodeReference nodeReference : getPopulations()) {
			PopNode pn = nodeReference.getPopNode();
			if (pn != null) {
				popNodes.add(pn);
			}
		}
		return popNodes;
	}

}
