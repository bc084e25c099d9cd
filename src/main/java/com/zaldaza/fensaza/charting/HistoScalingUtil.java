/*
 * Helps a chart controller scale the Y axis for histogram overlays. When every node is a kinetics
 * node, setGraphSpecForHistoOverlay merges their Y ranges. For auto scaling, it instead generates
 * each population to find a shared maximum, then switches the spec to manual, recording the old
 * mode and a flag so the caller can restore it. setScaleFromCallBack applies a generated range to
 * histograms unless scaling is manual.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsNode;
import com.zaldaza.fensaza.charting.dialogs.YAxisPanel;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.lib.data.Range;

import java.util.List;

/**
 * Determine if GraphSpec Y scaling needs to be reset after histogram overlay processing
 */
public class HistoScalingUtil {
	private final LEChartController chartController;
	/**
	 * Set together with autoToReset when setGraphSpecForHistoOverlay forces manual scaling; the
	 * getters let the caller restore the earlier mode, and the setters clear the state.
	 */
	private boolean graphSpecNeedsResettingFromHistoOverlay = false;
	private YAxisPanel.YScaleType autoToReset;

	public HistoScalingUtil(LEChartController chartController) {
		this.chartController = chartController;
	}

	public boolean isUnitScaled() {
		GraphSpec gs = chartController.getGraphSpec();
		if (gs == null)
			return false;

		if (gs.isHistogram()) {
			return YAxisPanel.YScaleType.UNITAREA.equals(gs.getYAxis().getAutoScaling());
		}
		return false;
	}

	/*
	 * Calculate a scale from the mainchart.
	 */
	public double doHistogramUnitScaling() {
		// Percentage scale: 100 divided by the total unit area of the chart's layers, so an area
		// of 400 gives 0.25; a zero area gives infinity.
		return 100.0 / chartController.getMainChart().getLayerList().unitAreas();
	}
	
	/**
	 * Determine if graphSpec needs to be put to AutoScaling MANUAL to be reset after Histogram Overlay operation
	 */
	public void setGraphSpecForHistoOverlay(GraphSpec graphSpec, List<PopModel> popModels) 
	{

		if (isKineticsOverlay(popModels)) {
			double min = Double.MAX_VALUE;
			double max = -1.0;
			
			for (int j = 0; j < popModels.size(); j++) {
				// The cast holds because isKineticsOverlay returned true only if every node is a
				// KineticsNode; nodes without a coordinate transformer do not widen the range.
				KineticsNode kineticsNode = (KineticsNode) popModels.get(j).getNode();
				CoordinateTransformer ct = kineticsNode.getKineticsController().getCoordinateTransformer();
				if (ct != null) {
					min = Math.min(min, ct.getYRange().getMin());
					max = Math.max(max, ct.getYRange().getMax());
				}
			}
			chartController.getCoordinateTransformer().setYRange(new Range(min, max));
			
		} else if (graphSpec.getYAxis().getAutoScaling().match(GraphSpec.YAuto.lookup())) {
			autoToReset = graphSpec.getYAxis().getAutoScaling();
			graphSpecNeedsResettingFromHistoOverlay = true;
			double yMax = -1;
			if (chartController.getMainChart() != null) {

				for (int j = 0; j < popModels.size(); j++) {
					// generate each pop with auto Y scaling
					GraphSpec gcopy = new GraphSpec(graphSpec);
					gcopy.setYAuto(true);
					FJGraphGenerator genr = new FJGraphGenerator(chartController, gcopy);

					PopModel popModel = popModels.get(j);
					genr.generateGraph(popModel, chartController.getMainChart().getLayer(j),
							-1, null, null, false);
					if (popModel != null && popModel.getNode() != null && popModel.getNode().getGraphSpec() != null) {
						// Keeps the running largest Y maximum in graphSpec, read from the
						// controller's graph spec after each generation: maxima of 80, 120 and 95
						// leave 120.
						yMax = Math.max(yMax, chartController.getGraphSpec().getYMax());
						graphSpec.setYMax(yMax);
					}
				}
			}
			// Once the spec is manual, setScaleFromCallBack leaves the shared range alone;
			// autoToReset holds the mode to restore.
			graphSpec.getYAxis().setAutoScaling(YAxisPanel.YScaleType.MANUAL);
		}
	}

	private boolean isKineticsOverlay(List<PopModel> popModels) {
		// True only for a non-empty list where every node is a KineticsNode; the first node of
		// another type ends the loop with false.
		boolean kineticsNode = false;
		for (PopModel popModel : popModels) {
			if (popModel.getNode() instanceof KineticsNode) {
				kineticsNode = true;
				continue;
			} else {
				// if not all children are KineticsNodes then do not proceed
				kineticsNode = false;
				break;
			}	
		}

		return kineticsNode;
	}


	public boolean isGraphSpecNeedsResettingFromHistoOverlay() {
		return graphSpecNeedsResettingFromHistoOverlay;
	}

	public void setGraphSpecNeedsResettingFromHistoOverlay(boolean graphSpecNeedsResettingFromHistoOverlay) {
		this.graphSpecNeedsResettingFromHistoOverlay = graphSpecNeedsResettingFromHistoOverlay;
	}

	public YAxisPanel.YScaleType getAutoToReset() {
		return autoToReset;
	}

	public void setAutoToReset(YAxisPanel.YScaleType autoToReset) {
		this.autoToReset = autoToReset;
	}
	
	public void setScaleFromCallBack(GraphSpec gs, CoordinateTransformer ct, int i, Range range) {
		if (gs.isHistogram()) {
			YAxisPanel.YScaleType autoScaling = gs.getYAxis().getAutoScaling();
			// Manual scaling keeps the spec's own range. Other modes copy the generated range into
			// the spec and the transformer, and modal then sets the spec maximum to 105.
			if (YAxisPanel.YScaleType.MANUAL != autoScaling) {
				gs.setYRange(range);
				if (ct != null)
					ct.setYRange(range);
				if (YAxisPanel.YScaleType.MODAL == autoScaling) {
					gs.setYMax(105.0);
				}
			}
		}
	}
}
