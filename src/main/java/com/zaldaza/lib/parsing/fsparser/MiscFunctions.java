/*
 * Min and max functions over several arguments, each taking its arguments from
 * ComplexFunctionParser. Each calls super.evaluate() and then checks whether the returned OutValue
 * is a string. If it is, the arguments are compared as strings, ignoring case; if not, they are
 * compared as doubles. The winning value is written back into the same OutValue, with its string
 * flag set to match.
 */
package com.zaldaza.lib.parsing.fsparser;

public class MiscFunctions {
	class MinFunction extends ComplexFunctionParser {
		public MinFunction(Parser parser) throws Exception {
			super(parser);
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = super.evaluate();
			
			if (rv.isString()) {
				int iLowest = 0;
				for (int i=1; i<fValues.size(); i++) {
					// The comparison ignores case, so "apple" is lower than "Banana"; a strict <
					// keeps the earliest of equal strings.
					if (getValue(i).getString().compareToIgnoreCase(getValue(iLowest).getString()) < 0) {
						iLowest = i;
					}
				}
				rv.setString(getValue(iLowest).getString());
				rv.setIsString(true);
			} else {
				double dubLowest = getValue(0).getDouble();
				for (int i=1; i<fValues.size(); i++) {
					// Starts from the first value and replaces it only when a later one is
					// strictly smaller: 5, 2, 8 gives 2.
					if (dubLowest > getValue(i).getDouble()) {
						dubLowest = getValue(i).getDouble();
					}
				}
				rv.setIsString(false);
				rv.setDouble(dubLowest);
				
			}
			
			return rv;
		}
	}

	class MaxFunction extends ComplexFunctionParser {
		public MaxFunction(Parser parser) throws Exception {
			super(parser);
		}
		public OutValue evaluate() throws Exception {
			OutValue rv = super.evaluate();
			
			if (rv.isString()) {
				int iHighest = 0;
				for (int i=1; i<fValues.size(); i++) {
					// A strict > keeps the earliest of strings that are equal when case is
					// ignored, so between "ZED" and "zed" the first one listed is returned.
					if (getValue(i).getString().compareToIgnoreCase(getValue(iHighest).getString()) > 0) {
						iHighest = i;
					}
				}
				rv.setString(getValue(iHighest).getString());
				rv.setIsString(true);
			} else {
				double dubHighest = getValue(0).getDouble();
				for (int i=1; i<fValues.size(); i++) {
					if (dubHighest < getValue(i).getDouble()) {
						dubHighest = getValue(i).getDouble();
					}
				}
				rv.setIsString(false);
				rv.setDouble(dubHighest);
				
			}
			
			return rv;
		}
	}
	
}
