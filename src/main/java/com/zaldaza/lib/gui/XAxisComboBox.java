/*
 * A horizontal axis selector that paints its own label and maps modified mouse presses to
 * navigation actions. A press with control gives the next-X action and a press with shift the
 * previous-X one; control is checked first, so holding both gives NEXTX. Painting blanks the
 * inherited text, lets the base class paint, then draws a badge, a drop-down triangle near the
 * right edge and the selected item's text, truncated and centered.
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
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;

public class XAxisComboBox extends AxisComboBox {
    private static final long serialVersionUID = 1L;

    public XAxisComboBox(Font font, AxisComboBoxGraphContainerInterface ownr) {
        super(null, font, ownr);
    }

    @Override
    public boolean isXAxis() {
        return true;
    }

    @Override
    public FJAction getActionForInput(MouseEvent mev) {
        // Only presses yield an action; every other mouse event returns null.
        int id = mev.getID();
        if (id != MouseEvent.MOUSE_PRESSED)
            return null;
        // Without a panel there is no controller, so no shortcut action is made.
        if (fPanel != null) {
            AbstractGraphWinController controller = fPanel.getController();
            if (SwingUtil.isControlDown(mev))
                return new GWNavAction(GWCommand.NEXTX, controller);
            if (mev.isShiftDown())
                return new GWNavAction(GWCommand.PREVX, controller);
        }

        return null;
    }

    public Component[] getFilteredComponent(Component[] p) {
        return null;
    }

    @Override
    public void paintComponent(Graphics g) {
        // Emptying the text keeps the base painting from drawing it under the custom label.
        setText("");
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // A 12-pixel badge near the left edge, its top 7 pixels above the vertical center.
        drawCompBadge(g, 3, this.getHeight() / 2 - 7, 12);
        String paramText = getSelectedItemText();
        paintString(paramText, g2d);
    }

    protected void paintString(String paramText, Graphics2D g2d) {
        g2d.setColor(Color.black);
        FontMetrics metrics = g2d.getFontMetrics();
        int width = this.getWidth() / 2;
        int height = this.getHeight() / 2;
        // Baseline 5 pixels below center, shared by the triangle and the text.
        int h = height + 5;
        if (isEnabled()) {
            String s = "\u25BC";
            int h2 = height + 5;
            g2d.drawString(s, this.getWidth() - 20, h2);
        }
        if (paramText != null) {
            // leave room for the drop-down arrow
            String shorterText = StringUtil.truncateText(metrics, paramText, Math.max(0, this.getWidth() - 40));
            int stringWidth = metrics.stringWidth(shorterText);
            // Centered on the box's midpoint; in a 200-pixel-wide box the text is cut to 160
            // pixels and centered on x = 100.
            g2d.drawString(shorterText, width - stringWidth / 2, h);
        }
    }
}
