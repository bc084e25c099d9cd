package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.graphwindow.axes.AxisNotation;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.Locale;

/**
 * A linear transform. It can show negative values.
 * <p/>
 * The axis has a gain, a fixed multiplier applied when converting between
 * channel and scale values. setRange()/getRange()/getMin()/getMax() are not gained.
 */
public class LinearTransform extends Transform {

	private boolean fShowNeg = true;
	public static final double MIN_GAIN = 0.0;
	private double fGain = 1.0; // axis gain

	public static class LinearTickIterator extends AxisTickIterator {
		boolean fIsTime = false;
		private int currentMajor = 0;
		private int currentMinor = -1;
		private AxisNotation an;
		private final LinearTransform transform;

		public LinearTickIterator(LinearTransform transform) {
			super(transform);
			this.transform = transform;
			fIsTime = transform instanceof TimeTransform;
		}

		public AxisNotation makeAxisNotation() {
			return new AxisNotation(getDisplayMin(), getDisplayMax());
		}

		/**
		 * Display bounds are the range divided by the axis gain. Time axes ignore the gain.
		 */
		public double getDisplayMax() {
			return transform.getMax() / (fIsTime ? 1 : transform.getAxisGain());
		}
		public double getDisplayMin() {
			return transform.getMin() / (fIsTime ? 1 : transform.getAxisGain());
		}
		/**
		 * Minor counter 0 is the major tick itself, followed by minors up to getMinorTics. With
		 * first major 0, 100 per major, 25 per minor and 3 minor tics, this gives 0, 25, 50, 75,
		 * 100. Ticks below the display minimum, or below zero when negatives are hidden, are
		 * skipped. The first tick past the maximum ends the iteration.
		 */
		@Override
		public AxisTick getNextTick() {
			if (an == null) {
				an = makeAxisNotation();
				if (MathUtil.anyNonNumbers(new double[] { an.getUnitsPerMinor(), an.getUnitsPerMajor(), an.getFirstMajor() })) {
					return null;
				}
			}
			double pos;
			boolean isMajor;
			while (true) {
				currentMinor++;
				if (currentMinor > an.getMinorTics()) {
					currentMajor++;
					currentMinor = 0;
				}
				// The caps also stop the walk when the spacing is zero and the maximum is never
				// passed.
				if (currentMajor > 1000 || currentMinor > 1000)
					return null; // runaway loop prevention
				pos = an.getFirstMajor() + (currentMajor) * an.getUnitsPerMajor() + (currentMinor) * an.getUnitsPerMinor();
				
				if (!transform.fShowNeg && pos < 0)
					continue;
				if (pos < getDisplayMin())
					continue;
				if (pos > getDisplayMax())
					return null;
				break;
			}
			isMajor = (currentMinor == 0);
			double height = isMajor ? 1.0 : 0.25;
			return new AxisTick(this, isMajor, height, MathUtil.round(pos, 5));
		}
	}

	@Override
	public AxisTickIterator getAxisTickIterator() {
		return new LinearTickIterator(this);
	}

	/**
	 * Construct a linear transform with the specified range and axis gain.
	 * @param dataRange Range in the natural terms for the parameter data
	 * @param axisGain the axis gain
	 */
	public LinearTransform(Range dataRange, double axisGain) {
		super(Transform.TransformType.LINEAR, dataRange);
		setAxisGain(axisGain);
	}

	/**
	 * The range is 0 to PnR unless a display transform supplies one. The gain comes from PnG only
	 * when the cytometer's gain flag is set. A cytometer not using linear keywords overrides the
	 * range with its scaled linear bounds.
	 */
	public LinearTransform(GParameter gparm) {
		super(Transform.TransformType.LINEAR);
		Sample sample = gparm.getSample();
		if (sample != null) {
			Cytometer cyt = sample.getCytometer();
			if (cyt != null) {
				Range defRange = new Range(0.0, gparm.getPnR());
				Transform xform = gparm.getPnDisplayTransform();
				if (xform != null) {
					defRange = xform.getRange();
				}
				setRange(defRange);
				if (cyt.getGainFlag()) {
					setAxisGain(gparm.getPnG());
				}
				if (!cyt.isUseLinKW()) { // PLATE HACK
					setRange(cyt.getScaledLinMin(), cyt.getScaledLinMax());
				}
			}
			if (FJPrefs.isRaindance()) {
				setMax(16000);
			}
		}
		fIsObservation = false;
	}

	public LinearTransform(DerivedObservation obs) {
		super(Transform.TransformType.LINEAR);
		Sample sample = obs.getSample();
		if (sample != null) {
			Cytometer cyt = sample.getCytometer();
			if (cyt != null) {
				setRange(new Range(0.0, obs.getTransform().getMax()));
			}
		}
		fIsObservation = true;
	}

	@Override
	public void setAttributes(SElement eParent) {
		eParent.setDouble("transforms:minRange", getMin());
		eParent.setDouble("transforms:maxRange", getMax());
		eParent.setDouble("gain", getAxisGain());
	}

	/**
	 * Construct a linear transform with the specified range.
	 * The axis gain will be 1.
	 * @param range
	 */
	public LinearTransform(Range range) {
		super(Transform.TransformType.LINEAR, range);
	}

	/**
	 * Construct a linear transform with the specified range.
	 * The axis gain will be 1.
	 * @param min
	 * @param max
	 */
	public LinearTransform(double min, double max) {
		super(Transform.TransformType.LINEAR, new Range(min, max));
	}

	/**
	 * A missing minRange defaults to 0, and a missing maxRange to the max read by the superclass.
	 */
	protected LinearTransform(SElement eTransform) {
		super(Transform.TransformType.LINEAR, eTransform);
		double min = eTransform.getDouble("transforms:minRange", 0.0);
		double max = eTransform.getDouble("transforms:maxRange", getMax());
		setRange(min, max);
		double gain = eTransform.getDouble("gain", 1.0);
		setAxisGain(gain);
	}

	@Override
	public Transform clone() {
		LinearTransform transform = new LinearTransform(getRange(), fGain);
		transform.fIsObservation = fIsObservation;
		return transform;
	}

	/**
	 * Set the axis gain. A value that is not positive sets the gain to 1.
	 *
	 * @param gain the axis gain
	 */
	public void setAxisGain(double gain) {
		fGain = (gain > 0) ? gain : 1.0;  
	}
	/**
	 * Returns the axis gain.
	 *
	 * @return the axis gain
	 */
	public double getAxisGain() {
		return fGain;
	}

	@Override
	public double channelToScale(double channel, double range) {
		final int minRange = 0;
		if (range == 0)
			return 0;
		double result = (channel * (((getWidth()) / range)) + minRange);
		return (result + 0 + getMin()) / fGain; // divide by the axis gain
	}

	@Override
	public double scaleToChannel(double channel) {
		if (getWidth() == 0)
			return 0;
		// This inverts channelToScale by applying the gain first. With the numbers above and a
		// channel range of 256, 250 maps back to 128. A zero width gives 0.
		double result = ((channel * fGain - 0 - getMin()) / getWidth()) * getChannelRange();
		return result - 0;
	}

	@Override
	public SElement getElement(String sampleID) {
		SElement eTX = new SElement("transforms:linear");
		if (sampleID != null) {
			eTX.addContent(makeDataTypeElement(sampleID));
		}
		setAttributes(eTX);
		return eTX;
	}

	@Override
	public String toFCSDisplayString() {
		// %f prints six decimals with a '.' separator whatever the default locale, for example
		// LIN,0.000000,1000.000000.
		return String.format(Locale.ROOT, "LIN,%f,%f", getMin(), getMax());
	}

	public void setShowNeg(boolean showNeg) {
		fShowNeg = showNeg;
	}

	public boolean isShowNeg() {
		return fShowNeg;
	}

	@Override
	public String toString() {
		return "(lin:"+getAxisGain()+",  "+getMin() + "-" + getMax()+")";
	}
}
