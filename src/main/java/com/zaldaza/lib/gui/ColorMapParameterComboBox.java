/*
 * Axis combo box whose popup is the parameter-set popup and whose menu choices go to the panel as
 * heat-map axis changes.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.menu.FJCheckBoxMenuItem;
import com.zaldaza.lib.gui.panels.AxisComboBoxGraphContainerInterface;
import com.zaldaza.lib.gui.panels.FJPopupMenu;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

public class ColorMapParameterComboBox extends XAxisComboBox {
	//-----------------------------------------------------
	public ColorMapParameterComboBox(Font font, AxisComboBoxGraphContainerInterface graphContainer) {
		super(font, graphContainer);
	}

	//-----------------------------------------------------
	@Override
	public FJPopupMenu buildPopup(MouseEvent e) {
		return buildParameterSetPopup(e, true);
	}

	//-----------------------------------------------------
	@Override
	protected void doMenuChange(ActionEvent e) {
		// Only check box menu items carrying String data are handled; other sources, non-String
		// data and entries starting with five dashes return without any change.
		if (!(e.getSource() instanceof FJCheckBoxMenuItem))
			return;
		FJCheckBoxMenuItem cb = (FJCheckBoxMenuItem) e.getSource();
		Object value = cb.getData();
		if (!(value instanceof String))
			return;
		String data = (String) value;
		if (data.startsWith("-----"))
			return;

		// not a valid axis param: passed on to the panel without being selected
		if (!"Gene Sets and Genes ...".equals(data)) {
			setSelectedItem(value);
			repaint();
		}
		// fPanel may be null, in which case a choice only updates the box itself.
		if (fPanel != null)
			fPanel.doHeatMapAxisChanged(data);
	}
}
