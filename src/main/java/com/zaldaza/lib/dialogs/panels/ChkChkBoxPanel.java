/*
 * Lays out two given check boxes side by side in a flow layout. Each box gets 2 pixels of empty
 * border above and below and 10 on each side, is capped at a shared maximum size, and is centred
 * horizontally.
 */
package com.zaldaza.lib.dialogs.panels;

import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;

public class ChkChkBoxPanel extends FJPanel {
	private static final long serialVersionUID = 1L;
	
	public ChkChkBoxPanel(JCheckBox left, JCheckBox right) {
		setLayout(new FlowLayout());
		left.setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 10));
		left.setMaximumSize(BoxConstants.CHECKBOX_DIM);
		left.setAlignmentX(0.5f);
		// Adding a box here detaches it from any container that held it before.
		add(left);
		
		right.setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 10));
		right.setMaximumSize(BoxConstants.CHECKBOX_DIM);
		right.setAlignmentX(0.5f);
		add(right);
	}
}
