/*
 * Fitting-model types chosen by name. Each supplies the S-phase curve for a node's data, and all
 * share one way to draw that curve as a figure, styled from workspace preferences and the
 * profile's fill option.
 */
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
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.i18n.TextPresentable;

import java.awt.Color;

public abstract class CCModelType implements TextPresentable {

    @Override
    public String toString() {
        // Shows the presentation text wherever a model is turned into a string.
        return getPresentationString();
    }

    public abstract String getModelName();

    /**
     * Returns null for null or unknown names; CCProfile.setElement passes that result straight to
     * setModel.
     */
    public static CCModelType create(String modelName) {
        if (CCML.Watson.equals(modelName)) {
            return new Watson();
        }
        if (CCML.DeanJettFox.equals(modelName)) {
            return new DeanJettFox();
        }
        return null;
    }

    public abstract DiscreteFunction getSPhaseFunction(CCNode node, SmoothedFunction data);

    /**
     * A null function gives no figure. With fill on, the S colour at 0.3 alpha fills under a
     * hairline; otherwise the curve is an unfilled normal-weight line in the opaque colour.
     */
    public Fig getSPhaseFig(CCNode node, DiscreteFunction sPhaseFun, Editor editor, CoordinateTransformer transformer) {
        if (sPhaseFun == null) {
            return null;
        }
        FigPoly sphase = FigFactory.makeFunctionFig(transformer, sPhaseFun, editor);
        // The preference value is cast to Color, so any other type stored there would throw
        // ClassCastException.
        Color c = (Color) node.getWorkspace().getPrefs().get((BaseDescriptor) FJPrefsFJML.CellCycle.S);
        Color fill = null;
        CCProfile ccProfile = node.getProfile();
        if (ccProfile.isFillComponents()) {
            fill = ColorUtil.withAlpha(c, 0.3f);
        }
        sphase.setFillColor(fill);
        sphase.setLineColor(ColorUtil.withAlpha(c, 1.0f));
        sphase.setLineWeight(ccProfile.isFillComponents() ? LineWeight.HAIRLINE : LineWeight.NORMAL);
        sphase.setFilled(ccProfile.isFillComponents());
        return sphase;
    }

}
