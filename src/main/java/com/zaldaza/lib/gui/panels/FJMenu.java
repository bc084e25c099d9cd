/*
 * Menu whose title is looked up from a dictionary key at construction. The key string is kept in
 * fKey, except with the ID constructor, which leaves it null.
 */
package com.zaldaza.lib.gui.panels;

import com.zaldaza.lib.core.ID;
import com.zaldaza.lib.i18n.DictKey;

import javax.swing.JMenu;

public class FJMenu extends JMenu {

	private static final long serialVersionUID = 1L;

	private String fKey;

	public FJMenu(String key) {
		super(new DictKey(key).lookup());
		fKey = key;
	}

	public FJMenu(DictKey key) {
		super(key.lookup());
		fKey = key.getKeyString();
	}

	public FJMenu(ID id) {
		super(new DictKey(id.get()).lookup());
	}
}
