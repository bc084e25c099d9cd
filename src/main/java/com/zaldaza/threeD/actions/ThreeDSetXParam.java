/*
 * Ties the SETXPARAM command to a controller through the shared base action; firing it leaves the
 * controller and the event untouched.
 */
package com.zaldaza.threeD.actions;

import com.zaldaza.threeD.ThreeDController;

import java.awt.event.ActionEvent;

public class ThreeDSetXParam extends FJThreeDAction {
    private static final long serialVersionUID = 1l;

    public ThreeDSetXParam(ThreeDController controller) {
        super(ThreeDCommand.SETXPARAM, controller);
    }

    @Override
    public void doThreeDAction(ActionEvent event) {
    }
}
