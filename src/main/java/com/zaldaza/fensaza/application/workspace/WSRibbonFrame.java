/*
 * Builds the main workspace window: a ribbon frame whose body is a pair of nested vertical split
 * panes, with the parameter table on top and the groups table over the samples table below, plus a
 * large gray label that can be laid over them when there are no samples. The constructor registers
 * the frame with the view manager, then builds the progress panel, the ribbon and the frame, and
 * routes window closing to the workspace's own close. Ribbon bands are made one at a time by
 * makeBand from a band constant. The taskbar gets undo, redo, a separator and the action manager's
 * taskbar actions. validate() always adjusts the workspace view before Swing lays the frame out.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.application.workspace.manager.WSViewMgr;
import com.zaldaza.fensaza.application.workspace.treetables.GroupTreeTable;
import com.zaldaza.fensaza.application.workspace.treetables.ParameterSetTreeTable;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTreeTable;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonStructure;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonTask;
import com.zaldaza.fensaza.application.workspace.view.ribbon.bands.WSBooleanBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.bands.WSClipboardBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.bands.WSDebugBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.bands.WSDiscoveryBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.bands.WSExpandBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.bands.WSFensaZaBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.bands.WSFontBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.bands.WSGeneComparisonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.bands.WSGeneImportExportBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.bands.WSGeneListBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.bands.WSHelpBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.bands.WSPopulationsBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.bands.WSSelectBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.bands.WSStatisticsBand;
import com.zaldaza.fensaza.licensing.FJMultiEngineLicenseState;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.gui.FJIconUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.icons.edit_redo;
import com.zaldaza.lib.gui.icons.edit_undo;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.Position;
import com.zaldaza.lib.gui.swing.PositionLayout;
import com.zaldaza.lib.gui.window.WindowCloser;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.util.FJProgressMonitor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;

/**
 * The frame serves as the workspace's progress monitor and window closer as well as its ribbon
 * host.
 */
public class WSRibbonFrame extends FJRibbonFrame<WSRibbonCommand.Task, WSRibbonCommand.Band, WSRibbonBand> implements FJProgressMonitor, WindowCloser  {
	private static final long serialVersionUID = 1L;
	/**
	 * Dictionary key for the empty-workspace label; DEMO_NOTICE below is its demo-mode variant.
	 */
	static DictKey DRAG_SAMPLES_HERE = new DictKey ("ws.sample.drag.here");
	static DictKey DEMO_NOTICE = new DictKey ("ws.sample.drag.here.demo");
	/**
	 * Created in makeMainContainer and null before that, which is why showEmptyMessage checks it.
	 */
	FJLabel fDragHereLabel;
	FJLabel fDragParametersHereLabel;

	@Override
	public Workspace getWorkspace() {
		// The constructor stores a Workspace in fWorkspace, so this cast holds once construction
		// has run.
		return (Workspace)fWorkspace;
	}

	protected void makeProgressPanel() {
		// Depends on fWorkspace, so the constructor calls it only after assigning the field.
		fProgressPanel = new WSProgressPanel(getWorkspace());
	}

	public WSRibbonFrame (String windowTitle, Workspace ws) {
		super (windowTitle, ws);
		// The frame is given to the view manager before the progress panel, ribbon and frame
		// contents are built.
		fWorkspace = ws;
		fWorkspace.getViewMgr().setWindow(this);
		makeProgressPanel();
		initRibbon();
		initFrame();
		// The frame neither hides nor disposes itself on close; the windowClosing listener below
		// hands the decision to the workspace.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				doClose();
			}
			public void windowOpened (WindowEvent event)
			{
				// Raising and repainting are queued behind pending events, while the workspace
				// invalidation below runs at once in the open handler.
				SwingUtilities.invokeLater (new Runnable() {
					@Override
					public void run() {
						toFront();
						repaint();
					}
				});
				fWorkspace.inval();
			}
		});
	}

	public void showEmptyParameterMessage (boolean show) {
		// Not implemented
	}

	public void showEmptyMessage (boolean show) {
		boolean isDemo = isDemo();
		// Picks the label text. In demo mode it is the demo notice; otherwise it is the
		// drag-samples prompt.
		String noSamplesLabel = isDemo ? DEMO_NOTICE.lookup() : DRAG_SAMPLES_HERE.lookup();
		// Demo mode combined with FJPrefs.isRaindance() blanks the label, so showing it then
		// displays no text.
		if (isDemo && FJPrefs.isRaindance()) {
			noSamplesLabel = "";
		}
		if (fDragHereLabel != null)
		{
			// The text is refreshed even when the label is being hidden.
			fDragHereLabel.setText(noSamplesLabel);
			fDragHereLabel.setVisible(show);
		}
	}

	boolean isDemo () {
		// The cast throws ClassCastException if the licensor's state is of another type.
		FJMultiEngineLicenseState licenseState = (FJMultiEngineLicenseState)FJApplication.getInstance().getLicensor().getLicenseState();
		return licenseState.isDemoMode();
	}

	protected Container makeMainContainer () {
		// PositionLayout places children from the Position constraints given with each add.
		JPanel jp = new JPanel (new PositionLayout());
		fDragHereLabel = new FJLabel ();
		fDragParametersHereLabel = new FJLabel();
		fDragHereLabel.setFont (new Font ("Serif", Font.PLAIN, 36));
		fDragHereLabel.setForeground (Color.gray);
		fDragParametersHereLabel.setFont (new Font ("Serif", Font.PLAIN, 36));
		fDragParametersHereLabel.setForeground (Color.gray);
		jp.setBorder (BorderFactory.createLineBorder (Color.black));
		// Added before the split pane, so the label takes child index 0. Swing paints lower
		// indices last, which puts the label over the tables.
		jp.add (fDragHereLabel, new Position (12, 1, 0, 4, 6));
		jp.add (makeWorkspacePanel(), new Position (0, 0, 0, 0, 12));
		return jp;
	}

	public FJAction getPrefsAction () {
		// Returns null instead of the action manager's prefs action when FJPrefs.isRaindance() is
		// true.
		return FJPrefs.isRaindance() ? null : getWorkspace().getActionManager().getPrefsAction();
	}

	@Override
	public void validate() {
		// Adjusting the view first lets the layout pass that follows see the adjusted state.
		getWorkspace().getView().adjust();
		super.validate();
	}

	private JSplitPane makeWorkspacePanel ()
	{
		// sp holds the groups table over the samples table. parent holds the parameter table over
		// sp.
		JSplitPane sp = new JSplitPane (JSplitPane.VERTICAL_SPLIT);
		JSplitPane parent = new JSplitPane (JSplitPane.VERTICAL_SPLIT);

		parent.setDividerSize (8);
		parent.setDividerLocation (140);
		parent.setContinuousLayout (true);
		parent.setOneTouchExpandable (true);
		parent.setPreferredSize(new Dimension (200, 500));
		parent.setBackground(Color.white);

		// Under the Basic split-pane UI the divider is a child component, so scanning the children
		// finds it to recolor it and drop its border.
		for (Component c: parent.getComponents())
		{
			if (c instanceof BasicSplitPaneDivider)
			{
				((BasicSplitPaneDivider)c).setBackground(new Color (0x30302f));
				((BasicSplitPaneDivider)c).setBorder(null);
			}
		}

		WSViewMgr viewMgr = getWorkspace().getView();

		SampleTreeTable sttSamples = viewMgr.getSampleTreeTable();

		JScrollPane samplesSP = new JScrollPane (sttSamples);

		sp.setDividerSize (8);
		sp.setDividerLocation (140);
		sp.setContinuousLayout (true);
		// Group panel size starts at -1. Once the user drags the divider, the release listener
		// below overwrites it with the divider's Y.
		viewMgr.setGroupPanelSize (-1);
		sp.setOneTouchExpandable (true);
		sp.setPreferredSize(new Dimension (200, 500));
		sp.setBackground(Color.white);

		for (Component c: sp.getComponents())
		{
			if (c instanceof BasicSplitPaneDivider)
			{
				((BasicSplitPaneDivider)c).setBackground(new Color (0x30302f));
				((BasicSplitPaneDivider)c).setBorder(null);
			}
		}

		// The scroll pane shares the table's drop target, so drops on the empty viewport area
		// below the rows go to the same handler.
		samplesSP.setDropTarget (viewMgr.getSampleTreeTable().getDropTarget());
		sp.setBottomComponent(samplesSP);

		samplesSP.getViewport ().setBackground (Color.white);

		//add mouse listener to bottom (sample) divider of split pane
		//store the divider's Y position as the group panel size when it is released

		BasicSplitPaneUI spUI = (BasicSplitPaneUI)sp.getUI();
		// Throws ClassCastException if the look and feel installs a split-pane UI that is not a
		// BasicSplitPaneUI.
		BasicSplitPaneDivider bD = spUI.getDivider();
		final WSRibbonFrame frame = this;
		bD.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {

				Object source = e.getSource();

				if (source instanceof BasicSplitPaneDivider)
				{
					BasicSplitPaneDivider divider = (BasicSplitPaneDivider)source;
					// Y is relative to sp. Releasing the divider at 200 pixels from the top of sp
					// stores 200 as the group panel size.
					int loc = divider.getY();

					frame.getWorkspace ().getView().setGroupPanelSize(loc);
				}
			}
		});

		sttSamples.installDropTarget (samplesSP);

		GroupTreeTable gtt = viewMgr.getSTreeMgr().getAllGroupsTable();

		JScrollPane groupsSP = new JScrollPane (gtt);
		groupsSP.setDropTarget (gtt.getDropTarget());
		sp.setTopComponent (groupsSP);

		// Unlike the samples table, the groups table installs its drop target on itself rather
		// than on its scroll pane.
		gtt.installDropTarget (gtt);

		ParameterSetTreeTable parammTable = getWorkspace().getParameterView().getParameterTreeMgr().getParameterTreeTable();
		// The parameter table always shows a vertical scroll bar and never a horizontal one.
		JScrollPane parent2 = new JScrollPane(parammTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		parammTable.installDropTarget(parent2);
		parent.setBottomComponent(sp);
		parent.setTopComponent(parent2);
		return parent;
	}

	public void initRibbon() {
		StartupCommands startupCommands = FJApplicationInfo.getApplication().getStartupCommands();
		// While startup commands run, the ribbon gets no client property, application menu or
		// icon.
		if (startupCommands != null && startupCommands.isExecutingStartupCommands())
			 return;

		final JRibbon ribbon = getRibbon();

		// A client property read by the ribbon's UI delegate, not by this class.
		ribbon.putClientProperty ("noBottomOutline", true);
		// The menu object is not kept; only its constructor's work on the ribbon and workspace
		// remains.
		new WSAppMenu (ribbon, getWorkspace());

		setApplicationIcon (FJApplicationInfo.getApplication().getAppIcon());
	}

	public String getHelpLink() {
		return "workspaces-and-samples/";
	}

	@Override
	public WSRibbonStructure getRibbonStructure() {
		// The ribbon layout comes from the preferences for this workspace. The generic superclass
		// then turns its tasks and bands into newTask and makeBand calls.
		return ((FJPrefs)fWorkspace.getPrefs()).getWSRibbon(getWorkspace());
	}

	@Override
	public WSRibbonBand[] newBandArray (int length) {
		return new WSRibbonBand [length];
	}

	public FJAction getConfigButtonAction () {
		return fWorkspace.getActionManager().get (WSCommand.RIBBONCONFIG);
	}

	/**
	 * Get the help action
	 * @return a help action
	 */
	public FJAction getHelpAction () {
		return ((Workspace)fWorkspace).getActionManager().getHelpAction();
	}

	/**
	 * Get the new action
	 * @return a new action
	 */
	public FJAction getNewAction () {
		return ((Workspace)fWorkspace).getActionManager().getNewAction();
	}

	/**
	 * Get the go/run action (only used if simple mode is active)
	 * @return the add template action in simple mode, otherwise null
	 */
	public FJAction getGoAction () {
		// Only in simple mode does this return the add-template action; in every other mode it
		// returns null.
		return ((Workspace)fWorkspace).getPrefs().isSimpleMode() ? ((Workspace)fWorkspace).getActionManager().getAddTemplateAction () : null;
	}

	@Override
	public WSRibbonTask newTask (WSRibbonCommand.Task task, String name, JRibbon parent, WSRibbonBand[] bands, SWorkspace w) {
		return new WSRibbonTask (task, name, parent, bands, w);
	}

	protected void addTaskbarComponents (JRibbon ribbon) {

		WSActionManager am = (WSActionManager)fWorkspace.getActionManager();
		// Without an action manager the taskbar is left empty.
		if (am == null) { return; }
		FJAction undo = am.getUndo();
		FJCommandButton undoBtn = new FJCommandButton(undo);
		undoBtn.setIcon(new edit_undo());
		ribbon.addTaskbarComponent (undoBtn);
		addAcceleratorToFrame(undo, undoBtn);

		FJAction redo = am.getRedo();
		FJCommandButton redoBtn = new FJCommandButton(redo);
		redoBtn.setIcon(new edit_redo());
		addAcceleratorToFrame(redo, redoBtn);
		ribbon.addTaskbarComponent (redoBtn);
		ribbon.addTaskbarComponent (new JSeparator(SwingConstants.VERTICAL));
		FJAction[] taskBarActions = am.getWSTaskBarActions();
		if (taskBarActions != null) {
			for (FJAction action : taskBarActions){
				// Skips null entries and the prefs command, which is reached elsewhere.
				if (action != null && !FJCommand.PREFS.match(action.getActionCmd())){
					FJCommandButton taskBarBtn = new FJCommandButton(action);
					taskBarBtn.setDisplayState(CommandButtonDisplayState.SMALL);
					ribbon.addTaskbarComponent (taskBarBtn);
					// The button is registered as a target of its action.
					action.addActionTarget(taskBarBtn);
					FJIconUtil.reinstantiateCommandButtonIcon(taskBarBtn);
				}
			}
		}
		// OPENGRAPH gets a frame-wide keyboard accelerator but no taskbar button.
		addAcceleratorToFrame (am.get (WSCommand.OPENGRAPH));
	}

	@Override
	public WSRibbonBand makeBand (WSRibbonCommand.Band band, WSRibbonCommand.Task task, SWorkspace w) {
		Workspace ws = (Workspace)w;
		// NAVIGATE maps to WSFensaZaBand; every other listed constant maps to its like-named band.
		// Any constant not listed falls to the default and yields null.
		switch (band)
		{
		case NAVIGATE:
			return new WSFensaZaBand (ws, task, band);
		case STATISTICS:
			return new WSStatisticsBand (ws, task, band);
		case CLIPBOARD:
			return new WSClipboardBand (ws, task, band);
		case SELECT:
			return new WSSelectBand (ws, task, band);
		case EXPAND:
			return new WSExpandBand (ws, task, band);
		case POPULATIONS:
			return new WSPopulationsBand (ws, task, band);
		case GENESETS:
			return new WSGeneListBand (ws, task, band);
		case GENESIMPORT:
			return new WSGeneImportExportBand (ws, task, band);
		case GENESCOMPARISON:
			return new WSGeneComparisonBand (ws, task, band);
		case BOOLEAN:
			return new WSBooleanBand (ws, task, band);
		case HELP:
			return new WSHelpBand (ws, task, band);
		case DEBUG:
			return new WSDebugBand (ws, task, band);
		case FONT:
			return new WSFontBand (ws, task, band);
		case DISCOVERY:
			return new WSDiscoveryBand (ws, task, band);
		default:
			break;
		}
		return null;
	}

	public void doClose ()
	{
		// Both the window-closing listener and direct callers end up in the workspace's close.
		fWorkspace.close();
	}
}
