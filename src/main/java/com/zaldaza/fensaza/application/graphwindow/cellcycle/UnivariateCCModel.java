/*
 * Constructs a CC1DModel from the controller's cell-cycle node and the controller itself.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle;

public class UnivariateCCModel extends CC1DModel {
    public UnivariateCCModel(CCController ccControl) {
        super(ccControl.getCCNode(), ccControl);
    }
}
