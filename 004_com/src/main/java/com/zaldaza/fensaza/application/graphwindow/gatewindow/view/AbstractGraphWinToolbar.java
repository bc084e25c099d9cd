/*
 * Lays out a graph-window toolbar in one row: a tool panel built from actions the subclass
 * supplies, a glue filler, and a panel of parent, child and sibling navigation buttons taken from
 * the controller. The constructor calls init, so any subclass overrides of the create methods run
 * during construction, before subclass field initializers. adjustButtons later enables the child
 * button only while the editor has a selection.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.layout.editor.actions.FJSetToolAction;
import com.zaldaza.lib.gui.FJToolBar;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;

public abstract class AbstractGraphWinToolbar extends FJToolBar {
    private final AbstractGraphWinController controller;
    /**
     * The buttons are kept so adjustButtons can reach them. upButton stays null when the current
     * node is its real root.
     */
    private FJCommandButton upButton, downButton, leftButton, rightButton;

    public AbstractGraphWinToolbar(AbstractGraphWinController controller) {
        this.controller = controller;
        init();
    }

    protected void init() {
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        add(createToolsPanel());
        add(createCenterPanel());
        add(createRightPanel());
    }

    public AbstractGraphWinController getController() {
        return controller;
    }

    protected java.awt.Component createToolsPanel() {
        // makeToolGroup is called with the subclass's actions, and then every entry in the
        // inherited fButtons is added to a horizontal box.
        List<FJSetToolAction> actions = createToolActions();
        makeToolGroup(actions);

        Box box = SwingUtil.hbox();
        SwingUtil.addAll(box, fButtons);

        return box;
    }

    protected abstract List<FJSetToolAction> createToolActions();

    protected java.awt.Component createCenterPanel() {
        // Glue takes up the free width, which pushes the navigation panel to the right end.
        return Box.createHorizontalGlue();
    }

    protected java.awt.Component createRightPanel() {
        return createNavigationPanel();
    }

    public java.awt.Component createNavigationPanel() {
        // navigation buttons
        FJAction actionUp = this.controller.getMoveToParentAction();
        FJAction actionDown = this.controller.getMoveToChildAction();
        FJAction actionLeft = this.controller.getMoveToSiblingPreviousAction();
        FJAction actionRight = this.controller.getMoveToSiblingNextAction();
        // do not provide "Parent" (up) navigation button if current node is a root node
        if (!controller.getNode().equals(controller.getNode().getRealRootNode()))
            upButton = GuiFactory.makeIconButton(actionUp, false);
        downButton = GuiFactory.makeIconButton(actionDown, false);
        leftButton = GuiFactory.makeIconButton(actionLeft, false);
        rightButton = GuiFactory.makeIconButton(actionRight, false);

        // upButton may still be null here, when the node equals its real root node.
        return SwingUtil.hbox(upButton, downButton, leftButton, rightButton);
    }

    @Override
    public void adjustButtons() {
        // downButton is null until createNavigationPanel has run. After that it is enabled only
        // while the graph editor has a selection.
        if (downButton != null) {
            boolean selected = getController().getEditor().hasSelection();
            downButton.setEnabled(selected);
        }
    }

}
