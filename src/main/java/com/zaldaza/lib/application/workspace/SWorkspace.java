package com.zaldaza.lib.application.workspace;

import com.fensaza.lib.parameters.ParameterSetMgrInterface;
import com.zaldaza.Prefs;
import com.zaldaza.StringDefs;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.application.VersionInfo;
import com.zaldaza.lib.application.engine.FensaZaServerClientInterface;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.application.workspace.manager.CtlrListMgr;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.application.workspace.manager.SClipboard;
import com.zaldaza.lib.application.workspace.manager.SDocument;
import com.zaldaza.lib.application.workspace.manager.SViewMgr;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FileChooserMethods;
import com.zaldaza.lib.file.FileChooserRequest;
import com.zaldaza.lib.file.Zipper;
import com.zaldaza.lib.gui.FJRibbonUtil;
import com.zaldaza.lib.gui.RibbonOwner;
import com.zaldaza.lib.gui.actions.AbstractActionManager;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.gui.undo.FJUndoManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.listeners.LocaleChangeEvent;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.mvc.AbstractModel;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.JRootPane;

public abstract class SWorkspace extends AbstractModel implements RibbonOwner, FJEventListener<LocaleChangeEvent> {

	protected static DictKey ErrDocumentTooNew = new DictKey("ws.error.doc.version.too.new");
	protected static DictKey ErrProgramTooNew = new DictKey("ws.error.app.version.too.new");

	public SWorkspace(boolean hasWindow)
	{
		// A workspace with no window is treated as headless even when the application itself has a
		// display.
		fHeadless = ApplicationInfo.isHeadless() || !hasWindow;
	}
	
	/**
	 * Lazily loaded on first call to getFont().
	 */
	private Font fFont;
	
	// clipboard mgr
	protected SClipboard fClipboard = null;
	// document controller
	protected AbstractController fController = null;
	// Document Manager
	private SDocument fDocument = null;
	// Action Manager
	protected AbstractActionManager fActionMgr;
	// View Manager
	protected SViewMgr fViewMgr = null;
	// Window List Manager
	protected CtlrListMgr fWinlistMgr = null;
	// guards against re-entrant invalidation
	private boolean invalidating = false;
	private boolean fOpening = false;
	public static SWorkspaceLoadProgress fLoadWorkspaceProgress = null;
	protected double fDocumentsWorkspaceVersion = -1;
	protected String fDocumentsProgramVersion;
	private boolean fHeadless;
	

	/**
	 * Order matters to subclasses: the action manager, window list and controller exist before
	 * makeDocument runs, and the clipboard is made last. The view manager is not made here.
	 */
	protected void init() {
		makeActionManager();
		makeWinListMgr();
		makeController();
		fDocument = makeDocument();
		makeClipboard();
	}

	/**
	 * The font is cached until resetFont clears it, so a changed default font shows only after a
	 * reset.
	 */
	public Font getFont() {
		if(fFont == null){
			fFont = getDefaultFont();
		}
		return fFont;
	}
	
	public void resetFont(){
		fFont = null;
	}

	/**
	 * Makes f the workspace font; with undoable the change is recorded for undo.
	 */
	public abstract void setFont(Font f, boolean undoable);

	protected Font getDefaultFont(){
		return FontManager.getDefaultFontElement().getFont();
	}
	/*
	 * Check for openning a future Doc
	 */
	public boolean checkVersionInfo(double currentDocVersion,
                                    String currentProgramVersion)
	{
		// check if document version is newer than program version
		if (currentDocVersion > getDoc().getVersion()) {
			// Returns true when opening should stop: confirm returning false (the user declined)
			// lets opening go on, so the result is the negation.
			return !SDialogs.confirm(ErrDocumentTooNew);
		} else {
			String ourProgramVersion = ApplicationInfo.getVersion();
			// check if the program version that wrote the document is newer than ours
			if(currentProgramVersion != null && currentProgramVersion.length() > 0){
				VersionInfo ourVersionInfo = new VersionInfo(ourProgramVersion); 				
				VersionInfo docVersionInfo = new VersionInfo(currentProgramVersion);
				// Only reached when the document version is not newer than ours; the
				// program-version check is the second gate.
				boolean docVersionIsNewerThanProgram = docVersionInfo.isNewerThan(ourVersionInfo, true);
				if(docVersionIsNewerThanProgram){
					return !SDialogs.confirm(ErrProgramTooNew);
				} else {
					return false; // no problem, allow opening
				}
			} else {
				// no program version recorded, allow opening, always.
				return false;
			}
		}
	}

	/**
	 * Convert from version string to double for numeric comparison.
	 * 
	 * 
	 */
	double versionStrToDouble(String version)
	{
		String num = "0";
		// Only text before an 'a' or 'b' marker is parsed; a version with neither marker is parsed
		// whole, and one with the marker at index 0 yields 0. An 'a' anywhere takes precedence over a 'b'.
		int beta = version.indexOf('a');
		if (beta < 0)
			beta = version.indexOf('b');
		if (beta > 0)
			num = version.substring(0, beta);
		else if (beta < 0)
			num = version;
		// convert to double
		int p = num.indexOf('.');
		// Later dots after the first become zeros so the string parses as one number, e.g.
		// "10.2.1b3" becomes "10.201".
		if (p > 0) {
			String part2 = num.substring(p + 1);
			part2 = part2.replace('.', '0');
			num = num.substring(0, p + 1) + part2;
		}
		return ParseUtil.getDouble(num);
	}

	/**
	 * Get the app
	 * 
	 * @return {@link SApplication}
	 */
	static SApplication getApplication()
	{
		return ApplicationInfo.getApplication();
	}

	/**
	 * Close workspace
	 * 
	 * 
	 */
	public boolean close()
	{
		return close(true);
	}

	/**
	 * Close workspace
	 * 
	 * 
	 */
	public boolean close(boolean prompt)
	{
		JFrame window = getFrame();
		// The document decides whether closing proceeds; the window is hidden and the workspace
		// unregistered only when it agrees. The prompt flag is not consulted here.
		boolean didClose = getDoc().close(getRootPane());
		if (didClose) {
			if (window != null) {
				window.setVisible(false);
				window.dispose();
			}
			getApplication().removeWorkspace(this);
		}
		return didClose;
	}

	/**
	 * Get name of the workspace document
	 * 
	 * @return String - name
	 */
	public String getName()
	{
		return getDoc().getName();
	}

	/**
	 * Repaint the current workspace
	 * 
	 * 
	 */
	public void repaint()
	{
		JFrame window = this.getFrame();
		if (window != null) {
			window.repaint();
		}
	}

	/**
	 * Get the current workspace document's name
	 * 
	 * @return String - name of workspace
	 */
	public String getDocName()
	{
		return getDoc() == null ? StringDefs.Untitled.lookup() : getDoc().getName();
	}

	/**
	 * Get the workspace window
	 * 
	 * @return {@link JFrame}
	 */
	public JFrame getFrame()
	{
		// Throws if the view manager has not been made yet, since this dereferences it unguarded.
		return getViewMgr().getWindow();
	}
	
	public JRootPane getRootPane(){
		return getFrame() != null ? getFrame().getRootPane() : null;
	}
	
	
	protected abstract void makeActionManager();

	protected abstract void makeController();

	protected abstract void makeWinListMgr();

	protected abstract void makeViewMgr();

	protected abstract void makeClipboard();

	/**
	 * Return an instance of {@link SDocument}
	 * 
	 * @return {@link SDocument}
	 */
	protected abstract SDocument makeDocument();

	/**
	 * Get the system clipboard maangaer
	 * 
	 * @return {@link SClipboard}
	 */
	public SClipboard getClipboard()
	{
		return fClipboard;
	}

	/**
	 * @return {@link AbstractController}
	 */
	public AbstractController getController()
	{
		return fController;
	}

	/**
	 * Get the current document for the workspace
	 * 
	 * 
	 */
	public SDocument getDoc()
	{
		return fDocument;
	}

	/**
	 * Get the action manager for the current workspace
	 * 
	 * 
	 */
	public AbstractActionManager getActionManger()
	{
		return fActionMgr;
	}

	/**
	 * Get the current view manager for the workspace
	 * 
	 * 
	 */
	public SViewMgr getViewMgr()
	{
		return fViewMgr;
	}

	/**
	 * Get the window list mgr for the workspace
	 * 
	 * 
	 */
	public CtlrListMgr getWinListMgr()
	{
		return fWinlistMgr;
	}

	/**
	 * invalidate the layout
	 * 
	 */
	public void inval()
	{
		// A view manager that calls back into inval during its own invalidation is ignored instead
		// of recursing; the finally clears the flag even if invalidation throws.
		if (!invalidating) {
			try {
				invalidating = true;
				if (fViewMgr != null) {
					getViewMgr().inval();
				}
			} finally {
				invalidating = false;
			}
		}
	}

	/**
	 * Revert opened editors (Gates, Plots, etc.)
	 * 
	 */
	public void revertEditors()
	{
	}
	

	


	public boolean isOpening()
	{
		return fOpening;
	}

	public void setOpening(boolean state)
	{
		fOpening = state;
	}

	public void clearLoadWorkspaceProgress()
	{
		fLoadWorkspaceProgress = null;
	}
	
	
	public double getLoadedWorkspaceVersion(){
		return fDocumentsWorkspaceVersion;
	}

	public String getDocumentsProgramVersion(){
		return fDocumentsProgramVersion;
	}
	

	public void paintAfterDeferredUpdate()
	{
		// Unlike repaint, this does not check for a missing window.
		fViewMgr.getWindow().repaint();
	}

	/**
	 * Is this a new document workspace (never saved) or an existing one
	 * 
	 * 
	 */
	public boolean isNew()
	{
		// With no document yet, the workspace is reported as not new.
		if (fDocument == null) {
			return false;
		}
		return fDocument.getLocalFileRef() == null;
	}

	// copy history from a different workspace to this one
	public static void mergeHistory(SElement src, SElement dst)
	{
		if (src == null)
			return;
		
		// The current history is read before the dst History child is removed, so its Save entries
		// survive the rebuild.
		SElement curHistory = getHistoryElement(dst);
		// clear the history element.   It will get rebuilt
		dst.removeChild("History");
		
		// The rebuilt history lists the source's saves first, then the destination's own saves.
		SElement dstHistory = getHistoryElement(dst);
		for (SElement save : src.getChildren("Save"))
			dstHistory.addContent(new SElement(save));

		for (SElement save : curHistory.getChildren("Save"))
			dstHistory.addContent(new SElement(save));
	}
	

	private static SElement getHistoryElement(SElement base) {
		SElement element = base.getChild("History");
		if (element == null) {
			element = new SElement("History");
			base.addContent(element);
		}
		return element;
	}
	public SElement addWorkspaceHistory(SElement base)
	{
		SElement historyElement = getHistoryElement(base);

		// Add a new save entry
		SElement saveElement = new SElement("Save");
		String format = "EEE, d MMM yyyy HH:mm:ss";
		SimpleDateFormat formater = new SimpleDateFormat(format);
		Date now = new Date();
		String saveTime = formater.format(now);
		saveElement.setLong("time", System.currentTimeMillis());
		saveElement.setString("when", saveTime);
		saveElement.setString("who", System.getProperty("user.name"));
		// The clientTimestamp written by getElement is copied into the save entry only when
		// positive; the -1 default means none was recorded.
		long clientTimestamp = base.getLong("clientTimestamp", -1);
		if(clientTimestamp > 0){
			saveElement.setLong("clientTimestamp", clientTimestamp);
		}

		historyElement.addContent(saveElement);
		return saveElement;
	}

	/**
	 * Return the Workspace XML
	 * 
	 * @param forDisk
	 *            true if for file save, false if for memory copy
	 * @return SElement
	 */
	public SElement getElement(boolean forDisk)
	{
		SElement elt = new SElement("Workspace");
		elt.setAttribute("version", "" + getDoc().getVersion());
		elt.setAttribute("modDate", "" + new Date().toString());
		elt.setLong("clientTimestamp", System.currentTimeMillis());
		return elt;
	}
	
	public void firePropertyChange(Object source, String property, Object oldval, Object newval)
	{
		// silent() is taken as the decision to fire, and its result is passed to restore in the
		// finally so that state is restored even when a listener throws.
		boolean shouldFire = silent();
		try {
			if (shouldFire) {
				PropertyChangeEvent event = new PropertyChangeEvent(source, property, oldval, newval);
				if (debug) {
					PropertyChangeListener[] listeners = getSupport().getPropertyChangeListeners();
					for (PropertyChangeListener listener : listeners) {
						Log.debug(listener.toString());
					}
				}
				getSupport().firePropertyChange(event);
				if (debug) {
					String oldstr = oldval == null ? "" : oldval.toString();
					String newstr = newval == null ? "" : newval.toString();
					Log.debug("firePropertyChanged: " + property + " " + oldstr + " --> " + newstr);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			restore(shouldFire);
		}
	}

	private static boolean debug = false;
	private final boolean always = false;

	public boolean isHeadless()
	{
		return fHeadless;
	}
	

	public void fjEvent(LocaleChangeEvent event )
	{
		// A locale change rebuilds every ribbon so labels are looked up again in the new language.
		FJRibbonUtil.rebuildRibbons(false);
		repaint();
	}
	/**
	 * Sets the title bar info of the workspace windows.
	 * 
	 */
	public void setWindowTitles(String sampleName)
	{
		getViewMgr().setWindowTitle(sampleName);
	}
	
	public FJRibbonFrame<?, ?, ?> getJFrame()
	{
		return getViewMgr().getWindow();
	}

	public FJRibbonFrame<?, ?, ?> getWindow() {
		return getViewMgr().getWindow();
	}
	

	public abstract void rebuildRibbons(boolean b);
	
	@Override
	public AbstractActionManager getActionManager() {
		return fActionMgr;
	}

	public Prefs getPrefs()
	{
		return ApplicationInfo.getApplication().getPrefs();
	}
	
	/** Ends server sessions; does nothing by default.
	 * 
	 */
	public void endServerSessions(){
		
	}

	/** Hook for deferred work after a workspace opens; does nothing by default.
	 * 
	 */
	public void doDeferredUpdate() {		
	}

	public FJUndoManager getUndoMgr()
	{
		return null;
	}
	
	public boolean undoEnabled()
	{
		return false;
	}
	
	public long getWorkspaceFileSize()
	{
		// default size
		return 0;
	}

	public abstract Zipper createZipper(File outFile, boolean deleteFileWriter, JProgressBar progress) throws IOException;


	public FJNumberFormatter getFormatter() {
		return getApplication().getFormatter();
	}

	public abstract void doPrefsDlog();
	


	public List<FJFileRef> askUserFindFiles(FileChooserRequest files){
		return new FileChooserMethods(this).askUserFindFiles(files);
	}

	public FJFileRef askUserFindFile(FileChooserRequest file) {
		return new FileChooserMethods(this).askUserFindFile(file);
	}



	public void addFensaZaServer(FensaZaServerInterface fjsi) {

	}


	public boolean isWorkspaceDirty() {
		//Override to allow isDirty 
		return false;
	}


	/** used to unify workspace execute */
	public FensaZaServerClientInterface getFensaZaServerExecuter() {
		return null;
	}


	public ParameterSetMgrInterface getParameterSetMgrForSample(FJFileRef id){
		return null;
	}

}
