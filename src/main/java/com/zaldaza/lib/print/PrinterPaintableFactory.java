package com.zaldaza.lib.print;

import com.obberex.awt.Paintable;
import com.obberex.print.PrintLayout;

/**
 * Implementations return the pages in print order, one Paintable per page.
 */
public interface PrinterPaintableFactory {

	/**
	 * Get an array of Paintables, one for each page.
	 * 
	 * @param printLayout
	 */
	public Paintable[] getPaintables(PrintLayout printLayout);

}
