package com.zaldaza.fensaza.core;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A container for the Keyword objects.
 * 
 * 
 */
public class KeywordList extends ArrayList<Keyword> {
	public KeywordList() {
		super();
	}

	public KeywordList(KeywordList other) {
		super(other);
	}

	/**
	 * "attribute" is preferred, with "name" as the fallback. Names that match case-insensitively
	 * merge through setKeyword, and the last value wins.
	 */
	public KeywordList(SElement setting) {
		if (setting != null) {
			for (SElement kw : (List<SElement>) setting.getChildren("Keyword")) {
				String key = kw.getString("attribute");
				if (StringUtil.isEmpty(key))
					key = kw.getString("name");

				String keyValue = kw.getString("value");
				setKeyword(key, keyValue);
			}
		}
	}

	/**
	 * Written under "name" only; the reading constructor accepts that as its fallback.
	 */
	public SElement getElement() {
		SElement keywords = new SElement("Keywords");
		for (int i = 0; i < size(); ++i) {
			Keyword kw = get(i);
			SElement e = new SElement("Keyword");
			e.setString("name", kw.getAttribute()); 
			e.setString("value", kw.getValue());
			keywords.addContent(e);
		}
		return keywords;
	}

	/**
	 * Return the keyword, or null if doesn't exist. Attributes are checked
	 * case-insensitive.
	 * 
	 * @param attrName
	 * @return
	 */
	public Keyword getKeyword(String attrName) {
		// Linear scan that returns the first case-insensitive match.
		if (attrName == null)
			return null;
		for (int i = 0; i < size(); ++i) {
			Keyword k = get(i);
			if (attrName.equalsIgnoreCase(k.getAttribute()))
				return k;
		}
		return null;
	}

	/**
	 * Return the keyword value, or null if doesn't exist.
	 * 
	 * @param attrName
	 * @return
	 */
	public String getAttributeValue(String attrName) {
		Keyword k = getKeyword(attrName);
		return k == null ? null : k.getValue();
	}

	/**
	 * Puts the keyword if a keyword of the same (case-insensitive) name exists,
	 * or appends the keyword to the end if doesn't.
	 * 
	 * @param attribute
	 * @param value
	 */
	public void setKeyword(String attribute, String value) {
		Keyword keyword = getKeyword(attribute);
		if (keyword != null)
			keyword.setValue(value);
		else {
			keyword = new Keyword(attribute, value);
			add(keyword);
		}
	}

	/**
	 * Return true if the keyword exists, constraint-ness is the same, and value
	 * is the same.
	 * 
	 * @param other
	 * @return
	 */
	public boolean match(Keyword other) {
		// A keyword stored with a null value never matches, even when other's value is also null.
		if (other == null)
			return false;

		Keyword keyword = getKeyword(other.getAttribute());
		if (keyword == null)
			return false;

		String myValue = keyword.getValue();
		if (myValue == null)
			return false;

		return myValue.equals(other.getValue()) 
				&& keyword.isConstraint() == other.isConstraint();
	}

	/**
	 * @param attribName
	 * @returns value, or null if attribute isn't there.
	 */
	public String getKeywordValue(String attribName) {
		Keyword keyword = getKeyword(attribName);
		if (keyword != null)
			return keyword.getValue();

		return null;
	}

	/**
	 * Only the first case-insensitive match is removed.
	 */
	public void removeKeyword(String attribute) {
		Keyword keyword = getKeyword(attribute);
		if (keyword != null) {
			remove(keyword);
		}
	}

	/**
	 * @param attribute
	 * @return true if attribute is present.
	 */
	public boolean containsKeyword(String attribute) {
		Keyword keyword = getKeyword(attribute);
		return keyword != null;
	}

	/**
	 * Return the list of keyword names.
	 * 
	 * @return List of String
	 */
	public List<String> getKeywordNames() {
		List<String> keywordNames = new ArrayList<String>();
		for (int i = 0; i < size(); i++) {
			Keyword kw = get(i);
			keywordNames.add(kw.getAttribute());
		}
		return keywordNames;
	}

	/**
	 * Orders by Keyword's natural ordering.
	 */
	public void sort() {
		Collections.sort(this);
	}

	/**
	 * @return List of String
	 */
	public List<String> getKeywordValues() {
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < size(); i++) {
			Keyword kw = get(i);
			values.add(kw.getValue());
		}
		return values;
	}

	/**
	 * Do a normal case insensitive search but strip all whitespace for the
	 * dictionary.
	 * 
	 * @param attrName key to look for
	 * @return
	 */
	public String getKeywordValueNoWhitespace(String attrName) {
		// Case and spaces are ignored on both sides, so "Sample ID" matches "sampleid". The first
		// match wins.
		if (attrName == null)
			return null;
		String attName = StringUtil.removeSpaces(attrName.toLowerCase());
		for (int i = 0; i < size(); ++i) {
			Keyword k = get(i);
			String kAttName = StringUtil.removeSpaces(k.getAttribute()
					.toLowerCase());
			if (attName.equals(kAttName))
				return k.getValue();
		}
		return null;
	}
}
