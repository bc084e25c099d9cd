package prototype.fensaza.spade.common.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads delimited numeric text into row arrays. When containsHeader is set, the first line is kept
 * as header text instead of being parsed.
 */
public class CSVReader {

	private String headerData = "";

	private boolean containsHeader = false;

	public float[][] simpleRead2DMatrix(File file, String delim) {
		List<float[]> rows = new ArrayList<float[]>();

		try {
			FileReader fr = new FileReader(file);
			BufferedReader br = new BufferedReader(fr);
			String line;

			if (containsHeader)
				headerData = br.readLine();

			// Reading stops at the first blank or whitespace-only line, so any rows after it are
			// dropped.
			while ((line = br.readLine()) != null && !line.matches("\\s*")) {

				// The delimiter is a regular expression. Trailing empty fields are dropped by
				// split, so rows can differ in length.
				String a[] = line.trim().split(delim);
				float[] row = new float[a.length];
				for (int i = 0; i < a.length; i++) {
					// Empty cells stay 0. Text that is not a number throws NumberFormatException.
					if (a[i].length() != 0)
						row[i] = Float.parseFloat(a[i].trim());
				}
				rows.add(row);
			}
			br.close();
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}

		float[][] result = new float[rows.size()][];
		int i = 0;

		for (float[] row : rows)
			result[i++] = row;

		return result;
	}

	/**
	 * Builds header text "Parameter_1,...,Parameter_n,X,Y". For example, 2 columns gives
	 * "Parameter_1,Parameter_2,X,Y". This replaces any header read from a file.
	 */
	public void createHeader(int numOfCols) {
		StringBuilder header = new StringBuilder();

		for (int i = 0; i < numOfCols; i++) {
			header.append("Parameter_" + (i + 1) + ",");
		}
		header.append("X,");
		header.append("Y");

		headerData = header.toString();
	}

	public double[][] simpleRead2DMatrix(String delim, File file) {
		List<double[]> rows = new ArrayList<double[]>();

		try {
			FileReader fr = new FileReader(file);
			BufferedReader br = new BufferedReader(fr);
			String line;

			if (containsHeader)
				headerData = br.readLine();

			while ((line = br.readLine()) != null && !line.matches("\\s*")) {

				String a[] = line.trim().split(delim);
				double[] row = new double[a.length];
				for (int i = 0; i < a.length; i++) {
					if (a[i].length() != 0)
						row[i] = Double.parseDouble(a[i].trim());
				}
				rows.add(row);
			}
			br.close();
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}

		double[][] result = new double[rows.size()][];
		int i = 0;

		for (double[] row : rows) {
			result[i++] = row;
		}

		return result;
	}

	public CSVReader(boolean containsHeader){	
		this.containsHeader = containsHeader;
	}

	public String getHeaderData() {
		return headerData;
	}

	/**
	 * The column count comes from row 0, so an empty matrix prints only a blank line.
	 */
	public void printData(float[][] data) {
		for (int r = 0; r < data.length; r++) {
			for (int c = 0; c < data[0].length; c++)
				System.out.print(data[r][c] + "\t");
			System.out.println();
		}
		System.out.println();
	}
	
	
	public static void main(String[] args) {
		CSVReader reader = new CSVReader(true);
		float[][] dataMatrix = reader.simpleRead2DMatrix(new File("22Sep14Events3000.csv"), ",");
		
		reader.printData(dataMatrix);
	}

}
