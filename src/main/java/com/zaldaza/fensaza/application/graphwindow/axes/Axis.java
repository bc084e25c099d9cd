/*
 * Draws an axis as a Swing component by walking the tick iterator of a Transform, drawing tick
 * marks and numeric labels. The transform comes from the bound GParameter or DerivedObservation
 * when one is set, otherwise from a lazily created local LinearTransform, and only that local
 * transform is changed by the min/max setters. Subclasses supply the axis length and the drawing
 * of ticks and numbers. paint calls labelAxis, which draws each tick and drops labels that would
 * sit too close together, while labelTimeAxis first rescales the local range to elapsed seconds,
 * minutes, hours or days.
 */
package com.zaldaza.fensaza.application.graphwindow.axes;

import com.fensaza.lib.parameters.ParameterSetUtil;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.core.AxisTick;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.LogTransform;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.scatterplot.TimeSeries;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;

import javax.swing.JComponent;

public abstract class Axis extends JComponent {
	private static final long serialVersionUID = 1L;
	public static final int DEFAULT_DIMENSION_SIZE = 128;

	/**
	 * Tick lengths are public mutable statics shared by every axis; labelAxis passes kMajTickLen
	 * to each tick, which derives its own length from it.
	 */
	public static int kMinTickLen= 2;
	public static int kMedTickLen= 4;
	public static int kMajTickLen= 6;

	public static final int kMargin= 4;

	private static final DictKey SECONDS = new DictKey("string.seconds");
	private static final DictKey MINUTES = new DictKey("string.minutes");
	private static final DictKey HOURS = new DictKey("string.hours");
	private static final DictKey DAYS = new DictKey("string.days");

	public static final Stroke MIN_TICK_STROKE= new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);
	public static final Stroke MED_TICK_STROKE= new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);
	public static final Stroke MAX_TICK_STROKE= new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);

	private String fLabel;
	protected NumberFormat formatter;

	// display settings
	public boolean showNumbers= true;
	protected boolean showTicks= true;

	protected AbstractGraphController fController;
	private boolean fScientificNotation= true;

	protected GParameter mParm= null;
	protected DerivedObservation mObs= null;

	protected Transform localTransform= null;

	private boolean fDisplayed= true;

	public Axis(AbstractGraphController controller, Range range, String label) {
		this(controller, range.getMin(), range.getMax(), label);
	}

	/**
	 * getTransform runs before any parameter or observation is bound, so it creates the local
	 * LinearTransform (0 to 100), whose range setRange then replaces with min and max.
	 */
	public Axis(AbstractGraphController controller, double min, double max, String label) {
		fController= controller;
		Transform transform= getTransform();
		transform.setRange(min, max);
		setLabel(label);
		setFont(FontManager.getRelativeFont(-1));
		setOpaque(false);

		// A grouping size of 0 stops DecimalFormat from inserting thousands separators, so 12345
		// prints as "12345".
		formatter= NumberFormat.getInstance();
		if (formatter instanceof DecimalFormat) {
			((DecimalFormat) formatter).setGroupingSize(0);
		}
	}

	public Axis(AbstractGraphController controller, GParameter parm) {
		mParm= parm;
		mObs= null;
		fController= controller;

		// allocate a transform for ourselves if we need one
		if (mParm != null) {
			setLabel(mParm.getName());
		}

		// A local transform is only built when no parameter is given, and then with a null
		// argument, so its range defaults to 0 to 100.
		if (mParm == null) {
			initLocalTransform(mParm);
		}

		this.setForeground(Color.black);
		setFont(FontManager.getRelativeFont(-1));
		setOpaque(false);

		formatter= NumberFormat.getInstance();
		if (formatter instanceof DecimalFormat) {
			((DecimalFormat) formatter).setGroupingSize(0);
		}
	}

	public Axis(AbstractGraphController controller, DerivedObservation obs) {
		mObs= obs;
		mParm= null;
		fController= controller;

		// allocate a transform for ourselves if we need one
		if (mObs != null) {
			setLabel(mObs.getName());
		}

		if (mObs == null) {
			initLocalTransform(null);
		}

		this.setForeground(Color.black);
		setFont(FontManager.getRelativeFont(-1));
		setOpaque(false);

		formatter= NumberFormat.getInstance();
		if (formatter instanceof DecimalFormat) {
			((DecimalFormat) formatter).setGroupingSize(0);
		}
	}

	public boolean getScientificNotation() {
		return fScientificNotation;
	}

	public void setScientificNotation(boolean scientificNotation) {
		fScientificNotation= scientificNotation;
	}

	protected abstract int getAxisLength(Rectangle bounds);

	protected abstract void drawTick(Graphics g, Rectangle bounds, int location, int len);

	protected abstract void drawNumbers(Graphics g, Rectangle bounds, double value, int location, int textSpot, boolean doAbbrev, int count);

	/**
	 * Rebinds only when the reference differs from the current parameter.
	 */
	public void adaptToParameter(GParameter parm) {
		if (getParameter() != parm)
			setGParameter(parm);
	}

	/**
	 * Binding a parameter clears any observation. Passing null falls back to the local transform,
	 * keeping an existing one, and empties the label.
	 */
	public void setGParameter(GParameter parm) {
		if (mParm == parm && mParm != null) {
			return;
		}

		mParm= parm;
		mObs= null;
		if (mParm == null) {
			if (localTransform == null) {
				initLocalTransform(null);
			}
			setLabel("");
		} else {
			setLabel(ParameterSetUtil.extractParameterSetName(parm.getName()));
		}
	}

	/**
	 * Mirror of setGParameter: binding an observation clears the parameter, and null falls back to
	 * the local transform with an empty label.
	 */
	public void setObservation(DerivedObservation obs) {
		if (mObs == obs && mObs != null) {
			return;
		}

		mObs= obs;
		mParm= null;

		if (mObs == null) {
			if (localTransform == null) {
				initLocalTransform(null);
			}
			setLabel("");
		} else {
			setLabel(ParameterSetUtil.extractParameterSetName(obs.getName()));
		}
	}

	public GParameter getParameter() {
		return mParm;
	}

	public DerivedObservation getObservation() {
		return mObs;
	}

	/**
	 * Once a local transform exists, its range is reported here even while a parameter or
	 * observation is bound, although getTransform returns the bound object's transform.
	 */
	public double getMin() {
		return localTransform != null ? localTransform.getMin() : getTransform().getMin();
	}

	public double getMax() {
		return localTransform != null ? localTransform.getMax() : getTransform().getMax();
	}

	public void set(double min, double max) {
		setMin(min);
		setMax(max);
	}

	public void setRange(Range range) {
		if (range != null) {
			set(range.getMin(), range.getMax());
		}
	}

	/**
	 * Without a local transform this does nothing, so set and setRange leave a parameter's or
	 * observation's range untouched.
	 */
	public void setMin(double min) {
		if (localTransform != null) {
			localTransform.setMin(min);
		}
	}

	public void setMax(double max) {
		if (localTransform != null) {
			localTransform.setMax(max);
		}
	}

	/**
	 * The range is always 0 to something; max comes from the parameter only when both a controller
	 * and a parameter are present, and is 100 otherwise.
	 */
	protected void initLocalTransform(GParameter parm) {
		// allocate a transform for ourselves
		double max= 100;
		if (fController != null && parm != null) {
			max= parm.getMax();
		}
		localTransform= new LinearTransform(0, max);
	}

	/**
	 * Precedence is parameter, then observation, then the local transform, which is created on
	 * first use.
	 */
	public Transform getTransform() {
		if (mParm != null) {
			return mParm.getTransform();
		} else if (mObs != null) {
			return mObs.getTransform();
		}
		if (localTransform == null) {
			initLocalTransform(null);
		}

		return localTransform;
	}

	public String toString() {
		if (mParm == null && mObs == null) {
			return "no Parm or Obs";
		}
		return (mParm != null) ? mParm.toString() : mObs.toString();
	}

	/**
	 * The base rule ignores scaleValue and labels only minor unit 1.
	 */
	public boolean labelThisUnit(double scaleValue, int minorUnit) {
		return (minorUnit == 1);
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return fLabel;
	}

	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		fLabel= label;
	}

	public abstract int getShortDimensionLength(FontRenderContext frc);

	public void setShowNumbers(boolean showNumbers) {
		this.showNumbers= showNumbers;
	}

	public boolean isShowNumbers() {
		return showNumbers;
	}

	public void setShowTicks(boolean showTicks) {
		this.showTicks= showTicks;
	}

	public boolean isShowTicks() {
		return showTicks;
	}

	public void paint(Graphics g) {
		// The rectangle is one pixel smaller than the component so that drawing at the right and
		// bottom edges stays visible.
		Rectangle r= new Rectangle(0, 0, getWidth() - 1, getHeight() - 1);
		if (isOpaque()) { //paint background
			Dimension dim= getSize();
			g.setColor(getBackground());
			g.fillRect(0, 0, dim.width, dim.height);
		}
		labelAxis(g, r);

		g.setColor(getForeground());
	}

	public void labelAxis(Graphics g, Rectangle bounds) {
		// The clip is saved and restored so that clipping done by the subclass drawing methods
		// does not leak into later painting.
		Shape saveClip= g.getClip();
		labelAxis(g, bounds, getAxisLength(bounds), showTicks, showNumbers);
		g.setClip(saveClip);
	}

	/**
	 * Minimum pixel distance between two drawn axis labels.
	 */
	public int getMinLabelSpacing() {
		return 20;
	}

	public void setDisplayed(boolean displayed) {
		fDisplayed= displayed;
	}

	public Transform.AxisTickIterator getAxisTickIterator() {
		Transform.AxisTickIterator ts;
		Transform transform= getTransform();
		// Fold-change and p-value observations on a log scale get their own tick iterators; the
		// cast relies on isLog implying a LogTransform.
		if (mObs != null && mObs.isFoldChange() && transform.isLog()) {
			ts= ((LogTransform) transform).getFoldChangeAxisTickIterator();
		} else if (mObs != null && mObs.isPValue() && transform.isLog()) {
			ts= ((LogTransform) transform).getPValueAxisTickIterator();
		} else {
			ts= transform.getAxisTickIterator();
		}
		return ts;
	}

	public void labelAxis(Graphics g, Rectangle bounds, int arraySpan, boolean showTicks, boolean showNumbers) {
		if (!fDisplayed) {
			return;
		}
		FontMetrics wm= g.getFontMetrics();
		// X axes place text 5 pixels from the edge and other axes one font ascent away; non-linear
		// transforms add half an ascent more.
		int textSpot= (this instanceof XAxis) ? 5 : wm.getAscent();
		Transform transform= getTransform();
		if (!(transform instanceof LinearTransform)) {
			textSpot+= wm.getAscent() / 2;
		}
		Transform.AxisTickIterator ai= getAxisTickIterator();
		boolean doAbbrev= isShortenNumberStrings();

		double lastScaleValue= Double.NaN;
		int lastLoc= Integer.MIN_VALUE;
		int lastLabelLoc= Integer.MIN_VALUE;
		int iterCount= 0;
		int count= 0;
		for (AxisTick tick : ai) {
			// guard against a runaway tick iterator
			if (iterCount++ > 1000) {
				break;
			}
			double scaleValue= tick.getScaleValue();
			// The loop stops on a repeated scale value or past the transform's max; linear
			// iterators may continue up to their own display max, which is why the iterator is
			// cast only when isLinear holds.
			if (scaleValue == lastScaleValue || scaleValue > transform.getMax() && (!transform.isLinear() || scaleValue > ((LinearTransform.LinearTickIterator) ai).getDisplayMax())) {
				break;
			}
			int loc= (int) Math.round(tick.getPixelValue(arraySpan));
			lastScaleValue= scaleValue;

			if (showTicks) {
				int len= tick.getLength(kMajTickLen);
				drawTick(g, bounds, loc, len);
			}

			if (tick.isLabel()) {
				if (showNumbers) {
					// The distance is measured to the last drawn label and also to a drawn zero
					// label, and the first label gets Integer.MAX_VALUE so it always passes. With
					// spacing 20, labels at 0, 15 and 30 px draw 0, skip 15 and draw 30.
					int labelDist= (lastLoc == Integer.MIN_VALUE) ? Integer.MAX_VALUE : Math.abs(loc - lastLoc);
					if (lastLabelLoc != Integer.MIN_VALUE) {
						labelDist= Math.min(labelDist, Math.abs(loc - lastLabelLoc));
					}

					// Labels at negative pixel positions are skipped, but count below still
					// advances for every label tick, so drawNumbers sees the label index and not
					// the number drawn.
					if (loc >= 0) {
						if (labelDist > getMinLabelSpacing()) {
							drawNumbers(g, bounds, tick.getDisplayValue(), loc, textSpot, doAbbrev, count);
							lastLoc= loc;
							if (scaleValue == 0) {
								lastLabelLoc= loc;
							}
						}
					}
					count++;
				}
			}
		}
	}

	/**
	 * Scientific notation requires a non-linear, non-manual transform with the flag on, and is off
	 * for fold-change observations on a log scale.
	 */
	public boolean isUseSciNot() {
		return !getTransform().isLinear() && !getTransform().isManual() && getScientificNotation() && (mObs == null || !mObs.isFoldChange() || !getTransform().isLog());
	}

	/**
	 * Numbers are abbreviated only on linear axes.
	 */
	public boolean isShortenNumberStrings() {
		return getTransform().isLinear();
	}

	/**
	 * Returns the localized unit name, or "" when the series or its dates cannot give a span; in
	 * that case nothing is drawn.
	 */
	public String labelTimeAxis(Graphics g, Rectangle bounds, int arraySpan, boolean showTicks, boolean showNumbers, TimeSeries ts) {
		if (ts == null || ts.size() == 0) {
			return "";
		}
		int size= ts.size();

		if (size == 0) {
			return "";
		}

		// Because index 0 is known to be non-null here, the backward scan for the last point below
		// always stops at 0 at the latest.
		if (ts.getTimePoint(0) == null) {
			return "";
		}

		// figure out min and max dates - these can be null
		Calendar minc= null;
		Calendar maxc= null;

		int minimum;
		for (minimum= 0; minimum < ts.size() && (ts.getTimePoint(minimum) == null || ts.getTimePoint(minimum).getX() == null); minimum++) {
		}
		if (minimum < ts.size()) {
			minc= ts.getTimePoint(minimum).getX();
		}

		int maximum;
		// This scan skips only null points, not points whose X is null; both ends must be distinct
		// indices with dates, or "" is returned.
		for (maximum= size - 1; ts.getTimePoint(maximum) == null; maximum--) {
		}

		if (maximum > minimum) {
			maxc= ts.getTimePoint(maximum).getX();
		}

		if (minc == null || maxc == null) {
			return "";
		}

		Transform transform= getTransform();
		double min= 0;
		double max= transform.getMax();
		long timeDiff= maxc.getTimeInMillis() - minc.getTimeInMillis();
		// Milliseconds are rounded to whole seconds: 1499 ms gives 1 and 1500 ms gives 2.
		timeDiff= (timeDiff + 500) / 1000;

		String unit= "";

		// Seconds below 600 use seconds, below 6000 use whole minutes (3000 s gives 50), below
		// 30000 use whole hours (7200 s gives 2), and below 600000 use fractional days (172800 s
		// gives 2.0). Longer spans keep the transform's max and return an empty unit.
		if (timeDiff < 600) {
			unit= SECONDS.lookup();
			max= timeDiff;
		} else if (timeDiff < 6000) {
			unit= MINUTES.lookup();
			max= timeDiff / 60;
		} else if (timeDiff < 30000) {
			unit= HOURS.lookup();
			max= timeDiff / (60 * 60);
		} else if (timeDiff < 10 * 60000) {
			unit= DAYS.lookup();
			max= timeDiff / (24 * 60 * 60.0);
		}
		set(min, max);

		labelAxis(g, bounds, arraySpan, showTicks, showNumbers);
		return unit;
	}

	/**
	 * Detaches any parameter or observation, so getTransform and the setters act on this transform
	 * from now on.
	 */
	public void setLocalTransform(Transform transform) {
		localTransform= transform;
		mParm= null;
		mObs= null;
	}
}
