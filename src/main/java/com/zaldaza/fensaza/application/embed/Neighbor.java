/*
 * Pairs the index of a reference row with its distance from a query point. Neighbors sort by
 * ascending distance, while equality requires both index and distance to match.
 */
package com.zaldaza.fensaza.application.embed;

public class Neighbor implements Comparable<Neighbor>{
    public final int fNeighboxIndex;
    public final double fDistance;

    public Neighbor(int neighboxIndex, double distance) {
        fNeighboxIndex = neighboxIndex;
        fDistance = distance;
    }

    @Override
    public int compareTo(Neighbor o) {
        // Only distance decides the order, so two neighbors at the same distance compare as 0 even
        // when their indexes differ and equals returns false.
        return Double.valueOf(fDistance).compareTo(Double.valueOf(o.fDistance));
    }

    @Override
    public String toString() {
        return "<index: " + fNeighboxIndex + ", distance: " + fDistance + ">";
    }
      @Override
    public boolean equals(Object o) { // overridden
        if (o == this) {         // self check
            return true;
        }
        if (! (o instanceof Neighbor)) {        
             return false;
        }
        Neighbor n = (Neighbor) o;  // cast to correct type
        // Double.compare treats NaN as equal to NaN, and treats 0.0 and -0.0 as different.
        return ((Integer.compare(fNeighboxIndex, n.fNeighboxIndex) == 0) && (Double.compare( fDistance, n.fDistance) == 0 ));
    }


}
