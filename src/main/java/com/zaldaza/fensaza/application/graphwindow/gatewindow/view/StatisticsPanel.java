/*
 * Shows statistics for the gate window's population: a 3x2 grid of count, frequency and total, a
 * button bound to the add-stat action, and a read-only scrolling text area. install() fills these
 * from the controller's PopNode. getCollapsedExtraTitle() builds a one-line count summary for the
 * collapsed panel. parentPanelResized() widens the text area to the parent's width less the
 * 150-wide left column.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.zaldaza.fensaza.application.graphwindow.actions.GWActionManager;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanel;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.dialogs.FJTextArea;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.icons.stat;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class StatisticsPanel extends AbstractOptionPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * ALL is the frequency label's first text until install replaces it.
	 */
	public static final DictKey ALL = new DictKey("fj.stat.panel.100pct");
	public static final DictKey TOTAL = new DictKey("fj.stat.panel.total");

	private final FJLabel statCountLabel;
	private final FJLabel statFreqLabel;
	private final FJLabel statTotalLabel;
	private final FJTextArea statisticsArea;
	private final FJCommandButton statButton;

	private static final int PANEL_HEIGHT = 100;
	private static final DictKey STATS_PROMPT = new DictKey("gw.panel.stats");

	private final JScrollPane statisticScrollPane;

	private GateWinController fController;

	@Override
	public int getPanelHeight() {
		return PANEL_HEIGHT;
	}

	public StatisticsPanel(GateWinController controller, boolean isOverview) {
		super(new stat());
		setAlwaysDisplayCollapsedTitle(true);
		fController = controller;
		JPanel p = new JPanel();
		// Three rows of two cells with a 5 horizontal gap; captions and values alternate, so the
		// add order pairs each caption with its value.
		p.setLayout(new GridLayout(3, 2, 5, 0));

		FJLabel cntLbl = new FJLabel(CountLabel, false);
		cntLbl.setHorizontalAlignment(SwingConstants.RIGHT);
		p.add(cntLbl);

		statCountLabel = makeValueLabel(null);
		p.add(statCountLabel);

		FJLabel freqLabel = new FJLabel(FreqLabel, false);
		freqLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		p.add(freqLabel);

		statFreqLabel = makeValueLabel(ALL);
		p.add(statFreqLabel);

		FJLabel totalLbl = new FJLabel(TOTAL, false);
		totalLbl.setHorizontalAlignment(SwingConstants.RIGHT);
		p.add(totalLbl);

		statTotalLabel = makeValueLabel(null);
		p.add(statTotalLabel);

		VBox vbox = new VBox();
		// The left column is capped at 150 wide, the same 150 that parentPanelResized leaves out
		// of the text area width.
		vbox.setMaximumSize(new Dimension(150, 100));
		vbox.add(p);

		GWActionManager mgr = fController.getActionManager();
		statButton = new FJCommandButton(mgr.getAddStatAction(), CommandButtonDisplayState.SMALL);
		statButton.setFlat(false);
		vbox.add(statButton);
		vbox.add(Box.createRigidArea(new Dimension(0, 5)));

		statisticsArea = new FJTextArea();
		statisticsArea.setOpaque(false);
		statisticsArea.setEditable(false);
		statisticScrollPane = new JScrollPane(statisticsArea);
		statisticScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		// Preferred height is PANEL_HEIGHT - 10, that is 90.
		statisticScrollPane.setPreferredSize(new Dimension(40, PANEL_HEIGHT - 10));
		// During construction the panel has no parent yet, so this returns at once; sizing happens
		// on later resize calls.
		parentPanelResized();
		FJLabel label = new FJLabel(STATS_PROMPT, FontUtil.dlog10);

		VBox box2 = new VBox(new Component[] { label, statisticScrollPane });

		add(new HBox(true, false, new Component[] { vbox, box2 }));
		add(Box.createRigidArea(BoxConstants.SPACE5));
		setOpaque(false);
	}

	@Override
	public void install() {
		PopNode pop = fController.getPopNode();
		String txt = pop.collectStatNodeString();
		statisticsArea.setText(txt);

		long count = pop.getCount();
		long total;
		// Total is the parent's count when there is a parent, otherwise pop.getTotal(): a
		// population of 500 under a parent of 2000 shows 500 and 2000.
		if (pop.getParent() != null) {
			total = pop.getParent().getCount();
		} else {
			total = pop.getTotal();
		}
		double freq = pop.getFrequency();
		statCountLabel.setText("" + count);
		// Frequency text comes from the workspace formatter rather than plain number formatting.
		String s = fController.getWorkspace().getFormatter().formattedPercentDouble(freq);
		statFreqLabel.setText("" + s);
		statTotalLabel.setText("" + total);
	}

	@Override
	public String getCollapsedExtraTitle(){
		PopNode pop = fController.getPopNode();
		long count = pop.getCount();
		long total;
		if (pop.getParent() != null) {
			total = pop.getParent().getCount();
		} else {
			total = pop.getTotal();
		}
		// The gate formats the frequency only when the population has both a parent and a gate;
		// otherwise the text is "100%".
		String s = pop.getParent() != null && pop.getGate() != null ? pop.getGate().getFrequencyFormatted(pop) : "100%";
		// Produces the localized Count word, then count / total, six spaces, then the frequency
		// text, e.g. "500 / 2000" followed by the gate's frequency.
		return StatKey.Count.lookup() + ": " + count + " / " + total + "      " + s;	
	}
	
	@Override
	public void disableAll() {
		statButton.setEnabled(false);
	}

	@Override
	public void parentPanelResized(){
		// No parent, for example before the panel is added, means no width to measure, so nothing
		// changes.
		if (getParent() == null)
			return;
		// A parent 800 wide gives the scroll pane 650 x 100.
		Dimension d = new Dimension(getParent().getSize().width - 150, PANEL_HEIGHT);
		GuiFactory.setSizes(statisticScrollPane, d);
		statisticScrollPane.revalidate();
	}
	
	/**
	 * These static keys are declared after the constructor, but class initialization sets them
	 * before any instance is built.
	 */
	private static DictKey CountLabel = new DictKey("gw.gate.statspanel.countlabel");
	private static DictKey FreqLabel = new DictKey("gw.gate.statspanel.freqlabel");

}
