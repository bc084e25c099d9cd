/*
 * A combo box whose isXAxis answer is fixed by the constructor flag, while font and container pass
 * unchanged to the base constructor.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.panels.AxisComboBoxGraphContainerInterface;

import java.awt.Font;

public class LEAxisParameterSetComboBox extends XAxisParameterSetComboBox {

	private boolean fIsX = true;

	public LEAxisParameterSetComboBox( Font font, AxisComboBoxGraphContainerInterface gc, boolean fIsX ) {
		super( font, gc);
		this.fIsX = fIsX;
	}

	@Override
	public boolean isXAxis() {
		return fIsX;
	}

}
