package com.zaldaza.fensaza.dialogs;

import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.swing.FJComboPopup;

import java.util.List;
import java.util.Objects;

/**
 * Combo callback that binds a popup button to the dialog's selected node; choosing a value writes
 * it back and re-runs the dialog's enabling logic.
 */
class StatDialogClosure extends FJComboPopup<PopNode>.FJComboButtonCallback
{
	final StatDialog statDialog;

	/** The array of choices is the list of nodes in the current sample */
	StatDialogClosure (StatDialog argStatDialog, FJComboPopup<PopNode> button)
	{	
		// The button is checked here so a null fails at construction rather than when the popup
		// first opens.
		Objects.requireNonNull (button).super ();
		statDialog = argStatDialog;
	}

	@Override public void updateModel (PopNode choice) throws NoSuchMethodException
	{	
		statDialog.selectedNode = choice;
		statDialog.adjustEnabling ();
	}

	@Override public PopNode getCurrentValue () throws NoSuchMethodException
	{
		return statDialog.selectedNode;
	}

	@Override public List<PopNode> getChoices () throws NoSuchMethodException
	{
		return statDialog.getSamplePopulations ();
	}

	@Override public String getUserDisplayString (PopNode choice)
	{
		// A null choice shows as an empty label instead of throwing.
		return choice == null ? "" : choice.getName ();
	}
}
