/*
 * Draws the horizontal axis of a graph window: tick marks along its length and the number, time or
 * power-of-ten label under each tick. The shared Axis base decides where ticks fall and calls
 * drawTick and drawNumbers with pixel positions measured from the left edge. Both methods set the
 * colour from paintColor and restore the stroke and antialiasing hint they change.
 * getShortDimensionLength tells the layout how tall the axis strip must be. The same label logic
 * serves linear and non-linear transforms, and time labels replace the number when useTime(true)
 * was set.
 */
package com.zaldaza.fensaza.application.graphwindow.axes;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.parsing.ParseUtil;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.util.Calendar;
import java.util.Date;

public class XAxis extends Axis {
	private static final long serialVersionUID = 1L;
	private Color paintColor = Color.black;
	/**
	 * When true, large tick values are read as epoch milliseconds and shown as times.
	 */
	private boolean fShowTime = false;

	public XAxis(AbstractGraphController controller, Range r, String s) {
		super(controller, r, s);
	}

	public XAxis(AbstractGraphController controller, double s, double e, String uName) {
		super(controller, s, e, uName);
	}

	public XAxis(AbstractGraphController controller, GParameter param) {
		super(controller, param);
	}

	public XAxis(AbstractGraphController controller, DerivedObservation derived) {
		super(controller, derived);
	}

	public void setPaintColor(Color e) {
		paintColor = e;

	}

	@Override
	protected void drawTick(Graphics g, Rectangle bounds, int pixelPosition, int length) {
		g.setColor(paintColor);
		Graphics2D g2d = (Graphics2D) g;
		final Object oldAntiAlias = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		final Stroke defaultStroke = g2d.getStroke();
		// Antialiasing is switched off so one-pixel ticks stay sharp instead of blurring across
		// two columns.
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		// The stroke is picked from the tick length: exactly the major length gets the widest
		// stroke, lengths above the minor length the medium one, and the rest the thinnest.
		if (length == kMajTickLen) {
			//if end line is out of bounds, fill with height 1 line instead.
			if (pixelPosition < 1)
				pixelPosition = 1;
			g2d.setStroke(MAX_TICK_STROKE);
		} else if (length > kMinTickLen) {
			g2d.setStroke(MED_TICK_STROKE);
		} else {
			g2d.setStroke(MIN_TICK_STROKE);
		}
		// The tick runs down from just above the top of the strip (y = -1) to its own length.
		g.drawLine(pixelPosition, -1, pixelPosition, length);
		g2d.setStroke(defaultStroke);
		if (oldAntiAlias != null) {
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntiAlias);
		}
	}

	@Override
	public int getMinLabelSpacing() {
		// Minimum pixel gap between two labels along this axis.
		return 40;
	}

	@Override
	protected void drawNumbers(Graphics g, Rectangle bounds, double pos, int pixelPosition, int length, boolean fDrawNumbers, int i) {
		g.setColor(paintColor);
		if (getTransform().isManual()) {
			setScientificNotation(false);
		}
		String label = "";
		if (fDrawNumbers)
			label = ParseUtil.getSuffixSizedString(pos);
		// Only linear axes may drop labels; each other transform reformats the number instead.
		if (getTransform() instanceof LinearTransform) {
			// skip some labels if the numbers are too wide for large fonts
			final int maxWidth = bounds.width / 6;
			FontMetrics fm = g.getFontMetrics();
			if (fm.stringWidth(label) > maxWidth) {
				// With a label wider than a sixth of the axis, a font above 30 points hides ticks
				// 1 to 4 (both checks match), while a font of 21 to 30 points hides only ticks 2
				// and 4.
				if (fm.getFont().getSize() > 30) {
					if (i == 1 || i == 3 || i == 4)
						return;
				}
				if (fm.getFont().getSize() > 20) {
					if (i == 2 || i == 4)
						return;
				}
			}
		} else {
			//set number of digits
			int whichdigit = 0;
			// Fraction digits shrink as the value grows: below 1 up to two, below 10 up to one,
			// otherwise none.
			if (pos < 1) {
				whichdigit = 2;
			} else if (pos < 10) {
				whichdigit = 1;
			} else {
				whichdigit = 0;
			}
			formatter.setMaximumFractionDigits(whichdigit);
			label = formatter.format(pos);
		}
		// Values above 10000 are taken as epoch milliseconds, and the time format depends on the
		// axis span given by getMin and getMax.
		if (showTime() && pos > 10000) {
			Date d = new Date((long) pos);
			label = StringUtil.getTimeString(d, this.getMin(), this.getMax());
		}
		FontMetrics fm = g.getFontMetrics();
		// In scientific notation the label is measured as the width of "10" or "-10" only, since
		// the exponent is drawn separately.
		int endLength = fm.stringWidth(pos < 0 ? "-10" : "10");
		int strLength = 30; //default will be replaced
		if (fm != null) {
			if (isUseSciNot())
				strLength = endLength;
			else
				strLength = fm.stringWidth(label);
		}
		Graphics2D g2d = (Graphics2D) g;
		final Object oldAntiAlias = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		//position label
		int strx = Math.min(Math.max(pixelPosition - strLength / 2, 0), getWidth() - strLength);
		// vertical placement of the label, for normal and scientific notation
		int vShift = 3 * fm.getAscent() / 4;
		int stry = kMajTickLen + length;
		int sy;
		if (isUseSciNot()) {
			if (pos == 0.0) {
				g.drawString("0", strx + 8, stry + vShift);
				return;
			}
			// The nudge makes a power of ten that log10 returns as slightly less than its exponent
			// (e.g. 2.9999999 for 1000) truncate to 3, and 0.01 still truncates to -2.
			double logval = MathUtil.log10(Math.abs(pos));
			//nudge away from zero before truncating to the exponent
			if (logval < 0)
				logval -= .0005;
			else
				logval += .0005;
			int gp = (int) logval;
			int exp = (int) (logval);
			String tmp = Integer.toString(gp);
			sy = stry + vShift;
			strx += 5;
			int neWidth = fm.stringWidth(tmp);
			int numChar = (int) (getBounds().getWidth() - strx - endLength - neWidth);
			// If base plus exponent would run past the right edge, the pair is moved left by the
			// overflow.
			if (numChar < 0)
				strx += numChar;
			g.drawString(pos > 0 ? "10" : "-10", strx, sy);
			// The exponent sits one vShift above the base, right after the "10".
			g.drawString("" + exp, strx + endLength, sy - vShift);
		} else {
			sy = stry + vShift;
			g.drawString(label, strx, sy);
		}
		if (oldAntiAlias != null)
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntiAlias);
	}

	@Override
	protected int getAxisLength(Rectangle graphBounds) {
		return graphBounds.width;
	}

	/**
	 * Height of the strip: the major tick length plus, when numbers are shown, the height of a
	 * digit and 4 pixels of padding.
	 */
	@Override
	public int getShortDimensionLength(FontRenderContext frc) {
		int numberHeight = (int) (getFont().getStringBounds("0", frc).getHeight());
		int l = 0;
		if (isShowTicks()) {
			l += kMajTickLen;
		}
		if (isShowNumbers()) {
			l += numberHeight + 4;
		}
		return l;
	}

	public String getTimeString(Calendar cal) {
		if (cal == null)
			return "";
		// Returns an empty string for a null calendar; otherwise the format follows the axis span.
		return StringUtil.getTimeString(cal, this.getMin(), this.getMax());
	}

	public void useTime(boolean b) {
		fShowTime = b;
	}

	public boolean showTime() {
		return fShowTime;
	}
}
