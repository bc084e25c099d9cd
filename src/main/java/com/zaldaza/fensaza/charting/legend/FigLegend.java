/*
 * Chart legend drawn as a stat table beside an LE chart, with rows taken from a LegendModel and an
 * optional color column. Saved state arrives as a Legend SElement: setElement builds a new
 * LegendModel, installs it through setModel, which also shows or hides the legend on the chart,
 * then restores sizes and places the figure relative to the main chart. The grid is rebuilt only
 * while the legend is displayed. Clicking the color column opens a ColorMenu whose choices go
 * through the changePopModel methods; extract writes the layout back out.
 */
package com.zaldaza.fensaza.charting.legend;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.leditor.view.LegendPropertyMenuItem;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.charting.dialogs.FigChartBoxInfo;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.fensaza.core.PopModelList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.actions.legend.LegendLayerFillAction;
import com.zaldaza.layout.editor.actions.legend.LegendLineStyleAction;
import com.zaldaza.layout.editor.actions.legend.LegendLineWeightAction;
import com.zaldaza.layout.editor.actions.legend.LegendPropertiesAction;
import com.zaldaza.layout.editor.actions.legend.LegendRemoveLayersAction;
import com.zaldaza.layout.editor.actions.legend.LegendSetControlAction;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigStatTable;
import com.zaldaza.layout.presentation.models.StatTableModel;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorMenu;
import com.zaldaza.lib.gui.dots.DotShape;
import com.zaldaza.lib.gui.grid.FJLayoutGrid;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.WindowState;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.swing.SwingUtilities;

@SuppressWarnings("CanBeFinal")
public class FigLegend extends FigStatTable {

    private static final String COLORING = new DictKey("le.fig.chartmenus.coloring")
            .lookup();
    private static final String LINEWT = new DictKey("fj.string.lineweight").lookup();
    private static final String LINESTYLE = new DictKey("fj.string.linestyle").lookup();

    private LEChartController controller;
	/**
	 * Kept equal to the superclass model by setModel, so LegendModel calls need no cast.
	 */
	private LegendModel model;
    /**
     * Grid cached in the constructor; its hit tests give points with x as row and y as column.
     */
    private FJLayoutGrid grid;
    /**
     * Set by mouseMoved and read by getCursor to show a hand over the color column.
     */
    private boolean mouseOverColorCell = false;

    private boolean colorColumnVisible = false;//detects when the color column changes

    public FigLegend(LEChartController controller, Editor editor) {
        // The starting rectangle has height 0, which lets the first setElement take its size from
        // the saved WindowPosition.
        super(new Rectangle(280, 0, 20, 0), editor, new LegendModel(controller));
        this.controller = controller;
        // model must be assigned before setDisplayed below, because the setDisplayed override
        // writes through to it.
        model = (LegendModel) getModel();
        grid = getGrid();
        setDisplayed(false);
    }

    public void setChartElement(SElement chart, boolean animate) {
        // A chart element without a Legend child leaves the legend unchanged, since setElement
        // returns on null.
        SElement legend = chart.getChild("Legend");
        setElement(legend, animate);
    }

    @Override
    public void setElement(SElement legend) {
        setElement(legend, false);
    }

    /**
     * Synchronized with evalInternal so a model swap and a grid rebuild on this figure do not
     * interleave.
     */
    public synchronized void setElement(SElement legend, boolean animate) {
        if (legend == null)
            return;
        super.setElement(legend);
        // The saved size is applied only while the figure has no height yet and only when both
        // dimensions are positive; a legend that already has a size keeps it.
        if (getHeight() == 0) {
            SElement xpos = legend.getChild("WindowPosition");
            if (xpos != null) {
                double w = xpos.getDouble("width");
                double h = xpos.getDouble("height");
                if (w > 0 && h > 0)
                    setSize(w, h);
            }
        }
        LegendModel newModel = new LegendModel(legend, controller);
        setModel(newModel, animate);
        // Recording the new model's flag here means the next updateGrid sees no false-to-true
        // change and inserts no extra color column.
        colorColumnVisible = newModel.isColorColumnVisible();
        restoreSizes(legend.getChild("RowSizes"), legend.getChild("ColSizes"));
        WindowState windowPos = new WindowState(legend.getChild("WindowPosition"));
        // A main chart at (0,0) is treated as not yet placed, so the chart attributes' saved
        // location is the reference instead.
        Point pos = controller.getMainChart().getLocation();
        if (pos.x == 0 && pos.y == 0)
            pos = controller.getChartAttributes().getLoc();
        setPosition(windowPos, pos);
    }

    /**
     * Places the figure at the stored location shifted by loc and restores whether it is shown; a
     * null state changes nothing. extract stores the location relative to the document, so the two
     * form a pair.
     */
    public void setPosition(WindowState windowPos, Point loc) {
        if (windowPos == null)
            return;
        setLocation(windowPos.getLocation());
        setDisplayed(windowPos.isDisplayed());
        translate(loc);
    }

    /**
     * The chart is told to show or hide the legend from the new model's visibility, with animate
     * passed on, before the model is installed.
     */
    protected void setModel(LegendModel model, boolean animate) {
        getController().getLEChart().showLegend(model.isVisible(), animate);
        super.setModel(model);
        this.model = model;
    }

    /**
     * Routes superclass calls through the typed setter without animation; anything other than a
     * LegendModel fails the cast.
     */
    @Override
    protected void setModel(StatTableModel displayModel) {
        setModel((LegendModel) displayModel, false);
    }

    @Override
    public void updateGrid() {
        try {
            if (model == null)
                return;
            if (!isDisplayed())
                return;

            // A dummy column 0 is inserted only when the color column turns on; its width is set
            // to row 0's height so the swatch cell is square, which needs at least one row.
            if (!colorColumnVisible && model.isColorColumnVisible()) {
                grid.insertRowsCols(1, -1, 0);// inserts a dummy column for color icon
                if (grid.getRowCount() > 0)
                    grid.setColumnWidth(0, grid.getRowHeight(0));
            }
            colorColumnVisible = model.isColorColumnVisible();

            super.updateGrid();
        } catch (Exception e) {
            // Failures are logged, not thrown, so a failed update leaves the grid in whatever
            // state it reached.
            Log.error("Exception in FigLegend.updateGrid " + Log.stackTrace(e));
        }
    }

    @Override
    public String getElementName() {
        return "Legend";
    }

    public LEChartController getController() {
        return controller;
    }

    public PopModelList getChartModel() {
        return getController().getModel();
    }

    /**
     * Depth of the chart's PopModelList; at 0 getSelectedSpecs returns empty and the popup offers
     * only Properties.
     */
    private int depth() {
        return getChartModel().depth();
    }

    public FigChartBox getMainChart() {
        return (FigChartBox) getController().getMainChart();
    }

    public GraphSpec getGraphSpec() {
        return getController().getGraphSpec();
    }

    public LegendSpec getLegendSpec(int row) {
        return getController().getLegendSpec(row);
    }

    /**
     * The legend can be aligned only while the main chart itself is not selected.
     */
    public boolean isAlignable() {
        return !getMainChart().isSelected();
    }

    public boolean isDependent() {
        return true;
    }

    public boolean isSelectable() {
        return true;
    }

    /**
     * The legend has no info dialog of its own: it sets the shared static panel index, then opens
     * the main chart's info.
     */
    public void getInfo() {
        FigChartBoxInfo.sCurrentPanelIndex = 3;
        getMainChart().getInfo();
    }

    public void notifyOwner() {
        controller.getLEChart().showLegend(false);
    }

    @Override
    public Cursor getCursor() {
        if (mouseOverColorCell)
            return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
        return super.getCursor();
    }

    /**
     * The superclass evaluation runs first; the grid is refreshed afterwards only when the legend
     * is shown.
     */
    @Override
    public synchronized void evalInternal(CountDownLatch updateDone) {
        super.evalInternal(updateDone);
        if (!isDisplayed())
            return;
        updateGrid();
    }

    public void clear() {
        setDisplayed(false);
    }

    public Fig clone() {
        return null;
    }

    /**
     * Maps selected table rows to the controller's legend specs in selection order, skipping -1
     * entries.
     */
    public List<LegendSpec> getSelectedSpecs() {
        List<LegendSpec> selectedSpecs = new ArrayList<>();
        if (depth() == 0)
            return selectedSpecs;
        for (Integer row : getSelectedRows()) {
            if (row == -1)
                continue;
            LegendSpec spec = controller.getLegendSpec(row);
            selectedSpecs.add(spec);
        }
        return selectedSpecs;
    }

    public FJPopupMenu buildPopup(MouseEvent e, ActionListener al, boolean includeNotes) {
		FJAction[] actions = new FJAction[]{
                new LegendPropertiesAction(
                        LECommand.PROPERTIES, this)};
		FJPopupMenu popup = GuiFactory.buildPopup(actions);
        Point p = getTranslatedPoint(e.getPoint());

        LEditor editor = getController().getLEditor();

        List<Integer> selectedRows = getSelectedRows();
        selectedRows.remove(Integer.valueOf(-1));
        Point gridPt = grid.getHitCell(p);
        if (gridPt != null) {
            // The hit cell's x is the grid row; with a header shown it is one more than the legend
            // row.
            int row = gridPt.x;
            if (grid.isHeaderVisible())
                row--;
            // Right-clicking a row outside the selection replaces the selection with that row.
            // Example: header shown, click on grid row 3 gives legend row 2, the grid selects row
            // 3 and selectedRows becomes [2].
            if (row != -1 && !selectedRows.contains(row)) {
                grid.getSelectionModel().setSelectionInterval(gridPt.x, gridPt.x);
                selectedRows.clear();
                selectedRows.add(row);
            }
        }
        // Read after the selection change, so the specs match the clicked row.
        List<LegendSpec> specs = getSelectedSpecs();
        if (specs.isEmpty())
            return popup;
        if (depth() >0){
            LegendSpec spec = specs.get(0);

            FigChartBox mainChart = getMainChart();
            int windowHashCode = getLEditor().getFrame().hashCode();

            popup.add(GuiFactory.makeItem(new LegendRemoveLayersAction(LECommand.REMOVE_LAYER, this, editor, mainChart, selectedRows, windowHashCode)));

            // The checkbox direction comes from the first selected spec: if it is already a
            // control, the action is built to clear control for the selected specs.
            boolean isMakeControl = !spec.isControl();
            popup.add(GuiFactory.makeCheckboxItem(new LegendSetControlAction(LECommand.SET_CONTROL, this, specs, isMakeControl)));
        }

		// Histogram charts also get fill, line style and line weight submenus with one item per
		// enumerated value, added in that order.
		if (getController().isHistogram()) {
			FJMenu fillMenu = new FJMenu(COLORING);
            for (ChartFill fillType : ChartFill.values())
				fillMenu.add(new LegendPropertyMenuItem(
						new LegendLayerFillAction(fillType, this, specs), fillType, editor));
			FJMenu weightMenu = new FJMenu(LINEWT);
            LineWeight[] lineWts = LineWeight.nonNullLineWeights;
			for (int i = 0; i < lineWts.length; i++)
				weightMenu.add(new LegendPropertyMenuItem(
						new LegendLineWeightAction(lineWts[i], this, specs),
						lineWts[i], editor));

            FJMenu styleMenu = new FJMenu(LINESTYLE);
            StrokeFactory.LineStyle[] lineStyles = StrokeFactory.LineStyle.values();
            for (int i = 0; i < lineStyles.length; i++)
                styleMenu.add(new LegendPropertyMenuItem(
                        new LegendLineStyleAction(lineStyles[i], this, specs),
                        lineStyles[i], editor));

			popup.add(fillMenu);
            popup.add(styleMenu);
			popup.add(weightMenu);
		}
        return popup;
    }

    /**
     * Sets the color on the PopModel with the editor's undo manager, copies it into the GraphSpec
     * when changeGraphSpec is true, then re-evaluates the main chart in the background so it
     * redraws.
     */
    public void changePopModelColor(Color color, PopModel model, boolean changeGraphSpec) {
        model.setColor(color, getLEditor().getUndoMgr());
        if (changeGraphSpec)
            getController().getGraphSpec().setColor(color);
        getMainChart().evalInBackground(null);
    }

    /**
     * Same sequence as changePopModelColor, for the dot shape.
     */
    public void changePopModelDotShape(DotShape dotShape, PopModel model, boolean changeGraphSpec) {
        model.setDotShape(dotShape, getLEditor().getUndoMgr());
        if (changeGraphSpec)
            getController().getGraphSpec().setDotShape(dotShape);
        getMainChart().evalInBackground(null);
    }

    /**
     * Same sequence, for the dot size.
     */
    public void changePopModelDotSize(Integer dotSize, PopModel model, boolean changeGraphSpec) {
        model.setDotSize(dotSize, getLEditor().getUndoMgr());
        if (changeGraphSpec)
            getController().getGraphSpec().setDotSize(dotSize);
        getMainChart().evalInBackground(null);
    }

    /**
     * Same sequence, for the line weight.
     */
    public void changePopModelLineWeight(LineWeight lineWeight, PopModel model, boolean changeGraphSpec) {
        model.setLineWeight(lineWeight, getLEditor().getUndoMgr());
        if (changeGraphSpec)
            getController().getGraphSpec().setLineWeight(lineWeight);
        getMainChart().evalInBackground(null);
    }

	public void checkColumnChoice(GraphNode node) {

	}

    /**
     * @param docLoc whenever the legend is moved we need to know the position of the document
     * @return return an element that represents the windowState
     */
    public SElement extract(Point docLoc) {
        SElement element = super.getElement(false/*for copy this means don't include the current color scheme */);
        // The window state holds the current bounds and displayed flag, made relative to docLoc so
        // setPosition can later shift it back by a chart location.
        WindowState xpos = new WindowState(getBounds(), isDisplayed(), "");
        xpos.setRelativePosition(docLoc);
        element.addContent(xpos.getElement());
        element.addContent(model.getColumnDefsElement());
        element.setBool("showHeader", model.isShowHeader());
        return element;
    }

    @Override
    public SElement getElement() {
        //not stored for the legend
        return null;
    }

    @Override
    public void setDisplayed(boolean displayed) {
        // Writes the flag into the model as well; model must already be set, which the constructor
        // ensures before its own call.
        super.setDisplayed(displayed);
        model.setVisible(displayed);//reflects menu toggle in editor as drawer open
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        super.mouseMoved(e);
        Point p = getTranslatedPoint(e.getPoint());
        Point gridPt = grid.getHitCell(p);
        // Only column 0 counts, and only while the color column is shown; header rows are not
        // excluded here.
        mouseOverColorCell = gridPt != null &&
                gridPt.y == 0 &&//color header column
                model.isColorColumnVisible();
        //do not worry about grid.isHeaderVisible in grid space; x and y are both reversed
    }

    @Override
    public void mousePressed(MouseEvent e) {
        super.mousePressed(e);
        Point p = getTranslatedPoint(e.getPoint());//location relative to figure
        Point gridPt = grid.getHitCell(p);//location relative to grid (x and y inverted!!)
        // Clicks in column 0 open the color menu only while the color column is visible.
        if (gridPt != null && gridPt.y == 0 && model.isColorColumnVisible()) {

            int row = gridPt.x;
            if (grid.isHeaderVisible())
                row--;

            PopModel m = getController().getModel(row);
            ColorMenu menu = new ColorMenu(true, (e.getModifiersEx() & (InputEvent.META_DOWN_MASK | InputEvent.ALT_DOWN_MASK)) > 0);
            menu.setUseNoFill(false);
            final int rowF = row;
            menu.setOwner(new ColorMenu.ColorMenuListener() {
                @Override
                public void colorSelected() {
                    // Color is applied whenever one is chosen; shape, size and weight only when
                    // chosen and different from the model's value. The GraphSpec follows only for
                    // row 0 of a depth-1 chart: depth 1 with row 0 gives true, depth 2 gives false
                    // for every row.
                    if (menu.getColor() != null)
                        changePopModelColor(menu.getColor(), m, rowF == 0 && getController().getModel().depth() == 1);
                    if (menu.getDotShape() != null && m.getDotShape() != menu.getDotShape())
                        changePopModelDotShape(menu.getDotShape(), m, rowF == 0 && getController().getModel().depth() == 1);
                    if (menu.getDotSize() != null && m.getDotSize() != menu.getDotSize())
                        changePopModelDotSize(menu.getDotSize(), m, rowF == 0 && getController().getModel().depth() == 1);
                    if (menu.getLineWeight() != null && m.getLineWeight() != menu.getLineWeight())
                        changePopModelLineWeight(menu.getLineWeight(), m, rowF == 0 && getController().getModel().depth() == 1);
                }
            });
            // The menu starts from the model's current color, shape, size and weight.
            menu.setColor(m.getColor(), m.getDotShape(), m.getDotSize(), m.getLineWeight());
            // The pointer's screen position is converted into the clicked component's coordinates
            // so the menu opens at the pointer.
            Point mouseLoc = MouseInfo.getPointerInfo().getLocation();
            SwingUtilities.convertPointFromScreen(mouseLoc, (Component) e.getSource());
            menu.show((Component) e.getSource(), (int) mouseLoc.getX(), (int) mouseLoc.getY());
        }
    }

    @Override
    public HashSet<Sample> getSampleRefs() {
        // The legend reports no samples; each call gets a new empty set.
        return new HashSet<>();
    }

    @Override
    public String toString() {
        // A trailing * marks a displayed legend, _ a hidden one.
        String state = isDisplayed() ? "*" : "_";
        return super.toString() + state;
    }

}
