package prototype.fensaza.spade.clustering.distance;

/**
 * Squared Euclidean distance: the sum of the squared differences, without the square root, so
 * callers that need the true distance take Math.sqrt of the result (as GraphGenerator does). The
 * ordering of distances is the same as for the true distance.
 */
public class EuclideanDistance implements DistanceTypeIfc {

	@Override
	public float calculateDistanceUsingDistanceType(float[] v1, float[] v2) {
		double sum = 0;
		for (int i = 0; i < v1.length; i++) {
			double diff = v1[i] - v2[i];
			sum += diff * diff;
		}
		return (float) sum;
	}
}
