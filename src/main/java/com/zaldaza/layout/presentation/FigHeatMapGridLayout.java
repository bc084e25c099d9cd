/*
 * Lays out a heat-map table inside a grid fig. Row 0 holds text labels for the color parameters.
 * Each further row belongs to one population and each column to one color parameter, with every
 * cell a lightweight median heat-map chart. The population references and the x, y and color
 * parameter name lists are the fig's state; they are saved to and read from named child elements.
 * init and dropped populations both trigger generateCharts, which clears and rebuilds every cell,
 * while removing rows or columns deletes the matching population or color parameter. Border
 * labels, axis linking and info are no-ops.
 */
package com.zaldaza.layout.presentation;

import com.fensaza.lib.parameters.ParameterSetUtil;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.grid.GridUtil;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JMenuItem;

public class FigHeatMapGridLayout extends FigGridLayout {

	public static final String ELEMENT_NAME = "HeatMapGridLayout";
	private List<String> xParms = new ArrayList<>();
	private List<String> yParms = new ArrayList<>();
	private List<String> colorParms = new ArrayList<String>();
	/**
	 * Row r of the grid, for r of 1 or more, shows the population at index r-1; row 0 is the label
	 * row.
	 */
	private List<NodeReference> populations = new ArrayList<>();

	public FigHeatMapGridLayout(Rectangle frame, Editor parent) {
		super(frame, parent);
		setLineWeight(LineWeight.NOLINE);
	}

	/**
	 * Missing child elements leave the matching list empty; population references are resolved
	 * against the parent editor's workspace.
	 */
	public FigHeatMapGridLayout(SElement e, Editor parent) {
		super(e, parent);
		Workspace workspace = parent.getWorkspace();
		getParametersContent(xParms, e.getChild("XParameters"));
		getParametersContent(yParms, e.getChild("YParameters"));
		getParametersContent(colorParms, e.getChild("ColorParameters"));

		SElement popsEl = e.getChild("Populations");
		if (popsEl != null) {
			for (SElement popEl : (List<SElement>) (List) popsEl.getChildren()) {
				NodeReference nr = new NodeReference(workspace, popEl);
				populations.add(nr);
			}
		}
	}

	/**
	 * A null element leaves the list as it is; otherwise the list is replaced by the name
	 * attribute of each Parameter child.
	 */
	private void getParametersContent(List<String> parms, SElement xParmsEl) {
		if (xParmsEl == null) return;
		parms.clear();
		List<SElement> pEls = (List<SElement>) (List) xParmsEl.getChildren("Parameter");
		for (SElement pEl : pEls) {
			parms.add(pEl.getString("name"));
		}
	}

	@Override
	public String getElementName() {
		return ELEMENT_NAME;
	}

	@Override
	public SElement getElement() {
		SElement e = super.getElement();
		addParametersContent(xParms,"XParameters",e);
		addParametersContent(yParms,"YParameters",e);
		addParametersContent(colorParms,"ColorParameters",e);
		// Empty lists, here and in addParametersContent, write no element at all, so reading them
		// back gives empty lists again.
		if (populations!= null && !populations.isEmpty()) {
			SElement pops = new SElement("Populations");
			e.addContent(pops);
			for (NodeReference pr :populations) {
				pops.addContent(pr.getElement());
			}
		}
		return e;
	}

	private void addParametersContent(List<String> parms, String name, SElement e) {
		if (parms == null || parms.isEmpty()) return;
		SElement parametersEl = new SElement(name);
		e.addContent(parametersEl);
		for (String parm : parms) {
			SElement pEl = new SElement("Parameter");
			pEl.setString("name",parm);
			parametersEl.addContent(pEl);
		}

	}

	/**
	 * Null arguments keep the current values. Parameter lists are stored as given, so later
	 * changes by the caller show through. Size uses 128-pixel cells plus a 30-pixel label row: 3
	 * color parameters and 2 populations give 384 by 414.
	 */
	public void init(List<PopNode> popNodes, List<String> xParms, List<String> yParms, List<String> colorParms) {
		if (popNodes != null) {
			this.populations.clear();
			for (PopNode popNode : popNodes)
				populations.add(new NodeReference(popNode));
		}
		if (xParms != null) this.xParms = xParms;
		if (yParms != null) this.yParms = yParms;
		if (colorParms != null) this.colorParms = colorParms;
		generateCharts();
		int cellSize = 128;
		int figWidth = this.colorParms.size() * cellSize;
		int labelCellHeight = 30;   //Label height
		int figHeight = (populations.size()+1) * cellSize + labelCellHeight;
		setSize(figWidth, figHeight);

		grid.setCellSize(0, -2, 0.0, labelCellHeight);  //Label height

	}




	private void generateCharts() {	// naive - delete all, replace all
		// Cells are cleared before the empty check, so with no populations the grid ends up empty.
		GridUtil.clearAllCells(grid);
		if (populations == null || populations.isEmpty()) return;

		int rows = populations.size();
		int columns = colorParms.size();
		// One header row plus one row per population, and one column per color parameter.
		GridUtil.setDimensions(grid, rows+1, columns+0);

		//Generate header row
		createColorParamRow();

		// The spec starts from the first population's graph spec, then is switched to a median
		// heat-map statistic with gates hidden.
		GraphSpec spec = new GraphSpec(populations.get(0).getPopNode().getGraphSpec().getElement());
		spec.setType(DisplayType.HeatmapStatistic);
		spec.setHeatMapStatistic(StatKey.Median.getStat());
		spec.setShowGates(false);

		rebuildBorderLabels();

		for (int row=0;row<populations.size();row++) {
			NodeReference nodeRef = populations.get(row);
			generateChartsForSinglePopulation(nodeRef, spec,row+1);
		}

	}

	/**
	 * Labels come from the first population's sample. A synthetic parameter is shown by the
	 * parameter-set name extracted from its name.
	 */
	private void createColorParamRow() {
		NodeReference reference = populations.get(0);
		Sample sample = reference.getSample();
		for (int col=0; col<colorParms.size();col++) {
			String colorParmName = colorParms.get(col);
			GParameter parameter = sample.getParameter(colorParmName);

			String displayName = colorParmName;
			if (parameter!= null && parameter.isSynthetic()) {
				displayName = ParameterSetUtil.extractParameterSetName(colorParmName);
			}

			FigTextBox textBox = FigMultigraphColorTable.makeFigTextBox(displayName, fParentEditor);
			setCell(textBox,0, col);
		}
	}

	/**
	 * One spec object is reused: its statistic parameter and axis names are set just before each
	 * chart is made from it.
	 */
	private void generateChartsForSinglePopulation(NodeReference nodeRef, GraphSpec spec, int row) {
		PopNode node = nodeRef.getPopNode();
		for (int col=0;col<colorParms.size();col++) {
			String colorParam = colorParms.get(col);
			spec.setHeatMapStatParameter(colorParam);
			for (int i=0;i<xParms.size();i++) {
				String xParam = xParms.get(i);
				spec.setXAxisName(xParam);
				for (int j=0;j<yParms.size();j++) {
					String yParam = yParms.get(j);
					spec.setYAxisName(yParam);
					FigLightweightChartBox figChartBox = FigFactory.makeLEChartBare(new Point(), null, node, fParentEditor, spec);
					setCell(figChartBox,row,col);
				}
			}


		}
	}

	@Override
	public boolean wantsDrop(AppNode draggingNode) {
		// Accepts only population nodes that are not already present, and only while content is
		// not locked.
		if (!isContentLocked() && draggingNode.isPopNode())	 {
			NodeReference nodeRef = new NodeReference(draggingNode);
			if (populations.contains(nodeRef))
				return false;
			return true;
		}
		return false;
	}

	@Override
	public void dragOver(Point location, DropTargetDragEvent dtde) {
		Workspace workspace = getParentEditor().getWorkspace();
		NodeList list = workspace.getView().getDraggingNodeList();
		if (ArrayUtil.isEmpty(list)) return;
		if (wantsDrop(list)) {
			setHighlightForDrop(true);
		}
	}

	@Override
	public void dropNodes(NodeList nodeList, Point location, DropTargetDropEvent dtde) {
		// The list is checked before each add, so repeats already present or earlier in the same
		// drop are skipped. Charts are rebuilt on the workspace executor.
		for (AppNode appNode : (Iterable<AppNode>) nodeList) {
			if (appNode.isPopNode()) {
				NodeReference nodeRef = new NodeReference(appNode);
				if (populations.contains(nodeRef))
					continue;
				populations.add(nodeRef);
			}
		}
		// Defer this operation to the background thread
		WSTaskExecutor.execute(new Runnable() { 	public void run() { generateCharts(); }} );
	}

	/**
	 * Cell points carry the row in x and the column in y. Indices are removed from highest to
	 * lowest so earlier removals do not shift later ones. Rows 1 and 3 remove populations 2, then
	 * 0. Row 0 is the label row and removes nothing.
	 */
	protected void removeCells(List<Point> cells, boolean remRows, boolean remCols) {
		super.removeCells(cells, remRows, remCols);
		if (remRows) {
			TreeSet<Integer> rows = new TreeSet<Integer>(Collections.reverseOrder());
			for (Point cell : cells) {
				rows.add(cell.x);
			}
			for (int row : rows) {
				if (row > 0) populations.remove(row-1);
			}
		} else if (remCols) {
			TreeSet<Integer> cols = new TreeSet<Integer>(Collections.reverseOrder());
			for (Point cell : cells) {
				cols.add(cell.y);
			}
			for (int col : cols) {
				// Columns map straight to color parameter indices because no label column exists.
				colorParms.remove(col);
			}
		}
	}

	/**
	 * Lets the runnable below reach the superclass implementation.
	 */
	private void superRestoreCellContent(SElement e, int row, int col) {
		super.restoreCellContent(e,row,col);
	}

	//Restores the cell content as a task on the workspace executor.
	protected void restoreCellContent(final SElement e,final int row,final int col) {
		Runnable restoreChart = new Runnable() {
			public void run() {
				superRestoreCellContent(e,row,col);
			}
		};
		WSTaskExecutor.getInstance().executeTask(restoreChart);
	}

	public void addChartAxesToBorder(List<Point> cells, boolean setXAxisLinkedToAllCells, boolean setYAxisLinkedToAllCells) {
        /* Do nothing */
	}

	public void rebuildBorderLabels() {
        /* Do nothing */
	}

	public void mousePressed(MouseEvent me) {
		super.mousePressed(me);
		// Cleared after the superclass handles the press, so this fig never starts a cell drag.
		cellsToDrag = null;
	}

	public void getInfo() {
        /* Do nothing */
	}

	protected FJPopupMenu buildPopup(MouseEvent mouseEvent, ActionListener listener, boolean superOnly) {

		LEActionManager am = getParentEditor().getLEditor().getActionManager();
		// Only duplicate and delete actions are offered, plus the grid's own menu items.
		FJPopupMenu popupMenu = GuiFactory.buildPopup(new FJAction[] { am.getDuplicateAction(), am.getDeleteAction() });

		Point locationOnCanvas = getTranslatedPoint(mouseEvent.getPoint());
		Point hitCell = grid.getHitCell(locationOnCanvas);
		// The press point and cell are kept for the menu actions, and the hit cell is selected
		// before the menu shows.
		lastPopupLocation = locationOnCanvas;
		lastPopupCell = hitCell;
		if (hitCell != null) {
			grid.getSelectionModel().setSelectionInterval(hitCell,hitCell);
		}
		repaint();
		SwingUtil.addMenuItems(popupMenu, new JMenuItem[]{  menuRemoveGrid, menuSetCellPadding, menuDeleteRows, menuDeleteCols });
		return popupMenu;
	}

	public Fig clone() {
		// Copies by writing the element and building a new fig from it, so the copy reads back
		// only the state that getElement stores.
		return new FigHeatMapGridLayout(getElement(),getParentEditor()).notifyCloned();
	}
}
