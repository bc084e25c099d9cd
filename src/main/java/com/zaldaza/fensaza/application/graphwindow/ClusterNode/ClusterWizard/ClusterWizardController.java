/*
 * Configures a clustering run over the workspace's currently selected population nodes through a
 * modal wizard, and gives the discovery concat handler its inputs and output location. The
 * constructor takes a snapshot of the selected nodes, collects the union of their parameter names
 * and preselects the names starting with "Comp". The wizard panel and the two modal pickers, for
 * parameters and for keywords, write their choices back into this controller's selection fields.
 * On the export side it makes a folder next to the workspace document, picks a file name that does
 * not collide with an existing file, and reads the destination back out of a query response.
 * makeClusterNode then attaches a configured ClusterNode under a sample's node.
 */
package com.zaldaza.fensaza.application.graphwindow.ClusterNode.ClusterWizard;

import com.fensaza.commonplatform.discovery.common.AbstractDiscoveryConcatHandler;
import com.zaldaza.fensaza.application.graphwindow.ClusterNode.ClusterNode;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSGroupMgr;
import com.zaldaza.fensaza.application.workspace.manager.WSSampleMgr;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.dialogs.export.ExportModel;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.ParameterSelectionPane;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.tables.KeywordTable;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JScrollPane;

@SuppressWarnings("nls")
public class ClusterWizardController extends AbstractDiscoveryConcatHandler {

    /**
     * Created by buildWizard; the parameter dialog's select button refreshes its settings panel,
     * so that dialog relies on the wizard having been built.
     */
    private ClusterNodeWizardPanel wizardPanel;
    /**
     * Created in initWizard; buildWizard reads its width and height for the dialog bounds, so
     * initWizard has to run before buildWizard.
     */
    private FJFrame wizardFrame;
    private FJDialog wizardDialog;

    private Workspace ws;
    private WSSampleMgr sMgr;
    private WSGroupMgr gMgr;
    /**
     * Taken once in the constructor, so later selection changes in the view are not seen here;
     * getLastPopName and buildKeywordsDialog read element 0.
     */
    private NodeList selectedNodes;
    /**
     * Parameter names from all selected samples, without duplicates, kept in the order they were
     * first seen.
     */
    private List<String> allParams = new ArrayList<>();
    /**
     * Replaced as a whole by setSelectedParamsArray and handed to each new ClusterNode as its
     * cluster parameters.
     */
    private String selectedParams[];
    private List<Keyword> selectedKeywords = new ArrayList<>();
    /**
     * Stays 0 until setNumClusters is called, and is copied into each node that makeClusterNode
     * creates.
     */
    private int numClusters;

    /**
     * Used both as the ClusterNode run name and as part of the output file name.
     */
    private String runPrefix = "";
    private String outputFileName = "";
    private String outputFolderName = "";
    private String mstMethod = "SPADE";
    private String discoveryResultsGroup = "Discovery Results Group";
    private ExportModel.ExportFormat outputFileType = ExportModel.ExportFormat.CSV_PIR_SCALE;

    private SElement queryResults;

    public ClusterWizardController(Workspace ws) {
        this.ws = ws;
        selectedNodes = this.ws.getView().getSelectedNodes(true);
        this.sMgr = this.ws.getSampleMgr();
        this.gMgr = this.ws.getGroupMgr();

        // Order matters: the defaults are filtered from allParams, so the list must be built
        // first.
        initAllParamsList();
        selectedParams = setDefaultParameters();
    }

    /**
     * Case-sensitive prefix match, e.g. [FSC-A, Comp-FITC-A, Comp-PE-A] yields [Comp-FITC-A,
     * Comp-PE-A]; gives an empty array when no name matches.
     */
    private String[] setDefaultParameters() {
        //default is just comps
        List<String> comps = new ArrayList<>();
        for (String s : allParams) {
            if (s.startsWith("Comp")) {
                comps.add(s);
            }
        }
        return comps.toArray(new String[comps.size()]);
    }

    /**
     * Merges the parameter lists of every selected node, e.g. node one [A, B] and node two [B, C]
     * give [A, B, C]; each element is cast to AppNode, so any other node type throws
     * ClassCastException.
     */
    private void initAllParamsList() {
        allParams = new ArrayList<>();
        for (Object obj : selectedNodes) {
            AppNode n = (AppNode) obj;
            for (String s : n.getSample().getParameterNameList()) {
                if (!allParams.contains(s)) {
                    allParams.add(s);
                }
            }
        }
    }

    public List<String> getAllParams() {
        return allParams;
    }

    public String[] getSelectedParams() {
        return selectedParams;
    }

    public void initWizard() {
        if (allParams != null) {
            wizardFrame = new FJFrame();
            // Places the wizard at the shoulder location of the workspace window.
            Point pt = WindowManager.getShoulderLocation(ws.getJFrame());
            buildWizard(pt, allParams);
        }
    }

    public ClusterNodeWizardPanel getWizardPanel() {
        return wizardPanel;
    }

    /**
     * Returns without building anything when no user is present, which leaves wizardPanel and
     * wizardDialog null; the dialog is modal, so setVisible blocks until it closes, and pack
     * resizes it to its preferred size after setBounds.
     */
    public void buildWizard(Point pt, List<String> allParams) {
        if (!Main.isUserPresent()) {
            return;
        }
        wizardPanel = new ClusterNodeWizardPanel(allParams, this);

        wizardDialog = new FJDialog(wizardFrame, true);
        wizardDialog.setLayout(new BorderLayout());
        wizardDialog.setContentPane(wizardPanel);
        wizardDialog.setBounds(pt.x, pt.y, this.wizardFrame.getWidth(), this.wizardFrame.getHeight());
        wizardDialog.setTitle("Cluster Wizard");
        wizardDialog.pack();
        wizardDialog.setVisible(true);
    }

    /**
     * Needs buildWizard to have created the dialog first.
     */
    public void closeWizard() {
        this.wizardDialog.dispose();
    }

    public void buildParametersDialog() {
        FJFrame f = new FJFrame();
        final FJDialog paramSelectorDialog = new FJDialog(f, true);

        // The pane gets the full parameter list together with the current selection, so earlier
        // choices start out checked.
        final ParameterSelectionPane paramPane = new ParameterSelectionPane(allParams.toArray(), selectedParams);

        FJButton close = new FJButton("Close");
        close.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                paramSelectorDialog.dispose();
            }
        });

        FJButton selectParams = new FJButton("Choose Selected Parameters");
        selectParams.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Converts the extracted items to strings, replaces the whole selection, and then
                // refreshes the wizard's parameter list so the panel matches the controller.
                Object[] list = paramPane.extract().toArray();
                String[] strList = new String[list.length];
                for (int q = 0; q < list.length; q++) {
                    strList[q] = list[q].toString();
                }
                setSelectedParamsArray(strList);
                wizardPanel.getAlogrithmSettingsPanel().updateParamsListPanel();
                paramSelectorDialog.dispose();
            }
        });

        final HBox hbox = new HBox(new Component[]{Box.createHorizontalGlue(), close, Box.createHorizontalGlue(),
                selectParams, Box.createHorizontalGlue()});
        VBox box = new VBox(new Component[]{new HBox(new Component[]{Box.createRigidArea(new Dimension(10, 1)), paramPane}),
                Box.createRigidArea(new Dimension(1, 10)), hbox, Box.createRigidArea(new Dimension(1, 10))});

        paramSelectorDialog.setContentPane(box);
        paramSelectorDialog.setResizable(true);
        paramSelectorDialog.setTitle("Choose Parameters");
        paramSelectorDialog.pack();
        paramSelectorDialog.setVisible(true);
    }

    public void buildKeywordsDialog() {
        FJFrame f = new FJFrame();
        final FJDialog keywordSelectorDialog = new FJDialog(f, true);

        // The keyword choices come only from the first selected node's sample, sorted for display.
        KeywordList keywordLst = new KeywordList(selectedNodes.get(0).getSample().getKeywordList());
        keywordLst.sort();

        final FJTable keywordTable = new KeywordTable();
        keywordTable.getModel().setItems(keywordLst);
        // Preselects the keywords chosen the last time this dialog was used.
        keywordTable.setSelectedItems(selectedKeywords);

        FJLabel prompt = new FJLabel(new DictKey("export.additionalparameters.prompt"));

        JScrollPane scrollerPane = new JScrollPane(keywordTable);
        scrollerPane.setViewportView(keywordTable);

        FJButton select = new FJButton("Choose Keywords");
        select.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Copies the table's selection into a new list before storing it, then refreshes
                // the wizard's keyword panel.
                List<Keyword> keys = new ArrayList<>();
                for (Keyword key : (List<Keyword>) keywordTable.getSelectedItems()) {
                    keys.add(key);
                }
                setSelectedKeywords(keys);
                wizardPanel.updateKeywordsPanel();
                keywordSelectorDialog.dispose();
            }
        });

        FJButton close = new FJButton("Close");
        close.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                keywordSelectorDialog.dispose();
            }
        });

        final Box hbox2 = SwingUtil.hbox(new Component[]{Box.createRigidArea(new Dimension(10, 1)), prompt,
                Box.createRigidArea(new Dimension(10, 1))});
        final Box hbox1 = SwingUtil.hbox(new Component[]{Box.createRigidArea(new Dimension(10, 1)), scrollerPane,
                Box.createRigidArea(new Dimension(10, 1))});
        final Box hbox3 = SwingUtil.hbox(new Component[]{Box.createHorizontalGlue(), close, Box.createHorizontalGlue(),
                select, Box.createHorizontalGlue()});

        VBox vbox2 = new VBox(new Component[]{Box.createRigidArea(new Dimension(1, 10)), hbox2,
                Box.createRigidArea(new Dimension(1, 10)), hbox1, Box.createRigidArea(new Dimension(1, 10)), hbox3,
                Box.createRigidArea(new Dimension(1, 10))});

        keywordSelectorDialog.add(vbox2);
        keywordSelectorDialog.setResizable(true);
        keywordSelectorDialog.setTitle("Select Keywords to Use as Additional Parameters");
        keywordSelectorDialog.pack();
        keywordSelectorDialog.setVisible(true);
    }

    @Override
    public Workspace getWorkspace() {
        return ws;
    }

    public void setRunPrefix(String s) {
        this.runPrefix = s;
    }

    public String getRunPrefix() {
        return this.runPrefix;
    }

    public void setSelectedParamsArray(String params[]) {
        this.selectedParams = params;
    }

    public void setSelectedKeywords(List<Keyword> keys) {
        this.selectedKeywords = keys;
    }

    @Override
    public List<Keyword> getSelectedKeywords() {
        return this.selectedKeywords;
    }

    public void setNumClusters(int i) {
        this.numClusters = i;
    }

    @Override
    public NodeList getSelectedNodes() {
        return this.selectedNodes;
    }

    public String getMSTMethod() {
        return this.mstMethod;
    }

    public int getNumPops() {
        // Returns 0 when there is no selection snapshot.
        return ((selectedNodes == null) ? 0 : selectedNodes.size());
    }

    /**
     * Despite its name, this returns the name of the first node in the snapshot; it goes into the
     * output file name.
     */
    public String getLastPopName() {
        return selectedNodes.get(0).getName();
    }

    public FJDialog getWizardDialog() {
        return wizardDialog;
    }

    @Override
    public ExportModel.ExportFormat getOutputFileType() {
        return outputFileType;
    }

    @Override
    public void setOutputFileType(ExportModel.ExportFormat format) {
        outputFileType = format;
    }

    @Override
    public FJFileRef extractDestinationFileRef(Query query) {
        SElement e = query.getResponseElement();
        if (e == null) {
            return null;
        }
        SElement fcmlResults = e.getChild("FcmlQuery");
        if (fcmlResults == null) {
            return null;
        }
        SElement export = fcmlResults.getChild("Export");
        if (export == null) {
            return null;
        }
        String dest = export.getString("destination");
        if (dest.isEmpty()) {
            return null;
        }
        FJFileRef ref = null;
        try {
            ref = FJFileRefFactory.make(dest);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return ref;
    }

    @Override
    public void setCallbackResults(SElement e) {
        this.queryResults = e;
    }

    /**
     * Adds a ClusterNode under the sample's own node with a unique child name based on
     * ClusterNode.CLUSTER, invalidates the workspace, then copies numClusters, runPrefix and
     * selectedParams into the node before opening it.
     */
    public void makeClusterNode(Sample s) {
        PopNode parent = s.getSampleNode();
        String ClusterNameAuto = parent.uniqueChildName(ClusterNode.CLUSTER);
        ClusterNode newNode = new ClusterNode(ws, s);
        if (newNode != null) {
            newNode.setName(ClusterNameAuto);
        }
        ws.getNodeMgr().addNewChildNode(newNode, parent);
        ws.inval();
        newNode.setNumClusters(numClusters);
        newNode.setRunName(runPrefix);
        newNode.setClusterParams(selectedParams);
        if (newNode != null) {
            newNode.open(ws);
        }
        // Ends the current undo edit only when undo is enabled.
        if (ws.undoEnabled()) {
            ws.getUndoMgr().endCurrentEdit();
        }
    }

    /**
     * With SPADE, prefix run1, first node Lymph and 3 nodes, the base name is "MST
     * (SPADE)_run1_Lymph_3-Samples"; if that name plus the format's extension already exists in
     * outputFolderName, it tries -1, -2 and so on until a name is free, and it stores the name
     * without the extension.
     */
    private void setOutputFileName() {
        outputFileName = "MST (" + getMSTMethod() + ")_" + getRunPrefix() + "_" + getLastPopName() + "_" + getNumPops()
                + "-Samples";
        File f = new File(outputFolderName + outputFileName + this.getOutputFileType().getPrimaryExtension());
        int i = 0;
        while (f.exists()) {
            i++;
            f = new File(outputFolderName + outputFileName + "-" + i + this.getOutputFileType().getPrimaryExtension());
        }
        if (i != 0) {
            outputFileName += "-" + i;
        }
    }

    @Override
    public String getOutputFileName() {
        return outputFileName;
    }

    /**
     * A document path such as /home/u/exp.wsp gives /home/u/exp/MST/; a path with no dot makes
     * substring throw StringIndexOutOfBoundsException.
     */
    public void setOutputFolder() {
        String docName = getWorkspace().getDoc().getLocalFileRef().getAbsolutePath();
        String stripFjwsName = docName.substring(0, docName.lastIndexOf("."));
        String folderName = stripFjwsName + File.separator;
        this.outputFolderName = folderName + "MST" + File.separator;
        createOutputFolder();
    }

    private void createOutputFolder() {
        File f = new File(this.outputFolderName);
        if (!f.exists()) {
            // mkdirs also creates any missing parent folders.
            f.mkdirs();
        }
    }

    /**
     * The folder must be set before the file name, because the collision check looks inside
     * outputFolderName; the returned reference points to the folder, and the file name is read
     * separately through getOutputFileName.
     */
    @Override
    public FJFileRef getOutputFileRef() {
        setOutputFolder();
        setOutputFileName();
        return new LocalFile(outputFolderName);
    }
}
