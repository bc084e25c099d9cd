/*
 * Finds the k nearest rows by scanning every row once, keeping a small array of the best
 * candidates found so far.
 */
package com.zaldaza.fensaza.application.embed.search;

import com.zaldaza.fensaza.application.embed.Neighbor;

import java.util.Arrays;
import java.util.Collections;

public class BruteForceKNNSearch extends AbstractKNNSearch
{	

	@Override public AbstractKNNSearch newInstance()
	{
		return new BruteForceKNNSearch();
	}

	@Override public String getName()
	{
		return "Exact (brute force search)";
	}

	@Override
	public Neighbor[] findKNN(double[] input, int k)  
	{
		int nRows = fInputVals.length;
		// Sized to min(k, nRows), so with 10 rows and k = 15 the array holds 10.
		Neighbor[] result = new Neighbor[Math.min(k, nRows)];
		
		// Returns all rows when fewer than k rows exist.
		if (k > nRows)
		{
			k = nRows;
		}

		for (int i = 0; i < k; i++)
		{
			result[i] = new Neighbor(i, fDistance.calcDistance(input, fInputVals[i]));
		}
		// The scan below treats index 0 as the farthest kept candidate, which relies on Neighbor's
		// natural order following distance.
		Arrays.sort(result, Collections.reverseOrder());
		
		for (int i = k; i < nRows; i++) 
		{
			double dist = fDistance.calcDistance(input, fInputVals[i]);	
			// A closer row evicts the current worst and the array is resorted, so index 0 again
			// holds the worst.
			if (dist < result[0].fDistance) 
			{
				result[0] = new Neighbor(i, dist);
				Arrays.sort(result, Collections.reverseOrder());
			}
		}		
		return result;
	}

	@Override
	public String getId()
	{
		return "bruteForce";
	}
		
	
}
