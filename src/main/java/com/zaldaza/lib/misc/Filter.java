package com.zaldaza.lib.misc;

/**
 * A predicate.
 */
public interface Filter<T> {
	/**
	 * @return A boolean indicating whether the item is acceptable.
	 */
	public boolean accept(T item);
}
