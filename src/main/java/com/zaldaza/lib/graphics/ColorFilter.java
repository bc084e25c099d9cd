/*
 * Pixel filter that recolours every pixel to one fixed RGB while keeping each pixel's own alpha.
 */
package com.zaldaza.lib.graphics;

import com.jhlabs.image.PointFilter;

public class ColorFilter extends PointFilter {

    protected int color;

    public ColorFilter(int rgb) {
        color = (rgb & 0xffffff);
    }

    public int filterRGB(int x, int y, int rgb) {
        return (rgb & 0xff000000) | color;
    }
}
