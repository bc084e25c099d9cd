/*
 * Draws the vertical axis of a graph window, with ticks on its right edge and right-aligned labels
 * to their left. The Axis base supplies pixel positions counted up from the bottom, so drawTick
 * and drawNumbers flip them against the bounds height. getShortDimensionLength sizes the strip's
 * width from the tick length and the widest label that calculateMaximumNumberWidth finds. Labels
 * are plain or suffixed numbers, or a "10" base with a raised exponent in scientific mode. Colour
 * comes from paintColor, and the antialiasing hint is restored after drawing.
 */
package com.zaldaza.fensaza.application.graphwindow.axes;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.parsing.ParseUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;

public class YAxis extends Axis {
	private static final long serialVersionUID = 1L;
	private Color paintColor = Color.black;

	public YAxis(AbstractGraphController controller, double s, double e, String uName) {
		super(controller, s, e, uName);
	}

	public YAxis(AbstractGraphController controller, GParameter param) {
		super(controller, param);
	}

	public YAxis(AbstractGraphController controller, DerivedObservation derived) {
		super(controller, derived);
	}

	@Override
	public int getShortDimensionLength(FontRenderContext frc) {
		int l = 0;
		if (isShowTicks()) {
			l += kMajTickLen;
		}
		if (isShowNumbers()) {
			// The label width comes from the axis range ends, plus 4 pixels between label and
			// tick.
			l += calculateMaximumNumberWidth(frc) + 4;
		}
		return l;
	}

	@Override
	protected void drawTick(Graphics g, Rectangle bounds, int pixelPosition, int length) {
		// Negative positions lie below the axis and get no tick.
		if (pixelPosition < 0) {
			return;
		}
		// Converts the bottom-up position to screen y, e.g. height 200 and position 50 give y 150.
		pixelPosition = bounds.height - pixelPosition;
		Graphics2D g2d = (Graphics2D) g;
		g2d.setColor(paintColor);
		final Object oldAntiAlias = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		final Stroke defaultStroke = g2d.getStroke();
		if (length == kMajTickLen) {
			if (pixelPosition < 1) //if end line is out of bounds, fill with height 1 line instead.
				pixelPosition = 1;
			g2d.setStroke(MAX_TICK_STROKE);
		} else if (length > kMinTickLen) {
			g2d.setStroke(MED_TICK_STROKE);
		} else {
			g2d.setStroke(MIN_TICK_STROKE);
		}
		// The tick starts one pixel past the right edge of the bounds and extends left by its
		// length.
		g.drawLine(1 + bounds.x + bounds.width, pixelPosition, bounds.x + bounds.width - length, pixelPosition);
		g2d.setStroke(defaultStroke);
		if (oldAntiAlias != null) {
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntiAlias);
		}
	}

	/**
	 * Estimates the widest label from the two range ends, formatted the same way as shortened or
	 * plain labels; in scientific mode the width of "100" stands for a base plus a one-digit
	 * exponent.
	 */
	protected int calculateMaximumNumberWidth(FontRenderContext frc) {
		Font f = getFont();
		if (isUseSciNot()) {
			//use hundreds place
			return (int) (f.getStringBounds("100", frc).getWidth());
		}
		final boolean shorten = isShortenNumberStrings();
		final Transform t = getTransform();
		String min = shorten ? ParseUtil.getSuffixSizedString(t.getMin()) : formatter.format(t.getMin());
		String max = shorten ? ParseUtil.getSuffixSizedString(t.getMax()) : formatter.format(t.getMax());
		double minWidth = f.getStringBounds(min, frc).getWidth();
		double maxWidth = f.getStringBounds(max, frc).getWidth();
		return (int) Math.max(minWidth, maxWidth);
	}

	public void setPaintColor(Color c) {
		paintColor = c;
	}

	@Override
	protected void drawNumbers(Graphics g, Rectangle bounds, double pos, int pixelPosition, int length, boolean fDrawNumbers, int i) {
		// fDrawNumbers selects the suffixed short form; otherwise the shared formatter is used.
		String label = fDrawNumbers ? ParseUtil.getSuffixSizedString(pos) : formatter.format(pos);
		boolean fSci = isUseSciNot();
		int logval = 0;
		// Zero has no logarithm, so its exponent stays 0 and it is drawn as a bare "0" below.
		if (fSci && pos != 0.0) { //deal w/0 in sci notation case
			double toBeConverted = MathUtil.log10(Math.abs(pos));
			//nudge away from zero before truncating to the exponent
			if (toBeConverted < 0)
				toBeConverted -= .0005;
			else
				toBeConverted += .0005;
			logval = (int) (toBeConverted);
		}
		FontMetrics fm = g.getFontMetrics();
		int neWidth = 0; //default will be replaced
		// In scientific mode this holds the width of "0", used as a horizontal step for the "0"
		// label and the exponent.
		int neHeight = 13; //default will be replaced
		if (fm != null) {
			neWidth = fm.stringWidth(label);
			if (fSci) {
				neWidth = fm.stringWidth("10" + logval);
				neHeight = fm.stringWidth("0");
			}
		}
		int vShift = 3 * fm.getAscent() / 4;
		int sx = getX(bounds, neWidth);
		// The baseline is flipped to screen y, moved down by half the tick length and clamped
		// between the font ascent and the bounds height, so top and bottom labels stay inside the
		// strip.
		int sy = Math.min(Math.max(bounds.height - pixelPosition + length / 2, fm.getAscent()), bounds.height);
		g.setColor(paintColor);
		Graphics2D graphics2D = (Graphics2D) g;
		Shape oldClip = g.getClip();
		Object oldAntiAlias = graphics2D.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		if (fSci) {
			if (pos == 0.0) {
				g.drawString("0", sx + neHeight, sy - 3);
				return;
			} else {
				// Leaves room above the base for the raised exponent.
				sy = Math.max(sy, fm.getAscent() + vShift);
				// A negative base is moved 5 pixels left to fit its minus sign.
				g.drawString(pos > 0 ? "10" : "-10", sx - (pos < 0 ? 5 : 0), sy);
				g.drawString("" + logval, sx + 2 * neHeight, sy - vShift);
			}
		} else
			g.drawString(label, sx, sy);
		g.setClip(oldClip);
		if (oldAntiAlias != null) {
			graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntiAlias);
		}
	}

	/**
	 * Right-aligns a string so it ends the major tick length plus 4 pixels left of the bounds'
	 * right edge.
	 */
	protected int getX(Rectangle graphBounds, int stringWidth) {
		int x = graphBounds.x + graphBounds.width - stringWidth;
		x -= kMajTickLen + 4;
		return x;
	}

	@Override
	protected int getAxisLength(Rectangle graphBounds) {
		return graphBounds.height;
	}
}
