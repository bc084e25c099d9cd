/*
 * Defines integer permission flags for workspace actions and tests one flag against a combined
 * permission mask; the constructor only logs the start time.
 */
package com.zaldaza.fensaza.dialogs;

import com.zaldaza.lib.data.FCSTimeDateUtil;

public class Authorization
{

	/**
	 * The flags are meant to be OR-ed into one int mask, so a user holding add-samples and save
	 * has perms = 1 | 4 = 5.
	 */
	public static int PermAddSamples = 1;
	public static int PermDelSamples = 2;
	public static int PermSave = 4;
	public static int PermSaveTemplate = 8;
	public static int PermAddGate = 16;
	public static int PermEditGate = 32;
	public static int PermDelGate = 64;
	public static int PermCopyToGroup = 128;
	public static int PermAddReport = 256;
	public static int PermEditReport = 512;
	public static int PermDelReport = 1024;
	public static int PermOutputReport = 2048;
	public static int PermBatch = 4096;
	public static int PermEditPrefs = 8192;
	public static int PermPlatforms = 16384;
	public static int PermCompensation = 32768;
	public static int PermApplyRules = 32768;
	public static int PermEditRules = 32768;
	public static int PermEditStyles = 32768;

	public Authorization()
	{
		System.out.println("Starting Authorization: " + FCSTimeDateUtil.getCurrentTime());
	}

	/**
	 * Tests one flag with a bitwise AND against the mask. For example, permBit 4 and perms 5 give
	 * 5 & 4 = 4, so the result is true; permBit 2 gives 0, so the result is false.
	 */
	public boolean isAuthorized(int permBit, int perms)
	{
		// A zero flag would AND to zero anyway, but this check makes "no permission named" return
		// false explicitly.
		if (permBit == 0)
		{
			return false; // not authorized
		}
		// authorized if the permission bit is set
		return ((perms & permBit) > 0);
	}
}
