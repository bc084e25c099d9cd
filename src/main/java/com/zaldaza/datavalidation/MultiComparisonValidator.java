/*
 * Combines the validators built from each child element of a MultiComparison element and applies
 * them all to the same gold/test pair. It passes under AND only if every one passes, and under OR
 * if at least one passes.
 */
package com.zaldaza.datavalidation;

import com.zaldaza.lib.validation.ValidationException;
import com.zaldaza.lib.xml.FCMLable;
import com.zaldaza.lib.xml.FJMLUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.LinkedList;
import java.util.List;

/**
 * Applies multiple comparisons to a validation scheme
 * 
 * 
 */
public class MultiComparisonValidator implements ComparisonValidator {

	public static final String ELEMENT_NAME = DVML.MultiComparison;

	public static enum Method implements FCMLable {

		AND, OR;

		@Override
		public String toFCML() {
			return toString().toLowerCase();
		}

	}

	private List<ComparisonValidator> comparisons = new LinkedList<ComparisonValidator>();

	private Method method = Method.OR;

	public MultiComparisonValidator(SElement el) throws ValidationException {

		// The attribute is looked up among AND and OR, whose markup forms are their lowercase
		// names; a null result falls back to OR below.
		method = FJMLUtil.find(el.getAttribute(DVML.method), Method.values());

		if (method == null) {
			method = Method.OR;
		}

		for (SElement cel : (List<SElement>) (List) el.getChildren()) {
			final ComparisonValidator comparison = ValidatorFactory.makeValidator(cel);

			comparisons.add(comparison);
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

		// AND starts out successful, OR starts out failed
		boolean success = (method == Method.AND);

		ValidationException first = null;

		// Every comparison runs, with no early exit, and only the first failure is kept. For
		// example, OR over [fail, pass] passes, while AND over [pass, fail, fail] throws the
		// exception from the second comparison.
		for (final ComparisonValidator comp : comparisons) {
			try {
				comp.validate(gold, val);
				if (method == Method.OR) {
					success = true;
				}
			} catch (ValidationException err) {
				if (first == null) {
					first = err;
				}
				if (method == Method.AND) {
					success = false;
				}
			}
		}

		if (!success) {
			throw (first);
		}

	}

}
