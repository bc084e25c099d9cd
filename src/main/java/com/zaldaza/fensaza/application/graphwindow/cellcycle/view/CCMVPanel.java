/*
 * Gate panel for the multivariate cell-cycle view that works with the controller's panel-index-2
 * graph spec, graph editor and coordinate transformer. setupGraphSpec makes that spec a dot plot
 * with the DNA marker on x and the S-phase marker on y. install generates the chart figures from
 * the controller's CCNode and reports generator errors through the controller. Figures are laid
 * out in a 256-unit logical square and scaled to the transformer's frame on install and on every
 * resize while the view is current. An axis change re-runs node distribution and then the resize
 * scaling.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.view;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCCompoundModel;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCMultivariateView;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCNode;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.MultivariateCCModel;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GatePanel;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.nodes.GraphNodeGraphGenerator;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.fjml.types.DisplayType;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

public class CCMVPanel extends GatePanel {
	private static final long serialVersionUID = 1L;

	private CCMultivariateView fView;

	public CCMVPanel(CCMultivariateView view, CCController controller, GraphEditor graphEditor) {
		super(controller, graphEditor);
		fView = view;
	}

	@Override
	public void setWarningLabel(int which, boolean pivot) {
		// no Warnings to be had
	}

	@Override
	public void initComponents(GraphSpec nullSpec) {
		// The passed spec is ignored, and the controller's panel-2 spec is used in its place.
		GraphSpec graphSpec = getCCController().getGraphSpec(2);
		super.initComponents(graphSpec);
		if (yAxisCB != null) {
			yAxisCB.setShow1DOptions(false); // no onedimensionalplots
		}
	}

	@Override
	public void makeForegroundFigList() {
		CCController controller = (CCController) fController;
		GraphEditor graphEditor = controller.getGraphEditor(2);
		CoordinateTransformer trafo = controller.getCoordinateTransformer(2);

		// The generator receives a new GraphSpec built from panel 2's spec, not the controller's
		// stored instance.
		GraphSpec graphSpec = new GraphSpec(controller.getGraphSpec(2));
		CCNode node = controller.getCCNode();
		GraphNodeGraphGenerator generator = new GraphNodeGraphGenerator(node, graphSpec, graphEditor, trafo);
		generator.setPanelIndex(2);
		FigList foreFigs = generator.createForegroundGateFigs(true);
		graphEditor.getFigLayer().updateFigList(foreFigs);
	}

	@Override
	public CoordinateTransformer getCoordinateTransformer() {
		CCController controller = getCCController();
		return controller.getCoordinateTransformer(2);
	}

	@Override
	public void doAxisChanged(Object obj, boolean isYAxis) {
		super.doAxisChanged(obj, isYAxis);
		// Force re-distribution of events
		doNodeChanged(0);
		graphResized();
	}

	@Override
	public void graphResized() {
		// Nothing is resized or rescaled while this view is not the current one.
		if (fView.isCurrent()) {
			super.graphResized();
			CCController controller = (CCController) fController;
			GraphEditor graphEditor = controller.getGraphEditor(2);
			CoordinateTransformer trafo = controller.getCoordinateTransformer(2);
			// Without a transformer, the 256 by 256 fallback gives a scale of 1.0 on both axes.
			Dimension frameDim = (trafo == null) ? new Dimension(256, 256) : trafo
					.getFrameDimension();
			// A 512 by 384 frame gives scales 2.0 and 1.5.
			double xScale = frameDim.width / 256.0;
			double yScale = frameDim.height / 256.0;
			graphEditor.getFigLayer().getContents().setScale(xScale, yScale, false);
		}
	}

	@Override
	public void setupGraphSpec() {
		super.setupGraphSpec();
		CCController controller = getCCController();
		CCCompoundModel compoundModel = controller.getModel();
		// Each missing piece (compound model, multivariate model or spec) leaves the spec as the
		// superclass set it.
		if (compoundModel == null)
			return;
		MultivariateCCModel model = compoundModel.getMultivariate();
		if (model == null)
			return;
		GraphSpec graphSpec = controller.getGraphSpec(2);
		if (graphSpec == null)
			return;
		graphSpec.setType(DisplayType.DotPlot);
		// x axis: DNA, y axis: S phase
		GParameter dnaParam = model.getDNAMarker();
		if (dnaParam != null) {
			graphSpec.setXAxisName(dnaParam.getName());
			graphSpec.setXLabel(dnaParam.getStain());
		}
		GParameter sParam = model.getSPhaseMarker();
		if (sParam != null) {
			graphSpec.setYAxisName(sParam.getName());
			graphSpec.setYLabel(sParam.getStain());
		}
	}

	private CCController getCCController() {
		return (CCController) fController;
	}

	@Override
	public void install() {
		CCController controller = getCCController();
		// Only the controller at panel index 2 installs this graph, and only once a sample is
		// loaded.
		if (controller.getIndex() != 2)
			return;
		CCNode node = controller.getCCNode();
		if (controller.getSample() == null) {
			return;
		}

		CoordinateTransformer trafo = getCCController().getCoordinateTransformer(2);
		if (trafo == null) {
			// Without a stored transformer, a new one is built from this panel's logical size,
			// with the controller's x parameter and the node's y parameter.
			Dimension ldimension = this.getLogicalDimension();
			trafo = new CoordinateTransformer(ldimension);
			GParameter xp = controller.getXParm();
			GParameter yp = node.getYParm();
			trafo.setXParameter(xp);
			trafo.setYParameter(yp);
		}

		GraphEditor graphEditor = controller.getGraphEditor(2);
		GraphSpec graphSpec = controller.getGraphSpec(2);
		GraphNodeGraphGenerator generator = new GraphNodeGraphGenerator(node, graphSpec, graphEditor, trafo);
		generator.setPanelIndex(2);
		generator.generateGraph();
		// On a generator error the editor is flagged as holding bad data and the message goes to
		// the controller; otherwise any earlier message is cleared.
		if (generator.getErrorMessage() != null) {
			getGraphEditor().setBadData(true);
			controller.setErrMsg(generator.getErrorMessage());
			scaleFigGraph(false);
		} else {
			controller.clearErrMsg();

			// Figures are replaced and scaled while holding the editor's paint synchronization
			// object.
			synchronized (graphEditor.getPaintSynchObject()) {
				FigList list = generator.getChartFigs();
				fView.addBackgroundFigs(list, true);
				scaleFigGraph();
				double xScale = 1.0;
				double yScale = 1.0;
				// scale the figures from the 256-unit logical size to the frame
				Dimension frameDim = trafo.getFrameDimension();
				xScale = frameDim.width / 256.0;
				yScale = frameDim.height / 256.0;
				graphEditor.getFigLayer().getContents().setScale(xScale, yScale, false);
			}
		}
		// Runs after both the error path and the success path, so buttons, scale and axis
		// selections are refreshed either way.
		adjustButtons();
		this.graphResized();
		selectAxisPopupParameters();
	}

	@Override
	public void maybeDoPopup(MouseEvent evt) {
	}

	/**
	 * Selects in each axis combo the parameter named on that axis of panel 2's spec. Each combo is
	 * left unchanged when its name matches no parameter, and the y combo also when it is absent.
	 */
	private void selectAxisPopupParameters() {
		CCController controller = getCCController();
		if (controller == null)
			return;
		if (xAxisCB == null)
			return;
		GraphSpec graphSpec = controller.getGraphSpec(2);
		GParameter parm;
		parm = controller.getParm(graphSpec.getXAxisName());
		GParameter parm2 = controller.getParm(graphSpec.getYAxisName());

		if (parm != null)
			xAxisCB.setSelectedItem(parm.getIdentifier());
		if (yAxisCB == null)
			return;
		if (parm2 != null)
			yAxisCB.setSelectedItem(parm2.getIdentifier());

	}

	@Override
	public void adjustButtons() {
		super.adjustButtons();
	}
}
