package prototype.flowjo.spade.clustering.agglomerative;

import static org.junit.Assert.*;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.Test;

import prototype.flowjo.spade.clustering.Cluster;
import prototype.flowjo.spade.clustering.DataHandler;
import prototype.flowjo.spade.clustering.distance.DistanceLinkageType;
import prototype.flowjo.spade.clustering.distance.EuclideanDistance;
import prototype.flowjo.spade.common.Event;
import prototype.flowjo.spade.common.io.CSVReader;
import prototype.flowjo.spade.mst.GraphGenerator;
import prototype.flowjo.spade.mst.NodeEdge;
import prototype.flowjo.spade.mst.kruskal.SpadeKruskalMST;

public class AgglomerativeClusteringAlgorithmTest {

	@Test
	public void csvWithThreeBlobsGivesThreePureClustersAndATwoEdgeTree() throws Exception {
		// three tight blobs on a line: 0-1 are 10 apart, 1-2 are 30 apart
		double[][] centres = { { 0, 0 }, { 10, 0 }, { 40, 0 } };
		File csv = File.createTempFile("spade", ".csv");
		csv.deleteOnExit();
		Random r = new Random(7);
		try (PrintWriter w = new PrintWriter(csv)) {
			w.println("X,Y");
			for (int i = 0; i < 90; i++)
				w.println((centres[i % 3][0] + r.nextGaussian() * 0.5) + "," + (centres[i % 3][1] + r.nextGaussian() * 0.5));
		}
		float[][] vals = new CSVReader(true).simpleRead2DMatrix(csv, ",");
		assertEquals(90, vals.length);

		DataHandler handler = new DataHandler(vals, new EuclideanDistance(), 3);
		List<Cluster> clusters = new AgglomerativeClusteringAlgorithm(DistanceLinkageType.MeanCentroidLinkage,
				new EuclideanDistance(), handler).extractDesiredClusters((ArrayList<Cluster>) handler.convert(), 3);
		assertEquals(3, clusters.size());
		Set<Integer> blobs = new HashSet<>();
		for (int c = 0; c < 3; c++) {
			Cluster cluster = clusters.get(c);
			assertEquals(c, cluster.getId());
			assertEquals(30, cluster.getData().size());
			int blob = cluster.getData().get(0).getEventID() % 3; // row i was drawn from blob i % 3
			for (Event e : cluster.getData()) {
				assertEquals(blob, e.getEventID() % 3);
				assertEquals(c + 1, e.getClusterName());
			}
			blobs.add(blob);
		}
		assertEquals(3, blobs.size());

		GraphGenerator graph = new GraphGenerator((ArrayList<Cluster>) clusters);
		SpadeKruskalMST mst = new SpadeKruskalMST(3);
		mst.kruskalAlgorithm(graph.getAdjacencyMatrix());
		List<Double> kept = new ArrayList<>();
		for (NodeEdge edge : mst.getSpanningTreeList())
			if (edge.getWeight() != -1)
				kept.add(edge.getWeight());
		// the tree joins 0-1 and 1-2; the 0-2 edge (about 40) closes a cycle
		assertEquals(2, kept.size());
		assertEquals(10, kept.get(0), 0.5);
		assertEquals(30, kept.get(1), 0.5);
	}
}
