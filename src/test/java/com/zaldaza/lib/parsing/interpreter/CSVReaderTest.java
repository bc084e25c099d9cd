/*
 * Reads CSV with quoted fields, doubled quotes and a line break inside quotes, writes an entry
 * back with escapeEntry, and reads text that uses another separator and quote character.
 */
package com.zaldaza.lib.parsing.interpreter;

import static org.junit.Assert.*;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import org.junit.Test;

public class CSVReaderTest {

	@Test
	public void readsQuotedFieldsAndWritesThemBack() throws IOException {
		String text = "WELL ID,Name\nA1,\"say \"\"hi\"\", then go\"\nB2,\"two\nlines\"\n,\n";
		List<String[]> rows = new CSVReader(new StringReader(text)).readAll();
		// The header row counts, so 4 rows come back.
		assertEquals(4, rows.size());
		assertArrayEquals(new String[] { "A1", "say \"hi\", then go" }, rows.get(1));
		assertArrayEquals(new String[] { "B2", "two\nlines" }, rows.get(2));
		// A line of just a comma is two empty fields, not one.
		assertArrayEquals(new String[] { "", "" }, rows.get(3));

		// An entry with a quote or a comma is wrapped in quotes, and its inner quotes are doubled.
		String escaped = CSVUtil.escapeEntry("say \"hi\", then go");
		assertEquals("\"say \"\"hi\"\", then go\"", escaped);
		assertArrayEquals(new String[] { "say \"hi\", then go", "plain" },
				new CSVReader(new StringReader(escaped + "," + CSVUtil.escapeEntry("plain"))).readNext());

		// The separator and quote characters are set per reader; null marks the end of input.
		CSVReader semicolons = new CSVReader(new StringReader("a;'b;c'"), ';', '\'');
		assertArrayEquals(new String[] { "a", "b;c" }, semicolons.readNext());
		assertNull(semicolons.readNext());
	}

	@Test(expected = IOException.class)
	public void unterminatedQuoteIsAnError() throws IOException {
		new CSVReader(new StringReader("a,\"open\nstill open")).readAll();
	}
}
