/*
 * Draws a Nimbus-style task pane whose title bar can sit on any of the four sides. installUI
 * stores the pane in group, and the geometry methods read its title placement from there: the
 * border reserves the title height on that side, getPreferredSize adds the border's size to the
 * collapsible content's size, and repaintTitleArea and isInBorder work on the same strip.
 * paintBorder moves and rotates the Graphics so that paintUntransformedBorder can always draw the
 * bar as if it were on top. That drawing runs in order: background, chevron controls, focus
 * rectangle, then the title label. Most methods read group, so they need installUI to have run
 * first.
 */
package com.zaldaza.lib.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.plaf.basic.BasicTaskPaneUI;
import org.jdesktop.swingx.plaf.nimbus.NimbusTaskPaneUI;

public class FJTaskPaneUI extends NimbusTaskPaneUI {

    /**
     * The task pane this UI is installed on.
     */
    private FJXTaskPane group;

    public FJTaskPaneUI() {
        super();
        // Sets the inherited title bar height field to 20 pixels; the title strip geometry below
        // is built on this height.
        titleHeight = 20;
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        // The cast limits this UI to FJXTaskPane; installing it on a plain JXTaskPane throws
        // ClassCastException.
        group = (FJXTaskPane) c;
    }

    public static ComponentUI createUI(JComponent x) {
        // Swing's UIManager calls this static factory by reflection. Each pane needs its own
        // instance because the UI keeps per-pane state in group.
        return new FJTaskPaneUI();
    }

    @Override
    protected Border createPaneBorder() {
        return new FJPaneBorder();
    }

    /**
     * Forces a repaint on the title area.
     */
    public void repaintTitleArea() {
        // Finds the strip the bar covers and repaints only that strip. For example, a RIGHT title
        // on a 200x100 pane with h = 20 gives minx 180, w 20 and ht 100. A TOP title gives 0, 0,
        // the full width and 20.
        int h = getTitleHeight(group);
        boolean horizontal = isSideTitle();
        int minx = 0;
        int miny = 0;
        int w = 0;
        int ht = 0;
        switch (group.getTitlePlacement()) {
            case BOTTOM:
                miny = group.getHeight() - h;
                break;
            case RIGHT:
                minx = group.getWidth() - h;
                break;
            case LEFT:
            case TOP:
                break;
        }
        w = horizontal ? h : group.getWidth();
        ht = horizontal ? group.getHeight() : h;
        group.repaint(minx, miny, w, ht);
    }

    /**
     * Returns true when the event lies inside the title band on the placement side. For example,
     * with BOTTOM, height 100 and bh 20, the test is y > 80. TOP and any other value fall through
     * to y < bh.
     */
    protected boolean isInBorder(MouseEvent ev) {
        int bh = getTitleHeight(ev.getComponent());
        switch (group.getTitlePlacement()) {

            case RIGHT:
                return ev.getX() > (group.getWidth() - bh);
            case BOTTOM:
                return ev.getY() > (group.getHeight() - bh);
            case LEFT:
                return ev.getX() < bh;
        }

        return ev.getY() < bh;
    }

    /**
     * {@inheritDoc}
     */
    public Dimension getPreferredSize(JComponent c) {
        // Uses the superclass size until a pane is installed and its first child is the
        // collapsible content.
        if ((group == null) || !(group.getComponent(0) instanceof JXCollapsiblePane)) {
            return super.getPreferredSize(c);
        }
        Dimension dimension = ((JXCollapsiblePane) group.getComponent(0)).getPreferredSize();
        Border b = group.getBorder();
        if (b instanceof FJPaneBorder) {
            FJPaneBorder fjBorder = (FJPaneBorder) b;
            // sync the mnemonic, the label might not be set yet
            if (fjBorder.getLabel() != null) {
                fjBorder.getLabel().setDisplayedMnemonic(group.getMnemonic());
            }
            Dimension d = fjBorder.getPreferredSize(group);

            // A side bar is rotated, so the border's preferred width runs along the pane's height.
            // For example, content of 150x80 and a border of 120x20 with a LEFT title give height
            // max(80, 120) = 120 and width 150 + 20 = 170.
            if (isSideTitle()) {
                dimension.height = Math.max(dimension.height, d.width);
                dimension.width += d.height;
            } else {
                dimension.width = Math.max(dimension.width, d.width);
                dimension.height += d.height;
            }
        } else {
            if (isSideTitle()) {
                // Without an FJPaneBorder, only the title height is added, along the axis the
                // title occupies.
                dimension.width += getTitleHeight(c);
            } else {
                dimension.height += getTitleHeight(c);
            }
        }
        return dimension;
    }

    public boolean isSideTitle() {
        switch (group.getTitlePlacement()) {

            case RIGHT:
            case LEFT:
                return true;
            case BOTTOM:
            case TOP:
                break;
        }

        return false;
    }

    /**
     * The border of the task pane. The border consists of a
     * title label and a line.
     * <p/>
     * Differs from the base class in that there may be a non zero title placement
     */
    class FJPaneBorder extends NimbusPaneBorder {
        FJPaneBorder() {
            super();
        }

        public JLabel getLabel() {
            return label;
        }

        /**
         * {@inheritDoc}
         */
        public Insets getBorderInsets(Component c) {
            // Reserves h pixels on the side that holds the title. When there is no group or no
            // placement yet, the inset goes at the top.
            int h = getTitleHeight(c);
            if (group != null && group.getTitlePlacement() != null) {
                switch (group.getTitlePlacement()) {

                    case RIGHT:
                        return new Insets(0, 0, 0, h);
                    case BOTTOM:
                        return new Insets(0, 0, h, 0);
                    case LEFT:
                        return new Insets(0, h, 0, 0);
                }
            }
            return new Insets(h, 0, 0, 0);
        }

        /**
         * @return the length of the title bar along its long side
         */
        public int getBarWidth() {
            return isSideTitle() ? group.getHeight() : group.getWidth();
        }

        /**
         * Differs from the base class in that there may be a non zero title placement.
         * Rotates the painting.
         *
         * @param c The JXTaskPane group.
         */
        public void paintBorder(Component c, Graphics g, int x, int y,
                                int width, int height) {
            // RIGHT moves the origin to the right edge and turns a quarter clockwise, so the bar's
            // top edge lies along the right side. LEFT moves the origin to the bottom-left corner
            // and turns counter-clockwise, so the bar runs from bottom to top along the left side.
            FJXTaskPane tp = (FJXTaskPane) c;
            Graphics2D g2 = (Graphics2D) g;
            AffineTransform oldTransform = g2.getTransform();
            int h = getTitleHeight(c);
            // Resets the inherited titleOver colour on each paint, before any title drawing reads
            // it.
            titleOver = new Color(0x791919);

            switch (tp.getTitlePlacement()) {
                case BOTTOM:
                    g2.translate(0, tp.getHeight() - h);
                    break;
                case RIGHT:
                    g2.translate(tp.getWidth() - 1, 0);
                    g2.rotate(Math.PI / 2);
                    break;
                case LEFT:
                    g2.translate(0, tp.getHeight() - 1);
                    g2.rotate(-Math.PI / 2);
                    break;
                default:
                    break;
            }
            // from here on the title is painted in the translated/rotated space.

            paintUntransformedBorder(tp, g2);
            /*
             * Restore the original transform in case the Graphics object
             * is reused by the parent
             */
            g2.setTransform(oldTransform);
        }

        /**
         * Paints the title bar as if it were placed on top; the caller sets up the transform.
         *
         * @param tp
         * @param g2
         */
        public void paintUntransformedBorder(FJXTaskPane tp, Graphics2D g2) {
            // roundHeight is read here before paintTitleBackground assigns 7 to it further on, so
            // this geometry uses whatever value it holds at this point. With w 200, h 20 and a
            // round height of 7, the icon pane is 6 pixels square at left 180 and top 6, and the
            // label spans 3..180.
            int w = getBarWidth();
            int h = getTitleHeight(tp);

            int iconPaneSize = h - 2 * getRoundHeight();
            int iconPaneLeft = w - h;
            int iconPaneTop = getRoundHeight() - 1;

            int labelPaneLeft = 3;
            int labelPaneTop = 0;
            int labelPaneWidth = w - h - 3;

            if (!tp.getComponentOrientation().isLeftToRight()) {
                // Mirrors both panes across the bar for right-to-left text. In the example above,
                // the icon pane moves to 200 - 180 - 6 = 14 and the label pane to 200 - 3 - 177 =
                // 20.
                iconPaneLeft = w - iconPaneLeft - iconPaneSize;
                labelPaneLeft = w - labelPaneLeft - labelPaneWidth;
            }

            // The background goes first so the controls, the focus rectangle and the label paint
            // over it.
            paintTitleBackground(tp, g2);
            paintExpandedControls(tp, g2,
                    iconPaneLeft, iconPaneTop, iconPaneSize, iconPaneSize);
            // setup the label and (maybe) icon
            Color titleColor = getPaintColor(tp);
            if (tp.hasFocus()) {
                paintFocus(g2, titleColor, 3, 3, w - 6, h - 6);
            }
            paintTitle(tp, g2, titleColor, labelPaneLeft, labelPaneTop, labelPaneWidth, h);
        }

        protected void paintTitleBackground(JXTaskPane tp, Graphics g) {
            Paint oldPaint = ((Graphics2D) g).getPaint();
            int w = getBarWidth();
            int h = getTitleHeight(tp);
            // Assigned on each paint, so later getRoundHeight calls return 7, including the pane
            // geometry of the next paint.
            roundHeight = 7; // Override the Nimbus default.

            // back drop
            if (tp.isSpecial()) {
                // Overlaps a rounded rectangle 2r tall with a plain rectangle from r down to h.
                // Only the top corners end up rounded.
                g.setColor(specialTitleBackground);
                g.fillRoundRect(0, 0, w, 2 * getRoundHeight(), getRoundHeight(), getRoundHeight());
                g.fillRect(0, getRoundHeight(), w, h - getRoundHeight());
            } else {
                // The gradient's x stays fixed at w/2, so colour changes only vertically, from the
                // top edge to h, with stops at 0, 0.5 and 1.
                Color[] colors = {new Color(0xE3E3E3), new Color(0xEFEFEF), new Color(0xF5F5F5)};
                float[] midpoints = {0f, 0.5f, 1f};
                LinearGradientPaint paintGradient =
                        new LinearGradientPaint(w / 2, 0, w / 2, h, midpoints, colors);
                ((Graphics2D) g).setPaint(paintGradient);
                ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
                ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
                ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                // The same overlap trick as the special branch: a rounded top half and a square
                // fill from r to h.
                g.fillRoundRect(0, 0, w, h / 2, getRoundHeight(), getRoundHeight());
                g.fillRect(0, getRoundHeight(), w, h - getRoundHeight());
            }

            // outline border
            g.setColor(new Color(0x999999));
            // The outline is h + r tall, so its lower rounded corners fall below the bar. Only the
            // top corners show, and the line at h - 1 closes the bar's bottom edge.
            g.drawRoundRect(0, 0, w - 1, h + getRoundHeight(), getRoundHeight(), getRoundHeight());
            g.drawLine(0, h - 1, w, h - 1);

            g.setColor(new Color(0xDFFBFE));
            g.drawLine(1, h - 2, w - 2, h - 2);

            g.setColor(new Color(0xffffff));
            // Inset by r/2 at both ends so the highlight stays inside the rounded corners. With r
            // = 7 it runs from 3 to w - 3.
            g.drawLine(getRoundHeight() / 2, 1, w - (getRoundHeight() / 2), 1);

            // restore the original paint
            ((Graphics2D) g).setPaint(oldPaint);
        }

        /* (non-Javadoc)
         * @see org.jdesktop.swingx.plaf.nimbus.NimbusTaskPaneUI.NimbusPaneBorder#paintTitle(org.jdesktop.swingx.JXTaskPane, java.awt.Graphics, java.awt.Color, int, int, int, int)
         */
        @Override
        protected void paintTitle(JXTaskPane taskPane, Graphics g, Color titleColor, int labelPaneLeft, int labelPaneTop, int labelPaneWidth, int labelPaneHeight) {
            // Apply the pane's title alignment to the label.
            configureLabel(taskPane);
            // Runs after configureLabel so the pane's title label position wins. The value is read
            // from group, not from taskPane.
            label.setHorizontalAlignment(group.getTitleLabelPosition());
            super.paintTitle(taskPane, g, titleColor, labelPaneLeft, labelPaneTop, labelPaneWidth, labelPaneHeight);
        }

        /**
         * Paint the up/down chevrons in the title as appropriate.
         * FJ Modified to display two chevrons for the RIGHT and LEFT orientations.
         */
        protected void paintChevronControls(JXTaskPane taskPane, Graphics g,
                                            int iconPaneX, int iconPaneY, int iconPaneWidth, int iconPaneHeight) {
            // A side title draws two chevrons of the same direction, one above the other. The
            // first is centred horizontally and ends at the vertical middle of the icon pane, and
            // the second starts 1 pixel below it. For example, pane top 6, pane height 6 and a
            // 4-pixel chevron give y 5 and y 10.
            if (isSideTitle()) {
                BasicTaskPaneUI.ChevronIcon chevron;
                if (taskPane.isCollapsed()) {
                    chevron = new BasicTaskPaneUI.ChevronIcon(true);
                } else {
                    chevron = new BasicTaskPaneUI.ChevronIcon(false);
                }

                int w = chevron.getIconWidth();
                int h = chevron.getIconHeight();
                int xPos = iconPaneX + iconPaneWidth / 2 - w / 2;
                int yPos = iconPaneY + (iconPaneHeight / 2 - h);
                chevron.paintIcon(taskPane, g, xPos, yPos);
                chevron.paintIcon(taskPane, g, xPos, yPos + h + 1);
            } else {
                super.paintChevronControls(taskPane, g, iconPaneX, iconPaneY, iconPaneWidth, iconPaneHeight);
            }
        }
    }
}
