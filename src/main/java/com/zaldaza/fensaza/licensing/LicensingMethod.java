/*
 * Enumerates the ways a license can be granted, each carrying a dictionary key for display and
 * FCML, a maximum authorization level and whether it is an online method.
 */
package com.zaldaza.fensaza.licensing;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.FCMLable;

public enum LicensingMethod implements TextPresentable, FCMLable
{
	/**
	 * The offline variants, DONGLE, DEMO and NONE are the only methods flagged as not online.
	 */
	CLOUD("fj.licensing.method.cloud", 1, true),
	OFFLINE_CLOUD("fj.licensing.method.offlinecloud", 1, false),
	FLS2("fj.licensing.method.fls", 1, true),
	OFFLINE_FLS2("fj.licensing.method.offlinefls", 1, false),
	DONGLE("fj.licensing.method.dongle", 1, false),

	FLOATING("fj.licensing.method.floating", 1, true),
	SINGLE_SERIAL_NUMBER("fj.licensing.method.singleserial", 1, true),

	/**
	 * DEMO sits at level 0 and NONE at -1, below the level 1 of every other method.
	 */
	DEMO("fj.licensing.method.demo", 0, false), NONE("fj.licensing.method.none", -1, false);

	private DictKey key;
	private int maxAuthLevel;
	private boolean online;

	private LicensingMethod(String k, int authLevel, boolean onlineType)
	{
		key = new DictKey(k);
		maxAuthLevel = authLevel;
		online = onlineType;
	}

	/**
	 * Yields the key string rather than the constant name.
	 */
	@Override
	public String toString()
	{
		return toFCML();
	}

	@Override
	public String getPresentationString()
	{
		return key.lookup();
	}

	public int getMaxAuthLevel()
	{
		return maxAuthLevel;
	}

	public boolean isOnlineType()
	{
		return online;
	}

	@Override
	public String toFCML()
	{
		return key.getKeyString();
	}

	// Returns the constant name, since toString returns the FCML key
	public String superToString()
	{
		return super.toString();
	}
}
