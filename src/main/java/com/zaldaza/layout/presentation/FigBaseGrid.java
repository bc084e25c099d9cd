/*
 * Lays out child figures in the rows and columns of an FJLayoutGrid and acts as a single editor
 * figure that can be saved, restored, painted and edited from inside. Restoring from an element
 * runs in a fixed order: the grid is built, then the settings, the cell contents and the row and
 * column sizes are read. Mouse events are moved into grid coordinates and passed on, and key
 * events are passed on only during internal editing. The inner handler keeps the fig's size in
 * step with the grid, sends grid edits to the editor's undo manager, and tells the editor when the
 * selection settles. Painting recomputes the margins around the row and column index labels, and
 * getExtendedBounds uses them.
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
 * This abstract class provides a superclass for grid-based inset figs.
 */

public abstract class FigBaseGrid extends FigEditable implements FigContainer {
    /**
     * Comes from the editor and gets grid edits only while the grid is being edited internally.
     */
    private FJUndoManager undoMgr;
    protected FJLayoutGrid grid;
    private GridSelectionModel sm;
    private BaseGridHandler gridHandler;
    /**
     * Set by the handler while the grid itself causes a resize, so that setSize does not push the
     * same size back into the grid.
     */
    private boolean resizingByGrid = false;
    /**
     * Gives the grid a parent that has been made displayable with addNotify.
     */
    private Container container;
    private boolean drawGridLines = true;
    /**
     * Row and column label distances are returned as negative offsets: row numbers go 25 px left
     * of the grid and column numbers 15 px above it.
     */
    private int rowLabelDistance = 25;
    private int colLabelDistance = 15;
    /**
     * Recomputed on every paint and reused by getExtendedBounds, so it is only current after a
     * paint.
     */
    private Insets margins = new Insets(0, 0, 0, 0);

    public FigBaseGrid(Rectangle bounds, Editor ed, int nRows, int nCols) {
        super(bounds, ed);
        init(ed, nRows, nCols);
    }

    public FigBaseGrid(SElement element, Editor ed, int nRows, int nCols) {
        super(element, ed);
        // The saved row and column counts take priority over the defaults passed in. Settings,
        // content and sizes are each read by name, with missing content or sizes left at their
        // defaults.
        init(ed, element.getInt("rows", nRows), element.getInt("columns", nCols));
        restoreSettings(element);
        SElement content = element.getChild(getContentElementName());
        restoreContent(content);
        SElement rowSizes = element.getChild("RowSizes");
        SElement colSizes = element.getChild("ColSizes");
        restoreSizes(rowSizes, colSizes);
    }

    private void init(Editor ed, int nRows, int nCols) {
        gridHandler = makeGridHandler();
        // At least one row and one column are always created, so a count of 0 becomes 1.
        grid = new FJLayoutGrid(Math.max(1, nRows), Math.max(1, nCols), getSize());
        // A single handler object serves as the grid listener, the selection listener and the edit
        // listener.
        grid.addGridListener(gridHandler);
        grid.addSelectionListener(gridHandler);
        sm = grid.getSelectionModel();
        undoMgr = ed.getUndoMgr();
        grid.addEditListener(gridHandler);

        container = new Container();
        container.add(grid);
        grid.setVisible(true);
        container.addNotify();
        container.setVisible(true);
    }

    public FJLayoutGrid getGrid() {
        return grid;
    }

    protected BaseGridHandler makeGridHandler() {
        return new BaseGridHandler();
    }

    @Override
    public Cursor getCursor() {
        return grid.getCursor();
    }

    public void setDrawGridLines(boolean b) {
        drawGridLines = b;
        grid.setDrawGrid(drawGridLines || isEditingInternally());
    }

    public void setCellPadding(int i) {
        grid.setCellPadding(i);
    }

    public void setCell(Fig content, int row, int column) {
        grid.setCell(content, row, column);
    }

    public boolean canEditInternally() {
        return !isContentLocked();
    }

    @Override
    public void setSize(double width, double height) {
        if (!resizingByGrid && grid != null) {
            // The listener is detached while the preferred size changes so that the grid's change
            // event cannot call back into setSize. The fig then takes the grid's actual size
            // rather than the size that was asked for.
            grid.removeGridListener(gridHandler);
            grid.setPreferredSize(new Dimension((int) width, (int) height));
            grid.addGridListener(gridHandler);
        }
        if (grid != null) {
            Dimension sz = grid.getSize();
            super.setSize(sz.width, sz.height);
        } else {
            super.setSize(width, height);
        }
    }

    protected void restoreSettings(SElement grid) {
        // A missing drawGrid attribute counts as true.
        drawGridLines = grid.getBool("drawGrid", true);
        this.grid.setDrawGrid(drawGridLines);
        this.grid.setAutoFitNewContents(grid.getBool("autoFitContents"));
        this.grid.bind(getCurrentIteration(), false);
    }

    public void restoreSizes(SElement rows, SElement cols) {
        // Sets the same scaling mode that getSizesElement sets before it writes the arrays.
        grid.setScalingMode(1);
        if (rows != null) {
            // The saved values are read straight into the grid's size arrays and then clamped with
            // a lower bound of 15.0.
            XMLUtil.readArrayFromElement(rows, "Size", grid.getRowSizesArray());
            ArrayUtil.clamp(grid.getRowSizesArray(), 15.0, Double.NaN);
        }
        if (cols != null) {
            XMLUtil.readArrayFromElement(cols, "Size", grid.getColumnSizesArray());
            ArrayUtil.clamp(grid.getColumnSizesArray(), 15.0, Double.NaN);
        }
        // Needed after the arrays were changed in place so that the grid's total size matches
        // them.
        grid.recalculateSize();
    }

    protected void restoreCellContent(SElement cellInfo, int r, int c) {
        // The cell's single child element becomes a figure through the factory; if that gives null
        // the cell stays empty.
        Fig f = FigFactory.makeFig(cellInfo.getChild(), getParentEditor());
        if (f != null) {
            grid.setCell(f, r, c);
        }
    }

    protected void restoreContent(SElement content) {
        if (content == null) {
            return;
        }
        int nRows = grid.getRowCount();
        int nCols = grid.getColumnCount();
        // Auto-fit is turned off before the cells are filled and is not turned back on here, which
        // replaces the value restoreSettings read.
        grid.setAutoFitNewContents(false);
        List<SElement> figList = content.getChildren();
        for (SElement cellInfo : figList) {
            // Children other than Cell, and cells whose row or column is missing or outside the
            // grid, are skipped: row 5 in a 3-row grid is ignored.
            if (!"Cell".equals(cellInfo.getName())) {
                continue;
            }
            int row = cellInfo.getInt("row", -1);
            int col = cellInfo.getInt("col", -1);
            if (row < 0 || col < 0 || row >= nRows || col >= nCols) {
                continue;
            }
            restoreCellContent(cellInfo, row, col);
        }
    }

    @Override
    public SElement getElement() {
        // Writes the row sizes, then the column sizes, then the content; the constructor finds
        // each by name, so their order is not relied on.
        SElement elem = super.getElement();
        elem.setInt("rows", grid.getRowCount());
        elem.setInt("columns", grid.getColumnCount());
        elem.setBool("drawGrid", drawGridLines);
        elem.setBool("autoFitContents", grid.isAutoFitNewContents());
        elem.addContent(getSizesElement(false));
        elem.addContent(getSizesElement(true));
        elem.addContent(getContentElement());
        return elem;
    }

    public SElement getSizesElement(boolean isColumns) {
        grid.setScalingMode(1);
        return XMLUtil.arrayToElement(isColumns ?
                grid.getColumnSizesArray() : grid.getRowSizesArray(),
                isColumns ? "ColSizes" : "RowSizes",
                "Size");
    }

    public String getContentElementName() {
        return "Content";
    }

    /**
     * Only filled cells are written, in row-major order, each with its row, column and the
     * figure's own element.
     */
    public SElement getContentElement() {
        int nRows = grid.getRowCount();
        int nCols = grid.getColumnCount();
        SElement content = new SElement(getContentElementName());
        ArrayList<SElement> l = new ArrayList<SElement>(nRows * nCols);
        Fig f;
        for (int row = 0; row < nRows; row++) {
            for (int col = 0; col < nCols; col++) {
                f = grid.getCell(row, col);
                if (f == null) {
                    continue;
                }
                SElement cellInfo = new SElement("Cell");
                cellInfo.setInt("row", row);
                cellInfo.setInt("col", col);
                cellInfo.addContent(f.getElement());
                l.add(cellInfo);
            }
        }
        content.addContent(l);
        return content;
    }

    public boolean hasRowSelection() {
        return !getSelectedRows().isEmpty();
    }

    public boolean hasColumnSelection() {
        return !getSelectedColumns().isEmpty();
    }

    /**
     * @return Rows selected by user, plus -1 for column header if present.
     */
    public List<Integer> getSelectedRows() {
        List<Integer> list = sm.getSelectedRows();
        // A visible header adds -1 to the list, so hasRowSelection is true whenever the header
        // shows, even with no rows selected.
        if (grid.isHeaderVisible()) {
            ArrayUtil.add(list, -1);
        }
        return list;
    }

    public List<Integer> getSelectedColumns() {
        return sm.getSelectedColumns();
    }

    public FigList getChildren(boolean recursive) {
        return GridUtil.collectFigs(grid, recursive);
    }

    public void sampleChanged(Sample newSample) {
        // Cells are not told about a new sample while the fig is not displayed.
        if (!_displayed) {
            return;
        }
        Iterator<Fig> iter = grid.figIterator();
        while (iter.hasNext()) {
            iter.next().sampleChanged(newSample);
        }
    }

    /**
     * Evaluates every cell figure with a null latch and counts the caller's latch down once, after
     * all of them; a null latch is allowed.
     */
    public void evalInternal(CountDownLatch done) {
        // pass it along to the cells
        for (Fig cellFig : grid.figIterator()) {
            cellFig.eval(null);
        }
        if (done != null) {
            done.countDown();
        }
    }

    public void bind(Iteration iter, boolean deep) {
        super.bind(iter, deep);
        // The grid is bound to getCurrentIteration after super.bind, so it follows whatever
        // iteration the superclass has just set.
        grid.bind(getCurrentIteration(), deep);
    }

    public HashSet<Sample> getSampleRefs() {
        HashSet<Sample> set = new HashSet<Sample>();
        Iterator<Fig> iter = grid.figIterator();
        Fig f;
        while ((f = iter.next()) != null) {
            set.addAll(f.getSampleRefs());
        }
        return set;
    }

    public void stripGridFromFigs() {
        // Removes this fig, moves each cell figure by the fig's position plus the cell's offset so
        // that it keeps its place on the page, then adds them back with their dependents. A fig at
        // (100,50) with a cell at (20,10) moves that figure by (120,60).
        Point parentPos = getLocation();
        Editor ed = getParentEditor();
        FigList stripped = new FigList();
        ed.removeFig(this);
        Fig f;
        for (int row = 0; row < grid.getRowCount(); row++) {
            for (int col = 0; col < grid.getColumnCount(); col++) {
                f = grid.getCell(row, col);
                if (f == null) {
                    continue;
                }
                Point contentPos = GridUtil.getFigLocation(grid, row, col);
                f.translate(parentPos.x + contentPos.x, parentPos.y + contentPos.y);
                stripped.addWithDependents(f);
            }
        }
        ed.addFigs(stripped, true);
    }

    public boolean setEditingInternally(boolean val) {
        boolean result = super.setEditingInternally(val);
        // Only acts when the superclass accepted the change. Leaving internal editing also clears
        // the selection and ends any cell editing in progress.
        if (result) {
            grid.setDrawGrid(drawGridLines || val);
            if (!val) {
                grid.getSelectionModel().clearSelection();
                grid.stopEditingCell();
            }
        }
        return result;
    }

    @Override
    public void doPaint(Graphics2D g2) {
        super.doPaint(g2);
        // Margins are recomputed first because the index labels may have changed with the row and
        // column counts.
        updateMargins(g2, margins);
        if (isFilled()) {
            g2.setPaint(getPaint());
            fillRect(g2);
        }

        Rectangle r = getRectangle();
        // The grid and the index labels are drawn relative to the fig rectangle's top-left corner.
        g2.translate(r.x, r.y);
        BasicStroke s = lineWeightToStroke();
        // Grid lines show when enabled or during internal editing, and only when the stroke width
        // is above 0.
        grid.setDrawGrid((drawGridLines || isEditingInternally()) && s.getLineWidth() > 0);
        grid.setLineStroke(s);
        grid.setLineColor(getLineColor());
        grid.setBackground(Color.yellow);
        grid.paint(g2);
        paintRowColIndices(g2);
    }

    public void paintRowColIndices(Graphics2D g2) {
        if (!isShowColIndices() && !isShowRowIndices()) {
            return;
        }
        g2.setFont(getIndexFont());
        FontMetrics fm = g2.getFontMetrics();
        int h = fm.getHeight();
        // The width of the digit '3' stands in for the width of one digit when column labels are
        // centred.
        int sw = fm.charWidth('3');

        // Row indices.
        if (isShowRowIndices()) {
            double y = 0;
            double hgt;
            for (int ix = 0; ix < grid.getRowCount(); ix++) {
                hgt = grid.getRowHeight(ix);
                double shift = getRowIndexDistance(ix);
                // The baseline is the middle of the row plus half the font height, using integer
                // division: a first row 20 high with h=15 gives y = 10 + 7 = 17.
                g2.drawString(getRowIndexLabel(ix), (int) shift, (int) (y + hgt / 2.0 + h / 2));
                y += hgt;
            }
        }
        // Column indices.
        if (isShowColIndices()) {
            double x = 0;
            double wid;
            for (int ix = 0; ix < grid.getColumnCount(); ix++) {
                double shift = getColumnIndexDistance(ix);
                wid = grid.getColumnWidth(ix);
                String text = getColumnIndexLabel(ix);
                if (isDisplayColumnIndicesDiagonal()) {
                    // A diagonal label is drawn rotated by -45 degrees, starting a third of the
                    // font height right of the column centre.
                    StringUtil.drawRotatedString(g2, text, -45, x + wid / 2.0 + h / 3, shift);
                } else {
                    g2.drawString(text, (int) (x + wid / 2.0 - sw / 2), (int) shift);
                }
                x += wid;
            }
        }
    }

    public boolean isShowRowIndices() {
        return false;
    }

    public boolean isShowColIndices() {
        return false;
    }

    public String getRowIndexLabel(int id) {
        return "" + (id + 1);
    }

    public String getColumnIndexLabel(int id) {
        return "" + (id + 1);
    }

    public int getRowIndexDistance(int id) {
        return -rowLabelDistance;
    }

    public int getColumnIndexDistance(int id) {
        return -colLabelDistance;
    }

    public Font getIndexFont() {
        return FontUtil.dlog16;
    }

    public boolean isDisplayColumnIndicesDiagonal() {
        return false;
    }

    /**
     * These margins stretch the fig rectangle to protect the indices.
     */
    protected void updateMargins(Graphics gc, Insets in) {
        // Reset and rebuilt on each call. The left margin is the label distance plus the widest
        // row label: distance 25 and a 14-px "10" give 39.
        in.set(0, 0, 0, 0);
        int rows = grid.getRowCount();
        int cols = grid.getColumnCount();
        gc.setFont(getIndexFont());
        FontMetrics fm = gc.getFontMetrics();
        int h = fm.getHeight();
        if (isShowRowIndices()) {
            int left;
            for (int i = 0; i < rows; i++) {
                left = -getRowIndexDistance(i) + fm.stringWidth(getRowIndexLabel(i));
                in.left = Math.max(in.left, left);
            }
        }
        if (isShowColIndices()) {
            double w;
            double left = 0;
            double wid = getWidth();
            int right;
            int top;
            for (int i = 0; i < cols; i++) {
                // The top margin is the column label distance plus the font height, so 15 + 15 =
                // 30 when h is 15.
                top = -getColumnIndexDistance(i) + h;
                if (isDisplayColumnIndicesDiagonal()) {
                    int sw = fm.stringWidth(getColumnIndexLabel(i));
                    // Diagonal labels add their height across the slope, sw·sin 45°, to the top.
                    // Any part that runs past the fig's width becomes the right margin, and left
                    // only moves forward in this branch.
                    top += SIN_45 * sw;
                    w = grid.getColumnWidth(i);
                    right = (int) (left + SIN_45 * sw + w / 2.0 - wid);
                    in.right = Math.max(in.right, right);
                    left += w;
                }
                in.top = Math.max(in.top, top);
            }
        }
    }

    /**
     * sin 45° worked out as 1/√2, about 0.7071.
     */
    private static final double SIN_45 = 1.0 / MathUtil.SQRT2;

    public Insets getMargins() {
        return margins;
    }

    public Rectangle getExtendedBounds() {
        // The bounds grown by the index margins on every side: left 39 and top 30 move the origin
        // by (-39,-30) and add 39 to the width and 30 to the height.
        Rectangle r = getBounds();
        Insets in = getMargins();
        r.x -= in.left;
        r.y -= in.top;
        r.width += in.left + in.right;
        r.height += in.top + in.bottom;
        return r;
    }

    public void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);
        // Clicks, presses and releases with the right button are not passed to the grid, so the
        // fig handles them; drags, enters, exits and moves are always passed on.
        if (!SwingUtil.isRightClick(e)) {
            dispatchEvent(e);
        }
    }

    public void mouseDragged(MouseEvent e) {
        super.mouseDragged(e);
        dispatchEvent(e);
    }

    public void mousePressed(MouseEvent e) {
        super.mousePressed(e);
        if (!SwingUtil.isRightClick(e)) {
            dispatchEvent(e);
        }
    }


    public void mouseReleased(MouseEvent e) {
        super.mouseReleased(e);
        if (!SwingUtil.isRightClick(e)) {
            dispatchEvent(e);
        }
    }

    public void mouseEntered(MouseEvent e) {
        super.mouseEntered(e);
        dispatchEvent(e);
    }

    public void mouseExited(MouseEvent e) {
        super.mouseExited(e);
        dispatchEvent(e);
    }

    public void mouseMoved(MouseEvent e) {
        super.mouseMoved(e);
        dispatchEvent(e);
    }

    public void dispatchEvent(MouseEvent e) {
        // Events that are already consumed are dropped. Otherwise the point is moved into grid
        // coordinates, the grid's consumption is copied back to the original event, and the fig is
        // repainted.
        if (e.isConsumed()) {
            return;
        }
        MouseEvent newEvt = SwingUtil.getForLocation(e, getTranslatedPoint(e.getPoint()));
        grid.dispatchEvent(newEvt);
        if (newEvt.isConsumed()) {
            e.consume();
        }
        repaint();
    }

    /**
     * Keyboard events are only passed on when our grid is in the internal editing mode.
     */
    @Override
    public void dispatchKeyEvent(KeyEvent e) {
        if (isEditingInternally()) {
            grid.dispatchEvent(e);
        }
    }

    class BaseGridHandler implements GridListener, UndoableEditListener, ListSelectionListener {
        public void gridChanged(GridEvent e) {
            // For event type 2 the fig takes the grid's preferred size, with resizingByGrid set so
            // that setSize does not push that size back into the grid.
            if (e.getType() == 2) {
                resizingByGrid = true;
                setSize(grid.getPreferredSize());
                resizingByGrid = false;
            }
            FigBaseGrid.this.repaint();
        }

        public void undoableEditHappened(UndoableEditEvent evt) {
            // Edits go to the undo manager only when one exists and the grid is being edited
            // internally.
            if ((undoMgr != null && isEditingInternally())) {
                undoMgr.addEdit(evt.getEdit());
            }
        }

        public void valueChanged(ListSelectionEvent evt) {
            // The editor hears about the selection only once it stops changing, not on every
            // intermediate update.
            if (!evt.getValueIsAdjusting()) {
                FigBaseGrid.this.getParentEditor().figSelectionChanged();
            }
        }
    }
}
