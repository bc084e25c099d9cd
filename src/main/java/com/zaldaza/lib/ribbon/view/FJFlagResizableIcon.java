package com.zaldaza.lib.ribbon.view;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ImageIcon;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Flamingo icon wrapper around a fixed flag image; size changes alter the reported size but the
 * image is drawn unscaled.
 */
public class FJFlagResizableIcon implements ResizableIcon {

    private ImageIcon fImageIcon;
    private int width;
    private int height;

    public FJFlagResizableIcon(ImageIcon realIcon) {
	this.fImageIcon = realIcon;
	// Defaults to 16 by 16, the size flag icons are made in this package.
	width = 16;
	height = 16;
    }

    public FJFlagResizableIcon(int width, int height, ImageIcon realIcon) {
	this.fImageIcon = realIcon;
	this.width = width;
	this.height = height;
    }

    @Override
    public int getIconHeight() {
	return height;
    }

    @Override
    public int getIconWidth() {
	return width;
    }

    @Override
    public void paintIcon(Component component, Graphics g, int x, int y) {
	// Draws at natural size with no observer, so a larger dimension leaves empty space and a
	// smaller one lets the image overflow. A language with no flag image paints nothing.
	if (fImageIcon != null) {
	    g.drawImage(fImageIcon.getImage(), x, y, null);
	}
    }

    @Override
    public void setDimension(Dimension newDimension) {
	this.width = newDimension.width;
	this.height = newDimension.height;
    }
}
