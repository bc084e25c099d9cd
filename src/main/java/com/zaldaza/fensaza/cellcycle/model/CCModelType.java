package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.histogram.DiscreteFunction;
import com.zaldaza.fensaza.core.histogram.SmoothedFunction;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigPoly;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.i18n.TextPresentable;

import java.awt.Color;

/**
 * Identifies the type of model (Watson or DeanJettFox)
 *
 * Can create a complete SPhase component.
 */
public abstract class CCModelType implements TextPresentable {

	/**
	 * The identifier used in internal documents.
	 */
	public abstract String getModelName();

	@Override
	public String toString() {
		return getPresentationString();
	}

	/**
	 * Resolve name to a model type.
	 */
	public static CCModelType create(String name) {
		// Names are case-sensitive and must match getModelName; anything else, including null,
		// returns null.
		if ("Watson".equals(name)) {
			return new Watson();
		}
		if ("DeanJettFox".equals(name)) {
			return new DeanJettFox();
		}
		return null;
	}

	/**
	 * S-Phase function computed for the node from the given histogram.
	 */
	abstract public DiscreteFunction getSPhaseFunction(CCNode node, SmoothedFunction hist);

	/**
	 * Generates the overlay Fig for display of the SPhase function generated on the given histogram
	 */
	public Fig getSPhaseFig(CCNode node, DiscreteFunction func, Editor ed, CoordinateTransformer xform) {
		// No S-phase function means no overlay.
		if (func == null) {
			return null;
		}

		FigPoly fig = FigFactory.makeFunctionFig(xform, func, ed);
		Color c = node.getWorkspace().getPrefs().get(FJPrefsFJML.CellCycle.S);
		Color fill = null;
		CCProfile profile = node.getProfile();
		if (profile.isFillComponents()) {
			// When filling, the fill is 30% opaque and the outline uses a thin line so the
			// component stays readable; otherwise fill stays null.
			fill = ColorUtil.withAlpha(c, 0.3f);
		}
		fig.setFillColor(fill);
		fig.setLineColor(ColorUtil.withAlpha(c, 1f));
		fig.setLineWeight(profile.isFillComponents() ? LineWeight.HAIRLINE : LineWeight.NORMAL);
		fig.setFilled(profile.isFillComponents());
		return fig;
	}
}
