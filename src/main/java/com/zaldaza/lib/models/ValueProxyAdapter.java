/*
 * Base ValueProxy whose extract returns null and whose install does nothing, so subclasses
 * override only what they need; asTableColumn wraps this proxy as a table column with a header.
 */
package com.zaldaza.lib.models;

import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.i18n.DictKey;

/**
 Allows retrieving attributes for an item.
 */
public abstract class ValueProxyAdapter<T, U> implements ValueProxy<T, U> {
	@Override
	public U extract(T item) {
		return null;
	}

	@Override
	public void install(T item, U newValue) {

	}

	public FJTable.FJTableColumn<T> asTableColumn(DictKey headerKey) {
		FJTable.FJTableColumn<T> result = new FJTable.FJTableColumn<>(this);
		result.setHeaderValue(headerKey);
		return result;
	}
}
