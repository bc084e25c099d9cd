package prototype.fensaza.spade.common;

import java.util.ArrayList;
import java.util.List;

import prototype.fensaza.spade.fastdist.DistanceInterface;
import prototype.fensaza.spade.fastdist.Weight;
import prototype.fensaza.spade.fastdist.exceptions.InvalidArgumentException;

/**
 * SPADE Event.
 *
 */
public class Event implements DistanceInterface {

    /**
     * Fields _ind, _x and _D are set only by the first two constructors; the eventID-based
     * constructors leave them at defaults, so distanceTo on such an event sees zero dimensions.
     */
    public int _ind;
    public double [] _x;
    public int _D;

    // Neighbor weight pairs
    public List<Weight> neighbors = new ArrayList<Weight>();

    // event id
    private int eventID;
    // id of event's nearest neighbor
    private int neighborID = -1;
    // distance to event's nearest neighbor
    private float neighborDistance = 0;
    // event data(vector of floats)
    private float[] eventData;
    // id of the cluster to which event belongs
    private int clusterID;
    // name of the cluster to which event belongs
    private int clusterName;

    /**
     * instantiate an Event
     *
     * @param D number of dimensions
     * @param ind index of the event
     * @param start offset of the event's values in data
     * @param data flat array of values
     */
    public Event(int D,  int ind, int start,  double[] data) {

        _D = D;
        _ind = ind;

        // A fresh array is allocated so the event does not share storage with the flat input
        // array; data must hold at least start + D values.
        _x = new double[_D];

        // Values are read contiguously, e.g. D = 3 and start = 6 copy data[6], data[7] and
        // data[8].
        for(int i=0; i< _D; i++){
            // copy the data from a 1D array
            _x[i] = data[start + i];
        }


    }

    /**
     * copy constructor
     * @param e2 event to copy
     */
    public Event(Event e2) {

        // An object cannot be passed to its own constructor, so this check never returns early in
        // practice.
        if (this == e2) {
            return;
        }
        _D = e2.dimensionality();
        _ind = e2.index();

        // The coordinates are copied element by element, so later changes to e2 do not affect this
        // event.
        _x = new double[_D];

        for(int i=0; i< _D; i++){
            _x[i] = e2.x(i);
        }


    }

    /**
     *
     * @return index of the event
     */
    public int index() {
        return _ind;
    }

    /**
     *
     * @return number of dimensions
     */
    int dimensionality() {
        return _D;
    }

    /**
     * get a coordinate of the event
     * @param i dimension
     * @return value in dimension i
     */
    double x(int i) {
        return _x[i];
    }

    /**
     * calculate the squared Euclidean distance between the 2 events
     * @param e2 other event
     * @return squared distance
     */
    double euclidean_distance(Event e2) {
        double distance = 0.0;
        // Loops over this event's dimensionality, so e2 must have at least as many coordinates or
        // x(d) throws.
        for(int d=0; d<dimensionality(); d++){
            double diff = x(d) - e2.x(d);
            distance += diff * diff;
        }
        return distance;
    }

    @Override
    public double distanceTo(DistanceInterface other) throws InvalidArgumentException {
        // Only Event instances are accepted; other DistanceInterface types raise
        // InvalidArgumentException.
        if(other instanceof Event)
            return euclidean_distance((Event)other);
        else
            throw new InvalidArgumentException("Unknown class type: " + other.getClass());
    }

    /**
     * Builds an event that carries only an ID and a single neighbor weight, with no coordinates or
     * data.
     */
    public Event(int eventID, Weight weight) {
        this.eventID = eventID;
        this.neighbors.add(weight);
    }

    public Event(int eventID, List<Weight> neighbors) {
        this.eventID = eventID;
        // The given weights are copied into this event's own list, so later changes to the
        // caller's list do not affect it.
        this.neighbors.addAll(neighbors);
    }

    /**
     * creates an event object with a event identifier and data
     */
    public Event(int eventID, float data[])
    {
        this.eventID = eventID;
        // The array is stored by reference, so divideEvent also changes the caller's array.
        this.eventData = data;
    }

    public int getClusterID() {
        return clusterID;
    }

    public void setClusterID(int clusterID) {
        this.clusterID = clusterID;
    }


    public int getEventID() {
        return eventID;
    }

    public void setEventID(int eventID) {
        this.eventID = eventID;
    }

    public float[] getEventData() {
        return eventData;
    }

    public void setEventData(float[] eventData) {
        this.eventData = eventData;
    }

    public int getNeighborID() {
        return neighborID;
    }

    public void setNeighborID(int neighborID) {
        this.neighborID = neighborID;
    }

    public int getClusterName() {
        return clusterName;
    }

    public void setClusterName(int clusterName) {
        this.clusterName = clusterName;
    }

    /**
     * add an event and this event
     *
     * @param evnt event to add
     * @return new event holding the element-wise sum, or null if the lengths differ
     */
    public Event sum(Event evnt) {
        // A null data array on either event throws NullPointerException here.
        if (this.getEventData().length != evnt.getEventData().length) {
            return null;
        }
        float[] evntData = evnt.getEventData();

        float[] data = new float[this.eventData.length];

        for (int i = 0; i < this.eventData.length; i++) {
            data[i] = this.eventData[i] + evntData[i];
        }

        // The result has no event ID, so it keeps the int default of 0.
        return new Event(data);
    }

    public Event(float data[]) {
        this.eventData = data;
    }

    /**
     * Integer div is promoted to float; div = 0 yields Infinity or NaN rather than an exception,
     * e.g. a sum of {4, 8} divided by 2 gives {2, 4} in place.
     */
    public void divideEvent(int div) {
        for (int i = 0; i < eventData.length; i++) {
            this.eventData[i] = this.eventData[i] / div;
        }
    }

    /**
     * Stays 0 until setNeighborDistance is called.
     */
    public float getNeighborDistance() {
        return neighborDistance;
    }

    public void setNeighborDistance(float neighborDistance) {
        this.neighborDistance = neighborDistance;
    }
}
