/*
 * Runs a spillover calculation through AsynchronousQueryThread. When the engine's reply contains a
 * spillover matrix, it installs that matrix as the controller's compensation matrix. The reply
 * arrives in a callback that first applies the matrix and then runs the optional next step.
 */
package com.zaldaza.fensaza.application.comp.asyncprogress;

import com.zaldaza.fensaza.application.comp.CosineSimilarityMatrix;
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
	
	/**
	 * Optional follow-up; when null, the matrix editor is opened instead.
	 */
	Runnable fNextStep =null;
	
	public SpilloverCalculationThread(CompController controller, 
									  SElement request, Workspace workspace, 
									  String title, String subtitle, Runnable nextStep)
	  { fRequest = request;
	    fWorkspace = workspace;
	    fTitle = title;
	    fSubtitle = subtitle;
	    fController = controller;
	    fNextStep = nextStep;
	  }
	
	@Override public void run()
	  { AbstractQueryCallback callback = new AbstractQueryCallback(null)
			{
				@Override public void doCallback(SElement result)
					{
					applyCustomSpillover(result);
					if(fNextStep!=null)
					   {
						// An exception from the next step is printed, so it does not leave the
						// callback.
						try {
							fNextStep.run();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					   }
					}
			};
		AsynchronousQueryThread aq  = new AsynchronousQueryThread(fRequest, "Spillover", callback,fTitle, 
						fSubtitle,WindowManager.getShoulderLocation(fWorkspace.getJFrame()));
		// Called directly rather than started. This thread schedules the dialog, queues the query
		// and returns, while the query continues on the executor.
		aq.run();
	  }
	
	private void applyCustomSpillover(SElement result)
	   {
		// Each level may be missing; any missing link leaves the matrix untouched and the editor
		// unopened.
		SElement fcmlQuery = result.getChild("FcmlQuery");
		SElement spilloverResults = fcmlQuery == null ? null : fcmlQuery.getChild("Spillover");
		SElement customizerSpilloverMatrix = spilloverResults == null ? null : spilloverResults.getChild("transforms:spilloverMatrix");
		if (customizerSpilloverMatrix != null)
		   { 
			// Inject FensaZa UUID for compensation before setting it with
			// the resulting matrix.
			String id = UUID.randomUUID().toString();
			fRequest.getChildDeep("FcmlQuery", "Spillover");
			// Name and color come from the current matrix, the id is newly generated and the
			// status is set to FINALIZED, all before this element replaces the matrix contents.
			customizerSpilloverMatrix.setString("name", fController.getCompensationMatrix().getName());
			customizerSpilloverMatrix.setString("transforms:id", id);
			customizerSpilloverMatrix.setString("status", CompensationMatrix.CompensationStatus.FINALIZED.toString());
			customizerSpilloverMatrix.setColor("color", fController.getCompensationMatrix().getColor());

			// The CSM is read before setElement and set back after it, so the matrix keeps the
			// same similarity matrix across the swap. The node then rebuilds its channels and
			// entries from the updated matrix.
			CosineSimilarityMatrix savedCSM = fController.getCompensationMatrix().getCSM();
			fController.getCompensationMatrix().setElement(customizerSpilloverMatrix);
			fController.getCompensationMatrix().setCSM(savedCSM);
			fController.getCompensationNode().updateChannelsAndEntries(fController.getCompensationMatrix());
			if(fNextStep==null)
			   fController.showMatrixEditorForCompControls();
		   }
	   }

}
