/*
 * Shows the two-dimensional cell cycle graph in the panel at index 1 of the cell cycle controller.
 * The graph is a density plot of the sample's DNA marker against its S-phase marker. finalizeView
 * builds or fetches the graph spec and hands it to the inner gate panel. That panel's install
 * turns the parent node's data into background figures, while recreateFigs rebuilds only the
 * foreground gate figures. The inner panel keeps both axis combo boxes disabled and the transform
 * buttons hidden, so the axes stay fixed to the two markers. It also resizes only while this view
 * is current.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.view.CCPerspective;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GatePanel;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.GraphNodeGraphGenerator;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.logging.Log;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

public class CCBivariateView extends CCTopPanel
{

	public CCBivariateView(CCPerspective perspective, CCController controller)
	{
		// Index 1 selects the bivariate slot, and every graph editor, spec and coordinate
		// transformer lookup in this class uses the same index.
		super(controller, 1);
		Dimension size = new Dimension(50, 50);

		fGraphPanel = new BivariateGatePanel(controller, controller.getGraphEditor(1));
		add(fGraphPanel);
	}

	@Override
	public void recreateFigs()
	{
		super.fGraphPanel.makeForegroundFigList();
	}

	private CCController getCCController()
	{
		return fController;
	}




	@Override
	public void becomeCurrent()
	{
		super.becomeCurrent();

		CCController controller = getCCController();
		// Re-evaluates the controller, then resizes the graph now that this view is current. The
		// inner panel ignores resize requests that arrive while the view is not current, so this
		// call catches up.
		controller.eval();
		getGraphPanel().graphResized();
	}


	public void install()
	{
		fGraphPanel.install();
	}

	/**
	 * Cell Cycle
	 * Put the graph into the panel
	 */
	@Override
	public void finalizeView()
	{
		CCController controller = getCCController();
		GraphSpec spec = controller.getGraphSpec(1);
		// With no stored spec yet, a fallback density spec is built with the DNA marker's name on
		// x and the S-phase marker's gate name on y. If the sample or either marker is missing,
		// the view is left uninitialized.
		if (spec == null) {
			Log.debug("finalizeView doesn't have graphspec yet?");
			Sample sample = controller.getSample();
			if (sample != null) {
				GParameter dna = sample.getDNAMarker();
				GParameter splitPutative = sample.getSPhaseMarker();
				if (dna != null && splitPutative != null)
					spec = new GraphSpec(dna.getName(), splitPutative.getGateName(), DisplayType.Density);
			}
			if (spec == null)
				return;
		}

		fGraphPanel.initComponents(spec);
		fGraphPanel.install();
	}

	class BivariateGatePanel extends GatePanel {
		public BivariateGatePanel(AbstractGraphWinController controller, GraphEditor editor)
		{
			super(controller, editor);
		}

		@Override
		public void adjustButtons()
		{
			super.adjustButtons();

			hideTButtons();
		}

		@Override
		public void maybeDoPopup(MouseEvent e)
		{
			// no popup menu on the bivariate cell cycle graph
		}

		@Override
		public void graphResized()
		{
			if (CCBivariateView.this.isCurrent())
				super.graphResized();
		}

		@Override
		public void install()
		{
			//Transfer data from SDataInfo nodes into graph nodes
			CCController controller = getCCController();
			// Installs only while the controller is on the bivariate panel index, so a call while
			// another panel is active does nothing.
			if (controller.getIndex() != 1)
				return;
			CCNode node = controller.getCCNode();

			Sample sample = controller.getSample();
			if (sample == null)
				return;

			clearWarningLabel();
			GraphEditor editor = controller.getGraphEditor(1);

			GraphSpec spec = controller.getGraphSpec(1);
			ParentNode pnode = node.getParent();

			CoordinateTransformer coordinateTransformer = getCCController().getCoordinateTransformer(1);
			// The generator needs all four pieces. If any is missing, nothing is installed,
			// including the super install and the axis setup below.
			if (editor != null && spec != null && pnode != null && coordinateTransformer != null) {
				GraphNodeGraphGenerator dat = new GraphNodeGraphGenerator(pnode, spec, editor, coordinateTransformer);
				dat.setPanelIndex(1);
				dat.generateGraph();

				// On a generator error the editor is marked as holding bad data and the message
				// goes to the controller. The graph is still scaled and the panel still installed,
				// so the error state can be shown.
				if (dat.getErrorMessage() != null) {
					getGraphEditor().setBadData(true);
					controller.setErrMsg(dat.getErrorMessage());
					scaleFigGraph(false);
				}
				else {
					controller.clearErrMsg();

					// Figures are added and scaled while holding the editor's paint lock, so code
					// that takes the same lock cannot run between the two steps.
					synchronized (editor.getPaintSynchObject()) {
						CCBivariateView.this.addBackgroundFigs(dat.getChartFigs(), true);
						scaleFigGraph(false);
					}
				}

				super.install();

				// The axes stay fixed to the DNA and S-phase markers, so the user cannot pick
				// other parameters here.
				getXAxisCombo().setEnabled(false);
				getYAxisCombo().setEnabled(false);

				adjustButtons();
			}
		}

		@Override
		public void setupGraphSpec()
		{
			super.setupGraphSpec();

			CCController controller = (CCController) fController;
			GraphSpec spec = controller.getGraphSpec(1);

			if (spec == null)
				return;

			// Runs after the default setup so these values override it: density display with
			// smoothing 13, x from the DNA marker and y from the S-phase marker, each labeled by
			// its stain. An axis whose marker is missing keeps what super set.
			spec.setType(DisplayType.Density);
			spec.setSmoothing(13);

			Sample sample = controller.getSample();
			GParameter dAxc = sample == null ? null : sample.getDNAMarker();
			if (dAxc != null) {
				spec.setXAxisName(dAxc.getName());
				spec.setXLabel(dAxc.getStain());
			}
			GParameter sAxc = sample == null ? null : sample.getSPhaseMarker();
			if (sAxc != null) {
				spec.setYAxisName(sAxc.getName());
				spec.setYLabel(sAxc.getStain());
			}
		}

		@Override
		public void updateGraphWindowAxisMenus()
		{
			GraphSpec spec = getCCController().getGraphSpec(1);
			updateGraphWindowAxisMenus(spec);
		}

		public void updateGraphWindowAxisMenus(GraphSpec spec)
		{
			Sample sample = fController.getNode().getSample();
			if (sample == null)
				return;
			final GParameter xParam = spec.getXParameter(sample);
			if (xParam == null)
				return;
			// For a 1D spec no y parameter is looked up, so only the x combo box is reselected.
			final GParameter yParam = spec.is1D() ? null : spec.getYParameter(sample);

			if (xAxisCB != null)
				xAxisCB.setSelectedItem(xParam.getIdentifier());
			if (yAxisCB != null && yParam != null)
				yAxisCB.setSelectedItem(yParam.getIdentifier());

			inval();

			//	keep the comboboxes disabled and hide the transform buttons
			GatePanel gp = (GatePanel) CCBivariateView.this.fGraphPanel;

			if (xAxisCB != null) {
				xAxisCB.setEnabled(false);
				gp.getTransformButtonXAxis().setVisible(false);
			}

			if (yAxisCB != null) {
				yAxisCB.setEnabled(false);
				gp.getTransformButtonYAxis().setVisible(false);
			}
		}

		@Override
		public void makeForegroundFigList()
		{
			GraphEditor editor = getCCController().getGraphEditor(1);


			GraphSpec spec = getCCController().getGraphSpec(1);

			CoordinateTransformer coordinateTransformer = getCCController().getCoordinateTransformer(1);
			CCNode cn = getCCController().getCCNode();

			// Unlike install, this builds the generator from the cell cycle node itself rather
			// than its parent. It creates only foreground gate figures, which replace the fig
			// layer's current list.
			GraphNodeGraphGenerator dat = new GraphNodeGraphGenerator(cn, spec, editor, coordinateTransformer);
			dat.setPanelIndex(1);
			FigList fl = dat.createForegroundGateFigs(false);
			fl.setEraseUnderAnnotation(false);

			editor.getFigLayer().updateFigList(fl);
		}
	}
}
