/*
 * Exposes the three distance singletons and looks one up by its id, falling back to the caller's
 * default.
 */
package com.zaldaza.fensaza.application.embed.distance;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public class DistanceFactory {

	public static List<AbstractDistance> getAvailableDistances() {
		return Arrays.asList(ManhattanDistance.INSTANCE, EuclideanDistance.INSTANCE, ChebyshevDistance.INSTANCE);
	}

	/**
	 * A null or unknown id matches nothing, so defaultValue is returned.
	 */
	public static AbstractDistance getInstance(String id, ManhattanDistance defaultValue) {
		Optional<AbstractDistance> findFirst = getAvailableDistances().stream().filter(a -> a.getId().equals(id)).findFirst();
		if (findFirst.isPresent()) {
			return findFirst.get();
		}
		return defaultValue;
	}
	
}
