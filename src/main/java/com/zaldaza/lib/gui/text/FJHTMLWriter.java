/*
 * Writes an HTMLDocument as HTML that omits every tag outside the body, including the body tag
 * itself, so only the body's inner markup is produced. Attributes are rewritten before writing:
 * CSS attributes and the HTML size attribute are merged into one style attribute, and the rest are
 * written as name="value" pairs.
 */
package com.zaldaza.lib.gui.text;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLWriter;

public class FJHTMLWriter extends HTMLWriter {
	/**
	 * True between the start and end of the body element; startTag and endTag write only while it
	 * is set.
	 */
	private boolean inBody = false;
	/**
	 * Scratch set reused by every writeAttributes call and emptied at the start of each one.
	 */
	private MutableAttributeSet convAttr = new SimpleAttributeSet();

	public FJHTMLWriter(Writer w, HTMLDocument doc, int pos, int len) {
		super(w, doc, pos, len);
	}

	public FJHTMLWriter(Writer w, HTMLDocument doc) {
		super(w, doc);
	}

	private boolean isBody(Element element) {
		Object nameAttribute = element.getAttributes().getAttribute(StyleConstants.NameAttribute);
		HTML.Tag tag = null;
		if (nameAttribute instanceof HTML.Tag) {
			tag = (HTML.Tag) nameAttribute;
		}
		return tag == HTML.Tag.BODY;
	}

	@Override
	protected void startTag(Element elem) throws IOException, BadLocationException {
		// The check runs before the flag is set, so the body start tag itself is never written.
		if (inBody) {
			super.startTag(elem);
		}
		if (isBody(elem)) {
			inBody = true;
		}
	}

	@Override
	protected void endTag(Element elem) throws IOException {
		// The flag is cleared first, so the body end tag is suppressed just like its start tag.
		if (isBody(elem)) {
			inBody = false;
		}
		if (inBody) {
			super.endTag(elem);
		}
	}

	@Override
	protected void writeAttributes(AttributeSet attr) throws IOException {
		Enumeration names;

		// Removing its own attributes empties the reused set, so nothing carries over from the
		// previous element.
		convAttr.removeAttributes(convAttr);

		convertToHTML40(attr, convAttr);

		names = convAttr.getAttributeNames();
		while (names.hasMoreElements()) {
			Object name = names.nextElement();
			// Tag names, StyleConstants keys and the end-tag marker are document bookkeeping, not
			// output attributes.
			if (name instanceof HTML.Tag || name instanceof StyleConstants || name == HTML.Attribute.ENDTAG) {
				continue;
			}
			write(" " + name + "=\"" + convAttr.getAttribute(name) + "\"");
		}
	}

	// /////////////////////////////////////////////////////////
	// Convert to valid HTML 4.0

	protected static void convertToHTML40(AttributeSet a, MutableAttributeSet newAttr) {
		// Example: a CSS color of red plus an HTML size of 4 yields style="color:red;
		// font-size:4;". Font-size always goes last, and a CSS font-size is dropped even when no
		// HTML size is present.
		Enumeration names = a.getAttributeNames();
		String stylesAttribute = "";
		String fontSize = null;
		while (names.hasMoreElements()) {
			Object name = names.nextElement();
			Object value = a.getAttribute(name);
			if (name == HTML.Attribute.SIZE) {
				fontSize = "" + value;
			} else if (name == CSS.Attribute.FONT_SIZE) {
				continue;
			} else if (name instanceof CSS.Attribute) {
				if (!stylesAttribute.isEmpty()) {
					stylesAttribute = stylesAttribute + " ";
				}
				stylesAttribute = stylesAttribute + buildCssDef(name, value);
			} else {
				// Anything that is neither CSS nor the HTML size is copied unchanged.
				newAttr.addAttribute(name, value);
			}
		}
		if (fontSize != null) {
			if (!stylesAttribute.isEmpty()) {
				stylesAttribute = stylesAttribute + " ";
			}
			stylesAttribute = stylesAttribute + buildCssDef(CSS.Attribute.FONT_SIZE, fontSize);
		}
		if (stylesAttribute.length() > 0) {
			newAttr.addAttribute(HTML.Attribute.STYLE, stylesAttribute);
		}
	}

	/**
	 * Formats one declaration as key, colon, value and semicolon, for example font-size:4;.
	 */
	public static String buildCssDef(Object key, Object value) {
		return key + ":" + value + ";";
	}
}
