/*
 * Acts as an analysis node under a group node that holds a spillover matrix being edited, the
 * parameter and detector entry lists, and the negative control samples. Opening the node reuses a
 * shown controller window or builds a new CompController. A fresh node with no entries is then
 * initialized, and assignSamplesFromGroup reads the control group's samples and runs parameter
 * assignment, inline when headless or in the background otherwise. The editor's WizardMatrix is
 * created lazily and can be copied into the workspace's MatrixSet; the copy's ID is kept, so name
 * and color changes reach both matrices. getElement and setElement write and read the node, its
 * parameter entries and its matrix as XML.
 */
package com.zaldaza.fensaza.application.compeditor;

import com.zaldaza.fensaza.application.comp.MatrixSet;
import com.zaldaza.fensaza.application.compeditor.model.CompensationChannel;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.compeditor.model.ControlRec;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntry;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntryList;
import com.zaldaza.fensaza.application.compeditor.model.WizardMatrix;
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
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.Icon;
import javax.swing.JFrame;

/** Analysis node to allow editing of spillover compensation matrices.
 *
 */

public class CompensationNode extends AppNode implements CompBadgeRenderInfo.Configurer {

    static public final ErrorKey MISSING_NEG = new ErrorKey("plat.comp.badge.MISSING_NEG");
    static public final ErrorKey MISSING_POS = new ErrorKey("plat.comp.badge.MISSING_POS");
    static public final ErrorKey MISSING_REQ = new ErrorKey("plat.comp.badge.MISSING_REQ");
    static public final ErrorKey TOOFEWPARMS = new ErrorKey("plat.comp.badge.TOOFEWPARMS");
    static public final ErrorKey NEG_MEDIAN_CALC_ERROR = new ErrorKey("plat.comp.badge.NEG_MEDIAN_CALC_ERROR");
    static public final ErrorKey POS_MEDIAN_CALC_ERROR = new ErrorKey("plat.comp.badge.POS_MEDIAN_CALC_ERROR");
    static public final ErrorKey POS_MEDIAN_TOO_SMALL = new ErrorKey("plat.comp.badge.POS_MEDIAN_TOO_SMALL");
    static public final ErrorKey POP_NO_CLEANUP = new ErrorKey("plat.comp.badge.POP_NO_CLEANUP");
    static public final ErrorKey TOO_FEW_EVENTS = new ErrorKey("plat.comp.badge.TOO_FEW_EVENTS");

    public boolean isCompNode() {
        return true;
    }


    @Override
    public int getSortPriority() {
        // Constant rank this node type reports when nodes are ordered against each other.
        return 7;
    }

    /**
     * Name of the group whose samples act as compensation controls; defaults to "Compensation",
     * takes the parent's group name in the group-node constructor, and is saved as
     * "compensationGroup".
     */
    private String fControlGroupName = "Compensation";

    public String getControlGroupName() {
        return fControlGroupName;
    }

    /**
     * Only a GroupNode may hold this node; any other parent, or null, gives false.
     */
    public boolean isAllowedParentNode(ParentNode parentNode) {
        if (parentNode instanceof GroupNode) {
            return true;
        }
        return false;
    }


    public CompensationNode(Workspace workspace) {
        super(workspace);
    }


    /**
     * Names the node and its control group after the parent group, registers the node with the
     * parent, then ends the undo manager's current edit once the add is done.
     */
    public CompensationNode(Workspace workspace, GroupNode parent) {
        this(workspace);
        fControlGroupName = parent.getGroupName();
        setName(parent.getGroupName());
        parent.addAnalysisNode(this, null, true);

        getWorkspace().getUndoMgr().endCurrentEdit();
    }


    /**
     * Rebuilds a node from a saved element; setElement returns early on null, so a null element
     * leaves the defaults in place.
     */
    public CompensationNode(Workspace workspace, SElement element) {
        super(workspace);
        setElement(element);
    }

    public String findStatNodeValue(ColumnSpec spec) {
        return "TBD: " + "CompNodeStatValue";
    }

    public String getElementName() {
        return "Compensation";
    }

    /** Default icon. */
    CompIcon fMyIcon = new CompIcon(this);

    public Icon getRowIcon() {

        return fMyIcon;
    }

    /**
     * True only when more than one control is assigned; a single control, no controls or a null
     * control list all give false.
     */
    public boolean hasControls() {
        if (fParameterEntries != null) {
            ParameterEntryList.ControlRecList controls = fParameterEntries.getAssignedControls();

            if (controls != null && controls.size() > 1) {
                return true;
            }

        }

        return false;
    }

    @Override
    public AddRemoveNodeEdit getAddRemoveNodeEdit(boolean forward) {
        return new CompensationAddRemoveNodeEdit(this, forward);
    }

    @Override
    public void preRemove() {
        // Walks each sample of the parent group and removes the sample node's PopNode children
        // that are not user defined; user-defined populations and nodes of other types stay.
        for (Sample sample : this.getParentGroupNode().getGroup().getSampleList()) {
            for (AppNode node : sample.getSampleNode().getChildren()) {
                if (node instanceof PopNode) {
                    PopNode popNode = (PopNode) node;
                    if (!popNode.isUserDefined())
                        // not a user-created plot, so delete it
                        sample.getSampleNode().removeAnalysisNode(node, false);
                }
            }
        }
    }

    private CompController fController;
    private MatrixController fMatrixController;

    /**
     * Pairs a parameter name with its stains joined by ", " as the secondary name; for example
     * stains A and B give "A, B", which getStainsStr returns.
     */
    public static class ParameterStainInfo extends ParameterID {

        public ParameterStainInfo(String parmName, Collection<String> stains) {
            super(parmName, StringUtil.join(", ", stains));
        }

        public String getStainsStr() {
            return getSecondaryName();
        }
    }

    public ParameterEntryList getParameterEntries() {
        return fParameterEntries;
    }

    public ParameterEntryList getDetectorEntries() {
        return fDetectorEntries;
    }

    /**
     * Carries the compensated names the user gave the parameter entries over to the matrix's
     * channels, and hands the current entries to the matrix's SSM.
     */
    public void updateChannelsAndEntries(CompensationMatrix matrix) {
        ParameterEntryList entries = getParameterEntries();
        // Holds the entry list's lock for the whole update, so the list can't change between
        // copying the names and passing it to the SSM.
        synchronized (entries.getLock()) {
            for (ParameterEntry pe : entries.getEntryList()) {
                String paramCompName = pe.getParameterEditedName();
                // Entries with a null or empty edited name leave the channel as it is; channels
                // are matched by the entry's unedited parameter name, and an entry with no
                // matching channel is skipped.
                if (paramCompName != null && !paramCompName.isEmpty()) {
                    CompensationChannel channel = matrix.findChannelByName(pe.getParameterName());
                    if (channel != null) {
                        channel.setParamCompName(paramCompName);
                    }
                }
            }

            // Without an SSM only the channel names are updated.
            if (matrix.getSSM() != null) {
                matrix.getSSM().setParameterEntries(entries.getEntryList());
                matrix.getSSM().updateParameters();
            }
        }
    }


    public void addToParent() {
        // Does nothing without a parent; otherwise the node goes under the parent's sample node
        // and the workspace rebuilds its sample list.
        if (getParent() != null) {
            getParent().getSampleNode().addAnalysisNode(this);
            getWorkspace().buildSampleList();
        }
    }

    /** Compute the list of samples used for the negative controls */
    public void createNegativeControlList(List<ControlRec> recs) {
        fNegativeControls.clear();
        for (ControlRec rec : recs) {
            Sample sample = rec.getSample();
            // Records without a sample are skipped, so the list can be shorter than recs.
            if (sample == null)
                continue;
            fNegativeControls.add(sample);
        }
        // Orders by isUnstainedControl with false before true, so stained controls come first and
        // unstained ones last; Collections.sort is stable, so each kind keeps the order of the
        // records.
        Collections.sort(fNegativeControls, new Comparator<Sample>() {
            public int compare(Sample sample0, Sample sample1) {
                return ((Boolean) sample0.isUnstainedControl()).compareTo(sample1.isUnstainedControl());
            }
        });
    }


    public SampleList getNegativeControls() {
        return fNegativeControls;
    }

    public void assignSamplesFromGroup() {
        Group group = fWorkspace.getGroupMgr()
                .findGroup(fControlGroupName);

        // With no group of the control group's name, the entries are not reset and no assignment
        // runs.
        if (group == null) {
            return;
        }

        // Makes the control group current and gives the editor matrix the group's matrix color and
        // this node's name.
        fWorkspace.getGroupMgr().setCurrentGroupName(group.getName());

        getCompensationMatrix().setColor(group.getCompMatrixColor());
        getCompensationMatrix().setName(getName());

        List<Sample> samples = new ArrayList<>();
        // Tracks the largest $PAR value over the group's samples; Integer.parseInt throws if a
        // sample's $PAR is not a number. With an empty group max stays Integer.MIN_VALUE, so the
        // chooser is not shown.
        int max = Integer.MIN_VALUE;
        for (Sample sample : group.getSampleList()) {
            sample.setNoFastPreview();
            int parms = Integer.parseInt(sample.get("$PAR"));
            max = Math.max(parms, max);
            samples.add(sample);
        }

        //reset parameter entry stuff
        fParameterEntries.clear();
        fDetectorEntries.clear();

        if (!FJApplicationInfo.isHeadless()) {
            // With a GUI and more than 15 parameters in some sample, the user is asked to choose
            // parameters first; a max of 16 triggers this, 15 does not.
            if (max > 15) {
                getController().chooseParameters(false);
            }
        }

        runParameterAssignCalc(samples);

    }

    private void runParameterAssignCalc(List<Sample> samples) {
        // run in the background unless headless
        final CompController.ParameterAssignmentThread assignementWorker = fController.new ParameterAssignmentThread(samples);

        if (getWorkspace().isHeadless()) {
            try {
                assignementWorker.doInBackground();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            assignementWorker.execute();
    }


    /**
     * Parameter entries are saved and loaded with the node; detector entries are only cleared and
     * returned in this class.
     */
    private final ParameterEntryList fParameterEntries = new ParameterEntryList(this);
    private final ParameterEntryList fDetectorEntries = new ParameterEntryList(this);

    /** Controller, used to display one headed instance of this node */
    public CompController getController() {
        return fController;
    }

    public void setController(CompController controller) {
        fController = controller;
    }

    /** The negative controls. */
    private SampleList fNegativeControls = new SampleList();

    public AbstractController open(Workspace workspace) {
        boolean headless = workspace.isHeadless();

        // With a GUI, a controller window already open for this node is shown and returned instead
        // of building a new one.
        if (!headless) {
            CompController controller = getWorkspace().getWinListMgr().findAndShow(this, CompController.class);
            if (controller != null)
                return controller;
        }
        // A new controller replaces any held one, and the entries are refreshed before choosing a
        // path.
        fController = new CompController(this);

        getParameterEntries().refresh();

        if (!headless)
            fController.buildCompEditorGUI();


        // An empty entry list marks a fresh node: initialize it, build the GUI again, and assign
        // samples from the control group.
        if (getParameterEntries().isEmpty()) {
            initializeNode();
            if (!headless)
                fController.buildCompEditorGUI();
            assignSamplesFromGroup();
        } else if (hasControls() || getControlGroupName().length() > 0) {
            JFrame frame = fController.getFrame();
            if (frame == null) {
                return null;
            }
            fController.getPerspective().install(this);
            frame.setVisible(true);
        }

        return fController;
    }


    /** @return the related matrix controller, if present */
    public MatrixController getMatrixController() {
        return fMatrixController;
    }

    /** The compensation comp:spilloverMatrix.  This is equivalent to the matrix within the editor. */
    private WizardMatrix fMatrix;

    public void postProcessJoFile(SElement element) {
    }

    /**
     * Writes the control group, color, name and matrix status, then the window bounds and
     * visibility if a controller frame exists, then the parameter entries and matrix as child
     * elements.
     */
    public SElement getElement() {
        SElement element = super.getElement();
        CompensationMatrix matrix = getCompensationMatrix();

        element.setString("compensationGroup", fControlGroupName);

        element.setColor("color", getColor());
        element.setString("name", getName());
        element.setString("status", matrix.getStatus().toString());
        if (fController != null) {
            FJFrame frame = fController.getFrame();
            if (frame != null) {
                element.addContent(SElementFactory.makeWindowPosition(frame.getBounds(), frame.isShowing()));
            }
        }
        if (fParameterEntries != null) {
            element.addContent(fParameterEntries.getElement());
        }
        if (matrix != null) {
            element.addContent(matrix.getElement());
        }
        return element;
    }

    public void setElement(SElement element) {
        if (element == null)
            return;

        // A bare "comp:spilloverMatrix" element fills only the editor matrix; any other element is
        // read as a saved node, whose matrix is the element itself when named
        // "transforms:spilloverMatrix" or else its child of that name.
        if (element.getName().equals("comp:spilloverMatrix")) {
            getCompensationMatrix().setElement(element);
            getCompensationMatrix().dump();
        } else {
            setName(element.getString("name"));
            setGroupName(element.getString("groupName"));
            fControlGroupName = element.getString("compensationGroup");
            // This goes through this class's setColor, so the color is set on the editor matrix
            // and on the workspace copy when one is tracked.
            setColor(element.getColor("color"));
            setName(element.getString("name"));

            SElement matrix = element.getName().equals("transforms:spilloverMatrix") ? element : element.getChild("transforms:spilloverMatrix");
            getCompensationMatrix().setElement(matrix);
            SElement params = element.getChild("ParameterList");
            fParameterEntries.setElement(params);
        }
    }

    /** Get the list of channels which can be compensated. */
    public List<String> getAllChannelsList() {
        // Covers every sample the sample manager holds, not just the control group, and uses
        // parameter names rather than long names.
        return getAllChannelsList(false, getWorkspace().getSampleMgr().getSampleMapValues());
    }

    /** Get the list of channels which can be compensated, without the omitted channels. */
    public List<String> getAllChannelsList(Group group) {
        if (group == null)
            return new ArrayList<String>();

        List<String> channels = getAllChannelsList(false, group.getSampleList());

        List<String> removeNames = new ArrayList<String>();
        List<String> omitChannels = getOmittedChannels();
        // Removes a channel when its upper-cased name contains any omit entry as given; for
        // example an omit entry "UV" removes a channel "uv-450", because its upper-cased form
        // "UV-450" contains it.
        for (String channel : channels) {
            for (String omitChannel : omitChannels) {
                if (channel.toUpperCase().contains(omitChannel)) {
                    removeNames.add(channel);
                }
            }
        }
        channels.removeAll(removeNames);

        return channels;
    }

    /**
     * Gathers, from all given samples, the parameters that are not compensated, derived, forward
     * scatter, side scatter or time; the TreeSet keeps the result sorted without duplicates, and
     * removeDerivedParms picks long names instead of names.
     */
    public List<String> getAllChannelsList(boolean removeDerivedParms, Collection<Sample> samples) {
        Set<String> channelSet = new TreeSet<>();

        for (Sample samp : samples) {
            for (GParameter parm : samp) {
                if (!parm.isCompensated() && !parm.isDerived() && !parm.isForwardScatter() && !parm.isSideScatter() && !parm.isTime()) {
                    String name = removeDerivedParms ? parm.getLongName() : parm.getName();
                    if (!channelSet.contains(name))
                        channelSet.add(name);
                }
            }
        }

        List<String> list = new ArrayList<>(channelSet);
        // collect the channels that are missing from any sample
        List<String> remove = new ArrayList<>();
        for (Sample sample : samples) {
            for (String name : list) {
                GParameter parm = sample.getParameter(name);
                if (parm == null) {
                    remove.add(name);
                }
            }
        }

        return new ArrayList<>(channelSet);
    }

    private List<String> fOmitChannels = null;

    private List<String> getOmittedChannels() {
        // Read from the preferences once and cached, so later preference changes don't reach this
        // node.
        if (fOmitChannels == null) {
            fOmitChannels = getPrefs().get(FJPrefsFJML.Compensation.omitChannels);
        }
        return fOmitChannels;
    }


    public String toString() {
        return "Compensation: " + getName();
    }

    public String toStringDeep() {
        return "Compensation: " + getName();
    }

    /** Look up the default placeholder texts when no channels or matrix name are present. */
    private void initializeNode() {
        List<String> channels = getAllChannelsList(getWorkspace().getGroupMgr().getCurrentGroup());

        // get a default list of channels
        if (channels == null || channels.size() == 0) {
            List<String> list = new ArrayList<>();
            list.add(NONE.lookup());
        }

        String name = getCompensationMatrixName();
        if (name == null || name.length() == 0) {
            NONE2.lookup();
        }
    }

    public String getCompensationMatrixName() {
        return getCompensationMatrix().getName();
    }

    /**
     * Renames both the editor matrix and the tracked workspace copy, if any, so the two keep the
     * same name.
     */
    public void setMatrixName(String name) {
        CompensationMatrix compMatrix = getCompensationMatrix();
        if (compMatrix != null) {
            compMatrix.setName(name);
        }

        compMatrix = getWorkspacesMatrixCopy();
        if (compMatrix != null) {
            compMatrix.setName(name);
        }

    }

    private static final DictKey NONE = new DictKey("plat.comp.none");
    private static final DictKey NONE2 = new DictKey("plat.comp.none2");

    /**
     * The fill shows the matrix's status color, and the outline shows the matrix's own color.
     */
    public Color getFillColor() {
        return getCompensationMatrix().getStatusColor();
    }


    public Color getLineColor() {
        return getCompensationMatrix().getColor();
    }

    public void setColor(Color c) {
        getCompensationMatrix().setColor(c);
        CompensationMatrix compMatrix = getWorkspacesMatrixCopy();
        if (compMatrix != null) {
            compMatrix.setColor(c);
        }
    }

    public Color getColor() {
        return getCompensationMatrix().getColor();
    }

    public WizardMatrix getCompensationMatrix() {
        // Created on first use, so this never returns null and always returns the same
        // WizardMatrix afterwards.
        if (fMatrix == null) {
            fMatrix = new WizardMatrix(this);
        }
        return fMatrix;
    }

    public CompensationMatrix getWorkspacesMatrixCopy() {
        // Looks up the workspace copy by the ID stored in addMatrixToWorkspaceIfNeeded.
        return getWorkspace().getMatrices().get(fMatrixInWorkspace);
    }

    public CompensationMatrix.MatrixID addMatrixToWorkspaceIfNeeded() {
        // Adds a copy of the editor matrix only when no copy is found and the editor matrix is not
        // erroneous, and stores the returned ID. An erroneous matrix is logged and skipped,
        // leaving the ID unchanged, which may be null. Later calls return the same ID without
        // adding again while the copy is found.
        CompensationMatrix existingCopy = getWorkspacesMatrixCopy();
        if (existingCopy == null) {
            CompensationMatrix fromEditor = getCompensationMatrix();

            if (!fromEditor.isErroneous()) {
                CompensationMatrix copy = new CompensationMatrix(fromEditor);
                CompensationMatrix.MatrixID ID = getWorkspace().getMatrices().getReferenceToMatrix(copy, false);

                fMatrixInWorkspace = ID;
            } else {
                Debug.p("Comp wizard told to add erroneous matrix to workspace.  Ignoring.");
            }
        }

        return fMatrixInWorkspace;
    }

    protected void forgetWorkspaceCopyOfMatrix() {
        // Does nothing when no copy is tracked; otherwise it drops the ID and gives the editor
        // matrix a name and color unique among the workspace matrices, so a later add won't clash
        // with existing ones.
        if (fMatrixInWorkspace != null) {
            fMatrixInWorkspace = null;

            MatrixSet matrices = getWorkspace().getMatrices();
            //case where no existing copy of comp, but need to pass name uniqueness
            CompensationMatrix editorMatrix = getCompensationMatrix();
            editorMatrix.setName(NameUtil.uniqueName(editorMatrix.getName(), matrices.getNameUniquenesser()));
            editorMatrix.setColor(matrices.getUniqueColor(getWorkspace().getPrefs().getCompMatrixColors()));
        }
    }

    private CompensationMatrix.MatrixID fMatrixInWorkspace;

    SampleList fSampleList = new SampleList();

    public ParameterStainInfo getStainInfo(String param) {
        return getWorkspace().getSampleMgr().lookupParameterStainInfo(param);
    }

    public SampleList getSampleList() {
        // Returns the control group's own sample list, or a new empty list when that group is
        // missing.
        Group group = fWorkspace.getGroupMgr()
                .findGroup(fControlGroupName);

        if (group == null)
            return new SampleList();
        return group.getSampleList();
    }

    public Sample findControlSample(String name) {
        //remove anything from first colon to allow mapping a full path name not just sample name
        name = StringUtil.truncateToColons(name).trim();

        // look first in negs list.
        for (Sample samp : getNegativeControls()) {
            if (samp.getName().equals(name))
                return samp;
        }
        // then look in group list
        Group group = fWorkspace.getGroupMgr().findGroup(fControlGroupName);
        if (group != null) {
            for (Sample samp : group.getSampleList()) {
                if (samp.getName().equals(name))
                    return samp;
            }
        }
        return null;
    }

    public boolean shouldShow() {
        // Shown only when more than one parameter entry exists.
        return fParameterEntries.size() > 1;
    }

    /** Print this node. */
    public void dump(int indent) {
        super.dump(indent);
        if (getCompensationMatrix() != null)
            Debug.println(getCompensationMatrix().getElement().dump(
                    indent));

        Debug.println("\n");
        Debug.println(getParameterEntries().getElement().dump(indent));

    }

    @Override
    public void configureCompBadge(CompBadgeRenderInfo i) {
        // Badge setup is taken entirely from the editor matrix.
        getCompensationMatrix().configureCompBadge(i);
    }
}
