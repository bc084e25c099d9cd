/*
 * Manages the figures drawn around one chart in a layout editor: x, y and color axes, top and
 * right adjunct histograms, an annotation, a legend, a row figure used for either ancestry or
 * backgating, and a grid for multigraphs. It keeps their visibility and position in step with the
 * main chart held by the controller. makeFigs must run before most other methods, because many of
 * them dereference these fields without null checks. Toggle commands enter through doToggleAction
 * and reach show methods, which set display flags, start background evaluation for figures being
 * shown, record undo edits for the annotation and legend, and repaint. Axis visibility is also
 * stored as a flag string in the graph spec's environment.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.charting.edits.ShowAnnotationEdit;
import com.zaldaza.fensaza.charting.edits.ShowLegendEdit;
import com.zaldaza.fensaza.charting.legend.FigLegend;
import com.zaldaza.fensaza.core.DerivedObservation;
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
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Draws nothing of its own here: setAlpha and clear forward to the sibling figures, and
 * getExtendedBounds is built only from them.
 */
public class LEChart extends FigRect
{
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
     * Built lazily by getChartActions. The private accessors below read fixed slots 2 to 7 as
     * toggle actions, so those slots are only valid after that first call.
     */
    private FJAction[] fChartActions;
    private final LEChartController fController;

    public LEChart(LEChartController controller, Editor editor)
    {
        super(editor);
        fController = controller;
    }

    public FJAction[] getChartActions()
    {
        if (fChartActions == null) { // lazy init
            fChartActions = fController.getLEditor().getActionManager().getChartActions(this);
        }

        // Ancestry and backgating are disabled for platform nodes. With no node, isPlatformNode is
        // false, so only overlay mode can disable them.
        boolean isPlatformNode = getController().getNode() != null && getController().getNode().isPlatformNode();

        // The selected and enabled states are refreshed on every call, not only at creation, so a
        // menu built from the cached array shows the current figure state.
        getAnnotationAction().setSelected(isAnnotationDisplayed());
        getLegendAction().setSelected(isLegendDisplayed());
        getAxesAction().setSelected(isAxesDisplayed());
        getAdjustHistosAction().setEnabled(!getController().is1D());
        getAdjustHistosAction().setSelected(areAdjunctHistosDisplayed());
        boolean overlay = getController().isOverlay();
        // In overlay mode ancestry and backgating are reported as unselected and disabled,
        // whatever the row figure's actual state.
        getAncestryAction().setSelected(isAncestryDisplayed() && !overlay);
        getAncestryAction().setEnabled(!overlay && !isPlatformNode);
        getBackgatingAction().setSelected(isBackgatingDisplayed() && !overlay);
        getBackgatingAction().setEnabled(!overlay && !isPlatformNode);

        return fChartActions;
    }

    public void updateColorAxis(double min, double max)
    {
        // Before makeFigs runs there is no color axis, and the new range is silently dropped.
        if (fColorAxis == null) {
            return;
        }
        fColorAxis.updateMinMaxLabels(min, max);
    }

    /**
     * The first matching command wins, and unmatched commands are ignored. The hide and show
     * multigraph commands and the orientation commands ignore selected. The three multigraph kinds
     * pass the command itself on as the grid type name.
     */
    public void doToggleAction(String command, boolean selected)
    {
        if (ChartCommand.HIDE_MULTIGRAPH.match(command)) {
            showMultigraph(command, false);
        }
        else if (ChartCommand.SHOWLEGEND.match(command)) {
            showLegend(selected);
        }
        else if (ChartCommand.SHOWAXES.match(command)) {
            showAxes(selected);
        }
        else if (ChartCommand.SHOWANNO.match(command)) {
            showAnnotation(selected);
        }
        else if (ChartCommand.ANCESTRY.match(command)) {
            showAncestry(selected);
        }
        else if (ChartCommand.BACKGATING.match(command)) {
            showBackgating(selected);
        }
        else if (ChartCommand.SHOWADJUNCT.match(command)) {
            showAdjunctHistograms(selected);
        }
        else if (ChartCommand.HISTOGRAMS.match(command)) {
            showMultigraph(command, true);
        }
        else if (ChartCommand.ALLBY.match(command)) {
            showMultigraph(command, true);
        }
        else if (ChartCommand.NXN.match(command)) {
            showMultigraph(command, true);
        }
        else if (ChartCommand.BACKGATELARGE.match(command)) {
            getChartRow().setBackgatingLarge(selected);
        }
        else if (ChartCommand.BACKGATECONTOURS.match(command)) {
            getChartRow().setBackgatingContours(selected);
        }
        else if (ChartCommand.BACKGATINGHORIZ.match(command)) {
            getChartRow().setHorizontal(true);
        }
        else if (ChartCommand.BACKGATINGVERT.match(command)) {
            getChartRow().setHorizontal(false);
        }
    }

    private LEChartToggleAction getAnnotationAction()
    {
        // These indices must match the order in which the action manager builds the chart actions,
        // or the casts pick the wrong action.
        return (LEChartToggleAction) fChartActions[2];
    }

    private LEChartToggleAction getLegendAction()
    {
        return (LEChartToggleAction) fChartActions[3];
    }

    private LEChartToggleAction getAdjustHistosAction()
    {
        return (LEChartToggleAction) fChartActions[4];
    }

    private LEChartToggleAction getAncestryAction()
    {
        return (LEChartToggleAction) fChartActions[5];
    }

    private LEChartToggleAction getBackgatingAction()
    {
        return (LEChartToggleAction) fChartActions[6];
    }

    private LEChartToggleAction getAxesAction()
    {
        return (LEChartToggleAction) fChartActions[7];
    }

    @Override
    public LEChartController getController()
    {
        return fController;
    }

    private PopModel getBaseModel()
    {
        return fController.getModel().getBasePopModel();
    }

    @Override
    public GraphNode getNode()
    {
        // Returns null when the controller's model has no base pop model.
        return getBaseModel() == null ? null : getBaseModel().getNode(true);
    }

    public Sample getSample()
    {
        // Requires a base model with a node, because getNode's null result is dereferenced
        // directly.
        return getNode().getSample();
    }

    /**
     * Creates every dependent figure from scratch, replacing any held before. The top histogram is
     * built with true and the right one with false.
     */
    public void makeFigs()
    {
        FigLightweightChartBox chart = fController.getMainChart();

        fXAxis = new FigXAxis(fController, chart);
        fYAxis = new FigYAxis(fController, chart);
        fTop = new FigChartAdjunctHistogram(fController, true);
        fRight = new FigChartAdjunctHistogram(fController, false);
        fChartAnno = new FigChartAnnotation(fParentEditor, fController);
        fLegend = new FigLegend(fController, fParentEditor);
        fChartRow = new FigChartRow(fParentEditor, this);
        fChartGrid = new FigChartGrid(fParentEditor, this);
        fColorAxis = new FigHeatmapStatAxis(fController);

        // Presets are applied in getSibFigArray order once all nine figures exist.
        for (Fig fig : getSibFigArray()) {
            getParentEditor().applyDefaultPreset(fig);
        }
    }

    public void hideAxes()
    {
        fXAxis.setDisplayed(false);
        fYAxis.setDisplayed(false);
        fColorAxis.setDisplayed(false);
    }

    public void hideXAxis()
    {
        fXAxis.setDisplayed(false);
    }

    /**
     * Besides changing the figures, the hidden state is persisted as an 'H' in the spec's
     * environment string. Hiding "ntl" gives "ntlH", and showing "ntlH" gives "ntl". replace
     * removes every H, and contains prevents appending a second one.
     */
    public void showAxes(boolean selected)
    {
        fXAxis.setDisplayed(selected);
        fYAxis.setDisplayed(selected);
        fColorAxis.setDisplayed(selected);
        GraphSpec spec = getController().getGraphSpec();
        String hS = spec.getEnvironment().getShowAxes();
        boolean hasH = hS.contains("H");
        if (!selected && !hasH) {
            hS = hS + "H";
        }
        else if (selected && hasH) {
            hS = hS.replace("H", "");
        }
        spec.getEnvironment().setShowAxes(hS);
        repaint();
    }

    public boolean isAxesDisplayed()
    {
        // The non-short-circuit or counts the axes as displayed when either the x or the y axis is
        // shown. The color axis is not consulted.
        return fXAxis.isDisplayed() | fYAxis.isDisplayed();
    }

    public void hideAllDependents()
    {
        // The annotation and legend are hidden with undo edits. Passing a null name with false
        // gets past showMultigraph's guard. Axes and adjunct histograms are left as they are.
        showAnnotation(false);
        showLegend(false);
        showAncestry(false);
        showMultigraph(null, false);
    }

    @Override
    public void setAlpha(float alpha)
    {
        // Applies only to the dependents. super is not called, so this rectangle's own alpha is
        // unchanged.
        getSibFigs().setAlpha(alpha);
    }

    public void setElement(SElement el, boolean positionOnly)
    {
        // Each dependent reads its own child element, while the legend gets the whole chart
        // element plus positionOnly. The axes and histograms are then re-anchored because they are
        // not persisted here.
        fChartAnno.setElement(el.getChild("Annotation"));
        fLegend.setChartElement(el, positionOnly);
        fChartRow.setElement(el.getChild("Ancestry"));
        fChartGrid.setElement(el.getChild("Multigraph"));
        adjustToMainChart();
    }

    /**
     * Mirrors setElement for the four persisted dependents, passing the main chart's location to
     * each extract call.
     */
    public void extractDependents(SElement el)
    {
        Point cLoc = fController.getMainChart().getLocation();
        el.addContent(fChartAnno.extract(cLoc));
        el.addContent(fLegend.extract(cLoc));
        el.addContent(fChartRow.extract(cLoc));
        el.addContent(fChartGrid.extract(cLoc));
    }

    Fig[] getSibFigArray()
    {
        // This order is the iteration order for presets, deselection, alpha and owner
        // notification. Entries are null until makeFigs runs.
        return new Fig[]{fChartRow, fChartGrid, fXAxis, fYAxis, fColorAxis, fTop, fRight, fChartAnno, fLegend};
    }

    public void deselectVisSibFigs()
    {
        QuadLayer figLayer = getFigLayer();
        for (Fig fig : getSibFigArray()) {
            // The null check lets this run before makeFigs has created the figures.
            if (fig != null && fig.isSelected()) {
                figLayer.deselectFig(fig);
            }
        }
    }

    public FigList getVisSibFigs()
    {
        FigList tmp = new FigList();
        for (Fig fig : getSibFigArray()) {
            // Only displayed figures are collected, so the size of the returned list varies with
            // what is visible.
            if (fig != null && fig.isDisplayed()) {
                tmp.addFig(fig);
            }
        }
        return tmp;
    }

    public FigList getSibFigs()
    {
        return new FigList(getSibFigArray());
    }

    public FigLightweightChartBox getMainChart()
    {
        return fController.getMainChart();
    }

    private QuadLayer getFigLayer()
    {
        return fController.getMainChart().getParentEditor().getFigLayer();
    }

    @Override
    public void clear()
    {
        // this is a delete command; notify owner nodes of removed sibs
        for (Fig fig : getSibFigArray()) {
            // Unlike the deselect and visibility loops, null entries are not skipped here, so
            // makeFigs must have run.
            fig.notifyOwner();
        }
    }

    public void layerChanged()
    {
        // Only the data-driven figures are re-evaluated, including the main chart. The axes, color
        // axis and annotation are not.
        Fig[] figs = {fChartRow, fChartGrid, getMainChart(), fTop, fRight, fLegend};
        for (Fig fig : figs) {
            fig.evalInBackground(null);
        }
    }

    @Override
    public Rectangle getExtendedBounds()
    {
        // The bounds are the union over displayed dependents only, so the main chart contributes
        // nothing unless a dependent covers it.
        Fig[] figs = {fXAxis, fYAxis, fColorAxis, fTop, fRight, fChartAnno, fLegend, fChartRow, fChartGrid};
        // The sentinel start values mean that with nothing displayed the result is (999999,
        // 999999, -999999, -999999). Because maxX and maxY start at 0, the box always reaches at
        // least to 0 on the right and bottom.
        int minX = 999999;
        int minY = 999999;
        int maxX = 0;
        int maxY = 0;
        getMainChart().getX();
        getMainChart().getY();

        for (Fig fig : figs) {
            if (fig != null && fig.isDisplayed()) {
                Rectangle rect = fig.getExtendedBounds();
                minX = Math.min(minX, rect.x);
                minY = Math.min(minY, rect.y);
                maxX = Math.max(maxX, rect.x + rect.width);
                maxY = Math.max(maxY, rect.y + rect.height);
            }
        }
        return new Rectangle(minX, minY, maxX - minX, maxY - minY);
    }

    /**
     * The axes and histograms re-adapt to the chart's new geometry. The free-floating dependents
     * instead move by the same delta as the chart, so their offset from it is kept.
     */
    public void adjustToMainChart(Point chartDelta)
    {
        adjustToMainChart();
        if (fChartAnno != null) {
            fChartAnno.translate(chartDelta);
        }
        if (fLegend != null) {
            fLegend.translate(chartDelta);
        }
        if (fChartRow != null) {
            fChartRow.translate(chartDelta);
        }
        if (fChartGrid != null) {
            fChartGrid.translate(chartDelta);
        }
    }

    @Override
    public void adjustToMainChart()
    {
        // The grid is not included. It is adapted in showMultigraph when it is shown.
        if (fXAxis != null) {
            fXAxis.adaptToChart();
        }
        if (fTop != null) {
            fTop.adaptToChart();
        }
        if (fYAxis != null) {
            fYAxis.adaptToChart();
        }
        if (fRight != null) {
            fRight.adaptToChart();
        }
        if (fColorAxis != null) {
            fColorAxis.adaptToChart();
        }
    }

    /**
     * Parses the axis flag string. 'H' hides all three axes. Lowercase n, t and l turn on x
     * numbers, ticks and label, and uppercase N, T and L do the same for y. For example, "nTH"
     * hides the axes but keeps x numbers and y ticks on for when they are shown again.
     */
    public void setShowAxes(String s)
    {
        boolean showDefault = !s.contains("H");
        fXAxis.setDisplayed(showDefault);
        fYAxis.setDisplayed(showDefault);
        fColorAxis.setDisplayed(showDefault);
        fXAxis.setShowNumbers(s.indexOf('n') >= 0);
        fYAxis.setShowNumbers(s.indexOf('N') >= 0);
        fXAxis.setShowTicks(s.indexOf('t') >= 0);
        fYAxis.setShowTicks(s.indexOf('T') >= 0);
        fXAxis.setShowLabel(s.indexOf('l') >= 0);
        fYAxis.setShowLabel(s.indexOf('L') >= 0);
    }

    public FigXAxis getXAxis()
    {
        return fXAxis;
    }

    public FigYAxis getYAxis()
    {
        return fYAxis;
    }

    public void setYAxis(FigYAxis axis)
    {
        fYAxis = axis;
    }

    /**
     * Rebinds the axes by the spec's axis names, using derived observations for pivot specs and
     * parameters otherwise, and then applies the environment's flag string. Without a sample the
     * bindings are left untouched, but the flags are still applied.
     */
    public void remakeAxes(GraphSpec spec)
    {
        String xS = spec.getXAxisName();
        String yS = spec.getYAxisName();
        Sample sample = fController.getSample();

        if (fXAxis != null) {
            if (sample != null) {
                if (spec.isPivot()) {
                    fXAxis.setObservation(sample.getDerivedObservation(xS));
                }
                else {
                    fXAxis.setParameter(sample.getParameter(xS));
                }
            }
        }

        if (fYAxis != null) {
            if (sample != null) {
                GParameter y = null;
                DerivedObservation obs = null;
                if (!spec.is1D()) {
                    if (spec.isPivot()) {
                        fYAxis.setObservation(obs = sample.getDerivedObservation(yS));
                    }
                    else {
                        fYAxis.setParameter(y = sample.getParameter(yS));
                    }
                }
                else {
                    // A 1D spec clears the y parameter, so the y axis then shows only the spec's
                    // range.
                    fYAxis.setParameter(null);
                }
                // This fallback covers the 1D case and any lookup that returned null. In either
                // case the y axis shows the spec's own range instead of a bound value.
                if (y == null && obs == null) {
                    fYAxis.getAxis().setRange(spec.getRange());
                }
            }
        }

        String axisName = spec.getEnvironment().getShowAxes();
        // A null or empty string is treated as "". All axes are then shown with numbers, ticks and
        // labels off.
        if (axisName == null || axisName.length() == 0) {
            axisName = "";
        }

        if (fXAxis != null) {
            fXAxis.setShowNumbers(axisName.contains("n"));
            fXAxis.setShowTicks(axisName.contains("t"));
            fXAxis.setShowLabel(axisName.contains("l"));
            fXAxis.setDisplayed(!axisName.contains("H"));
        }
        if (fYAxis != null) {
            fYAxis.setShowNumbers(axisName.contains("N"));
            fYAxis.setShowTicks(axisName.contains("T"));
            fYAxis.setShowLabel(axisName.contains("L"));
            fYAxis.setDisplayed(!axisName.contains("H"));
        }
        if (fColorAxis != null) {
            fColorAxis.setDisplayed(!axisName.contains("H"));
        }
    }

    public boolean isAnnotationDisplayed()
    {
        return fChartAnno.isDisplayed();
    }

    public FigChartAnnotation getAnnotation()
    {
        return fChartAnno;
    }

    public void showAnnotation()
    {
        showAnnotation(!fChartAnno.isDisplayed());
    }

    public void showAnnotation(boolean addIt)
    {
        showAnnotation(addIt, true);
    }

    /**
     * Unlike the legend, there is no early return when nothing changes, so showing an annotation
     * that is already shown evaluates it again and records another undo edit. Undo is only
     * recorded when the editor has an undo manager.
     */
    public void showAnnotation(boolean addIt, boolean addUndo)
    {
        fChartAnno.setDisplayed(addIt);
        if (addIt) {
            fChartAnno.evalInBackground(null);
        }
        if (addUndo && getParentEditor().getUndoMgr() != null) {
            getParentEditor().getUndoMgr().addEdit(new ShowAnnotationEdit(this, addIt));
        }
        getParentEditor().repaint();
    }

    public boolean isLegendDisplayed()
    {
        return fLegend.isDisplayed();
    }

    public FigLegend getLegend()
    {
        return fLegend;
    }

    public void showLegend(boolean show)
    {
        showLegend(show, true);
    }

    public void showLegend()
    {
        // Toggles the legend and records an undo edit.
        showLegend(!fLegend.isDisplayed(), true);
    }

    public void showLegend(boolean addIt, boolean addUndo)
    {
        // This is a no-op before makeFigs.
        if (fLegend == null) {
            return;
        }
        // Returning when nothing changes means a no-op call records no undo edit.
        if (addIt == fLegend.isDisplayed()) {
            return;
        }
        fLegend.setDisplayed(addIt);
        if (addIt) {
            fLegend.evalInBackground(null);
        }
        if (addUndo && getParentEditor().getUndoMgr() != null) {
            getParentEditor().getUndoMgr().addEdit(new ShowLegendEdit(this, addIt));
        }
        getParentEditor().repaint();
    }

    /**
     * The toggle is keyed on the top histogram's state. Both histograms are re-adapted before
     * being shown so they match the chart's current geometry.
     */
    public void showAdjunctHistograms()
    {
        if (fTop == null || fRight == null) {
            return;
        }
        boolean displayed = fTop.isDisplayed();
        if (!displayed) {
            fTop.adaptToChart();
            fRight.adaptToChart();
        }
        showAdjunctHistograms(!displayed);
    }

    public boolean areAdjunctHistosDisplayed()
    {
        // This is always false for 1D charts, even if the top histogram is flagged displayed.
        return fTop != null && fTop.isDisplayed() && !getController().is1D();
    }

    public void showAdjunctHistograms(boolean add)
    {
        // A 1D chart forces a hide even when a show is requested. No undo edit is recorded here.
        if (fController.is1D()) {
            add = false; // no adjunct histograms for 1D graphs
        }
        if (fTop != null) {
            fTop.setDisplayed(add);
        }
        if (fRight != null) {
            fRight.setDisplayed(add);
        }
        // When the histograms are shown, the main chart is re-evaluated rather than the histograms
        // themselves, and only if a chart generator exists.
        if (add && fController.getChartGenerator() != null) {
            getMainChart().evalInBackground(null);
        }
        repaint();
    }

    public FigChartAdjunctHistogram getTopAdj()
    {
        return fTop;
    }

    public FigChartAdjunctHistogram getRightAdj()
    {
        return fRight;
    }

    public boolean isAncestryDisplayed()
    {
        // Ancestry and backgating share one row figure, and the backgating flag picks the mode, so
        // at most one of these two reports displayed.
        return fChartRow.isDisplayed() && !fChartRow.isBackgating();
    }

    public boolean isBackgatingDisplayed()
    {
        return fChartRow.isDisplayed() && fChartRow.isBackgating();
    }

    public FigChartRow getChartRow()
    {
        return fChartRow;
    }

    public void toggleAncestry()
    {
        showAncestry(!isAncestryDisplayed());
    }

    public void toggleBackgating()
    {
        showBackgating(!isBackgatingDisplayed());
    }

    /**
     * showAncestry(false) hides the shared row whatever its mode, so it also hides backgating when
     * backgating is displayed.
     */
    public void showAncestry(boolean addIt)
    {
        if (addIt) {
            fChartRow.setBackgating(false);
        }
        showChartRow(addIt);
    }

    public void showBackgating(boolean addIt)
    {
        if (addIt) {
            fChartRow.setBackgating(true);
        }
        showChartRow(addIt);
    }

    public void showChartRow(boolean add)
    {
        if (fChartRow == null) {
            return;
        }
        // No undo edit is recorded. Dependent figures are deselected after both showing and
        // hiding.
        fChartRow.setDisplayed(add);

        if (add) {
            fChartRow.evalInBackground(null);
        }

        Editor ed = getParentEditor();
        ed.getFigLayer().deselectDependentFigs();

        ed.repaint();
    }

    public boolean isMultigraphDisplayed()
    {
        return fChartGrid.isDisplayed();
    }

    public void showMultigraph(String name)
    {
        showMultigraph(name, !isMultigraphDisplayed());
    }

    public void showMultigraph(String fcmlName, boolean addIt)
    {
        // A null name is ignored when showing, so nothing changes in that case.
        if (fcmlName == null && addIt) {
            return;
        }
        Editor ed = getParentEditor();

        fChartGrid.setDisplayed(addIt);

        EditorUndo eUndo = ed.getEditorUndo();
        boolean isPreparingUndo = eUndo != null && eUndo.isPreparingUndo();

        // While the editor is preparing an undo, only the display flag changes. The type, layout
        // and evaluation are left as the undo restores them.
        if (addIt && !isPreparingUndo) {
            // The FCML name, which is a toggle command string when called from doToggleAction,
            // selects the grid type.
            FigChartGrid.GridType type = FigChartGrid.GridType.fromFCML(fcmlName);
            fChartGrid.setType(type);
            fChartGrid.adaptToChart();
            fChartGrid.evalInBackground(null);
        }

        // Only hiding repaints here. Showing relies on the background evaluation started above.
        if (!addIt) {
            getParentEditor().repaint();
        }
    }

    public FigChartGrid getChartGrid()
    {
        return fChartGrid;
    }

    public void chartSizeChanged(int dx, int dy)
    {
        // anything that isn't attached to the axes
        fLegend.translate(dx, 0);
        // The legend and row only shift horizontally by dx, the annotation only vertically by dy,
        // and the grid by both.
        fChartRow.translate(dx, 0);

        fChartAnno.translate(0, dy);
        fChartGrid.translate(dx, dy);
    }

    /**
     * Shows the dependents that are enabled in the workspace preferences.
     */
    public void setDependentsVisibility(boolean show)
    {
        // Only the annotation depends on show, and it follows its preference when show is true.
        // The legend, ancestry or backgating, and histograms follow their preferences alone and
        // are never hidden by this method.
        FJPrefs prefs = fController.getWorkspace().getPrefs();
        if (show) {
            showAnnotation(prefs.get(FJPrefsFJML.Annotation.showLayoutAnnotation));
        }
        if (prefs.get(FJPrefsFJML.Annotation.showLegend)) {
            showLegend(true);
        }
        if (prefs.get(FJPrefsFJML.Annotation.showAncestry)) {
            // The ancestry row is shown only for nodes deeper than depth 0. The backgating
            // preference then chooses which mode the shared row uses.
            if (getNode() != null && getNode().getDepth() > 0) {
                if (prefs.get(FJPrefsFJML.Annotation.showBackgating)) {
                    showBackgating(true);
                }
                else {
                    showAncestry(true);
                }
            }
        }
        if (prefs.get(FJPrefsFJML.Annotation.showAdjHistos)) {
            // This uses the toggle form, so if the histograms are already displayed this call
            // hides them instead.
            showAdjunctHistograms();
        }
    }
}
