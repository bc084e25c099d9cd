/*
 * Builds the gate window's side panel of collapsible task panes: graph-spec options, the active
 * gate and statistics, in that order. All three panels get the controller cast to
 * GateWinController, so the controller must be set before initComponents runs. After construction
 * all three getters return non-null panels. adjustButtons refreshes the base set and then each
 * panel in turn.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinPerspective;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanelSet;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;

public class GateWinOptionPanelSet extends AbstractOptionPanelSet {
    private static final long serialVersionUID = 1L;
    private static final DictKey ACTIVEGATE = new DictKey("gw.gate.optionpanel.activegate");
    private GraphSpecOptionPanel fOptionPanel;
    private ActiveGateOptionPanel fActiveGatePanel;
    private StatisticsPanel fStatisticsPanel;

    public GateWinOptionPanelSet(GateWinPerspective p, GateWinController controller) {
        super(p);
        // Stored in the inherited field before initComponents, which builds each panel from it.
        fController = controller;
        setOpaque(false);
        initComponents();
    }

    public GateWinPerspective getPerspective() {
        return (GateWinPerspective) super.getPerspective();
    }

    public GraphSpecOptionPanel getGraphSpecOptionPanel() {
        return fOptionPanel;
    }

    public ActiveGateOptionPanel getActiveGatePanel() {
        return fActiveGatePanel;
    }

    public StatisticsPanel getStatisticsPanel() {
        return fStatisticsPanel;
    }

    public void adjustButtons() {
        // The base set is adjusted first, then the options, active gate and statistics panels.
        adjust();
        getGraphSpecOptionPanel().adjustButtons();
        getActiveGatePanel().adjust();
        getStatisticsPanel().adjust();
    }


    /**
     * Build the panel with components.
     */
    private void initComponents() {
        getPerspective();

        fOptionPanel = new GraphSpecOptionPanel(
                (GateWinController) fController);
        addFJXTaskPane(fOptionPanel, StringDefs.Options);

        fActiveGatePanel = new ActiveGateOptionPanel(
                (GateWinController) fController);
        addFJXTaskPane(fActiveGatePanel, ACTIVEGATE);

        // The statistics panel gets true as its second argument.
        fStatisticsPanel = new StatisticsPanel(
                (GateWinController) fController, true);
        addFJXTaskPane(fStatisticsPanel, StatKey.Statistics);
    }

}
