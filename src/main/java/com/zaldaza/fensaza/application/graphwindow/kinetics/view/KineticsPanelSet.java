/*
 * Groups the kinetics window's two task panes, Options and Statistics, and refreshes both
 * together. The option panel and the table panel are created once in the constructor, both bound
 * to the same controller. install updates the option panel first, then the table.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.view;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanelSet;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.i18n.DictKey;

/**The set of all taskpanes in the kinetics window**/
public class KineticsPanelSet extends AbstractOptionPanelSet {
    private static final long serialVersionUID = 1L;

    private static final DictKey OPTIONS = new DictKey("fj.string.options");
    public static final DictKey STATS = new DictKey("fj.string.statistics");

    private KineticsOptionPanel fOptionPanel;
    private KineticsTablePanel fTablePanel;
    KineticsController fController;

    public KineticsPanelSet(FJGraphPerspective perspective, KineticsController controller) {
        // The controller is stored before initComponents, which passes it to both panels.
        super(perspective);
        fController = controller;
        initComponents();
    }

    public KineticsOptionPanel getKineticsOptionPanel() {
        return fOptionPanel;
    }

    public KineticsTablePanel getKineticsTablePanel() {
        return fTablePanel;
    }

    KineticsController getController() {
        return fController;
    }

    private void initComponents() {
        fOptionPanel = new KineticsOptionPanel(getController());
        // Panes are added in the order Options, then Statistics.
        addFJXTaskPane(fOptionPanel, OPTIONS);

        fTablePanel = new KineticsTablePanel(getController());
        addFJXTaskPane(fTablePanel, STATS);
    }

    @Override
    public void install() {
        // The option panel is installed first, then the statistics table.
        fOptionPanel.install();
        fTablePanel.install();
    }
}
