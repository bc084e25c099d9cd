package com.zaldaza.lib.license.tests;

import com.zaldaza.lib.license.LicenseState;

/**
 * The state TestLicensor computes: the authorization level its validators granted the key, 0 when
 * none accepted it. It grants nothing by itself.
 */
class TestLicenseState extends LicenseState
{
	private final int authLevel;

	public TestLicenseState(int authLevel)
	{
		this.authLevel = authLevel;
	}

	public int getAuthLevel()
	{
		return authLevel;
	}
}
