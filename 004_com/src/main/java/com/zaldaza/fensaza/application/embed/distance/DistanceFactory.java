/*
 * Lists the three singleton metrics and resolves one of them from its getId string.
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
     * Compares id exactly against each metric's getId in list order; an unknown or null id returns
     * the supplied default, which may itself be null.
     */
    public static AbstractDistance getInstance(String id, ManhattanDistance defaultDistance) {
        Optional<AbstractDistance> opt = getAvailableDistances().stream().filter((d) -> d.getId().equals(id)).findFirst();
        if (opt.isPresent()) {
            return opt.get();
        } else {
            return defaultDistance;
        }
    }
}
