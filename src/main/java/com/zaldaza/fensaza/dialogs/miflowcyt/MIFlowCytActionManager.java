/*
 * Creates and hands out the actions behind the MIFlowCyt dialog's buttons and menus. Each action
 * is a MIFlowCytAction bound to the dialog, so a click routes through MIFlowCytAction.doAction to
 * a dialog method; this class only groups the actions by menu through its getters. It also defines
 * MIFlowCytCommand, the dialog's own command strings used alongside the shared FJCommand set.
 */
package com.zaldaza.fensaza.dialogs.miflowcyt;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.ribbon.view.FJNavLeftIcon;
import com.zaldaza.lib.ribbon.view.FJNavRightIcon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * This class handles the bank of buttons and their
 * actions for the MIFlowCytDialog
 */
public class MIFlowCytActionManager extends FJActionManager implements ActionListener {
    MIFlowCytDialog fDialog;
    /**
     * Filled by createActions; each getter returns null for its action until that has run.
     */
    MIFlowCytAction aNav0, aNav1, aNav2, aNav3, aNav4, aPrevious, aNext, aAdd, aDup,
            aRemove, aInsertGroupInfo, aHelp1, aHelp2, aHelp3, aCancel, aOK, aOpen,
            aSave, aSaveAs, aAddFigure;

    /**
     * fDialog must be assigned before createActions, since every action is built with it.
     */
    public MIFlowCytActionManager(MIFlowCytDialog dialog) {
        super(dialog, dialog.getWorkspace());
        fDialog = dialog;
        createActions();
    }

    /**
     * Only logs the command string; the real handling is in MIFlowCytAction.doAction.
     */
    public void actionPerformed(ActionEvent e) {
        Debug.println("Command = " + e.getActionCommand(), new Object[0]);
    }

    public void createActions() {
        // Runs the inherited setup first. aClear, aUndo and aRedo are not declared in this class,
        // so they are inherited fields, and aClear is assigned below.
        super.createActions();

        aInsertGroupInfo = new MIFlowCytAction(FJCommand.INSERT, fDialog);
        aCancel = new MIFlowCytAction(FJCommand.CANCEL, fDialog);
        aOK = new MIFlowCytAction(FJCommand.OK, fDialog);
        aOpen = new MIFlowCytAction(FJCommand.OPEN, fDialog);
        aSave = new MIFlowCytAction(MIFlowCytCommand.SAVE, fDialog);
        aSaveAs = new MIFlowCytAction(FJCommand.SaveAs, fDialog);
        // aAddFigure and aAdd both use FJCommand.ADD, which MIFlowCytAction.doAction passes on to
        // its inherited handler.
        aAddFigure = new MIFlowCytAction(FJCommand.ADD, fDialog);
        aHelp1 = new MIFlowCytAction(MIFlowCytCommand.HELP1, fDialog);
        aHelp2 = new MIFlowCytAction(MIFlowCytCommand.HELP2, fDialog);
        aHelp3 = new MIFlowCytAction(MIFlowCytCommand.HELP3, fDialog);
        aNav0 = new MIFlowCytAction(MIFlowCytCommand.NAV0, fDialog);
        aNav1 = new MIFlowCytAction(MIFlowCytCommand.NAV1, fDialog);
        aNav2 = new MIFlowCytAction(MIFlowCytCommand.NAV2, fDialog);
        aNav3 = new MIFlowCytAction(MIFlowCytCommand.NAV3, fDialog);
        aNav4 = new MIFlowCytAction(MIFlowCytCommand.NAV4, fDialog);
        aPrevious = new MIFlowCytAction(FJCommand.PREVIOUS, fDialog);
        // Previous and next get arrow icons; no other action here sets one.
        aPrevious.setResizableIcon(new FJNavLeftIcon());

        aNext = new MIFlowCytAction(FJCommand.NEXT, fDialog);
        aNext.setResizableIcon(new FJNavRightIcon());

        aAdd = new MIFlowCytAction(FJCommand.ADD, fDialog);
        aDup = new MIFlowCytAction(FJCommand.DUPLICATE, fDialog);
        aRemove = new MIFlowCytAction(FJCommand.DELETE, fDialog);
        aClear = new MIFlowCytAction(FJCommand.CLEAR, fDialog);

    }

    public FJAction getAddTemplateAction() {
        return aAdd;
    }

    public FJAction getDeleteTemplateAction() {
        return aRemove;
    }

    public FJAction getDuplicateTemplateAction() {
        return aDup;
    }

    public MIFlowCytAction getInsertAction() {
        return aInsertGroupInfo;
    }

    public MIFlowCytAction getPreviousAction() {
        return aPrevious;
    }

    public MIFlowCytAction getNextAction() {
        return aNext;
    }

    public FJAction[] getFileActions() {
        return new FJAction[]{
                aOpen,
                aSave,
                aSaveAs};
    }

    /**
     * The array holds a null at index 2, between redo and clear, so code walking it meets a null
     * there.
     */
    public FJAction[] getEditActions() {
        return new FJAction[]{
                aUndo,
                aRedo,
                null,
                aClear
        };
    }

    /**
     * The order matches NAV0 to NAV4 and so the dialog panels 0 to 4.
     */
    public FJAction[] getAnnotateActions() {
        return new FJAction[]{
                aNav0,
                aNav1,
                aNav2,
                aNav3,
                aNav4,
                };
    }

    public FJAction[] getHelpActions() {
        return new FJAction[]{
        	aHelp1,
        	aHelp2,
        	aHelp3};
    }


    /**
     * Command strings specific to this dialog. match compares them exactly and case-sensitively,
     * and returns false for null.
     */
    public enum MIFlowCytCommand implements ActionCommand {

        HELP1("Annotating a Flow Cytometry Experiment"),
        HELP2("MIFlowCyt Publication"),
        HELP3("Flow Repository"),
        NAV0("ws.anno.nav.0"),
        NAV1("ws.anno.nav.1"),
        NAV2("ws.anno.nav.2"),
        NAV3("ws.anno.nav.3"),
        NAV4("ws.anno.nav.4"),

        SAVE("ws.anno.save.to.prefs"),
        SHARE("ws.anno.share"),
        PUBLISH("ws.anno.publish");

        private final String actionCommand;
        private ResizableIcon icon;

        MIFlowCytCommand(String actionCommand) {
            this.actionCommand = actionCommand;
            this.icon = null;
        }

        /**
         * No constant shown uses this constructor, so getResizableIcon returns null for every one.
         */
        MIFlowCytCommand(String actionCommand, ResizableIcon icon) {
            this.actionCommand = actionCommand;
            this.icon = icon;
        }

        public String getActionCommand() {
            return actionCommand;
        }

        public boolean match(String s) {
            return actionCommand.equals(s);
        }

        public ResizableIcon getResizableIcon() {
            return icon;
        }
    }


}
