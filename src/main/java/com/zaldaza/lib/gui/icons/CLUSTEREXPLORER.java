/*
 * Draws a fixed vector picture and exposes it as a Flamingo resizable icon. The static paint
 * method works in design units spanning roughly 0 to 420. Its first transform scales those units
 * into a 1 by 1 square, which matches the original size of 1 that the getOrig methods report.
 * paintIcon scales that square up to the width and height that setDimension stores and the size
 * getters return. Inside paint, a stack of saved transforms lets nested placements be undone in
 * order. The ellipses, the bar and the ring are each filled and then outlined in black.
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
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.LinkedList;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Instances hold only the current width and height; all drawing is delegated to the static paint
 * method, so every instance draws the same picture.
 */
public class CLUSTEREXPLORER implements ResizableIcon {

	/**
	 * Renders the picture into g at unit scale, so callers must scale g first (paintIcon does
	 * this). On return the transform of g is the one it had on entry, but its paint and stroke are
	 * left as the last shapes set them, so a caller that passes its own Graphics2D sees those
	 * changed.
	 */
	public static void paint(Graphics2D g) {
		Shape shape = null;
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		
		// Pushes and pops are paired, five of each, so the last pop restores the caller's
		// transform; removing one pop or adding an unmatched push would leave g with a leftover
		// transform.
		LinkedList<AffineTransform> transformations = new LinkedList<AffineTransform>();
		transformations.push(g.getTransform());
		// Scales design units by 0.0025 and shifts down by 0.0625, so the design range of 0 to 400
		// maps to 0 to 1; a design point at x 400 lands at 1.0, which paintIcon at size 32 turns
		// into 32 pixels.
		g.transform(new AffineTransform(0.0025f, 0.0f, 0.0f, 0.0025f, 0.0f, 0.0625f));
		
		// Outline-only frame: its left edge 59.884 maps to about 0.15 and its right edge 344.768
		// to about 0.86 of the icon width.
		shape = new Rectangle2D.Double(59.88399887084961,64.53500366210938,284.8840026855469,233.7209930419922);
		g.setPaint(java.awt.Color.BLACK);
		// The stroke is set once here and reused by every later draw. Its width of 1 is in design
		// units, so at a 32 pixel icon it becomes 1 × 0.0025 × 32 = 0.08 pixels.
		g.setStroke(new BasicStroke(1.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,4.0f));
		g.draw(shape);
		transformations.push(g.getTransform());
		// Swaps the axes with a slight shrink, giving a quarter turn: x' = y − 124.56 and y' =
		// −0.964·x + 225.70. The path point (20.05, 172.31) therefore lands near (47.75, 206.36),
		// and the point (71.45, 178.27) lands near (53.71, 156.80), so the outlines below run
		// upward.
		g.transform(new AffineTransform(0.0f, -0.964326f, 1.0f, 0.0f, -124.55779f, 225.70073f));
		g.setPaint(new java.awt.Color(0x333333));
		// One path holds several closed subpaths, each starting with moveTo, and all of them are
		// filled in a single call.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(23.969343, 178.36696);
		((GeneralPath)shape).lineTo(24.176277, 179.63509);
		((GeneralPath)shape).quadTo(23.571394, 179.76242, 23.093855, 179.76242);
		((GeneralPath)shape).quadTo(22.313875, 179.76242, 21.88409, 179.5157);
		((GeneralPath)shape).quadTo(21.454306, 179.26897, 21.279207, 178.8657);
		((GeneralPath)shape).quadTo(21.104109, 178.46246, 21.104109, 177.17311);
		((GeneralPath)shape).lineTo(21.104109, 172.31282);
		((GeneralPath)shape).lineTo(20.053524, 172.31282);
		((GeneralPath)shape).lineTo(20.053524, 171.19856);
		((GeneralPath)shape).lineTo(21.104109, 171.19856);
		((GeneralPath)shape).lineTo(21.104109, 169.10269);
		((GeneralPath)shape).lineTo(22.53142, 168.24312);
		((GeneralPath)shape).lineTo(22.53142, 171.19856);
		((GeneralPath)shape).lineTo(23.969343, 171.19856);
		((GeneralPath)shape).lineTo(23.969343, 172.31282);
		((GeneralPath)shape).lineTo(22.53142, 172.31282);
		((GeneralPath)shape).lineTo(22.53142, 177.2527);
		((GeneralPath)shape).quadTo(22.53142, 177.8682, 22.605705, 178.04329);
		((GeneralPath)shape).quadTo(22.679989, 178.21838, 22.852432, 178.32185);
		((GeneralPath)shape).quadTo(23.024878, 178.42532, 23.343237, 178.42532);
		((GeneralPath)shape).quadTo(23.582006, 178.42532, 23.969343, 178.36696);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(25.02789, 175.89967);
		((GeneralPath)shape).lineTo(26.487036, 175.77232);
		((GeneralPath)shape).quadTo(26.587849, 176.64781, 26.967228, 177.21025);
		((GeneralPath)shape).quadTo(27.346605, 177.77267, 28.142504, 178.11757);
		((GeneralPath)shape).quadTo(28.938402, 178.46246, 29.930622, 178.46246);
		((GeneralPath)shape).quadTo(30.816723, 178.46246, 31.493237, 178.19981);
		((GeneralPath)shape).quadTo(32.16975, 177.93716, 32.498722, 177.48085);
		((GeneralPath)shape).quadTo(32.827694, 177.02454, 32.827694, 176.48332);
		((GeneralPath)shape).quadTo(32.827694, 175.9315, 32.509335, 175.52293);
		((GeneralPath)shape).quadTo(32.190975, 175.11438, 31.458748, 174.83316);
		((GeneralPath)shape).quadTo(30.99182, 174.65276, 29.384106, 174.26543);
		((GeneralPath)shape).quadTo(27.77639, 173.87808, 27.12906, 173.5385);
		((GeneralPath)shape).quadTo(26.29602, 173.0981, 25.884806, 172.45078);
		((GeneralPath)shape).quadTo(25.47359, 171.80344, 25.47359, 170.99693);
		((GeneralPath)shape).quadTo(25.47359, 170.11613, 25.975008, 169.34677);
		((GeneralPath)shape).quadTo(26.476423, 168.57741, 27.43946, 168.17946);
		((GeneralPath)shape).quadTo(28.402498, 167.78151, 29.580427, 167.78151);
		((GeneralPath)shape).quadTo(30.880394, 167.78151, 31.86996, 168.20068);
		((GeneralPath)shape).quadTo(32.859528, 168.61984, 33.39278, 169.43167);
		((GeneralPath)shape).quadTo(33.926033, 170.24348, 33.96848, 171.26753);
		((GeneralPath)shape).lineTo(32.48811, 171.37897);
		((GeneralPath)shape).quadTo(32.36607, 170.27531, 31.678946, 169.71024);
		((GeneralPath)shape).quadTo(30.99182, 169.14514, 29.644098, 169.14514);
		((GeneralPath)shape).quadTo(28.243319, 169.14514, 27.603947, 169.65717);
		((GeneralPath)shape).quadTo(26.964575, 170.1692, 26.964575, 170.89612);
		((GeneralPath)shape).quadTo(26.964575, 171.52223, 27.415583, 171.93079);
		((GeneralPath)shape).quadTo(27.861286, 172.33405, 29.744913, 172.76117);
		((GeneralPath)shape).quadTo(31.628538, 173.18831, 32.32893, 173.50667);
		((GeneralPath)shape).quadTo(33.34768, 173.97359, 33.833176, 174.6952);
		((GeneralPath)shape).quadTo(34.318676, 175.41682, 34.318676, 176.35599);
		((GeneralPath)shape).quadTo(34.318676, 177.28453, 33.785423, 178.1096);
		((GeneralPath)shape).quadTo(33.25217, 178.9347, 32.25199, 179.39366);
		((GeneralPath)shape).quadTo(31.251814, 179.85263, 30.004906, 179.85263);
		((GeneralPath)shape).quadTo(28.418415, 179.85263, 27.349258, 179.38835);
		((GeneralPath)shape).quadTo(26.280102, 178.92409, 25.669912, 177.99818);
		((GeneralPath)shape).quadTo(25.059725, 177.0723, 25.02789, 175.89967);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(36.409233, 179.651);
		((GeneralPath)shape).lineTo(36.409233, 167.98312);
		((GeneralPath)shape).lineTo(37.995724, 167.98312);
		((GeneralPath)shape).lineTo(44.12414, 177.14127);
		((GeneralPath)shape).lineTo(44.12414, 167.98312);
		((GeneralPath)shape).lineTo(45.604515, 167.98312);
		((GeneralPath)shape).lineTo(45.604515, 179.651);
		((GeneralPath)shape).lineTo(44.018024, 179.651);
		((GeneralPath)shape).lineTo(37.889606, 170.48225);
		((GeneralPath)shape).lineTo(37.889606, 179.651);
		((GeneralPath)shape).lineTo(36.409233, 179.651);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(48.22833, 179.651);
		((GeneralPath)shape).lineTo(48.22833, 167.98312);
		((GeneralPath)shape).lineTo(56.664852, 167.98312);
		((GeneralPath)shape).lineTo(56.664852, 169.35738);
		((GeneralPath)shape).lineTo(49.77237, 169.35738);
		((GeneralPath)shape).lineTo(49.77237, 172.93362);
		((GeneralPath)shape).lineTo(56.22976, 172.93362);
		((GeneralPath)shape).lineTo(56.22976, 174.30257);
		((GeneralPath)shape).lineTo(49.77237, 174.30257);
		((GeneralPath)shape).lineTo(49.77237, 178.27144);
		((GeneralPath)shape).lineTo(56.935455, 178.27144);
		((GeneralPath)shape).lineTo(56.935455, 179.651);
		((GeneralPath)shape).lineTo(48.22833, 179.651);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(58.33093, 176.14905);
		((GeneralPath)shape).lineTo(58.33093, 174.70583);
		((GeneralPath)shape).lineTo(62.729595, 174.70583);
		((GeneralPath)shape).lineTo(62.729595, 176.14905);
		((GeneralPath)shape).lineTo(58.33093, 176.14905);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(71.447334, 178.27144);
		((GeneralPath)shape).lineTo(71.447334, 179.651);
		((GeneralPath)shape).lineTo(63.732426, 179.651);
		((GeneralPath)shape).quadTo(63.716507, 179.13101, 63.902218, 178.65347);
		((GeneralPath)shape).quadTo(64.194046, 177.8682, 64.84403, 177.10413);
		((GeneralPath)shape).quadTo(65.49401, 176.34006, 66.719696, 175.33723);
		((GeneralPath)shape).quadTo(68.61924, 173.77727, 69.287796, 172.86464);
		((GeneralPath)shape).quadTo(69.95635, 171.95201, 69.95635, 171.1402);
		((GeneralPath)shape).quadTo(69.95635, 170.29123, 69.348816, 169.70493);
		((GeneralPath)shape).quadTo(68.74128, 169.1186, 67.759674, 169.1186);
		((GeneralPath)shape).quadTo(66.725006, 169.1186, 66.1042, 169.73941);
		((GeneralPath)shape).quadTo(65.4834, 170.36021, 65.478096, 171.45856);
		((GeneralPath)shape).lineTo(64.00303, 171.30998);
		((GeneralPath)shape).quadTo(64.156906, 169.65982, 65.14382, 168.7976);
		((GeneralPath)shape).quadTo(66.13073, 167.93538, 67.791504, 167.93538);
		((GeneralPath)shape).quadTo(69.4735, 167.93538, 70.45246, 168.86658);
		((GeneralPath)shape).quadTo(71.43141, 169.79778, 71.43141, 171.17203);
		((GeneralPath)shape).quadTo(71.43141, 171.87242, 71.14489, 172.54893);
		((GeneralPath)shape).quadTo(70.85837, 173.22545, 70.19247, 173.97359);
		((GeneralPath)shape).quadTo(69.526566, 174.72174, 67.98252, 176.02701);
		((GeneralPath)shape).quadTo(66.69317, 177.10944, 66.32706, 177.49677);
		((GeneralPath)shape).quadTo(65.96094, 177.88411, 65.72217, 178.27144);
		((GeneralPath)shape).lineTo(71.447334, 178.27144);
		((GeneralPath)shape).closePath();
		g.fill(shape);
		// Undoes only the quarter-turn transform. The paint chosen above stays in effect because
		// the stack saves transforms, not colors.
		g.setTransform(transformations.pop());
		// Second multi-part outline, drawn under the base scale only and without its own setPaint,
		// so it is filled with the same color as the first path.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(173.38835, 314.99396);
		((GeneralPath)shape).lineTo(173.59528, 316.2621);
		((GeneralPath)shape).quadTo(172.9904, 316.38943, 172.51286, 316.38943);
		((GeneralPath)shape).quadTo(171.73288, 316.38943, 171.3031, 316.1427);
		((GeneralPath)shape).quadTo(170.8733, 315.896, 170.69821, 315.49274);
		((GeneralPath)shape).quadTo(170.52312, 315.08948, 170.52312, 313.8001);
		((GeneralPath)shape).lineTo(170.52312, 308.93982);
		((GeneralPath)shape).lineTo(169.47253, 308.93982);
		((GeneralPath)shape).lineTo(169.47253, 307.82556);
		((GeneralPath)shape).lineTo(170.52312, 307.82556);
		((GeneralPath)shape).lineTo(170.52312, 305.7297);
		((GeneralPath)shape).lineTo(171.95042, 304.87015);
		((GeneralPath)shape).lineTo(171.95042, 307.82556);
		((GeneralPath)shape).lineTo(173.38835, 307.82556);
		((GeneralPath)shape).lineTo(173.38835, 308.93982);
		((GeneralPath)shape).lineTo(171.95042, 308.93982);
		((GeneralPath)shape).lineTo(171.95042, 313.8797);
		((GeneralPath)shape).quadTo(171.95042, 314.4952, 172.0247, 314.6703);
		((GeneralPath)shape).quadTo(172.099, 314.8454, 172.27144, 314.94885);
		((GeneralPath)shape).quadTo(172.44388, 315.05234, 172.76224, 315.05234);
		((GeneralPath)shape).quadTo(173.001, 315.05234, 173.38835, 314.99396);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(174.44688, 312.52667);
		((GeneralPath)shape).lineTo(175.90604, 312.39932);
		((GeneralPath)shape).quadTo(176.00685, 313.2748, 176.38623, 313.83725);
		((GeneralPath)shape).quadTo(176.76561, 314.3997, 177.56151, 314.7446);
		((GeneralPath)shape).quadTo(178.3574, 315.08948, 179.34962, 315.08948);
		((GeneralPath)shape).quadTo(180.23572, 315.08948, 180.91223, 314.8268);
		((GeneralPath)shape).quadTo(181.58875, 314.56418, 181.91772, 314.10788);
		((GeneralPath)shape).quadTo(182.24669, 313.65155, 182.24669, 313.11035);
		((GeneralPath)shape).quadTo(182.24669, 312.5585, 181.92833, 312.14996);
		((GeneralPath)shape).quadTo(181.60997, 311.7414, 180.87775, 311.46017);
		((GeneralPath)shape).quadTo(180.41081, 311.2798, 178.8031, 310.89243);
		((GeneralPath)shape).quadTo(177.19539, 310.5051, 176.54807, 310.16553);
		((GeneralPath)shape).quadTo(175.71501, 309.72513, 175.3038, 309.0778);
		((GeneralPath)shape).quadTo(174.8926, 308.43045, 174.8926, 307.62393);
		((GeneralPath)shape).quadTo(174.8926, 306.74316, 175.39401, 305.9738);
		((GeneralPath)shape).quadTo(175.89542, 305.2044, 176.85846, 304.80646);
		((GeneralPath)shape).quadTo(177.8215, 304.4085, 178.99942, 304.4085);
		((GeneralPath)shape).quadTo(180.2994, 304.4085, 181.28896, 304.8277);
		((GeneralPath)shape).quadTo(182.27853, 305.24686, 182.81178, 306.0587);
		((GeneralPath)shape).quadTo(183.34503, 306.87048, 183.38748, 307.89456);
		((GeneralPath)shape).lineTo(181.9071, 308.00598);
		((GeneralPath)shape).quadTo(181.78506, 306.90234, 181.09795, 306.33725);
		((GeneralPath)shape).quadTo(180.41081, 305.77216, 179.0631, 305.77216);
		((GeneralPath)shape).quadTo(177.66232, 305.77216, 177.02295, 306.28418);
		((GeneralPath)shape).quadTo(176.38358, 306.7962, 176.38358, 307.52313);
		((GeneralPath)shape).quadTo(176.38358, 308.14923, 176.83458, 308.5578);
		((GeneralPath)shape).quadTo(177.28029, 308.96106, 179.16391, 309.38818);
		((GeneralPath)shape).quadTo(181.04753, 309.8153, 181.74792, 310.13367);
		((GeneralPath)shape).quadTo(182.76668, 310.60062, 183.25218, 311.32224);
		((GeneralPath)shape).quadTo(183.73767, 312.04382, 183.73767, 312.983);
		((GeneralPath)shape).quadTo(183.73767, 313.91153, 183.20442, 314.73663);
		((GeneralPath)shape).quadTo(182.67117, 315.5617, 181.67099, 316.02066);
		((GeneralPath)shape).quadTo(180.6708, 316.47964, 179.4239, 316.47964);
		((GeneralPath)shape).quadTo(177.83742, 316.47964, 176.76826, 316.01538);
		((GeneralPath)shape).quadTo(175.6991, 315.5511, 175.08891, 314.6252);
		((GeneralPath)shape).quadTo(174.47873, 313.6993, 174.44688, 312.52667);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(185.82825, 316.278);
		((GeneralPath)shape).lineTo(185.82825, 304.61014);
		((GeneralPath)shape).lineTo(187.41473, 304.61014);
		((GeneralPath)shape).lineTo(193.54315, 313.76828);
		((GeneralPath)shape).lineTo(193.54315, 304.61014);
		((GeneralPath)shape).lineTo(195.02351, 304.61014);
		((GeneralPath)shape).lineTo(195.02351, 316.278);
		((GeneralPath)shape).lineTo(193.43703, 316.278);
		((GeneralPath)shape).lineTo(187.30861, 307.10925);
		((GeneralPath)shape).lineTo(187.30861, 316.278);
		((GeneralPath)shape).lineTo(185.82825, 316.278);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(197.64732, 316.278);
		((GeneralPath)shape).lineTo(197.64732, 304.61014);
		((GeneralPath)shape).lineTo(206.08385, 304.61014);
		((GeneralPath)shape).lineTo(206.08385, 305.9844);
		((GeneralPath)shape).lineTo(199.19138, 305.9844);
		((GeneralPath)shape).lineTo(199.19138, 309.56064);
		((GeneralPath)shape).lineTo(205.64876, 309.56064);
		((GeneralPath)shape).lineTo(205.64876, 310.92957);
		((GeneralPath)shape).lineTo(199.19138, 310.92957);
		((GeneralPath)shape).lineTo(199.19138, 314.89847);
		((GeneralPath)shape).lineTo(206.35446, 314.89847);
		((GeneralPath)shape).lineTo(206.35446, 316.278);
		((GeneralPath)shape).lineTo(197.64732, 316.278);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(207.74994, 312.77606);
		((GeneralPath)shape).lineTo(207.74994, 311.33282);
		((GeneralPath)shape).lineTo(212.1486, 311.33282);
		((GeneralPath)shape).lineTo(212.1486, 312.77606);
		((GeneralPath)shape).lineTo(207.74994, 312.77606);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(218.73334, 316.278);
		((GeneralPath)shape).lineTo(217.30072, 316.278);
		((GeneralPath)shape).lineTo(217.30072, 307.1464);
		((GeneralPath)shape).quadTo(216.78073, 307.63986, 215.94238, 308.13333);
		((GeneralPath)shape).quadTo(215.10403, 308.62677, 214.43549, 308.87616);
		((GeneralPath)shape).lineTo(214.43549, 307.4913);
		((GeneralPath)shape).quadTo(215.63463, 306.92355, 216.534, 306.1197);
		((GeneralPath)shape).quadTo(217.43336, 305.31583, 217.81009, 304.56238);
		((GeneralPath)shape).lineTo(218.73334, 304.56238);
		((GeneralPath)shape).lineTo(218.73334, 316.278);
		((GeneralPath)shape).closePath();
		g.fill(shape);
		transformations.push(g.getTransform());
		// Negating both axes rotates by 180 degrees about the origin, so the ellipse must be given
		// negative coordinates to appear on screen.
		g.transform(new AffineTransform(-1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f));
		// Under the flip this ellipse covers x from 127.908 to 188.374 and y from 105.814 to
		// 195.93 in design units.
		shape = new Ellipse2D.Double(-188.37400817871094,-195.92999267578125,60.465999603271484,90.11599731445312);
		g.setPaint(new java.awt.Color(0x8ab3bb));
		// Filling before drawing keeps the black outline on top of the fill edge; reversing the
		// order would let the fill cover half the stroke.
		g.fill(shape);
		g.setPaint(java.awt.Color.BLACK);
		g.draw(shape);
		// Back to the base scale for the two unrotated ellipses that follow.
		g.setTransform(transformations.pop());
		shape = new Ellipse2D.Double(100.0,204.6510009765625,84.302001953125,78.48799896240234);
		g.setPaint(new java.awt.Color(0x8ab3bb));
		g.fill(shape);
		g.setPaint(java.awt.Color.BLACK);
		g.draw(shape);
		shape = new Ellipse2D.Double(226.7449951171875,170.93099975585938,44.18600082397461,34.88199996948242);
		g.setPaint(new java.awt.Color(0xdd6346));
		g.fill(shape);
		g.setPaint(java.awt.Color.BLACK);
		g.draw(shape);
		transformations.push(g.getTransform());
		// A rotation combined with a mild shear and a translation places the bar, the small disc
		// and the ring together. They stay under this transform until the pop before the last
		// ellipse.
		g.transform(new AffineTransform(0.728137f, -0.589633f, 0.622443f, 0.768653f, -172.84659f, 215.67097f));
		shape = new Rectangle2D.Double(346.35699462890625,317.989013671875,22.673999786376953,103.48799896240234);
		g.setPaint(new java.awt.Color(0x156777));
		g.fill(shape);
		g.setPaint(java.awt.Color.BLACK);
		g.draw(shape);
		// Saved so the nested transform below applies to the small disc alone.
		transformations.push(g.getTransform());
		// Composed on top of the previous transform rather than replacing it, so the disc's final
		// placement depends on both matrices.
		g.transform(new AffineTransform(0.793441f, 0.608648f, -0.650695f, 0.761186f, 291.54532f, -67.70816f));
		shape = new Ellipse2D.Double(225.2779998779297,211.3939971923828,13.977999687194824,15.001999855041504);
		g.setPaint(new java.awt.Color(0x156777));
		g.fill(shape);
		g.setPaint(java.awt.Color.BLACK);
		g.draw(shape);
		// Restores the transform of the bar, so the ring is placed in the same rotated frame as
		// the bar.
		g.setTransform(transformations.pop());
		// Two elliptical subpaths traced in opposite directions, the outer one by way of the
		// bottom and the inner one by way of the top. Under the default non-zero winding rule,
		// points inside the inner ellipse sum to zero and stay unfilled, which leaves a ring.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(290.697, 254.651);
		((GeneralPath)shape).curveTo(290.697, 285.15533, 319.5903, 309.884, 355.232, 309.884);
		((GeneralPath)shape).curveTo(390.8737, 309.884, 419.767, 285.15533, 419.767, 254.651);
		((GeneralPath)shape).curveTo(419.767, 224.14665, 390.8737, 199.418, 355.232, 199.418);
		((GeneralPath)shape).curveTo(319.5903, 199.418, 290.697, 224.14665, 290.697, 254.651);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(316.511, 254.651);
		((GeneralPath)shape).curveTo(316.511, 236.34828, 333.847, 221.511, 355.232, 221.511);
		((GeneralPath)shape).curveTo(376.617, 221.511, 393.953, 236.34828, 393.953, 254.651);
		((GeneralPath)shape).curveTo(393.953, 272.95374, 376.617, 287.79102, 355.232, 287.79102);
		((GeneralPath)shape).curveTo(333.847, 287.79102, 316.511, 272.95374, 316.511, 254.651);
		((GeneralPath)shape).closePath();
		g.setPaint(new java.awt.Color(0x156777));
		g.fill(shape);
		g.setPaint(java.awt.Color.BLACK);
		g.draw(shape);
		// Leaves the bar's frame, so the ellipse below is placed by the base scale alone.
		g.setTransform(transformations.pop());
		shape = new Ellipse2D.Double(204.36000061035156,79.94200134277344,80.81400299072266,50.58000183105469);
		g.setPaint(new java.awt.Color(0x8ab3bb));
		g.fill(shape);
		g.setPaint(java.awt.Color.BLACK);
		g.draw(shape);
		// The final pop returns the transform saved first, which is the one g carried on entry.
		g.setTransform(transformations.pop());
	}

	/**
	 * The four getOrig values describe a 1 by 1 box, matching the unit square that the first
	 * transform in paint produces. Changing them would change the scale factor paintIcon computes.
	 */
	public static int getOrigX() {
     	return 1;
	}

	public static int getOrigY() {
     	return 1;
	}

	public static int getOrigWidth() {
     	return 1;
	}

	public static int getOrigHeight() {
     	return 1;
	}

	/**
	 * Starts at the original size of 1 by 1 until setDimension is called.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();
	
    @Override
    public int getIconHeight() {
         return height;
    }

    @Override
    public int getIconWidth() {
         return width;
    }

    @Override
    public void setDimension(Dimension dimension) {
         // Width and height are stored independently, and paintIcon keeps the aspect ratio by
         // using the smaller of the two scale factors. A null dimension throws, and a zero side
         // makes the icon draw at scale zero.
         this.width = dimension.width;
         this.height = dimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
         // Drawing happens on a copy, so the antialiasing hint, the translation, the scaling and
         // the paint and stroke that paint changes do not leak into the caller's Graphics.
         Graphics2D g2d = (Graphics2D) g.create();
         g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                  RenderingHints.VALUE_ANTIALIAS_ON);
         g2d.translate(x, y);
         double coef1 = (double) this.width / getOrigWidth();
         double coef2 = (double) this.height / getOrigHeight();
         // The smaller factor keeps the picture square. For width 48 and height 32, coef is 32, so
         // the picture occupies 32 by 32 pixels at (x, y) and 16 pixels to its right stay empty.
         double coef = Math.min(coef1, coef2);
         g2d.scale(coef, coef);
         paint(g2d);
         // Releases the copy made by create; the caller's Graphics is left untouched.
         g2d.dispose();
    }

}
