package com.zaldaza.fensaza.engine.utility;

import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.net.FJCommandLineExecuter;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.prefs.HomeEnv;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Perform spade and flowmeans calculations. Executes appropriate R scripts.
 */
public class RFlowCalculator {

    protected static boolean verbose = true;

    protected String fScriptOutput = "";
    protected int fNumberOfClusters = 0;
    protected boolean fKeepFiles = false;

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
        R_script.append(
                "grep(\"^libloc\",dir(output_dir),invert=TRUE,value=TRUE)\n");

        R_script
                .append("mst_graph <- igraph0:::read.graph(paste(output_dir,\"mst.gml\",sep=.Platform$file.sep),format=\"gml\")\n");
        R_script
                .append("layout <- read.table(paste(output_dir,\"layout.table\",sep=.Platform$file.sep))\n");
        R_script
                .append("SPADE.plot.trees(mst_graph, output_dir, out_dir=paste(output_dir,\"pdf\",sep=.Platform$file.sep), layout=as.matrix(layout))\n");

        return outputDir;
    }

    protected File composeRFlowMeansStatements(File dataFile,
                                               String outputFile, List<String> channelNames, File outputDir,
                                               StringWriter R_script) {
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

        String name = outputFile;
        final String kFCS_EXT = ".fcs";
        if (name.endsWith(kFCS_EXT)) {
            name = name.substring(0, name.length() - kFCS_EXT.length());
        }
        name = name.trim();
        final String kFLOWMEANS_EXT = ".csv";
        name += ".FlowMeans" + kFLOWMEANS_EXT;

        if (outputDir == null) {
            outputDir = dataFile.getParentFile();
        }
        File out = new File(outputDir, name);

        R_script.append("write.csv(res@Labels[[1]],file=\"");
        path = out.getAbsolutePath();
        if (EngineManager.isWindows()) {
            path = path.replaceAll("\\\\", "/");
        }
        R_script.append(path);
        R_script.append("\",row.names=FALSE)\n\n");

        return out;
    }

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

    protected void addLibraryStatements(StringWriter R_script) {
        R_script.append("library(flowCore)").append("\n");
        R_script.append("library(flowMeans)").append("\n");
    }

    public File performFlowMeans(final File fcsFile, String outputFile,
                                 List<String> channelNames, String destinationFolder) {
        if (destinationFolder == null || destinationFolder.isEmpty()) {
            HomeEnv homeEnv = new HomeEnv();
            destinationFolder = homeEnv.getUserTempFolder();
        }
        File outputDir = new File(destinationFolder);

        StringWriter R_script = new StringWriter();
        addLibraryStatements(R_script);
        File out = composeRFlowMeansStatements(fcsFile, outputFile, channelNames, outputDir, R_script);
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
}
