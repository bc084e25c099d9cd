/*
 * Opens a window that plots the chosen table columns against time as sorted time series. A header
 * panel, a colour legend, the plot page and a summary footer are stacked from top to bottom. The
 * constructor builds the frame, loads the series from the given table data, and registers the
 * controller with the table editor. Each later recalculation recomputes the data for the same
 * column specs and redraws or animates the plot, until exitAction removes the registration. Drops
 * on the plot page are passed to the header panel, and menu commands are split between copy and
 * help topics.
 */
package com.zaldaza.fensaza.application.graphwindow.qc;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.application.teditor.generation.TableData;
import com.zaldaza.fensaza.application.teditor.generation.view.TableRecalculationListener;
import com.zaldaza.fensaza.application.workspace.WSUndoManager;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.ColumnSpecList;
import com.zaldaza.fensaza.core.FJAbstractController;
import com.zaldaza.fensaza.core.MiniGraphSpec;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.scatterplot.ScalePointModel;
import com.zaldaza.fensaza.scatterplot.ScatterPlot;
import com.zaldaza.fensaza.scatterplot.TimeSeries;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.Help;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

public class QCController extends FJAbstractController implements
		ActionListener, DropTargetListener, TableRecalculationListener {

	/**
	 * Header above the plot; it also receives drop events and shows the drag-over border.
	 */
	private QCHeaderPanel headaerPanel;
	private FJFrame fFrame;

	private QCFooter footer;
	private ScatterPlot	plot;
	private TableTemplate fCurTable;
	private List<StatisticNode> fStats = new ArrayList<StatisticNode>();
	private ColumnSpecList fColSpecs;
	/**
	 * Unit text; init sets it to "secs", replacing this default.
	 */
	private String fUnits = "seconds";
	private VBox legend;
	private QCActionManager fActionManager;

	/**
	 * Holds every series shown. It is built before init, which reads its first series, and install
	 * hands it to the plot.
	 */
	private ScalePointModel fModel = null;

	public ScalePointModel getModel() {
		return fModel;
	}

	/**
	 * 
	 * <br>
	 * PURPOSE: Constructs a time series controller from the given column specs
	 * and table data. <br>
	 * POSTCONDITIONS: A time plot frame will be created and displayed. <br>
	 * 
	 * @param data
	 *            column specs to plot
	 * @param template
	 *            TableTemplate -- current table template
	 * @param tdata
	 *            TableData -- calculated table values
	 * @param ws
	 *            Workspace
	 */
	public QCController( List<ColumnSpec> data, TableTemplate template,
			TableData tdata, Workspace ws) {
		super(ws);
		this.fCurTable = template;
		fActionManager = new QCActionManager(this, ws);
		fActionManager.createActions();

		// The column specs must be set before init, which builds the window title from them.
		fColSpecs = new ColumnSpecList(data);

		fModel = new ScalePointModel(true);
		init();
		// With no specs, install is skipped and the plot is never given fModel.
		if (fColSpecs.size() > 0) {
			install(fColSpecs, tdata);
		}

		Workspace editor = ws;
		// From here on, table recalculations reach recalculateTable until exitAction removes this
		// listener.
		editor.getTableEditor().addTableRecalculationListener(this);

		fFrame.setResizable(false);
		fFrame.setVisible(true);
	}

	public boolean hasFrame() {
		return true;
	}

	public JFrame getJFrame() {
		return fFrame;
	}

	public void doEval() {
	}

	/**
	 * Builds the title and every panel of the frame. Column names "A" and "B" give the title "Time
	 * vs A, B", with the time word looked up. An empty name is skipped, but whether a separator
	 * follows is decided by position alone.
	 */
	private void init() {

		String title = "";

		if (fColSpecs == null) {
			return;
		}

		int statCount = fColSpecs.size();
		for (int s = 0; s < statCount; s++){
			ColumnSpec spec = fColSpecs.get(s);
			String descriptor = spec.getColumnName();
			if (!StringUtil.isEmpty(descriptor)) {
				title += descriptor;
				if (s < statCount -1) {
					title += ", ";
				}
			}
		}

		fFrame = new FJFrame();
        

		// Closing the window disposes the frame.
		fFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);// dispose
		installListeners(fFrame);
		fFrame.setTitle(StringDefs.Time.lookup() + " vs " + title);
		setUnits("secs");

		plot = new ScatterPlot(this, "Time", title, Color.blue);

		footer = new QCFooter(this);

		legend = new VBox();

		
		// The footer's summary is seeded from the model's first series now; install resets it once
		// the series are loaded.
		TimeSeries firstSeries = fModel.getTimeSeries(0);

		footer.setSummaryStat(this.getPlot().getGroupName(), firstSeries);

		// Makes the plot page accept copy or move drops, with this controller handling the drag
		// events.
		DropTarget dropTarget = new DropTarget(plot.getPage(),
				DnDConstants.ACTION_COPY_OR_MOVE, this, true);
		plot.getPage().setMinimumSize(new Dimension(100, 100));

		Container panel = fFrame.getContentPane();
		headaerPanel = new QCHeaderPanel(this, plot);
		VBox plotPanel = new VBox(new Component[] {
				getLegend(),plot.getPage(), footer
		});

		panel.add(new VBox(new Component[] {
				headaerPanel,
				plotPanel
		}));

		// pack lays out the components, then the location comes from the table editor and the size
		// is fixed at 420 by 600, which overrides the packed size.
		fFrame.pack();
		fFrame.setLocation(getTableEditor().getFootLocation());

		fFrame.setSize(new Dimension(420, 600));
	}

	public VBox getLegend() {
		return legend;
	}

	private TEditor getTableEditor() {
		return ((Workspace)fWorkspace).getTableEditor();
	}

	@Override
	public void dragEnter(DropTargetDragEvent arg0) {
		System.out.println("enter");
		// An orange border marks the header panel as the drop site while a drag is over the plot.
		headaerPanel.setBorder(BorderFactory.createLineBorder(Color.orange));

	}

	@Override
	public void dragExit(DropTargetEvent arg0) {
		System.out.println("exit");
		headaerPanel.setBorder(null);

	}

	@Override
	public void dragOver(DropTargetDragEvent arg0) {
		System.out.println("dragOver");

	}

	@Override
	public void drop(DropTargetDropEvent event) {
		System.out.println("drop");
		// The header panel decides what the drop adds; the border is cleared afterwards in either
		// case.
		headaerPanel.receiveDrop(event.getLocation(), event);
		headaerPanel.setBorder(null);

	}

	@Override
	public void dropActionChanged(DropTargetDragEvent arg0) {
		System.out.println("dropActionChanged");

	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		String cmd = evt.getActionCommand();
		// Any exception, including the one from a null command, is caught and printed here, so it
		// does not reach the caller.
		try {
			if (cmd.equals("le.action.copy")) {
				copyToClipboard();
			}
			else
			{
				//check for qc help
				for (HelpKey helpItem : helpers) {
					// Every help key that matches the command opens its page; CHILD and ABOUT
					// point to the same page.
					if (helpItem.match(cmd)) {
						Help.help(helpItem.getHelpURI());
					}
				}
			}
		} catch (Exception ex) {
			Debug.println("Menu.action ex: " + ex, new Object[0]);
			ex.printStackTrace();
		}

	}

	private void copyToClipboard() {
	}

	HelpKey CHILD = new HelpKey("Child", "timeSeries.html");
	HelpKey ABOUT = new HelpKey("About time series analysis...",
			"timeSeries.html");
	HelpKey BADDATA = new HelpKey("Bad Sample demo data", "badData.html");
	HelpKey[] helpers = new HelpKey[] {
            CHILD, ABOUT, BADDATA };

	@Override
	public Workspace getWorkspace() {
		return (Workspace)fWorkspace;
	}

	/**
	 * Adds one sorted time series per spec to fModel and one legend row per spec. Each row has a
	 * disabled colour swatch that takes the plot's next colour by index (0, 1, 2 ...) and a label
	 * with the spec's descriptor. The model and the group name then go to the plot, which is
	 * invalidated.
	 */
	public void install(ColumnSpecList specs, TableData data) {
		Font font = FontUtil.Serif12;
		int colorNum = 0;

		String groupName = null;
		if (fCurTable != null){
			// The group name comes from the template's iteration; without a template the plot gets
			// null.
			groupName = fCurTable.getIteration().getGroupName();
		}
		
		for (ColumnSpec spec : specs) {
			TimeSeries nextTS = data.getTimeSeries(spec);
			nextTS.sort();
			fModel.add(nextTS);

			// set up legend
			if (legend != null) {
				Box box = Box.createHorizontalBox();
				ColorMenuButton colorBox = new ColorMenuButton(false, (plot
						.getColor(colorNum++)));

				GuiFactory.setSizes(colorBox, new Dimension(20, 16));
				JLabel label = new JLabel(spec.getDescriptor());
				label.setFont(font);
				label.setHorizontalTextPosition(JLabel.LEFT);
				box.add(colorBox);
				colorBox.setEnabled(false);
				box.add(new HBox(new Component[] { colorBox, label }));
				legend.add(box);
			}

		}

		if (legend != null) {
			// The legend gets 25 pixels per series, so three specs give a minimum height of 75.
			legend.setMinimumSize(new Dimension(100, 25 * specs.size()));
		}
		// set to plot panel
		plot.setModel(fModel);

		// set group name
		plot.setGroupName(groupName);
		plot.inval();

		// The legend gets a border only when it lists more than one series.
		if (specs.size() > 1) {
			if (legend != null) {
				legend.setBorder(Borders.black);
			}
		}

		if (footer != null) {
			// The summary is restarted after the new series are loaded.
			footer.resetSummaryStat();
		}

	}

	
	public ScatterPlot getPlot() {
		return plot;
	}

	
	public void addStat(StatisticNode stat) {
		// fStats is created empty along with the controller.
		fStats.add(stat);
	}

	public void setUnits(String value) {
		fUnits = value;
	}

	public String getUnits() {
		return fUnits;
	}

	@Override
	public void exitAction() {
		Workspace editor = ((Workspace)fWorkspace);
		// The listener is removed before the base exit runs, so table recalculations no longer
		// reach this controller.
		editor.getTableEditor().removeTableRecalculationListener(this);
		super.exitAction();
	}

	@Override
	public TableTemplate getCurrentTemplate() {
		return fCurTable;
	}

	/**
	 * Recalculates the whole table whichever node changed.
	 */
	@Override
	public void recalculateTableForNode(AppNode node) {
		recalculateTable();

	}

	@Override
	public void recalculateTable() {
		// Recalculates the data for the same column specs through the table editor; without a
		// template it does nothing. On success with a valid model, the data is replaced and
		// sorted, then animated if the model allows it or redrawn at once. Any failure shows one
		// notification.
		if (fCurTable == null) {
			return;
		}
		System.out.println("updating plot " + fFrame.getTitle());
		boolean success = true;
		TableData tdata = new TableData(this.getTableEditor(), fColSpecs);
		success = tdata.calculate();
		if (success) {
			ScalePointModel model = plot.getModel();
			if (model.isValid()) {
				model.set(tdata);
				model.sort();
				if (model.isAnimatable()) {
					animatePlot(model);
				} else {
					plot.inval();
				}
			} else {
				success = false;
			}
		} else {
			success = false;
		}

		if (!success) {
			SDialogs.notify(new DictKey("plat.qc.annotations").lookup());

		}
	}

	

	/**
	 * Steps the model's weight down from 1, each time by a fifth of itself plus 0.05: 1, 0.75,
	 * 0.55, 0.39, 0.262, 0.160, 0.078, 0.012. The next step would fall below zero, so the loop
	 * stops after these eight frames, about 40 ms apart. Each frame is painted at once with
	 * paintImmediately, since the loop holds the thread between frames.
	 */
	private void animatePlot(ScalePointModel model) {
		int w = plot.getPage().getWidth();
		int h = plot.getPage().getHeight();
		for (double s = 1; s > 0; s -= s / 5 + .05) {
			model.setWeight(s);
			plot.inval();
			plot.getPage().paintImmediately(0, 0, w, h);
			try {
				// An interrupted pause is ignored and the animation goes on.
				Thread.sleep(40);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public WSUndoManager getUndoManager() {
		// Returns null, as do getGraphSpec, getNode and the sibling-move actions below, so callers
		// must allow for null.
		return null;
	}

	public QCActionManager getQCActionManager(){
		return fActionManager;
	}
	@Override
	public FJActionManager getActionManager() {
		return fActionManager;
	}

	
	public MiniGraphSpec getGraphSpec() {
		return null;
	}

	public void doSampleChanged() {
		
	}



	@Override
	public Object getNode() {
		return null;
	}

	@Override
	public FJAction getMoveToSiblingNextAction() {
		return null;
	}

	@Override
	public FJAction getMoveToSiblingPreviousAction() {
		return null;
	}
}
