/*
 * A parameter chooser that adds a checkbox below the inherited table so the user can switch it
 * between the filtered list and the full list. Both constructors build the same checkbox and keep
 * both lists, and each click replaces the table's rows while carrying over the current selection.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.dialogs.ParameterSelectPanel;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Box;

public class CompParameterSelectPanel extends ParameterSelectPanel implements ActionListener {
	private String preText = "Remove Width and Height ";
	private String postText = ".";
	
	private FJCheckBox areaFilter = null;
	
	private List<ParameterID> onlyAreaItems;
	private List<ParameterID> allItems;
	public CompParameterSelectPanel(String innerText, DictKey introKey, DictKey chooseKey, List<ParameterID> pList,
			List<ParameterID> filteredList) {
		super(introKey, chooseKey, filteredList);
		
		// The label is a dictionary key made by joining preText, innerText and postText.
		areaFilter = new FJCheckBox(new DictKey(preText+innerText+postText));
		// The box starts ticked so it matches the filtered list handed to the superclass.
		areaFilter.setSelected(true);

		areaFilter.addActionListener(this);
		
		HBox h12 = new HBox(Box.createRigidArea(BoxConstants.LINE5), areaFilter);
		add(h12, BorderLayout.SOUTH);
		
		this.onlyAreaItems = filteredList;
		this.allItems = pList;
	}
	public CompParameterSelectPanel(String innerText, List<ParameterID> pList,
			List<ParameterID> filteredList) {
		super(filteredList);
		
		areaFilter = new FJCheckBox(new DictKey(preText+innerText+postText));
		areaFilter.setSelected(true);

		areaFilter.addActionListener(this);
		
		HBox h12 = new HBox(Box.createRigidArea(BoxConstants.LINE5), areaFilter);
		add(h12, BorderLayout.SOUTH);
		
		this.onlyAreaItems = filteredList;
		this.allItems = pList;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		AbstractButton absB  = (AbstractButton) actionEvent.getSource();

		boolean slct = absB.getModel().isSelected();
		
		// Read before setItems replaces the rows, then reapplied afterwards, so switching lists
		// keeps the user's choices.
		List<ParameterID> selectedItems = getSelectedItems();
		
		// Ticked shows filteredList, unticked shows pList.
		if(slct) {
			getTable().getModel().setItems(this.onlyAreaItems);
		} else {
			getTable().getModel().setItems(this.allItems);
		}
		
		setSelectedItems(selectedItems);
	}
}
