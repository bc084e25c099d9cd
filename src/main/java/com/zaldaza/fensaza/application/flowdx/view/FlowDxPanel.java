/*
 * Shows a Swing panel for browsing assays, their runs, and each run's populations, analyses, FCS
 * files and CLR entries, and for triggering commands on them. The controller supplies data,
 * permissions and actions. Controller property changes refresh the lists after server commands.
 * Selection events on the panel's six lists cascade downward: an assay fills the runs, a run fills
 * the populations, analyses and FCS files, and populations fill the CLR list. Every selection is
 * mirrored into the controller's shared FlowDxState, and adjust() reads that state back to enable
 * buttons. Which buttons appear depends on the admin and super-admin checks made while the panel
 * is built.
 */
package com.zaldaza.fensaza.application.flowdx.view;

import com.obberex.swing.QDialog;
import com.zaldaza.fensaza.application.flowdx.FlowDxController;
import com.zaldaza.fensaza.application.flowdx.FlowDxState;
import com.zaldaza.fensaza.application.flowdx.actions.FlowDxActionManager;
import com.zaldaza.fensaza.application.flowdx.actions.FlowDxCommand;
import com.zaldaza.fensaza.application.flowdx.actions.FensaZaServerCommand;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * One instance listens both to controller property changes and to all six lists, so valueChanged
 * tells the lists apart by event source.
 */
public class FlowDxPanel extends JPanel implements PropertyChangeListener, ListSelectionListener {
    private static final long serialVersionUID = 1L;
    /**
     * Dictionary keys resolved with lookup() when labels, tooltips and messages are shown.
     */
    private static final DictKey POPULATIONS = new DictKey("plat.flowdx.panel.populations");
    private static final DictKey ASSAYS = new DictKey("plat.flowdx.panel.assays");
    private static final DictKey RUNS = new DictKey("plat.flowdx.panel.runs");
    private static final DictKey DataFolder = new DictKey("plat.flowdx.panel.datafolder");
	private static final DictKey OutputFolder = new DictKey("plat.flowdx.panel.outputfolder");
	private static final DictKey LoginFailed = new DictKey("plat.flowdx.panel.loginfailed");
	private static final DictKey NewAgent = new DictKey("plat.flowdx.panel.newagent");
	private static final DictKey ANALYSES = new DictKey("plat.flowdx.panel.analyses");
	private static final DictKey tipANALYSES = new DictKey("plat.flowdx.panel.analyses.tooltip");
	private static final DictKey tipDELETE = new DictKey("plat.flowdx.analysis.delete.tooltip");
	private static final DictKey tipMatchRatio = new DictKey("plat.flowdx.panel.matchratio.tooltip");
	private static final DictKey tipFMeasures = new DictKey("plat.flowdx.panel.fmeasure.tooltip");
	private static final DictKey tipVMeasures = new DictKey("plat.flowdx.panel.vmeasure.tooltip");
	private static final DictKey tipOutput = new DictKey("plat.flowdx.panel.output.tooltip");
	
    /**
     * Assigned once in the constructor and used for data, role checks, the action manager and the
     * shared FlowDxState.
     */
    private FlowDxController fController;
    
    /**
     * Read-only folder fields that are added to the layout only for super-admins; propertyChange
     * blanks both on logout.
     */
    private JTextField fRootDataFolder = new JTextField(100);
    private JTextField fRootOutputFolder = new JTextField(100);
    
    // buttons
    private FJButton fSubmitNewAssayRunButton;
    /**
     * Each button wraps the action that the controller's action manager holds for one
     * FlowDxCommand; adjust() sets their enabled state.
     */
    private FJButton fCreateNewRun;
    private FJButton fGetWorkspaceButton;
    private FJButton fLoadClrGatesButton;
    private FJButton fDeleteAnalysisButton;
    private FJButton fDeleteRunButton;
    private FJButton fDeleteAssay;
    private FJButton fCreateAgent;
    private FJButton fEditWorkspaceButton;
    private FJButton fGetAssayRunInfoButton;
    private FJButton fCalcMatchRatioButton;
    private FJButton fCalcFMeasuresButton;
    private FJButton fCalcVMeasuresButton;
    private FJButton fSubmitCsvButton;
    private FJButton fImportClrButton;

    // lists
    private JList fAssaysList;
    /**
     * Each list gets a DefaultListModel in initializeLists. The assay and run lists hold plain
     * Strings, while the other four hold SElementListItem wrappers around SElement nodes.
     */
    private JList fAssayRunsList;
    private JList fPopulationsList;
    private JList fAnalysesList;
    private JList fClrsList;
    private JList fFcsFilesList;

    // dimension constants
    public static final Dimension SPACER = new Dimension(5, 2);
    /**
     * SPACER is the rigid gap between stacked components. Most lists and buttons are LIST_WIDTH
     * wide; the folder fields and the CLR list use TEXT_FIELD_WIDTH.
     */
    public static final int TEXT_FIELD_WIDTH = 300;
    public static final int LIST_WIDTH = 200;

    // debugging
    public static final boolean debugShowBorders = false;

    public FlowDxController getFlowDxController() {
        return fController;
    }
    
    /**
     * Order matters here: the lists must exist before the column builders wrap them in scroll
     * panes, and every button must exist before the final adjust() dereferences them all.
     */
    public FlowDxPanel(FlowDxController flowDxController) {

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        fController = flowDxController;
        fController.addPropertyChangeListener(this);

        // Creates the six lists with their models and attaches this panel as their selection
        // listener.
        initializeLists();

        add(Box.createRigidArea(SPACER));

        // The central row of list columns goes on top, and the super-admin folder fields go below
        // it.
        JPanel pp = createCentralPanel();
        pp.setAlignmentX(Component.LEFT_ALIGNMENT);
        add(pp);

        add(Box.createRigidArea(SPACER));

        JPanel statsPanel = createStatusPanel();
        statsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        add(statsPanel);
        
        setSize(600, 480);
        // Sets the initial enabled state of every button from the controller's current state.
        adjust();
    }

    /**
     * Builds four top-aligned columns left to right: assays, runs, populations/analyses/FCS files,
     * and CLRs. TOP_ALIGNMENT keeps columns of different heights flush at the top.
     */
    private JPanel createCentralPanel() {

        JPanel pCentral = new JPanel();
        pCentral.setLayout(new BoxLayout(pCentral, BoxLayout.X_AXIS));
        
        JPanel pAssaysList = createAssaysListPanel();
        pAssaysList.setAlignmentY(Component.TOP_ALIGNMENT);
        pCentral.add(pAssaysList);

        JPanel pAssayRunsList = createAssayRunListPanel();
        pAssayRunsList.setAlignmentY(Component.TOP_ALIGNMENT);
        pCentral.add(pAssayRunsList);

        pCentral.add(Box.createRigidArea(SPACER));


        JPanel pPopulationsAnalysesList = createPopulationsAnalysesPanel();
        pPopulationsAnalysesList.setAlignmentY(Component.TOP_ALIGNMENT);
        pCentral.add(pPopulationsAnalysesList);

        pCentral.add(Box.createRigidArea(SPACER));

        JPanel pClrsList = createClrsPanel();
        pClrsList.setAlignmentY(Component.TOP_ALIGNMENT);
        pCentral.add(pClrsList);

        return pCentral;
    }

    /**
     * Builds the third column: populations, analyses, the edit and delete analysis buttons, FCS
     * files and the CSV import button.
     */
    private JPanel createPopulationsAnalysesPanel() {

        FlowDxActionManager am = fController.getFlowDxActionManager();

        JPanel pPopulationsAnalysesPanel = new JPanel();
        pPopulationsAnalysesPanel.setLayout(new BoxLayout(pPopulationsAnalysesPanel, BoxLayout.Y_AXIS));

        JScrollPane spPopulations = new JScrollPane(fPopulationsList);
        GuiFactory.setSizes(spPopulations, new Dimension(LIST_WIDTH, 80));
        spPopulations.setAlignmentX(Component.LEFT_ALIGNMENT);

        JScrollPane spAnalyses = new JScrollPane(fAnalysesList);
        GuiFactory.setSizes(spAnalyses, new Dimension(LIST_WIDTH, 120));
        spAnalyses.setAlignmentX(Component.LEFT_ALIGNMENT);


        // Every button field is assigned whatever the user's role, because adjust() calls
        // setEnabled on each. Only adding a button to the layout depends on role.
        fEditWorkspaceButton = new FJButton((am.get(FlowDxCommand.GET_WORKSPACE_EDIT)));
        fEditWorkspaceButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        GuiFactory.setSizes(fEditWorkspaceButton, new Dimension(LIST_WIDTH, 30));

        fDeleteAnalysisButton = new FJButton((am.get(FlowDxCommand.DELETE_ANALYSIS)));
        fDeleteAnalysisButton.setToolTipText(tipDELETE.lookup());
        fDeleteAnalysisButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        GuiFactory.setSizes(fDeleteAnalysisButton, new Dimension(LIST_WIDTH, 30));

        JScrollPane spFcs = new JScrollPane(fFcsFilesList);
        GuiFactory.setSizes(spFcs, new Dimension(LIST_WIDTH, 100));
        spFcs.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        fSubmitCsvButton = new FJButton(am.get(FlowDxCommand.IMPORT_CSV));
        fSubmitCsvButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        GuiFactory.setSizes(fSubmitCsvButton, new Dimension(LIST_WIDTH, 30));

        fImportClrButton = new FJButton(am.get(FlowDxCommand.IMPORT_CLR));
        fImportClrButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        GuiFactory.setSizes(fImportClrButton, new Dimension(LIST_WIDTH, 30));

        pPopulationsAnalysesPanel.add(new FJLabel(POPULATIONS));
        pPopulationsAnalysesPanel.add(spPopulations);
        pPopulationsAnalysesPanel.add(Box.createRigidArea(SPACER));
        JLabel l = new FJLabel(ANALYSES);
        l.setToolTipText(tipANALYSES.lookup());
        pPopulationsAnalysesPanel.add(l);
        pPopulationsAnalysesPanel.add(spAnalyses);
        pPopulationsAnalysesPanel.add(Box.createRigidArea(SPACER));
        pPopulationsAnalysesPanel.add(fEditWorkspaceButton);
        pPopulationsAnalysesPanel.add(Box.createRigidArea(SPACER));
        
        // The delete-analysis button is shown only to super-admins.
        if (fController.isSuperAdmin()) {
            pPopulationsAnalysesPanel.add(fDeleteAnalysisButton);
            pPopulationsAnalysesPanel.add(Box.createRigidArea(SPACER));
		}
        
        pPopulationsAnalysesPanel.add(new JLabel("FCS Files"));
        pPopulationsAnalysesPanel.add(spFcs);
        pPopulationsAnalysesPanel.add(Box.createRigidArea(SPACER));
        pPopulationsAnalysesPanel.add(fSubmitCsvButton);
        pPopulationsAnalysesPanel.add(Box.createRigidArea(SPACER));
        return pPopulationsAnalysesPanel;
    }

    /**
     * Builds the CLR column shown under the "Clusters" label. The load button and all three
     * calculation buttons are added for every user.
     */
    private JPanel createClrsPanel() {
        JPanel pClrPanel = new JPanel();
        pClrPanel.setLayout(new BoxLayout(pClrPanel, BoxLayout.Y_AXIS));

        FlowDxActionManager am = fController.getFlowDxActionManager();
        
        JScrollPane spClrs = new JScrollPane(fClrsList);
        // The CLR list is sized 300 wide by 300 tall, larger than the other lists.
        GuiFactory.setSizes(spClrs, new Dimension(TEXT_FIELD_WIDTH, 300));
        spClrs.setAlignmentX(Component.LEFT_ALIGNMENT);

        fLoadClrGatesButton = new FJButton(am.get(FlowDxCommand.LOAD_CLRS));
        fLoadClrGatesButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        GuiFactory.setSizes(fLoadClrGatesButton, new Dimension(LIST_WIDTH, 30));

        fCalcMatchRatioButton = new FJButton((am.get(FlowDxCommand.CALC_MATCH_RATIO)));
        fCalcMatchRatioButton.setToolTipText(tipMatchRatio.lookup());
        fCalcMatchRatioButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        GuiFactory.setSizes(fCalcMatchRatioButton, new Dimension(LIST_WIDTH, 30));

            fCalcFMeasuresButton = new FJButton((am.get(FlowDxCommand.CALC_F_MEASURE)));
            fCalcFMeasuresButton.setToolTipText(tipFMeasures.lookup());
            fCalcFMeasuresButton.setAlignmentX(Component.LEFT_ALIGNMENT);
            GuiFactory.setSizes(fCalcFMeasuresButton, new Dimension(LIST_WIDTH, 30));

            fCalcVMeasuresButton = new FJButton((am.get(FlowDxCommand.CALC_V_MEASURE)));
            fCalcVMeasuresButton.setToolTipText(tipVMeasures.lookup());
            fCalcVMeasuresButton.setAlignmentX(Component.LEFT_ALIGNMENT);
            GuiFactory.setSizes(fCalcVMeasuresButton, new Dimension(LIST_WIDTH, 30));
        
        pClrPanel.add(new JLabel("Clusters"));
        pClrPanel.add(spClrs);
        pClrPanel.add(Box.createRigidArea(SPACER));
        pClrPanel.add(fLoadClrGatesButton);
        pClrPanel.add(Box.createRigidArea(SPACER));
        pClrPanel.add(fCalcMatchRatioButton);
        pClrPanel.add(Box.createRigidArea(SPACER));
        pClrPanel.add(fCalcFMeasuresButton);
        pClrPanel.add(Box.createRigidArea(SPACER));
        pClrPanel.add(fCalcVMeasuresButton);
        pClrPanel.add(Box.createRigidArea(SPACER));
        
        return pClrPanel;
    }

    /**
     * Builds the assay column. Admins also get the submit and create-agent buttons.
     */
    private JPanel createAssaysListPanel() {

        JPanel pAssaysPanel = new JPanel();
        pAssaysPanel.setLayout(new BoxLayout(pAssaysPanel, BoxLayout.Y_AXIS));

        FlowDxActionManager am = fController.getFlowDxActionManager();

        JScrollPane spAssays = new JScrollPane(fAssaysList);
        GuiFactory.setSizes(spAssays, new Dimension(LIST_WIDTH, 80));
        spAssays.setAlignmentX(Component.LEFT_ALIGNMENT);

        fSubmitNewAssayRunButton = new FJButton((am.get(FlowDxCommand.SUBMIT_NEW_ASSAY)));
        fSubmitNewAssayRunButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        GuiFactory.setSizes(fSubmitNewAssayRunButton, new Dimension(LIST_WIDTH, 30));

        fDeleteAssay = new FJButton((am.get(FlowDxCommand.DELETE_ASSAY)));
        fDeleteAssay.setAlignmentX(Component.LEFT_ALIGNMENT);
        GuiFactory.setSizes(fDeleteAssay, new Dimension(LIST_WIDTH, 30));
        
        fCreateAgent = new FJButton((am.get(FlowDxCommand.CREATE_AGENT)));
        fCreateAgent.setAlignmentX(Component.LEFT_ALIGNMENT);
        GuiFactory.setSizes(fCreateAgent, new Dimension(LIST_WIDTH, 30));

        pAssaysPanel.add(new FJLabel(ASSAYS));
        pAssaysPanel.add(spAssays);
        pAssaysPanel.add(Box.createRigidArea(SPACER));

        if (fController.isAdmin()) {
            pAssaysPanel.add(fSubmitNewAssayRunButton);
            pAssaysPanel.add(Box.createRigidArea(SPACER));
            pAssaysPanel.add(fCreateAgent);
            pAssaysPanel.add(Box.createRigidArea(SPACER));
            
            // This check is nested inside the admin check, so delete-assay appears only when both
            // isAdmin and isSuperAdmin are true.
            if (fController.isSuperAdmin()) {
                pAssaysPanel.add(fDeleteAssay);
                pAssaysPanel.add(Box.createRigidArea(SPACER));
            }
        }

        return pAssaysPanel;
    }

    /**
     * Builds the run column. Get-workspace is shown to everyone, create-run only to admins, and
     * delete-run only to users who are both admin and super-admin.
     */
    private JPanel createAssayRunListPanel() {

        FlowDxActionManager am = fController.getFlowDxActionManager();

		JPanel pAssaysRunsPanel = new JPanel();
        pAssaysRunsPanel.setLayout(new BoxLayout(pAssaysRunsPanel, BoxLayout.Y_AXIS));

        JScrollPane spAssayRuns = new JScrollPane(fAssayRunsList);
        GuiFactory.setSizes(spAssayRuns, new Dimension(LIST_WIDTH, 80));
        spAssayRuns.setAlignmentX(Component.LEFT_ALIGNMENT);

        fGetWorkspaceButton = new FJButton((am.get(FlowDxCommand.GET_WORKSPACE)));
        fGetWorkspaceButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        GuiFactory.setSizes(fGetWorkspaceButton, new Dimension(LIST_WIDTH, 30));

        fCreateNewRun = new FJButton((am.get(FlowDxCommand.GET_WORKSPACE_CREATE)));
        fCreateNewRun.setAlignmentX(Component.LEFT_ALIGNMENT);
        GuiFactory.setSizes(fCreateNewRun, new Dimension(LIST_WIDTH, 30));

        fDeleteRunButton = new FJButton((am.get(FlowDxCommand.DELETE_RUN)));
        fDeleteRunButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        GuiFactory.setSizes(fDeleteRunButton, new Dimension(LIST_WIDTH, 30));

        fGetAssayRunInfoButton = new FJButton(am.get(FlowDxCommand.GET_ASSAY_RUN_INFO));
        fGetAssayRunInfoButton.setToolTipText(tipOutput.lookup());
        fGetAssayRunInfoButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        GuiFactory.setSizes(fGetAssayRunInfoButton, new Dimension(LIST_WIDTH, 30));

        pAssaysRunsPanel.add(new FJLabel(RUNS));
        pAssaysRunsPanel.add(spAssayRuns);
        pAssaysRunsPanel.add(Box.createRigidArea(SPACER));
        pAssaysRunsPanel.add(fGetWorkspaceButton);
        pAssaysRunsPanel.add(Box.createRigidArea(SPACER));
        
        if (fController.isAdmin()) {
            pAssaysRunsPanel.add(fCreateNewRun);
            pAssaysRunsPanel.add(Box.createRigidArea(SPACER));
            if (fController.isSuperAdmin()) {
                pAssaysRunsPanel.add(fDeleteRunButton);
                pAssaysRunsPanel.add(Box.createRigidArea(SPACER));
			}
		}
        
        pAssaysRunsPanel.add(Box.createRigidArea(SPACER));

        return pAssaysRunsPanel;
    }

    /**
     * Returns an empty panel unless the user is a super-admin, in which case it holds the two
     * read-only folder rows.
     */
    private JPanel createStatusPanel() {

        JPanel pStatsPanel = new JPanel();
        pStatsPanel.setLayout(new BoxLayout(pStatsPanel, BoxLayout.Y_AXIS));

        // Check to see if current user has permissions
		if (fController.isSuperAdmin()) {
			GuiFactory.setSizes(fRootDataFolder, new Dimension(TEXT_FIELD_WIDTH, 30));
			GuiFactory.setSizes(fRootOutputFolder, new Dimension(TEXT_FIELD_WIDTH, 30));
			
			JPanel pDataFolder = new JPanel();
			pDataFolder.setLayout(new BoxLayout(pDataFolder, BoxLayout.X_AXIS));
			pDataFolder.add(new FJLabel(DataFolder));
			pDataFolder.add(fRootDataFolder);
			fRootDataFolder.setEditable(false);
			pDataFolder.setAlignmentX(Component.RIGHT_ALIGNMENT);
	
			pStatsPanel.add(pDataFolder);
			
			JPanel pOutputFolder = new JPanel();
			pOutputFolder.setLayout(new BoxLayout(pOutputFolder, BoxLayout.X_AXIS));
			pOutputFolder.add(new FJLabel(OutputFolder));
			pOutputFolder.add(fRootOutputFolder);
			fRootOutputFolder.setEditable(false);
			pOutputFolder.setAlignmentX(Component.RIGHT_ALIGNMENT);
	
			pStatsPanel.add(pOutputFolder);
		}

        return pStatsPanel;
    }

    /**
     * The cast relies on initializeLists installing a DefaultListModel on every list; any other
     * model would throw ClassCastException.
     */
    private DefaultListModel getListModel(JList jList) {
        return (DefaultListModel) jList.getModel();
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {

        // Dispatches on the event's property name, which is matched against server and FlowDx
        // command identifiers.
        String name = event.getPropertyName();
        if (FensaZaServerCommand.CONNECT.match(name)) {

			// A failed login shows an error and returns early, which skips the adjust() and
			// repaint() at the end of this method.
			if (!fController.isAuthorized()) {
				// report an error
				SDialogs.notifyForce( LoginFailed, QDialog.ERROR_MESSAGE, null );
				return;
			}

            updateAssayList();
        } else if (FensaZaServerCommand.LOGOUT.match(name)) {
			fRootDataFolder.setText("");
			fRootOutputFolder.setText("");
			// updateAssayList empties the assay list and refills it only if the controller still
			// reports authorization.
			updateAssayList();
        } else if (FlowDxCommand.SUBMIT_NEW_ASSAY.match(name) || FlowDxCommand.SUBMIT_ANALYSIS.match(name)
        		|| FlowDxCommand.GENERATE_CLRS.match(name) || FlowDxCommand.DELETE_ANALYSIS.match(name) || FlowDxCommand.DELETE_RUN.match(name)) {
            
        	// The new value is expected to be a String array with the assay name at index 0 and
        	// the run name at index 1; both are reselected below.
        	String[] s = (String[]) event.getNewValue();
            
            // Listeners are off while the lists are cleared and refilled, so those model changes
            // do not re-enter valueChanged.
            removeListListeners();
            
            clearLists(true, true, true, true, true, true, false);

            updateAssayList();
            updateAssayRunList();

            // Listeners come back before the reselection on purpose. Selecting s[0] fires
            // valueChanged, which fills the runs for that assay. Selecting s[1] then fires it
            // again, which fills the populations, analyses and FCS files of that run.
            addListListeners();

            fAssaysList.setSelectedValue(s[0], true);
            fAssayRunsList.setSelectedValue(s[1], true);
        } else if (FlowDxCommand.DELETE_ASSAY.match(name)) {
        	
        	// Same refresh as above, but with no reselection, so the assay list is left with
        	// nothing selected.
        	removeListListeners();
            
            clearLists(true, true, true, true, true, true, false);

            updateAssayList();
            updateAssayRunList();

            addListListeners();
        } else if (FlowDxCommand.CALC_MATCH_RATIO.match(name) || FlowDxCommand.CALC_F_MEASURE.match(name) 
        			|| FlowDxCommand.CALC_V_MEASURE.match(name)) {
        	// Recovers the command from the property name so the results window knows which
        	// calculation ran; the new value carries the analysis element.
        	FlowDxCommand command = FlowDxCommand.find(name);
        	SElement analysis = (SElement) event.getNewValue();
        	openResultsWindow(command, analysis);
        	
        } else if (FlowDxCommand.CREATE_AGENT.match(name)) {
        	String s = (String) event.getNewValue();
        	// The message is the looked-up NewAgent text with the event's new value appended,
        	// wrapped as a new DictKey.
        	SDialogs.notifyForce(new DictKey(NewAgent.lookup() + s));
        }

        // Runs for every event except a failed login, refreshing button states after any list or
        // state change.
        adjust();
        this.repaint();
    }

    /**
     * Clearing first means an unauthorized user ends up with an empty assay list instead of stale
     * names.
     */
    private void updateAssayList() {

        getListModel(fAssaysList).removeAllElements();

        if (!fController.isAuthorized()) {
			return;
		}
        
        List<String> assays = fController.getAssayNames();
        for (String s : assays) {
            getListModel(fAssaysList).addElement(s);
        }
    }

    /**
     * Fills runs for the currently selected assay; with no assay selected, getSelectedAssay passes
     * "" to the controller.
     */
    private void updateAssayRunList() {
        getListModel(fAssayRunsList).removeAllElements();
        List<String> assayRunNames = fController.getAssayRunNames(getSelectedAssay());
        
        for (String s : assayRunNames) {
            getListModel(fAssayRunsList).addElement(s);
        }
        
    }

    /**
     * Records the assay in shared state, then replaces the run list. It is called from
     * valueChanged with listeners detached, so the refill fires no selection events.
     */
    private void assaySelected(String assayName) {
        fController.getFlowDxState().setCurrentAssayName(assayName);
        
        
        DefaultListModel l = getListModel(fAssayRunsList);
        l.removeAllElements();
        
       List<String> assayRuns = fController.getAssayRunNames(assayName);

       for (String s : assayRuns) {
           l.addElement(s);
       }
    }

    /**
     * Loads the run's info element and fills three lists from its children. Populations are sorted
     * by "name", analyses by "agent", and FCS files by "filename".
     */
    private void assayRunSelected(String assayRunName) {
        fController.getFlowDxState().setCurrentAssayRunName(assayRunName);

        // populations
        DefaultListModel l = getListModel(fPopulationsList);
        l.removeAllElements();

        SElement elemAssayRun = getAssayRunInfo(getSelectedAssay(), assayRunName);
        
        List<SElement> popList = elemAssayRun.getChildren("Population");
        // String.compareTo is case-sensitive by character code, so a population named "Z1" sorts
        // before one named "a1".
        Comparator<SElement> popComparator = new Comparator<SElement>() {
			@Override
			public int compare(SElement elem0, SElement elem1) {
				return elem0.getString("name").compareTo(elem1.getString("name"));
			}
        };
        // Sorting a copied array leaves the order of the element's own child list untouched.
        SElement[] pops = new SElement[popList.size()];
        popList.toArray(pops);
        Arrays.sort(pops, 0, popList.size(), popComparator);
        
        for (SElement e : pops) {
            l.addElement(new SElementListItem(e));
        }

        // analyses
        DefaultListModel l1 = getListModel(fAnalysesList);
        l1.removeAllElements();
        List<SElement> analysisList = elemAssayRun.getChildren("Analysis");
        Comparator<SElement> analysisComparator = new Comparator<SElement>() {
			@Override
			public int compare(SElement elem0, SElement elem1) {
				return elem0.getString("agent").compareTo(elem1.getString("agent"));
			}
        };
        SElement[] analyses = new SElement[analysisList.size()];
        analysisList.toArray(analyses);
        Arrays.sort(analyses, 0, analysisList.size(), analysisComparator);

        for (SElement e : analyses) {
            l1.addElement(new SElementListItem(e));
        }
        
        // fcs files
         DefaultListModel l2 = getListModel(fFcsFilesList);
         l2.removeAllElements();
         List<SElement> fcsList = elemAssayRun.getChildren("FcsFile");
         Comparator<SElement> fcsComparator = new Comparator<SElement>() {
 			@Override
 			public int compare(SElement elem0, SElement elem1) {
 				return elem0.getString("filename").compareTo(elem1.getString("filename"));
 			}
         };
         SElement[] fcsFiles = new SElement[fcsList.size()];
         fcsList.toArray(fcsFiles);
         Arrays.sort(fcsFiles, 0, fcsList.size(), fcsComparator);
         for (SElement e : fcsFiles) {
             l2.addElement(new SElementListItem(e));
         }
         
    }

    /**
     * Rebuilds the CLR list from the selected population names. It returns without touching that
     * list if no assay or run is selected.
     */
    private void populationsSelected(String[] populations) {

        // get all selected populations
        String[] selectedPopulations = populations;

        String assayName = getSelectedAssay();

        if (assayName.isEmpty()) {
			return;
		}

        String assayRunName = getSelectedAssayRun();

        if (assayRunName.isEmpty()) {
			return;
		}

        SElement assayRunElem = getAssayRunInfo(assayName, assayRunName);
        DefaultListModel l = getListModel(fClrsList);
        l.removeAllElements();
        // The shared state receives every Population child of the run, not only the selected ones.
        fController.getFlowDxState().setCurrentPopulations(assayRunElem.getChildren("Population"));
        
        // iterate over all analyses
        List<SElement> analysesList = assayRunElem.getChildren("Analysis");
        // The result is grouped by analysis, then by selected-population order. For example,
        // analyses A1 and A2 with populations [P2, P1] give A1's P2 entries, A1's P1 entries, A2's
        // P2 entries, then A2's P1 entries.
        for (SElement analysis : analysesList) {
        	
            // iterate over all populations
            for (String popName : selectedPopulations) {
                
            	// iterate over all clr files in current analysis
            	List<SElement> clrFileList = analysis.getChildren("ClrFile");
            	
            	for (SElement clrFile : clrFileList) {
            		
            		String clrPopName = clrFile.getString("populationName");
                    if (popName.equals(clrPopName)) {
                        l.addElement(new SElementListItem(clrFile));
                    }
                }
            }
        }
    }

    /**
     * Returns null when the controller has no info for the pair; otherwise it returns the "Assay"
     * child of the response.
     */
    private SElement getAssayRunInfo(String assayName, String assayRunName) {
        SElement assayRun = fController.getAssayRunInfo(assayName, assayRunName);

        if (assayRun == null) {
			return null;
		}

        // unwrap the inner Assay element
        return assayRun.getChild("Assay");
    }

    /**
     * Returns "" rather than null when nothing is selected; callers test with isEmpty().
     */
    private String getSelectedAssay() {
        int index = fAssaysList.getSelectedIndex();
        if (index < 0) {
			return "";
		}

        return (String) fAssaysList.getModel().getElementAt(index);
    }

    private String getSelectedAssayRun() {
        int index = fAssayRunsList.getSelectedIndex();
        if (index < 0) {
			return "";
		}

        return (String) fAssayRunsList.getModel().getElementAt(index);
    }

    /**
     * Always returns a new list, which is empty when nothing is selected. Elements come in
     * ascending index order, as JList.getSelectedIndices reports them.
     */
    private List<SElement> getSelectedClrs() {
    	List<SElement> elements = new ArrayList<SElement>();
        int[] indices = fClrsList.getSelectedIndices();
        if (indices.length == 0) {
			return elements;
		}

        for (int i = 0; i < indices.length; i++) {
            elements.add(((SElementListItem) fClrsList.getModel().getElementAt(indices[i])).getElement());
        }

        return elements;
    }

    private List<SElement> getSelectedAnalyses() {
    	List<SElement> elements = new ArrayList<SElement>();
        int[] indices = fAnalysesList.getSelectedIndices();
        if (indices.length == 0) {
			return elements;
		}

        for (int i = 0; i < indices.length; i++) {
            elements.add(((SElementListItem) fAnalysesList.getModel().getElementAt(indices[i])).getElement());
        }

        return elements;
    }

    /**
     * Maps the selected population items to their "name" attribute, in ascending list order.
     */
    private String[] getSelectedPopulations() {
        int[] indices = fPopulationsList.getSelectedIndices();
        if (indices.length == 0) {
			return new String[0];
		}
       String[] s = new String[indices.length];
        for (int i = 0; i < indices.length; i++) {
            s[i] = ((SElementListItem) fPopulationsList.getModel().getElementAt(indices[i])).getElement().getString("name");
        }

        return s;
    }
    
    /**
     * Maps the selected FCS items to their "filename" attribute, in ascending list order.
     */
    private String[] getSelectedFcsFiles() {
        int[] indices = fFcsFilesList.getSelectedIndices();
        if (indices.length == 0) {
			return new String[0];
		}
        
        String[] s = new String[indices.length];
        for (int i = 0; i < indices.length; i++) {
            s[i] = ((SElementListItem) fFcsFilesList.getModel().getElementAt(indices[i])).getElement().getString("filename");
        }
        
        return s;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {

        // Ignores intermediate events, so a drag selection is handled once it settles.
        if (e.getValueIsAdjusting()) {
			return;
		}

        // Listeners stay detached while handling, so clearLists and the setSelectedIndices call in
        // smartSelectClrs cannot recurse into this method. The finally block re-attaches them even
        // if a branch throws.
        removeListListeners();

        try {

            if (e.getSource() == fAssaysList) {
            	// An assay change clears everything below it, from runs through CLRs, but keeps
            	// the assay list itself.
            	clearLists(false, true, true, true, true, true, false);
            	
                String s = getSelectedAssay();
                
                if (s.isEmpty()) {
                    // Deselection stores null, while clearLists stores ""; adjust() treats both as
                    // nothing selected.
                    fController.getFlowDxState().setCurrentAssayName(null);
                } else {
                    assaySelected(s);
                }
            } else if (e.getSource() == fAssayRunsList) {
            	// A run change clears populations, analyses, FCS files and CLRs.
            	clearLists(false, false, true, true, true, true, false);
            	
                String s = getSelectedAssayRun();
                
                if (s.isEmpty()) {
                    fController.getFlowDxState().setCurrentAssayRunName(null);
                } else {
                    assayRunSelected(s);
                }
            } else if (e.getSource() == fPopulationsList) {
            	String[] s = getSelectedPopulations();
            	
                if (s.length == 0) {
                    // An empty population selection clears only the CLR list.
                    clearLists(false, false, false, false, false, true, false);
                } else {
                	populationsSelected(s);
                }
                
                // With smart selection on, CLRs that match the selected analyses and FCS files are
                // re-selected automatically after the list is rebuilt.
                if (smartSelection) {
                    smartSelectClrs();
                }
            } else if (e.getSource() == fAnalysesList) {
            	List<SElement> analysisList = getSelectedAnalyses();
                fController.getFlowDxState().setCurrentAnalyses(analysisList);
               
                // Smart selection runs only when the analysis count did not shrink, or dropped to
                // zero. From 1 to 2 it runs; from 2 to 1 it is skipped, keeping the user's CLR
                // picks; from 1 to 0 it runs.
                if (smartSelection && (fPrevNumAnalysisSelected <= analysisList.size() || analysisList.isEmpty())) {
                	smartSelectClrs();
                }
                
                fPrevNumAnalysisSelected = analysisList.size();
            } else if (e.getSource() == fFcsFilesList) {
                String[] s = getSelectedFcsFiles();
                if (s.length == 0) {
                    // Only the first selected FCS file, which is the lowest index, goes into
                    // state; "" means none.
                    fController.getFlowDxState().setCurrentFcsFile("");
                } else {
                    fController.getFlowDxState().setCurrentFcsFile(s[0]);
                }
                
                if (smartSelection) {
                    smartSelectClrs();
                }
            } else if (e.getSource() == fClrsList) {
                final List<SElement> clrsFiles = getSelectedClrs();
                // A direct CLR selection is copied into shared state as is.
                fController.getFlowDxState().setCurrentClrFiles(clrsFiles);
            } 
        } finally {
            addListListeners();
        }

        adjust();
    }
    
    /**
     * smartSelection turns on automatic CLR selection. fPrevNumAnalysisSelected holds the analysis
     * count from the previous analyses event and starts at 0.
     */
    private boolean smartSelection = true;
    private int fPrevNumAnalysisSelected = 0;
    
    /**
     * Selects CLR entries from what is chosen in the analyses and FCS lists. With analyses chosen,
     * a CLR qualifies if its analysis is among them and either no FCS file is chosen or its
     * fcsFilename matches one. Without analyses, it qualifies only on an FCS match, so choosing
     * neither clears the selection. For example, with entries c0 (analysis 7, a.fcs), c1 (7,
     * b.fcs) and c2 (9, a.fcs), analysis 7 plus a.fcs selects only index 0.
     */
    private void smartSelectClrs() {
        final String[] selectedFcs = getSelectedFcsFiles();
        final List<SElement> selectedAnalyses = getSelectedAnalyses();
        List<SElement> clrFiles = new ArrayList<SElement>();
        int JLIST_MODEL_SIZE = fClrsList.getModel().getSize();
        List<Integer> selectedIndices = new ArrayList<Integer>();
        
        for (int i = 0; i < JLIST_MODEL_SIZE; i++)
        	clrFiles.add(((SElementListItem) fClrsList.getModel().getElementAt(i)).getElement());

        if (selectedAnalyses.size() > 0) {
        
        	for (int i = 0; i < clrFiles.size(); i++) {
        		final SElement clrElement = clrFiles.get(i);
        		// Reads analysisId from the CLR's parent element, which for entries added by
        		// populationsSelected is the Analysis node it was listed under.
        		int clrAnalysisId = clrElement.getParentSElement().getInt("analysisId");
        		boolean analysisMatch = false;
        		
        		for (SElement analysis : selectedAnalyses)
        			if (analysis.getInt("analysisId") == clrAnalysisId)
        				analysisMatch = true;
        		
        		if (analysisMatch) {
        			if (selectedFcs.length == 0) {
        				selectedIndices.add(i);
        			} else {
        				for (String fcsFile : selectedFcs) {
        					if (fcsFile.equals(clrElement.getString("fcsFilename"))) {
        						selectedIndices.add(i);
        					}
        				}
        			}
        		}
        	}
        } else {
        	
        	for (int i = 0; i < clrFiles.size(); i++) {
        		final SElement clrElement = clrFiles.get(i);
        		
        		for (String fcsFile : selectedFcs) {
        			if (fcsFile.equals(clrElement.getString("fcsFilename"))) {
        				selectedIndices.add(i);
        			}
        		}
        	}
        }
        
       int[] indices = new int[selectedIndices.size()];
       for (int i = 0; i < selectedIndices.size(); i++)
    	   indices[i] = selectedIndices.get(i);
        // When called from valueChanged, listeners are detached, so this selection change does not
        // reach the CLR branch. That is why state is updated explicitly on the next line.
        fClrsList.setSelectedIndices(indices);
        fController.getFlowDxState().setCurrentClrFiles(getSelectedClrs());
    }
    
    /**
     * Flags a to f map in order to assays, runs, populations, analyses, FCS files and CLRs. Each
     * set flag empties that list's model and resets its state entry: "" for names and file, null
     * for lists.
     */
    private void clearLists(boolean a, boolean b, boolean c, boolean d, boolean e, boolean f, boolean g) {
        if (a) {
            getListModel(fAssaysList).removeAllElements();
            fController.getFlowDxState().setCurrentAssayName("");
        }
        
        if (b) {
            getListModel(fAssayRunsList).removeAllElements();
            fController.getFlowDxState().setCurrentAssayRunName("");
        }

        // populations
        if (c) {
            getListModel(fPopulationsList).removeAllElements();
            fController.getFlowDxState().setCurrentPopulations(null);
        }

        // analysis
        if (d) {
            getListModel(fAnalysesList).removeAllElements();
            fController.getFlowDxState().setCurrentAnalyses(null);
        }
        // fcs files
        if (e) {
            getListModel(fFcsFilesList).removeAllElements();
            fController.getFlowDxState().setCurrentFcsFile("");
        }
        // clrs
        if (f) {
            getListModel(fClrsList).removeAllElements();
            fController.getFlowDxState().setCurrentClrFiles(null);
        }
    }

    /**
     * Calls are paired with addListListeners. Adding without a prior remove would register this
     * panel twice on a list, and each event would then be handled twice.
     */
    private void removeListListeners() {
        fAssaysList.removeListSelectionListener(this);
        fAssayRunsList.removeListSelectionListener(this);
        fPopulationsList.removeListSelectionListener(this);
        fFcsFilesList.removeListSelectionListener(this);
        fAnalysesList.removeListSelectionListener(this);
        fClrsList.removeListSelectionListener(this);
    }

    private void addListListeners() {
        fAssaysList.addListSelectionListener(this);
        fAssayRunsList.addListSelectionListener(this);
        fPopulationsList.addListSelectionListener(this);
        fFcsFilesList.addListSelectionListener(this);
        fAnalysesList.addListSelectionListener(this);
        fClrsList.addListSelectionListener(this);
    }

    /**
     * Assays and runs use single selection because getSelectedAssay and getSelectedAssayRun read
     * one index. The other four lists allow multiple selection.
     */
    private void initializeLists() {

        fAssaysList = new JList();
        fAssaysList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        fAssaysList.setModel(new DefaultListModel());
        
        fAssayRunsList = new JList();
        fAssayRunsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        fAssayRunsList.setModel(new DefaultListModel());

        fPopulationsList = new JList();
        fPopulationsList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        fPopulationsList.setModel(new DefaultListModel());

        fFcsFilesList = new JList();
        fFcsFilesList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        fFcsFilesList.setModel(new DefaultListModel());
        
        fAnalysesList = new JList();
        fAnalysesList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        fAnalysesList.setModel(new DefaultListModel());

        fClrsList = new JList();
        fClrsList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        fClrsList.setModel(new DefaultListModel());


        // Listeners are attached last, after every list exists; these are fresh lists, so there is
        // no prior registration to remove.
        addListListeners();
    }

    /**
     * Enable/disable panel components depending on context.
     */
    private void adjust() {

        // Being connected is required in addition to authorization for the buttons that check
        // isAuthorized.
        boolean isAuthorized = fController.isConnected() && fController.isAuthorized();

        FlowDxState state = fController.getFlowDxState();
        boolean assaySelected = state.getCurrentAssayName() != null && !state.getCurrentAssayName().isEmpty();
        boolean assayRunSelected = state.getCurrentAssayRunName() != null && !state.getCurrentAssayRunName().isEmpty();
        
        // analysisSelected means exactly one analysis. The match-ratio button only needs at least
        // one.
        boolean analysisSelected = state.getCurrentAnalyses() != null && state.getCurrentAnalyses().size() == 1;
        
        // Submit, CSV import and CLR import require an open workspace, while delete, create-run
        // and edit require that none is open.
        fSubmitNewAssayRunButton.setEnabled(fController.hasWorkspace());
        fCreateAgent.setEnabled(isAuthorized);
        fDeleteAssay.setEnabled(isAuthorized && !fController.hasWorkspace() && assaySelected);
        fCreateNewRun.setEnabled(isAuthorized && !fController.hasWorkspace() && assaySelected);
        fEditWorkspaceButton.setEnabled(!fController.hasWorkspace() && analysisSelected);
        fDeleteRunButton.setEnabled(!fController.hasWorkspace() && assayRunSelected);

        fDeleteAnalysisButton.setEnabled(!fController.hasWorkspace() && analysisSelected);

        fLoadClrGatesButton.setEnabled(state.getCurrentClrsFiles() != null && !state.getCurrentClrsFiles().isEmpty());

        fGetWorkspaceButton.setEnabled(assayRunSelected);
        fGetAssayRunInfoButton.setEnabled(isAuthorized && assayRunSelected);
        fSubmitCsvButton.setEnabled(fController.hasWorkspace());
        fImportClrButton.setEnabled(fController.hasWorkspace());

        // The calculations need at least two CLRs. With 2 CLRs and 1 analysis all three buttons
        // enable; with 2 CLRs and 2 analyses only match ratio does.
        boolean calculateEnabled = isAuthorized && state.getCurrentClrsFiles() != null && state.getCurrentClrsFiles().size() > 1;
        
        fCalcMatchRatioButton.setEnabled(calculateEnabled && state.getCurrentAnalyses() != null && state.getCurrentAnalyses().size() > 0);
        fCalcFMeasuresButton.setEnabled(calculateEnabled && analysisSelected);
        fCalcVMeasuresButton.setEnabled(calculateEnabled && analysisSelected);
    }
    
    /**
     * Opens a separate frame holding a scrollable results panel for the given calculation. The
     * title is the command's action-command string looked up as a dictionary key.
     */
    public void openResultsWindow(FlowDxCommand command, SElement analysis) {
    	final CalculationResultsPanel panel = new CalculationResultsPanel(command, analysis);
		JScrollPane sp = new JScrollPane(panel);
		JFrame frame = WindowManager.frameFactory();
		
		frame.setContentPane(sp);
		sp.setVisible(true);
		WindowManager.centerWindow(frame);
		frame.pack();
		frame.setVisible(true);
		frame.setTitle((new DictKey(command.getActionCommand())).lookup());
		frame.toFront();
    }
}
