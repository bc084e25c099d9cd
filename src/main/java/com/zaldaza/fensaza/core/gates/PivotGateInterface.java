/*
 * Declares one accessor through which pivot gates return their GateParameterSet.
 */
package com.zaldaza.fensaza.core.gates;

import com.fensaza.lib.parameters.GateParameterSet;

public interface PivotGateInterface {
	public GateParameterSet getGateParameterSet();
}
