/*
 * Shows three check boxes for the position, content and size locks of the selected figure, each
 * built from its lock action in the action manager. The band uses the restrictive core resize
 * policies. As a selection listener, setToFig enables the boxes only while a figure is selected
 * and copies that figure's three lock flags into them.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCheckBox;

import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class LELocksBand extends LERibbonBand implements FigSelectionListener
{
	/**
	 * Lock toggles
	 * @param _band
	 * @param _taskOfBand
	 * @param parentWorkspace
	 * @param parentEditor
	 */
	public LELocksBand(LERibbonCommand.Band _band, LERibbonCommand.Task _taskOfBand, SWorkspace parentWorkspace, LEditor parentEditor){

		super(_band, _taskOfBand, parentWorkspace, parentEditor);
		setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesRestrictive(this));
		
		LEActionManager actionMgr = parentEditor.getActionManager();
		
		FJAction positionAction = actionMgr.get(LECommand.LOCKPOSITION);
		FJAction contentAction = actionMgr.get(LECommand.LOCKCONTENT);
		FJAction sizeAction = actionMgr.get(LECommand.LOCKSIZE);

		positionLock = new FJCheckBox(positionAction);
		// The text is blanked after the box is built from its action, and the action is passed
		// again with the box when the ribbon component is made below.
		positionLock.setText("");
		contentLock = new FJCheckBox(contentAction);
		contentLock.setText("");
		sizeLock = new FJCheckBox(sizeAction);
		sizeLock.setText("");
		
		addRibbonComponent(makeFJRibbonComponent(positionAction, positionLock));
		addRibbonComponent(makeFJRibbonComponent(contentAction, contentLock));
		addRibbonComponent(makeFJRibbonComponent(sizeAction, sizeLock));

		// The band registers as a listener last, once all three boxes exist, because setToFig
		// dereferences them.
		parentEditor.addSelectionBandListener(this);
	}

	public void setToFig(Fig f) {
		boolean enable = (f != null);
		positionLock.setEnabled(enable);
		contentLock.setEnabled(enable);
		sizeLock.setEnabled(enable);
		// With no figure the boxes are only disabled; they keep whatever ticked state they last
		// showed.
		if(f == null) return;
		
		// Each box mirrors its own flag, so a figure locked in position but not in size shows only
		// the first box ticked.
		positionLock.setSelected(f.isPositionLocked());
		contentLock.setSelected(f.isContentLocked());
		sizeLock.setSelected(f.isSizeLocked());
	}

	/**
	 * These three fields are set once in the constructor and updated by setToFig.
	 */
	FJCheckBox positionLock;
	FJCheckBox contentLock;
	FJCheckBox sizeLock;
	
	private static final long serialVersionUID = 1L;
}
