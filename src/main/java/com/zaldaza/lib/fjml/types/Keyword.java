package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.FJML;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A keyword of a sample or a well: its name (the attribute), its value, and whether it is a
 * constraint, i.e. a value a sample must have rather than one it describes. In XML it is a
 * "Keyword" element with "name" (older files "attribute") and "value" attributes. Keywords sort by
 * name, then value. Like an annotation, it is an attribute-value pair, so table columns of either
 * kind are written the same way.
 */
public class Keyword extends AttributeValuePair implements Comparable<Keyword>, TextPresentable, Serializable {
	private static final long serialVersionUID = 1L;
	public static final String ELEMENT_NAME = "Keyword";

	private boolean fConstraint;

	public Keyword(String attribute, String value) {
		super(attribute, value);
	}

	/**
	 * A keyword named attribute, without a value yet.
	 */
	public Keyword(String attribute) {
		this(attribute, null);
	}

	public Keyword(Keyword copy) {
		this(copy.getAttribute(), copy.getValue());
		fConstraint = copy.fConstraint;
	}

	/**
	 * Reads a Keyword element; "attribute" is preferred, falling back to "name".
	 */
	public Keyword(SElement e) {
		super(nameOf(e), e.getString("value"));
		fConstraint = ParseUtil.getBool(e.getString("constraint"));
	}

	private static String nameOf(SElement e) {
		String name = e.getString("attribute");
		return StringUtil.isEmpty(name) ? e.getString("name") : name;
	}

	/**
	 * As an attribute-value pair (a table column) a keyword is written as the FJML command that
	 * shows its value, &lt;Key name="..."/&gt;; getElement writes the keyword itself.
	 */
	@Override
	public String getElementName() {
		return FJML.KEY_CMD;
	}

	@Override
	public SElement getElement() {
		SElement e = new SElement(ELEMENT_NAME);
		e.setString("name", getAttribute());
		e.setString("value", getValue());
		if (fConstraint)
			e.setBool("constraint", true);
		return e;
	}

	/**
	 * Same as getAttribute: the keyword's name.
	 */
	public String getKey() {
		return getAttribute();
	}

	public boolean isConstraint() {
		return fConstraint;
	}

	public void setConstraint(boolean constraint) {
		fConstraint = constraint;
	}

	public String getPresentationString() {
		return getAttribute();
	}

	/**
	 * One HTML table row: the name, then the value; both escaped.
	 */
	public String toHTMLRow() {
		return "<tr><td>" + html(getAttribute()) + "</td><td>" + html(getValue()) + "</td></tr>";
	}

	private static String html(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public int compareTo(Keyword other) {
		int c = compare(getAttribute(), other.getAttribute());
		return c != 0 ? c : compare(getValue(), other.getValue());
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
		return StringUtil.areEqual(getAttribute(), k.getAttribute()) && StringUtil.areEqual(getValue(), k.getValue())
				&& fConstraint == k.fConstraint;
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
