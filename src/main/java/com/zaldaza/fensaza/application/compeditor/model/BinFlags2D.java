/*
 * Holds a square grid of on/off bins, indexed [x][y], that marks a region, and offers dilation,
 * flagged-bin area, centroid and a dot-plot figure of that region. Each of these walks the whole
 * grid, so its cost grows with the square of the dimension.
 */
package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.layout.presentation.FigBuffered;
import com.zaldaza.layout.presentation.FigDotPlot;
import com.zaldaza.lib.fjml.types.ScalePoint;

import java.awt.Point;

public class BinFlags2D
{
   private boolean[][] fBinFlags;
	private final int fInflationSteps = 1;
	private int fDimension = 0;

	public boolean get(int x, int y)
   {
      return fBinFlags[x][y];
   }
   public boolean get( Point pt )
   {
      return get( pt.x, pt.y );
   }
	public void set(int x, int y, boolean set)
   {
      fBinFlags[x][y] = set;
   }

	public BinFlags2D( int dimension )
	{
		fDimension = dimension;
		fBinFlags = new boolean[dimension][dimension];
	}

	public void inflateRegion()
	{
		inflateRegion(1);
	}
	public void inflateRegion(int inflation )
	{
		if( inflation < 1 )
			return;

		if( null == fBinFlags )
         return;

		// Dilation writes into a fresh all-false grid so that bins set during this pass are not
		// grown again; with inflation 1, a lone bin at (5,5) becomes the 3x3 block from (4,4) to
		// (6,6), clipped at the grid edges.
		boolean[][] bits = createBinFlags( false );
		for( int x=0; x<fDimension; x++ )
		{
			for( int y=0; y<fDimension; y++ )
			{
				if( fBinFlags[x][y] )
				{
					for( int ix=Math.max( 0, x-inflation ); ix<=Math.min(fDimension-1,x+inflation); ix++ )
					{
						for( int iy=Math.max( 0, y-inflation ); iy<=Math.min(fDimension-1,y+inflation); iy++ )
						{
							bits[ix][iy] = true;
						}
					}
				}
			}
		}
		fBinFlags = bits;
	}

	public boolean[][] createBinFlags( boolean init )
	{
		boolean[][] bits = new boolean[fDimension][fDimension];
		for( int x=0; x<fDimension; x++ )
		{
			for( int y=0; y<fDimension; y++ )
			{
				bits[x][y] = init;
			}
		}
		return bits;
	}

	public FigBuffered getBinFlagsFig()
	{
		if( null == fBinFlags )
         return null;

		//count and create fig
		GraphSpec spec = new GraphSpec();
		FigBuffered fig = new FigBuffered( null, 256, 256 );
		// The plot is sized to the flagged-bin count, and each flagged bin is added with its y
		// mirrored as 255-y.
		FigDotPlot plot = new FigDotPlot( regionArea(), null, spec );
		for( int x=0; x<fBinFlags.length; x++ )
		{
			for( int y=0; y<fBinFlags[x].length; y++ )
			{
				if( fBinFlags[x][y] )
				{
					plot.addPoint( x, 255-y );
				}
			}
		}
		fig.addDotPlot( plot );
		fig.setScale( .5, .5 );

		return fig;
	}

	public int regionArea()
	{
		int count=0;
		for( int x=0; x<fDimension; x++ )
		{
			for( int y=0; y<fDimension; y++ )
			{
				if( get(x,y) )
					count++;
			}
		}
		return count;
	}

	public ScalePoint regionCentroid()
	{
		ScalePoint spt = new ScalePoint();
		float count=0;

		if( null == fBinFlags )
			return spt;
		for( int x=0; x<fDimension; x++ )
		{
			for( int y=0; y<fDimension; y++ )
			{
				if( fBinFlags[x][y] )
				{
					spt.setX( spt.getX()+x );
					spt.setY( spt.getY()+y );
					count++;
				}
			}
		}
		// An empty region leaves the centroid at (0,0), which cannot be told apart from a region
		// whose mean is the origin.
		if( count > 0.0 )
		{
			spt.setX( spt.getX()/count );
			spt.setY( spt.getY()/count );
		}
		return spt;
	}
}
