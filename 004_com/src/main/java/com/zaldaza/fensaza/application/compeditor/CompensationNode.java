/*
 * Models a compensation computation, held as a node in the workspace tree, for the samples of a
 * control group. The node keeps a working WizardMatrix, which is created lazily. It also keeps
 * parameter and detector entry lists, the negative control samples, and an optional id for a copy
 * of the matrix registered in the workspace. open creates a CompController; when no parameter
 * entries exist yet, it pulls samples from the group named by fControlGroupName and starts
 * parameter assignment. Name and color edits go to both the working matrix and the workspace copy,
 * and marking the node dirty discards cached spillover results.
 */
package com.zaldaza.fensaza.application.compeditor;

import com.zaldaza.fensaza.application.comp.EngineSSM;
import com.zaldaza.fensaza.application.comp.MatrixSet;
import com.zaldaza.fensaza.application.compeditor.model.ChannelList;
import com.zaldaza.fensaza.application.compeditor.model.CompensationChannel;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.compeditor.model.ControlRec;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntry;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntryList;
import com.zaldaza.fensaza.application.compeditor.model.WizardMatrix;
import com.zaldaza.fensaza.application.compeditor.view.AssignmentRow;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.AddRemoveNodeEdit;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.core.NameUtil;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.SElementFactory;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.Icon;
import javax.swing.JFrame;

/**
 * An AppNode representing a compensation computation to be applied to all
 * samples in a compensation group.
 */
public class CompensationNode extends AppNode implements CompBadgeRenderInfo.Configurer {
    // errors
    public static final ErrorKey MISSING_NEG = new ErrorKey("plat.comp.badge.MISSING_NEG");
    /**
     * These error keys are public so that other code can report badge errors; none of them is
     * referenced inside this class.
     */
    public static final ErrorKey MISSING_POS = new ErrorKey("plat.comp.badge.MISSING_POS");
    public static final ErrorKey MISSING_REQ = new ErrorKey("plat.comp.badge.MISSING_REQ");
    public static final ErrorKey TOOFEWPARMS = new ErrorKey("plat.comp.badge.TOOFEWPARMS");
    public static final ErrorKey NEG_MEDIAN_CALC_ERROR = new ErrorKey("plat.comp.badge.NEG_MEDIAN_CALC_ERROR");
    public static final ErrorKey POS_MEDIAN_CALC_ERROR = new ErrorKey("plat.comp.badge.POS_MEDIAN_CALC_ERROR");
    public static final ErrorKey POS_MEDIAN_TOO_SMALL = new ErrorKey("plat.comp.badge.POS_MEDIAN_TOO_SMALL");
    public static final ErrorKey POP_NO_CLEANUP = new ErrorKey("plat.comp.badge.POP_NO_CLEANUP");
    public static final ErrorKey TOO_FEW_EVENTS = new ErrorKey("plat.comp.badge.TOO_FEW_EVENTS");


    /**
     * The name of the group whose samples act as controls. It is overwritten by the GroupNode
     * constructor and by setElement. assignSamplesFromGroup, getSampleList and findControlSample
     * look the group up by this name, so if no group has this name they find nothing.
     */
    private String fControlGroupName = "Compensation";

    private static final DictKey NONE = new DictKey("plat.comp.none");
    private static final DictKey NONE2 = new DictKey("plat.comp.none2");
    /**
     * The working matrix. It may be null until first use, so read it only through
     * getCompensationMatrix.
     */
    private WizardMatrix fMatrix;

    /**
     * The parameter entries, serialized by getElement and restored by setElement. An empty list
     * makes open run the initial sample assignment.
     */
    private final ParameterEntryList fParameterEntries = new ParameterEntryList(this);

    private final ParameterEntryList fDetectorEntries = new ParameterEntryList(this);

    /**
     * The row icon, which draws itself from this node.
     */
    CompIcon fMyIcon = new CompIcon(this);
    /**
     * Rebuilt by createNegativeControlList; findControlSample searches it before the control
     * group.
     */
    private SampleList fNegativeControls = new SampleList();
    private CompController fController;
    private MatrixController fMatrixController;
    /**
     * Loaded from prefs on first use by getOmittedChannels and then kept, so prefs changed
     * afterwards are not seen.
     */
    private List<String> fOmitChannels = null;
    /**
     * The id of this node's matrix copy in the workspace MatrixSet. It is null until
     * addMatrixToWorkspaceIfNeeded registers a copy and is set back to null by
     * forgetWorkspaceCopyOfMatrix.
     */
    private CompensationMatrix.MatrixID fMatrixInWorkspace;


    SampleList fSampleList = new SampleList();

    public CompensationNode(Workspace workspace) {
        super(workspace);
    }

    /**
     * Takes both the control group name and the node name from the parent group, attaches to the
     * parent, then ends the current undo edit so the addition is closed as its own undoable step.
     */
    public CompensationNode(Workspace workspace, GroupNode parent) {
        this(workspace);
        fControlGroupName = parent.getGroupName();
        setName(parent.getGroupName());
        parent.addAnalysisNode(this, null, true);
        getWorkspace().getUndoMgr().endCurrentEdit();
    }

    /**
     * Restores a node from saved XML through setElement; a null element leaves the defaults.
     */
    public CompensationNode(Workspace workspace, SElement elem) {
        super(workspace);
        setElement(elem);
    }

    @Override
    public String findStatNodeValue(ColumnSpec spec) {
        return "TBD: CompNodeStatValue";
    }

    @Override
    public String getElementName() {
        return "Compensation";
    }

    @Override
    public Icon getRowIcon() {
        return fMyIcon;
    }

    /**
     * True only when more than one control is assigned: one assigned control gives false, as does
     * a null control list.
     */
    public boolean hasControls() {
        if (fParameterEntries != null) {
            ParameterEntryList.ControlRecList controls = fParameterEntries.getAssignedControls();
            return controls != null && (controls.size() > 1);
        }

        return false;
    }

    @Override
    public AddRemoveNodeEdit getAddRemoveNodeEdit(boolean add) {
        return new CompensationAddRemoveNodeEdit(this, add);
    }

    /**
     * For each sample in the parent group, removes the non-user-defined PopNode children of the
     * sample node and keeps user-defined ones.
     */
    @Override
    public void preRemove() {
        for (Sample sample : getParentGroupNode().getGroup().getSampleList()) {
            for (AppNode child : (Iterable<AppNode>) sample.getSampleNode().getChildren()) {
                if (child instanceof PopNode) {
                    if (!((PopNode) child).isUserDefined()) {
                        sample.getSampleNode().removeAnalysisNode(child, false);
                    }
                }
            }
        }
    }

    public ParameterEntryList getParameterEntries() {
        return fParameterEntries;
    }

    public ParameterEntryList getDetectorEntries() {
        return fDetectorEntries;
    }


    /**
     * Does nothing without a parent. Otherwise it attaches to the parent's sample node and
     * rebuilds the workspace sample list so the new node is picked up.
     */
    public void addToParent() {
        if (getParent() != null) {
            getParent().getSampleNode().addAnalysisNode(this);
            getWorkspace().buildSampleList();
        }
    }

    /**
     * Records with a null sample are skipped, so the list can be shorter than the input.
     */
    public void createNegativeControlList(List<ControlRec> controlRecords) {
        fNegativeControls.clear();
        for (ControlRec rec : controlRecords) {
            Sample sample = rec.getSample();
            if (sample != null) {
                fNegativeControls.add(sample);
            }
        }

        // Unstained controls sort last
        Collections.sort(fNegativeControls, new Comparator<Sample>() {
            @Override
            public int compare(Sample s1, Sample s2) {
                // Boolean order puts false before true, so unstained controls sort after stained
                // ones. Because Collections.sort is stable, input [U1, A, B] with U1 unstained
                // becomes [A, B, U1].
                return Boolean.valueOf(s1.isUnstainedControl()).compareTo(s2.isUnstainedControl());
            }
        });
    }

    public SampleList getNegativeControls() {
        return fNegativeControls;
    }

    /**
     * A ParameterID whose secondary name holds the stains joined with ", ". For example, stains
     * CD4 and CD8 give "CD4, CD8", which getStainsStr returns.
     */
    public static class ParameterStainInfo extends ParameterID {
        public ParameterStainInfo(String name, Collection<String> stains) {
            super(name, StringUtil.join(", ", stains));
        }

        public String getStainsStr() {
            return getSecondaryName();
        }
    }

    /**
     * Returns silently when no group has the control group name. Otherwise it makes that group
     * current, which initializeNode relies on later. It also stamps the group color and the node
     * name onto the matrix before collecting samples.
     */
    public void assignSamplesFromGroup() {

        Group group = fWorkspace.getGroupMgr().findGroup(fControlGroupName);

        if (group == null) {
            return;
        }

        fWorkspace.getGroupMgr().setCurrentGroupName(group.getName());

        CompensationMatrix matrix = getCompensationMatrix();
        matrix.setColor(group.getCompMatrixColor());
        matrix.setName(getName());


        List<Sample> samples = new ArrayList<Sample>();

        // Starts at MIN_VALUE, so an empty group never passes the >15 check below.
        int maxParams = Integer.MIN_VALUE;

        for (Sample sample : group.getSampleList()) {
            sample.setNoFastPreview();
            // Parses the $PAR keyword; a missing or non-numeric value throws NumberFormatException
            // and stops the whole assignment.
            int numParams = Integer.parseInt(sample.get("$PAR"));
            maxParams = Math.max(numParams, maxParams);
            samples.add(sample);
        }


        // Cleared before the calculation so that the assignment thread fills both lists afresh.
        fParameterEntries.clear();
        fDetectorEntries.clear();

        // With a GUI, the user picks parameters first when any sample has more than 15. For
        // example, 18 shows the chooser, while exactly 15 does not.
        if (!FJApplicationInfo.isHeadless() && maxParams > 15) {
            getController().chooseParameters(false);
        }

        runParameterAssignCalc(samples);
    }


    /**
     * Needs fController to be set, by open or setController, before the call. When headless, the
     * work runs on the calling thread and is finished on return, and exceptions are only printed.
     * Otherwise execute starts the task and returns without waiting.
     */
    private void runParameterAssignCalc(List<Sample> samples) {
        CompController.ParameterAssignmentThread runner = fController.new ParameterAssignmentThread(samples, fController);

        if (getWorkspace().isHeadless()) {
            try {
                runner.doInBackground();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            runner.execute();
        }
    }


    public CompController getController() {
        return fController;
    }

    public void setController(CompController controller) {
        this.fController = controller;
    }

    /**
     * With a GUI, an already open window for this node is brought forward and its controller is
     * reused. Otherwise a new controller replaces fController and the entries are refreshed before
     * deciding between first-time setup and reopening.
     */
    @Override
    public AbstractController open(Workspace workspace) {
        if (!workspace.isHeadless()) {
            CompController c = getWorkspace().getWinListMgr().findAndShow(this, CompController.class);
            if (c != null) {
                return c;
            }
        }
        JFrame frame;

        fController = new CompController(this);
        getParameterEntries().refresh();

        if (!workspace.isHeadless()) {
            fController.buildCompEditorGUI();
        }

        if (getParameterEntries().isEmpty()) {
            assignSamplesFromGroup();
            initializeNode();
        } else {
            // When reopening, the frame is shown only if there are controls or a control group
            // name. A missing frame makes open return null instead of the controller.
            if (hasControls() || getControlGroupName().length() > 0) {
                frame = fController.getFrame();
                if (frame == null) return null;
                fController.getPerspective().install(this);
                frame.setVisible(true);
            }
            return fController;
        }

        return fController;
    }

    public MatrixController getMatrixController() {
        return fMatrixController;
    }

    public Sample getParentSample() {
        return getParent() == null ? null : getParent().getSample();
    }

    public void postProcessJoFile(SElement report) {
    }

    /**
     * Any nonzero dirty level drops the cached SSM and DSSM, so they are rebuilt from current data
     * on next use.
     */
    @Override
    public void setDirty(byte level) {
        super.setDirty(level);
        if (level != 0) {
            // Cached spillover results are stale once the node changes
            WizardMatrix matrix = getCompensationMatrix();
            if (matrix != null) {
                matrix.setSSM(null);
                matrix.setDSSM(null);
            }
        }

    }

    /**
     * Writes the group name, color, name and matrix status, then a window position only when a
     * controller with a frame exists, then the parameter entries and the matrix element.
     */
    public SElement getElement() {

        SElement node = super.getElement();

        CompensationMatrix matrix = getCompensationMatrix();

        // Record the tree item label
        node.setString("compensationGroup", fControlGroupName);
        node.setColor("color", getColor());
        node.setString("name", getName());
        node.setString("status", matrix.getStatus().toString());

        if (fController != null) {
            FJFrame frame = fController.getFrame();
            if (frame != null) {
                SElement windowPos =
                        SElementFactory.makeWindowPosition(frame.getBounds(), frame.isShowing());
                node.addContent(windowPos);
            }
        }

        if (fParameterEntries != null) {
            node.addContent(fParameterEntries.getElement());
        }


        if (matrix != null) {
            node.addContent(matrix.getElement());
        }

        return node;
    }

    /**
     * A null element is ignored. A bare comp:spilloverMatrix element only reloads the matrix and
     * returns, leaving the name, group and entries untouched. For other elements the matrix is
     * either the element itself or its transforms:spilloverMatrix child.
     */
    public void setElement(SElement e) {
        if (e == null) {
            return;
        }

        if (e.getName().equals("comp:spilloverMatrix")) {
            getCompensationMatrix().setElement(e);
            getCompensationMatrix().dump();
            return;
        }
        setName(e.getString("name"));
        setGroupName(e.getString("groupName"));
        fControlGroupName = e.getString("compensationGroup");
        setColor(e.getColor("color"));
        setName(e.getString("name"));

        SElement matrixElem = null;
        if (e.getName().equals("transforms:spilloverMatrix")) // By itself
        {
            matrixElem = e;
        } else {
            matrixElem = e.getChild("transforms:spilloverMatrix");    // Part of a fcs Sample
        }

        // Get the matrix used in this compensation
        getCompensationMatrix().setElement(matrixElem);

        // The parameter entries are restored from the ParameterList child.
        SElement parameterEntryListElement = e.getChild("ParameterList");
        this.fParameterEntries.setElement(parameterEntryListElement);
    }


    /**
     * Get the channel names of all uncompensated, non-derived, non-scatter,
     * non-time parameters in all samples of the workspace.
     */
    public List<String> getAllChannelsList() {

        return getAllChannelsList(false, getWorkspace().getSampleMgr().getSampleMapValues());
    }

    /**
     * A null group gives an empty list. A channel is dropped when its upper-cased name contains
     * any omitted string. Because the omitted strings are not upper-cased, only upper-case entries
     * can match: "X" removes "x-a", but "x" does not.
     */
    public List<String> getAllChannelsList(Group g) {
        if (g == null) {
            return new ArrayList<String>();
        }
        List<String> toReturn =  getAllChannelsList(false, g.getSampleList());

        List<String> toRemove = new ArrayList<String>();

        for (String name : toReturn) {
            for (String str : getOmittedChannels()) {
                if (name.toUpperCase().contains(str)) {
                    toRemove.add(name);
                }
            }
        }
        toReturn.removeAll(toRemove);
        return toReturn;
    }

    /**
     * Get the sorted channel names or long names of all uncompensated,
     * non-derived, non-scatter, non-time parameters in a set of samples.
     */
    public List<String> getAllChannelsList(boolean longNames, Collection<Sample> samples) {
        Set<String> channels = new TreeSet<String>();
        for (Sample s : samples) {
            for (GParameter parameter : s) {
                if (!parameter.isCompensated()
                		&& !parameter.isDerived()
                        && !parameter.isForwardScatter()
                        && !parameter.isSideScatter() && !parameter.isTime()) {
                    String name = longNames ? parameter.getLongName() : parameter.getName();
                    if (!channels.contains(name)) {
                        channels.add(name);
                    }
                }
            }
        }
        List<String> toRemove = new ArrayList<String>();
        for (Sample s : samples) {
            for (String str : channels) {
                if (s.getParameter(str) == null) {
                    toRemove.add(str);
                }
            }
        }
        return new ArrayList<String>(channels);
    }

    /**
     * The prefs value is cast unchecked to List<String>.
     */
    private List<String> getOmittedChannels() {
        if (fOmitChannels == null) {
            fOmitChannels = (List<String>) getPrefs().get(FJPrefsFJML.Compensation.omitChannels);
        }
        return fOmitChannels;
    }


    public String toString() {
        return "Compensation: " + getName();
    }

    @Override
    public String toStringDeep() {
        return "Compensation: " + getName();
    }


    /**
     * Set up a new comp node
     */
    private void initializeNode() {

        List<String> defaultChannels = getAllChannelsList(getWorkspace().getGroupMgr().getCurrentGroup());


        if (defaultChannels == null || defaultChannels.size() == 0) {
            List<String> list = new ArrayList<String>();
            list.add(NONE.lookup());
        }

        String matrixName = getCompensationMatrixName();
        if (matrixName == null || matrixName.length() == 0) {
            matrixName = NONE2.lookup();
        }
    }


    public String getCompensationMatrixName() {
        return getCompensationMatrix().getName();
    }
    
    /**
     * Renames the workspace copy too, if one is registered, so both copies keep the same name.
     */
    public void setMatrixName(String name) {
    	CompensationMatrix matrix = getCompensationMatrix();
    	if (matrix != null)
    			matrix.setName(name);
    	CompensationMatrix workspaceCopy = getWorkspacesMatrixCopy();
    	if (workspaceCopy != null) {
    		workspaceCopy.setName(name);
    	}
    }

    public Color getFillColor() {
        return getCompensationMatrix().getStatusColor();
    }

    public Color getLineColor() {
        return getCompensationMatrix().getColor();
    }

    /**
     * Like setMatrixName, applies the color to both the working matrix and any workspace copy;
     * getColor and getLineColor read it back from the working matrix.
     */
    public void setColor(Color c) {
        getCompensationMatrix().setColor(c);
        CompensationMatrix workspaceCopy = getWorkspacesMatrixCopy();
        if (workspaceCopy != null) {
            workspaceCopy.setColor(c);
        }
    }

    public Color getColor() {
        return getCompensationMatrix().getColor();
    }


    /**
     * Creates the matrix on first call, so callers in this class never see null.
     */
    public WizardMatrix getCompensationMatrix() {
        if (fMatrix == null) {
            fMatrix = new WizardMatrix(this);
        }
        return fMatrix;
    }

    /**
     * Looks up this node's copy in the workspace MatrixSet by fMatrixInWorkspace.
     */
    public CompensationMatrix getWorkspacesMatrixCopy() {
        return getWorkspace().getMatrices().get(fMatrixInWorkspace);
    }

    /**
     * Registers a copy only when none exists yet and the working matrix is not erroneous. The
     * spectral flag is applied only to a newly made copy. An erroneous matrix is logged and the
     * current id, possibly null, is returned. Any existing or new copy then gets its channel names
     * synced from the entries.
     */
    public CompensationMatrix.MatrixID addMatrixToWorkspaceIfNeeded(boolean spectral) {
        CompensationMatrix workspaceCopy = getWorkspacesMatrixCopy();
        if (workspaceCopy == null) {
            CompensationMatrix workingMatrixCopy = getCompensationMatrix();
            if (!workingMatrixCopy.isErroneous()) {
                workspaceCopy = new CompensationMatrix(workingMatrixCopy);
                workspaceCopy.setSpectral(spectral);
                fMatrixInWorkspace = getWorkspace().getMatrices().getReferenceToMatrix(workspaceCopy, false);
            } else {
                Debug.p("Comp wizard told to add erroneous matrix to workspace.  Ignoring.");
            }
        }
        if (workspaceCopy != null) {
            updateChannelsAndEntries(workspaceCopy);
        }
        return fMatrixInWorkspace;
    }

    public CompensationMatrix.MatrixID getWorkspaceMatrixID() {
        return fMatrixInWorkspace;
    }

    /**
     * Does nothing without a registered copy. Otherwise it unlinks the copy and gives the working
     * matrix a name that is unique in the MatrixSet and an unused color, so it no longer matches
     * the copy left in the workspace.
     */
    public void forgetWorkspaceCopyOfMatrix() {
        if (fMatrixInWorkspace != null) {
            fMatrixInWorkspace = null;
            MatrixSet copyStore = getWorkspace().getMatrices();
            // Make it not correspond to the other updates
            WizardMatrix editingCopy = getCompensationMatrix();
            editingCopy.setName(NameUtil.uniqueName(editingCopy.getName(), copyStore.getNameUniquenesser()));
            editingCopy.setColor(copyStore.getUniqueColor(getWorkspace().getPrefs().getCompMatrixColors()));
        }
    }

    public ParameterStainInfo getStainInfo(String parameter) {
        return getWorkspace().getSampleMgr().lookupParameterStainInfo(parameter);
    }

    public SampleList getSampleList() {
        Group controlGroup = fWorkspace.getGroupMgr().findGroup(fControlGroupName);
        if (controlGroup == null) {
            return new SampleList();
        } else {
            return controlGroup.getSampleList();
        }
    }

    /**
     * The name is cut at colons and trimmed before matching. Negative controls are searched first,
     * then the control group, using exact name equality; it returns null when neither holds a
     * match.
     */
    public Sample findControlSample(String sampleName) {
        sampleName = StringUtil.truncateToColons(sampleName).trim();
        for (Sample sample : getNegativeControls()) {
            if (sample.getName().equals(sampleName)) {
                return sample;
            }
        }
        Group controlGroup = fWorkspace.getGroupMgr().findGroup(fControlGroupName);
        if (controlGroup != null) {
            for (Sample sample : controlGroup.getSampleList()) {
                if (sample.getName().equals(sampleName)) {
                    return sample;
                }
            }
        }
        return null;
    }

    /**
     * Shown only with more than one parameter entry.
     */
    public boolean shouldShow() {
        return fParameterEntries.size() > 1;
    }

    @Override
    public final boolean isCompNode() {
        return true;
    }

    public void dump(int indent) {
        super.dump(indent);
        if (this.getCompensationMatrix() != null) {
            Debug.println(getCompensationMatrix().getElement().dump(indent), new Object[0]);
        }
        String str = "\n";
        Debug.println(str, new Object[0]);
        Debug.println(getParameterEntries().getElement().dump(indent), new Object[0]);
    }

    /**
     * Fixed priority 7 for ordering among sibling nodes.
     */
    @Override
    public int getSortPriority() {
        return 7;
    }

    @Override
    public void configureCompBadge(CompBadgeRenderInfo info) {
        getCompensationMatrix().configureCompBadge(info);
    }

    /**
     * Runs under the entry list lock. Names are synced only when the controller, perspective and
     * assignment panel all exist; the SSM update at the end runs either way.
     */
    public void updateChannelsAndEntries(CompensationMatrix matrix) {

        ParameterEntryList entries = getParameterEntries();
        synchronized (entries.getLock()) {
            if (entries == null) {
                return;
            }

            boolean shouldUpdateParameterEntries = areAllObjectsNonNull(fController);

            if (shouldUpdateParameterEntries) {
                for (ParameterEntry pe : entries.getEntryList()) {

                    AssignmentRow ar = fController.getPerspective().getAssignmentPanel().findRowForParameter(pe.getParameterName());
                    // Only entries with a non-empty edited name are synced. A non-empty, different
                    // edited name in the assignment row wins and is written back to the entry. For
                    // example, entry "CD4 comp" with row "CD4-c" makes both "CD4-c".
                    if (pe != null && pe.getParameterEditedName() != null && !pe.getParameterEditedName().isEmpty()) {

                        String paramCompName = pe.getParameterEditedName();
                        if (ar != null && ar.getEditedCompName() != null && !ar.getEditedCompName().isEmpty() && !ar.getEditedCompName().equals(pe.getParameterEditedName())) {
                            paramCompName = ar.getEditedCompName();
                            pe.setParameterEditedName(paramCompName);
                        }

                        // The chosen name is pushed to the matrix channel list, then to the
                        // channel data pointer when its compensated name differs, then to the
                        // channel found by name.
                        updateCompensationChannels(pe.getParameterName(), paramCompName, matrix);

                        String matrixCompName = matrix.findChannel(pe.getParameterName()) == null ? null : matrix.findChannel(pe.getParameterName()).getCompensatedName();
                        if (matrixCompName != null && !matrixCompName.equals(paramCompName)) {
                            CompensationMatrix.ChannelDataPointer cc = matrix.findChannel(pe.getParameterName());
                            cc.setCompensatedName(paramCompName);
                        }


                        CompensationChannel channel = matrix.findChannelByName(pe.getParameterName());
                        if (channel != null) {
                            channel.setParamCompName(paramCompName);
                        }
                    }
                }
            }

            // The SSM, if cached, is given the current entries and recomputes its parameters.
            if(matrix.getSSM() != null) {
                matrix.getSSM().setParameterEntries(entries.getEntryList());
                matrix.getSSM().updateParameters();
            }
        }
    }

    /**
     * True only when the controller, its perspective and its assignment panel are all non-null,
     * which guards the call chain in updateChannelsAndEntries.
     */
    private boolean areAllObjectsNonNull(CompController contoller) {
        if (contoller != null && contoller.getPerspective() != null && contoller.getPerspective().getAssignmentPanel() != null)
            return true;
        else
            return false;
    }

    /**
     * Under the channel list lock, renames only the first channel whose parameter name equals
     * pName and returns true. It returns false when no channel matches.
     */
    public boolean updateCompensationChannels(String pName, String cName, CompensationMatrix matrix) {

        ChannelList list = matrix.getChannelList();

        synchronized (list) {
            if (list != null) {
                for (CompensationChannel channel : list) {
                    if (channel.getParameterName().equals(pName)) {
                        channel.setParamCompName(cName);
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
