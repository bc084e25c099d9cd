/*
 * Runs the compensation editor for one compensation node. It links the node's parameter entries to
 * an editor window, reacts to workspace property changes and parameter-entry events, and keeps the
 * node's compensation matrix recalculated in the background. A ParameterAssignmentThread adds the
 * control samples and builds each entry's gating hierarchy under the entry list's lock. It then
 * queues run() on the EDT to build the GUI, and its done() installs the perspective and shows the
 * frame. Each later entry event goes through ParameterEntryHandler to setMatrixDirty, which hands
 * a MatrixUpdateThread to the MatrixUpdater. Separately, FCML request documents for spillover,
 * spreading and weight optimization are built here and handed to a WeightOptimizationThread or a
 * SpilloverCalculator.
 */
package com.zaldaza.fensaza.application.compeditor;

import com.zaldaza.fensaza.application.comp.CompensationML;
import com.zaldaza.fensaza.application.comp.EngineSSM;
import com.zaldaza.fensaza.application.comp.asyncprogress.WeightOptimizationThread;
import com.zaldaza.fensaza.application.compeditor.actions.CompCommand;
import com.zaldaza.fensaza.application.compeditor.actions.MatrixAction;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntry;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntryList;
import com.zaldaza.fensaza.application.compeditor.model.SpilloverCalculator;
import com.zaldaza.fensaza.application.compeditor.model.WeightIOptimizationAttributeModel;
import com.zaldaza.fensaza.application.compeditor.model.WizardMatrix;
import com.zaldaza.fensaza.application.compeditor.view.CEEditor;
import com.zaldaza.fensaza.application.compeditor.view.CompEditorFrame;
import com.zaldaza.fensaza.application.compeditor.view.CompGatesPanel;
import com.zaldaza.fensaza.application.compeditor.view.CompParameterSelectPanel;
import com.zaldaza.fensaza.application.compeditor.view.CompPerspective;
import com.zaldaza.fensaza.application.compeditor.view.ParameterEntryFigGroup;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.workspace.WSUndoManager;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.FJAbstractController;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.engine.AbstractEngine;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.EditorZoom;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigTextBox;
import com.zaldaza.lib.application.ApplicationInfo;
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
import java.net.URI;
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
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.swing.JFrame;

/**
 * ActionListener covers the save and zoom commands, and Runnable lets a worker build the GUI later
 * on the EDT through run(). The parameter-entry listener is added in the constructor and removed
 * only in exitAction.
 */
public class CompController extends FJAbstractController implements ActionListener, CompensationML, Runnable {
    public static final DictKey UNIVERSAL_NEGATIVE = new DictKey("compensation.controller.universalnegative");
    private static final DictKey MATRIXERR = new DictKey("compensation.editor.matrixerror");
    private static final DictKey COMPOF = new DictKey("plat.comp.editor.control.group");

    // Listens for changes to the ParameterEntry objects; installed on the parameter entry list.
    private ParameterEntryHandler fParameterEntryHandler = new ParameterEntryHandler();

    /**
     * Cached once in the constructor, whereas getWorkspace() reads the workspace from the node on
     * every call.
     */
    private Workspace fWorkspace;

    private CompEditorFrame fFrame;
    /**
     * Created on first use by getActionManager(), which also builds its actions; stays null until
     * then.
     */
    CompActionManager fActionManager = null;
    public static final int frameSize = 256;

    private CompensationNode fCompNode;

    /**
     * Exposed only through getParameterToCompNameMap(); nothing in this class fills it.
     */
    private final Map<String, String> parameterToCompNameMap = new HashMap<>();
    // components
    private CompPerspective fPerspective;
    public static final int gHorizIncr = 240;
    public static final int VOFF = 50;
    public static final int BOXWIDTH = 2720;
    public static final int HOFF = -10;
    /**
     * Vertical spacing between the figure groups that makeValidationFigs stacks, one per parameter
     * entry.
     */
    private static int gVertIncr = 300;
    /**
     * Starting offsets that makeCompValidationFigs passes to makeValidationFigs.
     */
    int gStartX = 30;
    int gStartY = 0;
    static boolean showMatrix = false; // For debugging
    /**
     * Receives each MatrixUpdateThread from setMatrixDirty; its start and finish hooks refresh the
     * perspective.
     */
    private MatrixUpdater fMatrixUpdater = new MatrixUpdater();
    /**
     * Built on the first call to getParameterNameMatcher and reused after that.
     */
    private StringMatchFinder fParameterNameMatcher;

    /**
     * fCompNode must be assigned before addListeners(), because that call reads the entry list
     * through the node. The node also gets a back-reference to this controller.
     */
    public CompController(CompensationNode compNode) {
        super(compNode.getWorkspace());
        fCompNode = compNode;
        fCompNode.setController(this);
        fWorkspace = fCompNode.getWorkspace();
        addListeners();
    }

    public CompEditorFrame getFrame() {
        return fFrame;
    }

    /**
     * Returns true even before buildCompEditorGUI has created the frame, so callers cannot use it
     * to test for a built window.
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
     * Builds and initializes the Compensation control editor (fPerspective) and frame (fFrame).
     * Decorates the Frame with a title and a menu; attaches handlers for various events; sets size for
     * all.
     */
    public void buildCompEditorGUI() {
        // The perspective is created before the frame, and it must be initialised before it
        // becomes the content pane.
        fPerspective = new CompPerspective(this);
        fFrame = new CompEditorFrame(this);
        installListeners(fFrame);
        String title = COMPOF.lookup() + " " + fCompNode.getName();
        fFrame.setTitle(title);
        fFrame.setJMenuBar(makeMenuBar());
        // Initialize the perspective and add it to the Frame.
        fPerspective.init();
        fFrame.setContentPane(fPerspective);
        fFrame.pack();
        // Called after pack(), so this fixed 840 x 1000 size replaces the packed size.
        fFrame.setSize(new Dimension(840, 1000));
        Workspace wsp = fCompNode.getWorkspace();
        // Positions the editor relative to the workspace's own window.
        fFrame.setLocation(WindowManager.getShoulderLocation(wsp.getJFrame()));
        // The frame is not made visible here
    }

    @Override
    public CompActionManager getActionManager() {
        // Lazy creation: the manager and its actions are built only on the first request, then
        // reused.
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

    public WizardMatrix getCompensationMatrix() {
        return fCompNode.getCompensationMatrix();
    }

    /**
     * Returns null when there is no node, although most other members here dereference fCompNode
     * without a check.
     */
    public EngineSSM getSSM() {
        if (fCompNode != null) {
            return fCompNode.getSSM();
        }
        return null;
    }

    public Map<String, String> getParameterToCompNameMap() {
        return parameterToCompNameMap;
    }

    @Override
    public Workspace getWorkspace() {
        return fCompNode.getWorkspace();
    }

    public CompPerspective getPerspective() {
        return fPerspective;
    }

    /**
     * Generates the Menu bar.
     */
    protected final FJMenuBar makeMenuBar() {
        // Goes through getActionManager(), so building the menu also creates the action manager if
        // needed.
        return new FJMenuBar(CompActionManager.menuNames, getActionManager());
    }

    @Override
    public void exitAction() {
        super.exitAction();
        // The listeners are removed after the superclass exit. removeListeners also calls into the
        // perspective, so it expects buildCompEditorGUI to have run.
        removeListeners();
    }

    /**
     * Registers fParameterEntryHandler on the entry list's delegate, so events from every
     * ParameterEntry reach ParameterEntryHandler.fjEvent.
     */
    public void addListeners() {
        // Here is the reference, these param Entry objects are what we stored in ParameterEntryList
        getParameterEntries().getDelegate().add(fParameterEntryHandler, true);
    }

    public void removeListeners() {
        // Must remove the same handler instance that addListeners registered.
        getParameterEntries().getDelegate().remove(fParameterEntryHandler);
        getPerspective().removeListeners();
    }

    /**
     * Refresh itself
     */
    public void adjustPerspective() {
        // Refreshes the action states even when no perspective exists, such as in a headless
        // workspace.
        getActionManager().adjust();
        CompPerspective perspective = getPerspective();
        if (perspective != null) {
            perspective.adjust();
        }
    }

    public void adjustStatusDisplay() {
        CompPerspective perspective = getPerspective();
        if (perspective != null) {
            // No-op until the GUI is built; otherwise it updates only the assignment panel's
            // status display.
            perspective.getAssignmentPanel().updateStatusDisplay();
        }
    }

    /**
     * Focus on channel
     */
    public void focusParameterDisplay(String parameter) {
        CompPerspective perspective = getPerspective();
        if (perspective != null) {
            perspective.focusParameterDisplay(parameter);
        }
    }

    /**
     * Return all samples (projected) in the associated control group (or empty list if no such group exists)
     */
    public SampleList getAvailableControlSamples() {
        // The control group is looked up by name on every call, so renaming or deleting the group
        // changes the result.
        String groupName = getCompensationNode().getControlGroupName();
        Group controlGroup = fWorkspace.getGroupMgr().findGroup(groupName);
        if (controlGroup != null) {
            return controlGroup.getSampleList();
        }
        // A fresh empty list is returned when the group is missing, never null.
        return new SampleList();
    }

    /**
     * If force is true or there are more than 15 parameters in all samples,
     * then bring up the dialog to let the user select parameters to use,
     * else skip the dialog and just use all parameters in the samples.
     */
    public void chooseParameters(boolean force) {
        // Uses 15 as the threshold. With 16 candidate parameters the selection dialog opens; with
        // 12 it opens only when force is true, and otherwise every candidate is used. Either way
        // the perspective is reinstalled at the end.
        ParameterEntryList parameters = getParameterEntries();
        Set<ParameterID> allParams = generateParamaters();
        // Case-insensitive suffix test that leaves out width and height channels. For example,
        // FSC-W, SSC_H and "PE - WIDTH" are excluded, while FITC-A stays. The reduced list is
        // passed to the panel alongside the full set.
        List<ParameterID> filteredList = allParams.stream().filter(parameterID -> !parameterID.getName().toUpperCase().endsWith("-WIDTH") &&
                        !parameterID.getName().toUpperCase().endsWith("-W") && !parameterID.getName().toUpperCase().endsWith("-HEIGHT") && !parameterID.getName().toUpperCase().endsWith("-H") &&
                        !parameterID.getName().toUpperCase().endsWith("- WIDTH") && !parameterID.getName().toUpperCase().endsWith("- W") &&
                        !parameterID.getName().toUpperCase().endsWith("- HEIGHT") && !parameterID.getName().toUpperCase().endsWith("- H") &&
                        !parameterID.getName().toUpperCase().endsWith("_WIDTH") && !parameterID.getName().toUpperCase().endsWith("_W") &&
                        !parameterID.getName().toUpperCase().endsWith("_HEIGHT") && !parameterID.getName().toUpperCase().endsWith("_H") &&
                        !parameterID.getName().toUpperCase().endsWith("_ WIDTH") && !parameterID.getName().toUpperCase().endsWith("_ W") &&
                        !parameterID.getName().toUpperCase().endsWith("_ HEIGHT") && !parameterID.getName().toUpperCase().endsWith("_ H"))
                .collect(Collectors.toList());
        ParameterSelectPanel panel = new CompParameterSelectPanel("Parameters", new ArrayList<ParameterID>(allParams), filteredList);
        //Create ParameterIDs for any parameters that are missing an associated ParameterID
        Set<ParameterID> parameterIDSet = new HashSet<ParameterID>(parameters.getEntryList().size());
        // Builds ParameterIDs from the names of the entries already in the list. This is the
        // previous selection that the dialog starts from.
        for (ParameterEntry e : parameters.getEntryList()) {
            parameterIDSet.add(new ParameterID(e.getParameterName()));
        }
        // Orders by long name, with a null argument sorting first. A TreeSet built on it also
        // treats two IDs with equal long names as one element.
        Comparator<ParameterID> parameterIDComparator = new Comparator<ParameterID>() {
            @Override
            public int compare(ParameterID o1, ParameterID o2) {
                if (o1 == null)
                    return -1;
                if (o2 == null)
                    return 1;
                return o1.getLongName().compareTo(o2.getLongName());
            }
        };
        TreeSet<ParameterID> sortedSet = new TreeSet<>(parameterIDComparator);
        sortedSet.addAll(parameterIDSet);
        Set<ParameterID> previouslyUsed = sortedSet; // sorted by long name

        // The parameters that were in use before are pre-selected, and the dialog blocks until it
        // is closed.
        if (allParams.size() > 15 || force) {
            panel.setSelectedItems(previouslyUsed);
            panel.asDialog(getPerspective(), null).setVisible(true);
            Set<ParameterID> params = panel.getSelectedItemsAsSet();
            // An empty selection, for example a cancelled dialog, leaves the existing entries
            // untouched.
            if (!params.isEmpty()) {
                TreeSet<ParameterID> sortedOutput = new TreeSet<>(parameterIDComparator);
                sortedOutput.addAll(params);
                setParameters(sortedOutput);
            }
        } else {
            // The list is merged into the previous selection, so existing entries whose names are
            // no longer among the sample parameters are kept as well.
            panel.setSelectedItems(allParams);
            previouslyUsed.addAll(allParams);
            setParameters(previouslyUsed);
        }
        // Runs on both paths, including after an empty dialog selection, so the view is always
        // reinstalled from the node.
        getPerspective().install(getCompensationNode());

    }

    /**
     * Candidate parameters are those common to all of the node's samples, minus filter-like
     * channels.
     */
    public Set<ParameterID> generateParamaters() {
        List<Sample> samples = getCompensationNode().getSampleList();
        Set<ParameterID> sampleParams = ParameterEntryList.getCommonParams(samples, null);
        // Remove filter params
        String[] filterParams = samples.get(0).getCytometer().getFilterParams();
        ArrayList<String> filterList = new ArrayList<String>(Arrays.asList(filterParams));
        // remove things that arent going to work for us from filterList
        filterList.add("FS");
        filterList.add("SS");
        filterList.add("time");
        filterList.add("comp-");
        filterList.add("event");
        for (String s : filterList) {
            // Null or empty filter names are skipped here.
            if (s == null || s.isEmpty()) continue;
            for (Iterator<ParameterID> iter = sampleParams.iterator(); iter.hasNext(); ) {
                String name = iter.next().getName();
                // CFSE is exempt because its name contains the "fs" of the FS filter. For example,
                // CFSE-A survives, while FSC-A and Time are removed.
                if (name.toLowerCase().contains(s.toLowerCase()) && !name.toLowerCase().contains("cfse")) {
                    iter.remove();
                }
            }
        }

        return sampleParams;
    }

    /**
     * The detector list is every parameter that is not in usedParameters, compared with equals.
     * Entries are only added, never removed. A name that already has an entry keeps its existing
     * object, which allows re-selection after the sample group changes.
     */
    public void setDetectorEntries(ParameterEntryList detectorEntries, Set<ParameterID> allParams, Set<ParameterID> usedParameters) {
        // Create detector entries for all parameters that are not used
        List<ParameterID> detectorsList = allParams.stream().filter(not(new ArrayList<>(usedParameters)::contains)).collect(Collectors.toList());
        for (ParameterID detector : detectorsList) {
            String name = detector.getName();
            // Check for an existing object first, in case we're re-selecting after changing sample group.
            ParameterEntry oldEntry = detectorEntries.findParameterEntry(name);
            // Each new entry receives the whole detector list as its related set, not just its own
            // name.
            if (oldEntry == null) {
                ParameterEntry entry = new ParameterEntry(name, fCompNode, new HashSet<ParameterID>(detectorsList));
                // The add is done under the list's lock so that it does not overlap a matrix
                // calculation that holds the same lock.
                synchronized (detectorEntries.getLock()) {
                    detectorEntries.add(entry);
                }
            }
        }
    }

    /**
     * A generic negation helper, used above to turn a contains test into "not used".
     */
    public static <T> Predicate<T> not(Predicate<T> t) {
        return t.negate();
    }

    public void setParameters(Set<ParameterID> sortedOutput) {
        setParameters(getParameterEntries(), sortedOutput);
    }

    /**
     * The entries are rebuilt in the iteration order of usedParameters. Existing objects are
     * reused by parameter name, so a sorted input set gives a list sorted the same way. Entries
     * whose names are not in usedParameters are dropped.
     */
    public void setParameters(ParameterEntryList parameterEntries, Set<ParameterID> usedParameters) {
        synchronized (parameterEntries.getLock()) {
            // Be prepared for this list to already be populated with stuff.
            // We will attempt to match up existing ParameterEntry objects with the same name,
            // since these objects are what holds all of the gating heirarchy etc.

            // Inventory the existing entries
            Map<String, ParameterEntry> existingEntries = new HashMap<String, ParameterEntry>();
            // Entries are indexed by parameter name before the list is emptied. If two entries
            // share a name, only the last one is kept for reuse.
            for (ParameterEntry pe : parameterEntries.getEntryList()) {
                existingEntries.put(pe.getParameterName(), pe);
            }
            // Clear out the ParamaterEntryList so that we can add things back in, associate with param name order.
            for (ParameterEntry pe : existingEntries.values()) {
                // Removes every current entry so the re-adds below determine the final order.
                parameterEntries.remove(pe);
            }
            // Set the used parameter names and edit names
            for (ParameterID pid : usedParameters) {
                String name = pid.getName();
                // Reusing the old object keeps its gating hierarchy and its edited name.
                ParameterEntry pe = existingEntries.get(name);
                if (pe == null) {
                    // A new entry is given the whole used set, as in setDetectorEntries.
                    pe = new ParameterEntry(name, fCompNode, usedParameters);
                }
                //Make sure we have an edit name set
                if (pe.getParameterEditedName() == null || pe.getParameterEditedName().isEmpty()) {
                    // A missing or empty edited name is derived from the raw name by
                    // Compensation.applyCompNaming. An edited name that is already set is never
                    // overwritten.
                    pe.setParameterEditedName(Compensation.applyCompNaming(name));
                }
                //Add
                parameterEntries.add(pe);
            }
        }
    }

    /**
     * Does nothing without a control group. Otherwise the order is fixed: make the group current,
     * strip the generated gates, then reassign the samples from the group.
     */
    public void restoreAll() {
        Group controlGroup = fWorkspace.getGroupMgr().findGroup(fCompNode.getControlGroupName());
        if (controlGroup == null) {
            return;
        }
        // Set the group to be the controls group
        fWorkspace.getGroupMgr().setCurrentGroupName(controlGroup.getName());
        // Clear All gates in the comp childs
        clearAllGates();
        // Assign the samples from the group
        fCompNode.assignSamplesFromGroup();
    }

    /**
     * Only direct children of each sample node are examined. A child is removed only if it has a
     * gate that is not user-defined; children without a gate and user-drawn gates stay.
     */
    public void clearAllGates() {
        List<Sample> sampleList = fCompNode.getSampleList();
        for (Sample s : sampleList) {
            SampleNode sn = s.getSampleNode();
            // Iterates over a copy, because removeAnalysisNode changes the children list during
            // the loop.
            List<AppNode> allAppNodes = new ArrayList<AppNode>(sn.getChildren());
            for (AppNode pn : allAppNodes) {
                Gate gate = pn.getGate();
                if (gate != null) {
                    if (!gate.getUserDefined()) {
                        sn.removeAnalysisNode(pn);
                    }
                }
            }
        }
    }

    public void reportError(ErrorKey e) {
        // Clears any pending prompt before showing the matrix error. The message is the dictionary
        // prefix followed by the error text.
        SDialogs.clearLastPrompt();
        SDialogs.notify(MATRIXERR.lookup() + e.getErrorMessage());
    }

    @Override
    public WSUndoManager getUndoManager() {
        return null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        // Saving is the only command handled here; every other command is treated as a gate-editor
        // zoom request.
        if (CompCommand.SAVE.match(command)) {
            saveMatrix();
        } else {
            // Items having to do with editing gates.
            CompGatesPanel gp = fPerspective.getGatesPanel();
            CEEditor ed = gp.getEditor();
            EditorZoom zoom = ed.getEditorZoom();
            // Once a zoom object exists, any non-save command marks the view as user-zoomed,
            // including one that matched neither zoom command.
            if (zoom != null) {
                if (LECommand.ZOOMIN.match(command)) {
                    zoom.zoom(1);
                }
                if (LECommand.ZOOMOUT.match(command)) {
                    zoom.zoom(2);
                }
                // Remember that user deliberately zoomed the picture,
                // so that it won't be automatically adjusted when user changes hierarchy.
                gp.setUserZoomed(true);
            }
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        final String pname = evt.getPropertyName();
        Object src = evt.getSource();
        AppNode node = null;
        if (src instanceof AppNode) {
            node = (AppNode) src;
        }

        // Updated populations are handled only if they are not under a parent group node. Every
        // entry is checked against the changed population in one of three ways.
        if (WSPropertyChange.APPNODE_UPDATED.match(pname) && node instanceof PopNode) {
            PopNode pn = (PopNode) node;
            if (pn.getParentGroupNode() != null) {
                return;
            }
            // A changed population in a control is recalculated; a re-gated positive becomes "user defined"
            ParameterEntryList entries = getParameterEntries();
            for (ParameterEntry entry : entries.getEntryList()) {
                // First case: the entry references the changed node, so it recalculates and its
                // positive gate becomes user-defined. Second case: the positive is unassigned, so
                // it recalculates only when it shares the changed population's sample. Third case:
                // the positive is assigned, so it recalculates only if the change hit its cleanup
                // population and its positive gate is still generated.
                if (entry.referencesNode(pn)) {
                    entry.recalculateInBackground(false, false);
                    PopNode pos = entry.getPosPop();
                    Gate g = pos == null ? null : pos.getGate();
                    if (g != null) {
                        g.setUserDefined(true);
                    }
                } else if (!entry.isPosAssigned()) {
                    if (entry.getSample() == pn.getSample()) {
                        entry.recalculateInBackground(true, false);
                    }
                } else {
                    PopNode cleanupPop = entry.getCleanupPop();
                    if (cleanupPop == pn) {
                        PopNode pos = entry.getPosPop();
                        Gate g = pos == null ? null : pos.getGate();
                        if (g != null) {
                            // A user-defined positive gate is left alone when only the cleanup
                            // population changed.
                            if (!g.getUserDefined()) {
                                entry.recalculateInBackground(true, true);
                            }
                        }
                    }
                }
            }
        } else if (WSPropertyChange.APPNODE_CHILD_REMOVED.match(pname)) {
            // If the removed child is this compensation node or one of its descendants, the editor
            // closes and nothing else is done.
            AppNode childNode = (AppNode) evt.getOldValue();
            if (getNode().isSameOrChild(childNode)) {
                close();
                return;
            }
            Sample sample = node.getSample();
            if (sample == null) {
                return;
            }

            // Every entry that uses the affected sample fires POP_CHANGE. ParameterEntryHandler
            // then refreshes its display and marks the matrix dirty.
            ParameterEntryList entries = getParameterEntries();
            for (ParameterEntry entry : entries.getEntryList()) {
                if (entry.referencesSample(sample)) {
                    entry.fireChanged(ParameterEntry.ParameterEntryEvent.Type.POP_CHANGE);
                }
            }
        } else if (WSPropertyChange.SAMPLE_REMOVED_FROM_WORKSPACE.match(pname)) {
            // Same notification as for a removed child, but here the sample comes from the event's
            // old value.
            Sample s = (Sample) evt.getOldValue();
            ParameterEntryList entries = getParameterEntries();
            for (ParameterEntry entry : entries.getEntryList()) {
                if (entry.referencesSample(s)) {
                    entry.fireChanged(ParameterEntry.ParameterEntryEvent.Type.POP_CHANGE);
                }
            }
        } else {
            // reroute to the editor if necessary.
            CompPerspective perspective = getPerspective();
            CompEditorFrame frame = getFrame();
            // All other events reach the gate editor only while the frame is visible; they are
            // dropped otherwise.
            if (perspective != null && frame != null && frame.isVisible()) {
                CEEditor editor = perspective.getGatesPanel().getEditor();
                if (editor != null) {
                    editor.getPropertyChangeHandler().propertyChange(evt);
                }
            }
        }
    }

    /**
     * Saves the calculated matrix as an .mtx file.
     */
    public void saveMatrix() {
        // The save dialog opens in the workspace directory and suggests the matrix name with the
        // mtx extension.
        File saveDir = fCompNode.getWorkspace().getDoc().getWorkspaceDirectory();
        CompensationMatrix matrix = fCompNode.getCompensationMatrix();
        File file = SDialogs.askUserSaveFile(saveDir, matrix.getName(),
                "mtx", MatrixAction.SAVEAS, getJFrame());
        if (file != null) {
            // The matrix element is wrapped in a GatingML root element before writing.
            SElement doc = new SElement(GatingML.gatingML);
            SElement matrixElement = matrix.getElement();
            doc.addContent(matrixElement);
            try {
                JdomUtil.write(doc, file);
            } catch (JdomWriteFailed e) {
                e.printStackTrace();
                return;
            }
            SoundUtil.success();
        }
    }

    /**
     * May need a different MatrixEditor window for the control samples in the
     * compensation node. The MatrixEditor is associated either with the overall
     * Workspace, or with the GroupNode of the control samples. So, this
     * function is specific to the logic needed to show the MatrixEditor for the
     * current control samples.
     */
    public void showMatrixEditorForCompControls() {
        // Does nothing when the control group is missing, even if the node already has a matrix.
        String controlGroupName = getCompensationNode().getControlGroupName();
        Group controlGroup = fWorkspace.getGroupMgr().findGroup(controlGroupName);
        if (controlGroup == null) {
            return;
        }
        // First need to add the matrix to the Workspace (if it is not already
        // there).
        CompensationMatrix.MatrixID mid = fCompNode.addMatrixToWorkspaceIfNeeded(isSpectral());
        // Displays whatever ID the node returns; the spectral flag comes from the perspective.
        fWorkspace.getMatrixMgr().displayMatrix(mid);
    }

    public static int getVerticalIncrement() {
        return gVertIncr;
    }

    // Builds one figure group per parameter entry, stacked vertically
    public FigList makeValidationFigs(ParameterEntryList parEntries, int startX, int startY, Editor editor) {
        Point loc = new Point(startX, startY);
        int n;
        ParameterEntryFigGroup peg;
        FigList figs = new FigList();
        n = parEntries.size();
        int vertIncr = getVerticalIncrement();
        for (int i = 0; i < n; i++) {
            // x stays at startX while y advances by the vertical increment. For example, with 30,
            // 0 and 300 the draw points are (50, 20), (50, 320) and so on. The later shift of -24
            // puts the groups at y = -4, 296, 596.
            Point drawLoc = new Point(loc.x, startY);
            ParameterEntry entry = parEntries.get(i);
            drawLoc.translate(20, 20);
            // A null entry gets no figure but still takes up a row, because startY advances
            // anyway.
            if (entry != null) {
                peg = new ParameterEntryFigGroup(entry, editor, this);
                peg.translate(drawLoc.x, drawLoc.y - 24);
                figs.add(peg);
            }
            startY += vertIncr;
        }
        // The debug text box, if there is one, is added after all the entry groups.
        FigTextBox frm = debugShowMatrix(this, editor, showMatrix);
        if (frm != null) {
            figs.add(frm);
        }
        return figs;
    }

    public FigList makeCompValidationFigs() {
        CompensationNode compNode = getCompensationNode();
        CompGatesPanel c = getPerspective().getGatesPanel();
        ParameterEntryList pe = compNode.getParameterEntries();
        // A null entry list gives an empty figure list rather than an error.
        if (pe == null) {
            return new FigList();
        }
        return makeValidationFigs(pe, gStartX, gStartY, c.getEditor());
    }

    // Developer-only text box that shows the matrix as HTML.
    private static FigTextBox debugShowMatrix(CompController cc, Editor editor, boolean showMatrix) {
        // All three must hold: a matrix exists, the application runs in developer mode, and the
        // static showMatrix flag is on.
        if (cc.getCompensationMatrix() != null && FJApplicationInfo.isDeveloper() && showMatrix) {
            String text = cc.getCompensationMatrix().toHTML();
            // Fixed box to the right of the entry column, starting at x = 620.
            Rectangle rect = new Rectangle(620, 20, 700, 300);
            FigTextBox frm = new FigTextBox(rect, editor);
            frm.setContentType("text/html");
            frm.setFont(FontUtil.dlog9);
            frm.setText(text);
            return frm;
        }
        return null;
    }

    /**
     * Assigns the matrix either to all samples in the workspace or to the
     * samples of this compensation node.
     */
    public void applyMatrix(boolean allSamples) {
        SampleList samples;
        // True applies to every sample in the workspace; false only to the samples of this
        // compensation node.
        if (allSamples) {
            samples = fCompNode.getWorkspace().getSampleMgr().getSamples();
        } else {
            samples = fCompNode.getSampleList();
        }
        applyMatrix(samples);
    }

    public void applyMatrix(SampleList samples) {
        assignCompensation(samples);
    }

    /**
     * Registers the matrix in the workspace if needed, applies its ID to the given samples, then
     * marks the workspace title dirty.
     */
    public void assignCompensation(SampleList samples) {
        Workspace ws = getWorkspace();

        // This will create the entry under Matrices, if not already there.
        CompensationMatrix.MatrixID mid = fCompNode.addMatrixToWorkspaceIfNeeded(isSpectral());
        // A null ID means nothing is applied and the title stays clean.
        if (mid == null) {
            return;
        }
        samples.apply(mid);
        ws.setTitleDirty();
    }

    /**
     * True as soon as one assigned entry is not homosampular. Unassigned entries are ignored, and
     * an empty list gives false.
     */
    public boolean anyNegControlsUsed() {
        ParameterEntryList params = getParameterEntries();
        if (params == null) {
            return false;
        }
        List<ParameterEntry> entryList = params.getEntryList();
        for (ParameterEntry entry : entryList) {
            if (entry.isAssigned()) { // must have a compensation pop
                if (!entry.isHomosampular()) { // differs from the mother sample
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when an assigned entry's negative population lies in a different sample than the entry,
     * compared with equals. Entries where either sample is null are skipped.
     */
    public boolean canRemoveUniversalNegative() {
        ParameterEntryList params = getParameterEntries();
        if (params == null) {
            return false;
        }
        List<ParameterEntry> entryList = params.getEntryList();
        for (ParameterEntry entry : entryList) {
            if (entry.isAssigned()) {
                Sample thisSample = entry.getSample();
                Sample negSample = entry.getNegPop() == null ? null : entry.getNegPop().getSample();
                if (thisSample != null && negSample != null) {
                    if (!thisSample.equals(negSample)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public List<PopNode> getAssignedNegatives() {
        return getParameterEntries().getAssignedNegatives();
    }

    //////////////////////////////////////////////////
    // Unimplemented Actions
    //
    public void doSampleChanged() {
    }

    @Override
    public FJAction getMoveToSiblingNextAction() {
        return null;
    }

    @Override
    public FJAction getMoveToSiblingPreviousAction() {
        return null;
    }

    /**
     * Posts to the EDT, so workers may call it. If the perspective is still null when the task
     * runs, the message is dropped.
     */
    public void setStatusText(final String msg) {
        SwingUtil.invokeLaterOnEDT(new Runnable() {
            public void run() {
                if (getPerspective() != null) {
                    getPerspective().setStatusMsg(msg);
                }
            }
        });
    }

    public void setMatrixDirty(boolean updateMatrix) {
        WizardMatrix matrix = getCompensationMatrix();
        // Only the first change from clean to dirty marks the matrix and refreshes the
        // perspective, so repeated calls do not refresh it again.
        if (!matrix.isInNeedOfRecalc()) {
            matrix.setNeedsRecalc();
            adjustPerspective();
        }
        if (updateMatrix) {
            // When updateMatrix is true, a recalculation request is queued even if the matrix was
            // already dirty.
            fMatrixUpdater.update(new MatrixUpdateThread(matrix));
        }
    }

    /**
     * Lazy cache: makeParameterNameMatcher runs only on the first call.
     */
    public StringMatchFinder getParameterNameMatcher() {
        if (fParameterNameMatcher == null) {
            fParameterNameMatcher = makeParameterNameMatcher();
        }
        return fParameterNameMatcher;
    }

    public StringMatchFinder makeParameterNameMatcher() {
        StringMatchFinder parameterMatchFinder = new StringMatchFinder();
        // Query words are split at underscores, spaces and hyphens.
        parameterMatchFinder.setQueryWordDelimeterPattern("[_ -]");
        // Registers .{0,1}, a regex matching at most one character, as an ignore pattern for query
        // words.
        parameterMatchFinder.addIgnoreQueryWordPattern(".{0,1}");
        return parameterMatchFinder;
    }

    /**
     * False until the perspective exists, so matrices built before the GUI are registered as
     * non-spectral.
     */
    public boolean isSpectral() {
        return fPerspective != null && fPerspective.isSpectral();
    }

    /**
     * The worker thread starts only if the request document was built. The return value says
     * whether that happened, not whether the optimization succeeded.
     */
    public boolean calculateOptimizedWeightAndApply(WeightIOptimizationAttributeModel weightOptArrtModel, String senderClass) {
        boolean isWeightOptRequestCreated = false;
        SElement doc = new SElement("FCML");
        // With this type, the attributes from the model are copied onto the request element.
        isWeightOptRequestCreated = createWeightOptRequests("SSMBasedOptimizationProcessing", doc, weightOptArrtModel);

        if (isWeightOptRequestCreated) {
            new WeightOptimizationThread(this, doc, fWorkspace, "Weight Optimization: ", senderClass).start();
        }
        return isWeightOptRequestCreated;
    }

    public boolean calculateSSMAndApply(String senderClass, boolean addNoise) {
        // If a workspace copy of the matrix exists, no calculation is started. The node's channels
        // and entries are updated from the matrix, it is displayed if it has a workspace ID, and
        // false is returned.
        if (isMatrixAlreadyExist()) { // check fCompNode or workspace
            fCompNode.updateChannelsAndEntries(getCompensationMatrix());
            if (fCompNode.getWorkspaceMatrixID() != null) {
                fWorkspace.getMatrixMgr().displayMatrix(fCompNode.getWorkspaceMatrixID());
            }
            return false;
        } else {
            boolean processMVD = false;
            SElement doc = new SElement("FCML");
            boolean isWeightOptRequestCreated = false;
            // A plain SSM request is sent only when noise is requested and traditional spillover
            // is selected; every other combination requests AutoSpread.
            boolean onlySSM = addNoise && getPerspective().isTraditionalSpilloverSelected();
            if (onlySSM) {
                isWeightOptRequestCreated = createWeightOptRequests("OnlySSMProcessing", doc, null);
            } else {
                // create AutoSpread Algorithm request
                isWeightOptRequestCreated = createSpreadRequest("AutoSpread", doc);
            }
            if (isWeightOptRequestCreated) {
                // The label passed to the worker follows the same choice as the request type.
                String option = onlySSM ? "Spillover Spreading Matrix" : "SSM: AutoSpread Algorithm";
                new WeightOptimizationThread(this, doc, fWorkspace, option, senderClass).start();
            }
            return isWeightOptRequestCreated;
        }
    }

    public boolean calculateSpilloverAndApply(String senderClass, Runnable adjustRunnable) {
        // Same existing-matrix shortcut as calculateSSMAndApply, returning false without
        // calculating.
        if (isMatrixAlreadyExist()) { // check fCompNode or workspace
            fCompNode.updateChannelsAndEntries(getCompensationMatrix());
            if (fCompNode.getWorkspaceMatrixID() != null) {
                fWorkspace.getMatrixMgr().displayMatrix(fCompNode.getWorkspaceMatrixID());
            }
            return false;
        } else {
            // Delegates to SpilloverCalculator with the AutoSpill algorithm. Its result is
            // returned unchanged.
            SpilloverCalculator sc = new SpilloverCalculator(this);
            String option = "AutoSpill";
            return sc.calculateSpilloverAndApply(option, "Spillover: AutoSpill Algorithm", senderClass, adjustRunnable);
        }
    }

    /**
     * False whenever the control group is missing, even if the node holds a matrix copy. Otherwise
     * true exactly when the node has a workspace copy of its matrix.
     */
    public boolean isMatrixAlreadyExist() {
        boolean returnBool = false;
        String controlGroupName = getCompensationNode().getControlGroupName();
        Group controlGroup = fWorkspace.getGroupMgr().findGroup(controlGroupName);
        if (controlGroup == null) {
            return false;
        }
        WizardMatrix compMatrix = fCompNode != null ? fCompNode.getWorkspacesMatrixCopy() : null;
        if (compMatrix != null) {
            returnBool = true;
        } else {
            returnBool = false;
        }
        return returnBool;
    }

    /**
     * Builds a WeightOptimization query under doc. Each entry must have a sample and a positive
     * population here, because both are read without a check.
     */
    public boolean createWeightOptRequests(String optType, SElement doc, WeightIOptimizationAttributeModel weightOptArrtModel) {
        // Negative samples already written with a full data set tag
        Set<URI> natives = new HashSet<URI>();
        // The version is written before the matrix check, so doc carries it even when false is
        // returned.
        doc.setDouble("version", AbstractEngine.getFcmlVersion());

        SElement query = new SElement("FcmlQuery");
        query.setString("queryId", "WeightOptimization");
        WizardMatrix mat = getCompensationMatrix();
        if (mat == null) {
            return false;
        }
        SElement weightOptElm = new SElement("WeightOptimization");
        // For OnlySSMProcessing only the type attribute is set and the model is ignored. For other
        // types the model's attributes are copied and no type attribute is written.
        if (optType.equals("OnlySSMProcessing")) {
            weightOptElm.setString("type", optType);
        } else {
            if (weightOptArrtModel != null) {
                Map<String, String> weightOptAttrMap = weightOptArrtModel.getAttributeMap();
                for (String key : weightOptAttrMap.keySet()) {
                    weightOptElm.setString(key, weightOptAttrMap.get(key));
                }
            }
        }
        for (ParameterEntry pe : getParameterEntries().getEntryList()) {
            SElement entry = new SElement("CompControl");
            // Each control is named after the short filename of its entry's sample.
            entry.setString("name", pe.getSample().getShortFilename());

            SElement pos = new SElement("Population");
            pos.setString("role", "positiveNode");
            pos.addContent(pe.getPosPop().getSample().getDataSetTag());
            pe.getPosPop().writeGateQuery(pos, null);
            entry.addContent(pos);

            if (pe.getNegPop() != null) {
                SElement neg = new SElement("Population");
                neg.setString("role", "negativeNode");
                // A negative file is written with its full data-set tag the first time its URI
                // appears, and with the plain tag after that. For example, three entries that
                // share one universal negative give one full tag and two plain ones.
                if (natives.contains(pe.getNegPop().getSample().getFileUri())) {
                    neg.addContent(pe.getNegPop().getSample().getPlainDataSetTag());
                } else {
                    natives.add(pe.getNegPop().getSample().getFileUri());
                    neg.addContent(pe.getNegPop().getSample().getDataSetTag());
                }
                pe.getNegPop().writeGateQuery(neg, null);
                entry.addContent(neg);
            }
            weightOptElm.addContent(entry);
        }
        // The current matrix element is appended after all the control elements.
        weightOptElm.addContent(mat.getElement());
        query.addContent(weightOptElm);
        doc.addContent(query);
        return true;
    }
    /**
     * True only if every entry has a cleanup population; an empty list also gives true.
     */
    public boolean canCalculateCustomSpillover() {
        for (ParameterEntry pe : getParameterEntries().getEntryList()) {
            if (pe.getCleanupPop() == null) return false;
        }
        return true;
    }

    /**
     * Builds a Spillover query with one Detector and one DetectorMapping per entry, followed by
     * the matrix element. Returns false without adding the query when there is no matrix.
     */
    public boolean createSpreadRequest(String spreadAlgorithm, SElement doc) {
        doc.setDouble("version", AbstractEngine.getFcmlVersion());
        SElement query = new SElement("FcmlQuery");
        query.setString("queryId", "Spillover");
        WizardMatrix mat = getCompensationMatrix();
        if (mat == null) {
            return false;
        }
        SElement spilloverElm = new SElement("Spillover");
        // AutoSpill and AutoSpread both send the cleanup population as the positive; any other
        // algorithm name sends the positive population.
        boolean useCleanUpPop = "AutoSpill".equals(spreadAlgorithm) || "AutoSpread".equals(spreadAlgorithm);
        spilloverElm.setString("algorithm", spreadAlgorithm);
        if ("AutoSpread".equals(spreadAlgorithm)) {
            // Defaults are quash on, pcutoff 0.05 and an empty record. Each attribute present in
            // the application's AutoSpread preferences replaces its own default.
            boolean quash = true;
            double pcutoff = 0.05;
            String record = "";
            if (ApplicationInfo.getApplication() != null && ApplicationInfo.getApplication().getPrefs() != null && ApplicationInfo.getApplication().getPrefs().getChild("AutoSpread") != null) {
                SElement autospreadprefs = ApplicationInfo.getApplication().getPrefs().getChild("AutoSpread");
                if (autospreadprefs.hasAttribute("quash"))
                    quash = autospreadprefs.getBool("quash");
                if (autospreadprefs.hasAttribute("pcutoff"))
                    pcutoff = autospreadprefs.getDouble("pcutoff");
                if (autospreadprefs.hasAttribute("record"))
                    record = autospreadprefs.getString("record");
            }
            spilloverElm.setBool("quash", quash);
            spilloverElm.setDouble("pcutoff", pcutoff);
            spilloverElm.setString("record", record);
        }

        SElement detectorsElm = new SElement("Detectors");
        spilloverElm.addContent(detectorsElm);
        for (ParameterEntry pe : getParameterEntries().getEntryList()) {
            SElement detector = new SElement("Detector");
            detector.setString("name", pe.getParameterName());
            detectorsElm.addContent(detector);

            SElement mapping = new SElement("DetectorMapping");
            mapping.setString("primaryDetector", pe.getParameterName());
            // Uses the edited name when one is set; otherwise the detector name with Comp- in
            // front, for example FITC-A gives Comp-FITC-A.
            mapping.setString("compensatedParameter", (pe.getParameterEditedName() != null && !pe.getParameterEditedName().isEmpty() ? pe.getParameterEditedName() : "Comp-" + pe.getParameterName()));

            // primary
            SElement pos = new SElement("Population");
            pos.setString("role", "positive");
            // The same population supplies both the data-set tag and the gate query.
            pos.addContent((useCleanUpPop ? pe.getCleanupPop() : pe.getPosPop()).getSample().getDataSetTag());
            (useCleanUpPop ? pe.getCleanupPop() : pe.getPosPop()).writeGateQuery(pos, null);
            mapping.addContent(pos);

            // A negative is written unless the cleanup pop is used and there is no separate negative sample
            if (!useCleanUpPop || (pe.getNegSampleOrNull() != null && pe.getNegSampleOrNull() != pe.getPosPop().getSample())) {
                // When the condition above asks for a negative but the entry has none, continue
                // skips this entry's DetectorMapping, although its Detector element was already
                // added.
                if (pe.getNegPop() == null) {
                    continue;
                }
                SElement neg = new SElement("Population");
                neg.setString("role", "negative");
                neg.addContent(pe.getNegPop().getSample().getDataSetTag());
                pe.getNegPop().writeGateQuery(neg, null);
                mapping.addContent(neg);
            }
            // With a cleanup positive whose negative lies in the same sample as the positive, the
            // mapping is added with no negative element.
            spilloverElm.addContent(mapping);
        }

        // The matrix follows all the mappings inside the Spillover element.
        spilloverElm.addContent(mat.getElement());
        query.addContent(spilloverElm);
        doc.addContent(query);
        return true;
    }

    @Override
    public void run() {
        // Builds the GUI at most once, and never for a headless workspace.
        // ParameterAssignmentThread queues this method on the EDT.
        if (!getWorkspace().isHeadless() && getPerspective() == null) {
            buildCompEditorGUI();
        }
    }

    public boolean isUniversalNegative() {
        Set<URI> uri = getUniversalNegative();
        // True only when the entries' negatives come from exactly one distinct file. No negatives,
        // or two or more files, gives false.
        if (uri.size() == 1)
            return true;
        else return false;
    }

    public Set<URI> getUniversalNegative() {
        Set<URI> natives = new HashSet<URI>();
        for (ParameterEntry pe : getParameterEntries().getEntryList()) {
            // Entries without a negative population, sample or file URI add nothing. Because the
            // set removes duplicates, its size is the number of distinct negative files.
            if (pe.getNegPop() != null && pe.getNegPop().getSample() != null && pe.getNegPop().getSample().getFileUri() != null) {
                natives.add(pe.getNegPop().getSample().getFileUri());
            }
        }
        return natives;
    }

    /**
     * Background worker that recalculates one matrix instance; it is queued by setMatrixDirty
     * through fMatrixUpdater.
     */
    public class MatrixUpdateThread extends FJWorker {
        private final WizardMatrix fMatrix;

        public MatrixUpdateThread(WizardMatrix matrix) {
            fMatrix = matrix;
        }

        @Override
        protected Object doInBackground() throws Exception {
            calcMatrix();
            return null;
        }

        // compute matrix
        public void calcMatrix() {
            // Checks before taking the lock and again inside it, so a matrix finalized while this
            // worker waited is not recalculated.
            if (fMatrix.isFinalized()) {
                return;
            }
            // Holding the entry list's lock keeps setParameters, setDetectorEntries and the
            // assignment worker from changing entries during the calculation.
            synchronized (getParameterEntries().getLock()) {
                if (fMatrix.isFinalized()) {
                    return;
                }
                // Copies the perspective's spectral setting before each calculation.
                fMatrix.setSpectral(isSpectral());
                fMatrix.calculate();
                // The node's workspace copy is dropped after every calculation, finalized or not.
                fCompNode.forgetWorkspaceCopyOfMatrix();
                // Once the matrix is finalized, its SSM and DSSM are cleared.
                if (fMatrix.isFinalized()) {
                    fMatrix.setSSM(null);
                    fMatrix.setDSSM(null);
                }
            }
        }
    }

    //A ParameterEntry has changed
    public class ParameterEntryHandler implements FJEventListener<ParameterEntry.ParameterEntryEvent> {

        /**
         * Does nothing until the perspective exists, so events fired during the initial assignment
         * do not reach any display.
         */
        public void fjEvent(ParameterEntry.ParameterEntryEvent evt) {
            ParameterEntry.ParameterEntryEvent.Type type = evt.getType();
            CompPerspective perspective = getPerspective();
            if (perspective == null) {
                return;
            }

            if (type == ParameterEntry.ParameterEntryEvent.Type.POP_CHANGE || type == ParameterEntry.ParameterEntryEvent.Type.STAT_CHANGE) {
                // POP_CHANGE and STAT_CHANGE both refresh the entry's display; only POP_CHANGE
                // passes true.
                perspective.refreshParameterDisplay(evt.getEntry(), type == ParameterEntry.ParameterEntryEvent.Type.POP_CHANGE);
            }

            if (type == ParameterEntry.ParameterEntryEvent.Type.STAT_CHANGE
                    || type == ParameterEntry.ParameterEntryEvent.Type.CALC_START
                    || type == ParameterEntry.ParameterEntryEvent.Type.POP_CHANGE
                    || type == ParameterEntry.ParameterEntryEvent.Type.ADDED
                    || type == ParameterEntry.ParameterEntryEvent.Type.REMOVED) {
                // For example, with three entries still calculating the status shows the
                // calculation label, the matrix is only marked dirty, and no update is queued. An
                // event that arrives when the count is 0 clears the status and queues the
                // recalculation.
                int calcCount = getParameterEntries().getCalculatingCount();

                String msg = "";
                if (calcCount > 0) {
                    msg = FJWorkerCommand.COMP_CALC.getPresentationString();
                }
                perspective.setStatusMsg(msg);
                setMatrixDirty(calcCount == 0);
            }

        }
    }

    public class MatrixUpdater extends SingleThreadBackgroundUpdater<MatrixUpdateThread> {
        @Override
        public void handleStart(MatrixUpdateThread q, boolean restartingQ) {
            // A restarted queue item does not refresh again; a fresh start does.
            if (!restartingQ) {
                adjustPerspective();
            }
        }

        @Override
        public void handleFinish(MatrixUpdateThread q) {
            // Every finished update refreshes both the perspective and the status display.
            adjustPerspective();
            adjustStatusDisplay();
        }
    }

    // given a list of control samples, populate the table
    class ParameterAssignmentThread extends FJWorker {
        List<Sample> controls;
        boolean wasNoisy;
        CompController controller;

        /**
         * Progress runs from 0 to 200. Adding the controls reports into the lower part, and
         * building the gating hierarchies fills 100 to 200.
         */
        public ParameterAssignmentThread(List<Sample> aControls, CompController controller) {
            super(FJWorkerCommand.COMP_CALC, CompController.this.getWorkspace().getViewMgr().getWorkspaceFrame(), 1);
            // The worker cannot be cancelled.
            setCancelable(false);
            controls = aControls;
            setEndProgressBoundary(200);
            this.controller = controller;

        }

        @Override
        protected Object doInBackground() throws Exception {
            // Shows the worker's presentation name through the EDT-safe setStatusText.
            setStatusText(getPresentationName());
            ParameterEntryList parameterEntries = getParameterEntries();

            // All assignment work runs under the entry list's lock, so matrix updates wait until
            // it is finished.
            synchronized (parameterEntries.getLock()) {
                // The workspace's previous state returned by silent() is stored so that done() can
                // restore it.
                wasNoisy = CompController.this.getWorkspace().silent();
                ProgressAdapter adapter = new ProgressAdapter() {
                    @Override
                    public void progressUpdate(int agg) {
                        ParameterAssignmentThread.this.setAbsoluteProgress(agg);
                    }
                };
                parameterEntries.addControls(controls, adapter);

                // Sorting happens before the negative list and the hierarchies are built.
                parameterEntries.sort();

                // Creating the negative list
                fCompNode.createNegativeControlList(getParameterEntries().getUnassignedControls());

                // For each parameter entry, create the gating hierarchy, and populate stats.
                List<ParameterEntry> entries = getParameterEntries().getEntryList();
                // With 4 entries, progress is set to 100, 125, 150 and 175. The integer division
                // is skipped when the list is empty, because the loop never runs.
                int idx = 0;
                int nentries = entries.size();
                // When this preference is set, no gating hierarchies are built and no
                // recalculation is started.
                if (!FJPrefs.isRaindance()) {
                    for (ParameterEntry pe : entries) {
                        pe.createGatingHierarchy(null, true);
                        pe.recalculateInBackground(false, false); // recalc mean, neg-cleanup only
                        setAbsoluteProgress((int) (100 + 100 * (idx++) / nentries));
                    }
                }
                // Queues run() on the EDT, which builds the GUI once in a non-headless workspace;
                // the worker does not wait for it.
                SwingUtil.invokeLaterOnEDT(controller);
            }
            return null;
        }

        @Override
        protected void done() {
            // Set matrix to be dirty, thereby prompting an update in the Matrix panel.
            setMatrixDirty(true);
            // Invalidate the workspace (i.e. dirty flag), so that user will be prompted to save on exit.
            CompController.this.getWorkspace().inval();
            // Restores the state saved in doInBackground, after the matrix is marked dirty and the
            // workspace invalidated.
            CompController.this.getWorkspace().restore(wasNoisy);

            // Headless runs stop here, before any undo, perspective or frame work.
            if (Main.isHeadless()) {
                return;
            }
            // Closes the current undo edit before the perspective is reinstalled.
            fWorkspace.getUndoMgr().endCurrentEdit();
            getPerspective().install(fCompNode);
            setStatusText("");
            JFrame frame = CompController.this.getFrame();
            // Expects the frame built by run() to exist by now; it is shown only if it is not
            // already visible.
            if (!frame.isVisible()) frame.setVisible(true);
        }
    }

}
