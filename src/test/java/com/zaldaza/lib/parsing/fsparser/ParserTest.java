package com.zaldaza.lib.parsing.fsparser;

import static org.junit.Assert.*;

import org.junit.Test;

public class ParserTest {

	@Test
	public void binaryOperatorSplitsTheExpression() throws Exception {
		assertEquals(6.0, new FunctionInterpreter("2 * 3").evaluate().getDouble(), 0);
		// a leading sign stays part of the number
		assertEquals(-5.0, new FunctionInterpreter("-5").evaluate().getDouble(), 0);
		// the sign after an exponent stays part of the number
		assertEquals(1e-5, new FunctionInterpreter("1e-5").evaluate().getDouble(), 0);
	}
}
