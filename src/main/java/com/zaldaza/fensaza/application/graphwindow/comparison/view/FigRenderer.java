/*
 * Paints one table cell, either as text or as an image, over an optional pale-yellow highlight
 * that marks a row chosen for multivariate analysis. ComparisonTable keeps one instance per row
 * and calls setObject and setRowSelected on it before each paint.
 */
package com.zaldaza.fensaza.application.graphwindow.comparison.view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class FigRenderer extends JLabel {
	private static final long serialVersionUID = 1L;
	private Object fObject = null;
	private boolean fRowSelected;

	public void setObject(Object o) {
		fObject = o;
	}

	public void setRowSelected(boolean rsel) {
		fRowSelected = rsel;
	}

	public boolean isRowSelected() {
		return fRowSelected;
	}

	private double fXScale = 1;
	private double fYScale = 1;
	/**
	 * The image is drawn offset by this many pixels from the top-left corner.
	 */
	final int MARGIN = 6;
	static Color lighterYellow = new Color(255, 255, 207);

	public FigRenderer() {
		this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	}

	public final void paint(Graphics g) {
		// paint highlight color
		if (fRowSelected) {
			g.setColor(lighterYellow);
			// The fixed 1000-by-1000 fill relies on the Graphics clip to limit it to the cell.
			g.fillRect(0, 0, 1000, 1000);
		}

		if (fObject instanceof String) {
			// Text values are copied into the label, so the inherited painting draws them with the
			// alignment the table last set.
			setText((String) fObject);
			super.paint(g);
		} else if (fObject instanceof BufferedImage) {
			g.setColor(Color.black);
			Graphics2D g2 = (Graphics2D) g;

			Shape clip = g.getClip();
			AffineTransform at = g2.getTransform();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// The scale factors stay 1 throughout this class, so images are drawn at their own
			// size. Values that are neither String nor BufferedImage show only the highlight.
			g2.scale(fXScale, fYScale);
			g.drawImage((BufferedImage) fObject, MARGIN, MARGIN, null);
			// Restoring the saved transform and clip keeps later painting on the same Graphics
			// free of this scaling.
			g2.setTransform(at);
			g.setClip(clip);
		}
	}
}
