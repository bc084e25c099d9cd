/*
 * Lists the ways the product can be licensed, each with a dictionary key, a maximum authorization
 * level and an online flag; the key string is the FCML form and the looked-up text is the display
 * form.
 */
package com.zaldaza.fensaza.licensing;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.FCMLable;

public enum LicensingMethod implements TextPresentable, FCMLable
{
	CLOUD("fj.licensing.method.cloud", 1, true),
	OFFLINE_CLOUD("fj.licensing.method.offlinecloud", 1, false),
	FLS2("fj.licensing.method.fls", 1, true),
	OFFLINE_FLS2("fj.licensing.method.offlinefls", 1, false),
	DONGLE("fj.licensing.method.dongle", 1, false),
	FLOATING("fj.licensing.method.floating", 1, true),
	SINGLE_SERIAL_NUMBER("fj.licensing.method.singleserial", 1, true),
	/**
	 * DEMO has level 0 and NONE has level -1, below the level 1 that every other method has.
	 */
	DEMO("fj.licensing.method.demo", 0, false),
	NONE("fj.licensing.method.none", -1, false)
	;
	
	private DictKey key;
	private int maxAuthLevel;
	private boolean online;
	
	private LicensingMethod(String key, int authLevel, boolean online)
	{
		this.key = new DictKey(key);
		this.maxAuthLevel = authLevel;
		this.online = online;
	}
	
	/**
	 * Returns the key string, not the constant name; superToString gives the constant name.
	 */
	public String toString()
	{
		return toFCML();
	}
	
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
	
	public String toFCML()
	{
		return key.getKeyString();
	}

	public String superToString()
	{
		return super.toString();
	}

}
