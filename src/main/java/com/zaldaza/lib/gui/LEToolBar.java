/*
 * Builds an editor toolbar: the editor's tool actions as a group, a separator padded by rigid
 * spaces on both sides, then small non-flat undo and redo buttons, over a dark background.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.lib.gui.swing.FJCommandButton;

import java.awt.Color;

import javax.swing.Box;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class LEToolBar extends FJToolBar {
	public LEToolBar( LEditor ed ) {
		makeToolGroup( ed.getActionManager().getToolActions());

		add( Box.createRigidArea( BoxConstants.SPACE10 ) );
		addSeparator();
		add( Box.createRigidArea( BoxConstants.SPACE10 ) );

		// Undo and redo come from the same action manager as the tool actions, so these buttons
		// act on the editor passed in.
		FJCommandButton undoButton = new FJCommandButton( ed.getActionManager().getUndo(), CommandButtonDisplayState.SMALL );
		FJCommandButton redoButton = new FJCommandButton( ed.getActionManager().getRedo(), CommandButtonDisplayState.SMALL );
		FJIconUtil.reinstantiateCommandButtonIcon( undoButton );
		FJIconUtil.reinstantiateCommandButtonIcon( redoButton );
		undoButton.setFlat( false );
		redoButton.setFlat( false );

		add( undoButton );
		add( redoButton );
		setBackground( new Color( 0x30302F));
	}
}
