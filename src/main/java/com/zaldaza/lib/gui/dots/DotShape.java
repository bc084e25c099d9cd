/*
 * Enumerates a fixed set of dot markers, each constant overriding draw to paint one shape with
 * Graphics2D primitives inside a width-by-height box centered on the given point, in the context's
 * current color and stroke. Each draw works out its coordinates from the center and the size. The
 * ring-based shapes place points on an ellipse with sin for x and cos for y, so angle zero points
 * straight down in screen coordinates. Filled variants outline and then fill the same points, and
 * FILLED_STAR_DOWN reuses FILLED_PENTAGON_UP to fill its middle. Each constant also carries a
 * display label, separate from the identifier that toString and fromString exchange.
 */
package com.zaldaza.lib.gui.dots;

import java.awt.Graphics2D;

/**
 * A value object containing methods to draw standard geometric shapes
 * 
 */
public enum DotShape {
	FILLED_SQUARE("Square") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			// fillRect covers exactly width by height pixels from the computed top-left corner;
			// for center 10 and width 5 the integer halving gives 2, so x runs from 8 to 12
			// inclusive.
			g.fillRect(centerX - (width / 2), centerY - (height / 2), width,
					height);
			// drawRect paints one extra column and row on the right and bottom, which gives the
			// filled square the same extent as HOLLOW_SQUARE; a 1-by-1 dot skips it because the
			// outline would turn the single pixel into a 2-by-2 block.
			if (width > 1 || height > 1) {
				g.drawRect(centerX - (width / 2), centerY - (height / 2),
						width, height);
			}
		}
	}, HOLLOW_SQUARE("Hollow Square") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			g.drawRect(centerX - (width / 2), centerY - (height / 2), width,
					height);
		}
	}, FILLED_CIRCLE("Circle") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			// The oval is filled and then outlined with the same bounds, so the filled circle
			// reaches the same outer pixels as HOLLOW_CIRCLE, which makes only the outline call.
			g.fillOval(centerX - (width / 2), centerY - (height / 2), width,
					height);
			g.drawOval(centerX - (width / 2), centerY - (height / 2), width,
					height);
		}
	}, HOLLOW_CIRCLE("Hollow Circle") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			g.drawOval(centerX - (width / 2), centerY - (height / 2), width,
					height);
		}
	}, FILLED_DIAMOND("Diamond") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			// Vertices run bottom, right, top, left, each half the height or width from the
			// center; with center (50, 50) and size 20 by 20 they are (50, 60), (60, 50), (50,
			// 40), (40, 50).
			int[] xPoints = { centerX, centerX + (width / 2), centerX,
					centerX - (width / 2) };
			int[] yPoints = { centerY + (height / 2), centerY,
					centerY - (height / 2), centerY };
			// The outline goes down before the fill so the right and bottom edge pixels, which
			// fillPolygon alone can leave out, are painted too; every filled polygon below keeps
			// this draw-then-fill order.
			g.drawPolygon(xPoints, yPoints, 4);
			g.fillPolygon(xPoints, yPoints, 4);
		}
	}, HOLLOW_DIAMOND("Hollow Diamond") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			int[] xPoints = { centerX, centerX + (width / 2), centerX,
					centerX - (width / 2) };
			int[] yPoints = { centerY + (height / 2), centerY,
					centerY - (height / 2), centerY };
			g.drawPolygon(xPoints, yPoints, 4);
		}
	}, FILLED_TRIANGLE_UP("Triangle") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			// The base lies on the bottom edge of the box and the apex at the top center; for
			// center (50, 50) and size 30 the points are (35, 65), (50, 35), (65, 65).
			int[] xPoints = { centerX - (width / 2), centerX,
					centerX + (width / 2) };
			int[] yPoints = { centerY + (height / 2), centerY - (height / 2),
					centerY + (height / 2) };
			g.drawPolygon(xPoints, yPoints, 3);
			g.fillPolygon(xPoints, yPoints, 3);
		}
	}, HOLLOW_TRIANGLE_UP("Hollow Triangle") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			int[] xPoints = { centerX - (width / 2), centerX,
					centerX + (width / 2) };
			int[] yPoints = { centerY + (height / 2), centerY - (height / 2),
					centerY + (height / 2) };
			g.drawPolygon(xPoints, yPoints, 3);
		}
	}, FILLED_TRIANGLE_DOWN("Triangle Downwards") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			int[] xPoints = { centerX - (width / 2), centerX,
					centerX + (width / 2) };
			// The y offsets have their signs swapped relative to the upward triangle, so the two
			// base corners sit on the top edge and the apex at the bottom center.
			int[] yPoints = { centerY - (height / 2), centerY + (height / 2),
					centerY - (height / 2) };
			g.drawPolygon(xPoints, yPoints, 3);
			g.fillPolygon(xPoints, yPoints, 3);
		}
	}, HOLLOW_TRIANGLE_DOWN("Hollow Triangle Downwards") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			int[] xPoints = { centerX - (width / 2), centerX,
					centerX + (width / 2) };
			int[] yPoints = { centerY - (height / 2), centerY + (height / 2),
					centerY - (height / 2) };
			g.drawPolygon(xPoints, yPoints, 3);
		}
	}, PLUS("Plus") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			// Odd sizes lose their remainder in the halving, so a width of 7 gives arms reaching 3
			// pixels to each side of centerX.
			g.drawLine(centerX - (width / 2), centerY, centerX + (width / 2),
					centerY);
			g.drawLine(centerX, centerY - (height / 2), centerX, centerY
					+ (height / 2));
		}
	}, CROSS("Cross") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			// The diagonals join opposite corners of the bounding box, so the cross stretches with
			// the box's aspect ratio instead of staying at 45 degrees.
			g.drawLine(centerX - (width / 2), centerY - (height / 2), centerX
					+ (width / 2), centerY + (height / 2));
			g.drawLine(centerX - (width / 2), centerY + (height / 2), centerX
					+ (width / 2), centerY - (height / 2));
		}
	}, FILLED_PENTAGON_UP("Pentagon") {
		// These per-constant fields, computed once when the enum initializes, place five vertices
		// 72 degrees apart: sin 72° ≈ 0.951 and cos 72° ≈ 0.309 give the two upper side vertices,
		// sin 144° ≈ 0.588 and cos 36° ≈ 0.809 the two lower ones.
		double cos1 = Math.cos(2 * Math.PI / 5);
		double cos2 = Math.cos(Math.PI / 5);
		double sin1 = Math.sin(2 * Math.PI / 5);
		double sin2 = Math.sin(4 * Math.PI / 5);
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			// Vertices run clockwise on screen from the top point; for center (50, 50) and size
			// 100 they round to (50, 0), (98, 35), (79, 90), (21, 90), (2, 35).
			int[] xPoints = { centerX, (int) (centerX + Math.round(sin1 * width
					/ 2)), (int) (centerX + Math.round(sin2 * width / 2)),
					(int) (centerX - Math.round(sin2 * width / 2)),
					(int) (centerX - Math.round(sin1 * width / 2)) };
			int[] yPoints = {
					centerY - (height / 2),
					(int) (centerY - Math.round(cos1 * height / 2)),
					(int) (centerY + Math.round(cos2 * height / 2)),
					(int) (centerY + Math.round(cos2 * height / 2)),
					(int) (centerY - Math.round(cos1 * height / 2)) };
			g.drawPolygon(xPoints, yPoints, 5);
			g.fillPolygon(xPoints, yPoints, 5);
		}
	}, HOLLOW_PENTAGON_UP("Hollow Pentagon") {
		double cos1 = Math.cos(2 * Math.PI / 5);
		double cos2 = Math.cos(Math.PI / 5);
		double sin1 = Math.sin(2 * Math.PI / 5);
		double sin2 = Math.sin(4 * Math.PI / 5);
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			// Same vertex list as FILLED_PENTAGON_UP, painted as outline only.
			int[] xPoints = { centerX, (int) (centerX + Math.round(sin1 * width
					/ 2)), (int) (centerX + Math.round(sin2 * width / 2)),
					(int) (centerX - Math.round(sin2 * width / 2)),
					(int) (centerX - Math.round(sin1 * width / 2)) };
			int[] yPoints = {
					centerY - (height / 2),
					(int) (centerY - Math.round(cos1 * height / 2)),
					(int) (centerY + Math.round(cos2 * height / 2)),
					(int) (centerY + Math.round(cos2 * height / 2)),
					(int) (centerY - Math.round(cos1 * height / 2)) };
			g.drawPolygon(xPoints, yPoints, 5);
		}
	}, FILLED_PENTAGON_DOWN("Pentagon Downwards") {
		double cos1 = Math.cos(2 * Math.PI / 5);
		double cos2 = Math.cos(Math.PI / 5);
		double sin1 = Math.sin(2 * Math.PI / 5);
		double sin2 = Math.sin(4 * Math.PI / 5);
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			int[] xPoints = { centerX, (int) (centerX + Math.round(sin1 * width
					/ 2)), (int) (centerX + Math.round(sin2 * width / 2)),
					(int) (centerX - Math.round(sin2 * width / 2)),
					(int) (centerX - Math.round(sin1 * width / 2)) };
			// Every y offset is negated relative to the upward pentagon, reflecting it about the
			// horizontal center line so the lone point is at the bottom; x values are unchanged.
			int[] yPoints = {
					centerY + (height / 2),
					(int) (centerY + Math.round(cos1 * height / 2)),
					(int) (centerY - Math.round(cos2 * height / 2)),
					(int) (centerY - Math.round(cos2 * height / 2)),
					(int) (centerY + Math.round(cos1 * height / 2)) };
			g.drawPolygon(xPoints, yPoints, 5);
			g.fillPolygon(xPoints, yPoints, 5);
		}
	}, HOLLOW_PENTAGON_DOWN("Hollow Pentagon Downwards") {
		double cos1 = Math.cos(2 * Math.PI / 5);
		double cos2 = Math.cos(Math.PI / 5);
		double sin1 = Math.sin(2 * Math.PI / 5);
		double sin2 = Math.sin(4 * Math.PI / 5);
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			int[] xPoints = { centerX, (int) (centerX + Math.round(sin1 * width
					/ 2)), (int) (centerX + Math.round(sin2 * width / 2)),
					(int) (centerX - Math.round(sin2 * width / 2)),
					(int) (centerX - Math.round(sin1 * width / 2)) };
			int[] yPoints = {
					centerY + (height / 2),
					(int) (centerY + Math.round(cos1 * height / 2)),
					(int) (centerY - Math.round(cos2 * height / 2)),
					(int) (centerY - Math.round(cos2 * height / 2)),
					(int) (centerY + Math.round(cos1 * height / 2)) };
			g.drawPolygon(xPoints, yPoints, 5);
		}
	}, FILLED_STAR_UP("Star") {
		// innerRatio is 2 / (3 + √5) ≈ 0.382, the notch radius as a fraction of the tip radius,
		// which is the proportion of a regular five-pointed star.
		double innerRatio = 2 / (3 + Math.sqrt(5));
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			int[] xPoints = new int[10];
			int[] yPoints = new int[10];
			// Ten vertices alternate radius at 36-degree steps: odd k lands on the full half-size
			// ellipse, even k on the inner one. With y growing downward, k = 5 gives (centerX,
			// centerY - height / 2), a tip at the top; for center (50, 50) and size 100, k = 1
			// gives (79, 90) and k = 0 gives the notch (50, 69).
			for (int k = 0; k < 10; k++) {
				if (k % 2 == 1) {
					xPoints[k] = (int) Math.round(centerX + (width / 2.0)
							* Math.sin(k * Math.PI / 5));
					yPoints[k] = (int) Math.round(centerY + (height / 2.0)
							* Math.cos(k * Math.PI / 5));
				} else {
					xPoints[k] = (int) Math.round(centerX
							+ (innerRatio * width / 2.0)
							* Math.sin(k * Math.PI / 5));
					yPoints[k] = (int) Math.round(centerY
							+ (innerRatio * height / 2.0)
							* Math.cos(k * Math.PI / 5));
				}
			}
			g.drawPolygon(xPoints, yPoints, 10);
			g.fillPolygon(xPoints, yPoints, 10);
		}
	}, HOLLOW_STAR_UP("Hollow Star") {
		double innerRatio = 2 / (3 + Math.sqrt(5));
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			int[] xPoints = new int[10];
			int[] yPoints = new int[10];
			// Same vertex loop as FILLED_STAR_UP, painted as outline only.
			for (int k = 0; k < 10; k++) {
				if (k % 2 == 1) {
					xPoints[k] = (int) Math.round(centerX + (width / 2.0)
							* Math.sin(k * Math.PI / 5));
					yPoints[k] = (int) Math.round(centerY + (height / 2.0)
							* Math.cos(k * Math.PI / 5));
				} else {
					xPoints[k] = (int) Math.round(centerX
							+ (innerRatio * width / 2.0)
							* Math.sin(k * Math.PI / 5));
					yPoints[k] = (int) Math.round(centerY
							+ (innerRatio * height / 2.0)
							* Math.cos(k * Math.PI / 5));
				}
			}
			g.drawPolygon(xPoints, yPoints, 10);
		}
	}, FILLED_DENSE_STAR_UP("Dense Star") {
		double innerRatio = 2 / (3 + Math.sqrt(5));
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			int[] xPoints = new int[20];
			int[] yPoints = new int[20];
			// Twenty vertices at 18-degree steps give ten tips at odd k and ten notches at even k,
			// so k = 10 puts a notch at the top and the nearest tips sit 18 degrees either side of
			// vertical.
			for (int k = 0; k < 20; k++) {
				if (k % 2 == 1) {
					xPoints[k] = (int) Math.round(centerX + (width / 2.0)
							* Math.sin(k * Math.PI / 10));
					yPoints[k] = (int) Math.round(centerY + (height / 2.0)
							* Math.cos(k * Math.PI / 10));
				} else {
					xPoints[k] = (int) Math.round(centerX
							+ (innerRatio * width / 2.0)
							* Math.sin(k * Math.PI / 10));
					yPoints[k] = (int) Math.round(centerY
							+ (innerRatio * height / 2.0)
							* Math.cos(k * Math.PI / 10));
				}
			}
			g.drawPolygon(xPoints, yPoints, 20);
			g.fillPolygon(xPoints, yPoints, 20);
		}
	}, HOLLOW_DENSE_STAR_UP("Hollow Dense Star") {
		double innerRatio = 2 / (3 + Math.sqrt(5));
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			int[] xPoints = new int[20];
			int[] yPoints = new int[20];
			for (int k = 0; k < 20; k++) {
				if (k % 2 == 1) {
					xPoints[k] = (int) Math.round(centerX + (width / 2.0)
							* Math.sin(k * Math.PI / 10));
					yPoints[k] = (int) Math.round(centerY + (height / 2.0)
							* Math.cos(k * Math.PI / 10));
				} else {
					xPoints[k] = (int) Math.round(centerX
							+ (innerRatio * width / 2.0)
							* Math.sin(k * Math.PI / 10));
					yPoints[k] = (int) Math.round(centerY
							+ (innerRatio * height / 2.0)
							* Math.cos(k * Math.PI / 10));
				}
			}
			g.drawPolygon(xPoints, yPoints, 20);
		}
	}, HOLLOW_PENTAGRAM_UP("Pentagram") {
		double cos1 = Math.cos(2 * Math.PI / 5);
		double cos2 = Math.cos(Math.PI / 5);
		double sin1 = Math.sin(2 * Math.PI / 5);
		double sin2 = Math.sin(4 * Math.PI / 5);
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			// The five pentagon corners are visited in the order top, lower right, upper left,
			// upper right, lower left, skipping every other corner so each edge crosses the shape
			// and the outline traces a five-pointed star.
			int[] xPoints = { centerX, (int) (centerX + Math.round(sin2 * width
					/ 2)), (int) (centerX - Math.round(sin1 * width / 2)),
					(int) (centerX + Math.round(sin1 * width / 2)),
					(int) (centerX - Math.round(sin2 * width / 2)) };
			int[] yPoints = {
					centerY - (height / 2),
					(int) (centerY + Math.round(cos2 * height / 2)),
					(int) (centerY - Math.round(cos1 * height / 2)),
					(int) (centerY - Math.round(cos1 * height / 2)),
					(int) (centerY + Math.round(cos2 * height / 2)) };
			g.drawPolygon(xPoints, yPoints, 5);
		}
	}, FILLED_STAR_DOWN("Pentagram Downwards") {
		double cos1 = Math.cos(2 * Math.PI / 5);
		double cos2 = Math.cos(Math.PI / 5);
		double sin1 = Math.sin(2 * Math.PI / 5);
		double sin2 = Math.sin(4 * Math.PI / 5);
		double innerRatio = 2 / (3 + Math.sqrt(5));
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			int[] xPoints = { centerX, (int) (centerX + Math.round(sin2 * width
					/ 2)), (int) (centerX - Math.round(sin1 * width / 2)),
					(int) (centerX + Math.round(sin1 * width / 2)),
					(int) (centerX - Math.round(sin2 * width / 2)) };
			// All y offsets are negated from HOLLOW_PENTAGRAM_UP, so one point faces down.
			int[] yPoints = {
					centerY + (height / 2),
					(int) (centerY - Math.round(cos2 * height / 2)),
					(int) (centerY + Math.round(cos1 * height / 2)),
					(int) (centerY + Math.round(cos1 * height / 2)),
					(int) (centerY - Math.round(cos2 * height / 2)) };
			g.drawPolygon(xPoints, yPoints, 5);
			// fillPolygon uses the even-odd rule, so the central pentagon, enclosed twice by the
			// crossing edges, stays empty after this call.
			g.fillPolygon(xPoints, yPoints, 5);
			// That empty middle is an upward pentagon with innerRatio ≈ 0.382 of the star's size,
			// so for width 100 a 38-wide FILLED_PENTAGON_UP around the same center fills it; this
			// depends on that constant's vertex layout.
			FILLED_PENTAGON_UP.draw(g, centerX, centerY,
					(int) Math.round(innerRatio * width),
					(int) Math.round(innerRatio * height));
		}
	}, HOLLOW_PENTAGRAM_DOWN("Hollow Pentagram Downwards") {
		double cos1 = Math.cos(2 * Math.PI / 5);
		double cos2 = Math.cos(Math.PI / 5);
		double sin1 = Math.sin(2 * Math.PI / 5);
		double sin2 = Math.sin(4 * Math.PI / 5);
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			int[] xPoints = { centerX, (int) (centerX + Math.round(sin2 * width
					/ 2)), (int) (centerX - Math.round(sin1 * width / 2)),
					(int) (centerX + Math.round(sin1 * width / 2)),
					(int) (centerX - Math.round(sin2 * width / 2)) };
			// Same crossing vertex order and negated y offsets as FILLED_STAR_DOWN, outline only,
			// so the inner crossings stay visible.
			int[] yPoints = { centerY + (height / 2),
					(int) (centerY - Math.round(cos2 * height / 2)),
					(int) (centerY + Math.round(cos1 * height / 2)),
					(int) (centerY + Math.round(cos1 * height / 2)),
					(int) (centerY - Math.round(cos2 * height / 2)) };
			g.drawPolygon(xPoints, yPoints, 5);
		}
	}, MALE("Male") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			// The ring's bounds start at (centerX - width / 2, centerY) and span half the width
			// and height, so it fills the lower-left quarter with its center at (centerX - width /
			// 4, centerY + height / 4).
			g.drawOval(centerX - width / 2, centerY, width / 2, height / 2);
			// The shaft starts on the ring's rim at its upper-right 45-degree point, stepping
			// width / 4 / √2 right and height / 4 / √2 up from the ring's center; width / 4 is
			// integer division before the division by √2, and the int cast truncates.
			g.drawLine(
					(int) (centerX - width / 4 + width / 4 / Math.sqrt(2)),
					(int) (centerY + height / 4 - height / 4 / Math.sqrt(2)),
					centerX + height / 4, centerY - height / 4);
			// The two short strokes leave the shaft's end straight down to centerY and straight
			// left to centerX, forming the arrowhead corner.
			g.drawLine(centerX + height / 4, centerY - height / 4, centerX
					+ height / 4, centerY);
			g.drawLine(centerX + height / 4, centerY - height / 4, centerX,
					centerY - height / 4);
		}
	}, FEMALE("Female") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			// The ring fills the upper half of the box, centered horizontally, so its bottom
			// touches centerY where the stem begins.
			g.drawOval(centerX - width / 4, centerY - height / 2, width / 2,
					height / 2);
			// For a 40 by 40 box the stem ends 13 pixels below center and the crossbar, 8 below
			// center, is 10 pixels wide.
			g.drawLine(centerX, centerY, centerX, centerY + height / 3);
			g.drawLine(centerX - width / 8, centerY + height / 5, centerX
					+ width / 8, centerY + height / 5);
		}
	}, CELL("Cell") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			// The inner ring is 6 pixels smaller than the outer one, and the clamp to 1 keeps
			// sizes positive for boxes under 7 pixels; for width 20 the three rings are 20, 14 and
			// 10 wide.
			int inWidth = Math.max(width - 6, 1);
			int inHeight = Math.max(height - 6, 1);
			int mdWidth = Math.max(width / 2, 1);
			int mdHeight = Math.max(height / 2, 1);
			g.drawOval(centerX - width / 2, centerY - height / 2, width, height);
			g.drawOval(centerX - inWidth / 2, centerY - inHeight / 2, inWidth,
					inHeight);
			// The half-size ring is shifted one pixel right and down, so it is not concentric with
			// the other two.
			g.drawOval(centerX - mdWidth / 2 + 1, centerY - mdHeight / 2 + 1,
					mdWidth, mdHeight);
		}
	}, BEAD("Antigens") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			// The body is a half-size oval clamped to at least 1 pixel; eight spokes then run from
			// its rim toward the full box, each ending in a two-pronged fork, in screen-clockwise
			// order starting from the right.
			int beadWidth = Math.max(width / 2, 1);
			int beadHeight = Math.max(height / 2, 1);
			g.drawOval(centerX - beadWidth / 2, centerY - beadHeight / 2,
					beadWidth, beadHeight);
			// Right spoke: the stem runs from the rim at beadWidth / 2 to 4 * beadWidth / 5, then
			// two prongs reach the box's right edge beadHeight / 5 above and below the axis.
			g.drawLine(centerX + beadWidth / 2, centerY, centerX + 4
					* beadWidth / 5, centerY);
			g.drawLine(centerX + 4 * beadWidth / 5, centerY,
					(centerX + width / 2), centerY + beadHeight / 5);
			g.drawLine(centerX + 4 * beadWidth / 5, centerY,
					(centerX + width / 2), centerY - beadHeight / 5);
			// Diagonal spokes divide both offsets by √2 to land on 45-degree lines, after the
			// integer products are formed; for width 40 (beadWidth 20) this lower-right spoke
			// starts 7 pixels right and below center, forks at 11 and its prongs end at 14.
			g.drawLine(
					(int) (centerX + beadWidth / 2 / Math.sqrt(2)),
					(int) (centerY + beadHeight / 2 / Math.sqrt(2)),
					(int) (centerX + 4 * beadWidth / 5 / Math.sqrt(2)),
					(int) (centerY + 4 * beadHeight / 5 / Math.sqrt(2)));
			// Unlike the straight spokes, a diagonal fork's prongs run parallel to the axes: one
			// straight down to the 5 * beadHeight / 5 / √2 offset and one straight right.
			g.drawLine(
					(int) (centerX + 4 * beadWidth / 5 / Math.sqrt(2)),
					(int) (centerY + 4 * beadHeight / 5 / Math.sqrt(2)),
					(int) (centerX + 4 * beadWidth / 5 / Math.sqrt(2)),
					(int) (centerY + 5 * beadHeight / 5 / Math.sqrt(2)));
			g.drawLine(
					(int) (centerX + 4 * beadWidth / 5 / Math.sqrt(2)),
					(int) (centerY + 4 * beadHeight / 5 / Math.sqrt(2)),
					(int) (centerX + 5 * beadWidth / 5 / Math.sqrt(2)),
					(int) (centerY + 4 * beadHeight / 5 / Math.sqrt(2)));
			// Bottom spoke: the stem goes from the rim at beadHeight / 2 to 4 * beadHeight / 5,
			// and the prongs reach the bottom edge beadWidth / 5 to either side.
			g.drawLine(centerX, centerY + beadHeight / 2, centerX, centerY + 4
					* beadHeight / 5);
			g.drawLine(centerX, centerY + 4 * beadHeight / 5, centerX
					+ beadWidth / 5, centerY + height / 2);
			g.drawLine(centerX, centerY + 4 * beadHeight / 5, centerX
					- beadWidth / 5, centerY + height / 2);
			// The left-hand spokes mirror the right-hand ones, but the int cast truncates toward
			// zero: with centerX 50 and an offset of 7.07 the right point lands on 57 and the left
			// on 42.
			g.drawLine(
					(int) (centerX - beadWidth / 2 / Math.sqrt(2)),
					(int) (centerY + beadHeight / 2 / Math.sqrt(2)),
					(int) (centerX - 4 * beadWidth / 5 / Math.sqrt(2)),
					(int) (centerY + 4 * beadHeight / 5 / Math.sqrt(2)));
			g.drawLine(
					(int) (centerX - 4 * beadWidth / 5 / Math.sqrt(2)),
					(int) (centerY + 4 * beadHeight / 5 / Math.sqrt(2)),
					(int) (centerX - 4 * beadWidth / 5 / Math.sqrt(2)),
					(int) (centerY + 5 * beadHeight / 5 / Math.sqrt(2)));
			g.drawLine(
					(int) (centerX - 4 * beadWidth / 5 / Math.sqrt(2)),
					(int) (centerY + 4 * beadHeight / 5 / Math.sqrt(2)),
					(int) (centerX - 5 * beadWidth / 5 / Math.sqrt(2)),
					(int) (centerY + 4 * beadHeight / 5 / Math.sqrt(2)));
			g.drawLine(centerX - beadWidth / 2, centerY, centerX - 4 * beadWidth
					/ 5, centerY);
			g.drawLine(centerX - 4 * beadWidth / 5, centerY,
					(centerX - width / 2), centerY + beadHeight / 5);
			g.drawLine(centerX - 4 * beadWidth / 5, centerY,
					(centerX - width / 2), centerY - beadHeight / 5);
			g.drawLine(
					(int) (centerX - beadWidth / 2 / Math.sqrt(2)),
					(int) (centerY - beadHeight / 2 / Math.sqrt(2)),
					(int) (centerX - 4 * beadWidth / 5 / Math.sqrt(2)),
					(int) (centerY - 4 * beadHeight / 5 / Math.sqrt(2)));
			g.drawLine(
					(int) (centerX - 4 * beadWidth / 5 / Math.sqrt(2)),
					(int) (centerY - 4 * beadHeight / 5 / Math.sqrt(2)),
					(int) (centerX - 4 * beadWidth / 5 / Math.sqrt(2)),
					(int) (centerY - 5 * beadHeight / 5 / Math.sqrt(2)));
			g.drawLine(
					(int) (centerX - 4 * beadWidth / 5 / Math.sqrt(2)),
					(int) (centerY - 4 * beadHeight / 5 / Math.sqrt(2)),
					(int) (centerX - 5 * beadWidth / 5 / Math.sqrt(2)),
					(int) (centerY - 4 * beadHeight / 5 / Math.sqrt(2)));
			// Top spoke mirrors the bottom one, its prongs ending at centerY - height / 2.
			g.drawLine(centerX, centerY - beadHeight / 2, centerX, centerY - 4
					* beadHeight / 5);
			g.drawLine(centerX, centerY - 4 * beadHeight / 5, centerX
					+ beadWidth / 5, centerY - height / 2);
			g.drawLine(centerX, centerY - 4 * beadHeight / 5, centerX
					- beadWidth / 5, centerY - height / 2);
			g.drawLine(
					(int) (centerX + beadWidth / 2 / Math.sqrt(2)),
					(int) (centerY - beadHeight / 2 / Math.sqrt(2)),
					(int) (centerX + 4 * beadWidth / 5 / Math.sqrt(2)),
					(int) (centerY - 4 * beadHeight / 5 / Math.sqrt(2)));
			g.drawLine(
					(int) (centerX + 4 * beadWidth / 5 / Math.sqrt(2)),
					(int) (centerY - 4 * beadHeight / 5 / Math.sqrt(2)),
					(int) (centerX + 4 * beadWidth / 5 / Math.sqrt(2)),
					(int) (centerY - 5 * beadHeight / 5 / Math.sqrt(2)));
			g.drawLine(
					(int) (centerX + 4 * beadWidth / 5 / Math.sqrt(2)),
					(int) (centerY - 4 * beadHeight / 5 / Math.sqrt(2)),
					(int) (centerX + 5 * beadWidth / 5 / Math.sqrt(2)),
					(int) (centerY - 4 * beadHeight / 5 / Math.sqrt(2)));
		}
	}, FACE("Face") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			// The part sizes are clamped to at least 1 so tiny boxes still give nonzero bounds.
			int smallWidth = Math.max((2 * width / 3), 1);
			int smallHeight = Math.max((2 * height / 3), 1);
			int miniWidth = Math.max(width / 5, 1);
			int miniHeight = Math.max(height / 5, 1);
			g.drawOval(centerX - width / 2, centerY - height / 2, width, height);
			// drawArc measures angles counterclockwise from three o'clock, so a start of 180 with
			// extent 180 sweeps through six o'clock, drawing the lower half of an oval two-thirds
			// the box size.
			g.drawArc(centerX - smallWidth / 2, centerY - smallHeight / 2,
					smallWidth, smallHeight, 180, 180);
			// Each eye is a fifth of the box, the left starting at centerX - 3 * miniWidth / 2 and
			// the right at centerX + miniWidth / 2; for width 50 they cover x offsets -15 to -5
			// and 5 to 15, leaving a gap of miniWidth.
			g.drawOval(centerX - 3 * miniWidth / 2, centerY - 3 * miniHeight
					/ 2, miniWidth, miniHeight);
			g.drawOval(centerX + miniWidth / 2, centerY - 3 * miniHeight / 2,
					miniWidth, miniHeight);
		}
	}, HEART("Heart") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			// The lobes are arcs on circles filling the upper-left and upper-right quarters; the
			// left one sweeps from 0 over the top to 222 degrees and the right one from -45 over
			// the top to 177 degrees.
			g.drawArc(centerX - width / 2, centerY - height / 2, width / 2,
					height / 2, 0, 222);
			g.drawArc(centerX, centerY - height / 2, width / 2, height / 2,
					-45, 222);
			// Each side line starts at the lower-outward 45-degree point of its lobe's circle and
			// runs to the tip at the bottom center; for a 100 by 100 box at (50, 50) the left line
			// starts at (7, 43) and the right at (93, 43).
			g.drawLine((int) Math.round(centerX - width / 4.0 - width / 4.0
					/ Math.sqrt(2)), (int) Math.round(centerY - height / 4.0
					+ height / 4.0 / Math.sqrt(2)), centerX,
					(int) Math.round(centerY + height / 2.0));
			g.drawLine((int) Math.round(centerX + width / 4.0 + width / 4.0
					/ Math.sqrt(2)), (int) Math.round(centerY - height / 4.0
					+ height / 4.0 / Math.sqrt(2)), centerX,
					(int) Math.round(centerY + height / 2.0));
		}
	}, SUN("Sun") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			// The disc is three-quarters of the box, and sixteen rays at 22.5-degree steps join
			// its rim to the half-size ellipse; for a 40 by 40 box each ray runs from radius 15 to
			// 20, with the halvings done in integer arithmetic.
			int smallWidth = Math.max(3 * width / 4, 1);
			int smallHeight = Math.max(3 * height / 4, 1);
			g.drawOval(centerX - smallWidth / 2, centerY - smallHeight / 2,
					smallWidth, smallHeight);
			for (int k = 0; k < 16; k++) {
				g.drawLine((int) Math.round(centerX + (smallWidth / 2)
						* Math.sin(k * Math.PI / 8)), (int) Math.round(centerY
						+ (smallHeight / 2) * Math.cos(k * Math.PI / 8)),
						(int) Math.round(centerX + (width / 2)
								* Math.sin(k * Math.PI / 8)), (int) Math
								.round(centerY + (height / 2)
										* Math.cos(k * Math.PI / 8)));
			}
		}
	}, MOUSE("Mouse") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			int bigWidth = width;
			int bigHeight = height;
			// Part sizes are rounded fractions of the box clamped to 1; for width 10 the eye is
			// round(0.625) = 1 wide, the ear round(2.5) = 3 and the tail round(1.67) = 2.
			int eyeWidth = Math.max((int) Math.round(width / 16.0), 1);
			int eyeHeight = Math.max((int) Math.round(height / 16.0), 1);
			int earWidth = Math.max((int) Math.round(width / 4.0), 1);
			int earHeight = Math.max((int) Math.round(height / 4.0), 1);
			int tailWidth = Math.max((int) Math.round(width / 6.0), 1);
			int tailHeight = Math.max((int) Math.round(height / 6.0), 1);
			// The ellipse's bounds start at centerY - height / 4, and the negative extent sweeps
			// clockwise from nine o'clock over the top to three o'clock, so both arc ends sit on
			// centerY + height / 4, where the next line draws the flat base.
			g.drawArc(centerX - width / 2, (int) Math.round(centerY - height
					/ 4.0), bigWidth, bigHeight, 180, -180);
			g.drawLine(centerX - width / 2,
					(int) Math.round(centerY + height / 4.0), centerX + width
							/ 2, (int) Math.round(centerY + height / 4.0));
			// The eye is outlined and filled with the same bounds, three-eighths of the width left
			// of center and just below centerY.
			g.drawOval((int) Math.round(centerX - 3 * width / 8.0),
					(int) Math.round(centerY + height / 16.0), eyeWidth,
					eyeHeight);
			g.fillOval((int) Math.round(centerX - 3 * width / 8.0),
					(int) Math.round(centerY + height / 16.0), eyeWidth,
					eyeHeight);
			// The ear arc starts at 238 degrees and sweeps 241 degrees clockwise, leaving 119
			// degrees of its small ellipse undrawn.
			g.drawArc((int) Math.round(centerX - 3 * width / 8.0),
					(int) Math.round(centerY - 3 * height / 8.0), earWidth,
					earHeight, 238, -241);
			// The tail is the quarter arc from three o'clock clockwise to six o'clock in a box
			// touching the right end of the base; its lower end is (centerX + width / 2 -
			// tailWidth / 2, centerY + height / 4 + tailHeight / 2), where the next line starts
			// and runs left to centerX.
			g.drawArc(Math.round(centerX + width / 2 - tailWidth),
					(int) Math.round(centerY + height / 4.0 - tailHeight / 2.0),
					tailWidth, tailHeight, 0, -90);
			g.drawLine((int) Math.round(centerX + width / 2 - tailWidth / 2.0),
					(int) Math.round(centerY + height / 4.0 + tailHeight / 2.0),
					centerX, (int) Math.round(centerY + height / 4.0
							+ tailHeight / 2.0));
		}
	}, RAT("Rat") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			int bigWidth = width;
			int bigHeight = height;
			int eyeWidth = Math.max((int) Math.round(width / 16.0), 1);
			int eyeHeight = Math.max((int) Math.round(height / 16.0), 1);
			int earWidth = Math.max((int) Math.round(width / 4.0), 1);
			int earHeight = Math.max((int) Math.round(height / 4.0), 1);
			int tailWidth = Math.max((int) Math.round(width / 6.0), 1);
			int tailHeight = Math.max((int) Math.round(height / 6.0), 1);
			// The rest of the drawing matches MOUSE; these two sizes are used only by the two
			// rectangles at the end.
			int noseWidth = Math.max((int) Math.round(width / 16.0), 1);
			int noseHeight = Math.max((int) Math.round(height / 8.0), 1);
			g.drawArc(centerX - width / 2, (int) Math.round(centerY - height
					/ 4.0), bigWidth, bigHeight, 180, -180);
			g.drawLine(centerX - width / 2,
					(int) Math.round(centerY + height / 4.0), centerX + width
							/ 2, (int) Math.round(centerY + height / 4.0));
			g.drawOval((int) Math.round(centerX - 3 * width / 8.0),
					(int) Math.round(centerY + height / 16.0), eyeWidth,
					eyeHeight);
			g.fillOval((int) Math.round(centerX - 3 * width / 8.0),
					(int) Math.round(centerY + height / 16.0), eyeWidth,
					eyeHeight);
			g.drawArc((int) Math.round(centerX - 3 * width / 8.0),
					(int) Math.round(centerY - 3 * height / 8.0), earWidth,
					earHeight, 238, -241);
			g.drawArc(Math.round(centerX + width / 2 - tailWidth),
					(int) Math.round(centerY + height / 4.0 - tailHeight / 2.0),
					tailWidth, tailHeight, 0, -90);
			g.drawLine((int) Math.round(centerX + width / 2 - tailWidth / 2.0),
					(int) Math.round(centerY + height / 4.0 + tailHeight / 2.0),
					centerX, (int) Math.round(centerY + height / 4.0
							+ tailHeight / 2.0));
			// The rectangles hang from the base line at the left end, their left edges half and
			// one and a half noseWidth in from centerX - width / 2, so they touch; for width 32
			// and height 32 they sit at x offsets -15 and -13, each 2 wide and 4 high.
			g.drawRect(
					(int) Math.round(centerX - width / 2 + 1.0 * noseWidth
							/ 2.0),
					(int) Math.round(centerY + height / 4.0), noseWidth,
					noseHeight);
			g.drawRect(
					(int) Math.round(centerX - width / 2 + 3.0 * noseWidth
							/ 2.0),
					(int) Math.round(centerY + height / 4.0), noseWidth,
					noseHeight);
		}
	}, CAT("Cat") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			int bigWidth = width;
			int bigHeight = height;
			// height / 10 is already integer division before Math.round; for a 25 by 25 box the
			// eyes are round(10.0) = 10 wide and 2 high.
			int eyeWidth = Math.max((int) Math.round(width / 2.5), 1);
			int eyeHeight = Math.max((Math.round(height / 10)), 1);
			g.drawOval(centerX - width / 2, centerY - height / 2, width, height);
			// Each ear is two lines from rim points to a bounding-box corner; with sin for x and
			// cos for y, 9π/8 and 11π/8 land on the upper-left rim and meet at the top-left
			// corner, while 7π/8 and 5π/8 do the same on the right. bigWidth / 2 is integer
			// division.
			g.drawLine((int) Math.round(centerX + bigWidth / 2
					* Math.sin(9.0 * Math.PI / 8)), (int) Math
					.round(centerY + bigHeight / 2
							* Math.cos(9.0 * Math.PI / 8)), centerX - width
					/ 2, centerY - height / 2);
			g.drawLine((int) Math.round(centerX + bigWidth / 2
					* Math.sin(11.0 * Math.PI / 8)), (int) Math
					.round(centerY + bigHeight / 2
							* Math.cos(11.0 * Math.PI / 8)), centerX - width
					/ 2, centerY - height / 2);
			g.drawLine((int) Math.round(centerX + bigWidth / 2
					* Math.sin(7.0 * Math.PI / 8)), (int) Math
					.round(centerY + bigHeight / 2
							* Math.cos(7.0 * Math.PI / 8)), centerX + width
					/ 2, centerY - height / 2);
			g.drawLine((int) Math.round(centerX + bigWidth / 2
					* Math.sin(5.0 * Math.PI / 8)), (int) Math
					.round(centerY + bigHeight / 2
							* Math.cos(5.0 * Math.PI / 8)), centerX + width
					/ 2, centerY - height / 2);
			// The eyes sit side by side above center with inner edges eyeWidth / 8 either side of
			// centerX; for eyeWidth 16 they span offsets -18 to -2 and 2 to 18.
			g.drawOval((int) Math.round(centerX - 9.0 * eyeWidth / 8.0),
					centerY - 3 * eyeHeight / 2, eyeWidth, eyeHeight);
			g.drawOval((int) Math.round(centerX + 1.0 * eyeWidth / 8.0),
					centerY - 3 * eyeHeight / 2, eyeWidth, eyeHeight);
			// The vertical line drops from an eighth to a quarter of the height below center, and
			// the two lower-half arcs beside it start at centerY + height / 8, so their inner ends
			// meet near the line's lower end.
			g.drawLine(centerX, (int) Math.round(centerY + height / 8.0),
					centerX, (int) Math.round(centerY + height / 4.0));
			g.drawArc(centerX, (int) Math.round(centerY + height / 8.0),
					(int) Math.round(width / 4.0),
					(int) Math.round(height / 4.0), 180, 180);
			g.drawArc((int) Math.round(centerX - width / 4.0), (int) Math
					.round(centerY + height / 8.0), (int) Math.round(width / 4.0),
					(int) Math.round(height / 4.0), 180, 180);
			// Three whiskers per side run from a third of the width out to the box edge, at
			// centerY and at an eighth and a quarter of the height below it.
			g.drawLine((int) Math.round(centerX - width / 3.0), centerY,
					centerX - width / 2, centerY);
			g
					.drawLine((int) Math.round(centerX - width / 3.0),
							(int) Math.round(centerY + height / 8.0), centerX
									- width / 2, (int) Math.round(centerY
									+ height / 8.0));
			g.drawLine((int) Math.round(centerX - width / 3.0),
					(int) Math.round(centerY + 2.0 * height / 8.0),
					centerX - width / 2, (int) Math.round(centerY + 2.0
							* height / 8.0));
			g.drawLine((int) Math.round(centerX + width / 3.0), centerY, centerX
					+ width / 2, centerY);
			g.drawLine((int) Math.round(centerX + width / 3.0),
					(int) Math.round(centerY + height / 8.0), centerX + width
							/ 2, (int) Math.round(centerY + height / 8.0));
			g.drawLine((int) Math.round(centerX + width / 3.0),
					(int) Math.round(centerY + 2.0 * height / 8.0), centerX
							+ width / 2, (int) Math.round(centerY + 2.0 * height
							/ 8.0));
		}
	}, TRI_RADIAL_UP("Antibody") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			// Spokes step by π / 1.5, i.e. 120 degrees; k = 0 gives sin 0 = 0 and cos 0 = 1, so
			// one spoke points straight down and the others go up-right and up-left, e.g. (centerX
			// + 17, centerY - 10) for k = 1 in a 40 by 40 box.
			for (int k = 0; k < 3; k++) {
				g.drawLine(centerX, centerY, (int) Math.round(centerX + (width / 2)
						* Math.sin(k * Math.PI / 1.5)),
						(int) Math.round(centerY + (height / 2)
								* Math.cos(k * Math.PI / 1.5)));
			}
		}
	}, TRI_RADIAL_DOWN("Tri-Radial Downwards") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			// k takes 1, 3 and 5, i.e. 60, 180 and 300 degrees; k = 3 gives cos π = -1, so one
			// spoke points straight up and the others go down-right and down-left.
			for (int k = 1; k < 6; k += 2) {
				g.drawLine(centerX, centerY, (int) Math.round(centerX + (width / 2)
						* Math.sin(k * Math.PI / 3.0)), (int) Math
						.round(centerY + (height / 2) * Math.cos(k * Math.PI
								/ 3.0)));
			}
		}
	}, ASTERISK("Asterisk") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			// Eight spokes at 45-degree steps; width / 2 and height / 2 truncate first, so odd
			// sizes lose half a pixel of reach.
			for (int k = 0; k < 8; k++) {
				g.drawLine(centerX, centerY, (int) Math.round(centerX + (width / 2)
						* Math.sin(k * Math.PI / 4)),
						(int) Math.round(centerY + (height / 2)
								* Math.cos(k * Math.PI / 4)));
			}
		}
	}, DENSE_ASTERISK("Dense Asterisk") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			// Sixteen spokes at 22.5-degree steps, along the same directions as SUN's rays but
			// starting at the center.
			for (int k = 0; k < 16; k++) {
				g.drawLine(centerX, centerY, (int) Math.round(centerX + (width / 2)
						* Math.sin(k * Math.PI / 8)),
						(int) Math.round(centerY + (height / 2)
								* Math.cos(k * Math.PI / 8)));
			}
		}
	}, FILLED_HEXAGON("Filled Hexagon") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			int xPoints[] = new int[6];
			int yPoints[] = new int[6];
			// Six vertices at 60-degree steps from k = 0 at the bottom center, so one corner
			// points down and one up, with vertical sides left and right.
			for (int k = 0; k < 6; k++) {
				xPoints[k] = (int) Math.round(centerX + (width / 2)
						* Math.sin(k * Math.PI / 3.0));
				yPoints[k] = (int) Math.round(centerY + (height / 2)
						* Math.cos(k * Math.PI / 3.0));
			}
			g.drawPolygon(xPoints, yPoints, 6);
			g.fillPolygon(xPoints, yPoints, 6);
		}
	}, HOLLOW_HEXAGON("Hollow Hexagon") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			int xPoints[] = new int[6];
			int yPoints[] = new int[6];
			// Same vertex loop as FILLED_HEXAGON, outline only.
			for (int k = 0; k < 6; k++) {
				xPoints[k] = (int) Math.round(centerX + (width / 2)
						* Math.sin(k * Math.PI / 3.0));
				yPoints[k] = (int) Math.round(centerY + (height / 2)
						* Math.cos(k * Math.PI / 3.0));
			}
			g.drawPolygon(xPoints, yPoints, 6);
		}
	}, FILLED_OCTOGON("Filled Octogon") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			int xPoints[] = new int[8];
			int yPoints[] = new int[8];
			// Only odd k from 1 to 15 are used, so the eight vertices sit at 22.5 degrees plus
			// multiples of 45, giving flat top, bottom and sides; k / 2 maps 1, 3, ..., 15 onto
			// indices 0 through 7.
			for (int k = 1; k < 16; k += 2) {
				xPoints[k / 2] = (int) Math.round(centerX + (width / 2)
						* Math.sin(k * Math.PI / 8.0));
				yPoints[k / 2] = (int) Math.round(centerY + (height / 2)
						* Math.cos(k * Math.PI / 8.0));
			}
			g.drawPolygon(xPoints, yPoints, 8);
			g.fillPolygon(xPoints, yPoints, 8);
		}
	}, HOLLOW_OCTOGON("Hollow Octogon") {
		public void draw(Graphics2D g, int centerX, int centerY, int width,
				int height) {
			int xPoints[] = new int[8];
			int yPoints[] = new int[8];
			// Same vertex loop as FILLED_OCTOGON, outline only.
			for (int k = 1; k < 16; k += 2) {
				xPoints[k / 2] = (int) Math.round(centerX + (width / 2)
						* Math.sin(k * Math.PI / 8.0));
				yPoints[k / 2] = (int) Math.round(centerY + (height / 2)
						* Math.cos(k * Math.PI / 8.0));
			}
			g.drawPolygon(xPoints, yPoints, 8);
		}
	};
	/** The shape name */
	String fShapeName;

	/**
	 * Creates a new instance with the shape name supplied
	 * 
	 * @param shapeName
	 *            The name of the shape
	 */
	DotShape(String shapeName) {
		// Stores the constant's display label, such as "Square" for FILLED_SQUARE; only shapeName
		// reads it back.
		fShapeName = shapeName;
	}

	/**
	 * Represents the shape by a string, in this case the name
	 * 
	 * @param shapeType
	 *            The shape type
	 * @return The string representation
	 */
	public static String toString(DotShape shapeType) {
		// Returns the constant's identifier, e.g. "FILLED_SQUARE" rather than the label "Square",
		// which is the form fromString accepts; a null argument throws NullPointerException.
		return shapeType.name();
	}

	/**
	 * Creates a shape from the string representation. In this case the
	 * string is just the name
	 * 
	 * @param shape
	 *            The name of the shape.
	 * @return A <code>DotShape</code> corresponding to the parameter
	 */
	public static DotShape fromString(String shape) {
		// Enum.valueOf needs the exact identifier, case included: "FILLED_SQUARE" works, while a
		// label such as "Square" throws IllegalArgumentException and null throws
		// NullPointerException.
		return valueOf(shape);
	}

	/**
	 * Draws the dot shape at a centered location to the
	 * <code>Graphics object</code> supplied.
	 * <p>
	 * The shape will be drawn with the current drawing color of the
	 * <code>Graphics</code> object.
	 * 
	 * @param g
	 *            The <code>Graphics2D</code> object to draw to
	 * @param centerX
	 *            The X coordinate of the center of the shape
	 * @param centerY
	 *            The Y coordinate of the center of the shape
	 * @param width
	 *            The width bound of the shape
	 * @param height
	 *            The height bound of the shape
	 */
	public abstract void draw(Graphics2D g, int centerX, int centerY,
			int width, int height);

	/**
	 * Gets the name that the shape is associated with.
	 * 
	 * @return The shape name
	 */
	public String shapeName() {
		// Returns the constructor's label, e.g. "Hollow Triangle" for HOLLOW_TRIANGLE_UP, which
		// fromString does not accept.
		return fShapeName;
	}
}
