/*
 * Handles matrix editor commands by dispatching on the lowercased action command to a
 * MatrixController. The commands cover adjusting the perspective, saving in two formats, loading
 * files, creating identity matrices, and duplicating or removing selected matrices. They also
 * cover making an editable copy of a matrix and applying the displayed matrix to a group. Save and
 * apply-to-group both open popups whose items carry further MatrixAction instances, so the chosen
 * item comes back through doAction with its own command. Unrecognised commands are logged as
 * errors.
 */
package com.zaldaza.fensaza.application.compeditor.actions;

import com.zaldaza.fensaza.application.compeditor.CompAnimationBatch;
import com.zaldaza.fensaza.application.compeditor.MatrixController;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.dialogs.ListSelectDialog;
import com.zaldaza.lib.dialogs.ParameterSelectPanel;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.actions.FJAction;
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

public class MatrixAction extends FJAction {
	public static DictKey SAVEAS = new DictKey("plat.comp.matrix.save");
	private static final long serialVersionUID = 1L;
	static DictKey PROMPT = new DictKey("plat.comp.matrix.edit.prompt");
	static DictKey RESET = new DictKey("plat.comp.matrix.reset");
	static boolean dontAsk = false;

	/**
	 * Asks for confirmation only when the meConfirmEdits compensation preference is on. With it
	 * off, the result is true and no dialog appears.
	 */
	public static boolean askOKtoEdit(JFrame parent) {
		boolean ok = true;
		if (FJPrefs.getPrefs().get(FJPrefsFJML.Compensation.meConfirmEdits)) {
			ok = SDialogs.confirm(PROMPT, parent);
		}
		return ok;
	}

	private final MatrixController fController;

	public MatrixAction(CompCommand command, MatrixController matrixMgr) {
		super(command, matrixMgr.getActionManager());
		fController = matrixMgr;
	}

	@Override
	public void doAction(ActionEvent evt) {
		Object source = evt.getSource();
		Component comp = null;
		if (source instanceof Component) {
			comp = (Component) source;
		}
		// Lowercasing is harmless here because every CompCommand string is lowercase, so a
		// mixed-case event string still matches.
		String cmd = evt.getActionCommand().toLowerCase();
		if (CompCommand.CALCULATE.match(cmd)) {
			fController.getPerspective().adjust();
		} else if (CompCommand.SHOWHTML.match(cmd)) {
			// nothing to do
		} else if (CompCommand.MAKEMOVIE.match(cmd)) {
			makeWebMovie();
		} else if (CompCommand.EDIT.match(cmd)) {
			setEditable();
		} else if (CompCommand.RESET.match(cmd)) {
			resetMatrix();
		} else if (CompCommand.COMPARE.match(cmd)) {
			compareMatrix();
		} else if (CompCommand.SAVE.match(cmd)) {
			FJPopupMenu m = new FJPopupMenu();
			m.add(new FJMenuItem(new MatrixAction(CompCommand.SAVE_FJFORMAT, fController)));
			m.add(new FJMenuItem(new MatrixAction(CompCommand.SAVE_CSVFORMAT, fController)));
			// The format popup opens directly below the source component, offset by its height.
			m.show(comp, 0, comp.getHeight());
		} else if (CompCommand.SHOWALLPARAMS.match(cmd)) {
			fController.setShowAllChannels(((FJCheckBox) source).isSelected());
		} else if (CompCommand.SAVE_FJFORMAT.match(cmd)) {
			fController.saveMatrixToFJComp(fController.getDisplayedMatrix());
		} else if (CompCommand.SAVE_CSVFORMAT.match(cmd)) {
			fController.saveMatrixToCSV(fController.getDisplayedMatrix());
		} else if (CompCommand.LOAD_FILE.match(cmd)) {
			fController.chooseMatrixFiles();
		} else if (CompCommand.IDENTITY_MATRIX.match(cmd)) {
			createIdentityMatrix();
		} else if (CompCommand.DUPMATRIX.match(cmd)) {
			// Each selected matrix is duplicated on its own, so selecting three matrices yields
			// three copies.
			for (CompensationMatrix m : fController.getSelectedMatrices()) {
				fController.duplicate(m, true);
			}
		} else if (CompCommand.REMOVEMATRIX.match(cmd)) {
			for (CompensationMatrix m : fController.getSelectedMatrices()) {
				fController.delete(m);
			}
		} else if (CompCommand.PREFS.match(cmd)) {
			// nothing to do
		} else if (CompCommand.APPLYGROUP.match(cmd) && source instanceof FJMenuItem) {
			// A group item of the menu below applies the displayed matrix to the group it names.
			fController.apply(fController.getDisplayedMatrix(), fController.getWorkspace().getGroupMgr().findGroup(((FJMenuItem) source).getText()));
		} else if (CompCommand.APPLYGROUP.match(cmd)) {

			List groupNames = fController.getWorkspace().getGroupMgr().getGroupNames();
			FJPopupMenu m = new FJPopupMenu();
			for (String groupName : (List<String>) groupNames) {
				MatrixAction action = new MatrixAction(CompCommand.APPLYGROUP, fController);
				FJMenuItem item = new FJMenuItem(groupName);
				item.addActionListener(action);
				item.setActionCommand(CompCommand.APPLYGROUP.getActionCommand());
				m.add(item);
			}
			JFrame frame = fController.getEditMatrixFrame();
			// Places the group menu 150 pixels left of the edit frame's right edge and 50 pixels
			// down. A frame 600 wide, for example, puts it at x 450.
			int x = frame.getWidth() - 150;
			int y = 50;
			m.show(frame, x, y);
		} else {
			Log.error("MatrixAction Dropped: " + cmd);
		}

	}

	/**
	 * Offers only the workspace's uncompensated parameters. The dialog blocks until closed, and an
	 * empty selection creates no matrix and leaves the display unchanged.
	 */
	public void createIdentityMatrix() {
		Set parameters = fController.getWorkspaceUncompedParameters();
		ParameterSelectPanel panel = new ParameterSelectPanel(parameters);
		ListSelectDialog dlog = panel.asDialog(fController.getPerspective(), null);
		dlog.setVisible(true); // modal

		List chosenParameters = dlog.getSelectedItems();
		if (!chosenParameters.isEmpty()) {
			CompensationMatrix.MatrixID id = fController.createIdentityMatrix(chosenParameters);
			fController.displayMatrix(id);
		}
	}

	/**
	 * Editing never changes the displayed matrix in place. Once allowed, it duplicates the matrix,
	 * moves every sample that used the original onto the duplicate, and then displays the
	 * duplicate. Nothing happens when no matrix is displayed, or when confirmation for a
	 * non-editable matrix is declined.
	 */
	public void setEditable() {
		CompensationMatrix originalMatrix = fController.getDisplayedMatrix();

		if (originalMatrix == null) {
			return;
		}

		if (!(originalMatrix.isEditable() || askOKtoEdit(fController.getEditMatrixFrame()))) {
			// a matrix that is not yet editable needs the user's confirmation
			return;
		}

		// duplicate the matrix and assign the duplicate to the same samples
		CompensationMatrix dupMatrix = fController.duplicate(originalMatrix, true);

		List samples = fController.getWorkspace().getSampleMgr().getSamplesUsingMatrix(originalMatrix.getID());
		if (!samples.isEmpty()) {
			SampleList sl = new SampleList(samples);
			sl.apply(dupMatrix.getID());
			// The workspace is invalidated only when some sample actually switched to the
			// duplicate.
			fController.getWorkspace().inval();
		}

		fController.displayMatrix(dupMatrix.getID());
	}

	public void resetMatrix() {
	}

	public void compareMatrix() {
	}

	public void makeWebMovie() {
		// Runs the animation batch with fixed numeric arguments and the edit frame as its parent
		// window.
		new CompAnimationBatch(fController, 15, 0.1 / 100.0, 4.0, fController.getEditMatrixFrame()).execute();
	}
}
