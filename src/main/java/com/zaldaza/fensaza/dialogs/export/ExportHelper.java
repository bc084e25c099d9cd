/*
 * Works out a starting dialog size as fixed fractions of the default screen's current display
 * mode, with weight pairs given as constants.
 */
package com.zaldaza.fensaza.dialogs.export;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

public class ExportHelper {
    public static final float DRPDialogWidthWeight = 0.22f;
    public static final float DRPDialogHeightWeight = 0.55f;
    public static final float ParameterSelectorWidthWeight = 0.27f;
    public static final float ParameterSelectorHeightWeight = 0.55f;
    /**
     * Each weight multiplies the screen width or height, and the result is truncated. For example,
     * on a 1920x1080 screen the weights 0.22 and 0.55 give 422 x 594. With no default screen
     * device, it returns a fixed 400 x 600.
     */
    public static Dimension initialSize(float widthWeight, float heightWeight)
    {
        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice d = env.getDefaultScreenDevice();
        if (d==null)
            return new Dimension(400,600);
        int width = d.getDisplayMode().getWidth();
        int height = d.getDisplayMode().getHeight();
        Dimension result = new Dimension((int)(width*widthWeight), (int) (height*heightWeight));
        return result;

    }
}
