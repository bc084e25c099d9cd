/*
 * Lists the contour spacing choices, each with an internal name that toString also returns and a
 * short display label; parsing text accepts either form.
 */
package com.zaldaza.lib.fjml.types.enumerations;

import com.zaldaza.lib.Debug;

public enum ContourLevel {
	TenPercent("TenPercent", "10%"), FivePercent("FivePercent", "5%"), TwoPercent("TwoPercent", "2%"), 
	Logarithmic("Logarithmic", "Log");

	private final String fName;
	private final String fPresentationName;
	public static ContourLevel[] allLevels = { TenPercent, FivePercent, TwoPercent, Logarithmic };

	ContourLevel(String name, String presentationName) {
		fName = name;
		fPresentationName = presentationName;
	}

	public final String getName() {
		return fName;
	}
	
	public final String toString(){
		return fName;
	}
	
	public final String getPresentationString(){
		return fPresentationName;
	}
	
	public final boolean match(String name){
		return fName.equals(name)||fPresentationName.equals(name);
	}
	
	public static ContourLevel fromString(String cd) {
		for (ContourLevel curlevel : allLevels) {

			// Matching ignores case, so "log" and "LOGARITHMIC" both give Logarithmic; text
			// matching neither name, null included, is reported through Debug and falls back to
			// FivePercent.
			if (curlevel.getName().equalsIgnoreCase(cd)||curlevel.getPresentationString().equalsIgnoreCase(cd)) {
				return curlevel;
			}
		}
		Debug.println("unknown contourLevel: " + cd);
		return FivePercent;
	}
	
}
