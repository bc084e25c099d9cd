package com.zaldaza.fensaza.application.compeditor.model;

import java.util.HashMap;

public class PercentileMap extends HashMap<String, Double>{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Here we look into the hash table and return the percentile value.
	 * Not found is distinguished to indicate when we should perform the query. 
	 * 
	 * @param parmName
	 * @param percentile
	 * @return null if not found. 
	 */
	public Double lookupPercentile(String parmName, double percentile) {
		// This key format must match the one NodePercentileMap uses when it stores values,
		// including the double's text such as "95.0".
		String key = parmName + "::" + percentile;

		return this.get(key);
	}
	
}
