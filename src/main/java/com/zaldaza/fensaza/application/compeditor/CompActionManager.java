/*
 * Builds and hands out the compensation editor's actions for one CompController. createActions
 * must run before adjust, getActions or any getter returns a live action, since the action fields
 * stay null until then. createActions builds the file, zoom, preferences and help actions against
 * the controller. adjust then enables the matrix-dependent ones from the matrix's finalized state,
 * and getActions groups them for each menu ID listed in menuNames.
 */
package com.zaldaza.fensaza.application.compeditor;

import com.zaldaza.fensaza.application.compeditor.actions.AddToLayoutAction;
import com.zaldaza.fensaza.application.compeditor.actions.CompCommand;
import com.zaldaza.fensaza.application.compeditor.actions.CompSetScaleAction;
import com.zaldaza.fensaza.application.compeditor.actions.CompensationAction;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.core.ID;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.actions.HelpAction;

/**
 * CompEditor-specific Actions.
 */
public class CompActionManager extends FJActionManager {

    static String dailyDongleUrl = "http://blog.example/compensation_tutorial.html";
    static String TMP_TUTORIAL = "https://docs.example/document/tutorial";

    public static final String InformalPerspective = "An Informal Perspective";

        /**
         * Each key gets one help action at the same index in helpActions, which is sized from this
         * array, so adding a key here adds a Help menu entry with no other change.
         */
        static HelpKey[] HELP_KEYS = new HelpKey[] {
		                new HelpKey("plat.comp.help.overview"),
                new HelpKey("plat.comp.help.tutorial"),
                new HelpKey("plat.comp.help.biextransforms"),
		                new HelpKey("plat.comp.help.informal") };


    private CompensationAction aSave;
    private CompensationAction aCalculate;
    private CompensationAction aReset;
    private CompensationAction aRemoveComp;
    private CompensationAction aRemoveUnused;
    private CompensationAction aApplyGroup;
    private CompensationAction aApplyWorkspace;
    private CompensationAction aEditMatrix;
    private FJAction aFCSPrefs;
    private final HelpAction[] helpActions = new HelpAction[HELP_KEYS.length];

	private AddToLayoutAction aAddToLayout;
	private CompSetScaleAction aZoomIn;
	private CompSetScaleAction aZoomOut;
	private CompSetScaleAction aFitInWindow;
	private CompSetScaleAction aShow100;

    private CompController fCompController;

    /**
     * Passes the controller and its workspace to the base manager and keeps the controller for
     * building actions later; no actions exist yet.
     */
    public CompActionManager(CompController controller) {
        super(controller, controller.getWorkspace());
        fCompController = controller;
    }

    /*--------------------------------------------------------
    *
    *  Method:     getEditor
    *  Class:      CompActionManager
    */
    public Editor getEditor() {
        // Resolves the editor afresh on each call through the perspective's gates panel, so it
        // follows whatever editor that panel holds at the time.
        return fCompController.getPerspective().getGatesPanel().getEditor();
    }
    public CompController getCompController() {
        return fCompController;
    }

    /**
     * Create Actions
     */
    public void createActions() {
        // Runs the base manager's action setup first; adjust and getActions later use aUndo and
        // aRedo alongside the actions made here.
        super.createActions();

        CompController cc = fCompController;
        aSave = new CompensationAction(CompCommand.SAVE, cc);

        aEditMatrix = new CompensationAction(CompCommand.MATRIXEDITOR, cc);
        aAddToLayout = new AddToLayoutAction(CompCommand.ADDTOLAYOUT, cc);
        aReset = new CompensationAction(CompCommand.RESET, cc);
        // Reset and calculate are built here but appear in no menu returned by getActions; callers
        // reach them through getResetAction and getCalculateAction.
        aCalculate = new CompensationAction(CompCommand.CALCULATE, cc);
		// The four zoom actions share one class and differ only by the command passed in.
		aZoomIn = new CompSetScaleAction(CompCommand.ZOOMIN, cc);
		aZoomOut = new CompSetScaleAction(CompCommand.ZOOMOUT, cc);
		aFitInWindow = new CompSetScaleAction(CompCommand.ZOOMFIT, cc);
		aShow100 = new CompSetScaleAction(CompCommand.ZOOM100, cc);

        aApplyWorkspace = new CompensationAction(CompCommand.APPLYWORKSPACE, cc);
        aApplyGroup = new CompensationAction(CompCommand.APPLYGROUP, cc);

        aFCSPrefs = new CompensationAction(CompCommand.PREFS, cc);

		// 0 = general
        // 1 = tutorial
        for (int i = 0; i < helpActions.length; i++) {
            // Help actions are bound to the workspace rather than to the controller.
            helpActions[i] = new FJHelpAction(HELP_KEYS[i], cc.getWorkspace());
        }
	}

	public void adjust() {
        // Edit matrix, save and both apply actions follow isFinalized, so they are usable only on
        // a finalized compensation matrix; calling this before createActions fails on the
        // still-null action fields.
        boolean edit = fCompController.getCompensationNode().getCompensationMatrix().isFinalized();
        // Undo and redo are switched off here whatever the matrix state, overriding anything the
        // base manager set.
        aUndo.setEnabled(false);
        aRedo.setEnabled(false);
        aEditMatrix.setEnabled(edit);
        aSave.setEnabled(edit);
        aApplyGroup.setEnabled(edit);
        aApplyWorkspace.setEnabled(edit);
    }

    /**
     * Builds a fresh array on each call for File and Edit, with null entries between the groups;
     * Help returns the shared helpActions array itself, and any other ID yields null.
     */
    public FJAction[] getActions(ID id) {
        if (ID.FILE.equals(id)) {
            return new FJAction[] { aEditMatrix, aSave, null, aApplyWorkspace,
					aAddToLayout, null, aZoomIn, aZoomOut, aFitInWindow, aShow100 };
        } else if (ID.EDIT.equals(id)) {
            return new FJAction[] { aUndo, aRedo, null, aFCSPrefs };
        } else if (ID.HELP.equals(id)) {
            return helpActions;
        }
        return null;
    }


    public FJAction getRemoveCompAction() {
        return aRemoveComp;
    }

	public AddToLayoutAction getAddToLayoutAction() {
		return aAddToLayout;
	}

    public FJAction getRemoveParmAction() {
        return aRemoveUnused;
    }

    public FJAction getApplyAction() {
        return aApplyWorkspace;
    }

    public FJAction getApplyGroupAction() {
        return aApplyGroup;
    }

    public FJAction getResetAction() {
        return aReset;
    }

    public FJAction getEditMatrixAction() {
        return aEditMatrix;
    }

    public FJAction getCalculateAction() {
        return aCalculate;
    }

    /**
     * Lists the menu IDs that getActions answers, in menu order; any ID outside this list gets
     * null there.
     */
    public static ID[] menuNames = { ID.FILE, ID.EDIT, ID.HELP };
}
