/*
 * Subclasses define how one string becomes an item, and the collection form applies that
 * conversion to each string in turn.
 */
package com.fensaza.lib;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ListItemFactory<T> {
	public abstract T convert(String s);
	
	/**
	 * Returns a new list with one item per input string, in iteration order, so duplicates are
	 * kept and empty input gives an empty list.
	 */
	public List<T> convert(Collection<String> in) {
		List<T> list = new ArrayList<T>();
		for ( String string : in ) {
			list.add(convert(string) );
		}
		return list;
	}
}
