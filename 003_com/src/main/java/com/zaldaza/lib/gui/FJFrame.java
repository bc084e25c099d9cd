package com.zaldaza.lib.gui;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Window;
import java.util.List;

import javax.swing.JFrame;

/**
 * The frame of the program's own windows: it carries the application's corner icon.
 */
public class FJFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	public FJFrame() {
		super();
		initializeIconFor(this);
	}

	public FJFrame(String title) {
		super(title);
		initializeIconFor(this);
	}

	public FJFrame(GraphicsConfiguration gc) {
		super(gc);
		initializeIconFor(this);
	}

	public FJFrame(String title, GraphicsConfiguration gc) {
		super(title, gc);
		initializeIconFor(this);
	}

	/**
	 * Gives the window (frame or dialog) the application's corner icon.
	 */
	public static void initializeIconFor(Window w) {
		if (w == null)
			return;
		List<Image> icons = ApplicationInfo.hasApp() ? ApplicationInfo.getApplication().getCornerIconImages()
				: FJIconUtil.getCornerIconImages();
		if (icons != null && !icons.isEmpty())
			w.setIconImages(icons);
	}

	/**
	 * Centres the frame on its screen.
	 */
	public void center() {
		WindowManager.centerWindow(this);
	}
}
