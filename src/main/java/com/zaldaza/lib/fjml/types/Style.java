package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;

/**
 * Represents a set of formatting information for a font style.
 * 
 */
public class Style {
	private boolean fBold;
	private boolean fItalic;
	private boolean fUnderline;
	private boolean fStrikethru;
	private int fSize = 0;
	private Color fBackground = Color.white;
	private Color fForeground = Color.black;

	/**
	 * Stored as given by the String and element constructors, but the DictKey constructor and
	 * setName store an already looked-up value, and getName looks it up again on every read.
	 */
	String fName;

	/**
	 * Default constructor.
	 */
	public Style() {
	}

	/**
	 * Named constructor.
	 * 
	 * @param name
	 */
	public Style(String name) {
		fName = name;
	}

	/**
	 * Named constructor.
	 * 
	 * @param key
	 */
	public Style( DictKey key) {
		fName = key.lookup();
	}

	/**
	 * Full constructor.
	 * 
	 * @param name
	 * @param bold
	 * @param italic
	 * @param underline
	 * @param strikethru
	 */
	public Style(String name, boolean bold, boolean italic, boolean underline, boolean strikethru) {
		fBold = bold;
		fItalic = italic;
		fUnderline = underline;
		fStrikethru = strikethru;
		fName = name;
	}

	/**
	 * Element constructor.
	 * 
	 * @param e
	 */
	public Style(SElement e) {
		setElement(e);
	}

	public Color getBackground() {
		return fBackground;
	}

	public Color getForeground() {
		return fForeground;
	}

	public boolean getBold() {
		return fBold;
	}

	public boolean getItalic() {
		return fItalic;
	}

	public boolean getUnderline() {
		return fUnderline;
	}

	public boolean getStrikethru() {
		return fStrikethru;
	}

	public int getSize() {
		return fSize;
	}

	public String getName() {
		// Each call builds a new DictKey and looks fName up, so the result follows the current
		// dictionary rather than the stored text.
		return new DictKey(fName).lookup();
	}

	public void setBackground(Color color) {
		fBackground = color;
	}

	public void setForeground(Color color) {
		fForeground = color;
	}

	public void setBold(boolean bold) {
		fBold = bold;
	}

	public void setItalic(boolean italic) {
		fItalic = italic;
	}

	public void setUnderline(boolean underline) {
		fUnderline = underline;
	}

	public void setStrikethru(boolean strikethru) {
		fStrikethru = strikethru;
	}

	public void setSize(int size) {
		fSize = size;
	}

	public void setName(String name) {
		// The looked-up text is stored, not the raw key, so getElement writes out the translated
		// name.
		fName = new DictKey(name).lookup();
	}

	/**
	 * Converts this style to an SElement.
	 * 
	 * @return the converted element
	 */
	public SElement getElement() {
		// setElement reads back exactly these attribute names, so renaming one here breaks the
		// round trip.
		SElement e = new SElement("Style");
		e.setColor("background", fBackground);
		e.setColor("foreground", fForeground);
		e.setBool("bold", fBold);
		e.setBool("italic", fItalic);
		e.setBool("underline", fUnderline);
		e.setBool("strikethru", fStrikethru);
		e.setInt("size", fSize);
		e.setString("name", fName);
		return e;
	}

	/**
	 * Copies the properties from the given element into this style.
	 * 
	 * @param e the element to copy from
	 */
	public void setElement(SElement e) {
		if (e == null)
			return;
		// Unlike the field initialisers, nothing here falls back to white or black; whatever
		// getColor returns for a missing attribute is kept.
		fBackground = e.getColor("background");

		fForeground = e.getColor("foreground");
		fBold = e.getBool("bold");
		fItalic = e.getBool("italic");
		fUnderline = e.getBool("underline");
		fStrikethru = e.getBool("strikethru");
		fSize = e.getInt("size");
		fName = e.getString("name");
	}

	public String toString() {
		String ss = "{" + fName + "[";
		if (fBold)
			ss += 'b';
		if (fItalic)
			ss += 'i';
		if (fUnderline)
			ss += 'u';
		if (fStrikethru)
			ss += 's';
		// Throws if either colour is null, which can happen after setElement or a setter given
		// null.
		ss += "] " + fSize + "| " + fForeground.toString() + " / " + fBackground.toString() + "}";
		return ss;
	}
}
