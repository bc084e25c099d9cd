/*
 * Export formats whose key is used alike as the saved form, the display text and the lookup key.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.FCMLable;

public enum Export implements FCMLable, TextPresentable
{
	CSV("CSV"),
	FCS2("FCS2"),
	FCS3("FCS3"),
	NETCDF("NetCDF");

	/**
	 * NETCDF is left out of this list, so fromString can still parse it but it is not offered
	 * here. A new array is built on each call.
	 */
	public static Export[] getAvailableExportTypes()
	{
		return new Export[] { CSV, FCS2, FCS3 };
	}

	private String fKey = null;

	Export(String theKey)
	{
		fKey = theKey;
	}

	public final String getKey()
	{
		return fKey;
	}

	/**
	 * The match ignores case. A null or unknown key falls back to CSV.
	 */
	static public Export fromString(String theKey)
	{
		for (Export aExport : Export.values())
		{
			if (aExport.getKey().equalsIgnoreCase(theKey))
			{
				return aExport;
			}
		}
		return CSV; // Default
	}

	@Override
	public String toFCML()
	{
		return fKey;
	}

	@Override
	public String getPresentationString()
	{
		return fKey;
	}
}
