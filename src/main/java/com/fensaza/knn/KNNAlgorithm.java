/*
 * Lists the nearest-neighbour search methods a user can pick, each with a display name for menus,
 * while the engine name is the constant's own name. The two from methods map either name back to a
 * constant.
 */
package com.fensaza.knn;

import com.zaldaza.lib.i18n.TextPresentable;

/**
 * Methods for K Nearest Neighbor search.
 */
public enum KNNAlgorithm implements TextPresentable {
	VPTREE("Exact (vantage point tree)"), ANNOY("Approximate (random projection forest - ANNOY)"),
INPLACE("Exact - Low Memory (in-place vantage point tree)"), DESCENT("Approximate (KNN descent)");

	String fDisplayName;
	String fEngineName;

	KNNAlgorithm(String displayName) {
		fDisplayName = displayName;
	}

	public String getDisplayName() {
		return fDisplayName;
	}

	public String getEngineName() {
		return name();
	}

	@Override
	public String getPresentationString() {
		return fDisplayName;
	}

	/**
	 * Uses a linear, case-sensitive match on the constant name, so "ANNOY" gives ANNOY. No match
	 * or a null input returns null.
	 */
	public KNNAlgorithm fromEngineName(String engineName) {
		for (KNNAlgorithm alg : KNNAlgorithm.values()) {
			if (alg.getEngineName().equals(engineName))
				return alg;
		}
		return null;
	}

	/**
	 * Needs the full display text exactly, such as "Exact (vantage point tree)".
	 */
	public KNNAlgorithm fromDisplayString(String displayString) {
		for (KNNAlgorithm alg : KNNAlgorithm.values()) {
			if (alg.getDisplayName().equals(displayString))
				return alg;
		}
		return null;
	}
}
