/*
 * Stands in for com.obberex.swing.TransitionTabbedPane of the obberex Swing library (not served
 * by any Maven registry): a tabbed pane that animates the change of tab with the Transition2D
 * that getTransition2D gives.
 */
package com.obberex.swing;

import com.obberex.image.transition.Transition2D;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JTabbedPane;
import javax.swing.Timer;

public class TransitionTabbedPane extends JTabbedPane {
	private static final long serialVersionUID = 1L;

	private float fDuration = 0.25f;
	private Transition2D fTransition;
	private BufferedImage fFrom, fTo;
	private Rectangle fArea;
	private long fStart;
	private final Timer fTimer = new Timer(15, e -> tick());

	/** The length of the animation in seconds; 0 switches at once. */
	public void setTransitionDuration(float seconds) {
		fDuration = seconds;
	}

	/** The animation from one tab to another; null (this default) switches without one. */
	protected Transition2D getTransition2D(int fromIndex, int toIndex) {
		return null;
	}

	@Override
	public void setSelectedIndex(int index) {
		int old = getSelectedIndex();
		Transition2D t = fDuration > 0 && old >= 0 && old != index && isShowing() ? getTransition2D(old, index) : null;
		BufferedImage from = t == null ? null : snapshot(getComponentAt(old));
		super.setSelectedIndex(index);
		if (from == null)
			return;
		validate();
		Component c = getComponentAt(index);
		BufferedImage to = snapshot(c);
		if (to == null || to.getWidth() != from.getWidth() || to.getHeight() != from.getHeight())
			return;
		fTransition = t;
		fFrom = from;
		fTo = to;
		fArea = c.getBounds();
		fStart = System.currentTimeMillis();
		fTimer.start();
	}

	private static BufferedImage snapshot(Component c) {
		if (c == null || c.getWidth() <= 0 || c.getHeight() <= 0)
			return null;
		BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		c.paint(g);
		g.dispose();
		return img;
	}

	private float progress() {
		return (System.currentTimeMillis() - fStart) / (1000f * fDuration);
	}

	private void tick() {
		if (progress() >= 1) {
			fTimer.stop();
			fTransition = null;
			fFrom = fTo = null;
		}
		repaint();
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		Transition2D t = fTransition;
		if (t != null) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.clip(fArea);
			g2.translate(fArea.x, fArea.y);
			g2.setColor(getBackground());
			g2.fillRect(0, 0, fArea.width, fArea.height);
			t.paint(g2, fFrom, fTo, Math.min(1, progress()));
			g2.dispose();
		}
	}
}
