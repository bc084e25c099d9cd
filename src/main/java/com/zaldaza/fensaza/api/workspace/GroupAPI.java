package com.zaldaza.fensaza.api.workspace;

import com.zaldaza.fensaza.core.Group;
import com.zaldaza.lib.apis.BaseAPI;
import com.zaldaza.lib.apis.ScriptMethod;
import com.zaldaza.lib.apis.ScriptType;

/**
 * API Documentation for a group of samples
 */
@ScriptType(name = "Group", docroot = "fj.apidocs.ws.group")
public class GroupAPI extends BaseAPI {
	/**
	 * Each GroupAPI wraps the live group, so additions and removals change the workspace group
	 * directly.
	 */
	private Group group;


	/**
	 * 
	 * @param group
	 */
	public GroupAPI(Group group) {
		this.group = group;
	}

	@Override
	public String getTypeName() {
		return "SampleGroup";
	}

	/**
	 * The name of this group
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public String getName() {
		return group.getName();
	}

	/**
	 * The samples that make up this group
	 * 
	 * @return the samples as a population list
	 */
	@ScriptMethod
	public PopulationListAPI getSamples() {
		return SampleAPI.listFromSamples(group.getSampleList());
	}

	/**
	 * Add a sample to this group
	 * 
	 * @param sample
	 *            {@inheritDoc}
	 */
	@ScriptMethod(args = { "sample" })
	public void add(SampleAPI sample) {
		// The underlying sample is added, not the API wrapper.
		group.addSample(sample._getSample());
	}

	/**
	 * Add a collection of samples to this group
	 * 
	 * @param populations
	 *            {@inheritDoc}
	 */
	@ScriptMethod(args = { "samples" })
	public void add(PopulationListAPI populations) {
		for (PopulationAPI pop : populations._getList()) {
			// Each population in the list contributes the sample it sits under; a population
			// outside any sample gives null here.
			add(pop.getSample());
		}
	}

	/**
	 * Remove a sample from this group
	 * 
	 * @param sample
	 *            {@inheritDoc}
	 */
	@ScriptMethod(args = { "sample" })
	public void remove(SampleAPI sample) {
		// Removal goes by sample ID, so any SampleAPI wrapping the same sample removes it.
		group.removeSampleID(sample._getSample().getSampleID());
	}

	/**
	 * Remove a collection of samples from this group
	 * 
	 * @param populations
	 *            {@inheritDoc}
	 */
	@ScriptMethod(args = { "samples" })
	public void remove(PopulationListAPI populations) {
		for (PopulationAPI pop : populations._getList()) {
			// Several populations from one sample remove that sample repeatedly; later calls find
			// it already gone.
			remove(pop.getSample());
		}
	}
}
