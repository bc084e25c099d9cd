package com.zaldaza.lib.gui.panels;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;

public class ScreenCapture {

	/**
	 * Capture an area of the screen and save it to a file chosen by the user.
	 * @param r
	 */
	public static void capture(final Rectangle r) {
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					// Delay before capturing, made off the calling thread.
					sleep(250);
					Robot robot = new Robot();
					BufferedImage bi = robot.createScreenCapture(r);
					JFileChooser chooser = new JFileChooser();
					chooser.setSelectedFile(new File("screen.png"));
					// Only an explicit cancel returns early; any other result, including closing
					// the dialog, goes on to write the file.
					if (chooser.showSaveDialog(null) == JFileChooser.CANCEL_OPTION) {
						return;
					}
					ImageIO.write(bi, "png", chooser.getSelectedFile());
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		};
		t.start();
	}

}
