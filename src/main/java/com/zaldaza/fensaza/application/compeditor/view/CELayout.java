/*
 * Specialises Layout for the compensation editor: its editor is built as a CEEditor, and undo
 * recording is switched off as soon as the base layout is constructed.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.undo.FJUndoManager;

/**
 * Specialized version of layout for CompensationEditor
 */

public class CELayout extends Layout
{

	public CELayout(Workspace xworkspace, FJUndoManager xmgr)
	{
		super(xworkspace, xmgr);
		getUndoMgr().setEnabled(false);
	}

	@Override
	protected CEEditor makeEditor()
	{
		return new CEEditor(this);
	}

	@Override
	public CEEditor getEditor()
	{
		// The cast relies on the base editor being the instance makeEditor returns.
		return (CEEditor) super.getEditor();
	}
}
