/*
 * Toggle action that passes its command and selected state to its LEChart and, when several
 * figures are selected in that chart's editor, to every other selected chart box's LEChart.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.gui.actions.AbstractToggleAction;

import java.awt.event.ActionEvent;

public class LEChartToggleAction extends AbstractToggleAction {
	private static final long serialVersionUID = 1L;
	private LEChart leChart;

	public LEChartToggleAction(ChartCommand cmd, LEChart chart, boolean selectedByDefault) {
		super(cmd, chart == null ? null : chart.getActionManager());
		this.leChart = chart;
		setSelected(selectedByDefault);
	}

	/**
	 * The editor argument is ignored; the action starts selected with no chart, so doAction only
	 * logs until setChart is called.
	 */
	public LEChartToggleAction(ChartCommand cmd, LEditor editor) {
		this(cmd, (LEChart)null, true);
	}

	public void setChart(LEChart chart) {
		leChart = chart;
	}

	@Override
	public void doAction(ActionEvent e) {
		if (leChart == null) {
			Debug.println("no leChart for doAction", new Object[]{});
			return;
		}
		boolean selected = this.isSelected();
		leChart.doToggleAction(e.getActionCommand(), selected);
		Editor ed = leChart.getParentEditor();
		// Charts equal to leChart are skipped in the loop, so the source chart is not toggled
		// twice.
		if (ed.getSelectedCount() > 1) {
			for (Fig fig : ed.getSelectedFigs()) {
				if ((fig.isChartBox() && ((FigLightweightChartBox)fig).getLEChart() != leChart)) {
					((FigLightweightChartBox)fig).getLEChart().doToggleAction(e.getActionCommand(), selected);
				}
			}
		}
	}
}
