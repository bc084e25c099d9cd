package com.zaldaza.lib.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * The shared borders of the dialogs: plain lines in colour (for highlighting and debugging),
 * blank margins, etched frames, and the pulsating warning border.
 */
public final class Borders {

	public static final Border black = BorderFactory.createLineBorder(Color.black);
	public static final Border white = BorderFactory.createLineBorder(Color.white);
	public static final Border red = BorderFactory.createLineBorder(Color.red);
	public static final Border green = BorderFactory.createLineBorder(Color.green);
	public static final Border blue = BorderFactory.createLineBorder(Color.blue);
	public static final Border orange = BorderFactory.createLineBorder(Color.orange);
	public static final Border gray = BorderFactory.createLineBorder(Color.gray);
	public static final Border ltGray = BorderFactory.createLineBorder(Color.lightGray);

	public static final Border blankSmall = BorderFactory.createEmptyBorder(2, 2, 2, 2);
	public static final Border blankMedium = BorderFactory.createEmptyBorder(5, 5, 5, 5);
	public static final Border blank15 = BorderFactory.createEmptyBorder(15, 15, 15, 15);
	public static final Border blank30 = BorderFactory.createEmptyBorder(30, 30, 30, 30);

	public static final Border etched = BorderFactory.createEtchedBorder();
	public static final Border etchedRaised = BorderFactory.createEtchedBorder(EtchedBorder.RAISED);
	public static final Border etched4 = BorderFactory.createCompoundBorder(etched, BorderFactory.createEmptyBorder(4, 4, 4, 4));

	/**
	 * The row of buttons at the foot of a dialog: a separating line above, and a margin.
	 */
	public static final Border dialogFooter = BorderFactory.createCompoundBorder(
			BorderFactory.createMatteBorder(1, 0, 0, 0, Color.lightGray), BorderFactory.createEmptyBorder(6, 8, 6, 8));

	/**
	 * The cell border of the column headers of the workspace tables.
	 */
	public static final Border stdTableHeader = BorderFactory.createCompoundBorder(
			BorderFactory.createMatteBorder(0, 0, 1, 1, Color.gray), BorderFactory.createEmptyBorder(1, 4, 1, 4));

	private Borders() {
	}

	/**
	 * Frames the component with a titled etched border, its title in bold blue.
	 */
	public static void spiffyBorder(JComponent c, String title) {
		TitledBorder border = BorderFactory.createTitledBorder(etched, title);
		border.setTitleColor(Color.blue);
		border.setTitleFont(new Font("Dialog", Font.BOLD, 11));
		c.setBorder(border);
	}

	/**
	 * A border around the component in the colour, as thick as the insets allow; its thickness
	 * follows the thicknessFactor property (0 to 1, scaled by maxThickness), which an animator
	 * drives to make it pulse.
	 */
	public static PulsatingBorder makePulsatingBorder(Component c, Color color, float maxThickness, Insets insets) {
		return new PulsatingBorder(c, color, maxThickness, insets);
	}

	public static class PulsatingBorder extends AbstractBorder {
		private static final long serialVersionUID = 1L;

		private final Component fComponent;
		private final Color fColor;
		private final float fMaxThickness;
		private final Insets fInsets;
		private float fThicknessFactor;

		public PulsatingBorder(Component c, Color color, float maxThickness, Insets insets) {
			fComponent = c;
			fColor = color;
			fMaxThickness = maxThickness;
			fInsets = insets;
		}

		public float getThicknessFactor() {
			return fThicknessFactor;
		}

		/**
		 * 0 draws nothing, 1 the full thickness; the component repaints.
		 */
		public void setThicknessFactor(float f) {
			fThicknessFactor = Math.max(0f, Math.min(1f, f));
			if (fComponent != null)
				fComponent.repaint();
		}

		@Override
		public Insets getBorderInsets(Component c) {
			return new Insets(fInsets.top, fInsets.left, fInsets.bottom, fInsets.right);
		}

		@Override
		public Insets getBorderInsets(Component c, Insets insets) {
			insets.set(fInsets.top, fInsets.left, fInsets.bottom, fInsets.right);
			return insets;
		}

		@Override
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			float t = fMaxThickness * fThicknessFactor;
			if (t <= 0)
				return;
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(fColor);
			g2.setStroke(new BasicStroke(t));
			float h = t / 2;
			g2.draw(new java.awt.geom.Rectangle2D.Float(x + h, y + h, width - t, height - t));
			g2.dispose();
		}
	}
}
