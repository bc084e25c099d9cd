package com.zaldaza.fensaza.application.clusterexplorer.model;

/**
 * Immutable settings of one cleaning run, compared to tell whether a cluster must be cleaned
 * again.
 */
public final class CleanInfo {
	final String chilevel;
	final double plevel;
	final boolean useRobust;
	final boolean useFast;
	final boolean includeMap;

	/**
	 * Clean information
	 * @param chilevel the chilevel
	 * @param plevel the plevel
	 * @param useRobust either use median or mean
	 * @param useFast use fast computing
	 * @param includeMap if the map/boundary is used
	 */
	public CleanInfo(String chilevel, double plevel, boolean useRobust, boolean useFast, boolean includeMap) {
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

	/**
	 * chilevel is not compared, so two infos differing only in it are equal. hashCode is not
	 * overridden, so these objects do not behave well as hash keys.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CleanInfo other = (CleanInfo) obj;
		if (includeMap != other.includeMap)
			return false;
		if (Double.doubleToLongBits(plevel) != Double.doubleToLongBits(other.plevel))
			return false;
		if (useFast != other.useFast)
			return false;
		if (useRobust != other.useRobust)
			return false;
		return true;
	}

}
