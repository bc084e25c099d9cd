/*
 * Draws a fixed vector picture, a grid of three columns by four rows of rounded rectangles, and
 * offers it as a Flamingo ResizableIcon that can be painted at any size. The static paint method
 * holds all the geometry in one fixed source space. It fills every cell with a vertical gradient,
 * green or warm orange-yellow depending on the cell, and then draws a thin black ring on each cell
 * as a filled shape. paintIcon is the instance entry point: it copies the incoming Graphics, maps
 * the icon's current size onto the source space using getOrigX, getOrigY, getOrigWidth and
 * getOrigHeight, and then calls paint. setDimension is the only call that changes instance state,
 * namely the width and height fields that paintIcon reads and that getIconWidth and getIconHeight
 * return.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * An instance carries only a target size, while the drawing itself is static, so instances at
 * different sizes all paint the same picture. In paint's coordinates the three columns start at x
 * 1.0, 45.855 and 90.71; each is 38.289 wide and they are 44.855 apart. The four rows start near y
 * 9.802, 39.074, 68.343 and 97.615; each is about 20.58 tall and they are about 29.27 apart. Every
 * cell is built from the same rounded-rectangle recipe, shifted by these pitches.
 */
public class ws_table_format_font implements ResizableIcon {

    /**
     * Current target width in pixels. It starts at getOrigWidth() and is replaced by setDimension.
     * paintIcon divides it by getOrigWidth() to get the horizontal scale factor, so it must be a
     * plain pixel count and not a ratio.
     */
    int width;
    /**
     * Current target height in pixels, with the same life cycle as width. paintIcon divides it by
     * getOrigHeight() to get the vertical scale factor, which is then weighed against the
     * horizontal one.
     */
    int height;
    
    /**
     * Starts the icon at its source size of 127 by 109. Both of paintIcon's scale factors
     * therefore come out as exactly 1.0 until setDimension is called, and the picture is drawn
     * unscaled.
     */
    public ws_table_format_font() {
        this.width = getOrigWidth();
        this.height = getOrigHeight();
    }
    
    /**
     * Draws the picture in source coordinates onto g2d, on top of whatever transform the caller
     * has already set. It does no scaling of its own, so a direct caller must apply the same
     * translate and scale as paintIcon to fit a given size. The first group draws the twelve
     * gradient fills and the second group the twelve black rings, each shape inside its own
     * save-and-restore pair. On return the transform is as it was on entry, but the composite
     * stays set to SRC_OVER at the inherited alpha; paintIcon keeps this away from its caller by
     * painting on a copy.
     */
    public static void paint(Graphics2D g2d) {
        // s and p are scratch slots reused for every shape. Each cell overwrites s with a fresh
        // path and p with its own paint just before filling, so no shape depends on values left by
        // the one before it.
        java.awt.Shape s = null;
        java.awt.Paint p = null;
        java.awt.Stroke st = null;

        // inherit the alpha of an incoming SRC_OVER composite
        float origAlpha = 1.0f;
        // Only an AlphaComposite that uses the SRC_OVER rule passes its alpha on. Any other
        // composite, such as an AlphaComposite with another rule or a custom Composite, leaves
        // origAlpha at 1.0, and the icon is then drawn fully opaque. For example, a caller that
        // set SRC_OVER at alpha 0.5 gets every shape drawn at 0.5 opacity.
        java.awt.Composite origComposite = g2d.getComposite();
        if (origComposite instanceof java.awt.AlphaComposite) {
            java.awt.AlphaComposite origAlphaComposite = (java.awt.AlphaComposite) (origComposite);
            if (origAlphaComposite.getRule() == java.awt.AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

    // at_0 saves the entry transform, and at_1 to at_4 below are saved the same way in a nested
    // chain. The final setTransform calls restore them in reverse, at_4 down to at_0, so the
    // caller's translate and scale, such as those from paintIcon, are back in place when paint
    // returns.
    java.awt.geom.AffineTransform at_0 = g2d.getTransform();
    // The factor 1.0 times origAlpha gives one opacity for everything drawn. With an incoming
    // alpha of 0.5, each shape is composited at 0.5. The same call is repeated before every nested
    // group and cell, so the composite never varies between shapes.
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_1 = g2d.getTransform();
    // This matrix, and every other matrix appended in paint, is the identity: scale 1, no shear
    // and zero offset (the -0.0 offset equals 0.0). The nested transforms therefore leave
    // coordinates untouched, and the path numbers below are used exactly as written in the
    // caller's space.
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,-0.0f,-0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_2 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_3 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_4 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    // at_5 opens the group holding all twelve gradient fills. It is restored once, after the last
    // fill, just before the outline group at_30 opens, so any transform placed between these two
    // points would move every fill but no ring.
    java.awt.geom.AffineTransform at_5 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_6 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    // Each cell gets its own save pair, here at_6 and at_7. After the fill, the transform is put
    // back to at_7 and then at_6, so a non-identity matrix added to one cell would not carry into
    // the next cell.
    java.awt.geom.AffineTransform at_7 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // The gradient's two points are given in a flipped space, and its matrix maps (x, y) to (x -
    // 609.9199, -y - 1014.0801). The start point (630.0645, -1044.4639) lands at (20.1446,
    // 30.3838), the bottom edge of the first cell at its horizontal centre. The end point
    // (630.0645, -1023.8818) lands at (20.1446, 9.8017), the top edge. The colour therefore
    // changes only vertically and spans exactly the cell's height, so NO_CYCLE only affects points
    // outside the cell.
    p = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(630.0645141601562, -1044.4638671875), new java.awt.geom.Point2D.Double(630.0645141601562, -1023.8817749023438), new float[] { 0.0f,0.0237f,0.1477f,0.2689f,0.3852f,0.4908f,0.5927f,0.7256f,0.875f,1.0f }, new java.awt.Color[] { new java.awt.Color(0, 104, 56, 255),new java.awt.Color(5, 111, 58, 255),new java.awt.Color(28, 141, 65, 255),new java.awt.Color(44, 163, 70, 255),new java.awt.Color(54, 177, 73, 255),new java.awt.Color(57, 181, 74, 255),new java.awt.Color(53, 175, 73, 255),new java.awt.Color(41, 159, 69, 255),new java.awt.Color(21, 132, 63, 255),new java.awt.Color(0, 104, 56, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,-1.0f,-609.9199f,-1014.0801f));
				// The outline starts on the right edge just above the bottom corner, curves round
				// into the bottom edge, runs left, climbs the left side and crosses the top back
				// to the start. Each corner is one cubic curve spanning about 4.57 across and 4.98
				// down, so the corners are slightly elliptical. This cell covers x 1.0 to 39.289
				// and y 9.802 to 30.384.
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(39.289, 25.406);
				((java.awt.geom.GeneralPath) s).curveTo(39.289, 28.155, 37.245003, 30.384, 34.724003, 30.384);
				((java.awt.geom.GeneralPath) s).lineTo(5.566, 30.384);
				((java.awt.geom.GeneralPath) s).curveTo(3.044, 30.384, 1.0, 28.155, 1.0, 25.406);
				((java.awt.geom.GeneralPath) s).lineTo(1.0, 14.781);
				((java.awt.geom.GeneralPath) s).curveTo(1.0, 12.031, 3.044, 9.802, 5.566, 9.802);
				((java.awt.geom.GeneralPath) s).lineTo(34.723, 9.802);
				((java.awt.geom.GeneralPath) s).curveTo(37.244, 9.802, 39.288, 12.031, 39.288, 14.781);
				((java.awt.geom.GeneralPath) s).lineTo(39.289, 25.406);
				((java.awt.geom.GeneralPath) s).lineTo(39.289, 25.406);
				((java.awt.geom.GeneralPath) s).closePath();
				// The paint must be set before the fill, because fill uses whatever paint is
				// current. Swapping the two calls would draw this cell with the previous paint;
				// for this first cell, that would be whatever paint the caller had left on g2d.
				g2d.setPaint(p);
				// This fill comes before any ring is drawn. The matching ring in the second group
				// shares this rectangle's outer edge, so it lands on top and covers the cell's
				// outermost 1-unit margin. If the ring were drawn first, this fill would hide it
				// completely.
				g2d.fill(s);

				// The restores run in the reverse order of the saves, at_7 then at_6. Both saved
				// matrices equal the caller's matrix here, so the order only starts to matter once
				// a non-identity transform is placed between them.
				g2d.setTransform(at_7);
			g2d.setTransform(at_6);
	// Second cell of the top row. It uses the same shape and green gradient as the first cell,
	// shifted right by one column pitch of 44.855.
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_8 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_9 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // The ten green stops begin and end on the same dark green, (0, 104, 56), and reach the
    // lightest green, (57, 181, 74), at fraction 0.4908. The cell is therefore darkest at its top
    // and bottom edges and lightest through its middle. LinearGradientPaint needs the fractions to
    // rise strictly and to match the colour count, ten here; otherwise it throws
    // IllegalArgumentException when built. The x value 674.9199 maps to 65.0, the centre of this
    // column, but for a vertical gradient the colour does not depend on it.
    p = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(674.919921875, -1044.4638671875), new java.awt.geom.Point2D.Double(674.919921875, -1023.8817749023438), new float[] { 0.0f,0.0237f,0.1477f,0.2689f,0.3852f,0.4908f,0.5927f,0.7256f,0.875f,1.0f }, new java.awt.Color[] { new java.awt.Color(0, 104, 56, 255),new java.awt.Color(5, 111, 58, 255),new java.awt.Color(28, 141, 65, 255),new java.awt.Color(44, 163, 70, 255),new java.awt.Color(54, 177, 73, 255),new java.awt.Color(57, 181, 74, 255),new java.awt.Color(53, 175, 73, 255),new java.awt.Color(41, 159, 69, 255),new java.awt.Color(21, 132, 63, 255),new java.awt.Color(0, 104, 56, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,-1.0f,-609.9199f,-1014.0801f));
				// Same rounded rectangle as the first cell, covering x 45.855 to 84.145 and y
				// 9.802 to 30.384. The closing point differs by 0.001 from the previous point, so
				// the last straight segment is practically zero length.
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(84.145, 25.406);
				((java.awt.geom.GeneralPath) s).curveTo(84.145, 28.156, 82.102, 30.384, 79.58199, 30.384);
				((java.awt.geom.GeneralPath) s).lineTo(50.422, 30.384);
				((java.awt.geom.GeneralPath) s).curveTo(47.9, 30.384, 45.855, 28.156, 45.855, 25.406);
				((java.awt.geom.GeneralPath) s).lineTo(45.855, 14.781);
				((java.awt.geom.GeneralPath) s).curveTo(45.855, 12.031, 47.9, 9.802, 50.422, 9.802);
				((java.awt.geom.GeneralPath) s).lineTo(79.578, 9.802);
				((java.awt.geom.GeneralPath) s).curveTo(82.099, 9.802, 84.144005, 12.031, 84.144005, 14.781);
				((java.awt.geom.GeneralPath) s).lineTo(84.144005, 25.406);
				((java.awt.geom.GeneralPath) s).lineTo(84.145, 25.406);
				((java.awt.geom.GeneralPath) s).closePath();
				// Each cell pairs one setPaint with one fill, so this cell's gradient is never
				// reused by a later shape without being replaced first.
				g2d.setPaint(p);
				g2d.fill(s);

				// Returns the transform to the state before this cell, at_9 and then at_8, ready
				// for the next cell's fresh save pair.
				g2d.setTransform(at_9);
			g2d.setTransform(at_8);
	// Third and last cell of the top row, one more column pitch to the right. All three top-row
	// cells use the green gradient.
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_10 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_11 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // The x value 719.7754 maps to 719.7754 - 609.9199 = 109.8555, the centre of the third column
    // (90.71 to 129.0). The y values are the same as in the first row, so the gradient again runs
    // from 30.384 up to 9.802.
    p = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(719.775390625, -1044.4638671875), new java.awt.geom.Point2D.Double(719.775390625, -1023.8817749023438), new float[] { 0.0f,0.0237f,0.1477f,0.2689f,0.3852f,0.4908f,0.5927f,0.7256f,0.875f,1.0f }, new java.awt.Color[] { new java.awt.Color(0, 104, 56, 255),new java.awt.Color(5, 111, 58, 255),new java.awt.Color(28, 141, 65, 255),new java.awt.Color(44, 163, 70, 255),new java.awt.Color(54, 177, 73, 255),new java.awt.Color(57, 181, 74, 255),new java.awt.Color(53, 175, 73, 255),new java.awt.Color(41, 159, 69, 255),new java.awt.Color(21, 132, 63, 255),new java.awt.Color(0, 104, 56, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,-1.0f,-609.9199f,-1014.0801f));
				// The third column's right edge reaches x 129.0. With getOrigX at 1, this lies 128
				// source units right of the icon's left edge after paintIcon's translate.
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(129.0, 25.406);
				((java.awt.geom.GeneralPath) s).curveTo(129.0, 28.156, 126.954, 30.384, 124.434, 30.384);
				((java.awt.geom.GeneralPath) s).lineTo(95.275, 30.384);
				((java.awt.geom.GeneralPath) s).curveTo(92.754, 30.384, 90.71, 28.156, 90.71, 25.406);
				((java.awt.geom.GeneralPath) s).lineTo(90.71, 14.781);
				((java.awt.geom.GeneralPath) s).curveTo(90.71, 12.031, 92.755, 9.802, 95.275, 9.802);
				((java.awt.geom.GeneralPath) s).lineTo(124.433, 9.802);
				((java.awt.geom.GeneralPath) s).curveTo(126.953995, 9.802, 128.996, 12.031, 128.996, 14.781);
				((java.awt.geom.GeneralPath) s).lineTo(129.0, 25.406);
				((java.awt.geom.GeneralPath) s).lineTo(129.0, 25.406);
				((java.awt.geom.GeneralPath) s).closePath();
				g2d.setPaint(p);
				g2d.fill(s);

				g2d.setTransform(at_11);
			g2d.setTransform(at_10);
	// Start of the second row, first column, which is still green. Its gradient and shape are
	// moved down by one row pitch of about 29.27.
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_12 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_13 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // The y values map to 1073.7373 - 1014.0801 = 59.6572 for the start and 1053.1543 - 1014.0801
    // = 39.0742 for the end, matching this row's span of 39.074 to 59.657. As in the top row, the
    // colour runs bottom to top.
    p = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(630.0645141601562, -1073.7373046875), new java.awt.geom.Point2D.Double(630.0645141601562, -1053.154296875), new float[] { 0.0f,0.0237f,0.1477f,0.2689f,0.3852f,0.4908f,0.5927f,0.7256f,0.875f,1.0f }, new java.awt.Color[] { new java.awt.Color(0, 104, 56, 255),new java.awt.Color(5, 111, 58, 255),new java.awt.Color(28, 141, 65, 255),new java.awt.Color(44, 163, 70, 255),new java.awt.Color(54, 177, 73, 255),new java.awt.Color(57, 181, 74, 255),new java.awt.Color(53, 175, 73, 255),new java.awt.Color(41, 159, 69, 255),new java.awt.Color(21, 132, 63, 255),new java.awt.Color(0, 104, 56, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,-1.0f,-609.9199f,-1014.0801f));
				// This path closes straight after the last line back to the start, without the
				// repeated final point the top-row cells have. The filled area is the same either
				// way.
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(39.289, 54.678);
				((java.awt.geom.GeneralPath) s).curveTo(39.289, 57.427002, 37.245003, 59.657, 34.723, 59.657);
				((java.awt.geom.GeneralPath) s).lineTo(5.567, 59.657);
				((java.awt.geom.GeneralPath) s).curveTo(3.045, 59.655, 1.0, 57.426, 1.0, 54.678);
				((java.awt.geom.GeneralPath) s).lineTo(1.0, 44.053);
				((java.awt.geom.GeneralPath) s).curveTo(1.0, 41.304, 3.045, 39.074, 5.567, 39.074);
				((java.awt.geom.GeneralPath) s).lineTo(34.723, 39.074);
				((java.awt.geom.GeneralPath) s).curveTo(37.245, 39.074, 39.289, 41.303, 39.289, 44.053);
				((java.awt.geom.GeneralPath) s).lineTo(39.289, 54.678);
				((java.awt.geom.GeneralPath) s).closePath();
				// Same fill step as every other cell; only p and s differ, so the order of
				// setPaint and fill is what ties this gradient to this shape.
				g2d.setPaint(p);
				g2d.fill(s);

				g2d.setTransform(at_13);
			g2d.setTransform(at_12);
	// Second row, second column. This is the first cell drawn in the warm gradient instead of
	// green. Which cells get which paint is fixed in the code, not computed: the warm cells are
	// the second and third cells of row two, the third of row three, and the second and third of
	// row four.
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_14 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_15 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // Thirteen warm stops start and end on (241, 90, 41) and reach the yellowest colour, (249,
    // 237, 50), at fraction 0.5153. The cell is therefore strongest at its top and bottom edges
    // and palest through its middle, the same banding as the green cells. The gradient points and
    // matrix place it over y 39.073 to 59.656 at x 65.0, exactly like a green cell in this
    // position.
    p = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(674.919921875, -1073.736328125), new java.awt.geom.Point2D.Double(674.919921875, -1053.1533203125), new float[] { 0.0f,0.0666f,0.1647f,0.2608f,0.3531f,0.4398f,0.5153f,0.5817f,0.6654f,0.7584f,0.8581f,0.9621f,1.0f }, new java.awt.Color[] { new java.awt.Color(241, 90, 41, 255),new java.awt.Color(243, 122, 43, 255),new java.awt.Color(245, 163, 45, 255),new java.awt.Color(247, 195, 47, 255),new java.awt.Color(248, 218, 49, 255),new java.awt.Color(249, 232, 50, 255),new java.awt.Color(249, 237, 50, 255),new java.awt.Color(249, 232, 50, 255),new java.awt.Color(248, 216, 49, 255),new java.awt.Color(246, 190, 47, 255),new java.awt.Color(244, 154, 45, 255),new java.awt.Color(242, 109, 42, 255),new java.awt.Color(241, 90, 41, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,-1.0f,-609.9199f,-1014.0801f));
				// Same rounded-rectangle recipe at column two, row two, covering x 45.855 to
				// 84.145 and y 39.073 to 59.656.
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(84.145, 54.677);
				((java.awt.geom.GeneralPath) s).curveTo(84.145, 57.427, 82.102, 59.656, 79.58199, 59.656);
				((java.awt.geom.GeneralPath) s).lineTo(50.422, 59.656);
				((java.awt.geom.GeneralPath) s).curveTo(47.9, 59.656, 45.855, 57.427, 45.855, 54.677);
				((java.awt.geom.GeneralPath) s).lineTo(45.855, 44.052);
				((java.awt.geom.GeneralPath) s).curveTo(45.855, 41.302998, 47.9, 39.072998, 50.422, 39.072998);
				((java.awt.geom.GeneralPath) s).lineTo(79.578, 39.072998);
				((java.awt.geom.GeneralPath) s).curveTo(82.099, 39.072998, 84.144005, 41.302, 84.144005, 44.052);
				((java.awt.geom.GeneralPath) s).lineTo(84.144005, 54.677);
				((java.awt.geom.GeneralPath) s).lineTo(84.145, 54.677);
				((java.awt.geom.GeneralPath) s).closePath();
				g2d.setPaint(p);
				g2d.fill(s);

				g2d.setTransform(at_15);
			g2d.setTransform(at_14);
	// Second row, third column, also drawn in the warm gradient.
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_16 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_17 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // The x value 719.7754 maps to 109.8555, the centre of the third column. The stop and colour
    // arrays are the same warm set used in the cell before.
    p = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(719.775390625, -1073.736328125), new java.awt.geom.Point2D.Double(719.775390625, -1053.1533203125), new float[] { 0.0f,0.0666f,0.1647f,0.2608f,0.3531f,0.4398f,0.5153f,0.5817f,0.6654f,0.7584f,0.8581f,0.9621f,1.0f }, new java.awt.Color[] { new java.awt.Color(241, 90, 41, 255),new java.awt.Color(243, 122, 43, 255),new java.awt.Color(245, 163, 45, 255),new java.awt.Color(247, 195, 47, 255),new java.awt.Color(248, 218, 49, 255),new java.awt.Color(249, 232, 50, 255),new java.awt.Color(249, 237, 50, 255),new java.awt.Color(249, 232, 50, 255),new java.awt.Color(248, 216, 49, 255),new java.awt.Color(246, 190, 47, 255),new java.awt.Color(244, 154, 45, 255),new java.awt.Color(242, 109, 42, 255),new java.awt.Color(241, 90, 41, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,-1.0f,-609.9199f,-1014.0801f));
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(129.0, 54.677);
				((java.awt.geom.GeneralPath) s).curveTo(129.0, 57.427, 126.956, 59.656, 124.434, 59.656);
				((java.awt.geom.GeneralPath) s).lineTo(95.277, 59.656);
				((java.awt.geom.GeneralPath) s).curveTo(92.756, 59.656, 90.711, 57.427, 90.711, 54.677);
				((java.awt.geom.GeneralPath) s).lineTo(90.711, 44.052);
				((java.awt.geom.GeneralPath) s).curveTo(90.711, 41.302998, 92.756, 39.072998, 95.277, 39.072998);
				((java.awt.geom.GeneralPath) s).lineTo(124.433, 39.072998);
				((java.awt.geom.GeneralPath) s).curveTo(126.953995, 39.072998, 128.996, 41.302, 128.996, 44.052);
				((java.awt.geom.GeneralPath) s).lineTo(129.0, 54.677);
				((java.awt.geom.GeneralPath) s).lineTo(129.0, 54.677);
				((java.awt.geom.GeneralPath) s).closePath();
				g2d.setPaint(p);
				g2d.fill(s);

				g2d.setTransform(at_17);
			g2d.setTransform(at_16);
	// Third row, first column, drawn in green.
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_18 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_19 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // The y values map to 1103.0059 - 1014.0801 = 88.9258 and 1082.4229 - 1014.0801 = 68.3428, the
    // bottom and top of the third row.
    p = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(630.0645141601562, -1103.005859375), new java.awt.geom.Point2D.Double(630.0645141601562, -1082.4228515625), new float[] { 0.0f,0.0237f,0.1477f,0.2689f,0.3852f,0.4908f,0.5927f,0.7256f,0.875f,1.0f }, new java.awt.Color[] { new java.awt.Color(0, 104, 56, 255),new java.awt.Color(5, 111, 58, 255),new java.awt.Color(28, 141, 65, 255),new java.awt.Color(44, 163, 70, 255),new java.awt.Color(54, 177, 73, 255),new java.awt.Color(57, 181, 74, 255),new java.awt.Color(53, 175, 73, 255),new java.awt.Color(41, 159, 69, 255),new java.awt.Color(21, 132, 63, 255),new java.awt.Color(0, 104, 56, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,-1.0f,-609.9199f,-1014.0801f));
				// Covers x 1.0 to 39.289 and y 68.343 to 88.926, the first column one row pitch
				// below the second row.
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(39.289, 83.947);
				((java.awt.geom.GeneralPath) s).curveTo(39.289, 86.697, 37.245003, 88.925995, 34.724003, 88.925995);
				((java.awt.geom.GeneralPath) s).lineTo(5.566, 88.925995);
				((java.awt.geom.GeneralPath) s).curveTo(3.044, 88.926, 1.0, 86.697, 1.0, 83.947);
				((java.awt.geom.GeneralPath) s).lineTo(1.0, 73.322);
				((java.awt.geom.GeneralPath) s).curveTo(1.0, 70.574, 3.044, 68.343, 5.566, 68.343);
				((java.awt.geom.GeneralPath) s).lineTo(34.723, 68.343);
				((java.awt.geom.GeneralPath) s).curveTo(37.244, 68.343, 39.288, 70.57201, 39.288, 73.32201);
				((java.awt.geom.GeneralPath) s).lineTo(39.289, 83.947);
				((java.awt.geom.GeneralPath) s).lineTo(39.289, 83.947);
				((java.awt.geom.GeneralPath) s).closePath();
				g2d.setPaint(p);
				g2d.fill(s);

				g2d.setTransform(at_19);
			g2d.setTransform(at_18);
	// Third row, second column, which stays green. It is the only green cell in the grid outside
	// the first column and the top row.
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_20 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_21 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // Same green stops as the other green cells, placed at x 65.0 over the third row's span of
    // 68.343 to 88.926.
    p = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(674.919921875, -1103.005859375), new java.awt.geom.Point2D.Double(674.919921875, -1082.4228515625), new float[] { 0.0f,0.0237f,0.1477f,0.2689f,0.3852f,0.4908f,0.5927f,0.7256f,0.875f,1.0f }, new java.awt.Color[] { new java.awt.Color(0, 104, 56, 255),new java.awt.Color(5, 111, 58, 255),new java.awt.Color(28, 141, 65, 255),new java.awt.Color(44, 163, 70, 255),new java.awt.Color(54, 177, 73, 255),new java.awt.Color(57, 181, 74, 255),new java.awt.Color(53, 175, 73, 255),new java.awt.Color(41, 159, 69, 255),new java.awt.Color(21, 132, 63, 255),new java.awt.Color(0, 104, 56, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,-1.0f,-609.9199f,-1014.0801f));
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(84.145, 83.947);
				((java.awt.geom.GeneralPath) s).curveTo(84.145, 86.697, 82.102, 88.925995, 79.58199, 88.925995);
				((java.awt.geom.GeneralPath) s).lineTo(50.422, 88.925995);
				((java.awt.geom.GeneralPath) s).curveTo(47.9, 88.925995, 45.855, 86.69699, 45.855, 83.94699);
				((java.awt.geom.GeneralPath) s).lineTo(45.855, 73.322);
				((java.awt.geom.GeneralPath) s).curveTo(45.855, 70.574, 47.9, 68.343, 50.422, 68.343);
				((java.awt.geom.GeneralPath) s).lineTo(79.578, 68.343);
				((java.awt.geom.GeneralPath) s).curveTo(82.099, 68.343, 84.144005, 70.57201, 84.144005, 73.32201);
				((java.awt.geom.GeneralPath) s).lineTo(84.144005, 83.947);
				((java.awt.geom.GeneralPath) s).lineTo(84.145, 83.947);
				((java.awt.geom.GeneralPath) s).closePath();
				g2d.setPaint(p);
				g2d.fill(s);

				g2d.setTransform(at_21);
			g2d.setTransform(at_20);
	// Third row, third column, drawn in the warm gradient.
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_22 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_23 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // Warm stops over the third row's span at x 109.8555. The matrix is identical for every cell,
    // so only the point coordinates move the gradient from cell to cell.
    p = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(719.775390625, -1103.005859375), new java.awt.geom.Point2D.Double(719.775390625, -1082.4228515625), new float[] { 0.0f,0.0666f,0.1647f,0.2608f,0.3531f,0.4398f,0.5153f,0.5817f,0.6654f,0.7584f,0.8581f,0.9621f,1.0f }, new java.awt.Color[] { new java.awt.Color(241, 90, 41, 255),new java.awt.Color(243, 122, 43, 255),new java.awt.Color(245, 163, 45, 255),new java.awt.Color(247, 195, 47, 255),new java.awt.Color(248, 218, 49, 255),new java.awt.Color(249, 232, 50, 255),new java.awt.Color(249, 237, 50, 255),new java.awt.Color(249, 232, 50, 255),new java.awt.Color(248, 216, 49, 255),new java.awt.Color(246, 190, 47, 255),new java.awt.Color(244, 154, 45, 255),new java.awt.Color(242, 109, 42, 255),new java.awt.Color(241, 90, 41, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,-1.0f,-609.9199f,-1014.0801f));
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(129.0, 83.947);
				((java.awt.geom.GeneralPath) s).curveTo(129.0, 86.697, 126.954, 88.925995, 124.434, 88.925995);
				((java.awt.geom.GeneralPath) s).lineTo(95.275, 88.925995);
				((java.awt.geom.GeneralPath) s).curveTo(92.754, 88.925995, 90.71, 86.69699, 90.71, 83.94699);
				((java.awt.geom.GeneralPath) s).lineTo(90.71, 73.322);
				((java.awt.geom.GeneralPath) s).curveTo(90.71, 70.574, 92.755, 68.343, 95.275, 68.343);
				((java.awt.geom.GeneralPath) s).lineTo(124.433, 68.343);
				((java.awt.geom.GeneralPath) s).curveTo(126.953995, 68.343, 128.996, 70.57201, 128.996, 73.32201);
				((java.awt.geom.GeneralPath) s).lineTo(129.0, 83.947);
				((java.awt.geom.GeneralPath) s).lineTo(129.0, 83.947);
				((java.awt.geom.GeneralPath) s).closePath();
				g2d.setPaint(p);
				g2d.fill(s);

				g2d.setTransform(at_23);
			g2d.setTransform(at_22);
	// Fourth row, first column. In every row, the first column is green.
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_24 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_25 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // The y values map to 1132.2783 - 1014.0801 = 118.1982 and 1111.6953 - 1014.0801 = 97.6152,
    // the bottom and top of the last row.
    p = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(630.0645141601562, -1132.2783203125), new java.awt.geom.Point2D.Double(630.0645141601562, -1111.6953125), new float[] { 0.0f,0.0237f,0.1477f,0.2689f,0.3852f,0.4908f,0.5927f,0.7256f,0.875f,1.0f }, new java.awt.Color[] { new java.awt.Color(0, 104, 56, 255),new java.awt.Color(5, 111, 58, 255),new java.awt.Color(28, 141, 65, 255),new java.awt.Color(44, 163, 70, 255),new java.awt.Color(54, 177, 73, 255),new java.awt.Color(57, 181, 74, 255),new java.awt.Color(53, 175, 73, 255),new java.awt.Color(41, 159, 69, 255),new java.awt.Color(21, 132, 63, 255),new java.awt.Color(0, 104, 56, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,-1.0f,-609.9199f,-1014.0801f));
				// Covers x 1.0 to 39.289 and y 97.615 to 118.198. Its bottom edge, at 118.198, is
				// the lowest point the picture reaches.
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(39.289, 113.219);
				((java.awt.geom.GeneralPath) s).curveTo(39.289, 115.969, 37.245003, 118.198, 34.723, 118.198);
				((java.awt.geom.GeneralPath) s).lineTo(5.567, 118.198);
				((java.awt.geom.GeneralPath) s).curveTo(3.0449998, 118.198, 1.0, 115.968994, 1.0, 113.218994);
				((java.awt.geom.GeneralPath) s).lineTo(1.0, 102.593994);
				((java.awt.geom.GeneralPath) s).curveTo(1.0, 99.84599, 3.045, 97.61499, 5.567, 97.61499);
				((java.awt.geom.GeneralPath) s).lineTo(34.723, 97.61499);
				((java.awt.geom.GeneralPath) s).curveTo(37.245, 97.61499, 39.289, 99.84499, 39.289, 102.593994);
				((java.awt.geom.GeneralPath) s).lineTo(39.289, 113.219);
				((java.awt.geom.GeneralPath) s).closePath();
				g2d.setPaint(p);
				g2d.fill(s);

				g2d.setTransform(at_25);
			g2d.setTransform(at_24);
	// Fourth row, second column, drawn in the warm gradient.
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_26 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_27 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // Warm stops at x 65.0 over the last row's span.
    p = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(674.919921875, -1132.2783203125), new java.awt.geom.Point2D.Double(674.919921875, -1111.6953125), new float[] { 0.0f,0.0666f,0.1647f,0.2608f,0.3531f,0.4398f,0.5153f,0.5817f,0.6654f,0.7584f,0.8581f,0.9621f,1.0f }, new java.awt.Color[] { new java.awt.Color(241, 90, 41, 255),new java.awt.Color(243, 122, 43, 255),new java.awt.Color(245, 163, 45, 255),new java.awt.Color(247, 195, 47, 255),new java.awt.Color(248, 218, 49, 255),new java.awt.Color(249, 232, 50, 255),new java.awt.Color(249, 237, 50, 255),new java.awt.Color(249, 232, 50, 255),new java.awt.Color(248, 216, 49, 255),new java.awt.Color(246, 190, 47, 255),new java.awt.Color(244, 154, 45, 255),new java.awt.Color(242, 109, 42, 255),new java.awt.Color(241, 90, 41, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,-1.0f,-609.9199f,-1014.0801f));
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(84.145, 113.219);
				((java.awt.geom.GeneralPath) s).curveTo(84.145, 115.969, 82.102, 118.198, 79.58199, 118.198);
				((java.awt.geom.GeneralPath) s).lineTo(50.422, 118.198);
				((java.awt.geom.GeneralPath) s).curveTo(47.9, 118.198, 45.855, 115.968994, 45.855, 113.218994);
				((java.awt.geom.GeneralPath) s).lineTo(45.855, 102.593994);
				((java.awt.geom.GeneralPath) s).curveTo(45.855, 99.84599, 47.9, 97.61499, 50.422, 97.61499);
				((java.awt.geom.GeneralPath) s).lineTo(79.578, 97.61499);
				((java.awt.geom.GeneralPath) s).curveTo(82.099, 97.61499, 84.144005, 99.84499, 84.144005, 102.593994);
				((java.awt.geom.GeneralPath) s).lineTo(84.144005, 113.219);
				((java.awt.geom.GeneralPath) s).lineTo(84.145, 113.219);
				((java.awt.geom.GeneralPath) s).closePath();
				g2d.setPaint(p);
				g2d.fill(s);

				g2d.setTransform(at_27);
			g2d.setTransform(at_26);
	// Fourth row, third column, drawn in the warm gradient. This is the last of the twelve fills.
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_28 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_29 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // Warm stops at x 109.8555 over the last row's span. This is the bottom-right cell.
    p = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(719.775390625, -1132.2783203125), new java.awt.geom.Point2D.Double(719.775390625, -1111.6953125), new float[] { 0.0f,0.0666f,0.1647f,0.2608f,0.3531f,0.4398f,0.5153f,0.5817f,0.6654f,0.7584f,0.8581f,0.9621f,1.0f }, new java.awt.Color[] { new java.awt.Color(241, 90, 41, 255),new java.awt.Color(243, 122, 43, 255),new java.awt.Color(245, 163, 45, 255),new java.awt.Color(247, 195, 47, 255),new java.awt.Color(248, 218, 49, 255),new java.awt.Color(249, 232, 50, 255),new java.awt.Color(249, 237, 50, 255),new java.awt.Color(249, 232, 50, 255),new java.awt.Color(248, 216, 49, 255),new java.awt.Color(246, 190, 47, 255),new java.awt.Color(244, 154, 45, 255),new java.awt.Color(242, 109, 42, 255),new java.awt.Color(241, 90, 41, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,-1.0f,-609.9199f,-1014.0801f));
				// Covers x 90.71 to 129.0 and y 97.615 to 118.198. Its bottom-right corner is the
				// outermost point of the whole picture.
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(129.0, 113.219);
				((java.awt.geom.GeneralPath) s).curveTo(129.0, 115.969, 126.956, 118.198, 124.434, 118.198);
				((java.awt.geom.GeneralPath) s).lineTo(95.277, 118.198);
				((java.awt.geom.GeneralPath) s).curveTo(92.756, 118.198, 90.711, 115.968994, 90.711, 113.218994);
				((java.awt.geom.GeneralPath) s).lineTo(90.711, 102.593994);
				((java.awt.geom.GeneralPath) s).curveTo(90.711, 99.84599, 92.756, 97.61499, 95.277, 97.61499);
				((java.awt.geom.GeneralPath) s).lineTo(124.433, 97.61499);
				((java.awt.geom.GeneralPath) s).curveTo(126.953995, 97.61499, 128.996, 99.84499, 128.996, 102.593994);
				((java.awt.geom.GeneralPath) s).lineTo(129.0, 113.219);
				((java.awt.geom.GeneralPath) s).lineTo(129.0, 113.219);
				((java.awt.geom.GeneralPath) s).closePath();
				g2d.setPaint(p);
				g2d.fill(s);

				g2d.setTransform(at_29);
			g2d.setTransform(at_28);
		// Closes the fill group opened at at_5. Everything drawn after this point paints over all
		// twelve fills.
		g2d.setTransform(at_5);
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    // at_30 opens the outline group. Its twelve rings follow the same cell order as the fills: top
    // row left to right, then each row below.
    java.awt.geom.AffineTransform at_30 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_31 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_32 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // The rings use opaque black. With origAlpha below 1.0, the composite still fades them,
    // because AlphaComposite multiplies the colour's own alpha of 255 by its extra alpha.
    p = new java.awt.Color(0, 0, 0, 255);
				// Each ring path holds two rounded rectangles. The inner one, inset by 1 unit to x
				// 2.0 to 38.288, is traced clockwise on screen; the outer one, at x 1.0 to 39.289,
				// is traced the opposite way. GeneralPath's default non-zero winding rule gives
				// the inner area a winding count of zero, so filling leaves only a band 1 unit
				// wide. Tracing both rectangles in the same direction would fill the whole cell
				// black.
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(34.723, 10.802);
				((java.awt.geom.GeneralPath) s).curveTo(36.689, 10.802, 38.288, 12.587, 38.288, 14.781);
				((java.awt.geom.GeneralPath) s).lineTo(38.288, 25.406);
				((java.awt.geom.GeneralPath) s).curveTo(38.288, 27.599, 36.688, 29.384, 34.723, 29.384);
				((java.awt.geom.GeneralPath) s).lineTo(5.566, 29.384);
				((java.awt.geom.GeneralPath) s).curveTo(3.6, 29.384, 2.0, 27.599, 2.0, 25.406);
				((java.awt.geom.GeneralPath) s).lineTo(2.0, 14.781);
				((java.awt.geom.GeneralPath) s).curveTo(2.0, 12.587, 3.6, 10.802, 5.566, 10.802);
				((java.awt.geom.GeneralPath) s).lineTo(34.723, 10.802);
				((java.awt.geom.GeneralPath) s).moveTo(34.723, 9.802);
				((java.awt.geom.GeneralPath) s).lineTo(5.566, 9.802);
				((java.awt.geom.GeneralPath) s).curveTo(3.044, 9.802, 1.0, 12.031, 1.0, 14.781);
				((java.awt.geom.GeneralPath) s).lineTo(1.0, 25.406);
				((java.awt.geom.GeneralPath) s).curveTo(1.0, 28.155, 3.044, 30.384, 5.566, 30.384);
				((java.awt.geom.GeneralPath) s).lineTo(34.723, 30.384);
				((java.awt.geom.GeneralPath) s).curveTo(37.244, 30.384, 39.288, 28.155, 39.288, 25.406);
				((java.awt.geom.GeneralPath) s).lineTo(39.288, 14.781);
				((java.awt.geom.GeneralPath) s).curveTo(39.289, 12.031, 37.245, 9.802, 34.723, 9.802);
				((java.awt.geom.GeneralPath) s).lineTo(34.723, 9.802);
				((java.awt.geom.GeneralPath) s).closePath();
				// Black is set as the paint for this ring alone, replacing the gradient left by
				// the last fill. Each ring sets its paint again, even though the colour is the
				// same every time.
				g2d.setPaint(p);
				// This is a fill, not a stroke, so the ring's width comes from the 1-unit inset in
				// the path. After paintIcon scales by coef, the ring is coef pixels wide, for
				// example about 0.25 pixels at a 32-pixel icon size.
				g2d.fill(s);

				// Restores at_32 and then at_31, matching this ring's save pair in reverse.
				g2d.setTransform(at_32);
			g2d.setTransform(at_31);
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_33 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_34 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // Second ring of the top row. Its outer edge matches the second fill exactly, with the inner
    // edge inset by 1 unit at x 46.855 to 83.144.
    p = new java.awt.Color(0, 0, 0, 255);
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(79.578, 10.802);
				((java.awt.geom.GeneralPath) s).curveTo(81.545006, 10.802, 83.144005, 12.587, 83.144005, 14.781);
				((java.awt.geom.GeneralPath) s).lineTo(83.144005, 25.406);
				((java.awt.geom.GeneralPath) s).curveTo(83.144005, 27.599, 81.54101, 29.384, 79.578, 29.384);
				((java.awt.geom.GeneralPath) s).lineTo(50.422, 29.384);
				((java.awt.geom.GeneralPath) s).curveTo(48.455, 29.384, 46.855, 27.6, 46.855, 25.406);
				((java.awt.geom.GeneralPath) s).lineTo(46.855, 14.781);
				((java.awt.geom.GeneralPath) s).curveTo(46.855, 12.587, 48.454998, 10.802, 50.422, 10.802);
				((java.awt.geom.GeneralPath) s).lineTo(79.578, 10.802);
				((java.awt.geom.GeneralPath) s).moveTo(79.578, 9.802);
				((java.awt.geom.GeneralPath) s).lineTo(50.422, 9.802);
				((java.awt.geom.GeneralPath) s).curveTo(47.9, 9.802, 45.855, 12.031, 45.855, 14.781);
				((java.awt.geom.GeneralPath) s).lineTo(45.855, 25.406);
				((java.awt.geom.GeneralPath) s).curveTo(45.855, 28.156, 47.9, 30.384, 50.422, 30.384);
				((java.awt.geom.GeneralPath) s).lineTo(79.578, 30.384);
				((java.awt.geom.GeneralPath) s).curveTo(82.099, 30.384, 84.144005, 28.156, 84.144005, 25.406);
				((java.awt.geom.GeneralPath) s).lineTo(84.144005, 14.781);
				((java.awt.geom.GeneralPath) s).curveTo(84.145, 12.031, 82.102, 9.802, 79.578, 9.802);
				((java.awt.geom.GeneralPath) s).lineTo(79.578, 9.802);
				((java.awt.geom.GeneralPath) s).closePath();
				g2d.setPaint(p);
				g2d.fill(s);

				g2d.setTransform(at_34);
			g2d.setTransform(at_33);
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_35 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_36 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // Third ring of the top row, at x 90.71 to 129.0 outside and 91.71 to 128.0 inside.
    p = new java.awt.Color(0, 0, 0, 255);
				// Same two-rectangle construction. The inner rectangle's corners are tighter,
				// spanning about 1.97 across and 1.79 down, against the outer rectangle's roughly
				// 2.52 by 2.23 at these corners.
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(124.434, 10.802);
				((java.awt.geom.GeneralPath) s).curveTo(126.401, 10.802, 128.0, 12.587, 128.0, 14.781);
				((java.awt.geom.GeneralPath) s).lineTo(128.0, 25.406);
				((java.awt.geom.GeneralPath) s).curveTo(128.0, 27.599, 126.4, 29.384, 124.434, 29.384);
				((java.awt.geom.GeneralPath) s).lineTo(95.275, 29.384);
				((java.awt.geom.GeneralPath) s).curveTo(93.308, 29.384, 91.71, 27.6, 91.71, 25.406);
				((java.awt.geom.GeneralPath) s).lineTo(91.71, 14.781);
				((java.awt.geom.GeneralPath) s).curveTo(91.71, 12.587, 93.311, 10.802, 95.275, 10.802);
				((java.awt.geom.GeneralPath) s).lineTo(124.434, 10.802);
				((java.awt.geom.GeneralPath) s).moveTo(124.434, 9.802);
				((java.awt.geom.GeneralPath) s).lineTo(95.275, 9.802);
				((java.awt.geom.GeneralPath) s).curveTo(92.754, 9.802, 90.71, 12.031, 90.71, 14.781);
				((java.awt.geom.GeneralPath) s).lineTo(90.71, 25.406);
				((java.awt.geom.GeneralPath) s).curveTo(90.71, 28.156, 92.755, 30.384, 95.275, 30.384);
				((java.awt.geom.GeneralPath) s).lineTo(124.433, 30.384);
				((java.awt.geom.GeneralPath) s).curveTo(126.953995, 30.384, 128.996, 28.156, 128.996, 25.406);
				((java.awt.geom.GeneralPath) s).lineTo(128.996, 14.781);
				((java.awt.geom.GeneralPath) s).curveTo(129.0, 12.031, 126.954, 9.802, 124.434, 9.802);
				((java.awt.geom.GeneralPath) s).lineTo(124.434, 9.802);
				((java.awt.geom.GeneralPath) s).closePath();
				g2d.setPaint(p);
				g2d.fill(s);

				g2d.setTransform(at_36);
			g2d.setTransform(at_35);
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_37 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_38 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // First ring of the second row. From here on, each ring is placed one row pitch of about 29.27
    // below the ring above it.
    p = new java.awt.Color(0, 0, 0, 255);
				// The inner rectangle runs from y 40.074 to 58.657, and the outer one from 39.074
				// to 59.657, which matches the second-row fill.
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(34.723, 40.074);
				((java.awt.geom.GeneralPath) s).curveTo(36.689, 40.074, 38.289, 41.859, 38.289, 44.053);
				((java.awt.geom.GeneralPath) s).lineTo(38.289, 54.678);
				((java.awt.geom.GeneralPath) s).curveTo(38.289, 56.872, 36.689003, 58.657, 34.723, 58.657);
				((java.awt.geom.GeneralPath) s).lineTo(5.567, 58.657);
				((java.awt.geom.GeneralPath) s).curveTo(3.6, 58.655, 2.0, 56.871, 2.0, 54.677);
				((java.awt.geom.GeneralPath) s).lineTo(2.0, 44.053);
				((java.awt.geom.GeneralPath) s).curveTo(2.0, 41.859, 3.6, 40.074, 5.567, 40.074);
				((java.awt.geom.GeneralPath) s).lineTo(34.723, 40.074);
				((java.awt.geom.GeneralPath) s).moveTo(34.723, 39.074);
				((java.awt.geom.GeneralPath) s).lineTo(5.567, 39.074);
				((java.awt.geom.GeneralPath) s).curveTo(3.045, 39.074, 1.0, 41.304, 1.0, 44.053);
				((java.awt.geom.GeneralPath) s).lineTo(1.0, 54.678);
				((java.awt.geom.GeneralPath) s).curveTo(1.0, 57.428, 3.045, 59.657, 5.567, 59.657);
				((java.awt.geom.GeneralPath) s).lineTo(34.723, 59.657);
				((java.awt.geom.GeneralPath) s).curveTo(37.245, 59.657, 39.289, 57.428, 39.289, 54.678);
				((java.awt.geom.GeneralPath) s).lineTo(39.289, 44.053);
				((java.awt.geom.GeneralPath) s).curveTo(39.289, 41.304, 37.245, 39.074, 34.723, 39.074);
				((java.awt.geom.GeneralPath) s).lineTo(34.723, 39.074);
				((java.awt.geom.GeneralPath) s).closePath();
				g2d.setPaint(p);
				g2d.fill(s);

				g2d.setTransform(at_38);
			g2d.setTransform(at_37);
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_39 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_40 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // Second row, second column. The ring is black even though the fill under it is warm; the
    // outline group never looks at the fill colour.
    p = new java.awt.Color(0, 0, 0, 255);
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(79.578, 40.074);
				((java.awt.geom.GeneralPath) s).curveTo(81.545006, 40.074, 83.144005, 41.859, 83.144005, 44.053);
				((java.awt.geom.GeneralPath) s).lineTo(83.144005, 54.678);
				((java.awt.geom.GeneralPath) s).curveTo(83.144005, 56.872, 81.54101, 58.657, 79.578, 58.657);
				((java.awt.geom.GeneralPath) s).lineTo(50.422, 58.657);
				((java.awt.geom.GeneralPath) s).curveTo(48.455, 58.657, 46.855, 56.873, 46.855, 54.678);
				((java.awt.geom.GeneralPath) s).lineTo(46.855, 44.052);
				((java.awt.geom.GeneralPath) s).curveTo(46.855, 41.857998, 48.454998, 40.072998, 50.422, 40.072998);
				((java.awt.geom.GeneralPath) s).lineTo(79.578, 40.074);
				((java.awt.geom.GeneralPath) s).moveTo(79.578, 39.074);
				((java.awt.geom.GeneralPath) s).lineTo(50.422, 39.074);
				((java.awt.geom.GeneralPath) s).curveTo(47.9, 39.074, 45.855, 41.303, 45.855, 44.053);
				((java.awt.geom.GeneralPath) s).lineTo(45.855, 54.678);
				((java.awt.geom.GeneralPath) s).curveTo(45.855, 57.428, 47.9, 59.657, 50.422, 59.657);
				((java.awt.geom.GeneralPath) s).lineTo(79.578, 59.657);
				((java.awt.geom.GeneralPath) s).curveTo(82.099, 59.657, 84.144005, 57.428, 84.144005, 54.678);
				((java.awt.geom.GeneralPath) s).lineTo(84.144005, 44.052);
				((java.awt.geom.GeneralPath) s).curveTo(84.145, 41.303, 82.102, 39.074, 79.578, 39.074);
				((java.awt.geom.GeneralPath) s).lineTo(79.578, 39.074);
				((java.awt.geom.GeneralPath) s).closePath();
				g2d.setPaint(p);
				g2d.fill(s);

				g2d.setTransform(at_40);
			g2d.setTransform(at_39);
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_41 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_42 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // Second row, third column ring.
    p = new java.awt.Color(0, 0, 0, 255);
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(124.434, 40.074);
				((java.awt.geom.GeneralPath) s).curveTo(126.401, 40.074, 128.0, 41.859, 128.0, 44.053);
				((java.awt.geom.GeneralPath) s).lineTo(128.0, 54.678);
				((java.awt.geom.GeneralPath) s).curveTo(128.0, 56.872, 126.4, 58.657, 124.434, 58.657);
				((java.awt.geom.GeneralPath) s).lineTo(95.277, 58.657);
				((java.awt.geom.GeneralPath) s).curveTo(93.31, 58.657, 91.711, 56.873, 91.711, 54.678);
				((java.awt.geom.GeneralPath) s).lineTo(91.711, 44.052);
				((java.awt.geom.GeneralPath) s).curveTo(91.711, 41.857998, 93.312996, 40.072998, 95.277, 40.072998);
				((java.awt.geom.GeneralPath) s).lineTo(124.434, 40.074);
				((java.awt.geom.GeneralPath) s).moveTo(124.434, 39.074);
				((java.awt.geom.GeneralPath) s).lineTo(95.277, 39.074);
				((java.awt.geom.GeneralPath) s).curveTo(92.756, 39.074, 90.711, 41.303, 90.711, 44.053);
				((java.awt.geom.GeneralPath) s).lineTo(90.711, 54.678);
				((java.awt.geom.GeneralPath) s).curveTo(90.711, 57.428, 92.756, 59.657, 95.277, 59.657);
				((java.awt.geom.GeneralPath) s).lineTo(124.433, 59.657);
				((java.awt.geom.GeneralPath) s).curveTo(126.953995, 59.657, 128.996, 57.428, 128.996, 54.678);
				((java.awt.geom.GeneralPath) s).lineTo(128.996, 44.052);
				((java.awt.geom.GeneralPath) s).curveTo(129.0, 41.303, 126.956, 39.074, 124.434, 39.074);
				((java.awt.geom.GeneralPath) s).lineTo(124.434, 39.074);
				((java.awt.geom.GeneralPath) s).closePath();
				g2d.setPaint(p);
				g2d.fill(s);

				g2d.setTransform(at_42);
			g2d.setTransform(at_41);
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_43 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_44 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // First ring of the third row, over the fill spanning y 68.343 to 88.926.
    p = new java.awt.Color(0, 0, 0, 255);
				// The outer rectangle here runs from 68.344 to 88.927, 0.001 lower than the fill,
				// so the fill's edge may show through by that hair. At any practical scale this is
				// below a pixel.
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(34.723, 69.344);
				((java.awt.geom.GeneralPath) s).curveTo(36.689, 69.344, 38.288, 71.129005, 38.288, 73.323);
				((java.awt.geom.GeneralPath) s).lineTo(38.288, 83.948);
				((java.awt.geom.GeneralPath) s).curveTo(38.288, 86.14, 36.688, 87.927, 34.723, 87.927);
				((java.awt.geom.GeneralPath) s).lineTo(5.566, 87.927);
				((java.awt.geom.GeneralPath) s).curveTo(3.6, 87.926, 2.0, 86.141, 2.0, 83.947);
				((java.awt.geom.GeneralPath) s).lineTo(2.0, 73.322);
				((java.awt.geom.GeneralPath) s).curveTo(2.0, 71.129, 3.6, 69.343, 5.566, 69.343);
				((java.awt.geom.GeneralPath) s).lineTo(34.723, 69.344);
				((java.awt.geom.GeneralPath) s).moveTo(34.723, 68.344);
				((java.awt.geom.GeneralPath) s).lineTo(5.566, 68.344);
				((java.awt.geom.GeneralPath) s).curveTo(3.044, 68.344, 1.0, 70.574, 1.0, 73.323);
				((java.awt.geom.GeneralPath) s).lineTo(1.0, 83.948);
				((java.awt.geom.GeneralPath) s).curveTo(1.0, 86.698, 3.044, 88.927, 5.566, 88.927);
				((java.awt.geom.GeneralPath) s).lineTo(34.723, 88.927);
				((java.awt.geom.GeneralPath) s).curveTo(37.244, 88.927, 39.288, 86.698, 39.288, 83.948);
				((java.awt.geom.GeneralPath) s).lineTo(39.288, 73.322);
				((java.awt.geom.GeneralPath) s).curveTo(39.289, 70.574, 37.245, 68.344, 34.723, 68.344);
				((java.awt.geom.GeneralPath) s).lineTo(34.723, 68.344);
				((java.awt.geom.GeneralPath) s).closePath();
				g2d.setPaint(p);
				g2d.fill(s);

				g2d.setTransform(at_44);
			g2d.setTransform(at_43);
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_45 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_46 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // Third row, second column ring.
    p = new java.awt.Color(0, 0, 0, 255);
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(79.578, 69.344);
				((java.awt.geom.GeneralPath) s).curveTo(81.545006, 69.344, 83.144005, 71.129005, 83.144005, 73.323);
				((java.awt.geom.GeneralPath) s).lineTo(83.144005, 83.948);
				((java.awt.geom.GeneralPath) s).curveTo(83.144005, 86.14, 81.54101, 87.927, 79.578, 87.927);
				((java.awt.geom.GeneralPath) s).lineTo(50.422, 87.927);
				((java.awt.geom.GeneralPath) s).curveTo(48.455, 87.927, 46.855, 86.143005, 46.855, 83.948);
				((java.awt.geom.GeneralPath) s).lineTo(46.855, 73.322);
				((java.awt.geom.GeneralPath) s).curveTo(46.855, 71.129, 48.454998, 69.343, 50.422, 69.343);
				((java.awt.geom.GeneralPath) s).lineTo(79.578, 69.344);
				((java.awt.geom.GeneralPath) s).moveTo(79.578, 68.344);
				((java.awt.geom.GeneralPath) s).lineTo(50.422, 68.344);
				((java.awt.geom.GeneralPath) s).curveTo(47.9, 68.344, 45.855, 70.574005, 45.855, 73.323);
				((java.awt.geom.GeneralPath) s).lineTo(45.855, 83.948);
				((java.awt.geom.GeneralPath) s).curveTo(45.855, 86.698, 47.9, 88.927, 50.422, 88.927);
				((java.awt.geom.GeneralPath) s).lineTo(79.578, 88.927);
				((java.awt.geom.GeneralPath) s).curveTo(82.099, 88.927, 84.144005, 86.698, 84.144005, 83.948);
				((java.awt.geom.GeneralPath) s).lineTo(84.144005, 73.322);
				((java.awt.geom.GeneralPath) s).curveTo(84.145, 70.574, 82.102, 68.344, 79.578, 68.344);
				((java.awt.geom.GeneralPath) s).lineTo(79.578, 68.344);
				((java.awt.geom.GeneralPath) s).closePath();
				g2d.setPaint(p);
				g2d.fill(s);

				g2d.setTransform(at_46);
			g2d.setTransform(at_45);
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_47 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_48 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // Third row, third column ring.
    p = new java.awt.Color(0, 0, 0, 255);
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(124.434, 69.344);
				((java.awt.geom.GeneralPath) s).curveTo(126.401, 69.344, 128.0, 71.129005, 128.0, 73.323);
				((java.awt.geom.GeneralPath) s).lineTo(128.0, 83.948);
				((java.awt.geom.GeneralPath) s).curveTo(128.0, 86.14, 126.4, 87.927, 124.434, 87.927);
				((java.awt.geom.GeneralPath) s).lineTo(95.275, 87.927);
				((java.awt.geom.GeneralPath) s).curveTo(93.308, 87.927, 91.71, 86.143005, 91.71, 83.948);
				((java.awt.geom.GeneralPath) s).lineTo(91.71, 73.322);
				((java.awt.geom.GeneralPath) s).curveTo(91.71, 71.129, 93.311, 69.343, 95.275, 69.343);
				((java.awt.geom.GeneralPath) s).lineTo(124.434, 69.344);
				((java.awt.geom.GeneralPath) s).moveTo(124.434, 68.344);
				((java.awt.geom.GeneralPath) s).lineTo(95.275, 68.344);
				((java.awt.geom.GeneralPath) s).curveTo(92.754, 68.344, 90.71, 70.574005, 90.71, 73.323);
				((java.awt.geom.GeneralPath) s).lineTo(90.71, 83.948);
				((java.awt.geom.GeneralPath) s).curveTo(90.71, 86.698, 92.755, 88.927, 95.275, 88.927);
				((java.awt.geom.GeneralPath) s).lineTo(124.433, 88.927);
				((java.awt.geom.GeneralPath) s).curveTo(126.953995, 88.927, 128.996, 86.698, 128.996, 83.948);
				((java.awt.geom.GeneralPath) s).lineTo(128.996, 73.322);
				((java.awt.geom.GeneralPath) s).curveTo(129.0, 70.574, 126.954, 68.344, 124.434, 68.344);
				((java.awt.geom.GeneralPath) s).lineTo(124.434, 68.344);
				((java.awt.geom.GeneralPath) s).closePath();
				g2d.setPaint(p);
				g2d.fill(s);

				g2d.setTransform(at_48);
			g2d.setTransform(at_47);
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_49 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_50 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // First ring of the last row, over y 97.615 to 118.198.
    p = new java.awt.Color(0, 0, 0, 255);
				// The inner rectangle spans y 98.615 to 117.198, leaving the 1-unit band on all
				// four sides.
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(34.723, 98.615);
				((java.awt.geom.GeneralPath) s).curveTo(36.689, 98.615, 38.289, 100.4, 38.289, 102.593994);
				((java.awt.geom.GeneralPath) s).lineTo(38.289, 113.218994);
				((java.awt.geom.GeneralPath) s).curveTo(38.289, 115.411995, 36.689003, 117.198, 34.723, 117.198);
				((java.awt.geom.GeneralPath) s).lineTo(5.567, 117.198);
				((java.awt.geom.GeneralPath) s).curveTo(3.6, 117.197, 2.0, 115.412, 2.0, 113.219);
				((java.awt.geom.GeneralPath) s).lineTo(2.0, 102.594);
				((java.awt.geom.GeneralPath) s).curveTo(2.0, 100.403, 3.6, 98.615005, 5.567, 98.615005);
				((java.awt.geom.GeneralPath) s).lineTo(34.723, 98.615005);
				((java.awt.geom.GeneralPath) s).moveTo(34.723, 97.615);
				((java.awt.geom.GeneralPath) s).lineTo(5.567, 97.615);
				((java.awt.geom.GeneralPath) s).curveTo(3.0449998, 97.615, 1.0, 99.845, 1.0, 102.593994);
				((java.awt.geom.GeneralPath) s).lineTo(1.0, 113.218994);
				((java.awt.geom.GeneralPath) s).curveTo(1.0, 115.968994, 3.045, 118.198, 5.567, 118.198);
				((java.awt.geom.GeneralPath) s).lineTo(34.723, 118.198);
				((java.awt.geom.GeneralPath) s).curveTo(37.245, 118.198, 39.289, 115.968994, 39.289, 113.218994);
				((java.awt.geom.GeneralPath) s).lineTo(39.289, 102.593994);
				((java.awt.geom.GeneralPath) s).curveTo(39.289, 99.846, 37.245, 97.615, 34.723, 97.615);
				((java.awt.geom.GeneralPath) s).lineTo(34.723, 97.615);
				((java.awt.geom.GeneralPath) s).closePath();
				g2d.setPaint(p);
				g2d.fill(s);

				g2d.setTransform(at_50);
			g2d.setTransform(at_49);
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_51 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_52 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    p = new java.awt.Color(0, 0, 0, 255);
				// Last row, second column ring.
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(79.578, 98.615);
				((java.awt.geom.GeneralPath) s).curveTo(81.545006, 98.615, 83.144005, 100.4, 83.144005, 102.593994);
				((java.awt.geom.GeneralPath) s).lineTo(83.144005, 113.218994);
				((java.awt.geom.GeneralPath) s).curveTo(83.144005, 115.411995, 81.54101, 117.198, 79.578, 117.198);
				((java.awt.geom.GeneralPath) s).lineTo(50.422, 117.198);
				((java.awt.geom.GeneralPath) s).curveTo(48.455, 117.198, 46.855, 115.412994, 46.855, 113.218994);
				((java.awt.geom.GeneralPath) s).lineTo(46.855, 102.593994);
				((java.awt.geom.GeneralPath) s).curveTo(46.855, 100.40299, 48.454998, 98.61499, 50.422, 98.61499);
				((java.awt.geom.GeneralPath) s).lineTo(79.578, 98.61499);
				((java.awt.geom.GeneralPath) s).moveTo(79.578, 97.615);
				((java.awt.geom.GeneralPath) s).lineTo(50.422, 97.615);
				((java.awt.geom.GeneralPath) s).curveTo(47.9, 97.615, 45.855, 99.845, 45.855, 102.593994);
				((java.awt.geom.GeneralPath) s).lineTo(45.855, 113.218994);
				((java.awt.geom.GeneralPath) s).curveTo(45.855, 115.968994, 47.9, 118.198, 50.422, 118.198);
				((java.awt.geom.GeneralPath) s).lineTo(79.578, 118.198);
				((java.awt.geom.GeneralPath) s).curveTo(82.099, 118.198, 84.144005, 115.968994, 84.144005, 113.218994);
				((java.awt.geom.GeneralPath) s).lineTo(84.144005, 102.593994);
				((java.awt.geom.GeneralPath) s).curveTo(84.145, 99.846, 82.102, 97.615, 79.578, 97.615);
				((java.awt.geom.GeneralPath) s).lineTo(79.578, 97.615);
				((java.awt.geom.GeneralPath) s).closePath();
				g2d.setPaint(p);
				g2d.fill(s);

				g2d.setTransform(at_52);
			g2d.setTransform(at_51);
	g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_53 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    g2d.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (1.0f ) * origAlpha));
    java.awt.geom.AffineTransform at_54 = g2d.getTransform();
    g2d.transform(new java.awt.geom.AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    // Last row, third column ring. This is the final shape drawn, so it sits on top of everything
    // else.
    p = new java.awt.Color(0, 0, 0, 255);
				s = new java.awt.geom.GeneralPath();
				((java.awt.geom.GeneralPath) s).moveTo(124.434, 98.615);
				((java.awt.geom.GeneralPath) s).curveTo(126.401, 98.615, 128.0, 100.4, 128.0, 102.593994);
				((java.awt.geom.GeneralPath) s).lineTo(128.0, 113.218994);
				((java.awt.geom.GeneralPath) s).curveTo(128.0, 115.411995, 126.4, 117.198, 124.434, 117.198);
				((java.awt.geom.GeneralPath) s).lineTo(95.277, 117.198);
				((java.awt.geom.GeneralPath) s).curveTo(93.31, 117.198, 91.711, 115.412994, 91.711, 113.218994);
				((java.awt.geom.GeneralPath) s).lineTo(91.711, 102.593994);
				((java.awt.geom.GeneralPath) s).curveTo(91.711, 100.40299, 93.312996, 98.61499, 95.277, 98.61499);
				((java.awt.geom.GeneralPath) s).lineTo(124.434, 98.61499);
				((java.awt.geom.GeneralPath) s).moveTo(124.434, 97.615);
				((java.awt.geom.GeneralPath) s).lineTo(95.277, 97.615);
				((java.awt.geom.GeneralPath) s).curveTo(92.756, 97.615, 90.711, 99.845, 90.711, 102.593994);
				((java.awt.geom.GeneralPath) s).lineTo(90.711, 113.218994);
				((java.awt.geom.GeneralPath) s).curveTo(90.711, 115.968994, 92.756, 118.198, 95.277, 118.198);
				((java.awt.geom.GeneralPath) s).lineTo(124.433, 118.198);
				((java.awt.geom.GeneralPath) s).curveTo(126.953995, 118.198, 128.996, 115.968994, 128.996, 113.218994);
				((java.awt.geom.GeneralPath) s).lineTo(128.996, 102.593994);
				((java.awt.geom.GeneralPath) s).curveTo(129.0, 99.846, 126.956, 97.615, 124.434, 97.615);
				((java.awt.geom.GeneralPath) s).lineTo(124.434, 97.615);
				((java.awt.geom.GeneralPath) s).closePath();
				g2d.setPaint(p);
				g2d.fill(s);

				g2d.setTransform(at_54);
			g2d.setTransform(at_53);
		// Closes the outline group opened at at_30.
		g2d.setTransform(at_30);
	// Unwinds the outer saves in reverse order, at_4 down to at_0. After the last call, g2d
	// carries exactly the transform it had when paint was called.
	g2d.setTransform(at_4);
g2d.setTransform(at_3);
g2d.setTransform(at_2);
g2d.setTransform(at_1);
// Restoring at_0 alone would already return the entry transform. The earlier restores matter only
// if one of the nested matrices stops being the identity.
g2d.setTransform(at_0);
    }

    /**
     * Left edge of the source area in paint's coordinates. paintIcon translates by minus this
     * value after scaling, so source x 1 lands on the icon's left edge.
     */
    public static int getOrigX() {
        return 1;
    }

    /**
     * Top edge of the source area. paintIcon's translate by -10 puts source y 10 at the icon's
     * top, just under the top cell row, which starts at 9.802.
     */
    public static int getOrigY() {
        return 10;
    }

    /**
     * Source width, used both as the initial width and as the divisor for the horizontal scale.
     * Changing it changes the default size and also the scale at every size, since paintIcon
     * divides the current width by it.
     */
    public static int getOrigWidth() {
        return 127;
    }

    /**
     * Source height, used both as the initial height and as the divisor for the vertical scale. At
     * 109 against a width of 127, the source area is wider than tall, so square sizes are limited
     * by width.
     */
    public static int getOrigHeight() {
        return 109;
    }

    /**
     * Returns the size last stored, not the source size, so layout code sees the scaled size. The
     * picture itself may take less height than this, as the scale example in paintIcon shows.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    /**
     * Returns the stored width, which starts at 127 and then follows setDimension.
     */
    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Stores the new size only. Nothing is repainted here, so the new size appears on the next
     * paintIcon call. A null argument throws NullPointerException at the first field read. A zero
     * width or height makes paintIcon's scale factor 0, so nothing visible is drawn.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        // Width and height are stored separately with no check that they keep the source
        // proportions; paintIcon handles any mismatch by taking the smaller scale factor.
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    /**
     * Draws the icon with its top-left corner at (x, y) on g, scaled to the current size. The
     * Component argument is not read.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so that the antialiasing hint, the translate and scale, and the
        // composite set by paint all stay off the caller's Graphics. The cast throws
        // ClassCastException if g is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        // Antialiasing smooths the curved corners and the 1-unit rings. The rings become sub-pixel
        // wide when scaled down, and without antialiasing they could drop out.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Graphics2D transforms concatenate, so the last call here is the first one applied to a
        // point. A source point p ends up at (x, y) + coef * (p - (1, 10)). For example, with coef
        // 0.25 and the icon at (10, 20), the point (45.855, 39.074) lands at (10 + 0.25 * 44.855,
        // 20 + 0.25 * 29.074), which is (21.21, 27.27).
        g2d.translate(x, y);
        // The double casts are needed because integer division would truncate the factor to 0 for
        // any width below 127.
        double coef1 = (double) this.width / (double) getOrigWidth();
        // The vertical factor is computed the same way as the horizontal one, against the source
        // height of 109.
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller factor keeps the picture's proportions and makes it fit inside both
        // dimensions. For a 32 by 32 size, coef1 is 32 / 127 = 0.2520 and coef2 is 32 / 109 =
        // 0.2936, so coef is 0.2520. The picture is then about 109 * 0.252 = 27.5 pixels tall, and
        // since it is not centred, about 4.5 pixels stay empty at the bottom.
        double coef = Math.min(coef1, coef2);
        // A single uniform scale for both axes, so corners and rings keep their shape at every
        // size.
        g2d.scale(coef, coef);
        // Applied after the scale in code, so it acts in source units. It moves source point (1,
        // 10) to the origin before scaling.
        g2d.translate(-getOrigX(), -getOrigY());
        // Draws the picture through the combined translate, scale and offset. Any composite the
        // caller set on g, copied into g2d by create, is what paint reads its alpha from.
        paint(g2d);
        // Releases the copy. Everything changed on it, including the composite that paint leaves
        // behind, is discarded here rather than reaching the caller's Graphics.
        g2d.dispose();
    }
}
