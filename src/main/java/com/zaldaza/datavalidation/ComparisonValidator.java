package com.zaldaza.datavalidation;

import com.zaldaza.lib.validation.ValidationException;

/**
 * Comparison validators can take some gold standard value to validate a value
 * subject to some validation criteria
 * 
 * 
 */
public interface ComparisonValidator {
	/**
	 * Returns normally when the value passes and throws ValidationException describing the
	 * mismatch when it does not.
	 */
	void validate(Object goldStandard, Object value) throws ValidationException;
}
