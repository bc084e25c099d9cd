package com.zaldaza.lib.models;

/**
 A proxy used for installing properties of objects. This is useful for allowing the controller to receive a (list of)
 (item, newValue) pairs. Rather than observing changes on an object and requiring that objects are mutated and not
 exchanged, ValueProxy enables calling code to specify the changes it performs on objects.
 */
public interface ValueProxy<T, U> {
	/**
	 Extract the value for the given item.
	 @param item The item.
	 @return The item's value.
	 */
	U extract(T item);

	/**
	 Install an updated value of an item.
	 */
	void install(T item, U newValue);

}
