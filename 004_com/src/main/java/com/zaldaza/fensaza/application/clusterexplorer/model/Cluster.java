/*
 * Holds one cluster of events, stored as event indices into a data matrix, and keeps a mean and a
 * median for each parameter, plus axis bounds derived from them. The full membership is eventID.
 * setClusterMembershipArray can narrow it to a gate, and setCleaned attaches one md value per
 * event plus a threshold, so that only events with md <= mdLevel count as clean. Mutators raise
 * the invalidate flag. updateClusterStats recomputes the statistics over the gated, cleaned events
 * and clears the flag, and getParameterValues throws until that has happened. Most state changes
 * are synchronized on the instance.
 */
package com.zaldaza.fensaza.application.clusterexplorer.model;

import cern.colt.list.DoubleArrayList;
import cern.jet.stat.Descriptive;

import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.BooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.core.Transform;

import java.awt.Color;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class Cluster implements Comparable<Cluster> {
	protected static final String FLOWSOM = "FlowSOM";

	protected static final String POP_SUFFIX = ".Pop";
	protected static final String POP = "Pop";
	protected static final String NONE = "None";

	private static final String CLUSTER = "Cluster ";

	private boolean selected = true;

	/**
	 * Null whenever the last membership array kept every event of eventID; getInNodeGate then
	 * falls back to eventID.
	 */
	private IBooleanEventList inNodeGate;

	private IBooleanEventList eventID;

	private final IDataGetter dataMatrix;

	private final double[] mean;
	private final double[] median;
	private int index;

	private int colorIndex;

	private int mappedIndex; // display order, color index remains the same.

	/**
	 * One value per event of eventID, in eventID's iteration order, because getEventID(boolean)
	 * and getInNodeGate(boolean) index it by position while iterating eventID.
	 */
	private double[] md;
	private double mdLevel;
	private String itemString;

	private boolean useRobust;
	private boolean useScale;

	private int size;

	private Color color;

	private Color offColor;
	private String label;

	private String popName;
	private String parentName;

	private boolean merged;
	private boolean usePopName;
	private int cleanSize;

	private int nodeSize;

	private double dmin;

	private double dmax;

	/**
	 * Set by the mutators and cleared only by updateClusterStats; while it is true,
	 * getParameterValues throws.
	 */
	private volatile boolean invalidate;

	private boolean cleaned;
	private CleanInfo lastCleanInfo = null;

	public Cluster(int mappedIndex, String popName, IDataGetter dataMatrix,
				   IBooleanEventList eventID) {
		this.popName = popName;
		this.mappedIndex = mappedIndex;
		parentName = null;
		merged = false;
		useRobust = false;
		usePopName = false;
		itemString = NONE;

		this.eventID = eventID;
		this.dataMatrix = dataMatrix;

		final int params = params();
		mean = new double[params];
		median = new double[params];
		mdLevel = 0d;
		md = null;

		lastCleanInfo = null;

		// The bounds start inverted so that the first Math.min/Math.max in revalidateMaxMin
		// replaces them.
		dmin = 5000d;
		dmax = -5000d;
		// size is fixed here, while getSize reads eventID.size() live; compareTo and
		// getClusterData use this stored count.
		nodeSize = eventID.size();
		size = nodeSize;
		cleanSize = 0;
		inNodeGate = null;

		setIndexAndLabel(mappedIndex);

		invalidate = true;
	}

	/**
	 * Example: popName "FlowSOM.Pop" with index 3 gives the label "Pop3"; any other popName with
	 * index 3 gives "4".
	 */
	public void setIndexAndLabel(int mappedIndex) {
		index = mappedIndex;

		// May happen that FlowSOM clusters are sent in (not as population
		// nodes)!!!
		// The popName of a population had ".Pop" appended to it.
		// if this is the case label it as Pop#
		label = popName.contains(FLOWSOM) && popName.contains(POP_SUFFIX)
				? POP + index : Integer.toString(1 + index);

	}

	public int getMappedIndex() {
		return mappedIndex;
	}

	public void setMappedIndex(int mappedIndex) {
		this.mappedIndex = mappedIndex;
	}

	public double getDmin() {
		return dmin;
	}

	public double getDmax() {
		return dmax;
	}

	public boolean isCleaned() {
		return cleaned;
	}

	public double[] getMD() {
		return md;
	}

	public double getMdLevel() {
		return mdLevel;
	}

	public synchronized void unsetCleaned() {
		if (cleaned) {
			cleaned = false;
			itemString = NONE;
			invalidate = true;
		}
	}

	public synchronized void setCleaned(CleanInfo ci, double mdLevel,
			double[] md) {
		// Rejects a null ci, a null md, or an md whose length differs from eventID.size(), since
		// md is read by event position.
		if (md == null || md != null && md.length != eventID.size()
				|| ci == null)
			throw new IllegalArgumentException(
					"md must be not null and array of size: " + eventID.size());

		cleaned = true;
		this.md = md;
		this.mdLevel = mdLevel;
		lastCleanInfo = ci;

		itemString = ci.getChilevel();
		// Reset to 0 here; updateClusterStats recomputes it once the clean state has been applied.
		cleanSize = 0;
		invalidate = true;
	}

	public CleanInfo getLastCleanInfo() {
		return lastCleanInfo;
	}

	public String getItemString() {
		return itemString;
	}

	public boolean isUsePopName() {
		return usePopName;
	}

	public void setUsePopName(boolean usePopName) {
		this.usePopName = usePopName;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String string) {
		parentName = string;
	}

	public synchronized void setItemString(String string) {
		itemString = string;
	}

	public boolean isMerged() {
		return merged;
	}

	public void setMerged(boolean merged) {
		this.merged = merged;
	}

	public void setColors(int colorIndex, Color color, Color offColor) {
		this.colorIndex = colorIndex;
		this.color = color;
		this.offColor = offColor;
	}

	public int getColorIndex() {
		return colorIndex;
	}

	public int getCleanSize() {
		return cleanSize;
	}

	public synchronized void setUseScale(boolean useScale) {
		if (this.useScale == useScale)
			return;
		this.useScale = useScale;

		invalidate = true;
	}

	// Must update size, size of clean cluster and
	// mean and median which depend on scale setting
	// than Min and Max
	/**
	 * Update dataMatrix values changed.
	 *
	 * @param engine
	 * @param singleDimension;
	 *            null==> do all dimensions.
	 */
	public synchronized void updateClusterStats(DisplayEngine engine,
			List<Integer> singleDimension) {
		// Returns without work if nothing has changed since the last update, which also skips the
		// singleDimension argument.
		if (!invalidate)
			return;

		// A null argument expands to every parameter index from 0 to params() - 1.
		if (singleDimension == null)
			singleDimension = IntStream.range(0, mean.length).boxed()
					.collect(Collectors.toList());

		if (Objects.nonNull(singleDimension)) {
			// iterable holds the gated events minus the cleaned-out ones. Example: 100 gated
			// events with 80 surviving gives nodeSize 100 and cleanSize 20.
			final IBooleanEventList iterable = getInNodeGate(cleaned);

			nodeSize = getInNodeGate().size();
			cleanSize = nodeSize - iterable.size();
			singleDimension.forEach(i -> {
				DoubleArrayList doubleArrayList = getClusterNodeEvents(iterable,
					i);
				mean[i] = 0d;
				median[i] = 0d;

				// With useScale, values are moved to the transform's scale, the statistics are
				// taken there, and the results are converted back at the end, so mean and median
				// are always stored in channel units.
				if (useScale) {
					Transform transform = engine.getParameterTransform(i);

					// convert dataMatrix to scale
					for (int j = 0; j < doubleArrayList.size(); j++) {
						doubleArrayList.set(j, transform
							.channelToScale(doubleArrayList.get(j)));
					}
				}
				mean[i] = Descriptive.mean(doubleArrayList);
				median[i] = Descriptive.median(doubleArrayList);
				// An empty event list yields NaN from the statistics; both values are then forced
				// to 0.
				if (Double.isNaN(mean[i]) | Double.isNaN(median[i])) {
					mean[i] = 0d;
					median[i] = 0d;
				}

				if (useScale) {
					Transform transform = engine.getParameterTransform(i);
					mean[i] = transform.scaleToChannel(mean[i]);
					median[i] = transform.scaleToChannel(median[i]);
				}

			});
			// Bounds are recomputed only after every requested dimension is updated, and from all
			// dimensions, not just the updated ones.
			revalidateMaxMin();
		}
		invalidate = false;
	}

	synchronized DoubleArrayList getClusterNodeEvents(
			IBooleanEventList eventList, final int i) {
		// Collects parameter i for each event, in the list's iteration order.
		DoubleArrayList doubleArrayList = new DoubleArrayList(eventList.size());
		eventList.stream().forEach(t -> doubleArrayList.add(getData(i, t)));
		doubleArrayList.trimToSize();
		return doubleArrayList;
	}

	public synchronized void setClusterMembershipArray(IBooleanEventList array) {
		final IBooleanEventList temp = this.eventID.and(array);
		IBooleanEventList old = inNodeGate;
		// The intersection is kept only when the gate drops at least one event; otherwise it is
		// null so that eventID is used directly.
		inNodeGate = temp.size() != eventID.size() ? temp : null;

		// The flag is only raised here, never cleared, and only when the gate differs by equals
		// from the previous one.
		invalidate = invalidate | !Objects.equals(inNodeGate, old);
	}

	public boolean isSelected() {
		return selected;
	}

	public synchronized void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getNodeSize() {
		return nodeSize;
	}

	public Color getColor() {
		return color;
	}

	public synchronized double[] getParameterValues() {
		if (invalidate)
			throw new IllegalStateException();

		// Returns the internal array itself, so callers see later updates and can change it.
		return useRobust ? median : mean;
	}

	public String getLabel() {
		return label;
	}

	public String getTooltip() {
		StringBuilder builder = new StringBuilder(CLUSTER).append(getLabel());
		builder.append("::").append(getPopName());
		return builder.toString();
	}

	public synchronized void setLabel(String label) {
		this.label = label;
	}

	public String getPopName() {
		return popName;
	}

	public synchronized void setPopName(String popName) {
		this.popName = popName;
	}

	public synchronized void setUseRobust(boolean useRobust) {
		if (this.useRobust == useRobust)
			return;

		this.useRobust = useRobust;

		// When the statistics are current, only the bounds switch between mean and median;
		// otherwise the next updateClusterStats recomputes them.
		if (!invalidate)
			// invoked when mean is used vs median just invalidate min and max
			// values
			revalidateMaxMin();
	}

	private synchronized void revalidateMaxMin() {
		// signal min and max values used for drawing axis
		dmin = 5000d;
		dmax = -5000d;

		for (int i = 0; i < mean.length; i++) {
			dmin = Math.min(dmin, useRobust ? median[i] : mean[i]);
			dmax = Math.max(dmax, useRobust ? median[i] : mean[i]);
		}

		// Adds 150 on each side. Example: values from 200 to 900 give dmin 50 and dmax 1050.
		dmin = dmin - 150;
		dmax = dmax + 150;
	}

	public int getSize() {
		return eventID.size();
	}

	public Color getOffColor() {
		return offColor;
	}

	public int getIndex() {
		return index;
	}

	@Override public int compareTo(Cluster o) {
		// Compares this cluster's stored size with the other cluster's live getSize().
		return Integer.compare(size, o.getSize());
	}

	public IBooleanEventList getEventID() {
		return eventID;
	}

	public synchronized IBooleanEventList getEventID(boolean cleanState) {
		IBooleanEventList eventList = eventID;

		// Builds a new list with the same capacity, keeping each event whose md at the same
		// position is at or below mdLevel; when not cleaned, eventID itself is returned.
		if (cleanState && cleaned) {
			int i = 0;
			eventList = new BooleanEventList(eventList.maxSize());
			for (int eventIndex : this.eventID) {
				if (md[i] <= mdLevel)
					eventList.set(eventIndex);
				i++;
			}
		}
		return eventList;
	}

	public IBooleanEventList getInNodeGate() {
		return inNodeGate == null ? eventID : inNodeGate;
	}

	public synchronized IBooleanEventList getInNodeGate(boolean cleanState) {
		IBooleanEventList eventList = getInNodeGate();

		// Same filtering as getEventID(boolean), and it also requires the event to be in
		// inNodeGate when a gate exists. It iterates eventID so that md positions line up.
		if (cleanState && cleaned) {
			int i = 0;
			eventList = new BooleanEventList(eventList.maxSize());
			for (int eventIndex : eventID) {
				if (md[i] <= mdLevel && (inNodeGate == null || inNodeGate
						.contains(eventIndex)))
					eventList.set(eventIndex);
				i++;
			}
		}
		return eventList;
	}

	public double[][] getClusterData(List<Integer> indexValues) {
		// Rows equal the stored size and columns equal the requested parameters, filled column by
		// column in eventID order. Example: indexValues [2, 5] puts parameter 2 in column 0 and
		// parameter 5 in column 1.
		double[][] data = new double[size][indexValues.size()];

		int j = 0;
		for (int i : indexValues) {
			int c = 0;
			for (int eventIndex : eventID) {
				data[c++][j] = dataMatrix.getValue(i, eventIndex);
			}
			j++;
		}
		return data;
	}

	public double getData(int i, int eventIndex) {
		return dataMatrix.getValue(i, eventIndex);
	}

	public int params() {
		return dataMatrix.params();
	}
}
