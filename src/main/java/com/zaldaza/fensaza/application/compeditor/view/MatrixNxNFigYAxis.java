/*
 * Y axis for the N by N matrix graphs whose label is the graph spec's y-axis name with a leading
 * "Comp-" removed.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.charting.FigYAxis;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.GraphSpec;

/**
 * Extended for display of N x N Matrix graph editing
 */
public class MatrixNxNFigYAxis extends FigYAxis {

  public MatrixNxNFigYAxis(LEChartController chartController, FigLightweightChartBox chartBox) {
    super(chartController, chartBox);
  }

  public String getLabel() {
    GraphSpec spec = getController().getGraphSpec();
    // With no graph spec the label is empty instead of failing.
    if (spec == null)
      return "";
    String yname = spec.getAxisName(false);
    // Example: "Comp-X" is shown as "X"; names without the prefix are returned unchanged.
    if (yname.startsWith("Comp-")) {
      yname = yname.substring("Comp-".length(), yname.length());
    }
    return yname;
  }

}
