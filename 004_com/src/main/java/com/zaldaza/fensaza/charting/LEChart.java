/*
 * Groups the figures drawn around one main chart: the x, y and colour axes, the top and right
 * adjunct histograms, the annotation, the legend, the ancestry/backgating row and the multigraph
 * grid. makeFigs creates them from the controller, so most other methods need it to have run
 * first. getSibFigArray is the one list that selection, visibility, bounds, alpha and clearing all
 * iterate. The show* methods switch a figure's display flag, start a background evaluation when
 * showing, sometimes record an undo edit, and repaint. Axis visibility and detail are kept in the
 * graph spec's show-axes string, where 'H' hides the axes and n/t/l (x) and N/T/L (y) turn on
 * numbers, ticks and labels.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.charting.edits.ShowAnnotationEdit;
import com.zaldaza.fensaza.charting.edits.ShowLegendEdit;
import com.zaldaza.fensaza.charting.legend.FigLegend;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.EditorUndo;
import com.zaldaza.layout.editor.layers.QuadLayer;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigHeatmapStatAxis;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * aggregates all components of a chart
 * markers are not included; they are native to chart box
 * <p>
 * to add or subtract a sub-part of the chart, see getSibFigArray()
 *
 */
public class LEChart extends FigRect {
    private FigXAxis fXAxis;
    private FigYAxis fYAxis;
    private FigHeatmapStatAxis fColorAxis;
    private FigChartAdjunctHistogram fTop;
    private FigChartAdjunctHistogram fRight;
    private FigChartAnnotation fChartAnno;
    private FigLegend fLegend;
    private FigChartRow fChartRow;
    private FigChartGrid fChartGrid;

    /**
     * Fetched from the action manager on the first getChartActions call; the private getters below
     * read fixed positions 2 to 7 of this array, so it must be filled before they are used.
     */
    private FJAction[] fChartActions;
    private final LEChartController fController;

    public LEChart(LEChartController controller, Editor parentEditor) {
        super(parentEditor);
        fController = controller;
    }

    public FJAction[] getChartActions() {
        // The array is fetched only once, but the selected and enabled states below are refreshed
        // on every call so menus reflect the current chart.
        if (fChartActions == null) {
            fChartActions = fController.getLEditor().getActionManager().getChartActions(this);
        }

        // platform nodes grey out ancestry and backgating
        boolean isPlatformNode = getController().getNode() != null && getController().getNode().isPlatformNode();

        getAnnotationAction().setSelected(isAnnotationDisplayed());
        getLegendAction().setSelected(isLegendDisplayed());

        // axes
        getAxesAction().setSelected(isAxesDisplayed());

        // histograms
        getAdjustHistosAction().setEnabled(!getController().is1D());
        getAdjustHistosAction().setSelected(areAdjunctHistosDisplayed());

        // With an overlay, ancestry and backgating are both disabled and shown unselected, even if
        // the chart row is displayed.
        boolean hasOverlay = getController().isOverlay();

        // ancestry / backgating
        getAncestryAction().setSelected(isAncestryDisplayed() && !hasOverlay);
        getAncestryAction().setEnabled(!hasOverlay && !isPlatformNode);
        getBackgatingAction().setSelected(isBackgatingDisplayed() && !hasOverlay);
        getBackgatingAction().setEnabled(!hasOverlay && !isPlatformNode);

        return fChartActions;
    }

    public void updateColorAxis(double colorMin, double colorMax) {
        if (fColorAxis == null) return;
        fColorAxis.updateMinMaxLabels(colorMin, colorMax);
    }

    /**
     * HIDE_MULTIGRAPH and the three grid commands pass the command text on to showMultigraph; the
     * horizontal/vertical and display-type commands ignore isSelected and just set a fixed value.
     */
    public void doToggleAction(String command, boolean isSelected) {
        if (ChartCommand.HIDE_MULTIGRAPH.match(command)) {
            showMultigraph(command, false);
        } else if (ChartCommand.SHOWLEGEND.match(command)) {
            showLegend(isSelected);
        } else if (ChartCommand.SHOWAXES.match(command)) {
            showAxes(isSelected);
        } else if (ChartCommand.SHOWANNO.match(command)) {
            showAnnotation(isSelected);
        } else if (ChartCommand.ANCESTRY.match(command)) {
            showAncestry(isSelected);
        } else if (ChartCommand.BACKGATING.match(command)) {
            showBackgating(isSelected);
        } else if (ChartCommand.SHOWADJUNCT.match(command)) {
            showAdjunctHistograms(isSelected);
        } else if (ChartCommand.HISTOGRAMS.match(command)) {
            showMultigraph(command, true);
        } else if (ChartCommand.ALLBY.match(command)) {
            showMultigraph(command, true);
        } else if (ChartCommand.NXN.match(command)) {
            showMultigraph(command, true);
        } else if (ChartCommand.BACKGATELARGE.match(command)) {
            getChartRow().setBackgatingLarge(isSelected);
        } else if (ChartCommand.BACKGATECONTOURS.match(command)) {
            getChartRow().setBackgatingContours(isSelected);
        } else if (ChartCommand.BACKGATINGHORIZ.match(command)) {
            getChartRow().setHorizontal(true);
        } else if (ChartCommand.BACKGATINGVERT.match(command)) {
            getChartRow().setHorizontal(false);
        } else if (ChartCommand.MAKE_DOT_PLOT.match(command)) {
            getChartGrid().setDisplayType(DisplayType.DotPlot);
        } else if (ChartCommand.MAKE_PSEUDOCOLOR_PLOT.match(command)) {
            getChartGrid().setDisplayType(DisplayType.Pseudocolor);
        } else if (ChartCommand.MAKE_CONTOUR_PLOT.match(command)) {
            getChartGrid().setDisplayType(DisplayType.Contour);
        }
    }

    private LEChartToggleAction getAnnotationAction() {
        // Positional lookup: these indices must match the order the action manager builds the
        // array in.
        return (LEChartToggleAction) fChartActions[2];
    }

    private LEChartToggleAction getLegendAction() {
        return (LEChartToggleAction) fChartActions[3];
    }

    private LEChartToggleAction getAdjustHistosAction() {
        return (LEChartToggleAction) fChartActions[4];
    }

    private LEChartToggleAction getAncestryAction() {
        return (LEChartToggleAction) fChartActions[5];
    }

    private LEChartToggleAction getBackgatingAction() {
        return (LEChartToggleAction) fChartActions[6];
    }

    private LEChartToggleAction getAxesAction() {
        return (LEChartToggleAction) fChartActions[7];
    }

    @Override
    public LEChartController getController() {
        return fController;
    }

    private PopModel getBaseModel() {
        return fController.getModel().getBasePopModel();
    }

    @Override
    public GraphNode getNode() {
        return getBaseModel() == null ? null : getBaseModel().getNode(true);
    }

    /**
     * Needs a base model with a node; getNode returns null otherwise and this dereference then
     * fails.
     */
    public Sample getSample() {
        return getNode().getSample();
    }

    /**
     * Every field is assigned before the preset loop, because getSibFigArray reads them all and
     * would hand nulls to applyDefaultPreset otherwise.
     */
    public void makeFigs() {
        FigLightweightChartBox mainChart = fController.getMainChart();

        fXAxis = fController.makeXAxis(mainChart);
        fYAxis = fController.makeYAxis(mainChart);

        fTop = new FigChartAdjunctHistogram(fController, true);
        fRight = new FigChartAdjunctHistogram(fController, false);

        fChartAnno = new FigChartAnnotation(fParentEditor, fController);
        fLegend = new FigLegend(fController, fParentEditor);
        fChartRow = new FigChartRow(fParentEditor, this);
        fChartGrid = new FigChartGrid(fParentEditor, this);

        fColorAxis = new FigHeatmapStatAxis(fController);

        // apply anything from defaults preset
        for (Fig fig : getSibFigArray()) {
            getParentEditor().applyDefaultPreset(fig);
        }
    }


    /**
     * Unlike showAxes, this only changes display flags and leaves the stored show-axes string
     * untouched.
     */
    public void hideAxes() {
        fXAxis.setDisplayed(false);
        fYAxis.setDisplayed(false);
        fColorAxis.setDisplayed(false);
    }

    public void hideXAxis() {
        fXAxis.setDisplayed(false);
    }

    /**
     * Keeps the spec's show-axes string in step: hiding "nT" gives "nTH", and showing "nTH"
     * removes every 'H' to give back "nT"; other letters are never touched.
     */
    public void showAxes(boolean showAxes) {
        fXAxis.setDisplayed(showAxes);
        fYAxis.setDisplayed(showAxes);
        fColorAxis.setDisplayed(showAxes);

        // save
        GraphSpec gs = getController().getGraphSpec();
        String shax = gs.getEnvironment().getShowAxes();
        if (shax == null) {
            shax = "";
        }
        boolean hidingAxes = shax.contains("H");
        if (!showAxes && !hidingAxes) {
            shax += "H";
        } else {
            if (showAxes && hidingAxes) {
                shax = shax.replace("H", "");
            }
        }
        gs.getEnvironment().setShowAxes(shax);

        repaint();
    }

    public boolean isAxesDisplayed() {
        // True when either axis is displayed; the colour axis is not considered.
        return fXAxis.isDisplayed() | fYAxis.isDisplayed();
    }

    /**
     * Each call below goes through the undo-recording overloads, so hiding dependents adds undo
     * edits when an undo manager exists.
     */
    public void hideAllDependents() {
        showAnnotation(false);
        showLegend(false);
        showAncestry(false);
        showMultigraph(null, false);
    }

    @Override
    public void setAlpha(float alpha) {
        getSibFigs().setAlpha(alpha);
    }

    /**
     * Each dependent reads its own child element; adjustToMainChart then realigns the axes and
     * histograms to the main chart.
     */
    public void setElement(SElement multi, boolean adjunctHisto) {
        fChartAnno.setElement(multi.getChild("Annotation"));
        fLegend.setChartElement(multi, adjunctHisto);
        fChartRow.setElement(multi.getChild("Ancestry"));
        fChartGrid.setElement(multi.getChild("Multigraph"));
        adjustToMainChart();
    }

    public void extractDependents(SElement multi) {
        // Positions are extracted relative to the main chart's location so they can be restored
        // against a moved chart.
        Point markersPt = fController.getMainChart().getLocation();
        multi.addContent(fChartAnno.extract(markersPt));
        multi.addContent(fLegend.extract(markersPt));
        multi.addContent(fChartRow.extract(markersPt));
        multi.addContent(fChartGrid.extract(markersPt));
    }

    /**
     * Annotations, Axes, etc.
     */
    Fig[] getSibFigArray() {
        // The order here is the iteration order for every caller; entries are null until makeFigs
        // has run.
        return new Fig[]{fChartRow, fChartGrid, fXAxis, fYAxis, fColorAxis, fTop, fRight, fChartAnno, fLegend};
    }

    /**
     * if any of the sib figs are selected, deselect them
     */
    public void deselectVisSibFigs() {
        QuadLayer figLayer = getFigLayer();
        for (Fig fig : getSibFigArray()) {
            if (fig == null) continue;
            if (fig.isSelected()) {
                figLayer.deselectFig(fig);
            }
        }
    }

    /**
     * returns visible sibfigs
     */
    public FigList getVisSibFigs() {
        FigList list = new FigList();
        for (Fig fig : getSibFigArray()) {
            if (fig == null) continue;
            if (!fig.isDisplayed()) continue;
            list.addFig(fig);
        }
        return list;
    }

    public FigList getSibFigs() {
        return new FigList(getSibFigArray());
    }

    public FigLightweightChartBox getMainChart() {
        return fController.getMainChart();
    }

    private QuadLayer getFigLayer() {
        return fController.getMainChart().getParentEditor().getFigLayer();
    }

    @Override
    public void clear() {
        // No null check, so this requires makeFigs to have filled every sibling.
        for (Fig fig : getSibFigArray()) {
            fig.notifyOwner();
        }
    }

    public void layerChanged() {
        // axes should be clear
        Fig[] array = new Fig[]{fChartRow, fChartGrid, getMainChart(), fTop, fRight, fLegend};
        for (Fig fig : array) {
            fig.evalInBackground(null);
        }
    }

    /**
     * union of the extended bounds of the displayed sibling figs
     */
    @Override
    public Rectangle getExtendedBounds() {
        Fig[] array = getSibFigArray();
        // Starts from large minimums and zero maximums; for example, displayed figs at
        // (10,20,100,50) and (90,0,40,40) give x=10, y=0, right=130, bottom=70, so the result is
        // (10,0,120,70).
        int x = 999999;
        int y = 999999;
        int right = 0;
        int bottom = 0;
        getMainChart().getX();
        getMainChart().getY();
        for (Fig fig : array) {
            if (fig == null || !fig.isDisplayed())
                continue;
            Rectangle ext = fig.getExtendedBounds();
            x = Math.min(x, ext.x);
            y = Math.min(y, ext.y);
            right = Math.max(right, ext.x + ext.width);
            bottom = Math.max(bottom, ext.y + ext.height);
        }
        return new Rectangle(x, y, right - x, bottom - y);
    }

    /**
     * Axes and histograms follow the chart through adaptToChart; the free-standing annotation,
     * legend, row and grid are moved by the given offsets instead.
     */
    public void adjustToMainChart(Point offsets) {
        adjustToMainChart();
        if (fChartAnno != null)
            fChartAnno.translate(offsets);
        if (fLegend != null)
            fLegend.translate(offsets);
        if (fChartRow != null)
            fChartRow.translate(offsets);
        if (fChartGrid != null)
            fChartGrid.translate(offsets);
    }

    @Override
    public void adjustToMainChart() {
        if (fXAxis != null)
            fXAxis.adaptToChart();
        if (fTop != null)
            fTop.adaptToChart();
        if (fYAxis != null)
            fYAxis.adaptToChart();
        if (fRight != null)
            fRight.adaptToChart();
        if (fColorAxis != null)
            fColorAxis.adaptToChart();
    }

    /**
     * Lowercase letters drive the x axis and uppercase the y axis; "nNT" shows both axes with
     * numbers, y ticks only, and no labels. The colour axis follows only 'H' here, not the display
     * type.
     */
    public void setShowAxes(String shax) {
        boolean defaultCase = shax.indexOf('H') < 0;
        fXAxis.setDisplayed(defaultCase);
        fYAxis.setDisplayed(defaultCase);
        fColorAxis.setDisplayed(defaultCase);
        // handle axes specifications
        fXAxis.setShowNumbers(shax.indexOf('n') >= 0);
        fYAxis.setShowNumbers(shax.indexOf('N') >= 0);

        fXAxis.setShowTicks(shax.indexOf('t') >= 0);
        fYAxis.setShowTicks(shax.indexOf('T') >= 0);

        fXAxis.setShowLabel(shax.indexOf('l') >= 0);
        fYAxis.setShowLabel(shax.indexOf('L') >= 0);
    }


    public FigXAxis getXAxis() {
        return fXAxis;
    }

    public FigYAxis getYAxis() {
        return fYAxis;
    }

    public void setYAxis(FigYAxis axis) {
        fYAxis = axis;
    }

    /**
     * Checks for some corner cases
     */
    public void remakeAxes(GraphSpec gs) {
        String xName = gs.getXAxisName();
        String yName = gs.getYAxisName();
        Sample sample = fController.getSample();

        if (fXAxis != null && sample != null) {
            GParameter xParam = sample.getParameter(xName);
            fXAxis.setParameter(xParam);
        }
        if (fYAxis != null && sample != null) {
            GParameter yParam = null;
            if (!gs.is1D()) {
                yParam = sample.getParameter(yName);
            }
            fYAxis.setParameter(yParam);
            if (yParam == null) {
                Range range = gs.getRange();
                // kinetics overlays keep the wider y range of the current axis
                if (fController.getModel().getPopModels().size() > 1 && ((PopModel) fController.getModel().getPopModels().get(0)).getNode() != null
                        && ((PopModel) fController.getModel().getPopModels().get(0)).getNode().isKinetics()) {
                    Range r1 = fYAxis.getAxis().getTransform().getRange();
                    if (r1.getMax() > range.getMax()) {
                        range = new Range(r1.getMin(), r1.getMax());
                    }
                }
                fYAxis.getAxis().setRange(range);
            }
        }

        String shax = gs.getEnvironment().getShowAxes();
        // A missing string is treated like an empty one, which shows both axes with no numbers,
        // ticks or labels.
        if (shax == null || shax.length() == 0) {
            shax = "";
        }
        if (fXAxis != null) {
            fXAxis.setShowNumbers(shax.contains("n"));
            fXAxis.setShowTicks(shax.contains("t"));
            fXAxis.setShowLabel(shax.contains("l"));

            fXAxis.setDisplayed(!shax.contains("H"));
        }
        if (fYAxis != null) {
            fYAxis.setShowNumbers(shax.contains("N"));
            fYAxis.setShowTicks(shax.contains("T"));
            fYAxis.setShowLabel(shax.contains("L"));

            fYAxis.setDisplayed(!shax.contains("H"));
        }

        if (fColorAxis != null) {
            // The colour axis appears only when axes are not hidden and the display type is a
            // heatmap statistic.
            boolean visible = !shax.contains("H") && gs.getDisplayType().isHeatmapStatistic();
            fColorAxis.setDisplayed(visible);
        }
    }

    public boolean isAnnotationDisplayed() {
        return fChartAnno.isDisplayed();
    }

    public FigChartAnnotation getAnnotation() {
        return fChartAnno;
    }

    public void showAnnotation() {
        boolean visible = fChartAnno.isDisplayed();
        showAnnotation(!visible);
    }

    public void showAnnotation(boolean visible) {
        showAnnotation(visible, true);
    }

    /**
     * An undo edit is recorded only when asked for and when the editor has an undo manager; the
     * annotation is re-evaluated only when it becomes visible.
     */
    public void showAnnotation(boolean visible, boolean addUndo) {
        fChartAnno.setDisplayed(visible);
        if (visible)
            fChartAnno.evalInBackground(null);
        if (addUndo && getParentEditor().getUndoMgr() != null)
            getParentEditor().getUndoMgr().addEdit(new ShowAnnotationEdit(this, visible));
        getParentEditor().repaint();
    }

    public boolean isLegendDisplayed() {
        return fLegend.isDisplayed();
    }

    public FigLegend getLegend() {
        return fLegend;
    }

    public void showLegend(boolean visible) {
        showLegend(visible, true);
    }

    public void showLegend() {
        showLegend(!fLegend.isDisplayed(), true);
    }

    public void showLegend(boolean visible, boolean addUndo) {
        if (fLegend == null) return;

        // Returning on an unchanged state avoids a redundant repaint and a duplicate undo entry.
        if (visible == fLegend.isDisplayed())
            return;

        fLegend.setDisplayed(visible);
        if (visible)
            fLegend.evalInBackground(null);

        if (addUndo && getParentEditor().getUndoMgr() != null)
            getParentEditor().getUndoMgr().addEdit(new ShowLegendEdit(this, visible));
        getParentEditor().repaint();
    }

    /**
     * Toggles both histograms by the top one's state; when about to show them, adaptToChart runs
     * first so their counts are current.
     */
    public void showAdjunctHistograms() {
        if (fTop == null || fRight == null)
            return;
        boolean isVisible = fTop.isDisplayed();
        if (!isVisible) { // not displayed, going to display, so update count
            fTop.adaptToChart();
            fRight.adaptToChart();
        }
        showAdjunctHistograms(!isVisible);
    }

    public boolean areAdjunctHistosDisplayed() {
        return fTop != null && fTop.isDisplayed() && !getController().is1D();
    }

    /**
     * A 1D chart forces both histograms hidden; when showing, the main chart is re-evaluated in
     * the background if the controller has a chart generator.
     */
    public void showAdjunctHistograms(boolean visible) {
        if (fController.is1D()) {
            // for 1D charts don't show adjunct histograms, even if specified by spec
            visible = false;
        }
        if (fTop != null)
            fTop.setDisplayed(visible);
        if (fRight != null)
            fRight.setDisplayed(visible);
        if (visible && fController.getChartGenerator() != null)
            getMainChart().evalInBackground(null);
        repaint();
    }

    public FigChartAdjunctHistogram getTopAdj() {
        return fTop;
    }

    public FigChartAdjunctHistogram getRightAdj() {
        return fRight;
    }

    /**
     * Ancestry and backgating share one chart row; its backgating flag decides which of the two is
     * considered displayed.
     */
    public boolean isAncestryDisplayed() {
        return fChartRow.isDisplayed() && !fChartRow.isBackgating();
    }

    public boolean isBackgatingDisplayed() {
        return fChartRow.isDisplayed() && fChartRow.isBackgating();
    }


    public FigChartRow getChartRow() {
        return fChartRow;
    }

    public void toggleAncestry() {
        boolean visible = isAncestryDisplayed();
        showAncestry(!visible);
    }

    public void toggleBackgating() {
        boolean visible = isBackgatingDisplayed();
        showBackgating(!visible);
    }

    /**
     * Only showing sets the row's mode; hiding leaves the backgating flag as it was.
     */
    public void showAncestry(boolean visible) {
        if (visible) {
            fChartRow.setBackgating(false);
        }
        showChartRow(visible);
    }

    public void showBackgating(boolean visible) {
        if (visible) {
            fChartRow.setBackgating(true);
        }
        showChartRow(visible);
    }

    /**
     * Dependent figures are deselected on every call, whether the row is being shown or hidden.
     */
    public void showChartRow(boolean visible) {
        if (fChartRow == null) return;
        fChartRow.setDisplayed(visible);
        if (visible)
            fChartRow.evalInBackground(null);
        Editor editor = getParentEditor();
        editor.getFigLayer().deselectDependentFigs();
        editor.repaint();
    }

    public boolean isMultigraphDisplayed() {
        return fChartGrid.isDisplayed();
    }

    public void showMultigraph(String command) {
        showMultigraph(command, !isMultigraphDisplayed());
    }

    /**
     * A null command changes nothing. While the undo system is preparing an undo, the grid type is
     * not reset from the command and no evaluation starts; only hiding triggers a repaint here.
     */
    public void showMultigraph(String command, boolean visible) {
        if (command == null) return;

        Editor editor = getParentEditor();

        fChartGrid.setDisplayed(visible);

        EditorUndo undo = editor.getEditorUndo();
        boolean isUndoing = undo != null && undo.isPreparingUndo();
        if (visible && !isUndoing) {
            fChartGrid.setType(FigChartGrid.GridType.fromFCML(command));
            fChartGrid.adaptToChart(); // call to count
            fChartGrid.evalInBackground(null);
        }
        if (!visible) {
            getParentEditor().repaint();
        }
    }

    public FigChartGrid getChartGrid() {
        return fChartGrid;
    }

    /**
     * The legend and row sit beside the chart and shift by the width change, the annotation sits
     * below and shifts by the height change, and the grid shifts by both; a chart grown by 40 by
     * 20 moves the grid by (40,20).
     */
    public void chartSizeChanged(int dW, int dH) {
        fLegend.translate(dW, 0);
        fChartRow.translate(dW, 0);
        fChartAnno.translate(0, dH);
        fChartGrid.translate(dW, dH);
    }

    /**
     * The annotation preference is applied only when useNode is set; ancestry needs a node below
     * the root (depth above zero), and the backgating preference picks which mode the row opens
     * in.
     */
    public void setDependentsVisibility(boolean useNode) {
        FJPrefs preferences = fController.getWorkspace().getPrefs();
        if (useNode) {
            showAnnotation(((Boolean) preferences.get((BaseDescriptor) FJPrefsFJML.Annotation.showLayoutAnnotation)).booleanValue());
        }
        if ((Boolean) preferences.get((BaseDescriptor) FJPrefsFJML.Annotation.showLegend)) {
            showLegend(true);
        }
        if ((Boolean) preferences.get((BaseDescriptor) FJPrefsFJML.Annotation.showAncestry) && getNode() != null && getNode().getDepth() > 0) {
            if ((Boolean) preferences.get((BaseDescriptor) FJPrefsFJML.Annotation.showBackgating)) {
                showBackgating(true);
            } else {
                showAncestry(true);
            }
        }
        if ((Boolean) preferences.get((BaseDescriptor) FJPrefsFJML.Annotation.showAdjHistos)) {
            // This is the toggling overload, so it flips the histograms' current visibility rather
            // than forcing them on.
            showAdjunctHistograms();
        }
    }

    /**
     * Swaps in kinetics axes bound to the same main chart, keeping any axis that is already of the
     * kinetics type.
     */
    public void setKineticsAxis() {
        if (fXAxis != null && !(fXAxis instanceof FigKineticsXAxis)) {
            fXAxis = new FigKineticsXAxis(fController, fXAxis.getMainChart());
        }
        if (fYAxis != null && !(fYAxis instanceof FigKineticsYAxis)) {
            fYAxis = new FigKineticsYAxis(fController, fYAxis.getMainChart());
        }
    }
}
