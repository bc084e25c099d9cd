package com.zaldaza.lib.print;

import com.obberex.awt.Paintable;
import com.obberex.print.PrintLayout;
import com.zaldaza.lib.graphics.GeometryUtil;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

/**
 * Manages the printing of tiles from a Paintable.
 */
public class PaintableTileManager extends AbstractPrinterPaintableFactory {
	public static final int PAGE_CONTENT_MARGIN = 1;
	
	/**
	 * The source that knows how to render itself in some Graphics2Ds.
	 */
	private Paintable source;

	/**
	 * 
	 * @param source
	 *            The source that knows how to render itself in some
	 *            Graphics2Ds.
	 */
	public PaintableTileManager(Paintable source) {
		this.source = source;
	}

	/**
	 * Splits the scaled source area into page-sized rectangles.
	 * 
	 * @param pagePrintableSize
	 * @param scaling
	 */
	@Override
	public List<Rectangle> getPageRectangles(Dimension pagePrintableSize, double scaling) {
		double w = source.getWidth() * scaling;
		double h = source.getHeight() * scaling;
		// The scaled size is truncated, so a source 100 wide at 0.333 scaling counts as 33 units,
		// not 33.3.
		Rectangle contentRect = new Rectangle(0, 0, (int) w, (int) h);
		return getPageRectangles(contentRect, pagePrintableSize);
	}

	@Override
	public Paintable createTile(PrintLayout layout, int pageN,
			Rectangle pageRect, double scaling) {
		return new Tile(pageRect, layout, scaling);
	}

	@Override
	public double getScaling(Dimension pagePrintableSize, PrintLayout.ScalingMode scalingMode) {
		if (scalingMode == PrintLayout.ScalingMode.SCALE_TO_SINGLE_PAGE) {
			// Only single-page mode fits the source to the page; every other mode prints at full
			// size across as many pages as needed.
			return GeometryUtil.getScalingToFit(new Dimension(source.getWidth(), source.getHeight()), pagePrintableSize);
		}
		return 1;
	}

	public static List<Rectangle> getPageRectangles(
			Rectangle desiredAreaFromOrigin, Dimension paper) {
		List<Rectangle> ret = new ArrayList<>();
		Rectangle pageRect = new Rectangle(new Point(0,0), paper);
		Point offset = desiredAreaFromOrigin.getLocation();
		Point end = new Point((int) desiredAreaFromOrigin.getMaxX(), (int) desiredAreaFromOrigin.getMaxY());
		// Pages are laid out in row order, top row first and left to right within each row; the
		// last page in a row or column may reach past the content.
		for (pageRect.y = 0; pageRect.y < end.y; pageRect.y += paper.height) {
			for (pageRect.x = 0; pageRect.x < end.x; pageRect.x += paper.width) {
				// skip pages that lie outside desiredAreaFromOrigin.
				if (pageRect.getMaxX() < offset.x ||
					pageRect.getMaxY() < offset.y) {
					continue;
				}
				ret.add(new Rectangle(pageRect));
			}
		}
		return ret;
	}

	/**
	 * Describes one tile of a paintable when it is to be printed at greater
	 * than the size of one page.
	 */
	class Tile extends AbstractPaintableTile {
		private final Rectangle pageBounds;

		public Tile(Rectangle pageBounds, PrintLayout layout,
				double scaling) {
			super(pageBounds, layout, scaling);
			this.pageBounds = pageBounds;
		}

		@Override
		public void paint(Graphics2D g2, boolean forPrinting) {
			Shape oldClip = g2.getClip();
			// The clip is set before scaling, so it limits drawing to the tile's width and height
			// in unscaled units.
			g2.clipRect(0, 0, getWidth(), getHeight());
			AffineTransform oldAT = g2.getTransform();
			g2.translate(-pageBounds.x, -pageBounds.y);
			double s = getScaling();
			if (s != 1) {
				g2.scale(s, s);
				// The tile was scaled down when it was resized.  Now it is scaled
				// back up to final scale.
			}
			source.paint(g2, forPrinting);
			// The transform and clip are both restored so the caller's graphics state is left as
			// it was.
			g2.setTransform(oldAT);
			g2.setClip(oldClip);
		}
	}
}
