package com.zaldaza.fensaza.api.workspace;

import com.zaldaza.fensaza.api.gating.GateAPICreator;
import com.zaldaza.fensaza.api.statistics.StatisticAPI;
import com.zaldaza.fensaza.api.visualization.ChartWindowAPI;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.lib.apis.ScriptMethod;
import com.zaldaza.lib.apis.ScriptType;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.fjml.types.DisplayType;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A population of events within a sample
 */
@ScriptType(name = "Population", docroot = "fj.apidocs.nodes.population")
public class PopulationAPI extends AppNodeAPI {

	/**
	 * {@inheritDoc}
	 * 
	 * @param node
	 */
	public PopulationAPI(PopNode node) {
		super(node);
	}

	/**
	 * 
	 * @see com.zaldaza.lib.apis.BaseAPI#getTypeName()
	 */
	@Override
	public String getTypeName() {
		return "PopulationNode";
	}

	/** 
	 * Get the internal node.
	 * 
	 * @return the internal PopNode itself.
	 */
	@Override
	public PopNode _getNode() {
		return (PopNode) super._getNode();
	}


	/**
	 * Get a matching list of population nodes beneath this population node.
	 * 
	 * @param path
	 *            {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	@ScriptMethod(args = { "path" })
	public List<PopulationAPI> populations(String path) {
		List<AppNodeAPI> found = findAll(path);

		// Return the resulting set that has been matched by class type.
		return ArrayUtil.findAll(found, PopulationAPI.class);
	}

	/**
	 * Link a collection of nodes as children of this population. They will be
	 * attached to this population node in the hierarchy. In Script the populations
	 * to be moved are passed as variable arguments.
	 * 
	 * @param children
	 *            {@inheritDoc}
	 */
	@ScriptMethod(args = { "children" })
	public void add(AppNodeAPI... children) {
		for (AppNodeAPI child : children) {
			// Each child is attached in argument order; with no arguments nothing is attached, yet
			// the workspace is still invalidated.
			_getNode().addAnalysisNode(child._getNode());
		}
		// Invalidated once after all moves rather than per child.
		_getNode().getWorkspace().inval();
	}

	/**
	 * Unlink a collection of nodes from this population. They will be removed as
	 * children of this population node. In script the populations to be removed
	 * are passed as variable arguments.
	 * 
	 * @param children
	 *            {@inheritDoc}
	 */
	@ScriptMethod(args = { "children" })
	public void remove(AppNodeAPI... children) {
		for (AppNodeAPI child : children) {
			_getNode().removeAnalysisNode(child._getNode());
		}
		_getNode().getWorkspace().inval();
	}

	/**
	 * Set the human readable name of this population
	 * 
	 * @param name
	 *            {@inheritDoc}
	 */
	@ScriptMethod
	public void setName(String name) {
		_getNode().setName(name);
	}

	/**
	 * Get the lone statistic for this node. If the statistic has not yet been
	 * calculated for this population, the value will be generated.
	 * 
	 * @param stat
	 *            {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	@ScriptMethod(args = { "statistic" })
	public double stat(StatisticAPI stat) {
		Map<StatisticAPI, Double> results = stats(Arrays.asList(stat));
		// A missing entry becomes NaN, so a script always receives a double.
		Double value = results.get(stat);
		if (value == null) {
			return Double.NaN;
		}

		return value;
	}

	/**
	 * Get the statistic values for the statistics specified on this node. If the
	 * statistic has not yet been calculated for this population, the value will be
	 * generated.
	 * 
	 * @param stats
	 *            {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	@ScriptMethod(args = { "statistics" })
	public Map<StatisticAPI, Double> stats(Collection<StatisticAPI> stats) {
		// Keyed by the StatisticAPI objects passed in, so lookups need those same objects or equal
		// ones; duplicates in the input collapse to one entry.
		Map<StatisticAPI, Double> results = new HashMap<StatisticAPI, Double>();

		// Generate statistic nodes for the statistics as needed.
		PopNode node = _getNode();
		for (StatisticAPI statAPI : stats) {
			Statistic stat = statAPI.getStatistic();
			StatisticNode statNode = node.findStatNode(stat);
			// A clean cached value is stored here and stored again below with the same value,
			// since the later steps run for every statistic.
			if (statNode != null && !statNode.isDirty()) {
				results.put(statAPI, statNode.getValue());
			}

			if (statNode == null) {
				// Create a node from the statistic as a caching location of the
				// statistic result.
				statNode = NodeFactory.makeStatisticNode(stat, node.getWorkspace(), node);
			}

			// Refresh the statistic if needed, and fetch the resulting value.
			if (statNode.isDirty()) {
				// Only dirty nodes are recalculated, so repeated calls reuse the cached value
				// until it goes stale.
				statNode.recalc();
			}
			results.put(statAPI, statNode.getValue());
		}
		return results;
	}

	/**
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public long getCount() {
		return _getNode().getCount();
	}

	/**
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public GateAPICreator getGating() {
		return new GateAPICreator(this);
	}


	/**
	 * Open this populations original graph.
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public ChartWindowAPI display() {
		return ChartWindowAPI.create(_getNode().openOriginalGraph());
	}

	/**
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod(doc = "display_histo", args = { "xaxis" })
	public ChartWindowAPI display(String histoParam) {
		// Populations outside a sample have no graph defaults to draw from, so no window is
		// opened.
		if (_getNode().getSample() == null) {
			return null;
		}

		GraphSpec gs = GraphSpec.defaultGraphSpec(_getNode().getSample(), false);
		// Only the x axis is set; the histogram ignores any y axis from the default spec.
		gs.setType(DisplayType.Histogram);
		gs.setXAxisName(histoParam);

		return ChartWindowAPI.create(_getNode().openOriginalGraph(gs, null, false));
	}

	/**
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod(doc = "display_bivariate", args = { "xaxis", "yaxis" })
	public ChartWindowAPI display(String xParam, String yParam) {
		if (_getNode().getSample() == null) {
			return null;
		}

		// The default spec keeps its display type, so this draws with the sample's default type
		// over the given axes.
		GraphSpec gs = GraphSpec.defaultGraphSpec(_getNode().getSample(), false);
		gs.setXAxisName(xParam);
		gs.setYAxisName(yParam);

		return ChartWindowAPI.create(_getNode().openOriginalGraph(gs, null, false));
	}
}
