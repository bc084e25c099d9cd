/*
 * Loads, saves, exports and closes a workspace document. The public open overloads all lead to
 * open(boolean), which picks a reader by file extension: .zip and .acs archives go to a zip
 * loader, .jo/.jot/.flojo files to readJoFile, .txt files to readTxtFile, and all other files to
 * readWSPFile. The element that is read is version-checked and upgraded, then handed to the
 * private open(SElement, ...) that installs it in the Workspace and decides whether to
 * recalculate. Saving runs from performSave, which checks permissions and asks for a location,
 * into doSave, which writes the element with JdomUtil and submits the file ref to DownloadManager.
 * The shared fZipFileLoader field changes how a save works: once it is set, non-template saves
 * build an archive through doSaveACS. Export models queued with addExportRequest are run, then
 * cleared, by doExportRequests.
 */
package com.zaldaza.fensaza.application.workspace.manager;

import com.fensaza.envoyintegration.BDRCUriManager;
import com.zaldaza.fensaza.application.engine.EngineUtil;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.plugin.PluginManager;
import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.workspace.SampleListStreamer;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.fjmac.MacFile;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.dialogs.export.ExportModel;
import com.zaldaza.fensaza.dialogs.export.ExportThread2;
import com.zaldaza.fensaza.engine.utility.WorkspaceXMLReducer;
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
import com.zaldaza.lib.application.engine.FensaZaServerClientInterface;
import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.application.workspace.manager.SDocument;
import com.zaldaza.lib.core.FJEnvoyPluginInterface;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.event.EventListener;
import com.zaldaza.lib.file.DownloadManager;
import com.zaldaza.lib.file.ExtensionFileFilter;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.FileChooserRequest;
import com.zaldaza.lib.file.FileUtil;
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
import com.zaldaza.lib.util.FJVersion;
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

/**
 * Built only with a Workspace, which is why getWorkspace can narrow the base class's workspace
 * with a plain cast.
 */
public class WSDocument extends SDocument {

	private static ErrorKey SAVE_ERR = new ErrorKey("ws.doc.saveerr");
	private static ErrorKey JO_OPEN_ERR = new ErrorKey("ws.doc.err1");
	private static FormatKey theFileWasNotFound = new FormatKey("ws.doc.thefilenotfound");
	private static DictKey WorkspaceFiles = new DictKey("fj.application.wsfiles");
	private static FormatKey load = new FormatKey("ws.doc.load");
	private static DictKey revert = new DictKey("ws.doc.revert");
	/**
	 * Value returned by getVersion for this document type.
	 */
	static final double curWorkspaceVersion = 20;
	/**
	 * Queue filled by addExportRequest, which skips null models, and emptied by doExportRequests
	 * after every queued model has been run or started.
	 */
	private final List<ExportModel> fExportRequests = new ArrayList<ExportModel>();
	/**
	 * Set together with the zip loader when an archive's table of contents is known; when it is
	 * non-null, an ACS output clears the file ref so that later saves do not go to the archive.
	 */
	private SElement fAcsToC;
	/**
	 * Created on first use by getPrintManager and reused after that.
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
		if (model != null)
			fExportRequests.add(model);
	}

	/**
	 * Stores both values in one call so the table of contents and its loader are kept as a pair.
	 */
	public void setAcsTableOfContents(SElement tableOfContents, ZipFileLoader zipFileLoader) {
		fAcsToC = tableOfContents;
		fZipFileLoader = zipFileLoader;
	}

	public SElement getAcsTableOfContents() {
		return fAcsToC;
	}

	@Override
	public File getWorkspaceDirectory() {
		// With no file ref, falls back to the last workspace directory saved in prefs; otherwise
		// uses the folder that holds the local file.
		if (!hasFileRef())
			return getPrefs().getRecentDirectory(PrefsFJML.lastWorkspaceDirectory).getLocalFile();
		return getFileRef().getLocalFile().getParentFile();
	}

	public void actionPerformed(ActionEvent ev) {
		String s = ev.getActionCommand();
		if (s == null && ev.getSource() instanceof JCommandButton) {
			JCommandButton lb = (JCommandButton) ev.getSource();
			s = lb.getText();
		}
	}

	/**
	 * Reads a legacy job file and relinks the document to a .wsp sibling of it; for example
	 * "exp.flojo" and "exp.jo" both map to "exp.wsp", while "exp.jot" becomes "exp.wspt" because
	 * only ".jo" is replaced. Returns null after showing an error if the file cannot be read.
	 */
	private FJElement readJoFile() {
		FJElement wsEl = null;
		String defaultFileName = "untitledTranslation";
		FJFileRef fileRef = getFileRef();
		String joName = fileRef.getName();
		String wspName;
		if (joName.endsWith(".flojo"))
			wspName = joName.replace(".flojo", ".wsp");
		else
			wspName = joName.replace(".jo", ".wsp");
		String fileName = getFilename();
		try {
			File jo = getLocalFileRef();
			// Files that are neither a valid workspace nor a summary raise an IOException, so they
			// get the same error dialog and null result as a failed read.
			if (!MacFile.isValidMacWSfile(jo) && !MacFile.isValidSummaryFile(jo))
				throw new IOException(new DictKey("ws.doc.invalidws").lookup() + fileRef);
			wsEl = MacFile.readJoFile(jo);
			// If we have a summary, the underlying FJFileRef has enough information to reconstruct
			// a file which is not (indeed should not be) the summary file itself.
			// The doc is likely linked to the summary file but we want to linked to an actual wsp.
			setFileRef(null);
		} catch (IOException e) {
			ErrorKey joa = JO_OPEN_ERR.withArgs(fileName, e.toString());
			Debug.p(joa.toString(), e);
			SDialogs.notify(joa);
			return null;
		}
		// The original ref was captured before the ref was cleared, so the sibling is resolved
		// next to the file the user opened; the ref is set again only after a successful read.
		if (wsEl != null) {
			setFileRef(fileRef.getSibling(wspName));
			applyJoMatrices(wsEl);
		}
		return wsEl;
	}

	/**
	 * For each Sample whose FJ_CompMatrixName keyword names a Compensation under
	 * CompensationEditor, puts that matrix into the sample's node tree. Names are trimmed before
	 * they are compared, samples with a blank name are skipped, and the first Compensation with a
	 * matching name is used.
	 */
	private void applyJoMatrices(FJElement wsEl) {
		SElement ce = wsEl.getChild("CompensationEditor");
		if (ce == null)
			return;
		SElement sl = wsEl.getChild("SampleList");
		if (sl == null)
			return;
		List<SElement> samples = sl.getChildren("Sample");
		for (SElement sample : samples) {
			String matrixName = extractMatrixName(sample);
			if (matrixName != null)
				matrixName = matrixName.trim();
			if (StringUtil.isEmpty(matrixName))
				continue;
			List<SElement> comps = ce.getChildren("Compensation");
			for (SElement comp : comps) {
				if (comp != null && comp.getString("name").equals(matrixName)) {
					insertComp(sample, comp.copy());
					break;
				}
			}
		}
	}

	/**
	 * Samples without a SampleNode are left unchanged; a missing Subpopulations child is created
	 * first, so addOrReplace always has a parent.
	 */
	private void insertComp(SElement sample, SElement comp) {
		SElement sn = sample.getChild("SampleNode");
		if (sn == null)
			return;
		SElement sb = sn.getChild("Subpopulations");
		if (sb == null)
			sn.addContent(sb = new SElement("Subpopulations"));
		if (sb != null)
			sb.addOrReplace(comp);
	}

	/**
	 * Returns the value of the first Keyword named FJ_CompMatrixName, or null when there is no
	 * Keywords child or no such keyword.
	 */
	private String extractMatrixName(SElement sample) {
		SElement kl = sample.getChild("Keywords");
		if (kl == null)
			return null;
		List<SElement> kws = kl.getChildren("Keyword");
		for (SElement k : kws)
			if ("FJ_CompMatrixName".equals(k.getString("name")))
				return k.getString("value");
		return null;
	}

	@Override
	public Workspace getWorkspace() {
		return (Workspace) super.getWorkspace();
	}

	/**
	 * Returns null when streaming yields no element, and open(boolean) then stops silently;
	 * otherwise the element is cleaned up and, if the startup commands ask for it, converted to a
	 * local workspace.
	 */
	private SElement readWSPFile() {
		SampleListStreamer sls = getWorkspace().getSampleListStreamer();
		SElement wsEl = sls.streamWSElement(getLocalFileRef());
		if (wsEl == null)
			return null;
		ParseUtil.cleanupWorkspaceElement(wsEl);

		StartupCommands startupCommands = FJApplicationInfo.getApplication().getStartupCommands();
		if (startupCommands != null && startupCommands.convertToLocalWorkspace())
			getWorkspace().convertToLocalWorkspace(wsEl);
		return wsEl;
	}

	private FJElement readTxtFile() {
		// convert a .txt file into a workspace.
		FJElement wsEl = new FJElement("Workspace");
		SElement sl = new SElement("SampleList");
		wsEl.addContent(sl);
		try {
			BufferedReader in = null;
			if (!getLocalFileRef().exists())
				return null;
			in = new BufferedReader(new FileReader(getLocalFileRef()));
			String s;
			while ((s = in.readLine()) != null) {
				if (s.isEmpty())
					continue;
				if (s.indexOf("tp://") >= 0) {
					SElement sel = new SElement("Sample");
					sl.addContent(sel);
					SElement dse = new SElement("DataSet");
					sel.addContent(dse);
					dse.setString("uri", s);
				}
			}
			in.close();
		} catch (Exception e) {
			Debug.println("" + e); //$NON-NLS-3$
		}
		return wsEl;
	}

	private boolean preProcessTemplate(SElement wsEl) {
		if (null == null)
			return false;
		return true;
	}

	boolean isPrefsFile() {
		return isExt("prefs");
	}

	boolean isZipFile() {
		// Used with isACSFile by open(boolean) to send archives to the zip loader instead of an
		// XML reader.
		return isExt(".zip");
	}

	boolean isACSFile() {
		return isExt(".acs");
	}

	public void open() {
		open(true);
	}

	public void open(File wsFile) {
		open(wsFile, true);
	}

	/**
	 * A null fileRef keeps the current ref, so this simply re-opens the current document.
	 */
	public void open(FJFileRef fileRef, boolean addToRecent) throws IOException {
		if (fileRef != null)
			setFileRef(fileRef);
		open(addToRecent);

	}

	/**
	 * Archive names are routed to the zip loader without changing the document's file ref; execute
	 * starts it and this method returns at once.
	 */
	public void open(File wsFile, boolean addToRecent) {
		if(wsFile.getName().endsWith(".zip") || wsFile.getName().endsWith(".acs")) {
			fZipFileLoader = new FensaZaZipFileLoader(getWorkspace(), wsFile, null);
			fZipFileLoader.execute();
			return;
		}
		if (wsFile != null)
			setFileRef(new LocalFile(wsFile));
		open(addToRecent);
	}

	/**
	 * Null until an archive has been opened; doSave treats a non-null loader as a sign to save as
	 * an archive.
	 */
	@Override
	public FensaZaZipFileLoader getZipFileLoader() {
		return (FensaZaZipFileLoader) fZipFileLoader;
	}

	/**
	 * Does nothing when there is no file ref. Errors while reading end in a dialog and stop the
	 * open; errors after reading are printed, and autocalc and validation still run.
	 */
	public void open(boolean addToRecent) {
		if (!hasFileRef())
			return;

		if (isZipFile() || isACSFile()) {
			fZipFileLoader = new FensaZaZipFileLoader(getWorkspace(), getFileRef().getLocalFile(), null);
 			fZipFileLoader.execute();
			return;
		}

		boolean isJo = isExt(".jo") || isExt(".jot") || isExt(".flojo");
		boolean isTxt = isExt(".txt");
		// A file counts as autosaved when its parent folder is under either cache directory; such
		// files are not added to the recent-workspace list.
		boolean autosaved = false;
		if (getFileRef().getLocalFile() != null) {
			String parentLocation = getFileRef().getLocalFile().getParent();
			autosaved = parentLocation.startsWith(UriManager.getCacheDir().getAbsolutePath()) || parentLocation.startsWith(BDRCUriManager.getCacheDir().getAbsolutePath());
		}
		URI uri = getFileRef().toURI();
		SElement wsEl = null;
		try {
			// If the file is missing, the user is asked for a replacement; cancelling ends the
			// open. The extension flags and the autosave flag are worked out again because the
			// chosen file may be of another type.
			if (!getLocalFileRef().exists()) {
				SDialogs.notify(theFileWasNotFound.format(getFileRefString()));
				FJFileRef newRef = askUserFindFile(null, load.withArgs(getFilename()), null, WorkspaceFiles, ".wsp");
				if (newRef == null)
					return;
				setFileRef(newRef);
				uri = newRef.toURI();
				isJo = isExt(".jo") || isExt(".jot") || isExt(".flojo");
				isTxt = isExt(".txt");
				autosaved = newRef.getLocalFile() != null && (newRef.getLocalFile().getParent().startsWith(UriManager.getCacheDir().getAbsolutePath()) || newRef.getLocalFile().getParent().startsWith(BDRCUriManager.getCacheDir().getAbsolutePath()));
			}
			WSDocLoggable.Extension extension = null;
			if (isJo) {
				wsEl = readJoFile();
				// Only ".jo" is logged as JO, so .jot and .flojo files are both logged as JOT.
				extension = isExt(".jo") ? WSDocLoggable.Extension.JO : WSDocLoggable.Extension.JOT;
			} else if (isTxt) {
				wsEl = readTxtFile();
				extension = WSDocLoggable.Extension.TXT;
			} else if (!isZipFile() && !isACSFile()) {
				wsEl = readWSPFile();
				extension = WSDocLoggable.Extension.WSP;
			}
			if (extension != null)
				ActionLoggerManager.getInstance().logLoggable(new WSDocLoggable(this, extension, wsEl));
			// reset non autosave name filename if this is an autosave wsp
			FJFileRef ref = getFileRef();
			String fileName = ref == null ? "" : ref.getName();
			// An autosave file carries the real name in nonAutoSaveFileName, which doSave writes;
			// for example opening "x.autosave.wsp" relinks the document to the stored name,
			// resolved against the cache directory, and marks the title for refresh.
			if (fileName.endsWith("autosave.wsp")) {
				String fileNameVal = wsEl.getAttributeValue("nonAutoSaveFileName");
				if (fileNameVal != null) {
					setFileRef(FJFileRefFactory.make(fileNameVal, UriManager.getCacheDir()));
					getWorkspace().setTitleDirty();
				}
			}
			if (preProcessTemplate(wsEl))
				return;
		} catch (Exception e) {
			ErrorKey joa = JO_OPEN_ERR.withArgs(getFilename(), e.toString());
			Log.error(joa + " " + Log.stackTrace(e));
			SDialogs.notify(joa);
			return;
		}
		// A null element means the reader already reported the problem or found nothing to load.
		if (wsEl == null)
			return;
		double version = wsEl.getDouble("version");
		String vString = wsEl.getString("fensaZaVersion");
		Workspace ws = getWorkspace();
		// A true result from checkVersionInfo ends the open before the element is installed.
		if (ws.checkVersionInfo(version, vString))
			return;

		// The silent flag is saved here so the finally block puts it back whatever happens during
		// install.
		boolean silentSave = ws.silent();
		try {
			EngineUtil.checkForFensaZaServers(wsEl, getWorkspace());
			Transform.checkForUpgrade(wsEl);
			// Templates are renamed to .wsp, through convertTemplateToWorkspace, before the
			// element is installed.
			if (ws.isTemplate()) {
				convertTemplateToWorkspace();
			}
			open(wsEl, addToRecent, isJo);
			// Records the URI of the file that was actually opened, including one the user picked
			// after the original was missing.
			if (addToRecent && !autosaved) {
				FJPrefs.getPrefs().addRecentWorkspace(uri);
			}
			StartupCommands startupCommands = FJApplicationInfo.getApplication().getStartupCommands();
			if (startupCommands != null)
				startupCommands.setInputWorkspaceHistoryElement(wsEl);
			
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			ws.restore(silentSave);
		}

		// Runs whether or not the install above threw, since the catch only prints the trace.
		ws.getSampleTreeTable().autocalc();

		final boolean noErrors = wsEl != null;
		if (!Main.isHeadless()) {
			getWorkspace().getSOPMgr().browse();
		}
		if (noErrors)
			getWorkspace().getSampleMgr().validate();
	}

	/**
	 * The non-short-circuit & makes setElement run even when addToRecent is false; window
	 * placement and recalculation happen only when both are true.
	 */
	private void open(SElement wsEl, boolean addToRecent, boolean isJo) {
		Workspace ws = getWorkspace();
		boolean doWithUpdate = addToRecent & ws.setElement(wsEl, addToRecent);
		// Documents from 10.0.7 or 10.0.8 get their time gates adjusted, and any document older
		// than 10.4.1, such as "10.3.2", gets its graph window size updated.
		if (ws.getDocumentsProgramVersion().contains("10.0.7") || ws.getDocumentsProgramVersion().contains("10.0.8")) {
		    final Version10Adjuster vAdjuster = new Version10Adjuster();
		    vAdjuster.checkTimeGates(ws, wsEl);
		}
		if(new FJVersion(ws.getDocumentsProgramVersion(), ".").isSmallerVersionThan(new FJVersion("10.4.1", "."))) {
			final Version10Adjuster vAdjuster = new Version10Adjuster();
			vAdjuster.updateGraphWindowSize(ws);
		}
		// A recorded plugin folder that no longer exists triggers a choice dialog. Result 0 is
		// "Find"; "Use Default", or closing the dialog (which JOptionPane reports as -1), clears
		// the folder instead.
		if (ws.getPluginFolder() != null && !ws.getPluginFolder().isEmpty() && !new File(ws.getPluginFolder()).exists()) {
			// alert, then let the user locate the folder or fall back to the default
			String message = "FensaZa cannot find the derived parameter folder \noriginally created with the same name as this workspace.\nThis is required to open the workspace.\nWould you like to find the folder?";
			String fjFind = "Find";
			String fjDefault = "Use Default";
			String [] options = new String []{fjFind, fjDefault};
			int result = 0;
			result = JOptionPane.showOptionDialog(ws.getFrame(), 
					message, "Find Plugins Folder", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE,
					IconUtil.FensaZaSmallIcon, options, options[0]);
			if (result == 0) {
				DictKey dk = new DictKey("Plugins folder");
				File userFolder = SDialogs.askUserDirectory(getLocalFileRef().getParentFile(), dk, false);
				// If the directory chooser is cancelled, the recorded folder stays as it is.
				if (userFolder != null)
					PluginManager.getInstance().updatePluginFolder(ws, userFolder);
			} else {
				// use default by setting the folder to empty
				ws.setPluginFolder("");
			}

		}
		if (doWithUpdate) {
			// The opening flag is true during window setup and recalculation, false while
			// completeOpen runs, and then set back to its earlier value even if setup throws.
			boolean wasOpening = ws.isOpening();
			ws.setOpening(true);
			try {
				getWorkspace().getView().initializeWindowPosition(wsEl);
				recalculateIfNeeded(wsEl);
			} finally {
				ws.setOpening(false);
				getWorkspace().completeOpen(getWindowTitle(true));
				ws.setOpening(wasOpening);
			}
		}
	}

	/**
	 * If joFileVersion is present, all samples are always touched. Otherwise a missing app version
	 * means no recalculation, and a saved "10.5.2" under current "10.6.0" is touched only when the
	 * gating-ML pref is on; a saved "10.3" or "9.9" is always touched.
	 */
	private void recalculateIfNeeded(SElement wsEl) {
		if (wsEl == null)
			return;
		boolean ml_override = false;
		boolean needsRecalc = true;
		if (StringUtil.isEmpty(wsEl.getString("joFileVersion"))) {
			// no algorithm version was saved, so check the FensaZa version instead
			String vstr = wsEl.getString("fensaZaVersion");
			if (vstr == null || vstr.length() == 0)
				return;
			String curVers = FJApplicationInfo.getVersion();
			needsRecalc = !((vstr.startsWith("10.") && curVers.startsWith("10.")) || vstr.equals(curVers));
			needsRecalc = needsRecalc || !vstr.startsWith("10.5");
			ml_override = getWorkspace().getPrefs().gateDoGatingML();
		}
		if (needsRecalc || ml_override) {
			getWorkspace().getSampleMgr().touchAll();
		}
	}

	/**
	 * A clean workspace closes without going through the base close; dependents are removed only
	 * when the close goes ahead.
	 */
	@Override
	public final boolean close(JRootPane rp) {
		boolean closeOK = false;
		if (!getWorkspace().isWorkspaceDirty())
			closeOK = true;
		else
			closeOK = super.close(rp);
		if (closeOK)
			getWorkspace().removeAllDependentsForClose();
		return closeOK;
	}

	/**
	 * Hides and disposes the frame on the Swing event thread, then removes the workspace from the
	 * application.
	 */
	public void closeOnDrag() {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				JFrame fr = getWorkspace().getJFrame();
				if (fr != null) {
					fr.setVisible(false);
					fr.dispose();
				}
			}
		};
		SwingUtil.invokeOnEDT(r, true);
		FJApplication.getInstance().removeWorkspace(getWorkspace());
	}

	/**
	 * After the user confirms, an unreadable or missing file ref makes the revert do nothing, with
	 * no message. Otherwise the workspace is reset, the file is read again with open(), and
	 * DOCUMENT_UPDATED is fired.
	 */
	public void revert() {
		boolean revertOK = true;
		if (SDialogs.confirm(revert, getWorkspace().getJFrame())) {
			if (!hasFileRef() || !getFileRef().isReadable())
				revertOK = false;
			else
				revertOK = true;
			if (revertOK) {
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

	protected boolean internalSave(JRootPane rp, boolean askLocation) {
		return performSave(askLocation);
	}

	/**
	 * Checks permissions before any dialog, with templates needing one more. A location is asked
	 * for when there is no ref or for Save As; the default name drops the "*" dirty mark, so
	 * "Exp1*" is offered as "Exp1.wsp". Save As also clears the plugin folder, sets the server
	 * element's saveWorkspace flag to whether the new file is remote, and resets the envoy
	 * workspace.
	 */
	private boolean performSave(boolean askLocation) {
		if (!getPrefs().canSaveWorkspace()) {
			SDialogs.authFail();
			return false;
		}
		if (getWorkspace().isTemplate()) {
			if (!getPrefs().canSaveTemplate()) {
				SDialogs.authFail();
				return false;
			}
		}
		if (!hasFileRef() || askLocation) {
			String defName = getWorkspace().getName().replace("*", "");
			if (!defName.toLowerCase().endsWith(".wsp"))
				defName += ".wsp";// help user by attempting to set the right extension
			String[] ext = { "wsp", "wspt" };
			FileChooserRequest req = new FileChooserRequest();
			req.title = SAVEWS;
			req.filter = new ExtensionFileFilter(SApplication.WSFiles, true, ext);
			req.saveFile = true;
			req.startLocation = this.getWorkspaceDirectory() != null ? new LocalFile(this.getWorkspaceDirectory()) : FJPrefs.getPrefs().getRecentDirectory(PrefsFJML.lastWorkspaceDirectory);
			req.defaultFilename = defName;
			req.filesOnly = true;
			FJFileRef newFile = getWorkspace().askUserFindFile(req);
			if (newFile == null)
				return false;
			setFileRef(newFile);
			if (askLocation) {
				getWorkspace().setPluginFolder("");
			}
			getPrefs().saveRecentDirectory(PrefsFJML.lastWorkspaceDirectory, newFile);
			FensaZaServerClientInterface fjServer = getWorkspace().getFensaZaServerExecuter();
			if (fjServer != null) {
				SElement svrEl = HttpUtil.getServerElement(fjServer);
				if (svrEl != null) {
					svrEl.setBool("saveWorkspace", newFile.isRemote());
				}
			}
			FJEnvoyPluginInterface envoyPlugin = getWorkspace().getFJEnvoyPlugin();
			if (askLocation && envoyPlugin != null)
				envoyPlugin.updateEnvoyWorkspace(null, null);
		}
		if (!hasFileRef())
			return false;
		// The save time is recorded only after doSave returns, and only when a ref exists.
		doSave();
		setLastSaveTime(System.currentTimeMillis());
		return true;
	}

	private FJPrefs getPrefs() {
		return getWorkspace().getPrefs();
	}

	/**
	 * Turns the title into a workspace name, for example "Panel.wspt" into "Panel.wsp";
	 * non-template files and documents with no ref keep their name.
	 */
	public void convertTemplateToWorkspace() {
		if (hasFileRef() && isExt(".wspt", ".txt")) {
			String newTitle = getFilename().replaceAll(".wspt", ".wsp").replaceAll(".txt", ".wsp");//$NON-NLS-3$
			rename(newTitle);
		}
	}

	/**
	 * Builds the archive on a worker task, or inline when headless. The cause of an IOException is
	 * passed to the default uncaught-exception handler. Always returns null.
	 */
	public String doSaveACS() {
		Runnable zipCreator = new Runnable() {
			@Override
			public void run() {
				try {
					getWorkspace().createZipper(null, true, null).createFile();
				} catch (IOException e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e.getCause());
				}
			}
		};
		if (getWorkspace().isHeadless())
			zipCreator.run();
		else
			WSTaskExecutor.execute(zipCreator);
		return null;
	}

	/**
	 * When there is a window, shows a progress overlay in place of the glass pane while saving. A
	 * listener puts the original glass pane back when the overlay's visibility changes; on failure
	 * a hide event is sent so that this happens. Headless runs, or a null root pane, call doOutput
	 * directly.
	 */
	public boolean output(OutputType type, JRootPane jroot) {
		boolean outportDone = false;
		// show a progress indicator while saving
		if (!ApplicationInfo.isHeadless() && jroot != null) {
			final ProgressOverlayPanel progressIndicator = new ProgressOverlayPanel();
			progressIndicator.setProgressOpacity(1.0);
			final Component glassPane = jroot.getGlassPane();
			try {
				progressIndicator.setFadeOutStep(-.02);
				ProgressPainter pp = progressIndicator.getProgressPainter();
				pp.setDrawPetals(false);
				pp.setPetalColor(Color.black);
				pp.setMessageOpacity(1.0);
				pp.setDrawMessageBackground(true);
				jroot.setGlassPane(progressIndicator);
				progressIndicator.setSize(jroot.getSize());
				progressIndicator.setProgressMessage("Saving: " + getName() + "...");
				progressIndicator.setProgressIndicatorVisible(true);
				progressIndicator.setVisible(true);
				progressIndicator.paintImmediately(progressIndicator.getBounds());
				progressIndicator.getVisiblityDelegate().add(new EventListener() {
					public void updated(Object sender, Object val) {
						// put the original glass pane back once the overlay is done
						jroot.setGlassPane(glassPane);
					}
				});

				outportDone = doOutput(type, jroot);
				if (outportDone) {
					// Updating the stored hash after a successful save lets the newness detector
					// treat the workspace as unchanged.
					getWorkspace().getNewnessDetector().updateCurrentHash();
					progressIndicator.setProgressMessage("Saved: " + getName());
				} else {
					progressIndicator.getVisiblityDelegate().dispatch(progressIndicator.new VisibilityEvent(this, false));
				}
			} catch (Exception e) {
				e.printStackTrace();
				progressIndicator.setProgressMessage("Error Saving: " + getName());
			} finally {
				progressIndicator.setProgressIndicatorVisible(false);
			}
		} else
			outportDone = doOutput(type, jroot);
		return outportDone;
	}

	/**
	 * The base class handles its own output types first. EXCEL counts as done when a destination
	 * URI was returned, and ACS always reports success because the archive is built in the
	 * background.
	 */
	@Override
	public boolean doOutput(OutputType type, JRootPane jroot) {
		if (super.doOutput(type, jroot))
			return true;
		if (OutputType.EXCEL == type)
			return !StringUtil.isEmpty(doSaveToExcel());
		if(OutputType.TEMPLATE == type) {
			return saveTemplate();
		}
		if (OutputType.ACS == type) {
			if (getAcsTableOfContents() != null)  // we have opened an ACS, saving now should not record it as an ACS but a wsp instead
				setFileRef(null);
			doSaveACS();
			return true;
		}
		return false;
	}
	
	/**
	 * Offers the workspace name, or the default template name when it is empty, with ".wspt"
	 * added. Saves through doSave without renaming the current document, so the open workspace
	 * keeps its own file and titles.
	 */
	public boolean saveTemplate() {
		Debug.println("new saveTemplate actions"); //$NON-NLS-3$
		String defName = getWorkspace().getName();
		if (StringUtil.isEmpty(defName))
			defName = DEFAULT_TEMPLATE.lookup();
		defName = StringUtil.rtrim(defName, ".wsp");
		
		FileChooserRequest req = new FileChooserRequest();
		req.title = SAVETEMPLATE;
		String[] ext = new String[] { "wspt", "wspt" };
		req.filter = new ExtensionFileFilter(SApplication.WSFiles, true, ext);
		req.saveFile = true;
		req.startLocation = this.getWorkspaceDirectory() != null ? new LocalFile(this.getWorkspaceDirectory()) : FJPrefs.getPrefs().getRecentDirectory(PrefsFJML.lastWorkspaceDirectory);
		req.defaultFilename = defName + ".wspt";
		req.filesOnly = true;
		FJFileRef newFile = null;
		newFile = getWorkspace().askUserFindFile(req);
		if (newFile != null)
			getPrefs().saveRecentDirectory(PrefsFJML.lastWorkspaceDirectory, newFile);
		// returns null file if cancelled
		if (newFile != null) {
			doSave(newFile, true, false);
			return true;
		}
		return false;
	}
	
	/**
	 * Swaps a trailing ".wsp" for ".xls", so "Exp.wsp" becomes "Exp.xls" and "Exp.xls" stays the
	 * same. Returns the chosen file's URI string, or "" if the user cancels, which doOutput reads
	 * as failure.
	 */
	public String doSaveToExcel() {
		String excelName = getWorkspace().getName();
		if (excelName.endsWith(".wsp"))
			excelName = excelName.substring(0, excelName.length() - ".wsp".length());
		if (excelName.endsWith(".xls"))
			excelName = excelName.substring(0, excelName.length() - ".xls".length());
		excelName += ".xls";
		FileChooserRequest req = FileChooserRequest.save(getWorkspace().getFrame(), new DictKey("Destination:"), excelName, getWorkspace().getPrefs().getRecentDirectory(PrefsFJML.lastWorkspaceDirectory), new DictKey("Excel Files"), new String[] { "xls" });
		FJFileRef fileRef = getWorkspace().askUserFindFile(req);
		if (fileRef != null) {
			getWorkspace().getSampleTreeTable().writeExcel(fileRef.getLocalFile());
			getWorkspace().getPrefs().saveRecentDirectory(PrefsFJML.lastWorkspaceDirectory, fileRef);
			return fileRef.toURIString();
		}
		return "";
	}

	/**
	 * Does nothing except play a sound while the layout editor is batching. Deferred calculations
	 * are finished first so the saved element is up to date. When an archive is loaded,
	 * non-template saves are sent to doSaveACS instead.
	 */
	public synchronized void doSave(final FJFileRef outRef, final boolean doWaiTags, final boolean renameCurrentfile) {
		if (getWorkspace().getLayoutEditor().isBatching()) {
			SoundUtil.clunk();
			return;
		}
		finishDeferredCalc();
		// save the mru positions
		getWorkspace().getWinListMgr().extractAll();
		File file = (File) null;
		boolean isTemplate = outRef.isExt(new String[] { ".wspt" });
		if(!isTemplate && getZipFileLoader() != null) {
			doSaveACS();
			return;
		}

		String currentGroup = getWorkspace().getGroupMgr().getCurrentGroupName();
		// The current group is cleared while a template element is built and is set back at the
		// end of the method.
		if (isTemplate)
			getWorkspace().getGroupMgr().setCurrentGroupName((String) null);
		SElement wsEl = getWorkspace().getElement(isTemplate);
		StartupCommands startupCommands = FJApplicationInfo.getApplication().getStartupCommands();
		if (startupCommands != null && startupCommands.convertToServerWorkspace())
			getWorkspace().convertToServerWorkspace(wsEl);
		if (Main.isHeadless())
			getWorkspace().addWorkspaceHistory(wsEl);
		if (getWorkspace().getPrefs().gateDoGatingML())
			// write the algorithms out separately.
			getWorkspace().getSampleListStreamer().saveGatesSeparately(wsEl);
		// set the splits, split groups
		wsEl.setInt("groupPaneHeight", getWorkspace().getView().getGroupPanelSize());
		SampleListStreamer.addGatingMLDefaultNamespaceAttributes(wsEl);
		new WorkspaceXMLReducer().addXMLReferences(wsEl, getWorkspace().getNewnessDetector().isDisabled());
		// For templates, sample references and sampleID attributes are removed before the file is
		// written.
		if (isTemplate && outRef != null) {
			wsEl.removeAllChildren("SampleRef");
			wsEl.removeAllAttributes("sampleID");
			try {
				JdomUtil.write(wsEl, outRef.getLocalFile());
			} catch (JdomWriteFailed e) {
				SDialogs.notify(SAVE_ERR.withArgs(e.toString()));
			}
		}
		// Stores the document's real URI so that opening an autosave copy can link back to it.
		if (hasFileRef()) {
			wsEl.setString("nonAutoSaveFileName", getFileRef().toURIString());
		}
		try {
			file = outRef.getLocalFile();
			try {
				// Servers are saved before the local write. If either fails, the user is asked for
				// another file, with the Desktop folder under user.home as the default; a second
				// failure falls to the outer catch and its error dialog.
				getWorkspace().saveToServers(wsEl);
				FileUtil.ensureDirectoryExists(file.getParent());
				JdomUtil.write(wsEl, file);
			} catch (Exception e) {
				String name = file.getName();
				file = SDialogs.askUserSaveFile(new File(System.getProperty("user.home") + File.separator + "Desktop" + File.separator + name), name, ".wsp", new DictKey("FensaZa encountered an unexpected problem with saving,  please pick a new destination:"), getWorkspace().getFrame());
				FileUtil.ensureDirectoryExists(file.getParent());
				JdomUtil.write(wsEl, file);
			}
			if (startupCommands != null) {			
				startupCommands.getWorkspacesSaved().add(file);
			}
			// Refs that need caching export their cache first; the download job then takes the
			// file, and failures are shown through SAVE_ERR.
			if (outRef.requiresCaching()) {
				outRef.exportCache(null, null);
			}
			DownloadManager.DownloadJob job = new DownloadManager.DownloadJob(1L, saveAs.withArgs(outRef.getName()), outRef, new DownloadManager.DownloadAdapter() {
				public void downloadFailed(DownloadManager.DownloadJob job, FJFileRef file, Exception e) {
					SDialogs.notify(SAVE_ERR.withArgs(e.getLocalizedMessage()));
				}
			}, true);
			DownloadManager.getInstance().submitJob(job, Main.isHeadless());
		} catch (Exception e) {
			SDialogs.notify(SAVE_ERR.withArgs(e.getLocalizedMessage()));
		}
		// The layout and table editors are titled with the output file's name; a date-based name
		// is used only when no ref is given.
		if (renameCurrentfile) {
			getWorkspace().setTitleDirty();
			LEditor lEditor = getWorkspace().getLayoutEditor();
			TEditor tEditor = getWorkspace().getTableEditor();
			String tmpName = StringUtil.getDateFileName();
			if (outRef != null)
				tmpName = outRef.getName();
			lEditor.setWindowTitle(tmpName);
			tEditor.setWindowTitle(tmpName);
		}
		// Non-templates refresh the view's window title; templates get back the group that was
		// current before the save.
		if (!isTemplate)
			setWindowTitle(); //window title of WSView
		else
			getWorkspace().getGroupMgr().setCurrentGroupName(currentGroup);
		// update workspace in the recent workspace list
		if (outRef != null && outRef.getLocalFile() != null && !outRef.getLocalFile().getParent().startsWith(UriManager.getCacheDir().getAbsolutePath()) && !outRef.getLocalFile().getParent().startsWith(BDRCUriManager.getCacheDir().getAbsolutePath())) 
			FJPrefs.getPrefs().addRecentWorkspace(outRef.toURI());
	}

	/**
	 * Shows a wait cursor during the update, except while startup commands are running; the old
	 * cursor is put back in finally even if the update throws.
	 */
	public void finishDeferredCalc() {
		StartupCommands startupCommands = FJApplicationInfo.getApplication().getStartupCommands();
		boolean isExecutingCommands = startupCommands != null && startupCommands.isExecutingStartupCommands();
		if (isExecutingCommands) {
			getWorkspace().finishUpdate();
		} else {
			Component comp = getWorkspace().getViewMgr().getWindow();
			Cursor oc = comp.getCursor();
			try {
				Cursor cweek = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
				comp.setCursor(cweek);
				getWorkspace().finishUpdate();
			} finally {
				comp.setCursor(oc);
			}
		}
	}

	private Editor getEd() {
		return getWorkspace().getLayoutEditor().getEditor();
	}

	/**
	 * Built once with the editor current at the first call; later calls return the same manager
	 * even if the editor has changed.
	 */
	public PrintManager getPrintManager() {
		Editor ed = getEd();
		if (_printer == null)
			_printer = new PrintManager(getWorkspace(), ed, getWorkspace().getJFrame());
		return _printer;
	}

	public void doPrint() {
		getWorkspace().doPrint();
	}

	public URI resolveFileRefToURI(String sampleFileRef) {
		try {
			String sampleUri = sampleFileRef;
			// Local paths without a "file" prefix get "file:/" ("file:" before a leading slash)
			// prepended, e.g. "C:/data/a.fcs" becomes "file:/C:/data/a.fcs". Strings that are not
			// valid URIs, such as ones with backslashes or spaces, fall to the catch below.
			if (!UriUtil.isRemote(sampleUri)) {
				if (!sampleUri.startsWith("file"))
					sampleUri = (sampleUri.startsWith("/") ? "file:" : "file:/") + sampleUri;
			}
			return new URI(sampleUri);
		} catch (URISyntaxException ex) {
			// might be a relative local file
			File fileRef = new File(sampleFileRef);
			// Tried in order: the string as a path, then a path under the workspace folder, then a
			// file name in the startup data folder. For example, with "/" as the separator,
			// ".\data\a.fcs" becomes "data/a.fcs" under the workspace folder, and in the data
			// folder the part from the last separator on, "/a.fcs", is used. Returns null if none
			// of these exist.
			if (fileRef.exists())
				return fileRef.toURI();
			String fileRefStr = new File(getFileURI()).getParent();
			String fileName = sampleFileRef.replace("\\", File.separator);
			if (fileName.startsWith("./"))
				fileName = fileName.substring(2);
			if (fileName.startsWith(fileRefStr))
				fileName = fileName.substring(fileRefStr.length());
			File file = new File(fileRefStr, fileName);
			if (file.exists())
				return file.toURI();
			// If the file could not be found, we could check the startup directory..
			StartupCommands startupCommands = FJApplicationInfo.getApplication().getStartupCommands();
			if (startupCommands != null && startupCommands.getDataFolder() != null) {
				int index = fileName.lastIndexOf(File.separator);
				if (index > 0) {
					fileName = fileName.substring(index, fileName.length());
				}
				File dataFile = new File(startupCommands.getDataFolder(), fileName);
				if (dataFile.exists())
					return dataFile.toURI();
			}
		}
		return null;

	}

	/**
	 * Closes with no save prompt; when there is no frame, nothing is done, and dependents are not
	 * removed either.
	 */
	public void dangerousClose() {
		JFrame frame = getWorkspace().getFrame();
		if (frame != null) {
			getWorkspace().removeAllDependentsForClose();
			frame.setVisible(false);
			frame.dispose();
		}
	}

	/**
	 * Sets destinations only when startup commands give an output folder. With -serverProtocol,
	 * FCS3 exports go to the server's exported-data folder, which is created on the first FCS3
	 * model, and other formats go to the output folder. A clone of each queued model is configured
	 * and run, synchronously when headless and on a new thread otherwise; a folder created here is
	 * then added to the sample list.
	 */
	public void doExportRequests() {
		if (getExportRequests().isEmpty())
			return;
		StartupCommands startupCommands = FJApplicationInfo.getApplication().getStartupCommands();
		File outputDir = null;
		LocalFile localDirectory = null;
		FJFileRef destination2 = null;
		boolean createdFolder = false;
		if (startupCommands != null && (outputDir = startupCommands.getOutputFolder()) != null) {
			localDirectory = new LocalFile(outputDir);
			if (startupCommands.getBooleanArgValue("-serverProtocol")) {
				File outputFolder = ServerConfiguration.getInstance().getExportedDataFolder(startupCommands.getGroup(),
						startupCommands.getHWAForWorkspace(), outputDir.getName());
				destination2 = new LocalFile(outputFolder);
			}
		} 
		for (ExportModel template : getExportRequests()) {
			ExportModel model = template.clone();
			if (localDirectory != null)
				if (destination2 != null && model.getExportFormat() == ExportModel.ExportFormat.FCS3) {
					if (!createdFolder) {
						createdFolder = true;
						destination2.getLocalFile().mkdirs();
					}
					model.setDestination(destination2);
				} else
					model.setDestination(localDirectory);
			model.getNodeModel().refreshNodes();
			ExportThread2 et = new ExportThread2(model, null);
			if (FJApplication.getInstance().isHeadless())
				et.run();
			else
				et.start();
		}
		getExportRequests().clear();
		if (createdFolder) {
			List<FJFileRef> fileList = new ArrayList<>();
			fileList.add(destination2);
			getWorkspace().getSampleMgr().addFileList(fileList, null, null);
		}

	}

	/**
	 * Adds the workspace's server-specific suffix to the base title.
	 */
	@Override
	public String getWindowTitle(boolean includeVersionId) {
		return super.getWindowTitle(includeVersionId) + getWorkspace().getWindowTitleForServer();
	}

	/**
	 * A workspace with no samples and no file is closed without a save prompt.
	 */
	@Override
	public boolean askToSave(JRootPane rp) {
		if (getWorkspace().hasSamples() || hasFileRef())
			return super.askToSave(rp);
		else
			return true;
	}
}
