/*
 * A parameter with a type, DEFAULT or CLUSTER, that is stored as a "type" attribute in the XML and
 * appended to the id used in the reference and embedding file names. A missing attribute reads
 * back as DEFAULT, and DEFAULT leaves the base id unchanged.
 */
package com.zaldaza.fensaza.application.embed;

import com.zaldaza.lib.xml.SElement;

public class EmbedParameter extends Parameter {
	// non-static
	private EmbedParameterType type = EmbedParameterType.DEFAULT;
	// constructor
	public EmbedParameter(SElement e) {
		super();
		setElement(e);
	}

	public EmbedParameter() {
		super();
	}

	public EmbedParameter(String name, String widthEnum) {
		super(name, widthEnum);
	}

	public EmbedParameter(String name) {
		this(name, null);
	}

	@Override
	public SElement getElement() {
		SElement e = super.getElement();
		e.setString("type", type.name());
		return e;
	}

	@Override
	public void setElement(SElement e) {
		super.setElement(e);
		// An unknown type name makes valueOf throw IllegalArgumentException; only a missing
		// attribute falls back to DEFAULT.
		type = EmbedParameterType.valueOf(e.getString("type",
				EmbedParameterType.DEFAULT.name()));
	}

	@Override
	String getId() {
		// For example, a CLUSTER parameter whose base id is "X" gives "X_CLUSTER", while a DEFAULT
		// one keeps "X".
		return super.getId()
				+ ((type == EmbedParameterType.DEFAULT) ? "" : ("_" + type
						.name()));
	}

	public EmbedParameterType getType() {
		return type;
	}

	public void setType(EmbedParameterType type) {
		this.type = type;
	}

	public enum EmbedParameterType {
		DEFAULT(""), CLUSTER("Cluster");

		private String description;

		EmbedParameterType(String description) {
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
}
