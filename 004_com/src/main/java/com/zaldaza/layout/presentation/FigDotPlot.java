/*
 * Holds a fixed-capacity list of integer points and paints each one as a filled square in the line
 * color. Unless the spec allows and requests large dots, each square is one pixel.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.layout.editor.Editor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public final class FigDotPlot extends AnnotatedFig
{
	public static final String NAME = "FigDotPlot";
	private static final float SIZE = 0.5F;
	private int[] xarray;
	private int[] yarray;
	private int index;
	private int xmax, ymax;
	private String fType;  // temp type
	private boolean useLargeDots = false;

	public FigDotPlot( int size, Editor editor, GraphSpec spec )
	{
		super( editor );
		xarray = new int[size];
		yarray = new int[size];
		index = 0;
		ymax = xmax = 0;
		setLineColor( Color.blue );
		if(spec != null && spec.canDrawLargeDots() && spec.getDrawLargeDots())
			setUseLargeDots( true );
	}

	public void setType( String type )
	{
		fType = type;
	}

	public boolean isOutlier()
	{
		return "outlier".equals( fType );
	}

	public String getElementName()
	{
		return NAME;
	}

	public final boolean hit( Rectangle trect )
	{
		// A rectangle never hits this fig, so it is never picked by selection tests.
		return false;
	}

	public final boolean isDotPlot()
	{
		return true;
	}

	public void setUseLargeDots( boolean useLargeDots )
	{
		this.useLargeDots = useLargeDots;
	}

	public void doPaint( Graphics2D g )
	{
		float size = SIZE;
		// With the default offset of 1, offset/2 is 0 and each point is a 1x1 square at the point.
		// With a large-dot size of 5, the square is 5 wide, starts 2 pixels left of and above the
		// point, and the stroke is 4.5.
		int offset = 1;
		if(useLargeDots){
			offset = getPrefs().getLargeDotSize();
			size = offset - SIZE;
		}
		g.setColor( getLineColor() );
		g.setStroke( new BasicStroke( size ));
		for ( int i = 0; i < xarray.length; i++ )
			g.fillRect( xarray[i] - (offset/2), yarray[i] - (offset/2), offset, offset );
	}

	public final void addPoint( int x, int y )
	{
		// index only moves forward. Once the arrays are full, the next call throws
		// ArrayIndexOutOfBoundsException unless increaseNumberOfPoints has grown them.
		xarray[index] = x;
		if ( xmax < x )
			xmax = x;
		yarray[index++] = y;
		if ( ymax < y )
			ymax = y;
	}

	public void increaseNumberOfPoints( int increaseBy )
	{
		// Existing points are copied over and index is unchanged, so later addPoint calls fill the
		// new slots after the old ones.
		int[] newTempX = new int[xarray.length + increaseBy];
		int[] newTempY = new int[yarray.length + increaseBy];

		for ( int i = 0; i < xarray.length; i++ )
		{
			newTempX[i] = xarray[i];
			newTempY[i] = yarray[i];
		}

		xarray = newTempX;
		yarray = newTempY;
	}

	public final String toString()
	{
		return "dotplot: " + xarray.length;
	}

}
