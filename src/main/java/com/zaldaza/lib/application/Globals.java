/*
 * Holds process-wide UI settings in static fields: the last directory used, a figure-tips flag, a
 * screen size that starts at 1000 by 1000, and a headless flag. putRectOnScreen combines the
 * stored screen size with getNumScreens to move and shrink a rectangle so it fits one screen.
 */
package com.zaldaza.lib.application;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Rectangle;

public final class Globals {
	public final static String defaultStatus = "  "; 
	public static String LastDirectory = System.getProperty("user.home");
	public static boolean ShowFigTips = true;
	private static Dimension screenSize = new Dimension(1000, 1000);
	private static boolean sHeadless = false;
	
	public static String getLastDirectory() {
        return LastDirectory;
    }
	
	public static void setLastDirectory(String dir) {
		LastDirectory = dir;
	}

    public static boolean getShowFigTips() {
        return ShowFigTips;
    }

    public static void startPropertySheet() {
    }

	public static Dimension getScreenSize() {
		return screenSize;
	}

	public static void setScreenSize(Dimension screenSize) {
		Globals.screenSize = screenSize;
	}

	public static boolean isHeadless() {
		return sHeadless;
	}

	/**
	 * Number of screens in the environment
	 * @return zero if the JVM is running headless, else the number of screens if determinable
	 */
	public static int getNumScreens() {
		int numMonitors = 0;
        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // Checked first because getScreenDevices throws HeadlessException in a headless
        // environment; the catch still maps that exception to zero.
        if (GraphicsEnvironment.isHeadless()) {
        	numMonitors = 0;
        } else {
        	try {
        		GraphicsDevice[] monitors = env.getScreenDevices();
        		numMonitors = monitors.length;
        	} catch (HeadlessException ex) {
        		numMonitors = 0;
        	} 
    	}
		return numMonitors;
	}

	/**
	 * Changes the given rectangle in place and returns it, measured against the size last stored
	 * by setScreenSize rather than the real display.
	 */
	public static Rectangle putRectOnScreen(Rectangle rect) {
		int numScreens = getNumScreens();
		int maxHeight = (int) getScreenSize().getHeight();
		int maxWidth = (int) getScreenSize().getWidth();

		// Negative and too big windows are only corrected when there is a single screen
		if (numScreens == 1) {
			if (rect.x < 0)
				rect.x = 10;
			if (rect.y < 0)
				rect.y = 10;

			// Position is fixed before size so the size clip uses the corrected origin. Example
			// with a 1000-wide screen: x 1200 and width 300 give x 700.
			if (rect.x > maxWidth)
				rect.x = maxWidth - rect.width;
			if (rect.y > maxHeight)
				rect.y = maxHeight - rect.height;

			// Example with a 1000-high screen: y 50 and height 1200 give height 950.
			if (rect.height > maxHeight)
				rect.height = maxHeight - rect.y;
			if (rect.width > maxWidth)
				rect.width = maxWidth - rect.x;
		}
		return rect;
	}
}
