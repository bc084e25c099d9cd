package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.fjml.types.enumerations.Repository;

/**
 * A Repository kept by its FCML key, which Repository.fromString reads back.
 */
public class RepositoryAttributeDescriptor extends AttributeDescriptor<Repository> {

	public RepositoryAttributeDescriptor(String inKey, String inAttName) {
		super(inKey, inAttName);
	}

	public RepositoryAttributeDescriptor(String inKey, String inAttName, Repository inDefaultValue) {
		super(inKey, inAttName, inDefaultValue);
	}

	/**
	 * Unknown text reads as ASK.
	 */
	@Override
	protected Repository valueOf(String attString) {
		return Repository.fromString(attString);
	}

	@Override
	protected String stringValue(Repository t) {
		return t.toFCML();
	}

	@Override
	protected Repository getTypeDefault() {
		return Repository.ASK;
	}
}
