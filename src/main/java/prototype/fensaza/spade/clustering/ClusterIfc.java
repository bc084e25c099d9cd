/*
 * Declares the accessors of a cluster node: left and right child clusters, a root cluster, its
 * list of events, a count, and a map from integer keys to events, each with a paired getter and
 * setter.
 */
package prototype.fensaza.spade.clustering;

import java.util.ArrayList;
import java.util.HashMap;

import prototype.fensaza.spade.common.Event;

public interface ClusterIfc {

	public abstract Cluster getLeft();
	
	public abstract void setLeft(Cluster left);

	public abstract Cluster getRight();
	
	public abstract void setRight(Cluster right);
	
	
	public abstract ArrayList<Event> getData();
	public abstract void setData(ArrayList<Event> data);
	
	public abstract int getCount();
	
	public abstract void setCount(int count);

	public abstract Cluster getRoot() ;

	public abstract void setRoot(Cluster root);
	
	public abstract HashMap<Integer, Event> getIdentifiedEvents();
	public abstract void setIdentifiedEvents(HashMap<Integer, Event> identifiedEvents);
}
