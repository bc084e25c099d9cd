package com.zaldaza.lib.parsing.interpreter;

/**
 * Writing side of CSVReader.
 */
public class CSVUtil {

	/**
	 * The entry as one CSV field: an entry holding a comma, a quote or a line break is put in
	 * quotes, its quotes doubled, e.g. say "hi" becomes "say ""hi""". Null gives empty text.
	 */
	public static String escapeEntry(String entry) {
		if (entry == null) {
			return "";
		}
		if (entry.indexOf(CSVReader.DEFAULT_SEPARATOR) < 0 && entry.indexOf(CSVReader.DEFAULT_QUOTE_CHARACTER) < 0
				&& entry.indexOf('\n') < 0 && entry.indexOf('\r') < 0) {
			return entry;
		}
		return '"' + entry.replace("\"", "\"\"") + '"';
	}
}
