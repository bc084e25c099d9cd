/*
 * Runs the two-dimensional cell-cycle fit. compute picks an x parameter and an S-phase y parameter
 * once, then starts a worker that exports the sample to CSV and runs an EM model on it. compute
 * returns true without work when the controller's index is 2 or more, or when the node already has
 * EM_G1, EM_G2 and EM_S children. The worker shows a Computing label in the multivariate view.
 * When it finishes, it marks the sample node dirty and calls graphResized on the current graph
 * panel.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.em.CCEMModel;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.em.EMDataset;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.em.EMElement;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar.CCEMResult;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar.ResultMap;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.view.CCPerspective;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.LogTransform;
import com.zaldaza.fensaza.core.ParameterList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.fjml.FJML;
import com.zaldaza.lib.gui.ProgressListener;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.util.FJWorker;
import com.zaldaza.lib.util.FJWorkerCommand;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.io.File;

public class MultivariateCCModel extends CCMetaModel {

	protected ParameterList parameters;
	private CCEMResult result;

	protected ResultMap resultMap;

	public MultivariateCCModel(CCController ccControl) {
		super(ccControl);

		clearCache();
	}

	@Override
	public boolean compute() {
		boolean visible = true;
		if (fCCController != null && fCCController.getIndex() >= 2) {
			visible = false;
		}
		if (!visible) {
			return true;
		}

		CCNode node = this.fCCController.getCCNode();
		AppNode g1Node = node.findChild("EM_G1");
		AppNode g2Node = node.findChild("EM_G2");
		AppNode sNode = node.findChild("EM_S");

		if (g1Node != null && g2Node != null && sNode != null) {
			return true;
		} else {

			// Built only on the first computation and reused afterwards. The x parameter is
			// switched to a linear transform if its axis is logarithmic, and the y parameter to a
			// log transform if it is not. When no S-phase marker is set, y falls back to the
			// sample's first fluorescent parameter.
			if (parameters == null) {

				parameters = new ParameterList();
				GParameter xParm = this.fCCController.getXParm();
				parameters.add(xParm);
				if (xParm != null && xParm.getAxisLog()) {
					xParm.setTransform(new LinearTransform(xParm), false, false);
				}

				GParameter yParm = getSPhaseMarker();

				if (yParm == null && getSample() != null) {
					yParm = getSample().getFirstFluorescentParameter();

				}
				parameters.add(yParm);

				if (yParm != null && !yParm.getAxisLog()) {
					yParm.setTransform(new LogTransform(yParm), false, false);
				}

			}

			return calculate(new CCMVCalcThread(this.fCCController));
		}
	}

	public ParameterList getParameters() {
		return parameters;
	}

	public CCEMResult getCachedResult() {
		return result;
	}

	/**
	 * Besides the base invalidation, empties the figure layer of the slot-2 graph editor when one
	 * exists.
	 */
	public void invalidate() {
		super.invalidate();
		GraphEditor editor = fCCController.getGraphEditor(2);
		if (editor != null) {
			editor.getFigLayer().clear();
		}
	}

	/**
	 * parameters is created in compute, so this needs compute to have run first; a non-parameter
	 * selection is only logged.
	 */
	public void doAxisChanged(Object obj) {

		if (obj instanceof GParameter) {
			parameters.add((GParameter) obj);
		} else {
			Debug.println("selected: " + obj.getClass().toString());
		}
	}

	/**
	 * Writes into the static ColorUtil.componentColors array, so the change is shared by every
	 * model, and index must lie within that array.
	 */
	public void colorChanged(Color color, int index) {
		ColorUtil.componentColors[index] = color;
	}

	private void clearCache() {
		resultMap = new ResultMap();
	}

	/**
	 * Any exception from execute or validate is printed and reported as false.
	 */
	private boolean calculate(CCMVCalcThread thread) {
		try {
			thread.execute();
			validate();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

	}

	/**
	 * Stores no state: the element carries only its name, and setElement just dumps what it
	 * receives.
	 */
	public SElement getElement() {
		SElement element = new SElement("Multivariate");
		return element;
	}

	public void setElement(SElement e) {
		Debug.println("setElement is Empty");
		e.dump(0);
	}

	private class CCMVCalcThread extends FJWorker implements ProgressListener {

		CCEMModel em;
		CCController fController;

		public CCMVCalcThread(CCController cCController) {
			super(FJWorkerCommand.CC2DCALC,
					MultivariateCCModel.this.getPerspective(), 40);
			fController = cCController;
			setProgress(0);
			showStatus(true);
		}

		private void showStatus(boolean stat) {
			CCMultivariateView multiView = MultivariateCCModel.this.fCCController
					.getCCPerspective() == null ? null
					: MultivariateCCModel.this.fCCController
							.getCCPerspective().getMultivariateView();
			if (multiView != null) {
				multiView.getGraphPanel().setWarningLabel(
						stat ? "Computing..." : " ");
				multiView.repaint();
			}
		}

		@Override
		public void progressUpdate(int id) {
		}

		/**
		 * If the exported element has no Sample child, nothing runs. Otherwise the sample's uri is
		 * pointed at the CSV file, and the EM model runs on the columns from getUsedIndex with
		 * this worker as its progress listener.
		 */
		@Override
		protected Object doInBackground() throws Exception {
			EMElement element = new EMElement(MultivariateCCModel.this.fCCController);
			File uri = element.convertFCStoCSV();
			SElement sampElem = element.getChild("Sample");
			if (sampElem != null) {

				sampElem.setString(FJML.uri, uri.getAbsolutePath());
				String sampLoc = uri.getAbsolutePath();
				int[] indices = element.getUsedIndex();
				EMDataset ds = new EMDataset(sampLoc, indices);
				em = new CCEMModel(element, ds, MultivariateCCModel.this.fCCController,
						this);
				String fileName = uri.getAbsolutePath();
				ds.setFilePath(fileName);
				em.setupDatasets(ds);
				em.run();
			}
			return null;
		}

		@Override
		public void done() {
			if (fController != null) {

				if (fController.getCCPerspective() == null) {
					fController.init(null);
				}
				CCPerspective persp = fController.getCCPerspective();

				Sample sample = fController.getSample();

				showStatus(false);

				if (sample != null) {
					AbstractGraphContainer gPanel = persp == null ? null
							: persp.getCurrentGraphPanel();
					sample.getSampleNode().setDirty(true);
					if (gPanel != null) {
						gPanel.graphResized();
					}
				}
			}
		}

	}

}
