/*
 * Attribute descriptor for FJDocumentType. Reading looks the string up with findByDoc, writing
 * uses toFCML, and CSV is the type default.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.fensaza.core.enumerations.FJDocumentType;
import com.zaldaza.lib.fjml.types.AttributeDescriptor;

public class DocTypeAttributeDescriptor extends AttributeDescriptor<FJDocumentType>
{

	public DocTypeAttributeDescriptor(String theTag, String theDescription, FJDocumentType theDefault)
	{
		super(theTag, theDescription, theDefault);
	}

	public DocTypeAttributeDescriptor(String theTag, String theDescription)
	{
		super(theTag, theDescription);
	}

	@Override
	protected FJDocumentType valueOf(String theValue)
	{
		return FJDocumentType.findByDoc(theValue);
	}

	@Override
	protected String stringValue(FJDocumentType theState)
	{
		// A saved value reads back as the same type only if findByDoc accepts the string that
		// toFCML produces.
		return theState.toFCML();
	}

	@Override
	protected FJDocumentType getTypeDefault()
	{
		return FJDocumentType.CSV;
	}
}
