/*
 * Connects the Y-axis combo popup to GraphSpecPanel, offering each parameter, then a null entry
 * marked as a separator, then Histogram and CDF; a pick is stored in fSelectedYAxis before
 * yAxisChanged runs.
 */
package com.zaldaza.fensaza.charting.dialogs;

import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.i18n.TextPresentable;

import java.util.ArrayList;
import java.util.List;

class GraphSpecPanelClosure2 extends FJComboPopup.FJComboButtonCallback
{
	final GraphSpecPanel panel;

	GraphSpecPanelClosure2(GraphSpecPanel panel, FJComboPopup popup)
	{
		popup.super();
		this.panel = panel;
	}

	@SuppressWarnings("unchecked")
	public void updateModel(TextPresentable value) throws NoSuchMethodException
	{
		panel.fSelectedYAxis = value;
		panel.yAxisChanged();
	}

	@SuppressWarnings("unchecked")
	public TextPresentable getCurrentValue() throws NoSuchMethodException
	{
		// Until a Y value is picked, the display type selected in the graph type combo is reported
		// as the current value.
		if (panel.fSelectedYAxis==null)
		{
			return panel.fCbGraphType.getSelectedDisplayType();
		}
		return panel.fSelectedYAxis;
	}

	@SuppressWarnings("unchecked")
	public List<TextPresentable> getChoices() throws NoSuchMethodException
	{
		List choices = new ArrayList();
		choices.addAll(panel.getParameterList());
		choices.add(null);//separator
		choices.add(DisplayType.Histogram);
		choices.add(DisplayType.CDF);
		return choices;
	}
}
