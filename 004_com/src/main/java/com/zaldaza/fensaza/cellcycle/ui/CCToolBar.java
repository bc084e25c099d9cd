/*
 * Toolbar for the cell cycle window. Its centre shows a legend of G1, S, G2 and sum labels, each
 * with a coloured indicator icon and a tooltip. The right side adds a help button after the
 * superclass controls, and only the arrow and range tools are offered. adjustButtons recolours the
 * legend icons from the workspace preferences.
 */
package com.zaldaza.fensaza.cellcycle.ui;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.AbstractGraphWinToolbar;
import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.actions.FJSetToolAction;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.icons.IndicatorIcon;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Component;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;

public class CCToolBar extends AbstractGraphWinToolbar {
	private IndicatorIcon g1Icon;
	private IndicatorIcon g2Icon;
	private IndicatorIcon s1Icon;
	private IndicatorIcon sumIcon;
	public static final DictKey G1_KEY = new DictKey("cc.display.legend.g1"),
			G2_KEY = new DictKey("cc.display.legend.g2"),
			S1_KEY = new DictKey("cc.display.legend.s1"),
			SUM_KEY = new DictKey("cc.display.legend.sum");

	/**
	 * Shared size passed to setSize on all four legend icons.
	 */
	private static final int LEGEND_ICON_SIZE = 16;

	public CCToolBar(CCPerspective controller) {
		super(controller.getController());
		// adjustButtons dereferences the legend icons, so createLegendPanel must already have run
		// by this point.
		adjustButtons();
	}

	@Override
	protected void init() {
		super.init();
	}

	protected JComponent createLegendPanel() {

		g1Icon = new IndicatorIcon();
		g2Icon = new IndicatorIcon();
		s1Icon = new IndicatorIcon();
		sumIcon = new IndicatorIcon();
		g1Icon.setSize(LEGEND_ICON_SIZE);
		g2Icon.setSize(LEGEND_ICON_SIZE);
		s1Icon.setSize(LEGEND_ICON_SIZE);
		sumIcon.setSize(LEGEND_ICON_SIZE);
		FJLabel l1 = new FJLabel(G1_KEY, g1Icon);
		l1.setToolTipText(CCNode.G1_TIP.lookup());
		FJLabel l2 = new FJLabel(G2_KEY, g2Icon);
		l2.setToolTipText(CCNode.G2_TIP.lookup());
		FJLabel l3 = new FJLabel(S1_KEY, s1Icon);
		l3.setToolTipText(CCNode.S_TIP.lookup());
		FJLabel l4 = new FJLabel(SUM_KEY, sumIcon);
		l4.setToolTipText(CCNode.SUM_TIP.lookup());
		// The legend order is G1, S, G2, Sum, not the order in which the icons were declared.
		return SwingUtil.hbox(l1,
				Box.createRigidArea(BoxConstants.SPACE10),
				l3, Box.createRigidArea(BoxConstants.SPACE10),
				l2, Box.createRigidArea(BoxConstants.SPACE10),
				l4);
	}

	protected JComponent createNavPanel() {
		// An empty box, so this toolbar shows no navigation controls.
		JComponent out = SwingUtil.hbox();
		return out;
	}

	/**
	 * Update toolbar buttons according to the current state.
	 */
	public void adjustButtons() {
		// The colours are read from preferences on every call, so calling this after a preference
		// change updates the legend. Each value is cast to Color.
		FJPrefs p = getController().getWorkspace().getPrefs();
		g1Icon.setColor((Color) p.get(FJPrefsFJML.CellCycle.G1));
		g2Icon.setColor((Color) p.get(FJPrefsFJML.CellCycle.G2));
		s1Icon.setColor((Color) p.get(FJPrefsFJML.CellCycle.S));
		sumIcon.setColor((Color) p.get(FJPrefsFJML.CellCycle.SUM));
	}

	protected Component createCenterPanel() {
		return SwingUtil.hbox(Box.createHorizontalGlue(),
				createLegendPanel(),
				Box.createRigidArea(BoxConstants.SPACE10),
				Box.createHorizontalGlue());
	}

	@Override
	protected Component createRightPanel() {
		FJButton helpButton = GuiFactory.makeHelpButton(new FJHelpAction("cc.help",
				"experiment-based-platforms/cell-cycle/",
				getController().getWorkspace()));
		// The help button is placed to the right of whatever the superclass right panel holds.
		return SwingUtil.hbox(super.createRightPanel(), helpButton);
	}

	@Override
	protected List<FJSetToolAction> createToolActions() {
		GraphEditor ge = getController().getGraphEditor();
		// Only these two tools are offered.
		return Arrays.asList(new FJSetToolAction[]{
				new FJSetToolAction(Tool.ARROW, ge),
				new FJSetToolAction(Tool.RANGE, ge)
		});
	}

}
