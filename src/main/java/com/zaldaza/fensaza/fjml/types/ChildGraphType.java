/*
 * Two child graph choices, each keyed by a string that toFCML writes out and fromString matches.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.lib.xml.FCMLable;

public enum ChildGraphType implements FCMLable
{
	Parent("prefs.gates.childgate.parent"),
	Default("prefs.gates.childgate.default");

	private String fKey = null;

	ChildGraphType(String theKey)
	{
		fKey = theKey;
	}

	public final String getKey()
	{
		return fKey;
	}

	/**
	 * The match ignores case. A null or unknown key yields Default rather than null.
	 */
	static public ChildGraphType fromString(String theKey)
	{
		for (ChildGraphType aChildGraphType : ChildGraphType.values())
		{
			if (aChildGraphType.getKey().equalsIgnoreCase(theKey))
			{
				return aChildGraphType;
			}
		}
		return Default;
	}

	@Override
	public String toFCML()
	{
		return fKey;
	}
}
