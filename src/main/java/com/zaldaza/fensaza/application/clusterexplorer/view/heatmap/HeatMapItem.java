/*
 * Table row model for one cluster in the heat map. It keeps per-column parameter values and ratios
 * keyed by column id string, next to the cluster and value property held by the base class.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.heatmap;

import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.view.compare.AbstractClusterItem;

import java.util.HashMap;
import java.util.Map;

public class HeatMapItem extends AbstractClusterItem {

	// param values and ratios stored by column id
	private final Map<String, Double> params = new HashMap<>();
	private final Map<String, Double> ratio = new HashMap<>();

	public HeatMapItem(Cluster cluster) {
		super(cluster);
	}

	/**
	 * The index is looked up as its decimal string, e.g. index 3 reads column id "3", so it only
	 * finds values stored by setParam under that form.
	 */
	public final double getValue(int paramIndex) {
		return getParam("" + paramIndex);
	}
	/**
	 * The stored Double is unboxed to double, so asking for a column id that was never set throws
	 * NullPointerException.
	 */
	public final double getRatio(String columnId) {
		return ratio.get(columnId);
	}

	public final double getParam(String columnId) {
		return params.get(columnId);
	}


	public final void setRatio(String columnId, double value) {
		ratio.put(columnId, value);
	}
	public final void setParam(String columnId, double value) {
		params.put(columnId, value);
	}

	/**
	 * This writes the base class's value property, which is separate from the params and ratio
	 * maps.
	 */
	public final void setValue(double value) {
		valueProperty().set(value);
	}
}
