/*
 * Holds the key that TestLicensor turns into a level, reporting a null key as an empty string.
 */
package com.zaldaza.lib.license.tests;

import com.zaldaza.lib.license.LicenseConfig;

class TestLicenseConfig extends LicenseConfig
{
	String key;

	public TestLicenseConfig(String key)
	{
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}

	@Override
	public String getInfoString()
	{
		return key == null ? "" : key;
	}
}
