/*
 * Top-level window for the compensation editor that also acts as a progress monitor, passing
 * worker start, update, finish and status calls on to a progress panel built from the controller's
 * workspace. The panel is created lazily by getProgressPanel. started goes through that getter,
 * while the other callbacks read the field directly, so they need started or getProgressPanel to
 * have run first.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.lib.FJProgressPanel;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.util.FJProgressMonitor;
import com.zaldaza.lib.util.FJWorker;
import com.zaldaza.lib.util.SProgressPanel;

import java.awt.Dimension;

/**
 * Frame for the compeditor
 */

public class CompEditorFrame extends FJFrame implements FJProgressMonitor
{

	private static final long serialVersionUID = 1L;

	private AbstractController fController;
	private static int WIDTH = CompGatesPanel.PANELWIDTH;
	/**
	 * The width comes from CompGatesPanel.PANELWIDTH and is read once, when this class loads, so
	 * later changes to that static field do not resize new frames.
	 */
	private static final Dimension initialDimension = new Dimension(CompEditorFrame.WIDTH, 520);
	private static final Dimension minDimension = new Dimension(500, 270);

	// progress panel values:
	private SProgressPanel fProgressPanel;

	/**
	 * Constructor
	 * 
	 * @param xcontroller
	 *            connecting controller
	 */

	public CompEditorFrame(AbstractController xcontroller)
	{
		fController = xcontroller;

		setMinimumSize(minDimension);
		setPreferredSize(initialDimension);
	}

	/* ****** Implements FJProgressMonitor ***** */

	public void setStatus(String text, int value)
	{
		fProgressPanel.setStatus(text, value);
	}

	public void updateProgress(FJWorker fjWorker)
	{
		fProgressPanel.updateProgressWidget(fjWorker);
	}

	public void started(FJWorker fjWorker)
	{
		getProgressPanel().addProgressWidget(fjWorker);
	}

	public void finished(FJWorker fjWorker)
	{
		fProgressPanel.removeProgressWidget(fjWorker);
	}

	public SProgressPanel getProgressPanel()
	{
		// Built on first request and reused afterwards, so every later call shares one panel.
		if (fProgressPanel == null)
			fProgressPanel = new FJProgressPanel(fController.getWorkspace());
		return fProgressPanel;
	}

}
