/*
 * Builds a comparison validator from an XML element by its name (Numerical, String or
 * MultiComparison) and formats the error used when a value cannot be converted for comparison.
 */
package com.zaldaza.datavalidation;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.validation.ValidationException;
import com.zaldaza.lib.xml.SElement;

public class ValidatorFactory {

	public static ComparisonValidator makeValidator(SElement el) throws ValidationException {

		if (el == null) {
			// This is no issue null values are alow if there is no validation
			// criteria applicable
			return null;
		}

		final String name = el.getName();

		if (NumericalComparisonValidator.ELEMENT_NAME.equals(name)) {
			return new NumericalComparisonValidator(el);
		}

		if (StringComparisonValidator.ELEMENT_NAME.equals(name)) {
			return new StringComparisonValidator(el);
		}

		if (MultiComparisonValidator.ELEMENT_NAME.equals(name)) {
			return new MultiComparisonValidator(el);
		}

		throw new ValidationException("Unrecognized validator type: " + name);

	}

	/**
	 * With goldStandard true, val 3 and no suffix, the message is "Gold standard value:
	 * Unrecognized value type: 3"; a non-empty suffix is appended after " :: ".
	 */
	public static ValidationException valueCoercionError(boolean goldStandard, Object val, String suffix) {

		String err = "";
		if (goldStandard) {
			err = "Gold standard value: ";
		}
		err += "Unrecognized value type: ";

		err += val;
		if (!StringUtil.isEmpty(suffix)) {
			err += " :: " + suffix;
		}
		return new ValidationException(err);
	}
}
