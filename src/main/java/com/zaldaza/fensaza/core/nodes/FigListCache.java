/*
 * Process-wide singleton that caches a few FigList objects per graph node, keyed first by the
 * node's data set tag plus gate XML and then by a graph metadata string. Lookups and inserts do
 * nothing until setEnabled(true) is called, and space is reclaimed by clearing whole maps rather
 * than evicting single entries.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.layout.presentation.FigList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FigListCache
{
	private int fHits= 0;
	private int fMisses= 0;
	private boolean fEnabled= false;
	
	/**
	 * The outer key comes from getNodeMapKey; the inner key is the graphMetaData string passed to
	 * getFigList and addEntry.
	 */
	private Map<String, Map<String, FigList>> fNodeMap = new HashMap<String, Map<String, FigList>>();
	
	// Maximum number of entries to store per GraphNode
	private static final int gMaxSize = 3;
	
	private static final FigListCache sInstance = new FigListCache();
	
	public static FigListCache getInstance()
	{
		return sInstance;
	}
	
	public FigList getFigList(GraphNode gnode, String graphMetaData)
	{
		if (!fEnabled)
			return null;

		Map<String, FigList> map = fNodeMap.get(getNodeMapKey(gnode));
		
		// A node with no stored map returns null without counting a miss, so hit and miss totals
		// only cover nodes already cached.
		if (map == null) return null;
		
		FigList ret = map.get(graphMetaData);
		
		if (ret == null)
			fMisses++;
		else
			fHits++;
		
		return ret;
	}

	// Key is the sample's data set tag plus the gate's XML, if any
	private String getNodeMapKey(GraphNode gnode)
	{
		String ret = gnode.getSample().getDataSetTag().getXMLString();
		
		if ( gnode.getGate() != null )
		{
			ret += gnode.getGate().getElement(true).getXMLString();
		}

		return ret;
	}
	
	private Map<String, FigList> getNodeMap(GraphNode gnode)
	{
		String key = getNodeMapKey(gnode);
		Map<String, FigList> ret = fNodeMap.get(key);
		
		if (ret == null)
		{
			// Before a new node key is added, the whole cache is emptied if it already exceeds 1.5
			// keys per sample; with 10 samples, adding a 17th key first clears all 16.
			int sampleCount = gnode.getWorkspace().getSampleMgr().getSampleCount();
			// Max size is 150% of the number of samples
			if (fNodeMap.size() > sampleCount * 1.5)
			{
				// Simple cleanup, not very intelligent
				fNodeMap.clear();
			}
			
			ret = new HashMap<String, FigList>();
			fNodeMap.put(key, ret);
		}

		return ret;
	}
	
	public void addEntry(GraphNode gnode, String graphMetaData, FigList fig)
	{
		if (!fEnabled)
			return;
		
		Map<String, FigList> map = getNodeMap(gnode);
		// The size check runs before the put, so with gMaxSize 3 a fourth key is still stored and
		// the fifth add clears the map, leaving only the new entry.
		if (map.size() > gMaxSize)
		{
			// We have too many figs - clear this node
			map.clear();
		}
		
		// Add this new fig
		map.put(graphMetaData, fig);
	}
	
	public int getHits()
	{
		return fHits;
	}

	public int getHitsPlusMisses()
	{
		return fMisses + fHits;
	}
	
	public int getSize()
	{
		int ret= 0;
		Iterator<Map.Entry<String, Map<String, FigList>>> iter = fNodeMap.entrySet().iterator();
		while (iter.hasNext())
		{
			ret += iter.next().getValue().size();
		}
		return ret;
	}
	
	public void clear()
	{
		fHits= 0;
		fMisses= 0;
		fNodeMap = new HashMap<String, Map<String, FigList>>();
	}

	public boolean isEnabled()
	{
		return fEnabled;
	}

	public void setEnabled( boolean enabled )
	{
		fEnabled = enabled;
	}
}
