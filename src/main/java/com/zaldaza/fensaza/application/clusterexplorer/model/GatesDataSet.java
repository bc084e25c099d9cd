/*
 * Builds a cluster list from existing gates. Each given node becomes a Cluster named and labelled
 * after the node, with its membership taken from the master dataset and its parent's name attached
 * where one is found. Membership lookups go to the master, and the global min and max are copied
 * from the master after all clusters are added.
 */
package com.zaldaza.fensaza.application.clusterexplorer.model;

import com.zaldaza.fensaza.application.clusterexplorer.ClusterExplorer;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.util.List;
import java.util.Objects;
import java.util.stream.IntStream;

public class GatesDataSet extends AbstractClusterDataSet {

    private IClusterDataSet master;

    /**
     * Construct an instance dependent on pre-existing dataset to provide clusters
     * @param name        The dataName for the "dataset"
     * @param master    The pre-existing dataset (backed likely by clusters or FensaZa gates)
     */
    public GatesDataSet(String name, IClusterDataSet master) {
        super(name, master.getSample());
        this.master = master;
    }

    public GatesDataSet init(ClusterExplorer clusterExplorer, List<PopNode> cnodes) {
        IDataGetter data = clusterExplorer.getData();

        // forEachOrdered runs the body in index order despite the parallel stream, so clusters are
        // added in cnodes order and each index matches its list position.
        IntStream.range(0, cnodes.size()).parallel().forEachOrdered(clusterIndex -> {
            PopNode node = cnodes.get(clusterIndex);
            IBooleanEventList eventList = master.getEventList(node);
            Cluster cluster = new Cluster(clusterIndex, node.getName(), data, eventList);
            cluster.setLabel(node.getName());
            // A parent that is not a PopNode leaves the parent name unset.
            try {
                if (node.getParent().isPopNode()) {
                    cluster.setParentName(node.getParent().getName());
                }
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                if (Objects.equals(node, clusterExplorer.getDisplayEngine().getTopNode()))
                    cluster.setParentName(node.getName());
            }
            getClusters().add(cluster);
            System.out.println("   Gate Cluster " + clusterIndex +
                    " " + cluster.getLabel() +
                    " : added " + cluster.getSize() + " events to ID lookup.");
        });

        // The bounds come from the master rather than being recomputed from these clusters.
        setGlobalMin(master.getGlobalMin());
        setGlobalMax(master.getGlobalMax());
        return this;
    }

    @Override
    public IBooleanEventList getEventList(PopNode node) {
        return master.getEventList(node);
    }
}
