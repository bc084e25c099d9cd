/*
 * Lays out components in two vertical columns side by side, with fixed gaps at the edges and
 * between the columns. Each column is a Y-axis box that ends in vertical glue. Every addition goes
 * through the private add, which keeps that glue last, so the stacked content stays at the top of
 * its column.
 */
package com.zaldaza.lib.gui.panels;

import com.zaldaza.lib.gui.AntiAliasedPanel;
import com.zaldaza.lib.gui.BoxConstants;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class TwoUpBoxPanel extends AntiAliasedPanel {
    private static final long serialVersionUID = 1L;

    private JPanel fLeftPanel;

    private JPanel fRightPanel;

    private Component fLeftGlue, fRightGlue;

    public TwoUpBoxPanel() {
        super();
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(Box.createRigidArea(BoxConstants.COMPONENT_SPACE));
        fLeftPanel = new JPanel();
        fLeftPanel.setLayout(new BoxLayout(fLeftPanel, BoxLayout.Y_AXIS));
        fLeftGlue = Box.createVerticalGlue();
        fLeftPanel.add(fLeftGlue);
        add(fLeftPanel);
        add(Box.createRigidArea(BoxConstants.COMPONENT_SPACE));
        fRightPanel = new JPanel();
        fRightPanel.setLayout(new BoxLayout(fRightPanel, BoxLayout.Y_AXIS));
        fRightGlue = Box.createVerticalGlue();
        fRightPanel.add(fRightGlue);
        add(fRightPanel);
        add(Box.createRigidArea(BoxConstants.COMPONENT_SPACE));
    }

    public void addLeft(JComponent c) {
        // Each added component is left-aligned so that the column's BoxLayout lines it up along
        // the left edge.
        c.setAlignmentX(LEFT_ALIGNMENT);
        add(fLeftPanel, fLeftGlue, c);
    }

    public void addRight(JComponent c) {
        c.setAlignmentX(LEFT_ALIGNMENT);
        add(fRightPanel, fRightGlue, c);
    }

    protected void addLeftSpacer() {
        add(fLeftPanel, fLeftGlue, Box.createRigidArea(BoxConstants.COMPONENT_SPACE));
    }

    protected void addRightSpacer() {
        add(fRightPanel, fRightGlue, Box.createRigidArea(BoxConstants.COMPONENT_SPACE));
    }

    /**
     * Removing the glue and adding it back after the gap and the component keeps it at the end;
     * otherwise new components would land below the glue.
     */
    private void add(JPanel panel, Component glue, Component c) {
        panel.remove(glue);
        panel.add(Box.createRigidArea(BoxConstants.COMPONENT_SPACE));
        panel.add(c);
        panel.add(glue);
    }

}
