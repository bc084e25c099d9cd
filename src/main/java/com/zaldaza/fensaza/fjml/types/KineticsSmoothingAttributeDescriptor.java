/*
 * Attribute descriptor for KineticsSmoothing. Values are read with fromFJML and written with
 * getFJML, and NONE is the type default.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsSmoothing;
import com.zaldaza.lib.fjml.types.AttributeDescriptor;

public class KineticsSmoothingAttributeDescriptor extends AttributeDescriptor<KineticsSmoothing>
{

	public KineticsSmoothingAttributeDescriptor(String theTag, String theDescription, KineticsSmoothing theDefault)
	{
		super(theTag, theDescription, theDefault);
	}

	public KineticsSmoothingAttributeDescriptor(String theTag, String theDescription)
	{
		super(theTag, theDescription);
	}

	@Override
	protected KineticsSmoothing valueOf(String theValue)
	{
		// Any exception from parsing is swallowed and reported as null. A bad attribute string
		// therefore yields null rather than an error or the NONE default.
		try
		{
			return KineticsSmoothing.fromFJML(theValue);
		} catch (Exception theE)
		{
			return null;
		}
	}

	@Override
	protected String stringValue(KineticsSmoothing theState)
	{
		return theState.getFJML();
	}

	@Override
	protected KineticsSmoothing getTypeDefault()
	{
		return KineticsSmoothing.NONE;
	}
}
