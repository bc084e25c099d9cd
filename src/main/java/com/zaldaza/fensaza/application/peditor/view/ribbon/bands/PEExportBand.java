/*
 * Builds an export band by delegating entirely to the superclass. Unlike the sibling bands, it
 * adds no buttons itself, so anything shown in it comes from the PERibbonBand constructor or from
 * later callers.
 */
package com.zaldaza.fensaza.application.peditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonBand;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;

public class PEExportBand extends PERibbonBand
{
	private static final long serialVersionUID = 1L;

	public PEExportBand(PERibbonCommand.Task inTask, PERibbonCommand.Band inBand, SWorkspace inWorkspace, PlateEditor inEditor)
	{
		super(inBand, inTask, inWorkspace, inEditor);
	}
}
