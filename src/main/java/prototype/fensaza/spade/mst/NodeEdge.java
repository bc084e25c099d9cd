package prototype.fensaza.spade.mst;

/**
 * Weighted edge between two cluster nodes of the graph. A weight of -1 marks an edge that was
 * examined but left out of the minimum spanning tree.
 */
public class NodeEdge {

	private int edgeSource;
	private int edgeTarget;
	private double weight;

	public int getEdgeSource() {
		return edgeSource;
	}

	public void setEdgeSource(int edgeSource) {
		this.edgeSource = edgeSource;
	}

	public int getEdgeTarget() {
		return edgeTarget;
	}

	public void setEdgeTarget(int edgeTarget) {
		this.edgeTarget = edgeTarget;
	}

	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}
}
