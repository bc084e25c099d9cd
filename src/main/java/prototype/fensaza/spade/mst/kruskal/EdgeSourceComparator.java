package prototype.fensaza.spade.mst.kruskal;

import java.util.Comparator;

import prototype.fensaza.spade.mst.NodeEdge;

/**
 * Orders edges by ascending source node only; edges of the same source keep their order in a
 * stable sort.
 */
public class EdgeSourceComparator implements Comparator<NodeEdge> {

	@Override
	public int compare(NodeEdge edge1, NodeEdge edge2) {
		return Integer.compare(edge1.getEdgeSource(), edge2.getEdgeSource());
	}
}
