/*
 * Creates and holds the actions for the parameter transform window and keeps sibling navigation in
 * step with the current sample. createActions builds one ParmTransformAction per
 * ParmTransformCommand, each bound to the controller cast to ParameterTransformController, plus a
 * help action bound to this manager; the getters then hand these same instances to the view.
 * adjust relies on createActions having run, since it enables the next and previous actions
 * created there, and it turns them on only when the sample has transformation-equivalent siblings.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.actions.GWActionManager;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.HelpAction;

/**
 * Actions for the ParameterTransformWindow
 */
public class ParameterTransformActionManager extends GWActionManager {

    /**
     * Package-private fields filled only by createActions; each stays null until that method runs.
     */
    HelpAction aHelp;
    ParmTransformAction aOK;
    ParmTransformAction aCancel;
    ParmTransformAction aApply;
    ParmTransformAction aSavePref;
    ParmTransformAction aSaveAsParm;
    ParmTransformAction aResetTransform;
    ParmTransformAction aShowTransformVector;
    ParmTransformAction aMovePrev;
    ParmTransformAction aMoveNext;
    ParmTransformAction aChangeTransform;
    ParmTransformAction aAutoWidth;

    ParmTransformAction aIncMin;
    ParmTransformAction aDecMin;
    ParmTransformAction aIncMax;
    ParmTransformAction aDecMax;
    ParmTransformAction aApplyAllSamples;
    ParmTransformAction aApplyMultipleParameters;

    ParameterTransformActionManager(AbstractGraphWinController controller) {
        super(controller);
    }

    @Override
    public void createActions() {
        // The cast fails unless this manager was built with a ParameterTransformController.
        ParameterTransformController c = (ParameterTransformController) controller;

        // Help is the one action bound to this manager rather than to the controller.
        aHelp = new FJHelpAction(ParmTransformCommand.HELP, this);
        aCancel = new ParmTransformAction(ParmTransformCommand.CANCEL, c);
        aApply = new ParmTransformAction(ParmTransformCommand.APPLY, c);
        aOK = new ParmTransformAction(ParmTransformCommand.OK, c);
        aSavePref = new ParmTransformAction(ParmTransformCommand.SAVEPREF, c);
        aSaveAsParm = new ParmTransformAction(ParmTransformCommand.SAVEASPARM, c);
        aResetTransform = new ParmTransformAction(ParmTransformCommand.RESET, c);
        aApplyAllSamples = new ParmTransformAction(ParmTransformCommand.APPLYALLSAMPLES, c);
        aApplyMultipleParameters = new ParmTransformAction(ParmTransformCommand.APPLYMULTIPLEPARAMETERS, c);
        aShowTransformVector = new ParmTransformAction(ParmTransformCommand.SHOWTRANSFORM, c);
        aMovePrev = new ParmTransformAction(ParmTransformCommand.PREVSIBLING, c);
        // Previous and next sibling are the only actions given their command's resizable icon
        // here.
        aMovePrev.setResizableIcon(ParmTransformCommand.PREVSIBLING.getResizableIcon());
        aMoveNext = new ParmTransformAction(ParmTransformCommand.NEXTSIBLING, c);
        aMoveNext.setResizableIcon(ParmTransformCommand.NEXTSIBLING.getResizableIcon());
        aAutoWidth = new ParmTransformAction(ParmTransformCommand.AUTOWIDTH, c);
        aChangeTransform = new ParmTransformAction(ParmTransformCommand.CHANGETRANSFORM, c);
        aDecMin = new ParmTransformAction(ParmTransformCommand.DEC_MIN, c);
        aIncMin = new ParmTransformAction(ParmTransformCommand.INC_MIN, c);
        aDecMax = new ParmTransformAction(ParmTransformCommand.DEC_MAX, c);
        aIncMax = new ParmTransformAction(ParmTransformCommand.INC_MAX, c);
    }

    @Override
    public void adjust() {
        super.adjust();

        // These return aMoveNext and aMovePrev, so they are null if createActions has not run, and
        // the setEnabled calls below would then fail.
        FJAction moveRightAction = getMoveToSiblingNextAction();
        FJAction moveLeftAction = getMoveToSiblingPreviousAction();
        // With no controller the move actions keep whatever enabled state they already had.
        if (controller != null) {
            ParameterTransformController c = (ParameterTransformController) controller;
            // Siblings exist when the sample manager reports more than one
            // transformation-equivalent sample: a list of size 1 disables both move actions, a
            // list of size 2 enables them.
            boolean haveSiblings = getWorkspace().getSampleMgr().getTransformationEquivalentSamples(c.getSample()).size() > 1;
            moveRightAction.setEnabled(haveSiblings);
            moveLeftAction.setEnabled(haveSiblings);
        }
    }

    public ParameterTransformController getParmController() {
        return (ParameterTransformController) controller;
    }

    FJAction getHelpAction() {
        return aHelp;
    }

    FJAction getCancelAction() {
        return aCancel;
    }

    FJAction getApplyAction() {
        return aApply;
    }

    FJAction getOKAction() {
        return aOK;
    }

    FJAction getApplyAllSamplesAction() {
        return aApplyAllSamples;
    }

    FJAction getApplyMultipleParametersAction() {
        return aApplyMultipleParameters;
    }

    FJAction getSavePrefAction() {
        return aSavePref;
    }

    FJAction getSaveAsParmAction() {
        return aSaveAsParm;
    }

    FJAction getResetAction() {
        return aResetTransform;
    }

    FJAction getTransformChangeAction() {
        return aChangeTransform;
    }

    ParmTransformAction getDecMinAction() {
        return aDecMin;
    }

    ParmTransformAction getIncMinAction() {
        return aIncMin;
    }

    ParmTransformAction getDecMaxAction() {
        return aDecMax;
    }

    ParmTransformAction getIncMaxAction() {
        return aIncMax;
    }

    /**
     * Builds a new array on each call, in the order decrease min, increase min, decrease max,
     * increase max; getMinScaleActions returns just the first two.
     */
    ParmTransformAction[] getScaleActions() {
        return new ParmTransformAction[]{aDecMin, aIncMin, aDecMax, aIncMax};
    }

    ParmTransformAction[] getMinScaleActions() {
        return new ParmTransformAction[]{aDecMin, aIncMin};
    }

    ParmTransformAction getShowTransformVectorAction() {
        return aShowTransformVector;
    }

    ParmTransformAction getAutoWidthAction() {
        return aAutoWidth;
    }

    /**
     * Overrides the base sibling-move getters so callers through the base type get this window's
     * own move actions.
     */
    @Override
    public FJAction getMoveToSiblingNextAction() {
        return aMoveNext;
    }

    @Override
    public FJAction getMoveToSiblingPreviousAction() {
        return aMovePrev;
    }

}
