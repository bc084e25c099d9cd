/*
 * Licensor variant that reports dongles as unsupported and inherits everything else from
 * FJLicensor.
 */
package com.zaldaza.fensaza.licensing;

public class FJProtocolExecuterLicensor extends FJLicensor
{

	@Override
	public boolean isDongleSupported()
	{
		return false;
	}
}
