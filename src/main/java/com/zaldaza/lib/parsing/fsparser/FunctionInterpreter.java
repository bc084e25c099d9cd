/*
 * Parses a whole function string once, when the object is built, and keeps the resulting tree so
 * that evaluate can run it again and again. It also keeps a list of variables that callers address
 * by their position in the list. The getters and setters check that position against the list
 * size. For a bad position they return 0.0, false or an empty string, and the setters return
 * false, so nothing throws.
 */
package com.zaldaza.lib.parsing.fsparser;

import java.util.ArrayList;

public class FunctionInterpreter extends Parser {

	class VariableList extends ArrayList {
		private static final long serialVersionUID = 1L;

		/**
		 * Searches from the front and returns the position of the first entry whose string equals
		 * str, so with duplicate names the earliest one wins; returns -1 when nothing matches.
		 */
		int find(String str) {
			int result = 0;

			for (Object element : this) {
				Variable aVar = (Variable) element;
				if (str.equals(aVar.getString())) {
					return result;
				}
				result++;
			}
			return -1;
		}

		Variable getVar(int varid) {
			return (Variable) this.get(varid);
		}

		boolean variableDefined(int varid) {
			return getVar(varid).isDefined();
		}

		// create a new unnamed temporary variable whose index is the
		// current size of the list.
		void addVar(double value) {
			Variable aVar = new Variable(value);
			aVar.setIndex(this.size());
		}
	}

	/**
	 * A variable's id, as used by the getters and setters, is its position in this list.
	 */
	private VariableList fVariables = new VariableList();
	Parser fCalculationStart;
        public static final double kEqualityDelta = 0.0001;
	
	public FunctionInterpreter(String functionString) throws Exception {
		super(functionString);
		// A leading '=' is stepped over with bumpStart before parsing.
		if (getSegmentStartChar() == '=') {
			bumpStart();
		}
		// Parsing happens only here, and evaluate reuses this tree.
		fCalculationStart = parse();
	}

	// add a named variable; or find the index of an existing
	// named variable.
	public int addVariable(ParseInfo v) {
		String name = v.getSubString();
		// A repeated name gets back its existing index; a new name is appended, so its index is
		// size() - 1.
		int result = fVariables.find(name);
		if (result < 0) {
			fVariables.add(name);
			result = fVariables.size() - 1;
		}
		return result;
	}

	@Override
	public OutValue evaluate() throws Exception {
		System.err.println("evaluating " + getSubString());
		OutValue result = null;
		// The result stays null when parsing produced no tree.
		if (fCalculationStart != null)
			result = fCalculationStart.evaluate();
		return result;
	}

	// look up a variable's value by index at runtime
	public double getVariableValue(int varid) {
		// Ids that are negative or not below size() give 0.0 instead of throwing.
		if (varid >= 0 && varid < fVariables.size()) {
			Variable aVar = fVariables.getVar(varid);
			return aVar.getValue();
		}
		return 0.0;
	}

	public boolean variableIsString(int varid) {
		if (varid >= 0 && varid < fVariables.size()) {
			Variable aVar = fVariables.getVar(varid);
			return aVar.isString();
		}
		return false;
	}

	public String getVariableStringValue(int varid) {
		String result = "";
		if (varid >= 0 && varid < fVariables.size()) {
			Variable aVar = fVariables.getVar(varid);
			result = aVar.getString();
		}
		return result;
	}

	public int getNumberOfUnassignedVariables() {
		int result = 0;
		for (int i = 0; i < fVariables.size(); i++) {
			Variable aVar = fVariables.getVar(i);
			// Counts every entry whose isDefined reports false.
			if (!aVar.isDefined())
				result++;
		}
		return result;
	}

	public double getVariableValue(String s) {
		double result = 0.0;

		// An unknown name also gives 0.0, so it cannot be told apart from a stored zero.
		int varid = fVariables.find(s);
		if (varid < 0)
			return result;
		Variable aVar = fVariables.getVar(varid);
		result = aVar.getValue();
		return result;
	}

	// change the value of a variable in runtime.
	// If the variable id is invalid, fail safely.
	public boolean setVariableValue(double d, int varid) {
		Variable aVar;
		if (varid >= 0 && varid < fVariables.size()) {
			aVar = fVariables.getVar(varid);
			if (aVar != null)
				aVar.setValue(d);
			// Returns true for any in-range id, even when the entry is null and nothing was
			// stored.
			return true;
		}
		return false;
	}

	public boolean setVariableStringValue(String s, int varid) {
		Variable aVar;
		if (varid >= 0 && varid < fVariables.size()) {
			aVar = fVariables.getVar(varid);
			if (aVar != null)
				aVar.setString(s);
			return true;
		}
		return false;
	}

}
