/*
 * Loads named parameter sets from a GMT, GMX or comma-separated file into the inherited map and
 * writes the file's URI back out in getElement. Both constructors set the collection name, strip a
 * trailing .csv or .gmt from it, then call readFile, which picks a reader by the file name's
 * suffix. Each reader clears the map before adding sets, so a reread replaces earlier content. The
 * CSV reader works with readMetadata, which consumes header lines and hands back the line that
 * stopped it, and extractAttributes, which pulls named values out of those headers.
 */
package com.fensaza.lib.parameters;

import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.xml.SElement;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Backed by a reference to a GMT, GMX or CSV file.  It handles importing the parameter sets simply "straight".
 */
public class FileParameterSetCollection extends ParameterSetCollection {
	/**
	 * File read by readFile and stored as the "uri" attribute by getElement.
	 */
	private FJFileRef fFile;


	/**
	 * Makes a FileParameterSetCollection that is wrapper for a file
	 * @param fName The name to give this collection.
	 * @param elem Must refer to a file that exists.
	 */
	public FileParameterSetCollection(String fName, SElement elem) {
		super(elem);
		this.fName = fName;
		cleanupFilename();
		String uri = elem.getString("uri");
		try {
			fFile = FJFileRefFactory.make(uri);
			// Reads the file only when super(elem) left the map empty; otherwise the sets from the
			// element are kept and the file is not opened.
			if (fParameterSetsMap.size() == 0)
				readFile();
		} catch (IOException e) {
			// If making the file reference throws, fFile stays null and the collection keeps only
			// what super(elem) loaded.
			e.printStackTrace();
		}
	}


	/**
	 * Makes a FileParameterSetCollection that is wrapper for a file
	 * @param fileRef Must refer to a file that exists.
	 */
	public FileParameterSetCollection(FJFileRef fileRef) {
		super(fileRef.getName());
		fFile = fileRef;
		cleanupFilename();
		readFile();
	}



	public FJFileRef getFileRef() {
		return fFile;
	}

	/* (non-Javadoc)
	 * @see com.fensaza.lib.parameters.ParameterSetCollection#getElementName()
	 */
	@Override
	protected String getElementName() {
		return "FileParameterSet";
	}

	/* (non-Javadoc)
	 * @see com.fensaza.lib.parameters.ParameterSetCollection#getElement()
	 */
	@Override
	public SElement getElement() {
		SElement elem = super.getElement();
		elem.setString("uri", fFile.toURIString());
		return elem;
	}

	/**
	 * Takes a trailing .csv or .gmt off the collection name.
	 */
	private void cleanupFilename() {
		// Both checks run in turn, so "a.gmt.csv" becomes "a.gmt" and then "a".
		if (fName.endsWith(".csv")) {
			int index = fName.length() - ".csv".length();
			fName = fName.substring(0, index);
		}
		if (fName.endsWith(".gmt")) {
			int index = fName.length() - ".gmt".length();
			fName = fName.substring(0, index);
		}
	}
	
	private void readFile() {
		try {
			// The suffix test uses the file's own name, is case-sensitive, and sends every name
			// that is neither .gmt nor .gmx to the CSV reader.
			if (fFile.getName().endsWith(".gmt"))
				readGMT();
			else if (fFile.getName().endsWith(".gmx"))
				readGMX();
			else
				readCSV();
		} catch (FileNotFoundException e) {
			// Errors are only printed; any sets added before the failure stay in the map.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void readCSV() throws IOException {
		BufferedReader in = new BufferedReader(new FileReader(fFile.getLocalFile()));
		try {
			fParameterSetsMap.clear();
			String line;
			ParameterSet curSet = null;
			while ((line = in.readLine()) != null) {
				int firstToken = 0;

				// Rows met before any [geneset] header are dropped because curSet is still null.
				StringTokenizer strtoker = new StringTokenizer(line, ",");
				while (strtoker.hasMoreTokens()) {
					String token = strtoker.nextToken();
					if (firstToken == 0) {
						if ("[genesetcollection]".equals(token.toLowerCase())) {
							Map<String, String> args = new HashMap<String, String>();
							// readMetadata has already consumed the header lines, so the line it
							// returns is reparsed by swapping in a new tokenizer and continuing,
							// rather than being lost.
							line = readMetadata(in, args);
							String name[] = extractAttributes(args, "$GeneSetCollectionName");
							if (name[0] != null)
								fName = name[0];
							if (line != null) {
								strtoker = new StringTokenizer(line, ",");
								firstToken = 0;
								continue;
							}
							else
								return; // READ ALL DONE!

						}
						else if ("[geneset]".equals(token.toLowerCase())) {
							Map<String, String> args = new HashMap<String, String>();
							line = readMetadata(in, args);
							String parameterSetName[] = extractAttributes(args, "$GeneSetName", "$GeneSetDescription");
							
							if (parameterSetName[0] != null)
								curSet = new ParameterSet(parameterSetName[0]);
							else
								curSet = new ParameterSet(fName + "_" + (fParameterSetsMap.size() + 1));
							
							if (parameterSetName[1] != null)
								curSet.setDescription(parameterSetName[1]);
							
							
							addParameterSet(curSet);

							if (line != null) {
								strtoker = new StringTokenizer(line, ",");
								firstToken = 0;
								continue;
							}
							else 
								return; // READ ALL DONE!
							
						}
						else if ("[genes]".equals(token.toLowerCase())) {
							if (curSet != null) {
								// The remaining tokens on a [genes] line become the extra column
								// headers for the current set.
								while (strtoker.hasMoreTokens()) 
									curSet.getExtraColumns().add(strtoker.nextToken());
							}
						}
						else 
							if (curSet != null) {
								// The first token is the parameter name, and the following tokens
								// give one value per extra column; a short row is padded with "",
								// and surplus tokens are ignored.
								curSet.getParameterNames().add(token);
								List<String> extraColVals = new ArrayList<String>();
								curSet.getExtraValues().add(extraColVals);
								for (int i=0; i < curSet.getExtraColumns().size(); i++) {
									if (strtoker.hasMoreTokens())
										extraColVals.add(strtoker.nextToken());
									else
										extraColVals.add("");
								}
							}
					}
					firstToken++;
					// This always breaks after the first token, so the inner loop handles only a
					// row's leading token plus whatever the branches consume themselves.
					if (firstToken >= 1)
						break;
				}
			}
		}
		finally {
			in.close();
		}
	}

	private void readGMT() throws IOException {
		BufferedReader in = new BufferedReader(new FileReader(fFile.getLocalFile()));
		try {
			fParameterSetsMap.clear();
			String line;
			ParameterSet curSet = null;
			while ((line = in.readLine()) != null) {

				StringTokenizer strtoker = new StringTokenizer(line, "\t");
				// A GMT row needs a name, a description and at least one parameter, or it is
				// skipped; because StringTokenizer merges adjacent tabs, an empty description
				// makes the first parameter the description.
				if (!strtoker.hasMoreTokens()) continue;
				String name = strtoker.nextToken();
				if (!strtoker.hasMoreTokens()) continue;
				String desc = strtoker.nextToken();
				if (!strtoker.hasMoreTokens()) continue;
				curSet = new ParameterSet(name);
				curSet.setDescription(desc);
				addParameterSet(curSet);
				while (strtoker.hasMoreTokens())
					curSet.getParameterNames().add(strtoker.nextToken());
			}
		}
		finally {
			in.close();
		}
	}

	private void readGMX() throws IOException {
		BufferedReader in = new BufferedReader(new FileReader(fFile.getLocalFile()));
		try {
			fParameterSetsMap.clear();
			String line;
			List<ParameterSet> curSets = new ArrayList<ParameterSet>();
			ParameterSet curSet = null;
			int lineNo = 0;
			while ((line = in.readLine()) != null) {

				StringTokenizer strtoker = new StringTokenizer(line, "\t");
				// GMX is read by column: row 0 names the sets, row 1 gives their descriptions, and
				// later rows add one parameter per column; extra cells are dropped, and a blank
				// cell shifts later cells one column left.
				if (lineNo == 0) {
					while (strtoker.hasMoreTokens()) {
						String name = strtoker.nextToken();
						curSet = new ParameterSet(name);
						addParameterSet(curSet);
						curSets.add(curSet);
					}
				} else if (lineNo == 1) {
					int colno = 0;
					while (strtoker.hasMoreTokens() && colno < curSets.size()) {
						String desc = strtoker.nextToken();
						curSet = curSets.get(colno);
						curSet.setDescription(desc);
						colno++;
					}
				}
				else {
					int colno = 0;
					while (strtoker.hasMoreTokens() && colno < curSets.size()) {
						String param = strtoker.nextToken();
						curSet = curSets.get(colno);
						curSet.getParameterNames().add(param);
						colno++;
					}
				}
				lineNo++;
			}
		}
		finally {
			in.close();
		}
	}
	/**
	 * Stores key/value pairs until a blank line, a [geneset] or [genes] marker, or end of file,
	 * and returns the stopping line, which is null at end of file; a repeated key keeps its last
	 * value.
	 */
	private String readMetadata(BufferedReader in, Map<String, String> attrs) throws IOException {
		String line;
		while ((line = in.readLine()) != null) {
			StringTokenizer strtoker = new StringTokenizer(line, ",");
			if (!strtoker.hasMoreTokens())
				break;
			String key = strtoker.nextToken();
			if ("[geneset]".equals(key.toLowerCase()) || "[genes]".equals(key.toLowerCase())) {
				return line;
			}
			else {
				if (strtoker.hasMoreTokens()) 
					attrs.put(key, strtoker.nextToken());
				else
					attrs.put(key, null);
			}
		}
		return line;
	}
	
	private String[] extractAttributes(Map<String, String> attrs, String... keys) {
		String ret[] = new String[keys.length];
		for (Map.Entry<String,String> me : attrs.entrySet()) {
			for (int i=0; i < keys.length; i++) {
				// Keys match case-insensitively, slots for absent keys stay null, and the result
				// follows the order of the keys argument.
				if (keys[i].toLowerCase().equals(me.getKey().toLowerCase()))
					ret[i] = me.getValue();
			}
		}
		return ret;
	}
}
