/*
 * Maps line weights and line styles onto prebuilt AWT strokes, and converts styles to and from
 * display text and keys. Each pattern gets one shared array of five strokes, indexed by a weight
 * slot from 0 to 4. lineToStroke picks the slot from the weight and the array from the style, so
 * every call hands back the same shared instances. The nested LineStyle enum carries a key string
 * that serves as its action command and its FCML form, and match, find and the outer fromString
 * resolve that key back to a constant.
 */
package com.zaldaza.lib.graphics;

import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.xml.FCMLable;

import java.awt.BasicStroke;
import java.awt.Stroke;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class StrokeFactory {
    /**
     * Solid strokes with round caps; slots 0 to 4 have widths 0, 0.5, 1.5, 4 and 8, and width 0
     * draws the thinnest line the device can render.
     */
    public static BasicStroke[] strokes = {new BasicStroke(0.0f, BasicStroke.CAP_ROUND, BasicStroke.CAP_BUTT), new BasicStroke(.5f, BasicStroke.CAP_ROUND, BasicStroke.CAP_BUTT), new BasicStroke(1.5f, BasicStroke.CAP_ROUND, BasicStroke.CAP_BUTT), new BasicStroke(4, BasicStroke.CAP_ROUND, BasicStroke.CAP_BUTT), new BasicStroke(8, BasicStroke.CAP_ROUND, BasicStroke.CAP_BUTT)};

    public static float[] dashPattern = {10, 10, 10, 10};
    /**
     * The dash arrays alternate on and off lengths in user units, so this pattern is 10 drawn, 10
     * skipped; the patterned arrays share widths 0, 1, 1.8, 3 and 6 across the same five slots.
     */
    public static BasicStroke[] dashedStrokes = {new BasicStroke(0.0f, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, dashPattern, 0f), new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, dashPattern, 0f), new BasicStroke(1.8f, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, dashPattern, 0f), new BasicStroke(3, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, dashPattern, 0f), new BasicStroke(6, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, dashPattern, 0f)};

    public static float[] longDashPattern = {20, 20, 20, 20};
    public static BasicStroke[] longDashedStrokes = {new BasicStroke(0.0f, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, longDashPattern, 0f), new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, longDashPattern, 0f), new BasicStroke(1.8f, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, longDashPattern, 0f), new BasicStroke(3, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, longDashPattern, 0f), new BasicStroke(6, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, longDashPattern, 0f)};

    public static float[] dotPattern = {2, 2, 2, 2};
    public static BasicStroke[] dottedStrokes = {new BasicStroke(0.0f, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, dotPattern, 0f), new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, dotPattern, 0f), new BasicStroke(1.8f, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, dotPattern, 0f), new BasicStroke(3, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, dotPattern, 0f), new BasicStroke(6, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, dotPattern, 0f)};

    public static float[] dotDashPattern = {2, 10, 2, 10};
    public static BasicStroke[] dotDashStrokes = {new BasicStroke(0.0f, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, dotDashPattern, 0f), new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, dotDashPattern, 0f), new BasicStroke(1.8f, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, dotDashPattern, 0f), new BasicStroke(3, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, dotDashPattern, 0f), new BasicStroke(6, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, dotDashPattern, 0f)};

    /**
     * Two dashes of different length per cycle: 2 on, 10 off, 5 on, 10 off.
     */
    public static float[] complexPattern = {2, 10, 5, 10};
    public static BasicStroke[] complexStrokes = {new BasicStroke(0.0f, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, complexPattern, 0f), new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, complexPattern, 0f), new BasicStroke(1.8f, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, complexPattern, 0f), new BasicStroke(3, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, complexPattern, 0f), new BasicStroke(6, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT, 10f, complexPattern, 0f)};

    public StrokeFactory() {
        super();
    }

    public static BasicStroke lineToStroke(LineWeight lineWeight,
                                               LineStyle lineStyle) {

        BasicStroke stroke;
        // Slot 2 is the default for any weight not tested below, null included.
        int mainIndex = 2;

        if (lineWeight == LineWeight.NOLINE) {
            mainIndex = 0;
        }
        else if (lineWeight == LineWeight.HAIRLINE) {
            mainIndex = 1;
        }
        else if (lineWeight == LineWeight.HEAVY) {
            mainIndex = 3;
        }
        else if (lineWeight == LineWeight.VERY_HEAVY) {
            mainIndex = 4;
        }

        // Style picks the array, and any style not listed, SOLID or null, falls through to the
        // solid strokes. For example, HEAVY with DASHED gives slot 3, which is dashedStrokes[3], 3
        // units wide.
        if (LineStyle.DOTTED == lineStyle) {
            stroke = dottedStrokes[mainIndex];
        }
        else if (LineStyle.DASHED == lineStyle) {
            stroke = dashedStrokes[mainIndex];
        }
        else if (LineStyle.LONG_DASHED == lineStyle) {
            stroke = longDashedStrokes[mainIndex];
        }
        else if (LineStyle.COMPLEX == lineStyle) {
            stroke = complexStrokes[mainIndex];
        }
        else if (LineStyle.DOTDASH == lineStyle) {
            stroke = dotDashStrokes[mainIndex];
        }
        else {
            stroke = strokes[mainIndex];
        }

        return stroke;
    }

    /**
     * Display names; DOTDASH, null and anything unlisted all give "Solid". "Long Dashed" with its
     * space is the form the outer fromString parses back.
     */
    public static String lineStyleToString(LineStyle style) {
        if (style == LineStyle.SOLID) {
            return "Solid";
        }
        else if (style == LineStyle.DOTTED) {
            return "Dotted";
        }
        else if (style == LineStyle.DASHED) {
            return "Dashed";
        }
        else if (style == LineStyle.LONG_DASHED) {
            return "Long Dashed";
        }
        else if (style == LineStyle.COMPLEX) {
            return "Complex";
        }
        return "Solid";
    }

    /**
     * Returns fixed preview strokes whatever the weight: slot 3 for most styles, slot 1 for
     * DASHED, and a thin solid stroke for DOTDASH or null.
     */
    public static Stroke lookupStroke(LineStyle lineStyle) {
        if (LineStyle.SOLID.equals(lineStyle)) {
            return strokes[3];
        }
        else if (LineStyle.DOTTED.equals(lineStyle)) {
            return dottedStrokes[3];
        }
        else if (LineStyle.DASHED.equals(lineStyle)) {
            return dashedStrokes[1];
        }
        else if (LineStyle.LONG_DASHED.equals(lineStyle)) {
            return longDashedStrokes[3];
        }
        else if (LineStyle.COMPLEX.equals(lineStyle)) {
            return complexStrokes[3];
        }
        return strokes[1];
    }

    /**
     * @param lineStyle a version of lineStyleToString - like toString, but user friendly
     * @return a line style
     */
    public static LineStyle fromString(String lineStyle) {
        // A null argument throws NullPointerException here. Matching on the upper-cased text makes
        // names case-insensitive, so "long dashed" becomes "LONG DASHED" and maps to LONG_DASHED.
        String upperStyle = lineStyle.toUpperCase();
        if ("SOLID".equals(upperStyle)) {
            return LineStyle.SOLID;
        }
        if ("DOTTED".equals(upperStyle)) {
            return LineStyle.DOTTED;
        }
        if ("DASHED".equals(upperStyle)) {
            return LineStyle.DASHED;
        }
        if ("LONG DASHED".equals(upperStyle)) {
            return LineStyle.LONG_DASHED;
        }
        if ("COMPLEX".equals(upperStyle)) {
            return LineStyle.COMPLEX;
        }
        // fall back to matching the unmodified text against the action commands
        for (LineStyle lineS : LineStyle.values()) {
            if (lineS.match(lineStyle)) {
                return lineS;
            }
        }
        return LineStyle.SOLID;
    }

    /**
     * Each constant holds its key, which doubles as the action command and the FCML value.
     */
    public enum LineStyle implements ActionCommand, FCMLable {
        SOLID("le.linestyle.solid"),
        DOTTED("le.linestyle.dotted"), DASHED("le.linestyle.dashed"), LONG_DASHED("le.linestyle.longdashed"), COMPLEX("le.linestyle.complex"), DOTDASH("le.linestyle.dotdash");

        private final String actionCommand;

        /**
         * Unlike the outer fromString, this one accepts "LONG_DASHED" with an underscore and
         * "DOTDASH", but not "LONG DASHED"; unknown text gives SOLID, and null throws on
         * toUpperCase.
         */
        public static LineStyle fromString(String s) {
            s = s.toUpperCase();
            if ("SOLID".equals(s)) {
                return LineStyle.SOLID;
            }
            if ("DOTTED".equals(s)) {
                return LineStyle.DOTTED;
            }
            if ("DASHED".equals(s)) {
                return LineStyle.DASHED;
            }
            if ("DOTDASH".equals(s)) {
                return LineStyle.DOTDASH;
            }
            if ("LONG_DASHED".equals(s)) {
                return LineStyle.LONG_DASHED;
            }
            if ("COMPLEX".equals(s)) {
                return LineStyle.COMPLEX;
            }
            return LineStyle.SOLID;
        }

        /**
         * COMPLEX and every other unlisted value, null included, return "DotDash".
         */
        public static String toString(LineStyle value) {
            if (value == LineStyle.SOLID) {
                return "Solid";
            }
            if (value == LineStyle.DOTTED) {
                return "Dotted";
            }
            if (value == LineStyle.DASHED) {
                return "Dashed";
            }
            if (value == LineStyle.LONG_DASHED) {
                return "LongDashed";
            }
            return "DotDash";
        }

        /**
         * Scans the constants in declaration order for an exact key match, falling back to SOLID;
         * it inverts toFCML.
         */
        public static LineStyle find(String value) {
            for (LineStyle style : LineStyle.values()) {
                if (style.match(value)) {
                    return style;
                }
            }
            return LineStyle.SOLID;
        }

        LineStyle(String s) {
            actionCommand = s;
        }

        @Override
        public String getActionCommand() {
            return actionCommand;
        }

        @Override
        public String toFCML() {
            return getActionCommand();
        }

        /**
         * Compares the stored key against the argument with equals, so a null argument yields
         * false rather than throwing.
         */
        @Override
        public boolean match(String s) {
            return actionCommand.equals(s);
        }

        @Override
        public ResizableIcon getResizableIcon() {
            return null;
        }

    }

}
