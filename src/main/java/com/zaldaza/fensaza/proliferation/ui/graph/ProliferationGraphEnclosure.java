/*
 * Supplies the graph enclosure used by the proliferation container, with a y axis that is either
 * built from a parameter or passed in ready-made. Painting is skipped while no graph controller is
 * set and is otherwise handed to superPaint.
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

public class ProliferationGraphEnclosure extends GraphEnclosure {
	private static final long serialVersionUID = -5505049257086011559L;

	public ProliferationGraphEnclosure(AbstractGraphController inGraphCtrlr,
									   AbstractGraphContainer inParent, GraphSpec gs, GParameter yParm) {
		// Wraps the y parameter in a new YAxis bound to the same controller, then delegates to the
		// premade-axis constructor.
		this(inGraphCtrlr, inParent, gs, new YAxis(inGraphCtrlr, yParm));
	}

	public ProliferationGraphEnclosure(AbstractGraphController inGraphWin,
									   AbstractGraphContainer inParent, GraphSpec gs, Axis premadeY) {
		super(inGraphWin, inParent, gs, premadeY);
	}

	@Override
	public void paint(Graphics g) {
		// Without a graph controller nothing is drawn, not even through superPaint.
		if (fGraphController == null) {
			return;
		}
		superPaint(g);
	}
}
