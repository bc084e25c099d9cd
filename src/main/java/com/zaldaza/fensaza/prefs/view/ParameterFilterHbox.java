/*
 * Builds one row of a parameter filter: an optional logic-connector combo box, a key text field
 * and a remove button laid out horizontally. The first row shows a 70-pixel gap instead of the
 * combo, and toggleShowOperator can later swap between the two layouts. Getters read the live
 * widgets, and the row's index travels as the remove button's name.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJComboBoxModel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.ribbon.view.FJDeleteIcon;

import java.awt.Dimension;
import java.util.Arrays;

import javax.swing.Box;

public class ParameterFilterHbox extends HBox {
	
	private FJTextField keyField;
	private FJComboBox operatorField;
	private String key;
	private String operator;
	private FJCommandButton removeButton;
	
	/**
	 * The constructor selects the combo entry by position in this array, so a stored operator must
	 * match one of these strings exactly.
	 */
	public static final String[] logicConnectors = {"None", "And", "Or", "And Not"};
	
	/**
	 * Reads the text field rather than the key captured at construction, so user edits are
	 * returned.
	 */
	public String getKey() {
		return keyField.getText();
	}
	
	public String getOperator() {
		return operatorField.getModel().getSelectedItem().toString();
	}
	
	/**
	 * The index is the string set by renameButton; for example, renameButton(2) makes this return
	 * "2".
	 */
	public String getIndex() {
		return removeButton.getName();
	}
	
	/**
	 * Rebuilds all children; the 70-pixel strut matches the combo's width, so key fields stay
	 * aligned in both layouts.
	 */
	public void toggleShowOperator(boolean show) {
		if (show) {
			removeAll();
			add(operatorField);
			add(keyField);
			add(removeButton);
		} else {
			removeAll();
			add(Box.createHorizontalStrut(70));
			add(keyField);
			add(removeButton);
		}
	}
	
	
	
	public ParameterFilterHbox(boolean first, String key_, String operator_, FJCommandButton inRemoveMe) {
		key = key_;
		operator = operator_;
		removeButton = inRemoveMe;
		
		keyField = new FJTextField(key);
		keyField.setToolTipText("Enter text here");
		GuiFactory.setSizes(keyField, new Dimension(70, 25));
		keyField.setFont(FontUtil.dlog10);

		FJComboBoxModel model = new FJComboBoxModel(logicConnectors);
		operatorField = new FJComboBox(model);
		GuiFactory.setSizes(operatorField, new Dimension(70, 25));
		operatorField.setFont(FontUtil.dlog10);
		// indexOf gives -1 when the operator is not one of the listed connectors.
		operatorField.setSelectedIndex(Arrays.asList(logicConnectors).indexOf(operator));

		if (first) {
			add(Box.createHorizontalStrut(70));
		} else { 
			add(operatorField);
		}
		
		add(keyField);
		
		removeButton.setIcon(new FJDeleteIcon());
		add(removeButton);
		
		GuiFactory.setSizes(this, new Dimension(220, 20));
	}

	void renameButton(int i) {
		removeButton.setName(""+i);
	}
}
