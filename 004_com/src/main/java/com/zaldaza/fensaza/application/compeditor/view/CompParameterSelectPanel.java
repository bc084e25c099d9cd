/*
 * A parameter selection panel that can switch its table between an area-only parameter list and a
 * full list. The check box starts selected, matching the area-only list handed to the parent
 * constructor, and toggling it swaps the table's items while keeping the user's current selection.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.dialogs.ParameterSelectPanel;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Box;

/**
 * A parameter select panel with a check box that switches the table between
 * the area-only parameters and all parameters.
 */

public class CompParameterSelectPanel extends ParameterSelectPanel implements ActionListener {
	/**
	 * The check box text is preText, then the acquisition title, then postText, wrapped as a
	 * dictionary key.
	 */
	private String preText = "Remove Width and Height ";
	private String postText = ".";
	private FJCheckBox areaFilter = null;
	private List<ParameterID> onlyAreaItems;
	private List<ParameterID> allItems;


	public CompParameterSelectPanel(String acqTitle, DictKey allItemsLabel, DictKey chosenItemsLabel, List<ParameterID>allItems,List<ParameterID> areaItems) {
		// The table starts with areaItems, which agrees with the check box being selected below.
		super(allItemsLabel, chosenItemsLabel, areaItems);
		areaFilter = new FJCheckBox(new DictKey(preText+acqTitle+postText));
		areaFilter.setSelected(true);
		areaFilter.addActionListener(this);
		// The check box sits in the south region after a small fixed gap on its left.
		add(new HBox(new Component[]{Box.createRigidArea(BoxConstants.LINE5), areaFilter}), BorderLayout.SOUTH);
		onlyAreaItems = areaItems;
		this.allItems = allItems;
	}

	public CompParameterSelectPanel(String acqTitle, List<ParameterID>allItems,List<ParameterID> areaItems) {
		// Same setup as the constructor above, for a parent that takes only the initial items and
		// no column labels.
		super(areaItems);
		areaFilter = new FJCheckBox(new DictKey(preText+acqTitle+postText));
		areaFilter.setSelected(true);
		areaFilter.addActionListener(this);
		add(new HBox(new Component[]{Box.createRigidArea(BoxConstants.LINE5), areaFilter}), BorderLayout.SOUTH);
		onlyAreaItems = areaItems;
		this.allItems = allItems;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		AbstractButton button = ((AbstractButton)e.getSource());
		boolean filterEnabled = button.getModel().isSelected();
		// The selection is read before the items are swapped and set again afterwards, so
		// replacing the table's contents does not drop what the user had chosen.
		List<ParameterID>selection = getSelectedItems();
		
		// Selected shows the area-only list; cleared shows all parameters.
		if(filterEnabled) {
			getTable().getModel().setItems(onlyAreaItems);
		} else {
			getTable().getModel().setItems(allItems);
		}

		setSelectedItems(selection);
		
	}

}
