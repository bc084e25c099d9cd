/*
 * Defines the manager contract: adding, removing and looking up parameter sets, managing named
 * collections, and importing a set from a file.
 */
package com.fensaza.lib.parameters;

import java.io.File;
import java.util.Collection;
import java.util.Set;

public interface ParameterSetMgrInterface
{
	public void addParameterSet(ParameterSetInterface psi);
	
	public void removeParameterSet(ParameterSetInterface psi);

	public Set<String> getParameterSetNames();

	/**
	 * In ParameterSetMgr the plain getters cover only the loose group, while the "All" variants
	 * also take in every collection.
	 */
	public Set<String> getAllParameterSetNames();

	public Collection<ParameterSetInterface> getParameterSets();

	public Collection<ParameterSetInterface> getAllParameterSets();

	public ParameterSetInterface getParameterSet(String id);

	public ParameterSetInterface getDefaultParameterSet();
	
	public void addParameterSetCollection(ParameterSetCollection psc);

	public Set<String> getParameterSetCollectionNames();

	public Collection<ParameterSetCollection> getParameterSetCollections();

	public ParameterSetCollection getParameterSetCollection(String name);

	public ParameterSetInterface importParameterSet(File file);

	public void removeParameterCollection(ParameterSetCollection parameterSetCollection);
}
