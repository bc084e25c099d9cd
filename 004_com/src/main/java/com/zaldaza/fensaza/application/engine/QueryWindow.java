/*
 * Logs the queries the engine executes in a Swing panel. It registers as an engine listener, and
 * each shown query becomes a short one-line label in a table plus a detail text holding the full
 * request and response, kept at the same index in two item models. One shared instance is created
 * lazily by getInstance and placed in a frame by pop. Counts of data loads, cache removals and
 * gates are summed from each response's QueryInfo and shown in an info label with the engine's
 * cache figures. In test mode extra buttons show or empty the sample cache, drop noisy recorded
 * requests and save the recorded request/response pairs to a file. Minimal mode hides the query
 * table and keeps only the label.
 */
package com.zaldaza.fensaza.application.engine;

import com.fensaza.cloudintegration.AuthML;
import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.FigListCache;
import com.zaldaza.fensaza.engine.CachingEngine;
import com.zaldaza.fensaza.engine.EngineDispatcher;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineListener;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.licensing.FJLicenseState;
import com.zaldaza.fensaza.licensing.FJMultiEngineLicenseState;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PerformanceConfig;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.logging.SimpleLoggable;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * Receives its own button and check box clicks as an ActionListener, executed queries as an
 * EngineListener, and frame events as a WindowListener so that closing the frame detaches it from
 * the engine manager.
 */
public class QueryWindow extends JPanel implements ActionListener, EngineListener, WindowListener {
	private static final long serialVersionUID = 1L;
	/**
	 * Table over requestModel; the row selected here picks which item of responseModel is shown in
	 * resultArea.
	 */
	private JTable tableQueryArea;

	/**
	 * One short label per displayed query; row i here matches item i of responseModel, and both
	 * exist only once the split pane has been built.
	 */
	protected ItemListModel requestModel;
	
	/**
	 * Full request text, delimiter and response per displayed query; it is not attached to any
	 * table and is read only through setSelectedRequest.
	 */
	protected ItemListModel responseModel;
	protected JTextArea resultArea;

	/**
	 * Raw request and response strings, recorded only in test mode and always appended together,
	 * so index i of one matches index i of the other; saveAsTest and filterRequests read them.
	 */
	private final List<String> requests = new ArrayList<String>(); 
	private final List<String> responses = new ArrayList<String>(); 
	/**
	 * Separates the request from the response in each detail text.
	 */
	private static final String delimiter = "=========================="; 

	/**
	 * Number given to the next displayed entry, starting at 1; clear resets it, each displayed
	 * entry increments it, and filterRequests decrements it once per removed entry.
	 */
	private int fCounter = 1;
	/**
	 * Running totals summed from QueryInfo elements of executed, non-cached responses; clear sets
	 * them back to zero.
	 */
	private int numDataLoads = 0;
	private int numSampleCacheRemovals = 0;
	private int numGatesComputed = 0;
	private FJCommandButton clearButton;
	private FJCommandButton saveTestButton;
	private FJCommandButton showCacheButton;
	private FJCommandButton emptyCacheButton;
	private FJCommandButton filterRequests;
	private FJCommandButton syncParams;
	private FJCommandButton fToggleMinimal;
	private FJCommandButton fToggleFigListCache;
	private FJCommandButton fConfigPerformanceButton;
	private FJLabel infoLabel;
	/**
	 * The startup preference is read at most once per process and then cached here.
	 */
	private static boolean fInitialized = false;
	private static boolean fOpenEngineWindowAtStartup = false;
	private boolean fMinimalWindow = false;
	/**
	 * The single shared panel, created on the first getInstance call.
	 */
	private static QueryWindow queryWindow;
	private JFrame jframe;
	/**
	 * Frame size in minimal mode and the frame's minimum size in both modes; sNonMinSize is the
	 * minimum size of the button and info rows.
	 */
	private static final Dimension sMinSize = new Dimension(600, 90);
	private static final Dimension sNonMinSize = new Dimension(650, 30);
	/**
	 * Stays null until the full view is first built, either in initComponents or later by
	 * toggleWindow.
	 */
	private JSplitPane fSplitPane;


	/**
	 * Reads the preference on the first call only, so a preference change later in the session
	 * does not alter the result.
	 */
	public static boolean openEngineWindowAtStartup() {
		if (!fInitialized) {
			fOpenEngineWindowAtStartup = FJPrefs.getPrefs().getEngineOpenInteraction();
			fInitialized = true;
		}
		return fOpenEngineWindowAtStartup;
	}

	/**
	 * The minimal flag and the GatingML filter flag are read before initComponents because the
	 * layout and the filter check box depend on them; the static filter flag is overwritten from
	 * preferences whenever an instance is built.
	 */
	private QueryWindow() {
		fMinimalWindow = (Boolean) FJPrefs.getPrefs().get((BaseDescriptor) PrefsFEML.Engine.minimalEngineWindow);
		sTransformFilterOn = Prefs.getPrefs().getChildBool("Engine", "gatingMLFilter");

		initComponents();
		EngineManager.getInstance().addEngineListener(this);
	}

	public static boolean hasQueryWindow() {
		return queryWindow != null;
	}


	/**
	 * Builds the panel on the first call; later calls return the same instance.
	 */
	public static QueryWindow getInstance() {
		if (queryWindow == null) {
			queryWindow = new QueryWindow();
		}
		return queryWindow;
	}

	/**
	 * The frame is created on the first call only, sized 600x90 in minimal mode or 800x500
	 * otherwise; later calls just show it again. The listener is added again here because
	 * windowClosing removes it.
	 */
	public void pop(Point point) {
		if (jframe == null) {
			jframe = WindowManager.frameFactory();
			Dimension size = fMinimalWindow ? sMinSize : new Dimension(800, 500);
			jframe.setSize(size);
			jframe.setMinimumSize(sMinSize);
			jframe.setPreferredSize(size);
			WindowManager.setFramePanel(jframe, QueryWindow.this, 0, 0);
			jframe.addWindowListener(this);
            jframe.setIconImages(ApplicationInfo.getApplication().getCornerIconImages());
		}
		jframe.setVisible(true);
		EngineManager.getInstance().addEngineListener(this);
		
		if (point != null) {
			jframe.setLocation(point);
		}

	}

	/**
	 * With a 512 MB limit this yields, for example, "Engine Queries : <engine description> Max
	 * cache data: 512MB"; it is used once, as the panel name.
	 */
	private String getTitleString() {
		StringWriter s = new StringWriter();
		s.append(fMinimalWindow ? "Engine Info : " : "Engine Queries : ");
		s.append(EngineManager.getInstance().getEngineShortDescription());
		s.append(" Max cache data: " + EngineManager.getInstance().getMaxSampleCacheDataSize() + "MB");
		return s.toString();
	}

	/**
	 * Stacks the button row, then the info row, then the split pane unless the window starts
	 * minimal.
	 */
	private void initComponents() {
		setName(getTitleString());
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		JPanel buttonPanel = makeButtonPanel();
		buttonPanel.setMinimumSize(sNonMinSize);
		buttonPanel.setAlignmentX(LEFT_ALIGNMENT);
		add(buttonPanel);

		JPanel infoPanel = makeInfoPanel();
		infoPanel.setMinimumSize(sNonMinSize);
		infoPanel.setAlignmentX(LEFT_ALIGNMENT);
		add(infoPanel);
		if (!fMinimalWindow) {
			add(makeSplitPane());
		}
	}

	private JPanel makeInfoPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

		infoLabel = new FJLabel();
		panel.add(infoLabel);
		return panel;
	}

	/**
	 * Adds a 20 pixel spacer straight to this panel as a side effect, so when the caller adds the
	 * returned split pane the spacer sits just above it. The divider starts 300 pixels from the
	 * left.
	 */
	private JSplitPane makeSplitPane() {
		JScrollPane queryPane = makeQueryScrollPane();
		JScrollPane resultPane = makeResultScrollPane();
		fSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, queryPane, resultPane);
		fSplitPane.setOneTouchExpandable(true);
		fSplitPane.setDividerLocation(300);
		fSplitPane.setMinimumSize(new Dimension(650, 300));
		add(Box.createRigidArea(new Dimension(0, 20)));
		fSplitPane.setAlignmentX(LEFT_ALIGNMENT);
		return fSplitPane;
	}

	/**
	 * With 12 of 100 cache entries, 30 hits and 10 misses this gives "  <cache size text>12 / 100
	 * <hits text>30/40", the second figure being hits plus misses.
	 */
	private String getStatus(CachingEngine engine) {
		Intl intl = Intl.getInstance();
		String status = "  " + intl.lookup(CacheSize) + engine.getNumberOfCacheEntries() + " / " + engine.getMaxCacheSize();
		status += "  " + intl.lookup(HitCount) + engine.getCacheHits() + "/" + (engine.getCacheHits() + engine.getCacheMisses());
		return status;
	}

	/**
	 * Returns early with no engine or a hidden panel; the counters still keep growing meanwhile,
	 * so the next refresh shows the full totals.
	 */
	private void updateInfoLabel() {
		Intl intl = Intl.getInstance();
		EngineInterface engine = EngineManager.getInstance().getEngine();
		
		if (engine == null || !isVisible()) {
			return;
		}

		StringBuffer message = new StringBuffer();
		// A caching engine shows its cache figures, a dispatcher shows its engine count, and any
		// other engine shows only the counters below.
		if (engine instanceof CachingEngine) {
			message.append(getStatus((CachingEngine) engine));
		} else if (engine instanceof EngineDispatcher) {
			EngineDispatcher dispatcher = (EngineDispatcher) engine;
			message.append(intl.lookup(NumEngines) + dispatcher.getNumberOfEngines());
		}
		message.append("  ").append(intl.lookup(Loads) + numDataLoads);
		message.append("  ").append(intl.lookup(Removes) + numSampleCacheRemovals);
		message.append("  ").append(intl.lookup(Gates) + numGatesComputed);

		// FigListCache hits, total lookups and size are shown only while that cache is enabled.
		if (FigListCache.getInstance().isEnabled()) {
			message.append("  ").append("FigListCache (hits/total/size)" + FigListCache.getInstance().getHits()).append(
					"/" + FigListCache.getInstance().getHitsPlusMisses()).append("/" + FigListCache.getInstance().getSize());
		}
		infoLabel.setText(message.toString());
	}


	/**
	 * True for developer builds or when the testMode preference is set; checked anew on every
	 * call.
	 */
	public static boolean isTestMode() {
		if (FJApplicationInfo.isDeveloper() || (Boolean) FJPrefs.getPrefs().get((BaseDescriptor) PrefsFEML.Engine.testMode)) {
			return true;
		}
		return false;
	}


	
	/**
	 * Each button's action is bound to this panel, so clicks reach actionPerformed, which tells
	 * them apart by comparing the event source with these fields.
	 */
	private JPanel makeTestButtonPanel() {
		Color blueShade = Color.blue;
		showCacheButton = new FJCommandButton(new FJAction(this, "test.query.cache"));
		showCacheButton.setFlat(false);

		emptyCacheButton = new FJCommandButton(new FJAction(this, "test.query.emptycaches"));
		emptyCacheButton.setFlat(false);

		saveTestButton = new FJCommandButton(new FJAction(this, "test.query.saveastest"));
		saveTestButton.setFlat(false);
		saveTestButton.setForeground(blueShade);

		filterRequests = new FJCommandButton(new FJAction(this, "test.query.filter"));
		filterRequests.setFlat(false);
		filterRequests.setForeground(blueShade);

		Component[] buttonList = new Component[] { showCacheButton, emptyCacheButton, saveTestButton, filterRequests };
		return new HBox(true, true, buttonList);
	}


	/**
	 * The performance button exists only in test mode; otherwise its field stays null when the
	 * component array below is built.
	 */
	private JPanel makeButtonPanel() {
		clearButton = new FJCommandButton(new FJAction(this, "test.query.clear"));
		clearButton.setFlat(false);

		DictKey configPerfKey = new DictKey("Config Performance");
		if (isTestMode()) {
			fConfigPerformanceButton = new FJCommandButton(new FJAction(this,configPerfKey.lookup()));
			fConfigPerformanceButton.getAction().setName(configPerfKey);
			fConfigPerformanceButton.getAction().setActionCmd(configPerfKey.getKeyString());
			fConfigPerformanceButton.setText(configPerfKey.lookup());
			fConfigPerformanceButton.setFlat(false);
			}

		// The test row is always built so that toggleWindow can show it later; it is visible only
		// outside minimal mode and in test mode.
		fTestButtons = makeTestButtonPanel();
		fTestButtons.setVisible(!fMinimalWindow && isTestMode());
		fToggleMinimal = new FJCommandButton(new FJAction(this, "test.query.toggleMinimalWindow"));
		fToggleMinimal.setSize(BoxConstants.LINE50);
		fToggleMinimal.setFlat(false);

		
		// The check box starts from the flag read in the constructor; clicking it flips the static
		// flag through actionPerformed.
		fTransformFilter = new FJCheckBox("GatingML Filter");
		fTransformFilter.addActionListener(this);
		fTransformFilter.setSelected(sTransformFilterOn);
		
		// With the BDRC debug preference set, check boxes mirroring AuthML static flags are
		// created, each starting from the flag's current value, and placed in a fixed 160x100
		// column.
		if (FJPrefs.getPrefs().getChildBool("BDRC", "debug")){
			fBDRCAllowFileDeletion = createCheckbox("Allow File Deletion", AuthML.allowFileDeletion);
			fBDRCDisplayFileCreationDate = createCheckbox("Display File Creation Date",AuthML.displayFileCreationDate);
			fBDRCDisplayDuplicateFiles = createCheckbox("Display Duplicate Files",AuthML.displayDuplicateFiles);
			fBDRCOutputObjectsMapToConsole = createCheckbox("Output Objects Map",AuthML.outputObjectsMapToConsole);
			Component[] list = new Component[]{fBDRCDisplayFileCreationDate,fBDRCDisplayDuplicateFiles,fBDRCOutputObjectsMapToConsole};
			JPanel dialogBox = new VBox(list);
			SwingUtil.setSizes(new Dimension(160,100), new Component[]{dialogBox});
			return new HBox(true, true, new Component[] { clearButton, fTestButtons, dialogBox,
					   fConfigPerformanceButton, fToggleMinimal, fTransformFilter});
		}else{		
			return new HBox(true, true, new Component[] { clearButton, fTestButtons, 
				   fConfigPerformanceButton, fToggleMinimal, fTransformFilter});
		}
	}

	private JPanel fTestButtons;
	private FJCheckBox fTransformFilter;
	private FJCheckBox fBDRCAllowFileDeletion;
	private FJCheckBox fBDRCDisplayFileCreationDate;
	private FJCheckBox fBDRCDisplayDuplicateFiles;
	private FJCheckBox fBDRCOutputObjectsMapToConsole;
	/**
	 * Each box is 160x25, reports to actionPerformed and starts in the given state.
	 */
	private FJCheckBox createCheckbox(String fcmlKey, boolean ootbValue){
		FJCheckBox checkBox = new FJCheckBox(fcmlKey,new Dimension(160,25));
		checkBox.addActionListener(this);
		checkBox.setSelected(ootbValue);
		return checkBox;
	}

	/**
	 * Shows the detail text for the row; getItem returns an empty string for a row past the end.
	 * Moving the caret to 0 scrolls the text back to its start.
	 */
	private void setSelectedRequest(int index) {
		resultArea.setText(responseModel.getItem(index));
		resultArea.setCaretPosition(0);
	}


	/**
	 * Every action is logged first, then dispatched by the identity of its source component.
	 */
	@SuppressWarnings("deprecation")
	public final void actionPerformed(ActionEvent evt) {
		ActionLoggerManager.getInstance().logLoggable(new SimpleLoggable("Query Window", evt.getActionCommand(), ""));
		if (evt.getSource() == clearButton) {
			clear();
		} else if (evt.getSource() == saveTestButton) {
			saveAsTest();
		} else if (evt.getSource() == showCacheButton) {
			// A shift-click asks for verbose sample cache information.
			showCache((evt.getModifiers() & ActionEvent.SHIFT_MASK) > 0);
		} else if (evt.getSource() == emptyCacheButton) {
			// The info label is refreshed at once so the emptied cache figures show without
			// waiting for the next query.
			emptyCache();
			updateInfoLabel();
		} else if (evt.getSource() == fToggleFigListCache) {
			toggleFigListCache();
		} else if (evt.getSource() == filterRequests) {
			filterRequests();
		} else if (evt.getSource() == syncParams) {
			EngineUtil.syncParameters();
		} else if (evt.getSource() == fToggleMinimal) {
			toggleWindow();
		} else if (evt.getSource() == fTransformFilter) {
			toggleTransformFilter();
		} else if (evt.getSource() == fBDRCAllowFileDeletion) {
			toggleAllowFileDeletion();
		} else if (evt.getSource() == fBDRCDisplayFileCreationDate) {
			toggleDisplayFileCreationDate();
		} else if (evt.getSource() == fBDRCDisplayDuplicateFiles) {
			toggleDisplayDuplicateFiles();
		} else if (evt.getSource() == fBDRCOutputObjectsMapToConsole) {
			toggleOutputObjectsMapToConsole();
		} else if (evt.getSource() == fConfigPerformanceButton) {
			PerformanceConfig.getInstance().configure(jframe);
		}
		
	}

	/**
	 * Relies on pop having created the frame. Leaving minimal mode for the first time builds the
	 * split pane here, which also creates both item models. The frame keeps its width and switches
	 * between heights of 90 and 650.
	 */
	private void toggleWindow() {
		fMinimalWindow = !fMinimalWindow;
		if (!fMinimalWindow && fSplitPane == null) {
			add(makeSplitPane());
		}
		fTestButtons.setVisible(!fMinimalWindow && isTestMode());
		fSplitPane.setVisible(!fMinimalWindow);
		jframe.setSize(  fMinimalWindow ? new Dimension(jframe.getWidth(), 90) :
										  new Dimension(jframe.getWidth(), 650));

	}

	
	/**
	 * The button text names the action the next click takes: while the cache is enabled it reads
	 * "FigListCache Off".
	 */
	private void toggleFigListCache() {
		FigListCache.getInstance().setEnabled(!FigListCache.getInstance().isEnabled());
		DictKey toggleKey = FigListCache.getInstance().isEnabled() ? new DictKey("FigListCache Off") : new DictKey("FigListCache On");
		fToggleFigListCache.setText(toggleKey.lookup());
	}

	
	/**
	 * Only entries logged after the flip are filtered; earlier detail texts keep their form, and
	 * the toggle itself does not write the preference.
	 */
	private void toggleTransformFilter() {
		sTransformFilterOn = !sTransformFilterOn;
	}

	/**
	 * These toggles flip process-wide static AuthML flags, so the change reaches every user of
	 * those flags, not only this window.
	 */
	private void toggleAllowFileDeletion() {
		AuthML.allowFileDeletion = !AuthML.allowFileDeletion;
	}	
	
	private void toggleDisplayFileCreationDate() {
		AuthML.displayFileCreationDate = !AuthML.displayFileCreationDate;
	}
	
	private void toggleDisplayDuplicateFiles() {
		AuthML.displayDuplicateFiles = !AuthML.displayDuplicateFiles;
	}
	
	private void toggleOutputObjectsMapToConsole() {
		AuthML.outputObjectsMapToConsole = !AuthML.outputObjectsMapToConsole;
	}

		
	/**
	 * Logs a pseudo request with the engine's sample cache XML as its response and an elapsed time
	 * of 0, then posts the name of each licensing method as a workspace message, for example
	 * "License: A B ".
	 */
	private void showCache(boolean verbose) {
		executedEngineRequest("<ShowSampleCache/>", (EngineManager.getInstance().getAllSampleCacheInfo(verbose)).getXMLString(), 0);
		String msg = "License: ";
		FJMultiEngineLicenseState state = (FJMultiEngineLicenseState) (Object) FJApplication.getInstance().getLicensor().getLicenseState();
		for (FJLicenseState s : (Collection<FJLicenseState>) (Collection) state.getLicenseStates())
			msg += s.getLicensingMethod().name() + " ";
		ApplicationInfo.setWorkspaceMessage(msg, 30);
		
	}

	/**
	 * Resets the engine's request cache, then logs a pseudo ClearSampleCache entry with an empty
	 * response.
	 */
	private void emptyCache() {
		EngineManager.getInstance().resetRequestCache(true);
		executedEngineRequest("<ClearSampleCache/>", "", 0);
	}


	/**
	 * The models and recorded lists are touched only outside minimal mode because a window that
	 * started minimal has no models yet. Engine counts and the FigListCache are reset too, then
	 * the label and the table are refreshed.
	 */
	private void clear() {
		fCounter = 1;
		numDataLoads = 0;
		numSampleCacheRemovals = 0;
		numGatesComputed = 0;
		if (!fMinimalWindow) {
			requestModel.clearItems();
			responseModel.clearItems();
			requests.clear();
			responses.clear();
		}
		EngineManager.getInstance().getEngine().resetEngineCount();
		FigListCache.getInstance().clear();
		updateInfoLabel();
		if (!fMinimalWindow) {
			requestModel.fireTableDataChanged();
		}
	}

	/**
	 * Plain substring checks in a fixed order, where the first match wins: a request holding both
	 * "Comparison" and "CachedImage" yields "Comparison". A match anywhere, even inside an
	 * attribute value, counts.
	 */
	private String checkForCommands(String request) {
		if (request.indexOf("BackgroundCalculations") >= 0) {
			return "BackgroundCalculations";
		} else if (request.indexOf("Comparison") >= 0) {
			return "Comparison";
		} else if (request.indexOf("ParameterData") >= 0) {
			return "ParameterData";
		} else if (request.indexOf("CachedImage") >= 0) {
			return "CachedImage";
		} else if (request.indexOf("ShowSampleCache") >= 0) {
			return "ShowSampleCache";
		} else if (request.indexOf("<Workspace") >= 0) {
			return "Workspace";
		}
		return null;
	}

	/**
	 * Builds the one-line label for a request. Keyword matches from checkForCommands win outright.
	 * Otherwise the text is parsed with every '&' replaced by '_', so the parsed copy serves only
	 * for labelling; if parsing fails, that altered text is returned as the label. The label is
	 * then chosen by the first of these present: an FcmlQuery child, an FcmlStatus child, a
	 * Session child, or a root named BDRC. If none is present, the label is empty.
	 */
	private String getShortRequest(String request, String response) {
		String specialCase = null;
		specialCase = checkForCommands(request);
		if (specialCase != null) {
			return specialCase;
		}

		String lastRequest = request;
		try {
			StringBuffer shortened = new StringBuffer();
			SElement e = null;
			try {
				lastRequest = lastRequest.replace("&", "_");
				e = new XMLUtil().stringToElement(lastRequest);
			} catch (Throwable err) {
				return lastRequest;
			}
			SElement requestElement = e;
			SElement dataSet = null;
			SElement fcmlStatus = null;
			SElement session = null;
			SElement bCalc = null;
			if (e != null) {
				dataSet = e.getChild("FcmlQuery");
				fcmlStatus = e.getChild("FcmlStatus");
				session = e.getChild("Session");
				if (e.getName().equals("BDRC")){
					bCalc = requestElement;
				}
			}

			// Set when the Graph element has Axis children, so the gate's axes are not listed a
			// second time.
			boolean skipAxes = false;
			if (dataSet != null) {
				if (dataSet != null) {
					SElement dataSetChildren = dataSet.getChild("DataSet");
					if(dataSetChildren!= null){
						// Keeps only the part after the last platform separator, so "/data/a.fcs"
						// on Unix gives "a.fcs : "; on Windows the separator is a backslash, so
						// URIs written with forward slashes keep their full path.
						String fileName = dataSetChildren.getAttributeValue("uri");
						if (fileName != null && fileName.length() > 0) {
							int lastpart = fileName.lastIndexOf(File.separatorChar);
							if (lastpart >= 0) {
								fileName = fileName.substring(lastpart + 1, fileName.length());
							}
							shortened.append(UriUtil.stripFJRemoteRef(fileName)).append(" : ");
						}
					}
				}

				SElement histogramElement = dataSet.getChild("Histogram");
				if (histogramElement != null) {
					shortened.append("Histogram").append(" ");
					String parameter = histogramElement.getAttributeValue("parameter");
					if (parameter != null)
						shortened.append(parameter).append(' ');
				}

				SElement histo2DElement = dataSet.getChild("Histogram2D");
				if (histo2DElement != null) {
					shortened.append("Histogram2D").append(" ");
					String parameter = histo2DElement.getAttributeValue("xparameter");
					if (parameter != null)
						shortened.append(parameter).append(' ');
					parameter = histo2DElement.getAttributeValue("yparameter");
					if (parameter != null)
						shortened.append(parameter).append(' ');
				}

				// look for plotting gates ie. GraphElement
				SElement graphElement = dataSet.getChild("Graph");
				if (graphElement != null) {
					// skipAxes set by appendAxisInfo
					String value = graphElement.getAttributeValue("type");
					if (value != null)
						shortened.append(value).append(' ');
					skipAxes = appendAxisInfo(graphElement, shortened);
				}
				
				// BDRC platform request
				SElement drPlatform = dataSet.getChild("DRPlatform");
				if (drPlatform != null){
					// Appends the name of the first child; if DRPlatform has no children the
					// resulting exception is caught below and the request text is returned as the
					// label.
					shortened.append(((SElement)drPlatform.getChildren().get(0)).getName() +" ");
				}

				// look for gate element
				SElement gateElement = dataSet.getChild("Gate");
				if (gateElement != null) {
					List children = gateElement.getChildren();
					if (children.size() > 0) {
						SElement gate = (SElement) children.get(0);
						shortened.append(gate.getName()).append(' ');
						if (!skipAxes) {
							appendAxisInfo(gate, shortened);
							for (SElement axisElement : (List<SElement>) (List) gate.getChildren()) {
								appendAxisInfo(axisElement, shortened);
							}
						}
					}
				}

				// look for kinetics
				SElement kineticEle = dataSet.getChild("Kinetics");
				if (kineticEle != null) {
					shortened.append("Kinetics ");
					String pname = kineticEle.getAttributeValue("yAxis");
					if (pname != null)
						shortened.append(pname).append(' ');
					pname = kineticEle.getAttributeValue("statistic");
					if (pname != null)
						shortened.append(pname).append(' ');
				}

				// look for cell cycle
				SElement cellCycleEle = dataSet.getChild("CellCycle");
				if (cellCycleEle != null) {
					shortened.append("Cell Cycle ");
					String model = cellCycleEle.getString("model");
					shortened.append(model + " "); 
					shortened.append(cellCycleEle.getString("parameter"));
				}

				// look for transforms
				SElement transformations = dataSet.getChild("Transformations");
				// Transformations, Export and Header add fixed words with no separating space, so
				// several of them run together, as in "TransformationsHeader".
				if (transformations != null) {
					shortened.append("Transformations");
				}

				// look for export request element
				SElement expEle = dataSet.getChild("Export");
				if (expEle != null) {
					shortened.append("Export Request");
				}
				SElement statisticsEle = dataSet.getChild("Header");
				if (statisticsEle != null) {
					shortened.append("Header");
				}

				SElement popNodeEle = dataSet.getChild("ExternalPopNode");
				if (null != popNodeEle){
					shortened.append(popNodeEle.getString("name"));
				}
				
				// look for statistics
				statisticsEle = dataSet.getChild("Statistic");
				if (statisticsEle != null) {
					String pname = statisticsEle.getAttributeValue("name");
					if (pname != null)
						shortened.append(pname).append(' ');
					pname = statisticsEle.getAttributeValue("id");
					if (pname != null)
						shortened.append(pname).append(' ');
				}

				// look for spillover
				SElement spilloverEle = dataSet.getChild("Spillover");
				if (spilloverEle != null) {
					shortened.append("Calculate Spillover");
					String pname = spilloverEle.getAttributeValue("algorithm");
					if (pname != null)
						shortened.append(" : ").append(pname);
				}
				// This should always be last if no other information is being shown...
				if (shortened.length() == 0) {
					String value = dataSet.getAttributeValue("clearCache");
					if (value != null && "1".equals(value)) {
						shortened.append("Clear FCS sample cache");
					}
					value = dataSet.getAttributeValue("dumpCache");
					if (value != null && "1".equals(value)) {
						shortened.append("Show FCS sample cache");
					}
				}
			} else if (fcmlStatus != null) {
				// asyncId defaults to -1 when absent. The response is parsed to tell a final
				// result from a poll, and showRequest later drops the "Status Check" labels so
				// polls never appear in the table.
				long theAsyncId = fcmlStatus.getLong("asyncId", -1);
				SElement responseElement = null;
				try {
					String r = response.replace("&", "_");
					responseElement = new XMLUtil().stringToElement(r);
				} catch (Throwable err) {}
				SElement lrsp = (responseElement != null) ? responseElement.getChild("FcmlStatus") : null;

				if (lrsp != null && lrsp.getBool("final"))
					shortened.append("Async Result: asyncId=").append(theAsyncId);
				else
					shortened.append("Status Check: asyncId=").append(theAsyncId);
			} else if (session != null) {
				// Checked in order: the auth type thumbdrive, then hwAddress, then a non-empty
				// auth1, then a request mentioning DataSet; anything else is labelled as a serial
				// number session.
				String authType = session.getString("auth");
				if (authType.equals("thumbdrive"))
					shortened.append("Session thumbdrive");
				else if (authType.equals("hwAddress"))
					shortened.append("Hardware address");
				else if (session.getString("auth1").length() > 0)
					shortened.append("Session FLS authority");
				else if (request.contains("DataSet"))
					shortened.append("File Check");
				else
					shortened.append("Session serialNumber");
			} else if (bCalc !=null){
				String bCalcType = bCalc.getString("type");
				shortened.append("BDRC ").append(bCalcType);
			}
			return shortened.toString();
		} catch (Exception ex) {

		}
		// Reached when an exception is thrown after parsing; the label is then the whole request
		// text with '&' replaced.
		return lastRequest;
	}

	/**
	 * Scans only direct children named Axis, in any letter case, appending "dimension=name " for
	 * each, so <Axis dimension="x" name="FSC-A"/> gives "x=FSC-A ". Returns true if any Axis child
	 * exists, even one with neither attribute.
	 */
	private boolean appendAxisInfo(SElement element, StringBuffer shortened) {
		boolean appendedAxis = false;
		for (SElement e : (List<SElement>) (List) element.getChildren()) {
			if (e.getName().equalsIgnoreCase("Axis")) {
				appendedAxis = true;
				String axiProp = e.getAttributeValue("dimension");
				if (axiProp != null)
					shortened.append(axiProp).append('=');
				String pname = e.getAttributeValue("name");
				if (pname != null)
					shortened.append(pname).append(' ');
			}
		}
		return appendedAxis;
	}

	/**
	 * The table lets the user select one row at a time; that row decides which detail text is
	 * shown.
	 */
	private JScrollPane makeQueryScrollPane() {
		requestModel = new ItemListModel("Query");
		tableQueryArea = new JTable(requestModel);
		tableQueryArea.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableQueryArea.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent e) {
				// Events fired while the selection is still changing are skipped, so the detail
				// text is loaded once per completed selection.
				if (e.getValueIsAdjusting()) { // before selection completed;
					return;
				}
				ListSelectionModel selModel = (ListSelectionModel) e.getSource();
				// An empty selection blanks the detail area; otherwise the lowest selected row is
				// shown.
				if (selModel.isSelectionEmpty()) {
					tableQueryArea.clearSelection();
					resultArea.setText("");
				} else {
					int anchor = selModel.getMinSelectionIndex();
					setSelectedRequest(anchor);
				}
			}

		});
		tableQueryArea.setFont(FontManager.getRelativeFont(Font.BOLD));
		JScrollPane queryScroll = new JScrollPane(tableQueryArea);
		queryScroll.setForeground(Color.WHITE);
		return queryScroll;
	}

	/**
	 * The text area is read-only. responseModel is created here together with the result view, so
	 * like requestModel it does not exist until the split pane is built.
	 */
	private JScrollPane makeResultScrollPane() {
		resultArea = new JTextArea();
		resultArea.setEditable(false);
		resultArea.setFont(FontManager.getRelativeFont(Font.BOLD));
		JScrollPane resultScroll = new JScrollPane(resultArea);
		responseModel = new ItemListModel("Result");
		return resultScroll;
	}

	/**
	 * Writes a <Test> document with one RequestResponse element per recorded request, numbering
	 * each by its index in the recorded list. A request already seen earlier yields an empty
	 * RequestResponse element, and a missing response is written as empty. Any exception,
	 * including one from parsing a request, stops the writing and is printed to debug output;
	 * finally still closes the file, which is then left incomplete.
	 */
	private void saveAsTest() {
		File currDir = new File(".");
		File selectedFile = SDialogs.askUserSaveFile(currDir, "FensaZaTest.fcml", ".fcml", new DictKey("test.query.test"), null);
		if (selectedFile == null) {
			return;
		}
		String testFile = selectedFile.getAbsolutePath();
		String last = null;
		PrintWriter pw = null;
		try {
			pw = new PrintWriter(new FileOutputStream(testFile));
			pw.println("<Test>");

			int numResponses = responses.size();

			// Duplicates are found by string equality through a linear search, so each request is
			// compared against all earlier ones.
			List seenRequests = new ArrayList();
			for (int i = 0; i < requests.size(); i++) {
				pw.println("<RequestResponse>");
				String request = requests.get(i);
				String response = (i < numResponses) ? responses.get(i) : "";
				if (!seenRequests.contains(request)) {
					last = request;
					SElement rElement = new XMLUtil().stringToElement(last);
					rElement.setInt("requestNumber", i);
					pw.println("<Request requestNumber=\"" + i + "\" >");
					pw.println(request);
					pw.println("</Request>");

					pw.println("<Response>");
					pw.println(response);
					pw.println("</Response>");
				}
				seenRequests.add(request);
				pw.println("</RequestResponse>" + "\n");
			}
			pw.println("</Test>");
		} catch (Exception ex) {
			Debug.println("write ex: " + ex, new Object[] {});
			return;
		} finally {
			if (pw != null)
				pw.close();
		}
	}

	/**
	 * Entries are logged only while the startup preference is on or the frame is showing.
	 */
	private boolean showRequestResponse() {
		return (openEngineWindowAtStartup()) || (jframe != null && jframe.isVisible());
	}

	/**
	 * Engine callback. The full view goes through a method synchronized on this panel that also
	 * discards any Throwable; minimal mode calls the worker directly, so its exceptions reach the
	 * caller.
	 */
	public void executedEngineRequest(Query query) {
		if (fMinimalWindow) {
			executedEngineRequestNoSynch(query);
		} else {
			executedEngineRequestSynch(query);
		}
	}


	private synchronized void executedEngineRequestSynch(Query query) {
		try {
			executedEngineRequestNoSynch(query);
		} catch (Throwable err) { 
		}
	}

	/**
	 * Cache hits, a hidden window and a null response only refresh the label. The counters below
	 * therefore count only executed, non-cached queries seen while the window shows.
	 */
	private void executedEngineRequestNoSynch(Query query) {
		String hitString = (query.wasFoundInCache()) ? "*HIT* " : "";
		SElement response = query.getResponseElement();
		if (query.wasFoundInCache() || !showRequestResponse() || query.getResponseElement() == null) {
			updateInfoLabel();
			return;
		}

		if (response != null) {
			SElement queryInfo = response.getChild("QueryInfo");
			if (queryInfo != null) {
				numDataLoads += queryInfo.getInt("fileDataLoaded");
				numSampleCacheRemovals += queryInfo.getInt("fileDataRemoved");
				numGatesComputed += queryInfo.getInt("numGatesCalculated", 0);
			}
		}

		// In minimal mode the counters are updated but no entry is added and fCounter does not
		// advance.
		if (fMinimalWindow) {
			return;
		}
		SElement session = null;
		// For a loginAgent command under a ServletQuery or FCML root, the password attribute is
		// removed from the Command element before the request is rendered to text below.
		if (query.getRequest() != null && ("ServletQuery".equals(query.getRequest().getName()) || "FCML".equals(query.getRequest().getName()))) {// trim password
			session = query.getRequest().getChild("Command");
			if (session != null && "loginAgent".equals(session.getString("action"))) {
				session.removeAttribute("password");
			}
		}
		showEngineRequestResponse(hitString, query.getRequest() == null ? null : query.getRequest().getXMLString(),
				query.getResponseElement() == null ? null : query.getResponseElement().getXMLString(), query.getTimeToExecute());
	}

	/**
	 * Entry point for pseudo entries such as the cache commands; these carry no hit marker.
	 */
	public void executedEngineRequest(String requestBlock, String response, long elapsedTime) {
		showEngineRequestResponse("", requestBlock, response, elapsedTime);
	}

	/**
	 * Builds one table entry and its detail text. The label is worked out from the unfiltered
	 * request, and the GatingML filter applies only to the detail text and the recorded copy. A
	 * Status Check label returns before fCounter advances, so polls use up no entry numbers.
	 */
	private void showEngineRequestResponse(String hitString, String requestBlock, String response, long elapsedTime) {
		if (requestBlock == null || !showRequestResponse())
			return;
		if (!fMinimalWindow) {
			String shortRequest = hitString + getShortRequest(ParseUtil.convertToNCR(requestBlock), ParseUtil.convertToNCR(response));
			if (!showRequest(shortRequest, requestBlock, response))
				return;
			// Produces a row such as "3. \nHistogram FSC-A "; the next step appends "   (12 ms.)"
			// to that same row.
			requestModel.addItem("" + fCounter + ". \n" + shortRequest);

			if (sTransformFilterOn)
				requestBlock = filterTransforms(requestBlock);

			requestModel.appendLastItem("   (" + elapsedTime + " ms.)");

			responseModel.addItem(new StringBuilder().append(fCounter).append(".\n")
					.append(requestBlock).append('\n').append(delimiter).append('\n').append(response).toString());

			int row = tableQueryArea.getSelectedRow();
			// Keeps the user's selection if it lies before the previous newest row and otherwise
			// moves it to the new row. With fCounter 5 the new row is 4: a selection on row 2
			// stays, while a selection on row 3 or none moves to 4.
			int newRow = (row >= 0 && row < fCounter - 2) ? row : fCounter - 1;

			// Recorded only in test mode, after the filter, so saved tests contain the filtered
			// request text.
			if (isTestMode()) {
				requests.add(requestBlock);
				responses.add(response);
			}

			setSelectedRequest(requestModel.getItems().size() - 1);
			requestModel.fireTableDataChanged();
			tableQueryArea.setRowSelectionInterval(newRow, newRow);
		}
		fCounter++;
		updateInfoLabel();
	}

	/**
	 * Constant switch; while it is false, showRequest drops Status Check entries.
	 */
	private static final boolean alwaysShowQuery = false;

	private boolean showRequest(String shortRequest, String requestBlock, String response) {
		if (alwaysShowQuery)
			return true;
		if (shortRequest.startsWith("Status Check"))
			return false;
		return true;
	}

	private static boolean sTransformFilterOn = false;

	/**
	 * Removes the first spilloverMatrix block, then the first Transformations block, each together
	 * with the one character after its closing tag. A block is removed only when its start tag is
	 * not at index 0 and its end tag comes after it.
	 */
	private String filterTransforms(String requestBlock) {
		String startStr = "<transforms:spilloverMatrix";
		String endStr = "</transforms:spilloverMatrix>";
		int startIndex = requestBlock.indexOf(startStr);
		int endIndex = requestBlock.indexOf(endStr);
		if (startIndex > 0 && endIndex > startIndex)
			requestBlock = requestBlock.substring(0, startIndex) + requestBlock.substring(endIndex + endStr.length() + 1);

		startStr = "<Transformations>";
		endStr = "</Transformations>";
		startIndex = requestBlock.indexOf(startStr);
		endIndex = requestBlock.indexOf(endStr);
		if (startIndex > 0 && endIndex > startIndex)
			requestBlock = requestBlock.substring(0, startIndex) + requestBlock.substring(endIndex + endStr.length() + 1);
		return requestBlock;
	}


	/**
	 * Needs pop to have created the frame; closing the frame then ends the whole process with
	 * status 0.
	 */
	public void makeExitOnClose() {
		jframe.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				System.exit(0);
			}
		});
	}

	/**
	 * Empties the caches and the log, pauses deferred calculations, then for each sample in every
	 * workspace runs a Count statistic query and marks the sample node and its dependents dirty
	 * before updating its traversal. Deferred calculations restart in finally, and only if they
	 * were running before, so an exception does not leave them stopped.
	 */
	private void recalcWorkspace() {
		emptyCache();
		clear();

		boolean includeCountStats = true;

		boolean wasRunning = FJApplicationInfo.getApplication().areBackgroundCalculationsEnabled();
		try {
			FJApplicationInfo.getApplication().stopDeferredCalculations();

			Collection<SWorkspace> allWorkspaces = FJApplicationInfo.getApplication().getWorkspaces();
			for (SWorkspace sws : allWorkspaces) {
				Workspace theWorkspace = (Workspace) sws;
				Collection nodes = theWorkspace.getSampleMgr().getSampleMapValues();
				for (Object groupObj : nodes) {
					Sample samp = (Sample) groupObj;
					if (includeCountStats) {
						SElement statsElement = new SElement("Statistic");
						statsElement.setString("name", "Count");
						List theStats = new ArrayList();
						theStats.add(statsElement);

						StatisticRequest req = new StatisticRequest(samp.getSampleNode(), theStats);
						Query newQuery = new Query(req, null);
						newQuery.executeQuery();
					}
					samp.getSampleNode().setDirtyWithAllDependents();
					samp.getSampleNode().updateTraversal();
				}
			}
		} finally {
			if (wasRunning) {
				FJApplicationInfo.getApplication().startDeferredCalculations();
			}
		}
	}

	/**
	 * Marks each recorded entry whose request or response contains any of the keywords; the inner
	 * break keeps an entry from being marked twice.
	 */
	private void filterRequests() {
		List<Integer> removeIndices = new ArrayList<Integer>();
		String[] filterCommands = new String[] { "Header", "thumbdrive", "auth1", "BackgroundCalculations", "isWindowsVistaOr7" };

		for (int i = 0; i < requests.size(); i++) {
			for (String filterCommand : filterCommands) {
				if (requests.get(i).contains(filterCommand) || responses.get(i).contains(filterCommand)) {
					removeIndices.add(i);
					break;
				}
			}
		}

		// Removes from the highest index down so earlier indices stay valid: for marks [1, 3],
		// index 3 goes first, then 1. The same indices are removed from both models, which assumes
		// every displayed entry was also recorded, as happens when test mode was on throughout.
		for (int k = removeIndices.size() - 1; k >= 0; k--) {
			int i = removeIndices.get(k);
			requests.remove(i);
			responses.remove(i);
			requestModel.removeItem(i);
			responseModel.removeItem(i);
			fCounter--;
		}
		requestModel.fireTableDataChanged();
	}


	public void windowActivated(WindowEvent e) {
	}

	public void windowClosed(WindowEvent e) {
	}

	/**
	 * Stops query callbacks while the frame is closed; pop registers the listener again when the
	 * frame is reopened.
	 */
	public void windowClosing(WindowEvent e) {
		EngineManager.getInstance().removeEngineListener(this);
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}


	// ************* ItemListModel ****************
	public class ItemListModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;
		/**
		 * Row texts in display order; the table model's only state.
		 */
		private final List<String> items = new ArrayList<String>();

		protected ItemListModel(String naming) {
			super();

		}

		/**
		 * A row past the end yields an empty string rather than an exception.
		 */
		public String getItem(int row) {
			return row < items.size() ? items.get(row) : "";
		}

		protected List<String> getItems() {
			return items;
		}

		protected void clearItems() {
			if (items != null)
				items.removeAll(items);
		}

		/**
		 * Null items are ignored, so the row count does not change for them.
		 */
		protected void addItem(String newItem) {
			if (newItem != null)
				items.add(newItem);
		}

		/**
		 * A single unnamed column; each row shows one item.
		 */
		public int getColumnCount() {
			return 1;
		}

		public int getRowCount() {
			return items.size();
		}

		public String getColumnName(int columnIndex) {
			return null;
		}

		public String getLastItem() {
			return items.size() == 0 ? null : items.get(items.size() - 1);
		}

		/**
		 * Returns null for any row past the end, including every row when the list is empty.
		 */
		public Object getValueAt(int rowIndex, int columnIndex) {
			return items.size() == 0 ? null : rowIndex < items.size() ? items.get(rowIndex) : null;
		}

		/**
		 * Appends a suffix to the newest row, such as the elapsed time; does nothing when there
		 * are no rows.
		 */
		public void appendLastItem(String hitType) {
			if (items.size() == 0) {
				return;
			}
			String update = items.get(items.size() - 1);
			update += hitType;
			items.set(items.size() - 1, update);
		}

		/**
		 * Indices past the end are ignored, so a model shorter than the recorded lists does not
		 * throw here.
		 */
		public void removeItem(int i) {
			if (i < items.size()) {
				items.remove(i);
			}
		}
	}

	/**
	 * Localised prefixes looked up through Intl for the info label text.
	 */
	static FormatKey CacheSize = new FormatKey("test.query.cachesize", new Object[0]);
	static FormatKey HitCount = new FormatKey("test.query.hits", new Object[0]);
	static FormatKey ImageHits = new FormatKey("test.query.imagehits", new Object[0]);
	static DictKey NumEngines = new DictKey("test.query.numengines");
	static DictKey Loads = new DictKey("test.query.loads");
	static DictKey Removes = new DictKey("test.query.removes");
	static DictKey Gates = new DictKey("test.query.gates");
	static DictKey Unloadedparms = new DictKey("test.query.unloadedparms");

}
