/*
 * Turns a filled StatList into a Swing panel or a text block. The list holds one value per given
 * statistic, followed by the cell count of each generation at index statTypes.length + i. The
 * panel places statistic names beside their values in one block and generation labels beside
 * counts in another. The text form prints the same values, with the counts right-justified.
 */
package com.zaldaza.fensaza.application.graphwindow.proliferation;

import com.zaldaza.fensaza.application.graphwindow.kinetics.view.KineticsPanelSet;
import com.zaldaza.fensaza.core.StatList;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;

/**
 * StatList for Proliferation stats: the given statistics, followed by
 * the cell count of each generation.
 */
public class ProliferationStatMap extends StatList {
	private static final long serialVersionUID = 1L;

	protected static final DictKey GENERATION = new DictKey("plat.proliferation.generation");
	protected static final DictKey CELLCOUNTS = new DictKey("plat.proliferation.cellcounts");

	/**
	 * Fixed at 8, the number of generation statistics in ProliferationStatistic.generations.
	 */
	private int nPeaks = 8;

	public FJPanel buildStatPanel(Statistic[] statTypes) {
		FJPanel pan = new FJPanel();
		pan.setLayout(new BoxLayout(pan, BoxLayout.PAGE_AXIS));
		VBox col1 = new VBox();
		VBox col2 = new VBox();

		// Bounded by both lengths, so a short list shows fewer rows. A null value shows
		// CALC_ERROR.
		for (int i = 0; i < statTypes.length && i < size(); i++) {
			Double value = get(i).getValue();
			col1.add(new JLabel(statTypes[i].getPresentationString() + ": "));
			HBox line2 = new HBox();
			line2.add(Box.createHorizontalGlue());
			if (value != null) {
				line2.add(new JLabel(numberFormat.format(value)));
			} else {
				line2.add(new FJLabel(CALC_ERROR));
			}

			col2.add(line2);
		}

		VBox c3 = new VBox();
		VBox c4 = new VBox();
		// Each generation label is added before the size check, so the first generation beyond the
		// list shows a label without a count. For example, 10 statistics and size 12 give counts
		// for generations 0 and 1, then a bare label 2.
		for (int i = 0; i < nPeaks; i++) {
			FJLabel lab1 = new FJLabel(GENERATION);
			JLabel lab2 = new JLabel(" " + i + ": ");
			c3.add(new HBox(false, new Component[]{lab1, lab2}));
			if (statTypes.length + i >= size())
				break;
			Double value = get(statTypes.length + i).getValue();

			HBox c4line = new HBox();
			c4line.add(Box.createHorizontalGlue());
			if (value != null) {
				// Counts are shown as whole numbers, dropping any fraction.
				c4line.add(new JLabel(numberFormat.format(value.intValue())));
			} else {
				c4line.add(new FJLabel(CALC_ERROR));
			}

			c4line.add(Box.createRigidArea(new Dimension(36, 4)));
			c4.add(c4line);
		}


		VBox v1 = new VBox();
		v1.add(new HBox(false, new Component[]{new FJLabel(KineticsPanelSet.STATS, FontUtil.BoldDialog11)}));
		v1.add(new HBox(false, new Component[]{col1, Box.createRigidArea(BoxConstants.SPACE24), col2}), Box.createRigidArea(new Dimension(36, 4)));

		VBox v2 = new VBox();
		v2.add(new HBox(false, new Component[]{new FJLabel(CELLCOUNTS, FontUtil.BoldDialog11)}));
		v2.add(new HBox(false, new Component[]{c3, Box.createRigidArea(BoxConstants.SPACE24), c4}));
		v2.add(Box.createVerticalGlue());

		HBox fullrow = new HBox(false, new Component[]{Box.createRigidArea(BoxConstants.SPACE24), v1, Box.createRigidArea(new Dimension(48, 4)), v2});
		pan.add(fullrow);

		return pan;
	}


	/**
	 * Unlike the panel, this reads every index without a size check, so the list must hold at
	 * least statTypes.length + 8 entries. Null statistics are skipped and null counts print as 0.
	 */
	public String buildStatString(Statistic[] statTypes) {
		StringBuffer sb = new StringBuffer();

		int size = statTypes.length;
		for (int i = 0; i < size; i++) {
			Double value = get(i).getValue();
			if (value != null)
				sb.append(statTypes[i].getPresentationString()).append(": \t").append(numberFormat.format(value)).append("\n");
		}
		sb.append("\n" + CELLCOUNTS.lookup() + "\n");

		for (int i = 0; i < nPeaks; i++) {
			sb.append(GENERATION.lookup()).append(" ").append(i).append(": \t");
			Double value = get(size + i).getValue();
			int iv = value == null ? 0 : value.intValue();
			// Pads with eleven spaces and keeps the last ten characters. For example, "1234"
			// becomes six spaces plus "1234". A formatted count longer than ten characters loses
			// its leading characters.
			String valString = "           " + numberFormat.format(iv);
			int len = valString.length();  //right justify
			valString = valString.substring(len - 10, len);
			sb.append(" ").append(valString).append("\n");
		}

		return sb.toString();
	}
}
