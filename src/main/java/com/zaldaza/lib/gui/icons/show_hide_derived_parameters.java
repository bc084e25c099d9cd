/*
 * A Flamingo ResizableIcon that draws fixed vector art onto a Graphics2D, taking it from a 505 by
 * 512 design space to whatever size the icon is given. paintIcon copies the caller's graphics,
 * turns on antialiasing, moves the origin to the icon's position and scales uniformly, then calls
 * the static paint method. paint fills one gradient rectangle and four paths in design
 * coordinates, and puts the caller's transform back when it is done. The width and height fields
 * start at the design size and change only through setDimension; paintIcon reads them on every
 * call.
 */
package com.zaldaza.lib.gui.icons;

public class show_hide_derived_parameters implements org.pushingpixels.flamingo.api.common.icon.ResizableIcon {
  /**
   * Initialised from the static design-size getters, so a new instance reports 505 by 512 until
   * setDimension is called.
   */
  int width = getOrigWidth();
  int height = getOrigHeight();
  
	/**
	 * Static and stateless, so it can draw onto any Graphics2D in design coordinates; it relies on
	 * the caller for scaling and antialiasing, as paintIcon does.
	 */
	public static void paint(java.awt.Graphics2D g) {
		java.awt.geom.Point2D temp_point2D;
		java.awt.Stroke temp_stroke;
		java.awt.Paint temp_paint;

		// Stays 1.0 unless the caller's composite is a SRC_OVER AlphaComposite. For example, a
		// caller at SRC_OVER 0.5 makes every fill below draw at half opacity, because each
		// composite below is built as 1.0f times origAlpha.
		float origAlpha = 1.0f;
		java.awt.Composite origComposite = g.getComposite();
		if (origComposite instanceof java.awt.AlphaComposite) {
			java.awt.AlphaComposite origAlphaComposite = 
				(java.awt.AlphaComposite)origComposite;
			if (origAlphaComposite.getRule() == java.awt.AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		
		// Saved so the transform can be restored by the last statement; the other saved transforms
		// are unwound in reverse order before it.
		java.awt.geom.AffineTransform origXForm = g.getTransform();
		g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		java.awt.geom.AffineTransform at0 = g.getTransform();
		// The matrix (1, 0, 0, 1, 0, 0) is the identity, so this and each later transform call
		// leave the current transform unchanged; each at variable saved just before is restored
		// when its group ends.
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		java.awt.geom.AffineTransform at = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		java.awt.geom.AffineTransform at2 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// Covers x and y from 192 to 320.
		java.awt.geom.Rectangle2D.Double ellipse = new java.awt.geom.Rectangle2D.Double(192.0, 192.0, 128.0, 128.0);
		// Runs left to right across the rectangle, from x 192 to x 320 at its middle height, with
		// NO_CYCLE. Both stop colours have alpha 0, so under SRC_OVER this fill leaves the
		// existing pixels unchanged.
		java.awt.LinearGradientPaint linearpaint = new java.awt.LinearGradientPaint( 
			new java.awt.geom.Point2D.Double(192.0, 256.0),
			new java.awt.geom.Point2D.Double(320.0, 256.0),
			new float[] { 0.0f,1.0f }, 
			new java.awt.Color[] { new java.awt.Color(255, 255, 255, 0),new java.awt.Color(0, 0, 0, 0) }, 
			java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, 
			java.awt.MultipleGradientPaint.ColorSpaceType.SRGB,
			new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setPaint(linearpaint);
		g.fill(ellipse);
		// Restores at2 and then at, which closes the two groups opened before the rectangle.
		g.setTransform(at2);
		g.setTransform(at);
		g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		java.awt.geom.AffineTransform at3 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		java.awt.geom.AffineTransform at4 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		java.awt.geom.AffineTransform at5 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		java.awt.geom.AffineTransform at6 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
			// Opaque RGB 138, 179, 187; color2 and color3 below use the same value.
			java.awt.Color color1 = new java.awt.Color(138, 179, 187, 255);
			
			// Two closed subpaths: an outer outline and a smaller loop inside it. A GeneralPath
			// built with no arguments uses the non-zero winding rule, so whether the inner loop
			// leaves a hole depends on the direction it is traced in.
			java.awt.geom.GeneralPath generalpath = new java.awt.geom.GeneralPath();
			// This shape lies near the top left, with x from about -0.1 to 176 and y from 0 to
			// about 200.5.
			generalpath.moveTo(100.1, 166.0);
			generalpath.lineTo(101.799995, 166.4);
			generalpath.curveTo(103.899994, 189.2, 116.49999, 200.5, 139.29999, 200.5);
			generalpath.curveTo(160.4, 193.3, 175.99998, 166.8, 175.99998, 166.8);
			generalpath.lineTo(170.09999, 160.1);
			generalpath.curveTo(170.09999, 160.1, 158.29999, 170.6, 144.79999, 170.6);
			generalpath.curveTo(133.79999, 170.6, 127.499985, 163.40001, 127.499985, 151.20001);
			generalpath.curveTo(127.499985, 126.30001, 135.09999, 69.500015, 135.09999, 54.30001);
			generalpath.curveTo(135.1, 20.2, 113.2, 0.0, 76.5, 0.0);
			generalpath.curveTo(58.4, 0.0, 7.8, 29.5, 7.8, 29.5);
			generalpath.lineTo(12.9, 47.6);
			generalpath.lineTo(15.0, 48.899998);
			generalpath.curveTo(15.0, 48.899998, 38.2, 27.799997, 65.6, 27.799997);
			generalpath.curveTo(89.2, 27.799997, 102.7, 44.199997, 102.7, 72.5);
			generalpath.lineTo(101.8, 91.0);
			generalpath.lineTo(22.200005, 112.9);
			generalpath.curveTo(8.700005, 116.700005, -0.09999466, 130.2, -0.09999466, 146.6);
			generalpath.curveTo(-0.09999466, 176.90001, 22.700005, 198.8, 53.800007, 198.8);
			generalpath.curveTo(62.2, 198.9, 79.9, 186.2, 100.1, 166.0);
			generalpath.closePath();
			generalpath.moveTo(31.8, 142.0);
			generalpath.curveTo(31.8, 133.2, 36.0, 126.8, 44.0, 124.3);
			generalpath.lineTo(100.9, 107.0);
			generalpath.lineTo(99.200005, 150.0);
			generalpath.curveTo(87.4, 161.8, 71.40001, 170.2, 60.900005, 170.2);
			generalpath.curveTo(44.1, 170.2, 31.8, 158.0, 31.8, 142.0);
			generalpath.closePath();
			g.setPaint(color1);
			g.fill(generalpath);
		// Ends the group that drew the first path.
		g.setTransform(at6);
		g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		java.awt.geom.AffineTransform at7 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
			java.awt.Color color2 = new java.awt.Color(138, 179, 187, 255);
			
			// A slanted band that starts at the top edge between x 276 and 307.8 and narrows down
			// to about (235, 272).
			java.awt.geom.GeneralPath generalpath2 = new java.awt.geom.GeneralPath();
			generalpath2.moveTo(307.8, 5.9);
			generalpath2.lineTo(303.1, 0.0);
			generalpath2.lineTo(276.0, 0.0);
			generalpath2.lineTo(210.9, 254.1);
			generalpath2.curveTo(219.9, 259.2, 228.09999, 265.4, 235.5, 272.5);
			generalpath2.curveTo(235.6, 272.0, 235.8, 271.5, 235.9, 271.0);
			generalpath2.curveTo(261.3, 175.6, 307.8, 5.9, 307.8, 5.9);
			generalpath2.closePath();
			g.setPaint(color2);
			g.fill(generalpath2);
		g.setTransform(at7);
		g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		java.awt.geom.AffineTransform at8 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
			java.awt.Color color3 = new java.awt.Color(138, 179, 187, 255);
			
			// The right-hand shape, with x from about 315.6 to 504.9 and y from 187.1 to 504.9.
			// Its extent of 504.9 is what getOrigWidth's 505 covers.
			java.awt.geom.GeneralPath generalpath3 = new java.awt.geom.GeneralPath();
			generalpath3.moveTo(423.5, 304.2);
			generalpath3.curveTo(417.6, 304.2, 398.2, 315.2, 372.5, 333.7);
			generalpath3.curveTo(374.6, 254.50002, 378.4, 198.50002, 382.2, 192.6);
			generalpath3.lineTo(379.7, 187.1);
			generalpath3.curveTo(379.7, 187.1, 346.40002, 195.5, 317.30002, 199.3);
			generalpath3.lineTo(315.6, 213.2);
			generalpath3.lineTo(316.9, 214.5);
			generalpath3.curveTo(316.9, 214.5, 321.5, 213.2, 326.19998, 213.2);
			generalpath3.curveTo(336.69998, 213.2, 341.8, 220.4, 341.8, 236.0);
			generalpath3.lineTo(341.8, 496.4);
			generalpath3.lineTo(345.59998, 499.8);
			generalpath3.curveTo(345.59998, 499.8, 371.69998, 504.9, 399.89996, 504.9);
			generalpath3.curveTo(457.99997, 504.9, 504.79996, 456.0, 504.79996, 394.5);
			generalpath3.curveTo(504.9, 340.8, 471.6, 304.2, 423.5, 304.2);
			generalpath3.closePath();
			// A second closed loop inside the outer outline, subject to the same winding rule as
			// generalpath.
			generalpath3.moveTo(411.7, 481.5);
			generalpath3.curveTo(398.2, 481.5, 380.5, 477.7, 370.40002, 472.7);
			generalpath3.lineTo(371.7, 355.6);
			generalpath3.curveTo(386.0, 342.5, 405.40002, 332.80002, 416.80002, 332.80002);
			generalpath3.curveTo(448.00003, 332.80002, 472.40002, 366.90002, 472.40002, 409.90002);
			generalpath3.curveTo(472.4, 454.2, 449.2, 481.5, 411.7, 481.5);
			generalpath3.closePath();
			g.setPaint(color3);
			g.fill(generalpath3);
		g.setTransform(at8);
		// Closes the group saved as at5 once all three light-coloured paths are drawn.
		g.setTransform(at5);
		g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		java.awt.geom.AffineTransform at9 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
			// Opaque RGB 21, 104, 119, the only darker fill in the icon.
			java.awt.Color color4 = new java.awt.Color(21, 104, 119, 255);
			
			// The first subpath is four cubic curves through (150, 211.3), (-0.1, 361.4), (150,
			// 511.5) and (300.1, 361.4), a round outline about 300 across. Its bottom at 511.5 is
			// what getOrigHeight's 512 covers.
			java.awt.geom.GeneralPath generalpath4 = new java.awt.geom.GeneralPath();
			generalpath4.moveTo(150.0, 211.3);
			generalpath4.curveTo(67.2, 211.3, -0.1000061, 278.6, -0.1000061, 361.40002);
			generalpath4.curveTo(-0.1000061, 444.20004, 67.2, 511.5, 150.0, 511.5);
			generalpath4.curveTo(232.8, 511.5, 300.1, 444.2, 300.1, 361.4);
			generalpath4.curveTo(300.1, 278.59998, 232.8, 211.3, 150.0, 211.3);
			generalpath4.closePath();
			// The next four subpaths, starting here, lie inside the round outline and are filled
			// together with it in a single fill call under the non-zero winding rule.
			generalpath4.moveTo(27.4, 375.6);
			generalpath4.curveTo(37.6, 381.5, 46.9, 388.9, 55.9, 396.2);
			generalpath4.curveTo(78.100006, 414.1, 103.4, 434.40002, 147.6, 434.40002);
			generalpath4.lineTo(147.6, 434.40002);
			generalpath4.curveTo(155.6, 434.40002, 162.90001, 433.7, 169.70001, 432.60004);
			generalpath4.lineTo(163.00002, 425.90002);
			generalpath4.lineTo(159.10002, 422.00003);
			generalpath4.lineTo(156.20003, 419.10004);
			generalpath4.lineTo(148.90002, 411.80005);
			generalpath4.lineTo(88.70003, 351.60004);
			generalpath4.curveTo(88.00003, 355.30005, 87.60003, 359.10004, 87.60003, 363.10004);
			generalpath4.curveTo(87.60003, 377.10004, 92.40003, 390.00003, 100.40003, 400.20004);
			generalpath4.curveTo(89.700035, 394.30005, 80.30003, 386.70004, 70.20003, 378.70004);
			generalpath4.curveTo(63.700027, 373.50003, 57.000027, 368.10004, 49.800026, 363.10004);
			generalpath4.curveTo(57.000027, 358.10004, 63.700027, 352.70004, 70.20003, 347.50003);
			generalpath4.curveTo(72.900024, 345.30002, 75.50003, 343.20004, 78.20003, 341.10004);
			generalpath4.lineTo(72.800026, 335.70004);
			generalpath4.lineTo(67.50002, 330.40005);
			generalpath4.lineTo(62.10002, 325.00006);
			generalpath4.curveTo(60.10002, 326.60007, 58.10002, 328.20007, 56.10002, 329.80005);
			generalpath4.curveTo(47.000023, 337.10004, 37.70002, 344.60004, 27.300022, 350.60004);
			generalpath4.curveTo(29.500023, 325.70004, 39.20002, 302.90002, 54.000023, 284.50003);
			generalpath4.lineTo(61.300022, 291.70004);
			generalpath4.lineTo(80.900024, 311.30005);
			generalpath4.lineTo(86.400024, 316.80005);
			generalpath4.lineTo(91.800026, 322.20004);
			generalpath4.lineTo(97.300026, 327.70004);
			generalpath4.lineTo(98.300026, 328.70004);
			generalpath4.lineTo(177.30002, 407.70004);
			generalpath4.lineTo(182.00002, 412.40005);
			generalpath4.lineTo(183.30002, 413.70004);
			generalpath4.lineTo(189.10002, 419.50003);
			generalpath4.lineTo(194.90002, 425.30002);
			generalpath4.lineTo(216.00003, 446.40002);
			generalpath4.lineTo(227.20003, 457.60004);
			generalpath4.curveTo(206.00003, 474.70004, 179.10004, 484.90002, 149.90002, 484.90002);
			generalpath4.curveTo(86.8, 484.8, 34.5, 437.0, 27.4, 375.6);
			generalpath4.closePath();
			generalpath4.moveTo(199.1, 394.1);
			generalpath4.curveTo(204.6, 385.0, 207.8, 374.30002, 207.8, 362.9);
			generalpath4.curveTo(207.8, 348.9, 203.0, 336.0, 195.0, 325.8);
			generalpath4.curveTo(205.7, 331.69998, 215.1, 339.3, 225.2, 347.3);
			generalpath4.curveTo(231.7, 352.5, 238.3, 357.9, 245.59999, 362.9);
			generalpath4.curveTo(238.4, 367.9, 231.7, 373.3, 225.2, 378.5);
			generalpath4.curveTo(217.2, 384.9, 209.59999, 391.1, 201.4, 396.3);
			generalpath4.lineTo(199.1, 394.1);
			generalpath4.closePath();
			generalpath4.moveTo(245.1, 440.0);
			generalpath4.lineTo(217.70001, 412.7);
			generalpath4.curveTo(225.50002, 407.40002, 232.6, 401.7, 239.40001, 396.30002);
			generalpath4.curveTo(249.8, 388.00003, 260.5, 379.30002, 272.6, 373.1);
			generalpath4.lineTo(272.80002, 373.0);
			generalpath4.curveTo(270.5, 398.3, 260.4, 421.4, 245.1, 440.0);
			generalpath4.closePath();
			generalpath4.moveTo(272.6, 352.8);
			generalpath4.curveTo(260.4, 346.59998, 249.70001, 338.0, 239.40001, 329.59998);
			generalpath4.curveTo(217.1, 311.69998, 191.90001, 291.39996, 147.70001, 291.39996);
			generalpath4.curveTo(130.70001, 291.39996, 116.500015, 294.39996, 104.10001, 299.09998);
			generalpath4.lineTo(71.40001, 266.39996);
			generalpath4.curveTo(92.7, 248.7, 120.1, 238.0, 150.0, 238.0);
			generalpath4.curveTo(215.2, 238.0, 268.7, 288.8, 273.1, 353.0);
			generalpath4.lineTo(272.6, 352.8);
			generalpath4.closePath();
			g.setPaint(color4);
			g.fill(generalpath4);
		// Unwinds the saved transforms from innermost to outermost, ending at origXForm, so the
		// caller's Graphics2D keeps the transform it had on entry.
		g.setTransform(at9);
		g.setTransform(at4);
		g.setTransform(at3);
		g.setTransform(at0);
		g.setTransform(origXForm);
	}
	
	/**
	 * Origin of the design space; paintIcon shifts by the negated values, which is a no-op while
	 * both are 0.
	 */
	public static int getOrigX() {
		return 0;
	}

	public static int getOrigY() {
		return 0;
	}

	/**
	 * Width of the design space, used as the divisor of the horizontal scale in paintIcon and as
	 * the initial icon width.
	 */
	public static int getOrigWidth() {
		return 505;
	}

	/**
	 * Height of the design space, used as the divisor of the vertical scale in paintIcon and as
	 * the initial icon height.
	 */
	public static int getOrigHeight() {
		return 512;
	}

	@Override
	public int getIconHeight() {
		// Returns the size last set by setDimension, not the size actually drawn, which can be
		// smaller on one axis.
		return height;
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	@Override
	public void setDimension(java.awt.Dimension dimension) {
		// No checks are made. A null dimension throws NullPointerException, and a zero width or
		// height gives a scale of 0, so nothing visible is painted.
		width = dimension.width;
		height = dimension.height;
	}

	@Override
	public void paintIcon(java.awt.Component c, java.awt.Graphics g, int x,
			int y) {
		// Works on a copy so the antialiasing hint, translation and scale do not leak into the
		// caller's Graphics; the copy is disposed after painting.
		java.awt.Graphics2D g2d = (java.awt.Graphics2D) g.create();
		g2d.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
		// Uses the smaller of the two ratios so the whole drawing fits without distortion.
		// Example: for 32 by 32, coef1 is 32 / 505, about 0.0634, and coef2 is 32 / 512 = 0.0625.
		// The result is 0.0625, so the art fills the full 32 pixels of height but only about 31.6
		// of width, aligned to the left.
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		double coef = java.lang.Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		g2d.translate(-getOrigX(), -getOrigY());
		// Drawn after the translate-scale-translate sequence, so design point (0, 0) lands at (x,
		// y).
		paint(g2d);
		g2d.dispose();
	}
}
