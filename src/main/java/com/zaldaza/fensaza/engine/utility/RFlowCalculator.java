/*
 * Writes R scripts as text that run SPADE clustering or flowMeans on an FCS file, saves them to a
 * destination folder, and runs them with R in batch mode through a command-line executer, keeping
 * R's console output in fScriptOutput. performFlowMeans and performSpade compose the script, save
 * it under a timestamped name and call executeRBatch(File, String), which deletes the script and
 * its output afterwards unless fKeepFiles is set. The other path, executeRBatch(File) then
 * executeRBatch(String), runs a script the caller already wrote, records the script and output
 * files in fields, and leaves cleanup to deleteScriptFile, deleteROutFile or renameROutFile.
 * generateFinalCsvFile merges two CSV results into one column with a row for each event.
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
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Perform spade and flowmeans calculations. Executes appropriate R scripts.
 */
public class RFlowCalculator {

    /**
     * Static, so it is shared by every instance; when true, R output and each deleted file are
     * printed to standard out.
     */
    protected static boolean verbose = true;

    /**
     * Text of the last R output file that was found; if no output file is found, the previous text
     * stays.
     */
    protected String fScriptOutput = "";
    /**
     * Written literally as flowMeans' MaxN, so the default gives "MaxN=0".
     */
    protected int fNumberOfClusters = 0;
    /**
     * When false, executeRBatch(File, String) deletes the script and its .Rout file after reading
     * them.
     */
    protected boolean fKeepFiles = false;
    // R script and its output of executeRBatch(File)
    protected File fScriptFile;
    /**
     * Set by executeRBatch(String); it may point into the user temp folder after the fallback
     * there, and renameROutFile replaces it.
     */
    protected File fOutFile;

    public RFlowCalculator() {
    }

    public void setNumberOfClusters(int number) {
        fNumberOfClusters = number;
    }

    public String getScriptOutput() {
        return fScriptOutput;
    }

    public void setKeepFiles(boolean flag) {
        fKeepFiles = flag;
    }

    protected File composeRSpadeStatements(File dataFile,
                                           String outputFile, List<String> channelNames, File outputDir,
                                           StringWriter R_script) {
        R_script.append("library(spade)").append("\n");

        R_script.append("data_file_path = file.path(\"");
        // The data path is split into folder and name and joined in R by file.path. On Windows,
        // replaceAll("\\\\", "/") turns each single backslash into a slash, because a backslash
        // would be an escape inside an R string literal.
        String path = dataFile.getParentFile().getAbsolutePath();
        if (EngineManager.isWindows()) {
            path = path.replaceAll("\\\\", "/");
        }
        R_script.append(path);
        R_script.append("\",\"");
        path = dataFile.getName();
        if (EngineManager.isWindows()) {
            path = path.replaceAll("\\\\", "/");
        }
        R_script.append(path);
        R_script.append("\")\n");

        path = outputDir.getAbsolutePath();
        if (EngineManager.isWindows()) {
            path = path.replaceAll("\\\\", "/");
        }
        R_script.append("output_dir <- file.path(\"").append(path).append("\")\n");
        R_script.append("transforms <- c(");
        // Each channel gets an arcsinh transform, e.g. ["CD3","CD4"] gives
        // 'CD3'=flowCore::arcsinhTransform(a=0, b=0.2), 'CD4'=…; the flag called last is true for
        // every item except the final one, so no comma trails.
        for (int i = 0; i < channelNames.size(); i += 1) {
            R_script.append("'" + channelNames.get(i) + "'");
            R_script.append("=flowCore::arcsinhTransform(a=0, b=0.2)");
            boolean last = i < channelNames.size() - 1;
            if (last) {
                R_script.append(", ");
            }
        }
        R_script.append(")\n");
        R_script.append(
                "SPADE.driver(data_file_path, out_dir=output_dir, transforms=transforms, cluster_cols=c(");
        for (int i = 0; i < channelNames.size(); i += 1) {
            R_script.append("\"" + channelNames.get(i) + "\"");
            boolean last = i < channelNames.size() - 1;
            if (last) {
                R_script.append(", ");
            }
        }
        R_script.append("))\n");
        // In batch mode this lists the output folder entries not starting with "libloc" into the
        // .Rout file.
        R_script.append(
                "grep(\"^libloc\",dir(output_dir),invert=TRUE,value=TRUE)\n");

        // Reads the mst.gml and layout.table files that SPADE.driver has just written to
        // output_dir, so this must follow the driver call; the tree PDFs go to a "pdf" subfolder.
        R_script
                .append("mst_graph <- igraph0:::read.graph(paste(output_dir,\"mst.gml\",sep=.Platform$file.sep),format=\"gml\")\n");
        R_script
                .append("layout <- read.table(paste(output_dir,\"layout.table\",sep=.Platform$file.sep))\n");
        R_script
                .append("SPADE.plot.trees(mst_graph, output_dir, out_dir=paste(output_dir,\"pdf\",sep=.Platform$file.sep), layout=as.matrix(layout))\n");

        // Returns outputDir unchanged; outputFile plays no part in the script.
        return outputDir;
    }

    protected File composeRFlowMeansStatements(File dataFile,
                                               String outputFile, List<String> channelNames, File outputDir,
                                               StringWriter R_script) {
        // The FCS file is read linearized and clustered on the given channels, with MaxN taken
        // from fNumberOfClusters.
        R_script.append("x<-read.FCS(\"");
        String path = dataFile.getAbsolutePath();
        if (EngineManager.isWindows()) {
            path = path.replaceAll("\\\\", "/");
        }
        R_script.append(path);
        R_script.append("\", transformation=\"linearize\")\n");
        R_script.append("res<-flowMeans(x,varNames=c(");
        for (int i = 0; i < channelNames.size(); i += 1) {
            R_script.append("\"" + channelNames.get(i) + "\"");
            boolean last = i < channelNames.size() - 1;
            if (last) {
                R_script.append(", ");
            }
        }
        R_script.append("),MaxN=" + fNumberOfClusters + ")\n");

        // The ".fcs" check runs before trim: "a.fcs" gives "a.FlowMeans.csv", but "a.fcs "
        // (trailing space) becomes "a.fcs.FlowMeans.csv".
        String name = outputFile;
        final String kFCS_EXT = ".fcs";
        if (name.endsWith(kFCS_EXT)) {
            name = name.substring(0, name.length() - kFCS_EXT.length());
        }
        name = name.trim();
        final String kFLOWMEANS_EXT = ".csv";
        name += ".FlowMeans" + kFLOWMEANS_EXT;

        // With no output folder, the CSV goes beside the data file; performFlowMeans always passes
        // a folder.
        if (outputDir == null) {
            outputDir = dataFile.getParentFile();
        }
        File out = new File(outputDir, name);

        // Writes the first labeling, one cluster label per row without row names; this is the file
        // the method returns.
        R_script.append("write.csv(res@Labels[[1]],file=\"");
        path = out.getAbsolutePath();
        if (EngineManager.isWindows()) {
            path = path.replaceAll("\\\\", "/");
        }
        R_script.append(path);
        R_script.append("\",row.names=FALSE)\n\n");

        return out;
    }

    /**
     * R is resolved as follows: an empty setting or a path that does not exist gives "R" from the
     * PATH, an existing directory gets "R" appended (e.g. "/opt/R/bin" becomes "/opt/R/bin/R"),
     * and an existing file is used as is.
     */
    protected void executeRBatch(File script, String outRootName) {
        List<String> args = new ArrayList<String>();
        String rPath = EngineManager.getInstance().getRPath();
        if (rPath.isEmpty()) {
            rPath = "R";
        } else {
            File f = new File(rPath);
            if (f.exists()) {
                // the user may have specified the directory containing the R executable
                if (f.isDirectory()) {
                    if (!rPath.endsWith(File.separator)) {
                        rPath += File.separator;
                    }
                    rPath += "R";
                }
            } else {
                rPath = "R";
            }
        }
        args.add(rPath);
        args.add("CMD");
        args.add("BATCH");
        args.add(script.getAbsolutePath());
        FJCommandLineExecuter exec = new FJCommandLineExecuter(outRootName);
        String[] arg = new String[args.size()];
        args.toArray(arg);
        exec.executeFensaZaCommandLine(arg, true);

        // read the R output file, from the working directory or else the user temp folder
        File outFile = new File(script.getName() + "out"); // current working directory
        if (!outFile.exists()) {
            HomeEnv homeEnv = new HomeEnv();
            String userDir = homeEnv.getUserTempFolder();
            outFile = new File(userDir + outFile.getName());
        }
        if (outFile.exists()) {
            fScriptOutput = FileUtil.readFile(outFile);
            if (verbose) {
                System.out.println(fScriptOutput);
            }
            if (!fKeepFiles) {
                if (outFile.delete()) {
                    if (verbose) {
                        System.out.println("Deleted " + outFile.getAbsolutePath());
                    }
                }
            }
        }
        // The script is deleted whether or not an output file was found.
        if (!fKeepFiles) {
            if (script.exists()) {
                if (script.delete()) {
                    if (verbose) {
                        System.out.println("Deleted " + script.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * performFlowMeans calls this before composing, because read.FCS and flowMeans come from these
     * packages.
     */
    protected void addLibraryStatements(StringWriter R_script) {
        R_script.append("library(flowCore)").append("\n");
        R_script.append("library(flowMeans)").append("\n");
    }

    public File performFlowMeans(final File fcsFile, String outputFile,
                                 List<String> channelNames, String destinationFolder) {
        // A null or empty destination becomes the user temp folder, which then holds both the
        // script and the result CSV.
        if (destinationFolder == null || destinationFolder.isEmpty()) {
            HomeEnv homeEnv = new HomeEnv();
            destinationFolder = homeEnv.getUserTempFolder();
        }
        File outputDir = new File(destinationFolder);

        StringWriter R_script = new StringWriter();
        addLibraryStatements(R_script);
        File out = composeRFlowMeansStatements(fcsFile, outputFile, channelNames, outputDir, R_script);
        // The millisecond timestamp keeps scripts of separate runs apart and also labels the
        // executer.
        String outName = "RScript." + System.currentTimeMillis() + ".R";
        File script = new File(destinationFolder, outName);
        try {
            // A failed write is only printed; R is still run, and the returned CSV path may never
            // be created.
            FileUtil.write(script, R_script.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        executeRBatch(script, outName);
        return out;
    }

    /**
     * The script and the SPADE results both go to destinationFolder, which is also returned;
     * outputFolder is only passed on.
     */
    public File performSpade(File fcsFile, String outputFolder,
                             List<String> channelNames, String destinationFolder) {
        if (destinationFolder == null || destinationFolder.isEmpty()) {
            HomeEnv homeEnv = new HomeEnv();
            destinationFolder = homeEnv.getUserTempFolder();
        }
        File outputDir = new File(destinationFolder);
        StringWriter R_script = new StringWriter();
        R_script.append("library(spade)").append("\n");

        File out = composeRSpadeStatements(fcsFile, outputFolder,
                channelNames, outputDir, R_script);
        String outName = "RScript." + System.currentTimeMillis() + ".R";
        File script = new File(destinationFolder, outName);
        try {
            FileUtil.write(script, R_script.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        executeRBatch(script, outName);
        return out;
    }

	/**
	 * The script must be stored in fScriptFile first, because executeRBatch(String) reads it from
	 * there; the name only labels the executer.
	 */
	public void executeRBatch(File scriptFile) {
		this.fScriptFile = scriptFile;
		executeRBatch(fScriptFile.getName());
	}

	/**
	 * The caller is responsible for creating the input R script file before this method is called.
	 * 
	 * This method fetches the version of R that will be executed and executes it directly.
	 */
	protected void executeRBatch(String name) {
		List<String> args = new ArrayList<String>();

		// A configured R executable is run directly; otherwise the R-path rules of the other
		// overload apply, followed by "CMD BATCH". In both cases the script path comes next, then
		// the output path.
		String rExe = EngineManager.getInstance().getRExe();
		if (!rExe.isEmpty())
			args.add(rExe);
		else {
			String rpath = EngineManager.getInstance().getRPath();
			if (rpath.isEmpty())
				rpath = "R"; // has been added to the PATH environment variable
			else {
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
		args.add(fOutFile.getAbsolutePath());

		FJCommandLineExecuter executer = new FJCommandLineExecuter(name);

		String[] arg = new String[args.size()];
		args.toArray(arg);

		executer.executeFensaZaCommandLine(arg, true);

		// fall back to the user temp folder if the output file is not next to the script
		if (!fOutFile.exists()) {
			HomeEnv homeEnv = new HomeEnv();
			String temp = homeEnv.getUserTempFolder();
			fOutFile = new File(temp + fOutFile.getName());
		}
		if (fOutFile.exists()) {
			fScriptOutput = FileUtil.readFile(fOutFile);
			if (verbose)
				System.out.println(fScriptOutput);
		}
	}

	/**
	 * Does nothing before any run or after the file is gone; fScriptFile is kept.
	 */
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

	/**
	 * "/tmp/job.Rout" becomes "/tmp/job.txt"; returns null when there is no output file.
	 */
	public File renameROutFile() {
		if (fOutFile != null && fOutFile.exists()) {
			String str = fOutFile.getAbsolutePath();
			str = str.replaceAll(".Rout", ".txt");
			File f = new File(str);
			fOutFile.renameTo(f);
			fOutFile = f;
			return fOutFile;
		}
		return null;
	}

	// The caller is responsible for waiting until the csv file actually exists before parsing it
	public FJFileRef generateFinalCsvFile(FJFileRef f1, FJFileRef f2, int totalNumEvents, String baseName, String path,
			boolean useECNInsteadOfIndex) throws IOException {
		// Returns null, having created no CSV, if either input file is missing.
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
		// With useECNInsteadOfIndex this is the zero-based position of the first header token
		// containing "EventNumberDP", e.g. "FSC,SSC,EventNumberDP" gives 2. If no token matches,
		// it equals the token count, so no data column is chosen and each whole line of the second
		// file is parsed as the index.
		int eventNumberColumn = 0;
		if (useECNInsteadOfIndex) {
			StringTokenizer tokens = new StringTokenizer(line1, ",");
			while (tokens.hasMoreTokens()) {
				line2 = tokens.nextToken();
				if (line2.contains("EventNumberDP"))
					break;
				eventNumberColumn++;
			}
		} else
			eventNumberColumn = 0; // the column which contains the index

		// Counts rows written so far; indices are treated as 1-based event numbers.
		int nextEventIndex = 0;
		while ((line1 = reader1.readLine()) != null) {
			// Rows of the two files are paired by position; extra rows in the second file are
			// never read.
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
		// Pads with zeros up to totalNumEvents; if more rows were already written, nothing is
		// removed.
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
			// The posterior file is deleted only once the result exists; the second file is kept
			// when it is the ECN data.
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
}
