/*
 * Package-private constants shared by the map plot view: a scale and a margin ratio, two integer
 * mode codes, packed red colors, menu and label strings, and a line width.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.plot;

import java.awt.Color;

class MapPanelConstants {
    static final double SCALE = .75;
    static final int LOCAL = 0;
    static final int GLOBAL = 1;
    static final double marginRatio = .125;
    /**
     * Packed ARGB ints from getRGB, so unoutlierRGB is a darker shade of the same red.
     */
    static final int outlierRGB = Color.red.getRGB();
    static final int unoutlierRGB = Color.red.darker().getRGB();
    static final String SELECT_POPULATION_NODE_MENU = "Select Population Node Menu";
    static final String SELECT_NODE_FROM_TREE = "Select Node from Tree";
    static final String SANS_SERIF = "sans-serif";
    static final String INTENSITY = "Intensity";
    static final int INT360 = 360;
    static final double LINE_WIDTH = .5;
}
