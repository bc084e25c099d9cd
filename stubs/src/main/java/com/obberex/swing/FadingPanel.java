/*
 * Stands in for com.obberex.swing.FadingPanel of the obberex Swing library (not served by any
 * Maven registry): a panel whose changes of content fade from the old look to the new one.
 */
package com.obberex.swing;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.Timer;

public class FadingPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private static final int DURATION_MS = 200;

	private BufferedImage fOldLook;
	private long fStart;
	private final Timer fTimer = new Timer(15, e -> tick());

	public FadingPanel(LayoutManager layout) {
		super(layout);
	}

	/**
	 * Runs the change (which is expected to end with refresh()) and, when the panel is on screen,
	 * fades from how it looked before to how it looks after.
	 */
	public void animateStates(Runnable change) {
		BufferedImage before = null;
		if (isShowing() && getWidth() > 0 && getHeight() > 0) {
			before = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = before.createGraphics();
			paint(g);
			g.dispose();
		}
		change.run();
		if (before != null) {
			fOldLook = before;
			fStart = System.currentTimeMillis();
			fTimer.start();
		}
	}

	/** Lays out and repaints the changed contents. */
	public void refresh() {
		revalidate();
		repaint();
	}

	private void tick() {
		if (System.currentTimeMillis() - fStart >= DURATION_MS) {
			fTimer.stop();
			fOldLook = null;
		}
		repaint();
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		BufferedImage old = fOldLook;
		if (old != null) {
			float left = 1 - (System.currentTimeMillis() - fStart) / (float) DURATION_MS;
			if (left > 0) {
				Graphics2D g2 = (Graphics2D) g.create();
				g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, left));
				g2.drawImage(old, 0, 0, null);
				g2.dispose();
			}
		}
	}
}
