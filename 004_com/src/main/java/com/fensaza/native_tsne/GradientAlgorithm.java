/*
 * Lists the two gradient methods a tSNE run may use, each with the label returned by
 * getPresentationString. The engine name is the constant's name(), so BARNES_HUT maps to
 * "BARNES_HUT".
 */
package com.fensaza.native_tsne;

import com.zaldaza.lib.i18n.TextPresentable;

public enum GradientAlgorithm implements TextPresentable
{
    
	
	BARNES_HUT ("Barnes-Hut" ),
	
	FFT_INTERPOLATION("FFT Interpolation (FIt-SNE)");
;
	
	
	
	String fDisplayName;
	
	String fEngineName;

	private GradientAlgorithm(String displayName )
	{
		this.fDisplayName = displayName;
	
	}
	
	public String getDisplayName()
	{
		return fDisplayName;
	}
	
	
	 public String getEngineName() 
	  {
	    return name();
	  }
	 
	 public String getPresentationString()
	  {
		  return fDisplayName;
	  }	
	 
	 	/**
	 	 * Returns the constant whose name() equals the argument, e.g. "FFT_INTERPOLATION"; unknown
	 	 * or null input returns null.
	 	 */
	 	public GradientAlgorithm fromEngineName(String pEngineName)
	{
		GradientAlgorithm[] values = GradientAlgorithm.values();
		for (GradientAlgorithm k : values)
		{
			if (k.getEngineName().equals(pEngineName))
			{
				return k;
			}
		}
		return null;
	}

	/**
	 * Exact match against the display labels, so "Barnes-Hut" yields BARNES_HUT and anything else
	 * yields null.
	 */
	public GradientAlgorithm fromDisplayString(String pDisplayName)
	{
		GradientAlgorithm[] values = GradientAlgorithm.values();
		for (GradientAlgorithm k : values)
		{
			if (k.getDisplayName().equals(pDisplayName))
			{
				return k;
			}
		}
		return null;
	}
	 
	 	
		
}
