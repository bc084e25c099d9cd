/*
 * Builds the cluster graph window's toolbar as a single horizontal row of command buttons wired to
 * the ClusterNodeController. The constructor stores the controller and its graph editor, then
 * calls defineButtons, which creates each button with its icon and tooltip and appends them after
 * the tools panel that init adds. The zoom controls are the ones that change state: each updates
 * the node's zoom factor, resets its maximum diameter and then asks the controller to repaint the
 * cluster figures.
 */
package com.zaldaza.fensaza.application.graphwindow.ClusterNode.view;

import com.zaldaza.fensaza.application.graphwindow.ClusterNode.ClusterNodeController;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.AbstractGraphWinToolbar;
import com.zaldaza.layout.editor.actions.FJSetToolAction;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.icons.le_zoom_in;
import com.zaldaza.lib.gui.icons.le_zoom_out;
import com.zaldaza.lib.gui.icons.save_as;
import com.zaldaza.lib.gui.icons.stat;
import com.zaldaza.lib.gui.icons.tool_arrow;
import com.zaldaza.lib.gui.icons.tool_poly;
import com.zaldaza.lib.gui.icons.ws_layout;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;

import org.pushingpixels.flamingo.api.common.RichTooltip;

public class ClusterNodeToolBar extends AbstractGraphWinToolbar {
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as the concrete ClusterNodeController so the button handlers can call cluster-specific
	 * methods such as getNode and paintClusterFigs without casting.
	 */
	private ClusterNodeController controller;
	private GraphEditor fEditor;
	
	// the toolbar components //
	private FJCommandButton bZoomIn;
	private FJComboBox bZoomMenu;
	/**
	 * Labels offered by the zoom combo box; the selected label string is handed unchanged to
	 * setZoomFactor, so each entry must be a form that method accepts.
	 */
	String[] zoomSizes = new String[] { "10%", "25%", "33%", "50%", "75%", "100%", "150%", "200%" };
	private FJCommandButton bZoomOut;
	private FJCommandButton bStats;
	private FJCommandButton bArrow;
	private FJCommandButton bSaveAs;
	private FJCommandButton bBubble;
	private FJCommandButton bLEditor;

	private FJCommandButton testButton;
	
	public ClusterNodeToolBar(ClusterNodeController controller) {
		super(controller);
		this.controller = controller;
		this.fEditor = controller.getGraphEditor();
		
		// Runs after the fields above are set, because every handler it creates reads the
		// controller field when clicked.
		defineButtons();	// define custom buttons
		
		this.controller.getPerspective();
	} // ctor

	@Override
	protected void init() {
		// LINE_AXIS lays children out left to right, so the buttons appear in the order they are
		// added in defineButtons.
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		add(createToolsPanel());
	} // init

	@Override
	protected List<FJSetToolAction> createToolActions() {
		// no tool actions; the buttons are defined in defineButtons()
		return Arrays.asList(new FJSetToolAction[0]);
	} // createToolActions

    public void defineButtons() {
		bZoomIn = GuiFactory.makeCommandButton(new FJAction() {
			public void doAction(ActionEvent actionevent) {
				System.out.println("zoom in");
				// adjust the graph spec by 2x //
				controller.getNode().adjustZoomFactor(2.0);	// double 2x
				// reset max diameter for the new zoom
				controller.getNode().resetMaxDiameter();
				// repaint everything in the new zoom
				controller.paintClusterFigs();
			}
		});
		bZoomIn.setIcon(new le_zoom_in());
		
		bZoomIn.setActionRichTooltip(new RichTooltip("Zoom In", " "));
		
		bZoomMenu = new FJComboBox(zoomSizes, new Dimension(65, 22));
		// The initial label is set before setAction attaches the handler, so choosing "100%" here
		// does not yet run the zoom update below.
		bZoomMenu.setString("100%");
		bZoomMenu.setAction(new FJAction() {
			public void doAction(ActionEvent actionevent) {				
				// grab the text //
				String comboBoxString = (String)bZoomMenu.getSelectedItem();
				System.out.println("zoom menu selected: " + comboBoxString);
				
				controller.getNode().setZoomFactor(comboBoxString);
				// reset max diameter for the new zoom
				controller.getNode().resetMaxDiameter();
				// repaint everything in the new zoom
				controller.paintClusterFigs();					
			}
		});
		
		bZoomOut = GuiFactory.makeCommandButton(new FJAction() {
			public void doAction(ActionEvent actionevent) {
				// adjust the graph spec by 1/2 //
				controller.getNode().adjustZoomFactor(0.5);
				// reset max diameter for the new zoom
				controller.getNode().resetMaxDiameter();
				// repaint everything in the new zoom
				controller.paintClusterFigs();	
				System.out.println("zoom out");
			}
		});
		bZoomOut.setIcon(new le_zoom_out());
		bZoomOut.setActionRichTooltip(new RichTooltip("Zoom Out", " "));
		
		bBubble = GuiFactory.makeCommandButton(new FJAction() {
			public void doAction(ActionEvent actionevent) {
				System.out.println("bubble (gate) clusters");
			}
		});
		bBubble.setIcon(new tool_poly());
		bBubble.setActionRichTooltip(new RichTooltip("Bubble Tool", " "));
		
		bSaveAs = GuiFactory.makeCommandButton(new FJAction() {
			public void doAction(ActionEvent actionevent) {
				System.out.println("Save As...");
			}
		});
		bSaveAs.setIcon(new save_as());
		bSaveAs.setActionRichTooltip(new RichTooltip("Save As Image", " "));
		
		bArrow = GuiFactory.makeCommandButton(new FJAction() {
			public void doAction(ActionEvent actionevent) {
				System.out.println("arrow selector tool");
			}
		});
		bArrow.setIcon(new tool_arrow());
		bArrow.setActionRichTooltip(new RichTooltip("Select", " "));
		
		bStats = GuiFactory.makeCommandButton(new FJAction() {
			public void doAction(ActionEvent actionevent) {
				System.out.println("Statistics table button clicked");
			}
		});
		bStats.setIcon(new stat());
		bStats.setActionRichTooltip(new RichTooltip("Statistics Table", " "));
		
		bLEditor = GuiFactory.makeCommandButton(new FJAction() {
			public void doAction(ActionEvent actionevent) {
				System.out.println("Copy to Layout button clicked");
			}
		});
		bLEditor.setIcon(new ws_layout());
		bLEditor.setActionRichTooltip(new RichTooltip("Copy to Layout Editor", " "));
		
		// Added in this order so the zoom group reads out, level, in, followed by the other tools.
		add(bZoomOut);
		add(bZoomMenu);
		add(bZoomIn);
		add(bBubble);
		add(bSaveAs);
		add(bArrow);
		add(bStats);
		add(bLEditor);
		// Trailing glue takes up the spare width, keeping the buttons packed on the left when the
		// toolbar is wider than they need.
		add(Box.createHorizontalGlue());
	} // defineButtons

	@Override
	public Component createRightPanel() {
		// A new button is created on every call.
		return new FJButton("Refresh Plot");
	} // createRightPanel override
	
} // class ClusterNodeToolBar
