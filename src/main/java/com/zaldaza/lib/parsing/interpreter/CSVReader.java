package com.zaldaza.lib.parsing.interpreter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads comma separated records. A field in quote characters may hold separators, line breaks and
 * doubled quote characters, which stand for one quote: "a ""b"", c" reads as a "b", c.
 */
public class CSVReader {

	public static final char DEFAULT_SEPARATOR = ',';
	public static final char DEFAULT_QUOTE_CHARACTER = '"';

	private final BufferedReader fReader;
	private final char fSeparator;
	private final char fQuoteChar;

	public CSVReader(Reader reader) {
		this(reader, DEFAULT_SEPARATOR, DEFAULT_QUOTE_CHARACTER);
	}

	public CSVReader(Reader reader, char separator, char quotechar) {
		fReader = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader);
		fSeparator = separator;
		fQuoteChar = quotechar;
	}

	/**
	 * The fields of the next record, or null at the end of the input. An empty line gives one empty
	 * field.
	 */
	public String[] readNext() throws IOException {
		String line = fReader.readLine();
		if (line == null) {
			return null;
		}
		List<String> fields = new ArrayList<String>();
		StringBuilder field = new StringBuilder();
		boolean inQuotes = false;
		while (true) {
			for (int i = 0; i < line.length(); i++) {
				char c = line.charAt(i);
				if (inQuotes) {
					if (c == fQuoteChar) {
						if (i + 1 < line.length() && line.charAt(i + 1) == fQuoteChar) {
							// a doubled quote inside quotes stands for one quote
							field.append(c);
							i++;
						} else {
							inQuotes = false;
						}
					} else {
						field.append(c);
					}
				} else if (c == fQuoteChar) {
					inQuotes = true;
				} else if (c == fSeparator) {
					fields.add(field.toString());
					field.setLength(0);
				} else {
					field.append(c);
				}
			}
			if (!inQuotes) {
				break;
			}
			// the quoted field goes on over the line break
			line = fReader.readLine();
			if (line == null) {
				throw new IOException("Unterminated quoted field at end of CSV input");
			}
			field.append('\n');
		}
		fields.add(field.toString());
		return fields.toArray(new String[fields.size()]);
	}

	/**
	 * All remaining records.
	 */
	public List<String[]> readAll() throws IOException {
		List<String[]> all = new ArrayList<String[]>();
		String[] next;
		while ((next = readNext()) != null) {
			all.add(next);
		}
		return all;
	}

	public void close() throws IOException {
		fReader.close();
	}
}
