/*
 * Builds the gate window by filling the base perspective's hook methods. It makes a breadcrumb
 * header, a gate toolbar and a gate panel as the graph, plus an option panel set and a centered
 * color-map axis panel; it makes no nav bar and no footer. addPanels reads the fields those make
 * methods set, so it relies on them having run first. Making the header also creates the
 * breadcrumb bar and registers a key listener that maps Page Up, Page Down, Home and End to the
 * controller's sibling-navigation actions.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow;

import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.ColorMapAxisPanel;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GatePanel;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GateWinOptionPanelSet;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GateWinToolBar;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;

/**
 * Owns the gate window perspective for viewing/editing gates
 */
public class GateWinPerspective extends FJGraphPerspective {
	/**
	 * Set only by makeBreadcrumbBarHeaderPanel, so it stays null until the header has been built.
	 */
	protected GWBreadcrumbBar fBreadcrumbBar;


	//----------------------------------------------------------------------------------
	public GateWinPerspective(GateWinController controller) {
		super(controller);
	}

	//-------------------------------------------------------------------------------------------
	@Override
	public GateWinController getController() {
		// The cast relies on fController holding the GateWinController passed to the constructor.
		return (GateWinController) this.fController;
	}

	//-------------------------------------------------------------------------------------------
	@Override
	protected void makeHeader() {
		// makeBreadcrumbBarHeaderPanel already assigns fHeader itself, so this assignment stores
		// the same panel again.
		fHeader = makeBreadcrumbBarHeaderPanel();
	}

	//-------------------------------------------------------------------------------------------
	@Override
	protected void makeToolbar() {
		fToolbar = new GateWinToolBar(getController());
	}

	//-------------------------------------------------------------------------------------------
	@Override
	protected void makeNavBar() {
		// nothing	in  this implementation
	}

	//-------------------------------------------------------------------------------------------
	@Override
	protected void makeGraph() {
		fGraph = new GatePanel(getController());
	}

	//-------------------------------------------------------------------------------------------
	@Override
	protected void makeFooter() {
		fFooter = null;
	}

	//-------------------------------------------------------------------------------------------
	@Override
	protected void makeOptionPanel() {
		setOptionPanelSet(new GateWinOptionPanelSet(this, getController()));
		// Created here rather than in addPanels so that addPanels can center it in its own row.
		fColorMapAxisPanel = new ColorMapAxisPanel((GateWinController) fController, "Color Map Axis");
	}




	//----------------------------------------------------------------------------------
	@Override
	protected void addPanels() {
		HBox optPanelSetPanel = new HBox();
		// Leaves a 5-unit rigid gap under the option panel set.
		optPanelSetPanel.add(SwingUtil.vbox(
				getOptionPanelSet(),
				Box.createRigidArea(BoxConstants.SPACE5)
		));
		HBox colorAxisPanel = new HBox();
		colorAxisPanel.add(
				Box.createHorizontalGlue(),
			    fColorMapAxisPanel, Box.createHorizontalGlue());

		// Stacks the parts from top to bottom. The vertical glue after the graph takes up any
		// spare height, so the color axis, options and progress panel sit at the bottom.
		add(new VBox(
			fToolbar,
			fHeader,
			fGraph,
			Box.createVerticalGlue(),
			colorAxisPanel,
			optPanelSetPanel,
			fProgressPanel,
			fFooter));
	}

	//-------------------------------------------------------------------------------------------
	public GWBreadcrumbBar getBreadcrumbBar() {
		return fBreadcrumbBar;
	}

	//-------------------------------------------------------------------------------------------
	public JComponent makeBreadcrumbBarHeaderPanel() {
		// Uses a line-axis layout: the breadcrumb bar sits at the left, glue pushes it there, and
		// a 16-unit gap is kept at the right edge.
		fHeader = new FJPanel();
		fHeader.setLayout(new BoxLayout(fHeader, BoxLayout.LINE_AXIS));


		fBreadcrumbBar = GWBreadcrumbBar.create(getController());
		fHeader.add(fBreadcrumbBar);
		fHeader.add(Box.createHorizontalGlue());
		fHeader.add(Box.createRigidArea(BoxConstants.SPACE16));
		// The key listener is added to the perspective itself, so it only receives keys while the
		// perspective has keyboard focus.
		addKeySupport();
		fBreadcrumbBar.adjust();  //selects the active node
		return fHeader;
	}

	//----------------------------------------------------------------------
	private void addKeySupport() {
		// for key actions
		this.addKeyListener(new KeyAdapter() {
			// The four actions are fetched once, when the listener is created; the listener keeps
			// using these instances even if the controller later returns others.
			FJAction next = getController().getMoveToSiblingNextAction();
			FJAction prev = getController().getMoveToSiblingPreviousAction();
			FJAction first = getController().getMoveToSiblingFirstAction();
			FJAction last = getController().getMoveToSiblingLastAction();

			@Override
			public void keyPressed(KeyEvent e) {
				// The original modifiers and source are forwarded in a new ActionEvent with id 0,
				// so each action sees the same modifier keys as the key press.
				int mod = e.getModifiers();
				Object source = e.getSource();
				// Keys other than these four are ignored.
				if (e.getKeyCode() == KeyEvent.VK_PAGE_UP)
					prev.actionPerformed(new ActionEvent(source, 0, prev.getActionCmd(), mod));
				else if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN)
						next.actionPerformed(new ActionEvent(source, 0, next.getActionCmd(), mod));
				else if (e.getKeyCode() == KeyEvent.VK_HOME)
					first.actionPerformed(new ActionEvent(source, 0, first.getActionCmd(), mod));
				else if (e.getKeyCode() == KeyEvent.VK_END)
					last.actionPerformed(new ActionEvent(source, 0, last.getActionCmd(), mod));
			}
		});
	}
}
