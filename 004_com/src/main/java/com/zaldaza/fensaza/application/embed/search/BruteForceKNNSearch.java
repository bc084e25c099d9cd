/*
 * Exact k-nearest-neighbour search that computes the distance from the query to every stored event
 * and keeps the k smallest. A fixed array of k candidates is refilled and re-sorted as closer
 * events are found.
 */
package com.zaldaza.fensaza.application.embed.search;

import com.zaldaza.fensaza.application.embed.Neighbor;

import java.util.Arrays;
import java.util.Collections;

public class BruteForceKNNSearch extends AbstractKNNSearch {
    @Override
    public AbstractKNNSearch newInstance() {
        return new BruteForceKNNSearch();
    }

    @Override
    public String getName() {
        return "Exact (brute force search)";
    }

    public Neighbor[] findKNN(double[] input, int k) {
        int nEvents = fInputVals.length;

        // Asking for more neighbours than events returns all events.
        if (k > nEvents) {
            k = nEvents;
        }
        Neighbor[] knn = new Neighbor[k];

        // init
        for (int i = 0; i < k; ++i) {
            // The first k events seed the candidate set so later events have something to compare
            // against; each neighbour's index is its position in fInputVals.
            knn[i] = new Neighbor(i, fDistance.calcDistance(input, fInputVals[i]));
        }

        // sort, greatest distance first
        Arrays.sort(knn, Collections.reverseOrder());
        double nextD;
        // Each later event replaces knn[0], the farthest kept candidate, only when it is strictly
        // closer, so ties keep the earlier event. Re-sorting moves the new farthest candidate back
        // to index 0.
        for (int i = k; i < nEvents; ++i) {
            nextD = fDistance.calcDistance(input, fInputVals[i]);
            if (nextD < knn[0].fDistance) {
                knn[0] = new Neighbor(i, nextD);
                Arrays.sort(knn, Collections.reverseOrder());
            }
        }

        // With no events, any non-negative k is clamped to zero and an empty array comes back.
        return knn;
    }

    @Override
    public String getId() {
        return "bruteForce";
    }

}
