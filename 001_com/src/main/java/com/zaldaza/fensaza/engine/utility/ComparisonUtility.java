/*
 * Command-line tool that reads query XML files, or every file under the given folders, and runs
 * each Command whose action names one of three comparison calculators. Each calculator's result
 * element is written into the output folder, else to the saveAs path, else printed.
 */
package com.zaldaza.fensaza.engine.utility;

import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.File;

/**
 * Scans all files in a query and for compare operations
 */
public class ComparisonUtility extends CommandLineArgProcessor {

    /**
     * Option naming the folder the calculators read clr files from; it is passed to each
     * calculator as its target folder.
     */
    protected static String clrFolder = "-clrFolder";

    public static void main(String[] args) {
        if (args.length == 0) {
            System.out.println("Must specify input query");
            return;
        }
        ComparisonUtility util = new ComparisonUtility();
        util.getCommands(args);
        util.doCommands();
    }

    @Override
    protected void initializeArgs() {
        super.initializeArgs();
        // Registers the three string-valued options so getStringArgValue can read them.
        fStringArgs.add(outputFolder);
        fStringArgs.add(clrFolder);
        fStringArgs.add(saveAs);
    }

    private void doCommands() {
        // Each entry of fArgs is treated as a query file or folder path; paths that do not exist
        // are reported and skipped.
        for (String arg : fArgs) {
            File file = new File(arg);
            if (!file.exists()) {
                System.out.println("Could not process " + arg + ".  File does not exist.");
                continue;
            }
            processFile(file);
        }
    }

    private void processFile(File file) {
        // Folders are walked recursively, so nested query files are processed too.
        if (file.isDirectory()) {
            for (File f : file.listFiles())
                processFile(f);
            return;
        }
        SElement query = new XMLUtil().fileToElement(file);
        if (query == null) {
            System.out.println("XML parsing error for file " + file);
            return;
        }
        // Only ServletQuery and FlowDxQuery roots are accepted.
        if (!"ServletQuery".equals(query.getName()) && !"FlowDxQuery".equals(query.getName())) {
            System.out.println("Invalid query in file " + file);
            return;
        }
        String clrFolderPath = getStringArgValue(clrFolder);
        for (SElement child : query.getChildren("Command")) {
            String action = child.getString("action");
            ComparisonCalculator calculator = null;
            if ("calcMatchRatio".equals(action)) {
                calculator = new MatchRatioCalculator(clrFolderPath, child);
            } else if ("calcFMeasure".equals(action)) {
                calculator = new FMeasureCalculator(clrFolderPath, child);
            } else if ("calcVMeasure".equals(action)) {
                calculator = new VMeasureCalculator(clrFolderPath, child);
            }
            // Commands with any other action are ignored.
            if (calculator == null) continue;
            SElement result = calculator.doComparison();
            String outName = "out." + file.getName();
            // Without saveAs the name comes from the calculator descriptor; .xml is then appended
            // if the name lacks it.
            if (getStringArgValue(saveAs) == null) {
                outName = calculator.getDescriptor();
            } else {
                outName = getStringArgValue(saveAs);
            }
            if (!outName.endsWith(".xml"))
                outName += ".xml";
            // An output folder takes precedence; otherwise a saveAs name is written relative to
            // the working directory, and with neither option set the XML is printed.
            File outputFolder = getOutputFolder();
            if (outputFolder != null) {
                new XMLUtil().write(result, new File(outputFolder, outName));
            } else if (getStringArgValue(saveAs) != null) {
                new XMLUtil().write(result, new File(outName));
            } else {
                System.out.println(result);
            }
        }
    }

}
