package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A keyword of a sample or a well: its name (the attribute), its value, and whether it is a
 * constraint, i.e. a value a sample must have rather than one it describes. In XML it is a
 * "Keyword" element with "name" (older files "attribute") and "value" attributes. Keywords sort by
 * name, then value.
 */
public class Keyword implements Comparable<Keyword>, TextPresentable, Serializable {
	private static final long serialVersionUID = 1L;
	public static final String ELEMENT_NAME = "Keyword";

	private String fAttribute;
	private String fValue;
	private boolean fConstraint;

	public Keyword(String attribute, String value) {
		fAttribute = attribute;
		fValue = value;
	}

	/**
	 * A keyword named attribute, without a value yet.
	 */
	public Keyword(String attribute) {
		this(attribute, null);
	}

	public Keyword(Keyword copy) {
		this(copy.fAttribute, copy.fValue);
		fConstraint = copy.fConstraint;
	}

	/**
	 * Reads a Keyword element; "attribute" is preferred, falling back to "name".
	 */
	public Keyword(SElement e) {
		String name = e.getString("attribute");
		if (StringUtil.isEmpty(name))
			name = e.getString("name");
		fAttribute = name;
		fValue = e.getString("value");
		fConstraint = ParseUtil.getBool(e.getString("constraint"));
	}

	public SElement getElement() {
		SElement e = new SElement(ELEMENT_NAME);
		e.setString("name", fAttribute);
		e.setString("value", fValue);
		if (fConstraint)
			e.setBool("constraint", true);
		return e;
	}

	public String getAttribute() {
		return fAttribute;
	}

	/**
	 * Same as getAttribute: the keyword's name.
	 */
	public String getKey() {
		return fAttribute;
	}

	/**
	 * Renames the keyword.
	 */
	public void setAttribute(String attribute) {
		fAttribute = attribute;
	}

	public String getValue() {
		return fValue;
	}

	public void setValue(String value) {
		fValue = value;
	}

	public boolean isConstraint() {
		return fConstraint;
	}

	public void setConstraint(boolean constraint) {
		fConstraint = constraint;
	}

	public String getPresentationString() {
		return fAttribute;
	}

	/**
	 * One HTML table row: the name, then the value; both escaped.
	 */
	public String toHTMLRow() {
		return "<tr><td>" + html(fAttribute) + "</td><td>" + html(fValue) + "</td></tr>";
	}

	private static String html(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public int compareTo(Keyword other) {
		int c = compare(fAttribute, other.fAttribute);
		return c != 0 ? c : compare(fValue, other.fValue);
	}

	private static int compare(String a, String b) {
		if (a == null)
			return b == null ? 0 : -1;
		return b == null ? 1 : a.compareTo(b);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Keyword))
			return false;
		Keyword k = (Keyword) o;
		return StringUtil.areEqual(fAttribute, k.fAttribute) && StringUtil.areEqual(fValue, k.fValue)
				&& fConstraint == k.fConstraint;
	}

	@Override
	public int hashCode() {
		return (fAttribute == null ? 0 : fAttribute.hashCode()) * 31 + (fValue == null ? 0 : fValue.hashCode());
	}

	/**
	 * name=value
	 */
	@Override
	public String toString() {
		return fAttribute + "=" + fValue;
	}

	/**
	 * Orders keywords by name, ignoring case.
	 */
	public static class AlphabeticComparator implements Comparator<Keyword>, Serializable {
		private static final long serialVersionUID = 1L;

		public int compare(Keyword k1, Keyword k2) {
			String a = k1.getAttribute() == null ? "" : k1.getAttribute();
			String b = k2.getAttribute() == null ? "" : k2.getAttribute();
			return a.compareToIgnoreCase(b);
		}
	}
}
