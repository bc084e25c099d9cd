package prototype.fensaza.spade.mst.kruskal;

import java.util.Comparator;

import prototype.fensaza.spade.mst.NodeEdge;

/**
 * Orders edges by ascending source node, then by ascending target node.
 */
public class NodeEdgeSourceComparator implements Comparator<NodeEdge> {

	@Override
	public int compare(NodeEdge edge1, NodeEdge edge2) {
		int result = Integer.compare(edge1.getEdgeSource(), edge2.getEdgeSource());
		if (result != 0)
			return result;
		return Integer.compare(edge1.getEdgeTarget(), edge2.getEdgeTarget());
	}
}
