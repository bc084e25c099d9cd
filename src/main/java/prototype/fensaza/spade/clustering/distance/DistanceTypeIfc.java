package prototype.fensaza.spade.clustering.distance;

/**
 * A distance measure between two event vectors of the same length.
 */
public interface DistanceTypeIfc {

	/**
	 * Distance between v1 and v2; v2 must be at least as long as v1.
	 */
	public abstract float calculateDistanceUsingDistanceType(float[] v1, float[] v2);
}
