package com.zaldaza.lib.apis;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Asks each of its factories in turn and returns the first API found.
 * Factories registered with {@link #add} are consulted before earlier ones,
 * those registered with {@link #append} after them.
 * 
 */
public class CompoundAPIFactory<T, U extends BaseAPI> implements APIFactory<T, U> {
	/**
	 * Order is lookup order: index 0 is asked first.
	 */
	private List<APIFactory<T, ? extends U>> factories = new ArrayList<APIFactory<T, ? extends U>>();

	/**
	 * Inserted at the front, so the latest added factory takes precedence over all earlier ones.
	 */
	public void add(APIFactory<T, ? extends U> factory) {
		factories.add(0, factory);
	}

	/**
	 * Asked only after every factory already registered.
	 */
	public void append(APIFactory<T, ? extends U> factory) {
		factories.add(factory);
	}

	@Override
	public U api(T value) {
		U api;
		for (Iterator i = factories.iterator(); i.hasNext();) {
			APIFactory<T, U> factory = (APIFactory<T, U>) i.next();
			api = factory.api(value);
			if (api != null) {
				return api;
			}
		}
		return null;
	}
}
