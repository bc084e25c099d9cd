/*
 * Groups the proliferation option pane and statistics pane into task panes built on the same
 * controller, options first and then statistics. The getters let ProliferationPanel reach the
 * statistics pane to clear it. Other code can also reach the option pane to push values into its
 * fields.
 */
package com.zaldaza.fensaza.application.graphwindow.proliferation.view;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.proliferation.ProliferationController;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanelSet;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.i18n.StatKey;

public class ProliferationPanelSet extends AbstractOptionPanelSet
        implements StringDefs {
    private static final long serialVersionUID = 1L;

    private ProliferationOptionPanel fOptionPanel;
    private ProliferationStatsPanel fStatsPanel;

    public ProliferationPanelSet(FJGraphPerspective perspective, ProliferationController prc) {
        super(perspective);
        // Passes this set as each pane's owner before adding the pane under its title key.
        fOptionPanel = new ProliferationOptionPanel(perspective, this, prc);
        addFJXTaskPane(fOptionPanel, Options);
        fStatsPanel = new ProliferationStatsPanel(perspective, this, prc);
        addFJXTaskPane(fStatsPanel, StatKey.Statistics);
    }

    public ProliferationStatsPanel getStatsPanel() {
        return fStatsPanel;
    }

    public ProliferationOptionPanel getOptionPanel() {
        return fOptionPanel;
    }
}
