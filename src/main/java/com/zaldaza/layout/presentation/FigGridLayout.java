/*
 * Hosts other figs in the cells of an FJLayoutGrid and handles drops of nodes or figs into cells,
 * pasting, dragging cells back out to the editor, and a context menu of grid actions. Charts in
 * cells can also lend their X or Y axis as a label painted outside the grid edge. The rowLabels
 * and colLabels arrays hold one slot per row and column. GridHandler keeps them the same length as
 * the grid when rows or columns are inserted or removed. The two label maps record which cell's
 * chart supplies each label; getElement saves them and restoreBorderLabels rebuilds the axis figs
 * on load. buildPopup records the clicked point and cell, and the action handler later reads them
 * back.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.workspace.NodeTransfer;
import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.charting.FigXAxis;
import com.zaldaza.fensaza.charting.FigYAxis;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.actions.LEPasteAction;
import com.zaldaza.layout.editor.drags.DragMove;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.dialogs.NumberInputDialog;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.grid.FJLayoutGrid;
import com.zaldaza.lib.gui.grid.GridEvent;
import com.zaldaza.lib.gui.grid.GridSelectionModel;
import com.zaldaza.lib.gui.grid.GridUtil;
import com.zaldaza.lib.gui.menu.FJCheckBoxMenuItem;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.Timer;

/**
 * The grid layout Fig.
 */
public class FigGridLayout extends FigBaseGrid
{
	public static final String ELEMENT_NAME = "GridLayout";

	/**
	 * Cached from getGrid() in init and used for every cell operation; it is null until init runs,
	 * which is why setParentEditor and setIterationEnabled check it.
	 */
	protected FJLayoutGrid grid;

	/**
	 * Built through an overridable factory, so a subclass can supply its own handler; the
	 * constructors register it on each non-null entry of allMenuItems.
	 */
	private ActionListener actionHandler = makeActionHandler();

	/**
	 * One slot per grid row (Y axis painted left of the row) and per column (X axis painted below
	 * the column); a null slot means no label.
	 */
	protected Fig[] rowLabels;
	protected Fig[] colLabels;
	/**
	 * rowLabelToColumMap maps a row index to the column of the chart that supplies that row's
	 * label; colLabelToRowMap maps a column index to the row of its chart.
	 */
	protected Map<Integer, Integer> rowLabelToColumMap;
	protected Map<Integer, Integer> colLabelToRowMap;

	/**
	 * Set by buildPopup in grid coordinates; lastPopupCell is null when the right click missed
	 * every cell.
	 */
	protected Point lastPopupLocation = null;
	protected Point lastPopupCell = null;

	/**
	 * Snapshot of the selected cells taken at mouse press; null while a cell is being edited,
	 * after release, or once a drag has pulled the figs out, so each press starts at most one
	 * drag.
	 */
	protected List<Point> cellsToDrag = null;
	private int dragDistanceThreshold = 100; // pixels from drag point to actually start dragging
	/**
	 * Press point in event coordinates; mouseDragged measures the pointer's distance and offset
	 * from it.
	 */
	private Point dragStartLocation = null;

	private DictKey SCALE_TO_FIT = new DictKey("le.fig.gridlayout.scaletofit");
	private DictKey AUTO_FIT_DROP = new DictKey("le.fig.gridlayout.autofit");

	public static final DictKey ITER_ENABLED = new DictKey("le.stattable.iterationenabled");

	public static final DictKey INSERT_ROWS_KEY = new DictKey("dlog.gridlayout.insertrows");
	public static final DictKey INSERT_COLS_KEY = new DictKey("dlog.gridlayout.insertcols");
	public static final DictKey NUMBER_ROWS = new DictKey("dlog.gridlayout.rowcount");
	public static final DictKey NUMBER_COLS = new DictKey("dlog.gridinsert.colcount");
	public static final DictKey SET_DIMS_KEY = new DictKey("dlog.gridlayout.setdims");
	public static final DictKey ROWS_KEY = new DictKey("dlog.gridlayout.rows");
	public static final DictKey COLS_KEY = new DictKey("dlog.gridlayout.cols");

	public static final DictKey CELL_PAD_KEY = new DictKey("dlog.gridlayout.cellpadding");

	public static final DictKey SUBFIG_POPUP_SECTION = new DictKey("dlog.gridlayout.subfigmenu");

	/**
	 * Modes for showRowColInsertDialog; any value other than MODE_INSERT_ROWS is handled as a
	 * column insert.
	 */
	public static final int MODE_INSERT_ROWS = 10;
	public static final int MODE_INSERT_COLS = 11;

	/**
	 * Delay in milliseconds of the one-shot Swing timer that clears the drop highlight after a
	 * paste.
	 */
	public static int HIGHLIGHT_TIME = 1000;

	/**
	 * getAcceptedDropFlavors returns this same array to every caller and every instance.
	 */
	private static final DataFlavor[] acceptedDropFlavors
			= {NodeTransfer.kFigListFlavor, NodeTransfer.kListFlavor,
			NodeTransfer.kStringFlavor};

	/**
	 * Default grid size comes from the workspace table row and column preferences.
	 */
	public FigGridLayout(Rectangle bounds, Editor e)
	{
		this(bounds, e, e.getWorkspace().getPrefs().get(FJPrefsFJML.Layouts.tableRows).intValue(),
				e.getWorkspace().getPrefs().get(FJPrefsFJML.Layouts.tableColumns).intValue());
	}

	/**
	 * Field initializers, including allMenuItems, have already run when this body starts, so the
	 * menu items exist here. init must follow super so that getGrid is available.
	 */
	public FigGridLayout(Rectangle rect, Editor e, int row, int col)
	{
		super(rect, e, row, col);

		for (JMenuItem mi : allMenuItems)
		{
			if (mi != null)
			{
				mi.addActionListener(actionHandler);
			}
		}
		for (JMenuItem mi : selectedMenuItems)
		{
			mi.setSelected(true);
		}
		init();
		grid.setAutoFitNewContents(false);
	}

	/**
	 * The preference size is only the starting size passed to super. Labels are restored after
	 * init because init creates the maps they are stored in.
	 */
	public FigGridLayout(SElement e, Editor editor)
	{
		super(e, editor, editor.getWorkspace().getPrefs().get(FJPrefsFJML.Layouts.tableRows).intValue(),
				editor.getWorkspace().getPrefs().get(FJPrefsFJML.Layouts.tableColumns).intValue());

		for (JMenuItem mi : allMenuItems)
		{
			if (mi != null)
			{
				mi.addActionListener(actionHandler);
			}
		}
		for (JMenuItem mi : selectedMenuItems)
		{
			mi.setSelected(true);
		}

		init();
		restoreBorderLabels(e.getChild("Labels"));
	}

	/**
	 * Sizes the label arrays to the grid's current row and column counts; label, paint and drop
	 * code all assume these arrays and maps exist.
	 */
	private void init()
	{
		grid = getGrid();
		rowLabels = new Fig[grid.getRowCount()];
		colLabels = new Fig[grid.getColumnCount()];
		rowLabelToColumMap = new HashMap<Integer, Integer>();
		colLabelToRowMap = new HashMap<Integer, Integer>();
		setWantsDrops(true);
	}

	@Override
	public Fig clone()
	{
		// The copy is built from this fig's serialized element, so it gets whatever getElement
		// writes, including the border label mappings.
		return new FigGridLayout(getElement(), getParentEditor()).notifyCloned();
	}

	/**
	 * Also moves the figs in the grid cells to the new editor.
	 *
	 * @param editor
	 * 		the new destination Editor
	 */
	@Override
	public void setParentEditor(Editor editor)
	{
		super.setParentEditor(editor);
		// Cell figs belong to this grid, not to the editor directly, so each one must be moved
		// with it.
		if (grid != null)
			for (Fig f : grid.figIterator(true))
				f.setParentEditor(editor);

	}

	/**
	 * Supplies the GridHandler below, which resizes the label arrays on structure changes.
	 */
	protected GridHandler makeGridHandler()
	{
		return new GridHandler();
	}

	protected ActionListener makeActionHandler()
	{
		return new ActionHandler();
	}

	@Override
	public String getElementName()
	{
		return ELEMENT_NAME;
	}

	/**
	 * Appends a Labels child with one Row entry per row label (index is the row, column the source
	 * chart's column) and one Column entry per column label (index is the column, row the source
	 * chart's row). For example, a Y axis taken from the chart at row 2, column 1 writes Row with
	 * index 2 and column 1.
	 */
	@Override
	public SElement getElement()
	{
		SElement e = super.getElement();

		SElement labels = new SElement("Labels");

		for (int col : rowLabelToColumMap.keySet())
		{
			SElement chart = new SElement("Row");
			chart.setInt("index", col);
			chart.setInt("column", rowLabelToColumMap.get(col));
			labels.addContent(chart);
		}
		for (int row : colLabelToRowMap.keySet())
		{
			SElement chart = new SElement("Column");
			chart.setInt("index", row);
			chart.setInt("row", colLabelToRowMap.get(row));
			labels.addContent(chart);
		}

		e.addContent(labels);
		return e;
	}

	/**
	 * Reverses getElement. An entry whose attributes are missing reads back as -1 and is skipped,
	 * and unknown child names are ignored. rebuildBorderLabels then recreates the axis figs from
	 * the cells' charts.
	 */
	protected void restoreBorderLabels(SElement elem)
	{
		if (elem == null)
			return;
		for (SElement chart : elem.getChildren())
		{
			String name = chart.getName();
			if ("Row".equals(name))
			{
				int col = chart.getInt("index", -1);
				int row = chart.getInt("column", -1);
				if (col >= 0 && row >= 0)
				{
					rowLabelToColumMap.put(col, row);
				}
			}
			else if ("Column".equals(name))
			{
				int col = chart.getInt("index", -1);
				int row = chart.getInt("row", -1);
				if (col >= 0 && row >= 0)
				{
					colLabelToRowMap.put(col, row);
				}
			}
		}
		rebuildBorderLabels();
	}

	@Override
	public void doPaint(Graphics2D g)
	{
		// Labels are painted after the grid, outside its edges.
		super.doPaint(g);
		paintLabels(g);
	}

	/**
	 * Walks the rows, adding up row heights to find each row's top, and then the columns the same
	 * way. A row label is sized to the row height minus padding on both sides and shifted left by
	 * its own width. With padding 4 and row heights 100 and 80, row 0's label is drawn at y 4 with
	 * height 92 and row 1's at y 104 with height 72. Column labels are drawn at y equal to the fig
	 * height, below the grid.
	 */
	public void paintLabels(Graphics2D g)
	{
		int rows = grid.getRowCount();
		int cols = grid.getColumnCount();

		double x = 0d;
		double y = 0d;

		int cellPadding = grid.getCellPadding();

		for (int i = 0; i < rows; i++)
		{
			Fig labelFig = rowLabels[i];
			double rowHeight = grid.getRowHeight(i);
			if (labelFig != null)
			{
				labelFig.setBounds(0, 0, labelFig.getWidth(), (int) rowHeight - (cellPadding * 2));
				Graphics2D labelGraphics = (Graphics2D) g.create();
				labelGraphics.translate(-labelFig.getWidth(), (int) y + cellPadding);
				labelFig.doPaint(labelGraphics);
			}

			y += rowHeight;
		}

		for (int i = 0; i < cols; i++)
		{
			Fig labelFig = colLabels[i];
			double colWidth = grid.getColumnWidth(i);
			if (labelFig != null)
			{
				labelFig.setBounds(0, 0, (int) colWidth - (cellPadding * 2), labelFig.getHeight());
				Graphics2D labelGraphics = (Graphics2D) g.create();
				labelGraphics.translate((int) x + cellPadding, getHeight());
				labelFig.doPaint(labelGraphics);
			}

			x += colWidth;
		}
	}

	public int getRowIndexDistance(int row)
	{
		// Adds the width of that row's label fig, if any, to the base distance.
		return super.getRowIndexDistance(row) + (rowLabels[row] == null ? 0 : rowLabels[row].getWidth());
	}

	/**
	 * Row and column indices are shown only in internal editing mode.
	 */
	public boolean isShowRowIndices()
	{
		return isEditingInternally();
	}

	public boolean isShowColIndices()
	{
		return isEditingInternally();
	}

	public void getInfo()
	{
		setEditingInternally(true);
	}

	public boolean canEditInternally()
	{
		return !isContentLocked();
	}

	public void lockContent(boolean lock)
	{
		// Locking the content also drops out of internal editing.
		super.lockContent(lock);
		setEditingInternally(false);
	}

	public boolean wantsKeys()
	{
		return !isContentLocked();
	}

	public boolean wantsDrop(Fig sourceFig)
	{
		// Dependent figs are refused, matching dropFigs, which never places them in a cell.
		return !isContentLocked() && !sourceFig.isDependent();
	}

	public boolean wantsDrop(NodeList nodes)
	{
		return !isContentLocked();
	}

	public boolean select(boolean select)
	{
		if (!select)
		{
			// Deselecting the fig also clears any cell selection inside it.
			grid.getSelectionModel().clearSelection();
		}
		return super.select(select);
	}

	protected boolean isDraggingEnabled()
	{
		return !isContentLocked();
	}

	/**
	 * While a cell is being edited, the cell's fig handles select-all. Otherwise the whole grid is
	 * selected by passing 0 and rows times columns, e.g. 0 and 12 for a 3 by 4 grid.
	 */
	public boolean selectAll()
	{
		if (grid.isEditingCell())
		{
			return grid.getEditingFig().selectAll();
		}
		grid.getSelectionModel().addSelectionInterval(0, grid.getRowCount() * grid.getColumnCount());
		return true;
	}

	/**
	 * Handles only paste, and only in internal editing mode with a lead cell selected; every other
	 * case returns false so the caller handles the action. Clipboard figs go one per cell,
	 * starting at the lead cell and following getNextCell order. When getNextCell returns null,
	 * the remaining figs are not placed.
	 */
	public boolean handleActionInternally(FJAction action)
	{
		if (!isEditingInternally())
		{
			return false;
		}

		if (grid.isEditingCell())
		{
			return grid.getEditingFig().handleActionInternally(action);
		}

		GridSelectionModel selectionModel = grid.getSelectionModel();

		Point selectionCell = selectionModel.getLeadSelectionCell();
		if (selectionCell == null || !selectionModel.hasSelection(false))
		{
			return false;
		}

		if (action instanceof LEPasteAction)
		{
			FigList clipFigs = FigList.getClipboardFigsForEditor(getParentEditor());
			if (clipFigs.isEmpty())
			{
				return false;
			}

			grid.highlightDropCells(selectionCell, clipFigs.size(), true);
			for (Fig f : clipFigs)
			{
				grid.setCell(f, selectionCell);
				f.select(false);
				selectionCell = grid.getNextCell(selectionCell.x, selectionCell.y);
				if (selectionCell == null)
				{
					break;
				}
			}
			selectionModel.clearSelection();

			// One-shot timer so the pasted cells stay highlighted for HIGHLIGHT_TIME before the
			// highlight is cleared.
			Timer timer = new Timer(HIGHLIGHT_TIME, new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					grid.clearDropHighlight();
					repaint();
				}
			});
			timer.setRepeats(false);
			timer.start();
		}
		else
		{
			return false;
		}
		return true;
	}

	public void dragEnter(Point location, DropTargetDragEvent dtde)
	{
		// The base handling runs even when dragging is disabled. Only the forward to the grid is
		// skipped.
		super.dragEnter(location, dtde);

		if (!isDraggingEnabled())
		{
			return;
		}

		// The event is rebuilt with the location translated into grid coordinates, because the
		// grid hit-tests in its own space.
		grid.dragEnter(new DropTargetDragEvent(dtde.getDropTargetContext(),
				getTranslatedPoint(location), dtde.getDropAction(), dtde.getSourceActions()));

		repaint();
	}

	public void dragEnter(Point location, boolean replace, FigList dragFigs)
	{
		if (!isDraggingEnabled())
		{
			return;
		}

		// The fig-list variant has no enter-specific work.
		dragOver(location, replace, dragFigs); // just call dragOver as it does the same thing
	}

	public void dragExit()
	{
		super.dragExit();

		if (!isDraggingEnabled())
		{
			return;
		}

		grid.dragExit();

		repaint();
	}

	public void dragExit(DropTargetEvent dte)
	{
		// The DropTargetEvent variant still calls the argument-less base dragExit.
		super.dragExit();

		if (!isDraggingEnabled())
		{
			return;
		}

		grid.dragExit(dte);

		repaint();
	}

	public void dragOver(Point location, DropTargetDragEvent dtde)
	{
		super.dragOver(location, dtde);

		if (!isDraggingEnabled())
		{
			return;
		}

		grid.dragOver(new DropTargetDragEvent(dtde.getDropTargetContext(),
				getTranslatedPoint(location), dtde.getDropAction(), dtde.getSourceActions()));

		repaint();
	}

	public void dropActionChanged(DropTargetDragEvent dtde)
	{
		if (!isDraggingEnabled())
		{
			return;
		}

		// The event is forwarded as received, without translating its location.
		grid.dropActionChanged(dtde);
		repaint();
	}

	/**
	 * Counts only non-dependent figs because dropFigs does not give dependents a cell. Three figs
	 * with one dependent highlight two cells. If the location misses every cell, nothing is
	 * highlighted.
	 */
	public void dragOver(Point location, boolean replace, FigList dragFigs)
	{
		if (!isDraggingEnabled())
		{
			return;
		}

		Point cell = grid.getHitCell(getTranslatedPoint(location));
		int numUsableDragFigs = 0;
		for (Fig f : dragFigs)
		{
			if (!f.isDependent())
			{
				numUsableDragFigs++;
			}
		}
		if (cell != null)
		{
			grid.highlightDropCells(cell, numUsableDragFigs, replace);
		}
	}

	/**
	 * Places nodes in successive cells, starting at the hit cell. The loop iterates over a copy
	 * because it removes each node it reaches from nodes. Every node the loop reaches is selected,
	 * marked for deletion and removed, so on return nodes holds only those left when cells ran
	 * out.
	 */
	public void dropNodes(NodeList nodes, Point location, DropTargetDropEvent dtde)
	{
		if (!isDraggingEnabled())
		{
			return;
		}

		setEditingInternally(true);
		Point pos = grid.getHitCell(getTranslatedPoint(location));
		GridSelectionModel selectionModel = grid.getSelectionModel();
		List<AppNode> allNodes = new ArrayList<>(nodes);

		for (AppNode node : allNodes)
		{
			if (pos == null)
			{
				break;
			}

			dropNode(node, pos.x, pos.y, location, dtde);
			selectionModel.addSelectionInterval(pos, pos);
			node.markForDeletion();

			nodes.remove(node);
			pos = grid.getNextCell(pos.x, pos.y);
		}
		grid.dragExit();
	}

	public void dropNode(AppNode node, Point where, DropTargetDropEvent dtde)
	{
		if (!isDraggingEnabled())
		{
			return;
		}

		// A drop point outside every cell is ignored.
		Point cellpos = grid.getHitCell(getTranslatedPoint(where));
		if (cellpos == null)
		{
			return;
		}
		dropNode(node, cellpos.x, cellpos.y, where, dtde);
	}

	/**
	 * An empty cell, or a drop the grid says should replace, gets a new fig: a chart for a
	 * GraphNode, styled text for a StatisticNode, and nothing for other node types or when
	 * makeChartFig returns null. An occupied cell instead passes the node to its fig, if that fig
	 * accepts the list flavor.
	 */
	public void dropNode(AppNode node, int row, int col, Point where, DropTargetDropEvent dtde)
	{
		if (!isDraggingEnabled())
		{
			return;
		}

		if (node == null)
		{
			return;
		}
		Fig targetFig = grid.getCell(row, col);
		if (targetFig == null || grid.getDropShouldReplace(dtde))
		{
			Fig newFig = null;
			if (node instanceof GraphNode)
			{
				newFig = makeChartFig((GraphNode) node, row, col);
			}
			else if (node instanceof StatisticNode)
			{
				newFig = makeStatFig((StatisticNode) node, row, col);
			}
			if (newFig != null)
			{
				grid.setCell(newFig, row, col);
				newFig.notifyAddedToEditor();
				repaint();
			}
		}
		else
		{
			if (targetFig.willAcceptDrop(NodeTransfer.kListFlavor))
			{
				// Shifts the drop point into the cell fig's coordinates, e.g. point (250,140) with
				// cell origin (200,100) becomes (50,40).
				Point pos = GridUtil.getFigLocation(grid, row, col);
				targetFig.dropNode(node, new Point(where.x - pos.x, where.y - pos.y), dtde);
			}
		}
	}

	/**
	 * Returns the figs that count as dropped. Non-dependent figs fill successive cells from the
	 * hit cell; dependents are set aside and take no cell. An empty cell, or any cell when replace
	 * is true, stores a clone, while the original is listed as dropped. An occupied cell passes
	 * the fig to its occupant, and it counts as dropped only if the occupant took it.
	 */
	public FigList dropFigs(FigList figs, Point where, boolean replace)
	{
		if (!isDraggingEnabled())
		{
			return new FigList();
		}

		setEditingInternally(true);
		FigList dropped = new FigList(figs.size());
		FigList dependents = new FigList();
		FigList dependentsToAdd = new FigList();
		GridSelectionModel selectionModel = grid.getSelectionModel();
		Point pos = grid.getHitCell(getTranslatedPoint(where));
		for (Fig o : figs)
		{
			if (pos == null)
			{
				break;
			}

			if (o.isDependent())
			{
				dependents.add(o);
				continue;
			}

			Fig targetFig = grid.getCell(pos);
			if (replace || targetFig == null)
			{
				// Replace existing grid fig with a copy of the dropped one
				Fig copy = o.clone();
				copy.evalInBackground(null);
				grid.setCell(copy, pos.x, pos.y);
				dropped.add(o);
				selectionModel.addSelectionInterval(pos, pos);
			}
			else
			{
				if (targetFig.willAcceptDrop(NodeTransfer.kFigListFlavor))
				{
					Point layoutPos = GridUtil.getFigLocation(grid, pos.x, pos.y);
					FigList figsDroppedIntoGrid = targetFig.dropFigs(new FigList(
							new Fig[]{o}), new Point(where.x - layoutPos.x, where.y - layoutPos.y), replace);
					if (figsDroppedIntoGrid.size() > 0)
					{
						dropped.add(o);
						selectionModel.addSelectionInterval(pos, pos);
					}
				}
			}
			pos = grid.getNextCell(pos.x, pos.y);
		}

		// Add any dependents which are applicable
		for (Fig o : dropped)
		{
			if (o.getDependents() == null)
			{
				continue;
			}
			for (Fig dep : dependents)
			{
				if (o.getDependents().contains(dep) && !dependentsToAdd.contains(dep))
				{
					dependentsToAdd.add(dep);
				}
			}
		}
		dropped.addAll(dependentsToAdd);
		// completeDrag runs on every fig reported as dropped, including the kept dependents.
		for (Fig r : dropped)
		{
			r.completeDrag();
		}

		if (dropped.size() == figs.size())
		{
			setEditingInternally(true);
		}

		grid.dragExit();
		return dropped;
	}

	/**
	 * Returns null when the parent layout's mismatch check yields Cancel; dropNode then places
	 * nothing. The minimalChartInGrids preference picks a bare chart over a full chart box.
	 */
	public Fig makeChartFig(GraphNode graphNode, int row, int col)
	{
		if (isInLayout())
		{
			Object s = getParentLayout().checkForMismatch(graphNode);
			if (StringDefs.Cancel.equals(s))
			{
				return null;
			}
		}
		FigLightweightChartBox box;
		if (getPrefs().get(FJPrefsFJML.Layouts.minimalChartInGrids))
		{
			box = FigFactory.makeLEChartBare(new Point(), null, graphNode, getParentEditor(), graphNode.getGraphSpec());
		}
		else
		{
			box = FigFactory.makeFigChartBox(new Point(), null, graphNode, getParentEditor());
		}
		box.evalInBackground(null);
		return box;
	}

	public FigStyledText makeStatFig(String fjml, int row, int col)
	{
		FigStyledText newFig = FigFactory.makeFigFjmlText(getParentEditor(), fjml);
		newFig.evalInBackground(null);
		return newFig;
	}

	private Fig makeStatFig(StatisticNode stat, int row, int col)
	{
		// The fullStatDescription preference decides whether the statistic's full description goes
		// into the text.
		String fjmlText = stat.getFjmlString(getPrefs().get(FJPrefsFJML.Layouts.fullStatDescription).booleanValue());
		return makeStatFig(fjmlText, row, col);
	}

	public DataFlavor[] getAcceptedDropFlavors()
	{
		return acceptedDropFlavors;
	}

	/**
	 * Recreates the axis figs from the saved maps, rows as (row, column) points with Y axes and
	 * columns as (row, column) points with X axes. Entries whose cell no longer holds a
	 * FigLightweightChartBox get no label fig but stay in the maps.
	 */
	public void rebuildBorderLabels()
	{
		List<Point> axes = new ArrayList<Point>(rowLabelToColumMap.size());
		for (int row : rowLabelToColumMap.keySet())
		{
			axes.add(new Point(row, rowLabelToColumMap.get(row)));
		}
		addChartAxesToBorder(axes, false, true);
		axes.clear();
		for (int col : colLabelToRowMap.keySet())
		{
			axes.add(new Point(colLabelToRowMap.get(col), col));
		}
		addChartAxesToBorder(axes, true, false);
	}

	/**
	 * Each point is (row, column), and only cells holding a FigLightweightChartBox are used. The
	 * axis fig shares the chart's controller and is stored in the label slot for that row or
	 * column, and the map records the source cell. When several target cells share a row, the last
	 * one processed supplies that row's label.
	 */
	public void addChartAxesToBorder(List<Point> cellLocs, boolean showXAxis, boolean showYAxis)
	{
		for (Point cell : cellLocs)
		{
			Fig fig = grid.getCell(cell);
			if (!(fig instanceof FigLightweightChartBox))
			{
				continue;
			}

			FigLightweightChartBox chart = (FigLightweightChartBox) fig;
			FigAxis figAxis = null;
			if (showXAxis)
			{
				colLabelToRowMap.put(cell.y, cell.x);
				colLabels[cell.y] = figAxis = new FigXAxis(chart.getController(), chart);
			}
			if (showYAxis)
			{
				rowLabelToColumMap.put(cell.x, cell.y);
				rowLabels[cell.x] = figAxis = new FigYAxis(chart.getController(), chart);
			}

			if (figAxis != null)
			{
				figAxis.adaptToChart();
			}
		}

		repaint();
	}

	/**
	 * Clears by the row index (cell.x) and/or column index (cell.y) of each cell, whether or not
	 * that slot held a label.
	 */
	public void clearBorderLabels(List<Point> cells, boolean clearRowLabels, boolean clearColLabels)
	{
		for (Point cell : cells)
		{
			if (clearRowLabels)
			{
				rowLabelToColumMap.remove(cell.x);
				rowLabels[cell.x] = null;
			}
			if (clearColLabels)
			{
				colLabelToRowMap.remove(cell.y);
				colLabels[cell.y] = null;
			}
		}
		repaint();
	}

	public void showDimensionsDialog()
	{
		// Inputs are read back by index in the order added: 0 for rows, 1 for columns. Cancel
		// leaves the grid unchanged.
		NumberInputDialog numberInputDialog = new NumberInputDialog(SET_DIMS_KEY, StringDefs.OK, StringDefs.Cancel);
		numberInputDialog.addInput(ROWS_KEY, grid.getRowCount(), 1, 200, 1);
		numberInputDialog.addInput(COLS_KEY, grid.getColumnCount(), 1, 200, 1);
		SDialogs.centerDialog(numberInputDialog);
		numberInputDialog.setVisible(true);
		if (numberInputDialog.isCancelled())
		{
			return;
		}

		GridUtil.setDimensions(grid, numberInputDialog.getIntValue(0), numberInputDialog.getIntValue(1));
	}

	/**
	 * The click is snapped to the nearest horizontal line for rows or vertical line for columns,
	 * and that line is highlighted while the dialog is open. -1 means no line was found, so the
	 * mode is reset and no dialog is shown. insertRowsCols gets -1 for the axis not being changed,
	 * and the grid mode is reset to 0 on every path.
	 */
	public void showRowColInsertDialog(Point click, int mode)
	{
		boolean insertRows = mode == MODE_INSERT_ROWS;
		DictKey titleKey = insertRows ? INSERT_ROWS_KEY : INSERT_COLS_KEY;
		DictKey fieldKey = insertRows ? NUMBER_ROWS : NUMBER_COLS;
		NumberInputDialog numberInputDialog = new NumberInputDialog(titleKey, StringDefs.Insert, StringDefs.Cancel);
		numberInputDialog.addInput(fieldKey, 1, 1, 200, 1);
		grid.setMode(1);
		repaint();

		int index;
		if (insertRows)
		{
			index = grid.getNearestHLine(click, 0);
			grid.setHighlightedHLine(index);
		}
		else
		{
			index = grid.getNearestVLine(click, 0);
			grid.setHighlightedVLine(index);
		}

		if (index == -1)
		{
			grid.setMode(0);
			return;
		}

		SDialogs.centerDialog(numberInputDialog);
		numberInputDialog.setVisible(true);
		if (!numberInputDialog.isCancelled())
		{
			if (insertRows)
			{
				grid.insertRowsCols(numberInputDialog.getIntValue(0), index, -1);
			}
			else
			{
				grid.insertRowsCols(numberInputDialog.getIntValue(0), -1, index);
			}
		}
		grid.setMode(0);
	}

	/**
	 * The single input is read back as index 0 and applied only if the dialog was not cancelled.
	 */
	public void showCellPaddingDialog()
	{
		NumberInputDialog numberInputDialog = new NumberInputDialog(CELL_PAD_KEY, StringDefs.OK, StringDefs.Cancel);
		numberInputDialog.addInput(StringDefs.Pixels, grid.getCellPadding(), 0, 100, 1);
		numberInputDialog.setVisible(true);
		if (!numberInputDialog.isCancelled())
		{
			grid.setCellPadding(numberInputDialog.getIntValue(0));
		}
	}

	/**
	 * In internal editing mode with a cell selection, the selection is the target. Otherwise the
	 * target is just the right-clicked cell, or an empty list if the click missed all cells.
	 */
	public List<Point> getPopupTargetCells()
	{
		List<Point> cells;
		GridSelectionModel selectionModel = grid.getSelectionModel();
		if (!selectionModel.isSelectionEmpty() && isEditingInternally())
		{
			cells = selectionModel.getSelectedCells();
		}
		else
		{
			cells = lastPopupCell != null
					? Arrays.asList(lastPopupCell) : new ArrayList<Point>(0);
		}
		return cells;
	}

	/**
	 * Records the click in grid coordinates before anything else, because getPopupTargetCells and
	 * the action handler read it.
	 */
	protected FJPopupMenu buildPopup(MouseEvent e, ActionListener al, boolean includeImode)
	{
		Point pos = getTranslatedPoint(e.getPoint());
		Point cellLoc = grid.getHitCell(pos);
		Fig fig = null;
		lastPopupLocation = pos;
		lastPopupCell = cellLoc;
		List<Point> targetCells = getPopupTargetCells();

		if (cellLoc != null)
		{
			fig = grid.getCell(cellLoc);

			// A right click on the cell being edited gets that cell fig's own popup, with the
			// event relocated into the cell's coordinates, and skips the grid menu.
			if (fig != null && cellLoc.equals(grid.getEditingCell()))
			{
				Point origin = grid.getCellLocation(cellLoc.x, cellLoc.y);
				return fig.buildPopup(SwingUtil.getForLocation(e, new Point(pos.x - origin.x, pos.y - origin.y)), al, includeImode);
			}
		}

		FJPopupMenu m = super.buildPopup(e, al, includeImode);

		// A multi-cell selection stays the target. Otherwise the clicked cell becomes the
		// selection and the targets are recomputed, so a single-cell selection elsewhere is
		// replaced.
		if (targetCells.size() < 2)
		{
			if (cellLoc != null)
			{
				grid.getSelectionModel().setSelectionInterval(cellLoc, cellLoc);
			}
			targetCells = getPopupTargetCells();
		}

		repaint();

		if (isEditingInternally() && fig != null)
		{
			FJPopupMenu figMenu = fig.buildPopup(e, al, includeImode);
			FJMenu subMenu = new FJMenu(SUBFIG_POPUP_SECTION);
			// Container.add removes a component from its old parent, so the sub-fig's items move
			// into the submenu; getComponents returns an array, so the loop is unaffected.
			for (Component component : figMenu.getComponents())
			{
				subMenu.add(component);
			}
			m.add(subMenu);
		}

		m.add(new FJMenuItem(getHelpAction()));
		m.addSeparator();

		// Edit Cell is enabled only when the clicked cell holds a fig that can edit internally, so
		// lastPopupCell is non-null whenever the handler runs it.
		menuEditCell.setEnabled(fig != null && fig.canEditInternally());
		menuShowXAxisOnBorder.setEnabled(false);
		menuShowYAxisOnBorder.setEnabled(false);
		menuRemoveRowLabel.setEnabled(false);
		menuRemoveColLabel.setEnabled(false);

		for (Fig cellFig : grid.getCells(targetCells))
		{
			if (cellFig instanceof FigLightweightChartBox)
			{
				menuShowXAxisOnBorder.setEnabled(true);
				menuShowYAxisOnBorder.setEnabled(true);
				break;
			}
		}
		// menuRemoveColLabel is enabled when a target row has a row label, and menuRemoveRowLabel
		// when a target column has a column label. This matches the handler, which passes
		// menuRemoveColLabel as clearRowLabels.
		for (Point cell : targetCells)
		{
			if (rowLabels[cell.x] != null)
			{
				menuRemoveColLabel.setEnabled(true);
			}
			if (colLabels[cell.y] != null)
			{
				menuRemoveRowLabel.setEnabled(true);
			}
		}

		menuContentIterationEnabled.setSelected(isIterationEnabled());

		SwingUtil.addMenuItems(m, allMenuItems);

		return m;
	}

	/**
	 * Does nothing if the state is unchanged. Otherwise the grid is rebound to the current
	 * iteration; grid may still be null before init has run.
	 */
	public void setIterationEnabled(boolean iterationEnabled)
	{
		if (iterationEnabled == isIterationEnabled())
		{
			return;
		}

		super.setIterationEnabled(iterationEnabled);

		if (grid != null)
		{
			grid.bind(getCurrentIteration(), false);
		}
	}

	protected void removeCells(List<Point> cells, boolean removeRows, boolean removeCols)
	{
		grid.removeCells(cells, removeRows, removeCols);
	}

	private FJCheckBoxMenuItem menuToggleScaleToFit = new FJCheckBoxMenuItem(SCALE_TO_FIT);
	private FJCheckBoxMenuItem menuToggleAutofit = new FJCheckBoxMenuItem(AUTO_FIT_DROP);
	private FJCheckBoxMenuItem menuContentIterationEnabled = new FJCheckBoxMenuItem(ITER_ENABLED);
	protected FJMenuItem menuEditCell = new FJMenuItem(new DictKey("le.fig.gridlayout.editcell"));
	protected FJMenuItem menuDoAutoFit = new FJMenuItem(new DictKey("le.fig.gridlayout.autofitcells"));
	protected FJMenuItem menuMakeRowsEven = new FJMenuItem(new DictKey("le.fig.gridlayout.rowseven"));
	protected FJMenuItem menuMakeColsEven = new FJMenuItem(new DictKey("le.fig.gridlayout.colseven"));
	protected FJMenuItem menuSetCellPadding = new FJMenuItem(new DictKey("le.fig.gridlayout.setcellpadding"));
	protected FJMenuItem menuSetDimensions = new FJMenuItem(new DictKey("le.fig.gridlayout.setdimensions"));
	protected FJMenuItem menuInsertRows = new FJMenuItem(new DictKey("le.fig.gridlayout.insertrows"));
	protected FJMenuItem menuInsertCols = new FJMenuItem(new DictKey("le.fig.gridlayout.insertcols"));
	protected FJMenuItem menuDeleteRows = new FJMenuItem(new DictKey("le.fig.gridlayout.deleterows"));
	protected FJMenuItem menuDeleteCols = new FJMenuItem(new DictKey("le.fig.gridlayout.deletecols"));
	protected FJMenuItem menuClearCells = new FJMenuItem(new DictKey("le.fig.gridlayout.clearcells"));
	protected FJMenuItem menuRemoveGrid = new FJMenuItem(new DictKey("le.fig.gridlayout.removegrid"));
	protected FJMenuItem menuShowXAxisOnBorder = new FJMenuItem(new DictKey("le.fig.gridlayout.xaxis"));
	protected FJMenuItem menuShowYAxisOnBorder = new FJMenuItem(new DictKey("le.fig.gridlayout.yaxis"));
	protected FJMenuItem menuRemoveRowLabel = new FJMenuItem(new DictKey("le.fig.gridlayout.removerowlabel"));
	protected FJMenuItem menuRemoveColLabel = new FJMenuItem(new DictKey("le.fig.gridlayout.removecollabel"));
	private FJAction helpAction;

	/**
	 * Java runs field initializers top to bottom, so this array must stay below the menu item
	 * fields it lists, or it would hold nulls. The constructors skip the null entries when adding
	 * listeners.
	 */
	private JMenuItem[] allMenuItems = new JMenuItem[]{
			menuEditCell,
			menuContentIterationEnabled,
			menuToggleScaleToFit,
			menuMakeRowsEven,
			menuMakeColsEven,
			null,
			menuRemoveGrid,
			menuSetCellPadding,
			menuSetDimensions,
			menuInsertRows,
			menuInsertCols,
			menuDeleteRows,
			menuDeleteCols,
			menuClearCells,
			null,
			menuShowXAxisOnBorder,
			menuShowYAxisOnBorder,
			menuRemoveRowLabel,
			menuRemoveColLabel
	};

	/**
	 * Items the constructors mark as selected, so scale-to-fit starts checked.
	 */
	private JMenuItem[] selectedMenuItems = {
			menuToggleScaleToFit
	};

	public FJAction getHelpAction()
	{
		// Created once per instance, on first use.
		if (helpAction == null)
		{
			helpAction = new FJHelpAction(new HelpKey(LECommand.GRID_HELP), getWorkspace().getActionManager());
		}
		return helpAction;
	}

	protected class ActionHandler implements ActionListener
	{
		/**
		 * Each menu action ends the editor's current edit after it has been applied.
		 */
		public void actionPerformed(ActionEvent e)
		{
			handleActionEvent(e);
			getParentEditor().endCurrentEdit();
		}

		public void handleActionEvent(ActionEvent e)
		{
			Object s = e.getSource();
			// Taken once, before dispatch, from the selection and click left by the last
			// buildPopup.
			List<Point> popupTargetCells = getPopupTargetCells();

			if (s == menuDoAutoFit)
			{
				grid.fitToContents();
			}
			else if (s == menuToggleScaleToFit)
			{
				grid.setScaleCellContents(menuToggleScaleToFit.isSelected());
			}
			else if (s == menuToggleAutofit)
			{
				grid.setAutoFitNewContents(menuToggleAutofit.isSelected());
			}
			else if (s == menuContentIterationEnabled)
			{
				// Evaluation is rerun after toggling so the content reflects the new iteration
				// setting.
				boolean enabled = ((FJCheckBoxMenuItem) s).isSelected();
				setIterationEnabled(enabled);
				evalInternal(null);
			}
			else if (s == menuMakeColsEven)
			{
				Collection<Integer> cols = GridUtil.getColumns(popupTargetCells);
				// With fewer than two distinct target columns, e.g. a single clicked cell, every
				// column from 0 to the column count is evened instead.
				if (cols.size() < 2)
				{
					cols = ArrayUtil.range(0, grid.getColumnCount());
				}
				GridUtil.makeColsEven(grid, cols);
			}
			else if (s == menuMakeRowsEven)
			{
				Collection<Integer> rows = GridUtil.getRows(popupTargetCells);
				// Same fallback for rows: fewer than two distinct target rows means all rows are
				// evened.
				if (rows.size() < 2)
				{
					rows = ArrayUtil.range(0, grid.getRowCount());
				}
				GridUtil.makeRowsEven(grid, rows);
			}
			else if (s == menuSetDimensions)
			{
				showDimensionsDialog();
			}
			else if (s == menuInsertRows)
			{
				// The insert dialog snaps lastPopupLocation, the right-click point in grid
				// coordinates, to the nearest grid line.
				showRowColInsertDialog(lastPopupLocation, MODE_INSERT_ROWS);
			}
			else if (s == menuInsertCols)
			{
				showRowColInsertDialog(lastPopupLocation, MODE_INSERT_COLS);
			}
			else if (s == menuSetCellPadding)
			{
				showCellPaddingDialog();
			}
			else if (s == menuDeleteRows)
			{
				removeCells(popupTargetCells, true, false);
			}
			else if (s == menuDeleteCols)
			{
				removeCells(popupTargetCells, false, true);
			}
			else if (s == menuClearCells)
			{
				GridUtil.clearCells(grid, popupTargetCells);
			}
			else if (s == menuRemoveGrid)
			{
				stripGridFromFigs();
			}
			else if (s == menuEditCell)
			{
				setEditingInternally(true);
				// Uses the right-clicked cell, not the selection.
				grid.startEditingCell(lastPopupCell.x, lastPopupCell.y);
			}
			else if (s == menuShowXAxisOnBorder || s == menuShowYAxisOnBorder)
			{
				addChartAxesToBorder(popupTargetCells, s == menuShowXAxisOnBorder, s == menuShowYAxisOnBorder);
			}
			else if (s == menuRemoveRowLabel || s == menuRemoveColLabel)
			{
				// The two booleans come out in the opposite order to the item names:
				// menuRemoveColLabel clears row labels and menuRemoveRowLabel clears column
				// labels.
				clearBorderLabels(popupTargetCells, s == menuRemoveColLabel, s == menuRemoveRowLabel);
			}
			repaint();
		}
	}

	public void mousePressed(MouseEvent e)
	{
		// Focus goes to the cell fig under the pointer before the base press handling runs.
		Fig active = GridUtil.getHitFig(grid, getTranslatedPoint(e.getPoint()));
		if (active != null)
		{
			getParentEditor().setFocusFig(active, false);
		}

		super.mousePressed(e);

		// Read after super.mousePressed so it reflects any selection change that call makes.
		cellsToDrag = grid.isEditingCell() ? null : grid.getSelectionModel().getSelectedCells();

		dragStartLocation = e.getPoint();
	}

	public void mouseReleased(MouseEvent e)
	{
		super.mouseReleased(e);
		cellsToDrag = null;
		dragStartLocation = null;
	}

	/**
	 * Pulls the selected cell figs out to the editor once the pointer is more than
	 * dragDistanceThreshold pixels from the press. Press at (10,10) and drag to (90,70): the
	 * distance is exactly 100, so nothing happens yet.
	 */
	public void mouseDragged(MouseEvent e)
	{
		super.mouseDragged(e);

		if (!isDraggingEnabled())
		{
			return;
		}

		if (cellsToDrag == null || grid.isDraggingInternally())
		{
			return;
		}

		Point point = e.getPoint();
		if (point.distance(dragStartLocation) > dragDistanceThreshold)
		{
			// The following code will remove selected grid figs from grid and pass them off to the Editor
			// just like a normal drag
			FigList draggedFigs = new FigList();
			for (Point cellLoc : cellsToDrag)
			{
				Fig cellFig = grid.getCell(cellLoc);
				if (cellFig != null)
				{

					int zX, zY;
					zX = getX();
					zY = getY();

					Point beginCell = GridUtil.getFigLocation(grid, cellLoc.x, cellLoc.y);
					zX += beginCell.x;
					zY += beginCell.y;

					// Moves the fig to the grid's editor position plus the cell origin plus the
					// pointer offset. A grid at x 50, cell origin 120 and a 110 pixel drag put the
					// fig at x 280.
					cellFig.translate(zX - cellFig.getX() + point.x - dragStartLocation.x,
							zY - cellFig.getY() + point.y - dragStartLocation.y);

					// The fig, with its dependents, leaves its cell so the editor owns it for the
					// move.
					draggedFigs.addWithDependents(cellFig);
					grid.clearCell(cellLoc.x, cellLoc.y);
				}
			}
			if (draggedFigs.size() > 0)
			{
				Editor e1 = getParentEditor();
				e1.addFigs(draggedFigs, true);
				e1.selectFig((Fig) this, false);
				Fig fig = draggedFigs.get(0);
				// The editor takes over as a normal move drag, led by the first pulled-out fig,
				// and cellsToDrag is cleared so later drag events do not repeat this.
				e1.setDragMode(new DragMove(e, e1, fig));
			}
			cellsToDrag = null;
		}
	}

	/**
	 * Keeps the label arrays the same length as the grid: inserts add empty slots at getFirst,
	 * removes drop getCount slots there, so existing labels shift with their rows or columns.
	 */
	class GridHandler extends BaseGridHandler
	{
		GridHandler()
		{
		}

		public void gridChanged(GridEvent ge)
		{
			super.gridChanged(ge);
			int id = ge.getType();

			if (ge instanceof GridEvent.StructureChange)
			{
				GridEvent.StructureChange structChange = (GridEvent.StructureChange) ge;

				// 3/5: rows added/removed, 4/6: columns added/removed
				if (id == 3)
				{
					rowLabels = ArrayUtil.insert(rowLabels, structChange.getFirst(), structChange.getCount());
				}
				else if (id == 5)
				{
					rowLabels = ArrayUtil.remove(rowLabels, structChange.getFirst(), structChange.getCount());
				}
				else if (id == 4)
				{
					colLabels = ArrayUtil.insert(colLabels, structChange.getFirst(), structChange.getCount());
				}
				else if (id == 6)
				{
					colLabels = ArrayUtil.remove(colLabels, structChange.getFirst(), structChange.getCount());
				}
			}
			else if (id == 1)
			{
				getParentEditor().adjust();
			}

			repaint();
		}
	}
}
