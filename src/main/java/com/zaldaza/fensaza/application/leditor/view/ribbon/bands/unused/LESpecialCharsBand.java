/*
 * Offers a single popup button that opens the special-character panel. The button is enabled only
 * while a selected figure that accepts text reports an active edit state. The band registers with
 * the editor for selection changes, subscribes to edit-state events on each text-capable figure it
 * is given, and those events then switch the button on or off.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands.unused;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.FigSelectionListener;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.SpecialCharacterPopupCallback;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.text.EditStateListener;
import com.zaldaza.lib.gui.text.TextInputHandler;

public class LESpecialCharsBand extends LERibbonBand implements FigSelectionListener, EditStateListener
{
	private static final long	serialVersionUID	= 1L;
	private static final String	SPECIALCHAR			= "le.specialcharacter.popup";
	private FJCommandButton		specialCharPopup;

	public LESpecialCharsBand(LERibbonCommand.Band band, LERibbonCommand.Task task, Workspace wsp, LEditor le)
	{
		super(band, task, wsp, le);
		le.addSelectionBandListener(this);
		// The popup contents come from SpecialCharacterPopupCallback, which builds the character
		// groups again each time a panel is requested.
		specialCharPopup = addPopupButtonAction(new FJAction(SPECIALCHAR, null), this);
		specialCharPopup.setPopupCallback(new SpecialCharacterPopupCallback(le));
		// The button starts disabled until an edit-state event turns it on.
		specialCharPopup.setEnabled(false);
	}

	@Override
	public void setToFig(Fig fig)
	{
		if (fig instanceof TextInputHandler)
		{
			((TextInputHandler) fig).removeEditStateListener(this);
			((TextInputHandler) fig).addEditStateListener(this);
		}
	}

	@Override
	public void editStateChanged(Object src, boolean active)
	{
		// The button follows the latest event from any figure the band listens to, so the last
		// figure to report decides its state.
		specialCharPopup.setEnabled(active);
	}
}
