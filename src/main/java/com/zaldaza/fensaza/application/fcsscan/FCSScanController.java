/*
 * Runs a scan window that finds FCS files and lists their keywords in a table. The static open
 * method reads the "FCSScan" preferences and builds the controller. The private constructor
 * registers three processors with one FCSFinder: the in-memory processor, the frame's scan panel
 * and the controller itself. Scans run on background threads, and the controller refreshes the
 * table every fUpdateEvery files and again when a scan is done. Table rows are looked up through
 * the in-memory processor, and columns are keyword names kept in the TableUtil element, which the
 * keyword methods rewrite and getElement saves with the window size and database entries.
 */
package com.zaldaza.fensaza.application.fcsscan;

import com.zaldaza.fensaza.application.fcsscan.FCSFileInMemoryProcessor.FCSFileRecord;
import com.zaldaza.fensaza.application.fcsscan.view.FCSScanFrame;
import com.zaldaza.fensaza.application.fcsscan.view.FCSScanTableModel;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.dialogs.KeywordSelectPanel;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.workspace.manager.SDocument;
import com.zaldaza.lib.dialogs.ListSelectDialog;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.ExtensionFileFilter;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FileChooserRequest;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjserver.model.FJServerBrowserController;
import com.zaldaza.lib.gui.TableUtil;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.logging.SimpleLoggable;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class FCSScanController implements ActionListener, FCSFileProcessor {

	/**
	 * Walks files and directories and passes results to the processors registered with it in the
	 * constructor.
	 */
	private FCSFinder fFinder;
	/**
	 * Holds the scanned records; every row index used by this class is resolved through it.
	 */
	private FCSFileInMemoryProcessor fInMemoryProcessor;
	private FCSScanFrame fScanFrame;

	private FCSScanActionManager fActionManager;
	private TableUtil fTableUtil = new TableUtil();
	private EngineInterface fHttpEngine;
	private Workspace fWorkspace;
	/**
	 * Counts files seen since the last table refresh; processFile resets it to zero each time it
	 * reaches fUpdateEvery.
	 */
	private int fScanSize = 0;
	private int fUpdateEvery = 100;
	private File fCurrentFile = null;
	/**
	 * Palette for duplicate groups; getRowColor picks an entry by group index modulo its length of
	 * eight.
	 */
	public static Color[] colorList = { Color.RED, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.ORANGE, Color.PINK,
			Color.YELLOW, Color.LIGHT_GRAY };

	public FCSFileInMemoryProcessor getFCSFileInMemoryProcessor() {
		return fInMemoryProcessor;
	}

	// -----------------------------------------------------------------------
	// Methods
	// -----------------------------------------------------------------------
	public static FCSScanController open(Workspace ws, boolean exitOnClose) {
		// A null result means no saved state, which open handles by resetting the keyword columns
		// to the defaults.
		SElement prefs = FJPrefs.getPrefs().getChild("FCSScan");
		FCSScanController c = new FCSScanController(ws, prefs);
		if (prefs == null)
			c.resetKeywords();
		if (exitOnClose)
			c.getFrame().exitOnClose();
		if (prefs != null) {
			// -99 stands for a missing width or height, and the size check then leaves the frame
			// at its default size.
			int x = prefs.getInt("width", -99);
			int y = prefs.getInt("height", -99);
			if (x > 0 && y > 0) {
				c.getFrame().setSize(x, y);
			}
		}
		c.getFrame().setVisible(true);
		return c;
	}

	public void setActionMgr(FCSScanActionManager mgr) {
		fActionManager = mgr;
	}

	public FCSScanActionManager getFcsScanActionManager() {
		return fActionManager;
	}

	/**
	 * The order matters. The action manager must exist before setElement, because setElement sets
	 * its find-duplicates check box. The frame must exist before the table is attached and before
	 * isShowingForDuplicates reads the panel's check box.
	 */
	private FCSScanController(Workspace ws, SElement prefs) {
		fWorkspace = ws;
		fActionManager = new FCSScanActionManager(this);
		fFinder = new FCSFinder();
		if (prefs == null)
			prefs = new SElement("FCSScan");
		// With a fresh element there is no "Table" child, so setElement falls back to the default
		// columns.
		setElement(prefs);
		fDatabaseElements = prefs.getChildren("FCSScanDB");
		fScanFrame = new FCSScanFrame(this);

		fInMemoryProcessor = new FCSFileInMemoryProcessor(fFinder);
		fInMemoryProcessor.setDuplicates(isShowingForDuplicates());
		fFinder.addFCSFileProcessor(fInMemoryProcessor);
		fFinder.addFCSFileProcessor(fScanFrame.getFCSScanPanel());
		fFinder.addFCSFileProcessor(this);

		fTableUtil.setTable(fScanFrame.getTable());
		fTableUtil.initializeColumns();

		// Reads the refresh interval from the diagnostics preferences; processFile compares its
		// counter against this value.
		fUpdateEvery = (Integer) FJPrefs.getPrefs().get((BaseDescriptor) FJPrefsFJML.Diagnostics.updateEvery);
	}

	public boolean isShowingForDuplicates() {
		return fScanFrame.getFCSScanPanel().getDuplCheck().isSelected();
	}

	public FJActionManager getActionManager() {
		return getFcsScanActionManager();
	}

	public Workspace getWorkspace() {
		return fWorkspace;
	}

	private FCSScanFrame getFrame() {
		return fScanFrame;
	}

	public FCSFinder getFCSFinder() {
		return fFinder;
	}

	public int getNumberOfFiles() {
		// Returns 0 while the in-memory processor is null.
		return fInMemoryProcessor == null ? 0 : fInMemoryProcessor.getNumberOfFiles();
	}

	public int getNumberOfDuplicates() {
		return fInMemoryProcessor == null ? 0 : fInMemoryProcessor.getNumberOfDuplicates();
	}

	public void clear() {
		fInMemoryProcessor.clear();
		fScanFrame.getFCSScanPanel().done();
		fScanFrame.getFCSScanPanel().updateTable();
	}

	public void cancel() {
		fFinder.cancel();
		fScanFrame.getFCSScanPanel().cancel();
	}

	public File getCurrentFile() {
		return fCurrentFile;
	}

	/**
	 * Works on a new thread, so the caller returns at once. fCurrentFile tracks the item being
	 * processed and is written from that thread. The table is refreshed once after the whole list,
	 * on top of the periodic refreshes in processFile.
	 */
	public void scanFiles(final List<File> files) {
		final Runnable task = new Runnable() {
			public void run() {
				for (Iterator<File> it = files.iterator(); it.hasNext();) {
					File file = it.next();
					fCurrentFile = file;
					fFinder.processFileOrDirectory(file);
				}
				fScanFrame.getFCSScanPanel().updateTable();
			}
		};
		new Thread(task, "FSC File Scan").start();

	}

	/**
	 * Remote files skip the finder and go straight to the in-memory processor, so the periodic
	 * refresh in processFile does not run. The panel is told it is done only after the whole list.
	 */
	private void scanURIs(final List<FJFileRef> files) {
		if (files == null)
			return;
		final Runnable task = new Runnable() {
			public void run() {
				for (Iterator<FJFileRef> it = files.iterator(); it.hasNext();) {
					FJFileRef file = it.next();
					fInMemoryProcessor.processURI(file.toURI());
				}
				fScanFrame.getFCSScanPanel().done();
			}
		};
		new Thread(task, "FSC URI Scan").start();

	}

	public void saveStateToPrefs() {
		FJPrefs.getPrefs().addOrReplace(getElement());
		FJPrefs.getPrefs().savePrefs();
	}

	List<SElement> fDatabaseElements;

	public List<SElement> getDatabaseElements() {
		return fDatabaseElements;
	}

	/**
	 * Builds a new "FCSScan" element holding a new SElement made from each database entry, the
	 * frame size, the find-duplicates flag and the table column layout. saveStateToPrefs stores it
	 * in place of the old one.
	 */
	public SElement getElement() {
		SElement e = new SElement("FCSScan");
		if (fDatabaseElements != null) {
			for (SElement x : fDatabaseElements) {
				e.addContent(new SElement(x));
			}
		}
		e.setInt("width", fScanFrame.getWidth());
		e.setInt("height", fScanFrame.getHeight());
		e.setBool("showDuplicates", getFcsScanActionManager().getFindDuplicates().isSelected());
		e.addContent(fTableUtil.getElement());
		return e;
	}

	private void setElement(SElement prefs) {
		if (prefs == null)
			return;
		SElement table = prefs.getChild("Table");
		// A table element with no Column children counts as missing, so the default columns are
		// used.
		if (table == null || table.getChildren("Column").isEmpty())
			fTableUtil.initialize(FCSScanTableModel.getDefaultTableColumns());
		else
			fTableUtil.initialize(table);
		getFcsScanActionManager().getFindDuplicates().setSelected(prefs.getBool("showDuplicates", false));
	}

	public void windowClosing() {
		saveStateToPrefs();
		fFinder.cancel();
	}

	private void notImplemented(String message) {
		SDialogs.clearLastPrompt();
		SDialogs.notify("Not implemented yet.\n" + message);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		notImplemented(e.getActionCommand());
	}

	/**
	 * Example: a record in duplicate group 9 gets colorList[9 % 8], which is CYAN, bleached.
	 * Records with a negative group index, and every row when duplicates are not shown, are white.
	 */
	public Color getRowColor(int row) {
		if (!isShowingForDuplicates())
			return Color.white;
		FCSFileInMemoryProcessor.FCSFileRecord r = fInMemoryProcessor.getFileRecordAt(row);
		int groupID = fInMemoryProcessor.findDuplicateIndex(r);
		if (groupID >= 0) {
			Color color = colorList[groupID % colorList.length];
			return ColorUtil.bleach(color);
		}
		return Color.white;
	}

	/**
	 * Either recomputes the duplicate groups or drops them, depending on the panel's check box,
	 * then refreshes the count label and the table so the row colours follow.
	 */
	public void showDuplicatesChecked() {
		if (fScanFrame.getFCSScanPanel().getDuplCheck().isSelected())
			fInMemoryProcessor.findDuplicates();
		else
			fInMemoryProcessor.clearDuplicates();

		fScanFrame.getFCSScanPanel().updateDuplicatesLabel();
		fScanFrame.getFCSScanPanel().updateTable();

	}

	/**
	 * Gathers the keywords picked in the keyword dialog. chooseKeywords clears it before each
	 * dialog, and KeywordSelectionHandler.finished turns it into columns.
	 */
	private TreeSet<String> fSelectedKeywords = new TreeSet<String>();

	/**
	 * Offers every keyword known to the workspace or found in scanned files that is not already a
	 * column. The TreeSet keeps them sorted and free of duplicates.
	 */
	public void chooseKeywords() {
		fSelectedKeywords.clear();

		// start with the workspace keywords.
		TreeSet<String> possibleKeywords = new TreeSet<String>();
		if (getWorkspace() != null)
			possibleKeywords.addAll(getWorkspace().getKeywordMgr().getKeywordSet());

		// also add whatever keywords we have in memory.
		possibleKeywords.addAll(fInMemoryProcessor.getAllKeywords());

		// remove keywords we're already using.
		SElement e = fTableUtil.getElement();
		@SuppressWarnings("unchecked")
		List<SElement> columns = e.getChildren("Column");
		for (Iterator<SElement> it = columns.iterator(); it.hasNext();) {
			SElement column = it.next();
			String name = column.getString("name");
			possibleKeywords.remove(name);
		}

		// show the keywords in a dialog
		KeywordSelectPanel panel = new KeywordSelectPanel(possibleKeywords);
		panel.asDialog(fScanFrame, new KeywordSelectionHandler()).setVisible(true);
	}

	/**
	 * Listens to the keyword dialog. itemsSelected adds items to fSelectedKeywords, and finished
	 * appends one Column per keyword, with width 10, to the table element. It then re-initializes
	 * the table and recomputes the widths.
	 */
	public class KeywordSelectionHandler implements ListSelectDialog.Listener<String> {

		@Override
		public void itemsSelected(List<String> items) {
			for (Iterator<String> it = items.iterator(); it.hasNext();) {
				String item = it.next();
				fSelectedKeywords.add(item);
			}

		}

		@Override
		public void finished() {
			// add all the selected keywords to the table
			SElement e = fTableUtil.getElement();
			for (Iterator<String> it = fSelectedKeywords.iterator(); it.hasNext();) {
				String keyword = it.next();
				// <Column name="..." width="10"/>
				SElement newColumn = new SElement("Column");
				e.addContent(newColumn);
				newColumn.setString("name", keyword);
				newColumn.setInt("width", 10);
			}
			fTableUtil.initialize(e);
			fTableUtil.initializeColumns();
			updateColWidths();

		}

	}

	public static DictKey SAVE_TO_SPREADSHEET = new DictKey("plat.fcsscan.frame.save.to.spreadsheet");

	/**
	 * Does nothing without a workspace. With no rows selected it adds every record, otherwise only
	 * the selected rows. The workspace view is invalidated once at the end instead of once per
	 * record.
	 */
	public void saveToWorkspace() {
		if (fWorkspace == null)
			return;
		int[] rows = fScanFrame.getTable().getSelectedRows();
		if (rows.length == 0) {
			List<FCSFileRecord> recs = fInMemoryProcessor.getRecords();
			for (Iterator<FCSFileRecord> it = recs.iterator(); it.hasNext();) {
				FCSFileRecord record = it.next();
				addToWorkspace(record);
			}
		} else {
			for (int i = 0; i < rows.length; i++) {
				int row = rows[i];
				FCSFileRecord r = fInMemoryProcessor.getFileRecordAt(row);
				addToWorkspace(r);
			}
		}
		fWorkspace.getViewMgr().inval();
	}

	/**
	 * Uses the selected rows, or all record indexes when none are selected, and returns if there
	 * are none. Each record is sent to one updater per database element; for example, 3 rows and 2
	 * databases give 6 addFile calls.
	 */
	public void saveToDatabase() {
		int[] rows = fScanFrame.getTable().getSelectedRows();
		if (rows.length == 0) {
			rows = new int[fInMemoryProcessor.getRecords().size()];
			for (int i = 0; i < rows.length; i++) {
				rows[i] = i;
			}
		}
		if (rows.length == 0)
			return;

		List<FCSFileDatabaseUpdater> updaters = new ArrayList<FCSFileDatabaseUpdater>();

		// save to every known database
		for (Iterator<SElement> it = fDatabaseElements.iterator(); it.hasNext();) {
			SElement dbElement = it.next();
			updaters.add(new FCSFileDatabaseUpdater(dbElement));
		}

		for (int i = 0; i < rows.length; i++) {
			int row = rows[i];
			FCSFileRecord r = fInMemoryProcessor.getFileRecordAt(row);
			for (Iterator<FCSFileDatabaseUpdater> fit = updaters.iterator(); fit.hasNext();) {
				FCSFileDatabaseUpdater x = fit.next();
				x.addFile(r.getName(), r.getPath(), r.getKeyMap());
			}
		}
	}

	/**
	 * Writes the chosen rows, or every record when none are selected, to the file the user picks.
	 * Returning early on a cancelled dialog avoids creating any file.
	 */
	public void saveToSpreadsheet() {
		int[] rows = fScanFrame.getTable().getSelectedRows();
		if (rows.length == 0) {
			rows = new int[fInMemoryProcessor.getRecords().size()];
			for (int i = 0; i < rows.length; i++) {
				rows[i] = i;
			}
		}

		File f = SDialogs.askUserSaveFile(
				fWorkspace == null ? null : fWorkspace.getDoc().getWorkspaceDirectory(), "FCSScanResults", ".csv",
				SAVE_TO_SPREADSHEET, getFrame());
		if (f == null)
			return;

		List<String> columnNames = new ArrayList<String>();
		// Column order in the file follows the order of the Column children in the table element.
		for (Iterator<SElement> it = fTableUtil.getElement().getChildren("Column").iterator(); it.hasNext();) {
			SElement ele = it.next();
			columnNames.add(ele.getString("name"));
		}

		BufferedWriter wr = null;
		try {
			// The false flag truncates an existing file instead of appending to it.
			PrintWriter out = new PrintWriter(new FileOutputStream(f, false));
			wr = new BufferedWriter(out);
			// Each name and each value is followed by a tab, including the last one. For columns A
			// and B, a row is "a\tb\t\n", and a missing value writes as an empty field.
			for (Iterator<String> it = columnNames.iterator(); it.hasNext();) {
				String string = it.next();
				wr.write(string);
				wr.write('\t');
			}
			wr.write('\n');

			for (int i = 0; i < rows.length; i++) {
				int row = rows[i];
				FCSFileRecord r = fInMemoryProcessor.getFileRecordAt(row);
				for (Iterator<String> it = columnNames.iterator(); it.hasNext();) {
					String name = it.next();
					String v = r.getValue(name);
					if (v == null)
						v = "";
					wr.write(v);
					wr.write('\t');
				}
				wr.write('\n');
			}
		} catch (Exception e) {
			Debug.println("write ex: " + e);
		} finally {
			try {
				if (wr != null)
					wr.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Lets the user pick several .fcs, .lmd or .mqd files through the server browser. Any files
	 * chosen are handed to scanURIs for a background scan.
	 */
	public void chooseRemote() {
		DictKey dialogTitle = new DictKey("ws.samplemgr.fcsfiles");
		final FileChooserRequest request = new FileChooserRequest();
		request.parentComponent = (fWorkspace == null) ? null : fWorkspace.getViewMgr().getWindow();
		request.startLocation = (fWorkspace == null) ? null
				: fWorkspace.getPrefs().getRecentDirectory(PrefsFJML.lastSamplesDirectory);
		request.title = SDocument.ADD_SAMPLES;
		ExtensionFileFilter fcsFilter = new ExtensionFileFilter(dialogTitle, true,
				new String[] { "fcs", "lmd", "mqd" });
		request.filter = fcsFilter;
		request.multiple = true;
		List<FJFileRef> inputList = new ArrayList<FJFileRef>();
		List<FJFileRef> files = FJServerBrowserController.handleFileChooserRequest(request, fWorkspace, inputList, null);

		if (files != null) {
			scanURIs(files);
		}
	}

	public void resetKeywords() {
		fTableUtil.initialize(FCSScanTableModel.getDefaultTableColumns());
		fTableUtil.initializeColumns();
		updateColWidths();
	}

	/**
	 * Removes only the first column with a matching name. The break stops the iteration right
	 * after the column is removed from the element.
	 */
	public void removeKeyword(String keyword) {
		SElement e = fTableUtil.getElement();
		List<SElement> columns = e.getChildren("Column");
		for (Iterator<SElement> it = columns.iterator(); it.hasNext();) {
			SElement column = it.next();
			String name = column.getString("name");
			if (name.equals(keyword)) {
				e.remove(column);
				break;
			}
		}
		fTableUtil.initialize(e);
		fTableUtil.initializeColumns();
		updateColWidths();

	}

	public void updateColWidths() {
		fScanFrame.autocalcWidths(fScanFrame.getTable().getFontMetrics());
	}

	public void openFolderForSelectedRows() {
		int[] rows = fScanFrame.getTable().getSelectedRows();
		for (int i = 0; i < rows.length; i++) {
			int row = rows[i];
			openFolderForRow(row);
		}
	}

	public int getColumnCount() {
		return fScanFrame.getTable().getColumnModel().getColumnCount();
	}

	public String getColumnAt(int column) {
		String c = (String) fScanFrame.getTable().getColumnModel().getColumn(column).getIdentifier();
		return c;
	}

	/**
	 * Opens the record's path with the desktop's default handler. A null record or a path that
	 * does not exist is skipped silently, and a failed open is reported in a dialog.
	 */
	public void openFolderForRow(int row) {
		FCSFileRecord r = fInMemoryProcessor.getFileRecordAt(row);
		if (r != null) {
			File f = new File(r.getPath());
			if (f.exists()) {
				try {
					Desktop.getDesktop().open(f);
				} catch (IOException e) {
					SDialogs.notify("Could not open " + f.getAbsolutePath());
				}
			}
		}

	}

	public void addSelectedRowsToWorkspace() {
		int[] rows = fScanFrame.getTable().getSelectedRows();
		for (int i = 0; i < rows.length; i++) {
			int row = rows[i];
			addToWorkspace(row);
		}
	}

	/**
	 * Adds one row and then refreshes the workspace view. Returns early without a workspace, as
	 * the private overload depends on a non-null fWorkspace.
	 */
	public void addToWorkspace(int row) {
		if (fWorkspace == null)
			return;

		FCSFileRecord r = fInMemoryProcessor.getFileRecordAt(row);
		addToWorkspace(r);
		fWorkspace.getViewMgr().inval();
	}

	/**
	 * Paths starting with "fjref" are treated as remote and added by URI; other paths are added as
	 * local files only if they are regular files. In both cases a sample that is already found by
	 * its URI is neither added again nor logged.
	 */
	private void addToWorkspace(FCSFileRecord r) {
		if (r == null)
			return;
		if (r.getPath().startsWith("fjref")) {
			// remote file
			URI uri = r.getURI();
			if (fWorkspace.getSampleMgr().findSample(uri) == null) {
				fWorkspace.getSampleMgr().addSampleFromURI(uri);
				ActionLoggerManager.getInstance().logLoggable(
						new SimpleLoggable("FCSScan", "addToWorkspace", uri.toString()));
			}
		} else {
			File f = new File(r.getFullPath());
			if (fWorkspace != null && f.isFile()) {
				try {
					URI uri = f.toURI();
					if (fWorkspace.getSampleMgr().findSample(uri) == null) {
						fWorkspace.getSampleMgr().addSampleFromFile(f);
						ActionLoggerManager.getInstance().logLoggable(
								new SimpleLoggable("FCSScan", "addToWorkspace", f.toString()));
					}
				} catch (Exception e1) {
					SDialogs.notify("Could not open " + r.getName());
				}

			}
		}
	}

	/**
	 * Collects all records before removing any, so removals cannot shift the row indexes of later
	 * selected rows.
	 */
	public void deleteRows(int[] selectedRows) {
		List<FCSFileRecord> list = new ArrayList<FCSFileRecord>();
		for (int i = 0; i < selectedRows.length; i++) {
			FCSFileRecord r = fInMemoryProcessor.getFileRecordAt(selectedRows[i]);
			list.add(r);
		}
		fInMemoryProcessor.removeFileRecords(list);
		fScanFrame.getTable().invalidate();
		fScanFrame.repaint();
	}

	public static DictKey NONE_SELECTED = new DictKey("plat.fcsscan.frame.none.selected");

	/**
	 * Returns "" for a missing record or value. The model column index is turned into a view index
	 * before the column's identifier is read as the keyword name.
	 */
	public synchronized Object getValueAt(int rowIndex, int columnIndex) {
		FCSFileRecord r = fInMemoryProcessor.getFileRecordAt(rowIndex);
		if (r == null)
			return "";
		int viewIndex = fScanFrame.getTable().convertColumnIndexToView(columnIndex);
		String colName = getColumnAt(viewIndex);
		String value = r.getValue(colName);
		return value == null ? "" : value;
	}

	@Override
	public void processFile(File f) {
		// Example with fUpdateEvery at 100: the 100th file refreshes the table and resets the
		// counter, so the next refresh comes at file 200.
		fScanSize++;
		if (fScanSize == fUpdateEvery) {
			fScanFrame.getFCSScanPanel().updateTable();
			fScanSize = 0;
		}

	}

	@Override
	public void done() {
		fScanFrame.getFCSScanPanel().updateTable();
	}

}
