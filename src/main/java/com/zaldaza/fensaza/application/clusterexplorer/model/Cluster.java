package com.zaldaza.fensaza.application.clusterexplorer.model;

import cern.colt.list.DoubleArrayList;
import cern.jet.stat.Descriptive;

import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.BooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.EmptyEventList;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.mvc.AbstractModel;

import java.awt.Color;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * One cluster of events over a shared data matrix, with its mean and median per parameter,
 * optional cleaning results and display colors.
 */
public class Cluster extends AbstractModel {

	protected static final String FLOWSOM = "FlowSOM";
	protected static final String POP_SUFFIX = ".Pop";
	protected static final String POP = "Pop";

	private static final String CLUSTER = "Cluster ";

	/**
	 * The property fired when ordering changed
	 */
	public static final String ORDER_PROPERTY = "orderProperty";
	/**
	 * The property fired when index changed
	 */
	public static final String INDEX_PROPERTY = "indexProperty";

	public static final String SELECTED_PROPERTY = "selectedProperty";

	private boolean selected = true;

	private IBooleanEventList inNodeGate;

	private IBooleanEventList eventID;

	private final IDataGetter dataMatrix;

	// array containing the mean values of all parameters
	private final double[] mean;
	// array containing the median values of all parameters
	private final double[] median;
	/**
	 * Index in the cluster array
	 */
	private int index;
	/**
	 * the cluster order
	 */
	private int order;
	/**
	 * the cluster color index
	 */
	private int colorIndex;

	private int mappedIndex;

	private double[] md = null;

	private double mdLevel = Double.NaN;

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

	/**
	 * The minimum value of all parameters
	 */
	private double dmin;
	/**
	 * The maximum value of all parameters
	 */
	private double dmax;

	private volatile boolean invalidate;

	private CleanInfo lastCleanInfo = null;

	/**
	 * Statistics start invalid, so updateClusterStats must run before getParameterValues. order -1
	 * means unordered, so ClusterOrder falls back to index.
	 */
	public Cluster(final int index, String popName, IDataGetter datamatrix, IBooleanEventList eventID) {
		this.popName = popName;
		this.order = -1;
		this.mappedIndex = index;
		this.parentName = null;
		this.merged = false;
		this.useRobust = false;
		this.eventID = eventID;
		this.dataMatrix = datamatrix;
		this.mean = new double[datamatrix.params()];
		this.median = new double[datamatrix.params()];
		this.mdLevel = 0.0;
		this.md = null;
		this.lastCleanInfo = null;
		this.dmin = 5000.0;
		this.dmax = -5000.0;
		this.size = this.nodeSize = eventID.size();
		this.cleanSize = 0;
		this.inNodeGate = null;
		this.index = index;
		this.invalidate = true;
	}

	/**
	 * @return Returns the order.
	 */
	public int getOrder() {
		return order;
	}

	public void setOrder(int newValue) {
		if (this.order == newValue)
			return;
		int oldValue = this.order;
		this.order = newValue;
		this.firePropertyChange(ORDER_PROPERTY, oldValue, newValue);
	}

	public void setIndex(int newValue) {
		if (this.index == newValue)
			return;
		int oldValue = this.index;
		this.index = newValue;
		this.firePropertyChange(Cluster.INDEX_PROPERTY, oldValue, newValue);
	}

	/**
	 * @return Returns the mapped index.
	 */
	public int getMappedIndex() {
		return mappedIndex;
	}

	/**
	 * @param mappedIndex The mapped index to set.
	 */
	public void setMappedIndex(int mappedIndex) {
		this.mappedIndex = mappedIndex;
	}

	/**
	 * @return the minimum value of all parameters
	 */
	public double getDmin() {
		return dmin;
	}

	/**
	 * @return the maximum value of all parameters
	 */
	public double getDmax() {
		return dmax;
	}

	/**
	 * @return true if the cluster is cleaned
	 */
	public boolean isCleaned() {
		return lastCleanInfo != null;
	}

	/**
	 * @return the md value for d > 0 or null
	 */
	public double[] getMD() {
		return md;
	}

	/**
	 * @return the md threshold for d > 0 or NaN
	 */
	public double getMdLevel() {
		return mdLevel;
	}

	/**
	 * set cluster is cleaned to false
	 */
	public synchronized void unsetCleaned() {
		if (this.isCleaned()) {
			this.lastCleanInfo = null;
			this.md = null;
			this.mdLevel = Double.NaN;
			this.cleanSize = 0;
			this.invalidate = true;
		}
	}

	/**
	 * Sets cluster to cleaned
	 * @param info the clean info
	 * @param mdLevel
	 * @param md
	 */
	public synchronized void setCleaned(CleanInfo info, double mdLevel, double[] md) {
		// md holds one distance per event of eventID, in iteration order; events with md above
		// mdLevel count as cleaned out.
		if (md == null || (md != null && md.length != eventID.size()) || info == null)
			throw new IllegalArgumentException("md must be not null and array of size: " + eventID.size());
		this.md = md;
		this.mdLevel = mdLevel;
		this.lastCleanInfo = info;
		this.cleanSize = 0;
		this.invalidate = true;
	}

	/**
	 * @return the last clean info
	 */
	public CleanInfo getLastCleanInfo() {
		return lastCleanInfo;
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

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public boolean isMerged() {
		return merged;
	}

	public void setMerged(boolean merged) {
		this.merged = merged;
	}

	public void setColors(int colorIndex, Color on, Color off) {
		this.colorIndex = colorIndex;
		this.color = on;
		this.offColor = off;
	}

	public int getColorIndex() {
		return colorIndex;
	}

	public int getCleanSize() {
		return cleanSize;
	}

	public synchronized void setUseScale(boolean useScale) {
		if (this.useScale != useScale) {
			this.useScale = useScale;
			this.invalidate = true;
		}
	}

	/**
	 * update all internal cluster statistics values
	 * @param displayEngine
	 * @param drawList all params to update or null for all
	 */
	public synchronized void updateClusterStats(DisplayEngine displayEngine, List<Integer> drawList) {
		// Recomputes only when something marked the statistics invalid; a drawList given here is
		// ignored once they are valid.
		if (!invalidate)
			return;
		if (drawList == null)
			drawList = IntStream.range(0, mean.length).boxed().collect(Collectors.toList());
		if (Objects.nonNull(drawList)) {
			IBooleanEventList inNodeGateCleaned = getInNodeGate(isCleaned());
			this.nodeSize = getInNodeGate().size();
			// cleanSize is the number of in-gate events removed by cleaning.
			this.cleanSize = nodeSize - inNodeGateCleaned.size();
			drawList.forEach(param -> {
				Transform t = displayEngine.getParameterTransform(param);
				mean[param] = Double.NaN;
				median[param] = Double.NaN;
				try {
					if (useScale) {
						DoubleArrayList dlist = getClusterNodeDataEvents(inNodeGateCleaned, param, false);
						mean[param] = t.scaleToChannel(Descriptive.mean(dlist));
						// Descriptive.median needs a non-empty list; an empty mean result is
						// converted as it comes out.
						median[param] = dlist.size() == 0 ? Double.NaN : t.scaleToChannel(Descriptive.median(dlist));
					} else {
						DoubleArrayList dlist = getClusterNodeDataEvents(inNodeGateCleaned, param, true);
						// Channel mode builds a histogram with one bucket per channel, clamping
						// values below 0 into bucket 0 and values past the range into the last
						// bucket.
						int channelRange = t.getChannelRange();
						int nBuckets = channelRange;
						int totalCt = dlist.size();
						int inPercentile = 50;

						int buckets[] = new int[channelRange];
						Arrays.fill(buckets, 0);
						for (int i=0; i<dlist.size(); i++) {
							double v = dlist.get(i);
							buckets[Math.max(0, Math.min((int)v, nBuckets-1))]++;
						}

						// Example: 7 events give portion 3.5, so the median is the first bucket at
						// which the running count reaches 4.
						float portion = inPercentile * totalCt / 100.0f;

						// median: first channel bucket where the cumulative count reaches the percentile
						int medianIndex = 0;
						long seen=0;
						for (medianIndex=0; seen < portion && medianIndex < nBuckets; medianIndex++) {
							seen += buckets[medianIndex];
						}

						// compute a mean:
						// weighted average of the bucket values
						float sum = 0.0f;
						for (int i = 0; i < nBuckets; i++) {
							if (buckets[i] > 0)
								sum += t.channelToScale(i) * buckets[i];
						}
						mean[param] = dlist.size() == 0 ? Double.NaN : t.scaleToChannel(sum / totalCt);

						// The loop increments once past the bucket that reached the portion, hence
						// the minus one.
						median[param] = dlist.size() == 0 ? Double.NaN : (medianIndex - 1);
					}
				} catch (Throwable ex) {
					ex.printStackTrace();
				}
			});
			revalidateMaxMin();
		}
		invalidate = false;
	}

	synchronized DoubleArrayList getClusterNodeDataEvents(IBooleanEventList tmp, int param, boolean channel) {
		DoubleArrayList dlist = new DoubleArrayList(tmp.size());
		tmp.stream().forEach(i -> dlist.add(dataMatrix.getValue(param, i, channel)));
		dlist.trimToSize();
		return dlist;
	}

	public synchronized void setClusterMembershipArray(IBooleanEventList clrArray) {
		// A null inNodeGate means every cluster event is inside the gate.
		IBooleanEventList intersects = eventID.and(clrArray);
		final IBooleanEventList tmp = inNodeGate;
		inNodeGate = intersects.size() == eventID.size() ? null : intersects;
		// Already-invalid statistics stay invalid; otherwise they become invalid only if the gated
		// set changed.
		invalidate = invalidate || !Objects.equals(this.inNodeGate, tmp);
	}

	/**
	 * @return the selected
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * @param newValue the selected to set
	 */
	public synchronized void setSelected(boolean newValue) {
		if (this.selected != newValue) {
			this.selected = newValue;
			this.firePropertyChange(SELECTED_PROPERTY, !newValue, newValue);
		}
	}

	/**
	 * @return the size of the gated area inside this cluster
	 */
	public int getNodeSize() {
		return nodeSize;
	}

	/**
	 * @return the color
	 */
	public Color getColor() {
		return color;
	}

	/**
	 * @return Returns the median or mean array
	 */
	public synchronized double[] getParameterValues() {
		// Throws until updateClusterStats has run since the last change to cleaning, scale or
		// gate.
		if (invalidate)
			throw new IllegalStateException();
		return useRobust ? median : mean;
	}

	/**
	 * @return Returns the label.
	 */
	public String getLabel() {
		if (StringUtil.isEmptyOrWhite(label)) {
			// FlowSOM population clusters get a 0-based "Pop" label; others get a 1-based number.
			return popName.contains(FLOWSOM) && popName.contains(POP_SUFFIX) ? POP + index : Integer.toString(index + 1);
		}
		return label;
	}

	/**
	 * @return the cluster tool tip
	 */
	public String getTooltip() {
		StringBuilder tip = new StringBuilder(CLUSTER).append(getLabel());
		tip.append("::").append(getPopName());
		return tip.toString();
	}

	/**
	 * @param label The label to set.
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}

	/**
	 * @return the popName
	 */
	public String getPopName() {
		return popName;
	}

	/**
	 * @param name the popName to set
	 */
	public void setPopName(String name) {
		this.popName = name;
	}

	/**
	 * @param useRobust the useRobust to set
	 */
	public synchronized void setUseRobust(boolean useRobust) {
		if (this.useRobust != useRobust) {
			this.useRobust = useRobust;
			// Only the min/max bounds depend on the robust switch; mean and median are both kept
			// current.
			if (!invalidate)
				revalidateMaxMin();
		}
	}

	/**
	 * Bounds span the non-NaN means or medians with 150 of padding on each side; if all are NaN
	 * they end at 4850 and -4850.
	 */
	private synchronized void revalidateMaxMin() {
		this.dmin = 5000.0;
		this.dmax = -5000.0;
		for (int param = 0; param < mean.length; param++) {
			final double value = useRobust ? median[param] : mean[param];
			if (!Double.isNaN(value)) {
				dmin = Math.min(dmin, value);
				dmax = Math.max(dmax, value);
			}
		}
		dmin -= 150;
		dmax += 150;
	}

	public int getSize() {
		return eventID.size();
	}

	/**
	 * @return the offColor
	 */
	public Color getOffColor() {
		return offColor;
	}

	/**
	 * @return the index in the cluster array
	 */
	public int getIndex() {
		return index;
	}

	public IBooleanEventList getEventID() {
		return eventID;
	}

	/**
	 * get cluster events
	 * @param cleaned if filter out bad cells
	 * @return the set of event belonging to this list
	 */
	public synchronized IBooleanEventList getEventID(boolean cleaned) {
		// Walks eventID in order so the i-th event lines up with md[i].
		IBooleanEventList tmp = eventID;
		if (cleaned && isCleaned()) {
			int i = 0;
			tmp = new BooleanEventList(tmp.maxSize());
			for (int element : eventID) {
				if (md[i] <= mdLevel)
					tmp.set(element);
				i++;
			}
		}
		return tmp;
	}

	public synchronized IBooleanEventList getCleanedEvents() {
		if (isCleaned()) {
			IBooleanEventList tmp = new BooleanEventList(eventID.maxSize());
			int i = 0;
			for (int element : eventID) {
				if (md[i] > mdLevel)
					tmp.set(element);
				i++;
			}
			return tmp;
		}
		return new EmptyEventList(eventID.maxSize());
	}

	public IBooleanEventList getInNodeGate() {
		return inNodeGate == null ? eventID : inNodeGate;
	}

	/**
	 * get events inside node
	 * @param cleaned if filter out bad cells
	 * @return the set of event belonging to this list and inside the node
	 */
	public synchronized IBooleanEventList getInNodeGate(final boolean cleaned) {
		IBooleanEventList tmp = getInNodeGate();
		if (cleaned && isCleaned()) {
			int i = 0;
			tmp = new BooleanEventList(tmp.maxSize());
			for (int element : eventID) {
				// md is indexed by eventID order, so the walk covers all cluster events and keeps
				// only those inside the gate.
				if (md[i] <= mdLevel && (inNodeGate == null || inNodeGate.contains(element)))
					tmp.set(element);
				i++;
			}
		}
		return tmp;
	}

	/**
	 * Rows follow eventID's iteration order; size is the event count set at construction.
	 */
	public double[][] getClusterChannelData(List<Integer> parameters) {
		double[][] tmp = new double[size][parameters.size()];
		int index = 0;
		for (int par:parameters) {
			int row = 0;
			for (int eventID:this.eventID) {
				tmp[row++][index] = dataMatrix.getValue(par, eventID, true);
			}
			index++;
		}
		return tmp;
	}

	public double getChannelData(int param, int eventID) {
		return dataMatrix.getValue(param, eventID, true);
	}

	public int params() {
		return dataMatrix.params();
	}

	public static class CompareClusterSize implements Comparator<Cluster> {

		/* (non-Javadoc)
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		@Override
		public int compare(Cluster o1, Cluster o2) {
			return Integer.compare(o1.getSize(), o2.getSize());
		}
	}

	public static class ClusterOrder implements Comparator<Cluster> {

		/* (non-Javadoc)
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		@Override
		public int compare(Cluster o1, Cluster o2) {
			// Clusters without an explicit order sort by their index.
			int index1 = o1.order != -1 ? o1.order : o1.index;
			int index2 = o2.order != -1 ? o2.order : o2.index;
			return Integer.compare(index1, index2);
		}
	}

}
