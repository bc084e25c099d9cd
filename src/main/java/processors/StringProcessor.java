package processors;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

import ralratix.RalraTixConverter;

/*
 * Converts comma or tab delimited text files into FCS files.
 * Columns holding a single repeated value (or columns marked "k" in
 * an optional type row) become FCS keywords; other non-numeric
 * columns are translated to integers through ParameterInfo lookups.
 */
public class StringProcessor implements DataToFCS {
	private boolean debug1 = false;
	private boolean debug2 = false;
	private boolean debug3 = false;
	
	private HashSet<ParameterInfo> paramLookups;
	ArrayList<String[]> dataAsStringArrayList;
	private String[] fHeader;
	private ArrayList<float[]> fDataArray;
	private ArrayList<Integer> keyCols;
	
	public HashSet<ParameterInfo> getParamLookups() {
		return paramLookups;
	}
	
	HashMap<String, Integer> usersMap = new HashMap<String, Integer>();
	
	private FlowUtil flowy = new FlowUtil();
	
	private File fInput;
	private File fOutputDir;
	private File fOutputFile;
	
	/** The delimiter (a regular expression, null to tell comma from tab per line), range ($PnR) and blank-cell value typed in the window */
	private String fDelim;
	private int fPnR, fBias;
	
	private static Charset charset = Charset.forName("UTF-8");
	public static ByteBuffer encode(CharBuffer charBuffer) {
		return charset.encode(charBuffer);
	}
	
	public StringProcessor(File input, File outDir) {
		if (input.exists()) {
			this.fInput = input;
		}
		if (outDir.exists() && outDir.isDirectory()) {
			this.fOutputDir = outDir;
		}
	}	
	
	public StringProcessor(File input, File outDir, String delimiter, int pnr, int bias) {
		this(input, outDir);
		this.fDelim = delimiter;
		this.fPnR = pnr;
		this.fBias = bias;
	}
	
	public static String cleanup(String s) {
		// Commas become decimal points and spaces and apostrophes are removed, so "1 234,5"
		// becomes "1234.5".
		String cleanedUp = s.replace(',', '.');
		cleanedUp = cleanedUp.replace(" ", "");
		cleanedUp = cleanedUp.replace("'", "");
		return cleanedUp;
	}
	
	/**
	 * Parses a double value, defaulting to 0.
	 */
	public double getDouble(String inString) {
		return getDouble(inString, 0);
	}
	
	public double getDouble(String inString, double deflt) {
		if (inString == null || inString.length() == 0 ||
		"null".equals(inString)) {
			return deflt;
		}
		
		inString = inString.trim();
		
		// A trailing percent sign divides the value by 100, so "25%" gives 0.25.
		if (inString.endsWith("%")) {
			return getDouble(inString.substring(0,inString.length()-1))/100.0;
		}
		
		double result = deflt;
		try {
			result = Double.valueOf(inString);
		} catch (NumberFormatException e) {
			String cleanedUp = cleanup(inString);
			System.out.println("catch 1");
			e.printStackTrace();
			try {
				result = Double.valueOf(cleanedUp);
			} catch (NumberFormatException e2){
				System.out.println("catch 2");
				e.printStackTrace();
				try {
					// Text that still fails to parse after cleanup is mapped through usersMap; an
					// unseen string raises the null pointer that leads to a new id.
					result = usersMap.get(inString).intValue();
				} catch (NullPointerException npe) {
					System.out.println("catch 3");
					e.printStackTrace();
					// Unparseable text gets a numeric id that is reused on later lookups.
					usersMap.put(inString, RalraTixConverter.usersIterator += 5);
					result = usersMap.get(inString).intValue();
				}
			}
		}
		return result;		
	}	
	
	public boolean isNumber(String s) {
		s = cleanup(s);
		// A null input fails inside cleanup before the null check below is reached.
		if ("0".equals(s)) {
			return true;
		}
		if (s == null || "null".equals(s)) {
			return false;
		}
		boolean isNumber = true;
		try {
			s = s.trim();
			if (s.endsWith("%")) {
				s = s.substring(0,s.length()-1);
			}
			// An empty string, or a bare "%", counts as a number.
			if (s.length() != 0)
				Double.valueOf(s).doubleValue();
		} catch (Exception e) {
			isNumber = false;
		}
		return isNumber;
	}
	
	private static String[] splitter(String copy) {
		// A single trailing delimiter is dropped so a line ending in a separator does not add an
		// empty last column; the -1 limit keeps inner empty cells.
		if (copy.length() > 0 && copy.substring(copy.length()-1).matches(delim)) {
			copy = copy.substring(0,copy.length()-1);
		}
		final String[] array = copy.split(delim,-1);
		return array;
	}
	
	private int firstDataIndex = 1;
	
	private void preEnumerationList(File f, int bias) throws Exception {
		countLines(f);
		scanKeywords();
	}
	
	private void countLines(File f) throws Exception {
		dataAsStringArrayList = new ArrayList<String[]>();
		BufferedReader br = null;
		br = new BufferedReader(new FileReader(f));
		String line = null;
		while ((line = br.readLine()) != null) {
			// The delimiter is static and reset on every line, so it reflects the last line read
			// and is shared by all instances.
			setDelim(line);
			final String copy = line.trim();
			final String[] values = splitter(copy);
			dataAsStringArrayList.add(values);
		}
		br.close();
	}
	boolean MIKES = false;
	private static String delim;
	private void scanKeywords() {
		paramLookups = new HashSet<ParameterInfo>();
		keyCols = new ArrayList<Integer>();
				
		final int dataLength = dataAsStringArrayList.size();
		// At least two lines are required here, or get(1) throws.
		String [] firstRowOfData = dataAsStringArrayList.get(1);
		
		final Set<String> testSecondRowPK = new HashSet<String>();
		for (String s : firstRowOfData){
			testSecondRowPK.add(s);
		}
		
		// A second line with at most two distinct values, one of them k, K, p or P, is taken as a
		// per-column type row.
		if (testSecondRowPK.size() < 3 &&
				(testSecondRowPK.contains("k") ||
				testSecondRowPK.contains("K") ||
				testSecondRowPK.contains("p") ||
				testSecondRowPK.contains("P") ) )
		{
			// The second line is a type specification row (k/p per column),
			// so the data starts one line later.
			firstDataIndex = 2;
			MIKES = true;
		}
		
		if (MIKES) {
			firstRowOfData = dataAsStringArrayList.get(2);
		}
		
		// The top row holds the name of each column.
		
		for (int i = 0; i < firstRowOfData.length; i++) {
			
			String thisColumnName = dataAsStringArrayList.get(0)[i];
			boolean keyword = false;
			if (MIKES) {
				if (dataAsStringArrayList.get(1)[i].toLowerCase().equals("k")) {
					keyword = true;
				}
			}
			
			final HashSet<String> columnList = new HashSet<String>();
			for (int j = firstDataIndex; j < dataLength; j++) {
				if (debug3) System.out.println(j);
				final String[] row = dataAsStringArrayList.get(j);
				columnList.add(row[i]);
			}
			
			// A column with exactly one distinct value is treated as a keyword.
			final ParameterInfo p = new ParameterInfo(columnList, thisColumnName, i);
			// Without a type row, a column holding a single distinct value becomes a keyword; with
			// a type row, only columns marked k do.
			if (columnList.size() == 1 &&
					!MIKES) {	
				
				// Every event has the same "label", so an fcs keyword of that
				// name is created with the corresponding value.
				
				keyCols.add(i);
				paramLookups.add(p);
			} else if (  MIKES && keyword  ) {
				keyCols.add(i);
				paramLookups.add(p);
			}
			
			// If the first row of data is not a number, the strings of this column
			// have to be translated into integers through a lookup.
			try {
				// Only the first data row decides whether a column needs a string lookup, so a
				// column that turns non-numeric later is not covered.
				Float.parseFloat(firstRowOfData[i]);
			} catch (NumberFormatException e) {
				paramLookups.add(p);
			} 
		}
	}
	
	private void setDelim(String sampleString) {
		if (fDelim != null) {
			delim = fDelim;
			return;
		}
		final int commaTerms = sampleString.split(",",-1).length;
		final int tabTerms   = sampleString.split("\t",-1).length;
		// Whichever splits into more parts is taken as the delimiter.
		if (commaTerms > tabTerms) {
			delim = ",";
		} else {
			delim = "\\t";
		}
	}
	
	@Override
	public ArrayList<float[]> getFloatArrayFromFile(File f, int bias) throws Exception {
		preEnumerationList(f, bias);
		BufferedReader br = null;
		br = new BufferedReader(new FileReader(f));
		String line = null;
		int lineNumber = 0;
		int columnCount = 0;
		boolean firstLineHasHeader = false;
		while ((line = br.readLine()) != null) {
			// This loop body runs only while lineNumber is 0, so only the first line sets the
			// delimiter and the column count.
			for (int i = lineNumber; i < 1; i++) {
				final String copy = line.trim();
				setDelim(copy);
				
				final String[] values = splitter(copy);
				// The first line counts as a header if either of its first two cells is not
				// numeric; a line with a single cell throws here.
				if (lineNumber == 0 && (!isNumber(values[0]) || !isNumber(values[1]))) {
					firstLineHasHeader = true;
				}
				for (String s : values) {
					columnCount++;
				}
			}
			lineNumber++;
		}
		
		// Only parameters marked as keywords reduce the count; lookup-only parameters keep their
		// column.
		for (ParameterInfo p : paramLookups) {
			if (p.isKeyword()) {
				columnCount--;
			}
		}
		
		// The header line, and the type row when present, are removed from the number of lines to
		// read as events.
		int adjustedLineNumber = firstLineHasHeader ? lineNumber-1 : lineNumber;
		if (MIKES) {
			adjustedLineNumber--;
		}
		
		br.close();
		br = null;
		line = null;
		
		br = new BufferedReader(new FileReader(f));
		
		fDataArray = new ArrayList<float[]>();
		int currentLine = 0;
		int whileLoopIter = 0;
		while ( currentLine <= adjustedLineNumber &&
				(line = br.readLine()) != null) {
			if (debug1) System.out.println(currentLine);
			final String[] values = splitter(line);
			int tempColumn = 0;
			if (MIKES) {
				// In a file with a type row, the second line holds only k/p markers and is skipped
				// without producing a row.
				if (whileLoopIter == 1) {
					whileLoopIter++;
					currentLine++;
					continue;
				}
			}
			if (whileLoopIter == 0 && firstLineHasHeader) {
				// The header is built only when the first line was judged to be a header;
				// otherwise it stays unset and later header use fails.
				fHeader = new String[columnCount]; // this is a "field" not "local" variable.
				for (int i = 0; i < values.length; i++) {
					if (!keyCols.contains(i)) {
						String temp = values[i];
						int maxHeadSize = 50;
						if (temp.length() > maxHeadSize) {
							temp = temp.substring(0, maxHeadSize);
						}
						fHeader[tempColumn] = temp;
						tempColumn++;
					}
				}
				whileLoopIter++;
				continue;
			}
			int j = 0;
			// Keyword columns are excluded from columnCount, so the row holds only the non-keyword
			// values in their original column order.
			final float[] row = new float[columnCount]; // notice! row length is based on # of columns not strings!
			Arrays.fill(row, 0.0f);
			
			int exceptionCount = 0;
			for (int i = 0; i < values.length; i++) {
				if (!keyCols.contains(i)) {
					// Keyword columns are skipped, and row[j] is only filled with
					// the remaining values, so j is iterated separately.
					String s = values[i];
					s = s.replaceAll("\"", "");
					s = s.trim();
					if (debug3) System.out.println(s);
					try {
						// Empty cells and the literal "NULL" take the bias value instead of
						// failing the parse.
						float test = !s.equals("") && !s.equals("NULL") ? Float.parseFloat(s) : bias;
						row[j] = test;
						j++;
					} catch (NumberFormatException e) {
						// The string can't be parsed as a float: look for a ParameterInfo
						// in paramLookups whose tree map can translate it.
						ParameterInfo testP = null;
						TreeMap<String, Integer> testMap = null;
						Object[] ps = paramLookups.toArray();
						for (int k = 0; k < ps.length; k++) {
							// The lookup chosen is the one made for column i.
							if (((ParameterInfo) ps[k]).getPosition() == i) {
								testP = (ParameterInfo) ps[k];
							}
						}
						if (testP != null) {
							testMap = testP.getTreeMap();
							// A string missing from the tree map leaves the value at 0.
							Integer test = testMap.get(s);
							if (test != null) {
								row[j] = test;
							}
						} // otherwise the value stays 0
						j++;
						exceptionCount++;
					}
				}
			}
			fDataArray.add(row);
			currentLine++;
		}
		return fDataArray;
	}

	@Override
	public ArrayList<int[]> getIntDataArray() {
		return null;
	}
	
	@Override
	public String[] getHeader() {
		return fHeader;
	}
	
	@Override
	public File outputFile() throws Exception {
		String name = fInput.getName();
		File result = null;
		if (name.toLowerCase().endsWith(".csv") || 
			name.toLowerCase().endsWith(".txt")) {
			// Both accepted extensions are four characters long, so cutting the length of ".csv"
			// also strips ".txt"; the match is case-insensitive, so "DATA.TXT" becomes "DATA.fcs".
			name = name.substring(0, name.length()-(".csv").length());
			String newName = fOutputDir.getAbsolutePath() + File.separator + name + ".fcs";
			result = new File(newName);
			try {
				getFloatArrayFromFile(fInput, fBias);
				int i = 0;
				File outputFile = result;
				// Existing output is never overwritten; a taken name gets "_0" appended, and later
				// tries append "_1", "_2" and so on to the already extended name.
				while (outputFile.exists()) {
					// Might exist if regenerating an output set multiple times!
					outputFile = new File(outputFile + "_"+i);
					i++;
				}
				outputFile.setWritable(true);
				final FileOutputStream out = new FileOutputStream(outputFile);
				
				final FileChannel fileChannel = out.getChannel();
			
				StringBuffer totalHeader = new StringBuffer("");
				// All sizes come from the first event row, so an empty data array fails here.
				final StringBuffer headerStubBuff = flowy.headerBuffer(fDataArray.get(0).length, fDataArray.size());
				totalHeader.append(headerStubBuff);
				
				final StringBuffer keywordsBuff = flowy.requiredKeywordBuffer(fDataArray.get(0).length, fDataArray.size(), outputFile.getName(), "F", 4);
				totalHeader.append(keywordsBuff);
				
				final int[] maxes = new int[fDataArray.get(0).length];
				final int[] mins  = new int[fDataArray.get(0).length];
				Arrays.fill(maxes, Integer.MIN_VALUE);
				Arrays.fill(mins, Integer.MAX_VALUE);

				for (float[] eventRow : fDataArray) {
					if (eventRow.length != fHeader.length) {
						System.out.println("data inconsistency detected! for "+eventRow.toString()+"\n");
					}
					for (int column = 0;column < fHeader.length;column++) {
						// Limits are kept as ints: maxima are rounded up so the range covers fractional
						// values, minima truncated toward zero (a display minimum below 0 becomes 0).
						if (maxes[column] < eventRow[column])
							maxes[column] = (int) Math.ceil(eventRow[column]);
						if (mins[column] > eventRow[column])
							mins[column] = (int) eventRow[column];
					}	
				}
				final StringBuffer paramKeyBuff = flowy.parameterKeywordBuffer(fDataArray.get(0).length, maxes, mins, this.getHeader(), fPnR);

				for (ParameterInfo p : paramLookups) {
					if (p.isKeyword()) {
						String kName = p.getName();
						String kVal  = p.getKeywordValue();
						paramKeyBuff.append(kName+"|"+kVal+"|");
					}
				}
				
				totalHeader.append(paramKeyBuff);
				// The text segment is padded with spaces up to where $BEGINDATA puts the event data.
				while (totalHeader.length() < flowy.getpChunk()) {
					totalHeader.append(" ");
				}
				
				final String headerText = totalHeader.toString();
				fileChannel.write(encode(CharBuffer.wrap( headerText )));
				
				for (float[] valuesAtRow : fDataArray) {
					// Each value takes 4 bytes, matching the "F" data type and the width of 4
					// passed with the required keywords; ByteBuffer defaults to big-endian order.
					final ByteBuffer byteBuffer = ByteBuffer.allocate(valuesAtRow.length*4);
					final FloatBuffer fBuffer = byteBuffer.asFloatBuffer();
					fBuffer.put(valuesAtRow);
					fileChannel.write(byteBuffer);
				}
				
				fileChannel.close();
				try {
					if (out != null)
						out.close();
				} catch ( IOException e) {
					// ignored
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A failed conversion gives no file.
				result = null;
			}
		}
		return result;
	}
}
