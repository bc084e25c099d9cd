/*
 * Parses delimited text into an auto-expanding grid keyed by row and column cells. read(File)
 * opens a stream and hands it to read(InputStream), which stores each field of each record as a
 * string, trimmed only when trimComponents is set.
 */
package com.zaldaza.lib.data;

import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.grids.Cell;
import com.zaldaza.lib.parsing.interpreter.CSVReader;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class CSV {
	private char separator = ',';
	private char quotechar = '"';
	private boolean trimComponents = false;

	/** Read CSV data into a data grid **/

	public DataGrid<Object> read( File f) throws FileNotFoundException, IOException {
		return read( new FileInputStream( f));
	}

	public DataGrid<Object> read( InputStream _is) throws IOException {
		InputStream is = _is;
		// No charset is given, so bytes are decoded with the platform default.
		InputStreamReader inr = new InputStreamReader( is);
		FJCSVReader rdr = new FJCSVReader( inr, separator, quotechar);

		String[] split;
		int row = 0;

		MappedDataGrid<Object> dg = new MappedDataGrid<Object>();
		dg.setAutoExpand( true);

		try {
			while ((split = rdr.readNext()) != null) {
				for (int col = 0; col < split.length; col++) {
					String contents = split[col];
					if (trimComponents) contents = contents.trim();
					Object value = contents;
					dg.put( new Cell( row, col), value);
				}
				// The row advances once per record, so a record with no fields still uses up a row
				// index.
				row++;
			}
		} finally {
			// Closing the reader also closes the passed-in stream, whether parsing succeeds or
			// throws.
			FileUtil.close( inr);
			FileUtil.close( rdr);
		}
		return dg;
	}

	/**
	 * Adds Closeable to the parser; its constructor only passes the reader, separator and quote
	 * character on to CSVReader.
	 */
	public class FJCSVReader extends CSVReader implements Closeable {

		public FJCSVReader( Reader reader, char separator, char quotechar) {
			super( reader, separator, quotechar);
		}
	}
}
