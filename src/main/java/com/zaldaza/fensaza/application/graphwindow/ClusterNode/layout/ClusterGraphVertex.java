/*
 * Wraps one PopNode as a vertex of the cluster graph, holding its outgoing links to other vertices
 * and the FigVertex that draws it. The constructor builds the fig at once, so getFig, getFigCircle
 * and getFigTextbox work on a new vertex. Links are keyed by the target's name, so linking the
 * same name twice keeps only the latest target. The layout code reads the links, in plain or
 * ranked order, along with the cluster number parsed from the name.
 */
package com.zaldaza.fensaza.application.graphwindow.ClusterNode.layout;

import com.zaldaza.fensaza.application.graphwindow.ClusterNode.ClusterNodeController;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.presentation.FigCircle;
import com.zaldaza.layout.presentation.FigTextBox;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class ClusterGraphVertex {

    private PopNode fSource;
    /**
     * Keyed by target name in a TreeMap, so getLinks returns targets in string order of their
     * names, e.g. "Cluster1", "Cluster10", "Cluster2".
     */
    private Map<String, ClusterGraphVertex> fLinks = new TreeMap<>();
    private FigVertex fig;
    /**
     * Built on the first call to getComparator and then reused for every later sort.
     */
    private Comparator<ClusterGraphVertex> fComparator;
    private ClusterNodeController controller;

    public ClusterGraphVertex(PopNode source, ClusterNodeController nodeController) {
        fSource = source;
        controller = nodeController;
        createFig();
    }

    public PopNode getPopNode() {
        return fSource;
    }

    public String getName() {
        return fSource == null ? "" : fSource.getName();
    }

    public void addLink(ClusterGraphVertex target, double weight) {
        fLinks.put(target.getName(), target);
    }

    public Collection<ClusterGraphVertex> getLinks() {
        return fLinks.values();
    }

    // return a collection of ClusterGraphVertex objects that is sorted by
    // descending number of their links, number of their associated events,
    // and hashcode, respectively
    public Collection<ClusterGraphVertex> getLinksSorted()  {
        // A new TreeSet is built on each call, so later changes to the links do not alter a set
        // already returned.
        Collection<ClusterGraphVertex> sortedLinks = new TreeSet<>(this.getComparator());
        sortedLinks.addAll(fLinks.values());
        return sortedLinks;
    }

    @Override
    public String toString() {
        String str = "";
        for(ClusterGraphVertex v : this.getLinks())
            str += v.getPopNode().getName()+" ";

        return getClass().getSimpleName() +" for "+fSource.getName()+ "["+str+"]";
    }

    public void createFig() {
        fig = new FigVertex(fSource, controller);
    }

    public FigVertex getFig()  {
        return fig;
    }

    public FigCircle getFigCircle() {
        return fig.getFigCircle();
    }

    public FigTextBox getFigTextbox() {
        return fig.getFigTextbox();
    }

    // return the number n from a cluster of the form ClusterN
    public int getClusterNumber() {
        // Drops the seven characters of the prefix and parses the rest: "Cluster12" gives 12. A
        // name shorter than seven characters throws StringIndexOutOfBoundsException, and a
        // non-numeric rest throws NumberFormatException.
        return Integer.parseInt(getName().substring(7));
    }


    private Comparator<ClusterGraphVertex> getComparator() {
        if(fComparator == null)
            fComparator = new Comparator<ClusterGraphVertex>() {
                @Override
                public int compare(ClusterGraphVertex object1, ClusterGraphVertex object2) {
                    // sort in descending order by number of links
                    int linksCompare = Integer.valueOf(object2.getLinks().size()).compareTo(object1.getLinks().size());
                    // sort by descending number of events represented by the popNode
                    int countCompare = Integer.valueOf(object2.getPopNode().getCount()).compareTo(object1.getPopNode().getCount());
                    // hashcodes break remaining ties
                    int hashCompare = Integer.valueOf(object2.hashCode()).compareTo(object1.hashCode());
                    // Each key is compared with the arguments swapped, which is what makes larger
                    // link counts, event counts and hash codes sort first; a later key is
                    // consulted only when the earlier ones tie.
                    if (linksCompare != 0)
                        return linksCompare;
                    else if (countCompare !=0)
                        return countCompare;
                    else
                        return hashCompare;
                }
            };

        return fComparator;
    }
}
