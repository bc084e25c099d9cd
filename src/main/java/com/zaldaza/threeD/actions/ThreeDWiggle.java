/*
 * Asks the user for a destination through a save dialog shown over the controller's frame and, on
 * approval, hands the chosen file's canonical path to the controller's wiggle save; cancelling or
 * closing the dialog does nothing.
 */
package com.zaldaza.threeD.actions;

import com.zaldaza.threeD.ThreeDController;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class ThreeDWiggle extends FJThreeDAction {
	private static final long serialVersionUID = 1l;

    public ThreeDWiggle(ThreeDController controller) {
        super(ThreeDCommand.WIGGLE, controller);
    }

	@Override
	public void doThreeDAction(ActionEvent event) {
        File f = null;

        JFileChooser fc = new JFileChooser();
        int value = fc.showSaveDialog(controller.getFrame());

        if (value == JFileChooser.APPROVE_OPTION) {
            f = fc.getSelectedFile();
            String fName = null;
            try {
                // Resolving the canonical path may throw IOException; in that case the user sees
                // an error dialog and the method returns before anything is saved.
                fName = f.getCanonicalPath();
            } catch (IOException e) {
                JOptionPane.showMessageDialog(controller.getFrame(), "Error Saving File. Path not readable.");
                e.printStackTrace();
                return;
            }
            controller.saveWiggle(fName);
        }
	}
}
