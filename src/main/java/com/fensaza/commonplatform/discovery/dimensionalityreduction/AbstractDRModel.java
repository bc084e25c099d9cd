package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.zaldaza.lib.xml.SElement;

public abstract class AbstractDRModel implements Cloneable
{
	protected String runPrefix;

	public abstract void setModelToDefaults();
	public abstract Object clone();
	public abstract SElement getElement();
	public abstract String getMethodName();

	public abstract void setRunPrefix(String value);
	public abstract String getRunPrefix();

	public long getRAMEstimate(int samples, int selectedDimensions, int nEvents) {
		return -1;
	}
	public long getTimeEstimate(int nEvents, int samples, int selectedDimensions) {
		return -1;
	}

	public boolean isTwoStageCalculation() {
		return false;
	}

	/*
	 * returns a String[] of warning messages to the user; none by default
	 */
	public String[] getWarningMessages(int totalEvents, int selectedGenesPlusParams)
	{
		return new String[0];
	}

	/*
	 *  Whether the results of this method may be used to make an OR gate.
	 */
	public boolean allowMakeOrGate()
	{
		return true;
	}

	public String getConfirmation(boolean option, int eventCount){
		return null;
	}
}
