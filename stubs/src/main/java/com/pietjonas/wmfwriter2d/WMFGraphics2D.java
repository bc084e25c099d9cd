/*
 * Stands in for com.pietjonas.wmfwriter2d.WMFGraphics2D of the WMF Writer 2D library (not served
 * by any Maven registry): the Graphics2D that draws into a WMF. This stand-in renders into the
 * metafile's picture at twice the requested size (see WMF).
 */
package com.pietjonas.wmfwriter2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import org.freehep.graphics2d.PixelGraphics2D;

public class WMFGraphics2D extends PixelGraphics2D {
	/** Picture pixels per metafile unit. */
	private static final int RESOLUTION = 2;

	public WMFGraphics2D(WMF wmf, int width, int height) {
		this(wmf, width, height, Color.black, Color.white);
	}

	/**
	 * @param foreground the first drawing colour
	 * @param background the colour of the empty picture, and of clearRect
	 */
	public WMFGraphics2D(WMF wmf, int width, int height, Color foreground, Color background) {
		super(picture(wmf, width, height, background));
		scale(RESOLUTION, RESOLUTION);
		setBackground(background);
		setColor(foreground);
		setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	}

	private WMFGraphics2D(WMFGraphics2D g) {
		super(g);
	}

	private static Graphics2D picture(WMF wmf, int width, int height, Color background) {
		BufferedImage img = new BufferedImage(Math.max(1, width * RESOLUTION), Math.max(1, height * RESOLUTION), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(background);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		wmf.setPicture(img);
		return g;
	}

	@Override
	public Graphics create() {
		return new WMFGraphics2D(this);
	}
}
