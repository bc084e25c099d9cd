/*
 * Builds the workspace's debug, node, extra and plugin menu actions and carries out each one:
 * actionPerformed matches the command string and calls a helper that opens a window, toggles a
 * preference or runs a workspace operation. The constructor builds the diagnostic and extra action
 * arrays at once. The node and plugin arrays are built on first request and cached in fields, and
 * getNodesActions re-enables its entries against the current selection on every call. Downloading
 * a server plugin clears the cached plugin actions so the next request rebuilds them. Every
 * dispatched command is appended to a static log shared by all instances.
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
import com.zaldaza.fensaza.core.FCSUtil;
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
import com.zaldaza.lib.BaseSpaceEngineUtility;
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
import java.lang.reflect.Constructor;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

/**
 * Each FJAction built here is given this object as its listener or delegate, so every menu choice
 * comes back through actionPerformed.
 */
public class WSDebug implements ActionListener, StringDefs
{
    private final Workspace fWorkspace;

    private final boolean logCmds = true;
    /**
     * Captured once when the object is built; it is the zero point for the elapsed seconds stored
     * in each CmdEntry.
     */
    private final long startTime = System.currentTimeMillis();
    /**
     * Pairs a command string with the whole seconds between this debugger's creation and the
     * moment the command ran.
     */
    private class CmdEntry
    {
        String what; long when;
        public CmdEntry(String s, long l) {
            what = s; when = l;
        }
    }
    /**
     * Static, so commands from every WSDebug instance go into one list. Entries are only appended
     * here, and each entry's time is relative to the instance that recorded it.
     */
    private static List<CmdEntry> cmdLog = new ArrayList<CmdEntry>();


    /**
     * The actions are built inside the constructor, so the workspace's action manager must already
     * exist when this object is created.
     */
    public WSDebug(Workspace fWorkspace)
    {
        this.fWorkspace = fWorkspace;
        buildActions();
    }

    public void actionPerformed(ActionEvent e)
    {
        // The command is tested against each DebugCommand in order and the first match wins. A
        // command that matches none still reaches the log entry at the end.
        String cmd = e.getActionCommand();

        // The action log dialog branch compares the literal string rather than a DebugCommand,
        // because buildActions gives that action a delegate instead of a listener.
        if(DebugCommand.LOG.match(cmd))
            LogWindow.pop();
        else if(DebugCommand.ENGINE_INTERACTION.match(cmd))
            openEngineWindow();
        else if(DebugCommand.ViewIterationInfo.match(cmd))
             fWorkspace.getPrefs().toggleAttribute("viewDiscriminator");
        else if(DebugCommand.DIV_BY_ZERO.match(cmd))
            new Integer(1/0);
        else if(DebugCommand.CREATE_BINDING_NODE.match(cmd))
            createBindingNode();
        else if(DebugCommand.APPLY_BINDING_NODES.match(cmd))
            applyBindingNodes();
        else if(DebugCommand.APPLY_TEMPLATE_FUNCTION.match(cmd))
            applyTemplateFunction();
        else if(DebugCommand.RUN_ENGINE_TEST.match(cmd))
            runEngineTest();
        else if(DebugCommand.SHOW_JAVA_PROPERTIES.match(cmd))
        {
            XmlWindow.pop(SysdumpUtil.getSystemProperties(false));
        }
        else if(DebugCommand.VIEW_ALL_ICONS.match(cmd))
            IconUtil.popIconDialog();
        else if(DebugCommand.DEBUG_DUMP_CMD_LOG.match(cmd))
            dumpCommandLog();
        else if(DebugCommand.DUMP.match(cmd))
            dumpSelectedNodes();
        else if(DebugCommand.UPLOAD_PROTOCOL_SERVER.match(cmd))
            EngineUtil.uploadProtocol(fWorkspace);
        else if(DebugCommand.UPLOAD_COMP_MATRIX_SERVER.match(cmd))
            EngineUtil.uploadCompMatrix(fWorkspace);
        else if(DebugCommand.FJ_EXCHANGE.match(cmd))
            Help.help("http://plugin-exchange.example");
        else if(cmd.equals("wsdebug.actionlogdialog"))
            new ActionLogViewerDialog(fWorkspace);
        else if(DebugCommand.SHOW_MEMORY.match(cmd))
            showMemory();
        else if(DebugCommand.SHOW_CONFIGURATION.match(cmd))
            showConfigurationSettings();
        else if(DebugCommand.WSP_XML.match(cmd))
            debugWorkspaceXML();
        else if(DebugCommand.SELECTION_XML.match(cmd))
            debugSelectionXML();
        else if(DebugCommand.RECALCULATE.match(cmd))
            debugRecalculateWorkspace();
        else if(DebugCommand.ADD_PLUGIN_TO_WSP.match(cmd))
            PluginManager.getInstance().addPluginToWorkspace(fWorkspace);
        else if(DebugCommand.REMOVE_PLUGIN_FROM_WSP.match(cmd))
            PluginManager.getInstance().removePluginFromWorkspace(fWorkspace);
        else if(DebugCommand.OPEN_BASESPACE_BROWSER.match(cmd))
            BaseSpaceEngineUtility.browseAndLoadBasepaceFiles(fWorkspace);
        else if(DebugCommand.DICTIONARY_TEST.match(cmd))
            doDictionaryTests();
        else if(DebugCommand.DICTIONARYDEBUG.match(cmd))
        {
            Intl intl = Intl.getInstance();
            Dictionary dict = intl.getDictionaryMaster();
            // Flips the master dictionary's debug flag and leaves the rest of the dictionary state
            // unchanged.
            dict.setDebug(!dict.getDebug());
            // Dispatching a locale change makes listeners redraw their text, so the new dictionary
            // debug setting shows without restarting.
            intl.getLocaleChangeDelegate().dispatch(new LocaleChangeEvent(this));
        }

        // record every command with the seconds elapsed since this debugger was created
        cmdLog.add(new CmdEntry(cmd, (System.currentTimeMillis() - startTime)/1000));
    }
    /**
     * Wraps each selected population in an ExternalPopNode for the given algorithm and prompts for
     * its options. Callers pass the plugin class name as the first argument and the jar path as
     * the second. Selected nodes that are not populations are skipped, and an empty or null
     * selection returns without repainting.
     */
    private void createExternalAlgorithmNode(String what, String where)
    {
        List nodes = fWorkspace.getView().getSampleTreeTable().getSelectedNodes();
        if(nodes == null || nodes.size() == 0) return;
        for(Object node1 : nodes)
        {
            AppNode appNode = (AppNode) node1;
            if(!appNode.isPopNode()) continue;
            PopNode popNode = (PopNode) appNode;
            FJFileRef ref = appNode.getWorkspace().getDoc().getFileRef();

            // Outside SeqGeq mode, a workspace with no file reference and a local sample must be
            // saved first. Declining or a failed save returns from the whole method, so the
            // remaining selected nodes are not processed and no repaint happens.
            if(!FCSUtil.isSeqGeq() && ref == null && !(appNode.getSample().getFileRef().isRemote())){
                if(SDialogs.confirm(new DictKey("This workspace must be saved before you can create a Plugin\n(a new folder with the same name will be created).\nWould you like to save the current workspace?"),
                        appNode.getWorkspace().getFrame())){
                    if(!appNode.getWorkspace().getDoc().output(SDocument.OutputType.SAVE))
                        return;
                }else{
                    return;
                }
            }
            // The new node is built from the population, the algorithm class name and its
            // location, and it then asks the user for its own options.
            ExternalPopNode externalPopNode = new ExternalPopNode(popNode, what, where);
            externalPopNode.promptForOptions();
        }
        // Invalidation and repaint run once after the loop rather than once per node.
        fWorkspace.inval();
        fWorkspace.repaint();
    }

     /**
      * The optional tester class must implement this interface; otherwise the cast in
      * runEngineTest throws and falls into its catch block.
      */
     public interface EngineTesterInterface
    {
        void promptAndRun();
    }

    /**
     * Loads the tester by name through the class loader of CommandLineArgProcessor and calls its
     * public no-argument constructor. Any Throwable shows the same notice: a missing class, a
     * missing constructor, a failed cast, or an error raised inside promptAndRun.
     */
    private void runEngineTest()
    {
        String className = "com.zaldaza.test.EngineTester";
        try
        {
            // the tester is optional and only present when its class can be loaded
            Class<?> rtc = CommandLineArgProcessor.class.getClassLoader().loadClass(className);
            Object engTest = null;
            Constructor<?> c = rtc.getConstructor();
            engTest = c.newInstance();

            EngineTesterInterface e = (EngineTesterInterface) engTest;
            e.promptAndRun();
            return;
        }
        catch (Throwable err)
        {
            SDialogs.notify("EngineTester not loaded");
        }

    }

    private void doMatrixDisplayCompare()
    {
        return;
    }


    /**
     * Creates a binding node with the fixed name "TCells" and opens it against this workspace.
     */
    private void createBindingNode()
    {
        BindingNode bindingNode = new BindingNode(fWorkspace, "TCells");
        bindingNode.open(fWorkspace);
    }


    /**
     * Binds every BindingNode child of the current group to that group's sample node list, and
     * ignores other children. The workspace is invalidated even when no binding node was found.
     */
    private void applyBindingNodes()
    {
        GroupNode group = fWorkspace.getGroupMgr().getCurrentGroupNode();
        NodeList sampleNodes = group.getGroup().getSampleNodeList();
        List children = group.getChildren();
        for(int i = 0; i < children.size(); i++)
        {
            AppNode appNode = (AppNode)children.get(i);
            if(appNode instanceof BindingNode)
            {
                BindingNode bindingNode = (BindingNode)appNode;
                bindingNode.bind(sampleNodes);
            }
        }
        fWorkspace.inval();
    }


    private void commanJo()
    {
        new NinJoFrame("NinJo");
    }

    /**
     * Picks a .wspt template, starting in the last workspace folder or, when none is remembered,
     * the user's documents folder, and then merges and applies it to this workspace. Cancelling
     * the dialog returns without changes.
     */
    private void applyTemplateFunction()
    {
        FJPrefs prefs = fWorkspace.getPrefs();
        FJFileRef ref = prefs.getRecentDirectory(PrefsFJML.lastWorkspaceDirectory);
        File initFolder = ref == null ? new File(HomeEnv.getInstance().getUserDocumentsFolder()) : ref.getLocalFile();

        File f = SDialogs.askUserOpenFile(fWorkspace.getFrame(), initFolder,
                                new DictKey("FensaZa Template"), new String[]{"wspt"});
        if(f == null) return;

        // convert the chosen file into a file reference
        List refs = LocalFile.convert(new File[]{f});
        // When conversion yields no reference, the method returns before the recent directory is
        // updated.
        if(refs.isEmpty()) return;
        FJFileRef fjf = (FJFileRef)refs.get(0);

        prefs.saveRecentDirectory(PrefsFJML.lastWorkspaceDirectory, fjf);

        // The template is loaded as its own Workspace. That same object is the source for both the
        // merge and the TemplateFunction below.
        Workspace wspt = new Workspace(fjf, true);
        CommandLineUtil clu = new CommandLineUtil();
        // merge the template
        clu.mergeTemplateIntoWorkspace(fWorkspace, wspt);

        // immediately handle the queued export requests
        fWorkspace.getDoc().doExportRequests();

        // apply the template
        new TemplateFunction(wspt).apply(fWorkspace);
    }
    /**
     * Static, so the query window can be opened without a WSDebug instance. It is a shared
     * instance that pops at the fixed screen point (10, 500).
     */
    public static void openEngineWindow()
    {
        QueryWindow.getInstance().pop(new Point(10, 500));
  }

    /**
     * Null entries in the command list stay null in the action array, so the array positions match
     * the command list.
     */
    private void buildNodesActions()
    {
        WSActionManager am = fWorkspace.getActionManager();
        DebugCommand[] commands = DebugCommand.nodesCmds();
        nodesActions = new FJAction[commands.length];
        List<FJAction> actions = new ArrayList<FJAction>();
        for(int i = 0; i < commands.length; i++) actions.add(commands[i] == null ? null : new FJAction(commands[i], am, this));
        nodesActions = actions.toArray(new FJAction[actions.size()]);
    }

    /**
     * Creates one action per non-hidden external population algorithm plugin. A single null goes
     * in front of the first action, so the result is either empty or starts with null. A null
     * lookup result returns the empty list.
     */
    private List<FJAction> buildPluginActions()
    {
        Map map = null;
        List<FJAction> actions = new ArrayList<FJAction>();
        try
        {
            map = PluginUtility.getInstance().getMapForInterface(ExternalPopulationAlgorithmInterface.class.getName());
            if(map == null) return actions;
        }
        catch(Exception e)
        {

        }
        boolean firstTime = true;
        for(Object o : map.values())
        {
            final PluginUtility.PluginEntry entry = (PluginUtility.PluginEntry) o;
            if(entry.isHidden()) continue;
            final String what = entry.getShortName();
            final String className = entry.getClassName();
            final String where = entry.getJarFile().getAbsolutePath();

            // doAction here does not check the selection itself. With nothing selected,
            // createExternalAlgorithmNode simply returns. The loggable methods report the type
            // "Plugin", the command "promptForOption" and the plugin's short name.
            FJAction action = new FJAction()
            {
                public String getName()
                {
                    return what;
                }

                public void doAction(ActionEvent e)
                {
                    createExternalAlgorithmNode(className, where);
                }

                public String getLoggableType()
                {
                    return "Plugin";
                }

                public String getLoggableCommand()
                {
                    return "promptForOption";
                }

                public String getLoggableExtraInfo()
                {
                    return what;
                }
            };
            if(firstTime)
            {
                actions.add(null);
                firstTime = false;
            }
            actions.add(action);
        }
        return actions;
    }

    /**
     * Public builder for one plugin entry. The jar path is null when the entry has no jar file.
     * Unlike buildPluginActions, its action warns the user when nothing is selected before
     * creating nodes.
     */
    public FJAction createPluginAction(PluginUtility.PluginEntry plugInEntry)
    {
        final String shortName = plugInEntry.getShortName();
        final String className = plugInEntry.getClassName();
        final String jarPath = plugInEntry.getJarFile() != null ? plugInEntry.getJarFile().getAbsolutePath() : null;

        return new FJAction()
        {
            public String getName()
            {
                return shortName;
            }

            public void doAction(ActionEvent e)
            {
                List<AppNode> popNodes = fWorkspace.getView().getSampleTreeTable().getSelectedNodes();
                // The check counts any selected node, not only populations; nodes that are not
                // populations are skipped later in createExternalAlgorithmNode.
                if(popNodes == null || popNodes.size() == 0)
                {
                    SDialogs.notify("No population selected. \nPlease select a population in the workspace and then choose the population plugin.");
                    return;
                }
                createExternalAlgorithmNode(className, jarPath);
            }

            public String getLoggableType()
            {
                return "Plugin";
            }

            public String getLoggableCommand()
            {
                return "promptForOption";
            }

            public String getLoggableExtraInfo()
            {
                return shortName;
            }
        };
    }

    private void buildActions()
    {
        // Developer builds get the full diagnostic command set and other builds get the reduced
        // set. In both cases null entries become null actions at the same index.
        DebugCommand[] commands = FJApplicationInfo.isDeveloper() ?
                DebugCommand.allDiagnosticCmds() : DebugCommand.diagnosticCmds();
        DebugCommand[] xcommands = DebugCommand.extraCmds();
        diagnosticActions = new FJAction[commands.length];

        WSActionManager am = fWorkspace.getActionManager();
        for(int i = 0; i < commands.length; i++)
        {
            if(commands[i] == null)
            {
                diagnosticActions[i] = null;
                continue;
            }
            else if(commands[i].match("wsdebug.actionlogdialog"))
            {
                // This one action is built without a listener and gets this object as its
                // delegate. It is the same command that actionPerformed matches by its literal
                // string.
                diagnosticActions[i] = new FJAction(commands[i], am);
                diagnosticActions[i].setDelegate(this);
            }
            else
                diagnosticActions[i] = new FJAction(commands[i], am, this);
        }

        extraActions = new FJAction[xcommands.length];
        // The extra actions follow the same rule: a null command gives a null slot, and every
        // other command gets an action that reports back to this object.
        for(int i = 0; i < xcommands.length; i++) extraActions[i] = xcommands[i] == null ? null : new FJAction(xcommands[i], am, this);
    }

    /**
     * Prints "command: seconds" for each entry to standard output in insertion order. Seconds are
     * truncated by integer division, so 75,999 ms after creation prints 75.
     */
    private void dumpCommandLog()
    {
        for(CmdEntry cmdEntry : cmdLog)
        {
            System.out.println(cmdEntry.what+": "+cmdEntry.when);
        }
    }

    /**
     * Returns the array built in the constructor, including its null slots.
     */
    public FJAction[] getDiagnosticActions(){
        return diagnosticActions;
    }

    /**
     * Builds the node actions on first call, then recomputes their enabled state from the current
     * selection on every call. Binding node commands depend on a group being selected in the
     * all-groups table. Every other node action depends on at least one population being selected
     * in the sample table.
     */
    public FJAction[] getNodesActions()
    {
        if(nodesActions == null) buildNodesActions();
        boolean canDump = false, canReEnqueue = false, canUpload = false;

        NodeList nodes = fWorkspace.getView().getSampleTreeTable().getSelectedNodes();
        for(int i = 0, isz = nodes.size(); i < isz; i++)
        {
            AppNode node = nodes.get(i);
            if(node.isPopNode())
            {
                // A population counts toward canDump even when it has no sample, because the flag
                // is set before the null check.
                canDump = true;
                Sample s = node.getSample();
                if(s == null) continue;
                // A remote sample sets one flag and a local sample sets the other, so a mixed
                // selection sets both. The sample's file reference is expected to be non-null
                // here.
                boolean remote = s.getFileRef().isRemote();
                canReEnqueue |= remote;
                canUpload |= !remote;
            }
        }

        // Example: selecting only a group enables the two binding actions and disables the rest;
        // selecting only a population does the reverse.
        boolean selectedGroups = fWorkspace.getView().getAllGroupsTable().getSelectedNodes().size() > 0;
        for (FJAction action : nodesActions)
        {
            if (action != null)
            {
                if (DebugCommand.CREATE_BINDING_NODE.match(action.getActionCmd()) ||
                    DebugCommand.APPLY_BINDING_NODES.match(action.getActionCmd()))
                {
                    action.setEnabled(selectedGroups);
                }
                else
                    action.setEnabled(canDump);
            }
        }
        return nodesActions;
    }

    /**
     * The built array is cached in pluginActions and returned on later calls. While the plugin
     * scanner is still running, a disabled "Scanning jar files..." entry is appended after a null
     * and the result is not cached, so a later call builds the list again.
     */
    public FJAction[] getPluginsActions()
    {
        if(pluginActions == null)
        {
            List<FJAction> itemList = buildPluginActions();

            if(PluginUtility.getInstance().isScanning())
            {
                FJAction inProgAction = new FJAction()
                {
                    public String getName()
                    {
                        return "Scanning jar files...";
                    }

                    public void doAction(ActionEvent e)
                    {

                    }

                    public String getLoggableType()
                    {
                        return "Plugin";
                    }

                    public String getLoggableCommand()
                    {
                        return "scanningJars";
                    }

                    public String getLoggableExtraInfo()
                    {
                        return "scanningJars";
                    }
                };
                inProgAction.setEnabled(false);
                itemList.add(null);
                itemList.add(inProgAction);
                itemList.toArray(new FJAction[itemList.size()]);
                // not cached while scanning, so the list is rebuilt once scanning is done
                return itemList.toArray(new FJAction[itemList.size()]);
            }

            // Cached until downloadPlugin resets the field to null after a successful install.
            pluginActions = itemList.toArray(new FJAction[itemList.size()]);
        }
        return pluginActions;
    }

    /**
     * Built fresh on every call, so changes to the server preferences or to installed plugins show
     * up the next time the menu is requested.
     */
    public FJAction[] getServerPluginsActions()
    {
        List<FJAction> actions = buildServerDownloadPluginActions();
        List<FJAction> result =  new ArrayList<FJAction>();
        result.addAll(actions);

        return result.toArray(new FJAction[result.size()]);
    }



    /**
     * Walks each server under the "Servers" preference and its "Plugins" child, and offers each
     * "Plugin" element whose name is not a key in the installed algorithm map. Example: a server
     * lists P1 and P2 and P1 is installed, so it yields a disabled server header followed by P2. A
     * server with nothing to offer gets no header, and a null algorithm map offers nothing.
     */
    private List<FJAction> buildServerDownloadPluginActions()
    {
        Map<String, PluginUtility.PluginEntry> algoMap = PluginUtility.getInstance().getMapForInterface(ExternalPopulationAlgorithmInterface.class.getName());
        List<FJAction> actions = new ArrayList<>();
        SElement servers =  fWorkspace.getPrefs().getChild("Servers");
        if(servers==null) return actions;
        List<SElement> serversList = (List<SElement>) (List) servers.getChildren();
        for (SElement server : serversList)
        {
            boolean firstTime = true;
            // Kept in a final local so the listener created below can capture it and pass it to
            // downloadPlugin.
            final SElement currentServer = server;
            SElement plugins = server.getChild("Plugins");
            if(plugins ==null) continue;
            List<SElement> pluginsList = (List<SElement>) (List) plugins.getChildren();
            for (SElement plugin : pluginsList)
            {
                if(!"Plugin".equals(plugin.getName())) continue;
                final String pluginName = plugin.getString("name");


                if(algoMap!=null && algoMap.get(pluginName)== null)
                {
                    ActionListener action = new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            downloadPlugin(pluginName, currentServer);
                        }
                    };
                    if(firstTime)
                    {
                        // Only the first offered plugin of each server adds this disabled header,
                        // because firstTime is reset for each server.
                        FJAction separator = new FJAction(null, "---- Server: " + server.getString("name") + " ----");
                        separator.setEnabled(false);
                        actions.add(separator);
                        firstTime = false;
                    }
                    actions.add(new FJAction(action, pluginName));
                }
            }
        }
        return actions;
    }

    /**
     * Downloads a plugin, scans its jar, and reports whether a new plugin class appeared. It
     * counts the entries of the algorithm and server plugin maps before scanning and compares
     * after. If the workspace already has a client for the server's URL, that client is used.
     * Otherwise an HTTP executer is built from the server element.
     */
    private void downloadPlugin(final String pluginName, final SElement serverElement)
    {
        Map<String, PluginUtility.PluginEntry> algoMap = PluginUtility.getInstance().getMapForInterface(ExternalPopulationAlgorithmInterface.class.getName());
        Map<String, PluginUtility.PluginEntry> serverMap = PluginUtility.getInstance().getMapForInterface(FensaZaServerInterface.class.getName());
        int mapSize = algoMap.size() + serverMap.size();
        FensaZaServerClientInterface originServer = null;
        String serverUrl = serverElement.getString("serverURL");
        FensaZaServerInterface server = fWorkspace.getFensaZaServerByURL(serverUrl);
        if(server != null && (server instanceof FensaZaServerClientInterface)) originServer = (FensaZaServerClientInterface)server;
        else
        {
            HttpClientExecuterInterface executer = (HttpClientExecuterInterface) EngineUtil.constructFensaZaServer(fWorkspace, "com.zaldaza.fensaza.application.engine.HttpClientExecuter", serverElement);
            try
            {
                executer.ping();
                // Installing the executer as the default HTTPS hostname verifier affects every
                // HttpsURLConnection in the process. When ping throws IOException this step is
                // skipped, but the executer is still used for the download.
                HttpsURLConnection.setDefaultHostnameVerifier((HostnameVerifier)executer);
            }
            catch (IOException ex)
            {
                // not an error! just unavailable.
            }
            originServer = executer;
        }

        File pluginFile = originServer.downloadPlugin(pluginName);

        serverUrl = HttpUtil.getServerUrl(originServer);
        SElement srvElement = HttpUtil.getServerElement(originServer);
        // Messages use the server element's "name" attribute, falling back to the URL when the
        // element or the attribute is missing.
        String serverName = srvElement==null? serverUrl : srvElement.getString("name", serverUrl);
        if(pluginFile != null)
        {
            try
            {
                PluginUtility.getInstance().scanJar(pluginFile);
                // a successful install adds a class to one of the plugin maps
                if(mapSize < algoMap.size() + serverMap.size())
                {
                    // Clearing the cache makes the next getPluginsActions call rebuild the list,
                    // so the new plugin appears in the menu. Example: 3 algorithm plus 1 server
                    // entries before and 5 after counts as installed.
                    pluginActions = null;
                    SDialogs.notify("Downloaded and installed " + pluginName + " from \n" + serverName);
                }
                else
                {
                    SDialogs.notify("Plugin " + pluginName + " from \n" + serverName + "\ndid not contain a plugin class");
                }
            }
            catch (Exception e)
            {
                // A scan failure is printed and reported with the same message as a failed
                // download.
                System.out.println("WSDebug.downloadPlugin caught exception: " + e.getMessage());
                SDialogs.notify("Plugin " + pluginName + " not downloaded from \n" + serverName);
            }

        }
         else
        {
            SDialogs.notify("Plugin " + pluginName + " not downloaded from \n" + serverName);
        }
    }

    public FJAction[] getExtraActions(){

        return extraActions;
    }

    /**
     * Set once in the constructor; it may contain null slots.
     */
    private FJAction[] diagnosticActions;
    /**
     * Null until the first getNodesActions call builds it.
     */
    private FJAction[] nodesActions;
    /**
     * Null means the plugin list must be rebuilt on the next request.
     */
    private FJAction[] pluginActions;

    private FJAction[] extraActions;


    /**
     * Shows the workspace XML tree in a window.
     */
    protected void debugWorkspaceXML()
    {
        SElement workspaceElement = null;
        // The element is built with the workspace's template flag, and references are added by the
        // reducer before the window shows it.
        workspaceElement = fWorkspace.getElement(fWorkspace.isTemplate());
        WorkspaceXMLReducer reducer = new WorkspaceXMLReducer();
        reducer.addXMLReferences(workspaceElement, fWorkspace.getNewnessDetector().isDisabled());
        XmlWindow.pop(workspaceElement);
    }

    /**
     * Shows the XML of the selected nodes in a window.
     */
    protected void debugSelectionXML()
    {
        // Concatenates the element text of each selected row in row order. With no rows selected,
        // an empty string is shown.
        String selectedNodes = "";

        int[] selectedRows = fWorkspace.getView().getSampleTreeTable().getSelectedRows();
        for (int i = 0; i < selectedRows.length; i++)
        {

            // The selected row index is mapped through the tree manager's sample table model to an
            // STree, and that STree holds the AppNode.
            STree tree = (STree) fWorkspace.getView().getSTreeMgr().getSampleTableModel().getRowAt(selectedRows[i]);
            AppNode node = tree.getAppNode();
            selectedNodes += node.getElement().toString();
        }
        XmlWindow.pop(selectedNodes.toString());
    }

    /**
     * Shows the XML of the selected sample in a window.
     */
    protected void debugSampleXML()
    {
        int selectedRow = fWorkspace.getView().getSampleTreeTable().getSelectedRow();

        STree node = (STree) fWorkspace.getView().getSTreeMgr().getSampleTableModel().getRowAt(selectedRow);
        // When the model has no row at the selected index, nothing is shown.
        if (node != null)
            XmlWindow.pop(node.getAppNode().getElement());
    }

    private void dumpSelectedNodes()
    {
        // Each selected row is mapped to its AppNode the same way as in debugSelectionXML, and
        // dump(0) is called on that node.
        int[] rows = fWorkspace.getView().getSampleTreeTable().getSelectedRows();
        for(int i = 0; i < rows.length; i++)
        {
            STree tree = (STree) fWorkspace.getView().getSTreeMgr().getSampleTableModel().getRowAt(rows[i]);
            AppNode node = tree.getAppNode();
            node.dump(0);
        }
    }

    /**
     * This method is used to force the workspace to recalculate.
     */
    protected void debugRecalculateWorkspace()
    {
        fWorkspace.getView().getSTreeMgr().inval();
    }

    protected void startTimer()
    {
    }

    protected void debugTEditorXML()
    {
        fWorkspace.getTableEditor().showDebugXML();
    }

    protected void debugLEditorXML()
    {
        fWorkspace.getLayoutEditor().showDebugXML();
    }

    private void doGenerateAllStats()
    {
        // Creates a SampleTester for each selected population; other selected objects are skipped.
        for(Object population : (Iterable<?>) fWorkspace.getView().getSelectedNodes(true))
        {
            if(population instanceof PopNode)
            {
                SampleTester tester = new SampleTester((PopNode) population);
            }
        }
    }

    private void doGenerateAllPlots()
    {
        // Every selected object is cast to PopNode, so any other kind of selection throws
        // ClassCastException before its plots are added.
        for(Object population : (Iterable<?>) fWorkspace.getView().getSelectedNodes(true))
        {
            SampleTester tester = new SampleTester((PopNode) population);
            tester.addAllPlotsToLayoutEditor(fWorkspace.getLayoutEditor());
        }
    }


    private static void showMemory()
    {
        DecimalFormat format = new DecimalFormat("##0.0");
        Runtime runtime = Runtime.getRuntime();
        // Dividing by 1024 * 1024 turns byte counts into megabytes shown with one decimal, for
        // example 268,435,456 bytes gives 256.0. Total is the heap currently reserved, Max is the
        // limit the heap may grow to, and Free is the unused part of Total.
        double oneMegabyte = 1024 * 1024;
        double max = runtime.maxMemory() / oneMegabyte;
        double free = runtime.freeMemory() / oneMegabyte;
        double total = runtime.totalMemory() / oneMegabyte;
        String kFrmtStr = "   /   ";
        SDialogs.notify("Memory Available: \n\n  Total: " + format.format(total)
                         + "\n  Max: " + format.format(max) + "\n  Free: " + format.format(free));
    }


    private static void doDictionaryTests()
    {
        Intl.getInstance().doDictionaryTests();
    }


    /**
     * Collects engine and thread settings into one notice. The request cache size appears only for
     * a CachingEngine, and the local engine count only when the engine dispatcher is in use. The
     * previous prompt is cleared before the notice is shown.
     */
    public static void showConfigurationSettings()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("Configuration");
        EngineInterface engine = EngineManager.getInstance().getEngine();
        if (engine instanceof CachingEngine) {
            CachingEngine ce = (CachingEngine)engine;
            sb.append("RequestCacheSize: " + ce.getMaxCacheSize());
        }
        sb.append("MaxCacheSize: " + EngineManager.getInstance().getMaxSampleCacheDataSize());
        sb.append("ListSize: " + EngineManager.getInstance().getNumEngineThreads());
        sb.append("NumThreads: " + WSTaskExecutor.getInstance().getNumberOfThreads());

        if(EngineManager.getInstance().useEngineDispatcher())
            sb.append("NumEngines: " + EngineManager.getInstance().getNumberOfLocalEngines());

        sb.append("Interval: " + FJApplicationInfo.getApplication().getBackgroundCalculationInterval());

        SDialogs.clearLastPrompt();
        SDialogs.notify(sb.toString());
    }

    /** Saves the given workspace continuously with a one second delay between saves. */
    public static void saveConstantly(final Workspace wsp)
    {
        // The save loop runs on its own thread, so it does not block the caller.
        new Thread()
        {
            public void run()
            {
                while(true)
                {
                    try
                    {
                        wsp.getDoc().doOutput(SDocument.OutputType.SAVE, wsp.getRootPane());
                        sleep(1000); // 1 second
                    }
                    catch(Exception e)
                    {
                        // Any exception ends the loop and the thread, including
                        // InterruptedException from sleep, so interrupting the thread stops the
                        // saving.
                        e.printStackTrace();
                        return;
                    }
                }
            }
        }.start();
    }

}
