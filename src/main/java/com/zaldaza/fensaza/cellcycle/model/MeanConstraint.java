/*
 * Models the constraint on a peak's mean in one of three forms: no constraint, a ratio tied to
 * another peak, or a min-to-max range. Ratio and Range write themselves to an SElement and are
 * rebuilt by create, which chooses the form by the child's tag name. Unconstrained writes nothing.
 * Callers branch on isRatio, isRange and isUnconstrained, and equals compares the fields exactly.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;

abstract public class MeanConstraint implements TextPresentable
{
	public static class Unconstrained extends MeanConstraint
	{
		public static final DictKey KEY = new DictKey("cc.constraint.mean.unconstrained"); //$NON-NLS-1$

		@Override
		public SElement getElement()
		{
			// No element is produced for an unconstrained mean. create returns null, not an
			// Unconstrained, for a wrapper without a child.
			return null;
		}

		@Override
		public String getPresentationString()
		{
			return KEY.lookup();
		}

		@Override
		public boolean equals(Object o)
		{
			return o instanceof Unconstrained;
		}

		@Override
		public boolean isUnconstrained()
		{
			return true;
		}
	}

	public static class Ratio extends MeanConstraint
	{
		private final int targetPeakID;
		public static final FormatKey KEY = new FormatKey("cc.constraint.mean.ratio"); //$NON-NLS-1$

		private final double coeff;

		public Ratio(int peakID, double coeff)
		{
			this.targetPeakID = peakID;
			this.coeff = coeff;
		}

		public Ratio(SElement e)
		{
			targetPeakID = e.getInt("peak"); //$NON-NLS-1$
			coeff = e.getDouble("coefficient"); //$NON-NLS-1$
		}

		@Override
		public boolean isRatio()
		{
			return true;
		}

		@Override
		public boolean equals(Object o)
		{
			if (!(o instanceof Ratio))
				return false;
			Ratio ratio = (Ratio)o;
			// Requires the same peak ID and an exactly equal double coefficient.
			return getTargetPeakID() == ratio.getTargetPeakID() && getCoeff() == ratio.getCoeff();
		}

		public SElement getElement()
		{
			SElement e = new SElement("Ratio"); //$NON-NLS-1$
			e.setInt("peak", getTargetPeakID()); //$NON-NLS-1$
			e.setDouble("coefficient", getCoeff()); //$NON-NLS-1$
			return e;
		}

		public int getTargetPeakID()
		{
			return targetPeakID;
		}

		public double getCoeff()
		{
			return coeff;
		}

		/**
		 * Returns a new Ratio with the same target peak and leaves this one unchanged, since both
		 * fields are final.
		 */
		public Ratio withCoeff(double coeff)
		{
			return new Ratio(getTargetPeakID(), coeff);
		}

		public String getPresentationString()
		{
			return KEY.format(getTargetPeakID());
		}
	}

	public static class Range extends MeanConstraint
	{
		public static final DictKey KEY = new DictKey("cc.constraint.mean.range"); //$NON-NLS-1$

		private final double min;
		private final double max;

		public Range(double min, double max)
		{
			this.min = min;
			this.max = max;
		}

		public Range(SElement e)
		{
			min = e.getDouble("min"); //$NON-NLS-1$
			max = e.getDouble("max"); //$NON-NLS-1$
		}

		@Override
		public boolean isRange()
		{
			return true;
		}

		@Override
		public boolean equals(Object o)
		{
			if (!(o instanceof Range))
				return false;
			Range range = (Range)o;
			// Both bounds must match exactly, so Range(1, 2) and Range(2, 1) are different.
			return getMin() == range.getMin() && getMax() == range.getMax();
		}

		public SElement getElement()
		{
			SElement e = new SElement("Range"); //$NON-NLS-1$
			e.setDouble("min", min); //$NON-NLS-1$
			e.setDouble("max", max); //$NON-NLS-1$
			return e;
		}

		public double getMin()
		{
			return min;
		}

		public double getMax()
		{
			return max;
		}

		public String getPresentationString()
		{
			// The text is the same for every range; min and max are not shown.
			return KEY.lookup();
		}
	}

	/**
	 * Tag Ratio gives a Ratio and tag Range gives a Range. A missing child or any other tag gives
	 * null, including the equals tag that CV constraints use.
	 */
	public static MeanConstraint create(SElement e)
	{
		SElement child = e.getChild();
		if (child == null)
			return null;
		if ("Ratio".equals(child.getName())) //$NON-NLS-1$
			return new Ratio(child);
		else if ("Range".equals(child.getName())) //$NON-NLS-1$
			return new Range(child);
		else
			return null;
	}

	public boolean isRange()
	{
		return false;
	}

	abstract public SElement getElement();

	public boolean isRatio()
	{
		return false;
	}

	public boolean isUnconstrained()
	{
		return false;
	}

	@Override
	public abstract boolean equals(Object o);
}
