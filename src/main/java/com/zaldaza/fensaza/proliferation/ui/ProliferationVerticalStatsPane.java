/*
 * Builds a read-only side panel that lists a proliferation analysis's statistics as label and
 * value rows. The constructor stores the controller and the number formatter, and adds an empty
 * container. Each call to adjust then rebuilds the whole panel from the controller's current node.
 * It either shows the controller's error message alone, or walks a fixed display order of
 * statistic names and looks each one up in a map built from the analysis.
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
	 * Does nothing, so collapse requests, including the constructor's own call below, leave the
	 * pane as it is.
	 */
	@Override
	public void setCollapsed(boolean isCollapsed) {
	}

	public ProliferationVerticalStatsPane(ResizableIcon icon, boolean alwaysDisplayCollapsedTitle,
										  FJNumberFormatter formatter, ProliferationController pController) {
		super(null, false);

		setCollapsed(false);
		setTitle(STATISTICS.lookup());
		setTitlePlacement(TitlePlacement.LEFT);
		setTitleLabelPosition(0);
		SwingUtil.setMaximumHeight(Short.MAX_VALUE, new Component[]{this});
		SwingUtil.setMaximumWidth(panelWidth, new Component[]{container});

		this.formatter = formatter;
		pnode = pController.getNode();
		pCtrl = pController;
		add(container);
	}

	/**
	 * Display order of the rows; each entry is matched against the presentation strings of the
	 * analysis statistics, and each empty string yields a blank spacer row.
	 */
	private String[] statsInV9Order = new String[]{
			StatKey.PercentDivided.getPresentationString(),
			StatKey.ProlIndex.getPresentationString(),
			StatKey.ExpansionIndex.getPresentationString(),
			StatKey.DivIndex.getPresentationString(),
			StatKey.ReplicationIndex.getPresentationString(),
			StatKey.StdDeviation.getPresentationString(),
			"",
			StatKey.Peaks.getPresentationString(),
			StatKey.Peakcv.getPresentationString(),
			StatKey.Peakratio.getPresentationString(),
			StatKey.Background.getPresentationString(),
			"",
			StatKey.mRMS.getPresentationString(),
			StatKey.gen0.getPresentationString(),
			StatKey.gen1.getPresentationString(),
			StatKey.gen2.getPresentationString(),
			StatKey.gen3.getPresentationString(),
			StatKey.gen4.getPresentationString(),
			StatKey.gen5.getPresentationString(),
			StatKey.gen6.getPresentationString(),
			StatKey.gen7.getPresentationString(),
			StatKey.gen8.getPresentationString()};

	@Override
	public void adjust() {
		Dimension containerSize = new Dimension(150, 200);

		// Re-reads the node on every call instead of relying on the one cached in the constructor;
		// all children are removed and a fresh container is built.
		pnode = pCtrl.getNode();
		removeAll();
		container = new VBox();

		// A non-empty error message replaces all statistics with a single label row.
		final String err = pCtrl.getErrMsg();
		if (err != null && err.length() > 0) {
			container.add(new HBox(new Component[]{new JLabel(err)}));
			GuiFactory.setSizes(container, containerSize);
			add(container);
			return;
		}

		try {
			final List<Statistic> statSet = pnode.getAnalysis().getStatistics().getList();
			// Keyed by presentation string so it can be matched against the order array; if two
			// statistics share a string, the later one wins.
			Map<String, Statistic> statMap = new HashMap<String, Statistic>();
			for (Statistic statistic : statSet) {
				statMap.put(statistic.getStatKey().getPresentationString(), statistic);
			}

			// Throws NullPointerException when there is no Peaks statistic; the catch below then
			// returns, and because removeAll has already run the pane is left empty.
			int numberPeaks = (int) statMap.get(StatKey.Peaks.getPresentationString()).getValue();

			for (String key : statsInV9Order) {
				if (key.equals("")) {
					container.add(new HBox(new Component[]{new JLabel(""), new JLabel("")}));
				} else {
					// only show generations up to the number of detected peaks
					if (key.contains(sGeneration)) {
						// The generation number is the last character of the key, which fits the
						// single-digit gen0 to gen8 entries; with 3 peaks, gen0 to gen2 are shown
						// and the loop breaks at gen3, skipping the rest of the array.
						int generationNumber = Integer.parseInt(key.substring(key.length() - 1, key.length()));
						if (generationNumber == numberPeaks) {
							break;
						}
					}

					Statistic stat = statMap.get(key);
					// A statistic absent from the analysis is shown as 0.
					double d = 0.0;
					if (stat != null) {
						d = statMap.get(key).getValue();
					}
					// Any key containing Peaks is truncated to an integer, so 3.0 shows as 3; all
					// other keys go through the shared number formatter.
					String val = key.contains("Peaks") ? Integer.toString((int) d) : formatter.formattedDouble(d);
					container.add(new HBox(new Component[]{new JLabel(key + " : "), new JLabel(val)}));
				}

			}

			GuiFactory.setSizes(container, containerSize);
			add(container);

		} catch (final NullPointerException e) {
			return;
		}
	}
}
