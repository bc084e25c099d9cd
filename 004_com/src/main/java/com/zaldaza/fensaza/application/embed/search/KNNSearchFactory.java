package com.zaldaza.fensaza.application.embed.search;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public class KNNSearchFactory {
    /**
     * Fresh searcher objects each call, since searchers keep per-input state.
     */
    public static List<AbstractKNNSearch> getAvailableSearchers() {
        return Arrays.asList(new VPTreeKNNSearch(), new KDTreeKNNSearch(), new BruteForceKNNSearch());
    }

    /**
     * An unknown or null id falls back to the first searcher, the vantage point tree.
     */
    public static AbstractKNNSearch getInstance(String id) {
        Optional<AbstractKNNSearch> opt = getAvailableSearchers().stream().filter((d) -> d.getId().equals(id)).findFirst();
        if (opt.isPresent()) {
            return opt.get();
        } else {
            return getAvailableSearchers().get(0);
        }
    }
}
