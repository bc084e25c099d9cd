/*
 * Cuts a JTable into printable tiles, crossing page-sized row ranges with page-sized column
 * ranges, and paints each tile with a TablePrinterTile. getPaintables first works out one scale
 * factor from the layout's scaling mode. It then splits the table into sections at that scale and
 * gives each tile the same imageable-area bounds along with its section.
 */
package com.zaldaza.lib.gui.table;

import com.obberex.awt.Paintable;
import com.obberex.print.PrintLayout;
import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.print.AbstractPaintableTile;
import com.zaldaza.lib.print.PrinterPaintableFactory;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

public class TableTileManager implements PrinterPaintableFactory {
	private JTable table;

	public TableTileManager(JTable table) {
		this.table = table;
	}

	public Paintable[] getPaintables(PrintLayout layout) {
		Dimension size = layout.getUserImageableSize();
		Rectangle tableRect = new Rectangle(0, 0, size.width, size.height);
		double scaling = getScaling(size, layout.getScalingMode());
		List<TableSection> tabAreas = getTableSections(size, scaling);

		Paintable[] pieces = new Paintable[tabAreas.size()];
		for (int i = 0; i < pieces.length; i++) {
			TableSection ta = tabAreas.get(i);
			pieces[i] = new TablePrinterTile(table, tableRect, ta, layout,
					scaling);
		}
		return pieces;
	}

	/**
	 * In width-fit mode the scale is the imageable width over the total column width plus one; for
	 * example 600 over (1199 + 1) gives 0.5. All other modes print at 1.0.
	 */
	public double getScaling(Dimension userImageableSize,
			PrintLayout.ScalingMode scalingMode) {
		if (scalingMode == PrintLayout.ScalingMode.SCALE_WIDTH_TO_SINGLE_PAGE) {
			double width = SwingUtil.getColumnWidth(table);
			double scaling = userImageableSize.width / (width + 1);
			return scaling;
		}
		return 1.0;
	}

	/**
	 * Sections are built one row band at a time, left to right within each band; for example 2 row
	 * ranges and 3 column ranges give 6 sections, and the first three cover the top rows.
	 */
	public List<TableSection> getTableSections(Dimension printSize,
			double scaling) {
		List<IntRange> vSegs = SwingUtil.getPageIndexRanges(table,
				printSize.height, scaling, false);
		List<IntRange> hSegs = SwingUtil.getPageIndexRanges(table,
				printSize.width, scaling, true);

		List<TableSection> ret = new ArrayList<TableSection>(vSegs.size()
				* hSegs.size());
		for (IntRange vSeg : vSegs) {
			for (IntRange hSeg : hSegs) {
				TableSection p = new TableSection(vSeg, hSeg);
				ret.add(p);
			}
		}
		return ret;
	}

	class TableSection {
		public IntRange rows;
		public IntRange columns;

		public TableSection(IntRange r, IntRange c) {
			rows = r;
			columns = c;
		}
	}


	public static class TablePrinterTile extends AbstractPaintableTile {
		private JTable table;
		private TableSection section;

		public TablePrinterTile(JTable table, Rectangle bounds,
				TableSection section, PrintLayout layout, double scaling) {
			super(bounds, layout, scaling);
			this.table = table;
			this.section = section;
		}

		public void paint(Graphics2D g, boolean attributes) {
			double scaling = getScaling();

			// The divisor is the tile width only in fit-to-each-page mode and 0 otherwise;
			// SwingUtil.printTableSection decides how it is used.
			int divisor = getLayout().getScalingMode() == PrintLayout.ScalingMode.SCALE_WIDTH_TO_EACH_PAGE ? getWidth()
					: 0;
			SwingUtil.printTableSection(g, table, section.rows, section.columns,
					divisor, scaling);
		}
	}

}
