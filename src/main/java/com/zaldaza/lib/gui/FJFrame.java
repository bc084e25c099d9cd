package com.zaldaza.lib.gui;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.List;

import javax.swing.JFrame;

/**
 * The frame of the program's own windows: it carries the application's corner icon.
 */
public class FJFrame extends JFrame implements ComponentListener {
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

	public void setTitle(DictKey title) {
		setTitle(title.lookup());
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
	 * Subclasses that register themselves with addComponentListener(this) override the events they
	 * care about; the others are ignored.
	 */
	@Override
	public void componentResized(ComponentEvent e) {
	}

	@Override
	public void componentMoved(ComponentEvent e) {
	}

	@Override
	public void componentShown(ComponentEvent e) {
	}

	@Override
	public void componentHidden(ComponentEvent e) {
	}

	/**
	 * Centres the frame on its screen.
	 */
	public void center() {
		WindowManager.centerWindow(this);
	}
}
