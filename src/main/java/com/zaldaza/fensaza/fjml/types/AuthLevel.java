/*
 * Authorization levels, each tied to one key that serves as both its saved form and its lookup
 * key.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.lib.xml.FCMLable;

public enum AuthLevel implements FCMLable
{
	Technician("prefs.license.usertype0"),
	Analyst("prefs.license.usertype1"),
	Supervisor("prefs.license.usertype2"),
	Full("prefs.license.usertype4");

	private String fKey = null;

	AuthLevel(String theKey)
	{
		fKey = theKey;
	}

	public final String getKey()
	{
		return fKey;
	}

	/**
	 * The key match ignores case. A null or unknown key falls through to Technician, so this
	 * lookup never returns null.
	 */
	static public AuthLevel fromString(String theKey)
	{
		for (AuthLevel aAuthLevel : AuthLevel.values())
		{
			if (aAuthLevel.getKey().equalsIgnoreCase(theKey))
			{
				return aAuthLevel;
			}
		}
		return Technician; // Default
	}

	@Override
	public String toFCML()
	{
		return fKey;
	}

}
