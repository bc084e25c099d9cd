/*
 * Wraps one sub-expression. The constructor parses it, and when the result is constant it
 * evaluates it once, keeps the value in fValue and drops the tree. Each call to evaluate copies
 * the value into a new OutValue.
 */
package com.zaldaza.lib.parsing.fsparser;

public class FunctionParser extends Parser {


	protected Parser fNext;
	protected ParserList fElements = null;

	public FunctionParser() {
		fElements = new ParserList();
	}

	
	public FunctionParser(Parser newinfo) throws Exception {
		super(newinfo);
		fElements = new ParserList();
		fNext = parse();
		// Constant folding: an expression such as "2*3" is computed here once, and later calls to
		// evaluate return the stored value.
		if (fNext.isConstant()) {
			fValue = fNext.evaluate();
			fNext = null;
		}
	}


       
	public OutValue evaluate() throws Exception {
		OutValue result = new OutValue();
		if (fValue != null || fNext != null) {
			// A stored constant takes priority over walking the tree.
			OutValue temp = (fValue != null) ? fValue : fNext.evaluate();
			result.setString(temp.getString());
			result.setIsString(temp.isString());
			result.setDouble(temp.getDouble());
		}
		return result;
	}


	public boolean isConstant() {
		boolean result = true;
		if (fNext != null) {
			result &= fNext.isConstant();
		}
		return result;
	}


	/**
	 * With no stored value, this reports a string.
	 */
	public boolean elementIsString() {
		if (fValue != null)
			return fValue.isString();
		else
			return true;
	}
}
