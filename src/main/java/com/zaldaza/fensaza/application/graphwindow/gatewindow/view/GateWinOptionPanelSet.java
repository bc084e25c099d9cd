/*
 * Sets up the gate window's side option area with two collapsible task panes: a graph spec options
 * panel under the Options title and an active gate panel under its own title. Both panels are
 * built from the gate window controller. adjustButtons passes a refresh to this set and then to
 * each panel.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinPerspective;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanelSet;
import com.zaldaza.lib.i18n.DictKey;

public class GateWinOptionPanelSet extends AbstractOptionPanelSet {
    private static final long serialVersionUID = 1L;

    private static final DictKey ACTIVEGATE = new DictKey(
            "gw.gate.optionpanel.activegate");

    private GraphSpecOptionPanel fOptionPanel;
    private ActiveGateOptionPanel fActiveGatePanel;
    private StatisticsPanel fStatisticsPanel;

    /**
     * Creates a new instance of GateWinOptionPanelSet
     *
     * @param perspective
     */
    public GateWinOptionPanelSet(GateWinPerspective perspective,
                                 GateWinController ctlr) {
        super(perspective);
        // Assigned before initComponents because both panels are built from this controller, cast
        // to the gate window type.
        fController = ctlr;
        setOpaque(false);
        initComponents();
    }

    @Override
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

    @Override
    public void adjustButtons() {
        // The order is: this set first, then the graph spec options panel, then the active gate
        // panel.
        adjust();
        getGraphSpecOptionPanel().adjustButtons();
        getActiveGatePanel().adjust();
    }

    private void initComponents() {
        getPerspective();

        fOptionPanel = new GraphSpecOptionPanel(
                (GateWinController) fController);
        addFJXTaskPane(fOptionPanel, StringDefs.Options);

        fActiveGatePanel = new ActiveGateOptionPanel(
                (GateWinController) fController);
        addFJXTaskPane(fActiveGatePanel, ACTIVEGATE);
    }
}
