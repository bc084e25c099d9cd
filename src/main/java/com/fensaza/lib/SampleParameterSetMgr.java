/*
 * Presents one sample's parameter sets as a full parameter-set manager. It holds a sample-specific
 * set, plus optional collected and derived sets chosen at construction, in front of the
 * workspace's own manager. Name and set listings put the sample's sets first and then the
 * workspace's; lookups by name try the sample's sets before delegating. Adding, removing,
 * collections and import pass straight to the workspace manager, which is looked up through the
 * sample on every call. checkForSyntheticParameter builds and registers a synthetic parameter on
 * the sample when a name ends in a known statistic suffix.
 */
package com.fensaza.lib;

import com.fensaza.lib.parameters.ParameterSetCollection;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.lib.parameters.ParameterSetMgrInterface;
import com.fensaza.lib.parameters.ParameterSetUtil;
import com.zaldaza.fensaza.application.derivedparameters.DerivedParameterNode;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SyntheticParameter;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Access to the sample specific parameter sets and the ParameterSetMgr for
 * the whole Workspace.
 */
public class SampleParameterSetMgr implements ParameterSetMgrInterface {
	private SampleParameterSet fSampleParameterSet;
	/**
	 * Both flags start false, so the one-argument constructor leaves the collected and derived
	 * sets off and null.
	 */
	private boolean fIncludeDerivedParameterSet = false;
	private boolean fIncludeCollectedParameterSet = false;
	private SampleCollectedParameterSet fSampleCollectedParameterSet;
	private SampleDerivedParameterSet fSampleDerivedParameterSet;

	public SampleParameterSetMgr(Sample aSample) {
		fSampleParameterSet = new SampleParameterSet(aSample);
	}

	/**
	 * includeSTAT is passed only to the sample set; the collected and derived sets are created
	 * only when their flag is true, so each is null otherwise.
	 */
	public SampleParameterSetMgr(Sample aSample, boolean includeSTAT,
			boolean includeCollected, boolean includeDerived) {
		fSampleParameterSet = new SampleParameterSet(aSample, includeSTAT);
		this.fIncludeCollectedParameterSet = includeCollected;
		if (this.fIncludeCollectedParameterSet) {
			this.fSampleCollectedParameterSet = new SampleCollectedParameterSet(
					aSample);
		}
		this.fIncludeDerivedParameterSet = includeDerived;
		if (fIncludeDerivedParameterSet) {
			this.fSampleDerivedParameterSet = new SampleDerivedParameterSet(
					aSample);
		}

	}

	/**
	 * Not cached: it follows whatever manager the sample's workspace holds at the time of each
	 * call.
	 */
	private ParameterSetMgrInterface getWorkspaceMgr() {
		return fSampleParameterSet.getSample().getWorkspace()
				.getParameterSetMgr();
	}

	public void addParameterSet(ParameterSetInterface aParameterSet) {
		getWorkspaceMgr().addParameterSet(aParameterSet);
	}

	public void removeParameterSet(ParameterSetInterface aParameterSet) {
		getWorkspaceMgr().removeParameterSet(aParameterSet);
	}

	/**
	 * The sample's own names are added into the set the workspace manager returns, so that set
	 * must accept additions.
	 */
	public Set<String> getParameterSetNames() {
		Set<String> names = getWorkspaceMgr().getParameterSetNames();
		names.add(fSampleParameterSet.getName());
		if (fIncludeCollectedParameterSet && fSampleCollectedParameterSet != null)
			names.add(fSampleCollectedParameterSet.getName());
		if (fIncludeDerivedParameterSet && fSampleDerivedParameterSet != null)
			names.add(fSampleDerivedParameterSet.getName());
		return names;
	}

	public Set<String> getAllParameterSetNames() {
		Set<String> names = getWorkspaceMgr().getAllParameterSetNames();
		names.add(fSampleParameterSet.getName());
		if (fIncludeCollectedParameterSet && fSampleCollectedParameterSet != null)
			names.add(fSampleCollectedParameterSet.getName());
		if (fIncludeDerivedParameterSet && fSampleDerivedParameterSet != null)
			names.add(fSampleDerivedParameterSet.getName());
		return names;
	}

	/**
	 * A new list is built on each call, so the workspace's collection is copied into it rather
	 * than changed, and the sample's sets come first.
	 */
	public Collection<ParameterSetInterface> getParameterSets() {
		Collection<ParameterSetInterface> list = new ArrayList<ParameterSetInterface>();
		list.add(fSampleParameterSet);
		if (fIncludeCollectedParameterSet && fSampleCollectedParameterSet != null)
			list.add(fSampleCollectedParameterSet);
		if (fIncludeDerivedParameterSet && fSampleDerivedParameterSet != null)
			list.add(fSampleDerivedParameterSet);
		list.addAll(getWorkspaceMgr().getParameterSets());
		return list;
	}

	public Collection<ParameterSetInterface> getAllParameterSets() {
		Collection<ParameterSetInterface> list = new ArrayList<ParameterSetInterface>();
		list.add(fSampleParameterSet);
		if (fIncludeCollectedParameterSet && fSampleCollectedParameterSet != null)
			list.add(fSampleCollectedParameterSet);
		
		if (fIncludeDerivedParameterSet && fSampleDerivedParameterSet != null)
			list.add(fSampleDerivedParameterSet);
		
		list.addAll(getWorkspaceMgr().getAllParameterSets());
		return list;
	}

	/**
	 * Checks the sample, collected and derived sets in that order and only then the workspace. A
	 * name shared with a workspace set therefore resolves to the sample's set. Only null is tested
	 * here, not the flags, which gives the same result because a set exists only when its flag was
	 * true.
	 */
	public ParameterSetInterface getParameterSet(String name) {
		if (fSampleParameterSet.getName().equals(name))
			return fSampleParameterSet;

		if (fSampleCollectedParameterSet != null
				&& fSampleCollectedParameterSet.getName().equals(name))
			return fSampleCollectedParameterSet;

		if (fSampleDerivedParameterSet != null
				&& fSampleDerivedParameterSet.getName().equals(name))
			return fSampleDerivedParameterSet;

		ParameterSetMgrInterface wsMgr = getWorkspaceMgr();
		return wsMgr.getParameterSet(name);

	}

	/**
	 * Always null; this manager names no default set.
	 */
	public ParameterSetInterface getDefaultParameterSet() {
		return null;
	}

	public void addParameterSetCollection(ParameterSetCollection aPsc) {
		getWorkspaceMgr().addParameterSetCollection(aPsc);
	}

	public Set<String> getParameterSetCollectionNames() {
		return getWorkspaceMgr().getParameterSetCollectionNames();
	}

	public Collection<ParameterSetCollection> getParameterSetCollections() {
		return getWorkspaceMgr().getParameterSetCollections();
	}

	public ParameterSetCollection getParameterSetCollection(String name) {
		return getWorkspaceMgr().getParameterSetCollection(name);
	}

	@Override
	public ParameterSetInterface importParameterSet(File file) {
		return getWorkspaceMgr().importParameterSet(file);
	}

	public void removeParameterCollection(ParameterSetCollection aPsc) {
	}

	/**
	 * Returns the sample's parameter for fullName, creating it on the first request, when the name
	 * is a parameter-set name followed by a statistic suffix. Otherwise it returns null.
	 */
	public GParameter checkForSyntheticParameter(String fullName) {

		for (String aFuncName : ParameterSetUtil.STATS_SEARCH_LIST) {
			String values = ParameterSetUtil.getEngineStatName(aFuncName);
			// A null fullName skips every suffix, so the method falls through to null. For
			// example, a 12-character name ending in a 4-character suffix leaves its first 8
			// characters as the set name.
			if (fullName == null || !fullName.endsWith(values))
				continue;

			String aName = fullName.substring(0, fullName.length()
					- values.length());
			ParameterSetInterface anUna = getParameterSet(aName);
			// The first matching suffix decides the outcome: if its prefix names no set, the
			// method returns at once and tries no later suffix.
			if (anUna == null)
				return null;
			
			//add to derived datamodel
			GParameter parameter = fSampleParameterSet.getSample().getParameter(fullName);
			if (parameter != null) {
				//this has already been checked and resolved;
				return parameter;
			}

			List<String> parentList = anUna.getParameterNames();
			SElement aFormula = ParameterSetUtil.getSyntheticParameterElement(
					anUna, values, parentList);
			// The new parameter takes its name from the formula element, not from fullName.
			String synName = aFormula.getString("name");
			
			SyntheticParameter aResult = new SyntheticParameter(synName,
					aFormula, parentList);
			aResult.setFormula(aFormula.getString("formula"));
			aResult.setSample(fSampleParameterSet.getSample());

			// The node links the new parameter into the sample node's derived parameters;
			// addOrReplace puts it in place of any node of the same name.
			DerivedParameterNode dNode = new DerivedParameterNode(
					fSampleParameterSet.getSample().getWorkspace(), fSampleParameterSet.getSample());
			dNode.setName(aResult.getName());
			dNode.setParameter(aResult);
			
			
			// Registering the parameter on the sample is what lets the check above find it on the
			// next call.
			fSampleParameterSet.getSample().addParameter(aResult);
			fSampleParameterSet.getSample().getSampleNode().addOrReplaceDerivedParameterNode(dNode);

			return aResult;
		}
		// nothing exists already.
		return null;
	}

}
