/*
 * Builds the gate window's layout for a GateWinController. The make* hooks create the header,
 * toolbar, GatePanel graph, option panels and color-map axis panel, and addPanels then arranges
 * the fields those hooks set, so they must run first. Since useWings is true, the graph column
 * sits between two collapsible GateWinSidebarPanels: the X side on the east and the Y side on the
 * west. openSidebar, closeSidebar and closing toggle those sidebars. Page Up/Down, Home and End on
 * the perspective are turned into the controller's sibling-navigation actions.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow;

import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.ColorMapAxisPanel;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GatePanel;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GateWinOptionPanelSet;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GateWinSidebarPanel;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GateWinToolBar;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;

public class GateWinPerspective extends FJGraphPerspective
{
	public GateWinPerspective(GateWinController controller)
	{
		super(controller);
	}

	@Override
	public GateWinController getController()
	{
		return (GateWinController) fController;
	}

	protected void makeHeader()
	{
		// makeBreadcrumbBarHeaderPanel already assigns fHeader itself, so this assignment stores
		// the same panel again.
		fHeader = makeBreadcrumbBarHeaderPanel();
	}

    protected void makeToolbar() {
        fToolbar = new GateWinToolBar(getController());
    }

	/**
	 * Left empty on purpose: this window has no navigation bar.
	 */
	protected void makeNavBar()
	{
	}

	protected void makeGraph()
	{
		fGraph = new GatePanel(getController());
	}

	protected void makeFooter()
	{
		// No footer; the layouts receive fFooter as null.
		fFooter = null;
	}

    @Override
	protected void makeOptionPanel()
	{
		setOptionPanelSet(new GateWinOptionPanelSet(this, getController()));
		// The color-map axis panel is built here with the options because both layouts in
		// addPanels place it.
		fColorMapAxisPanel = new ColorMapAxisPanel((GateWinController) fController, "Color Map Axis");
    }

	/**
	 * Fixed switch between the two layouts in addPanels; with true, the single-column branch there
	 * is never taken.
	 */
	private static final boolean useWings = true;

	private void addPanelsWithWings()
	{
		HBox opAndSampleListHbox = new HBox();
		// The option panel set is stacked above a fixed rigid gap of size BoxConstants.SPACE5.
		opAndSampleListHbox.add(SwingUtil.vbox(getOptionPanelSet(), Box.createRigidArea(BoxConstants.SPACE5)));
		HBox cma = new HBox();
		cma.add(Box.createHorizontalGlue(), fColorMapAxisPanel, Box.createHorizontalGlue());

		// Top to bottom: toolbar, graph, glue that takes spare height, centred color-map axis,
		// options, progress panel, footer. The header is not part of this layout.
		VBox graphArea = new VBox(fToolbar, fGraph, Box.createVerticalGlue(), cma, opAndSampleListHbox, fProgressPanel, fFooter);

		// The boolean picks the side: true builds the X sidebar, placed east, and false the Y
		// sidebar, placed west.
		fXSidebar = new GateWinSidebarPanel(getController(), true);
		fYSidebar = new GateWinSidebarPanel(getController(), false);

		FJPanel panel = new FJPanel(new BorderLayout());
		panel.add(fXSidebar, BorderLayout.EAST);
		panel.add(graphArea, BorderLayout.CENTER);
		panel.add(fYSidebar, BorderLayout.WEST);
		add(panel);
	}

	protected GateWinSidebarPanel fXSidebar;
	protected GateWinSidebarPanel fYSidebar;

	/**
	 * Needs addPanelsWithWings to have created both sidebars. isXSide true opens the east X
	 * sidebar, and false opens the west Y sidebar.
	 */
	public void openSidebar(boolean isXSide)
	{
		if (isXSide)
		{
			fXSidebar.setCollapsed(false);
		}
		else
		{
			fYSidebar.setCollapsed(false);
		}
	}

	public void closeSidebar(boolean isXSide)
	{
		if (isXSide)
		{
			fXSidebar.setCollapsed(true);
		}
		else
		{
			fYSidebar.setCollapsed(true);
		}
	}

	@Override
	protected void addPanels()
	{
		if (!useWings)
		{
			HBox opAndSampleListHbox = new HBox();
			opAndSampleListHbox.add(SwingUtil.vbox(getOptionPanelSet(), Box.createRigidArea(BoxConstants.SPACE5)));

			// The single-column layout stacks the header under the toolbar and puts everything
			// else in one vertical run.
			add(fToolbar, fHeader, fGraph, Box.createVerticalGlue(), fColorMapAxisPanel, opAndSampleListHbox, fProgressPanel, fFooter);
		}
		else
		{
			addPanelsWithWings();
		}
	}

	protected void closing()
	{
		// Any sidebar still open is collapsed when the window closes; one already collapsed is
		// left alone.
		if (!fXSidebar.isCollapsed())
		{
			fXSidebar.setCollapsed(true);
		}
		if (!fYSidebar.isCollapsed())
		{
			fYSidebar.setCollapsed(true);
		}
	}

	public JComponent makeBreadcrumbBarHeaderPanel()
	{
		// Horizontal glue followed by a fixed SPACE16 area keeps a fixed gap at the right end.
		fHeader = new FJPanel();
		fHeader.setLayout(new BoxLayout(fHeader, BoxLayout.LINE_AXIS));

		fHeader.add(Box.createHorizontalGlue());
		fHeader.add(Box.createRigidArea(BoxConstants.SPACE16));
		addKeySupport();
		return fHeader;
	}

	private void addKeySupport()
	{
		KeyAdapter keyListener = new KeyAdapter()
		{
			// The four actions are looked up once, when the listener is created, and reused for
			// every key press.
			FJAction next = getController().getMoveToSiblingNextAction();
			FJAction prev = getController().getMoveToSiblingPreviousAction();
			FJAction first = getController().getMoveToSiblingFirstAction();
			FJAction last = getController().getMoveToSiblingLastAction();

			public void keyPressed(KeyEvent e)
			{
				// The original modifiers and source go into each synthesized ActionEvent, so the
				// action sees the same modifier state as the key press.
				int mod = e.getModifiers();
				Object source = e.getSource();
				// Only these four keys trigger anything; all other keys fall through with no
				// effect.
				if (e.getKeyCode() == KeyEvent.VK_PAGE_UP)
				{
					prev.actionPerformed(new ActionEvent(source, 0, prev.getActionCmd(), mod));
				}
				else if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN)
				{
					next.actionPerformed(new ActionEvent(source, 0, next.getActionCmd(), mod));
				}
				else if (e.getKeyCode() == KeyEvent.VK_HOME)
				{
					first.actionPerformed(new ActionEvent(source, 0, first.getActionCmd(), mod));
				}
				else if (e.getKeyCode() == KeyEvent.VK_END)
				{
					last.actionPerformed(new ActionEvent(source, 0, last.getActionCmd(), mod));
				}
			}

		};
		// The listener is attached to the perspective itself, not to the header panel built above.
		addKeyListener(keyListener);
	}
}
