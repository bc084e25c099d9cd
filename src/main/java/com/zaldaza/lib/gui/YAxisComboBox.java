/*
 * A vertical axis selector that draws its label rotated a quarter turn, so the text reads from
 * bottom to top. A mouse press with control gives the next-Y action and a press with shift the
 * previous-Y one, and control wins when both are held. When nothing is selected and the graph spec
 * is one-dimensional, the spec's display type stands in as the selected item. Painting blanks the
 * inherited text and paints the base. It then draws a badge at the top center, and a triangle and
 * the shortened label inside a rotation about the box's center.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.graphwindow.actions.GWNavAction;
import com.zaldaza.fensaza.core.GraphSpec;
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
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;

public class YAxisComboBox extends AxisComboBox implements ActionListener {
    private static final long serialVersionUID = 1L;
    static final double NINETY_DEGREES = Math.toRadians(90.0);
    private final boolean drawArrow = true;

    @Override
    public boolean isXAxis() {
        return false;
    }

    public YAxisComboBox(Font font, AxisComboBoxGraphContainerInterface ownr) {
        super(null, font, ownr);
        add3more = true;
    }

    @Override
    public FJAction getActionForInput(MouseEvent mev) {
        int id = mev.getID();
        if (id != MouseEvent.MOUSE_PRESSED)
            return null;
        AbstractGraphWinController cont = fPanel.getController();
        if (SwingUtil.isControlDown(mev))
            return new GWNavAction(GWCommand.NEXTY, cont);
        if (mev.isShiftDown())
            return new GWNavAction(GWCommand.PREVY, cont);
        return null;
    }

    public Component[] getFilteredComponent(Component[] p) {
        return null;
    }

    @Override
    public Object getSelectedItem() {
        // Only a null selection on a one-dimensional spec is replaced; otherwise the stored item,
        // possibly null, is returned.
        if (fSelectedItem == null) {
            GraphSpec spec = fPanel.getController().getGraphSpec();
            if (spec.is1D()) {
                return spec.getDisplayType();
            }
        }

        return fSelectedItem;
    }

    @Override
    public void paint(Graphics g) {
        // Emptied so the base paint does not draw the text beneath the rotated label.
        setText("");
        super.paint(g);
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        drawCompBadge(g, this.getWidth() / 2 - 7, 3, 12);
        String paramText = getSelectedItemText();
        g2d.setColor(Color.black);

        FontMetrics metrics = g2d.getFontMetrics();
        int width = this.getWidth() / 2;
        int height = this.getHeight() / 2;
        {
            // Saved so the rotation is undone at the end and later painting is not turned.
            AffineTransform oldTransform = g2d.getTransform();
            // Translating, rotating by -90 degrees and translating back turns the drawing about
            // the box's center, so the label stays centered.
            g2d.translate(width, height);

            g2d.rotate(Math.toRadians(-90.0));
            g2d.translate(-width, -height);

            if (isEnabled()) {
                Font f = g2d.getFont();
                // The arrow is drawn in the FontUtil.dlog10 font, then the previous font is
                // restored.
                g2d.setFont(FontUtil.dlog10);
                String s = "\u25C4";
                int h = height + 5;
                g2d.drawString(s, width - this.getHeight() / 2 + 9, h);
                g2d.setFont(f);
            }

            int stringWidth = metrics.stringWidth(paramText);
            boolean wasShortened = false;
            // Drops three characters at a time until the text fits in height - 50 pixels or is 3
            // characters or fewer, then adds an ellipsis; in a 150-pixel-high box the limit is 100
            // pixels.
            while (paramText.length() > 3 && stringWidth > this.getHeight() - 50) {
                paramText = paramText.substring(0, paramText.length() - 3);
                stringWidth = metrics.stringWidth(paramText);
                wasShortened = true;
            }
            if (wasShortened)
                paramText = paramText + "...";
            g2d.drawString(paramText, width - stringWidth / 2, height + 5);
            g2d.setTransform(oldTransform);
        }
    }
}
