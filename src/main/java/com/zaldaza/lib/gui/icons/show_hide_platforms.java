/*
 * Draws one fixed vector picture, designed in a 512 by 512 unit space, as a Flamingo ResizableIcon
 * that can be shown at any size. The static paint method holds all the geometry. It fills a fully
 * transparent background rectangle, then two opaque rounded shapes in the top band, then six
 * lighter rounded pieces in the lower bands, and last one large darker compound path whose outline
 * those lighter pieces follow. paintIcon is the instance entry point: it copies the Graphics,
 * moves to (x, y), scales evenly from design units to the size stored by setDimension, and calls
 * paint. The only per-instance state is the width and height pair, which setDimension writes and
 * paintIcon and the getters read.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance keeps its own target size, while the drawing itself is static and shared by all
 * instances.
 */
public class show_hide_platforms implements ResizableIcon
{
	/**
	 * Set when the object is built, so a new instance reports 512 by 512 until setDimension is
	 * called.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();

	/**
	 * Fills every shape in the design's own unit coordinates onto g, one layer after another, so
	 * later fills cover earlier ones. On return g has its entry transform back, but its paint and
	 * composite stay as the last ones set here.
	 */
	public static void paint( Graphics2D g )
	{
		float	origAlpha;
		Composite	origComposite;
		Object		origHint, origHint2, origHint3;
		// Starts fully opaque and is lowered only by an outer SRC_OVER alpha that is already on g.
		float		alpha = 1.0f;
		origHint = null;
		origHint2 = null;
		origHint3 = null;
		origComposite = g.getComposite();
		// Example: if the caller set AlphaComposite SRC_OVER at 0.5, alpha becomes 0.5 * 1.0 = 0.5
		// and every fill below is drawn at half opacity. Any other composite leaves alpha at 1 and
		// is replaced at the first setComposite.
		if( origComposite instanceof AlphaComposite )
		{
			AlphaComposite origAlphaComposite = (AlphaComposite)( origComposite );
			if( origAlphaComposite.getRule() == AlphaComposite.SRC_OVER )
			{
				origAlpha = origAlphaComposite.getAlpha();
				alpha = origAlpha * alpha;
			}
		}
		// Entry transform. The last setTransform at the end of the method returns g to it.
		java.awt.geom.AffineTransform trans = g.getTransform();
		java.awt.geom.AffineTransform trans1;
		java.awt.geom.AffineTransform trans2;
		java.awt.geom.AffineTransform trans3;
		java.awt.geom.AffineTransform trans4;
		java.awt.geom.AffineTransform trans5;
		java.awt.geom.AffineTransform trans6;
		java.awt.geom.AffineTransform trans7;
		java.awt.geom.AffineTransform trans8;
		java.awt.geom.AffineTransform trans9;
		java.awt.geom.AffineTransform trans10;
		java.awt.geom.AffineTransform trans11;
		java.awt.geom.AffineTransform trans12;
		java.awt.geom.AffineTransform trans13;
		java.awt.geom.AffineTransform trans14;

		// Each group resets the composite to the same SRC_OVER alpha, and the 1f factor adds no
		// extra fading per layer.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1f)));
		trans1 = g.getTransform();
		// This matrix is the identity, so this saved level leaves coordinates unchanged. The
		// trans1 taken just before it is one of the values unwound at the end.
		g.transform(new AffineTransform(1f,0f,0f,1f,-0.0f,-0.0f));
		// _0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1f)));
		trans2 = g.getTransform();
		g.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// _00
		java.awt.Paint paint00;
		// Both gradient stops are white with alpha 0, so under SRC_OVER this fill leaves the
		// pixels as they were, whatever the gradient's endpoints and its mirroring transform.
		paint00 = new java.awt.LinearGradientPaint(
				new java.awt.geom.Point2D.Double(-298.8004150390625, 557.5), 
				new java.awt.geom.Point2D.Double(213.0, 557.5), 
				new float[] { 0.0f ,1.0f }, 
				new java.awt.Color[] { new java.awt.Color(255,255,255,0) , new java.awt.Color(255,255,255,0) }, 
				java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, 
				java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, 
				new java.awt.geom.AffineTransform(-1.0f,0.0f,0.0f,1.0f,212.0f,-302.0f));
		java.awt.Shape shape00;
		// Covers x from -1 to about 510.8 and y from -1 to 512, which is the whole design square
		// plus a one-unit margin.
		shape00 = new java.awt.geom.Rectangle2D.Double(-1.0, -1.0, 511.79998779296875, 513.0);
		g.setPaint(paint00);
		g.fill(shape00);
		// Returns to the transform from before _00, so the groups that follow start from the same
		// base.
		g.setTransform(trans2);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1f)));
		// trans3, trans4 and trans5 open three nested levels with identity matrices. They are
		// closed in reverse order, at the restores of trans5, trans4 and finally trans3 near the
		// end.
		trans3 = g.getTransform();
		g.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1f)));
		trans4 = g.getTransform();
		g.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1f)));
		trans5 = g.getTransform();
		g.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// _000
		java.awt.Paint paint000;
		// Opaque colour (alpha 255), also used by _001.
		paint000 = new java.awt.Color(21,103,119,255);
		java.awt.Shape shape000;
		// A rounded rectangle from x 148.4 to about 511.7 and y 0 to 90. Each curveTo turns a
		// corner with radius 12, for example from (160.4, 0) to (148.4, 12).
		shape000 = new java.awt.geom.GeneralPath();
		((java.awt.geom.GeneralPath)shape000).moveTo(499.8f,0.0f);
		((java.awt.geom.GeneralPath)shape000).lineTo(160.4f,0.0f);
		((java.awt.geom.GeneralPath)shape000).curveTo(153.79999f,0.0f,148.4f,5.4f,148.4f,12.0f);
		((java.awt.geom.GeneralPath)shape000).lineTo(148.4f,78.0f);
		((java.awt.geom.GeneralPath)shape000).curveTo(148.4f,84.6f,153.79999f,90.0f,160.4f,90.0f);
		((java.awt.geom.GeneralPath)shape000).lineTo(499.69998f,90.0f);
		((java.awt.geom.GeneralPath)shape000).curveTo(506.3f,90.0f,511.69998f,84.6f,511.69998f,78.0f);
		((java.awt.geom.GeneralPath)shape000).lineTo(511.69998f,12.0f);
		((java.awt.geom.GeneralPath)shape000).curveTo(511.8f,5.4f,506.4f,0.0f,499.8f,0.0f);
		((java.awt.geom.GeneralPath)shape000).closePath();
		g.setPaint(paint000);
		g.fill(shape000);
		g.setTransform(trans5);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1f)));
		trans6 = g.getTransform();
		g.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// _001
		java.awt.Paint paint001;
		paint001 = new java.awt.Color(21,103,119,255);
		java.awt.Shape shape001;
		// Same corner radius as _000, spanning -1 to 88.7 in both directions shifted by one unit.
		// This leaves a gap of 148.4 - 88.7 = 59.7 units between it and _000.
		shape001 = new java.awt.geom.GeneralPath();
		((java.awt.geom.GeneralPath)shape001).moveTo(76.7f,-1.0f);
		((java.awt.geom.GeneralPath)shape001).lineTo(11.0f,-1.0f);
		((java.awt.geom.GeneralPath)shape001).curveTo(4.4f,-1.0f,-1.0f,4.4f,-1.0f,11.0f);
		((java.awt.geom.GeneralPath)shape001).lineTo(-1.0f,77.0f);
		((java.awt.geom.GeneralPath)shape001).curveTo(-1.0f,83.6f,4.4f,89.0f,11.0f,89.0f);
		((java.awt.geom.GeneralPath)shape001).lineTo(76.7f,89.0f);
		((java.awt.geom.GeneralPath)shape001).curveTo(83.299995f,89.0f,88.7f,83.6f,88.7f,77.0f);
		((java.awt.geom.GeneralPath)shape001).lineTo(88.7f,11.0f);
		((java.awt.geom.GeneralPath)shape001).curveTo(88.7f,4.4f,83.3f,-1.0f,76.7f,-1.0f);
		((java.awt.geom.GeneralPath)shape001).closePath();
		g.setPaint(paint001);
		g.fill(shape001);
		// The first call closes _001's level and the second closes the parent level opened at
		// trans4. Only the second call's value matters afterwards.
		g.setTransform(trans6);
		g.setTransform(trans4);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1f)));
		trans7 = g.getTransform();
		g.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1f)));
		trans8 = g.getTransform();
		g.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// _010
		java.awt.Paint paint010;
		// Opaque lighter colour shared by _010 through _015.
		paint010 = new java.awt.Color(139,179,188,255);
		java.awt.Shape shape010;
		// Left square of the band from y 140.7 to 230.7, except its lower-right corner. That
		// corner runs through (86.7, 225.4) and (76.4, 230.7), points that also lie on _016's
		// outline, so the square ends where the large shape begins.
		shape010 = new java.awt.geom.GeneralPath();
		((java.awt.geom.GeneralPath)shape010).moveTo(11.0f,230.7f);
		((java.awt.geom.GeneralPath)shape010).lineTo(76.4f,230.7f);
		((java.awt.geom.GeneralPath)shape010).curveTo(79.8f,228.8f,83.200005f,227.0f,86.700005f,225.4f);
		((java.awt.geom.GeneralPath)shape010).curveTo(88.00001f,223.5f,88.8f,221.2f,88.8f,218.7f);
		((java.awt.geom.GeneralPath)shape010).lineTo(88.8f,152.7f);
		((java.awt.geom.GeneralPath)shape010).curveTo(88.8f,146.09999f,83.4f,140.7f,76.8f,140.7f);
		((java.awt.geom.GeneralPath)shape010).lineTo(11.0f,140.7f);
		((java.awt.geom.GeneralPath)shape010).curveTo(4.4f,140.7f,-1.0f,146.09999f,-1.0f,152.7f);
		((java.awt.geom.GeneralPath)shape010).lineTo(-1.0f,218.7f);
		((java.awt.geom.GeneralPath)shape010).curveTo(-1.0f,225.3f,4.4f,230.7f,11.0f,230.7f);
		((java.awt.geom.GeneralPath)shape010).closePath();
		g.setPaint(paint010);
		g.fill(shape010);
		g.setTransform(trans8);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1f)));
		trans9 = g.getTransform();
		g.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// _011
		java.awt.Paint paint011;
		paint011 = new java.awt.Color(139,179,188,255);
		java.awt.Shape shape011;
		// Right bar of the same band. Its lower-left corner follows _016's edge from (148.4,
		// 211.4) to (223.6, 230.7) instead of a square corner.
		shape011 = new java.awt.geom.GeneralPath();
		((java.awt.geom.GeneralPath)shape011).moveTo(499.8f,230.7f);
		((java.awt.geom.GeneralPath)shape011).curveTo(506.4f,230.7f,511.8f,225.3f,511.8f,218.7f);
		((java.awt.geom.GeneralPath)shape011).lineTo(511.8f,152.7f);
		((java.awt.geom.GeneralPath)shape011).curveTo(511.8f,146.09999f,506.4f,140.7f,499.8f,140.7f);
		((java.awt.geom.GeneralPath)shape011).lineTo(160.4f,140.7f);
		((java.awt.geom.GeneralPath)shape011).curveTo(153.79999f,140.7f,148.4f,146.09999f,148.4f,152.7f);
		((java.awt.geom.GeneralPath)shape011).lineTo(148.4f,211.4f);
		((java.awt.geom.GeneralPath)shape011).curveTo(148.9f,211.4f,149.4f,211.4f,150.0f,211.4f);
		((java.awt.geom.GeneralPath)shape011).curveTo(176.7f,211.4f,201.8f,218.4f,223.6f,230.7f);
		((java.awt.geom.GeneralPath)shape011).lineTo(499.8f,230.7f);
		((java.awt.geom.GeneralPath)shape011).closePath();
		g.setPaint(paint011);
		g.fill(shape011);
		g.setTransform(trans9);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1f)));
		trans10 = g.getTransform();
		g.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// _012
		java.awt.Paint paint012;
		paint012 = new java.awt.Color(139,179,188,255);
		java.awt.Shape shape012;
		// Small sliver at the left of the band from y 281.3 upward. It is bounded on one side by
		// _016's edge between (-0.1, 361.4) and (23.1, 281.3) and on the other by a rounded
		// corner, so only the part outside _016 is filled.
		shape012 = new java.awt.geom.GeneralPath();
		((java.awt.geom.GeneralPath)shape012).moveTo(-0.1f,361.4f);
		((java.awt.geom.GeneralPath)shape012).curveTo(-0.1f,332.0f,8.4f,304.5f,23.1f,281.3f);
		((java.awt.geom.GeneralPath)shape012).lineTo(11.0f,281.3f);
		((java.awt.geom.GeneralPath)shape012).curveTo(4.4f,281.3f,-1.0f,286.69998f,-1.0f,293.3f);
		((java.awt.geom.GeneralPath)shape012).lineTo(-1.0f,359.3f);
		((java.awt.geom.GeneralPath)shape012).curveTo(-1.0f,360.9f,-0.7f,362.5f,-0.100000024f,363.9f);
		((java.awt.geom.GeneralPath)shape012).curveTo(-0.1f,363.1f,-0.1f,362.3f,-0.1f,361.4f);
		((java.awt.geom.GeneralPath)shape012).closePath();
		g.setPaint(paint012);
		g.fill(shape012);
		g.setTransform(trans10);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1f)));
		trans11 = g.getTransform();
		g.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// _013
		java.awt.Paint paint013;
		paint013 = new java.awt.Color(139,179,188,255);
		java.awt.Shape shape013;
		// Right bar of the band from y 281.3 to 371.3. Its left edge is _016's right edge from
		// (276.9, 281.3) down to (299.8, 371.3).
		shape013 = new java.awt.geom.GeneralPath();
		((java.awt.geom.GeneralPath)shape013).moveTo(499.8f,371.3f);
		((java.awt.geom.GeneralPath)shape013).curveTo(506.4f,371.3f,511.8f,365.9f,511.8f,359.3f);
		((java.awt.geom.GeneralPath)shape013).lineTo(511.8f,293.3f);
		((java.awt.geom.GeneralPath)shape013).curveTo(511.8f,286.69998f,506.4f,281.3f,499.8f,281.3f);
		((java.awt.geom.GeneralPath)shape013).lineTo(276.9f,281.3f);
		((java.awt.geom.GeneralPath)shape013).curveTo(291.6f,304.5f,300.1f,332.0f,300.1f,361.4f);
		((java.awt.geom.GeneralPath)shape013).curveTo(300.1f,364.69998f,300.0f,368.0f,299.80002f,371.3f);
		((java.awt.geom.GeneralPath)shape013).lineTo(499.8f,371.3f);
		((java.awt.geom.GeneralPath)shape013).closePath();
		g.setPaint(paint013);
		g.fill(shape013);
		g.setTransform(trans11);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1f)));
		trans12 = g.getTransform();
		g.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// _014
		java.awt.Paint paint014;
		paint014 = new java.awt.Color(139,179,188,255);
		java.awt.Shape shape014;
		// Bottom-left square from y 422 to 512. Its upper-right side is cut along _016's edge from
		// (89.4, 498.7) back to (12.7, 422).
		shape014 = new java.awt.geom.GeneralPath();
		((java.awt.geom.GeneralPath)shape014).moveTo(12.7f,422.0f);
		((java.awt.geom.GeneralPath)shape014).lineTo(11.7f,422.0f);
		((java.awt.geom.GeneralPath)shape014).curveTo(5.1f,422.0f,-0.3000002f,427.4f,-0.3000002f,434.0f);
		((java.awt.geom.GeneralPath)shape014).lineTo(-0.3000002f,500.0f);
		((java.awt.geom.GeneralPath)shape014).curveTo(-0.3000002f,506.6f,5.1f,512.0f,11.7f,512.0f);
		((java.awt.geom.GeneralPath)shape014).lineTo(77.399994f,512.0f);
		((java.awt.geom.GeneralPath)shape014).curveTo(83.99999f,512.0f,89.399994f,506.6f,89.399994f,500.0f);
		((java.awt.geom.GeneralPath)shape014).lineTo(89.399994f,498.7f);
		((java.awt.geom.GeneralPath)shape014).curveTo(55.3f,483.6f,27.8f,456.1f,12.7f,422.0f);
		((java.awt.geom.GeneralPath)shape014).closePath();
		g.setPaint(paint014);
		g.fill(shape014);
		g.setTransform(trans12);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1f)));
		trans13 = g.getTransform();
		g.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// _015
		java.awt.Paint paint015;
		paint015 = new java.awt.Color(139,179,188,255);
		java.awt.Shape shape015;
		// Bottom-right bar from y 422 to 512. Its left edge follows _016 from (287.3, 422) to
		// (157.8, 511.3), and its right edge sits at x 513.1, slightly past the 512 design width.
		shape015 = new java.awt.geom.GeneralPath();
		((java.awt.geom.GeneralPath)shape015).moveTo(501.2f,422.0f);
		((java.awt.geom.GeneralPath)shape015).lineTo(287.3f,422.0f);
		((java.awt.geom.GeneralPath)shape015).curveTo(265.0f,472.4f,215.69998f,508.3f,157.79999f,511.3f);
		((java.awt.geom.GeneralPath)shape015).curveTo(159.09999f,511.69998f,160.4f,512.0f,161.79999f,512.0f);
		((java.awt.geom.GeneralPath)shape015).lineTo(501.09998f,512.0f);
		((java.awt.geom.GeneralPath)shape015).curveTo(507.69998f,512.0f,513.1f,506.6f,513.1f,500.0f);
		((java.awt.geom.GeneralPath)shape015).lineTo(513.1f,434.0f);
		((java.awt.geom.GeneralPath)shape015).curveTo(513.2f,427.4f,507.8f,422.0f,501.2f,422.0f);
		((java.awt.geom.GeneralPath)shape015).closePath();
		g.setPaint(paint015);
		g.fill(shape015);
		g.setTransform(trans13);
		// Closes the group that held the six lighter pieces and returns to trans7 before _016 is
		// drawn.
		g.setTransform(trans7);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1f)));
		trans14 = g.getTransform();
		g.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// _016
		java.awt.Paint paint016;
		// Opaque, and close to but not equal to the colour of _000 and _001.
		paint016 = new java.awt.Color(23,104,119,255);
		java.awt.Shape shape016;
		// The first subpath is the outer boundary, a closed curve spanning x -0.1 to 300 and y
		// 211.3 to 511.5. It passes through the same points where _010 to _015 were cut. The later
		// moveTo calls start four more closed subpaths inside it. A plain GeneralPath uses the
		// non-zero winding rule, so an inner subpath leaves a hole only where it runs opposite to
		// the outer boundary.
		shape016 = new java.awt.geom.GeneralPath();
		((java.awt.geom.GeneralPath)shape016).moveTo(276.9f,281.3f);
		((java.awt.geom.GeneralPath)shape016).curveTo(263.6f,260.3f,245.29999f,242.9f,223.59999f,230.59999f);
		((java.awt.geom.GeneralPath)shape016).curveTo(201.79999f,218.29999f,176.69998f,211.29999f,150.0f,211.29999f);
		((java.awt.geom.GeneralPath)shape016).curveTo(149.5f,211.29999f,149.0f,211.29999f,148.4f,211.29999f);
		((java.awt.geom.GeneralPath)shape016).curveTo(126.399994f,211.49998f,105.49999f,216.49998f,86.59999f,225.29999f);
		((java.awt.geom.GeneralPath)shape016).curveTo(83.09999f,226.9f,79.69999f,228.69998f,76.29999f,230.59999f);
		((java.awt.geom.GeneralPath)shape016).curveTo(54.599987f,242.79999f,36.299988f,260.3f,22.999989f,281.3f);
		((java.awt.geom.GeneralPath)shape016).curveTo(8.4f,304.5f,-0.1f,332.0f,-0.1f,361.4f);
		((java.awt.geom.GeneralPath)shape016).curveTo(-0.1f,362.3f,-0.1f,363.1f,-0.1f,364.0f);
		((java.awt.geom.GeneralPath)shape016).curveTo(0.20000002f,384.6f,4.8f,404.2f,12.7f,422.0f);
		((java.awt.geom.GeneralPath)shape016).curveTo(27.8f,456.1f,55.3f,483.6f,89.399994f,498.7f);
		((java.awt.geom.GeneralPath)shape016).curveTo(107.899994f,506.90002f,128.4f,511.5f,150.0f,511.5f);
		((java.awt.geom.GeneralPath)shape016).curveTo(152.6f,511.5f,155.2f,511.4f,157.8f,511.3f);
		((java.awt.geom.GeneralPath)shape016).curveTo(215.70001f,508.3f,264.9f,472.4f,287.3f,422.0f);
		((java.awt.geom.GeneralPath)shape016).curveTo(294.19998f,406.3f,298.59998f,389.3f,299.69998f,371.3f);
		((java.awt.geom.GeneralPath)shape016).curveTo(299.9f,368.0f,299.99997f,364.69998f,299.99997f,361.4f);
		((java.awt.geom.GeneralPath)shape016).curveTo(300.1f,332.0f,291.6f,304.5f,276.9f,281.3f);
		((java.awt.geom.GeneralPath)shape016).closePath();
		((java.awt.geom.GeneralPath)shape016).moveTo(150.0f,238.0f);
		((java.awt.geom.GeneralPath)shape016).curveTo(187.5f,238.0f,221.1f,254.8f,243.8f,281.3f);
		((java.awt.geom.GeneralPath)shape016).curveTo(260.5f,300.9f,271.3f,325.69998f,273.1f,353.0f);
		((java.awt.geom.GeneralPath)shape016).lineTo(272.6f,352.8f);
		((java.awt.geom.GeneralPath)shape016).curveTo(260.4f,346.59998f,249.70001f,338.0f,239.40001f,329.59998f);
		((java.awt.geom.GeneralPath)shape016).curveTo(217.3f,311.8f,192.30002f,291.69998f,148.6f,291.39996f);
		((java.awt.geom.GeneralPath)shape016).curveTo(148.3f,291.39996f,148.0f,291.39996f,147.6f,291.39996f);
		((java.awt.geom.GeneralPath)shape016).curveTo(130.6f,291.39996f,116.40001f,294.39996f,104.00001f,299.09998f);
		((java.awt.geom.GeneralPath)shape016).lineTo(71.3f,266.39996f);
		((java.awt.geom.GeneralPath)shape016).curveTo(92.7f,248.7f,120.1f,238.0f,150.0f,238.0f);
		((java.awt.geom.GeneralPath)shape016).closePath();
		((java.awt.geom.GeneralPath)shape016).moveTo(150.0f,484.8f);
		((java.awt.geom.GeneralPath)shape016).curveTo(149.9f,484.8f,149.9f,484.8f,149.8f,484.8f);
		((java.awt.geom.GeneralPath)shape016).curveTo(127.9f,484.8f,107.3f,479.0f,89.4f,468.9f);
		((java.awt.geom.GeneralPath)shape016).curveTo(69.8f,457.8f,53.600002f,441.6f,42.5f,422.0f);
		((java.awt.geom.GeneralPath)shape016).curveTo(34.6f,408.0f,29.3f,392.3f,27.4f,375.6f);
		((java.awt.geom.GeneralPath)shape016).curveTo(37.6f,381.5f,46.9f,388.9f,55.9f,396.2f);
		((java.awt.geom.GeneralPath)shape016).curveTo(78.100006f,414.1f,103.4f,434.40002f,147.6f,434.40002f);
		((java.awt.geom.GeneralPath)shape016).lineTo(147.6f,434.40002f);
		((java.awt.geom.GeneralPath)shape016).curveTo(148.3f,434.40002f,149.1f,434.40002f,149.8f,434.40002f);
		((java.awt.geom.GeneralPath)shape016).curveTo(156.90001f,434.30002f,163.5f,433.60004f,169.7f,432.60004f);
		((java.awt.geom.GeneralPath)shape016).lineTo(163.0f,425.90002f);
		((java.awt.geom.GeneralPath)shape016).lineTo(159.4f,422.30002f);
		((java.awt.geom.GeneralPath)shape016).lineTo(159.09999f,422.00003f);
		((java.awt.geom.GeneralPath)shape016).lineTo(156.2f,419.10004f);
		((java.awt.geom.GeneralPath)shape016).lineTo(148.9f,411.80005f);
		((java.awt.geom.GeneralPath)shape016).lineTo(88.799995f,351.70004f);
		((java.awt.geom.GeneralPath)shape016).lineTo(88.6f,351.50003f);
		((java.awt.geom.GeneralPath)shape016).curveTo(87.9f,355.20004f,87.5f,359.00003f,87.5f,363.00003f);
		((java.awt.geom.GeneralPath)shape016).curveTo(87.5f,363.60004f,87.5f,364.10004f,87.5f,364.70004f);
		((java.awt.geom.GeneralPath)shape016).curveTo(87.9f,378.10004f,92.6f,390.30005f,100.3f,400.20004f);
		((java.awt.geom.GeneralPath)shape016).curveTo(89.600006f,394.30005f,80.200005f,386.70004f,70.100006f,378.70004f);
		((java.awt.geom.GeneralPath)shape016).curveTo(67.200005f,376.30005f,64.200005f,373.90005f,61.100006f,371.50003f);
		((java.awt.geom.GeneralPath)shape016).curveTo(57.400005f,368.60004f,53.700005f,365.80002f,49.700005f,363.10004f);
		((java.awt.geom.GeneralPath)shape016).curveTo(56.900005f,358.10004f,63.600006f,352.70004f,70.100006f,347.50003f);
		((java.awt.geom.GeneralPath)shape016).curveTo(72.8f,345.30002f,75.40001f,343.20004f,78.100006f,341.10004f);
		((java.awt.geom.GeneralPath)shape016).lineTo(72.700005f,335.70004f);
		((java.awt.geom.GeneralPath)shape016).lineTo(67.4f,330.40005f);
		((java.awt.geom.GeneralPath)shape016).lineTo(62.0f,325.00006f);
		((java.awt.geom.GeneralPath)shape016).curveTo(60.0f,326.60007f,58.0f,328.20007f,56.0f,329.80005f);
		((java.awt.geom.GeneralPath)shape016).curveTo(46.9f,337.10004f,37.6f,344.60004f,27.2f,350.60004f);
		((java.awt.geom.GeneralPath)shape016).curveTo(29.400002f,325.70004f,39.1f,302.90002f,53.9f,284.50003f);
		((java.awt.geom.GeneralPath)shape016).lineTo(61.2f,291.70004f);
		((java.awt.geom.GeneralPath)shape016).lineTo(80.8f,311.30005f);
		((java.awt.geom.GeneralPath)shape016).lineTo(86.3f,316.80005f);
		((java.awt.geom.GeneralPath)shape016).lineTo(88.8f,319.30005f);
		((java.awt.geom.GeneralPath)shape016).lineTo(91.700005f,322.20004f);
		((java.awt.geom.GeneralPath)shape016).lineTo(97.200005f,327.70004f);
		((java.awt.geom.GeneralPath)shape016).lineTo(98.200005f,328.70004f);
		((java.awt.geom.GeneralPath)shape016).lineTo(177.20001f,407.70004f);
		((java.awt.geom.GeneralPath)shape016).lineTo(181.90001f,412.40005f);
		((java.awt.geom.GeneralPath)shape016).lineTo(183.20001f,413.70004f);
		((java.awt.geom.GeneralPath)shape016).lineTo(189.00002f,419.50003f);
		((java.awt.geom.GeneralPath)shape016).lineTo(191.60002f,422.10004f);
		((java.awt.geom.GeneralPath)shape016).lineTo(194.80002f,425.30005f);
		((java.awt.geom.GeneralPath)shape016).lineTo(215.90002f,446.40005f);
		((java.awt.geom.GeneralPath)shape016).lineTo(227.10002f,457.60007f);
		((java.awt.geom.GeneralPath)shape016).curveTo(206.1f,474.6f,179.2f,484.8f,150.0f,484.8f);
		((java.awt.geom.GeneralPath)shape016).closePath();
		((java.awt.geom.GeneralPath)shape016).moveTo(245.1f,440.0f);
		((java.awt.geom.GeneralPath)shape016).lineTo(227.1f,422.0f);
		((java.awt.geom.GeneralPath)shape016).lineTo(217.70001f,412.6f);
		((java.awt.geom.GeneralPath)shape016).curveTo(225.50002f,407.30002f,232.6f,401.6f,239.40001f,396.2f);
		((java.awt.geom.GeneralPath)shape016).curveTo(249.8f,387.90002f,260.5f,379.2f,272.6f,373.0f);
		((java.awt.geom.GeneralPath)shape016).lineTo(272.80002f,372.9f);
		((java.awt.geom.GeneralPath)shape016).curveTo(271.2f,390.6f,265.7f,407.19998f,257.40002f,422.0f);
		((java.awt.geom.GeneralPath)shape016).curveTo(253.8f,428.4f,249.7f,434.4f,245.1f,440.0f);
		((java.awt.geom.GeneralPath)shape016).closePath();
		((java.awt.geom.GeneralPath)shape016).moveTo(225.1f,378.5f);
		((java.awt.geom.GeneralPath)shape016).curveTo(217.1f,384.9f,209.5f,391.1f,201.3f,396.3f);
		((java.awt.geom.GeneralPath)shape016).lineTo(199.1f,394.09998f);
		((java.awt.geom.GeneralPath)shape016).curveTo(203.20001f,387.3f,206.0f,379.59998f,207.20001f,371.39996f);
		((java.awt.geom.GeneralPath)shape016).curveTo(207.6f,368.59998f,207.80002f,365.79996f,207.80002f,362.99997f);
		((java.awt.geom.GeneralPath)shape016).curveTo(207.80002f,348.99997f,203.00002f,336.09998f,195.00002f,325.89996f);
		((java.awt.geom.GeneralPath)shape016).curveTo(205.70001f,331.79996f,215.10002f,339.39996f,225.20001f,347.39996f);
		((java.awt.geom.GeneralPath)shape016).curveTo(231.70001f,352.59998f,238.30002f,357.99997f,245.6f,362.99997f);
		((java.awt.geom.GeneralPath)shape016).curveTo(241.6f,365.69998f,237.90001f,368.59998f,234.20001f,371.39996f);
		((java.awt.geom.GeneralPath)shape016).curveTo(231.0f,373.7f,228.1f,376.1f,225.1f,378.5f);
		((java.awt.geom.GeneralPath)shape016).closePath();
		// Filled last, so it paints over any overlap with the lighter pieces drawn before it.
		g.setPaint(paint016);
		g.fill(shape016);
		// Each setTransform replaces the one before it, so only the final call counts, and it
		// leaves g with the transform it had on entry.
		g.setTransform(trans14);
		g.setTransform(trans3);
		g.setTransform(trans1);
		g.setTransform(trans);
	}
	
	/**
	 * Origin of the design space. paintIcon translates by the negatives of these values, so
	 * returning 0 means no shift.
	 */
	public static int getOrigX()		{return 0;}
	public static int getOrigY()		{return 0;}
	/**
	 * Design size used as the divisor in paintIcon's scale factors, so these must stay nonzero.
	 */
	public static int getOrigWidth()	{return 512;}
	public static int getOrigHeight()	{return 512;}

	/**
	 * Returns the requested height, which can be larger than the drawn height when the stored size
	 * is not square.
	 */
	@Override
	public int getIconHeight()
	{
		return height;
	}

	/**
	 * Like the height, this is the stored width, not necessarily the width actually covered by the
	 * drawing.
	 */
	@Override
	public int getIconWidth()
	{
		return width;
	}

	@Override
	public void setDimension( Dimension dimension )
	{
		// The values are stored without checks. A zero width or height makes paintIcon's scale
		// factor 0, so nothing visible is drawn, and a null dimension throws NullPointerException
		// on the field read.
		width = dimension.width;
		height = dimension.height;
	}

	@Override
	public void paintIcon( Component component, Graphics graphics, int x, int y )
	{
		// Works on a copy, so the antialiasing hint, transforms and composite set by paint don't
		// reach the caller's Graphics.
		Graphics2D g2d = (Graphics2D)( graphics.create() );
		g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
		// Translating before scaling keeps x and y in device pixels: a design point p lands at (x
		// + coef * p.x, y + coef * p.y).
		g2d.translate( x, y );
		double coef1 = (double)( width ) / (double)( getOrigWidth() );
		double coef2 = (double)( height ) / (double)( getOrigHeight() );
		// Taking the smaller factor keeps the aspect ratio. For example, a 32 by 48 size gives
		// coef1 = 32/512 = 0.0625 and coef2 = 48/512 = 0.09375, so coef is 0.0625 and the picture
		// is 32 by 32 at the top of the area, with 16 pixels left empty below.
		double coef = Math.min( coef1, coef2 );
		g2d.scale( coef, coef );
		// Moves the design origin to the icon's corner, which is no shift while getOrigX and
		// getOrigY return 0.
		g2d.translate( -getOrigX(), -getOrigY() );
		paint( g2d );
		// Releases the copy made at the start, once paint has finished with it.
		g2d.dispose();
	}
}
