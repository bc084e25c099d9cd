package com.zaldaza.lib.gui;

import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

/**
 * Sizes drawn in pixels that follow the screen resolution: a size meant for a 96 dpi screen is
 * scaled up on denser screens. Where Java already scales the graphics (HiDPI support), sizes are
 * kept as they are.
 */
public final class DpiUtil {

	/**
	 * The resolution the pixel sizes in the code are meant for.
	 */
	public static final int BASE_DPI = 96;

	private DpiUtil() {
	}

	/**
	 * The pixel size for the device the graphics draw on, at least 1 for a positive size.
	 */
	public static int scale(int pixels, Graphics2D g) {
		double factor = 1.0;
		GraphicsConfiguration gc = g.getDeviceConfiguration();
		boolean scaledByJava = gc != null && gc.getDefaultTransform().getScaleX() > 1.0;
		if (!scaledByJava && !GraphicsEnvironment.isHeadless()) {
			factor = Math.max(1.0, Toolkit.getDefaultToolkit().getScreenResolution() / (double) BASE_DPI);
		}
		int result = (int) Math.round(pixels * factor);
		return pixels > 0 ? Math.max(1, result) : result;
	}
}
