package com.zaldaza.lib.misc;

/**
 An object that can determine if a value is unique.
 */
public interface Uniquenesser<T> {
	/**
	 @return <code>true</code> if the given <code>object</code> is unique.
	 */
	boolean isUnique(T object);
}
