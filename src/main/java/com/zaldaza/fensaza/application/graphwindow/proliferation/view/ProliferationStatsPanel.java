/*
 * Statistics pane that shows a two-decimal RMS line above a replaceable statistics panel. setRMS
 * rewrites the label text. setStats swaps the current panel inside whatever container holds it.
 * clear has no effect.
 */
package com.zaldaza.fensaza.application.graphwindow.proliferation.view;

import com.zaldaza.fensaza.application.graphwindow.proliferation.ProliferationController;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanel;
import com.zaldaza.lib.gui.AbstractGWTaskPaneContainer;
import com.zaldaza.lib.gui.icons.stat;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.panels.FJPerspective;

import java.awt.Container;
import java.text.DecimalFormat;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ProliferationStatsPanel extends AbstractOptionPanel {
    private FJPanel fStatsLabel;
    private JLabel fRMSLabel;
    /**
     * Shared by every instance. It rounds to two decimals, e.g. 1.2345 shows as "1.23".
     */
    private static DecimalFormat formatter = new DecimalFormat("0.00");

    public ProliferationStatsPanel(FJPerspective perspective, AbstractGWTaskPaneContainer optionPanelSet, ProliferationController pcon) {
        super(perspective, optionPanelSet, new stat());
        init();
    }

    private void init() {
        JPanel jp = new JPanel();
        Box b = Box.createVerticalBox();

        fRMSLabel = new JLabel("RMS: ", SwingConstants.LEFT);
        fStatsLabel = new FJPanel();

        // The RMS label and a placeholder FJPanel are added directly to this pane, and setStats
        // later replaces the placeholder.
        add(fRMSLabel);
        add(fStatsLabel);

        jp.add(b);
        setOpaque(false);
        jp.setOpaque(false);
    }

    public void setRMS(double val) {
        if (fRMSLabel != null)
            fRMSLabel.setText("RMS: " + formatter.format(val));
    }

    /**
     * Needs the current panel to have a parent, which the first call gets from init. The new panel
     * is appended at the end of that parent, and validate lays the container out again.
     */
    public void setStats(FJPanel panel) {
        Container parent = fStatsLabel.getParent();
        parent.remove(fStatsLabel);
        fStatsLabel = panel;
        parent.add(fStatsLabel);
        parent.validate();
    }

    public void clear() {
    }
}
