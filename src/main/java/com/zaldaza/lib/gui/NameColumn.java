/*
 * Editable table column that reads and writes each row's name through NameProxy, with a translated
 * "name" header.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.i18n.DictKey;

public class NameColumn<T extends Nameable> extends FJTable.FJTableColumn<T>
{
	public static final DictKey NAME = new DictKey("string.name");

	public NameColumn()
	{
		super(new Nameable.NameProxy());
		setEditable(true);
		setHeaderValue(NAME);
	}

}
