package com.zaldaza.lib.gui;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/**
 * A button group filled at construction: only one of the buttons given is selected at a time.
 */
public class FJButtonGroup extends ButtonGroup {
	private static final long serialVersionUID = 1L;

	public FJButtonGroup(AbstractButton... buttons) {
		for (AbstractButton b : buttons) {
			if (b != null)
				add(b);
		}
	}
}
