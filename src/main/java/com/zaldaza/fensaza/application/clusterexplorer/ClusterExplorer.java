/*
 * Runs a population plugin that lets the user pick profile, cluster, map and population inputs,
 * then builds cluster data sets beneath a parent node and opens an interactive profile window.
 * Options reach an instance either from promptForOptions or from setElement, and getElement writes
 * the same lists back out, so one of the first two must run before invokeAlgorithm reads them
 * through shared fields. invokeAlgorithm builds a population classification, a row data getter and
 * one data set per cluster parameter, shows the frame on the Swing event thread, queues a CSV
 * summary, and then blocks until the finished flag is set true and notified. After that it removes
 * the first child node whose name contains the plugin name, and it clears the classification and
 * data on every exit.
 */
package com.zaldaza.fensaza.application.clusterexplorer;

import com.obberex.swing.QDialog;
import com.zaldaza.fensaza.application.clusterexplorer.model.ClusterDataSet;
import com.zaldaza.fensaza.application.clusterexplorer.model.ClusterExplorerPopulationClassification;
import com.zaldaza.fensaza.application.clusterexplorer.model.IClusterDataSet;
import com.zaldaza.fensaza.application.clusterexplorer.model.IDataGetter;
import com.zaldaza.fensaza.application.clusterexplorer.model.PopulationClassification;
import com.zaldaza.fensaza.application.clusterexplorer.model.PopulationDataSet;
import com.zaldaza.fensaza.application.clusterexplorer.view.UserPrompt;
import com.zaldaza.fensaza.application.clusterexplorer.view.clusterprofile.ClusterProfileFrame;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.templating.ExternalPopNode;
import com.zaldaza.lib.FJPluginHelper;
import com.zaldaza.lib.core.ExportFileTypes;
import com.zaldaza.lib.core.ExternalAlgorithmResults;
import com.zaldaza.lib.core.PopulationPluginInterface;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.util.STaskExecutor;
import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.concurrent.WorkerStateEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.ProgressMonitor;
import javax.swing.SwingUtilities;

/**
 * Population plugin for exploring the cluster results below the selected population,
 * using the parameters chosen by the user.
 *
 */
public class ClusterExplorer implements PopulationPluginInterface {

    /**
     * Shared background runner for the CSV summary and cluster exports; it forwards each task to
     * the STaskExecutor singleton.
     */
    public static final Executor CACHED_THREAD_POOL = new Executor();
    public static final Logger logger = Logger.getLogger(ClusterExplorer.class.getName());

    static {
        logger.getParent().setUseParentHandlers(false);
        // Console handler redirected to standard output; because the level is then set to OFF,
        // every logger.info call in this class is discarded unless the level is raised elsewhere.
        logger.addHandler(new ConsoleHandler() {
            {
                setOutputStream(System.out);
            }
        });
        logger.setLevel(Level.OFF);
    }


    private static final String CLUSTER_EXPLORER = "ClusterExplorer";

    private static final String IGNORE_NODES = "ignoreNodes";
    private static final String USE_POPULATIONS = "usePopulations";

    private static final String SAMPLE = "Sample";

    private static final String SELEMENTER = "selementer";
    private static final String PARAMETER_LIST = "Parameter List:";
    private static final String MAPPING_EVENT_IDS = "Mapping Event IDs...";
    private static final String CLUSTER_EXPLORER_NODE = "ClusterExplorer_Node_";
    private static final String RUN_INFO_CSV = "_runInfo.csv";

    private static final String CLUSTER_SIZE = "Cluster, Size";
    private static final String DUPLICATE_CLUSTERS = "Duplicate Clusters";
    private static final String MESSAGE = "Pasted Clusters Detected:\nPlease confirm intended parent Node.";
    private static final String gVersion = "1.8";
    private static final String gName = "ClusterExplorer";
    // Icon resource locations
    private static final String sIconName = "images/clusterexplorer/Icon2.png";
    private static final String sIconImageName = "images/clusterexplorer/Icon3.png";
    private static final String ClustersElName = "ClusterSets";
    private static final String DRParamsElName = "DRParams";
    private static final String longElName = "LongNames";
    private static final String nameElName = "name";
    private static final String UIException = "Failed creating UI";
    private static ImageIcon ceIcon = null;
    private static ImageIcon logoIcon = null;
    private static URL iconURL;

    /**
     * Looks up the same parent that invokeAlgorithm used, falling back to the sample node when the
     * query names no parent population, and detaches the first child whose name contains the
     * plugin name.
     */
    public static void removeCEnode(SElement selement) {
        Sample sample = FJPluginHelper.getSample(selement);
        Object selectedNode = Objects.isNull(FJPluginHelper.getParentPopNode(selement)) ?
                sample.getSampleNode() :
                FJPluginHelper.getParentPopNode(selement);
        try {
            // Pauses two seconds before scanning the children; an interrupt only prints a stack
            // trace and the scan still runs.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ExternalPopNode pluginNode = (ExternalPopNode) ((PopNode) selectedNode).getChildren().stream()
                .filter(child -> child.getName().contains("ClusterExplorer"))
                .findFirst()
                .orElse(null);

        // When no child matches, nothing is removed and no error is raised.
        if (Objects.nonNull(pluginNode)) {
            ((PopNode) selectedNode).removeAnalysisNode(pluginNode);
        }
    }

    public ClusterExplorer() {
        // The four option lists are final and are only cleared and refilled afterwards, so the
        // frame and data sets that received them see later updates.
        longParameterList = new ArrayList<>();
        selectedMapList = new ArrayList<>();
        selectedParameterList = new ArrayList<>();
        selectedPopulations = new ArrayList<>();
    }


    /**
     * Set only as a side effect of getLogoIcon, so this returns null until that method has run and
     * found the resource.
     */
    public static URL getIconURL() {
        return iconURL;
    }

    public static Icon getLogoIcon() {
        if (Objects.isNull(logoIcon)) {
            iconURL = ClusterExplorer.class.getClassLoader().getResource(sIconImageName);
            if (Objects.nonNull(iconURL)) {
                // Loaded once and scaled to 48 by 48; if the resource is missing, null is returned
                // and the load is retried on the next call.
                logoIcon = new ImageIcon(new ImageIcon(iconURL).getImage().getScaledInstance(48, 48, Image.SCALE_SMOOTH));
            }
        }
        return logoIcon;
    }

    /**
     * Cluster names the user left unselected when ignoreNodes is on; includeNode rejects any node
     * whose name contains one of them.
     */
    private final transient List<String> ignoreNodeList = new ArrayList<>();
    private boolean ignoreNodes = false;
    private boolean usePopulations = false;
    protected File getOutputFolder() {
        return outputFolder;
    }

    public Icon getIcon() {
        if (Objects.isNull(ceIcon)) {
            URL url = this.getClass().getClassLoader().getResource(getIconName());
            if (Objects.nonNull(url)) {
                ceIcon = new ImageIcon(url);
            }
        }
        // The cached icon is rescaled to 24 by 24 on each call and the scaled copy replaces the
        // cache.
        ceIcon = new ImageIcon(ceIcon.getImage().getScaledInstance(24, 24, Image.SCALE_SMOOTH));
        return ceIcon;
    }

    protected String getIconName() {
        return sIconName;
    }

    public String getName() {
        return gName;
    }

    @Override
    public ExportFileTypes useExportFileType() {
        return ExportFileTypes.NONE;
    }

    public String getVersion() {
        return gVersion;
    }

    private SElement selementer;
    private SElement sampleElement;
    /**
     * Starts true so no session is pending; invokeAlgorithm sets it false and then waits on this
     * same object until another party sets it true and calls notify.
     */
    private final AtomicBoolean finished = new AtomicBoolean(true);
    private Dimension screenSize;
    /**
     * Every parameter the user selected in any role; it feeds the row data stub and the profile
     * frame.
     */
    private final List<String> longParameterList;
    private final List<String> selectedMapList;
    /**
     * Profile parameters; these become the value columns of the CSV summary.
     */
    private final List<String> selectedParameterList;
    /**
     * Names of the cluster result parameters; each yields one cluster data set in
     * identifyClusters.
     */
    private final List<String> selectedClusterParameters =  new ArrayList<>();

    private final List<NodeReference> selectedPopulations;
    private Sample sample;

    private IDataGetter data;
    private PopulationClassification populationClassification;
    /**
     * Parent of the cluster nodes; findIntendedClusterNodes may replace it with a detected parent
     * after the user agrees.
     */
    private PopNode selectedNode;
    private File outputFolder;
    private ClusterProfileFrame clusterFrame;

    public SElement getElement() {

        // Each list is saved as a child element holding one "P" element per name, which setElement
        // reads back by the same element names.
        SElement result = new SElement(this.getClass().getName());

        SElement params = new SElement("Parameters");
        selectedParameterList.stream().forEach(pName -> {
            SElement e = new SElement("P");
            e.setString(nameElName, pName);
            params.addContent(e);
        });
        result.addContent(params);

        SElement populations = new SElement("Populations");
        selectedPopulations.stream().forEach(pName -> populations.addContent(pName.getElement()));
        result.addContent(populations);

        SElement elemc = new SElement(ClustersElName);
        selectedClusterParameters.forEach( pName -> {
            SElement e = new SElement("P");
            e.setString(nameElName, pName);
            elemc.addContent( e );
        });
        result.addContent( elemc );

        SElement elemd = new SElement(DRParamsElName);
        selectedMapList.forEach( pName -> {
            SElement e = new SElement("P");
            e.setString(nameElName, pName);
            elemd.addContent( e );
        });
        result.addContent( elemd );

        SElement elemLong = new SElement(longElName);
        longParameterList.forEach( pName -> {
            SElement e = new SElement("P");
            e.setString(nameElName, pName);
            elemLong.addContent( e );
        });
        result.addContent( elemLong );

        result.setBool(IGNORE_NODES, ignoreNodes);
        result.setBool(USE_POPULATIONS, usePopulations);
        // The stored query and sample elements are attached last so a reloaded session keeps them.
        result.addContent(selementer);
        result.addContent(sampleElement);

        return result;
    }

    public void setElement(SElement element) {
        // Each list is cleared before reloading, so a missing section leaves that list empty
        // rather than keeping old values.
        System.out.println(element.toString());
        SElement params = element.getChild("Parameters");
        selectedParameterList.clear();
        if (Objects.nonNull(params)) {
            params.getChildren().forEach(elem -> selectedParameterList.add(elem.getString(nameElName)));
        }
        SElement pops = element.getChild("Populations");
        selectedPopulations.clear();
        if (Objects.nonNull(pops)) {
            // References are rebuilt without a workspace here; invokeAlgorithm rebinds each one to
            // the sample's workspace before resolving its node.
            pops.getChildren().forEach(elem -> selectedPopulations.add(new NodeReference(null, elem)));
        }


        selementer = element.getChild(SELEMENTER);
        sampleElement = element.getChild(SAMPLE);
        ignoreNodes = element.getBool(IGNORE_NODES);
        usePopulations = element.getBool(USE_POPULATIONS);

        SElement cparams = element.getChild(ClustersElName);
        selectedClusterParameters.clear();
        if (Objects.nonNull(cparams)) {
            cparams.getChildren().forEach(elem -> {
                String name = elem.getString(nameElName);
                selectedClusterParameters.add(name);
            });
        }

        SElement drparams = element.getChild(DRParamsElName);
        selectedMapList.clear();
        if (Objects.nonNull(drparams)) {
            drparams.getChildren().forEach(elem -> selectedMapList.add(elem.getString(nameElName)));
        }

        SElement longparams = element.getChild(longElName);
        longParameterList.clear();
        if (Objects.nonNull(longparams)) {
            longparams.getChildren().forEach(elem -> longParameterList.add(elem.getString(nameElName)));
        }

    }

    public boolean promptForOptions(SElement fcmlQueryElement, List<String> parameterNames) {

        logger.info( "ClusterExplorer::promptForOptions starting on " + Thread.currentThread().getName() );

        sample = FJPluginHelper.getSample(fcmlQueryElement);
        // With no parent population in the query, the sample's root node is used as the parent.
        selectedNode = Objects.isNull(FJPluginHelper.getParentPopNode(fcmlQueryElement)) ? sample.getSampleNode() : FJPluginHelper.getParentPopNode(fcmlQueryElement);
        Workspace workspace = FJPluginHelper.getSample(fcmlQueryElement).getWorkspace();

        UserPrompt userPrompt = new UserPrompt(workspace.getWindow(), sample, selectedNode);
        // On cancel the option lists and flags keep their earlier values, though sample and
        // selectedNode have already been replaced.
        if (!userPrompt.promptForOptions()) {
            return false;
        }

        ignoreNodes = userPrompt.isIgnoreNodes();
        usePopulations = userPrompt.isUsePopulations();

        selectedPopulations.clear();
        selectedPopulations.addAll(userPrompt.getPopulationsSelected());

        selectedParameterList.clear();
        selectedParameterList.addAll(userPrompt.getProfileListSelected());

        selectedClusterParameters.clear();
        selectedClusterParameters.addAll(userPrompt.getClusterListSelected());

        selectedMapList.clear();
        selectedMapList.addAll(userPrompt.getMapListSelected());

        StringBuilder sb = new StringBuilder(PARAMETER_LIST);
        longParameterList.clear();
        longParameterList.addAll(userPrompt.getAllSelectedParameters());
        longParameterList.forEach(selectedName -> sb.append("   ").append(selectedName));

        ignoreNodeList.clear();
        // Example: with clusters [A, B, C] and only B selected, A and C are ignored, so
        // includeNode later rejects a node named "A_3".
        if (ignoreNodes) {
            List<String> clusterList = userPrompt.getClusterList();
            IntStream.range(0, clusterList.size())
                    .filter(i -> !selectedClusterParameters.contains(clusterList.get(i)))
                    .forEach(i -> ignoreNodeList.add(clusterList.get(i)));

        }
        logger.info( sb.toString() );

        return true;
    }

    /**
     * Takes the options stored earlier, so promptForOptions or setElement must have filled the
     * lists before this call.
     */
    public ExternalAlgorithmResults invokeAlgorithm(SElement fcmlQueryElement, File sampleFile, File outputFolder) {
        try {
            logger.info( "ClusterExplorer::invokeAlgorithm starting on " + Thread.currentThread().getName() );
            ExternalAlgorithmResults results = new ExternalAlgorithmResults();
            sample = FJPluginHelper.getSample(fcmlQueryElement);
            selectedNode = Objects.isNull(FJPluginHelper.getParentPopNode(fcmlQueryElement)) ? sample.getSampleNode() : FJPluginHelper.getParentPopNode(fcmlQueryElement);

            // The monitor is created before the try block so the finally clause can always close
            // it.
            ProgressMonitor progressMonitor = initProgressMonitor(sample);
            List<IClusterDataSet> identifyClusters = null;
            try {
                // Marks the session as running before any work so the wait loop below blocks until
                // the profile window ends the session.
                finished.set(false);
                this.outputFolder = outputFolder;
                // The classification is built first because the data stub and every data set use
                // its lookup and nodes.
                populationClassification = new ClusterExplorerPopulationClassification(this, sample, selectedNode).run(progressMonitor);

                SampleDatasetStub stub = new ClusterExplorerSampleDatasetStub(progressMonitor, sample, longParameterList, selectedClusterParameters, populationClassification.getLookup());
                data = stub.rows();
                identifyClusters = identifyClusters(progressMonitor, results);
                // A null list means identifyClusters already put an error message into results, so
                // no window is opened.
                if (identifyClusters == null) {
                    return results;
                }
                if ( usePopulations ) {
                    List<PopNode> tmp = new ArrayList<>();
                    for (NodeReference r : selectedPopulations) {
                        tmp.add( new NodeReference(sample.getWorkspace(), r.getElement()).getPopNode() );
                    }
                    // The chosen populations are added as one extra data set named "Populations"
                    // after the cluster sets.
                    identifyClusters.add(new PopulationDataSet( "Populations", sample, populationClassification ).init(progressMonitor, tmp, data));
                }
                if (progressMonitor.isCanceled()) {
                    results.setErrorMessage("Canceled");
                    return results;
                }

                createUI(identifyClusters);
            } catch (Throwable ex) {
                ex.printStackTrace();
                results.setErrorMessage(ex.getMessage());
                return results;
            } finally {
                closeProgressMonitor(progressMonitor);
            }

            // The CSV summary runs on the background pool while this thread goes on to wait for
            // the session to end.
            CACHED_THREAD_POOL.submit(() -> writeCSV(clusterFrame.getDisplayEngine(), selectedNode));

            selementer = fcmlQueryElement;
            // The count includes the extra "Populations" set when it was added.
            results.setWorkspaceString(identifyClusters.size() + " cluster sets");

            //wait until the session is marked finished
            synchronized (finished) {
                // The loop guards against wakeups that arrive before the flag has become true; an
                // interrupt is printed and waiting resumes.
                while (!finished.get()) {
                    try {
                        finished.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();

                    }
                }
            }
            removeCEnode(selementer);
            return results;
        } finally {
            // Cleared on every exit, early returns included, so large data is not held after the
            // call.
            populationClassification = null;
            data = null;
        }
    }

    /**
     * Exposes the session flag so the window side can set it true and notify on it, releasing
     * invokeAlgorithm.
     */
    public AtomicBoolean getFinished() {
        return finished;
    }


    public void closeProgressMonitor(ProgressMonitor progressMonitor) {
        SwingUtil.invokeOnEDT(() -> progressMonitor.close(), false);
    }

    private static ProgressMonitor initProgressMonitor(Sample sample) {
        AtomicReference<ProgressMonitor> tmp = new AtomicReference<>();
        SwingUtil.invokeOnEDT(() -> {
            // The monitor spans zero to the sample's total event count and pops up after 3
            // milliseconds.
            ProgressMonitor progressMonitor = new ProgressMonitor(sample.getWorkspace().getFrame(), gName, MAPPING_EVENT_IDS, 0, sample.getTotal());
            progressMonitor.setMillisToPopup(3);
            progressMonitor.setProgress(0);
            tmp.set(progressMonitor);
        }, true);
        return tmp.get();
    }


    private void createUI(List<IClusterDataSet> clusterDataSets) throws Throwable {
        AtomicReference<Throwable> ex = new AtomicReference<>();

        // A failure inside the event-thread task is caught into ex and rethrown here on the
        // calling thread; a false return from invokeOnEDT becomes a generic exception.
        if (!SwingUtil.invokeOnEDT(() -> {
                    try {
                        createAndShowControlFrame(clusterDataSets, selectedNode);
                    } catch (Throwable e) {
                        ex.set(e);
                    }
                }, true)) {
            throw new Exception(UIException);
        }
        if (ex.get() != null) {
            throw ex.get();
        }
    }

    /**
     * For each cluster parameter, find the corresponding child nodes of the selected Parent Node
     * If they have been pasted in from another profile, present an option dialog to allow user to
     * choose which is intended Parent of selected result
     *
     * @param progressMonitor update progress indicator
     * @param results holder for error messages
     * @return list of Created Cluster Data Set objects
     */
    private List<IClusterDataSet> identifyClusters(ProgressMonitor progressMonitor, ExternalAlgorithmResults results) {
        List<IClusterDataSet> clusterDataSets = new CopyOnWriteArrayList<>();
        AtomicBoolean error = new AtomicBoolean(false);

        //Create Cluster DataSet objects for each cluster Result found

        selectedClusterParameters.forEach(name -> {
            // Position of the cluster parameter among all selected parameters, or -1 if absent; it
            // is used only in messages and logs.
            int index = longParameterList.indexOf( name );
            System.out.println("Finding intended Cluster nodes for (" + index + ") " + name);
            // This call may replace selectedNode, so the count check below compares against the
            // possibly updated parent.
            List<PopNode> clusterNodes = findIntendedClusterNodes(progressMonitor, name, populationClassification.getNodes() );
            AtomicInteger total = new AtomicInteger( 0 );
            clusterNodes.forEach(node -> {
                System.out.println("   selected node " + node.getName() + " total " + node.getTotal() + " count " + node.getCount());
                total.getAndAdd(node.getCount());

            });
            System.out.println("   Parent count " + total);

            // Example: a parent of 10000 events with clusters of 4000 and 6000 passes; clusters of
            // 4000 and 7000 total 11000 and fail.
            if (selectedNode.getCount() >= total.get()) {
                int nClusters = clusterNodes.size();

                if (nClusters > 0) {
                    IClusterDataSet clusterDataSet = createClusterDataSet(progressMonitor, index, name, clusterNodes);
                    clusterDataSets.add(clusterDataSet);
                    logger.info( "   Added cluster set " + index + " containing " + clusterDataSet.getClusters().size() + " clusters" );
                } else {
                    error.set(true);
                    // A later failing parameter calls setErrorMessage again with its own text.
                    results.setErrorMessage("Could not find clusters of Node " + name + "\nas immediate children of " + selectedNode.getName());
                }
            } else {
                error.set(true);
                results.setErrorMessage("Error matching cluster result totals.\n" +
                        "Cluster totals need to match " + selectedNode.getName() + " " + selectedNode.getCount() + "\n" + name + " result contains " + total.get() + " events!");
            }
        });

        // One failing parameter discards all data sets built so far.
        if (error.get()) {
            return null;
        }

        return clusterDataSets;
    }

    private IClusterDataSet createClusterDataSet(ProgressMonitor progressMonitor, int index, String name, List<PopNode> clusterNodes) {
        // Progress starts at 1 of cluster count plus 2; the update is posted without waiting for
        // the event thread.
        SwingUtil.invokeOnEDT(() -> {
            progressMonitor.setNote("Processing " + name);
            progressMonitor.setProgress(1);
            progressMonitor.setMaximum( clusterNodes.size() + 2 );
        }, false);

        logger.info( "Cluster set " + index + " " + name );
        ClusterDataSet clusterDataSet = new ClusterDataSet(name, sample, populationClassification);
        clusterDataSet.init(progressMonitor, clusterNodes, data);
        logger.info( "   created new ClusterDataSet(" + clusterDataSet.getName() + " " + data.params() + ", " + clusterNodes.size() + ")" );
        return clusterDataSet;
    }

    /**
     * There are two possibilities here
     *      parent is correct node
     *      parent is detected node - user has received cluster output from different input
     *
     * @param progressMonitor update progress indicator
     * @param clusterName name prefix of the cluster nodes
     * @param populationResults collection of all nodes in the tree
     * @return  List of cluster nodes whose parent is the intended parent
     */
    private List<PopNode> findIntendedClusterNodes(ProgressMonitor progressMonitor, String clusterName, Collection<PopNode>populationResults) {

        // Defaults to the selected node, replaced by the parent of the shallowest matching node.
        AtomicReference<String> parentName = new AtomicReference<>( String.valueOf(selectedNode.getName()) );
        AtomicReference<PopNode> parentNode = new AtomicReference<>( selectedNode );
        System.out.println("Selected Node " + selectedNode.getName() + ", total " + selectedNode.getCount());
        // Starting ceiling for path length, so the first matching node always sets the detected
        // parent.
        AtomicInteger min = new AtomicInteger( 5000 );

        List<String> duplicates = new ArrayList<>();
        List<String> parents = new ArrayList<>();
        List<String> all = new ArrayList<>();

        // Nodes are matched by name prefix; a name seen twice marks the result as pasted elsewhere
        // in the tree.
        populationResults.stream()
                .filter(node -> node.getName().startsWith( clusterName ))
                .forEach(node -> {
                    if (all.contains( node.getName())) {
                        duplicates.add(node.getName());
                    } else {
                        all.add( node.getName() );
                    }

                    // Example: cluster nodes "CL_1" at path length 3 under "Lymph" and copies at
                    // length 5 under "CD4" make "Lymph" the default and list both parents.
                    if (node.getPath().size() < min.get()) {
                        min.set(node.getPath().size());
                        parentNode.set(node.getParentPop());
                        parentName.set(node.getParentPop().getName());
                    }
                    // Every distinct parent of a matching cluster node is offered when the user
                    // is asked to choose.
                    if (!parents.contains(node.getParentPop().getName())) {
                        parents.add(node.getParentPop().getName());
                    }
                });

        if (duplicates.size() > 0) {
            // With duplicates the user picks the parent by name; cancelling keeps the shallowest
            // parent.
            parentName.set(queryUserForIntendedParent(progressMonitor, parentName.get(), parents));
        } else if (!Objects.equals( parentName.get(), selectedNode.getName() ) ) {
            //parent differs from the selected node
            System.out.println( "Parent node " + parentNode.get().getName()  + " " + parentNode.get().getTotal() + ", selected node " + selectedNode.getName() + " " + selectedNode.getTotal()  );
            // Equal totals skip the question; either way parentName stays the detected parent, so
            // the filter below uses it even when the user answers no.
            if (selectedNode.getTotal() != parentNode.get().getTotal()) {
                SwingUtil.invokeOnEDT(() -> {
                    progressMonitor.close();
                    int result = SDialogs.yesNoCancel("Make top node " + parentName.get() + "?\n" + selectedNode.getName() + " is not the parent for a detected cluster result.", sample.getWorkspace().getFrame());
                    if (result == QDialog.YES_OPTION) {
                        // A yes answer swaps the parent used by the count check and the profile
                        // window.
                        selectedNode = parentNode.get();
                    }
                }, true);
            }
        }

        // Parents are compared by name, so two different nodes with the same name both qualify.
        List<PopNode> selected = populationResults.stream()
                .filter(node ->  node.getName().startsWith( clusterName ) && node.getParentPop().getName().equals( parentName.get() ) ).collect(Collectors.toList());

        selected.forEach( node -> {
            // A mismatched total is only printed; the node is still returned.
            if ( node.getTotal() != selectedNode.getTotal()) {
                System.out.println( "Incorrect Node count " + node.getName() + " " + node.getTotal());
            }
        });

        return selected;
    }

    private String queryUserForIntendedParent(ProgressMonitor progressMonitor, String defaultName, List<String> parentNames) {
        AtomicReference<String> defaultParent = new AtomicReference<>( defaultName );
        SwingUtil.invokeOnEDT(() -> {
            // The progress monitor is closed first so the modal choice is not hidden behind it.
            progressMonitor.close();
            Object[] pNames = parentNames.toArray();

            Object correctParent = JOptionPane.showInputDialog(sample.getWorkspace().getFrame(), MESSAGE,
                    DUPLICATE_CLUSTERS, JOptionPane.WARNING_MESSAGE, getLogoIcon(), pNames, defaultParent.get());
            String choice = correctParent == null ? null : correctParent.toString();
            // Cancel returns null and an empty choice is ignored; both keep the default.
            if (choice != null && choice.length() > 0) {
                defaultParent.set(choice);
            }
        }, true);
        return defaultParent.get();
    }

    private void createAndShowControlFrame(List<IClusterDataSet> clusterDataSets, PopNode node) {

        screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        // The usable area is capped at 1920 by 1080 even on larger screens.
        screenSize.width = Math.min( 1920, screenSize.width );
        screenSize.height = Math.min( 1080, screenSize.height );

        System.out.println("Cluster datasets size: " + clusterDataSets.size());
        clusterDataSets.forEach( set -> System.out.println("  " + set.getName() + " containing " + set.getNclusters() + " clusters" ));

        clusterFrame = new ClusterProfileFrame(this, sample.getName(), node,
                clusterDataSets, selectedMapList, selectedParameterList, longParameterList);

        // Example: on a 1080-pixel-high screen the top edge sits at 54 pixels.
        clusterFrame.setLocation(20, screenSize.height / 20);
        int frameExtent = clusterFrame.getLocation().x + clusterFrame.getWidth();
        // The control panel sits at the frame's right edge unless that would run off screen; a
        // 1700-wide frame at x 20 with a 400-wide panel on a 1920 screen gives min(1720, 1520) =
        // 1520.
        int controlx = Math.min(frameExtent, screenSize.width - clusterFrame.getDisplayEngine().getControlPanel().getWidth());
        clusterFrame.getDisplayEngine().getControlPanel().setLocation(controlx, screenSize.height / 20);
        clusterFrame.setVisible(true);
    }

    void writeCSV(DisplayEngine displayEngine, PopNode node) {

        // A node the user has currently selected anywhere under the sample wins over the parent
        // passed in.
        PopNode popNode = findSelectedPopNode(sample.getSampleNode());

        if (Objects.isNull(popNode)) {
            popNode = node;
        }
        try {
            // A null pointer during writing is printed and swallowed, so the background task ends
            // quietly.
            writeOutSessionInfo(displayEngine,popNode);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     *
     * @return the selected profile parameter names
     */
    public List<String> getParameters() {
        return selectedParameterList;
    }

    /**
     * Returns the selected Pop Node, or null if none selected.
     */
    private PopNode findSelectedPopNode(PopNode pNode) {

        // The tree is searched depth first, checking a node before its children, and the first
        // selected node found is returned.
        if (pNode.isSelected()) {
            return pNode;
        }
        PopNode node = null;

        for (AppNode child : pNode.getChildren()) {
            // Children that are not population nodes are skipped along with their subtrees.
            if (child.isPopNode()) {
                node = findSelectedPopNode((PopNode) child);
                if (node != null) {
                    break;
                }
            }
        }
        return node;
    }

    /**
     * Writes the size and parameter values of every cluster to a CSV file in the output folder.
     *
     */
    private void writeOutSessionInfo(DisplayEngine displayEngine, PopNode targetPopNode) throws NullPointerException {
        PrintWriter pw = null;
        String newFileName = null;
        try {
            // Example: for node "Lymph" the file is ClusterExplorer_Node_Lymph_runInfo.csv in the
            // output folder, replacing any earlier file.
            File newFile = new File(outputFolder, CLUSTER_EXPLORER_NODE + targetPopNode.getName() + RUN_INFO_CSV);
            FileWriter writer = new FileWriter(newFile, false);
            pw = new PrintWriter(writer);

            newFileName = newFile.getAbsolutePath();
        // Header is "Cluster, Size" followed by one column per profile parameter.
        StringBuilder sb = new StringBuilder(CLUSTER_SIZE);
            selectedParameterList.forEach(name -> sb.append(",").append(name));
            sb.append("\n");

            FJNumberFormatter formatter = displayEngine.getFormatter();
            displayEngine.getClusterDataSets().forEach( dataset -> dataset.getClusters().stream().forEach( cluster -> {
                // Stats are refreshed before reading so each row holds current values in the
                // display formatter's number format.
                cluster.updateClusterStats(displayEngine, null);
                sb.append(cluster.getLabel()).append(",").append(cluster.getSize());
                for (double v : cluster.getParameterValues()) {
                    sb.append(",").append( formatter.formattedDouble(v));
                }
                sb.append("\n");
            }));
            // The whole table is built in memory and written in one call.
            pw.write(sb.toString());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Objects.requireNonNull(pw).close();
        }
        logger.info( "Created " + newFileName  );
    }


    public PopulationClassification getPopulationClassification() {
        return populationClassification;
    }

    public List<String> getClusterParameters() {
        return selectedClusterParameters;
    }
    public Sample getSample() {
        return sample;
    }

    public IDataGetter getData() {
        return data;
    }

    public DisplayEngine getDisplayEngine() {
        // Valid only after createUI has built the frame.
        return clusterFrame.getDisplayEngine();
    }

    public Dimension getScreenSize() {
        return screenSize;
    }

    public Workspace getWorkspace() {
        return getSample().getWorkspace();
    }

    public File getPluginFolder() {
        // A subfolder named after the plugin inside the workspace's plugin folder.
        return new File(getWorkspace().getPluginFolder(), getName());
    }

    public void exportClusters(Window window, boolean forAllSamples) {
        ExportClusters exportClusters = new ExportClusters(window, this, getDisplayEngine().getClusterDataSet(), forAllSamples);
        // Export runs on the shared pool; the success handler reports the number of populations
        // created.
        exportClusters.setOnSucceeded((WorkerStateEvent event) -> finishExport(exportClusters));
        CACHED_THREAD_POOL.submit(exportClusters);
    }

    private void finishExport(ExportClusters exportClusters) {
        int n = exportClusters.getExportedClusters();
        // Nothing is shown when no cluster was exported; n = 1 gives the singular message and n =
        // 3 gives "3 new populations have been created".
        if (n > 0)
            SwingUtilities.invokeLater(() ->
                    SDialogs.notify("Export done: " + (n > 1 ? (n + " new populations have been created") : "A new population has been created")));

    }

    /**
     * Substring match, so ignoring "A" also rejects "BA_2"; with an empty ignore list every node
     * is included.
     */
    public boolean includeNode(PopNode node) {
        for( String ignored : ignoreNodeList ) {
            if ( node.getName().contains( ignored ) ) {
                return false;
            }
        }
        return true;
    }

    public static class Executor {
        public void submit(Runnable task) {
            STaskExecutor.getInstance().executeTask(task);
        }
    }
}
