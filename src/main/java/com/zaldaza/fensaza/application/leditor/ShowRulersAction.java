/*
 * Toggle action, registered with the editor's action manager, that shows or hides rulers on the
 * editor's current layout and then refreshes the template and repaints.
 */
package com.zaldaza.fensaza.application.leditor;

import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.lib.gui.actions.AbstractToggleAction;

public class ShowRulersAction extends AbstractToggleAction
{
	private static final long serialVersionUID = 1L;

	private final LEditor fLEditor;

	public ShowRulersAction(LECommand inCommand, LEditor inLEditor)
	{
		super(inCommand, inLEditor.getActionManager());
		fLEditor = inLEditor;
	}

	@Override
	public void toggle()
	{

		//toggle ruler display
		fLEditor.getCurLayout().toggleRulers();

		fLEditor.refreshTemplate();

		fLEditor.getEditor().repaint();
	}
}
