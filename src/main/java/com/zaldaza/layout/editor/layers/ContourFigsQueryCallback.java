/*
 * Collects contour outlines from a query response. doCallback walks the Graph children of the
 * FcmlQuery element and converts each svg child into figs. From every single-child group it keeps
 * the sole child in contourFigs, which getContourFigs returns once the query has run.
 */
package com.zaldaza.layout.editor.layers;

import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigGroup;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.graphics.SvgAdapter;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.util.List;

public class ContourFigsQueryCallback extends AbstractQueryCallback {
	FigList contourFigs;

	public ContourFigsQueryCallback(Sample sample) {
		super(sample);
		contourFigs = new FigList();
	}

	public FigList getContourFigs() {
		return contourFigs;
	}

	@Override
	public void doCallback(SElement e) {
		SElement fcmlQuery = e.getChild("FcmlQuery");
		if (fcmlQuery == null) return;
		List<SElement> graphElements = fcmlQuery.getChildren("Graph");
		SvgAdapter svg = new SvgAdapter();
		for (SElement graphElement : graphElements) {
			List<SElement> svgElements = graphElement.getChildren("svg");
			for (SElement svgElement : svgElements) {
				// Each converted fig is drawn in magenta, and groups with any other number of
				// children are skipped.
				for (Fig fig : svg.svgElementToFigList(svgElement, null, Color.magenta)) {
					// only single-child groups hold a contour
					if (fig.isGroup() && ((FigGroup) fig).getFigs().size() == 1) {
						Fig child = ((FigGroup) fig).getFigs().get(0);
						// The kept child has its fill removed, so only its magenta outline is
						// painted.
						child.setFillColor(null);
						child.setLineColor(Color.magenta);
						contourFigs.addFig(child);
					}
				}
			}
		}
	}
}
