package com.zaldaza.fensaza.api.workspace;

import com.zaldaza.fensaza.api.statistics.StatisticAPI;
import com.zaldaza.lib.apis.BaseAPI;
import com.zaldaza.lib.apis.ScriptMethod;
import com.zaldaza.lib.apis.ScriptType;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.collections.Slice;
import com.zaldaza.lib.collections.StringIndexed;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.misc.Filter;
import com.zaldaza.lib.scripting.ScriptIndexed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/**
 * A list of gated populations, e.g. as selected by
 * <i>PopulationAPI.populations(path)</i>.
 */
@ScriptType(name = "PopulationList", docroot = "fj.apidocs.poplist", stringIndexName = "Population name /or/path", indexedType = PopulationAPI.class)
public class PopulationListAPI extends BaseAPI implements ScriptIndexed<PopulationAPI>, StringIndexed<PopulationAPI> {
	/**
	 * A private copy: later changes to the list given to the constructor do not affect this one.
	 */
	private List<PopulationAPI> pops = new ArrayList<PopulationAPI>();



	/* Adapter of a BaseFunction to a population Filter. */
	public static class PopulationFilterAdapter implements Filter<PopulationAPI> {
		private BaseFunction function;
		private Context ctx;
		private Scriptable scope;
		private Scriptable thisObj;
		/**
		 * One argument array is reused for every call, so an adapter must not be used from two
		 * threads at once.
		 */
		private Object[] args = new Object[1];


		/**
		 * 
		 * @param f
		 */
		public PopulationFilterAdapter(BaseFunction f) {
			// Captures the context current on the constructing thread; accept later calls the
			// function with that same context.
			ctx = Context.getCurrentContext();

			// Use parent scope as the scope.
			scope = f.getParentScope();
			// The function itself serves as "this" during each call.
			thisObj = f;

			function = f;
		}

		/**
		 * 
		 * @param population
		 *            {@inheritDoc}
		 * @return {@inheritDoc}
		 */
		@Override
		public boolean accept(PopulationAPI population) {

			// Pass the population as the function's argument.
			args[0] = population;

			// Fetch the function result.
			Object result = function.call(ctx, scope, thisObj, args);
			// The script result is converted by JavaScript truth rules, so 0, empty string, null
			// and undefined reject the population.
			return Context.toBoolean(result);
		}

	}

	/**
	 * 
	 * @param pops
	 */
	public PopulationListAPI(List<? extends PopulationAPI> pops) {
		// Populations are copied in order; duplicates are kept.
		this.pops.addAll(pops);
	}

	/**
	 * 
	 * @return an unmodifiable view of the populations
	 */
	public List<PopulationAPI> _getList() {
		// Read-only so callers cannot bypass the refusal of set and remove.
		return Collections.unmodifiableList(pops);
	}

	/**
	 * 
	 * @return {@inheritDoc}
	 */
	public String getName() {
		// For example, a list of three populations is named "3 nodes".
		return pops.size() + " nodes";
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.zaldaza.lib.apis.BaseAPI#getTypeName()
	 */
	protected String getTypeName() {
		return "PopulationList";
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public int getLength() {
		return pops.size();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @param index
	 *            {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	@Override
	public PopulationAPI get(int index) {
		// Index handling, including out of range, is left to ArrayUtil.get.
		return ArrayUtil.get(pops, index);
	}

	/**
	 * Removal is not supported from the population list.
	 * 
	 * @return {@inheritDoc}
	 * @param index
	 *            {@inheritDoc}
	 */
	public boolean remove(int index) {
		return false;
	}

	/**
	 * Perform a pythonic 'slice' operation, evaluating the [start:end:step] set
	 * defined through the start, end, and step arguments. For accessing a sublist.
	 * 
	 * @param start
	 *            {@inheritDoc}
	 * @param end
	 *            {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	@ScriptMethod(doc = "slice", args = { "start", "end" })
	public PopulationListAPI slice(Integer start, Integer end) {
		// Step 1 takes every element between start and end.
		return slice(start, end, 1);
	}

	/**
	 * Perform a pythonic 'slice' operation, evaluating the [start:end:step] set
	 * defined through the start, end, and step arguments. For accessing a sublist.
	 * 
	 * @param start
	 *            {@inheritDoc}
	 * @param end
	 *            {@inheritDoc}
	 * @param step
	 *            {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	@ScriptMethod(doc = "slice_step", args = { "start", "end", "step" })
	public PopulationListAPI slice(Integer start, Integer end, Integer step) {
		Slice s = new Slice(start, end, step);
		// The slice rules, including negative or null bounds, are those of Slice; the result is a
		// new list, leaving this one unchanged.
		List<PopulationAPI> popsSlice = s.get(pops);

		// Create a new list object with the slice as the set of elements.
		return new PopulationListAPI(popsSlice);
	}

	/**
	 * The paths of the populations of this list. Distinct populations with the
	 * same names may result in duplicate paths.
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public List<String> getPaths() {
		List<String> paths = new ArrayList<String>(pops.size());
		for (PopulationAPI pop : pops) {
			paths.add(pop.getPath());
		}
		return paths;
	}

	/**
	 * The display names of the populations of this list.
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public List<String> getNames() {
		List<String> names = new ArrayList<String>(pops.size());
		for (PopulationAPI pop : pops) {
			// Display names come from toString, which may differ from getName.
			names.add(pop.toString());
		}
		return names;
	}

	/**
	 * 
	 * @return {@inheritDoc}
	 */
	public Collection<?> getIndices() {
		// Indices run from 0 to the size, matching get(int).
		return ArrayUtil.range(0, pops.size());
	}

	/**
	 * Return the population of the given name or full path.
	 * 
	 * @param name
	 *            {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	@Override
	public PopulationAPI get(String name) {
		if (StringUtil.isEmpty(name)) {
			return null;
		}

		for (PopulationAPI pop : pops) {
			// Name and full path are tested per population, so the first population matching
			// either wins; a later exact path match is not reached when an earlier one shares the
			// name.
			if (name.equals(pop.getName())) {
				return pop;
			}
			if (name.equals(pop.getFullPath())) {
				return pop;
			}
		}
		return null;
	}

	/**
	 * Modifications to the population list. Not allowed.
	 * 
	 * @param index
	 *            {@inheritDoc}
	 * @return false
	 */
	public boolean set(String index, Object value) {
		return false;
	}

	/**
	 * Fetch a list of the matching populations beneath these nodes.
	 * 
	 * @param path
	 *            {@inheritDoc}
	 * @return the matching populations
	 */
	@ScriptMethod(args = { "path" })
	public PopulationListAPI populations(String path) {
		List<PopulationAPI> found = new ArrayList<PopulationAPI>();
		for (PopulationAPI pop : pops) {
			// Results keep list order; overlapping populations can contribute the same node twice.
			found.addAll(pop.populations(path));
		}
		return new PopulationListAPI(found);
	}

	/**
	 * For a Population list, return a list of counts for the node list.
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public List<Number> getCounts() {
		List<Number> counts = new ArrayList<Number>(getLength());
		for (PopulationAPI pop : pops) {
			counts.add(pop.getCount());
		}
		return counts;
	}

	/**
	 * For a Population list, return a list of the statistic's values for the node list.
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod(args = { "statistic" })
	public List<Number> stats(StatisticAPI statisticApi) {
		List<Number> values = new ArrayList<Number>(getLength());
		for (PopulationAPI pop : pops) {
			// Each entry may trigger a recalculation; a missing value appears as NaN.
			values.add(pop.stat(statisticApi));
		}
		return values;
	}

	/**
	 * Filter a population using a selection.
	 * 
	 * @param filter
	 *            {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	@ScriptMethod(args = { "function" })
	public PopulationListAPI filter(BaseFunction filter) {
		PopulationListAPI.PopulationFilterAdapter filterAdapter = new PopulationListAPI.PopulationFilterAdapter(filter);
		return filter(filterAdapter);
	}

	/**
	 * 
	 * @param filter
	 * @return {@inheritDoc}
	 */
	protected PopulationListAPI filter(Filter<PopulationAPI> filter) {
		List<PopulationAPI> filtered = new ArrayList<PopulationAPI>(getLength());
		for (PopulationAPI pop : pops) {
			// The filter may call into script code once per population, in list order.
			if (filter.accept(pop)) {
				filtered.add(pop);
			}
		}
		return new PopulationListAPI(filtered);
	}
}
