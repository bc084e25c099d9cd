/*
 * Holds summary statistics for one parameter, optionally scoped to a cluster name, with the
 * interquartile range derived from the two stored percentiles.
 */
package com.zaldaza.fensaza.application.workspace;

public class ParameterStatVO {

	private String fParameterName = "";
	private String fClusterName = "";
	private double fMedian = 0;
	private double fPercentile25 = 0;
	private double fPercentile75 = 0;

	public ParameterStatVO(String parID) {
		fParameterName = parID;
	}

	public ParameterStatVO(String clustName, String parID) {
		fClusterName = clustName;
		fParameterName = parID;
	}

	public String getParameterName() {
		return fParameterName;
	}

	public void setParameterName(String parName) {
		fParameterName = parName;
	}

	public String getClusterName() {
		return fClusterName;
	}

	public void setClusterName(String clusterName) {
		fClusterName = clusterName;
	}

	public double getMedian() {
		return fMedian;
	}

	public void setMedian(double median) {
		fMedian = median;
	}

	// todo: cache the IQR rather than calculating it?
	public double getIQR() {
		// Computed on each call: a 75th percentile of 12.0 minus a 25th of 4.5 gives 7.5. Both
		// default to 0, so the result is 0 until they are set, and it goes negative if they are
		// swapped.
		return fPercentile75 - fPercentile25;
	}

	public void setPercentile25(double percentile) {
		fPercentile25 = percentile;
	}

	public void setPercentile75(double percentile) {
		fPercentile75 = percentile;
	}

}
