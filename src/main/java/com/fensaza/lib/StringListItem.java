package com.fensaza.lib;

import java.util.Objects;

/**
 * A single-column item whose one cell and display text are both the wrapped string. Items with
 * the same string are equal, so a list can select its items from newly made ones.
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
	@Override
	public boolean equals(Object other) {
		return other instanceof StringListItem && Objects.equals(value, ((StringListItem) other).value);
	}
	@Override
	public int hashCode() {
		return Objects.hashCode(value);
	}
}
