package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.data.PointUtil;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * LayoutEditor augmented for use in the CompEditor
 */

public class CEEditor extends LayoutEditor
{
	static private DictKey DRAGHERE = new DictKey("le.layerdiagram.draghere.ceoverride");


	public CEEditor(Layout xworkspace)
	{
		super(xworkspace);

		setCanvasPadding(50);
		getFigLayer().setOverrideDropText(DRAGHERE);
	}

	/**
	 * Left empty, so presses do not start the usual layout editor selection or drag.
	 */
	@Override
	public void mousePressed(MouseEvent e)
	{
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		// Only double clicks act; a single click does nothing here.
		if (e.getClickCount() > 1)
		{
			// convert click to scaled coordinates
			Point p = PointUtil.scale(e.getPoint(), 1.0 / getScale());

			Fig figHit = getHitFig(p, true);
			if (figHit instanceof ParameterEntryFigGroup)
			{
				ParameterEntryFigGroup peg = (ParameterEntryFigGroup) figHit;
				// click should occur on the scatter plot
				Point ploc = figHit.getLocation();

				// The hit point is made relative to the group's origin, because the group's child
				// figs are positioned in its local coordinates.
				p.translate(-ploc.x, -ploc.y);
				figHit = peg.getFigs().hitFig(p, true);

				if (figHit instanceof FigChartBox)
				{
					FigChartBox fb = (FigChartBox) figHit;

					GraphSpec gs = fb.getController().getGraphSpec().clone(fb.getController().getSample());
					gs.setForeColor(Color.black);
					gs.setBackColor(Color.white);
					gs.setShowUncomped(true);

					if (fb.getNode() != null)
					{
						// Opens the graph with black-on-white colours and uncompensated data
						// shown, by editing a copy of the chart's GraphSpec before the call.
						fb.getNode().openOriginalGraph(gs, null, false);
					}
				}
			}
		}
	}

	@Override
	protected void paintBackground(Graphics2D g2)
	{
		// special painter for background - alternating striped bands, one per vertical increment

		Dimension sz = getCanvasPanel().getDrawingSize();
		int increm = CompController.getVerticalIncrement();
		int y0 = 0;
		int y1 = increm;
		int stripe = 0;
		if (isOpaque())
		{
			while (y0 < sz.height)
			{
				g2.setColor(stripe % 2 == 0 ? ColorUtil.myGray : ColorUtil.myLtGray);
				// Each band is one vertical increment high, and the fixed 32767 width covers any
				// canvas width.
				g2.fillRect(0, y0, 32767, y1 - y0);
				y0 = y1;
				y1 = y0 + increm;

				stripe++;
			}
		}

		// Called after the stripes, so anything the base class paints lands on top of them.
		super.paintBackground(g2);
	}

}
