/*
 * Builds JavaFX inline CSS declaration strings from Color values and fixed text, and holds
 * selector strings used for style lookups. Each method only concatenates strings and keeps no
 * state.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view;

import javafx.scene.paint.Color;

/**
 * Fast lib to help make creation of the css styles for JavaFX
 *
 */
public class CssFX {
    public static final String CSS_COLUMN_HEADER_BACKGROUND = ".column-header-background";
    public static final String CSS_LABEL = ".label";
    public static final String CSS_COLUMN_HEADER = ".column-header";
    public static final String X_END = "';";

    public static final String FX_BAR_FILL(Color color) {
        // The colour is inserted through Color's toString() and wrapped in single quotes.
        return "-fx-bar-fill: '" + color + "';";
    }

    public static final String FX_PREF_HEIGHT_PX(int value) {
        return "-fx-pref-height: " + value + " px";
    }

    public static final String FX_BACKGROUND_COLOR_X(Color color) {
        return "-fx-background-color: '" + color + "';";
    }

    public static final String FX_BACKGROUND_COLOR_TRANSPARENT() {
        return "-fx-background-color: transparent;";
    }

    public static final String FX_FOREGROUND_COLOR_X(Color color) {
        return "-fx-text-fill: '" + color + "';";
    }

    public static final String FX_PADDING_0_0_EM_FX_BACKGROUND_INSETS_0_0_0_0() {
        return "-fx-padding: 0.0em;  -fx-background-insets: 0 0 0 0;";
    }

    public static final String FX_TEXT_FILL_BLACK_FX_BACKGROUND_COLOR_X(Color color) {
        // Concatenating the two pieces works because each one already ends with a semicolon.
        return FX_FOREGROUND_COLOR_X(Color.BLACK) + FX_BACKGROUND_COLOR_X(color);
    }
}
