/*
 * A combo box listing every ZoomLevel constant, with a getter that casts the selected item back to
 * ZoomLevel.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.lib.fjml.types.enumerations.ZoomLevel;
import com.zaldaza.lib.gui.swing.FJComboBox;

public class ZoomLevelComboBox extends FJComboBox {
	public ZoomLevelComboBox() {
		super(ZoomLevel.values(), null, null);
	}
	
	public ZoomLevel getSelectedZoomLevel() {
		return (ZoomLevel)getSelectedItem();
	}
	
	public void setSelectedItem(Object obj) {
		super.setSelectedItem(obj);
	}
}
