/*
 * Runs a spillover request as an asynchronous query and installs the returned matrix into the
 * controller's compensation matrix. run() calls the query thread's run() rather than start(), so
 * it shows the dialog and hands the query to that object's executor from this thread. When the
 * result arrives, the callback applies the matrix and then runs the optional next step.
 */
package com.zaldaza.fensaza.application.comp.asyncprogress;

import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.xml.SElement;

import java.util.UUID;

public class SpilloverCalculationThread extends Thread implements ProgressML {

	SElement fRequest = null;
	Workspace fWorkspace = null;
	String fTitle = "";
	String fSubtitle = "";
	CompController fController = null;
	Runnable fNextStep = null;

	public SpilloverCalculationThread(CompController controller, SElement request, Workspace workspace, 
			String title, String subtitle, Runnable nextStep) {
		fRequest = request;
		fWorkspace = workspace;
		fTitle = title;
		fSubtitle = subtitle;
		fController = controller;
		fNextStep = nextStep;
	}

	@Override
	public void run() {
		AbstractQueryCallback callback = new AbstractQueryCallback(null) {

			@Override
			public void doCallback(SElement fcmlElement) {
				applyCustomSpillover(fcmlElement);
				// Exceptions from the next step are printed and not rethrown out of the callback.
				if (null != fNextStep) {
					try {
						fNextStep.run();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		AsynchronousQueryThread t = new AsynchronousQueryThread(fRequest, "Spillover",
				callback, fTitle, fSubtitle, WindowManager.getShoulderLocation(fWorkspace.getJFrame()));
		t.run();
	}



	/**
	 * Each missing level of FcmlQuery, Spillover or the matrix element leaves everything
	 * unchanged. Otherwise the element gets a random id, the current name and color, and finalized
	 * and wizard-defined markers before it replaces the matrix.
	 */
	private void applyCustomSpillover(SElement fcmlElement) {
		SElement fcmlQuery = fcmlElement.getChild("FcmlQuery");
		SElement spilloverElem = null == fcmlQuery ? null : fcmlQuery.getChild("Spillover");
		SElement matrixElement = null == spilloverElem ? null : spilloverElem.getChild("transforms:spilloverMatrix");
		if (null != matrixElement) {
			String id = UUID.randomUUID().toString();
			matrixElement.setString("name", fController.getCompensationMatrix().getName());
			matrixElement.setString("transforms:id", id);
			matrixElement.setString("status", CompensationMatrix.CompensationStatus.FINALIZED.toString());
			matrixElement.setColor("color", fController.getCompensationMatrix().getColor());

			matrixElement.setString("matrixType", CompensationMatrix.MatrixType.WIZARD_DEFINED.toString());

			fController.getCompensationMatrix().setElement(matrixElement);
			fController.getCompensationNode().updateChannelsAndEntries(fController.getCompensationMatrix());
			// The editor opens only when no next step was supplied.
			if (null == fNextStep) {
				fController.showMatrixEditorForCompControls();
			}
		}
	}

}
