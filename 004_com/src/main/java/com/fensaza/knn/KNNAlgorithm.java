/*
 * Lists the nearest-neighbour search choices for a tSNE run, each with a user-facing label.
 * getPresentationString hands that label to TextPresentable callers, while the engine name is
 * simply the constant's name().
 */
package com.fensaza.knn;

import com.zaldaza.lib.i18n.TextPresentable;

public enum KNNAlgorithm implements TextPresentable
{
    
	
	VPTREE ("Exact (vantage point tree)" ),
	
	ANNOY ("Approximate (random projection forest - ANNOY)"),
	
	INPLACE ("Exact - Low Memory (in-place vantage point tree)"),
	
	DESCENT ("Approximate (KNN descent)");
;
	
	
	
	String fDisplayName;
	
	String fEngineName;

	private KNNAlgorithm(String displayName )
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
	 	 * Scans values() in declaration order and returns the first constant whose name() equals
	 	 * the argument; no match, or a null argument, gives null.
	 	 */
	 	public KNNAlgorithm fromEngineName(String pEngineName)
	{
		KNNAlgorithm[] values = KNNAlgorithm.values();
		for (KNNAlgorithm k : values)
		{
			if (k.getEngineName().equals(pEngineName))
			{
				return k;
			}
		}
		return null;
	}

	/**
	 * Same linear scan over display labels, so "Approximate (KNN descent)" yields DESCENT;
	 * matching is exact and case-sensitive.
	 */
	public KNNAlgorithm fromDisplayString(String pDisplayName)
	{
		KNNAlgorithm[] values = KNNAlgorithm.values();
		for (KNNAlgorithm k : values)
		{
			if (k.getDisplayName().equals(pDisplayName))
			{
				return k;
			}
		}
		return null;
	}
	 
	 	
		
}
