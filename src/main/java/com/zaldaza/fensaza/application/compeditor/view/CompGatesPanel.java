/*
 * Builds a CELayout on the controller's workspace with grid, page breaks and guides hidden and the
 * given scale, then places that layout's CEEditor in a canvas panel that fills the centre. The
 * userZoomed flag is only stored here; callers set and read it to decide whether reloading content
 * may reset the zoom.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.layout.base.FJCanvasPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Panel that shows machinery for mini-gate display for CE
 */

public class CompGatesPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	public static int PANELWIDTH = 800;

	private final CELayout fLayout;
	private final FJCanvasPanel fCanvasPanel;
	/**
	 * False until a caller reports a user zoom; CompPerspective.install keeps the current scale
	 * while this is true.
	 */
	boolean userZoomed = false;

	public CEEditor getEditor()
	{
		return fLayout.getEditor();
	}

	public FJCanvasPanel getCanvasPanel()
	{
		return fCanvasPanel;
	}

	public CompGatesPanel(CompController xDummyController, double xScale)
	{
		super(new BorderLayout());
		fLayout = new CELayout(xDummyController.getWorkspace(), null);
		fLayout.setShowGrid(false);
		fLayout.setShowPageBreaks(false);
		fLayout.setShowGuides(false);
		// The scale is applied before the editor is fetched, so the canvas starts at the requested
		// zoom.
		fLayout.setScale(xScale);

		CEEditor editor = fLayout.getEditor();
		fCanvasPanel = new FJCanvasPanel(editor, null);
		add(fCanvasPanel, BorderLayout.CENTER);
	}

	public void setUserZoomed(boolean xz)
	{
		userZoomed = xz;
	}

	public boolean getUserZoomed()
	{
		return userZoomed;
	}
}
