/*
 * Runs an R script in batch mode, either through a configured R executable or as "R CMD BATCH",
 * and keeps the R transcript. It also merges comma-separated result files into per-event CSV
 * files. executeRBatch(File) must run first: it records the script file and the output file, and
 * the delete and rename methods act on those. The two CSV builders do not use that state. Each
 * writes baseName.EPA.csv under path and pads missing events with zero lines up to totalNumEvents.
 */
package com.zaldaza.fensaza.engine.utility;

import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.net.FJCommandLineExecuter;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.parsing.interpreter.ParseUtil;
import com.zaldaza.lib.prefs.HomeEnv;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class RFlowCalculator {
	/**
	 * Static, so shared by every instance; when true, the transcript and deletion messages are
	 * printed to standard out.
	 */
	protected static boolean verbose = true;

	/**
	 * Holds the last transcript read; keeps its earlier value when a run finds no output file.
	 */
	protected String fScriptOutput = "";
	protected File fScriptFile;
	protected File fOutFile;

	private boolean fWriteHeaderForDerivedParameterCSVFile = true;

	public RFlowCalculator() {

	}

	public String getScriptOutput() {
		return fScriptOutput;
	}

	public void executeRBatch(File scriptFile) {
		this.fScriptFile = scriptFile;
		// The String overload reads fScriptFile, so it must be set before delegating; the name is
		// only handed to the command-line executer.
		executeRBatch(fScriptFile.getName());
	}

	/**
	 * The caller is responsible for creating the input R script file before this method is called.
	 * 
	 * This method fetches the version of R that will be executed and executes it directly.
	 */
	protected void executeRBatch(String name) {
		List<String> args = new ArrayList<String>();

		String rExe = EngineManager.getInstance().getRExe();
		// A configured executable receives the script and output paths directly; otherwise R is
		// called as "R CMD BATCH script out".
		if (!rExe.isEmpty())
			args.add(rExe);
		else {
			String rpath = EngineManager.getInstance().getRPath();
			if (rpath.isEmpty())
				rpath = "R"; // has been added to the PATH environment variable
			else {
				// An existing directory gets "R" appended, e.g. "/opt/R/bin" becomes
				// "/opt/R/bin/R"; an existing file path is used unchanged.
				File f = new File(rpath);
				if (f.exists()) {
					if (f.isDirectory()) {
						if (!rpath.endsWith(File.separator))
							rpath += File.separator;
						rpath += "R";
					}
				} else
					rpath = "R"; // ignore an invalid path to R
			}
			args.add(rpath);
			args.add("CMD");
			args.add("BATCH");
		}

		args.add(fScriptFile.getAbsolutePath());

		// the output file will always be created. Might as well specify its name explicitly:
		fOutFile = new File(fScriptFile.getParentFile(), fScriptFile.getName() + "out");
		// The output name is the script file name with "out" appended, so "calc.R" yields
		// "calc.Rout" in the same folder.
		args.add(fOutFile.getAbsolutePath());

		FJCommandLineExecuter executer = new FJCommandLineExecuter(name);

		String[] arg = new String[args.size()];
		args.toArray(arg);

		executer.executeFensaZaCommandLine(arg, true);

		// fall back to the user temp folder if the output file is not next to the script
		if (!fOutFile.exists()) {
			HomeEnv homeEnv = new HomeEnv();
			String temp = homeEnv.getUserTempFolder();
			// No separator is inserted between the temp folder string and the file name.
			fOutFile = new File(temp + fOutFile.getName());
		}
		if (fOutFile.exists()) {
			fScriptOutput = FileUtil.readFile(fOutFile);
			if (verbose)
				System.out.println(fScriptOutput);
		}
	}

	public void deleteScriptFile() {
		if (fScriptFile != null && fScriptFile.exists()) {
			if (fScriptFile.delete() && verbose)
				System.out.println("Deleted " + fScriptFile.getAbsolutePath());
		}
	}

	public void deleteROutFile() {
		if (fOutFile != null && fOutFile.exists()) {
			if (fOutFile.delete() && verbose)
				System.out.println("Deleted " + fOutFile.getAbsolutePath());
		}
	}

	public File renameROutFile() {
		if (fOutFile != null && fOutFile.exists()) {
			String str = fOutFile.getAbsolutePath();
			// replaceAll treats the pattern as a regular expression and replaces every match in
			// the full path, e.g. "/tmp/calc.Rout" becomes "/tmp/calc.txt".
			str = str.replaceAll(".Rout", ".txt");
			File f = new File(str);
			// fOutFile points to the new name whatever renameTo returns, so a later deleteROutFile
			// targets the .txt path.
			fOutFile.renameTo(f);
			fOutFile = f;
			return fOutFile;
		}
		return null;
	}

	// The caller is responsible for waiting until the csv file actually exists before parsing it
	public FJFileRef generateFinalCsvFile(FJFileRef f1, FJFileRef f2, int totalNumEvents, String baseName, String path,
			boolean useECNInsteadOfIndex) throws IOException {
		// f1 holds one value per row after its header. f2 holds the matching event number on the
		// same row, either as the whole line or in the EventNumberDP column. Returns null without
		// writing if either file is missing.
		File temp1 = f1.getLocalFile();
		File temp2 = f2.getLocalFile();
		if (!temp1.exists() || !temp2.exists())
			return null;

		String zero = Integer.toString(0);
		File fcsvFile = new File(path, baseName + ".EPA.csv");
		Writer writer2 = new BufferedWriter(new FileWriter(fcsvFile));
		BufferedReader reader1 = new BufferedReader(new FileReader(temp1));
		BufferedReader reader2 = new BufferedReader(new FileReader(temp2));
		String line1;
		String line2;
		// throw away the first line, which is a header
		reader1.readLine();

		// Find the zero-based column ordinal which contains "EventNumberDP"
		line1 = reader2.readLine();
		int eventNumberColumn = 0;
		if (useECNInsteadOfIndex) {
			// If no header token contains EventNumberDP, the column count ends past the last
			// token, so no column matches later and the whole f2 line is parsed as the index.
			StringTokenizer tokens = new StringTokenizer(line1, ",");
			while (tokens.hasMoreTokens()) {
				line2 = tokens.nextToken();
				if (line2.contains("EventNumberDP"))
					break;
				eventNumberColumn++;
			}
		} else
			eventNumberColumn = 0; // the column which contains the index

		int nextEventIndex = 0;
		// Both files are read in lockstep, one f2 line for each f1 line.
		while ((line1 = reader1.readLine()) != null) {
			line2 = reader2.readLine();
			if (useECNInsteadOfIndex) {
				StringTokenizer tokens = new StringTokenizer(line2, ",");
				int col = 0;
				while (tokens.hasMoreTokens()) {
					String token = tokens.nextToken();
					if (col == eventNumberColumn) {
						line2 = token;
						break;
					}
					col++;
				}
			}
			// The value is cast to int before scaling by 100, so 3.9 is written as 300.
			int posterior = (int) ParseUtil.getDouble(line1);
			int index = (int) ParseUtil.getDouble(line2);
			// pad the events without a value with zeros
			while (nextEventIndex < index - 1) {
				writer2.write(zero);
				writer2.write("\n");
				nextEventIndex++;
			}
			writer2.write(Integer.toString(posterior * 100));
			writer2.write("\n");
			nextEventIndex++;
		}
		// Pads up to totalNumEvents; rows beyond that count are still kept.
		while (nextEventIndex < totalNumEvents) {
			writer2.write(zero);
			writer2.write("\n");
			nextEventIndex++;
		}
		reader1.close();
		reader2.close();
		writer2.close();
		FJFileRef retval = null;
		try {
			retval = FJFileRefFactory.make(fcsvFile.getAbsolutePath());
			// Inputs are deleted only once the output exists; f2 is kept when event numbers come
			// from the EventNumberDP column.
			if (fcsvFile.exists()) {
				temp1.delete();
				if (!useECNInsteadOfIndex)
					temp2.delete();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return retval;
	}

	public void setWriteHeaderForDerivedParameterCSVFile(boolean write) {
		fWriteHeaderForDerivedParameterCSVFile = write;
	}

	public FJFileRef generateDerivedParameterCSVFile(FJFileRef f1, int totalNumEvents, String baseName, String path)
			throws IOException {
		File temp1 = f1.getLocalFile();
		if (!temp1.exists())
			return null;

		BufferedReader reader1 = new BufferedReader(new FileReader(temp1));
		String line1;
		// Find the zero-based column ordinal which contains "EventNumberDP"
		line1 = reader1.readLine();
		StringTokenizer tokens = new StringTokenizer(line1, ",");
		int eventNumberColumn = -1;
		int col = 0;
		String header = "";
		String emptyNumbers = "";
		// Only columns after EventNumberDP go into the header and zero row, e.g.
		// "Id,EventNumberDP,A,B" gives header "A,B" and zero row "0,0".
		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken();
			if (token.contains("EventNumberDP")) {
				eventNumberColumn = col;
			} else if (eventNumberColumn >= 0) {
				header += token;
				header += ",";
				emptyNumbers += "0,";
			}
			col++;
		}
		if (header.endsWith(","))
			header = header.substring(0, header.length() - 1);
		header += "\n";
		if (emptyNumbers.endsWith(","))
			emptyNumbers = emptyNumbers.substring(0, emptyNumbers.length() - 1);
		emptyNumbers += "\n";

		File fcsvFile = new File(path, baseName + ".EPA.csv");
		Writer writer2 = new BufferedWriter(new FileWriter(fcsvFile));
		// The header line is written only when the flag is set; it defaults to true and must be
		// changed through the setter before this call.
		if (fWriteHeaderForDerivedParameterCSVFile)
			writer2.write(header);

		int nextEventIndex = 0;
		int index = 0;
		// col now equals the header's column count. With exactly two columns the single value is
		// written without a separator; otherwise every value is followed by a comma, so
		// "7,1.5,2.5" becomes "1.5,2.5,".
		String separator = col == 2 ? "" : ",";
		while ((line1 = reader1.readLine()) != null) {
			tokens = new StringTokenizer(line1, ",");
			col = 0;
			String line2 = "";
			while (tokens.hasMoreTokens()) {
				String token = tokens.nextToken();
				if (col == eventNumberColumn)
					index = (int) ParseUtil.getDouble(token);
				else if (col > eventNumberColumn) {
					line2 += token;
					line2 += separator;
				}
				col++;
			}
			// A negative event number stops reading; the remaining events are then padded with
			// zero rows.
			if (index < 0)
				break;

			// Padding stops at totalNumEvents, but the row itself is still written.
			while (nextEventIndex < index - 1 && nextEventIndex < totalNumEvents) {
				writer2.write(emptyNumbers);
				nextEventIndex++;
			}
			writer2.write(line2);
			writer2.write("\n");
			nextEventIndex++;
		}
		while (nextEventIndex < totalNumEvents) {
			writer2.write(emptyNumbers);
			nextEventIndex++;
		}
		reader1.close();
		writer2.close();
		FJFileRef retval = null;
		try {
			retval = FJFileRefFactory.make(fcsvFile.getAbsolutePath());
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return retval;
	}
}
