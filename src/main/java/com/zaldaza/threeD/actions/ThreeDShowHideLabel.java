/*
 * Flips the controller's show-axes flag and then asks it to redraw; the flag is set first so that
 * the new plot reflects the change.
 */
package com.zaldaza.threeD.actions;

import com.zaldaza.threeD.ThreeDController;

import java.awt.event.ActionEvent;

public class ThreeDShowHideLabel extends FJThreeDAction {
    private static final long serialVersionUID = 1l;

    public ThreeDShowHideLabel(ThreeDController controller) {
        super(ThreeDCommand.LABELSHOWHIDE, controller);
    }

    @Override
    public void doThreeDAction(ActionEvent event) {
        boolean bl = controller.getShowAxes();
        controller.setShowAxes(!bl);
        controller.updatePlot();
	}
}
