package com.zaldaza.fensaza.application.embed;

import com.zaldaza.lib.xml.SElement;

/**
 * A parameter chosen for an embedding: its name (the column name without stain) and a description
 * (the full name shown to the user). It is saved as a "Parameter" element; the id, used to build
 * file names, is the name.
 */
public class Parameter {

	private String name;
	private String description;

	public Parameter() {
	}

	public Parameter(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The description, or the name when there is none.
	 */
	public String getDescription() {
		return description == null ? name : description;
	}

	String getId() {
		return name;
	}

	public SElement getElement() {
		SElement element = new SElement("Parameter");
		element.setString("name", name);
		if (description != null)
			element.setString("description", description);
		return element;
	}

	public void setElement(SElement element) {
		name = element.getString("name");
		description = element.getString("description", null);
	}

	@Override
	public String toString() {
		return name;
	}
}
