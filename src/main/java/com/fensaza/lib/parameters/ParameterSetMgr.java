/*
 * Keeps parameter sets in two places: a loose "Uncollected" group and named collections held in a
 * name-sorted concurrent map, where a name maps to only one collection. Lookups search the loose
 * group first and then each collection in name order. Sets arrive by direct add or import, from an
 * XML state element, or from a folder scan that turns each subfolder into a collection. The same
 * two stores are written back out by getElement and read in by stateFromElement.
 */
package com.fensaza.lib.parameters;

import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Holds parameter sets either loose in an "Uncollected" group or inside named collections, keyed
 * and iterated in name order by a sorted concurrent map.
 */
public class ParameterSetMgr
		implements ParameterSetMgrInterface
{
	
	/**
	 * Keyed by collection name and iterated in name order; the concurrent map lets the background
	 * scanner add and prune entries while other threads read it.
	 */
	private Map<String, ParameterSetCollection> fParameterSetCollectionsMap = new ConcurrentSkipListMap<String, ParameterSetCollection>();
	/**
	 * Target of addParameterSet and importParameterSet, and the group the top-level folder scan
	 * fills.
	 */
	private ParameterSetCollection fUncollectedParameterSets = new ParameterSetCollection("Uncollected");
	
	public ParameterSetMgr()
	{
	}
	
	@Override
	public void removeParameterSet(ParameterSetInterface psi)
	{
		// Clears the set from the loose group first, then from every collection that holds that
		// same instance; matching is by reference, not by name.
		fUncollectedParameterSets.removeParameterSet(psi);

		for (String c : fParameterSetCollectionsMap.keySet())
		{
			Object o = fParameterSetCollectionsMap.get(c);
			if (o instanceof ParameterSetCollection)
			{
				ParameterSetCollection psc = (ParameterSetCollection) o;
				if (psc == psi)
				{
					fParameterSetCollectionsMap.remove(psi);
				}
				for (ParameterSetInterface nestedPSI : psc.getParameterSets())
				{
					if (nestedPSI == psi)
					{
						psc.removeParameterSet(nestedPSI);
					}
				}
			}
		}
	}

	@Override
	public void addParameterSet(ParameterSetInterface psi)
	{
		fUncollectedParameterSets.addParameterSet(psi);
	}

	@Override
	public Set<String> getAllParameterSetNames()
	{
		// The result starts from the loose group's names and then gains each collection's names,
		// so a name used in several places appears once.
		Set<String> names = fUncollectedParameterSets.getParameterSetNames();
		for (ParameterSetCollection psc : fParameterSetCollectionsMap.values())
		{
			names.addAll(psc.getParameterSetNames());
		}
		return names;
	}

	@Override
	public Set<String> getParameterSetNames()
	{
		return fUncollectedParameterSets.getParameterSetNames();
	}

	@Override
	public Collection<ParameterSetInterface> getParameterSets()
	{
		return fUncollectedParameterSets.getParameterSets();
	}

	@Override
	public Collection<ParameterSetInterface> getAllParameterSets()
	{
		Collection<ParameterSetInterface> sets = fUncollectedParameterSets.getParameterSets();
		for (ParameterSetCollection psc : fParameterSetCollectionsMap.values())
		{
			sets.addAll(psc.getParameterSets());
		}
		return sets;
	}

	@Override
	public ParameterSetInterface getParameterSet(String id)
	{
		// A null id short-circuits here so it is never handed to a collection lookup.
		if (id == null)
		{
			return null;
		}
		// The loose group wins when an id also exists in a collection; after it, collections are
		// searched in name order and the first match is returned.
		ParameterSetInterface ps = fUncollectedParameterSets.getParameterSet(id);
		if (ps != null)
		{
			return ps;
		}
		for (ParameterSetCollection psc : fParameterSetCollectionsMap.values())
		{
			ParameterSetInterface match = psc.getParameterSet(id);
			if (match != null)
			{
				return match;
			}
		}

		return null;
	}

	@Override
	public ParameterSetInterface getDefaultParameterSet()
	{
		// No default set is kept, so this always returns null.
		return null;
	}
	
	public void scanFolder(File folder)
	{
		if (folder == null)
		{
			return;
		}
		
		// Only the top-level call starts a background thread; its files go to the loose group.
		scanFolder(folder, fUncollectedParameterSets, true);
	}
	
	private void scanFolder(final File folder, final ParameterSetCollection collection, final boolean spawnThread)
	{
		if (folder == null)
		{
			return;
		}
		Runnable scanner = new Runnable()
		{
			
			@Override
			public void run()
			{
				File[] kids = folder.listFiles();
				if (kids == null)
				{
					return;
				}
				for (File kid : kids)
				{
					if (kid.isDirectory())
					{
						// Each subfolder becomes a collection named after the folder and is
						// registered before it is filled, so a later folder with the same name
						// replaces the earlier entry; its files and deeper folders' files go to
						// the nearest folder's collection.
						ParameterSetCollection sub = new ParameterSetCollection(kid.getName());
						addParameterSetCollection(sub);
						scanFolder(kid, sub, false);
					}
					else if (kid.getName().endsWith(".csv") || kid.getName().endsWith(".xml"))
					{
						try
						{
							// A failure on one file is printed and the scan moves on to the next
							// file.
							ParameterSetInterface psi = ParameterSetUtil.importParameterSet(kid);
							if (psi != null)
							{
								collection.addParameterSet(psi);
							}
						}
						catch (Throwable e)
						{
							System.out.println("ParameterSetMgr.scanFolder caught exception " + e.getMessage());
						}
					}
				}

				// Pruning and the summary run once, only after the whole tree has been scanned by
				// the top-level call.
				if (spawnThread)
				{
					// drop any collections that ended up without parameter sets
					List<String> rem = new ArrayList<String>();
					for (ParameterSetCollection psc : fParameterSetCollectionsMap.values())
					{
						if (psc.getParameterSets().isEmpty())
						{
							rem.add(psc.getName());
						}
					}
					for (String s : rem)
					{
						fParameterSetCollectionsMap.remove(s);
					}
					
					if (!fParameterSetCollectionsMap.isEmpty())
					{
						System.out.println("ParameterSetMgr found collections:");
						for (ParameterSetCollection psc : fParameterSetCollectionsMap.values())
						{
							System.out.println(psc);
						}
					}
					if (!fUncollectedParameterSets.getParameterSetNames().isEmpty())
					{
						System.out.println("ParameterSetMgr found parameter sets: "+fUncollectedParameterSets.getParameterSetNames().size());
					}
				}
			}

		};
		
		// The Thread is built either way, but nested scans call run directly, so the whole tree is
		// read on the one scanner thread.
		Thread t = new Thread(scanner, "ParameterSet Scanner");
		if (spawnThread)
		{
			t.start();
		}
		else
		{
			// nested folders are scanned synchronously on the current thread
			t.run();
		}
	}
	
	@Override
	public void addParameterSetCollection(ParameterSetCollection psc)
	{
		fParameterSetCollectionsMap.put(psc.getName(), psc);
	}

	@Override
	public Set<String> getParameterSetCollectionNames()
	{
		// Returns a copy of the key set, so callers can change it without touching the map.
		return new HashSet<String>(fParameterSetCollectionsMap.keySet());
	}

	@Override
	public Collection<ParameterSetCollection> getParameterSetCollections()
	{
		return new ArrayList<ParameterSetCollection>(fParameterSetCollectionsMap.values());
	}

	@Override
	public ParameterSetCollection getParameterSetCollection(String name)
	{
		return name == null ? null : fParameterSetCollectionsMap.get(name);
	}

	public void stateFromElement(SElement pe)
	{
		for (SElement e : pe.getChildren())
		{
			// Children named "ParameterSetCollection" become collections; any other child goes
			// through the factory into the loose group and is dropped if the factory returns null.
			if ("ParameterSetCollection".equals(e.getName()))
			{
				addParameterSetCollection(new ParameterSetCollection(e));
			}
			else
			{
				ParameterSetInterface psi = ParameterSetFactory.makeParameterSet(e);
				if (psi != null)
					addParameterSet(psi);
			}
		}
	}

	public SElement getElement()
	{
		SElement pe = new SElement("ParameterSets");
		// Collections are written first in name order, then the loose sets, the layout
		// stateFromElement reads back.
		for (String s : fParameterSetCollectionsMap.keySet())
		{
			ParameterSetCollection psc = fParameterSetCollectionsMap.get(s);
			pe.addContent(psc.getElement());
		}
		for (ParameterSetInterface psi : fUncollectedParameterSets.getParameterSets())
		{
			pe.addContent(psi.getElement());
		}
		return pe;
	}

	@Override
	public ParameterSetInterface importParameterSet(File file)
	{
		ParameterSetInterface psi = ParameterSetUtil.importParameterSet(file);
		if (psi != null)
		{
			addParameterSet(psi);
		}
		return psi;
	}

	@Override
	public void removeParameterCollection(ParameterSetCollection parameterSetCollection)
	{
		Iterator<Map.Entry<String, ParameterSetCollection>> it = fParameterSetCollectionsMap.entrySet().iterator();
		while (it.hasNext())
		{
			Map.Entry<String, ParameterSetCollection> e = it.next();
			// Matches by name, so any collection registered under that name is removed, even a
			// different instance.
			if (e.getKey().equals(parameterSetCollection.getName()))
			{
				it.remove();
			}
		}
	}

}
