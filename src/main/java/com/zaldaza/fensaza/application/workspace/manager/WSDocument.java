/*
 * WSDocument ties a Workspace to the file it was loaded from and saves it back, reading .wsp and
 * .txt files, handing .zip and .geqzip archives to FensaZaZipFileLoader, and writing archives,
 * templates and Excel sheets. Opening runs open(boolean) first: it reads the workspace element,
 * checks the version, resolves file parameter sets and then calls the private open(SElement,
 * boolean), which loads the element and restores windows and recalculation. The zip table of
 * contents and the inherited fZipFileLoader are shared state: they decide whether a save resaves
 * an earlier archive or drops the file ref before a Save As. Zip saves run as tasks that lock
 * zipSaveLockObject. Export requests are queued with addExportRequest and run once by
 * doExportRequests.
 */
package com.zaldaza.fensaza.application.workspace.manager;

import com.fensaza.lib.parameters.ParameterSetUtil;
import com.zaldaza.fensaza.application.engine.EngineUtil;
import com.zaldaza.fensaza.application.plugin.PluginManager;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.DemoModeException;
import com.zaldaza.fensaza.dialogs.export.ExportModel;
import com.zaldaza.fensaza.dialogs.export.ExportThread2;
import com.zaldaza.fensaza.fjml.types.FJElement;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.server.ServerConfiguration;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.FensaZaZipFileLoader;
import com.zaldaza.lib.PrintManager;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.application.workspace.manager.SDocument;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.event.EventListener;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.file.ExtensionFileFilter;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.FileChooserRequest;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.file.ZipFileLoader;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.ProgressOverlayPanel;
import com.zaldaza.lib.gui.ProgressPainter;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.JdomUtil;
import com.zaldaza.lib.xml.JdomWriteFailed;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;

import org.pushingpixels.flamingo.api.common.JCommandButton;

public class WSDocument extends SDocument {
    /**
     * Localized message keys used by the open and save dialogs and error notices below.
     */
    private static ErrorKey SAVE_ERR = new ErrorKey("ws.doc.saveerr");
    private static ErrorKey WSP_OPEN_ERR = new ErrorKey("ws.doc.err1");
    private static FormatKey theFileWasNotFound = new FormatKey("ws.doc.thefilenotfound");
    private static DictKey WorkspaceFiles = new DictKey("fj.application.wsfiles");
    private static FormatKey load = new FormatKey("ws.doc.load");
    private static DictKey revert = new DictKey("ws.doc.revert");
    /**
     * Workspace format version reported by getVersion.
     */
    final static double curWorkspaceVersion = 20;

    /**
     * Queued by addExportRequest, then cloned, run and cleared by doExportRequests.
     */
    private final List<ExportModel> fExportRequests = new ArrayList<>();
    /**
     * Set together with the loader. When non-null, performSave drops the file ref on Save As, and
     * doSaveZip tries to resave the archive named by its "uri" attribute.
     */
    private SElement fZipTableOfContents;
    /**
     * Held by each zip save task, so saves run on the executor and saves run directly on the
     * caller's thread never write an archive at the same time.
     */
    Object zipSaveLockObject = new Object();
    /**
     * Created lazily by getPrintManager and reused after that.
     */
    private PrintManager _printer;

    public WSDocument(Workspace ws) {
        super(ws);
    }

    public double getVersion() {
        return curWorkspaceVersion;
    }

    public List<ExportModel> getExportRequests() {
        return fExportRequests;
    }

    public void addExportRequest(ExportModel model) {
        // Null models are ignored, so doExportRequests never clones a null entry.
        if (model != null)
            fExportRequests.add(model);
    }

    /**
     * Both values are stored in one call because the save path reads them together: a table with a
     * null loader means a previous zip can be resaved in place.
     */
    public void setZipTableOfContents(SElement table, ZipFileLoader loader) {
        fZipTableOfContents = table;
        fZipFileLoader = loader;
    }

    public SElement getZipTableOfContents() {
        return fZipTableOfContents;
    }

    @Override
    public File getWorkspaceDirectory() {
        // With no file ref, the last workspace directory saved in the preferences is used instead
        // of the file's parent.
        if (!hasFileRef()) {
            return getPrefs().getRecentDirectory(PrefsFJML.lastWorkspaceDirectory).getLocalFile();
        }
        return getFileRef().getLocalFile().getParentFile();
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand() == null && (e.getSource() instanceof JCommandButton)) {
            @SuppressWarnings("unused")
            String text = ((JCommandButton) e.getSource()).getText();
        }
    }

    @Override
    public Workspace getWorkspace() {
        // The cast holds because the constructor only accepts a Workspace.
        Workspace ws = (Workspace) super.getWorkspace();
        return ws;
    }

    /**
     * Returns null when the streamer yields no element, and open(boolean) then skips loading.
     * Otherwise the element is cleaned up and, if the startup commands ask for it, converted to a
     * local workspace before it is returned.
     */
    private SElement readWSPFile() {
        SElement wsElem = getWorkspace().getSampleListStreamer().streamWSElement(getLocalFileRef());
        if (wsElem == null)
            return null;

        ParseUtil.cleanupWorkspaceElement(wsElem);

        StartupCommands startupCommands = FJApplicationInfo.getApplication().getStartupCommands();
        if (startupCommands != null && startupCommands.convertToLocalWorkspace())
            getWorkspace().convertToLocalWorkspace(wsElem);
        return wsElem;
    }

    /**
     * Builds a Workspace > SampleList skeleton from a text file. Returns null only when the file
     * does not exist. A read error is printed, and the samples collected so far are still
     * returned.
     */
    private FJElement readTxtFile() {
        FJElement workspaceElement = new FJElement("Workspace");
        SElement sampleListElement = new SElement("SampleList");
        workspaceElement.addContent(sampleListElement);
        try {
            BufferedReader bufferedReader = null;
            if (!getLocalFileRef().exists())
                return null;
            FileReader fstream = new FileReader(getLocalFileRef());
            bufferedReader = new BufferedReader(fstream);
            String str;
            while ((str = bufferedReader.readLine()) != null) {
                if (str.isEmpty())
                    continue;
                if (str.indexOf("tp://") < 0)
                    continue;
                // Each accepted line becomes a Sample holding a DataSet whose "uri" attribute is
                // the whole line.
                SElement sample = new SElement("Sample");
                sampleListElement.addContent(sample);
                SElement datasetElem = new SElement("DataSet");
                sample.addContent(datasetElem);
                datasetElem.setString("uri", str);
            }
            // The reader is closed only when the loop finishes normally.
            fstream.close();
        } catch (Exception e) {
            Debug.println("" + e);
        }

        return workspaceElement;
    }

    private boolean preProcessTemplate(SElement template) {
        return false;
    }

    boolean isPrefsFile() {
        // Unlike the zip checks, the extension here has no leading dot.
        String[] ext = {"prefs",};
        return isExt(ext);
    }

    boolean isZipFile() {
        String[] ext = {".zip",};
        return isExt(ext);
    }

    boolean isGeqZipFile() {
        String[] ext = {".geqzip",};
        return isExt(ext);
    }

    public void open() {
        // Opens the current file ref as a new document (forceNew true).
        open(true);
    }

    public void open(File file) {
        open(file, true);
    }

    public void open(FJFileRef newFileRef, boolean forceNew) throws IOException {
        // A null ref keeps the current file ref and reopens it.
        if (newFileRef != null)
            setFileRef(newFileRef);
        open(forceNew);
    }

    /**
     * Opens the specified file
     *
     * @param file     The file to open
     * @param forceNew passed on to {@link #open(boolean)}
     */
    public void open(File file, boolean forceNew) {
        // An archive is passed to a FensaZaZipFileLoader run with execute(), and the file ref is
        // left unchanged. Any other file becomes the file ref and follows the main open path.
        if (file.getName().endsWith(".zip") || file.getName().endsWith(".geqzip")) {
            fZipFileLoader = new FensaZaZipFileLoader(getWorkspace(), file, null);
            fZipFileLoader.execute();
        }
        else {
            if (file != null)
                setFileRef(new LocalFile(file));
            open(forceNew);
        }
    }

    public void open(boolean forceNew) {
        // Nothing happens without a file ref.
        if (!hasFileRef())
            return;
        if (isZipFile() || isGeqZipFile()) {
            fZipFileLoader = new FensaZaZipFileLoader(getWorkspace(), getFileRef().getLocalFile(), null);
            fZipFileLoader.execute();
        }
        else {
            // The text flag and the cache flag are computed from the current ref, and recomputed
            // below if the user picks a replacement file.
            boolean isTxtFile = isExt(new String[]{".txt",});

            // Files whose parent folder lies under the UriManager cache directory are never added
            // to the recent workspace list.
            boolean comingFromCache = getFileRef().getLocalFile() != null && getFileRef().getLocalFile().getParent().startsWith(UriManager.getCacheDir().getAbsolutePath());

            // Captured before an autosave redirect can change the file ref below, so the
            // recent-workspace list gets the URI that was actually opened.
            URI remoteWspURI = getFileRef().toURI();
            SElement wsElem = null;

            try {
                // If the file is missing, the user is told and asked to locate a .geq. Cancelling
                // ends the open. Otherwise the new ref replaces every value derived from the old
                // one.
                if (!getLocalFileRef().exists()) {
                    SDialogs.notify(theFileWasNotFound.format(getFileRefString()));
                    FJFileRef newRef = askUserFindFile(null, load.withArgs(getFilename()), null, WorkspaceFiles, new String[]{".geq",});
                    if (newRef == null)
                        return;
                    setFileRef(newRef);
                    remoteWspURI = newRef.toURI();
                    isTxtFile = isExt(new String[]{".txt",});
                    comingFromCache = newRef.getLocalFile() != null && newRef.getLocalFile().getParent().startsWith(UriManager.getCacheDir().getAbsolutePath());
                }

                // Stays null for archives, so only text and .wsp reads are logged.
                WSDocLoggable.Extension ext = null;
                if (isTxtFile) {
                    wsElem = readTxtFile();
                    ext = WSDocLoggable.Extension.TXT;
                }
                else if (!isZipFile() && !isGeqZipFile()) {
                    wsElem = readWSPFile();
                    ext = WSDocLoggable.Extension.WSP;
                }
                if (ext != null)
                    ActionLoggerManager.getInstance().logLoggable(new WSDocLoggable(this, ext, wsElem));

                String fileRefName = getFileRef() == null ? "" : getFileRef().getName();
                // An autosave file that records nonAutoSaveFileName is pointed back at that name,
                // resolved against the cache folder, and the title is marked dirty. Later saves
                // then target that ref rather than the autosave file.
                if (fileRefName.endsWith("autosave" + ".wsp")) {
                    String nonAutoSaveFileName = wsElem.getAttributeValue("nonAutoSaveFileName");
                    if (nonAutoSaveFileName != null) {
                        File cacheFolder = UriManager.getCacheDir();
                        FJFileRef fileRef = FJFileRefFactory.make(nonAutoSaveFileName, cacheFolder);
                        setFileRef(fileRef);
                        getWorkspace().setTitleDirty();
                    }
                }
                if (preProcessTemplate(wsElem))
                    return;
            } catch (Exception e) {
                ErrorKey msg = WSP_OPEN_ERR.withArgs(getFilename(), e.toString());
                Log.error(msg + " " + Log.stackTrace(e));
                SDialogs.notify(msg);
                return;
            }
            if (wsElem != null) {
                // If checkVersionInfo returns true, the open stops before anything is applied to
                // the workspace.
                double wsVersion = wsElem.getDouble("version");
                String wsFJVersion = wsElem.getString("fensaZaVersion");
                if (getWorkspace().checkVersionInfo(wsVersion, wsFJVersion))
                    return;

                // The workspace's silent flag is saved here and restored in the finally block,
                // whether the load succeeds or throws.
                boolean oldSilent = getWorkspace().silent();
                try {
                    // File parameter sets are resolved against getWorkspaceDirectory, which is the
                    // parent folder of the file ref.
                    ParameterSetUtil.resolveFileParameterSet(wsElem, getWorkspaceDirectory());
                    EngineUtil.checkForFensaZaServers(wsElem, getWorkspace());
                    // A .wspt or .txt template is renamed to .wsp before loading, so a later save
                    // does not overwrite the template.
                    if (getWorkspace().isTemplate())
                        convertTemplateToWorkspace();
                    open(wsElem, forceNew);
                    // Only a forced new open records the URI captured before any autosave
                    // redirect, and only when the file did not come from the cache.
                    if (forceNew) {
                        if (!comingFromCache) {
                            FJPrefs.getPrefs().addRecentWorkspace(remoteWspURI);
                        }
                    }

                    StartupCommands startupCommands = FJApplicationInfo.getApplication().getStartupCommands();
                    if (startupCommands != null)
                        startupCommands.setInputWorkspaceHistoryElement(wsElem);

                } catch (Throwable ex) {
                    ex.printStackTrace();
                } finally {
                    getWorkspace().restore(oldSilent);
                }
                getWorkspace().getSampleTreeTable().autocalc();

                // Post open events
                boolean hasElem = wsElem != null;
                // The browse step is skipped when the application runs headless.
                if (!Main.isHeadless())
                    getWorkspace().getSOPMgr().browse();
                if (hasElem)
                    getWorkspace().getSampleMgr().validate();
            }
        }
    }

    private void open(SElement wsElem, boolean forceNew) {
        Workspace workspace = getWorkspace();
        // set all the data into the workspace
        boolean ok = workspace.setElement(wsElem, forceNew) & forceNew;

        // workspaces from 10.0.7 and 10.0.8 may need their time gates adjusted
        if (workspace.getDocumentsProgramVersion().contains("10.0.7") || workspace.getDocumentsProgramVersion().contains("10.0.8")) {
            new Version10Adjuster().checkTimeGates(workspace, wsElem);
        }

        // The prompt appears only when a plugin folder is recorded but does not exist.
        // showOptionDialog returns the index of the chosen option, so 0, which equals OK_OPTION,
        // means Find. Cancelling the folder chooser leaves the setting alone. "Use Default" or
        // closing the dialog clears the plugin folder.
        if (workspace.getPluginFolder() != null && !workspace.getPluginFolder().isEmpty() && !new File(workspace.getPluginFolder()).exists()) {
            String msg = "FensaZa cannot find the plugin folder for this workspace.\nThis is required to open the workspace.\n" +
                    "Would you like to find the folder?";
            String[] options = {"Find", "Use Default"};
            int result = JOptionPane.showOptionDialog(workspace.getFrame(), msg, "Find Plugins Folder", JOptionPane.DEFAULT_OPTION,
                    JOptionPane.PLAIN_MESSAGE, IconUtil.FensaZaSmallIcon, options, options[0]);
            if (result == JOptionPane.OK_OPTION) {
                File folder = SDialogs.askUserDirectory(getLocalFileRef().getParentFile(), new DictKey("Plugins folder"), false);
                if (folder != null)
                    PluginManager.getInstance().updatePluginFolder(workspace, folder);
            }
            else
                workspace.setPluginFolder("");
        }

        // Window positions and recalculation are restored only for a successful forced open.
        if (ok) {
            // The opening flag stays true while windows are restored. It is set false while
            // completeOpen runs, and the value it had before is put back afterwards, even if
            // restoration throws.
            boolean oldForceNew = workspace.isOpening();
            workspace.setOpening(true);
            try {
                // restore window locations
                getWorkspace().getView().initializeWindowPosition(wsElem);

                // mark all samples for recalculation when the workspace comes from another version
                recalculateIfNeeded(wsElem);
            } finally {
                workspace.setOpening(false);
                getWorkspace().completeOpen(getWindowTitle(true));
                workspace.setOpening(oldForceNew);
            }
        }
    }

    /**
     * Marks every sample for recalculation. A joFileVersion attribute always forces it. Otherwise
     * a missing fensaZaVersion skips it, and the versions are compared, e.g. "10.5" against app
     * "10.8" does not recalculate but "9.9" against "10.8" does. The GatingML preference forces it
     * as well.
     */
    private void recalculateIfNeeded(SElement wsElem) {
        if (wsElem == null)
            return;
        boolean forceRecalc = false;
        String joVersionInWS = wsElem.getString("joFileVersion");
        boolean needCalc;
        if (StringUtil.isEmpty(joVersionInWS)) {
            String flowVersionInWS = wsElem.getString("fensaZaVersion");
            if (flowVersionInWS == null || flowVersionInWS.length() == 0)
                return;

            String appVersion = FJApplicationInfo.getVersion();
            // E.g. "11.1" against app "11.0" recalculates, because the two differ and not both
            // start with "10.". "11.0" against "11.0" does not.
            boolean bothVersions10x = flowVersionInWS.startsWith("10.") && appVersion.startsWith("10.");
            needCalc = !bothVersions10x && !flowVersionInWS.equals(appVersion);
            // The GatingML preference is only consulted here. An empty fensaZaVersion has already
            // returned, so the preference cannot force a recalculation in that case.
            forceRecalc = getWorkspace().getPrefs().gateDoGatingML();
        }
        else
            needCalc = true;
        if (needCalc || forceRecalc)
            getWorkspace().getSampleMgr().touchAll();
    }

    @Override
    public final boolean close(JRootPane rootPane) {
        boolean result = false;
        // A clean workspace closes without a prompt, and a dirty one goes through the inherited
        // close and its save handling. Dependents are removed only after a close succeeds.
        if (!getWorkspace().isWorkspaceDirty())
            result = true;
        else
            result = super.close(rootPane);

        if (result)
            getWorkspace().removeAllDependentsForClose();
        return result;
    }

    public void closeOnDrag() {
        // The frame is hidden and disposed on the event thread, and only then is the workspace
        // removed from the application.
        SwingUtil.invokeOnEDT(new Runnable() {
            @Override
            public void run() {
                JFrame jFrame = getWorkspace().getJFrame();
                if (jFrame != null) {
                    jFrame.setVisible(false);
                    jFrame.dispose();
                }
            }

        }, true);
        FJApplication.getInstance().removeWorkspace(getWorkspace());
    }

    public void revert() {
        // After the user confirms, a readable file ref resets the workspace, reopens the file as a
        // new document and fires DOCUMENT_UPDATED. Without a readable ref nothing changes.
        if (SDialogs.confirm(revert, getWorkspace().getJFrame())) {
            if (hasFileRef() && getFileRef().isReadable()) {
                getWorkspace().revert();
                open();
                getWorkspace().firePropertyChange(getWorkspace(), WSPropertyChange.DOCUMENT_UPDATED, null, null);
            }
        }
    }

    public boolean isRevertable() {
        return hasFileRef() && getFileRef().isReadable();
    }

    public boolean isRemote() {
        return hasFileRef() && getFileRef().isRemote();
    }

    protected boolean internalSave(JRootPane rootPane, boolean saveAs) {
        // The root pane is not used by the save itself.
        return performSave(saveAs);
    }

    /**
     * Refused outright when the preferences deny saving. A plain save with a file ref goes through
     * doSave and records the time. Everything else is saved as a zip, with the file ref dropped
     * first when a zip was loaded or written. True is returned without waiting for an asynchronous zip save.
     */
    private boolean performSave(boolean saveas) {
        if (!getPrefs().canSaveWorkspace()) {
            SDialogs.authFail();
            return false;
        }

        // A plain save with a file ref goes to doSave, and every other case goes to doSaveZip.
        if (hasFileRef() && !saveas) {
            // unconditional save
            if (!hasFileRef())
                return false;
            doSave();
            setLastSaveTime(System.currentTimeMillis());
        }
        else {
            // save as
            if (getZipTableOfContents() != null || getZipFileLoader() != null) {
                // With the ref cleared, a Save As names the new .geq after the written archive
                // rather than after the previously loaded file.
                setFileRef(null);
            }
            doSaveZip(saveas);
        }
        return true;
    }

    private FJPrefs getPrefs() {
        return getWorkspace().getPrefs();
    }

    /**
     * Only .wspt and .txt names are renamed, e.g. "run.wspt" becomes "run.wsp" and "run.txt"
     * becomes "run.wsp". Without a file ref nothing happens.
     */
    public void convertTemplateToWorkspace() {
        if (!hasFileRef())
            return;
        if (isExt(new String[]{".wspt", ".txt"})) {
            String newName = getFilename().replaceAll(".wspt", ".wsp").replaceAll(".txt", ".wsp");
            rename(newName);
        }
    }

    /**
     * Saves the workspace and its data as an ACS archive, on the task executor.
     */
    public String doSaveACS() {
        return doSaveZip(false);
    }

    /**
     * Always returns null, because the save may still be running when the method returns. It runs
     * on the caller's thread when headless or quitting, and on WSTaskExecutor otherwise.
     */
    public String doSaveZip(boolean isSaveAs) {
        final boolean saveAs = isSaveAs;
        final boolean saveForReal = true;
        Runnable saveTask = new Runnable() {
            public void run() {
                synchronized (zipSaveLockObject) {
                    try {
                        File file = null;
                        // If we previously loaded a zip, and this is not a Save As then resave the zip
                        if (!saveAs && getZipTableOfContents() != null && getZipFileLoader() == null) {
                            String uri = getZipTableOfContents().getString("uri");
                            File test = new File(uri);
                            if (test.exists())
                                file = test;
                            else {
                                // fall back to a zip next to the current file, if one exists
                                FJFileRef fileRef = getFileRef();
                                if (fileRef != null) {
                                    String savedName = fileRef.getLocalFilepath();
                                    if (savedName.endsWith(".geq"))
                                        savedName = savedName.substring(0, savedName.length() - ".geq".length());
                                    if (!savedName.endsWith(".geqzip"))
                                        savedName += ".geqzip";
                                    File savedFile = new File(savedName);
                                    if (savedFile.exists())
                                        file = savedFile;
                                }
                            }
                        }

                        // path is where the zipper wrote the archive, or null.
                        String path = getWorkspace().createZipper(file, saveForReal, null).createFile();
                        if (saveAs) {
                            // A Save As that produced no archive ends the task without changing
                            // the file ref or the recent list.
                            if (path == null)
                                return;
                            else {
                                File zip = new File(path);
                                //instantiate the zip file loader
                                if (fZipFileLoader == null)
                                    fZipFileLoader = new FensaZaZipFileLoader(getWorkspace(), zip, null);
                                // point the document at a .geq file name
                                String newname = new File(zip.getParent(), getFileRef() != null ? getFileRef().getName() : zip.getName()).getPath();
                                if (newname.endsWith(".geqzip"))
                                    newname = newname.substring(0, newname.length() - ".geqzip".length());
                                if (!newname.endsWith(".geq"))
                                    newname += ".geq";
                                LocalFile newFileRef = new LocalFile(newname);
                                setFileRef(newFileRef);
                            }
                        }
                        // The archive is added to the recent list only if the file really exists
                        // on disk.
                        if (path != null) {
                            File pathFile = new File(path);
                            if (pathFile.exists()) {
                                FJPrefs.getPrefs().addRecentWorkspace((new LocalFile(pathFile)).toURI());
                            }
                        }
                    }
                    catch (IOException zipIO) {
                        // The IOException, or its cause if it has one, goes to the default
                        // uncaught exception handler, or to the thread's own handler when no
                        // default is set. This reports the failure even though the task catches
                        // it.
                        Thread th = Thread.currentThread();
                        Throwable cause = zipIO.getCause() != null ? zipIO.getCause() : zipIO;
                        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
                        if (handler != null)
                            handler.uncaughtException(th, cause);
                        else
                            th.getUncaughtExceptionHandler().uncaughtException(th, cause);
                    }
                }
            }
        };
        if (getWorkspace().isHeadless() || FJApplication.getInstance().isQuitting())
            saveTask.run();
        else
            WSTaskExecutor.execute(saveTask);
        return null;
    }

    /**
     * Unless the type is SAVE_AS, a progress overlay replaces the glass pane while doOutput runs.
     * Without a UI or root pane, doOutput is called directly with no overlay.
     */
    public boolean output(OutputType t, JRootPane rootPane) {
        boolean success = false;
        if (!ApplicationInfo.isHeadless() && rootPane != null) {
            final ProgressOverlayPanel progPanel = new ProgressOverlayPanel();
            progPanel.setProgressOpacity(1);
            final Component lastGlassPane = rootPane.getGlassPane();
            try {
                if (OutputType.SAVE_AS != t) {
                    progPanel.setFadeOutStep(-0.02);
                    ProgressPainter progPainter = progPanel.getProgressPainter();
                    progPainter.setDrawPetals(false);
                    progPainter.setPetalColor(Color.black);
                    progPainter.setMessageOpacity(1.0);
                    progPainter.setDrawMessageBackground(true);

                    rootPane.setGlassPane(progPanel);
                    progPanel.setSize(rootPane.getSize());
                    progPanel.setProgressMessage("Saving: " + getName() + "...");
                    progPanel.setProgressIndicatorVisible(true);
                    progPanel.setVisible(true);
                    progPanel.paintImmediately(progPanel.getBounds());

                    // Any visibility event reporting "not visible" puts the previous glass pane
                    // back, whether it comes from the fade-out or from the failure dispatch below.
                    progPanel.getVisiblityDelegate().add(new EventListener<ProgressOverlayPanel.VisibilityEvent>() {
                        public void handleEvent(ProgressOverlayPanel.VisibilityEvent e) {
                            if (!e.isVisible()) {       // not adding a state change, can get called with true and false
                                rootPane.setGlassPane(lastGlassPane);
                            }
                        }
                    });
                }
                success = doOutput(t, rootPane);
                if (success) {
                    // After a successful output, the newness hash is updated so the current state
                    // counts as the saved one.
                    getWorkspace().getNewnessDetector().updateCurrentHash();
                    progPanel.setProgressMessage("Saved: " + getName());
                }
                else {
                    // A failed output dispatches an invisible event so the listener restores the
                    // glass pane at once.
                    progPanel.getVisiblityDelegate().dispatch(progPanel.new VisibilityEvent(this, false));
                }
            } catch (Exception e) {
                e.printStackTrace();
                progPanel.setProgressMessage("Error Saving: " + getName());
            } finally {
                progPanel.setProgressIndicatorVisible(false);
            }
        }
        else
            success = doOutput(t, rootPane);
        return success;
    }

    @Override
    public boolean doOutput(OutputType t, JRootPane rootPane) {
        // The inherited output types are tried first. Excel succeeds only when a destination was
        // chosen. ACS and ZIP report success right away, because the archive save is asynchronous.
        if (super.doOutput(t, rootPane))
            return true;
        if (OutputType.EXCEL == t)
            return !StringUtil.isEmpty(doSaveToExcel());
        else if (OutputType.ACS == t || OutputType.ZIP == t) {
            doSaveZip(false);
            return true;
        }
        return false;
    }

    /**
     * Asks for a .wspt destination and passes it to doSave, whose template branch writes it. The
     * chosen folder is saved as the last workspace directory. Returns false if the user cancels.
     */
    public boolean saveTemplate() {
        Debug.println("new saveTemplate actions");

        String wspName = getWorkspace().getName();
        // An unnamed workspace falls back to the localized default template name.
        if (StringUtil.isEmpty(wspName)) {
            wspName = DEFAULT_TEMPLATE.lookup();
        }

        String defaultName = StringUtil.rtrim(wspName, ".wsp");
        FileChooserRequest req = new FileChooserRequest();
        req.title = SAVETEMPLATE;
        req.filter = new ExtensionFileFilter(SApplication.WSFiles, true, new String[]{"wspt", "wspt"});
        req.saveFile = true;
        req.startLocation = getWorkspaceDirectory() != null ? new LocalFile(getWorkspaceDirectory()) : FJPrefs.getPrefs().getRecentDirectory(PrefsFJML.lastWorkspaceDirectory);
        req.defaultFilename = defaultName + ".wspt";
        req.filesOnly = true;
        FJFileRef newFile = getWorkspace().askUserFindFile(req);
        if (newFile != null) {
            getPrefs().saveRecentDirectory(PrefsFJML.lastWorkspaceDirectory, newFile);
        }

        if (newFile != null) {
            this.doSave(newFile, true, false);
            return true;
        }

        return false;
    }

    /**
     * The default name drops ".wsp" and then ".xls", e.g. "run.wsp" gives "run.xls". Returns "" on
     * cancel, which doOutput treats as failure, and otherwise the URI string of the written sheet.
     */
    public String doSaveToExcel() {
        String name = getWorkspace().getName();
        if (name.endsWith(".wsp")) {
            name = name.substring(0, name.length() - ".wsp".length());
        }
        if (name.endsWith(".xls")) {
            name = name.substring(0, name.length() - ".xls".length());
        }
        String defaultName = name + ".xls";
        FileChooserRequest req = FileChooserRequest.save(getWorkspace().getFrame(), new DictKey("Destination:"), defaultName, getWorkspace().getPrefs().getRecentDirectory(PrefsFJML.lastWorkspaceDirectory), new DictKey("Excel Files"), new String[]{"xls"});
        FJFileRef fileRef = getWorkspace().askUserFindFile(req);
        if (fileRef != null) {
            getWorkspace().getSampleTreeTable().writeExcel(fileRef.getLocalFile());
        }
        else
            return "";

        getWorkspace().getPrefs().saveRecentDirectory(PrefsFJML.lastWorkspaceDirectory, fileRef);
        return fileRef.toURIString();
    }

    /**
     * Refused with a sound while the layout editor is batching. Deferred calculation and window
     * extraction are finished first so the template or zip save that follows sees their results.
     */
    public synchronized void doSave(FJFileRef file, boolean rename, boolean check) {
        if (getWorkspace().getLayoutEditor().isBatching()) {        // do not save the workspace while batching
            SoundUtil.clunk();
            return;
        }

        // Deferred calculation and window extraction run before either branch, so both the
        // template and the archive contain their results.
        finishDeferredCalc();
        getWorkspace().getWinListMgr().extractAll();

        // A template goes to the given file, without its sample references.
        if (file != null && file.isExt(".wspt")) {
            // The template keeps the full workspace element but loses every SampleRef child and
            // sampleID attribute. A write failure is reported, and the method returns without an
            // archive save.
            SElement wsEl = getWorkspace().getElement(true);
            wsEl.removeAllChildren("SampleRef");
            wsEl.removeAllAttributes("sampleID");
            try {
                JdomUtil.write(wsEl, file.getLocalFile());
            } catch (JdomWriteFailed e) {
                SDialogs.notify(SAVE_ERR.withArgs(e.toString()));
            }
            return;
        }
        // Any file that is not a .wspt, including null, leads to a plain (not Save As) archive
        // save.
        doSaveZip(false);
    }

    public void finishDeferredCalc() {
        // While startup commands are executing, the update finishes without touching the cursor.
        // Otherwise a wait cursor is shown, and the previous cursor comes back in finally even if
        // finishUpdate throws.
        StartupCommands sc = FJApplicationInfo.getApplication().getStartupCommands();
        boolean executingSC = sc != null && sc.isExecutingStartupCommands();
        if (executingSC) {
            getWorkspace().finishUpdate();
        }
        else {
            Component baseFrame = getWorkspace().getViewMgr().getWindow();
            Cursor endSaveCursor = baseFrame.getCursor();
            try {
                baseFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                getWorkspace().finishUpdate();
            } finally {
                baseFrame.setCursor(endSaveCursor);
            }
        }
    }

    private Editor getEd() {
        return getWorkspace().getLayoutEditor().getEditor();
    }

    public PrintManager getPrintManager() {
        // The editor is only passed in when the PrintManager is first created. Later calls return
        // the same instance.
        Editor ed = getEd();
        // Ensure a printer is available
        if (_printer == null)
            _printer = new PrintManager(getWorkspace(), ed, getWorkspace().getJFrame());

        return _printer;
    }

    public void doPrint() {
        getWorkspace().doPrint();
    }

    /**
     * Any string that parses as a URI is returned at once, with "file:/" ("file:" before a leading
     * slash) prefixed when it is neither remote nor starts with "file". E.g. "data/a.fcs" gives
     * "file:/data/a.fcs" and "/data/a.fcs" gives "file:/data/a.fcs". The file
     * lookups below run only on a syntax error.
     */
    public URI resolveFileRefToURI(String newUri) {
        try {
            String fileSource = newUri;
            // Paths that are not remote get a file scheme, e.g. "C:/a.fcs" becomes
            // "file:/C:/a.fcs".
            if (!UriUtil.isRemote(fileSource) && !fileSource.startsWith("file")) {
                fileSource = (fileSource.startsWith("/") ? "file:" : "file:/") + fileSource;
            }
            return new URI(fileSource);
        } catch (URISyntaxException e) {
        }

        // not a valid URI, so try it as a file path
        File test = new File(newUri);
        if (test.exists())
            return test.toURI();

        String workspacePath = new File(getFileURI()).getParent();
        // Backslashes become the platform separator. A leading "./" and the workspace folder
        // prefix are stripped. E.g. with the workspace in "/w" on a "/" system, "./data/a.fcs"
        // resolves to "/w/data/a.fcs".
        String uriPath = newUri.replace("\\", File.separator);
        if (uriPath.startsWith("./"))
            uriPath = uriPath.substring(2);
        if (uriPath.startsWith(workspacePath))
            uriPath = uriPath.substring(workspacePath.length());
        test = new File(workspacePath, uriPath);
        if (test.exists())
            return test.toURI();

        StartupCommands sc = FJApplicationInfo.getApplication().getStartupCommands();
        if (sc != null && sc.getDataFolder() != null) {
            // Only the last name is kept, with its leading separator, e.g. "data/a.fcs" becomes
            // "/a.fcs", which File resolves inside the data folder.
            int slashPos = uriPath.lastIndexOf(File.separator);
            if (slashPos > 0)
                uriPath = uriPath.substring(slashPos, uriPath.length());
            test = new File(sc.getDataFolder(), uriPath);
            if (test.exists())
                return test.toURI();
        }
        return null;
    }

    @Override
    public boolean askToSave(JRootPane rootPane) {
        boolean showSavePrompt = true;
        // A workspace with no samples and no file ref closes without a save prompt.
        if (!getWorkspace().hasSamples() && !hasFileRef())
            showSavePrompt = false;      // never saved any samples, so never prompt to save on close
        if (showSavePrompt)
            return super.askToSave(rootPane);
        return true;
    }

    public void dangerousClose() {
        // Removes dependents and disposes the frame without any save prompt. Nothing happens if
        // there is no frame.
        JFrame jFrame = getWorkspace().getFrame();
        if (jFrame != null) {
            getWorkspace().removeAllDependentsForClose();
            jFrame.setVisible(false);
            jFrame.dispose();
        }
    }

    /**
     * Does nothing with an empty queue. A startup output folder overrides each model's
     * destination. Under -serverProtocol, the server's exported data folder is then added to the
     * workspace as samples.
     */
    public void doExportRequests() {
        if (getExportRequests().isEmpty())
            return;

        LocalFile destinationFileFromStartupCommands = null;
        LocalFile serverDestinationFileRef = null;

        StartupCommands sc = FJApplicationInfo.getApplication().getStartupCommands();
        boolean serverMode = false;
        if (sc != null) {
            File fileFromStartupCommands = sc.getOutputFolder();
            if (fileFromStartupCommands != null) {
                destinationFileFromStartupCommands = new LocalFile(fileFromStartupCommands);
                if (sc.getBooleanArgValue("-serverProtocol")) {    //get the destinationFileRef from the ServerConfiguration
                    serverMode = true;
                    ServerConfiguration serverConfig = ServerConfiguration.getInstance();
                    File exportedDataFolder = serverConfig.getExportedDataFolder(sc.getGroup(), sc.getHWAForWorkspace(), fileFromStartupCommands.getName());
                    serverDestinationFileRef = new LocalFile(exportedDataFolder);
                }
            }
        }

        for (ExportModel eModel : getExportRequests()) {
            // Each queued model is cloned, so the destination override and node refresh do not
            // touch the queued original. The queue is cleared after the loop.
            ExportModel model = eModel.clone();
            if (destinationFileFromStartupCommands != null) {    //the startup commands' output folder replaces the model's destination
                model.setDestination(destinationFileFromStartupCommands);
            }
            model.getNodeModel().refreshNodes();
            final ExportThread2 exportThread2 = new ExportThread2(model, null);
            // Headless exports run in turn on this thread. Otherwise each export starts its own
            // thread, and this method does not wait for them.
            if (FJApplication.getInstance().isHeadless()) {
                exportThread2.run();
            }
            else
                exportThread2.start();
        }
        getExportRequests().clear();

        if (serverMode) {
            try {
                // The list holds only the server export folder, which addFileList adds as sample
                // input. A DemoModeException is shown to the user only when a UI exists.
                List landingZoneContent = new ArrayList<>();
                landingZoneContent.add(serverDestinationFileRef);
                getWorkspace().getSampleMgr().addFileList(landingZoneContent, null, null);
            } catch (DemoModeException dme) {
                if (!FJApplication.getInstance().isHeadless())
                    SDialogs.notify(new ErrorKey("ws.sample.addingthread.err4"));
            }
        }
    }

    @Override
    public String getWindowTitle(boolean hasFileExtension) {
        // The server part of the title is appended after the inherited file-based title.
        return super.getWindowTitle(hasFileExtension) + getWorkspace().getWindowTitleForServer();
    }

    /**
     * Restores the saved glass pane once the progress overlay is hidden.
     *
     */
    static class GlassPaneRestorer implements FJEventListener<ProgressOverlayPanel.VisibilityEvent> {
        /**
         * Holds the root pane and the glass pane to put back. On an invisible event, fjEvent
         * restores the saved pane and hides it.
         */
        final JRootPane rootPane;
        final Component savedGlassPane;
        final WSDocument document;

        GlassPaneRestorer(WSDocument document, JRootPane rootPane, Component savedGlassPane) {
            this.document = document;
            this.rootPane = rootPane;
            this.savedGlassPane = savedGlassPane;
        }

        @Override
        public void fjEvent(ProgressOverlayPanel.VisibilityEvent e) {
            if (!e.isVisible()) {
                rootPane.setGlassPane(savedGlassPane);
                rootPane.getGlassPane().setVisible(false);
            }
        }
    }
}
