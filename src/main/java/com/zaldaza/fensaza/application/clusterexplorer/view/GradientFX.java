package com.zaldaza.fensaza.application.clusterexplorer.view;

import java.util.Arrays;

import javafx.scene.paint.Color;

public class GradientFX {

    /**
     * Creates a multi-segment gradient from an array of at least 2 colors.
     *
     * @param colorArray An array of the defined colors to be used within the gradient palette.
     * @param totalCols  The total number of colors required for this gradient
     * @return A value representing the computed gradient palette.
     * @throws IllegalArgumentException if fewer than 2 colors are passed in
     */
    public static Color[] createMultiGradient(Color[] colorArray, int totalCols) {
        // Each of the colorArray.length - 1 segments gets totalCols / segments entries; the
        // integer division can leave a remainder, which the loop at 36 fills.
        int segments = colorArray.length - 1;
        int k = 0;
        Color[] gradient = new Color[totalCols];

        if (segments <= 0) {
            throw new IllegalArgumentException("You must pass in at least 2 colors in the array!");
        }
        for (int i = 0; i < segments; i++) {
            Color c1 = colorArray[i];
            Color c2 = colorArray[i + 1];
            // Example: 3 colors and 128 slots give 2 segments of 64 each, so k ends at 128. With 5
            // colors, 4 segments of 32 also fill 128 exactly.
            Color[] segment = createGradient(c1, c2, totalCols / segments);
            for (Color color : segment) {
                gradient[k++] = color;
            }
        }
        // just in case we didn't output enough colors
        if (k < totalCols) {
            // Leftover slots from the integer division repeat the last color, so the array always
            // ends on the final input color. Example: 4 colors and 128 slots give 3 segments of
            // 42, filling 126, and 2 slots are padded.
            while (k < totalCols) {
                gradient[k++] = colorArray[colorArray.length - 1];
            }
        }
        return gradient;
    }

    /**
     * Creates a two color gradient palette between the specified FX 'Color' values.
     *
     * @param baseColor The starting base color of the gradient palette.
     * @param endColor  The ending color of the gradient palette.
     * @return A value representing the computed gradient palette.
     */
    private static Color[] createGradient(Color baseColor, Color endColor, int totalCols) {
        double r1 = baseColor.getRed();
        double g1 = baseColor.getGreen();
        double b1 = baseColor.getBlue();
        double a1 = baseColor.getOpacity();
        double r2 = endColor.getRed();
        double g2 = endColor.getGreen();
        double b2 = endColor.getBlue();
        double a2 = endColor.getOpacity();
        Color[] gradient = new Color[totalCols];

        for (int i = 0; i < totalCols; i++) {
            // step runs from 0 up to (totalCols-1)/totalCols and never reaches 1, so the end color
            // itself is never produced here; the next segment starts on it instead.
            double step = (double) i / totalCols;
            double r = r1 + step * (r2 - r1);
            double g = g1 + step * (g2 - g1);
            double b = b1 + step * (b2 - b1);
            double a = a1 + step * (a2 - a1);
            // Interpolates red, green, blue and opacity linearly, each in the 0..1 range that
            // Color.color expects.
            gradient[i] = Color.color(r, g, b, a);
        }
        return gradient;
    }

    public final Color[] DIVERGENT_PALETTE;
    public final Color[] DIVERGENT_PALETTE_OFF;
    public final Color[] NODE_PALETTE;
    public final Color[] NODE_PALETTE_OFF;

    public GradientFX(int palette) {

        // Any palette number other than 1, 2 or 3 falls through to case 0, so every value assigns
        // DIVERGENT_PALETTE, as the final field requires.
        switch (palette) {
            default:
            case 0: {
                Color darkpurple = Color.rgb(38, 17, 95);
                Color green = Color.rgb(45, 132, 132);
                Color yellow = Color.rgb(241, 223, 14, 0.9).brighter();
                DIVERGENT_PALETTE = createMultiGradient(new Color[]{darkpurple, green, yellow}, 128);
                break;
            }
            case 1: {
                Color skyblue = Color.rgb(4, 4, 248);
                Color red = Color.rgb(255, 0, 0);
                Color white = Color.rgb(252, 252, 255);
                DIVERGENT_PALETTE = createMultiGradient(new Color[]{skyblue, white, red}, 128);
                break;
            }
            case 2: {
                DIVERGENT_PALETTE = createMultiGradient(new Color[]{Color.GREEN, Color.BLACK, Color.RED}, 128);
                break;
            }
            case 3: {
                DIVERGENT_PALETTE = createMultiGradient(new Color[]{Color.BLACK, Color.RED}, 128);
                break;
            }
        }
        // Palette 4 uses case 0 for the divergent colors but swaps in its own three-stop node
        // palette.
        if (palette != 4)
            NODE_PALETTE = createMultiGradient(new Color[]{Color.DARKBLUE, Color.GREEN, Color.MEDIUMSEAGREEN, Color
                .GREENYELLOW, Color.YELLOW}, 128);
        else {
            Color colWeightMin = Color.rgb(0x0, 0x0, 0x0);
            Color colWeightMid = Color.rgb(222, 96, 125);
            Color colWeightMax = Color.rgb(242, 222, 64);
            NODE_PALETTE = createMultiGradient(new Color[]{colWeightMin, colWeightMid, colWeightMax}, 128);
        }

        // The "off" palettes must be built after both main palettes exist, and they keep the same
        // length and index as the matching main palette.
        DIVERGENT_PALETTE_OFF = Arrays.stream(DIVERGENT_PALETTE)
            .map(GradientFX::createOff)
            .toArray(Color[]::new);

        NODE_PALETTE_OFF = Arrays.stream(NODE_PALETTE)
            .map(GradientFX::createOff)
            .toArray(Color[]::new);
    }

    private static Color createOff(Color c) {
        // The red channel is copied into all three channels, giving a grey whose level follows the
        // source red, drawn at a fixed low opacity of 0.12.
        return Color.color(c.getRed(), c.getRed(), c.getRed(), 0.12);
    }

    public static double brightness(Color color) {
        double colorR = color.getRed();
        double colorG = color.getGreen();
        double colorB = color.getBlue();

        // This is a weighted RGB length whose weights sum to 1, so the result stays in 0..1.
        // Example: pure white gives sqrt(1) = 1.
        return Math.sqrt(colorR * colorR * 0.241 + colorG * colorG * 0.691 + colorB * colorB * 0.068);
    }

    public static Color from(java.awt.Color original) {
        // AWT alpha is 0..255 while the FX opacity parameter is 0..1, hence the division.
        return Color.rgb(original.getRed(), original.getGreen(), original.getBlue(), original.getAlpha() / 255.0);
    }

    public static java.awt.Color from(Color original) {
        // The casts truncate rather than round, so for example 0.999 * 255 = 254.7 becomes 254.
        int r = (int) (original.getRed() * 255);
        int g = (int) (original.getGreen() * 255);
        int b = (int) (original.getBlue() * 255);
        int a = (int) (original.getOpacity() * 255);

        return new java.awt.Color(r, g, b, a);
    }

}
