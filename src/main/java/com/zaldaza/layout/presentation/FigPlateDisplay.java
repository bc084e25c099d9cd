/*
 * Draws one plate as a grid of well figures driven by a PlateDisplayModel, with an annotation
 * figure below it and a legend figure beside it as dependents. init registers a model listener,
 * creates the two dependents and builds the grid. updateStructure sizes the grid from the plate
 * dimensions and gives each well its sample, then eval refreshes well values and rebuilds the
 * heatmap ranges. Rebuilding the ranges in turn refreshes the wells, the annotation text, the
 * legend and the dependents' positions. Model events, dropped statistic nodes and workspace
 * evaluation all lead back into updateStructure or rebuildHeatmapRanges.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.workspace.NodeTransfer;
import com.zaldaza.fensaza.core.HeatmapRange;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.actions.PlateAction;
import com.zaldaza.layout.presentation.models.PlateDisplayModel;
import com.zaldaza.layout.presentation.models.PlateDisplayStatistic;
import com.zaldaza.layout.presentation.models.WellID;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.grids.Cell;
import com.zaldaza.lib.gui.grid.FJLayoutGrid;
import com.zaldaza.lib.gui.grid.GridUtil;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Fig that displays a single plate.
 * This is actually a Fig that makes use of inner Figs to display
 * each of the wells.
 */
public class FigPlateDisplay extends FigBaseGrid {
	/**
	 * Name returned by getElementName for this figure's saved element.
	 */
	public static final String ELEMENT_NAME = "PlateDisplay";

	public static final DictKey PLATE = new DictKey("le.plate");

	public static final DictKey DRAG_HERE = new DictKey("le.plate.display.draghere");

	/**
	 * Only node-list transfers are accepted, and dropNodes keeps just the statistic nodes from
	 * them.
	 */
	private static final DataFlavor[] acceptedDropFlavors = new DataFlavor[]{NodeTransfer.kListFlavor};

	/**
	 * Underlying model
	 */
	private PlateDisplayModel model;
	/**
	 * Grid depicting all wells
	 */
	private FJLayoutGrid grid;

	/**
	 * Listens for model events and turns them into a structural rebuild or a range rebuild.
	 */
	private FJEventListener<PlateDisplayModel.PlateDisplayEvent> handler = new Handler();

	private FigPlateAnnotation annotationFig;
	private FigPlateLegend legendFig;

	public FigPlateDisplay(Rectangle r, Editor editor) {
		this(r, editor, new PlateDisplayModel(editor.getWorkspace()));
	}

	public FigPlateDisplay(Rectangle r, Editor editor, PlateDisplayModel model) {
		super(r, editor, 3, 4);

		// When the square-wells preference is set, the aspect ratio is locked before the grid is
		// built.
		boolean isSquares = (Boolean) FJPrefs.getPrefs().get((BaseDescriptor) FJPrefsFJML.Plate.ptSquareWells);
		if (isSquares) {
			setLockAspectRatio(true);
		}
		init(model);
	}

	/**
	 * Rebuilds a saved plate, reading its model from the PlateDisplayModel child of the element.
	 */
	public FigPlateDisplay(SElement element, Editor editor) {
		super(element, editor, 3, 4);
		init(new PlateDisplayModel(element.getChild("PlateDisplayModel"), getWorkspace()));

	}


	/**
	 * Order matters here: the dependents must exist before updateStructure, because it ends in
	 * rebuildHeatmapRanges, which calls annotationFig.refreshContent and legendFig.refreshRanges.
	 * A null model is replaced with an empty one for the workspace.
	 */
	private void init(PlateDisplayModel psummary) {
		model = psummary != null ? psummary : new PlateDisplayModel(getWorkspace());
		model.getDelegate().add(handler);

		grid = getGrid();
		grid.setCellEditingEnabled(false);

		annotationFig = new FigPlateAnnotation(this);
		legendFig = new FigPlateLegend(this);

		updateStructure();
	}


	@Override
	public void completeCreation(MouseEvent ev) {
		super.completeCreation(ev);
		getInfo();
	}


	@Override
	public String getElementName() {
		return ELEMENT_NAME;
	}


	@Override
	public SElement getContentElement() {
		return null;
	}


	@Override
	public Fig clone() {
		// Copies by going through the saved element, so the clone builds its own model from the
		// serialized one and is not sharing this model.
		return new FigPlateDisplay(getElement(), getParentEditor()).notifyCloned();
	}


	@Override
	public SElement getElement() {
		SElement e = super.getElement();
		// The model's element is nested so that the element constructor can read it back.
		e.addContent(model.getElement());
		return e;
	}

	/**
	 * Check to see if things have changed,
	 * and that we should regenerate the structure.
	 */
	public void updateStructure() {
		int rows;
		int cols;
		model.refresh();

		// With no plate dimensions the current grid size is kept. Otherwise width gives rows and
		// height gives columns, and the aspect ratio is cols/rows, for example 8 rows by 12
		// columns gives 1.5.
		Dimension d = model.getPlateDimensions();
		if (d == null) {
			rows = grid.getRowCount();
			cols = grid.getColumnCount();
		} else {
			rows = d.width;
			cols = d.height;
			setAspectRatio((1.0 * cols / rows));

			// The size is saved before the grid is resized and restored after it, so the overall
			// figure keeps its size. Math.max keeps at least one row and one column in the grid.
			Dimension s = getSize();
			GridUtil.setDimensions(grid, Math.max(1, rows), Math.max(1, cols));
			this.setSize(s);
		}
		// An existing well figure in a cell is reused and a missing one is created. Either way it
		// receives the model's sample for that cell, which can be null for an empty well.
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				FigPlateWellDisplay w = null;
				Sample samp = model.getSample(new Cell(r, c));

				Fig fig = grid.getCell(r, c);
				if (fig instanceof FigPlateWellDisplay) {
					w = (FigPlateWellDisplay) fig;
				} else {
					w = new FigPlateWellDisplay(getParentEditor(), this, null);
					grid.setCell(w, new Point(r, c));
				}
				w.setSample(samp);
			}
		}
		eval();
	}


	/* (non-Javadoc)
	 * @see com.zaldaza.layout.presentation.FigCellGrid#isShowRowIndices()
	 */
	@Override
	public boolean isShowRowIndices() {
		return true;
	}


	/* (non-Javadoc)
	 * @see com.zaldaza.layout.presentation.FigCellGrid#isShowColIndices()
	 */
	@Override
	public boolean isShowColIndices() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.zaldaza.layout.presentation.FigCellGrid#getRowIndexLabel(int)
	 */
	@Override
	public String getRowIndexLabel(int row) {
		// Rows are labelled with letters from 'A': row 0 is A and row 7 is H.
		return Character.valueOf((char) ('A' + row)).toString();
	}

	/**
	 * Return the underlying model
	 */
	public PlateDisplayModel getModel() {
		return model;
	}


	@Override
	public DataFlavor[] getAcceptedDropFlavors() {
		return acceptedDropFlavors;
	}


	@Override
	public HashSet<Sample> getSampleRefs() {
		// Returns a new set filled from the model's samples, so changing it leaves the model
		// untouched.
		HashSet<Sample> badSamples = new HashSet<>();
		badSamples.addAll(model.getSamples());
		return badSamples;
	}

	/* (non-Javadoc)
	 * @see com.zaldaza.layout.presentation.FigBaseGrid#evalInternal(java.util.concurrent.CountDownLatch)
	 */
	@Override
	public void evalInternal(CountDownLatch l) {
		// The latch is not used. A change in group content forces a full structural rebuild;
		// otherwise only values and ranges are refreshed.
		if (model.isGroupContentChanged()) {
			updateStructure();
		} else {
			eval();
		}
	}

	/**
	 * Every grid figure is cast to FigPlateWellDisplay, which updateStructure ensures for the
	 * cells it visits. Both automatic and expected ranges are rebuilt afterwards.
	 */
	protected void eval() {
		for (Fig f : grid.figIterator()) {
			FigPlateWellDisplay well = (FigPlateWellDisplay) f;
			well.refreshStatValues(false);
		}
		rebuildHeatmapRanges(true, true);
	}


	/* (non-Javadoc)
	 * @see com.zaldaza.layout.presentation.FigBaseGrid#sampleChanged(com.zaldaza.fensaza.core.Sample)
	 */
	@Override
	public void sampleChanged(Sample s) {
		// Only the well that holds this exact sample instance is refreshed; samples with no well
		// ID, or held by another well, are ignored.
		WellID wellID = s.getWellID();
		if (wellID != null) {
			Fig fig = grid.getCell(wellID);
			if (fig instanceof FigPlateWellDisplay) {
				FigPlateWellDisplay well = (FigPlateWellDisplay) fig;
				if (well.getSample() == s) {
					well.refreshStatValues(true);
				}
			}
		}
	}


	/**
	 * Opens the plate property panel instead of starting in-place editing, and returns false.
	 */
	@Override
	public boolean setEditingInternally(boolean editing) {
		getInfo();
		return false;
	}


	@Override
	public Rectangle getExtendedBounds() {
		return super.getExtendedBounds();
	}

	@Override
	protected FJPopupMenu buildPopup(MouseEvent e, ActionListener actionListener, boolean showAdvanced) {
		FJPopupMenu popup = super.buildPopup(e, actionListener, showAdvanced);

		popup.add(new PlateAction(LECommand.REFRESH_PLATE, getWorkspace().getLayoutEditor()));
		return popup;
	}


	@Override
	public void getInfo() {
		getParentEditor().showUserProperties(PLATE);
	}

	/**
	 * Called when nodes have been dropped on this plate.
	 * Any statistic nodes among them are applied to the model.
	 */
	@Override
	public void dropNodes(NodeList nodes, Point location, DropTargetDropEvent event) {
		// Nothing happens unless at least one statistic node was dropped. If the model has no
		// group yet, it takes the workspace's current group name before the structure is rebuilt.
		List<StatisticNode> statistics = nodes.findAll(StatisticNode.class);
		if (!statistics.isEmpty()) {
			PlateDisplayModel model = getModel();
			model.applyStatistics(statistics);
			if (model.getGroup() == null) {
				String groupName = getWorkspace().getGroupMgr().getCurrentGroupName();
				model.setGroupName(groupName);
			}
			updateStructure();
		}

	}


	/**
	 * Only automatic ranges are recalculated, because expected ranges come from the preferences
	 * and not from well values.
	 */
	public void notifyWellValueChanged() {
		rebuildHeatmapRanges(true, false);
		repaint();
	}

	/**
	 * Recalculate the heatmap ranges where necessary.
	 * @param recalcAuto recalculate statistics using automatic ranges
	 * @param recalcExpected recalculate statistics using expected ranges
	 */
	public void rebuildHeatmapRanges(boolean recalcAuto, boolean recalcExpected) {
		// A refresh runs only if some statistic's method matched a requested kind, or if there are
		// no statistics at all. For example, a single EXPECTED_RANGE statistic with (true, false)
		// triggers no refresh. Statistics with no method are skipped, and an expected range
		// missing from the preferences is stored as null.
		boolean recalc = false;
		List<PlateDisplayStatistic> stats = model.getStatistics();
		for (PlateDisplayStatistic stat : stats) {
			HeatmapRange method = stat.getHeatmapRangeMethod();
			if (method != null) {
				switch (method.getMethod()) {
					case AUTO:
						recalc |= recalcAuto;
						if (recalcAuto) {
							stat.setHeatmapRange(calculateRangeForStatistic(stat));
						}
						break;
					case EXPECTED_RANGE:
						recalc |= recalcExpected;
						if (recalcExpected) {
							stat.setHeatmapRange(model.getWorkspace().getPrefs().getExpectedRangeOrNull(method.getExpectedRangeName()));
						}
						break;
				}
			}
		}
		if (recalc || stats.isEmpty()) {
			refreshWellDisplays();
			annotationFig.refreshContent();
			legendFig.refreshRanges();
			adjustDependents();
		}
	}

	public void refreshWellDisplays() {
		for (Fig fig : grid.figIterator()) {
			FigPlateWellDisplay well = (FigPlateWellDisplay) fig;
			well.refreshDisplay();
		}
	}

	/**
	 * Scans every well's cached value and skips NaN. For values 2, NaN and 5 the result is
	 * Range(2, 5); if there are no wells, or every value is NaN, min stays at its start value and
	 * null is returned.
	 */
	protected Range calculateRangeForStatistic(PlateDisplayStatistic statistic) {
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		for (Fig fig : grid.figIterator()) {
			FigPlateWellDisplay well = (FigPlateWellDisplay) fig;
			double val = well.getCachedValue(statistic);
			if (Double.isNaN(val)) {
				continue;
			} else {
				min = Math.min(min, val);
				max = Math.max(max, val);
			}
		}
		if (min == Double.MAX_VALUE) {
			return null;
		} else {
			return new Range(min, max);
		}
	}


	/* (non-Javadoc)
	 * @see com.zaldaza.layout.presentation.FigBaseGrid#adjustDependents()
	 */
	@Override
	public void adjustDependents() {
		// Either dependent may still be unset, so each one is repositioned only if it exists.
		if (annotationFig != null) {
			annotationFig.adjustToParent();
		}
		if (legendFig != null) {
			legendFig.adjustToParent();
		}
	}

	/* (non-Javadoc)
	 * @see com.zaldaza.layout.presentation.FigBaseGrid#getDependents()
	 */
	@Override
	public FigList getDependents() {
		// Exposes the annotation and the legend as the dependents that follow this figure.
		return new FigList(annotationFig, legendFig);
	}

	/* (non-Javadoc)
	 * @see com.zaldaza.layout.presentation.FigBaseGrid#doPaint(java.awt.Graphics2D)
	 */
	@Override
	public void doPaint(Graphics2D g) {
		// A plate with no data draws a gray outline and the drag-here prompt, inset by a tenth of
		// its height and width, and skips the grid painting.
		if (!model.hasData()) {
			String message = DRAG_HERE.lookup();
			g.setColor(Color.gray);
			drawRect(g);
			StringUtil.drawInBounds(g, message, getBounds(), SwingUtil.insets(getHeight() * .1, getWidth() * .1));
			return;
		}

		super.doPaint(g);
	}

	protected class Handler implements FJEventListener<PlateDisplayModel.PlateDisplayEvent> {
		/* (non-Javadoc)
		 * @see com.zaldaza.lib.event.FJEventListener#fjEvent(java.util.EventObject)
		 */
		@Override
		public void fjEvent(PlateDisplayModel.PlateDisplayEvent event) {
			// A structural event rebuilds the grid, which also re-evaluates; a well event rebuilds
			// both kinds of range. A repaint follows in every case.
			if (event.isStructuralInfluence()) {
				updateStructure();
			} else if (event.isWellInfluence()) {
				rebuildHeatmapRanges(true, true);
			}
			repaint();
		}

	}
}
