/*
 * Extends Parameter with a type, DEFAULT or CLUSTER, stored under the "type" attribute of its
 * element. A non-default type is appended to the id, so plain and cluster variants of the same
 * parameter give different keys in the file names built by EmbedAttributes.
 */
package com.zaldaza.fensaza.application.embed;

import com.zaldaza.lib.xml.SElement;

public class EmbedParameter extends Parameter {
	public enum EmbedParameterType {
		DEFAULT(""),
		CLUSTER("Cluster");

		private String description;

		private EmbedParameterType(String description) {
			this.description = description;
		}

		public String getDescription() {
			return description;
		}

		@Override
		public String toString() {
			return super.toString();
		}
	}

	private EmbedParameterType type = EmbedParameterType.DEFAULT;

	public EmbedParameter(SElement element) {
		setElement(element);
	}

	public EmbedParameter() {
	}

	public EmbedParameter(String name, String description) {
		super(name, description);
	}

	public EmbedParameter(String name) {
		super(name, null);
	}

	@Override
	public SElement getElement() {
		SElement element = super.getElement();
		element.setString("type", type.name());
		return element;
	}

	@Override
	public void setElement(SElement element) {
		super.setElement(element);
		// An element without a "type" attribute reads as DEFAULT, so elements written without a
		// type still load.
		type = EmbedParameterType.valueOf(element.getString("type", EmbedParameterType.DEFAULT.name()));
	}

	@Override
	String getId() {
		// A CLUSTER parameter gets "_CLUSTER" appended to its base id, and a DEFAULT parameter
		// keeps its base id unchanged.
		return super.getId() + (type == EmbedParameterType.DEFAULT ? "" : "_" + type.name());
	}

	public EmbedParameterType getType() {
		return type;
	}

	public void setType(EmbedParameterType type) {
		this.type = type;
	}
}
