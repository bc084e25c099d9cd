package com.zaldaza.fensaza.proliferation.gates;

import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.lib.data.Range;

/**
 * See {@link #ProliferationRangeGate(String, Range, double)
 * ProliferationRangeGate}.
 * 
 * 
 */
public class ProliferationRangeGate extends RangeGate
{
	/**
	 * Ctor.
	 * 
	 * @param inXAxisName
	 *            name of parameter gated on
	 * @param r
	 *            min/max range for proliferation
	 * @param yLevel
	 *            (default practice to use 50) used scale the drawn shape in the
	 *            y
	 */
	public ProliferationRangeGate(String inXAxisName, Range r, double yLevel)
	{
		// yLevel only scales the drawn shape vertically; the x extent comes from r.
		super(inXAxisName, r, yLevel);
	}
}
