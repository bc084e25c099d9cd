package prototype.fensaza.spade.common;

import java.util.Comparator;

/**
 * Comparator class for SPADE Event.
 * Events are sorted in ascending order of their eventID
 *
 *
 */
public class EventComparator implements Comparator<Event>{

    @Override
    public int compare(Event event1, Event event2) {
        // Compares explicitly instead of subtracting, which avoids int overflow for IDs of
        // opposite sign.
        if (event1.getEventID() == event2.getEventID()) return 0;
        else if (event1.getEventID() < event2.getEventID()) return -1;
        else return 1;
    }
}
