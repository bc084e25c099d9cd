/*
 * Base for k-nearest-neighbour searchers: init stores the data rows and distance, then findKNN
 * answers queries against them until clear drops both references.
 */
package com.zaldaza.fensaza.application.embed.search;

import com.zaldaza.fensaza.application.embed.Neighbor;
import com.zaldaza.fensaza.application.embed.distance.AbstractDistance;

public abstract class AbstractKNNSearch 
{
	
	protected double[][] fInputVals;

	protected AbstractDistance fDistance;

	public AbstractKNNSearch(){}

	
	/**
	 * Keeps the caller's arrays by reference, so later edits to the rows are seen by searches.
	 */
	public void init(double inInputVals[][], AbstractDistance distance)
	{
		fInputVals = inInputVals;
		fDistance = distance;
	}
	
	public void clear()
	{
		fInputVals = null;
		fDistance = null;
	}

	public abstract String getName();
	public abstract String getId();

	public abstract Neighbor[] findKNN(double[] inputPoint, int k);

	@Override
	public String toString() 
	{
		return getName();
	}

	/**
	 * Returns a fresh searcher of the same kind that still needs init.
	 */
	public abstract AbstractKNNSearch newInstance();
	
}
