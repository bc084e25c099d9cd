/*
 * Captures a chart figure's common styling plus its graph specification element, and puts both
 * onto other charts. The spec comes from a Graph child when loaded from XML, or from a live chart
 * when captured. getElement adds it back as a child after the base attributes.
 */
package com.zaldaza.layout.content;

import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.xml.SElement;

public class ChartPreset extends FigPreset {
    /**
     * Hides the base class field of the same name; callers reach this list through the
     * getRecommendedTypes override, so base helpers such as isRecommendedForFig and
     * isDefaultForFig use it.
     */
    public Class<?>[] RECOMMENDED_TYPES = new Class<?>[]{
            FigLightweightChartBox.class};

    private SElement graphSpecElement;

    public ChartPreset(SElement elem) {
        super(elem);
        graphSpecElement = elem.getChild("Graph");
    }

    public ChartPreset(String name, FigLightweightChartBox chart) {
        super(name, chart);
        graphSpecElement = chart.getGraphSpec().getElement();
    }

    @Override
    public Class<?>[] getRecommendedTypes() {
        return RECOMMENDED_TYPES;
    }

    @Override
    public void apply(Fig fig) {
        super.apply(fig);
        if (!(fig instanceof FigLightweightChartBox)) {
            return;
        }
        FigLightweightChartBox charbox = (FigLightweightChartBox) fig;
        GraphSpec gs = charbox.getGraphSpec();
        // Presets read from XML without a Graph child change only the base styling.
        if (graphSpecElement == null) {
            return;
        }
        // keep the chart's current axes when taking over the preset's graph spec
        SElement xaxisElem = gs.getXAxis().getElement(null, false);
        SElement yaxisElem = gs.getYAxis().getElement(null, false);
        boolean pivot = gs.isPivot();
        gs.setElement(graphSpecElement);
        gs.getXAxis().setElement(xaxisElem, pivot);
        gs.getYAxis().setElement(yaxisElem, pivot);

        // The chart is re-evaluated because its spec changed.
        charbox.evalInBackground(null);
    }

    public String getElementName() {
        return "ChartPreset";
    }

    public SElement getElement() {
        SElement elem = super.getElement();
        if (graphSpecElement != null) {
            elem.addContent(graphSpecElement);
        }
        return elem;
    }
}
