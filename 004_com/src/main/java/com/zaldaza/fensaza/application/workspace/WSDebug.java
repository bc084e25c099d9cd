/*
 * Routes debug and diagnostic menu commands for one workspace to handlers that open log, engine,
 * XML and memory windows, toggle preference and dictionary flags, apply binding nodes and
 * templates, and run an engine tester loaded by class name. The constructor builds the diagnostic
 * action array at once, while node and plugin action arrays are built when their getters are first
 * called. Every command string reaching actionPerformed is appended, with its elapsed seconds, to
 * a static log shared by all instances. Plugin actions come from a registry keyed by interface
 * name: choosing one wraps each selected population node in an external-algorithm node, and server
 * actions download a jar, rescan it and rebuild the plugin menu.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.engine.EngineUtil;
import com.zaldaza.fensaza.application.engine.HttpClientExecuterInterface;
import com.zaldaza.fensaza.application.engine.QueryWindow;
import com.zaldaza.fensaza.application.engine.SampleTester;
import com.zaldaza.fensaza.application.plugin.PluginManager;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.templates.TemplateFunction;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STree;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.logging.view.ActionLogViewerDialog;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.templating.BindingNode;
import com.zaldaza.fensaza.core.nodes.templating.ExternalPopNode;
import com.zaldaza.fensaza.engine.CachingEngine;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.utility.WorkspaceXMLReducer;
import com.zaldaza.fensaza.main.CommandLineUtil;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.engine.FensaZaServerClientInterface;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.application.workspace.manager.SDocument;
import com.zaldaza.lib.core.ExternalPopulationAlgorithmInterface;
import com.zaldaza.lib.data.SysdumpUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.dialogs.panels.LogWindow;
import com.zaldaza.lib.dialogs.panels.XmlWindow;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.Dictionary;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.listeners.LocaleChangeEvent;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.util.PluginUtility;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

/**
 * Debug and diagnostic actions for a workspace.
 */
public class WSDebug implements ActionListener, StringDefs {
    /**
     * Workspace whose view, preferences, document and action manager every handler here reads or
     * changes; fixed at construction.
     */
    private final Workspace fWorkspace;
    private final boolean logCmds = true;
    /**
     * Origin for the CmdEntry timestamps, so entries made by different instances in the shared
     * static log count seconds from different starting points.
     */
    private final long startTime = System.currentTimeMillis();
    /**
     * Static, so commands from every workspace's WSDebug land in one list; nothing in this class
     * removes entries.
     */
    private static List<CmdEntry> commandLog = new ArrayList();
    /**
     * Parallel to the DebugCommand array chosen in buildActions; null slots stand for menu
     * separators.
     */
    private FJAction[] diagnosticActions;
    /**
     * Built lazily by getNodesActions; the same FJAction objects are reused and only their enabled
     * state is recomputed per call.
     */
    private FJAction[] nodesActions;
    /**
     * Cached plugin menu; stays null while a jar scan is in progress so the next call rebuilds it,
     * and downloadPlugin replaces it after a successful install.
     */
    private FJAction[] pluginActions;
    private FJAction[] extraActions;

    public WSDebug(Workspace parent) {
        fWorkspace = parent;
        buildActions();
    }

    /**
     * Tests the command against each DebugCommand in turn and runs only the first match; unmatched
     * commands still fall through to the log entry at the end.
     */
    public void actionPerformed(ActionEvent e) {
        String action = e.getActionCommand();

        if (DebugCommand.LOG.match(action)) {
            LogWindow.pop();
        } else if (DebugCommand.ENGINE_INTERACTION.match(action)) {
            openEngineWindow();
        } else if (DebugCommand.ViewIterationInfo.match(action)) {
            FJPrefs fjps = fWorkspace.getPrefs();
            fjps.toggleAttribute("viewDiscriminator");
        } else if (DebugCommand.DIV_BY_ZERO.match(action)) {
            // Integer division by zero throws ArithmeticException, so this branch never reaches
            // the command log append below.
            Integer i = new Integer(1 / 0);
        } else if (DebugCommand.CREATE_BINDING_NODE.match(action)) {
            createBindingNode();
        } else if (DebugCommand.APPLY_BINDING_NODES.match(action)) {
            applyBindingNodes();
        } else if (DebugCommand.APPLY_TEMPLATE_FUNCTION.match(action)) {
            applyTemplateFunction();
        } else if (DebugCommand.RUN_ENGINE_TEST.match(action)) {
            runEngineTest();
        } else if (DebugCommand.SHOW_JAVA_PROPERTIES.match(action)) {
            String prop = SysdumpUtil.getSystemProperties(false);
            XmlWindow.pop(prop);
        } else if (DebugCommand.VIEW_ALL_ICONS.match(action)) {
            IconUtil.popIconDialog();
        } else if (DebugCommand.DEBUG_DUMP_CMD_LOG.match(action)) {
            dumpCommandLog();
        } else if (DebugCommand.DUMP.match(action)) {
            dumpSelectedNodes();
        } else if (DebugCommand.UPLOAD_PROTOCOL_SERVER.match(action)) {
            EngineUtil.uploadProtocol(fWorkspace);
        } else if (DebugCommand.UPLOAD_COMP_MATRIX_SERVER.match(action)) {
            EngineUtil.uploadCompMatrix(fWorkspace);
        } else if (DebugCommand.FJ_EXCHANGE.match(action)) {
            Help.help("http://plugin-exchange.example");
        } else if (action.equals("wsdebug.actionlogdialog")) {
            new ActionLogViewerDialog(fWorkspace);
        } else if (DebugCommand.SHOW_MEMORY.match(action)) {
            showMemory();
        } else if (DebugCommand.SHOW_CONFIGURATION.match(action)) {
            showConfigurationSettings();
        } else if (DebugCommand.WSP_XML.match(action)) {
            debugWorkspaceXML();
        } else if (DebugCommand.SELECTION_XML.match(action)) {
            debugSelectionXML();
        } else if (DebugCommand.RECALCULATE.match(action)) {
            debugRecalculateWorkspace();
        } else if (DebugCommand.ADD_PLUGIN_TO_WSP.match(action)) {
            PluginManager.getInstance().addPluginToWorkspace(this.fWorkspace);
        } else if (DebugCommand.REMOVE_PLUGIN_FROM_WSP.match(action)) {
            PluginManager.getInstance().removePluginFromWorkspace(this.fWorkspace);
        } else if (DebugCommand.DICTIONARY_TEST.match(action)) {
            doDictionaryTests();
        } else if (DebugCommand.DICTIONARYDEBUG.match(action)) {
            Intl i = Intl.getInstance();
            Dictionary d = i.getDictionaryMaster();
            // Flips the dictionary debug flag, then dispatches a locale change event so listeners
            // refresh their displayed text with the new setting.
            d.setDebug(!d.getDebug());
            i.getLocaleChangeDelegate().dispatch(new LocaleChangeEvent(this));
        }
        // Whole seconds since startTime; integer division truncates, so 2999 ms is logged as 2.
        commandLog.add(new CmdEntry(action, (System.currentTimeMillis() - startTime) / 1000));
    }

    /**
     * Selected nodes that are not population nodes are skipped. If the workspace has never been
     * saved and the sample is local, the user must save first; declining or cancelling returns at
     * once, leaving nodes already handled in this loop converted and skipping the invalidate and
     * repaint at the end.
     */
    private void createExternalAlgorithmNode(String className, String jarPath) {
        List<AppNode> nodes = fWorkspace.getView().getSampleTreeTable().getSelectedNodes();
        if (nodes == null || nodes.size() == 0)
            return;

        for (AppNode node : nodes) {
            if (!(node.isPopNode()))
                continue;

            // Only unsaved workspaces whose sample file is local trigger the save prompt; remote
            // samples go straight to node creation.
            if (node.getWorkspace().getDoc().getFileRef() == null && !node.getSample().getFileRef().isRemote()) {
                if (SDialogs.confirm(new DictKey("This workspace must be saved before you can create a Plugin\n(a new folder with the same name will be created).\nWould you like to save the current workspace?"), node.getWorkspace().getFrame())) {
                    if (!node.getWorkspace().getDoc().output(SDocument.OutputType.SAVE)) {
                        // User cancelled
                        return;
                    }
                } else {
                    // User says don't save now
                    return;
                }
            }
            // jarPath may be null when the plugin entry had no jar file; the options prompt
            // follows construction for each node in turn.
            ExternalPopNode epn = new ExternalPopNode((PopNode) node, className, jarPath);
            epn.promptForOptions();
        }

        // Invalidation and repaint happen once, after every selected node has been processed.
        fWorkspace.inval();
        fWorkspace.repaint();
    }

    /**
     * Loads the tester through the class loader of CommandLineArgProcessor and calls its
     * no-argument constructor. Any Throwable, whether a missing class, a failed cast to
     * EngineTesterInterface or an error inside promptAndRun, produces the same "not loaded"
     * notice.
     */
    private void runEngineTest() {
        String className = "com.zaldaza.test.EngineTester";

        EngineTesterInterface engineTestObject = null;
        Class engineTesterClass;
        try {
            engineTesterClass = CommandLineArgProcessor.class.getClassLoader().loadClass(className);
            engineTestObject = (EngineTesterInterface) engineTesterClass.getConstructor().newInstance();
            engineTestObject.promptAndRun();
        } catch (Throwable t) {
            SDialogs.notify("EngineTester not loaded");
            return;
        }
    }

    /**
     * Implemented by the <code>EngineTester</code> class, which is loaded by name.
     */
    public interface EngineTesterInterface {
        /**
         * Called once right after reflective construction; anything it throws is reported by
         * runEngineTest as a load failure.
         */
        public void promptAndRun();
    }

    private void doMatrixDisplayCompare() {

    }

    private void createBindingNode() {

        new BindingNode(fWorkspace, "TCells").open(fWorkspace);
    }

    /**
     * Binds every BindingNode child of the current group node to that group's sample node list;
     * other children are left alone, and the workspace is invalidated afterwards so the results
     * are recomputed.
     */
    private void applyBindingNodes() {
        GroupNode grpNode = fWorkspace.getGroupMgr().getCurrentGroupNode();
        NodeList subNodes = grpNode.getGroup().getSampleNodeList();

        for (Iterator i = grpNode.getChildren().iterator(); i.hasNext(); ) {
            AppNode node = (AppNode) i.next();
            if (node instanceof BindingNode) {
                ((BindingNode) node).bind(subNodes);
            }
        }
        fWorkspace.inval();
    }

    private void commanJo() {
        new NinJoFrame("NinJo");
        return;
    }

    /**
     * Asks for a .wspt file, starting in the last workspace directory or, if none is recorded, the
     * user's documents folder. The chosen file becomes the new recent directory, then the template
     * is loaded, merged into this workspace and its export requests issued before its
     * TemplateFunction is applied.
     */
    private void applyTemplateFunction() {
        FJPrefs prefs = this.fWorkspace.getPrefs();

        FJFileRef dir = prefs.getRecentDirectory(PrefsFJML.lastWorkspaceDirectory);
        File startDir = dir == null ? new File(HomeEnv.getInstance().getUserDocumentsFolder()) : dir.getLocalFile();
        File file = SDialogs.askUserOpenFile(this.fWorkspace.getFrame(), startDir, new DictKey(
                "FensaZa Template"), new String[]{
                "wspt"});
        if (file == null)
            return;

        // Conversion can produce an empty list, which is treated like a cancelled dialog.
        List<FJFileRef> files = LocalFile.convert(new File[]{file});
        if (files.isEmpty())
            return;

        FJFileRef templateFile = files.get(0);
        prefs.saveRecentDirectory(PrefsFJML.lastWorkspaceDirectory, templateFile);

        Workspace template = new Workspace(templateFile, true);
        new CommandLineUtil().mergeTemplateIntoWorkspace(this.fWorkspace, template);
        this.fWorkspace.getDoc().doExportRequests();

        // Applied only after the merge and export requests above, so the function runs against the
        // merged workspace.
        new TemplateFunction(template).apply(this.fWorkspace);
    }

    /**
     * Static so it can run without a WSDebug instance; shows the shared QueryWindow at the fixed
     * screen point (10, 500).
     */
    public static void openEngineWindow() {
        QueryWindow.getInstance().pop(new Point(10, 500));
    }

    /**
     * Creates one action per entry of nodesCmds with this object as listener, keeping null entries
     * as separators at the same positions.
     */
    private void buildNodesActions() {
        WSActionManager m = fWorkspace.getActionManager();
        DebugCommand[] a = DebugCommand.nodesCmds();
        nodesActions = new FJAction[a.length];
        List<FJAction> list = new ArrayList();

        for (int i = 0; i < a.length; i++) {
            list.add(a[i] == null ? null : new FJAction(a[i], m, this));
        }
        nodesActions = list.toArray(new FJAction[list.size()]);
    }

    /**
     * Collects plugins registered for the external population algorithm interface, drops hidden
     * ones, and returns a leading null separator followed by one action per plugin. A null map, an
     * exception during lookup or no visible plugins all give an empty list with no separator.
     */
    private List<FJAction> buildPluginActions() {

        List<FJAction> result = new ArrayList();
        Map<String, PluginUtility.PluginEntry> pluginMap = null;
        List<PluginUtility.PluginEntry> activePlugins = new ArrayList();

        try {
            pluginMap = PluginUtility.getInstance().getMapForInterface(ExternalPopulationAlgorithmInterface.class.getName());
            if (pluginMap == null)
                return result;
            // Menu order follows the iteration order of the registry map's values.
            activePlugins = pluginMap.values().stream().filter(o -> !o.isHidden()).collect(Collectors.toList());
        } catch (Exception ex) {
            return result;
        }

        // The plugin actions.
        boolean needsHeader = true;
        for (PluginUtility.PluginEntry plugInEntry : activePlugins) {
            FJAction pluginAction = createPluginAction(plugInEntry);
            if (needsHeader) {
                result.add(null);
                needsHeader = false;
            }
            result.add(pluginAction);
        }
        return result;
    }

    /**
     * Copies the entry's short name, class name and jar path (null when the entry has no jar file)
     * into final locals captured by the anonymous action. Running the action requires at least one
     * selected node and then hands off to createExternalAlgorithmNode; the loggable methods report
     * the type "Plugin" with the short name as extra info.
     */
    public FJAction createPluginAction(PluginUtility.PluginEntry plugInEntry) {
        final String shortName = plugInEntry.getShortName();
        final String className = plugInEntry.getClassName();
        String jFile = plugInEntry.getJarFile() != null ? plugInEntry.getJarFile().getAbsolutePath() : null;
        final String jarPath = jFile;

        return new FJAction() {
            @Override
            public String getName() {
                return shortName;
            }

            @Override
            public void doAction(ActionEvent e) {
                List<AppNode> popNodes = fWorkspace.getView().getSampleTreeTable().getSelectedNodes();
                if (popNodes == null || popNodes.size() == 0) {
                    SDialogs.notify("No population selected. \nPlease select a population in the workspace and then choose the population plugin.");
                    return;
                }
                createExternalAlgorithmNode(className, jarPath);
            }

            public String getLoggableType() {
                return "Plugin";
            }

            public String getLoggableCommand() {
                return "promptForOption";
            }

            public String getLoggableExtraInfo() {
                return shortName;
            }
        };
    }

    /**
     * Builds the FJAction array of the diagnostic actions.
     */
    private void buildActions() {
        // Developers get the full diagnostic command set, others the reduced set; null entries
        // become null separators in the same slots.
        DebugCommand[] actionCmds = FJApplicationInfo.isDeveloper() ? DebugCommand.allDiagnosticCmds() : DebugCommand.diagnosticCmds();
        diagnosticActions = new FJAction[actionCmds.length];
        WSActionManager am = fWorkspace.getActionManager();

        for (int i = 0; i < actionCmds.length; i++) {
            if (actionCmds[i] == null) {
                diagnosticActions[i] = null;
            } else if (actionCmds[i].match("wsdebug.actionlogdialog")) {
                diagnosticActions[i] = new FJAction(actionCmds[i], am);
                diagnosticActions[i].setDelegate(this);
            } else {
                diagnosticActions[i] = new FJAction(actionCmds[i], am, this);
            }
        }
    }

    /**
     * Prints every entry as "command: seconds" to standard output, including entries recorded by
     * other WSDebug instances.
     */
    private void dumpCommandLog() {
        for (CmdEntry cmdEntry : commandLog) {
            System.out.println(cmdEntry.what + ": " + cmdEntry.when);
        }
    }

    public FJAction[] getDiagnosticActions() {
        return diagnosticActions;
    }

    /**
     * Recomputes enabled state on each call from the current selection. Binding commands are
     * enabled only when a group is selected in the all-groups table; every other command is
     * enabled when any selected sample-tree node is a population node.
     */
    public FJAction[] getNodesActions() {
        if (nodesActions == null)
            buildNodesActions();

        boolean b = false;
        boolean isRemote = false;
        int eRemote = 0;
        Collection<AppNode> nodes = fWorkspace.getView().getSampleTreeTable().getSelectedNodes();
        for (AppNode node : nodes) {
            if (node.isPopNode()) {
                // Set before the null-sample check, so a population node without a sample still
                // enables the node actions.
                b = true;
                Sample s = node.getSample();
                if (s == null)
                    continue;

                boolean r = s.getFileRef().isRemote();
                isRemote |= r;
                eRemote |= r ? 0 : 1;
            }
        }

        nodes = fWorkspace.getView().getAllGroupsTable().getSelectedNodes();
        boolean isGroupSelected = !nodes.isEmpty();

        for (FJAction item : nodesActions) {
            if (item == null) {
                // Separator.
                continue;
            } else {
                if (DebugCommand.CREATE_BINDING_NODE.match(item.getActionCmd()) || DebugCommand.APPLY_BINDING_NODES.match(item.getActionCmd())) {
                    item.setEnabled(isGroupSelected);

                } else {
                    item.setEnabled(b);
                }
            }
        }
        return nodesActions;
    }

    /**
     * Returns the cached array once a build completes outside a scan. During a jar scan it returns
     * an uncached array with a separator and a disabled "Scanning jar files..." entry appended;
     * with two plugins that is [null, p1, p2, null, scanning].
     */
    public FJAction[] getPluginsActions() {
        if (pluginActions == null) {
            List<FJAction> result = buildPluginActions();
            if (PluginUtility.getInstance().isScanning()) {
                FJAction throbber = new FJAction() {
                    @Override
                    public String getName() {
                        return "Scanning jar files...";
                    }

                    @Override
                    public void doAction(ActionEvent e) {

                    }

                    public String getLoggableType() {
                        return "Plugin";
                    }

                    public String getLoggableCommand() {
                        return "scanningJars";
                    }

                    public String getLoggableExtraInfo() {
                        return "scanningJars";
                    }
                };
                throbber.setEnabled(false);
                result.add(null);
                result.add(throbber);
                result.toArray(new FJAction[result.size()]);
                return result.toArray(new FJAction[result.size()]);
            }
            pluginActions = result.toArray(new FJAction[result.size()]);
        }
        return pluginActions;
    }

    /**
     * Returns the server download actions as a new array; the list is rebuilt from preferences on
     * every call.
     */
    public FJAction[] getServerPluginsActions() {
        List<FJAction> result = buildServerDownloadPluginActions();
        List<FJAction> fullList = new ArrayList();
        fullList.addAll(result);
        return fullList.toArray(new FJAction[fullList.size()]);
    }

    /**
     * @return the list of actions to download plugins from servers
     */
    private List<FJAction> buildServerDownloadPluginActions() {
        Map<String, PluginUtility.PluginEntry> localPlugInMap = PluginUtility.getInstance().getMapForInterface(ExternalPopulationAlgorithmInterface.class.getName());
        List<FJAction> result = new ArrayList();

        SElement serversElem = fWorkspace.getPrefs().getChild("Servers");
        if (serversElem == null)
            return result;

        List<SElement> serversList = (List<SElement>) (List) serversElem.getChildren();
        for (SElement sel : serversList) {
            SElement pluginsElem;
            ActionListener als;
            boolean needsHeader = true;
            pluginsElem = sel.getChild("Plugins");
            {
                if (pluginsElem == null)
                    continue;
            }
            List<SElement> children = (List<SElement>) (List) pluginsElem.getChildren();
            for (SElement pel : children) {
                if (!("Plugin".equals(pel.getName())))
                    continue;

                final String pluginName = pel.getString("name");
                final SElement serverElem = sel;
                // When the local registry map is null this condition is false, so no download
                // actions are produced at all.
                if (localPlugInMap != null && localPlugInMap.get(pluginName) == null) {
                    als = new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            downloadPlugin(pluginName, serverElem);
                        }
                    };
                } else {
                    continue;
                }

                if (needsHeader) {
                    FJAction header = new FJAction(null, "---- Server: " + sel.getString("name") + " ----");
                    header.setEnabled(false);
                    result.add(header);
                    needsHeader = false;
                }
                result.add(new FJAction(als, pluginName));
            }
        }
        return result;
    }

    /**
     * Records the combined size of the local algorithm and server plugin maps, resolves a server
     * client, downloads the named plugin and scans the jar. Success means the combined size grew;
     * with 3 + 1 = 4 before and 5 after, the plugin menu is rebuilt and success reported.
     */
    private void downloadPlugin(String pluginName, SElement serverElem) {
        Map<String, PluginUtility.PluginEntry> localPlugInMap = PluginUtility.getInstance().getMapForInterface(ExternalPopulationAlgorithmInterface.class.getName());
        Map<String, PluginUtility.PluginEntry> serverPlugInMap = PluginUtility.getInstance().getMapForInterface(FensaZaServerInterface.class.getName());
        int prePlugInSize = localPlugInMap.size() + serverPlugInMap.size();
        String serverURL = serverElem.getString("serverURL");
        FensaZaServerClientInterface server = null;
        FensaZaServerInterface serverInterface = fWorkspace.getFensaZaServerByURL(serverURL);
        // An existing workspace server is reused only if it also implements the client interface;
        // otherwise an HTTP client executer is constructed by class name from the server element.
        if (serverInterface == null || !(serverInterface instanceof FensaZaServerClientInterface)) {
            HttpClientExecuterInterface hc = (HttpClientExecuterInterface) EngineUtil.constructFensaZaServer(this.fWorkspace, "com.zaldaza.fensaza.application.engine.HttpClientExecuter", serverElem);
            try {
                hc.ping();
                // Reached only when ping returns normally; it replaces the JVM-wide default
                // hostname verifier for HttpsURLConnection with this client. A ping IOException
                // skips this, but the client is still used for the download.
                HttpsURLConnection.setDefaultHostnameVerifier((HostnameVerifier) hc);
            } catch (IOException e1) {
                // ignore
            }
            server = hc;
        } else {
            server = (FensaZaServerClientInterface) serverInterface;
        }

        File pluginFile = server.downloadPlugin(pluginName);
        // Display name starts as the server URL and is replaced by the "name" attribute of the
        // server's element when one exists.
        String serverName = HttpUtil.getServerUrl(server);
        SElement es = HttpUtil.getServerElement(server);
        if (es != null) {
            serverName = es.getString("name", serverName);
        }
        if (pluginFile != null) {
            try {
                PluginUtility.getInstance().scanJar(pluginFile);
                // Compares against the same two map objects fetched before the scan, so growth is
                // seen only if the scan adds entries into those maps.
                if (prePlugInSize < (localPlugInMap.size() + serverPlugInMap.size())) {
                    // The downloaded plugin was a valid plugin.
                    pluginActions = this.buildPluginActions().toArray(new FJAction[0]);
                    SDialogs.notify("Downloaded and installed " + pluginName + " from \n" + serverName);
                } else {
                    // We didn't find any plugins in the file.
                    SDialogs.notify("Plugin " + pluginName + " from \n" + serverName + "\ndid not contain a plugin class");
                }
                return;
            } catch (Exception ex) {
                // A failure while scanning is printed and falls through to the "not downloaded"
                // notice, the same as a null download.
                System.out.println("WSDebug.downloadPlugin caught exception: " + ex.getMessage());
            }
        }
        SDialogs.notify("Plugin " + pluginName + " not downloaded from \n" + serverName);
    }

    public FJAction[] getExtraActions() {
        return extraActions;
    }

    protected void debugWorkspaceXML() {
        // Serializes the workspace in template form when the workspace is a template, adds XML
        // references according to whether the newness detector is disabled, and shows the result.
        SElement e = fWorkspace.getElement(fWorkspace.isTemplate());
        WorkspaceXMLReducer wxmlr = new WorkspaceXMLReducer();
        wxmlr.addXMLReferences(e, fWorkspace.getNewnessDetector().isDisabled());
        XmlWindow.pop(e);
    }

    protected void debugSelectionXML() {
        StringBuffer sb = new StringBuffer();
        // Concatenates the XML of the node behind each selected row in the sample tree, in
        // selection order, into one window.
        for (int i : fWorkspace.getView().getSampleTreeTable().getSelectedRows()) {
            STree st = (STree) fWorkspace.getView().getSTreeMgr().getSampleTableModel().getRowAt(i);
            sb.append(st.getAppNode().getElement().toString());
        }
        XmlWindow.pop(sb.toString());
    }

    protected void debugSampleXML() {
        int row = fWorkspace.getView().getSampleTreeTable().getSelectedRow();
        STree st = (STree) fWorkspace.getView().getSTreeMgr().getSampleTableModel().getRowAt(row);
        // A row index that maps to no tree row yields null and shows nothing.
        if (st != null) {
            XmlWindow.pop(st.getAppNode().getElement());
        }
    }

    private void dumpSelectedNodes() {
        for (int i : fWorkspace.getView().getSampleTreeTable().getSelectedRows()) {
            STree st = (STree) fWorkspace.getView().getSTreeMgr().getSampleTableModel().getRowAt(i);
            st.getAppNode().dump(0);
        }
    }


    protected void debugRecalculateWorkspace() {
        // Invalidates the sample tree manager so its nodes are recalculated.
        fWorkspace.getView().getSTreeMgr().inval();
    }

    protected void startTimer() {

    }

    protected void debugTEditorXML() {
        fWorkspace.getTableEditor().showDebugXML();
    }

    protected void debugLEditorXML() {
        fWorkspace.getLayoutEditor().showDebugXML();

    }

    /**
     * Builds a SampleTester for each selected population node, passing true to getSelectedNodes;
     * non-population nodes are ignored.
     */
    private void doGenerateAllStats() {
        Collection<AppNode> nodes = fWorkspace.getView().getSelectedNodes(true);
        for (AppNode node : nodes) {
            if (node instanceof PopNode) {
                new SampleTester((PopNode) node);
            }
        }
    }

    /**
     * Builds a SampleTester per selected node and adds all of its plots to the layout editor.
     */
    private void doGenerateAllPlots() {
        Collection<AppNode> nodes = fWorkspace.getView().getSelectedNodes(true);
        for (AppNode node : nodes) {
            SampleTester st = new SampleTester((PopNode) node);
            st.addAllPlotsToLayoutEditor(fWorkspace.getLayoutEditor());
        }
    }

    /**
     * Converts the runtime's byte counts to mebibytes and formats with one decimal, e.g. a
     * maxMemory of 536870912 bytes shows as 512.0.
     */
    private static void showMemory() {
        String form = "##0.0";
        DecimalFormat df = new DecimalFormat(form);
        Runtime rt = Runtime.getRuntime();
        double mb = 1024 * 1024;
        double max = (double) rt.maxMemory() / mb;
        double free = (double) rt.freeMemory() / mb;
        double total = (double) rt.totalMemory() / mb;
        String div = "   /   ";

        String message = "Memory Available: \n\n  Total: " + df.format(total) + "\n  Max: " + df.format(max) + "\n  Free: " + df.format(free);
        com.zaldaza.lib.dialogs.SDialogs.notify(message);
    }

    private static void doDictionaryTests() {
        Intl.getInstance().doDictionaryTests();
    }

    /**
     * Concatenates each label directly after the previous value with no separator. The request
     * cache size appears only for a caching engine and the engine count only when the engine
     * dispatcher is in use; the last prompt is cleared before the notice is shown.
     */
    public static void showConfigurationSettings() {
        StringBuffer sb = new StringBuffer();
        sb.append("Configuration");
        EngineInterface engInt = EngineManager.getInstance().getEngine();
        if (engInt instanceof CachingEngine)
            sb.append("RequestCacheSize: " + ((CachingEngine) engInt).getMaxCacheSize());
        sb.append("MaxCacheSize: " + EngineManager.getInstance().getMaxSampleCacheDataSize());
        sb.append("ListSize: " + EngineManager.getInstance().getNumEngineThreads());
        sb.append("NumThreads: " + WSTaskExecutor.getInstance().getNumberOfThreads());
        if (EngineManager.getInstance().useEngineDispatcher())
            sb.append("NumEngines: " + EngineManager.getInstance().getNumberOfLocalEngines());
        sb.append("Interval: " + FJApplicationInfo.getApplication().getBackgroundCalculationInterval());

        SDialogs.clearLastPrompt();
        SDialogs.notify(sb.toString());
    }

    /**
     * Starts a thread that saves the workspace document once per second with no exit condition;
     * only an exception ends the loop, after which its stack trace is printed and the thread
     * finishes.
     */
    static public void saveConstantly(final Workspace ws) {
        new Thread() {
            public void run() {
                try {
                    while (true) {
                        ws.getDoc().doOutput(SDocument.OutputType.SAVE, ws.getRootPane());
                        sleep(1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * One command log record: the action command string and whole seconds since the owning
     * instance's startTime.
     */
    private class CmdEntry {
        String what;
        long when;

        public CmdEntry(String what, long when) {
            this.what = what;
            this.when = when;
        }
    }
}
