/*
 * A ribbon task that keeps its task command, ribbon and workspace for later lookup.
 * FJRibbonDropTargetListener.drop reads the selected task's command from here when a transferable
 * has no task command.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.application.workspace.SWorkspace;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;

public class FJRibbonTask<T extends Enum<T>, B extends Enum<B>> extends RibbonTask {
	private SWorkspace fWorkspace;
	private T fTaskCommand;
	private JRibbon fRibbon;

	public FJRibbonTask(T taskCmd, String name, JRibbon ribbon, FJRibbonBand<T, B>[] bands, SWorkspace inWorkspace) {
		super(name, bands);
		fWorkspace = inWorkspace;
		fTaskCommand = taskCmd;
		fRibbon = ribbon;
	}

	/**
	 * The task command stays null here, so getCommand returns null.
	 */
	public FJRibbonTask(String name, JRibbon ribbon, FJRibbonBand<T, B>[] bands, SWorkspace inWorkspace) {
		super(name, bands);
		fWorkspace = inWorkspace;
		fRibbon = ribbon;
	}

	public SWorkspace getWorkspace() {
		return fWorkspace;
	}

	public T getCommand() {
		return fTaskCommand;
	}

	public JRibbon getRibbon() {
		return fRibbon;
	}

}
