/*
 * Parses each child of a statistics element into a Statistic and keeps them in order behind an
 * unmodifiable view. getValue looks a value up by key with a linear scan. A null element gives an
 * empty set, so every lookup yields NaN.
 */
package com.zaldaza.fensaza.proliferation.model;

import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Read-only list of the statistics in a results element, looked up by StatKey.
 */
public class ProliferationStatResultSet
{
	private List<Statistic> stats;

	public ProliferationStatResultSet(SElement e)
	{
		List<Statistic> stats = new ArrayList<Statistic>();
		this.stats = Collections.unmodifiableList(stats);

		if ( e == null )
			return;

		for ( SElement statistic : e.getChildren() )
		{
			Statistic stat = new Statistic(statistic);
			stats.add(stat);
		}
	}

	public List<Statistic> getList()
	{
		return stats;
	}

	public double getValue(StatKey key)
	{
		for ( Statistic stat : stats )
		{
			// Returns the first statistic whose key matches, so a repeated key hides later
			// entries. With no match the result is NaN, which callers must test with Double.isNaN.
			if ( StringUtil.areEqual(stat.getStatKey(), key) )
			{
				return stat.getValue();
			}
		}
		return Double.NaN;
	}

}
