/*
 * Offers the DisplayType values in DisplayType.gwTypes as a combo box sized to the given
 * dimension.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.swing.FJComboBox;

import java.awt.Dimension;

@SuppressWarnings("serial")
public class DisplayTypeComboBox extends FJComboBox
{
	public DisplayTypeComboBox(Dimension preferredSize)
	{
		super(DisplayType.gwTypes);
		GuiFactory.setSizes(this, preferredSize);
	}

	public DisplayType getSelectedDisplayType()
	{
		// With nothing selected, Pseudocolor is returned, so the result is never null.
		if (getSelectedItem() == null)
			return DisplayType.Pseudocolor;
		return (DisplayType) getSelectedItem();
	}
}
