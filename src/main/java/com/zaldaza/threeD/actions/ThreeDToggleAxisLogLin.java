/*
 * Registers an action marked deprecated under the TOGGLELOGLIN command for a controller; when
 * triggered, its handler changes nothing.
 */
package com.zaldaza.threeD.actions;

import com.zaldaza.threeD.ThreeDController;

import java.awt.event.ActionEvent;

@Deprecated
public class ThreeDToggleAxisLogLin extends FJThreeDAction {
    private static final long serialVersionUID = 1l;

    public ThreeDToggleAxisLogLin(ThreeDController controller) {
        super(ThreeDCommand.TOGGLELOGLIN, controller);
    }

    @Override
    public void doThreeDAction(ActionEvent event) {
    }
}
