/*
 * Draws dashed page boundaries and page-number labels over the layout editor, and hit-tests page
 * corners. Page size, content scaling and orientation come from the controller's PrintLayout, with
 * 500 by 800 and a scale of 1 used when there is none. Visibility is not kept in the layer:
 * setVisible and isVisible read and write the target Layout's show-page-breaks flag, so with no
 * layout the breaks are hidden. Dashes are spaced by the grid size captured in adjustPageFormat.
 */
package com.zaldaza.layout.editor.layers;

import com.obberex.print.PrintLayout;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.lib.graphics.GeometryUtil;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.print.PaintableTileManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PrintGraphics;
import java.awt.Rectangle;
import java.util.List;

/**
 * Draws the page boundaries and page numbers of a layout.
 */
public final class LayerPageBreaks extends Layer
{
	//
	// Data
	//

	public static final int DASH_LENGTH = 8;
	public static final int HAND_SIZE = 15;

	/**
	 * This is the lower bound that scalePageSize applies to the page scale.
	 */
	private static final double MIN_SCALE = 0.125;
	private static final int MIN_PAGE_DIM_FOR_LABELS = 60; // smallest page height/width we feel ok about printing a label on

	private static final int PAGE_LABEL_PADDING = 6; // vertical space between bottom of page and page label

	protected final Color _color = Color.darkGray;
	/**
	 * The spacing between dash starts, copied from the grid size by adjustPageFormat.
	 */
	private int _length;
	/**
	 * Overwritten by each successful hit and returned by reference.
	 */
	private final Point _hitPage = new Point(0, 0);


	//
	// Lifecycle
	//

	public LayerPageBreaks(LayoutEditor editor)
	{
		super(editor);
		// adjustPageFormat turns the breaks on through adjust, so the workspace preference must be
		// applied afterwards to have the final say.
		adjustPageFormat();
		boolean oldVis = editor.getWorkspace().getPrefs().getLEShowPageBreaks();
		setVisible(oldVis);
	}


	//
	// Public API
	//

	public final void adjustPageFormat()
	{
		_length = LayerGrid.getGridSize();
		adjust();
	}

	@Override
	public final void adjust()
	{
		// Any call to adjust turns page breaks on.
		setVisible(true);
	}

	@Override
	public void setVisible(boolean visible)
	{
		// With no target layout, this call has no effect.
		Layout layout = getTargetLayout();

		if(layout != null){
			layout.setShowPageBreaks(visible);
		}
	}
	@Override
	public boolean isVisible()
	{
		Layout layout = getTargetLayout();
		return layout != null ? layout.isShowPageBreaks() : false;
	}

	private PrintLayout getPrintLayout()
	{
		LayoutEditor layEditor = (LayoutEditor) fEditor;
		return layEditor.getController().getPrintLayout();
	}

	public final double getPageScale()
	{
		double scaling = 1.0;

		PrintLayout printLayout = getPrintLayout();
		if(printLayout != null)
			scaling = printLayout.getContentScaling();

		// A scaling of zero is treated as 1, so the page size is never collapsed to nothing.
		if(scaling == 0)
			scaling = 1.0;

		return scaling;
	}

	public final void setPageScale(double scaling)
	{
		PrintLayout printLayout = getPrintLayout();
		if(printLayout != null)
			printLayout.setContentScaling(scaling);
	}

	public final void scalePageSize(int width, int height)
	{
		// Portrait vs Landscape
		Dimension cur = getPageSize();
		// The orientation flips when the requested shape differs from the current one. 1 -
		// orientation maps 0 to 1 and 1 to 0, and any other value is clamped to 0 or above.
		boolean curisPortrait = (cur.width < cur.height);
		boolean newisPortrait = (width < height);
		if(curisPortrait != newisPortrait)
		{
			PrintLayout layout = getPrintLayout();

			if(layout != null)
			{
				int orientation = layout.getOrientation();
				orientation = 1 - orientation; // from {0,1} to {1,0}
				// keep the orientation non-negative
				orientation = Math.max(0, orientation);
				layout.setOrientation(orientation);
			}
		}

		// Scaling
		double scaleW = (double) width / (double) cur.width;
		double scaleH = (double) height / (double) cur.height;

		double scale = 1.0;
		// The scale changes only when both ratios move the same way: shrinking takes the smaller
		// ratio and growing takes the larger one, while mixed ratios leave 1. For example, a
		// current size of 500x800 with a request of 250x600 gives ratios 0.5 and 0.75, so the
		// scale is 0.5.
		if(scaleW < 1.0 && scaleH < 1.0)
			scale = (scaleW < scaleH) ? scaleW : scaleH;
		else if(scaleW > 1.0 && scaleH > 1.0)
			scale = (scaleW > scaleH) ? scaleW : scaleH;

		if(scale < MIN_SCALE)
			scale = MIN_SCALE;

		setPageScale(scale);
	}

	public final Dimension getPageSize()
	{
		PrintLayout printLayout = getPrintLayout();
		if(printLayout != null)
			return printLayout.getUserImageableSize();
		else
			return new Dimension(500, 800);
	}

	public final void setOrientation(int orientation)
	{
		// Orientation 0 requests portrait, with the shorter side as width. Any other value
		// requests landscape.
		Dimension cur = getPageSize();
		int smallerDim = Math.min(cur.height, cur.width);
		int biggerDim = Math.max(cur.height, cur.width);

		if(orientation == 0) // portrait
			scalePageSize(smallerDim, biggerDim);
		else // landscape
			scalePageSize(biggerDim, smallerDim);
	}


	//
	// Layer overrides
	//

	@Override
	public final synchronized void paintContents(Graphics g)
	{
		// Nothing is painted for printer graphics or while the breaks are hidden.
		if(g == null || g instanceof PrintGraphics)
			return;

		if(!isVisible())
			return;

		double scale = getEditor().getScale();
		double scalePage = getPageScale();
		Dimension pageSize = getPageSize();

		// The on-screen page size multiplies the print scaling by the editor zoom. For example, a
		// width of 500 at scaling 0.5 and zoom 2 stays 500 pixels.
		Dimension pageSizeScaled = new Dimension(
			(int) (scalePage * pageSize.width * scale),
			(int) (scalePage * pageSize.height * scale));

		//
		// Draw the dashed lines showing page boundaries around the drawing-screen

		int vOffset = 0;
		int hOffset = 0;
		Dimension drawingSize = getEditor().getCanvasPanel().getDrawingSize();

		Color origColor = g.getColor();
		g.setColor(_color);

		// Draw the vertical dashes
		for(int i = hOffset; i <= drawingSize.width; i += pageSizeScaled.width)
		{
			if(hOffset < i)
				drawDashedLine(g, i, vOffset, i, drawingSize.height);
		}

		// Draw the horizontal dashes
		for(int i = vOffset; i <= drawingSize.height; i += pageSizeScaled.height)
		{
			if(vOffset < i)
				drawDashedLine(g, hOffset, i, drawingSize.width, i);
		}

		//
		// Finally, draw page numbers in middle bottom of each page

		Rectangle enclosingRectangle = getEditor().getFigLayer().enclosingRect(1, true);
		GeometryUtil.scale(enclosingRectangle, scale);

		// Only draw the page# if the pages aren't tiny
		if(pageSizeScaled.width > MIN_PAGE_DIM_FOR_LABELS && pageSizeScaled.height > MIN_PAGE_DIM_FOR_LABELS)
		{
			Font origFont = g.getFont();
			g.setFont(FontUtil.dlog10);
			g.setColor(Color.blue);
			int pageNumber = 1;
			FontMetrics metrics = g.getFontMetrics();
			List<Rectangle> rectangles = (List<Rectangle>) (List) PaintableTileManager.getPageRectangles(enclosingRectangle, pageSizeScaled);
			for(Rectangle r : rectangles)
			{
				String pageLabel = "- " + pageNumber++ + " -";
				int pageLabelWidth = metrics.stringWidth(pageLabel);

				// The label is centred on the tile, with its baseline raised above the tile bottom
				// by the font leading plus 6.
				g.drawString(pageLabel, (int) r.getCenterX() - pageLabelWidth / 2, (int) r.getMaxY() - metrics.getLeading() - PAGE_LABEL_PADDING);
			}
			g.setFont(origFont);
			g.setColor(origColor);
		}
	}

	//
	// Internal implementation
	//

	protected final void drawDashedLine(Graphics g, int x0, int y0, int x1, int y1)
	{
		// Dashes 8 long start every _length units. With a grid of 36 this gives an 8-unit dash
		// followed by a 28-unit gap. Lines that are neither vertical nor horizontal are not drawn.
		if(x0 == x1) // vertical
		{
			for(int y = y0; y <= y1; y += _length)
				g.drawLine(x0, y, x0, y + DASH_LENGTH);
		}
		else if(y0 == y1) // horizontal
		{
			for(int x = x0; x <= x1; x += _length)
				g.drawLine(x, y0, x + DASH_LENGTH, y0);
		}
	}


	//
	// Hit testing
	//

	/**
	 * Page column and row found by the last successful hit test
	 */
	public final Point getHitPage()
	{
		return _hitPage;
	}

	/**
	 * loc should be in points
	 */
	public final boolean hit(Point loc)
	{
		return hit(loc.x, loc.y);
	}

	/**
	 * x and y should be in points
	 */
	public final boolean hit(int x, int y)
	{
		// The 15-pixel hand size is converted to layout points by dividing by the zoom. For
		// example, zoom 0.5 gives 30.
		int hand = (int) (HAND_SIZE / fEditor.getScale());
		boolean yes = false;
		Dimension pageSize = getPageSize();
		if(pageSize == null || !isVisible())
			return false;
		int pageX = (int) (getPageScale() * pageSize.width);
		int pageY = (int) (getPageScale() * pageSize.height);

		// A hit must lie within about hand/2 of a page corner on both axes. Shifting by hand/2 and
		// taking the remainder of the page size measures closeness to the nearest boundary.
		// Example: with page 500, hand 14 and x 995, (995+7)%500 is 2, which is under 14, so it is
		// a hit and _hitPage.x becomes 1002/500 = 2.
		yes = ((x + hand / 2) % pageX < hand && (y + hand / 2) % pageY < hand);
		if(yes)
		{
			// floor the page number
			_hitPage.x = (x + hand / 2) / pageX;
			_hitPage.y = (y + hand / 2) / pageY;
		}
		return yes;
	}
}
