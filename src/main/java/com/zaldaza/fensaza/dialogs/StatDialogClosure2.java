package com.zaldaza.fensaza.dialogs;

import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.swing.FJComboPopup;

import java.util.List;
import java.util.Objects;

/**
 * Same pattern as StatDialogClosure, but it reads and writes the dialog's selected ancestor rather
 * than the selected node.
 */
class StatDialogClosure2 extends FJComboPopup<PopNode>.FJComboButtonCallback
{
	final StatDialog statDialog;
	
	/** Note that the array of choices is the list of nodes in the current sample */
	StatDialogClosure2 (StatDialog argStatDialog, FJComboPopup<PopNode> button)
	{	
		// A null button fails here at construction, not later when the popup is used.
		Objects.requireNonNull (button).super ();
		statDialog = argStatDialog;

	}

	@Override public void updateModel (PopNode choice)	throws NoSuchMethodException
	{	
		// Enabling is re-run after every change, because which controls are usable depends on the
		// chosen ancestor.
		statDialog.selectedAncestor = choice;
		statDialog.adjustEnabling ();
	}
	
	@Override public PopNode getCurrentValue () throws NoSuchMethodException
	{	
		return statDialog.selectedAncestor;
	}
	
	@Override public List<PopNode> getChoices ()	throws NoSuchMethodException
	{
		return statDialog.getSamplePopulations ();
	}

	@Override public String getUserDisplayString (PopNode choice)
	{
		// A null choice shows as an empty label.
		return choice == null ? "" : choice.getName ();
	}
}
