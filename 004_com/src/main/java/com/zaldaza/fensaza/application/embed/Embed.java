/*
 * Population plugin that works in two passes. The first run stores the exported CSV of one
 * population as reference data. A later run on a different population embeds each of its events
 * against that reference by k-nearest-neighbour lookup, and returns the per-event results as a
 * cluster parameter. EmbedPluginStateEnum drives everything: STARTING moves to COMPUTING once the
 * reference file is stored, COMPUTING moves to COMPUTED after one embedding, and exceptions or a
 * missing reference move to ERROR. getElement and setElement carry the state and EmbedAttributes
 * through the XML element, so a reloaded plugin resumes at the same stage.
 */
package com.zaldaza.fensaza.application.embed;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.engine.utility.ParameterOptionHolder;
import com.zaldaza.lib.FJPluginHelper;
import com.zaldaza.lib.PluginHelper;
import com.zaldaza.lib.core.ExportFileTypes;
import com.zaldaza.lib.core.ExternalAlgorithmResults;
import com.zaldaza.lib.core.PopulationPluginInterface;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The plugin's stage decides how invokeAlgorithm, useExportFileType and getIcon behave, so every
 * transition below changes all three.
 */
public class Embed extends ParameterOptionHolder implements PopulationPluginInterface {

    // non-static

    protected EmbedPluginStateEnum pluginState = EmbedPluginStateEnum.STARTING;
    /**
     * Holds the reference population key, the reference parameters and the embedding options; it
     * is serialised as a child of the plugin element.
     */
    protected EmbedAttributes embedAttributes = new EmbedAttributes();

    // constructors

    public Embed() {
        super(EmbedPlugin);
    }

    // helper classes

    protected enum EmbedPluginStateEnum {
        /**
         * Declared in workflow order; ERROR is terminal because invokeAlgorithm refuses to run
         * once it is set.
         */
        STARTING, COMPUTING, COMPUTED, ERROR
    }

    /**
     * One input row. values is indexed by reference parameter number, not by CSV column, and NN is
     * filled in later by the parallel neighbour search.
     */
    private static class ProcessValues {
        double[] values;
        int event = -1;
        Neighbor[] NN;

        ProcessValues(int event, double[] values) {
            super();
            this.event = event;
            this.values = values;
        }
    }

    // (static) plugin infrastructure

    private static Icon gIconPlus = null;
    private static Icon gIconCheck = null;

    /**
     * Used both as the plugin name and as the key passed to the ParameterOptionHolder constructor.
     */
    public static String EmbedPlugin = "Embed";
    private static final String gVersion = "0.4";

    @Override
    public String getName() {
        return EmbedPlugin;
    }

    /**
     * A CSV export is requested only while a reference or target population still has to be
     * processed; COMPUTED and ERROR ask the host for no export.
     */
    @Override
    public ExportFileTypes useExportFileType() {
        switch (pluginState) {
            case ERROR:
            case COMPUTED:
                return ExportFileTypes.NONE;
            case COMPUTING:
            case STARTING:
            default:
                return ExportFileTypes.CSV_SCALE;
        }
    }

    // Invoke Plugin GUI

    @Override
    public boolean promptForOptions(SElement pluginElement, List<String> filesToAppend) {
        // This overridden getElement also writes pluginState and the attributes; a null element
        // aborts the dialog.
        SElement node = getElement();
        if (node == null) {
            return false;
        }
        Workspace workspace = FJPluginHelper.getSample(pluginElement).getWorkspace();
        EmbedPluginGUI dialog = new EmbedPluginGUI(workspace.getFrame(), node, this, filesToAppend);
        dialog.setVisible(true);
        if (dialog.isAccepted()) {
            // An accepted dialog changes options only on a fresh plugin; once a reference is
            // stored, the parameter set is fixed.
            if (pluginState != EmbedPluginStateEnum.STARTING) {
                return false;
            }
            // Options are reset and the parameter list is rebuilt from the reference parameters
            // held in embedAttributes, which getParameters then returns.
            fOptions = new HashMap<String, String>();
            fParameterNames=new ArrayList<>();
            fParameterNames.addAll(embedAttributes.getReferenceParameters());
            return true;
        }
        return false;
    }

    // Plugin Interface

    @Override
    public SElement getElement() {
        // Writes the state by enum name and appends the attributes child, which setElement reads
        // back by the EmbedAttributes tag.
        SElement element = super.getElement();
        element.setString("pluginState", pluginState.name());
        element.addContent(embedAttributes.getElement());
        return element;
    }

    @Override
    public void setElement(SElement element) {
        super.setElement(element);
        try {
            // An unknown state name makes valueOf throw; the catch then skips the attribute and
            // parameter restore.
            pluginState = EmbedPluginStateEnum.valueOf(element.getString("pluginState"));
            embedAttributes.setElement(element.getChild(EmbedAttributes.EmbedAttributes));
            if (pluginState != EmbedPluginStateEnum.STARTING) {
                // Past STARTING, the parameter list must match the stored input parameters rather
                // than whatever super.setElement restored.
                fParameterNames.clear();
                embedAttributes.fParametersInput.forEach(p -> fParameterNames.add(p.getName()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ExternalAlgorithmResults invokeAlgorithm(SElement pluginElement, File sampleFileCsv, File outputFolder) {
        // Returned with no error message, an empty result counts as success; the branches below
        // add only messages or the cluster parameter.
        ExternalAlgorithmResults results = new ExternalAlgorithmResults();
        if (!sampleFileCsv.exists()) {
            results.setErrorMessage("Sample data file does not exist");
            return results;
        }

        Sample sample = FJPluginHelper.getSample(pluginElement);
        PopNode popNode = FJPluginHelper.getParentPopNode(pluginElement);
        // Sample match
        if (sample == null) {
            results.setErrorMessage("Did not find sample");
            return results;
        }
        if (pluginState == EmbedPluginStateEnum.ERROR) {
            results.setErrorMessage("Previous error prevents further calculations");
            return results;
        }
        // The key is the sample ID, plus ":" and the analysis path when a parent population
        // exists, e.g. "S1:Lymphocytes"; it is split back at ":" further down.
        String popPath = (popNode == null) ? "" : ":" + popNode.getAnalysisPathString();
        String popKey = sample.getSampleID() + popPath;
        try {
            switch (pluginState) {
                case STARTING:
                    // save file
                    embedAttributes.referencePop = popKey;
                    String fileName = embedAttributes.getReferenceFileName();
                    File renameFile = new File(outputFolder, fileName);

                    // An existing file with that name is removed first so that renameTo does not
                    // collide with it; a failed delete stops with state still STARTING.
                    if (renameFile.exists()) {
                        if (!renameFile.delete()) {
                            results.setErrorMessage("Previous reference file can not be deleted " + "(" + fileName + " in "
                                    + outputFolder.getAbsolutePath() + ")");
                            return results;
                        }
                    }
                    boolean renamed = sampleFileCsv.renameTo(renameFile);
                    if (!renamed) {
                        results.setErrorMessage("Reference file creation failed " + "(" + fileName + " in "
                                + outputFolder.getAbsolutePath() + ")");
                        return results;
                    }
                    // The stage advances only after a successful rename, so a failed rename can be
                    // retried on the next run.
                    pluginState = EmbedPluginStateEnum.COMPUTING;
                    break;
                case COMPUTING:
                    // Running on the reference population itself returns empty results, so it is
                    // never embedded against itself.
                    if (popKey.equals(embedAttributes.referencePop)) {
                        return results;
                    }
                    System.out.println("Computing embedded parameters for sample " + sampleFileCsv.getAbsolutePath());

                    fileName = embedAttributes.getReferenceFileName();
                    File referenceFile = new File(outputFolder, fileName);

                    // reference file
                    if (!referenceFile.exists()) {
                        // export reference pop
                        Workspace workspace = sample.getWorkspace();
                        // "S1:Lymphocytes" gives sample ID "S1" and path "Lymphocytes"; a key with
                        // no ":" gives a null path.
                        String[] pathParts = embedAttributes.referencePop.split(":");
                        String nodeSampleID = pathParts[0];
                        String populationPath = pathParts.length > 1 ? pathParts[1] : null;
                        NodeReference nodeRef = new NodeReference(workspace, nodeSampleID, populationPath);
                        PopNode referencePop = nodeRef.getPopNode();
                        if (referencePop == null) {
                            // ERROR here blocks every later invocation through the check above.
                            pluginState = EmbedPluginStateEnum.ERROR;
                            results.setErrorMessage("Reference population not found");
                            results.setWorkspaceString("Reference population not found.");
                            return results;
                        }
                        EmbedUtil.doReferenceExport(this, pluginElement, referencePop, referenceFile.getAbsolutePath());

                        // first check for the reference file
                        if (!referenceFile.exists()) {
                            results.setErrorMessage("Reference file creation failed " + "(" + fileName + " in "
                                    + outputFolder.getAbsolutePath() + ")");
                            return results;
                        }
                    }
                    // embed sample data

                    int dataSize = PluginHelper.getNumTotalEvents(pluginElement);
                    String populationOnly = "";
                    if (popNode != null) {
                        populationOnly = FilenameUtils.fixFileNamePart(popNode.getAnalysisPathString()) + "";
                    }
                    File embedPars = computeEmbedding(sampleFileCsv, referenceFile, outputFolder, sample, popKey,
                            "", dataSize);

                    // and now create cluster-value parameter from embedding
                    // results
                    PluginHelper.createClusterParameter(results, "foo", embedPars);
                    // Only one target is embedded; afterwards no switch case matches COMPUTED, so
                    // later runs compute nothing and just report "Done".
                    pluginState = EmbedPluginStateEnum.COMPUTED;
                    break;
            }
        } catch (Exception e) {
            // Any exception, including IOExceptions rethrown by computeEmbedding, sets the
            // terminal ERROR state; only the workspace string carries the message.
            e.printStackTrace();
            pluginState = EmbedPluginStateEnum.ERROR;
            results.setWorkspaceString("Error in calculation. " + e.getMessage());
            return results;
        }

        // Reports the stage reached; ERROR has no case because every ERROR path returns earlier.
        switch (pluginState) {
            case STARTING:
                results.setWorkspaceString("Starting");
                break;
            case COMPUTING:
                results.setWorkspaceString("Ready to drag to target sample.");
                break;
            case COMPUTED:
                results.setWorkspaceString("Done");
                break;
        }
        return results;
    }

    /**
     * Maps the CSV header onto reference parameter indices and reads every row. It then finds kNN
     * neighbours for each row and writes one output line per event, with null lines for events
     * missing from the input.
     */
    File computeEmbedding(File sampleFileCsv, File referenceFile, File outputFolder, Sample sample, String popKey,
                          String excelFileName, int dataSize) throws FileNotFoundException, IOException {
        System.out.println("Calculating embedding with the following settings:");
        embedAttributes.dump(System.out);
        boolean experimentalCaching = false;
        File embeddingFile = new File(outputFolder, embedAttributes.getEmbeddingFileName(popKey));
        if (experimentalCaching) {

            if (embeddingFile.exists()) {
                // file is stored in embeddingFile
                return embeddingFile;
            }
        } else {
            // With caching off, any earlier embedding for this key is deleted so a stale file is
            // never returned.
            embeddingFile.delete();
        }
        ReferenceData referenceData = new ReferenceData(referenceFile, embedAttributes);
        // set up column -> par number -> point
        try (BufferedReader br = new BufferedReader(new FileReader(sampleFileCsv))) {

            // Maps each CSV column to its reference parameter index, or to -1 when the column is
            // ignored.
            Map<Integer, Integer> columnIndexToParNumInput = new HashMap<>();
            Map<String, Integer> columnIndexToParNumRef = referenceData.fRefDataInputPars;
            int columnIndexEventNumber = -1;
            int columnIndex = 0;
            // An empty CSV gives a null header, and the tokenizer then throws a
            // NullPointerException, which invokeAlgorithm turns into ERROR.
            String line = br.readLine();
            StringTokenizer st = new StringTokenizer(line, ",");
            // Gather summary of input
            Set<String> inputPars = new HashSet<>();

            while (st.hasMoreTokens()) {
                String cur = st.nextToken();
                String curStripped = ParameterUtil.stripStainName(cur);
                // refs can't have "" around the parameter names, remove.
                curStripped = curStripped.replaceAll("\"", "");

                inputPars.add(curStripped);
                // Default missing parameter index number to flag
                // index value -1
                if (sample.getParameter(curStripped) == null || !columnIndexToParNumRef.containsKey(curStripped)) {
                    columnIndexToParNumInput.put(columnIndex, -1);
                } else {
                    columnIndexToParNumInput.put(columnIndex, columnIndexToParNumRef.get(curStripped));
                }
                // Remembers the event number column; without it, rows are numbered 0, 1, 2 in read
                // order.
                if (curStripped.equals("EventNumberDP")) {
                    columnIndexEventNumber = columnIndex;
                }
                columnIndex++;
            }
            // Fail if reference has parameters not found in input.
            List<String> notFoundPars = new ArrayList<>(columnIndexToParNumRef.keySet());
            notFoundPars.removeAll(inputPars);
            if (!notFoundPars.isEmpty()) {
                throw new IllegalStateException("Parameters " + notFoundPars.toString() + " not found in sample");
            }

            // markers to processing parameters
            int[] columnIndexToParNumInputInt = new int[columnIndexToParNumInput.size()];
            for (int i = 0; i < columnIndexToParNumInputInt.length; i++) {
                columnIndexToParNumInputInt[i] = columnIndexToParNumInput.get(i);
            }
            // read all our points
            List<ProcessValues> allPoints = new ArrayList<>();
            int eventNumberCur = 0;
            while ((line = br.readLine()) != null) {
                // process the line.
                // target is the parameters we need

                double[] allValues = new double[columnIndexToParNumRef.size()];

                st = new StringTokenizer(line, ",");
                int ix = 0;
                // Tokens beyond the header's column count are ignored, and the missing values of a
                // short row stay 0.0.
                while (st.hasMoreTokens() && ix < columnIndex) {
                    String cur = st.nextToken();
                    if (columnIndexToParNumInputInt[ix] != -1) {
                        allValues[columnIndexToParNumInput.get(ix)] = Double.parseDouble(cur);
                    }
                    if (ix == columnIndexEventNumber) {
                        // record event number
                        eventNumberCur = (int) Double.parseDouble(cur);
                    }
                    ix++;
                }
                // The post-increment supplies the next row's default number when no event column
                // exists.
                allPoints.add(new ProcessValues(eventNumberCur++, allValues));
            }

            // now we can compute all the embeddings
            allPoints.parallelStream().forEach(p -> p.NN = referenceData.findNN(p.values, embedAttributes.kNN));

            try (BufferedWriter bw = new BufferedWriter(new FileWriter(embeddingFile))) {
                // create file with header
                bw.write(referenceData.getEmbeddedParsAsString(excelFileName,
                        referenceData.generateNameSuffix(embedAttributes.randomNameSuffix),
                        embedAttributes.includeIQ, embedAttributes.includeOQ,
                        embedAttributes.randomNameSuffix >= 0));
                // Output rows are numbered from 1. For a first point with event 5, null rows are
                // written for events 1 to 4, then its own row, and eventNumber becomes 6.
                int eventNumber = 1;
                for (ProcessValues p : allPoints) {
                    // A dataSize of -1 turns off all null padding. A point whose event is not
                    // above the previous one is written with no padding.
                    while (eventNumber < p.event && dataSize != -1) {
                        // quick stream of nulls.
                        bw.write("\n");
                        bw.write(referenceData.getEmbeddedValuesAsString(null, embedAttributes));
                        eventNumber++;
                    }
                    bw.write("\n");
                    bw.write(referenceData.getEmbeddedValuesAsString(p.NN, embedAttributes));
                    eventNumber = p.event + 1;
                }
                // remainder of file is nulls
                if (eventNumber <= dataSize) {
                    while (eventNumber <= dataSize && dataSize != -1) {
                        // quick stream of nulls.
                        bw.write("\n");
                        bw.write(referenceData.getEmbeddedValuesAsString(null, embedAttributes));
                        eventNumber++;
                    }
                }
                bw.flush();
            }
        } catch (IOException ioe) {
            // Rethrown after printing so that invokeAlgorithm's handler marks the plugin ERROR.
            ioe.printStackTrace();
            throw ioe;
        }

        return embeddingFile;
    }

    /**
     * These are the parameters set by promptForOptions or restored by setElement.
     */
    public List<String> getParameters() {
        return fParameterNames;
    }

    public Icon getIcon() {
        // The icons are loaded once per class. If the plus icon resource is missing, the lookup is
        // retried on every call.
        if (gIconPlus == null) {
            URL url = this.getClass().getClassLoader().getResource("images/embed/iconPlus.png");
            if (url != null) {
                gIconPlus = new ImageIcon(url);
            }
            URL url2 = this.getClass().getClassLoader().getResource("images/embed/iconCheck.png");
            if (url2 != null) {
                gIconCheck = new ImageIcon(url2);
            }
        }
        // Only COMPUTED shows the check icon; ERROR falls through to the plus icon.
        switch (pluginState) {
            case COMPUTED:
                return gIconCheck;
            case COMPUTING:
            case STARTING:
            default:
                return gIconPlus;
        }
    }

    @Override
    public String getVersion() {
        return gVersion;
    }

}
