/*
 * Routes platform navigation commands for a workspace. Each static predicate tests a command
 * string against one PlatformNavCommand constant, and isPlatformCmd combines twelve of them.
 * doAction sends the plate command to the plate editor and any other platform command to
 * NodeFactory.doPlatform.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;

public class WSPlatformAction extends WSAction implements StringDefs {

    private static final long serialVersionUID = 1L;

    public WSPlatformAction(ActionCommand aCommand, Workspace workspace) {
        super(aCommand, workspace);
    }

    public WSPlatformAction(String command, Workspace workspace) {
        super(command, workspace);
    }


    public static boolean isCalibration(String cmd) {
        return PlatformNavCommand.CALIBRATION.match(cmd);
    }

    public static boolean isCC(String cmd) {
        return PlatformNavCommand.CC.match(cmd);
    }

    public static boolean isComp(String cmd) {
        return PlatformNavCommand.COMPENSATION.match(cmd);
    }

    public static boolean isMatrixEditor(String cmd) {
        return PlatformNavCommand.MATRIXEDITOR.match(cmd);
    }

    public static boolean isProliferation(String cmd) {
        return PlatformNavCommand.PROLIFERATION.match(cmd);
    }

    public static boolean isKinetics(String cmd) {
        return PlatformNavCommand.KINETICS.match(cmd);
    }

    public static boolean isQC(String cmd) {
        return PlatformNavCommand.QC.match(cmd);
    }

    public static boolean isDerivedParm(String cmd) {
        return PlatformNavCommand.DERIVED.match(cmd);
    }

    public static boolean is3D(String cmd) {
        return PlatformNavCommand.THREE_D.match(cmd);
    }

    public static boolean isFCSScan(String cmd) {
        return PlatformNavCommand.FCSSCAN.match(cmd);
    }

    public static boolean isComparison(String cmd) {
        return PlatformNavCommand.COMPARISON.match(cmd);
    }


    public static boolean isQB(String cmd) {
        return PlatformNavCommand.QB.match(cmd);

    }

    /**
     * True when cmd matches any of the twelve platform commands; PLATE is not among them, so
     * doAction handles it on its own.
     */
    public static boolean isPlatformCmd(String cmd) {

        return
                isCalibration(cmd) || isCC(cmd) || isProliferation(cmd) || isDerivedParm(cmd) || isKinetics(cmd) ||
                        isQB(cmd) || isQC(cmd) || isFCSScan(cmd) || is3D(cmd) || isComp(cmd) || isMatrixEditor(cmd) || isComparison(cmd);

    }

    public static boolean isRaman(String cmd) {

        return false;  //Raman is not longer supported.

    }


    /**
     * Narrows the inherited workspace to Workspace; a workspace of any other type makes the cast
     * throw ClassCastException.
     */
    public Workspace getWorkspace() {
        return (Workspace) super.getWorkspace();
    }

    @Override
    public void doAction(ActionEvent e) {
        // An event without a command string falls back to the action's own command; with neither,
        // nothing happens.
        String cmd = e.getActionCommand();
        Workspace workspace = getWorkspace();

        if (cmd == null)
            cmd = this.getActionCmd();
        if (cmd == null)
            return;

        // PLATE is tested first and only selects the plate editor; a command matching neither
        // branch is ignored.
        if (PlatformNavCommand.PLATE.match(cmd))
            workspace.getPlateEditor().select();
        else if (isPlatformCmd(cmd))
            NodeFactory.doPlatform(getWorkspace(), cmd);


    }

}
