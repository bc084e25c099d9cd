/*
 * Creates and hands out the compensation matrix window's actions, one MatrixAction per
 * CompCommand, each bound to the MatrixController given to the constructor. createActions must run
 * before the getters are used, because each field stays null until then; it also runs the base
 * class's createActions first.
 */
package com.zaldaza.fensaza.application.compeditor;

import com.zaldaza.fensaza.application.compeditor.actions.CompCommand;
import com.zaldaza.fensaza.application.compeditor.actions.MatrixAction;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;

public class MatrixActionManager extends FJActionManager {
    private MatrixController fMatrixController;

    /**
     * Passes an empty string as the base class's third argument and keeps the controller so each
     * action can be bound to it.
     */
    public MatrixActionManager(MatrixController controller, Workspace workspace)
    {
        super(controller, workspace, "");
        fMatrixController = controller;
    }

    /**
     * Each action field stays null until createActions runs.
     */
    private MatrixAction aApplyWorkspace;
    private MatrixAction aApplyGroup;
    private MatrixAction aShowHtml;
    private MatrixAction aMakeMovie;
    private MatrixAction aSave;
    private MatrixAction aEdit;
    private MatrixAction aReset;
    private MatrixAction aCompare;
    private MatrixAction aShowAll;

    public FJAction getApplyGroupAction() {
        return aApplyGroup;
    }

    public FJAction getApplyWorkspaceAction() {
        return aApplyWorkspace;
    }

    public FJAction getShowHtmlAction() {
        return aShowHtml;
    }

    public FJAction getMovieAction() {
        return aMakeMovie;
    }

    public FJAction getResetAction() {
        return aReset;
    }

    public FJAction getEditAction() {
        return aEdit;
    }

    public FJAction getShowAllAction() {
        return aShowAll;
    }

    public FJAction getCompareAction() {
        return aCompare;
    }

    public FJAction getSaveAction() {
        return aSave;
    }

    public void createActions() {
        super.createActions();
        // Every call builds new actions, so calling createActions again replaces what the getters
        // return.
        aApplyWorkspace = new MatrixAction(CompCommand.APPLYWORKSPACE,
                fMatrixController);
        aApplyGroup = new MatrixAction(CompCommand.APPLYGROUP,
                fMatrixController);
        aShowHtml = new MatrixAction(CompCommand.SHOWHTML, fMatrixController);
        aMakeMovie = new MatrixAction(CompCommand.MAKEMOVIE, fMatrixController);
        aSave = new MatrixAction(CompCommand.SAVE, fMatrixController);
        aEdit = new MatrixAction(CompCommand.EDIT, fMatrixController);
        aReset = new MatrixAction(CompCommand.RESET, fMatrixController);
        aCompare = new MatrixAction(CompCommand.COMPARE, fMatrixController);
        aShowAll = new MatrixAction(CompCommand.SHOWALLPARAMS,
                fMatrixController);
    }

}
