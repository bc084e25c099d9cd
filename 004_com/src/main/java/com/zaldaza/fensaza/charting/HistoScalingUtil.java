/*
 * Holds y-scaling logic for the histogram charts of one chart controller. isUnitScaled and
 * doHistogramUnitScaling cover unit-area scaling, whose factor is 100 divided by the layer list's
 * unit areas. setGraphSpecForHistoOverlay prepares a spec before populations are overlaid. A
 * kinetics overlay merges every y range into the controller's transformer. An auto-scaled overlay
 * generates each layer to find the largest y max, then switches the spec to manual, records the
 * old mode in autoToReset and raises the resetting flag. setScaleFromCallBack copies a computed
 * range into a non-manual histogram spec and its transformer.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsNode;
import com.zaldaza.fensaza.charting.dialogs.YAxisPanel.YScaleType;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.lib.data.Range;

import java.util.List;

public class HistoScalingUtil {

    private final LEChartController chartController;

    /**
     * Raised when an overlay switched auto scaling to manual; it stays raised until cleared
     * through its setter.
     */
    private boolean graphSpecNeedsResettingFromHistoOverlay = false;
    /**
     * The auto-scaling mode that was in force before the overlay switched the spec to MANUAL.
     */
    private YScaleType autoToReset;


    public HistoScalingUtil(LEChartController chartController) {
        this.chartController = chartController;
    }

    public boolean isUnitScaled() {
        GraphSpec gs = chartController.getGraphSpec();
        if (gs == null) {
            return false;
        }
        if (gs.isHistogram()) {
            return YScaleType.UNITAREA.equals(gs.getYAxis().getAutoScaling());
        }
        return false;
    }

    public double doHistogramUnitScaling() {
        // Unit areas totalling 4 give a scale of 25; a zero total gives Infinity under double
        // division.
        double scale = 100.0d / chartController.getMainChart().getLayerList().unitAreas();
        return scale;
    }

    public void setGraphSpecForHistoOverlay(GraphSpec graphSpec, List<PopModel> popModels) {
        if (isKineticsOverlay(popModels)) {
            // The merged range spans all kinetics controllers' y ranges; models whose transformer
            // is null are skipped.
            double min = Double.MAX_VALUE;
            double max = -1;
            for (int i = 0; i < popModels.size(); i++) {
                // The cast holds because isKineticsOverlay returned true only if every node is a
                // KineticsNode.
                CoordinateTransformer useMe = ((KineticsNode) popModels.get(i).getNode()).getKineticsController().getCoordinateTransformer();
                if (useMe != null) {
                    min = Math.min(min, useMe.getYRange().getMin());
                    max = Math.max(max, useMe.getYRange().getMax());
                }
            }
            chartController.getCoordinateTransformer().setYRange(new Range(min, max));
        } else if (graphSpec.getYAxis().getAutoScaling()
            .match(GraphSpec.YAuto.lookup())) {
            autoToReset = graphSpec.getYAxis().getAutoScaling();
            graphSpecNeedsResettingFromHistoOverlay = true;
            // autoscaling overlay: take the largest count over all layers
            double maxCount = -1;
            if (chartController.getMainChart() != null) {
                for (int i = 0; i < popModels.size(); i++) {
                    // Each layer is generated from a copy of the spec forced to auto y, so it
                    // finds its own extent. The controller spec's y max is then folded into a
                    // running maximum that is written back to graphSpec.
                    GraphSpec temp = new GraphSpec(graphSpec);
                    temp.setYAuto(true);
                    FJGraphGenerator gen = new FJGraphGenerator(chartController, temp);
                    PopModel popModel = popModels.get(i);
                    // Models lacking a node or a node graph spec are skipped, but i still
                    // advances, so layer i stays paired with model i.
                    if (popModel == null || popModel.getNode() == null || popModel.getNode().getGraphSpec() == null)
                        continue;

                    // Platform nodes in an overlay of several models pass their index; all others
                    // pass -1.
                    gen.generateGraph(popModel, chartController.getMainChart().getLayer(i), popModel.getNode().isPlatformNode() && popModels.size() > 1 ? i : -1, null, null, false);

                    maxCount = Math.max(maxCount, chartController.getGraphSpec().getYMax());
                    graphSpec.setYMax(maxCount);
                }
            }
            // The mode becomes MANUAL even when the main chart is null and no maximum was
            // computed.
            graphSpec.getYAxis().setAutoScaling(YScaleType.MANUAL);
        }
    }

    /**
     * True if every model's node is a KineticsNode and the list is not empty.
     */
    private boolean isKineticsOverlay(List<PopModel> popModels) {
        boolean isKineticsOverlay = false;
        for (PopModel popModel : popModels) {
            if (popModel.getNode() instanceof KineticsNode) {
                isKineticsOverlay = true;
            } else {
                // The first model whose node is not a KineticsNode ends the check with false.
                return false;
            }
        }
        return isKineticsOverlay;
    }

    public boolean isGraphSpecNeedsResettingFromHistoOverlay() {
        return graphSpecNeedsResettingFromHistoOverlay;
    }

    public void setGraphSpecNeedsResettingFromHistoOverlay(boolean graphSpecNeedsResettingFromHistoOverlay) {
        this.graphSpecNeedsResettingFromHistoOverlay = graphSpecNeedsResettingFromHistoOverlay;
    }

    public YScaleType getAutoToReset() {
        return autoToReset;
    }

    public void setAutoToReset(YScaleType autoToReset) {
        this.autoToReset = autoToReset;
    }

    public void setScaleFromCallBack(GraphSpec graphSpec, CoordinateTransformer ct, int rectHeight, Range range) {
        if (graphSpec.isHistogram()) {
            YScaleType autoYScaleType = graphSpec.getYAxis().getAutoScaling();
            // Manual scaling keeps the spec's own range; the transformer is updated only when one
            // is passed.
            if (YScaleType.MANUAL != autoYScaleType) {
                graphSpec.setYRange(range);
                if (ct != null) {
                    ct.setYRange(range);
                }
                // Modal scaling overrides the computed maximum with 105 whatever range arrived.
                if (YScaleType.MODAL == autoYScaleType) {
                    // leave some headroom above 100 for modal scaling
                    graphSpec.setYMax(105);
                }
            }
        }
    }
}
