/*
 * Assembles the kinetics graph window from its graph panel, option panel set, toolbar and
 * navigation bar, all built around one KineticsController. Each make method is a hook called by
 * FJGraphPerspective and stores its result in a field inherited from it. The window has no header
 * or footer. The navigation bar's up, previous and next buttons run the controller's move actions,
 * and adjustNavBar toggles them later.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.view;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCommandButton;

import java.awt.Dimension;

import javax.swing.Box;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

/**
 * Time Course Graph Window
 *
 */
public class KinPerspective extends FJGraphPerspective {
    // Buttons
    private FJCommandButton upButton;
    private FJCommandButton rightButton;
    private FJCommandButton leftButton;

    // Constructor(s)
    public KinPerspective(KineticsController controller) {
        // Stores the controller in the inherited fController, which getController casts back to
        // KineticsController.
        super(controller);
    }

    public KineticsController getController() {
        return (KineticsController) fController;
    }

    @Override
    protected void makeGraph() {
        // The graph is a KineticsPanel bound to the same controller the perspective holds.
        fGraph = new KineticsPanel(getController());
    }

    @Override
    public void makeOptionPanel() {
        // Installs a KineticsPanelSet, which KineticsPanel.getKineticsPanelSet later casts back
        // from the perspective's option panel set.
        setOptionPanelSet(new KineticsPanelSet(this, getController()));
    }

    @Override
    public void makeToolbar() {
        fToolbar = new KineticsToolBar(getController());
        // Trailing glue takes up the spare width, keeping the toolbar's buttons packed to the
        // left.
        fToolbar.add(Box.createHorizontalGlue());
    }

    @Override
    protected void makeHeader() {
        // not required
    }

    @Override
    protected void makeFooter() {
        // not required
    }

    FJPanel dummyFooter() {
        FJPanel dummy = new FJPanel();
        dummy.add(new FJLabel("footer"));
        return dummy;
    }

    @Override
    public void makeNavBar() {
        // Each button wraps one of the controller's navigation actions, so enabling the action
        // also drives the button.
        upButton = new FJCommandButton(getController().getMoveToParentAction(), CommandButtonDisplayState.SMALL);
        leftButton = new FJCommandButton(getController().getMoveToSiblingPreviousAction(), CommandButtonDisplayState.SMALL);
        rightButton = new FJCommandButton(getController().getMoveToSiblingNextAction(), CommandButtonDisplayState.SMALL);
        Box navBox = Box.createHorizontalBox();
        navBox.setOpaque(false);
        navBox.setName("navPanelArea");
        // The controller also listens for mouse events on all three buttons.
        leftButton.addMouseListener(getController());
        rightButton.addMouseListener(getController());
        upButton.addMouseListener(getController());

        // Leading glue pushes the buttons to the right edge, in the order previous, next, up,
        // followed by a 5-pixel right margin.
        navBox.add(Box.createHorizontalGlue());
        navBox.add(leftButton);
        navBox.add(rightButton);
        navBox.add(upButton);
        navBox.add(Box.createRigidArea(new Dimension(5, 0)));
        fNavBar = new FJPanel();
        fNavBar.add(navBox);
    }

    /**
     * Requires makeNavBar to have run first, because the button fields are only assigned there.
     * Both sibling buttons share one flag.
     */
    public void adjustNavBar(boolean upEnabled, boolean siblingsEnabled) {
        upButton.setEnabled(upEnabled);
        leftButton.setEnabled(siblingsEnabled);
        rightButton.setEnabled(siblingsEnabled);
    }
}
