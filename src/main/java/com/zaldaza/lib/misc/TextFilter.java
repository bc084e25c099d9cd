package com.zaldaza.lib.misc;

/**
 * Performs a filter on the given text, invoking notifyChanged whenever the text is changed.
 */
public abstract class TextFilter<T> implements Filter<T> {
	/**
	 * Sets whether or not text filtering is performed in a case-insensitive manner.
	 * Default is case-insensitive.
	 * @param on  Case-insensitive if true.
	 */
	public void setIgnoreCase(boolean on) {
		icase = on;
	}

	/**
	 * @return Whether or not text filtering is performed in a case-insensitive manner.
	 * @see #setIgnoreCase(boolean)
	 */
	public boolean isIgnoreCase() {
		return icase;
	}

	/**
	 * Set the text to filter by.
	 * @param s  The text
	 */
	public void setText(String s) {
		// Null is stored as the empty string, so getText never returns null.
		if (s == null)
			s = "";
		// Lowercasing happens before the equality check, so texts differing only in case cause no
		// change notice.
		if (icase)
			s = s.toLowerCase();
		if (s.equals(text))
			return;
		text = s;
		// Fires only when the stored text actually changes.
		notifyChanged();
	}

	/**
	 * @return The text being matched.
	 * @see #setText(String)
	 */
	public String getText() {
		return text;
	}


	protected void notifyChanged() {
	}

	private String text = "";
	/**
	 * Changing ignore-case does not recase text already stored; it applies from the next setText.
	 */
	private boolean icase = true;
}
