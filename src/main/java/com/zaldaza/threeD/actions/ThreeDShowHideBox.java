/*
 * Flips the controller's show-box flag and then asks it to redraw; the flag is set first so that
 * the redraw picks up the new state.
 */
package com.zaldaza.threeD.actions;

import com.zaldaza.threeD.ThreeDController;

import java.awt.event.ActionEvent;

public class ThreeDShowHideBox extends FJThreeDAction {
    private static final long serialVersionUID = 1l;

    public ThreeDShowHideBox(ThreeDController controller) {
        super(ThreeDCommand.BOXSHOWHIDE, controller);
    }

    @Override
    public void doThreeDAction(ActionEvent event) {
        boolean bl = controller.getShowBox();
        controller.setShowBox(!bl);
        controller.updatePlot();
    }
}
