/*
 * Builds the cell cycle graph panel on top of the shared graph container by supplying its own
 * x-axis combo box, an enclosure that can overlay an error message, and an x panel holding a reset
 * button. The reset button and graphResized both hand their work to the CCController given to the
 * constructor. doNodeChanged refreshes the view after the node changes: coordinates first, then
 * the selection layer and the enclosure.
 */
package com.zaldaza.fensaza.cellcycle.ui.graph;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.GraphEnclosure;
import com.zaldaza.fensaza.cellcycle.ui.CCCommand;
import com.zaldaza.fensaza.cellcycle.ui.CCController;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;

/**
 * The Cell Cycle plot.
 */
public class CCGraphContainer extends AbstractGraphContainer {
    /**
     * Created in makeXPanel and null until that runs.
     */
    private FJCommandButton reset;

    public CCGraphContainer(CCController cellCycleCtrl) {
        super(cellCycleCtrl);
    }

    @Override
    public void adjustButtons() {
    }

    public CCController getCellCycleController() {
        // The cast holds because the only constructor accepts a CCController.
        return (CCController) fController;
    }

    public void graphResized() {
        getCellCycleController(). updateFigs();
    }

    @Override
    public void makeXAxisComboBox() {
        xAxisCB = new CCXAxisComboBox(this);
    }

    @Override
    protected Container makeXPanel() {
        // The sample is read from the controller at click time, so the reset always uses the
        // sample shown when the button is pressed.
        reset = GuiFactory.makeCommandButton(new FJAction(CCCommand.RESET, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                CCController cc = (CCController) getController();
                cc.getNode().reset(cc.getSample());
            }
        }));

        // The leading strut matches the reset button's width, so the glue on either side keeps the
        // combo box centred in the row rather than shifted left by the button.
        Box b = SwingUtil.hbox(new Component[]{Box.createHorizontalStrut((int) reset.getPreferredSize().getWidth()),
                Box.createHorizontalGlue(),
                getXAxisCombo(), Box.createHorizontalGlue(), reset});
        SwingUtil.pad(b, new double[]{0, 8});
        return b;
    }

    public synchronized void doNodeChanged() {
        AbstractGraphWinController c = getController();

        // The coordinate transformer is reset before the selection and enclosure refresh, so those
        // refreshes run against the new coordinates.
        c.resetCoordinateTransformer();

        getGraphEditor().getFigLayer().selectionChanged();
        // The enclosure may not exist yet, so it is refreshed only when present.
        if (getGraphEnclosure() != null) {
            getGraphEnclosure().enclosureChanged();
        }

        // adjustButtons is empty in this class, so this call does nothing unless a subclass
        // overrides it.
        adjustButtons();
    }

    @Override
    protected GraphEnclosure createGraphEnclosure(AbstractGraphController graphcontroller, GraphSpec graphSpec, GParameter yParm) {
        return new CCGraphEnclosure(graphcontroller, this, graphSpec, yParm);
    }

}
