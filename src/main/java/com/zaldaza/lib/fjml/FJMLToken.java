package com.zaldaza.lib.fjml;

/**
 * One piece of FJML text as the tokenizer found it: plain text, a command such as
 * &lt;Key name="$FIL"/&gt; or an expression such as {{ 1 + 2 }}, with its place in the text.
 */
public class FJMLToken {

	enum Type {
		TEXT, COMMAND, EXPRESSION
	}

	private final Type fType;
	private final String fFullValue;
	private final int fStart;

	FJMLToken(Type type, String fullValue, int start) {
		fType = type;
		fFullValue = fullValue;
		fStart = start;
	}

	public boolean isText() {
		return fType == Type.TEXT;
	}

	public boolean isCommand() {
		return fType == Type.COMMAND;
	}

	public boolean isExpression() {
		return fType == Type.EXPRESSION;
	}

	/**
	 * The token as written, delimiters included.
	 */
	public String fullValue() {
		return fFullValue;
	}

	/**
	 * The token without its delimiters: the inside of {{ }} for an expression, the text between
	 * "&lt;" and "/&gt;" (or "&gt;") for a command, the text itself otherwise.
	 */
	public String value() {
		if (isExpression()) {
			return fFullValue.substring(2, fFullValue.length() - 2);
		}
		if (isCommand()) {
			int end = fFullValue.length() - (fFullValue.endsWith("/>") ? 2 : 1);
			return fFullValue.substring(1, end);
		}
		return fFullValue;
	}

	public int start() {
		return fStart;
	}

	/**
	 * Offset just past the token.
	 */
	public int end() {
		return fStart + fFullValue.length();
	}

	public int length() {
		return fFullValue.length();
	}

	/**
	 * Whether a caret at pos stands inside the token; its edges (just before or just after) do not
	 * count.
	 */
	public boolean contains(int pos) {
		return pos > fStart && pos < end();
	}

}
