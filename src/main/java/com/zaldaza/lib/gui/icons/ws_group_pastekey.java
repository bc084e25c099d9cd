/*
 * Paints a fixed vector picture with Java2D and offers it as a Flamingo ResizableIcon that scales
 * to whatever box it is given. The static paint method keeps all geometry in a drawing space about
 * 127 by 128 units and draws its layers strictly in order, so later shapes cover earlier ones: a
 * brown board with a white sheet and grey bars, a clip at its top, a golden key over the lower
 * left, and a green disc with a white arrow at the upper right. The instance side stores only the
 * target width and height. paintIcon turns that box into one uniform scale factor, prepares a
 * copied Graphics2D and hands it to paint. paint reads no instance state, so one static drawing
 * serves every instance.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * An icon whose size is set through setDimension and whose picture comes from the static paint
 * method; each instance keeps its own box while all of them draw the same shapes.
 */
public class ws_group_pastekey implements ResizableIcon {
    /**
     * Target box width in pixels. It starts at the drawing's natural 127 and only setDimension
     * replaces it. getIconWidth reports this value even when the uniform scale leaves the drawing
     * narrower: a 64x32 box draws only about 31.75 wide.
     */
    int width = getOrigWidth();
    /**
     * Target box height in pixels. It starts at the natural 128, so with the default 127x128 box
     * the scale factor in paintIcon is exactly 1.
     */
    int height = getOrigHeight();

    /**
     * Draws the whole picture into g in drawing units and assumes the caller has already set any
     * scale and offset. Layers are painted in source order with SRC_OVER, so moving a block
     * changes what covers what. Only the transform is put back at the end. Paint, stroke and
     * composite keep whatever the last layer set, which is why paintIcon passes in a copy of its
     * graphics context.
     */
    public static void paint(Graphics2D g) {
        Shape clipPreRender = null, clip = null;
        Paint prePaint = null;

        // Fully opaque by default. Only a SRC_OVER AlphaComposite already on g can lower it.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) (origComposite);
            // Other rules, such as SRC or DST_IN, are not carried over, so under them the picture
            // draws fully opaque. Example: a caller composite of SRC_OVER at 0.4 gives origAlpha
            // 0.4, and every later setComposite then uses 1.0f * 0.4 = 0.4.
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // Outermost saved matrix, restored as the very last step so that g leaves paint with the
        // transform it came in with. Graphics2D.getTransform returns a copy, so later transform
        // calls do not change the saved value.
        AffineTransform defaultTransform = g.getTransform();
        // Every group below sets the composite again before it draws, so each layer uses the same
        // caller-derived alpha no matter what an earlier group left behind.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform1 = g.getTransform();
        // Groups nest like a stack: save the matrix, apply the group's own matrix, draw, then
        // restore in reverse order. Every matrix applied in this method is the identity (the -0
        // entries equal 0), so the coordinates below are used exactly as written. A non-identity
        // matrix here would shift every layer up to its matching restore.
        g.transform(new AffineTransform(1, 0, 0, 1, -0, -0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform2 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        // Several saves in a row open nested groups. Each one is closed by a setTransform of the
        // same variable further down, innermost first.
        AffineTransform defaultTransform3 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform4 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Near-black, fully opaque colour for the first stroked path.
        g.setPaint(new Color(1, 1, 1, 255));
        // The arguments are width 1.8527, cap 0 (CAP_BUTT), join 2 (JOIN_BEVEL), miter limit
        // 79.8403 and no dash pattern.
        g.setStroke(new BasicStroke(1.8527f, 0, 2, 79.8403f, null, 0.0f));
        GeneralPath path = new GeneralPath();
        // The start and end points are the same, so this path has zero length.
        path.moveTo(13.957f, 66.229f);
        path.lineTo(13.957f, 66.229f);
        g.draw(path);
        // Restoring here, before the next group saves its own matrix, keeps each group's matrix
        // out of its siblings.
        g.setTransform(defaultTransform4);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform5 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform6 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Vertical gradient for the board. The paint's matrix shifts its points by (-726, -1092),
        // so the start (765.18, 1186.11) lands at (39.18, 94.11) and the end at (39.18, 6.92),
        // matching the board's bottom and top edges. The brown is brightest at fraction 0.4908,
        // about halfway up, and darker at both ends.
        Paint paint = new LinearGradientPaint(new Point2D.Double(765.1787109375,
                1186.107421875), new Point2D.Double(765.1787109375,
                1098.9228515625), new float[]{0.0f, 0.4908f, 1.0f}, new Color[]{
                new Color(117, 76, 41, 255),
                new Color(188, 135, 48, 255),
                new Color(60, 36, 21, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -726.0f, -1092.0f));
        // Board shape: a rectangle from x 1.094 to 77.264 and y 6.923 to 94.107 whose corners are
        // cubic curves about 6.6 by 5.7 units.
        GeneralPath path1 = new GeneralPath();
        path1.moveTo(7.682f, 94.107f);
        path1.curveTo(4.0490003f, 94.107f, 1.0940003f, 91.55f, 1.0940003f, 88.415f);
        path1.lineTo(1.0940003f, 12.617f);
        path1.curveTo(1.0940003f, 9.476999f, 4.05f, 6.923f, 7.682f, 6.923f);
        path1.lineTo(70.675f, 6.923f);
        path1.curveTo(74.309006f, 6.923f, 77.264f, 9.478f, 77.264f, 12.617f);
        path1.lineTo(77.264f, 88.41499f);
        path1.curveTo(77.264f, 91.55499f, 74.309f, 94.106995f, 70.675f, 94.106995f);
        path1.lineTo(7.682f, 94.106995f);
        path1.closePath();
        g.setPaint(paint);
        // Filled with no stroke. The dark edge comes from the next path.
        g.fill(path1);
        g.setTransform(defaultTransform6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform7 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Dark border of the board, drawn as a filled band rather than a stroke. The first subpath
        // traces the inner edge (y 7.321 to 93.709) clockwise as seen on screen, and the second
        // traces the outer edge (y 6.524 to 94.506) the other way. Under GeneralPath's default
        // non-zero winding rule only the 0.797-unit ring between them is filled.
        GeneralPath path2 = new GeneralPath();
        path2.moveTo(70.675f, 7.321f);
        path2.curveTo(74.094f, 7.321f, 76.865005f, 9.692f, 76.865005f, 12.617001f);
        path2.lineTo(76.865005f, 88.41499f);
        path2.curveTo(76.865005f, 91.339f, 74.09401f, 93.70899f, 70.675f, 93.70899f);
        path2.lineTo(7.682f, 93.70899f);
        path2.curveTo(4.264f, 93.70899f, 1.4920001f, 91.33899f, 1.4920001f, 88.41499f);
        path2.lineTo(1.4920001f, 12.617f);
        path2.curveTo(1.4920001f, 9.691999f, 4.263f, 7.3209996f, 7.682f, 7.3209996f);
        path2.lineTo(70.675f, 7.3209996f);
        // The second subpath starts here. The inner contour already ends on its own start point,
        // and fill closes it.
        path2.moveTo(70.675f, 6.524f);
        path2.lineTo(7.682f, 6.524f);
        path2.curveTo(3.8290002f, 6.524f, 0.6950002f, 9.257f, 0.6950002f, 12.617001f);
        path2.lineTo(0.6950002f, 88.41499f);
        path2.curveTo(0.6950002f, 91.772995f, 3.8290002f, 94.506f, 7.682f, 94.506f);
        path2.lineTo(70.675f, 94.506f);
        path2.curveTo(74.528f, 94.506f, 77.662f, 91.773994f, 77.662f, 88.41499f);
        path2.lineTo(77.662f, 12.617f);
        path2.curveTo(77.662f, 9.257f, 74.527f, 6.524f, 70.675f, 6.524f);
        path2.lineTo(70.675f, 6.524f);
        path2.closePath();
        g.setPaint(new Color(0, 0, 0, 255));
        g.fill(path2);
        // Two restores in a row close both the border group and the board group before the sheet
        // layers begin.
        g.setTransform(defaultTransform7);
        g.setTransform(defaultTransform5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform8 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform9 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform10 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Opaque white for the sheet. It is painted after the board, so it covers the board's
        // middle.
        g.setPaint(new Color(255, 255, 255, 255));
        // Sheet outline: straight left, top and right edges from (11, 14.538) down to (69.243,
        // 70.492), then one cubic curve back to (46.994, 91.76) that cuts off the lower right
        // corner. path4 repeats the same points so the stroked edge matches the fill. Changing one
        // without the other misaligns them.
        GeneralPath path3 = new GeneralPath();
        path3.moveTo(46.994f, 91.76f);
        path3.lineTo(43.59f, 91.76f);
        path3.lineTo(11.327f, 91.76f);
        path3.lineTo(11.0f, 91.76f);
        path3.lineTo(11.0f, 14.538f);
        path3.lineTo(11.327f, 14.538f);
        path3.lineTo(69.243f, 14.538f);
        path3.lineTo(69.243f, 68.429f);
        path3.lineTo(69.243f, 70.492004f);
        path3.curveTo(55.5f, 88.486f, 46.994f, 91.76f, 46.994f, 91.76f);
        path3.closePath();
        g.fill(path3);
        // The outline colour (35, 31, 32) is used again for the flap edge further down.
        g.setPaint(new Color(35, 31, 32, 255));
        // Width 1.5 with cap 0 (CAP_BUTT), join 0 (JOIN_MITER) and miter limit 4. The stroke is
        // centred on the outline, so 0.75 units fall outside the white fill. Drawing it after the
        // fill keeps the inner half visible on top of the white.
        g.setStroke(new BasicStroke(1.5f, 0, 0, 4.0f, null, 0.0f));
        GeneralPath path4 = new GeneralPath();
        path4.moveTo(46.994f, 91.76f);
        path4.lineTo(43.59f, 91.76f);
        path4.lineTo(11.327f, 91.76f);
        path4.lineTo(11.0f, 91.76f);
        path4.lineTo(11.0f, 14.538f);
        path4.lineTo(11.327f, 14.538f);
        path4.lineTo(69.243f, 14.538f);
        path4.lineTo(69.243f, 68.429f);
        path4.lineTo(69.243f, 70.492004f);
        path4.curveTo(55.5f, 88.486f, 46.994f, 91.76f, 46.994f, 91.76f);
        path4.closePath();
        g.draw(path4);
        // Closes the sheet's own group. The corner layers that follow reuse the same base matrix.
        g.setTransform(defaultTransform10);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform11 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Soft shadow under the turned corner. The paint's matrix flips y and shifts it by
        // 126.5381, so the centre (58.77, 44.19) lands at (58.77, 82.35). With radius 32.07, the
        // first colour holds out to 0.1084 x 32.07, about 3.5 units, and the alpha reaches 0 at
        // 0.7685 x 32.07, about 24.6 units. NO_CYCLE keeps everything beyond that transparent.
        Paint paint1 = new RadialGradientPaint(new Point2D.Double(58.772499084472656,
                44.18550109863281), 32.0665f, new Point2D.Double(58.772499084472656,
                44.18550109863281), new float[]{0.1084f, 0.3082f, 0.6237f,
                0.7685f}, new Color[]{new Color(88, 89, 91, 255),
                new Color(142, 143, 144, 178),
                new Color(223, 223, 224, 56),
                new Color(255, 255, 255, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 126.5381f));
        // Shadow shape. It shares the sheet's corner points (46.994, 91.76) and (69.243, 70.492),
        // so it hugs the cut corner, and it bulges left to x 34.886.
        GeneralPath path5 = new GeneralPath();
        path5.moveTo(52.842f, 87.97f);
        path5.curveTo(51.042f, 89.362f, 49.169f, 90.619f, 47.267f, 91.64f);
        path5.curveTo(47.239998f, 91.653f, 47.213997f, 91.664f, 47.189f, 91.676f);
        path5.curveTo(47.059998f, 91.734f, 46.994f, 91.76f, 46.994f, 91.76f);
        path5.lineTo(43.59f, 91.76f);
        path5.curveTo(38.372f, 88.589005f, 34.886f, 82.852005f, 34.886f, 76.299f);
        path5.curveTo(34.886f, 66.315f, 42.980003f, 58.221004f, 52.965004f, 58.221004f);
        path5.curveTo(60.127003f, 58.221004f, 66.317f, 62.387005f, 69.243004f, 68.429f);
        path5.lineTo(69.243004f, 70.492004f);
        path5.curveTo(62.298f, 79.586f, 56.69f, 84.919f, 52.842f, 87.97f);
        path5.closePath();
        g.setPaint(paint1);
        g.fill(path5);
        g.setTransform(defaultTransform11);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform12 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Diagonal gradient for the folded flap. After the same y flip, the line runs from (53.06,
        // 76.05) to (59.27, 82.26). The first stop is at 0.4335, and NO_CYCLE pads the span before
        // it with that stop's white. So roughly the first 43% of the line is plain white, and it
        // then darkens to grey at the far end.
        Paint paint2 = new LinearGradientPaint(new Point2D.Double(53.06100082397461,
                50.48680114746094), new Point2D.Double(59.2666015625,
                44.28129959106445), new float[]{0.4335f, 0.5717f, 0.6695f,
                0.7549f, 0.8332f, 0.9066f, 0.9754f, 1.0f}, new Color[]{
                new Color(255, 255, 255, 255),
                new Color(252, 252, 252, 255),
                new Color(243, 243, 243, 255),
                new Color(227, 228, 228, 255),
                new Color(205, 206, 207, 255),
                new Color(177, 177, 179, 255),
                new Color(142, 143, 146, 255),
                new Color(128, 129, 132, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 126.5381f));
        // Flap shape from (52.934, 76.178) out to the corner near (69.243, 70.615) and down to
        // (47.19, 91.8). path7 repeats it point for point for the outline.
        GeneralPath path6 = new GeneralPath();
        path6.moveTo(52.934f, 76.178f);
        path6.curveTo(52.934f, 76.178f, 62.698997f, 77.159004f, 69.243f, 70.615f);
        path6.curveTo(62.297997f, 79.709f, 56.689995f, 85.042f, 52.841995f, 88.093994f);
        path6.curveTo(51.041996f, 89.48499f, 49.168995f, 90.742f, 47.266994f, 91.76299f);
        path6.curveTo(47.239994f, 91.77599f, 47.213993f, 91.787994f, 47.188995f, 91.798f);
        path6.curveTo(48.164f, 91.203f, 53.832f, 87.249f, 52.934f, 76.178f);
        path6.closePath();
        g.setPaint(paint2);
        g.fill(path6);
        g.setPaint(new Color(35, 31, 32, 255));
        // A thinner 1.0 stroke than the sheet edge, with the same butt cap and miter join.
        g.setStroke(new BasicStroke(1.0f, 0, 0, 4.0f, null, 0.0f));
        GeneralPath path7 = new GeneralPath();
        path7.moveTo(52.934f, 76.178f);
        path7.curveTo(52.934f, 76.178f, 62.698997f, 77.159004f, 69.243f, 70.615f);
        path7.curveTo(62.297997f, 79.709f, 56.689995f, 85.042f, 52.841995f, 88.093994f);
        path7.curveTo(51.041996f, 89.48499f, 49.168995f, 90.742f, 47.266994f, 91.76299f);
        path7.curveTo(47.239994f, 91.77599f, 47.213993f, 91.787994f, 47.188995f, 91.798f);
        path7.curveTo(48.164f, 91.203f, 53.832f, 87.249f, 52.934f, 76.178f);
        path7.closePath();
        g.draw(path7);
        g.setTransform(defaultTransform12);
        // Returns to the matrix saved before the sheet group, so the bars start from the same
        // base.
        g.setTransform(defaultTransform9);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform13 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Each bar gets its own gradient because a LinearGradientPaint is fixed in user space, not
        // tied to the shape it fills. The matrix maps (x, y) to (x - 726, -y - 866), so this one
        // runs from y 28.11 up to y 24.36, exactly the bar's bottom and top edges. It goes from
        // light grey at the bottom to near-black at fraction 0.9387 near the top.
        Paint paint3 = new LinearGradientPaint(new Point2D.Double(765.470703125,
                -894.11181640625), new Point2D.Double(765.470703125,
                -890.36328125), new float[]{0.0f, 0.0705f, 0.1855f, 0.3306f,
                0.4987f, 0.5399f, 0.9387f}, new Color[]{new Color(230, 231, 232, 255),
                new Color(221, 222, 223, 255),
                new Color(197, 198, 199, 255),
                new Color(157, 158, 160, 255),
                new Color(102, 103, 105, 255),
                new Color(88, 89, 91, 255),
                new Color(35, 31, 32, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -726.0f, -866.0f));
        // One variable serves all four bars. Each assignment replaces the previous rectangle
        // before it is filled.
        Rectangle2D rect;
        // First bar: 41.26 wide and 3.749 tall, starting at x 18.84, y 24.363.
        rect = new Rectangle2D.Double(18.84000015258789, 24.363000869750977,
                41.2599983215332, 3.749000072479248);
        g.setPaint(paint3);
        g.fill(rect);
        g.setTransform(defaultTransform13);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform14 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Same stops as paint3, moved down: -904.38 and -900.63 map to y 38.38 and 34.63, the
        // edges of the second bar. Moving a bar means moving its gradient by the same amount, or
        // the shading slides off the bar.
        Paint paint4 = new LinearGradientPaint(new Point2D.Double(765.470703125,
                -904.3828125), new Point2D.Double(765.470703125,
                -900.63427734375), new float[]{0.0f, 0.0705f, 0.1855f, 0.3306f,
                0.4987f, 0.5399f, 0.9387f}, new Color[]{new Color(230, 231, 232, 255),
                new Color(221, 222, 223, 255),
                new Color(197, 198, 199, 255),
                new Color(157, 158, 160, 255),
                new Color(102, 103, 105, 255),
                new Color(88, 89, 91, 255),
                new Color(35, 31, 32, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -726.0f, -866.0f));
        // Second bar, 10.271 units below the first (34.634 - 24.363).
        rect = new Rectangle2D.Double(18.84000015258789, 34.63399887084961,
                41.2599983215332, 3.749000072479248);
        g.setPaint(paint4);
        g.fill(rect);
        g.setTransform(defaultTransform14);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform15 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Third bar's gradient: -914.66 and -910.91 map to y 48.66 and 44.91.
        Paint paint5 = new LinearGradientPaint(new Point2D.Double(765.470703125,
                -914.6552734375), new Point2D.Double(765.470703125,
                -910.9052734375), new float[]{0.0f, 0.0705f, 0.1855f, 0.3306f,
                0.4987f, 0.5399f, 0.9387f}, new Color[]{new Color(230, 231, 232, 255),
                new Color(221, 222, 223, 255),
                new Color(197, 198, 199, 255),
                new Color(157, 158, 160, 255),
                new Color(102, 103, 105, 255),
                new Color(88, 89, 91, 255),
                new Color(35, 31, 32, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -726.0f, -866.0f));
        // Third bar, again about 10.27 units lower, at y 44.905.
        rect = new Rectangle2D.Double(18.84000015258789, 44.904998779296875,
                41.2599983215332, 3.75);
        g.setPaint(paint5);
        g.fill(rect);
        g.setTransform(defaultTransform15);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform16 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Fourth bar's gradient: -924.92 and -921.18 map to y 58.92 and 55.18.
        Paint paint6 = new LinearGradientPaint(new Point2D.Double(765.470703125,
                -924.9248046875), new Point2D.Double(765.470703125,
                -921.17822265625), new float[]{0.0f, 0.0705f, 0.1855f, 0.3306f,
                0.4987f, 0.5399f, 0.9387f}, new Color[]{new Color(230, 231, 232, 255),
                new Color(221, 222, 223, 255),
                new Color(197, 198, 199, 255),
                new Color(157, 158, 160, 255),
                new Color(102, 103, 105, 255),
                new Color(88, 89, 91, 255),
                new Color(35, 31, 32, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -726.0f, -866.0f));
        // Fourth bar at y 55.178. Its x, width and height differ from the other bars by about
        // 0.001.
        rect = new Rectangle2D.Double(18.840999603271484, 55.178001403808594,
                41.25899887084961, 3.746999979019165);
        g.setPaint(paint6);
        g.fill(rect);
        g.setTransform(defaultTransform16);
        // Restores the matrix saved before the whole sheet-and-bars block, so the clip layers sit
        // on the same base as the board.
        g.setTransform(defaultTransform8);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform17 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform18 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Vertical gradient for the clip. The (-726, -1092) shift maps it from (39.61, 19.79), the
        // clip's bottom, to (39.61, 0.34), its top. The white stop at 0.3067 puts a bright band
        // about a third of the way up.
        Paint paint7 = new LinearGradientPaint(new Point2D.Double(
                765.607421875, 1111.78515625), new Point2D.Double(765.607421875,
                1092.3388671875), new float[]{0.092f, 0.3067f, 0.8834f},
                new Color[]{new Color(109, 110, 113, 255),
                        new Color(255, 255, 255, 255),
                        new Color(0, 0, 0, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -726.0f, -1092.0f));
        // Clip body from y 0.339 to 19.785, with a rounded knob at the top centre. The outer
        // contour runs clockwise as seen on screen. The second subpath, starting at (42.502,
        // 8.588), runs the other way, so the non-zero winding rule leaves a hole through the knob.
        GeneralPath path8 = new GeneralPath();
        path8.moveTo(16.73f, 19.785f);
        path8.lineTo(16.333f, 19.36f);
        path8.curveTo(16.736f, 13.354f, 19.112f, 9.835001f, 23.595001f, 8.603001f);
        path8.lineTo(23.7f, 8.589f);
        path8.lineTo(31.368f, 8.589f);
        path8.curveTo(31.285f, 8.186f, 31.243f, 7.7739997f, 31.243f, 7.358f);
        path8.curveTo(31.243f, 3.488f, 34.894f, 0.33899975f, 39.381f, 0.33899975f);
        path8.curveTo(43.868f, 0.33899975f, 47.52f, 3.4879997f, 47.52f, 7.358f);
        path8.curveTo(47.52f, 7.772f, 47.478f, 8.184f, 47.394f, 8.589f);
        path8.lineTo(55.515f, 8.589f);
        path8.lineTo(55.62f, 8.603f);
        path8.curveTo(60.101997f, 9.835f, 62.476997f, 13.354f, 62.882f, 19.36f);
        path8.lineTo(62.485f, 19.785f);
        path8.lineTo(16.73f, 19.785f);
        path8.closePath();
        path8.moveTo(42.502f, 8.588f);
        path8.curveTo(42.718998f, 8.203f, 42.832f, 7.781f, 42.832f, 7.3570004f);
        path8.curveTo(42.832f, 5.762f, 41.284f, 4.4640007f, 39.382f, 4.4640007f);
        path8.curveTo(37.479f, 4.4640007f, 35.931f, 5.7620006f, 35.931f, 7.3570004f);
        path8.curveTo(35.931f, 7.7830005f, 36.044f, 8.205f, 36.259f, 8.588f);
        path8.lineTo(42.502f, 8.588f);
        path8.closePath();
        g.setPaint(paint7);
        g.fill(path8);
        g.setTransform(defaultTransform18);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform19 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Black outline of the clip, built like the board border. The first subpath (inner edge)
        // runs clockwise, the third (outer edge) runs the other way, and the second and fourth are
        // the knob hole's outer and inner edges in opposite directions. Only the narrow bands
        // between each pair end up filled.
        GeneralPath path9 = new GeneralPath();
        path9.moveTo(39.382f, 0.736f);
        path9.curveTo(43.653f, 0.736f, 47.122f, 3.7020001f, 47.122f, 7.357f);
        path9.curveTo(47.122f, 7.921f, 47.039f, 8.466f, 46.884003f, 8.9869995f);
        path9.lineTo(55.516003f, 8.9869995f);
        path9.curveTo(60.165f, 10.264999f, 62.128002f, 14.073999f, 62.486004f, 19.387f);
        path9.lineTo(16.73f, 19.387f);
        path9.curveTo(17.087f, 14.074999f, 19.05f, 10.264999f, 23.699999f, 8.9869995f);
        path9.lineTo(31.878998f, 8.9869995f);
        path9.curveTo(31.722998f, 8.466f, 31.641998f, 7.9209995f, 31.641998f, 7.3569994f);
        path9.curveTo(31.642f, 3.702f, 35.11f, 0.736f, 39.382f, 0.736f);
        path9.moveTo(36.036f, 8.986f);
        path9.lineTo(42.724f, 8.986f);
        path9.curveTo(43.044f, 8.505f, 43.23f, 7.9490004f, 43.23f, 7.356f);
        path9.curveTo(43.23f, 5.54f, 41.505f, 4.064f, 39.381f, 4.064f);
        path9.curveTo(37.256f, 4.064f, 35.532f, 5.54f, 35.532f, 7.356f);
        path9.curveTo(35.533f, 7.95f, 35.716f, 8.505f, 36.036f, 8.986f);
        path9.moveTo(39.382f, -0.061f);
        path9.curveTo(34.675f, -0.061f, 30.845001f, 3.267f, 30.845001f, 7.356f);
        path9.curveTo(30.845001f, 7.636f, 30.863f, 7.914f, 30.898f, 8.189f);
        path9.lineTo(23.7f, 8.189f);
        path9.lineTo(23.489f, 8.218f);
        path9.curveTo(18.887001f, 9.483001f, 16.346f, 13.222f, 15.936001f, 19.333f);
        path9.lineTo(16.731f, 20.183f);
        path9.lineTo(62.486f, 20.183f);
        path9.lineTo(63.281f, 19.333f);
        path9.curveTo(62.87f, 13.223f, 60.329f, 9.483f, 55.726997f, 8.218f);
        path9.lineTo(55.516f, 8.189f);
        path9.lineTo(47.865997f, 8.189f);
        path9.curveTo(47.900997f, 7.913f, 47.92f, 7.635f, 47.92f, 7.356f);
        path9.curveTo(47.919f, 3.267f, 44.089f, -0.061f, 39.382f, -0.061f);
        path9.lineTo(39.382f, -0.061f);
        path9.closePath();
        path9.moveTo(36.504f, 8.189f);
        path9.curveTo(36.388f, 7.9230003f, 36.329002f, 7.645f, 36.329002f, 7.356f);
        path9.curveTo(36.329002f, 5.981f, 37.698f, 4.861f, 39.381004f, 4.861f);
        path9.curveTo(41.064003f, 4.861f, 42.433006f, 5.98f, 42.433006f, 7.356f);
        path9.curveTo(42.433006f, 7.643f, 42.373005f, 7.922f, 42.25601f, 8.189f);
        path9.lineTo(36.504f, 8.189f);
        path9.lineTo(36.504f, 8.189f);
        path9.closePath();
        g.setPaint(new Color(0, 0, 0, 255));
        g.fill(path9);
        g.setTransform(defaultTransform19);
        // Closes the clip group. The key layers that follow start from the same base matrix.
        g.setTransform(defaultTransform17);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform20 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform21 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform22 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Flat gold body of the key. The gradient layers further down are painted over it.
        g.setPaint(new Color(189, 132, 47, 255));
        // Key shape: a round bow near (33.17, 95.80) that opens at x 58.68 into a shaft running
        // right to a point at (124.9, 91.67), with notches along the lower edge back to x 58.12.
        // The second subpath is a circle about 1.78 across at (19.37, 95.41). It is traced in the
        // opposite direction to the outer contour, so the non-zero rule leaves it as a hole.
        GeneralPath path10 = new GeneralPath();
        path10.moveTo(33.173f, 125.81f);
        path10.curveTo(16.627f, 125.81f, 3.1660004f, 112.349f, 3.1660004f, 95.80299f);
        path10.curveTo(3.1660004f, 79.257996f, 16.627f, 65.797f, 33.173f, 65.797f);
        path10.curveTo(43.533f, 65.797f, 53.213f, 71.223f, 58.676003f, 80.023994f);
        path10.lineTo(115.401f, 80.023994f);
        path10.lineTo(124.903f, 91.66599f);
        path10.lineTo(108.479996f, 104.07599f);
        path10.lineTo(95.94199f, 99.32999f);
        path10.lineTo(94.758995f, 99.36398f);
        path10.lineTo(90.093994f, 104.03398f);
        path10.lineTo(78.396996f, 104.250984f);
        path10.lineTo(74.20599f, 112.388985f);
        path10.lineTo(58.119995f, 112.459984f);
        path10.curveTo(52.605f, 120.701f, 43.283f, 125.81f, 33.173f, 125.81f);
        path10.closePath();
        path10.moveTo(19.369f, 94.517f);
        path10.curveTo(18.878f, 94.517f, 18.477999f, 94.917f, 18.477999f, 95.409996f);
        path10.curveTo(18.477999f, 95.90099f, 18.877998f, 96.301994f, 19.369f, 96.301994f);
        path10.curveTo(19.861f, 96.301994f, 20.261f, 95.90199f, 20.261f, 95.409996f);
        path10.curveTo(20.261f, 94.917f, 19.86f, 94.517f, 19.369f, 94.517f);
        path10.closePath();
        // Filled only. The black edge comes from path11.
        g.fill(path10);
        g.setTransform(defaultTransform22);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform23 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setPaint(new Color(0, 0, 0, 255));
        // Black outline of the key, filled as bands between nested contours in the same way as the
        // board border. Around the bow the band is about 2.88 units wide: 67.235 inside against
        // 64.358 outside at the top, and 4.605 against 1.727 at the left.
        GeneralPath path11 = new GeneralPath();
        path11.moveTo(33.173f, 67.235f);
        path11.curveTo(43.764f, 67.235f, 53.019f, 73.033f, 57.952f, 81.615f);
        path11.curveTo(57.924f, 81.563995f, 57.9f, 81.514f, 57.871f, 81.462f);
        path11.lineTo(114.716995f, 81.462f);
        path11.lineTo(122.842995f, 91.417f);
        path11.lineTo(108.245995f, 102.446f);
        path11.lineTo(96.183f, 97.878f);
        path11.lineTo(94.145f, 97.941f);
        path11.lineTo(89.488f, 102.604004f);
        path11.lineTo(77.511f, 102.823006f);
        path11.lineTo(73.325005f, 110.950005f);
        path11.lineTo(57.339005f, 111.022f);
        path11.curveTo(57.339005f, 111.022f, 58.289005f, 109.675f, 59.303005f, 107.329f);
        path11.curveTo(54.863007f, 117.355f, 44.824005f, 124.37f, 33.173004f, 124.37f);
        path11.curveTo(17.420004f, 124.37f, 4.6050034f, 111.555f, 4.6050034f, 95.803f);
        path11.curveTo(4.604f, 80.051f, 17.419f, 67.235f, 33.173f, 67.235f);
        path11.moveTo(19.369f, 97.738f);
        path11.curveTo(20.654999f, 97.738f, 21.699999f, 96.692f, 21.699999f, 95.406f);
        path11.curveTo(21.699999f, 94.120995f, 20.654999f, 93.076f, 19.369f, 93.076f);
        path11.curveTo(18.084f, 93.076f, 17.039f, 94.120995f, 17.039f, 95.406f);
        path11.curveTo(17.04f, 96.692f, 18.084f, 97.738f, 19.369f, 97.738f);
        path11.moveTo(14.1f, 98.175f);
        path11.curveTo(13.987f, 97.959f, 13.889f, 97.735f, 13.802f, 97.506004f);
        path11.curveTo(13.884f, 97.736f, 13.985f, 97.959f, 14.1f, 98.175f);
        path11.moveTo(14.246f, 98.436f);
        path11.curveTo(14.319f, 98.562f, 14.395f, 98.684f, 14.4800005f, 98.800995f);
        path11.curveTo(14.399f, 98.682f, 14.32f, 98.561f, 14.246f, 98.436f);
        path11.curveTo(14.221001f, 98.394f, 14.1970005f, 98.351f, 14.172f, 98.307f);
        path11.curveTo(14.196f, 98.351f, 14.22f, 98.394f, 14.246f, 98.436f);
        path11.moveTo(33.173f, 64.358f);
        path11.curveTo(15.834f, 64.358f, 1.7270012f, 78.464005f, 1.7270012f, 95.802f);
        path11.curveTo(1.7270012f, 113.142f, 15.834002f, 127.247f, 33.173f, 127.247f);
        path11.curveTo(43.506f, 127.247f, 53.052002f, 122.157f, 58.876f, 113.893005f);
        path11.lineTo(73.336f, 113.828f);
        path11.lineTo(75.082f, 113.82f);
        path11.lineTo(75.881004f, 112.268f);
        path11.lineTo(79.28001f, 105.668f);
        path11.lineTo(89.53801f, 105.479996f);
        path11.lineTo(90.69901f, 105.46f);
        path11.lineTo(91.51801f, 104.638f);
        path11.lineTo(95.37201f, 100.783f);
        path11.lineTo(95.69701f, 100.772995f);
        path11.lineTo(107.225006f, 105.13799f);
        path11.lineTo(108.712006f, 105.701f);
        path11.lineTo(109.979004f, 104.743f);
        path11.lineTo(124.577f, 93.713f);
        path11.lineTo(126.96001f, 91.911995f);
        path11.lineTo(125.06901f, 89.59899f);
        path11.lineTo(116.94401f, 79.64399f);
        path11.lineTo(116.08101f, 78.58499f);
        path11.lineTo(114.71601f, 78.58499f);
        path11.lineTo(59.464f, 78.58499f);
        path11.curveTo(53.669f, 69.765f, 43.761f, 64.358f, 33.173f, 64.358f);
        path11.lineTo(33.173f, 64.358f);
        path11.closePath();
        g.fill(path11);
        g.setTransform(defaultTransform23);
        // Back to the key's base matrix before the gradient highlights are layered over the flat
        // gold.
        g.setTransform(defaultTransform21);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform24 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform25 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Horizontal gradient along the shaft. x - 726 maps its ends to x 57.34 and 122.85, which
        // spans the shaft from the bow to the tip. It is gold-brown at both ends, with bright
        // yellow from about fraction 0.17 onward.
        Paint paint8 = new LinearGradientPaint(new Point2D.Double(783.3397827148438,
                -962.2412109375), new Point2D.Double(848.845703125,
                -962.2412109375), new float[] {0.0f, 0.1656f, 0.3814f,
                0.529f, 0.6562f, 0.7719f, 0.8799f, 0.9806f,
                1.0f}, new Color[] {new Color(179, 119, 47, 255),
                                    new Color(249, 235, 40, 255),
                                    new Color(248, 231, 36, 255),
                                    new Color(244, 224, 39, 255),
                                    new Color(235, 210, 44, 255),
                                    new Color(221, 187, 42, 255),
                                    new Color(204, 159, 46, 255),
                                    new Color(184, 126, 47, 255),
                                    new Color(179, 119, 47, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -726.0f, -866.0f));
        // Shaft overlay. It shares the outline's inner points from (57.872, 81.462) to (57.339,
        // 111.02) and closes with a curve bulging right to x 66.84, where it meets the bow.
        GeneralPath path12 = new GeneralPath();
        path12.moveTo(57.872f, 81.462f);
        path12.lineTo(114.718f, 81.462f);
        path12.lineTo(122.846f, 91.415f);
        path12.lineTo(108.247f, 102.446f);
        path12.lineTo(96.184006f, 97.876f);
        path12.lineTo(94.144005f, 97.94f);
        path12.lineTo(89.48801f, 102.600006f);
        path12.lineTo(77.51101f, 102.82001f);
        path12.lineTo(73.32401f, 110.948006f);
        path12.lineTo(57.339012f, 111.020004f);
        path12.curveTo(57.339f, 111.022f, 66.839f, 97.569f, 57.872f, 81.462f);
        path12.closePath();
        g.setPaint(paint8);
        g.fill(path12);
        g.setTransform(defaultTransform25);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform26 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Gradient for the lower shaft stripe: -960.11 and -956.03 map to y 94.11 and 90.03, the
        // stripe's bottom and top. It is yellow along the bottom edge and brown along the top.
        Paint paint9 = new LinearGradientPaint(new Point2D.Double(
                814.3427734375, -960.1055297851562), new Point2D.Double(
                814.3427734375, -956.0322265625), new float[]{0.1963f,
                0.9202f}, new Color[]{new Color(249, 235, 40, 255),
                new Color(179, 119, 47, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -726.0f, -866.0f));
        // Stripe from x 63.39 to 113.3 and y 90.03 to 94.11, rounded at its left end. It ends on
        // its own start point, and fill closes it.
        GeneralPath path13 = new GeneralPath();
        path13.moveTo(65.381f, 90.032f);
        path13.lineTo(110.427f, 90.129f);
        path13.lineTo(113.296005f, 94.105995f);
        path13.lineTo(65.117004f, 94.01399f);
        path13.lineTo(65.115005f, 94.01399f);
        path13.lineTo(64.954f, 94.01399f);
        path13.lineTo(64.914f, 94.01399f);
        path13.lineTo(64.793f, 93.996994f);
        path13.curveTo(63.993f, 93.896996f, 63.39f, 93.04299f, 63.39f, 92.018f);
        path13.curveTo(63.39f, 90.994995f, 63.996998f, 90.145f, 64.801f, 90.04f);
        path13.lineTo(64.856f, 90.031f);
        path13.lineTo(64.957f, 90.031f);
        path13.lineTo(65.38f, 90.033f);
        path13.lineTo(65.381f, 90.032f);
        g.setPaint(paint9);
        g.fill(path13);
        g.setTransform(defaultTransform26);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform27 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Horizontal gradient with 14 stops. After the -726 shift it spans x 60.34 to 121.09, the
        // full length of path14, and produces alternating bright and darker gold bands along the
        // upper stripe.
        Paint paint10 = new LinearGradientPaint(new Point2D.Double(
                786.3389282226562, -954.49462890625), new Point2D.Double(
                847.091796875, -954.49462890625), new float[]{0.0f, 0.092f, 0.1941f,
                0.301f, 0.4105f, 0.4294f, 0.5319f, 0.6268f, 0.7083f, 0.7669f,
                0.804f, 0.8704f, 0.9576f, 1.0f}, new Color[]{
                new Color(253, 219, 17, 255),
                new Color(250, 214, 20, 255),
                new Color(240, 201, 30, 255),
                new Color(223, 179, 37, 255),
                new Color(197, 147, 45, 255),
                new Color(193, 142, 46, 255),
                new Color(218, 182, 43, 255),
                new Color(236, 212, 44, 255),
                new Color(247, 229, 36, 255),
                new Color(249, 235, 40, 255),
                new Color(244, 225, 38, 255),
                new Color(225, 193, 39, 255),
                new Color(194, 145, 46, 255),
                new Color(179, 119, 47, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -726.0f, -866.0f));
        // Upper stripe from y 82.886 to 86.79. At its right end it bends down to (117.87, 94.1),
        // following the angled tip.
        GeneralPath path14 = new GeneralPath();
        path14.moveTo(113.949f, 82.886f);
        path14.lineTo(110.834f, 82.886f);
        path14.lineTo(62.331f, 82.886f);
        path14.lineTo(61.751f, 82.895004f);
        path14.curveTo(60.946f, 82.995f, 60.34f, 83.815f, 60.339f, 84.80501f);
        path14.curveTo(60.339f, 85.796005f, 60.943f, 86.69401f, 61.743f, 86.79001f);
        path14.lineTo(62.766f, 86.79001f);
        path14.lineTo(111.778f, 86.79001f);
        path14.lineTo(117.872f, 94.10301f);
        path14.lineTo(121.092f, 91.681015f);
        path14.lineTo(113.949f, 82.886f);
        path14.closePath();
        g.setPaint(paint10);
        g.fill(path14);
        g.setTransform(defaultTransform27);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform28 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Gradient for the short stripe: -972.79 and -968.78 map to y 106.79 and 102.78, the edges
        // of path15.
        Paint paint11 = new LinearGradientPaint(new Point2D.Double(795.0048828125,
                -972.7891235351562), new Point2D.Double(795.0048828125, -968.775390625),
                new float[] {0.1963f, 0.9202f}, new Color[] {new Color(249, 235, 40, 255),
                                     new Color(179, 119, 47, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -726.0f, -866.0f));
        // Short stripe from x 60.78 to 77.23, just above the lowest notch, rounded at its left end
        // like the stripe at y 90.
        GeneralPath path15 = new GeneralPath();
        path15.moveTo(62.769f, 102.775f);
        path15.lineTo(77.233f, 102.875f);
        path15.lineTo(75.193f, 106.789f);
        path15.lineTo(62.505f, 106.759f);
        path15.lineTo(62.502003f, 106.759f);
        path15.lineTo(62.342003f, 106.759f);
        path15.lineTo(62.304005f, 106.759f);
        path15.lineTo(62.182003f, 106.743004f);
        path15.curveTo(61.382004f, 106.64001f, 60.778004f, 105.788f, 60.778004f, 104.76401f);
        path15.curveTo(60.779003f, 103.742004f, 61.385002f, 102.89001f, 62.190002f, 102.78701f);
        path15.lineTo(62.243004f, 102.77501f);
        path15.lineTo(62.345005f, 102.77501f);
        path15.lineTo(62.768005f, 102.77701f);
        path15.lineTo(62.769f, 102.775f);
        g.setPaint(paint11);
        g.fill(path15);
        g.setTransform(defaultTransform28);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform29 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform30 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform31 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Radial gradient for the bow's rim, centred at (33.17, 95.80) after the shift, with
        // radius 28.568. The rim runs from radius about 24.81 to 28.57, that is fractions 0.868 to
        // 1.0. It crosses the yellow stop at 0.9202, about 26.29 units out, and turns brown at
        // both edges.
        Paint paint12 = new RadialGradientPaint(new Point2D.Double(759.1708984375,
                -961.8026733398438), 28.5679f, new Point2D.Double(759.1708984375,
                -961.8026733398438), new float[]{0.8037f, 0.9202f, 1.0f},
                new Color[]{new Color(179, 119, 47, 255),
                        new Color(249, 235, 40, 255),
                        new Color(179, 119, 47, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -726.0f, -866.0f));
        // Rim ring: an outer circle of radius 28.567 and an inner one of radius about 24.81 around
        // the same centre. They are traced in opposite directions, so only the ring is filled.
        GeneralPath path16 = new GeneralPath();
        path16.moveTo(33.171f, 124.37f);
        path16.curveTo(17.419003f, 124.37f, 4.6030006f, 111.555f, 4.6030006f, 95.803f);
        path16.curveTo(4.6030006f, 80.051f, 17.419f, 67.236f, 33.171f, 67.236f);
        path16.curveTo(48.924004f, 67.236f, 61.739002f, 80.051f, 61.739002f, 95.803f);
        path16.curveTo(61.739002f, 111.555f, 48.926f, 124.37f, 33.171f, 124.37f);
        path16.closePath();
        path16.moveTo(33.171f, 70.991f);
        path16.curveTo(19.490002f, 70.991f, 8.359001f, 82.121994f, 8.359001f, 95.80299f);
        path16.curveTo(8.359001f, 109.48499f, 19.490002f, 120.61499f, 33.171f, 120.61499f);
        path16.curveTo(46.852f, 120.61499f, 57.983f, 109.48499f, 57.983f, 95.80299f);
        path16.curveTo(57.983f, 82.12f, 46.852f, 70.991f, 33.171f, 70.991f);
        path16.closePath();
        g.setPaint(paint12);
        g.fill(path16);
        // Three restores unwind the three groups opened just above, in reverse order.
        g.setTransform(defaultTransform31);
        g.setTransform(defaultTransform30);
        g.setTransform(defaultTransform29);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform32 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform33 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform34 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Radial gradient for the bow's face, radius 25.0022 around (33.17, 95.80). Its first stop
        // is at 0.7914, so everything within about 19.8 units of the centre is padded flat yellow.
        // Only the outer band shades, reaching brown at 0.9509, about 23.8 units out.
        Paint paint13 = new RadialGradientPaint(new Point2D.Double(759.1708984375,
                -961.80029296875), 25.0022f, new Point2D.Double(759.1708984375,
                -961.80029296875), new float[]{0.7914f, 0.8301f, 0.9114f,
                0.9509f}, new Color[]{new Color(249, 235, 40, 255),
                new Color(236, 212, 43, 255),
                new Color(198, 149, 46, 255),
                new Color(179, 119, 47, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -726.0f, -866.0f));
        // Bow face: a disc of radius 25.0 around (33.17, 95.80), minus a disc of radius about 5.1
        // at (18.589, 95.802) traced the other way. That leaves an opening where the small ring
        // below sits.
        GeneralPath path17 = new GeneralPath();
        path17.moveTo(33.171f, 70.799f);
        path17.curveTo(19.36f, 70.799f, 8.168001f, 81.992004f, 8.168001f, 95.801f);
        path17.curveTo(8.168001f, 109.611f, 19.36f, 120.802f, 33.171f, 120.802f);
        path17.curveTo(46.981003f, 120.802f, 58.174004f, 109.611f, 58.174004f, 95.801f);
        path17.curveTo(58.174f, 81.992f, 46.981f, 70.799f, 33.171f, 70.799f);
        path17.closePath();
        path17.moveTo(18.589f, 100.9f);
        path17.curveTo(15.773001f, 100.9f, 13.490001f, 98.619f, 13.490001f, 95.802f);
        path17.curveTo(13.490001f, 92.987f, 15.773001f, 90.704f, 18.589f, 90.704f);
        path17.curveTo(21.406f, 90.704f, 23.689001f, 92.986f, 23.689001f, 95.802f);
        path17.curveTo(23.689f, 98.619f, 21.406f, 100.9f, 18.589f, 100.9f);
        path17.closePath();
        g.setPaint(paint13);
        g.fill(path17);
        g.setTransform(defaultTransform34);
        g.setTransform(defaultTransform33);
        g.setTransform(defaultTransform32);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform35 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform36 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Radial gradient for the small ring, centred at (19.37, 95.41) after the shift. Its
        // radius of 5.9558 equals the ring's outer radius.
        Paint paint14 = new RadialGradientPaint(new Point2D.Double(745.3701171875,
                -961.4097290039062), 5.9558f, new Point2D.Double(745.3701171875,
                -961.4097290039062), new float[]{0.0613f, 0.7239f, 0.9877f},
                new Color[]{new Color(179, 119, 47, 255),
                        new Color(249, 235, 40, 255),
                        new Color(179, 119, 47, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -726.0f, -866.0f));
        // Small ring with outer radius 5.956 and inner radius about 2.33. The inner edge sits at
        // fraction 2.33 / 5.956, about 0.39, and the outer edge at 1.0. So the ring runs from a
        // blend of brown and yellow, up to the yellow peak at 0.7239, and back to brown near
        // 0.9877.
        GeneralPath path18 = new GeneralPath();
        path18.moveTo(19.37f, 89.454f);
        path18.curveTo(16.086f, 89.454f, 13.414001f, 92.124f, 13.414001f, 95.409004f);
        path18.curveTo(13.414001f, 98.693f, 16.085001f, 101.365005f, 19.37f, 101.365005f);
        path18.curveTo(22.655f, 101.365005f, 25.326f, 98.69301f, 25.326f, 95.409004f);
        path18.curveTo(25.326f, 92.124f, 22.653f, 89.454f, 19.37f, 89.454f);
        path18.closePath();
        path18.moveTo(19.37f, 97.738f);
        path18.curveTo(18.086f, 97.738f, 17.04f, 96.692f, 17.04f, 95.406f);
        path18.curveTo(17.04f, 94.120995f, 18.085001f, 93.076f, 19.37f, 93.076f);
        path18.curveTo(20.655f, 93.076f, 21.701f, 94.120995f, 21.701f, 95.406f);
        path18.curveTo(21.701f, 96.692f, 20.654f, 97.738f, 19.37f, 97.738f);
        path18.closePath();
        g.setPaint(paint14);
        g.fill(path18);
        g.setTransform(defaultTransform36);
        g.setTransform(defaultTransform35);
        g.setTransform(defaultTransform24);
        // Unwinds all key groups back to the base matrix saved before the key, so the disc group
        // below starts from it.
        g.setTransform(defaultTransform20);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform37 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform38 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Radial gradient for the green disc. Its matrix is the identity, so the centre (90.93,
        // 32.96) and radius 32.96 are already in drawing units and match path19's circle. It runs
        // from yellow-green at the centre to dark green at the rim.
        Paint paint15 = new RadialGradientPaint(new Point2D.Double(90.92970275878906,
                32.96480178833008), 32.9648f, new Point2D.Double(90.92970275878906,
                32.96480178833008), new float[]{
                0.0f,
                0.0583f,
                0.2564f,
                0.4437f,
                0.6152f,
                0.7653f,
                0.8776f,
                1.0f}, new Color[]{
                new Color(214, 223, 39, 255),
                new Color(198, 219, 43, 255),
                new Color(149, 205, 54, 255),
                new Color(110, 194, 63, 255),
                new Color(82, 186, 69, 255),
                new Color(65, 182, 73, 255),
                new Color(59, 180, 74, 255),
                new Color(0, 105, 56, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Circle of radius 32.965 around (90.93, 32.965). Its top touches y 0.
        GeneralPath path19 = new GeneralPath();
        path19.moveTo(123.895f, 32.965f);
        path19.curveTo(123.895f, 51.156f, 109.121994f, 65.93f, 90.92999f, 65.93f);
        path19.curveTo(72.73799f, 65.93f, 57.965f, 51.156f, 57.965f, 32.965f);
        path19.curveTo(57.965f, 14.774002f, 72.738f, 0.0f, 90.93f, 0.0f);
        path19.curveTo(109.122f, 0.0f, 123.895f, 14.773f, 123.895f, 32.965f);
        path19.closePath();
        g.setPaint(paint15);
        g.fill(path19);
        g.setTransform(defaultTransform38);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform39 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Glow over the disc, with the same centre and a radius of 29.05 matching path20. Alpha
        // falls from 255 at fraction 0.0969 to 0 at 0.8776, about 25.5 units out. The outer rim of
        // this circle therefore adds no colour, and the darker edge of path19 shows through.
        Paint paint16 = new RadialGradientPaint(new Point2D.Double(
                90.92970275878906, 32.965301513671875), 29.0488f, new Point2D.Double(
                90.92970275878906, 32.965301513671875), new float[]{0.0969f,
                0.1741f, 0.2872f, 0.4223f, 0.5745f, 0.7388f, 0.8776f},
                new Color[]{new Color(214, 223, 42, 255),
                                    new Color(207, 220, 43, 230),
                                    new Color(187, 214, 46, 193),
                                    new Color(155, 202, 50, 149),
                                    new Color(110, 186, 57, 99),
                                    new Color(54, 166, 64, 45),
                                    new Color(0, 147, 72, 0)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        GeneralPath path20 = new GeneralPath();
        path20.moveTo(119.979f, 32.965f);
        path20.curveTo(119.979f, 48.985f, 106.95f, 62.014f, 90.92999f, 62.014f);
        path20.curveTo(74.90999f, 62.014f, 61.880993f, 48.984f, 61.880993f, 32.965f);
        path20.curveTo(61.880993f, 16.946f, 74.91f, 3.917f, 90.93f, 3.917f);
        path20.curveTo(106.95f, 3.917f, 119.979f, 16.945f, 119.979f, 32.965f);
        path20.closePath();
        g.setPaint(paint16);
        g.fill(path20);
        g.setTransform(defaultTransform39);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform40 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Top highlight, running from y 33.42 up to y 5.70. It stays transparent white up to
        // fraction 0.4286, at y = 33.42 - 0.4286 x 27.73, about 21.54. It then rises to opaque
        // white at the top of path21.
        Paint paint17 = new LinearGradientPaint(new Point2D.Double(
                91.07230377197266, 33.423301696777344), new Point2D.Double(
                91.07230377197266, 5.696800231933594), new float[]{0.4286f,
                1.0f}, new Color[]{new Color(255, 255, 255, 0),
                new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Highlight shape: a dome from y 5.697 down to about y 28, between x 65.62 and 116.52,
        // with a flattened lower edge.
        GeneralPath path21 = new GeneralPath();
        path21.moveTo(116.524f, 23.069f);
        path21.curveTo(116.524f, 24.814001f, 116.168f, 26.519001f, 115.456f, 28.123001f);
        path21.curveTo(112.287f, 35.244f, 69.785f, 35.172f, 66.652f, 28.016f);
        path21.curveTo(65.976f, 26.45f, 65.62f, 24.779001f, 65.62f, 23.07f);
        path21.curveTo(65.62f, 13.492f, 77.011f, 5.6970005f, 91.07201f, 5.6970005f);
        path21.curveTo(105.133f, 5.697f, 116.524f, 13.491f, 116.524f, 23.069f);
        path21.closePath();
        g.setPaint(paint17);
        g.fill(path21);
        g.setTransform(defaultTransform40);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform41 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Lower shading. The matrix negates both axes and shifts them, so the start (-362.69,
        // 90.52) maps to (91.07, 33.32) and the end (-362.69, 62.82) to (91.07, 61.02), the bottom
        // of path22. Green alpha rises from 0 at fraction 0.4286 to 128 at the bottom edge.
        Paint paint18 = new LinearGradientPaint(new Point2D.Double(
                -362.6924133300781, 90.5156021118164), new Point2D.Double(
                -362.6924133300781, 62.82419967651367),
                new float[]{0.4286f, 0.515f, 0.6965f, 0.8632f, 1.0f},
                new Color[]{new Color(59, 180, 74, 0),
                        new Color(45, 172, 74, 19),
                        new Color(20, 158, 73, 60),
                        new Color(5, 150, 72, 97),
                        new Color(0, 147, 72, 128)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(-1.0f, 0.0f, 0.0f, -1.0f, -271.6201f, 123.8398f));
        // Lower shading shape, from about y 31.5 down to y 61.015, mirroring path21 below the
        // disc's centre.
        GeneralPath path22 = new GeneralPath();
        path22.moveTo(65.62f, 43.68f);
        path22.curveTo(65.62f, 41.935f, 66.012f, 40.229f, 66.724f, 38.626f);
        path22.curveTo(69.893f, 31.505f, 112.35899f, 31.576f, 115.493f, 38.732f);
        path22.curveTo(116.169f, 40.299f, 116.524994f, 41.969997f, 116.524994f, 43.678997f);
        path22.curveTo(116.524994f, 53.253998f, 105.132996f, 61.015f, 91.073f, 61.015f);
        path22.curveTo(77.011f, 61.016f, 65.62f, 53.254f, 65.62f, 43.68f);
        path22.closePath();
        g.setPaint(paint18);
        g.fill(path22);
        g.setTransform(defaultTransform41);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform42 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform43 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform44 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // White arrow fill. It is drawn first, so the black band of path24 sits on top of its
        // edges.
        g.setPaint(new Color(255, 255, 255, 255));
        // Arrow: a curved shaft that rises from the left near (63, 35), sweeps over the top to the
        // right side, and ends in a triangular head with its base at y 37.96 and its tip at
        // (106.7, 55.43).
        GeneralPath path23 = new GeneralPath();
        path23.moveTo(93.969f, 37.961f);
        path23.lineTo(100.073f, 37.961f);
        path23.curveTo(99.84f, 30.584f, 97.314995f, 19.105999f, 83.88f, 19.105999f);
        path23.curveTo(75.800995f, 19.105999f, 68.335f, 23.845f, 64.86f, 31.18f);
        path23.lineTo(63.012f, 35.08f);
        path23.lineTo(63.462f, 30.787003f);
        path23.curveTo(64.802f, 18.033003f, 75.524f, 8.414003f, 88.401f, 8.414003f);
        path23.curveTo(102.232f, 8.414003f, 113.485f, 19.650003f, 113.485f, 33.462006f);
        path23.curveTo(113.485f, 34.196007f, 113.567f, 34.943005f, 113.647f, 35.666004f);
        path23.curveTo(113.73f, 36.419003f, 113.816f, 37.189003f, 113.810005f, 37.960003f);
        path23.lineTo(119.43001f, 37.960003f);
        path23.lineTo(106.7f, 55.43f);
        path23.lineTo(93.969f, 37.961f);
        path23.closePath();
        g.fill(path23);
        g.setTransform(defaultTransform44);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform45 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setPaint(new Color(0, 0, 0, 255));
        // Black arrow outline, filled as a band. The first subpath runs clockwise inside the white
        // fill (top at y 9.15, tip at 54.18). The second runs the other way outside it (top at y
        // 7.678, tip at 56.679), so the filled band straddles the white edge.
        GeneralPath path24 = new GeneralPath();
        path24.moveTo(88.402f, 9.15f);
        path24.curveTo(101.822f, 9.15f, 112.75f, 20.043f, 112.75f, 33.462997f);
        path24.curveTo(112.75f, 35.279f, 113.213f, 37.024f, 113.035f, 38.697f);
        path24.lineTo(117.984f, 38.697f);
        path24.lineTo(106.7f, 54.18f);
        path24.lineTo(95.416f, 38.697f);
        path24.lineTo(100.825f, 38.697f);
        path24.curveTo(100.682f, 26.946999f, 95.736f, 18.369f, 83.88f, 18.369f);
        path24.curveTo(75.195f, 18.369f, 67.686f, 23.495998f, 64.195f, 30.863998f);
        path24.curveTo(65.478f, 18.654f, 75.836f, 9.15f, 88.402f, 9.15f);
        path24.moveTo(88.402f, 7.678f);
        path24.curveTo(75.146f, 7.678f, 64.11f, 17.58f, 62.731003f, 30.711f);
        path24.lineTo(61.829002f, 39.297f);
        path24.lineTo(65.525f, 31.494001f);
        path24.curveTo(68.879f, 24.415f, 76.084f, 19.842001f, 83.879f, 19.842001f);
        path24.curveTo(95.758995f, 19.842001f, 98.899994f, 28.966f, 99.307f, 37.226f);
        path24.lineTo(95.415f, 37.226f);
        path24.lineTo(92.520004f, 37.226f);
        path24.lineTo(94.225006f, 39.565002f);
        path24.lineTo(105.509f, 55.048004f);
        path24.lineTo(106.698006f, 56.679005f);
        path24.lineTo(107.88701f, 55.048004f);
        path24.lineTo(119.171005f, 39.565002f);
        path24.lineTo(120.87601f, 37.226f);
        path24.lineTo(117.98101f, 37.226f);
        path24.lineTo(114.52601f, 37.226f);
        path24.curveTo(114.49701f, 36.671f, 114.43601f, 36.124f, 114.37701f, 35.587f);
        path24.curveTo(114.296005f, 34.852f, 114.21901f, 34.156002f, 114.21901f, 33.463f);
        path24.curveTo(114.222f, 19.245f, 102.64f, 7.678f, 88.402f, 7.678f);
        path24.lineTo(88.402f, 7.678f);
        path24.closePath();
        g.fill(path24);
        g.setTransform(defaultTransform45);
        g.setTransform(defaultTransform43);
        g.setTransform(defaultTransform42);
        g.setTransform(defaultTransform37);
        // Final unwinding, innermost first. The last call restores the matrix g had on entry, and
        // the earlier calls only matter while a group applies a non-identity matrix.
        g.setTransform(defaultTransform3);
        g.setTransform(defaultTransform2);
        g.setTransform(defaultTransform1);
        g.setTransform(defaultTransform);
    }

    /**
     * Left edge of the drawing in its own units. paintIcon shifts by -1 after scaling, so drawing
     * x 1 lands on the icon's left edge.
     */
    public static int getOrigX() {
        return 1;
    }

    /**
     * Top edge in drawing units. It is 0, so no vertical shift is applied.
     */
    public static int getOrigY() {
        return 0;
    }

    /**
     * Natural width, used both as the default box width and as the divisor for the horizontal
     * scale factor. It has to stay non-zero.
     */
    public static int getOrigWidth() {
        return 127;
    }

    /**
     * Natural height, the divisor for the vertical scale. Because it is 128 against a width of
     * 127, a square box is limited by its height: 64x64 gives coef = min(64/127, 64/128) = 0.5.
     */
    public static int getOrigHeight() {
        return 128;
    }

    /**
     * Returns the requested box height, not the height the scaled drawing actually covers.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    /**
     * Returns the requested box width, which can exceed the drawn width when the height limits the
     * scale.
     */
    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Stores both sides as given, and they take effect at the next paintIcon. A null d throws
     * NullPointerException. A zero side makes the scale factor 0, so the icon paints nothing
     * visible.
     */
    @Override
    public void setDimension(Dimension d) {
        this.width = d.width;
        this.height = d.height;
    }

    /**
     * Fits the drawing into the box at (x, y). One uniform scale keeps the aspect ratio, and the
     * drawing is anchored at the top-left rather than centred. A 64x32 box gives coef =
     * min(64/127, 32/128) = 0.25, so the drawing is 31.75 wide by 32 high and the rest of the
     * width stays empty.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy, so the paint, stroke, composite and hints that paint sets never reach
        // the caller's Graphics. The cast requires g to be a Graphics2D, or a ClassCastException
        // is thrown.
        Graphics2D g2d = (Graphics2D) g.create();
        // Set on the copy only, so the curves and diagonal edges render smoothly at small sizes.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps x and y in device pixels instead of multiplying them by
        // coef.
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // The smaller factor wins, so the whole drawing fits inside both sides of the box.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after the scale, so the shift is in drawing units. Drawing point (1, 0) maps to
        // (x, y), and (128, 128) maps to (x + 127 x coef, y + 128 x coef).
        g2d.translate(-getOrigX(), -getOrigY());
        // The copy carries the caller's composite, so under a SRC_OVER AlphaComposite the whole
        // icon takes on its alpha.
        paint(g2d);
        // Releases the copy. The caller's g keeps its own transform and settings.
        g2d.dispose();
    }
}
