package com.zaldaza.fensaza.application.advancedParameterConfig.model;

import com.zaldaza.fensaza.application.engine.StatisticRequest;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Wrapper for GPameter object to provide an interface that Rule objects can match on
 * to determine whether the parameter should receive configuration settings.
 * 
 */
public class Parameter {

	private final GParameter parameter;
	private Range range = null;

	/**
	 * Creates Parameter object for a GParameter.
	 * 
	 * @param parameter
	 */
	public Parameter(GParameter parameter) {
		this.parameter = parameter;
	}

	/**
	 * Returns the internal GParameter object.
	 * 
	 * @return A GParameter object.
	 */
	public GParameter getGParameter() {
		return parameter;
	}

	/**
	 * Gets the Range object for this parameter.  This range can then be user to adjust existing ranges.
	 * 
	 * @return Range object for parameter.
	 */
	public Range getRange() {
		// Computed lazily once, then cached; later changes to the GParameter's range are not
		// picked up.
		if (range == null) {
			this.range = getInitialRange();
		}
		return range;
	}

	/**
	 * Gets the initial Range object for this parameter.
	 * 
	 * @return Range object for the parameter.
	 */
	protected Range getInitialRange() {

		Range r = parameter.getRange();
		if (r != null) {
			return r;
		}

		// A parameter without a range gets NaN bounds, so every comparison against it in
		// getPercentiles is false.
		return new Range(Double.NaN, Double.NaN);

	}

	/**
	 * @param percentiles One or more percentiles to request.
	 * @return The percentiles for the given percentile(s), order is the same as in the given percentiles.
	 */
	public double[] getPercentiles(int... percentiles) {
		return getPercentiles(null, percentiles);
	}

	/**
	 * @param range Range to base percentiles off of, if null then this.range is used.
	 * @param percentiles One or more percentiles to rerquest.
	 * @return The percentiles for the given percentiles. Order is given in the same order as the given percentiles.
	 */
	public double[] getPercentiles(Range range, int... percentiles) {

		Sample sample = parameter.getSample();

		Range initialRange = getRange();
		boolean isOutsideRange = false;
		
		// A range lying entirely outside the initial range yields the nearest bound for every percentile
		double min = initialRange.getMin();
		double max = initialRange.getMax();

		if (range != null) {
			if (!range.equals(initialRange)) {
				
				// A requested range that covers the initial range is treated like no range and
				// queries the whole sample.
				if (range.getMax() >= initialRange.getMax() && range.getMin() <= initialRange.getMin()) {
					// Just use the initial range, since the param range encompasses the initial range
				} else if (range.getMax() <= initialRange.getMin()){
					double tmp[] = new double[percentiles.length];
					Arrays.fill(tmp, min);
					return tmp;
				} else if (range.getMin() >= initialRange.getMax()){
					double tmp[] = new double[percentiles.length];
					Arrays.fill(tmp, max);
					return tmp;
				} else {
					// Partial overlap: the name says outside, but this means the sample must be
					// gated to the requested range.
					isOutsideRange = true;
				}
			}
		}

		if (isOutsideRange) {
			// Gate the sample to the requested range and query that population
			//
			String paramName = parameter.getName();
			// Gates the sample on this parameter to the requested range, then queries only the
			// gated population.
			RangeGate rangeGate = new RangeGate(paramName, range, .3);
			GraphSpec spec = new GraphSpec(paramName);
			PopNode node = new PopNode("gateIn" + paramName, rangeGate, spec, parameter.getWorkspace(), sample);
			node.setParent(sample.getSampleNode());

			return queryForPercentiles(node, percentiles);
		}
		return queryForPercentiles(sample.getSampleNode(), percentiles);

	}

	/**
	 * Returns the PnR (Maximum range) for this parameter
	 * 
	 * @return the PnR value
	 */
	public double getPnR() {
		return parameter.getPnR();
	}
	
	/**
	 * Returns one value per requested percentile in the same order; any percentile absent from the
	 * results stays NaN.
	 */
	protected double[] queryForPercentiles(PopNode popNode, final int... percentiles) {
		final double allPercentiles[] = new double[percentiles.length];
		Arrays.fill(allPercentiles, Double.NaN);

		if (popNode == null || popNode.getCount() == 0) {
			// No population or no events: every percentile stays NaN
			return allPercentiles;
		}


		List<SElement> statElements = new ArrayList<SElement>();
		for (int perc : percentiles) {
			statElements.addAll(StatisticRequest.getPercentileStatisticsQueryElements(Arrays.asList(parameter.getName()), perc));
		}
		SElement query = new StatisticRequest(popNode, statElements);
		Query qRunner = new Query(query, new QueryCallback() {

			@Override
			public void callback(SElement results) {
				List<SElement> fcmlChildren = results.getChildren("FcmlQuery");

				for (SElement fcmlQuery : fcmlChildren) {
					List<SElement> queryChildren = fcmlQuery.getChildren();
					for (SElement elem : queryChildren) {
						if (elem.getString("name").equals("Percentile")) {
							for (int x = 0; x < percentiles.length; x++) {
								// Matches results back by percent text, so duplicate requested
								// percentiles all receive the same value.
								if (elem.getString("percent").equals("" + percentiles[x])) {
									allPercentiles[x] = elem.getDouble("value");
								}
							}
						}
					}
				}
			}
		});
		// The callback fills allPercentiles, so this relies on executeQuery running it before
		// returning.
		qRunner.executeQuery();
		return allPercentiles;
	}



}
