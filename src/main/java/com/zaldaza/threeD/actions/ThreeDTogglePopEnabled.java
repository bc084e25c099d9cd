/*
 * Reacts to a population check box by switching one display on or off to match the box, then
 * redraws the plot; the event source must be a PopCheckBox or the cast fails.
 */
package com.zaldaza.threeD.actions;

import com.zaldaza.threeD.ThreeDController;
import com.zaldaza.threeD.ThreeDDataModel;
import com.zaldaza.threeD.ui.PopCheckBox;

import java.awt.event.ActionEvent;
import java.util.List;

public class ThreeDTogglePopEnabled extends FJThreeDAction {
    private static final long serialVersionUID = 1l;

    public ThreeDTogglePopEnabled(ThreeDController controller) {
        super(ThreeDCommand.TOGGLEPOPENABLED, controller);
    }

    @Override
    public void doThreeDAction(ActionEvent event) {
        PopCheckBox pcb = (PopCheckBox) event.getSource();
        int id = pcb.getId();
        // Id 0 stands for the root display; any other id n selects comparison model n-1, so id 3
        // enables or disables the model at index 2.
        if (id == 0) {
            controller.setDisplayRoot(pcb.isSelected());
        } else {
            List<ThreeDDataModel> dataModels = controller.getPopCompareModels();
            dataModels.get(id - 1).setEnabled(pcb.isSelected());
        }
        controller.updatePlot();
	}
}
