/*
 * Names the XML elements of a MIFlowCyt experiment record, each constant storing the element's tag
 * text. toString returns that tag rather than the constant name, so code that writes or matches
 * elements should use toString, not name().
 */
package com.zaldaza.fensaza.core.fcs;

/**
 * MIFlowCyt element names.
 */
public enum MIFLOW {
	
	// experiment child elements
	experiment("experiment"),
	overview("overview"),
	id("id"),
	/**
	 * The tag is "name" while the constant is exp_name, so valueOf("name") throws
	 * IllegalArgumentException; look such tags up by toString instead.
	 */
	exp_name("name"),
	project("project"),
	created("created"),
	date_end("date_end"),
	primary_researcher("primary_researcher"),
	primary_investigator("primary_investigator"),
	organization("organization"),
	keywords("keywords"),
	purpose("purpose"),
	conclusion("conclusion"),
	quality_control_measures("quality_control_measures"),
	comments("comments"),
	references("references"),
	instrument("instrument"),
	model("model"),
	vendor("vendor"),
	location("location"),
	flow_cell("flow_cell"),
	panel("panel"),
	compensation("compensation"),
	analysis("analysis"),
	groups("groups"),
	gating("gating"),
	specimen("specimen"),
	description("description"),
	source("source"),
	organism("organism"),
	age("age"),
	gender("gender"),
	genotype("genotype"),
	phenotype("phenotype"),
	treatment("treatment"),
	characteristics("characteristics"),
	treatment_long("treatment_long"),
	protocol("protocol"),
	WindowPosition("WindowPosition"),
	figures("figures"),
	figure("figure");

	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Fields
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	String name;

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	private MIFLOW(String name) {
		// Set once here; the field is not final and is visible throughout the package.
		this.name = name;
	}


	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Behavior
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public String toString() {
		// For every constant except exp_name the tag equals the constant name, e.g. WindowPosition
		// gives "WindowPosition".
		return this.name;
	}
}
