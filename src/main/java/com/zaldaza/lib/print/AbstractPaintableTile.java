package com.zaldaza.lib.print;

import com.obberex.awt.Paintable;
import com.obberex.print.PrintLayout;
import com.zaldaza.lib.graphics.GeometryUtil;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Describes one tile of a paintable when it is to be printed at greater than
 * the size of one page.
 */
public abstract class AbstractPaintableTile implements Paintable {
	/**
	 * The tile holds this rectangle by reference, so a caller that changes it later also changes
	 * the tile's offset and size.
	 */
	private Rectangle pageBounds;
	private PrintLayout layout;
	private double scaling;
	
	/**
	 * 
	 * @param pageBounds
	 *            The bounds of this tile's page, expressed as offset, width and height.
	 * @param layout
	 *            The page layout.
	 * @param scaling
	 *            The factor by which this paintable's contents should be
	 *            scaled. The paintable itself has been resized at this amount,
	 *            so that it fits exactly within the boundaries of its page.
	 */
	public AbstractPaintableTile(Rectangle pageBounds, PrintLayout layout,
			double scaling) {
		this.pageBounds = pageBounds;
		this.layout = layout;
		this.scaling = scaling;
	}
	
	/**
	 * The offset, size, width and height all come from the page bounds passed in, which this tile
	 * keeps without copying.
	 */
	public Point getOffset() {
		return pageBounds.getLocation();
	}
	
	public Dimension getSize() {
		return pageBounds.getSize();
	}
	
	public int getWidth() {
		return pageBounds.width;
	}
	
	public int getHeight() {
		return pageBounds.height;
	}
	
	/**
	 * Measured in standard Paper sizes, which share the dimensions of
	 * Rectangle2Ds, with 72 points to an inch. (tile size plus margins)
	 */
	public Rectangle getPageBounds() {
		return pageBounds;
	}

	public Rectangle getScaledPageBounds() {
		// A zero or negative scaling falls back to 1 so the division never divides by zero; for
		// example a scaling of 0.5 doubles the page bounds back to source units.
		double s = scaling > 0 ? 1 / scaling : 1;
		Rectangle r = new Rectangle(pageBounds);
		GeometryUtil.scale(r, s);
		return r;
	}

	/**
	 * The PrinterLayout in use.
	 */
	public PrintLayout getLayout() {
		return layout;
	}

	/**
	 * The scaling factor being used to resize this tile.
	 */
	public double getScaling() {
		return scaling;
	}
}
