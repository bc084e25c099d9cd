/*
 * Lets the user choose which parameter drives a graph's heat map colouring, reusing the X-axis
 * combo box behaviour of its superclass. A choice comes either from a menu item whose data is a
 * ParameterID or from stepping with incSelectedItem. Both paths set the selection, then pass the
 * parameter's name to the panel and store its presentation string in the panel's graph spec.
 * Control or Shift mouse presses become next or previous colour actions.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.graphwindow.actions.GWNavAction;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.menu.FJCheckBoxMenuItem;
import com.zaldaza.lib.gui.panels.AxisComboBoxGraphContainerInterface;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

public class ColorMapParameterComboBox extends XAxisComboBox {

    public ColorMapParameterComboBox(Font font,
            AxisComboBoxGraphContainerInterface panel) {
        super(font, panel);
    }

    /**
     * Selects the parameter carried by the chosen menu item and updates the
     * heat map axis of the panel.
     */
    protected void doMenuChange(ActionEvent e) {
        // Other event sources, or items whose data is not a ParameterID, are ignored, so the
        // selection and spec stay unchanged.
        if (!(e.getSource() instanceof FJCheckBoxMenuItem)) {
            return;
        }
        Object obj = ((FJCheckBoxMenuItem) e.getSource()).getData();
        if (!(obj instanceof ParameterID)) {
            return;
        }

        ParameterID property = (ParameterID) obj;
        setSelectedItem(obj);
        repaint();
        // The panel may be absent, and then only the box changes.
        if (fPanel != null) {
            fPanel.doHeatMapAxisChanged(property.getName());
            fPanel.getGraphSpec().setHeatMapStatParameterLongName(
                    property.getPresentationString());
        }
    }

    public FJAction getActionForInput(MouseEvent e) {
        // Only presses yield an action. Control is tested before Shift, so a press with both held
        // gives NEXT_COLOR, and a press with neither returns null. The controller is read from
        // fPanel, so a panel must be set here.
        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            AbstractGraphWinController controller = fPanel.getController();
            if (SwingUtil.isControlDown(e)) {
                return new GWNavAction(GWCommand.NEXT_COLOR, controller);
            } else if (e.isShiftDown()) {
                return new GWNavAction(GWCommand.PREV_COLOR, controller);
            }
        }
        return null;
    }

    @Override
    public boolean incSelectedItem(boolean inc) {
        // A null from getNextSelection means there is no next item, and false is returned with
        // nothing changed.
        ParameterID next = getNextSelection(inc);
        if (next == null) {
            return false;
        }
        setSelectedItem(next);
        if (fPanel != null) {
            fPanel.doHeatMapAxisChanged(next.getName());
            fPanel.getGraphSpec().setHeatMapStatParameterLongName(
                    next.getPresentationString());
        }
        return true;
    }

}
