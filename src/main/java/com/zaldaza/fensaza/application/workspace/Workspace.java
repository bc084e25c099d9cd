/*
 * Holds the state of one open analysis document: the sample, group, keyword, node, parameter-set,
 * cytometer and undo managers, the table, layout, plate and script editors, compensation matrices,
 * normalization models, detector weights and a list of attached servers and plugins. init builds
 * the managers and editors in a fixed order, optionally opens a file, then builds ribbons and
 * schedules a scan of the default gene set folder. getElement writes the state to an SElement
 * tree, and stateFromElement and setElement read it back, after which a WorkspaceNewnessDetection
 * hash marks the loaded state as unchanged. Changes are broadcast through firePropertyChange with
 * WSPropertyChange keys and usually followed by inval, which refreshes the sample and parameter
 * views.
 */
package com.zaldaza.fensaza.application.workspace;

import com.obberex.print.PrintLayout;
import com.fensaza.lib.GeneSetUtil;
import com.fensaza.lib.SampleParameterSetMgr;
import com.fensaza.lib.WSParameterSetMgr;
import com.fensaza.lib.parameters.GateParameterSet;
import com.fensaza.lib.parameters.ParameterSet;
import com.fensaza.lib.parameters.ParameterSetCollection;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.lib.parameters.ParameterSetMgr;
import com.fensaza.lib.parameters.ParameterSetMgrInterface;
import com.fensaza.lib.parameters.ParameterSetUtil;
import com.fensaza.normalization.NormalizationModel;
import com.zaldaza.Prefs;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.comp.MatrixSet;
import com.zaldaza.fensaza.application.compeditor.MatrixController;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.compeditor.model.WeightIOptimizationAttributeModel;
import com.zaldaza.fensaza.application.flowdx.FlowDxClientExecuter;
import com.zaldaza.fensaza.application.engine.EngineUtil;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonStructure;
import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonStructure;
import com.zaldaza.fensaza.application.scripting.ScriptEditorController;
import com.zaldaza.fensaza.application.scripting.ScriptEvaluator;
import com.zaldaza.fensaza.application.scripting.WSScriptEvaluator;
import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonStructure;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.actions.WSFontEdit;
import com.zaldaza.fensaza.application.workspace.manager.WSClipboard;
import com.zaldaza.fensaza.application.workspace.manager.WSDocument;
import com.zaldaza.fensaza.application.workspace.manager.WSGroupMgr;
import com.zaldaza.fensaza.application.workspace.manager.WSKeywordMgr;
import com.zaldaza.fensaza.application.workspace.manager.WSNodeMgr;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.application.workspace.manager.WSSampleMgr;
import com.zaldaza.fensaza.application.workspace.manager.WSSopMgr;
import com.zaldaza.fensaza.application.workspace.manager.WSViewMgr;
import com.zaldaza.fensaza.application.workspace.manager.WSWinListMgr;
import com.zaldaza.fensaza.application.workspace.treetables.GroupTreeTable;
import com.zaldaza.fensaza.application.workspace.treetables.STreeTable;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTreeTable;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.ParameterSetTreeRow;
import com.zaldaza.fensaza.application.workspace.view.WSParameterSetViewMgr;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonStructure;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.dialogs.export.ExportModel;
import com.zaldaza.fensaza.dialogs.miflowcyt.MIFlowCytElement;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.utility.WorkspaceXMLReducer;
import com.zaldaza.fensaza.fjml.NonWorkspacePrefs;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.CommandLineUtil;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.fensaza.server.ServerConfiguration;
import com.zaldaza.lib.FensaZaZipper;
import com.zaldaza.lib.PrintManager;
import com.zaldaza.lib.application.engine.FensaZaServerClientInterface;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.FileFormatInference;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.file.uri.FJServerHttpFile;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.gui.FJRibbonUtil;
import com.zaldaza.lib.gui.actions.FJPrefsAction;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.listeners.LocaleChangeEvent;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.validation.ValidationException;
import com.zaldaza.lib.IterationControlGenerator;
import com.zaldaza.lib.core.FJEnvoyPluginInterface;
import com.zaldaza.lib.explorer.IterativeExplorer;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.WindowState;
import com.zaldaza.lib.xml.WindowStateElement;

import java.awt.Font;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;

/**
 * <p>
 * Keeps track of samples, groups and worksheet settings.
 * </p>
 */

public class Workspace
		extends SWorkspace {
	/**
	 * Notified to the user by setElement when reading a workspace element throws anything.
	 */
	private static final ErrorKey err2 = new ErrorKey("ws.err.err2");
	/**
	 * Newness detector whose stored hash is the baseline for isWorkspaceDirty; init and
	 * stateFromElement create it and take a hash once loading has finished.
	 */
	private WorkspaceNewnessDetection wnd;
	WSParameterSetViewMgr fParamSetViewMgr;
	/**
	 * Set only by setPrefs from a Preferences child; getElement uses its non-null state as one of
	 * the conditions for writing preferences, but what it writes is a copy of the global prefs.
	 */
	private FJPrefs prefs = null;
	private WSCytoMgr fCytoMgr; // cytometer settings for worksheet
	/**
	 * No setter appears here; isTemplate also answers true whenever the sample manager has no
	 * samples.
	 */
	private boolean fIsTemplate = false;
	/**
	 * Gene set scanning starts at depth 0 for the default folder and returns without reading once
	 * depth exceeds 3, so the folder itself and three levels of subfolders below it are scanned.
	 */
	public static final int maxDepthToSearchGeneSets = 3;

	private WSRibbonStructure fWSRibbonStructure;
	private TERibbonStructure fTERibbonStructure;
	private PERibbonStructure fPERibbonStructure;
	private LERibbonStructure fLERibbonStructure;

	private LEditor fLayoutEditor = null; // layout editor
	private TEditor fTableEditor = null; // table (statistics) editor
	private MatrixSet fMatrices = null;
	/**
	 * Created empty in init as a LinkedHashMap, so iteration follows insertion order; the getter
	 * hands out this live map.
	 */
	private Map<NormalizationModel.ModelID, NormalizationModel> fNormalizationModels = null;
	private MatrixController fMatrixMgr = null; // maintains compensation
	// provides access to matrix collections, matrices, etc.
	private ScriptEditorController fScriptEditor;
	protected WSGroupMgr fGroupMgr;
	protected WSNodeMgr fNodeMgr;
	protected WSKeywordMgr fKeywordMgr;
	protected WSSampleMgr fSampleMgr;
	protected WSSopMgr fSOPMgr;
	protected WSDebug fDebug;
	protected ParameterSetMgr fParameterSetMgr;
	/**
	 * Guards inval against re-entry while the views are being invalidated.
	 */
	private boolean invalidating = false;
	private boolean fGroupSelect;
	/**
	 * Static, so it is shared by every Workspace; setElement stores the running loader here and
	 * clearLoadWorkspaceProgress or finishAdd set it back to null.
	 */
	public static WorkspaceLoader fLoadWorkspaceProgress;
	/**
	 * Read from the joFileVersion attribute in setElement; null until a workspace element has been
	 * read.
	 */
	private String fJoFileVersion;
	private String fPluginFolder;
	private WSDeferredUpdater fDeferredUpdater;

	private boolean revert = false;

	private MIFlowCytElement fMetadata; // MIFlowCyt experiment metadata
	private WSUndoManager fUndoMgr;

	// validate property changes before firing them
	private static boolean debug = true;

	/**
	 * Created on first call to getSampleListStreamer and reused afterwards.
	 */
	private SampleListStreamer sLS; //Sample List Streamer

	/**
	 * Holds both server clients (FensaZaServerClientInterface) and other plugins; addFensaZaServer
	 * keeps out duplicates, and lookups return the first match in insertion order.
	 */
	private List<FensaZaServerInterface> fFensaZaServers = new ArrayList<FensaZaServerInterface>();

	// spectral unmixing: weight per detector, and the weight optimization settings
	private Map<String, Double> fDetectorWeightsMap = new LinkedHashMap<String, Double>();
	/**
	 * Read from the root element by stateFromElement and written back by getElement only for one
	 * request type.
	 */
	private WeightIOptimizationAttributeModel fOptimizationModel = null;
	
	/**
	 * Set and read through setAdding and isAdding.
	 */
	boolean fAddingSamples = false;

	/**
	 * Created on demand by getPlateEditor, so close-time cleanup only hides one that was actually
	 * created.
	 */
	PlateEditor fPlateEditor = null;

	/**
	 * Wraps the file as a LocalFile and opens it through init.
	 */
	public Workspace(File f, boolean headless) {
		this(new LocalFile(f), headless);
		if (wnd == null) wnd = new WorkspaceNewnessDetection(this);
	}

	/**
	 * When no detector exists yet, a new one is returned on each call without being stored in wnd.
	 */
	public WorkspaceNewnessDetection getNewnessDetector() {
		if (wnd == null)
			return new WorkspaceNewnessDetection(this);
		else
			return wnd;
	}

	/**
	 * Builds the managers and editors through init; a null file gives an empty workspace with no
	 * document opened.
	 */
	public Workspace(FJFileRef file, boolean headless) {
		super(headless);
		init(file);
	}

	@Override
	public WSWinListMgr getWinListMgr() {
		// The cast holds as long as fWinlistMgr was created by makeWinListMgr below.
		return (WSWinListMgr) fWinlistMgr;
	}

	@Override
	public WSDocument getDoc() {
		return (WSDocument) super.getDoc(); // Override return type requires API level 1.5
	}

	@Override
	public WSController getController() {
		return (WSController) fController;
	}

	public WSViewMgr getView() {
		return (WSViewMgr) fViewMgr;
	}

	/**
	 * getView casts this field back to WSViewMgr, so only a WSViewMgr may be set here.
	 */
	public void setViewMgr(WSViewMgr viewMgr) {
		fViewMgr = viewMgr;
	}

	public WSParameterSetViewMgr getParameterView() {
		return fParamSetViewMgr;
	}

	public void setParameterSetViewMgr(WSParameterSetViewMgr paramViewMgr) {
		fParamSetViewMgr = paramViewMgr;
	}

	@Override
	public WSActionManager getActionManager() {
		return (WSActionManager) super.getActionManager(); // Override return type requires API level 1.5
	}

	/**
	 * Create workspace with default settings
	 */
	public Workspace(boolean headless) {
		// The cast picks the FJFileRef constructor; a null file makes init skip opening a
		// document.
		this((FJFileRef) null, headless);
	}

	public WSCytoMgr getCytometers() {
		return fCytoMgr;
	}

	/**
	 * This and the make methods after it fill base-class fields with the WS-specific types that
	 * getClipboard, getWinListMgr, getActionManager, getController and getView cast back.
	 */
	protected void makeClipboard() {
		fClipboard = new WSClipboard(this);
	}

	@Override
	public WSClipboard getClipboard() {
		return (WSClipboard) fClipboard; // Override return type requires API level 1.5
	}

	protected void makeWinListMgr() {
		fWinlistMgr = new WSWinListMgr(this);
	}

	protected void makeActionManager() {
		fActionMgr = new WSActionManager(this);
	}

	protected void makeController() {
		fController = new WSController(this);
	}

	protected void makeViewMgr() {
		fViewMgr = new WSViewMgr(this);
	}

	/**
	 * Called from init right after makeViewMgr, replacing any parameter view manager set before.
	 */
	protected void makeParameterViewMgr() {
		fParamSetViewMgr = new WSParameterSetViewMgr(this);
	}

	@Override
	protected WSDocument makeDocument() {
		// Each call builds a fresh WSDocument bound to this workspace; getDoc casts the base
		// document back to this type.
		return new WSDocument(this);
	}

	// optionally undoable
	public void setFont(Font f, boolean undoable) {
		// A null font is ignored, leaving the stylesheet and undo history unchanged.
		if (f == null)
			return;

		// Captured before the stylesheet is overwritten so the undo edit can restore the previous
		// font.
		Font fOldFont = getFont();
		// The font goes into the global preferences returned by getPrefs, not into a per-workspace
		// copy.
		getPrefs().set(FJPrefsFJML.Stylesheet.workspace, new TextTraits(f));
		resetFont(); // calculate new height of rows and columns from font size
		// Only undoable calls record an edit; a call with false changes the font without adding to
		// the undo history.
		if (undoable) {
			WSFontEdit fe = new WSFontEdit(fOldFont, f, this);
			getUndoMgr().addAndCloseEdit(fe);
		}
		inval();
	}

	protected Font getDefaultFont() {
		// The default comes from the workspace stylesheet in the global preferences.
		return getPrefs().get(FJPrefsFJML.Stylesheet.workspace).getFont();
	}

	public void init(FJFileRef file) {
		boolean headless = isHeadless();
		// The previous opening flag is restored in the finally block, so a nested init does not
		// clear an outer one.
		boolean wasOpening = isOpening(); // set due
		setOpening(true); // to nested
		// Registers for locale changes, which arrive in fjEvent and rebuild the ribbons.
		Intl.getInstance().getLocaleChangeDelegate().add(this, true);
		// Remembers the single exception that must escape init; the outer catch compares by
		// identity to tell it apart.
		RuntimeException loadError = null;

		// workspaces
		try {
			// The base class is initialised before any manager so the managers below can rely on
			// its fields.
			super.init();
			fKeywordMgr = new WSKeywordMgr(this);
			fNodeMgr = new WSNodeMgr(this);
			fGroupMgr = new WSGroupMgr(this);
			fSampleMgr = new WSSampleMgr(this);
			fParameterSetMgr = new WSParameterSetMgr(this);
			fCytoMgr = new WSCytoMgr(this);
			fUndoMgr = new WSUndoManager(this);
			// fDebug stays null in headless mode, so getDebug returns null there.
			fDebug = headless ? null : new WSDebug(this);
			makeViewMgr();
			makeParameterViewMgr();
			// Actions are only created when there is a user interface.
			if (!headless)
				fActionMgr.createActions();
			
			fGroupMgr.resetGroupList(); // make sure "All Samples" group exists
			// The MatrixChangeHandler listener turns matrix set events into view invalidation and
			// per-sample notifications.
			fMatrices = new MatrixSet();
			fMatrices.getDelegate().add(new MatrixChangeHandler());
			fMatrixMgr = new MatrixController(this, null);
			fNormalizationModels = new LinkedHashMap<NormalizationModel.ModelID, NormalizationModel>();

			// The editors are built before the document is opened because setWindowTitles, called
			// right after opening, uses the layout and table editors without null checks.
			fScriptEditor = new ScriptEditorController(this);
			fSOPMgr = new WSSopMgr(this);
			fTableEditor = new TEditor(this);
			fLayoutEditor = new LEditor(this);

			fViewMgr.init(!headless, getName());

			// Any exception while opening is wrapped in loadError and rethrown; the outer catch
			// rethrows it, so the caller sees the load failure.
			if (file != null) {
				try {
					getDoc().open(file, !headless);
				} catch (Exception e) {
					loadError = new RuntimeException("Error loading workspace from \n\n", e);
					throw loadError;
				}

				// The window title is only replaced when the document supplies one.
				String wintitle = getDoc().getWindowTitle(false);
				if (wintitle != null)
					setWindowTitles(wintitle);
			}
			// Accelerators and ribbons are only set up with a user interface.
			if (!headless) {
				fActionMgr.loadAccelerators();
				rebuildRibbons(false);
			}

			// Created last; doDeferredUpdate and finishUpdate check for null, so calls made before
			// this point do nothing.
			fDeferredUpdater = new WSDeferredUpdater(this);

			// load gene sets from the default gene set folder automatically
			try {
				// The default gene set folder is scanned only for a new, non-headless workspace
				// whose preferences ask for it; invokeLater runs the scan after init returns, once
				// the parameter tree table the scan adds rows to has been set up.
				if (!headless && file == null && Prefs.getPrefs().get(PrefsFJML.GeneSets.doScan)) {
					final File defaultGeneSetFolder = GeneSetUtil.getDefaultGeneSetFolder();
					if (defaultGeneSetFolder != null)
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								loadDefaultGeneSets(defaultGeneSetFolder, null, 0);
							}
						});
				}
			} catch (Exception e) {
				// A failure while scheduling the scan is printed, and the workspace still opens.
				e.printStackTrace();
			}

		} catch (Exception e) {
			// Every exception other than the wrapped load error is printed and swallowed, so init
			// can return with only part of the state built.
			e.printStackTrace();
			if (e == loadError)
				throw loadError;
		} finally {
			// The save time is set to now and a hash of the fresh state is taken once, so a new or
			// just-opened workspace starts out as not dirty.
			setOpening(wasOpening);
			getDoc().setLastSaveTime(System.currentTimeMillis());
			if (wnd == null) {
				wnd = new WorkspaceNewnessDetection(this);
				wnd.updateCurrentHash();
			}

		}
	}

	/**
	 * Load all the gene set files found in the given folder and its subfolders
	 */
	private boolean loadDefaultGeneSets(File dir, ParameterSetCollection parentCollection, int depth) {
		// Trace: the default folder is depth 0, its subfolders depth 1, and so on; a folder at
		// depth 4 returns true without being listed.
		if (depth > maxDepthToSearchGeneSets)
			return true;

		// Starts true and is ANDed with each file's result, so a single non-gene-set file (for
		// example a .txt) makes the result false.
		boolean foundAny = true;
		// Gene sets found directly in this folder are gathered into a collection named after the
		// folder.
		ParameterSetCollection tcol = new ParameterSetCollection(dir.getName());
		for (File f : dir.listFiles()) {
			// Hidden files and folders are skipped; subfolders recurse through loadDefaultGeneSet
			// with a deeper depth.
			if (!f.isHidden())
				foundAny &= loadDefaultGeneSet(f, tcol, depth);
		}

		// An empty folder registers nothing, and a collection whose name is already registered is
		// left out, so each subfolder holding gene sets becomes its own top-level collection.
		if (tcol.getParameterSets().size() > 0) {
			if (getParameterSetMgr().getParameterSetCollection(tcol.getName()) != null)
				return true; // Already have this collection
			ParameterSetTreeRow row = new ParameterSetTreeRow(tcol);
			// The tree row is added before the collection is registered with the parameter set
			// manager; the view is then invalidated and listeners are told.
			getParameterView().getParameterTreeMgr().getParameterTreeTable().getModel().addRow(row);
			getParameterSetMgr().addParameterSetCollection(tcol);
			getParameterView().inval();
			parameterSetCollectionChanged(tcol);
		}
		
		return foundAny;
	}

	/**
	 * Load a single parameter set or parameter set collection file 
	 */
	private boolean loadDefaultGeneSet(File f, ParameterSetCollection parentCollection, int depth) {
		// Directories are handed back to loadDefaultGeneSets one level deeper.
		if (f.isDirectory())
			return loadDefaultGeneSets(f, parentCollection, depth + 1);

		String fpath = f.getAbsolutePath();
		// The extension test is case-insensitive, so "Sets.GMT" is accepted; any other extension
		// returns false without reading the file.
		fpath = fpath.toLowerCase();
		if (!fpath.endsWith(".csv") && !fpath.endsWith(".gmx") && !fpath.endsWith(".gmt"))
			return false;

		try {
			// The format is decided from the file contents, not from the extension checked above.
			FileFormatInference.TabularTextFormatDetails details = FileFormatInference.inferFormatDetails(f);

			// A single gene set: a name already known to the parameter set manager counts as
			// loaded and is not added twice.
			if (details.fileFormat == FileFormatInference.FileFormat.GENE_SET) {

				ParameterSet tps = (ParameterSet) ParameterSetUtil.importParameterSet(f);
				if (tps != null) {
					if (getParameterSetMgr().getParameterSet(tps.getName()) != null)
						return true; // Already have this

					// With a parent collection the set joins it and the tree rows are rebuilt;
					// without one it gets its own top-level row and is registered directly.
					if (parentCollection != null) {
						parentCollection.addParameterSet(tps);
						getParameterView().getParameterTreeMgr().getParameterTreeTable().getModel()
								.invalidateRowList();
					} else {
						ParameterSetTreeRow row = new ParameterSetTreeRow(tps);
						getParameterView().getParameterTreeMgr().getParameterTreeTable().getModel().addRow(row);
						getParameterSetMgr().addParameterSet(tps);
					}
					getParameterView().adjust();
					// Notifies CSV samples and property listeners of the new set.
					parameterSetChanged(tps);
					return true;
				}

			} else if (details.fileFormat == FileFormatInference.FileFormat.GENE_SET_COLLECTION
					|| details.fileFormat == FileFormatInference.FileFormat.GMT
					|| details.fileFormat == FileFormatInference.FileFormat.GMX) {

				// Collection formats are imported whole; a collection whose name is already
				// registered is skipped but still counts as loaded.
				ParameterSetCollection tcol = ParameterSetUtil.importParameterSetCollection(f);
				if (getParameterSetMgr().getParameterSetCollection(tcol.getName()) != null)
					return true; // Already have this
				ParameterSetTreeRow row = new ParameterSetTreeRow(tcol);
				getParameterView().getParameterTreeMgr().getParameterTreeTable().getModel().addRow(row);
				getParameterSetMgr().addParameterSetCollection(tcol);
				getParameterView().inval();
				parameterSetCollectionChanged(tcol);
				return true;
			}

		} catch (IOException e) {
			// Read errors are printed and the file counts as not loaded; a GENE_SET import that
			// returns null also falls through to false.
			e.printStackTrace();
		}
		return false;

	}

	public boolean isSimpleMode() {
		return getPrefs().isSimpleMode();
	}

	/**
	 * @category adjust
	 */
	public void resetAllSize() {
		// The height depends on simple mode; the rectangle sits at the origin with width 430.
		int height = (isSimpleMode() ? 379 : 579);
		Rectangle r = new Rectangle(430, height);

		// Every sample node gets the same default graph window size.
		for (Sample s : getSampleMgr().getSampleMapValues()) {
			SampleNode n = s.getSampleNode();
			n.resetGraphWindowSize(r);
		}
		for (AbstractController c : getWinListMgr().getControllerList()) {
			// Only open gate windows are resized, and those without a graph panel are skipped.
			if (c instanceof GateWinController) {
				AbstractGraphWinController bc = (GateWinController) c;
				if (bc.getGraphPanel() != null) {
					bc.resetSize();
					bc.getGraphPanel().graphResized();
				}
			}
		}
	}

	public void doPrefsDlog() {
		FJPrefsAction.doPrefs(this);
	}

	public void endServerSessions() {
		// Ends the session of every entry, plugins as well as server clients.
		for (FensaZaServerInterface fjsi : fFensaZaServers) {
			fjsi.endSession();
		}	
	}

	/**
	 * @return document name
	 */
	@Override
	public String getDocName() {
		// Falls back to the Untitled string when there is no document yet.
		return getDoc() == null ? StringDefs.Untitled.lookup() : getDoc().getName();
	}

	public void removeAllDependentsForClose() {
		// Windows are disposed first, then the editors are hidden, then the script editor is
		// closed, and the engine is told last.
		getWinListMgr().disposeAll();
		if (fTableEditor != null) {
			fTableEditor.hideForClose();
			fTableEditor.closeTables();
		}
		if (fLayoutEditor != null) {
			fLayoutEditor.hideForClose();
		}
		// The plate editor field stays null until getPlateEditor creates one, so the null check
		// avoids creating it here.
		if (fPlateEditor != null) {
			fPlateEditor.hideForClose();
		}

		if (fScriptEditor != null) {
			fScriptEditor.close();
		}

		EngineUtil.closingWorkspace(this);
	}

	// =========================================================================
	// WSRIBBONSTRUCTURE
	public WSRibbonStructure getWSRibbonStructure() {
		return fWSRibbonStructure;
	}

	// =========================================================================
	// TERIBBONSTRUCTURE
	public TERibbonStructure getTERibbonStructure() {
		return fTERibbonStructure;
	}

	// =========================================================================
	// PERIBBONSTRUCTURE
	public PERibbonStructure getPERibbonStructure() {
		return fPERibbonStructure;
	}

	// =========================================================================
	// LERIBBONSTRUCTURE
	public LERibbonStructure getLERibbonStructure() {
		return fLERibbonStructure;
	}

	// =========================================================================
	// SETTERS
	public void setWSRibbonStructure(WSRibbonStructure wsRibbonStructure) {
		fWSRibbonStructure = wsRibbonStructure;
	}

	public void setTERibbonStructure(TERibbonStructure teRibbonStructure) {
		fTERibbonStructure = teRibbonStructure;
	}

	public void setPERibbonStructure(PERibbonStructure peRibbonStructure) {
		fPERibbonStructure = peRibbonStructure;
	}

	public void setLERibbonStructure(LERibbonStructure leRibbonStructure) {
		fLERibbonStructure = leRibbonStructure;
	}

	@Override
	public FensaZaZipper createZipper(File zipFile, boolean debug, JProgressBar progressBar) throws IOException {
		// Builds a zipper bound to this workspace with the final flag set to true.
		return new FensaZaZipper(this, zipFile, debug, progressBar, true);
	}

	public LEditor getLayoutEditor() {
		return fLayoutEditor;
	}

	public TEditor getTableEditor() {
		return fTableEditor;
	}

	public MatrixSet getMatrices() {
		return fMatrices;
	}

	public Map<NormalizationModel.ModelID, NormalizationModel> getNormalizationModels() {
		return fNormalizationModels;
	}

	public MatrixController getMatrixMgr() {
		return fMatrixMgr;
	}

	public ScriptEditorController getScriptEditor() {
		return fScriptEditor;
	}

	public WSGroupMgr getGroupMgr() {
		return fGroupMgr;
	}

	public WSNodeMgr getNodeMgr() {
		return fNodeMgr;
	}

	public WSKeywordMgr getKeywordMgr() {
		return fKeywordMgr;
	}

	public WSController getWSController() {
		return (WSController) fController;
	}

	public WSSampleMgr getSampleMgr() {
		return fSampleMgr;
	}

	public WSSopMgr getSOPMgr() {
		return fSOPMgr;
	}

	public WSDebug getDebug() {
		return fDebug;
	}

	/**
	 * @category invalidate labels, pop sizes, stats, etc.
	 */
	@Override
	public void inval() {
		// A nested call made while the views are already being invalidated returns at once instead
		// of recursing.
		if (invalidating) {
			return;
		}

		// The finally block clears the flag even if a view throws, so later invalidations are not
		// blocked.
		try {
			invalidating = true;
			getView().inval();
			getParameterView().inval();
		} finally {
			invalidating = false;
		}
	}

	/**
	 * Removes the iteration controls listening for the given editor, so a replaced editor's
	 * controls stop receiving workspace changes.
	 */
	private void removePropertyChangeListenerForIterationControlGenerator(IterativeExplorer<?> explorer) {
		// Removes every listener that is an IterationControlGenerator bound to exactly this
		// explorer instance, compared by identity.
		for (PropertyChangeListener pcl : getSupport().getPropertyChangeListeners()) {
			if (pcl instanceof IterationControlGenerator && ((IterationControlGenerator) pcl).getIterativeExplorer() == explorer)
				removePropertyChangeListener(pcl);
		}
	}

	public void revertEditors() {

		// Both editors are detached from property changes, including their iteration controls,
		// before being hidden and replaced, so the old instances receive no further workspace
		// events.
		removePropertyChangeListener(fLayoutEditor);
		removePropertyChangeListenerForIterationControlGenerator(fLayoutEditor);

		removePropertyChangeListener(fTableEditor);
		removePropertyChangeListenerForIterationControlGenerator(fTableEditor);

		fLayoutEditor.hideForClose();
		fTableEditor.hideForClose();

		// New empty editors replace the old ones; callers holding references to the old editors
		// keep the hidden instances.
		fLayoutEditor = new LEditor(this);
		fTableEditor = new TEditor(this);
	}

	public boolean isTemplate() {
		// A workspace without samples is treated as a template even if fIsTemplate is false.
		return fIsTemplate || !fSampleMgr.hasSamples();
	}

	public void setGroupSelect(boolean groupselect) {
		fGroupSelect = groupselect;
	}

	public boolean isGroupSelect() {
		return fGroupSelect;
	}

	/**
	 * @return true if samples have been added
	 */
	public boolean hasSamples() {
		return getSampleMgr().hasSamples();
	}

	public void clearLoadWorkspaceProgress() {
		fLoadWorkspaceProgress = null;
	}

	public String getJoFileVersion() {
		return fJoFileVersion;
	}

	public String getPluginFolder() {
		return fPluginFolder;
	}

	public void setPluginFolder(String paths) {
		fPluginFolder = paths;
	}

	public boolean setElement(SElement wse, boolean isOpening) {
		try {
			WorkspaceXMLReducer wxr = new WorkspaceXMLReducer();
			// References in the XML are resolved before anything is read from it.
			wxr.resolveXMLReferences(wse);

			// The group list is reset before the show/hide settings and columns are read, since
			// those need it.
			getGroupMgr().resetGroupList(); // group list must exist for setting
											// columns

			getView().setShowHideButtons(wse); // Reads and sets the Show Stats
												// check boxes

			SElement samplelist = wse.getChild("SampleList");
			List children = null;
			if (samplelist != null)
				children = samplelist.getChildren("Sample");

			// The Sample child count sizes the loader's progress; it is 0 when there is no
			// SampleList.
			int numSamples = children == null ? 0 : children.size();
			fDocumentsWorkspaceVersion = wse.getDouble("version");
			fDocumentsProgramVersion = wse.getString("fensaZaVersion");
			fJoFileVersion = wse.getString("joFileVersion");
			try {
				// The loader is kept in the static field so its progress can be reached while it
				// runs synchronously here.
				fLoadWorkspaceProgress = new WorkspaceLoader(wse, numSamples, this, isOpening);
				fLoadWorkspaceProgress.run();
			} finally {

				// The stored current group is applied even when the loader throws; an empty or
				// missing name keeps the current group.
				String curGroup = wse.getString("curGroup");
				if (curGroup != null && curGroup.length() > 0) {
					getGroupMgr().setCurrentGroupName(curGroup);
				}
			}
		} catch (Throwable t) {
			// Any Throwable clears the last prompt, shows err2, logs the stack trace and makes the
			// method return false.
			SDialogs.clearLastPrompt();
			SDialogs.notify(err2);
			Log.error("Error opening workspace: " + Log.stackTrace(t));
			return false;
		}
		// The plugin folder is only read after a successful load.
		fPluginFolder = wse.getString("pluginFolder");
		return true;
	}

	@Override
	public void doDeferredUpdate() {
		if (fDeferredUpdater != null)
			fDeferredUpdater.doDeferredUpdate();
	}

	public void finishUpdate() {
		if (fDeferredUpdater != null)
			fDeferredUpdater.finishUpdate();
	}

	public void finishAdd() {
		// When samples were added into a group, that group becomes current and the title is marked
		// unsaved; otherwise the sample table is only re-sorted.
		String gn = getSampleMgr().getFirstGroupNameAdded();
		if (gn != null) {
			getGroupMgr().setCurrentGroupName(gn);
			setTitleDirty();
		} else {
			getSampleTreeTable().sort();
		}
		
		// The static loader reference is cleared in both cases.
		clearLoadWorkspaceProgress();
	}

	public void paintAfterDeferredUpdate() {
		// resize the graphs after deferred updates
		fViewMgr.getWindow().repaint(); // resize is in this call
	}

	public boolean isNew() {
		// A document with no local file reference counts as new; with no document at all the
		// result is false.
		return (getDoc() != null && getDoc().getLocalFileRef() == null);
	}

	public SampleTreeTable getSampleTreeTable() {
		return getView().getSampleTreeTable();
	}

	public GroupTreeTable getAllGroupsTable() {
		return getView().getAllGroupsTable();
	}

	@Override
	public SElement addWorkspaceHistory(SElement wse) {
		StartupCommands sc = FJApplicationInfo.getApplication().getStartupCommands();
		// History from the startup input workspace is merged into the element before the base
		// class adds its own history entry.
		mergeHistory(sc.getInputWorkspaceHistory(), wse);

		SElement hist = super.addWorkspaceHistory(wse);

		EngineManager em = EngineManager.getInstance();
		String username = HomeEnv.getUserName();
		String sessionUserName = sc.getSessionName();
		// A non-empty session name replaces the system user name; when both are empty no "who"
		// attribute is written.
		if (!StringUtil.isEmpty(sessionUserName)) {
			username = sessionUserName;
		}
		if (!StringUtil.isEmpty(username))
			hist.setString("who", "" + username);
		// The primary hardware address is always recorded.
		hist.setString("hwAddress", "" + em.getLocalHWAs().getPrimary());
		sc.addSaveHistoryAttributes(hist);

		// if there is only one data file being opened by the workspace, record
		// its path relative to the server data root
		List<String> dataOpenedList = sc.getDataFilesToBeOpened();
		// Trace with "/" as separator: root "/data" and file "/data/exp1/a.fcs" give
		// "/exp1/a.fcs", then "exp1/a.fcs", then "exp1_~_a.fcs".
		if ((dataOpenedList != null) && (dataOpenedList.size() == 1)) {
			String dataFileStr = dataOpenedList.get(0);
			String rootDataFolder = ServerConfiguration.getInstance().getServerRootDataFolder();
			if (dataFileStr.startsWith(rootDataFolder))
				dataFileStr = dataFileStr.substring(rootDataFolder.length());
			if (dataFileStr.startsWith(File.separator))
				dataFileStr = dataFileStr.substring(1);
			// Quoting the separator keeps a backslash separator literal in the replaceAll pattern.
			String df_ = dataFileStr.replaceAll(Matcher.quoteReplacement(File.separator), "_~_");
			hist.setString("dataFolder", df_);
		}
		return hist;
	}

	@Override
	public SElement getElement(boolean toTemplate) {
		SElement ee = super.getElement(toTemplate);
		ee.setAttribute("fensaZaVersion", "" + FJApplicationInfo.getVersion());

		// Window bounds, font and border settings are only written when a window exists.
		if (getViewMgr().getWindow() != null) {
			// Window bounds
			Rectangle bounds = getView().getWindow().getBounds();
			// Bounds are raised to at least 300 wide and 500 high; a 250 by 400 window is saved as
			// 300 by 500.
			if (bounds.getWidth() < 300)
				bounds.setBounds(bounds.x, bounds.y, 300, bounds.height);
			if (bounds.getHeight() < 500)
				bounds.setBounds(bounds.x, bounds.y, bounds.width, 500);
			ee.addContent(new WindowStateElement(bounds, true));

			ee.addContent(new TextTraits(getFont()).getAsElement()); // Default
																		// table
																		// font

			ee.setBool("drawRowBorders", getPrefs().get(FJPrefsFJML.Workspace.drawRowBorders));
			ee.setBool("drawColumnBorders", getPrefs().get(FJPrefsFJML.Workspace.drawColumnBorders));
		}

		WSViewMgr b = getView();
		// Writes the show/hide settings as attributes of the root element.
		b.getShowHideButtons(ee);

		ee.addContent(b.getColumnModelElement());

		ee.addContent(getGroupMgr().getElement(toTemplate));
		ee.setAttribute("curGroup", getGroupMgr().getCurrentGroupName());

		// Full workspace
		if (!toTemplate) {
			// Templates leave out the sample list; full workspaces include it.
			ee.addContent(getSampleMgr().getElement());
		}

		if (getTableEditor() != null)
			ee.addContent(getTableEditor().getElement());

		if (getLayoutEditor() != null) {
			// Templates take the layout editor's template element instead of its full element.
			if (toTemplate)
				ee.addContent(getLayoutEditor().getTemplateElement());
			else
				ee.addContent(getLayoutEditor().getElement());
		}

		SElement serversElement = new SElement("Servers");
		for (FensaZaServerInterface fjsi : fFensaZaServers) {
			serversElement.addContent(FJServerUtility.composeServerElement(fjsi));
		}
		// The Servers element is only added when at least one server or plugin is attached.
		if (!serversElement.getChildren().isEmpty())
			ee.addContent(serversElement);

		if (fWSRibbonStructure != null) {
			ee.addContent(fWSRibbonStructure.getElement());
		}
		if (fTERibbonStructure != null) {
			ee.addContent(fTERibbonStructure.getElement());
		}

		if (fLERibbonStructure != null) {
			ee.addContent(fLERibbonStructure.getElement());

		}

		// Preferences are written only after setPrefs has supplied some and the global saveInWS
		// flag is set; the copy is taken from the global prefs and stripped by CleanPrefs before
		// writing.
		if ((prefs != null) && FJPrefs.getPrefs().get(FJPrefsFJML.Workspace.saveInWS)) {

			FJPrefs prefs = (FJPrefs) getPrefs().copy();
			NonWorkspacePrefs.CleanPrefs(prefs);
			SElement prefNode = new SElement(prefs);
			ee.addContent(prefNode);
		}

		// Templates never carry the plugin folder, and an empty folder string is not written.
		if (!toTemplate && fPluginFolder != null && !fPluginFolder.isEmpty()) {
			ee.setString("pluginFolder", fPluginFolder);
		}
		
		// Parameter sets are always written.
		ee.addContent(fParameterSetMgr.getElement());
		// The weights element is always written, even when the map is empty.
		ee.addContent(addWeightsElement());
		// Optimization attributes are written as attributes of the root element, and only for the
		// event-based request type.
		if (fOptimizationModel != null &&
				fOptimizationModel.getRequestType().equals("EventBasedOptimizationProcessing")) {
			Map<String, String> map = fOptimizationModel.getAttributeMap();
			for (String key : map.keySet())
				ee.setString(key, map.get(key));
		}

		return ee;
	}

	public boolean getRevert() {
		return revert;
	}

	public boolean stateFromElement(SElement ee) {
		// A null element is rejected at once, before the silent state is changed.
		if (ee == null)
			return false;

		// The state returned by silent() is handed back to restore in the finally block on every
		// path, including the Mac conversion return and exceptions.
		boolean silent = silent();
		FJPrefs prefs = getPrefs();
		try {
			// Mac workspaces are converted instead, and the converter's result is returned without
			// reading the rest here.
			if (isMacWorkspace(ee)) {
				WorkspaceConverter converter = new WorkspaceConverter(this);
				return converter.convertMacToWindows(ee);
			}

			JFrame wsWindow = getView().getWindow();

			// Border flags missing from the element fall back to the current preferences.
			boolean drawRows = ee.getBool("drawRowBorders", prefs.drawRowBorders());
			STreeTable sampleTable = getView().getSampleTreeTable();
			sampleTable.showRowBorders(drawRows);

			boolean drawCols = ee.getBool("drawColumnBorders", prefs.drawColumnBorders());
			sampleTable.showColumnBorders(drawCols);

			// ORDER IS IMPORTANT!
			getMatrices().setElement(ee.getChild("Matrices"));
			getCytometers().setElement(ee.getChild("Cytometers"));

			getGroupMgr().readGroupList(ee.getChild("Groups"));

			// Parameter sets are read before the sample list.
			SElement paramSetE = ee.getChild("ParameterSets");
			if (fParameterSetMgr != null && paramSetE != null)
				fParameterSetMgr.stateFromElement(paramSetE);

			getSampleMgr().readSampleList(ee.getChild("SampleList"));
			// Groups are rebuilt from sample server paths only when the element has no Groups
			// child.
			if (ee.getChild("Groups") == null) {
				determineSampleGroupsFromServerPaths(ee.getChild("SampleList"));
			}
			SElement cols = ee.getChild("Columns");

			// The current group is set after groups and samples exist.
			getGroupMgr().setCurrentGroupName(ee.getAttributeValue("curGroup"));

			getView().readColumnList(cols); // allows columns UI in gate window
											// to
											// initialize
			getSOPMgr().setElement(ee.getChild("SOPS"));

			SElement fme = ee.getChild("experiment");
			setMetaData(fme);
			// A missing weights child keeps the current weights.
			setWeights(ee.getChild("weights"));
			fOptimizationModel = WeightIOptimizationAttributeModel.translateFromSElement(ee);

			SElement pe = ee.getChild("Preferences");
			// The Preferences child is stored by cast as the prefs that getElement checks.
			if (pe != null)
				setPrefs((FJPrefs) pe);

			SElement teElem = ee.getChild("TableEditor");
			SElement leElem = ee.getChild("LayoutEditor");
			SElement peElem = ee.getChild("Experiment");
			SElement seElem = ee.getChild("Scripts");

			// Each editor is restored only when it exists and its child element is present.
			if (getTableEditor() != null && teElem != null)
				getTableEditor().setElement(teElem);

			if (getLayoutEditor() != null && leElem != null)
				getLayoutEditor().setElement(leElem);

			// getPlateEditor creates the plate editor on demand, so this check always builds one
			// even when there is no Experiment element.
			if (getPlateEditor() != null && peElem != null)
				getPlateEditor().setElement(peElem);

			if (getScriptEditor() != null && seElem != null)
				getScriptEditor().setElement(seElem);

			// make sure that export requests are always cleared on workspace
			// open (if none are read from the workspace, none should be active)
			getDoc().getExportRequests().clear();
			SElement exportRequests = ee.getChild("Exports");
			if (exportRequests != null) {
				// One ExportModel is built per ExportModel child, in document order.
				List<SElement> children = exportRequests.getChildren("ExportModel");
				for (SElement child : children)
					getDoc().getExportRequests().add(new ExportModel(this, child));
			}
			SElement fp = ee.getChild("Protocol");
			StartupCommands startupCommands = FJApplicationInfo.getApplication().getStartupCommands();
			// The Protocol element is handed to the startup commands when both exist.
			if (startupCommands != null && fp != null) {
				startupCommands.setProtocol(fp);
			}

			// read the stored window bounds
			Rectangle bounds = new WindowState(ee).getBounds();
			if (wsWindow != null) {
				JFrame win = wsWindow;
				if (bounds.height > 50 && bounds.width > 50) {
					win.setBounds(bounds);
				}
				win.validate();
				win.repaint();
			}

			inval(); // Final invalidation of everything
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception is printed and the method returns false, after the finally block has
			// run.
			return false;
		} finally {
			try {
				// With a user interface a new detector hashes the state just read, so the loaded
				// workspace starts out as not dirty.
				if (!FJApplicationInfo.isHeadless()) {
					wnd = new WorkspaceNewnessDetection(this);
					wnd.updateCurrentHash();
				}
			} catch (Throwable e) {
				// Only a NullPointerException from the hash calculation is logged; other
				// throwables are dropped.
				if (e instanceof NullPointerException)
					Log.error("Workspace Hash Calculation failed, " + e);
			}
			restore(silent);
		}
		return true;
	}

	public void setMetaData(MIFlowCytElement metadata) {
		fMetadata = metadata;
	}

	public void setMetaData(SElement metadata) {
		// Replaces the metadata with one built from the given element.
		fMetadata = new MIFlowCytElement(metadata);
	}
	
	public MIFlowCytElement getMetaData() {
		// Created empty on first access, so the getter never returns null.
		if (fMetadata == null) {
			fMetadata = new MIFlowCytElement();
		}
		return fMetadata;
	}

	public ScriptEvaluator getScriptEvaluator() {
		// A new evaluator is built on each call.
		return new WSScriptEvaluator(this);
	}

	public void revert() {
		// Groups, samples, windows and editors are cleared in this order with the silent state
		// restored at the end.
		boolean silent = silent();
		try {
			getGroupMgr().resetGroupList();
			getSampleMgr().clearSamples();
			getWinListMgr().disposeAll();
			revertEditors();

		} finally {
			restore(silent);
		}
	}

	private boolean isMacWorkspace(SElement se) {
		// Either Mac-specific attribute marks the element as a Mac workspace.
		if (se.getAttribute("SciBookRect") != null)
			return true;
		return (se.getAttribute("SciBookPaneSize") != null);
	}

	@Override
	public WSUndoManager getUndoMgr() {
		return fUndoMgr;
	}

	public boolean undoEnabled() {
		// Undo is off in headless mode and when the global noUndo preference is set.
		if (isHeadless())
			return false;
		return !FJPrefs.getPrefs().get(FJPrefsFJML.Workspace.noUndo);
	}

	public void nodeChanged(Object obj) {
		// Fires with null old and new values; unlike the methods below it does not call inval.
		firePropertyChange(obj, WSPropertyChange.APPNODE_UPDATED, null, null);
	}

	public void prefsChanged(Object obj) {
		firePropertyChange(obj, WSPropertyChange.PREFS_UPDATED, null, null);
		// Preference changes are followed by a full invalidation.
		inval(); // many prefs are drawing directives
	}

	public void compChanged(Object obj) {
		firePropertyChange(obj, WSPropertyChange.SAMPLE_COMPENSATION_CHANGED, null, null);
		inval();
	}

	public void normChanged(Object obj) {
		firePropertyChange(obj, WSPropertyChange.SAMPLE_NORMALIZATION_CHANGED, null, null);
		inval();
	}
	
	public void parameterSetChanged (ParameterSetInterface pSet) {
		
		// CSV samples are told of the changed set before listeners get the event and the views are
		// invalidated.
		for (Sample s : getSampleMgr().getSamples())
			if(s.isCSVSample()) ((CSVSample)s).parameterSetChanged(pSet);
		
		firePropertyChange(pSet, WSPropertyChange.PARAMETERSET_UPDATED, null, null);
		inval();	
	}
	
	public void parameterSetCollectionChanged (ParameterSetCollection collection) {
		firePropertyChange(collection, WSPropertyChange.PARAMETERSET_COLLECTION_UPDATED, null, null);
		inval();
	}
	
	public void firePropertyChange(Object source, WSPropertyChange prop, Object oldValue, Object newValue) {
		// debug is a static true with no setter, so every event is validated; a validation failure
		// is only logged and the event is still fired.
		if (debug) {
			try {
				prop.validate(source, oldValue, newValue);
			}
			catch (ValidationException e) {
				Log.error(e.toStackString());
			}
		}
		// The base class receives the key as its string form.
		super.firePropertyChange(source, prop.toString(), oldValue, newValue);

		// warn when populations gate on parameters of a modified gene set
		if (source != null && source instanceof GateParameterSet) {
			// Scans all population nodes of all samples for gates whose primary or secondary
			// parameter belongs to the changed gene set, compared by the extracted set name.
			List<PopNode> popNodes = new ArrayList<PopNode>();
			for (SampleNode sampleNode : getSampleMgr().getSamples().getNodes()) {
				List<PopNode> sDepNodes = new ArrayList<PopNode>();
				sampleNode.collectPopNodesRecursive(sDepNodes);

				for (PopNode pn : sDepNodes) {
					if (pn.getGate() != null) {
						String primParamName = pn.getGate().getPrimaryParameterName();
						if (primParamName != null && !primParamName.isEmpty()) {
							String parentSetName = ParameterSetUtil.extractParameterSetName(primParamName);
							if (parentSetName.equals(((GateParameterSet) source).getName())) {
								popNodes.add(pn);
								// continue avoids adding the same node a second time when both
								// parameters match.
								continue;
							}
						}

						String secParamName = pn.getGate().getSecondaryParameterName();
						if (secParamName != null && !secParamName.isEmpty()) {
							String parentSetName = ParameterSetUtil.extractParameterSetName(secParamName);
							if (parentSetName.equals(((GateParameterSet) source).getName())) {
								popNodes.add(pn);
								continue;
							}
						}
					}
				}

			}
			// One notice is shown however many populations match.
			if (!popNodes.isEmpty()) {
				SDialogs.notify(
						"One or more populations depend on the analytic gene set that you have just modified; please note that these populations will not be adjusted automatically.");
			}

		}

		if (source != null && source instanceof PopNode) {
			// A notice appears when a modified population has at least one dependent parameter
			// set.
			if (!((PopNode) source).getDependentParameterSets().isEmpty())
				SDialogs.notify(
						"One or more analytic gene sets depend on the " + ((PopNode) source).getName() + " population that you have just modified; please note that the gene sets will not be recomputed automatically. We recommend that you redefine your gene sets.");
		}
	}

	private PrintManager getPM() {
		return getDoc().getPrintManager();
	}

	public void doPrint() {
		// Prints the sample tree table with an empty scaling mode array.
		getPM().doPrint(getSampleTreeTable(), null, new PrintLayout.ScalingMode[0]);
	}

	/**
	 * Gets the SampleListStreamer
	 * 
	 * @return the SampleListStreamer
	 */
	public SampleListStreamer getSampleListStreamer() {
		if (sLS == null)
			sLS = new SampleListStreamer(this);
		return sLS;
	}

	/**
	 * Scroll the sample table to keep the node of the active controller
	 * visible.
	 * 
	 * @param newNode
	 * @category paint
	 */
	public void controllerMovedToNode(AppNode newNode) {
		// Only graph nodes move the table; for others the call does nothing.
		if (!newNode.isGraphNode())
			return;

		getView().getSampleTreeTable().scrollVisible(newNode);
		// tableChanged with null follows the scroll so the table redraws.
		getView().getSampleTreeTable().tableChanged(null);
	}

	@Override
	public FensaZaServerClientInterface getFensaZaServerExecuter() {
		// Returns the first server client in insertion order, or null when only plugins or nothing
		// is attached.
		for (FensaZaServerInterface fjsi : fFensaZaServers) {
			if (fjsi instanceof FensaZaServerClientInterface)
				return (FensaZaServerClientInterface) fjsi;
		}
		return null;
	}

	/**
	 * The envoy plugin is found by its simple class name, not by type.
	 */
	public FJEnvoyPluginInterface getFJEnvoyPlugin() {
		// Returns the first match in list order, or null.
		for (FensaZaServerInterface fjsi : fFensaZaServers) {
			if (fjsi.getClass().getSimpleName().equals("FJEnvoyPlugin"))
				return (FJEnvoyPluginInterface) fjsi;
		}
		return null;
	}

	/**
	 * The first registered FlowDx server client, or null.
	 */
	public FlowDxClientExecuter getFlowDxExecuter() {
		// Returns the first match in list order.
		for (FensaZaServerInterface fjsi : fFensaZaServers) {
			if (fjsi instanceof FlowDxClientExecuter)
				return (FlowDxClientExecuter) fjsi;
		}
		return null;
	}

	public List<FensaZaServerClientInterface> getServers() {
		// Builds a new list on each call holding only the server clients, in insertion order.
		List<FensaZaServerClientInterface> servers = new ArrayList<FensaZaServerClientInterface>();
		for (FensaZaServerInterface fjsi : fFensaZaServers) {
			if (fjsi instanceof FensaZaServerClientInterface)
				servers.add((FensaZaServerClientInterface) fjsi);
		}
		return servers;
	}

	public boolean removeServer(FensaZaServerInterface fjsi) {
		// Returns whether the entry was in the list; no session is ended here.
		return fFensaZaServers.remove(fjsi);
	}

	public void addFensaZaServer(FensaZaServerInterface fjsi) {
		String url = HttpUtil.getServerUrl(fjsi);
		if (!url.endsWith("/"))
			url += "/";
		for (FensaZaServerInterface myFJSI : fFensaZaServers) {
			String myurl = HttpUtil.getServerUrl(myFJSI);
			if (!myurl.endsWith("/"))
				myurl += "/";
			try { // same host and path count as the same server, whatever the scheme
				URI myuri = new URI(url);
				URI muri = new URI(myurl);
				String myhost = myuri.getHost();
				String mhost = muri.getHost();
				String mypath = myuri.getPath();
				String mpath = muri.getPath();
				if (StringUtil.areEqual(myhost, mhost) && StringUtil.areEqual(mypath, mpath))
					return;
			} catch (URISyntaxException ex) {
				// pass - just try to perform a direct equality test
			}
			
			// When a URL does not parse, plain string equality decides.
			if ( url.equals(myurl) ) {
				return;
			}
		}

		fFensaZaServers.add(fjsi);

		// A client that serves HTTP data files puts an HTTP file factory at the front of the
		// factory list.
		if (fjsi instanceof FensaZaServerClientInterface) {
			FensaZaServerClientInterface fjsci = (FensaZaServerClientInterface) fjsi;
			if (HttpUtil.servesHttpDataFiles(fjsci.getServiceLevel()))
				FJFileRefFactory.addFirst(FJServerHttpFile.makeFactory());
		}

		// The window title is refreshed so it can show the attached servers.
		if (!isHeadless()) {
			getDoc().setWindowTitle();
		}
	}

	public FensaZaServerInterface getFensaZaServerByURL(String url) {
		if (url == null)
			return null;
		for (FensaZaServerInterface fjsi : fFensaZaServers) {
			if (url.equals(HttpUtil.getServerUrl(fjsi)))
				return fjsi;
		}
		return null;
	}

	public void mergeServers(Workspace ws) {
		if (ws == null)
			return;
		// Only plugins are copied from the other workspace; server clients are skipped, and
		// duplicates are dropped by addFensaZaServer.
		for (FensaZaServerInterface fjsi : ws.fFensaZaServers) {
			if (fjsi instanceof FensaZaServerClientInterface)
				continue;
			addFensaZaServer(fjsi);
		}
	}

	/**
	 * call the save method for every co-opted Server
	 * 
	 * @param saveElement
	 */
	public void saveToServers(SElement saveElement) {
		for (FensaZaServerInterface fjsi : fFensaZaServers)
			try {
				// A failing save is printed and the loop goes on to the remaining entries.
				fjsi.save(saveElement);
			} catch (Throwable w) {
				w.printStackTrace();
			}
	}

	public void convertToServerWorkspace(SElement wsElement) {
		// The engine manager's URL is used unless a server client is attached, whose URL then
		// wins.
		String serverURL = EngineManager.getInstance().getServerURL();
		FensaZaServerClientInterface fjsci = getFensaZaServerExecuter();
		if (fjsci != null) {
			serverURL = HttpUtil.getServerUrl(fjsci);
		}
		CommandLineUtil clu = new CommandLineUtil(this);
		// Needs a document with a local file reference, whose name is passed along.
		clu.convertToServerWorkspace(wsElement, serverURL, getDoc().getLocalFileRef().getName());
	}

	public void convertToLocalWorkspace(SElement wsElement) {
		SElement serversElemet = wsElement.getChild("Servers");
		if (serversElemet == null)
			return;
		// Only the first Server child is used.
		SElement serverElement = serversElemet.getChild("Server");
		if (serverElement == null)
			return;

		String serverURL = "";
		// The URL comes from a client built from the element, or from its serverURL attribute when
		// none can be built; an empty URL stops the conversion.
		FensaZaServerClientInterface fjsci = EngineUtil.constructFensaZaServerClient(this, serverElement);
		if (fjsci != null)
			serverURL = HttpUtil.getServerUrl(fjsci);
		else {
			serverURL = serverElement.getString("serverURL");
            System.out.println("Workspace.convertToLocalWorkspace: no FensaZaServerClientInterface created.  Using " + serverURL);
		}

		if ((serverURL == null) || serverURL.isEmpty()) {
            System.out.println("Workspace.convertToLocalWorkspace: no serverURL.");
            return;
		}
		
		CommandLineUtil clu = new CommandLineUtil(this);
		clu.convertToLocalWorkspace(wsElement, serverURL,
				getDoc().getLocalFileRef().getName());
	}

	public JRibbon getRibbon() {
		JRibbon ribbon = null;
		// Null unless the window is a ribbon frame.
		if (getWindow() instanceof WSRibbonFrame) {
			ribbon = ((WSRibbonFrame) getWindow()).getRibbon();
		}
		return ribbon;
	}

	@Override
	public void fjEvent(LocaleChangeEvent o) {
		// A locale change rebuilds the ribbons and repaints the workspace.
		FJRibbonUtil.rebuildRibbons(false);
		repaint();
	}

	public void rebuildRibbons(final boolean reset) {
		// Runs on the Swing event thread; without a workspace ribbon frame nothing happens.
		SwingUtil.invokeOnEDT(new Runnable() {

			@Override
			public void run() {
				WSRibbonFrame ribbonFrame = (WSRibbonFrame) getView().getWorkspaceFrame();
				if (ribbonFrame == null)
					return;
				// With reset, the workspace, table editor and layout editor ribbon structures are
				// reset before all three reload their tasks.
				if (reset) {
					ribbonFrame.getRibbonStructure().reset();
					fTableEditor.getRibbonFrame().getRibbonStructure().reset();
					fLayoutEditor.getRibbonFrame().getRibbonStructure().reset();
				}
				ribbonFrame.reloadRibbonTasks(Workspace.this);
				fTableEditor.getRibbonFrame().reloadRibbonTasks(Workspace.this);
				fLayoutEditor.getRibbonFrame().reloadRibbonTasks(Workspace.this);

			}
		});

	}

	public void completeOpen(String wsName) {
		// let samples fix any out of date columns in their stats
		getSampleMgr().resolveBrokenSamples();

		// make sure everything matches up, so all nodes are made
		getLayoutEditor().changeDisplayedTemplate(); // synchs layouteditor to
														// workspace group
		getLayoutEditor().resetEditor();
		getLayoutEditor().refreshTemplate();
		getTableEditor().changeDisplayedTemplate(); // synch tableeditor to
													// workspace/group

		setWindowTitles(wsName);

		buildSampleList(); // rebuilds sample tree

		if (!FJApplicationInfo.isHeadless() && getDoc().getVersion() >= 1.9) {
		}
		// mark the window title as unsaved
		setTitleDirty();
	}

	public void setWindowTitles(String title) {
		getView().setWindowTitle(title);
		// Both editors must exist, which init ensures by creating them before opening the
		// document.
		fLayoutEditor.setWindowTitle(title);
		fTableEditor.setWindowTitle(title);
	}

	// these prefs are only used for dumping out (not initially read), so
	// explicitly return existing prefs object
	@Override
	public FJPrefs getPrefs() {
		// Always the global preferences object, never the field set by setPrefs.
		return FJPrefs.getPrefs();
	}

	public void setPrefs(FJPrefs prefs_) {
		prefs = prefs_;
	}

	/**
	 * Rebuilds the sample tree.
	 */
	public void buildSampleList() {
		getView().getSTreeMgr().buildSampleList();
	}

	public void setAdding(boolean adding) {
		fAddingSamples = adding;
	}

	public boolean isAdding() {
		return fAddingSamples;
	}

	public boolean hasUndoElement() {
		return false;
	}

	public boolean hasRedoElement() {
		return false;
	}

	public long getWorkspaceFileSize() {
		long size = 0;
		// Sums the sizes of sample files that exist locally; a sample whose local file is null or
		// missing adds nothing, so 10 MB plus 5 MB plus a missing file gives 15 MB.
		for (Sample s : getSampleMgr().getSampleMapValues()) {
			File f = s.getFileRef().getLocalFile();
			if (f != null && f.exists()) {
				size += f.length();
			}
		}
		return size;
	}

	public PlateEditor getPlateEditor() {
		// Created on first call, so this getter never returns null.
		if (fPlateEditor == null)
			fPlateEditor = new PlateEditor(this);
		return fPlateEditor;
	}

	public void setTitleDirty() {
		if (getFrame() != null) {
			String title = getFrame().getTitle();
			// The prefix is added once: "Exp" becomes "*unsaved* Exp" and a second call leaves it
			// unchanged; without a frame nothing happens.
			if (!title.startsWith("*unsaved*")) {
				getFrame().setTitle("*unsaved* " + title);
			}
		}
	}

	public String getWindowTitleForServer() {
		// No servers give an empty string; more than one server switches the label to the plural
		// form.
		if (fFensaZaServers.isEmpty())
			return "";
		String title = fFensaZaServers.size() > 1 ? " (Servers: " : " (Server: ";
		FJPrefs prefs = FJPrefs.getPrefs();
		for (int i = 0; i < fFensaZaServers.size(); ++i) {
			FensaZaServerInterface fjsi = fFensaZaServers.get(i);
			// Each server's display name comes from its entry in the preferences, falling back to
			// its URL when the name is empty; servers without an entry are skipped.
			SElement serverElement = HttpUtil.findServerElement(prefs, HttpUtil.getServerUrl(fjsi));
			if (serverElement == null)
				continue;
			String curTitle = serverElement.getString("name");
			if (curTitle.isEmpty())
				curTitle = HttpUtil.getServerUrl(fjsi);
			title += curTitle;
			if (i < fFensaZaServers.size() - 1)
				title += ", ";
		}
		title += ")";
		return title;
	}
	
	public boolean isWorkspaceDirty() {
		return (getNewnessDetector()).isWorkspaceDirty();
	}
	
	public void determineSampleGroupsFromServerPaths(SElement sampleListElement) {
		if (sampleListElement == null)
			return;
		
		// Only path segments from the master folder onward become groups; an empty master folder
		// keeps every segment.
		String masterFolder = sampleListElement.getString("folder");

		WSGroupMgr groupMgr = getGroupMgr();
		WSSampleMgr sampleMgr = getSampleMgr();
		for (SElement sampleElement : sampleListElement.getChildren()) {
			// <DataSet uri="fjref:" type="dir" version="0" />
			SElement dataSetElement = sampleElement.getChild("DataSet");
			if (dataSetElement == null)
				continue;
			String uriStr = dataSetElement.getString("uri");
			// Only DataSet URIs starting with "fjref" are used; other samples are skipped.
			if (uriStr.isEmpty() || !uriStr.startsWith("fjref"))
				continue;
			String strippedUriStr = UriUtil.stripFJRemoteRef(uriStr);
			List<String> workspaceHierarchyList = new ArrayList<String>();
			boolean foundIt = masterFolder.isEmpty();
			// Trace: with master folder "exp", "exp_~_day1_~_a.fcs" gives the list exp, day1,
			// a.fcs.
			String[] groups = strippedUriStr.split(Matcher.quoteReplacement("_~_"));
			for (String serverGroup : groups) 
			{
				foundIt |= masterFolder.equals(serverGroup);
				if (foundIt)
					workspaceHierarchyList.add(serverGroup);
			}
			if (workspaceHierarchyList.isEmpty())
				continue;
			
			// find the DataSet
			FJFileRef datasetRef = null;
			try {
				// Samples whose reference cannot be built or found in the sample manager are
				// skipped.
				datasetRef = FJFileRefFactory.make(uriStr);
			} catch (IOException e) {
				continue;
			}
			if (datasetRef == null)
				continue;
			Sample theSample = sampleMgr.findSample(datasetRef);
			if (theSample == null)
				continue;
			// create each hierarchical level except the last
			// and add the sample to it
			for (int index = 0; index < (workspaceHierarchyList.size()-1); ++index) {	// skip last which is the current dir
				String groupName = workspaceHierarchyList.get(index);
				
				// For the example, the sample joins groups exp and day1; a group found by name is
				// reused, otherwise a GroupNode is created and registered first.
				Group tGrp = groupMgr.findGroup(groupName);
				if (tGrp != null) {		// if it exists then add the sample to it
					tGrp.addSample(theSample);
					continue;
				}

				// create it
				GroupNode gn = new GroupNode(groupName, this);
				groupMgr.addGroupNode(gn);
				
				tGrp = gn.getGroup();
				tGrp.addSample(theSample);
			}
		}
	}
	
	public FensaZaServerInterface getServerForRef(FJServerHttpFile fileRef) {
		// Matches on host only; a server whose URL does not parse is skipped, and the first match
		// is returned.
		for (FensaZaServerInterface fjsi : fFensaZaServers) {
			String fjsiURLStr = HttpUtil.getServerUrl(fjsi);
			URL fjsiURL;
			try {
				fjsiURL = new URL(fjsiURLStr);
			} catch (MalformedURLException e) {
				continue;
			}
			URI fileURI = fileRef.toURI();
			String fjsiHost = fjsiURL.getHost();
			String fileHost = fileURI.getHost();
			if (fjsiHost != null && fjsiHost.equals(fileHost))
				return fjsi;
		}
		return null;
	}
	
	/**
	 * Returns the set of current WorkspacePlugins
	 * 
	 * @return set of currently defined WorkspacePlugins, always return a non-null list
	 */
	public List<FensaZaServerInterface> getWorkspacePlugins() {
		List<FensaZaServerInterface> plugins = new ArrayList<FensaZaServerInterface>();
		// The plugins are the entries that are not server clients, in insertion order.
		for (FensaZaServerInterface fjsi : fFensaZaServers) {
			if (fjsi instanceof FensaZaServerClientInterface)
				continue;
			plugins.add(fjsi);
		}
		return plugins;
	}

	/**
	 * Returns parameter set manager for workspace if sample is not specified
	 */
	public ParameterSetMgrInterface getParameterSetMgr() {
		return fParameterSetMgr;
	}
	
	/**
	 * Returns parameter set manager for sample using the FJFileRef to the sample
	 * @param sampFileRef
	 * @return the sample's parameter set manager, or null if the sample is not found
	 */
	public ParameterSetMgrInterface getParameterSetMgrForSample(FJFileRef sampFileRef) {
		Sample s = getSampleMgr().findSample(sampFileRef);
		// A new SampleParameterSetMgr is built on each call for the found sample.
		if (s == null) return null;
		return new SampleParameterSetMgr(s);
	}
	
	public Map<String, Double> getDetectorsWeightsMap() {
		return fDetectorWeightsMap;
	}

	/**
	 * Copies into the existing map, so a map already returned by getDetectorsWeightsMap stays
	 * current. The map keeps insertion order, and the saved XML follows it.
	 */
	public void setDetectorsWeightsMap(Map<String, Double> weightsMap) {
		// Passing the map itself returns early, since clearing it first would empty the source
		// before the copy.
		if (weightsMap == fDetectorWeightsMap) return;
		fDetectorWeightsMap.clear();
		fDetectorWeightsMap.putAll(weightsMap);
	}

	public WeightIOptimizationAttributeModel getWeightOptimizationModel() {
		return fOptimizationModel;
	}

	public void setWeightOptimizationModel(WeightIOptimizationAttributeModel optimizationModel) {
		fOptimizationModel = optimizationModel;
	}

	/**
	 * Writes one parameter element for each detector. An entry "FL1" with weight 0.5 becomes a
	 * parameter named FL1 with weight 0.5.
	 */
	public SElement addWeightsElement() {
		SElement weights = new SElement("weights");
		Set<String> keySet = fDetectorWeightsMap.keySet();
		for (String key : keySet) {
			SElement param = new SElement("data-type:parameter");
			param.setString("data-type:name", key);
			param.setDouble("weight", fDetectorWeightsMap.get(key));
			weights.addContent(param);
		}
		return weights;
	}

	/**
	 * A missing weights element keeps the current weights; otherwise they are replaced entirely.
	 */
	protected void setWeights(SElement weightElement) {
		if (weightElement == null)
			return;
		fDetectorWeightsMap.clear();
		for (SElement child : weightElement.getChildren()) {
			// Children are read in order; a repeated name overwrites the earlier weight but keeps
			// the earlier position in the map.
			String key = child.getString("data-type:name");
			Double weight = child.getDouble("weight");
			fDetectorWeightsMap.put(key, weight);
		}
	}

	// ====================================== MatrixChangeHandler ====================================================

	
	/**
	 * MatrixSet Change events -> receiving LISTENER!
	 */
	public class MatrixChangeHandler implements FJEventListener<MatrixSet.MatrixSetEvent> {

		/**
		 * Registered on the matrix set in init; it acts on the event type and on the samples whose
		 * compensation uses the event's matrix.
		 */
		@Override
		public void fjEvent(MatrixSet.MatrixSetEvent e) {
			int type = e.getType();
			CompensationMatrix.MatrixID mid = e.getMatrix().getID();
			boolean full = type == 2;
			
			// Type 2 events return here without touching views or samples.
			if (full) {
				return;
			}
			
			List<Sample> using = getSampleMgr().getSamplesUsingMatrix(mid);
			// Types 3 and 4 invalidate the views, but only when at least one sample uses the
			// matrix.
			if ((type == 4 || type == 3) && !using.isEmpty()) {
				inval();
			}
			// Types 3 and 5 notify each sample using the matrix, so a type 3 event both
			// invalidates and notifies.
			if (type == 5 || type == 3) {
				for (Sample s : using)
					s.notifyCompMatrixChange();
			}
		}
		
	}
}
