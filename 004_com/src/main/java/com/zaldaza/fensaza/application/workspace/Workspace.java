/*
 * Holds one open workspace: it builds the keyword, node, group, sample, cytometer, undo, view and
 * editor managers, and moves their state to and from SElement XML. Construction runs init, which
 * creates the managers in a fixed order, optionally opens a file through the document, and then
 * sets up the deferred updater and the newness detector. getElement writes each manager's element
 * into one root. setElement resolves references and runs a WorkspaceLoader, and stateFromElement
 * reads the children back into the managers and editors. A list of registered servers is
 * deduplicated by host and path, and it feeds the window titles, saving, and conversion between
 * server and local workspaces.
 */
package com.zaldaza.fensaza.application.workspace;

import com.obberex.print.PrintLayout;
import com.fensaza.envoyintegration.EnvoyUtil;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.comp.MatrixSet;
import com.zaldaza.fensaza.application.compeditor.MatrixController;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.compeditor.model.WeightIOptimizationAttributeModel;
import com.zaldaza.fensaza.application.engine.EngineUtil;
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
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonStructure;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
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
import com.zaldaza.lib.core.FJEnvoyPluginInterface;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.file.uri.FJServerHttpFile;
import com.zaldaza.lib.file.uri.UriUtil;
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import javax.swing.JFrame;
import javax.swing.JProgressBar;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;

public class Workspace extends SWorkspace { // com.zaldaza.fensaza.application.workspace.Workspace
    /**
     * Error key that setElement shows to the user when loading the XML throws.
     */
    private static final ErrorKey err2 = new ErrorKey("ws.err.err2");

    /**
     * Newness detector whose stored hash is the clean baseline. init creates it and records the
     * hash. stateFromElement replaces it in GUI runs, so a freshly read workspace starts out not
     * dirty.
     */
    private WorkspaceNewnessDetection wnd;

    /**
     * LinkedHashMap keeps insertion order, so addWeightsElement writes the weights in the order
     * setWeights or setDetectorsWeightsMap put them.
     */
    private Map<String, Double> fDetectorWeightsMap = new LinkedHashMap<String, Double>();


    /**
     * Null until stateFromElement or the setter fills it. getElement copies its attribute map onto
     * the root only for the "EventBasedOptimizationProcessing" request type.
     */
    private WeightIOptimizationAttributeModel fOptimizationModel = null;

    /**
     * Set only through setPrefs, from a Preferences child element. getPrefs never returns it. In
     * getElement it only decides whether a cleaned copy of the global prefs is written.
     */
    private FJPrefs prefs = null;

    private WSCytoMgr fCytoMgr;
    /**
     * ORed with "no samples" in isTemplate, so an empty workspace counts as a template even when
     * this stays false.
     */
    private boolean fIsTemplate = false;

    private WSRibbonStructure fWSRibbonStructure;
    private TERibbonStructure fTERibbonStructure;
    private PERibbonStructure fPERibbonStructure;
    private LERibbonStructure fLERibbonStructure;

    /**
     * Returns the stored detector. When none is stored, it returns a new one that is not kept, so
     * two calls made before init sets the field get different instances.
     */
    public WorkspaceNewnessDetection getNewnessDetector() {
        return wnd == null ? new WorkspaceNewnessDetection(this) : wnd;
    }

    /**
     * Wraps the file in a LocalFile and delegates. init's finally normally has already set the
     * detector, so the null check only matters if init left it unset.
     */
    public Workspace(File file, boolean headless) {
        this(new LocalFile(file), headless);
        if (wnd == null) wnd = new WorkspaceNewnessDetection(this);
    }

    /**
     * super(headless) must run first so that init can read isHeadless.
     */
    public Workspace(FJFileRef fileRef, boolean headless) {
        super(headless);
        init(fileRef);
    }

    public WSWinListMgr getWinListMgr() {
        return (WSWinListMgr) fWinlistMgr;
    }

    public WSDocument getDoc() {
        return (WSDocument) super.getDoc();
    }

    public WSController getController() {
        return (WSController) fController;
    }

    public WSViewMgr getView() {
        return (WSViewMgr) fViewMgr;
    }

    public void setViewMgr(WSViewMgr mgr) {
        fViewMgr = mgr;
    }

    public WSActionManager getActionManager() {
        return (WSActionManager) super.getActionManager();
    }

    /**
     * With a null file reference, init builds every manager and view but opens no document.
     */
    public Workspace(boolean headless) {
        this((FJFileRef) null, headless);
    }

    public WSCytoMgr getCytometers() {
        return fCytoMgr;
    }

    /**
     * The factory hooks below store subclass instances in base-class fields, and the matching
     * getters cast them back. Changing a factory to another type would make that getter throw
     * ClassCastException.
     */
    protected void makeClipboard() {
        fClipboard = new WSClipboard(this);
    }

    public WSClipboard getClipboard() {
        return (WSClipboard) fClipboard;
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

    /**
     * Called directly by init after the core managers exist, because WSViewMgr is built with this
     * workspace and init later calls fViewMgr.init.
     */
    protected void makeViewMgr() {
        fViewMgr = new WSViewMgr(this);
    }

    protected WSDocument makeDocument() {
        return new WSDocument(this);
    }

    /**
     * A null font is ignored. Otherwise the font is stored as the workspace stylesheet TextTraits
     * in the global prefs and resetFont is called. When undoable, a WSFontEdit holding the old and
     * new fonts is added and closed, and inval repaints the view.
     */
    public void setFont(Font f, boolean undoable) {
        if (f == null) return;

        Font oldFont = getFont();

        getPrefs().set(FJPrefsFJML.Stylesheet.workspace, new TextTraits(f));
        resetFont();
        if (undoable) {
            WSFontEdit edit = new WSFontEdit(oldFont, f, this);
            getUndoMgr().addAndCloseEdit(edit);
        }
        inval();
    }

    /**
     * Assumes the workspace stylesheet pref holds a TextTraits. Any other type makes the cast
     * throw.
     */
    protected Font getDefaultFont() {
        TextTraits textTraits = (TextTraits) getPrefs().get(FJPrefsFJML.Stylesheet.workspace);
        return textTraits.getFont();
    }

    /**
     * Builds all managers in dependency order, opens fileRef when it is given, and always restores
     * the opening flag and sets a baseline save time and detector hash. Exceptions are printed
     * rather than thrown, so the constructor can return a partly built workspace.
     */
    public void init(FJFileRef fileRef) {
        final boolean headless = isHeadless();
        // The previous opening flag is saved and restored in finally, so a nested init does not
        // clear an outer caller's opening state.
        final boolean oldOpening = isOpening();

        setOpening(true);
        // Registers for locale changes, which fjEvent answers by rebuilding the ribbons.
        Intl.getInstance().getLocaleChangeDelegate().add(this, true);

        try {
            super.init();


            // These managers must exist before resetGroupList, the view init and the document open
            // below, which all reach them through this workspace.
            fKeywordMgr = new WSKeywordMgr(this);
            fNodeMgr = new WSNodeMgr(this);
            fGroupMgr = new WSGroupMgr(this);
            fSampleMgr = new WSSampleMgr(this);
            fCytoMgr = new WSCytoMgr(this);
            fUndoMgr = new WSUndoManager(this);
            // No debug helper is built in headless mode, so getDebug returns null there.
            fDebug = headless ? null : new WSDebug(this);

            makeViewMgr();
            // Actions are created only with a GUI. Headless workspaces skip them, along with the
            // accelerators and ribbons further down.
            if (!headless) {
                fActionMgr.createActions();
            }


            fGroupMgr.resetGroupList();
            fMatrices = new MatrixSet();
            // The MatrixChangeHandler listener reacts to matrix events by repainting and notifying
            // the samples that use the changed matrix.
            fMatrices.getDelegate().add(new MatrixChangeHandler());
            fMatrixMgr = new MatrixController(this, null);
            fScriptEditor = new ScriptEditorController(this);
            fSOPMgr = new WSSopMgr(this);

            fTableEditor = new TEditor(this);
            fLayoutEditor = new LEditor(this);

            // The view is initialised only after the table and layout editors exist, and the
            // window is shown only when not headless.
            fViewMgr.init(!headless, getName());

            if (fileRef != null) {
                try {
                    getDoc().open(fileRef, !headless);
                } catch (Exception e) {
                    // The wrapped exception reaches the outer catch, which only prints it. The
                    // deferred updater is then never created, but the finally block still runs.
                    throw new RuntimeException("Error loading workspace from \n\n",e);
                }

                String windowTitle = getDoc().getWindowTitle(false);
                if (windowTitle != null) {
                    setWindowTitles(windowTitle);
                }

                // Accelerators and ribbons are loaded only after the document is open, and only
                // with a GUI.
                if (!headless) {
                    fActionMgr.loadAccelerators();
                    rebuildRibbons(false);
                }

            }
            // Created last. If an earlier step throws, this stays null and doDeferredUpdate and
            // finishUpdate do nothing.
            fDeferredUpdater = new WSDeferredUpdater(this);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setOpening(oldOpening);
            // Runs even when opening failed, so the last save time is always the end of init.
            getDoc().setLastSaveTime(System.currentTimeMillis());

            // The detector is created only if none exists, and it immediately records the current
            // hash as the clean baseline.
            if (wnd == null) {
                wnd = new WorkspaceNewnessDetection(this);
                wnd.updateCurrentHash();
            }
        }
    }

    public boolean isSimpleMode() {
        return getPrefs().isSimpleMode();
    }

    /**
     * Resets every sample's graph window size to a 430-wide rectangle whose height depends on the
     * mode. For example, simple mode gives 430 by 379, otherwise 430 by 579. Open gate windows
     * that have a graph panel are then resized and redrawn.
     */
    public void resetAllSize() {
        int y = (isSimpleMode()) ? 379 : 579;
        Rectangle initialSize = new Rectangle(430, y);
        for (Sample s : getSampleMgr().getSampleMapValues()) {
            s.getSampleNode().resetGraphWindowSize(initialSize);
        }
        // The raw double cast lets the controller list be iterated as AbstractController. Only
        // GateWinController entries with a graph panel are touched.
        for (AbstractController gwc : (List<AbstractController>) (List) getWinListMgr().getControllerList()) {
            if (gwc instanceof GateWinController) {
                GateWinController gw = (GateWinController) gwc;
                if (gw.getGraphPanel() != null) {
                    gw.resetSize();
                    gw.getGraphPanel().graphResized();
                }
            }
        }
    }

    public void doPrefsDlog() {
        FJPrefsAction.doPrefs(this);
    }

    /**
     * Ends the session of every registered server in registration order. The servers stay in the
     * list.
     */
    public void endServerSessions(){
        for(FensaZaServerInterface fjsi : fFensaZaServers){
            fjsi.endSession();
        }
    }

    public String getDocName() {
        // Falls back to the localized Untitled string when no document exists.
        return getDoc() == null ? StringDefs.Untitled.lookup() : getDoc().getName();
    }

    /**
     * Disposes the listed windows first, then hides the layout and plate editors and the table
     * editor (which also closes its tables), closes the script editor, and finally tells
     * EngineUtil the workspace is closing. Null editors are skipped.
     */
    public void removeAllDependentsForClose() {
        getWinListMgr().disposeAll();

        if (fTableEditor != null) {
            fTableEditor.hideForClose();
            fTableEditor.closeTables();
        }

        if (fLayoutEditor != null) {
            fLayoutEditor.hideForClose();
        }

        if (fPlateEditor != null) {
            fPlateEditor.hideForClose();
        }

        if (fScriptEditor != null) {
            fScriptEditor.close();
        }

        EngineUtil.closingWorkspace(this);
    }

    public WSRibbonStructure getWSRibbonStructure() {
        return fWSRibbonStructure;
    }

    public TERibbonStructure getTERibbonStructure() {
        return fTERibbonStructure;
    }

    public PERibbonStructure getPERibbonStructure() {
        return fPERibbonStructure;
    }

    public LERibbonStructure getLERibbonStructure() {
        return fLERibbonStructure;
    }

    public void setWSRibbonStructure(WSRibbonStructure fWSRibbonStructure) {
        this.fWSRibbonStructure = fWSRibbonStructure;
    }

    public void setTERibbonStructure(TERibbonStructure fTERibbonStructure) {
        this.fTERibbonStructure = fTERibbonStructure;
    }

    public void setPERibbonStructure(PERibbonStructure fPERibbonStructure) {
        this.fPERibbonStructure = fPERibbonStructure;
    }

    public void setLERibbonStructure(LERibbonStructure fLERibbonStructure) {
        this.fLERibbonStructure = fLERibbonStructure;
    }

    public FensaZaZipper createZipper(File toFile, boolean autoAppend, JProgressBar progressBar) throws IOException {
        return new FensaZaZipper(this, toFile, autoAppend, progressBar, true);
    }

    public LEditor getLayoutEditor() {
        return fLayoutEditor;
    }

    /**
     * Created in init. revertEditors replaces the layout and table editors with new instances.
     */
    private LEditor fLayoutEditor = null;
    private TEditor fTableEditor = null;
    private MatrixSet fMatrices = null;
    private MatrixController fMatrixMgr = null;
    private ScriptEditorController fScriptEditor;

    public TEditor getTableEditor() {
        return fTableEditor;
    }

    public MatrixSet getMatrices() {
        return fMatrices;
    }

    public MatrixController getMatrixMgr() {
        return fMatrixMgr;
    }

    public ScriptEditorController getScriptEditor() {
        return fScriptEditor;
    }

    protected WSGroupMgr fGroupMgr;
    protected WSNodeMgr fNodeMgr;
    protected WSKeywordMgr fKeywordMgr;
    protected WSSampleMgr fSampleMgr;
    protected WSSopMgr fSOPMgr;
    protected WSDebug fDebug;

    /**
     * Re-entrancy guard for inval. It stops a nested call made while the view is invalidating.
     */
    private boolean invalidating = false;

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
     * If the view's inval calls back into this method, the nested call returns at once. finally
     * clears the flag even when the view throws, so later calls are not blocked.
     */
    public void inval() {
        if (invalidating) return;

        try {
            invalidating = true;
            getView().inval();
        } finally {
            invalidating = false;
        }
    }

    /**
     * Listeners are removed before the editors are hidden and replaced, so the old editors no
     * longer receive property changes. Both editors must be non-null, as init leaves them.
     */
    public void revertEditors() {
        removePropertyChangeListener(fLayoutEditor);
        removePropertyChangeListenerForIterationControlGenerator(fLayoutEditor);
        removePropertyChangeListener(fTableEditor);
        removePropertyChangeListenerForIterationControlGenerator(fTableEditor);

        fLayoutEditor.hideForClose();
        fTableEditor.hideForClose();

        fLayoutEditor = new LEditor(this);
        fTableEditor = new TEditor(this);
    }

    /**
     * True when the template flag is set or no samples are loaded.
     */
    public boolean isTemplate() {
        return fIsTemplate || !fSampleMgr.hasSamples();
    }

    private boolean fGroupSelect;

    public void setGroupSelect(boolean groupSelect) {
        fGroupSelect = groupSelect;
    }

    public boolean isGroupSelect() {
        return fGroupSelect;
    }

    public boolean hasSamples() {
        return getSampleMgr().hasSamples();
    }

    /**
     * A static field shared by all Workspace instances. It holds the loader from the most recent
     * setElement call in any workspace until finishAdd or clearLoadWorkspaceProgress clears it.
     */
    public static WorkspaceLoader fLoadWorkspaceProgress;

    public void clearLoadWorkspaceProgress() {
        fLoadWorkspaceProgress = null;
    }

    private String fJoFileVersion;

    public String getJoFileVersion() {
        return fJoFileVersion;
    }

    private String fPluginFolder;

    public String getPluginFolder() {
        return fPluginFolder;
    }

    public void setPluginFolder(String folder) {
        fPluginFolder = folder;
    }


    /**
     * Resolves XML references, resets the group list, applies the show/hide buttons, records the
     * version attributes and runs a WorkspaceLoader sized by the sample count. Any Throwable
     * clears the last prompt, shows err2, logs the trace and returns false. The plugin folder is
     * then left unchanged.
     */
    public boolean setElement(SElement fjml, boolean template) {
        try {
            WorkspaceXMLReducer xmlReducer = new WorkspaceXMLReducer();
            xmlReducer.resolveXMLReferences(fjml);

            getGroupMgr().resetGroupList();
            getView().setShowHideButtons(fjml);

            SElement sampleList = fjml.getChild("SampleList");
            List samples = null;
            if (sampleList != null) {
                samples = sampleList.getChildren("Sample");
            }
            // Zero when there is no SampleList child. The loader still runs with that count.
            int numSamples = samples == null ? 0 : samples.size();
            fDocumentsWorkspaceVersion = fjml.getDouble("version");
            fDocumentsProgramVersion = fjml.getString("fensaZaVersion");
            fJoFileVersion = fjml.getString("joFileVersion");
            try {
                fLoadWorkspaceProgress = new WorkspaceLoader(fjml, numSamples, this, template);
                fLoadWorkspaceProgress.run();
            } finally {
                // In finally, so the stored current group is applied even when the loader throws.
                // The exception then reaches the outer catch.
                String curGrpName = fjml.getString("curGroup");
                if (curGrpName != null && curGrpName.length() > 0) {
                    getGroupMgr().setCurrentGroupName(curGrpName);
                }
            }
        } catch (Throwable t) {
            SDialogs.clearLastPrompt();
            SDialogs.notify(err2);
            Log.error("Error opening workspace: " + Log.stackTrace(t));
            return false;
        }
        // Read only after a successful load. getElement writes it back only for non-template
        // saves.
        fPluginFolder = fjml.getString("pluginFolder");
        return true;
    }

    private WSDeferredUpdater fDeferredUpdater;

    /**
     * Delegates to the deferred updater. It does nothing until init has created one.
     */
    public void doDeferredUpdate() {
        if (fDeferredUpdater != null) {
            fDeferredUpdater.doDeferredUpdate();
        }
    }

    public void finishUpdate() {
        if (fDeferredUpdater != null) {
            fDeferredUpdater.finishUpdate();
        }
    }

    /**
     * If sample adding put samples into a group, that first group becomes current and the title is
     * marked unsaved. Otherwise the sample table is just sorted. The shared loader reference is
     * cleared in both cases.
     */
    public void finishAdd() {
        String groupName = getSampleMgr().getFirstGroupNameAdded();
        if (groupName != null) {
            getGroupMgr().setCurrentGroupName(groupName);
            setTitleDirty();
        } else {
            getSampleTreeTable().sort();
        }
        clearLoadWorkspaceProgress();

    }


    public void paintAfterDeferredUpdate() {
        fViewMgr.getWindow().repaint();
    }

    private boolean revert = false;

    private MIFlowCytElement fMetadata;
    private WSUndoManager fUndoMgr;

    /**
     * A workspace counts as new when a document exists but has no local file reference. With no
     * document it is not new.
     */
    public boolean isNew() {
        return getDoc() != null && getDoc().getLocalFileRef() == null;
    }

    public SampleTreeTable getSampleTreeTable() {
        return getView().getSampleTreeTable();
    }

    public GroupTreeTable getAllGroupsTable() {
        return getView().getAllGroupsTable();
    }


    /**
     * Merges the startup input history into historyElement, lets the base class add its part, then
     * adds the user, hardware address and startup attributes. A non-empty session name replaces
     * the user name, and "who" is written only if the result is non-empty.
     */
    public SElement addWorkspaceHistory(SElement historyElement) {
        StartupCommands startup = FJApplicationInfo.getApplication().getStartupCommands();

        SElement inputHist = startup.getInputWorkspaceHistory();
        mergeHistory(inputHist, historyElement);

        historyElement = super.addWorkspaceHistory(historyElement);

        EngineManager mgr = EngineManager.getInstance();
        String who = HomeEnv.getUserName();
        String name = startup.getSessionName();
        if (!StringUtil.isEmpty(name)) who = name;
        if (!StringUtil.isEmpty(who)) {
            historyElement.setString("who", "" + who);
        }
        historyElement.setString("hwAddress", "" + mgr.getLocalHWAs().getPrimary());
        startup.addSaveHistoryAttributes(historyElement);
        List dataFiles = startup.getDataFilesToBeOpened();
        // dataFolder is written only when exactly one data file is queued. For example, root
        // "/data" and file "/data/a/b.fcs" give "/a/b.fcs", then "a/b.fcs", then "a_~_b.fcs".
        if (dataFiles != null
                && dataFiles.size() == 1) {
            String dataFile = (String) dataFiles.get(0);
            String prefix = ServerConfiguration.getInstance().getServerRootDataFolder();
            if (dataFile.startsWith(prefix)) dataFile = dataFile.substring(prefix.length());
            if (dataFile.startsWith(File.separator)) dataFile = dataFile.substring(1);
            // Matcher.quoteReplacement escapes a backslash, so the regex matches one literal
            // separator character on either separator style.
            historyElement.setString("dataFolder", dataFile.replaceAll(Matcher.quoteReplacement(File.separator), "_~_"));
        }

        return historyElement;
    }


    /**
     * Builds the save XML from the base element plus version, window state, view columns,
     * matrices, cytometers, groups, samples (not for templates), editors, exports, servers,
     * ribbons, SOPs, metadata, optional prefs, plugin folder, weights and optimization attributes.
     */
    public SElement getElement(boolean template) {
        SElement ml = super.getElement(template);
        ml.setAttribute("fensaZaVersion", "" + FJApplicationInfo.getVersion());
        if (fJoFileVersion != null && !fJoFileVersion.isEmpty())
            ml.setAttribute("joFileVersion", fJoFileVersion);

        Rectangle ws = null;

        // Window bounds, font and border flags are written only when a window exists, so headless
        // saves omit them.
        if (getViewMgr().getWindow() != null) {
            ws = getView().getWindow().getBounds();
            // Stored bounds are raised to at least 300 wide and 500 high. For example, 250 by 400
            // is saved as 300 by 500.
            if (ws.getWidth() < 300)
                ws.setBounds(ws.x, ws.y, 300, ws.height);
            if (ws.getHeight() < 500)
                ws.setBounds(ws.x, ws.y, ws.width, 500);
            WindowStateElement wse = new WindowStateElement(ws, true);
            ml.addContent(wse);
            TextTraits tt = new TextTraits(getFont());

            ml.addContent(tt.getAsElement());
            ml.setBool("drawRowBorders", (Boolean) getPrefs().get(FJPrefsFJML.Workspace.drawRowBorders));
            ml.setBool("drawColumnBorders", (Boolean) getPrefs().get(FJPrefsFJML.Workspace.drawColumnBorders));
        }

        WSViewMgr vm = getView();

        vm.getShowHideButtons(ml);
        ml.addContent(vm.getColumnModelElement());

        ml.addContent(getMatrices().getElement());
        ml.addContent(getCytometers().getElement(template));
        ml.addContent(getGroupMgr().getElement(template));
        ml.setAttribute("curGroup", getGroupMgr().getCurrentGroupName());
        if (!template) ml.addContent(getSampleMgr().getElement());
        if (getTableEditor() != null) {
            ml.addContent(getTableEditor().getElement());
        }
        if (getLayoutEditor() != null) {
            if (template)
                ml.addContent(getLayoutEditor().getTemplateElement());
            else
                ml.addContent(getLayoutEditor().getElement());
        }
        if (getScriptEditor() != null) {
            ml.addContent(getScriptEditor().getElement());
        }
        if (fPlateEditor != null) {
            ml.addContent(fPlateEditor.getElement());
        }
        // Reuses an Exports child that an earlier step may have added, so export models are not
        // split across two Exports elements.
        SElement exports = ml.getChild("Exports");
        if (exports == null) {
            exports = new SElement("Exports");
            ml.addContent(exports);
        }
        for (ExportModel model : getDoc().getExportRequests()) {
            exports.addContent(model.getElement());
        }

        // Each registered server is written in order. The Servers element is added only when at
        // least one server exists.
        SElement serversElem = new SElement("Servers");
        for (FensaZaServerInterface server : fFensaZaServers) {
            serversElem.addContent(FJServerUtility.composeServerElement(server));
        }
        if (!serversElem.getChildren().isEmpty()) {
            ml.addContent(serversElem);
        }


        if (fWSRibbonStructure != null) {
            ml.addContent(fWSRibbonStructure.getElement());
        }
        if (fTERibbonStructure != null) {
            ml.addContent(fTERibbonStructure.getElement());
        }
        if (fLERibbonStructure != null) {
            ml.addContent(fLERibbonStructure.getElement());
        }
        if (getSOPMgr().getSOPs(null) != null) {
            ml.addContent(fSOPMgr.getElement());
        }

        // getMetaData creates an empty element when none is set, so an experiment element is
        // always written.
        if (getMetaData() != null)
            ml.addContent(getMetaData());

        // Prefs are embedded only when a Preferences element was read earlier and the global
        // saveInWS pref is true. A copy of the global prefs is cleaned of non-workspace entries,
        // so the live prefs are untouched.
        if (prefs != null && (Boolean) FJPrefs.getPrefs().get(FJPrefsFJML.Workspace.saveInWS)) {
            FJPrefs copy = (FJPrefs) getPrefs().copy();
            NonWorkspacePrefs.CleanPrefs(copy);
            ml.addContent(new SElement(copy));
        }

        if (!template && fPluginFolder != null && !fPluginFolder.isEmpty()) {
            ml.setString("pluginFolder", fPluginFolder);
        }
        // The weights element is written even when the map is empty, in which case it has no
        // children.
        ml.addContent(addWeightsElement());
        if (fOptimizationModel != null &&
                fOptimizationModel.getRequestType().equals("EventBasedOptimizationProcessing")) {
            // Each optimization attribute becomes a string attribute on the root. Values are cast
            // to String.
            Map map = fOptimizationModel.getAttributeMap();
            for(String key: (Set<String>) map.keySet()){
                String value = (String) map.get(key);
                ml.setString(key,value);
            }

        }
        return ml;
    }

    public boolean getRevert() {
        return revert;
    }

    /**
     * Reads the saved state into the managers, editors and window. A null element returns false.
     * An element with the SciBookRect or SciBookPaneSize attributes is handed to
     * WorkspaceConverter, whose result is returned. Any exception returns false, while finally
     * still resets the newness baseline and restores the silent state.
     */
    public boolean stateFromElement(SElement e) {
        if (e == null) return false;
        boolean oldSilent = silent();
        FJPrefs prefs = getPrefs();
        try {
            if (isMacWorkspace(e)) {
                WorkspaceConverter converter = new WorkspaceConverter(this);
                return converter.convertMacToWindows(e);
            }
            JFrame wi = getView().getWindow();
            // Each border flag falls back to the current prefs when the attribute is missing.
            boolean drawRowBorders = e.getBool("drawRowBorders", prefs.drawRowBorders());
            STreeTable tt = getView().getSampleTreeTable();
            tt.showRowBorders(drawRowBorders);
            tt.showColumnBorders(e.getBool("drawColumnBorders", prefs.drawColumnBorders()));

            // Matrices and cytometers are read before the groups and samples.
            getMatrices().setElement(e.getChild("Matrices"));
            getCytometers().setElement(e.getChild("Cytometers"));
            getGroupMgr().readGroupList(e.getChild("Groups"));
            getSampleMgr().readSampleList(e.getChild("SampleList"));

            // Groups are derived from the sample server paths only when the element has no Groups
            // child.
            if (e.getChild("Groups") == null) {
                determineSampleGroupsFromServerPaths(e.getChild("SampleList"));
            }

            SElement columns = e.getChild("Columns");

            // The current group is set only after the groups are read, so the stored name can be
            // found.
            getGroupMgr().setCurrentGroupName(e.getAttributeValue("curGroup"));

            getView().readColumnList(columns);

            getSOPMgr().setElement(e.getChild("SOPS"));

            setMetaData((SElement) e.getChild("experiment"));
            setWeights(e.getChild("weights"));
            // Replaces any earlier optimization model with what this element holds.
            fOptimizationModel = WeightIOptimizationAttributeModel.translateFromSElement(e);

            SElement prefsElem = (SElement) e.getChild("Preferences");
            if (prefsElem != null)
                setPrefs((FJPrefs) prefsElem);

            SElement te = (SElement) e.getChild("TableEditor");
            SElement pe = (SElement) e.getChild("LayoutEditor");
            SElement plateEditor = (SElement) e.getChild("Experiment");
            SElement se = (SElement) e.getChild("Scripts");
            if (getTableEditor() != null && te != null) {
                getTableEditor().setElement(te);
            }
            if (getLayoutEditor() != null && pe != null) {
                getLayoutEditor().setElement(pe);
            }
            if (getPlateEditor() != null && plateEditor != null){
                getPlateEditor().setElement(plateEditor);
            }
            if (getScriptEditor() != null && se != null) {
                getScriptEditor().setElement(se);
            }

            // Existing export requests are cleared first, so reading twice does not duplicate
            // models.
            getDoc().getExportRequests().clear();
            SElement exports = (SElement) e.getChild("Exports");
            if (exports != null) {
                List<SElement> models = (List) exports.getChildren("ExportModel");
                for (SElement ele : models) {
                    ExportModel model = new ExportModel(this, ele);
                    getDoc().getExportRequests().add(model);
                }
            }

            SElement p = (SElement) e.getChild("Protocol");
            StartupCommands startup = FJApplicationInfo.getApplication().getStartupCommands();
            // The protocol is passed to the startup commands only when both exist.
            if (startup != null && p != null) startup.setProtocol(p);


            WindowState ws = new WindowState(e);
            Rectangle newBnds = ws.getBounds();
            // With no window (headless), the stored bounds are ignored.
            if (wi != null) {
                JFrame mw = (JFrame) wi;
                // only apply stored bounds that are large enough to be usable
                if (newBnds.height > 50 && newBnds.width > 50)
                    mw.setBounds(newBnds);
                mw.validate();
                mw.repaint();
            }
            inval();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            try {
                // In GUI runs the detector is rebuilt, so the just-read state becomes the clean
                // baseline. A NullPointerException from hashing is logged, and other Throwables
                // are ignored.
                if (!FJApplicationInfo.isHeadless()) { // resets the old hash
                    wnd = new WorkspaceNewnessDetection(this);
                    wnd.updateCurrentHash();
                }

            } catch (Throwable t) {
                if (t instanceof NullPointerException)
                    Log.error("Workspace Hash Calculation failed, " + t);
            }
            restore(oldSilent);

        }
        return true;
    }

    /**
     * Handles matrix events by type. Types 3 and 4 repaint once when at least one sample uses the
     * matrix, and types 3 and 5 notify each such sample. For example, type 3 with two users
     * repaints once and notifies both, while type 4 with none does nothing.
     */
    public class MatrixChangeHandler implements FJEventListener<MatrixSet.MatrixSetEvent> {
        public void fjEvent(MatrixSet.MatrixSetEvent e) {
            int eType = e.getType();
            CompensationMatrix.MatrixID matrixID = e.getMatrix().getID();

            // event type 2 needs no handling
            if (eType == 2) {
                return;
            }

            // Samples are found by the changed matrix's ID. The list decides both the repaint and
            // which samples are notified.
            List<Sample> list = (List) getSampleMgr().getSamplesUsingMatrix(matrixID);

            // redraw only when some samples use the matrix
            if ((eType == 3 || eType == 4)
                    && !list.isEmpty()) {
                inval();
            }

            if (eType == 5
                    || eType == 3) {
                for (Sample samp : list) {
                    samp.notifyCompMatrixChange();
                }

            }
        }
    }

    /**
     * Creates and keeps an empty element on first use, so it never returns null.
     */
    public MIFlowCytElement getMetaData() {
        if (fMetadata == null) {
            fMetadata = new MIFlowCytElement();
        }

        return fMetadata;
    }

    public void setMetaData(MIFlowCytElement elm) {
        fMetadata = elm;
    }

    public void setMetaData(SElement e) {
        fMetadata = new MIFlowCytElement(e);
    }

    /**
     * Returns a new evaluator bound to this workspace on each call.
     */
    public ScriptEvaluator getScriptEvaluator() {
        return new WSScriptEvaluator(this);
    }

    /**
     * Clears groups and samples, disposes the listed windows and replaces the editors. The silent
     * state is restored in finally even if a step throws.
     */
    public void revert() {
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

    /**
     * Presence of either attribute marks the element for WorkspaceConverter in stateFromElement.
     */
    private boolean isMacWorkspace(SElement fjml) {
        if (fjml.getAttribute("SciBookRect") != null
                || fjml.getAttribute("SciBookPaneSize") != null)
            return true;
        else return false;
    }

    public WSUndoManager getUndoMgr() {
        return fUndoMgr;
    }

    /**
     * Undo is enabled only with a GUI and when the global noUndo pref is false.
     */
    public boolean undoEnabled() {
        return !isHeadless() && !(Boolean) FJPrefs.getPrefs().get(FJPrefsFJML.Workspace.noUndo);
    }


    /**
     * True here, so firePropertyChange validates every event before firing it.
     */
    private static boolean debug = true;

    /**
     * Fires the repath event with the old and new paths, then a generic update for the same
     * source.
     */
    public void nodeRepath(Object source, String from, String to) {
        firePropertyChange(source, WSPropertyChange.APPNODE_REPATH, from, to);
        nodeChanged(source);
    }

    public void nodeChanged(Object source) {
        firePropertyChange(source, WSPropertyChange.APPNODE_UPDATED, null, null);
    }

    public void prefsChanged(Object source) {
        firePropertyChange(source, WSPropertyChange.PREFS_UPDATED, null, null);
        inval();
    }

    public void compChanged(Object source) {
        firePropertyChange(source, WSPropertyChange.SAMPLE_COMPENSATION_CHANGED, null, null);
        inval();
    }

    /**
     * A validation failure is only logged. The event is still fired, under the enum's toString
     * name.
     */
    public void firePropertyChange(Object source, WSPropertyChange propertyChange, Object oldProperty, Object newProperty) {
        if (debug) {
            try {
                propertyChange.validate(source, oldProperty, newProperty);
            } catch (ValidationException ve) {
                Log.error(ve.toStackString());
            }
        }
        super.firePropertyChange(source, propertyChange.toString(), oldProperty, newProperty);
    }

    private PrintManager getPM() {
        return getDoc().getPrintManager();
    }

    /**
     * Prints the sample tree table with no scaling modes.
     */
    public void doPrint() {
        getPM().doPrint(getSampleTreeTable(), null, new PrintLayout.ScalingMode[]{});
    }

    private SampleListStreamer sLS;

    /**
     * Created on first use and then reused for the life of this workspace.
     */
    public SampleListStreamer getSampleListStreamer() {
        if (sLS == null) {
            sLS = new SampleListStreamer(this);
        }
        return sLS;
    }

    /**
     * Nodes that are not graph nodes are ignored. For graph nodes the table scrolls to the node,
     * then tableChanged(null) refreshes it.
     */
    public void controllerMovedToNode(AppNode node) {
        if (!node.isGraphNode()) return;
        getView().getSampleTreeTable().scrollVisible(node);

        getView().getSampleTreeTable().tableChanged(null);
    }

    /**
     * Returns the first client server in registration order, or null when none is registered.
     */
    public FensaZaServerClientInterface getFensaZaServerExecuter() {
        for (FensaZaServerInterface server : fFensaZaServers) {
            if (server instanceof FensaZaServerClientInterface) {
                return (FensaZaServerClientInterface) server;
            }
        }
        return null;
    }


    /**
     * Builds a new list of the client servers on each call, in registration order.
     */
    public List<FensaZaServerClientInterface> getServers() {
        List<FensaZaServerClientInterface> servers = new ArrayList<FensaZaServerClientInterface>();
        for (FensaZaServerInterface server : fFensaZaServers) {
            if (server instanceof FensaZaServerClientInterface) {
                servers.add((FensaZaServerClientInterface) server);
            }
        }
        return servers;
    }

    /**
     * Matches by simple class name "FJEnvoyPlugin", so a subclass with another name is not found.
     * Returns null when there is no match.
     */
    public FJEnvoyPluginInterface getFJEnvoyPlugin() {
        for(FensaZaServerInterface server : fFensaZaServers) {
            if (server.getClass().getSimpleName().equals("FJEnvoyPlugin") ) {
               return (FJEnvoyPluginInterface)server;
            }
          }
        return null;
    }

    /**
     * Registered servers in the order they were added. addFensaZaServer keeps them unique by host
     * and path.
     */
    private List<FensaZaServerInterface> fFensaZaServers = new ArrayList<FensaZaServerInterface>();

    public boolean removeServer(FensaZaServerInterface server) {
        return fFensaZaServers.remove(server);
    }

    /**
     * Adds the server unless one with the same normalized URL is already registered. A client that
     * serves HTTP data files also puts an HTTP file factory first in FJFileRefFactory, and GUI
     * runs refresh the window title.
     */
    public void addFensaZaServer(FensaZaServerInterface server) {

        // compare urls with a trailing '/' added where missing
        String urlWithFinal = HttpUtil.getServerUrl(server);
        if (! urlWithFinal.endsWith("/"))
            urlWithFinal += "/";

        for(FensaZaServerInterface regserver : fFensaZaServers) {
            String regurl = HttpUtil.getServerUrl(regserver);
            if (! regurl.endsWith("/"))
                regurl += "/";

            try {
                URI ruri = new URI(urlWithFinal);
                URI curi = new URI(regurl);
                String rhost = ruri.getHost(), chost = curi.getHost();
                String rpath = ruri.getPath(), cpath = curi.getPath();
                if (StringUtil.areEqual(rhost, chost) &&
                    StringUtil.areEqual(rpath, cpath))
                    // already registered
                    return;
            }
            catch(URISyntaxException e) {
                // fall back to the string comparison below
            }

            if (urlWithFinal.equals(regurl))
                return;
        }
        // Only reached when no registered server matched on host and path or on the full string.
        fFensaZaServers.add(server);
        if (server instanceof FensaZaServerClientInterface) {
            if (HttpUtil.servesHttpDataFiles(((FensaZaServerClientInterface)server).getServiceLevel()))
                FJFileRefFactory.addFirst(FJServerHttpFile.makeFactory());
        }
        if (! isHeadless())
            getDoc().setWindowTitle();
    }


    public FensaZaServerInterface getFensaZaServerByURL(String url) {
        if (url == null)
            return null;

        for(FensaZaServerInterface regserver : fFensaZaServers) {
            String regurl = HttpUtil.getServerUrl(regserver);
            if (url.equals(regurl))
                return regserver;
        }

        return null;
    }


    /**
     * Copies only plugin servers from source. Client servers are skipped, and duplicates are
     * dropped by addFensaZaServer.
     */
    public void mergeServers(Workspace source) {

        if (source == null)
            return;

        // Reads the source list directly. Each plugin passes through addFensaZaServer, so a URL
        // already present here is not added twice.
        for (FensaZaServerInterface server : source.fFensaZaServers) {
            if (server instanceof FensaZaServerClientInterface)
                continue;

            addFensaZaServer(server);
        }
    }


    /**
     * Saves the same XML to each server in order. A failure is printed, and the remaining servers
     * are still tried.
     */
    public void saveToServers(SElement fjml) {
        for (FensaZaServerInterface server : fFensaZaServers) {
            try {
                server.save(fjml);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * The engine manager's URL is used unless a client server is registered, in which case that
     * server's URL wins. Requires a local file reference, whose name is passed on.
     */
    public void convertToServerWorkspace(SElement xml) {
        String serverUrl = EngineManager.getInstance().getServerURL();
        FensaZaServerClientInterface server = getFensaZaServerExecuter();
        if (server != null) {
            serverUrl = HttpUtil.getServerUrl(server);
        }
        String fileName = getDoc().getLocalFileRef().getName();
        new CommandLineUtil(this).convertToServerWorkspace(xml, serverUrl, fileName);
    }

    /**
     * Returns without changes when there is no Servers or Server child. Only the first Server
     * child is used.
     */
    public void convertToLocalWorkspace(SElement xml) {
        SElement servers = xml.getChild("Servers");
        if (servers == null) return;

        SElement server = servers.getChild("Server");
        if (server == null) return;

        String serverUrl = "";
        FensaZaServerClientInterface fjsci = EngineUtil.constructFensaZaServerClient(this, server);
        if (fjsci != null) {
            serverUrl = HttpUtil.getServerUrl(fjsci);
        }
        else {
            // fall back to the url stored in the workspace
            serverUrl = server.getString("serverURL");
            System.out.println("Workspace.convertToLocalWorkspace: no FensaZaServerClientInterface created.  Using "+serverUrl);
        }

        // Stops when neither the constructed client nor the stored attribute gave a URL.
        if (serverUrl == null || serverUrl.isEmpty()) {
            System.out.println("Workspace.convertToLocalWorkspace: no serverURL.");
            return;
        }
        String fileName = getDoc().getLocalFileRef().getName();
        new CommandLineUtil(this).convertToLocalWorkspace(xml, serverUrl, fileName);
    }

    /**
     * Returns null when the window is not a WSRibbonFrame.
     */
    public JRibbon getRibbon() {
        JRibbon ribbon = null;
        if(getWindow() instanceof WSRibbonFrame) {
            ribbon = ((WSRibbonFrame)getWindow()).getRibbon();
        }
        return ribbon;
    }

    /**
     * A locale change rebuilds the ribbons and repaints, so the labels pick up the new language.
     */
    public void fjEvent(LocaleChangeEvent localeChangeEvent) {
        FJRibbonUtil.rebuildRibbons(false);
        repaint();
    }

    /**
     * Runs on the event dispatch thread and does nothing when there is no workspace frame. With
     * reset, all three ribbon structures are reset before their tasks reload. The table and layout
     * editors must exist.
     */
    public void rebuildRibbons(boolean reset) {
        SwingUtil.invokeOnEDT(new Runnable() {
            public void run() {
                WSRibbonFrame frame = ((WSRibbonFrame)getView().getWorkspaceFrame());
                if (frame == null)
                    return;
                if(reset) {
                    frame.getRibbonStructure().reset();
                    fTableEditor.getRibbonFrame().getRibbonStructure().reset();
                    fLayoutEditor.getRibbonFrame().getRibbonStructure().reset();
                }
                frame.reloadRibbonTasks(Workspace.this);
                fTableEditor.getRibbonFrame().reloadRibbonTasks(Workspace.this);
                fLayoutEditor.getRibbonFrame().reloadRibbonTasks(Workspace.this);
            }
        });
    }

    /**
     * After loading, resolves broken samples, refreshes the layout and table editor templates,
     * retitles every window, rebuilds the sample list and marks the title unsaved.
     */
    public void completeOpen(String replaceWindowTitle) {
        getSampleMgr().resolveBrokenSamples();
        getLayoutEditor().changeDisplayedTemplate();
        getLayoutEditor().resetEditor();
        getLayoutEditor().refreshTemplate();
        getTableEditor().changeDisplayedTemplate();
        setWindowTitles(replaceWindowTitle);
        buildSampleList();
        if (!FJApplicationInfo.isHeadless()) {
            double documentsVersionAsDouble = getDoc().getVersion();
            if (documentsVersionAsDouble >= 1.9) {
            }
        }
        setTitleDirty();
    }

    /**
     * Applies the title to the workspace, layout editor and table editor windows.
     */
    public void setWindowTitles(String title) {
        getView().setWindowTitle(title);
        fLayoutEditor.setWindowTitle(title);
        fTableEditor.setWindowTitle(title);
    }

    /**
     * Always the global prefs. The prefs field set by setPrefs is not consulted.
     */
    public FJPrefs getPrefs() {
        return FJPrefs.getPrefs();
    }

    public void setPrefs(FJPrefs p) {
        prefs = p;
    }

    public void buildSampleList() {
        getView().getSTreeMgr().buildSampleList();
    }

    /**
     * Flag read and written through setAdding and isAdding. Nothing else in this class reads it.
     */
    boolean fAddingSamples = false;

    public void setAdding(boolean adding) {
        fAddingSamples = adding;
    }

    public boolean isAdding(){ return fAddingSamples; }

    /**
     * Both undo and redo element checks always answer false here.
     */
    public boolean hasUndoElement() {
        return false;
    }

    public boolean hasRedoElement() {
        return false;
    }

    /**
     * Sums the lengths of the samples' local data files. Missing or non-local files add nothing,
     * so an empty workspace gives 0.
     */
    public long getWorkspaceFileSize() {
        long tot = 0;
        for (Sample s : getSampleMgr().getSampleMapValues()) {
            File lf = s.getFileRef().getLocalFile();
            if (lf != null && lf.exists())
                tot += lf.length();
        }
        return tot;
    }

    /**
     * Created lazily by getPlateEditor. Close and getElement read the field directly, so they do
     * not create an editor.
     */
    PlateEditor fPlateEditor = null;

    public PlateEditor getPlateEditor() {
        if (fPlateEditor == null)
            fPlateEditor = new PlateEditor(this);

        return fPlateEditor;
    }

    /**
     * Adds the prefix only once. For example, "exp" becomes "*unsaved* exp", and a second call
     * leaves it as is. Nothing happens without a frame.
     */
    public void setTitleDirty() {
        if(getFrame() != null) {
            String title = getFrame().getTitle();
            if (!title.startsWith("*unsaved*")) {
                final String prefix = "*unsaved* ";
                getFrame().setTitle(prefix + title);
            }
        }
    }

    /**
     * Builds the server suffix for the window title. It is empty with no servers or with only the
     * plugin found by getFJEnvoyPlugin, and a fixed label when EnvoyUtil reports a workspace file
     * reference. Otherwise it lists server names, for example " (Servers: A, B)".
     */
    public String getWindowTitleForServer() {

        if (fFensaZaServers.isEmpty())
            return "";

        FJEnvoyPluginInterface envoyplugin = getFJEnvoyPlugin();
        if (EnvoyUtil.getInstance().getEnvoyWorkspaceFileReference(envoyplugin) != null) {
            return " (BD Research Cloud)";
        }

        if (envoyplugin != null && fFensaZaServers.size() == 1) {
            return "";
        }

        String header = (fFensaZaServers.size() > 1)? " (Servers: " : " (Server: ";

        FJPrefs prefs = FJPrefs.getPrefs();

        for (int i = 0; i < fFensaZaServers.size(); i++) {
            FensaZaServerInterface server = fFensaZaServers.get(i);

            // Names come from the server's prefs element. An empty name falls back to the URL, and
            // servers without a prefs element are left out.
            SElement servElm = HttpUtil.findServerElement(prefs, HttpUtil.getServerUrl(server));
            if (servElm != null) {
                String servName = servElm.getString("name");
                if (servName.isEmpty()) {
                    servName = HttpUtil.getServerUrl(server);
                }
                header += servName;
                if (i < fFensaZaServers.size() - 1)
                    header += ", ";
            }
        }

        header += ")";

        return header;
    }

    /**
     * getElement(false) runs first and its result is discarded. The answer comes from the newness
     * detector's comparison.
     */
    public boolean isWorkspaceDirty(){
        getElement(false);
        return getNewnessDetector().isWorkspaceDirty();
    }



    /**
     * Builds groups from the DataSet URIs of the samples. Only "fjref" URIs are used. Each
     * stripped reference is split on "_~_" and kept from the folder segment onward, with every
     * kept segment except the last becoming a group. For example, folder "exp" and
     * "r_~_exp_~_d1_~_s.fcs" put the sample into groups "exp" and "d1".
     */
    public void determineSampleGroupsFromServerPaths(SElement sampList) {
        if (sampList == null) return;
        String rootRef = sampList.getString("folder");
        String delimitedStr = "_~_";
        WSGroupMgr groupMgr = getGroupMgr();
        WSSampleMgr wsSampleMgr = getSampleMgr();
        List<SElement> samples = (List) sampList.getChildren();
        for (SElement sampleElem : samples) {
            SElement dataRef = sampleElem.getChild("DataSet");
            if (dataRef == null)
                continue;
            String ref = dataRef.getString("uri");
            // The unstripped URI is kept, because the file reference used to find the sample is
            // made from it.
            String grpRef = ref;
            if (ref.isEmpty())
                continue;

            if (!ref.startsWith("fjref"))
                continue;

            ref = UriUtil.stripFJRemoteRef(ref);
            List<String> grpRefs = new ArrayList<>();
            String[] grpRefsArr = ref.split(Matcher.quoteReplacement(delimitedStr));
            // An empty folder keeps every segment. Otherwise segments are kept starting at the
            // first one equal to the folder.
            boolean matched = rootRef.isEmpty();
            for(int i = 0; i < grpRefsArr.length; i++) {
                String r = grpRefsArr[i];
                matched |= rootRef.equals(r);
                if (matched)
                    grpRefs.add(r);
            }
            if(grpRefs.isEmpty())
                continue;

            FJFileRef fileRef;
            try {
                // References that cannot be built or that match no loaded sample are skipped.
                fileRef = FJFileRefFactory.make(grpRef);
            } catch (IOException e) {
                continue;
            }
            if(fileRef == null)
                 continue;

            Sample s = wsSampleMgr.findSample(fileRef);
            if(s == null)
                continue;
            // each path segment from the root folder, except the last, becomes a group of the sample
            for (int i = 0; i < grpRefs.size() - 1; i++) {
                String gn = grpRefs.get(i);
                // Existing groups are reused by name. Missing ones get a new GroupNode registered
                // with the group manager.
                Group grp = groupMgr.findGroup(gn);
                if (grp == null) {
                    GroupNode gnode = new GroupNode(gn,this);
                    groupMgr.addGroupNode(gnode);
                    grp = gnode.getGroup();
                }
                grp.addSample(s);
            }
        }
    }

    /**
     * Matches only on host, so the first registered server with the same host as the file wins.
     * Server URLs that fail to parse are skipped, and null is returned when no host matches.
     */
    public FensaZaServerInterface getServerForRef(FJServerHttpFile wrk) {
        for(FensaZaServerInterface fjsi : fFensaZaServers){
            String serverURL = HttpUtil.getServerUrl(fjsi);
            try {
                URL sURL = new URL(serverURL);
                URI workspaceURI = wrk.toURI();
                String sHost = sURL.getHost();
                String wsHost = workspaceURI.getHost();
                if(sHost != null && sHost.equals(wsHost))
                    return fjsi;
            } catch (MalformedURLException e) {
                continue;
            }
        }
        return null;
    }

    /**
     * Plugins are the registered servers that are not client servers, in registration order.
     */
    public List<FensaZaServerInterface> getWorkspacePlugins() {
        List<FensaZaServerInterface> list = new ArrayList<FensaZaServerInterface>();
        for (FensaZaServerInterface server : fFensaZaServers) {
            if(!(server instanceof FensaZaServerClientInterface))
                list.add(server);
        }
        return list;
    }

    public Map<String,Double> getDetectorsWeightsMap() {
        return fDetectorWeightsMap;
    }


    /**
     * The identity check stops the map from being cleared before copying from itself. Entries are
     * copied, so the caller's map is not kept.
     */
    public void setDetectorsWeightsMap(Map<String,Double> weightsMap) {
        if (weightsMap == fDetectorWeightsMap) return;
        fDetectorWeightsMap.clear();
        fDetectorWeightsMap.putAll(weightsMap);
    }


    public WeightIOptimizationAttributeModel getWeightOptimizationModel() {
        return fOptimizationModel;
    }


    public void setWeightOptimizationModel(WeightIOptimizationAttributeModel optimizationModel) {
        this.fOptimizationModel = optimizationModel;
    }

    /**
     * Writes one "data-type:parameter" child per map entry with its name and weight. For example,
     * {"FSC": 1.5} gives one child with weight 1.5.
     */
    public SElement addWeightsElement(){
        Map<String,Double> tempWeights = getDetectorsWeightsMap();

        SElement weights = new SElement("weights");
        Set<String> keySet = tempWeights.keySet();
        Double tweakVal;
        for(String key : keySet) {
            SElement param = new SElement("data-type:parameter");
            param.setString("data-type:name", key);
            tweakVal = tempWeights.get(key);
            param.setDouble("weight", tweakVal);
            weights.addContent(param);
        }
        return weights;
    }

    /**
     * A null element leaves the map unchanged. Otherwise the map is cleared and filled from every
     * child, whatever its tag.
     */
    protected void setWeights(SElement weightElement){
        if(weightElement == null)
            return;
        Map<String,Double> tempWeights = getDetectorsWeightsMap();
        tempWeights.clear();
        List<SElement> children = (List) weightElement.getChildren();
        for(SElement child : children){
            String key = child.getString("data-type:name");
            Double weight = child.getDouble("weight");
            tempWeights.put(key,weight);
        }
    }
}
