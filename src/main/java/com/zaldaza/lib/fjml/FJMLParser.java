/*
 * Turns FJML text into output by tokenizing it, passing each command token to a pluggable
 * FJMLEvaluator, recursively expanding expression tokens and then computing them with FSParser,
 * and copying plain text through unchanged. One MetaData object, created by the evaluator and
 * shared with it, collects the run's flags and errors. Both parse and validate call parseBegin
 * before evaluating. Bad commands and failed expressions do not stop the run: they are recorded
 * and replaced in the output by an error message or "*".
 */
package com.zaldaza.lib.fjml;

import com.zaldaza.Prefs;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.parsing.fsparser.FSParser;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * class that parses and evaluates FJML text
 */
public class FJMLParser {
	public static final DictKey EMPTY_KEY = new DictKey("fjml.parser.empty");
	public static final FormatKey ERROR_KEY = new FormatKey("fjml.parser.err");
	public static final FormatKey ALGEBRA_EXPR_ERROR = new FormatKey("fjml.parser.expr.algebraerr");
	public static final FormatKey ATTR_UNDEFINED_ERR = new FormatKey("fjml.parser.attrundefined");
	public static final FormatKey CMD_UNIMPLEMENTED_ERR = new FormatKey("fjml.parser.unimplementedcmd");
	public static final FormatKey INT_ATTR_ERR = new FormatKey("fjml.parser.intattrerr");
	/**
	 * Output substituted for an expression the engine could not compute.
	 */
	public final static String EXPR_ERR_RESULT = "*";
	private StringBuffer fPreText;
	private FJMLEvaluator fEvaluator;
	private MetaData fMetaData;

	/**
	 * The evaluator must be non-null because createMetaData is called on it immediately; reset
	 * then puts the MetaData into its default state.
	 */
	public FJMLParser(String preText, FJMLEvaluator evaluator) {
		fPreText = new StringBuffer(preText);
		fEvaluator = evaluator;
		fMetaData = fEvaluator.createMetaData();
		reset();
	}

	public String getPreText() {
		return fPreText == null ? "" : fPreText.toString();
	}

	public MetaData getMetaData() {
		return fMetaData;
	}

	/**
	 * resets the metaData of the parser
	 */
	public void reset() {
		fMetaData.clear();
	}

	/**
	 * begins parsing and returns the resulting string
	 */
	public String parse() {
		// parseBegin lets the evaluator prepare the shared MetaData; if it or any command sets
		// cannotEvaluate, the whole result becomes the localized empty text.
		fEvaluator.parseBegin(fMetaData);
		String result = evaluate(fPreText.toString(), false, false);
		if (getMetaData().isCannotEvaluate())
			return EMPTY_KEY.lookup();
		else
			return result;
	}

	/**
	 * begins parsing without altering the text and returns true if there are no
	 * errors
	 */
	public boolean validate() {
		// reset is not called here, so errors from an earlier parse or validate stay in the list
		// and make this return false unless the caller resets first.
		fMetaData.setValidityTesting(true);
		fEvaluator.parseBegin(fMetaData);
		evaluate(fPreText.toString(), true, false);
		return getMetaData().getErrors().isEmpty();
	}

	/**
	 * parses the string return generated content
	 */
	private String evaluate(String text, boolean validityTesting, boolean inExpression) {
		StringBuilder resultText = new StringBuilder();
		FJMLTokenizer.FJMLCommand command = null;
		FJMLTokenizer tokenizer = new FJMLTokenizer(text.toString());
		while (tokenizer.hasNext()) {
			FJMLToken token = tokenizer.next();
			String value;
			if (token.isCommand()) {
				try {
					command = new FJMLTokenizer.FJMLCommand(token);
					value = fEvaluator.evaluate(command, fMetaData, inExpression);
					if (inExpression) {
						// inside an expression only numeric results are kept
						double d = ParseUtil.getDouble(value, Double.MAX_VALUE);
						// Double.MAX_VALUE marks a non-numeric result: "abc" is dropped from the
						// expression, while "2.50" is kept and reformatted by engineFormat.
						if (d != Double.MAX_VALUE) {
							value = ParseUtil.engineFormat(d);
							resultText.append(value);
						}
					} else {
						// process single instances of commands
						resultText.append(value);
					}
				} catch (IllegalCommandException e) {
					// record the bad command and continue parsing
					getMetaData().addError(e);
					// The error message takes the command's place in the output, so the rest of
					// the text is still produced.
					resultText.append(ERROR_KEY.format(e.getMessage()));
				}
			} else if (token.isExpression()) {
				// process expressions
				value = evaluate(token.value(), validityTesting, true);
				// hasError looks at every error of the run, so one earlier error leaves all later
				// expressions as expanded but uncomputed text.
				if (!getMetaData().hasError())
					value = evaluateExpression(value, validityTesting);
				resultText.append(value);
			} else {
				resultText.append(token.fullValue());
			}
		}
		// The tokenizer's error is appended to the output but not added to MetaData, so validate
		// does not count it.
		if (tokenizer.hasError())
			resultText.append(tokenizer.getError().getMessage());
		return resultText.toString();
	}

	/**
	 * evaluates an algebraic expression
	 */
	private String evaluateExpression(String expr, boolean validityTesting) {
		// turn word comparison operators into their symbols
		expr = replaceOperators(expr);
		Object result = null;
		// set up the expression engine
		FSParser exprEngine = new FSParser();
		exprEngine.setAlwaysDoublePrecision(true);
		exprEngine.setValidityTesting(validityTesting);
		try {
			// Newlines become spaces so that a multi-line expression reaches the engine as one
			// line.
			expr = expr.replace('\n', ' ');
			result = exprEngine.evaluateExpression(expr);
		} catch (Exception e) {
			// a missing result is reported below
		}
		// Both a thrown exception and a null result end here; the recorded error carries the
		// expression text.
		if (result == null) {
			// record the parse error and return the error marker
			FormatKey key = ALGEBRA_EXPR_ERROR.withArgs(expr);
			getMetaData().addError(new FJMLException(key, expr));
			return EXPR_ERR_RESULT;
		}
		return fEvaluator.processExpressionResult(result.toString(), fMetaData);
	}


	/**
	 * replaces LT, LE, GT and GE with <, <=, > and >=
	 */
	public static String replaceOperators(String expr) {
		// The patterns contain only letters and spaces, so replaceAll matches them literally; e.g.
		// "a LT b" becomes "a < b", but "aLTb", lowercase "lt" or an operator at the very start
		// stay unchanged.
		expr = expr.replaceAll(" LT ", " < ");
		expr = expr.replaceAll(" LE ", " <= ");
		expr = expr.replaceAll(" GT ", " > ");
		expr = expr.replaceAll(" GE ", " >= ");
		return expr;
	}

	public static String getDateStr(int svId) {
		Date now = new Date();
		// Formats the current moment with the shared preference formatter.
		return Prefs.getPrefs().getNumberFormatter().formattedShortDate(now);
	}

	public static String getTimeStr() {
		Date now = new Date();
		return Prefs.getPrefs().getNumberFormatter().formattedTime(now);
	}

	/**
	 * returns the passed in string as an expression
	 */
	public static String asExpression(String s) {
		if (StringUtil.isEmpty(s))
			return "";
		// Already braced text is returned as is, so "x+1" becomes "{{x+1}}" but "{{x}}" is not
		// wrapped twice.
		if (s.startsWith("{{") && s.endsWith("}}"))
			return s;
		else
			return "{{" + s + "}}";
	}

	/**
	 * Call order: createMetaData once per parser, then per run parseBegin, evaluate for each
	 * command, and processExpressionResult for each computed expression.
	 */
	public static interface FJMLEvaluator {
		public static final String PLACEHOLDER = "1";

		public void parseBegin(MetaData metaData);

		public MetaData createMetaData();

		public String evaluate(FJMLTokenizer.FJMLCommand command, MetaData metaData, boolean inExpression) throws IllegalCommandException;

		public String processExpressionResult(String expr, MetaData metaData);
	}

	public static class IllegalCommandException extends FJMLException {
		private static final long serialVersionUID = 1L;
		public static final FormatKey ILLEGAL_CMD = new FormatKey("fjml.parser.illegalcmd");

		public IllegalCommandException(FJMLTokenizer.FJMLCommand command) {
			// The default message uses the illegal-command key with the command's text.
			this(command, ILLEGAL_CMD.withArgs(command.toString()));
		}

		public IllegalCommandException(FJMLTokenizer.FJMLCommand command, DictKey messageKey) {
			super(messageKey, command.toString());
		}
	}

	/**
	 * Per-run state shared between the parser and its evaluator; it stays in place across runs
	 * until clear is called.
	 */
	public static class MetaData {
		private boolean validityTesting;
		private boolean evaluateExpressions;
		private boolean cannotEvaluate;
		private Color highlightColor;
		private List<FJMLException> fErrors = new ArrayList<>();

		/**
		 * Restores defaults: expressions enabled, every other flag off, no highlight and no
		 * errors.
		 */
		public void clear() {
			validityTesting = false;
			evaluateExpressions = true;
			cannotEvaluate = false;
			highlightColor = null;
			fErrors.clear();
		}

		public void setHighlightColor(Color highlightColor) {
			this.highlightColor = highlightColor;
		}

		public boolean isHighlighted() {
			return highlightColor != null;
		}

		public Color getHighlightColor() {
			return highlightColor;
		}

		public void setValidityTesting(boolean val) {
			validityTesting = val;
		}

		public boolean isValidityTesting() {
			return validityTesting;
		}

		public void setEvaluateExpressions(boolean val) {
			evaluateExpressions = val;
		}

		public boolean isEvaluateExpressions() {
			return evaluateExpressions;
		}

		public void setCannotEvaluate(boolean boo) {
			cannotEvaluate = boo;
		}

		public boolean isCannotEvaluate() {
			return cannotEvaluate;
		}

		public void addError(FJMLException e) {
			fErrors.add(e);
		}

		public List<FJMLException> getErrors() {
			// Returns the live list, so changes by a caller alter the recorded errors.
			return fErrors;
		}

		public FJMLException getError() {
			// Gives the first error recorded, or null when there is none.
			return fErrors.isEmpty() ? null : fErrors.get(0);
		}

		public boolean hasError() {
			return !fErrors.isEmpty();
		}
	}
}
