/*
 * Adds to StateEvaluation a display string, empty by default, that is stored and returned
 * unchanged.
 */
package com.zaldaza.fensaza.application.compeditor.model;

public class SampleUsageEvaluation extends StateEvaluation {
	
	private String sampleDisplayString = "";
		
	public void setSampleDisplayString( String s )
	{
		sampleDisplayString = s;
	}
	
	public String getSampleDisplayString() 
	{
		return sampleDisplayString;
	}
}
