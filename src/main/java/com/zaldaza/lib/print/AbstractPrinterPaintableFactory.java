package com.zaldaza.lib.print;

import com.obberex.awt.Paintable;
import com.obberex.print.PrintLayout;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.List;

/**
 * A PrinterPaintableFactory that can use a Paintable's content to create AbstractPaintableTiles.
 */
public abstract class AbstractPrinterPaintableFactory implements PrinterPaintableFactory {
	/**
	 * This is the smallest page width or height, in layout units, that the split will use.
	 */
	public static final int MIN_PAGE_SIZE = 10;
	
	/**
	 * Creates a PaintableTile for the source.  
	 * @param layout The page layout.
	 * @param pageN The index of the page.
	 * @param pageRect The area of the source shown on this page.
	 * @param scaling The amount by which the source has been scaled.
	 */
	public abstract Paintable createTile(PrintLayout layout, int pageN, Rectangle pageRect, double scaling);
	
	public abstract List<Rectangle> getPageRectangles(Dimension pagePrintableSize, double scaling);
	
	@Override
	public Paintable[] getPaintables(PrintLayout layout) {		
		Dimension psize = layout.getUserImageableSize();
		// Each side is clamped to at least MIN_PAGE_SIZE, so a zero or tiny imageable area can't
		// produce zero-sized pages and an endless split loop.
		psize.width = Math.max(MIN_PAGE_SIZE, psize.width);
		psize.height = Math.max(MIN_PAGE_SIZE, psize.height);
		// The scaling is computed once and shared by the page split and every tile, so they all
		// agree on the same content size.
		double scaling = getScaling(psize, layout.getScalingMode());
		List<Rectangle> pageRects = getPageRectangles(psize, scaling);
		Paintable[] ret = new Paintable[pageRects.size()];
		for (int i = 0; i < ret.length; i++) {
			// Page indexes follow the order of the rectangle list, so tile i always prints
			// rectangle i.
			ret[i] = createTile(layout, i, pageRects.get(i), scaling);
		}
		return ret;
	}

	public double getScaling(Dimension pagePrintableSize, PrintLayout.ScalingMode scalingMode) {
		// Not all implementing classes will want to scale, so provide a default
		// implementations that doesn't.
		return 1;
	}
}
