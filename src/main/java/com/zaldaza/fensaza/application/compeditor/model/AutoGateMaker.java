package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.fensaza.core.gates.ScalePolygon;
import com.zaldaza.fensaza.core.histogram.Histogram2D;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.fjml.types.ScalePoint;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds a gate polygon around the densest cluster of a square 2D histogram by growing a region
 * from the peak near the centre of mass.
 */
public class AutoGateMaker
{

	private final Histogram2D f2DHistogram;
	private final int fDimension;
   private BinFlags2D fBinFlags; // preprocessed data - we remember the last region we analyzed

  // the eight search directions
	private static final int[]arf_deltaX = { 1,  1, 1, 0,-1,-1,-1, 0};
	private static final int[]arf_deltaY = {-1,   0, 1, 1, 1, 0,-1,-1};

   public AutoGateMaker( Histogram2D histo, int channelCount ) // NOTE - the channelCount is not used
   {
      f2DHistogram = histo;
      // The histogram is treated as square: only the width is read, and every loop runs both axes
      // up to it.
      fDimension = f2DHistogram==null?0:f2DHistogram.getWidth();
   }


	private boolean inRange(int i, int min, int max)
	{
		return (i<max && i>=min );
	}

	/**
	 * Returns null when the histogram holds no events or the rounded mean falls outside the grid.
	 */
	protected ScalePolygon createPolygonForGate()
	{
		// compute the center of mass (mean) for the 2D Histo and return a polygon
		double sum_x=0, sum_y=0, total=0;
		for(int x=0; x<fDimension; x++)
		{
			for( int y=0; y<fDimension; y++ )
			{
				double bin = f2DHistogram.get( x, y );
				sum_x += x * bin;
				sum_y += y * bin;
				total += bin;
			}
		}

		if (total==0)
		{
			Debug.println("No events in Histo2D in createPolygonForGate");
			return null;
		}

		final double mean_x = sum_x / total;
		final double mean_y = sum_y / total;
		// Adding 0.5 before the cast rounds the mean to the nearest bin, e.g. 3.6 becomes 4.
		int int_mean_x = (int)(mean_x+0.5);
		int int_mean_y = (int)(mean_y+0.5);
		if( !inRange( int_mean_x, 0, fDimension ) || !inRange( int_mean_y, 0, fDimension ))
			return null;

		// seed peak find with a small area around the mean
		boolean done = false;
		// This seed is only used if no bin in the search window is positive.
		int peak_x=int_mean_x+2, peak_y=int_mean_y+2;
      double peak_val = 0;
		// The window is fixed around the mean, so a second pass finds no larger bin and the loop
		// ends after at most two passes.
		while( !done )
		{
			done = true;  // we are done if this iteration does not move the peak

         //ad hoc region look for peak
			int r=2;
			int left_bound = Math.max( 0, int_mean_x-r );
			int right_bound = Math.min( fDimension, int_mean_x+r );
			int low_bound = Math.max( 0, int_mean_y-r );
			int high_bound = Math.min( fDimension, int_mean_y+r );
			for( int x=left_bound; x<right_bound; x++ )
			{
				for( int y=low_bound; y<high_bound; y++ )
				{
					double val = f2DHistogram.get( x, y );
					if (val>peak_val)
					{
						peak_x = x;
						peak_y = y;
						peak_val = val;
						done = false;
					}
				}
			}
		}

		autoRegionFind( peak_x, peak_y );
		// One more bin of inflation widens the final region so the polygon encloses it.
		fBinFlags.inflateRegion(1);

		return convertToPolygon();
	}

	/**
	 * Leaves the chosen region in fBinFlags; callers read it from there.
	 */
	private void autoRegionFind(int x_start, int y_start)
	{
		/* Find the region where the search starts at (x_start, y_start) and the search progresses outwards
		 * in eight major directions.  The search stops along a direction based on the following conditions:
		 *
		 * 1) the direction has gone out of range
		 * or
		 * 2) the contour has some what stablized
		 * or
		 * 3) the contour represents a background area
		 */
		final double seed_val = f2DHistogram.get( x_start, y_start );
		// A bin below a tenth of the seed, and never below 1, counts as background; e.g. seed 40
		// gives threshold 4.
		final double min_threshold = Math.max(1.0,seed_val/10.0);
		final double val_term = seed_val/2.0;

		int dir_index = -1;

		int r=0; boolean found = false;
		// Terminates when some direction hits a background bin in range, or once every direction
		// has left the grid, in which case the first direction is used.
		while( !found )
		{
			++r;
			for( int dir=0; dir<8 && !found; dir++ )
			{
				int x = x_start + r*arf_deltaX[dir];
				int y = y_start + r*arf_deltaY[dir];
				if (inRange(x,0,fDimension) &&
					inRange(y,0,fDimension) &&
					f2DHistogram.get(x,y)<min_threshold )
				{
					found = true;
					dir_index = dir;
				}
			}
			if (!found && r>=fDimension)
			{
				found = true;
				dir_index = 0;
			}
		}

		int lower_bound = 2;
		// Steps below 2 are never analysed, so r is raised to at least 2 and then one more.
		if (r<lower_bound) r=lower_bound; // need at least three rounds before we believe the iterations
		++r; // go a little more - the peak might not be at the start!

		double[] ar_region_size = new double[r];
		double[] ar_region_size_inflated = new double[r];
		double[] ar_sql_distance_shift = new double[r];

		int lower_bound2 = lower_bound;
		int upper_bound2 = r;

		int width = f2DHistogram.getWidth();
		int height = f2DHistogram.getHeight();
		ScalePoint last_centroid = new ScalePoint();
		// Walks from the outermost radius inward, building a flood-filled region at each step in
		// the chosen direction.
		for( int i=upper_bound2-1; i>=lower_bound2; i-- )
		{
			int x = Math.max(0,x_start + i*arf_deltaX[dir_index]);
			int y = Math.max(0,y_start + i*arf_deltaY[dir_index]);
			if( x >= width || y >= height )  // this happens if the magnitude of the peak is low and we are being conservative with r
				continue;

			// Bins still above half the seed are too close to the peak, so the lower analysis
			// bound moves outward past them.
			if( f2DHistogram.get( x, y ) > val_term )
			{
				lower_bound2 = i+1;
				continue;
			}

			autoRegion(x,y);
			smoothRegion();    // smooth the region by inflating it by one bin

			ar_region_size[i] = fBinFlags.regionArea();
			ScalePoint region_centroid = fBinFlags.regionCentroid();
			// The first region has no predecessor, so its shift stays zero.
			if (last_centroid.getX()!=0.0)
			{
				ar_sql_distance_shift[i] = (float)Math.sqrt( ((last_centroid.getX() - region_centroid.getX()) * (last_centroid.getX() - region_centroid.getX())) + (last_centroid.getY() - region_centroid.getY()) * (last_centroid.getY() - region_centroid.getY()) );
			}
			last_centroid = region_centroid;

			fBinFlags.inflateRegion(1);
			ar_region_size_inflated[i] = fBinFlags.regionArea();
		}

		// this is complicated because, first, the contour will have a spike that we need to track down, if possible
		// second, the inflated area term needs to be large enough so that any spike is too small to be detected
		// the basic/ideal case is that the contour expands from scratch as the magnitude is decreased
		int i_max_grow = upper_bound2;
		int i;
		// A region more than 1.5 times (1.3 once above 100 bins) the inflated previous one, or a
		// centroid shift over one bin, caps the growth index.
		for( i=lower_bound2+1; i<i_max_grow; i++ )
		{
			float scale = (float)1.5;
			if (ar_region_size[i]>100) scale = (float)1.3;
			// a large expansion or a substantially re-centered contour ends the search
			if (ar_region_size[i] > scale*ar_region_size_inflated[i-1] || ar_sql_distance_shift[i] > 1.0 )
			{
				i_max_grow = i-1;
			}
		}

		// After the loop i equals the upper bound, so this steps back to the last radius analysed.
		--i;
		autoRegion( x_start+i*arf_deltaX[dir_index], y_start+i*arf_deltaY[dir_index] );
		smoothRegion();
	}

	private void smoothRegion()
	{
		if( null == fBinFlags )
			return;
		fBinFlags.inflateRegion();
	}

	private int pinVal( int i, int min, int max )
	{
		if( i<min )
			return min;
		else if( i>max )
			return max;
		return i;
	}

   /**
    * Flood-fills from (x, y) all 4-connected bins whose count is at least the count at the start
    * bin.
    */
   private void autoRegion( int x, int y )
   {
      fBinFlags = null;

      // Clamping keeps the start inside the grid even when the caller's radius overshoots it.
      x = pinVal( x, 0, fDimension-1 );
      y = pinVal( y, 0, fDimension-1 );

      final double threshold = f2DHistogram.get( x, y );
      fBinFlags = new BinFlags2D( fDimension );
	   List<Point> searchQueue = new ArrayList<Point>();
	   searchQueue.add( new Point( x, y ) );
	   fBinFlags.set(x, y, true);

	   while( searchQueue.size() > 0 )
	   {
		   // Take the first point in the queue
		   Point pt = searchQueue.get( 0 );
		   testBinThreshold( pt.x-1, pt.y, threshold, searchQueue );
		   testBinThreshold( pt.x+1, pt.y, threshold, searchQueue );
		   testBinThreshold( pt.x, pt.y-1, threshold, searchQueue );
		   testBinThreshold( pt.x, pt.y+1, threshold, searchQueue );
		   // Removing from the front makes this a breadth-first search.
		   searchQueue.remove( 0 );
	   }
   }

   private void testBinThreshold( int x, int y, double threshold, List<Point> searchQueue )
   {
	   // Already flagged bins are skipped, so each bin is queued at most once.
	   if( x < 0 || x >= fDimension || y < 0 || y >= fDimension || fBinFlags.get(x,y) )
		   return;
	   if( f2DHistogram.get( x, y ) >= threshold )
	   {
		   Point pt = new Point( x, y );
		   fBinFlags.set(x, y, true);
		   searchQueue.add( pt );
	   }
   }

    private ScalePolygon convertToPolygon()
    {
        if ( null == fBinFlags )
        {
			return null;
		}

		final ScalePolygon poly = new ScalePolygon( fBinFlags, fDimension );
        // Reduces the polygon's point count before returning it.
        poly.reducePoints( 6 );
        return poly;
    }
}
