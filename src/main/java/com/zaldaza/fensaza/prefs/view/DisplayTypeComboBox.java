/*
 * Offers display types from one of three sets, switched at runtime: all general types, pivot types
 * only, or a fixed four-type list. Each switch detaches the action listeners while the items are
 * replaced, so none of them receives action events from the rebuild, and then reattaches them.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.swing.FJComboBox;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

public class DisplayTypeComboBox extends FJComboBox {
	public DisplayTypeComboBox(Dimension size) {
		super(DisplayType.gwTypes);
		GuiFactory.setSizes(this, size);
	}

	/**
	 * When nothing is selected, falls back to the item JComboBox last remembered as selected, and
	 * to Pseudocolor if that item is not a display type.
	 */
	public DisplayType getSelectedDisplayType() {
		DisplayType displayType;
		if (getSelectedItem() == null) {
			if (selectedItemReminder != null && selectedItemReminder instanceof DisplayType)
				displayType = (DisplayType) selectedItemReminder;
			else
				displayType = DisplayType.Pseudocolor;
		} else
			displayType = (DisplayType) getSelectedItem();
		return displayType;
	}

	public void setPivotOnly() {
		// Remember current selection and restore it after the items are
		// removed and added.
		// It will select the first item if the selection is not maintained.

		DisplayType selectedDt = getSelectedDisplayType();

		// The listeners are captured first so that exactly the same ones can be added back once
		// the items are rebuilt.
		ActionListener[] actionListeners = getActionListeners();
		for (ActionListener actionListener : actionListeners)
			removeActionListener(actionListener);
		removeAllItemsQuietly();

		List<DisplayType> list = new ArrayList<DisplayType>();
		boolean found = false;
		for (DisplayType displayType : DisplayType.gwPivotTypes) {
			list.add(displayType);
			if (displayType == selectedDt)
				found = true;
		}

		addAll(list);

		// Only restore the selection if it is still offered.
		if (found)
			setSelectedItem(selectedDt);

		for (ActionListener actionListener : actionListeners)
			addActionListener(actionListener);
	}

	/**
	 * Unlike the other two switches, this one does not try to keep the previous selection.
	 */
	public void setPseudoOnly() {
		ActionListener[] actionListeners = getActionListeners();
		for (ActionListener actionListener : actionListeners)
			removeActionListener(actionListener);
		removeAllItemsQuietly();

		List<DisplayType> list = new ArrayList<DisplayType>();
		list.add(DisplayType.Density);
		list.add(DisplayType.Zebra);
		list.add(DisplayType.Pseudocolor);
		list.add(DisplayType.Histogram);

		addAll(list);

		for (ActionListener actionListener : actionListeners)
			addActionListener(actionListener);
	}

	/**
	 * Listeners are reattached before the old type is restored with the quiet setter, which works
	 * even though the type came from a smaller list.
	 */
	public void restoreAllTypes() {
		DisplayType selectedDt = getSelectedDisplayType();

		ActionListener[] actionListeners = getActionListeners();
		for (ActionListener actionListener : actionListeners)
			removeActionListener(actionListener);
		removeAllItemsQuietly();

		List<DisplayType> list = new ArrayList<DisplayType>();
		for (DisplayType displayType : DisplayType.gwTypes) {
			list.add(displayType);
		}

		addAll(list);
		for (ActionListener actionListener : actionListeners)
			addActionListener(actionListener);
		setSelectedItemQuietly(selectedDt, false);
	}


}
