/*
 * Draws one fixed vector picture and exposes it as a ResizableIcon. The static paint routine fills
 * three figures in a fixed order inside a 128 by 128 unit space: a circle, then two closed curved
 * outlines. Each fill blends at the alpha that the caller's Graphics2D already carries. An
 * instance keeps a target width and height, 128 each until setDimension changes them. paintIcon
 * reads those two fields, scales the 128-unit drawing uniformly to fit them, and calls paint on a
 * copy of the caller's graphics, so set the size before painting.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Keeps no drawing data of its own. All geometry sits as constants inside the static paint method,
 * and the only per-instance state is the pair of int fields giving the size the icon should
 * occupy. Several instances can therefore run the same drawing code while each scales it to its
 * own dimension, and the static members can be used with no instance at all.
 */
public class applications_internet implements ResizableIcon {
	/**
	 * Renders the picture at its native scale in whatever coordinate system g currently has, so
	 * one unit here becomes one unit of g's user space; any scaling has to be set up by the
	 * caller, as paintIcon does. g must not be null, because its composite is read before anything
	 * else. The transform found on entry is put back once all three fills are done. paintIcon
	 * calls this on a copy of its Graphics, so the composite and paint changed here stay on that
	 * copy.
	 */
	public static void paint(Graphics2D g) {
		// Reused for all three figures. Each new assignment comes only after the previous figure
		// has been filled, so replacing it never affects a figure already drawn.
		Shape shape = null;
		// Holds the fill colour of the current layer. It is always assigned just before the
		// matching g.setPaint call, so each fill uses the colour set directly above it.
		Paint paint = null;
		Stroke stroke = null;
		// Stays 1.0 unless the composite found on g is an AlphaComposite using the SRC_OVER rule.
		// With 1.0, the fills below draw at the full opacity of their colours, and all three
		// colours here have alpha 255.
		float origAlpha = 1.0f;
		// Captured before any of the setComposite calls below. Those calls replace g's composite,
		// and the caller's alpha would otherwise be lost before it could be read.
		Composite origComposite = g.getComposite();
		// Composite implementations other than AlphaComposite expose no single alpha value, so
		// they fall through. In that case origAlpha keeps 1.0 and the picture is drawn fully
		// opaque under SRC_OVER.
		if (origComposite instanceof AlphaComposite) {
			// The cast is safe because of the instanceof check just above; it gives access to
			// getRule and getAlpha.
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			// Only the SRC_OVER rule's alpha is inherited. If the caller had set
			// AlphaComposite.getInstance(SRC_OVER, 0.4f), origAlpha becomes 0.4 and every layer
			// below blends at 40 percent. If the caller's composite uses another rule, such as SRC
			// with alpha 0.4, that alpha is ignored and the layers draw at 1.0.
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				// AlphaComposite keeps its alpha within 0.0 to 1.0. origAlpha, and each product
				// with 1.0f below, therefore stays a valid argument for getInstance, which would
				// reject values outside that range.
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		// The transform in effect on entry. The last setTransform call in this method restores it,
		// so after paint returns g maps coordinates exactly as it did before the call, even though
		// nested snapshots are taken in between.
		AffineTransform baseTransform = g.getTransform();

		// Multiplying by 1.0f leaves origAlpha unchanged, so this composite draws with the
		// caller's alpha under the SRC_OVER rule. With origAlpha 1.0, an opaque colour fully
		// replaces what is under it. With 0.5, half of the underlying pixel still shows through.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		// Saved so the nesting can be unwound step by step at the end. At this point transform1
		// equals baseTransform, because nothing has changed g's transform since that earlier read.
		AffineTransform transform1 = g.getTransform();
		// Concatenates an identity matrix: scale factors 1, shear 0, and a translation of -0.0 on
		// both axes. That translation moves nothing, because adding -0.0 to any coordinate gives
		// the same coordinate. g's transform therefore stays numerically equal to baseTransform.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		// Sets the same SRC_OVER composite again with the same alpha. Nothing has been drawn since
		// the previous call, so repeating it has no visible effect.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		// Numerically equal to transform1, since the concatenation in between was an identity. It
		// is restored near the end, just before transform1.
		AffineTransform transform2 = g.getTransform();
		// Another identity concatenation, this time with a plain zero translation. Like every
		// g.transform call in paint, it leaves coordinates where they were, so all three figures
		// are drawn in baseTransform's space.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Again the caller-derived alpha under SRC_OVER; the value cannot differ from the one set
		// above, because origAlpha is not reassigned after its initial read.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		// Snapshot restored third from last in the unwinding sequence at the end of paint.
		AffineTransform transform3 = g.getTransform();
		// Identity concatenation; the transform stays equal to baseTransform.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Composite in force for the circle fill that follows: SRC_OVER at origAlpha.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		// Snapshot taken immediately before the circle's own group. It is restored right after the
		// circle is filled, so the first outline starts from the same transform.
		AffineTransform transform4 = g.getTransform();
		// Identity concatenation for the circle's group. The circle coordinates below are
		// therefore interpreted directly in the caller's user space, or in the scaled space
		// paintIcon sets up.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Opaque colour with RGB 21, 103, 119. Its alpha of 255 adds no transparency of its own,
		// so the composite alone decides how much shows through. At origAlpha 0.5 over a white
		// pixel, SRC_OVER gives 21×0.5 + 255×0.5 = 138 for red, 179 for green and 187 for blue.
		paint = new Color(21, 103, 119, 255);
		// Circle of diameter 128 whose bounding box starts at about 0.1 on both axes. It therefore
		// covers x and y from roughly 0.1 to 128.1 and is centred near (64.1, 64.1). paintIcon
		// shifts everything by -1 unit, which puts that centre at about 63.1 units, close to the
		// middle of the 128-unit icon area.
		shape = new Ellipse2D.Double(0.09999847412109375, 0.09999847412109375, 128.0, 128.0);
		// The paint must be set before fill, because fill uses whatever paint g holds at that
		// moment.
		g.setPaint(paint);
		// Drawn first, so both lighter outlines filled afterwards cover it wherever they overlap.
		// With origAlpha below 1, the circle's colour still shows partly through them.
		g.fill(shape);
		// Back to the transform saved before the circle's group. Numerically nothing changes, as
		// that group only concatenated an identity, but the step keeps each group's save and
		// restore paired.
		g.setTransform(transform4);
		// Reasserted for the first outline; the value is again origAlpha under SRC_OVER.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		// Snapshot for the first outline's group, restored by setTransform(transform5) right after
		// its fill.
		AffineTransform transform5 = g.getTransform();
		// Identity concatenation, so the outline's coordinates below are used exactly as written.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Opaque RGB 196, 217, 221, higher than the circle's colour in every channel (196 vs 21,
		// 217 vs 103, 221 vs 119). The second outline uses the same values, so both outlines fill
		// with one colour over the circle.
		paint = new Color(196, 217, 221, 255);
		// A GeneralPath built with no arguments uses the non-zero winding rule. A point is filled
		// when the outline winds around it a non-zero net number of times, so regions circled
		// twice in the same direction are not left as holes. The variable is typed Shape, hence
		// the cast on every path call that follows.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(72.1, 5.2);
		((GeneralPath) shape).curveTo(72.1, 5.2999997, 72.1, 5.5, 72.2, 5.6);
		((GeneralPath) shape).curveTo(72.399994, 5.7999997, 72.399994, 6.0, 72.5, 6.2999997);
		((GeneralPath) shape).curveTo(72.5, 6.2999997, 72.5, 6.3999996, 72.5, 6.3999996);
		((GeneralPath) shape).curveTo(72.5, 6.4999995, 72.6, 6.5999994, 72.6, 6.7999997);
		((GeneralPath) shape).curveTo(72.6, 6.8999996, 72.6, 6.8999996, 72.6, 6.9999995);
		((GeneralPath) shape).curveTo(72.5, 7.0999994, 72.4, 7.0999994, 72.299995, 7.0999994);
		((GeneralPath) shape).curveTo(72.1, 6.9999995, 71.899994, 6.8999996, 71.799995, 6.799999);
		((GeneralPath) shape).curveTo(70.9, 6.0, 70.0, 5.9, 69.0, 5.9);
		((GeneralPath) shape).curveTo(68.3, 5.9, 67.5, 5.9, 66.9, 5.7000003);
		((GeneralPath) shape).curveTo(66.700005, 5.5000005, 66.6, 5.2000003, 66.4, 4.9);
		((GeneralPath) shape).curveTo(66.200005, 4.5, 65.9, 4.4, 65.5, 4.4);
		((GeneralPath) shape).curveTo(64.9, 4.5, 64.4, 4.5, 63.8, 4.5);
		((GeneralPath) shape).curveTo(63.399998, 4.5, 63.2, 4.7, 63.3, 5.0);
		((GeneralPath) shape).curveTo(63.3, 5.1, 63.3, 5.2, 63.3, 5.4);
		((GeneralPath) shape).curveTo(63.2, 5.8, 63.0, 6.0, 62.6, 6.0);
		((GeneralPath) shape).curveTo(61.8, 6.0, 61.1, 6.0, 60.3, 6.0);
		((GeneralPath) shape).curveTo(60.2, 6.0, 60.1, 6.0, 60.0, 6.0);
		((GeneralPath) shape).curveTo(58.6, 5.9, 57.4, 6.6, 56.2, 7.2);
		((GeneralPath) shape).curveTo(55.9, 7.2999997, 55.7, 7.5, 55.4, 7.6);
		((GeneralPath) shape).curveTo(55.2, 7.7, 55.0, 7.7, 55.0, 8.0);
		((GeneralPath) shape).curveTo(55.2, 8.7, 55.9, 8.9, 56.5, 9.2);
		((GeneralPath) shape).curveTo(56.5, 9.2, 56.6, 9.2, 56.6, 9.3);
		((GeneralPath) shape).curveTo(56.699997, 9.3, 56.699997, 9.400001, 56.8, 9.400001);
		((GeneralPath) shape).curveTo(56.8, 9.400001, 56.899998, 9.400001, 56.899998, 9.400001);
		((GeneralPath) shape).curveTo(56.999996, 9.400001, 57.1, 9.500001, 57.1, 9.500001);
		((GeneralPath) shape).curveTo(57.1, 9.500001, 57.199997, 9.500001, 57.199997, 9.500001);
		((GeneralPath) shape).curveTo(57.299995, 9.500001, 57.399998, 9.600001, 57.499996, 9.600001);
		((GeneralPath) shape).curveTo(58.499996, 9.900002, 59.399998, 10.100001, 60.399998, 10.400002);
		((GeneralPath) shape).curveTo(60.399998, 10.400002, 60.499996, 10.400002, 60.499996, 10.500002);
		((GeneralPath) shape).curveTo(60.599995, 10.500002, 60.699997, 10.600002, 60.799995, 10.600002);
		((GeneralPath) shape).curveTo(60.799995, 10.600002, 60.899994, 10.600002, 60.899994, 10.600002);
		((GeneralPath) shape).curveTo(60.999992, 10.600002, 61.099995, 10.700003, 61.199993, 10.700003);
		((GeneralPath) shape).curveTo(61.199993, 10.700003, 61.29999, 10.700003, 61.29999, 10.700003);
		((GeneralPath) shape).curveTo(61.39999, 10.700003, 61.499992, 10.700003, 61.59999, 10.800003);
		((GeneralPath) shape).curveTo(62.999992, 11.300003, 62.999992, 11.300003, 64.399994, 12.800003);
		((GeneralPath) shape).curveTo(64.299995, 12.300003, 64.2, 11.900003, 64.09999, 11.500003);
		((GeneralPath) shape).curveTo(63.999992, 11.200003, 63.999992, 10.9000025, 64.19999, 10.600003);
		((GeneralPath) shape).curveTo(64.19999, 10.600003, 64.29999, 10.500003, 64.29999, 10.500003);
		((GeneralPath) shape).curveTo(64.29999, 10.500003, 64.29999, 10.500003, 64.39999, 10.4000025);
		((GeneralPath) shape).curveTo(64.499985, 10.300002, 64.59998, 10.300002, 64.59998, 10.200003);
		((GeneralPath) shape).curveTo(65.19998, 9.600002, 65.19998, 9.600002, 64.59998, 9.000003);
		((GeneralPath) shape).curveTo(64.29998, 8.600003, 64.09998, 8.200003, 63.999985, 7.800003);
		((GeneralPath) shape).curveTo(63.999985, 7.500003, 63.899986, 7.200003, 63.899986, 6.900003);
		((GeneralPath) shape).curveTo(63.899986, 6.600003, 63.899986, 6.400003, 64.29999, 6.300003);
		((GeneralPath) shape).curveTo(64.59999, 6.400003, 64.89999, 6.400003, 65.19999, 6.400003);
		((GeneralPath) shape).curveTo(65.29999, 6.400003, 65.39999, 6.400003, 65.49999, 6.400003);
		((GeneralPath) shape).curveTo(65.69999, 6.500003, 65.899994, 6.500003, 66.19999, 6.500003);
		((GeneralPath) shape).curveTo(67.29999, 6.7000027, 68.39999, 6.900003, 69.49999, 7.300003);
		((GeneralPath) shape).curveTo(70.09999, 7.500003, 70.59999, 7.800003, 71.09999, 8.200003);
		((GeneralPath) shape).curveTo(71.29999, 8.4000025, 71.59999, 8.500003, 71.899994, 8.4000025);
		((GeneralPath) shape).curveTo(72.299995, 8.300002, 72.7, 8.300002, 73.2, 8.200003);
		((GeneralPath) shape).curveTo(73.7, 8.100002, 74.1, 8.200003, 74.399994, 8.600002);
		((GeneralPath) shape).curveTo(74.49999, 8.700003, 74.59999, 8.800002, 74.799995, 8.9000025);
		((GeneralPath) shape).curveTo(74.899994, 8.9000025, 74.899994, 9.000003, 74.99999, 9.000003);
		((GeneralPath) shape).curveTo(74.99999, 9.000003, 75.09999, 9.100003, 75.09999, 9.100003);
		((GeneralPath) shape).curveTo(75.09999, 9.100003, 75.09999, 9.100003, 75.09999, 9.100003);
		((GeneralPath) shape).curveTo(75.09999, 9.100003, 75.19999, 9.200004, 75.19999, 9.200004);
		((GeneralPath) shape).curveTo(75.19999, 9.200004, 75.19999, 9.200004, 75.19999, 9.200004);
		((GeneralPath) shape).curveTo(75.19999, 9.200004, 75.29999, 9.300004, 75.29999, 9.300004);
		((GeneralPath) shape).curveTo(75.29999, 9.300004, 75.29999, 9.300004, 75.29999, 9.300004);
		((GeneralPath) shape).curveTo(75.29999, 9.300004, 75.39999, 9.400004, 75.39999, 9.400004);
		((GeneralPath) shape).curveTo(75.39999, 9.400004, 75.499985, 9.400004, 75.499985, 9.500005);
		((GeneralPath) shape).curveTo(75.499985, 9.500005, 75.59998, 9.500005, 75.59998, 9.600005);
		((GeneralPath) shape).curveTo(75.59998, 9.600005, 75.59998, 9.600005, 75.59998, 9.600005);
		((GeneralPath) shape).curveTo(75.59998, 9.600005, 75.69998, 9.600005, 75.69998, 9.700006);
		((GeneralPath) shape).curveTo(75.79998, 9.700006, 75.89998, 9.800006, 75.89998, 9.800006);
		((GeneralPath) shape).curveTo(77.29998, 10.800006, 78.79998, 11.500006, 80.39998, 12.000006);
		((GeneralPath) shape).curveTo(80.69998, 12.100006, 80.89998, 12.200006, 81.19998, 12.200006);
		((GeneralPath) shape).curveTo(81.79998, 12.300006, 82.09998, 12.600005, 82.19998, 13.200006);
		((GeneralPath) shape).curveTo(82.499985, 14.300006, 83.19998, 15.000006, 84.19998, 15.500006);
		((GeneralPath) shape).curveTo(84.39998, 15.600006, 84.69998, 15.600006, 84.499985, 16.000006);
		((GeneralPath) shape).curveTo(84.499985, 16.000006, 84.39999, 16.100006, 84.39999, 16.100006);
		((GeneralPath) shape).curveTo(84.29999, 16.100006, 84.19999, 16.200006, 83.999985, 16.200006);
		((GeneralPath) shape).curveTo(83.69998, 16.300007, 83.39999, 16.400007, 82.999985, 16.500006);
		((GeneralPath) shape).curveTo(82.999985, 16.500006, 82.89999, 16.500006, 82.89999, 16.500006);
		((GeneralPath) shape).curveTo(82.89999, 16.500006, 82.79999, 16.500006, 82.79999, 16.500006);
		((GeneralPath) shape).curveTo(82.79999, 16.500006, 82.69999, 16.500006, 82.69999, 16.500006);
		((GeneralPath) shape).curveTo(82.69999, 16.500006, 82.59999, 16.500006, 82.59999, 16.400005);
		((GeneralPath) shape).curveTo(82.59999, 16.400005, 82.59999, 16.400005, 82.49999, 16.400005);
		((GeneralPath) shape).curveTo(82.399994, 16.400005, 82.399994, 16.300005, 82.299995, 16.300005);
		((GeneralPath) shape).curveTo(82.299995, 16.300005, 82.2, 16.300005, 82.2, 16.200005);
		((GeneralPath) shape).curveTo(81.899994, 16.100004, 81.6, 15.900004, 81.299995, 15.800005);
		((GeneralPath) shape).curveTo(80.899994, 15.600005, 80.7, 15.300005, 80.7, 14.900005);
		((GeneralPath) shape).curveTo(80.7, 14.600005, 80.7, 14.300005, 80.7, 13.900005);
		((GeneralPath) shape).curveTo(80.7, 13.800005, 80.7, 13.700006, 80.7, 13.600005);
		((GeneralPath) shape).curveTo(80.7, 13.500005, 80.799995, 13.300005, 80.6, 13.400005);
		((GeneralPath) shape).curveTo(80.6, 13.400005, 80.5, 13.400005, 80.5, 13.500006);
		((GeneralPath) shape).curveTo(80.5, 13.500006, 80.4, 13.500006, 80.4, 13.600006);
		((GeneralPath) shape).curveTo(80.4, 13.600006, 80.3, 13.600006, 80.3, 13.7000065);
		((GeneralPath) shape).curveTo(80.3, 13.7000065, 80.200005, 13.7000065, 80.200005, 13.800007);
		((GeneralPath) shape).curveTo(80.200005, 13.800007, 80.100006, 13.800007, 80.100006, 13.900007);
		((GeneralPath) shape).curveTo(80.100006, 13.900007, 80.00001, 13.900007, 80.00001, 14.000008);
		((GeneralPath) shape).curveTo(80.00001, 14.000008, 80.00001, 14.000008, 80.00001, 14.000008);
		((GeneralPath) shape).curveTo(80.00001, 14.000008, 79.90001, 14.100008, 79.90001, 14.100008);
		((GeneralPath) shape).curveTo(79.90001, 14.100008, 79.80001, 14.100008, 79.80001, 14.200008);
		((GeneralPath) shape).curveTo(79.70001, 14.300009, 79.70001, 14.300009, 79.60001, 14.400008);
		((GeneralPath) shape).curveTo(79.10001, 14.900008, 78.60001, 15.000009, 78.000015, 14.800008);
		((GeneralPath) shape).curveTo(77.60001, 14.700007, 77.20001, 14.700007, 76.90002, 14.600008);
		((GeneralPath) shape).curveTo(76.000015, 14.300008, 75.10001, 14.400008, 74.30002, 15.000008);
		((GeneralPath) shape).curveTo(74.40002, 15.000008, 74.40002, 15.000008, 74.500015, 15.000008);
		((GeneralPath) shape).curveTo(75.20001, 14.900007, 75.80002, 14.800008, 76.500015, 14.800008);
		((GeneralPath) shape).curveTo(76.500015, 14.800008, 76.60001, 14.900008, 76.60001, 14.900008);
		((GeneralPath) shape).curveTo(76.70001, 15.000009, 76.70001, 15.000009, 76.70001, 15.100008);
		((GeneralPath) shape).curveTo(76.70001, 15.100008, 76.70001, 15.200008, 76.80001, 15.200008);
		((GeneralPath) shape).curveTo(76.80001, 15.300009, 76.90001, 15.400008, 76.90001, 15.500009);
		((GeneralPath) shape).curveTo(76.90001, 15.600009, 77.00001, 15.700008, 77.00001, 15.700008);
		((GeneralPath) shape).curveTo(77.100006, 15.900008, 77.200005, 16.100008, 77.30001, 16.300009);
		((GeneralPath) shape).curveTo(77.30001, 16.300009, 77.30001, 16.40001, 77.30001, 16.40001);
		((GeneralPath) shape).curveTo(77.30001, 16.50001, 77.30001, 16.50001, 77.40001, 16.60001);
		((GeneralPath) shape).curveTo(77.40001, 16.60001, 77.40001, 16.70001, 77.40001, 16.70001);
		((GeneralPath) shape).curveTo(77.40001, 16.80001, 77.40001, 16.80001, 77.50001, 16.900011);
		((GeneralPath) shape).curveTo(77.50001, 16.900011, 77.50001, 17.000011, 77.50001, 17.000011);
		((GeneralPath) shape).curveTo(77.50001, 17.100012, 77.50001, 17.100012, 77.600006, 17.200012);
		((GeneralPath) shape).curveTo(77.600006, 17.200012, 77.600006, 17.300013, 77.700005, 17.300013);
		((GeneralPath) shape).curveTo(77.700005, 17.400013, 77.8, 17.500013, 77.8, 17.500013);
		((GeneralPath) shape).curveTo(77.8, 17.600014, 77.9, 17.700014, 77.9, 17.800013);
		((GeneralPath) shape).curveTo(78.0, 18.200012, 78.3, 18.500013, 78.1, 18.900013);
		((GeneralPath) shape).curveTo(77.9, 19.000013, 77.7, 19.000013, 77.5, 19.100014);
		((GeneralPath) shape).curveTo(77.1, 19.200014, 76.6, 19.200014, 76.2, 19.300014);
		((GeneralPath) shape).curveTo(76.1, 19.300014, 76.1, 19.300014, 76.0, 19.300014);
		((GeneralPath) shape).curveTo(75.8, 19.300014, 75.6, 19.300014, 75.5, 19.400015);
		((GeneralPath) shape).curveTo(75.3, 19.400015, 75.0, 19.500015, 74.8, 19.500015);
		((GeneralPath) shape).curveTo(74.4, 19.500015, 74.100006, 19.700016, 73.9, 20.100016);
		((GeneralPath) shape).curveTo(73.8, 20.300016, 73.6, 20.400015, 73.4, 20.600016);
		((GeneralPath) shape).curveTo(73.200005, 20.800016, 73.200005, 21.100016, 73.200005, 21.300016);
		((GeneralPath) shape).curveTo(73.200005, 21.500017, 73.3, 21.600016, 73.3, 21.800016);
		((GeneralPath) shape).curveTo(73.4, 22.400017, 73.3, 22.500017, 72.8, 22.600016);
		((GeneralPath) shape).curveTo(72.3, 22.700016, 72.0, 22.800016, 71.8, 23.300016);
		((GeneralPath) shape).curveTo(71.600006, 23.600016, 71.4, 23.900017, 71.200005, 24.200016);
		((GeneralPath) shape).curveTo(71.00001, 24.500015, 70.8, 24.500015, 70.50001, 24.300016);
		((GeneralPath) shape).curveTo(70.40001, 24.200016, 70.30001, 24.200016, 70.200005, 24.100016);
		((GeneralPath) shape).curveTo(69.700005, 23.800016, 69.200005, 23.800016, 68.8, 24.200016);
		((GeneralPath) shape).curveTo(68.600006, 24.400017, 68.700005, 24.600016, 68.700005, 24.800016);
		((GeneralPath) shape).curveTo(68.9, 25.300016, 69.100006, 25.800016, 69.3, 26.300016);
		((GeneralPath) shape).curveTo(69.5, 26.700016, 69.5, 27.000017, 69.100006, 27.300016);
		((GeneralPath) shape).curveTo(68.90001, 27.400017, 68.8, 27.700016, 68.700005, 27.800016);
		((GeneralPath) shape).curveTo(68.700005, 27.800016, 68.600006, 27.900017, 68.600006, 27.900017);
		((GeneralPath) shape).curveTo(68.600006, 27.900017, 68.600006, 27.900017, 68.50001, 28.000017);
		((GeneralPath) shape).curveTo(68.50001, 28.000017, 68.40001, 28.100018, 68.40001, 28.100018);
		((GeneralPath) shape).curveTo(68.40001, 28.100018, 68.40001, 28.100018, 68.30001, 28.200018);
		((GeneralPath) shape).curveTo(68.30001, 28.200018, 68.20001, 28.300018, 68.20001, 28.300018);
		((GeneralPath) shape).curveTo(68.20001, 28.300018, 68.20001, 28.300018, 68.10001, 28.300018);
		((GeneralPath) shape).curveTo(67.10001, 29.300018, 66.000015, 30.200018, 65.000015, 31.300018);
		((GeneralPath) shape).curveTo(65.000015, 31.400019, 64.90002, 31.400019, 64.80002, 31.400019);
		((GeneralPath) shape).curveTo(64.80002, 31.400019, 64.70002, 31.50002, 64.70002, 31.50002);
		((GeneralPath) shape).curveTo(64.70002, 31.50002, 64.70002, 31.50002, 64.70002, 31.60002);
		((GeneralPath) shape).curveTo(64.70002, 31.60002, 64.60002, 31.70002, 64.60002, 31.70002);
		((GeneralPath) shape).curveTo(64.60002, 31.70002, 64.60002, 31.70002, 64.60002, 31.80002);
		((GeneralPath) shape).curveTo(63.90002, 32.70002, 63.300022, 33.60002, 62.90002, 34.60002);
		((GeneralPath) shape).curveTo(62.70002, 34.90002, 62.800022, 35.20002, 63.00002, 35.40002);
		((GeneralPath) shape).curveTo(63.50002, 36.00002, 64.000015, 36.70002, 64.60002, 37.300022);
		((GeneralPath) shape).curveTo(64.70002, 37.500023, 64.80002, 37.700024, 64.80002, 37.90002);
		((GeneralPath) shape).curveTo(64.70002, 38.300022, 64.80002, 38.70002, 64.80002, 39.10002);
		((GeneralPath) shape).curveTo(64.80002, 39.300022, 64.80002, 39.40002, 64.80002, 39.500023);
		((GeneralPath) shape).curveTo(64.70002, 39.700024, 64.70002, 39.900024, 64.70002, 40.10002);
		((GeneralPath) shape).curveTo(64.70002, 40.60002, 64.60002, 40.800022, 64.10002, 40.90002);
		((GeneralPath) shape).curveTo(64.00002, 40.90002, 63.90002, 40.90002, 63.800022, 40.90002);
		((GeneralPath) shape).curveTo(63.500023, 40.90002, 63.10002, 41.00002, 62.90002, 40.70002);
		((GeneralPath) shape).curveTo(62.50002, 40.10002, 62.10002, 39.50002, 61.70002, 38.80002);
		((GeneralPath) shape).curveTo(61.50002, 38.400017, 61.60002, 38.00002, 61.50002, 37.600018);
		((GeneralPath) shape).curveTo(61.40002, 37.200016, 61.50002, 36.900017, 61.50002, 36.50002);
		((GeneralPath) shape).curveTo(61.50002, 36.20002, 61.40002, 36.00002, 61.100018, 35.80002);
		((GeneralPath) shape).curveTo(59.900017, 35.100018, 58.600018, 34.400017, 57.400017, 33.70002);
		((GeneralPath) shape).curveTo(56.80002, 33.40002, 56.200016, 33.70002, 55.600018, 33.70002);
		((GeneralPath) shape).curveTo(54.30002, 33.80002, 53.00002, 34.20002, 51.900017, 34.90002);
		((GeneralPath) shape).curveTo(51.600018, 35.10002, 51.200016, 35.10002, 50.80002, 35.10002);
		((GeneralPath) shape).curveTo(50.50002, 35.10002, 50.20002, 35.000023, 50.00002, 35.000023);
		((GeneralPath) shape).curveTo(49.80002, 34.900024, 49.600018, 34.900024, 49.40002, 34.900024);
		((GeneralPath) shape).curveTo(49.300022, 34.900024, 49.20002, 34.900024, 49.20002, 34.900024);
		((GeneralPath) shape).curveTo(49.00002, 34.800026, 48.80002, 34.800026, 48.60002, 34.800026);
		((GeneralPath) shape).curveTo(48.60002, 34.800026, 48.500023, 34.800026, 48.500023, 34.800026);
		((GeneralPath) shape).curveTo(48.300022, 34.700027, 48.10002, 34.700027, 47.900024, 34.700027);
		((GeneralPath) shape).curveTo(47.800026, 34.700027, 47.800026, 34.700027, 47.700024, 34.700027);
		((GeneralPath) shape).curveTo(47.600025, 34.700027, 47.600025, 34.60003, 47.500023, 34.700027);
		((GeneralPath) shape).curveTo(47.500023, 34.700027, 47.400024, 34.800026, 47.400024, 34.800026);
		((GeneralPath) shape).curveTo(47.400024, 34.800026, 47.300026, 34.900024, 47.300026, 34.900024);
		((GeneralPath) shape).curveTo(47.300026, 34.900024, 47.300026, 34.900024, 47.200027, 34.900024);
		((GeneralPath) shape).curveTo(46.300026, 35.600025, 45.40003, 36.400024, 44.40003, 37.100025);
		((GeneralPath) shape).curveTo(44.200027, 37.300026, 43.90003, 37.500027, 43.60003, 37.700024);
		((GeneralPath) shape).curveTo(43.30003, 37.900024, 43.200027, 38.100025, 43.50003, 38.400024);
		((GeneralPath) shape).curveTo(43.70003, 38.700024, 43.80003, 38.900024, 44.00003, 39.200024);
		((GeneralPath) shape).curveTo(44.20003, 39.500023, 44.30003, 39.800022, 44.10003, 40.100025);
		((GeneralPath) shape).curveTo(43.80003, 40.900024, 43.50003, 41.800026, 43.10003, 42.600025);
		((GeneralPath) shape).curveTo(42.90003, 43.200024, 42.90003, 43.700024, 43.10003, 44.200024);
		((GeneralPath) shape).curveTo(43.200027, 44.300022, 43.200027, 44.500023, 43.30003, 44.600025);
		((GeneralPath) shape).curveTo(43.50003, 45.300026, 43.80003, 46.000027, 44.10003, 46.600025);
		((GeneralPath) shape).curveTo(44.200027, 46.900024, 44.50003, 47.200024, 44.700027, 47.400024);
		((GeneralPath) shape).curveTo(45.10003, 47.800026, 45.500027, 48.200024, 45.90003, 48.600025);
		((GeneralPath) shape).curveTo(46.200027, 48.900024, 46.500027, 49.000027, 46.80003, 48.900024);
		((GeneralPath) shape).curveTo(47.90003, 48.700024, 49.00003, 48.400024, 50.00003, 48.200024);
		((GeneralPath) shape).curveTo(50.400032, 48.100025, 50.70003, 47.800022, 50.900032, 47.500023);
		((GeneralPath) shape).curveTo(51.600033, 46.700024, 52.300034, 46.000023, 52.900032, 45.300022);
		((GeneralPath) shape).curveTo(53.20003, 45.000023, 53.600033, 44.800022, 54.00003, 44.90002);
		((GeneralPath) shape).curveTo(54.20003, 45.00002, 54.50003, 44.90002, 54.70003, 44.90002);
		((GeneralPath) shape).curveTo(55.100033, 44.90002, 55.20003, 45.10002, 55.20003, 45.40002);
		((GeneralPath) shape).curveTo(55.100033, 45.70002, 55.100033, 46.00002, 55.100033, 46.40002);
		((GeneralPath) shape).curveTo(55.100033, 47.00002, 54.900032, 47.50002, 54.300034, 47.90002);
		((GeneralPath) shape).curveTo(54.000034, 48.10002, 53.600033, 48.40002, 53.400032, 48.800022);
		((GeneralPath) shape).curveTo(53.300034, 49.700024, 53.400032, 50.700024, 53.400032, 51.60002);
		((GeneralPath) shape).curveTo(53.400032, 51.90002, 53.600033, 52.000023, 53.900032, 52.000023);
		((GeneralPath) shape).curveTo(54.600033, 52.000023, 55.20003, 52.000023, 55.900032, 51.900024);
		((GeneralPath) shape).curveTo(56.400032, 51.800026, 57.00003, 51.900024, 57.50003, 51.900024);
		((GeneralPath) shape).curveTo(57.80003, 51.900024, 58.10003, 51.900024, 58.50003, 51.900024);
		((GeneralPath) shape).curveTo(58.60003, 51.900024, 58.60003, 51.900024, 58.70003, 52.000023);
		((GeneralPath) shape).curveTo(59.0, 51.8, 59.0, 52.0, 59.0, 52.1);
		((GeneralPath) shape).curveTo(59.0, 52.1, 59.0, 52.199997, 59.0, 52.199997);
		((GeneralPath) shape).curveTo(59.0, 52.299995, 59.0, 52.299995, 59.1, 52.399998);
		((GeneralPath) shape).curveTo(59.1, 52.399998, 59.1, 52.499996, 59.1, 52.499996);
		((GeneralPath) shape).curveTo(59.1, 52.599995, 59.199997, 52.599995, 59.199997, 52.699997);
		((GeneralPath) shape).curveTo(59.199997, 52.699997, 59.299995, 52.799995, 59.299995, 52.799995);
		((GeneralPath) shape).curveTo(59.499996, 53.199997, 59.899994, 53.499996, 60.299995, 53.799995);
		((GeneralPath) shape).curveTo(60.499996, 53.999996, 60.799995, 54.199997, 60.899994, 54.499996);
		((GeneralPath) shape).curveTo(60.999992, 54.999996, 60.799995, 55.399998, 60.799995, 55.899998);
		((GeneralPath) shape).curveTo(60.699997, 56.3, 60.699997, 56.8, 60.599995, 57.199997);
		((GeneralPath) shape).curveTo(60.599995, 57.399998, 60.499996, 57.499996, 60.499996, 57.699997);
		((GeneralPath) shape).curveTo(60.499996, 57.799995, 60.499996, 57.899998, 60.499996, 57.899998);
		((GeneralPath) shape).curveTo(60.399998, 58.199997, 60.399998, 58.499996, 60.399998, 58.8);
		((GeneralPath) shape).curveTo(60.3, 59.2, 60.6, 59.399998, 60.8, 59.7);
		((GeneralPath) shape).curveTo(61.1, 60.100002, 61.399998, 60.4, 61.7, 60.7);
		((GeneralPath) shape).curveTo(62.0, 61.0, 61.8, 61.4, 61.8, 61.8);
		((GeneralPath) shape).curveTo(61.7, 62.0, 61.7, 62.2, 61.6, 62.399998);
		((GeneralPath) shape).curveTo(61.5, 62.6, 61.5, 62.8, 61.199997, 62.6);
		((GeneralPath) shape).curveTo(61.1, 62.6, 61.1, 62.5, 61.1, 62.399998);
		((GeneralPath) shape).curveTo(61.1, 62.399998, 61.1, 62.3, 61.0, 62.3);
		((GeneralPath) shape).curveTo(61.0, 62.3, 60.9, 62.2, 60.9, 62.2);
		((GeneralPath) shape).curveTo(60.9, 62.2, 60.9, 62.2, 60.9, 62.2);
		((GeneralPath) shape).curveTo(60.9, 62.100002, 60.800003, 62.100002, 60.800003, 62.0);
		((GeneralPath) shape).curveTo(60.600002, 61.8, 60.4, 61.6, 60.200005, 61.4);
		((GeneralPath) shape).curveTo(60.100006, 61.300003, 60.000004, 61.2, 59.800003, 61.100002);
		((GeneralPath) shape).curveTo(59.800003, 61.100002, 59.700005, 61.100002, 59.700005, 61.000004);
		((GeneralPath) shape).curveTo(59.700005, 61.000004, 59.600006, 61.000004, 59.600006, 60.900005);
		((GeneralPath) shape).curveTo(59.600006, 60.900005, 59.600006, 60.900005, 59.600006, 60.900005);
		((GeneralPath) shape).curveTo(59.600006, 60.900005, 59.500008, 60.800007, 59.400005, 60.800007);
		((GeneralPath) shape).curveTo(59.400005, 60.800007, 59.300007, 60.800007, 59.300007, 60.70001);
		((GeneralPath) shape).curveTo(59.20001, 60.70001, 59.20001, 60.60001, 59.100006, 60.60001);
		((GeneralPath) shape).curveTo(58.700005, 60.40001, 58.300007, 60.10001, 57.900005, 59.90001);
		((GeneralPath) shape).curveTo(57.900005, 59.90001, 57.800007, 59.90001, 57.800007, 59.80001);
		((GeneralPath) shape).curveTo(57.70001, 59.80001, 57.600006, 59.700012, 57.600006, 59.700012);
		((GeneralPath) shape).curveTo(57.400005, 59.50001, 57.100006, 59.400013, 56.900005, 59.30001);
		((GeneralPath) shape).curveTo(56.900005, 59.30001, 56.800007, 59.30001, 56.800007, 59.200012);
		((GeneralPath) shape).curveTo(56.800007, 59.200012, 56.70001, 59.100014, 56.70001, 59.100014);
		((GeneralPath) shape).curveTo(56.70001, 59.100014, 56.70001, 59.100014, 56.60001, 59.100014);
		((GeneralPath) shape).curveTo(56.50001, 59.000015, 56.40001, 58.900013, 56.30001, 58.900013);
		((GeneralPath) shape).curveTo(56.00001, 58.700012, 55.80001, 58.400013, 55.80001, 58.100014);
		((GeneralPath) shape).curveTo(55.700012, 57.500015, 55.60001, 56.900013, 55.50001, 56.200012);
		((GeneralPath) shape).curveTo(55.400013, 55.400013, 55.400013, 55.30001, 54.50001, 55.50001);
		((GeneralPath) shape).curveTo(53.60001, 55.60001, 52.700012, 55.60001, 51.80001, 55.50001);
		((GeneralPath) shape).curveTo(51.40001, 55.400013, 50.90001, 55.400013, 50.50001, 55.30001);
		((GeneralPath) shape).curveTo(49.900013, 55.200012, 49.50001, 54.90001, 49.400013, 54.30001);
		((GeneralPath) shape).curveTo(49.300014, 54.00001, 49.200012, 53.60001, 49.100014, 53.30001);
		((GeneralPath) shape).curveTo(49.100014, 53.30001, 49.100014, 53.200012, 49.100014, 53.200012);
		((GeneralPath) shape).curveTo(49.100014, 53.100014, 49.100014, 53.100014, 49.000015, 53.00001);
		((GeneralPath) shape).curveTo(49.000015, 53.00001, 48.900017, 53.00001, 48.900017, 52.900013);
		((GeneralPath) shape).curveTo(48.900017, 52.900013, 48.80002, 52.900013, 48.80002, 52.800014);
		((GeneralPath) shape).curveTo(48.80002, 52.800014, 48.80002, 52.800014, 48.80002, 52.800014);
		((GeneralPath) shape).curveTo(48.80002, 52.800014, 48.70002, 52.700016, 48.70002, 52.700016);
		((GeneralPath) shape).curveTo(48.70002, 52.700016, 48.60002, 52.700016, 48.60002, 52.600018);
		((GeneralPath) shape).curveTo(48.60002, 52.600018, 48.500023, 52.600018, 48.500023, 52.600018);
		((GeneralPath) shape).curveTo(48.500023, 52.600018, 48.400024, 52.600018, 48.400024, 52.50002);
		((GeneralPath) shape).curveTo(48.300026, 52.50002, 48.300026, 52.40002, 48.200024, 52.40002);
		((GeneralPath) shape).curveTo(47.500023, 52.00002, 46.800022, 51.60002, 46.100025, 51.20002);
		((GeneralPath) shape).curveTo(45.800026, 51.00002, 45.600025, 51.10002, 45.300026, 51.30002);
		((GeneralPath) shape).curveTo(44.700027, 51.80002, 44.200027, 52.400017, 43.500027, 52.80002);
		((GeneralPath) shape).curveTo(42.600025, 52.900017, 41.700027, 52.600018, 40.90003, 52.30002);
		((GeneralPath) shape).curveTo(40.90003, 52.30002, 40.80003, 52.30002, 40.80003, 52.20002);
		((GeneralPath) shape).curveTo(40.70003, 52.20002, 40.60003, 52.10002, 40.60003, 52.10002);
		((GeneralPath) shape).curveTo(40.60003, 52.10002, 40.50003, 52.10002, 40.50003, 52.10002);
		((GeneralPath) shape).curveTo(40.400032, 52.10002, 40.400032, 52.000023, 40.30003, 52.000023);
		((GeneralPath) shape).curveTo(40.30003, 52.000023, 40.20003, 52.000023, 40.20003, 51.900024);
		((GeneralPath) shape).curveTo(40.0, 52.0, 39.9, 52.0, 39.8, 52.0);
		((GeneralPath) shape).curveTo(39.2, 51.7, 38.7, 51.2, 38.1, 50.8);
		((GeneralPath) shape).curveTo(38.1, 50.8, 38.0, 50.7, 38.0, 50.7);
		((GeneralPath) shape).curveTo(37.9, 50.7, 37.9, 50.600002, 37.8, 50.600002);
		((GeneralPath) shape).curveTo(36.7, 49.600002, 35.5, 48.7, 34.2, 47.9);
		((GeneralPath) shape).curveTo(33.7, 47.600002, 33.4, 47.300003, 33.4, 46.7);
		((GeneralPath) shape).curveTo(33.4, 46.600002, 33.300003, 46.5, 33.300003, 46.3);
		((GeneralPath) shape).curveTo(33.300003, 45.399998, 33.200005, 44.399998, 33.100002, 43.5);
		((GeneralPath) shape).curveTo(33.100002, 43.5, 33.100002, 43.4, 33.100002, 43.4);
		((GeneralPath) shape).curveTo(33.100002, 43.300003, 33.000004, 43.2, 33.000004, 43.100002);
		((GeneralPath) shape).curveTo(33.000004, 43.100002, 33.000004, 43.000004, 33.000004, 43.000004);
		((GeneralPath) shape).curveTo(33.000004, 42.900005, 33.000004, 42.900005, 32.900005, 42.800003);
		((GeneralPath) shape).curveTo(32.900005, 42.800003, 32.900005, 42.700005, 32.800007, 42.700005);
		((GeneralPath) shape).curveTo(32.800007, 42.600006, 32.70001, 42.500004, 32.70001, 42.400005);
		((GeneralPath) shape).curveTo(32.10001, 40.900005, 31.500008, 39.500004, 30.600008, 38.200005);
		((GeneralPath) shape).curveTo(30.400007, 38.000004, 30.300009, 37.700005, 30.100008, 37.500004);
		((GeneralPath) shape).curveTo(29.400007, 36.900005, 29.400007, 36.100002, 29.500008, 35.300003);
		((GeneralPath) shape).curveTo(29.500008, 35.100002, 29.600008, 34.9, 29.600008, 34.700005);
		((GeneralPath) shape).curveTo(29.600008, 34.300003, 29.000008, 33.700005, 28.600008, 33.700005);
		((GeneralPath) shape).curveTo(28.300009, 33.700005, 28.400007, 34.000004, 28.400007, 34.100006);
		((GeneralPath) shape).curveTo(28.400007, 35.000008, 28.400007, 36.000008, 28.400007, 36.900005);
		((GeneralPath) shape).curveTo(28.300007, 37.800007, 28.500008, 38.600006, 29.100008, 39.300007);
		((GeneralPath) shape).curveTo(29.500008, 39.800007, 29.900007, 40.400005, 30.300009, 40.900005);
		((GeneralPath) shape).curveTo(30.50001, 41.200005, 30.600008, 41.400005, 30.600008, 41.800007);
		((GeneralPath) shape).curveTo(30.600008, 42.400005, 30.600008, 43.000008, 30.600008, 43.600006);
		((GeneralPath) shape).curveTo(30.600008, 43.700005, 30.600008, 43.700005, 30.500008, 43.700005);
		((GeneralPath) shape).curveTo(30.400007, 43.700005, 30.400007, 43.700005, 30.300007, 43.700005);
		((GeneralPath) shape).curveTo(30.300007, 43.700005, 30.200006, 43.600006, 30.200006, 43.600006);
		((GeneralPath) shape).curveTo(30.200006, 43.600006, 30.200006, 43.500008, 30.100006, 43.500008);
		((GeneralPath) shape).curveTo(30.100006, 43.500008, 30.100006, 43.40001, 30.000006, 43.40001);
		((GeneralPath) shape).curveTo(30.000006, 43.40001, 30.000006, 43.30001, 29.900005, 43.30001);
		((GeneralPath) shape).curveTo(29.900005, 43.30001, 29.900005, 43.200012, 29.800005, 43.200012);
		((GeneralPath) shape).curveTo(29.800005, 43.200012, 29.800005, 43.100014, 29.700005, 43.100014);
		((GeneralPath) shape).curveTo(29.700005, 43.100014, 29.700005, 43.100014, 29.700005, 43.100014);
		((GeneralPath) shape).curveTo(29.700005, 43.100014, 29.700005, 43.100014, 29.600004, 43.000015);
		((GeneralPath) shape).curveTo(29.600004, 43.000015, 29.600004, 42.900017, 29.500004, 42.900017);
		((GeneralPath) shape).curveTo(29.500004, 42.900017, 29.400003, 42.80002, 29.400003, 42.80002);
		((GeneralPath) shape).curveTo(29.400003, 42.80002, 29.400003, 42.70002, 29.300003, 42.70002);
		((GeneralPath) shape).curveTo(29.300003, 42.70002, 29.200003, 42.60002, 29.200003, 42.60002);
		((GeneralPath) shape).curveTo(29.200003, 42.60002, 29.200003, 42.500023, 29.100002, 42.500023);
		((GeneralPath) shape).curveTo(29.100002, 42.500023, 29.100002, 42.400024, 29.000002, 42.400024);
		((GeneralPath) shape).curveTo(29.000002, 42.400024, 29.000002, 42.300026, 28.900002, 42.300026);
		((GeneralPath) shape).curveTo(28.900002, 42.300026, 28.900002, 42.200027, 28.800001, 42.200027);
		((GeneralPath) shape).curveTo(28.800001, 42.200027, 28.800001, 42.10003, 28.7, 42.10003);
		((GeneralPath) shape).curveTo(28.7, 42.10003, 28.7, 42.00003, 28.7, 42.00003);
		((GeneralPath) shape).curveTo(28.7, 42.00003, 28.7, 41.900032, 28.7, 41.900032);
		((GeneralPath) shape).curveTo(28.7, 41.900032, 28.7, 41.800034, 28.7, 41.800034);
		((GeneralPath) shape).curveTo(28.7, 41.800034, 28.7, 41.700035, 28.6, 41.700035);
		((GeneralPath) shape).curveTo(28.6, 41.700035, 28.6, 41.600037, 28.5, 41.600037);
		((GeneralPath) shape).curveTo(28.5, 41.600037, 28.5, 41.50004, 28.4, 41.50004);
		((GeneralPath) shape).curveTo(28.4, 41.50004, 28.4, 41.40004, 28.3, 41.40004);
		((GeneralPath) shape).curveTo(28.3, 41.40004, 28.3, 41.30004, 28.199999, 41.30004);
		((GeneralPath) shape).curveTo(28.199999, 41.30004, 28.199999, 41.200043, 28.099998, 41.200043);
		((GeneralPath) shape).curveTo(28.099998, 41.200043, 28.099998, 41.100044, 27.999998, 41.100044);
		((GeneralPath) shape).curveTo(27.999998, 41.100044, 27.999998, 41.000046, 27.899998, 41.000046);
		((GeneralPath) shape).curveTo(27.899998, 41.000046, 27.899998, 40.900047, 27.799997, 40.900047);
		((GeneralPath) shape).curveTo(27.799997, 40.900047, 27.799997, 40.80005, 27.699997, 40.80005);
		((GeneralPath) shape).curveTo(27.699997, 40.80005, 27.699997, 40.70005, 27.599997, 40.70005);
		((GeneralPath) shape).curveTo(27.599997, 40.70005, 27.599997, 40.60005, 27.499996, 40.60005);
		((GeneralPath) shape).curveTo(27.499996, 40.60005, 27.499996, 40.500053, 27.399996, 40.500053);
		((GeneralPath) shape).curveTo(27.399996, 40.500053, 27.399996, 40.400055, 27.399996, 40.400055);
		((GeneralPath) shape).curveTo(27.399996, 40.400055, 27.399996, 40.300056, 27.399996, 40.300056);
		((GeneralPath) shape).curveTo(27.399996, 40.300056, 27.399996, 40.200058, 27.299995, 40.200058);
		((GeneralPath) shape).curveTo(27.299995, 40.200058, 27.299995, 40.10006, 27.299995, 40.10006);
		((GeneralPath) shape).curveTo(27.299995, 40.10006, 27.299995, 40.00006, 27.199995, 40.00006);
		((GeneralPath) shape).curveTo(27.199995, 40.00006, 27.199995, 39.900063, 27.099995, 39.900063);
		((GeneralPath) shape).curveTo(27.099995, 39.900063, 26.999994, 39.800064, 26.999994, 39.800064);
		((GeneralPath) shape).curveTo(26.999994, 39.800064, 26.999994, 39.700066, 26.999994, 39.700066);
		((GeneralPath) shape).curveTo(26.999994, 39.600067, 26.999994, 39.600067, 26.899994, 39.500065);
		((GeneralPath) shape).curveTo(26.899994, 39.500065, 26.899994, 39.400066, 26.899994, 39.400066);
		((GeneralPath) shape).curveTo(26.899994, 39.300068, 26.799994, 39.300068, 26.799994, 39.200066);
		((GeneralPath) shape).curveTo(26.799994, 39.200066, 26.799994, 39.100067, 26.799994, 39.100067);
		((GeneralPath) shape).curveTo(26.799994, 39.00007, 26.799994, 39.00007, 26.699993, 38.900066);
		((GeneralPath) shape).curveTo(26.699993, 38.900066, 26.699993, 38.800068, 26.699993, 38.800068);
		((GeneralPath) shape).curveTo(26.699993, 38.70007, 26.699993, 38.70007, 26.599993, 38.600067);
		((GeneralPath) shape).curveTo(26.599993, 38.600067, 26.599993, 38.50007, 26.599993, 38.50007);
		((GeneralPath) shape).curveTo(26.599993, 38.40007, 26.599993, 38.40007, 26.499992, 38.300068);
		((GeneralPath) shape).curveTo(26.499992, 38.300068, 26.499992, 38.20007, 26.499992, 38.20007);
		((GeneralPath) shape).curveTo(26.499992, 38.10007, 26.499992, 38.10007, 26.399992, 38.00007);
		((GeneralPath) shape).curveTo(26.399992, 38.00007, 26.399992, 37.90007, 26.399992, 37.90007);
		((GeneralPath) shape).curveTo(26.399992, 37.80007, 26.299992, 37.70007, 26.299992, 37.60007);
		((GeneralPath) shape).curveTo(26.299992, 37.60007, 26.299992, 37.500072, 26.299992, 37.500072);
		((GeneralPath) shape).curveTo(26.299992, 37.400074, 26.199991, 37.30007, 26.199991, 37.200073);
		((GeneralPath) shape).curveTo(26.199991, 37.100075, 26.199991, 37.100075, 26.199991, 37.000072);
		((GeneralPath) shape).curveTo(25.899992, 36.000072, 25.799992, 34.900074, 25.699991, 33.900074);
		((GeneralPath) shape).curveTo(25.799992, 33.200073, 25.59999, 32.500072, 25.59999, 31.800074);
		((GeneralPath) shape).curveTo(25.59999, 31.700073, 25.59999, 31.600073, 25.49999, 31.400074);
		((GeneralPath) shape).curveTo(25.49999, 31.300074, 25.39999, 31.200073, 25.39999, 31.200073);
		((GeneralPath) shape).curveTo(25.39999, 31.200073, 25.39999, 31.100073, 25.29999, 31.100073);
		((GeneralPath) shape).curveTo(25.29999, 31.000072, 25.19999, 31.000072, 25.19999, 30.900072);
		((GeneralPath) shape).curveTo(25.19999, 30.900072, 25.19999, 30.800072, 25.19999, 30.800072);
		((GeneralPath) shape).curveTo(25.099989, 30.60007, 24.999989, 30.400072, 24.89999, 30.300072);
		((GeneralPath) shape).curveTo(24.89999, 30.200071, 24.79999, 30.10007, 24.79999, 30.000072);
		((GeneralPath) shape).curveTo(24.79999, 30.000072, 24.79999, 29.900072, 24.69999, 29.900072);
		((GeneralPath) shape).curveTo(24.599989, 29.500072, 24.599989, 29.100073, 24.599989, 28.600073);
		((GeneralPath) shape).curveTo(24.599989, 28.400072, 24.599989, 28.200073, 24.599989, 28.000072);
		((GeneralPath) shape).curveTo(24.69999, 27.600073, 24.599989, 27.100073, 24.69999, 26.700073);
		((GeneralPath) shape).curveTo(24.69999, 26.600073, 24.79999, 26.500072, 24.79999, 26.300074);
		((GeneralPath) shape).curveTo(24.79999, 26.300074, 24.79999, 26.200073, 24.79999, 26.200073);
		((GeneralPath) shape).curveTo(24.79999, 26.100073, 24.89999, 26.000072, 24.89999, 25.900074);
		((GeneralPath) shape).curveTo(24.89999, 25.900074, 24.89999, 25.800074, 24.89999, 25.800074);
		((GeneralPath) shape).curveTo(24.89999, 25.700073, 24.99999, 25.600073, 24.99999, 25.600073);
		((GeneralPath) shape).curveTo(24.99999, 25.600073, 24.99999, 25.500072, 24.99999, 25.500072);
		((GeneralPath) shape).curveTo(24.99999, 25.400072, 25.09999, 25.300072, 25.09999, 25.200073);
		((GeneralPath) shape).curveTo(25.09999, 25.200073, 25.09999, 25.100073, 25.09999, 25.100073);
		((GeneralPath) shape).curveTo(25.89999, 22.700073, 27.299992, 20.700073, 28.89999, 18.800072);
		((GeneralPath) shape).curveTo(29.29999, 18.400072, 29.59999, 17.900072, 30.09999, 17.500072);
		((GeneralPath) shape).curveTo(30.299992, 17.300072, 30.299992, 17.100073, 30.39999, 16.900072);
		((GeneralPath) shape).curveTo(30.69999, 15.700072, 31.19999, 14.600072, 31.99999, 13.600072);
		((GeneralPath) shape).curveTo(32.79999, 12.500072, 33.69999, 11.600072, 34.499992, 10.600072);
		((GeneralPath) shape).curveTo(34.499992, 10.600072, 34.59999, 10.500072, 34.59999, 10.500072);
		((GeneralPath) shape).curveTo(34.59999, 10.500072, 34.59999, 10.500072, 34.59999, 10.500072);
		((GeneralPath) shape).curveTo(34.59999, 10.500072, 34.69999, 10.400071, 34.69999, 10.400071);
		((GeneralPath) shape).curveTo(34.69999, 10.400071, 34.69999, 10.400071, 34.69999, 10.400071);
		((GeneralPath) shape).curveTo(34.69999, 10.400071, 34.799988, 10.300071, 34.799988, 10.300071);
		((GeneralPath) shape).curveTo(34.799988, 10.300071, 34.799988, 10.20007, 34.899986, 10.20007);
		((GeneralPath) shape).curveTo(34.899986, 10.20007, 34.899986, 10.10007, 34.999985, 10.10007);
		((GeneralPath) shape).curveTo(34.999985, 10.10007, 34.999985, 10.10007, 34.999985, 10.10007);
		((GeneralPath) shape).curveTo(34.999985, 10.10007, 35.099983, 10.10007, 35.099983, 10.00007);
		((GeneralPath) shape).curveTo(35.099983, 10.00007, 35.19998, 10.00007, 35.19998, 9.900069);
		((GeneralPath) shape).curveTo(35.19998, 9.900069, 35.29998, 9.900069, 35.29998, 9.800069);
		((GeneralPath) shape).curveTo(35.29998, 9.800069, 35.39998, 9.800069, 35.39998, 9.700068);
		((GeneralPath) shape).curveTo(35.39998, 9.700068, 35.499977, 9.700068, 35.499977, 9.700068);
		((GeneralPath) shape).curveTo(35.499977, 9.700068, 35.599976, 9.700068, 35.599976, 9.700068);
		((GeneralPath) shape).curveTo(35.599976, 9.700068, 35.699974, 9.700068, 35.699974, 9.700068);
		((GeneralPath) shape).curveTo(35.699974, 9.700068, 35.799973, 9.700068, 35.799973, 9.600068);
		((GeneralPath) shape).curveTo(35.799973, 9.600068, 35.89997, 9.600068, 35.89997, 9.500068);
		((GeneralPath) shape).curveTo(35.89997, 9.500068, 35.99997, 9.500068, 35.99997, 9.400067);
		((GeneralPath) shape).curveTo(35.99997, 9.400067, 36.099968, 9.400067, 36.099968, 9.300067);
		((GeneralPath) shape).curveTo(36.099968, 9.300067, 36.199966, 9.300067, 36.199966, 9.200067);
		((GeneralPath) shape).curveTo(36.199966, 9.200067, 36.299965, 9.200067, 36.299965, 9.100066);
		((GeneralPath) shape).curveTo(36.299965, 9.100066, 36.399963, 9.100066, 36.399963, 9.000066);
		((GeneralPath) shape).curveTo(36.399963, 9.000066, 36.49996, 9.000066, 36.49996, 8.900065);
		((GeneralPath) shape).curveTo(36.49996, 8.900065, 36.59996, 8.900065, 36.59996, 8.800065);
		((GeneralPath) shape).curveTo(36.59996, 8.800065, 36.69996, 8.800065, 36.69996, 8.700065);
		((GeneralPath) shape).curveTo(36.69996, 8.700065, 36.799957, 8.700065, 36.799957, 8.600064);
		((GeneralPath) shape).curveTo(36.799957, 8.600064, 36.899956, 8.600064, 36.899956, 8.600064);
		((GeneralPath) shape).curveTo(36.899956, 8.600064, 36.999954, 8.600064, 36.999954, 8.600064);
		((GeneralPath) shape).curveTo(36.999954, 8.600064, 37.099953, 8.600064, 37.099953, 8.500064);
		((GeneralPath) shape).curveTo(37.099953, 8.500064, 37.19995, 8.500064, 37.19995, 8.4000635);
		((GeneralPath) shape).curveTo(37.19995, 8.4000635, 37.29995, 8.4000635, 37.29995, 8.300063);
		((GeneralPath) shape).curveTo(37.29995, 8.300063, 37.39995, 8.300063, 37.39995, 8.300063);
		((GeneralPath) shape).curveTo(37.499947, 8.300063, 37.499947, 8.300063, 37.59995, 8.200063);
		((GeneralPath) shape).curveTo(37.59995, 8.200063, 37.699947, 8.200063, 37.699947, 8.200063);
		((GeneralPath) shape).curveTo(37.699947, 8.200063, 37.799946, 8.200063, 37.799946, 8.200063);
		((GeneralPath) shape).curveTo(37.799946, 8.200063, 37.899944, 8.200063, 37.899944, 8.200063);
		((GeneralPath) shape).curveTo(37.899944, 8.200063, 37.999943, 8.200063, 37.999943, 8.100062);
		((GeneralPath) shape).curveTo(37.999943, 8.100062, 38.09994, 8.100062, 38.09994, 8.100062);
		((GeneralPath) shape).curveTo(38.09994, 8.100062, 38.19994, 8.100062, 38.19994, 8.100062);
		((GeneralPath) shape).curveTo(38.19994, 8.100062, 38.19994, 8.100062, 38.29994, 8.100062);
		((GeneralPath) shape).curveTo(39.19994, 7.7000623, 39.99994, 7.4000626, 40.899937, 7.0000625);
		((GeneralPath) shape).curveTo(44.29994, 5.6000624, 47.899937, 4.7000628, 51.599937, 4.1000624);
		((GeneralPath) shape).curveTo(52.699936, 3.9000623, 53.79994, 3.8000624, 54.899937, 3.8000624);
		((GeneralPath) shape).curveTo(57.099937, 3.7000625, 59.199936, 3.6000624, 61.399937, 3.4000623);
		((GeneralPath) shape).curveTo(61.79994, 3.3000624, 62.29994, 3.4000623, 62.699936, 3.3000624);
		((GeneralPath) shape).curveTo(62.899937, 3.3000624, 62.999935, 3.3000624, 63.199936, 3.3000624);
		((GeneralPath) shape).curveTo(63.599937, 3.2000625, 64.09994, 3.3000624, 64.49994, 3.2000625);
		((GeneralPath) shape).curveTo(64.699936, 3.2000625, 64.79994, 3.2000625, 64.99994, 3.2000625);
		((GeneralPath) shape).curveTo(65.29994, 3.1000626, 65.59994, 3.1000626, 65.79994, 3.2000625);
		((GeneralPath) shape).curveTo(65.79994, 3.2000625, 65.79994, 3.2000625, 65.89994, 3.2000625);
		((GeneralPath) shape).curveTo(65.99994, 3.2000625, 66.09994, 3.2000625, 66.09994, 3.3000624);
		((GeneralPath) shape).curveTo(66.09994, 3.3000624, 66.09994, 3.3000624, 66.199936, 3.3000624);
		((GeneralPath) shape).curveTo(66.299934, 3.3000624, 66.39993, 3.3000624, 66.39993, 3.4000623);
		((GeneralPath) shape).curveTo(66.39993, 3.4000623, 66.39993, 3.4000623, 66.49993, 3.4000623);
		((GeneralPath) shape).curveTo(66.59993, 3.4000623, 66.69993, 3.4000623, 66.69993, 3.5000622);
		((GeneralPath) shape).curveTo(66.69993, 3.5000622, 66.69993, 3.5000622, 66.79993, 3.5000622);
		((GeneralPath) shape).curveTo(66.899925, 3.5000622, 66.99992, 3.5000622, 66.99992, 3.6000621);
		((GeneralPath) shape).curveTo(66.99992, 3.6000621, 66.99992, 3.6000621, 67.09992, 3.6000621);
		((GeneralPath) shape).curveTo(67.19992, 3.6000621, 67.29992, 3.6000621, 67.29992, 3.700062);
		((GeneralPath) shape).curveTo(67.29992, 3.700062, 67.29992, 3.700062, 67.39992, 3.700062);
		((GeneralPath) shape).curveTo(67.499916, 3.700062, 67.599915, 3.700062, 67.599915, 3.800062);
		((GeneralPath) shape).curveTo(67.599915, 3.800062, 67.599915, 3.800062, 67.69991, 3.800062);
		((GeneralPath) shape).curveTo(67.79991, 3.800062, 67.89991, 3.800062, 67.89991, 3.9000618);
		((GeneralPath) shape).curveTo(67.89991, 3.9000618, 67.89991, 3.9000618, 67.99991, 3.9000618);
		((GeneralPath) shape).curveTo(68.09991, 3.9000618, 68.199905, 3.9000618, 68.199905, 4.000062);
		((GeneralPath) shape).curveTo(68.199905, 4.000062, 68.199905, 4.000062, 68.299904, 4.000062);
		((GeneralPath) shape).curveTo(68.3999, 4.000062, 68.4999, 4.000062, 68.4999, 4.100062);
		((GeneralPath) shape).curveTo(68.4999, 4.100062, 68.4999, 4.100062, 68.5999, 4.100062);
		((GeneralPath) shape).curveTo(68.6999, 4.100062, 68.7999, 4.100062, 68.7999, 4.200062);
		((GeneralPath) shape).curveTo(68.7999, 4.200062, 68.7999, 4.200062, 68.899895, 4.200062);
		((GeneralPath) shape).curveTo(68.99989, 4.200062, 69.09989, 4.200062, 69.09989, 4.3000617);
		((GeneralPath) shape).curveTo(69.09989, 4.3000617, 69.09989, 4.3000617, 69.19989, 4.3000617);
		((GeneralPath) shape).curveTo(69.29989, 4.3000617, 69.39989, 4.3000617, 69.39989, 4.4000616);
		((GeneralPath) shape).curveTo(69.39989, 4.4000616, 69.39989, 4.4000616, 69.499886, 4.4000616);
		((GeneralPath) shape).curveTo(69.599884, 4.4000616, 69.69988, 4.4000616, 69.69988, 4.5000615);
		((GeneralPath) shape).curveTo(69.69988, 4.5000615, 69.69988, 4.5000615, 69.79988, 4.5000615);
		((GeneralPath) shape).curveTo(69.89988, 4.5000615, 69.99988, 4.5000615, 69.99988, 4.6000614);
		((GeneralPath) shape).curveTo(69.99988, 4.6000614, 69.99988, 4.6000614, 70.09988, 4.6000614);
		((GeneralPath) shape).curveTo(70.199875, 4.6000614, 70.29987, 4.6000614, 70.29987, 4.7000613);
		((GeneralPath) shape).curveTo(70.29987, 4.7000613, 70.29987, 4.7000613, 70.39987, 4.7000613);
		((GeneralPath) shape).curveTo(70.49987, 4.7000613, 70.59987, 4.7000613, 70.59987, 4.800061);
		((GeneralPath) shape).curveTo(70.59987, 4.800061, 70.59987, 4.800061, 70.69987, 4.800061);
		((GeneralPath) shape).curveTo(70.799866, 4.800061, 70.799866, 4.900061, 70.799866, 4.900061);
		((GeneralPath) shape).curveTo(70.799866, 4.900061, 70.799866, 4.900061, 70.799866, 5.000061);
		((GeneralPath) shape).curveTo(70.799866, 5.000061, 70.799866, 5.100061, 70.799866, 5.100061);
		((GeneralPath) shape).curveTo(72.1, 5.1, 72.1, 5.2, 72.1, 5.2);
		((GeneralPath) shape).closePath();
		// The path is complete here. The last curve ends at (72.1, 5.2), the same point as the
		// moveTo, so closePath joins it back with a zero-length edge and the outline has no
		// visible seam.
		g.setPaint(paint);
		// Fills the first outline. Its coordinates, control points included, stay within roughly x
		// 24.6 to 84.7 and y 3.1 to 62.8. It therefore lies wholly inside the circle's bounding
		// box, in its upper half, and mostly left of the centre at about 64.1.
		g.fill(shape);
		// Restores the snapshot taken before this outline's group. The second outline then starts
		// from the same transform as the first.
		g.setTransform(transform5);
		// Composite for the second outline, again SRC_OVER at origAlpha. The second outline
		// therefore blends exactly like the first.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		// Snapshot for the second outline's group. It is the first one restored in the unwinding
		// sequence after the fill.
		AffineTransform transform6 = g.getTransform();
		// Identity concatenation; the second outline's coordinates are used as written, in the
		// same space as the circle and the first outline.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Same RGB values and alpha as the first outline. A new Color object is created, but the
		// fill result is identical.
		paint = new Color(196, 217, 221, 255);
		// Fresh path for the second outline, again using the non-zero winding rule. Several of its
		// lineTo calls target the exact point where the previous curve ended, which adds
		// zero-length segments that change neither the outline nor the filled area.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(102.8, 101.5);
		((GeneralPath) shape).curveTo(102.0, 101.7, 101.100006, 101.9, 100.3, 102.1);
		((GeneralPath) shape).curveTo(100.100006, 102.1, 100.0, 102.2, 100.0, 102.4);
		((GeneralPath) shape).curveTo(99.9, 102.8, 99.7, 103.1, 99.6, 103.5);
		((GeneralPath) shape).curveTo(99.7, 103.8, 99.5, 104.0, 99.4, 104.3);
		((GeneralPath) shape).curveTo(99.4, 104.4, 99.3, 104.5, 99.3, 104.5);
		((GeneralPath) shape).curveTo(99.3, 104.5, 99.3, 104.6, 99.200005, 104.6);
		((GeneralPath) shape).curveTo(99.200005, 104.7, 99.100006, 104.7, 99.100006, 104.799995);
		((GeneralPath) shape).curveTo(99.100006, 104.899994, 99.00001, 104.99999, 99.00001, 105.1);
		((GeneralPath) shape).curveTo(99.00001, 105.2, 98.90001, 105.299995, 98.90001, 105.299995);
		((GeneralPath) shape).curveTo(98.80001, 105.49999, 98.80001, 105.6, 98.70001, 105.799995);
		((GeneralPath) shape).curveTo(98.60001, 105.899994, 98.60001, 106.1, 98.500015, 106.2);
		((GeneralPath) shape).curveTo(98.500015, 106.2, 98.500015, 106.299995, 98.40002, 106.299995);
		((GeneralPath) shape).curveTo(98.40002, 106.299995, 98.30002, 106.399994, 98.30002, 106.399994);
		((GeneralPath) shape).curveTo(98.30002, 106.399994, 98.30002, 106.399994, 98.30002, 106.399994);
		((GeneralPath) shape).curveTo(98.30002, 106.399994, 98.20002, 106.49999, 98.20002, 106.49999);
		((GeneralPath) shape).curveTo(98.10002, 106.49999, 98.10002, 106.59999, 98.00002, 106.59999);
		((GeneralPath) shape).curveTo(97.70002, 106.79999, 97.50002, 106.99999, 97.300026, 107.19999);
		((GeneralPath) shape).curveTo(97.10003, 107.39999, 96.800026, 107.59999, 96.70003, 107.89999);
		((GeneralPath) shape).curveTo(96.60003, 107.999985, 96.50003, 108.19999, 96.300026, 108.29999);
		((GeneralPath) shape).curveTo(96.300026, 108.29999, 96.20003, 108.39999, 96.20003, 108.39999);
		((GeneralPath) shape).curveTo(96.20003, 108.39999, 96.10003, 108.499985, 96.10003, 108.499985);
		((GeneralPath) shape).curveTo(96.10003, 108.499985, 96.10003, 108.499985, 96.10003, 108.499985);
		((GeneralPath) shape).curveTo(96.10003, 108.59998, 96.00003, 108.59998, 96.00003, 108.69998);
		((GeneralPath) shape).curveTo(95.90003, 108.79998, 95.80003, 108.89998, 95.70003, 109.09998);
		((GeneralPath) shape).curveTo(95.70003, 109.09998, 95.70003, 109.19998, 95.60003, 109.19998);
		((GeneralPath) shape).curveTo(95.60003, 109.29998, 95.50003, 109.29998, 95.50003, 109.29998);
		((GeneralPath) shape).curveTo(95.50003, 109.39998, 95.40003, 109.39998, 95.40003, 109.49998);
		((GeneralPath) shape).curveTo(95.30003, 109.599976, 95.200035, 109.79998, 95.10003, 109.89998);
		((GeneralPath) shape).curveTo(94.800026, 110.29998, 94.50003, 110.599976, 94.20003, 110.89998);
		((GeneralPath) shape).curveTo(93.800026, 111.29998, 93.400024, 111.69998, 92.900024, 111.99998);
		((GeneralPath) shape).curveTo(92.300026, 112.39998, 91.70003, 112.599976, 91.00002, 112.79998);
		((GeneralPath) shape).curveTo(91.00002, 112.79998, 90.900024, 112.79998, 90.900024, 112.79998);
		((GeneralPath) shape).curveTo(90.800026, 112.79998, 90.70003, 112.79998, 90.60002, 112.89998);
		((GeneralPath) shape).curveTo(90.60002, 112.89998, 90.50002, 112.89998, 90.50002, 112.89998);
		((GeneralPath) shape).curveTo(90.400024, 112.89998, 90.300026, 112.79998, 90.300026, 112.69998);
		((GeneralPath) shape).curveTo(90.20003, 112.39998, 90.10003, 111.999985, 90.00002, 111.59998);
		((GeneralPath) shape).curveTo(89.900024, 111.29998, 89.900024, 111.09998, 89.800026, 110.79998);
		((GeneralPath) shape).curveTo(89.800026, 110.69998, 89.800026, 110.69998, 89.800026, 110.59998);
		((GeneralPath) shape).curveTo(89.800026, 110.59998, 89.800026, 110.499985, 89.800026, 110.499985);
		((GeneralPath) shape).curveTo(89.800026, 110.499985, 89.800026, 110.39999, 89.900024, 110.39999);
		((GeneralPath) shape).curveTo(89.900024, 110.39999, 89.900024, 110.39999, 89.900024, 110.29999);
		((GeneralPath) shape).curveTo(89.900024, 110.19999, 90.00002, 110.19999, 90.00002, 110.09999);
		((GeneralPath) shape).curveTo(90.00002, 110.09999, 90.00002, 109.99999, 90.10002, 109.99999);
		((GeneralPath) shape).curveTo(90.20002, 109.899994, 90.20002, 109.799995, 90.30002, 109.799995);
		((GeneralPath) shape).curveTo(90.40002, 109.799995, 90.30002, 109.799995, 90.30002, 109.799995);
		((GeneralPath) shape).curveTo(90.20002, 109.799995, 90.30002, 109.799995, 90.30002, 109.799995);
		((GeneralPath) shape).curveTo(90.20002, 109.899994, 90.10002, 109.99999, 90.000015, 109.99999);
		((GeneralPath) shape).curveTo(90.000015, 109.99999, 89.90002, 109.99999, 89.90002, 110.09999);
		((GeneralPath) shape).curveTo(89.80002, 110.09999, 89.80002, 110.09999, 89.70002, 110.19999);
		((GeneralPath) shape).curveTo(89.70002, 110.19999, 89.60002, 110.19999, 89.60002, 110.19999);
		((GeneralPath) shape).curveTo(89.60002, 110.19999, 89.50002, 110.19999, 89.50002, 110.29999);
		((GeneralPath) shape).curveTo(89.50002, 110.29999, 89.400024, 110.29999, 89.400024, 110.29999);
		((GeneralPath) shape).curveTo(89.400024, 110.29999, 89.300026, 110.29999, 89.300026, 110.39999);
		((GeneralPath) shape).curveTo(89.300026, 110.39999, 89.20003, 110.39999, 89.20003, 110.499985);
		((GeneralPath) shape).curveTo(89.10003, 110.499985, 89.10003, 110.59998, 89.00003, 110.69998);
		((GeneralPath) shape).curveTo(88.70003, 110.999985, 88.60003, 111.39998, 88.50003, 111.69998);
		((GeneralPath) shape).curveTo(88.10003, 112.39998, 87.80003, 113.19998, 87.80003, 114.09998);
		((GeneralPath) shape).curveTo(87.700035, 114.29998, 87.700035, 114.499985, 87.700035, 114.59998);
		((GeneralPath) shape).curveTo(87.700035, 114.59998, 87.700035, 114.69998, 87.60004, 114.69998);
		((GeneralPath) shape).curveTo(87.10004, 115.09998, 86.60004, 115.39998, 86.10004, 115.79998);
		((GeneralPath) shape).curveTo(86.10004, 115.79998, 86.00004, 115.89998, 86.00004, 115.89998);
		((GeneralPath) shape).curveTo(86.00004, 115.89998, 85.90004, 115.99998, 85.90004, 115.99998);
		((GeneralPath) shape).curveTo(85.70004, 116.099976, 85.50004, 116.199974, 85.40004, 116.29998);
		((GeneralPath) shape).curveTo(85.30004, 116.29998, 85.30004, 116.39998, 85.20004, 116.39998);
		((GeneralPath) shape).curveTo(85.20004, 116.39998, 85.100044, 116.39998, 85.100044, 116.49998);
		((GeneralPath) shape).curveTo(85.100044, 116.49998, 85.000046, 116.49998, 85.000046, 116.599976);
		((GeneralPath) shape).curveTo(85.000046, 116.599976, 84.90005, 116.599976, 84.90005, 116.699974);
		((GeneralPath) shape).curveTo(84.80005, 116.699974, 84.80005, 116.79997, 84.70005, 116.79997);
		((GeneralPath) shape).curveTo(84.70005, 116.79997, 84.60005, 116.89997, 84.60005, 116.89997);
		((GeneralPath) shape).curveTo(84.00005, 117.49997, 83.20005, 117.49997, 82.400055, 117.59997);
		((GeneralPath) shape).curveTo(81.50005, 117.69997, 80.60005, 117.89997, 79.70006, 117.89997);
		((GeneralPath) shape).curveTo(79.60006, 117.89997, 79.400055, 117.99997, 79.30006, 117.99997);
		((GeneralPath) shape).curveTo(79.20006, 118.09997, 79.20006, 118.19997, 79.10006, 118.29997);
		((GeneralPath) shape).curveTo(79.10006, 118.29997, 79.10006, 118.39997, 79.10006, 118.39997);
		((GeneralPath) shape).curveTo(79.10006, 118.39997, 79.10006, 118.49997, 79.10006, 118.49997);
		((GeneralPath) shape).curveTo(79.10006, 118.59997, 79.00006, 118.69997, 79.00006, 118.69997);
		((GeneralPath) shape).curveTo(79.00006, 118.799965, 79.00006, 118.799965, 79.00006, 118.89996);
		((GeneralPath) shape).curveTo(79.00006, 118.99996, 78.90006, 119.09996, 78.90006, 119.19997);
		((GeneralPath) shape).curveTo(78.90006, 119.19997, 78.90006, 119.299965, 78.90006, 119.299965);
		((GeneralPath) shape).curveTo(78.90006, 119.299965, 78.90006, 119.39996, 78.90006, 119.39996);
		((GeneralPath) shape).curveTo(78.700066, 119.89996, 78.200066, 119.89996, 77.800064, 120.09996);
		((GeneralPath) shape).curveTo(77.50006, 120.19996, 77.200066, 120.39996, 76.90006, 120.59996);
		((GeneralPath) shape).curveTo(76.800064, 120.69996, 76.700066, 120.69996, 76.60006, 120.79996);
		((GeneralPath) shape).curveTo(76.60006, 120.79996, 76.50006, 120.79996, 76.50006, 120.899956);
		((GeneralPath) shape).curveTo(76.50006, 120.899956, 76.40006, 120.899956, 76.40006, 120.999954);
		((GeneralPath) shape).curveTo(76.40006, 120.999954, 76.40006, 120.999954, 76.40006, 120.999954);
		((GeneralPath) shape).curveTo(76.40006, 120.999954, 76.300064, 121.09995, 76.300064, 121.09995);
		((GeneralPath) shape).curveTo(76.300064, 121.09995, 76.300064, 121.09995, 76.300064, 121.09995);
		((GeneralPath) shape).curveTo(76.300064, 121.09995, 76.200066, 121.19995, 76.200066, 121.19995);
		((GeneralPath) shape).curveTo(76.200066, 121.19995, 76.200066, 121.19995, 76.200066, 121.19995);
		((GeneralPath) shape).curveTo(76.10007, 121.29995, 75.90006, 121.499954, 75.800064, 121.59995);
		((GeneralPath) shape).curveTo(75.700066, 121.69995, 75.700066, 121.69995, 75.60007, 121.79995);
		((GeneralPath) shape).curveTo(75.60007, 121.89995, 75.50007, 121.89995, 75.50007, 121.99995);
		((GeneralPath) shape).curveTo(75.50007, 121.99995, 75.50007, 122.099945, 75.50007, 122.099945);
		((GeneralPath) shape).curveTo(75.50007, 122.099945, 75.50007, 122.19994, 75.50007, 122.19994);
		((GeneralPath) shape).curveTo(75.40007, 122.39994, 75.40007, 122.49995, 75.200066, 122.599945);
		((GeneralPath) shape).curveTo(75.10007, 122.599945, 74.90006, 122.69994, 74.800064, 122.69994);
		((GeneralPath) shape).curveTo(74.60007, 122.69994, 74.40006, 122.69994, 74.200066, 122.79994);
		((GeneralPath) shape).curveTo(74.10007, 122.79994, 73.90006, 122.79994, 73.800064, 122.79994);
		((GeneralPath) shape).curveTo(73.60007, 122.79994, 73.40006, 122.79994, 73.200066, 122.89994);
		((GeneralPath) shape).curveTo(73.10007, 122.89994, 72.90006, 122.89994, 72.800064, 122.89994);
		((GeneralPath) shape).curveTo(72.60007, 122.89994, 72.300064, 122.89994, 72.10007, 122.89994);
		((GeneralPath) shape).curveTo(72.00007, 122.89994, 72.00007, 122.89994, 71.90007, 122.89994);
		((GeneralPath) shape).curveTo(71.80007, 122.89994, 71.80007, 122.89994, 71.70007, 122.89994);
		((GeneralPath) shape).curveTo(71.600075, 122.89994, 71.600075, 122.89994, 71.50008, 122.89994);
		((GeneralPath) shape).curveTo(71.30008, 122.89994, 71.00008, 122.89994, 70.80008, 122.99994);
		((GeneralPath) shape).curveTo(70.70008, 122.99994, 70.60008, 122.99994, 70.50008, 122.99994);
		((GeneralPath) shape).curveTo(70.30008, 122.99994, 70.20007, 122.99994, 70.100075, 122.79994);
		((GeneralPath) shape).curveTo(70.100075, 122.599945, 70.30007, 122.599945, 70.40008, 122.49994);
		((GeneralPath) shape).curveTo(70.600075, 122.39994, 70.80008, 122.29994, 70.90008, 122.199936);
		((GeneralPath) shape).curveTo(71.00008, 122.199936, 71.100075, 122.09994, 71.100075, 122.09994);
		((GeneralPath) shape).curveTo(71.30007, 121.99994, 71.40008, 121.89994, 71.600075, 121.799934);
		((GeneralPath) shape).curveTo(71.90008, 121.699936, 72.100075, 121.49993, 72.40008, 121.299934);
		((GeneralPath) shape).curveTo(72.50008, 121.199936, 72.600075, 121.199936, 72.70008, 121.09994);
		((GeneralPath) shape).curveTo(72.80008, 121.09994, 72.90008, 120.99994, 72.90008, 120.99994);
		((GeneralPath) shape).curveTo(73.00008, 120.99994, 73.00008, 120.89994, 73.100075, 120.89994);
		((GeneralPath) shape).curveTo(73.20007, 120.89994, 73.20007, 120.79994, 73.30007, 120.79994);
		((GeneralPath) shape).curveTo(73.40007, 120.69994, 73.600075, 120.599945, 73.40007, 120.39994);
		((GeneralPath) shape).curveTo(73.30007, 120.29994, 73.30007, 120.19994, 73.20007, 120.19994);
		((GeneralPath) shape).curveTo(73.20007, 120.19994, 73.100075, 120.099945, 73.100075, 120.099945);
		((GeneralPath) shape).curveTo(73.100075, 120.099945, 73.100075, 120.099945, 73.100075, 120.099945);
		((GeneralPath) shape).curveTo(73.100075, 120.099945, 73.00008, 119.99995, 73.00008, 119.99995);
		((GeneralPath) shape).curveTo(73.00008, 119.99995, 72.90008, 119.89995, 72.90008, 119.89995);
		((GeneralPath) shape).curveTo(72.80008, 119.79995, 72.600075, 119.69995, 72.50008, 119.49995);
		((GeneralPath) shape).curveTo(72.40008, 119.39995, 72.30008, 119.19994, 72.20007, 119.099945);
		((GeneralPath) shape).curveTo(72.20007, 119.099945, 72.100075, 118.99995, 72.100075, 118.99995);
		((GeneralPath) shape).curveTo(72.100075, 118.99995, 72.00008, 118.89995, 72.00008, 118.89995);
		((GeneralPath) shape).curveTo(71.90008, 118.79995, 71.90008, 118.79995, 71.90008, 118.69995);
		((GeneralPath) shape).curveTo(71.90008, 118.69995, 71.90008, 118.59995, 71.90008, 118.59995);
		((GeneralPath) shape).curveTo(71.90008, 118.499954, 72.00008, 118.399956, 72.00008, 118.399956);
		((GeneralPath) shape).curveTo(72.00008, 118.29996, 72.100075, 118.29996, 72.100075, 118.19996);
		((GeneralPath) shape).curveTo(72.100075, 118.09996, 72.20007, 118.09996, 72.20007, 117.99996);
		((GeneralPath) shape).curveTo(72.20007, 117.89996, 72.30007, 117.89996, 72.30007, 117.799965);
		((GeneralPath) shape).curveTo(72.30007, 117.69997, 72.40007, 117.59997, 72.40007, 117.59997);
		((GeneralPath) shape).curveTo(72.50007, 117.49997, 72.50007, 117.39997, 72.60007, 117.19997);
		((GeneralPath) shape).curveTo(72.60007, 117.09997, 72.700066, 116.99997, 72.700066, 116.99997);
		((GeneralPath) shape).curveTo(72.700066, 116.89997, 72.800064, 116.89997, 72.800064, 116.79997);
		((GeneralPath) shape).curveTo(72.800064, 116.699974, 72.90006, 116.699974, 72.90006, 116.599976);
		((GeneralPath) shape).curveTo(72.90006, 116.599976, 72.90006, 116.49998, 72.90006, 116.49998);
		((GeneralPath) shape).curveTo(72.90006, 116.39998, 73.00006, 116.39998, 73.00006, 116.29998);
		((GeneralPath) shape).curveTo(73.00006, 116.29998, 73.00006, 116.29998, 73.00006, 116.19998);
		((GeneralPath) shape).curveTo(73.00006, 116.19998, 73.00006, 116.19998, 73.00006, 116.09998);
		((GeneralPath) shape).curveTo(73.00006, 116.09998, 73.00006, 115.999985, 73.10006, 115.999985);
		((GeneralPath) shape).curveTo(73.20006, 115.79999, 73.30006, 115.69998, 73.30006, 115.499985);
		((GeneralPath) shape).curveTo(73.400055, 115.19998, 73.60006, 114.999985, 73.70006, 114.69998);
		((GeneralPath) shape).curveTo(73.80006, 114.59998, 73.80006, 114.39998, 73.900055, 114.29998);
		((GeneralPath) shape).curveTo(73.900055, 114.19998, 74.00005, 114.19998, 74.00005, 114.09998);
		((GeneralPath) shape).curveTo(74.00005, 114.09998, 74.00005, 113.999985, 74.10005, 113.999985);
		((GeneralPath) shape).curveTo(74.10005, 113.89999, 74.20005, 113.89999, 74.20005, 113.79999);
		((GeneralPath) shape).curveTo(74.20005, 113.69999, 74.30005, 113.69999, 74.30005, 113.59999);
		((GeneralPath) shape).curveTo(74.30005, 113.49999, 74.40005, 113.399994, 74.40005, 113.29999);
		((GeneralPath) shape).curveTo(74.40005, 113.19999, 74.500046, 113.09999, 74.500046, 113.09999);
		((GeneralPath) shape).curveTo(74.600044, 112.99999, 74.600044, 112.79999, 74.70004, 112.69999);
		((GeneralPath) shape).curveTo(74.80004, 112.59999, 74.80004, 112.49999, 74.90004, 112.29999);
		((GeneralPath) shape).curveTo(74.90004, 112.19999, 75.00004, 112.19999, 75.00004, 112.09999);
		((GeneralPath) shape).curveTo(75.00004, 111.99999, 75.10004, 111.99999, 75.10004, 111.899994);
		((GeneralPath) shape).curveTo(75.10004, 111.899994, 75.10004, 111.799995, 75.200035, 111.799995);
		((GeneralPath) shape).curveTo(75.200035, 111.7, 75.30003, 111.7, 75.30003, 111.6);
		((GeneralPath) shape).curveTo(75.30003, 111.5, 75.40003, 111.5, 75.40003, 111.4);
		((GeneralPath) shape).curveTo(75.40003, 111.3, 75.50003, 111.3, 75.50003, 111.200005);
		((GeneralPath) shape).curveTo(75.50003, 111.100006, 75.50003, 111.100006, 75.60003, 111.00001);
		((GeneralPath) shape).curveTo(75.60003, 111.00001, 75.60003, 110.90001, 75.70003, 110.90001);
		((GeneralPath) shape).curveTo(75.70003, 110.80001, 75.800026, 110.80001, 75.800026, 110.70001);
		((GeneralPath) shape).curveTo(75.800026, 110.60001, 75.900024, 110.500015, 75.900024, 110.500015);
		((GeneralPath) shape).curveTo(76.00002, 110.30002, 76.00002, 110.20001, 76.10002, 110.000015);
		((GeneralPath) shape).curveTo(76.20002, 109.90002, 76.20002, 109.70001, 76.30002, 109.60001);
		((GeneralPath) shape).curveTo(76.30002, 109.500015, 76.40002, 109.500015, 76.40002, 109.40002);
		((GeneralPath) shape).curveTo(76.40002, 109.30002, 76.500015, 109.30002, 76.500015, 109.20002);
		((GeneralPath) shape).curveTo(76.500015, 109.10002, 76.60001, 109.10002, 76.60001, 109.00002);
		((GeneralPath) shape).curveTo(76.60001, 108.900024, 76.70001, 108.900024, 76.70001, 108.800026);
		((GeneralPath) shape).curveTo(76.70001, 108.800026, 76.70001, 108.800026, 76.70001, 108.70003);
		((GeneralPath) shape).curveTo(76.70001, 108.70003, 76.70001, 108.70003, 76.70001, 108.60003);
		((GeneralPath) shape).curveTo(76.70001, 108.50003, 76.80001, 108.50003, 76.80001, 108.40003);
		((GeneralPath) shape).curveTo(76.80001, 108.30003, 76.90001, 108.200035, 76.90001, 108.200035);
		((GeneralPath) shape).curveTo(77.00001, 108.00004, 76.90001, 107.90003, 76.90001, 107.700035);
		((GeneralPath) shape).curveTo(76.90001, 107.60004, 76.90001, 107.50004, 76.90001, 107.40003);
		((GeneralPath) shape).curveTo(76.90001, 106.00003, 76.80001, 104.60003, 77.00001, 103.200035);
		((GeneralPath) shape).curveTo(77.00001, 102.90003, 77.100006, 102.700035, 77.100006, 102.40003);
		((GeneralPath) shape).curveTo(77.100006, 102.30003, 77.100006, 102.30003, 77.100006, 102.200035);
		((GeneralPath) shape).curveTo(77.100006, 102.00004, 77.200005, 101.90003, 77.200005, 101.700035);
		((GeneralPath) shape).curveTo(77.200005, 101.700035, 77.200005, 101.60004, 77.200005, 101.60004);
		((GeneralPath) shape).curveTo(77.200005, 101.50004, 77.3, 101.40004, 77.3, 101.30003);
		((GeneralPath) shape).curveTo(77.3, 101.30003, 77.3, 101.200035, 77.3, 101.200035);
		((GeneralPath) shape).curveTo(77.3, 101.10004, 77.4, 101.00004, 77.4, 100.90003);
		((GeneralPath) shape).curveTo(77.4, 100.90003, 77.4, 100.80003, 77.4, 100.80003);
		((GeneralPath) shape).curveTo(77.4, 100.700035, 77.5, 100.60004, 77.5, 100.50003);
		((GeneralPath) shape).curveTo(77.5, 100.50003, 77.5, 100.40003, 77.5, 100.40003);
		((GeneralPath) shape).curveTo(77.5, 100.30003, 77.6, 100.200035, 77.6, 100.10003);
		((GeneralPath) shape).curveTo(77.9, 99.50003, 77.4, 99.40003, 77.1, 99.20003);
		((GeneralPath) shape).curveTo(77.0, 99.10003, 76.9, 99.10003, 76.7, 99.00003);
		((GeneralPath) shape).curveTo(75.7, 98.20003, 74.5, 97.80003, 73.1, 97.70003);
		((GeneralPath) shape).curveTo(73.0, 97.70003, 73.0, 97.70003, 72.9, 97.70003);
		((GeneralPath) shape).curveTo(72.700005, 97.60003, 72.6, 97.60003, 72.4, 97.60003);
		((GeneralPath) shape).curveTo(72.3, 97.60003, 72.200005, 97.60003, 72.200005, 97.60003);
		((GeneralPath) shape).curveTo(72.00001, 97.50003, 71.9, 97.50003, 71.700005, 97.50003);
		((GeneralPath) shape).curveTo(71.600006, 97.50003, 71.600006, 97.50003, 71.50001, 97.50003);
		((GeneralPath) shape).curveTo(71.40001, 97.50003, 71.200005, 97.40003, 71.100006, 97.40003);
		((GeneralPath) shape).curveTo(71.00001, 97.40003, 70.90001, 97.40003, 70.90001, 97.40003);
		((GeneralPath) shape).curveTo(70.70001, 97.30003, 70.50001, 97.30003, 70.40001, 97.10003);
		((GeneralPath) shape).curveTo(70.20001, 96.60003, 70.20001, 96.00003, 70.100006, 95.50003);
		((GeneralPath) shape).curveTo(70.100006, 95.40003, 70.100006, 95.40003, 70.100006, 95.30003);
		((GeneralPath) shape).curveTo(70.100006, 95.200035, 70.100006, 95.00003, 70.00001, 94.90003);
		((GeneralPath) shape).curveTo(70.00001, 94.80003, 70.00001, 94.80003, 70.00001, 94.700035);
		((GeneralPath) shape).curveTo(70.00001, 94.60004, 70.00001, 94.40003, 69.90001, 94.30003);
		((GeneralPath) shape).curveTo(69.90001, 94.30003, 69.90001, 94.200035, 69.90001, 94.200035);
		((GeneralPath) shape).curveTo(69.90001, 94.10004, 69.90001, 93.90003, 69.80001, 93.80003);
		((GeneralPath) shape).curveTo(69.70001, 93.60004, 69.50001, 93.50003, 69.30001, 93.40003);
		((GeneralPath) shape).curveTo(68.80001, 92.90003, 68.20001, 92.50003, 67.60001, 92.00003);
		((GeneralPath) shape).curveTo(67.20001, 91.70003, 66.90002, 91.40003, 67.000015, 90.90003);
		((GeneralPath) shape).curveTo(67.000015, 90.700035, 67.000015, 90.60003, 66.90002, 90.40003);
		((GeneralPath) shape).curveTo(66.80002, 89.90003, 66.90002, 89.50003, 66.80002, 89.00003);
		((GeneralPath) shape).curveTo(66.80002, 88.70003, 66.60002, 88.50003, 66.40002, 88.30003);
		((GeneralPath) shape).curveTo(65.90002, 87.90003, 65.500015, 87.50003, 65.000015, 87.10004);
		((GeneralPath) shape).curveTo(64.90002, 87.10004, 64.90002, 87.00004, 64.80002, 87.00004);
		((GeneralPath) shape).curveTo(64.80002, 87.00004, 64.70002, 86.90004, 64.70002, 86.90004);
		((GeneralPath) shape).curveTo(64.70002, 86.90004, 64.60002, 86.80004, 64.60002, 86.80004);
		((GeneralPath) shape).curveTo(64.60002, 86.80004, 64.50002, 86.70004, 64.50002, 86.70004);
		((GeneralPath) shape).curveTo(64.50002, 86.70004, 64.400024, 86.600044, 64.400024, 86.600044);
		((GeneralPath) shape).curveTo(64.400024, 86.600044, 64.300026, 86.500046, 64.300026, 86.500046);
		((GeneralPath) shape).curveTo(64.300026, 86.500046, 64.20003, 86.40005, 64.20003, 86.40005);
		((GeneralPath) shape).curveTo(64.10003, 86.40005, 64.10003, 86.30005, 64.00003, 86.30005);
		((GeneralPath) shape).curveTo(64.00003, 86.30005, 63.900032, 86.20005, 63.900032, 86.20005);
		((GeneralPath) shape).curveTo(63.900032, 86.20005, 63.900032, 86.20005, 63.800034, 86.20005);
		((GeneralPath) shape).curveTo(63.800034, 86.20005, 63.700035, 86.10005, 63.700035, 86.10005);
		((GeneralPath) shape).curveTo(63.700035, 86.10005, 63.700035, 86.10005, 63.700035, 86.00005);
		((GeneralPath) shape).curveTo(63.700035, 85.900055, 63.600037, 85.900055, 63.600037, 85.80006);
		((GeneralPath) shape).curveTo(63.50004, 85.20006, 63.800037, 84.60006, 63.800037, 84.00005);
		((GeneralPath) shape).curveTo(63.900036, 83.60005, 63.900036, 83.20005, 64.00004, 82.80006);
		((GeneralPath) shape).curveTo(64.10004, 82.50005, 64.40004, 82.50005, 64.60004, 82.400055);
		((GeneralPath) shape).curveTo(65.00004, 82.30006, 65.40004, 82.20006, 65.80003, 82.00005);
		((GeneralPath) shape).curveTo(66.40003, 81.80006, 66.40003, 81.80006, 66.00003, 81.400055);
		((GeneralPath) shape).curveTo(65.70003, 81.10005, 65.40003, 80.80006, 65.20003, 80.60005);
		((GeneralPath) shape).curveTo(64.800026, 80.20005, 64.400024, 79.80005, 64.00003, 79.400055);
		((GeneralPath) shape).curveTo(64.00003, 79.400055, 63.900032, 79.30006, 63.900032, 79.30006);
		((GeneralPath) shape).curveTo(63.900032, 79.30006, 63.800034, 79.20006, 63.800034, 79.20006);
		((GeneralPath) shape).curveTo(63.800034, 79.20006, 63.800034, 79.20006, 63.800034, 79.20006);
		((GeneralPath) shape).curveTo(63.800034, 79.20006, 63.700035, 79.10006, 63.700035, 79.10006);
		((GeneralPath) shape).curveTo(63.700035, 79.10006, 63.700035, 79.00006, 63.600037, 79.00006);
		((GeneralPath) shape).curveTo(63.600037, 79.00006, 63.600037, 78.90006, 63.600037, 78.90006);
		((GeneralPath) shape).curveTo(63.600037, 78.90006, 63.600037, 78.800064, 63.700035, 78.800064);
		((GeneralPath) shape).curveTo(63.700035, 78.700066, 63.800034, 78.700066, 63.800034, 78.700066);
		((GeneralPath) shape).curveTo(64.10004, 78.50007, 64.30003, 78.300064, 64.60004, 78.10007);
		((GeneralPath) shape).curveTo(64.80003, 78.00007, 65.00004, 77.800064, 65.200035, 77.700066);
		((GeneralPath) shape).curveTo(66.00004, 76.90006, 67.00004, 76.50007, 68.10004, 76.300064);
		((GeneralPath) shape).curveTo(68.700035, 76.200066, 68.700035, 76.200066, 68.30003, 75.700066);
		((GeneralPath) shape).curveTo(68.00003, 75.300064, 67.60004, 75.00007, 67.30003, 74.60007);
		((GeneralPath) shape).curveTo(67.10004, 74.300064, 66.700035, 74.10007, 66.80003, 73.60007);
		((GeneralPath) shape).curveTo(66.80003, 73.60007, 66.90003, 73.50007, 66.90003, 73.50007);
		((GeneralPath) shape).curveTo(66.90003, 73.50007, 67.00003, 73.40007, 67.00003, 73.40007);
		((GeneralPath) shape).curveTo(67.00003, 73.40007, 67.00003, 73.40007, 67.00003, 73.40007);
		((GeneralPath) shape).curveTo(67.00003, 73.40007, 67.10003, 73.30007, 67.10003, 73.30007);
		((GeneralPath) shape).curveTo(67.10003, 73.30007, 67.20003, 73.30007, 67.20003, 73.20007);
		((GeneralPath) shape).curveTo(67.20003, 73.20007, 67.300026, 73.100075, 67.300026, 73.100075);
		((GeneralPath) shape).curveTo(67.300026, 73.100075, 67.400024, 73.100075, 67.400024, 73.00008);
		((GeneralPath) shape).curveTo(67.400024, 73.00008, 67.50002, 72.90008, 67.50002, 72.90008);
		((GeneralPath) shape).curveTo(67.50002, 72.90008, 67.50002, 72.90008, 67.50002, 72.90008);
		((GeneralPath) shape).curveTo(67.50002, 72.90008, 67.60002, 72.80008, 67.60002, 72.80008);
		((GeneralPath) shape).curveTo(67.60002, 72.80008, 67.70002, 72.80008, 67.70002, 72.70008);
		((GeneralPath) shape).curveTo(67.70002, 72.70008, 67.80002, 72.60008, 67.80002, 72.60008);
		((GeneralPath) shape).curveTo(67.80002, 72.60008, 67.90002, 72.60008, 67.90002, 72.500084);
		((GeneralPath) shape).curveTo(67.90002, 72.500084, 68.000015, 72.400085, 68.000015, 72.400085);
		((GeneralPath) shape).curveTo(68.000015, 72.400085, 68.000015, 72.400085, 68.000015, 72.400085);
		((GeneralPath) shape).curveTo(68.000015, 72.400085, 68.10001, 72.30009, 68.10001, 72.30009);
		((GeneralPath) shape).curveTo(68.10001, 72.30009, 68.20001, 72.30009, 68.20001, 72.20009);
		((GeneralPath) shape).curveTo(68.20001, 72.20009, 68.30001, 72.10009, 68.30001, 72.10009);
		((GeneralPath) shape).curveTo(68.30001, 72.10009, 68.40001, 72.00009, 68.40001, 72.00009);
		((GeneralPath) shape).curveTo(68.40001, 72.00009, 68.50001, 71.90009, 68.50001, 71.90009);
		((GeneralPath) shape).curveTo(68.50001, 71.90009, 68.50001, 71.90009, 68.50001, 71.90009);
		((GeneralPath) shape).curveTo(68.50001, 71.90009, 68.600006, 71.800095, 68.600006, 71.800095);
		((GeneralPath) shape).curveTo(68.600006, 71.800095, 68.700005, 71.700096, 68.700005, 71.700096);
		((GeneralPath) shape).curveTo(68.8, 71.6001, 68.9, 71.5001, 69.100006, 71.40009);
		((GeneralPath) shape).curveTo(69.100006, 71.40009, 69.200005, 71.300095, 69.200005, 71.300095);
		((GeneralPath) shape).curveTo(69.50001, 71.1001, 69.8, 70.90009, 69.9, 70.50009);
		((GeneralPath) shape).curveTo(69.9, 70.50009, 69.9, 70.40009, 69.9, 70.40009);
		((GeneralPath) shape).curveTo(69.9, 70.300095, 70.0, 70.200096, 70.0, 70.10009);
		((GeneralPath) shape).curveTo(70.0, 70.10009, 70.0, 70.00009, 70.0, 70.00009);
		((GeneralPath) shape).curveTo(70.0, 69.90009, 70.1, 69.800095, 70.1, 69.800095);
		((GeneralPath) shape).curveTo(70.1, 69.800095, 70.1, 69.700096, 70.1, 69.700096);
		((GeneralPath) shape).curveTo(70.1, 69.6001, 70.2, 69.5001, 70.2, 69.5001);
		((GeneralPath) shape).curveTo(70.2, 69.5001, 70.2, 69.4001, 70.2, 69.4001);
		((GeneralPath) shape).curveTo(70.2, 69.3001, 70.299995, 69.2001, 70.299995, 69.2001);
		((GeneralPath) shape).curveTo(70.299995, 69.2001, 70.299995, 69.100105, 70.299995, 69.100105);
		((GeneralPath) shape).curveTo(70.399994, 68.90011, 70.399994, 68.8001, 70.399994, 68.600105);
		((GeneralPath) shape).curveTo(70.399994, 68.600105, 70.399994, 68.50011, 70.399994, 68.50011);
		((GeneralPath) shape).curveTo(70.399994, 68.40011, 70.49999, 68.30011, 70.49999, 68.2001);
		((GeneralPath) shape).curveTo(70.899994, 67.00011, 71.49999, 65.9001, 72.09999, 64.8001);
		((GeneralPath) shape).curveTo(72.29999, 64.5001, 72.399994, 64.100105, 72.399994, 63.700104);
		((GeneralPath) shape).curveTo(72.399994, 63.000103, 72.49999, 62.300102, 72.299995, 61.500103);
		((GeneralPath) shape).curveTo(72.2, 60.900105, 72.299995, 60.700104, 72.799995, 60.700104);
		((GeneralPath) shape).curveTo(73.399994, 60.600105, 73.7, 60.300102, 73.899994, 59.800102);
		((GeneralPath) shape).curveTo(73.99999, 59.6001, 74.09999, 59.4001, 74.2, 59.200104);
		((GeneralPath) shape).curveTo(74.2, 59.200104, 74.2, 59.100105, 74.299995, 59.100105);
		((GeneralPath) shape).curveTo(74.299995, 59.000107, 74.399994, 59.000107, 74.399994, 58.900105);
		((GeneralPath) shape).curveTo(74.399994, 58.900105, 74.399994, 58.800106, 74.49999, 58.800106);
		((GeneralPath) shape).curveTo(74.49999, 58.700108, 74.59999, 58.700108, 74.59999, 58.600105);
		((GeneralPath) shape).curveTo(74.69999, 58.200104, 74.99999, 58.100105, 75.399994, 58.000107);
		((GeneralPath) shape).curveTo(75.99999, 57.90011, 76.49999, 57.90011, 77.09999, 57.700108);
		((GeneralPath) shape).curveTo(77.49999, 57.60011, 77.899994, 57.60011, 78.29999, 57.700108);
		((GeneralPath) shape).curveTo(79.29999, 57.90011, 80.39999, 58.10011, 81.499985, 58.300106);
		((GeneralPath) shape).curveTo(81.69998, 58.300106, 81.999985, 58.400105, 82.09998, 58.500107);
		((GeneralPath) shape).curveTo(82.29998, 58.800106, 82.19998, 59.000107, 82.19998, 59.300106);
		((GeneralPath) shape).curveTo(82.19998, 59.900105, 82.29998, 59.900105, 82.79998, 59.900105);
		((GeneralPath) shape).curveTo(83.89998, 59.800106, 84.99998, 59.700104, 85.99998, 59.600105);
		((GeneralPath) shape).curveTo(86.199974, 59.600105, 86.39998, 59.600105, 86.599976, 59.700104);
		((GeneralPath) shape).curveTo(87.199974, 60.000103, 87.79997, 60.300102, 88.49998, 60.500103);
		((GeneralPath) shape).curveTo(89.49998, 61.000103, 90.49998, 61.300102, 91.39998, 61.800102);
		((GeneralPath) shape).curveTo(91.49998, 61.800102, 91.599976, 61.9001, 91.69998, 61.9001);
		((GeneralPath) shape).curveTo(91.69998, 61.9001, 91.79998, 61.9001, 91.79998, 62.0001);
		((GeneralPath) shape).curveTo(92.29998, 62.2001, 92.59998, 62.7001, 92.89998, 63.0001);
		((GeneralPath) shape).curveTo(92.99998, 63.100098, 93.099976, 63.2001, 93.099976, 63.2001);
		((GeneralPath) shape).curveTo(93.099976, 63.2001, 93.199974, 63.2001, 93.199974, 63.3001);
		((GeneralPath) shape).curveTo(93.199974, 63.3001, 93.29997, 63.3001, 93.29997, 63.400097);
		((GeneralPath) shape).curveTo(93.29997, 63.400097, 93.29997, 63.400097, 93.29997, 63.400097);
		((GeneralPath) shape).curveTo(93.29997, 63.400097, 93.39997, 63.500095, 93.39997, 63.500095);
		((GeneralPath) shape).curveTo(93.39997, 63.500095, 93.39997, 63.500095, 93.39997, 63.500095);
		((GeneralPath) shape).curveTo(93.39997, 63.500095, 93.49997, 63.600094, 93.49997, 63.600094);
		((GeneralPath) shape).curveTo(93.49997, 63.600094, 93.49997, 63.600094, 93.49997, 63.600094);
		((GeneralPath) shape).curveTo(93.49997, 63.600094, 93.59997, 63.600094, 93.59997, 63.700092);
		((GeneralPath) shape).curveTo(93.59997, 63.700092, 93.59997, 63.700092, 93.59997, 63.700092);
		((GeneralPath) shape).curveTo(93.59997, 63.700092, 93.69997, 63.700092, 93.69997, 63.80009);
		((GeneralPath) shape).curveTo(93.69997, 63.80009, 93.69997, 63.80009, 93.69997, 63.80009);
		((GeneralPath) shape).curveTo(93.69997, 63.80009, 93.799965, 63.90009, 93.799965, 63.90009);
		((GeneralPath) shape).curveTo(93.799965, 63.90009, 93.799965, 63.90009, 93.799965, 63.90009);
		((GeneralPath) shape).curveTo(93.799965, 63.90009, 93.89996, 64.00009, 93.89996, 64.00009);
		((GeneralPath) shape).curveTo(93.89996, 64.00009, 93.89996, 64.00009, 93.99996, 64.00009);
		((GeneralPath) shape).curveTo(93.99996, 64.00009, 94.09996, 64.00009, 94.09996, 64.10009);
		((GeneralPath) shape).curveTo(94.09996, 64.10009, 94.09996, 64.10009, 94.19996, 64.10009);
		((GeneralPath) shape).curveTo(94.49996, 64.10009, 94.79996, 64.10009, 95.09996, 64.10009);
		((GeneralPath) shape).curveTo(95.29996, 64.10009, 95.49996, 64.10009, 95.69996, 64.10009);
		((GeneralPath) shape).curveTo(96.19996, 64.20009, 96.79996, 64.10009, 97.29996, 64.20009);
		((GeneralPath) shape).curveTo(97.399956, 64.20009, 97.499954, 64.20009, 97.59996, 64.20009);
		((GeneralPath) shape).curveTo(98.09996, 64.400085, 98.49996, 64.900085, 98.99996, 65.20009);
		((GeneralPath) shape).curveTo(99.59996, 65.70009, 100.19996, 66.20009, 100.69996, 66.900085);
		((GeneralPath) shape).curveTo(101.29996, 67.60008, 101.49996, 68.500084, 101.899956, 69.30009);
		((GeneralPath) shape).curveTo(101.999954, 69.500084, 102.09995, 69.60009, 102.19996, 69.70009);
		((GeneralPath) shape).curveTo(102.29996, 69.80009, 102.29996, 69.900085, 102.399956, 70.00009);
		((GeneralPath) shape).lineTo(102.399956, 70.00009);
		((GeneralPath) shape).curveTo(102.399956, 70.00009, 102.499954, 70.10009, 102.499954, 70.10009);
		((GeneralPath) shape).lineTo(102.499954, 70.10009);
		((GeneralPath) shape).curveTo(102.499954, 70.10009, 102.59995, 70.20009, 102.59995, 70.20009);
		((GeneralPath) shape).lineTo(102.59995, 70.20009);
		((GeneralPath) shape).curveTo(102.59995, 70.20009, 102.69995, 70.30009, 102.69995, 70.30009);
		((GeneralPath) shape).lineTo(102.69995, 70.30009);
		((GeneralPath) shape).curveTo(102.69995, 70.30009, 102.79995, 70.400085, 102.79995, 70.400085);
		((GeneralPath) shape).lineTo(102.79995, 70.400085);
		((GeneralPath) shape).curveTo(102.79995, 70.400085, 102.89995, 70.500084, 102.89995, 70.500084);
		((GeneralPath) shape).lineTo(102.89995, 70.500084);
		((GeneralPath) shape).curveTo(102.89995, 70.500084, 102.99995, 70.60008, 102.99995, 70.60008);
		((GeneralPath) shape).lineTo(102.99995, 70.60008);
		((GeneralPath) shape).curveTo(102.99995, 70.60008, 103.099945, 70.70008, 103.099945, 70.70008);
		((GeneralPath) shape).lineTo(103.099945, 70.70008);
		((GeneralPath) shape).curveTo(103.099945, 70.70008, 103.19994, 70.80008, 103.19994, 70.80008);
		((GeneralPath) shape).lineTo(103.19994, 70.80008);
		((GeneralPath) shape).curveTo(103.19994, 70.80008, 103.29994, 70.90008, 103.29994, 70.90008);
		((GeneralPath) shape).lineTo(103.29994, 70.90008);
		((GeneralPath) shape).curveTo(103.29994, 70.90008, 103.39994, 71.00008, 103.39994, 71.00008);
		((GeneralPath) shape).curveTo(103.39994, 71.00008, 103.39994, 71.00008, 103.39994, 71.00008);
		((GeneralPath) shape).curveTo(103.69994, 71.20007, 103.59994, 71.50008, 103.49994, 71.80008);
		((GeneralPath) shape).curveTo(103.29994, 72.50008, 103.09994, 73.20008, 102.89994, 73.90008);
		((GeneralPath) shape).curveTo(102.79994, 74.20008, 102.89994, 74.40008, 103.09994, 74.600075);
		((GeneralPath) shape).curveTo(103.39994, 74.80007, 103.59994, 75.100075, 103.89994, 75.30007);
		((GeneralPath) shape).curveTo(104.29994, 75.70007, 104.69994, 76.00007, 105.09994, 76.40007);
		((GeneralPath) shape).curveTo(105.199936, 76.50007, 105.299934, 76.60007, 105.39994, 76.50007);
		((GeneralPath) shape).curveTo(105.79994, 76.60007, 106.19994, 76.50007, 106.59994, 76.60007);
		((GeneralPath) shape).curveTo(106.699936, 76.60007, 106.89994, 76.60007, 106.99994, 76.60007);
		((GeneralPath) shape).curveTo(107.09994, 76.60007, 107.199936, 76.700066, 107.29994, 76.700066);
		((GeneralPath) shape).curveTo(107.79994, 76.60007, 108.099945, 76.90006, 108.39994, 77.300064);
		((GeneralPath) shape).curveTo(108.79994, 78.00006, 109.39994, 78.300064, 110.29994, 78.200066);
		((GeneralPath) shape).curveTo(110.79994, 78.10007, 111.39994, 78.200066, 111.89994, 78.200066);
		((GeneralPath) shape).curveTo(112.29994, 78.200066, 112.29994, 78.200066, 112.39994, 78.60007);
		((GeneralPath) shape).curveTo(112.49994, 79.00007, 112.49994, 79.40007, 112.59994, 79.90007);
		((GeneralPath) shape).curveTo(112.699936, 80.30007, 112.699936, 80.30007, 113.09994, 80.40007);
		((GeneralPath) shape).curveTo(113.59994, 80.40007, 114.09994, 80.40007, 114.59994, 80.40007);
		((GeneralPath) shape).curveTo(114.99994, 80.40007, 114.99994, 80.40007, 114.99994, 80.80007);
		((GeneralPath) shape).curveTo(114.99994, 81.70007, 114.99994, 82.70007, 114.99994, 83.600075);
		((GeneralPath) shape).curveTo(114.99994, 83.90008, 114.79994, 84.100075, 114.59994, 84.30007);
		((GeneralPath) shape).curveTo(112.799934, 86.100075, 111.699936, 88.30007, 110.699936, 90.600075);
		((GeneralPath) shape).curveTo(110.299934, 91.50008, 109.99994, 92.40008, 109.59994, 93.30007);
		((GeneralPath) shape).curveTo(109.09994, 94.600075, 108.59994, 95.90007, 108.09994, 97.20007);
		((GeneralPath) shape).curveTo(107.299934, 99.30007, 105.799934, 100.600075, 103.699936, 101.40007);
		((GeneralPath) shape).curveTo(103.9, 101.1, 103.4, 101.3, 102.8, 101.5);
		((GeneralPath) shape).closePath();
		// The second outline is closed: its last curve ends at (102.8, 101.5), the same point as
		// its moveTo, so closePath adds no visible edge.
		g.setPaint(paint);
		// Fills the second outline. Its coordinates stay within roughly x 63.5 to 115 and y 57.6
		// to 123, the lower-right part of the circle's box. Its ranges meet the first outline's
		// only in a narrow band near x 63.5 to 84.7, y 57.6 to 62.8. As the last fill, it lies on
		// top wherever any figure overlaps it.
		g.fill(shape);
		// Starts unwinding the saved transforms in reverse order of saving, beginning with the
		// second outline's group.
		g.setTransform(transform6);
		// transform4 and transform5 were already restored right after their own fills, so the
		// sequence jumps to transform3. All of these snapshots are numerically equal, since every
		// concatenation was an identity.
		g.setTransform(transform3);
		// Next outer snapshot, taken after the first identity concatenation.
		g.setTransform(transform2);
		// Outermost snapshot taken inside paint, equal to the transform found on entry.
		g.setTransform(transform1);
		// Final restore: g's transform is exactly the one the caller passed in, so any further
		// drawing by the caller is unaffected by paint's nesting.
		g.setTransform(baseTransform);
	}

	/**
	 * X position of the drawing's origin in its 128-unit space. paintIcon translates by its
	 * negation after scaling, which moves the picture 1 unit left; at scale 0.25 that is a quarter
	 * of a pixel.
	 */
	public static int getOrigX() {
		return 1;
	}

	/**
	 * Y counterpart of getOrigX. It moves the picture 1 unit up in the scaled space, so the
	 * circle's top edge at about 0.1 lands just above the icon's top.
	 */
	public static int getOrigY() {
		return 1;
	}

	/**
	 * Width of the native drawing space. paintIcon divides the requested width by it, and it also
	 * sets the width field's initial value, so a new instance reports 128 until setDimension is
	 * called.
	 */
	public static int getOrigWidth() {
		return 128;
	}

	/**
	 * Height of the native drawing space. It is used the same way for the vertical scale and the
	 * height field's initial value. Because it equals the width, the smaller of the two scale
	 * factors decides the final size.
	 */
	public static int getOrigHeight() {
		return 128;
	}

	/**
	 * Requested drawing width in pixels, set from getOrigWidth when an instance is created.
	 * setDimension replaces it, and paintIcon divides it by 128 to get the horizontal scale.
	 */
	int width = getOrigWidth();
	/**
	 * Requested drawing height in pixels, 128 on creation. It is read by getIconHeight and by
	 * paintIcon for the vertical scale.
	 */
	int height = getOrigHeight();

	/**
	 * Reports the height last stored, not the height actually painted. When the width is the
	 * tighter limit, the picture drawn is shorter than this value.
	 */
	@Override
	public int getIconHeight() {
		// Returned as stored, with no check: zero or negative values from setDimension come back
		// unchanged.
		return height;
	}

	/**
	 * Reports the width last stored. When the height is the tighter limit, the picture drawn is
	 * narrower than this value.
	 */
	@Override
	public int getIconWidth() {
		// Returned as stored; a new instance gives 128.
		return width;
	}

	/**
	 * Stores the size to use on the next paintIcon; nothing is redrawn here. A null argument
	 * throws a NullPointerException at the first field read, before either field is changed.
	 */
	@Override
	public void setDimension(Dimension newDimension) {
		// No check keeps the width positive. A zero width gives a horizontal factor of 0 in
		// paintIcon, so the minimum becomes 0 and nothing visible is drawn. A negative width gives
		// a negative minimum, which mirrors the picture around (x, y).
		width = newDimension.width;
		// Stored independently of width, so any aspect ratio is accepted. paintIcon still keeps
		// the picture square by using the smaller factor.
		height = newDimension.height;
	}

	/**
	 * Draws the picture with its top-left corner at (x, y), scaled uniformly so it fits within
	 * width by height. All translation, scaling, hints and paint settings are applied to a copy of
	 * g, so the caller's Graphics keeps its own state.
	 */
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// create() gives a separate Graphics whose state can be changed and disposed without
		// touching g. The cast requires that copy to be a Graphics2D; otherwise a
		// ClassCastException is thrown before anything is drawn.
		Graphics2D g2d = (Graphics2D) g.create();
		// Antialiasing smooths the curved edges of all three figures. It is set before paint runs,
		// and only on the copy, so it affects every fill inside paint.
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Applied before scaling, so x and y shift the picture by device units regardless of the
		// icon size. After scale(0.25, 0.25), the same call would instead move it by only a
		// quarter of x and y.
		g2d.translate(x, y);
		// Horizontal scale factor; the double cast avoids integer division. For width 32 this is
		// 32 / 128 = 0.25, whereas int division would give 0 and draw nothing.
		double coef1 = (double) this.width / getOrigWidth();
		// Vertical scale factor; for height 48 this is 48 / 128 = 0.375.
		double coef2 = (double) this.height / getOrigHeight();
		// The smaller factor is used so the square picture keeps its shape and fits both limits.
		// With width 32 and height 48, coef is 0.25 and the drawing spans 32 by 32 pixels. The
		// remaining 16 pixels of height below it stay unpainted, because the picture is anchored
		// at (x, y) and not centred.
		double coef = Math.min(coef1, coef2);
		// Uniform scale: from here on, one drawing unit equals coef pixels on both axes, so
		// circles stay circular.
		g2d.scale(coef, coef);
		// Applied after scaling, so the shift is in drawing units: the 1-unit origin offset
		// becomes coef pixels. At coef 0.25, the circle's left edge at 0.1 lands at (0.1 − 1) ×
		// 0.25 = −0.225 pixels from x. Its right edge at 128.1 lands at 127.1 × 0.25 = 31.775.
		g2d.translate(-getOrigX(), -getOrigY());
		// paint treats the transform set up above as its base and restores exactly that transform
		// when it finishes.
		paint(g2d);
		// Releases the copy created above. Everything changed in this method, including paint's
		// composite and paint settings, was made on that copy, so it is discarded here.
		g2d.dispose();
	}
}
