/*
 * Four font styles, each keyed by the string that toFCML writes out and fromString matches.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.lib.xml.FCMLable;

public enum TextStyle implements FCMLable
{
	Plain("string.font.plain"),
	Bold("string.font.bold"),
	Italic("string.font.italic"),
	BoldItalic("string.font.bolditalic");

	private String fKey = null;

	TextStyle(String theKey)
	{
		fKey = theKey;
	}

	public final String getKey()
	{
		return fKey;
	}

	/**
	 * The match ignores case. A null or unknown key returns Plain, never null.
	 */
	static public TextStyle fromString(String theKey)
	{
		for (TextStyle aChannelType : TextStyle.values())
		{
			if (aChannelType.getKey().equalsIgnoreCase(theKey))
			{
				return aChannelType;
			}
		}
		return Plain; // Default
	}

	@Override
	public String toFCML()
	{
		return fKey;
	}
}
