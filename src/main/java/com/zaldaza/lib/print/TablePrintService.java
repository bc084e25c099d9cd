/*
 * Prints a JTable across as many pages as its cells need, sizing every column and row to the
 * largest preferred size of its rendered cells. The constructor measures the cells, asks for a
 * print dialog unless told not to, computes the page counts, and starts the job. The job then
 * calls print once per page; print uses getCellRange to find which rows and columns fall on that
 * page. getCellRange and the page counts split the columns and rows with the same greedy packing,
 * so their results agree.
 */
package com.zaldaza.lib.print;

import com.zaldaza.lib.dialogs.SDialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JTable;
import javax.swing.RepaintManager;
import javax.swing.table.TableCellRenderer;

/**
 * Use this method to print JTable:
 * TablePrintService.printTable(JTable table, boolean surpressDialog);
 * 
 * This class allows printing jtables, splitting them over several pages
 * when they do not fit on one.
 */
public class TablePrintService implements Printable {
	/**
	 * Widest preferred width plus one per column and tallest preferred height plus one per row;
	 * these set each cell's printed size and the page splits.
	 */
	int[] minCellWidth = null;
	int[] minCellHeight = null;
	/**
	 * Renderer components indexed [row][column]; print replaces each entry with a fresh renderer
	 * component before painting it.
	 */
	Component[][] cells; 
	PageFormat pageFormat;
	PrinterJob printJob;
	JTable table;
	
	/**
	 * Page bands across the columns and down the rows, set by calculatePageCounts before printing
	 * begins.
	 */
	int horizPageCount, vertPageCount;
	
	public static TablePrintService printTable(JTable table, boolean surpressDialog) {
		return new TablePrintService(table, surpressDialog);  
	}
	
	private TablePrintService(JTable table, boolean surpressDialog) {
		int rowCount, colCount;
		rowCount = table.getRowCount();
		colCount = table.getColumnCount();
		
		this.table = table;
		cells = new Component[rowCount][];
		minCellHeight = new int[rowCount];
		minCellWidth = new int[colCount];
		
		for (int j = 0; j < rowCount; j++) {
			cells[j] = new Component[colCount];
			
			if (minCellWidth == null)
				minCellWidth = new int[colCount];
			
			for (int i = 0; i < colCount; i++) {
				TableCellRenderer r = table.getCellRenderer(j, i);
				Component c = r.getTableCellRendererComponent(table, 
							table.getValueAt(j, i), false, false, j, i);

				Dimension size = c.getPreferredSize();

				//adding 1 because the borders overap otherwise
				minCellWidth[i] = ((size.width + 1) > minCellWidth[i]) ? size.width + 1 : minCellWidth[i];
				minCellHeight[j] = ((size.height + 1) > minCellHeight[j]) ? size.height + 1 : minCellHeight[j];
				
				cells[j][i] = c;
			}
		}
		
		printJob = PrinterJob.getPrinterJob();
		pageFormat = printJob.defaultPage();
		printJob.setPrintable(this, pageFormat);
		
		PrinterException ex = null;
		try {
			// Page counts are computed only when the job will print, just before print() starts
			// calling back for pages; a cancelled dialog prints nothing.
			if (surpressDialog || printJob.printDialog()) {
				calculatePageCounts();
				printJob.print();
			}
		} catch (PrinterException pe) {
			pe.printStackTrace();
			ex = pe;
		}
		
		if (ex != null)
			SDialogs.notify("An error occurred while printing: " + ex.getMessage());
	}
	
	/**
	 * The running width starts at 1, and each column that would push it past the imageable width
	 * starts a new band; it then restarts at that column's width, or stays 1 if the band was still
	 * empty. Example: width 100, columns 60, 30, 50 gives 1+60+30=91, then 91+50>100, so two
	 * bands. Rows are split the same way by height.
	 */
	private void calculatePageCounts() {
		double width, height, tempWidth;
		width = pageFormat.getImageableWidth();
		height = pageFormat.getImageableHeight();
		
		vertPageCount = 1;
		horizPageCount = 1;
		
		tempWidth = 1;
		for (int p : minCellWidth) {
			if ((tempWidth + p) > width) {
				horizPageCount++;
				tempWidth = (tempWidth == 1) ? tempWidth : p;
				continue;
			}
			
			tempWidth += p;
		}
		
		tempWidth = 1;
		for (int p : minCellHeight) {
			if ((tempWidth + p) > height) {
				vertPageCount++;
				tempWidth = (tempWidth == 1) ? tempWidth : p;
				continue;
			}
			
			tempWidth += p;
		}
	}
	
	/**
	 * Pages run down the row bands first, then across: with 3 row bands, page 4 uses column band
	 * 4/3=1 and row band 4%3=1.
	 */
	public CellRange getCellRange(int pageIndex) {
		double width, height, tempWidth;
		width = pageFormat.getImageableWidth();
		height = pageFormat.getImageableHeight();
		
		if (pageIndex >= (vertPageCount * horizPageCount))
			return null;
		
		int startCol, endCol, startRow, endRow;
		startCol = startRow = 0;
		// An empty table keeps the ends below the starts, so no cells are printed.
		endCol = endRow = -1;
		
		tempWidth = 1;
		int count = 0;
		boolean found = false;
		int target = pageIndex / vertPageCount;
		
		// Band 0 begins at column 0, so it is found before the loop.
		if (count == target)
			found = true;
		
		for (int i = 0; i < minCellWidth.length; i++) {
			if ((tempWidth + minCellWidth[i]) > width) {
				count++;
				
				// Reaching the next band's boundary closes the found band at the previous column.
				if (found) {
					endCol = ((i - 1) >= 0) ? i - 1 : 0;
					break;
				}
				
				if (count == target) {
					startCol = i;
					endCol = i;
					found = true;
				}
				
				tempWidth = (tempWidth == 1) ? tempWidth : minCellWidth[i];
				continue;
			}
			
			tempWidth += minCellWidth[i];
			
			// A band that reaches the last column without overflowing ends there.
			if (i == (minCellWidth.length - 1) && found)
				endCol = i;
		}

		tempWidth = 1;
		count = 0;
		found = false;
		
		target = pageIndex % vertPageCount;
		
		if (count == target)
			found = true;
		
		for (int i = 0; i < minCellHeight.length; i++) {
			if ((tempWidth + minCellHeight[i]) > height) {
				count++;
			
				if (found) {
					endRow = ((i - 1) >= 0) ? i - 1 : 0;
					break;
				}
				
				if (count == target) {
					startRow = i;
					endRow = i;
					found = true;
				}
				
				tempWidth = (tempWidth == 1) ? tempWidth : minCellHeight[i];
				continue;
			}
			
			tempWidth += minCellHeight[i];
			
			if (i == (minCellHeight.length - 1) && found)
				endRow = i;
		}
		
		return new CellRange(startRow, startCol, endRow, endCol);
	}
	
	class CellRange {
		public int startRow, endRow, startColumn, endColumn;
		
		public CellRange(int startRow, int startColumn, int endRow, int endColumn) {
			this.startRow 		= startRow;
			this.startColumn 	= startColumn;
			this.endRow 		= endRow;
			this.endColumn		= endColumn;
		}
	}
	
	/**
	 * Cells start 2 points inside the imageable origin, with double buffering off, each sized to
	 * its column and row and outlined in black; x returns to the left edge after each row while y
	 * moves down by the row height.
	 */
	@Override
	public int print(Graphics g, PageFormat format, int pageIndex) {
		Graphics2D g2D = (Graphics2D) g;
		CellRange cr = getCellRange(pageIndex);
		int x, y;
		x = (int) format.getImageableX() + 2;
		y = (int) format.getImageableY() + 2;

		
		// Past the last page, which ends the job.
		if (cr == null)
			return NO_SUCH_PAGE;
		
		for (int j = cr.startRow; j <= cr.endRow; j++) {
			for (int i = cr.startColumn; i <= cr.endColumn; i++) {
				cells[j][i] = table.getCellRenderer(j, i).getTableCellRendererComponent(table,
							table.getValueAt(j, i), false, false, j, i);
				RepaintManager.currentManager(cells[j][i]).setDoubleBufferingEnabled(false);
				
				g2D.translate(x, y);
				
				cells[j][i].setSize(minCellWidth[i], minCellHeight[j]);
				cells[j][i].paint(g2D);
				
				g2D.setColor(Color.BLACK);
				g2D.drawRect(0, 0, minCellWidth[i], minCellHeight[j]);
				
				g2D.translate(-x, -y);
				x += minCellWidth[i];
			}
			
			x = (int) format.getImageableX() + 2;
			y += minCellHeight[j];
		}

		return PAGE_EXISTS;
	}
}
