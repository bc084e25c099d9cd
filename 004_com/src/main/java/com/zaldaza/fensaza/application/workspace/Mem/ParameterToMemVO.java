/*
 * Holds one parameter's raw score together with scaled real and integer versions that callers
 * compute and store. calculateScaledMemScore only returns a value; callers must write results back
 * through the setters. Sorting relies only on the stored integer field.
 */
package com.zaldaza.fensaza.application.workspace.Mem;

public class ParameterToMemVO implements Comparable<ParameterToMemVO> {

	private String fParameterName = "";  
	private double fMemScore = 0.0D;  
	private double fScaledMemScore = 0.0D;  
	private int fScaledIntegerMemScore = 0;  
	
	
	public ParameterToMemVO(String pParameterName, double pMemScore) {
		super();
		this.fParameterName = pParameterName;
		this.fMemScore = pMemScore;
	}
	
	public String getParameterName() {
		return fParameterName;
	}
	
	public double getMemScore() {
		return fMemScore;
	}
	
	public double calculateScaledMemScore(double pTotalMemScore, double pScaleToLimit)
	{
		// Computes the share of the total, times the limit: score 2, total 8, limit 100 gives 25.
		// A total of zero yields Infinity or NaN, because this is double division.
		return ((getMemScore()) / (pTotalMemScore)) * (pScaleToLimit);
	}
	
	public double getScaledMemScore() {
		return fScaledMemScore;
	}

	public void setScaledMemScore(double pScaledMemScore) {
		this.fScaledMemScore = pScaledMemScore;
	}
	
	public int getScaledIntegerMemScore() {
		return fScaledIntegerMemScore;
	}

	public void setScaledIntegerMemScore(int pScaledIntegerMemScore) {
		this.fScaledIntegerMemScore = pScaledIntegerMemScore;
	}

	// Orders by descending absolute scaled integer score
	public int compareTo(ParameterToMemVO o) {
		// Reads only the integer field, which stays 0 until setScaledIntegerMemScore runs. With
		// this=5 and o=-9 it returns 9-5=4, so -9 sorts first.
		return Math.abs(o.getScaledIntegerMemScore()) - Math.abs(this.getScaledIntegerMemScore());
	}
}
