/*
 * Base for cluster datasets: it holds an observable cluster list, a sorted view of it, a
 * merge-event deque, and per-parameter expression ranges. A list listener subscribes the dataset
 * to property changes of each added cluster and unsubscribes removed ones. propertyChange answers
 * index or order changes by re-sorting the view. init must be given the data getter, which fills
 * exprRange and the global min and max, before getExprRange(int) is called.
 */
package com.zaldaza.fensaza.application.clusterexplorer.model;

import com.zaldaza.fensaza.application.clusterexplorer.MergeEvent;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.EmptyEventList;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Deque;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;

public abstract class AbstractClusterDataSet implements Serializable, IClusterDataSet, PropertyChangeListener {

	protected final ObservableList<Cluster> clusters;

	private final SortedList<Cluster> ordererClusters;
	protected final Sample sample;

	protected ExpressionRange[] exprRange;

	protected double globalMin = Double.NaN;
	protected double globalMax = Double.NaN;
	protected String name;
	protected final Deque<MergeEvent> mergeEvents;

	/**
	 * The sample stays null, so getSample returns null for datasets built this way.
	 */
	public AbstractClusterDataSet(String name) {
		this(name, null);
	}

	public AbstractClusterDataSet(String name, Sample sample) {
		this.name = name;
		this.sample = sample;
		// The CopyOnWriteArrayList backing lets iteration work on a snapshot while other threads
		// change the list.
		this.clusters = FXCollections.observableArrayList(new CopyOnWriteArrayList<>());
		this.ordererClusters = new SortedList<>(clusters, new Cluster.ClusterOrder());
		mergeEvents = new ConcurrentLinkedDeque<>();
		clusters.addListener((ListChangeListener<Cluster>) change -> {
			// Removed clusters drop this dataset as listener and added ones gain it. Order and
			// index events therefore arrive only from clusters in the change's first step.
			if (change.next()) {
				change.getRemoved().forEach(cluster -> cluster.removePropertyChangeListener(AbstractClusterDataSet.this));
				change.getAddedSubList().forEach(cluster -> cluster.addPropertyChangeListener(AbstractClusterDataSet.this));
			}
		});
	}
	
	/**
	 * Returns this, so construction and range calculation can be chained.
	 */
	public AbstractClusterDataSet init(IDataGetter data) {
		calculateDataRange(data);
		return this;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		switch (evt.getPropertyName()) {
		case Cluster.INDEX_PROPERTY:
		case Cluster.ORDER_PROPERTY:
			// A new comparator instance changes the SortedList's comparator property, which forces
			// a re-sort. The view does not observe changes to a cluster's own fields.
			ordererClusters.setComparator(new Cluster.ClusterOrder());
			break;
		default:
			break;
		}
	}

	/* (non-Javadoc)
	 * @see com.zaldaza.fensaza.application.clusterexplorer.model.IClusterDataSet#getMergeEvents()
	 */
	@Override
	public Deque<MergeEvent> getMergeEvents() {
		// Returns the live concurrent deque, so callers add to and read the shared merge history
		// directly.
		return mergeEvents;
	}

	/**
	 * Builds one ExpressionRange per parameter from its channel values, with bounds 0.01 and 0.99.
	 * The global min and max fold each range's qmin and qmax, starting from 5000 and -5000. For
	 * example, qmins of 12 and 40 give a global min of 12. With zero parameters the starting
	 * values remain.
	 */
	protected void calculateDataRange(IDataGetter data) {
		globalMin = 5000.0;
		globalMax = -5000.0;

		exprRange = new ExpressionRange[data.params()];
		for (int i = 0; i < data.params(); i++) {
			double[] plist = data.param(i, true);
			ExpressionRange range = new ExpressionRange(plist, 0.01, 0.99);
			globalMin = Math.min(globalMin, range.getQmin());
			globalMax = Math.max(globalMax, range.getQmax());
			exprRange[i] = range;
		}
	}

	/* (non-Javadoc)
	 * @see com.zaldaza.fensaza.application.clusterexplorer.model.IClusterDataSet#getName()
	 */
	@Override
	public final String getName() {
		return name;
	}

	/* (non-Javadoc)
	 * @see com.zaldaza.fensaza.application.clusterexplorer.model.IClusterDataSet#getSample()
	 */
	@Override
	public final Sample getSample() {
		return sample;
	}

	/**
	 * @param name The name to set.
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * @return Returns the exprRange.
	 */
	public final ExpressionRange[] getExprRange() {
		return exprRange;
	}
	
	/* (non-Javadoc)
	 * @see com.zaldaza.fensaza.application.clusterexplorer.model.IClusterDataSet#getExprRange()
	 */
	@Override
	public ExpressionRange getExprRange(int param) {
		// Throws NullPointerException if init has not run, and ArrayIndexOutOfBoundsException for
		// a param outside the parameter count.
		return exprRange[param];
	}

	/**
	 * @param exprRange The exprRange to set.
	 */
	public final void setExprRange(ExpressionRange[] exprRange) {
		this.exprRange = exprRange;
	}

	/* (non-Javadoc)
	 * @see com.zaldaza.fensaza.application.clusterexplorer.model.IClusterDataSet#getGlobalMin()
	 */
	@Override
	public final double getGlobalMin() {
		return globalMin;
	}

	/* (non-Javadoc)
	 * @see com.zaldaza.fensaza.application.clusterexplorer.model.IClusterDataSet#setGlobalMin(double)
	 */
	@Override
	public final void setGlobalMin(double globalMin) {
		this.globalMin = globalMin;
	}

	/* (non-Javadoc)
	 * @see com.zaldaza.fensaza.application.clusterexplorer.model.IClusterDataSet#getGlobalMax()
	 */
	@Override
	public final double getGlobalMax() {
		return globalMax;
	}

	/* (non-Javadoc)
	 * @see com.zaldaza.fensaza.application.clusterexplorer.model.IClusterDataSet#setGlobalMax(double)
	 */
	@Override
	public final void setGlobalMax(double globalMax) {
		this.globalMax = globalMax;
	}


	/* (non-Javadoc)
	 * @see com.zaldaza.fensaza.application.clusterexplorer.model.IClusterDataSet#getClusters()
	 */
	@Override
	public final ObservableList<Cluster> getClusters() {
		return clusters;
	}

	/* (non-Javadoc)
	 * @see com.zaldaza.fensaza.application.clusterexplorer.model.IClusterDataSet#getOrdererClusters()
	 */
	@Override
	public final SortedList<Cluster> getOrdererClusters() {
		return ordererClusters;
	}

	@Override
	public final String toString() {
		// Returns the name, which can be null.
		return getName();
	}
	
	@Override
	public IBooleanEventList getEventList(PopNode node) {
		// The default is an empty list with maximum size zero, whatever the node.
		return new EmptyEventList(0);
	}

}
