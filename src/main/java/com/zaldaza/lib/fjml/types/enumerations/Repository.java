/*
 * Enumerates repository choices, each with a dictionary key whose string is written by toFCML.
 * fromString reads text back through match, and null, empty or unrecognised text yields ASK.
 */
package com.zaldaza.lib.fjml.types.enumerations;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.FCMLable;

public enum Repository implements FCMLable
	{
	LOCAL_FILESYSTEM("fj.repo.filesystem"),
	LABARCHIVES("fj.repo.labarchives"),
	CYTOBANK("fj.repo.cytobank"),
	FJSERVER("fj.repo.fjserver"),
	ASK("fj.repo.ask")
	;

	private DictKey fKey;

	private Repository(String key)
		{
		fKey = new DictKey(key);
		}

	boolean match(String data)
		{
		if (data == null)
			{
			return false;
			}
		// An exact match on the key's string form is tried first, then a case-insensitive match on
		// the localized text from lookup, so both stored and displayed forms are accepted.
		if (data.equals(fKey.toString()))
			{
			return true;
			}

		if (data.equalsIgnoreCase(fKey.lookup()))
			{
			return true;
			}

		return false;
		}

	@Override
	public String toFCML()
		{
		return fKey.getKeyString();
		}

	@Override
	public String toString()
		{
		return fKey.lookup();
		}

	public static Repository fromString(String data)
		{
		if (data == null || data.isEmpty())
			{
			return ASK;
			}

		for (Repository type : Repository.values())
			{
			if (type.match(data))
				{
				return type;
				}
			}

		return ASK;
		}

	public static Repository[] getSaveableRepositories()
		{
		// A new array is built on every call, so a caller that changes it affects no one else.
		return new Repository[]
				{
				LOCAL_FILESYSTEM,
				FJSERVER
				};
		}

	public static Repository[] getOpenableRepositories()
		{
		return new Repository[]
				{
				LOCAL_FILESYSTEM,
				FJSERVER
				};
		}

	}
