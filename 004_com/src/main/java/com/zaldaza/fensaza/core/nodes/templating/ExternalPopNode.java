/*
 * Runs a plugin algorithm, loaded from a jar by class name, on the events of a parent population,
 * and keeps what the plugin returns as a node in the analysis tree. The constructor or setElement
 * builds the plugin. promptForOptions lets the plugin collect settings, attaches the node and
 * calls update. shallowUpdate then builds a request with composeEngineRequest and sends it through
 * executeQueryAndProcess. The query callback reaches processQueryResults, which refreshes the
 * cached result elements, adds derived parameters, imports exported files and applies GatingML.
 * getElement writes the plugin element and cached results back to the workspace. fUpdateLock keeps
 * update runs from overlapping, and fCalculating marks a query in flight for getName and
 * shallowUpdate.
 */
package com.zaldaza.fensaza.core.nodes.templating;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.flowdx.FlowCAPUtil;
import com.zaldaza.fensaza.application.flowdx.GatingMLUtil;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyKey;
import com.zaldaza.fensaza.core.AlgebraicParameter;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.fensaza.engine.utility.ExternalPopulationAlgorithmUtility;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigGridLayout;
import com.zaldaza.layout.presentation.FigGroup;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.core.ExportFileTypes;
import com.zaldaza.lib.core.ExternalPopulationAlgorithmInterface;
import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.iteration.SIteration;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.util.STaskExecutor;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

/**
 * This class provides a way to add Population or Statistic nodes to a FensaZa workspace using plugin modules.
 */
public class ExternalPopNode extends ParentNode {
    /**
     * Identify the plugin for ExternalPopulationAlgorithmUtility.constructAlgorithm, and are saved
     * as the javaClass and jarFile attributes.
     */
    private String fJavaClass;
    private String fJarFilePath;
    /**
     * Null when the plugin could not be constructed; most methods then skip all plugin work.
     */
    private ExternalPopulationAlgorithmInterface fAlgorithm;

    /**
     * True only while executeQueryAndProcess runs a query; shallowUpdate returns early and getName
     * adds gCalculating while it is set.
     */
    private boolean fCalculating = false;

    /**
     * Display prefix for a running node; getName and composeEngineRequest strip it again so it
     * never reaches the plugin request.
     */
    private static final String gCalculating = "(calculating) ";
    /**
     * Held by the update runner across composing the request, running the query and setClean, so a
     * background run and a synchronous run cannot interleave.
     */
    public final Object fUpdateLock = new Object();

    /**
     * Result elements from the last query response or from the saved workspace element; getElement
     * saves the first four, while fGatingML is only applied to the parent population.
     */
    private SElement fParameters;
    private SElement fStatistics;
    private SElement fTable;
    private SElement fImage;
    private SElement fGatingML;

    /**
     * Creates a plugin node below the given population.
     *
     * @param node        the parent population
     * @param javaClass   the plugin class name
     * @param jarFilePath the plugin jar file path
     */
    public ExternalPopNode(PopNode node, String javaClass, String jarFilePath) {
        // The node shares the workspace and sample of the population it is created under.
        super(node.getWorkspace(), node.getSample());
        setParent(node);
        fJavaClass = javaClass;
        fJarFilePath = jarFilePath;

        // If the plugin cannot be built, the constructor stops here and the node keeps no name and
        // the default sort priority.
        ExternalPopulationAlgorithmUtility rv = new ExternalPopulationAlgorithmUtility();
        fAlgorithm = rv.constructAlgorithm(fJavaClass, fJarFilePath);
        if (fAlgorithm == null)
            return;

        // With a plugin named "Algo", a node under the sample node is named "Algo", and one under
        // population "Lymph" is named "Algo of Lymph".
        if (node.isSampleNode()) {
            this.setName(fAlgorithm.getName());
        } else {
            this.setName(fAlgorithm.getName() + " of " + node.getName());
        }

        this.setSortPriority(9); // This should go to the bottom
    }

    /**
     * Restores a node from a saved element; setElement constructs the plugin, so it must run
     * before the empty-name fallback reads fAlgorithm.
     */
    public ExternalPopNode(Workspace workspace, SElement SElement) {
        super(workspace, SElement);

        setElement(SElement);
        String name = SElement.getString("name");
        if (name.isEmpty())
            name = fAlgorithm.getName();
        setName(name);

        setSortPriority(9); // This should go to the bottom
    }

    @Override
    public String findStatNodeValue(ColumnSpec cs) {
        // Plugin nodes give no column statistic here; their statistic text comes from getTextValue
        // instead.
        return Prefs.getNAString();
    }

    @Override
    public String getElementName() {
        return "ExternalPopNode";
    }

    @Override
    public Icon getRowIcon() {
        // The plugin's own icon wins, and the bundled icon is used when there is no plugin or it
        // supplies none.
        Icon rv = null;
        if (fAlgorithm != null) {
            rv = fAlgorithm.getIcon();
        }
        if (rv == null) {
            rv = IconUtil.getFullyNamedIcon("etc/extpopnode.png");
        }
        return rv;
    }

    @Override
    public AbstractController open(Workspace workspace, boolean b) {
        promptForOptions();
        return null;
    }

    /**
     * Passes the plugin a request element and the long names of the sample's parameters; a false
     * return from the plugin leaves the node untouched. Otherwise the node is attached,
     * recalculated and pushed to its group.
     */
    public void promptForOptions() {
        Sample sample = getSample();
        if (sample == null)
            return;

        List parameterList = new ArrayList();
        for (GParameter gParameter : sample.getParameters(true)) {
            parameterList.add(gParameter.getIdentifier().getLongName());
        }

        if (fAlgorithm != null) {
            // Built with isUpdate false, so no output folder is chosen; it still updates a dirty
            // parent and briefly adds the event-number parameter when an export is needed.
            SElement SElement = composeEngineRequest(false);
            if (!fAlgorithm.promptForOptions(SElement, parameterList))
                return;

            // A node from the constructor has its parent set but is not yet in the parent's child
            // list; this scan adds it only once.
            boolean isInPath = false;
            for (AppNode child : (Iterable<AppNode>) getParentPop().getActualChildren()) {
                if (child == this) {
                    isInPath = true;
                    break;
                }
            }
            if (!isInPath) {
                getParentPop().addAnalysisNode(this);
            }
            update();  // re-run the query
            // A synchronised group receives the new settings through updateGate; otherwise the
            // node is detached from its group.
            Group group = getGroup();
            if (group != null) {
                if (group.getSynch()) {
                    group.updateGate(this);
                } else {
                    clearGroup(false);
                }
            }
        } else {
            // Without a plugin the user is told only when a jar path was recorded.
            if (!fJarFilePath.isEmpty()) {
                SDialogs.notify("Plugin module not loaded\n" + fJarFilePath);
            }
        }

    }

    @Override
    public void update(boolean force) {
        setDirty();
        shallowUpdate();
    }

    @Override
    public SElement getElementShallow() {
        return getElement(false);
    }

    /**
     * Starts from the parent class's shallow element, drops its Graph child and records the plugin
     * identity. The plugin's element goes in first, ahead of any result elements, and setElement
     * reads it back with the no-argument getChild.
     */
    public SElement getElement(boolean isShallow) {
        SElement SElement = super.getElementShallow();
        SElement.removeChild("Graph");  // remove Graph element from super.getElement

        SElement.setString("javaClass", fJavaClass);
        SElement.setString("jarFile", fJarFilePath);
        if (fAlgorithm == null) {
            return SElement;
        }

        // Build child SElement that the algorithm(s) can consume.
        SElement cmdSElement = fAlgorithm.getElement();
        // Stamps the plugin version onto its element so a saved workspace records which build
        // produced it.
        cmdSElement.setString("version", fAlgorithm.getVersion());
        SElement.addContent(0, cmdSElement);

        if (!isShallow) {
            if (fParameters != null) {
                // Each result element is added as a new SElement built from the cached one.
                SElement.addContent(new SElement(fParameters));
            }
            if (fStatistics != null) {
                SElement.addContent(new SElement(fStatistics));
            }
            if (fTable != null) {
                SElement.addContent(new SElement(fTable));
            }
            if (fImage != null) {
                SElement.addContent(new SElement(fImage));
            }
            // gating ml element is not saved in wsp
        }
        return SElement;
    }

    @Override
    protected void setElement(SElement SElement) {
        super.setElement(SElement);

        fJavaClass = SElement.getString("javaClass");
        fJarFilePath = SElement.getString("jarFile");

        if (fAlgorithm == null) {
            ExternalPopulationAlgorithmUtility rv = new ExternalPopulationAlgorithmUtility();
            fAlgorithm = rv.constructAlgorithm(fJavaClass, fJarFilePath);
        }

        if (fAlgorithm != null) {
            SElement cmdSElement = SElement.getChild(); // extract the algorithm node

            // When opening a workspace from the cache folder, resolve the plugin's "file:" references against it
            if (fWorkspace != null && fWorkspace.isOpening() && fWorkspace.getDoc().getLocalFileRef() != null) {

                File ref = getWorkspace().getDoc().getLocalFileRef().getParentFile();

                if (ref != null && ref.exists()) {
                    if (UriManager.isInCacheFolder(ref.getParentFile())) {
                        resolvePluginFiles(cmdSElement, ref);
                    }
                }
            }
            fAlgorithm.setElement(cmdSElement);
        } else {
            // The missing-plugin notice is raised only for a node without a parent, with a jar
            // path set whose file is absent.
            if (fParent == null) {
                if (!fJarFilePath.isEmpty() && !new File(fJarFilePath).exists()) {
                    // walk up to the top element so the missing plugin is reported only once
                    SElement workspace = SElement;
                    while (workspace.getParentSElement() != null) {
                        workspace = workspace.getParentSElement();
                    }

                    // The flag is kept on the root element, so later plugin nodes in the same
                    // document find it set and stay silent.
                    if (!workspace.getBool("missingPlugin")) {
                        workspace.setBool("missingPlugin", true);

                        // just need the plugin file name
                        String pluginFileShort = fJarFilePath;
                        // "/opt/plugins/Algo.jar" becomes "Algo.jar"; a path with no separator, or
                        // one only at index 0, is shown whole.
                        int lastSep = fJarFilePath.lastIndexOf(File.separator);
                        if (lastSep > 0) {
                            pluginFileShort = pluginFileShort.substring(lastSep + 1);
                        }

                        SDialogs.notify("Could not find plugin file " + pluginFileShort + "\n"
                                + "Please install plugin " + fJavaClass + "\n"
                                + "in the FensaZa plugins folder");
                    }
                }
            }
        }

        // Children missing from the element set these fields to null, clearing earlier results.
        fParameters = SElement.getChild("Parameters");
        fStatistics = SElement.getChild("Statistic");
        fTable = SElement.getChild("Table");
        fImage = SElement.getChild("Image");
    }

    /**
     * Walks the element tree recursively and strips the "file:" prefix from every attribute value
     * that has it. With base /cache/w, "file:out/a.csv" becomes "/cache/w/out/a.csv" if that file
     * exists, and "out/a.csv" otherwise.
     */
    private void resolvePluginFiles(SElement SElement, File ref) {
        List attrs = SElement.getAttributeList(false);
        for (Iterator iter = attrs.iterator(); iter.hasNext(); ) {
            AttributeValuePair attrPair = (AttributeValuePair) iter.next();
            if (attrPair.getValue().startsWith("file:")) {
                String workFile = attrPair.getValue().substring("file:".length());
                File needFile = new File(ref, workFile);
                if (needFile.exists())
                    workFile = needFile.getAbsolutePath();
                SElement.setString(attrPair.getAttribute(), workFile);
            }
        }

        List childElements = SElement.getChildren();
        for (Iterator iter = childElements.iterator(); iter.hasNext(); ) {
            SElement child = (SElement) iter.next();
            resolvePluginFiles(child, ref);
        }
    }

    /**
     * A plugin export type of NONE means no export. A parent that is not the sample node means an
     * export, even without a plugin. With a parameter list, CSV_SCALE or CSV_CHANNEL, or any
     * listed parameter that is compensated or derived, also means an export. Listed names the
     * sample lacks are ignored.
     */
    private boolean needsExport() {
        boolean noAlgorithm = fAlgorithm == null;

        if (!noAlgorithm && fAlgorithm.useExportFileType() == ExportFileTypes.NONE) {
            return false;
        }
        if (!getParent().isSampleNode()) {
            return true;
        }
        if (!noAlgorithm && fAlgorithm.getParameters() != null) {
            if (fAlgorithm.useExportFileType() == ExportFileTypes.CSV_SCALE ||
                    fAlgorithm.useExportFileType() == ExportFileTypes.CSV_CHANNEL) {
                return true;
            }

            List parameters = fAlgorithm.getParameters();
            for (Iterator iter = parameters.iterator(); iter.hasNext(); ) {
                String paramName = (String) iter.next();
                GParameter gParameter = getSample().getParameter(paramName);
                if (gParameter != null && (gParameter.isCompensated() || gParameter.isDerived())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }


    /**
     * Builds an algebraic parameter with formula "Event #" on a linear range from 0 to total + 1;
     * a sample of 10000 events gives 0 to 10001.
     */
    private AlgebraicParameter createEventNumberDerivedParameter() {
        SElement DerivedSElement = new SElement("DerivedParameter");
        String name = "EventNumberDP";
        DerivedSElement.setString("name", name);
        DerivedSElement.setString("type", "algebraic");

        AlgebraicParameter param = new AlgebraicParameter(name, DerivedSElement);

        String text = "Event #";
        param.setFormula(text);

        // linear range between 0 and the sample total
        Range range = new Range(0.0, getSample().getTotal() + 1);

        LinearTransform xform = new LinearTransform(range);
        param.setTransform(xform);

        return param;
    }

    /**
     * Runs the plugin algorithm through an engine query when the node is dirty.
     */
    @Override
    public boolean shallowUpdate() {
        if (fCalculating)
            return true;
        if (!isDirtyNoLock())
            return true;
        if (fAlgorithm == null) {
            return true;
        }

        // Under headless, skip the update when the parent already has a "Pop0" child of its own name
        boolean isHeadless = FJApplication.getInstance().isHeadless();
        if (isHeadless) {
            PopNode parent = getParentPop();
            if (parent != null) {
                for (AppNode child : (Iterable<AppNode>) parent.getChildren()) {
                    if (child.isPopNode()) {
                        // For parent "Lymph", a child population named like "Lymph ... Pop0" stops
                        // the update.
                        if (child.getName().startsWith(parent.getName()) && child.getName().endsWith("Pop0")) {
                            return true;
                        }
                    }
                }
            }
        }

        if (getWorkspace().isOpening())
            return true;

        final Sample sample = getSample();

        // Dirtiness is checked again under the lock, since another run may have finished between
        // scheduling and running. setClean comes only after the response is processed.
        Runnable runner = new Runnable() {
            public void run() {
                synchronized (fUpdateLock) {
                    if (!isDirtyNoLock())
                        return;
                    SElement request = composeEngineRequest(true);
                    executeQueryAndProcess(request, sample);
                    setClean();
                }
            }
        };

        // Only a non-headless call on the event dispatch thread is sent to the executor; other
        // callers run the query on their own thread and wait on the lock.
        if (updateInBackground())
            STaskExecutor.execute(runner);
        else // run synchronously on the calling thread
            runner.run();

        return true;
    }

    /**
     * fCalculating is reset in the finally block even if the query throws. The callback passes the
     * original request along with the response, so error handling can inspect the request's
     * DataSet.
     */
    private void executeQueryAndProcess(final SElement SElement, Sample sample) {
        try {
            fCalculating = true;
            QueryCallback queryCallback = new QueryCallback() {
                public void callback(SElement responseSElement) {
                    processQueryResults(SElement, responseSElement);
                }
            };
            Query query = new Query(SElement, queryCallback);

            // local and http samples use the external engine
            if (!sample.getFileRef().isRemote() || sample.getFileRef().isHttp()) {
                query.setExternalEngine();
            }

            query.executeQuery();
        } finally {
            fCalculating = false;
        }
    }

    private boolean updateInBackground() {
        return !FJApplication.getInstance().isHeadless()
                && SwingUtilities.isEventDispatchThread();
    }

    /**
     * Has side effects on the sample: fast preview is turned off, and when an export is needed the
     * event-number parameter is added for the request's length and then removed. A dirty parent
     * population is also updated. isUpdate is true only from the update runner, and only then is
     * an output folder chosen.
     */
    private SElement composeEngineRequest(boolean isUpdate) {
        Sample sample = getSample();
        sample.setNoFastPreview();  // Ensure full sample load for plugins

        boolean needsExport = needsExport();

        AlgebraicParameter eventNumberDP = null;
        if (needsExport) {
            eventNumberDP = createEventNumberDerivedParameter();
            sample.addDerivedParameter(eventNumberDP, null);
            // make the "Event #" parameter referenced by the derived parameter available
            sample.addEventParameter();
        }

        // The request is built on the parent population with the "Ext" tag.
        SElement SElement = new EngineRequestElement(getParentPop(), "Ext", getGraphSpec(), /*isUpdate*/false);

        SElement fcmlQuerySElement = SElement.getChild("FcmlQuery");
        fcmlQuerySElement.removeChild("Graph"); // remove Graph element from super.getElement

        // The shallow element carries the plugin's settings without earlier results, so old output
        // is not sent back to the plugin.
        SElement commandFileCmdSElement = getElement(true);
        // strip the calculating indicator from the name
        String commandName = commandFileCmdSElement.getString("name");
        if (commandName.contains(gCalculating)) {
            commandName = commandName.replace(gCalculating, "");
            commandFileCmdSElement.setString("name", commandName);
        }


        // Offer the plugin a destination folder when updating
        String outputFolder = "";
        if (isUpdate) {
            outputFolder = getOutputFolder();
        }
        if (!outputFolder.isEmpty()) {
            try {
                // Folders are created only for local samples; the path is then turned into an
                // engine reference, and an IOException leaves the plain absolute path in place.
                if (!sample.getFileRef().isRemote()) {
                    File dest = new File(outputFolder);
                    if (!dest.exists()) {
                        dest.mkdirs();
                    }
                }
                FJFileRef outDirectory = FJFileRefFactory.make(outputFolder);
                outputFolder = outDirectory.getEngineReference();
            } catch (IOException e) {
            }
        } else if (sample.getFileRef().isRemote() && fWorkspace != null) {
            commandFileCmdSElement.setString("workspace", fWorkspace.getName());
        }


        final PopNode parentPop = getParentPop();
        // The parent is refreshed first so exportedEvents reflects its current count.
        if (parentPop.isDirty()) {
            parentPop.update();
        }
        commandFileCmdSElement.setInt("exportedEvents", getParentPop().getCount());
        commandFileCmdSElement.setInt("numEvents", getSample().getTotal());

        commandFileCmdSElement.setString("algorithm", fAlgorithm.getName());
        if (!outputFolder.isEmpty()) {
            commandFileCmdSElement.setString("outputFolder", outputFolder);
        }
        commandFileCmdSElement.setString("path", getAnalysisPathString());
        if (getSample().getFileRef().isRemote()) {
            commandFileCmdSElement.setString("username", HomeEnv.getUserName());
        }
        // Existing files may be reused only when the sample node is clean.
        commandFileCmdSElement.setBool("useExistingFiles", !sample.getSampleNode().isDirty());
        commandFileCmdSElement.setBool("needsExport", needsExport);

        if (needsExport) {

            String sampleName = sample.getFileRef().getName();
            final String sToken = " / ";
            // "srv / dir / A01.fcs" is cut after the last " / " to "A01.fcs", and then the ".fcs"
            // suffix is dropped, giving "A01".
            int slashslash = sampleName.lastIndexOf(sToken);
            if (slashslash > 0) {
                sampleName = sampleName.substring(slashslash + sToken.length());
            }
            if (sampleName.endsWith(".fcs")) {
                sampleName = sampleName.substring(0, sampleName.length() - 4);
            }
            commandFileCmdSElement.setString("sampleName", sampleName);

            String populationName = "";
            if (!parentPop.isSampleNode())
                populationName = parentPop.getName();
            // remove spaces, commas and colons from the population name
            populationName = populationName.replaceAll(" ", "").replaceAll(",", "").replaceAll(":", "");
            commandFileCmdSElement.setString("populationName", populationName);

            // eventNumberDP is non-null here because it was created under the same needsExport
            // condition. Its element travels in the request, and it is then taken off the sample.
            commandFileCmdSElement.addContent(eventNumberDP.getElement());
            sample.removeParameter(eventNumberDP);
        }

        // Build child SElement that the query can consume.
        fcmlQuerySElement.addContent(commandFileCmdSElement);
        return SElement;
    }


    /**
     * A null response is ignored. A response without FcmlQuery is treated as an error. Otherwise
     * the plugin state, engine error, export import, derived parameters, cached results and
     * GatingML are handled in that order, and the workspace is invalidated at the end.
     */
    private void processQueryResults(SElement query, SElement responseSElement) {
        if (responseSElement == null) {
            return;
        }

        SElement fcmlQuerySElement = responseSElement.getChild("FcmlQuery");
        if (fcmlQuerySElement == null) {
            SElement errorSElement = responseSElement.getChild("Error");
            if (errorSElement != null) {
                String msg = errorSElement.getString("msg");
                int id = errorSElement.getInt("id");
                // For error id 254 on an fjref DataSet URI, the last path segment is dropped and a
                // server is looked up with the scheme as http, then https. If a server is found
                // and a plugin exists, the message names the plugin's class and the server.
                if (254 == id) {
                    SElement dataSetSElement = query.findAnyChildWithName("DataSet");
                    if (dataSetSElement != null) {
                        String path = dataSetSElement.getString("uri");
                        if (!path.isEmpty() && path.startsWith("fjref")) {
                            int sl = path.lastIndexOf(Matcher.quoteReplacement("/"));
                            if (sl > 0) {
                                path = path.substring(0, sl);
                            }
                            Workspace workspace = getWorkspace();
                            FensaZaServerInterface serverInterface = workspace.getFensaZaServerByURL(path.replace("fjref", "http"));
                            if (serverInterface == null) {
                                serverInterface = workspace.getFensaZaServerByURL(path.replace("fjref", "https"));
                            }
                            if (serverInterface != null) {
                                if (fAlgorithm != null) {
                                    SElement serverSElement = HttpUtil.getServerElement(serverInterface);
                                    String serverName = serverSElement == null ? "" : serverSElement.getString("name");
                                    msg = fAlgorithm.getClass().getSimpleName() + " is not installed on server '" + serverName + "'";
                                }
                            }
                        }
                    }
                }
                // An empty message produces no dialog.
                if (!msg.isEmpty()) {
                    SDialogs.notify(msg);
                }
            }
            return;
        }

        SElement cmdSElement = null;
        List cmdSElements = fcmlQuerySElement.getChildren();
        // Find the child node that matches the algorithm
        for (Iterator iterator = cmdSElements.iterator(); iterator.hasNext(); ) {
            SElement curr = (SElement) iterator.next();
            if (curr.getName().equals(fAlgorithm.getName())) {
                cmdSElement = (SElement) curr;
                break;
            }
        }
        if (cmdSElement != null)
            fAlgorithm.setElement(cmdSElement);

        // show the error dialog
        String errString = fcmlQuerySElement.getString("externalEngineError");
        if (!errString.isEmpty()) {
            // The engine error and the optional detail message are joined by a newline into one
            // dialog.
            String errMsg = fcmlQuerySElement.getString("errorMsg");
            if (!errMsg.isEmpty())
                errString += "\n" + errMsg;
            SDialogs.notify(errString);
        }
        // An exported destination is imported as an external parameter named after the plugin.
        // "Algo" under population "Lymph" becomes "Algo.Lymph". If the file ref cannot be made,
        // nothing is imported.
        SElement exportSElement = fcmlQuerySElement.getChild("Export");
        if (exportSElement != null) {
            String outputFolder = exportSElement.getString("destination");
            if (!outputFolder.isEmpty()) {
                // Import the exported result as an external parameter
                FJFileRef ref = null;
                try {
                    ref = FJFileRefFactory.make(outputFolder);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                boolean hasExport = (ref != null);
                String importName = fAlgorithm.getName();
                // On a subpopulation, append the population name
                if (!getParentPop().isSampleNode()) {
                    importName = importName + "." + getParentPop().getName();
                }
                if (hasExport) {
                    FlowCAPUtil util = new FlowCAPUtil();
                    util.importExternalParameter(getSample(), importName, ref.getEngineReference(), false, "importCsv", getParentPop(), /*wideExport*/true);
                }
            }
        }

        // Each returned DerivedParameter is added to the sample unless the sample already has a
        // derived parameter of that name with the same formula.
        fParameters = fcmlQuerySElement.getChild("Parameters");
        if (fParameters != null) {
            List DerivedParams = fParameters.getChildren("DerivedParameter");
            Iterator iter = DerivedParams.iterator();
            while (iter.hasNext()) {
                SElement DerivedPar = (SElement) iter.next();
                String name = DerivedPar.getString("name");
                String formula = DerivedPar.getString("formula");
                AlgebraicParameter param = new AlgebraicParameter(name, DerivedPar);
                param.setFormula(formula);

                Sample sample = getSample();
                boolean inUse = false;
                GParameter gParameter = sample.getParameter(name);
                if (gParameter != null && gParameter.isDerived()) {
                    if (formula.equals(((DerivedParameter) gParameter).asFormula())) {
                        inUse = true;
                    }
                }
                if (!inUse)
                    sample.addDerivedParameter(param, null);
            }
        }

        // Replaced on every response and set to null when the response lacks them.
        fStatistics = fcmlQuerySElement.getChild("Statistic");
        fTable = fcmlQuerySElement.getChild("Table");
        fImage = fcmlQuerySElement.getChild("Image");
        processDerivedParameterQueryElements(fcmlQuerySElement);

        // GatingML is applied to the parent population here, and getElement does not save it.
        fGatingML = fcmlQuerySElement.getChild(GatingML.gatingML2);
        if (fGatingML != null) {
            GatingMLUtil util = new GatingMLUtil(getParentPop());
            util.doGatingML(fGatingML);
        }

        // Invalidates the workspace so the new results and parameters show up.
        getWorkspace().inval();
    }

    /**
     * Only direct children named DerivedParameter are handled here, not those inside Parameters.
     * They are dispatched by their type attribute, and other types are ignored.
     */
    private void processDerivedParameterQueryElements(SElement fcmlQuerySElement) {
        List gates = fcmlQuerySElement.getChildren();
        for (Iterator iterator = gates.iterator(); iterator.hasNext(); ) {
            SElement curr = (SElement) iterator.next();
            if ("DerivedParameter".equals(curr.getName())) {
                String type = curr.getString("type");
                if ("importExternalParameter".equals(type)) {
                    importExternalParameter(curr);
                } else if ("createClusterParameter".equals(type)) {
                    createClusterParameter(curr);
                }
            }
        }
    }

    // Imports the parameter file, replacing an existing population of the same name; the created ".Pop" node
    // is renamed to that name and receives the children of the removed population.
    private void importExternalParameter(SElement derivedParameterElement) {
        // For popname "Clusters", an existing "Clusters" is removed after snapshotting its
        // children's elements. The import then creates "Clusters.Pop", which is renamed
        // "Clusters". The snapshots are rebuilt through NodeFactory under it and each is updated.
        Sample sample = getSample();
        PopNode sampleNode = sample.getSampleNode();

        String popName = derivedParameterElement.getString("popname");
        String file = derivedParameterElement.getString("file");
        file = file.replaceAll(UriUtil.encode("_~_"), "_~_"); // decode an encoded "_~_" in the file name

        PopNode calledNode = getParentPop();
        // Without a parent population, the sample node receives the import.
        if (calledNode == null) {
            calledNode = sampleNode;
        }

        List childEs = new ArrayList();
        PopNode node = (PopNode) calledNode.findChild(popName);
        if (node != null) {
            // keep the children of this node and add to the new node
            List<AppNode> children = (List<AppNode>) node.getChildren();
            for (AppNode next : children) {
                SElement childElement = next.getElement();
                childEs.add(childElement);
            }
            // The old population is removed before importing, so its replacement can take its
            // name.
            calledNode.removeAnalysisNode(node, false);
        }
        FlowCAPUtil util = new FlowCAPUtil();
        util.importExternalParameter(sample, popName, file, false, "importClr", calledNode, /*wideExport*/true);

        String appendName = ".Pop";
        PopNode newNode = (PopNode) calledNode.findChild(popName + appendName);
        // If the ".Pop" node is not found, it is not renamed and the saved children are not
        // re-added.
        if (newNode != null) {
            String name = newNode.getName();
            String replace = name.substring(0, name.length() - appendName.length());
            newNode.rename(replace);

            Workspace workspace = sample.getWorkspace();
            for (Iterator iter = childEs.iterator(); iter.hasNext(); ) {
                SElement childSElement = (SElement) iter.next();
                AppNode child = NodeFactory.create(childSElement, workspace);
                newNode.addAnalysisNode(child);
                child.update();
            }
        }
    }

    /**
     * Delegates to FlowCAPUtil with the "importCsv" mode; unlike importExternalParameter, it
     * leaves existing populations alone.
     */
    private void createClusterParameter(SElement derivedParameterElement) {
        Sample sample = getSample();

        String file = derivedParameterElement.getString("file");
        String popName = derivedParameterElement.getString("popname");

        FlowCAPUtil util = new FlowCAPUtil();
        util.createClusterParameter(sample, file, popName, "importCsv");
    }

    /**
     * Each branch returns a folder ending in the plugin name. A remote sample or server protocol
     * uses the startup output folder, or the sample's folder. Otherwise an existing workspace
     * plugin folder is used, or one is derived from the workspace name. Without a workspace, the
     * sample's folder is used.
     */
    private String getOutputFolder() {
        StartupCommands commands = FJApplicationInfo.getApplication().getStartupCommands();
        boolean isServerProtocol = commands != null && commands.getBooleanArgValue("-serverProtocol");
        boolean isRemoteSample = getSample().getFileRef().isRemote();
        // && binds tighter, so this reads isRemoteSample || (isServerProtocol && commands !=
        // null).
        if (isRemoteSample || isServerProtocol && commands != null) {
            File obj = commands != null ? commands.getOutputFolder() : null;
            if (obj == null) {
                Sample sample = getSample();
                if (sample != null) {
                    obj = sample.getLocalFileRef().getParentFile();
                }
            }
            if (obj == null) {
                return "";
            }
            String analysisDirectory = obj.getAbsolutePath() + File.separator + fAlgorithm.getName();
            return analysisDirectory;
        }
        final Workspace wspService = getWorkspace();
        if (wspService != null) {
            String pluginFolder = wspService.getPluginFolder();
            if (pluginFolder != null && !pluginFolder.isEmpty()) {
                File folder = new File(pluginFolder);
                if (folder.exists()) {
                    return folder.getAbsolutePath() + File.separator + fAlgorithm.getName();
                }
            }
            File ref = wspService.getDoc().getLocalFileRef();
            String wspName = wspService.getDocName();
            // "Study.3.wsp" loaded from a zip becomes "Study.3" and then "Study"; a non-numeric
            // suffix such as "Study.v2" is kept.
            if (wspName.endsWith(".wsp")) {
                wspName = wspName.substring(0, wspName.length() - ".wsp".length());
            }
            if (wspService.getDoc().getZipFileLoader() != null) {
                int indexOfDot = wspName.lastIndexOf(".");
                if (indexOfDot > 0) {
                    String digits = wspName.substring(indexOfDot + 1);
                    try {
                        Integer.parseInt(digits);
                        // drop the numeric suffix
                        wspName = wspName.substring(0, indexOfDot);
                    } catch (NumberFormatException ex) {
                    }
                }
            }
            String analysisDirectory = wspName;
            File file = new File(ref != null ? ref.getParentFile() : getSample().getLocalFileRef().getParentFile(), analysisDirectory);
            // plugin folder is named after the workspace file
            wspService.setPluginFolder(file.getAbsolutePath());
            return file.getAbsolutePath() + File.separator + fAlgorithm.getName();
        }

        return getSample().getLocalFileRef().getParentFile().getAbsolutePath() + File.separator + fAlgorithm.getName();
    }

    @Override
    public void setDirty(byte isDirty) {
        if (isDirty == 1) {
            return;
        }

        if (isDirty != 0 && getWorkspace() != null && getWorkspace().isOpening()) {
            // allow only cleaning a node during workspace load
        } else {
            super.setDirty(isDirty);
        }
    }

    @Override
    public String getName() {
        // "Results" with plugin "Algo" becomes "Results-Algo", while "Algo of Lymph" is kept.
        // During a query the name gains the "(calculating) " prefix.
        String name = super.getName();
        if (name == null && fAlgorithm != null) {
            name = fAlgorithm.getClass().getSimpleName();
        }
        if (name.contains(gCalculating)) {
            name = name.replace(gCalculating, "");
        }
        String plugName = fAlgorithm == null ? null : fAlgorithm.getName();
        if (plugName == null) {
            // With no plugin name, the plugin's simple class name is used; with no plugin at all,
            // the name itself, which always matches.
            plugName = fAlgorithm == null ? name : fAlgorithm.getClass().getSimpleName();
        }
        if (name.startsWith(plugName) || name.endsWith(plugName) || name.equals(plugName)) {
            // leave the name alone
        } else {
            name = super.getName() + "-" + plugName;
        }
        if (fCalculating && !name.contains(gCalculating)) {
            name = gCalculating + name;
        }
        return name;
    }

    @Override
    public Fig makeFigForDrop(Point loc, Editor editor) {
        int rows = 0;

        FigGridLayout table = null;
        if (fTable != null) {
            SElement headerSElement = fTable.getChild("Header");
            List rowSElements = fTable.getChildren("Row");
            rows = rowSElements.size();
            if (headerSElement != null) {
                rows += 1;
            }
            int cols = 0;
            if (rows != 0) {
                // The column count comes from the first data row, or from the header when there
                // are no rows.
                SElement rowElement = rowSElements.isEmpty() ? headerSElement : (SElement) rowSElements.get(0);
                List colSElements = rowElement.getChildren("Cell");
                cols = colSElements.size();
            }
            table = new FigGridLayout(new Rectangle(500, 500), editor, rows, cols);
            table.lockContent(true);

            if (headerSElement != null) {
                List cellSElements = headerSElement.getChildren("Cell");
                int cols1 = cellSElements.size();
                for (int number = 0; number < cols1; number++) {
                    SElement cellSElement = (SElement) cellSElements.get(number);
                    String name = cellSElement.getString("name");
                    Fig fig = table.makeStatFig(name, 0, number);
                    table.setCell(fig, 0, number);
                }
            }

            // With a header, data row r goes to grid row r + 1.
            int start = (headerSElement != null) ? 1 : 0;
            for (int row = 0; row < rows - start; row++) {
                SElement SElement = (SElement) rowSElements.get(row);
                List cellSElements = SElement.getChildren("Cell");
                for (int col = 0; col < cellSElements.size(); col++) {
                    SElement cellSElement = (SElement) cellSElements.get(col);
                    String value = cellSElement.getString("value");
                    Fig fig = table.makeStatFig(value, row, col);
                    table.setCell(fig, row + start, col);
                }
            }
            table.setCellPadding(0);
            table.getGrid().fitToContents();
        }

        Fig image = null;
        if (fImage != null) {
            // The url attribute is tried first, then the file attribute is parsed as a URL; if
            // both fail, no image is made.
            String urlString = fImage.getString("url");
            URL targetUrl = null;
            try {
                targetUrl = new URL(urlString);
            } catch (MalformedURLException e) {
                // try file
                urlString = fImage.getString("file");
                if (!urlString.isEmpty()) {
                    try {
                        targetUrl = new URL(urlString);
                    } catch (MalformedURLException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            if (targetUrl != null) {
                image = FigFactory.makeFigImage(new Point(), targetUrl, editor);
            }
        }

        if (table != null && image != null) {
            // create FigGroup with the table and the image below it
            FigGroup figGroup = new FigGroup(editor);
            figGroup.addFig(table);
            image.setLocation(image.getX(), image.getY() + table.getHeight() + 5);
            figGroup.addFig(image);
            return figGroup;
        } else if (table != null) {
            return table;
        } else {
            return image;
        }
    }

    @Override
    public List<ColumnSpec> getColumnSpecList(SIteration iter) {
        // Plugin nodes contribute no table columns.
        List<ColumnSpec> result = new ArrayList<ColumnSpec>();
        return result;
    }

    @Override
    public String getTextValue(AppNodePropertyKey key) {
        switch (key) {
            case Cells:
                if (fStatistics != null) {
                    String cells = fStatistics.getString("name");
                    if (!cells.isEmpty()) {
                        return cells;
                    }
                }
            case Statistic:
                if (fStatistics != null) {
                    String value = fStatistics.getString("value");
                    if (!value.isEmpty()) {
                        return value;
                    }
                }
            default:
                return super.getTextValue(key);
        }
    }

    @Override
    public boolean isExternalPopNode() {
        return true;
    }

    @Override
    public String getDescriptor() {
        String desc = "";
        if (fAlgorithm != null) {
            // For plugin "Algo" this gives "Algo Plugin"; empty without a plugin.
            desc = fAlgorithm.getName() + " Plugin";
        }
        return desc;
    }

    public void replace(ExternalPopNode node, Group group) {
        // Swaps this node for the given one under the same parent, adding it with the given group;
        // without a parent, nothing changes.
        ParentNode parentNode = getParent();
        if (parentNode != null) {
            parentNode.removeAnalysisNode(this);
            parentNode.addAnalysisNode(node, group);
        }
    }

    public void updateFromGroup(SElement SElement) {
        // setElement keeps the existing plugin instance and only gives it the new element, then
        // update recalculates.
        setElement(SElement);
        update();
    }
}
