package com.zaldaza.fensaza.core.enumerations;

import static org.junit.Assert.assertNotNull;

import com.zaldaza.fensaza.core.FormatCriteria;

import org.junit.Test;

public class CriteriaTestTest {

	/** A greater-or-equal rule must style a value above its bound, not test it for equality. */
	@Test
	public void greaterOrEqualRuleMatchesLargerValue() {
		FormatCriteria crit = new FormatCriteria(true, false, "black", "white",
				FormatCriteria.CRITERION_VARIABLE_VALUE, CriteriaTest.GTE, "5", "10", 0);
		assertNotNull(crit.getFontOptions(7, 1, 0));
	}
}
