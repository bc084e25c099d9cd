/*
 * Runs a cluster-exploration plugin over one sample. promptForOptions collects parameter,
 * cluster-set and map-projection choices from a UserPrompt and checks that the engine can supply
 * them. invokeAlgorithm then classifies populations, builds a flattened data set for the chosen
 * parent node, turns each cluster set's child populations into a ClusterDataSet and opens a
 * ClusterProfileFrame on the event thread. After that, a pooled daemon thread writes per-cluster
 * statistics to a CSV file while invokeAlgorithm blocks on synchedList's monitor. getElement and
 * setElement carry the chosen lists and flags between saves. promptForOptions clears
 * clusterSetHashMap and only setElement refills it, and invokeAlgorithm reads that map to decide
 * which cluster sets to build.
 */
package com.zaldaza.fensaza.application.clusterexplorer;

import com.obberex.swing.QDialog;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.model.ClusterDataSet;
import com.zaldaza.fensaza.application.clusterexplorer.model.IDataGetter;
import com.zaldaza.fensaza.application.clusterexplorer.model.PopulationClassification;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.BooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.FullEventList;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.view.Config;
import com.zaldaza.fensaza.application.clusterexplorer.view.UserPrompt;
import com.zaldaza.fensaza.application.clusterexplorer.view.clusterprofile.ClusterProfileFrame;
import com.zaldaza.fensaza.application.engine.ParameterRequest;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.core.nodes.templating.ExternalPopNode;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.lib.FJPluginHelper;
import com.zaldaza.lib.core.ExportFileTypes;
import com.zaldaza.lib.core.ExternalAlgorithmResults;
import com.zaldaza.lib.core.PopulationPluginInterface;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.ProgressMonitor;

/**
 * Per-run state lives in instance fields, so each instance serves one sample run at a time, while
 * the icon caches and the thread pool are static and shared by all instances.
 */
public class ClusterExplorer implements PopulationPluginInterface {
    /**
     * Every thread from this pool is a daemon, so work still queued here, such as the CSV export
     * submitted by invokeAlgorithm, does not keep the JVM running.
     */
    public static final ExecutorService CACHED_THREAD_POOL = Executors.newCachedThreadPool(r -> {
        Thread thread = Executors.defaultThreadFactory().newThread(r);
        thread.setDaemon(true);
        return thread;
    });
    public static final String CLUSTER_EXPLORER = "ClusterExplorer";
    /**
     * Keys under which getElement stores invFlag and ignoreNodes; setElement reads them back only
     * when a Parameters section is present.
     */
    public static final String INVOKE_FLAG = "invokeFlag";
    public static final String IGNORE_NODES = "ignoreNodes";
    public static final String SAMPLE = "Sample";
    public static final String SELEMENTER = "selementer";
    public static final String PARAMETER_LIST = "Parameter List:";
    public static final String MAPPING_EVENT_IDS = "Mapping Event IDs...";
    public static final Logger logger = Logger.getLogger(ClusterExplorer.class.getName());
    public static final String GETTING_DATA_SET_FROM_FLOW_JO = "Getting data set...";
    /**
     * The run-info file name is this prefix, the node name and RUN_INFO_CSV, so a node named CD4
     * gives ClusterExplorer_Node_CD4_runInfo.csv.
     */
    protected static final String CLUSTER_EXPLORER_NODE = "ClusterExplorer_Node_";
    protected static final String RUN_INFO_CSV = "_runInfo.csv";
    /**
     * First two header columns of the run-info CSV; writeOutSessionInfo appends one column per
     * selected parameter after them.
     */
    protected static final String CLUSTER_SIZE = "Cluster, Size";
    protected static final String DUPLICATE_CLUSTERS = "Duplicate Clusters";
    /**
     * Message of the choice dialog shown by queryUserForIntendedParent when two classified
     * populations share a name.
     */
    protected static final String MESSAGE = "Pasted Clusters Detected:\nPlease confirm intended parent Node.";
    private static final String gVersion = "1.7.5";
    private static final String gName = "ClusterExplorer";
    private static final String sIconName = "images/clusterexplorer/Icon2.png";
    private static final String sIconImageName = "images/clusterexplorer/Icon3.png";
    /**
     * Section names used by getElement and setElement; each list entry is written as a child "P"
     * element with its value under nameElName.
     */
    private static final String ParametersElName = "Parameters";
    private static final String ClustersElName = "ClusterSets";
    private static final String DRParamsElName = "DRParams";
    private static final String longElName = "LongNames";
    private static final String nameElName = "name";
    private static final String UIException = "Failed creating UI";
    /**
     * Shared icon cache; every getIcon call rescales it to 24x24 and stores the result back here.
     */
    public static ImageIcon ceIcon = null;
    private static ImageIcon logoIcon = null;
    /**
     * Set only inside getLogoIcon, so getIconURL returns null until getLogoIcon has run.
     */
    private static URL iconURL;
    /**
     * Stored by getElement, restored by setElement, replaced at the end of a successful
     * invokeAlgorithm, and passed to removeCEnode by removeClusterExplorerNode.
     */
    private SElement selementer;
    private SElement sampleElement;
    /**
     * Cluster-list entries the user left unselected, filled only when the ignore-nodes box is
     * ticked; includeNode rejects any node whose name contains one of them.
     */
    private final List<String> ignoreNodeList = new ArrayList<>();
    private boolean canExport = true;
    /**
     * Becomes true after invokeAlgorithm opens its frame and is cleared by
     * removeClusterExplorerNode, so each run removes its node at most once; also persisted.
     */
    private boolean invFlag = false;
    private boolean ignoreNodes = false;
    /**
     * Synchronized list whose own monitor also serves as the lock that invokeAlgorithm waits on
     * after it adds its result.
     */
    private final List<ExternalAlgorithmResults> synchedList;
    {
        synchedList = Collections.synchronizedList(new LinkedList<>());
    }
    private Dimension screenSize;
    /**
     * Maps a cluster parameter's index in selectedParameterList to its name; SampleDatasetStub
     * receives it and identifyClusters builds one data set per entry.
     */
    private final Map<Integer, String> clusterSetHashMap = new HashMap<>();
    /**
     * Copy-on-write because it is filled on the worker thread and read on the event thread in
     * createAndShowControlFrame and on a pool thread in writeOutSessionInfo.
     */
    private final List<ClusterDataSet> clusterDataSets = new CopyOnWriteArrayList<>();
    /**
     * promptForOptions appends to this list without clearing it, while setElement clears and
     * reloads it.
     */
    private final List<String> clusterParameters = new ArrayList<>();
    /**
     * Full parameter names copied from selectedParameterList at prompt time, saved under LongNames
     * and passed to the profile frame.
     */
    private ArrayList<String> longParameterList = new ArrayList<>();
    /**
     * Map-projection parameters picked in the prompt; saved under DRParams and passed to the
     * profile frame.
     */
    private ArrayList<String> selectedMapList = new ArrayList<>();
    /**
     * Entries may contain "::"; getElement saves only the trimmed text before it, so "CD4 ::
     * FITC-A" is stored and later restored as "CD4".
     */
    private List<String> selectedParameterList;
    {
        selectedParameterList = new ArrayList<>();
    }
    /**
     * Event mask of the selected node, or a FullEventList covering every event when classification
     * has no entry for it; each cluster's membership is ANDed with it.
     */
    private IBooleanEventList lookup;
    private Sample sample;
    /**
     * Flattened rows from SampleDatasetStub, shared by every ClusterDataSet and Cluster built in
     * the run.
     */
    private IDataGetter data;
    private PopulationClassification populationClassification;
    private PopNode selectedNode;
    private File outputFolder;
    private ClusterProfileFrame clusterFrame;

    /**
     * Turns off forwarding on the parent logger, adds a console handler writing to standard output
     * and sets this logger to OFF, so the logger.info calls print nothing until the level is
     * raised. Because the logger is static, every new instance adds one more handler.
     */
    public ClusterExplorer() {
        // Set logging level = OFF; reset if needed
        logger.getParent().setUseParentHandlers(false); // Not inheriting FJ logging
        logger.addHandler(new ConsoleHandler() {{
            setOutputStream(System.out);
        }});
        logger.setLevel(Level.OFF);
    }

    /**
     * Uses the stored parent population, or the sample node when there is none, and waits two
     * seconds before searching its direct children. It removes the first child whose name contains
     * "ClusterExplorer" and does nothing when no child matches.
     */
    public static void removeCEnode(SElement selementer) {
        Sample sample = FJPluginHelper.getSample(selementer);
        PopNode parent = Objects.isNull(FJPluginHelper.getParentPopNode(selementer)) ? sample.getSampleNode()
                : FJPluginHelper.getParentPopNode(selementer);
        try {
            Thread.sleep(2000);
        } catch (InterruptedException exception) {
            // An interrupt during the pause is only printed, and the search and removal still go
            // ahead.
            exception.printStackTrace();
        }
        ExternalPopNode clusterNode = parent.getChildren().stream().filter(n -> n.getName().contains("ClusterExplorer"))
                .map(n -> (ExternalPopNode) n).findFirst().orElse(null);
        if (Objects.nonNull(clusterNode)) {
            parent.removeAnalysisNode(clusterNode);
        }
    }

    public static URL getIconURL() {
        return iconURL;
    }

    /**
     * Loads the logo once, scales it to 48x48 and caches it; when the resource is missing it
     * returns null and tries again on the next call.
     */
    public static Icon getLogoIcon() {
        if (Objects.isNull(logoIcon)) {
            iconURL = ClusterExplorer.class.getClassLoader().getResource(sIconImageName);
            if (Objects.nonNull(iconURL)) {
                Image image = new ImageIcon(iconURL).getImage().getScaledInstance(48,48, Image.SCALE_SMOOTH);
                logoIcon = new ImageIcon(image);
            }
        }
        return logoIcon;
    }

    public Map<Integer, String> getClusterSetHashMap() {
        return clusterSetHashMap;
    }

    /**
     * Runs removeCEnode on a fresh single-thread executor and waits for it with future.get, so the
     * caller blocks for at least the two-second pause.
     */
    public void removeClusterExplorerNode() {
        if (invFlag) {
            ExecutorService nodeRemover = Executors.newFixedThreadPool(1);
            // Cleared before the task is submitted, so a second call made while the removal runs
            // finds the flag false and returns at once.
            invFlag = false;
            Future<?> future = nodeRemover.submit(() -> removeCEnode(selementer));
            try {
                future.get();
            } catch (InterruptedException | ExecutionException exception) {
                exception.printStackTrace();
            }
        }
    }

    protected File getOutputFolder() {
        return outputFolder;
    }

    /**
     * On the first call the icon is loaded from getIconName's resource; each later call scales the
     * cached image again and replaces the cache.
     */
    @Override
    public Icon getIcon() {
        if (Objects.isNull(ceIcon)) {
            URL url = getClass().getClassLoader().getResource(getIconName());
            if (Objects.nonNull(url)) {
                ceIcon = new ImageIcon(url);
            }
        }
        Image scaledIcon = ceIcon.getImage().getScaledInstance(24, 24, Image.SCALE_SMOOTH);
        ceIcon = new ImageIcon(scaledIcon);
        return ceIcon;
    }

    /**
     * Protected so a subclass can point getIcon at another resource.
     */
    protected String getIconName() {
        return sIconName;
    }

    @Override
    public String getName() {
        return gName;
    }

    @Override
    public ExportFileTypes useExportFileType() {
        return ExportFileTypes.NONE;
    }

    @Override
    public String getVersion() {
        return gVersion;
    }

    /**
     * Builds an element named after the runtime class. The four list sections are written only
     * when selectedParameterList is non-empty, but the two flags and both stored elements are
     * always added.
     */
    @Override
    public SElement getElement() {
        SElement element = new SElement(getClass().getName());
        if (!selectedParameterList.isEmpty()) {
            SElement sElement = new SElement(ParametersElName);
            // Keeps only the trimmed text before "::", so clusterParameters keeps full names while
            // this section keeps short ones.
            selectedParameterList.stream()
                    .map(p -> p.split("::")[0].trim())
                    .forEach(
                            name -> {
                                SElement el1 = new SElement("P");
                                el1.setString(nameElName, name);
                                sElement.addContent(el1);
                            }
                    );
            element.addContent(sElement);
            // clusterSetHashMap itself is not saved; setElement rebuilds it from this section and
            // the restored parameter list.
            SElement element1 = new SElement(ClustersElName);
            clusterParameters.forEach(
                    p -> {
                        SElement el = new SElement("P");
                        el.setString(nameElName, p);
                        element1.addContent(el);
                    }
            );
            element.addContent(element1);
            SElement element2 = new SElement(DRParamsElName);
            selectedMapList.forEach(
                    p -> {
                        SElement el = new SElement("P");
                        el.setString(nameElName, p);
                        element2.addContent(el);
                    }
            );
            element.addContent(element2);
            SElement longParamsNamesElement = new SElement(longElName);
            longParameterList.forEach(
                    p -> {
                        SElement el = new SElement("P");
                        el.setString(nameElName, p);
                        longParamsNamesElement.addContent(el);
                    }
            );
            element.addContent(longParamsNamesElement);
        }
        element.setBool(INVOKE_FLAG, invFlag);
        element.setBool(IGNORE_NODES, ignoreNodes);
        // Adds the stored selementer and sample elements as they stand, so a reload gets back what
        // the previous setElement or invokeAlgorithm held.
        element.addContent(selementer);
        element.addContent(sampleElement);
        return element;
    }

    /**
     * Restores state written by getElement. Flags and the stored elements are read only inside the
     * Parameters branch, so an element without that section keeps the current flags.
     */
    @Override
    public void setElement(SElement element) {
        // Prints the whole stored element to standard output on every restore.
        System.out.println(element.toString());     // report the stored settings
        SElement element1 = element.getChild(ParametersElName);
        if (Objects.nonNull(element1)) {
            selectedParameterList.clear();
            element1.getChildren().forEach(
                    p -> selectedParameterList.add(p.getString(nameElName))
            );
            invFlag = element.getBool(INVOKE_FLAG);
            selementer = element.getChild(SELEMENTER);
            sampleElement = element.getChild(SAMPLE);
            ignoreNodes = element.getBool(IGNORE_NODES);
        }
        // This step must follow the restore of selectedParameterList, because indexOf looks names
        // up in that list. A name not found gets key -1, and several such names overwrite one
        // another under -1.
        SElement sElement2 = element.getChild(ClustersElName);
        if (Objects.nonNull(sElement2)) {
            clusterParameters.clear();
            clusterSetHashMap.clear();
            sElement2.getChildren().forEach(
                    p -> {
                        String paramName = p.getString(nameElName);
                        clusterParameters.add(paramName);
                        clusterSetHashMap.put(selectedParameterList.indexOf(paramName), paramName);
                    }
            );
        }
        SElement sElement3 = element.getChild(DRParamsElName);
        if (Objects.nonNull(sElement3)) {
            // Replaced with a new list rather than cleared, so a list handed out earlier keeps its
            // old contents.
            selectedMapList = new ArrayList<>();
            sElement3.getChildren().forEach(
                    p -> selectedMapList.add(p.getString(nameElName))
            );
        }
        SElement sElement4 = element.getChild(longElName);
        if (Objects.nonNull(sElement4)) {
            longParameterList = new ArrayList<>();
            sElement4.getChildren().forEach(
                    p -> longParameterList.add(p.getString(nameElName))
            );
        }
    }

    /**
     * Returns false when the user cancels, when a requested parameter fails to load, when no
     * cluster parameter is chosen, or when fewer than two non-projection parameters remain. On
     * success the chosen lists stay in the fields for getElement and invokeAlgorithm.
     */
    @Override
    public boolean promptForOptions(SElement selementer, List<String> parameterList) {
        logger.info("ClusterExplorer::promptForOptions starting on " + Thread.currentThread().getName());
        sample = FJPluginHelper.getSample(selementer);    // current Sample instance
        Workspace currentWS = FJPluginHelper.getSample(selementer).getWorkspace();
        UserPrompt userPrompt = new UserPrompt(currentWS.getWindow(), sample);
        if (!userPrompt.promptForOptions()) {
            return false;
        }
        ignoreNodes = userPrompt.getIgnoreNodes().isSelected();
        selectedParameterList = userPrompt.getSelectedParameters();
        // Appended without clearing, so repeated prompts on the same instance add to the earlier
        // picks.
        clusterParameters.addAll(userPrompt.getClusterList().getSelectedValuesList());
        selectedMapList.addAll(userPrompt.getMapList().getSelectedValuesList());
        StringBuilder messBuilder = new StringBuilder(PARAMETER_LIST);
        // Emptied here and not refilled in this method; only setElement repopulates it.
        clusterSetHashMap.clear();
        // Counts selected names containing any Config.DRColumns entry, compared
        // case-insensitively; if DRColumns held "umap", a parameter named "UMAP_1" would count.
        AtomicInteger drParameters = new AtomicInteger();
        longParameterList.clear();
        longParameterList.addAll(selectedParameterList);
        longParameterList.forEach(p -> {
            messBuilder.append("   ").append(p);
            if (Config.DRColumns.stream().anyMatch(p2 -> p.toLowerCase().contains(p2.toLowerCase()))) {
                drParameters.getAndIncrement();
            }
        });
        List<String> selectedValuesList = userPrompt.getClusterList().getSelectedValuesList();
        ignoreNodeList.clear();
        // With ignore-nodes ticked, every cluster-list entry not selected is recorded for
        // includeNode.
        if (ignoreNodes) {
            IntStream.range(0, userPrompt.getClusterList().getModel().getSize())
                    .filter(index -> !selectedValuesList.contains(userPrompt.getClusterList().getModel().getElementAt(index)))
                    .forEach(index -> ignoreNodeList.add(userPrompt.getClusterList().getModel().getElementAt(index)));
        }

        // check parameters
        List<String> allParams = new ArrayList<>(clusterParameters);
        // Both cluster and map parameters are checked for availability and then preloaded.
        allParams.addAll(selectedMapList);
        // The unavailable names are only printed here; whether the run goes on is decided by
        // preLoadDerived below.
        List<String> unAvailable = Utilities.queryFJEngine(sample, allParams);
        if (unAvailable.size() > 0) {
            StringBuilder message = new StringBuilder("One or more derived parameters appear unavailable from FensaZa.\n");
            unAvailable.forEach(p -> message.append(" ").append(p));
            message.append("...\nCluster Explorer asking FensaZa to load the requested derived parameters...");
            System.out.println(message);
        }

        /* preload derived parameters */
        if (!preLoadDerived(allParams)) {
            // Reached when requesting a sample of any parameter threw an exception.
            SDialogs.notify("Not all Derived Parameters are currently loaded & available ",
                    QDialog.ERROR_MESSAGE, sample.getWorkspace().getFrame());
            return false;
        }
        messBuilder.append("\n\nDone preparing... ").append(selectedParameterList.size()).append(" columns of data.\n");
        if (clusterParameters.size() == 0) {
            SDialogs.notify("There must be at least 1 cluster parameter.\n"
                            + "Valid Known Cluster Parameters: X-Shift, FlowSOM, Phenograph",
                    QDialog.ERROR_MESSAGE, sample.getWorkspace().getFrame());
            return false;
        }
        // With four selected parameters of which two match DRColumns, 4 - 2 = 2 passes; with three
        // selected and two matching, 3 - 2 = 1 fails.
        if ((longParameterList.size()-drParameters.get()) < 2) {
            SDialogs.notify("There must be at least 2 parameters beyond map projection parameters. ",
                    QDialog.ERROR_MESSAGE, sample.getWorkspace().getFrame());
            return false;
        }
        logger.info(messBuilder.toString());
        return true;
    }

    /**
     * Asks the engine for a small sample of each parameter the sample can resolve; names it cannot
     * resolve are skipped. A failure marks the result false, but the remaining parameters are
     * still tried, and an empty list returns true.
     */
    private boolean preLoadDerived(List<String> parameterList) {
        SampleNode sampleNode = sample.getSampleNode();
        // Sample size is the node's event count capped at 64, so a node with 40 events asks for 40
        // values.
        long dum = Math.min(64, sample.getSampleNode().getCount());
        AtomicBoolean continueRun = new AtomicBoolean(true);
        parameterList.stream().map(p -> sample.getParameter(p)).filter(Objects::nonNull).forEach(p -> {
            try {
                ParameterRequest parameterRequest = new ParameterRequest(sampleNode, p, false, dum);
                double[] data = EngineManager.getInstance().getEngine().getParameterData(parameterRequest);
                System.out.println("Obtained test sample from derived " + p.getName() + " " + data.length);
            } catch (Exception exp) {
                exp.printStackTrace();
                continueRun.set(false);
            }
        });
        return continueRun.get();
    }

    /*** Synchronous method ***/
    @Override
    public ExternalAlgorithmResults invokeAlgorithm(SElement selementer, File xmlFile, File folder) {
        // Steps: classify populations, pick the parent node, build the flattened data, build
        // cluster data sets, open the UI, start the CSV export and then block. Every early return
        // carries an error message in the result.
        logger.info("ClusterExplorer::invokeAlgorithm starting on " + Thread.currentThread().getName());
        ExternalAlgorithmResults analysisResult = new ExternalAlgorithmResults();
        sample = FJPluginHelper.getSample(selementer);    // current Sample instance
        ProgressMonitor progressMonitor = initProgressMonitor(sample);
        try {
            // output folder
            this.outputFolder = folder;
            // Classification must come first, because its results supply the parent node's event
            // mask and the candidate cluster populations.
            populationClassification = new PopulationClassification(this, sample, progressMonitor);
            // Without a parent population the whole sample node is the parent.
            selectedNode = Objects.isNull(FJPluginHelper.getParentPopNode(selementer)) ? sample.getSampleNode()
                    : FJPluginHelper.getParentPopNode(selementer);
            // Null when classification has no entry for the node; the FullEventList fallback below
            // then covers every event.
            BooleanEventList well = populationClassification.getResults().get(selectedNode);
            setProgressToData(progressMonitor);
            // full cluster analysis: Obtain flattened data set
            lookup = Objects.isNull(well) ? new FullEventList(sample.getTotal()) : well;
            // Called only after lookup is set, because the stub reads that mask,
            // selectedParameterList and clusterSetHashMap to build the rows.
            data = new SampleDatasetStub(progressMonitor, sample, selectedParameterList, clusterSetHashMap, lookup).rows();
            // True means some cluster set failed; the error message is already in analysisResult.
            if (identifyClusters(progressMonitor, analysisResult)) {
                return analysisResult;
            }
            if (progressMonitor.isCanceled()) {
                analysisResult.setErrorMessage("Canceled");
                return analysisResult;
            }
            // createUI runs on the event thread and rethrows its failure here, and the message
            // goes into the result.
            try {
                createUI();
            } catch (Throwable e) {
                analysisResult.setErrorMessage(e.getMessage());
                return analysisResult;
            }
        } finally {
            // Closes the monitor on the event thread without waiting, on every exit path including
            // the early returns.
            SwingUtil.invokeOnEDT(progressMonitor::close, false);
        }
        // Added before waiting, so the thread that is handed synchedList can find this result.
        synchedList.add(analysisResult);
        // clusterFrame was set by createUI, so the display engine exists when this task runs on a
        // pool thread.
        CACHED_THREAD_POOL.submit(() -> writeCSV(clusterFrame.getDisplayEngine(), selectedNode));
        this.selementer = selementer;
        analysisResult.setWorkspaceString(clusterSetHashMap.size() + " cluster sets");
        invFlag = true;
        // Blocks this thread until notify or notifyAll is called on synchedList's monitor; an
        // interrupt is printed and the result is returned.
        synchronized (synchedList) {
            try {
                synchedList.wait();
            } catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
        }
        return analysisResult;
    }

    /**
     * Resets progress for the data-loading stage, with the maximum set to one more than the
     * sample's parameter count.
     */
    private void setProgressToData(ProgressMonitor progressMonitor) {
        SwingUtil.invokeOnEDT(() -> {
            progressMonitor.setProgress(0);
            progressMonitor.setMaximum(sample.getNParms() + 1);
            progressMonitor.setNote(GETTING_DATA_SET_FROM_FLOW_JO);
        }, false);
    }

    /**
     * Creates the monitor on the event thread and waits for it to finish, so the reference holds a
     * monitor before it is read; the popup may appear after 3 ms.
     */
    private static ProgressMonitor initProgressMonitor(Sample sample) {
        AtomicReference<ProgressMonitor> progressMonitor = new AtomicReference<>();
        SwingUtil.invokeOnEDT(() -> {
            ProgressMonitor monitor = new ProgressMonitor(sample.getWorkspace().getFrame(),
                    CLUSTER_EXPLORER,MAPPING_EVENT_IDS,0, sample.getTotal());
            monitor.setMillisToPopup(3);
            monitor.setProgress(0);
            progressMonitor.set(monitor);
        }, true);
        return progressMonitor.get();
    }

    /**
     * Runs frame creation on the event thread and waits. A false return from invokeOnEDT becomes
     * an exception, and a throwable caught on the event thread is rethrown on the calling thread.
     */
    private void createUI() throws Throwable {
        AtomicReference<Throwable> throwable = new AtomicReference<>();
        if (!SwingUtil.invokeOnEDT(() -> {
            try {
                createAndShowControlFrame(selectedNode);
            } catch (Throwable t) {
                throwable.set(t);
            }
        }, true)) {
            throw new Exception(UIException);
        }
        if (Objects.nonNull(throwable.get())) {
            throw throwable.get();
        }
    }

    /**
     * For each cluster set, finds its populations and sums their event counts. The set is built
     * only if the sum does not exceed the selected node's count: 6,000 + 4,000 against 10,000
     * passes, while 6,000 + 4,500 reports an error. Returns true if any set failed, and a later
     * failure replaces an earlier message.
     */
    private boolean identifyClusters(ProgressMonitor monitor, ExternalAlgorithmResults analysisResult) {
        clusterDataSets.clear();
        AtomicBoolean identifyClusterResult = new AtomicBoolean(false);
        clusterSetHashMap.forEach((clusterIndex, cSetName) -> {
            System.out.println("Finding intended Cluster nodes for (" + clusterIndex + ") " + cSetName);
            // May reassign selectedNode after a user prompt, which changes the comparison for this
            // set and for the later ones.
            List<PopNode> clusters = findIntendedClusterNodes(monitor, cSetName,
                    populationClassification.getResults().keySet());
            AtomicInteger parentCount = new AtomicInteger(0);
            clusters.forEach(pop -> {
                System.out.println("   selected node " + pop.getName() + " total " + pop.getTotal() + " count "
                        + pop.getCount());
                parentCount.getAndAdd(pop.getCount());
            });
            System.out.println("   Parent count " + parentCount);
            if (selectedNode.getCount() >= parentCount.get()) {
                int numClusters = clusters.size();
                if (numClusters > 0) {
                    createClusterDataSet(monitor, populationClassification.getResults(), clusterIndex, cSetName,
                            clusters, numClusters);
                } else {
                    identifyClusterResult.set(true);
                    analysisResult.setErrorMessage(
                            "Could not find clusters of Node\n" + cSetName + "\n"
                                    + "as immediate children of\n" + selectedNode.getName()
                    );
                }
            } else {
                identifyClusterResult.set(true);
                analysisResult.setErrorMessage(
                        "Error matching cluster result totals.\n" +
                                "Cluster totals need to match " + selectedNode.getName() + " "
                                + selectedNode.getCount() + "\n" +
                                cSetName + " result contains " + parentCount.get() + " events!"
                );
            }
        });
        return identifyClusterResult.get();
    }

    /**
     * Progress for a set restarts at 1 with maximum numClusters + 2, and createCluster advances it
     * to 3, 4 and so on.
     */
    private void createClusterDataSet(ProgressMonitor monitor, Map<PopNode, BooleanEventList> pNodes,
                                      int datasetIndex, String cSetName, List<PopNode> clusters, int numClusters) {
        SwingUtil.invokeOnEDT(() -> {
            monitor.setNote("Processing " + cSetName);
            monitor.setProgress(1);
            monitor.setMaximum(numClusters + 2);
        }, false);
        logger.info("Cluster set " + datasetIndex + " clusterIndex " + datasetIndex + " " + cSetName);
        ClusterDataSet dataSet = new ClusterDataSet(datasetIndex, cSetName, sample, data, numClusters, pNodes);
        logger.info("   created new ClusterDataSet(" + dataSet.getName() + " " + data.params() + ", " + numClusters + ")");
        createClusters(monitor, clusters, dataSet, lookup);
        logger.info("   Added cluster set " + datasetIndex + " containing " + dataSet.getClusters().size() + " clusters");
    }

    /**
     * Scans classified populations whose names start with cSetName, so "FlowSOM" also matches
     * "FlowSOM_2". It takes the parent of the shallowest match as the candidate and asks the user
     * when names repeat or the candidate differs from the selected node. It returns every match
     * whose parent name equals the chosen name.
     */
    private List<PopNode> findIntendedClusterNodes(ProgressMonitor progressMonitor, String cSetName,
                                                   Set<PopNode> pNodes) {
        AtomicReference<String> parentPopNodeName = new AtomicReference<>(String.valueOf(selectedNode.getName()));
        AtomicReference<PopNode> parNode = new AtomicReference<>(selectedNode);
        System.out.println("Selected Node " + selectedNode.getName() + ", total " + selectedNode.getCount());
        // Starting limit for path depth; a node with a path of 5000 or more never becomes the
        // candidate, and the candidate then stays the selected node.
        AtomicInteger indexLimit = new AtomicInteger(5000);
        List<String> dups = new ArrayList<>();
        ArrayList<String> parentPopNodeNames = new ArrayList<>();
        ArrayList<String> nodeNamesChecked = new ArrayList<>();
        pNodes.stream()
                .filter(pop -> pop.getName().startsWith(cSetName))
                .forEach(pop -> {
                    if (nodeNamesChecked.contains(pop.getName())) {
                        dups.add(pop.getName());
                    } else {
                        nodeNamesChecked.add(pop.getName());
                    }
                    // Strict comparison, so among matches of equal depth the first met in the
                    // set's iteration order wins.
                    if (pop.getPath().size() < indexLimit.get()) {
                        indexLimit.set(pop.getPath().size());
                        parNode.set(pop.getParentPop());
                        parentPopNodeName.set(pop.getParentPop().getName());
                    }
                    // Collects distinct parent names of matches whose count equals the selected
                    // node's; these become the choices in the duplicate dialog.
                    if (!parentPopNodeNames.contains(pop.getParentPop().getName()) &&
                            pop.getCount() == selectedNode.getCount()) {
                        parentPopNodeNames.add(pop.getParentPop().getName());
                    }
                });
        // could be more than 1 node with same name and nesting index || dup suffix
        if (dups.size() > 0) {
            // Duplicate names mean the shallowest match may be ambiguous, so the user picks a
            // parent from the collected names.
            parentPopNodeName.set(queryUserForIntendedParent(progressMonitor, parentPopNodeName.get(), parentPopNodeNames));
        } else {    // selected node is not the parent of the detected clusters
            // When the candidate's name differs but the totals are equal, no prompt appears; the
            // candidate's name is still used for the filter, while selectedNode stays as it was.
            if (!Objects.equals(parentPopNodeName.get(), selectedNode.getName())) {
                System.out.println("Parent node " + parNode.get().getName() + " " + parNode.get().getTotal() +
                        ", selected node " + selectedNode.getName() + " " + selectedNode.getTotal());
                if (selectedNode.getTotal() != parNode.get().getTotal()) {
                    // Closes the progress monitor before the dialog and waits for the answer.
                    SwingUtil.invokeOnEDT(() -> {
                        progressMonitor.close();
                        if (SDialogs.yesNoCancel("Make top node " + parentPopNodeName.get() + "?\n" +
                                        selectedNode.getName() + " is not the parent for a detected cluster result.",
                                sample.getWorkspace().getFrame())
                                == QDialog.YES_OPTION) {
                            // Only a yes answer makes the candidate the selected node; no or
                            // cancel keeps the original.
                            selectedNode = parNode.get();
                        }
                    }, true);
                }
            }
        }
        // more checking
        List<PopNode> popNodes = pNodes.stream()
                .filter(pop -> pop.getName().startsWith(cSetName) &&
                        pop.getParentPop().getName().equals(parentPopNodeName.get()))
                .collect(Collectors.toList());
        // A total that differs from the selected node's is only printed, and the node is still
        // returned.
        popNodes.forEach(
                pop -> {
                    if (pop.getTotal() != selectedNode.getTotal()) {
                        System.out.println("Incorrect Node count " + pop.getName() + " " + pop.getTotal());
                    }
                }
        );
        return popNodes;
    }

    /**
     * Shows the parent choices with the current name preselected; cancelling or an empty answer
     * keeps defaultName.
     */
    private String queryUserForIntendedParent(ProgressMonitor progressMonitor, String defaultName, List<String> parentNodes) {
        AtomicReference<String> parentPopNodeName = new AtomicReference<>(defaultName);
        SwingUtil.invokeOnEDT(() -> {
            progressMonitor.close();
            Object[] values = parentNodes.toArray();
            String input = (String) JOptionPane.showInputDialog(sample.getWorkspace().getFrame(),
                    MESSAGE, DUPLICATE_CLUSTERS, JOptionPane.WARNING_MESSAGE,
                    getLogoIcon(), values, parentPopNodeName.get());
            if (input != null && input.length() > 0) {
                parentPopNodeName.set(input);
            }
        }, true);
        return parentPopNodeName.get();
    }

    /**
     * Clusters are created in list order, so each cluster's id is its position in the list.
     */
    private void createClusters(ProgressMonitor progressMonitor, List<PopNode> clusters,
                                ClusterDataSet ds, IBooleanEventList lookup) {
        AtomicInteger integer = new AtomicInteger(0);
        IntStream.range(0, clusters.size()).forEachOrdered(
                pIndex -> createCluster(progressMonitor, clusters, lookup, ds, integer, pIndex)
        );
        // The data set is added only after all of its clusters exist, so readers of
        // clusterDataSets never see a partly filled set.
        clusterDataSets.add(ds);
    }

    /**
     * A cluster's events are its membership in the data set's classification ANDed with lookup, so
     * only events inside the parent's mask count.
     */
    private void createCluster(ProgressMonitor progressMonitor, List<PopNode> clusters, IBooleanEventList lookup,
                               ClusterDataSet ds, AtomicInteger integer, int pIndex) {
        PopNode pop = clusters.get(pIndex);
        BooleanEventList BooleanEventList = ds.getPopulationMembershipResult().get(pop);
        Cluster cluster = new Cluster(pIndex, pop.getName(), data, BooleanEventList.and(lookup));
        ds.getClusters().add(cluster);    // note flattened data set
        // Progress goes to 2 plus the number of clusters made so far, matching the maximum set in
        // createClusterDataSet.
        SwingUtil.invokeOnEDT(() -> progressMonitor.setProgress(2 + integer.incrementAndGet()), false);
        logger.info("  added " + cluster.getSize() + " events to ID lookup. Cluster " + pIndex + " " +
                cluster.getLabel());
    }

    /**
     * Clamps the screen size to 1920x1080 and places the frame at x = 20, y = height / 20, which
     * is 54 on a 1080-pixel screen.
     */
    private void createAndShowControlFrame(PopNode selectedNode) {
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();    // programmatically set layout
        screenSize.width = Math.min(1920, screenSize.width);
        screenSize.height = Math.min(1080, screenSize.height);
        System.out.println("Cluster datasets size: " + clusterDataSets.size());
        clusterDataSets.forEach(ds -> System.out.println("  " + ds.getName() + " containing " + ds.getNclusters() + " clusters"));
        clusterFrame = new ClusterProfileFrame(
                this, sample.getName(), selectedNode, clusterDataSets, selectedMapList, longParameterList
        );
        clusterFrame.setLocation(20, screenSize.height / 20);
        // position control panel
        int locX = Math.min(clusterFrame.getLocation().x + clusterFrame.getWidth(),
                screenSize.width - clusterFrame.getControlPanel().getWidth());
        // The control panel sits just right of the frame unless that would run past the screen, in
        // which case it is flush with the right edge.
        clusterFrame.getControlPanel().setLocation(locX, screenSize.height / 20);
        clusterFrame.setVisible(true);
    }

    /**
     * Prefers the population marked selected in the sample's tree and falls back to the given
     * node. A NullPointerException from writing is printed rather than passed on.
     */
    void writeCSV(DisplayEngine displayEngine, PopNode node) {
        PopNode selectedPopNode = findSelectedPopNode(sample.getSampleNode());
        if (Objects.isNull(selectedPopNode)) {
            selectedPopNode = node;
        }
        try {
            writeOutSessionInfo(displayEngine, selectedPopNode);
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    public List<String> getParameters() {
        return selectedParameterList;
    }

    /**
     * Returns this node when it is selected; otherwise it searches the pop-node children
     * recursively, keeping the result of the last child searched, and returns null when nothing is
     * found.
     */
    private PopNode findSelectedPopNode(PopNode popNode) {
        if (popNode.isSelected()) {
            return popNode;
        }
        AtomicReference<PopNode> node = new AtomicReference<>();
        popNode.getChildren().forEach(pChild -> {
            if (pChild.isPopNode()) {
                node.set(findSelectedPopNode((PopNode) pChild));
            }
        });
        return node.get();
    }

    // writes the per-cluster statistics of this run to a CSV file in the output folder
    private void writeOutSessionInfo(DisplayEngine displayEngine, PopNode selectedPopNode) throws NullPointerException {
        // Builds the header row and one row per cluster, made of label, size and each parameter
        // value formatted with Config.df3, across all data sets, and writes the text in one call.
        PrintWriter pWtr = null;
        String fName = null;
        try {
            // The file name depends on the node name; for example, node CD4 gives
            // ClusterExplorer_Node_CD4_runInfo.csv inside outputFolder.
            File outFile = new File(outputFolder, CLUSTER_EXPLORER_NODE +
                    selectedPopNode.getName() + RUN_INFO_CSV);
            // false means an existing file is overwritten, not appended to.
            FileWriter fWtr = new FileWriter(outFile, false);
            pWtr = new PrintWriter(fWtr);
            fName = outFile.getAbsolutePath();
            StringBuilder header = new StringBuilder(CLUSTER_SIZE);
            selectedParameterList.forEach(p -> header.append(",").append(p));
            header.append("\n");
            clusterDataSets.forEach(
                    dataSet -> dataSet.getClusters().stream().forEach(
                            c -> {
                                // Statistics are refreshed from the display engine just before
                                // each row is written.
                                c.updateClusterStats(displayEngine, null);
                                header.append(c.getLabel()).append(",").append(c.getSize());
                                for (double m : c.getParameterValues()) {
                                    header.append(",").append(Config.df3.format(m));
                                }
                                header.append("\n");
                            }
                    )
            );
            pWtr.write(header.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // If the writer was never created, requireNonNull throws a NullPointerException, which
            // writeCSV catches and prints.
            Objects.requireNonNull(pWtr).close();
        }
        logger.info("Created " + fName);
    }

    public PopulationClassification getPopulationClassification() {
        return populationClassification;
    }

    public List<String> getClusterParameters() {
        return clusterParameters;
    }

    public IBooleanEventList getLookup() {
        return lookup;
    }

    public Sample getSample() {
        return sample;
    }

    public IDataGetter getData() {
        return data;
    }

    public PopNode getSelectedNode() {
        return selectedNode;
    }

    public List<ExternalAlgorithmResults> getSynchedList() {
        return synchedList;
    }

    /**
     * Both display-engine getters need clusterFrame, which is set only once createUI has run.
     */
    public PopNode getTopNode() {
        return clusterFrame.getDisplayEngine().getTopNode();
    }

    public DisplayEngine getDisplayEngine() {
        return clusterFrame.getDisplayEngine();
    }

    public boolean isCanExport() {
        return canExport;
    }

    public void setCanExport(boolean canExport) {
        this.canExport = canExport;
    }

    public Dimension getScreenSize() {
        return screenSize;
    }

    /**
     * Matching is by substring: an ignored name "FlowSOM" excludes "FlowSOM_3" and any other node
     * name containing it.
     */
    public boolean includeNode(PopNode node) {
        for (String name : ignoreNodeList) {
            if (node.getName().contains(name)) {
                return false;
            }
        }
        return true;
    }

}
