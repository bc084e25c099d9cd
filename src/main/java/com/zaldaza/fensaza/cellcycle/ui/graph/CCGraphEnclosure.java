/*
 * Graph enclosure for the cell cycle plot that paints the graph normally and then draws the
 * controller's error message over it.
 */
package com.zaldaza.fensaza.cellcycle.ui.graph;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.axes.Axis;
import com.zaldaza.fensaza.application.graphwindow.axes.YAxis;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.GraphEnclosure;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;

import java.awt.Graphics;

public class CCGraphEnclosure extends GraphEnclosure {
	/* (non-JavaDoc)
	 * Constructor using default YAxis for parameter.
	 */
	public CCGraphEnclosure(AbstractGraphController inGraphCtrlr, AbstractGraphContainer inParent, GraphSpec gs,
			GParameter yParm) {
		// Builds a default YAxis from the controller and parameter, then chains to the general
		// constructor.
		this(inGraphCtrlr, inParent, gs, new YAxis(inGraphCtrlr, yParm));
	}

	/* (non-JavaDoc)
	 * Constructor with arbitrary Y axis.
	 */
	public CCGraphEnclosure(AbstractGraphController inGraphWin, AbstractGraphContainer inParent, GraphSpec gs,
			Axis premadeY) {
		super(inGraphWin, inParent, gs, premadeY);
	}

	public void paint(final Graphics g) {
		// Without a controller nothing is painted, not even the base graph.
		if (fGraphController == null)
			return;
		superPaint(g);
		String err = fGraphController.getErrMsg();
		// A null or empty message is skipped; otherwise the text is drawn at the fixed offset of
		// 70 by 100 pixels from the enclosure origin.
		if (err != null && err.length() > 0) {
			g.drawString(err, 70, 100);
		}
	}

}
