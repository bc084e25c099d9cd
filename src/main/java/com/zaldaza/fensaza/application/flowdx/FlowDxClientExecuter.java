/*
 * Acts as the client for a FlowDx server, building XML requests, sending them through the
 * inherited HTTP executer and reading back the parsed replies. Requests are Workspace or
 * ServletQuery elements carrying a Command child whose action attribute names the server
 * operation. Shared state is the FlowDx Server element held in fFensaZaServerElement (with its
 * Assay child), plus fWorkspace and fAgent. Many methods read the Assay from that element, and
 * some temporarily replace it with the current workspace's FlowDx element and set it to null when
 * done. Saving checks target populations, tags the workspace with a command, submits it on the
 * workspace task executor and, when the server does not export, writes clr files from the client
 * and registers them.
 */
package com.zaldaza.fensaza.application.flowdx;

import com.obberex.swing.QDialog;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.engine.HttpClientExecuter;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.engine.Agent;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.fensaza.server.ServerConfiguration;
import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class FlowDxClientExecuter extends HttpClientExecuter implements StringDefs {

    /**
     * Prefix for the information dialog that lists the target populations of a recognized FlowDx
     * workspace.
     */
    private static final DictKey FlowDxMSG = new DictKey("plat.flowdx.client.message");

    private static final DictKey NO_TARGETS = new DictKey("plat.flowdx.client.notargets");
    private static final DictKey MISSING_TARGETS = new DictKey("plat.flowdx.client.missingtargets");
    private static final DictKey SUBMITTING = new DictKey("plat.flowdx.client.submitting");
    private static final DictKey ManualGate = new DictKey("plat.flowdx.client.manualgate");
    private static final DictKey Warning1 = new DictKey("plat.flowdx.client.warning1");
    private static final DictKey Warning3 = new DictKey("plat.flowdx.client.warning3");
    private static final DictKey Warning4 = new DictKey("plat.flowdx.client.warning4");
    private static final DictKey EnterName = new DictKey("plat.flowdx.client.entername");
    private static final DictKey SAVE = new DictKey("plat.flowdx.client.save");

    /**
     * Read by createAgentElement, which dereferences it, so every method that builds an Agent
     * element needs the three-argument constructor; the two-argument one leaves it null.
     */
    private Agent fAgent = null;

    public FlowDxClientExecuter(SElement fensaZaServerElement, Workspace ws) {
        super(fensaZaServerElement, ws);
    }

    public FlowDxClientExecuter(SElement fensaZaServerElement, Workspace ws, Agent agent) {
        super(fensaZaServerElement, ws);
        fAgent = agent;
    }

    /**
     * Shows the assay's target populations once a FlowDx workspace is opened. It returns silently
     * with no server element, with the noDialogs preference on, without an Assay child, with
     * neither run id nor name, or with no TargetPopulations children.
     */
    public void recognizeFlowDxWorkspace() {
        FJPrefs prefs = FJPrefs.getPrefs();
        if (fFensaZaServerElement == null || prefs.get(PrefsFEML.FlowDx.noDialogs)) {
            return;
        }

        SElement assayElem = fFensaZaServerElement.getChild("Assay");
        if (assayElem == null) {
            return;
        }

        int assayRunId = assayElem.getInt("assayRunId", -1);
        String assayName = assayElem.getString("name");
        // Both must be absent to stop: a run id of 0 or more, or a non-empty name, is enough to go
        // on.
        if (assayRunId < 0 && assayName.isEmpty()) {
            return;
        }

        List<SElement> tp = assayElem.getChildren("TargetPopulations");
        if (tp.isEmpty()) {
            return;
        }

        StringWriter sw = new StringWriter();
        for (SElement e : tp) {
            // A TargetPopulations element without a group attribute is reported under the
            // AllSamples label.
            String groupName = e.getString("group", AllSamples.lookup());
            for (SElement targetPath : e.getChildren("Population")) {
                String path = targetPath.getString("path");
                // Empty paths are skipped; each other one adds a line such as "Lymph in group
                // Tcells".
                if (path.length() > 0) {
                    sw.append(path).append(" in group ").append(groupName).append("\n");
                }
            }
        }
        SDialogs.notifyForce(FlowDxMSG.lookup() + sw.toString(), QDialog.INFORMATION_MESSAGE, null);
    }

    /**
     * Needs fFensaZaServerElement set, since it is dereferenced at once; without an Assay holding
     * an Agent it does nothing. The network work runs asynchronously, so this method returns
     * before the server answers.
     */
    @Override
    public void save(final SElement workspaceElement) {

        SElement serverAssayElem = fFensaZaServerElement.getChild("Assay");
        if (serverAssayElem == null) {
            return;
        }

        SElement agent = serverAssayElem.getChild("Agent");
        if (agent == null) {
            return;
        }

        // Any target population that no sample of its group contains blocks the save; only a
        // notice is shown.
        List<String> missing = getMissingTargetPopulations();
        if (!missing.isEmpty()) {
            SDialogs.clearLastPrompt();
            String msg = MISSING_TARGETS.lookup();
            // The bound i <= 10 lists at most eleven entries: with 15 missing, entries 0 to 10 are
            // shown.
            for (int i = 0; i < missing.size() && i <= 10; i++) {
                String s = missing.get(i);
                msg = msg + s + "\n";
            }
            SDialogs.notify(msg);
            return;
        }

        addWorkspaceHistory(workspaceElement);

        // The FlowDx element is taken from the outgoing workspace XML, not from the stored server
        // element, so the Assay edited below is the one that is actually sent.
        SElement flowDxElement = getFlowDxElement(workspaceElement);
        final SElement assayElem = flowDxElement.getChild("Assay");  // get assayElem for submitted flowDxElement
        if (assayElem == null) {
            return;
        }

        boolean doCLIExport = doCLIExport();

        // A Command already present in the workspace is kept; otherwise the isNew flag chooses
        // between the new-assay and the existing-assay save action.
        if (workspaceElement.getChildren("Command").isEmpty()) {     // add a command telling the server which kind of save this is
            SElement command = new SElement("Command");
            boolean isNew = assayElem.getBool("isNew");
            command.setString("action", isNew ? "saveNewAssayWorkspace" : "saveAgentAnalysisWorkspace");
            workspaceElement.addContent(command);
        }
        // The flag is dropped after being read, so the submitted Assay no longer carries it;
        // openAssayTemplate is what sets it.
        assayElem.removeAttribute("isNew");

        // An algorithm stored on the FlowDx element is reused; otherwise the user is asked. A
        // cancelled or empty answer aborts before anything is sent, though history and the Command
        // have already been added to workspaceElement.
        String algorithm = flowDxElement.getString("algorithm");
        if (algorithm.isEmpty()) {
            algorithm = SDialogs.ask(SUBMITTING, ManualGate, null);
        }
        if (algorithm == null || algorithm.isEmpty()) {
            return;
        }
        assayElem.setString("algorithm", algorithm);

        flowDxElement.setBool("doExport", doCLIExport);
        // The local engine's hardware address travels with the FlowDx element of every submitted
        // save.
        String hwAddress = EngineManager.getInstance().getLocalEngine().getSession().getHWAddress();
        flowDxElement.setString("hwAddress", hwAddress);

        // Order inside run: send, report the submission, export clr files from the client when the
        // server will not, then report the clr files as generated.
        Runnable runnable = new Runnable() {  // submit on the workspace task executor

            public void run() {
                String response = sendElementToFensaZaServer(workspaceElement);
                FlowDxController.analysisSubmitted(assayElem.getString("name"), assayElem.getString("assayRunName"));

                if (!doCLIExport) {  // the server does not export, so export the target populations here
                    // The reply string is parsed so exportTargetPopulationsFromClient can read its
                    // CommandResult.
                    SElement responseElem = new XMLUtil().stringToElement(response);
                    exportTargetPopulationsFromClient(responseElem);        // export clr files from the client
                }
                FlowDxController.clrsGenerated(assayElem.getString("name"), assayElem.getString("assayRunName"));
            }
        };
        WSTaskExecutor.getInstance().executeTask(runnable);
    }

    /**
     * Continues only when the reply's CommandResult confirms one of the two workspace-save
     * actions. It stores the returned analysisId on the stored Assay, then exports with doExport
     * false, so the generated clr commands go to the server instead of straight into the database.
     */
    private void exportTargetPopulationsFromClient(SElement elem) {

        final SElement assayElem = fFensaZaServerElement.getChild("Assay");
        if (assayElem == null) {
            return;
        }

        SElement cResult = elem.getChild("CommandResult");
        if (cResult == null) {
            return;
        }
        String action = cResult.getString("action");
        if (!"saveAgentAnalysisWorkspace".equals(action) && !"saveNewAssayWorkspace".equals(action)) {
            return;
        }

        // A missing analysisId becomes -1; after the warning the -1 is still stored and the export
        // still runs.
        int analysisId = cResult.getInt("analysisId", -1);
        if (analysisId < 0) {
            SDialogs.notifyForce(Warning1, QDialog.INFORMATION_MESSAGE, null);
        }
        assayElem.setInt("analysisId", analysisId);

        exportTargetPopulations(false);
    }

    /**
     * Builds one TargetPopulations element per group node, naming the group and holding one
     * Population per distinct gate path found in that group's samples. Only the last segment of
     * each path is kept, so gates at different depths with the same leaf name give repeated
     * Population names.
     */
    private List<SElement> getTargetPopulations() {

        java.util.List<SElement> targetPopList = new ArrayList();
        Set<GroupNode> groupNodeList = fWorkspace.getGroupMgr().getGroupNodeList();

        for (GroupNode gn : groupNodeList) {
            SElement groupElem = new SElement("TargetPopulations");
            groupElem.setString("group", gn.getGroup().getName());
            // The TreeSet removes paths repeated across samples and keeps them sorted, so the
            // Population order is stable.
            Set<String> paths = new TreeSet<String>();
            List<String> outPath = new ArrayList<String>();
            for (Sample s : gn.getGroup().getSampleList()) {
                s.getSampleNode().getAllGatePaths(outPath);
                paths.addAll(outPath);
            }
            // outPath is shared by every sample of the group, so this skips the group only when no
            // sample produced any gate path.
            if (outPath.isEmpty()) {
                continue;
            }

            List<String> popList = new ArrayList<String>();
            for (String path : paths) {
                // Example: a path whose segments are Lymph then CD3 yields the Population path
                // CD3.
                List<String> pathList = AppNode.stringToPath(path);
                String pathPopName = pathList.get(pathList.size() - 1);
                popList.add(pathPopName);
            }
            targetPopList.add(groupElem);
            for (String pathPopName : popList) {
                SElement pElem = new SElement("Population");
                pElem.setString("path", pathPopName);
                groupElem.addContent(pElem);
            }
        }
        return targetPopList;
    }

    /**
     * Registers the current workspace as a new assay run built from its gated populations and
     * sends it synchronously. For the call it replaces fFensaZaServerElement with the workspace's
     * FlowDx element, and it sets the field to null at the end, so later reads of the stored Assay
     * find nothing.
     */
    public void saveNewAssayWorkspaceClient(String assayName, String assayRunName) {

        List<SElement> tp = getTargetPopulations();
        // A workspace without gates sends nothing and only shows a notice.
        if (tp.isEmpty()) {
            SDialogs.notifyForce(NO_TARGETS, QDialog.INFORMATION_MESSAGE, null);
            return;
        }

        SElement workspaceElement = fWorkspace.getElement(false);
        fFensaZaServerElement = getFlowDxElement(workspaceElement);
        // clear the previous analysis data from flowDxServerElement
        String serverUrl = fFensaZaServerElement.getString("serverURL");
        fFensaZaServerElement.clearAttributes();
        fFensaZaServerElement.setString("serverURL", serverUrl);
        fFensaZaServerElement.setString("name", "FlowDx");

        SElement command = new SElement("Command");
        command.setString("action", "saveNewAssayWorkspace");
        workspaceElement.addContent(command);

        // The given names are written only into a newly created Assay; an existing Assay keeps its
        // own name and run name.
        SElement assay = fFensaZaServerElement.getChild("Assay");
        if (assay == null) {
            assay = new SElement("Assay");
            fFensaZaServerElement.addContent(assay);
            assay.setString("name", assayName);
            assay.setString("assayRunName", assayRunName);
        }
        SElement agent = assay.getChild("Agent");
        if (agent == null) {
            assay.addContent(createAgentElement("creator"));
        }

        // The freshly computed target populations are appended to whatever TargetPopulations the
        // Assay already holds.
        for (SElement e : tp) {
            assay.addContent(e);
        }

        boolean doExport = doCLIExport();

        fFensaZaServerElement.setBool("doExport", doExport);
        SElement responseElem = sendWorkspaceToFensaZaServer(workspaceElement);

        // This must run before the field is set to null, because the client export reads the Assay
        // from fFensaZaServerElement.
        if (!doExport) {  // the server does not export, so export the target populations here
            exportTargetPopulationsFromClient(responseElem);        // export clr files from the client
        }
        fFensaZaServerElement = null;
    }

    /**
     * Uploads the workspace as an assay template: sample references and sample ids are removed
     * first, so only the analysis structure is sent. Like the method above, it borrows
     * fFensaZaServerElement and clears it at the end; the server reply is not read.
     */
    public void saveNewAssayTemplate(String assayName) {

        SElement workspaceElement = fWorkspace.getElement(true);
        workspaceElement.removeAllChildren("SampleRef");
        workspaceElement.removeAllAttributes("sampleID");
        fFensaZaServerElement = getFlowDxElement(workspaceElement);

        // clear the previous analysis data from flowDxServerElement
        String serverUrl = fFensaZaServerElement.getString("serverURL");
        fFensaZaServerElement.clearAttributes();
        fFensaZaServerElement.setString("serverURL", serverUrl);
        fFensaZaServerElement.setString("name", "FlowDx");

        SElement command = new SElement("Command");
        command.setString("action", "saveNewAssayTemplate");
        // Here the hardware address is put on the Command, whereas save puts it on the FlowDx
        // element.
        String hwAddress = EngineManager.getInstance().getLocalEngine().getSession().getHWAddress();
        command.setString("hwAddress", hwAddress);

        workspaceElement.addContent(command);

        SElement assay = fFensaZaServerElement.getChild("Assay");
        if (assay == null) {
            assay = new SElement("Assay");
            fFensaZaServerElement.addContent(assay);
            assay.setString("name", assayName);
        }
        SElement agent = assay.getChild("Agent");
        if (agent == null) {
            assay.addContent(createAgentElement("creator"));
        }

        sendWorkspaceToFensaZaServer(workspaceElement);
        fFensaZaServerElement = null;

    }

    /**
     * The name is the first entry of the agent's auth info, or "Unknown" when the agent has none;
     * the role is passed in, for example "creator" or "analyst".
     */
    public SElement createAgentElement(String role) {
        SElement agentElem = new SElement("Agent");
        String name = fAgent.getAuthInfo() == null ? "Unknown" : fAgent.getAuthInfo()[0];
        agentElem.setString("name", name);
        agentElem.setString("role", role);
        return agentElem;
    }

    /**
     * Sends a createAgent command with the given account fields as attributes and returns the
     * parsed reply.
     */
    public SElement createNewAgent(String name, String password, String email, String role) {
        SElement query = new SElement("ServletQuery");
        SElement commandElem = newCommandElement("createAgent");
        commandElem.setString("name", name);
        commandElem.setString("email", email);
        commandElem.setString("password", password);
        commandElem.setString("role", role);
        query.addContent(commandElem);

        String response = sendElementToFensaZaServer(query);
        SElement responseElem = new XMLUtil().stringToElement(response);
        return responseElem;
    }

    /**
     * Records history under the filename of the current workspace document.
     */
    @Override
    protected void addWorkspaceHistory(SElement workspaceElement) {
        String filename = fWorkspace.getDoc().getFilename();
        addWorkspaceHistory(workspaceElement, filename);
    }

    /**
     * Wraps a local XML file in a Workspace request carrying history, a Server element built from
     * the stored one and stamped with the file's name, an Assay with an analyst Agent, and the
     * given action. The file's text is appended line by line as element content.
     */
    public SElement sendExternalFileToFlowDxServer(File localXmlFile, String assayName, String assayRunName, String action) {
        SElement xmlOutElem = new SElement("Workspace");
        addWorkspaceHistory(xmlOutElem);
        SElement serverElem = new SElement(fFensaZaServerElement);
        SElement serversElem = new SElement("Servers");
        serversElem.addContent(serverElem);
        xmlOutElem.addContent(serversElem);
        serverElem.setString("filename", localXmlFile.getName());

        SElement commandElem = new SElement("Command");
        commandElem.setString("action", action);
        xmlOutElem.addContent(commandElem);

        SElement assay = new SElement("Assay");
        assay.setString("name", assayName);
        assay.setString("assayRunName", assayRunName);

        serverElem.addContent(assay);
        SElement agent = createAgentElement("analyst");
        assay.addContent(agent);

        try {
            FileInputStream fstream = new FileInputStream(localXmlFile);
            BufferedReader br = new BufferedReader(new InputStreamReader(fstream));
            String strLine;
            // Blank lines are dropped and each kept line gets a trailing newline. On a read error
            // the stack trace is printed and whatever was read so far is still sent.
            while ((strLine = br.readLine()) != null) {
                if (!strLine.isEmpty()) {
                    xmlOutElem.addContent(strLine).addContent("\n");
                }
            }
            br.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String responseContent = sendElementToFensaZaServer(xmlOutElem);
        SElement response = new XMLUtil().stringToElement(responseContent);
        return response;
    }

    /**
     * Checks every non-empty target population of the stored Assay against each sample of its
     * group. An entry is added per sample where the path ends at no node or at a node that is not
     * a population, for example "s1.fcs : [Lymph, CD3]". Groups the workspace no longer has are
     * skipped, so their populations never count as missing.
     */
    private List<String> getMissingTargetPopulations() {
        List<String> missing = new ArrayList<>();
        SElement assayElem = fFensaZaServerElement.getChild("Assay");
        if (assayElem == null) {
            return missing;
        }
        List<SElement> tp = assayElem.getChildren("TargetPopulations");
        if (tp.isEmpty()) {
            return missing;
        }
        for (SElement e : tp) {
            String groupName = e.getString("group", AllSamples.lookup());
            Group xgroup = fWorkspace.getGroupMgr().findGroup(groupName);
            if (xgroup == null) {
                continue;
            }
            for (SElement targetPops : e.getChildren("Population")) {
                String path = targetPops.getString("path");
                if (path.length() > 0) {
                    Iterator<Sample> it = xgroup.getSampleList().iterator();      // check target population validity per sample
                    while (it.hasNext()) {
                        Sample s = it.next();
                        // each target population must exist as a population node in this sample
                        List<String> pathList = AppNode.stringToPath(path);
                        if (pathList == null) {
                            continue;
                        }
                        AppNode sn = s.getSampleNode();
                        AppNode appNode = sn.findChildEnding(pathList, 0);
                        if (appNode == null || !appNode.isPopNode()) {
                            missing.add(s.getShortFilename() + " : " + pathList);
                        }
                    }
                }
            }

        }
        return missing;
    }

    /**
     * Resubmits the current workspace as a new run of its assay, always asking the server to
     * export. It returns the possibly shortened assay name, or null when the Assay or its name is
     * missing, the user cancels, or the reply lacks a WorkspaceResubmittedResponse.
     */
    public String resubmitWorkspace(boolean seed) {

        SElement workspaceElement = fWorkspace.getElement(false);
        SElement flowDxElement = getFlowDxElement(workspaceElement);
        flowDxElement.setBool("doExport", true);

        SElement command = new SElement("Command");
        command.setString("action", "resubmitWorkspace");
        workspaceElement.addContent(command);

        // if no name & version, open a dialog
        SElement assay = flowDxElement.getChild("Assay");
        if (assay == null) {
            return null;
        }

        String name = assay.getString("name");
        if (name.isEmpty()) {
            return null;
        }
        String assayRunName = assay.getString("assayRunName");

        // Without a run name, an assay name such as "ABC_run2" is split at its first underscore
        // into "ABC" and a suggested run "run2". The idx > 0 test leaves a name that starts with
        // an underscore whole, and the user then confirms or edits the run name.
        if (assayRunName.isEmpty()) {

            String assayName = name;
            int idx = assayName.indexOf("_");
            if (idx > 0) {
                name = assayName.substring(0, idx);
                assayRunName = assayName.substring(idx + 1, assayName.length());
            }
            assayRunName = SDialogs.ask(EnterName.lookup() + name + "':", assayRunName, null);

            if (assayRunName == null) {
                return null;
            }
        }
        // The name is written back so that a split done above is reflected in the request.
        assay.setString("name", name);  // even if value was retrieved from name
        assay.setString("assayRunName", assayRunName);
        // The old ids are removed before sending; the ids from the reply are stored afterwards.
        assay.removeAttribute("assayRunId");
        assay.removeAttribute("analysisId");
        assay.removeAttribute("wspFileId");
        assay.setBool("isSeed", seed); // True for seeded workspaces.

        // submit
        String responseContent = sendElementToFensaZaServer(workspaceElement);
        XMLUtil xmlUtil = new XMLUtil();
        SElement response = xmlUtil.stringToElement(responseContent);
        if (response == null) {
            return null;
        }
        SElement assayResponse = response.getChild("WorkspaceResubmittedResponse");
        if (assayResponse == null) {
            return null;
        }
        // Ids missing from the reply are stored as -1.
        int assayRunId = assayResponse.getInt("assayRunId", -1);
        int analysisId = assayResponse.getInt("analysisId", -1);
        int wspFileId = assayResponse.getInt("wspFileId", -1);

        assay.setInt("assayRunId", assayRunId);
        assay.setInt("analysisId", analysisId);
        assay.setInt("wspFileId", wspFileId);

        // The new ids are copied to the stored server element too; that field is dereferenced
        // here, so it must be set.
        SElement ass1 = fFensaZaServerElement.getChild("Assay");
        if (ass1 != null) {
            ass1.setInt("assayRunId", assayRunId);
            ass1.setInt("analysisId", analysisId);
            ass1.setInt("wspFileId", wspFileId);
        }

        System.out.println(assayResponse);
        return name;
    }

    /**
     * Writes clr files for the stored Assay's target populations into the configured FlowDx target
     * folder and registers them. With doExport true the records go straight into the FlowDx
     * database through FlowDxDatabaseUpdater; otherwise the generated commands are sent to the
     * server and its reply is processed.
     */
    public void exportTargetPopulations(boolean doExport) {

        if (fFensaZaServerElement == null) {
            return;
        }

        SElement assayElem = fFensaZaServerElement.getChild("Assay");
        if (assayElem == null) {
            return;
        }

        List<SElement> targetPopList = assayElem.getChildren("TargetPopulations");
        if (targetPopList.isEmpty()) {
            return;
        }

        String localFolder = ServerConfiguration.getInstance().getFlowDxTargetFolder();
        localFolder = localFolder + File.separator;   // end with os separator

        FlowDxDatabaseUpdater flowDxDbUpdater = new FlowDxDatabaseUpdater();
        String name = assayElem.getString("name");
        String assayRunName = assayElem.getString("assayRunName");
        int assayRunId = assayElem.getInt("assayRunId");
        // For a direct database export, a missing run id is looked up by assay name and run name.
        if (doExport && assayRunId < 0) {     // retrieve assayRunId for local population export
            assayRunId = flowDxDbUpdater.getIdForAssayRunNamed(name, assayRunName);
        }

        Map<String, String> tagMap = new HashMap<String, String>();
        // Tags passed to the export; for assay "ABC" and run "run2" the run tag is "ABC:run2". The
        // agent tag is added only when the Assay has an Agent with a non-empty name.
        tagMap.put("FJ_FLOWDX_ASSAY_RUN_NAME", name + ":" + assayRunName);
        tagMap.put("FJ_WORKSPACE", fWorkspace.getDoc().getFilename());
        SElement agentElem = assayElem.getChild("Agent");
        String creator = agentElem == null ? null : agentElem.getString("name");
        if (creator != null && creator.length() > 0) {
            tagMap.put("FJ_FLOWDX_AGENT", creator);
        }
        SElement commandList = exportTargetPopulations(localFolder, targetPopList, tagMap);
        // Only createClrRecord commands are used; each is resolved to population, fcs and clr ids,
        // using the analysisId carried on the command.
        if (doExport) {  // save clr records into database
            List<SElement> commands = commandList.getChildren("Command");
            for (SElement commandElem : commands) {
                String remoteAction = commandElem.getString("action");
                if (!"createClrRecord".equals(remoteAction)) {
                    continue;
                }

                String populationName = commandElem.getString("populationName");
                String groupName = commandElem.getString("groupName");
                String clrFilename = commandElem.getString("clrFilename");
                String fcsFilename = commandElem.getString("fcsFilename");
                int analysisId = commandElem.getInt("analysisId");

                // get ids for population, fcs file and clr file from the FlowDx database
                int populationId = flowDxDbUpdater.getIdForPopulation(populationName, groupName, assayRunId);
                int fcsFileId = flowDxDbUpdater.getIdForFcsFileNamed(fcsFilename);
                int clrFileId = flowDxDbUpdater.getIdForClrFileNamed(clrFilename);

                // A clr record is created only when none with that filename exists, so repeating
                // the export does not add duplicates.
                if (clrFileId < 0) {      // create clr file record
                    flowDxDbUpdater.createClrFile(clrFilename, analysisId, populationId, fcsFileId);
                }
            }
        } else {

            String responseContent = sendElementToFensaZaServer(commandList);
            XMLUtil xmlUtil = new XMLUtil();
            SElement serverResponse = xmlUtil.stringToElement(responseContent);
            processSendWorkspaceResponse(serverResponse);
        }
    }

    /**
     * Prepares the export by collecting the Assay's name, run name, analysisId and agent, then
     * delegates to the inherited export. It returns an empty ServletQuery when there is no server
     * element, no Assay or no target populations.
     */
    public SElement exportTargetPopulations(String localFolder, List<SElement> targetPopList, Map<String, String> tagMap) {
        SElement commandList = new SElement("ServletQuery");
        if (fFensaZaServerElement == null) {
            return commandList;
        }

        SElement assayElem = fFensaZaServerElement.getChild("Assay");
        if (assayElem == null) {
            return commandList;
        }

        // get csv folder path
        boolean doCli = FJServerUtility.isServletActive();
        // The csv folder is the local folder only while the servlet is active; otherwise an empty
        // path is passed.
        String csvFolder = doCli ? localFolder : "";

        String assayName = assayElem.getString("name");
        String assayRunName = assayElem.getString("assayRunName");
        int analysisId = assayElem.getInt("analysisId", -1);

        if (targetPopList.isEmpty()) {  // return empty command
            return commandList;
        }

        SElement agentElem = assayElem.getChild("Agent");
        String creator = agentElem == null ? null : agentElem.getString("name");
        // For assay "ABC", run "run2", agent "user1" and analysisId 7, the done file name is
        // "ABC_~_run2_~_" with extension "user1.7". Without an Agent, string concatenation turns
        // the creator into "null".
        String doneFileName = assayName + "_~_" + assayRunName + "_~_";
        String doneFileExt = creator + "." + analysisId;

        return exportTargetPopulations(csvFolder, targetPopList, tagMap, doneFileName, doneFileExt, fWorkspace);
    }

    @Override
    protected SElement createClrRecords(String popName, String groupName, String clrFilePath, String fcsPath, String doneFilePath) {
        SElement commandElem = super.createClrRecords(popName, groupName, clrFilePath, fcsPath, doneFilePath);

        if (fFensaZaServerElement == null) {
            return commandElem;
        }

        SElement assayElem = fFensaZaServerElement.getChild("Assay");
        if (assayElem == null) {
            return commandElem;
        }

        String assayName = assayElem.getString("name");
        String assayRunName = assayElem.getString("assayRunName");
        int analysisId = assayElem.getInt("analysisId", -1);

        commandElem.setString("name", assayName);
        commandElem.setString("assayRunName", assayRunName);
        commandElem.setInt("analysisId", analysisId);

        return commandElem;
    }

    /**
     * Queries the server for the runs of one assay and returns the parsed reply.
     */
    public SElement getAssayRuns(String assayName) {
        SElement query = new SElement("ServletQuery");
        SElement command = new SElement("Command");
        command.setString("action", "getAssayRuns");
        command.setString("name", assayName);
        query.addContent(command);
        String response = sendElementToFensaZaServer(query);
        XMLUtil xmlUtil = new XMLUtil();
        SElement runsList = xmlUtil.stringToElement(response);
        return runsList;
    }

    /**
     * Queries the server for all assays and returns the parsed reply.
     */
    public SElement getAssays() {
        SElement query = new SElement("ServletQuery");
        SElement command = new SElement("Command");
        command.setString("action", "getAssays");
        query.addContent(command);
        String response = sendElementToFensaZaServer(query);
        XMLUtil xmlUtil = new XMLUtil();
        SElement assaysList = xmlUtil.stringToElement(response);
        return assaysList;
    }

    /**
     * Queries the server for one assay run's details and returns the parsed reply.
     */
    public SElement getAssayRunInfo(String name, String assayRunName) {
        SElement query = new SElement("ServletQuery");
        SElement command = newCommandElement("getAssayRunInfo");
        query.addContent(command);
        command.setString("name", name);
        command.setString("assayRunName", assayRunName);
        String response = sendElementToFensaZaServer(query);
        XMLUtil xmlUtil = new XMLUtil();
        SElement assayRunInfo = xmlUtil.stringToElement(response);
        return assayRunInfo;
    }

    // start: commands for FlowDX servlet to respond to a request to open a premade workspace
    private File getWorkspaceFileForSave(String defaultFile) {
        File dir = null;
        File wspFile = null;
        FJPrefs prefs = FJPrefs.getPrefs();
        // With noDialogs on and a save folder set, the file is placed in that folder without
        // asking, or null is returned if the folder does not exist. With noDialogs on but no
        // folder, the dialog branch runs instead.
        if (prefs.get(PrefsFEML.FlowDx.noDialogs) && !prefs.get(PrefsFEML.FlowDx.saveFolder).isEmpty()) {
            File saveFolder = new File(prefs.get(PrefsFEML.FlowDx.saveFolder));
            if (saveFolder.exists()) {
                wspFile = new File(prefs.get(PrefsFEML.FlowDx.saveFolder) + File.separator + defaultFile);
            }
        } else {
            if (!prefs.get(PrefsFEML.FlowDx.saveFolder).isEmpty()) {
                dir = new File(prefs.get(PrefsFEML.FlowDx.saveFolder));
            }
            // A configured folder that does not exist falls back to the user's documents folder as
            // the dialog's starting point.
            if (dir == null || !dir.exists()) {
                dir = new File(HomeEnv.getInstance().getUserDocumentsFolder());  // use default documents folder
            }
            wspFile = SDialogs.askUserSaveFile(dir, defaultFile, "wsp", SAVE, null);
        }
        return wspFile;
    }

    @Override
    public Workspace openWorkspaceFromTemplate(String filePath, String name) {
        fWorkspace = super.openWorkspaceFromTemplate(filePath, name);
        if (fWorkspace == null) {
            SDialogs.notifyForce(Warning3, QDialog.INFORMATION_MESSAGE, null);
        }
        return fWorkspace;
    }

    /**
     * Asks the server for the workspace generated for an assay run, writes it to a file named like
     * "ABC.run2.user1.wsp" and opens it. On success fWorkspace becomes the new workspace; a
     * failure flag in the reply, a cancelled file choice or a failed write returns null after any
     * notice.
     */
    public Workspace openGeneratedWorkspace(String assayName, String assayRunName) {
        SElement query = new SElement("ServletQuery");
        SElement command = newCommandElement("getWorkspaceForAssayRun");
        query.addContent(command);
        command.setString("name", assayName);
        command.setString("assayRunName", assayRunName);
        // The analyst agent is sent both as an attribute and as a child element of the command.
        SElement agentElem = createAgentElement("analyst");
        command.setString("agent", agentElem.getString("name"));
        command.addContent(agentElem);

        String response = sendElementToFensaZaServer(query);
        XMLUtil xmlUtil = new XMLUtil();
        SElement _result = xmlUtil.stringToElement(response);
        SElement _wspElem = getWorkspaceElementFromResponse(_result);
        if (_wspElem == null) {
            return null;
        }

        boolean success = _wspElem.getBool("success");
        if (!success) {
            SDialogs.notifyForce(new DictKey(Warning4.lookup() + _wspElem.getString("msg")), QDialog.INFORMATION_MESSAGE, null);
            return null;
        }

        String defaultFile = assayName + "." + assayRunName + "." + agentElem.getString("name") + ".wsp";
        File tempFile = getWorkspaceFileForSave(defaultFile);
        if (tempFile == null) {
            return null;
        } else {
            if (!new XMLUtil().write(_wspElem, tempFile)) {
                SDialogs.notifyForce(new DictKey(Warning3.lookup() + tempFile.getAbsolutePath()), QDialog.INFORMATION_MESSAGE, null);
                return null;
            } else {
                fWorkspace = FJApplicationInfo.getApplication().openWorkspaceFromFile(tempFile);
            }
        }
        return fWorkspace;
    }

    /**
     * Fetches the assay template, turns it into a new run by setting the run name and isNew, and
     * saves it under a file named like "ABC.user1.wsp" before opening it. isNew later makes save
     * choose the new-assay action.
     */
    public Workspace openAssayTemplate(String assayName, String assayRunName) {
        SElement query = new SElement("ServletQuery");
        SElement command = newCommandElement("getAssayTemplate");
        query.addContent(command);
        command.setString("name", assayName);
        SElement agent = createAgentElement("creator");
        command.setString("agent", agent.getString("name"));
        command.addContent(agent);

        String response = sendElementToFensaZaServer(query);
        XMLUtil xmlUtil = new XMLUtil();
        SElement _result = xmlUtil.stringToElement(response);
        SElement _wspElem = getWorkspaceElementFromResponse(_result);
        if (_wspElem == null) {
            return null;
        }

        boolean success = _wspElem.getBool("success");
        if (!success) {
            SDialogs.notifyForce(new DictKey(Warning4.lookup() + _wspElem.getString("msg")), QDialog.INFORMATION_MESSAGE, null);
            return null;
        }

        // modify Server element for analysis
        SElement flowDxServerElem = getFlowDxElement(_wspElem);
        SElement assayElem = flowDxServerElem == null ? null : flowDxServerElem.getChild("Assay");
        if (assayElem == null) {
            return null;
        }

        assayElem.setString("assayRunName", assayRunName);
        assayElem.setBool("isNew", true);

        String defaultFile = assayName + "." + agent.getString("name") + ".wsp";
        File tempFile = null;
        // This repeats the folder and dialog choice of getWorkspaceFileForSave for the template's
        // file name.
        FJPrefs prefs = FJPrefs.getPrefs();
        if (prefs.get(PrefsFEML.FlowDx.noDialogs) && !prefs.get(PrefsFEML.FlowDx.saveFolder).isEmpty()) {
            File saveFolder = new File(prefs.get(PrefsFEML.FlowDx.saveFolder));
            if (saveFolder.exists()) {
                tempFile = new File(prefs.get(PrefsFEML.FlowDx.saveFolder) + File.separator + defaultFile);
            }
        } else {
            File dir = null;
            if (!prefs.get(PrefsFEML.FlowDx.saveFolder).isEmpty()) {
                dir = new File(prefs.get(PrefsFEML.FlowDx.saveFolder));
            }
            if (dir == null || !dir.exists()) {
                dir = new File(HomeEnv.getInstance().getUserDocumentsFolder());  // use default documents folder
            }
            tempFile = SDialogs.askUserSaveFile(dir, defaultFile, "wsp", SAVE, null);
        }

        if (tempFile == null) {
            return null;
        }

        // add command for server to recognize the assay initially
        SElement command2 = new SElement("Command");
        command2.setString("action", "saveNewAssayWorkspace");
        _wspElem.addContent(command2);

        // Any Agent from the template is replaced by the current user as creator.
        assayElem.removeChild("Agent");
        assayElem.addContent(agent);
        if (!new XMLUtil().write(_wspElem, tempFile)) {
            SDialogs.notifyForce(new DictKey(Warning3.lookup() + tempFile.getAbsolutePath()), QDialog.INFORMATION_MESSAGE, null);
            return null;
        } else {
            fWorkspace = FJApplicationInfo.getApplication().openWorkspaceFromFile(tempFile);
        }
        return fWorkspace;
    }

    /**
     * Asks the server to open an existing workspace file of an assay run, saves the returned
     * workspace locally and opens it, then invalidates its views so they redraw.
     */
    public Workspace openExistingWorkspace(String workspaceFile, String assayName, String assayRunName) {
        SElement query = new SElement("ServletQuery");
        SElement command = newCommandElement("editWorkspace");
        query.addContent(command);
        command.setString("workspaceFile", workspaceFile);
        command.setString("name", assayName);
        command.setString("assayRunName", assayRunName);
        String agent = createAgentElement("analyst").getString("name");
        // A super-admin controller with current analyses opens the workspace as the agent of the
        // first one instead of as itself, and that name also goes into the local file name.
        if (fAgent instanceof FlowDxController) {
            FlowDxController controller = (FlowDxController) fAgent;
            if (controller.isSuperAdmin() && !controller.getFlowDxState().getCurrentAnalyses().isEmpty()) {
                agent = controller.getFlowDxState().getCurrentAnalyses().get(0).getString("agent");
            }
        }
        command.setString("agent", agent);

        String response = sendElementToFensaZaServer(query);
        XMLUtil xmlUtil = new XMLUtil();
        SElement _result = xmlUtil.stringToElement(response);
        SElement _wspElem = getWorkspaceElementFromResponse(_result);
        if (_wspElem == null) {
            return null;
        }

        boolean success = _wspElem.getBool("success");
        if (!success) {
            SDialogs.notifyForce(new DictKey(Warning4.lookup() + _wspElem.getString("msg")));
            return null;
        }

        File tempFile = getWorkspaceFileForSave(assayName + "." + assayRunName + "." + agent + ".wsp");
        if (tempFile == null) {
            return null;
        }
        if (!new XMLUtil().write(_wspElem, tempFile)) {
            SDialogs.notifyForce(new DictKey(Warning3.lookup() + tempFile.getAbsolutePath()), QDialog.INFORMATION_MESSAGE, null);
            return null;
        } else {
            fWorkspace = FJApplicationInfo.getApplication().openWorkspaceFromFile(tempFile);
        }

        if (fWorkspace != null) {
            fWorkspace.getViewMgr().inval();
        }
        return fWorkspace;
    }

    /**
     * The three delete requests parse the server reply but discard it, so callers get no result.
     */
    public void deleteAssay(String assayName) {
        SElement query = new SElement("ServletQuery");
        SElement command = newCommandElement("deleteAssay");
        command.setString("name", assayName);
        query.addContent(command);
        String response = sendElementToFensaZaServer(query);
        XMLUtil xmlUtil = new XMLUtil();
        xmlUtil.stringToElement(response);
    }

    public void deleteAssayRun(String assayName, String assayRunName) {
        SElement query = new SElement("ServletQuery");
        SElement command = newCommandElement("deleteAssayRun");
        command.setString("name", assayName);
        command.setString("assayRunName", assayRunName);
        query.addContent(command);
        String response = sendElementToFensaZaServer(query);
        XMLUtil xmlUtil = new XMLUtil();
        xmlUtil.stringToElement(response);
    }

    public void deleteAnalysis(String assayName, String assayRunName, int analysisId) {
        SElement query = new SElement("ServletQuery");
        SElement command = newCommandElement("deleteAnalysis");
        command.setString("name", assayName);
        command.setString("assayRunName", assayRunName);
        command.setInt("analysisId", analysisId);
        query.addContent(command);
        String response = sendElementToFensaZaServer(query);
        XMLUtil xmlUtil = new XMLUtil();
        xmlUtil.stringToElement(response);
    }
    // end: commands to communicate to FlowDx servlet

    // servlet connection commands

    @Override
    public boolean openWorkspace(SElement workspaceElement) {
        // Outside the FlowDx application, a temporary controller must connect and authorize first;
        // failure shows the ws.err.err4 message and returns false. Inside it, opening is allowed
        // at once. Either way, success leads to recognizeFlowDxWorkspace.
        boolean success = true;
        if (!FlowDxController.isFlowDxApplication()) {
            FlowDxController controller = new FlowDxController(fWorkspace, fFensaZaServerElement, false, false);
            controller.connectAndAuthorize();
            success = controller.isAuthorized();
            ErrorKey key = new ErrorKey("ws.err.err4");
            if (!success) {
                SDialogs.notifyForce(new DictKey(key.getErrorMessage()), QDialog.INFORMATION_MESSAGE, null);
            }
        }
        if (success) {
            recognizeFlowDxWorkspace();
        }
        return success;
    }

    /**
     * Returns the FlowDx Server element of the given workspace XML, changing that XML as needed.
     * It makes sure a Servers child exists and moves a legacy top-level FlowDx element under it,
     * renamed to Server. With no FlowDx server present, it adds one composed from the local engine
     * settings, so callers get an element already attached to the workspace.
     */
    private SElement getFlowDxElement(SElement workspaceElement) {
        SElement servers = workspaceElement.getChild("Servers");
        if (servers == null) {
            servers = new SElement("Servers");
            workspaceElement.addContent(servers);
        }

        SElement legacyElem = workspaceElement.getChild("FlowDx");
        // The element is removed before being re-added under Servers, so it appears only once and
        // the lookup below finds it.
        if (legacyElem != null) {   // move the legacy FlowDx element under Servers
            workspaceElement.remove(legacyElem);
            legacyElem.setName("Server");
            legacyElem.setString("name", "FlowDx");
            servers.addContent(legacyElem);
        }

        SElement flowDxElem = HttpUtil.findServerElement(workspaceElement, "FlowDx");

        if (flowDxElem == null) {   // use local setting when fail to retrieve existing one
            flowDxElem = EngineManager.composeServerElement(this);
            flowDxElem.setName("Server");
            flowDxElem.setString("name", "FlowDx");
            servers.addContent(flowDxElem);
        }

        return flowDxElem;
    }
}
