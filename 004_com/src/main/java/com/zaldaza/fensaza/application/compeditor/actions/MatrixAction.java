/*
 * A Swing action for the compensation matrix editor that dispatches on the event's action command.
 * Each command either calls the shared MatrixController directly or builds a popup of further
 * MatrixAction items, and choosing one of those items re-enters doAction with that item's own
 * command. Most commands act on the controller's displayed matrix. Editing a matrix that is not
 * editable may first ask for confirmation. It then works on a duplicate that replaces the original
 * for the samples using it. Other helpers build identity matrices from parameters the user picks
 * and start an animation batch.
 */
package com.zaldaza.fensaza.application.compeditor.actions;

import com.zaldaza.fensaza.application.compeditor.CompAnimationBatch;
import com.zaldaza.fensaza.application.compeditor.MatrixController;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.dialogs.ListSelectDialog;
import com.zaldaza.lib.dialogs.ParameterSelectPanel;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.menu.FJCheckBoxMenuItem;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JSeparator;

public class MatrixAction extends FJAction {
    private static final long serialVersionUID = 1L;
    public static DictKey SAVEAS = new DictKey("plat.comp.matrix.save");

    private final MatrixController fController;

    /**
     * The command goes to the superclass along with the controller's action manager. Every popup
     * item created below is a new MatrixAction on this same controller, so all of them share its
     * state.
     */
    public MatrixAction(CompCommand command, MatrixController controller) {
        super(command, controller.getActionManager());
        fController = controller;
    }

    @Override
    public void doAction(ActionEvent e) {
        // Which component fired this?
        final Object source = e.getSource();
        Component comp = null;
        // comp stays null when the source is not a Component. The SAVE, SSM and CSM branches show
        // their popups under comp, so those commands must be fired from a Component.
        if (source instanceof Component) {
            comp = (Component) source;
        }

        // What command?
        final String name = e.getActionCommand().toLowerCase();
        if (CompCommand.CALCULATE.match(name)) {
            fController.getPerspective().adjust();
        } else if (CompCommand.SHOWHTML.match(name)) {
            // nothing to do
        } else if (CompCommand.MAKEMOVIE.match(name)) {
            makeWebMovie();
        } else if (CompCommand.EDIT.match(name)) {
            setEditable();
        } else if (CompCommand.RESET.match(name)) {
            resetMatrix();
        } else if (CompCommand.COMPARE.match(name)) {
            compareMatrix();
        } else if (CompCommand.SAVE.match(name)) {
            // Each item re-enters doAction as SAVE_FJFORMAT or SAVE_CSVFORMAT. The popup opens at
            // (0, comp height), which places it just below the firing component.
            FJPopupMenu menu = new FJPopupMenu();
            menu.add(new FJMenuItem(new MatrixAction(CompCommand.SAVE_FJFORMAT, fController)));
            menu.add(new FJMenuItem(new MatrixAction(CompCommand.SAVE_CSVFORMAT, fController)));

            menu.show(comp, 0, comp.getHeight());
        } else if (CompCommand.SHOWALLPARAMS.match(name)) {
            // The source is cast to FJCheckBox, so this command must come from a check box. Its
            // selected state becomes the show-all-channels flag.
            fController.setShowAllChannels(((FJCheckBox) source).isSelected());
        } else if (CompCommand.SAVE_FJFORMAT.match(name)) {
            fController.saveMatrixToFJComp(fController.getDisplayedMatrix());
        } else if (CompCommand.SAVE_CSVFORMAT.match(name)) {
            fController.saveMatrixToCSV(fController.getDisplayedMatrix());
        } else if (CompCommand.SSM.match(name)) {
            FJPopupMenu menu = new FJPopupMenu();
            // Close is offered, checked, when either the SSM or the DSSM is shown. View is offered
            // only when neither is shown, and save is always offered. For example, with the SSM
            // shown and a matrix holding a DSSM, the menu reads: close, save, separator, DSSM
            // view, DSSM save.
            if (fController.getPerspective().isSSMShown() || fController.getPerspective().isDSSMShown()) {
                FJCheckBoxMenuItem item = new FJCheckBoxMenuItem(new MatrixAction(CompCommand.SSM_CLOSE, fController));
                item.setSelected(true);
                menu.add(item);
            }
            if (!fController.getPerspective().isSSMShown() && !fController.getPerspective().isDSSMShown())
                menu.add(new FJMenuItem(new MatrixAction(CompCommand.SSM_VIEW, fController)));
            menu.add(new FJMenuItem(new MatrixAction(CompCommand.SSM_SAVE, fController)));
            CompensationMatrix comat = fController.getDisplayedMatrix();
            // The DSSM section needs a displayed matrix that has a DSSM. The null check keeps this
            // branch from failing when no matrix is displayed.
            if (comat != null && comat.getDSSM() != null) {
                menu.add(new JSeparator());
                if (!fController.getPerspective().isDSSMShown())
                    menu.add(new FJMenuItem(new MatrixAction(CompCommand.DSSM_VIEW, fController)));
                menu.add(new FJMenuItem(new MatrixAction(CompCommand.DSSM_SAVE, fController)));
            }
            menu.show(comp, 0, comp.getHeight());
        } else if (CompCommand.CSM.match(name)) {
            FJPopupMenu menu = new FJPopupMenu();
            FJCheckBoxMenuItem item = new FJCheckBoxMenuItem(new MatrixAction(CompCommand.CSM_VIEW, fController));
            // The two check items tell the CSM views apart. The matrix item is checked only when
            // the CSM is shown as a matrix, and the chart item only when it is shown as a chart.
            // If the CSM is not shown, neither item is checked.
            item.setSelected(fController.getPerspective().isCSMShown() && fController.getPerspective().isShowingMatrix());
            menu.add(item);
            item = new FJCheckBoxMenuItem(new MatrixAction(CompCommand.CSM_VIEW_CHART, fController));
            item.setSelected(fController.getPerspective().isCSMShown() && !fController.getPerspective().isShowingMatrix());
            menu.add(item);
            menu.add(new JSeparator());
            menu.add(new FJMenuItem(new MatrixAction(CompCommand.CSM_SAVE, fController)));
            menu.show(comp, 0, comp.getHeight());
        } else if (CompCommand.SSM_VIEW.match(name)) {
            fController.viewSSMMatrix(fController.getDisplayedMatrix());
        } else if (CompCommand.DSSM_VIEW.match(name)) {
            fController.viewDSSMMatrix(fController.getDisplayedMatrix());
        } else if (CompCommand.CSM_VIEW.match(name)) {
            // This acts as a toggle. If the CSM is already shown as a matrix, it is closed.
            // Otherwise the matrix view opens, which also covers switching over from the chart
            // view.
            if (fController.getPerspective().isCSMShown() && fController.getPerspective().isShowingMatrix())
                fController.closeSSMMatrix(fController.getDisplayedMatrix());
            else
                fController.viewCSMMatrix(fController.getDisplayedMatrix());
        } else if (CompCommand.CSM_VIEW_CHART.match(name)) {
            // This mirrors CSM_VIEW for the chart. A visible CSM chart is closed; otherwise the
            // chart view opens, including when the matrix view was showing.
            if (fController.getPerspective().isCSMShown() && !fController.getPerspective().isShowingMatrix())
                fController.closeSSMMatrix(fController.getDisplayedMatrix());
            else
                fController.viewCSMChart(fController.getDisplayedMatrix());
        } else if (CompCommand.SSM_CLOSE.match(name)) {
            fController.closeSSMMatrix(fController.getDisplayedMatrix());
        } else if (CompCommand.SSM_SAVE.match(name)) {
            fController.saveSSMMatrix(fController.getDisplayedMatrix());
        } else if (CompCommand.DSSM_SAVE.match(name)) {
            fController.saveDSSMMatrix(fController.getDisplayedMatrix());
        } else if (CompCommand.CSM_SAVE.match(name)) {
            fController.saveCSMMatrix(fController.getDisplayedMatrix());
        } else if (CompCommand.LOAD_FILE.match(name)) {
            fController.chooseMatrixFiles();
        } else if (CompCommand.IDENTITY_MATRIX.match(name)) {
            createIdentityMatrix();
        } else if (CompCommand.DUPMATRIX.match(name)) {
            // Each selected matrix is duplicated with the flag set to true, the same call
            // setEditable uses.
            for (CompensationMatrix mat : fController.getSelectedMatrices())
                fController.duplicate(mat, true);
        } else if (CompCommand.REMOVEMATRIX.match(name)) {
            for (CompensationMatrix mat : fController.getSelectedMatrices())
                fController.delete(mat);
        } else if (CompCommand.PREFS.match(name)) {
            // nothing to do
        } else if (CompCommand.APPLYGROUP.match(name) && source instanceof FJMenuItem) {
            // A group item of the menu below applies the displayed matrix to the group it names.
            fController.apply(fController.getDisplayedMatrix(), fController.getWorkspace().getGroupMgr().findGroup(((FJMenuItem) source).getText()));
        } else if (CompCommand.APPLYGROUP.match(name)) {
            List<String> groupNames = fController.getWorkspace().getGroupMgr().getGroupNames();
            FJPopupMenu menu = new FJPopupMenu();
            // Each group item reuses the APPLYGROUP command; clicking one comes back through the
            // branch above and applies the displayed matrix to that group.
            for (String groupName : groupNames) {
                MatrixAction act = new MatrixAction(CompCommand.APPLYGROUP, fController);
                FJMenuItem menuItem = new FJMenuItem(groupName);
                menuItem.addActionListener(act);
                menuItem.setActionCommand(CompCommand.APPLYGROUP.getActionCommand());
                menu.add(menuItem);
            }
            // The group popup is placed relative to the edit frame, not the firing component: 150
            // pixels left of the frame's right edge and 50 pixels down.
            int xCoord = fController.getEditMatrixFrame().getWidth() - 150;
            menu.show(fController.getEditMatrixFrame(), xCoord, 50);
        } else {

            // Unmatched commands are only logged; nothing else happens.
            Log.error("MatrixAction Dropped: " + name);
        }
    }

    /**
     * The choices are the workspace's uncompensated parameters. The selection is read once
     * setVisible returns. An empty selection creates nothing and leaves the display unchanged.
     */
    public void createIdentityMatrix() {
        Set<String> params = fController.getWorkspaceUncompedParameters();


        ListSelectDialog dialog = (new ParameterSelectPanel(params)).asDialog(fController.getPerspective(), null);
        dialog.setVisible(true);

        List<String> selectedNames = dialog.getSelectedItems();

        if (!selectedNames.isEmpty()) {

            CompensationMatrix.MatrixID matrixID = fController.createIdentityMatrix(selectedNames);

            fController.displayMatrix(matrixID);
        }
    }

    /**
     * Does nothing when no matrix is displayed. The displayed matrix itself is never changed:
     * editing always goes through a fresh duplicate, which is then displayed.
     */
    public void setEditable() {
        CompensationMatrix comat = fController.getDisplayedMatrix();
        if (comat == null)
            return;

        // Because of the short-circuit, the confirmation prompt only appears for a matrix that is
        // not editable. A refusal returns before any duplicate is made.
        if (!comat.isEditable() && !askOKtoEdit(fController.getEditMatrixFrame())) {
            return;

        }

        CompensationMatrix comat2 = fController.duplicate(comat, true);

        // Reapply duplicate to samples using original.
        List<Sample> tohit = fController.getWorkspace().getSampleMgr().getSamplesUsingMatrix(comat.getID());
        // Every sample that used the original is switched to the duplicate. inval is called on the
        // workspace only when at least one sample was switched.
        if (!tohit.isEmpty()) {
            SampleList list = new SampleList(tohit);
            list.apply(comat2.getID());
            fController.getWorkspace().inval();
        }

        // Redisplay with new duplicate.
        fController.displayMatrix(comat2.getID());
    }

    static DictKey PROMPT = new DictKey("plat.comp.matrix.edit.prompt");

    /**
     * Returns true without prompting when the meConfirmEdits preference is false. Otherwise it
     * returns the user's answer to the confirm dialog. The preference value is cast to Boolean, so
     * it must be stored as one.
     */
    public static boolean askOKtoEdit(JFrame frame) {
        boolean yes = true;
        if ((Boolean) FJPrefs.getPrefs().get((BaseDescriptor) FJPrefsFJML.Compensation.meConfirmEdits))
            yes = SDialogs.confirm(PROMPT, frame);
        return yes;
    }

    static DictKey RESET = new DictKey("plat.comp.matrix.reset");
    static boolean dontAsk = false;

    public void resetMatrix() {

    }

    public void compareMatrix() {
    }

    public void makeWebMovie() {
        // Builds a batch over this controller, parented to the edit frame, and starts it with
        // execute.
        CompAnimationBatch batch = new CompAnimationBatch(fController, 15, .001, 4.0, fController.getEditMatrixFrame());
        batch.execute();
    }

}
