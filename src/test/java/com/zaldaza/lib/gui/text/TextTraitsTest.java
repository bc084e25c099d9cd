package com.zaldaza.lib.gui.text;

import static org.junit.Assert.*;

import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Font;

import org.junit.Test;

public class TextTraitsTest {

	@Test
	public void elementRoundTrip() {
		TextTraits tt = new TextTraits("Labels");
		tt.setFontName("Serif");
		tt.setSize(14);
		tt.setStyle(Font.BOLD | Font.ITALIC);
		tt.setColor(Color.red);
		tt.setJustification(2);
		SElement e = tt.getAsElement();
		assertEquals("TextTraits", e.getName());
		assertEquals("bold-italic", e.getAttributeValue("style"));
		assertEquals("right", e.getAttributeValue("just"));
		TextTraits back = new TextTraits(e);
		assertEquals("Labels", back.getTTName());
		assertEquals(new Font("Serif", Font.BOLD | Font.ITALIC, 14), back.getFont());
		assertEquals(Font.PLAIN, back.getFont(false).getStyle());
		assertEquals(Color.red, back.getColor());
		assertEquals(2, back.getJustification());
	}

	@Test
	public void oldAndPartialElementsKeepWhatTheyDoNotSay() {
		SElement old = new SElement("TextTrait");
		old.setAttribute("style", "3");
		old.setAttribute("just", "center");
		old.setAttribute("size", "x");
		TextTraits tt = new TextTraits(old);
		assertEquals(Font.BOLD | Font.ITALIC, tt.getStyle());
		assertEquals("center", tt.getJustificationString());
		assertEquals(Constants.DEF_FONT_SIZE, tt.getSize());
		assertEquals(Constants.DEF_FONT_SIZE - 2, TextTraits.makeDefaultSmall("Numbers").getSize());
		TextTraits copy = tt.clone();
		copy.setSize(30);
		assertEquals(Constants.DEF_FONT_SIZE, tt.getSize());
	}
}
