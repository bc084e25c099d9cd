/*
 * A combo box offering exactly three MismatchPolicy choices in the order ASK, COERCE, OFF;
 * getSelectedMismatchPolicy casts the selection back to MismatchPolicy.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.prefs.MismatchPolicy;
import com.zaldaza.lib.gui.swing.FJComboBox;

public class MismatchPolicyComboBox extends FJComboBox {
	private static final long serialVersionUID = 1L;
	
	public MismatchPolicyComboBox() {
		super(new MismatchPolicy[]
			{MismatchPolicy.ASK, MismatchPolicy.COERCE, MismatchPolicy.OFF}, null, null);
	}
	
	public MismatchPolicy getSelectedMismatchPolicy(){
		return (MismatchPolicy) getSelectedItem();
	}

	@Override
	public void setSelectedItem(Object anObject) {
		super.setSelectedItem(anObject);
	}
}
