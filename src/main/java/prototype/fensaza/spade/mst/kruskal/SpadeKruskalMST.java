package prototype.fensaza.spade.mst.kruskal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import prototype.fensaza.spade.mst.NodeEdge;

/**
 * Kruskal's minimum spanning tree over a complete graph given as an adjacency matrix. Vertices are
 * numbered from 1; row and column 0 of the matrices are unused, as GraphGenerator builds them.
 */
public class SpadeKruskalMST {

	private final int numberOfVertices;

	/**
	 * Every edge examined, in ascending weight order; edges left out of the tree get weight -1.
	 */
	private final List<NodeEdge> edges = new ArrayList<NodeEdge>();

	/**
	 * Symmetric weights of the tree edges, 0 where two vertices are not joined by the tree.
	 */
	private double[][] spanning_tree;

	public SpadeKruskalMST(int numberOfVertices) {
		this.numberOfVertices = numberOfVertices;
		this.spanning_tree = new double[numberOfVertices + 1][numberOfVertices + 1];
	}

	/**
	 * Builds the tree from the upper triangle of the matrix (vertices 1..numberOfVertices); an
	 * edge is taken in ascending weight order unless it would close a cycle.
	 */
	public void kruskalAlgorithm(double[][] adjacencyMatrix) {
		edges.clear();
		spanning_tree = new double[numberOfVertices + 1][numberOfVertices + 1];

		for (int source = 1; source <= numberOfVertices; source++) {
			for (int target = source + 1; target <= numberOfVertices; target++) {
				NodeEdge edge = new NodeEdge();
				edge.setEdgeSource(source);
				edge.setEdgeTarget(target);
				edge.setWeight(adjacencyMatrix[source][target]);
				edges.add(edge);
			}
		}
		Collections.sort(edges, new Comparator<NodeEdge>() {
			@Override
			public int compare(NodeEdge e1, NodeEdge e2) {
				return Double.compare(e1.getWeight(), e2.getWeight());
			}
		});

		// union-find over the vertices, with path halving
		int[] parent = new int[numberOfVertices + 1];
		for (int v = 0; v <= numberOfVertices; v++)
			parent[v] = v;

		for (NodeEdge edge : edges) {
			int rootSource = findRoot(parent, edge.getEdgeSource());
			int rootTarget = findRoot(parent, edge.getEdgeTarget());
			if (rootSource == rootTarget) {
				// would close a cycle
				edge.setWeight(-1);
				continue;
			}
			parent[rootSource] = rootTarget;
			spanning_tree[edge.getEdgeSource()][edge.getEdgeTarget()] = edge.getWeight();
			spanning_tree[edge.getEdgeTarget()][edge.getEdgeSource()] = edge.getWeight();
		}
	}

	private static int findRoot(int[] parent, int v) {
		while (parent[v] != v) {
			parent[v] = parent[parent[v]];
			v = parent[v];
		}
		return v;
	}

	public List<NodeEdge> getSpanningTreeList() {
		return edges;
	}

	public double[][] getSpanning_tree() {
		return spanning_tree;
	}
}
