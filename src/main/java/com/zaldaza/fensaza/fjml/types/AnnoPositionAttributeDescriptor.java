/*
 * Maps AnnotationPosition values to and from attribute strings. Reading goes through
 * AnnotationPosition.fromString, writing goes through toString, and INSIDE is the type default.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.layout.presentation.AnnotationPosition;
import com.zaldaza.lib.fjml.types.AttributeDescriptor;

public class AnnoPositionAttributeDescriptor extends AttributeDescriptor<AnnotationPosition>
{

	public AnnoPositionAttributeDescriptor(String theTag, String theDescription, AnnotationPosition theDefault)
	{
		super(theTag, theDescription, theDefault);
	}

	public AnnoPositionAttributeDescriptor(String theTag, String theDescription)
	{
		super(theTag, theDescription);
	}

	@Override
	protected AnnotationPosition valueOf(String theValue)
	{
		return AnnotationPosition.fromString(theValue);
	}

	@Override
	protected AnnotationPosition getTypeDefault()
	{
		return AnnotationPosition.INSIDE;
	}

	@Override
	protected String stringValue(AnnotationPosition theState)
	{
		// Writing uses toString while reading uses fromString, so the two must stay in step for a
		// saved value to read back as the same position.
		return theState.toString();
	}

}
