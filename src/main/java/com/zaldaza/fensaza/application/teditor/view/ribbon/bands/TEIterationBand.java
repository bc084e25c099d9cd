/*
 * Builds an iteration control generator for the editor, passes this band to its install method and
 * then calls its adjust method once. The band keeps no reference to the generator.
 */
package com.zaldaza.fensaza.application.teditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonBand;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonCommand;
import com.zaldaza.lib.IterationControlGenerator;
import com.zaldaza.lib.application.workspace.SWorkspace;

public class TEIterationBand extends TERibbonBand {

	private static final long serialVersionUID = 1L;

	public TEIterationBand(TERibbonCommand.Band band, TERibbonCommand.Task task, SWorkspace workspace,
			TEditor teditor) {
		super(band, task, workspace, teditor);

		IterationControlGenerator itgen = new IterationControlGenerator(teditor);
		itgen.install(this);
		itgen.adjust();
	}

	
}
