/*
 * Pairs each zoom percentage label with its scale factor. Labels round-trip through toFCML and
 * fromString, and fromDouble snaps any scale to one of the levels.
 */
package com.zaldaza.lib.fjml.types.enumerations;

import com.zaldaza.lib.xml.FCMLable;

public enum ZoomLevel implements FCMLable {
	z25("25%", 0.25), z50("50%", 0.5), z66("66%", 0.66), z75("75%", 0.75), z100("100%", 1), z150("150%", 1.5), z200(
			"200%", 2), z400("400%", 4);

	private String fKey = null;
	private double fScale;

	private ZoomLevel(String k, double d) {
		fKey = k;
		fScale = d;
	}

	public final String getKey() {
		return fKey;
	}

	/**
	 * Labels match ignoring case, and unknown text or null gives z100.
	 */
	public static ZoomLevel fromString(String s) {
		for (ZoomLevel e : ZoomLevel.values()) {
			if (e.getKey().equalsIgnoreCase(s)) {
				return e;
			}
		}
		return z100;
	}

	public static ZoomLevel fromDouble(double d) {
		// Each test picks the smallest level at or above d, so 0.6 gives z66 and 0.1 gives z25;
		// anything above 4.0 gives z100.
		if (d <= 0.25)
			return z25;
		if (d <= 0.5)
			return z50;
		if (d <= 0.66)
			return z66;
		if (d <= 0.75)
			return z75;
		if (d <= 1.0)
			return z100;
		if (d <= 1.5)
			return z150;
		if (d <= 2.0)
			return z200;
		if (d <= 4.0)
			return z400;
		return z100;
	}

	public double toDouble() {
		return fScale;
	}

	/**
	 * z100 and null both fall through to the final branch and give "100%".
	 */
	public static String toString(ZoomLevel z) {
		if (z == z25) {
			return "25%";
		} else if (z == z50) {
			return "50%";
		} else if (z == z66) {
			return "66%";
		} else if (z == z75) {
			return "75%";
		} else if (z == z150) {
			return "150%";
		} else if (z == z200) {
			return "200%";
		} else if (z == z400) {
			return "400%";
		} else {
			return "100%";
		}

	}

	public String toFCML() {
		return fKey;
	}
}
