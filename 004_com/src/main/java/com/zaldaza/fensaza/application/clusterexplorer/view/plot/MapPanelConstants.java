/*
 * Package-private constants shared by the plot panel code: scale and margin factors, local and
 * global mode codes, outlier colors as packed RGB ints, menu and font labels, and JavaFX CSS
 * fragments.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.plot;

import java.awt.Color;

class MapPanelConstants {
    final static double SCALE = .75;
    final static int LOCAL = 0;
    final static int GLOBAL = 1;
    final static double marginRatio = .125;
    final static int outlierRGB = Color.red.getRGB();
    /**
     * A darker shade of the same red, so the two outlier colors differ only in brightness.
     */
    final static int unoutlierRGB = Color.red.darker().getRGB();
    final static String SELECT_POPULATION_NODE_MENU = "Select Population Node Menu";
    final static String SELECT_NODE_FROM_TREE = "Select Node from Tree";
    final static String SANS_SERIF = "sans-serif";
    final static String INTENSITY = "Intensity";
    final static String FX_BACKGROUND_COLOR_TRANSPARENT = "-fx-background-color: transparent;";
    final static int INT360 = 360;
    final static double LINE_WIDTH = .5;
    /**
     * This is only the property prefix; a caller must append a value and the closing semicolon.
     */
    final static String FX_PREF_HEIGHT = "-fx-pref-height: ";
}
