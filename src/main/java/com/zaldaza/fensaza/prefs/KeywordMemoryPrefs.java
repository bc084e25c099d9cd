package com.zaldaza.fensaza.prefs;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * stores and retrieves values from workspace prefs for FCS keywords that the
 * user has changed in the past
 * 
 * 
 */
public class KeywordMemoryPrefs {
	/**
	 * Cached from the last non-null workspace passed in; a null workspace leaves the previous
	 * element in place.
	 */
	private static SElement eleKeywordMemoryPrefs;
	private static final String kKeywordElementName = "Keyword";
	private static final String kNameAttribute = "name";
	private static final String kValuesAttribute = "values";

	private static void setEleKeywordMemoryPrefs(Workspace ws) {
		if (ws != null) {
			eleKeywordMemoryPrefs = ws.getPrefs().getKeywordMemoryPrefs();
		}
	}

	// given parameter name, return list of previous values
	public static List<Object> getKeywordValues(String keywordName, Workspace ws) {
		String keywordParam = null;

		setEleKeywordMemoryPrefs(ws);
		// Reads the cached element, so a null ws uses the previous prefs.
		SElement eleKeywordMemoryPrefs = KeywordMemoryPrefs.eleKeywordMemoryPrefs;
		List<SElement> keywordList = eleKeywordMemoryPrefs
				.getChildren(KeywordMemoryPrefs.kKeywordElementName);
		for (SElement eleKeyword : keywordList) {
			String definedKeyword = eleKeyword
					.getAttributeValue(KeywordMemoryPrefs.kNameAttribute);
			if (definedKeyword.equals(keywordName)) {
				keywordParam = eleKeyword
						.getAttributeValue(KeywordMemoryPrefs.kValuesAttribute);
				// The first element with a matching name wins; later duplicates are ignored.
				break; // found it
			}
		}
		// An unmatched keyword gives an empty list.
		return parseValues(keywordParam);
	}

	// there is a possibility that a value can have the
	// separator in its value - so rather than look for
	// a value in the keyword/values array
	// we will look for a keyword/value pair in the child element list
	public static boolean keywordValuePairExists(String keywordName,
			String inputValue, Workspace ws) {

		setEleKeywordMemoryPrefs(ws);
		List<SElement> keywordList = eleKeywordMemoryPrefs
				.getChildren(KeywordMemoryPrefs.kKeywordElementName);
		for (SElement eleKeyword : keywordList) {
			String definedKeyword = eleKeyword
					.getAttributeValue(KeywordMemoryPrefs.kNameAttribute);

			if (definedKeyword.equals(keywordName)) {
				String definedKeywordValue = eleKeyword
						.getAttributeValue(KeywordMemoryPrefs.kValuesAttribute);
				// Compares the whole stored values string, so "a~!b" does not match "a"; only a
				// single stored value can match.
				if (definedKeywordValue.equals(inputValue))
					return true;
			}
		}
		return false;
	}

	// given parameter name, save given value
	public static void saveKeywordValue(String keywordName,
			String keywordValue, Workspace ws) {
		SElement eleKeyword = null;
		String valueList = null;
		List<Object> parriayValues;
		setEleKeywordMemoryPrefs(ws);

		// An empty name or value returns without changing or saving prefs.
		if (keywordName == null || keywordName.length() == 0)
			return;

		if (keywordValue == null || keywordValue.length() == 0)
			return;

		List<SElement> keywordList = eleKeywordMemoryPrefs
				.getChildren(KeywordMemoryPrefs.kKeywordElementName);
		for (SElement eleTmpKeyword : keywordList) {
			String definedKeyword = eleTmpKeyword
					.getAttributeValue(KeywordMemoryPrefs.kNameAttribute);
			if (keywordName.equals(definedKeyword)) {
				eleKeyword = eleTmpKeyword;
				valueList = eleTmpKeyword
						.getAttributeValue(KeywordMemoryPrefs.kValuesAttribute);
				break; // found it
			}
		}
		if (eleKeyword == null) { // didn't find it so make new element
			eleKeyword = new SElement(KeywordMemoryPrefs.kKeywordElementName);
			eleKeyword.setAttribute(KeywordMemoryPrefs.kNameAttribute,
					keywordName);
			eleKeyword.setAttribute(KeywordMemoryPrefs.kValuesAttribute,
					keywordValue);
			eleKeywordMemoryPrefs.addContent(eleKeyword);
		} else { // found it so we need to append value to value list
			parriayValues = parseValues(valueList);

			// A value already stored is appended again; the next parse keeps only its earlier
			// copy.
			parriayValues.add(keywordValue);
			// limit number of values stored to 25 per parameter.
			int nvalues = parriayValues.size();
			// Drops the oldest entries so at most 25 remain; 26 values after the add loses index
			// 0.
			while (nvalues > 25) {
				// remove first element
				parriayValues.remove(0);
				nvalues--;
			}
			valueList = valuesToString(parriayValues);
			eleKeyword.setAttribute(KeywordMemoryPrefs.kValuesAttribute,
					valueList);
		}
		// Saves through the global prefs, not through the workspace.
		FJPrefs.getPrefs().savePrefs();
	}

	/**
	 * Null gives an empty list. The list is mutable, since saveKeywordValue appends to it.
	 */
	private static List<Object> parseValues(String valueList) {
		ArrayList<Object> dest = new ArrayList<Object>();
		if (valueList != null) {
			// Cells are split on "~!", and duplicates keep their first position. A value
			// containing "~!" comes back as several entries.
			for (String cell : valueList.split(new String("~!"))) {
				boolean found = false;
				for (Object obj : dest) {
					if (obj.toString().equals(cell)) {
						found = true;
						break;
					}
				}
				if (!found)
					dest.add(cell);
			}
		}
		return dest;
	}

	private static String valuesToString(Collection<Object> src) {
		StringBuffer valueList = new StringBuffer();
		for (Object obj : src) {
			String value = obj.toString();
			// Empty values are skipped, so no empty cells or doubled separators are written.
			if (value.length() > 0) {
				if (valueList.length() > 0) {
					valueList.append(new String("~!"));
				}
				valueList.append(value);
			}
		}
		return valueList.toString();
	}

}
