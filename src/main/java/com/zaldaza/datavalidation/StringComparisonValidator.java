/*
 * Compares a gold value and a test value as strings, either exactly or ignoring case, after
 * converting each one that is a String or a Number. The mode comes from the tolerance attribute
 * and defaults to exact.
 */
package com.zaldaza.datavalidation;

import com.zaldaza.lib.validation.ValidationException;
import com.zaldaza.lib.xml.FCMLable;
import com.zaldaza.lib.xml.FJMLUtil;
import com.zaldaza.lib.xml.SElement;

/**
 * Compares values under different equality criteria
 * 
 * 
 */
public class StringComparisonValidator implements ComparisonValidator {

	public static final String ELEMENT_NAME = DVML.String;

	public Class<?> getDataType() {
		return Double.class;
	}

	public static enum Tolerance implements FCMLable {
		// exact string comparison
		STRICT,
		// case insensitive string comparison
		ICASE;

		@Override
		public String toFCML() {
			return toString().toLowerCase();
		}

	}

	private Tolerance tolerance;

	public StringComparisonValidator(SElement el) throws ValidationException {

		tolerance = FJMLUtil.find(el.getString(DVML.tolerance), Tolerance.values());
		if (tolerance == null) {
			tolerance = Tolerance.STRICT;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zaldaza.datavalidation.ComparisonValidator#validate(java.lang.Object,
	 * java.lang.Object)
	 */
	@Override
	public void validate(Object compareTo, Object val) throws ValidationException {

		final String ival = toString(compareTo, true);

		final String tval = toString(val, false);

		boolean result = false;

		switch (tolerance) {
		case STRICT:
			// Numbers are compared by their String.valueOf text, so Integer 5 ("5") and Double 5.0
			// ("5.0") do not match in either mode.
			result = ival.equals(tval);
			break;
		case ICASE:
			result = ival.equalsIgnoreCase(tval);
		}

		if (!result) {
			throw new ValidationException(String.format("Value %s did not match %s under %s comparison", tval, ival,
			        tolerance));
		}

	}

	/**
	 * Any value that is neither a Number nor a String, null included, raises a coercion error; the
	 * flag marks the message as coming from the gold-standard side.
	 */
	public static String toString(Object val, boolean no) throws ValidationException {

		if (val instanceof Number) {
			return String.valueOf(val);
		}
		if (val instanceof java.lang.String) {
			return (String) val;
		}

		throw ValidatorFactory.valueCoercionError(no, val, null);

	}

}
