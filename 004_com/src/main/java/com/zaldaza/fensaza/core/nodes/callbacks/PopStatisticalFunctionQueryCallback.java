/*
 * Collects one named statistic from a query result into a NumberMap, keyed by each matching
 * element's id after StringUtil.truncateToColons cuts it down.
 */
package com.zaldaza.fensaza.core.nodes.callbacks;

import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.numeric.NumberMap;
import com.zaldaza.lib.xml.SElement;

import java.util.Iterator;
import java.util.List;

/** store results of a request for a statistical function in a map */
public class PopStatisticalFunctionQueryCallback extends AbstractQueryCallback
{
	PopNode fNode = null;
	NumberMap fMap;
	String fStatisticalFunction;

	public PopStatisticalFunctionQueryCallback(PopNode node, String statisticalFunction, NumberMap map)
	{
		super(node.getSample());
		fNode = node;
		fMap = map;
		fStatisticalFunction = statisticalFunction;
	}

	public void doCallback(SElement result)
	{
		Iterator<SElement> it = result.getChildren("FcmlQuery").iterator();
		while(it.hasNext())
		{
			SElement query = it.next();
			Iterator<SElement> it2 = query.getChildren().iterator();
			while(it2.hasNext())
			{
				SElement stat = it2.next();
				// Names are compared case-insensitively, so "median" matches a "Median" element;
				// every direct child of each FcmlQuery is checked.
				if(fStatisticalFunction.toLowerCase().equals(stat.getString("name").toLowerCase()))
				{
					String pfx = stat.getString("id");
					pfx = StringUtil.truncateToColons(pfx);
					// A missing value attribute is stored as NaN rather than skipped.
					double val = stat.getDouble("value", Double.NaN);
					fMap.put(pfx, val);
				}
			}
		}
	}
}
