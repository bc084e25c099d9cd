package com.zaldaza.fensaza.application.embed;

/** An object describing a neighbor in a list of nearest neighbors
 * Consists of an index and distance of a reference dataset row and a distance from a query data row.
 */
public class Neighbor implements Comparable<Neighbor>
{
	public final int fNeighboxIndex;
	public final double fDistance;

	public Neighbor(int i, double d)
	{
		fNeighboxIndex = i;
		fDistance = d;
	}

	@Override
	public int compareTo(Neighbor o)
	{
		// Orders by distance only; two neighbors with different indexes but equal distance compare
		// as 0, unlike equals.
		return Double.valueOf(fDistance).compareTo(o.fDistance);
	}
	
	@Override
	public String toString()
	{
		return "<index: "+fNeighboxIndex+", distance: "+fDistance+">";
	}
	
	@Override
	public boolean equals(Object other)
	{
		if (other == this) 
			return true;
		if (!(other instanceof Neighbor)) 
			return false;
		
		Neighbor n = (Neighbor)other;
		// Equal only if both index and distance match; Double.compare treats NaN as equal to NaN.
		// hashCode is not overridden.
		return Integer.compare(this.fNeighboxIndex, n.fNeighboxIndex) == 0 && Double.compare(fDistance, n.fDistance) == 0;
	}
}
