package com.zaldaza.threeD.freehep;

import com.zaldaza.threeD.ThreeDTheme;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.LineArray;
import javax.media.j3d.Node;
import javax.media.j3d.Shape3D;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.Color3f;
import javax.vecmath.Color4f;
import javax.vecmath.Point3f;

/**
 * Base of the 3D plot builders: the data content is built by the subclasses in the unit cube
 * [0,1]^3, which the plot moves to [-0.5,0.5]^3; this class draws the frame around it.
 */
public abstract class AbstractPlotBuilder {

	/** Number of cells of the background grid along each edge. */
	private static final int GRID_CELLS = 10;

	/**
	 * The twelve edges of the cube [-0.5,0.5]^3 in the theme's cube line colour and, when the
	 * theme asks for it, a grid on the three back faces (back, bottom and left) in its background
	 * line colour.
	 */
	public Node buildOutsideBox(ThreeDTheme theme) {
		BranchGroup group = new BranchGroup();
		if (theme == null || theme.getShowCube()) {
			Color4f c = theme == null ? new Color4f(1f, 1f, 1f, 1f) : theme.getCubelines();
			group.addChild(lines(cubeEdges(), c));
		}
		if (theme != null && theme.getShowBackgroundGrid())
			group.addChild(lines(backGrid(), theme.getBackgroundLines()));
		return group;
	}

	private static Point3f[] cubeEdges() {
		float h = 0.5f;
		Point3f[] p = new Point3f[24];
		int k = 0;
		float[] s = { -h, h };
		for (float a : s) {
			for (float b : s) {
				p[k++] = new Point3f(-h, a, b);
				p[k++] = new Point3f(h, a, b);
				p[k++] = new Point3f(a, -h, b);
				p[k++] = new Point3f(a, h, b);
				p[k++] = new Point3f(a, b, -h);
				p[k++] = new Point3f(a, b, h);
			}
		}
		return p;
	}

	private static Point3f[] backGrid() {
		float h = 0.5f;
		int inner = GRID_CELLS - 1;
		Point3f[] p = new Point3f[inner * 2 * 2 * 3];
		int k = 0;
		for (int i = 1; i < GRID_CELLS; i++) {
			float v = -h + (float) i / GRID_CELLS;
			// back face z = -h
			p[k++] = new Point3f(v, -h, -h);
			p[k++] = new Point3f(v, h, -h);
			p[k++] = new Point3f(-h, v, -h);
			p[k++] = new Point3f(h, v, -h);
			// bottom face y = -h
			p[k++] = new Point3f(v, -h, -h);
			p[k++] = new Point3f(v, -h, h);
			p[k++] = new Point3f(-h, -h, v);
			p[k++] = new Point3f(h, -h, v);
			// left face x = -h
			p[k++] = new Point3f(-h, v, -h);
			p[k++] = new Point3f(-h, v, h);
			p[k++] = new Point3f(-h, -h, v);
			p[k++] = new Point3f(-h, h, v);
		}
		return p;
	}

	/**
	 * Line segments between consecutive pairs of points, in one colour; a colour that is not
	 * opaque is drawn blended.
	 */
	protected static Shape3D lines(Point3f[] points, Color4f color) {
		LineArray lines = new LineArray(points.length, LineArray.COORDINATES | LineArray.COLOR_3);
		lines.setCoordinates(0, points);
		Color3f c = new Color3f(color.x, color.y, color.z);
		for (int i = 0; i < points.length; i++)
			lines.setColor(i, c);
		Appearance app = new Appearance();
		if (color.w < 1f)
			app.setTransparencyAttributes(new TransparencyAttributes(TransparencyAttributes.BLENDED, 1f - color.w));
		return new Shape3D(lines, app);
	}
}
