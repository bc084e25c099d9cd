package com.zaldaza.lib.gui;

import java.awt.Dimension;

/**
 * The standard sizes of the dialog layouts. LINEn is a row n pixels wide and one text line
 * (LINE_HEIGHT) high, for labels and fields; COMBOn a combo box n pixels wide (COMBO_HEIGHT high);
 * SPACEn a square gap of n pixels for rigid areas. The constants are shared Dimensions: never
 * change them, copy them.
 */
public final class BoxConstants {

	public static final int LINE_HEIGHT = 20;
	public static final int COMBO_HEIGHT = 24;

	/**
	 * The gap HBox and VBox put between their components, and half of it.
	 */
	public static final Dimension COMPONENT_SPACE = new Dimension(6, 6);
	public static final Dimension HALF_SPACE = new Dimension(3, 3);

	/**
	 * Indent at the start of a row, e.g. before the colour buttons of a preference line.
	 */
	public static final Dimension LEADING = new Dimension(16, LINE_HEIGHT);

	public static final Dimension LABEL_DIM = new Dimension(120, LINE_HEIGHT);
	public static final Dimension CHECKBOX_DIM = new Dimension(24, LINE_HEIGHT);
	public static final Dimension LINE5 = new Dimension(5, LINE_HEIGHT);
	public static final Dimension LINE10 = new Dimension(10, LINE_HEIGHT);
	public static final Dimension LINE20 = new Dimension(20, LINE_HEIGHT);
	public static final Dimension LINE35 = new Dimension(35, LINE_HEIGHT);
	public static final Dimension LINE40 = new Dimension(40, LINE_HEIGHT);
	public static final Dimension LINE50 = new Dimension(50, LINE_HEIGHT);
	public static final Dimension LINE60 = new Dimension(60, LINE_HEIGHT);
	public static final Dimension LINE70 = new Dimension(70, LINE_HEIGHT);
	public static final Dimension LINE80 = new Dimension(80, LINE_HEIGHT);
	public static final Dimension LINE90 = new Dimension(90, LINE_HEIGHT);
	public static final Dimension LINE100 = new Dimension(100, LINE_HEIGHT);
	public static final Dimension LINE110 = new Dimension(110, LINE_HEIGHT);
	public static final Dimension LINE120 = new Dimension(120, LINE_HEIGHT);
	public static final Dimension LINE150 = new Dimension(150, LINE_HEIGHT);
	public static final Dimension LINE200 = new Dimension(200, LINE_HEIGHT);
	public static final Dimension LINE210 = new Dimension(210, LINE_HEIGHT);
	public static final Dimension LINE230 = new Dimension(230, LINE_HEIGHT);
	public static final Dimension LINE300 = new Dimension(300, LINE_HEIGHT);
	public static final Dimension LINE600 = new Dimension(600, LINE_HEIGHT);

	public static final Dimension COMBO26 = new Dimension(26, COMBO_HEIGHT);
	public static final Dimension COMBO35 = new Dimension(35, COMBO_HEIGHT);
	public static final Dimension COMBO50 = new Dimension(50, COMBO_HEIGHT);
	public static final Dimension COMBO60 = new Dimension(60, COMBO_HEIGHT);
	public static final Dimension COMBO75 = new Dimension(75, COMBO_HEIGHT);
	public static final Dimension COMBO80 = new Dimension(80, COMBO_HEIGHT);
	public static final Dimension COMBO100 = new Dimension(100, COMBO_HEIGHT);
	public static final Dimension COMBO120 = new Dimension(120, COMBO_HEIGHT);
	public static final Dimension COMBO130 = new Dimension(130, COMBO_HEIGHT);
	public static final Dimension COMBO140 = new Dimension(140, COMBO_HEIGHT);
	public static final Dimension COMBO150 = new Dimension(150, COMBO_HEIGHT);
	public static final Dimension COMBO170 = new Dimension(170, COMBO_HEIGHT);
	public static final Dimension COMBO180 = new Dimension(180, COMBO_HEIGHT);
	public static final Dimension COMBO200 = new Dimension(200, COMBO_HEIGHT);
	public static final Dimension COMBO230 = new Dimension(230, COMBO_HEIGHT);
	public static final Dimension COMBO250 = new Dimension(250, COMBO_HEIGHT);
	public static final Dimension COMBO340 = new Dimension(340, COMBO_HEIGHT);
	public static final Dimension COMBO400 = new Dimension(400, COMBO_HEIGHT);

	public static final Dimension SPACE5 = new Dimension(5, 5);
	public static final Dimension SPACE8 = new Dimension(8, 8);
	public static final Dimension SPACE10 = new Dimension(10, 10);
	public static final Dimension SPACE16 = new Dimension(16, 16);
	public static final Dimension SPACE20 = new Dimension(20, 20);
	public static final Dimension SPACE24 = new Dimension(24, 24);
	public static final Dimension SPACE26 = new Dimension(26, 26);
	public static final Dimension SPACE30 = new Dimension(30, 30);
	public static final Dimension SPACE36 = new Dimension(36, 36);
	public static final Dimension SPACE48 = new Dimension(48, 48);

	private BoxConstants() {
	}
}
