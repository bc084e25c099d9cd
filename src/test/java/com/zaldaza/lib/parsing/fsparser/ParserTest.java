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

	@Test
	public void multiplicationBindsTighterThanAddition() throws Exception {
		assertEquals(7.0, new FunctionInterpreter("1 + 2 * 3").evaluate().getDouble(), 0);
	}

	@Test
	public void functionsReadAllTheirArguments() throws Exception {
		assertEquals(5.0, new FunctionInterpreter("max(1, 5, 3)").evaluate().getDouble(), 0);
		assertEquals(3.0, new FunctionInterpreter("if(0, 2, 3)").evaluate().getDouble(), 0);
		assertEquals(2.0, new FunctionInterpreter("sd(2, 4, 6)").evaluate().getDouble(), 1e-9);
	}

	@Test
	public void negAndLogUseTheirArgument() throws Exception {
		assertEquals(-5.0, new FunctionInterpreter("neg(5)").evaluate().getDouble(), 0);
		assertEquals(3.0, new FunctionInterpreter("log(1000)").evaluate().getDouble(), 1e-9);
	}
}
