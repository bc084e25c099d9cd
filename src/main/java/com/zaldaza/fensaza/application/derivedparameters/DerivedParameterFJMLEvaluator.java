/*
 * Evaluates FJML commands in derived-parameter formulas. Param is the only command accepted, and
 * any other type raises IllegalCommandException. Expressions are evaluated only during validity
 * testing, when each Param evaluates to "1" so the formula can be checked as arithmetic. Otherwise
 * a Param yields its name attribute as text.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.fjml.AbstractFJMLEvaluator;
import com.zaldaza.lib.fjml.FJMLParser;
import com.zaldaza.lib.fjml.FJMLTokenizer;
import com.zaldaza.lib.parsing.EngineNumberFormatter;

import java.util.Set;

public class DerivedParameterFJMLEvaluator extends AbstractFJMLEvaluator {

	public static final Set<String>	COMMANDS	= ArrayUtil.set("Param");

	public DerivedParameterFJMLEvaluator() {
		setNumberFormatter(new EngineNumberFormatter());
	}

	public void parseBegin(FJMLParser.MetaData metaData) {
		// Ties expression evaluation to validity testing, so a normal parse keeps the text and
		// does not compute a number.
		metaData.setEvaluateExpressions(metaData.isValidityTesting());
	}

	public String evaluate(FJMLTokenizer.FJMLCommand command, FJMLParser.MetaData metaData, boolean valid) throws FJMLParser.IllegalCommandException {
		String type = command.getType();
		if (!COMMANDS.contains(type))
			throw new FJMLParser.IllegalCommandException(command);

		if ("Param".equals(type)) {
			String name = command.getNonEmptyAttribute("name");
			if (metaData.isValidityTesting())
				return "1";
			return name;
		}

		throw new FJMLParser.IllegalCommandException(command, FJMLParser.CMD_UNIMPLEMENTED_ERR.withArgs(type));
	}

}
