/*
 * Single action class shared by all transform dialog commands. doAction checks the event's action
 * command against each ParmTransformCommand in turn and calls the matching controller method. HELP
 * and APPLYMULTIPLEPARAMETERS have no branch here, so they do nothing in this class. SAVEASPARM
 * shares SAVEPREF's string, so its events take the SAVEPREF branch.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCheckBox;

import java.awt.event.ActionEvent;

public class ParmTransformAction extends FJAction {

	protected final ParameterTransformController fController;
    private final ParmTransformCommand fCommand;

    public final ParameterTransformController getController()
    {
        return this.fController;
    }

    public final ParmTransformCommand getPTCommand() {
        return this.fCommand;
    }

    public ParmTransformAction(ParmTransformCommand command, ParameterTransformController controller) {
        // The controller's action manager is handed to the base action, so it must already exist
        // when this action is constructed.
        super(command, controller.getActionManager());

        fCommand = command;
        fController = controller;
    }

    @Override
    public void doAction(ActionEvent event)
    {

        String actionCommand = event.getActionCommand();
        // The event source is used only by SHOWTRANSFORM, which casts it to FJCheckBox, so that
        // command must come from a checkbox.
        Object source = event.getSource();

        // Apply applies and keeps the dialog open. OK applies and then closes it.
        if (ParmTransformCommand.APPLY.match(actionCommand))
        {
            fController.apply();
        } else if (ParmTransformCommand.APPLYTOGROUP.match(actionCommand)) {
            fController.doApplyToGroup();
        } else if (ParmTransformCommand.APPLYALLSAMPLES.match(actionCommand)) {
            fController.applyToAllSamples();
        } else if (ParmTransformCommand.RESET.match(actionCommand)) {
            fController.reset();
        } else if (ParmTransformCommand.PREVSIBLING.match(actionCommand)) {
            // Passes -1 for the previous sibling and +1 for the next.
            fController.moveToSibling(-1);
        } else if (ParmTransformCommand.NEXTSIBLING.match(actionCommand)) {
            fController.moveToSibling(1);
        } else if (ParmTransformCommand.CHANGETRANSFORM.match(actionCommand)) {
            fController.syncTransformTypeFromUI();
        } else if (ParmTransformCommand.AUTOWIDTH.match(actionCommand)) {
            fController.autoWidth();
        } else if (ParmTransformCommand.DEC_MIN.match(actionCommand)) {
            fController.decMin();
        } else if (ParmTransformCommand.INC_MIN.match(actionCommand)) {
            fController.incMin();
        } else if (ParmTransformCommand.DEC_MAX.match(actionCommand)) {
            fController.decMax();

        } else if (ParmTransformCommand.SHOWTRANSFORM.match(actionCommand)) {
            fController.showTransform((FJCheckBox) source);
        } else if (ParmTransformCommand.INC_MAX.match(actionCommand)) {
            fController.incMax();
        } else if (ParmTransformCommand.SAVEPREF.match(actionCommand)) {
            // Save Pref applies the current values before saving them to the preferences.
            fController.apply();
            fController.saveToPrefs();
        } else if (ParmTransformCommand.OK.match(actionCommand)) {
            fController.apply();
            fController.close();
        } else if (ParmTransformCommand.CANCEL.match(actionCommand)) {
            fController.close();
        }
    }

}
