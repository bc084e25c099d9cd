package prototype.fensaza.spade.fastdist;

import prototype.fensaza.spade.fastdist.exceptions.InvalidArgumentException;

/**
 * Implementations supply the metric that VPTree and DistanceComparator use.
 */
public interface DistanceInterface {
	//returns the distance between two interfaces as a double
	double distanceTo(DistanceInterface o)	throws InvalidArgumentException; 

}
