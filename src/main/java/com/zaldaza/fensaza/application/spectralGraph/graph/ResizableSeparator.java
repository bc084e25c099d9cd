package com.zaldaza.fensaza.application.spectralGraph.graph;

import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Point2D;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Vertical separator that can be dragged to change the preferred width of a component.
 */
public class ResizableSeparator extends JSeparator {
	private FJXTaskPane pane;
	private JComponent mainComponent;

	public ResizableSeparator(FJXTaskPane pane, JComponent mainComponent) {
		super(SwingConstants.VERTICAL);
		this.pane = pane;
		this.mainComponent = mainComponent;
		createUI();
	}

	private void createUI() {
		setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));

		var startPt = new Point2D.Double(0, 0);
		var startWidth = new int[1];

		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 1) {
					startPt.setLocation(e.getXOnScreen(), e.getYOnScreen());
					startWidth[0] = mainComponent.getPreferredSize().width;
					e.consume();
				}
			}
		});

		addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseDragged(MouseEvent e) {
				if (SwingUtilities.isLeftMouseButton(e)) {
					Dimension preferredSize = mainComponent.getPreferredSize();
					// Dragging left widens the component: with a 300 px preferred width, a press
					// at x=10 and a drag to x=0 give 310. The offset is measured on screen from the
					// press point and applied to the width the component had at the press.
					SwingUtil.setPreferredWidth((int) Math.max(180, startWidth[0] + (startPt.getX() - e.getXOnScreen())), new Component[] { mainComponent });
					// collapse and expand again so the pane lays out with the new width
					pane.setCollapsed(true);
					pane.setCollapsed(false);
				}
			}
		});
	}
}
