/*
 * Draws one chart axis along a straight line: tick marks from the Transform's tick iterator, plus
 * text labels for ticks flagged as labels. The text is plain numbers, suffix-sized text, or a
 * power of ten with a superscript exponent. calculateSize reports how much room the axis needs
 * across its direction, and paint draws from a start point over a pixel length. Labels are placed
 * by orientation, and any label whose box would overlap the running union of boxes already drawn
 * is skipped. The formatter is shared and is reconfigured on every label.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.core.AxisTick;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.parsing.ParseUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.font.TransformAttribute;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class AxisPainter {
	/**
	 * The vertical flag decides which label dimension calculateSize measures and whether tick
	 * offsets move along x or y.
	 */
	public enum Orientation {
		NORTH(false), SOUTH(false), EAST(true), WEST(true);
		private boolean vertical;

		Orientation(boolean vertical) {
			this.vertical = vertical;
		}

		public boolean isVertical() {
			return vertical;
		}
	}

	/**
	 * When null, calculateSize returns 0 and paint draws nothing.
	 */
	private Transform transform;
	private Color tickColor = Color.black;
	private Color labelColor = Color.black;
	private Orientation orientation;
	private Font labelFont = FontUtil.dlog9;
	private int maxTickLength = 6;
	private int labelMargin = 4;
	private NumberFormat formatter;
	private boolean greekAnno = false;
	private boolean sciNot = false;
	private Stroke labelTickStroke = new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
	private Stroke tickStroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
	/**
	 * Shrinks exponent glyphs, and also sets how much height getBounds adds for superscript
	 * labels.
	 */
	private double superscriptScale = 0.9;
	private boolean restrictLabelsToAxisLength = true;

	public AxisPainter(Orientation orientation) {
		this(null, orientation);
	}

	public AxisPainter(Transform transform, Orientation orientation) {
		this.transform = transform;
		this.orientation = orientation;
		// A grouping size of 0 stops DecimalFormat from inserting grouping separators, so 12345 is
		// shown without one.
		formatter = NumberFormat.getInstance();
		if (formatter instanceof DecimalFormat)
			((DecimalFormat) formatter).setGroupingSize(0);
	}

	public Transform getTransform() {
		return transform;
	}

	public void setTransform(Transform transform) {
		this.transform = transform;
	}

	public void setScientificNotation(boolean sciNot) {
		this.sciNot = sciNot;
	}

	public void setGreekAnno(boolean greekAnno) {
		this.greekAnno = greekAnno;
	}

	public void setLabelMargin(int labelMargin) {
		this.labelMargin = labelMargin;
	}

	public void setMaxTickLength(int maxTickLength) {
		this.maxTickLength = maxTickLength;
	}

	public void setSuperscriptScale(double superscriptScale) {
		this.superscriptScale = superscriptScale;
	}
	
	public void setRestrictLabelsToAxisLength(boolean restrictLabelsToAxisLength) {
		this.restrictLabelsToAxisLength = restrictLabelsToAxisLength;
	}

	public void setTickColor(Color tickColor) {
		this.tickColor = tickColor;
	}
	
	public void setTickStroke(Stroke tickStroke) {
		this.tickStroke = tickStroke;
	}

	public void setLabelTickStroke(Stroke labelTickStroke) {
		this.labelTickStroke = labelTickStroke;
	}

	public void setLabelColor(Color labelColor) {
		this.labelColor = labelColor;
	}

	public void setLabelFont(Font labelFont) {
		this.labelFont = labelFont;
	}

	/**
	 * Returns margin plus longest tick plus the largest label extent: width for EAST/WEST, height
	 * for NORTH/SOUTH. For example, 4 + 6 with a widest label of 20 gives 30. Labels are built
	 * without a superscript transform because only their bounds are needed.
	 */
	public double calculateSize(FontRenderContext frc) {
		if (transform == null)
			return 0;
		double maxLabelLength = 0;
		for (AxisTick tick : transform.getAxisTickIterator()) {
			if (!tick.isLabel())
				continue;
			LabelText label = buildLabel(tick.getScaleValue(), null);
			Rectangle2D bounds = label.getBounds(labelFont, frc);
			maxLabelLength = Math.max(orientation.isVertical() ? bounds.getWidth() : bounds.getHeight(),
					maxLabelLength);
		}

		return labelMargin + maxTickLength + maxLabelLength;
	}

	public void paint(Graphics2D graphics2d, double startX, double startY, double pixelWidth) {
		if (transform == null)
			return;
		Line2D line = new Line2D.Double();
		graphics2d.setFont(labelFont);
		FontMetrics fontMetrics = graphics2d.getFontMetrics();
		// Exponent text is raised by half the font height and scaled by superscriptScale.
		AffineTransform xform = new AffineTransform();
		xform.translate(0, -fontMetrics.getHeight() / 2.0);
		xform.scale(superscriptScale, superscriptScale);
		TransformAttribute superAtt = new TransformAttribute(xform);
		// Union of label boxes drawn so far. A zero width means nothing has been drawn yet.
		Rectangle2D.Double drawnAreas = new Rectangle2D.Double();

		graphics2d.setColor(tickColor);
		for (AxisTick tick : transform.getAxisTickIterator()) {
			// v is the tick's offset along the axis, in pixels from the start point.
			double v = tick.getPixelValue(pixelWidth);

			adjustLine(line, startX, startY, pixelWidth, v, tick.getLength(maxTickLength));
			graphics2d.setStroke(tick.isLabel() ? labelTickStroke : tickStroke);
			graphics2d.draw(line);
			if (tick.isLabel()) {
				// Switches to the label color and back again, so the next tick line is drawn in
				// tickColor.
				graphics2d.setColor(labelColor);
				drawTickLabel(graphics2d, fontMetrics, startX, startY, pixelWidth, v, tick.getScaleValue(), superAtt,
						drawnAreas);
				graphics2d.setColor(tickColor);
			}
		}
	}

	/**
	 * Horizontal axes add v to x. Vertical axes subtract v from y, so larger offsets go up the
	 * screen. NORTH and WEST ticks extend toward negative y or x, and SOUTH and EAST ticks toward
	 * positive.
	 */
	protected void adjustLine(Line2D line, double startX, double startY, double pixelWidth, double v, double tickLength) {
		switch (orientation) {
			case NORTH:
				line.setLine(startX + v, startY, startX + v, startY - tickLength);
				break;
			case EAST:
				line.setLine(startX, startY - v, startX + tickLength, startY - v);
				break;
			case SOUTH:
				line.setLine(startX + v, startY, startX + v, startY + tickLength);
				break;
			case WEST:
				line.setLine(startX, startY - v, startX - tickLength, startY - v);
				break;
		}
	}

	/**
	 * Holds either a plain string or an attributed string. The superscript flag only matters for
	 * the attributed form.
	 */
	public class LabelText {
		private String str;
		private AttributedString attrStr;
		private boolean superscript;

		public LabelText(String str) {
			this.str = str;
		}

		public LabelText(AttributedString as, boolean superscript) {
			this.attrStr = as;
			this.superscript = superscript;
		}

		/**
		 * Throws if neither form is set. For superscript labels the top is raised by half the
		 * height of "0" times superscriptScale: for example, a height of 12 at 0.9 adds 5.4
		 * pixels.
		 */
		public Rectangle2D getBounds(Font font, FontRenderContext frc) {
			if (str != null) {
				return font.getStringBounds(str, frc);
			} else if (attrStr != null) {
				AttributedCharacterIterator aci = attrStr.getIterator();
				Rectangle2D bounds = font.getStringBounds(aci, 0, aci.getEndIndex(), frc);
				if (superscript) {
					Rectangle2D zBounds = font.getStringBounds("0", frc);
					double dh = (zBounds.getHeight() / 2) * superscriptScale;
					bounds.setRect(bounds.getX(), bounds.getY() - dh, bounds.getWidth(), bounds.getHeight() + dh);
				}
				return bounds;
			} else
				throw new IllegalArgumentException();
		}

		public void paint(Graphics2D graphics2d, double locx, double locy) {
			if (str != null)
				graphics2d.drawString(str, (float) locx, (float) locy);
			else if (attrStr != null)
				graphics2d.drawString(attrStr.getIterator(), (float) locx, (float) locy);
		}
	}

	public LabelText buildLabel(double value, TransformAttribute superAtt) {
		// Scientific mode shows ±10 followed by an exponent that carries the superscript
		// transform. The log is nudged 0.0005 away from zero and then truncated. So 500 (log
		// 2.699) gives exponent 2, 999.9 (log 2.99996) gives 3, and 0.05 (log -1.301) gives -1.
		// Zero becomes "0" with no exponent but is still flagged as superscript for the bounds.
		if (sciNot) {
			String base;
			String exponent;
			if (value == 0) {
				base = "0";
				exponent = "";
			} else {
				double log10 = MathUtil.log10(Math.abs(value));
				int exp;
				if (log10 < 0)
					exp = (int) (log10 - 0.0005);
				else
					exp = (int) (log10 + 0.0005);
				base = value > 0 ? "10" : "-10";
				exponent = "" + exp;
			}

			int endBase = base.length();
			int endExponent = endBase + exponent.length();

			AttributedString as = new AttributedString(base + exponent);
			if (endExponent > endBase)
				as.addAttribute(TextAttribute.TRANSFORM, superAtt, endBase, endExponent);
			return new LabelText(as, true);
		}

		else {
			String labelText;
			if (greekAnno)
				labelText = ParseUtil.getSuffixSizedString(value);
			else {
				// Values below 1, negatives included, get up to two fraction digits, values below
				// 10 get one, and all others get none. For example, 3.75 shows as 3.8 and 250.4 as
				// 250. The limit is reset on every call because the formatter is shared.
				int fracDigits = value < 1 ? 2 : value < 10 ? 1 : 0;
				formatter.setMaximumFractionDigits(fracDigits);
				labelText = formatter.format(value);
			}
			return new LabelText(labelText);
		}
	}

	/**
	 * Returns the label's bounds moved to where they were or would have been drawn, whether or not
	 * the label was painted.
	 */
	public Rectangle2D drawTickLabel(Graphics2D g, FontMetrics fontMetrics, double startX, double startY,
			double pixelWidth, double v, double value, TransformAttribute superAtt, Rectangle2D drawnAreas) {
		// The caller's antialiasing hint is saved here and restored at the end.
		Object aa = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		LabelText label = buildLabel(value, superAtt);
		Rectangle2D bounds = label.getBounds(g.getFont(), g.getFontRenderContext());

		double x = startX;
		double y = startY;
		boolean empty = drawnAreas.getWidth() == 0.0;
		// Passes v through MathUtil.pin, using the label's center offset and pixelWidth minus that
		// offset as the limits.
		if (restrictLabelsToAxisLength) {
			if (orientation.isVertical())
				v = MathUtil.pin(v, bounds.getCenterY(), pixelWidth - bounds.getCenterY());
			else
				v = MathUtil.pin(v, bounds.getCenterX(), pixelWidth - bounds.getCenterX());
		}
		// Bounds are relative to the baseline, so their min, max and center values turn the
		// baseline point into a label set just past the tick length plus margin. The label is
		// centered on v along the axis.
		switch (orientation) {
			case EAST:
				x += bounds.getMinX() + maxTickLength + labelMargin;
				y -= v + bounds.getCenterY();
				break;
			case NORTH:
				x += v - bounds.getCenterX();
				y -= bounds.getMaxY() + maxTickLength + labelMargin;
				break;
			case SOUTH:
				x += v - bounds.getCenterX();
				y += maxTickLength + labelMargin - bounds.getMinY();
				break;
			case WEST:
				x -= bounds.getMaxX() + maxTickLength + labelMargin;
				y -= v + bounds.getCenterY();
				break;
		}
		
		// Moves the bounds to device position so they can be tested against earlier labels.
		bounds.setRect(bounds.getX() + x, bounds.getY() + y, bounds.getWidth(), bounds.getHeight());
		// The empty case uses setRect because adding a zero-size rectangle at the origin would
		// stretch the union to the origin. Because the union is one rectangle, gaps between
		// earlier labels also count as occupied.
		if (empty || !drawnAreas.intersects(bounds)) {
			label.paint(g, x, y);
			if (empty)
				drawnAreas.setRect(bounds);
			else
				drawnAreas.add(bounds);
		}

		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, aa);
		return bounds;
	}
}
