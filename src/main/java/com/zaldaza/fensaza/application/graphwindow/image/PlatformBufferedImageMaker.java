package com.zaldaza.fensaza.application.graphwindow.image;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsNode;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsYAxis;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.data.Range;

import java.awt.Color;
import java.awt.image.BufferedImage;

public class PlatformBufferedImageMaker  extends BufferedImageMaker{
	
	protected PlatformBufferedImageMaker(GraphNode graphNode, GraphSpec gs, int imageType, int graphWidth, int graphHeight) {
		super(graphNode,gs,imageType, graphWidth, graphHeight);
	}



	/**
	 * Overrides the fill of the default first line entry so the platform line draws as an outline
	 * only.
	 */
	public BufferedImage createBufferedImage() {
		if (fLineAttributes != null && fLineAttributes.size() > 0)
			fLineAttributes.get(0).fFillColor = null;   // get rid of default fill color for platform line
		return super.createBufferedImage();
	}

	protected FigList getFigsForNode(GraphNode graphNode) {
		if (graphNode.isKinetics()) {
			// get it directly from the node since that will have all the data you need
			KineticsNode kn = (KineticsNode) graphNode;
			// Kinetics figs come from the node's own controller and transformer, not the sized
			// transformer used by the base class.
			FigList l = kn.getKineticsController().makeBackgroundFigList(kn.getKineticsController().getCoordinateTransformer(), kn.getCurrentTimeSeries(), null, Color.BLACK);
			l.addAll(kn.getKineticsController().makeForegroundFigList(kn.getKineticsController().getEditor(), null));
			return l;
		} else
			return new FigList();
	}
	
	protected void makeXAxis() {
		super.makeXAxis();
		if (!fNodes.get(0).isKinetics())
			return;
		// now set the correct values
		Range r = ((KineticsNode)fNodes.get(0)).getTimeRange();
		if (r != null)
			fXAxis.setRange(r);
	}
	
	protected void makeYAxis(double min, double max) {
		if (!fNodes.get(0).isKinetics()) {
			super.makeYAxis(min, max);
		} else {
			// for the kinetic axis we don't need to do a pull to calculate the range
			fYAxis = new KineticsYAxis();
			fYAxis.setRange(((KineticsNode)fNodes.get(0)).getPaddedYRange());
		}
	}

	
}
