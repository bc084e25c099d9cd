/*
 * Connects a GeneSetInspector frame to the base controller. The constructor passes the workspace
 * to the superclass and keeps the frame, which getJFrame hands back. Every other override returns
 * null or does nothing.
 */
package com.fensaza.genesets.view;

import com.zaldaza.fensaza.core.FJAbstractController;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.AbstractActionManager;
import com.zaldaza.lib.gui.actions.FJAction;

import javax.swing.JFrame;
import javax.swing.undo.UndoManager;

public class GeneSetInspectorController extends FJAbstractController
{
	/**
	 * The inspector window that getJFrame returns; it is set once in the constructor.
	 */
	protected GeneSetInspector fGeneSetInspector;

	public GeneSetInspectorController(SWorkspace workspace, GeneSetInspector inspectorFrame)
	{
		super(workspace);

		fGeneSetInspector = inspectorFrame;
	}

	@Override
	public JFrame getJFrame()
	{
		return fGeneSetInspector;
	}

	protected void doEval()
	{
	}

	@Override
	public UndoManager getUndoManager()
	{
		return null;
	}

	@Override
	public AbstractActionManager getActionManager()
	{
		return null;
	}

	public void doSampleChanged()
	{

	}

	@Override
	public Object getNode()
	{
		return null;
	}

	@Override
	public FJAction getMoveToSiblingNextAction()
	{
		return null;
	}

	@Override
	public FJAction getMoveToSiblingPreviousAction()
	{
		return null;
	}
}
