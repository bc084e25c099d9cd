/*
 * Saves the current 3D view as a PNG file chosen in a save dialog, and reports success or failure
 * in message dialogs.
 */
package com.zaldaza.threeD.actions;

import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.graphics.MediaExporter;
import com.zaldaza.threeD.ThreeDController;
import com.zaldaza.threeD.ThreeDNode;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class ThreeDSaveImage extends FJThreeDAction {
	private static final long serialVersionUID = 1L;

	public ThreeDSaveImage(ThreeDController controller) {
		super(ThreeDCommand.SAVEIMG, controller);
	}

	@Override
	public void doThreeDAction(ActionEvent e) {

		// Get Recent Directory
		String defaultName = "3DExport";
		// Fallback directory and name used when the controller has no node.
		String defaultSaveLocation = FJPrefs.getPrefs().getRecentDirectory(PrefsFJML.lastWorkspaceDirectory).getLocalFilepath();
		ThreeDNode cNode = controller.getThreeDNode();
		if (cNode != null) {
			// For sample A under analysis path Root/Pop this gives A+Root_Pop; slashes are
			// replaced so the path adds no directories.
			defaultName = cNode.getSample().getName() + "+" + controller.getThreeDNode().getParent().getAnalysisPathString().replaceAll("/", "_");
			defaultSaveLocation = cNode.getSample().getLocalFileRef().getParent();
		}

		File f = new File(defaultSaveLocation + File.separator + defaultName + ".png");
		JFileChooser im = new JFileChooser();
		im.setSelectedFile(f);

		int returnVal = im.showSaveDialog(controller.getFrame());
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			f = im.getSelectedFile();
		} else {
			// Cancel or a dialog error ends the action without writing anything.
			return;
		}

		String path = null;

		try {
			path = f.getCanonicalPath();
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(controller.getFrame(), "Error Saving File. Path not readable.");
			ex.printStackTrace();
			return;
		}

		// Case-sensitive check, so shot.PNG becomes shot.PNG.png.
		if (!path.endsWith(".png"))
			path = path + ".png";

		// The path passes through FileUtil.uniqueName and its result is the file written.
		f = new File(FileUtil.uniqueName(path));

		BufferedImage bi = null;

		// Captures the controller image for the frame's square bounds and converts it to a
		// BufferedImage for ImageIO.
		bi = MediaExporter.toBufferedImage(controller.getImage(controller.getFrame().getSquareBounds()));

		try {
			ImageIO.write(bi, "png", f);
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(controller.getFrame(), "Error Saving File. PNG file not writable");
			ex.printStackTrace();
			return;
		}
		JOptionPane.showMessageDialog(controller.getFrame(), "Finished Saving Successfully.");
	}
}
