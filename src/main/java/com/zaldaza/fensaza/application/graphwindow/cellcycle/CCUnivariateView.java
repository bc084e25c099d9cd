/*
 * Lays out the one-dimensional cell-cycle view in slot 0 as a spacer plus a univariate graph
 * panel, which becomes the base class's graph panel. recreateFigs and finalizeView delegate to
 * that panel.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.view.CCUnivariatePanel;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.lib.gui.BoxConstants;

import javax.swing.Box;

public class CCUnivariateView extends CCTopPanel {


    private static final long serialVersionUID = 1L;

    public CCUnivariateView(CCController parentController) {

        super(parentController, 0);

        add(Box.createRigidArea(BoxConstants.SPACE10));

        fGraphPanel = new CCUnivariatePanel(parentController);

        add(fGraphPanel);
    }

    public CCUnivariatePanel getUnivarPanel() {
        return (CCUnivariatePanel) getGraphPanel();
    }

    public void recreateFigs() {
        getUnivarPanel().makeForegroundFigList();
    }

    /**
     * Does nothing until graph spec 0 exists; otherwise initializes the panel from the spec before
     * setting its y maximum.
     */
    public void finalizeView() {
        GraphSpec spec = fController.getGraphSpec(0);
        CCUnivariatePanel ucg = getUnivarPanel();
        if (ucg != null && spec != null) {
            ucg.initComponents(spec);
            ucg.setYMax();
        }
    }
}
