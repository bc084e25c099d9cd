/*
 * Builds statistic queries for the engine. The first constructor makes an "FCML" request for one
 * statistic node, writing the node's basics and the statistic's own query with its id cleaned up.
 * The bulk constructor makes a "D" request with basics but no parameter, then appends the
 * Statistic elements that the static helpers build from ids. Exceptions in either constructor are
 * only logged, leaving the request partly built.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StatisticRequest extends EngineRequestElement
{
	public StatisticRequest(PopNode node, StatisticNode statNode, boolean isBatch)
	{
		super("FCML");

		SElement fcml = this.getChild("FcmlQuery");
		try
		{
			Sample sample = node != null ? node.getSample() : null;
			if (sample != null)
			{
				// An estimated sample has fast preview switched off before the query is written.
				if (sample.isEstimate())
					sample.setNoFastPreview();
			}

			addBasics(fcml, node, statNode.getStat().getParmName());
			SElement query = statNode.getStat().writeQuery();
			String id = query.getAttribute("id");
			// Example: an id "<abc>" becomes "abc" before XML unescaping; an id without both
			// brackets is unescaped as it stands.
			if (id != null && id.startsWith("<") && id.endsWith(">"))
				id = id.substring(1, id.length() - 1);
			query.setAttribute("id", ParseUtil.unescapeXmlText(id));
			fcml.addContent(query);
		}
		catch (Exception e)
		{
			Debug.println("writeStatQuery:  " + e);
			e.printStackTrace();
		}

	}

	// Bulk request
	public StatisticRequest(PopNode node, List<SElement> stats)
	{
		super("D");
		SElement fcml = this.getChild("FcmlQuery");
		try
		{
			addBasics(fcml, node, null);
			for (SElement stat : stats)
			{
				fcml.addContent(new SElement(stat));
			}
		}
		catch (Exception e)
		{
			Debug.println("writeStatQuery: " + e);
		}

	}

	/**
	 * One statistic element of the given name (such as "Mean") for each non-empty id.
	 */
	public static List<SElement> getStatisticsQueryElements(Collection<String> ids, String statName)
	{
		List<SElement> stats = new ArrayList<>();
		for (String id : ids)
		{
			if (StringUtil.isEmpty(id))
				continue;
			SElement stat = new SElement("Statistic");
			stat.setString("name", statName);
			stat.setString("id", StringUtil.truncateToColons(id));
			stats.add(stat);
		}
		return stats;
	}

	/**
	 * Gives the same result as getStatisticsQueryElements(ids, "Median").
	 */
	public static List<SElement> getMedianStatisticsQueryElements(Collection<String> ids)
	{
		List<SElement> stats = new ArrayList<>();
		for (String id : ids)
		{
			if (StringUtil.isEmpty(id))
				continue;
			SElement stat = new SElement("Statistic");
			stat.setString("name", "Median");
			stat.setString("id", StringUtil.truncateToColons(id));
			stats.add(stat);
		}
		return stats;
	}

	/**
	 * Unlike the other helpers, empty ids are not skipped, and each element also carries the
	 * percent.
	 */
	public static List<SElement> getPercentileStatisticsQueryElements(List<String> ids, double percent)
	{
		List<SElement> stats = new ArrayList<>();
		for (String id : ids)
		{
			SElement stat = new SElement("Statistic");
			stat.setString("name", "Percentile");
			stat.setString("id", StringUtil.truncateToColons(id));
			stat.setDouble("percent", percent);
			stats.add(stat);
		}
		return stats;
	}

	/**
	 * countTo is stored as a string attribute; the element is returned, not added to this request.
	 */
	public SElement getStatCountToElement(long countTo)
	{
		SElement stat = new SElement("Statistic");
		stat.setString("name", "CountTo");
		stat.setString("countTo", "" + countTo);
		return stat;
	}

}
