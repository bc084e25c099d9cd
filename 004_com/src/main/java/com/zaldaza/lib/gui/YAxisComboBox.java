/*
 * Axis selector for a graph's vertical axis. A mouse press with control or shift held becomes a
 * navigation action to the next or previous Y parameter, sent through the container's controller.
 * Painting draws the whole label turned a quarter turn about the centre. It shows a pointing arrow
 * when enabled, and the item name is cut down to fit the height. When nothing is selected and the
 * graph is one-dimensional, the graph's display type stands in for the selection.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.graphwindow.actions.GWNavAction;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.AxisComboBox;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;

/**
 * Axis combo box for the Y axis
 * 
 */
public class YAxisComboBox extends AxisComboBox implements ActionListener {
	private static final long serialVersionUID = 1L;
	static final double NINETY_DEGREES = Math.toRadians(90);
	private final boolean drawArrow = true;

	@Override
	public boolean isXAxis() {
		return false;
	}

	public YAxisComboBox(Font font, AbstractGraphContainer fPanel) {
		super(null, font, fPanel);
		add3more = true;
	}

	@Override
	public FJAction getActionForInput(MouseEvent e) {
		// Control wins over shift when both are held. Every other case returns null.
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			AbstractGraphWinController fController = fPanel.getController();
			if (SwingUtil.isControlDown(e)) {
				return new GWNavAction(GWCommand.NEXTY, fController);
			} else if (e.isShiftDown()) {
				return new GWNavAction(GWCommand.PREVY, fController);
			}
		}
		return null;
	}

	@Override
	public Object getSelectedItem() {
		// With no stored selection, a 1D graph reports its display type so the box still shows a
		// label. Otherwise the stored item is returned, even if it is null.
		if (fSelectedItem == null) {
			GraphSpec graphSpec = fPanel.getController().getGraphSpec();
			if (graphSpec.is1D()) {
				return graphSpec.getDisplayType();
			}
		}
		return fSelectedItem;
	}

	@Override
	public void paint(Graphics graphics) {
		setText("");
		super.paint(graphics);
		Graphics2D g = (Graphics2D) graphics;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// make space for comp arrow
		drawCompBadge(graphics, getWidth()/2 - 7, 3, 12);
		String text = getSelectedItemText();

		g.setColor(Color.black);
		final FontMetrics fm = g.getFontMetrics();
		final int cw = getWidth() / 2;
		final int ch = getHeight() / 2;
		// The transform is saved, then rotated -90 degrees about the box centre so the text runs
		// bottom to top. It is restored at the end so later painting is not rotated.
		AffineTransform t = g.getTransform();
		g.translate(cw, ch);
		g.rotate(-NINETY_DEGREES);
		g.translate(-cw, -ch);
		if (isEnabled()) {
			Font old = g.getFont();
			g.setFont(FontUtil.dlog10);
			g.drawString("\u25C4", cw - getHeight() / 2 + 9, ch + 5);
			g.setFont(old);
		}
		int tw = fm.stringWidth(text);
		boolean withDots = false;
		// Three characters are dropped at a time until the text fits in height - 50 px or is three
		// characters long or shorter. For example, a 150 px tall box allows 100 px. Any cut sets
		// withDots so an ellipsis is appended.
		while (text.length() > 3 && tw > getHeight() - 50) {
			text = text.substring(0, text.length() - 3);
			tw = fm.stringWidth(text);
			withDots = true;
		}
		if (withDots)
			text += "...";
		g.drawString(text, cw - tw / 2, ch + 5);
		
		g.setTransform(t);
	}
}
