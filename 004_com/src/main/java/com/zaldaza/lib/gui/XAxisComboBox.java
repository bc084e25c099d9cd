/*
 * Axis selector for a graph's horizontal axis. A mouse press with control or shift held becomes a
 * navigation action to the next or previous X parameter, sent through the container's controller.
 * Painting replaces the normal label with three things: a badge, the selected item's name centred
 * and shortened to fit, and a drop-down arrow when enabled.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.graphwindow.actions.GWNavAction;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.AxisComboBox;
import com.zaldaza.lib.gui.panels.AxisComboBoxGraphContainerInterface;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;

/**
 * Axis combo box for the X axis
 *
 */
public class XAxisComboBox extends AxisComboBox {
	private static final long serialVersionUID = 1L;

	public XAxisComboBox(Font font, AxisComboBoxGraphContainerInterface fPanel) {
		super(null, font, fPanel);
	}

	@Override
	public boolean isXAxis() {
		return true;
	}

	@Override
	public FJAction getActionForInput(MouseEvent e) {
		// Only presses can produce navigation. Control is checked before shift, so with both held
		// the action moves to the next X. A plain press, or any other event type, returns null.
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			AbstractGraphWinController fController = fPanel.getController();
			if (SwingUtil.isControlDown(e)) {
				return new GWNavAction(GWCommand.NEXTX, fController);
			} else if (e.isShiftDown()) {
				return new GWNavAction(GWCommand.PREVX, fController);
			}
		}
		return null;
	}

	@Override
	public void paintComponent(Graphics graphics) {
		// Clearing the text first leaves the label to paintString, which draws the selected item
		// itself after the superclass has painted.
		setText("");
		super.paintComponent(graphics);
		Graphics2D g = (Graphics2D) graphics;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// make space for comp arrow
		final int size = 12;
		// With size 12, the badge sits 3 px from the left edge, and a top of height/2 - 7 places
		// it roughly across the vertical middle.
		drawCompBadge(graphics, 3, getHeight()/2-7, size);

		paintString(getSelectedItemText(), g);
	}

	protected void paintString(String text, Graphics2D g) {
		FontMetrics fm = g.getFontMetrics();
		final int cw = getWidth() / 2;
		final int ch = getHeight() / 2;
		g.setColor(Color.black);
		if (isEnabled()) {
			g.drawString("\u25BC", getWidth() - 20, ch + 5);
		}
		if (text != null) {
		    // The width budget leaves 40 px for the badge and the arrow. For example, a 200 px box
		    // allows 160 px of text, centred on x = 100. Math.max keeps the budget at zero instead
		    // of negative for boxes narrower than 40 px.
		    text = StringUtil.truncateText(fm, text, Math.max(0,getWidth() - 40));
			g.drawString(text, cw - fm.stringWidth(text) / 2, ch + 5);
		}
	}
}
