/*
 * Ties one CompensationNode to its compensation editor window and keeps the compensation matrix in
 * step with the node's parameter entries. The constructor registers the controller with the node
 * and listens to the node's entry list, while buildCompEditorGUI creates the perspective and
 * frame; several methods dereference the perspective without a null check, so that call must come
 * first. Entry events reach ParameterEntryHandler, which refreshes the display and marks the
 * matrix dirty; once no entry is still calculating, a MatrixUpdateThread is queued on the
 * single-thread MatrixUpdater, which recalculates under the entry list's lock. Workspace property
 * changes start background recalculation of affected entries, and ParameterAssignmentThread adds
 * control samples, gates them and finally shows the frame.
 */
package com.zaldaza.fensaza.application.compeditor;

import com.zaldaza.fensaza.application.compeditor.actions.CompCommand;
import com.zaldaza.fensaza.application.compeditor.actions.MatrixAction;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntry;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntryList;
import com.zaldaza.fensaza.application.compeditor.model.WizardMatrix;
import com.zaldaza.fensaza.application.compeditor.view.CEEditor;
import com.zaldaza.fensaza.application.compeditor.view.CompEditorFrame;
import com.zaldaza.fensaza.application.compeditor.view.CompGatesPanel;
import com.zaldaza.fensaza.application.compeditor.view.CompPerspective;
import com.zaldaza.fensaza.application.compeditor.view.ParameterEntryFigGroup;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.workspace.WSUndoManager;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.FJAbstractController;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.EditorZoom;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigTextBox;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.dialogs.ParameterSelectPanel;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.ProgressAdapter;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.parsing.StringMatchFinder;
import com.zaldaza.lib.util.FJWorker;
import com.zaldaza.lib.util.FJWorkerCommand;
import com.zaldaza.lib.util.SingleThreadBackgroundUpdater;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.JdomUtil;
import com.zaldaza.lib.xml.JdomWriteFailed;
import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JFrame;

/**
 * The CompController controls the state of the comp editor.
 */

public class CompController extends FJAbstractController implements ActionListener {
    public static final DictKey UNIVERSAL_NEGATIVE = new DictKey("compensation.controller.universalnegative");
    // DICTKEY
    private final static DictKey MATRIXERR = new DictKey("compensation.editor.matrixerror");
    /**
     * Prefix of the window title; buildCompEditorGUI appends a space and the node name.
     */
    private final static DictKey COMPOF = new DictKey("plat.comp.editor.control.group");
    /**
     * Created with the controller so the constructor's addListeners call can register it on the
     * entry list.
     */
    private ParameterEntryHandler fParameterEntryHandler = new ParameterEntryHandler();
    private Workspace fWorkspace;
    private CompEditorFrame fFrame;
    /**
     * Created lazily by getActionManager; stays null until the first call.
     */
    CompActionManager fActionManager = null;
    public static final int frameSize = 256;
    private CompensationNode fCompNode;
    private CompPerspective fPerspective;
    //
    // we keep a concept of where we are on the next gate
    //
    public static final int gHorizIncr = 240;
    public static final int VOFF = 50;
    public static final int BOXWIDTH = 2720;
    public static final int HOFF = -10;
    /**
     * Row spacing for the validation figures, read through getVerticalIncrement; static, so every
     * controller shares it.
     */
    private static int gVertIncr = 300;
    /**
     * Origin passed by makeCompValidationFigs to makeValidationFigs.
     */
    int gStartX = 30;
    int gStartY = 0;
    /**
     * Static flag; the debug matrix figure appears only when this is true and the application runs
     * in developer mode.
     */
    static boolean showMatrix = false;
    /**
     * One updater per controller, so matrix recalculations for this editor run one at a time.
     */
    private MatrixUpdater fMatrixUpdater = new MatrixUpdater();
    /**
     * Built on first use by getParameterNameMatcher and reused afterwards.
     */
    private StringMatchFinder fParameterNameMatcher;

    /**
     * The node is told about its controller before the listener is added; perspective and frame
     * stay null until buildCompEditorGUI runs.
     */
    public CompController(CompensationNode cn) {
        super(cn.getWorkspace());
        fCompNode = cn;
        fCompNode.setController(this);
        fWorkspace = fCompNode.getWorkspace();
        addListeners();
    }

    public CompEditorFrame getFrame() {
        return fFrame;
    }

    /**
     * Returns true unconditionally, even before buildCompEditorGUI has created the frame.
     */
    public boolean hasFrame() {
        return true;
    }

    @Override
    public JFrame getJFrame() {
        return fFrame;
    }

    public void doEval() {

    }

    /**
     * The perspective is created before the frame and initialised before it becomes the content
     * pane, and the menu bar is attached before pack.
     */
    public void buildCompEditorGUI() {
        fPerspective = new CompPerspective(this);
        fFrame = new CompEditorFrame(this);
        installListeners(fFrame);
        String compTitle = COMPOF.lookup() + " " + fCompNode.getName();
        fFrame.setTitle(compTitle);
        fFrame.setJMenuBar(makeMenuBar());
        fPerspective.init();
        fFrame.setContentPane(fPerspective);
        fFrame.pack();

        // Setting the size after pack overrides the packed dimensions with a fixed 840 by 1000
        // window.
        fFrame.setSize(new Dimension(840, 1000));
        Workspace ws = fCompNode.getWorkspace();
        // Places the window at the shoulder location of the workspace's frame.
        Point swLoc = WindowManager.getShoulderLocation(ws.getJFrame());
        fFrame.setLocation(swLoc);
    }

    public CompActionManager getActionManager() {
        // Actions are created only once, on the first call; later calls return the same manager.
        if (fActionManager == null) {
            fActionManager = new CompActionManager(this);
            fActionManager.createActions();
        }
        return fActionManager;
    }

    @Override
    public AppNode getNode() {
        return fCompNode;
    }

    public CompensationNode getCompensationNode() {
        return fCompNode;
    }

    public ParameterEntryList getParameterEntries() {
        return fCompNode.getParameterEntries();
    }

    public ParameterEntryList getDetectorEntries() {
        return fCompNode.getDetectorEntries();
    }

    /**
     * Whether the matrix is unmixed spectrally over all detectors. This editor's perspective offers
     * conventional (single-stain) compensation only, so it never is.
     */
    public boolean isSpectral() {
        return false;
    }

    public WizardMatrix getCompensationMatrix() {
        return fCompNode.getCompensationMatrix();
    }

    public Workspace getWorkspace() {
        return fCompNode.getWorkspace();
    }

    public CompPerspective getPerspective() {
        return fPerspective;
    }

    protected final FJMenuBar makeMenuBar() {
        // Uses getActionManager, so building the menu bar also creates the action manager if it
        // does not exist yet.
        return new FJMenuBar(CompActionManager.menuNames, getActionManager());
    }

    public void exitAction() {
        // Runs the superclass's exit handling first, then detaches the entry handler added in the
        // constructor and the perspective's listeners.
        super.exitAction();
        removeListeners();
    }

    public void addListeners() {
        // After this, every event from the node's entry list reaches
        // ParameterEntryHandler.fjEvent.
        getParameterEntries().getDelegate().add(fParameterEntryHandler, true);
    }

    public void removeListeners() {
        getParameterEntries().getDelegate().remove(fParameterEntryHandler);
        getPerspective().removeListeners();
    }

    public void adjustPerspective() {
        // The action manager is always adjusted; the perspective only once the GUI has been built.
        getActionManager().adjust();
        CompPerspective pef = getPerspective();
        if (pef != null) {
            pef.adjust();
        }
    }

    public void adjustStatusDisplay() {
        CompPerspective pef = getPerspective();
        if (pef != null) {
            pef.getAssignmentPanel().updateStatusDisplay();
        }
    }

    public void focusParameterDisplay(String paramName) {
        CompPerspective pef = getPerspective();
        if (pef != null) {
            pef.focusParameterDisplay(paramName);
        }
    }

    public SampleList getAvailableControlSamples() {
        // Looks the control group up by name; when no such group exists, an empty new list is
        // returned, so callers never receive null.
        String groupName = getCompensationNode().getControlGroupName();
        Group group = fWorkspace.getGroupMgr().findGroup(groupName);
        if (group != null) {
            return group.getSampleList();
        }
        return new SampleList();
    }

    //todo this is for conveneince for now
    public void chooseParameters(boolean manuallyChoose) {

        // update the compensationEditor from the set of parameters
        final ParameterEntryList parameterEntries = getParameterEntries();
        // The list must not be empty, because the first sample supplies the cytometer's filter
        // parameters below.
        List<Sample> controlSamples = getCompensationNode().getSampleList();


        // Starts from the parameters common to all control samples before pruning.
        Set<ParameterID> params = ParameterEntryList.getCommonParams(controlSamples, null);
        // do some pruning
        Sample sample = controlSamples.get(0);

        // Exclusion words are the cytometer's filter parameters plus FS, SS and time; null or
        // empty words are skipped.
        String[] excludeParams = sample.getCytometer().getFilterParams();
        ArrayList<String> excludeFilterParams = new ArrayList<String>(Arrays.asList(excludeParams));
        excludeFilterParams.add("FS");
        excludeFilterParams.add("SS");
        excludeFilterParams.add("time");

        for (String text : excludeFilterParams) {
            if (text != null && !text.isEmpty()) {
                for (Iterator<ParameterID> it = params.iterator(); it.hasNext();) {
                    ParameterID pid = it.next();
                    String pidName = pid.getName().toLowerCase();
                    // if it contains the text, don't include it, except for CFSE
                    if (pidName.contains(text.toLowerCase())) {
                        if (!pidName.contains("cfse")) {
                            it.remove();
                        }
                    }
                }
            }
        }

        ParameterSelectPanel parameterSelectPanel = new ParameterSelectPanel(params);

        // Pre-selection is rebuilt from the existing entries' parameter names, so parameters
        // already in the editor start out checked.
        Set<ParameterID> preSelect = new HashSet<ParameterID>(parameterEntries.getEntryList().size());
        for (ParameterEntry pe : parameterEntries.getEntryList()) {
            preSelect.add(new ParameterID(pe.getParameterName()));
        }
        // sort
        Comparator<ParameterID> comparator = new Comparator<ParameterID>() {
            @Override
            public int compare(ParameterID parameterID1, ParameterID parameterID2) {
                if (parameterID1 == null) {
                    return -1;
                }
                if (parameterID2 == null) {
                    return 1;
                }
                return parameterID1.getLongName().compareTo(parameterID2.getLongName());
            }
        };
        // A TreeSet treats items that compare as equal as duplicates, so IDs with the same long
        // name collapse into one.
        TreeSet<ParameterID> sortedSet = new TreeSet<ParameterID>(comparator);
        sortedSet.addAll(preSelect);

        preSelect = sortedSet;

        // The dialog opens when more than 15 parameters remain or the caller asks for it; for
        // example, 16 parameters always open it, while 12 without manuallyChoose are all taken
        // directly.
        if (params.size() > 15 || manuallyChoose) {
            // todo if number gets really big, break up to across two groups

            parameterSelectPanel.setSelectedItems(preSelect);
            parameterSelectPanel.asDialog(getPerspective(), null).setVisible(true);

            final Set<ParameterID> result = parameterSelectPanel.getSelectedItemsAsSet();

            // An empty selection leaves the existing entries untouched, although the perspective
            // is still reinstalled below.
            if (!result.isEmpty()) {
                TreeSet<ParameterID> sortedResult = new TreeSet<ParameterID>(comparator);
                sortedResult.addAll(result);

                setParameters(sortedResult);
            }
        } else {
            // select all params and assign to controls
            parameterSelectPanel.setSelectedItems(params);
            // All remaining parameters are added to the existing pre-selection, so an entry whose
            // parameter no longer passes the pruning is kept as well.
            preSelect.addAll(params);

            setParameters(preSelect);
        }

        // Runs on every path, including when the dialog returned no selection.
        getPerspective().install(getCompensationNode());
    }

    /**
     * Sets the parameters in the editor.
     * Existing entries are kept for parameters that remain; new entries are created for the others.
     */
    public void setParameters(Set<ParameterID> params) {
        ParameterEntryList parameterEntries = getParameterEntries();
        // Holds the list's lock so that matrix calculation and control assignment, which take the
        // same lock, never see a half-rebuilt list.
        synchronized (parameterEntries.getLock()) {
            Map<String, ParameterEntry> parameters = new HashMap<String, ParameterEntry>();
            // preserve tables for parameters we're keeping
            for (ParameterEntry pe : parameterEntries.getEntryList()) {
                // Keyed by parameter name; if two entries share a name, only the last one is kept
                // for reuse.
                parameters.put(pe.getParameterName(), pe);
            }
            // remove existing parameters
            for (ParameterEntry pe : parameters.values()) {
                // Every entry is removed first, and entries are then re-added in the iteration
                // order of params, so the list follows that order. With a sorted set this is
                // long-name order, and entries whose parameter is missing from params are dropped.
                parameterEntries.remove(pe);
            }
            for (ParameterID param : params) {
                String paramName = param.getName();
                ParameterEntry pe = parameters.get(paramName);
                if (pe == null) {
                    pe = new ParameterEntry(paramName, fCompNode);
                }
                parameterEntries.add(pe);
            }
        }
    }

    /**
     * Restores the original set of controls assigned to the editor.
     */
    public void restoreAll() {
        Group group = fWorkspace.getGroupMgr().findGroup(fCompNode.getControlGroupName());
        // if we can't find the group...this is bad.
        if (group == null) {
            // Without the control group nothing is changed: gates stay and samples are not
            // reassigned.
            return;
        }
        // Makes the control group the current group before the automatic gates are cleared and the
        // samples are reassigned from it.
        fWorkspace.getGroupMgr().setCurrentGroupName(group.getName());
        clearAllGates();
        fCompNode.assignSamplesFromGroup();

    }

    /**
     * Removes all the existing gates that were assigned automatically.
     */
    public void clearAllGates() {
        for (Sample sample : fCompNode.getSampleList()) {
            SampleNode rootNode = sample.getSampleNode();
            // Iterates over a copy because removeAnalysisNode changes the root's children during
            // the loop.
            ArrayList<AppNode> gates = new ArrayList<AppNode>(rootNode.getChildren());
            for (AppNode appNode : gates) {
                Gate g = appNode.getGate();
                // Only direct children of each sample's root are examined; user-defined gates and
                // children without a gate are kept.
                if (g != null && !g.getUserDefined()) {
                    rootNode.removeAnalysisNode(appNode);
                }
            }
        }
    }

    //todo find a more generic place for these error messages
    //todo centralize this so gateeditor and farmplugins are using them.

    @Override
    public WSUndoManager getUndoManager() {
        return null;
    }

    public void reportError(ErrorKey ek) {
        SDialogs.clearLastPrompt();
        // The error text is appended directly to the matrix error prefix, with no separator added.
        SDialogs.notify(MATRIXERR.lookup() + ek.getErrorMessage());
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        String s = ev.getActionCommand();
        //todo MatrixCommand.SAVE is wrong here
        if (CompCommand.SAVE.match(s)) {
            saveMatrix();
            return;
        }

        final CompGatesPanel gatesPanel = fPerspective.getGatesPanel();
        EditorZoom zoomer = gatesPanel.getEditor().getEditorZoom();
        if (zoomer != null) {
            if (LECommand.ZOOMIN.match(s)) {
                zoomer.zoom(1);
            }
            if (LECommand.ZOOMOUT.match(s)) {
                zoomer.zoom(2);
            }
            // ok, this is a hack, if we're initiating the zooms, we don't want to have it set to ACTUAL
            gatesPanel.setUserZoomed(true);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propertyName = evt.getPropertyName();
        Object source = evt.getSource();
        // Null when the event source is not an AppNode.
        AppNode updatedNode = source instanceof AppNode ? (AppNode) source : null;

        if (WSPropertyChange.APPNODE_UPDATED.match(propertyName)) {
            // if an appnode is changed in the workspace, we want to recalculate our matrix
            if (updatedNode instanceof PopNode) {
                PopNode popNode = (PopNode) updatedNode;
                if (popNode.getParentGroupNode() != null) {
                    // copies get their stats independently
                    return;
                }
                // Each entry falls into one of three cases: it references the node, it is
                // positively assigned with this node as its cleanup population, or it is
                // unassigned and uses the same sample.
                for (ParameterEntry pe : getParameterEntries().getEntryList()) {
                    // figure out if this appnode has impacted auto assignments anywhere
                    if (pe.referencesNode(popNode)) {
                        //we can't tell exactly which hierarchy, so we recalc everything
                        pe.recalculateInBackground(false, false);
                    } else {
                        if (pe.isPosAssigned()) {
                            PopNode cleanupPop = pe.getCleanupPop();
                            if (cleanupPop == popNode) {
                                // we won't need to update if there's no gate or if user-defined gate
                                PopNode posPop = pe.getPosPop();
                                Gate gate = posPop == null ? null : posPop.getGate();
                                // Recalculates only when the positive population carries an
                                // automatic gate; a missing gate or a user-defined gate is left
                                // alone.
                                if (gate != null && !gate.getUserDefined()) {

                                    pe.recalculateInBackground(true, true);
                                }
                            }
                        } else {
                            // unassigned params: if our sample is modified, we need to recalc the gates
                            if (pe.getSample() == popNode.getSample()) {
                                pe.recalculateInBackground(true, false);
                            }
                        }
                    }
                }
            }
        } else if (WSPropertyChange.APPNODE_CHILD_REMOVED.match(propertyName)) {
            AppNode removedNode = (AppNode) evt.getOldValue();
            // if our entire compnode has been removed from the workspace, close the window
            if (getNode().isSameOrChild(removedNode)) {
                close();
                return;
            }
            // if a gate has been removed from a sample, we may need to recalculate
            Sample sample = updatedNode.getSample();
            if (sample != null) {
                for (ParameterEntry pe : getParameterEntries().getEntryList()) {
                    if (pe.referencesSample(sample)) {
                        pe.fireChanged(ParameterEntry.ParameterEntryEvent.Type.POP_CHANGE);
                    }
                }
            }
        } else if (WSPropertyChange.SAMPLE_REMOVED_FROM_WORKSPACE.match(propertyName)) {
            Sample removedSample = (Sample) evt.getOldValue();
            // if a sample is removed from the workspace, some of our assignments may still be
            // pointing to it, so the affected entries are announced as changed

            for (ParameterEntry pe : getParameterEntries().getEntryList()) {
                if (pe.referencesSample(removedSample)) {
                    pe.fireChanged(ParameterEntry.ParameterEntryEvent.Type.POP_CHANGE);
                }
            }
        } else {
            // Any other property goes to the gates editor, but only while the frame exists and is
            // visible.
            CompPerspective pef = getPerspective();
            CompEditorFrame frame = getFrame();
            if (pef != null && frame != null && frame.isVisible()) {
                final CEEditor ceEditor = pef.getGatesPanel().getEditor();
                if (ceEditor != null) {
                    ceEditor.getPropertyChangeHandler().propertyChange(evt);
                }
            }

        }
    }

    public void saveMatrix() {
        File workspaceFile = fCompNode.getWorkspace().getDoc().getWorkspaceDirectory();
        WizardMatrix wizardMatrix = fCompNode.getCompensationMatrix();

        // Proposes the workspace directory, the matrix's name and the mtx extension; a null file
        // means the user cancelled, and then nothing is written.
        File file = SDialogs.askUserSaveFile(workspaceFile,
                wizardMatrix.getName(), "mtx", MatrixAction.SAVEAS, getJFrame());
        if (file != null) {
            // The matrix element is wrapped in a GatingML root element before being written.
            SElement topEl = new SElement(GatingML.gatingML);
            SElement matrixEl = wizardMatrix.getElement();
            topEl.addContent(matrixEl);
            try {
                JdomUtil.write(topEl, file);
            } catch (JdomWriteFailed e) {
                // A write failure prints the stack trace, tells the user and returns, so the success
                // sound plays only after a successful write.
                e.printStackTrace();
                SDialogs.notify(MATRIXERR.lookup() + e.getMessage());

                return;
            }
            SoundUtil.success();
        }
    }

    /**
     * convenience method to show the matrix editor with controls set to the control group that corresponds to the negative controls used to build the comp controls
     */
    public void showMatrixEditorForCompControls() {
        String controlGroupName = getCompensationNode().getControlGroupName();
        Group controlGroup = fWorkspace.getGroupMgr().findGroup(controlGroupName);
        // Does nothing when the control group cannot be found; otherwise the node's matrix is
        // added to the workspace if needed and then displayed.
        if (controlGroup != null) {
            CompensationMatrix.MatrixID matrixID = fCompNode.addMatrixToWorkspaceIfNeeded();
            fWorkspace.getMatrixMgr().displayMatrix(matrixID);
        }
    }

    public static int getVerticalIncrement() {
        return (gVertIncr);
    }

    /**
     * This method creates the list of figures drawn onto the compensation editor.
     */
    public FigList makeValidationFigs(final ParameterEntryList compensations, int xStart, int yStart, Editor w) {
        // Only the y coordinate advances; x stays at xStart for every row.
        Point incrementalPoint = new Point(xStart, yStart);
        FigList validationFigs = new FigList();

        int numSamples = compensations.size();
        int vInc = getVerticalIncrement();
        ParameterEntryFigGroup ceFig = null;
        // traverse the entries in the order given, one row per entry
        for (int i = 0; i < numSamples; i++) {
            Point offset = new Point(incrementalPoint.x, yStart);
            ParameterEntry pe = compensations.get(i);

            // Each figure ends up at (xStart + 20, yStart - 4) for its row. With gStartX 30,
            // gStartY 0 and an increment of 300, rows fall at (50, -4), (50, 296) and (50, 596).
            offset.translate(20, 20);
            if (pe != null) {
                ceFig = new ParameterEntryFigGroup(pe, w);
                ceFig.translate(offset.x, offset.y - 24);
                validationFigs.add(ceFig);
            }
            // A null entry gets no figure but still uses up its row, so later rows keep their
            // positions.
            yStart += vInc;
        }

        // currently hidden, but available if we want to debug our matrix visually

        FigTextBox debugMatrix = debugShowMatrix(this, w, showMatrix);
        // The debug matrix box is appended after all entry figures.
        if (debugMatrix != null) {
            validationFigs.add(debugMatrix);
        }
        return (validationFigs);
    }

    public FigList makeCompValidationFigs() {
        CompensationNode cn = getCompensationNode();
        CompPerspective perspective = getPerspective();
        CompGatesPanel gatesPanel = perspective.getGatesPanel();
        ParameterEntryList compensations = cn.getParameterEntries();

        // A node without an entry list yields an empty figure list; this method also needs the
        // perspective to exist.
        if (compensations == null) {
            return new FigList();
        }
        return makeValidationFigs(compensations, gStartX, gStartY, gatesPanel.getEditor());
    }

    /**
     * show compensation matrix info if requested and running as developer
     */
    private static FigTextBox debugShowMatrix(CompController controller, Editor w, boolean show) {

        if (controller.getCompensationMatrix() != null) {
            if (FJApplicationInfo.isDeveloper() && show) {
                String matrixHTML = controller.getCompensationMatrix().toHTML();
                // put comp matrix to the right of compgates
                Rectangle boundBox = new Rectangle(620, 20, 700, 300);
                FigTextBox ceFig = new FigTextBox(boundBox, w);
                ceFig.setContentType("text/html");
                ceFig.setFont(FontUtil.dlog9);
                ceFig.setText(matrixHTML);
                return ceFig;
            }
        }
        return null;
    }

    public void applyMatrix(boolean allSamples) {
        SampleList sampleList;
        // true applies the matrix to every sample in the workspace; false applies it only to the
        // node's own sample list.
        if (allSamples) {
            sampleList = fCompNode.getWorkspace().getSampleMgr().getSamples();
        } else {
            sampleList = fCompNode.getSampleList();
        }
        applyMatrix(sampleList);
    }

    public void applyMatrix(final SampleList samples) {
        assignCompensation(samples);
    }

    public void assignCompensation(final SampleList samples) {
        Workspace ws = getWorkspace();

        CompensationMatrix.MatrixID matrixID = fCompNode.addMatrixToWorkspaceIfNeeded();
        // When no matrix ID can be obtained, nothing is applied and the workspace title is not
        // marked dirty.
        if (matrixID == null) {
            return;
        }
        samples.apply(matrixID);
        // Marks the workspace as modified after the matrix has been applied.
        ws.setTitleDirty();
    }

    public boolean anyNegControlsUsed() {
        if (getParameterEntries() == null) {
            return false;
        }
        for (ParameterEntry pe : getParameterEntries().getEntryList()) {
            // True as soon as any assigned entry is not homosampular; false for a null list or
            // when no entry qualifies.
            if (pe.isAssigned() && !pe.isHomosampular()) {
                return true;
            }
        }
        return false;
    }

    public List<PopNode> getAssignedNegatives() {
        return getParameterEntries().getAssignedNegatives();
    }

    public void doSampleChanged() {

    }

    public FJAction getMoveToSiblingNextAction() {
        return null;
    }

    public FJAction getMoveToSiblingPreviousAction() {
        return null;
    }

    public void setStatusText(final String msg) {
        // Posted to the event dispatch thread so worker threads can call it;
        // ParameterAssignmentThread does so from doInBackground.
        SwingUtil.invokeLaterOnEDT(new Runnable() {
            public void run() {
                // The perspective is checked when the task runs, not when it is posted.
                if (getPerspective() != null) {
                    getPerspective().setStatusMsg(msg);
                }
            }
        });
    }

    public void setMatrixDirty(boolean immediate) {
        WizardMatrix matrix = getCompensationMatrix();
        // The flag is read before it is set, so the perspective is adjusted only when the matrix
        // goes from clean to needing a recalculation.
        boolean wasReady = matrix.isInNeedOfRecalc();

        if (!wasReady) {
            // we only let the controller know we need a recalc once at a time
            matrix.setNeedsRecalc();
            adjustPerspective();
        }

        // Example: while entries are still calculating, the first call sets the flag and adjusts
        // the perspective without recalculating. A later call with immediate true finds the flag
        // already set, skips the adjustment and queues the recalculation.
        if (immediate) {
            fMatrixUpdater.update(new MatrixUpdateThread(matrix));
        }
    }

    public StringMatchFinder getParameterNameMatcher() {
        if (fParameterNameMatcher == null) {
            fParameterNameMatcher = makeParameterNameMatcher();
        }
        return fParameterNameMatcher;
    }

    /**
     * Generates the query used for parameter name title searching
     */
    public StringMatchFinder makeParameterNameMatcher() {
        StringMatchFinder matcher = new StringMatchFinder();
        // The delimiter regex splits query words at an underscore, a space or a hyphen.
        matcher.setQueryWordDelimeterPattern("[_ -]");
        // The ignore pattern matches any word of zero or one character.
        matcher.addIgnoreQueryWordPattern(".{0,1}");
        return matcher;
    }

    /**
     * This class updates the matrix and reports the status of progress to the user
     */
    public class ParameterEntryHandler implements FJEventListener<ParameterEntry.ParameterEntryEvent> {
        @Override
        public void fjEvent(ParameterEntry.ParameterEntryEvent evt) {
            ParameterEntry.ParameterEntryEvent.Type type = evt.getType();
            CompPerspective perspective = getPerspective();
            // Before the GUI exists, events are ignored completely, including marking the matrix
            // dirty.
            if (perspective != null) {
                if (type == ParameterEntry.ParameterEntryEvent.Type.POP_CHANGE ||
                        type == ParameterEntry.ParameterEntryEvent.Type.STAT_CHANGE) {
                    // POP_CHANGE and STAT_CHANGE refresh the entry's display; the second argument
                    // is true only for POP_CHANGE.
                    perspective.refreshParameterDisplay(evt.getEntry(), type == ParameterEntry.ParameterEntryEvent.Type.POP_CHANGE);
                }
                if (type == ParameterEntry.ParameterEntryEvent.Type.STAT_CHANGE ||
                        type == ParameterEntry.ParameterEntryEvent.Type.CALC_START ||
                        type == ParameterEntry.ParameterEntryEvent.Type.POP_CHANGE ||
                        type == ParameterEntry.ParameterEntryEvent.Type.ADDED ||
                        type == ParameterEntry.ParameterEntryEvent.Type.REMOVED) {
                    // Counts entries still calculating. For example, with 3 busy the calculation
                    // message stays and the matrix is only flagged; an event arriving with the
                    // count at 0 clears the message and queues the recalculation.
                    int updating = getParameterEntries().getCalculatingCount();
                    perspective.setStatusMsg(updating > 0 ? FJWorkerCommand.COMP_CALC.getPresentationString() : "");
                    // we don't want to compute the matrix until all the parameter entries are up to date.
                    setMatrixDirty(updating == 0);
                }
            }
        }
    }

    public class MatrixUpdater extends SingleThreadBackgroundUpdater<MatrixUpdateThread> {
        // The perspective is adjusted when an update starts while the updater was idle
        public void handleStart(MatrixUpdateThread worker, boolean wasBusy) {
            // Adjusts only when the updater was idle, so a queued update that follows a running
            // one does not adjust again at its start.
            if (!wasBusy) {
                adjustPerspective();
            }
        }

        public void handleFinish(MatrixUpdateThread worker) {
            // Every finished update refreshes the actions, the perspective and the assignment
            // panel's status.
            adjustPerspective();
            adjustStatusDisplay();
        }
    }

    /**
     * the matrixupdaterThread recalculates the base compensation matrix
     */
    public class MatrixUpdateThread extends FJWorker {
        private final WizardMatrix fMatrix;

        public MatrixUpdateThread(WizardMatrix matrix) {
            super();
            fMatrix = matrix;
        }

        @Override
        protected Object doInBackground() throws Exception {
            calcMatrix();
            return null;
        }

        public void calcMatrix() {
            // Holding the entry list's lock keeps setParameters and control assignment from
            // changing entries mid-calculation.
            synchronized (getParameterEntries().getLock()) {
                fMatrix.calculate();
            }
            // Runs after the lock is released, once the matrix has been recalculated.
            fCompNode.forgetWorkspaceCopyOfMatrix();
        }
    }

    class ParameterAssignmentThread extends FJWorker {
        List<Sample> controls;
        boolean wasNoisy;

        public ParameterAssignmentThread(List<Sample> controls) {
            // Reports as COMP_CALC against the workspace frame and cannot be cancelled.
            super(FJWorkerCommand.COMP_CALC, getWorkspace().getViewMgr().getWorkspaceFrame(), 1);
            setCancelable(false);
            this.controls = controls;
            // The progress range runs to 200: adding controls reports 0 to 100, and gating fills
            // 100 to 200.
            setEndProgressBoundary(200.0);
        }

        @Override
        protected Object doInBackground() throws Exception {
            setStatusText(getPresentationName());
            ParameterEntryList parameterEntries = getParameterEntries();

            // samples are added to the gating hierarchies and calculated in this single thread.
            // todo add per-parameter progress.
            synchronized (parameterEntries.getLock()) {
                // TODO ensure that there are no existing populations in the way
                wasNoisy = getWorkspace().silent();
                parameterEntries.addControls(controls, new ProgressAdapter() {
                    public void progressUpdate(int percentComplete) {
                        setAbsoluteProgress(percentComplete);
                    }
                });
                // todo find a better place for this logic
                fCompNode.createNegativeControlList(getParameterEntries().getUnassignedControls());
                List<ParameterEntry> parameterEntryList = getParameterEntries().getEntryList();
                int currentProgress = 0;
                int maxProgress = parameterEntryList.size();

                // finally, do the gating and calculate the coefficients

                // do not automatically gate on raindance
                if (! FJPrefs.isRaindance()) {
                    for (ParameterEntry pe : parameterEntryList) {
                        pe.createGatingHierarchy(null, true);
                        pe.recalculateInBackground(false, false);
                        // Post-increment makes the first value 100; with 4 entries the reported
                        // values are 100, 125, 150 and 175.
                        setAbsoluteProgress((int)(100 + (100 * (double) currentProgress++) / maxProgress));
                    }
                }
            }
            return null;
        }

        /**
         * Executed in UI thread after doInBackground completes.
         */
        @Override
        protected void done() {
            // Queues an immediate matrix recalculation and restores the workspace's earlier
            // silence state; both happen even when headless.
            setMatrixDirty(true);
            getWorkspace().inval();
            getWorkspace().restore(wasNoisy);

            if (Main.isHeadless()) {
                return;
            }

            // Open the comp window at the very end!
            fWorkspace.getUndoMgr().endCurrentEdit();
            getPerspective().install(fCompNode);
            setStatusText("");
            JFrame frame = getFrame();
            if (!frame.isVisible()) {
                frame.setVisible(true);
            }
        }
    }
}
