/*
 * Connects the X-axis combo popup to GraphSpecPanel: the choices are the panel's parameter list,
 * the current value is its fSelectedXAxis, and a pick stores the value and then calls
 * xAxisChanged. popup.super() binds this inner callback class to the given popup as its enclosing
 * instance.
 */
package com.zaldaza.fensaza.charting.dialogs;

import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.gui.swing.FJComboPopup;

import java.util.List;

class GraphSpecPanelClosure extends FJComboPopup.FJComboButtonCallback
{
	final GraphSpecPanel panel;

	GraphSpecPanelClosure(GraphSpecPanel panel, FJComboPopup popup)
	{
		popup.super();
		this.panel = panel;
	}

	@SuppressWarnings("unchecked")
	public void updateModel(ParameterID value) throws NoSuchMethodException
	{
		panel.fSelectedXAxis = value;
		panel.xAxisChanged();
	}

	@SuppressWarnings("unchecked")
	public ParameterID getCurrentValue() throws NoSuchMethodException
	{
		return panel.fSelectedXAxis;
	}

	@SuppressWarnings("unchecked")
	public List<ParameterID> getChoices() throws NoSuchMethodException
	{
		return panel.getParameterList();
	}
}
