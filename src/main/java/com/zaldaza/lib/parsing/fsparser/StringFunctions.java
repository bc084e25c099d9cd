/*
 * Implements string built-in functions of an expression parser as inner classes, so each instance
 * needs an enclosing StringFunctions object. Multi-argument functions extend ComplexFunctionParser
 * and read arguments from fElements through getValue(i). Single-argument ones extend
 * FunctionParser and take their value from fNext into fValue. Each function validates argument
 * count and kinds with elementIsString in checkParameters, then evaluate fills an OutValue and
 * sets its string flag. Test functions return 1 or 0 as a number, and find, substring and delete
 * take 1-based positions that are shifted to Java's 0-based indexes.
 */
package com.zaldaza.lib.parsing.fsparser;

import com.zaldaza.lib.data.StringUtil;

public class StringFunctions {
	/**
	 * Takes a string, a search string and an optional numeric start position, and returns the
	 * 1-based position of the match or 0 when there is none.
	 */
	public class FindStringFunction extends ComplexFunctionParser {
		public FindStringFunction(Parser par) throws Exception {

			super(par);

		}

		@Override
		public boolean isString() {
			return true;
		}

		@Override
		void checkParameters() throws Exception {
			int nume = fElements.size();
			if (nume < 2 || nume > 3)
				throw new Parser.pWrongNumberArguments(this);
			// The first two arguments must be strings, and the third, the start position, is
			// rejected if it is a string.
			if (elementIsString(0) && elementIsString(1)) {
				if (elementIsString(2))
					throw new Parser.pNumericValueRequired();
			} else
				throw new Parser.pStringValueRequired();
		}

		@Override
		public OutValue evaluate() throws Exception {
			// The OutValue comes from super.evaluate and its string flag is cleared because the
			// result is a position number.
			OutValue out = super.evaluate();
			out.setIsString(false);
			checkParameters();

			// The 1-based start is shifted to 0-based and clamped at 0, so a start of 0 or a
			// negative start searches from the beginning; a start of 3 becomes index 2.
			int start = getValue(2).getInt() - 1;
			if (start < 0)
				start = 0;

			// indexOf gives -1 on no match, so adding 1 yields 0 for absent and the 1-based
			// position otherwise; searching "lo" in a source of "hello" gives index 3 and result
			// 4.
			out.setDouble(getString().indexOf(getValue(1).getString(), start) + 1);
			return out;
		}
	}

	/**
	 * Takes a string, a 1-based start and an end position, and returns the characters between
	 * them.
	 */
	public class SubStringFunction extends ComplexFunctionParser {
		public SubStringFunction(Parser par) throws Exception {
			super(par);
		}

		@Override
		public boolean isString() {
			return true;
		}

		@Override
		void checkParameters() throws Exception {
			int nume = fElements.size();
			if (nume != 3)
				throw new Parser.pWrongNumberArguments(this);
			if (!elementIsString(0))
				throw new Parser.pStringValueRequired();
			if (elementIsString(1) || elementIsString(2))
				throw new Parser.pNumericValueRequired();
		}

		@Override
		public OutValue evaluate() throws Exception {
			OutValue out = super.evaluate();
			out.setIsString(true);
			checkParameters();

			// Only the start is made 0-based, so the end acts as an inclusive 1-based end: start 2
			// and end 4 on "abcdef" call substring(1, 4) and give "bcd". substring throws when
			// start exceeds end or end exceeds the length.
			int start = getValue(1).getInt() - 1;
			int end = getValue(2).getInt();
			out.setString(getString().substring(start, end));
			return out;
		}
	}

	/**
	 * Takes three strings, the source, the search text and the replacement.
	 */
	public class Replace1StringFunction extends ComplexFunctionParser {

		public Replace1StringFunction(Parser par) throws Exception {
			super(par);
		}

		@Override
		public boolean isString() {
			return true;
		}

		@Override
		void checkParameters() throws Exception {
			int nume = fElements.size();
			if (nume != 3)
				throw new Parser.pWrongNumberArguments(this);
			boolean numeric0 = elementIsString(0);
			boolean numeric1 = elementIsString(1);
			boolean numeric2 = elementIsString(2);
			if (!numeric0 || !numeric1 || !numeric2)
				throw new Parser.pStringValueRequired();
		}

		/** Replaces the search string via StringUtil.replace when it occurs in the source string */
		@Override
		public OutValue evaluate() throws Exception {
			// Argument checks run before super.evaluate here, so bad arguments fail before any
			// evaluation by the base class.
			checkParameters();

			OutValue out = super.evaluate();
			out.setIsString(true);
			String str = getValue(0).getString();
			String search = getValue(1).getString();
			String replace = getValue(2).getString();
			int instance = str.indexOf(search);
			int length = str.length();
			// When the search text does not occur, out is returned without setString, so it keeps
			// whatever string super.evaluate left in it.
			if (instance < 0)
				return out;
			else
				out.setString(StringUtil.replace(str, search, replace));
			return out;

		}
	}

	/* *************************** WORD **************************************** */
	public class WordFunction extends ComplexFunctionParser {

		public WordFunction(Parser par) throws Exception {
			super(par);
		}

		@Override
		public boolean isString() {
			return true;
		}

		@Override
		void checkParameters() throws Exception {
			int nume = fElements.size();
			if (nume != 3)
				throw new Parser.pWrongNumberArguments(this);
			// The middle argument is the numeric token index, and the first and third are the
			// source string and the delimiter.
			if (elementIsString(1))
				throw new Parser.pNumericValueRequired();
			boolean numeric0 = elementIsString(0);
			boolean numeric2 = elementIsString(2);
			if (!numeric0 || !numeric2)
				throw new Parser.pStringValueRequired();
		}

		@Override
		public OutValue evaluate() throws Exception {
			OutValue out = super.evaluate();
			out.setIsString(true);
			checkParameters();

			String str = getValue(0).getString();
			int n = getValue(1).getInt();
			String delim = getValue(2).getString();

			// String.split treats delim as a regular expression and drops trailing empty tokens;
			// tokens[n] is zero-based, so "a,b,c" with delimiter "," and n 1 gives "b", and an n
			// outside the array throws ArrayIndexOutOfBoundsException.
			String[] tokens = str.split(delim);
			String token = tokens[n];

			out.setString(token);
			return out;
		}
	}

	/**
	 * Takes three string arguments and replaces every occurrence of the second within the first by
	 * the third.
	 */
	public class ReplaceStringFunction extends ComplexFunctionParser {
		public ReplaceStringFunction(Parser par) throws Exception {
			super(par);
		}

		@Override
		public boolean isString() {
			return true;
		}

		@Override
		void checkParameters() throws Exception {
			int nume = fElements.size();
			if (nume != 3)
				throw new Parser.pWrongNumberArguments(this);
			if (!elementIsString(1))
				throw new Parser.pStringValueRequired();
			boolean numeric0 = elementIsString(0);
			boolean numeric2 = elementIsString(2);
			if (!numeric0 || !numeric2)
				throw new Parser.pStringValueRequired();
		}

		@Override
		public OutValue evaluate() throws Exception {
			checkParameters();
			OutValue out = super.evaluate();
			out.setIsString(true);
			String oldStr = getValue(0).getString();
			String search = getValue(1).getString();
			String replace = getValue(2).getString();
			// String.replace matches the search text literally rather than as a pattern and
			// replaces all matches, so "a" to "o" in "banana" gives "bonono".
			String newStr = oldStr.replace(search, replace);
			out.setString(newStr);
			return out;
		}
	}

	/* INSERT FUNCTION */

	public class InsertFunction extends ComplexFunctionParser {

		public InsertFunction(Parser par) throws Exception {
			super(par);
		}

		@Override
		public boolean isString() {
			return true;
		}

		@Override
		void checkParameters() throws Exception {
			int nume = fElements.size();
			if (nume != 3)
				throw new Parser.pWrongNumberArguments(this);
			// The first two arguments are the target string and the text to insert, and the third
			// is the numeric position.
			boolean secondStringArg = elementIsString(1);
			boolean firstStringArg = elementIsString(0);
			if (!secondStringArg || !firstStringArg)
				throw new Parser.pStringValueRequired();

			boolean index = elementIsString(2);
			if (index)
				throw new Parser.pNumericValueRequired();
		}

		@Override
		public OutValue evaluate() throws Exception {
			checkParameters();
			OutValue out = super.evaluate();
			out.setIsString(true);
			String firstString = getValue(0).getString();

			// index is used as a 0-based offset with no shift, so inserting "X" at 2 into "abcd"
			// gives "abXcd"; an index equal to the length appends at the end.
			int index = getValue(2).getInt();
			int len = firstString.length() - index;

			String secondString = getValue(1).getString();

			// Each substring call throws when index falls outside firstString.
			String result = firstString.substring(0, index) + secondString + firstString.substring(index);

			out.setString(result);
			return out;

		}
	}

	/**
	 * Takes a string, a 1-based start position and a count of characters to remove.
	 */
	public class DeleteFunction extends ComplexFunctionParser {
		public DeleteFunction(Parser par) throws Exception {
			super(par);
		}

		@Override
		public boolean isString() {
			return true;
		}

		@Override
		void checkParameters() throws Exception {
			int nume = fElements.size();
			if (nume != 3)
				throw new Parser.pWrongNumberArguments(this);
			boolean secondStringArg = elementIsString(1);
			boolean thirdStringArg = elementIsString(2);

			if (secondStringArg || thirdStringArg)
				throw new Parser.pNumericValueRequired();
			boolean firstStringArg = elementIsString(0);
			if (!firstStringArg)
				throw new Parser.pStringValueRequired();
		}

		@Override
		public OutValue evaluate() throws Exception {
			checkParameters();
			OutValue out = super.evaluate();
			out.setIsString(true);
			// The start is made 0-based, while len stays a character count.
			int index = getValue(1).getInt() - 1;
			int len = getValue(2).getInt();

			String firstString = getValue(0).getString();
			// The tail from index onward is taken here, and the deleted characters are skipped
			// from its start.
			String tail = firstString.substring(index);

			// With "abcdef", start 2 and len 3: index is 1, tail is "bcdef", tail.substring(3) is
			// "ef", and the result is "aef"; len past the tail's end throws.
			String result = firstString.substring(0, index) + tail.substring(len);
			out.setString(result);
			return out;

		}
	}

	/* LENGTH FUNCTION */
	public class LengthFunction extends FunctionParser {

		public LengthFunction(Parser par) throws Exception {
			super(par);
		}

		@Override
		boolean isString() {
			return false;
		}

		void checkParameters() throws Exception {
			if (!elementIsString())
				throw new Parser.pStringValueRequired();
		}

		/**
		 * When fNext is set, its result replaces fValue, otherwise the fValue already stored is
		 * used, and the length of its string is returned as a number.
		 */
		@Override
		public OutValue evaluate() throws Exception {
			OutValue out = new OutValue(false);
			if (fNext != null)
				fValue = fNext.evaluate();
			out.setDouble(fValue.getString().length());
			return out;
		}
	}

	/* UPPERCASE FUNCTION */
	public class UppercaseFunction extends FunctionParser {

		public UppercaseFunction(Parser par) throws Exception {
			super(par);
		}

		@Override
		public boolean isString() {
			return true;
		}

		void checkParameters() throws Exception {
			if (!elementIsString())
				throw new Parser.pStringValueRequired();
		}

		@Override
		public OutValue evaluate() throws Exception {
			// Unlike LengthFunction, this evaluate calls checkParameters before reading the
			// argument.
			checkParameters();

			OutValue out = new OutValue();
			if (fNext != null)
				fValue = fNext.evaluate();
			// toUpperCase with no argument follows the JVM's default locale, so results for some
			// letters differ between locales.
			out.setString(fValue.getString().toUpperCase());
			out.setIsString(true);
			return out;
		}
	}

	/* LOWERCASE FUNCTION */

	public class LowercaseFunction extends FunctionParser {

		public LowercaseFunction(Parser par) throws Exception {
			super(par);
		}

		@Override
		public boolean isString() {
			return true;
		}

		void checkParameters() throws Exception {
			if (!elementIsString())
				throw new Parser.pStringValueRequired();
		}

		@Override
		public OutValue evaluate() throws Exception {
			checkParameters();
			OutValue out = new OutValue();
			if (fNext != null)
				fValue = fNext.evaluate();
			// toLowerCase with no argument also follows the default locale, as in the uppercase
			// function.
			out.setString(fValue.getString().toLowerCase());
			out.setIsString(true);
			return out;
		}
	}

	/**
	 * Takes two strings and returns 1 when the first begins with the second, else 0.
	 */
	public class StartStringFunction extends ComplexFunctionParser {
		public StartStringFunction(Parser par) throws Exception {
			super(par);
		}

		@Override
		public boolean isString() {
			return true;
		}

		@Override
		void checkParameters() throws Exception {
			int nume = fElements.size();
			if (nume != 2)
				throw new Parser.pWrongNumberArguments(this);
			boolean numeric0 = elementIsString(0);
			boolean numeric1 = elementIsString(1);
			if (!numeric0 || !numeric1)
				throw new Parser.pStringValueRequired();
		}

		@Override
		public OutValue evaluate() throws Exception {
			checkParameters();
			OutValue out = new OutValue(false);
			// The value super.evaluate returns is discarded, and a fresh OutValue built before it
			// carries the result.
			super.evaluate();
			out.setIsString(false);
			// An empty second string always gives 1, since every string starts with the empty
			// string; "filename" with "file" also gives 1.
			out.setDouble(getValue(0).getString().startsWith(getValue(1).getString()) ? 1 : 0);
			return out;
		}
	}

	/**
	 * Takes two strings and returns 1 when the first ends with the second, else 0.
	 */
	public class EndStringFunction extends ComplexFunctionParser {
		public EndStringFunction(Parser par) throws Exception {
			super(par);
		}

		@Override
		public boolean isString() {
			return true;
		}

		@Override
		void checkParameters() throws Exception {
			int nume = fElements.size();
			if (nume != 2)
				throw new Parser.pWrongNumberArguments(this);
			boolean numeric0 = elementIsString(0);
			boolean numeric1 = elementIsString(1);
			if (!numeric0 || !numeric1)
				throw new Parser.pStringValueRequired();
		}

		@Override
		public OutValue evaluate() throws Exception {
			checkParameters();
			OutValue out = new OutValue(false);
			super.evaluate();
			out.setIsString(false);
			// As with startsWith, an empty suffix gives 1; "report.txt" with ".txt" gives 1.
			out.setDouble(getValue(0).getString().endsWith(getValue(1).getString()) ? 1 : 0);
			return out;
		}
	}

	/* CONTAINSSTRING FUNCTION */
	public class ContainsStringFunction extends ComplexFunctionParser {
		public ContainsStringFunction(Parser par) throws Exception {
			super(par);
		}

		@Override
		public boolean isString() {
			return true;
		}

		@Override
		void checkParameters() throws Exception {
			int nume = fElements.size();

			if (nume != 2)
				throw new Parser.pWrongNumberArguments(this);
			else {
				boolean numeric0 = elementIsString(0);
				boolean numeric1 = elementIsString(1);
				if (numeric0 && numeric1) {
					return;
				} else
					throw new Parser.pStringValueRequired();
			}
		}

		@Override
		public OutValue evaluate() throws Exception {
			checkParameters();
			OutValue out = super.evaluate();
			out.setIsString(false);

			String value0 = getValue(0).getString();
			String value1 = getValue(1).getString();

			// indexOf returns -1 only when absent, so any position from 0 up counts as found; an
			// empty second string is found at 0 and gives 1.
			double res = value0.indexOf(value1) >= 0 ? 1 : 0;

			out.setDouble(res);
			return out;
		}
	}

	/* TRUNCATESTRING FUNCTION */
	public class TruncateStringFunction extends ComplexFunctionParser {
		/**
		 * Takes a string and a numeric count, and returns the leading characters of the string.
		 */
		public TruncateStringFunction(Parser par) throws Exception {
			super(par);
		}

		@Override
		public boolean isString() {
			return true;
		}

		@Override
		void checkParameters() throws Exception {
			int nume = fElements.size();

			if (nume != 2)
				throw new Parser.pWrongNumberArguments(this);
			else {
				boolean numeric0 = elementIsString(0);
				boolean numeric1 = elementIsString(1);
				if (!numeric0)
					throw new Parser.pStringValueRequired();
				if (numeric1)
					throw new Parser.pNumericValueRequired();
			}
		}

		@Override
		public OutValue evaluate() throws Exception {
			checkParameters();
			OutValue out = super.evaluate();

			out.setIsString(true);
			String value0 = getValue(0).getString();
			// The int count is held as a double and cast back for substring, so "hello" with 3
			// gives "hel", and a count above the length throws.
			double value1 = getValue(1).getInt();

			out.setString(value0.substring(0, (int) value1));
			return out;
		}
	}

	/* NumToChar FUNCTION */
	public class NumToCharFunction extends FunctionParser {
		public NumToCharFunction(Parser par) throws Exception {
			super(par);
		}

		@Override
		boolean isString() {
			return true;
		}

		void checkParameters() throws Exception {
			if (elementIsString())
				throw new Parser.pNumericValueRequired();
		}

		@Override
		public OutValue evaluate() throws Exception {

			// The result is the OutValue from fNext, returned as it comes, or a new OutValue(true)
			// left unchanged when fNext is null.
			checkParameters();
			OutValue out = new OutValue(true);

			if (fNext != null)
				out = fNext.evaluate();

			return out;
		}
	}

	/* CHARTONUM FUNCTION */
	public class CharToNumFunction extends ComplexFunctionParser {

		/**
		 * Takes one string argument and returns the numeric value of its first character.
		 */
		public CharToNumFunction(Parser par) throws Exception {
			super(par);
		}

		@Override
		public boolean isString() {
			return false;
		}

		@Override
		void checkParameters() throws Exception {
			if (!elementIsString())
				throw new Parser.pStringValueRequired();
		}

		@Override
		public OutValue evaluate() throws Exception {
			checkParameters();
			// An empty argument string makes charAt(0) throw StringIndexOutOfBoundsException, and
			// "A" yields 65.0.
			OutValue out = super.evaluate();
			// The first character of the argument's string is converted to its UTF-16 code value.
			out.setDouble(getValue(0).getString().charAt(0));
			out.setIsString(false);
			return out;
		}

	}

}
