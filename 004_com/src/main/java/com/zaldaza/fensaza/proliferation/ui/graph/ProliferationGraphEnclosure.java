/*
 * Graph display area for the proliferation window. It differs from its base enclosure only in
 * building its y axis from a parameter and in skipping painting when no graph controller is set.
 */
package com.zaldaza.fensaza.proliferation.ui.graph;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.axes.Axis;
import com.zaldaza.fensaza.application.graphwindow.axes.YAxis;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.GraphEnclosure;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;

import java.awt.Graphics;

/** The graph (axes and data) display area */

public class ProliferationGraphEnclosure extends GraphEnclosure {

	private static final long serialVersionUID = -5505049257086011559L;

	public ProliferationGraphEnclosure(AbstractGraphController graphController,
			AbstractGraphContainer graphContainer, GraphSpec spec, GParameter yParam) {
		// Wraps yParam in a new YAxis for this controller and defers to the axis-taking
		// constructor.
		this(graphController, graphContainer, spec, new YAxis(graphController, yParam));
	}

	public ProliferationGraphEnclosure(AbstractGraphController graphController,
			AbstractGraphContainer graphContainer, GraphSpec spec, Axis yAxis) {
		super(graphController, graphContainer, spec, yAxis);
	}

	@Override
	public void paint(Graphics g) {
		// Nothing is drawn while no graph controller is set.
		if (fGraphController == null)
			return;
		superPaint(g);
	}
}
