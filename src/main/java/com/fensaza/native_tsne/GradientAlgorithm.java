/*
 * Lists the gradient methods for t-SNE optimisation, each with a display name shown to the user
 * and an engine name equal to the constant name.
 */
package com.fensaza.native_tsne;

import com.zaldaza.lib.i18n.TextPresentable;

/**
 * Methods for computing the gradient in tSNE optimization.
 */
public enum GradientAlgorithm implements TextPresentable {
	BARNES_HUT("Barnes-Hut"), FFT_INTERPOLATION("FFT Interpolation (FIt-SNE)");
	
	String fDisplayName;
	String fEngineName;
	
	GradientAlgorithm(String displayName) {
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
	 * Returns the constant whose name equals engineName exactly, such as "BARNES_HUT"; unknown or
	 * null input gives null.
	 */
	public GradientAlgorithm fromEngineName(String engineName) {
		for (GradientAlgorithm alg : GradientAlgorithm.values()) { if (alg.getEngineName().equals(engineName)) return alg; }
		return null;
	}

	/**
	 * Matches the full display text, such as "Barnes-Hut"; anything else, including a different
	 * case, gives null.
	 */
	public GradientAlgorithm fromDisplayString(String displayString) {
		for (GradientAlgorithm alg : GradientAlgorithm.values()) { if (alg.getDisplayName().equals(displayString)) return alg; }
		return null;
	}
}
