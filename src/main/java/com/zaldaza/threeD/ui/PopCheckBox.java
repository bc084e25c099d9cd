package com.zaldaza.threeD.ui;

import javax.swing.JCheckBox;

/**
 * Check box of one population row of the 3D population panel; its id tells the shared toggle
 * action which row it is (0 for the parent population).
 */
public class PopCheckBox extends JCheckBox {
	private static final long serialVersionUID = 1L;

	private int fId;

	public PopCheckBox() {
		super();
	}

	public int getId() {
		return fId;
	}

	public void setId(int id) {
		fId = id;
	}
}
