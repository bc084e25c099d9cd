package com.zaldaza.fensaza.engine.utility;

import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.File;
import java.util.List;

/**
 * <pre>
 * Utility to establish and store similarity metrics for input populations (as compared with corresponding populations
 * defined by other methods).
 * 
 * Each argument is a query XML file (or a folder of them) whose Command elements select the calculation
 * (calcMatchRatio, calcFMeasure or calcVMeasure). Results are written to the output folder, to the "-saveAs"
 * file, or printed to the console.
 * </pre>
 * 
 */

public class ComparisonUtility extends CommandLineArgProcessor {

	/**
	 * Option name for the clr folder.
	 */
	protected static String clrFolder = "-clrFolder";

	public static void main(String[] args) {

		// Each argument is a query file or a folder of them.
		if (args.length == 0) {
			System.out.println("Must specify input query");
			return;
		}

		ComparisonUtility comparisonUtility = new ComparisonUtility();
		comparisonUtility.getCommands(args);
		comparisonUtility.doCommands();
	}

	@Override
	protected void initializeArgs() {
		super.initializeArgs();
		fStringArgs.add(outputFolder);
		fStringArgs.add(clrFolder);
		fStringArgs.add(saveAs);
	}

	private void doCommands() {
		for (String path : (List<String>) (List) fArgs) {
			File root = new File(path);
			if (!root.exists()) {
				System.out.println("Could not process " + path + ".  File does not exist.");
				continue;
			}
			processFile(root);
		}
	}

	private void processFile(File root) {
		if (root.isDirectory()) {
			File[] files = root.listFiles();
			// Folders are walked recursively, and every file found is parsed as a query. Non-XML
			// files end up in the parse-error message.
			for (File file : files) {
				processFile(file);
			}
			return;
		}

		// parse the query
		XMLUtil reader = new XMLUtil();
		SElement compareQuery = reader.fileToElement(root);
		if (compareQuery == null) {
			System.out.println("XML parsing error for file " + root);
			return;
		} else if (!"ServletQuery".equals(compareQuery.getName()) && !"FlowDxQuery".equals(compareQuery.getName())) {
			System.out.println("Invalid query in file " + root);
			return;
		}

		// A query may hold several Command elements. Unknown actions are skipped without any
		// message.
		for (SElement command : (List<SElement>) (List) compareQuery.getChildren("Command")) {

			String action = command.getString("action");

			ComparisonCalculator calculator = null;
			String clrPath = getStringArgValue(clrFolder) == null ? "" : getStringArgValue(clrFolder);
			if ("calcMatchRatio".equals(action)) {
				// An empty target folder means clr file names are used exactly as written in the
				// query.
				calculator = new MatchRatioCalculator(clrPath, command);
			} else if ("calcFMeasure".equals(action)) {
				calculator = new FMeasureCalculator(clrPath, command);
			} else if ("calcVMeasure".equals(action)) {
				calculator = new VMeasureCalculator(clrPath, command);
			}

			if (calculator == null) {
				continue;
			}
			SElement xmlOutput = calculator.doComparison();

			// Every command in one query file gets the same output name: -saveAs if given,
			// otherwise "out." plus the query file name.
			String filename = getStringArgValue(saveAs) == null ? "out." + root.getName() : getStringArgValue(saveAs);

			File oFolder = getOutputFolder();
			if (oFolder != null) {
				XMLUtil writer = new XMLUtil();

				writer.write(xmlOutput, new File(oFolder, filename));
			} else if (getStringArgValue(saveAs) != null) {
				XMLUtil writer = new XMLUtil();

				writer.write(xmlOutput, new File(filename));
			} else {

				System.out.println(xmlOutput);
			}
		}
	}
}
