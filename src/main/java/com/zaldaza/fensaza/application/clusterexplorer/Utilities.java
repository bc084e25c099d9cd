package com.zaldaza.fensaza.application.clusterexplorer;

import com.zaldaza.fensaza.application.engine.ParameterRequest;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.engine.EngineManager;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of Cluster Explorer: cluster colour tables, short parameter names, and the check of
 * which parameters the engine can deliver.
 */
public class Utilities {

    /** Names longer than this are shortened. */
    static final int MAX_NAME_LENGTH = 32;
    private static final String ELLIPSIS = "...";
    /** Hue step of the colour table: the golden ratio, so consecutive colours are far apart. */
    private static final float HUE_STEP = 0.618034f;

    /**
     * n distinct colours with the given alpha (0..255), one per cluster index, in a list that may
     * be changed. Hues step round the colour wheel by the golden ratio; every fourth round uses a
     * lighter and every other a deeper shade, so colours stay apart also for many clusters.
     */
    public static List<Color> createColorCodeTable(int n, int alpha) {
        List<Color> table = new ArrayList<>(Math.max(n, 0));
        float hue = 0.07f;
        for (int i = 0; i < n; i++) {
            int round = i / 12;
            float saturation = round % 2 == 0 ? 0.85f : 0.6f;
            float brightness = round % 4 == 3 ? 0.7f : 0.95f;
            int rgb = Color.HSBtoRGB(hue, saturation, brightness);
            table.add(new Color((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff, Math.max(0, Math.min(255, alpha))));
            hue = (hue + HUE_STEP) % 1f;
        }
        return table;
    }

    /**
     * A name longer than 32 characters is cut to 32 by keeping its start and end around "...",
     * e.g. the start 15 characters, "..." and the last 14; shorter names are returned as they
     * are.
     */
    public static String shorten(String name) {
        if (name == null || name.length() <= MAX_NAME_LENGTH) {
            return name;
        }
        int keep = MAX_NAME_LENGTH - ELLIPSIS.length();
        int head = (keep + 1) / 2;
        int tail = keep - head;
        return name.substring(0, head) + ELLIPSIS + name.substring(name.length() - tail);
    }

    /**
     * The names among the given ones that the engine cannot deliver for the sample: names the
     * sample does not know, and derived parameters for which a one-event data request fails or
     * returns nothing.
     */
    public static List<String> queryFJEngine(Sample sample, List<String> parameterNames) {
        List<String> unavailable = new ArrayList<>();
        for (String name : parameterNames) {
            GParameter p = sample.getParameter(name);
            if (p == null) {
                unavailable.add(name);
                continue;
            }
            if (!p.isDerived()) {
                continue;
            }
            try {
                double[] data = EngineManager.getInstance().getEngine()
                        .getParameterData(new ParameterRequest(sample.getSampleNode(), p, false, 1));
                if (data == null || data.length == 0) {
                    unavailable.add(name);
                }
            } catch (Exception e) {
                ClusterExplorer.logger.info("Parameter " + name + " not available: " + e);
                unavailable.add(name);
            }
        }
        return unavailable;
    }
}
