/*
 * Runs flowMeans clustering and SPADE on samples, either locally through generated R scripts or
 * remotely through the workspace's HTTP server client. calculateFlowMeans and calculateSpade ask
 * for parameters, showing a dialog unless the app is headless, then split the samples into local
 * and remote maps keyed by file URI. The work runs inline when headless and on the workspace task
 * executor otherwise. Locally, performFlowMeans and performSpade write one R script per sample,
 * run it with executeRBatch, then import the result or collect output files and report failures.
 * The cluster count fNumberOfClusters is shared state: it is set by the constructor or read from
 * the cluster dialog, and flowMeans requires it to be non-zero.
 */
package com.zaldaza.fensaza.application.flowdx;

import com.zaldaza.fensaza.application.engine.HttpClientExecuter;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.dialogs.ParameterSelectPanel;
import com.zaldaza.fensaza.engine.utility.RFlowCalculator;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.application.engine.FensaZaServerClientInterface;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.dialogs.ListSelectDialog;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;

@SuppressWarnings("serial")
public class RFlowUtil extends RFlowCalculator {

    public RFlowUtil() {
    }

    /**
     * Presetting a non-zero cluster count stops getParameterList from reading the count from the
     * dialog.
     */
    public RFlowUtil(int clusters) {
        fNumberOfClusters = clusters;
    }

    /**
     * The output folder is resolved in this order: the startup command's output folder, then the
     * folder of the workspace document if that file exists, then the folder of the FCS file.
     */
    private File composeRFlowMeansStatements(Sample sample, List<String> paramList, StringWriter stringWriter) {
        File fcsFile = sample.getLocalFileRef();
        String sampleName = sample.getShortFilename();

        // Strips a trailing ".fcs" to make the output prefix, e.g. "A01.fcs" becomes "A01".
        if (sampleName.endsWith(".fcs"))
            sampleName = sampleName.substring(0, sampleName.length() - ".fcs".length());
        String outputPrefix = sampleName.trim();
        StartupCommands sc = FJApplicationInfo.getApplication().getStartupCommands();
        File outputFolder = sc == null ? null : sc.getOutputFolder();
        if (outputFolder == null) {
            File docFile = sample.getWorkspace().getDoc().getLocalFileRef();
            if (docFile != null && docFile.exists())
                outputFolder = docFile.getParentFile();
        }
        if (outputFolder == null) {
            outputFolder = fcsFile.getParentFile();
        }
        return super.composeRFlowMeansStatements(fcsFile, outputPrefix, paramList, outputFolder, stringWriter);
    }

    private File composeRSpadeStatements(Sample sample, List<String> paramList, StringWriter stringWriter) {
        File fcsFile = sample.getLocalFileRef();
        String sampleName = sample.getShortFilename();

        if (sampleName.endsWith(".fcs"))
            sampleName = sampleName.substring(0, sampleName.length() - ".fcs".length());
        String outputPrefix = sampleName.trim();
        StartupCommands sc = FJApplicationInfo.getApplication().getStartupCommands();
        File outputFolder = sc == null ? null : sc.getOutputFolder();
        if (outputFolder == null) {
            File docFile = sample.getWorkspace().getDoc().getLocalFileRef();
            if (docFile != null && docFile.exists())
                outputFolder = docFile.getParentFile();
        }
        if (outputFolder == null) {
            outputFolder = fcsFile.getParentFile();
        }
        // SPADE writes into a subfolder named after the prefix, e.g. "spadeOut.A01"; that folder
        // is returned as the result to look for.
        File output = new File(outputFolder, "spadeOut." + outputPrefix);
        return super.composeRSpadeStatements(fcsFile, outputPrefix, paramList, output, stringWriter);
    }

    /**
     * The folder for R scripts is the user temp folder unless a startup output folder is set.
     */
    private String getOutputFolderName() {
        String folderName = new HomeEnv().getUserTempFolder();
        StartupCommands sc = FJApplicationInfo.getApplication().getStartupCommands();
        File outputFolder = sc == null ? null : sc.getOutputFolder();

        if (outputFolder != null)
            folderName = outputFolder.getAbsolutePath();
        return folderName;
    }

    /**
     * Each map entry gets its own script, run and import step; failures are collected and reported
     * together once all entries are done.
     */
    private void performFlowMeans(Workspace ws, Map<String, List<String>> sampleMap) {
        List<Sample> failed = new ArrayList<Sample>();
        for (String fileUri : sampleMap.keySet()) {
            // Script names carry the current millisecond time so that scripts written one after
            // another differ.
            String scriptName = "RScript." + System.currentTimeMillis() + ".R";
            String scriptDir = getOutputFolderName();
            File scriptFile;
            StringWriter stringWriter = new StringWriter();
            // Library statements go first so that the sample statements written after them can use
            // the loaded packages.
            addLibraryStatements(stringWriter);

            Map<Sample, File> sampleFileMap = new HashMap<Sample, File>();
            List<String> paramList = sampleMap.get(fileUri);
            Sample sample = ws.getSampleMgr().findSample(fileUri);
            // The map holds only this sample; its value is the result file the script is expected
            // to produce.
            sampleFileMap.put(sample, composeRFlowMeansStatements(sample, paramList, stringWriter));
            scriptFile = new File(scriptDir, scriptName);
            try {
                // A write failure is only printed; the batch run is still attempted, and the
                // missing result then marks the sample as failed.
                FileUtil.write(scriptFile, stringWriter.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            executeRBatch(scriptFile, scriptName);
            for (Sample outSample : sampleFileMap.keySet()) {
                File flowMeansFile = sampleFileMap.get(outSample);
                // Success is judged only by whether the expected result file exists after the
                // batch run.
                if (flowMeansFile.exists()) {
                    if (verbose)
                        System.out.println("Created " + flowMeansFile.getAbsolutePath());
                    FlowCAPUtil flowCapUtil = new FlowCAPUtil();
                    // The result file is imported into the sample as an external parameter.
                    flowCapUtil.importExternalParameter(outSample, flowMeansFile, false);
                } else {
                    failed.add(outSample);
                }
            }
        }
        if (!failed.isEmpty()) {
            StringWriter stringWriter = new StringWriter();
            stringWriter.append("Failed to calculate flowMeans for:\n");
            for (Sample sample : failed) {
                stringWriter.append(sample.getShortFilename()).append("\n");
            }
            SDialogs.notify(stringWriter.toString());
        }
        // Invalidates the workspace once at the end so the imported parameters are shown.
        ws.inval();
    }

    /**
     * Recursively sorts files by name suffix. The suffix test comes before the directory test, so
     * a directory whose name ends in .fcs or .pdf is collected rather than searched.
     */
    private void collectFileTypes(File directory, List<File> pdfFiles, List<File> fcsFiles) {
        for (File file : directory.listFiles()) {
            if (file.getName().endsWith(".fcs")) {
                fcsFiles.add(file);
            } else if (file.getName().endsWith(".pdf")) {
                pdfFiles.add(file);
            } else if (file.isDirectory()) {
                collectFileTypes(file, pdfFiles, fcsFiles);
            }
        }
    }

    /**
     * Like performFlowMeans, but the result of a run is an output folder, not a single file.
     */
    private void performSpade(Workspace ws, Map<String, List<String>> sampleMap) {
        List<Sample> failed = new ArrayList<Sample>();
        // A set, so an output folder reached by several samples is listed only once.
        Set<String> outFolders = new HashSet<String>();
        for (String fileUri : sampleMap.keySet()) {
            String scriptDir = getOutputFolderName();
            StringWriter stringWriter = new StringWriter();

            Map<Sample, File> sampleFileMap = new HashMap<Sample, File>();
            Sample sample = ws.getSampleMgr().findSample(fileUri);
            sampleFileMap.put(sample, composeRSpadeStatements(sample, sampleMap.get(fileUri), stringWriter));
            String scriptName = "RScript." + System.currentTimeMillis() + ".R";
            File scriptFile = new File(scriptDir, scriptName);
            try {
                FileUtil.write(scriptFile, stringWriter.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            executeRBatch(scriptFile, scriptName);
            List<File> pdfOutput = new ArrayList<File>();
            List<File> fcsOutput = new ArrayList<File>();
            StringWriter sw = new StringWriter();
            for (Sample outSample : sampleFileMap.keySet()) {
                File spadeFolder = sampleFileMap.get(outSample);
                // A sample fails if its output path is missing or is not a directory.
                if (spadeFolder.exists() && spadeFolder.isDirectory()) {
                    outFolders.add(spadeFolder.getAbsolutePath());
                    collectFileTypes(spadeFolder, pdfOutput, fcsOutput);
                } else {
                    failed.add(outSample);
                }
            }
            List<FJFileRef> fcsRefs = new ArrayList<FJFileRef>();
            for (File file : fcsOutput) {
                try {
                    fcsRefs.add(FJFileRefFactory.make(file.getAbsolutePath(), UriManager.getCacheDir()));
                } catch (IOException e) {
                    Debug.p("Invalid file reference: " + file.getAbsolutePath());
                }
            }
            if (!pdfOutput.isEmpty())
                sw.append("Generated pdf files:\n");
            for (File pdfFile : pdfOutput) {
                sw.append(pdfFile.getName()).append("\n");
            }
        }
        // One notification is always shown: if any sample failed it lists only the failures;
        // otherwise it lists the output folders.
        StringWriter stringWriter = new StringWriter();
        if (!failed.isEmpty()) {
            stringWriter.append("Failed to calculate SPADE for:\n");
            for (Sample sample : failed) {
                stringWriter.append(sample.getShortFilename()).append("\n");
            }
        } else {
            stringWriter.append("SPADE output files located in:\n");
            for (String spadeFolder : outFolders) {
                // Folder paths are joined with a leading space each and no line breaks.
                stringWriter.append(" ").append(spadeFolder);
            }
        }
        SDialogs.notify(stringWriter.toString());

        ws.inval();
    }

    /**
     * Samples with remote file references go to the remote map and all others to the local map;
     * every entry shares one list of parameter names, and samples with the same URI string
     * collapse into one entry.
     */
    private void updateMaps(SampleList sampleList, Map<String, List<String>> sampleMap, Map<String, List<String>> remoteSampleMap, List<ParameterID> selectedParameters) {
        List<String> selectedParamNames = new ArrayList<String>();
        for (ParameterID pid : selectedParameters) {
            selectedParamNames.add(pid.getName());
        }
        for (Sample sample : sampleList) {
            if (sample.getFileRef().isRemote())
                remoteSampleMap.put(sample.getFileUriString(), selectedParamNames);
            else
                sampleMap.put(sample.getFileUriString(), selectedParamNames);
        }
    }

    /**
     * Only the first sample's parameters are offered. Compensated, event number, time and derived
     * parameters are skipped, as are names containing spaces.
     */
    private List<ParameterID> getParameterList(Component parentWindow, Sample sample, boolean isFlowMeans) {
        List<ParameterID> parmList = new ArrayList<ParameterID>();
        for (GParameter param : sample.getFluorescentParameters()) {
            if (param.isCompensated() || param.isEventNumber() || param.isTime() || param.isDerived() || param.getName().contains(" "))
                continue;
            parmList.add(param.getIdentifier());
        }
        // Headless runs select every eligible parameter, with no dialog and no change to the
        // cluster count.
        if (Main.isHeadless())
            return parmList;
        ParameterSelectPanel selectPanel;
        // The cluster panel is an inner class and so needs an enclosing instance; a new one is
        // made carrying the current cluster count.
        RFlowUtil util = new RFlowUtil(fNumberOfClusters);
        if (isFlowMeans)
            selectPanel = util.new ClusterParameterSelectPanel(parmList);
        else
            selectPanel = new ParameterSelectPanel(parmList);
        ListSelectDialog selectDialog = selectPanel.asDialog(parentWindow, null);
        selectDialog.setVisible(true);
        // The dialog value is used only when no count was preset, so a count given to the
        // constructor takes precedence.
        if (isFlowMeans && fNumberOfClusters == 0)
            fNumberOfClusters = ((ClusterParameterSelectPanel) selectPanel).getNumberOfClusters();

        return selectDialog.getSelectedItems();
    }

    /**
     * The selection is made once from the first sample and then applied to every sample in the
     * list.
     */
    public void calculateFlowMeans(Workspace ws, SampleList sampleList) {
        if (sampleList.isEmpty())
            return;
        List<ParameterID> selectedParameters = getParameterList(ws.getWindow(), sampleList.get(0), true);
        // Stops without work when no parameter was picked or the cluster count is still zero.
        if (selectedParameters.isEmpty() || fNumberOfClusters == 0)
            return;

        final Map<String, List<String>> localSampleMap = new HashMap<String, List<String>>();
        final Map<String, List<String>> remoteSampleMap = new HashMap<String, List<String>>();
        updateMaps(sampleList, localSampleMap, remoteSampleMap, selectedParameters);

        // Local and remote samples are handled by separate tasks, so a mixed list starts both.
        if (!localSampleMap.isEmpty()) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    // A task cancelled before it starts does nothing.
                    if (SApplication.isCancelled())
                        return;
                    performFlowMeans(ws, localSampleMap);

                }
            };
            if (Main.isHeadless())
                task.run();
            else
                WSTaskExecutor.getInstance().executeTask(task);
        }
        if (!remoteSampleMap.isEmpty()) {
            Runnable remoteTask = new Runnable() {
                @Override
                public void run() {
                    if (SApplication.isCancelled())
                        return;
                    calculateFlowMeansRemote(remoteSampleMap, ws);
                }
            };
            if (Main.isHeadless())
                remoteTask.run();
            else {
                WSTaskExecutor.getInstance().executeTask(remoteTask);
            }
        }
    }

    /**
     * Unlike flowMeans, an empty parameter selection does not stop the run here.
     */
    public void calculateSpade(Workspace ws, SampleList sampleList) {
        if (sampleList.isEmpty())
            return;
        List<ParameterID> selectedParameters = getParameterList(ws.getWindow(), sampleList.get(0), false);

        final Map<String, List<String>> localSampleMap = new HashMap<String, List<String>>();
        final Map<String, List<String>> remoteSampleMap = new HashMap<String, List<String>>();
        updateMaps(sampleList, localSampleMap, remoteSampleMap, selectedParameters);

        if (!localSampleMap.isEmpty()) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    if (SApplication.isCancelled())
                        return;
                    performSpade(ws, localSampleMap);

                }
            };
            if (Main.isHeadless())
                task.run();
            else
                WSTaskExecutor.getInstance().executeTask(task);
        }
        if (!remoteSampleMap.isEmpty()) {
            Runnable remoteTask = new Runnable() {
                @Override
                public void run() {
                    if (SApplication.isCancelled())
                        return;
                    calculateSpadeRemote(remoteSampleMap, ws);
                }
            };
            if (Main.isHeadless())
                remoteTask.run();
            else {
                WSTaskExecutor.getInstance().executeTask(remoteTask);
            }
        }
    }

    /**
     * Sends the sample map to the server and imports each returned CSV as a parameter of the
     * matching sample.
     */
    public void calculateFlowMeansRemote(Map<String, List<String>> sampleMap, Workspace ws) {
        FensaZaServerClientInterface server = ws.getFensaZaServerExecuter();
        // only the HTTP client of a server runs these calculations
        if (!(server instanceof HttpClientExecuter))
            return;
        HttpClientExecuter exec = (HttpClientExecuter) server;
        SElement el = exec.calculateFlowMeans(sampleMap);
        if (el == null)
            return;
        List<SElement> commandResults = (List<SElement>) (List) el.getChildren("CommandResult");
        for (SElement dx : commandResults) {
            // Skips results for other actions and results without an output file name.
            if (!"calculateFlowMeans".equals(dx.getString("action")))
                continue;
            String outputCsv = dx.getString("csvFilename");
            if (outputCsv.isEmpty())
                continue;
            String orgFilename = dx.getString("filename");
            Sample sample = ws.getSampleMgr().findSample(orgFilename);
            // Parameter name derivation example: csv "data/A01.fcs.flowMeans.csv" with filename
            // "data/A01.fcs" loses ".csv", then the filename plus one separator character, giving
            // "flowMeans"; any text up to the last slash is then dropped.
            String paramName = outputCsv;
            if (paramName.endsWith(".csv") || paramName.endsWith(".clr"))
                paramName = paramName.substring(0, paramName.length() - 4);
            if (paramName.startsWith(orgFilename))
                paramName = paramName.substring(orgFilename.length() + 1);
            int pos = paramName.lastIndexOf("/");
            // A slash at position 0 is not treated as a separator.
            if (pos > 0)
                paramName = paramName.substring(pos + 1);

            FlowCAPUtil flowCAP = new FlowCAPUtil();
            flowCAP.importExternalParameter(sample, paramName, outputCsv, true, "importCsv", null, false);
        }
        ws.inval();
        System.out.println(el);
    }

    /**
     * For each calculateSpade result with a non-empty folder, opens that folder as a URI in the
     * desktop browser; open and URI errors are only printed, and the workspace is not invalidated.
     */
    public void calculateSpadeRemote(Map<String, List<String>> sampleMap, Workspace ws) {
        FensaZaServerClientInterface server = ws.getFensaZaServerExecuter();
        // only the HTTP client of a server runs these calculations
        if (!(server instanceof HttpClientExecuter))
            return;
        HttpClientExecuter exec = (HttpClientExecuter) server;
        SElement el = exec.calculateSpade(sampleMap);
        if (el == null)
            return;
        List<SElement> commandResults = (List<SElement>) (List) el.getChildren("CommandResult");
        for (SElement dx : commandResults) {
            if (!"calculateSpade".equals(dx.getString("action")))
                continue;
            String outputFolder = dx.getString("folder");
            if (outputFolder.isEmpty())
                continue;
            try {
                Desktop.getDesktop().browse(new URI(outputFolder));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

        }
        System.out.println(el);
    }

    /**
     * Parameter selector with an added cluster-count field below the list.
     */
    public class ClusterParameterSelectPanel extends ParameterSelectPanel {
        private RangedIntegerTextField fInputField;

        public ClusterParameterSelectPanel(List<ParameterID> parmList) {
            super(parmList);
            Dimension textSize = new Dimension(60, 30);
            // Bounds of 1 and 10, preset to 4.
            fInputField = new RangedIntegerTextField(1, 10, textSize);
            fInputField.setInt(4);
            HBox box = new HBox(Box.createRigidArea(BoxConstants.LINE5), new FJLabel(CLUSTER_KEY.lookup()), fInputField);
            add(box, "South");

        }

        public int getNumberOfClusters() {
            return fInputField.getInt();
        }
    }

    /**
     * Dictionary key for the cluster-count label.
     */
    private static DictKey CLUSTER_KEY = new DictKey("dlog.param.numclusters");
}
