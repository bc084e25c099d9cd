package prototype.fensaza.spade.clustering.distance;

/**
 * How the distance between two clusters is measured while merging them. The name is also part of
 * the output file names.
 */
public enum DistanceLinkageType {
	/**
	 * Distance between the mean centres (centroids) of the two clusters.
	 */
	MeanCentroidLinkage
}
