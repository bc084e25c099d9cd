/*
 * Shows a log of engine requests and responses in a singleton Swing panel, hosted in a frame that
 * is built on first display, along with running counts of data loads, sample cache removals and
 * gates computed. The engine manager calls executedEngineRequest for each executed query. The
 * panel turns the request XML into a one-line summary for the query table and stores the full
 * request and response text at the same index in a second model, which fills the result pane when
 * a row is selected. A minimal mode keeps only the buttons and the info line and skips the split
 * pane and the per-query lists. Test-mode buttons use the recorded request and response lists to
 * show or empty caches, save the session as a test file, drop noisy entries or recalculate every
 * workspace.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.FigListCache;
import com.zaldaza.fensaza.engine.CachingEngine;
import com.zaldaza.fensaza.engine.EngineDispatcher;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineListener;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.FEML;
import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PerformanceConfig;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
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
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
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
 * Window to display requests to, and responses from the engine.
 */
@SuppressWarnings({"RedundantStringConstructorCall", "CallToStringEquals", "UnusedDeclaration"})
public class QueryWindow extends JPanel implements ActionListener, EngineListener, WindowListener
{
	private static final long serialVersionUID = 1L;
	// Table of one-line request summaries; it exists only once the split pane has been built.
	private JTable tableQueryArea;
	// Holds the summary text for each shown entry; row i here matches row i in responseModel.
	protected ItemListModel requestModel;
	// Holds the full request, delimiter and response text per entry; it is never put in a table
	// and only feeds resultArea through setSelectedRequest.
	protected ItemListModel responseModel;
	protected JTextArea resultArea;
	// Raw request strings kept only in test mode, parallel to responses by index; saveAsTest and
	// filterRequests read them.
	private final List<String> requests = new ArrayList<String>();
	private final List<String> responses = new ArrayList<String>();
	// Separates request text from response text inside each responseModel entry.
	private static final String delimiter = "==========================";
	// Number given to the next shown entry; it is reset to 1 by clear and lowered by
	// filterRequests so numbering follows the remaining entries.
	private int fCounter = 1;

	// Running totals summed from each response's QueryInfo child and shown in the info label until
	// clear resets them.
	private int numDataLoads = 0;
	private int numSampleCacheRemovals = 0;
	private int numGatesComputed = 0;
	private FJCommandButton clearButton;
	private FJCommandButton saveTestButton;
	private FJCommandButton showCacheButton;
	private FJCommandButton emptyCacheButton;
	private FJCommandButton toggleEngineLog;
	private FJCommandButton filterRequests;
	private FJCommandButton recalcWorkspace;
	private FJCommandButton syncParams;
	private FJCommandButton fToggleMinimal;
	private FJCommandButton fToggleFigListCache;
	private FJCommandButton fConfigPerformanceButton;
	private FJLabel infoLabel;
	// Lazy cache for openEngineWindowAtStartup: once set, the preference is not read again.
	private static boolean fInitialized = false;
	private static boolean fOpenEngineWindowAtStartup = false;
	private boolean fMinimalWindow = false;

	// The single instance, created by getInstance; the constructor is private.
	private static QueryWindow queryWindow;
	private JFrame jframe;
	// Height 90 matches the height toggleWindow uses when switching into minimal mode.
	private static final Dimension sMinSize = new Dimension(600, 90);
	private static final Dimension sNonMinSize = new Dimension(650, 30);
	private JSplitPane fSplitPane;

	static FormatKey CacheSize = new FormatKey("test.query.cachesize");
	static FormatKey HitCount = new FormatKey("test.query.hits");
	static FormatKey ImageHits = new FormatKey("test.query.imagehits");
	static DictKey NumEngines = new DictKey("test.query.numengines");
	static DictKey Loads = new DictKey("test.query.loads");
	static DictKey Removes = new DictKey("test.query.removes");
	static DictKey Gates = new DictKey("test.query.gates");
	static DictKey Unloadedparms = new DictKey("test.query.unloadedparms");

	private JPanel fTestButtons;
	private FJCheckBox fTransformFilter;
	// Static, so it is shared by all instances; the constructor loads it from preferences and the
	// checkbox flips it.
	private static boolean sTransformFilterOn = false;

	// Constant false; when true, showRequestResponse would log every query even while the window
	// is hidden.
	private static final boolean alwaysShowQuery = false;

	/**
	 * Whether the Query Window should be open automatically at startup.
	 *
	 * @return true if should be open, false if not.
	 */
	public static boolean openEngineWindowAtStartup()
	{
		// Reads the preference only on the first call and keeps the answer in static fields for
		// later calls.
		if (!fInitialized)
		{
			fOpenEngineWindowAtStartup = FJPrefs.getPrefs().getEngineOpenInteraction();
			fInitialized = true;
		}
		return fOpenEngineWindowAtStartup;
	}

	private QueryWindow()
	{
		// Minimal mode has to be known before initComponents, because it decides whether the split
		// pane and its models are built.
		fMinimalWindow = FJPrefs.getPrefs().get(PrefsFEML.Engine.minimalEngineWindow);
		sTransformFilterOn = Prefs.getPrefs().getChildBool("Engine", "gatingMLFilter");
		initComponents();
		// Registers for query callbacks as soon as the panel exists, even before any frame is
		// shown.
		EngineManager.getInstance().addEngineListener(this);
	}

	/**
	 * Whether or not the QueryWindow has been created yet.
	 *
	 * @return Whether or not the query window has been created
	 */
	public static boolean hasQueryWindow()
	{
		return queryWindow != null;
	}

	// Not synchronized, so the first call should come from a single thread such as the event
	// thread.
	public static QueryWindow getInstance()
	{
		if (queryWindow == null)
			queryWindow = new QueryWindow();
		return queryWindow;
	}

	public void pop(Point whereTo)
	{
		// The frame is made once and reused; later calls just show it again.
		if (jframe == null)
		{
			jframe = WindowManager.frameFactory();
			// Minimal mode opens at the minimal size, otherwise at 800 by 500.
			Dimension d = fMinimalWindow ? sMinSize : new Dimension(800, 500);
			jframe.setSize(d);
			jframe.setMinimumSize(sMinSize);
			jframe.setPreferredSize(d);
			WindowManager.setFramePanel(jframe, this, 0, 0);
			jframe.addWindowListener(this);
			jframe.setIconImages(ApplicationInfo.getApplication().getCornerIconImages());
		}
		jframe.setVisible(true);
		// Registers again on each show, because windowClosing removes this listener when the frame
		// is closed.
		EngineManager.getInstance().addEngineListener(this);

		// A null point leaves the frame wherever it was last placed.
		if (whereTo != null)
			jframe.setLocation(whereTo);
	}

	private String getTitleString()
	{
		StringWriter sw = new StringWriter();
		// For example, "Engine Queries : <engine description> Max cache data: 512MB" when the
		// maximum is 512.
		sw.append(fMinimalWindow ? "Engine Info : " : "Engine Queries : ");
		sw.append(EngineManager.getInstance().getEngineShortDescription());
		sw.append(" Max cache data: " + EngineManager.getInstance().getMaxSampleCacheDataSize() + "MB");
		return sw.toString();
	}

	private void initComponents()
	{
		setName(getTitleString());
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		JPanel box = makeButtonPanel();
		box.setMinimumSize(sNonMinSize);
		box.setAlignmentX(Box.LEFT_ALIGNMENT);
		add(box);
		JPanel box2 = makeInfoPanel();
		box2.setMinimumSize(sNonMinSize);
		box2.setAlignmentX(Box.LEFT_ALIGNMENT);
		add(box2);
		// In minimal mode the split pane, table and both item models stay null until toggleWindow
		// first leaves minimal mode.
		if (!fMinimalWindow)
			add(makeSplitPane());
	}

	private JPanel makeInfoPanel()
	{
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		infoLabel = new FJLabel();
		p.add(infoLabel);
		return p;
	}

	private JSplitPane makeSplitPane()
	{
		JScrollPane left = makeQueryScrollPane();
		JScrollPane right = makeResultScrollPane();
		fSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, right);
		fSplitPane.setOneTouchExpandable(true);
		fSplitPane.setDividerLocation(300);
		fSplitPane.setMinimumSize(new Dimension(650, 300));
		// Adds a 20-pixel spacer to this panel itself, so the caller must add the returned split
		// pane right after to keep the spacer above it.
		add(Box.createRigidArea(new Dimension(0, 20)));
		fSplitPane.setAlignmentX(Box.LEFT_ALIGNMENT);
		return fSplitPane;
	}

	/**
	 * Return a string containing the caching engine's status.<br> Broken out for readability.
	 *
	 * @param engine The caching engine to get the status from
	 * @return a string containing the status of the caching engine
	 */
	private String getStatus(CachingEngine engine)
	{
		Intl intl = Intl.getInstance();
		// Gives, for example, "  <size label>12 / 100  <hits label>30/40" for 12 of 100 entries
		// used, 30 hits and 10 misses; the hit total is hits plus misses.
		String status = "  " + intl.lookup(CacheSize) + engine.getNumberOfCacheEntries() + " / " + engine.getMaxCacheSize();
		status += "  " + intl.lookup(HitCount) + engine.getCacheHits() + "/" + (engine.getCacheHits() + engine.getCacheMisses());
		return status;
	}

	private void updateInfoLabel()
	{
		Intl intl = Intl.getInstance();

		EngineInterface engine = EngineManager.getInstance().getEngine();
		// Skips the refresh when there is no engine or while the panel is hidden; counters still
		// collect and show on the next visible refresh.
		if (engine == null || !isVisible())
			return;
		StringBuffer sb = new StringBuffer();
		// A caching engine reports cache use and hits, a dispatcher reports how many engines it
		// runs, and any other engine adds only the shared counters.
		if (engine instanceof CachingEngine)
		{
			sb.append(getStatus((CachingEngine) engine));
		}
		else if (engine instanceof EngineDispatcher)
		{
			EngineDispatcher ed = (EngineDispatcher) engine;
			sb.append(intl.lookup(NumEngines) + ed.getNumberOfEngines());
		}
		sb.append("  ").append(intl.lookup(Loads) + numDataLoads);
		sb.append("  ").append(intl.lookup(Removes) + numSampleCacheRemovals);
		sb.append("  ").append(intl.lookup(Gates) + numGatesComputed);

		// FigListCache figures are added only while that cache is enabled, as hits/total
		// lookups/size.
		if (FigListCache.getInstance().isEnabled())
		{
			sb.append("  ").append("FigListCache (hits/total/size)" + FigListCache.getInstance().getHits());
			sb.append("/" + FigListCache.getInstance().getHitsPlusMisses());
			sb.append("/" + FigListCache.getInstance().getSize());
		}
		infoLabel.setText(sb.toString());
	}

	public static boolean isTestMode()
	{
		// always available to developers
		if (FJApplicationInfo.isDeveloper())
			return true;
		// Non-developers get the test buttons only when the engine testMode preference is set.
		return FJPrefs.getPrefs().get(PrefsFEML.Engine.testMode);
	}

	private JPanel makeTestButtonPanel()
	{
		Color blue = Color.blue;

		showCacheButton = new FJCommandButton(new FJAction(this, "test.query.cache"));
		showCacheButton.setFlat(false);
		emptyCacheButton = new FJCommandButton(new FJAction(this, "test.query.emptycaches"));
		emptyCacheButton.setFlat(false);
		String str = EngineManager.getInstance().writeEngineLog() ? new DictKey("test.query.logoff").lookup() :
				new DictKey("test.query.logon").lookup();
		// The label shows the action the button will take: turning logging off while it is on, and
		// on while it is off.
		toggleEngineLog = new FJCommandButton(new FJAction(this, EngineManager.getInstance().writeEngineLog() ? "test.query" +
				".logoff" : "test.query.logon"));

		toggleEngineLog.setFlat(false);

		saveTestButton = new FJCommandButton(new FJAction(this, "test.query.saveastest"));
		saveTestButton.setFlat(false);
		saveTestButton.setForeground(blue);
		filterRequests = new FJCommandButton(new FJAction(this, "test.query.filter"));
		filterRequests.setFlat(false);
		filterRequests.setForeground(blue);
		recalcWorkspace = new FJCommandButton(new FJAction(this, "test.query.recalc"));
		recalcWorkspace.setFlat(false);
		recalcWorkspace.setForeground(blue);
		// All of these report to actionPerformed through FJAction with this panel as listener, and
		// are matched there by source identity.
		return new HBox(true, true, showCacheButton, emptyCacheButton, toggleEngineLog, saveTestButton, filterRequests,
				recalcWorkspace);
	}

	private JPanel makeButtonPanel()
	{

		clearButton = new FJCommandButton(new FJAction(this, "test.query.clear"));
		clearButton.setFlat(false);

		DictKey menuText = new DictKey("Config Performance");
		// The performance button is created only in test mode; otherwise its field stays null when
		// handed to the HBox.
		if (isTestMode())
		{
			fConfigPerformanceButton = new FJCommandButton(new FJAction(this, menuText.lookup()));
			fConfigPerformanceButton.getAction().setName(menuText);
			// The action command is set to the key string, so the logged command for this button
			// is the key rather than the translated label.
			fConfigPerformanceButton.getAction().setActionCmd(menuText.getKeyString());
			fConfigPerformanceButton.setText(menuText.lookup());
			fConfigPerformanceButton.setFlat(false);
		}

		fTestButtons = makeTestButtonPanel();
		// The test buttons are built in every mode but shown only when the window is not minimal
		// and test mode is on; toggleWindow applies the same rule.
		fTestButtons.setVisible(!fMinimalWindow && isTestMode());

		fToggleMinimal = new FJCommandButton(new FJAction(this, "test.query.toggleMinimalWindow"));
		fToggleMinimal.setSize(BoxConstants.LINE50);
		fToggleMinimal.setFlat(false);

		fTransformFilter = new FJCheckBox("GatingML Filter");
		// The checkbox fires actionPerformed, where it is matched by source and flips
		// sTransformFilterOn.
		fTransformFilter.addActionListener(this);
		fTransformFilter.setSelected(sTransformFilterOn);

		return new HBox(true, true, clearButton, fTestButtons, fConfigPerformanceButton, fToggleMinimal,
				fTransformFilter);
	}

	private void setSelectedRequest(int index)
	{
		// getItem returns "" for an index past the end, so the result pane is blanked instead of
		// failing.
		String response = responseModel.getItem(index);
		resultArea.setText(response);
		// Moves the caret to the top so a long response opens at its first line.
		resultArea.setCaretPosition(0);
	}

	/**
	 * Handle button pressed
	 */
	public final void actionPerformed(ActionEvent event)
	{
		// Logs every button press by its action command before dispatching.
		ActionLoggerManager.getInstance().logLoggable(new SimpleLoggable("Query Window", event.getActionCommand(), ""));
		// Dispatch is by the identity of the source component, so each button must be the same
		// object stored in its field.
		if (event.getSource() == clearButton)
		{
			clear();
		}
		else if (event.getSource() == saveTestButton)
		{
			saveAsTest();
		}
		else if (event.getSource() == showCacheButton)
		{
			// A shift-click asks for the detailed cache listing.
			boolean detailed = (event.getModifiers() & InputEvent.SHIFT_MASK) > 0;
			showCache(detailed);
		}
		else if (event.getSource() == emptyCacheButton)
		{
			emptyCache();
			// The label is refreshed straight away, because emptying the cache does not go through
			// the query callback.
			updateInfoLabel();
		}
		else if (event.getSource() == toggleEngineLog)
		{
			toggleEngineLog();
		}
		else if (event.getSource() == fToggleFigListCache)
		{
			toggleFigListCache();
		}
		else if (event.getSource() == filterRequests)
		{
			filterRequests();
		}
		else if (event.getSource() == recalcWorkspace)
		{
			recalcWorkspace();
		}
		else if (event.getSource() == syncParams)
		{
			EngineUtil.syncParameters();
		}
		else if (event.getSource() == fToggleMinimal)
		{
			toggleWindow();
		}
		else if (event.getSource() == fTransformFilter)
		{
			toggleTransformFilter();
		}
		else if (event.getSource() == fConfigPerformanceButton)
		{
			PerformanceConfig.getInstance().configure(jframe);
		}
	}

	private void toggleWindow()
	{
		fMinimalWindow = !fMinimalWindow;
		// The split pane is built lazily the first time the window leaves minimal mode, which also
		// creates both item models.
		if (!fMinimalWindow && fSplitPane == null)
		{
			add(makeSplitPane());
		}
		fTestButtons.setVisible(!fMinimalWindow && isTestMode());
		fSplitPane.setVisible(!fMinimalWindow);
		// Keeps the current width and sets the height to 90 for minimal or 650 for full.
		jframe.setSize(fMinimalWindow ? new Dimension(jframe.getWidth(), 90) : new Dimension(jframe.getWidth(), 650));
	}

	private void toggleEngineLog()
	{
		EngineManager.getInstance().toggleWriteEngineLog();
		DictKey text = EngineManager.getInstance().writeEngineLog() ? new DictKey("test.query.logoff") : new DictKey("test.query.logon");
		toggleEngineLog.setText(text.lookup());
	}

	private void toggleFigListCache()
	{
		// Flips the global cache switch, then labels the button with the next action: "Off" while
		// enabled.
		FigListCache.getInstance().setEnabled(!FigListCache.getInstance().isEnabled());
		DictKey text = FigListCache.getInstance().isEnabled() ? new DictKey("FigListCache Off") : new DictKey("FigListCache On");
		fToggleFigListCache.setText(text.lookup());
	}

	private void toggleTransformFilter()
	{
		// Affects only entries recorded after the flip; earlier entries keep the text they were
		// stored with.
		sTransformFilterOn = !sTransformFilterOn;
	}

	private void showCache(boolean detailed)
	{
		// Shown as a synthetic request/response pair with a time of 0, through the same path as
		// real queries.
		executedEngineRequest("<ShowSampleCache/>", EngineManager.getInstance().getAllSampleCacheInfo(detailed).getXMLString(), 0);
	}

	private void emptyCache()
	{
		// Resets the engine's request cache, then logs a synthetic ClearSampleCache entry with an
		// empty response.
		EngineManager.getInstance().resetRequestCache(true);
		executedEngineRequest("<ClearSampleCache/>", "", 0);
	}

	private void clear()
	{
		fCounter = 1;
		numDataLoads = 0;
		numSampleCacheRemovals = 0;
		numGatesComputed = 0;
		// The models exist only when the split pane does, so lists are cleared only outside
		// minimal mode.
		if (!fMinimalWindow)
		{
			requestModel.clearItems();
			responseModel.clearItems();
			requests.clear();
			responses.clear();
		}

		// Also resets the engine's own count and empties FigListCache, so every counter on the
		// label starts again from zero.
		EngineManager.getInstance().getEngine().resetEngineCount();
		FigListCache.getInstance().clear();
		updateInfoLabel();
		if (!fMinimalWindow)
			requestModel.fireTableDataChanged();
	}

	private String checkForCommands(String request)
	{
		// Returns the first matching name by plain substring search, with the server command list
		// checked before the fixed names; for example, a request containing "<ShowSampleCache/>"
		// gives "ShowSampleCache" unless a server command string also occurs in it.
		for (String cmd : FEML.FensaZaVXServerCommands)
		{
			if (request.indexOf(cmd) >= 0)
			{
				return cmd;
			}
		}
		if (request.indexOf("BackgroundCalculations") >= 0)
			return "BackgroundCalculations";
		if (request.indexOf("Comparison") >= 0)
			return "Comparison";
		if (request.indexOf("ParameterData") >= 0)
			return "ParameterData";
		if (request.indexOf("CachedImage") >= 0)
			return "CachedImage";
		if (request.indexOf("ShowSampleCache") >= 0)
			return "ShowSampleCache";
		// Matches "<Workspace" with the bracket, so a request that only mentions Workspace inside
		// other text is not caught here.
		if (request.indexOf("<Workspace") >= 0)
			return "Workspace";
		return null;
	}

	// Take a request string or a response string, and return a short string summarizing it
	private String getShortRequest(String request, String response)
	{
		// Known commands short-circuit XML parsing entirely.
		String cmd = checkForCommands(request);
		if (cmd != null)
			return cmd;
		try
		{
			StringBuffer sb = new StringBuffer();
			SElement req = null;
			try
			{
				// Since the request will have been converted with ParseUtil.convertToNCR in showEngineRequestResponse
				// we cannot be guaranteed that a '&' in a request will form the proper NCR. So, destroy it.
				request = request.replace("&", "_");
				req = new XMLUtil().stringToElement(request);
			} catch (Throwable e)
			{
				// must be a garbled request, just return the string
				return request;
			}
			SElement xml = null;
			SElement status = null;
			SElement session = null;
			if (req != null)
			{
				// Only one branch below is used, in the order query, then status, then session; a
				// request with none of these gives an empty summary.
				xml = req.getChild("FcmlQuery");
				status = req.getChild("FcmlStatus"); // Look for status information
				session = req.getChild("Session"); // Look for session information
			}

			if (xml != null)
			{
				boolean gateFound = false;
				// Get the Data Set name for display
				SElement elem = xml.getChild("DataSet");
				if (elem != null)
				{
					String name = elem.getAttributeValue("uri");
					if (name != null && name.length() > 0)
					{
						// Keeps only the part after the last platform separator, so
						// "data/run1/a.fcs" becomes "a.fcs : " on a system using '/'.
						int idx = name.lastIndexOf(File.separatorChar);
						if (idx >= 0)
							name = name.substring(idx + 1, name.length());
						sb.append(UriUtil.stripFJRemoteRef(name)).append(" : ");
					}
				}
				// Get the type of query or plot request
				elem = xml.getChild("Histogram");
				if (elem != null)
				{
					//noinspection SpellCheckingInspection
					sb.append("Histogram").append(" ");
					String binDesc = elem.getAttributeValue("parameter");
					if (binDesc != null)
						sb.append(binDesc).append(' ');
				}

				elem = xml.getChild("Histogram2D");
				if (elem != null)
				{
					//noinspection SpellCheckingInspection
					sb.append("Histogram2D").append(" ");
					String binDesc = elem.getAttributeValue("xparameter");
					if (binDesc != null)
						sb.append(binDesc).append(' ');
					binDesc = elem.getAttributeValue("yparameter");
					if (binDesc != null)
						sb.append(binDesc).append(' ');
				}
				// Process a graph request
				elem = xml.getChild("Graph");
				if (elem != null)
				{
					String binDesc = elem.getAttributeValue("type");
					if (binDesc != null)
						sb.append(binDesc).append(' ');
					// Get the parameters info
					gateFound = appendAxisInfo(elem, sb);
				}
				// Done with Graph request

				// Get the DRPlatform request
				elem = xml.getChild("DRPlatform");
				if (elem != null)
				{
					// only one child
					sb.append(elem.getChildren().get(0).getName() + " ");
				}

				// Get the Gate request
				elem = xml.getChild("Gate");
				if (elem != null)
				{
					// The raw cast reinterprets the child list as SElements without copying it.
					List<SElement> gates = (List<SElement>) (List) elem.getChildren();
					if (gates.size() > 0)
					{
						// there should only be one top level gate in the list
						SElement gate = gates.get(0);
						sb.append(gate.getName()).append(' ');
						if (!gateFound)
						{
							// Axis names are taken from the gate itself and from each of its
							// direct children, which covers interval gates nested one level down.
							appendAxisInfo(gate, sb);
							List<SElement> intervalGates = (List<SElement>) (List) gate.getChildren();
							for (SElement intervalGate : intervalGates)
							{
								appendAxisInfo(intervalGate, sb);
							}
						}
					}
				}

				// Get the kinetics request
				elem = xml.getChild("Kinetics");
				if (elem != null)
				{
					sb.append("Kinetics ");
					String binDesc = elem.getAttributeValue("yAxis");
					if (binDesc != null)
						sb.append(binDesc).append(' ');
					binDesc = elem.getAttributeValue("statistic");
					if (binDesc != null)
						sb.append(binDesc).append(' ');
				}

				if (xml.getChild("Transformations") != null)
				{
					//noinspection SpellCheckingInspection
					sb.append("Transformations");
				}

				if (xml.getChild("Export") != null)
				{
					sb.append("Export Request");
				}

				if (xml.getChild("Header") != null)
				{
					//noinspection SpellCheckingInspection
					sb.append("Header");
				}

				elem = xml.getChild("ExternalPopNode");
				if (elem != null)
				{
					sb.append(elem.getString("name"));
				}

				if (xml.getChild("BinDetail") != null)
				{
					//noinspection SpellCheckingInspection
					sb.append("Bin Detail");
				}

				// Process a statistic request, save for last
				if (sb.length() == 0)
				{
					elem = xml.getChild("Statistic");
					if (elem != null)
					{
						String binDesc = elem.getAttributeValue("name");
						if (binDesc != null)
							sb.append(binDesc).append(' ');
						binDesc = elem.getAttributeValue("id");
						if (binDesc != null)
							sb.append(binDesc).append(' ');
					}
				}

				if (sb.length() == 0) // this is an empty request, unless it has cache commands
				{
					String req_str = xml.getAttributeValue("clearCache");
					// A query carrying nothing but cache flags is named by them; with both flags
					// at "1" the two phrases run together.
					if (req_str != null && "1".equals(req_str))
						sb.append("Clear FCS sample cache");

					req_str = xml.getAttributeValue("dumpCache");
					if (req_str != null && "1".equals(req_str))
						sb.append("Show FCS sample cache");
				}
			}
			else if (status != null) // this is an async status request
			{
				// Falls back to -1 when the status element has no asyncId.
				long asyncId = status.getLong("asyncId", -1L);

				SElement resp_xml = null;
				try
				{
					//noinspection SpellCheckingInspection
					response = response.replace("&", "_"); // Some NCR will not parse properly, just destroy the &'s
					resp_xml = new XMLUtil().stringToElement(response);
				} catch (Throwable e)
				{
					// must be a garbled response, ignore it
				}
				SElement respStatus = null;
				if (resp_xml != null)
				{
					respStatus = resp_xml.getChild("FcmlStatus"); // Look for status information
				}
				// A response status marked final means the async job has ended, so the entry reads
				// as a result rather than a poll; an unparsable response counts as a poll.
				if (respStatus != null && respStatus.getBool("final"))
				{
					sb.append("Async Result: asyncId=").append(asyncId);
				}
				else
				{
					sb.append("Status Check: asyncId=").append(asyncId);
				}

			}
			else if (session != null) // this is a FLS login
			{
				String auth = session.getString("auth");
				// Tried in order: thumbdrive, hardware address, a non-empty auth1, a request that
				// mentions DataSet, and finally a serial number login.
				if (auth.equals("thumbdrive"))
				{
					sb.append("Session thumbdrive");
				}
				else if (auth.equals("hwAddress"))
				{
					sb.append("Hardware address");
				}
				else if (session.getString("auth1").length() > 0)
					sb.append("Session FLS authority");
				else if (request.contains("DataSet"))
					sb.append("File Check");
				else
				{
					sb.append("Session serialNumber");
				}
			}
			return sb.toString();
		} catch (Exception e)
		{
			// Any failure while reading the parsed XML gives the whole request text as its own
			// summary.
			return request;
		}
	}

	private boolean appendAxisInfo(SElement elem, StringBuffer sb)
	{
		boolean gateFound = false;
		List<SElement> axes = (List<SElement>) (List) elem.getChildren();
		for (SElement axis : axes)
		{
			// Only children named Axis, in any letter case, count; each adds "dimension=name ", so
			// x/FSC and y/SSC give "x=FSC y=SSC ".
			if (axis.getName().equalsIgnoreCase("Axis"))
			{
				// Set on finding an Axis element, even if it has neither attribute.
				gateFound = true;
				String binDesc = axis.getAttributeValue("dimension");
				if (binDesc != null)
					sb.append(binDesc).append('=');
				binDesc = axis.getAttributeValue("name");
				if (binDesc != null)
					sb.append(binDesc).append(' ');
			}
		}
		return gateFound;
	}

	private JScrollPane makeQueryScrollPane()
	{
		requestModel = new ItemListModel("Query");

		tableQueryArea = new JTable(requestModel);
		tableQueryArea.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableQueryArea.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			/**
			 * Handle a click on an item in the query list
			 */
			public void valueChanged(ListSelectionEvent e)
			{
				// Ignores intermediate events while the user is still dragging the selection.
				if (e.getValueIsAdjusting())
					return;
				ListSelectionModel selectionModel = (ListSelectionModel) e.getSource();
				if (selectionModel.isSelectionEmpty())
				{
					tableQueryArea.clearSelection();
					resultArea.setText("");
				}
				else
				{
					// With single selection the minimum index is the selected row, and the same
					// index is read from responseModel because both models are filled together.
					setSelectedRequest(selectionModel.getMinSelectionIndex());
				}
			}
		});
		tableQueryArea.setFont(FontManager.getRelativeFont(1));

		JScrollPane pane = new JScrollPane(tableQueryArea);
		pane.setForeground(Color.WHITE);
		return pane;
	}

	private JScrollPane makeResultScrollPane()
	{
		resultArea = new JTextArea();
		resultArea.setEditable(false);
		resultArea.setFont(FontManager.getRelativeFont(1));
		JScrollPane pane = new JScrollPane(resultArea);
		// Created here alongside the result pane so both models exist as soon as the split pane
		// does.
		responseModel = new ItemListModel("Result");

		return pane;
	}

	private void saveAsTest()
	{
		File saveFile = SDialogs.askUserSaveFile(new File("."), "FensaZaTest.fcml", ".fcml",
				new DictKey("test.query.test"), null);
		// A cancelled dialog saves nothing.
		if (saveFile == null)
			return;
		String fileName = saveFile.getAbsolutePath();
		PrintWriter writer = null;
		try
		{
			writer = new PrintWriter(new FileOutputStream(fileName));
			writer.println("<Test>");
			int responseCount = responses.size();
			// Check for identical requests and only save the first one.
			List<String> prevRequest = new ArrayList<String>();
			for (int i = 0; i < requests.size(); i++)
			{
				writer.println("<RequestResponse>");
				String req = requests.get(i);
				// A request with no matching response is written with an empty Response.
				String resp = i < responseCount ? responses.get(i) : "";
				if (!prevRequest.contains(req))
				{
					// Parse the request; a malformed request aborts the save
					new XMLUtil().stringToElement(req).setInt("requestNumber", i);
					// requestNumber is the position in the recorded list, counting duplicates, so
					// numbers can skip where repeats were left out.
					writer.println("<Request requestNumber=\"" + i + "\" >");
					writer.println(req);
					writer.println("</Request>");
					writer.println("<Response>");
					writer.println(resp);
					writer.println("</Response>");
				}
				prevRequest.add(req);
				writer.println("</RequestResponse>\n");
			}
			writer.println("</Test>");
		} catch (Exception e)
		{
			Debug.println("write ex: " + e);
		} finally
		{
			// The writer is closed in every case, including after a failed parse.
			if (writer != null)
				writer.close();
		}
	}

	/**
	 * Tells whether to actually display request/response. Not true if the window is not open, unless it opens at startup.
	 *
	 * @return whether the request/response should be shown or not.
	 */
	private boolean showRequestResponse()
	{
		if (alwaysShowQuery) // for debugging
			return true;
		// && binds before ||, so this means: open at startup, or the frame exists and is visible.
		return openEngineWindowAtStartup() || jframe != null && jframe.isVisible();
	}

	// Called when the engine has executed a query
	public void executedEngineRequest(Query query)
	{
		// Minimal mode records without locking; full mode serializes updates to the lists and
		// models on this panel's monitor.
		if (fMinimalWindow)
			executedEngineRequestNoSynch(query);
		else
			executedEngineRequestSynch(query);
	}

	private synchronized void executedEngineRequestSynch(Query query)
	{
		try
		{
			// Any Throwable raised while recording is caught and discarded here, so it does not
			// reach the caller.
			executedEngineRequestNoSynch(query);
		} catch (Throwable e)
		{
		}
	}

	private void executedEngineRequestNoSynch(Query query)
	{
		// Cache hits go to the else branch below, which only refreshes the label, so they never
		// add a list entry or counts.
		String prefix = query.wasFoundInCache() ? "*HIT* " : "";
		SElement resp = query.getResponseElement();
		if (!query.wasFoundInCache() && showRequestResponse() && query.getResponseElement() != null)
		{
			if (resp != null)
			{
				SElement info = resp.getChild("QueryInfo");
				if (info != null)
				{
					// fileDataLoaded and fileDataRemoved are read without a default, while
					// numGatesCalculated falls back to 0.
					numDataLoads += info.getInt("fileDataLoaded");
					numSampleCacheRemovals += info.getInt("fileDataRemoved");
					numGatesComputed += info.getInt("numGatesCalculated", 0);
				}
			}
			// Minimal mode keeps only the counters and adds no list entry.
			if (fMinimalWindow)
				return;

			SElement spoofedReq = null;
			// For security, remove any passwords before display
			if (query.getRequest() != null && ("ServletQuery".equals(query.getRequest().getName()) ||
					"FCML".equals(query.getRequest().getName())))
			{
				SElement req = query.getRequest().getChild("Command");
				if (req != null && "loginAgent".equals(req.getString("action")))
				{
					req.removeAttribute("password");
				}
			}
			// Send the result to the gui
			showEngineRequestResponse(prefix,
					query.getRequest() == null ? null : query.getRequest().getXMLString(),
					query.getResponseElement() == null ? null : query.getResponseElement().getXMLString(),
					query.getTimeToExecute()
			);
		}
		else
		{
			updateInfoLabel();
		}
	}

	// Public entry for synthetic entries such as the cache buttons; it skips the cache-hit and
	// counter logic.
	public void executedEngineRequest(String request, String response, long timeToExecute)
	{
		showEngineRequestResponse("", request, response, timeToExecute);
	}

	private void showEngineRequestResponse(String prefix, String request, String response, long timeToExecute)
	{
		// A null request is never shown, and nothing is recorded while the window is hidden unless
		// it opens at startup.
		if (request == null || !showRequestResponse())
			return;

		if (!fMinimalWindow)
		{
			// Numeric character references are applied only for the summary; the stored text keeps
			// the raw request and response.
			final String shortStr = getShortRequest(ParseUtil.convertToNCR(request), ParseUtil.convertToNCR(response));
			// Filtered entries return before fCounter++, so they use up no number.
			if (!showRequest(prefix + shortStr, request, response))
				return;
			requestModel.addItem("" + fCounter + ". \n" + prefix + shortStr);
			// The filter changes only the stored and saved request text, not the summary computed
			// above it.
			if (sTransformFilterOn)
				request = filterTransforms(request);


			requestModel.appendLastItem("   (" + timeToExecute + " ms.)");
			// Added right after the summary entry so both models keep the same index for each
			// entry.
			responseModel.addItem(fCounter + ".\n" + request + "\n" + delimiter + "\n" + response); // so that they stay in synch
			int selectedRow = tableQueryArea.getSelectedRow();
			// don't scroll the selection if there is already one,
			// unless it's one behind the last one
			int row = selectedRow >= 0 && selectedRow < fCounter - 2 ? selectedRow : fCounter - 1;
			// Save request/response to gather into saveAsTest
			if (isTestMode())
			{
				requests.add(request);
				responses.add(response);
			}
			// Fills the result pane with the newest entry even when the table selection stays on
			// an older row.
			setSelectedRequest(requestModel.getItems().size() - 1);
			requestModel.fireTableDataChanged();
			tableQueryArea.setRowSelectionInterval(row, row);
		}
		// Counted in minimal mode too, although no entry is added there.
		fCounter++;

		updateInfoLabel();
	}

	// Normally there are too many requests to display. Filter out the ones which probably aren't helpful in debugging
	private boolean showRequest(String req, String request, String response)
	{
		// Discard all status requests
		if (req.startsWith("Status Check"))
			return false;
		// Discard all bin detail requests
		if (req.startsWith("Bin Detail"))
			return false;
		return true;
	}

	private String filterTransforms(String request)
	{
		String spillStart = "<transforms:spilloverMatrix";
		String spillEnd = "</transforms:spilloverMatrix>";
		int start = request.indexOf(spillStart);
		int end = request.indexOf(spillEnd);
		// start must be above 0, so a block at the very start of the text is left in place; end +
		// length + 1 also drops the character after the closing tag, such as a newline.
		if (start > 0 && end > start)
			request = request.substring(0, start) + request.substring(end + spillEnd.length() + 1);

		String transformStart = "<Transformations>";
		String transformEnd = "</Transformations>";
		start = request.indexOf(transformStart);
		end = request.indexOf(transformEnd);
		// For example, "<Q>\n<Transformations>x</Transformations>\n</Q>" becomes "<Q>\n</Q>".
		if (start > 0 && end > start)
			request = request.substring(0, start) + request.substring(end + transformEnd.length() + 1);
		return request;
	}

	/**
	 * Exit the application when this window is closed.
	 */
	public void makeExitOnClose()
	{
		// Needs the frame, so pop must have run first; it adds a second window listener beside
		// this panel.
		jframe.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			} // windowClosing
		}); // WindowListener
	}

	private void recalcWorkspace()
	{
		// Clear Sample Cache, then clear all Samples
		emptyCache();
		clear();
		// Fixed to true, so each sample first runs a Count statistic query before being marked
		// dirty.
		boolean doCounts = true;

		// Turn off background calculations
		boolean isBackground = FJApplicationInfo.getApplication().areBackgroundCalculationsEnabled();
		try
		{
			// Stopped inside the try so the finally block restores the background state even if a
			// sample fails.
			FJApplicationInfo.getApplication().stopDeferredCalculations();
			for (Object ws : FJApplicationInfo.getApplication().getWorkspaces())
			{
				Workspace iws = (Workspace) ws;
				for (Sample sample : iws.getSampleMgr().getSampleMapValues())
				{
					if (doCounts) // Test calculate
					{
						SElement stat = new SElement("Statistic");
						stat.setString("name", "Count");
						List<SElement> stats = new ArrayList<SElement>();
						stats.add(stat);
						// A single Count statistic is built for the sample node and executed at
						// once, which makes the engine load that sample's data.
						StatisticRequest statRequest = new StatisticRequest(sample.getSampleNode(), stats);
						Query query = new Query(statRequest, null);
						query.executeQuery();
					}
					// Marks the sample node and everything below it dirty, then walks it again so
					// dependents recompute.
					sample.getSampleNode().setDirtyWithAllDependents();
					sample.getSampleNode().updateTraversal();
				} // sample
			} // ws
		} finally
		{
			if (isBackground)
			{
				FJApplicationInfo.getApplication().startDeferredCalculations();
			}
		}
	}

	private void filterRequests()
	{
		List<Integer> purge = new ArrayList<Integer>();
		String filter[] = {"Header", "thumbdrive", "auth1", "BackgroundCalculations", "isWindowsVistaOr7"};
		// Marks an entry if its request or response contains any filter word; the break stops at
		// the first hit, so each index is recorded once and in rising order.
		for (int x = 0; x < requests.size(); x++)
		{
			for (String aFilter : filter)
			{
				if (requests.get(x).contains(aFilter) ||
						responses.get(x).contains(aFilter))
				{
					purge.add(x);
					break;
				}
			}
		}
		// Removes from the highest index down so earlier removals do not shift later indices:
		// purge [1, 3] removes 3 and then 1.
		for (int x = purge.size() - 1; x >= 0; x--)
		{
			// Declared as int so remove(int) deletes by position rather than looking for an
			// Integer value.
			int index = purge.get(x);
			requests.remove(index);
			responses.remove(index);
			requestModel.removeItem(index);
			responseModel.removeItem(index);
			// Each removal lowers the next entry number by one.
			fCounter--;
		}
		requestModel.fireTableDataChanged();
	}

	/**
	 * Invoked when the window is activated.
	 */
	public void windowActivated(WindowEvent e)
	{
		// unused
	}

	/**
	 * Invoked when a window has been closed as the result of calling dispose on the window.
	 */
	public void windowClosed(WindowEvent e)
	{
		// unused
	}

	/**
	 * Invoked when the user attempts to close the window from the window's system menu.
	 */
	public void windowClosing(WindowEvent event)
	{
		// Stops receiving query callbacks once the window closes; pop registers again when it is
		// shown.
		EngineManager.getInstance().removeEngineListener(this);
	}

	/**
	 * Invoked when the window is deactivated.
	 */
	public void windowDeactivated(WindowEvent e)
	{
		// unused
	}

	/**
	 * Invoked when a window is changed from a minimized to a normal state.
	 */
	public void windowDeiconified(WindowEvent e)
	{
		// unused
	}

	/**
	 * Invoked when a window is changed from a normal to a minimized state.
	 */
	public void windowIconified(WindowEvent e)
	{
		// unused
	}

	/**
	 * Invoked the first time a window is made visible.
	 */
	public void windowOpened(WindowEvent e)
	{
		// unused
	}

	// Backs one-column string lists for the query table and the hidden response store; the column
	// name argument is not kept.
	public class ItemListModel extends AbstractTableModel
	{

		private static final long serialVersionUID = 1L;

		protected ItemListModel(String col1Name)
		{
		}

		public String getItem(int index)
		{
			// Only the upper bound is checked; an index past the end gives "".
			return index < items.size() ? items.get(index) : "";
		}

		protected List<String> getItems()
		{
			return items;
		}

		protected void clearItems()
		{
			// Removing the list's own contents from itself leaves it empty.
			if (items != null)
				items.removeAll(items);
		}

		protected void addItem(String s)
		{
			// Null strings are dropped, which would put this model's indices out of step with the
			// other model.
			if (s != null)
				items.add(s);
		}

		public int getColumnCount()
		{
			return 1;
		}

		public int getRowCount()
		{
			return items.size();
		}

		public String getColumnName(int i)
		{
			// A null name leaves the single column header blank.
			return null;
		}

		public String getLastItem()
		{
			if (items.size() == 0)
				return null;
			return items.get(items.size() - 1);
		}

		public Object getValueAt(int i, int i1)
		{
			// Rows past the end give null instead of throwing; the column index is ignored.
			if (items.size() == 0 || i >= items.size())
				return null;
			return items.get(i);
		}

		public void appendLastItem(String stuffToAppend)
		{
			// Used to add the execution time to the newest summary; it does nothing when the list
			// is empty.
			if (items.size() == 0)
				return;
			String last = items.get(items.size() - 1);
			last += stuffToAppend;
			items.set(items.size() - 1, last);
		}

		public void removeItem(int ix)
		{
			// Indices at or past the end are ignored.
			if (ix < items.size())
				items.remove(ix);
		}

		private final List<String> items = new ArrayList<String>();

	}

}
