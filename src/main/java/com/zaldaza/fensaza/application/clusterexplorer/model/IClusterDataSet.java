package com.zaldaza.fensaza.application.clusterexplorer.model;

import com.zaldaza.fensaza.application.clusterexplorer.MergeEvent;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.util.Deque;

import javafx.collections.ObservableList;

public interface IClusterDataSet {
    /**
     * Basic clustering controls should be enabled.
     */
    default boolean canMerge() {
        return true;
    }

    /**
     * If true, then clean up button should be present.
     */
    default boolean canClean() {
        return true;
    }

    /**
     * Get the number of clusters
     */
    default int getNclusters() {
        return getClusters().size();
    }

    /**
     * Get the Clusters (includes those in Trash that were at sometime in clusters)
     */
    ObservableList<Cluster> getClusters();

    /**
     * Get a default ordered list
     *
     * @return The ordered list which can be used to iterate through and display
     * clusters or gates in the default order
     */
    ObservableList<Cluster> getOrdererClusters();

    /**
     * Return the name of the dataset
     */
    String getName();

    /**
     * Return the Sample for this dataset
     */
    Sample getSample();

    /**
     * Return the membership
     *
     * @param node
     *            The PopNode identifying membership
     * @return The boolean list indicating membership
     */
    IBooleanEventList getEventList(PopNode node);

    /**
     * Check whether any cluster has been merged
     *
     * @return True if at least one cluster is merged
     */
    default boolean isMerged() {
        // True as soon as any cluster, including trashed ones, reports a merge.
        return getClusters().stream().filter(Cluster::isMerged).findAny().isPresent();
    }

    /**
     * Get the list of merge ops already performed
     */
    Deque<MergeEvent> getMergeEvents();

    /**
     * Return the minimum statistical value for any channel in any cluster
     */
    double getGlobalMin();

    /**
     * Return the maximum statistical value for any parameter in any cluster
     */
    double getGlobalMax();

    /**
     * Implementations keep these bounds across all clusters and channels.
     */
    void setGlobalMin(double min);

    void setGlobalMax(double max);

    /**
     * Return the expression range for quantiles
     * @param channel The channel for which the range is requested.
     */
    ExpressionRange getExprRange(int channel);
}
