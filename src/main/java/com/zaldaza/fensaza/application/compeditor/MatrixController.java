/*
 * Runs the compensation-matrix editor window for a workspace: it builds the frame and perspective
 * on first use, keeps the matrix list in the view in step with the workspace's MatrixSet through a
 * listener, and tracks which channels, overlay and presentation type are shown. Matrix commands
 * load matrices from files, save them as XML or CSV, create, duplicate, delete and apply them, and
 * each change goes through the workspace's MatrixSet. The listener is attached only while the
 * window is shown, and the view is created lazily, so most queries first check that the
 * perspective exists rather than building it. When several matrices are selected, getDisplayMatrix
 * turns them into a computed comparison matrix.
 */
package com.zaldaza.fensaza.application.compeditor;

import com.zaldaza.fensaza.application.comp.ComparisonMatrix;
import com.zaldaza.fensaza.application.comp.ComparisonMatrix.Method;
import com.zaldaza.fensaza.application.comp.MatrixSet;
import com.zaldaza.fensaza.application.comp.MatrixSet.MatrixSetEvent;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix.MatrixID;
import com.zaldaza.fensaza.application.compeditor.view.CompEditorFrame;
import com.zaldaza.fensaza.application.compeditor.view.MatrixEditorPerspective;
import com.zaldaza.fensaza.application.compeditor.view.MatrixNxNPanel;
import com.zaldaza.fensaza.application.compeditor.view.PresentationTypeCombo.PresentationType;
import com.zaldaza.fensaza.application.workspace.WSUndoManager;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.FJAbstractController;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.core.NameUtil;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.file.ExtensionFileFilter;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FileChooserRequest;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.JdomUtil;
import com.zaldaza.lib.xml.JdomWriteFailed;
import com.zaldaza.lib.xml.SElement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class MatrixController extends FJAbstractController implements ActionListener {
    /**
     * Receives MatrixSet events and forwards them to the perspective. It is registered by
     * addListeners while the window is visible and removed when it is hidden or on exit.
     */
    private MatrixListChangeHandler fMatrixListHandler = new MatrixListChangeHandler();
    MatrixActionManager fActionManager = null;
    boolean fShowAllChannels = false;
    /**
     * Names of channels hidden in the editor. The set is ignored while fShowAllChannels is true,
     * unless a caller passes ignoreShowAll.
     */
    Set<String> fHiddenChannels = new HashSet<>();
    protected MatrixEditorPerspective fPerspective;
    private CompEditorFrame fEditMatrixFrame;
    /**
     * Starts from the stored compensation-editor overlay preference. After that it follows the
     * perspective's overlay toggle through actionPerformed.
     */
    boolean fShowOverlay = FJPrefs.getPrefs().get(FJPrefsFJML.Compensation.ceOverlay);
    /**
     * Channel name stored and returned as given by setAllByChannel; this class never reads it
     * itself.
     */
    String fAllByChannel = null;
    private PresentationType fPresentationType = PresentationType.NxN;
    private GraphNode fConfirmationNode;

    public static final DictKey DUP_TO_EDIT = new DictKey("plat.matrix.edit.viaduplicate");
    public static final DictKey CSV_FILES = new DictKey("plat.comp.io.save.csv");
    public static final DictKey FJ_COMP = new DictKey("plat.comp.io.save.fjmatrix");

    private static final DictKey CHOOSE_MATRIX_FILES = new DictKey("plat.matrix.choose.matrixfiles");
    private static final DictKey CHOOSE_MATRIX_SAVE_FILE = new DictKey("plat.comp.io.save.choose.matrixsavefile");

    private static final DictKey NO_MATRIX_SELECTED = new DictKey("plat.matrix.selection.none");
    private static final FormatKey DISPLAYING_STAT_OF_SELECTED = new FormatKey("plat.matrix.displaying.statof");
    private static final FormatKey DISPLAYING_MATRIX = new FormatKey("plat.matrix.displaying.matrix");

    /**
     * The action manager is created and its actions are built right away, so getActionManager
     * never returns null once construction completes. The window, by contrast, is not built until
     * the perspective is first needed.
     */
    public MatrixController(Workspace workspace, PopNode confirmationNode) {
        super(workspace);
        fConfirmationNode = confirmationNode;
        fActionManager = new MatrixActionManager(this, workspace);
        fActionManager.createActions();
	}

    public MatrixActionManager getActionManager() {
        return fActionManager;
    }

    public GraphSpec getGraphSpec() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.zaldaza.fensaza.core.FJAbstractController#getUndoManager()
     */
    public WSUndoManager getUndoManager() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.zaldaza.fensaza.core.FJAbstractController#getWorkspace()
     */
    public Workspace getWorkspace() {
        return (Workspace)super.getWorkspace();
    }


    public MatrixSet getMatrixMgr() {
        return getWorkspace().getMatrices();
    }

    /**
     * The frame is built once and then reused: each call replaces its content pane with a new
     * perspective and packs it. Callers normally reach this through getPerspective, which caches
     * the result in fPerspective.
     */
    public MatrixEditorPerspective makePerspective() {
        if (fEditMatrixFrame == null)
            fEditMatrixFrame = buildWindow();

        MatrixEditorPerspective p = new MatrixEditorPerspective(this);
        fEditMatrixFrame.setContentPane(p);
		fEditMatrixFrame.pack();
        return p;
    }

    private MatrixNxNPanel getMatrixNxNPanel() {
        return fPerspective.getMatrixNxNPanel();
    }

    public JFrame getJFrame() {
        return fEditMatrixFrame;
    }

    public boolean hasFrame() {
        return true;
    }

    protected boolean isControllerDestroyedOnWindowClose() {
        return false;
    }


    @SuppressWarnings("unused")
	public void moveToSibling(int offset) {
        Debug.println("moveToSibing = " + offset);
    }

    public void doEval() {
    }

    /**
     * The frame is placed at the workspace view's shoulder location, and window listeners are
     * installed on it before it is returned.
     */
    protected CompEditorFrame buildWindow() {
        CompEditorFrame f = new CompEditorFrame(this);

        installListeners(f);
        f.setLocation(getWorkspace().getView().getShoulderLocation());
        return f;
    }

    /**
     * The MatrixSet listener is detached after the base exit so that a closed editor gets no
     * further list events.
     */
    public void exitAction() {
        super.exitAction();
        this.removeListeners();
    }

    public void addListeners() {
        //add my handlers
        this.getWorkspace().getMatrices().getDelegate().add(fMatrixListHandler);
    }

    public void removeListeners() {
        //remove my handlers
        this.getWorkspace().getMatrices().getDelegate().remove(fMatrixListHandler);
    }

    public CompEditorFrame getEditMatrixFrame() {
        return fEditMatrixFrame;
    }


    /**
     * After the clear, every channel of the displayed matrix is added to the hidden set, so a
     * reset hides all of them until they are made visible again. With no displayed matrix, the set
     * is simply left empty.
     */
    public void resetHiddenChannels() {
        fHiddenChannels.clear();
        final CompensationMatrix matrix = getDisplayedMatrix();
        if (matrix != null) {
            fHiddenChannels.addAll(matrix.getChannelNamesList());
        }
    }

    /**
     * Set add and remove report whether anything changed, so the perspective is notified only on a
     * real change. Hiding an already hidden channel sends nothing. The flag passed is whether
     * show-all is on, because then the hidden set does not change what is drawn.
     */
    public void setChannelVisible(String channelID, boolean visible) {
        boolean notify;
        if (visible) {
            notify = fHiddenChannels.remove(channelID);
        } else {
            notify = fHiddenChannels.add(channelID);
        }
        if (notify) {
            getPerspective().notifyVisibleChannelsChanged(isShowAllChannels());
        }
    }

    public void setShowAllChannels(boolean showAll) {
        final boolean wasShown = showAll != fShowAllChannels;
        fShowAllChannels = showAll;
        if (wasShown) {
            // Passes whether the hidden set is empty rather than the new flag: the argument means
            // "metadata change only", and with nothing hidden the toggle changes no visible channel.
            getPerspective().notifyVisibleChannelsChanged(fHiddenChannels.isEmpty());
        }
    }

    public boolean isShowAllChannels() {
        return fShowAllChannels;
    }

    /**
     * For example, if "FITC" is hidden and show-all is on, the call returns true when
     * ignoreShowAll is false and false when it is true. If show-all is off, it returns false
     * either way.
     */
    public boolean isChannelVisible(String channelID, boolean ignoreShowAll) {
        if (ignoreShowAll || !isShowAllChannels()) {
            return !fHiddenChannels.contains(channelID);
        } else {
            return true;
        }
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        MatrixNxNPanel p = (fPerspective == null) ? null : getMatrixNxNPanel();
        if (p == null)
            return;
        p = getMatrixNxNPanel();
        if (p == null) {
            return;
        }

        if ("overlayRaw".equals(cmd)) {
            fShowOverlay = fPerspective.getShowOverlay();
            p.presentationTypeChanged();
        }

        if ("presentationComboBoxChanged".equals(cmd)) {
        	setPresentationType(p.getSelectedPresentationType());
            p.presentationTypeChanged();
        }
    }

    public PresentationType getPresentationType() {
        return fPresentationType;
    }

    public void setPresentationType(PresentationType pt) {
        fPresentationType = pt;
    }

    public void setAllByChannel(String pn) {
        fAllByChannel = pn;
    }

    public String getAllByChannel() {
        return fAllByChannel;
    }

    /**
     * @param showOverlay The showOverlay to set.
     */
    public void setShowOverlay(boolean showOverlay) {
        fShowOverlay = showOverlay;
    }

    /**
     * @return Returns the showOverlay.
     */
    public boolean getShowOverlay() {
        return fShowOverlay;
    }

    public List<String> getVisibleChannelsList() {
        return getVisibleChannelsList(false);
    }
    /**
     * When force is true, the show-all flag is ignored and only the hidden set decides. The order
     * follows the displayed matrix's channel list, and the result is empty when no matrix is
     * displayed.
     */
    public List<String> getVisibleChannelsList(boolean force) {
        List<String> chns = new ArrayList<>();
        final CompensationMatrix matrix = getDisplayedMatrix();
        if (matrix != null) {
            for (String ch : matrix.getChannelNamesList()) {
                if (isChannelVisible(ch, force)) {
                    chns.add(ch);
                }
            }
        }
        return chns;
    }

    /**
     * Computes the matrix width minus the visible count. For example, with width 8, 3 hidden
     * channels and show-all on, it returns 0 when ignoreShowAll is false and 8 − 5 = 3 when it is
     * true.
     */
    public int getHiddenChannelCount(boolean ignoreShowAll) {
        final CompensationMatrix matrix = getDisplayedMatrix();
        if (matrix != null) {
            return matrix.getWidth() - getVisibleChannelsList(ignoreShowAll).size();
        }
        return 0;
    }

    /* (non-Javadoc)
     * @see com.zaldaza.fensaza.core.FJAbstractController#extract(boolean)
     */
    public void extract(@SuppressWarnings("unused") boolean copyOnly) {
    }

    /**
     * getPerspective may create the window here when not headless. The NxN panel's install is then
     * reset, so it picks up the new node.
     */
    public void setConfirmationNode(GraphNode node) {
        fConfirmationNode = node;
        MatrixEditorPerspective p = getPerspective();
        if (p != null) {
            p.getMatrixNxNPanel().resetInstall();
        }
    }

    /**
     * returns the node to use for confirming values
     * before being collected.
     * @return the confirmation node, could be null
     */
    public GraphNode getConfirmationNode() {
        if (fConfirmationNode == null || fConfirmationNode.getSample() != null)
            return fConfirmationNode;
        else
            return null;
    }

    /**
     * A null id becomes an empty list, so the window is still shown with an empty selection passed
     * on.
     */
    public void displayMatrix(MatrixID id) {
        displayMatrices(id == null ? new ArrayList<MatrixID>(0) : Arrays.asList(id));
    }

    /**
     * setVisible(true) runs first so that the perspective exists and the list is loaded before the
     * selection is set. Ids are resolved to matrices through the MatrixSet.
     */
    public void displayMatrices(Collection<MatrixID> ids) {
        setVisible(true);
        if (getPerspective() != null) {
            getPerspective().setSelectedMatrices(getMatrixMgr().getAll(ids));
        }
    }

    public boolean isPerspectiveCreated() {
        return fPerspective != null;
    }

    /**
     * Lazily creates the perspective, except in headless mode where it stays null. Every caller of
     * this method must therefore handle null.
     */
    public MatrixEditorPerspective getPerspective() {
        if (fPerspective == null && !ApplicationInfo.isHeadless()) {
            fPerspective = makePerspective();
        }
        return fPerspective;
    }

    /**
     * Hiding before any perspective exists returns at once, so the window is not built just to be
     * hidden. Showing attaches the listener and reloads the full matrix list, because events were
     * missed while the listener was detached.
     */
    public void setVisible(boolean visible) {
        if (!isPerspectiveCreated() && !visible) {
            return;
        }
        MatrixEditorPerspective p = getPerspective();
        if (p == null) {
            return;
        }
        if (visible) {
            addListeners();
            p.setMatrixList(getMatrixMgr().getMatrices());
        } else {
            removeListeners();
        }
        fEditMatrixFrame.setVisible(visible);
    }

    /**
     * Files that do not yield a matrix are skipped. Each loaded matrix gets a unique name and a
     * unique color from the workspace palette, and its channels are reordered to match the first
     * sample that holds all of them. The result is true if at least one matrix was added, and
     * false for a null list.
     */
    public boolean openMatrixFiles(List<File> files) {
		if (files == null)
			return false;

        MatrixSet mgr = getWorkspace().getMatrices();
        boolean added = false;
        for (File file : files) {
            final CompensationMatrix newGroup = Compensation.getCompensationMatrixFromFile(file, getWorkspace(), null);
            if (newGroup != null) {
                newGroup.setName(NameUtil.uniqueName(newGroup.getName(), mgr.getNameUniquenesser()));
                newGroup.setColor(mgr.getUniqueColor(getWorkspace().getPrefs().getCompMatrixColors()));
                Sample s = findSampleWithParameters(newGroup.getChannelNamesList());
                if (s != null) {
                    newGroup.sortChannelList(s);
                }
                added = true;
                mgr.add(newGroup);
            }
        }
        return added;
    }
    
    /**
     * Only local file references are kept; any other kind of FJFileRef is dropped without notice
     * before the files are opened.
     */
    public void openMatrixRefs(List<FJFileRef> files) {
    	List<File> tmp = new ArrayList<>();
    	for(FJFileRef ref : files) {
    		if(ref instanceof LocalFile) tmp.add(((LocalFile)ref).getLocalFile());
    	}
    	openMatrixFiles(tmp);
    }

    /**
     * A NullPointerException here is treated as the user choosing no file: it is logged and
     * nothing is opened. Only one .mtx file can be picked per call.
     */
    public void chooseMatrixFiles() {
    	try {
    		LocalFile lf = new LocalFile(SDialogs.askUserOpenFile(getWorkspace().getFrame(), new DictKey(".mtx files"), null, null, new String[]{".mtx"}));
    		ArrayList<FJFileRef> files = new ArrayList<FJFileRef>();
    		files.add(lf);
    		openMatrixRefs(files);
    	} catch(NullPointerException ex) {
    		Log.debug("MatrixController: No file selected.");
    	}
    }

    /**
     * The file is saved as a clone named after the chosen file without its extension. For example,
     * "spill.mtx" saves a matrix named "spill", and the workspace matrix keeps its own name. The
     * matrix element is wrapped in a Gating-ML root, and write failures are shown in an error
     * dialog.
     */
    public void saveMatrixToFJComp(CompensationMatrix matrix) {
    	if(matrix == null) return;
    	Workspace ws = fActionManager.getWorkspace();
    	FileChooserRequest request = FileChooserRequest.save(fEditMatrixFrame, new DictKey("Save Matrix"), matrix.getName(), ws.getPrefs().getRecentDirectory(PrefsFJML.lastExportDirectory), new DictKey("XML Files"), new String[] {"mtx"});
    	FJFileRef ref = ws.askUserFindFile(request);
    	ws.getPrefs().saveRecentDirectory(PrefsFJML.lastExportDirectory, ref);
    	if(ref == null) return;
    	
    	SElement el = new SElement(GatingML.gatingML);
    	CompensationMatrix m = matrix.clone();
    	m.setName(FileUtil.stripExt(ref.getName()));

    	el.addContent(m.getElement());
    	
    	try {
			JdomUtil.write(el, ref.getLocalFile());
		} catch (JdomWriteFailed e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(fEditMatrixFrame, String.valueOf(e.getMessage()), new DictKey("Save Matrix").lookup(), JOptionPane.ERROR_MESSAGE);
		}
    }
    
    /**
     * The CSV is produced with a sample that contains every channel of the matrix, so channel
     * details can come from that sample. This sample is null when no workspace sample has them
     * all. The export directory is shared with the XML save.
     */
    public void saveMatrixToCSV(CompensationMatrix matrix) {
    	if(matrix == null) return;
    	Workspace ws = fActionManager.getWorkspace();
    	FileChooserRequest request = FileChooserRequest.save(fEditMatrixFrame, new DictKey("Save Matrix"), matrix.getName(), ws.getPrefs().getRecentDirectory(PrefsFJML.lastExportDirectory), new DictKey("CSV Files"), new String[] {"csv"});
    	FJFileRef ref = ws.askUserFindFile(request);
    	ws.getPrefs().saveRecentDirectory(PrefsFJML.lastExportDirectory, ref);
    	if(ref == null) return;
    	
    	Sample contextSample = findSampleWithParameters(matrix.getChannelNamesList());
    	String contents = matrix.toCSV(contextSample);
    	
    	try {
			FileUtil.write(ref.getLocalFile(), contents);
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(fEditMatrixFrame, String.valueOf(e.getMessage()), new DictKey("Save Matrix").lookup(), JOptionPane.ERROR_MESSAGE);
		}
    	
    }

    /**
     * Builds a files-only chooser filtered to one extension, parented on the perspective and
     * starting in the last samples directory. The same request serves both open and save,
     * depending on the save flag.
     */
    protected FJFileRef makeFileChooserRequest(DictKey title, TextPresentable extDesc, String ext, boolean save, String defaultName) {
        FileChooserRequest req = new FileChooserRequest();
        req.parentComponent = getPerspective();
        req.startLocation = getWorkspace().getPrefs().getRecentDirectory(PrefsFJML.lastSamplesDirectory);
        req.title = title;
        req.filter = new ExtensionFileFilter(extDesc, false, ext);
        req.filesOnly = true;
        req.saveFile = save;
        req.defaultFilename = defaultName;
        FJFileRef file = getWorkspace().askUserFindFile(req);
        return file;
    }

    /**
     * finds a sample that has all the listed parameters; or null if no sample
     * has all of the given parameters.
     * @param compChans
     */
    public Sample findSampleWithParameters(List<String> compChans) {
        // A single set is cleared and refilled for each sample. Samples are checked in sample
        // manager order, so the first match wins.
        HashSet<String> sampChans = new HashSet<>();
        for (Sample samp : getWorkspace().getSampleMgr().getSamples()) {
            sampChans.clear();
            sampChans.addAll(samp.getParameterNameList());
            if (ArrayUtil.containsAll(sampChans, compChans)) {
                return samp;
            }
        }
        return null;
    }

    /**
     * Only collected parameters are gathered. The LinkedHashSet drops identifiers that repeat
     * across samples and keeps them in the order first seen.
     */
    public Set<ParameterID> getWorkspaceUncompedParameters() {
        //get all samples and list their collected parameters
        Set<ParameterID> allChans = new LinkedHashSet<>();
        for (Sample samp : getWorkspace().getSampleMgr().getSamples()) {
            for (GParameter param : samp) {
                if (param.isCollected()) {
                    allChans.add(param.getIdentifier());
                }
            }
        }
        return allChans;
    }

    /**
     * The name comes from the localized "new matrix" key, made unique against existing names.
     * Adding the matrix to the MatrixSet is what makes it appear in the editor list, through the
     * list listener.
     */
    public MatrixID createIdentityMatrix(Collection<ParameterID> params) {
        MatrixSet madd = getMatrixMgr();
        String newName = NameUtil.uniqueName(new DictKey("plat.matrix.new").lookup(), madd.getNameUniquenesser());
        CompensationMatrix m = new CompensationMatrix(params, newName);
        m.setColor(madd.getUniqueColor(getWorkspace().getPrefs().getCompMatrixColors()));
        madd.add(m);
        return m.getID();
    }

    public void delete(CompensationMatrix matrix) {
        if (matrix == null) {
            return;
        }
        getMatrixMgr().remove(matrix.getID());
    }

    /**
     * The order flag is passed straight to the copy constructor. The copy gets a copy-style unique
     * name and a color distinct from existing matrices before it is added; a null original returns
     * null and adds nothing.
     */
    public CompensationMatrix duplicate(CompensationMatrix orig, boolean order) {
        if (orig == null) {
            return null;
        }
        MatrixSet mgr = getWorkspace().getMatrices();
        CompensationMatrix newMatrix = new CompensationMatrix(orig, order);
        newMatrix.setName(NameUtil.getCopyName(newMatrix.getName(), mgr.getNameUniquenesser()));
        newMatrix.setColor(ColorUtil.uniqueColor(mgr.getColorUniquenesser(), getWorkspace().getPrefs().getCompMatrixColors()));
        mgr.add(newMatrix);
        return newMatrix;
    }

    /**
     * The apply is deferred with invokeLater, so it runs on the Swing event thread after the
     * current event finishes. The group is given the matrix id rather than the matrix object.
     */
    public void apply(final CompensationMatrix matrix, final Group group) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                group.applyMatrix(matrix.getID());
            }
        });
    }

	/**
	 * @return current matrix in the table.  Could be ComparisonMatrix.
	 */
	public CompensationMatrix getDisplayedMatrix() {
		if (!isPerspectiveCreated()) {
			return null;
		}
		return getPerspective().getDisplayedMatrix();
	}

	/**
	 * Returns an empty list when no perspective exists, so this query never creates the window.
	 */
	public List<CompensationMatrix> getSelectedMatrices() {
		if (!isPerspectiveCreated()) {
			return new ArrayList<>(0);
		}
		return getPerspective().getSelectedMatrices();
	}

    /**
     * Zero selected gives a "none selected" message. One gives that matrix and the only true
     * canApplyToData. Two build a DIFF comparison and three or more a STD_DEV one. If the
     * comparison reports errors, the first error becomes the message, but the computed matrix is
     * still returned.
     */
    public MatrixDisplayInfo getDisplayMatrix(Collection<CompensationMatrix> selected) {
        int num = selected.size();
        MatrixDisplayInfo display = new MatrixDisplayInfo();

        if (num == 0) {
            display.info = NO_MATRIX_SELECTED;
        } else if (num == 1) {
            display.matrix = ArrayUtil.first(selected);
            display.info = DISPLAYING_MATRIX.withArgs(display.matrix.getName());
            display.canApplyToData = true;
        } else {
            ComparisonMatrix.Method method = (num == 2) ? Method.DIFF : Method.STD_DEV;
            ComparisonMatrix stat = new ComparisonMatrix(method, selected);
            List<? extends DictKey> errors = stat.calculate();
            if (errors.isEmpty()) {
                display.info = DISPLAYING_STAT_OF_SELECTED.withArgs(method.getNameKey().toString(), num);
            } else {
                display.info = errors.get(0);
            }
            display.matrix = stat;
        }
        return display;
    }

	/**
     * returns the first sample in sorted order, or null if there are no samples
     */
    public Sample findASampleToShow() {
        List<Sample> samplesSorted = getWorkspace().getSampleMgr().getSamplesSorted();

        if (!samplesSorted.isEmpty()) {
            return samplesSorted.get(0);
        }
        return null;
    }


    /**
     * Event types 2 and 3 reload the whole list, 4 reports a metadata change for the event's
     * matrix, and 5 a value change. Any other type is ignored.
     */
    protected class MatrixListChangeHandler implements FJEventListener<MatrixSetEvent> {
        public void fjEvent(MatrixSetEvent ev) {
            CompensationMatrix matrix = ev.getMatrix();
            MatrixEditorPerspective p = getPerspective();

            switch (ev.getType()) {
                case 2:
                case 3:
                    p.setMatrixList(getMatrixMgr().getMatrices());
                    break;
                case 4:
                    p.notifyMatrixMetadataChanged(matrix);
                    break;
                case 5:
                    p.notifyMatrixValueChanged(matrix);
                    break;
            }
        }
    }

    public void doSampleChanged() {
    }

    /* (non-Javadoc)
     * @see com.zaldaza.fensaza.core.FJAbstractController#getMoveToSiblingNextAction()
     */
    public FJAction getMoveToSiblingNextAction() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.zaldaza.fensaza.core.FJAbstractController#getMoveToSiblingPreviousAction()
     */
    public FJAction getMoveToSiblingPreviousAction() {
        return null;
    }

    public Object getNode() {
        return null;
    }


    /**
     * Result of getDisplayMatrix: the matrix to show, the message key for the status text, and
     * whether that matrix may be applied to data. The defaults are null, null and false.
     */
    public static class MatrixDisplayInfo {
        public CompensationMatrix matrix = null;
        public DictKey info = null;
        public boolean canApplyToData = false;
    }
}
