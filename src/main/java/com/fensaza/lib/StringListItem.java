package com.fensaza.lib;

/**
 * A single-column item whose one cell and display text are both the wrapped string.
 */
public class StringListItem implements MultiColumnListItemInterface {
	String value;
	public StringListItem(String value) {
		super();
		this.value = value;
	}
	@Override
	public String[] getColumns() {
		return new String[]{value};
	}
	@Override
	public String toString() {
		return value;
	}
}
