/*
 * Drives the compensation matrix editor window: it builds the frame and perspective lazily, opens,
 * creates, duplicates, deletes and saves matrices in the workspace's MatrixSet, and tracks which
 * channels of the displayed matrix are shown. Matrix changes flow one way, from the MatrixSet
 * through a listener that is registered while the window is shown back into the perspective, so
 * the view redraws after edits made anywhere. Channel visibility is the pair of a hidden-name set
 * and a show-all flag, which the visible-channel queries read. Queries about the displayed or
 * selected matrix never build the window, while showing, choosing a confirmation node or viewing
 * derived matrices does.
 */
package com.zaldaza.fensaza.application.compeditor;

import com.zaldaza.fensaza.application.comp.ComparisonMatrix;
import com.zaldaza.fensaza.application.comp.CosineSimilarityMatrix;
import com.zaldaza.fensaza.application.comp.EngineSSM;
import com.zaldaza.fensaza.application.comp.MatrixSet;
import com.zaldaza.fensaza.application.compeditor.model.ChannelList;
import com.zaldaza.fensaza.application.compeditor.model.CompensationChannel;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.compeditor.view.CompEditorFrame;
import com.zaldaza.fensaza.application.compeditor.view.MatrixEditorPerspective;
import com.zaldaza.fensaza.application.compeditor.view.MatrixEntryPanel;
import com.zaldaza.fensaza.application.compeditor.view.MatrixNxNPanel;
import com.zaldaza.fensaza.application.compeditor.view.PresentationTypeCombo;
import com.zaldaza.fensaza.application.workspace.WSUndoManager;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.FJAbstractController;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.LinearTransform;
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

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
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

/** Controller for the compensation matrix editor window.
 */
public class MatrixController extends FJAbstractController implements ActionListener {
	public static final DictKey DUP_TO_EDIT = new DictKey("plat.matrix.edit.viaduplicate");
	public static final DictKey CSV_FILES = new DictKey("plat.comp.io.save.csv");
	public static final DictKey FJ_COMP = new DictKey("plat.comp.io.save.fjmatrix");
    private static final DictKey CHOOSE_MATRIX_FILES = new DictKey("plat.matrix.choose.matrixfiles");
	private static final DictKey CHOOSE_MATRIX_SAVE_FILE = new DictKey("plat.comp.io.save.choose.matrixsavefile");

	/**
	 * Message keys for the status text that getDisplayMatrix puts in MatrixDisplayInfo.info, one
	 * per display case.
	 */
	private static final DictKey NO_MATRIX_SELECTED = new DictKey("plat.matrix.selection.none");
	private static final FormatKey DISPLAYING_STAT_OF_SELECTED = new FormatKey("plat.matrix.displaying.statof");
    private static final FormatKey DISPLAYING_MATRIX = new FormatKey("plat.matrix.displaying.matrix");
    private static final FormatKey DISPLAYING_MATRIX_SSMINPROGRESS = new FormatKey("plat.matrix.displaying.matrix.ssminprogress");
    private static final FormatKey DISPLAYING_MATRIX_SSM = new FormatKey("plat.matrix.displaying.matrix.ssm");
    private static final FormatKey DISPLAYING_MATRIX_DSSM = new FormatKey("plat.matrix.displaying.matrix.dssm");
    private static final FormatKey DISPLAYING_MATRIX_CSM = new FormatKey("plat.matrix.displaying.matrix.csm");

    /**
     * Built and filled with actions in the constructor, so it is ready before any window exists.
     */
    MatrixActionManager fActionManager = null;
    /**
     * Registered with the MatrixSet only between a show and a hide or exit; see setVisible.
     */
    private MatrixListChangeHandler fMatrixListHandler = new MatrixListChangeHandler();
    /**
     * When true, every channel counts as visible unless a caller passes ignoreShowAll.
     */
    boolean fShowAllChannels = false;
    /**
     * Parameter names of the displayed matrix that are hidden; consulted only when show-all is off
     * or ignored.
     */
    Set<String> fHiddenChannels = new HashSet<>();


	protected MatrixEditorPerspective fPerspective;								// should only be one matrix editor perspective
	private CompEditorFrame fEditMatrixFrame;


    /**
     * Starts from the compensation-editor overlay preference and then follows the perspective's
     * overlay control.
     */
    boolean fShowOverlay = (Boolean)FJPrefs.getPrefs().get(FJPrefsFJML.Compensation.ceOverlay);
   String fAllByChannel = null;
	private PresentationTypeCombo.PresentationType fPresentationType = PresentationTypeCombo.PresentationType.NxN;

	/**
	 * May be replaced later through setConfirmationNode; getConfirmationNode hides it while it has
	 * no sample.
	 */
	private GraphNode fConfirmationNode;

									
	public MatrixController(Workspace workspace, PopNode node) {
		super(workspace);
		fConfirmationNode = node;
		fActionManager = new MatrixActionManager(this, workspace);
		// Actions are created once here; the window and perspective are built later on demand.
		fActionManager.createActions();
	}

    @Override
    public MatrixActionManager getActionManager() {
		return fActionManager;
	}

	public GraphSpec getGraphSpec() {
		return null;
	}

	@Override
    public WSUndoManager getUndoManager() {
		return null;
	}

	@Override
    public Workspace getWorkspace() {
		return (Workspace) super.getWorkspace(); 
	}

	public MatrixSet getMatrixMgr() {
		return getWorkspace().getMatrices();
	}

	/**
	 * The frame is built once and reused, but each call makes a new perspective and swaps it in as
	 * the content pane, then packs the frame to fit; only getPerspective stores the result in
	 * fPerspective.
	 */
	public MatrixEditorPerspective makePerspective() {
		if (fEditMatrixFrame == null) {
			fEditMatrixFrame = buildWindow();
		}
    	MatrixEditorPerspective edp = new MatrixEditorPerspective(this);
		fEditMatrixFrame.setContentPane(edp);
    	fEditMatrixFrame.pack();
		return edp;
	}

    private MatrixNxNPanel getMatrixNxNPanel() {
        return fPerspective.getMatrixNxNPanel();
    }

	@Override
	public JFrame getJFrame() {
		return fEditMatrixFrame;
	}

	public boolean hasFrame() {		return true;	}
	protected boolean isControllerDestroyedOnWindowClose() { return false; }

	public void moveToSibling(int dir) {
		Debug.println("moveToSibing = " + dir, new Object[0]);
	}

	public void doEval() {
	}
	
	/**
	 * Attaches the controller's listeners to the new frame and places it at the workspace view's
	 * shoulder location; it is not shown here.
	 */
	protected CompEditorFrame buildWindow() {

		CompEditorFrame frame = new CompEditorFrame(this);

        installListeners(frame);

		//--Position window
		frame.setLocation(getWorkspace().getView().getShoulderLocation());
		
		return frame;
	}

	/** calls exitAction from super class and removes the matrix list listener. */
	@Override
	public void exitAction() {
		super.exitAction();
		removeListeners();
	}

	/**
	 * Adds the matrix-list handler to the MatrixSet's event delegate so matrix events reach the
	 * perspective.
	 */
	public void addListeners() {
	  	getWorkspace().getMatrices().getDelegate().add(fMatrixListHandler);
	}
	
	public void removeListeners() {
	  	getWorkspace().getMatrices().getDelegate().remove(fMatrixListHandler);
	}

	public CompEditorFrame getEditMatrixFrame() {
		return fEditMatrixFrame;
	}

	/**
	 * Rebuilds the hidden set from scratch and puts every channel name of the displayed matrix
	 * into it, so afterwards no channel is visible unless show-all is on; with no displayed matrix
	 * the set ends empty.
	 */
	public void resetHiddenChannels() {
		fHiddenChannels.clear();
		CompensationMatrix m = getDisplayedMatrix();
		if (m != null) {
			fHiddenChannels.addAll(m.getChannelNamesList());
		}
	}

	/**
	 * Set add and remove report whether membership changed, so the perspective is notified only on
	 * a real change; hiding an already hidden name does nothing.
	 */
	public void setChannelVisible(String name,boolean visible) {
		boolean changed;
		if (visible) {
			changed = fHiddenChannels.remove(name);
		} else {
			changed = fHiddenChannels.add(name);
		}
		if (changed) {
			getPerspective().notifyVisibleChannelsChanged(isShowAllChannels());
		}
	}

	/**
	 * Stores the flag but tells the perspective only when the value actually flips.
	 */
	public void setShowAllChannels(boolean showAll) {
		boolean changed = showAll != fShowAllChannels;
		fShowAllChannels = showAll;
		if (changed) {
			getPerspective().notifyVisibleChannelsChanged(fHiddenChannels.isEmpty());
		}
	}
	public boolean isShowAllChannels() {
		return fShowAllChannels;
	}

	/**
	 * Show-all wins unless ignoreShowAll is set; otherwise a channel is visible exactly when its
	 * name is absent from the hidden set.
	 */
	public boolean isChannelVisible(String name,boolean ignoreShowAll) {
		if (!ignoreShowAll && isShowAllChannels()) {
			return true;
		}
		return !fHiddenChannels.contains(name);
	}

    @Override
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        MatrixNxNPanel perspective = (fPerspective == null ? null : getMatrixNxNPanel());
        if (perspective == null) {
            return;
        }

        MatrixNxNPanel table = getMatrixNxNPanel();
		if (table == null) {
			return;
		}
        if ("overlayRaw".equals(command)) {
			// Copies the overlay state from the perspective, then asks the table to re-render with
			// it.
			fShowOverlay = fPerspective.getShowOverlay();
			table.presentationTypeChanged();
        }
        if ("presentationComboBoxChanged".equals(command)) {
			// The chosen type must be stored before the table re-renders, since the panel reads it
			// from this controller.
			setPresentationType(table.getSelectedPresentationType());
			table.presentationTypeChanged();

        }
    }

	public PresentationTypeCombo.PresentationType getPresentationType() {
		return fPresentationType;
	}
	public void setPresentationType(PresentationTypeCombo.PresentationType pt) {
		this.fPresentationType = pt;
	}

	public void setAllByChannel(String ch) {
		fAllByChannel = ch;
	}
	public String getAllByChannel() {
		return fAllByChannel;
	}
	public void setShowOverlay(boolean show) {
		fShowOverlay = show;
	}
	public boolean getShowOverlay() {
		return fShowOverlay;
	}


	public List<String> getVisibleChannelsList() {
		return getVisibleChannelsList(false);
	}

	/**
	 * Walks the displayed matrix's channel names in matrix order and keeps the visible ones;
	 * without a displayed matrix the list is empty.
	 */
	public List<String> getVisibleChannelsList(boolean ignoreShowAll) {
        List<String> visibleChannels = new ArrayList<>();
		CompensationMatrix m = getDisplayedMatrix();
		if (m == null) {
			return visibleChannels;
		}
        for (String channel : m.getChannelNamesList()) {
            if (isChannelVisible(channel, ignoreShowAll)) {
                visibleChannels.add(channel);
            }
        }
		return visibleChannels;
    }

	/**
	 * Same filter as getVisibleChannelsList, but returns the channel objects rather than their
	 * names.
	 */
	public ChannelList getVisibleChannels(boolean ignoreShowAll) {
		CompensationMatrix m = getDisplayedMatrix();
		ChannelList channels = new ChannelList();
		if (m == null) {
			return channels;
		}
		for (CompensationChannel channel : m.getChannelList()) {
			if (isChannelVisible(channel.getParameterName(), ignoreShowAll)) {
				channels.add(channel);
			}
		}
		return channels;
	}

	/**
	 * Filters by parameter name but returns each visible channel's compensated-parameter name,
	 * looked up through the matrix's channel list, in matrix order.
	 */
	public List<String> getVisibleChannelsCompList(boolean ignoreShowAll) {
		List<String> visibleChannels = new ArrayList<>();
		CompensationMatrix m = getDisplayedMatrix();
		if (m == null) {
			return visibleChannels;
		}
		for (String channel : m.getChannelNamesList()) {
			if (isChannelVisible(channel, ignoreShowAll)) {
				visibleChannels.add(m.getChannelList().findChannel(channel).getParamCompName());
			}
		}
		return visibleChannels;
	}

	/**
	 * Counts the hidden channels as matrix width minus visible names; for example width 8 with 5
	 * visible gives 3. Without a displayed matrix it is 0.
	 */
	public int getHiddenChannelCount(boolean ignoreShowAll) {
		CompensationMatrix m = getDisplayedMatrix();
		if (m != null) {
			return m.getWidth() - getVisibleChannelsList(ignoreShowAll).size();
		}
		return 0;
	}


	/**
	 * A spectral matrix lists all of its detectors regardless of channel visibility; any other
	 * matrix falls back to the visible channel names.
	 */
	public List<String> getVisibleDetectorsList() {
		if (getDisplayedMatrix().isSpectral()) {
			return getDisplayedMatrix().getAllDetectorsNameList();
		} else {
			return getVisibleChannelsList();
		}
	}

	@Override
	public void extract(boolean selectedOnly) {
	}

	/**
	 * getPerspective builds the window when needed, so the null check only skips the reset in
	 * headless runs.
	 */
	public void setConfirmationNode(GraphNode cng) {
		fConfirmationNode = cng;
		MatrixEditorPerspective perspective = getPerspective();
		if (perspective != null) {
			perspective.getMatrixNxNPanel().resetInstall();
		}
	}
	/**
	 * A node without a sample is reported as no confirmation node, though the field keeps it.
	 */
	public GraphNode getConfirmationNode() {
		if (fConfirmationNode != null && fConfirmationNode.getSample() == null) {
			return null;
		}
		return fConfirmationNode;
	}

	/**
	 * A null ID becomes an empty list, which shows the window with no matrix selected.
	 */
	public void displayMatrix(CompensationMatrix.MatrixID matrixID) {
		displayMatrices(matrixID == null? new ArrayList<CompensationMatrix.MatrixID>(0) : Arrays.asList(matrixID));
	}

	/**
	 * Shows the window first so the perspective exists, then selects whichever matrices the set
	 * holds for the given IDs.
	 */
	public void displayMatrices(Collection<CompensationMatrix.MatrixID> m) {
		setVisible(true);
		if (getPerspective() != null) {
			getPerspective().setSelectedMatrices(getMatrixMgr().getAll(m));
		}
	}

	public boolean isPerspectiveCreated() { return fPerspective != null; }
	/**
	 * Builds the perspective, and with it the frame, on first use; in headless mode it stays null
	 * and callers must handle that.
	 */
	public MatrixEditorPerspective getPerspective() {
		if (fPerspective == null && !ApplicationInfo.isHeadless()) {
			fPerspective = makePerspective();
		}
		return fPerspective;
	}

	/**
	 * Hiding when nothing was ever built is a no-op, so a hide never creates a window. Showing
	 * removes the handler before adding it again and reloads the matrix list, so the view starts
	 * in step with the set.
	 */
	public void setVisible(boolean visible) {
		if (isPerspectiveCreated() || visible) {
			MatrixEditorPerspective perspective = getPerspective();
			if (perspective == null) {
				return;
			}
			if (visible) {
				removeListeners();
				addListeners();
				perspective.setMatrixList(getMatrixMgr().getMatrices());
			} else {
				removeListeners();
			}
			fEditMatrixFrame.setVisible(visible);
		}
	}

    /**
     * Each file that loads gets a name and a color unique within the set, has its channels ordered
     * like the first sample holding all of them, and is added; files that give no matrix are
     * skipped. Returns true if at least one matrix was added, false for a null list.
     */
    public boolean openMatrixFiles(List<File> files) {
		if (files == null) {
			return false;
		}
        final MatrixSet matrices = getWorkspace().getMatrices();
        boolean anyOpened = false;
		for (File file : files) {
            CompensationMatrix m = Compensation.getCompensationMatrixFromFile(file, getWorkspace(), null);
            if (m != null) {
                m.setName(NameUtil.uniqueName(m.getName(), matrices.getNameUniquenesser()));
                m.setColor(matrices.getUniqueColor(getWorkspace().getPrefs().getCompMatrixColors()));
                Sample sample = findSampleWithParameters(m.getChannelNamesList());
                if (sample != null) {
                    m.sortChannelList(sample);
                }
                anyOpened = true;
                matrices.add(m);
            }
        }
		return anyOpened;
	}

	/**
	 * Only local file references are opened; other kinds are dropped without notice.
	 */
	public void openMatrixRefs(List<FJFileRef> fileRefs) {
		List<File> files = new ArrayList<>();
		for (FJFileRef ref : fileRefs) {
			if (ref instanceof LocalFile) {
				files.add(((LocalFile)ref).getLocalFile());
			}
		}
		openMatrixFiles(files);
	}

    /**
     * A NullPointerException anywhere in this path is logged as no file selected and otherwise
     * ignored.
     */
    public void chooseMatrixFiles() {
		try {
			FJFileRef fileRef = new LocalFile(SDialogs.askUserOpenFile(getWorkspace().getFrame(), new DictKey(".mtx files"), null, null, new String[]{".mtx"}));
			List<FJFileRef> refs = new ArrayList<>();
			refs.add(fileRef);
			openMatrixRefs(refs);
		} catch (NullPointerException e) {
			Log.debug("MatrixController: No file selected.");
		}
    }

	/**
	 * Writes a clone so that renaming it after the chosen file leaves the workspace's matrix
	 * unchanged; the matrix element is wrapped in a Gating-ML root element. A write failure is
	 * only printed.
	 */
	public void saveMatrixToFJComp(CompensationMatrix m) {
		if (m == null) {
			return;
		}

		Workspace ws = fActionManager.getWorkspace();
		FJFileRef saveFile = ws.askUserFindFile(FileChooserRequest.save(fEditMatrixFrame, new DictKey("Save Matrix"), m.getName(),
                ws.getPrefs().getRecentDirectory(PrefsFJML.lastExportDirectory),
                new DictKey("XML Files"), new String[]{"mtx"}));
		ws.getPrefs().saveRecentDirectory(PrefsFJML.lastExportDirectory, saveFile);

		if (saveFile != null) {
			SElement docRoot = new SElement(GatingML.gatingML);

			CompensationMatrix copymatrix = m.clone();
			copymatrix.setName(FileUtil.stripExt(saveFile.getName()));

			docRoot.addContent(copymatrix.getElement());

			try {
				JdomUtil.write(docRoot,saveFile.getLocalFile());
			} catch (JdomWriteFailed e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The matrix's CSV form takes a sample with all its channels, found as in openMatrixFiles,
	 * which is null when no sample has them all; an IOException is only printed.
	 */
	public void saveMatrixToCSV(CompensationMatrix m) {
		if (m == null) {
			return;
		}

		Workspace ws = fActionManager.getWorkspace();
		FJFileRef saveFile = ws.askUserFindFile(FileChooserRequest.save(fEditMatrixFrame, new DictKey("Save Matrix"), m.getName(),
                ws.getPrefs().getRecentDirectory(PrefsFJML.lastExportDirectory),
                new DictKey("CSV Files"), new String[]{"csv"}));
		ws.getPrefs().saveRecentDirectory(PrefsFJML.lastExportDirectory, saveFile);

	    if (saveFile != null) {
            List<String> channelList = m.getChannelNamesList();
            Sample sample = findSampleWithParameters(channelList);
		    String s = m.toCSV(sample);
		    try {
				FileUtil.write(saveFile.getLocalFile(), s);
			} catch (IOException e) {
				e.printStackTrace();
			}
	    }
	}

	/**
	 * Builds a chooser that starts in the last samples directory, shows only files with the one
	 * given extension, and is a save dialog when askForName is true.
	 */
	protected FJFileRef makeFileChooserRequest(DictKey title, TextPresentable filterLabel, String filterExt, boolean askForName, String initialFileName) {
		FileChooserRequest chooserMap = new FileChooserRequest();
		chooserMap.parentComponent = getPerspective();
		chooserMap.startLocation = getWorkspace().getPrefs().getRecentDirectory(PrefsFJML.lastSamplesDirectory);
		chooserMap.title = title;
		chooserMap.filter = new ExtensionFileFilter(filterLabel, false, new String[]{filterExt});
		chooserMap.filesOnly = true;
		chooserMap.saveFile = askForName;
		chooserMap.defaultFilename = initialFileName;
            
		return getWorkspace().askUserFindFile(chooserMap);
	}

    /**
     * Returns the first sample, in sample-manager order, whose parameter names include every name
     * given, or null when none does; the one set is cleared and refilled per sample rather than
     * reallocated.
     */
    public Sample findSampleWithParameters(List<String> parameters) {
        Set<String> sampleParams = new HashSet<>();
        for (Sample s : getWorkspace().getSampleMgr().getSamples()) {
            sampleParams.clear();
            sampleParams.addAll(s.getParameterNameList());
            if (ArrayUtil.containsAll(sampleParams, parameters)) {
                return s;
            }
        }
        return null;
    }

    /**
     * Collects the identifiers of collected parameters across all samples; the LinkedHashSet drops
     * repeats and keeps first-seen order.
     */
    public Set<ParameterID> getWorkspaceUncompedParameters() {
        Set<ParameterID> parameters = new LinkedHashSet<>();
        for (Sample s : getWorkspace().getSampleMgr().getSamples()) {
            for (GParameter p : s) {
                if (p.isCollected()) {
                    parameters.add(p.getIdentifier());
                }
            }
        }
        return parameters;
    }

	/**
	 * Names the new matrix from the dictionary base name made unique within the set, gives it a
	 * color not yet used there, adds it and returns its ID.
	 */
	public CompensationMatrix.MatrixID createIdentityMatrix(Collection<ParameterID> paramIDs) {
		MatrixSet matrices = getMatrixMgr();

		String baseName = new DictKey("plat.matrix.new").lookup();
		String uniqueName = NameUtil.uniqueName(baseName, matrices.getNameUniquenesser());

		CompensationMatrix m = new CompensationMatrix(paramIDs, uniqueName);

		// Give the new matrix a new color
		m.setColor(matrices.getUniqueColor(getWorkspace().getPrefs().getCompMatrixColors()));
		matrices.add(m);
        return m.getID();
	}

	public void delete(CompensationMatrix m) {
		if (m == null) {
			return;
		}

        // Removal goes through the set by ID, which fires the event that updates the list in the
        // perspective.
        getMatrixMgr().remove(m.getID());
	}

    /**
     * Copies the matrix through the copy constructor with the sameChannels flag, gives it a copy
     * name and a unique color, adds it to the workspace set and returns it; a null input returns
     * null.
     */
    public CompensationMatrix duplicate(CompensationMatrix m, boolean sameChannels) {
        if (m == null) {
            return null;
        }

        MatrixSet matrices = getWorkspace().getMatrices();
        CompensationMatrix result = new CompensationMatrix(m, sameChannels);
        result.setName(NameUtil.getCopyName(result.getName(), matrices.getNameUniquenesser()));
        result.setColor(ColorUtil.uniqueColor(matrices.getColorUniquenesser(), getWorkspace().getPrefs().getCompMatrixColors()));
        matrices.add(result);
        return result;
    }

    /**
     * The apply is queued with invokeLater, so it runs on the Swing event thread after the current
     * event has finished, not before this method returns.
     */
    public void apply(final CompensationMatrix m, final Group group) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                group.applyMatrix(m.getID());
            }
        });
    }

	public CompensationMatrix getDisplayedMatrix() {
		if (!isPerspectiveCreated()) {
			return null;    // don't create the perspective just to ask for the displayed matrix
		}
        return getPerspective().getDisplayedMatrix();
    }

    public List<CompensationMatrix> getSelectedMatrices() {
        if (!isPerspectiveCreated()) {
			return new ArrayList<>(0);    // don't create the perspective just to ask for the selected matrices
		}
		return getPerspective().getSelectedMatrices();
    }

    /**
     * Result of getDisplayMatrix; canApplyToData is set only when a single matrix is shown.
     */
    public static class MatrixDisplayInfo {
        public CompensationMatrix matrix = null;
        public DictKey info = null;
        public boolean canApplyToData = false;
        public Color color = Color.BLACK;
    }

    public MatrixDisplayInfo getDisplayMatrix(Collection<CompensationMatrix> matrices) {
    	return getDisplayMatrix(matrices, false, false, false);
    }
    
    /**
     * With one matrix, the CSM message wins over the others, then DSSM over SSM; with none of the
     * flags it is the plain message, so SSM and DSSM both set gives the DSSM text. Two matrices
     * are compared by DIFF and three or more by STD_DEV. If the comparison returns messages, the
     * first one is shown instead of the default text.
     */
    public MatrixDisplayInfo getDisplayMatrix(Collection<CompensationMatrix> matrices, boolean showSSM, boolean showDSSM, boolean showCSM) {
        int size = matrices.size();
        
        MatrixDisplayInfo result = new MatrixDisplayInfo();

        if (size == 0) {
            result.info = NO_MATRIX_SELECTED;
        } else if (size == 1) {
            result.matrix = ArrayUtil.first(matrices);
            if (showSSM) {
    			result.info = DISPLAYING_MATRIX_SSM.withArgs(result.matrix.getName());
            }
            if (showDSSM) {
    			result.info = DISPLAYING_MATRIX_DSSM.withArgs(result.matrix.getName());
            }
            if (showCSM) {
    			result.info = DISPLAYING_MATRIX_CSM.withArgs(result.matrix.getName());
            } else if (!showSSM && !showDSSM) {
                result.info = DISPLAYING_MATRIX.withArgs(result.matrix.getName());
	        }
            result.canApplyToData = true;
        } else {
            ComparisonMatrix.Method method;
            if (size == 2) {
                method = ComparisonMatrix.Method.DIFF;
            } else {
                method = ComparisonMatrix.Method.STD_DEV;
            }
            ComparisonMatrix cm = new ComparisonMatrix(method, matrices);
            List<DictKey> statistic = cm.calculate();
            if (statistic.isEmpty()) {
                // Tell the user which statistic of the selected matrices is displayed
                result.info = DISPLAYING_STAT_OF_SELECTED.withArgs(method.getNameKey().toString(), size);
            } else {
                result.info = statistic.get(0);
            }
            result.matrix = cm;
        }
        
        return result;
    }

    /**
     * Picks the first sample of the sorted sample list, or null when the workspace has none.
     */
    public Sample findASampleToShow() {
        List<Sample> samples = getWorkspace().getSampleMgr().getSamplesSorted();
        if (!samples.isEmpty()) {
            return samples.get(0);
        }
        return null;
    }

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

	@Override
	public Object getNode() {
		return null;
	}

    /**
     * Switches the perspective to the SSM view of the matrix, or shows an error dialog when no SSM
     * has been computed.
     */
    public void viewSSMMatrix(CompensationMatrix m) {
        if (m != null && m.getSSM() != null) {
        	getPerspective().displayMatrix(m, true, false, false, false);
        } else {
            JOptionPane.showMessageDialog(getPerspective(),
                    "Attempted to view SSM for matrix " + m.getName() + " but SSM has not been calculated for this compensation matrix.",
                    "SSM matrix does not exist.",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * As viewSSMMatrix, for the Total Spread Matrix.
     */
    public void viewDSSMMatrix(CompensationMatrix m) {
        if (m != null && m.getDSSM() != null) {
        	getPerspective().displayMatrix(m, false, true, false, false);
        } else {
            JOptionPane.showMessageDialog(getPerspective(),
                    "Attempted to view Total Spread Matrix for matrix " + m.getName() + " but Total Spread Matrix has not been calculated for this compensation matrix.",
                    "Total Spread Matrix matrix does not exist.",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * As viewSSMMatrix, for the cosine similarity matrix.
     */
    public void viewCSMMatrix(CompensationMatrix m) {
        if (m != null && m.getCSM() != null) {
        	getPerspective().displayMatrix(m, false, false, true, false);
        } else {
            JOptionPane.showMessageDialog(getPerspective(),
                    "Attempted to view cosine similarity matrix for matrix " + m.getName() + " but cosine similarity matrix has not been calculated for this compensation matrix.",
                    "Cosine similarity matrix does not exist.",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Displays the cosine similarity values, then builds a heat map over the fixed range 0 to 1
     * whose row and column labels follow the CSM's parameter order, index by index, and shows it
     * in the perspective.
     */
    public void viewCSMChart(CompensationMatrix m) {
        if (m != null && m.getCSM() != null) {
        	viewCSMMatrix(m);
            HeatMapChart chart = new HeatMapChart(getWorkspace());
            CosineSimilarityMatrix csm = m.getCSM();
            chart.init(new LinearTransform(0.0, 1.0), csm);
            int index = 0;
            for (String param : csm.getParametersList()) {
            	String str =MatrixEntryPanel.getFinalName(this, m, true, param);
                chart.setParameterLabel(index, str);
    			index++;
            }
            getPerspective().displayComponent(chart);
        } else {
            JOptionPane.showMessageDialog(getPerspective(),
                    "Attempted to view cosine similarity chart " + m.getName() + " but cosine similarity matrix has not been calculated for this compensation matrix.",
                    "Cosine similarity matrix does not exist.",
                    JOptionPane.ERROR_MESSAGE);
        }
    }


    /**
     * Redisplays the matrix with every derived-view flag off, which returns to its plain view.
     */
    public void closeSSMMatrix(CompensationMatrix m) {
    	getPerspective().displayMatrix(m, false, false, false, false);
    }

	/**
	 * The save helpers share saveSSMMatrixDialog; the prefix becomes the dialog title, the default
	 * file name and the top-left CSV cell.
	 */
	public void saveSSMMatrix(CompensationMatrix m) {
		if (m.getSSM() != null) {
			saveSSMMatrixDialog(m, "SSM", m.getSSM(), false);
		} else {
            JOptionPane.showMessageDialog(getPerspective(),
                    "Attempted to save SSM for matrix " + m.getName() + " but SSM has not been calculated for this compensation matrix.",
                    "SSM matrix does not exist.",
                    JOptionPane.ERROR_MESSAGE);
		}
	}

	public void saveDSSMMatrix(CompensationMatrix m) {
		if (m.getDSSM() != null) {
			saveSSMMatrixDialog(m, "Total Spread Matrix", m.getDSSM(), false);
		} else {
            JOptionPane.showMessageDialog(getPerspective(),
                    "Attempted to save Total Spread Matrix for matrix " + m.getName() + " but Total Spread Matrix has not been calculated for this compensation matrix.",
                    " Total Spread Matrix matrix does not exist.",
                    JOptionPane.ERROR_MESSAGE);
		}
	}

	public void saveCSMMatrix(CompensationMatrix m) {
		if (m.getCSM() != null) {
			saveSSMMatrixDialog(m, "CSM", m.getCSM(), true);
		} else {
            JOptionPane.showMessageDialog(getPerspective(),
                    "Attempted to save Cosine Similarity for matrix " + m.getName() + " but Cosine Similarity has not been calculated for this compensation matrix.",
                    " Cosine Similarity matrix does not exist.",
                    JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Writes a square matrix as CSV: a header row of the prefix and one name per parameter, then
	 * one row per parameter with its label and its values. For cosine matrices both header sets
	 * use raw parameter names; otherwise columns use names with the comp marker stripped and rows
	 * use the stripped comp name, falling back to the plain name.
	 */
	private void saveSSMMatrixDialog(CompensationMatrix m, String prefix, EngineSSM ssm, boolean cosine) {
		Workspace ws = getWorkspace();
		if (ws == null) {
			return;
		}
		
		FileChooserRequest dialog = FileChooserRequest.save(
				 fEditMatrixFrame, 
				 new DictKey("Save " + prefix),
				 m.getName(), 
				 ws.getPrefs().getRecentDirectory(PrefsFJML.lastExportDirectory),
				 new DictKey("CSV Files"),
				 new String[]{"csv"});
		
		double[][] mat = ssm.getMatrix();
		ParameterID[] params = ssm.getParameters();
		
		String ssmStr = prefix; 
        String[] csvHeaders = new String[params.length + 1];
        csvHeaders[0] = new String(ssmStr);
        String[] csvRowHeaders = new String[params.length];
        if (cosine) {
	        for (int i = 0; i < params.length; i++) {
	        	csvHeaders[i + 1] = params[i].getName();
	        	csvRowHeaders[i] = params[i].getName();
	        }
        } else {
	        for (int i = 0; i < params.length; i++) {
	        	csvHeaders[i + 1] = MatrixEntryPanel.stripComp(params[i].getName());
	        }
	        for (int i = 0; i < params.length; i++) {
	        	String commpname = params[i].getCompName();
		        csvRowHeaders[i] = MatrixEntryPanel.stripComp(commpname != null? commpname : params[i].getName());
	        }
        }

	   	dialog.title = new DictKey("Save " + prefix);
    	dialog.filter = new ExtensionFileFilter(new DictKey("fj.document.type.csv"), true, new String[]{"csv"});
	    dialog.saveFile = true;
	    dialog.defaultFilename = prefix + "_" + m.getName() + ".csv";
	    dialog.filesOnly = true;
		// The chosen directory is remembered before the null check; a cancelled dialog writes
		// nothing.
		FJFileRef saveFile = ws.askUserFindFile(dialog);

		ws.getPrefs().saveRecentDirectory(PrefsFJML.lastExportDirectory, saveFile);
        
        if (saveFile == null) {
        	return;
        }
        
        BufferedWriter csvFile = null;
        try {
            csvFile = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(saveFile.getLocalFilepath())));
            StringBuffer entry;
            // Write the header row.
            entry = new StringBuffer();
            // Commas go between cells only, so 3 parameters give 4 header cells and 3 commas.
            for (int col = 0; col <= csvHeaders.length - 1; col++) {
                entry.append(csvHeaders[col]);
                if (col != csvHeaders.length - 1) {
                    entry.append(",");
                }
            }
            csvFile.write(entry.toString() + "\n");

            // Write the data rows.
            for (int row = 0; row < csvRowHeaders.length; row++) {
                entry = new StringBuffer();
                entry.append(csvRowHeaders[row]);
                entry.append(",");
                // The data loop runs over the parameter count; csvHeaders.length - 2 is the last
                // column index, so with 3 parameters no comma follows column 2.
                for (int col = 0; col < csvRowHeaders.length; col++) {
                    entry.append(mat[row][col]);
                    if (col != csvHeaders.length - 2) {
                        entry.append(",");
                    }
                }
                csvFile.write(entry.toString() + "\n");
            }
            csvFile.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
			// Closes the writer again; any exception here, including when it never opened, is
			// swallowed.
			try {
				csvFile.close();
			} catch (Exception ignored) {
			}
		}
	}

    /**
     * Maps MatrixSet event types to perspective updates: types 2 and 3 reload the whole matrix
     * list, 4 to 8 refresh metadata, values or a derived matrix for the event's matrix, and other
     * types are ignored. getPerspective here may build the perspective when it does not exist yet.
     */
    protected class MatrixListChangeHandler implements FJEventListener<MatrixSet.MatrixSetEvent> {
        @Override
        public void fjEvent(MatrixSet.MatrixSetEvent e) {
            CompensationMatrix m = e.getMatrix();
        	MatrixEditorPerspective perspective = getPerspective();
            switch (e.getType()) {
                case 2:
                case 3:
                    perspective.setMatrixList(getMatrixMgr().getMatrices());
                    break;
                case 4:
                    perspective.notifyMatrixMetadataChanged(m);
                    break;
                case 5:
                	perspective.notifyMatrixValueChanged(m);
                    break;
                case 6:
					perspective.notifyMatrixSSMChanged(m);
                case 7:
					perspective.notifyMatrixDSSMChanged(m);
                    break;
                case 8:
					perspective.notifyMatrixCSMChanged(m);
                    break;
                default:
                    break;
            }
        }
    }




}
