/*
 * Titled border whose title is fixed at construction, from a dictionary lookup or a help key's
 * presentation string.
 */
package com.zaldaza.lib.gui.panels;

import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.i18n.DictKey;

import javax.swing.border.TitledBorder;

public class FJTitledBorder extends TitledBorder {

	public FJTitledBorder(DictKey dk) {
		super(dk.lookup());
	}

	public FJTitledBorder(HelpKey helpKey) {
		super(helpKey.getPresentationString());
	}

}
