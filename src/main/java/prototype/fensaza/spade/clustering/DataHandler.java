/*
 * Builds a pairwise distance matrix over rows of numeric data and groups the rows into clusters by
 * pairing each row with its nearest neighbor. The constructor copies the data and fills the matrix
 * with one task per row on a thread pool. convert then runs a second pool that wraps each row in
 * an Event holding its nearest neighbor and that distance. It sorts those events with
 * EventNeighborDistanceComparator and walks them once, pairing events, joining neighbors to
 * existing groups or opening singleton groups, and turns each group into a Cluster. The copied
 * data and the matrix are shared by all tasks, and convert only reads them.
 */
package prototype.fensaza.spade.clustering;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import prototype.fensaza.spade.clustering.distance.DistanceTypeIfc;
import prototype.fensaza.spade.common.Event;
import prototype.fensaza.spade.common.EventNeighborDistanceComparator;
import prototype.fensaza.spade.common.SpadeML;

public class DataHandler {
	/**
	 * N by N matrix indexed by row number, symmetric, with positive infinity on the diagonal.
	 */
	private final float[][] distances;
	private final float[][] inputData;
	private int N;
	private DistanceTypeIfc distanceType;
	private final int SINGLE_ELEMENT_OF_ARRAY = 0;
	private final List<Event> inputEvents;
	/**
	 * Target cluster count; the constructor always overwrites the default of 20.
	 */
	int requiredClusters = 20;
	
	public List<Event> getInputEvents() {
		return inputEvents;
	}
	float minDistance = Float.MAX_VALUE;

	/**
	 * Needs at least one row, because the column count is taken from data[0]; each row is copied
	 * up to that width, so a shorter row throws and a longer one is cut.
	 */
	public DataHandler(float[][] data, DistanceTypeIfc distanceType, int requiredClusters)  {
		this.N = data.length;
		this.inputData = new float[this.N][data[0].length];
		this.inputEvents = new ArrayList<>(N);
		this.requiredClusters = requiredClusters;
		for (int i = 0; i < data.length; i++) {
			for (int j = 0; j < data[0].length; j++) {
				this.inputData[i][j] = data[i][j];
			}
		}
		
		this.distanceType= distanceType;
		distances = new float[N][N];
		fillDistances();
	}


	/**
	 * Each task owns its row from the diagonal rightwards and mirrors into its column, so every
	 * cell is written by exactly one task and no locking is needed.
	 */
	public void fillDistances() {
		ExecutorService threadDistanceExecutor = Executors.newFixedThreadPool(SpadeML.AVAILABLE_NUMBER_OF_PROCESSORS*2);

		for (int i = 0; i < N; ++i) {
			RowDistanceExtractor distanceExtractor = new RowDistanceExtractor(i);
			threadDistanceExecutor.execute(distanceExtractor);
		}

		// stop accepting tasks, then wait until all of them have completed
		threadDistanceExecutor.shutdown();
		// Spins on isTerminated instead of blocking, keeping the calling thread busy until the
		// last row is done; the matrix must be complete before convert reads it.
		while(notTerminated(threadDistanceExecutor)) {
		}

	}

	/**
	 * Returns the clusters and also appends every event to inputEvents, so a second call adds each
	 * event again.
	 */
	public List<Cluster> convert(){

		// concurrent neighbor detectors and distance extractors

		ConcurrentHashMap<Integer, Event> mapIdToEventsLookup = new ConcurrentHashMap<Integer, Event>();
		ConcurrentHashMap<Integer, Integer> mapIdToEventReverseLookup = new ConcurrentHashMap<Integer, Integer>();
		ConcurrentHashMap<Integer, Integer> eventNeighborLookup  = new ConcurrentHashMap<Integer, Integer>();

		Integer loopRowCounter = 0;

		ExecutorService threadNeighborExecutor = Executors.newFixedThreadPool(SpadeML.AVAILABLE_NUMBER_OF_PROCESSORS*2);

		for (float[] item : inputData) {
			NeighborDetector detector = new NeighborDetector(mapIdToEventReverseLookup, mapIdToEventsLookup, eventNeighborLookup, item, loopRowCounter++);
			threadNeighborExecutor.execute(detector);
		}

		// stop accepting tasks, then wait until all of them have completed
		threadNeighborExecutor.shutdown();
		while (notTerminated(threadNeighborExecutor));

		HashMap<Integer, Integer> mapEventToCluster = new HashMap<>();

		// Read after all detectors have finished, so it holds one ID per input row.
		List<Integer> inputEventsToCluster = new ArrayList<>(mapIdToEventsLookup.keySet());

		HashMap<Integer, HashSet<Integer>> clusterIdToItsEvents = new HashMap<Integer, HashSet<Integer>>();

		// Fills mapEventToCluster and clusterIdToItsEvents in place; only the latter is used
		// afterwards.
		generateClusterEventPairs(mapIdToEventsLookup, mapIdToEventReverseLookup, inputEventsToCluster, mapEventToCluster, clusterIdToItsEvents);

		ArrayList<Cluster> clusters = generateClusters(clusterIdToItsEvents,mapIdToEventsLookup);

		// Follows the key set order of the concurrent map, not necessarily row order.
		for (Integer eventId : inputEventsToCluster) {
			inputEvents.add(mapIdToEventsLookup.get(eventId));
		}
		return clusters;
	}

	private boolean notTerminated(ExecutorService threadNeighborExecutor) {
		return !threadNeighborExecutor.isTerminated();
	}

	/**
	 * Makes one Cluster per map entry, in the map's iteration order, resolving event IDs back to
	 * Event objects through eventOBJMap.
	 */
	private ArrayList<Cluster> generateClusters(HashMap<Integer, HashSet<Integer>> clusterAssignment, ConcurrentHashMap<Integer,Event> eventOBJMap) {
		ArrayList<Cluster> globalClusters = new ArrayList<>();
		Iterator<Integer> clustersInSystemIt = clusterAssignment.keySet().iterator();
		
		while(clustersInSystemIt.hasNext()) {
			int clusterIdentifier = clustersInSystemIt.next();
			HashSet<Integer> eventIdsInCluster = clusterAssignment.get(clusterIdentifier);
			ArrayList<Event> clusterEvents = new ArrayList<Event>();
			for(Integer eventId : eventIdsInCluster) {
				clusterEvents.add(eventOBJMap.get(eventId));
			}
			Cluster clusterTemp = generateCluster(clusterIdentifier, clusterEvents); 
			globalClusters.add(clusterTemp);
		}
		
		return globalClusters;
	}

	/**
	 * Count and id are set before calculateCenter is called.
	 */
	public Cluster generateCluster(int id, ArrayList<Event> Data) {
		Cluster tempCluster 	= new Cluster(Data);
		tempCluster.setCount(tempCluster.getData().size());
		tempCluster.setId(id);
		tempCluster.calculateCenter();
		return tempCluster;
	}


	/**
	 * Makes one greedy pass over the sorted events, handing out cluster IDs from 0 upwards and
	 * recording each assignment in both maps.
	 */
	public void generateClusterEventPairs(ConcurrentHashMap<Integer, Event> mapEventsLookup,
			ConcurrentHashMap<Integer, Integer> mapEventReverseLookup, List<Integer> inputEventsToCluster, HashMap<Integer,
			Integer> mapEventToCluster, HashMap<Integer, HashSet<Integer>> clusterEventsAssignment) {
		int clusterIdCounter = 0;
		List<Event> events = new ArrayList<>(mapEventsLookup.values());
		Collections.sort(events, new EventNeighborDistanceComparator());
		int totalEventNeighbors = events.size();
		int totalEventsInClusters = 0;

		for (Event event : events) {
			HashSet<Integer> tempEventsForCluster = new HashSet<>();
			if (event != null) {
				int eID = event.getEventID();
				int nID = event.getNeighborID();
				// The number of unassigned events plus clusters so far starts at the event count,
				// drops by one for each new pair or join, and stays the same for a singleton. So
				// once it equals requiredClusters it stays equal, and every remaining unassigned
				// event becomes its own cluster. Example: 5 events, requiredClusters 3; pairing
				// (0,1) then (2,3) gives 5 - 4 + 2 = 3, so event 4 becomes a third, singleton
				// cluster. If requiredClusters exceeds the event count this never holds.
				boolean userDefinedClusterCondition = totalEventNeighbors - totalEventsInClusters + clusterEventsAssignment.size() == requiredClusters; 
				if (userDefinedClusterCondition) {
					if (idUnknownToEventToClusterLookup(mapEventToCluster, eID)) {
						tempEventsForCluster.add(eID);
						clusterEventsAssignment.put(clusterIdCounter, tempEventsForCluster);
						mapEventToCluster.put(eID, clusterIdCounter);
						clusterIdCounter++;
					}
				} else if (nID == -1) {
					if (idUnknownToEventToClusterLookup(mapEventToCluster, eID)) {
						tempEventsForCluster.add(eID);
						clusterEventsAssignment.put(clusterIdCounter, tempEventsForCluster);
						mapEventToCluster.put(eID, clusterIdCounter);
						clusterIdCounter++;	
					}
				} else if (idUnknownToEventToClusterLookup(mapEventToCluster, eID) && idUnknownToEventToClusterLookup(mapEventToCluster, nID)) {
					tempEventsForCluster.add(eID);
					tempEventsForCluster.add(nID);
					clusterEventsAssignment.put(clusterIdCounter, tempEventsForCluster);
					mapEventToCluster.put(eID, clusterIdCounter);
					mapEventToCluster.put(nID, clusterIdCounter);
					clusterIdCounter++;	
				} else if (mapEventToCluster.containsKey(eID) && idUnknownToEventToClusterLookup(mapEventToCluster, nID)) {
					Event neighbourEvent = mapEventsLookup.get(nID); 
					if(neighbourEvent != null) {
						int clusterName = mapEventToCluster.get(eID);
						mapEventToCluster.put(nID, clusterName);
						clusterEventsAssignment.get(clusterName).add(nID);
					}				
				} else if (mapEventToCluster.containsKey(nID) && idUnknownToEventToClusterLookup(mapEventToCluster, eID)) {
					int clusterName = mapEventToCluster.get(nID);
					mapEventToCluster.put(eID, clusterName);
					clusterEventsAssignment.get(clusterName).add(eID);
				}
			}
			// Counts every event assigned to any cluster so far, including those added to an
			// existing cluster.
			totalEventsInClusters = mapEventToCluster.size();
		}
	}


	private boolean idUnknownToEventToClusterLookup(HashMap<Integer, Integer> eventIdToClusterIdLKUP, int neighborID) {
		return !eventIdToClusterIdLKUP.containsKey(neighborID);
	}

	/**
	 * Scans row rowNumber for the smallest distance, skipping the row itself; ties keep the lowest
	 * index because the comparison is strict. The distance is passed out through w[0]. With a
	 * single row the loop finds nothing, so it returns 0, the row's own index, and leaves w[0]
	 * unchanged.
	 */
	private int findNeighbor(int rowNumber, float[] w) {
		int result = 0;
		// local per call, since several neighbor detectors run at once
		float minDistance = Float.MAX_VALUE;
		for (int i = 0; i < N; ++i) {
			if (rowNumber == i) continue;
			float current = distances[rowNumber][i];
			if (current < minDistance) {
				minDistance = current;
				result = i;
				w[0] = minDistance;
			}
		}
		return result;
	}

	/**
	 * Reads the precomputed matrix; getDistance(i, i) is positive infinity.
	 */
	public float getDistance(int i, int j) {
		return distances[i][j];
	}

	/**
	 * Computes the distance afresh with the distance type, without using the matrix.
	 */
	public float getDistance(float[] v1, float[] v2) {
		return distanceType.calculateDistanceUsingDistanceType(v1, v2);
	}

	/**
	 * Prints the pairwise distance matrix, one row per line.
	 */
	public void printDistanceMatrix() {
		for (int i = 0; i < N; ++i) {
			for (int j = 0; j < N; ++j) {
				System.out.print(distances[i][j] + "\t");
			}
			System.out.println();
		}
	}


	/**
	 * Fills its row of the symmetric distance matrix from the diagonal onwards.
	 */
	private final class RowDistanceExtractor implements Runnable {

		int localI;

		private RowDistanceExtractor(int rowNumber) {
			this.localI = rowNumber;
		}

		@Override
		public void run() {
			// Cells left of the diagonal in this row are filled by earlier rows' tasks through
			// their mirror step.
			for (int j=localI; j<N; j=j+1) {
				if (localI == j) {
					// Infinity on the diagonal keeps a row from being picked as its own nearest
					// neighbor.
					distances[localI][j] = Float.POSITIVE_INFINITY;
				} else {
					distances[localI][j] = distanceType.calculateDistanceUsingDistanceType(inputData[localI], inputData[j]);
					distances[j][localI] = distances[localI][j];
				}
			}
		}
	}

	/**
	 * Finds the nearest neighbor of one event and records it in the shared lookups.
	 **/
	private final class NeighborDetector implements Runnable {
		// instance variables
		private ConcurrentHashMap<Integer, Integer> mapIdToEventReverseLookup;
		private ConcurrentHashMap<Integer, Event> mapIdToEventsLookup;
		private ConcurrentHashMap<Integer, Integer> eventNeighborLookup;
		private float[] threadItemData;// the event's data
		private int localI;

		private NeighborDetector(ConcurrentHashMap<Integer, Integer> mapIdToEventReverseLookup, ConcurrentHashMap<Integer, Event> mapIdToEventsLookup, 
				ConcurrentHashMap<Integer, Integer> eventNeighborLookup, float[] eventData, int rowCount) {
			this.mapIdToEventReverseLookup = mapIdToEventReverseLookup;
			this.mapIdToEventsLookup = mapIdToEventsLookup;
			this.eventNeighborLookup = eventNeighborLookup;
			this.threadItemData = eventData;
			this.localI = rowCount;
		}

		@Override
		public void run() {
			// The row number given here is the key this event has in every lookup and in the
			// distance matrix.
			Event currentEvent = new Event(localI, threadItemData);
			float[] distanceTemp 	= new float[1];// receives the neighbor distance
			Integer neighborTemp	= findNeighbor(localI, distanceTemp);
			currentEvent.setNeighborID(neighborTemp);// store the best neighbor
			currentEvent.setNeighborDistance(distanceTemp[SINGLE_ELEMENT_OF_ARRAY]);// store the distance
			mapIdToEventsLookup.put(localI, currentEvent);
			mapIdToEventReverseLookup.put(currentEvent.getEventID(), localI);
			// Written in both directions, so a row's entry can be overwritten by another detector
			// that chose it as a neighbor; the last write wins.
			eventNeighborLookup.put(localI, neighborTemp);
			eventNeighborLookup.put(neighborTemp, localI);
		}
	}	

}
