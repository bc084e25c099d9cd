package com.zaldaza.lib.fjml;

import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.parsing.ParseUtil;

/**
 * Base of the FJML evaluators: plain metadata, nothing to prepare before a parse, and computed
 * expression results written with the evaluator's number formatter.
 */
public abstract class AbstractFJMLEvaluator implements FJMLParser.FJMLEvaluator {

	private FJNumberFormatter fNumberFormatter;

	/**
	 * The formatter for expression results; without one they are written in engine form.
	 */
	public void setNumberFormatter(FJNumberFormatter formatter) {
		fNumberFormatter = formatter;
	}

	public void parseBegin(FJMLParser.MetaData metaData) {
	}

	public FJMLParser.MetaData createMetaData() {
		return new FJMLParser.MetaData();
	}

	/**
	 * A numeric result is formatted, e.g. "2.0" becomes "2"; text results are kept as they are.
	 */
	public String processExpressionResult(String expr, FJMLParser.MetaData metaData) {
		if (expr == null || !ParseUtil.isNumber(expr) || expr.trim().isEmpty()) {
			return expr;
		}
		double d = ParseUtil.getDouble(expr);
		return fNumberFormatter == null ? ParseUtil.engineFormat(d) : fNumberFormatter.formattedDouble(d);
	}
}
