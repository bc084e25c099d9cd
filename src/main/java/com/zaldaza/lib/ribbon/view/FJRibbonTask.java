/*
 * Ribbon task that carries a task command value, its owning ribbon and a workspace alongside the
 * bands passed to RibbonTask. The drop listener reads getCommand from the selected task when a
 * dragged band names no task; tasks built with the name-only constructor return null there.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.application.workspace.SWorkspace;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;

public class FJRibbonTask<T extends Enum<T>, B extends Enum<B>> extends RibbonTask {

	private SWorkspace fWorkspace;
	private T fTaskCommand;
	private JRibbon fRibbon;
	public FJRibbonTask(T cmd, String name, JRibbon ribbon, FJRibbonBand<T, B>[] bands, SWorkspace ws) {
		super(name, bands);
		fWorkspace = ws;
		fTaskCommand = cmd;
		fRibbon = ribbon;
	}
	public FJRibbonTask(String name, JRibbon ribbon, FJRibbonBand<T, B>[] bands, SWorkspace ws) {
		super(name, bands);
		fWorkspace = ws;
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
