/*
 * Builds a complete weighted graph over clusters. Each weight is the square root of what
 * EuclideanDistance returns for the two cluster centres. For every cluster it also records the
 * edge to its nearest neighbour. The constructor does all the work: it indexes clusters by ID,
 * then runs one pool task per cluster. Each task fills its own adjacency row and appends edges to
 * graphNodesList, then, holding the instance lock, records its nearest edge in mstEdgeMap,
 * mstEdgesList and the two ID maps. zeroMean and scaleData are separate in-place normalisers for
 * float matrices.
 */
package prototype.fensaza.spade.mst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import prototype.fensaza.spade.clustering.Cluster;
import prototype.fensaza.spade.clustering.distance.EuclideanDistance;
import prototype.fensaza.spade.common.SpadeML;

public class GraphGenerator {

	/**
	 * The constructor replaces this list; list index i maps to matrix row and column i+1.
	 */
	ArrayList<Cluster> clustersList = new ArrayList<Cluster>();

	ArrayList<NodeEdge> graphNodesList = new ArrayList<NodeEdge>();

	ArrayList<NodeEdge> mstEdgesList = new ArrayList<NodeEdge>();

	/**
	 * Each source cluster ID maps to its nearest-edge record.
	 */
	HashMap<Integer, NodeEdge> mstEdgeMap = new HashMap<Integer, NodeEdge>();

	HashMap<Integer, Cluster> clustersMap;

	/**
	 * Maps a source ID to its nearest neighbour's ID, or to -1 when that edge has been cleared.
	 */
	HashMap<Integer, Integer> srcToTargetMap;

	/**
	 * Maps a nearest-neighbour ID to a source; when several sources share a neighbour, the last
	 * task to store one wins.
	 */
	HashMap<Integer, Integer> targetToSrcMap;

	private double[][] adjacencyMatrix;

	public double[][] getAdjacencyMatrix() {
		return adjacencyMatrix;
	}

	public ArrayList<Cluster> getClustersList() {
		return clustersList;
	}

	public GraphGenerator(ArrayList<Cluster> clustersPList) {
		// Row and column 0 and the diagonal stay zero; e.g. three clusters give a 4×4 matrix.
		this.adjacencyMatrix = new double[clustersPList.size() + 1][clustersPList.size() + 1];
		this.clustersList = clustersPList;

		// Initial capacity is about 1.338 times the cluster count.
		this.clustersMap = new HashMap<Integer, Cluster>((int) (clustersList.size() * 1.338F));
		this.srcToTargetMap = new HashMap<Integer, Integer>((int) (clustersList.size() * 1.338F));
		this.targetToSrcMap = new HashMap<Integer, Integer>((int) (clustersList.size() * 1.338F));
		
		for (Cluster clusterNode : clustersList) {
			// With duplicate IDs, the later cluster replaces the earlier one.
			this.clustersMap.put(clusterNode.getId(), clusterNode);
		}

		fillGraphNodeList();
	}

	private void fillGraphNodeList() {

		EuclideanDistance euclideanDistanceProc = new EuclideanDistance();

		// The pool size is twice the processor count.
		ExecutorService pool = Executors.newFixedThreadPool(2 * SpadeML.AVAILABLE_NUMBER_OF_PROCESSORS);

		// one task per cluster, each computing its edges to all other clusters
		for (int i = 0; i < clustersList.size(); i++) {
			Runnable worker = new CompleteGraphGenerator(euclideanDistanceProc, i);
			pool.execute(worker);
		}

		// No new tasks are accepted; the loop then spins until every task has finished, so the
		// constructor returns only once the graph is complete.
		pool.shutdown(); 
		
		while (!pool.isTerminated()) {
		}
	}

	private final class CompleteGraphGenerator implements Runnable {

		private final EuclideanDistance euclideanDistanceProc;

		int i;

		private CompleteGraphGenerator(EuclideanDistance euclideanDistanceProc,
				int i) {
			this.euclideanDistanceProc = euclideanDistanceProc;
			this.i = i;
		}

		@Override
		public void run() {
			// With a single cluster no neighbour exists, so ceMinEdge is never set and minDisTemp
			// stays Double.MAX_VALUE.
			double minDisTemp = Double.MAX_VALUE;
			NodeEdge ceMinEdge = new NodeEdge();

			for (int j = 0; j < clustersList.size(); j++) {

				if (i == j) {
					continue;
				}

				NodeEdge ceTemp = new NodeEdge();

				Cluster clusterInstance = clustersList.get(i);
				Cluster clusterInstance1 = clustersList.get(j);

				double distanceBetween = Math
						.sqrt(euclideanDistanceProc
								.calculateDistanceUsingDistanceType(
										clusterInstance.getCenter()
												.getEventData(),
										clusterInstance1.getCenter()
												.getEventData())
								);

				setNodeEdgeValues(ceTemp, clusterInstance.getId(),
						clusterInstance1.getId(), distanceBetween);

				// graphNodesList is shared across tasks, so appends are locked; matrix writes need
				// no lock because each task writes only its own row.
				synchronized (GraphGenerator.this) {
					graphNodesList.add(ceTemp);
				}

				// E.g. clusters at list indexes 0 and 2 fill cell [1][3].
				adjacencyMatrix[i + 1][j + 1] = distanceBetween;

				// The comparison is strict, so on ties the earliest j is kept.
				if (minDisTemp > distanceBetween) {
					minDisTemp = distanceBetween;
					setNodeEdgeValues(ceMinEdge, clusterInstance.getId(),
							clusterInstance1.getId(), distanceBetween);
				}
			}

			// The reverse of the nearest edge is used only for the check below and is never
			// stored.
			NodeEdge reverseEdgeins = new NodeEdge();
			setNodeEdgeValues(reverseEdgeins, ceMinEdge.getEdgeTarget(),
					ceMinEdge.getEdgeSource(), minDisTemp);

			synchronized (GraphGenerator.this) {
				// If another cluster's nearest-edge record already has this cluster's nearest
				// neighbour as its source and this cluster as its target, this edge's target
				// becomes -1 and its weight 0. That target is then left out of targetToSrcMap.
				// The outcome depends on which task takes the lock first.
				if (mstEdgeMap.containsKey(reverseEdgeins.getEdgeSource())
						&& mstEdgeMap.get(reverseEdgeins.getEdgeSource()).getEdgeTarget() == reverseEdgeins
								.getEdgeTarget()) {
					ceMinEdge.setEdgeTarget(-1);
					ceMinEdge.setWeight(0.0);
				}

				mstEdgeMap.put(ceMinEdge.getEdgeSource(), ceMinEdge);
				mstEdgesList.add(ceMinEdge);
				srcToTargetMap.put(ceMinEdge.getEdgeSource(),
						ceMinEdge.getEdgeTarget());

				if (ceMinEdge.getEdgeTarget() != -1) {
					targetToSrcMap.put(ceMinEdge.getEdgeTarget(),
							ceMinEdge.getEdgeSource());
				}
			}
		}
	}

	private void setNodeEdgeValues(NodeEdge ce, int srcId, int targetId,
			double weight) {
		ce.setEdgeSource(srcId);
		ce.setEdgeTarget(targetId);
		ce.setWeight(weight);
	}

	public void printGraph() {
		for (NodeEdge n : graphNodesList)
			System.out.println("Source:" + n.getEdgeSource() + ", Target: "
					+ n.getEdgeTarget() + ", Weight: " + n.getWeight());
	}

	public void printMinimumSpanningTree() {
		for (NodeEdge n : mstEdgesList)
			System.out.println("Source:" + n.getEdgeSource() + ", Target: "
					+ n.getEdgeTarget() + ", Weight: " + n.getWeight());
	}

	/**
	 * Subtracts each column's mean, taken over the first dataSize rows, from those rows in place.
	 */
	public void zeroMean(float[][] dataPoints, int dataSize, int channelSize) {
		float[] channelMean = new float[channelSize];

		for (int i = 0; i < dataSize; i++) {
			for (int j = 0; j < channelSize; j++) {
				channelMean[j] = channelMean[j] + dataPoints[i][j];
			}
		}
		for (int j = 0; j < channelSize; j++) {
			// E.g. column values 1, 2 and 6 give a mean of 3 and become -2, -1 and 3.
			channelMean[j] = (float) (channelMean[j] / (double) dataSize);
		}

		for (int i = 0; i < dataSize; i++) {
			for (int j = 0; j < channelSize; j++) {
				dataPoints[i][j] = dataPoints[i][j] - channelMean[j];
			}
		}
	}

	/**
	 * Min-max scales every value into [0,1] using one min and one max over the whole matrix rather
	 * than per column.
	 */
	public void scaleData(float[][] dataPoints, int dataSize, int channelSize) {

		// -Float.MAX_VALUE is used because Float.MIN_VALUE is the smallest positive float.
		float max = -Float.MAX_VALUE;
		float min = Float.MAX_VALUE;

		for (int i = 0; i < dataSize; i++) {
			for (int j = 0; j < channelSize; j++) {

				if (dataPoints[i][j] > max) {
					max = dataPoints[i][j];
				}

				if (dataPoints[i][j] < min) {
					min = dataPoints[i][j];
				}

			}
		}

		for (int i = 0; i < dataSize; i++) {
			for (int j = 0; j < channelSize; j++) {

				// E.g. with min -2 and max 3, a value of 1 becomes 0.6; when all values are equal,
				// 0/0 yields NaN.
				dataPoints[i][j] = (dataPoints[i][j] - min) / (max - min);
			}
		}

	}

}
