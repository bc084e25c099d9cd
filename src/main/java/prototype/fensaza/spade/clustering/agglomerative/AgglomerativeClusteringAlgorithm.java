package prototype.fensaza.spade.clustering.agglomerative;

import java.util.ArrayList;
import java.util.List;

import prototype.fensaza.spade.clustering.Cluster;
import prototype.fensaza.spade.clustering.DataHandler;
import prototype.fensaza.spade.clustering.distance.DistanceLinkageType;
import prototype.fensaza.spade.clustering.distance.DistanceTypeIfc;
import prototype.fensaza.spade.common.Event;

/**
 * Bottom-up clustering: starting from the clusters DataHandler forms, the two nearest clusters are
 * merged until the desired number is left. With MeanCentroidLinkage the distance of two clusters
 * is the distance of their mean centres, the merged centre being the size-weighted mean of both.
 * Each cluster keeps the index of its nearest other cluster, so a merge only rescans the rows
 * that pointed at one of the two merged clusters.
 */
public class AgglomerativeClusteringAlgorithm {

	private final DistanceLinkageType linkageType;
	private final DistanceTypeIfc distanceType;
	private final DataHandler dataHandler;

	public AgglomerativeClusteringAlgorithm(DistanceLinkageType linkageType, DistanceTypeIfc distanceType,
			DataHandler dataHandler) {
		this.linkageType = linkageType;
		this.distanceType = distanceType;
		this.dataHandler = dataHandler;
	}

	/**
	 * Merges the given clusters down to numClusters (fewer clusters are left as they are). The
	 * result is an ArrayList in which the cluster at position c has id c, and every event of it
	 * has cluster ID c and cluster name c + 1.
	 */
	public List<Cluster> extractDesiredClusters(ArrayList<Cluster> clusters, int numClusters) {
		int n = clusters.size();
		List<ArrayList<Event>> members = new ArrayList<ArrayList<Event>>(n);
		float[][] centers = new float[n][];
		int[] sizes = new int[n];
		boolean[] active = new boolean[n];
		for (int i = 0; i < n; i++) {
			Cluster cluster = clusters.get(i);
			members.add(new ArrayList<Event>(cluster.getData()));
			sizes[i] = cluster.getData().size();
			centers[i] = centerOf(cluster);
			active[i] = true;
		}

		int activeCount = n;
		if (activeCount > numClusters && numClusters > 0) {
			float[][] dist = new float[n][n];
			for (int i = 0; i < n; i++)
				for (int j = i + 1; j < n; j++)
					dist[i][j] = dist[j][i] = clusterDistance(centers[i], centers[j]);

			int[] nearest = new int[n];
			for (int i = 0; i < n; i++)
				nearest[i] = findNearest(i, dist, active);

			while (activeCount > numClusters) {
				// the closest pair of clusters
				int a = -1;
				for (int i = 0; i < n; i++) {
					if (active[i] && nearest[i] >= 0 && (a < 0 || dist[i][nearest[i]] < dist[a][nearest[a]]))
						a = i;
				}
				if (a < 0)
					break;
				int b = nearest[a];

				// merge b into a
				int total = sizes[a] + sizes[b];
				float[] merged = new float[centers[a].length];
				for (int d = 0; d < merged.length; d++)
					merged[d] = (centers[a][d] * sizes[a] + centers[b][d] * sizes[b]) / total;
				centers[a] = merged;
				sizes[a] = total;
				members.get(a).addAll(members.get(b));
				members.set(b, null);
				active[b] = false;
				activeCount--;

				for (int k = 0; k < n; k++) {
					if (active[k] && k != a)
						dist[a][k] = dist[k][a] = clusterDistance(centers[a], centers[k]);
				}
				for (int k = 0; k < n; k++) {
					if (!active[k] || k == a)
						continue;
					if (nearest[k] == a || nearest[k] == b)
						nearest[k] = findNearest(k, dist, active);
					else if (dist[k][a] < dist[k][nearest[k]])
						nearest[k] = a;
				}
				nearest[a] = findNearest(a, dist, active);
			}
		}

		ArrayList<Cluster> result = new ArrayList<Cluster>(numClusters);
		for (int i = 0; i < n; i++) {
			if (!active[i])
				continue;
			int clusterID = result.size();
			ArrayList<Event> events = members.get(i);
			for (Event event : events) {
				event.setClusterID(clusterID);
				event.setClusterName(clusterID + 1);
			}
			result.add(dataHandler.generateCluster(clusterID, events));
		}
		return result;
	}

	/**
	 * Distance of two clusters under the linkage type, from their centres.
	 */
	private float clusterDistance(float[] center1, float[] center2) {
		switch (linkageType) {
		case MeanCentroidLinkage:
		default:
			return distanceType.calculateDistanceUsingDistanceType(center1, center2);
		}
	}

	private static int findNearest(int i, float[][] dist, boolean[] active) {
		int result = -1;
		for (int k = 0; k < dist.length; k++) {
			if (k == i || !active[k])
				continue;
			if (result < 0 || dist[i][k] < dist[i][result])
				result = k;
		}
		return result;
	}

	private static float[] centerOf(Cluster cluster) {
		if (cluster.getCenter() == null)
			cluster.calculateCenter();
		return cluster.getCenter().getEventData().clone();
	}
}
