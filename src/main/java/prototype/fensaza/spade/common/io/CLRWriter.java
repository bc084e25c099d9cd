/*
 * Turns int arrays into text, one row or value per line, and writes a string to a file, either
 * replacing or appending to its contents.
 */
package prototype.fensaza.spade.common.io;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class CLRWriter {

	public String integerArrayToString(int[][] a, int i) {
		return integerArrayToString(a, ",");
	}

	public String integerArrayToString(int[][] a, String delim) {
		StringBuffer result = new StringBuffer(a.length);

		for (int i = 0; i < a.length; i++) {
			// The column count comes from the first row, so every row must be at least that long;
			// an empty outer array yields an empty string.
			for (int j = 0; j < a[0].length; j++) {
				result = result.append(Integer.toString(a[i][j]));
				// No delimiter follows the last column, e.g. {{1,2},{3,4}} gives "1,2\n3,4\n".
				if(j < a[0].length -1)
				result = result.append(delim);
			}

			result = result.append("\n");
		}

		return result.toString();
	}

	public String integerArrayToString(int a[]) {
		StringBuffer result = new StringBuffer(a.length);

		for (int i = 0; i < a.length; i++) {
			result = result.append(Integer.toString(a[i])).append("\n");
		}
		return result.toString();
	}

	public void saveFile(File file, String data, boolean append) {
		try {
			FileWriter fw = new FileWriter(file, append);
			BufferedWriter bw = new BufferedWriter(fw);
			bw.write(data);
			bw.close();

		} catch (IOException e) {
			// I/O failures surface as an unchecked exception that wraps the original.
			throw new IllegalArgumentException(e);
		}
	}
}
