/*
 * Shows the proliferation statistics for the controller's current node as a fixed-width column of
 * label rows, or the controller's error message when one is set. The constructor only records the
 * formatter, controller and node. adjust does the real work: it discards every child and builds a
 * fresh VBox each time. Rows are matched by presentation string in the order of statsInV9Order, so
 * that array decides which rows appear and in what order.
 */
package com.zaldaza.fensaza.proliferation.ui;

import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.proliferation.ProliferationNode;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;

import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class ProliferationVerticalStatsPane extends FJXTaskPane {

	private static final long serialVersionUID = 8859166067213488512L;

	public static final DictKey STATISTICS = new DictKey("Statistics");
	private static final String sGeneration = new DictKey("plat.proliferation.generation").lookup();

	VBox container = new VBox();

	FJNumberFormatter formatter;
	ProliferationNode pnode;
	ProliferationController pCtrl;

	int panelWidth = 150;
	/**
	 * Sets the row order. Each empty string becomes a blank spacer row, and adjust stops at the
	 * first generation entry whose number reaches the peak count.
	 */
	private String[] statsInV9Order = { StatKey.PercentDivided.getPresentationString(),
		StatKey.ProlIndex.getPresentationString(), StatKey.ExpansionIndex.getPresentationString(),
		StatKey.DivIndex.getPresentationString(), StatKey.ReplicationIndex.getPresentationString(),
		StatKey.StdDeviation.getPresentationString(), "", StatKey.Peaks.getPresentationString(),
		StatKey.Peakcv.getPresentationString(), StatKey.Peakratio.getPresentationString(),
		StatKey.Background.getPresentationString(), "", StatKey.mRMS.getPresentationString(),
		StatKey.gen0.getPresentationString(), StatKey.gen1.getPresentationString(),
		StatKey.gen2.getPresentationString(), StatKey.gen3.getPresentationString(),
		StatKey.gen4.getPresentationString(), StatKey.gen5.getPresentationString(),
		StatKey.gen6.getPresentationString(), StatKey.gen7.getPresentationString(),
		StatKey.gen8.getPresentationString() };

	/**
	 * Ignores every call, so the pane stays expanded whatever the caller asks. This also makes the
	 * constructor's setCollapsed(false) have no effect.
	 */
	@Override
	public void setCollapsed(boolean collapsed) {

	}

	public ProliferationVerticalStatsPane(ResizableIcon icon, boolean horizontal, FJNumberFormatter formatter,
			ProliferationController controller) {
		super(null, false);
		setCollapsed(false);
		setTitle(STATISTICS.lookup());
		setTitlePlacement(TitlePlacement.LEFT);
		setTitleLabelPosition(0);

		// 32767 is Short.MAX_VALUE, so the pane can grow vertically almost without limit while its
		// content column is capped at panelWidth.
		SwingUtil.setMaximumHeight(32767, new Component[] { this });
		SwingUtil.setMaximumWidth(panelWidth, new Component[] { container });

		this.formatter = formatter;
		pnode = controller.getNode();
		pCtrl = controller;

		add(container);
	}

	@Override
	public void adjust() {
		Dimension dim2 = new Dimension(150, 200);
		pnode = pCtrl.getNode();
		// Clears the previous rows. The container field is replaced, so later calls work on the
		// newest column.
		removeAll();
		container = new VBox();
		String errMsg = pCtrl.getErrMsg();
		if (errMsg != null && errMsg.length() > 0) {
			container.add(new HBox(new Component[] { new JLabel(errMsg) }));
			GuiFactory.setSizes(container, dim2);
			add(container);
			return;
		}
		try {
			List<Statistic> stats = pnode.getAnalysis().getStatistics().getList();
			Map<String, Statistic> statMap = new HashMap<String, Statistic>();
			for (Statistic stat : stats) {
				statMap.put(stat.getStatKey().getPresentationString(), stat);
			}

			// The peak count is truncated to int. If the Peaks statistic or anything on the path
			// above is absent, the NullPointerException is swallowed below and the pane is left
			// with no container added.
			int nPeaks = (int) statMap.get(StatKey.Peaks.getPresentationString()).getValue();
			for (String name : statsInV9Order) {
				if (name.equals("")) {
					container.add(new HBox(new Component[] { new JLabel(""), new JLabel("") }));
					continue;
				}

				// stop at the first generation beyond the number of peaks found
				if (name.contains(sGeneration)) {
					// Takes the generation number from the name's last character. For example,
					// with nPeaks = 3 rows are added through the entry ending in 2, and the loop
					// breaks at the one ending in 3.
					int gen = Integer.parseInt(name.substring(name.length() - 1, name.length()));
					if (gen == nPeaks)
						break;
				}

				Statistic stat = statMap.get(name);
				// A statistic missing from the map is shown as 0.
				double value = 0;
				if (stat != null)
					value = stat.getValue();

				String val = "";
				// Names containing "Peaks" are shown as a truncated integer, so 2.0 becomes "2".
				// All other names go through the shared formatter.
				if (name.contains("Peaks")) {
					val = Integer.toString((int) value);
				} else {
					val = formatter.formattedDouble(Double.valueOf(value));
				}

				container.add(new HBox(new Component[] { new JLabel(name + " : "), new JLabel(val) }));
			}
			GuiFactory.setSizes(container, dim2);
			add(container);
		} catch (NullPointerException e) {
		}
	}
}
