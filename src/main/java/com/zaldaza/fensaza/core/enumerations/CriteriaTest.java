/*
 * Defines the comparison criteria offered for testing values, each constant carrying a dictionary
 * key used as its action command. Separately it keeps a static table of function labels: six fixed
 * comparison symbols followed by three dictionary-translated words, with helpers to return the
 * table and find a label's position.
 */
package com.zaldaza.fensaza.core.enumerations;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.i18n.DictKey;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Criteria used to test two values
 */
public enum CriteriaTest implements ActionCommand {
	EQUALS("fj.string.equals"),
	NOTEQUALS("fj.string.notequals"),
	GT("fj.string.isgt"),
	GTE("fj.string.isgte"),
	LT("fj.string.islt"),
	LTE("fj.string.islte"),
	BETWEEN("fj.string.isbetween"),
	NOTBETWEEN("fj.string.isnotbetween");

	private String fActionCommand;

	private CriteriaTest( String actionCommand ){
		fActionCommand = actionCommand;
	}

	public String getActionCommand(){ return fActionCommand; }
	public ResizableIcon getResizableIcon() {
		return null;
	}
	public boolean match(String actionCommand){
		return fActionCommand.equals(actionCommand);
	}
	/**
	 * Maps stored criterion names such as "Between" to constants by exact, case-sensitive match;
	 * null or any unlisted name yields null.
	 */
	public static CriteriaTest find( String string ){
		if( string == null ) {
			return null;
		}

		if (string.equals("Equal")) return EQUALS;
		else if (string.equals("NotEqual")) return NOTEQUALS;
		else if (string.equals("Greater")) return GT;
		else if (string.equals("GreaterOrEqual")) return GTE;
		else if (string.equals("Less")) return LT;
		else if (string.equals("LessOrEqual")) return LTE;
		else if (string.equals("Between")) return BETWEEN;
		else if (string.equals("NotBetween")) return NOTBETWEEN;
		return null;
	}
	
	/**
	 * Indices 0 to 5 are the symbol entries of functionNames, so only those count as numeric;
	 * indices 6 to 8 are the translated words.
	 */
	public static boolean isNumericFunction(int index){
		return index < 6;
	}

	public static final String[] functionNames = new String[]{
		"=",
		"\u2260",
		">",
		">=",
		"<",
		"<=",
		new DictKey("fj.criterion.contains").lookup(),
		new DictKey("fj.keyword.criterion.lacks").lookup(),
		new DictKey("fj.keyword.criterion.exists").lookup()
	};
	
	public static String[] getFunctionArray() {
		return functionNames;
	}

	public static int indexOfFunction( final String value ){
		return StringUtil.indexOfArray(value, functionNames);
	}

}
