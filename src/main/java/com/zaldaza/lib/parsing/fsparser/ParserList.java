package com.zaldaza.lib.parsing.fsparser;

import java.util.ArrayList;

/**
 * The parsed elements (arguments) of a function, in the order they were written.
 */
public class ParserList extends ArrayList<Parser> {
	private static final long serialVersionUID = 1L;

	/**
	 * Type check for functions of numbers: throws if any element is a string.
	 */
	public void numericElementsOnly() throws Exception {
		for (Parser element : this) {
			if (element != null && element.isString()) {
				throw new Parser.pNumericValueRequired();
			}
		}
	}
}
