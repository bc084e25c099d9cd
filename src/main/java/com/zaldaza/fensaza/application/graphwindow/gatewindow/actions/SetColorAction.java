/*
 * Gate-window action for graph and gate colors. Color menu buttons set the foreground, background
 * or active gate color, chosen by the button's name. Other events may open the color table
 * generator and then fall through to the parent action.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.actions;

import com.zaldaza.fensaza.application.graphwindow.actions.GWAction;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.ColorTableGenerator;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.lib.gui.color.ColorMenuButton;

import java.awt.Color;
import java.awt.event.ActionEvent;

public class SetColorAction extends GWAction {

    private static final long serialVersionUID = 1L;
    boolean fForeground = false;

    public SetColorAction(GWCommand command, GateWinController controller, boolean foreground) {
        super(command, controller);
    }

    @Override
    public void doAction(ActionEvent ae) {

        GraphSpec gs = getController().getGraphSpec();

        // Color buttons are fully handled here. The panel is repainted whatever the name matched,
        // and the method returns without calling the parent action.
        if (ae.getSource() instanceof ColorMenuButton) {
            ColorMenuButton cmb = (ColorMenuButton) ae.getSource();
            Color color = cmb.getColor();
            String name = cmb.getName();
            if (GWCommand.FORECOLOR.match(name)) {
                gs.setForeColor(color);
                inval();
            } else if (GWCommand.BACKCOLOR.match(name)) {
                gs.setBackColor(color);
                inval();
            } else if (GWCommand.SETGATECOLOR.match(name)) {
                getGateWinController().setActiveGateColor(color);
                inval();
            }
            getGateWinController().getGraphPanel().repaint();

            return;
        }

        // Opening the color table generator does not stop the event. It is still passed on to the
        // parent action below.
        if (GWCommand.ADJUSTCOLOR.match(ae.getActionCommand())) {
            ColorTableGenerator.open(fController);
        }

        // default to this
        super.doAction(ae);
    }

    private void inval() {
        getGateWinController().getGraphPanel().inval();
    }

    /**
     * Always sets the foreground color. When fForeground is true, the background is also set to
     * the same color, then the panel is invalidated.
     */
    public void setColor(Color c) {
        GraphSpec gs = getController().getGraphSpec();

        if (fForeground) {
            gs.setBackColor(c);
        }
        gs.setForeColor(c);
        getController().getGraphPanel().inval();
    }
}
