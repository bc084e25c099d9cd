/*
 * Lets the user pick keywords from a supplied collection through the shared list-selection panel,
 * shown as a titled dialog.
 */
package com.zaldaza.fensaza.dialogs;

import com.zaldaza.lib.dialogs.ListSelectDialog;
import com.zaldaza.lib.dialogs.ListSelectPanel;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.util.Collection;
import java.util.TreeSet;

public class KeywordSelectPanel extends ListSelectPanel<String> {
	private static DictKey ADDKEY = new DictKey("dlog.keyword.select.title");
	private static DictKey INTROKEY = new DictKey("dlog.keyword.select.intro");

	public KeywordSelectPanel(final Collection<String> allKeywords) {
		// The TreeSet copy drops duplicate keywords and lists them in natural string order.
		super(new TreeSet<>(allKeywords));
		setIntroText(INTROKEY);
	}

	public ListSelectDialog<String> asDialog(Component parent, ListSelectDialog.Listener<String> listener) {
		return super.asDialog(parent, ADDKEY, true, true, listener);
	}
}
