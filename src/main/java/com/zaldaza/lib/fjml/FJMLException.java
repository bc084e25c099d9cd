package com.zaldaza.lib.fjml;

import com.zaldaza.lib.i18n.DictKey;

/**
 * An error in FJML text: a command that cannot be evaluated, an expression that does not compute,
 * or text the tokenizer cannot read. The message is the looked-up key.
 */
public class FJMLException extends Exception {
	private static final long serialVersionUID = 1L;

	private final String fFJML;
	private final int fErrorOffset;

	/**
	 * @param fjml the FJML text in error
	 */
	public FJMLException(DictKey messageKey, String fjml) {
		this(messageKey, fjml, -1);
	}

	/**
	 * @param errorOffset where in the tokenized text the error was found
	 */
	public FJMLException(DictKey messageKey, String fjml, int errorOffset) {
		super(messageKey.lookup());
		fFJML = fjml;
		fErrorOffset = errorOffset;
	}

	/**
	 * The offset in the tokenized text at which reading failed, -1 when the error does not come
	 * from the tokenizer.
	 */
	public int getErrorOffset() {
		return fErrorOffset;
	}

	@Override
	public String toString() {
		return super.toString() + (fFJML == null ? "" : " [" + fFJML + "]");
	}
}
