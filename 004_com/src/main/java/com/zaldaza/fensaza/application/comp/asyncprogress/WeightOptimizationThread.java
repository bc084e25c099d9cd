/*
 * Runs a weight optimization request through AsynchronousQueryThread and applies the engine's
 * answer to the workspace and the controller's compensation matrix. run() wraps the result
 * handling in a callback, so changes happen only when the asynchronous query finishes. After that,
 * the weight optimization model is set on the matrix and the matrix editor is shown.
 * setOptimizedWeights reads detector weights, a best lambda, SSM and DSSM matrices and named
 * lambdas from the reply, each only when the reply holds it.
 */
package com.zaldaza.fensaza.application.comp.asyncprogress;

import com.zaldaza.fensaza.application.comp.EngineDSSM;
import com.zaldaza.fensaza.application.comp.EngineSSM;
import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.xml.SElement;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WeightOptimizationThread extends Thread implements ProgressML {

	SElement fRequest = null;
	Workspace fWorkspace = null;
	String fTitle = "";
	String fSubtitle = "";
	CompController fController = null;

	public WeightOptimizationThread(CompController controller, SElement request, Workspace workspace, String title, String subtitle) {
		fRequest = request;
		fWorkspace = workspace;
		fTitle = title;
		fSubtitle = subtitle;
		fController = controller;
	}

	@Override
	public void run() {
		AbstractQueryCallback callback = new AbstractQueryCallback(null) {
			@Override
			public void doCallback(SElement result) {
				setOptimizedWeights(result);

				fController.getCompensationMatrix().setWeightOptimizationModel(fWorkspace.getWeightOptimizationModel());

				fController.showMatrixEditorForCompControls();
			}
		};
		// This id must equal the queryId in the engine's FcmlQuery reply for the dialog to show
		// completion or for a cancel reply to reach the callback.
		AsynchronousQueryThread thread = new AsynchronousQueryThread(fRequest, "WeightOptimization", callback, fTitle, fSubtitle,
				WindowManager.getShoulderLocation(fWorkspace.getJFrame()));
		// run() is called directly rather than start(), so showing and submitting happen on this
		// thread; submit returns at once and polling continues on the query thread's executor.
		thread.run();
	}

	private void setOptimizedWeights(SElement result) {
		SElement fcmlQuery = result.getChild("FcmlQuery");
		// Reads WeightOptimization and falls back to Spillover; when neither exists, nothing is
		// changed.
		SElement weightOptResults = fcmlQuery == null ? null : fcmlQuery.getChild("WeightOptimization");
		if (weightOptResults == null && fcmlQuery != null) {
			weightOptResults = fcmlQuery.getChild("Spillover");
		}
		SElement weights = weightOptResults == null ? null : weightOptResults.getChild("weights");
		if (weightOptResults != null) {
			// With no workspace or controller, the result is dropped.
			if (fWorkspace == null || fController == null) {
				return;
			}

			if (weights != null) {
				// Replace the detector weights with the optimized ones
				Map detectorsToWeights = fWorkspace.getDetectorsWeightsMap();
				List<SElement> detectors = weights.getChildren("data-type:parameter");

				if (detectors != null && !detectors.isEmpty()) {
					// The map is rebuilt only when the reply lists detectors, so detectors missing
					// from the reply are removed; a repeated name keeps its last weight.
					detectorsToWeights.clear();

					for (SElement detector : detectors) {
						detectorsToWeights.put(detector.getString("data-type:name"), detector.getDouble("weight"));
					}
				}
				// The weights element is stored even when it lists no detectors.
				fController.getCompensationMatrix().setWeightsElement(weights);

			} else if ((fWorkspace.getWeightOptimizationModel() != null) //
					&& (fWorkspace.getWeightOptimizationModel().getRequestType().equals("EventBasedOptimizationProcessing"))) {
				// Use the best lambda value returned by the engine
				fWorkspace.getWeightOptimizationModel().setLambda(weightOptResults.getDouble("lambda"));
				// Switches the model from the engine's base lambda to the value just set.
				fWorkspace.getWeightOptimizationModel().setUseEngineBaseLambda(false);
				fWorkspace.getWeightOptimizationModel().setUseLambda(true);
				fController.getCompensationMatrix().setWeightOptimizationModel(fWorkspace.getWeightOptimizationModel());
			}

			SElement SSM = weightOptResults.getChild("SSM");
			if (SSM != null) {
				// SSM and DSSM are each replaced only when present, then given the controller's
				// current parameter entries.
				fController.getCompensationMatrix().setSSM(new EngineSSM(SSM));
				if (fController.getParameterEntries() != null) {
					fController.getCompensationMatrix().getSSM().setParameterEntries(fController.getParameterEntries().getEntryList());
					fController.getCompensationMatrix().getSSM().updateParameters();
				}
			}

			SElement DSSM = weightOptResults.getChild("DSSM");
			if (DSSM != null) {
				fController.getCompensationMatrix().setDSSM(new EngineDSSM(DSSM));
				if (fController.getParameterEntries() != null) {
					fController.getCompensationMatrix().getDSSM().setParameterEntries(fController.getParameterEntries().getEntryList());
					fController.getCompensationMatrix().getDSSM().updateParameters();
				}
			}

			// Extract the lambda variables
			SElement lambdas = weightOptResults.getChild("lambdas");
			if (lambdas != null && fWorkspace.getWeightOptimizationModel() != null) {
				// LinkedHashMap keeps the engine's order of the named lambdas; a repeated name
				// keeps its last value.
				Map lambdasMap = new LinkedHashMap<>();
				// getChildren is cast from a raw list to SElement entries.
				for (SElement lambda : (List<SElement>) (List) lambdas.getChildren()) {
					lambdasMap.put(lambda.getString("name"), lambda.getDouble("value"));
				}
				fWorkspace.getWeightOptimizationModel().setVariableLambdas(lambdasMap);
				fController.getCompensationMatrix().setWeightOptimizationModel(fWorkspace.getWeightOptimizationModel());
			}
		}
	}
}
