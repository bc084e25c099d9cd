/*
 * Shows child figs in the cells of an FJLayoutGrid and makes that grid behave as a single fig in
 * the editor. The grid sits in its own Container, and doPaint draws it translated to the fig's
 * rectangle. Optional row and column index labels are drawn outside that rectangle, and the space
 * they need is stored in margins on each paint. getElement writes the grid settings, RowSizes,
 * ColSizes and Cell children, and the XML constructor reads them back in the order settings,
 * content, sizes. BaseGridHandler carries grid events back to the fig, and resizingByGrid breaks
 * the cycle between setSize and gridChanged. Mouse and key events go to the grid in local
 * coordinates.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.grid.FJLayoutGrid;
import com.zaldaza.lib.gui.grid.GridEvent;
import com.zaldaza.lib.gui.grid.GridListener;
import com.zaldaza.lib.gui.grid.GridSelectionModel;
import com.zaldaza.lib.gui.grid.GridUtil;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.undo.FJUndoManager;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

/**
 * FigBaseGrid is the base class for grid figures.
 *
 * Provides basic grid operations, cell editing, sizing, etc.
 */
public abstract class FigBaseGrid extends FigEditable implements FigContainer {

    /**
     * Taken from the editor in init; BaseGridHandler adds grid edits to it only while the fig is
     * being edited internally.
     */
    private FJUndoManager undoMgr;
    protected FJLayoutGrid grid;
    private GridSelectionModel sm;
    private BaseGridHandler gridHandler;
    /**
     * True only while gridChanged resizes the fig, so setSize does not push that size back into
     * the grid.
     */
    private boolean resizingByGrid = false;
    private Container container;
    /**
     * The saved setting for grid lines. The grid actually draws lines when this is true or the fig
     * is being edited internally.
     */
    private boolean drawGridLines = true;
	/**
	 * Pixel offsets of row labels to the left of the grid and column labels above it; they are
	 * returned negated by getRowIndexDistance and getColumnIndexDistance.
	 */
	private int rowLabelDistance = 25;
	private int colLabelDistance = 15;
	// max margins in pixels
	private Insets margins = new Insets(0,0,0,0);

    /**
     * grid is null until init runs, and setSize handles that case by sizing the fig directly.
     */
    public FigBaseGrid(Rectangle rect, Editor editor, int rows, int cols) {
        super(rect, editor);
        init(editor,rows,cols);
    }

    /**
     * constructor initialized from attributes of an XML element
     */
    public FigBaseGrid(SElement figElement, Editor editor, int rows, int cols) {
        super(figElement, editor);
		// The row and column attributes fall back to the given counts. Content is restored before
		// sizes, so restoreSizes' lengths and clamping apply last.
		init(editor,figElement.getInt("rows", rows),figElement.getInt("columns", cols));
		restoreSettings(figElement);
		restoreContent(figElement.getChild(getContentElementName()));
		restoreSizes(figElement.getChild("RowSizes"), figElement.getChild("ColSizes"));
    }

    private void init(Editor editor, int rows, int cols) {
        gridHandler = makeGridHandler();
    	// Row and column counts are raised to at least 1; for example, rows=0 becomes a one-row
    	// grid sized to the fig's current size.
    	grid = new FJLayoutGrid(Math.max(1,rows), Math.max(1,cols), getSize());
        grid.addGridListener(gridHandler);
		grid.addSelectionListener(gridHandler);
		sm = grid.getSelectionModel();
    	undoMgr = editor.getUndoMgr();
    	grid.addEditListener(gridHandler);
    	// The grid gets a parent Container, and addNotify makes that parent displayable, even
    	// though the fig paints the grid itself in doPaint.
    	container = new Container();
    	container.add(grid);
    	grid.setVisible(true);
    	container.addNotify();
    	container.setVisible(true);
	}

	public FJLayoutGrid getGrid() {
		return grid;
	}

    // subclasses may override to provide their own grid handler
	protected BaseGridHandler makeGridHandler() {
		return new BaseGridHandler();
	}

	public Cursor getCursor() {
    	return grid.getCursor();
	}
	
    /**
     * Editing internally forces lines on, so the user can still see the cell boundaries while
     * editing a grid whose lines are turned off.
     */
    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
        grid.setDrawGrid(draw || isEditingInternally());
    }

    public void setCellPadding(int padding) {
        grid.setCellPadding(padding);
    }

    public void setCell(Fig fig, int row, int col) {
        grid.setCell(fig, row, col);
    }
    
    public boolean canEditInternally() {
    	// can edit unless locked
    	return !isContentLocked();
    }

    /**
     * The fig always takes the grid's actual size, not the requested one. The double-to-int cast
     * truncates, so a width of 100.7 is requested as 100.
     */
    public void setSize(double width, double height) {
        // update grid size first
        if (!resizingByGrid && grid != null) {
			grid.removeGridListener(gridHandler);
			grid.setPreferredSize(new Dimension((int)width, (int)height));
			grid.addGridListener(gridHandler);
		}
  		if (grid != null) {
			Dimension d = grid.getSize();
  			super.setSize(d.width, d.height);
  		} else {
  			super.setSize(width, height);
  		}
    }

    protected void restoreSettings(SElement el) {
        // drawGrid defaults to true when the attribute is missing.
        grid.setDrawGrid(drawGridLines = el.getBool("drawGrid",true));
        grid.setAutoFitNewContents(el.getBool("autoFitContents"));
        // bind all the contained figs to the current iteration
        grid.bind(getCurrentIteration(),false);
    }

    /**
     * Override this to support reading row and col settings elements of different type
     */
    public void restoreSizes(SElement rowSizes, SElement colSizes) {
        // sizes are set explicitly below
        grid.setScalingMode(1);
        // row or col sizes element may be missing
        if (rowSizes != null) {
			XMLUtil.readArrayFromElement(rowSizes, "Size", grid.getRowSizesArray());
			// Each restored row height is clamped with a lower bound of 15; colSizes below gets
			// the same treatment.
			ArrayUtil.clamp(grid.getRowSizesArray(), 15, Double.NaN);
		}
        if (colSizes != null) {
            XMLUtil.readArrayFromElement(colSizes, "Size", grid.getColumnSizesArray());
            ArrayUtil.clamp(grid.getColumnSizesArray(), 15, Double.NaN);
        }
        // The grid's total size is recomputed only after both arrays have been filled.
        grid.recalculateSize();
    }

    /**
     * Skips non-Cell children, cells outside the grid and figs the factory cannot build. A missing
     * row or col reads as -1 and is skipped, and in a 3x2 grid row=3 is dropped. Auto-fit is
     * turned off before any cell is placed.
     */
    protected void restoreContent(SElement content) {
        if (content == null)
            return;
        int rows = grid.getRowCount();
        int cols = grid.getColumnCount();
        Editor editor = getParentEditor();
        grid.setAutoFitNewContents(false);
        for (SElement aChildElem : (List<SElement>) (List) content.getChildren()) {
            if (!"Cell".equals(aChildElem.getName())) {
                continue;
            }
            int row = aChildElem.getInt("row", -1);
            int col = aChildElem.getInt("col", -1);
            if (row < 0 || col < 0 || row >= rows || col >= cols) {
                continue;
            }
            Fig fig = FigFactory.makeFig(aChildElem.getChild(), editor);
            if (fig == null) {
                continue;
            }
            grid.setCell(fig, row, col);
        }
    }

    /**
     * Child order matches what the XML constructor looks up by name: RowSizes, then ColSizes, then
     * the content element.
     */
    public SElement getElement() {
        SElement el = super.getElement();
		el.setInt("rows", grid.getRowCount());
		el.setInt("columns", grid.getColumnCount());
		el.setBool("drawGrid", drawGridLines);
		el.setBool("autoFitContents", grid.isAutoFitNewContents());
		el.addContent(getSizesElement(false));
		el.addContent(getSizesElement(true));
		el.addContent(getContentElement());
		return el;
	}

    public SElement getSizesElement(boolean isForColumn) {
		// Saving switches the grid to scaling mode 1, the same mode restoreSizes sets before
		// reading.
		grid.setScalingMode(1);
		return XMLUtil.arrayToElement(
		        isForColumn ? grid.getColumnSizesArray() : grid.getRowSizesArray(),
                isForColumn ? "ColSizes" : "RowSizes",
                "Size");
    }

    public String getContentElementName() {
        return "Content";
    }

    /**
     * Walks cells in row-major order and writes only non-empty ones. For example, a 2x2 grid with
     * only (1,0) filled yields one Cell with row=1 and col=0.
     */
    public SElement getContentElement() {
        int rows = grid.getRowCount();
        int cols = grid.getColumnCount();
		SElement content = new SElement(getContentElementName());
        List<SElement> elems = new ArrayList<SElement>(rows*cols);
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < cols; col++) {
				Fig fig = grid.getCell(row, col);
				if (fig == null) continue;
				SElement cell = new SElement("Cell");
				cell.setInt("row", row);
				cell.setInt("col", col);
				cell.addContent(fig.getElement());
                elems.add(cell);
			}
		}
		content.addContent(elems);
        return content;
	}

	public boolean hasRowSelection() {
		return !getSelectedRows().isEmpty();
	}
	
	public boolean hasColumnSelection() {
		return !getSelectedColumns().isEmpty();
	}

    /**
     * While the grid header is visible, -1 is added to the list, so hasRowSelection reports true
     * even when no body row is selected.
     */
    public List<Integer> getSelectedRows() {
        List<Integer> selectedRows = sm.getSelectedRows();
        if (grid.isHeaderVisible()) {
            ArrayUtil.add(selectedRows, -1);
        }
        return selectedRows;
    }

    public List<Integer> getSelectedColumns() {
        return sm.getSelectedColumns();
    }



    public FigList getChildren(boolean recurse) {
        return GridUtil.collectFigs(grid, recurse);
    }

    /**
     * Sample changes reach the cell figs only while this fig is displayed.
     */
    public void sampleChanged(Sample newSample) {
        if (!_displayed)
            return;
        Iterator<Fig> iter = grid.figIterator();
        while (iter.hasNext())
        	iter.next().sampleChanged(newSample);
	}

    /**
     * Every cell fig is evaluated with a null latch, and the given latch is counted down once,
     * after all of them and only when it is not null.
     */
    public void evalInternal(CountDownLatch waitCount) {
        for (Fig fig : grid.figIterator()) {
            fig.eval(null);
        }
        if (waitCount != null) {
            waitCount.countDown();
        }
    }

    public void bind(Iteration iter, boolean allowReplace) {
        super.bind(iter, allowReplace);
        // The grid's figs are bound to the iteration current after super.bind, not directly to
        // iter.
        grid.bind(getCurrentIteration(), allowReplace);
    }

    /**
     * Collects the union of the sample references of the grid's cell figs.
     */
    public HashSet<Sample> getSampleRefs() {
        HashSet<Sample> sampleRefs = new HashSet<Sample>();
        Iterator<Fig> iter = grid.figIterator();
        Fig fig;
        while ((fig = iter.next()) != null) {
            sampleRefs.addAll(fig.getSampleRefs());
        }
        return sampleRefs;

    }

    /**
     * Replaces the grid with its cell figs placed at the same layout positions. For example, with
     * the grid at (100,50) and a cell offset of (40,20), the fig is translated by (140,70).
     */
    public void stripGridFromFigs() {
        Point loc = getLocation();
        Editor editor = getParentEditor();
        FigList newFigs = new FigList();
        // First remove the grid fig and then add all the cell
        // figures to the layout.
        editor.removeFig(this);
        for (int row = 0; row < grid.getRowCount(); row++) {
            for (int col = 0; col < grid.getColumnCount(); col++) {
                Fig fig = grid.getCell(row, col);
                if (fig == null) continue;
                Point floc = GridUtil.getFigLocation(grid, row, col);
                fig.translate(loc.x+floc.x, loc.y+floc.y);
                newFigs.addWithDependents(fig);
            }
        }
        editor.addFigs(newFigs, true);
    }

    @Override
    public boolean setEditingInternally(boolean editing) {
        // Grid state changes only when super accepts the change. Leaving edit mode clears the
        // selection and ends any cell edit still open.
        boolean canEdit = super.setEditingInternally(editing);
        if (canEdit) {
            grid.setDrawGrid(drawGridLines || editing);
            if (!editing) {
                grid.getSelectionModel().clearSelection();
                grid.stopEditingCell();
            }
        }
        return canEdit;
    }

    public void doPaint(Graphics2D g2) {
        super.doPaint(g2);
		// Margins are recomputed on every paint, so getMargins and getExtendedBounds reflect the
		// last painted state.
		updateMargins(g2, margins);
		if (isFilled()) {
			g2.setPaint(getPaint());
			fillRect(g2);
		}
		Rectangle bounds = getRectangle();
		// The translation is not undone, so the grid and the index labels are drawn in fig-local
		// coordinates, and negative offsets put the labels left of or above the fig.
		g2.translate(bounds.x, bounds.y);
        BasicStroke s = lineWeightToStroke();
        // A zero-width stroke hides grid lines even while editing internally.
        grid.setDrawGrid(s.getLineWidth() > 0 && (drawGridLines || isEditingInternally()));
        grid.setLineStroke(s);
		grid.setLineColor(getLineColor());
        grid.setBackground(Color.yellow);
        grid.paint(g2);
		paintRowColIndices(g2);
	}


	/**
	 * Row labels are centred vertically with baseline rowY + rowHeight/2 + height/2. For example,
	 * with rows 30 high and a font height of 16, row 0's baseline is at 23.
	 */
	public void paintRowColIndices(Graphics2D g2) {
		if (!isShowColIndices() && !isShowRowIndices())
			return;
		int rows = grid.getRowCount();
		int cols = grid.getColumnCount();
		g2.setFont(getIndexFont());
		FontMetrics fm = g2.getFontMetrics();
		int height = fm.getHeight();
		// The width of '3' is used as the approximate half-width offset for centring horizontal
		// column labels.
		int numberWidth = fm.charWidth('3');
		if (isShowRowIndices()) {
			double rowY = 0;
			for (int row = 0; row < rows; row++) {
				double rowHeight = grid.getRowHeight(row);
				double x = getRowIndexDistance(row);
				g2.drawString(getRowIndexLabel(row), (int)x, (int)(rowY + rowHeight/2 +  height/2));
				rowY += rowHeight;
			}
		}
		if (isShowColIndices()) {
			double cellX = 0;
			for (int col = 0; col < cols; col++) {
				double y = getColumnIndexDistance(col);
				double cellWidth = grid.getColumnWidth(col);
				String colLabel = getColumnIndexLabel(col);
				if (isDisplayColumnIndicesDiagonal()) {
					// A diagonal label is rotated -45 degrees and anchored near the column centre,
					// shifted right by a third of the font height.
					StringUtil.drawRotatedString(g2, colLabel, -45.0d, cellX+cellWidth/2+height/3, y);
				} else {
					g2.drawString(colLabel, (int)(cellX+cellWidth/2-numberWidth/2), (int)y);
				}
				cellX += cellWidth;
			}
		}
    }

	/**
	 * These hooks return false here, so no index labels or margins are produced unless a subclass
	 * overrides them.
	 */
	public boolean isShowRowIndices() {
		return false;
	}
	
	public boolean isShowColIndices() {
		return false;
	}
	
	/**
	 * Labels are 1-based: row 0 is shown as "1".
	 */
	public String getRowIndexLabel(int row) {
		return "" + (row+1);
	}

	public String getColumnIndexLabel(int col) {
		return "" + (col+1);
	}

	public int getRowIndexDistance(int row) {
		return -rowLabelDistance;
	}
	
	public int getColumnIndexDistance(int col) {
		return -colLabelDistance;
	}

	public Font getIndexFont() {
		return FontUtil.dlog16;
	}
	
	public boolean isDisplayColumnIndicesDiagonal() {
		return false;
	}

	/**
	 * The left margin is the label offset plus the widest row label, for example 25 plus the width
	 * of "10". The top margin is the column label offset plus the font height. The bottom margin
	 * always stays 0.
	 */
	protected void updateMargins(Graphics g, Insets insets) {
		insets.set(0, 0, 0, 0);
		int rows = grid.getRowCount();
		int cols = grid.getColumnCount();
		g.setFont(getIndexFont());
		FontMetrics fm = g.getFontMetrics();
		int height = fm.getHeight();
		if (isShowRowIndices()) {
			for (int row = 0; row < rows; row++) {
				int left = -getRowIndexDistance(row) + fm.stringWidth(getRowIndexLabel(row));
				insets.left = Math.max(insets.left, left);
			}
		}
		if (isShowColIndices()) {
			double cellX = 0;
			double width = getWidth();
			for (int col = 0; col < cols; col++) {
				int top = -getColumnIndexDistance(col) + height;
				if (isDisplayColumnIndicesDiagonal()) {
					int labelWidth = fm.stringWidth(getColumnIndexLabel(col));
					// For a diagonal label 20 pixels wide, SIN_45*20 is about 14.1, and the
					// compound int assignment truncates the added height to 14.
					top += SIN_45 * labelWidth;
					double cellWidth = grid.getColumnWidth(col);
					// how far off the edge of current width is right side of text
					int right = (int)((cellX+SIN_45*labelWidth)+cellWidth/2 - width) ;
					insets.right = Math.max(insets.right, right);
					// cellX advances only in the diagonal branch, the only place it is read.
					cellX += cellWidth;
				}
				insets.top = Math.max(insets.top, top);
			}
		}
	}
	
	/**
	 * 1/√2, about 0.7071, is the horizontal and vertical extent per pixel of a 45-degree label.
	 */
	private static final double SIN_45 = 1/MathUtil.SQRT2; 
	
	public Insets getMargins() {
		return margins;
	}
	
	/**
	 * Grows the bounds by the last computed margins. For example, bounds (100,100,200,150) with
	 * left 30 and top 20 become (70,80,230,170).
	 */
	public Rectangle getExtendedBounds() {
		Rectangle bounds = getBounds();
		Insets margins = getMargins();
		bounds.x -= margins.left;
		bounds.y -= margins.top;
		bounds.width += margins.left+margins.right;
		bounds.height += margins.top+margins.bottom;
		return bounds;
	}


    @Override
    public void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);
        // Right clicks are handled only by super and are not passed to the grid, and the same
        // holds for presses and releases.
        if (!SwingUtil.isRightClick(e))
            dispatchEvent(e);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        super.mouseDragged(e);
        dispatchEvent(e);
    }

    @Override
	public void mousePressed(MouseEvent e) {
		super.mousePressed(e);
        if (!SwingUtil.isRightClick(e))
            dispatchEvent(e);
	}

    @Override
	public void mouseReleased(MouseEvent e) {
		super.mouseReleased(e);
        if (!SwingUtil.isRightClick(e))
            dispatchEvent(e);
	}

    @Override
	public void mouseEntered(MouseEvent e) {
		super.mouseEntered(e);
        dispatchEvent(e);
	}

    @Override
    public void mouseExited(MouseEvent e) {
		super.mouseExited(e);
        dispatchEvent(e);
    }

	@Override
	public void mouseMoved(MouseEvent e) {
		super.mouseMoved(e);
		dispatchEvent(e);
	}

    /**
     * An event already consumed is dropped. Otherwise a copy at the fig-local point goes to the
     * grid, consumption by the grid is copied back to the original event, and the fig repaints
     * after each dispatch.
     */
    public void dispatchEvent(MouseEvent e) {
        if (e.isConsumed()) {
            return;
        }
        // pass the event to the grid in local coordinates
        Point p = getTranslatedPoint(e.getPoint());
        MouseEvent newEvent = SwingUtil.getForLocation(e, p);
        grid.dispatchEvent(newEvent);
        if (newEvent.isConsumed()) {
            e.consume();
        }
        repaint();

    }

    @Override
    public void dispatchKeyEvent(KeyEvent e) {
        // Key events reach the grid only while the fig is being edited internally.
        if (isEditingInternally()) {
            grid.dispatchEvent(e);
        }
    }

    /**
     * Places one saved cell like the restoreContent loop does, but without checking row and col
     * against the grid's size.
     */
    protected void restoreCellContent(SElement cellContent, int row, int col) {
        Fig fig = FigFactory.makeFig(cellContent.getChild(), getParentEditor());
        if (fig == null) return;
        grid.setCell(fig, row, col);
    }

	class BaseGridHandler implements GridListener, UndoableEditListener, ListSelectionListener {
        public void gridChanged(GridEvent event) {
            // resize the fig when the grid size changes;
            // infinite loops are avoided by checking resizingByGrid
            if (event.getType() == 2) {
                resizingByGrid = true;
                setSize(grid.getPreferredSize());
                resizingByGrid = false;
            }
            repaint();
		}

		public void undoableEditHappened(UndoableEditEvent undoableEditEvent) {
			// Edits are recorded only when an undo manager exists and the fig is being edited
			// internally.
			if (undoMgr != null && isEditingInternally())
				undoMgr.addEdit(undoableEditEvent.getEdit());
		}

		/**
		 * Notifies the editor that the selection changed once adjusting is done.
		 */
		public void valueChanged(ListSelectionEvent listSelectionEvent) {
			if (listSelectionEvent.getValueIsAdjusting())
				return;
			// The editor is notified once per completed selection change, not for every
			// intermediate adjusting event.
			getParentEditor().figSelectionChanged();
		}
    }
}
