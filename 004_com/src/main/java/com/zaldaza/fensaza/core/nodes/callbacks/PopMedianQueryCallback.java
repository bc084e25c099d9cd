/*
 * Statistical-function callback fixed to the "Median" statistic, storing each match in the given
 * NumberMap.
 */
package com.zaldaza.fensaza.core.nodes.callbacks;

import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.numeric.NumberMap;

public class PopMedianQueryCallback extends PopStatisticalFunctionQueryCallback
{
	public PopMedianQueryCallback(PopNode node, NumberMap map)
	{
		super(node, "Median", map);
	}
}
