/*
 * A Swing component that wraps a FigHeatMapChart built on a throwaway editor for the workspace. It
 * sizes the figure and delegates to it on each paint. On mouse movement it maps the pointer to a
 * cell, stores that cell as the selection, sets the tooltip to the cell's value and repaints so
 * the highlight follows the pointer.
 */
package com.zaldaza.fensaza.application.compeditor;

import com.zaldaza.fensaza.application.comp.EngineSSM;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;

public class HeatMapChart extends JComponent {

	private FigHeatMapChart chart;

	public HeatMapChart(Workspace ws) {
		Editor ed = new Editor(ws){};
		chart = new FigHeatMapChart(ed);
		addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseMoved(MouseEvent e) {
				Point rowColumnFrom = chart.getRowColumnFrom(e.getPoint());
				chart.setRowColumnSelected(rowColumnFrom);
				StringBuilder buffer = new StringBuilder();
				if (rowColumnFrom!=null) {
					EngineSSM matrix = chart.getMatrix();
					IntlFormatter intlFormatter = new IntlFormatter(2);
					// The value is read by the hovered column and row indexes and shown with two
					// decimals; outside the grid the tooltip text is empty.
					buffer.append(intlFormatter.formattedDouble(matrix.get(rowColumnFrom.x, rowColumnFrom.y)));
				}
				setToolTipText(buffer.toString());
				repaint();
			}
		});
	}

	public void init(Transform t, EngineSSM engine) {
		chart.init(t,engine);
	}
	public void setParameterLabel(int p, String text) {
		chart.setParameterLabel(p,text);
	}
	
	public FigHeatMapChart getChart() {
		return chart;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (chart!=null) {
			// The size must be set before painting, because the figure's whole layout is derived
			// from getSize.
			chart.setSize(getSize());
			chart.doPaint((Graphics2D)g);
		}
	}

}
