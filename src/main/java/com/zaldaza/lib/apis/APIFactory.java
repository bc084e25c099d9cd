package com.zaldaza.lib.apis;

/**
 * See {@link BaseAPI} for details.
 */
public interface APIFactory<T,U extends BaseAPI> {
	/**
	 * Returns the API wrapper for value, or null when this factory does not handle it;
	 * CompoundAPIFactory relies on null to try the next factory.
	 */
	public U api(T value);
}
