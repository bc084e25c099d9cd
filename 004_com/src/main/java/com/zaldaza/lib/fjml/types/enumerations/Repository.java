/*
 * Enumerates storage locations, each backed by a dictionary key whose raw string is the FCML form
 * and whose localized text is returned by toString. fromString accepts either form and falls back
 * to ASK for null, empty or unknown input.
 */
package com.zaldaza.lib.fjml.types.enumerations;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.FCMLable;

public enum Repository implements FCMLable {
	LOCAL_FILESYSTEM("fj.repo.filesystem"), LABARCHIVES("fj.repo.labarchives"), CYTOBANK("fj.repo.cytobank"), FJSERVER(
			"fj.repo.fjserver"),

	ASK("fj.repo.ask");

	private DictKey fKey;

	private Repository(String v) {
		fKey = new DictKey(v);
	}

	boolean match(String s) {
		// The raw key must match exactly, while the localized text is compared without regard to
		// case.
		return s != null && (s.equals(fKey.getKeyString()) || s.equalsIgnoreCase(fKey.lookup()));
	}


	public String toFCML() {
		return fKey.getKeyString();
	}

	public String toString() {
		return fKey.lookup();
	}

	public static Repository fromString(String s) {
		if (s == null || s.isEmpty())
			return ASK;
		for (Repository repo : Repository.values()) {
			if (repo.match(s))
				return repo;
		}
		return ASK;
	}

	public static Repository[] getSaveableRepositories() {
		return new Repository[] { LOCAL_FILESYSTEM, FJSERVER };
	}

	public static Repository[] getOpenableRepositories() {
		return new Repository[] { LOCAL_FILESYSTEM, FJSERVER };
	}
}
