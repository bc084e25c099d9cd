package com.fensaza.lib;

public enum DistanceMetric {
	/**
	 * Each metric pairs a label shown to users with the name sent to the engine.
	 */
	EUCLIDEAN("Euclidean", "euclidean"), MANHATTAN("Manhattan", "manhattan"), CHEBYSHEV("Chebyshev",
			"chebyshev"), ANGULAR("Angular", "angular");

	String fDisplayName;
	String fEngineName;

	private DistanceMetric(String aDisplayName, String anEngineName) {
		fDisplayName = aDisplayName;
		fEngineName = anEngineName;
	}

	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return fDisplayName;
	}

	/**
	 * @return the engineName
	 */
	public String getEngineName() {
		return fEngineName;
	}

	/**
	 * @param displayName
	 *            the name to interpret as a DistanceMetric
	 * @return the DistanceMetric that uses the given display name, else null
	 */
	public static DistanceMetric fromDisplayName(String displayName) {
		// Linear scan; null or unknown names return null.
		for (DistanceMetric metric : DistanceMetric.values()) {
			if (metric.fDisplayName.equals(displayName))
				return metric;
		}
		return null;
	}

	/**
	 * @param engineName
	 *            the name to interpret as a DistanceMetric
	 * @return the DistanceMetric that uses the given engine name, else null
	 */
	public static DistanceMetric fromEngineName(String engineName) {
		for (DistanceMetric metric : DistanceMetric.values()) {
			if (metric.fEngineName.equals(engineName))
				return metric;
		}
		return null;
	}

	@Override
	public String toString() {
		return fDisplayName;
	}

}
