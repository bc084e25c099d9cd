/*
 * Holds one ribbon task and its ordered list of bands, and turns each band into a Band element
 * named by its toString for saving; the task's string is both its saved name and its title's
 * dictionary key.
 */
package com.zaldaza.lib.ribbon;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

public class AbstractRibbonTaskStructure<T, B>
{
	// Task of this structure
	protected T fTask;
	// list of bands to add to the Ribbon
	protected List<B> fBands;

	public AbstractRibbonTaskStructure(T task)
	{
		fTask = task;
		fBands = new ArrayList<B>();
	}

	public void addBand(B band)
	{
		fBands.add(band);
	}

	public void removeBand(B band)
	{
		// Only the first equal entry goes; a band not in the list is ignored.
		fBands.remove(band);
	}

	public T getCommand()
	{
		return fTask;
	}

	public List<B> getBands()
	{
		// This is the live list, so callers that add or remove through it change the task itself.
		return fBands;
	}

	public SElement[] getBandsElements()
	{
		List<SElement> bands = new ArrayList<SElement>();
		for (B band : fBands)
		{
			SElement bandElem = new SElement("Band");
			bandElem.setAttribute("name", band.toString());
			bands.add(bandElem);
		}
		return bands.toArray(new SElement[0]);
	}
	
	public String getCommandString()
	{
		return fTask.toString();
	}
	
	public String getTitle()
	{
		return new DictKey(getCommandString()).lookup();
	}
	
}
