package prototype.fensaza.spade.common;

import java.util.Comparator;

/**
 * Orders events by ascending distance to their nearest neighbor.
 */
public class EventNeighborDistanceComparator implements Comparator<Event>{


    @Override
    public int compare(Event o1, Event o2) {

        // If either distance is NaN, both tests fail and 0 is returned, so NaN counts as equal to
        // every value.
        if (o1.getNeighborDistance() < o2.getNeighborDistance()) return -1;
        else if (o1.getNeighborDistance() > o2.getNeighborDistance()) return 1;
        else return 0;
    }
}
