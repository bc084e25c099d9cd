/*
 * Seven fixed keywords, each keyed by the string that toFCML writes out and fromString matches.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.lib.xml.FCMLable;

public enum KeywordList implements FCMLable
{
	kStringListKeyword0("$FIL"),
	kStringListKeyword1("$DATE"),
	kStringListKeyword2("$Cells"),
	kStringListKeyword3("$CYT"),
	kStringListKeyword4("TubeID"),
	kStringListKeyword5("SampleID"),
	kStringListKeyword6("PatientID");

	private String fKey = null;

	KeywordList(String theKey)
	{
		fKey = theKey;
	}

	public final String getKey()
	{
		return fKey;
	}

	static public KeywordList fromString(String theKey)
	{
		for (KeywordList aKeywordList : KeywordList.values())
		{
			if (aKeywordList.getKey().equalsIgnoreCase(theKey))
			{
				return aKeywordList;
			}
		}
		// A null or unmatched key falls back to the first entry. The match ignores case.
		return kStringListKeyword0; // Default
	}

	@Override
	public String toFCML()
	{
		return fKey;
	}

}
