/*
 * Builds the strip under the gate plot as two stacked rows. The top row holds a mouse-position
 * tracker followed by a label, and the bottom row holds an optional duplicate-window button, the
 * gate panel's x-axis combo box and a transform popup button. adjust passes the current x
 * parameter on to the transform button, and in simple mode it hides the duplicate and 3D launcher
 * buttons.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.zaldaza.fensaza.application.graphwindow.actions.GWActionManager;
import com.zaldaza.fensaza.application.graphwindow.actions.TransformChangeAction;
import com.zaldaza.fensaza.application.graphwindow.actions.TransformCommand;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.lib.gui.MouseTracker;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.text.FontManager;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class GateWinXAxisComboBoxPanel extends Box {
    private static final long serialVersionUID = 1L;
    private TransformButton xAxisTransformButton;
    private GatePanel gatePanel;
    private JLabel negPosLabel;
    /**
     * Package-visible buttons that stay null when the action manager supplies no matching action.
     */
    FJCommandButton duplicateGWButton;
    FJCommandButton threeDLauncherButton;

    public GateWinXAxisComboBoxPanel(GatePanel gatePanel) {
        // With the page axis, the tracker row, added first, sits above the combo row.
        super(BoxLayout.PAGE_AXIS);

        this.gatePanel = gatePanel;
        add(makeMouseTrackerPanel());
        add(makeComboPanel());
    }

    private Box makeMouseTrackerPanel() {
        Box mouseTrackerPanel = new Box(BoxLayout.LINE_AXIS);
        mouseTrackerPanel.add(makeMouseTracker());

        negPosLabel = new JLabel();
        // The label takes the controller's statistics font; it is left empty here and exposed
        // through getNegPosLabel.
        negPosLabel.setFont(FontManager.getFont(gatePanel.getController().getStatFontElement()));
        negPosLabel.setOpaque(false);
        // Puts a 10-unit gap before the label and a 20-unit gap after it.
        int space = 10;
        mouseTrackerPanel.add(Box.createRigidArea(new Dimension(space, 0)));
        mouseTrackerPanel.add(negPosLabel);
        mouseTrackerPanel.add(Box.createRigidArea(new Dimension(space * 2, 0)));
        return mouseTrackerPanel;
    }

    private Box makeMouseTracker() {
        // The tracker is asked for a 120 by 25 size and uses a 10-point monospaced font; the
        // trailing glue keeps it at the start of its row.
        MouseTracker mt = gatePanel.makeMouseTracker(new Dimension(120, 25));
        mt.setFont(new Font("Monospaced", Font.PLAIN, 10));
        Box box = new Box(BoxLayout.LINE_AXIS);
        box.add(mt);
        box.add(Box.createHorizontalGlue());
        return box;
    }

    private Box makeComboPanel() {
        Box comboBox = new Box(BoxLayout.LINE_AXIS);
        int space = 10;
        comboBox.add(Box.createHorizontalStrut(space));
        GWActionManager gwActionManager = gatePanel.getController().getActionManager();

        // the 3D launcher button is created but not added to the panel
        FJAction showCubeAction = gwActionManager.getShowCubeAction();
        if (showCubeAction != null) {
            threeDLauncherButton = new FJCommandButton(showCubeAction, CommandButtonDisplayState.SMALL);
            threeDLauncherButton.setFlat(false);
        }

        FJAction duplicateAction = gwActionManager.getDuplicateGWAction();
        if (duplicateAction != null) {
            duplicateGWButton = new FJCommandButton(duplicateAction, CommandButtonDisplayState.SMALL);
            duplicateGWButton.setFlat(false);
            // A 1-unit strut adds to the 10-unit leading strut before the duplicate button.
            comboBox.add(Box.createHorizontalStrut(1));
            comboBox.add(duplicateGWButton);
        }
        // Glue before the combo box and after the transform button splits the spare width, which
        // keeps those two controls together near the middle.
        comboBox.add(Box.createHorizontalGlue());
        comboBox.add(Box.createHorizontalStrut(space));

        comboBox.add(gatePanel.getXAxisCombo());
        comboBox.add(Box.createHorizontalStrut(space));

        // The transform button opens a popup of transforms through the gate panel's controller.
        TransformChangeAction xcta = new TransformChangeAction(TransformCommand.POPUP, gatePanel.getController(), true);
        xAxisTransformButton = new TransformButton(xcta);
        comboBox.add(xAxisTransformButton);
        comboBox.add(Box.createHorizontalGlue());
        comboBox.add(Box.createHorizontalStrut(space));

        return comboBox;
    }

    public TransformButton getTransformButton() {
        return xAxisTransformButton;
    }

    public JLabel getNegPosLabel() {
        return negPosLabel;
    }

    public void adjust(GParameter parm, String xParmIndex) {
        // Guards against adjust running before the combo row has been built.
        if (xAxisTransformButton != null)
            xAxisTransformButton.adjust(parm, xParmIndex);
        // Outside simple mode the method leaves the visibility of these buttons unchanged.
        if (gatePanel.getWorkspace().getPrefs().isSimpleMode()) {
            if (duplicateGWButton != null) duplicateGWButton.setVisible(false);
            if (threeDLauncherButton != null) threeDLauncherButton.setVisible(false);
        }

    }
}
