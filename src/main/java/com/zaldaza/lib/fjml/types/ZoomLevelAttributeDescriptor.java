/*
 * Stores a ZoomLevel as a percentage label such as "150%" through ZoomLevel's own fromString and
 * toString; the type default is z100, which fromString also returns for text it does not
 * recognise.
 */
package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.fjml.types.enumerations.ZoomLevel;

/**
 * ZoomLevelAttributeDescriptor
 */
public class ZoomLevelAttributeDescriptor extends AttributeDescriptor<ZoomLevel> {

	public ZoomLevelAttributeDescriptor(String inKey, String inAttName) {
		super(inKey, inAttName);
	}

	public ZoomLevelAttributeDescriptor(String inKey, String inAttName, ZoomLevel inDefaultValue) {
		super(inKey, inAttName, inDefaultValue);
	}

	@Override
	protected ZoomLevel valueOf(String attString) {
		return ZoomLevel.fromString(attString);
	}

	@Override
	protected String stringValue(ZoomLevel t) {
		return ZoomLevel.toString(t);
	}

	@Override
	protected ZoomLevel getTypeDefault() {
		return ZoomLevel.z100;
	}

}
