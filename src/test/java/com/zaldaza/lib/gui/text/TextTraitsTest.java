/*
 * Reads a TextTraits from an element with a numeric style, a text justification and an unreadable
 * size, and checks that clone gives an independent copy.
 */
package com.zaldaza.lib.gui.text;

import static org.junit.Assert.*;

import com.zaldaza.lib.xml.SElement;

import java.awt.Font;

import org.junit.Test;

public class TextTraitsTest {

	@Test
	public void oldAndPartialElementsKeepWhatTheyDoNotSay() {
		SElement old = new SElement("TextTrait");
		old.setAttribute("style", "3");
		old.setAttribute("just", "center");
		old.setAttribute("size", "x");
		TextTraits tt = new TextTraits(old);
		// Style 3 is the bit sum BOLD (1) | ITALIC (2).
		assertEquals(Font.BOLD | Font.ITALIC, tt.getStyle());
		assertEquals("center", tt.getJustificationString());
		// The unreadable size falls back to the default font size.
		assertEquals(Constants.DEF_FONT_SIZE, tt.getSize());
		assertEquals(Constants.DEF_FONT_SIZE - 2, TextTraits.makeDefaultSmall("Numbers").getSize());
		TextTraits copy = tt.clone();
		copy.setSize(30);
		// Changing the copy's size must leave the original at the default.
		assertEquals(Constants.DEF_FONT_SIZE, tt.getSize());
	}
}
