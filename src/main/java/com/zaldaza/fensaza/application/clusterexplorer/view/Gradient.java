/*
 * Builds a color array of a requested length by joining linear blends between consecutive colors.
 * Each blend gets an equal whole-number share of the steps, and any leftover steps take the last
 * color.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view;

import java.awt.Color;

public class Gradient {

    public static Color[] createMultiGradient(Color[] colors, int numSteps) {
        int index = 0;

        Color[] gradients = new Color[numSteps];
        int numColors = colors.length - 1;

        if (numColors <= 0)
            throw new IllegalArgumentException("You must pass in at least 2 colors in the array!");


        for (int i = 0; i < numColors; i++) {
            // Integer division sets each share: 3 colors and 11 steps give 2 segments of 5, and
            // the one leftover step takes the last color.
            Color[] subGradient = createGradient(colors[i], colors[i + 1], numSteps / numColors);

            for (Color color : subGradient) {
                gradients[index++] = color;
            }
        }

        //fill remainder steps with colors from end of gradient
        if (index < numSteps) {
            for (; index < numSteps; index++) {
                gradients[index] = colors[colors.length - 1];
            }
        }

        return gradients;
    }


    private static Color[] createGradient(Color c0, Color c1, int n) {
        int r0 = c0.getRed();
        int g0 = c0.getGreen();
        int b0 = c0.getBlue();
        int a0 = c0.getAlpha();

        int r1 = c1.getRed();
        int g1 = c1.getGreen();
        int b1 = c1.getBlue();
        int a1 = c1.getAlpha();

        Color[] gradient = new Color[n];

        for (int i = 0; i < n; i++) {
            // The ratio stays below 1, so a segment stops short of c1; from red 0 to 255 with n of
            // 4 the values are 0, 63, 127 and 191.
            double ratio = (double) i / (double) n;  //using linear interpolation

            int r = (int) (r0 + ratio * (r1 - r0));
            int g = (int) (g0 + ratio * (g1 - g0));
            int b = (int) (b0 + ratio * (b1 - b0));
            int a = (int) (a0 + ratio * (a1 - a0));

            gradient[i] = new Color(r, g, b, a);
        }
        return gradient;
    }


}
