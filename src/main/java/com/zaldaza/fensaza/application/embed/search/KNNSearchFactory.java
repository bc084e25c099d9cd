/*
 * Lists the available searchers and picks one by id.
 */
package com.zaldaza.fensaza.application.embed.search;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public class KNNSearchFactory
{

	public static List<AbstractKNNSearch> getAvailableSearchers()
	{
		// Each call builds new instances, so callers get separate, uninitialised searchers.
		return Arrays.asList(new VPTreeKNNSearch(), new KDTreeKNNSearch(), new BruteForceKNNSearch());
	}
	
	public static AbstractKNNSearch getInstance(String id)
	{
		Optional<AbstractKNNSearch> findFirst = getAvailableSearchers().stream().filter(a -> a.getId().equals(id)).findFirst();
		if (findFirst.isPresent())
		{
			return findFirst.get();
		}
		// Unknown or null ids fall back to the first entry, the vantage-point-tree searcher.
		return getAvailableSearchers().get(0);
	}

	

}
