package com.zaldaza.fensaza.application.graphwindow.ClusterNode.view;

import com.zaldaza.fensaza.application.graphwindow.ClusterNode.ClusterNodeController;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.lib.FJProgressPanel;
import com.zaldaza.lib.dialogs.FJTextArea;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;

public class ClusterNodePerspective extends FJGraphPerspective {
	private static final long serialVersionUID = 1L;

	protected FJPanel graphPanel;
	
	///// PANEL DECLARATIONS /////////// 
	private Box viewSettingsVBox;			// this box holds the view settings panel
	protected ClusterNodeOptionsPanelSet optionsPanelSet;
	private Box footerBox;					// wraps the buttons, as a reusable component
	protected FJTextArea resultsPane;		// results text console
	
	private ClusterNodeOptionsDisplaySettings viewSettings;	// panel of checkboxes, sliders to change the view

	private ClusterGraphContainer gContainer;
	private JScrollPane gScroll;
	
	// need to append fStat to fStatParam to get the statistic value for a cluster center //
	private String fStatParam;
	private String fStat;
	
	private Dimension lrMarginDimension = new Dimension(10, 1);			// component for margins on left & right
	private Dimension perspectiveDimension = new Dimension(500, 700);
	
	public ClusterNodePerspective(ClusterNodeController controller) {
		super(controller);
	} // ctor
	
	public ClusterGraphContainer getGraphContainer() {
		return gContainer;
	} // getGraphContainer

	@Override
	public void init() {
		// makeGraph must run first: it creates gContainer, which addPanels wraps in the scroll
		// pane, and the later panels read controller state it sets up.
		makeGraph();
		makeToolbar();
		makeViewSettingsPanel();
		makeOptionPanel();
		makeFooter();
		// addPanels runs last because it adds fToolbar, viewSettingsVBox, optionsPanelSet and
		// footerBox, each of which is null until its make method has run.
		addPanels();
	} // init

	@Override
	public void addPanels() {
		add(fToolbar, BorderLayout.NORTH);
		// The scroll pane is built here rather than in makeGraph, so gScroll stays null until
		// addPanels is called.
		gScroll = new JScrollPane(gContainer);
		gScroll.getHorizontalScrollBar().setUnitIncrement(25);
		gScroll.getVerticalScrollBar().setUnitIncrement(25);
		gScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		gScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		// Both scroll bars are always shown, so the viewport keeps the same size whatever the
		// graph's extent.
		gScroll.setPreferredSize(new Dimension(500, 500));	// preferred (constant) scroll window size
		add(gScroll, BorderLayout.CENTER);

		// hbox the viewSettingsVBox with left & right margins
		add(SwingUtil.hbox(Box.createRigidArea(lrMarginDimension), viewSettingsVBox, Box.createRigidArea(lrMarginDimension)), BorderLayout.SOUTH);
		
		// Each add with BorderLayout.SOUTH takes the place of what was there before, so the panel
		// added last to SOUTH is the one that shows.
		add(optionsPanelSet, BorderLayout.SOUTH);
		// Added with no constraint; under a BorderLayout this means CENTER, where the scroll pane
		// already sits.
		add(Box.createRigidArea(new Dimension(1, 10)));		// bottom margin
		add(footerBox, BorderLayout.SOUTH);
		add(Box.createRigidArea(new Dimension(1, 10)));		// bottom margin
	} // addPanels
	
	private void initProgressDialog() {
		// Sets the layout of this perspective, not of the progress frame, so calling it after
		// addPanels throws away the BorderLayout positions.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		FJFrame frame = new FJFrame("Computing MST");
		
		FJProgressPanel prog = new FJProgressPanel(getController().getWorkspace());
		prog.addProgressWidget(null);
		frame.add(prog);
		// The frame is packed but never made visible here.
		frame.pack();
	} // initProgressDialog

	@Override
	public ClusterNodeController getController() {
		// The constructor only takes a ClusterNodeController, so this cast holds as long as
		// fController is not set to anything else.
		return (ClusterNodeController) fController;
	} // getController
	
	/////////////////////////////////////////////
	///////  FJGraphPerspective Overrides ///////
	/////////////////////////////////////////////
	
	@Override
	protected void makeHeader() {
	} // makeHeader ---------------------------------------

	@Override
	public void makeToolbar() {
		fToolbar = new ClusterNodeToolBar(getController());
		// The trailing glue takes up the spare width, so the buttons sit to the left.
		fToolbar.add(Box.createHorizontalGlue());
	} // makeToolbar

	@Override
	protected void makeNavBar() {
	} // makeNavBar ---------------------------------------

	@Override
	protected void makeGraph() {
		// graph container init //
		gContainer = new ClusterGraphContainer(getController());
		// The container must be set up with the graph spec before the node layout is built and the
		// cluster figures are painted.
		gContainer.initComponents(getController().getGraphSpec());
		
		((ClusterNodeController)fController).buildNodeLayout();
		getController().paintClusterFigs();
	} // makeGraph -----------------------------------------------------------

	// build the view settings panel and wrap it in a titled box
	public void makeViewSettingsPanel() {
		// init the instance
		viewSettings = new ClusterNodeOptionsDisplaySettings((ClusterNodeController) fController);

		// add the view settings panel to viewSettingsVBox
		viewSettingsVBox = SwingUtil.vbox(viewSettings);
		// set viewSettingsVBox's border //
		viewSettingsVBox.setBorder(new TitledBorder("View Settings:"));
		// Centres the box horizontally when it sits in a Box layout.
		viewSettingsVBox.setAlignmentX(0.5f);
	} // makeViewSettingsPanel

	@Override
	protected void makeOptionPanel() {
		// Gets this perspective rather than the controller, so it is made after the graph and view
		// settings.
		optionsPanelSet = new ClusterNodeOptionsPanelSet(this);
	} // makeOptionPanel -----------------------------------------------------------

	@Override
	protected void makeFooter() {
		fFooter = new FJPanel();
		
		// make the left button
		FJButton inputSettingsButton = new FJButton("Change Input Settings");
		// Closes the visualizer and collects the sample's parameter names, but the list is never
		// used and no wizard opens.
		inputSettingsButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// close the controller's graphEditor
				getController().closeVisualizer();
		        List<String> parameterNames = new ArrayList<String>();
		        // Passes true to getParameters; the chain needs a node with a parent population
		        // and a sample, or it throws.
		        for (GParameter p : getController().getNode().getParentPop().getSample().getParameters(true)) {
		            parameterNames.add(p.getName());
		        }
				
				System.out.println("ClusterNodePerspective is unable to open the ClusterWizard at this time");
			}
		});
		
		// make the right button
		FJButton closeButton = new FJButton("Close");
		closeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The same close call as the first step of the input settings button.
				getController().closeVisualizer();
			}
		});
		
		// build the hbox
		footerBox = SwingUtil.hbox(Box.createRigidArea(new Dimension(10, 1)), inputSettingsButton, Box.createHorizontalGlue(), closeButton, Box.createRigidArea(new Dimension(10, 1)));
	} // makeFooter

} // class ClusterNodePerspective
