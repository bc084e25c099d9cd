/*
 * Turns unbinned plot data into a Java 3D point cloud, with one coloured point per X/Y/Z triple,
 * all drawn antialiased at a single point size.
 */
package com.zaldaza.threeD;

import com.zaldaza.threeD.freehep.AbstractPlotBuilder;

import javax.media.j3d.Appearance;
import javax.media.j3d.Node;
import javax.media.j3d.PointArray;
import javax.media.j3d.PointAttributes;
import javax.media.j3d.Shape3D;
import javax.vecmath.Color4f;
import javax.vecmath.Point3f;

public class ThreeDScatterBuilder extends AbstractPlotBuilder
{
	private UnBinnedPlotData fData;
	
	public ThreeDScatterBuilder (UnBinnedPlotData dat)
	{
		fData = dat;
	}
	
	public Node buildContent ()
	{
		// The point size grows with the first size entry: 0.05 gives round(1 + 9) = 10, and 0
		// gives 1.
		return buildContent (fData.getArrayX (),
				 fData.getArrayY (),
				 fData.getArrayZ (),
				 fData.getArrayColor (),
				 true,
				 Math.round (1f + 180f * fData.getArraySize ()[0]));
	}
	
	
	public Node buildContent(float[] x, float[]y, float[]z, Color4f[] colors, boolean uniformColor, float pointsize)
	{
		// Empty input yields null rather than a shape; Y and Z must be at least as long as X.
		if(x.length==0)return null;
		//for empty nodes, bail so no exceptions get thrown
		PointArray points = new PointArray(x.length,PointArray.COORDINATES|
						PointArray.COLOR_4);
		int i = 0;
		for (; i < x.length; i++) {
			points.setCoordinate(i, new Point3f(x[i], y[i],z[i]));
			// Points past the end of the colour array, or with a null colour, keep the
			// PointArray's default colour.
			if (i < colors.length)
				if (colors[i] != null)
					points.setColor(i, colors[i]);
		}

		Appearance app = new Appearance();
		PointAttributes pta = new PointAttributes(pointsize,true);
		app.setPointAttributes(pta);
		Shape3D shape = new Shape3D(points, app);
		return shape;
	}
}
