/*
 * Customises the Flamingo ribbon. After the base sync, and only when the ribbon sits in an
 * FJRibbonFrame, it adds small action-only buttons for new, config, prefs and go, each depending
 * on its action and the workspace preferences, and it always adds a help button. The background is
 * a vertical gradient with an engraved line under the task toggle row and optional lines at the
 * bottom. Painting the task area draws a two-pixel divider after each band of the selected task.
 * installComponents makes the inner panels transparent and swaps the taskbar panel for one that
 * draws a rounded outline. Fixed taskbar and toggle-row heights decide where the engraved line
 * falls.
 */
package com.zaldaza.lib.ribbon.ui;

import com.zaldaza.Prefs;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.swing.FJCommandButton;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionListener;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.ComponentUI;

import org.apache.batik.ext.awt.LinearGradientPaint;
import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbonFrame;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;
import org.pushingpixels.flamingo.internal.ui.ribbon.BasicRibbonUI;
import org.pushingpixels.flamingo.internal.utils.RenderingUtils;

public class FJRibbonUI extends BasicRibbonUI {
    /**
     * Client property key read by paintBackground; a Boolean true hides the two bottom lines, and
     * an absent value counts as false.
     */
    public static final String NO_BOTTOM_OUTLINE = "noBottomOutline";
    public static Color DIVIDER_GRAD_1 = new Color(0x2bc2a3, true);
    public static Color DIVIDER_GRAD_2 = new Color(0xff20928e, true);
    public static Color DIVIDER_HL_GRAD_1 = new Color(0x2bc2a3, true);
    public static Color DIVIDER_HL_GRAD_2 = new Color(0xff20928e, true);
    public static Color BG_GRAD_1 = new Color(0x30302f);
    public static Color BG_GRAD_2 = new Color(0x30302f);
    public static Color MID_LINE_HL = new Color(0x30302f);
    public static Color BOTTOM_LINE_HL = new Color(0x30302f);

    public static Color ENGRAVE_LINE_GRAD_1 = new Color(0x2bc2a3);
    public static Color ENGRAVE_LINE_GRAD_2 = new Color(0x30302f);


    public static ComponentUI createUI(JComponent c) {
        return new FJRibbonUI();
    }

    @Override
    public void syncRibbonState() {
        JRibbonFrame rf = ribbon.getRibbonFrame();
        super.syncRibbonState();

        FJCommandButton ribNewButton = null;
        FJCommandButton ribConfigButton = null;
        FJCommandButton prefsButton = null;
        JCommandButton helpButton = null;
        FJCommandButton goButton = null;
        String username = null;
        // For any other frame type no buttons are added, and only the revalidate and repaint below
        // run.
        if (rf instanceof FJRibbonFrame) {
            FJRibbonFrame frame = (FJRibbonFrame) rf;

            SWorkspace ws = frame.getWorkspace();
            FJAction newAction = frame.getNewAction();
            FJAction configAction = frame.getConfigButtonAction();
            FJAction helpAction = frame.getHelpAction();
            FJAction goAction = frame.getGoAction();
            FJAction prefsAction = frame.getPrefsAction();

            // The frame must have a workspace here, because its preferences gate the new, config
            // and prefs buttons.
            Prefs prefs = ws.getPrefs();

            // The new button is added only when the action exists and the preferences allow adding
            // reports. Unlike the others, it gets no accelerator on the frame.
            if (newAction != null && prefs.canAddReports()) {
                ribNewButton = new FJCommandButton(newAction);
                username = ApplicationInfo.getApplication().getUserName();
                ribNewButton.setDisplayState(CommandButtonDisplayState.SMALL);
                ribNewButton.setCommandButtonKind(JCommandButton.CommandButtonKind.ACTION_ONLY);

                ribbon.add(ribNewButton);
                IconUtil.reinstantiateCommandButtonIcon(ribNewButton);
            }
            // Every added button gets the same setup: SMALL display, ACTION_ONLY kind, added to
            // the ribbon, and then its icon re-created.
            if (configAction != null && prefs.canEditRibbons()) {
                ribConfigButton = new FJCommandButton(configAction);
                frame.addAcceleratorToFrame(configAction, ribConfigButton);
                ribConfigButton.setDisplayState(CommandButtonDisplayState.SMALL);
                ribConfigButton.setCommandButtonKind(JCommandButton.CommandButtonKind.ACTION_ONLY);

                ribbon.add(ribConfigButton);
                IconUtil.reinstantiateCommandButtonIcon(ribConfigButton);
            }
            if (prefs.canSetPrefs() && prefsAction != null) {
                prefsButton = new FJCommandButton(prefsAction);
                prefsButton.setDisplayState(CommandButtonDisplayState.SMALL);
                prefsButton.setCommandButtonKind(JCommandButton.CommandButtonKind.ACTION_ONLY);
                frame.addAcceleratorToFrame(prefsAction, prefsButton);
                ribbon.add(prefsButton);
                IconUtil.reinstantiateCommandButtonIcon(prefsButton);
            }
            // Unlike the buttons above, the go button depends only on its action being present.
            if (goAction != null) {
                goButton = new FJCommandButton(goAction);
                goButton.setDisplayState(CommandButtonDisplayState.SMALL);
                goButton.setCommandButtonKind(JCommandButton.CommandButtonKind.ACTION_ONLY);
                frame.addAcceleratorToFrame(goAction, goButton);
                ribbon.add(goButton);
                IconUtil.reinstantiateCommandButtonIcon(goButton);
            }

            // A help button is always added in this branch. It comes either from the frame's help
            // action, with an accelerator, or from an empty-text button with the ribbon's help
            // icon that is wired to the ribbon's help listener.
            if (helpAction != null) {
                helpButton = new FJCommandButton(helpAction);
                frame.addAcceleratorToFrame(helpAction, helpButton);
            } else {
                // no help action, so fall back to the ribbon's help action listener
                helpButton = new JCommandButton("", ribbon.getHelpIcon());
                ActionListener listener = ribbon.getHelpActionListener();
                helpButton.getActionModel().addActionListener(listener);
            }
            helpButton.setDisplayState(CommandButtonDisplayState.SMALL);
            helpButton.setCommandButtonKind(JCommandButton.CommandButtonKind.ACTION_ONLY);
            ribbon.add(helpButton);
            IconUtil.reinstantiateCommandButtonIcon(helpButton);

        }
        // The layout is revalidated so the newly added buttons get sizes and positions.
        ribbon.revalidate();
        ribbon.repaint();
    }

    @Override
    protected void paintBackground(Graphics g) {
        // Painting uses a copy of the Graphics, released in the finally block even if drawing
        // throws.
        Graphics2D g2d = (Graphics2D) g.create();

        try {
            // paint the ribbon background
            Rectangle bounds = ribbon.getBounds();
            g2d.setPaint(new GradientPaint(0, 0, BG_GRAD_1, 0, (float) bounds.getMaxY(), BG_GRAD_2));
            g2d.fillRect(0, 0, bounds.width, bounds.height);

            Boolean noBottomOutLine = (Boolean) ribbon.getClientProperty(NO_BOTTOM_OUTLINE);
            if (noBottomOutLine == null) {
                noBottomOutLine = false;
            }
            // Example: with top inset 0 and no title pane, y is 0 + 26 + 22 = 48, so the engraved
            // line is drawn at 48 and its highlight at 49. With a title pane, y is 22.
            int y = ribbon.getInsets().top;
            if (!isUsingTitlePane())
                y += getTaskbarHeight();
            y += getTaskToggleButtonHeight();
            g2d.setStroke(new BasicStroke(1));
            // The engraved line fades left to right from the first colour to the second; the
            // bottom line below uses the reverse order.
            g2d.setPaint(new GradientPaint(bounds.x, 0, ENGRAVE_LINE_GRAD_1, (int) bounds.getMaxX(), 0, ENGRAVE_LINE_GRAD_2));
            g2d.drawLine(bounds.x, y, (int) bounds.getMaxX(), y);

            g2d.setPaint(new GradientPaint(bounds.x, 0, ENGRAVE_LINE_GRAD_2, (int) bounds.getMaxX(), 0, ENGRAVE_LINE_GRAD_1));
            if (!noBottomOutLine) {
                // The bottom pair sits on the last two rows, at getMaxY - 2 and getMaxY - 1, and
                // is skipped when NO_BOTTOM_OUTLINE is true.
                g2d.drawLine(bounds.x, (int) bounds.getMaxY() - 2, (int) bounds.getMaxX(), (int) bounds.getMaxY() - 2);
            }
            g2d.setColor(MID_LINE_HL);
            g2d.drawLine(bounds.x, y + 1, (int) bounds.getMaxX(), y + 1);

            if (!noBottomOutLine) {
                g2d.setColor(BOTTOM_LINE_HL);
                g2d.drawLine(bounds.x, (int) bounds.getMaxY() - 1, (int) bounds.getMaxX(), (int) bounds.getMaxY() - 1);
            }
        } finally {
            g2d.dispose();
        }
    }

    @Override
    protected void paintTaskArea(Graphics g, int x, int y, int w, int h) {
        // With no tasks there are no bands, so no dividers are drawn.
        if (ribbon.getTaskCount() == 0)
            return;

        // Dividers are drawn on a copy of the Graphics, so their paint settings do not reach the
        // caller.
        Graphics2D g2d = (Graphics2D) g.create();
        // draw the dividers between bands
        paintBandDividers(g2d, x, y, w, h);
        g2d.dispose();
    }

    protected void paintBandDividers(Graphics2D g, int x, int y, int w, int h) {
        RibbonTask selectedTask = ribbon.getSelectedTask();
        // Dividers follow only the selected task's bands; with none selected, nothing is drawn.
        if (selectedTask == null)
            return;
        g.setColor(Color.black);
        for (AbstractRibbonBand ribbonBand : selectedTask.getBands()) {
            // Each divider sits at the task area's x plus the band's right edge. Example: x 5 and
            // a band ending at 120 give lines at 125 and 126.
            paintBandDivider(g, x + (int) ribbonBand.getBounds().getMaxX(), y, 2, h);
        }
    }

    protected void paintBandDivider(Graphics2D g, int x, int y, int w, int h) {
        // Both lines use a vertical gradient spanning y to y + h, but each stops at y + h - 2.
        g.setPaint(new GradientPaint(0, y, DIVIDER_GRAD_1, 0, y + h, DIVIDER_GRAD_2));
        g.drawLine(x, y, x, y + h - 2);

        g.setPaint(new GradientPaint(0, y, DIVIDER_HL_GRAD_1, 0, y + h, DIVIDER_HL_GRAD_2));
        g.drawLine(x + 1, y, x + 1, y + h - 2);

    }

    @Override
    protected void installComponents() {
        super.installComponents();
        // Making these panels transparent lets the gradient from paintBackground show through
        // them.
        taskToggleButtonsScrollablePanel.setOpaque(false);
        bandScrollablePanel.setOpaque(false);
        // This must run after super.installComponents, which creates the taskbar panel that gets
        // replaced.
        replaceTaskBarPanel();
    }

    @Override
    public int getTaskbarHeight() {
        // Fixed height, used by paintBackground to place the engraved line when no title pane is
        // in use.
        return 26;
    }

    @Override
    public int getTaskToggleButtonHeight() {
        return 22;
    }

    @Override
    protected BasicRibbonUI.BandHostPanel createBandHostPanel() {
        // The band host panel paints nothing and is not opaque, so the ribbon background shows
        // behind the bands.
        BandHostPanel panel = new FJBandHostPanel();
        panel.setOpaque(false);
        return panel;
    }

    /**
     * The basic UI builds its own taskbar panel and has no factory for it, so ours replaces it at
     * the same place, keeping its name, layout and the components already in it.
     */
    private void replaceTaskBarPanel() {
        JPanel panel = createTaskBarPanel();
        panel.setName(taskBarPanel.getName());
        panel.setLayout(createTaskbarLayoutManager());
        // getComponents returns an array, so moving each child into the new panel does not disturb
        // this loop.
        for (Component c : taskBarPanel.getComponents()) {
            panel.add(c);
        }
        // The z-order index is read before removal, so the new panel goes back into the same slot.
        int index = ribbon.getComponentZOrder(taskBarPanel);
        ribbon.remove(taskBarPanel);
        ribbon.add(panel, index);
        // The field is updated so that later code using taskBarPanel reaches the replacement.
        taskBarPanel = panel;
    }

    protected JPanel createTaskBarPanel() {
        JPanel panel = new FJTaskbarPanel();
        panel.setOpaque(false);
        return panel;
    }

    @Override
    protected BasicRibbonUI.TaskToggleButtonsHostPanel createTaskToggleButtonsHostPanel() {
        return new FJTaskToggleButtonsHostPanel();
    }

    /**
     * A transparent version of the base host panel for the task toggle buttons.
     */
    protected class FJTaskToggleButtonsHostPanel extends BasicRibbonUI.TaskToggleButtonsHostPanel {
        public FJTaskToggleButtonsHostPanel() {
            super();
            this.setOpaque(false);
        }
    }

    /**
     * paintComponent is empty, so the host panel draws no fill of its own.
     */
    protected static class FJBandHostPanel extends BasicRibbonUI.BandHostPanel {
        @Override
        public void paintComponent(Graphics g) {
            // nothing painted here
        }
    }

    /**
     * Non-static, so paintComponent can read the application menu button to decide where the
     * bottom line starts.
     */
    protected class FJTaskbarPanel extends JPanel {
        protected FJTaskbarPanel() {
            super();
        }

        /**
         * A rounded frame around the taskbar components, or null when the taskbar is empty.
         */
        protected Shape getOutline(FJTaskbarPanel panel) {
            int count = panel.getComponentCount();
            if (count == 0) {
                return null;
            }
            Rectangle area = null;
            for (Component c : panel.getComponents()) {
                // The outline covers the union of all child bounds.
                area = area == null ? c.getBounds() : area.union(c.getBounds());
            }
            int height = panel.getHeight() - 1;
            // The shape is twice the panel height with arcs equal to that height, so only its top
            // edge, rounded top corners and sides fall inside the panel. Example: height 25 gives
            // h 24, a 48-pixel-tall shape and arcs of 24; children spanning x 10 to 110 give x 8
            // and width 103.
            return new RoundRectangle2D.Double(area.x - 2, 0, area.width + 3, height + height, height, height);
        }

        @Override
        public void paintComponent(Graphics g) {
            Rectangle b = getBounds();

            Graphics2D g2d = (Graphics2D) g.create();
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            RenderingUtils.installDesktopHints(g2d);
            try {
                Shape s = getOutline(this);
                if (s != null) {
                    // paint engraved outline, fading out towards the bottom
                    g2d.setPaint(new GradientPaint(0, b.y, ENGRAVE_LINE_GRAD_1, 0, (float) b.getMaxY(), ColorUtil.withAlpha(ENGRAVE_LINE_GRAD_1, 0)));
                    // The outline is drawn one pixel higher, and the translation is undone before
                    // the bottom line is painted.
                    g2d.translate(0, -1);
                    g2d.draw(s);
                    g2d.translate(0, 1);

                }

                // paint bottom line across the ribbon
                Color[] colors = new Color[]{ENGRAVE_LINE_GRAD_1, ENGRAVE_LINE_GRAD_1, ENGRAVE_LINE_GRAD_2};
                // The line keeps the first colour for the first 10 percent of its length, then
                // fades to the second colour at the right end.
                float[] fractions = new float[]{0, 0.10f, 1};
                // When the application menu button is visible, the line starts at its right edge
                // and fades in from transparent. Example: a button ending at 40 on a panel ending
                // at 640 is transparent at 40 and fully coloured by 100.
                int x = applicationMenuButton.isVisible() ? (int) applicationMenuButton.getBounds().getMaxX() : 0;
                if (applicationMenuButton.isVisible()) {
                    colors[0] = ColorUtil.withAlpha(colors[0], 0);
                }

                g2d.setPaint(new LinearGradientPaint(x, 0, (int) b.getMaxX(), 0, fractions, colors));
                g2d.drawLine(x, (int) b.getMaxY() - 1, (int) b.getMaxX(), (int) b.getMaxY() - 1);
            } finally {
                g2d.dispose();
            }
        }
    }
}
