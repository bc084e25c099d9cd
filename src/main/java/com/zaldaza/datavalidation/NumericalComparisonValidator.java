/*
 * Checks that a test value lies within a tolerance of a gold-standard value after both are
 * converted to double. The tolerance is read once from the element, either as an absolute amount
 * or, with a trailing '%', as a percentage of the gold value.
 */
package com.zaldaza.datavalidation;

import com.zaldaza.lib.data.conversion.DoubleConvertor;
import com.zaldaza.lib.misc.Lambda;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.validation.ValidationException;
import com.zaldaza.lib.xml.SElement;

/**
 * Represents a numerical comparisons between a value and a gold standard value
 * within a given tolerance
 * 
 * 
 */
public class NumericalComparisonValidator implements ComparisonValidator {

	public static final String ELEMENT_NAME = DVML.Numerical;

	public Class<?> getDataType() {
		return Double.class;
	}

	// absolute tolerance, or a percentage of the gold value when
	// toleranceAsPercent is set
	private double tolerance;

	private boolean toleranceAsPercent;

	private static Lambda<Object, Double> numericalConvertor = (Lambda) new DoubleConvertor();

	public NumericalComparisonValidator(SElement el) throws ValidationException {

		String tolStr = el.getString(DVML.tolerance);

		// A trailing '%' is stripped so only the number is parsed, e.g. "1.5%" becomes 1.5 with
		// toleranceAsPercent set.
		if (tolStr.endsWith("%")) {
			toleranceAsPercent = true;
			tolStr = tolStr.substring(0, tolStr.length() - 1);
		}

		tolerance = ParseUtil.getDouble(tolStr, Double.NaN);

		if (Double.isNaN(tolerance)) {
			throw new ValidationException("Could not read tolerance value");
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zaldaza.datavalidation.ComparisonValidator#validate(java.lang.Object,
	 * java.lang.Object)
	 */
	@Override
	public void validate(Object gold, Object val) throws ValidationException {

		final double gval = toDouble(gold, true);
		final double testval = toDouble(val, false);

		double direct = tolerance;

		if (toleranceAsPercent) {
			// With gold 200 and tolerance 1.5%, a difference of 3 is allowed, so 202.9 passes and
			// 203.5 fails; a gold value of 0 allows no difference at all.
			direct = Math.abs(gval) * tolerance * 0.01;
		}

		final double diff = Math.abs(testval - gval);
		// A difference exactly equal to the allowed amount passes.
		if (diff > direct) {

			throw (new ValidationException(String.format("Value %f not within %f%s tolerance of %f", testval,
			        tolerance, (toleranceAsPercent ? "%" : ""), gval)));
		}

	}

	/**
	 * Used for both sides of the comparison; the flag only selects whether the error message is
	 * prefixed as a gold-standard value when conversion yields null.
	 */
	static public double toDouble(Object val, boolean gold) throws ValidationException {

		final Double dval = numericalConvertor.call(val);

		if (dval == null) {
			throw ValidatorFactory.valueCoercionError(gold, val, null);
		}

		return dval;

	}

}
