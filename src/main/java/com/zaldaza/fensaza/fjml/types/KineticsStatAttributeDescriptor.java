/*
 * Attribute descriptor for KineticsStatisticFormat. Values are read with fromFJML and written with
 * getFJML, and MEDIAN is the type default.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsStatisticFormat;
import com.zaldaza.lib.fjml.types.AttributeDescriptor;

public class KineticsStatAttributeDescriptor extends AttributeDescriptor<KineticsStatisticFormat>
{

	public KineticsStatAttributeDescriptor(String theTag, String theDescription, KineticsStatisticFormat theDefault)
	{
		super(theTag, theDescription, theDefault);
	}

	public KineticsStatAttributeDescriptor(String theTag, String theDescription)
	{
		super(theTag, theDescription);
	}

	@Override
	protected KineticsStatisticFormat valueOf(String theValue)
	{
		// No exception is caught here, unlike the smoothing descriptor, so whatever fromFJML does
		// with a bad string reaches the caller.
		return KineticsStatisticFormat.fromFJML(theValue);
	}

	@Override
	protected String stringValue(KineticsStatisticFormat theState)
	{
		return theState.getFJML();
	}

	@Override
	protected KineticsStatisticFormat getTypeDefault()
	{
		return KineticsStatisticFormat.MEDIAN;
	}
}
