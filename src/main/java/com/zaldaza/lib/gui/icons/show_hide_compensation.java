/*
 * Draws a fixed vector picture, defined on a 512 by 512 unit canvas, as a Flamingo ResizableIcon
 * that can be painted at any requested size. The static paint method fills seven GeneralPath
 * shapes in a set order onto whatever Graphics2D it is given, and each later fill covers earlier
 * ones where they overlap. paintIcon prepares a private copy of the caller's graphics
 * (antialiasing, a move to the target point, uniform scaling from 512 units to the current width
 * and height) and hands it to paint. The width and height fields are the only instance state: they
 * start at 512, setDimension replaces them, and paintIcon reads them on every call.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance keeps its own size, so two icons of this class can be shown at different sizes
 * while sharing the one static drawing routine.
 */
public class show_hide_compensation implements ResizableIcon {

	/**
	 * Both size fields start at the 512-unit canvas size, so an icon on which setDimension is
	 * never called reports and paints at 512 by 512 pixels.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();

	/**
	 * Draws every shape in canvas units with no scaling of its own, so the caller must set up the
	 * transform, as paintIcon does. It reads the caller's composite only to learn an alpha,
	 * changes the transform only in steps it later undoes, and returns with the transform it was
	 * given; the composite on return is the SRC_OVER one set inside, at that alpha.
	 */
	public static void paint( Graphics2D g2  ) 
	{
        Object origXOrigY = null;
        Object origAntialiasing = null;
        Object origAlpha = null;

        // Defaults to fully opaque and stays at 1.0 whenever the current composite is not an
        // AlphaComposite or uses a rule other than SRC_OVER.
        float alpha = 1.0f;

		// store the original alpha to alter it later on in the code
        Composite origComposite = g2.getComposite();
        if (origComposite instanceof AlphaComposite) 
		{
             AlphaComposite origAlphaComposite = (AlphaComposite)origComposite;
             // Only a SRC_OVER alpha is carried over: a caller that set SRC_OVER at 0.5 gets every
             // shape below drawn at half opacity, while a composite with another rule is ignored
             // and the shapes draw opaque.
             if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) 
			 {
                 alpha = origAlphaComposite.getAlpha();
             }
        }
        
        // Saved so that the very last step can put back the caller's transform after all the
        // nested saves below have been unwound.
        AffineTransform trans = g2.getTransform();
        // Every block below repeats one pattern: set the composite from alpha, save the current
        // transform, concatenate a per-block matrix, build and fill one shape, then restore the
        // saved transform, so no block's transform carries into the next.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));
        AffineTransform transBefore = g2.getTransform();
        g2.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,-0.0f,-0.0f));
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));
        AffineTransform transBefore1 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));
        AffineTransform transBefore2 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        
        // The gradient's own transform mirrors x and shifts it. The start point (-298.8, 557.5)
        // maps to (298.8 + 212, 557.5 - 302) = (510.8, 255.5), and the end point (213, 557.5) maps
        // to (-213 + 212, 255.5) = (-1, 255.5). The ramp therefore runs right to left across
        // exactly the x range -1 to 510.8 that the path below uses, and NO_CYCLE holds the end
        // colours beyond that span.
        LinearGradientPaint linearGradient_1 = 
            new LinearGradientPaint(
                new Point2D.Double(-298.80047607421875,557.5), 
                new Point2D.Double(213.0,557.5),
                new float[] {0.0f,1.0f}, 
                new Color[] {new Color(255,255,255,0), new Color(255,255,255,0)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(-1.0f,0.0f,0.0f,1.0f,212.0f,-302.0f));

        
        // One closed subpath: it traces an outline inside the canvas, then at x 510.80048 runs up
        // to (510.8, -1), round the rectangle from (-1, -1) to (510.8, 512) and back up to y 447.6
        // before closing, so the filled area is bounded by both the outline and that rectangle.
        // Many of its points reappear in later shapes, which lay their fills onto parts of this
        // area.
        GeneralPath path = new GeneralPath();
        path.moveTo(504.7434,486.57526);
        path.lineTo(320.92352,486.57526);
        path.lineTo(232.72705,486.57526);
        path.curveTo(208.99152,502.31744,180.54724,511.50262,149.99408,511.50262);
        path.curveTo(119.4411,511.50262,90.99701,502.31744,67.26166,486.57526);
        path.lineTo(12.106201,486.57526);
        path.curveTo(12.106201,486.01642,12.110168,485.44965,12.111755,484.8875);
        path.curveTo(11.966919,485.44617,11.821472,486.00677,11.673645,486.57526);
        path.curveTo(6.4834595,464.9494,4.320862,449.81128,6.0509644,423.86023);
        path.curveTo(6.479126,420.22052,6.907898,414.9867,7.493469,408.53467);
        path.curveTo(2.5791016,393.7094,-0.09033203,377.87036,-0.09033203,361.41766);
        path.curveTo(-0.09033203,328.69513,10.443298,298.39038,28.28772,273.70068);
        path.curveTo(32.388245,253.55804,37.076477,233.40668,42.382385,213.65686);
        path.curveTo(57.520508,155.26697,76.983765,100.76984,99.47467,63.14081);
        path.curveTo(110.2876,44.54254,122.39807,30.26947,132.7785,22.051636);
        path.curveTo(137.96869,18.158997,142.72644,15.563904,146.18652,13.833801);
        path.curveTo(147.91663,12.968811,149.21417,12.536255,149.64673,12.10376);
        path.curveTo(150.51172,11.671265,150.94427,11.671265,150.94427,11.671265);
        path.curveTo(150.94427,11.671265,152.67432,10.806213,156.56696,9.941223);
        path.curveTo(160.0271,9.076172,166.08234,8.211121,173.43518,9.508667);
        path.curveTo(180.78796,10.806213,189.0058,14.266357,196.79108,19.8891);
        path.curveTo(204.57642,25.51184,211.9292,32.864624,218.84949,41.514954);
        path.curveTo(232.69,59.24817,244.36798,81.739075,255.18091,106.82507);
        path.curveTo(256.38605,109.62097,257.57245,112.45398,258.7453,115.3125);
        path.curveTo(266.5899,95.91144,274.9522,78.37012,283.72705,63.573303);
        path.curveTo(294.53998,44.975098,306.65045,30.702026,317.03088,22.484192);
        path.curveTo(322.22107,18.591492,326.97876,15.996399,330.4389,14.266357);
        path.curveTo(332.16895,13.401306,333.46655,12.968811,334.33154,12.536255);
        path.curveTo(335.1966,12.10376,335.6291,12.10376,335.6291,12.10376);
        path.curveTo(335.6291,12.10376,337.3592,11.2387085,341.25183,10.373718);
        path.curveTo(345.14453,9.508667,350.76727,8.643616,357.255,9.508667);
        path.curveTo(364.60785,10.806213,372.82562,14.266357,380.61096,19.8891);
        path.curveTo(388.39624,25.51184,395.74908,32.864624,402.6693,41.514954);
        path.curveTo(416.5099,59.24817,428.18787,81.739075,439.0008,106.82507);
        path.curveTo(449.81372,131.91107,459.3291,159.59216,467.54694,188.57086);
        path.curveTo(484.4151,246.52814,496.09308,307.94562,503.44586,360.7127);
        path.curveTo(504.3109,367.633,505.17596,374.1208,506.04095,380.17603);
        path.curveTo(506.906,385.79877,507.77106,391.85394,508.20355,397.47668);
        path.curveTo(508.20355,401.3694,508.63605,404.82947,509.0686,408.28967);
        path.curveTo(509.5011,415.2099,509.93365,420.4001,510.36615,423.86023);
        path.curveTo(510.56055,426.77643,510.70312,429.54974,510.80048,432.2174);
        // From here the path leaves the outline and walks the rectangle round the canvas, one unit
        // outside it on the left and top.
        path.lineTo(510.80048,-1.0);
        path.lineTo(-1.0,-1.0);
        path.lineTo(-1.0,512.0);
        path.lineTo(510.80048,512.0);
        path.lineTo(510.80048,447.59882);
        path.curveTo(510.23987,461.0453,508.14038,472.42102,504.7434,486.57526);
        path.closePath();
        // Paint is set immediately before each fill and the fill uses whatever paint is current,
        // so moving these pairs apart would paint a shape with a neighbour's colour.
        g2.setPaint(linearGradient_1);
        g2.fill(path);
        // Undoes only this block's transform step, returning to the state saved just before the
        // gradient block.
        g2.setTransform(transBefore2);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));
        AffineTransform transBefore3 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        Paint fillPaint3 = new Color (254,233,175,255);
 
        // Its curves are part of path4's inner edge listed in reverse (both pass through
        // 492.20032,409.58722 and 320.92352,486.57526), so this fill sits in the opening that
        // path4's band surrounds, and the two meet along the same curves.
        GeneralPath path1 = new GeneralPath();
        path1.moveTo(492.20032,409.58722);
        path1.curveTo(492.20032,406.55957,491.76782,403.0995,491.33533,399.20685);
        path1.curveTo(490.47028,393.5841,490.03772,387.96136,489.17273,381.90613);
        path1.curveTo(488.30768,375.8509,487.44263,369.3631,486.57764,362.87537);
        path1.curveTo(479.65735,310.97327,467.97943,249.98834,451.54376,193.32855);
        path1.curveTo(443.32587,164.78241,434.24304,137.53381,423.8626,113.31287);
        path1.curveTo(413.48218,89.09186,401.80426,67.466,389.69373,51.895386);
        path1.curveTo(383.63855,44.542603,377.58325,38.05487,371.528,33.729675);
        path1.curveTo(365.90533,29.40448,360.2826,27.241882,355.5249,26.376892);
        path1.curveTo(350.7672,25.51184,347.30707,25.944336,344.71198,26.376892);
        path1.curveTo(342.11688,26.809387,340.81934,27.241882,340.81934,27.241882);
        path1.curveTo(340.81934,27.241882,340.38678,27.241882,339.95428,27.674438);
        path1.curveTo(339.5218,28.106934,338.65674,28.106934,337.3592,28.971985);
        path1.curveTo(335.1966,30.269531,331.73645,31.999573,327.41125,35.459717);
        path1.curveTo(319.19342,41.94751,308.3805,54.49048,298.00006,71.7912);
        path1.curveTo(287.33887,89.559814,277.0221,112.35492,267.51385,138.05212);
        path1.curveTo(273.385,154.23822,278.7918,171.16766,283.72705,188.57086);
        path1.curveTo(300.59528,246.52814,312.27325,307.94562,319.62604,360.7127);
        path1.curveTo(320.49103,367.633,321.35608,374.1208,322.22113,380.17603);
        path1.curveTo(323.08612,385.79877,323.95117,391.85394,324.38373,397.47668);
        path1.curveTo(324.38373,401.3694,324.81622,404.82947,325.24872,408.28967);
        path1.curveTo(325.68127,415.2099,326.11377,420.4001,326.54626,423.86023); 
        path1.curveTo(328.2763,449.81128,326.11377,464.9494,320.92352,486.57526); 

        // Straight bottom edge along y 486.57526, the same baseline the outer path and path4 use.
        path1.lineTo(504.7434,486.57526);
        path1.curveTo(499.55316,464.9494,496.09308,450.67633,493.49792,424.72534);
        path1.curveTo(493.06537,421.2652,492.63287,416.075,492.20032,409.58722);
        path1.closePath();
        g2.setPaint(fillPaint3);
        g2.fill(path1);
        g2.setTransform(transBefore3);
        // transBefore4 is saved here and held across the next two blocks; it is restored only
        // after both path2 and path3 are filled.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));
        AffineTransform transBefore4 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));
        AffineTransform transBefore5 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        Paint fillPaint5 = new Color (241,186,167,255);
        GeneralPath path2 = new GeneralPath();
        // Small closed shape whose points (12.106201,486.57526), (67.26166,486.57526) and
        // (21.502686,438.9027) also lie on the outer path, path5 and path6, so it fills the gap
        // that those outlines leave between them.
        path2.moveTo (21.502686,438.9027);
        path2.curveTo (19.398499,455.92792,16.404968,468.3272,12.111755,484.8875);
        path2.curveTo (12.110168,485.44965,12.106201,486.01642,12.106201,486.57526);
        path2.lineTo (67.26166,486.57526);
        path2.curveTo (48.716125,474.2752,33.0459,457.97327,21.502686,438.9027);
  
        path2.closePath();
        g2.setPaint(fillPaint5);
        g2.fill(path2);
        g2.setTransform(transBefore5);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));
        AffineTransform transBefore6 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Same colour as path2, but set separately, so both literals must change together to keep
        // the two shapes matching.
        Paint fillPaint7 = new Color (241,186,167,255);
        // Bounded by curves that also appear, reversed, in path4 and path6 (from
        // 239.1778,113.74536 round to 222.70367,230.16156 and 50.739197,248.94324), so it fills
        // the pocket enclosed between those two shapes.
        GeneralPath path3 = new GeneralPath();
        path3.moveTo (239.1778,113.74536);
        path3.curveTo (228.79736,89.524414,217.11938,67.89856,205.00891,52.32788);
        path3.curveTo (198.95367,44.975098,192.89844,38.487366,186.8432,34.16217);
        path3.curveTo (181.22046,29.836975,175.59772,27.674438,170.84003,26.809387);
        path3.curveTo (166.08234,25.944336,162.6222,26.376892,160.0271,26.809387);
        path3.curveTo (157.432,27.241882,156.13446,27.674438,156.13446,27.674438);
        path3.curveTo (156.13446,27.674438,155.7019,27.674438,155.26941,28.106934);
        path3.curveTo (154.83691,28.539429,153.97186,28.539429,152.67432,29.40448);
        path3.curveTo (150.51172,30.702026,147.05157,32.43213,142.72644,35.892273);
        path3.curveTo (134.5086,42.380005,123.69568,54.923035,113.31525,72.223694);
        path3.curveTo (92.55438,106.82507,73.091125,160.45721,58.38556,217.5495);
        path3.curveTo (55.714355,227.92004,53.161316,238.40656,50.739197,248.94324);
        path3.curveTo (77.21411,225.55243,111.97217,211.3327,149.99408,211.3327);
        path3.curveTo (176.35754,211.3327,201.1496,218.17413,222.70367,230.16156);
        path3.curveTo (224.1145,224.492,225.55902,218.83832,227.06726,213.2243);
        path3.curveTo (233.73969,187.67859,241.25336,162.80774,249.45813,139.79163);
        path3.curveTo (246.17242,130.79974,242.75378,122.089355,239.1778,113.74536);
        path3.closePath();
        g2.setPaint(fillPaint7);
        g2.fill(path3);
        // Restores in the reverse order of saving: the inner transBefore6 first, then the
        // enclosing transBefore4.
        g2.setTransform(transBefore6);
        g2.setTransform(transBefore4);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));
        AffineTransform transBefore8 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));
        AffineTransform transBefore9 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Two blocks, path4 and path5, use this colour; transBefore8 encloses both and is restored
        // only after path5.
        Paint fillPaint9 = new Color (80,141,153,255);
        // Its outer edge retraces the outer path's outline in reverse, from 510.80048,432.2174
        // over the top and down to 28.28772,273.70068. Its inner edge retraces parts of path6,
        // path3 and path1, also reversed, so it forms a band lying between the background outline
        // and those inner fills.
        GeneralPath path4 = new GeneralPath();
        path4.moveTo (510.80048,432.2174);
        path4.curveTo (510.70312,429.54974,510.56055,426.77643,510.36615,423.86023);
        path4.curveTo (509.93365,420.4001,509.5011,415.2099,509.0686,408.28967);
        path4.curveTo (508.63605,404.82947,508.20355,401.3694,508.20355,397.47668);
        path4.curveTo (507.77106,391.85394,506.906,385.79877,506.04095,380.17603);
        path4.curveTo (505.17596,374.1208,504.3109,367.633,503.44586,360.7127);
        path4.curveTo (496.09308,307.94562,484.4151,246.52814,467.54694,188.57086);
        path4.curveTo (459.3291,159.59216,449.81372,131.91107,439.0008,106.82507);
        path4.curveTo (428.18787,81.739075,416.5099,59.24817,402.6693,41.514954);
        path4.curveTo (395.74908,32.864624,388.39624,25.51184,380.61096,19.8891);
        path4.curveTo (372.82562,14.266357,364.60785,10.806213,357.255,9.508667);
        path4.curveTo (350.76727,8.643616,345.14453,9.508667,341.25183,10.373718);
        path4.curveTo (337.3592,11.2387085,335.6291,12.10376,335.6291,12.10376);
        path4.curveTo (335.6291,12.10376,335.1966,12.10376,334.33154,12.536255);
        path4.curveTo (333.46655,12.968811,332.16895,13.401306,330.4389,14.266357);
        path4.curveTo (326.97876,15.996399,322.22107,18.591492,317.03088,22.484192);
        path4.curveTo (306.65045,30.702026,294.53998,44.975098,283.72705,63.573303);
        path4.curveTo (274.9522,78.37012,266.5899,95.91144,258.7453,115.3125);
        path4.curveTo (257.57245,112.45398,256.38605,109.62097,255.18091,106.82507);
        path4.curveTo (244.36798,81.739075,232.69,59.24817,218.84949,41.514954);
        path4.curveTo (211.9292,32.864624,204.57642,25.51184,196.79108,19.8891);
        path4.curveTo (189.0058,14.266357,180.78796,10.806213,173.43518,9.508667);
        path4.curveTo (166.08234,8.211121,160.0271,9.076172,156.56696,9.941223);
        path4.curveTo (152.67432,10.806213,150.94427,11.671265,150.94427,11.671265);
        path4.curveTo (150.94427,11.671265,150.51172,11.671265,149.64673,12.10376);
        path4.curveTo (149.21417,12.536255,147.91663,12.968811,146.18652,13.833801);
        path4.curveTo (142.72644,15.563904,137.96869,18.158997,132.7785,22.051636);
        path4.curveTo (122.39807,30.26947,110.2876,44.54254,99.47467,63.14081);
        path4.curveTo (76.983765,100.76984,57.520508,155.26697,42.382385,213.65686);
        path4.curveTo (37.076477,233.40668,32.388245,253.55804,28.28772,273.70068);
        path4.curveTo (34.83838,264.63715,42.37494,256.3332,50.739197,248.94324);
        path4.curveTo (53.161316,238.40656,55.714355,227.92004,58.38556,217.5495);
        path4.curveTo (73.091125,160.45721,92.55438,106.82507,113.31525,72.223694);
        path4.curveTo (123.69568,54.923035,134.5086,42.380005,142.72644,35.892273);
        path4.curveTo (147.05157,32.43213,150.51172,30.702026,152.67432,29.40448);
        path4.curveTo (153.97186,28.539429,154.83691,28.539429,155.26941,28.106934);
        path4.curveTo (155.7019,27.674438,156.13446,27.674438,156.13446,27.674438);
        path4.curveTo (156.13446,27.674438,157.432,27.241882,160.0271,26.809387);
        path4.curveTo (162.6222,26.376892,166.08234,25.944336,170.84003,26.809387);
        path4.curveTo (175.59772,27.674438,181.22046,29.836975,186.8432,34.16217);
        path4.curveTo (192.89844,38.487366,198.95367,44.975098,205.00891,52.32788);
        path4.curveTo (217.11938,67.89856,228.79736,89.524414,239.1778,113.74536);
        path4.curveTo (242.75378,122.089355,246.17242,130.79974,249.45813,139.79163);
        path4.curveTo (241.25336,162.80774,233.73969,187.67859,227.06726,213.2243);
        path4.curveTo (225.55902,218.83832,224.1145,224.492,222.70367,230.16156);
        // These two curves are path6's right-hand edge reversed, running from 222.70367,230.16156
        // out to x 300.07953 and down to 232.72705,486.57526.
        path4.curveTo (268.80975,255.80383,300.07953,305.0241,300.07953,361.41766);
        path4.curveTo (300.07953,413.62152,273.28235,459.67767,232.72705,486.57526);
        path4.lineTo (320.92352,486.57526);
        path4.curveTo (326.11377,464.9494,328.2763,449.81128,326.54626,423.86023);
        path4.curveTo (326.11377,420.4001,325.68127,415.2099,325.24872,408.28967);
        path4.curveTo (324.81622,404.82947,324.38373,401.3694,324.38373,397.47668);
        path4.curveTo (323.95117,391.85394,323.08612,385.79877,322.22113,380.17603);
        path4.curveTo (321.35608,374.1208,320.49103,367.633,319.62604,360.7127);
        path4.curveTo (312.27325,307.94562,300.59528,246.52814,283.72705,188.57086);
        path4.curveTo (278.7918,171.16766,273.385,154.23822,267.51385,138.05212);
        path4.curveTo (277.0221,112.35492,287.33887,89.559814,298.00006,71.7912);
        path4.curveTo (308.3805,54.49048,319.19342,41.94751,327.41125,35.459717);
        path4.curveTo (331.73645,31.999573,335.1966,30.269531,337.3592,28.971985);
        path4.curveTo (338.65674,28.106934,339.5218,28.106934,339.95428,27.674438);
        path4.curveTo (340.38678,27.241882,340.81934,27.241882,340.81934,27.241882);
        path4.curveTo (340.81934,27.241882,342.11688,26.809387,344.71198,26.376892);
        path4.curveTo (347.30707,25.944336,350.7672,25.51184,355.5249,26.376892);
        path4.curveTo (360.2826,27.241882,365.90533,29.40448,371.528,33.729675);
        path4.curveTo (377.58325,38.05487,383.63855,44.542603,389.69373,51.895386);
        path4.curveTo (401.80426,67.466,413.48218,89.09186,423.8626,113.31287);
        path4.curveTo (434.24304,137.53381,443.32587,164.78241,451.54376,193.32855);
        path4.curveTo (467.97943,249.98834,479.65735,310.97327,486.57764,362.87537);
        path4.curveTo (487.44263,369.3631,488.30768,375.8509,489.17273,381.90613);
        path4.curveTo (490.03772,387.96136,490.47028,393.5841,491.33533,399.20685);
        path4.curveTo (491.76782,403.0995,492.20032,406.55957,492.20032,409.58722);
        path4.curveTo (492.63287,416.075,493.06537,421.2652,493.49792,424.72534);
        path4.curveTo (496.09308,450.67633,499.55316,464.9494,504.7434,486.57526);
        // These last two curves close the band along the right edge, matching the outer path's
        // segments at 447.59882 and up to 432.2174.
        path4.curveTo (508.14038,472.42102,510.23987,461.0453,510.80048,447.59882);
        path4.curveTo (511.00012,442.8094,511.00238,437.7516,510.80048,432.2174);
        path4.closePath();
        g2.setPaint(fillPaint9);
        g2.fill(path4);
        g2.setTransform(transBefore9);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));
        AffineTransform transBefore10 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        Paint fillPaint10 = new Color (80,141,153,255);
        GeneralPath path5 = new GeneralPath();
        // Narrow sliver on the left, bounded by the outer path's edge from 6.0509644,423.86023
        // down to 11.673645,486.57526 and by path2 and path6 on its inner side; it repeats path4's
        // colour.
        path5.moveTo (6.0509644,423.86023);
        path5.curveTo (4.320862,449.81128,6.4834595,464.9494,11.673645,486.57526);
        path5.curveTo (11.821472,486.00677,11.966919,485.44617,12.111755,484.8875);
        path5.curveTo (16.404968,468.3272,19.398499,455.92792,21.502686,438.9027);
        path5.curveTo (15.75885,429.41345,11.041565,419.23834,7.493469,408.53467);
        path5.curveTo (6.907898,414.9867,6.479126,420.22052,6.0509644,423.86023);
        path5.closePath();
        g2.setPaint(fillPaint10);
        g2.fill(path5);
        g2.setTransform(transBefore10);
        g2.setTransform(transBefore8);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));
        AffineTransform transBefore11 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        Paint fillPaint11 = new Color (23,104,119,255);
        // Holds five closed subpaths, each begun by its own moveTo. GeneralPath's default non-zero
        // winding rule decides the fill, so whether the area inside an inner subpath is filled or
        // left open depends on the direction in which its points are listed.
        GeneralPath path6 = new GeneralPath();
        path6.moveTo (222.70367,230.16156);
        path6.curveTo (201.1496,218.17413,176.35754,211.3327,149.99408,211.3327);
        path6.curveTo (111.97217,211.3327,77.21411,225.55243,50.739197,248.94324);
        path6.curveTo (42.37494,256.3332,34.83838,264.63715,28.28772,273.70068);
        path6.curveTo (10.443298,298.39038,-0.09033203,328.69513,-0.09033203,361.41766);
        path6.curveTo (-0.09033203,377.87036,2.5791016,393.7094,7.493469,408.53467);
        path6.curveTo (11.041565,419.23834,15.75885,429.41345,21.502686,438.9027);
        path6.curveTo (33.0459,457.97327,48.716125,474.2752,67.26166,486.57526);
        path6.curveTo (90.99701,502.31744,119.4411,511.50262,149.99408,511.50262);
        path6.curveTo (180.54724,511.50262,208.99152,502.31744,232.72705,486.57526);
        path6.curveTo (273.28235,459.67767,300.07953,413.62152,300.07953,361.41766);
        path6.curveTo (300.07953,305.0241,268.80975,255.80383,222.70367,230.16156);
        path6.closePath();
 
        // This first inner subpath runs opposite to the outer one (rightward along its top, where
        // the outer one runs leftward), so under the non-zero rule the region it encloses is cut
        // out of the fill and earlier layers show through.
        path6.moveTo (149.99408,238.0329);
        path6.curveTo (174.38739,238.0329,197.14795,245.14996,216.31207,257.41443);
        path6.curveTo (248.37433,277.93335,270.3683,312.8628,273.0871,352.99603);
        path6.lineTo (272.6225,352.75946);
        path6.curveTo (260.44965,346.56122,249.74164,337.9372,239.37738,329.5905);
        path6.curveTo (229.53992,321.66846,219.11853,313.28186,206.73132,306.38666);
        path6.curveTo (191.09973,297.6855,172.33551,291.36102,147.6391,291.36102);
        path6.curveTo (130.60223,291.36102,116.39502,294.37653,104.08411,299.09924);
        path6.lineTo (71.3642,266.40448);
        path6.curveTo (92.7287,248.69318,120.13922,238.0329,149.99408,238.0329);
        path6.closePath();
 
        // Also listed opposite to the outer outline, from its top-left point rightward to
        // 245.48773 and back, so this area is likewise cut out.
        path6.moveTo (207.7984,362.8944);
        path6.curveTo (207.7984,353.3341,205.5586,344.30182,201.58636,336.27832);
        path6.curveTo (199.73419,332.53717,197.50818,329.01373,194.9519,325.76123);
        path6.curveTo (197.55609,327.1925,200.08344,328.72845,202.56506,330.34515);
        path6.curveTo (210.26929,335.36414,217.51605,341.18976,225.11469,347.30927);
        path6.curveTo (231.61176,352.5417,238.2597,357.89618,245.48773,362.89423);
        path6.curveTo (238.25629,367.89423,231.60638,373.25067,225.10492,378.487);
        path6.curveTo (217.09894,384.93353,209.48499,391.05682,201.31232,396.25275);
        path6.lineTo (199.11017,394.05225);
        path6.curveTo (204.62335,384.96423,207.7984,374.3003,207.7984,362.8944);
        path6.closePath();
 
        // Each new subpath must follow the previous closePath; listing its points in the other
        // direction would change which areas the non-zero rule fills.
        path6.moveTo (27.922974,379.3294);
        path6.curveTo (27.743408,378.1001,27.575256,376.86707,27.432312,375.6264);
        path6.curveTo (27.7417,375.80457,28.042053,375.99664,28.34967,376.17755);
        path6.curveTo (38.2218,381.98383,47.19226,389.18494,55.907166,396.20282);
        path6.curveTo (78.15326,414.11884,103.367615,434.42645,147.61517,434.42645);
        path6.lineTo (147.6391,434.42645);
        path6.curveTo (155.59503,434.42645,162.92676,433.76147,169.74548,432.5813);
        path6.lineTo (163.0434,425.8792);
        path6.lineTo (159.112,421.9478);
        path6.lineTo (156.17676,419.01257);
        path6.lineTo (148.8274,411.6632);
        path6.lineTo (88.58551,351.42157);
        path6.curveTo (87.86786,355.13684,87.479614,358.96954,87.479614,362.8944);
        path6.curveTo (87.479614,376.91418,92.2887,389.80292,100.32916,400.0315);
        path6.curveTo (89.64209,394.1577,80.21539,386.57532,70.17035,378.48505);
        path6.curveTo (63.671326,373.25067,57.01996,367.89423,49.789978,362.89423);
        path6.curveTo (57.01996,357.8952,63.66986,352.53973,70.168396,347.30634);
        path6.curveTo (72.85132,345.14563,75.48956,343.02185,78.11969,340.95575);
        path6.lineTo (72.6889,335.52502);
        path6.lineTo (67.35742,330.19348);
        path6.lineTo (61.927856,324.76398);
        path6.curveTo (59.88629,326.38293,57.878113,327.9992,55.89496,329.59637);
        path6.curveTo (48.414,335.6206,40.73871,341.77808,32.46985,347.07782);
        path6.curveTo (30.709106,348.20636,28.930908,349.3097,27.111328,350.3493);
        path6.curveTo (28.449707,335.36792,32.49292,321.15918,38.721252,308.19055);
        path6.curveTo (42.84497,299.6042,47.917175,291.55615,53.8302,284.20636);
        path6.lineTo (61.08258,291.4532);
        path6.lineTo (80.723206,311.07874);
        path6.lineTo (86.23364,316.58496);
        path6.lineTo (91.655945,322.00305);
        path6.lineTo (97.19934,327.54224);
        path6.lineTo (98.23712,328.57922);
        path6.lineTo (177.26648,407.54803);
        path6.lineTo (181.9917,412.26965);
        path6.lineTo (183.29407,413.57098);
        path6.lineTo (189.09613,419.3686);
        path6.lineTo (190.9732,421.24426);
        path6.lineTo (194.91681,425.18488);
        path6.lineTo (216.05139,446.30322);
        path6.lineTo (227.27966,457.5229);
        path6.curveTo (217.38629,465.49463,206.24237,471.97345,194.19348,476.61438);
        path6.curveTo (180.4657,481.90192,165.56311,484.8034,149.99408,484.8034);
        path6.curveTo (88.04321,484.8034,36.625854,438.90448,27.922974,379.3294);
        path6.closePath();
 
        // The last subpath, a small shape on the right between 217.70374 and 272.83972 in x.
        path6.moveTo (245.06921,439.97595);
        path6.lineTo (217.70374,412.63147);
        path6.curveTo (225.50897,407.3604,232.58356,401.66833,239.37738,396.19696);
        path6.curveTo (249.73431,387.85614,260.4428,379.23114,272.62347,373.029);
        path6.lineTo (272.83972,372.91888);
        path6.curveTo (270.48627,398.25726,260.44586,421.39905,245.06921,439.97595);
        path6.closePath();
        // All five subpaths are filled in one call, so the winding rule is applied to them
        // together, not to each alone.
        g2.setPaint(fillPaint11);
        g2.fill(path6);
        // Unwinds the remaining saved transforms from innermost to outermost, ending on the
        // transform the caller passed in.
        g2.setTransform(transBefore11);
        g2.setTransform(transBefore2);
        g2.setTransform(transBefore1);
        g2.setTransform(trans);
    }

	/**
	 * Origin of the drawing's canvas; paintIcon translates by its negation, which with 0 leaves
	 * the position unchanged.
	 */
	public static int getOrigX()
	{
		return 0;
	}

	public static int getOrigY()
	{
		return 0;
	}

	/**
	 * Canvas extent in drawing units; paintIcon divides the requested size by this, so a 64-pixel
	 * icon scales by 64 / 512 = 0.125.
	 */
	public static int getOrigWidth()
	{
		return (int)512f;
	}

	public static int getOrigHeight()
	{
		return (int)512f;
	}

	/**
	 * Returns the height last given to setDimension, or 512 before any call. It is the requested
	 * box height, and the drawn picture can be shorter when the box is not square.
	 */
	@Override
	public int getIconHeight()
	{
		return this.height;
	}

	/**
	 * Same rule as the height: the requested box width, which the picture fills fully only when
	 * the width ratio is the smaller one.
	 */
	@Override
	public int getIconWidth()
	{
		return this.width;
	}

	/**
	 * Stores the requested size as given and redraws nothing; the next paintIcon call uses it. A
	 * null argument throws NullPointerException on the field read.
	 */
	@Override
	public void setDimension(Dimension newDimension)
	{
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		// Works on a copy from create(), so the hint, translation and scale set here never reach
		// the caller's Graphics; the copy is disposed at the end. The cast assumes a Graphics2D,
		// as Swing supplies, and throws ClassCastException otherwise.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Translating before scaling keeps x and y in device pixels; scaling first would multiply
		// the offset by the scale factor as well.
		g2d.translate(x, y);
		double coef1 = (double) this.width / getOrigWidth();
		double coef2 = (double) this.height / getOrigHeight();
		// The smaller ratio keeps the aspect ratio. For a 32 by 48 box, coef1 = 32 / 512 = 0.0625
		// and coef2 = 48 / 512 = 0.09375, so coef is 0.0625 and the picture is drawn 32 by 32 at
		// the top-left of the box, leaving the lower 16 pixels empty. A zero width or height gives
		// a coefficient of 0, and nothing visible is drawn.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Applied after scaling, so this shift is in canvas units rather than pixels.
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		g2d.dispose();
	}
}
