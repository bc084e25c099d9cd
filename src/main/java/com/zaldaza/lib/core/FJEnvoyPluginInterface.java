package com.zaldaza.lib.core;

import com.zaldaza.lib.xml.SElement;

import java.util.Map;

public interface FJEnvoyPluginInterface extends WorkspacePluginInterface
{
	/**
	 * Return the value of the specified reference in the app
	 * 
	 * @param referenceID The reference to look up
	 * @return The value of the reference
	 */
	public String findLocalReference(String referenceID);

	/**
	 * Returns the envoy reference for the given local reference
	 * 
	 * @param name Local reference name
	 * @return Envoy Reference corresponding to the given local reference
	 */
	public String findEnvoyReference(String name);

	/**
	 * Add (or update) a reference to a value
	 * 
	 * @param referenceID The reference to set
	 * @param value The value of the reference
	 */
	public void updateLocalReference(String referenceID, String value);

	/**
	 * Updates the clients open workspace with the new workspace information
	 * 
	 * @param newW the updated workspace
	 * @param origToNewRefs Mapping from orginalIDs to newIDs
	 */
	public void updateEnvoyWorkspace(SElement newW, Map<String, String> origToNewRefs);

	public void setElement(SElement element);

}
