package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

/**
 * An expected range rule: a named value range with the labels shown for a value below it (low) and
 * above it (high). The setters take whatever a table cell editor hands over.
 */
public class NamedRange {
	public static final String ELEMENT_NAME = "Rule";

	private String fName;
	private double fMin;
	private double fMax;
	private String fLow;
	private String fHigh;

	/**
	 * A new, unnamed rule from 0 to 1.
	 */
	public NamedRange() {
		this("", 0, 1, "LOW", "HIGH");
	}

	public NamedRange(String name, double min, double max, String low, String high) {
		fName = name;
		fMin = min;
		fMax = max;
		fLow = low;
		fHigh = high;
	}

	/**
	 * Reads what getElement writes; missing bounds read as 0 and 1.
	 */
	public NamedRange(SElement elem) {
		this(elem.getString("name"), elem.getDouble("min", 0), elem.getDouble("max", 1), elem.getString("low"),
				elem.getString("high"));
	}

	public SElement getElement() {
		SElement elem = new SElement(ELEMENT_NAME);
		elem.setString("name", fName);
		elem.setDouble("min", fMin);
		elem.setDouble("max", fMax);
		elem.setString("low", fLow);
		elem.setString("high", fHigh);
		return elem;
	}

	public String getName() {
		return fName;
	}

	public double getMin() {
		return fMin;
	}

	public double getMax() {
		return fMax;
	}

	public String getLow() {
		return fLow;
	}

	public String getHigh() {
		return fHigh;
	}

	public void setName(Object value) {
		fName = value == null ? "" : value.toString();
	}

	/**
	 * A number, or text read as one; unreadable text leaves the bound as it was.
	 */
	public void setMin(Object value) {
		fMin = toDouble(value, fMin);
	}

	public void setMax(Object value) {
		fMax = toDouble(value, fMax);
	}

	public void setLow(Object value) {
		fLow = value == null ? "" : value.toString();
	}

	public void setHigh(Object value) {
		fHigh = value == null ? "" : value.toString();
	}

	private static double toDouble(Object value, double current) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		return value == null ? current : ParseUtil.getDouble(value.toString(), current);
	}
}
