/*
 * Groups the clusters made from one sample with the population membership bit sets they came from,
 * a deque of merge events, and flags for merging and cleaning. When data is supplied, the
 * constructor also derives an expression range for each parameter and global bounds over the
 * non-derived parameters. The clusters list is a CopyOnWriteArrayList, so each add copies the
 * backing array and iterators see a snapshot.
 */
package com.zaldaza.fensaza.application.clusterexplorer.model;

import com.zaldaza.fensaza.application.clusterexplorer.MergeEvent;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.BooleanEventList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClusterDataSet implements Serializable {
	private final List<Cluster> clusters;
	private final Map<PopNode, BooleanEventList> populationMembershipResult;

	private final Sample sample;

	private final Deque<MergeEvent> mergeEvents;

	private int nclusters;
	private boolean merged;

	private boolean runNewClean;

	// set by calculateDataRange
	private ExpressionRange[] exprRange;
	private double globalMin;
	private double globalMax;

	private String name;
	private final int parIndex;

	/**
	 * Name-only form: parIndex is -1, and clusters, sample and merge events stay null, so those
	 * getters return null on such an instance.
	 */
	public ClusterDataSet(String name) {
		this.name = name;
		parIndex = -1;
		clusters = null;
		populationMembershipResult = new HashMap<>();
		sample = null;
		mergeEvents = null;
	}

	public ClusterDataSet(int parIndex, String name, Sample sample,
			IDataGetter data, int nclusters,
			Map<PopNode, BooleanEventList> populationMembershipResult) {
		this.name = name;
		this.parIndex = parIndex;
		this.sample = sample;

		setNclusters(nclusters);
		this.populationMembershipResult = populationMembershipResult;

		mergeEvents = new ArrayDeque<>();

		clusters = new CopyOnWriteArrayList<>();
		merged = false;
		// A new data set starts out wanting a fresh clean run.
		runNewClean = true;

		// Null data skips the range calculation, leaving exprRange null and both global bounds at
		// 0.
		if (Objects.nonNull(data)) {
			calculateDataRange(sample, data);
		}
	}

	private void calculateDataRange(Sample sample, IDataGetter getter) {
		// Sentinels: if every parameter is derived, the global bounds stay at 5000 and -5000.
		setGlobalMin(5000d);
		setGlobalMax(-5000d);
		setExprRange(new ExpressionRange[getter.params()]);

		for (int i = 0; i < getter.params(); i++) {
			double[] data = getter.param(i);

			// Keeps the 1% and 99% quantiles, so a few outlying events do not stretch the range.
			ExpressionRange expressionRange = new ExpressionRange(data, 0.01,
					0.99);

			// Derived parameters still get an expression range but do not widen the global bounds.
			if (!sample.getParameter(i).isDerived()) {
				setGlobalMin(Math.min(getGlobalMin(), expressionRange.getQmin()));
				setGlobalMax(Math.max(getGlobalMax(), expressionRange.getQmax()));
			}
			getExprRange()[i] = expressionRange;
		}
	}

	public String getName() {
		return name;
	}

	public Sample getSample() {
		return sample;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getParIndex() {
		return parIndex;
	}

	public Map<PopNode, BooleanEventList> getPopulationMembershipResult() {
		return populationMembershipResult;
	}

	public boolean isMerged() {
		return merged;
	}

	public void setMerged(boolean merged) {
		this.merged = merged;
	}

	public int getNclusters() {
		return nclusters;
	}

	public void setNclusters(int nclusters) {
		this.nclusters = nclusters;
	}

	public ExpressionRange[] getExprRange() {
		return exprRange;
	}

	public void setExprRange(ExpressionRange[] exprRange) {
		this.exprRange = exprRange;
	}

	public double getGlobalMin() {
		return globalMin;
	}

	public void setGlobalMin(double globalMin) {
		this.globalMin = globalMin;
	}

	public double getGlobalMax() {
		return globalMax;
	}

	public void setGlobalMax(double globalMax) {
		this.globalMax = globalMax;
	}

	public List<Cluster> getClusters() {
		return clusters;
	}

	public synchronized Deque<MergeEvent> getMergeEvents() {
		return mergeEvents;
	}

	public boolean isRunNewClean() {
		return runNewClean;
	}

	public void setRunNewClean(boolean run) {
		runNewClean = run;
	}

	@Override public String toString() {
		return getName();
	}
}
