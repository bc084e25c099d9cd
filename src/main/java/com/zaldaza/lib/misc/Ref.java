package com.zaldaza.lib.misc;

/**
 * Provides a reference to a given type
 */
public interface Ref<T> {

	/**
	 * Returns the referenced value.
	 */
	T get();
}
