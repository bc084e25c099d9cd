package com.zaldaza.lib.parsing.fsparser;

import static org.junit.Assert.*;

import com.zaldaza.lib.parsing.murlen.util.fscript.FSException;

import org.junit.Test;

public class FSParserTest {

	@Test
	public void evaluatesExpressionsWithFunctions() throws FSException {
		FSParser p = new FSParser();
		assertEquals(14, p.evaluateExpression("2 + 3 * 4"));
		assertEquals(3, p.evaluateExpression("7 / 2")); // whole numbers stay whole
		assertEquals(1, p.evaluateExpression("(1 < 2) && !(3 <= 2)"));
		assertEquals("n=5", p.evaluateExpression("\"n=\" + max(1, 5, 3)"));
		assertEquals(6.0, p.evaluateExpression("SQRT(16) + abs(-2)"));
		assertEquals("bc", p.evaluateExpression("sub(\"abcdef\", 1, 3)"));

		p.setAlwaysDoublePrecision(true);
		assertEquals(3.5, p.evaluateExpression("7 / 2"));
		assertEquals(1.0, p.evaluateExpression("ifthen(2 >= 2, 1, 0)"));
	}

	@Test
	public void reportsBadScripts() {
		FSParser p = new FSParser();
		for (String bad : new String[] { "1 +", "nosuch(1)", "2 * x", "(1 + 2", "\"a\" * 2", "4 / 0" }) {
			try {
				p.evaluateExpression(bad);
				fail("evaluated " + bad);
			} catch (FSException expected) {
			}
		}
	}

	@Test
	public void medianOfWholeAndRealNumbers() throws FSException {
		assertEquals(2.5, new FSParser().evaluateExpression("med(1, 2.5, 3)"));
	}

	@Test
	public void scriptFunctionErrorKeepsItsMessage() {
		try {
			new FSParser().evaluateExpression("log(-1)");
			fail();
		} catch (FSException e) {
			assertEquals(FSParser.Constants.LOG_NEGATIVE, e.getMessage());
		}
	}
}
