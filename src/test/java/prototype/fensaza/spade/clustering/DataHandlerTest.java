package prototype.fensaza.spade.clustering;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import prototype.fensaza.spade.clustering.distance.EuclideanDistance;
import prototype.fensaza.spade.common.Event;

public class DataHandlerTest {

	private static int[] convert(float[][] data, int required, Set<Integer> ids) {
		List<Cluster> clusters = new DataHandler(data, new EuclideanDistance(), required).convert();
		int events = 0;
		for (Cluster c : clusters)
			for (Event e : c.getData()) {
				ids.add(e.getEventID());
				events++;
			}
		return new int[] { clusters.size(), events };
	}

	@Test
	public void eventsJoiningAClusterCountTowardsTheRequiredClusterCount() {
		// 0..7 on a line: 0 and 1 pair up, 2..5 join that cluster, 6 and 7 stay alone
		float[][] data = new float[8][];
		for (int i = 0; i < 8; i++)
			data[i] = new float[] { i };
		Set<Integer> ids = new HashSet<>();
		int[] res = convert(data, 3, ids);
		assertEquals(3, res[0]);
		assertEquals(8, res[1]);
		assertEquals(8, ids.size());
	}

	@Test
	public void aPairedEventIsNotPutIntoASecondCluster() {
		// three pairs; once 0 and 1 pair up the required 5 clusters are reached by singletons
		float[][] data = { { 0 }, { 1 }, { 10 }, { 11 }, { 20 }, { 21 } };
		Set<Integer> ids = new HashSet<>();
		int[] res = convert(data, 5, ids);
		assertEquals(5, res[0]);
		assertEquals(6, res[1]);
		assertEquals(6, ids.size());
	}
}
