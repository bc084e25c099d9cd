/*
 * Builds a Java 3D surface from unbinned points. The X and Z coordinates are counted into a square
 * grid of bins, and each grid cell becomes a quad whose corner heights come from those counts. The
 * grid size comes from the workspace preferences, the quads get generated normals and are joined
 * into strips, and the vertices are optionally coloured from a gradient. The shape is lit with a
 * diffuse material, turned a quarter turn about X and shifted into place.
 */
package com.zaldaza.threeD;

import com.sun.j3d.utils.geometry.GeometryInfo;
import com.sun.j3d.utils.geometry.NormalGenerator;
import com.sun.j3d.utils.geometry.Stripifier;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.threeD.freehep.AbstractPlotBuilder;

import javax.media.j3d.Appearance;
import javax.media.j3d.Geometry;
import javax.media.j3d.Material;
import javax.media.j3d.Node;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3b;
import javax.vecmath.Color3f;
import javax.vecmath.Color4f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3f;

/**
 * Builds ThreeD contour plots
 */

public class ThreeDSurfaceBuilder extends AbstractPlotBuilder
{
	private UnBinnedPlotData fData;
	private Workspace fWs;
	/**
	 * Rebuilt by each buildContent call and read by generateGeometry, which therefore works only
	 * after buildContent has filled it.
	 */
	private ThreeDBinnedData data;

	/**
	 * Construct new contourbuilder.
	 *
	 */

	public ThreeDSurfaceBuilder (UnBinnedPlotData dat, Workspace ws)
	{
		fData = dat;
		fWs = ws;
	}

	/** Parameter independent buildcontent method. */
	public Node buildContent ()
	{
		boolean colorStatic = fData.getColorStatic ();
		ThreeDGradient grad = fData.getColorGradient ();

		return buildContent (fData.getArrayX (),
				 fData.getArrayY (),
				 fData.getArrayZ (),
				 fData.getArrayColor (),
				 colorStatic,
				 grad);
	}

	public Node buildContent (float[] x, float[] y, float[] z, Color4f[] colors, boolean colorStatic, ThreeDGradient grad)
	{
		// The preference must hold an Integer; it sets the bin count on both axes.
		int gridResolution = ((Integer) fWs.getPrefs ().get ((BaseDescriptor) PrefsFJML.ThreeD.contourRes)).intValue ();
		data = new ThreeDBinnedData (gridResolution, gridResolution);
		// The point's Y value is not used; X and Z are binned, and values outside 0 to 1 are
		// dropped by addData.
		for (int i = 0; i < x.length; i++)
			data.addData (x[i], z[i]);
		Geometry geom = generateGeometry (colorStatic, grad);
		Shape3D shape = new Shape3D ();
		// Only the first colour is used for the material, so the colours array must have at least
		// one entry.
		Color3f color = new Color3f (colors[0].x, colors[0].y, colors[0].z);
		shape.setAppearance (createMaterial (color));
		shape.setCapability (13);
		// add the geometrybin
		shape.setGeometry (geom);
		Transform3D rXform = new Transform3D ();
		// A quarter turn about X, then a shift of 0.5 along X and Z.
		rXform.rotX (Math.PI / 2);
		rXform.setTranslation (new Vector3f (.5f, 0, .5f));
		TransformGroup rGroup = new TransformGroup (rXform);
		rGroup.addChild (shape);
		return rGroup;
	}

	private Appearance createMaterial (Color3f color)
	{
		Appearance ap = new Appearance ();

		PolygonAttributes polygon_attributes = new PolygonAttributes ();
		// Both faces are drawn, so the surface stays visible from below.
		polygon_attributes.setCullFace (PolygonAttributes.CULL_NONE);
		ap.setPolygonAttributes (polygon_attributes);

		Material mat = new Material ();
		mat.setDiffuseColor (color);
		ap.setMaterial (mat);

		return ap;
	}

	/**
	 * Return the dataset as a GeometryArray based on the original point data and
	 * the parameters set.
	 */
	
	private Geometry generateGeometry(boolean contours, ThreeDGradient g)
	{
		//contour plot level set
		Point3d strips[] = new Point3d[(data.getNXBins()-1)*(data.getNYBins()-1)*4];
		// There are four vertices per cell of the (N-1) by (N-1) cell grid: a resolution of 10
		// gives 9 * 9 * 4 = 324 entries in each array.
		Color3b clrs[] = new Color3b[(data.getNXBins()-1)*(data.getNYBins()-1)*4];
		// the gradient is inverted before its colors are looked up
		if(g!=null){
  		  // Inverts the gradient object itself; it is inverted back once the colours have been
  		  // read, so the shared gradient is left as it was.
  		  g.invert();
		}
		// Every point is created up front because the loop below only sets their fields.
		for (int g_i = 0; g_i < (data.getNXBins()-1)*(data.getNYBins()-1)*4; g_i++)
		{
			strips[g_i] = new Point3d ();
		}
		int g_i = 0;
		float xsize = data.getXBinWidth(), ysize =  data.getYBinWidth();
		// Positions start at -0.5 and step by one bin width; with a width of 0.1 the first vertex
		// of the first cell lies at x = -0.45.
		float xPos=-.5f;
		float yPos=-.5f;
		for(int i = 0;i< data.getNXBins()-1;i++){
			yPos=-.5f;
			for(int j = 0;j< data.getNYBins()-1;j++){
					strips[g_i].x = xPos+(xsize/2f);
					strips[g_i].y = yPos+(ysize/2f);
		         	strips[g_i].z = data.getZAt(i,j);
		            if(contours){
		            	// Heights lie between -1 and 0, so the negated height, from 0 to 1,
		            	// indexes the gradient; a corner at half the largest count is coloured at
		            	// 0.5.
		            	clrs[g_i] = new Color3b(g.getColorAtLocation(-1f * (float)strips[g_i].z));
		            }
		         	g_i++;
		         	// render i+j+1, i+1+j+1, i+1+j, i+j
		         	strips[g_i].x = xPos + (xsize / 2f);
		         	strips[g_i].y = yPos + (1.5f * xsize);
		         	strips[g_i].z = data.getZAt (i, j + 1);
			            if (contours)
	            		{
			            	clrs[g_i] = new Color3b (g.getColorAtLocation (-1f * (float) strips[g_i].z));
	            		}
		         	g_i++;
		         	strips[g_i].x = xPos + (1.5f * xsize);
		         	strips[g_i].y = yPos + (1.5f * ysize);
		         	strips[g_i].z = data.getZAt (i + 1, j + 1);
			            if (contours)
	            		{
			            	clrs[g_i] = new Color3b (g.getColorAtLocation (-1f * (float) strips[g_i].z));
	            		}
		         	g_i++;
		         	strips[g_i].x = xPos + (1.5f * xsize);
		         	strips[g_i].y = yPos + (ysize / 2f);
		         	strips[g_i].z = data.getZAt (i + 1, j);
			            if (contours)
	            		{
			            	clrs[g_i] = new Color3b (g.getColorAtLocation (-1f * (float) strips[g_i].z));
	            		}
		         	g_i++;
					yPos = yPos + (ysize);
				}//for j
				xPos = xPos + (xsize);
			}//for i
		// Inverting a second time puts the gradient back the way the caller handed it in.
		if(g!=null){
		  g.invert();
		}

		GeometryInfo gi =
				new GeometryInfo (GeometryInfo.QUAD_ARRAY);
		gi.setCoordinates (strips);

		// Without contours the quads carry no vertex colours and are shaded by the material alone.
		if (contours)
		{
			gi.setColors (clrs);
		}
		NormalGenerator ng = new NormalGenerator ();
		ng.generateNormals (gi);
		// NormalGenerator derives the normals from the quad winding; negating them makes lighting
		// treat the opposite face as the front.
		Vector3f n[] = gi.getNormals ();
		for (int v = 0; v < n.length; v++)
		{
			n[v].x *= -1;
			n[v].y *= -1;
			n[v].z *= -1;
		}
		gi.setNormals (n);
		Stripifier st = new Stripifier ();
		// Indices are recomputed after stripifying, before the final geometry array is taken.
		st.stripify (gi);
		gi.recomputeIndices ();
		return gi.getGeometryArray ();
	}

	/**
	 * Class to hold binned data for surface/contour plotting.
	 */
	private class ThreeDBinnedData
	{
		private int xbins,  ybins;
		private float xBinWidth,  yBinWidth;
		/**
		 * Only per-axis counts are kept, not a 2D histogram; a cell's height is the product of its
		 * row count and column count.
		 */
		private int[] binsX,  binsY;
		/**
		 * -1 means the maximum has not been computed yet.
		 */
		private int binMax = -1;

		public void setXBins (int b)
		{
			xbins = b;
			// With 10 bins the width is 0.1, so the bins cover 0 to 1 in steps of 0.1.
			xBinWidth = 1f / b;
			binsX = new int[xbins];
		}

		public void setYBins (int b)
		{
			ybins = b;
			yBinWidth = 1f / ybins;
			binsY = new int[b];
		}

		public float getXBinWidth ()
		{
			return xBinWidth;
		}

		public float getYBinWidth ()
		{
			return yBinWidth;
		}

		public int getNXBins ()
		{
			return xbins;
		}

		public int getNYBins ()
		{
			return ybins;
		}

		public ThreeDBinnedData (int b1, int b2)
		{
			setXBins (b1);
			setYBins (b2);
		}

		public void addData (float x, float y)
		{
			// Values outside 0 to 1 are ignored and count towards no bin.
			if (x > 1f || x < 0 || y > 1f || y < 0)
				return;

			// A value of exactly 1 would give bin b, so it is clamped to the last bin: with 10
			// bins, 1.0 goes to bin 9 and 0.37 to bin 3.
			int k = (int)Math.min (Math.floor (x / xBinWidth), binsX.length - 1);
			int l = (int)Math.min (Math.floor (y / yBinWidth), binsY.length - 1);
			binsX[k] ++;
			binsY[l] ++;
		}

		private int getZIntAt (int i , int j)
		{
		 	// For example, row count 3 and column count 4 give 12.
		 	return binsX[i]*binsY[j];
		}
		
		public float getZAt(int i, int j) {
	      // The maximum is computed once and then cached, so every addData call must come before
	      // the first getZAt.
	      if(binMax==-1){
	    	  generateBinMax();
	      }
		  // Heights are scaled to between -1 and 0: a product of 12 with a maximum of 24 gives
		  // -0.5.
		  return -1f*(float) getZIntAt(i,j)/(float) binMax;
		}
		
		/**
		 * Scans every bin pair, so the maximum ends up 0 or more.
		 */
		private void generateBinMax() {
		  for(int i=0;i<xbins;i++){
		  	for(int j=0;j<ybins;j++){
		  	   if(getZIntAt(i,j)>binMax){
		  	   	 binMax = getZIntAt(i,j);
		  	   }
		  	}
		  }
		}
	}
}
