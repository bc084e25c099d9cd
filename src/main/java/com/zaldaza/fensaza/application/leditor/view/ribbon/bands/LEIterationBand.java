/*
 * Fills the band with page-navigation controls produced by an IterationControlGenerator bound to
 * the editor.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.lib.IterationControlGenerator;
import com.zaldaza.lib.application.workspace.SWorkspace;

// --------------------------------------------------------
/**
 * Page navigation toolbar.
 *
 */
public class LEIterationBand extends LERibbonBand
{
	public LEIterationBand(LERibbonCommand.Band _band, LERibbonCommand.Task _taskOfBand, SWorkspace parentWorkspace, LEditor parentEditor){
		
		super(_band, _taskOfBand, parentWorkspace,parentEditor);
		IterationControlGenerator ctrls = new IterationControlGenerator(parentEditor);
		// The controls are installed on this band first, and adjust is only called afterwards, so
		// it acts on controls that are already placed.
		ctrls.install(this);
		ctrls.adjust();
	}

	private static final long serialVersionUID = 1L;

}
