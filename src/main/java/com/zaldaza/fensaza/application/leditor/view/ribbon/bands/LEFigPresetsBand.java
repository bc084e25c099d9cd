/*
 * Shows the editor's figure presets as a scrollable table next to small buttons for the preset
 * actions, and keeps the table in step with the editor's selection. The constructor registers the
 * band as a selection listener. It then builds its own FigPresetList from the editor's list and
 * wraps it in a scroll pane that only scrolls vertically. After that, setToFig passes each
 * selection change to that table as its focus figure.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.FigPresetList;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;

import java.awt.Dimension;

import javax.swing.JScrollPane;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;

/**
 * A list of one or more FigPreset objects, which are instances of Figs (elements)
 *
 */
public class LEFigPresetsBand extends LERibbonBand implements FigSelectionListener{
	
	// --------------------------------------------------------
	/**
	 * Constructs the toolbar.  
	 * @param _band 
	 * @param _taskOfBand 
	 * @param parentWorkspace
	 * @param parentEditor
	 */
	public LEFigPresetsBand(LERibbonCommand.Band _band, LERibbonCommand.Task _taskOfBand, SWorkspace parentWorkspace, LEditor parentEditor){
		
		super(_band, _taskOfBand, parentWorkspace, parentEditor);
		// setToFig reads the table field, which is only assigned a few lines below, so selection
		// callbacks must not reach this band before the constructor has finished.
		parentEditor.addSelectionBandListener(this);
		LEActionManager actionMgr = parentEditor.getActionManager();
		FigPresetList presets = parentEditor.getFigPresetsList();
		
		// The band keeps its own FigPresetList instance, constructed from the editor's list rather
		// than reusing it, and this is the instance that setToFig updates.
		table = new FigPresetList(presets); 
		JScrollPane jsp = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// The scroll pane is sized to 120 by 90 pixels; with the horizontal scrollbar set to
		// never, only vertical scrolling is offered.
		GuiFactory.setSizes(jsp, new Dimension(120,90));

		FJAction[] actions = actionMgr.getFigPresetActions();
		// There is no null check on the array or its entries here, so the action manager must
		// return a non-null array of actions.
		for(FJAction action : actions) {
			FJCommandButton button = makeFJCommandButton(action, this, false);
			button.setDisplayState(CommandButtonDisplayState.SMALL);
			addRibbonComponent(new JRibbonComponent(button));
		}
		// The table goes in after all the preset buttons, so it follows them in the band.
		addRibbonComponent(new JRibbonComponent(jsp), 3);
	}
	
	// --------------------------------------------------------
	/**
	 * Handles selection changes in the Layout Editor.
	 * @param f  The focus figure
	 */
	public void setToFig(Fig f) {
		table.setFocusFig(f);
	}
	
	// --------------------------------------------------------------------------------
	private static final long serialVersionUID = 1L;
	
	/**
	 * Assigned once in the constructor and read by setToFig on each selection change.
	 */
	private FigPresetList table;
}
