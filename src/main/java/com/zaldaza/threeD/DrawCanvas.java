package com.zaldaza.threeD;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A plain AWT canvas that shows one image, stretched to the canvas size; its preferred size is
 * the image size.
 */
public class DrawCanvas extends Canvas {
	private static final long serialVersionUID = 1L;

	private Image fImage;

	public DrawCanvas() {
		super();
	}

	public void setImage(Image image) {
		fImage = image;
		if (image != null) {
			int w = image.getWidth(null);
			int h = image.getHeight(null);
			if (w > 0 && h > 0)
				setPreferredSize(new Dimension(w, h));
		}
		repaint();
	}

	public Image getImage() {
		return fImage;
	}

	@Override
	public void paint(Graphics g) {
		if (fImage == null)
			return;
		int w = getWidth() > 0 ? getWidth() : fImage.getWidth(null);
		int h = getHeight() > 0 ? getHeight() : fImage.getHeight(null);
		g.drawImage(fImage, 0, 0, w, h, null);
	}

	/**
	 * Paints without clearing first: the image covers the whole canvas, so clearing would only
	 * flicker.
	 */
	@Override
	public void update(Graphics g) {
		paint(g);
	}
}
