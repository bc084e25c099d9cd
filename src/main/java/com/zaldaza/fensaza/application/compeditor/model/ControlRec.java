package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.fensaza.core.Sample;

/**
 * Links one control sample to the parameter entry it is assigned to, plus its positive and
 * negative gate paths.
 */
public class ControlRec
{
	private Sample fSample = null;
	private String fPosGatePath;
	private String fNegGatePath;
	private ParameterEntry fAssignment = null;

	ControlRec(Sample s)
	{
		this.fSample = s;
	}

	ControlRec(ParameterEntry p)
	{
		this.fSample = p.getSample();
		fPosGatePath = p.getPosPopString();
		fNegGatePath = p.getNegPopString();
	}

	ParameterEntry getAssignment()
	{
		return fAssignment;
	}

	void setAssignment(ParameterEntry p)
	{
		this.fAssignment = p;
	}

	void clrAssignment(ParameterEntry p)
	{
		// Clears the assignment whatever entry is passed.
		this.fAssignment = null;
	}

	@Override
	public String toString()
	{
		// Throws if the control was built without a sample.
		return fAssignment + ": " + fSample.getName();
	}

	/**
	 * A single control corresponds to a single sample, but can be used for multiple fluorochromes
	 */
	public Sample getSample()
	{
		return fSample;
	}

	public String getPosGatePath()
	{
		return fPosGatePath;
	}

	public String getNegGatePath()
	{
		return fNegGatePath;
	}

	public void setPosGatePath(String fPosGatePath)
	{
		this.fPosGatePath = fPosGatePath;
	}

	public void setNegGatePath(String fNegGatePath)
	{
		this.fNegGatePath = fNegGatePath;
	}

	public boolean isUniversalNegative()
	{
		// true only if this control's sample is an unstained control
		return fSample != null && fSample.isUnstainedControl();
	}

	/**
	 * Does nothing.
	 */
	public void unsetUniversalNegative()
	{
	}
}
