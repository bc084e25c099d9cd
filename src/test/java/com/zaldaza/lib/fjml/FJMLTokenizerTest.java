/*
 * Walks the FJMLTokenizer token by token over text, a command tag and a {{ }} expression, checking
 * offsets, then edits a command and reads it back through the checking tokenizer. The second test
 * shows where errors are reported: an unclosed expression, an unquoted attribute value, and an
 * unclosed "<" that counts as text when the check is off.
 */
package com.zaldaza.lib.fjml;

import static org.junit.Assert.*;

import org.junit.Test;

public class FJMLTokenizerTest {

	@Test
	public void splitsTextCommandsAndExpressions() {
		String fjml = "N<5: <Statistic name=\"Count\" path='A/B'/> {{ 2 * <Key name=\"$P1N\"/> }}";
		FJMLTokenizer t = new FJMLTokenizer(fjml);
		FJMLToken text = t.next();
		assertTrue(text.isText());
		assertEquals("N<5: ", text.value()); // "<" not followed by a letter is text
		FJMLToken cmd = t.next();
		assertTrue(cmd.isCommand());
		// The command starts at 5 because "N<5: " is five characters long, and contains accepts an
		// offset inside the tag.
		assertEquals(5, cmd.start());
		assertTrue(cmd.contains(6));
		FJMLTokenizer.FJMLCommand c = new FJMLTokenizer.FJMLCommand(cmd);
		assertEquals("Statistic", c.getType());
		assertEquals("A/B", c.getAttribute("path"));
		assertTrue(t.next().isText());
		FJMLToken expr = t.next();
		assertTrue(expr.isExpression());
		// A tag inside an expression stays part of the expression text and is not split out as a
		// command.
		assertEquals(" 2 * <Key name=\"$P1N\"/> ", expr.value());
		// The end offset is exclusive, so it equals the text length once the closing braces are
		// consumed.
		assertEquals(fjml.length(), expr.end());
		assertFalse(t.hasNext());
		assertNull(t.next());
		assertFalse(t.hasError());

		// written back with its value escaped, and read again unchanged
		c.setAttribute("name", "a \"b\" & c");
		c.setAttribute("path", null);
		// The second argument turns on the syntax check. The escaped quotes and ampersand must
		// survive it, and a null value removes the attribute from the written text.
		FJMLTokenizer again = new FJMLTokenizer(c.toString(), true);
		FJMLTokenizer.FJMLCommand read = new FJMLTokenizer.FJMLCommand(again.next());
		assertEquals("a \"b\" & c", read.getAttribute("name"));
		assertFalse(read.hasAttribute("path"));

		// Without attributes, everything up to "/>" is the type, space included.
		assertEquals("Page Number", new FJMLTokenizer.FJMLCommand(new FJMLTokenizer("<Page Number/>").next()).getType());
	}

	@Test
	public void reportsWhereReadingFailed() {
		FJMLTokenizer open = new FJMLTokenizer("ok {{ 1 + 2");
		assertTrue(open.next().isText());
		assertNull(open.next());
		assertTrue(open.hasError());
		// The error offset is 11, the length of the text, where the missing "}}" was expected.
		assertEquals(11, open.getError().getErrorOffset());

		FJMLTokenizer badAttr = new FJMLTokenizer("<Key name=$FIL/>", true);
		assertFalse(badAttr.hasNext());
		// Offset 5 is where "name" starts, the attribute whose value lacks quotes.
		assertEquals(5, badAttr.getError().getErrorOffset());

		// without the syntax check an unclosed "<" is only text
		FJMLTokenizer lenient = new FJMLTokenizer("a<b and c");
		assertTrue(lenient.next().isText());
		assertFalse(lenient.hasError());
	}
}
