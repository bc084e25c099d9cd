package prototype.fensaza.spade.clustering;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import prototype.fensaza.spade.common.Event;
import prototype.fensaza.spade.mst.NodeEdge;

/**
 * Node of the clustering tree that also holds its member events, indexed by event id for
 * membership tests.
 */
public class Cluster implements ClusterIfc{
	public int index;
	public double threshold;
	public Cluster left;
	public Cluster right;
	private Cluster root;
	private Cluster leftCluster;
	private Cluster rightCluster;
	private ArrayList<Event> data = new ArrayList<>();
	private HashMap<Integer, Event> IdentifiedEvents = new HashMap<>();
	private int id = 0;
	private int clusterName =0;
	//keep a edge reference for the edge that led to this edge
	private NodeEdge edge = null;
	private Event center = null;
	/**
	 * Running per-dimension sum of member data; the center is this sum divided by a member count.
	 */
	private Event centerSum = null;
	/**
	 * Starts at 1 and is never derived from the data list, so callers must set it before
	 * calculateCenter().
	 */
	private int count = 1;
	
	private Cluster() {
		index = 0;
		threshold = 0.0;
		leftCluster = rightCluster = null;
	}
	
	public static Cluster getNodeInstance() {		
		return new Cluster();
	}
	
	public Cluster(List<Event> data){
		Iterator<Event> clusterIt = data.iterator();
		while(clusterIt.hasNext()){
			addClusterData(clusterIt.next()); 
		}
	}
	
	public void addClusterData(Event d){
		data.add(d);
		IdentifiedEvents.put(d.getEventID(), d);
	}
	
	public NodeEdge getEdge() {
		return edge;
	}
	public void setEdge(NodeEdge edge) {
		this.edge = edge;
	}
	
	public Cluster getLeft() {
		return leftCluster;
	}
	public void setLeft(Cluster left) {
		this.leftCluster = left;
	}
	public Cluster getRight() {
		return rightCluster;
	}
	public void setRight(Cluster right) {
		this.rightCluster = right;
	}
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public Cluster getRoot() {
		return root;
	}

	public void setRoot(Cluster root) {
		this.root = root;
	}
	public ArrayList<Event> getData() {
		return data;
	}
	public void setData(ArrayList<Event> data) {
		this.data = data;
	}
	public HashMap<Integer, Event> getIdentifiedEvents() {
		return IdentifiedEvents;
	}
	public void setIdentifiedEvents(HashMap<Integer, Event> identifiedEvents) {
		IdentifiedEvents = identifiedEvents;
	}
	
	public boolean findEvent(Event event) {
		boolean found = false;
		if(IdentifiedEvents.containsKey(event.getEventID())) {
			found = true;
		}
		return found;
	}
	
	public boolean findID(Integer te){
		boolean found = false;
		if(IdentifiedEvents.containsKey(te)) {
			found = true;
		}
		return found;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getClusterName() {
		return clusterName;
	}

	public void setClusterName(int clusterName) {
		this.clusterName = clusterName;
	}
	
	public Event getCenter() {
		return center;
	}

	public void setCenter(Event center) {
		this.center = center;
	}
	

	public Event getCenterSum() {
		return centerSum;
	}

	public void setCenterSum(Event centerSum) {
		this.centerSum = centerSum;
	}

	public void calculateCenterSum() {
		// Throws on an empty cluster; the width is taken from the first event and all events are
		// assumed that wide.
		float sum[] = new float[getData().get(0).getEventData().length];
		for(Event event : data){
			float arr1[] = event.getEventData();
			
				for(int i = 0;  i< arr1.length;++i) sum[i] += arr1[i];
		}
		
		Event center2 = new Event(sum);
		setCenterSum(center2);
	}
	
	public void calculateCenterSum(float[] listToBeSummed){
		// Adds in place into the stored sum array, so centerSum must already exist and be at least
		// as long as the argument.
		float arr1[] = centerSum.getEventData();	
		for(int i = 0;  i< listToBeSummed.length;++i) arr1[i] += listToBeSummed[i];
		
	}
	
	public void calculateCenter(){
		// Recomputes the sum from all data, then divides by getCount(), not by data.size(); with
		// count 4 and sums {8, 12} the center is {2, 3}.
		calculateCenterSum();
		float arr1[] = centerSum.getEventData();	
		float[] center = new float[arr1.length];
		for(int i = 0;  i< center.length;++i) center[i] = arr1[i]/getCount();
		Event center2 = new Event(center);
		setCenter(center2);		
	}
	
	/**
	 * Uses the existing centerSum without recomputing it, dividing by the given total instead of
	 * the count.
	 */
	public void calculateCenter(int total){
		float arr1[] = centerSum.getEventData();	
		float[] center = new float[arr1.length];
		for(int i = 0;  i< center.length;++i) center[i] = arr1[i]/total;
		Event center2 = new Event(center);
		setCenter(center2);		
	}
	
	
	
	/**
	 * Adds the two events and divides each dimension by centersize2; {2.3, 4.5} and {3.3, 9.5}
	 * over 2 give {2.8, 7.0}. Returns null when the sum is null.
	 */
	public static Event calculateCenterUsingCenterSums(Event center1, Event center2, int centersize2){
		Event combined = center1.sum(center2);
		if(combined == null) return null;
		float[] points = combined.getEventData();
		for(int i=0; i<points.length;++i){
			points[i] = points[i]/centersize2;
		}
		return combined;		
	}
	
	
	public boolean contains(Integer ei) {		
		return IdentifiedEvents.containsKey(ei);
	}
	
	public static void main(String[] args) {
		
		Event e1 = new Event(new float[]{2.3f,4.5f,12.9f});
		Event e2 = new Event(new float[]{3.3f,9.5f,6.9f});
		Event center = calculateCenterUsingCenterSums(e1, e2,2);
		float []points = center.getEventData();
		for(float f: points)
			System.out.print(f+",");
	}

	public Event getClusterEvent(int clusterEventId){
		// Indexes by position in the data list, not by event id.
		return data.get(clusterEventId);
	}

}
