/*
 * Immutable holder for one set of cleaning settings (a chi level string, a p level, and robust,
 * fast and map-inclusion flags); Cluster.setCleaned keeps it as the last clean info and shows its
 * chi level as the item string.
 */
package com.zaldaza.fensaza.application.clusterexplorer.model;

public class CleanInfo {
	// Once set these parameters are immutable
	// a new setting of any parameter results in a new CleanInfo object.
	final String chilevel;

	final double plevel;

	final boolean useRobust;

	final boolean useFast;

	final boolean includeMap;

	public CleanInfo(String chilevel, double plevel, boolean useRobust,
			boolean useFast, boolean includeMap) {
		this.chilevel = chilevel;
		this.plevel = plevel;
		this.useRobust = useRobust;
		this.useFast = useFast;
		this.includeMap = includeMap;
	}

	public String getChilevel() {
		return chilevel;
	}

	public double getPlevel() {
		return plevel;
	}

	public boolean isUseFast() {
		return useFast;
	}

	public boolean isIncludeMap() {
		return includeMap;
	}

	public boolean isUseRobust() {
		return useRobust;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		else if (obj == null)
			return false;
		else if (getClass() != obj.getClass())
			return false;
		else {
			CleanInfo other = (CleanInfo) obj;
			if (includeMap != other.includeMap)
				return false;
			if (Double.doubleToLongBits(plevel) != Double
					.doubleToLongBits(other.plevel))
				return false;
			if (useFast != other.useFast)
				return false;
			if (useRobust != other.useRobust)
				return false;
			return true;
		}
	}
}
