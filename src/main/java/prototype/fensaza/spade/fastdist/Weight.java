/*
 * Pairs an event ID with a double weight.
 */
package prototype.fensaza.spade.fastdist;

public class Weight {
	public Integer eventID;
	public double weight;
}
