/*
 * Models the constraint on a cell-cycle peak's CV in one of three forms: no constraint, a ratio
 * tied to another peak, or a fixed value. Each form writes itself to an SElement for saving. The
 * static create method rebuilds a constraint by reading the child element and choosing the form by
 * its tag name. Callers branch on isRatio, isUnconstrained and isEquals instead of using
 * instanceof, and equals compares the stored values exactly.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;

abstract public class CVConstraint implements TextPresentable
{
	public static class Unconstrained extends CVConstraint
	{
		public static final DictKey KEY = new DictKey("cc.constraint.cv.unconstrained"); //$NON-NLS-1$

		@Override
		public SElement getElement()
		{
			// No element is produced for an unconstrained CV. create returns null, not an
			// Unconstrained, when the wrapper has no child.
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

	public static class Ratio extends CVConstraint
	{
		private final int targetPeakID;
		public static final FormatKey KEY = new FormatKey("cc.constraint.cv.ratio"); //$NON-NLS-1$

		private double coeff;

		/**
		 * Holds the target peak ID and coefficient that getElement writes as the peak and
		 * coefficient attributes. withValue copies the peak ID and replaces only the coefficient.
		 */
		public Ratio(int targetPeakID, double coeff)
		{
			this.targetPeakID = targetPeakID;
			this.coeff = coeff;
		}

		public Ratio(SElement e)
		{
			targetPeakID = e.getInt("peak"); //$NON-NLS-1$
			coeff = e.getDouble("coefficient"); //$NON-NLS-1$
		}

		@Override
		public boolean equals(Object o)
		{
			if (!(o instanceof Ratio))
				return false;
			Ratio ratio = (Ratio)o;
			// Doubles are compared with ==, so coefficients 0.5 and 0.5000001 make different
			// constraints.
			return getTargetPeakID() == ratio.getTargetPeakID() && getCoeff() == ratio.getCoeff();
		}

		public double getCoeff()
		{
			return coeff;
		}

		@Override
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

		public Ratio withValue(double coeff)
		{
			return new Ratio(getTargetPeakID(), coeff);
		}

		public String getPresentationString()
		{
			// Only the target peak ID goes into the text; the coefficient is not shown.
			return KEY.format(getTargetPeakID());
		}

		public boolean isRatio()
		{
			return true;
		}
	}

	public static class EqualsValue extends CVConstraint
	{
		private final double value;
		public static final DictKey KEY = new DictKey("cc.constraint.cv.equals.value"); //$NON-NLS-1$

		public EqualsValue(double value)
		{
			this.value = value;
		}

		public EqualsValue(SElement e)
		{
			value = e.getDouble("value"); //$NON-NLS-1$
		}

		public double getValue()
		{
			return value;
		}

		@Override
		public SElement getElement()
		{
			SElement e = new SElement("equals"); //$NON-NLS-1$
			e.setDouble("value", getValue()); //$NON-NLS-1$
			return e;
		}

		public String getPresentationString()
		{
			return KEY.lookup();
		}

		@Override
		public boolean equals(Object o)
		{
			if (!(o instanceof EqualsValue))
				return false;
			return getValue() == ((EqualsValue)o).getValue();
		}

		@Override
		public boolean isEquals()
		{
			return true;
		}
	}

	/**
	 * Reads the child returned by getChild. Tag Ratio gives a Ratio and tag equals gives an
	 * EqualsValue. A missing child and an unknown tag both give null, so callers cannot tell these
	 * two cases apart.
	 */
	public static CVConstraint create(SElement e)
	{
		SElement child = e.getChild();
		if (child == null)
			return null;
		if ("Ratio".equals(child.getName())) //$NON-NLS-1$
			return new Ratio(child);
		else if ("equals".equals(child.getName())) //$NON-NLS-1$
			return new EqualsValue(child);
		else
			return null;
	}

	public abstract SElement getElement();

	public boolean isRatio()
	{
		return false;
	}

	public boolean isUnconstrained()
	{
		return false;
	}

	public boolean isEquals()
	{
		return false;
	}

	@Override
	public abstract boolean equals(Object o);

}
